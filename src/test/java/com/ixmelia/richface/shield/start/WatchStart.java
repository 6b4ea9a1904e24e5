package com.ixmelia.richface.shield.start;

import android.app.Activity;

import com.ixmelia.richface.shield.activity.MainSettingsActivity;
import com.ixmelia.richface.shield.host.Screens;
import com.ixmelia.richface.shield.host.StandIns;
import com.ixmelia.richface.shield.host.WatchHost;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.ServiceStandIn;

/**
 * Starts the watch program as the system does and writes what it shows under target/: the face,
 * its ambient frame, and its configuration screen (MainSettingsActivity):
 * mvn -B test -Dtest=WatchStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w240dp-h240dp-round")
public class WatchStart {

    @Test
    public void start() throws Exception {
        ServiceStandIn services = StandIns.start();
        WatchHost watch = new WatchHost();
        WatchHost.writePng(watch.frame(), new File("target/watch-face.png"));
        watch.setAmbient(true);
        WatchHost.writePng(watch.frame(), new File("target/watch-face-ambient.png"));
        // Built with no intent, unlike the phone test's launcher intent, and set up through resume
        // before Screens.settle and its snapshot.
        Activity settings = Robolectric.buildActivity(MainSettingsActivity.class).setup().get();
        Screens.settle();
        WatchHost.writePng(Screens.snapshot(settings), new File("target/watch-settings.png"));
        services.stop();
        System.out.println("Watch written to target/watch-face.png, target/watch-face-ambient.png and target/watch-settings.png");
    }
}
