/*
 * Holds sales persons as numeric id and name pairs under the boolean-status base; all fields are
 * read directly.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class CitywiseSalesPersonListEntity extends BaseNewEntity {
    public ArrayList<Data> arr;

    public static class Data {
        public int personid;
        public String personname;
    }
}
