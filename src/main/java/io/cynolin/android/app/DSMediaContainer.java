/*
 * Holds one media item's id, file path, type, extra text and playback callback. The JSON
 * constructor decodes a base64 payload into a new file under the app's files directory, using the
 * given type as the extension. The other constructor wraps values that already exist. isBase64
 * accepts a string only when it is non-empty and decodes without error.
 */
package io.cynolin.android.app;

import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class DSMediaContainer {

    private DSMediaCallback callback;
    private String mediaId;
    private String mediaPath;
    private String mediaType;
    private String extendedInfo;


    public DSMediaContainer(JSONObject mediadata){

        try {

            // When base64 is missing, empty or not decodable, nothing is set, and id, type and
            // path all stay null.
            boolean isValidB64 = (mediadata.has("base64") && isBase64(mediadata.getString("base64")));

            if(isValidB64){
                // Generate a unique id for current audio
                mediaId = String.valueOf((int) (Math.random() * 1000000) + 0);
                // The type is the file extension used by writeToFile
                mediaType = mediadata.getString("type");
                // Null if writing fails. Each container writes its own decoded_audio_<uuid>.<type>,
                // so earlier files are kept.
                mediaPath = writeToFile(mediadata.getString("base64"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes the decoded bytes to a fresh UUID-named file and returns its path. It returns null if
     * the input is not base64, if writing fails, or if the resolved path leaves the files
     * directory. Example: type "mp3/../../x" resolves outside that directory, so nothing is
     * written.
     */
    private String writeToFile(String encodedString){

        if(isBase64(encodedString)){

            try {

                byte[] decodedString = Base64.decode(encodedString.getBytes("UTF-8"), Base64.DEFAULT);

                String storageDir = CynoLin.getAppContext().getFilesDir().getAbsolutePath();
                // Example: type "mp3" gives <filesDir>/decoded_audio_<uuid>.mp3.
                String savePath = storageDir+"/decoded_audio_"+java.util.UUID.randomUUID()+"."+mediaType;

                File file = new File(savePath);
                // The trailing separator makes a sibling directory whose name merely starts with
                // the same text fail the prefix test.
                String baseDir = new File(storageDir).getCanonicalPath() + File.separator;
                if (!file.getCanonicalPath().startsWith(baseDir)) {
                    return null;
                }
                FileOutputStream fos = new FileOutputStream(file);
                fos.write(decodedString);
                fos.close();

                return savePath;

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return null;

    }

    /**
     * No decoding or file check is done; the values are stored as given.
     */
    public DSMediaContainer(String mid, String mPath, String mType){
        mediaId = mid;
        mediaPath = mPath;
        mediaType = mType;
    }

    public void setCallback(DSMediaCallback eventCallback){
        callback = eventCallback;
    }

    public DSMediaCallback getCallback(){
        return (callback != null) ? callback:null;
    }

    public void setExtension(String extended_data){
        extendedInfo = extended_data;
    }

    public String getId(){
        return mediaId;
    }

    public String getPath(){
        return mediaPath;
    }

    public String getType(){
        return mediaType;
    }

    public String getExtension(){
        return extendedInfo;
    }

    // ######### HELPERS #########

    public static boolean isBase64(String extended_data) {

        // TextUtils.isEmpty treats null and "" alike, and both return false. Any other string
        // counts as valid when Base64.decode does not throw.
        if (TextUtils.isEmpty(extended_data)) {

            return false;

        } else {

            try {

                Base64.decode(extended_data, Base64.DEFAULT);
                return true;

            } catch (Exception e) {
                return false;
            }

        }

    }

}
