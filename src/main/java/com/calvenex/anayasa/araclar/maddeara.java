/*
 * Takes an article number typed into editText1 and, when the button is pressed, opens MaddeListe
 * with that text as the "Filter" extra. Empty input, or a number above 345, shows an error toast
 * instead and nothing is opened.
 */
package com.calvenex.anayasa.araclar;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenex.anayasa.R;
import com.calvenex.anayasa.maddelist.MaddeListe;

import es.dmoral.toasty.Toasty;

public class maddeara extends AppCompatActivity {
    Button git ;
    EditText editText;
    String aranacak;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.madde_ara);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    git = findViewById(R.id.onayla);
        editText = findViewById(R.id.editText1);
        git.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        aranacak = editText.getText().toString();
        // Empty text is rejected first, so parseInt below never receives "".
        if (editText.getText().toString().equals("")) {
            Toasty.error(maddeara.this, "Böyle bir madde yok.", Toast.LENGTH_SHORT, true).show();
        } else if (Integer.parseInt(aranacak) >345){
            Toasty.error(maddeara.this, "Böyle bir madde yok.", Toast.LENGTH_SHORT, true).show();
        }else {
            Intent i = new Intent(v.getContext(), MaddeListe.class);
            i.putExtra("Filter", aranacak);
            v.getContext().startActivity(i);
        }
        }
        });
    }
}
