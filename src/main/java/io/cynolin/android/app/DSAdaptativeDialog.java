/*
 * An activity used as an input dialog, with intent extras configuring its single text field.
 * valueType picks a masked or plain text input, hintName sets the hint, and currentValue prefills
 * the text. The close and confirm buttons each get a DialogClickListener bound to this activity,
 * with codes 0 and 1 selecting their behaviour.
 */
package io.cynolin.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import unnamed.DialogClickListener;

public class DSAdaptativeDialog extends AppCompatActivity {
    public Button confirmButton;
    public TextInputEditText valueInput;
    public TextInputLayout valueLayout;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.custom_ask_dialog);
        this.valueInput = (TextInputEditText) findViewById(R.id.value_input);
        this.valueLayout = (TextInputLayout) findViewById(R.id.value_layout);
        this.confirmButton = (Button) findViewById(R.id.confirm_button);
        ((ImageButton) findViewById(R.id.close_dialog_btn)).setOnClickListener(new DialogClickListener(this, 0));
        Intent intent = getIntent();
        // Without a valueType extra the input type from the layout is kept; any value other than
        // "password" gives plain text.
        if (intent.hasExtra("valueType")) {
            if (intent.getStringExtra("valueType").equals("password")) {
                // Combining TYPE_CLASS_TEXT with the password variation masks the typed
                // characters.
                this.valueInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                this.valueInput.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
        if (intent.hasExtra("hintName")) {
            // The same hint is set on the field and on its TextInputLayout.
            this.valueInput.setHint(intent.getStringExtra("hintName"));
            this.valueLayout.setHint(intent.getStringExtra("hintName"));
        }
        if (intent.hasExtra("currentValue")) {
            this.valueInput.setText(intent.getStringExtra("currentValue"));
            // Only the fact that a value was supplied is logged, not the value itself.
            Log.d("DSAdaptativeDialog", "Current Value supplied");
        }
        // The confirm listener is attached after all extras have been applied to the field.
        this.confirmButton.setOnClickListener(new DialogClickListener(this, 1));
    }
}
