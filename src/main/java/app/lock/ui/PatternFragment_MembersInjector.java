/*
 * Dagger members injector that fills PatternFragment's securityPreferencesProvider field from a
 * provider passed to create or the constructor.
 */
package app.lock.ui;

import app.lock.prefs.SecurityPreferences;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class PatternFragment_MembersInjector implements MembersInjector<PatternFragment> {
    private final Provider<SecurityPreferences> securityPreferencesProvider;

    public PatternFragment_MembersInjector(Provider<SecurityPreferences> securityPreferencesProvider) {
        this.securityPreferencesProvider = securityPreferencesProvider;
    }

    public static MembersInjector<PatternFragment> create(Provider<SecurityPreferences> securityPreferencesProvider) {
        return new PatternFragment_MembersInjector(securityPreferencesProvider);
    }

    @Override
    public void injectMembers(PatternFragment instance) {
        // Throws NullPointerException for a null fragment before assigning anything.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The field receives a DoubleCheck lazy wrapper, so the provider is called on the
            // first get() and its result is reused for every later call on that fragment.
            instance.securityPreferencesProvider = DoubleCheck.lazy(this.securityPreferencesProvider);
        }
    }
}
