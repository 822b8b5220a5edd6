package hk.torrenor.omni.chat.snackbar;

/**
 * 
 * The Snackbar's {@link EventListener}. Can be used to be called where the
 * Snackbar is shown and hidden.
 *
 */
public interface EventListener {

	/**
	 * A method that is called when the Snackbar is being shown.
	 * 
	 * @param snackbar
	 *            the {@link Snackbar} that is being shown.
	 * 
	 * @see EventListener#onShown(Snackbar)
	 */
	public void onShow(Snackbar snackbar);

	/**
	 * A method that is called when the Snackbar is being dismissed.
	 * 
	 * @param snackbar
	 *            the {@link Snackbar} that is being dismissed.
	 * 
	 * @see EventListener#onDismissed(Snackbar)
	 */
	public void onDismiss(Snackbar snackbar);

	/**
	 * A method that is called when the Snackbar has been shown.
	 * 
	 * @param snackbar
	 *            the {@link Snackbar} that has been shown.
	 * 
	 * @see EventListener#onShow(Snackbar)
	 */
	public void onShown(Snackbar snackbar);

	/**
	 * A method that is called where the Snackbar has been dismissed.
	 * 
	 * @param snackbar
	 *            the {@link Snackbar} that has been dismissed.
	 * 
	 * @see EventListener#onDismiss(Snackbar)
	 */
	public void onDismissed(Snackbar snackbar);

}
