package evrano.cloudapp.net.cpsservices.Common;

/**
 * One entry of an auto-complete list: the text shown, the value behind it and the row it came from.
 */
public class KeyValueEntity {

    private String DisplayMember;
    private String ValueMember;
    private Object Object;

    public KeyValueEntity(String displayMember, String valueMember, Object object) {
        DisplayMember = displayMember;
        ValueMember = valueMember;
        Object = object;
    }

    public String getDisplayMember() {
        return DisplayMember;
    }

    public String getValueMember() {
        return ValueMember;
    }

    public Object getObject() {
        return Object;
    }
}
