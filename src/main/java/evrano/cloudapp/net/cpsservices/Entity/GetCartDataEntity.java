/*
 * Holds the cart: its lines, the default shipping address text with its state and city ids, and a
 * flag for whether the address changed. CartData lines compare and hash by cartid only. quantity
 * and amount have setters, so a line found by id can be updated in place.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

/**
 * Answer of GetCartData: the cart lines and the default shipping address. A null list means an
 * empty cart.
 */
public class GetCartDataEntity extends BaseNewEntity {

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {

        /**
         * A primitive boolean, so an absent value reads as false, meaning unchanged.
         */
        public boolean isaddresschanged;
        public ArrayList<CartData> arr_cartdata;
        public String defaultaddress;
        public int stateid;
        public int cityid;

        public boolean getIsaddresschanged() {
            return isaddresschanged;
        }

        public ArrayList<CartData> getArr_cartdata() {
            return arr_cartdata;
        }

        public String getDefaultaddress() {
            return defaultaddress;
        }

        public int getStateid() {
            return stateid;
        }

        public int getCityid() {
            return cityid;
        }

        /**
         * One cart line. Two lines are equal when their cartid is, so a list can find a line from
         * its id alone.
         */
        public static class CartData {

            public int cartid;
            public int productid;
            public String productname;
            public int quantity;
            /**
             * rate and amount are doubles, so adding amounts can carry binary rounding; for
             * example, 0.1 + 0.2 gives 0.30000000000000004.
             */
            public double rate;
            public double amount;
            public int unitid;
            public String unitname;

            /**
             * Builds a probe line with only cartid set. Because equals compares cartid alone,
             * list.indexOf(new CartData(id)) finds the real line.
             */
            public CartData(int cartid) {
                this.cartid = cartid;
            }

            public int getCartid() {
                return cartid;
            }

            public int getProductid() {
                return productid;
            }

            public String getProductname() {
                return productname;
            }

            public int getQuantity() {
                return quantity;
            }

            /**
             * Changes only quantity. amount is a separate field that this setter leaves unchanged.
             */
            public void setQuantity(int quantity) {
                this.quantity = quantity;
            }

            public double getRate() {
                return rate;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public int getUnitid() {
                return unitid;
            }

            public String getUnitname() {
                return unitname;
            }

            @Override
            public boolean equals(Object o) {
                // Every other field is ignored, so two lines with the same cartid but different
                // quantities are equal.
                return o instanceof CartData && cartid == ((CartData) o).cartid;
            }

            @Override
            public int hashCode() {
                // The cartid itself is the hash, which stays consistent with equals.
                return cartid;
            }
        }
    }
}
