/*
 * Builds a question list whose RecyclerView adapter wraps the questions list itself, so refilling
 * that list and calling notifyDataSetChanged redraws the rows. The request can start from two
 * places: onCreateView when the page is already visible, or setUserVisibleHint when it becomes
 * visible after its views exist. The requested flag lets only the first of these go through. Only
 * answers tagged with the FAQ question code reach the list, and they are applied on the UI thread.
 */
package evrano.cloudapp.net.cpsservices.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import evrano.cloudapp.net.cpsservices.Activity.FAQsAnswerActivity;
import evrano.cloudapp.net.cpsservices.Adapter.PickListAdapter;
import evrano.cloudapp.net.cpsservices.Common.DividerItemDecoration;
import evrano.cloudapp.net.cpsservices.Common.SharedPrefManager;
import evrano.cloudapp.net.cpsservices.Common.Smart;
import evrano.cloudapp.net.cpsservices.Common.WebService;
import evrano.cloudapp.net.cpsservices.Constants.Constants;
import evrano.cloudapp.net.cpsservices.Constants.WebAPIConstants;
import evrano.cloudapp.net.cpsservices.Constants.WebURLCode;
import evrano.cloudapp.net.cpsservices.Entity.FAQsQuestionEntity;
import evrano.cloudapp.net.cpsservices.R;

/**
 * One FAQ category page: its questions (FAQ/GetFAQQuestion, "161"), loaded when the page is first
 * shown. The request is made for the host activity, which hands the answer to the page on screen.
 * A tap on a question opens its answer.
 */
public class FAQsSubCategoryFragment extends Fragment implements WebService.WSResponse {

    /**
     * Final and shared with the adapter. OnResponse clears and refills this same list instead of
     * replacing it, so the adapter always sees the current rows.
     */
    private final ArrayList<FAQsQuestionEntity.Data> questions = new ArrayList<>();
    private RecyclerView rv_questions;
    private TextView txt_no_question;
    /**
     * Set before the request goes out and never cleared in this class, so each fragment instance
     * asks only once. After a failed answer the list stays empty for that instance.
     */
    private boolean requested;

    /**
     * Pages must be made through this factory, because GetQuestions reads the category id back
     * from the arguments bundle stored here.
     */
    public static FAQsSubCategoryFragment newInstance(int faqcategoryid, String faqcategoryname, String faqimage) {
        FAQsSubCategoryFragment fragment = new FAQsSubCategoryFragment();
        Bundle args = new Bundle();
        args.putInt(Constants.FAQsCategoryID, faqcategoryid);
        args.putString(Constants.FAQsCategoryName, faqcategoryname);
        args.putString(Constants.FAQsImage, faqimage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faqs_sub_category, container, false);
        txt_no_question = view.findViewById(R.id.txt_faqs_no_question);
        rv_questions = view.findViewById(R.id.rv_faqs_questions);
        rv_questions.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_questions.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL_LIST, 0));
        // The adapter gets the live questions list. Each row's title is the question text, and
        // detail returns null for every row.
        rv_questions.setAdapter(new PickListAdapter<>(questions, new PickListAdapter.Row<FAQsQuestionEntity.Data>() {
            @Override
            public String title(FAQsQuestionEntity.Data question) {
                return question.getQuestionname();
            }

            @Override
            public String detail(FAQsQuestionEntity.Data question) {
                return null;
            }

            @Override
            public void onPick(FAQsQuestionEntity.Data question) {
                // The whole question row goes in as the "question" extra. putExtra only accepts it
                // if FAQsQuestionEntity.Data is Serializable or Parcelable.
                Intent intent = new Intent(getActivity(), FAQsAnswerActivity.class);
                intent.putExtra("question", question);
                startActivity(intent);
            }
        }));
        // When the page is on screen first, an earlier setUserVisibleHint(true) found no views and
        // was skipped, so the request is started here instead.
        if (getUserVisibleHint()) {
            GetQuestions();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rv_questions is null until onCreateView runs. Requiring it means no request starts
        // before the views that OnResponse fills exist.
        if (isVisibleToUser && rv_questions != null) {
            GetQuestions();
        }
    }

    private void GetQuestions() {
        // A second visible hint, or a recreated view, finds the flag set and sends nothing, so the
        // list keeps its earlier rows.
        if (requested) {
            return;
        }
        requested = true;
        // personid comes from shared preferences. When Smart.isStringNullOrEmpty reports it empty,
        // for example before any login, UserID is sent as "0".
        String UserId = new SharedPrefManager(getActivity()).GetSPDataString("personid", "");
        Map<String, String> map = new HashMap<>();
        map.put("UserID", Smart.isStringNullOrEmpty(UserId) ? "0" : UserId);
        map.put("companyid", String.valueOf(Constants.Diagno_Company_Id));
        // The category id comes from the arguments set by newInstance; Bundle.getInt gives 0 if
        // the key is absent.
        map.put("FAQCategoryID", String.valueOf(getArguments().getInt(Constants.FAQsCategoryID)));
        // The answer is expected back in OnResponse carrying GET_FAQS_QUESTION_CODE, which is how
        // it is told apart from other requests.
        WebService.PostJsonProgressDialog(getActivity(), WebAPIConstants.URL + WebAPIConstants.GET_FAQS_QUESTION, map, WebURLCode.GET_FAQS_QUESTION_CODE);
    }

    @Override
    public void OnResponse(String requestCode, String status, final String response) {
        // Ignores answers to other requests and answers that arrive once the fragment has no
        // activity, since the update below needs getActivity().
        if (!WebURLCode.GET_FAQS_QUESTION_CODE.equals(requestCode) || getActivity() == null) {
            return;
        }
        // The list and views are changed on the UI thread, where RecyclerView and TextView updates
        // have to happen.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Gson returns null for a null or empty response, and the check below treats that
                // like a false statuscode.
                FAQsQuestionEntity entity = Smart.GetGSON().fromJson(response, FAQsQuestionEntity.class);
                // Cleared first, so a failed answer leaves an empty list and the no-question text
                // instead of stale rows.
                questions.clear();
                if (entity != null && entity.statuscode && entity.getDataArr() != null) {
                    questions.addAll(entity.getDataArr());
                }
                rv_questions.getAdapter().notifyDataSetChanged();
                // For example, an answer with zero questions shows txt_no_question, while any rows
                // hide it.
                txt_no_question.setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
