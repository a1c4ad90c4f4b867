package model;

/**
 * The base of the model's holders; BookHolder adds its typed payload.
 */
public class BaseHolder {
}
