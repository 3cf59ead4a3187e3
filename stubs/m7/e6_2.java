// Stand-in for the obfuscated checked exception thrown when a package carries no v2 signature.
package m7;

public class e6_2 extends Exception {
    public e6_2(String message) {
        super(message);
    }
}
