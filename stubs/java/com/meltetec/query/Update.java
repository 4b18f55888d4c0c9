// Part of the stand-in for the com.meltetec ORM: runs "UPDATE table SET set WHERE where".
package com.meltetec.query;

import com.meltetec.MelteTec;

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
        MelteTec.getDatabase(table).execSQL("UPDATE " + table.getSimpleName() + " SET " + set
                + (where == null ? "" : " WHERE " + where));
    }
}
