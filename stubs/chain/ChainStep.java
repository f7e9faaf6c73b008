// Stands in for the result a Play Tasks success continuation receives.
package chain;

public interface ChainStep {}
