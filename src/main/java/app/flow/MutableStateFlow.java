/*
 * Combines reading a StateFlow's value with collecting and emitting into it.
 */
package app.flow;

public interface MutableStateFlow extends StateFlow, Flow, FlowCollector {}
