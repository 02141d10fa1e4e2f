/*
 * Holds the latest mailbox JSON for the whole process, read as {"mbox": {id: mail object}}.
 * updateMailbox replaces the whole object, getItem pulls one mail by its id key, and
 * getUnreadCount counts mails whose "isread" is "0". destroy drops the singleton, so the next
 * getInstance call builds a fresh manager with no mailbox, while references already held keep the
 * old one.
 */
package io.cynolin.android.app;

import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DSMailboxManager {

    private static DSMailboxManager mInstance;

    private JSONObject mailbox;
    static HashMap<Integer, Boolean> mboxNotifications = new HashMap<>();

    public static DSMailboxManager getInstance() {
        if (mInstance == null)
            mInstance = new DSMailboxManager();

        return mInstance;
    }

    public void updateMailbox(JSONObject incomingData) {
        mailbox = incomingData;
    }

    public void destroy() {
        mInstance = null;
    }

    public JSONObject getMailbox() {
        return mailbox;
    }

    /**
     * Returns null when no mailbox is set, it has no "mbox" key, or the id is absent, since that
     * JSONException is caught.
     */
    public JSONObject getItem(String msgid) {
        Log.d("DSMailboxManager", "Getting message id: " + msgid);
        JSONObject mboxItem = null;

        try {
            if(mailbox != null && mailbox.has("mbox")) {
                JSONObject mboxData = mailbox.getJSONObject("mbox");
                mboxItem = mboxData.getJSONObject(msgid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mboxItem;
    }

    /**
     * A mailbox without "mbox" yields 0, and values under "mbox" that are not objects are skipped.
     */
    public int getUnreadCount() {
        int unreadCount = 0;
        try {
            if(mailbox != null) {
                JSONObject mboxData = mailbox.getJSONObject("mbox");
                Iterator<String> mboxIterator = mboxData.keys();
                while(mboxIterator.hasNext()) {
                    String key = mboxIterator.next();
                    if(mboxData.get(key) instanceof JSONObject) {
                        String msgStatus = mboxData.getJSONObject(key).getString("isread");
                        if(msgStatus.equals("0"))
                            unreadCount++;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return unreadCount;
    }
}
