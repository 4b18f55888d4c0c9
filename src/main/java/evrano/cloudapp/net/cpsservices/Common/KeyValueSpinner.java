package evrano.cloudapp.net.cpsservices.Common;

/**
 * Spinner adapter type of AddProductActivity's specification pickers, which are declared there
 * but never filled.
 */
public class KeyValueSpinner {
}
