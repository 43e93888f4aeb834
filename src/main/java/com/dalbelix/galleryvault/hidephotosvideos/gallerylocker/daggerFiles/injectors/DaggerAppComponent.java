/*
 * Wires a small dependency graph and injects it into screens, views and fragments. The Builder
 * takes a ContextModule and makes its own PreferencesModule, build() calls the constructor, and
 * initialize() then creates providers in dependency order. That order is a cached Context, then a
 * cached SharedPreferences made from it, then an uncached SecurityPreferences provider over those
 * preferences. That one SecurityPreferences provider is passed to every per-type injector, and
 * each inject method hands its argument to the matching injector, except three that inject
 * nothing. ApplicationLevelInit builds one instance in onCreate and exposes it as an
 * ActivityInjector.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.injectors;

import android.content.Context;
import android.content.SharedPreferences;

import app.lock.prefs.SecurityPreferences;
import app.lock.prefs.SecurityPreferences_Factory;
import app.lock.ui.PasswordFragment;
import app.lock.ui.PasswordFragment_MembersInjector;
import app.lock.ui.PatternFragment;
import app.lock.ui.PatternFragment_MembersInjector;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.CalculatorActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.CalculatorActivityInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.ChangePassActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.ChangePassActivityInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.ChooseLockType;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.ChooseLockTypeInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.EverytimePassword;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.EverytimePasswordInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.EverytimePattern;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.EverytimePatternInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.FirstTimePassword;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.FirstTimePasswordInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.FirstTimePattern;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.FirstTimePatternInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.GalleryImagesSelect;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.GalleryImagesSelectInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.IconDisguiseAct;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.IconDisguiseActInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.ImagePreview;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.MainActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.MainActivityInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.NewGalleryActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.NewPatternAct;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.NewPatternActInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.SelectedFolder;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.SelectedFolderInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.SettingsActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.SettingsActivityInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.TermsConditions;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.TermsConditionsInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.UninstallActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.UninstallActivityInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.modules.ContextModule;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.modules.ContextProvider;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.modules.PreferencesModule;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.modules.PreferencesProvider;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities.NewEmailVerification;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities.NewEmailVerificationMembersInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities.NewSecondaryPassword;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities.SecondaryPassword;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.passwordActivities.SecondaryPasswordMembersInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.EveryTimeKeyboard;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.EveryTimeKeyboardMembersInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.KeyboardView;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.KeyboardViewConfirm;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.KeyboardViewConfirmMembersInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.KeyboardViewMembersInjector;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.NewKeyboardPass;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.NewKeyboardPassFactory;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements ActivityInjector with one inject overload per supported type. Instances come only
 * through Builder, since the constructor is private.
 */
public final class DaggerAppComponent implements ActivityInjector {
  /**
   * Wrapped in DoubleCheck, so the first get() asks the ContextModule and later calls return that
   * same Context.
   */
  private Provider<Context> contextProvider;

  /**
   * Also cached by DoubleCheck: one SharedPreferences for the life of this component, built from
   * the cached Context.
   */
  private Provider<SharedPreferences> sharedPrefsProvider;

  /**
   * Not wrapped in DoubleCheck, so nothing is cached here and every get() is forwarded to the
   * factory. Its input still comes from the single cached SharedPreferences.
   */
  private Provider<SecurityPreferences> securityPreferencesProvider;

  /**
   * Each injector field below is set once in initialize and never reassigned, and all of them draw
   * on securityPreferencesProvider.
   */
  private MembersInjector<SelectedFolder> selectedFolderInjector;

  private MembersInjector<GalleryImagesSelect> galleryImagesSelectInjector;

  private MembersInjector<ChooseLockType> chooseLockTypeInjector;

  private MembersInjector<EverytimePattern> everytimePatternInjector;

  private MembersInjector<EverytimePassword> everytimePasswordInjector;

  private MembersInjector<FirstTimePattern> firstTimePatternInjector;

  private MembersInjector<FirstTimePassword> firstTimePasswordInjector;

  private MembersInjector<KeyboardView> keyboardViewInjector;

  private MembersInjector<KeyboardViewConfirm> keyboardViewConfirmInjector;

  private MembersInjector<NewEmailVerification> newEmailVerificationInjector;

  private MembersInjector<SecondaryPassword> secondaryPasswordInjector;

  private MembersInjector<MainActivity> mainActivityInjector;

  private MembersInjector<IconDisguiseAct> iconDisguiseActInjector;

  private MembersInjector<CalculatorActivity> calculatorActivityInjector;

  private MembersInjector<SettingsActivity> settingsActivityInjector;

  private MembersInjector<UninstallActivity> uninstallActivityInjector;

  private MembersInjector<PasswordFragment> passwordFragmentInjector;

  private MembersInjector<PatternFragment> patternFragmentInjector;

  private MembersInjector<ChangePassActivity> changePassActivityInjector;

  private MembersInjector<NewKeyboardPass> newKeyboardPassInjector;

  private MembersInjector<NewPatternAct> newPatternActInjector;

  private MembersInjector<TermsConditions> termsConditionsInjector;

  private MembersInjector<EveryTimeKeyboard> everyTimeKeyboardInjector;

  /**
   * All setup finishes before the constructor returns, so an instance from build() can inject at
   * once.
   */
  private DaggerAppComponent(DaggerAppComponent.Builder builder) {

    initialize(builder);
  }

  /**
   * The only way to get a Builder, whose constructor is private.
   */
  public static DaggerAppComponent.Builder builder() {
    return new DaggerAppComponent.Builder();
  }

  /**
   * Order matters: contextProvider must exist before sharedPrefsProvider, which must exist before
   * securityPreferencesProvider. Every injector reads that last field, so moving an injector line
   * above it would pass it null.
   */
  private void initialize(final DaggerAppComponent.Builder builder) {

    // DoubleCheck uses double-checked locking, so concurrent first calls still end up with one
    // Context.
    this.contextProvider = DoubleCheck.provider(ContextProvider.create(builder.contextModule));

    // builder.preferencesModule is never null here, because build() fills in a default before
    // calling the constructor.
    this.sharedPrefsProvider =
        DoubleCheck.provider(
            PreferencesProvider.create(builder.preferencesModule, this.contextProvider));

    // Plain factory provider with no caching, as noted on the field.
    this.securityPreferencesProvider =
        SecurityPreferences_Factory.create(this.sharedPrefsProvider);

    // The same provider object is shared by every injector below, so all of them read from the
    // same SharedPreferences.
    this.selectedFolderInjector =
        SelectedFolderInjector.create(this.securityPreferencesProvider);

    this.galleryImagesSelectInjector =
        GalleryImagesSelectInjector.create(this.securityPreferencesProvider);

    this.chooseLockTypeInjector =
        ChooseLockTypeInjector.create(this.securityPreferencesProvider);

    this.everytimePatternInjector =
        EverytimePatternInjector.create(this.securityPreferencesProvider);

    this.everytimePasswordInjector =
        EverytimePasswordInjector.create(this.securityPreferencesProvider);

    this.firstTimePatternInjector =
        FirstTimePatternInjector.create(this.securityPreferencesProvider);

    this.firstTimePasswordInjector =
        FirstTimePasswordInjector.create(this.securityPreferencesProvider);

    this.keyboardViewInjector =
        KeyboardViewMembersInjector.create(this.securityPreferencesProvider);

    this.keyboardViewConfirmInjector =
        KeyboardViewConfirmMembersInjector.create(this.securityPreferencesProvider);

    this.newEmailVerificationInjector =
        NewEmailVerificationMembersInjector.create(this.securityPreferencesProvider);

    this.secondaryPasswordInjector =
        SecondaryPasswordMembersInjector.create(this.securityPreferencesProvider);

    this.mainActivityInjector =
        MainActivityInjector.create(this.securityPreferencesProvider);

    this.iconDisguiseActInjector =
        IconDisguiseActInjector.create(this.securityPreferencesProvider);

    this.calculatorActivityInjector =
        CalculatorActivityInjector.create(this.securityPreferencesProvider);

    this.settingsActivityInjector =
        SettingsActivityInjector.create(this.securityPreferencesProvider);

    this.uninstallActivityInjector =
        UninstallActivityInjector.create(this.securityPreferencesProvider);

    this.passwordFragmentInjector =
        PasswordFragment_MembersInjector.create(this.securityPreferencesProvider);

    this.patternFragmentInjector =
        PatternFragment_MembersInjector.create(this.securityPreferencesProvider);

    this.changePassActivityInjector =
        ChangePassActivityInjector.create(this.securityPreferencesProvider);

    // Comes from NewKeyboardPassFactory rather than a MembersInjector-named class, but the result
    // is stored as a MembersInjector<NewKeyboardPass> and used like the others.
    this.newKeyboardPassInjector =
        NewKeyboardPassFactory.create(this.securityPreferencesProvider);

    this.newPatternActInjector =
        NewPatternActInjector.create(this.securityPreferencesProvider);

    this.termsConditionsInjector =
        TermsConditionsInjector.create(this.securityPreferencesProvider);

    this.everyTimeKeyboardInjector =
        EveryTimeKeyboardMembersInjector.create(this.securityPreferencesProvider);
  }

  /**
   * noOp injects nothing, so this call leaves imagePreview unchanged; the type still has an inject
   * overload callers can use.
   */
  @Override
  public void inject(ImagePreview imagePreview) {
    MembersInjectors.<ImagePreview>noOp().injectMembers(imagePreview);
  }

  /**
   * Same as ImagePreview: no members are set.
   */
  @Override
  public void inject(NewGalleryActivity newGalleryActivity) {
    MembersInjectors.<NewGalleryActivity>noOp().injectMembers(newGalleryActivity);
  }

  /**
   * Same as ImagePreview: no members are set.
   */
  @Override
  public void inject(NewSecondaryPassword newSecondaryPassword) {
    MembersInjectors.<NewSecondaryPassword>noOp().injectMembers(newSecondaryPassword);
  }

  /**
   * Sets the fields the injector knows about on selectedFolder. The object must be injected before
   * it reads them, or they are still unset.
   */
  @Override
  public void inject(SelectedFolder selectedFolder) {
    selectedFolderInjector.injectMembers(selectedFolder);
  }

  @Override
  public void inject(GalleryImagesSelect galleryImagesSelect) {
    galleryImagesSelectInjector.injectMembers(galleryImagesSelect);
  }

  @Override
  public void inject(ChooseLockType chooseLockType) {
    chooseLockTypeInjector.injectMembers(chooseLockType);
  }

  @Override
  public void inject(EverytimePattern everytimePattern) {
    everytimePatternInjector.injectMembers(everytimePattern);
  }

  @Override
  public void inject(EverytimePassword everytimePassword) {
    everytimePasswordInjector.injectMembers(everytimePassword);
  }

  @Override
  public void inject(FirstTimePattern firstTimePattern) {
    firstTimePatternInjector.injectMembers(firstTimePattern);
  }

  @Override
  public void inject(FirstTimePassword firstTimePassword) {
    firstTimePasswordInjector.injectMembers(firstTimePassword);
  }

  @Override
  public void inject(KeyboardView keyboardView) {
    keyboardViewInjector.injectMembers(keyboardView);
  }

  @Override
  public void inject(KeyboardViewConfirm keyboardViewConfirm) {
    keyboardViewConfirmInjector.injectMembers(keyboardViewConfirm);
  }

  @Override
  public void inject(NewEmailVerification newEmailVerification) {
    newEmailVerificationInjector.injectMembers(newEmailVerification);
  }

  @Override
  public void inject(SecondaryPassword secondaryPassword) {
    secondaryPasswordInjector.injectMembers(secondaryPassword);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityInjector.injectMembers(mainActivity);
  }

  @Override
  public void inject(IconDisguiseAct iconDisguiseAct) {
    iconDisguiseActInjector.injectMembers(iconDisguiseAct);
  }

  @Override
  public void inject(CalculatorActivity calculatorActivity) {
    calculatorActivityInjector.injectMembers(calculatorActivity);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    settingsActivityInjector.injectMembers(settingsActivity);
  }

  @Override
  public void inject(UninstallActivity uninstallActivity) {
    uninstallActivityInjector.injectMembers(uninstallActivity);
  }

  /**
   * Fragments go through the same component as activities and get the same SecurityPreferences
   * provider.
   */
  @Override
  public void inject(PasswordFragment passwordFragment) {
    passwordFragmentInjector.injectMembers(passwordFragment);
  }

  @Override
  public void inject(PatternFragment patternFragment) {
    patternFragmentInjector.injectMembers(patternFragment);
  }

  @Override
  public void inject(ChangePassActivity changePassActivity) {
    changePassActivityInjector.injectMembers(changePassActivity);
  }

  @Override
  public void inject(NewKeyboardPass newKeyboardPass) {
    // Uses the injector built from NewKeyboardPassFactory in initialize.
    newKeyboardPassInjector.injectMembers(newKeyboardPass);
  }

  @Override
  public void inject(NewPatternAct newPatternAct) {
    newPatternActInjector.injectMembers(newPatternAct);
  }

  @Override
  public void inject(TermsConditions termsConditions) {
    termsConditionsInjector.injectMembers(termsConditions);
  }

  @Override
  public void inject(EveryTimeKeyboard everyTimeKeyboard) {
    everyTimeKeyboardInjector.injectMembers(everyTimeKeyboard);
  }

  /**
   * Collects modules for build(). Only the ContextModule can be supplied from outside, since
   * preferencesModule has no setter.
   */
  public static final class Builder {
    private ContextModule contextModule;

    private PreferencesModule preferencesModule;

    private Builder() {}

    /**
     * Despite its name it sets contextModule. checkNotNull throws NullPointerException on null, so
     * a null module fails here rather than in build().
     */
    public DaggerAppComponent.Builder appModule(ContextModule contextModule) {
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    /**
     * Example: builder().build() without appModule throws IllegalStateException with a message
     * naming ContextModule. builder().appModule(new ContextModule(app)).build() succeeds and gets
     * a fresh PreferencesModule.
     */
    public ActivityInjector build() {
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      if (preferencesModule == null) {
        // A default is created each time build() runs without one, so each component gets its own
        // PreferencesModule.
        this.preferencesModule = new PreferencesModule();
      }
      // The declared return type is ActivityInjector, so callers see only the inject methods and
      // not DaggerAppComponent itself.
      return new DaggerAppComponent(this);
    }
  }
}
