package app.lock.model;

/**
 * Holds a path and a selection flag. path starts null and selected starts false until set.
 */
public class SettingsItem {
    private String path;
    private boolean selected;

    public SettingsItem() {
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }
}
