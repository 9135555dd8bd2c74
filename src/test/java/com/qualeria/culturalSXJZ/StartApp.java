package com.qualeria.culturalSXJZ;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.qualeria.culturalSXJZ.mvc.view.Main.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.qualeria.culturalSXJZ.AppDriver.follow;
import static com.qualeria.culturalSXJZ.AppDriver.launch;
import static com.qualeria.culturalSXJZ.AppDriver.screen;

/**
 * The README's start command: the portal-server replacement on loopback, then the launcher followed to the
 * screen it lands on, on a first start (through the guide pages) and on the next start (the ad page).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Prints where the models are pointed, so the run output shows which server was used.
        System.out.println("portal server: " + AppDriver.server().url());
        System.out.println("== first start");
        Activity guide = show(follow(show(launch(LauncherActivity.class, null))));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // Jumping to the last guide page matters because only that page's view has a click
        // listener, the button that enters home.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
        show(follow(guide));
        System.out.println("== next start");
        // Next start: launcher, then the ad page, then home, each printed.
        show(follow(show(follow(show(launch(LauncherActivity.class, null))))));
    }

    /**
     * Waits a fixed 1.5 s of wall time so asynchronous loads can settle before the screen is
     * printed. It returns the same activity so calls can be chained.
     */
    private static Activity show(Activity activity) {
        long end = System.currentTimeMillis() + 1500;
        AppDriver.waitFor(() -> System.currentTimeMillis() > end);
        System.out.println(screen(activity));
        return activity;
    }
}
