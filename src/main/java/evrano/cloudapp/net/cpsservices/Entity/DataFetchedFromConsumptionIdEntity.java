/*
 * Holds one saved consumption record. It covers the product's identity (serial, code, batch, size,
 * item), where and for whom it was used (hospital, doctor, patient, sales person, ip number), the
 * consumption type and the scheme. Most names come paired with numeric ids, so a form can select
 * list entries by id and show the name. The record sits in arr, a single object rather than a
 * list, and every field has a plain getter.
 */
package evrano.cloudapp.net.cpsservices.Entity;

/**
 * Answer of GetProductConsumptionDetail: one saved consumption (dates mfd/expiry MMM/yyyy, consumption yyyy/MM/dd).
 */
public class DataFetchedFromConsumptionIdEntity extends BaseNewEntity {
    public Data arr;

    public Data getArr() {
        return arr;
    }

    public static class Data {
        /**
         * Primitive flags and ids read false or 0 when the response leaves them out, so 0 cannot
         * be told apart from a missing id.
         */
        public boolean qrentry;
        public String productserial;
        public String productcode;
        public boolean againstprimarysales;
        public String batchno;
        public String sizevalue;
        public int sizeid;
        /**
         * Dates stay as text. Callers that parse them must use the pattern that belongs to each
         * field, since the manufacture, expiry and consumption dates differ.
         */
        public String mfddate;
        public String expirydate;
        public int itemid;
        public String itemname;
        public String itemdescription;
        public int hospitalid;
        public String hospitalname;
        public String doctorname;
        public int doctorid;
        /**
         * Named salesperson here but salespersonname in ConsumptionListEntity.Data, just as
         * consumptionname here pairs with consumptiontypename there. Mapping between the two
         * entities needs the names as written.
         */
        public String salesperson;
        public int salespersonid;
        public String consumptiondate;
        public String patientname;
        public int consumptiontypeid;
        public String consumptionname;
        public String ipno;
        public int schemeid;
        public String schemename;

        public boolean isQrentry() {
            return qrentry;
        }

        public String getProductserial() {
            return productserial;
        }

        public String getProductcode() {
            return productcode;
        }

        public boolean isAgainstprimarysales() {
            return againstprimarysales;
        }

        public String getBatchno() {
            return batchno;
        }

        public String getSizevalue() {
            return sizevalue;
        }

        public int getSizeid() {
            return sizeid;
        }

        public String getMfddate() {
            return mfddate;
        }

        public String getExpirydate() {
            return expirydate;
        }

        public int getItemid() {
            return itemid;
        }

        public String getItemname() {
            return itemname;
        }

        public String getItemdescription() {
            return itemdescription;
        }

        public int getHospitalid() {
            return hospitalid;
        }

        public String getHospitalname() {
            return hospitalname;
        }

        public String getDoctorname() {
            return doctorname;
        }

        public int getDoctorid() {
            return doctorid;
        }

        public String getSalesperson() {
            return salesperson;
        }

        public int getSalespersonid() {
            return salespersonid;
        }

        public String getConsumptiondate() {
            return consumptiondate;
        }

        public String getPatientname() {
            return patientname;
        }

        public int getConsumptiontypeid() {
            return consumptiontypeid;
        }

        public String getConsumptionname() {
            return consumptionname;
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
