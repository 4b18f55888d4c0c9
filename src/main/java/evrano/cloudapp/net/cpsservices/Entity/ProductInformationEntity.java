/*
 * Holds one product's details in data: a description, an other-specification text, a list of image
 * strings and a list of specification name and value pairs. data and both lists stay null until
 * assigned, so a caller checks each one before iterating.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class ProductInformationEntity extends BaseNewEntity {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String itemdescription;
        public String otherspecification;
        public ArrayList<String> itemImages;
        public ArrayList<ItemSpecification> itemSpecifications;

        public String getItemdescription() {
            return itemdescription;
        }

        public String getOtherspecification() {
            return otherspecification;
        }

        public ArrayList<String> getItemImages() {
            return itemImages;
        }

        public ArrayList<ItemSpecification> getItemSpecifications() {
            return itemSpecifications;
        }

        /**
         * Has the same two string fields as ProductSpecificationEntity.Data but is a separate
         * type, so a row of one cannot be passed where the other is expected.
         */
        public static class ItemSpecification {
            public String specificationname;
            public String specificationvalue;

            public String getSpecificationname() {
                return specificationname;
            }

            public String getSpecificationvalue() {
                return specificationvalue;
            }
        }
    }
}
