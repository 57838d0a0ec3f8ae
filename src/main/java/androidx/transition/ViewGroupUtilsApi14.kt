package androidx.transition

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.renneno.jiedan.data.net.NetworkState
import com.renneno.jiedan.data.net.mapMsg
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Small helpers the app's code reaches under this name: UI-thread runs, date texts and the
 * message mapping of request states.
 */
object ViewGroupUtilsApi14 {

    // Runs r on the activity's UI thread when asked and an activity is given, else right here
    @JvmStatic
    fun run(runOnUi: Boolean, activity: Activity?, r: Runnable) {
        if (runOnUi && activity != null) activity.runOnUiThread(r) else r.run()
    }

    @JvmStatic
    fun toYyyyMmDdHhMm(date: Date): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date)

    // The server's time format, as sent in queries
    @JvmStatic
    fun toText(date: Date?): String? = date?.let { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(it) }

    @JvmStatic
    fun mapMsg(
        source: LiveData<NetworkState>,
        loading: (String) -> String,
        success: (String) -> String,
        error: (String) -> String
    ): LiveData<NetworkState> = source.mapMsg(loading, success, error)
}

fun mapMsg(source: LiveData<NetworkState>, loading: (String) -> String): LiveData<NetworkState?> =
    source.mapMsg(loading).map<NetworkState, NetworkState?> { it }
