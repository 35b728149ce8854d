// Stand-in for the isf framework's Session (no registry serves isf).
package isf.servlets;

/**
 * Who calls what: user, country, language, profile and method of a request, plus the session id,
 * the id of the authority that issued it and the caller's IP address.
 */
public class Session implements Request.ActiveSession {

	private User user;
	private Country country;
	private Language language;
	private Profile profile;
	private Method method;
	private String sessionId;
	private String sessionAuthorityId;
	private String ipAddress;

	public Session() {
	}

	public Session(User user, Country country, Language language, Profile profile, Method method) {
		this(user, country, language, profile, method, null, null, null);
	}

	public Session(User user, Country country, Language language, Profile profile, Method method,
			String sessionId, String sessionAuthorityId, String ipAddress) {
		this.user = user;
		this.country = country;
		this.language = language;
		this.profile = profile;
		this.method = method;
		this.sessionId = sessionId;
		this.sessionAuthorityId = sessionAuthorityId;
		this.ipAddress = ipAddress;
	}

	public Session(Request request) throws InvalidRequest {
		this(request.getUser(), request.getCountry(), request.getLanguage(), request.getProfile(),
				request.getMethod(), request.getSessionId(), request.getSessionAuthorityId(), request.getIPAddress());
	}

	/**
	 * The session a holder starts from; generated request classes keep a shared Session whose
	 * subclass overrides this to give a fresh one.
	 */
	protected Session initialValue() {
		return this;
	}

	public User getUser() {
		return user;
	}

	public Country getCountry() {
		return country;
	}

	public Language getLanguage() {
		return language;
	}

	public Profile getProfile() {
		return profile;
	}

	public Method getMethod() {
		return method;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getSessionAuthorityId() {
		return sessionAuthorityId;
	}

	public String getIPAddress() {
		return ipAddress;
	}
}
