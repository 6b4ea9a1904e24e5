package com.ixmelia.richface.shield.host;

import androidx.startup.InitializationProvider;

import com.ixmelia.richface.shared.http.HttpUtil;
import com.ixmelia.richface.shared.http.RetrofitHttpUtil;

import java.io.File;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.ServiceStandIn;

/**
 * Starts the stand-in services on this machine and points the app's service addresses at them.
 */
public final class StandIns {
    private StandIns() {
    }

    public static ServiceStandIn start() throws IOException {
        // The stub file's path is relative to the test's working directory.
        ServiceStandIn services = new ServiceStandIn(new File("stubs/standin/services.json"), 0);
        services.start();
        // Called only after start, so that url() gives the running server's address.
        pointAt(services.url());
        return services;
    }

    public static void pointAt(String url) {
        System.setProperty(HttpUtil.OPEN_WEATHER_MAP_URL, url);
        System.setProperty(HttpUtil.YR_URL, url);
        // All services share the one address; only the places service gets the /places/v1 prefix.
        System.setProperty(HttpUtil.PLACES_URL, url + "/places/v1");
        System.setProperty(RetrofitHttpUtil.WATCHFACES_URL, url);
    }

    /**
     * Signs the default account in, as the test's own call: Google Play services, which a real
     * sign-in needs, are not on this machine.
     */
    public static void signIn(android.content.Context context) throws ReflectiveOperationException {
        com.google.android.gms.auth.api.signin.internal.Storage.getInstance(context).saveDefaultGoogleSignInAccount(
                com.google.android.gms.auth.api.signin.GoogleSignInAccount.createDefault(),
                com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN);
        // The library's copy of the signed-in account is read again from the store.
        clear(Class.forName("com.google.android.gms.auth.api.signin.internal.zzp"), "zzbn");
    }

    private static void clear(Class<?> owner, String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        // The field is static, so it is set with no instance.
        field.set(null, null);
    }

    /**
     * Waits for the unique work of that name to end, then delivers what it sent; its end state.
     */
    public static androidx.work.WorkInfo.State awaitWork(String uniqueName) throws Exception {
        // The result is not checked: after ten seconds the state is read as it is then, and a work
        // never enqueued makes work() return null and the read below throw.
        Screens.waitFor(() -> {
            androidx.work.WorkInfo info = work(uniqueName);
            return info != null && info.getState().isFinished();
        });
        // Idles the main thread after the end, so what the work posted there is delivered before
        // the state is returned.
        WatchHost.idle();
        return work(uniqueName).getState();
    }

    /** The unique work of that name, or null while none is enqueued. */
    public static androidx.work.WorkInfo work(String uniqueName) {
        try {
            java.util.List<androidx.work.WorkInfo> infos =
                    androidx.work.WorkManager.getInstance().getWorkInfosForUniqueWork(uniqueName).get();
            // Only the first entry of the unique work is read.
            return infos.isEmpty() ? null : infos.get(0);
        } catch (Exception e) {
            // Checked exceptions from get() end the test as a failure.
            throw new AssertionError(e);
        }
    }

    /**
     * Each test is a new start of the app: the library singletons of an earlier one (WorkManager,
     * androidx.startup, the Google sign-in store, Picasso) are dropped, as a new process would not
     * have them, and the providers that the manifest declares (WorkManager's start-up, Picasso's)
     * are created, as the system does.
     */
    public static void freshStart() {
        try {
            Object[][] statics = {{androidx.work.impl.WorkManagerImpl.class, "sDelegatedInstance"},
                    {androidx.work.impl.WorkManagerImpl.class, "sDefaultInstance"},
                    {androidx.startup.AppInitializer.class, "sInstance"},
                    {com.google.android.gms.auth.api.signin.internal.Storage.class, "zaak"},
                    {Class.forName("com.google.android.gms.auth.api.signin.internal.zzp"), "zzbn"},
                    {com.squareup.picasso.Picasso.class, "singleton"}};
            // Each field is set to null, so the next getInstance or singleton call builds a new
            // object, as in a new process.
            for (Object[] owner : statics) {
                clear((Class<?>) owner[0], (String) owner[1]);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The system names the main process after the package; WorkManager runs only there.
        RuntimeEnvironment.getApplication().getApplicationInfo().processName = RuntimeEnvironment.getApplication().getPackageName();
        // The authorities are the package name plus each library's suffix, as the manifest
        // declares them.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.ixmelia.richface.shield.androidx-startup");
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class, "com.ixmelia.richface.shield.com.squareup.picasso");
    }
}
