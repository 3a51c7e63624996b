/*
 * Holds fault-distribution figures for one site: four headline counts and a list of per-period
 * XjListBean rows. All values are strings. Every getter except getSiteName and getXjList passes
 * through Android's TextUtils.isEmpty, which is true for null or a zero-length string. In that
 * case the getter returns "0", so an unset count reads as "0" rather than null. The block comment
 * lists sample values showing the expected JSON shape.
 */
package com.soldanix.sdk.model.resp;

import android.text.TextUtils;

import java.util.List;

/**
 *   故障占比
 */
public class RespRecordDistribute extends Resp {


    /**
     * siteName : 示例门店
     * ycxd : 1
     * xcxj : 6
     * pending : 20
     * resolved : 1
     * xjList : [{"unqualified":20,"pending":20,"resolved":1,"xStr":"周一"}]
     */

    private String siteName;
    /**
     * These four counts are returned through the "0" fallback in their getters; siteName is
     * returned as stored.
     */
    private String ycxd;
    private String xcxj;
    private String pending;
    private String resolved;
    /**
     * No default list is assigned, so getXjList returns null until setXjList is called.
     */
    private List<XjListBean> xjList;

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getYcxd() {
        // A whitespace-only string is not empty for TextUtils.isEmpty and is returned unchanged.
        return TextUtils.isEmpty(ycxd)?"0":ycxd;
    }

    public void setYcxd(String ycxd) {
        this.ycxd = ycxd;
    }

    public String getXcxj() {
        return TextUtils.isEmpty(xcxj)?"0":xcxj;
    }

    public void setXcxj(String xcxj) {
        this.xcxj = xcxj;
    }

    public String getPending() {
        return TextUtils.isEmpty(pending)?"0":pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }

    public String getResolved() {
        return TextUtils.isEmpty(resolved)?"0":resolved;
    }

    public void setResolved(String resolved) {
        this.resolved = resolved;
    }

    public List<XjListBean> getXjList() {
        return xjList;
    }

    public void setXjList(List<XjListBean> xjList) {
        this.xjList = xjList;
    }

    /**
     * One per-period row of the xjList array, with three counts and an x-axis label; each getter
     * applies the same "0" fallback.
     */
    public static class XjListBean {
        /**
         * unqualified : 20
         * pending : 20
         * resolved : 1
         * xStr : 周一
         */

        private String unqualified;
        private String pending;
        private String resolved;
        private String xStr;

        public String getUnqualified() {
            return TextUtils.isEmpty(unqualified)?"0":unqualified;
        }

        public void setUnqualified(String unqualified) {
            this.unqualified = unqualified;
        }

        public String getPending() {
            return TextUtils.isEmpty(pending)?"0":pending;
        }

        public void setPending(String pending) {
            this.pending = pending;
        }

        public String getResolved() {
            return TextUtils.isEmpty(resolved)?"0":resolved;
        }

        public void setResolved(String resolved) {
            this.resolved = resolved;
        }

        /**
         * The label also falls back to "0", so a row with no xStr is shown with "0" as its label.
         */
        public String getXStr() {
            return TextUtils.isEmpty(xStr)?"0":xStr;
        }

        public void setXStr(String xStr) {
            this.xStr = xStr;
        }
    }
}
