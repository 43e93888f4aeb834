/*
 * Settings screen card that opens the unlock-password setup screen. onAttach injects the lazy
 * SecurityPreferences, and onCreateView then inflates the layout, wires the card's click, and
 * titles the card by whether a password is stored. The order matters because onCreateView reads
 * the injected field, which stays null if onAttach skipped injection.
 */
package app.lock.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.lock.prefs.SecurityPreferences;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.NewPassActivity;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;
import dagger.Lazy;

public class PasswordFragment extends Fragment {
    TextView passHead,passSubHead;
    /**
     * Set by PasswordFragment_MembersInjector during onAttach; the first get() creates the
     * preferences wrapper and later calls reuse it.
     */
    Lazy<SecurityPreferences> securityPreferencesProvider;
    FragmentActivity activity;
    CardView changePassCard;
    View rootView;

    public PasswordFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = inflater.inflate(R.layout.password_frag, container, false);
        this.changePassCard = (CardView)this.rootView.findViewById(R.id.changePass);
        this.changePassCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the password setup screen and then finishes the host activity, so Back
                // from the new screen does not return here.
                PasswordFragment.this.startActivity(new Intent(PasswordFragment.this.activity, NewPassActivity.class));
                PasswordFragment.this.activity.finish();
            }
        });
        this.passHead = (TextView)this.rootView.findViewById(R.id.passHead);
        this.passSubHead = (TextView)this.rootView.findViewById(R.id.passSubHead);
        // Only a null password counts as unset, giving the Apply wording; any stored string, even
        // empty, gives the Change wording.
        if (this.securityPreferencesProvider.get().getPassword() == null) {
            this.passHead.setText("Apply unlock password");
            this.passSubHead.setText("Click to apply unlock password");
        } else {
            this.passHead.setText("Change unlock password");
            this.passSubHead.setText("Click to change unlock password");
        }

        return this.rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity and securityPreferencesProvider are set only when getActivity() is non-null. Injection
        // must finish before onCreateView reads the provider. The context must be a
        // FragmentActivity or the cast throws.
        if (this.getActivity() != null) {
            this.activity = (FragmentActivity)context;
            ApplicationLevelInit.getInstance(this.activity).getAppComponent().inject(this);
        }

    }
}
