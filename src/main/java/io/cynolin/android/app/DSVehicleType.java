/*
 * Holds one vehicle type read from a JSON object: its numeric id, its backend key, and localized
 * names taken from attributes named name_<lang>. toJSON writes the same shape back.
 */
package io.cynolin.android.app;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DSVehicleType {

  private int id;
  private String type;
  // Localized names keyed by language prefix, read from "name_<lang>" attributes
  private HashMap<String, String> i18n_name;

  /**
   * A null argument leaves every field unset; parsing stops at the first missing "type" or "id",
   * and names are read only after both succeed.
   */
  public DSVehicleType(JSONObject vehicle_type) {
    i18n_name = new HashMap<String, String>();

    if (vehicle_type != null && vehicle_type instanceof JSONObject) {
      try {
        this.type = vehicle_type.getString("type");
        id = vehicle_type.getInt("id");

        Iterator<String> iterator = vehicle_type.keys();
        while (iterator.hasNext()) {
          String key = iterator.next();

          // Only the part after the first underscore is the language: "name_de" gives "de", and
          // "name_de_at" also gives "de". JSON null names are skipped.
          String[] key_content = key.split("_");

          if (key_content[0].equals("name") && key_content.length > 1 && !vehicle_type.isNull(key)) {
            i18n_name.put(key_content[1], vehicle_type.getString(key));
          }
        }
      } catch (JSONException je) {
        je.printStackTrace();
      }
    }
  }

  /**
   * Returns null only if a put throws JSONException.
   */
  public JSONObject toJSON() {
    JSONObject object = new JSONObject();
    try {
      object.put("id", id);
      object.put("type", type);

      for (Map.Entry type : i18n_name.entrySet()) {
        object.put("name_" + (String) type.getKey(), (String) type.getValue());
      }

      return object;
    } catch (JSONException je) {
      je.printStackTrace();
    }
    return null;
  }

  /**
   * Returns null for a language with no stored name.
   */
  public String getI18NName(String prefix) {
    return i18n_name.get(prefix);
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }
}
