/*
 * Maps five constants to fixed strings returned by getValue. Enum.valueOf matches constant names,
 * not these strings, and the glass-mode string alone is all lower-case.
 */
package cn.tormebex.litekrnavi.ui.glasses.constans;

public enum QmxArgumentEnum {
         GLASSARGUMENTINFOSPEED("GlassArgumentInfoSpeed"),
         GLASSARGUMENTINFOSPEAKER("GlassArgumentInfoSpeaker"),
         GLASSARGUMENTINFOVERSION("GlassArgumentInfoVersion"),
         GLASSARGUMENTINFOGLASSMODE("glassargumentinfoglassmode"),
         GLASSARGUMENTINFOFRIENDNUMBER("GlassArgumentInfoFriendNumber");

        private final String value;

        QmxArgumentEnum(String value) {
                this.value = value;
        }

        public String getValue() {
                return value;
        }
}
