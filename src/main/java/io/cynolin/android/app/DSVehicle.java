package io.cynolin.android.app;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A vehicle of the user's list as getVehicles gives it (id, type, model, color, lic_plate,
 * unique_features, selected "1"/"0"), handed to the vehicle form as an intent extra.
 */
public class DSVehicle implements Serializable {

    private final int id;
    private final String type;
    private final String model;
    private final String color;
    private final String licensePlate;
    private final String uniqueFeatures;
    private final boolean selected;

    public DSVehicle(JSONObject vehicle) {
        id = vehicle.optInt("id");
        type = vehicle.optString("type");
        model = vehicle.optString("model");
        color = vehicle.optString("color");
        licensePlate = vehicle.optString("lic_plate");
        uniqueFeatures = vehicle.optString("unique_features");
        selected = vehicle.optString("selected").equals("1");
    }

    public int getId() { return id; }
    public String getType() { return type; }
    public String getModel() { return model; }
    public String getColor() { return color; }
    public String getLicensePlate() { return licensePlate; }
    public String getUniqueFeatures() { return uniqueFeatures; }
    public boolean isSelected() { return selected; }
}
