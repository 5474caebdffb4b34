/*
 * Shows the signed-in user's personal center: a header with name and avatar, a grid of ten
 * shortcuts, and a few clickable rows, most of which open another screen. initView fills the grid
 * and routes item clicks by position, sending users who are not logged in to the login screen
 * first. init fills the header from getUserInfo and loads the avatar in the background. The login,
 * settings and basic-info screens are started with request code 1, and onActivityResult refreshes
 * the header when one of them returns result code 1. The sign-in entry posts the user ID to the
 * server and shows the reply as a toast.
 */
package com.velvania.app.shop.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvania.app.shop.R;
import com.velvania.app.shop.adapter.MyCenterGridViewAdapter;
import com.velvania.app.shop.data.model.CenterInfoData;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.entity.ApplicationInfo;
import com.velvania.app.shop.net.HandleResultV5Listener;
import com.velvania.app.shop.net.JSONCallbackV5;
import com.velvania.app.shop.net.OkHttpClientUtils;
import com.velvania.app.shop.ui.BaseFragment;
import com.velvania.app.shop.ui.address.AddressListActivity;
import com.velvania.app.shop.ui.home.BaoXiuActivity;
import com.velvania.app.shop.ui.home.CollectionListActivity;
import com.velvania.app.shop.ui.home.CouponListActivity;
import com.velvania.app.shop.ui.home.GongChengAnLiActivity;
import com.velvania.app.shop.ui.home.HangYeDongTaiActivity;
import com.velvania.app.shop.ui.home.HuoDongZhongXinListActivity;
import com.velvania.app.shop.ui.home.IntegralListActivity;
import com.velvania.app.shop.ui.home.InvoiceManagementActivity;
import com.velvania.app.shop.ui.home.JiBenXinXiActivity;
import com.velvania.app.shop.ui.home.LiuYanBanActivity;
import com.velvania.app.shop.ui.home.NewsListActivity;
import com.velvania.app.shop.ui.home.OrderListActivity;
import com.velvania.app.shop.ui.home.SettingActivity;
import com.velvania.app.shop.ui.login.LoginPasswordActivity;
import com.velvania.app.shop.ui.ui_interface.HomeFragmentInterface;
import com.velvania.app.shop.utils.AsyncImageLoader;
import com.velvania.app.shop.utils.KeFuUtils;
import com.velvania.app.shop.utils.LogUtils;
import com.velvania.app.shop.view.ImageViewPlus;
import com.velvania.app.shop.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements HomeFragmentInterface with an empty initApplicationAdapter; its gotoLoginActivity is
 * the login entry used by both the grid and the register row.
 */
public class MeFragment extends BaseFragment implements HomeFragmentInterface {
    private final String TAG = "MeFragment";

    @BindView(R.id.ll_orders)
    LinearLayout ll_orders;//订单

    @BindView(R.id.gv_me_center)
    MyGridView gv_me_center;

    /**
     * Visible for guests as the layout sets it; init and onActivityResult hide it once user info
     * is available, and clicking it opens login.
     */
    @BindView(R.id.ll_register)
    LinearLayout ll_register; //注册布局

    /**
     * Header block made visible together with the user name in txt_my when user info exists.
     */
    @BindView(R.id.rl_user_info)
    RelativeLayout rl_user_info;

    @BindView(R.id.rl_jianyitousu) //留言板
    RelativeLayout rl_jianyitousu;
    @BindView(R.id.img_setting)
    ImageView img_setting;

    @BindView(R.id.txt_my)
    TextView txt_my;

    /**
     * Set later from a background load in init, so until that load completes it keeps whatever the
     * layout gives it.
     */
    @BindView(R.id.img_touxiang)
    ImageViewPlus img_touxiang;//头像
    /**
     * Grid entries in display order; the switch in initView's click listener indexes by this
     * order, so an entry added or moved here needs its case moved to match.
     */
    ArrayList<CenterInfoData> mCenterInfoDataList;

    private boolean isLogin;

    @Override
    protected int getContentViewId() {
        return R.layout.my_fragment_layout;
    }

    @Override
    protected void initView(View view) {

        mCenterInfoDataList = new ArrayList<>();
        // Each entry pairs a label with an icon resource; the adapter receives the whole list.
        CenterInfoData centerInfoData1 = new CenterInfoData("基本信息", R.mipmap.icon_jibenxinxi);//基础信息
        CenterInfoData centerInfoData2 = new CenterInfoData("订单管理", R.mipmap.icon_dingdanguanli);//订单管理
        CenterInfoData centerInfoData3 = new CenterInfoData("发票管理", R.mipmap.icon_fapiaoguanli);//发票管理
        CenterInfoData centerInfoData4 = new CenterInfoData("联系客服", R.mipmap.icon_lianxikefu);//联系客服
        CenterInfoData centerInfoData5 = new CenterInfoData("我的积分", R.mipmap.icon_wodejifen);//我的积分
        CenterInfoData centerInfoData6 = new CenterInfoData("优惠券", R.mipmap.icon_youhuiquan);//我的优惠券
        CenterInfoData centerInfoData7 = new CenterInfoData("收货地址", R.mipmap.icon_shouhuodizhi);//收货地址
        CenterInfoData centerInfoData8 = new CenterInfoData("设备报修", R.mipmap.icon_shouhoufuwu);//售后服务
        CenterInfoData centerInfoData9 = new CenterInfoData("商品收藏", R.mipmap.icon_shangpingshoucang);//商品收藏
        CenterInfoData centerInfoData10 = new CenterInfoData("签到管理", R.mipmap.icon_check);//签到管理
        mCenterInfoDataList.add(centerInfoData1);
        mCenterInfoDataList.add(centerInfoData2);
        mCenterInfoDataList.add(centerInfoData3);
        mCenterInfoDataList.add(centerInfoData4);
        mCenterInfoDataList.add(centerInfoData5);
        mCenterInfoDataList.add(centerInfoData6);
        mCenterInfoDataList.add(centerInfoData7);
        mCenterInfoDataList.add(centerInfoData8);
        mCenterInfoDataList.add(centerInfoData9);
        mCenterInfoDataList.add(centerInfoData10);

        gv_me_center = view.findViewById(R.id.gv_me_center);

        MyCenterGridViewAdapter mMyInfoGridViewAdapter = new MyCenterGridViewAdapter(getActivity(), mCenterInfoDataList);

        gv_me_center.setAdapter(mMyInfoGridViewAdapter);

        // Position is the index into mCenterInfoDataList, e.g. position 9 is the tenth entry,
        // which sends a sign-in request instead of opening a screen.
        gv_me_center.setOnItemClickListener((parent, itemView, position, id) -> {
            Log.i(TAG, "onItemClick position: " + position + " --- " + itemView.getId());

            // Every grid entry requires login; without it the tap only opens the login screen,
            // with request code 1 so a successful login can refresh the header.
            if (!isLogin()) {
                gotoLoginActivity();
                return;
            }

            switch (position) {
                case 0: {
                    gotoJiBenXinXi();
                    break;
                }
                case 1: {
                    gotoOrderListActivity();
                    break;
                }
                case 2: {
                    gotoInvoiceManagementActivity();
                    break;
                }
                case 3: {
                    // 客服标识：优先手机号，其次用户名，最后用户ID
                    UserInfo userInfo = getUserInfo();
                    String telephone = userInfo.getMobile();

                    // A null or empty mobile falls back to the user name, e.g. mobile "" and user
                    // name "abc" pass "abc" on.
                    if (telephone == null || TextUtils.isEmpty(telephone))
                        telephone = userInfo.getUserName();

                    // If the user name is also empty the user ID is used, and that value is passed
                    // on whatever it holds.
                    if (telephone == null || TextUtils.isEmpty(telephone))
                        telephone = userInfo.getId();

                    KeFuUtils keFuUtils = new KeFuUtils();
                    keFuUtils.gotoKeFuActivity(getActivity(), telephone);
                    break;
                }
                case 4: {
                    gotoIntegralListActivity();
                    break;
                }
                case 5: {
                    gotoCouponListActivity();
                    break;
                }
                case 6: {
                    gotoAddressListActivity();
                    break;
                }
                case 7: {

                    gotoBaoXiuActivity();
                    break;
                }
                case 8: { //收藏产品
                    gotoCollectionListActivity();
                    break;
                }
                case 9: { //签到管理。
                    // Unlike the other entries this opens no screen; it sends the sign-in request
                    // and reports the server's reply in a toast.
                    requestMemberSignIn();
                    break;
                }
                default:
                    break;
            }
        });
    }

    /**
     * Sends the current user's ID to the sign-in endpoint. The ID is wrapped in a JSON object
     * whose text goes in a single form field named Key, e.g. ID "42" becomes Key={"ID":"42"}.
     */
    private void requestMemberSignIn() {

        UserInfo userInfo = getUserInfo();

        OkHttpClientUtils okHttpUtils = OkHttpClientUtils.getOkHttpClientUtils(getActivity());

        JSONObject keyObj = new JSONObject();
        // If put fails, the exception is only printed and the request still goes out carrying an
        // empty object.
        try {
            keyObj.put("ID", userInfo.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FormBody.Builder builder = new FormBody.Builder();
        builder.add("Key", keyObj.toString());

        String url = "https://www.shop.example/APP/MemberSignIn.ashx";
        // Results arrive through JSONCallbackV5, which calls the listener below; onStart and
        // onFinish only log.
        okHttpUtils.postFormBody(getActivity(), url, builder.build(), new JSONCallbackV5(new HandleResultV5Listener() {
            @Override
            public void onStart() {
                LogUtils.getInstance().d(TAG, "MEMBER_SIGN_IN onStart");
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.getInstance().d(TAG, "MEMBER_SIGN_IN response: " + response);
                // An answer that arrives after the fragment was detached (the app was
                // closed) is dropped: there is no activity to show it.
                if (getActivity() == null)
                    return;
                // The raw response text is shown as is, so the server's reply wording is exactly
                // what the user sees.
                Toast.makeText(getActivity(), response, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.getInstance().d(TAG, "MEMBER_SIGN_IN onFailure : " + errorCode + ",msg:" + msg);
                // Same detach guard as onSuccess; the failure message from the callback is what
                // the user sees.
                if (getActivity() == null)
                    return;
                Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFinish() {

                LogUtils.getInstance().d(TAG, "MEMBER_SIGN_IN onFinish");
            }
        }));
    }


    @Override
    protected void initEvents() {

    }

    //收货地址activity
    private void gotoAddressListActivity() {
        Intent intent = new Intent(getContext(), AddressListActivity.class);
        startActivity(intent);
    }

    /**
     * Fills the header from getUserInfo; a null user leaves the layout's guest state untouched.
     */
    @Override
    protected void init() {
        super.init();

        UserInfo userInfo = getUserInfo();

        if (userInfo != null) {
            txt_my.setText(userInfo.getUserName());
            rl_user_info.setVisibility(View.VISIBLE);
            ll_register.setVisibility(View.GONE);

            String headIconUrl = userInfo.getUserImg();
            // A null or empty image URL skips the load and keeps the layout's avatar.
            if (!TextUtils.isEmpty(headIconUrl)) {
                // A new loader per call; its callback receives the loaded drawable and its URL.
                AsyncImageLoader asyncImageLoader = new AsyncImageLoader();

                asyncImageLoader.loadDrawable(headIconUrl, (imageDrawable, imageUrl) -> {
                    // The load finishes asynchronously. By then the fragment may be detached, the
                    // activity may be finishing, or unbind may have set img_touxiang to null, so
                    // the drawable is dropped in all three cases.
                    if (getActivity() == null || getActivity().isFinishing() || img_touxiang == null)
                        return;

                    img_touxiang.setImageDrawable(imageDrawable);
                });
            }
        }
    }

    @Override
    public void initApplicationAdapter(List<ApplicationInfo> applicationInfoList) {

    }

    //基本信息activity
    public void gotoJiBenXinXi() {
        // Request code 1 ties this screen to the header refresh in onActivityResult.
        Intent intent = new Intent(getActivity(), JiBenXinXiActivity.class);
        startActivityForResult(intent, 1);
    }

    //发票管理activity
    public void gotoInvoiceManagementActivity() {
        Intent intent = new Intent(getActivity(), InvoiceManagementActivity.class);
        startActivity(intent);
    }

    //订单列表
    public void gotoOrderListActivity() {
        Intent intent = new Intent(getActivity(), OrderListActivity.class);
        startActivity(intent);
    }

    //商品收藏列表
    public void gotoCollectionListActivity() {
        Intent intent = new Intent(getActivity(), CollectionListActivity.class);
        startActivity(intent);
    }

    //我的积分
    public void gotoIntegralListActivity() {
        Intent intent = new Intent(getActivity(), IntegralListActivity.class);
        startActivity(intent);
    }

    //优惠券
    public void gotoCouponListActivity() {
        Intent intent = new Intent(getActivity(), CouponListActivity.class);
        startActivity(intent);
    }

    public void gotoNewsActivity() {
        Intent intent = new Intent(getActivity(), NewsListActivity.class);
        startActivity(intent);
    }

    public void gotoHuoDongZhongXinActivity() {
        Intent intent = new Intent(getActivity(), HuoDongZhongXinListActivity.class);
        startActivity(intent);
    }

    public void gotoHangYeDongTaiActivity() {
        Intent intent = new Intent(getActivity(), HangYeDongTaiActivity.class);
        startActivity(intent);
    }

    public void gotoShiGongAnLiActivity() {
        Intent intent = new Intent(getActivity(), GongChengAnLiActivity.class);
        startActivity(intent);
    }

    public void gotoSettingActivity() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void gotoLoginActivity() {
        Intent intent = new Intent(getActivity(), LoginPasswordActivity.class);
        startActivityForResult(intent, 1);
    }

    //售后服务
    public void gotoBaoXiuActivity() {
        Intent intent = new Intent(getActivity(), BaoXiuActivity.class);
        startActivity(intent);
    }

    //留言版
    public void gotoLiuYanBanActivity() {
        Intent intent = new Intent(getActivity(), LiuYanBanActivity.class);
        startActivity(intent);
    }

    /**
     * Butter Knife wires this handler to five views through the binding class; unlike the grid,
     * these branches open their screens without checking login.
     */
    @OnClick({R.id.ll_orders, R.id.img_setting, R.id.rl_jianyitousu, R.id.rl_user_info, R.id.ll_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_orders: //订单
                gotoOrderListActivity();
                break;
            case R.id.img_setting: //设置
                gotoSettingActivity();
                break;
            case R.id.rl_jianyitousu: //留言板
                gotoLiuYanBanActivity();
                break;
            case R.id.ll_register: //注册
                gotoLoginActivity();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.getInstance().d(TAG, "onActivityResult requestCode:" + requestCode + ", resultCode: " + resultCode);

        // Both codes must be 1; request code 1 comes from the basic-info, settings and login
        // screens, so any of them returning result code 1 refreshes the name and shows the header.
        if (requestCode == 1 && resultCode == 1) {
            UserInfo userInfo = getUserInfo();

            // Only the name and the two visibilities change here; the avatar is loaded only by
            // init.
            if (userInfo != null) {
                txt_my.setText(userInfo.getUserName());
                rl_user_info.setVisibility(View.VISIBLE);
                ll_register.setVisibility(View.GONE);
            }
        }
    }
}
