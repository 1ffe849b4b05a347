/*
 * A serializable holder of one String, t, and eleven int values, each with a plain getter and
 * setter. It does no checking or derivation of its own.
 */
package cn.tormebex.litekrnavi.http.entity.beanCommon;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field changes that id, and bytes serialized by the old shape can then no
 * longer be read.
 */
public class GlassesUserDataBean implements Serializable {

    /**
     * The only reference field, so it is null until setT is called.
     */
    private String t;
    /**
     * Every int field defaults to 0, so an unset value looks the same as a real zero.
     */
    private int gt;
    private int tt;
    private int tc;
    private int bt;
    private int bc;
    private int ct;
    private int cc;
    private int rt;
    private int rc;
    private int nt;
    private int nc;

    public String getT() {
        return t;
    }

    public void setT(String t) {
        this.t = t;
    }

    public int getGt() {
        return gt;
    }

    public void setGt(int gt) {
        this.gt = gt;
    }

    public int getTt() {
        return tt;
    }

    public void setTt(int tt) {
        this.tt = tt;
    }

    public int getTc() {
        return tc;
    }

    public void setTc(int tc) {
        this.tc = tc;
    }

    public int getBt() {
        return bt;
    }

    public void setBt(int bt) {
        this.bt = bt;
    }

    public int getBc() {
        return bc;
    }

    public void setBc(int bc) {
        this.bc = bc;
    }

    public int getCt() {
        return ct;
    }

    public void setCt(int ct) {
        this.ct = ct;
    }

    public int getCc() {
        return cc;
    }

    public void setCc(int cc) {
        this.cc = cc;
    }

    public int getRt() {
        return rt;
    }

    public void setRt(int rt) {
        this.rt = rt;
    }

    public int getRc() {
        return rc;
    }

    public void setRc(int rc) {
        this.rc = rc;
    }

    public int getNt() {
        return nt;
    }

    public void setNt(int nt) {
        this.nt = nt;
    }

    public int getNc() {
        return nc;
    }

    public void setNc(int nc) {
        this.nc = nc;
    }
}
