// Stand-in for com.wangjie.rapidfloatingactionbutton.contentimpl.labellist
// .RapidFloatingActionContentLabelList (a library no registry serves): a small replacement written
// from its callers. A vertical list of rows, each a label and a round icon; tapping the label or the
// icon calls the listener with the row's position and item.
package com.wangjie.rapidfloatingactionbutton.contentimpl.labellist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class RapidFloatingActionContentLabelList extends LinearLayout {
    public interface OnRapidFloatingActionContentLabelListListener {
        void onRFACItemLabelClick(int position, RFACLabelItem item);

        void onRFACItemIconClick(int position, RFACLabelItem item);
    }

    private OnRapidFloatingActionContentLabelListListener listener;
    private List<RFACLabelItem> items;
    private int iconShadowRadius, iconShadowColor, iconShadowDy;

    public RapidFloatingActionContentLabelList(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.END);
    }

    public void setOnRapidFloatingActionContentLabelListListener(OnRapidFloatingActionContentLabelListListener listener) {
        this.listener = listener;
    }

    public RapidFloatingActionContentLabelList setItems(List<RFACLabelItem> items) {
        this.items = items;
        return this;
    }

    public RapidFloatingActionContentLabelList setIconShadowRadius(int iconShadowRadius) {
        this.iconShadowRadius = iconShadowRadius;
        return this;
    }

    public RapidFloatingActionContentLabelList setIconShadowColor(int iconShadowColor) {
        this.iconShadowColor = iconShadowColor;
        return this;
    }

    public RapidFloatingActionContentLabelList setIconShadowDy(int iconShadowDy) {
        this.iconShadowDy = iconShadowDy;
        return this;
    }

    /** Makes one row per item; RapidFloatingActionHelper.build() calls it. */
    public void buildRows() {
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            final RFACLabelItem item = items.get(i);
            TextView label = new TextView(getContext());
            label.setText(item.label);
            label.setTextColor(item.labelColor);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.labelSizeSp);
            label.setBackground(item.labelBackgroundDrawable);
            label.setPadding(pad, pad / 2, pad, pad / 2);
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRFACItemLabelClick(position, item);
                }
            });
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                    new int[]{item.iconPressedColor, item.iconNormalColor}));
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.resId);
            icon.setBackground(circle);
            icon.setPadding(pad, pad, pad, pad);
            icon.setElevation(iconShadowRadius * density);
            icon.setTranslationZ(iconShadowDy * density);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                icon.setOutlineSpotShadowColor(iconShadowColor);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onRFACItemIconClick(position, item);
                }
            });
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            labelParams.rightMargin = pad;
            row.addView(label, labelParams);
            row.addView(icon, new LayoutParams((int) (44 * density), (int) (44 * density)));
            addView(row);
        }
    }
}
