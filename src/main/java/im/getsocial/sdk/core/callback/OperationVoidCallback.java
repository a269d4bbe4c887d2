package im.getsocial.sdk.core.callback;

/**
 * Like OperationCallback, but for operations whose success carries no result value.
 */
public interface OperationVoidCallback
{
	/**
	 * Method called if operation has succeeded and has no results to be returned to the caller
	 */
	void onSuccess();

	/**
	 * Method called if the operation has failed
	 *
	 * @param exception Will contain the error description as exception
	 */
	void onFailure(Exception exception);
}
