/*
 * Holds order lines in arr_data, one Data per line. Each line has a numeric orderdetailid, a
 * string orderid, a product name, a date as text, a quantity, an amount and a status string.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class OrderListEntity extends BaseNewEntity {
    /**
     * There is no getter, so callers read arr_data directly; it is null until assigned.
     */
    public ArrayList<Data> arr_data;

    public static class Data {
        public int orderdetailid;
        public String orderid;
        public String productname;
        public String orderdate;
        public int quantity;
        /**
         * amount is a double, so adding many lines can carry binary rounding; for example 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        public double amount;
        public String orderstatus;
        public boolean isorderdeletable;

        public int getOrderdetailid() {
            return orderdetailid;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getProductname() {
            return productname;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public int getQuantity() {
            return quantity;
        }

        public double getAmount() {
            return amount;
        }

        public String getOrderstatus() {
            return orderstatus;
        }

        public boolean isIsorderdeletable() {
            return isorderdeletable;
        }
    }
}
