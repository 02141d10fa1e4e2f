/*
 * Backs a list of mailbox rows. Each position's DSMailboxModel gives the title, read state and id,
 * and the full mail JSON, looked up by that id in the shared DSMailboxManager, gives the received
 * time. Tapping a row restarts DSMailboxService, fetches the mail again by the id in the row's
 * tag, and routes on its "type" to an opener. Each opener starts a markRead task and then shows
 * the content in DSMailboxViewer, a Custom Tab or an external app.
 */
package io.cynolin.android.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DSMailboxAdapter extends BaseAdapter {

    private List<DSMailboxModel> mboxList;
    private Activity act;
    /**
     * Reassigned on every getView call, so it holds only the last bound row; clicks read the id
     * from the row's tag instead.
     */
    private DSMailboxModel model;
    private DSMailboxManager manager = DSMailboxManager.getInstance();

    public DSMailboxAdapter(List<DSMailboxModel> list, Activity activity) {
        mboxList = list;
        act = activity;
    }

    @Override
    public int getCount() {
        return mboxList.size();
    }

    @Override
    public Object getItem(int i) {
        return mboxList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Any exception while binding, such as a missing "received_ts", is printed and the row is
        // returned as null.
        try {
            model = mboxList.get(i);
            JSONObject jsonMail = manager.getItem(String.valueOf(model.getId()));
            View v = new View(act);
            // When the manager has no entry for this id, v stays an empty view and the row is
            // returned blank.
            if(jsonMail != null) {
                LayoutInflater lyout = act.getLayoutInflater();
                v = lyout.inflate(R.layout.mboxview_layout, viewGroup, false);

                LinearLayout lnlayout = (LinearLayout) v.findViewById(R.id.mboxitem);

                TextView mailtitle = (TextView) v.findViewById(R.id.mailtitle);
                TextView mailts = (TextView) v.findViewById(R.id.mailts);
                TextView mailstatus = (TextView) v.findViewById(R.id.mailstatus);
                mailts.setText(formatedTime(jsonMail.getInt("received_ts")));
                if (model.isIsread())
                    mailstatus.setText(act.getString(R.string.inbox_read));
                else
                    mailstatus.setText(act.getString(R.string.inbox_not_read));

                // The listener reads the id back from this tag, so each row opens its own mail
                // whatever the shared model field holds when it is tapped.
                lnlayout.setTag(model.getId());
                mailtitle.setText(model.getTitle());

                lnlayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        restartMboxService();
                        try {
                            // The mail is fetched at tap time from the current mailbox; if the id
                            // is gone, mail is null and the NullPointerException is caught below.
                            JSONObject mail = manager.getItem(String.valueOf(view.getTag()));
                            String mailType = mail.getString("type");
                            // Any other type does nothing beyond the service restart.
                            switch (mailType) {
                                case "internal":
                                    openInternal(mail);
                                    break;
                                case "internal_link":
                                    openIntLink(mail);
                                    break;
                                case "external_link":
                                    openExtLink(mail);
                                    break;
                            }
                        } catch (NullPointerException | JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
            return v;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stopping first means a running instance is shut down before the start request.
     */
    private void restartMboxService() {
        Intent service = new Intent(act, DSMailboxService.class);
        act.stopService(service);
        act.startService(service);
    }

    public void openInternal(JSONObject mailData) {
        try {
            // The markRead task starts before title and content are read, so a mail lacking either
            // is still marked read though the viewer never opens.
            new executeSimpleHTTPTask("markRead", mailData.getString("id")).execute();
            Intent i = new Intent(act, DSMailboxViewer.class);
            i.putExtra("title", mailData.getString("title"));
            i.putExtra("content", mailData.getString("content"));
            act.startActivity(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void openIntLink(JSONObject mailData) {
        try{
            new executeSimpleHTTPTask("markRead", mailData.getString("id")).execute();
            // The "content" field is used as the URL and shown in a Custom Tab tinted with
            // colorPrimary.
            CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
            builder.setToolbarColor(act.getColor(R.color.colorPrimary));
            builder.enableUrlBarHiding();
            builder.setShowTitle(true);
            CustomTabsIntent cti = builder.build();
            cti.launchUrl(act, Uri.parse(mailData.getString("content")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void openExtLink(JSONObject mailData) {
        try{
            new executeSimpleHTTPTask("markRead", mailData.getString("id")).execute();
            Intent wbrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(mailData.getString("content")));
            act.startActivity(wbrowser);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Renders last_seen (epoch seconds) relative to now. Example: 90 seconds ago gives ts 90 and
     * the minute branch, then 90/60 = 1, and since ts is not exactly 60 it takes the plural
     * minutes string.
     */
    private String formatedTime(int last_seen) {
        String lastSeen = null;
        Long tsLong = System.currentTimeMillis()/1000;
        int ts = (int) (tsLong - last_seen);
        if (ts < 60) {
            if (ts == 1)
                lastSeen = String.valueOf(ts) + act.getString(R.string.partner_second_ago);
            else
                lastSeen = String.valueOf(ts) + act.getString(R.string.partner_seconds_ago);
        }
        else if (ts >= 60 && ts < 3600) {
            // Exactly 3600 goes to the hour branch, since this one checks < 3600.
            if (ts == 60)
                lastSeen = String.valueOf(ts/60) + act.getString(R.string.partner_minute_ago);
            else
                lastSeen = String.valueOf(ts/60) + act.getString(R.string.partner_minutes_ago);
        }
        else if (ts >= 3600 && ts < 86400) {
            // Only exactly 3600 is singular; 3601 to 7199 print 1 with the plural string.
            if (ts == 3600)
                lastSeen = String.valueOf(ts / 3600) + act.getString(R.string.partner_hour_ago);
            else
                lastSeen = String.valueOf(ts / 3600) + act.getString(R.string.partner_hours_ago);
        }
        else if (ts >= 86400) {
            // From one day on, an absolute date and time in the default time zone is shown
            // instead.
            SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            String strTS = String.valueOf(last_seen);
            try {
                formatter.parse(strTS);
            } catch (ParseException e) {
            }
            // Widening to long before multiplying by 1000 keeps the milliseconds from overflowing
            // int.
            Long utcts = new Long(last_seen)*1000;
            lastSeen = String.format(formatter.format(utcts));
        }
        return lastSeen;
    }
}
