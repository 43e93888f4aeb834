package com.dalbelix.galleryvault.hidephotosvideos.gallerylocker;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.FirstTimePattern;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.activities.FirstTimePassword;
import com.dalbelix.galleryvault.hidephotosvideos.gallerylocker.customRoomDatabase.GalleryRoomDatabase;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import host.MediaStoreProvider;

/** Runs the app on Robolectric as its host would: the launcher, started activities, the looper. */
public final class Host {

    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Registers the host's parts that stubs/ stands in for (the media store). */
    public static void registerStandIns() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /**
     * Static state that outlives a test in Robolectric's sandbox: the database object, the event
     * bus (sticky events, and a finished test's screens still subscribed), and the library statics
     * that keep the first test's Application (ViewModelProviders' factory, so its database file)
     * and files directory (FileProvider's roots).
     */
    public static void reset() {
        // The finished test's AsyncTasks (run one at a time) end first, on the database they began on.
        FutureTask<Void> drained = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(drained);
        try {
            drained.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (GalleryRoomDatabase.INSTANCE != null) {
            // Closing a database still opening on a background thread deadlocks Room 2.2.5 (its
            // close lock against the open helper's monitor): let any open finish first.
            GalleryRoomDatabase.INSTANCE.getOpenHelper().getWritableDatabase();
            GalleryRoomDatabase.INSTANCE.close();
            GalleryRoomDatabase.INSTANCE = null;
        }
        try {
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The preferences file the app's SecurityPreferences writes. */
    public static SharedPreferences prefs() {
        return app().getSharedPreferences("PrefName", Context.MODE_PRIVATE);
    }

    /**
     * Sets a PIN lock as a user does on first run: FirstTimePassword, SecondaryPassword, then the
     * question step with storage access granted. Returns the MainActivity that opens.
     */
    public static Activity setUpPin(String pin, String answer) {
        shadowOf(app()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = start(new Intent(app(), FirstTimePassword.class));
        type(screen, pin);
        click(screen, "t9_key_enter");
        screen = next();
        type(screen, pin);
        click(screen, "t9_key_enter");
        screen = next();
        ((EditText) view(screen, "question_edittext")).setText(answer);
        click(screen, "done_btn");
        return next();
    }

    /**
     * Sets a pattern lock as a user does on first run: FirstTimePattern, the pattern drawn twice,
     * then the question step with storage access granted. Returns the MainActivity that opens.
     */
    public static Activity setUpPattern(String answer, int... dots) {
        shadowOf(app()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity screen = start(new Intent(app(), FirstTimePattern.class));
        draw(view(screen, "patternView"), dots);
        run(500);
        draw(view(screen, "patternView"), dots);
        screen = next();
        ((EditText) view(screen, "question_edittext")).setText(answer);
        click(screen, "done_btn");
        return next();
    }

    /** Taps the digits on the screen's PIN keyboard. */
    public static void type(Activity screen, String digits) {
        for (char digit : digits.toCharArray()) {
            click(screen, "t9_key_" + digit);
        }
    }

    /** The view with the given id name on the activity's screen. */
    public static View view(Activity screen, String idName) {
        return screen.findViewById(app().getResources().getIdentifier(idName, "id", app().getPackageName()));
    }

    public static void click(Activity screen, String idName) {
        view(screen, idName).performClick();
    }

    /** Draws a pattern through the given dots (row * 3 + column) on a laid-out PatternLockView. */
    public static void draw(View view, int... dots) {
        run(0);
        float cellWidth = (view.getWidth() - view.getPaddingLeft() - view.getPaddingRight()) / 3f;
        float cellHeight = (view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 20L, action,
                    view.getPaddingLeft() + (dot % 3 + 0.5f) * cellWidth, view.getPaddingTop() + (dot / 3 + 0.5f) * cellHeight, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** The MAIN/LAUNCHER entry of the app's package, as the manifest declares it. */
    public static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        ActivityInfo info = app().getPackageManager().resolveActivity(intent, 0).activityInfo;
        String target = info.targetActivity != null ? info.targetActivity : info.name;
        return intent.setClassName(app(), target);
    }

    /** Creates, starts and resumes the activity an intent names, as the system does. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run for the given time. */
    public static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the app asked to start, started; null when it asked for none. */
    public static Activity next() {
        run(0);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : start(intent);
    }

    /** The shown TextView under the view whose text is the given one; null when none shows it. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of every shown TextView (buttons included) on the activity's screen. */
    public static String visibleText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString().trim();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
