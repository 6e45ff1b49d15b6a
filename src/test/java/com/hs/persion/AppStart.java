/*
 * Boots the app under Robolectric the way a launcher would and prints what its first screen shows.
 * start reads the activity class from the package's launch intent and builds that activity through
 * its whole setup lifecycle. It then hands the window's content view to print, which walks the
 * tree depth first. print writes one line for each TextView, which takes in buttons and edit
 * fields since they subclass TextView, giving its resource id name, text and hint. Other views
 * matter only through their children.
 */
package com.hs.persion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hs.persion.common.constant.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start (see README): Robolectric boots the app from its manifest, the activity that the
 * launch intent names opens, and its screen is printed. The plain test command leaves it out.
 * -Dpension.url points the app at a server (the stand-in in stubs/server) instead of AppConfig's.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // This must run before the activity is built, so that requests made during setup already
        // use the given base URL. Without the property, AppConfig's own value stays.
        if (System.getProperty("pension.url") != null) {
            AppConfig.BASE_URL = System.getProperty("pension.url");
        }
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // launch is null when no activity has the launcher category, and this line then throws a
        // NullPointerException. Class.forName throws if the class cannot be loaded, and asSubclass
        // throws ClassCastException if the class is not an Activity.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println("Screen: " + screen.getSimpleName());
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Views with no id print an empty name, because getResourceEntryName would throw for
            // View.NO_ID.
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            System.out.println("  " + view.getClass().getSimpleName() + " " + id + ": text \"" + text.getText()
                    + "\"" + (text.getHint() == null ? "" : ", hint \"" + text.getHint() + "\""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
