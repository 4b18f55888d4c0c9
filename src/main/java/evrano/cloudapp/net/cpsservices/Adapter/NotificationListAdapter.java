package evrano.cloudapp.net.cpsservices.Adapter;

/**
 * Holds the tap callback of a notification task row.
 */
public class NotificationListAdapter {

    public interface OnNotificationClick {
        void onNotificationTaskClick(String taskCode, String taskName);
    }
}
