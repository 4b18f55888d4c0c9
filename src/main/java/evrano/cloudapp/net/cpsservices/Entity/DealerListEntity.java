/*
 * Holds dealers as name and contact text pairs under the boolean-status base. The list is a public
 * field with no getter; only the rows have getters.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class DealerListEntity extends BaseNewEntity {
    public ArrayList<Data> arr_data;

    public static class Data {
        public String purchasefrom;
        public String purchasefromcontact;

        public String getPurchasefrom() {
            return purchasefrom;
        }

        public String getPurchasefromcontact() {
            return purchasefromcontact;
        }
    }
}
