// Stand-in for the obfuscated keyset annotations; the library passes them on untouched.
package m7;

public final class ry1 {
}
