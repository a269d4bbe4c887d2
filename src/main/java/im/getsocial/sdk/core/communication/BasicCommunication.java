package im.getsocial.sdk.core.communication;

/**
 * A subclass of the <code>Communication</code> superclass that allows basic initialiation of a communication object.
 * <p>
 *
 *		String url = "http://some_url";
 * 		Communication getsocial = new BasicCommunication(url);
 *		getsocial.setMethod(GET);
 * 		getsocial.setRequestBody("request_body");
 * 		getsocial.excute(false);
 *
 */
public class BasicCommunication extends Communication
{
	private String url;

	/**
	 * The URL is stored as given and returned unchanged by getUrl, so null or empty values pass
	 * through.
	 */
	public BasicCommunication(final String url)
	{
		super();
		this.url = url;
	}

	@Override
	public String getUrl()
	{
		return url;
	}

	/**
	 * Overridden only to delegate to the superclass, which keeps setMethod callable through this
	 * type.
	 */
	@Override
	public void setMethod(final Method method)
	{
		super.setMethod(method);
	}
}
