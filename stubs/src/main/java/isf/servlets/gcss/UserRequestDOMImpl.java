// Stand-in for the isf framework's request of the login, newUser and modifyUser methods (no registry serves isf).
package isf.servlets.gcss;

import isf.servlets.InvalidRequest;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Request of the session methods (login, newUser, modifyUser). The values are read from the
 * document on every call, so attributes rewritten in the document (e.g. the login) are seen.
 * login/password come from the credentials element when there is one, otherwise from the first
 * element of content.
 */
public class UserRequestDOMImpl extends GcssRequestDOMImpl implements LoginRequest, NewUserRequest, ModifyUserRequest
{
	public UserRequestDOMImpl(Document document)
	{
		super(document);
	}

	/**
	 * credentials element, or else the first element child of content.
	 */
	private Element getUserElement(boolean credentials)
	{
		Element element = credentials ? getField("credentials") : null;
		if (element == null && getDocument() != null)
		{
			Node node = getDocument().getDocumentElement().getFirstChild();
			while (node != null && node.getNodeType() != Node.ELEMENT_NODE)
				node = node.getNextSibling();
			element = (Element) node;
		}
		return element;
	}

	private String getAttribute(boolean credentials, String name)
	{
		Element element = getUserElement(credentials);
		if (element == null || !element.hasAttribute(name))
			return null;
		return element.getAttribute(name);
	}

	private Long getLongAttribute(String name) throws InvalidRequest
	{
		String value = getAttribute(false, name);
		if (value == null || value.trim().length() == 0)
			return null;
		try
		{
			return Long.valueOf(value.trim());
		} catch (NumberFormatException e)
		{
			throw new InvalidRequest("Invalid numeric value in " + name + ": " + value);
		}
	}

	private java.util.Date getDateAttribute(String name) throws InvalidRequest
	{
		return parseDate(name, getAttribute(false, name));
	}

	public String getLogin() throws InvalidRequest
	{
		return getAttribute(true, "login");
	}

	public String getPassword() throws InvalidRequest
	{
		return getAttribute(true, "password");
	}

	public String getName() throws InvalidRequest
	{
		return getAttribute(false, "name");
	}

	public long getCompanyId() throws InvalidRequest
	{
		Long value = getLongAttribute("companyId");
		if (value == null)
			throw new InvalidRequest("Missing companyId");
		return value.longValue();
	}

	public long getTargetUserId() throws InvalidRequest
	{
		Long value = getLongAttribute("targetUserId");
		if (value == null)
			throw new InvalidRequest("Missing targetUserId");
		return value.longValue();
	}

	public java.util.Date getCreationDate() throws InvalidRequest
	{
		return getDateAttribute("creationDate");
	}

	public java.util.Date getProgrammedDropDate() throws InvalidRequest
	{
		return getDateAttribute("programmedDropDate");
	}

	public Long getAccessConfigurationId() throws InvalidRequest
	{
		return getLongAttribute("accessConfigurationId");
	}
}
