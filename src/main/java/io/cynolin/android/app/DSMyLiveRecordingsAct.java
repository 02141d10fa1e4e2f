/*
 * Lists the user's live recordings fetched from the server and lets a finished one be downloaded
 * to app storage and opened in a video player. onCreate requests the list, parses the nested JSON
 * reply and adds one row per recording. Rows in the "done" state call downloadFile, and the rest
 * show a processing notice. downloadFile shows a loading dialog and runs DownloadRecord, which
 * writes the file under the app's records folder, asks for a media scan and opens a viewer. It
 * then reports back through DownloadRecordListener so the dialog is hidden and, on success, a
 * toast is shown.
 */
package io.cynolin.android.app;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DSMyLiveRecordingsAct extends AppCompatActivity {

    /**
     * Container for the recording rows; onCreate appends each row once, in the order the server
     * returns them.
     */
    private LinearLayout recordingsList;
    /**
     * Visible until the list request answers, then hidden whatever the reply holds.
     */
    private SmoothProgressBar loadingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsmy_live_recordings);
        recordingsList = (LinearLayout) findViewById(R.id.recordings_list);
        loadingBar = (SmoothProgressBar) findViewById(R.id.loadingBar);
        //Set the action bar
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.live_recordings_title));
        //Try to get the list of live recordings from the online server
        executeReturnableSimpleHTTPTask sT = new executeReturnableSimpleHTTPTask("requestLiveRecordings", "none");
        // Runs once the request answers; a JSON error is caught and ignored, leaving the list
        // empty with no message.
        sT.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String result) {
                loadingBar.setVisibility(View.GONE);
                try {
                    JSONObject response = new JSONObject(result);
                    // The reply is nested: the outer "result" must be "true" and "data" holds JSON
                    // text whose own "result" and "liveRecordings" array supply the rows.
                    if (response.getString("result").equals("true") && response.has("data")) {
                        JSONObject data = new JSONObject(response.getString("data"));
                        if(data.getString("result").equals("true") && data.has("liveRecordings")){
                            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            JSONArray liveRecordings = data.getJSONArray("liveRecordings");
                            for(int i = 0; i < liveRecordings.length(); i++){
                                final JSONObject item = liveRecordings.getJSONObject(i);
                                View recordUnit = inflater.inflate(R.layout.live_recording_unit, null);
                                // done_in is read as seconds and scaled to milliseconds for Date.
                                // The long 1000L keeps the product from overflowing int; for
                                // example, 2000000000 seconds gives 2000000000000 ms, which is
                                // past the int range.
                                Date dt = new Date(item.getInt("done_in")*1000L);
                                // The pattern uses the device's default locale and time zone.
                                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                                String formatted = getString(R.string.live_recordings_unit_title) + " " + format.format(dt);
                                TextView recTitle = (TextView) recordUnit.findViewById(R.id.rec_title);
                                ImageView recDone = (ImageView) recordUnit.findViewById(R.id.rec_done);
                                ImageView recBusy = (ImageView) recordUnit.findViewById(R.id.rec_busy);
                                recTitle.setText(formatted);
                                // Only the exact state "done" enables download; any other state
                                // hides the done icon and shows a processing alert on click.
                                if(item.getString("state").equals("done")){
                                    recBusy.setVisibility(View.GONE);
                                    recordUnit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                // item is final, so stream_name and url are read at
                                                // click time; stream_name becomes the file name
                                                // inside the records folder.
                                                downloadFile(item.getString("stream_name"), item.getString("url"));
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } else {
                                    recDone.setVisibility(View.GONE);
                                    recordUnit.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            DSAlert.alert(DSMyLiveRecordingsAct.this,
                                                    null,
                                                    getString(R.string.live_recordings_processing));
                                        }
                                    });
                                }
                                recordingsList.addView(recordUnit);
                            }
                        }
                    }
                }catch(JSONException e){

                }
            }
        });
        sT.execute();

    }

    /**
     * The dialog is shown before the task starts so the listener can hide it; the success toast
     * depends on the task's downloaded flag.
     */
    private void downloadFile(String filename, String downloadUrl){
        final DownloadRecord dR = new DownloadRecord(downloadUrl, filename);
        final DSLoading loading = new DSLoading(this);
        loading.ShowLoading(null, getString(R.string.live_recordings_downloading));
        dR.setListener(new DownloadRecordListener() {
            @Override
            public void downloadComplete() {
                loading.HideLoading();
                // The outer class may read the inner task's private flag; it stays false after any
                // failure or early return.
                if (dR.downloaded) {
                    new DSToast(DSMyLiveRecordingsAct.this)
                            .showToast(getString(R.string.live_recordings_downloaded), "short");
                }
            }
        });
        dR.execute();
    }

    private class DownloadRecord extends AsyncTask<Void, Void, String> {

        private String downloadUrl, filename;
        private DownloadRecordListener listener;
        /**
         * Set only once the file is written and the viewer started; it is read on the main thread
         * after onPostExecute.
         */
        private boolean downloaded;

        public DownloadRecord(String downloadUrl, String filename){
            this.downloadUrl = downloadUrl;
            this.filename = filename;
        }

        public void setListener(DownloadRecordListener listener){
            this.listener = listener;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Read buffer of 1024 * 1000 = 1,024,000 bytes; each read copies up to that many bytes
            // to the file.
            final int  MEGABYTE = 1024 * 1000;
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

            // Files go in a records folder under the app's private files directory; mkdir creates
            // only that last folder.
            File root = new File(getFilesDir() + "/records/");
            if (!root.exists()) {
                root.mkdir();
            }

            File outputFile = new File(root, filename);

            Request request = new Request.Builder().url(downloadUrl).build();

            OkHttpClient client = new OkHttpClient();
            try {
                // Rejects a file name that resolves outside the records folder, such as "../x",
                // before any network call. The trailing separator stops a sibling path like
                // ".../records2/x" from passing the prefix test.
                String rootPath = root.getCanonicalPath() + File.separator;
                if (!outputFile.getCanonicalPath().startsWith(rootPath)) {
                    return null;
                }

                // The request runs synchronously on this background thread; a network failure
                // throws an IOException that the catch below handles, leaving downloaded false.
                Response response = client.newCall(request).execute();
                try {
                    if (!response.isSuccessful()) {
                        // An HTTP error status returns early, and the finally block still closes
                        // the body.
                        return null;
                    }

                    //input stream to read file - with 8k buffer
                    final InputStream inputStream = response.body().byteStream();
                    final BufferedInputStream in = new BufferedInputStream(inputStream);
                    //Binary output writer
                    final OutputStream outputStream = new FileOutputStream(outputFile);
                    try {
                        byte[] data = new byte[MEGABYTE];
                        int count;
                        while((count = in.read(data)) != -1){
                            outputStream.write(data, 0, count);
                        }
                    } finally {
                        // The file stream is closed even when a read or write throws; the
                        // exception then reaches the outer catch.
                        outputStream.close();
                    }

                    in.close();
                } finally {
                    response.body().close();
                }

                // The authority is the package name plus ".provider" and must match a FileProvider
                // the app declares with a path covering the records folder, or getUriForFile
                // throws.
                Uri fileUri = FileProvider.getUriForFile(DSMyLiveRecordingsAct.this,
                        getApplicationContext().getPackageName() +
                                ".provider", outputFile);

                mediaScanIntent.setData(fileUri);
                sendBroadcast(mediaScanIntent);

                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The ClipData carrying the URI, together with the read flag, lets the receiving
                // viewer open the app's private file.
                intent.setClipData(ClipData.newRawUri("", fileUri));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(fileUri, "video/*");
                startActivity(intent);
                downloaded = true;
            } catch (IOException e) {
                //There has been an error
                e.printStackTrace();
            }
            // The return value is always null; success is reported only through downloaded.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            //Download is complete
            if(listener != null){
                listener.downloadComplete();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recordings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // The info item shows a text alert; super is still called for every item, this one
            // included.
            case R.id.recordingsInfo:
                DSAlert.alert(this, null, getString(R.string.live_recordings_info));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Completion callback for DownloadRecord, called once per run after success or failure.
     */
    private interface DownloadRecordListener {
        public void downloadComplete();
    }
}
