// Stand-in for the isf framework's ResultLockRegisterDOMImp (no registry serves isf).
package isf.servlets.gcls;

import isf.servlets.InvalidResult;
import isf.servlets.ResultDOMImpl;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Answer of a lock request: indLocked is "true" when the lock was granted and "false" when
 * another holder has it; lockUser names the holder.
 */
public class ResultLockRegisterDOMImp extends ResultDOMImpl
{
	public ResultLockRegisterDOMImp() throws InvalidResult
	{
		super();
	}

	public void setLocked(boolean locked, String lockUser)
	{
		Document document = getDocument();
		Element root = document.getDocumentElement();
		Element element = document.createElement("indLocked");
		element.setTextContent(String.valueOf(locked));
		root.appendChild(element);
		element = document.createElement("lockUser");
		element.setTextContent(lockUser == null ? "" : lockUser);
		root.appendChild(element);
	}
}
