/*
 * Opens the article list as the app does, with or without a "Filter" extra, and checks the rows
 * once the background filter has published; unfiltered, the tests expect 21 rows.
 */
package com.calvenex.anayasa;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.calvenex.anayasa.maddelist.MaddeDetay;
import com.calvenex.anayasa.maddelist.MaddeListe;

import org.junit.Test;

public class ArticleListTest extends AppTestBase {

    private static ListView listed(String filter, int count) throws InterruptedException {
        Intent intent = new Intent(app(), MaddeListe.class);
        if (filter != null) {
            intent.putExtra("Filter", filter);
        }
        ListView list = list(start(MaddeListe.class, intent));
        // Waiting on the count covers the filter's worker thread; until it publishes, the list
        // still shows every row.
        await(() -> list.getAdapter().getCount() == count);
        return list;
    }

    @Test
    public void wholeListOpensTheTappedArticle() throws Exception {
        ListView list = listed(null, 21);
        // Clicking the row's maddetikla layout fires the listener that getView set for that
        // article.
        row(list, 1).findViewById(R.id.maddetikla).performClick();
        Intent detail = started();
        assertEquals(MaddeDetay.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("MaddeNo"));
        assertEquals("Devletin şekli", detail.getStringExtra("Baslik"));
        assertEquals("Türkiye Devleti bir Cumhuriyettir.", detail.getStringExtra("Detay"));
        assertEquals("B00", detail.getStringExtra("IcDetay"));
        assertEquals("", detail.getStringExtra("Gerekce"));
    }

    @Test
    public void filterMatchesTheNumberOrTheCodeAndEmptyKeepsAll() throws Exception {
        ListView byNumber = listed("12", 1);
        assertEquals("Temel hak ve hürriyetlerin niteliği", text(row(byNumber, 0), "Temel hak ve hürriyetlerin niteliği").getText());
        // II0 is a chapter code matched through IcDetay; three articles carry it, and the first
        // one shown is 17.
        ListView byCode = listed("II0", 3);
        assertEquals("17", text(row(byCode, 0), "17").getText());
        // An empty filter still goes through init2, but it restores the whole list of 21.
        listed("", 21);
    }
}
