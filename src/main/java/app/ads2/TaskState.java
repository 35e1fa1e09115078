/*
 * Marks a task as canceled, waiting in the queue, or being processed.
 */
package app.ads2;

public enum TaskState {
	CANCELED,
	QUEUED,
	PROCESSING;

	private TaskState() {
	}
}
