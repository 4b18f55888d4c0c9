/*
 * Rows are built by two public constructors, and the four-argument one chains to the
 * three-argument one and adds Obj. Parcelling writes and reads DisplayMember, DisplayMember2,
 * ValueMember and the Selected flag in that order, so rows can go into an Intent or Bundle.
 * Getters expose the two texts, the value and Obj.
 */
package evrano.cloudapp.net.cpsservices.PopUp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of a pick-list pop-up: the text shown, an optional second line, the value behind it and
 * the row object it came from. The object travels only by reference; a parcelled copy has none.
 */
public class PopUpKeyValue implements Parcelable {

    private String DisplayMember;
    /**
     * Starts as "", so getDisplayMember2 gives an empty string rather than null for rows from the
     * public constructors.
     */
    private String DisplayMember2 = "";
    private String ValueMember;
    private boolean Selected;
    private Object Obj;

    public PopUpKeyValue(String displayMember, String valueMember, boolean selected) {
        DisplayMember = displayMember;
        ValueMember = valueMember;
        Selected = selected;
    }

    public PopUpKeyValue(String displayMember, String valueMember, boolean selected, Object obj) {
        this(displayMember, valueMember, selected);
        Obj = obj;
    }

    /**
     * Reads in the same order writeToParcel writes, and Obj stays null on the copy.
     */
    protected PopUpKeyValue(Parcel in) {
        DisplayMember = in.readString();
        DisplayMember2 = in.readString();
        ValueMember = in.readString();
        // writeToParcel writes 1 or 0, and any non-zero byte reads back as true.
        Selected = in.readByte() != 0;
    }

    public String getDisplayMember() {
        return DisplayMember;
    }

    public String getDisplayMember2() {
        return DisplayMember2;
    }

    public String getValueMember() {
        return ValueMember;
    }

    public Object getObj() {
        return Obj;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(DisplayMember);
        dest.writeString(DisplayMember2);
        dest.writeString(ValueMember);
        dest.writeByte((byte) (Selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static final field by its name to rebuild rows from a parcel, for
     * example a list of PopUpKeyValue put into an Intent.
     */
    public static final Creator<PopUpKeyValue> CREATOR = new Creator<PopUpKeyValue>() {
        @Override
        public PopUpKeyValue createFromParcel(Parcel in) {
            return new PopUpKeyValue(in);
        }

        @Override
        public PopUpKeyValue[] newArray(int size) {
            return new PopUpKeyValue[size];
        }
    };
}
