// Part of the stand-in for the ReActiveAndroid ORM: the base of every table class. Each non-static field
// of the subclass is a column of the same name; "Id" is the row's primary key.
package com.reactiveandroid;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public abstract class Model {

    private Long Id;

    public Long getId() {
        return Id;
    }

    public Long save() {
        SQLiteDatabase db = ReActiveAndroid.getDatabase(getClass());
        ContentValues values = toValues(this);
        if (Id == null || Id <= 0) {
            Id = db.insertOrThrow(getClass().getSimpleName(), null, values);
        } else {
            db.update(getClass().getSimpleName(), values, "Id=?", new String[]{String.valueOf(Id)});
        }
        return Id;
    }

    public static <T> void save(T model) {
        ((Model) model).save();
    }

    public static <T> void saveAll(Class<T> table, List<T> models) {
        SQLiteDatabase db = ReActiveAndroid.getDatabase(table);
        db.beginTransaction();
        try {
            for (T model : models) {
                ((Model) model).save();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    static List<Field> columns(Class<?> table) {
        List<Field> fields = new ArrayList<>();
        // Every non-static, non-synthetic field becomes a column named after the field, and the
        // table takes the class's simple name. This stub reads no table or column annotations,
        // while the library chooses tables and columns from them.
        for (Class<?> c = table; c != Model.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    static String createTableSql(Class<?> table) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table.getSimpleName())
                .append(" (Id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(table)) {
            sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
        }
        return sql.append(')').toString();
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return "INTEGER";
    }

    private static ContentValues toValues(Model model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                String name = field.getName();
                if (value == null) {
                    values.putNull(name);
                } else if (value instanceof Boolean) {
                    values.put(name, (Boolean) value ? 1 : 0);
                } else if (value instanceof Number && !(value instanceof Double || value instanceof Float)) {
                    values.put(name, ((Number) value).longValue());
                } else if (value instanceof Number) {
                    values.put(name, ((Number) value).doubleValue());
                } else {
                    values.put(name, value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    public static <T> T load(Class<T> table, Cursor cursor) {
        try {
            Constructor<T> constructor = table.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            ((Model) model).Id = cursor.getLong(cursor.getColumnIndexOrThrow("Id"));
            for (Field field : columns(table)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0 || cursor.isNull(index)) {
                    continue;
                }
                Class<?> type = field.getType();
                if (type == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(model, cursor.getLong(index) != 0);
                } else if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (type == double.class || type == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else if (type == float.class || type == Float.class) {
                    field.set(model, cursor.getFloat(index));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
