// Stand-in for an obfuscated shared helper class; only the constructor is used, and its argument is ignored.
package m7;

public class xe0 {
    public xe0(int i) {}
}
