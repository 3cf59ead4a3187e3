// Stand-in for the obfuscated callback target handed in by the caller.
package m7;

public interface gl0 {
    void o();
}
