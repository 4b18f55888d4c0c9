/*
 * Stores one consumption type, a numeric id and its display name, as a row model; the no-argument
 * constructor lets the library create rows when reading them.
 */
package evrano.cloudapp.net.cpsservices.DatabaseManager;

import com.reactiveandroid.Model;

public class TabConsumptionTypeMaster extends Model {

    public int consumptiontypeid;
    public String consumptiontypename;

    public TabConsumptionTypeMaster() {
    }

    public TabConsumptionTypeMaster(int consumptiontypeid, String consumptiontypename) {
        this.consumptiontypeid = consumptiontypeid;
        this.consumptiontypename = consumptiontypename;
    }
}
