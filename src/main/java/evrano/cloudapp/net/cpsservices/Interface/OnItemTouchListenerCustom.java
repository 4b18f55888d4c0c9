package evrano.cloudapp.net.cpsservices.Interface;

/**
 * Touch callback handed to ProductCartAdapter.
 */
public interface OnItemTouchListenerCustom {
}
