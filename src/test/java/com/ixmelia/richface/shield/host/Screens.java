/*
 * Drives a settings activity under Robolectric. rows walks the window's view tree depth first and
 * collects SettingsItemView instances, titles and text read each row's visible title, row picks
 * the first row whose title matches, and tap clicks that row and then moves the main looper on by
 * a simulated second. waitFor combines real sleeps with main-looper idling, for work that finishes
 * on other threads; snapshot renders the decor view into a new bitmap.
 */
package com.ixmelia.richface.shield.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixmelia.richface.shield.settings.SettingsItemView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Works a watch settings screen as a person would: finds a row by its title, taps it and waits
 * for the screen's delayed save.
 */
public final class Screens {
    private Screens() {
    }

    public static void settle() {
        // Runs the tasks due within the next second of the paused main looper's clock and advances
        // that clock; a task posted with a longer delay does not run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Lets the main thread and the background work run until the condition holds, ten seconds at
     * most.
     */
    public static boolean waitFor(java.util.function.BooleanSupplier condition) {
        // Up to 200 tries of 50 ms of real time make the ten seconds. The condition is checked
        // once more after the loop, so the last idle counts.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and goes on polling instead of stopping early.
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** What the activity's window shows, drawn as the screen would. */
    public static android.graphics.Bitmap snapshot(Activity activity) {
        View root = activity.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(
                root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    public static List<SettingsItemView> rows(Activity activity) {
        List<SettingsItemView> rows = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), rows);
        return rows;
    }

    private static void collect(View view, List<SettingsItemView> rows) {
        // A matching row is not searched further, so a row nested inside another row is not
        // listed.
        if (view instanceof SettingsItemView) {
            rows.add((SettingsItemView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    public static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (SettingsItemView row : rows(activity)) {
            titles.add(text(row, android.R.id.title));
        }
        return titles;
    }

    public static String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A hidden or gone title reads as the empty string, so row() can match such a row only
        // when asked for an empty title.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    public static SettingsItemView row(Activity activity, String title) {
        for (SettingsItemView row : rows(activity)) {
            if (title.equals(text(row, android.R.id.title))) {
                return row;
            }
        }
        // The message lists every visible title that was found, to show what the screen offered.
        throw new AssertionError("No row " + title + " in " + titles(activity));
    }

    public static void tap(Activity activity, String title) {
        row(activity, title).performClick();
        settle();
    }
}
