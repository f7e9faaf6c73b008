// Stands in for Firebase's LibraryVersion (name and version of one library).
package d7;

public class a_2 {
}
