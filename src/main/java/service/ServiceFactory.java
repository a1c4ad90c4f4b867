package service;

/**
 * Creates the object that a service registry hands out for one service.
 */
public interface ServiceFactory {
    Object create();
}
