package com.ixmelia.richface.shield.host;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.support.wearable.watchface.CanvasWatchFaceService;

import com.ixmelia.richface.shield.service.CoreWatchFace;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;

/**
 * Does the system's part for the watch: the application is up (Robolectric made it), WorkManager
 * starts from its declared provider, and CoreWatchFace runs with its engine on a 480 x 480 round
 * screen, or one of another size, visible and interactive.
 */
public class WatchHost {
    public static final int SIZE = 480;

    public final CoreWatchFace service;
    public final CanvasWatchFaceService.Engine engine;
    public final BitmapSurfaceHolder screen;

    public WatchHost() {
        this(SIZE);
    }

    /** A round screen of another size, which the face draws at its own scale. */
    public WatchHost(int size) {
        // Made before the engine, which draws into it from creation.
        screen = new BitmapSurfaceHolder(size, size);
        // Before the service starts, so it meets no library state left by an earlier test.
        StandIns.freshStart();
        service = Robolectric.setupService(CoreWatchFace.class);
        WallpaperService.Engine created = service.onCreateEngine();
        // CoreWatchFace must make a CanvasWatchFaceService.Engine, or this cast throws.
        engine = (CanvasWatchFaceService.Engine) created;
        engine.onCreate(screen);
        // The surface size is what the face scales its drawing to.
        engine.onSurfaceChanged(screen, PixelFormat.RGBA_8888, size, size);
        // Visible, so the engine draws and its timers run.
        engine.dispatchVisibilityChanged(true);
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws a frame and returns the screen. */
    public Bitmap frame() {
        // invalidate only asks for a draw; the idle after it runs the draw.
        engine.invalidate();
        idle();
        return screen.getBitmap();
    }

    public void tap(int x, int y) {
        engine.dispatchTap(x, y, System.currentTimeMillis());
        idle();
    }

    public void setAmbient(boolean ambient) {
        engine.dispatchAmbientModeChanged(ambient);
        idle();
    }

    public static void writePng(Bitmap bitmap, File file) throws IOException {
        // The file must have a parent path; the result of mkdirs is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
