// Stands in for a pending step that is run later (java.lang.Runnable under the name the hearing test uses).
package tasks;

public interface PendingTask extends Runnable {}
