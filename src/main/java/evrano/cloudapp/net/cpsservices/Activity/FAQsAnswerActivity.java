/*
 * Shows the answer to one FAQ question. init reads the stored person id and the question object
 * passed in the intent. UIComponent displays the question text, prepares a three-column grid of
 * reference images and at once requests the answer by question id. OnResponse puts the answer text
 * in place and appends any image entries to the list the grid adapter reads, or shows the no-image
 * label when there are none. Tapping an image with a non-empty path opens ShowImageActivity. init
 * must run before UIComponent, since the question object and user id are read there.
 */
package evrano.cloudapp.net.cpsservices.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import evrano.cloudapp.net.cpsservices.Adapter.FAQsAnswerReferenceImagesRecyclerviewAdapter;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.FAQsAnswerEntity;
import evrano.cloudapp.net.cpsservices.Entity.FAQsQuestionEntity;
import evrano.cloudapp.net.cpsservices.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class FAQsAnswerActivity extends AppCompatActivity implements WebService.WSResponse {

    private static final String TAG = FAQsAnswerActivity.class.getSimpleName();
    private Activity CurrentActivity = FAQsAnswerActivity.this;
    private SharedPrefManager spm;
    private String CompanyId = "";
    private String UserId = "";
    /**
     * The question passed by the caller. It stays null when the intent has no such extra, and
     * question_id then stays 0.
     */
    private FAQsQuestionEntity.Data fetch_questions_data;
    /**
     * The intent extra key under which callers put a Serializable FAQsQuestionEntity.Data.
     */
    private static final String QUESTION_OBJ = "question";
    /**
     * Sent as FAQQuestionID. 0 is what gets requested when no question was passed.
     */
    private int question_id = 0;
    private TextView faqs_answer_txt_question_value;
    private TextView faqsanswer_txt_answer_value;

    private RecyclerView reference_images_recyclerview;
    private RecyclerView.LayoutManager gridLayoutManager;
    /**
     * Backing list shared with referenceImagesRecyclerviewAdapter. It is filled in place so that
     * notifyDataSetChanged can refresh the grid.
     */
    private ArrayList<FAQsAnswerEntity.Data.ImageList> imagesArrayList;
    private FAQsAnswerReferenceImagesRecyclerviewAdapter.OnImageClickListner imageClickListner;
    private FAQsAnswerReferenceImagesRecyclerviewAdapter referenceImagesRecyclerviewAdapter;
    private TextView txt_no_reference_image_found;
    private ConstraintLayout answer_constraintLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs_answer);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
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
                .build());
        spm = new SharedPrefManager(CurrentActivity);
        UserId = spm.GetSPDataString("personid", "");
        CompanyId = spm.GetSPDataString("CompanyID", "");

        // Guards against a launch without extras. An extra of another type under the same key
        // would fail at the cast.
        if (getIntent().getExtras() != null) {
            if (getIntent().getSerializableExtra(QUESTION_OBJ) != null) {
                fetch_questions_data = (FAQsQuestionEntity.Data) getIntent().getSerializableExtra(QUESTION_OBJ);
            }
        }

    }

    private void UIComponent() {

        faqs_answer_txt_question_value = (TextView) findViewById(R.id.faqs_answer_txt_question_value);
        faqsanswer_txt_answer_value = (TextView) findViewById(R.id.faqsanswer_txt_answer_value);

        reference_images_recyclerview = (RecyclerView) findViewById(R.id.faqs_answer_reference_images_recyclerview);
        // Three images per row.
        gridLayoutManager = new GridLayoutManager(CurrentActivity, 3);
        reference_images_recyclerview.setLayoutManager(gridLayoutManager);
        imagesArrayList = new ArrayList<>();

        // Null or empty paths are ignored, so a tap on such an image opens nothing.
        imageClickListner = new FAQsAnswerReferenceImagesRecyclerviewAdapter.OnImageClickListner() {
            @Override
            public void onImageClick(String filePath) {
                if (!Smart.isStringNullOrEmpty(filePath)) {
                    Intent intent = new Intent(CurrentActivity, ShowImageActivity.class);
                    intent.putExtra("FilePath", filePath);
                    startActivity(intent);
                }
            }
        };

        answer_constraintLayout = (ConstraintLayout) findViewById(R.id.answer_constraintLayout);
        txt_no_reference_image_found = (TextView) findViewById(R.id.txt_no_reference_image_found);
        // The adapter is attached with the still-empty list before the request goes out, so the
        // grid starts blank.
        referenceImagesRecyclerviewAdapter = new FAQsAnswerReferenceImagesRecyclerviewAdapter(CurrentActivity, imagesArrayList, imageClickListner);
        reference_images_recyclerview.setAdapter(referenceImagesRecyclerviewAdapter);

        // The question text comes straight from the intent, without waiting for the server.
        if (fetch_questions_data != null) {
            faqs_answer_txt_question_value.setText(fetch_questions_data.getQuestionname());
            question_id = fetch_questions_data.getQuestionid();
        }

        // The request is sent even when no question was passed, with id 0.
        GetAnswerData(question_id);
    }


    private void GetAnswerData(int questionId) {
        // Unlike the category request, the values go in as JSON numbers, with UserID and
        // FAQQuestionID as ints.
        Map<String, Object> map = new HashMap<>();
        if (Smart.isStringNullOrEmpty(UserId)) {
            map.put("UserID", 0);
        } else {
            // The stored person id must be a decimal integer, because Integer.valueOf throws
            // NumberFormatException otherwise. For example, "42" is sent as 42.
            map.put("UserID", Integer.valueOf(UserId));
        }
        map.put("companyid", Constants.Diagno_Company_Id);
        map.put("FAQQuestionID", questionId);
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(WebAPIConstants.JSON, jsonObject.toString());
        try {
            String URL = "https://www.servicedesk.example/webapi/api/FAQ/GetFAQAnswer/DeviceType=Android";
            // The reply returns through OnResponse tagged GET_FAQS_ANSWER_CODE. An IOException
            // here is only logged.
            WebService.FetchDataProgressDialog(CurrentActivity, URL, body, WebURLCode.GET_FAQS_ANSWER_CODE);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void OnResponse(String RequestId, String Status, final String response) {
        // Only the answer code is handled. Any other request id falls through and is ignored.
        switch (RequestId) {

            case WebURLCode.GET_FAQS_ANSWER_CODE:
                if (Status == "Success") {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                FAQsAnswerEntity _model = Smart.GetGSON().fromJson(response, FAQsAnswerEntity.class);
                                // A false statuscode, or any exception such as a missing data
                                // object, hides the whole answer layout and shows no message.
                                if (_model.statuscode) {
                                    faqsanswer_txt_answer_value.setText(_model.getData().getAnswer());
                                    // For example, two images hide the no-image label and append
                                    // both entries to the grid's list. Zero images leave the label
                                    // visible.
                                    if (_model.getData().getImageLists().size() > 0) {
                                        txt_no_reference_image_found.setVisibility(View.GONE);
                                        imagesArrayList.addAll(_model.getData().getImageLists());
                                        // The adapter learns of the new rows only through this
                                        // call, so it has to follow the addAll.
                                        referenceImagesRecyclerviewAdapter.notifyDataSetChanged();
                                    } else {
                                        txt_no_reference_image_found.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    answer_constraintLayout.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                answer_constraintLayout.setVisibility(View.GONE);
                                e.printStackTrace();
                            }
                        }
                    });
                }
                break;
        }
    }


    /**
     * The toolbar up arrow behaves like the back key. The item is still passed to the superclass
     * and its result is returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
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
