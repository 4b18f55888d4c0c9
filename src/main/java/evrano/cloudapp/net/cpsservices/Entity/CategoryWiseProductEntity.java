/*
 * Holds the products of a category as text id and name pairs, under the text-status base response.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class CategoryWiseProductEntity extends BaseEntity {
    public ArrayList<Data> arr;

    public ArrayList<Data> getArr() {
        return arr;
    }

    public static class Data {
        public String itemid;
        public String itemname;
    }
}
