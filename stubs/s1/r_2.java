// Stands in for Firebase's ComponentFactory: creates a component from its container.
package s1;

public interface r_2 {
    Object a(androidx.appcompat.widget.l3_2 container);
}
