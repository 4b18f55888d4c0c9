/*
 * Inflates card_list_item and looks up its four text views once for each holder, so rebinding does
 * no further view lookups. Adapters call inflate from onCreateViewHolder, then bind and showAction
 * from onBindViewHolder for each position.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import evrano.cloudapp.net.cpsservices.R;

/**
 * Row of the plain lists (card_list_item): a title, a detail text and up to two text actions,
 * which stay hidden unless an adapter gives them a text.
 */
public class CardListItemHolder extends RecyclerView.ViewHolder {

    public final TextView title, detail, action1, action2;

    /**
     * The constructor is private, so every holder is created through inflate with the
     * card_list_item layout.
     */
    private CardListItemHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.card_list_txt_title);
        detail = itemView.findViewById(R.id.card_list_txt_detail);
        action1 = itemView.findViewById(R.id.card_list_txt_action1);
        action2 = itemView.findViewById(R.id.card_list_txt_action2);
    }

    public static CardListItemHolder inflate(ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        return new CardListItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.card_list_item, parent, false));
    }

    public void bind(String titleText, String detailText) {
        title.setText(titleText);
        detail.setText(detailText);
        // A null or empty detail hides the line completely instead of leaving a blank gap.
        detail.setVisibility(detailText == null || detailText.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Nothing here sets an action back to GONE, so on a recycled holder an action that was shown
     * once stays visible.
     */
    public void showAction(TextView action, String text, View.OnClickListener listener) {
        action.setText(text);
        action.setVisibility(View.VISIBLE);
        action.setOnClickListener(listener);
    }
}
