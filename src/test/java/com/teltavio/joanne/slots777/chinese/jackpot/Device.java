/*
 * Prepares Robolectric so the app starts as it would on a phone, then returns the launcher
 * activity already set up. It gives the TelephonyManager a fixed device id and makes every
 * MediaPlayer source report a 500 ms duration, so the win sound can be created. It runs AsyncTasks
 * inline, reads the launcher class from the manifest's launch intent and drives that class through
 * setup.
 */
package com.teltavio.joanne.slots777.chinese.jackpot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Sets the device parts that Robolectric leaves empty, as the device would, and starts the app
 * from the manifest's launcher intent.
 */
class Device {

    /**
     * LeaderboardTest uses this id to save the app's own player on the server.
     */
    static final String IMEI = "356938035643809";

    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(IMEI);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Background work runs at once, so that what it shows can be checked right after.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so onCreate and its inline
        // restore have finished by the time this returns.
        return Robolectric.buildActivity(launcher, intent).setup();
    }
}
