// Part of the stand-in for the ReActiveAndroid ORM: reads the rows of a table class, in row order.
package com.reactiveandroid.query;

import android.database.Cursor;

import com.reactiveandroid.ReActiveAndroid;
import com.reactiveandroid.Model;

import java.util.ArrayList;
import java.util.List;

public final class Select<T> {

    private final Class<T> table;
    private String where;

    private Select(Class<T> table) {
        this.table = table;
    }

    public static <T> Select<T> from(Class<T> table) {
        return new Select<>(table);
    }

    public Select<T> where(String where) {
        this.where = where;
        return this;
    }

    public List<T> fetch() {
        List<T> rows = new ArrayList<>();
        // Always sorts the rows by the Id column, whereas the library's fetch adds an ORDER BY
        // only when one is asked for.
        Cursor cursor = ReActiveAndroid.getDatabase(table).query(table.getSimpleName(), null, where, null, null, null, "Id");
        try {
            while (cursor.moveToNext()) {
                rows.add(Model.load(table, cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }
}
