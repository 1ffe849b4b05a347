/*
 * Maps five constants to fixed key strings returned by getValue. Each key differs from its
 * constant's name only in letter case, so code that needs the key must call getValue rather than
 * name().
 */
package cn.tormebex.litekrnavi.http.entity.beanEnum;

public enum GlassArgumentEnum {
    GLASSARGUMENTINFOSPEED("GlassArgumentInfoSpeed"), //眼镜速度倍数
    GLASSARGUMENTINFOSPEAKER("GlassArgumentInfoSpeaker"),//播放模式
    GLASSARGUMENTINFOVERSION("GlassArgumentInfoVersion"),//眼镜版本号
    GLASSARGUMENTINFOGLASSMODE("glassargumentinfoglassmode"),//眼镜模式
    GLASSARGUMENTINFOFRIENDNUMBER("GlassArgumentInfoFriendNumber");

    private final String value;

    private GlassArgumentEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
