// Stand-in for a Play services value type under its obfuscated name; Strings.putEntry only checks
// and stores it. Play services can't be had here.
package a.c.b.a.f.a;

public class um1 {
}
