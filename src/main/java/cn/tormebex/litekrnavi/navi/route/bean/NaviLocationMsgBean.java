/*
 * Holds one location-share message: the initiator, the initiator's nickname, a start longitude and
 * latitude as doubles, a share id and a type string, all read and written through plain getters
 * and setters. It implements Serializable but declares no serialVersionUID, so the runtime derives
 * one from the class shape, and adding, removing or retyping a field changes it and breaks reading
 * instances that were serialized earlier.
 */
package cn.tormebex.litekrnavi.navi.route.bean;

import java.io.Serializable;

public class NaviLocationMsgBean implements Serializable {

    private String initiater;
    private double initiate_longitude;
    private double initiate_latitude;
    private String locate_share_id;
    private String type;
    private String initiater_nickname;

    public String getInitiater_nickname() {
        return initiater_nickname;
    }

    public void setInitiater_nickname(String initiater_nickname) {
        this.initiater_nickname = initiater_nickname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLocate_share_id() {
        return locate_share_id;
    }

    public void setLocate_share_id(String locate_share_id) {
        this.locate_share_id = locate_share_id;
    }

    public String getInitiater() {
        return initiater;
    }

    public void setInitiater(String initiater) {
        this.initiater = initiater;
    }

    public double getInitiate_longitude() {
        return initiate_longitude;
    }

    public void setInitiate_longitude(double initiate_longitude) {
        this.initiate_longitude = initiate_longitude;
    }

    public double getInitiate_latitude() {
        return initiate_latitude;
    }

    public void setInitiate_latitude(double initiate_latitude) {
        this.initiate_latitude = initiate_latitude;
    }
}
