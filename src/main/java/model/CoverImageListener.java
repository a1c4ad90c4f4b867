package model;

/**
 * One message of a chat story as the reading page shows it: role type 0 is narration, 1 the main
 * role (left side), 2 another role (right side).
 */
public interface CoverImageListener {
    int getRoleType();

    String getContent();

    String getRoleName();
}
