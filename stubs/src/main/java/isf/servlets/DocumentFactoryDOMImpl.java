// Stand-in for the isf framework's DocumentFactoryDOMImpl (no registry serves isf).
package isf.servlets;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/** Builds an empty request document (&lt;content&gt; root) carrying a session's data. */
public class DocumentFactoryDOMImpl {

	public Document createNewDocument(Session session) {
		Document document = DomSupport.newDocument();
		if (session != null) {
			Element root = document.getDocumentElement();
			if (session.getMethod() != null) {
				DomSupport.setAttribute(root, RequestDOMImp.ATTR_METHOD, session.getMethod().getMethodName());
			}
			if (session.getUser() != null) {
				root.setAttribute(RequestDOMImp.ATTR_USER, String.valueOf(session.getUser().getId()));
				DomSupport.setAttribute(root, RequestDOMImp.ATTR_USER_NAME, session.getUser().getName());
			}
			if (session.getLanguage() != null) {
				DomSupport.setAttribute(root, RequestDOMImp.ATTR_LANGUAGE, session.getLanguage().getLanguageCode());
			}
			if (session.getCountry() != null) {
				DomSupport.setAttribute(root, RequestDOMImp.ATTR_COUNTRY, session.getCountry().getCountryCode());
			}
			if (session.getProfile() != null) {
				root.setAttribute(RequestDOMImp.ATTR_PROFILE, String.valueOf(session.getProfile().getId()));
			}
			DomSupport.setAttribute(root, RequestDOMImp.ATTR_SESSION_ID, session.getSessionId());
			DomSupport.setAttribute(root, RequestDOMImp.ATTR_AUTHORITY_ID, session.getSessionAuthorityId());
		}
		return document;
	}
}
