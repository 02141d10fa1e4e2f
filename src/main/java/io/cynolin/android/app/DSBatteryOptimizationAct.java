/*
 * Asks the user to exempt this app from battery optimization. The button sends the system request
 * for this package and waits for its result; when no activity can handle it, the config flag
 * dozeModeAttemptError is set and a dialog offers to open the battery optimization settings list
 * or to stop asking. onActivityResult checks the real exemption through PowerManager and closes
 * the screen either way, showing a toast when the app is still optimized.
 */
package io.cynolin.android.app;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import org.json.JSONException;
import org.json.JSONObject;

public class DSBatteryOptimizationAct extends AppCompatActivity {

    /**
     * Request code matched in onActivityResult to recognise the reply to the exemption request.
     */
    final int IGNORE_OPTIMIZATION_REQUEST = 999;
    private DSConfigManager cfgMgr;
    /**
     * Stays null if getConfig throws; every later use checks for null first.
     */
    private JSONObject cfg = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dsbattery_optimization);

        Button askDozeButton = (Button) findViewById(R.id.askdoze);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        cfgMgr = DSConfigManager.getInstance(this);

        try {
            cfg = cfgMgr.getConfig();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        askDozeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent();
                String packageName = getPackageName();

                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The package URI tells the system which app the request is for.
                intent.setData(Uri.parse("package:" + packageName));

                try {
                    // If no activity resolves the intent, ActivityNotFoundException is thrown and
                    // handled below.
                    startActivityForResult(intent, IGNORE_OPTIMIZATION_REQUEST);
                } catch (ActivityNotFoundException e) {

                    // The flag changes only the in-memory config here; it is saved only if the
                    // user takes the negative button.
                    if (cfg != null) cfg.remove("dozeModeAttemptError");



                    try {
                        if (cfg != null) cfg.put("dozeModeAttemptError", "true");
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(DSBatteryOptimizationAct.this);
                    // The Portuguese message asks whether to open the optimization settings so the
                    // user can mark the app as not optimized by hand.
                    builder.setMessage("Ops! Ocorreu um erro ao solicitar 'ignorar otimização da bateria' de forma automática. Deseja abrir as configurações de otimização? Caso positivo, marque o Drive Social como 'NÃO OTIMIZADO'.")
                            .setTitle("Otimização de Bateria");
                    builder.setPositiveButton("Sim", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            try {
                                // Opens the list of per-app optimization settings; if that
                                // activity is missing, general Settings opens with a longer toast
                                // instead.
                                startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
                                DSToast toast = new DSToast(DSBatteryOptimizationAct.this);
                                toast.showToast("Agora marque o app Drive Social como 'NÃO OTIMIZADO'", "short");
                            } catch (ActivityNotFoundException ex) {
                                startActivity(new Intent(Settings.ACTION_SETTINGS));
                                DSToast toast = new DSToast(DSBatteryOptimizationAct.this);
                                toast.showToast("Infelizmente não foi possível encontrar as configurações de otimização de bateria. Carregamos para você as configurações de sistema para que faça isso manualmente. Em caso de dúvidas, consulte o fabricante do seu smartphone.", "long");
                            }



                        }
                    });
                    // The negative button, labelled as not asking again, persists the flag and
                    // closes the screen.
                    builder.setNegativeButton("Não (não pergunte novamente)", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            if (cfg != null) cfg.remove("dozeModeAttemptError");

                            try {
                                if (cfg != null) cfg.put("dozeModeAttemptError", "true");
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                            }

                            if (cfg != null) cfgMgr.saveConfig(cfg);

                            finish();


                        }
                    });

                    AlertDialog dialog = builder.create();

                    dialog.show();
                }


            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not consulted; the exemption is read back from PowerManager, and both
        // branches finish.
        if (requestCode == IGNORE_OPTIMIZATION_REQUEST) {

            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

            if (powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
                finish();
            } else {
                DSToast toast = new DSToast(this);
                // The toast warns that real-time location may suffer and that the question will be
                // asked again later.
                toast.showToast("Você optou por não ignorar a otimização de bateria, o que pode prejudicar a funcionalidade de localização em tempo real. Em breve perguntaremos novamente se deseja ignorar as otimizações de bateria para o Drive Social.", "long");
                finish();
            }

        }
    }

}
