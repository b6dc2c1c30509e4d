/*
 * Holds a list of TransitionItem entries behind a getter.
 */
package app.ui.transition;

import java.util.List;

public class TransitionList {
    public List<TransitionItem> items;

    public List<TransitionItem> getItems() {
        return items;
    }
}
