// Stand-in for the isf framework's Result (no registry serves isf).
package isf.servlets;

import org.w3c.dom.Document;

/** Result of a service: the caller's data (root attributes) and the document; toString() gives the XML. */
public interface Result {

	void setMethod(Method method) throws InvalidResult;

	void setUser(User user) throws InvalidResult;

	void setLanguage(Language language) throws InvalidResult;

	void setCountry(Country country) throws InvalidResult;

	void setProfile(Profile profile) throws InvalidResult;

	void setSessionId(String sessionId) throws InvalidResult;

	void setSessionAuthorityId(String sessionAuthorityId) throws InvalidResult;

	/** A message for the caller about the outcome (e.g. no data found), written with the result. */
	void setErrorDescription(String errorDescription) throws InvalidResult;

	Document getDocument();
}
