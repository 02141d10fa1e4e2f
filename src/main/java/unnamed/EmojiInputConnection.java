/*
 * Wraps an editor's InputConnection for a TextView so emoji-aware deletion is tried before the
 * default behaviour. At construction, if the emoji processor exists and reports load state 1, it
 * writes the loaded metadata version and a replaceAll flag of false into the EditorInfo extras.
 * Both delete methods ask TextEditHelper first and fall back to the wrapped connection only when
 * the helper returns false.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

import java.nio.ByteBuffer;

public final class EmojiInputConnection extends InputConnectionWrapper {
    public final TextEditHelper helper = new TextEditHelper(11);
    public final TextView textView;

    public EmojiInputConnection(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        // Passing false makes the wrapper non-mutable, so its target stays the connection given
        // here.
        super(inputConnection, false);
        this.textView = textView;
        if (EmojiProcessor.instance != null) {
            EmojiProcessor emojiProcessor = EmojiProcessor.get();
            // Any load state other than 1 leaves the extras untouched.
            if (emojiProcessor.getLoadState() != 1) {
                return;
            }
            if (editorInfo != null) {
                if (editorInfo.extras == null) {
                    // extras can be null on an EditorInfo, so a Bundle is created before either
                    // key is written.
                    editorInfo.extras = new Bundle();
                }
                EmojiProcessorInternal processorInternal = emojiProcessor.internal;
                processorInternal.getClass();
                // Reads the version field of the metadata table, 0 when the field is absent.
                FlatTable metadataList = (EmojiMetadataList) processorInternal.metadataRepo.metadataList;
                int versionOffset = metadataList.fieldOffset(4);
                editorInfo.extras.putInt("android.support.text.emoji.emojiCompat_metadataVersion",
                        versionOffset != 0 ? ((ByteBuffer) metadataList.buffer).getInt(versionOffset + metadataList.position) : 0);
                editorInfo.extras.putBoolean("android.support.text.emoji.emojiCompat_replaceAll", false);
            }
        }
    }

    @Override
    public final boolean deleteSurroundingText(int i, int i2) {
        // Short-circuit: the wrapped connection is asked only when the helper reports it did not
        // handle the deletion; text comes live from the TextView.
        return TextEditHelper.deleteSurroundingText(this, this.textView.getEditableText(), i, i2, false) || super.deleteSurroundingText(i, i2);
    }

    @Override
    public final boolean deleteSurroundingTextInCodePoints(int i, int i2) {
        // Same flow as deleteSurroundingText, with the helper's final flag set to true for the
        // code-point variant.
        return TextEditHelper.deleteSurroundingText(this, this.textView.getEditableText(), i, i2, true) || super.deleteSurroundingTextInCodePoints(i, i2);
    }
}
