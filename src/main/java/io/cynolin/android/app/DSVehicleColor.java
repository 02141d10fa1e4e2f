package io.cynolin.android.app;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Vehicle colour with localised names keyed by the text after "color_" in the source JSON.
 */
public class DSVehicleColor {
	private int id;
	private HashMap<String, String> i18n_name = new HashMap<String, String>();
	private String colorType;
	private String hexCode;

	public JSONObject toJSON() {
		JSONObject json = new JSONObject();
		try {
			json.put("id", id);
			json.put("color_type", colorType);
			json.put("hex_code", hexCode);
			for (Map.Entry<String, String> entry: i18n_name.entrySet()) {
				// Mirrors the constructor, so a name read from "color_en" is written back as
				// "color_en".
				json.put("color_" + entry.getKey(), entry.getValue());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Callers get null, not a partial object, when a put fails.
			return null;
		}
		return json;
	}
	
	public String getI18NName(String i18n) {
		return i18n_name.get(i18n);
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param _id the id to set
	 */
	public void setId(int _id) {
		this.id = _id;
	}

	/**
	 * @return the color_name
	 */
	public String getColorName() {
		return colorType;
	}

	/**
	 * @param colorName the color_name to set
	 */
	public void setColorName(String colorName) {
		this.colorType = colorName;
	}

	/**
	 * @return the hexCode
	 */
	public String getHexCode() {
		return hexCode;
	}

	public DSVehicleColor(JSONObject colorObj) {
		try {
			if (colorObj != null) {
				if(colorObj instanceof JSONObject) {
					id = colorObj.getInt("id");
					colorType = colorObj.getString("color_type");
					hexCode = colorObj.getString("hex_code");
					Iterator<String> s = colorObj.keys();
					while(s.hasNext()) {
						String key = s.next();
						// Everything after "color_" is kept, so "color_pt_BR" is stored under
						// "pt_BR". "color_type" also matches and lands under "type".
						if (key.startsWith("color_") && !colorObj.isNull(key)) {	
							i18n_name.put(key.substring("color_".length()), colorObj.getString(key));
						}
					}
				}
			}
		} catch (JSONException e) {
			// Fields read before the error keep their values; the rest stay at defaults.
			e.printStackTrace();
		}
	}
	
	/**
	 * @param hexCode the hexCode to set
	 */
	public void setHexCode(String hexCode) {
		this.hexCode = hexCode;
	}

}
