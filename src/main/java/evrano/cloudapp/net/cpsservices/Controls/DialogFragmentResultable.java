/*
 * showForResult stores the request code and shows the dialog tagged with its class's simple name.
 * It uses the fragment manager from setFragmentManager when one was given, otherwise the host's
 * support manager. Subclasses call sendResult, which hands the stored code to the activity and
 * then dismisses. setFragmentManager only takes effect if it is called before showForResult.
 */
package evrano.cloudapp.net.cpsservices.Controls;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * A dialog that hands a result back to the screen that showed it, when that screen is a
 * DialogCallback.
 */
public abstract class DialogFragmentResultable extends DialogFragment {

    public interface DialogCallback {
        void onDialogResult(int requestCode, int resultCode, Intent data);
    }

    /**
     * Optional override; when it is null, the host passed to showForResult must be a
     * FragmentActivity, or the cast throws ClassCastException.
     */
    private FragmentManager fragmentManager;
    private int requestCode;

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void showForResult(Activity host, int requestCode) {
        this.requestCode = requestCode;
        FragmentManager manager = fragmentManager != null ? fragmentManager : ((FragmentActivity) host).getSupportFragmentManager();
        show(manager, getClass().getSimpleName());
    }

    protected void sendResult(int resultCode, Intent data) {
        // When the activity does not implement DialogCallback, the result is dropped, but the
        // dialog is still dismissed below.
        if (getActivity() instanceof DialogCallback) {
            ((DialogCallback) getActivity()).onDialogResult(requestCode, resultCode, data);
        }
        dismiss();
    }
}
