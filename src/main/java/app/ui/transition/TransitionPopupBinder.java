/*
 * Wires the transition popup: a horizontal list of the configured transitions, one button
 * returning to the main edit panel, and two apply buttons. Each apply button reads the adapter's
 * current selection, builds the effect list for position if a transition is chosen, and then
 * removes the popup view. The two apply buttons differ only in the flag they pass to
 * buildEffectList.
 */
package app.ui.transition;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brinotia.solvadex.application.SolvaDexApplication;
import com.brinotia.solvadex.databinding.PopupVideoTransitionBinding;
import com.brinotia.solvadex.edit.VideoEditActivity;
import com.brinotia.solvadex.edit.adapter.VideoEditTransitionAdapter;

import java.util.List;

public class TransitionPopupBinder {
    public static void bind(PopupVideoTransitionBinding binding, final VideoEditActivity activity, final int position) {
        binding.recycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // Items come from the application-wide settings, read once each time the popup is bound.
        List<TransitionItem> items = SolvaDexApplication.getInstance().getAppSettings().getItems();
        // With no configured transitions no adapter is set, and the apply buttons then only close
        // the popup.
        if (items != null && !items.isEmpty()) {
            // The selection listener does nothing; the apply buttons read the selection from the
            // adapter when tapped instead.
            VideoEditTransitionAdapter adapter = new VideoEditTransitionAdapter(activity, items, new TransitionListener() {
                @Override
                public void onTransitionSelected(TransitionItem transitionItem) {
                }
            });
            binding.recycler.setAdapter(adapter);
        }
        // Shows the main panel without building any effect and without removing the popup view
        // here.
        binding.bottomBar.secondIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.showEditMainPanel();
            }
        });
        binding.bottomBar.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter is read at click time and is null when no transitions were
                // configured.
                VideoEditTransitionAdapter adapter = (VideoEditTransitionAdapter) binding.recycler.getAdapter();
                TransitionItem selectedTransition = adapter != null ? adapter.getSelectedTransition() : null;
                // With no selection nothing is built, but the popup is still removed.
                if (selectedTransition != null) {
                    activity.viewModel.buildEffectList(activity, position, selectedTransition, false);
                }
                activity.removePopupView();
            }
        });
        // Same as the label button except that buildEffectList receives true instead of false.
        binding.bottomBar.firstIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoEditTransitionAdapter adapter = (VideoEditTransitionAdapter) binding.recycler.getAdapter();
                TransitionItem selectedTransition = adapter != null ? adapter.getSelectedTransition() : null;
                if (selectedTransition != null) {
                    activity.viewModel.buildEffectList(activity, position, selectedTransition, true);
                }
                activity.removePopupView();
            }
        });
    }
}
