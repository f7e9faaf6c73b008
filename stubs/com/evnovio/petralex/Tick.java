// Stand-in for the native Petralex library's clock object; the Java side only constructs it.
package com.evnovio.petralex;

public class Tick {
}
