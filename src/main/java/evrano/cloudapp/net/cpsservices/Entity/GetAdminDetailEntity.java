/*
 * Holds the support team to contact, which SupportDialog formats as one name, designation, phone
 * and email block per member. Data and its member rows are Serializable because SupportDialog
 * stores Data in its fragment arguments with putSerializable.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Answer of GetAdminDetails: the support team to contact.
 */
public class GetAdminDetailEntity extends BaseNewEntity {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * SupportDialog.describe iterates this list directly, so a null list throws there while an
         * empty one gives an empty message.
         */
        public ArrayList<SupportTeamDetail> supportteamdetail;

        public ArrayList<SupportTeamDetail> getSupportteamdetail() {
            return supportteamdetail;
        }

        public static class SupportTeamDetail implements Serializable {
            public String name;
            public String designation;
            public String contactno;
            public String emailid;

            public String getName() {
                return name;
            }

            public String getDesignation() {
                return designation;
            }

            public String getContactno() {
                return contactno;
            }

            public String getEmailid() {
                return emailid;
            }
        }
    }
}
