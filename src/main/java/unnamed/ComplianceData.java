/*
 * Value holder that pairs a PrivacyContext with the fixed constant ComplianceEvent.EVENT_OVERRIDE
 * and builds its equality, hash and text from those two parts.
 */
package unnamed;

public final class ComplianceData extends ComplianceBase {
    public final PrivacyContext privacyContext;

    public ComplianceData(PrivacyContext privacyContext) {
        this.privacyContext = privacyContext;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ComplianceBase) {
            ComplianceData other = (ComplianceData) obj;
            if (this.privacyContext.equals(other.privacyContext) && ComplianceEvent.EVENT_OVERRIDE.equals(ComplianceEvent.EVENT_OVERRIDE)) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The context hash is xored with 1000003, then multiplied by 1000003, then xored with the
        // constant's hash, so equal contexts always produce equal hashes.
        return ((this.privacyContext.hashCode() ^ 1000003) * 1000003) ^ ComplianceEvent.EVENT_OVERRIDE.hashCode();
    }

    public final String toString() {
        return "ComplianceData{privacyContext=" + this.privacyContext + ", productIdOrigin=" + ComplianceEvent.EVENT_OVERRIDE + "}";
    }
}
