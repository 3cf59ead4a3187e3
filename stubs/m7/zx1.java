// Stand-in for an obfuscated serializer class; only the constructor is used.
package m7;

public class zx1 {
    public zx1(Object obj) {}
}
