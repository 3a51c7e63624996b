/*
 * Carries store labels on top of the status fields of Resp: each label has an id, a name and the
 * sites it groups, given as key and name pairs. The nested types are static and Serializable on
 * their own, so a label or a site entry can be handed on without the outer response.
 */
package com.soldanix.sdk.model.resp;

import java.io.Serializable;
import java.util.List;

/**
 * 门店标签列表: each label and the sites it collects.
 */
public class RespStoreLabel extends Resp {

    private List<LabelListBean> labelList;

    public List<LabelListBean> getLabelList() {
        return labelList;
    }

    public void setLabelList(List<LabelListBean> labelList) {
        this.labelList = labelList;
    }

    /**
     * Static, so it can be instantiated with no RespStoreLabel around it.
     */
    public static class LabelListBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String labelId;
        private String labelName;
        /**
         * One label may list several sites, and nothing here stops a site appearing under more
         * than one label.
         */
        private List<CollectionsBean> collections;

        public String getLabelId() {
            return labelId;
        }

        public void setLabelId(String labelId) {
            this.labelId = labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public List<CollectionsBean> getCollections() {
            return collections;
        }

        public void setCollections(List<CollectionsBean> collections) {
            this.collections = collections;
        }

        /**
         * Holds only the key and the name of a site, a lighter form than Store.
         */
        public static class CollectionsBean implements Serializable {
            private static final long serialVersionUID = 1L;
            private String siteKey;
            private String siteName;

            public String getSiteKey() {
                return siteKey;
            }

            public void setSiteKey(String siteKey) {
                this.siteKey = siteKey;
            }

            public String getSiteName() {
                return siteName;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }
        }
    }
}
