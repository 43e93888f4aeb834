/*
 * Feeds a two-page pager of unlock screens, with pattern at position 0 and password at position 1,
 * and gives each page a matching tab title.
 */
package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.lock.ui.PasswordFragment;
import app.lock.ui.PatternFragment;

public class LockTabsAdapter extends FragmentPagerAdapter {

    public LockTabsAdapter(Context context, FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return "PATTERN";

            case 1:
                return "PASSWORD";
        }
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new PatternFragment();

            case 1:
                return new PasswordFragment();
        }
        // The fragment manager keeps pages it has already created, so a new fragment is made only
        // for a position it does not yet hold; null is reached only for positions other than 0 and
        // 1, which getCount of 2 keeps the pager from asking for.
        return null;
    }
}
