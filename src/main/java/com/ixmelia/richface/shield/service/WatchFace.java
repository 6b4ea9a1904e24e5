/*
 * Base class for watch faces drawn on a canvas. Subclasses supply the component list, create the
 * components, draw them, and may handle taps. Its Engine sets the order: onCreate loads settings
 * into ConfigData and lets the subclass create components, the first onSurfaceChanged loads and
 * scales images and initialises the components, and onDraw stamps the time, delegates drawing and
 * schedules the next frame. Settings changes, ambient mode, colours and complication data reach
 * every component, and a time tick starts weather, Google Fit and battery requests when JobTrigger
 * says they are due.
 */
package com.ixmelia.richface.shield.service;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.BatteryManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.AlarmClock;
import android.support.wearable.complications.ComplicationData;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.util.Log;
import android.view.SurfaceHolder;

import com.ixmelia.richface.shared.settings.ConfigData;
import com.ixmelia.richface.shared.settings.ConstantsDataUtil;
import com.ixmelia.richface.shared.settings.constants.WatchConstants;
import com.ixmelia.richface.shared.settings.enums.ComplicationPosition;
import com.ixmelia.richface.shared.settings.enums.WatchOption;
import com.ixmelia.richface.shared.util.JobTrigger;
import com.ixmelia.richface.shared.util.Sender;
import com.ixmelia.richface.shield.job.GoogleFitUpdateJobManager;
import com.ixmelia.richface.shield.job.WeatherUpdateJobManager;
import com.ixmelia.richface.shield.listener.HeartRateManager;
import com.ixmelia.richface.shield.listener.StepCounterManager;
import com.ixmelia.richface.shield.model.Position;
import com.ixmelia.richface.shield.model.WatchModel;
import com.ixmelia.richface.shield.ui.component.base.Component;
import com.ixmelia.richface.shield.ui.component.complication.ComplicationComponent;
import com.ixmelia.richface.shield.util.ImageUtil;
import com.ixmelia.richface.shield.util.PositionUtil;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * The watch face service: its engine loads the settings, creates and sizes the components, draws
 * them through onDraw, and passes time, ambient mode, taps, complication data and settings
 * changes on to them.
 */
public abstract class WatchFace extends CanvasWatchFaceService {
    private static final String TAG = "WatchFace";
    /**
     * One frame a second for a plain clock.
     */
    private static final long FRAME_MS = TimeUnit.SECONDS.toMillis(1);
    /**
     * About 30 frames a second for moving parts.
     */
    private static final long SMOOTH_FRAME_MS = 33;
    private static final long HOUR_VIBRATION_MS = 200;

    /**
     * Set in onCreateEngine and cleared in onDestroy. The helpers below check it for null, so
     * calls outside that span leave the engine alone.
     */
    private Engine engine;

    protected abstract List<Component> getComponents();

    protected abstract void onCreateComponents();

    protected abstract void onDraw(Canvas canvas, Rect bounds, boolean ambient);

    protected void onTapCommand(int tapType, int x, int y, long eventTime) {
    }

    /**
     * Every component starts at the centre offset (0, 0). This runs once, from the first
     * onSurfaceChanged, after images are loaded and scaled.
     */
    public void onInitComponents() {
        for (Component component : getComponents()) {
            component.initComponent(new Position(0f, 0f));
        }
    }

    /**
     * Components added before the first onSurfaceChanged are initialised there. Later ones are
     * not, because onInitComponents runs only once.
     */
    protected void addComponent(Component component) {
        getComponents().add(component);
    }

    public boolean isAmbient() {
        // Returns false when there is no engine.
        return engine != null && engine.isInAmbientMode();
    }

    public void invalidate() {
        if (engine != null) {
            engine.invalidate();
        }
    }

    /**
     * A view other than the clock goes back to the clock once the screen time has passed since
     * it was opened.
     */
    protected void setOptionView(WatchOption option) {
        // ConfigData is set first, so the view changes even without an engine, only without the
        // return timer.
        ConfigData.get().viewOption = option;
        if (engine != null) {
            // Cancelling the pending return first keeps a single timer, so opening another view
            // restarts the screen-time countdown. backToClock calls this method with CLOCK, which
            // cancels the timer and posts nothing new.
            engine.frameHandler.removeCallbacks(engine.backToClock);
            if (!WatchOption.CLOCK.equals(option)) {
                engine.frameHandler.postDelayed(engine.backToClock, ConfigData.get().screenTime);
            }
        }
        invalidate();
    }

    /**
     * An external complication's tap runs the provider's tap action.
     */
    protected void onComplicationTap(int complicationId) {
        ComplicationData data = ConfigData.get().getComplicationData(complicationId);
        // A complication without data or without a tap action ignores the tap.
        if (data != null && data.getTapAction() != null) {
            try {
                data.getTapAction().send();
            } catch (PendingIntent.CanceledException e) {
                Log.e(TAG, "onComplicationTap: ", e);
            }
        }
    }

    protected void startHeartRate() {
        // A reading already in progress is not started again, but the face still redraws.
        if (engine != null && !engine.heartRateManager.isInProcess()) {
            engine.heartRateManager.register();
        }
        invalidate();
    }

    protected void openAlarm() {
        // Any failure to open the alarms screen, such as no app handling the intent, is logged and
        // ignored.
        try {
            startActivity(new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            Log.e(TAG, "openAlarm: ", e);
        }
    }

    @Override
    public Engine onCreateEngine() {
        engine = new Engine();
        return engine;
    }

    @Override
    public void onDestroy() {
        // Components are destroyed first, then the shared singletons they draw from.
        for (Component component : getComponents()) {
            component.onDestroy();
        }
        ImageUtil.get().onDestroy();
        WatchModel.get().onDestroy();
        JobTrigger.get().onDestroy();
        engine = null;
        super.onDestroy();
    }

    private class Engine extends CanvasWatchFaceService.Engine
            implements SharedPreferences.OnSharedPreferenceChangeListener {
        /**
         * Runs the frame and return-to-clock runnables on the main looper.
         */
        private final Handler frameHandler = new Handler(Looper.getMainLooper());
        /**
         * Redraws, and onDraw then schedules the frame after this one.
         */
        private final Runnable nextFrame = this::invalidate;
        private final Runnable backToClock = () -> setOptionView(WatchOption.CLOCK);
        private HeartRateManager heartRateManager;
        private StepCounterManager stepCounterManager;
        private boolean componentsInitialised;
        private boolean receiversRegistered;
        /**
         * Starts as the hour at engine creation, so the first tick within that same hour does not
         * vibrate.
         */
        private int lastHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        private final BroadcastReceiver timeZoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                WatchModel.get().getCalendar().setTimeZone(TimeZone.getDefault());
                invalidate();
            }
        };

        private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                // For example, level 45 on a scale of 50 stores 90. A scale of 0 or less keeps the
                // raw level, and missing extras read as 0 of 100.
                ConfigData.get().watchBatteryLevel = scale > 0 ? level * 100 / scale : level;
                invalidate();
            }
        };

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // Settings must be in ConfigData before the style and the components read them.
            ConstantsDataUtil.loadConfigData(WatchFace.this);
            updateWatchFaceStyle();
            JobTrigger.get().init();
            onCreateComponents();
            // Only the right and left slots take external complication data.
            setActiveComplications(ComplicationPosition.RIGHT.ordinal(), ComplicationPosition.LEFT.ordinal());
            heartRateManager = new HeartRateManager(WatchFace.this, value -> invalidate());
            stepCounterManager = new StepCounterManager(WatchFace.this, value -> invalidate());
            // From here on, settings changes reach onSharedPreferenceChanged until the engine's
            // onDestroy.
            PreferenceManager.getDefaultSharedPreferences(WatchFace.this).registerOnSharedPreferenceChangeListener(this);
            Sender.startWatchFaceActionDataMap(WatchFace.this);
        }

        /**
         * Notification cards peek short and translucent when those settings are on.
         */
        private void updateWatchFaceStyle() {
            ConfigData data = ConfigData.get();
            setWatchFaceStyle(new WatchFaceStyle.Builder(WatchFace.this).setAcceptsTapEvents(true)
                    .setCardPeekMode(data.smallCard ? WatchFaceStyle.PEEK_MODE_SHORT : WatchFaceStyle.PEEK_MODE_VARIABLE)
                    .setPeekOpacityMode(data.translucentCard
                            ? WatchFaceStyle.PEEK_OPACITY_MODE_TRANSLUCENT : WatchFaceStyle.PEEK_OPACITY_MODE_OPAQUE)
                    .build());
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // Size and scale are refreshed on every surface change, but images are scaled only on
            // the first one.
            float scale = width / WatchModel.DEFAULT_WIDTH;
            WatchModel.get().setWatchSize(new RectF(0, 0, width, height));
            WatchModel.get().setScale(scale);
            if (!componentsInitialised) {
                // Components keep the images that they take here, so this runs once.
                PositionUtil.getInstance().initPositions(getResources());
                ImageUtil.get().initImages(getResources());
                ImageUtil.get().scaleImages(scale);
                onInitComponents();
                componentsInitialised = true;
            }
            // Colours are reapplied on every surface change, in the current ambient state.
            for (Component component : getComponents()) {
                component.onColorChange(isInAmbientMode());
            }
            invalidate();
        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            // One timestamp per frame means every component draws the same moment.
            WatchModel.get().setNow(System.currentTimeMillis());
            WatchFace.this.onDraw(canvas, bounds, isInAmbientMode());
            scheduleNextFrame();
        }

        /**
         * While the face is seen in interactive mode, the next frame comes on the next second, or
         * at once for moving parts (smooth seconds, the stopwatch, a heart-rate reading).
         */
        private void scheduleNextFrame() {
            // Any pending frame is dropped, so only one is ever queued. When the face is hidden or
            // in ambient mode, nothing is posted and only onTimeTick redraws.
            frameHandler.removeCallbacks(nextFrame);
            if (isVisible() && !isInAmbientMode()) {
                ConfigData data = ConfigData.get();
                long delay = data.smoothSeconds || data.isStopWatchRunning || data.readingHeartRate
                        ? SMOOTH_FRAME_MS : FRAME_MS - System.currentTimeMillis() % FRAME_MS;
                frameHandler.postDelayed(nextFrame, delay);
            }
        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            invalidate();
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Vibrates on the first tick of a new hour when hour vibration is on. lastHour is
            // updated either way.
            if (hour != lastHour && ConfigData.get().hourVibrate) {
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(HOUR_VIBRATION_MS);
            }
            lastHour = hour;
            if (JobTrigger.get().shouldTriggerWeatherRequest()) {
                WeatherUpdateJobManager.startJobNow(WatchFace.this);
            }
            if (JobTrigger.get().shouldTriggerGoogleFitRequest()) {
                GoogleFitUpdateJobManager.startJobNow(WatchFace.this);
            }
            if (JobTrigger.get().shouldTriggerBatteryRequest()) {
                Sender.sendBatterLevelRequest(WatchFace.this);
            }
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            for (Component component : getComponents()) {
                component.onAmbientModeChange(inAmbientMode);
            }
            invalidate();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            // The flag stops receivers and the step counter from being registered twice, or
            // released when they were never registered.
            if (visible && !receiversRegistered) {
                registerReceiver(timeZoneReceiver, new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED));
                // ACTION_BATTERY_CHANGED is sticky, so registering returns the last battery state
                // at once. It is applied now instead of waiting for the next change.
                Intent battery = registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                if (battery != null) {
                    batteryReceiver.onReceive(WatchFace.this, battery);
                }
                // The time zone may have changed while the receiver was unregistered.
                WatchModel.get().getCalendar().setTimeZone(TimeZone.getDefault());
                stepCounterManager.register();
                receiversRegistered = true;
            } else if (!visible && receiversRegistered) {
                unregisterReceiver(timeZoneReceiver);
                unregisterReceiver(batteryReceiver);
                stepCounterManager.unregister();
                receiversRegistered = false;
            }
            invalidate();
        }

        @Override
        public void onComplicationDataUpdate(int complicationId, ComplicationData data) {
            super.onComplicationDataUpdate(complicationId, data);
            // Stored before the components update, so a later tap finds the provider's tap action.
            ConfigData.get().setComplicationData(complicationId, data);
            for (Component component : getComponents()) {
                component.onComplicationUpdate(complicationId, data);
            }
            invalidate();
        }

        @Override
        public void onTapCommand(int tapType, int x, int y, long eventTime) {
            WatchFace.this.onTapCommand(tapType, x, y, eventTime);
        }

        /**
         * A setting changed on the watch's screens or arrived from the phone: it is applied to
         * ConfigData and the components take it up.
         */
        @Override
        public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
            // A null key has nothing to apply.
            if (key == null) {
                return;
            }
            ConstantsDataUtil.setConfigValue(WatchFace.this, key);
            // The keys "0" to "3" are complication slots. For key "2", every complication
            // component updates the position found for that value.
            boolean complicationSlot = key.matches("[0-3]");
            for (Component component : getComponents()) {
                if (complicationSlot && component instanceof ComplicationComponent) {
                    ((ComplicationComponent) component).updateComponent(
                            ComplicationPosition.getComplicationPositionByValue(key).ordinal());
                }
                // Every component refreshes its colours and state on any key, not only on its own.
                component.onColorChange(isInAmbientMode());
                component.onUpdate();
            }
            if (WatchConstants.KEY_SMALL_CARDS.equals(key) || WatchConstants.KEY_TRANSLUCENT_CARD.equals(key)) {
                updateWatchFaceStyle();
            }
            if (WatchConstants.KEY_HEART_RATE_START.equals(key)) {
                startHeartRate();
            }
            invalidate();
        }

        @Override
        public void onDestroy() {
            frameHandler.removeCallbacks(nextFrame);
            frameHandler.removeCallbacks(backToClock);
            if (receiversRegistered) {
                // Goes through onVisibilityChanged(false), so receivers and the step counter are
                // released the same way as when the face is hidden.
                onVisibilityChanged(false);
            }
            heartRateManager.unRegister();
            PreferenceManager.getDefaultSharedPreferences(WatchFace.this).unregisterOnSharedPreferenceChangeListener(this);
            Sender.stopWatchFaceActionDataMap(WatchFace.this);
            super.onDestroy();
        }
    }
}
