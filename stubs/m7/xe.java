// Stand-in for the obfuscated extractor type.
package m7;

public interface xe {
}
