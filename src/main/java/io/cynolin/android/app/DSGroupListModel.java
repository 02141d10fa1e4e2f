package io.cynolin.android.app;

/**
 * Base class containing data about group that is about to be displayed in list
 * Here will be all the data like group status, group name, number of messages etc
 */

public class DSGroupListModel {
	
	/**
	 * Also used by the adapter as the view id of the row and its switch.
	 */
	private int gid;
	/**
	 * The adapter reads 0 as offline, 1 and 99 as online and -1 as waiting for authorization;
	 * toggling the switch writes only 1 or 0.
	 */
	private int status;
	private String groupName;
	private int onlineCount;
	private int unreadMessagesCount;
	
	/**
	 * 
	 * @param gid - group ID 
	 * @param status - group status
	 * @param groupName - group name
	 * @param onlineCount - Number of users online 
	 * @param unreadMessagesCount - Number of unread messages
	 */
	public DSGroupListModel(int gid, int status, String groupName, int onlineCount, int unreadMessagesCount) {
		this.gid = gid;
		this.status = status;
		this.groupName = groupName;
		this.onlineCount = onlineCount;
		this.unreadMessagesCount = unreadMessagesCount;
	}
	
	public String getGroupName() {
		return groupName;
	}
	
	public int getGid() {
		return gid;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setGid(int gid) {
		this.gid = gid;
	}
	
	/**
	 * Returns number of users online
	 */
	public int getOnlineCount() {
		return onlineCount;
	}
	
	public int getUnreadMessagesCount() {
		return unreadMessagesCount;
	}
	
	/**
	 * Changes only this object; the list row is not redrawn until getView runs again.
	 */
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setGroupName(String name) {
		this.groupName = name;
	}
	
	public void setOnlineCount(int count) {
		this.onlineCount = count;
	}
	
	public void setUnreadMessagesCount(int count) {
		this.unreadMessagesCount = count;
	}
}
