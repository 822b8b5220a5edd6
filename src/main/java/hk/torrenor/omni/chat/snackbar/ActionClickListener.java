package hk.torrenor.omni.chat.snackbar;

/**
 * An interface for the SnackBar's Action.
 */
public interface ActionClickListener {

	/**
	 * A callback method that is invoked after the Action button has been
	 * clicked.
	 * 
	 * @param snackbar
	 *            the {@link Snackbar} that contains this Action that has been
	 *            clicked, so a developer can manipulate the Snackbar as well
	 */
	public void onActionClicked(Snackbar snackbar);
	
}
