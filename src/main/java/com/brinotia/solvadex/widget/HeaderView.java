/*
 * Builds a title bar from an inflated layout that has left, title, right and extra slots, and
 * exposes setters that put custom views, icons, text and backgrounds into it. The constructor
 * inflates the layout into this view and keeps its child views in public fields, so every setter
 * depends on that inflation having found each id. Taps on the back, close and action controls pass
 * through ClickGuard.isFastClick and then go to whichever listener field is set when the tap
 * happens, so listeners may be assigned before or after construction. Custom views all go through
 * addToGroupSized, which detaches the view from any old parent and replaces whatever the target
 * slot held.
 */
package com.brinotia.solvadex.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinotia.solvadex.R;

import app.util.ClickGuard;

public class HeaderView extends FrameLayout {

    public RelativeLayout headerContainer;
    public RelativeLayout headerLeftContainer;
    public RelativeLayout headerTitleContainer;
    public RelativeLayout headerRightContainer;
    public RelativeLayout customExtraContainer;
    public ImageView actionIcon;
    public ImageView backIcon;
    public ImageView closeIcon;
    public TextView titleView;
    public View dividerLine;

    /**
     * These fields are read on each tap rather than captured during setup, so a null listener just
     * makes the tap do nothing.
     */
    public View.OnClickListener backListener;
    public View.OnClickListener closeListener;
    public View.OnClickListener actionListener;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * The view's own RelativeLayout params are reused so that rules already set on it are kept.
     * Any other params type, or none at all, is replaced by a fresh wrap_content pair, because
     * rules can only be added to RelativeLayout.LayoutParams.
     */
    public final RelativeLayout.LayoutParams ensureLayoutParams(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null || !(params instanceof RelativeLayout.LayoutParams)) {
            return new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            );
        }
        return (RelativeLayout.LayoutParams) params;
    }

    public final void initViews(Context context) {
        // Passing this as the root attaches the inflated layout to this FrameLayout and returns
        // this, so every lookup below searches this view's own tree.
        View rootView = View.inflate(context, R.layout.layout_header_view, this);
        headerContainer = rootView.findViewById(R.id.layout_header_container);
        headerLeftContainer = rootView.findViewById(R.id.layout_left_container);
        headerTitleContainer = rootView.findViewById(R.id.layout_title_container);
        headerRightContainer = rootView.findViewById(R.id.layout_action_container);
        customExtraContainer = rootView.findViewById(R.id.layout_custom_view_container);
        backIcon = rootView.findViewById(R.id.btn_header_back);
        closeIcon = rootView.findViewById(R.id.btn_header_close);

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap counts only when ClickGuard does not report it as too close to the
                // previous one and a listener has been set.
                if (!ClickGuard.isFastClick() && backListener != null) {
                    backListener.onClick(v);
                }
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isFastClick() && closeListener != null) {
                    closeListener.onClick(v);
                }
            }
        });

        // The action icon shares actionListener with the text that addActionText places in the
        // right slot.
        actionIcon = rootView.findViewById(R.id.btn_header_action);
        actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isFastClick() && actionListener != null) {
                    actionListener.onClick(v);
                }
            }
        });

        titleView = rootView.findViewById(R.id.header_title);
    }

    public final void addToGroupByRule(View v, ViewGroup container, int rule) {
        addToGroupSized(v, container, rule, ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * A null view or a null group makes this a silent no-op. The view is first removed from its
     * current parent, because a view can have only one parent and addView would fail otherwise.
     * The group is then emptied, so each slot holds one custom view at a time. Width and height
     * overwrite any size the params had, and the rule is added on top of any rules the params
     * already carry.
     */
    public final void addToGroupSized(View v, ViewGroup group, int rule, int width, int height) {
        if (v == null) {
            return;
        }
        if (group == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) v.getParent();
        if (parent != null) {
            parent.removeView(v);
        }
        group.removeAllViews();
        RelativeLayout.LayoutParams params = ensureLayoutParams(v);
        params.height = height;
        params.width = width;
        params.addRule(rule);
        group.addView(v, params);
    }

    public ImageView getActionView() {
        return actionIcon;
    }

    public RelativeLayout getHeaderContainer() {
        return headerContainer;
    }

    public RelativeLayout getHeaderLeftContainer() {
        return headerLeftContainer;
    }

    public RelativeLayout getHeaderRightContainer() {
        return headerRightContainer;
    }

    public RelativeLayout getHeaderTitleContainer() {
        return headerTitleContainer;
    }

    public void addActionText(String text, int color) {
        // The text view is inflated without a parent, so it gets its layout params only when
        // addToGroupSized adds it to the right slot.
        TextView actionText = (TextView) View.inflate(getContext(), R.layout.layout_header_view_action_text, null);
        actionText.setText(text);
        // A color of 0 keeps the text color from the layout; because 0 is also fully transparent
        // black, that color cannot be chosen here.
        if (color != 0) {
            actionText.setTextColor(color);
        }
        setActionCustomView(actionText);
        // Taps on the text go through the same fast-click guard and actionListener as the action
        // icon.
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isFastClick() && actionListener != null) {
                    actionListener.onClick(v);
                }
            }
        });
    }

    public void setActionCustomView(View view) {
        addToGroupByRule(view, headerRightContainer, RelativeLayout.CENTER_VERTICAL);
    }

    public void setActionCustomView(int resId) {
        // If inflation fails, for example because of a bad resource id, the exception is caught
        // and printed and the slot is left unchanged.
        try {
            View view = View.inflate(getContext(), resId, null);
            setActionCustomView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setActionIcon(int resId) {
        actionIcon.setImageResource(resId);
    }

    public void setActionIcon(Drawable drawable) {
        actionIcon.setImageDrawable(drawable);
    }

    public void setActionListener(View.OnClickListener listener) {
        this.actionListener = listener;
    }

    public void setActionVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the icon's space, so the other slots do not shift.
        actionIcon.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setBackIcon(int resId) {
        backIcon.setImageResource(resId);
    }

    public void setBackIcon(Drawable drawable) {
        backIcon.setImageDrawable(drawable);
    }

    public void setBackListener(View.OnClickListener listener) {
        this.backListener = listener;
    }

    public void setBackVisible(boolean visible) {
        backIcon.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Takes a View visibility constant and applies it to the left, title and right slots only; the
     * outer container and the extra slot keep their state.
     */
    public void setBaseHeaderVisible(int visibility) {
        headerLeftContainer.setVisibility(visibility);
        headerTitleContainer.setVisibility(visibility);
        headerRightContainer.setVisibility(visibility);
    }

    public void setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    /**
     * Unlike setBackVisible, this takes a raw visibility constant, so callers can pass GONE as
     * well as INVISIBLE.
     */
    public void setClosePageVisible(int visibility) {
        closeIcon.setVisibility(visibility);
    }

    public void setCustomExtraView(View view) {
        // The extra view fills the slot's width, wraps its height and is aligned to the parent's
        // left edge.
        addToGroupSized(view, customExtraContainer, RelativeLayout.ALIGN_PARENT_LEFT,
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setCustomExtraView(int resId) {
        try {
            View view = View.inflate(getContext(), resId, null);
            setCustomExtraView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCustomLeftView(View view) {
        addToGroupByRule(view, headerLeftContainer, RelativeLayout.CENTER_VERTICAL);
    }

    public void setCustomLeftView(int resId) {
        try {
            View view = View.inflate(getContext(), resId, null);
            setCustomLeftView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCustomTitleContent(View view) {
        // Title content is centered both horizontally and vertically in the title slot.
        addToGroupByRule(view, headerTitleContainer, RelativeLayout.CENTER_IN_PARENT);
    }

    public void setCustomTitleContent(int resId) {
        try {
            View view = View.inflate(getContext(), resId, null);
            setCustomTitleContent(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHeaderBackground(int color) {
        headerContainer.setBackgroundColor(color);
    }

    public void setHeaderBackgroundResId(int resId) {
        headerContainer.setBackgroundResource(resId);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setHeaderBackground(Drawable drawable) {
        // setBackground exists only from API 16; older versions fall back to the deprecated
        // setBackgroundDrawable, and the annotation lets the newer call pass lint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            headerContainer.setBackground(drawable);
        } else {
            headerContainer.setBackgroundDrawable(drawable);
        }
    }

    public void setRightActionText(String text) {
        // Passing 0 keeps the default text color from the action text layout.
        addActionText(text, 0);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setTitleTextSize(float size) {
        titleView.setTextSize(size);
    }

    public void setVisibleLine(boolean visible) {
        // layout_header_view has no divider line, so there is none to toggle unless one is set from
        // outside.
        if (dividerLine != null) {
            // GONE rather than INVISIBLE, so a hidden line gives up its space.
            dividerLine.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setHeaderBackground(Bitmap bitmap) {
        // Wrapping the bitmap with this view's resources sets its density to match the display
        // before the Drawable overload applies it.
        setHeaderBackground(new BitmapDrawable(getResources(), bitmap));
    }

}
