/*
 * Mirrors FavoriteDbHelper for BWatch: onCreate builds the favoriteic table, addFavorite inserts
 * one BWatch as a row, getAllFavorite rebuilds the list of BWatch objects, and deleteFavorite
 * removes rows by DAVAID. The three data methods fetch their own handle from the helper rather
 * than using the db field, and the first such call creates the table. addFavorite and
 * getAllFavorite close that handle on return, while deleteFavorite leaves it open. A version bump
 * drops the table in onUpgrade, so stored rows do not survive it.
 */
package com.calvenex.anayasa.favdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.calvenex.anayasa.ictihat.BWatch;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite helper for favoriteic.db. This is a database file separate from favorite.db and holds
 * saved BWatch rows in the "favoriteic" table.
 */
public class FavoriteDbHelperIC extends SQLiteOpenHelper {

    public FavoriteDbHelperIC(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private static final String DATABASE_NAME = "favoriteic.db";
    /**
     * Bumping this runs onUpgrade on the next open, which drops favoriteic and recreates it empty.
     */
    private static final int DATABASE_VERSION = 1;
    public static final String LOGTAG = "FAVORITEIC";


    SQLiteOpenHelper dbhandler;
    /**
     * Assigned only by open(); none of the other methods here read it.
     */
    SQLiteDatabase db;


    public void open() {
        Log.i(LOGTAG, "Database Opened");
        db = getWritableDatabase();
    }


    @Override
    public void close() {
        Log.i(LOGTAG, "Database Closed");
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // DAVAID and ESASNO accept null, while the six columns from KARARNO to DETAY are NOT NULL,
        // which every row addFavorite inserts must satisfy.
        String CREATE_PRODUCTS_TABLE = "CREATE TABLE "
                + FavoriteContractIc.FavoriteEntry.TABLE_NAME + " ("
                + FavoriteContractIc.FavoriteEntry._ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + FavoriteContractIc.FavoriteEntry.DAVAID
                + " INTEGER, "
                + FavoriteContractIc.FavoriteEntry.ESASNO
                + " TEXT, "
                + FavoriteContractIc.FavoriteEntry.KARARNO
                + " REAL NOT NULL, "
                + FavoriteContractIc.FavoriteEntry.KAVRAMLAR
                + " TEXT NOT NULL, "
                + FavoriteContractIc.FavoriteEntry.DAIRE
                + " TEXT NOT NULL, "
                + FavoriteContractIc.FavoriteEntry.TURKODU
                + " TEXT NOT NULL, "
                + FavoriteContractIc.FavoriteEntry.ILGILI
                + " TEXT NOT NULL, "
                + FavoriteContractIc.FavoriteEntry.DETAY
                + " TEXT NOT NULL); ";



        db.execSQL(CREATE_PRODUCTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + FavoriteContractIc.FavoriteEntry.TABLE_NAME);
        onCreate(db);
    }



    /**
     * Copies all eight BWatch fields. A null kararno, kavramlar, daire, kod, ilgili or detay
     * violates a NOT NULL constraint, and then nothing is stored.
     */
    public void addFavorite(BWatch post){
        SQLiteDatabase db=this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(FavoriteContractIc.FavoriteEntry.DAVAID,post.getDavaid());
        values.put(FavoriteContractIc.FavoriteEntry.ESASNO,post.getEsasno());
        values.put(FavoriteContractIc.FavoriteEntry.KARARNO,post.getKararno());
        values.put(FavoriteContractIc.FavoriteEntry.KAVRAMLAR,post.getKavramlar());
        values.put(FavoriteContractIc.FavoriteEntry.DAIRE,post.getDaire());
        // BWatch names this field kod; it is stored under the TurKodu column, and getAllFavorite
        // maps it back through setKod.
        values.put(FavoriteContractIc.FavoriteEntry.TURKODU,post.getKod());
        values.put(FavoriteContractIc.FavoriteEntry.ILGILI,post.getIlgili());
        values.put(FavoriteContractIc.FavoriteEntry.DETAY,post.getDetay());


        // The -1 that insert returns on a failed insert is ignored, so a rejected row passes
        // silently.
        db.insert(FavoriteContractIc.FavoriteEntry.TABLE_NAME,null,values);
        db.close();
    }

    /**
     * Removes every row whose DAVAID equals davaid. BWatch keeps davaid as a String, so callers
     * must convert it to int first.
     */
    public void deleteFavorite(int davaid){
        SQLiteDatabase db=this.getWritableDatabase();

        // davaid is an int, so the clause is always a numeric comparison such as DAVAID=42, and
        // every matching row is removed.
        db.delete(FavoriteContractIc.FavoriteEntry.TABLE_NAME, FavoriteContractIc.FavoriteEntry.DAVAID+"="+davaid,null);
    }


    public List<BWatch> getAllFavorite(){
        String[] columns={
                FavoriteContractIc.FavoriteEntry._ID,
                FavoriteContractIc.FavoriteEntry.DAVAID,
                FavoriteContractIc.FavoriteEntry.ESASNO,
                FavoriteContractIc.FavoriteEntry.KARARNO,
                FavoriteContractIc.FavoriteEntry.KAVRAMLAR,
                FavoriteContractIc.FavoriteEntry.DAIRE,
                FavoriteContractIc.FavoriteEntry.TURKODU,
                FavoriteContractIc.FavoriteEntry.ILGILI,
                FavoriteContractIc.FavoriteEntry.DETAY
        };

        List<BWatch> result=new ArrayList<>();
        SQLiteDatabase db=this.getReadableDatabase();
        // Rows come back in _ID order, which is the order they were added.
        Cursor cursor=db.query(FavoriteContractIc.FavoriteEntry.TABLE_NAME,
                columns,null,null,null,null, FavoriteContractIc.FavoriteEntry._ID + " ASC");
        // An empty table skips the loop and returns an empty list.
        if (cursor.moveToFirst()) {
            do {
                // A fresh BWatch per row; _ID is queried but never copied into it.
                BWatch post=new BWatch();
                // Values are read back as text regardless of column affinity, so they fit BWatch's
                // String setters.
                post.setDavaid(cursor.getString(cursor.getColumnIndex(FavoriteContractIc.FavoriteEntry.DAVAID)));
                post.setEsasno(cursor.getString(cursor.getColumnIndex(FavoriteContractIc.FavoriteEntry.ESASNO)));
                post.setKararno(cursor.getString(cursor.getColumnIndex(FavoriteContractIc.FavoriteEntry.KARARNO)));
                post.setKavramlar(cursor.getString(cursor.getColumnIndex(FavoriteContractIc.FavoriteEntry.KAVRAMLAR)));
                post.setDaire(cursor.getString(cursor.getColumnIndex(FavoriteContractIc.FavoriteEntry.DAIRE)));
                post.setKod(cursor.getString(cursor.getColumnIndex(FavoriteContractIc.FavoriteEntry.TURKODU)));
                post.setIlgili(cursor.getString(cursor.getColumnIndex(FavoriteContractIc.FavoriteEntry.ILGILI)));
                post.setDetay(cursor.getString(cursor.getColumnIndex(FavoriteContractIc.FavoriteEntry.DETAY)));


                result.add(post);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Closing here releases the helper's connection, so the next call reopens it through
        // getReadableDatabase or getWritableDatabase.
        db.close();



        return result;
    }


}
