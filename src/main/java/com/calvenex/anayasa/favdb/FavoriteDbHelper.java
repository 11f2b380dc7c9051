/*
 * Stores favorite Watch rows in the favorite table of favorite.db, which onCreate builds from the
 * FavoriteContract names on first access. addFavorite writes one Watch as a row, getAllFavorite
 * reads every row back into new Watch objects in insertion order, and deleteFavorite removes rows
 * by MADDENO. Each of these three takes its own database handle from the helper; addFavorite and
 * getAllFavorite close it when done. Raising DATABASE_VERSION runs onUpgrade, which drops the
 * table along with its saved favorites.
 */
package com.calvenex.anayasa.favdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.calvenex.anayasa.maddelist.Watch;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDbHelper extends SQLiteOpenHelper {

    public FavoriteDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    private static final String DATABASE_NAME = "favorite.db";
    private static final int DATABASE_VERSION = 1;
    public static final String LOGTAG = "FAVORITE";


    SQLiteOpenHelper dbhandler;
    /**
     * Set only by open(); the add, delete and query methods take their own local handle instead of
     * this field.
     */
    SQLiteDatabase db;




    public void open() {
        Log.i(LOGTAG, "Database Opened");
        db = getWritableDatabase();
    }


    @Override
    public void close() {
        Log.i(LOGTAG, "Database Closed");
        // Closes the database the helper currently has open, including one obtained through
        // open().
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_PRODUCTS_TABLE = "CREATE TABLE "
                + FavoriteContract.FavoriteEntry.TABLE_NAME + " ("
                + FavoriteContract.FavoriteEntry._ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + FavoriteContract.FavoriteEntry.MADDENO
                + " INTEGER, "
                + FavoriteContract.FavoriteEntry.BASLIK
                + " REAL NOT NULL, "
                + FavoriteContract.FavoriteEntry.DETAY
                + " TEXT NOT NULL, "
                + FavoriteContract.FavoriteEntry.ICDETAY
                + " TEXT NOT NULL, "
                + FavoriteContract.FavoriteEntry.GEREKCE
                + " TEXT NOT NULL); ";


        db.execSQL(CREATE_PRODUCTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping before recreating means an upgrade keeps no favorites; onCreate then builds the
        // version-1 schema again.
        db.execSQL("DROP TABLE IF EXISTS " + FavoriteContract.FavoriteEntry.TABLE_NAME);
        onCreate(db);
    }



    public void addFavorite(Watch post){
        SQLiteDatabase db=this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(FavoriteContract.FavoriteEntry.MADDENO,post.getMaddeno());
        values.put(FavoriteContract.FavoriteEntry.BASLIK,post.getBaslik());
        values.put(FavoriteContract.FavoriteEntry.DETAY,post.getDetay());
        values.put(FavoriteContract.FavoriteEntry.ICDETAY,post.getIcdetay());
        values.put(FavoriteContract.FavoriteEntry.GEREKCE,post.getGerekce());



        // insert returns -1 rather than throwing when a constraint fails, so a null baslik, detay,
        // icdetay or gerekce leaves nothing stored and the caller is not told.
        db.insert(FavoriteContract.FavoriteEntry.TABLE_NAME,null,values);
        db.close();
    }

    public void deleteFavorite(int maddeno){
        SQLiteDatabase db=this.getWritableDatabase();

        // The int is concatenated into the where clause, so every row with that MADDENO is
        // removed; no match simply deletes nothing.
        db.delete(FavoriteContract.FavoriteEntry.TABLE_NAME, FavoriteContract.FavoriteEntry.MADDENO+"="+maddeno,null);
    }


    public List<Watch> getAllFavorite(){
        String[] columns={
                FavoriteContract.FavoriteEntry._ID,
                FavoriteContract.FavoriteEntry.MADDENO,
                FavoriteContract.FavoriteEntry.BASLIK,
                FavoriteContract.FavoriteEntry.DETAY,
                FavoriteContract.FavoriteEntry.ICDETAY,
                FavoriteContract.FavoriteEntry.GEREKCE
        };

        List<Watch> result=new ArrayList<>();
        SQLiteDatabase db=this.getReadableDatabase();
        // Ordering by the autoincrement _ID returns rows in the order they were added.
        Cursor cursor=db.query(FavoriteContract.FavoriteEntry.TABLE_NAME,
                columns,null,null,null,null, FavoriteContract.FavoriteEntry._ID + " ASC");
        // On an empty table moveToFirst is false, so an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
                Watch post=new Watch();
                // Each column is read with getString, so a stored number comes back as its text
                // form; _ID is queried but not copied into the Watch.
                post.setMaddeno(cursor.getString(cursor.getColumnIndex(FavoriteContract.FavoriteEntry.MADDENO)));
                post.setBaslik(cursor.getString(cursor.getColumnIndex(FavoriteContract.FavoriteEntry.BASLIK)));
                post.setDetay(cursor.getString(cursor.getColumnIndex(FavoriteContract.FavoriteEntry.DETAY)));
                post.setIcdetay(cursor.getString(cursor.getColumnIndex(FavoriteContract.FavoriteEntry.ICDETAY)));
                post.setGerekce(cursor.getString(cursor.getColumnIndex(FavoriteContract.FavoriteEntry.GEREKCE)));

                result.add(post);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();



        return result;
    }


}
