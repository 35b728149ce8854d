// Stand-in for the isf framework's ErrorResultDOMImpl (no registry serves isf).
package isf.servlets;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Error result: &lt;content errorcode=".." errormessage=".." extendederrormessage=".."&gt; with the
 * call stack as the text of a &lt;callstack&gt; child, plus the caller's data attributes.
 */
public class ErrorResultDOMImpl extends ResultDOMImpl implements ErrorResult {

	static final String ATTR_ERROR_CODE = "errorcode";
	static final String ATTR_ERROR_MESSAGE = "errormessage";
	static final String ATTR_EXTENDED_ERROR_MESSAGE = "extendederrormessage";
	static final String CALL_STACK = "callstack";

	public ErrorResultDOMImpl() {
		super(DomSupport.newDocument());
	}

	private Element root() throws InvalidResult {
		Document document = getDocument();
		Element root = document != null ? document.getDocumentElement() : null;
		if (root == null) {
			throw new InvalidResult("The result document has no root element");
		}
		return root;
	}

	public void setErrorCode(long errorCode) throws InvalidResult {
		root().setAttribute(ATTR_ERROR_CODE, String.valueOf(errorCode));
	}

	public void setErrorDescription(String errorDescription) throws InvalidResult {
		DomSupport.setAttribute(root(), ATTR_ERROR_MESSAGE, errorDescription);
	}

	public void setExtendedErrorDescription(String extendedErrorDescription) throws InvalidResult {
		DomSupport.setAttribute(root(), ATTR_EXTENDED_ERROR_MESSAGE, extendedErrorDescription);
	}

	public void setCallStack(String callStack) throws InvalidResult {
		Element root = root();
		Node old = null;
		for (Node child = root.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.ELEMENT_NODE && CALL_STACK.equals(child.getNodeName())) {
				old = child;
			}
		}
		if (old != null) {
			root.removeChild(old);
		}
		if (callStack != null) {
			Element element = root.getOwnerDocument().createElement(CALL_STACK);
			element.appendChild(root.getOwnerDocument().createTextNode(callStack));
			root.appendChild(element);
		}
	}
}
