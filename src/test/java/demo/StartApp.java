/*
 * A runnable test that plays a script against MainActivity. After each step it prints the visible
 * view tree, any new toast and any started activities, and at the end it saves PNGs of the
 * activity window, and of the splash if it is showing, under target/screens. invoke finds the
 * bridge method by name, and convert turns the text argument into each parameter's type. The
 * native graphics mode and the fixed 400×800 dp xxhdpi qualifiers make real drawing possible, so
 * the saved images have content.
 */
package demo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Method;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command: opens MainActivity as the launcher does, then plays the game script's part,
 * calling JSBridge by name from -Dcalls="name arg;name arg;..." ("back" is the back key), and
 * prints what the screen shows after each call. Run with: mvn -q test -Dtest=StartApp -Dcalls=...
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-xxhdpi")
public class StartApp {

    private MainActivity activity;
    /**
     * The number of toasts already printed, so each toast is reported only once.
     */
    private int toasts;

    @Test
    public void run() throws Exception {
        // Sends the app's and the stubs' Log lines to stdout, interleaved with the screen dumps.
        ShadowLog.stream = System.out;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        show("start");
        // When the property is missing the script is empty; an empty piece from ";;" or a trailing
        // ";" is skipped below.
        for (String call : System.getProperty("calls", "").split(";")) {
            call = call.trim();
            if (call.isEmpty()) {
                continue;
            }
            // The split is at the first space only, so "loading 50" gives ["loading", "50"] and
            // any further spaces or commas stay in the argument.
            String[] nameAndArg = call.split(" ", 2);
            if (call.equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else {
                // A call without an argument passes "", which a method without parameters ignores.
                invoke(nameAndArg[0], nameAndArg.length > 1 ? nameAndArg[1].trim() : "");
            }
            show(call);
        }
        Thread.sleep(500); // the image loader decodes on its own threads
        shadowOf(Looper.getMainLooper()).idle();
        File dir = new File("target/screens");
        dir.mkdirs();
        save(activity.getWindow().getDecorView(), new File(dir, "activity.png"));
        if (MainActivity.mSplashDialog.isShowing()) {
            save(MainActivity.mSplashDialog.getWindow().getDecorView(), new File(dir, "splash.png"));
        }
    }

    private static void invoke(String name, String arg) throws Exception {
        // The first method with a matching name is used, so overloads are not told apart by their
        // arguments.
        for (Method method : JSBridge.class.getMethods()) {
            if (method.getName().equals(name)) {
                Class<?>[] types = method.getParameterTypes();
                // With one parameter the whole argument is kept, so a JSON array with commas stays
                // intact; with several, "a,b" gives two parts, and fewer parts than parameters
                // throws ArrayIndexOutOfBoundsException.
                String[] parts = types.length == 1 ? new String[] {arg} : arg.split(",");
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    args[i] = convert(types[i], parts[i].trim());
                }
                // The receiver is null because the bridge methods are called statically.
                method.invoke(null, args);
                return;
            }
        }
        throw new IllegalArgumentException("JSBridge has no method " + name);
    }

    /**
     * Any other type, String included, gets the raw text. Bad numbers or JSON throw out of run,
     * but parseBoolean never throws: any text other than "true", in any case, gives false.
     */
    private static Object convert(Class<?> type, String arg) throws Exception {
        if (type == int.class) {
            return Integer.parseInt(arg);
        } else if (type == double.class) {
            return Double.parseDouble(arg);
        } else if (type == boolean.class) {
            return Boolean.parseBoolean(arg);
        } else if (type == JSONArray.class) {
            return new JSONArray(arg);
        }
        return arg;
    }

    private void show(String step) {
        // Idles first so that whatever the step posted has run before the dump.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== after " + step);
        System.out.println("activity window:" + (activity.isFinishing() ? " (finishing)" : ""));
        print(activity.getWindow().getDecorView(), "  ");
        if (MainActivity.mSplashDialog.isShowing()) {
            System.out.println("splash window:");
            print(MainActivity.mSplashDialog.getWindow().getDecorView(), "  ");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent started;
        // Drains the queue of started intents so each one is printed once.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("started activity: " + started);
        }
    }

    private void print(View view, String indent) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id that has no resource name, such as a
                // generated one, and the raw number is printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException noName) {
                line.append(" #").append(view.getId());
            }
        }
        if (view.getBackground() instanceof ColorDrawable) {
            // %08X prints the colour as ARGB, e.g. opaque white gives #FFFFFFFF.
            line.append(String.format(" bg=#%08X", ((ColorDrawable) view.getBackground()).getColor()));
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            line.append(String.format(" text=\"%s\" color=#%08X", text.getText(), text.getCurrentTextColor()));
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        // The view must already be laid out: a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
