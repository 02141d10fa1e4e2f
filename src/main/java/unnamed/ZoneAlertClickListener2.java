/*
 * One click listener shared by the fragment's views, where kind chooses the action: go back, open
 * a camera or gallery picker, open an audio recorder, clear the photo, clear the audio, or submit
 * the alert. Clearing sets the stored bytes to null and refreshes the previews. Submitting reads
 * the coordinates and description from the fragment and starts a coroutine that creates the alert.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.fragment.NavHostFragment;

import io.cynolin.android.app.presentation.zoneAlertCreate.ZoneAlertCreateFragment;

import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class ZoneAlertClickListener2 implements View.OnClickListener {
    public final int kind;
    public final ZoneAlertCreateFragment fragment;

    public ZoneAlertClickListener2(ZoneAlertCreateFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String str = null;
        switch (this.kind) {
            case 0:
                // Pops the fragment's navigation back stack, returning to the previous
                // destination.
                NavHostFragment.findNavController(fragment).popBackStack();
                return;
            case 1:
                PickerSetup pickerSetup = new PickerSetup();
                pickerSetup.title = "Choose";
                pickerSetup.negativeText = "Cancel";
                pickerSetup.minSelection = 0;
                pickerSetup.maxSelection = 0;
                pickerSetup.sources = new PickerSource[]{PickerSource.CAMERA, PickerSource.GALLERY};
                pickerSetup.message = "Loading...";
                pickerSetup.selectionMode = 1;
                pickerSetup.headerIcon = 2131230880;
                pickerSetup.showCloseButton = true;
                pickerSetup.footerIcon = 2131231007;
                // These resource strings replace the literal title and negative text set above, so
                // the setup carries the resource values.
                pickerSetup.title = fragment.getString(2132017960);
                pickerSetup.positiveText = fragment.getString(2132017959);
                pickerSetup.neutralText = fragment.getString(2132017963);
                pickerSetup.negativeText = fragment.getString(2132017964);
                PickerDialogFragment pickerDialogFragment = new PickerDialogFragment();
                Bundle bundle = new Bundle();
                // The setup travels in the dialog's arguments under SETUP_TAG, and results come
                // back through a listener bound to this fragment.
                bundle.putSerializable("SETUP_TAG", pickerSetup);
                pickerDialogFragment.setArguments(bundle);
                pickerDialogFragment.listener = new PickerListener(fragment);
                pickerDialogFragment.show(fragment.getChildFragmentManager());
                return;
            case 2:
                new RecordingDialogFragment(fragment).show(fragment.getChildFragmentManager(), "recorder");
                return;
            case 3:
                fragment.photoBytes = null;
                fragment.updatePreviews();
                return;
            case 4:
                fragment.audioBytes = null;
                fragment.updatePreviews();
                return;
            default:
                // Submitting needs both latitude and longitude; if either is null, the click does
                // nothing.
                Double latitude = fragment.latitude;
                if (latitude != null) {
                    double latitudeValue = latitude.doubleValue();
                    Double longitude = fragment.longitude;
                    if (longitude != null) {
                        double longitudeValue = longitude.doubleValue();
                        Editable text = fragment.binding.descriptionInput.getText();
                        if (text != null) {
                            String description = text.toString();
                            if (description != null) {
                                str = StringsKt.trim((CharSequence) description).toString();
                            }
                        }
                        // A missing input text becomes an empty description, so the job always
                        // gets a trimmed string. For example, "  near gate " becomes "near gate".
                        if (str == null) {
                            str = "";
                        }
                        // The overlay is shown and the create button disabled before the job
                        // starts, so further taps on that button cannot launch another job.
                        fragment.binding.loadingOverlay.setVisibility(View.VISIBLE);
                        fragment.binding.btnCreateAlert.setEnabled(false);
                        // The job runs on the IO dispatcher within the fragment's lifecycle scope,
                        // so it is cancelled when that lifecycle ends.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CreateAlertJob(str, fragment, latitudeValue, longitudeValue));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
