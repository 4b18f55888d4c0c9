/*
 * Holds the matched customers, each with a numeric id and name plus the state and city where it
 * sits, given both as numeric ids and as names.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

/**
 * Answer of SearchCustomerList: labs (distributors) whose name matches the search.
 */
public class CustomerListEntity extends BaseNewEntity {
    public ArrayList<Data> dataArr;

    public ArrayList<Data> getDataArr() {
        return dataArr;
    }

    /**
     * The int ids read 0 when absent, so 0 cannot be told apart from a missing state or city.
     */
    public static class Data {
        public int distributorid;
        public String distributorname;
        public int stateid;
        public int cityid;
        public String statename;
        public String cityname;

        public int getDistributorid() {
            return distributorid;
        }

        public String getDistributorname() {
            return distributorname;
        }

        public int getStateid() {
            return stateid;
        }

        public int getCityid() {
            return cityid;
        }

        public String getStatename() {
            return statename;
        }

        public String getCityname() {
            return cityname;
        }
    }
}
