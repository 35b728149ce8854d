package com.cydenex.ocen.man.common.domain;

import isf.domain.gcrs.Argument;
import isf.domain.gcrs.ArgumentList;
import isf.domain.gcrs.Function;
import isf.domain.gcrs.GridFormatterColumn;
import isf.util.log.Log;

import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Builds an HTML header holding the report title and its label/value pairs.
*/
public class GenericHeader implements Function {

	/**
	 * Default class constructor
	 */
	public GenericHeader() {
		Log.getInstance().trace("-----------------------------");
		Log.getInstance().trace("Contructor del generic Header");
		Log.getInstance().trace("-----------------------------");
		document = null;
	}	
        
	/**
	 * Odd indexes close a label row and even indexes open one.
	 */
	private boolean esImpar(int f)
	{
		return (f % 2) > 0;		
	}

	/**
	 * Escapes the five HTML-special characters in the text form of o. A null argument renders as
	 * the text "null".
	 */
	private String escapeHtml(Object o)
	{
		String s = String.valueOf(o);
		StringBuffer sb = new StringBuffer(s.length());
		for (int k = 0; k < s.length(); k++) {
			char c = s.charAt(k);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the value of att= inside a {...} chunk. The value runs to the next comma or, if
	 * there is none, to the next '}'. For "{table:class=hdr,row=tit}" it gives "hdr" for class and
	 * "tit" for row. An absent attribute gives the empty string.
	 */
	private String getAtt(String str, String att)
	{
		int a = -1;
		int b = -1;
        boolean b_invalid = false;
        boolean b_remarkable = false;
		String ret = new String("");

        try {
            a = str.indexOf(att+"=");
            // The chunk starts with '{', so a real match is never at position 0. Both -1 and 0
            // mean absent.
            if(a <= 0)
                return ret;

            b = str.indexOf(",",a);
            // For the last attribute in the chunk, the value ends at the closing brace.
            if(b <= 0)
                b = str.indexOf("}",a);
            if(b <= 0)
                return ret;

            ret = str.substring(a+att.length()+1,b);
            return ret;
        }
        catch (Exception ex) {
            Log.getInstance().error("GenericHeader:" + ex);
        }

        return ret;
	}

	//************************************************************
	/**
	 * Main method in the interface. Resolves the calls to this function within XSLT.
	 * @param functionName The name of the function in the XSL statement.
	 * @param arguments The function's argument list as received in the XSL statement.
	 * @param node The source Node we have to process.
	 * @param locale The <code>Locale</code> to use in processing.
	 * @return The resolved string that the XSL statement should include as the result of this function call.
	 */
	public synchronized Object resolve(String functionName, ArgumentList args, Node node, Locale locale) {
		Log.getInstance().trace("*****************************");
		Log.getInstance().trace("Resolviendo el Generic HEader");
		Log.getInstance().trace("*****************************");
        // document is an instance field replaced on every call. Because resolve is synchronized,
        // concurrent calls cannot swap it under each other.
        document = node.getOwnerDocument();

		String sTitle = new String();
		String str_html_return = new String();
		String sRowStyle = new String();
		String sStyle1 = new String();
		int i_aux = 0;
		int i;
		String sTableStyle = new String();
		String sRowClass = new String();
		String sRow1Class = new String();
		String sRow2Class = new String();
		Vector v_Columns = new Vector();

		try
		{
			Vector v = args.getArguments();

			// With no argument, nothing is rendered.
			if(v.size() == 0)
				return("");

			String str = ( (Argument) v.elementAt(0)).getValue();

			// Walks the {...} chunks of the first argument. i_aux is left on the closing brace, so
			// the next search starts after the current chunk. The loop ends once no further '{' is
			// found, or once a '{' has no closing '}' after it.
			do
			{
				i = str.indexOf("{",i_aux);

				if(i >= 0)
				{
					i_aux = str.indexOf("}",i);

					if(i_aux > 0)
					{
						String sColumn = str.substring(i,i_aux+1);

						// The table chunk supplies the CSS classes: class for both tables, row for
						// the title cell, and row1 and row2 for the label and value cells.
						if( sColumn.indexOf("table:") > 0 )
						{
							sTableStyle = getAtt(sColumn,"class");
							sRowClass = getAtt(sColumn,"row");

							sRow1Class = getAtt(sColumn,"row1");
							sRow2Class = getAtt(sColumn,"row2");
						}
						else
						{
							GridFormatterColumn c = new GridFormatterColumn(sColumn,document,locale);
							v_Columns.add(c);
						}

					}

				}
			}while( i >= 0 && i_aux >= 0 );

			//DATOS
            Node nodo = null;
            nodo = isf.xml.DOMHelper.getNodeByKey(document, "REPORTTITLE");
            // This is only logged; the null node is still passed to getNodeValue below.
            if(nodo == null)
              Log.getInstance().trace("Nodo no existente o no encontrado-- (REPORTTILE)");

			sTitle = isf.xml.DOMHelper.getNodeValue(nodo);

			Vector v_Labels = new Vector();
			v_Labels = isf.xml.DOMHelper.getListValueFromNode(document, "LABEL");
			
			Vector v_Values = new Vector();
			v_Values = isf.xml.DOMHelper.getListValueFromNode(document, "VALUE");

			// The first block holds the title alone in a centred one-cell table.
			str_html_return += "<tr><td colspan = \"2\">\n";
			str_html_return += "<table align =\"center\" class=\""+ sTableStyle + "\">\n";
			str_html_return += "<tr>\n";
			str_html_return += "<td align =\"center\" class=\""+sRowClass + "\">"+escapeHtml(sTitle)+"</TD>\n";
			str_html_return += "</tr>\n";			
			str_html_return += "</table>\n";
			str_html_return += "</td>\n";
			str_html_return += "</tr>\n";

			str_html_return += "<TR>\n";
			str_html_return += "<td colspan = \"2\">\n";
			str_html_return += "<TABLE class=\""+ sTableStyle+"\">\n";

			// Each row holds two label/value pairs: even t opens a <tr> and odd t closes it. With
			// three labels, pairs 0 and 1 share a row, and pair 2 starts a second row that the
			// </TR> after the loop closes.
			for(int t = 0; t < v_Labels.size(); t++)
			{
				if(! esImpar(t))
					str_html_return += "<tr width=\"100%\">\n";

				str_html_return += "<TD class = \""+sRow1Class+"\" width=\"25%\" valign =\"top\">" + escapeHtml(v_Labels.elementAt(t)) +"</TD>\n";
				// Values pair with labels by position. Fewer values than labels throws, and the
				// catch below turns the whole header into an empty string.
				str_html_return += "<TD class = \""+sRow2Class+"\" width=\"25%\">" + escapeHtml(v_Values.elementAt(t)) +"</TD>\n";

				if(esImpar(t))
					str_html_return += "</TR>\n";
			}

			str_html_return += "</TR>\n";
			str_html_return += "</TABLE>\n";
			str_html_return += "</td>\n";
			str_html_return += "</tr>\n";

			return (str_html_return);
		}
		catch (Exception ex)
		{
			// Any failure is logged and yields an empty header instead of an exception.
			Log.getInstance().error("Error en resolve - GenericHeader :"+ex);
		}

		return("");
	}

	//Auxiliar variable to allocate the document object
	private Document document = null;

} // Fin GenericHeader
