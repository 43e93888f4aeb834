package app.lock.model;

/**
 * Holds a label and a selection flag. label starts null and selected starts false until set.
 */
public class SettingsItem {
    private String label;
    private boolean selected;

    public SettingsItem() {
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return this.selected;
    }
}
