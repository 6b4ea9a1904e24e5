package com.ixmelia.richface.shield.host;

import androidx.startup.InitializationProvider;

import com.ixmelia.richface.shared.http.HttpUtil;

import java.io.File;
import java.io.IOException;

import org.robolectric.Robolectric;

import standin.ServiceStandIn;

/**
 * Starts the stand-in services on this machine and points the app's service addresses at them.
 */
public final class StandIns {
    private StandIns() {
    }

    public static ServiceStandIn start() throws IOException {
        ServiceStandIn services = new ServiceStandIn(new File("stubs/standin/services.json"), 0);
        services.start();
        pointAt(services.url());
        return services;
    }

    public static void pointAt(String url) {
        System.setProperty(HttpUtil.OPEN_WEATHER_MAP_URL, url);
        System.setProperty(HttpUtil.YR_URL, url);
        System.setProperty(HttpUtil.PLACES_URL, url + "/places/v1");
    }

    /**
     * Creates WorkManager's declared start-up provider, as the system does at the app's start. Each
     * test is a new start of the app, so the WorkManager of an earlier one is dropped first, as a
     * new process would not have it.
     */
    public static void startWorkManager() {
        try {
            Object[][] statics = {{androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance"},
                    {androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance"},
                    {androidx.startup.AppInitializer.class, "sInstance"}};
            for (Object[] owner : statics) {
                java.lang.reflect.Field field = ((Class<?>) owner[0]).getDeclaredField((String) owner[1]);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(InitializationProvider.class, "com.ixmelia.richface.shield.androidx-startup");
    }
}
