/*
 * Checks the parts screen, where a part row either opens MaddeListe with a "Filter" code at once
 * or, for a part that has chapters, only reveals its chapter rows, each of which opens its own
 * code.
 */
package com.calvenex.anayasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.calvenex.anayasa.kisimlar.Kisimlar;
import com.calvenex.anayasa.maddelist.MaddeListe;

import org.junit.Test;

public class KisimlarTest extends AppTestBase {

    private static String filterOpened() {
        Intent list = started();
        assertEquals(MaddeListe.class.getName(), list.getComponent().getClassName());
        return list.getStringExtra("Filter");
    }

    @Test
    public void partsOpenTheirListOrExpandToChapters() {
        View screen = start(Kisimlar.class, null).getWindow().getDecorView();

        View start = (View) text(screen, "B A Ş L A N G I Ç").getParent();
        // Clicking the row twice opens "BAS" both times, so this row starts the list every time
        // and does not toggle anything.
        start.performClick();
        assertEquals("BAS", filterOpened());
        start.performClick();
        assertEquals("BAS", filterOpened());

        View chapter = (View) text(screen, "Kişinin Hakları ve Ödevleri").getParent();
        assertEquals(View.GONE, chapter.getVisibility());
        ((View) text(screen, "İKİNCİ KISIM").getParent()).performClick();
        // Part two starts no screen; its click only turns the hidden chapter row visible.
        assertNull(started());
        assertEquals(View.VISIBLE, chapter.getVisibility());
        chapter.performClick();
        // The chapter's code "II0" is the same icdetay that MaddeDetayTest finds stored for
        // article 17.
        assertEquals("II0", filterOpened());
    }
}
