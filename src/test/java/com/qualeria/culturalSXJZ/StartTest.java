/*
 * Walks start-up from LauncherActivity: the guide on a first start, the cached ad page on a later
 * one, the update dialog when the server reports a newer version, and the models' use of the test
 * server. Each follow yields the screen that the given one moved on to, and the
 * UserInfo_IsFirstOpen flag in MyApplication.sharepref decides between the guide and the ad page.
 */
package com.qualeria.culturalSXJZ;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.qualeria.culturalSXJZ.application.MyApplication;
import com.qualeria.culturalSXJZ.entity.AppVersionBean;
import com.qualeria.culturalSXJZ.mvc.model.App.CheckVersionModel;
import com.qualeria.culturalSXJZ.mvc.view.Main.AdverPageActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.HomeActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.LauncherActivity;
import com.qualeria.culturalSXJZ.mvc.view.Main.NovicePageActivity;
import com.qualeria.culturalSXJZ.network.NetworkManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.qualeria.culturalSXJZ.AppDriver.follow;
import static com.qualeria.culturalSXJZ.AppDriver.launch;
import static com.qualeria.culturalSXJZ.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        AppDriver.server();
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageLeadsHome() {
        // A new application has no flag stored, so the launcher takes the guide branch.
        Activity guide = follow(launch(LauncherActivity.class, null));
        assertTrue(guide instanceof NovicePageActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewpager);
        // On the last page the only child with a click listener is expected to be the enter-home
        // button; the loop checks and clicks each such child.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                assertEquals(" [进入首页]", AppDriver.texts(pager.getChildAt(i)));
                pager.getChildAt(i).performClick();
            }
        }
        HomeActivity home = (HomeActivity) follow(guide);
        assertEquals(5, ((ViewPager) home.findViewById(R.id.home_main_vp)).getAdapter().getCount());
        // Read with true as the default, so a flag that was never written fails here.
        assertFalse(MyApplication.sharepref.getBoolean("UserInfo_IsFirstOpen", true));
    }

    @Test
    public void laterStartShowsTheCachedAdThenHome() {
        Activity launcher = launch(LauncherActivity.class, null);
        // Following the first launch leaves the ad image in the external cache, which the later
        // start shows.
        follow(launcher);
        File cached = new File(launcher.getExternalCacheDir(), "fileName_adverImg");
        assertTrue(cached.length() > 0);
        // commit writes at once, so the next launch reads false.
        MyApplication.sharepref.edit().putBoolean("UserInfo_IsFirstOpen", false).commit();
        AdverPageActivity ad = (AdverPageActivity) follow(launch(LauncherActivity.class, null));
        ImageView image = (ImageView) ad.findViewById(R.id.start_img);
        assertNotNull(image.getDrawable());
        assertTrue(follow(ad) instanceof HomeActivity);
    }

    @Test
    public void newerVersionOnTheServerIsToldToTheUser() {
        // Makes the installed version 1.0.0, older than the 2.0.0 the server returns, so the
        // launcher's check shows the dialog.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        info.versionName = "1.0.0";
        Activity launcher = launch(LauncherActivity.class, null);
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(AppDriver.texts(dialog.getWindow().getDecorView()).contains("2.0.0"));
        dialog.dismiss();
        // After dismissal start-up goes on, to the guide, since this is a first start.
        assertTrue(follow(launcher) instanceof NovicePageActivity);
    }

    @Test
    public void modelsReachTheServerThatTheSettingNames() {
        // blockingFirst waits for the first value, so the model is checked without any screen.
        AppVersionBean bean = new CheckVersionModel().post("android", "1.0.0").blockingFirst();
        assertEquals("1", bean.getStatus());
        assertEquals("2.0.0", bean.getData().getUpdateVersion());
        // mapUrl moves any base address onto the test server.
        assertTrue(NetworkManager.mapUrl("http://api.example/").startsWith(AppDriver.server().url()));
    }
}
