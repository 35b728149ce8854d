// Stand-in for the isf framework's BaseServlet (no registry serves isf).
package isf.servlets;

import isf.util.ResourceFileNotFound;
import isf.util.ResourceHelper;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Servlet that answers a posted XML request with the XML of its result. The root element's method
 * attribute picks the service in the servlet's index ("&lt;ServletClass&gt;.services" beside the
 * servlet class, see ServiceIndexManager); the index also names the request class built from the
 * document. A failure comes back as an error result: a BusinessRuleException with its own code,
 * anything else (unknown method, malformed request...) with code -1.
 */
public class BaseServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String xmlResult = process(readBody(request.getInputStream()), request.getRemoteAddr());
		String encoding = IsfSettings.CHARACTER_ENCODING;
		response.setCharacterEncoding(encoding);
		response.setContentType("text/xml; charset=" + encoding);
		Writer out = response.getWriter();
		out.write(xmlResult);
		out.flush();
	}

	private static byte[] readBody(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			body.write(buffer, 0, n);
		}
		return body.toByteArray();
	}

	/** The service index of this servlet. */
	protected URL getServiceIndexURL() throws ResourceFileNotFound {
		URL url = ResourceHelper.getTypicalResourceURL(getClass(), ".services");
		if (url == null) {
			throw new ResourceFileNotFound("Can't find the service index " + getClass().getName() + ".services");
		}
		return url;
	}

	/** Runs the posted XML request and gives the XML of its result or of the error. */
	protected String process(byte[] xmlRequest, String ipAddress) {
		Session session = null;
		String method = null;
		try {
			Document document;
			try {
				document = DomSupport.parse(xmlRequest);
			}
			catch (Exception e) {
				throw new InvalidRequest("The request is not well-formed XML: " + e.getMessage());
			}
			method = DomSupport.attribute(document.getDocumentElement(), RequestDOMImp.ATTR_METHOD);

			ServiceManager serviceManager = new ServiceManager(getServiceIndexURL());
			Request request = serviceManager.getRequest(document);
			request.setIPAddress(ipAddress);

			session = new Session(request.getUser(), request.getCountry(), request.getLanguage(), request.getProfile(),
					request.getMethod(), request.getSessionId(), request.getSessionAuthorityId(), request.getIPAddress());
			if (!SecurityAgentProxy.getInstance().isUserAuthorizedForMethod(session)) {
				throw new InvalidRequest("User " + session.getUser() + " is not authorized for method " + method);
			}

			Service service = serviceManager.getServiceFor(request, session);
			Result result = service.execute(request);
			if (result == null) {
				// A service that answers nothing gets an empty result.
				result = new ResultDOMImpl();
			}
			fillResult(result, session);
			return result.toString();
		}
		catch (Exception e) {
			Log.getInstance().error("[" + getClass().getName() + "] method " + method + ": " + stackTrace(e));
			return errorResult(e, session, method);
		}
	}

	/** Sets on the result the caller's data that the service did not set. */
	private static void fillResult(Result result, Session session) throws InvalidResult {
		Element root = result.getDocument() != null ? result.getDocument().getDocumentElement() : null;
		if (root == null) {
			return;
		}
		if (session.getMethod() != null && !root.hasAttribute(RequestDOMImp.ATTR_METHOD)) {
			result.setMethod(session.getMethod());
		}
		if (session.getLanguage() != null && !root.hasAttribute(RequestDOMImp.ATTR_LANGUAGE)) {
			result.setLanguage(session.getLanguage());
		}
		if (session.getCountry() != null && !root.hasAttribute(RequestDOMImp.ATTR_COUNTRY)) {
			result.setCountry(session.getCountry());
		}
		if (session.getUser() != null && !root.hasAttribute(RequestDOMImp.ATTR_USER)) {
			result.setUser(session.getUser());
		}
		if (session.getProfile() != null && !root.hasAttribute(RequestDOMImp.ATTR_PROFILE)) {
			result.setProfile(session.getProfile());
		}
		if (session.getSessionId() != null && !root.hasAttribute(RequestDOMImp.ATTR_SESSION_ID)) {
			result.setSessionId(session.getSessionId());
		}
		if (session.getSessionAuthorityId() != null && !root.hasAttribute(RequestDOMImp.ATTR_AUTHORITY_ID)) {
			result.setSessionAuthorityId(session.getSessionAuthorityId());
		}
	}

	private static String errorResult(Exception exception, Session session, String method) {
		ErrorResultDOMImpl error = new ErrorResultDOMImpl();
		try {
			if (exception instanceof BusinessRuleException) {
				BusinessRuleException bre = (BusinessRuleException) exception;
				error.setErrorCode(bre.getErrorCode());
				error.setErrorDescription(bre.getErrorDescription());
				error.setExtendedErrorDescription(bre.getExtendedErrorDescription());
			}
			else {
				error.setErrorCode(-1L);
				error.setErrorDescription(exception.toString());
				error.setExtendedErrorDescription(exception.getMessage());
			}
			error.setCallStack(stackTrace(exception));
			if (session != null) {
				fillResult(error, session);
			}
			else if (method != null) {
				error.setMethod(new Method(method));
			}
		}
		catch (InvalidResult e) {
			// the error result is written on a document of its own: setters cannot fail
		}
		return error.toString();
	}

	private static String stackTrace(Throwable e) {
		StringWriter out = new StringWriter();
		e.printStackTrace(new PrintWriter(out));
		return out.toString();
	}
}
