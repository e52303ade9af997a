/*
 * Term operations over a shared DbAdapter: loading, inserting, updating and deleting term rows,
 * and picking which term id to treat as current.
 */
package com.fenridor.data;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class TermManager
{

    private Context context;
    private DbAdapter db;

    public TermManager(Context context1, DbAdapter dbadapter)
    {
        context = context1;
        db = dbadapter;
    }

    /**
     * The attachment count is taken before deletion and is only logged; the result is the row
     * count from db.deleteTerm.
     */
    public int deleteTerm(long l)
    {
        int i = (new AttachManager(context, db)).countAttachments(l);
        int j = db.deleteTerm(l);
        if(MyApp.debugEnabled)
            Log.e("Term", (new StringBuilder("Delete term - deleted attach: ")).append(i).toString());
        if(MyApp.debugEnabled)
            Log.e("Term", (new StringBuilder("Delete term - deleted terms: ")).append(j).toString());
        return j;
    }

    /**
     * Tries three queries in order and keeps the first id found: queryCurrentTerm at the current
     * time, then queryNextTerm, then the first row of queryTerms. A result of -1 means all three
     * were empty. Since l starts at -1, the first query always runs.
     */
    public long findCurrentTermId()
    {
        long l = -1L;
        if(l == -1L)
        {
            Cursor cursor = db.queryCurrentTerm(System.currentTimeMillis());
            if(cursor.moveToFirst())
                l = cursor.getLong(0);
            if(MyApp.debugEnabled)
                Log.e("Term", (new StringBuilder("count1: ")).append(cursor.getCount()).toString());
            cursor.close();
        }
        if(l == -1L)
        {
            Cursor cursor1 = db.queryNextTerm(System.currentTimeMillis());
            if(cursor1.moveToFirst())
                l = cursor1.getLong(0);
            if(MyApp.debugEnabled)
                Log.e("Term", (new StringBuilder("count2: ")).append(cursor1.getCount()).toString());
            cursor1.close();
        }
        if(l == -1L)
        {
            String as[] = new String[1];
            as[0] = "_id";
            Cursor cursor2 = db.queryTerms(as);
            if(cursor2.moveToFirst())
                l = cursor2.getLong(0);
            if(MyApp.debugEnabled)
                Log.e("Term", (new StringBuilder("count3: ")).append(cursor2.getCount()).toString());
            cursor2.close();
        }
        return l;
    }

    public Term loadTerm(long l)
    {
        // An unknown id returns a default Term with id -1 and a week starting now.
        Term term = new Term();
        String as[] = Term.columns;
        Cursor cursor = db.queryTermById(as, l);
        if(cursor.moveToFirst())
            term.readFromCursor(cursor);
        cursor.close();
        return term;
    }

    /**
     * The argument order differs from DbAdapter.insertTerm: the trailing string moves to second
     * place, ahead of both longs.
     */
    public long insertTerm(String s, long l, long l1, String s1)
    {
        return db.insertTerm(s, s1, l, l1);
    }

    public String getTermName(long l)
    {
        String s = "";
        Cursor cursor = queryTerm(l);
        // Index 1 is the column Term.readFromCursor reads as title; an unknown id gives an empty
        // string.
        if(cursor.moveToFirst())
            s = cursor.getString(1);
        cursor.close();
        return s;
    }

    public Cursor queryTerm(long l)
    {
        String as[] = Term.columns;
        return db.queryTermById(as, l);
    }

    /**
     * replaceTerm and updateTerm reorder arguments the same way as insertTerm, but call
     * updateTermPartial and updateTerm respectively.
     */
    public int replaceTerm(long l, String s, long l1, long l2, String s1)
    {
        return db.updateTermPartial(l, s, s1, l1, l2);
    }

    public int updateTerm(long l, String s, long l1, long l2, String s1)
    {
        return db.updateTerm(l, s, s1, l1, l2);
    }
}
