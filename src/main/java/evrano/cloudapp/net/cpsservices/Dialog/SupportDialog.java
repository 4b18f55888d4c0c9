/*
 * Builds an alert dialog listing support contacts. newInstance stores the contact data in the
 * fragment arguments, and onCreateDialog reads it back under the same key. describe turns that
 * data into the message text. The dialog shows the message under a fixed title, with an OK button
 * whose null listener only dismisses it.
 */
package evrano.cloudapp.net.cpsservices.Dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Controls.DialogFragmentResultable;
import evrano.cloudapp.net.cpsservices.Entity.GetAdminDetailEntity;

/**
 * Shows whom to contact for help: each member of the support team with phone and email.
 */
public class SupportDialog extends DialogFragmentResultable {

    /**
     * The data goes into the arguments Bundle, not a field, so the framework can restore it when
     * the fragment is recreated.
     */
    public static SupportDialog newInstance(GetAdminDetailEntity.Data data) {
        SupportDialog dialog = new SupportDialog();
        Bundle args = new Bundle();
        args.putSerializable(Constants.SupportDialogData, data);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // getArguments is set only when the dialog was made through newInstance, so a bare
        // constructor call leaves nothing to read here.
        GetAdminDetailEntity.Data data = (GetAdminDetailEntity.Data) getArguments().getSerializable(Constants.SupportDialogData);
        return new AlertDialog.Builder(getActivity())
                .setTitle("Need Assistance?")
                .setMessage(describe(data))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    /**
     * Each member of the support team with designation, phone and email, one block per member.
     */
    public static String describe(GetAdminDetailEntity.Data data) {
        StringBuilder text = new StringBuilder();
        // A null supportteamdetail list throws here. An empty list gives an empty message. A null
        // member field is appended as the text "null".
        for (GetAdminDetailEntity.Data.SupportTeamDetail member : data.getSupportteamdetail()) {
            text.append(member.getName()).append(" (").append(member.getDesignation()).append(")\n")
                    .append(member.getContactno()).append('\n')
                    .append(member.getEmailid()).append("\n\n");
        }
        // trim drops the blank line after the last block. For example, two members give "A
        // (X)\n1\na@b\n\nB (Y)\n2\nc@d".
        return text.toString().trim();
    }
}
