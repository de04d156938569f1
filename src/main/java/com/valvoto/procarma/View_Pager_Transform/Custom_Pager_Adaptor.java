/*
 * PagerAdapter for the landing slides. Each position gets a freshly inflated view built from one
 * map of strings keyed by Landing_Activity's constants: Picasso loads the slide and logo images,
 * and the title and description are set as text. The inflated view itself is the page key, which
 * is why isViewFromObject compares by identity and destroyItem removes the object as a view. Pages
 * are never reused, so the pager calls instantiateItem again for any page it brings back.
 */
package com.valvoto.procarma.View_Pager_Transform;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.valvoto.procarma.R;

import java.util.ArrayList;
import java.util.HashMap;

import static com.valvoto.procarma.Login_Stuffs.Landing_Activity.LANDING_DESCRIPTION;
import static com.valvoto.procarma.Login_Stuffs.Landing_Activity.LANDING_IMAGE;
import static com.valvoto.procarma.Login_Stuffs.Landing_Activity.LANDING_LOGO;
import static com.valvoto.procarma.Login_Stuffs.Landing_Activity.LANDING_LOGO_ENABLE_DISABLE;
import static com.valvoto.procarma.Login_Stuffs.Landing_Activity.LANDING_TITLE;

public class Custom_Pager_Adaptor extends PagerAdapter {
    private Context context;
    /**
     * Read on every instantiateItem; after changing it, notifyDataSetChanged must be called so
     * that getCount matches.
     */
    private ArrayList<HashMap<String, String>> listOfImages;

    public Custom_Pager_Adaptor(Context context, ArrayList<HashMap<String, String>> listOfImages) {
        this.context = context;
        this.listOfImages = listOfImages;
    }

    @Override
    public int getCount() {
        // An empty list gives a pager with no pages.
        return listOfImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.landing_pager_item, container, false);
        // Missing keys read as null: the text views then show nothing, and any branding flag other
        // than "1", null included, hides the branding image with GONE so it takes no space.
        HashMap<String, String> map = listOfImages.get(position);
        ImageView imgSlider = view.findViewById(R.id.imgPager_Slider);
        ImageView imgLogo = view.findViewById(R.id.imgPager_Logo);
        //Picasso refuses an empty path, so an empty URL leaves the image out
        if (!TextUtils.isEmpty(map.get(LANDING_IMAGE)))
            Picasso.with(context).load(map.get(LANDING_IMAGE)).into(imgSlider);
        if (!TextUtils.isEmpty(map.get(LANDING_LOGO)))
            Picasso.with(context).load(map.get(LANDING_LOGO)).into(imgLogo);
        ((TextView) view.findViewById(R.id.tvPager_Title)).setText(map.get(LANDING_TITLE));
        ((TextView) view.findViewById(R.id.tvPager_Description)).setText(map.get(LANDING_DESCRIPTION));
        //Branding shows only on the app page and only when the dealer enables it
        view.findViewById(R.id.imgPager_Branding).setVisibility("1".equals(map.get(LANDING_LOGO_ENABLE_DISABLE)) ? View.VISIBLE : View.GONE);
        // The page must be added to the container here, because the pager does not add it itself.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast holds because instantiateItem returned the view itself as the key.
        container.removeView((View) object);
    }
}
