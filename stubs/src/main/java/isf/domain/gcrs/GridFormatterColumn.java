// Stand-in for the isf framework's GridFormatterColumn (no registry serves isf).
package isf.domain.gcrs;

import java.util.Locale;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * One column of a report grid, described by a chunk such as
 * {column:header=Name,field=NAME,align=left,class=hdr}: the header cell shows header, and the
 * data cell of row i shows the text of the i-th element named field in the report document.
 */
public class GridFormatterColumn
{
	private final String header;
	private final String align;
	private final String headerClass;
	private final NodeList values;

	public GridFormatterColumn(String definition, Document document, Locale locale)
	{
		this.header = getAtt(definition, "header");
		this.align = getAtt(definition, "align");
		this.headerClass = getAtt(definition, "class");
		String field = getAtt(definition, "field");
		this.values = (document == null || field.length() == 0) ? null : document.getElementsByTagName(field);
	}

	/**
	 * Value of att= in the chunk, up to the next comma or the closing brace; "" when absent.
	 */
	private static String getAtt(String str, String att)
	{
		int start = str.indexOf(att + "=");
		if (start < 0)
			return "";
		int end = str.indexOf(",", start);
		if (end < 0)
			end = str.indexOf("}", start);
		if (end < 0)
			end = str.length();
		return str.substring(start + att.length() + 1, end).trim();
	}

	private static String escape(String s)
	{
		StringBuffer sb = new StringBuffer(s.length());
		for (int k = 0; k < s.length(); k++)
		{
			char c = s.charAt(k);
			switch (c)
			{
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * The header cell of the column.
	 */
	public String getHeader()
	{
		return "<th" + (headerClass.length() > 0 ? " class=\"" + headerClass + "\"" : "") + ">" + escape(header) + "</th>";
	}

	/**
	 * The data cell of row (from 0), or null when the column has no value for that row.
	 */
	public String getData(int row)
	{
		if (values == null || row >= values.getLength())
			return null;
		return "<td" + (align.length() > 0 ? " align=\"" + align + "\"" : "") + ">"
				+ escape(values.item(row).getTextContent()) + "</td>";
	}
}
