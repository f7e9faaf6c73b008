// Stands in for kotlinx.coroutines.DisposableHandle under the name app/flow uses; hands on to it.
package i9;

public interface e0_2 extends kotlinx.coroutines.DisposableHandle {}
