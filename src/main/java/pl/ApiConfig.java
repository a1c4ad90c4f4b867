/*
 * Empty class with no members, so it holds no configuration itself.
 */
package pl;

public class ApiConfig {
}
