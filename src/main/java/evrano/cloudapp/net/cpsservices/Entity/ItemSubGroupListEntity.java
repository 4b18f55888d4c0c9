/*
 * Carries item subgroups as Data rows. Each row holds its own subgroupid and name plus a groupid,
 * so rows of several groups can sit in one list and still be told apart.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class ItemSubGroupListEntity extends BaseNewEntity {
    public ArrayList<Data> arrayList;

    public ArrayList<Data> getArrayList() {
        return arrayList;
    }

    public static class Data {
        public int groupid;
        public int subgroupid;
        public String subgroupname;

        public int getGroupid() {
            return groupid;
        }

        public int getSubgroupid() {
            return subgroupid;
        }

        public String getSubgroupname() {
            return subgroupname;
        }
    }
}
