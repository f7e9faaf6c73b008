/*
 * The abstraction every sequence type here shares: an object that can produce an Iterator over its
 * elements.
 */
package sequence;

import java.util.Iterator;

public interface Sequence {
    Iterator iterator();
}
