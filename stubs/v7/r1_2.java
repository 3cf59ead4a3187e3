// Stand-in for Play services' flag store, which is not here: with the store absent, the flag
// reads as its default until a test's own call sets it.
package v7;

public final class r1_2 {
    private final Object defaultValue;
    private volatile Object value;

    r1_2(Object defaultValue) {
        this.defaultValue = defaultValue;
        this.value = defaultValue;
    }

    public Object o() {
        return value;
    }

    /** For tests only; null restores the default. */
    public void set(Object newValue) {
        value = newValue == null ? defaultValue : newValue;
    }
}
