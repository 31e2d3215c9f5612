/*
 * show builds the activity named by an intent under Robolectric, lets queued main-looper work and
 * server replies settle, and prints the visible texts. print walks the view tree depth first with
 * two spaces of indent per level. For the login path, start fills the form, waits until an
 * activity is started or a toast appears, then prints that activity or the latest toast.
 */
package com.quatano.yixiupu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatano.yixiupu.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command: starts the stand-in server on loopback, launches the launcher activity from the manifest under
 * Robolectric and prints the visible texts of its window. With -Daccount=… -Dpassword=… it logs in through the form
 * and prints the screen that opens. Not a test (surefire's default includes skip it):
 *   mvn -q test -Dtest=StartApp [-Daccount=10001 -Dpassword=123456]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server starts first, so the server address is set before any activity sends a
        // request. The finally block stops it even when an exception is thrown.
        StubServer server = TestServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Resolves the launcher activity declared in the manifest; show reads its class from
            // the intent's component.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = show(launch);
            String account = System.getProperty("account");
            // Without the account property, only the launch screen is printed.
            if (account != null && !account.isEmpty()) {
                ((TextView) activity.findViewById(id("et_account"))).setText(account);
                ((TextView) activity.findViewById(id("et_pwd"))).setText(System.getProperty("password", ""));
                activity.findViewById(id("btn_login")).performClick();
                // The wait ends on either outcome: a started activity means the login went
                // through, while a toast is taken as the failure message. idleUntil gives up after
                // 10 s.
                TestServer.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null
                        || hasToast());
                // Unlike the peek in the wait, getNextStartedActivity consumes the recorded
                // intent.
                Intent next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    System.out.println("登录未成功: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                } else {
                    show(next);
                }
            }
        } finally {
            server.stop();
        }
    }

    private static boolean hasToast() {
        return org.robolectric.shadows.ShadowToast.getLatestToast() != null;
    }

    /**
     * Ids are looked up by name at run time. An unknown name yields 0, and findViewById then
     * returns null.
     */
    private static int id(String name) {
        Context context = RuntimeEnvironment.getApplication();
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    @SuppressWarnings("unchecked")
    private static Activity show(Intent intent) throws Exception {
        // The class is loaded by name because Robolectric.buildActivity needs a Class, and the
        // intent carries only the class name.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // The first idle runs posted work. The 300 ms sleep gives background HTTP replies time to
        // arrive, and the second idle delivers their callbacks. A condition of true idles exactly
        // once.
        TestServer.idleUntil(() -> true);
        Thread.sleep(300);
        TestServer.idleUntil(() -> true);
        System.out.println("=== " + cls.getSimpleName() + " ===");
        print(activity.getWindow().getDecorView(), 0);
        System.out.println("=== end ===");
        return activity;
    }

    private static void print(View v, int depth) {
        Rect onScreen = new Rect();
        // A view that is not shown or has no visible rectangle is skipped with its whole subtree.
        if (!v.isShown() || !v.getGlobalVisibleRect(onScreen)) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            // TextViews with null or empty text are left out of the dump.
            if (t != null && t.length() > 0) {
                System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + ": " + t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                print(g.getChildAt(i), depth + 1);
            }
        }
    }
}
