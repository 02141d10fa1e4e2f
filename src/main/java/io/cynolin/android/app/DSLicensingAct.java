/*
 * Shows the current licence agreement, loaded as a Markdown file from the vendor server, with
 * accept and deny buttons. Accepting sends an "AcceptLicense" request under a please-wait dialog.
 * Its reply continues to DSInitAct unless the launching intent carries doNotInit, then closes this
 * screen.
 */
package io.cynolin.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import us.feras.mdv.MarkdownView;

/**
 * Licence gate. Accepting clears CynoLin.licNotAccepted, and denying or pressing back ends the
 * process.
 */
public class DSLicensingAct extends AppCompatActivity {

    private Button licAccept, licDeny;
    private MarkdownView licView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dslicensing);

        licAccept = (Button) findViewById(R.id.licAccept);
        licDeny = (Button) findViewById(R.id.licDeny);

        licView = (MarkdownView) findViewById(R.id.licView);
        licView.loadMarkdownFile("https://server.appvendor.example/agreements/CURRENT.MD");

        licDeny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                denyLicense();
            }
        });

        licAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final DSLoading loading = new DSLoading(DSLicensingAct.this);

                executeReturnableSimpleHTTPTask task = new executeReturnableSimpleHTTPTask(
                        "AcceptLicense",
                        "none"
                );

                task.setOnReturnableHTTPSimpleTaskListener(new OnReturnableSimpleHTTPTaskListener() {
                    @Override
                    public void onReturnableSimpleHTTPTask(String result) {
                        if (loading != null) {
                            loading.HideLoading();
                        }

                        // The reply text is never inspected, so any response counts as acceptance.
                        CynoLin.licNotAccepted = false;

                        Intent intent = getIntent();

                        // The first test fails whenever the extra exists, so DSInitAct starts only
                        // when doNotInit is absent; an intent carrying doNotInit set to false also
                        // skips it.
                        if (!intent.hasExtra("doNotInit") && !intent.getBooleanExtra("doNotInit", false)) {
                            startActivity(
                                new Intent(
                                    DSLicensingAct.this,
                                    DSInitAct.class
                                )
                            );
                        }

                        finish();
                    }
                });

                // Shown before execute so the dialog stays up for the whole request.
                loading.ShowLoading(
                        getString(R.string.dialog_please_wait),
                        null
                );

                task.execute();
            }
        });
    }

    @Override
    public void onBackPressed() {
        denyLicense();
    }

    private void denyLicense() {
        DSToast toast = new DSToast(this);
        toast.showToast(getString(R.string.licview_toast_deny),"short");
        // Ends the whole process with status 1 right after the toast is queued, not just this
        // screen.
        System.exit(1);
    }
}
