package evrano.cloudapp.net.cpsservices.Controls;

import android.content.Context;

import evrano.cloudapp.net.cpsservices.Common.DividerItemDecoration;

/**
 * The divider between the rows of a pick-list pop-up: a full-width vertical-list divider.
 */
public class DividerItemDecorationDialog extends DividerItemDecoration {

    public DividerItemDecorationDialog(Context context) {
        super(context, VERTICAL_LIST, 0);
    }
}
