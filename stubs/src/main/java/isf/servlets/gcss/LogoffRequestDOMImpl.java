// Stand-in for the isf framework's LogoffRequestDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import isf.servlets.RequestDOMImp;

import org.w3c.dom.Document;

/**
 * Request of the logoff method; the session to close is the one named in the content header.
 */
public class LogoffRequestDOMImpl extends RequestDOMImp
{
	public LogoffRequestDOMImpl(Document document)
	{
		super(document);
	}
}
