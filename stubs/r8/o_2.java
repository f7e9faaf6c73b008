// Stands in for kotlin.collections.EmptyIterator under the name sequence/ uses; hands on to it.
package r8;

import java.util.Iterator;

public final class o_2 {
    public static final Iterator u = kotlin.collections.EmptyIterator.INSTANCE;
}
