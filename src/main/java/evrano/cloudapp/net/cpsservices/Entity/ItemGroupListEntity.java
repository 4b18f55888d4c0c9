/*
 * Carries item groups as Data rows of id, name and a hassubgroup flag, reached through
 * getArrayList. Data implements Serializable, so a single row can be put whole into an Intent or
 * Bundle.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ItemGroupListEntity extends BaseNewEntity {
    public ArrayList<Data> arrayList;

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public static class Data implements Serializable {
        public int groupid;
        public String groupname;
        public boolean hassubgroup;

        public int getGroupid() {
            return groupid;
        }

        public String getGroupname() {
            return groupname;
        }

        public boolean getHassubgroup() {
            return hassubgroup;
        }
    }
}
