/*
 * Holds a product's service history as Data rows of item name, service date, complaint type and
 * remark. All are plain strings, and dates stay as text that is not parsed here.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

public class ProductServiceHistoryEntity extends BaseEntity {
    public ArrayList<Data> arr;

    public ArrayList<Data> getArr() {
        return arr;
    }

    public static class Data {
        public String itemname;
        public String servicedate;
        public String complainttype;
        public String remark;

        public String getItemname() {
            return itemname;
        }

        public String getServicedate() {
            return servicedate;
        }

        public String getComplainttype() {
            return complainttype;
        }

        public String getRemark() {
            return remark;
        }
    }
}
