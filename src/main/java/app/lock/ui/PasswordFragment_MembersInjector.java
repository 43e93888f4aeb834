/*
 * Dagger members injector that fills PasswordFragment's securityPreferencesProvider field from a
 * provider given at creation time.
 */
package app.lock.ui;

import app.lock.prefs.SecurityPreferences;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class PasswordFragment_MembersInjector implements MembersInjector<PasswordFragment> {
    private final Provider<SecurityPreferences> securityPreferencesProvider;

    public PasswordFragment_MembersInjector(Provider<SecurityPreferences> securityPreferencesProvider) {
        this.securityPreferencesProvider = securityPreferencesProvider;
    }

    public static MembersInjector<PasswordFragment> create(Provider<SecurityPreferences> securityPreferencesProvider) {
        return new PasswordFragment_MembersInjector(securityPreferencesProvider);
    }

    @Override
    public void injectMembers(PasswordFragment instance) {
        // A null fragment is rejected with NullPointerException before any field is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // DoubleCheck.lazy wraps the provider so the fragment's first get() calls it once and
            // every later get() returns that same instance.
            instance.securityPreferencesProvider = DoubleCheck.lazy(this.securityPreferencesProvider);
        }
    }
}
