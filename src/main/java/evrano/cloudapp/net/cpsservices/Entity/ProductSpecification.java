/*
 * Extends no base entity, so it carries only its two lists, and both stay null until assigned.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

/**
 * Answer of ProductSpecification for a visitor product: the specifications to choose and the rates.
 */
public class ProductSpecification {
    public ArrayList<ConfigData> configDataArrayList;
    public ArrayList<ItemRateChart> itemRateChartArrayList;

    public static class ConfigData {
        public String specificationid;
        public String specificationname;
        /**
         * Each entry is one value that can be chosen for this specification, kept as text.
         */
        public ArrayList<String> values;

        public String getSpecificationid() {
            return specificationid;
        }

        public String getSpecificationname() {
            return specificationname;
        }

        public ArrayList<String> getValues() {
            return values;
        }
    }

    public static class ItemRateChart {
        public String RateType;
        /**
         * Price is a boxed Double and may be null; unboxing it to double without a check throws
         * NullPointerException.
         */
        public Double Price;
    }
}
