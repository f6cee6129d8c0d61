// Stand-in for the phone: Robolectric hosts the app as a device would. It starts the music API
// stand-in, opens the manifest's launcher activity and then takes a user's typing and taps from
// standard input, one a line, printing the screen after each:
//   type <id> <words>   types into the field with that id
//   tap <id or text>    taps the view with that id, or the button (a dialog's too) with that text
//   row <n>             taps row n of the list on the screen
//   menu <id>           picks the options menu item with that id (shared, rated, privacy)
//   back                presses back
//   wait                lets a second pass
// Its media player plays whatever it is given as a track of DURATION ms: this host has no sound.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Phone {

    static final int DURATION = 60000;

    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private Toast toastShown;
    private PrintStream out;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Phone.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void use() throws Exception {
        run(new BufferedReader(new InputStreamReader(System.in)), System.out);
    }

    /** Runs the app from its launcher until the input ends or every screen is closed. */
    public void run(BufferedReader in, PrintStream out) throws Exception {
        this.out = out;
        MusicApi api = new MusicApi(new File("stubs/catalogue"));
        api.becomeProxy();
        File storage = new File("sdcard").getAbsoluteFile();
        new File(storage, "Download").mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        // Unlike a real media player, each source here reports the same duration and no
        // preparation delay, whatever file or stream it names.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        try {
            open(RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
            String line;
            while (!screens.isEmpty()) {
                settle();
                if (screens.isEmpty()) break;
                print();
                out.print("> ");
                if ((line = in.readLine()) == null) break;
                out.println(line);
                act(line.trim().split("\\s+", 3));
            }
        } finally {
            for (ActivityController<? extends Activity> screen : screens) screen.pause().stop().destroy();
            api.stop();
        }
    }

    private Activity top() {
        return screens.get(screens.size() - 1).get();
    }

    private void open(Intent intent) throws ClassNotFoundException {
        screens.add(Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
    }

    private void act(String[] words) throws Exception {
        switch (words[0]) {
            case "type":
                ((TextView) find(top().getWindow().getDecorView(), words[1])).setText(words.length > 2 ? words[2] : "");
                break;
            case "tap":
                String name = words.length > 2 ? words[1] + " " + words[2] : words[1];
                Dialog dialog = ShadowDialog.getLatestDialog();
                View view = dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), name) : null;
                (view != null ? view : find(top().getWindow().getDecorView(), name)).performClick();
                break;
            case "row":
                ListView list = (ListView) find(top().getWindow().getDecorView(), ListView.class.getName());
                int position = Integer.parseInt(words[1]);
                list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
                break;
            case "menu":
                shadowOf(top()).clickMenuItem(id(words[1]));
                break;
            case "back":
                // The back press goes straight to the top activity. On a device, a showing dialog
                // would take it first.
                top().onBackPressed();
                break;
            case "wait":
                break;
            default:
                out.println("type <id> <words> | tap <id or text> | row <n> | menu <id> | back | wait");
        }
    }

    /** Lets a second of the phone's time pass, then follows the screens the app opened or closed. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            // Unlike a device, the main looper's clock moves only here: each pass advances it 50
            // ms, so the 20 passes make one second of the phone's time, and the 25 ms sleeps give
            // other threads real time to run between passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
        List<Intent> started = new ArrayList<>();
        for (ActivityController<? extends Activity> screen : screens) {
            for (Intent next; (next = shadowOf(screen.get()).getNextStartedActivity()) != null; ) started.add(next);
        }
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            if (screen.get().isFinishing()) {
                screen.pause().stop().destroy();
                screens.remove(screen);
            }
        }
        // Unlike a device, an intent with no component never reaches another app. A chooser only
        // prints the shared text, any other implicit intent only prints its data, and the app
        // stays on its own screen.
        for (Intent next : started) {
            if (next.getComponent() != null) {
                open(next);
            } else if (Intent.ACTION_CHOOSER.equals(next.getAction())) {
                Intent shared = next.getParcelableExtra(Intent.EXTRA_INTENT);
                out.println("(chooser: share \"" + shared.getStringExtra(Intent.EXTRA_TEXT) + "\" with another app)");
            } else {
                out.println("(another app opens " + next.getData() + ")");
            }
        }
    }

    private void print() {
        out.println("== " + top().getClass().getSimpleName());
        print(top().getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.println("-- dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != toastShown) {
            out.println("-- toast: " + ShadowToast.getTextOfLatestToast());
            toastShown = toast;
        }
    }

    private void print(View view, String rowPrefix) {
        if (view.getVisibility() != View.VISIBLE) return;
        String label = rowPrefix + (view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) + ": " : "");
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list), "row " + i + " ");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), rowPrefix);
        } else if (view instanceof TextView && (view.getId() > 0 || ((TextView) view).length() > 0)) {
            out.println(label + ((TextView) view).getText());
        } else if (view instanceof SeekBar) {
            out.println(label + ((SeekBar) view).getProgress() + " of " + ((SeekBar) view).getMax());
        } else if (view instanceof ImageView && view.getId() > 0) {
            ImageView image = (ImageView) view;
            out.println(label + (image.getDrawable() == null ? "no image" : "image "
                    + image.getDrawable().getIntrinsicWidth() + "x" + image.getDrawable().getIntrinsicHeight())
                    + (view.isEnabled() ? "" : " (disabled)"));
        }
    }

    /** The view with this id name, this text, or this class name. */
    private View find(View view, String name) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if ((view.getId() > 0 && view.getId() == id(name)) || view.getClass().getName().equals(name)
                || (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(name))) {
            return view;
        }
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private int id(String name) {
        return top().getResources().getIdentifier(name, "id", top().getPackageName());
    }
}
