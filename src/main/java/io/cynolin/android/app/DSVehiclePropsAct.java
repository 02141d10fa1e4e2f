/*
 * Fills two dropdowns from the shared CynoLin type and color maps, mapping each localized label to
 * its backend key and back. It then either starts empty for a new vehicle or loads the serialized
 * "vehicle" extra into the fields. On submit it checks the inputs, builds a JSON object that
 * carries keys instead of labels, Base64-encodes it and sends it as addVehicle or saveVehicleProps
 * through executeReturnableSimpleHTTPTask; the options menu can send removeVehicle. fillLists must
 * run before fillAdapters and before the edit branch, since both read what it builds. Each request
 * disables the inputs, and the success paths finish the activity.
 */
package io.cynolin.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for adding a vehicle (intent extra "creationMode" true) or editing the serialized
 * "vehicle" extra. Dropdowns show localized names, while requests carry the backend keys.
 */
public class DSVehiclePropsAct extends AppCompatActivity {

    /**
     * Null in creation mode; set from the "vehicle" extra when editing, and its id is sent by
     * save, select and remove.
     */
    private DSVehicle vehicle;
    private boolean creationMode = false;

    /**
     * The launching intent, read for the creationMode flag and the vehicle extra.
     */
    private Intent vehiclesBundle;

    private TextInputEditText vehicleModel, vehicleLicPlate, vehicleUniqueFeatures;
    private AutoCompleteTextView vehicleType, vehicleColor;
    private Button vehicleSubmitButton;

    /**
     * systemLang is the default locale's language code, e.g. "de", and is the key into each type's
     * and color's localized names.
     */
    private String systemLang, selectedVehicleType, selectedColor;
    private ArrayList<String> vehicleTypesList, vehicleColorsList;
    /**
     * Localized label to backend key; if two entries share a label, only the last one put is kept.
     */
    private HashMap<String, String> vehicleTypesTranslation = new HashMap<String, String>();
    /**
     * Backend key to localized name, used to preselect the dropdown for a stored vehicle.
     */
    private HashMap<String, String> vehicleTypesInvertedTranslation = new HashMap<String, String>();
    private HashMap<String, String> vehicleColorsTranslation = new HashMap<String, String>();
    private HashMap<String, String> vehicleColorsInvertedTranslation = new HashMap<String, String>();

    private ArrayAdapter<String> vehicleTypesAdapter, vehicleColorsAdapter;

    /**
     * Hidden in creation mode; when checked at save time, a selectVehicle request follows a
     * successful save.
     */
    private CompoundButton vehicleSelect;

    private Menu kebab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsvehicle_props);

        vehiclesBundle = getIntent();

        vehicleModel = (TextInputEditText) findViewById(R.id.vehicle_model);
        vehicleLicPlate = (TextInputEditText) findViewById(R.id.vehicle_lic_plate);
        vehicleUniqueFeatures = (TextInputEditText) findViewById(R.id.vehicle_unique_features);
        vehicleType = (AutoCompleteTextView) findViewById(R.id.vehicle_type);
        vehicleColor = (AutoCompleteTextView) findViewById(R.id.vehicle_color);
        vehicleSubmitButton = (Button) findViewById(R.id.vehicle_submit_button);
        vehicleSelect = (CompoundButton) findViewById(R.id.vehicle_select);

        systemLang = Locale.getDefault().getLanguage();

        vehicleTypesList = new ArrayList<String>();
        vehicleColorsList = new ArrayList<String>();

        // Order matters: the lists must be filled before the adapters wrap them and before the
        // edit branch looks up the inverted maps.
        fillLists();
        fillAdapters();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (vehiclesBundle.getBooleanExtra("creationMode", false)) {
            getSupportActionBar().setTitle(R.string.my_vehicles_add_new);
            vehicleSelect.setVisibility(View.GONE);
            creationMode = true;
        } else {
            getSupportActionBar().setTitle(R.string.my_vehicles_edit);
            creationMode = false;

            // Edit mode requires this extra, since the getters below are called on it directly.
            vehicle = (DSVehicle) vehiclesBundle.getSerializableExtra("vehicle");

            vehicleModel.setText(vehicle.getModel());
            vehicleLicPlate.setText(vehicle.getLicensePlate());
            vehicleUniqueFeatures.setText(vehicle.getUniqueFeatures());
            // The dropdowns show localized names; map the stored keys back to them
            vehicleType.setText(vehicleTypesInvertedTranslation.get(vehicle.getType()), false);
            vehicleColor.setText(vehicleColorsInvertedTranslation.get(vehicle.getColor()), false);
        }

        vehicleSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When validation fails nothing is sent and no message is shown.
                if (isFieldsValidated()) {
                    if (creationMode) {
                        addVehicle();
                    } else {
                        saveVehicle();
                    }
                }
            }
        });

        // Picking a type re-evaluates whether the licence plate field is shown.
        vehicleType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                requestInterfaceReaction();
            }
        });
        // Runs once at start, so the initial type (the first list entry or the stored one) sets
        // the plate field's visibility.
        requestInterfaceReaction();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the removeVehicle item is handled here; every other item, including Up, goes to the
        // superclass.
        if (item.getItemId() == R.id.removeVehicle) {
            removeVehicle(vehicle.getId());
        }

        return super.onOptionsItemSelected(item);
    }

    private void removeVehicle(int selectedVehicleId) {
        // The id is sent as its decimal string.
        executeReturnableSimpleHTTPTask asynctask = new executeReturnableSimpleHTTPTask("removeVehicle", String.valueOf(selectedVehicleId));

        asynctask.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
            @Override
            public void onReturnableSimpleHTTPTask(String out) {
                // The reply body is not read; any reply shows the removed toast and closes the
                // screen.
                Toast.makeText(DSVehiclePropsAct.this, getString(R.string.my_vehicles_toast_removed), Toast.LENGTH_SHORT).show();
                finish();
            }
        });
        asynctask.execute();
        // Here the controls are disabled after execute is called, while save and add disable them
        // first.
        awaitForProcess();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vehicle_props_menu, menu);
        kebab = menu;

        // Creation mode leaves vehicle null, which hides the first menu item.
        if (vehicle != null) {

            // An already selected vehicle cannot be unselected or removed here: the switch is
            // locked on and the first menu item is hidden.
            if (vehicle.isSelected()) {
                vehicleSelect.setChecked(true);
                vehicleSelect.setEnabled(false);
                kebab.getItem(0).setVisible(false);
            } else {
                vehicleSelect.setChecked(false);
                vehicleSelect.setEnabled(true);
                kebab.getItem(0).setVisible(true);
            }
        } else if (vehicle == null) {
            menu.getItem(0).setVisible(false);
        }

        return true;
    }

    /**
     * Disables every input and the submit button, so no second request can be started from this
     * screen.
     */
    private void requestDisabledControls() {
        vehicleSelect.setEnabled(false);
        vehicleType.setEnabled(false);
        vehicleColor.setEnabled(false);
        vehicleLicPlate.setEnabled(false);
        vehicleModel.setEnabled(false);
        vehicleUniqueFeatures.setEnabled(false);
        vehicleSubmitButton.setEnabled(false);
    }

    private void processDone() {
    }

    private void awaitForProcess() {
        requestDisabledControls();
    }

    /**
     * Returns true when a type label is shown and the model is non-empty; the licence plate is
     * also required unless the label maps to the key "bike". Example: the bike label, model "X",
     * empty plate gives true; any other key with an empty plate gives false, and an unknown label
     * maps to null and so also needs a plate.
     */
    private boolean isFieldsValidated() {

        if (vehicleType != null && selectedItem(vehicleType) != null) {
            String actual_selected_vehicle_type = selectedItem(vehicleType).toString();

            if (actual_selected_vehicle_type != null) {
                String selected_vehicle_type_de = vehicleTypesTranslation.get(actual_selected_vehicle_type);

                if (selected_vehicle_type_de != null && selected_vehicle_type_de.equals("bike")) {
                    return !vehicleModel.getText().toString().equals("");
                } else {
                    return !vehicleModel.getText().toString().equals("") && !vehicleLicPlate.getText().toString().equals("");
                }
            }
        }

        return false;
    }

    /**
     * Hides the licence plate field when the chosen type's key is "bike" and shows it for every
     * other type.
     */
    private void requestInterfaceReaction() {
        try {

            if (vehicleType != null) {

                // selectedItem returns null for empty text, so toString throws here and the catch
                // below takes over.
                String actual_selected_vehicle_type = selectedItem(vehicleType).toString();

                if (vehicleTypesTranslation.get(actual_selected_vehicle_type) != null && vehicleTypesTranslation.get(actual_selected_vehicle_type).equals("bike")) {

                    if (vehicleLicPlate != null) {
                        vehicleLicPlate.setVisibility(View.GONE);
                    }
                } else {
                    if (vehicleLicPlate != null) {
                        vehicleLicPlate.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch(NullPointerException npe) {
            // On a NullPointerException the check is posted again after 500 ms, repeating until it
            // completes without one.
            npe.printStackTrace();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    requestInterfaceReaction();
                }
            }, 500);
        }
    }

    /**
     * Builds the request body, including "id" only when editing; returns null only if a put throws
     * JSONException.
     */
    private JSONObject getInputData() {
        JSONObject data = new JSONObject();

        try {
            if (!creationMode) {
                data.put("id", vehicle.getId());
            }

            // Type and color are sent as backend keys, mapped back from the localized dropdown
            // labels.
            data.put("type", vehicleTypesTranslation.get(selectedItem(vehicleType).toString()));
            data.put("model", vehicleModel.getText());
            // A label with no color entry gives null, and org.json's put with a null value removes
            // the key, so "color" is then left out.
            data.put("color", vehicleColorsTranslation.get(selectedItem(vehicleColor)));
            // The plate text is sent even when the field is hidden for a bike.
            data.put("lic_plate", vehicleLicPlate.getText());
            data.put("unique_features", vehicleUniqueFeatures.getText());

            return data;
        } catch (JSONException je) {
            je.printStackTrace();
        }
        return null;
    }

    /**
     * Sends the edited vehicle, then, if the select switch is on, a selectVehicle request for the
     * same id before closing.
     */
    private void saveVehicle() {
        JSONObject input_data = getInputData();

        if (input_data != null) {
            // The JSON text is Base64-encoded without line breaks and passed as the request
            // argument.
            executeReturnableSimpleHTTPTask IP = new executeReturnableSimpleHTTPTask("saveVehicleProps", Base64.encodeToString(input_data.toString().getBytes(), Base64.NO_WRAP));
            IP.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                @Override
                public void onReturnableSimpleHTTPTask(String out) {
                    processDone();

                    try {
                        JSONObject response = new JSONObject(out);

                        // The reply is nested: the outer "result" must be the string "true", and
                        // "data" holds a second JSON text with its own "result". Example:
                        // {"result":"true","data":"{\"result\":\"true\"}"} finishes the screen,
                        // while an outer result other than "true" does nothing.
                        if (response.has("result") && response.getString("result").equals("true")) {
                            JSONObject data = new JSONObject(response.getString("data"));
                            if (data.has("result") && data.getString("result").equals("true")) {
                                if (vehicleSelect.isChecked()) {
                                    // Runs only after a successful save; the screen closes once
                                    // this second reply arrives, whatever it holds.
                                    executeReturnableSimpleHTTPTask select_vehicle = new executeReturnableSimpleHTTPTask("selectVehicle", String.valueOf(vehicle.getId()));
                                    select_vehicle.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                                        @Override
                                        public void onReturnableSimpleHTTPTask(String out) {
                                            finish();
                                        }
                                    });
                                    select_vehicle.execute();
                                } else {
                                    finish();
                                }
                            } else {
                                DSAlert.alert(DSVehiclePropsAct.this, null, getString(R.string.alert_error));
                            }
                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                        DSAlert.alert(DSVehiclePropsAct.this, null, getString(R.string.alert_error));
                    }
                }
            });

            // Controls are disabled before execute, so the submit button cannot start a second
            // save.
            awaitForProcess();
            IP.execute();
        }
    }

    /**
     * Same request and reply handling as saveVehicle, but the body has no id and there is no
     * selectVehicle step.
     */
    private void addVehicle() {
        JSONObject input_data = getInputData();

        if (input_data != null) {
            executeReturnableSimpleHTTPTask IP = new executeReturnableSimpleHTTPTask("addVehicle", Base64.encodeToString(input_data.toString().getBytes(), Base64.NO_WRAP));
            IP.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                @Override
                public void onReturnableSimpleHTTPTask(String out) {
                    processDone();

                    try {
                        JSONObject response = new JSONObject(out);

                        if (response.has("result") && response.getString("result").equals("true")) {
                            JSONObject data = new JSONObject(response.getString("data"));
                            if (data.has("result") && data.getString("result").equals("true")) {
                                finish();
                            } else {
                                DSAlert.alert(DSVehiclePropsAct.this, null, getString(R.string.alert_error));
                            }
                        }
                    } catch (JSONException je) {
                        je.printStackTrace();
                        DSAlert.alert(DSVehiclePropsAct.this, null, getString(R.string.alert_error));
                    }
                }
            });

            awaitForProcess();
            IP.execute();
        }
    }

    /**
     * The adapters wrap the same lists fillLists filled; a null list leaves its dropdown without
     * an adapter.
     */
    private void fillAdapters() {
        if (vehicleTypesList != null) {
            vehicleTypesAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, vehicleTypesList);
            vehicleType.setAdapter(vehicleTypesAdapter);
            // As a spinner does, the dropdown shows its first entry chosen.
            if (!vehicleTypesList.isEmpty()) vehicleType.setText(vehicleTypesList.get(0), false);
        }

        if (vehicleColorsList != null) {
            vehicleColorsAdapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, vehicleColorsList);
            vehicleColor.setAdapter(vehicleColorsAdapter);
            if (!vehicleColorsList.isEmpty()) vehicleColor.setText(vehicleColorsList.get(0), false);
        }
    }

    /**
     * The entry the dropdown shows, or null while it shows none (what a spinner's selected item was).
     */
    private static String selectedItem(AutoCompleteTextView dropdown) {
        String text = dropdown.getText().toString();
        return text.isEmpty() ? null : text;
    }

    /**
     * Dropdown order follows the iteration order of the shared CynoLin maps. A missing name for
     * systemLang adds a null label.
     */
    private void fillLists() {
        // Each non-null type adds one label and one entry in each map; null values are skipped.
        if (CynoLin.vehicleTypes != null && CynoLin.vehicleTypes.size() > 0) {
            for (Map.Entry<String, DSVehicleType> entry : CynoLin.vehicleTypes.entrySet()) {
                DSVehicleType vehicleType = entry.getValue();

                if (vehicleType != null) {
                    vehicleTypesList.add(vehicleType.getI18NName(systemLang));
                    vehicleTypesTranslation.put(vehicleType.getI18NName(systemLang), vehicleType.getType());
                    vehicleTypesInvertedTranslation.put(vehicleType.getType(), vehicleType.getI18NName(systemLang));
                }
            }
        }

        // Colors follow the same rule as types, with getColorName as the backend key.
        if (CynoLin.vehicleColors != null && CynoLin.vehicleColors.size() > 0) {
            for (Map.Entry<String, DSVehicleColor> entry : CynoLin.vehicleColors.entrySet()) {
                DSVehicleColor vehicleColor = entry.getValue();

                if (vehicleColor != null) {
                    vehicleColorsList.add(vehicleColor.getI18NName(systemLang));
                    vehicleColorsTranslation.put(vehicleColor.getI18NName(systemLang), vehicleColor.getColorName());
                    vehicleColorsInvertedTranslation.put(vehicleColor.getColorName(), vehicleColor.getI18NName(systemLang));
                }
            }
        }
    }
}
