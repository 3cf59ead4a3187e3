// Stand-in for the obfuscated flag reader interface.
package v7;

public interface q1_2 {
    Object zza_4();
}
