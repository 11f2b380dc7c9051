/*
 * Tests the article detail screen, reached the way a user gets there: MaddeListe filtered to "17",
 * then a click on its single row. From that screen the tests step the text size up and down and
 * check the share text. They also toggle the favourite star, which stores the article in and
 * removes it from FavoriteDbHelper, and open the rulings tab, which lists rulings for the
 * article's code.
 */
package com.calvenex.anayasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.calvenex.anayasa.favdb.FavoriteDbHelper;
import com.calvenex.anayasa.maddelist.MaddeDetay;
import com.calvenex.anayasa.maddelist.MaddeListe;
import com.calvenex.anayasa.maddelist.Watch;
import com.github.ivbaranov.mfb.MaterialFavoriteButton;

import org.junit.Test;

import java.util.List;

public class MaddeDetayTest extends AppTestBase {

    private static final String TEXT = "Herkes, yaşama, maddî ve manevî varlığını koruma ve geliştirme hakkına sahiptir.";

    /** Article 17, opened from the list filtered by its number. */
    static MaddeDetay open17() throws InterruptedException {
        // The "Filter" extra "17" narrows the list to one row, the article with that number.
        ListView list = list(start(MaddeListe.class, new Intent(app(), MaddeListe.class).putExtra("Filter", "17")));
        await(() -> list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.maddetikla).performClick();
        // The detail screen is built from the intent the row click started, so it receives exactly
        // the extras the list passes.
        return start(MaddeDetay.class, started());
    }

    /**
     * Converts the pixel size back to sp; for example, at a scaledDensity of 2, a 36 px text size
     * gives 18 sp.
     */
    static float sizeInSp(TextView view) {
        return view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void showsTheArticleAndStepsTheTextSizeBackAndForth() throws Exception {
        MaddeDetay detail = open17();
        assertEquals("17", ((TextView) detail.findViewById(R.id.maddeno)).getText().toString());
        assertEquals("Kişinin dokunulmazlığı, maddî ve manevî varlığı",
                ((TextView) detail.findViewById(R.id.maddebaslik)).getText().toString());
        TextView text = (TextView) detail.findViewById(R.id.madde);
        assertEquals(TEXT, text.getText().toString());

        detail.findViewById(R.id.boyutartir).performClick();
        // One click up gives 18 sp and one down gives 16 sp, so each button moves the size by 2
        // sp.
        assertEquals(18f, sizeInSp(text), 0.01f);
        detail.findViewById(R.id.boyutazalt).performClick();
        assertEquals(16f, sizeInSp(text), 0.01f);
    }

    @Test
    public void shareSetsTheTextApartFromTheSignOff() throws Exception {
        open17().findViewById(R.id.paylas).performClick();
        // The started intent is a chooser, so the actual send intent is found under EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        // Header with number and title, a blank line, the body, a blank line, then the two-line
        // sign-off.
        assertEquals("T.C. Anayasası Madde No: 17 Kişinin dokunulmazlığı, maddî ve manevî varlığı\n\n" + TEXT
                + "\n\nKanun Cepte!\nmarket://details?id=com.calvenex.anayasa", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteIsSavedFoundAgainAndRemoved() throws Exception {
        MaterialFavoriteButton star = (MaterialFavoriteButton) open17().findViewById(R.id.favorite_button);
        assertFalse(star.isFavorite());
        star.performClick();
        List<Watch> saved = new FavoriteDbHelper(app()).getAllFavorite();
        assertEquals(1, saved.size());
        assertEquals("17", saved.get(0).getMaddeno());
        // The saved row carries the article's chapter code "II0" as icdetay, which is what the
        // rulings tab later uses.
        assertEquals("II0", saved.get(0).getIcdetay());

        // A freshly opened screen reads the store, so the star shows as set, and a second click
        // deletes the row.
        star = (MaterialFavoriteButton) open17().findViewById(R.id.favorite_button);
        assertTrue(star.isFavorite());
        star.performClick();
        assertTrue(new FavoriteDbHelper(app()).getAllFavorite().isEmpty());
    }

    @Test
    public void rulingsTabListsTheRulingsOfTheArticlesCode() throws Exception {
        MaddeDetay detail = open17();
        detail.findViewById(R.id.button3).performClick();
        idle();
        pass(1);
        ListView rulings = list(detail);
        // The adapter is null until the rulings tab has loaded, so null is checked before the
        // count of 3.
        await(() -> rulings.getAdapter() != null && rulings.getAdapter().getCount() == 3);
        assertEquals("2014/1-512", ((TextView) row(rulings, 0).findViewById(R.id.esasno)).getText().toString());
    }

    @Test
    public void rulingsTabChosenAgainWithinTheDelayLoadsOnce() throws Exception {
        MaddeDetay detail = open17();
        // Rulings, back to the text with button1, then rulings again within the delay; an exact
        // count of 3 shows that the two requests did not load the rows twice.
        detail.findViewById(R.id.button3).performClick();
        detail.findViewById(R.id.button1).performClick();
        detail.findViewById(R.id.button3).performClick();
        idle();
        pass(1);
        ListView rulings = list(detail);
        await(() -> rulings.getAdapter() != null && rulings.getAdapter().getCount() == 3);
    }
}
