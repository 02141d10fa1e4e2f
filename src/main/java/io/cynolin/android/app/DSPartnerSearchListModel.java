/*
 * Holds one search result row: the partner uid and the gid it is shown for, avatar hash, name,
 * sponsor flag, a status string and a user tag.
 */
package io.cynolin.android.app;

public class DSPartnerSearchListModel {

    private String fullName;
    private int gid;
    private int uid;
    private int sponsor;
    private String avaHash;
    private String status;
    private String userTag;

    /**
     * Owner and admin flags default to false and are set only through setIsOwner and setIsAdmin.
     */
    private boolean isOwner = false;
    private boolean isAdmin = false;

    /**
     * Argument order is uid, gid, avaHash, fullName, sponsor, status, userTag; status and userTag
     * must be non-null for the search adapter, which calls equals on both.
     */
    public DSPartnerSearchListModel(int uid, int gid, String avaHash, String fullName, int sponsor, String status, String userTag)  {
        this.uid = uid;
        this.gid = gid;
        this.avaHash = avaHash;
        this.fullName = fullName;
        this.status = status;
        this.sponsor = sponsor;
        this.userTag = userTag;
    }

    public String getFullName() {
        return fullName;
    }
    public int getGid() {
        return gid;
    }
    public int getUid() {
        return uid;
    }
    public String getAvaHash() {
        return avaHash;
    }
    public String getStatus() { return status; }
    public int getSponsor() { return sponsor; }

    public void setUid(int uid) {
        this.uid = uid;
    }
    public void setGid(int gid) { this.gid = gid; }
    public void setStatus(String status) { this.status = status; }
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }
    public void setSponsor(int Sponsor) {
        this.sponsor = Sponsor;
    }
    public void setAvaHash(String avaHash) { this.avaHash = avaHash; }

    public void setIsOwner(boolean b) { isOwner = b; }

    public void setIsAdmin(boolean b) { isAdmin = b; }

    public boolean isAdmin() { return isAdmin; }

    public boolean isOwner() { return isOwner; }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

}
