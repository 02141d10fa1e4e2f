/*
 * Keeps vehicle type images in app-private storage and serves them recolored on demand.
 * storeTypesPayload writes each payload item as a base64-decoded default file under
 * filesDir/type/hash/, plus a types.json index that maps each type name to its hash, master color
 * and mime. loadConfig parses that index into the shared types field, and every lookup reads that
 * field. A colored SVG is made the first time it is requested, by replacing the type's master
 * color in the default file, and is then cached as filesDir/type/hash/color.svg. Results go to the
 * optional listener, which must be set before mount or the mount callback is lost.
 */
package io.cynolin.android.app;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DSVehicleTypesManager {

    /**
     * Application context, captured once in the constructor; only its files directory is used.
     */
    private Context context;
    /**
     * Parsed types.json index, keyed by type name; each value is a JSON string rather than an
     * object, holding hash, masterColor and fileMime, so lookups re-parse it. It is null until
     * loadConfig succeeds, and while it is null every lookup returns null.
     */
    private JSONObject types;
    /**
     * Receives all result callbacks; every call site checks for null, so with no listener those
     * results are dropped.
     */
    private VehicleTypesManagerListener listener;

    public DSVehicleTypesManager() {
        // The context is read only here and never refreshed, so the value captured after this wait
        // serves the object's whole life.
        DSContextWaiter.waitForAppContextToBeAvailable();
        context = CynoLin.getAppContext();
    }

    /**
     * An absent types.json gives an empty index and still counts as mounted; read errors and bad
     * JSON fire error callbacks instead.
     */
    public void mount() {
        loadConfig(true);
        if (listener == null) {
            Log.d("VehicleTypesManager", "Listener not registered. Manager may fail.");
        }
    }

    public void setTypesManagerListener(VehicleTypesManagerListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the recolored SVG text, creating and caching it through getFile when needed; null
     * when the type, its hash or its default file cannot be found.
     */
    public String getSVGType(String masterColor, String typeName) {
        String result = null;

        byte[] file = getFile(masterColor, typeName, "svg");

        if (file != null) {
            try {
                result = new String(file, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                result = null;
            }
        }
        return result;
    }

    /**
     * Like getSVGType but returns the absolute path of the cached colored file instead of its
     * content, generating that file first if it is missing.
     */
    public String getSVGTypeByPath(String masterColor, String typeName) {
        String result = null;
        String filePath = getFilePath(masterColor, typeName, "svg");

        if (filePath != null) {
            result = filePath;
        }

        return result;
    }

    /**
     * Example: type bus with hash a1 and color red gives filesDir/bus/a1/red.svg. Returns null if
     * the path leaves the files directory, if the type has no hash, or if the file neither exists
     * nor can be generated.
     */
    private String getFilePath(String masterColor, String typeName, String mime) {
        String result;
        String hash = getTypeHash(typeName);
        if (hash != null) {
            String path = this.context.getFilesDir().toString() + "/" + typeName + "/" + hash + "/" + masterColor + "." + mime;
            File file = new File(path);

            // Type names and colors come from callers and could contain '..' segments, so the
            // canonical path is checked before the file is touched.
            if (!isInsideFilesDir(file)) {
                result = null;
            } else if (file.exists()) {
                result = path;
            } else {
                // Generates the colored file from the default type file when missing
                byte[] _f = getFile(masterColor, typeName, mime);

                // getFile writes the colored file to this same path as a side effect, so a
                // non-null result means the path now exists.
                if (_f != null) {
                    result = path;
                } else {
                    result = null;
                }
            }
        } else {
            Log.d("VehicleTypesManager", "Hash not found for: " + typeName);
            result = null;
        }

        return result;
    }

    /**
     * Returns the colored variant's bytes, reading the cache if it exists; otherwise, for svg
     * only, derives the bytes from the default file and writes them to the cache. With no cached
     * file, any other mime gives null.
     */
    private byte[] getFile(String masterColor, String typeName, String mime) {

        byte[] result;
        String hash = getTypeHash(typeName);

        if (hash != null) {

            String path = context.getFilesDir().toString() + "/" + typeName + "/" + hash + "/" + masterColor + "." + mime;

            File f = new File(path);

            if (!isInsideFilesDir(f)) {
                return null;
            }

            if (f.exists()) {

                StringBuilder sb = new StringBuilder();

                // readLine drops line terminators, so each line is followed by '\n' again; the
                // bytes are encoded with the platform default charset.
                try (BufferedReader reader = new BufferedReader(new FileReader(f))) {

                    String line;

                    while ((line = reader.readLine()) != null) {
                        sb.append(line).append('\n');
                    }
                    result = sb.toString().getBytes();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    result = null;
                } catch (IOException e) {
                    e.printStackTrace();
                    result = null;
                }

            } else {
                // Fetching the default file can itself fire onTypesNotFound and return null.
                byte[] _f = getDefaultTypeFile(typeName);
                String _z = null;

                // Only SVG can be recolored, because the swap is a plain text replacement.
                if (mime.toLowerCase().equals("svg")) {
                    try {
                        // Recolor the default SVG by swapping its master color
                        String imageString = new String(_f, "UTF-8");
                        // Each literal, case-sensitive occurrence is replaced: with master color
                        // #FF0000 and #00FF00 requested, every #FF0000 in the markup becomes
                        // #00FF00.
                        imageString = imageString.replace(getTypeMasterColor(typeName), masterColor);
                        _z = imageString;

                        FileOutputStream fo = null;
                        // The cache file sits next to the default file in the type/hash directory;
                        // if that directory is absent, the stream constructor throws
                        // FileNotFoundException, which is handled below.
                        fo = new FileOutputStream(f);
                        try {
                            fo.write(_z.getBytes());
                        } finally {
                            fo.close();
                        }

                        // The bytes just written are returned directly, without reading the cache
                        // back.
                        result = _z.getBytes();
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        result = null;
                        if (listener != null) {
                            listener.onTypesUnknown();
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        result = null;
                        if (listener != null) {
                            listener.onTypesNotFound(e.getMessage());
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        result = null;
                        if (listener != null) {
                            listener.onTypesNotFound(e.getMessage());
                        }
                    } catch (NullPointerException e) {
                        // Reached when the default file or the master color is null, because
                        // decoding null bytes or replacing a null target throws; this is reported
                        // as unknown types.
                        e.printStackTrace();
                        result = null;
                        if (listener != null) {
                            listener.onTypesUnknown();
                        }
                    }
                } else {
                    result = null;
                }
            }

        } else {
            // This fires even when the index is null, in which case getTypeHash sent no callback
            // of its own.
            result = null;
            if (listener != null) {
                listener.onTypesNotFound(null);
            }
        }

        return result;
    }

    /**
     * Parses the markup with AndroidSVG and returns {width, height} cast to int, so a width of
     * 48.7 gives 48; null data, unparsable markup or an encoding error gives null.
     */
    private int[] getSVGDimensions(byte[] data) {
        int svgWidth = 0;
        int svgHeight = 0;
        try {
            String content = new String(data, "UTF-8");
            SVG svg = SVG.getFromString(content);

            svgWidth = (int) svg.getDocumentWidth();
            svgHeight = (int) svg.getDocumentHeight();

        } catch (NullPointerException | UnsupportedEncodingException | SVGParseException e) {
            e.printStackTrace();
            return null;
        }

        return new int[]{svgWidth, svgHeight};
    }

    /**
     * Sizes come from the uncolored default file, so they do not depend on any color; null when
     * that file cannot be found.
     */
    public int[] getSVGTypeSize(String typeName) {
        return getSVGDimensions(getDefaultTypeFile(typeName));
    }

    /**
     * Reads filesDir/type/hash/default as text, adding '\n' after each line and encoding with the
     * platform charset. An unknown type, a missing hash or a missing file fires onTypesNotFound,
     * and a read error fires onTypesConfigNotFound; all of these return null. A null index returns
     * null with no callback.
     */
    private byte[] getDefaultTypeFile(String typeName) {

        try {
            if (types == null) {
                return null;
            } else if (types.has(typeName)) {
                JSONObject type = new JSONObject(types.getString(typeName));

                if (type.has("hash")) {
                    String path = this.context.getFilesDir().toString() + "/" + typeName + "/" + type.getString("hash") + "/default";
                    File defaultFile = new File(path);

                    if (!isInsideFilesDir(defaultFile)) {
                        return null;
                    }

                    if (defaultFile.exists()) {
                        StringBuilder sb = new StringBuilder();
                        try (BufferedReader reader = new BufferedReader(new FileReader(defaultFile))) {
                            String line;

                            while ((line = reader.readLine()) != null) {
                                sb.append(line).append('\n');
                            }
                        }
                        return sb.toString().getBytes();
                    } else {
                        if (listener != null) {
                            listener.onTypesNotFound(typeName);
                        }
                    }

                } else {
                    if (listener != null) {
                        listener.onTypesNotFound(typeName);
                    }
                }
            } else {
                if (listener != null) {
                    listener.onTypesNotFound(typeName);
                }
            }
        } catch (JSONException e) {} catch (FileNotFoundException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onTypesConfigNotFound();
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onTypesConfigNotFound();
            }
        }

        return null;
    }

    /**
     * Fires onTypesNotFound when the type or its hash field is missing, but gives no callback when
     * the index is null or the entry does not parse.
     */
    private String getTypeHash(String typeName) {

        try {
            if (types == null){
                return null;
            } else if (types.has(typeName)){
                JSONObject type = new JSONObject(types.getString(typeName));

                if (type.has("hash")) {
                    return type.getString("hash");
                } else {
                    if (listener != null) {
                        listener.onTypesNotFound(typeName);
                    }
                    return null;
                }
            } else {
                if (listener != null) {
                    listener.onTypesNotFound(typeName);
                }
                return null;
            }
        } catch (JSONException e) {}

        return null;
    }

    /**
     * Same lookup as getTypeHash but for masterColor, the exact string that getFile replaces when
     * recoloring.
     */
    private String getTypeMasterColor(String typeName) {

        try {
            if (types == null) {
                return null;
            } else if (types.has(typeName)) {
                JSONObject type = new JSONObject(types.getString(typeName));

                if (type.has("masterColor")) {
                    return type.getString("masterColor");
                } else {
                    if (listener != null) {
                        listener.onTypesNotFound(typeName);
                    }
                    return null;
                }
            } else {
                if (listener != null) {
                    listener.onTypesNotFound(typeName);
                }
                return null;
            }
        } catch (JSONException e) {}
        return null;
    }

    /**
     * Lines are joined without separators; the index this class writes is a single line. The flag
     * gates only onTypesMounted, and error callbacks always fire. On a read or parse failure,
     * types keeps its previous value.
     */
    private void loadConfig(boolean shouldTriggerCallback) {
        StringBuilder sb = new StringBuilder();
        File typesFile = new File(this.context.getFilesDir().toString() + "/" + "types.json");

        if (typesFile.exists()) {
            try {
                try (BufferedReader reader = new BufferedReader(new FileReader(typesFile))) {
                    String line;

                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                }

                types = new JSONObject(sb.toString());

                if (listener != null && shouldTriggerCallback) {
                    listener.onTypesMounted();
                }

            } catch (FileNotFoundException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onTypesConfigNotFound();
                }
            } catch (IOException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onTypesConfigNotFound();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (listener != null) {
                    listener.onTypesUnknown();
                }
            }
        } else {
            // An empty index, unlike a null one, makes lookups fire onTypesNotFound for each
            // requested type.
            types = new JSONObject();

            if (listener != null && shouldTriggerCallback) {
                listener.onTypesMounted();
            }

        }
    }

    /**
     * Each item needs type, hash, data (the file in base64), masterColor and fileMime. Every
     * item's default file is rewritten and its index entry collected; types.json is replaced only
     * if every item succeeded, so the new index lists exactly the payload's types. The index is
     * then reloaded without onTypesMounted, and onTypesStored fires.
     */
    public void storeTypesPayload(JSONArray typesPayload) {

        if (typesPayload != null && typesPayload.length() > 0) {

            JSONObject typesConfig = new JSONObject();
            // Any item failure clears this, leaving types.json and the loaded index unchanged,
            // though files already written for other items stay on disk.
            boolean allStored = true;

            for (int i = 0; i < typesPayload.length(); i++) {

                try {

                    JSONObject item = typesPayload.getJSONObject(i);
                    // Naming the directory after both type and hash means a new hash gets a fresh
                    // directory, so colored files cached under the old hash are not reused.
                    String typePath = this.context.getFilesDir().toString() + "/" + item.getString("type") + "/" + item.get("hash");
                    File typeFilePath = new File(typePath);

                    // Thrown as IOException so the shared handler below marks the item as failed.
                    if (!isInsideFilesDir(typeFilePath)) {
                        throw new IOException("Invalid type path: " + typePath);
                    }

                    if (!typeFilePath.exists() || !typeFilePath.isDirectory()) {
                        // A mkdirs failure is only logged here; it surfaces when the output stream
                        // cannot be opened.
                        typeFilePath.mkdirs();
                        if (typeFilePath.exists()) {
                            Log.d("DSVehicleTypesManager", "Created types directory: " + typePath);
                        } else {
                            Log.d("DSVehicleTypesManager", "Directory creation error: " + typePath);
                        }
                    }

                    File defaultType = new File(typePath, "default");

                    if (defaultType.exists()) {
                        defaultType.delete();
                    }

                    // data holds the file content in base64, and the decoded bytes are written as
                    // they are.
                    byte[] decodedData = Base64.decode((item.getString("data").getBytes()), Base64.DEFAULT);
                    FileOutputStream fos = null;

                    try {
                        fos = new FileOutputStream(defaultType);
                        fos.write(decodedData);
                    } finally {
                        // The entry is built in the finally block only once the stream has opened,
                        // so a failed open adds none. A missing masterColor or fileMime throws
                        // here after the file is already written, which marks the item failed.
                        if (fos != null) {
                            fos.flush();
                            fos.close();

                            JSONObject config = new JSONObject();
                            config.put("hash", item.getString("hash"));
                            config.put("masterColor", item.getString("masterColor"));
                            config.put("fileMime", item.getString("fileMime"));

                            typesConfig.put(item.getString("type"), config.toString());
                        }
                    }
                } catch (JSONException e) {
                    allStored = false;
                    if (listener != null) {
                        listener.onTypesStoreError(e.getMessage());
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    allStored = false;
                    if (listener != null) {
                        listener.onTypesStoreError(e.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    allStored = false;
                    if (listener != null) {
                        listener.onTypesStoreError(e.getMessage());
                    }
                }

            }

            if (allStored) {

                File configFile = new File(this.context.getFilesDir().toString(), "types.json");

                if (configFile.exists()) {
                    configFile.delete();
                }

                try {
                    FileOutputStream fos = new FileOutputStream(configFile);

                    try {
                        fos.write(typesConfig.toString().getBytes());
                    } finally {
                        if (fos != null) {
                            fos.flush();
                            fos.close();

                        }
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onTypesStoreError(e.getMessage());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onTypesStoreError(e.getMessage());
                    }
                }

                //Re-mount object
                loadConfig(false);

                if (listener != null) {
                    listener.onTypesStored();
                }
            } else {
                if (!allStored) {
                    if (listener != null) {
                        listener.onTypesUnknown();
                    }
                }
            }

        } else {
            // A null or empty array is reported as unknown rather than as stored.
            if (listener != null) {
                listener.onTypesUnknown();
            }
        }
    }

    /**
     * For each item in turn, the first one whose type/hash directory has no default file
     * dispatches needsupdate and stops the loop; if none is missing, uptodate follows. Only file
     * presence is checked, never file content.
     */
    public void checkTypesPayload(JSONArray typesPayload) {

        if (typesPayload != null && typesPayload.length() > 0) {
            boolean typesStored = true;

            for (int i = 0; i < typesPayload.length(); i++) {

                try {
                    JSONObject type = typesPayload.getJSONObject(i);

                    if (!typeHashExists(type.getString("type"), type.getString("hash"))) {

                        typesStored = false;
                        dispatchCallback("needsupdate");
                        break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    dispatchCallback("unknown");
                }
            } if (typesStored) {
                dispatchCallback("uptodate");
            }

        } else {
            dispatchCallback("unknown");
        }

    }

    /**
     * Checks only the disk, not the index: type bus with hash a1 tests filesDir/bus/a1/default.
     */
    public boolean typeHashExists(String type, String hash) {

        boolean result = false;
        String filePath = this.context.getFilesDir().toString() + "/" + type + "/" + hash + "/";
        File typeFile = new File(filePath, "default");

        if (typeFile.exists()) {
            result = true;
        } else if (!typeFile.exists()) {
            result = false;
        }

        return result;
    }

    /**
     * Canonical paths resolve '..' and symlinks; the added separator keeps a sibling such as
     * files2 from matching files and also rejects the directory itself. Any IOException counts as
     * outside.
     */
    private boolean isInsideFilesDir(File file) {
        try {
            String base = context.getFilesDir().getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Maps string codes to listener calls; an unrecognized code or a null listener does nothing.
     */
    public void dispatchCallback(String typeCallback) {
        if (listener != null) {
            switch (typeCallback) {
                case "needsupdate":
                    listener.onTypesNeedsUpdate();
                    break;
                case "uptodate":
                    listener.onTypesUpToDate();
                    break;
                case "unknown":
                    listener.onTypesUnknown();
                    break;
                case "stored":
                    listener.onTypesStored();
                    break;
            }
        }
    }
}
