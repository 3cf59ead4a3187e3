// Stand-in for the obfuscated extractor factory interface.
package m7;

public interface ye {
    xe[] zza_3();
}
