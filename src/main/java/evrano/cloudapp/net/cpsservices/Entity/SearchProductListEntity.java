/*
 * Each result row keeps item id, name, code and category name as strings. Data implements
 * Serializable, so a picked row can be put whole into an Intent or Bundle.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of the product search (ItemSubCategoryList).
 */
public class SearchProductListEntity extends BaseNewEntity {
    public ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    public static class Data implements Serializable {
        /**
         * itemid is text here, while SaveDataEntity holds ItemId as an int, so a value moved
         * between them has to be converted.
         */
        public String itemid;
        public String itemname;
        public String itemcode;
        public String categoryname;

        public String getItemid() {
            return itemid;
        }

        public String getItemname() {
            return itemname;
        }

        public String getItemcode() {
            return itemcode;
        }

        public String getCategoryname() {
            return categoryname;
        }
    }
}
