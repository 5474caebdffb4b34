/*
 * Lists a logged-in member's integral records and reports the integral total to the host activity.
 * Once initialised, it posts the member's ID inside a JSON Key form field, and a missing user or
 * empty user ID opens the login screen instead. The V2 callback delivers two results. The first is
 * an array of records that replaces the list shown by the adapter created in initView, and the
 * second is a total string passed to the host, which must be an IntegralListActivity. Failures are
 * logged and shown as a toast.
 */
package com.velvania.app.shop.ui.fragment.integral;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.IntegralListViewAdapter;
import com.velvania.app.shop.data.model.IntegralInfoData;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.net.HandleResultV2Listener;
import com.velvania.app.shop.net.JSONCallbackV2;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseFragment;
import com.velvania.app.shop.ui.home.IntegralListActivity;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.MyListView;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralListFragment extends BaseFragment {

    private static final String TAG = "IntegralListFragment";

    /**
     * Assigned by findViewById in initView, so it is null until initView has run.
     */
    private MyListView lv_integral;

    private ArrayList<IntegralInfoData> integralInfoDataArrayList;
    private IntegralListViewAdapter integralListViewAdapter;

    /**
     * Builds Key={"MemberID": id} from the stored user, so user id "42" gives {"MemberID":"42"},
     * and replaces the record list with the response.
     */
    public void requestGetIntegral() {
        UserInfo userInfo = getUserInfo();

        // With no user or an empty id, no request is sent, the login screen opens, and the list
        // keeps its current rows.
        if (userInfo == null
                || TextUtils.isEmpty(userInfo.getId())) {
            gotoLoginActivity();
            return;
        }

        String memberId = userInfo.getId();

        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(getActivity());

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberID", memberId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FormBody body = new FormBody.Builder()
                .add("Key", jsonObject.toString()).build();

        String url = "https://www.appserver.example/APP/GetIntegral.ashx";

        okHttpClientUtils.postFormBody(getActivity(), url, body, new JSONCallbackV2(new HandleResultV2Listener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_INTEGRAL onStart");
            }

            @Override
            public void onSuccess(Object responseObj, Object obj1) {
                LogUtils.getInstance().d(TAG, "GET_INTEGRAL response: " + responseObj.toString());

                // A new list replaces the old one on each success, so records are not appended
                // across repeated requests.
                integralInfoDataArrayList = new ArrayList<>();

                JSONArray jsonArray = (JSONArray) responseObj;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject itemJSONObject = jsonArray.optJSONObject(i);

                    IntegralInfoData integralInfoData = new IntegralInfoData();

                    // optString turns a missing field into an empty string, so an incomplete
                    // record is still listed with empty values instead of being dropped.
                    String id = itemJSONObject.optString("ID");
                    integralInfoData.setId(id);

                    String operationTypeStr = itemJSONObject.optString("OperationTypeStr");
                    String operationTimeStr = itemJSONObject.optString("OperationTimeStr");
                    String integralStr = itemJSONObject.optString("IntegralStr");

                    integralInfoData.setOperationType(operationTypeStr);
                    integralInfoData.setOperationTime(operationTimeStr);
                    integralInfoData.setIntegral(integralStr);

                    integralInfoDataArrayList.add(integralInfoData);
                }

                // The adapter is given the new list before notifying so it redraws from the parsed
                // records, and the total is pushed to the host only after that.
                integralListViewAdapter.setIntegralInfoDataArrayList(integralInfoDataArrayList);
                integralListViewAdapter.notifyDataSetChanged();

                // The second result object carries the integral total
                String integralTotal = (String) obj1;

                ((IntegralListActivity) getActivity()).setIntegralTotal(integralTotal);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.getInstance().d(TAG, "GET_INTEGRAL onFailure : " + errorCode + ",msg:" + msg);
                // The message from the failure callback is shown to the user unchanged.
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_INTEGRAL onFinish");
            }
        }));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_integral_list_layout;
    }

    @Override
    protected void initView(View view) {
        // An empty list gives the adapter valid data until the first response replaces it.
        integralInfoDataArrayList = new ArrayList<>();
        lv_integral = view.findViewById(R.id.lv_integral);

        integralListViewAdapter = new IntegralListViewAdapter(getActivity(),
                integralInfoDataArrayList);
        lv_integral.setAdapter(integralListViewAdapter);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void init() {
        super.init();

        // The request starts as part of init, so the records load whenever the fragment is
        // initialised.
        requestGetIntegral();
    }

}
