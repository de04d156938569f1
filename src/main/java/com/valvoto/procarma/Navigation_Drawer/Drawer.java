/*
 * Hosts the app's main screen, where a navigation drawer, a toolbar icon, a floating action menu
 * and an XP panel all swap fragments into one frame. Each entry point sets navItem_Index, which
 * also selects the checked drawer menu position. load_Fragment and getFragment then turn that
 * index into a fragment, gated by preferences in "my_prefs" such as the stored role id, VCS flag,
 * guest flag and service-cancel status. The commit is posted to a Handler with a back-stack entry.
 * The static Drawer_RecycleAdaptor.pos and the adaptor built by set_Recyler_View pick the
 * highlighted side-list row, so both must change together. onBackPressed unwinds that stack and
 * reloads the dashboard at the last entry.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.valvoto.procarma.Activity_Transhion_Enter_Exit.Activity_Transition;
import com.valvoto.procarma.Alert_Dialogue.AlertDialogue;
import com.valvoto.procarma.Chats_View.Chats_Content;
import com.valvoto.procarma.Community_Share.CommunityShare;
import com.valvoto.procarma.DashBoard.DashBoard_New;
import com.valvoto.procarma.DashBoard.DashBoard_Prefs;
import com.valvoto.procarma.DashBoard.IS_Guest;
import com.valvoto.procarma.DashBoard.IS_VCS;
import com.valvoto.procarma.DashBoard.Tango_GiftCard;
import com.valvoto.procarma.DrawerStuff.Call_Webservices;
import com.valvoto.procarma.DrawerStuff.Notification_Activity;
import com.valvoto.procarma.Login_Stuffs.Music_Clicked;
import com.valvoto.procarma.Login_Stuffs.Recycleview_Global;
import com.valvoto.procarma.Make_Model_Video.Play_Videos;
import com.valvoto.procarma.My_Vehicle_Info.My_Vehicle_Info;
import com.valvoto.procarma.Notification_Specials.Notifications_Specials;
import com.valvoto.procarma.Notification_Specials.Quick_Special;
import com.valvoto.procarma.Profile_VALVOTO.LegacyBucks;
import com.valvoto.procarma.Profile_VALVOTO.Profile.Profile_Dashboard;
import com.valvoto.procarma.R;
import com.valvoto.procarma.Referral_Sales_Chat.Referral_Chats_Content;
import com.valvoto.procarma.ResellContract.Plan_VALVOTO;
import com.valvoto.procarma.Schedule_Maintainance.Service_Garage;
import com.valvoto.procarma.ScratchCard.ScratchCard;
import com.valvoto.procarma.Service_Plan.Service_Plan;
import com.valvoto.procarma.Service_Plan.Service_Status;
import com.valvoto.procarma.ShoppingAndPayment.ShopingCard;
import com.valvoto.procarma.Value_My_Trade.ValueMy_Trade;
import com.valvoto.procarma.XP_Point.XP_Reward;
import com.valvoto.procarma.XP_Point.Xp_Points;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Drawer extends AppCompatActivity implements RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener, View.OnClickListener {

    /**
     * Set to the newest instance in onCreate so other classes can reach the running activity
     * statically.
     */
    public static Activity mActivity;

    Toolbar toolbar;
    private DrawerLayout drawerLayout_ValvoTo;

    public RecyclerView recyclerView;
    public Drawer_RecycleAdaptor drawer_recycleAdaptor;
    private ImageView imgDrawer;
    private LinearLayout layoutXp;
    private LinearLayout layout_Drawer;
    private TextView tvVersion;
    private OnSwipeTouchListener onSwipeTouchListener;
    private OnCustomSwipe_Touch onCustomSwipe_touch;
    private JSONObject jsonObject;
    private String strWebservice_Called;
    public String strBack;
    /**
     * Holds both the drawer menu position checked by setNavMenu_Item and the key getLoadedFragment
     * switches on. -2 means the dashboard chosen from the toolbar or back press, 18 is About, 19
     * is Logout, 20 is videos and 40 is handled only on the cancelled path. It starts at 0, so the
     * first load checks item 0.
     */
    public int navItem_Index;
    /**
     * Passed as the tag to replace in getFragment; nothing in this class assigns it.
     */
    public String CURRENT_TAG;
    public static String FRAGMENT_TRANSACTION = "n";
    public static NavigationView navigationView;
    private Handler handler;
    /**
     * Gets one entry appended per getFragment call; nothing here removes entries.
     */
    public List<Fragment> visibleFragments;
    private SharedPreferences sharedPreferences;
    public RapidFloatingActionButton rfaButton;
    public RapidFloatingActionLayout rfaLayout;
    public RapidFloatingActionHelper rfabHelper;
    public RapidFloatingActionContentLabelList rfaContent;
    public static boolean IsSecondary_DashBoard = true;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("json onActivityResult", "onActivityResult");
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A launch carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT closes this instance before it inflates
        // a layout or overwrites mActivity.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Replaces the process-wide default uncaught-exception handler, not just one for this
        // activity.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
       new Activity_Transition(this).transition_Acivity();
        setContentView(R.layout.drawer);

        // Every preference read and write in this class goes through this one "my_prefs" file.
        sharedPreferences = getSharedPreferences("my_prefs", MODE_PRIVATE);

        mActivity = this;

        visibleFragments = new ArrayList<>();

        IsSecondary_DashBoard = true;

        handler = new Handler();

        // Order matters here. toolbar_init calls setSupportActionBar, which init_NavigationView
        // needs for getSupportActionBar. UI_Widgets finds navigationView before
        // init_NavigationView attaches its listener.
        toolbar_init();

        UI_Widgets();

        init_NavigationView();

        load_Fragment();

        set_Recyler_View();
    }

    private void toolbar_init() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Runs for each MotionEvent of a touch, not only on release. Returning false leaves the
        // event for other handlers.
        findViewById(R.id.appMainIcon).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                new Music_Clicked(Drawer.this).playSound(R.raw.all_button_press);
                // With -2, setNavMenu_Item checks menu item 0 and getFragment keeps the
                // DashBoard_New that load_Fragment passes, instead of resolving one from the
                // index.
                navItem_Index = -2;
                load_Fragment();
                return false;
            }
        });
    }

    private void UI_Widgets() {

        // Reads "background_color" with a white default. Color.parseColor throws
        // IllegalArgumentException if the stored string cannot be parsed.
        findViewById(R.id.frameLay_Fragment).setBackgroundColor(Color.parseColor(sharedPreferences.getString("background_color","#ffffff")));

        drawerLayout_ValvoTo = findViewById(R.id.drawer);

        navigationView = findViewById(R.id.navigationView);
        recyclerView = findViewById(R.id.rv_Drawer);
        imgDrawer = findViewById(R.id.imgDrawer);
        layout_Drawer = findViewById(R.id.layout_Drawer);
        layoutXp = findViewById(R.id.layout_Drawer_XP);
        tvVersion = findViewById(R.id.tvDrawer_Version);
        tvVersion.setText(String.format("V %s", "1.7"));

        imgDrawer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                new Music_Clicked(Drawer.this).playSound(R.raw.all_button_press);
                // Each touch builds a fresh OnCustomSwipe_Touch to animate the side list and
                // drawer image in or out.
                new OnCustomSwipe_Touch(Drawer.this, recyclerView, imgDrawer).hide_Show_View_Animation();
                return false;
            }
        });

        // The layout listener and the onCustomSwipe_touch field are two separate instances.
        layout_Drawer.setOnTouchListener(new OnCustomSwipe_Touch(this, recyclerView, imgDrawer));
        onCustomSwipe_touch = new OnCustomSwipe_Touch(this, recyclerView, imgDrawer);

        rfaButton = findViewById(R.id.card_list_sample_rfab);
        rfaLayout = findViewById(R.id.card_list_sample_rfal);

        rfaContent = new RapidFloatingActionContentLabelList(this);
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this);

        // On first creation the rfabHelper passed in is still null. The returned helper is the one
        // the click callbacks call toggleContent on.
        rfabHelper = new FAB_Menu_Action_Items(this).getFAb_Items(rfaButton, rfaLayout, rfaContent, rfabHelper);
        layoutXp.setOnClickListener(this);
    }

    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {
        // Label clicks and icon clicks both route by the item's label text, then collapse the
        // menu.
        floatingButton_Click(item.getLabel().toString());
        rfabHelper.toggleContent();
    }

    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        floatingButton_Click(item.getLabel().toString());
        rfabHelper.toggleContent();
    }

    /**
     * Labels must equal the strings FAB_Menu_Action_Items gives its items, and any unmatched label
     * only plays the sound. For example, "Specials" calls navigatetoFragment(2,
     * Notifications_Specials, 2), so menu item 2 is checked and side-list row 2 is highlighted.
     */
    private void floatingButton_Click(String label) {

        Log.d("json clicked icon: ", label);

        new Music_Clicked(this).playSound(R.raw.all_button_press);

        switch (label) {
            case "Notifications":
                navigatetoFragment(1, new Notification_Activity(), 1);
                break;
            case "Specials":
                navigatetoFragment(2, new Notifications_Specials(), 2);
                break;
            case "Profile":
                navigatetoFragment(3, new Profile_Dashboard(), 3);
                break;
            case "My Services":
                navigatetoFragment(4, new Service_Plan(), 4);
                break;
            case "Logout":
                new Call_Webservices(Drawer.this).logout(layoutXp);
                break;
        }
    }

    /**
     * navIndex chooses the checked menu position and pos the highlighted side-list row.
     * getFragment with -1 loads the fragment as given, skipping the guest, VCS and cancel checks
     * used by drawer selections.
     */
    private void navigatetoFragment(int navIndex, Fragment fragment, int pos) {
        navItem_Index = navIndex;
        setNavMenu_Item();
        Drawer_RecycleAdaptor.pos = pos;
        drawer_recycleAdaptor.notifyDataSetChanged();
        // -1: load the given fragment as is
        getFragment(fragment, -1);
    }

    @Override
    public void onClick(View view) {

        // Only the XP panel is handled. A VCS-enabled XP flag only shows a toast. Otherwise a
        // cancelled service blocks the tap; if not, Xp_Points loads at menu position 8.
        int src = view.getId();
        if (src == R.id.layout_Drawer_XP) {

            if (new IS_VCS(Drawer.this).isVcsFunction_Enable(sharedPreferences.getString("VcsXpEnable", ""))) {
                Toast.makeText(Drawer.this, "true", Toast.LENGTH_SHORT).show();
            } else {

                if (new Service_Status(Drawer.this).isCancelled()) {
                    return;
                }
                navItem_Index = 8;
                setNavMenu_Item();
                getFragment(new Xp_Points(), -1);
            }
        }
    }

    public void set_Recyler_View() {
        // Other methods change Drawer_RecycleAdaptor.pos and then call notifyDataSetChanged on the
        // adaptor returned here.
        drawer_recycleAdaptor = new Recycleview_Global(Drawer.this).recycleView_Stuff();
    }

    private void init_NavigationView() {

        /*navigation icon click listner*/
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {
                Log.d("json nav title", menuItem.getTitle().toString());
                Log.d("json  default", String.valueOf(menuItem.getItemId()));

                // commit writes GuestBack synchronously, before the index is chosen.
                sharedPreferences.edit().putBoolean("GuestBack",false).commit();

                // Sets strBack to "back" for any item but the dashboard. onBackPressed finishes
                // only when strBack is "dash", which this listener never sets.
                if (menuItem.getItemId() != R.id.ur_dashboard) {
                    strBack = "back";
                }

                // With no stored role id, no mapping happens and navItem_Index keeps its previous
                // value. load_Fragment then loads nothing, though before_Load_Fragment still runs.
                if (sharedPreferences.getString("user_cizacl_role_id",null) != null) {
                    if (sharedPreferences.getString("isVcsUser", "").equals("1")) {

                        // IS_VCS returns the index at slot 0 and an allowed flag at slot 1. The
                        // index is stored even when the item is refused.
                        Object[] objects = new IS_VCS(Drawer.this).isVcs_Enable_Click(menuItem);
                        boolean is_Allowed = (boolean) objects[1];
                        navItem_Index = (int) objects[0];

                        if (!is_Allowed) {
                            Toast.makeText(getApplicationContext(), "You are not a regular valvoto user to use this feature.", Toast.LENGTH_LONG).show();
                            return false;
                        }

                    } else {

                        Log.d("json", "naviagtion else");
                        // These numbers serve both as menu positions for setNavMenu_Item and as
                        // keys in getLoadedFragment. The menu order must therefore match them.
                        switch (menuItem.getItemId()) {
                            case R.id.ur_dashboard:
                                navItem_Index = 0;
                                break;
                            case R.id.chat:
                                navItem_Index = 1;
                                break;
                            case R.id.specilas_notify:
                                navItem_Index = 2;
                                break;
                            case R.id.ur_profile:
                                navItem_Index = 3;
                                break;
                            case R.id.ur_services:
                                navItem_Index = 4;
                                break;
                            case R.id.maintenance_place:
                                navItem_Index = 5;
                                break;
                            case R.id.value_my_trade:
                                navItem_Index = 6;
                                break;
                            case R.id.community_share:
                                navItem_Index = 7;
                                break;

                            case R.id.ur_xp:
                                navItem_Index = 8;
                                break;
                            case R.id.xp_reward:
                                navItem_Index = 9;
                                break;
                            case R.id.resell:
                                navItem_Index = 10;
                                break;
                            case R.id.dealerships:
                                navItem_Index = 11;
                                break;
                            case R.id.tango_gitfcard:
                                navItem_Index = 12;
                                break;
                            case R.id.my_vehilceInfo:
                                navItem_Index = 13;
                                break;
                            case R.id.scheduled_maintnce:
                                navItem_Index = 14;
                                break;
                            case R.id.loyaltyCash:
                                navItem_Index = 15;
                                break;
                            case R.id.about_app:
                                navItem_Index = 18;
                                break;
                            case R.id.logoutitem:
                                navItem_Index = 19;
                                break;
                            default:
                                // Items whose id is not listed fall back on their title. Logout
                                // clears the back stack, logs out and returns without loading a
                                // fragment.
                                switch (menuItem.getTitle().toString()) {
                                    case "Logout":
                                        navItem_Index = 19;
                                        Log.d("json Logout default", menuItem.getTitle().toString());
                                        finish_Fragment();
                                        new Call_Webservices(Drawer.this).logout(layoutXp);
                                        return true;
                                    case "About":
                                        Log.d("json about ", menuItem.getTitle().toString());
                                        navItem_Index = 18;
                                        break;
                                    case "View Make/Model Videos":
                                        navItem_Index = 20;
                                        break;
                                    default:
                                        // When Open_External_URl handles the item, the selection
                                        // ends there. Otherwise the index becomes 0 and the
                                        // dashboard loads.
                                        if (new Open_External_URl(Drawer.this).openURL(menuItem.getItemId(), menuItem.getActionView())){
                                            return true;
                                        }else {
                                            Log.d("json o index", menuItem.getTitle().toString());
                                            navItem_Index = 0;
                                            break;
                                        }
                                }
                        }
                    }
                }

                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                } else {
                    menuItem.setChecked(true);
                }
                menuItem.setChecked(true);

                // A true result means the selection was fully handled (a guest block, logout or
                // About), so no fragment loads.
                if (before_Load_Fragment())
                    return true;

                load_Fragment();
                return true;
            }
        });

        // Links the drawer to the toolbar's home button. The overrides only defer to super.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout_ValvoTo, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }
        };
        drawerLayout_ValvoTo.addDrawerListener(actionBarDrawerToggle);
        // getSupportActionBar is non-null here because toolbar_init already set the toolbar as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Aligns the toolbar icon with the drawer's current open or closed state.
        actionBarDrawerToggle.syncState();
    }

    /**
     * Guests are checked first, so IS_Guest can block any index, including logout and About,
     * before those cases are reached.
     */
    private boolean before_Load_Fragment() {

        if (sharedPreferences.getBoolean("guest_prefs", false)) {
            if (new IS_Guest(this).isGuestDashboard_Enable(navItem_Index)) {

                if (drawerLayout_ValvoTo.isDrawerOpen(GravityCompat.START))
                    drawerLayout_ValvoTo.closeDrawer(GravityCompat.START);
                return true;
            }
        }

        if (navItem_Index == 19) {
            finish_Fragment();
            new Call_Webservices(this).logout(layoutXp);
            return true;
        }

        if (navItem_Index == 18) {
            if (drawerLayout_ValvoTo.isDrawerOpen(GravityCompat.START))
                drawerLayout_ValvoTo.closeDrawer(GravityCompat.START);
            new AlertDialogue(Drawer.this).dialogueAbout(Drawer.this);
            return true;
        }
        return false;
    }

    /**
     * Checks the current menu position first. It loads only when a role id is stored. For any
     * index other than -2, the DashBoard_New argument is discarded and getLoadedFragment picks the
     * fragment.
     */
    private void load_Fragment() {

        setNavMenu_Item();
        if (sharedPreferences.getString("user_cizacl_role_id",null) != null) {
            getFragment(new DashBoard_New(), navItem_Index);
        }
    }

    /**
     * The second argument is only tested for -1 or -2. For example, getFragment(f, 5) ignores both
     * f and the 5, and resolves from the field navItem_Index.
     */
    public void getFragment(Fragment fragment, int navItem_Index_From_Fragment) {

        // Only -2 is copied into the field. With -1 the field keeps whatever index the caller set
        // before.
        if (navItem_Index_From_Fragment == -2)
            navItem_Index = navItem_Index_From_Fragment;

        setNavMenu_Item();

        // -1 and -2 load the given fragment, any other index resolves it from navItem_Index
        final Fragment fragmentToLoad;
        if (navItem_Index_From_Fragment == -1 || navItem_Index_From_Fragment == -2) {
            fragmentToLoad = fragment;
        } else {
            fragmentToLoad = getLoadedFragment();
        }

        // The transaction runs on a later turn of the main thread. Any exception it throws, such
        // as IllegalStateException from committing after state is saved, is only logged.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
                    fragmentTransaction.replace(R.id.frameLay_Fragment, fragmentToLoad, CURRENT_TAG);
                    // Each load adds one back-stack entry, which onBackPressed counts.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } catch (Exception e) {
                    Log.d("json", "run: Drawr" + e.getMessage());
                }
            }
        };
        handler.post(runnable);
        drawerLayout_ValvoTo.closeDrawers();
        invalidateOptionsMenu();

        try {
            // Runs before the posted transaction has executed. Any exception is printed and the
            // load carries on.
            visibleFragments.add(new Get_Visible_Fragment(this).getVisibleFragment());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a role id and an active service, indexes 1, 2, 3 and 10 resolve through
     * getIs_Cancelled_fragment and the rest through the switch. With a cancelled service, only
     * those indexes load. Other indexes show the stored "DashBOard_Exp_msg" text and fall back to
     * the dashboard.
     */
    private Fragment getLoadedFragment() {

        SharedPreferences.Editor editor = sharedPreferences.edit();

        Log.d("json", "cancelled");
        if (sharedPreferences.getString("user_cizacl_role_id",null) != null) {
            if (!new Service_Status(Drawer.this).isCancelled()) {
                if (getIs_Cancelled_fragment(navItem_Index) != null)
                    return getIs_Cancelled_fragment(navItem_Index);
                switch (navItem_Index) {
                    case 0:
                        finish_Fragment();
                        return new DashBoard_New();
                    case 4:
                        finish_Fragment();
                        // Row highlights are not one-to-one with indexes: 8, 9 and 15 all set row
                        // 3, and 14 sets -1.
                        Drawer_RecycleAdaptor.pos = 4;
                        drawer_recycleAdaptor.notifyDataSetChanged();
                        return new Service_Plan();
                    case 5:
                        Drawer_RecycleAdaptor.pos = 5;
                        drawer_recycleAdaptor.notifyDataSetChanged();
                        finish_Fragment();
                        return new ShopingCard();
                    case 6:
                        Drawer_RecycleAdaptor.pos = 6;
                        drawer_recycleAdaptor.notifyDataSetChanged();
                        finish_Fragment();
                        return new ValueMy_Trade();
                    case 7:
                        finish_Fragment();
                        return new CommunityShare();
                    case 8:
                        if (!new Service_Status(Drawer.this).isCancelled()) {
                            finish_Fragment();
                            Drawer_RecycleAdaptor.pos = 3;
                            drawer_recycleAdaptor.notifyDataSetChanged();
                            return new Xp_Points();
                        }
                        break;
                    case 9:
                        finish_Fragment();
                        Drawer_RecycleAdaptor.pos = 3;
                        drawer_recycleAdaptor.notifyDataSetChanged();
                        return new XP_Reward();
                    case 12:
                        finish_Fragment();
                        return new Tango_GiftCard();
                    case 13:
                        finish_Fragment();
                        return new My_Vehicle_Info();
                    case 14:
                        finish_Fragment();
                        Drawer_RecycleAdaptor.pos = -1;
                        drawer_recycleAdaptor.notifyDataSetChanged();
                        return new Service_Garage();
                    case 15:
                        finish_Fragment();
                        Drawer_RecycleAdaptor.pos = 3;
                        // Index 15 also records loyaltycash as "yes" before opening LegacyBucks.
                        editor.putString("loyaltycash", "yes").commit();
                        drawer_recycleAdaptor.notifyDataSetChanged();
                        return new LegacyBucks();
                    case 20:
                        finish_Fragment();
                        return new Play_Videos();
                    default:
                        finish_Fragment();
                        return new DashBoard_New();
                }
            } else {
                if (getIs_Cancelled_fragment(navItem_Index) != null)
                    return getIs_Cancelled_fragment(navItem_Index);
                // Index 40 has already shown the About dialogue in getIs_Cancelled_fragment, so it
                // gets no expiry toast.
                if (navItem_Index != 40) {
                    Toast.makeText(getApplicationContext(), "" + sharedPreferences.getString("DashBOard_Exp_msg", ""), Toast.LENGTH_LONG).show();
                }
            }
        }
        // Reached with no role id, or on the cancelled path when no allowed fragment matched; the
        // dashboard is returned then.
        finish_Fragment();
        return new DashBoard_New();
    }

    /**
     * Holds the indexes that work even when the service is cancelled. 19 logs out and 40 shows
     * About; both return null, as does any unlisted index.
     */
    private Fragment getIs_Cancelled_fragment(int nav_Index) {
        switch (nav_Index) {
            case 1:
                Drawer_RecycleAdaptor.pos = 1;
                drawer_recycleAdaptor.notifyDataSetChanged();
                finish_Fragment();
                return new Notification_Activity();
            case 2:
                finish_Fragment();
                Drawer_RecycleAdaptor.pos = 2;
                drawer_recycleAdaptor.notifyDataSetChanged();
                return new Notifications_Specials();
            case 3:
                finish_Fragment();
                Drawer_RecycleAdaptor.pos = 3;
                drawer_recycleAdaptor.notifyDataSetChanged();
                return new Profile_Dashboard();
            case 10:
                finish_Fragment();
                return new Plan_VALVOTO();
            case 19:
                finish_Fragment();
                new Call_Webservices(Drawer.this).logout(layoutXp);
                return null;
            case 40:
                finish_Fragment();
                new AlertDialogue(this).dialogueAbout(this);
                return null;
        }
        return null;
    }

    /**
     * popBackStack is asynchronous, so the count stays the same during the loop and one pop is
     * queued per existing entry. This empties the stack before the next load adds its entry.
     */
    private void finish_Fragment() {

        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
            fm.popBackStack();
        }
    }


    /**
     * -2 maps to the first menu item. Any other value is used directly as a menu position and must
     * be within the menu's item count.
     */
    public void setNavMenu_Item() {
        if (navItem_Index == -2) {
            navigationView.getMenu().getItem(0).setChecked(true);
            return;
        }
        navigationView.getMenu().getItem(navItem_Index).setChecked(true);
    }

    /**
     * An open drawer is closed first. At one back-stack entry, the activity finishes when strBack
     * is "dash" and otherwise reloads the dashboard via -2. With more entries, tellFragments
     * notifies the fragments before the stack is popped or default handling runs.
     */
    @Override
    public void onBackPressed() {
        Log.d("json", "onBackPressed");
        if (drawerLayout_ValvoTo.isDrawerOpen(GravityCompat.START)) {
            drawerLayout_ValvoTo.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            if ("dash".equals(strBack)) {
                Log.d("json", "dash");
                finish();
                return;
            }
            navItem_Index = -2;
            load_Fragment();
        } else {
            Log.d("json", "else back pressed");
            tellFragments();
            if (getFragmentManager().getBackStackEntryCount() > 1) {
                Log.d("json", "getBackStackEntryCount()");
                getFragmentManager().popBackStack();
            } else {
                Log.d("json", "onBackPressed()");
                super.onBackPressed();
            }
        }
    }

    /**
     * Only these four fragment types get the back press, and null entries in the list are skipped.
     */
    private void tellFragments() {
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment != null && fragment instanceof Chats_Content) {
                ((Chats_Content) fragment).onBackPressed();
            } else if (fragment != null && fragment instanceof Referral_Chats_Content) {
                ((Referral_Chats_Content) fragment).onBackPressed();
            } else if (fragment != null && fragment instanceof ScratchCard) {
                ((ScratchCard) fragment).onBackPressed();
            } else if (fragment != null && fragment instanceof Quick_Special) {
                ((Quick_Special) fragment).onBackPressed();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("json", "onDestroy: Drawer");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("json", "onPause: Drawer");

        if (!sharedPreferences.getBoolean("guest_prefs", true))
            if (!sharedPreferences.getString("isVcsUser", "").equals("1")) {
            }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("json", "onResume: Drawer");
        // Starts geofencing on each resume only for a user flagged as not a guest (a missing flag
        // counts as guest), who is not a VCS user and whose EnableGeofence value is "1".
        if (!sharedPreferences.getBoolean("guest_prefs", true)) {
            if (!sharedPreferences.getString("isVcsUser", "").equals("1")) {
                if (sharedPreferences.getString("EnableGeofence", "").equals("1")) {
                    new DashBoard_Prefs(this).startGeofencing();
                }
            }
        }
    }


}
