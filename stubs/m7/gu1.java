// Stand-in for the obfuscated key status type: b, c and d are the three statuses.
package m7;

public enum gu1 {
    b, c, d
}
