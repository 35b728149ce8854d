// Stand-in for the isf framework's ResultHTMLStringImpl (no registry serves isf).
package isf.servlets.gcrs;

/**
 * A result answered as text (HTML or XML) with its content type, instead of a result document.
 */
public class ResultHTMLStringImpl extends isf.servlets.ResultDOMImpl
{
	private final String content;
	private final String contentType;

	public ResultHTMLStringImpl(String content, String contentType) throws isf.servlets.InvalidResult
	{
		super();
		this.content = content;
		this.contentType = contentType;
	}

	public String getContent()
	{
		return content;
	}

	public String getContentType()
	{
		return contentType;
	}

	public String toString()
	{
		return content;
	}
}
