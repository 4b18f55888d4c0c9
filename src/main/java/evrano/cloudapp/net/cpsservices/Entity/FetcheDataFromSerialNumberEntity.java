/*
 * Holds the product matched to one serial number: company code, batch, item name and description,
 * and size, with item and size also given as numeric ids. The single Data object sits in arr,
 * which has no getter and is read as a field.
 */
package evrano.cloudapp.net.cpsservices.Entity;

public class FetcheDataFromSerialNumberEntity extends BaseNewEntity {
    public Data arr;

    public static class Data {
        public String companyproductcode;
        public String batchno;
        public String itemname;
        public String itemdescription;
        public String sizename;
        /**
         * Both ids read 0 when absent, which cannot be told apart from a real 0.
         */
        public int sizeid;
        public int itemid;

        public String getCompanyproductcode() {
            return companyproductcode;
        }

        public String getBatchno() {
            return batchno;
        }

        public String getItemname() {
            return itemname;
        }

        public String getItemdescription() {
            return itemdescription;
        }

        public String getSizename() {
            return sizename;
        }

        public int getSizeid() {
            return sizeid;
        }

        public int getItemid() {
            return itemid;
        }
    }
}
