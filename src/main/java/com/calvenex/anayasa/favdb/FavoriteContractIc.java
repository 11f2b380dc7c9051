package com.calvenex.anayasa.favdb;

import android.provider.BaseColumns;

public class FavoriteContractIc {

    /**
     * Column names for the "favoriteic" table. The string values are the same keys BWatch uses in
     * its SerializedName annotations, and BaseColumns supplies the _ID key.
     */
    public static final class FavoriteEntry implements BaseColumns{

        public static final String TABLE_NAME = "favoriteic";
        public static final String DAVAID = "DAVAID";
        public static final String ESASNO = "ESASNO";
        public static final String KARARNO = "KARARNO";
        public static final String KAVRAMLAR = "Kavramlar";
        public static final String DAIRE = "Daire";
        public static final String TURKODU = "TurKodu";
        public static final String ILGILI = "ilgili";
        public static final String DETAY = "DETAY";

    }

}
