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
 * </pre>
 * An argument with is_array="1" is a String[] of its element children (the shape CenBdiRestInterfaceHelper
 * gives an array argument, attributes written there with a leading "_"):
 * <pre>
 *   &lt;argument is_array="1"&gt;&lt;element value="a"/&gt;&lt;element value="b"/&gt;&lt;/argument&gt;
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
						vArguments.add("1".equals(((Element) a).getAttribute("is_array")) ? values((Element) a) : ((Element) a).getAttribute("value"));
				}
				vQuerysArguments.add(vArguments);
			}
		}
		if (strQueryMethod == null || strQueryMethod.length() == 0)
			throw new InvalidRequest("Query method missing in the request");
	}

	/** The values of an array argument: its "element" children, in order. */
	private static String[] values(Element argument) {
		Vector vValues = new Vector();
		for (Node e = argument.getFirstChild(); e != null; e = e.getNextSibling()) {
			if (e.getNodeType() == Node.ELEMENT_NODE && "element".equals(e.getNodeName()))
				vValues.add(((Element) e).getAttribute("value"));
		}
		return (String[]) vValues.toArray(new String[vValues.size()]);
	}

	public String getQueryMethod() {
		return strQueryMethod;
	}

	public Vector getQuerysArguments() {
		return vQuerysArguments;
	}
}
