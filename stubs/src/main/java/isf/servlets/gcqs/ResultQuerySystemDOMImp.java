// Stand-in for the isf framework's ResultQuerySystemDOMImp (no registry serves isf).
package isf.servlets.gcqs;

import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.ResultDOMImpl;
import isf.servlets.User;
import isf.xml.ResultSetHelper;

import java.io.StringReader;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Result of a query method as a document (see ResultSetHelper for its form): one element per
 * query, named as the query, with one row element per row.
 */
public class ResultQuerySystemDOMImp extends ResultDOMImpl {

	public ResultQuerySystemDOMImp(Country country, Language language, Method method, User user, String strSessionId,
			String strSessionAuthorityId, Vector vResults, Vector vMaxNumberOfRecords) throws InvalidResult {
		super(toDocument(ResultSetHelper.getResultDocument(country, language,
				method == null ? null : method.getMethodName(), user, strSessionId, strSessionAuthorityId, vResults,
				vMaxNumberOfRecords)));
	}

	private static Document toDocument(String strXml) throws InvalidResult {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(strXml)));
		} catch (Exception e) {
			InvalidResult ir = new InvalidResult("Invalid result document: " + e.getMessage());
			ir.initCause(e);
			throw ir;
		}
	}
}
