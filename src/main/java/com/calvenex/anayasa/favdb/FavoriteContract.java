/*
 * Holds the table and column names for the favorite table, with BaseColumns supplying the _ID key
 * that FavoriteDbHelper uses as its autoincrement primary key.
 */
package com.calvenex.anayasa.favdb;

import android.provider.BaseColumns;

public class FavoriteContract {

    public static final class FavoriteEntry implements BaseColumns{

        public static final String TABLE_NAME = "favorite";
        public static final String MADDENO = "MaddeNo";
        public static final String BASLIK = "Baslik";
        public static final String DETAY = "Detay";
        public static final String ICDETAY = "IcDetay";
        public static final String GEREKCE = "Gerekce";

    }

}
