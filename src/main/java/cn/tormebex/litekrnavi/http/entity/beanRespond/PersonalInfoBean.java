/*
 * Holds the reply for one user's profile: a paged-reply header plus a data object of profile
 * values and many boolean flags. The flags fall into groups by name: per-field *_setting flags,
 * *_button flags, daily_* flags and glasses_binding. Beside the flags sit the level, experience,
 * gold and next_level numbers. Every value is a plain stored field with a getter and setter, and
 * nothing here computes or checks them.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

import java.io.Serializable;

/**
 * Its header fields match the other paged replies in this package. Here data is declared first,
 * which has no effect on behavior.
 */
public class PersonalInfoBean implements Serializable {
    /**
     * data : {"age":"20","sex":0,"vision_status":"全盲(无光感)","nickname":"...",
     * "age_setting":true,"sex_setting":true,"vision_setting":true,"qualification_setting":true,
     * "freewalk_button":true,"direction_button":true,"navigation_simulation_button":true,
     * "collection_button":true,"wisdom_park_button":true,"daily_steps":true,"daily_navigation":true,
     * "daily_locate_share":true,"daily_ask":true,"daily_answer":true,"daily_share":true}
     * status : 1
     * page_size : 0
     * page_total : 0
     * page_index : 0
     * msg : ok
     */

    private PersonalInfoBaseBean data;
    /**
     * The sample sends page_size, page_total and page_index all as 0 with status 1 and msg ok for
     * this single-object reply.
     */
    private int status;
    private int page_size;
    private int page_total;
    private int page_index;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public PersonalInfoBaseBean getData() {
        return data;
    }

    public void setData(PersonalInfoBaseBean data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance needs an enclosing PersonalInfoBean, created as
     * reply.new PersonalInfoBaseBean(). Serializing it also writes that enclosing reply.
     */
    public class PersonalInfoBaseBean implements Serializable {
        /**
         * age : 20
         * sex : 0
         * vision_status : 全盲(无光感)
         * qualification :
         * nickname :
         * age_setting : true
         * sex_setting : true
         * vision_setting : true
         * qualification_setting : true
         * freewalk_button : true
         * direction_button : true
         * navigation_simulation_button : true
         * collection_button : true
         * wisdom_park_button : true
         * daily_steps : true
         * daily_navigation : true
         * daily_locate_share : true
         * daily_ask : true
         * daily_answer : true
         * daily_share : true
         *
         * "level": 0,
         * "experience": 200,
         * "gold": 0,
         * "next_level": 500
         */

        private String age;
        /**
         * sex is an int with sample value 0, while age is a String with sample value "20". Code
         * that compares ages numerically must parse the string first and handle null or
         * non-numeric text.
         */
        private int sex;
        /**
         * These four ints follow a blank line in the sample: level 0, experience 200, gold 0 and
         * next_level 500. They are stored separately, and nothing here relates experience to
         * next_level or updates level.
         */
        private int level;
        private int experience;
        private int gold;
        private int next_level;

        /**
         * Stored as free text exactly as sent, like the sample's 全盲(无光感), not as a numeric code.
         */
        private String vision_status;
        /**
         * Both qualification and nickname are empty in the sample. An empty string and null are
         * different states here.
         */
        private String qualification;
        private String nickname;

        /**
         * One flag per profile field. nickname_setting and phone_setting are not in the sample, so
         * a fresh instance holds false for them until set.
         */
        private boolean age_setting;
        private boolean sex_setting;
        private boolean vision_setting;
        private boolean qualification_setting;
        private boolean nickname_setting;
        private boolean phone_setting;

        /**
         * The *_button flags each default to false on a fresh instance, as every boolean field
         * does.
         */
        private boolean freewalk_button;
        private boolean direction_button;
        private boolean navigation_simulation_button;
        private boolean collection_button;
        private boolean wisdom_park_button;

        /**
         * The daily_* flags are all true in the sample. daily_glasses_use is not in the sample and
         * stays false until set.
         */
        private boolean daily_steps;
        private boolean daily_navigation;
        private boolean daily_locate_share;
        private boolean daily_ask;
        private boolean daily_answer;
        private boolean daily_share;
        /**
         * Not in the sample reply; false on a fresh instance until setGlasses_binding runs.
         */
        private boolean glasses_binding;
        private boolean daily_glasses_use;


        /**
         * The accessors do not follow the field order. Their place in the class has no effect.
         */
        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        /**
         * Returns the age as the String that was stored, not as a number.
         */
        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getVision_status() {
            return vision_status;
        }

        public void setVision_status(String vision_status) {
            this.vision_status = vision_status;
        }

        public String getQualification() {
            return qualification;
        }

        public void setQualification(String qualification) {
            this.qualification = qualification;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        /**
         * level, gold and next_level have getters and setters with no range check, so negative
         * values are stored as given.
         */
        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getGold() {
            return gold;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public int getNext_level() {
            return next_level;
        }

        public void setNext_level(int next_level) {
            this.next_level = next_level;
        }

        /**
         * These two flags come only from fields missing in the sample, so a reply without them
         * leaves both false.
         */
        public boolean isNickname_setting() {
            return nickname_setting;
        }

        public void setNickname_setting(boolean nickname_setting) {
            this.nickname_setting = nickname_setting;
        }

        public boolean isPhone_setting() {
            return phone_setting;
        }

        public void setPhone_setting(boolean phone_setting) {
            this.phone_setting = phone_setting;
        }

        public boolean isAge_setting() {
            return age_setting;
        }

        public void setAge_setting(boolean age_setting) {
            this.age_setting = age_setting;
        }

        public boolean isSex_setting() {
            return sex_setting;
        }

        public void setSex_setting(boolean sex_setting) {
            this.sex_setting = sex_setting;
        }

        public boolean isVision_setting() {
            return vision_setting;
        }

        public void setVision_setting(boolean vision_setting) {
            this.vision_setting = vision_setting;
        }

        public boolean isQualification_setting() {
            return qualification_setting;
        }

        public void setQualification_setting(boolean qualification_setting) {
            this.qualification_setting = qualification_setting;
        }

        public boolean isFreewalk_button() {
            return freewalk_button;
        }

        public void setFreewalk_button(boolean freewalk_button) {
            this.freewalk_button = freewalk_button;
        }

        public boolean isDirection_button() {
            return direction_button;
        }

        public void setDirection_button(boolean direction_button) {
            this.direction_button = direction_button;
        }

        public boolean isNavigation_simulation_button() {
            return navigation_simulation_button;
        }

        public void setNavigation_simulation_button(boolean navigation_simulation_button) {
            this.navigation_simulation_button = navigation_simulation_button;
        }

        public boolean isCollection_button() {
            return collection_button;
        }

        public void setCollection_button(boolean collection_button) {
            this.collection_button = collection_button;
        }

        public boolean isWisdom_park_button() {
            return wisdom_park_button;
        }

        public void setWisdom_park_button(boolean wisdom_park_button) {
            this.wisdom_park_button = wisdom_park_button;
        }

        public boolean isDaily_steps() {
            return daily_steps;
        }

        public void setDaily_steps(boolean daily_steps) {
            this.daily_steps = daily_steps;
        }

        public boolean isDaily_navigation() {
            return daily_navigation;
        }

        public void setDaily_navigation(boolean daily_navigation) {
            this.daily_navigation = daily_navigation;
        }

        public boolean isDaily_locate_share() {
            return daily_locate_share;
        }

        public void setDaily_locate_share(boolean daily_locate_share) {
            this.daily_locate_share = daily_locate_share;
        }

        public boolean isDaily_ask() {
            return daily_ask;
        }

        public void setDaily_ask(boolean daily_ask) {
            this.daily_ask = daily_ask;
        }

        public boolean isDaily_answer() {
            return daily_answer;
        }

        public void setDaily_answer(boolean daily_answer) {
            this.daily_answer = daily_answer;
        }

        public boolean isDaily_share() {
            return daily_share;
        }

        public void setDaily_share(boolean daily_share) {
            this.daily_share = daily_share;
        }

        /**
         * Plain storage like the other flags; the getter takes the is prefix.
         */
        public boolean isGlasses_binding() {
            return glasses_binding;
        }

        public void setGlasses_binding(boolean glasses_binding) {
            this.glasses_binding = glasses_binding;
        }

        public boolean isDaily_glasses_use() {
            return daily_glasses_use;
        }

        public void setDaily_glasses_use(boolean daily_glasses_use) {
            this.daily_glasses_use = daily_glasses_use;
        }
    }
}
