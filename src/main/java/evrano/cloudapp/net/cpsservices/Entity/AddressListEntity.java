/*
 * Holds the customer's address rows. Each Data row can pass between Android components as a
 * Parcelable: it writes its eleven string fields in a fixed order and reads them back in that same
 * order. Rows compare and hash by addressid alone, so a row with only its id set can stand in for
 * the full row in list and set lookups.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Answer of CustomerAddressList: the customer's shipping addresses.
 */
public class AddressListEntity extends BaseNewEntity {

    /**
     * getArr_data returns this same list object, so changes made through it change the entity.
     */
    public ArrayList<Data> arr_data;

    public ArrayList<Data> getArr_data() {
        return arr_data;
    }

    /**
     * One address. Two addresses are equal when their addressid is, so a list can find a row from
     * its id alone.
     */
    public static class Data implements Parcelable {

        public String addressid;
        public String addresstypeid;
        public String addresstypename;
        public String address1;
        public String address2;
        public String stateid;
        public String statename;
        public String cityid;
        public String cityname;
        public String areaname;
        public String pincode;

        /**
         * Builds a probe row with only addressid set. Because equals ignores every other field,
         * list.indexOf(new Data(id)) finds the full row with that id.
         */
        public Data(String addressid) {
            this.addressid = addressid;
        }

        /**
         * The read order must match writeToParcel exactly. Reordering, adding or removing a field
         * on one side shifts every later value into the wrong field.
         */
        protected Data(Parcel in) {
            addressid = in.readString();
            addresstypeid = in.readString();
            addresstypename = in.readString();
            address1 = in.readString();
            address2 = in.readString();
            stateid = in.readString();
            statename = in.readString();
            cityid = in.readString();
            cityname = in.readString();
            areaname = in.readString();
            pincode = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(addressid);
            dest.writeString(addresstypeid);
            dest.writeString(addresstypename);
            dest.writeString(address1);
            dest.writeString(address2);
            dest.writeString(stateid);
            dest.writeString(statename);
            dest.writeString(cityid);
            dest.writeString(cityname);
            dest.writeString(areaname);
            dest.writeString(pincode);
        }

        @Override
        public boolean equals(Object o) {
            // A row with a null addressid is never equal to any row, including another row with a
            // null id.
            return o instanceof Data && addressid != null && addressid.equals(((Data) o).addressid);
        }

        @Override
        public int hashCode() {
            // Consistent with equals: rows with the same addressid hash alike, so HashSet and
            // HashMap lookups by a probe row work.
            return addressid == null ? 0 : addressid.hashCode();
        }

        @Override
        public int describeContents() {
            // Returns 0 because none of the fields holds a file descriptor.
            return 0;
        }

        /**
         * Android finds this static CREATOR by name to rebuild rows from a Parcel. newArray
         * supplies typed arrays for lists of rows.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }
}
