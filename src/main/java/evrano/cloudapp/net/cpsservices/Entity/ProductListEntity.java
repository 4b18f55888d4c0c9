/*
 * Each Data row describes one product. It carries three prices (seller, retail, maximum), make,
 * model, group, subgroup, size and subcategory as ids with names for some, codes, an image string,
 * and a default expiry kept as a unit string plus an integer. arr is reached through getArr, while
 * the page fields are read directly.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

/**
 * One page of the product catalogue (statuscode "1"); current and last are page numbers.
 */
public class ProductListEntity extends BaseEntity {
    public ArrayList<Data> arr;
    public int current;
    public int last;
    /**
     * pageCount sits beside current and last, but nothing in this class ties the three together.
     */
    public int pageCount;

    public ArrayList<Data> getArr() {
        return arr;
    }

    public static class Data {
        public int productid;
        public String productname;
        public int categoryid;
        public boolean isdelete;
        public String itemmodelname;
        public String itemmakename;
        public double sellerprice;
        public double retailprice;
        public double maximumprice;
        public String brandform;
        public String subbrandform;
        public String companyproductcode;
        public String productimage;
        public int makeid;
        public int modelid;
        public int subcategroryid;
        public String defaultexpiredunit;
        public int defaultexpiredvalue;
        public String GroupName;
        public int groupid;
        public int subgroupid;
        public int sizeid;
        public String sizename;
        public String productdescription;
    }
}
