/*
 * Loads a grouped contact list from the server once and shows it in a list view. init posts a
 * request with no parameters. The JSON array that comes back holds groups, each with a Title and a
 * DetailList of entries; these become QuYuWangDianItemData objects, each holding QuYuWangDianData
 * rows. The parsed list replaces the one given to the adapter in initView, so the adapter has to
 * exist before a response is handled.
 */
package com.velvania.app.shop.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.QuYuWangDianListViewAdapter;
import com.velvania.app.shop.data.model.QuYuWangDianData;
import com.velvania.app.shop.data.model.QuYuWangDianItemData;
import com.velvania.app.shop.net.HandleResultListener;
import com.velvania.app.shop.net.JSONCallback;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseAppCompatActivity;
import com.velvania.app.shop.utils.LogUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuYuWangDianActivity extends BaseAppCompatActivity {
    private static final String TAG = "QuYuWangDianActivity";
    @BindView(R.id.lv_quyuwangdian)
    ListView lv_quyuwangdian;
    @BindView(R.id.txt_bar_title)
    TextView txt_bar_title;
    @BindView(R.id.img_back)
    ImageView img_back;
    private QuYuWangDianListViewAdapter quYuWangDianListViewAdapter;
    /**
     * Starts as an empty list so the adapter built in initView has rows to bind before the
     * response arrives; onSuccess later replaces it.
     */
    private ArrayList<QuYuWangDianItemData> quYuWangDianItemDataArrayList = new ArrayList<>();

    @Override
    protected void initContentView() {

        setContentView(R.layout.activity_quyuwangdian_layout);
    }

    @Override
    protected void init() {
        super.init();


        OkHttpClientUtils okHttpClientUtils = OkHttpClientUtils.getOkHttpClientUtils(this);

        // Both parameter arguments are null, so the request carries no form data.
        okHttpClientUtils.postKeyValuePairAsync(this, "https://www.shop.example/APP/GetNetwork.ashx", null, null, new JSONCallback(new HandleResultListener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "GET_NETWORK onStart");
            }

            @Override
            public void onSuccess(Object object) {
                LogUtils.getInstance().d(TAG, "GET_NETWORK response: " + object.toString());
                // The response is expected to be a JSON array of groups.
                JSONArray responseObj = (JSONArray) object;
                quYuWangDianItemDataArrayList = new ArrayList<>();
                int length = responseObj.length();
                for (int i = 0; i < length; i++) {
                    // One try per group: getJSONObject, getString and getJSONArray throw on a
                    // missing or mistyped value, and the catch drops only that group. Example: of
                    // three groups, if the second lacks "Title", the list shows the other two.
                    try {
                        JSONObject jsonObjectItem = responseObj.getJSONObject(i);
                        String title = jsonObjectItem.getString("Title");
                        JSONArray detailList = jsonObjectItem.getJSONArray("DetailList");
                        ArrayList<QuYuWangDianData> quYuWangDianDataArrayList = new ArrayList<QuYuWangDianData>();
                        // A DetailList with no entries still yields a group with an empty row
                        // list.
                        for (int y = 0;y < detailList.length();y++) {
                            JSONObject jsonObject = detailList.optJSONObject(y);
                            // A missing LinkMan, Phone or Mobile in any entry throws, which drops
                            // the whole group, including its valid entries.
                            String name = jsonObject.getString("LinkMan");
                            String phone = jsonObject.getString("Phone");
                            String mobile = jsonObject.getString("Mobile");

                            // The second constructor argument is always the empty string here.
                            QuYuWangDianData quYuWangDianData = new QuYuWangDianData(name,"",phone,mobile);
                            quYuWangDianDataArrayList.add(quYuWangDianData);
                        }
                        QuYuWangDianItemData quYuWangDianItemData = new QuYuWangDianItemData(title,quYuWangDianDataArrayList);
                        quYuWangDianItemDataArrayList.add(quYuWangDianItemData);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The new list is handed to the adapter, since the one given in initView was
                // replaced above.
                quYuWangDianListViewAdapter.setQuYuWangDianItemDataList(quYuWangDianItemDataArrayList);
                quYuWangDianListViewAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure is only logged: no message is shown, and the list stays as it was,
                // empty on the first load.
                LogUtils.getInstance().d(TAG, "GET_NETWORK onFailure : " + code + ",msg:" + msg);

            }

            @Override
            public void onFinish() {
                LogUtils.getInstance().d(TAG, "GET_INFO onFinish");
            }
        }));

    }

    @Override
    protected void initView() {
        txt_bar_title.setText("区域网点");
        // Built with the initial empty list; onSuccess later swaps in the parsed groups.
        quYuWangDianListViewAdapter = new QuYuWangDianListViewAdapter(this, quYuWangDianItemDataArrayList);
        lv_quyuwangdian.setAdapter(quYuWangDianListViewAdapter);
    }

    @OnClick({R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }
}
