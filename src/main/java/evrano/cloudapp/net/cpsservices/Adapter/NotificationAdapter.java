package evrano.cloudapp.net.cpsservices.Adapter;

/**
 * Adapter type of NotificationsActivity's notification field, which the screen never fills;
 * its list uses NotificationTitleAdapter.
 */
public class NotificationAdapter {
}
