/*
 * Setters let it be built by hand as well as by Gson. level and exp are text, so parse them before
 * sorting, since "10" sorts before "9" as a string.
 */
package cn.tormebex.litekrnavi.http.entity.beanRespond;

/**
 * One row of the level table.
 */
public class LevelDataListBean {

    private String level;
    private String exp;

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }
}
