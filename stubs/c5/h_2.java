// Stands in for Play services' SuccessContinuation: the next step, given the result before it.
package c5;

public interface h_2 {
    Object i(Object result) throws Exception;
}
