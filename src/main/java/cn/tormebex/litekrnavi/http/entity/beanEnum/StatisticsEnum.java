/*
 * Lists string keys, grouped by page in the existing comments. Each constant's key, returned by
 * getValue, is exactly its own name in lower case; for example KR_LESSON gives kr_lesson.
 */
package cn.tormebex.litekrnavi.http.entity.beanEnum;

public enum StatisticsEnum {
    //底部导航栏
    NAVIGATION_BOTTOM("navigation_bottom"),
    HELP_BOTTOM("help_bottom"),
    FIND_BOTTOM("find_bottom"),
    MY_BOTTOM("my_bottom"),

    //出发搜索页
    SURROUNDINGS("surroundings"),
    COLLECT_LOCATE("collect_locate"),
    SEARCH("search"),
    DIRECTION("direction"),

    //信息分享主页
    FREE_WALK("free_walk"),//自由导航
    COLLECTION("collection"),// 收藏
    LOCATE_COLLECTION("locate_collection"),//位置收藏

    //自由导航页面
    ROUTINE_COLLECTION("routine_collection"),//路线收藏
    WALK("walk"),
    BUS("bus"),

    //路线记忆页面
    ROUTINE_DETAIL("routine_detail"),//路线详情
    START_NAVIGATION_BEFORE("start_navigation_before"),//开始导航
    ROUTINE_SIMPLE("routine_simple"),//简单路线
    ROUTINE_COMPLEX("routine_complex"),//复杂路线
    SIMULATE_NAVIGATION("simulate_navigation"),//模拟导航
    COLLECT_ROUTINE("collect_routine"),// 路线收藏

    //二维码导航页面
    START_NAVIGATION_AFTER("start_navigation_after"),

    //帮助子页
    HELP_RELATIVE("help_relative"),
    NAVIGATION_SETTINGS("navigation_settings"),
    KR_LESSON("kr_lesson"),
    RECOMMEND_KR_LESSON("recommend_kr_lesson"),
    MAIN_INTERFACE("main_interface"),
    NAVIGATION_INTERFACE("navigation_interface"),
  /**
   * This lone semicolon closes the constant list after the trailing comma, which Java accepts, so
   * new constants go above it.
   */
  ;

    /**
     * Set once per constant by the private constructor. No lookup from key back to constant exists
     * here, so mapping a received key back to a constant means scanning values() and comparing
     * getValue.
     */
    private final String value;
    private StatisticsEnum(String value) {
        this.value = value;
    }
    public String getValue() { return value; }
}
