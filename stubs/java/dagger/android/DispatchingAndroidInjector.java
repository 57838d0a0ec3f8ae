// Stand-in for dagger-android's DispatchingAndroidInjector (that library would clash with the app's own
// dagger.android.DaggerApplication): it only holds the injector factories, which this app leaves empty.
package dagger.android;

import java.util.Map;

public final class DispatchingAndroidInjector<T> {
    private final Map<Class<?>, ?> injectorFactoriesWithClassKeys;
    private final Map<String, ?> injectorFactoriesWithStringKeys;

    public DispatchingAndroidInjector(
            Map<Class<?>, ?> injectorFactoriesWithClassKeys, Map<String, ?> injectorFactoriesWithStringKeys) {
        this.injectorFactoriesWithClassKeys = injectorFactoriesWithClassKeys;
        this.injectorFactoriesWithStringKeys = injectorFactoriesWithStringKeys;
    }
}
