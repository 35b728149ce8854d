// Stand-in for the isf framework's ResultDOMImpl (no registry serves isf).
package isf.servlets;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Result written as an XML document: root element &lt;content&gt; with the caller's data as
 * attributes (same names as the request's), and the result's main structure as its children.
 * toString() gives the XML text.
 */
public class ResultDOMImpl implements Result {

	private Document document;

	/** @throws InvalidResult if the XML document cannot be created. */
	public ResultDOMImpl() throws InvalidResult {
		try {
			this.document = DomSupport.newDocument();
		}
		catch (IllegalStateException e) {
			throw new InvalidResult(e.getMessage());
		}
	}

	public ResultDOMImpl(Document document) {
		this.document = document;
	}

	/** The document, with the values set so far written under its root element. */
	public Document getDocument() {
		Element root = document != null ? document.getDocumentElement() : null;
		if (root != null) {
			Object arranger = root.getUserData(StructureArrangerDOMImpl.USER_DATA_KEY);
			if (arranger instanceof StructureArrangerDOMImpl) {
				((StructureArrangerDOMImpl) arranger).flush();
			}
		}
		return document;
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	/** The element that holds the result's main structure: the root element. */
	public Node getContentNode() throws InvalidResult {
		Element root = document != null ? document.getDocumentElement() : null;
		if (root == null) {
			throw new InvalidResult("The result document has no root element");
		}
		return root;
	}

	private void setAttribute(String name, String value) throws InvalidResult {
		Element root = document != null ? document.getDocumentElement() : null;
		if (root == null) {
			throw new InvalidResult("The result document has no root element");
		}
		DomSupport.setAttribute(root, name, value);
	}

	public void setMethod(Method method) throws InvalidResult {
		setAttribute(RequestDOMImp.ATTR_METHOD, method != null ? method.getMethodName() : null);
	}

	public void setUser(User user) throws InvalidResult {
		setAttribute(RequestDOMImp.ATTR_USER, user != null ? String.valueOf(user.getId()) : null);
		setAttribute(RequestDOMImp.ATTR_USER_NAME, user != null ? user.getName() : null);
	}

	public void setLanguage(Language language) throws InvalidResult {
		setAttribute(RequestDOMImp.ATTR_LANGUAGE, language != null ? language.getLanguageCode() : null);
	}

	public void setCountry(Country country) throws InvalidResult {
		setAttribute(RequestDOMImp.ATTR_COUNTRY, country != null ? country.getCountryCode() : null);
	}

	public void setProfile(Profile profile) throws InvalidResult {
		setAttribute(RequestDOMImp.ATTR_PROFILE, profile != null ? String.valueOf(profile.getId()) : null);
	}

	public void setSessionId(String sessionId) throws InvalidResult {
		setAttribute(RequestDOMImp.ATTR_SESSION_ID, sessionId);
	}

	public void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult {
		setAttribute(RequestDOMImp.ATTR_AUTHORITY_ID, sessionAuthorityId);
	}

	/** Written as the root's errormessage attribute, as an error result writes it. */
	public void setErrorDescription(String errorDescription) throws InvalidResult {
		setAttribute(ErrorResultDOMImpl.ATTR_ERROR_MESSAGE, errorDescription);
	}

	/** The result as XML text. */
	public String toString() {
		Document current = getDocument();
		return current != null ? DomSupport.toXml(current) : "";
	}
}
