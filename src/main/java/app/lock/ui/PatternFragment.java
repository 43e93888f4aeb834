/*
 * Settings screen card that opens the unlock-pattern setup screen unless icon disguise is on.
 * onAttach injects the lazy SecurityPreferences, and onCreateView then inflates the layout, titles
 * the card by whether a pattern is stored, and wires the click. The click re-reads the icon flag
 * at tap time, so a change to that flag takes effect without recreating the view.
 */
package app.lock.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.lock.prefs.SecurityPreferences;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.NewPatternAct;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;
import dagger.Lazy;

public class PatternFragment extends Fragment {
    TextView patHead, patSubHead;
    /**
     * Filled by PatternFragment_MembersInjector in onAttach; null until then, so onCreateView and
     * the click handler depend on that injection.
     */
    Lazy<SecurityPreferences> securityPreferencesProvider;
    View rootView;
    FragmentActivity activity;
    CardView changePatCard;

    public PatternFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.pattern_frag, container, false);
        this.patHead = (TextView)this.rootView.findViewById(R.id.patHead);
        this.patSubHead = (TextView)this.rootView.findViewById(R.id.patSubHead);
        this.changePatCard = (CardView)this.rootView.findViewById(R.id.changePat);
        this.changePatCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With icon disguise enabled the tap only shows a short toast, built from the
                // application context, and stays on this screen.
                if (PatternFragment.this.securityPreferencesProvider.get().isIcoName()) {
                    Toast.makeText(PatternFragment.this.activity.getApplicationContext(), "Please first disable icon disguise to use this feature", Toast.LENGTH_SHORT).show();
                } else {
                    // Otherwise opens the pattern setup screen and finishes the host activity so
                    // Back does not return here.
                    PatternFragment.this.startActivity(new Intent(PatternFragment.this.activity, NewPatternAct.class));
                    PatternFragment.this.activity.finish();
                }
            }
        });
        // A null pattern, the preferences default, selects the Apply wording; any stored value,
        // even empty, selects Change.
        if (this.securityPreferencesProvider.get().getPattern() == null) {
            this.patHead.setText("Apply unlock pattern");
            this.patSubHead.setText("Click to apply unlock pattern");
        } else {
            this.patHead.setText("Change unlock pattern");
            this.patSubHead.setText("Click to change unlock pattern");
        }

        return this.rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fields are set only when getActivity() is non-null. Injection must finish before onCreateView
        // reads securityPreferencesProvider. A non-FragmentActivity context makes the cast throw.
        if (this.getActivity() != null) {
            this.activity = (FragmentActivity)context;
            ApplicationLevelInit.getInstance(this.activity).getAppComponent().inject(this);
        }

    }
}
