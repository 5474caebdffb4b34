/*
 * Provides the shared base for the app's fragments. It inflates the layout id given by the
 * subclass and binds views to it with ButterKnife. It then calls initView, init and initEvents in
 * that order. It also offers guarded toast helpers, reads the saved login record from preferences
 * and opens the login and search screens. The binding is released in onDestroyView.
 */
package com.velvania.app.shop.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONObject;
import com.velvania.app.shop.data.model.UserInfo;
import com.velvania.app.shop.ui.home.ShopSearchListActivity;
import com.velvania.app.shop.ui.login.LoginPasswordActivity;
import com.velvania.app.shop.utils.SharedPreferencesHelper;

public abstract class BaseFragment extends Fragment {

    /**
     * Holds the inflated layout when getContentViewId is non-zero. Otherwise it stays null.
     */
    public View mFragmentView;
    protected SharedPreferencesHelper mSharedPreferencesHelper;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 means the fragment supplies no layout of its own, so the base Fragment
        // behaviour decides the view.
        if (getContentViewId() != 0) {
            mFragmentView = inflater.inflate(getContentViewId(), null);
            return mFragmentView;
        } else {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
    }

    private Unbinder unbinder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before initView, so bound fields are ready when the subclass first
        // touches them.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        init();
        initEvents();
    }

    protected abstract int getContentViewId();

    protected abstract void initView(View view);

    /**
     * Creates the preferences helper. A subclass that overrides init without calling super leaves
     * it null, and getUserInfo then returns null.
     */
    protected void init() {
        mSharedPreferencesHelper = new SharedPreferencesHelper(getActivity(), "app_shop");
    }

    protected abstract void initEvents();

    public void initV2(){

    }

    /**
     * Shows nothing unless the fragment is added and its activity is not finishing. A non-positive
     * id is also ignored. The application context keeps the toast from holding the activity.
     */
    public void T(int strId) {
        if (getActivity() != null && getActivity().getApplicationContext() != null && strId > 0 && !getActivity().isFinishing() && isAdded()) {
            Toast.makeText(getActivity().getApplicationContext(), getActivity().getApplicationContext().getString(strId), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * An empty or null text is ignored, under the same attachment checks as the id version.
     */
    public void T(String str) {
        if (getActivity() != null && getActivity().getApplicationContext() != null && !TextUtils.isEmpty(str) && !getActivity().isFinishing() && isAdded()) {
            Toast.makeText(getActivity().getApplicationContext(), str, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onDestroyView() {
        // With no layout (getContentViewId 0) onViewCreated never ran, so nothing was bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    /**
     * Reads the same "user_info" JSON as the activity base class but fills fewer fields, plus
     * InvoiceInfo. It returns null before init has run, when nothing is stored, or when the text
     * does not parse to an object.
     */
    protected UserInfo getUserInfo(){
        if(mSharedPreferencesHelper == null){
            return null;
        }
        UserInfo userInfo = null;
        Object object = mSharedPreferencesHelper.getSharedPreference("user_info","");
        if(object == null){
            return null;
        }
        JSONObject jsonObject = JSONObject.parseObject(String.valueOf(object));
        if(jsonObject != null){
            userInfo = new UserInfo();
            userInfo.setId(jsonObject.getString("ID"));
            userInfo.setUserName(jsonObject.getString("UserName"));
            userInfo.setMobile(jsonObject.getString("Mobile"));
            userInfo.setProvince(jsonObject.getString("Province"));
            userInfo.setCity(jsonObject.getString("City"));
            userInfo.setCompanyName(jsonObject.getString("CompanyName"));
            userInfo.setInvoiceInfo(jsonObject.getString("InvoiceInfo"));
            userInfo.setEmail(jsonObject.getString("Email"));
            String UserImg = jsonObject.getString("UserImg");
            if(!TextUtils.isEmpty(UserImg)){
                userInfo.setUserImg("https://www.shop-host.example" + UserImg);
            }
        }
        return userInfo;
    }

    /**
     * Counts as logged in only when the stored record has a non-empty ID.
     */
    protected boolean isLogin(){
        boolean isLogin = false;
        UserInfo userInfo = getUserInfo();
        if(userInfo != null){
            String id = userInfo.getId();
            if(!TextUtils.isEmpty(id)){
                isLogin = true;
            }
        }
        return isLogin;
    }

    protected void gotoLoginActivity(){
        // getActivity is null while the fragment is detached, so call this only while attached.
        Intent intent = new Intent(getActivity(), LoginPasswordActivity.class);
        startActivity(intent);
    }

    protected void gotoSearchListActivity(){
        Intent intent = new Intent(getActivity(), ShopSearchListActivity.class);
        startActivity(intent);
    }
}
