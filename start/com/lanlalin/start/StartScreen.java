/*
 * Runs inside Robolectric's test runner with native graphics, so the window is actually drawn and
 * not left blank. start builds the named screen, waits on the main looper, performs the clicks,
 * and then reports what it finds. print walks the view tree below the root and uses idName to turn
 * each view's id into a readable name.
 */
package com.lanlalin.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlalin.center.router.moduleInfo.game.EnterRealmsResult;
import com.lanlalin.greendao.entity.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.util.Properties;

/**
 * The host's part of a start: opens the screen named by -Dscreen= (an activity, or a dialog or
 * control class, shown on a plain screen) with the string extras given as
 * -Dextra.NAME=value (and the game screen's "gameInfo" from -DgameId= and -DgameName=), clicks the views named by -Dclick=id,id (waiting -Dwait= milliseconds after
 * each), lets the main looper run, prints the log, the visible views and writes a PNG of the
 * window to target/SCREEN.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen {

    @Test
    public void start() throws Exception {
        // This is set before the screen is built, so Log lines written during creation, including
        // the engine stub's call log, also reach standard output.
        ShadowLog.stream = System.out;
        String screen = System.getProperty("screen");
        Intent intent = new Intent();
        Properties properties = System.getProperties();
        // Each value becomes a String extra. For example, -Dextra.title=Hi gives the extra "title"
        // the value "Hi".
        for (String name : properties.stringPropertyNames()) {
            if (name.startsWith("extra.")) {
                intent.putExtra(name.substring("extra.".length()), properties.getProperty(name));
            }
        }
        // Only gameId triggers this block; if gameName is unset, the game simply gets a null name.
        if (System.getProperty("gameId") != null) {
            Game game = new Game();
            game.setGameId(System.getProperty("gameId"));
            game.setGameName(System.getProperty("gameName"));
            intent.putExtra("gameInfo", new EnterRealmsResult().setGame(game));
        }
        // The screen property is required, because Class.forName fails on null or on an unknown
        // class name.
        Class<?> type = Class.forName(screen);
        Activity activity;
        View root;
        if (Activity.class.isAssignableFrom(type)) {
            // setup() runs the activity through creation until it is resumed and visible, so its
            // views exist before anything is clicked.
            activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
            root = activity.getWindow().getDecorView();
        } else {
            // a dialog or a control, made on a plain screen of the app's theme
            activity = Robolectric.buildActivity(AppCompatActivity.class, intent).setup().get();
            // The class needs a public constructor that takes a Context, otherwise the run ends
            // with NoSuchMethodException.
            Object shown = type.getConstructor(Context.class).newInstance(activity);
            if (shown instanceof Dialog) {
                ((Dialog) shown).show();
                // The dialog has its own window, so only the dialog is printed and drawn, not the
                // plain screen behind it.
                root = ((Dialog) shown).getWindow().getDecorView();
            } else {
                activity.setContentView((View) shown);
                root = activity.getWindow().getDecorView();
            }
        }
        // This runs the work the screen posted while it was being created, before the first click
        // happens.
        shadowOf(Looper.getMainLooper()).idle();
        // With no click property, the split gives one empty name, which is skipped, as are empty
        // entries such as the one in "a,,b".
        for (String click : System.getProperty("click", "").split(",")) {
            if (!click.isEmpty()) {
                // The name is looked up as an id in the app's own package only.
                int id = activity.getResources().getIdentifier(click, "id", activity.getPackageName());
                System.out.println("click " + click + ": " + root.findViewById(id).performClick());
                // The real-time sleep gives other threads time to finish; the following idle then
                // runs whatever they posted to the main looper.
                Thread.sleep(Long.getLong("wait", 1000));
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        print(root, "");
        System.out.println("finishing: " + activity.isFinishing() + ", full screen: "
                + ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0));
        // Bitmap.createBitmap rejects a zero size, so a root that was never laid out (0×0) gives a
        // 1×1 image instead.
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and screens that share a simple class
        // name write to the same file.
        String file = "target/" + type.getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window written to " + file);
    }

    /**
     * A view that is invisible or gone is skipped together with everything below it; each level
     * down is indented by two more spaces.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "-" : idName(view);
        // Buttons and edit fields are TextView subclasses, so their text is printed too.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof WebView ? " url=" + ((WebView) view).getUrl() : "";
        System.out.println(indent + id + " " + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    /**
     * Ids made at run time have no resource entry, so the lookup throws and the number is printed
     * instead.
     */
    private static String idName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
