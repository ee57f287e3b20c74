/*
 * Starts the players server on port 3006, launches the app through Device and idles the main
 * looper. It then draws the window's decor view into a PNG and prints the text of every TextView
 * by walking the view tree depth-first. The server is stopped in finally, so a failed launch does
 * not leave the port bound for the next run.
 */
package com.teltavio.joanne.slots777.chinese.jackpot;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import players.PlayersServer;

/**
 * Starts the app in Robolectric, its host here, with the players stand-in: opens the launcher
 * activity, saves what the screen shows as target/screen.png and prints its texts. Clicks nothing.
 * Not named as a test, so the suite leaves it out: run it with mvn test -Dtest=Launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        HttpServer server = PlayersServer.start(3006);
        try {
            Activity activity = Device.launch().get();
            // Idling runs the messages already posted to the main thread, so the screen is drawn
            // with their results.
            shadowOf(Looper.getMainLooper()).idle();

            View screen = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; the NATIVE graphics mode on the
            // class is what makes draw give real pixels.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // FileOutputStream does not create folders, so target must already exist.
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved as target/screen.png; it shows:");
            printTexts(screen);
        } finally {
            server.stop(0);
        }
    }

    /**
     * Buttons and EditTexts are TextViews, so their labels and contents print as well, and their
     * children are not visited.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
