/*
 * Runs a cold start the way a launcher would. It builds SplashActivity and advances the main
 * looper six seconds so the splash's delays run. It then builds whatever activity the splash
 * started from the recorded intent and gives it a second to settle. Finally it prints the screen's
 * class, its title and grid size when a toolbar title exists, and renders the decor view to a PNG.
 */
package com.beldenix.cuteboywallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldenix.cuteboywallpaper.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


import java.io.FileOutputStream;

/**
 * Starts the app under Robolectric, its host here: launches SplashActivity as a launcher does,
 * follows the activity it starts, prints what is on screen and writes target/app-start.png.
 * Not a test: run it with mvn -q test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppTestSupport.idleFor(6);
        // This is null when the splash started nothing within six seconds. The splash itself is
        // then what gets reported and drawn.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            // Robolectric only records the started intent, so the target class is loaded by name
            // and built with that same intent.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, next).setup().get();
            AppTestSupport.idleFor(1);
        }
        System.out.println("On screen: " + activity.getClass().getSimpleName());
        TextView title = activity.findViewById(R.id.toolbar_title);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        if (title != null) {
            System.out.println("Toolbar title: " + title.getText());
            System.out.println("Wallpapers in the grid: " + grid.getAdapter().getItemCount());
        }
        View root = activity.getWindow().getDecorView();
        // setup() has laid out the decor view, so its size gives the bitmap's size. NATIVE
        // graphics mode makes draw() render real pixels.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/app-start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/app-start.png");
    }
}
