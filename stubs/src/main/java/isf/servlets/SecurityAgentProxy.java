// Stand-in for the isf framework's SecurityAgentProxy (no registry serves isf).
package isf.servlets;

/**
 * Asked before each service call whether the session's user may call the session's method. No
 * rule of the application restricts methods here: a session that names a method is authorized.
 */
public class SecurityAgentProxy {

	private static final SecurityAgentProxy INSTANCE = new SecurityAgentProxy();

	public static SecurityAgentProxy getInstance() {
		return INSTANCE;
	}

	public boolean isUserAuthorizedForMethod(Session session) {
		return session != null && session.getMethod() != null && session.getMethod().getMethodName() != null;
	}
}
