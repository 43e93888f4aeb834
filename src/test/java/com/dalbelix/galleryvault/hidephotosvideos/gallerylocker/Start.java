package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not part of the test run): Robolectric hosts the app. It opens the launcher that the
 * manifest declares, with the app's own Application, lets the main looper run so the app goes on
 * by itself (timers included), and prints each screen that shows and its visible text.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Host.registerStandIns();
        Activity screen = Host.start(Host.launcherIntent());
        for (int step = 0; step < 10; step++) {
            Host.run(5000);
            Activity next = Host.next();
            if (next == null) {
                break;
            }
            screen = next;
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println(Host.visibleText(screen));
    }
}
