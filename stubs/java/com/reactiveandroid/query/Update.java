// Part of the stand-in for the ReActiveAndroid ORM: runs "UPDATE table SET set WHERE where".
package com.reactiveandroid.query;

import com.reactiveandroid.ReActiveAndroid;

public final class Update {

    private final Class<?> table;
    private String set;
    private String where;

    private Update(Class<?> table) {
        this.table = table;
    }

    public static Update table(Class<?> table) {
        return new Update(table);
    }

    public Update set(String set) {
        this.set = set;
        return this;
    }

    public Update where(String where) {
        this.where = where;
        return this;
    }

    public void execute() {
        ReActiveAndroid.getDatabase(table).execSQL("UPDATE " + table.getSimpleName() + " SET " + set
                + (where == null ? "" : " WHERE " + where));
    }
}
