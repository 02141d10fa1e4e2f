/*
 * Lists the user's vehicles and opens DSVehiclePropsAct either to create a vehicle, from the
 * floating button, or to edit a tapped row. The list is fetched again on every resume: getVehicles
 * clears the rows, shows the loading bar and starts an HTTP task, and its callback parses the
 * reply and builds one inflated row per vehicle. resetUiComponents hides every part of the screen
 * and empties the rows. noVehiclesAvailable and vehiclesAvailable each call it first and then
 * reveal one of two states, so the states never mix.
 */
package io.cynolin.android.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DSMyVehiclesAct extends AppCompatActivity {

    private LinearLayout vehiclesContainer;
    private ExtendedFloatingActionButton addNewVehicle;
    private TextView tvGreetingsText;
    private TextView tvNoVehicles;
    /**
     * Shown when a request starts and hidden as soon as its callback arrives, whatever the result.
     */
    private SmoothProgressBar loadingBar;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dsmy_vehicles);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        vehiclesContainer = findViewById(R.id.vehiclesList);
        tvGreetingsText = findViewById(R.id.tvGreetingsText);
        tvNoVehicles = findViewById(R.id.tvNoVehicles);

        addNewVehicle = findViewById(R.id.add_new_vehicle);
        addNewVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(DSMyVehiclesAct.this, DSVehiclePropsAct.class);
                // The create path passes only creationMode true and no vehicle extra, unlike the
                // row tap path, which passes false plus the vehicle.
                intent.putExtra("creationMode", true);
                startActivity(intent);
            }
        });


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        loadingBar = (SmoothProgressBar) findViewById(R.id.loadingBar);

        // The screen starts fully hidden; content appears only after the request started from
        // onResume returns.
        resetUiComponents();


    }

    /**
     * Both state methods call this first, so each state is drawn on an empty container with the
     * greeting, the empty notice and the button all hidden.
     */
    private void resetUiComponents() {
        tvGreetingsText.setVisibility(View.GONE);
        tvNoVehicles.setVisibility(View.GONE);
        addNewVehicle.hide();
        vehiclesContainer.setVisibility(View.GONE);
        vehiclesContainer.removeAllViews();
    }

    /**
     * Empty state: the notice and the add button are shown, while the greeting and the list stay
     * hidden.
     */
    private void noVehiclesAvailable(){
        resetUiComponents();
        tvNoVehicles.setVisibility(View.VISIBLE);
        addNewVehicle.show();
    }

    /**
     * List state: the greeting, the add button and the container are shown; the caller then adds
     * the rows.
     */
    private void vehiclesAvailable(){
        resetUiComponents();
        tvGreetingsText.setVisibility(View.VISIBLE);
        addNewVehicle.show();
        vehiclesContainer.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from DSVehiclePropsAct reloads the list from the
        // server.
        getVehicles();
    }

    /**
     * Returns null for a null vehicle; otherwise it inflates a row with no parent and fills it. A
     * missing "model" shows the no-model string, and a missing "lic_plate" leaves the layout's
     * text. "selected" equal to "1" reveals the selected divider, and "0" reveals the unselected
     * one. Any other value reveals neither. A missing "selected" throws JSONException, which is
     * printed, and no divider is revealed.
     */
    public View createVehicleView(JSONObject vehicle){
        View v = null;

        if(vehicle != null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(R.layout.vehicle_item_list, null );

            TextView tvVehicleModel = v.findViewById(R.id.tvVehicleModel);
            TextView tvVehicleLicPlate = v.findViewById(R.id.tvVehicleLicPlate);
            View selectedDivider= v.findViewById(R.id.selectedDivider);
            View unselectedDivider = v.findViewById(R.id.unselectedDivider);

            try {
                if (vehicle.has("model")) {
                    tvVehicleModel.setText(vehicle.getString("model"));
                } else {
                    tvVehicleModel.setText(getString(
                            R.string.my_vehicles_no_model
                    ));
                }

                if (vehicle.has("lic_plate")) {
                    tvVehicleLicPlate.setText(vehicle.getString("lic_plate"));
                }

                if (vehicle.getString("selected").equals("1")) {
                    selectedDivider.setVisibility(View.VISIBLE);
                }

                if (vehicle.getString("selected").equals("0")) {
                    unselectedDivider.setVisibility(View.VISIBLE);
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }

        }

        return v;
    }

    public void getVehicles(){
        // The rows are cleared before the request, but the state views are not reset here. If the
        // reply is null or unusable, the previous state stays visible over an empty list.
        vehiclesContainer.removeAllViews();
        executeReturnableSimpleHTTPTask getVehicles = new executeReturnableSimpleHTTPTask("getVehicles", "none");
        loadingBar.setVisibility(View.VISIBLE);
        getVehicles.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener(){
            @Override
            public void onReturnableSimpleHTTPTask(String result) {
                loadingBar.setVisibility(View.GONE);
                if(result != null){
                    try {
                        JSONObject reply = new JSONObject(result);
                        // The reply has two levels, and "data" is read as a string and parsed
                        // again. For example,
                        // {"result":"true","data":{"result":"true","vehicles":[...]}} reaches the
                        // vehicle loop. getString gives a nested object's JSON text, so a quoted
                        // string and an object both parse.
                        if(reply.getString("result").equals("true") && reply.has("data")){
                            //Everything went well
                            JSONObject data = new JSONObject(reply.getString("data"));
                            // If the inner result is not "true", nothing changes. If the
                            // "vehicles" key is absent, the empty state is shown. An empty array
                            // still shows the list state with the greeting and no rows.
                            if(data.has("result") && data.getString("result").equals("true")){
                                if(data.has("vehicles")){
                                    //Vehicles available
                                    vehiclesAvailable();
                                    JSONArray vehicles = data.getJSONArray("vehicles");
                                    for(int i = 0; i < vehicles.length(); i++) {
                                        // Declared final so that each row's click listener keeps
                                        // its own vehicle object.
                                        final JSONObject vehicle = vehicles.getJSONObject(i);
                                        View vv = createVehicleView(vehicle);
                                        vv.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                //This represents our current selected object
                                                DSVehicle dsVehicle = new DSVehicle(vehicle);
                                                // The DSVehicle is built from the captured JSON only
                                                // when the row is tapped. putExtra accepts it only
                                                // as a Serializable or Parcelable.
                                                Intent intent
                                                        = new Intent(DSMyVehiclesAct.this, DSVehiclePropsAct.class);
                                                intent.putExtra("creationMode", false);
                                                intent.putExtra("vehicle", dsVehicle);
                                                startActivity(intent);
                                            }
                                        });
                                        vehiclesContainer.addView(vv);
                                    }
                                }else{
                                    //No vehicles available
                                    noVehiclesAvailable();
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The task is started only after the listener is attached, so the listener is in place
        // before any result can come back.
        getVehicles.execute();
    }


}
