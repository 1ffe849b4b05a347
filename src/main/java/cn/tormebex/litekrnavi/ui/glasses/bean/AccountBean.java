/*
 * Holds four string values for one account as a single serializable object, so it can travel
 * inside ServiceReceiverBean, whose account field has this type. Each setter returns the same
 * instance, so values can be changed in a chain such as bean.setNIMToken(t).setNIMAccount(a).
 */
package cn.tormebex.litekrnavi.ui.glasses.bean;

import java.io.Serializable;

/**
 * 用户信息接收
 */
public class AccountBean implements Serializable {

    private String access_token_original;
    private String AppVersionName;
    private String NIMToken;
    private String NIMAccount;

    /**
     * The version parameter starts lower-case while the field starts upper-case, so the plain
     * assignment reaches the field without this. Every argument is stored as given, null included.
     */
    public AccountBean(String access_token_original, String appVersionName, String NIMToken, String NIMAccount) {
        this.access_token_original = access_token_original;
        AppVersionName = appVersionName;
        this.NIMToken = NIMToken;
        this.NIMAccount = NIMAccount;
    }

    public String getAccess_token_original() {
        return access_token_original;
    }

    public AccountBean setAccess_token_original(String access_token_original) {
        this.access_token_original = access_token_original;
        return this;
    }

    public String getAppVersionName() {
        return AppVersionName;
    }

    public AccountBean setAppVersionName(String appVersionName) {
        AppVersionName = appVersionName;
        return this;
    }

    public String getNIMToken() {
        return NIMToken;
    }

    public AccountBean setNIMToken(String NIMToken) {
        this.NIMToken = NIMToken;
        return this;
    }

    public String getNIMAccount() {
        return NIMAccount;
    }

    public AccountBean setNIMAccount(String NIMAccount) {
        this.NIMAccount = NIMAccount;
        return this;
    }

    @Override
    public String toString() {
        return "AccountBean{" +
                "access_token_original='" + access_token_original + '\'' +
                ", AppVersionName='" + AppVersionName + '\'' +
                ", NIMToken='" + NIMToken + '\'' +
                ", NIMAccount='" + NIMAccount + '\'' +
                '}';
    }
}
