package io.cynolin.android.app;

/**
 * One mailbox message of the legacy mailbox list: id, title, content, type, read flag (1 read)
 * and the time it was received (Unix seconds).
 */
public class DSMailboxModel {

    private final int id;
    private final String title;
    private final String content;
    private final String type;
    private final int isRead;
    private final int receivedTs;

    public DSMailboxModel(int id, String title, String content, String type, int isRead, int receivedTs) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.type = type;
        this.isRead = isRead;
        this.receivedTs = receivedTs;
    }

    public int getId() { return id; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getType() { return type; }
    public boolean isIsread() { return isRead == 1; }
    public int getReceivedTs() { return receivedTs; }
}
