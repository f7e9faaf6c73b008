// Stands in for kotlinx.coroutines.Job under the name app/flow uses; hands on to it.
package i9;

public interface t0_2 extends kotlinx.coroutines.Job {}
