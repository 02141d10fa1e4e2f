package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;
import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.cache.CacheKeyFactory;
import androidx.media3.exoplayer.audio.AudioOutput;
import androidx.media3.exoplayer.audio.AudioOutputProvider;
import androidx.media3.exoplayer.source.chunk.BundledChunkExtractor;

import io.cynolin.android.app.presentation.aio.AIOActivity;

import java.io.EOFException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ConcurrentModificationException;

/**
 * One class serving many callback interfaces. typeIndex picks the behaviour in invoke and c, so
 * the same index must match the interface the instance is registered under.
 */
public final class KeyTypeFactory implements b32, f70, kb2, wb1, ListenerSet.Event, BundledChunkExtractor.ManifestFormatMerger, CacheKeyFactory {
    public final int typeIndex;

    public KeyTypeFactory(int i) {
        this.typeIndex = i;
    }

    /**
     * The static helpers below always throw and never return. Messages are plain concatenation in
     * argument order.
     */
    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    public static void throwIllegalArgumentWithChar(int i, String str, Object first, Object second, Object third) {
        // The message is str, first, second, third, then i appended as a char.
        throw new IllegalArgumentException(new StringBuilder(str).append(first).append(second).append(third).append((char) i).toString());
    }

    public static void throwAssertionError(Object detail) {
        throw new AssertionError(detail);
    }

    public static void throwAssertionWithMessage(Object value, String str) {
        throw new AssertionError(new StringBuilder(str).append(value).toString());
    }

    public static void throwIllegalStateWithValue(Object first, String str, Object second) {
        throw new IllegalStateException(new StringBuilder(str).append(first).append(second).toString());
    }

    public static void throwIndexOutOfBounds(String str) {
        throw new IndexOutOfBoundsException(str);
    }

    public static void throwIllegalStateFormatted(String str, Object first, Object second, Object third) {
        String sb = new StringBuilder(str).append(first).append(second).append(third).toString().toString();
        throw new IllegalStateException(sb);
    }

    public static void appendAndThrowIllegalState(StringBuilder sb, Object value) {
        sb.append(value);
        String message = sb.toString().toString();
        throw new IllegalStateException(message);
    }

    public static void throwEofUnchecked() {
        try {
            // EOFException is checked. rethrowUnchecked lets it escape a method with no throws
            // clause.
            throw new EOFException();
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static void throwIllegalArgumentFromObject(Object value) {
        throw new IllegalArgumentException(value.toString());
    }

    public static void throwIllegalStateWithPrefix(Object value, String str) {
        String sb = new StringBuilder(str).append(value).toString().toString();
        throw new IllegalStateException(sb);
    }

    public static void throwIllegalArgument(String str) {
        throw new IllegalArgumentException(str);
    }

    public static void throwAssertionWithPrefix(Object value, String str) {
        throw new AssertionError(new StringBuilder(str).append(value).toString());
    }

    public static void throwIllegalState(String str) {
        throw new IllegalStateException(str);
    }

    @Override
    public final void invoke(Object listener) {
        // Indexes 12 to 15 are AudioOutput events. Every other index is cast to
        // AudioOutputProvider.Listener.
        switch (typeIndex) {
            case 12:
                ((AudioOutput.Listener) listener).onUnderrun();
                return;
            case 13:
                ((AudioOutput.Listener) listener).onReleased();
                return;
            case 14:
                ((AudioOutput.Listener) listener).onOffloadDataRequest();
                return;
            case 15:
                ((AudioOutput.Listener) listener).onOffloadPresentationEnded();
                return;
            default:
                ((AudioOutputProvider.Listener) listener).onFormatSupportChanged();
                return;
        }
    }

    /**
     * The cast is erased at runtime, so the original throwable propagates unchanged. This method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    @Override
    public final void a() {
    }

    @Override
    public final String buildCacheKey(DataSpec dataSpec) {
        return CacheKeyFactory.b(dataSpec);
    }

    @Override
    public final sk2 c(nd2 protoKeySerialization) throws GeneralSecurityException {
        // Indexes 6, 7, 8 and 9 and the default each parse one key type. The type URL is checked
        // first, and a mismatch throws IllegalArgumentException, not GeneralSecurityException.
        switch (typeIndex) {
            case 6: {
                sk2 result = null;
                if (((String) protoKeySerialization.a).equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    try {
                        v7 protoKey = v7.C((dq) protoKeySerialization.c, sl0.a());
                        // Only version 0 keys parse, and any other version throws.
                        if (protoKey.A() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        jf parametersBuilder = new jf(2);
                        parametersBuilder.c = null;
                        parametersBuilder.d = null;
                        parametersBuilder.e = c8.h;
                        // The key size comes from the length of the stored key bytes.
                        parametersBuilder.A(protoKey.y().size());
                        int tagSize = protoKey.z().x();
                        // The tag size must be 10 to 16 inclusive, so 9 or 17 is rejected.
                        if (tagSize < 10 || 16 < tagSize) {
                            throw new GeneralSecurityException(or0.h(tagSize, "Invalid tag size for AesCmacParameters: "));
                        }
                        parametersBuilder.d = tagSize;
                        parametersBuilder.e = g8.a((u42) protoKeySerialization.e);
                        d8 parameters = parametersBuilder.d();
                        jf keyBuilder = new jf(1);
                        keyBuilder.d = null;
                        keyBuilder.e = null;
                        keyBuilder.c = parameters;
                        byte[] keyBytes = protoKey.y().e();
                        keyBuilder.d = new q72(gq.a(keyBytes));
                        keyBuilder.e = (Integer) protoKeySerialization.f;
                        result = keyBuilder.c();
                    } catch (g71 | IllegalArgumentException ignored) {
                        sc1.j("Parsing AesCmacKey failed");
                    }
                } else {
                    throwIllegalArgument("Wrong type URL in call to AesCmacParameters.parseParameters");
                }
                return result;
            }
            case 7: {
                sk2 result = null;
                if (((String) protoKeySerialization.a).equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    try {
                        v8 protoKey = v8.C((dq) protoKeySerialization.c, sl0.a());
                        if (protoKey.A() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        c8 variant = c8.t;
                        int size = protoKey.y().size();
                        // Only 16, 24 or 32 byte AES keys are accepted.
                        if (size != 16 && size != 24 && size != 32) {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                        }
                        int ivSize = protoKey.z().x();
                        // The IV must be 12 or 16 bytes.
                        if (ivSize != 12 && ivSize != 16) {
                            throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", Integer.valueOf(ivSize)));
                        }
                        u42 outputPrefixType = (u42) protoKeySerialization.e;
                        // Ordinals 2 and 4 map to the same variant. Ordinal 0 or anything above 4
                        // throws.
                        int ordinal = outputPrefixType.ordinal();
                        if (ordinal == 1) {
                            variant = c8.r;
                        } else if (ordinal == 2) {
                            variant = c8.s;
                        } else if (ordinal == 3) {
                            variant = c8.t;
                        } else if (ordinal != 4) {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
                        } else {
                            variant = c8.s;
                        }
                        // The tag size is fixed at 16 bytes, whatever the stored parameters say.
                        z8 parameters = new z8(size, ivSize, 16, variant);
                        jf keyBuilder = new jf(3);
                        keyBuilder.d = null;
                        keyBuilder.e = null;
                        keyBuilder.c = parameters;
                        byte[] keyBytes = protoKey.y().e();
                        keyBuilder.d = new q72(gq.a(keyBytes));
                        keyBuilder.e = (Integer) protoKeySerialization.f;
                        result = keyBuilder.e();
                    } catch (g71 ignored) {
                        sc1.j("Parsing AesEaxcKey failed");
                    }
                } else {
                    throwIllegalArgument("Wrong type URL in call to AesEaxParameters.parseParameters");
                }
                return result;
            }
            case 8: {
                sk2 result = null;
                if (((String) protoKeySerialization.a).equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    try {
                        f9 protoKey = f9.A((dq) protoKeySerialization.c, sl0.a());
                        if (protoKey.y() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        c8 variant = c8.w;
                        int size = protoKey.x().size();
                        if (size != 16 && size != 24 && size != 32) {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                        }
                        u42 outputPrefixType = (u42) protoKeySerialization.e;
                        int ordinal = outputPrefixType.ordinal();
                        if (ordinal == 1) {
                            variant = c8.u;
                        } else if (ordinal == 2) {
                            variant = c8.v;
                        } else if (ordinal == 3) {
                            variant = c8.w;
                        } else if (ordinal != 4) {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
                        } else {
                            variant = c8.v;
                        }
                        // The IV is fixed at 12 bytes and the tag at 16.
                        j9 parameters = new j9(size, 12, 16, variant);
                        jf keyBuilder = new jf(4);
                        keyBuilder.d = null;
                        keyBuilder.e = null;
                        keyBuilder.c = parameters;
                        byte[] keyBytes = protoKey.x().e();
                        keyBuilder.d = new q72(gq.a(keyBytes));
                        keyBuilder.e = (Integer) protoKeySerialization.f;
                        result = keyBuilder.f();
                    } catch (g71 ignored) {
                        sc1.j("Parsing AesGcmKey failed");
                    }
                } else {
                    throwIllegalArgument("Wrong type URL in call to AesGcmParameters.parseParameters");
                }
                return result;
            }
            case 9: {
                sk2 result = null;
                if (((String) protoKeySerialization.a).equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    try {
                        n9 protoKey = n9.A((dq) protoKeySerialization.c, sl0.a());
                        if (protoKey.y() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        c8 variant = c8.z;
                        int size = protoKey.x().size();
                        // GCM-SIV accepts 16 or 32 byte keys, but not 24.
                        if (size != 16 && size != 32) {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                        }
                        u42 outputPrefixType = (u42) protoKeySerialization.e;
                        int ordinal = outputPrefixType.ordinal();
                        if (ordinal == 1) {
                            variant = c8.x;
                        } else if (ordinal == 2) {
                            variant = c8.y;
                        } else if (ordinal == 3) {
                            variant = c8.z;
                        } else if (ordinal != 4) {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
                        } else {
                            variant = c8.y;
                        }
                        r9 parameters = new r9(size, variant);
                        jf keyBuilder = new jf(5);
                        keyBuilder.d = null;
                        keyBuilder.e = null;
                        keyBuilder.c = parameters;
                        byte[] keyBytes = protoKey.x().e();
                        keyBuilder.d = new q72(gq.a(keyBytes));
                        keyBuilder.e = (Integer) protoKeySerialization.f;
                        result = keyBuilder.g();
                    } catch (g71 ignored) {
                        sc1.j("Parsing AesGcmSivKey failed");
                    }
                } else {
                    throwIllegalArgument("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }
                return result;
            }
            default: {
                sk2 result = null;
                if (((String) protoKeySerialization.a).equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    try {
                        es protoKey = es.A((dq) protoKeySerialization.c, sl0.a());
                        if (protoKey.y() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        u42 outputPrefixType = (u42) protoKeySerialization.e;
                        int ordinal = outputPrefixType.ordinal();
                        c8 variant;
                        // The variant is chosen the same way as in the AES branches: ordinals 2
                        // and 4 share one, and 0 or above 4 throws.
                        if (ordinal == 1) {
                            variant = c8.A;
                        } else if (ordinal == 2) {
                            variant = c8.B;
                        } else if (ordinal == 3) {
                            variant = c8.C;
                        } else if (ordinal != 4) {
                            throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefixType.getNumber());
                        } else {
                            variant = c8.B;
                        }
                        byte[] keyBytes = protoKey.x().e();
                        // This method makes no length check on the key bytes before passing them
                        // on.
                        result = fs.V(variant, new q72(gq.a(keyBytes)), (Integer) protoKeySerialization.f);
                    } catch (g71 ignored) {
                        sc1.j("Parsing ChaCha20Poly1305Key failed");
                    }
                } else {
                    throwIllegalArgument("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
                }
                return result;
            }
        }
    }

    @Override
    public final Object d(sk2 key) {
        w7 cmacKey = (w7) key;
        wu primitive = new wu();
        // A new wu is returned only when z33.b(1) is true. Otherwise sc1.j is called and null
        // returned.
        if (z33.b(1)) {
            return primitive;
        }
        sc1.j("Can not use AES-CMAC in FIPS-mode.");
        return null;
    }

    @Override
    public final WindowInsetsCompat g(View view, WindowInsetsCompat windowInsetsCompat) {
        // Insets handling is delegated to AIOActivity.resetPaddingInsets.
        return AIOActivity.resetPaddingInsets(view, windowInsetsCompat);
    }

    @Override
    public final Format merge(Format format, Format format2) {
        return BundledChunkExtractor.ManifestFormatMerger.e(format, format2);
    }
}
