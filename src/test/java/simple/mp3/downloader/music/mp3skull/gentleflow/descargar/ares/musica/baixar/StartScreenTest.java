/*
 * Launches the app the way a launcher would, by resolving the package's launch intent. It then
 * checks that the start screen lists the mp3 files in sdcard/Download and that search opens the
 * results screen. Files are created before each test and deleted after it. Their names test upper-
 * and lower-case extensions and a name with no dot.
 */
package simple.mp3.downloader.music.mp3skull.gentleflow.descargar.ares.musica.baixar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    private final File folder = new File("sdcard/Download");
    /**
     * Mixed-case extensions must all be listed and notes.txt must not. The bare name mp3 shows how
     * a name without a dot is treated.
     */
    private final List<String> names = Arrays.asList("a.mp3", "B.MP3", "c.Mp3", "notes.txt", "mp3");

    @Before
    public void makeFiles() throws Exception {
        folder.mkdirs();
        for (String name : names) new File(folder, name).createNewFile();
    }

    @After
    public void removeFiles() {
        for (String name : names) new File(folder, name).delete();
    }

    @Test
    public void launcherListsTheMp3FilesAndSearchOpensResults() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Building the class named in the launch intent also checks that the start screen is the
        // launcher entry.
        paradisemusica4 start = (paradisemusica4) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        ListView list = start.findViewById(R.id.list_dw);
        // A positive height shows the list was laid out with room, not squeezed out by other
        // views.
        assertTrue(list.getHeight() > 0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) shown.add((String) list.getAdapter().getItem(i));
        // The list is sorted because its order is not fixed. String order puts B.MP3 before a.mp3,
        // since upper-case letters sort first.
        Collections.sort(shown);
        // "mp3" has no dot, so its whole name is taken as the extension.
        assertEquals(Arrays.asList("B.MP3", "a.mp3", "mp3"), shown);

        ((TextView) start.findViewById(R.id.editText)).setText("two words");
        start.findViewById(R.id.button).performClick();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(paradisemusica3.class.getName(), next.getComponent().getClassName());
        // Spaces in the typed query are turned into plus signs before it is passed on.
        assertEquals("two+words", next.getStringExtra("Query"));
    }
}
