/*
 * Drives the app's launch flow under Robolectric from a plain main method and prints what each
 * screen holds. main starts the local AppServer on port 8089, runs this class's one @Test through
 * JUnitCore, stops the server and turns the result into the exit status. run follows the launch
 * intent screen by screen. Where they appear, it taps the policy dialog's agree button and the
 * start-now button, and it takes each next intent from the shadow of the activity before. dump
 * walks the visible view tree and calls name for each id it prints.
 */
package com.calvidex.bloodpressure;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app with Robolectric as its host: boots the SDK 35 sandbox, resolves the LAUNCHER
 * activity from the manifest, starts it and prints what each screen shows, following the screens
 * the app opens. Not a test (no *Test name): `mvn -q test-compile exec:exec@run`.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    public static void main(String[] args) throws Exception {
        // the app's server (stand-in, stubs/server) on base_config.json's 127.0.0.1:8089
        server.AppServer appServer = server.AppServer.start(8089);
        // JUnitCore reports test failures in the Result instead of throwing them, so the server is
        // stopped even when the test fails.
        Result r = new JUnitCore().run(RunApp.class);
        appServer.stop();
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // Exit status is 0 only when every test passed, 1 otherwise.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        System.out.println("application: " + ctx.getClass().getName());
        // At most four screens are followed, so activities that keep starting each other still end
        // the loop. A null next intent, when nothing was started, ends it sooner.
        for (int screen = 0; intent != null && screen < 4; screen++) {
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity from create through resume and makes it visible. The main
            // looper is then idled so that posted work has run before the dump.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("== " + cls.getSimpleName());
            dump(activity.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
            // getLatestDialog returns the last dialog shown in the sandbox, so the isShowing check
            // keeps a dismissed one from being dumped.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("== dialog " + dialog.getClass().getSimpleName());
                dump(dialog.getWindow().getDecorView(), "  ");
                // a person agrees to the policy: the button the dialog names "agree"
                View agree = dialog.findViewById(R.id.agreeButton);
                if (agree != null) {
                    System.out.println("-- tap agreeButton");
                    agree.performClick();
                    ShadowLooper.idleMainLooper();
                }
            }
            // the guide: a person takes the offered first reading
            View start = activity.findViewById(R.id.startNowButton);
            if (start != null) {
                System.out.println("-- tap startNowButton");
                start.performClick();
                ShadowLooper.idleMainLooper();
            }
            // Consumes the intent this activity started; it is null when the activity started
            // none, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void dump(View v, String indent) {
        // INVISIBLE and GONE views are skipped together with all their children.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // NO_ID and any id below 0x01000000 print no name; other ids are named through name.
        String id = v.getId() == View.NO_ID || v.getId() < 0x01000000 ? "" : " #" + name(v);
        // Buttons and other TextView subclasses print their text as well; empty text prints
        // nothing.
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0
                ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String name(View v) {
        try {
            // Resources.NotFoundException is a RuntimeException, so an id with no resource entry
            // prints as hex, e.g. an id of 255 prints as ff.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }
}
