/*
 * Tests the search results screen in two ways. One drives the Phone command runner, which types a
 * query, taps search and prints each screen's views. The other calls get_data directly with bodies
 * that are not valid track lists. The first checks each row's formatted fields and that only
 * matching tracks appear. The second checks that a parse error closes the progress dialog, shows a
 * toast and keeps the rows parsed before the failing entry.
 */
package simple.mp3.downloader.music.mp3skull.gentleflow.descargar.ares.musica.baixar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;

import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class ResultsTest {

    @Test
    public void searchFromTheStartCommandListsTheMatchingTracks() throws Exception {
        ByteArrayOutputStream screen = new ByteArrayOutputStream();
        new Phone().run(new BufferedReader(new StringReader("type editText rain song\ntap button\nwait\n")),
                new PrintStream(screen, true, "UTF-8"));
        String shown = screen.toString("UTF-8");
        // Only the last printout of paradisemusica3 is checked, which is the screen after its
        // results arrived.
        String results = shown.substring(shown.lastIndexOf("== paradisemusica3"));

        // Both words must be in the title, whatever their case: one track of the catalogue.
        for (String line : new String[] {"row 0 name: Summer Rain Song", "row 0 i1: Duration: 00:01",
                "row 0 i2: Like : 7", "row 0 i3: Play : 95", "row 0 i4: Size : 0.01 MB",
                "row 0 imageView: image 48x48"}) {
            assertTrue(line + " in\n" + results, results.contains(line + "\n"));
        }
        assertFalse(results.contains("row 1"));
        assertFalse(results.contains("-- dialog"));
    }

    @Test
    public void aBadBodyIsReportedAndTheRowsBeforeItShow() throws Exception {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), paradisemusica3.class).putExtra("Query", "nothing+here");
        paradisemusica3 results = Robolectric.buildActivity(paradisemusica3.class, search).setup().get();

        // A JSON object where an array is expected must fail to parse and add no rows.
        results.get_data("{\"title\": \"not a list\"}");
        assertFalse(results.dialog.isShowing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("error, please try again: "));
        assertEquals(0, results.list.getCount());

        // The second entry lacks the keys the first one has, so only the first becomes a row.
        results.get_data("[{\"title\": \"Whole\", \"artwork_url\": \"http://127.0.0.1:9/a.png\", \"stream_url\": \"s\", "
                + "\"duration\": 1000, \"likes_count\": 1, \"playback_count\": 2, \"original_content_size\": 3}, "
                + "{\"title\": \"no other keys\"}]");
        assertEquals(1, results.list.getCount());
    }
}
