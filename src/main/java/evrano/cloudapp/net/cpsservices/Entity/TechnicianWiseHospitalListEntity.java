/*
 * Holds rows of distributorid, distributorname, address, city and state, reached through getArr;
 * the row fields are read directly.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class TechnicianWiseHospitalListEntity extends BaseNewEntity {
    public ArrayList<Data> arr;

    public ArrayList<Data> getArr() {
        return arr;
    }

    public static class Data {
        public int distributorid;
        public String distributorname;
        public String address;
        public String city;
        public String state;
    }
}
