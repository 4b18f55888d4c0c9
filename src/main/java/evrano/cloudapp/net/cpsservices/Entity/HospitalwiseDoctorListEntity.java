/*
 * Wraps a list of client rows, each an int clientid and a clientname, reached through getArr. The
 * rows' fields are read directly, as Data has no getters.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class HospitalwiseDoctorListEntity extends BaseNewEntity {
    public ArrayList<Data> arr;

    public ArrayList<Data> getArr() {
        return arr;
    }

    public static class Data {
        public int clientid;
        public String clientname;
    }
}
