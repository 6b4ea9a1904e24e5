/*
 * Stand-in for play-services-fitness (com.google.android.gms.fitness), which no registry serves.
 * Only what this project calls; HistoryClient answers from a data file, see its header.
 */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

public class Fitness {
    /**
     * Fitness's own scope strings; the stub reads no account data with them.
     */
    public static final Scope SCOPE_ACTIVITY_READ = new Scope("https://www.googleapis.com/auth/fitness.activity.read");
    public static final Scope SCOPE_ACTIVITY_READ_WRITE = new Scope("https://www.googleapis.com/auth/fitness.activity.write");
    public static final Scope SCOPE_LOCATION_READ = new Scope("https://www.googleapis.com/auth/fitness.location.read");

    private Fitness() {
    }

    /**
     * The context argument is ignored here; the real client is built from it.
     */
    public static HistoryClient getHistoryClient(Context context, GoogleSignInAccount account) {
        return new HistoryClient(account);
    }
}
