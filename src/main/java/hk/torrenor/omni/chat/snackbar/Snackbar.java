package hk.torrenor.omni.chat.snackbar;

/**
 * The snackbar handed to ActionClickListener and EventListener. Nothing in the app shows one, so
 * it carries no members of its own.
 */
public class Snackbar {
}
