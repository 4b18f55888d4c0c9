/*
 * Holds consumption types as numeric id and name pairs under the boolean-status base.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class ConsumptionTypeEntity extends BaseNewEntity {
    public ArrayList<Data> arr;

    public static class Data {
        public int consumptiontypeid;
        public String consumptiontypename;
    }
}
