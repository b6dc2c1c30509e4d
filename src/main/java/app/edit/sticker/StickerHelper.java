/*
 * Builds, places and selects sticker overlay widgets on the edit preview, and binds the sticker
 * picker and sticker edit popups to the activity's view model. A StickerInfo carries its layout in
 * fields that bindStickerWidget reads back: rotation and layerIndex as width and height, zOrder
 * and opacity as left and top margins. Widgets are found by the StickerInfo stored as their view
 * tag, compared by identity. The static currentSticker is shared between the picker's grid
 * selection and its confirm button. Popups register LiveData observers against the activity and
 * remove them when their root view detaches.
 */
package app.edit.sticker;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.project.StickerInfo;
import app.util.MediaFiles;
import app.util.StringUtils;

import com.brinotia.solvadex.R;
import com.brinotia.solvadex.databinding.PopupVideoStickerBinding;
import com.brinotia.solvadex.databinding.PopupVideoStickerEditBinding;
import com.brinotia.solvadex.databinding.ViewVideoStickerWidgetBinding;
import com.brinotia.solvadex.edit.VideoEditActivity;
import com.brinotia.solvadex.edit.sticker.StickerCategoryAdapter;
import com.brinotia.solvadex.edit.sticker.StickerEditAdapter;
import com.brinotia.solvadex.edit.sticker.StickerGridAdapter;
import com.brinotia.solvadex.repository.CategoryBean;
import com.brinotia.solvadex.repository.StickerBean;
import com.brinotia.solvadex.widget.VideoStickerWidget;
import com.brinotia.solvadex.widget.VideoTextWidget;
import com.bumptech.glide.Glide;

import java.util.List;

public class StickerHelper {
    /**
     * Set on each grid pick when the picker has no click listener, and read by the picker's
     * confirm button. Nothing in this class clears it.
     */
    public static StickerInfo currentSticker;

    public static StickerInfo getCurrentSticker() {
        return currentSticker;
    }

    /**
     * Returns its argument so the call can be chained.
     */
    public static StickerInfo setCurrentSticker(StickerInfo sticker) {
        currentSticker = sticker;
        return sticker;
    }

    public static StickerInfo createSticker(final VideoEditActivity activity, StickerBean stickerBean) {
        final StickerInfo stickerInfo = buildStickerItem(activity, stickerBean);
        return stickerInfo;
    }

    public static void refreshStickerEditPanel(Integer time, final PopupVideoStickerEditBinding binding) {
        selectStickerEditItem(time, binding);
    }

    /**
     * Reads the preview's laid-out size. Before layout, getWidth and getHeight return 0, and the
     * margins below come out as -maxSize/2.
     */
    public static StickerInfo buildStickerItem(final VideoEditActivity activity, StickerBean stickerBean) {
        final StickerInfo stickerInfo = new StickerInfo();
        stickerInfo.setPath(stickerBean.getIcon_url());
        View animView = activity.binding.previewView;
        int animViewWidth = animView.getWidth();
        int animViewHeight = animView.getHeight();
        // positionX and positionY hold the whole preview's width and height, not an offset of the
        // sticker.
        stickerInfo.setPositionX(animViewWidth);
        stickerInfo.setPositionY(animViewHeight);

        // centered in the preview, at the default sticker size
        int maxSize = activity.getResources().getDimensionPixelSize(R.dimen.sticker_max_size);
        // In bindStickerWidget, rotation and layerIndex become the image's width and height, and
        // zOrder and opacity its left and top margins. A 1080 × 1920 preview with maxSize 300
        // gives a 300 × 300 image at margins 390 and 810.
        stickerInfo.setRotation(maxSize);
        stickerInfo.setLayerIndex(maxSize);
        stickerInfo.setZOrder((animViewWidth - maxSize) / 2);
        stickerInfo.setOpacity((animViewHeight - maxSize) / 2);
        // stickerIndex takes the current playhead time from projectState.
        stickerInfo.setStickerIndex(activity.projectState.getCurrentTime());

        // The start time is fixed at 3000 and the end at 0, and width is then set from
        // getStartMs() read back right after.
        stickerInfo.setStartMs(3000);
        stickerInfo.setEndMs(0);
        stickerInfo.setWidth(stickerInfo.getStartMs());

        // name takes the local sticker path from MediaFiles, while path keeps the icon URL that
        // bindStickerWidget loads with Glide.
        stickerInfo.setName(MediaFiles.getStickerPath(activity, stickerBean));
        return stickerInfo;
    }

    /**
     * Inflating with attachToRoot true appends the widget as the last child of overlayLayout, so
     * it draws on top. The bind that follows also opens the edit panel.
     */
    public static void addStickerWidget(final VideoEditActivity activity, StickerInfo stickerInfo) {
        ViewVideoStickerWidgetBinding widgetBinding = ViewVideoStickerWidgetBinding
                .inflate(activity.getLayoutInflater(), activity.binding.overlayLayout, true);
        final VideoStickerWidget widget = widgetBinding.getRoot();
        bindStickerWidget(activity, widget, stickerInfo);
    }

    /**
     * Linear scan that returns the first child whose tag is this exact StickerInfo, or null. A
     * matching child is assumed to be a VideoStickerWidget.
     */
    public static VideoStickerWidget findStickerWidget(final VideoEditActivity activity, StickerInfo stickerInfo) {
        VideoStickerWidget outWidget = null;
        int childCount = activity.binding.overlayLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = activity.binding.overlayLayout.getChildAt(i);
            if (childAt.getTag() == stickerInfo) {
                outWidget = (VideoStickerWidget) childAt;
                break;
            }
        }
        return outWidget;
    }

    public static void bindStickerEditPanel(final VideoEditActivity activity, final PopupVideoStickerEditBinding binding
            , final StickerInfo stickerInfo) {

        final LinearLayoutManager manager = new LinearLayoutManager(activity,
                RecyclerView.HORIZONTAL, false);
        binding.list.setLayoutManager(manager);
        // The adapter must be set before selectStickerEditItem, which casts it and calls into it.
        binding.list.setAdapter(new StickerEditAdapter(activity, stickerInfo,
                new StickerEditCallback(activity, stickerInfo)));

        Integer time = activity.projectState.getCurrentTime();
        // Syncs the list with the current time right away, before any playhead change arrives.
        selectStickerEditItem(time, binding);

        final Observer<Integer> playheadObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer time) {
                refreshStickerEditPanel(time, binding);
            }
        };

        // Removed on detach below, so a closed panel stops receiving playhead times.
        activity.viewModel.playheadTime.observe(activity, playheadObserver);
        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.removePopupView();
            }
        });
        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                activity.viewModel.playheadTime.removeObserver(playheadObserver);
            }
        });
    }

    /**
     * A null clickListener makes a grid pick create a new sticker; a non-null one receives the
     * pick instead, as StickerGridCallback does to replace a sticker. Categories are requested
     * only at the end, after every observer is registered.
     */
    public static void bindStickerPanel(final VideoEditActivity activity, final PopupVideoStickerBinding binding,
                                        final StickerGridAdapter.StickerClickListener clickListener) {
        // Hides the failed-load panel until a load fails again.
        activity.viewModel.loadError.setValue(false);

        binding.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.removePopupView();
            }
        });

        final LinearLayoutManager manager = new LinearLayoutManager(activity,
                RecyclerView.HORIZONTAL, false);
        binding.list.setLayoutManager(manager);

        // Sticker grid with five columns.
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
        binding.stickerList.setLayoutManager(layoutManager);

        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a current sticker, this adds it as a command and leaves the popup open.
                // Otherwise it creates a sticker from the grid's selection, if there is one, and
                // closes the popup.
                if (getCurrentSticker() != null) {
                    activity.viewModel.addStickerCommand(getCurrentSticker());
                } else {
                    StickerGridAdapter adapter = (StickerGridAdapter)
                            binding.stickerList.getAdapter();
                    StickerBean stickerBean = adapter != null ? adapter.getSelectedSticker() : null;
                    if (stickerBean != null) {
                        activity.viewModel.createSticker(activity, stickerBean);
                    }
                    activity.removePopupView();
                }
            }
        });

        // Each category list gets a new adapter, and the first category's stickers load
        // automatically. An empty list loads nothing and leaves the grid unchanged.
        final Observer<List<CategoryBean>> categoryObserver = new Observer<List<CategoryBean>>() {
            @Override
            public void onChanged(List<CategoryBean> items) {
                StickerCategoryAdapter adapter = new StickerCategoryAdapter(activity, items, new StickerCategoryAdapter.CategoryClickListener() {
                    @Override
                    public void onCategorySelected(CategoryBean category) {
                        activity.viewModel.loadCategoryStickers(activity, category);
                    }
                });
                binding.list.setAdapter(adapter);

                if (!items.isEmpty()) {
                    activity.viewModel.loadCategoryStickers(activity, items.get(0));
                }
            }
        };
        activity.viewModel.stickerCategories.observe(activity, categoryObserver);

        final Observer<List<StickerBean>> stickerObserver = new Observer<List<StickerBean>>() {
            @Override
            public void onChanged(List<StickerBean> items) {
                StickerGridAdapter adapter = new StickerGridAdapter(activity, items, new StickerGridAdapter.StickerClickListener() {
                    @Override
                    public void onStickerDownload(StickerBean item) {
                        activity.viewModel.downloadSticker(activity, item);
                    }

                    @Override
                    public void onStickerSelect(StickerBean item) {
                        if (clickListener != null) {
                            clickListener.onStickerSelect(item);
                            return;
                        }

                        // A current sticker whose height is set is taken off the timeline first,
                        // so a later pick takes its place. The new sticker then becomes current
                        // and goes to executeCaptionCommand.
                        if (getCurrentSticker() != null && getCurrentSticker().getHeight() != null) {
                            activity.viewModel.removeStickerFromTimeline(getCurrentSticker());
                        }
                        StickerInfo stickerInfo = createSticker(activity, item);
                        setCurrentSticker(stickerInfo);
                        activity.viewModel.executeCaptionCommand(activity, stickerInfo);
                    }
                });
                binding.stickerList.setAdapter(adapter);
            }
        };
        activity.viewModel.stickerList.observe(activity, stickerObserver);

        // Redraws the grid on any stickerStateChanged value; before the first sticker list arrives
        // there is no adapter, so it returns.
        final Observer<Boolean> onStickerChanged = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean changed) {
                if (binding.stickerList.getAdapter() == null) {
                    return;
                }
                binding.stickerList.getAdapter().notifyDataSetChanged();
            }
        };
        activity.viewModel.stickerStateChanged.observe(activity, onStickerChanged);

        // loadingCategories toggles emptyPanel, loadError toggles stickerPanel and loadingStickers
        // toggles progressPanel, each VISIBLE on true and GONE on false.
        final Observer<Boolean> showLoading = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                int visibility = loading ? View.VISIBLE : View.GONE;
                binding.emptyPanel.setVisibility(visibility);
            }
        };
        activity.viewModel.loadingCategories.observe(activity, showLoading);

        final Observer<Boolean> showError = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean error) {
                int visibility = error ? View.VISIBLE : View.GONE;
                binding.stickerPanel.setVisibility(visibility);
            }
        };
        activity.viewModel.loadError.observe(activity, showError);

        final Observer<Boolean> showStickersLoading = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean loading) {
                int visibility = loading ? View.VISIBLE : View.GONE;
                binding.progressPanel.setVisibility(visibility);
            }
        };
        activity.viewModel.loadingStickers.observe(activity, showStickersLoading);
        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                activity.viewModel.stickerCategories.removeObserver(categoryObserver);
                activity.viewModel.stickerList.removeObserver(stickerObserver);
                activity.viewModel.stickerStateChanged.removeObserver(onStickerChanged);
                activity.viewModel.loadingCategories.removeObserver(showLoading);
                activity.viewModel.loadError.removeObserver(showError);
                activity.viewModel.loadingStickers.removeObserver(showStickersLoading);
            }
        });
        activity.viewModel.loadStickerCategories();
    }

    /**
     * Copies the stored size and margins onto the image and tags the widget with the StickerInfo.
     * The picture is loaded only when the path is not blank. Every call also opens the sticker
     * edit panel, including rebinding from showStickerWidget.
     */
    public static void bindStickerWidget(final VideoEditActivity activity, final VideoStickerWidget widget,
                                         final StickerInfo stickerInfo) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) widget.getStickerImage().getLayoutParams();
        layoutParams.leftMargin = stickerInfo.getZOrder();
        layoutParams.topMargin = stickerInfo.getOpacity();
        layoutParams.width = stickerInfo.getRotation();
        layoutParams.height = stickerInfo.getLayerIndex();
        widget.getStickerImage().setLayoutParams(layoutParams);
        widget.setTag(stickerInfo);

        if (!StringUtils.isBlank(stickerInfo.getPath())) {
            Glide.with(activity)
                    .load(stickerInfo.getPath())
                    .into(widget.getStickerImage());
        }

        widget.setListener(new VideoStickerWidget.StickerListener() {
            @Override
            public void onRotate(int dx) {
                // Gesture handlers re-read the tag rather than the captured argument, so a rebind
                // with another StickerInfo redirects updates. A tag that is not a StickerInfo is
                // ignored.
                Object tag = widget.getTag();
                if (!(tag instanceof StickerInfo)) {
                    return;
                }
                StickerInfo stickerInfo = (StickerInfo) tag;
                // The rotation gesture's value is stored in visibility.
                stickerInfo.setVisibility(dx);
                activity.viewModel.updateSticker(stickerInfo);
            }

            @Override
            public void onScale(int width, int height) {
                Object tag = widget.getTag();
                if (!(tag instanceof StickerInfo)) {
                    return;
                }
                StickerInfo stickerInfo = (StickerInfo) tag;
                // Scale and move write back into the same fields bindStickerWidget reads, so a
                // rebind restores the edited size and position.
                stickerInfo.setRotation(width);
                stickerInfo.setLayerIndex(height);
                activity.viewModel.updateSticker(stickerInfo);
            }

            @Override
            public void onMove(int dx, int dy) {
                Object tag = widget.getTag();
                if (!(tag instanceof StickerInfo)) {
                    return;
                }
                StickerInfo stickerInfo = (StickerInfo) tag;
                stickerInfo.setZOrder(dx);
                stickerInfo.setOpacity(dy);
                activity.viewModel.updateSticker(stickerInfo);
            }
        });
        activity.showStickerEditPanel(activity, stickerInfo);
    }

    /**
     * Does nothing when no widget carries this StickerInfo.
     */
    public static void removeStickerWidget(final VideoEditActivity activity, StickerInfo stickerInfo) {
        final VideoStickerWidget widget = findStickerWidget(activity, stickerInfo);
        if (widget == null) {
            return;
        }
        activity.binding.overlayLayout.removeView(widget);
    }

    /**
     * Selects the widget tagged with this StickerInfo and deselects every other sticker or text
     * widget. It also remembers whether the selected widget is already the last child.
     */
    public static void selectStickerWidget(final VideoEditActivity activity, StickerInfo stickerInfo) {
        VideoStickerWidget outWidget = null;
        boolean isLastChild = false;
        int childCount = activity.binding.overlayLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = activity.binding.overlayLayout.getChildAt(i);
            if (view.getTag() == stickerInfo) {
                VideoStickerWidget stickerWidget = (VideoStickerWidget) view;
                stickerWidget.setSelect(true);
                outWidget = stickerWidget;
                if (i == childCount - 1) {
                    isLastChild = true;
                }
            } else {
                if (view instanceof VideoStickerWidget) {
                    VideoStickerWidget sticker = (VideoStickerWidget) view;
                    sticker.setSelect(false);
                } else if (view instanceof VideoTextWidget) {
                    VideoTextWidget textSticker = (VideoTextWidget) view;
                    textSticker.setSelect(false);
                }
            }
        }

        // bring the selected widget to the top
        if (outWidget != null && childCount > 2 && !isLastChild) {
            activity.binding.overlayLayout.removeView(outWidget);
            activity.binding.overlayLayout.addView(outWidget);
            outWidget.requestFocus();
        }
    }

    /**
     * Adds a widget when none is found; otherwise it shows the existing one and rebinds it, which
     * also reapplies the layout.
     */
    public static void showStickerWidget(final VideoEditActivity activity, StickerInfo stickerInfo) {
        VideoStickerWidget widget = findStickerWidget(activity, stickerInfo);
        if (widget == null) {
            addStickerWidget(activity, stickerInfo);
        } else {
            widget.setVisibility(View.VISIBLE);
            bindStickerWidget(activity, widget, stickerInfo);
        }
    }

    /**
     * Casts the list's adapter, so bindStickerEditPanel must have set it first.
     */
    public static void selectStickerEditItem(Integer time, final PopupVideoStickerEditBinding binding) {
        StickerEditAdapter adapter = (StickerEditAdapter) binding.list.getAdapter();
        adapter.setPlayheadTime(time);
    }
}
