/*
 * Handles any exception that reaches this handler by building a plain-text crash report, then
 * starting CrashActivity with it and ending the current process. The report has three parts: the
 * stack trace, device fields from Build, and firmware fields from Build.VERSION. The Activity
 * passed in is kept only as the context that starts CrashActivity. The anonymous Runnable is
 * called with run() directly, so the whole report is finished before killProcess is reached.
 */
package com.valvoto.procarma.Navigation_Drawer;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Activity myContext;
    /**
     * Appended after each "Label: value" pair so every field ends its own line. The section
     * banners carry their own newlines.
     */
    private final String LINE_SEPARATOR = "\n";

    public ExceptionHandler(Activity context) {
        myContext = context;
    }

    /**
     * The thread argument is not read. Only the Throwable feeds the report.
     */
    public void uncaughtException(Thread thread, final Throwable exception) {
        // The report is built and sent right here: the crashed thread's Looper, if it has one, runs
        // no more posts. The process is then killed, so CrashActivity starts in a fresh one.
        new Runnable() {
            @Override
            public void run() {
                StringWriter stackTrace = new StringWriter();
                // printStackTrace writes the whole trace, including any "Caused by" chain, into
                // the StringWriter through the PrintWriter.
                exception.printStackTrace(new PrintWriter(stackTrace));
                StringBuilder errorReport = new StringBuilder();
                // The report order is fixed: cause banner, blank line, trace, DEVICE INFORMATION
                // section, then FIRMWARE section.
                errorReport.append("************ CAUSE OF ERROR ************\n\n");
                errorReport.append(stackTrace.toString());

                errorReport.append("\n************ DEVICE INFORMATION ***********\n");
                errorReport.append("Brand: ");
                errorReport.append(Build.BRAND);
                errorReport.append(LINE_SEPARATOR);
                errorReport.append("Device: ");
                errorReport.append(Build.DEVICE);
                errorReport.append(LINE_SEPARATOR);
                errorReport.append("Model: ");
                errorReport.append(Build.MODEL);
                errorReport.append(LINE_SEPARATOR);
                errorReport.append("Id: ");
                errorReport.append(Build.ID);
                errorReport.append(LINE_SEPARATOR);
                errorReport.append("Product: ");
                errorReport.append(Build.PRODUCT);
                errorReport.append(LINE_SEPARATOR);
                errorReport.append("\n************ FIRMWARE ************\n");
                errorReport.append("SDK: ");
                // Build.VERSION.SDK is the API level as a string, next to the human-readable
                // release and the incremental build id.
                errorReport.append(Build.VERSION.SDK);
                errorReport.append(LINE_SEPARATOR);
                errorReport.append("Release: ");
                errorReport.append(Build.VERSION.RELEASE);
                errorReport.append(LINE_SEPARATOR);
                errorReport.append("Incremental: ");
                errorReport.append(Build.VERSION.INCREMENTAL);
                errorReport.append(LINE_SEPARATOR);
                // The report is passed under the "error" extra key, and the Throwable, which
                // CrashActivity shows, under "e".
                Intent intent = new Intent(myContext, CrashActivity.class);
                intent.putExtra("error", errorReport.toString());
                intent.putExtra("e", exception);
                myContext.startActivity(intent);
            }
        }.run();
        // This line runs right after startActivity returns, because run() above is synchronous.
        android.os.Process.killProcess(android.os.Process.myPid());

    }
}
