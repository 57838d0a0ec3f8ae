// Stand-in for SQLiteStudio's remote database service (pl.com.salsoft.sqlitestudioremote): records a running flag only.
package pl.com.salsoft.sqlitestudioremote;

import android.content.Context;

public final class SQLiteStudioService {
    private static final SQLiteStudioService INSTANCE = new SQLiteStudioService();

    private volatile boolean running;

    private SQLiteStudioService() {
    }

    public static SQLiteStudioService instance() {
        return INSTANCE;
    }

    /**
     * Opens no server socket; only sets the flag.
     */
    public void start(Context context) {
        running = true;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }
}
