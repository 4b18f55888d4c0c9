package evrano.cloudapp.net.cpsservices.Interface;

/**
 * Answer of Smart.showYesNoDialog: the request code it was shown with, and 1 for the first button
 * or 2 for the second.
 */
public interface YesNoAlertDialogListener {
    void onYesNoDialogButtonClicked(int requestCode, int which);
}
