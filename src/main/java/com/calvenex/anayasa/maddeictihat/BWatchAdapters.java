/*
 * Backs a ListView of BWatch court-decision records and lets the user narrow it by text. The
 * constructor keeps the caller's list as the displayed list and copies it into exampleListFull.
 * The filter always searches that copy, then clears and refills the displayed list, so the
 * caller's list object changes in place. getView fills a reused row from the record at a position
 * and wires a tap that opens IctihatDetay with the record's fields as extras. The fields view,
 * viewHolder, daire2, baslik and kavram are overwritten on each call or tap and carry nothing from
 * one to the next.
 */
package com.calvenex.anayasa.maddeictihat;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvenex.anayasa.R;
import com.calvenex.anayasa.ictihat.BWatch;
import com.calvenex.anayasa.ictihat.IctihatDetay;

import java.util.ArrayList;
import java.util.List;

public class BWatchAdapters extends BaseAdapter implements Filterable {

    // Declare Variables
    Context context;
    /**
     * Displayed list, and the same object the caller passed in, so publishResults changes the
     * caller's list as well.
     */
    List<BWatch> dataList;
    /**
     * Static, so each new adapter replaces it with an inflater from its own context.
     */
    private static LayoutInflater inflater = null;
    private View view;
    private BWatchAdapters.ViewHolder viewHolder;
    /**
     * Snapshot taken at construction. Filtering reads only this, so a narrower search after a
     * wider one still sees every record.
     */
    List<BWatch> exampleListFull;
    String daire2,baslik,kavram;

    public BWatchAdapters(Context context, List<BWatch> dataArrayList) {
        this.context = context;
        this.dataList = dataArrayList;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        exampleListFull = new ArrayList<>(dataArrayList);

    }

    @Override
    public int getCount() {
        // Counts the displayed list, so after filtering this is the number of matches.
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the BWatch at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is either a recycled row or null.
        view = convertView;

        final BWatch watch = dataList.get(position);

            // Only a fresh row inflates detayli and looks up its views. The holder stored in the
            // tag spares later findViewById calls on recycled rows.
            if (view == null) {
                view = inflater.inflate(R.layout.detayli, parent, false);
                viewHolder = new BWatchAdapters.ViewHolder();
                viewHolder.maddeno = view.findViewById(R.id.esasno);
                viewHolder.maddebaslik = view.findViewById(R.id.kararno);
                viewHolder.maddedetay = view.findViewById(R.id.icbaslik);
                viewHolder.maddetikla = view.findViewById(R.id.icdetay);
                viewHolder.tikla = view.findViewById(R.id.maddetikla);
                view.setTag(viewHolder);

            } else {
                viewHolder = (BWatchAdapters.ViewHolder) convertView.getTag();
            }

            //Pass the results into ViewHolder Items
            viewHolder.maddebaslik.setText(watch.getKararno());
            viewHolder.maddeno.setText(watch.getEsasno());
            // An empty kavramlar string falls back to the full detay text in the same TextView.
            if(watch.getKavramlar().equals("")){
                viewHolder.maddetikla.setText(watch.getDetay());
            } else{
                viewHolder.maddetikla.setText(watch.getKavramlar());
            }


        // The court name comes from getKod. "8" and "1" are the criminal and civil general
        // assemblies, while "9" and "2" build a numbered criminal or civil chamber from getDaire:
        // kod "9" with daire "4" gives "Yargıtay 4. Ceza Dairesi". Any other code leaves daire
        // null, and that null is passed to setText.
        String daire=null;
                if (watch.getKod().equals("8")) {
                    daire="Yargıtay Ceza Genel Kurulu";
                } else if (watch.getKod().equals("9")) {
                    daire="Yargıtay " + watch.getDaire() + ". Ceza Dairesi";
                } else if (watch.getKod().equals("1")) {
                    daire="Yargıtay Hukuk Genel Kurulu";
                } else if (watch.getKod().equals("2")) {
                    daire="Yargıtay " + watch.getDaire() + ". Hukuk Dairesi";
                }
                viewHolder.maddedetay.setText(daire);

            // A new listener is set on every bind, replacing the one left by the row's previous
            // record, and it captures this call's watch.
            viewHolder.tikla.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Repeats the court-name mapping from getView to fill the Daire extra.
                    daire2=null;
                    if (watch.getKod().equals("8")) {
                        daire2 = "Yargıtay Ceza Genel Kurulu";
                    } else if (watch.getKod().equals("9")) {
                        daire2 = "Yargıtay " + watch.getDaire() + ". Ceza Dairesi";
                    } else if (watch.getKod().equals("1")) {
                        daire2 = "Yargıtay Hukuk Genel Kurulu";

                    } else if (watch.getKod().equals("2")) {
                        daire2 = "Yargıtay " + watch.getDaire() + ". Hukuk Dairesi";

                    }
                    baslik = "Esas No: " + watch.getEsasno() + " Karar No: " + watch.getKararno();
                    // Dashes become line breaks and a space is prepended, so "a-b" becomes "
                    // a\nb".
                    kavram =" "+watch.getKavramlar().replace("-","\n");


                    // The formatted values go into Daire, Bas and Kavramlar. The E-prefixed extras
                    // and the remaining extras carry the raw record fields.
                    Intent intent = new Intent(v.getContext(), IctihatDetay.class);
                    intent.putExtra("DETAY", watch.getDetay());
                    intent.putExtra("Daire",daire2);
                    intent.putExtra("Bas",baslik);
                    intent.putExtra("ESASNO", watch.getEsasno());
                    intent.putExtra("KARARNO", watch.getKararno());
                    intent.putExtra("Kavramlar",kavram);
                    intent.putExtra("EDaire",watch.getDaire());
                    intent.putExtra("EKavramlar",watch.getKavramlar());
                    intent.putExtra("EKod",watch.getKod());
                    intent.putExtra("EIlgili",watch.getIlgili());
                    intent.putExtra("DAVAID",watch.getDavaid());

                    v.getContext().startActivity(intent);

                }
            });



        return view;

    }




    public class ViewHolder {
        TextView maddebaslik;
        TextView maddeno;
        TextView maddedetay;
        TextView maddetikla;
        LinearLayout tikla;

    }



    /**
     * Filter runs performFiltering on a worker thread and publishResults on the UI thread.
     */
    private Filter exampleFilter=new Filter() {
        int pos;
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<BWatch> filteredList = new ArrayList<>();
            // A null or empty constraint restores every record.
            if(constraint==null||constraint.length()==0){
                filteredList.addAll(exampleListFull);
            }
            else {
                // Matching is a case-insensitive substring test of the trimmed constraint against
                // getIlgili: "Madde 5 " becomes "madde 5" and matches any ilgili text containing
                // it.
                String filterPattern=constraint.toString().toLowerCase().trim();
                for(BWatch item:exampleListFull){
                    if(item.getDaire()!=null){
                        if(item.getIlgili().toLowerCase().contains(filterPattern)){
                            filteredList.add(item);
                        }
                    }
                    else {
                        if(item.getIlgili().toLowerCase().contains(filterPattern)){
                            filteredList.add(item);
                        }
                    }
                }
            }
            FilterResults results=new FilterResults();
            results.values=filteredList;

            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Clearing and refilling the existing list keeps getCount and getView reading the same
            // object. notifyDataSetChanged then redraws the ListView.
            dataList.clear();
            dataList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };
}
