/*
 * Shows the details of one service request passed in intent extras. onCreate finds the six text
 * views, Init reads the extras into fields and FillData copies them into the views, so Init must
 * run before FillData. The toolbar's home item navigates up to the parent activity.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import evrano.cloudapp.net.cpsservices.R;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class ViewRequestServiceActivity extends  AppCompatActivity {
    private String ItemName, ProblemReason, PickDate, TimeSlot,ComplaintType,Problem;
    TextView vrs_txt_item_name,vrs_txt_date,vrs_txt_time,vrs_txt_complaint_type,vrs_txt_reason_code,vrs_txt_reported_problem;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_request_service);
        vrs_txt_item_name=(TextView)findViewById(R.id.vrs_txt_item_name);
        vrs_txt_date=(TextView)findViewById(R.id.vrs_txt_date);
        vrs_txt_time=(TextView)findViewById(R.id.vrs_txt_time);
        vrs_txt_complaint_type=(TextView)findViewById(R.id.vrs_txt_complaint_type);
        vrs_txt_reason_code=(TextView)findViewById(R.id.vrs_txt_reason_code);
        vrs_txt_reported_problem=(TextView)findViewById(R.id.vrs_txt_reported_problem);
        Init();
        FillData();
    }
    private void Init()
         {
        /*SetCustomTheme*/
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath("font/Roboto-Regular.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build());

        // getExtras returns null when the activity is started without extras, so callers must
        // supply them; a missing key leaves its field null.
        Bundle bundle=getIntent().getExtras();
        ItemName=bundle.getString("itemname");
        ProblemReason=bundle.getString("problemreason");
        PickDate=bundle.getString("pick_date");
        TimeSlot=bundle.getString("pick_time");
        ComplaintType=bundle.getString("complaint_type");
        Problem=bundle.getString("problem");
        // Logs the values at error level under the tag "DATA : "; ProblemReason is not included.
        Log.e("DATA : ",ItemName+PickDate+TimeSlot+ComplaintType+Problem);
    }
    private void FillData()
         {
        vrs_txt_item_name.setText(ItemName);
        vrs_txt_date.setText(PickDate);
        vrs_txt_time.setText(TimeSlot);
        vrs_txt_complaint_type.setText(ComplaintType);
        // The reason-code view shows the problemreason extra.
        vrs_txt_reason_code.setText(ProblemReason);
        vrs_txt_reported_problem.setText(Problem);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Returns to the parent activity declared for this one in the manifest and
                // finishes this screen.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
