/*
 * Callback notified with the TextConfig when a text is selected or removed.
 */
package app.edit.callback;

import app.model.project.TextConfig;

public interface TextActionListener {
    void onTextSelected(TextConfig text);

    void onTextRemoved(TextConfig text);
}
