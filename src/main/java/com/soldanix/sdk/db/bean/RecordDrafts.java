/*
 * Plain entity for a saved record draft. greenDAO maps it to RECORD_DRAFTS through
 * RecordDraftsDao, which DaoMaster registers and creates along with the other two tables. The full
 * constructor's parameter order defines the column order.
 */
package com.soldanix.sdk.db.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * 巡店记录草稿(表 RECORD_DRAFTS)
 */
@Entity
public class RecordDrafts {

    @Id(autoincrement = true)
    private Long id;
    @NotNull
    private String happenedTime;
    @NotNull
    private String siteKey;
    @NotNull
    private byte[] imageBase64;
    /**
     * A primitive int, so it is never null and defaults to 0.
     */
    private int edit;
    @NotNull
    private String channelId;
    @NotNull
    private String channelName;
    @NotNull
    private byte[] thumbnailImage;

    /**
     * Parameter order must match the RECORD_DRAFTS column order that the DAO's readEntity uses.
     */
    public RecordDrafts(Long id, @NotNull String happenedTime, @NotNull String siteKey,
            @NotNull byte[] imageBase64, int edit, @NotNull String channelId,
            @NotNull String channelName, @NotNull byte[] thumbnailImage) {
        this.id = id;
        this.happenedTime = happenedTime;
        this.siteKey = siteKey;
        this.imageBase64 = imageBase64;
        this.edit = edit;
        this.channelId = channelId;
        this.channelName = channelName;
        this.thumbnailImage = thumbnailImage;
    }

    public RecordDrafts() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHappenedTime() {
        return this.happenedTime;
    }

    public void setHappenedTime(String happenedTime) {
        this.happenedTime = happenedTime;
    }

    public String getSiteKey() {
        return this.siteKey;
    }

    public void setSiteKey(String siteKey) {
        this.siteKey = siteKey;
    }

    public byte[] getImageBase64() {
        return this.imageBase64;
    }

    public void setImageBase64(byte[] imageBase64) {
        this.imageBase64 = imageBase64;
    }

    public int getEdit() {
        return this.edit;
    }

    public void setEdit(int edit) {
        this.edit = edit;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public byte[] getThumbnailImage() {
        return this.thumbnailImage;
    }

    public void setThumbnailImage(byte[] thumbnailImage) {
        this.thumbnailImage = thumbnailImage;
    }
}
