/*
 * A Robolectric test with native graphics that opens the phone program as a launcher would and
 * saves its screen as a PNG. StandIns.freshStart and StandIns.start run before the activity is
 * built, and the services they return are stopped only after the file is written, so they stay up
 * through the whole capture.
 */
package com.ixmelia.richface.shield.start;

import android.app.Activity;
import android.content.Intent;

import com.ixmelia.richface.shield.activity.MainActivity;
import com.ixmelia.richface.shield.host.Screens;
import com.ixmelia.richface.shield.host.StandIns;
import com.ixmelia.richface.shield.host.WatchHost;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.ServiceStandIn;

/**
 * Starts the phone program as the launcher does (MainActivity) and writes its screen under
 * target/: mvn -B test -Dtest=PhoneStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneStart {

    @Test
    public void start() throws Exception {
        StandIns.freshStart();
        ServiceStandIn services = StandIns.start();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() takes the activity through create, start and resume and makes it visible before
        // it is captured.
        Activity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        Screens.settle();
        WatchHost.writePng(Screens.snapshot(main), new File("target/phone-main.png"));
        services.stop();
        System.out.println("Phone screen written to target/phone-main.png");
    }
}
