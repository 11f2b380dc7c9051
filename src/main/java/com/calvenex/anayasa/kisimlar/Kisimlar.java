/*
 * Hosts the detailed view screen: sets up a toolbar with a back arrow, checks the first segmented
 * button and loads KisimlarFragment into the content container. Choosing that button again in the
 * segmented group replaces the fragment with a new KisimlarFragment. The toolbar arrow, the action
 * bar's up action and the system back key all reach onBackPressed, which ends the activity.
 */
package com.calvenex.anayasa.kisimlar;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.calvenex.anayasa.R;
import com.mindorks.placeholderview.ExpandablePlaceHolderView;

public class Kisimlar extends AppCompatActivity {

    private Toolbar toolbar;
    private FragmentTransaction fragmentTransaction;
    private Context mContext;
    private ExpandablePlaceHolderView mExpandableView;
    private RecyclerView.OnScrollListener mOnScrollListener;
    private boolean mIsLoadingMore = false;
    private boolean mNoMoreToLoad = false;
    RadioButton button,button1,button2;
    RadioGroup rg;
    String icdetay;
    private TextView kitapdetay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main3);
        // Keeps the application context rather than the activity.
        mContext = getApplicationContext();
        mExpandableView = findViewById(R.id.expandableView);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Detaylı Görünüm");
        toolbar.setTitleTextColor(getResources().getColor(R.color.beyaz));
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();

            }
        });

        button=findViewById(R.id.button1);
        kitapdetay=findViewById(R.id.kitapdetay);

        // Checked before the listener is attached at the group, so no change callback fires and
        // the first fragment is loaded by the next line instead.
        button.setChecked(true);
        switchFragment(new KisimlarFragment());
        kitapdetay.setText("T.C Anayası Detaylı Görünüm");

        icdetay="DİĞER";

        rg=findViewById(R.id.segmented);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, final int checkedId) {
                // Only button1 is handled; choosing any other button in the group leaves the
                // current fragment and text as they are.
                if (checkedId == R.id.button1)
                {

                    switchFragment(new KisimlarFragment());
                    kitapdetay.setText("T.C Anayası Detaylı Görünüm");
                }
            }
        });



    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        return true;
    }

    /**
     * Finishes the activity directly without calling super, so back always leaves this screen.
     */
    @Override
    public void onBackPressed() {



        finish();

    }

    /**
     * Replace removes whatever fragment is in the content container before adding the new one;
     * commit schedules the change rather than running it at once.
     */
    private void switchFragment(Fragment fragment) {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content,fragment);
        fragmentTransaction.commit();
    }

}
