// Stands in for the source value of a Play Tasks success continuation.
package chain;

public interface ChainSource {}
