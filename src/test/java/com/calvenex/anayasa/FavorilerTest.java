package com.calvenex.anayasa;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.calvenex.anayasa.favactivity.Favoriler;
import com.calvenex.anayasa.favdb.FavoriteDbHelper;
import com.calvenex.anayasa.favdb.FavoriteDbHelperIC;
import com.calvenex.anayasa.ictihat.IctihatDetay;
import com.calvenex.anayasa.ictihat.base;
import com.calvenex.anayasa.maddelist.MaddeDetay;
import com.calvenex.anayasa.maddelist.Watch;
import com.google.gson.Gson;

import org.junit.Test;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class FavorilerTest extends AppTestBase {

    private static void showRulingsTab(Favoriler screen) {
        screen.findViewById(R.id.buttoni).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.shimmer_layout).getVisibility());
        pass(2);
    }

    @Test
    public void bothTabsShowTheirEmptyViewWhenNothingIsSaved() throws Exception {
        Favoriler screen = start(Favoriler.class, null);
        await(() -> screen.findViewById(R.id.lyt_not_found).getVisibility() == View.VISIBLE);
        showRulingsTab(screen);
        await(() -> screen.findViewById(R.id.lyt_not_foundic).getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.lyt_not_found).getVisibility());
    }

    @Test
    public void savedArticlesAndRulingsAreListedAndOpenTheirDetail() throws Exception {
        Watch article = new Watch();
        article.setMaddeno("12");
        article.setBaslik("Temel hak ve hürriyetlerin niteliği");
        article.setDetay("Herkes, kişiliğine bağlı, dokunulmaz, devredilmez, vazgeçilmez temel hak ve hürriyetlere sahiptir.");
        article.setIcdetay("IB0");
        article.setGerekce("");
        new FavoriteDbHelper(app()).addFavorite(article);
        new FavoriteDbHelperIC(app()).addFavorite(new Gson().fromJson(
                new InputStreamReader(app().getAssets().open("ictihat.json"), StandardCharsets.UTF_8), base.class)
                .getWatches().get(3));
        Favoriler screen = start(Favoriler.class, null);
        ListView list = list(screen);

        await(() -> list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.maddetikla).performClick();
        Intent detail = started();
        assertEquals(MaddeDetay.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("MaddeNo"));

        showRulingsTab(screen);
        await(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.lyt_not_foundic).getVisibility());
        row(list, 0).findViewById(R.id.maddetikla).performClick();
        detail = started();
        assertEquals(IctihatDetay.class.getName(), detail.getComponent().getClassName());
        assertEquals("1004", detail.getStringExtra("DAVAID"));
    }
}
