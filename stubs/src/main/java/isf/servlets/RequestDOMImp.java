// Stand-in for the isf framework's RequestDOMImp (no registry serves isf).
package isf.servlets;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Request read from an XML document. The root element (&lt;content&gt;) carries the caller's data
 * as attributes: method, user (numeric id), userName, language, country, profileId, sessionId and
 * authorityId; its children are the request's main structure (read by the generated subclasses).
 */
public class RequestDOMImp implements Request, IValidable {

	static final String ATTR_METHOD = "method";
	static final String ATTR_USER = "user";
	static final String ATTR_USER_NAME = "userName";
	static final String ATTR_LANGUAGE = "language";
	static final String ATTR_COUNTRY = "country";
	static final String ATTR_PROFILE = "profileId";
	static final String ATTR_SESSION_ID = "sessionId";
	static final String ATTR_AUTHORITY_ID = "authorityId";

	private Document document;
	private String ipAddress;

	/** A request on a new, empty document (root &lt;content&gt;). */
	public RequestDOMImp() {
		this(DomSupport.newDocument());
	}

	public RequestDOMImp(Document document) {
		this.document = document;
	}

	public Document getDocument() {
		return document;
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	/** The element that holds the request's main structure: the root element. */
	public Node getContentNode() throws NodeNotFoundException {
		Element root = document != null ? document.getDocumentElement() : null;
		if (root == null) {
			throw new NodeNotFoundException("The request document has no root element");
		}
		return root;
	}

	private String attribute(String name) {
		return DomSupport.attribute(document != null ? document.getDocumentElement() : null, name);
	}

	private long number(String name, String value) throws InvalidRequest {
		try {
			return Long.parseLong(value.trim());
		}
		catch (NumberFormatException e) {
			throw new InvalidRequest("Attribute '" + name + "' of the request is not a number: '" + value + "'");
		}
	}

	public User getUser() throws InvalidRequest {
		String id = attribute(ATTR_USER);
		String name = attribute(ATTR_USER_NAME);
		if (id == null && name == null) {
			return null;
		}
		return new User(id != null && id.trim().length() > 0 ? number(ATTR_USER, id) : 0L, name);
	}

	public Country getCountry() throws InvalidRequest {
		String code = attribute(ATTR_COUNTRY);
		return code != null ? new Country(code) : null;
	}

	public Language getLanguage() throws InvalidRequest {
		String code = attribute(ATTR_LANGUAGE);
		return code != null ? new Language(code) : null;
	}

	public Profile getProfile() throws InvalidRequest {
		String id = attribute(ATTR_PROFILE);
		return id != null && id.trim().length() > 0 ? new Profile(number(ATTR_PROFILE, id)) : null;
	}

	public Method getMethod() throws InvalidRequest {
		String name = attribute(ATTR_METHOD);
		return name != null ? new Method(name) : null;
	}

	public String getSessionId() throws InvalidRequest {
		return attribute(ATTR_SESSION_ID);
	}

	public String getSessionAuthorityId() throws InvalidRequest {
		return attribute(ATTR_AUTHORITY_ID);
	}

	public String getIPAddress() throws InvalidRequest {
		return ipAddress;
	}

	public void setIPAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	public Request.ActiveSession getActiveSession() throws InvalidRequest {
		return new Session(this);
	}

	public String toString() {
		return document != null ? DomSupport.toXml(document) : "";
	}

	/** A request with no declared structures has no mandatory fields. */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
	}
}
