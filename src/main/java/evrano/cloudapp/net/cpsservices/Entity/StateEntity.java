/*
 * Holds states as StateData rows of string id and name, reached through getArr_data. The row class
 * is named StateData, where the other entities here call theirs Data.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class StateEntity extends BaseEntity {
    public ArrayList<StateData> arr_data;

    public ArrayList<StateData> getArr_data() {
        return arr_data;
    }

    public static class StateData {
        public String stateid;
        public String statename;

        public String getStateid() {
            return stateid;
        }

        public String getStatename() {
            return statename;
        }
    }
}
