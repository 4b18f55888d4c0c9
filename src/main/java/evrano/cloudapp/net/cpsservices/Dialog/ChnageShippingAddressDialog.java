package evrano.cloudapp.net.cpsservices.Dialog;

import evrano.cloudapp.net.cpsservices.Controls.DialogFragmentResultable;

/**
 * Dialog of ShoppingCartActivity for changing the shipping address. The cart forwards its other
 * web answers and pop-up picks to it; no screen creates it, so it handles none of them.
 */
public class ChnageShippingAddressDialog extends DialogFragmentResultable {

    public void OnResponse(String requestCode, String status, String response) {
    }

    public void onPopUpListDoneClick(String dialogTag, String selectedItemKey, String selectedItemName) {
    }
}
