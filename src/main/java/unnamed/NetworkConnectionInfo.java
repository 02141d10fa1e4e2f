/*
 * Value object holding a network kind and a mobile subtype, either of which may be null. equals,
 * hashCode and toString each use both fields, so equal instances produce equal hashes.
 */
package unnamed;

public final class NetworkConnectionInfo extends ConnectionInfo {
    public final NetworkKind networkType;
    public final MobileNetworkKind mobileSubtype;

    public NetworkConnectionInfo(NetworkKind networkKind, MobileNetworkKind mobileNetworkKind) {
        this.networkType = networkKind;
        this.mobileSubtype = mobileNetworkKind;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity shortcut; otherwise both fields are compared with null-safe equality.
        if (obj == this) {
            return true;
        }
        if (obj instanceof ConnectionInfo) {
            ConnectionInfo connectionInfo = (ConnectionInfo) obj;
            NetworkKind networkKind = this.networkType;
            if (networkKind == null ? ((NetworkConnectionInfo) connectionInfo).networkType == null : networkKind.equals(((NetworkConnectionInfo) connectionInfo).networkType)) {
                MobileNetworkKind mobileNetworkKind = this.mobileSubtype;
                if (mobileNetworkKind == null ? ((NetworkConnectionInfo) connectionInfo).mobileSubtype == null : mobileNetworkKind.equals(((NetworkConnectionInfo) connectionInfo).mobileSubtype)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        NetworkKind networkKind = this.networkType;
        // Mixes the fields with the multiplier 1000003 and XOR, and the int arithmetic wraps.
        // Example: with both fields null, (0 ^ 1000003) * 1000003 overflows to -721379959, and XOR
        // with 0 keeps it.
        int iHashCode = ((networkKind == null ? 0 : networkKind.hashCode()) ^ 1000003) * 1000003;
        MobileNetworkKind mobileNetworkKind = this.mobileSubtype;
        return (mobileNetworkKind != null ? mobileNetworkKind.hashCode() : 0) ^ iHashCode;
    }

    @Override
    public final String toString() {
        // String.valueOf prints a null field as "null" instead of throwing.
        return "NetworkConnectionInfo{networkType=" + String.valueOf(this.networkType) + ", mobileSubtype=" + String.valueOf(this.mobileSubtype) + "}";
    }
}
