/*
 * Launches the app's launcher activity under Robolectric. The activity class is resolved from the
 * package manager's launch intent, just as the launcher would start it. Queued main-looper work is
 * run, and then the visible view tree is printed from the content root. Each view gets one line,
 * indented two spaces per level, with its class, id name, text and a selected mark.
 */
package com.zenmerix.dongjianpu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: starts the app as Android does, from the manifest's launcher entry,
 * and prints the views the screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

    @Test
    public void show() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent names the activity as a class name, so it is loaded and narrowed to
        // Activity before Robolectric can build it.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs posted work such as fragment transactions, so the printout shows the settled screen
        // rather than a half-built one.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(launcher.getName() + " on " + context.getClass().getName() + ":");
        print(activity.findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The id is printed by its resource entry name, such as fragment_tab_title; views without
        // an id get no name.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Selected views and checked compound buttons such as radio buttons both get the
        // [selected] mark.
        boolean marked = view.isSelected() || view instanceof CompoundButton && ((CompoundButton) view).isChecked();
        System.out.println(indent + view.getClass().getSimpleName() + id + text + (marked ? " [selected]" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
