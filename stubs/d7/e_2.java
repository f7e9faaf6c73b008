// Stands in for Firebase's library version extractor (marker).
package d7;

public interface e_2 {
}
