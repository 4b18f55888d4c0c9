/*
 * Holds the products matched by a text search. arr is a single object wrapping the productData
 * list. Each product gives its item and size both as numeric id and as name, plus a company
 * product code and a remark.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class FetchDataFromSearchStringEntity extends BaseNewEntity {
    public Data arr;

    public Data getArr() {
        return arr;
    }

    public static class Data {
        public ArrayList<ProductData> productData;

        public ArrayList<ProductData> getProductData() {
            return productData;
        }

        /**
         * Each row carries the ids and names needed to fill the item and size choices of a form at
         * once.
         */
        public static class ProductData {
            public String itemname;
            public String remark;
            public String sizename;
            public String companyproductcode;
            /**
             * sizeid and itemid read 0 when absent, which cannot be told apart from a real 0.
             */
            public int sizeid;
            public int itemid;

            public String getItemname() {
                return itemname;
            }

            public String getRemark() {
                return remark;
            }

            public String getSizename() {
                return sizename;
            }

            public String getCompanyproductcode() {
                return companyproductcode;
            }

            public int getSizeid() {
                return sizeid;
            }

            public int getItemid() {
                return itemid;
            }
        }
    }
}
