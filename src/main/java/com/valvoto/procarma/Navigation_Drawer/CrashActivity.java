/*
 * Screen shown after an error. It reads a Throwable from the launching Intent's "e" extra, walks
 * its cause chain to the deepest cause, and shows the error message. Buttons close the app after
 * starting the admin or customer drawer, dismiss this screen, or show a random bold yellow title.
 * Back presses do nothing, so a button must be used.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.valvoto.procarma.DrawerStuff.Drawer_Admin;
import com.valvoto.procarma.Network_Volley.IsAdmin;
import com.valvoto.procarma.R;

public class CrashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.crash_activity);

        // The Intent must carry a Serializable Throwable under "e"; the following lines
        // dereference it without a check.
        Throwable e = (Throwable) getIntent().getSerializableExtra("e");
        Throwable cause = findCause(e);

        TextView text = findViewById(R.id.text);
        text.setText(e.getMessage() + "");

        String exception = e.getClass().getSimpleName();
        String throwable = cause.getClass().getSimpleName();

        CharSequence spannedException = createSpanned(exception, new StyleSpan(Typeface.BOLD));
        CharSequence spannedThrowable = createSpanned(throwable, new StyleSpan(Typeface.BOLD));

        CharSequence sequence;
        // findCause returns e itself when e has no cause, so type_msg is chosen then; otherwise
        // app_name is used.
        if (e == cause) {
            sequence = getText(R.string.type_msg);
        } else {
            sequence = getText(R.string.app_name);
        }

        // The placeholders %1$s and %2$s in the chosen text become the bold simple class names of
        // e and of its deepest cause.
        sequence = TextUtils.replace(sequence, new String[]{"%1$s", "%2$s"}, new CharSequence[]{spannedException, spannedThrowable});

        text.setText(sequence);

        text.setText(e.getMessage() + "");
    }

    /**
     * Follows getCause() until it is null: for A caused by B caused by C, the result is C. A
     * throwable whose getCause() returns itself also ends the loop.
     */
    private Throwable findCause(Throwable e) {
        Throwable pre = null;
        while (e.getCause() != null && e != pre) {
            pre = e;
            e = e.getCause();
        }
        return e;
    }

    public void onCloseClick(View v) {
        finishApplication();
    }

    /**
     * The order is: send the task to the back, finish this screen, start the drawer for the
     * current role, then kill the process.
     */
    private void finishApplication() {
        moveTaskToBack(true);
        finish();
        if (new IsAdmin(CrashActivity.this).isAdmin_or_Customer()) {
            startActivity(new Intent(CrashActivity.this, Drawer_Admin.class));
        } else {
            startActivity(new Intent(CrashActivity.this, Drawer.class));
        }
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void onIgnoreClick(View v) {
        finish();
    }

    public void onReportClick(View v) {
        TextView text2 = findViewById(R.id.text2);
        CharSequence[] charSequences = getResources().getTextArray(R.array.nav_item_activity_titles);
        // Math.random() is in [0, 1), so the index runs from 0 to length - 1. With 5 titles, 0.99
        // gives index 4.
        CharSequence title = charSequences[(int) (Math.random() * charSequences.length)];
        SpannableStringBuilder builder = new SpannableStringBuilder();
        append(builder, title, new ForegroundColorSpan(0xFFFFFF00), new StyleSpan(Typeface.BOLD));
        text2.setText(builder);
    }

    /**
     * The length is recorded before and after the append, so each span covers only the newly added
     * text. Appending "Home" to "ab" spans 2 to 6.
     */
    private void append(SpannableStringBuilder sb,
                        CharSequence name,
                        Object... spans) {
        int start = sb.length();
        sb.append(name);
        int end = sb.length();
        for (Object span : spans) {
            sb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either end from taking on the style.
     */
    private CharSequence createSpanned(String value, Object... spans) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(value);
        for (Object span : spans) {
            ssb.setSpan(span, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }
    /**
     * Empty override: the back press is swallowed.
     */
    @Override
    public void onBackPressed() {

    }
}
