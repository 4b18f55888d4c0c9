/*
 * Carries the paging, filter and sort values for one request of the consumption list. pagenumber
 * and noofrecords pick which slice comes back, and searchstring, startdate and enddate narrow the
 * rows.
 */
package evrano.cloudapp.net.cpsservices.Entity;

/**
 * Body of GetProductConsumptionListMobile.
 */
public class ConsumptionListParameterEntity {
    public int UserID;
    public int companyid;
    public String startdate;
    public String enddate;
    public String searchstring;
    public int pagenumber;
    public int noofrecords;
    public String sortby;
    public String sortdirection;

    /**
     * Leaves ints 0 and strings null, for code that sets the fields one by one.
     */
    public ConsumptionListParameterEntity() {
    }

    /**
     * Sets all nine fields in declaration order. Adjacent strings such as startdate and enddate,
     * or sortby and sortdirection, can be swapped by mistake without any compile error.
     */
    public ConsumptionListParameterEntity(int UserID, int companyid, String startdate, String enddate,
            String searchstring, int pagenumber, int noofrecords, String sortby, String sortdirection) {
        this.UserID = UserID;
        this.companyid = companyid;
        this.startdate = startdate;
        this.enddate = enddate;
        this.searchstring = searchstring;
        this.pagenumber = pagenumber;
        this.noofrecords = noofrecords;
        this.sortby = sortby;
        this.sortdirection = sortdirection;
    }
}
