package evrano.cloudapp.net.cpsservices.Controls;

import android.content.Context;
import android.view.ContextThemeWrapper;

import evrano.cloudapp.net.cpsservices.Common.DividerItemDecoration;
import evrano.cloudapp.net.cpsservices.R;

/**
 * The divider between the rows of a pick-list pop-up: a full-width vertical-list divider. The
 * dialog's own theme has no list divider, so the app theme's is used.
 */
public class DividerItemDecorationDialog extends DividerItemDecoration {

    public DividerItemDecorationDialog(Context context) {
        super(new ContextThemeWrapper(context, R.style.AppTheme), VERTICAL_LIST, 0);
    }
}
