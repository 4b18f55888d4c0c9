package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

/**
 * Answer of GetReasonCodeList: the reasons an order can be cancelled for.
 */
public class ReasonCodeEntity extends BaseNewEntity {
    public ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public static class Data {
        public int reasoncodeid;
        public String reasoncodename;

        public int getReasoncodeid() {
            return reasoncodeid;
        }

        public String getReasoncodename() {
            return reasoncodename;
        }
    }
}
