/*
 * Holds one partner row for the expandable list adapter: name, uid, avatar hash, sponsor and muted
 * flags, and a user tag.
 */
package io.cynolin.android.app;

public class DSPartnerListModel {

    private String fullName;
    private int uid;
    private int sponsor;
    private int isMuted;
    private String avaHash;
    private String userTag;

    /**
     * The owner and admin flags start false and change only through their setters; the constructor
     * does not take them.
     */
    private boolean isOwner = false;
    private boolean isAdmin = false;

    /**
     * Argument order is uid, avaHash, fullName, sponsor, isMuted, userTag; the adapter treats
     * sponsor 0 and 1 and isMuted 1 specially and reads an avaHash of null or "null" as no avatar.
     */
    public DSPartnerListModel(int uid, String avaHash, String fullName, int sponsor, int isMuted, String userTag)  {
        this.uid = uid;
        this.avaHash = avaHash;
        this.fullName = fullName;
        this.sponsor = sponsor;
        this.isMuted = isMuted;
        this.userTag = userTag;
    }

    public String getFullName() {
        return fullName;
    }

    public int getUid() {
        return uid;
    }

    public String getAvaHash() { return avaHash; }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setAvaHash(String avaHash) {
        this.avaHash = avaHash;
    }

    public void setSponsor(int isSponsor) {
        this.sponsor = isSponsor;
    }

    public void setIsOwner(boolean b) {
        isOwner = b;
    }

    public void setIsAdmin(boolean b) {
        isAdmin = b;
    }

    public void setIsMuted(int isMuted) {
        this.isMuted = isMuted;
    }

    public boolean isAdmin() {
        return isAdmin;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public int getSponsor() { return sponsor; }

    public int getIsMuted() { return isMuted; }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }
}
