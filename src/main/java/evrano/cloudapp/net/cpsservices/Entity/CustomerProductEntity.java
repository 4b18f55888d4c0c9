/*
 * Holds the customer's items under the text-status base. Each row says whether it is a spare, and
 * gives its text ids, call type, the machine numbers on the client and vendor side, and its client
 * id.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

/**
 * Answer of GetCustomerProduct: the customer's products and spares.
 */
public class CustomerProductEntity extends BaseEntity {
    public ArrayList<Data> arr;

    public ArrayList<Data> getArr() {
        return arr;
    }

    public static class Data {
        /**
         * A primitive flag, so an absent value reads as false, meaning not a spare.
         */
        public boolean isspare;
        public String itemid;
        public String itemname;
        /**
         * Held as text, while CallTypeEntity.Data.CallTypeId is an int, so matching the two needs
         * a conversion.
         */
        public String calltypeid;
        public String clientmachineno;
        public String vendormachineno;
        public String clientid;

        public boolean isIsspare() {
            return isspare;
        }

        public String getItemid() {
            return itemid;
        }

        public String getItemname() {
            return itemname;
        }

        public String getCalltypeid() {
            return calltypeid;
        }

        public String getClientmachineno() {
            return clientmachineno;
        }

        public String getVendormachineno() {
            return vendormachineno;
        }

        public String getClientid() {
            return clientid;
        }
    }
}
