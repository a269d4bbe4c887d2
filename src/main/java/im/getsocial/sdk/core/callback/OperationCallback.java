package im.getsocial.sdk.core.callback;

/**
 * Receives the outcome of an asynchronous operation through exactly one of its two methods, with
 * either a typed result or the exception.
 */
public interface OperationCallback<T>
{
	/**
	 * Method called if operation has succeeded
	 *
	 * @param result Object with the result of operation
	 */
	void onSuccess(T result);

	/**
	 * Method called if the operation has failed
	 *
	 * @param exception Will contain the error description as exception
	 */
	void onFailure(Exception exception);
}
