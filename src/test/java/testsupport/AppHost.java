/*
 * Shared harness for the Robolectric tests. Its static block runs once per test JVM: it copies
 * stubs/data into a temp folder and starts StubServer on a free port over that copy. It then sets
 * the app.api.url, app.config.url and app.stream.url system properties to that server, so tests
 * edit DATA to change what the app fetches. Tests either go launcher, splash, home through
 * startToHome or startToHomeWithConfig, or start an intent with start. follow turns the next
 * started intent into a running activity, and idle and idleUntil drive the main looper while
 * background threads run in real time. freshProcess resets statics that survive between tests.
 */
package testsupport;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/**
 * The device's and the host's part for the app under Robolectric: the stand-in server on a free
 * local port, the settings that point the app at it, and starting activities the way the system does.
 */
public final class AppHost {
    public static final StubServer SERVER;
    /** The server's data files: a copy of stubs/data that a test may edit. */
    public static final File DATA;

    static {
        try {
            // A new temp folder for each JVM, so test edits never touch stubs/data; only entries
            // directly inside it are copied, relative to the working directory.
            DATA = java.nio.file.Files.createTempDirectory("stub-data").toFile();
            for (File file : new File("stubs/data").listFiles()) {
                java.nio.file.Files.copy(file.toPath(), new File(DATA, file.getName()).toPath());
            }
            // Port 0 lets the server take any free port; baseUrl reports the port it got.
            SERVER = StubServer.start(0, DATA);
        } catch (java.io.IOException e) {
            // Turns a copy or start failure into a class-initialisation failure, so every test
            // that touches AppHost fails at once.
            throw new ExceptionInInitializerError(e);
        }
        // Set only after the server is running, so the URLs carry its real port; the api URL ends
        // in a slash, while the stream URL has none.
        System.setProperty("app.api.url", SERVER.baseUrl() + "/");
        System.setProperty("app.config.url", SERVER.baseUrl() + "/config");
        System.setProperty("app.stream.url", SERVER.baseUrl());
    }

    private AppHost() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper (and background work) for the given time. */
    public static void idle(long millis) {
        // The loop body runs at least once, even for 0 ms. Each pass advances the main looper's
        // clock by 100 ms and runs what is due, then sleeps 20 ms of real time so background
        // threads can post results. The looper's clock therefore moves ahead of real time.
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag; the loop still runs until the deadline.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** Starts the launcher activity that the manifest names, as the home screen's launcher does. */
    public static Activity launch() {
        // a new process: ButterKnife's click debouncer is on again (an earlier test may have left it
        // off, and Robolectric empties the main looper's queue, which would turn it on, between tests)
        try {
            // The field is static, hence setBoolean with a null target.
            java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The same launch intent the package manager builds for the launcher entry.
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return start(intent);
    }

    /** Starts the activity of an intent that the app sent (or a test built), with its full lifecycle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        // every audio url plays for 90 s on the shadow MediaPlayer (Robolectric clears this after each test)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(90_000, 10));
        try {
            // The class comes from the intent's component, so only explicit intents work; an
            // implicit one has no component here.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs the whole start sequence up to a resumed, visible activity.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Follows the next activity that {@code from} started. */
    public static <T extends Activity> T follow(Activity from) {
        // The activity's own shadow is checked first, then the application's, for starts made from
        // the application context.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = Shadows.shadowOf(from.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            throw new AssertionError("no activity started from " + from.getClass().getName());
        }
        return start(next);
    }

    /** Launcher, splash, and the home screen it hands over to. */
    public static Activity startToHome() {
        Activity splash = launch();
        // Six seconds of looper time carries the splash past its five-second hand-over.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        return follow(splash);
    }

    /**
     * For the README's run: prints the visible texts of a screen and writes its picture as
     * {@code <dir>/<name>.png}, where the system property {@code screens} names the folder.
     */
    public static void show(Activity activity, String name) {
        // Without the screens property nothing is printed or drawn, so normal runs stay quiet.
        String dir = System.getProperty("screens");
        if (dir == null) {
            return;
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": " + activity.getClass().getName());
        for (String text : visibleTexts(root)) {
            System.out.println("   " + text);
        }
        // Width and height are at least 1 because createBitmap rejects a zero size, as on a view
        // not yet laid out.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(
                Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        File file = new File(dir, name + ".png");
        // Creates the target folder, so the property may name one that does not exist yet.
        file.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        System.out.println("   picture: " + file.getPath());
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank labels add no entries.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth-first in child order, so a parent's text comes before its children's.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /**
     * Launcher, splash and home screen, where the splash is left open until the remote config that
     * it fetches has arrived (RegionConfigManager posts a sticky JsonEvent), as on a device whose
     * network answers within the splash's five seconds.
     */
    public static Activity startToHomeWithConfig() {
        // Resetting first makes the splash fetch the config instead of handing over at once.
        freshProcess();
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        Activity splash = launch();
        long end = System.currentTimeMillis() + 10_000;
        // Waits up to ten seconds of real time for the sticky JsonEvent, idling 50 ms between
        // checks.
        while (bus.getStickyEvent(com.facebook.common.z.JsonEvent.class) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the remote config did not arrive");
            }
            idle(50);
        }
        // Then six seconds of looper time lets the splash hand over to the home screen.
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        return follow(splash);
    }

    /** Runs the main looper until the condition holds, for at most the given time. */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition is checked before any idling, so one that already holds returns true at
        // once. A miss past the deadline returns false rather than throwing, leaving the assertion
        // to the caller.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            idle(50);
        }
        return true;
    }

    /** The shadow of the MediaPlayer that the music library plays on (null before its first track). */
    public static ShadowMediaPlayer mediaPlayer() {
        try {
            // Reads the private field of the music library's player singleton by reflection.
            java.lang.reflect.Field field = com.okhttp.musiclibrary.control.PlayControlImpl.class.getDeclaredField("mediaPlayer");
            field.setAccessible(true);
            Object player = field.get(com.okhttp.musiclibrary.control.PlayControlImpl.getInstance(context()));
            // Null means no track has played yet.
            return player == null ? null : Shadows.shadowOf((android.media.MediaPlayer) player);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * What a new process starts with, for the statics that outlive a test in the sandbox: the home
     * screen's "running" flag (while it is set, the splash skips its config fetch and hands over at
     * once) and the default EventBus (the home screens of earlier tests stay registered on it).
     */
    public static void freshProcess() {
        // Clearing the flag makes the next splash run its full config fetch.
        home.MainActivity.isResumed = false;
        try {
            // With the default instance cleared, the next getDefault builds a new bus without
            // earlier subscribers or sticky events.
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
