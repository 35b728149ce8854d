// Stand-in for the isf framework's Request (no registry serves isf).
package isf.servlets;

import org.w3c.dom.Document;

/** Request received by a service: the caller's data (root attributes) and the document. */
public interface Request {

	/** Snapshot of the caller's data of a request. */
	public interface ActiveSession {
		User getUser();

		Country getCountry();

		Language getLanguage();

		Profile getProfile();

		Method getMethod();

		String getSessionId();

		String getSessionAuthorityId();

		String getIPAddress();
	}

	User getUser() throws InvalidRequest;

	Country getCountry() throws InvalidRequest;

	Language getLanguage() throws InvalidRequest;

	Profile getProfile() throws InvalidRequest;

	Method getMethod() throws InvalidRequest;

	String getSessionId() throws InvalidRequest;

	String getSessionAuthorityId() throws InvalidRequest;

	String getIPAddress() throws InvalidRequest;

	void setIPAddress(String ipAddress);

	ActiveSession getActiveSession() throws InvalidRequest;

	Document getDocument();
}
