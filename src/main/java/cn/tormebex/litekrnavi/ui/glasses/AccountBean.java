/*
 * Holds four account strings in a Serializable object. They are filled either through the
 * four-argument constructor or through setters that each return the same instance so calls can be
 * chained, and toString prints every field.
 */
package cn.tormebex.litekrnavi.ui.glasses;

import java.io.Serializable;

class AccountBean implements Serializable {
    private String access_token_original;
    private String AppVersionName;
    private String NIMToken;
    private String NIMAccount;

    /**
     * Arguments are stored exactly as given, with no null or empty checks.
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

    /**
     * Like every setter in this class it returns this, so new AccountBean(a, b, c,
     * d).setNIMToken(t).setNIMAccount(n) replaces two fields in one expression.
     */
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
