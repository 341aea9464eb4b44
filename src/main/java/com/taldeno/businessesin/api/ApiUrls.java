/*
 * Holds every server address the app uses as a string constant, each computed once when the class
 * is first loaded. Two hosts come from ApiConfig: the service-provider host in domainUrl and the
 * user-side host in userDomainUrl. Endpoint addresses append a path to spliceUrl (host plus
 * "api/") or to spliceUrl_v1 (host plus "api/v1/"). Page addresses append a "single/..." path to
 * domainUrl or a "page/..." path to userDomainUrl. Static fields initialize top to bottom, so each
 * composed value depends on the fields above it already being set.
 */
package com.taldeno.businessesin.api;

import com.taldeno.businessesin.config.ApiConfig;

public class ApiUrls {
    /**
     * Read from ApiConfig a single time at class initialization; every field below that is built
     * on this host keeps the value it had then.
     */
    public static final String domainUrl = ApiConfig.getShopDomainUrl();//服务商后台域名
    public static final String userDomainUrl = ApiConfig.getUserDomainUrl();//用户端域名
    /**
     * Not final, but the spliced bases below are concatenated once at load, so assigning a new
     * prefix later changes no URL that is already built.
     */
    public static String prefix = "api/";
    public static String prefix_v1 = "api/v1/";
    public static String spliceUrl = domainUrl + prefix;
    public static String spliceUrl_v1 = domainUrl + prefix_v1;
    /**
     * Versioned and unversioned endpoints sit side by side, so each field picks its own base; for
     * example login resolves to domainUrl + "api/v1/login", while findLoginPassword resolves to
     * domainUrl + "api/pass/find".
     */
    public static String getBusinessList = spliceUrl_v1 + "shops";//获取服务商列表的接口
    public static String login = spliceUrl_v1 + "login";//用户访问接口
    public static String loginOut = spliceUrl_v1 + "logout";//退出
    public static String getValidate = spliceUrl_v1 + "captcha/sms";//验证码发送
    public static String findLoginPassword = spliceUrl + "pass/find";//忘记登录密码
    public static String findPayPassword = spliceUrl + "pay/find";//忘记支付密码
    public static String apkUpdate = spliceUrl + "common/version";//APP更新
    public static String getTxValidate = spliceUrl_v1 + "captcha/image";//图形验证码
    public static String editPassword = spliceUrl + "pass/update";//修改密码
    public static String uploadToken = spliceUrl + "common/upload/token";//获取上传图片token
    public static String payWay = spliceUrl + "common/pay/way";//支持的支付方式
    public static String systemCommon = spliceUrl + "common/system";//系统功能配置
    public static String notice = spliceUrl + "common/notice";//系统通知
    public static String phoneLoginNum = spliceUrl_v1 + "login/num";//判断某人登陆过多少部手机
    /**
     * A full page address rather than an api endpoint: domainUrl + "single/alliance/index.html",
     * with no prefix segment.
     */
    public static String shopRegist = domainUrl + "single/alliance/index.html";//联盟商家注册
    public static String shopInfoHelp = spliceUrl + "help/profile";//联盟商家账号帮助
    public static String addStaffHelp = spliceUrl + "help/staff";//添加小工帮助
    public static String helpVideo = spliceUrl_v1 + "help/video";//账号视频
    public static String bindOfficial = domainUrl + "single/official_binding";//公众号绑定说明
    public static String helpCenter = domainUrl + "single/help";//帮助中心
    public static String noticeList = domainUrl + "single/notice";//系统通知列表
    public static String versionHistory = domainUrl + "single/version_update";//版本历史
    /**
     * serviceAgreement and shopAgreen below join the same path to the same host, so both hold
     * identical strings.
     */
    public static String serviceAgreement = domainUrl + "single/agreement";//服务协议
    /**
     * Ends with a slash, unlike most page addresses here, so any text concatenated onto it forms a
     * further path segment.
     */
    public static String bondExplain = domainUrl + "single/bzj_rule/";//服务商保证金说明
    /**
     * Page address for the picture-and-text details.
     */
    public static String tuWenDetails = domainUrl + "single/h5_info";//图文详情
    public static String myAuthen = domainUrl + "single/verify";//我的认证
    public static String uploadGoodsNotice = domainUrl + "single/upload_notice";//上传商品注意事项
    public static String goodsDetailsWeb = domainUrl + "single/goods_info";//商品详情
    /**
     * Built on userDomainUrl rather than domainUrl, so this and the other "page/" addresses point
     * at the user-side host.
     */
    public static String shopDetailsWeb = userDomainUrl + "page/shop";//店铺详情
    public static String shopAgreen = domainUrl + "single/agreement";//商家协议
    /**
     * doorExplainWeb and purchaseNoteWeb join the same "page/information/" path on the user host
     * and so hold equal strings; text appended to either becomes a further path segment.
     */
    public static String doorExplainWeb = userDomainUrl + "page/information/";//上门价格说明
    public static String goodsSnapshotWeb = domainUrl + "single/goods_snapshot";//订单里商品截图
    public static String doorPriceFeeWeb = domainUrl + "single/door_price_set";//上门费说明
    public static String HomeWeb = domainUrl + "single/home";//首页
    public static String neesInfo = domainUrl + "single/need_info";//需求信息
    public static String purchaseNoteWeb = userDomainUrl + "page/information/";//购买服务须知
    /**
     * 认证申请相关
     */
    public static String cancelShopVerify = spliceUrl_v1 + "shop/examine/cancel";//取消商家认证
    /**
     * Both verification actions use the versioned base, which gives domainUrl +
     * "api/v1/shop/examine/lose" here.
     */
    public static String giveUpShopVerify = spliceUrl_v1 + "shop/examine/lose";//放弃商家认证
    /**
     * 服务商小工相关(小工端)
     */
    public static String workStatus = spliceUrl + "staff/suspend";//暂停接单
    public static String getStaffOrderList = spliceUrl_v1 + "staff/order/list";//获取小工订单列表
    public static String staffOrderDetails = spliceUrl_v1 + "staff/order/detail";//订单详情
    public static String userInfo = spliceUrl + "staff/profile";//小工个人信息
    public static String staffAcceptOrder = spliceUrl + "staff/order/accept";//接受订单
    public static String staffWorkOrder = spliceUrl + "staff/order/working";//上工
    public static String staffRefuseOrder = spliceUrl + "staff/order/deny";//拒绝订单
    public static String staffAAssignStaff = spliceUrl + "staff/order/assign";//改派订单
    public static String confirmOrder = spliceUrl + "staff/order/complete";//服务商订单完成
    public static String cancelOrder = spliceUrl + "staff/order/cancel";//服务商取消
    public static String staffRecharge = spliceUrl + "staff/balance/recharge";//小工充值
    public static String staffWithdraw = spliceUrl + "staff/balance/withdraw";//小工提现
    public static String staffOauth = spliceUrl + "staff/oauth/bind";//小工授权
    public static String staffBillList = spliceUrl + "staff/balance/bill/list";//消费记录列表
    public static String staffBillType = spliceUrl + "staff/balance/bill/types";//消费记录类型
    public static String staffBillDetails = spliceUrl + "staff/balance/bill/detail";//消费记录详情
    /**
     * 服务商订单相关
     */
    public static String getShopOrderList = spliceUrl_v1 + "shop/order/list";//获取商家订单列表
    public static String shopOrderDetails = spliceUrl_v1 + "shop/order/detail";//订单详情
    public static String shopAcceptOrder = spliceUrl + "shop/order/accept";//接受订单
    public static String shopRefuseOrder = spliceUrl + "shop/order/deny";//拒绝订单
    public static String shopFinishOrder = spliceUrl + "shop/order/complete";//服务商订单完成
    public static String shopCancelOrder = spliceUrl + "shop/order/cancel";//服务商订单取消
    /**
     * Has no "shop/" or "staff/" segment and resolves to domainUrl + "api/cancel/check".
     */
    public static String cancelCheckBreak = spliceUrl + "cancel/check";//取消检查
    public static String shopWorkOrder = spliceUrl + "shop/order/working";//上工
    public static String shopAllowAfter = spliceUrl_v1 + "shop/after/allow";//商家同意售后申请
    public static String shopRefuseAfter = spliceUrl_v1 + "shop/after/deny";//商家拒绝售后申请
    public static String getShopStaffList = spliceUrl + "shop/staff/list";//服务商工列表
    public static String shopAssignStaff = spliceUrl + "shop/order/assign";//服务商改派订单
    public static String shopStaffInfo = spliceUrl + "shop/staff/detail";//小工详情
    public static String shopStaffEdit = spliceUrl + "shop/staff/save";//编辑小工详情
    public static String shopStaffOpen = spliceUrl + "shop/staff/open";//开启小工
    /**
     * These two detail and history fields sit under "shop/after/" on the versioned base, not under
     * the "shop/order/" path that shopOrderDetails uses.
     */
    public static String shopServiceDetails = spliceUrl_v1 + "shop/after/detail";//订单详情
    public static String shopServiceHistory = spliceUrl_v1 + "shop/after/logs";//历史记录
    public static String shopOpenDo = spliceUrl_v1 + "opening";//开业
    public static String shopCloseDo = spliceUrl_v1 + "closed";//休业
    public static String shopInfo = spliceUrl_v1 + "shop/profile";//商家信息
    public static String otherAuth = spliceUrl + "shop/auth/bind";//服务商小工微信绑定
    public static String alipayAuth = spliceUrl + "shop/auth/alipay";//服务商支付宝授权
    public static String shopRecharge = spliceUrl + "shop/balance/recharge";//服务商余额充值
    public static String shopCash = spliceUrl + "shop/balance/withdraw";//服务商余额提现
    public static String shopBillType = spliceUrl_v1 + "shop/bill/type";//账单类型列表
    public static String shopBillList = spliceUrl_v1 + "shop/bill/filter";//账单列表
    /**
     * A shared "common/" endpoint on the unversioned base, like apkUpdate and payWay above.
     */
    public static String cityLinkage = spliceUrl + "common/address/city";//城市联动
    public static String editShopInfo = spliceUrl_v1 + "shop/profile/edit";//服务商编辑信息
    public static String feedBack = spliceUrl + "shop/feedback";//服务商反馈
    public static String staffDefault = spliceUrl + "shop/default/give";//服务商赋予默认
    public static String defaultCancle = spliceUrl + "shop/default/revoke";//取消小工默认
    public static String staffSuspend = spliceUrl + "shop/suspend/give";//小工临时停止服务
    public static String staffStop = spliceUrl + "shop/staff/stop";//赋予小工离职
    public static String bondRecharge = spliceUrl + "shop/bzj/recharge";//质保金充值
    public static String bondCash = spliceUrl + "shop/bzj/withdraw";//质保金提现
    public static String billDetails = spliceUrl_v1 + "shop/bill/info";//账单详情
    public static String billSearch = spliceUrl_v1 + "shop/bill/search";//账单搜索
    public static String goodsList = spliceUrl_v1 + "shop/goods/list";//商品列表
    public static String goodsUp = spliceUrl_v1 + "shop/goods/upper";//上架
    public static String goodsDown = spliceUrl_v1 + "shop/goods/lower";//下架
    public static String goodsDeelete = spliceUrl_v1 + "shop/goods/delete";//删除
    public static String goodsDetails = spliceUrl + "shop/goods/detail";//商品详情
    public static String goodsSave = spliceUrl_v1 + "shop/goods/save";//服务商商品保存
    public static String goodsUnit = spliceUrl + "shop/goods/unit";//单位列表
    public static String goodsType = spliceUrl + "shop/goods/category";//类型列表
    public static String couponList = spliceUrl + "shop/coupon/list";//选择优惠券列表
    public static String couponAdd = spliceUrl + "shop/coupon/save";//创建优惠券
    public static String couponStop = spliceUrl + "shop/coupon/stop";//终止优惠券
    public static String couponDelete = spliceUrl + "shop/coupon/delete";//删除优惠券
    public static String orderWait = spliceUrl_v1 + "shop/order/wait/list";//排单表信息
    public static String schedulingLeft = spliceUrl + "shop/time/left";//调度时间
    public static String schedulingRight = spliceUrl + "shop/order/time";//调度显示时间列表
    public static String busyLeft = spliceUrl + "shop/busy/left";//商家繁忙
    public static String busyRight = spliceUrl + "shop/busy/list";//获取商家繁忙
    public static String busyEdit = spliceUrl + "shop/busy/save";//编辑商家繁忙
    public static String businessDo = spliceUrl + "shop/business/info";//营业设置信息
    public static String businessDoEdit = spliceUrl + "shop/business";//营业设置编辑
    public static String orderAfterList = spliceUrl_v1 + "shop/after/list";//售后列表
    public static String categoryChildren = spliceUrl + "shop/goods/children";//子分类下的子分类
    public static String goodsSnapshot = spliceUrl + "shop/order/goods";//商品快照
    public static String virtualNumber = spliceUrl + "shop/vm/contact";//获取虚拟号码
    /**
     * The seven addservice fields all share the "shop/added/" path on the unversioned base.
     */
    public static String addserviceAdd = spliceUrl + "shop/added/save";//增值服务编辑、添加
    public static String addserviceDel = spliceUrl + "shop/added/delete";//增值服务删除
    public static String addserviceList = spliceUrl + "shop/added/items";//增值服务列表
    public static String addserviceOrderList = spliceUrl + "shop/added/orders";//增值服务订单列表
    public static String addserviceCreate = spliceUrl + "shop/added/create";//创建增值服务订单
    public static String addervicePay = spliceUrl + "shop/added/pay";//增值服务支付
    public static String addserviceCheck = spliceUrl + "shop/added/check";//增值服务购买检查
    /**
     * Differs from cityLinkage: this one joins "common/city", and that one joins
     * "common/address/city".
     */
    public static String cityListAmp = spliceUrl + "common/city";//开通城市列表
    public static String addAddress = spliceUrl_v1 + "shop/addr/save";//增加地址
    public static String addressList = spliceUrl_v1 + "shop/addrs";//地址列表
    public static String delectAddress = spliceUrl_v1 + "shop/addr/delete";//删除地址
    public static String setAddress = spliceUrl_v1 + "shop/addr/set";//设置默认地址
    public static String rangeUpdate = spliceUrl + "shop/range/update";//更新抢单范围
    public static String goodsNameCheck = spliceUrl + "shop/goods/check";//效验商品名称是否重复
    public static String categoryCheck = spliceUrl + "shop/category/enable";//效验商品类型
    public static String staffStatusUpdate = spliceUrl + "shop/status/update";//修改服务商下工作状态（上工下工）
    public static String checkWithdraw = spliceUrl + "shop/check/withdraw";//检查提现是否有未完成订单，（提现规则）
    public static String shopNeedCategory = spliceUrl + "shop/need/category";//分类
    public static String shopNeedDistrict = spliceUrl + "shop/need/district";//行政范围
    public static String shopNeedItem = spliceUrl + "shop/need/items";//抢单列表
    public static String shopNeedDetail = spliceUrl + "shop/need/item";//服务详情
    public static String orderCount = spliceUrl_v1 + "shop/order/count";//订单数量统计
    /**
     * shopAppiontStaff and staffAppiontStaff carry the same comment but resolve to different
     * endpoints, "api/shop/order/staff" and "api/staff/order/staffs".
     */
    public static String shopAppiontStaff = spliceUrl + "shop/order/staff";//指定小工抢单
    public static String staffAppiontStaff = spliceUrl + "staff/order/staffs";//指定小工抢单
    /**
     * The first three collection fields resolve to exactly the same strings as addserviceAdd,
     * addserviceDel and addserviceList; only collectionReasonSwap adds a new path,
     * "shop/added/sort".
     */
    public static String collectionReasonAdd = spliceUrl + "shop/added/save";//推荐增加
    public static String collectionReasonDel = spliceUrl + "shop/added/delete";//推荐删除
    public static String collectionResonList = spliceUrl + "shop/added/items";//推荐列表
    public static String collectionReasonSwap = spliceUrl + "shop/added/sort";//推荐排序
    public static String photoGellary = spliceUrl + "shop/goods/gallery";//相册
    /**
     * Fields with "fast/" in the path use the versioned base, while the page addresses among them
     * join domainUrl + "single/fast_...".
     */
    public static String timelyCategory = spliceUrl_v1 + "shop/fast/category";//及时分类
    public static String timelyGoodsList = spliceUrl_v1 + "shop/fast/goods/list";//及时商品列表
    public static String timelyProgress = spliceUrl_v1 + "shop/fast/progress";//审核信息
    public static String TimelyAuthCompany = domainUrl + "single/fast_qualify";//及时认证
    public static String waitUpTimely = spliceUrl_v1 + "shop/fast/goods/wait";//及时待上架
    public static String timelyGoodsDel = spliceUrl_v1 + "shop/fast/goods/del";//及时商品删除
    public static String fastTimelyHelp = domainUrl + "single/fast_help";//及时帮助
    public static String fastTimelyUpGoods = spliceUrl_v1 + "shop/fast/goods/release";//及时上架
    /**
     * Holds the same string as TimelyAuthCompany, since both join "single/fast_qualify" to
     * domainUrl.
     */
    public static String EnterpriseAuthen = domainUrl + "single/fast_qualify";//企业认证
}
