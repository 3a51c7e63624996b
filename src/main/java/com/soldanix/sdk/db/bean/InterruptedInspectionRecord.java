/*
 * Plain entity that InterruptedInspectionRecordDao reads and writes. The full constructor's
 * parameter order is the column order the DAO's readEntity relies on. The getters and setters
 * return and store the same references, including the byte arrays, without copying them.
 */
package com.soldanix.sdk.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 现场巡店中断时保存在本地的问题记录(表 INTERRUPTED_INSPECTION_RECORD)
 * type: "1" 合格, "2" 不合格, "3" 已处理 (见 InspectionConstant)
 */
@Entity
public class InterruptedInspectionRecord {

    /**
     * Null until inserted; the DAO then fills in the AUTOINCREMENT row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String siteKey;
    private String problemId;
    private String problemName;
    private String des;
    private String type;
    /**
     * The getter is named getIsCommit and the setter setIsCommit; the DAO calls both by these
     * names.
     */
    private boolean isCommit;
    private String happenedTime;
    /**
     * Both image fields are byte arrays stored as BLOBs, may be null, and are shared with callers
     * rather than copied.
     */
    private byte[] imageBase64;
    private byte[] thumbnailImage;

    /**
     * Parameters must keep the column order 0 to 9, because
     * InterruptedInspectionRecordDao.readEntity passes cursor values in that order.
     */
    public InterruptedInspectionRecord(Long id, String siteKey, String problemId,
            String problemName, String des, String type, boolean isCommit, String happenedTime,
            byte[] imageBase64, byte[] thumbnailImage) {
        this.id = id;
        this.siteKey = siteKey;
        this.problemId = problemId;
        this.problemName = problemName;
        this.des = des;
        this.type = type;
        this.isCommit = isCommit;
        this.happenedTime = happenedTime;
        this.imageBase64 = imageBase64;
        this.thumbnailImage = thumbnailImage;
    }

    public InterruptedInspectionRecord() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSiteKey() {
        return this.siteKey;
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }

    public String getProblemId() {
        return this.problemId;
    }

    public void setProblemId(String problemId) {
        this.problemId = problemId;
    }

    public String getProblemName() {
        return this.problemName;
    }

    public void setProblemName(String problemName) {
        this.problemName = problemName;
    }

    public String getDes() {
        return this.des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean getIsCommit() {
        return this.isCommit;
    }

    public void setIsCommit(boolean isCommit) {
        this.isCommit = isCommit;
    }

    public String getHappenedTime() {
        return this.happenedTime;
    }

    public void setHappenedTime(String happenedTime) {
        this.happenedTime = happenedTime;
    }

    public byte[] getImageBase64() {
        return this.imageBase64;
    }

    public void setImageBase64(byte[] imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public byte[] getThumbnailImage() {
        return this.thumbnailImage;
    }

    public void setThumbnailImage(byte[] thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }
}
