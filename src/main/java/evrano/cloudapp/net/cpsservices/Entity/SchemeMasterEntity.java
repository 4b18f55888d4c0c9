/*
 * Holds schemes as Data rows of int schemeid and schemename, reached through getData. The list
 * field here is named data, where most lists in these entities are arr, arrayList or arr_data.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class SchemeMasterEntity extends BaseNewEntity {
    public ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public static class Data {
        public int schemeid;
        public String schemename;

        public int getSchemeid() {
            return schemeid;
        }

        public String getSchemename() {
            return schemename;
        }
    }
}
