// Stand-in for an obfuscated extractor: a plain extractor that does nothing of its own.
package m7;

public class vf implements xe {
}
