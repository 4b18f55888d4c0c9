package evrano.cloudapp.net.cpsservices.Adapter;

/**
 * Adapter type of AddProductActivity's specification field, which the screen never fills.
 */
public class SpecificationAdapter {
}
