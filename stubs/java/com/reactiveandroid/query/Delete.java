// Part of the stand-in for the ReActiveAndroid ORM: deletes the rows of a table class that match a where text.
package com.reactiveandroid.query;

import com.reactiveandroid.ReActiveAndroid;

public final class Delete {

    private final Class<?> table;
    private String where;

    private Delete(Class<?> table) {
        this.table = table;
    }

    public static Delete from(Class<?> table) {
        return new Delete(table);
    }

    public Delete where(String where) {
        this.where = where;
        return this;
    }

    public void execute() {
        ReActiveAndroid.getDatabase(table).delete(table.getSimpleName(), where, null);
    }
}
