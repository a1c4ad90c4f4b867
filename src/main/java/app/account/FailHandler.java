package app.account;

/**
 * Told when an account request (AuthCodeFetcher's code request) fails; AuthCodeFetcher keeps the
 * one it is given.
 */
public interface FailHandler {
}
