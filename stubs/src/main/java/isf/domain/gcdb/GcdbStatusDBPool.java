// Stand-in for the isf framework's GcdbStatusDBPool (no registry serves isf).
package isf.domain.gcdb;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Service getStatusDBPool: the state of the connection pool, one element per connection:
 * &lt;content method="getStatusDBPool"&gt;&lt;connection profile=".." id=".." free="0|1" caller=".." since=".."/&gt;...&lt;/content&gt;
 */
public class GcdbStatusDBPool {

	public Result execute(RequestDOMImp request) throws BusinessRuleException {
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (ParserConfigurationException e) {
			throw new BusinessRuleException(e.toString(), -1);
		}
		Element content = doc.createElement("content");
		content.setAttribute("method", "getStatusDBPool");
		doc.appendChild(content);
		for (String[] aConn : Pool.getInstance().getStatus()) {
			Element e = doc.createElement("connection");
			e.setAttribute("profile", aConn[0]);
			e.setAttribute("id", aConn[1]);
			e.setAttribute("free", aConn[2]);
			if (aConn[3] != null)
				e.setAttribute("caller", aConn[3]);
			e.setAttribute("since", aConn[4]);
			content.appendChild(e);
		}
		return new ResultDOMImpl(doc);
	}
}
