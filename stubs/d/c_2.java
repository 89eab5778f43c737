// Stand-in for the Kotlin runtime's NotImplementedError under its obfuscated name (the stdlib class
// is final, so it can't be extended).
package d;

public class c_2 extends Error {

    public c_2(String message) {
        super(message);
    }
}
