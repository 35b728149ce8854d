// Stand-in for the isf framework's ServiceIndexManager (no registry serves isf).
package isf.servlets;

import isf.util.ResourceFileNotFound;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads a servlet's service index (a "&lt;ServletClass&gt;.services" file beside the servlet
 * class). One service per line, four fields separated by blanks or tabs:
 *
 * <pre>
 * # method    serviceClass    requestClass    resultClass
 * CenLabFormulaDelete  com...domain.CenLabFormulaDeleteService  com...servlets.CenLabFormulaDeleteRequestDOMImpl  com...servlets.CenLabFormulaDeleteResultDOMImpl
 * </pre>
 *
 * Empty lines and lines starting with '#' are skipped; the result class may be left out.
 */
public class ServiceIndexManager {

	/** A service index file is not in the expected format (unchecked, as ResourceFileNotFound). */
	public static class ResourceFormatException extends RuntimeException {

		public ResourceFormatException(String message) {
			super(message);
		}
	}

	/** One line of the index: the classes that serve a method. */
	public static class ServiceInfo {

		public String method;
		public String serviceClass;
		public String requestClass;
		public String resultClass;

		public ServiceInfo(String method, String serviceClass, String requestClass, String resultClass) {
			this.method = method;
			this.serviceClass = serviceClass;
			this.requestClass = requestClass;
			this.resultClass = resultClass;
		}
	}

	/** The services of one servlet: method name to ServiceInfo, in file order. */
	public static class ServletInfo extends LinkedHashMap<String, ServiceInfo> {

		private static final long serialVersionUID = 1L;
	}

	private static final ServiceIndexManager INSTANCE = new ServiceIndexManager();

	private final Map<String, ServletInfo> servlets = new HashMap<String, ServletInfo>();

	public static ServiceIndexManager getInstance() {
		return INSTANCE;
	}

	/** The services listed in the index file (read once per URL). */
	public synchronized ServletInfo getServlet(URL indexFile) throws ResourceFormatException, ResourceFileNotFound {
		if (indexFile == null) {
			throw new ResourceFileNotFound("No service index file given");
		}
		String key = indexFile.toExternalForm();
		ServletInfo servlet = servlets.get(key);
		if (servlet == null) {
			servlet = read(indexFile);
			servlets.put(key, servlet);
		}
		return servlet;
	}

	private static ServletInfo read(URL indexFile) throws ResourceFormatException, ResourceFileNotFound {
		ServletInfo servlet = new ServletInfo();
		try (InputStream in = indexFile.openStream()) {
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;
			int number = 0;
			while ((line = reader.readLine()) != null) {
				number++;
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] fields = line.split("\\s+");
				if (fields.length < 3 || fields.length > 4) {
					throw new ResourceFormatException(indexFile + ":" + number
							+ ": expected 'method serviceClass requestClass resultClass', found: " + line);
				}
				if (servlet.containsKey(fields[0])) {
					throw new ResourceFormatException(indexFile + ":" + number + ": method " + fields[0] + " listed twice");
				}
				servlet.put(fields[0], new ServiceInfo(fields[0], fields[1], fields[2], fields.length > 3 ? fields[3] : null));
			}
		}
		catch (IOException e) {
			throw new ResourceFileNotFound("Cannot read service index " + indexFile + ": " + e);
		}
		return servlet;
	}
}
