package com.qualeria.culturalSXJZ;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualeria.culturalSXJZ.network.NetworkManager;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

import portal.PortalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's screens in Robolectric against the portal-server replacement on loopback.
 */
public class AppDriver {
    private static PortalServer server;

    /** Starts the server once and points the app at it through the setting. */
    public static PortalServer server() {
        // The server is started only once per JVM; port 0 lets the system pick a free port.
        if (server == null) try {
            server = PortalServer.start(0);
            // This must be set before any activity launches, so every request goes to this server.
            System.setProperty(NetworkManager.SERVER_SETTING, server.url());
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
        return server;
    }

    /** The portal server's own state, for a test that needs what the seed lacks. */
    public static Object store() throws ReflectiveOperationException {
        java.lang.reflect.Field store = PortalServer.class.getDeclaredField("store");
        // The field is private to PortalServer, so it is read through reflection.
        store.setAccessible(true);
        return store.get(server());
    }

    /** One field of the portal server's state (its codes sent, feedbacks, room orders …). */
    public static Object store(String field) throws ReflectiveOperationException {
        Object d = store();
        java.lang.reflect.Field f = d.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return f.get(d);
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper, its clock going with real time, until the condition holds (30 s at most: a loaded machine is slow). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor moves the looper's clock on; the sleep gives real background threads, such
            // as network calls, time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the activity to start another one, and starts that one. */
    public static Activity follow(Activity from) {
        final Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent. The one-element array carries it out of the
        // lambda.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        try {
            return launch(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Taps a RippleView as a finger does: its ripple starts (not when disabled) and is drawn frame by frame until it fires its listener. */
    public static void tap(com.andexert.library.RippleView view) {
        // The tap lands at the view's centre.
        view.animateRipple(view.getWidth() / 2f, view.getHeight() / 2f);
        // A 1×1 bitmap is enough, because the canvas only drives the ripple's drawing steps.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        // The ripple fires its listener only when its animation ends, and 100 frames is enough to
        // reach the end.
        for (int i = 0; i < 100; i++) {
            view.draw(canvas);
        }
    }

    /** The activity's name and the texts visible on it. */
    public static String screen(Activity activity) {
        return activity.getClass().getSimpleName() + ":" + texts(activity.getWindow().getDecorView());
    }

    /** The texts visible in the view and its children. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        texts(view, sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        // Views that are invisible or gone are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(" [").append(((TextView) view).getText()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
