/*
 * Holds product categories, each with a numeric id, a name and an image string, under the
 * boolean-status base. Rows are Serializable, so a chosen category can go into a Bundle or Intent
 * extra.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryEntity extends BaseNewEntity {
    public ArrayList<Data> arrData;

    public ArrayList<Data> getArrData() {
        return arrData;
    }

    public static class Data implements Serializable {
        public int categoryid;
        public String categoryname;
        public String categoryimage;

        public int getCategoryid() {
            return categoryid;
        }

        public String getCategoryname() {
            return categoryname;
        }

        public String getCategoryimage() {
            return categoryimage;
        }
    }
}
