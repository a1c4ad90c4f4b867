package model;

/**
 * Listener of the shelf's data model, held by the shelf grid.
 */
public interface ModelListener {
}
