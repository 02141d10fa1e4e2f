package unnamed;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.work.impl.model.WorkSpec;

import com.google.android.gms.internal.ads.zzfmq;
import com.google.android.gms.internal.ads.zziht;
import com.google.android.gms.internal.ads.zzihu;
import com.google.android.gms.internal.measurement.zzaeg;
import com.google.android.gms.internal.measurement.zzaeh;
import com.google.android.gms.internal.play_billing.zzgc;

import io.cynolin.android.app.presentation.zaPickup.ZAPickupActivity;

import java.security.GeneralSecurityException;

/**
 * The kind field is read only by displayBitmap. The static throw helpers and the other interface
 * methods ignore it.
 */
public final class ErrorHelper implements ValueSupplier, AnnotationOptions, InsetsListener {
    public final int kind;

    public ErrorHelper(int n) {
        this.kind = n;
    }

    /**
     * Each static throw helper below always throws and never returns normally, so any code after a
     * call to one is unreachable.
     */
    public static void throwInvalidTag() throws zzaeg {
        throw new zzaeg("Protocol message tag had invalid wire type.");
    }

    /**
     * Capacity only presizes the builder. The suffix is appended as a number straight after the
     * length, with no separator, so length 12 and suffix 3 read "Length too large: 123".
     */
    public static void throwLengthTooLarge(int capacity, int length, int suffix) {
        StringBuilder stringBuilder = new StringBuilder(capacity);
        stringBuilder.append((Object)"Length too large: ");
        stringBuilder.append(length);
        stringBuilder.append(suffix);
        throw new IllegalArgumentException(stringBuilder.toString());
    }

    public static void throwNullSubfieldWithIndex(int capacity, int index, Object source) {
        StringBuilder stringBuilder = new StringBuilder(capacity);
        stringBuilder.append((Object)"Source subfield ");
        stringBuilder.append(index);
        stringBuilder.append((Object)" is present but null: ");
        stringBuilder.append(source);
        throw new IllegalStateException(stringBuilder.toString());
    }

    /**
     * This calls source.toString() directly, so a null source raises NullPointerException before
     * the IllegalStateException is created.
     */
    public static void throwNullSubfield(int index, Object source) {
        String message = "Source subfield " + index + " is present but null: " + source.toString();
        throw new IllegalStateException(message);
    }

    /**
     * The three parts are joined with no separators.
     */
    public static void throwThreadError(Object first, Object second, Object third) {
        String message = "Thread " + first + second + third;
        throw new AssertionError(message);
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwFormatted(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    public static void throwWrapped(Throwable throwable) throws zzfmq {
        throw new zzfmq(throwable);
    }

    public static void throwInvalidTagType() throws zziht {
        throw new zziht("Protocol message tag had invalid wire type.");
    }

    public static void throwInvalidTagMessage(String message) throws zzgc {
        throw new zzgc(message);
    }

    public static void throwRemoteException() throws RemoteException {
        throw new RemoteException();
    }

    public static void throwInvalidMessage(String message) throws zzihu {
        throw new zzihu(message);
    }

    public static void throwInvalidArgument(String message) throws zzaeh {
        throw new zzaeh(message);
    }

    /**
     * Both switch branches do the same thing, so kind does not change the result. The object must
     * be a Bitmap, or the cast throws ClassCastException.
     */
    public void displayBitmap(ImageView imageView, Object object) {
        int n = this.kind;
        Bitmap bitmap = (Bitmap)object;
        switch (n) {
            case 4: {
                imageView.setImageBitmap(bitmap);
                return;
            }
            default: {
                imageView.setImageBitmap(bitmap);
                return;
            }
        }
    }

    @Override
    public Object apply() {
        return WorkSpec.a();
    }

    @Override
    public StringNormalizer parseKey(SerializedKey serialization) throws GeneralSecurityException {
        // Any other type URL is rejected before the value bytes are parsed.
        if (!((String)serialization.typeUrl).equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
            KeyTypeFactory.throwIllegalArgument("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
            return null;
        }
        try {
            ParseRegistry extensionRegistry = ParseRegistry.getEmptyRegistry();
            XChaCha20Poly1305KeyProto xChaCha20Poly1305KeyProto = XChaCha20Poly1305KeyProto.parseFrom((ByteBlock)serialization.value, extensionRegistry);
            // Only version 0 keys are accepted. Any other version is refused, even if the key
            // bytes are well formed.
            if (xChaCha20Poly1305KeyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            PrefixType prefixType = (PrefixType)serialization.outputPrefixType;
            // The mapping goes by ordinal: 1 is TINK, 2 and 4 are CRUNCHY, 3 is NO_PREFIX. Any
            // other ordinal, including 0, is rejected. Reordering the enum constants changes this
            // mapping.
            int n = prefixType.ordinal();
            OutputPrefixVariant variant;
            if (n == 1) {
                variant = OutputPrefixVariant.TINK;
            } else if (n == 2) {
                variant = OutputPrefixVariant.CRUNCHY;
            } else if (n == 3) {
                variant = OutputPrefixVariant.NO_PREFIX;
            } else if (n == 4) {
                variant = OutputPrefixVariant.CRUNCHY;
            } else {
                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + prefixType.getNumber());
            }
            byte[] byArray = xChaCha20Poly1305KeyProto.getKeyValue().toByteArray();
            HolderRef keyBytes = new HolderRef(AnnotationSource.copyFrom(byArray));
            return XChaCha20Poly1305KeyFactory.create(variant, keyBytes, (Integer)serialization.idRequirement);
        }
        catch (InvalidProtocolException e) {
            ErrorReporter.fail("Parsing XChaCha20Poly1305Key failed");
            return null;
        }
    }

    @Override
    public WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        int mode = ZAPickupActivity.DEFAULT_MODE;
        Insets insets = InsetsCompatHelper.getInsets(view, windowInsetsCompat, 519);
        // This replaces any padding the view already had. The insets are returned unchanged, so
        // child views still receive them.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return windowInsetsCompat;
    }
}
