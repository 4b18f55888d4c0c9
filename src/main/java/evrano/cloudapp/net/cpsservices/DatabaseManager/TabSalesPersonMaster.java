package evrano.cloudapp.net.cpsservices.DatabaseManager;

import com.reactiveandroid.Model;

/**
 * A sales person of one hospital; distributorid is the hospital's id.
 */
public class TabSalesPersonMaster extends Model {

    public int personid;
    public String personname;
    public int distributorid;

    public TabSalesPersonMaster() {
    }

    public TabSalesPersonMaster(int personid, String personname, int distributorid) {
        this.personid = personid;
        this.personname = personname;
        this.distributorid = distributorid;
    }
}
