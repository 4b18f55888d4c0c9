/*
 * Holds the order ids given back as a list of Data rows, read through arr_data directly since the
 * class has no list getter.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class OrderSubmitEntity extends BaseEntity {
    public ArrayList<Data> arr_data;

    public static class Data {
        public String orderid;

        public String getOrderid() {
            return orderid;
        }
    }
}
