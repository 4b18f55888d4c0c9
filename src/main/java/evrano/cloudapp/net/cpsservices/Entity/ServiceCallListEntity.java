/*
 * Holds service calls as Data rows reached through getArr. Each row has the item name, the pick
 * date and pick time as separate strings, a complaint type, a problem reason, the problem text and
 * a status text.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class ServiceCallListEntity extends BaseEntity {
    public ArrayList<Data> arr;

    public ArrayList<Data> getArr() {
        return arr;
    }

    public static class Data {
        public String itemname;
        public String pickdate;
        public String picktime;
        public String complainttype;
        public String problemreason;
        public String problem;
        /**
         * The status is free text rather than a numeric code, so any check against it compares
         * strings.
         */
        public String status;

        public String getItemname() {
            return itemname;
        }

        public String getPickdate() {
            return pickdate;
        }

        public String getPicktime() {
            return picktime;
        }

        public String getComplainttype() {
            return complainttype;
        }

        public String getProblemreason() {
            return problemreason;
        }

        public String getProblem() {
            return problem;
        }

        public String getStatus() {
            return status;
        }
    }
}
