// Stand-in for the isf framework's Service (no registry serves isf).
package isf.servlets;

/** A service: executes a request and returns its result. */
public interface Service {

	Result execute(Request request) throws Exception;
}
