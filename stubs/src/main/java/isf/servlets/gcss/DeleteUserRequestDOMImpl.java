// Stand-in for the isf framework's DeleteUserRequestDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import isf.servlets.InvalidRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Request of the deleteUser method: &lt;content ...&gt;&lt;user targetUserId="N"/&gt;&lt;/content&gt;.
 */
public class DeleteUserRequestDOMImpl extends GcssRequestDOMImpl
{
	public DeleteUserRequestDOMImpl(Document document)
	{
		super(document);
	}

	public long getTargetUserId() throws InvalidRequest
	{
		Element user = getField("user");
		String value = user == null ? null : user.getAttribute("targetUserId");
		try
		{
			return Long.parseLong(value.trim());
		} catch (RuntimeException e)
		{
			throw new InvalidRequest("Invalid targetUserId: " + value);
		}
	}
}
