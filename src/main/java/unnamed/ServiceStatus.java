/*
 * Protobuf-style enum whose constants each carry a wire number, with UNRECOGNIZED holding -1.
 */
package unnamed;

public enum ServiceStatus implements ProtoEnumValue {
    UNKNOWN_STATUS(0),
    ENABLED(1),
    DISABLED(2),
    DESTROYED(3),
    UNRECOGNIZED(-1);

    public final int number;

    ServiceStatus(int number) {
        this.number = number;
    }

    public final int getNumber() {
        if (this != UNRECOGNIZED) {
            return this.number;
        }
        // UNRECOGNIZED has no real number to report; the 0 after this call is returned only if the
        // error helper returns normally.
        Errors.illegalArgument("Can't get the number of an unknown enum value.");
        return 0;
    }
}
