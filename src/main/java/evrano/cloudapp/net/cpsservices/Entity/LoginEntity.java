/*
 * Models a login response parsed with Gson: the JSON "data" array becomes a list of LoginData
 * entries, each holding one client's contact and branch fields plus a nested list of ChildCompany
 * entries. Status, message code and message go to BaseEntity through the four-argument
 * constructor, while Gson fills fields directly from their @SerializedName keys, so the getters
 * and setters matter only to app code. Every nested level implements Serializable, because Java
 * serialization of a LoginEntity walks into the list and into each element.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginEntity extends BaseEntity implements Serializable {
    /**
     * The "data" key must hold a JSON array for Gson to fill this list; for
     * {"data":[{"clientid":"7"}]} arr gets one entry whose getClientid() returns "7", a JSON
     * object in that position makes Gson fail the parse, and a missing key leaves arr null.
     */
    @SerializedName("data")
    ArrayList<LoginData> arr;

    public LoginEntity() {
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getArr().
     */
    public LoginEntity(String status, String msgCode, String msg, ArrayList<LoginData> arr) {
        super(status, msgCode, msg);
        this.arr = arr;
    }

    public ArrayList<LoginData> getArr() {
        return arr;
    }

    public void setArr(ArrayList<LoginData> arr) {
        this.arr = arr;
    }

    /**
     * Static, so Gson and the constructors can create entries without an enclosing LoginEntity;
     * any field whose key is absent from the JSON stays null.
     */
    public static class LoginData implements Serializable {
        @SerializedName("clientid")
        public String clientid;
        @SerializedName("clientname")
        public String clientname;
        @SerializedName("contactnum")
        public String contactnum;
        @SerializedName("email")
        public String email;
        @SerializedName("clientaddress")
        public String clientaddress;
        @SerializedName("clientaddress2")
        public String clientaddress2;
        @SerializedName("companyid")
        public String companyid;
        @SerializedName("branchname")
        public String branchname;
        @SerializedName("branchid")
        public String branchid;
        /**
         * ChildCompany implements Serializable for this reason; without it, Java serialization of
         * any LoginData that holds children would throw NotSerializableException.
         */
        @SerializedName("childcompany")
        public ArrayList<ChildCompany> childcompany;

        public String getClientid() {
            return clientid;
        }

        public void setClientid(String clientid) {
            this.clientid = clientid;
        }

        public String getClientname() {
            return clientname;
        }

        public void setClientname(String clientname) {
            this.clientname = clientname;
        }

        public String getContactnum() {
            return contactnum;
        }

        public void setContactnum(String contactnum) {
            this.contactnum = contactnum;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getClientaddress() {
            return clientaddress;
        }

        public void setClientaddress(String clientaddress) {
            this.clientaddress = clientaddress;
        }

        public String getClientaddress2() {
            return clientaddress2;
        }

        public String getCompanyid() {
            return companyid;
        }

        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }

        public void setClientaddress2(String clientaddress2) {
            this.clientaddress2 = clientaddress2;
        }

        public String getBranchname() {
            return branchname;
        }

        public void setBranchname(String branchname) {
            this.branchname = branchname;
        }

        public String getBranchid() {
            return branchid;
        }

        public void setBranchid(String branchid) {
            this.branchid = branchid;
        }

        public ArrayList<ChildCompany> getChildcompany() {
            return childcompany;
        }

        public void setChildcompany(ArrayList<ChildCompany> childcompany) {
            this.childcompany = childcompany;
        }

        public LoginData(String clientid, String clientname, String contactnum, String email, String clientaddress, String clientaddress2, String companyid, String branchname, String branchid, ArrayList<ChildCompany> childcompany) {
            this.clientid = clientid;
            this.clientname = clientname;
            this.contactnum = contactnum;
            this.email = email;
            this.clientaddress = clientaddress;
            this.clientaddress2 = clientaddress2;
            this.companyid = companyid;
            this.branchname = branchname;
            this.branchid = branchid;
            this.childcompany = childcompany;
        }

        public LoginData() {
        }

        /**
         * Leaves branchname, branchid and childcompany null, so code that reads those after using
         * this constructor must handle null.
         */
        public LoginData(String clientid, String clientname, String contactnum, String email, String clientaddress, String clientaddress2, String companyid) {
            this.clientid = clientid;
            this.clientname = clientname;
            this.contactnum = contactnum;
            this.email = email;
            this.clientaddress = clientaddress;
            this.clientaddress2 = clientaddress2;
            this.companyid = companyid;
        }

        /**
         * Gson maps "childclientid" and "childclientname" from each element of a client's
         * "childcompany" array into one instance; a key absent from the element leaves its field
         * null.
         */
        public static class ChildCompany implements Serializable {
            @SerializedName("childclientid")
            public String childclientid;
            @SerializedName("childclientname")
            public String childclientname;

            public String getChildclientid() {
                return childclientid;
            }

            public void setChildclientid(String childclientid) {
                this.childclientid = childclientid;
            }

            public String getChildclientname() {
                return childclientname;
            }

            public void setChildclientname(String childclientname) {
                this.childclientname = childclientname;
            }

            public ChildCompany() {
            }

            public ChildCompany(String childclientid, String childclientname) {
                this.childclientid = childclientid;
                this.childclientname = childclientname;
            }
        }
    }
}
