/*
 * Holds one page of consumption records plus the page numbers a caller uses to decide whether to
 * fetch more. currentpage is the page returned, and nextpage and lastpage show where paging can
 * go. Each row is plain data with getters and a full constructor, and carries an edit flag and a
 * sync flag next to its descriptive text.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.util.ArrayList;

/**
 * One page of the consumption list (statuscode "true"); the page fields are page numbers.
 */
public class ConsumptionListEntity extends BaseEntity {
    public ArrayList<Data> arr;
    public int currentpage;
    /**
     * Compare this with currentpage to tell whether more pages exist. For example, current 2 with
     * last 5 leaves pages 3, 4 and 5, while equal values mean this is the final page.
     */
    public int lastpage;
    public int nextpage;

    public int getCurrentpage() {
        return currentpage;
    }

    public int getLastpage() {
        return lastpage;
    }

    public int getNextpage() {
        return nextpage;
    }

    public static class Data {
        public int productconsumptionid;
        public String productserial;
        public String consumptiondate;
        public String itemname;
        public String hospitalname;
        public String doctorname;
        public String patientname;
        public String salespersonname;
        public String consumptiontypename;
        /**
         * Both flags are primitive booleans, so an absent value reads as false rather than null.
         */
        public boolean iseditable;
        public boolean sync;
        public String ipno;
        /**
         * Reads 0 when absent, like productconsumptionid, so 0 cannot be told apart from a missing
         * id.
         */
        public int schemeid;
        public String schemename;

        /**
         * Leaves strings null, ints 0 and booleans false until the fields are filled one by one.
         */
        public Data() {
        }

        /**
         * Sets all fourteen fields in declaration order. The two booleans and two ints sit among
         * strings, so arguments must follow exactly this order, and swapping two string arguments
         * compiles without any error.
         */
        public Data(int productconsumptionid, String productserial, String consumptiondate, String itemname,
                String hospitalname, String doctorname, String patientname, String salespersonname,
                String consumptiontypename, boolean iseditable, boolean sync, String ipno, int schemeid,
                String schemename) {
            this.productconsumptionid = productconsumptionid;
            this.productserial = productserial;
            this.consumptiondate = consumptiondate;
            this.itemname = itemname;
            this.hospitalname = hospitalname;
            this.doctorname = doctorname;
            this.patientname = patientname;
            this.salespersonname = salespersonname;
            this.consumptiontypename = consumptiontypename;
            this.iseditable = iseditable;
            this.sync = sync;
            this.ipno = ipno;
            this.schemeid = schemeid;
            this.schemename = schemename;
        }

        public int getProductconsumptionid() {
            return productconsumptionid;
        }

        public String getProductserial() {
            return productserial;
        }

        public String getConsumptiondate() {
            return consumptiondate;
        }

        public String getItemname() {
            return itemname;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public String getPatientname() {
            return patientname;
        }

        public String getSalespersonname() {
            return salespersonname;
        }

        public String getConsumptiontypename() {
            return consumptiontypename;
        }

        public boolean isIseditable() {
            return iseditable;
        }

        public boolean getSync() {
            return sync;
        }

        public String getIpno() {
            return ipno;
        }

        public int getSchemeid() {
            return schemeid;
        }

        public String getSchemename() {
            return schemename;
        }
    }
}
