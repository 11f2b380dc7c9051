/*
 * Tests the rulings list and the ruling detail screen, fed from the rulings asset of five entries.
 * The list stays INVISIBLE under a shimmer until the rulings load, then fills, reports the count
 * in a toast and can be searched by esas or karar number. A search typed before the load is
 * applied once it ends. Rows open IctihatDetay with the ruling's id and court as extras. The
 * detail screen toggles a summary, steps the text size, shares, and saves favourites in
 * FavoriteDbHelperIC.
 */
package com.calvenex.anayasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.calvenex.anayasa.favdb.FavoriteDbHelperIC;
import com.calvenex.anayasa.ictihat.BWatch;
import com.calvenex.anayasa.ictihat.IctihatDetay;
import com.calvenex.anayasa.ictihat.Ictihatler;
import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class RulingsTest extends AppTestBase {

    /**
     * Body of the first ruling in the asset, expected both on screen and in the share text.
     */
    private static final String FIRST = "Örnek karar: Sanığın savunma hakkının kısıtlandığı ve hükmün gerekçesinin gösterilmediği anlaşıldığından, yerel mahkeme kararının bozulmasına karar verilmiştir.";

    /** The shimmer runs until the rulings load; its animation lets the host's clock run on. */
    private static Ictihatler loaded() {
        ActivityController<Ictihatler> controller = Robolectric.buildActivity(Ictihatler.class).create().start().resume();
        Ictihatler screen = controller.get();
        // Checked before visible(): while nothing has loaded, the shimmer shows and the list is
        // hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.shimmer_layout).getVisibility());
        assertEquals(View.INVISIBLE, list(screen).getVisibility());
        controller.visible();
        pass(2);
        return screen;
    }

    private static String esasOfFirstRow(ListView list) {
        return ((TextView) row(list, 0).findViewById(R.id.esasno)).getText().toString();
    }

    /**
     * Each call builds a new loaded list screen, so two calls in one test open two separate
     * screens.
     */
    private static IctihatDetay open(int position) {
        row(list(loaded()), position).findViewById(R.id.maddetikla).performClick();
        return start(IctihatDetay.class, started());
    }

    private static String shown(IctihatDetay detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void rulingsLoadAfterTheShimmerAndSearchByEsasOrKarar() throws Exception {
        Ictihatler screen = loaded();
        ListView list = list(screen);
        assertEquals(View.VISIBLE, list.getVisibility());
        // All five asset rulings are listed, and the toast reports that same count.
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("5 içtihat yüklendi.", toast());

        SearchView search = (SearchView) ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu()
                .findItem(R.id.action_search).getActionView();
        search.setQuery("2017/2345", false);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("2017/2345", esasOfFirstRow(list));
        // This query is a karar number, and the only match has esas "2020/888", so the search also
        // looks at the karar field.
        search.setQuery("2021/333", false);
        await(() -> esasOfFirstRow(list).equals("2020/888"));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void searchTypedWhileTheRulingsLoadIsAppliedOnceTheyAre() throws Exception {
        ActivityController<Ictihatler> controller = Robolectric.buildActivity(Ictihatler.class).create().start().resume();
        Ictihatler screen = controller.get();
        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        // The menu is filled by calling onCreateOptionsMenu directly, so the search view exists
        // before the screen is visible and before the rulings load.
        screen.onCreateOptionsMenu(menu);
        SearchView search = (SearchView) menu.findItem(R.id.action_search).getActionView();
        assertEquals(View.INVISIBLE, list(screen).getVisibility());
        // The query is typed while the list is still hidden, and the check below shows the filter
        // is applied to the rows loaded afterwards.
        search.setQuery("2017/2345", false);
        controller.visible();
        pass(2);
        ListView list = list(screen);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals("2017/2345", esasOfFirstRow(list));
    }

    @Test
    public void rowsNameTheirCourtAndOpenTheRuling() {
        ListView list = list(loaded());
        String[] courts = {"Yargıtay Ceza Genel Kurulu", "Yargıtay 4. Ceza Dairesi",
                "Yargıtay Hukuk Genel Kurulu", "Yargıtay 3. Hukuk Dairesi"};
        // The first four rows keep the asset's order, each named by its court.
        for (int i = 0; i < courts.length; i++) {
            assertEquals(courts[i], ((TextView) row(list, i).findViewById(R.id.icbaslik)).getText().toString());
        }
        assertTrue(((TextView) row(list, 2).findViewById(R.id.icdetay)).getText().toString().startsWith("Örnek karar: Çalışanın"));

        row(list, 1).findViewById(R.id.maddetikla).performClick();
        Intent detail = started();
        assertEquals(IctihatDetay.class.getName(), detail.getComponent().getClassName());
        // Row 1 passes its id and its court as the DAVAID and Daire extras.
        assertEquals("1002", detail.getStringExtra("DAVAID"));
        assertEquals("Yargıtay 4. Ceza Dairesi", detail.getStringExtra("Daire"));
    }

    @Test
    public void detailShowsTheRulingItsSummarySizeAndShare() {
        IctihatDetay detail = open(0);
        assertEquals(FIRST, shown(detail, R.id.madde));
        assertEquals("Yargıtay Ceza Genel Kurulu", shown(detail, R.id.icbasliks));
        assertEquals("2014/1-512", shown(detail, R.id.esasno));
        assertEquals("2016/123", shown(detail, R.id.kararno));

        detail.findViewById(R.id.buttond).performClick();
        // The summary replaces the body: court, esas and karar lines each led by a space, a blank
        // line, then two further lines; the spaces are part of the expected text.
        assertEquals(" Yargıtay Ceza Genel Kurulu\n Esas No: 2014/1-512\n Karar No: 2016/123\n\n Adil yargılanma\nGerekçeli karar",
                shown(detail, R.id.madde));

        TextView text = (TextView) detail.findViewById(R.id.madde);
        detail.findViewById(R.id.boyutartir).performClick();
        // Same 2 sp steps as the article screen, measured with MaddeDetayTest's sp conversion.
        assertEquals(18f, MaddeDetayTest.sizeInSp(text), 0.01f);
        detail.findViewById(R.id.boyutazalt).performClick();
        assertEquals(16f, MaddeDetayTest.sizeInSp(text), 0.01f);

        detail.findViewById(R.id.paylas).performClick();
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        // Unlike the article share, the court stands alone above a blank line, and the sign-off
        // and link share one line, joined by a space.
        assertEquals("Yargıtay Ceza Genel Kurulu\n\nEsas No: 2014/1-512\nKarar No: 2016/123\n\n" + FIRST
                + "\n\nKanun Cepte! market://details?id=com.calvenex.anayasa", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteRulingIsSavedFoundAgainAndRemoved() {
        MaterialFavoriteButton star = (MaterialFavoriteButton) open(1).findViewById(R.id.favorite_button);
        assertFalse(star.isFavorite());
        star.performClick();
        List<BWatch> saved = new FavoriteDbHelperIC(app()).getAllFavorite();
        assertEquals(1, saved.size());
        assertEquals("1002", saved.get(0).getDavaid());
        // The stored ruling keeps both its id and its karar number.
        assertEquals("2018/6789", saved.get(0).getKararno());

        star = (MaterialFavoriteButton) open(1).findViewById(R.id.favorite_button);
        assertTrue(star.isFavorite());
        star.performClick();
        assertTrue(new FavoriteDbHelperIC(app()).getAllFavorite().isEmpty());
    }
}
