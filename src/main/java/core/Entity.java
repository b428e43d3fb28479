package core;

/**
 * A row that the DAOs' update and delete operations take. Every row of the app's database is one.
 */
public interface Entity {
}
