/*
 * Same searchable single-choice dialog as the plain list pop-up, but its listener also receives
 * the object attached to the chosen item. The factory methods store the list, title, search text
 * and add-new flag in the arguments. onViewCreated restores them and finds the listener, then
 * UIComponent builds the list and hooks up filtering and the add-new button. Typing rebuilds the
 * shown list from the full copy. Choosing a row or pressing add-new calls the listener with the
 * fragment tag and closes the dialog.
 */
package evrano.cloudapp.net.cpsservices.PopUp;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Controls.DividerItemDecorationDialog;
import evrano.cloudapp.net.cpsservices.R;

import java.util.ArrayList;

public class PopUpListWithSearchObject extends DialogFragment {

    private static final String TAG = PopUpListWithSearchObject.class.getSimpleName();

    private LinearLayout ll_popup_list_with_search_done;
    private TextView txt_title;
    private EditText edt_search_popup_list_with_search;
    private Button btn_search_popup_add_new;
    private RecyclerView rv_popup_list_with_search;


    private PopUpListWithSearchAdapter popUpListWithSearchAdapter;
    private PopUpListWithSearchAdapter.PopUpSelectedItem popUpSelectedItem;

    /**
     * Refers to this class's own listener interface, whose callback carries an extra object. It is
     * a different type from the one in PopUpListWithSearch.
     */
    private PopUpListWithSearchObject.PopUpListDialogClickListener callback;
    /**
     * The unfiltered items. Each search starts from here, so typing more and then deleting
     * restores earlier matches.
     */
    private ArrayList<PopUpKeyValue> arrayList_backup;
    private ArrayList<PopUpKeyValue> arrayList;

    private String title;
    private String searchstring;
    private Boolean addnew;
    public PopUpListWithSearchObject() {
    }


    public static PopUpListWithSearchObject newInstance(ArrayList<PopUpKeyValue> arrayList, String title, Object Obj) {
        return newInstance(arrayList,title,"",false, Obj);
    }
    public static PopUpListWithSearchObject newInstance(ArrayList<PopUpKeyValue> arrayList, String title,Boolean addnew, Object Obj) {
        return newInstance(arrayList,title,"",addnew, Obj);
    }
    public static PopUpListWithSearchObject newInstance(ArrayList<PopUpKeyValue> arrayList, String title, String searchstring, Object Obj) {
        return newInstance(arrayList,title,searchstring,false, Obj);
    }

    /**
     * The keys must match those read in onViewCreated. Bundle arguments survive the framework
     * recreating the fragment.
     */
    public static PopUpListWithSearchObject newInstance(ArrayList<PopUpKeyValue> arrayList, String title, String searchstring, Boolean addnew, Object Obj) {
        PopUpListWithSearchObject popUpListWithSearch = new PopUpListWithSearchObject();
        Bundle args = new Bundle();
        args.putParcelableArrayList("ParcelableArrayList", arrayList);
        args.putString("title", title);
        args.putString("SearchString", searchstring);
        args.putBoolean("AddNew", addnew);
        popUpListWithSearch.setArguments(args);
        return popUpListWithSearch;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the system title before content is added, since the layout provides its own
        // title text.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.popup_list_with_search, container, false);
        return view;
    }


    public void setCallback(PopUpListDialogClickListener callback) {
        this.callback = callback;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        arrayList = getArguments().getParcelableArrayList("ParcelableArrayList");
        title = getArguments().getString("title");
        searchstring = getArguments().getString("SearchString");
        addnew = getArguments().getBoolean("AddNew");
        // Same list instance, not a copy. Filtering never edits it, so it stays the full set.
        arrayList_backup = arrayList;

        // Uses the listener from setCallback if one was given. Otherwise it casts the host
        // activity, throwing ClassCastException if the activity lacks the interface.
        if (callback == null) {
            try {
                callback = (PopUpListDialogClickListener) getActivity();

            } catch (ClassCastException e) {
                throw new ClassCastException("Calling fragment must implement DialogClickListener interface");
            }
        }

        UIComponent(view);
    }

    private void UIComponent(View view) {
        ll_popup_list_with_search_done = view.findViewById(R.id.ll_popup_list_with_search_done);
        txt_title = view.findViewById(R.id.txt_title);
        edt_search_popup_list_with_search = view.findViewById(R.id.edt_search_popup_list_with_search);
        btn_search_popup_add_new = view.findViewById(R.id.btn_search_popup_add_new);
        rv_popup_list_with_search = view.findViewById(R.id.rv_popup_list_with_search);

        rv_popup_list_with_search.setHasFixedSize(true);
        // Setup layout manager for items with orientation
        // Also supports GridLayoutManager and StaggeredGridLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_popup_list_with_search.setLayoutManager(layoutManager);

        // Adds the divider between items
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecorationDialog(getDialog().getContext());
        rv_popup_list_with_search.addItemDecoration(itemDecoration);


        // Forwards the tapped item's object along with getTag(), so a shared listener knows which
        // dialog replied. The dialog is then closed.
        popUpSelectedItem = new PopUpListWithSearchAdapter.PopUpSelectedItem() {
            @Override
            public void onPopUpItemSelection(String DisplayMember, String ValueMember, Object obj) {
                callback.onPopUpListDoneClick(DisplayMember, ValueMember, getTag(),obj);
                getDialog().dismiss();
            }
        };

        // Hidden because a row tap completes the choice.
        ll_popup_list_with_search_done.setVisibility(View.GONE);

        if (!Smart.isStringNullOrEmpty(title)) {
            txt_title.setText(title);
        }

        // The Boolean field always holds a value here, because getBoolean returns false for a
        // missing key.
        if (addnew) {
            btn_search_popup_add_new.setVisibility(View.VISIBLE);
        } else {
            btn_search_popup_add_new.setVisibility(View.GONE);
        }

        popUpListWithSearchAdapter = new PopUpListWithSearchAdapter(getActivity(), arrayList, popUpSelectedItem);
        rv_popup_list_with_search.setAdapter(popUpListWithSearchAdapter);

        if (!TextUtils.isEmpty(searchstring)){
            edt_search_popup_list_with_search.setText(searchstring);
            // Places the cursor at the end of the prefilled text.
            edt_search_popup_list_with_search.setSelection(edt_search_popup_list_with_search.getText().length());
        }

        edt_search_popup_list_with_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Matches anywhere in the display text, ignoring case: "sh" keeps "Shirt" and
                // "Brush". Clearing the box brings back all items.
                String text = s.toString().toLowerCase();
                ArrayList<PopUpKeyValue> newList = new ArrayList<PopUpKeyValue>();
                arrayList = arrayList_backup;
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i).getDisplayMember().toLowerCase().contains(text)) {
                        newList.add(arrayList.get(i));
                    }
                }
                arrayList = newList;


                // A fresh adapter is made for each text change so that the positions stored in row
                // tags match the new list.
                popUpListWithSearchAdapter = new PopUpListWithSearchAdapter(getActivity(), arrayList, popUpSelectedItem);
                rv_popup_list_with_search.setAdapter(popUpListWithSearchAdapter);
                popUpListWithSearchAdapter.notifyDataSetChanged();
            }
        });

        btn_search_popup_add_new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add-new result carries the literal "add_new" in both text fields and a null
                // object. Listeners should check for it before using obj.
                callback.onPopUpListDoneClick("add_new", "add_new", getTag(),null);
                getDialog().dismiss();
            }
        });
    }


    /**
     * Implemented by the host to receive the selection, the dialog tag and the item's attached
     * object.
     */
    public interface PopUpListDialogClickListener {
        void onPopUpListDoneClick(String DisplayMember, String ValueMember, String CallingTag, Object obj);
    }
}
