/*
 * Department rows are Parcelable, so they can travel in an Intent or Bundle. Their two fields are
 * written and read in one fixed order: the int id first, then the name.
 */
package evrano.cloudapp.net.cpsservices.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Answer of ServiceDepartmentList (statuscode "true"): the departments a service call can go to.
 */
public class ServiceDepartmentTypeEntity extends BaseEntity {

    public ArrayList<Data> arr;

    public ArrayList<Data> getArr() {
        return arr;
    }

    public static class Data implements Parcelable {

        public int ServiceDepartmentId;
        public String ServiceDepartmentName;

        /**
         * This is the only constructor, and CREATOR uses it. Its reads must mirror writeToParcel;
         * changing the order on one side alone would read the name's bytes as the id.
         */
        protected Data(Parcel in) {
            ServiceDepartmentId = in.readInt();
            ServiceDepartmentName = in.readString();
        }

        public int getServiceDepartmentId() {
            return ServiceDepartmentId;
        }

        public String getServiceDepartmentName() {
            return ServiceDepartmentName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ServiceDepartmentId);
            dest.writeString(ServiceDepartmentName);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the parcelled contents include no file descriptors.
            return 0;
        }

        /**
         * Android looks up this public static final field by the name CREATOR to rebuild Data from
         * a Parcel, so renaming it breaks unparcelling.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                // Gives the framework an array to fill when reading parcelled arrays; its slots
                // start null.
                return new Data[size];
            }
        };
    }
}
