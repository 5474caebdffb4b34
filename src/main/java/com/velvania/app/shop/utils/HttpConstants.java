/*
 * Central list of server endpoint URLs; every constant is BASE_URL followed by a handler path, so
 * changing BASE_URL repoints all of them at once. Each is a compile-time constant, so Java copies
 * the value into every class that reads it, and those classes must be recompiled to see a change.
 * Alipay sits under its own Alipay path, while the others use the APP path. Some pairs share one
 * description but hit different handlers (GET_PARTS and GET_PRO, GET_PRO_FOR_ID and
 * GET_PRO_FOR_ID_NEW, GET_MODEL_PROPERTY and GET_MODEL_PROPERTY_NEw), so choose by name, spelled
 * exactly as declared.
 */
package com.velvania.app.shop.utils;

/**
 * Only static constants; there is no state, so nothing needs an instance.
 */
public class HttpConstants {
    /**
     * 根域名
     */
    public static final String BASE_URL = "https://www.shop-api.example";

    /**
     * 支付宝交易
     */
    public static final String Alipay = BASE_URL + "/Alipay/Pay.ashx";

    /**
     * Already a full absolute URL that includes the host, so callers pass it as is and must not
     * prefix BASE_URL again.
     */
    public static final String GET_INTEGER_PRO = BASE_URL + "/APP/GetIntegerPro.ashx";

    /**
     * Shares the GetInteger prefix with GET_INTEGER_PRO but targets a separate handler, so the two
     * are not interchangeable.
     */
    public static final String GET_INTEGER_CAT = BASE_URL + "/APP/GetIntegerCat.ashx";

    /**
     * 发送 APP 版本的更新信息
     */
    public static final String GET_VERSION = BASE_URL + "/APP/GetVersion.ashx";

    /**
     * APP 获取 H5 动态
     */
    public static final String GET_INFO = BASE_URL + "/APP/GetInfo.ashx";

    /**
     * APP 获取 H5 动态内容列表
     */
    public static final String GET_INFO_FOR_ID = BASE_URL + "/APP/GetInfoForID.ashx";

    /**
     * APP 获取媒体技术之频
     */
    public static final String GET_VIDEO = BASE_URL + "/APP/GetVideo.ashx";

    /**
     * 获取 APP 会员系统
     */
    public static final String GET_HOME_URL = BASE_URL + "/APP/GetHome.ashx";

    /**
     * 发送登录信息
     */
    public static final String LOGIN = BASE_URL + "/APP/Login.ashx";

    /**
     * 获取验证码
     */
    public static final String GET_CHK_CODE = BASE_URL + "/APP/GetChkCode.ashx";

    /**
     * APP 进行注册
     */
    public static final String REGISTER = BASE_URL + "/APP/Register.ashx";

    /**
     * APP 判断是否注册过
     */
    public static final String QUERY_INFO = BASE_URL + "/APP/QueryInfo.ashx";

    /**
     * 获取城市选择列表
     */
    public static final String GET_AREA = BASE_URL + "/APP/GetArea.ashx";

    /**
     * 获取行业选择列表
     */
    public static final String GET_INDUSTRY = BASE_URL + "/APP/GetIndustry.ashx";

    /**
     * 添加收货地址
     */
    public static final String ADD_DELIVERY_ADDRESS = BASE_URL + "/APP/AddDeliveryAddress.ashx";

    /**
     * 修改收货地址
     */
    public static final String EDIT_DELIVERY_ADDRESS = BASE_URL + "/APP/EditDeliveryAddress.ashx";

    /**
     * 删除收货地址
     */
    public static final String DEL_DELIVERY_ADDRESS = BASE_URL + "/APP/DelDeliveryAddress.ashx";

    /**
     * 获取收货地址列表
     */
    public static final String GET_DELIVERY_ADDRESS = BASE_URL + "/APP/GetDeliveryAddress.ashx";

    /**
     * 获取新版本产品目录
     */
    public static final String GET_PART_CATEGORY = BASE_URL + "/APP/GetPartCategory.ashx";

    /**
     * 获取旧版本产品目录
     */
    public static final String GET_PRO_CATEGORY = BASE_URL + "/APP/GetProCategory.ashx";

    /**
     * 获取第二个标签
     */
    public static final String GET_PRO_CATEGORY_TWO = BASE_URL + "/APP/GetProCategoryTwo.ashx";

    /**
     * 查询模切部品列表
     */
    public static final String GET_PARTS = BASE_URL + "/APP/GetParts.ashx";

    /**
     * 查询模切部品列表
     */
    public static final String GET_PRO = BASE_URL + "/APP/GetPro.ashx";

    /**
     * 获取产品详情
     */
    public static final String GET_PRO_FOR_ID_NEW = BASE_URL + "/APP/GetProForIDNew.ashx";

    /**
     * 获取产品详情
     */
    public static final String GET_PRO_FOR_ID = BASE_URL + "/APP/GetProForID.ashx";

    /**
     * 添加到购物车
     */
    public static final String ADD_TO_CART = BASE_URL + "/APP/AddToCart.ashx";

    /**
     * 添加到测试
     */
    public static final String ADD_TEST = BASE_URL + "/APP/AddTest.ashx";

    /**
     * 从购物车删除
     */
    public static final String DEL_CART = BASE_URL + "/APP/DelCart.ashx";

    /**
     * 获取购物车列表
     */
    public static final String GET_SHOP_CART = BASE_URL + "/APP/GetShopCart.ashx";

    /**
     * 获取可用优惠券
     */
    public static final String GET_CAN_USE_COUPON = BASE_URL + "/APP/GetCanUseCoupon.ashx";

    /**
     * 获取选中优惠券
     */
    public static final String GET_COUPON = BASE_URL + "/APP/GetCoupon.ashx";

    /**
     * 购物车结算，生成订单
     */
    public static final String CART_SETTLEMENT = BASE_URL + "/APP/CartSettlement.ashx";

    /**
     * 设置选中收货地址
     */
    public static final String SET_CHK_ADDRESS = BASE_URL + "/APP/SetChkAddress.ashx";

    /**
     * 订单支付退款状态查询
     */
    public static final String ORDER_QUERY = BASE_URL + "/APP/OrderQuery.ashx";

    /**
     * 确认收货
     */
    public static final String CHK_RECEIVING = BASE_URL + "/APP/ChkReceiving.ashx";

    /**
     * 查看物流
     */
    public static final String GET_ORDER_INFO = BASE_URL + "/APP/GetOrderInfo.ashx";

    /**
     * 维修申请
     */
    public static final String REPAIR = BASE_URL + "/APP/Repair.ashx";

    /**
     * 获取订单列表
     */
    public static final String GET_ORDER = BASE_URL + "/APP/GetOrder.ashx";

    /**
     * 获取订单详情
     */
    public static final String GET_ORDER_INVOICE = BASE_URL + "/APP/GetOrderInvoice.ashx";

    /**
     * 获取产品属性列表
     */
    public static final String GET_MODEL_PROPERTY = BASE_URL + "/APP/GetModelProperty.ashx";

    /**
     * 获取产品属性列表
     */
    public static final String GET_MODEL_PROPERTY_NEw = BASE_URL + "/APP/GetModelPropertyNew.ashx";

    /**
     * 退款申请
     */
    public static final String EXCHANGE = BASE_URL + "/APP/Exchange.ashx";

    /**
     * 收藏
     */
    public static final String COLLECTION = BASE_URL + "/APP/Collection.ashx";

    /**
     * 咨询提交
     */
    public static final String MESSAGE = BASE_URL + "/APP/Message.ashx";

    /**
     * 收藏列表
     */
    public static final String GET_COLLECTION = BASE_URL + "/APP/GetCollection.ashx";

    /**
     * 退出登录
     */
    public static final String USER_LOGOUT = BASE_URL + "/APP/UserLogout.ashx";

    /**
     * 获取公司介绍
     */
    public static final String GET_ABOUT = BASE_URL + "/APP/GetAbout.ashx";

    /**
     * 获取隐私政策
     */
    public static final String GET_PRIVACY = BASE_URL + "/APP/GetPrivacy.ashx";

    /**
     * 获取用户协议
     */
    public static final String GET_AGREEMENT = BASE_URL + "/APP/GetAgreement.ashx";

    /**
     * 获取技术积分
     */
    public static final String GET_INTEGRAL = BASE_URL + "/APP/GetIntegral.ashx";

    /**
     * 会员签到
     */
    public static final String MEMBER_SIGN_IN = BASE_URL + "/APP/MemberSignIn.ashx";

    /**
     * 编辑会员资料
     */
    public static final String EDIT_MY_INFO = BASE_URL + "/APP/EditMyInfo.ashx";

    /**
     * 修改密码
     */
    public static final String RESET_PASSWORD = BASE_URL + "/APP/ResetPassWord.ashx";

    /**
     * 忘记密码登录
     */
    public static final String LOGIN_FOR_PASSWORD = BASE_URL + "/APP/LoginForPassWord.ashx";

    /**
     * 6个案例
     */
    public static final String GET_PRJ_CASE = BASE_URL + "/APP/GetPrjCase.ashx";

    /**
     * 更多案例
     */
    public static final String GET_PRJ_CASE_FOR_AREA = BASE_URL + "/APP/GetPrjCaseForArea.ashx";

    /**
     * 展示案例详情
     */
    public static final String GET_PRJ_CASE_FOR_ID = BASE_URL + "/APP/GetPrjCaseForID.ashx";

    /**
     * 工程案例选择行业
     */
    public static final String GET_PRJ_CASE_FOR_INDUSTRY = BASE_URL + "/APP/GetPrjCaseForIndustry.ashx";

    /**
     * 技术专栏选择行业
     */
    public static final String GET_TECH = BASE_URL + "/APP/GetTech.ashx";

    /**
     * 展示低碳轻质产品轮播图
     */
    public static final String GET_BANNER = BASE_URL + "/APP/GetBanner.ashx";

    /**
     * 获取优选低碳产品列表
     */
    public static final String SELECTION = BASE_URL + "/APP/Selection.ashx";

    /**
     * 轻质升降平台选配
     */
    public static final String GET_NETWORK = BASE_URL + "/APP/GetNetwork.ashx";
}
