/*
 * Wraps a SharedPreferences instance with one getter and setter per stored lock setting: setup
 * flags, password, pattern, security question and answer, and the icon flag. Each setter opens its
 * own editor and calls apply(), which updates the in-memory values at once and writes to disk in
 * the background, so consecutive setters are separate writes rather than one atomic change.
 * Getters read the same key strings, so renaming a key string leaves earlier stored values unread.
 */
package app.lock.prefs;

import android.content.SharedPreferences;

public class SecurityPreferences {
    /**
     * Supplied by the constructor and used for every read and write; the class holds no other
     * state.
     */
    private SharedPreferences prefs;

    public SecurityPreferences(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void setFirst(boolean value) {
        this.prefs.edit().putBoolean("FIRST", value).apply();
    }


    public void setFirstPass(String value) {
        this.prefs.edit().putString("FIRST_PASS", value).apply();
    }

    public String getFirstPass() {
        // Missing values read back as an empty string, unlike PASSWORD and PATTERN, which read
        // back as null.
        return this.prefs.getString("FIRST_PASS", "");
    }

    public void setNewFirstPass(String value) {
        this.prefs.edit().putString("newFirstPass", value).apply();
    }

    public String getNewFirstPass() {
        return this.prefs.getString("newFirstPass", "");
    }

    public void setFirstGuide(boolean value) {
        this.prefs.edit().putBoolean("firstGuide", value).apply();
    }

    public boolean isFirstGuide() {
        return this.prefs.getBoolean("firstGuide", false);
    }

    public void setFirstPattern(String value) {
        this.prefs.edit().putString("FIRST_PATTERN", value).apply();
    }

    public String getFirstPattern() {
        return this.prefs.getString("FIRST_PATTERN", "");
    }

    public boolean isFirstUnDialog() {
        return this.prefs.getBoolean("FirstUnDialog", false);
    }

    public void setFirstUnDialog(boolean value) {
        this.prefs.edit().putBoolean("FirstUnDialog", value).apply();
    }

    public void setFirstTerms(boolean value) {
        this.prefs.edit().putBoolean("firstTerms", value).apply();
    }

    public boolean isFirstTerms() {
        return this.prefs.getBoolean("firstTerms", false);
    }

    public void setUninstallEnabled(boolean value) {
        this.prefs.edit().putBoolean("uninstallEnabled", value).apply();
    }

    public boolean isUninstallEnabled() {
        return this.prefs.getBoolean("uninstallEnabled", false);
    }

    public void setIcoName(boolean value) {
        this.prefs.edit().putBoolean("IcoName", value).apply();
    }

    public boolean isIcoName() {
        return this.prefs.getBoolean("IcoName", false);
    }


    public void setPassword(String value) {
        this.prefs.edit().putString("PASSWORD", value).apply();
    }

    public String getPassword() {
        // Defaults to null, which the fragments treat as no password set; a stored empty string
        // reads as set.
        return this.prefs.getString("PASSWORD", (String)null);
    }

    public void setQuestion(String value) {
        this.prefs.edit().putString("Question", value).apply();
    }

    public String getQuestion() {
        return this.prefs.getString("Question", "");
    }

    public void setAnswer(String value) {
        this.prefs.edit().putString("ANSWER", value).apply();
    }

    public String getAnswer() {
        return this.prefs.getString("ANSWER", "");
    }

    public void setPattern(String value) {
        this.prefs.edit().putString("PATTERN", value).apply();
    }

    public String getPattern() {
        // Defaults to null so callers can tell an unset pattern from a stored one.
        return this.prefs.getString("PATTERN", (String)null);
    }


    public boolean isFirst() {
        return this.prefs.getBoolean("FIRST", false);
    }

}
