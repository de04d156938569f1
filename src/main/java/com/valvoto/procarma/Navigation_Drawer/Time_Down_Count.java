/*
 * Shows a top-left sliding dialog whose content depends on the service state reported by
 * Service_Status. While the service is neither cancelled nor expired, the dialog may show a live
 * countdown to the stored ValidityDate. A cancelled service gets only a toast with a stored
 * message, and an expired one gets a dialog whose button moves the Drawer host to the plan screen.
 * The countdown is a Runnable that reposts itself on a Handler every second and writes into the
 * four TextView fields, so alertCount_Down must assign those views before countDown_Start runs.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.valvoto.procarma.R;
import com.valvoto.procarma.ResellContract.Plan_VALVOTO;
import com.valvoto.procarma.Service_Plan.Service_Status;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Time_Down_Count {

    private TextView tvHour, tvMin, tvDay, tvSec;
    private Handler handdler_CountDown;
    private Runnable runnable;
    Activity activity;
    private SharedPreferences sharedPreferences;

    public Time_Down_Count(FragmentActivity activity) {
        this.activity = activity;
        sharedPreferences = activity.getSharedPreferences("my_prefs", Context.MODE_PRIVATE);
    }

    public void alertCount_Down() {
        if (!new Service_Status(activity).isService_Cancel_Expired()) {
            final AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle).create();
            View view = activity.getLayoutInflater().inflate(R.layout.alertcontdown, null);
            alertDialog.setView(view);
            LinearLayout layout_CountDown = view.findViewById(R.id.layout_CountDown);
            tvDay = view.findViewById(R.id.tvDay);
            tvHour = view.findViewById(R.id.tvHour);
            tvMin = view.findViewById(R.id.tvMin);
            tvSec = view.findViewById(R.id.tvSec);
            // The countdown appears only when UnlimitedServices is exactly "0"; a missing key
            // reads as "" and hides it.
            if (sharedPreferences.getString("UnlimitedServices", "").equals("0")) {
                layout_CountDown.setVisibility(View.VISIBLE);
                // The four TextViews are assigned above first because the first tick writes to
                // them.
                countDown_Start();
                // Dismissing the dialog stops its countdown.
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        handdler_CountDown.removeCallbacks(runnable);
                    }
                });
            } else {
                layout_CountDown.setVisibility(View.GONE);
            }
            // Animation and position are set before show(): the dialog sits at top-left, offset
            // 100 pixels down.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
            WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
            wmlp.gravity = Gravity.TOP | Gravity.LEFT;
            wmlp.y = 100;
            alertDialog.show();
        }else if (new Service_Status(activity).isCancelled()) {

           // Reached when the service is cancelled or expired and isCancelled() holds; the message
           // is "" when nothing is stored.
           Toast.makeText(activity,sharedPreferences.getString("DashBOard_Exp_msg",""),Toast.LENGTH_LONG).show();


        }else {

            final AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle).create();
            View view = activity.getLayoutInflater().inflate(R.layout.alertexpired, null);
            alertDialog.setView(view);
            Button btn = view.findViewById(R.id.btnExpired);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The host must be a Drawer or the casts below throw; menu index 10 is set
                    // before setNavMenu_Item, then the plan fragment is loaded.
                    alertDialog.dismiss();
                    ((Drawer) activity).navItem_Index = 10;
                    ((Drawer) activity).setNavMenu_Item();
                    ((Drawer) activity).getFragment(new Plan_VALVOTO(), -1);
                    Toast.makeText(activity, "Expired", Toast.LENGTH_LONG).show();
                }
            });

            alertDialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
            WindowManager.LayoutParams wmlp = alertDialog.getWindow().getAttributes();
            wmlp.gravity = Gravity.TOP | Gravity.LEFT;
            wmlp.y = 100;
            alertDialog.show();

        }

    }

    // Updates the remaining days/hours/minutes/seconds until "ValidityDate" every second
    private void countDown_Start() {

        // new Handler() binds to the calling thread's Looper, so each tick runs on that thread.
        handdler_CountDown = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // Ticking ends with the activity. Otherwise the next tick is posted before the work
                // is done; the past-date branch, an unparsable date and dismissing the dialog
                // cancel this pending post.
                if (activity.isDestroyed())
                    return;
                handdler_CountDown.postDelayed(runnable, 1000);
                // Parsing "MM-dd-yyyy" yields midnight at the start of that day in the default
                // time zone, so the count reaches zero as the validity day begins.
                SimpleDateFormat formatter = new SimpleDateFormat("MM-dd-yyyy");
                try {
                    // A missing ValidityDate reads as "", which fails to parse and stops the
                    // ticking in the ParseException branch.
                    Date futureDate = formatter.parse(sharedPreferences.getString("ValidityDate", ""));
                    Date currentDate = new Date();

                    // Equal times still count down; once now is later, the post queued above is
                    // removed, freezing the last values shown.
                    if (!currentDate.after(futureDate)) {
                        long diff = futureDate.getTime() - currentDate.getTime();
                        // Example: a diff of 90,061,000 ms gives 1 day, leaving 3,661,000; then 1
                        // hour, leaving 61,000; then 1 minute and 1 second.
                        long days = diff / (24 * 60 * 60 * 1000);
                        diff -= days * (24 * 60 * 60 * 1000);
                        long hours = diff / (60 * 60 * 1000);
                        diff -= hours * (60 * 60 * 1000);
                        long minutes = diff / (60 * 1000);
                        diff -= minutes * (60 * 1000);
                        long seconds = diff / 1000;

                        // %2d pads to two characters, so 5 shows as " 5".
                        tvDay.setText("" + String.format("%2d", days));
                        tvHour.setText("" + String.format("%2d", hours));
                        tvMin.setText("" + String.format("%2d", minutes));
                        tvSec.setText("" + String.format("%2d", seconds));

                    } else {
                        handdler_CountDown.removeCallbacks(runnable);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                    handdler_CountDown.removeCallbacks(runnable);
                } catch (NullPointerException e) {
                }
            }
        };
        // A zero delay queues the first tick at once instead of waiting a second.
        handdler_CountDown.postDelayed(runnable, 0);

    }
}
