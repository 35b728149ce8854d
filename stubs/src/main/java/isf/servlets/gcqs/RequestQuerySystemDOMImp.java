// Stand-in for the isf framework's RequestQuerySystemDOMImp (no registry serves isf).
package isf.servlets.gcqs;

import isf.servlets.InvalidRequest;
import isf.servlets.RequestDOMImp;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Query-system request read from its document:
 * <pre>
 * &lt;content method=".." sessionId=".." ...&gt;
 *   &lt;method&gt;QUERY_METHOD&lt;/method&gt;
 *   &lt;ArgumentList&gt;&lt;argument value="a"&gt;&lt;/argument&gt;...&lt;/ArgumentList&gt;  (one per query)
 * &lt;/content&gt;
 * </pre>
 */
public class RequestQuerySystemDOMImp extends RequestDOMImp implements RequestQuerySystem {

	private String strQueryMethod = null;
	private final Vector vQuerysArguments = new Vector();

	public RequestQuerySystemDOMImp(Document document) throws InvalidRequest {
		super(document);
		Element content = document.getDocumentElement();
		for (Node n = content.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() != Node.ELEMENT_NODE)
				continue;
			if ("method".equals(n.getNodeName()))
				strQueryMethod = n.getTextContent().trim();
			else if ("ArgumentList".equals(n.getNodeName())) {
				Vector vArguments = new Vector();
				for (Node a = n.getFirstChild(); a != null; a = a.getNextSibling()) {
					if (a.getNodeType() == Node.ELEMENT_NODE && "argument".equals(a.getNodeName()))
						vArguments.add(((Element) a).getAttribute("value"));
				}
				vQuerysArguments.add(vArguments);
			}
		}
		if (strQueryMethod == null || strQueryMethod.length() == 0)
			throw new InvalidRequest("Query method missing in the request");
	}

	public String getQueryMethod() {
		return strQueryMethod;
	}

	public Vector getQuerysArguments() {
		return vQuerysArguments;
	}
}
