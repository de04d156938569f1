/*
 * Validation helpers for form input. One checks that an EditText is not blank; when it is, it
 * shows an error on its TextInputLayout, focuses the field and plays a failure sound. Two others
 * match text against Android's built-in email and phone patterns.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.valvoto.procarma.Login_Stuffs.Music_Clicked;
import com.valvoto.procarma.R;

public class Check_EditText {
    Activity activity;
    private static final String str_loginMsg = "Please type here";

    public Check_EditText(Activity activity) {
        this.activity = activity;
    }

    /**
     * The text is trimmed first, so "   " fails like "". The parameter s is not read. Any
     * exception also returns false.
     */
    public boolean checkUserame(EditText editText, TextInputLayout inputLayout, String s) {
        try {
            if (editText.getText().toString().trim().isEmpty()) {
                inputLayout.setError(str_loginMsg);
                requestFocus(editText);
                new Music_Clicked(activity).playSound(R.raw.login_fail_field_left);
                return false;
            } else {
                inputLayout.setErrorEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void requestFocus(View view) {
        // The soft keyboard is forced visible only when the view actually accepts focus.
        if (view.requestFocus()) {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    public boolean isValidEmail(CharSequence target) {
        // Both null and "" return false before the matcher runs.
        return target != null && !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public boolean isValidPhoneNumber(CharSequence target) {
        return target != null && !TextUtils.isEmpty(target) && Patterns.PHONE.matcher(target).matches();
    }
}
