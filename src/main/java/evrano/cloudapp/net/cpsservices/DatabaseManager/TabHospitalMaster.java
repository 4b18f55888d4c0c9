/*
 * Row model holding a hospital's id, name, address, city and state. Values are set through the
 * five-argument constructor and read through the public fields; the empty constructor serves the
 * library when it loads rows.
 */
package evrano.cloudapp.net.cpsservices.DatabaseManager;

import com.reactiveandroid.Model;

/**
 * A hospital (distributor) the technician serves, from the master sync.
 */
public class TabHospitalMaster extends Model {

    /**
     * The id that doctor and sales person rows store in their own distributorid to tie them to
     * this hospital.
     */
    public int distributorid;
    public String distributorname;
    public String address;
    public String city;
    public String state;

    public TabHospitalMaster() {
    }

    public TabHospitalMaster(int distributorid, String distributorname, String address, String city, String state) {
        this.distributorid = distributorid;
        this.distributorname = distributorname;
        this.address = address;
        this.city = city;
        this.state = state;
    }
}
