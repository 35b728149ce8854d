// Stand-in for the isf framework's ResultSetHelper (no registry serves isf).
package isf.xml;

import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.User;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Writes query results as the result document of a request:
 * <pre>
 * &lt;content method=".." sessionId=".." authorityId=".." user=".." userName=".." language=".." country=".."&gt;
 *   &lt;QUERY_NAME maxNumberOfRecords=".."&gt;&lt;row COLUMN="value" .../&gt;...&lt;/QUERY_NAME&gt;
 * &lt;/content&gt;
 * </pre>
 * Each entry of the results is a list {query name, ResultSet}; each row becomes a row element with
 * one attribute per column (SQL NULL gives ""; a label repeated in the row is written with the column's position
 * appended, LABEL_12, so the row stays a well-formed element). The content element is always written with its
 * closing tag, so callers can insert more before "&lt;/content&gt;".
 */
public class ResultSetHelper {

	private static final String HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

	public static String getResultDocument(Country country, Language language, String strMethod, Vector vResults)
			throws InvalidResult {
		return getResultDocument(country, language, strMethod, null, null, null, vResults, null);
	}

	public static String getResultDocument(Country country, Language language, String strMethod, User user,
			String strSessionId, String strSessionAuthorityId, Vector vResults) throws InvalidResult {
		return getResultDocument(country, language, strMethod, user, strSessionId, strSessionAuthorityId, vResults, null);
	}

	/**
	 * As above; vMaxNumberOfRecords, when given, holds per query the most rows it gives, written
	 * as attribute maxNumberOfRecords.
	 */
	public static String getResultDocument(Country country, Language language, String strMethod, User user,
			String strSessionId, String strSessionAuthorityId, Vector vResults, Vector vMaxNumberOfRecords)
			throws InvalidResult {
		StringBuilder sb = new StringBuilder(HEADER);
		sb.append("<content");
		attribute(sb, "method", strMethod);
		attribute(sb, "sessionId", strSessionId);
		attribute(sb, "authorityId", strSessionAuthorityId);
		if (user != null) {
			attribute(sb, "user", Long.toString(user.getId()));
			attribute(sb, "userName", user.getName());
		}
		if (language != null)
			attribute(sb, "language", language.getLanguageCode());
		if (country != null)
			attribute(sb, "country", country.getCountryCode());
		sb.append('>');
		if (vResults != null) {
			try {
				for (int i = 0; i < vResults.size(); i++) {
					List lstQuery = (List) vResults.get(i);
					if (lstQuery == null)
						continue;
					String strName = xmlName(String.valueOf(lstQuery.get(0)));
					sb.append('<').append(strName);
					if (vMaxNumberOfRecords != null && i < vMaxNumberOfRecords.size())
						attribute(sb, "maxNumberOfRecords", String.valueOf(vMaxNumberOfRecords.get(i)));
					sb.append('>');
					ResultSet rs = (ResultSet) lstQuery.get(1);
					if (rs != null) {
						ResultSetMetaData md = rs.getMetaData();
						int nColumns = md.getColumnCount();
						// A label that an earlier column has too is written with its column's position (LABEL_12).
						String[] names = new String[nColumns + 1];
						Set<String> written = new HashSet<String>();
						for (int c = 1; c <= nColumns; c++) {
							names[c] = xmlName(md.getColumnLabel(c));
							if (!written.add(names[c]))
								names[c] += "_" + c;
						}
						while (rs.next()) {
							sb.append("<row");
							for (int c = 1; c <= nColumns; c++) {
								String strValue = rs.getString(c);
								attribute(sb, names[c], strValue == null ? "" : strValue);
							}
							sb.append("/>");
						}
					}
					sb.append("</").append(strName).append('>');
				}
			} catch (SQLException e) {
				InvalidResult ir = new InvalidResult("Cannot read the query results: " + e.getMessage());
				ir.initCause(e);
				throw ir;
			}
		}
		sb.append("</content>");
		return sb.toString();
	}

	private static void attribute(StringBuilder sb, String strName, String strValue) {
		if (strValue == null)
			return;
		sb.append(' ').append(strName).append("=\"");
		for (int i = 0; i < strValue.length(); i++) {
			char c = strValue.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\n': sb.append("&#10;"); break;
			case '\r': sb.append("&#13;"); break;
			case '\t': sb.append("&#9;"); break;
			default:
				if (c >= 0x20 || c == 0x9)
					sb.append(c);
			}
		}
		sb.append('"');
	}

	/** The name with each character not allowed in an XML name replaced by '_'. */
	private static String xmlName(String strName) {
		StringBuilder sb = new StringBuilder(strName.length());
		for (int i = 0; i < strName.length(); i++) {
			char c = strName.charAt(i);
			boolean bOk = Character.isLetter(c) || c == '_' || (i > 0 && (Character.isDigit(c) || c == '-' || c == '.'));
			sb.append(bOk ? c : '_');
		}
		return sb.length() == 0 ? "_" : sb.toString();
	}
}
