package com.ixmelia.richface.shield.start;

import com.ixmelia.richface.shield.host.StandIns;
import com.ixmelia.richface.shield.host.WatchHost;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.ServiceStandIn;

/**
 * Starts the watch program as the system does and writes what it shows under target/:
 * mvn -B test -Dtest=WatchStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchStart {

    @Test
    public void start() throws Exception {
        ServiceStandIn services = StandIns.start();
        WatchHost watch = new WatchHost();
        WatchHost.writePng(watch.frame(), new File("target/watch-face.png"));
        watch.setAmbient(true);
        WatchHost.writePng(watch.frame(), new File("target/watch-face-ambient.png"));
        services.stop();
        System.out.println("Watch face frames written to target/watch-face.png and target/watch-face-ambient.png");
    }
}
