// Stand-in: a statistics SDK's sink type under its obfuscated name; the code only names the type.
package a.a.a.a.a;

public class a_2 {
}
