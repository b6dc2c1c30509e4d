/*
 * Callback invoked with the transition item that was selected.
 */
package app.ui.transition;

public interface TransitionListener {
    void onTransitionSelected(TransitionItem transitionItem);
}
