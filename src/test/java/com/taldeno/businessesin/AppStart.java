package com.taldeno.businessesin;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start (README): starts the stand-in server, launches the launcher activity, runs the looper
 * through the welcome delay, prints the texts of the screen it lands on and writes its picture to
 * target/start.png. Run with: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server starts first, so the welcome screen's requests get answers.
        AppDriver.startServer();
        Activity welcome = AppDriver.launch();
        System.out.println("Launched: " + welcome.getClass().getName());
        // Advances the clock past the welcome delay. The welcome screen then asks for the next
        // screen, which next() opens.
        AppDriver.idleFor(3500);
        Activity screen = AppDriver.next();
        System.out.println("Landed on: " + screen.getClass().getName());
        for (String text : AppDriver.texts(screen)) {
            System.out.println("  " + text);
        }
        // The qualifiers fix a 360x640 dp display at xxhdpi (3x), so an unlaid screen is drawn at
        // 1080x1920 px.
        File png = AppDriver.screenshot(screen, new File("target/start.png"));
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
