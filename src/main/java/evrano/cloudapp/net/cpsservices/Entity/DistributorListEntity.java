/*
 * Holds distributor rows that can pass between Android components as Parcelables. writeToParcel
 * writes the id, name and address, the Parcel constructor reads them back in the same order, and
 * CREATOR rebuilds single rows and arrays.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Answer of GetDistributorList: the distributors of a state and city.
 */
public class DistributorListEntity extends BaseNewEntity {

    /**
     * A public field with no getter, read directly by callers.
     */
    public ArrayList<Data> arr_data;

    public static class Data implements Parcelable {

        public int distributorid;
        public String distributorname;
        /**
         * Has no getter, unlike id and name, so callers read the field itself.
         */
        public String address;

        /**
         * The order int, string, string must match writeToParcel. A mismatch reads bytes as the
         * wrong type and misplaces every later field.
         */
        protected Data(Parcel in) {
            distributorid = in.readInt();
            distributorname = in.readString();
            address = in.readString();
        }

        public int getDistributorid() {
            return distributorid;
        }

        public String getDistributorname() {
            return distributorname;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(distributorid);
            dest.writeString(distributorname);
            dest.writeString(address);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        /**
         * Android finds this static CREATOR by name when unparceling rows or arrays of rows.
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
