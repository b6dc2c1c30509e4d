/*
 * Static helpers that connect the editor's text overlays to their TextConfig objects. They inflate
 * or find VideoTextWidget views in playerLayout, copy config values onto the text view, and wire
 * the first, edit and style popups. User changes are written back into the config and pushed
 * through the view model's widgetChanged stream. A widget is tied to its config by using the
 * config as the view's tag, and lookups compare tags by identity. Observers that popups register
 * on view-model LiveData are removed when the popup's root view detaches.
 */
package app.ui.popup;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import solvadex.editor.EditorStrings;
import app.model.project.TextConfig;
import app.util.FontTimeUtil;
import app.util.StringUtils;
import app.player.video.Region;

import com.brinotia.solvadex.databinding.ActivityVideoEditBinding;
import com.brinotia.solvadex.databinding.PopupVideoText1stBinding;
import com.brinotia.solvadex.databinding.PopupVideoTextEditBinding;
import com.brinotia.solvadex.databinding.PopupVideoTextEditStyleBinding;
import com.brinotia.solvadex.databinding.ViewTextStyleAlignBinding;
import com.brinotia.solvadex.databinding.ViewTextStyleBorderBinding;
import com.brinotia.solvadex.databinding.ViewTextStyleSpaceBinding;
import com.brinotia.solvadex.databinding.ViewTextStyleTextBinding;
import com.brinotia.solvadex.databinding.ViewVideoTextWidgetBinding;
import com.brinotia.solvadex.edit.VideoEditActivity;
import com.brinotia.solvadex.edit.text.BorderColorListAdapter;
import com.brinotia.solvadex.edit.text.ShadowColorListAdapter;
import com.brinotia.solvadex.edit.text.VideoColorListAdapter;
import com.brinotia.solvadex.edit.text.VideoTextAlignAdapter;
import com.brinotia.solvadex.edit.text.VideoTextColorAdapter;
import com.brinotia.solvadex.edit.text.VideoTextStyleOptionAdapter;
import com.brinotia.solvadex.repository.FontBean;
import com.brinotia.solvadex.widget.TextEditView;
import com.brinotia.solvadex.widget.VideoStickerWidget;
import com.brinotia.solvadex.widget.VideoTextWidget;

import java.util.List;

public class TextEditHelper {

    public static void addText(VideoEditActivity context, ActivityVideoEditBinding binding) {
        createDefaultText(context, binding);
    }

    /**
     * Apply the alignment index to the provided TextEditView.
     *
     * @param alignment code representing alignment (1=LEFT,2=CENTER,3=RIGHT,...)
     * @param textEditView the view to update
     */
    public static void applyAlignment(int alignment, TextEditView textEditView) {
        // Codes outside 1 to 6 match no case in applyGravity's switch and leave the current
        // gravity unchanged.
        applyGravity(alignment, textEditView);
    }

    /** Apply gravity for alignment codes (1-based). Mapping: 1=LEFT,2=CENTER_HORIZONTAL,3=RIGHT,4=TOP,5=CENTER_VERTICAL,6=BOTTOM */
    public static void applyGravity(int alignment, TextEditView textEditView) {
        // Each code passes a single Gravity constant, so horizontal and vertical choices are never
        // combined; choosing 4 after 1 replaces LEFT with TOP.
        switch (alignment) {
            case 1: // LEFT
                textEditView.setGravity(Gravity.LEFT);
                break;
            case 2: // CENTER
                textEditView.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case 3: // RIGHT
                textEditView.setGravity(Gravity.RIGHT);
                break;
            case 4: // TOP
                textEditView.setGravity(Gravity.TOP);
                break;
            case 5: // CENTER_VERTICAL
                textEditView.setGravity(Gravity.CENTER_VERTICAL);
                break;
            case 6: // BOTTOM
                textEditView.setGravity(Gravity.BOTTOM);
                break;
        }
    }

    public static void bindFirstPopup(VideoEditActivity context, PopupVideoText1stBinding binding) {
        binding.iconImage.setOnClickListener(v -> context.removePopupView());
        FontTimeUtil.setTertiaryFont(binding.titleText);
        // The title tap creates a new default text on the activity's main binding.
        binding.titleText.setOnClickListener(v -> addText(context, context.binding));
    }

        /**
         * Inflating with attachToParent set makes the widget a child of playerLayout before
         * bindTextWidget tags it, which is what lets findWidget locate it later.
         */
        public static void addTextWidget(VideoEditActivity context, TextConfig config) {
        ViewVideoTextWidgetBinding viewBinding = ViewVideoTextWidgetBinding.inflate(context.getLayoutInflater(), context.binding.playerLayout, true);
        VideoTextWidget textWidget = viewBinding.getRoot();
        textWidget.getTextView().requestFocus();
        textWidget.getTextView().setDrawingCacheEnabled(true);
        bindTextWidget(context, textWidget, config);
    }

    // alpha：0-1,color：#RGB
        public static int withAlpha(float alpha, int color) {
        // Scales the 0–1 alpha to a byte and clamps it: 0.5 gives 127, and 1.2 gives 306, clamped
        // to 255. The mask drops the color's own alpha, so withAlpha(0.5f, 0xFF123456) returns
        // 0x7F123456.
        int alphaByte = (int) (alpha * 255);
        alphaByte = Math.min(255, Math.max(0, alphaByte));
        // Adding a shifted byte to a 24-bit value cannot carry, so + acts like |. An alpha of 255
        // yields a negative int, the ordinary signed form of an opaque ARGB color.
        return (alphaByte << 24) + (0xFFFFFF & color);
    }

    /**
     * If the config has no widget, the popup is left unwired. Otherwise it binds the bottom-bar
     * icons and the five style tabs, shows the text color tab first and starts the font list load
     * last; FontListObserver installs recyclerFirst's adapter when that list arrives.
     */
    public static void bindStylePopup(VideoEditActivity context, TextConfig config, PopupVideoTextEditStyleBinding binding) {
        VideoTextWidget textWidget = findWidget(context, config, false);
        if (textWidget == null) {
            return;
        }

        binding.bottomBar.secondIcon.setOnClickListener(v -> {
            context.removePopupView();
        });

        binding.bottomBar.label.setVisibility(View.INVISIBLE);
        binding.bottomBar.firstIcon.setOnClickListener(v -> context.removePopupView());

        // These observers use the activity as lifecycle owner, so they would outlive this popup;
        // the detach listener below removes them so a closed popup stops getting font updates.
        Observer<List<FontBean>> fontObserver = new FontListObserver(binding, context, textWidget);
        context.viewModel.fontList.observe(context, fontObserver);

        Observer<Boolean> visibleObserver = new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean visible) {
                // A true value only refreshes the adapter FontListObserver installed and does not
                // replace it; false is ignored.
                if (visible) {
                    binding.recyclerFirst.getAdapter().notifyDataSetChanged();
                }
            }
        };

        context.viewModel.fontListChanged.observe(context, visibleObserver);

        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                context.viewModel.fontListChanged.removeObserver(visibleObserver);
                context.viewModel.fontList.removeObserver(fontObserver);
            }
        });


        // A view keeps one click listener, so this replaces the close action set on secondIcon
        // above: tapping it opens the text edit panel for the same config.
        binding.bottomBar.secondIcon.setOnClickListener(v -> context.showTextEditPanel(context, config));

        binding.recyclerFirst.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        binding.recyclerThird.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));

        // Each color style sets three colors at once. The text color is stored with setTextColor,
        // the border color with setShadowColor, and the shadowColor field goes both to the view's
        // background and to setGlowColor.
        binding.recyclerThird.setAdapter(new VideoTextColorAdapter(context, config, colorStyle -> {
            textWidget.getTextView().setTextColor(colorStyle.textColor.intValue());
            textWidget.getTextView().setBorderColor(colorStyle.borderColor);
            textWidget.getTextView().setBackgroundColor(colorStyle.shadowColor);
            config.setTextColor(colorStyle.textColor);
            config.setShadowColor(colorStyle.borderColor);
            config.setGlowColor(colorStyle.shadowColor);
            context.viewModel.widgetChanged.onNext(textWidget);
        }));


        binding.recyclerSecond.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Indexes 0 to 4 swap the container to text color, border, shadow, alignment or spacing
        // controls; any other index is ignored.
        binding.recyclerSecond.setAdapter(new VideoTextStyleOptionAdapter(context, index -> {
            if (index == 0) {
                bindTextColorStyle(context, binding, config);
            } else if (index == 1) {
                bindBorderStyle(context, binding, config);
            } else if (index == 2) {
                bindShadowStyle(context, binding, config);
            } else if (index == 3) {
                bindAlignStyle(context, binding, config);
            } else if (index == 4) {
                bindSpacingStyle(context, binding, config);
            }
        }));

        // Fills the container on open so it is not empty before a tab is tapped.
        bindTextColorStyle(context, binding, config);

        // Called after the font observers are attached, so the list it loads reaches
        // FontListObserver.
        context.viewModel.loadFontList(context);
    }

    /**
     * Sets the split action's state for the current position at once, then again on every
     * playPosition emission until the popup detaches. Widgets are looked up at click time, so
     * split, copy and remove act on whatever widget carries this config then; that can be null if
     * no widget carries it.
     */
    public static void bindTextEditPopup(VideoEditActivity context, PopupVideoTextEditBinding binding, TextConfig config) {
        updateAddButtonState(context.projectState.getCurrentPosition(), config, binding, context);

        Observer<Integer> widthObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                updateAddButtonState(integer, config, binding, context);
            }
        };

        context.viewModel.playPosition.observe(context, widthObserver);

        binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                context.viewModel.playPosition.removeObserver(widthObserver);
            }
        });

        FontTimeUtil.setTertiaryFont(binding.labelText);
        FontTimeUtil.setTertiaryFont(binding.subtitleText);
        FontTimeUtil.setTertiaryFont(binding.titleText);
        FontTimeUtil.setTertiaryFont(binding.hintText);
        FontTimeUtil.setTertiaryFont(binding.valueText);

        binding.iconImage.setOnClickListener(v -> context.showTextFirstPanel());

        binding.labelText.setOnClickListener(v -> {
            VideoTextWidget findTextWidget = findWidget(context, config, false);
            context.viewModel.splitTextAtPlayhead(config, findTextWidget);
        });

        binding.valueText.setOnClickListener(v -> {
            FontTimeUtil.toggleKeyboard(context);
        });

        binding.hintText.setOnClickListener(v -> {
            context.showTextStylePanel(context, config);
        });

        binding.titleText.setOnClickListener(v -> {
            VideoTextWidget findTextWidget = findWidget(context, config, false);
            context.viewModel.copyText(config, findTextWidget);
        });

        binding.subtitleText.setOnClickListener(v -> {
            VideoTextWidget findTextWidget = findWidget(context, config, false);
            context.viewModel.removeText(config, findTextWidget);
        });
    }

    /**
     * Alignment codes are stored with setLineSpacing, the field createDefaultText sets to 2, and
     * are then applied through applyAlignment.
     */
    public static void bindAlignStyle(VideoEditActivity context, PopupVideoTextEditStyleBinding binding, TextConfig config) {
        VideoTextWidget findTextWidget = findWidget(context, config, false);
        if (findTextWidget == null) {
            return;
        }
        // Each tab handler clears the shared container first, so only one tab's controls are shown
        // at a time.
        binding.container.removeAllViews();

        ViewTextStyleAlignBinding alignBinding = ViewTextStyleAlignBinding.inflate(context.getLayoutInflater(), binding.container, true);
        alignBinding.recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        alignBinding.recycler.setAdapter(new VideoTextAlignAdapter(context, config, alignment -> {
            TextEditView textEditView = findTextWidget.getTextView();
            config.setLineSpacing(alignment);
            applyAlignment(alignment, textEditView);
            context.viewModel.widgetChanged.onNext(findTextWidget);
        }));
    }

    public static void bindBorderStyle(VideoEditActivity context, PopupVideoTextEditStyleBinding binding, TextConfig config) {
        VideoTextWidget findTextWidget = findWidget(context, config, false);
        if (findTextWidget == null) {
            return;
        }
        binding.container.removeAllViews();

        ViewTextStyleBorderBinding borderBinding = ViewTextStyleBorderBinding.inflate(context.getLayoutInflater(), binding.container, true);
        // Border thickness is kept in shadowRadius on a 0–100 scale while the slider works in 0–1.
        // A radius of 25 puts the slider at 0.25, and a slider value of 0.25 writes 25 back;
        // intValue truncates, so 0.257 also gives 25.
        borderBinding.slider.setValue(Float.valueOf(config.getShadowRadius()) / 100);
        borderBinding.label.setText(String.valueOf(config.getShadowRadius()));

        borderBinding.recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        borderBinding.recycler.setAdapter(new BorderColorListAdapter(context, config, borderColor -> {
            // The border color is stored with setShadowColor, the same field the combined color
            // styles write.
            config.setShadowColor(borderColor);
            findTextWidget.getTextView().setBorderColor(borderColor);
            context.viewModel.widgetChanged.onNext(findTextWidget);
        }));

        borderBinding.slider.addOnChangeListener((slider, value, fromUser) -> {
            int borderRadius = Float.valueOf(value * 100).intValue();
            config.setShadowRadius(borderRadius);
            findTextWidget.getTextView().setBorderThickness(borderRadius);
            borderBinding.label.setText(String.valueOf(borderRadius));
            context.viewModel.widgetChanged.onNext(findTextWidget);
        });
    }

    /**
     * The shadow tab reuses the text-color layout. Its list picks the shadow color, stored with
     * setHighlightColor; its slider sets the shadow's 0–1 alpha, stored with setStrokeWidth;
     * withAlpha merges the two.
     */
    public static void bindShadowStyle(VideoEditActivity context, PopupVideoTextEditStyleBinding binding, TextConfig config) {
        VideoTextWidget findTextWidget = findWidget(context, config, false);
        if (findTextWidget == null) {
            return;
        }
        binding.container.removeAllViews();

        ViewTextStyleTextBinding textBinding = ViewTextStyleTextBinding.inflate(context.getLayoutInflater(), binding.container, true);

        textBinding.recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        textBinding.recycler.setAdapter(new ShadowColorListAdapter(context, config, integer -> {
            config.setHighlightColor(integer);
            int shadowColor = withAlpha(config.getStrokeWidth(), integer);
            // Blur radius 1 and offsets of 10 pixels right and down; bindTextWidget uses the same
            // values, so a rebound widget looks the same.
            findTextWidget.getTextView().setShadowLayer(1, 10, 10, shadowColor);
            context.viewModel.widgetChanged.onNext(findTextWidget);
        }));

        textBinding.slider.addOnChangeListener((slider, value, fromUser) -> {
            // This value is unboxed by withAlpha, so it must be non-null before the slider moves.
            Integer shadowColor = config.getHighlightColor();
            config.setStrokeWidth(value);
            // With a stored color of 0xFF000000 and a slider value of 0.4, the shadow becomes
            // 0x66000000 and the label shows 40 followed by the resolved suffix.
            shadowColor = withAlpha(value, shadowColor);
            findTextWidget.getTextView().setShadowLayer(1, 10, 10, shadowColor);
            textBinding.label.setText(Float.valueOf(value * 100).intValue() + EditorStrings.resolveText("Rg=="));
            context.viewModel.widgetChanged.onNext(findTextWidget);
        });
    }

    /**
     * Both sliders map the range -10 to 100 onto 0–1 with (s + 10) / 110 and map back with value *
     * 110 - 10. A spacing of 45 puts the slider at 0.5, and 0.5 gives back 45.
     */
    public static void bindSpacingStyle(VideoEditActivity context, PopupVideoTextEditStyleBinding binding, TextConfig config) {
        VideoTextWidget findTextWidget = findWidget(context, config, false);
        if (findTextWidget == null) {
            return;
        }

        // The first slider's value is divided by this factor before it is stored and applied as
        // letter spacing, and the stored value is multiplied by it when the slider is placed.
        float sliderScale = context.getResources().getDimension(2131166378);
        binding.container.removeAllViews();

        ViewTextStyleSpaceBinding spaceBinding = ViewTextStyleSpaceBinding.inflate(context.getLayoutInflater(), binding.container, true);


        // A null stored value counts as 0, which puts the slider at 10 / 110, about 0.09.
        float firstSpacing = (config.getShadowAlpha() != null ? config.getShadowAlpha() : 0f) * sliderScale;
        spaceBinding.firstSlider.setValue((firstSpacing + 10) / 110);
        spaceBinding.firstLabel.setText(String.valueOf(Float.valueOf(firstSpacing).intValue()));

        float secondSpacing = config.getShadowDistance() != null ? config.getShadowDistance() : 0f;
        spaceBinding.secondSlider.setValue((secondSpacing + 10) / 110);
        spaceBinding.secondLabel.setText(String.valueOf(Float.valueOf(secondSpacing).intValue()));


        spaceBinding.firstSlider.addOnChangeListener((slider, value, fromUser) -> {
            float first = value * 110 - 10;
            config.setShadowAlpha(first / sliderScale);
            // The stored and the applied value are both first / sliderScale, so bindTextWidget can
            // pass the stored value straight to setLetterSpacing.
            findTextWidget.getTextView().setLetterSpacing(first / sliderScale);
            spaceBinding.firstLabel.setText(String.valueOf(Float.valueOf(first).intValue()));
            context.viewModel.widgetChanged.onNext(findTextWidget);
        });

        spaceBinding.secondSlider.addOnChangeListener((slider, value, fromUser) -> {
            float second = value * 110 - 10;
            config.setShadowDistance(second);
            spaceBinding.secondLabel.setText(String.valueOf(Float.valueOf(second).intValue()));
            // The second spacing is stored unscaled and added as extra space between lines with a
            // multiplier of 1, as bindTextWidget does.
            findTextWidget.getTextView().setLineSpacing(second, 1);
            context.viewModel.widgetChanged.onNext(findTextWidget);
        });
    }

    /**
     * Text opacity is stored with setScale as 0–1 and defaults to 1 when unset. The stored text
     * color keeps the picked color unchanged; the alpha is merged in only for the view.
     */
    public static void bindTextColorStyle(VideoEditActivity context, PopupVideoTextEditStyleBinding binding, TextConfig config) {
        VideoTextWidget findTextWidget = findWidget(context, config, false);
        if (findTextWidget == null) {
            return;
        }
        binding.container.removeAllViews();

        ViewTextStyleTextBinding colorBinding = ViewTextStyleTextBinding.inflate(context.getLayoutInflater(), binding.container, true);
        float alpha = config.getScale() != null ? config.getScale() : 1f;
        colorBinding.slider.setValue(alpha);
        colorBinding.label.setText(Float.valueOf(alpha * 100).intValue() + EditorStrings.resolveText("Rg=="));

        colorBinding.recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        colorBinding.recycler.setAdapter(new VideoColorListAdapter(context, config, textColor -> {
            config.setTextColor(textColor);
            float scale = 1;
            if (config.getScale() != null) {
                scale = config.getScale();
            }
            // A picked 0xFF336699 with a scale of 0.5 is drawn as 0x7F336699, while the config
            // keeps 0xFF336699.
            textColor = withAlpha(scale, textColor);
            findTextWidget.getTextView().setTextColor(textColor);
            context.viewModel.widgetChanged.onNext(findTextWidget);
        }));

        colorBinding.slider.addOnChangeListener((slider, value, fromUser) -> {
            config.setScale(value);
            TextView textView = findTextWidget.getTextView();
            // Takes the view's current color and replaces only its alpha, so the RGB of the last
            // picked color is kept.
            textView.setTextColor(withAlpha(value, textView.getCurrentTextColor()));

            colorBinding.label.setText(Float.valueOf(value * 100).intValue() + EditorStrings.resolveText("Rg=="));
            context.viewModel.widgetChanged.onNext(findTextWidget);
        });
    }


    /**
     * Copies layout, text, colors, typeface and spacing from the config onto the widget's text
     * view, tags the widget, installs the listener that writes gestures and edits back, and opens
     * the text edit panel. Left, top, width and height come from letterSpacing, lineHeight,
     * textSize and outlineWidth. The cast requires the text view's layout params to be
     * RelativeLayout params, and textColor is unboxed so it must be set.
     */
    public static void bindTextWidget(VideoEditActivity context, VideoTextWidget textWidget, TextConfig config) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) textWidget.getTextView().getLayoutParams();
        params.leftMargin = config.getLetterSpacing();
        params.topMargin = config.getLineHeight();
        params.width = config.getTextSize();
        params.height = config.getOutlineWidth();
        textWidget.getTextView().setLayoutParams(params);
        textWidget.getTextView().setText(config.getFontName());
        // The tag is how findWidget, selectWidget, updateWidgetVisibility and the listener below
        // get from this view back to its config.
        textWidget.setTag(config);

        textWidget.getTextView().setTextColor(config.getTextColor().intValue());
        int color = withAlpha(config.getStrokeWidth(), config.getHighlightColor());
        textWidget.getTextView().setShadowLayer(1, 10, 10, color);

        // The content holds the font file path FontSelectHandler stores; a blank value keeps the
        // view's current typeface.
        if (!StringUtils.isBlank(config.getContent())) {
            Typeface tfTitle = FontTimeUtil.loadTypefaceFromFile(config.getContent());
            textWidget.getTextView().setTypeface(tfTitle);
        }

        // The explicit resets to 0 mean a rebound widget does not keep spacing set on its view
        // earlier.
        if (config.getShadowDistance() != null) {
            textWidget.getTextView().setLineSpacing(config.getShadowDistance(), 1);
        } else {
            textWidget.getTextView().setLineSpacing(0, 1);
        }

        if (config.getShadowAlpha() != null) {
            textWidget.getTextView().setLetterSpacing(config.getShadowAlpha());
        } else {
            textWidget.getTextView().setLetterSpacing(0);
        }

        textWidget.setListener(new VideoTextWidget.TextListener() {

            @Override
            public void onTextEdited(String text) {
                // Each callback reads the tag at call time instead of capturing config, so it acts
                // on the TextConfig the widget carries then, and does nothing if the tag is not a
                // TextConfig.
                Object tag = textWidget.getTag();
                if (!(tag instanceof TextConfig)) {
                    return;
                }
                TextConfig textConfig = (TextConfig) tag;
                // Unchanged text returns early, so applyTextBitmap runs only when the text
                // differs.
                if (textConfig.getFontName().equals(text)) {
                    return;
                }
                textConfig.setFontName(text);
                context.viewModel.applyTextBitmap(textConfig, textWidget.getTextView());
            }

            @Override
            public void onScale(int textSize, int outlineWidth) {
                Object tag = textWidget.getTag();
                if (!(tag instanceof TextConfig)) {
                    return;
                }
                TextConfig textConfig = (TextConfig) tag;
                // The new width and height go into textSize and outlineWidth, the fields read for
                // the layout params above.
                textConfig.setTextSize(textSize);
                textConfig.setOutlineWidth(outlineWidth);
                context.viewModel.updateTextLayout(textConfig);
            }

            @Override
            public void onRotate(int initRotate) {
                Object tag = textWidget.getTag();
                if (!(tag instanceof TextConfig)) {
                    return;
                }
                TextConfig textConfig = (TextConfig) tag;
                textConfig.setBold(initRotate);
                context.viewModel.updateTextLayout(textConfig);
            }

            @Override
            public void onMove(int left, int top) {
                Object tag = textWidget.getTag();
                if (!(tag instanceof TextConfig)) {
                    return;
                }
                TextConfig textConfig = (TextConfig) tag;
                // The new left and top go into letterSpacing and lineHeight, which bindTextWidget
                // reads as margins.
                textConfig.setLetterSpacing(left);
                textConfig.setLineHeight(top);
                context.viewModel.updateTextLayout(textConfig);
            }
        });

        context.showTextEditPanel(context, config);
    }

    /**
     * Builds a config for a new text centered in the preview and starting at the current play
     * position, then passes it to the view model. With a 1080 by 1920 container and a 600 by 200
     * widget, left is (1080 - 600) / 2 = 240 and top is (1920 - 200) / 2 = 860.
     */
    public static void createDefaultText(VideoEditActivity context, ActivityVideoEditBinding binding) {
        FontTimeUtil.toggleKeyboard(context);
        TextConfig config = new TextConfig();
        // The container size is kept in shadowOffsetX and shadowOffsetY; getSizeRect and
        // getWidgetRect read it back.
        config.setShadowOffsetX(binding.previewContainer.getWidth());
        config.setShadowOffsetY(binding.previewContainer.getHeight());
        config.setTextSize(context.getResources().getDimensionPixelSize(2131166113));
        config.setOutlineWidth(context.getResources().getDimensionPixelSize(2131166845));
        config.setLetterSpacing((binding.previewContainer.getWidth() - config.getTextSize()) / 2);
        config.setLineHeight((binding.previewContainer.getHeight() - config.getOutlineWidth()) / 2);

        // The start goes into wrapWidth; strokeColor and backgroundColor both get 3000 and italic
        // gets 0. So the range used by updateWidgetVisibility and updateAddButtonState runs from
        // start to start + 3000.
        config.setWrapWidth(context.projectState.getCurrentPosition());
        config.setStrokeColor(1000 * 3);
        config.setItalic(0);
        config.setBackgroundColor(config.getStrokeColor());
        // Alignment code 2, which applyGravity maps to CENTER_HORIZONTAL.
        config.setLineSpacing(2);

        context.viewModel.onTextSelected(config);
    }

    // The names the view model uses for the two regions below.
    public static Region regionOf(TextConfig config) { return getWidgetRect(config); }

    /**
     * Covers the whole container from the origin, using the width and height createDefaultText
     * stored.
     */
    public static Region styleOf(TextConfig config) { return getSizeRect(config); }

    public static Region getSizeRect(TextConfig config) {
        return new Region(0, 0, config.getShadowOffsetX(), config.getShadowOffsetY());
    }

    public static Region getWidgetRect(TextConfig config) {
        // The second value is the stored container height minus top, e.g. 1920 - 860 = 1060, which
        // is the distance from the container's bottom edge to the widget's top edge.
        return new Region(config.getLetterSpacing(), config.getShadowOffsetY() - config.getLineHeight(), config.getTextSize(), config.getOutlineWidth());
    }

    /**
     * Both branches end in bindTextWidget, so the edit panel opens whether the widget is new or
     * reused. A reused widget is made visible first, since findWidget or updateWidgetVisibility
     * may have set it to GONE.
     */
    public static void showOrCreateText(VideoEditActivity context, TextConfig config) {
        VideoTextWidget findTextWidget = findWidget(context, config, false);
        if (findTextWidget == null) {
            addTextWidget(context, config);
        } else {
            findTextWidget.setVisibility(View.VISIBLE);
            bindTextWidget(context, findTextWidget, config);
        }
    }

        /**
         * Scans playerLayout for the child whose tag is this exact config object, compared with
         * ==, so an equal copy does not match; a later match overwrites an earlier one. A match is
         * cast to VideoTextWidget. With hideOthers set, every other text widget is set to GONE and
         * other child types are left alone.
         */
        public static VideoTextWidget findWidget(VideoEditActivity context, TextConfig config, boolean hideOthers) {
        VideoTextWidget result = null;
        int childCount = context.binding.playerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = context.binding.playerLayout.getChildAt(i);
            if (childAt.getTag() == config) {
                result = (VideoTextWidget) childAt;
            } else if (childAt instanceof VideoTextWidget && hideOthers) {
                childAt.setVisibility(View.GONE);
            }
        }
        return result;
    }

    public static void removeWidget(VideoEditActivity context, TextConfig config) {
        VideoTextWidget findTextWidget = findWidget(context, config, false);
        if (findTextWidget == null) {
            return;
        }
        context.binding.playerLayout.removeView(findTextWidget);
    }

        /**
         * Marks the widget for this config as selected and every other text or sticker widget as
         * unselected. If the widget is found and the layout holds more than two children, it is
         * removed and added back, making it the last child so it is drawn above the others, and it
         * then takes focus.
         */
        public static void selectWidget(VideoEditActivity context, TextConfig config) {
        VideoTextWidget result = null;
        int childCount = context.binding.playerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = context.binding.playerLayout.getChildAt(i);
            if (childAt.getTag() == config) {
                result = (VideoTextWidget) childAt;
                result.setSelect(true);
            } else if (childAt instanceof VideoTextWidget) {
                ((VideoTextWidget) childAt).setSelect(false);
            } else if (childAt instanceof VideoStickerWidget) {
                ((VideoStickerWidget) childAt).setSelect(false);
            }
        }

        if (result != null && childCount > 2) {
            context.binding.playerLayout.removeView(result);
            context.binding.playerLayout.addView(result);
            result.requestFocus();
        }
    }


    /**
     * 更新按钮状态：根据播放头是否在文本时间范围内决定是否启用按钮及图标反馈
     */
    public static void updateAddButtonState(Integer headPosition, TextConfig config, PopupVideoTextEditBinding binding, VideoEditActivity context) {
        // The range runs from wrapWidth to wrapWidth + backgroundColor - italic, and all three are
        // unboxed, so they must be non-null. Bounds are exclusive here: with start 2000 and end
        // 5000, 2500 enables the action but 2000 and 5000 do not, while updateWidgetVisibility
        // shows the widget at both ends.
        int startPosition = config.getWrapWidth();
        int endPosition = config.getWrapWidth().intValue() + config.getBackgroundColor().intValue() - config.getItalic().intValue();

        if (headPosition > startPosition && headPosition < endPosition) {
            binding.labelText.setEnabled(true);
            binding.labelText.setCompoundDrawablesWithIntrinsicBounds(0, 2131230952, 0, 0);
            binding.labelText.setTextColor(context.getResources().getColor(2131100142));
        } else {
            binding.labelText.setEnabled(false);
            binding.labelText.setCompoundDrawablesWithIntrinsicBounds(0, 2131230951, 0, 0);
            binding.labelText.setTextColor(context.getResources().getColor(2131099829));
        }
    }

    /**
     * 更新文本挂件可见性：根据播放头位置控制每个文本挂件的显示/隐藏
     */
        public static void updateWidgetVisibility(VideoEditActivity context, ViewGroup playerLayout, Integer headPosition) {
        // Uses the same range as updateAddButtonState but with inclusive bounds. Children that are
        // not text widgets, and text widgets without a TextConfig tag, keep their visibility.
        int childCount = playerLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = playerLayout.getChildAt(i);
            if (childAt instanceof VideoTextWidget) {
                VideoTextWidget textWidget = (VideoTextWidget) childAt;
                Object tag = textWidget.getTag();
                if (!(tag instanceof TextConfig)) {
                    continue;
                }
                TextConfig textConfig = (TextConfig) tag;
                int startTime = textConfig.getWrapWidth();
                int endTime = textConfig.getBackgroundColor().intValue() + startTime - textConfig.getItalic().intValue();
                if (headPosition >= startTime && headPosition <= endTime) {
                    textWidget.setVisibility(View.VISIBLE);
                } else {
                    textWidget.setVisibility(View.GONE);
                }
            }
        }
    }




}
