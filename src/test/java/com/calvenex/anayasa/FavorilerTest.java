/*
 * Drives the favourites screen, which shows saved articles and saved rulings as two tabs over one
 * list, each tab backed by its own store: FavoriteDbHelper for articles and FavoriteDbHelperIC for
 * rulings. Tests write favourites straight into those stores before starting the screen, then
 * switch tabs with buttoni and buttonm and check row counts, each tab's empty view and the detail
 * screen a row opens. The rulings tab fills behind a shimmer, so the list is checked both while it
 * loads and after it settles.
 */
package com.calvenex.anayasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;

import com.calvenex.anayasa.favactivity.Favoriler;
import com.calvenex.anayasa.favdb.FavoriteDbHelper;
import com.calvenex.anayasa.favdb.FavoriteDbHelperIC;
import com.calvenex.anayasa.ictihat.IctihatDetay;
import com.calvenex.anayasa.ictihat.BaseBWatch;
import com.calvenex.anayasa.maddelist.MaddeDetay;
import com.calvenex.anayasa.maddelist.Watch;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FavorilerTest extends AppTestBase {

    private static void showRulingsTab(Favoriler screen) {
        // buttoni selects the rulings tab, and the shimmer must already be visible right after the
        // click, so the rows are not filled in the same step.
        screen.findViewById(R.id.buttoni).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.shimmer_layout).getVisibility());
        pass(2);
    }

    /**
     * Writes article 12 into the article store before any screen starts, so the screen finds it on
     * its first load; icdetay and an empty gerekce are set so every field the row holds has a
     * value.
     */
    private static void saveArticle12() {
        Watch article = new Watch();
        article.setMaddeno("12");
        article.setBaslik("Temel hak ve hürriyetlerin niteliği");
        article.setDetay("Herkes, kişiliğine bağlı, dokunulmaz, devredilmez, vazgeçilmez temel hak ve hürriyetlere sahiptir.");
        article.setIcdetay("IB0");
        article.setGerekce("");
        new FavoriteDbHelper(app()).addFavorite(article);
    }

    /** While the rows load, the adapter holds no row that the list has not been told of. */
    private static void waitWhileLoading(ListView list) throws InterruptedException {
        Thread.sleep(500);
        // If the adapter's count differs from the count the ListView last saw, the adapter changed
        // without notifying the list, which ListView rejects with an exception on its next layout.
        assertEquals(list.getCount(), list.getAdapter().getCount());
    }

    @Test
    public void bothTabsShowTheirEmptyViewWhenNothingIsSaved() throws Exception {
        Favoriler screen = start(Favoriler.class, null);
        // With both stores empty, the articles tab shows lyt_not_found; after the switch,
        // lyt_not_foundic shows and the articles' empty view is hidden, so only the current tab's
        // empty view is ever visible.
        await(() -> screen.findViewById(R.id.lyt_not_found).getVisibility() == View.VISIBLE);
        showRulingsTab(screen);
        await(() -> screen.findViewById(R.id.lyt_not_foundic).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.lyt_not_found).getVisibility());
    }

    @Test
    public void savedArticlesAndRulingsAreListedAndOpenTheirDetail() throws Exception {
        saveArticle12();
        // Element 3 of the rulings asset is saved; the DAVAID of "1004" checked later comes from
        // it, since it is the only ruling saved.
        new FavoriteDbHelperIC(app()).addFavorite(new Gson().fromJson(
                new InputStreamReader(app().getAssets().open("ictihat.json"), StandardCharsets.UTF_8), BaseBWatch.class)
                .getWatches().get(3));
        Favoriler screen = start(Favoriler.class, null);
        // The same ListView is fetched once and reused after the tab switch, because both tabs
        // fill this one list.
        ListView list = list(screen);

        waitWhileLoading(list);
        // Exactly one row per tab shows that each tab lists only its own store, not both.
        await(() -> list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.maddetikla).performClick();
        Intent detail = started();
        assertEquals(MaddeDetay.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("MaddeNo"));

        showRulingsTab(screen);
        waitWhileLoading(list);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.lyt_not_foundic).getVisibility());
        row(list, 0).findViewById(R.id.maddetikla).performClick();
        detail = started();
        assertEquals(IctihatDetay.class.getName(), detail.getComponent().getClassName());
        assertEquals("1004", detail.getStringExtra("DAVAID"));
    }

    @Test
    public void switchingBackToArticlesBeforeTheRulingsLoadKeepsTheArticles() throws Exception {
        saveArticle12();
        Favoriler screen = start(Favoriler.class, null);
        ListView list = list(screen);
        // Switches to rulings and straight back before the delayed rulings load has run; if that
        // late load replaced the rows, the count would fall to 0 and the rulings empty view would
        // appear.
        screen.findViewById(R.id.buttoni).performClick();
        screen.findViewById(R.id.buttonm).performClick();
        await(() -> list.getAdapter().getCount() == 1);
        pass(2);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.lyt_not_foundic).getVisibility());
    }

    @Test
    public void helpersOpenAndCloseTheirOwnDatabase() {
        FavoriteDbHelper articles = new FavoriteDbHelper(app());
        // open() is called first, and close() on each helper must also close the database that
        // getReadableDatabase handed out.
        articles.open();
        SQLiteDatabase db = articles.getReadableDatabase();
        articles.close();
        assertFalse(db.isOpen());

        FavoriteDbHelperIC rulings = new FavoriteDbHelperIC(app());
        rulings.open();
        db = rulings.getReadableDatabase();
        rulings.close();
        assertFalse(db.isOpen());
    }
}
