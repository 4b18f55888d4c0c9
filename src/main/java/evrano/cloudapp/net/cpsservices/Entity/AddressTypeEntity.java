/*
 * Holds the list of address kinds, each a text id paired with a display name, read through plain
 * getters.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

/**
 * Answer of AddressTypeList: the kinds of address (home, office, ...).
 */
public class AddressTypeEntity extends BaseNewEntity {
    public ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    /**
     * The id is text, like AddressListEntity.Data.addresstypeid, so the two compare directly with
     * equals.
     */
    public static class Data {
        public String addresstypeid;
        public String addresstypename;

        public String getAddresstypeid() {
            return addresstypeid;
        }

        public String getAddresstypename() {
            return addresstypename;
        }
    }
}
