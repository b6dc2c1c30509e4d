/*
 * One transition choice: a key, a display label and an icon path, exposed as public fields and
 * read-only getters.
 */
package app.ui.transition;

public class TransitionItem {
    public String key;
    public String label;
    public String iconPath;

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public String getIconPath() {
        return iconPath;
    }
}
