// Part of the stand-in for the ReActiveAndroid ORM: a database class (with @Database), its tables and
// its migrations.
package com.reactiveandroid.internal.database;

import com.reactiveandroid.annotation.Database;
import com.reactiveandroid.internal.database.migration.Migration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseConfig {

    public final String databaseName;
    public final int databaseVersion;
    public final List<Class<?>> modelClasses;
    public final List<Migration> migrations;

    private DatabaseConfig(Builder builder) {
        Database database = builder.databaseClass.getAnnotation(Database.class);
        this.databaseName = database.name();
        this.databaseVersion = database.version();
        this.modelClasses = builder.modelClasses;
        this.migrations = builder.migrations;
    }

    public static class Builder {

        private final Class<?> databaseClass;
        private final List<Class<?>> modelClasses = new ArrayList<>();
        private final List<Migration> migrations = new ArrayList<>();

        public Builder(Class<?> databaseClass) {
            this.databaseClass = databaseClass;
        }

        public Builder addModelClasses(Class<?>... classes) {
            modelClasses.addAll(Arrays.asList(classes));
            return this;
        }

        public Builder addMigrations(Migration... items) {
            migrations.addAll(Arrays.asList(items));
            return this;
        }

        public DatabaseConfig build() {
            return new DatabaseConfig(this);
        }
    }
}
