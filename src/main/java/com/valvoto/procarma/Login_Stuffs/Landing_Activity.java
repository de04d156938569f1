/*
 * Shows the first screen and decides where the user goes next. When a saved login exists, it hands
 * off at once to the admin or customer drawer. Otherwise it asks the web service for slider and
 * app-setting data, passing itself as the Json_Callback. update_Response then keeps the result in
 * mJsonObject, saves the colors to SharedPreferences and fills the pager. The login button stays
 * disabled until a response arrives. After that, success decides whether a click moves on through
 * intentDrawer or sends the request again.
 */
package com.valvoto.procarma.Login_Stuffs;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.valvoto.procarma.Activity_Transhion_Enter_Exit.Activity_Transition;
import com.valvoto.procarma.DrawerStuff.Drawer_Admin;
import com.valvoto.procarma.Navigation_Drawer.Drawer;
import com.valvoto.procarma.Network_Volley.IsAdmin;
import com.valvoto.procarma.Network_Volley.Json_Callback;
import com.valvoto.procarma.Network_Volley.Json_Response;
import com.valvoto.procarma.R;
import com.valvoto.procarma.View_Pager_Transform.Custom_Pager_Adaptor;
import com.valvoto.procarma.View_Pager_Transform.Pager_Transform;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.MY_PREFS;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.PASS_KEY;
import static com.valvoto.procarma.Login_Stuffs.Login_Contstant.USER_KEY;

public class Landing_Activity extends AppCompatActivity implements View.OnClickListener,Json_Callback{
    /**
     * Extra key under which intentDrawer passes the last response to the next activity as a
     * string; the literal "null" is sent when no response has arrived.
     */
    public static final String strJson="loginJson";
    /**
     * Keys of each page map in the list given to Custom_Pager_Adaptor; the slider loop in
     * update_Response writes the same literal strings.
     */
    public static final String LANDING_IMAGE="SliderImage";
    public static final String LANDING_LOGO="LoginLogo";
    public static final String LANDING_LOGO_ENABLE_DISABLE="ShowBranding";
    public static final String LANDING_TITLE="SliderTitle";
    public static final String LANDING_DESCRIPTION="SliderDescription";
    /**
     * SharedPreferences keys under which update_Response stores the appsetting colors and guest
     * flag.
     */
    public static final String BACKGROUND_COLOR = "background_color";
    public static final String LOGIN_BUTTON_COLOR = "login_color";
    public static final String GUEST_BUTTON_COLOR = "guest_color";
    public static final String GUEST_ENABLE_DISBALE="guest_ShowHide";
    private LinearLayout layoutParent;
    /**
     * Last web-service response; stays null until update_Response runs, and is set back to null if
     * the callback delivers null.
     */
    private JSONObject mJsonObject=null;
    private Button loginBtn;
    /**
     * Assigned only inside the API 21-and-newer branch of onCreate; update_Response and
     * intentDrawer both read it.
     */
    SharedPreferences sharedPreferences;
    private ViewPager viewPager;
    HashMap<String,String> map;
    private ImageView imgLogo,imgLoader;
    private CirclePageIndicator titleIndicator;
    private ProgressBar progressBar;
    /**
     * Replaced by a fresh player when a page is selected while a sound is still playing; released
     * in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * -1 until update_Response reads the "success" field; onClick moves on only when it equals 1.
     */
    private int success=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content transitions must be requested before setContentView, so this block runs first;
        // the preferences setup and the saved-login check sit inside it as well.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            new Activity_Transition(Landing_Activity.this).transition_Acivity();
            sharedPreferences = getSharedPreferences(MY_PREFS,MODE_PRIVATE);
            //push Notification
            pushNotification();
            // Both keys present means a stored session, since LoginSession_Customer writes both;
            // the layout is never inflated and the activity hands off immediately.
            if (sharedPreferences.contains(USER_KEY) && sharedPreferences.contains(PASS_KEY)) {
                intentDrawer();
                return;
            }
        }
        setContentView(R.layout.activity_landing_);
        initWidgets();
        getHashmap_Values();
        loginBtn.setText("LOGIN");
        // Kept disabled until update_Response runs, so a click cannot act on a response that has
        // not arrived.
        loginBtn.setEnabled(false);
        // The activity serves as both the Context and the Json_Callback that receives the result
        // in update_Response.
        new Json_Response(Landing_Activity.this,imgLogo,getHashmap_Values()).call_Webservices(Landing_Activity.this);
        viewPager.setPageTransformer(true, new Pager_Transform());
    }

    //Push Notification
    private void pushNotification() {
        // Hands the launch intent's extras, which are null when the intent carries none, to
        // Push_Notification.
        new Push_Notification(this).pushNotification(getIntent().getExtras());
    }
    //intent Action
    private void intentDrawer(){
        Intent intent=null;
        try {
            if (sharedPreferences.contains(USER_KEY)) {
                if (sharedPreferences.contains(PASS_KEY)) {
                    // IsAdmin picks between the admin drawer and the customer drawer.
                    if (new IsAdmin(Landing_Activity.this).isAdmin_or_Customer())
                        intent = new Intent(Landing_Activity.this, Drawer_Admin.class);
                    else
                        intent = new Intent(Landing_Activity.this, Drawer.class);
                    Log.d("json", "intentDrawer: Drawer");
                }
                Log.d("json", "intentDrawer: USER_KEY");
            } else {
                // No saved user, so the next screen is Login_New.
                intent = new Intent(Landing_Activity.this, Login_New.class);
                Log.d("json", "intentDrawer: Login_New");
            }
            // On the saved-login path from onCreate no request has run yet, so mJsonObject is null
            // and the extra is the string "null".
            intent.putExtra(strJson, mJsonObject == null ? "null" : mJsonObject.toString());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivity(intent,
                        ActivityOptions.makeSceneTransitionAnimation(Landing_Activity.this).toBundle());
                Log.d("json", "intentDrawer: LOLLIPOP");
            }
            else{
                startActivity(intent);
            }
            // Finishes only when a user is saved, so after opening Login_New the landing screen
            // stays on the back stack.
            if (sharedPreferences.contains(USER_KEY))
                finish();
        }catch(Exception e){
            Log.d("json", "intentDrawer: "+e.getMessage());
        }
    }

    /**
     * Builds fresh request parameters on every call and also replaces the map field.
     */
    private HashMap<String,String> getHashmap_Values() {
        map=new HashMap<>();
        map.put("function","appslider");
        map.put("os","android");
        return map;
    }
    private void initWidgets(){
        imgLogo=findViewById(R.id.imgLandingfst);
        imgLoader=findViewById(R.id.imgLoader);
        viewPager=findViewById(R.id.vp_Landing);
        titleIndicator=findViewById(R.id.titles);
        loginBtn=findViewById(R.id.btnLanding_Login);
        layoutParent=findViewById(R.id.layout_Landing_Parent);
        loginBtn.setOnClickListener(this);
        // Tints the button background while pressed and clears the tint on release; returning
        // false lets the click listener still fire.
        loginBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        v.getBackground().setColorFilter(0xe0d7ccc8,PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        v.getBackground().clearColorFilter();
                        v.invalidate();
                        break;
                    }
                }
                return false;
            }
        });
        mediaPlayer= MediaPlayer.create(this,R.raw.woosh_19);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.d("json pos",""+position+"pos");
                // A stopped MediaPlayer cannot start again without being prepared, so a player
                // still sounding is stopped, released and replaced by a newly created, prepared
                // one before start.
                if(mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = MediaPlayer.create(Landing_Activity.this, R.raw.woosh_19);
                }
                    mediaPlayer.start();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Glide animates the loader in imgLoader until update_Response hides it.
        Glide.with(this).load(R.raw.loader_gif).into(imgLoader);
    }

    @Override
    public void onBackPressed() {
       try {
           // Back steps one page left until the first page, where normal back handling runs; any
           // exception falls back to the default behaviour.
           if (viewPager.getCurrentItem() == 0)
               super.onBackPressed();
           else {
               viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
           }
       }catch(Exception e){
           super.onBackPressed();
           Log.d("json", "onBackPressed: "+e.getMessage());
       }
    }
    @Override
    public void onClick(View v) {
       if(v.getId()==R.id.btnLanding_Login){
           // The sound plays on every click; on success it plays a second time before moving on.
           new Music_Clicked(Landing_Activity.this).playSound(R.raw.login_and_main);
           if(success==1) {
               new Music_Clicked(Landing_Activity.this).playSound(R.raw.login_and_main);
               intentDrawer();
           }else{
               // Without a successful response, the request is sent again and the button stays
               // disabled until the next callback.
               loginBtn.setEnabled(false);
               new Json_Response(Landing_Activity.this,imgLogo,getHashmap_Values()).call_Webservices(Landing_Activity.this);
           }
       }

    }


    @Override
    public void update_Response(JSONObject jsonObject) {
        // Re-enabled even for a null response, so the user can try again.
        loginBtn.setEnabled(true);
        Log.d("json interface landing",String.valueOf(jsonObject));
        mJsonObject=jsonObject;
        if(jsonObject!=null){
            imgLogo.setVisibility(View.GONE);
            imgLoader.setVisibility(View.GONE);
            // The list starts with one page built from appsetting, followed by one page per slider
            // entry; with 3 sliders the pager gets 4 pages.
            ArrayList<HashMap<String,String>> listOfImages=new ArrayList<>();
            try{
                success=jsonObject.getInt("success");
                //App Setting data Loading
                 JSONObject appsetting=jsonObject.getJSONObject("appsetting");
                 // Color.parseColor throws on a malformed string. The catch below handles any
                 // Exception, so the remaining fields are skipped and the pager gets only the
                 // pages added so far.
                 layoutParent.setBackgroundColor(Color.parseColor(appsetting.getString("AppBackgrounColor")));
                SharedPreferences.Editor editor=sharedPreferences.edit();
                editor.putString(BACKGROUND_COLOR,appsetting.getString("AppBackgrounColor"));
                editor.putString(LOGIN_BUTTON_COLOR,appsetting.getString("LoginButtonColor"));
                editor.putString(GUEST_BUTTON_COLOR,appsetting.getString("GuestLoginButtonColor"));
                editor.putString(GUEST_ENABLE_DISBALE,appsetting.getString("GuestEnable"));
                editor.putString("btnBeforeClick",appsetting.getString("AppButtonColor"));
                editor.putString("btnafterclick",appsetting.getString("AppTextColor"));
                // commit writes synchronously and returns only after the values are stored.
                editor.commit();
                loginBtn.setBackgroundColor(Color.parseColor(appsetting.getString("LoginButtonColor")));
                HashMap<String,String> map=new HashMap<>();
                map.put(LANDING_IMAGE,appsetting.getString("AppLogo2"));
                map.put(LANDING_LOGO,appsetting.getString("AppLogo"));
                // The first page has an empty title and description and is the only page that
                // carries the branding flag.
                map.put(LANDING_TITLE,"");
                map.put(LANDING_DESCRIPTION,"");
                map.put(LANDING_LOGO_ENABLE_DISABLE,appsetting.getString("ShowProcarmaBranding"));
                listOfImages.add(map);
                JSONArray sliders=jsonObject.getJSONArray("sliders");
                for(int i=0;i<sliders.length();++i){
                    JSONObject slider=sliders.getJSONObject(i);
                    HashMap<String,String> sliderMap=new HashMap<>();
                    sliderMap.put("SliderImage",slider.getString("SliderImage"));
                    sliderMap.put("LoginLogo",slider.getString("LoginLogo"));
                    sliderMap.put("SliderTitle",slider.getString("SliderTitle"));
                    sliderMap.put("SliderDescription",slider.getString("SliderDescription"));
                    listOfImages.add(sliderMap);
                }
            }catch(Exception e){
                Log.d("json landing error",e.getMessage());
            }
           // Runs even when parsing stopped part way; if "success" or "appsetting" was missing,
           // the list is empty.
           viewPager.setAdapter(new Custom_Pager_Adaptor(this,listOfImages));
           titleIndicator.setViewPager(viewPager);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when MediaPlayer.create failed or when initWidgets never ran, as on the saved-login
        // path.
        if (mediaPlayer != null)
            mediaPlayer.release();
    }
}
