/*
 * Shows a three-column grid for a category: either its item groups or, when opened for a group,
 * that group's subgroups. Each tap leads either to another instance of this screen or to product
 * search. init reads the category and optional group from the intent extras. UIComponent builds
 * the two click listeners and requests the subgroup list when a group id is present, otherwise the
 * group list. OnResponse parses the matching reply, appends it to its list and attaches the
 * matching adapter to the one RecyclerView. A group flagged with subgroups opens this activity
 * again with both extras, so that new instance requests subgroups instead of groups.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import evrano.cloudapp.net.cpsservices.Adapter.ItemGroupListAdapter;
import evrano.cloudapp.net.cpsservices.Adapter.ItemSubGroupListAdapter;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.CategoryEntity;
import evrano.cloudapp.net.cpsservices.Entity.ItemGroupListEntity;
import evrano.cloudapp.net.cpsservices.Entity.ItemSubGroupListEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ItemGroupListActivity extends AppCompatActivity implements WebService.WSResponse {
    /**
     * These extras carry serialized entity objects, a CategoryEntity.Data and an
     * ItemGroupListEntity.Data, not bare ids.
     */
    private final static String CATEGORYID = "catgeoryid";
    private final static String GROUPID = "groupid";
    private final static String SUBCATEGORY_OBJ = "subcategory";
    /**
     * No onActivityResult override appears in this class, so the two request codes only label the
     * launches.
     */
    private final static int SEARCHPRODUCT_RESULT=1001;
    private final static int GROUPlIST_RESULT=1002;
    private Activity CurrentActivity = this;
    private String CompanyId = "";
    private String UserId = "";
    /**
     * category_id stays null without a category extra. selected_groupID is set only when a group
     * extra was passed, and it decides which list is requested.
     */
    private String category_id,selected_groupID;
    private SharedPrefManager spm;
    private RecyclerView rv_groupList;
    private RecyclerView.LayoutManager groupList_manager;
    private ArrayList<ItemGroupListEntity.Data> groupList;
    private ArrayList<ItemSubGroupListEntity.Data> subgroupList;
    private ItemGroupListAdapter itemGroupListAdapter;
    private CategoryEntity.Data data;
    private ItemGroupListEntity.Data group_data;
    private ItemSubGroupListAdapter itemSubGroupListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub_category);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Smart.SetToolBar(this, toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        init();
        UIComponent();
    }

    private void init() {
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        );
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("personid", "");
        CompanyId = spm.GetSPDataString("CompanyID", "");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if(getIntent().getSerializableExtra(CATEGORYID) != null)
            {
                data = (CategoryEntity.Data) getIntent().getSerializableExtra(CATEGORYID);
                // The category id is held as a string and parsed back to an int when product
                // search is launched.
                category_id = String.valueOf(data.getCategoryid());
                setTitle(data.getCategoryname());
            }
            // When both extras are present, this second setTitle runs last, so the group name
            // replaces the category name as the title.
            if(getIntent().getSerializableExtra(GROUPID) != null)
            {
                group_data = (ItemGroupListEntity.Data) getIntent().getSerializableExtra(GROUPID);
                selected_groupID=String.valueOf(group_data.getGroupid());
                setTitle(group_data.getGroupname());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void GetGroupList(String Categoryid){
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("UserID", UserId);
        // The company id comes from Constants; the CompanyId read from preferences is not sent.
        jsonParams.put("companyid", String.valueOf(Constants.Diagno_Company_Id));
        jsonParams.put("categoryid",Categoryid);

        JSONObject json = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            // The request code passed last is what OnResponse switches on to choose group parsing.
            WebService.FetchData(CurrentActivity, "https://www.api-host.example/webapi/api/DiagnoApp/ItemGroupList/DeviceType=Android", body, WebURLCode.ITEM_GROUP_lIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void GetSubGroupList(String groupid){
        Map<String, String> jsonParams = new HashMap<>();
        jsonParams.put("UserID", UserId);
        jsonParams.put("companyid", String.valueOf(Constants.Diagno_Company_Id));
        jsonParams.put("groupid",groupid);
        // A subgroup request also carries the category id taken from the category extra.
        jsonParams.put("categoryid",category_id);

        JSONObject json = new JSONObject(jsonParams);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, json.toString());
        try {
            WebService.FetchData(CurrentActivity, "https://www.api-host.example/webapi/api/DiagnoApp/ItemSubGroupList/DeviceType=Android", body, WebURLCode.ITEM_SUB_GROUP_LIST_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private ItemGroupListAdapter.OnGroupClickListner ongroupClickListner;
    private ItemSubGroupListAdapter.OnSubGroupClickListner onsubgroupClickListner;
    private void UIComponent() {
        rv_groupList =  (RecyclerView) findViewById(R.id.rv_groupList);
        groupList = new ArrayList<>();
        subgroupList= new ArrayList<>();

        groupList_manager = new GridLayoutManager(CurrentActivity, 3);
        rv_groupList.setLayoutManager(groupList_manager);

        ongroupClickListner = new ItemGroupListAdapter.OnGroupClickListner() {
            @Override
            public void onClick(ItemGroupListEntity.Data groupData) {
                // A group with subgroups reopens this screen with the same category plus this
                // group. A group without subgroups goes straight to product search.
                if(groupData.getHassubgroup())
                {
                    Intent intent = new Intent(CurrentActivity, ItemGroupListActivity.class);
                    intent.putExtra(CATEGORYID, data);
                    intent.putExtra(GROUPID, groupData);
                    startActivityForResult(intent,GROUPlIST_RESULT);
                }
                else
                {
                    Intent intent = new Intent(CurrentActivity, SearchProductActivity.class);
                    // category_id must be a numeric string here; if it is null or non-numeric,
                    // Integer.parseInt throws NumberFormatException when the item is tapped.
                    intent.putExtra("categoryid",Integer.parseInt(category_id));
                    intent.putExtra("groupid",groupData.getGroupid());
                    // Zero is sent as the subgroup id when the chosen group has no subgroups.
                    intent.putExtra("subgroupid",0);
                    startActivityForResult(intent,SEARCHPRODUCT_RESULT);
                }
            }
        };

        onsubgroupClickListner = new ItemSubGroupListAdapter.OnSubGroupClickListner() {
            @Override
            public void onClick(ItemSubGroupListEntity.Data subGroupData) {
                Intent intent = new Intent(CurrentActivity, SearchProductActivity.class);
                intent.putExtra("categoryid",Integer.parseInt(category_id));
                intent.putExtra("groupid",subGroupData.getGroupid());
                intent.putExtra("subgroupid",subGroupData.getSubgroupid());
                startActivityForResult(intent,SEARCHPRODUCT_RESULT);
            }
        };

        // Example: opened with only a category, selected_groupID is null and the group list is
        // fetched. Opened from a group tap, it holds that group's id and the subgroup list is
        // fetched instead.
        if(!Smart.isStringNullOrEmpty(selected_groupID))
        {
            GetSubGroupList(selected_groupID);
        }
        else {
            GetGroupList(category_id);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only category_id is saved. The group id and entity objects are read again from the
        // intent by init when the activity is recreated.
        outState.putString("categoryid", category_id);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, so the request issued during onCreate has already used the
        // intent-derived category_id, not this restored value.
        category_id= savedInstanceState.getString("categoryid");
    }

    @Override
    public void OnResponse(String requestId, String status, String response) {
        switch (requestId) {
            case WebURLCode.ITEM_GROUP_lIST_CODE:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Unlike the subgroup case, this case parses the reply without first
                            // checking the transport status.
                            ItemGroupListEntity itemGroupEntity = Smart.GetGSON().fromJson(response, ItemGroupListEntity.class);
                            if (itemGroupEntity.statuscode) {
                                // addAll appends to the list without clearing it, so a repeated
                                // reply would add its entries again.
                                groupList.addAll(itemGroupEntity.getArrayList());
                                // An empty reply attaches no adapter, and the grid keeps whatever
                                // it showed before.
                                if (groupList.size() > 0) {
                                    itemGroupListAdapter = new ItemGroupListAdapter(CurrentActivity, groupList, ongroupClickListner);
                                    rv_groupList.setAdapter(itemGroupListAdapter);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                break;
            case WebURLCode.ITEM_SUB_GROUP_LIST_CODE:
                // Subgroup replies are parsed only when WebService reported a success status.
                if (status == "Success") {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                ItemSubGroupListEntity itemSubGroupEntity = Smart.GetGSON().fromJson(response, ItemSubGroupListEntity.class);
                                if (itemSubGroupEntity.statuscode) {
                                    subgroupList.addAll(itemSubGroupEntity.getArrayList());
                                    if (subgroupList.size() > 0) {
                                        itemSubGroupListAdapter = new ItemSubGroupListAdapter(CurrentActivity, subgroupList, onsubgroupClickListner);
                                        // Subgroups use the same RecyclerView as groups, with
                                        // their own adapter swapped in.
                                        rv_groupList.setAdapter(itemSubGroupListAdapter);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
