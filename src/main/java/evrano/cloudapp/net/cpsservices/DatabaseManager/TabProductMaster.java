/*
 * Holds one catalogue product as a row, with ids, names, prices, grouping, size and expiry
 * defaults in public fields. Values come in through the 24-argument constructor, and the empty
 * constructor lets the library build rows when loading. Because column names follow the field
 * names, the product code and name searches depend on these exact field names.
 */
package evrano.cloudapp.net.cpsservices.DatabaseManager;

import com.reactiveandroid.Model;

/**
 * A product of the catalogue, from the master sync. The columns are named as the fields, which the
 * product code and name searches use.
 */
public class TabProductMaster extends Model {

    public int productid;
    public String productname;
    public int categoryid;
    /**
     * Stored exactly as delivered by the sync; nothing in this class filters on it.
     */
    public boolean isdelete;
    public String itemmodelname;
    public String itemmakename;
    /**
     * The three prices are stored as doubles exactly as given; no rounding or currency handling
     * happens here.
     */
    public double sellerprice;
    public double retailprice;
    public double maximumprice;
    public String brandform;
    public String subbrandform;
    /**
     * Column read by the product code search, so renaming this field changes the column that
     * search depends on.
     */
    public String companyproductcode;
    public String productimage;
    public int makeid;
    public int modelid;
    /**
     * Spelled as it stands because the column takes the field's name; correcting the spelling
     * would rename the column.
     */
    public int subcategroryid;
    /**
     * Kept together with defaultexpiredvalue as a unit and amount pair; neither is checked or
     * converted here.
     */
    public String defaultexpiredunit;
    public int defaultexpiredvalue;
    /**
     * Capitalised unlike its neighbours, and the column name follows that capitalisation exactly.
     */
    public String GroupName;
    public int groupid;
    public int subgroupid;
    public int sizeid;
    public String sizename;
    public String productdescription;

    /**
     * Needed by the library to create instances when reading rows.
     */
    public TabProductMaster() {
    }

    /**
     * Arguments are positional and several neighbours share a type, such as the id ints and the
     * three price doubles, so swapping two compiles silently and stores values in the wrong
     * columns.
     */
    public TabProductMaster(int productid, String productname, int categoryid, boolean isdelete, String itemmodelname,
            String itemmakename, double sellerprice, double retailprice, double maximumprice, String brandform,
            String subbrandform, String companyproductcode, String productimage, int makeid, int modelid,
            int subcategroryid, String defaultexpiredunit, int defaultexpiredvalue, String GroupName, int groupid,
            int subgroupid, int sizeid, String sizename, String productdescription) {
        this.productid = productid;
        this.productname = productname;
        this.categoryid = categoryid;
        this.isdelete = isdelete;
        this.itemmodelname = itemmodelname;
        this.itemmakename = itemmakename;
        this.sellerprice = sellerprice;
        this.retailprice = retailprice;
        this.maximumprice = maximumprice;
        this.brandform = brandform;
        this.subbrandform = subbrandform;
        this.companyproductcode = companyproductcode;
        this.productimage = productimage;
        this.makeid = makeid;
        this.modelid = modelid;
        this.subcategroryid = subcategroryid;
        this.defaultexpiredunit = defaultexpiredunit;
        this.defaultexpiredvalue = defaultexpiredvalue;
        this.GroupName = GroupName;
        this.groupid = groupid;
        this.subgroupid = subgroupid;
        this.sizeid = sizeid;
        this.sizename = sizename;
        this.productdescription = productdescription;
    }
}
