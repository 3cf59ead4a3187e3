// Stand-in for an obfuscated interface whose methods the library does not override.
package m7;

public interface v22 {
}
