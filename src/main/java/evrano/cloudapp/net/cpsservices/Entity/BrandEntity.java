/*
 * Holds brands under the text-status base response, each an id and a name; only the name has a
 * getter.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class BrandEntity extends BaseEntity {
    public ArrayList<Data> arr;

    public ArrayList<Data> getArr() {
        return arr;
    }

    public static class Data {
        public String itemmakeid;
        public String itemmakename;

        public String getItemmakename() {
            return itemmakename;
        }
    }
}
