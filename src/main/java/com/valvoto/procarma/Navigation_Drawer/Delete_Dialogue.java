package com.valvoto.procarma.Navigation_Drawer;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.valvoto.procarma.Item_Interface.Comman_Stuff_Interface;
import com.valvoto.procarma.R;

public class Delete_Dialogue {
    private Activity activity;

    public Delete_Dialogue(Activity activity) {
        this.activity = activity;
    }

    /**
     * message is the dialog's body. The callback receives "ok" for Yes and "no" for Close.
     * Because the dialog is not cancelable, back and outside taps cannot dismiss it without an
     * answer.
     */
    public void dialogue_Delete(String message, Comman_Stuff_Interface comman_stuff_interface,String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, int id) {
                        comman_stuff_interface.comman_Stuff("ok");
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        comman_stuff_interface.comman_Stuff("no");
                        dialog.dismiss();
                    }
                });
        // create and show the alert dialog
        View titleView = activity.getLayoutInflater().inflate(R.layout.dialogue_titleview, null);
        builder.setCustomTitle(titleView);
        TextView tvTitle=titleView.findViewById(R.id.tvDialogueTitle);
        tvTitle.setText(title);
        // This changes the activity window's animation attributes, not the dialog's own window.
        activity.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
        builder.show();
    }
}
