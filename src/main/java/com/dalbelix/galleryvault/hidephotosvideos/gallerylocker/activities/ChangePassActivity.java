/*
 * Hosts the credential-change screen, which holds a tab pager backed by LockTabsAdapter, a banner
 * ad, and a back control that returns to SettingsActivity. On creation it injects preferences and
 * opens the tab that matches the stored credential: page 1 when a password is saved, page 0 when
 * only a pattern is saved, and otherwise the pager's default page. The activity finishes itself
 * whenever it pauses, so leaving it by any route removes it from the back stack.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.R;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.adapters.LockTabsAdapter;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.daggerFiles.ApplicationLevelInit;

import app.lock.prefs.SecurityPreferences;
import dagger.Lazy;

public class ChangePassActivity extends AppCompatActivity {
    Toolbar toolbar;
    LockTabsAdapter pagerAdapter;
    ViewPager viewPager;
    TabLayout tabLayout;
    Lazy<SecurityPreferences> userPrefs;
    AdView adView;

    ImageView backImage;

    @Override
    protected void onPause() {
        super.onPause();
        // The isFinishing guard skips a second finish call when the pause comes from a finish
        // already under way, such as the one in onBackPressed.
        if(!isFinishing()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        if(!isFinishing()) {
            // FLAG_ACTIVITY_CLEAR_TOP brings an existing SettingsActivity forward and removes the
            // activities above it, rather than stacking a new settings screen.
            startActivity(new Intent(this, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);

        // This must run before the userPrefs reads below, because userPrefs is never assigned
        // anywhere in this class.
        ApplicationLevelInit.getInstance(this).getAppComponent().inject(this);


        toolbar = findViewById(R.id.changePassToolbar);
        toolbar.setTitle("");

        adView =findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        setSupportActionBar(toolbar);


        backImage=findViewById(R.id.backImage);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the back press, this path does not call finish. The onPause override
                // finishes the activity once the settings screen covers it.
                startActivity(new Intent(ChangePassActivity.this, SettingsActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));


            }
        });


        tabLayout = findViewById(R.id.tabLayout);

        viewPager = findViewById(R.id.colorLightViewPager);

        pagerAdapter = new LockTabsAdapter(this, getSupportFragmentManager());





        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);


        // The password is checked first, so when both credentials are stored the password tab
        // wins. For example, a saved password "1234" together with a saved pattern selects page 1.
        if(userPrefs.get().getPassword()!=null && !userPrefs.get().getPassword().isEmpty())
            viewPager.setCurrentItem(1);
        else if(userPrefs.get().getPattern()!=null&&!userPrefs.get().getPattern().isEmpty())
            viewPager.setCurrentItem(0);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });






    }





    @Override
    protected void onDestroy() {


        // The ad view is destroyed before super.onDestroy to release its resources. The null check
        // covers an onCreate that ended before the ad view was bound.
        if(adView != null){
            adView.destroy();
        }
        super.onDestroy();
    }
}
