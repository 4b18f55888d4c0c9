/*
 * Suggests key-value entries for an autocomplete field. Its filter matches typed text against the
 * full list and swaps the results into the list the dropdown reads through getCount and getItem.
 * Tapping a row's text reports that entry's display text and value to the
 * OnAutoTextViewDoneClickListner. getItemValue maps typed text back to a value without going
 * through the filter.
 */
package evrano.cloudapp.net.cpsservices.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import evrano.cloudapp.net.cpsservices.Common.KeyValueEntity;
import evrano.cloudapp.net.cpsservices.Common.LogUtils;
import evrano.cloudapp.net.cpsservices.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ArrayAdapter with its own filter. mHospitals_Pathlabs holds what is shown,
 * mHospitals_Pathlabs_All holds every entry, and mHospitals_Pathlabs_Suggestion holds the matches
 * of the latest filter pass.
 */
public class AutoCompleteTextviewAdapter extends ArrayAdapter<KeyValueEntity> {


    private static final String TAG=AutoCompleteTextviewAdapter.class.getSimpleName();
    private final Context mContext;
    private final int mLayoutResourceId;
    private final List<KeyValueEntity> mHospitals_Pathlabs;
    private final List<KeyValueEntity> mHospitals_Pathlabs_All;
    private List<KeyValueEntity> mHospitals_Pathlabs_Suggestion;
    private OnAutoTextViewDoneClickListner onDoneClickListner;

    public AutoCompleteTextviewAdapter(Context context, int layoutResourceId, List<KeyValueEntity> data,OnAutoTextViewDoneClickListner mOnDoneClickListner) {

        super(context, layoutResourceId, data);
        mContext = context;
        mLayoutResourceId = layoutResourceId;
        // Both lists are copies, so filtering never changes the caller's list; the list passed to
        // super is not the one getCount and getItem read.
        mHospitals_Pathlabs = new ArrayList<>(data);
        mHospitals_Pathlabs_All = new ArrayList<>(data);
        mHospitals_Pathlabs_Suggestion = new ArrayList<>();
        this.onDoneClickListner=mOnDoneClickListner;

    }
    public interface OnAutoTextViewDoneClickListner {
        /**
         * This adapter always passes "hospital_pathlab" as TYPE, and object carries the entry's
         * attached object.
         */
        void OnClick(String display, String value, String TYPE,Object object);
    }


    @Override
    public int getCount() {
        return mHospitals_Pathlabs.size();
    }

    @Override
    public KeyValueEntity getItem(int position) {
        return mHospitals_Pathlabs.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The id is the row's position in the current filtered list, so it shifts whenever the
        // filter runs.
        return position;
    }


    /**
     * Scans every entry, not just the filtered ones, and returns the value of the first entry
     * whose trimmed display text equals typedText ignoring case. For example, " City Lab " matches
     * "city lab"; typedText itself is not trimmed. With no match it returns an empty string.
     */
    public String getItemValue(String typedText){

        LogUtils.printVerbose(TAG,"Value=="+typedText);
        LogUtils.printVerbose(TAG,"size=="+mHospitals_Pathlabs.size()+"--"+mHospitals_Pathlabs_All.size()+"--"+mHospitals_Pathlabs_Suggestion.size());


        for ( KeyValueEntity keyvalue:mHospitals_Pathlabs_All) {

            LogUtils.printVerbose(TAG,"Value1=="+keyvalue.getDisplayMember()+"  DIsp=="+typedText);

            if(keyvalue.getDisplayMember().trim().equalsIgnoreCase(typedText))
            {
                LogUtils.printVerbose(TAG,"Value2=="+keyvalue.getValueMember());
                return keyvalue.getValueMember();
            }
        }

        return "";
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

      try
      {
          if (convertView == null) {
              // Inflation needs mContext to be an Activity; any exception in this block is printed
              // and the view is returned as it stands.
              LayoutInflater inflater = ((Activity) mContext).getLayoutInflater();
              convertView = inflater.inflate(mLayoutResourceId, parent, false);

          }

          final KeyValueEntity hospitalPathlab = getItem(position);
          TextView name = (TextView) convertView.findViewById(R.id.textView1);
          name.setText(hospitalPathlab.getDisplayMember());

          // The listener sits on the text view and is replaced on each bind, so a recycled row
          // reports the entry now bound to it.
          name.setOnClickListener(new View.OnClickListener() {

              @Override
              public void onClick(View v) {
                  onDoneClickListner.OnClick(hospitalPathlab.getDisplayMember(),hospitalPathlab.getValueMember(),"hospital_pathlab",hospitalPathlab.getObject());
              }
          });

      }
      catch (Exception ex)
      {
          ex.printStackTrace();
      }


        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public String convertResultToString(Object resultValue) {
                // Puts the chosen entry's display text, not its value, into the text field.
                KeyValueEntity  keyValueEntity = (KeyValueEntity) resultValue;
                return keyValueEntity.getDisplayMember();

            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Case-insensitive substring match: constraint "lab" matches "City Lab". Each pass
                // fills a new suggestion list, so the next pass (on the filter's thread) never
                // changes a list whose result is still being published.
                if (constraint != null) {
                    mHospitals_Pathlabs_Suggestion = new ArrayList<>();

                    for ( KeyValueEntity keyvalue:mHospitals_Pathlabs_All) {

                        if(keyvalue.getDisplayMember().toLowerCase().contains(constraint.toString().toLowerCase()))
                        {
                            mHospitals_Pathlabs_Suggestion.add(keyvalue);
                        }
                    }

                    FilterResults filterResults = new FilterResults();
                    filterResults.values = mHospitals_Pathlabs_Suggestion;
                    filterResults.count = mHospitals_Pathlabs_Suggestion.size();
                    return filterResults;


                } else {

                    return new FilterResults();
                }
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // The shown list is emptied first. It is then refilled with the matches, or with
                // every entry when the constraint was null, or left empty when a non-null
                // constraint matched nothing.
                mHospitals_Pathlabs.clear();
                if (filterResults != null && filterResults.count > 0) {

                    List<?> result = (List<?>) filterResults.values;

                    for (Object object : result) {
                        if (object instanceof KeyValueEntity) {
                            mHospitals_Pathlabs.add((KeyValueEntity) object);
                        }
                    }

                } else if (charSequence == null) {

                    // A null constraint yields an empty FilterResults with count zero, which lands
                    // here and restores the full list.
                    mHospitals_Pathlabs.addAll(mHospitals_Pathlabs_All);

                }

                notifyDataSetChanged();

            }
        };
    }
}
