package evrano.cloudapp.net.cpsservices.Entity;

/**
 * A notification shown by NotificationsActivity.
 */
public class NotificationEntity {
}
