/*
 * Holds FAQ categories under the boolean-status base. Each has a numeric id, a display name and an
 * image string, all read through getters.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class FAQsCategoryEntity extends BaseNewEntity {
    public ArrayList<Data> dataArr;

    public ArrayList<Data> getDataArr() {
        return dataArr;
    }

    public static class Data {
        /**
         * A primitive int, so an absent id reads as 0.
         */
        public int faqcategoryid;
        public String faqcategoryname;
        public String faqimage;

        public int getFaqcategoryid() {
            return faqcategoryid;
        }

        public String getFaqcategoryname() {
            return faqcategoryname;
        }

        public String getFaqimage() {
            return faqimage;
        }
    }
}
