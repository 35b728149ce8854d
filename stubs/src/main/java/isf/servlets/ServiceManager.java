// Stand-in for the isf framework's ServiceManager (no registry serves isf).
package isf.servlets;

import isf.util.ResourceFileNotFound;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

import org.w3c.dom.Document;

/**
 * Builds, for the methods of one service index, the request object of a posted XML document and the
 * service that executes it.
 */
public class ServiceManager {

	private final URL indexFile;

	public ServiceManager(URL indexFile) {
		this.indexFile = indexFile;
	}

	/** The index line of a method; InvalidRequest when the index does not list it. */
	public ServiceIndexManager.ServiceInfo getServiceInfo(String method)
			throws InvalidRequest, ResourceFileNotFound, ServiceIndexManager.ResourceFormatException {
		ServiceIndexManager.ServiceInfo info = method != null
				? ServiceIndexManager.getInstance().getServlet(indexFile).get(method) : null;
		if (info == null) {
			throw new InvalidRequest("Unknown method '" + method + "' (not in " + indexFile + ")");
		}
		return info;
	}

	/** The request of an XML text, of the class the index names for its method attribute. */
	public Request getRequest(String xml)
			throws InvalidRequest, ResourceFileNotFound, ServiceIndexManager.ResourceFormatException {
		Document document;
		try {
			document = DomSupport.parse(xml);
		}
		catch (Exception e) {
			throw new InvalidRequest("The request is not well-formed XML: " + e.getMessage());
		}
		return getRequest(document);
	}

	/** The request of a document, of the class the index names for its method attribute. */
	public Request getRequest(Document document)
			throws InvalidRequest, ResourceFileNotFound, ServiceIndexManager.ResourceFormatException {
		String method = DomSupport.attribute(document.getDocumentElement(), RequestDOMImp.ATTR_METHOD);
		ServiceIndexManager.ServiceInfo info = getServiceInfo(method);
		try {
			Constructor<?> constructor = Class.forName(info.requestClass).getConstructor(Document.class);
			return (Request) constructor.newInstance(document);
		}
		catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			throw new InvalidRequest("Cannot build request " + info.requestClass + ": " + cause);
		}
		catch (ReflectiveOperationException | ClassCastException e) {
			throw new InvalidRequest("Cannot build request " + info.requestClass + ": " + e);
		}
	}

	/** A new instance of the service the index names for the request's method. */
	public Service getServiceFor(Request request, Session session)
			throws InvalidRequest, ResourceFileNotFound, ServiceIndexManager.ResourceFormatException {
		Method method = session != null && session.getMethod() != null ? session.getMethod() : request.getMethod();
		ServiceIndexManager.ServiceInfo info = getServiceInfo(method != null ? method.getMethodName() : null);
		try {
			Constructor<?> constructor = Class.forName(info.serviceClass).getDeclaredConstructor();
			constructor.setAccessible(true);
			return (Service) constructor.newInstance();
		}
		catch (InvocationTargetException e) {
			throw new InvalidRequest("Cannot build service " + info.serviceClass + ": " + e.getCause());
		}
		catch (ReflectiveOperationException | ClassCastException e) {
			throw new InvalidRequest("Cannot build service " + info.serviceClass + ": " + e);
		}
	}
}
