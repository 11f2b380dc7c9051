/*
 * Sets up a toolbar whose back arrow finishes the screen, then places a MaddeListeFragment in
 * R.id.content. If the intent carries a "Filter" extra, it is copied into the fragment's
 * arguments, where onActivityCreated chooses between the full list and the filtered one.
 */
package com.calvenex.anayasa.maddelist;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.calvenex.anayasa.R;
import com.calvenex.anayasa.kisimlar.MaddeListeFragment;

/**
 * The article list screen: shows MaddeListeFragment, handing on the "Filter" extra as its
 * argument when there is one.
 */
public class MaddeListe extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.madde_liste);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Türkiye Cumhuriyeti Anayasası");
        toolbar.setTitleTextColor(getResources().getColor(R.color.beyaz));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        MaddeListeFragment fragment = new MaddeListeFragment();
        String filter = getIntent().getStringExtra("Filter");
        // Arguments are set only when a filter exists, because the fragment treats any non-null
        // arguments as a filtered request.
        if (filter != null) {
            Bundle bundle = new Bundle();
            bundle.putString("Filter", filter);
            fragment.setArguments(bundle);
        }
        // replace, not add, keeps a single list fragment in R.id.content.
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
    }
}
