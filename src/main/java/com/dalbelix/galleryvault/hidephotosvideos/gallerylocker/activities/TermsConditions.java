/*
 * First-run gate that makes the user accept the terms before the app goes on. If
 * SecurityPreferences already records acceptance, it initialises Mobile Ads and jumps straight to
 * ChooseLockType. Otherwise it shows the privacy text, which is read from an asset on a worker
 * thread and rendered as HTML on the main thread. Scrolling to the end ticks the checkbox, the
 * checkbox drives the accepted flag and the start button's look, and start records acceptance and
 * opens SplashScreen. An interstitial load is started on every launch, before either branch.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.lock.prefs.SecurityPreferences;
import com.google.android.gms.ads.MobileAds;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.utilities.InterstitialAdHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import dagger.Lazy;

public class TermsConditions extends AppCompatActivity {

    TextView startButton,privacyLink;
    ScrollView termsScroll;
    TextView privacyTextView;
    CheckBox acceptCheck;
    BufferedReader reader = null;
    StringBuilder textBuilder = null;
    Lazy<SecurityPreferences> prefs;
    /**
     * Mirrors the checkbox: only the checkbox listener sets it and only the start button reads it.
     */
    boolean accepted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.terms_conditions);
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);

        // Reset on every launch of this screen, before the holder starts its load.
        ApplicationLevelInit.interstitialShown = false;
        InterstitialAdHolder holder = new InterstitialAdHolder(this);
        holder.load(this);

        // True only after the start button has stored acceptance, so returning users skip the
        // terms screen entirely.
        if ( prefs.get().isFirstTerms() ) {
            MobileAds.initialize(this, getResources().getString(R.string.app_Id));
            startActivity(new Intent(this, ChooseLockType.class));
            finish();
        } else {
            setContentView(R.layout.terms_conditions);

            termsScroll = (ScrollView)findViewById(R.id.scrollEnd);
            termsScroll.setScrollbarFadingEnabled(false);
            privacyTextView = (TextView)findViewById(R.id.privacyScrollText);
            textBuilder = new StringBuilder();
            privacyLink = (TextView)findViewById(R.id.privacyText);

            privacyLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // ACTION_VIEW opens the link in whatever app handles it; with none
                        // installed the exception is caught and the tap does nothing.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_link)));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Asset reading runs off the main thread, and the view update is posted back to the
            // main looper because views may only be changed there.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        reader = new BufferedReader(
                                new InputStreamReader(getAssets().open("privacy_s.txt")));

                        // do reading, usually loop until end of file reading
                        String mLine;
                        // readLine strips line endings and they are not added back, so the text
                        // depends on its HTML markup for layout.
                        while ((mLine = reader.readLine()) != null) {
                            textBuilder.append(mLine);
                        }
                        reader.close();

                    } catch (IOException e) {
                        //log the exception
                        e.printStackTrace();
                    }
                    // Posted even after an IOException, so the view shows whatever was read before
                    // the failure, possibly nothing.
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            privacyTextView.setText(Html.fromHtml(textBuilder.toString().trim()));
                        }
                    });
                }
            }).start();

            termsScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    // True once the scroll reaches the bottom: with content bottom 3000 px, view
                    // height 1000 px and scrollY 2000, 3000 <= 3000 ticks the box. acceptCheck is
                    // assigned further down in onCreate; the listener reads the field only when a
                    // scroll happens.
                    if (termsScroll.getChildAt(0).getBottom() <= (termsScroll.getHeight() + termsScroll.getScrollY())) {
                        acceptCheck.setChecked(true);
                    }
                }
            });
            TextView mainHead = (TextView)findViewById(R.id.mainHead);
            startButton = (TextView)findViewById(R.id.btn_start);

            startButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without acceptance only a toast is shown; with it, the flag saved here sends
                    // later launches down the skip branch above.
                    if (accepted) {
                        MobileAds.initialize(TermsConditions.this
                                ,getResources().getString(R.string.app_Id));
                        prefs.get().setFirstTerms(true);
                        startActivity(new Intent(TermsConditions.this,SplashScreen.class));
                        finish();
                    } else {
                        Toast.makeText(TermsConditions.this
                                , "Please accept the terms and conditions.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            acceptCheck = (CheckBox) findViewById(R.id.checkbox);
            acceptCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    accepted = isChecked;
                    // The background switches between two drawables to show whether start will
                    // proceed.
                    startButton.setBackgroundResource(
                            accepted ? R.drawable.terms_button_gradient : R.drawable.terms_button
                    );
                }
            });
        }
    }
}
