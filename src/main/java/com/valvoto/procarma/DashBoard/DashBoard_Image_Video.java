/*
 * Decides whether the dashboard header shows a web page or a still image, using the appsetting
 * object of a server response held since construction. A DashboardLink that is neither JSON null
 * nor empty wins: the image is hidden, the link is wrapped in a full-size iframe page and loaded
 * into the WebView with JavaScript on. Otherwise the WebView is hidden and DashboardImage is
 * loaded into the ImageView with Glide. A JSON error is printed, and the views keep whatever
 * visibility was set before it was thrown.
 */
package com.valvoto.procarma.DashBoard;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import org.json.JSONObject;

class DashBoard_Image_Video {

    JSONObject jsonObject;
    Activity activity;

    public DashBoard_Image_Video(FragmentActivity activity, JSONObject jsonObject) {
        this.activity = activity;
        this.jsonObject = jsonObject;
    }

    /**
     * Exactly one of the two views ends up visible. For example, a DashboardLink of "" takes the
     * image branch just as JSON null does.
     */
    public void isImage_Video(ImageView imgDashboard, final WebView wb_imgVideoDashBoard) {

        try {
            // isNull is true both for an absent key and for an explicit JSON null, so both fall
            // through to the image branch.
            if (!jsonObject.getJSONObject("appsetting").isNull("DashboardLink") && !jsonObject.getJSONObject("appsetting").getString("DashboardLink").equals("")) {


                imgDashboard.setVisibility(View.GONE);
                wb_imgVideoDashBoard.setVisibility(View.VISIBLE);

                // htmlEncode turns quotes and angle brackets into entities, so the link stays
                // inside the src attribute value.
                String str_html = "<html><body><br><iframe width=100% height=100% src=\"" +
                        TextUtils.htmlEncode(jsonObject.getJSONObject("appsetting").getString("DashboardLink")) +
                        "\" frameborder=\"0\" allowfullscreen></iframe></body></html>";


                wb_imgVideoDashBoard.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Log.d("json", "onPageFinished: " + url);
                        // Visibility was already set before loading, so this call repeats it once
                        // the page has rendered.
                        wb_imgVideoDashBoard.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning false lets the WebView follow links itself instead of handing
                        // them to another app.
                        return false;
                    }
                });
                WebSettings webSettings = wb_imgVideoDashBoard.getSettings();
                webSettings.setJavaScriptEnabled(true);
                // Wide viewport together with overview mode scales the page to the view's width,
                // so the 100% iframe fills it.
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                // The null base URL means the page has no origin of its own, so the iframe's src
                // must be an absolute URL.
                wb_imgVideoDashBoard.loadDataWithBaseURL(null, str_html, "text/html", "utf-8", null);

            } else {


                imgDashboard.setVisibility(View.VISIBLE);
                wb_imgVideoDashBoard.setVisibility(View.GONE);
                Glide.with(activity).load(jsonObject.getJSONObject("appsetting").getString("DashboardImage")).into(imgDashboard);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
