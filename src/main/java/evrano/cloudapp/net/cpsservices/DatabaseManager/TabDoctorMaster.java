package evrano.cloudapp.net.cpsservices.DatabaseManager;

import com.reactiveandroid.Model;

/**
 * A doctor of one hospital; distributorid is the hospital's id.
 */
public class TabDoctorMaster extends Model {

    public int clientid;
    public String clientname;
    public int distributorid;

    public TabDoctorMaster() {
    }

    public TabDoctorMaster(int clientid, String clientname, int distributorid) {
        this.clientid = clientid;
        this.clientname = clientname;
        this.distributorid = distributorid;
    }
}
