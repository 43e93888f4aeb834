package app.lock.callback;

import android.view.View;

import java.util.ArrayList;

import app.lock.model.AccountInfo;

public interface ViewsCallback {
    /**
     * Receives the position, the accounts and two views, and preference changes as key plus
     * boolean.
     */
    void onViewsChanged(int position, ArrayList<AccountInfo> accounts, View firstView, View secondView);

    void onPreferenceChanged(String key, boolean value);
}
