/*
 * The launcher activity is found by resolving a MAIN/LAUNCHER intent limited to this package. It
 * is built with that intent and its content view tree is printed. Then the Play button is clicked,
 * and the intent it started is built into the next activity. That activity is cast to mount to
 * print the URL its WebView loaded. print walks views depth first, adding two spaces per level.
 */
package com.miritec.stuntbikerzombie;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app in its host, Robolectric, as Android would: the launcher activity from the
 * manifest, then a tap on Play. Prints what each screen holds. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The host's media set-up: Robolectric plays no sound file it has not been told about.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns null when the package declares no launcher activity, and this
        // line would then throw.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name;
        Activity menu = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup().get();
        System.out.println("== " + name);
        print(menu.getWindow().getDecorView().findViewById(android.R.id.content), "");

        System.out.println("-- tap Play");
        menu.findViewById(R.id.play).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        Activity game = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("== " + game.getClass().getName());
        print(game.getWindow().getDecorView().findViewById(android.R.id.content), "");
        System.out.println("WebView loads: " + shadowOf(((mount) game).webView).getLastLoadedUrl());
    }

    static void print(View view, String indent) {
        // Views without an id print no #name. Others use the resource entry name, for example
        // #play.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        CharSequence tip = view.getTooltipText();
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + (tip == null ? "" : " (" + tip + ")") + text
                + (view.getVisibility() == View.VISIBLE ? "" : " [hidden]"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
