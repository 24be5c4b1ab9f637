/*
 * Login page class that declares no state and no event handlers.
 */
package example.pages;

public class Login {
}
