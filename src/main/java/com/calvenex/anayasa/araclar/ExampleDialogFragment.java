/*
 * Builds one AlertDialog per request, with its content chosen by a Type kept in the fragment
 * arguments. newInstance stores the Type in a Bundle and onCreateDialog reads it back, so the
 * choice survives the fragment being recreated. The search form sends the typed number to
 * MaddeListe as its "Filter" extra. The support button opens destekle, and the rating button opens
 * the store page for this package.
 */
package com.calvenex.anayasa.araclar;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.calvenex.anayasa.R;
import com.calvenex.anayasa.maddelist.MaddeListe;

import es.dmoral.toasty.Toasty;

/**
 * The main menu's dialogs: the article search, the support offer, the about text and the rating
 * request, chosen by the Type handed to newInstance.
 */
public class ExampleDialogFragment extends DialogFragment {

    public enum Type { MADDEARA, DESTEK, HAKKIMIZDA, OYLA }

    /**
     * The Type travels in the arguments rather than a constructor parameter because the framework
     * recreates fragments through the no-argument constructor and restores only their arguments.
     */
    public static ExampleDialogFragment newInstance(Type type) {
        ExampleDialogFragment fragment = new ExampleDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        // Requires creation through newInstance: the Type is read back from the arguments Bundle
        // under the same "type" key.
        switch ((Type) getArguments().getSerializable("type")) {
            case MADDEARA:
                builder.setView(maddeAra());
                break;
            case DESTEK:
                builder.setMessage("Aylık abonelikle uygulamayı reklamsız kullanabilir, gelişimine destek olabilirsiniz.")
                        .setPositiveButton("Destekle", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only a positive button is set, so starting destekle is the
                                // dialog's sole action; dismissing it does nothing else.
                                startActivity(new Intent(getContext(), destekle.class));
                            }
                        });
                break;
            case HAKKIMIZDA:
                builder.setView(R.layout.hakkimizda);
                break;
            case OYLA:
                builder.setMessage("Uygulamayı beğendiyseniz puan verir misiniz?")
                        .setPositiveButton("Oyla", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + requireContext().getPackageName())));
                            }
                        });
                break;
        }
        return builder.create();
    }

    /**
     * The article-number form, with maddeara's check: empty, or over 345, is no article.
     */
    private View maddeAra() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.madde_ara, null);
        final EditText editText = view.findViewById(R.id.editText1);
        view.findViewById(R.id.onayla).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String aranacak = editText.getText().toString();
                // The short-circuit || rejects an empty field before parseInt runs; "346" parses
                // above 345 and gets the error toast, while "12" passes.
                if (aranacak.equals("") || Integer.parseInt(aranacak) > 345) {
                    Toasty.error(getContext(), "Böyle bir madde yok.", Toast.LENGTH_SHORT, true).show();
                } else {
                    Intent i = new Intent(getContext(), MaddeListe.class);
                    // The text goes on as typed, and the list's filter compares it with article
                    // numbers as strings, so "012" would not match article "12".
                    i.putExtra("Filter", aranacak);
                    startActivity(i);
                    dismiss();
                }
            }
        });
        return view;
    }
}
