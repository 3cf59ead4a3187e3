// Stand-in for an obfuscated callback interface.
package m7;

public interface tx {
    void a_6(Object obj);
}
