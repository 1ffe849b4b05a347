/*
 * A plain holder with an empty and a full constructor. Nothing checks the values, so name and
 * telephone may be null. After the empty constructor added is false.
 */
package cn.tormebex.litekrnavi.http.entity.beanCommon;

import java.io.Serializable;

/**
 * A contact: name, phone number, and whether it is already added (as relative or friend).
 */
public class ContactInfo implements Serializable {

    private String name;
    private String telephone;
    private boolean added;

    public ContactInfo() {
    }

    /**
     * Stores the values as given, without trimming or checking the number's format.
     */
    public ContactInfo(String name, String telephone, boolean added) {
        this.name = name;
        this.telephone = telephone;
        this.added = added;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }
}
