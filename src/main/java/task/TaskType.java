/*
 * Lists the kinds of work a task can be: IO, lightweight, time-sensitive and CPU-bound.
 */
package task;

public enum TaskType {
    IO,
    LIGHT_WEIGHT,
    TIME_SENSITIVE,
    CPU;

    private TaskType() {
    }
}
