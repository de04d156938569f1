// Stand-in for com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper (a library no registry
// serves): a small replacement written from its callers. build() puts the content's rows into the
// layout (hidden) and makes the button toggle them; toggleContent() shows them just above the button
// or hides them.
package com.wangjie.rapidfloatingactionbutton;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;

public class RapidFloatingActionHelper {
    private RapidFloatingActionLayout rfaLayout;
    private RapidFloatingActionButton rfaButton;
    private RapidFloatingActionContentLabelList rfaContent;

    public RapidFloatingActionHelper(Context context, RapidFloatingActionLayout rfaLayout,
                                     RapidFloatingActionButton rfaButton, RapidFloatingActionContentLabelList rfaContent) {
        this.rfaLayout = rfaLayout;
        this.rfaButton = rfaButton;
        this.rfaContent = rfaContent;
    }

    public RapidFloatingActionHelper build() {
        rfaContent.buildRows();
        // A second build with the same content moves it, rows renewed, instead of adding it twice.
        if (rfaContent.getParent() != null)
            ((ViewGroup) rfaContent.getParent()).removeView(rfaContent);
        rfaContent.setVisibility(View.GONE);
        rfaLayout.addView(rfaContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        rfaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleContent();
            }
        });
        return this;
    }

    public void toggleContent() {
        if (rfaContent.getVisibility() == View.VISIBLE) {
            rfaContent.setVisibility(View.GONE);
            return;
        }
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rfaContent.getLayoutParams();
        params.bottomMargin = rfaLayout.getHeight() - rfaButton.getTop();
        params.rightMargin = rfaLayout.getWidth() - rfaButton.getRight();
        rfaContent.setLayoutParams(params);
        rfaContent.setVisibility(View.VISIBLE);
    }
}
