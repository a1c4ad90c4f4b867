/*
 * Purpose a login flow serves: plain login, password change or phone binding.
 */
package app.account;

public enum LoginFor {LOGIN, CHANGE_PWD, BIND_PHONE}
