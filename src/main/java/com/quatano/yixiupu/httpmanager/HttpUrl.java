package com.quatano.yixiupu.httpmanager;

/**
 * @see HTTP 网址相关
 */
public class HttpUrl {

    /***
     * 服务器请求路径
     */
    public static String SERVER_URL = "https://service.example/api/v1/";

    /**
     * 注册
     */
    public static String METHOD_REGISTER = "v1/register.action";

    /**
     * 获取验证码
     */
    public static String METHOD_SEND_VERIFY_CODE = "v1/sendSmsCode4App.action";

    /**
     * 登录
     */
    public static String METHOD_LOGIN = "xiupu/account/login";

    /**
     * 退出登录
     */
    public static String METHOD_LOGOUT = "xiupu/account/logout";

    //个人信息
    /**
     * 查看个人信息
     */
    public static String METHOD_GET_PERSON_INFO = "xiupu/account/me";

    /**
     * 修改个人信息
     */
    public static String METHOD_MODIFY_USER_NAME = "xiupu/account/updateProfile";

    /**
     * 修改密码
     */
    public static String METHOD_CHANGE_PWD = "xiupu/account/updatePasswd";

    /**
     * 更新头像
     */
    public static String METHOD_UPDATE_PORTRAIT = "xiupu/account/updateAvatar";

    //上传文件
    /**
     * 上传图片
     */
    public static String METHOD_UPLOAD_FILE = "file/upload";

    /**
     * 批量上传图片
     */
    public static String METHOD_UPLOAD_BATCH_FILE = "file/uploadBatch";

    //本村分类
    /**
     * 获取村
     */
    public static String METHOD_GET_VILLAGES = "xiupu/village/villages";

    /**
     * 更新通知
     */
    public static String METHOD_UPDATE = "xiupu/update";

    /**
     * 获取族
     */
    public static String METHOD_GET_ZU = "xiupu/zp/getZpOutline";

    /**
     * 新增 修改族
     */
    public static String METHOD_SAVE_ZU = "xiupu/zp/saveZpOutline";

    /**
     * 新增 修改村
     */
    public static String METHOD_ADD_VILLAGE = "xiupu/village/save";
    /**
     * 新增村主
     */
    public static String METHOD_ADD_VILLAGE_MASTER = "xiupu/village/addVillageMan";
    /**
     * 删除 村
     */
    public static String METHOD_DEL_VILLAGE = "xiupu/village/delete";
    /**
     * 主页自辈颂
     */
    public static String METHOD_GET_MAIN_ZIBEI_SONG = "xiupu/zp/getMasterZibeiSong";
    /**
     * 查询自辈
     */
    public static String METHOD_QUERY_ZIBEI = "xiupu/zp/queryZibei";
    /**
     * 获取自辈颂
     */
    public static String METHOD_GET_ZIBEI_LIST = "xiupu/zp/getZibeiList";
    /**
     * 删除自辈
     */
    public static String METHOD_DEL_ZIBEI = "xiupu/zp/deleteZibei";
    /**
     * 保存字辈颂
     */
    public static String METHOD_SAVE_ZIBEI_SONG = "xiupu/zp/saveZibei";

    /**
     * 获取字辈颂
     */
    public static String METHOD_GET_ZIBEI_SONG = "xiupu/zp/getZibeiSong";

    //家谱
    /**
     * 获取会长
     */
    public static String METHOD_GET_WORD = "xiupu/council/writers";
    /**
     * 获取职务
     */
    public static String METHOD_GET_DUTY = "xiupu/council/duties";
    /**
     * 获取理事会委员
     */
    public static String METHOD_GET_COUNCIL_MEMBER = "xiupu/council/members";
    /**
     * 添加理事会委员
     */
    public static String METHOD_SAVE_COUNCIL_MEMBER = "xiupu/council/save";
    /**
     * 删除理事会委员
     */
    public static String METHOD_DEL_MEMBER = "xiupu/council/delete";
    /**
     * 新增 修改 会长
     */
    public static String METHOD_SAVE_WRITER = "xiupu/council/saveWriter";
    /**
     * 删除会长
     */
    public static String METHOD_DEL_WRITER = "xiupu/council/deleteWriter";
    /**
     * 获取五服
     */
    public static String METHOD_GET_WUFUS = "xiupu/wufu/wufus";
    /**
     * 获取五服专员
     */
    public static String METHOD_GET_WUFU_COMMISSIONER = "xiupu/wufu/writers";
    /**
     * 新增五服专员
     */
    public static String METHOD_SAVE_WUFU_COMMISSIONER = "xiupu/wufu/saveWriter";
    /**
     * 删除五服专员
     */
    public static String METHOD_DEL_WUFU_COMMISSIONER = "xiupu/wufu/deleteWriter";
    /**
     * 删除五服
     */
    public static String METHOD_DEL_WUFU = "xiupu/wufu/delete";
    /**
     * 新增修改五服
     */
    public static String METHOD_SAVE_WUFU = "xiupu/wufu/save";
    /**
     * 查询条件
     */
    public static String METHOD_SEARCH_CONDITIONS = "xiupu/familyzp/conditions";
    /**
     * 查询家谱
     */
    public static String METHOD_SEARCH_JIAPU = "xiupu/familyzp/search";
    /**
     * 个人详情
     */
    public static String METHOD_GET_PERSONAL_DETAIL = "xiupu/familyzp/getDetailById";

    //大会堂
    /**
     * 获取列表
     */
    public static String METHOD_GET_BOARD_LIST = "xiupu/board/list";

    //聊天列表
    /**
     * 获取分组列表
     */
    public static String METHOD_GET_GROUPS = "xiupu/chat/groups";

    //我的族谱
    /**
     * 五服亲
     */
    public static String METHOD_GET_RELATIONS = "xiupu/familyzp/getWufuGx";

    //排序
    /**
     * 保存上传图片信息（批量）
     */
    public static String METHOD_SAVE_BATCH = "xiupu/zpUpdate/save";

    /**
     * 批量查询
     */
    public static String METHOD_SEARCH_BATCH = "xiupu/zpUpdate/search";

    //家族项目
    /**
     * 查询项目
     */
    public static String METHOD_GET_FAMILY_COMPANY = "xiupu/familyProject/list";

    /**
     * 支持列表
     */
    public static String METHOD_GET_SUPPORTS_LIST = "xiupu/familyProject/getSupports";

    /**
     * 新增项目
     */
    public static String MENTHOD_ADD_PROJECT = "xiupu/familyProject/save";
    /**
     * 删除项目
     */
    public static String MENTHOD_DEL_PROJECT = "xiupu/familyProject/delete";

    /**
     * 关闭谱牒
     */
    public static String METHOD_CLOSE_PU = "xiupu/zpUpdate/close";
    /**
     * 获取行业
     */
    public static String METHOD_GET_TRADE_INFO = "xiupu/familyProject/getIndustries";


    //编辑谱牒 ==================================================
    /**
     * 先人会
     */
    public static String METHOD_GET_FAMILY_HISTORY_LIST = "xiupu/ancestor/list";
    /**
     * 年号
     */
    public static String METHOD_GET_YEAR_NAME = "xiupu/ancestor/nhList";
    /**
     * 历史关系
     */
    public static String METHOD_GET_HISTORY_RELATIVE = "xiupu/ancestor/gx";
    /**
     * 月份
     */
    public static String METHOD_GET_MONTH_LIST = "xiupu/ancestor/nlMonth";
    /**
     * 天干地支
     */
    public static String METHOD_GET_DAY_LIST = "xiupu/ancestor/nlDay";
    /**
     * 年份
     */
    public static String METHOD_GET_YEAR_LIST = "xiupu/ancestor/yearList";
    /**
     * 先人会  天干地支
     */
    public static String METHOD_GET_YEAR_NUMBER = "xiupu/ancestor/nfList";
    /**
     * 历史人物朝代
     */
    public static String METHOD_GET_DYNASTY = "xiupu/ancestor/cdList";
    /**
     * 添加/修改祖先
     */
    public static String METHOD_SAVE_HISTORY_INFO = "xiupu/ancestor/saveAncestor";
    /**
     * 删除祖先
     */
    public static String METHOD_DEL_HISTORY_INFO = "xiupu/ancestor/deleteAncestor";


    //离户管理======================================
    /**
     * 成员列表
     */
    public static String METHOD_GET_FAMILY_MEMBER = "xiupu/famliy/members";
    /**
     * 家庭关系
     */
    public static String METHOD_GET_GX_LIST = "xiupu/famliy/memberGx";
    /**
     * 排行列表
     */
    public static String METHOD_GET_PAIHANG = "xiupu/famliy/phList";
    /**
     * 家庭添加修改成员
     */
    public static String METHOD_SAVE_FAMILY_MEMBER = "xiupu/famliy/saveMember";
    /**
     * 搜索成员
     */
    public static String METHOD_SEARCH_FAMILY = "xiupu/famliy/search";
    /**
     * 价格分组
     */
    public static String METHOD_GET_XIUPU_PRICE = "xiupu/famliy/getProductPrice";

    /**
     * 费用计算
     */
    public static String METHOD_GET_LIHU_FEE = "xiupu/famliy/getFee";
    /**
     * 发起支付
     */
    public static String METHOD_PAY_LIHU = "xiupu/famliy/pay";
    /**
     * 提交订单
     */
    public static String METHOD_PAY_LIHU_CONFIRM = "xiupu/famliy/submitOrder";
    /**
     * 家庭删除成员
     */
    public static String METHOD_DEL_FAMILY_MEMBER = "xiupu/famliy/deleteMember";
    /**
     * 家庭保存离户
     */
    public static String METHOD_SAVE_LIHU = "xiupu/famliy/save";
    /**
     * 家庭删除离户
     */
    public static String METHOD_DEL_LIHU = "xiupu/famliy/delete";
}
