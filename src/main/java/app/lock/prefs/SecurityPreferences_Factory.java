/*
 * Dagger factory that builds a SecurityPreferences from whatever SharedPreferences the provider
 * returns.
 */
package app.lock.prefs;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SecurityPreferences_Factory implements Factory<SecurityPreferences> {
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public SecurityPreferences_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
        this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public SecurityPreferences get() {
        // Each call constructs a new wrapper; any sharing or scoping comes from the provider or
        // the component, not from this factory.
        return new SecurityPreferences(this.sharedPreferencesProvider.get());
    }

    public static Factory<SecurityPreferences> create(Provider<SharedPreferences> sharedPreferencesProvider) {
        return new SecurityPreferences_Factory(sharedPreferencesProvider);
    }
}
