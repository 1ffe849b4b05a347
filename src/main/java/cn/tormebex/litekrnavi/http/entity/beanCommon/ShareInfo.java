/*
 * A mutable holder for the parts of a share message: URL, title, description, user and invitation
 * text, activity data, a message type and a notice id. Every field is public, and getters exist
 * only for the URL, title and description.
 */
package cn.tormebex.litekrnavi.http.entity.beanCommon;

public class ShareInfo {

    public String userName;
    public String messageUrl;
    public String messageTitle;
    public String messageDescription;
    public String invitation;
    public int activity_id;
    public String activity_share_url;
    public String activity_city;

    public int messageType;

    public int notice_id;

    /**
     * Sets only the three message fields. The other strings stay null and the int fields stay 0.
     */
    public ShareInfo(String messageUrl, String messageTitle, String messageDescription) {
        this.messageUrl = messageUrl;
        this.messageTitle = messageTitle;
        this.messageDescription = messageDescription;
    }

    public ShareInfo() {
    }

    public String getMessageUrl() {
        return messageUrl;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageDescription() {
        return messageDescription;
    }
}
