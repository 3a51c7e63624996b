/*
 * Carries one store-inspection record, either as read from the server or as a problem item noted
 * during a remote inspection before it is submitted. Status, source and verdict are kept as code
 * strings rather than enums, so callers compare them against the literal codes in the class doc.
 * Being Serializable, a record can be handed whole between components, but only the image URLs
 * survive that trip, not the local photo.
 */
package com.soldanix.sdk.model.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 巡店记录: a server record, or a problem item noted locally during remote inspection.
 * recordStatus "1" 处理中 / "3" 已处理; source "1" 远程, else 现场; type "0" 未判定, "1" 合格, "2" 不合格.
 */
public class InspectionRecord implements Serializable {
    /**
     * Fixed so that serialized records stay readable while the field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String createTime;   // "yyyy-MM-dd HH:mm"
    private String siteName;
    private String categoryName; // may look like ["a","b"]
    private String description;
    private String creator;
    private String recordStatus;
    private String source;
    private String type;
    /**
     * Both image URLs can be empty for a local item whose photo exists only as the bitmap below.
     */
    private String thumbnailsImg; // 缩略图 url
    private String img;           // 原图 url
    /**
     * Starts false, so a newly built local item reads as not yet submitted until setCommit(true)
     * is called.
     */
    private boolean commit;       // 已提交
    /** Local photo; transient, so neither Java serialization nor fastjson carries it. */
    private transient Bitmap bitmap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getThumbnailsImg() {
        return thumbnailsImg;
    }

    public void setThumbnailsImg(String thumbnailsImg) {
        this.thumbnailsImg = thumbnailsImg;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isCommit() {
        return commit;
    }

    public void setCommit(boolean commit) {
        this.commit = commit;
    }

    /**
     * Returns null for records read from the server, and also after a record is serialized and
     * read back, because the field is transient.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * The photo lives only in this object; passing the record through Serializable drops it, so a
     * receiver must keep its own reference if it needs the image.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
