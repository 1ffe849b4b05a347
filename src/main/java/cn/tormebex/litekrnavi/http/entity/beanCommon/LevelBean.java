package cn.tormebex.litekrnavi.http.entity.beanCommon;

/**
 * One choice in a personal-info list (age, education, sight, ...) and whether it is selected.
 */
public class LevelBean {

    private String content;
    private boolean select;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
