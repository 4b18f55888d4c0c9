package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

/**
 * Answer of GetCallReason: the reasons a service call can be raised for.
 */
public class CallReasonEntity extends BaseNewEntity {
    public ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public static class Data {
        public int callreasonid;
        public String callreasonname;

        public int getCallreasonid() {
            return callreasonid;
        }

        public String getCallreasonname() {
            return callreasonname;
        }
    }
}
