/*
 * Drives the canvas aspect-ratio popup and sizes the preview for a chosen ratio. setupCanvasPopup
 * tags each option TextView with a ratio mode and highlights the project's current mode. A tap
 * stores the tapped mode in activity.selectedRatio; imageTwo passes that mode to
 * changeAspectRatio, and imageOne clears the pick and closes. applyAspectRatio fits a box of the
 * mode's proportions inside maxWidth by maxHeight and writes it into the view's layout params.
 */
package app.edit.popup;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.util.FontTimeUtil;

import com.brinotia.solvadex.databinding.PopupVideoEditCanvasBinding;
import com.brinotia.solvadex.edit.VideoEditActivity;

public class CanvasPopupBinder {

    public static void setupCanvasPopup(final PopupVideoEditCanvasBinding binding, final VideoEditActivity activity) {
        // Each opening starts with no pick, so tapping imageTwo without choosing an option does
        // nothing.
        activity.selectedRatio = -1;
        binding.imageOne.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                activity.selectedRatio = -1;
                activity.removePopupView();
            }
        });
        binding.imageTwo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                int selectedRatio = activity.selectedRatio;
                // No pick yet, so the popup stays open.
                if (selectedRatio < 0) {
                    return;
                }
                activity.changeAspectRatio(selectedRatio);
                activity.removePopupView();
            }
        });

        FontTimeUtil.setTertiaryFont(binding.optionOne);
        FontTimeUtil.setTertiaryFont(binding.optionThree);
        FontTimeUtil.setTertiaryFont(binding.optionFour);
        FontTimeUtil.setTertiaryFont(binding.optionFive);
        FontTimeUtil.setTertiaryFont(binding.optionTwo);
        FontTimeUtil.setTertiaryFont(binding.optionSeven);
        FontTimeUtil.setTertiaryFont(binding.optionSix);
        // optionEight gets a different font and is left out of options, so it gets no tag or ratio
        // listener here.
        FontTimeUtil.setSecondaryFont(binding.optionEight);

        // These are the tappable ratio options; the shared listener walks this array to clear
        // every one except the tapped view.
        final TextView[] options = {
                binding.optionOne, binding.optionThree, binding.optionFour,
                binding.optionFive, binding.optionTwo, binding.optionSeven,
                binding.optionSix
        };

        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View view) {
                view.setSelected(true);
                ((TextView) view).setTextColor(activity.getResources().getColor(2131099763));
                // The tag holds the ratio mode set below, and the Integer cast unboxes it.
                activity.selectedRatio = (Integer) view.getTag();

                for (TextView option : options) {
                    if (option != view) {
                        option.setSelected(false);
                        option.setTextColor(activity.getResources().getColor(2131099829));
                    }
                }
            }
        };

        // Each tag is a mode number from applyAspectRatio's switch, e.g. optionOne 2 is 1:1 and
        // optionSeven 1 is 9:16.
        binding.optionOne.setOnClickListener(listener);
        binding.optionOne.setTag(2);
        binding.optionThree.setOnClickListener(listener);
        binding.optionThree.setTag(7);
        binding.optionFour.setOnClickListener(listener);
        binding.optionFour.setTag(5);
        binding.optionFive.setOnClickListener(listener);
        binding.optionFive.setTag(6);
        binding.optionTwo.setOnClickListener(listener);
        binding.optionTwo.setTag(4);
        binding.optionSeven.setOnClickListener(listener);
        binding.optionSeven.setTag(1);
        binding.optionSix.setOnClickListener(listener);
        binding.optionSix.setTag(3);

        // This loop needs the tags above, since without them getTag would be null and intValue
        // would throw. It only highlights the current mode; selectedRatio stays -1 until a tap, so
        // confirming the unchanged mode is ignored.
        for (TextView option : options) {
            if (activity.projectState.getAspectRatio() == ((Integer) option.getTag()).intValue()) {
                option.setSelected(true);
                option.setTextColor(activity.getResources().getColor(2131099763));
            }
        }
    }

    /**
     * Sizes view to the largest box of the mode's proportions within maxWidth by maxHeight, after
     * setting layout's height to maxHeight; integer division rounds each computed side down.
     */
    public static void applyAspectRatio(
        ViewGroup view, int aspectRatio,
        int maxWidth, int maxHeight,
        ConstraintLayout layout
    ) {
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = maxHeight;
        layout.setLayoutParams(layoutParams);
        // The cast needs view's layout params to be MarginLayoutParams, else it throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams marginParams =
                (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        // width:height per mode: 1 = 9:16, 2 = 1:1, 3 = 4:5, 4 = 16:9, 5 = 2:3, 6 = 3:2, 7 = 2:1
        switch (aspectRatio) {
            case 2:
                // A square takes the shorter side: 1080 by 1500 gives 1080 by 1080.
                marginParams.width = marginParams.height = Math.min(maxWidth, maxHeight);
                break;
            case 1:
                // Portrait modes try full height first. At 1080 by 1500, 1500*9/16 = 843 fits,
                // giving 843 by 1500; at 1080 by 2400, 1350 is too wide, so width is 1080 and
                // height 1080*16/9 = 1920.
                int width = maxHeight * 9 / 16;
                if (width <= maxWidth) {
                    marginParams.width = width;
                    marginParams.height = maxHeight;
                } else {
                    int height = maxWidth * 16 / 9;
                    marginParams.width = maxWidth;
                    marginParams.height = height;
                }
                break;
            case 3:
                width = maxHeight * 4 / 5;
                if (width <= maxWidth) {
                    marginParams.width = width;
                    marginParams.height = maxHeight;
                } else {
                    int height = maxWidth * 5 / 4;
                    marginParams.width = maxWidth;
                    marginParams.height = height;
                }
                break;
            case 5:
                width = maxHeight * 2 / 3;
                if (width <= maxWidth) {
                    marginParams.width = width;
                    marginParams.height = maxHeight;
                } else {
                    int height = maxWidth * 3 / 2;
                    marginParams.width = maxWidth;
                    marginParams.height = height;
                }
                break;
            case 7:
                // Landscape modes try full width first, so width here holds the matching height.
                // At 1080 by 1500, 540 fits, giving 1080 by 540; at 1080 by 400 it does not,
                // giving 800 by 400.
                width = maxWidth / 2;
                if (width <= maxHeight) {
                    marginParams.width = maxWidth;
                    marginParams.height = width;
                } else {
                    int height = maxHeight * 2;
                    marginParams.width = height;
                    marginParams.height = maxHeight;
                }
                break;
            case 4:
                width = maxWidth * 9 / 16;
                if (width <= maxHeight) {
                    marginParams.width = maxWidth;
                    marginParams.height = width;
                } else {
                    int height = maxHeight * 16 / 9;
                    marginParams.width = height;
                    marginParams.height = maxHeight;
                }
                break;
            case 6:
                width = maxWidth * 2 / 3;
                if (width <= maxHeight) {
                    marginParams.width = maxWidth;
                    marginParams.height = width;
                } else {
                    int height = maxHeight * 3 / 2;
                    marginParams.width = height;
                    marginParams.height = maxHeight;
                }
                break;
        }
        // An unknown mode matches no case and keeps the previous width and height, but the params
        // are still reapplied.
        view.setLayoutParams(marginParams);
        view.requestLayout();
    }
}
