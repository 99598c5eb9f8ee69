/*
 * Drives the Tags page as the activity's first page: it checks the title and category list, opens
 * one category's panel, copies that category's tags to the clipboard with a toast, closes the
 * panel, and then backs out of the activity.
 */
package com.selvilia.fastboostpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvilia.fastboostpro.utils.Functions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The Tags page alone, without the Instagram app. */
@RunWith(RobolectricTestRunner.class)
public class TagsTest extends AppTestBase {

    @Test
    public void tagsPageAloneChoosesCopiesAndClosesACategory() throws Exception {
        launch(false);
        assertEquals("TagsFragment", pageName());
        assertEquals("Select Tags category", activity.getSupportActionBar().getTitle());
        assertFalse(hasUpArrow());
        // The rows come from Functions.tagModels(), so the checks below tie adapter positions to
        // model indexes: item 2 is model 2, Comments.
        assertEquals(24, Functions.tagModels().size());
        assertEquals("Popular", ((TextView) item(0).findViewById(R.id.txv_name)).getText().toString());
        assertEquals("Comments", ((TextView) item(2).findViewById(R.id.txv_name)).getText().toString());

        item(2).performClick();
        idle(600);
        View panel = activity.findViewById(R.id.flt_tag_content);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Only the chosen row shows its cover, and row 1 stands for every other row, which must
        // stay GONE.
        assertEquals(View.VISIBLE, item(2).findViewById(R.id.llt_tag_cover).getVisibility());
        assertEquals(View.GONE, item(1).findViewById(R.id.llt_tag_cover).getVisibility());
        String tags = Functions.tagModels().get(2).getTags();
        assertEquals(tags, ((TextView) activity.findViewById(R.id.txv_tag_content)).getText().toString());

        activity.findViewById(R.id.txv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy must put exactly the category's tag string, the same one the panel shows, into the
        // first clip item.
        assertEquals(tags, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Tags copied. You can now paste it in Instagram!", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.img_close).performClick();
        // Closing waits 1100 ms, longer than the 600 ms after opening, before the panel and the
        // cover are read as GONE.
        idle(1100);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.GONE, item(2).findViewById(R.id.llt_tag_cover).getVisibility());

        // Back from this first page finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
