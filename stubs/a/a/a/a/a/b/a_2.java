// Stand-in: a statistics SDK's record type under its obfuscated name; the code only names the type.
package a.a.a.a.a.b;

public class a_2 {
}
