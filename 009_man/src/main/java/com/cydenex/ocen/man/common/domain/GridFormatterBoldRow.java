/*
 * Renders a grid as one HTML table from a column spec given as the first XSLT argument. resolve
 * splits the spec into {...} chunks: the chunk containing "table:" supplies the table class, row
 * classes, bold-row classes and the key, and every other chunk becomes a GridFormatterColumn.
 * Header cells come from each column's getHeader, then rows are pulled by index through getData
 * until all columns return null. A row whose assembled cell markup contains the key gets the bold
 * class for its parity. str_key is instance state written in resolve and read by esBoldRow, and
 * resolve is synchronized, so calls do not interleave on that field.
 */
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
 * Formats a grid as an HTML table, giving the bold row classes to rows that contain the configured key.
*/

public class GridFormatterBoldRow implements Function {

	public GridFormatterBoldRow() {
	str_key = new String();	

	}
	
	private boolean esImpar(int f)
	{
		return (f % 2) > 0;		
	}

	/**
	 * True when the joined cell HTML of a row contains str_key anywhere; an empty key, left when
	 * no key= attribute is given, matches at index 0, so every row counts as bold.
	 */
	private boolean esBoldRow(String f)
	{
		return f.indexOf(str_key) >= 0;
	}

	/**
	 * Returns the text between "att=" and the next ',' (or the next '}' when no comma follows);
	 * for "{table: class=grid, row1=a}" and "row1" it returns "a". An absent key gives "".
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
            if(a <= 0)
                return ret;

            b = str.indexOf(",",a);
            if(b <= 0)
                b = str.indexOf("}",a);
            if(b <= 0)
                return ret;

            ret = str.substring(a+att.length()+1,b);
            return ret;
        }
        catch (Exception ex) {
            Log.getInstance().error("GridFormatterBoldRow:" + ex);
        }

        return ret;
	}

	public synchronized Object resolve(String functionName, ArgumentList args, Node node, Locale locale) {

        document = node.getOwnerDocument();

        Document dRet = null;
        Node nFather = null;
		Node nSon = null;
		boolean esBold = false;
		int i_aux = 0;
		int i;
		Vector v_Columns = new Vector();
		String sCellHeader = new String();
		String retStr = new String();
		String sCellData = new String();
		int iRow = 0;
        String sTableStyle = new String();
        String sRow1Class = new String();
        String sRow2Class = new String();
        String sRowClass = new String();
        String sBoldPar = new String();
        String sBoldImpar = new String();

		try {
			Vector v = args.getArguments();

			if(v.size() == 0)
                return("");

			String str = ( (Argument) v.elementAt(0)).getValue();

			// i_aux is left on the closing brace, so each search resumes after the current chunk;
			// the loop ends when no '{' remains or a '{' has no '}' after it.
			do {
				i = str.indexOf("{",i_aux);
				if(i >= 0) {
					i_aux = str.indexOf("}",i);
					if(i_aux > 0) {

						String sColumn = str.substring(i, i_aux+1);
						if( sColumn.indexOf("table:") > 0 ) {
	                        sTableStyle = getAtt(sColumn,"class");							
                            sRow1Class = getAtt(sColumn,"row1");
                            sRow2Class = getAtt(sColumn,"row2");
                            sBoldImpar = getAtt(sColumn,"boldRow1");
                            sBoldPar = getAtt(sColumn,"boldRow2");
                			str_key = getAtt(sColumn,"key");
						}
						else {
							GridFormatterColumn c = new GridFormatterColumn(sColumn,document, locale);
							v_Columns.add(c);
						}
					}
				}
			} while( i >= 0 && i_aux > 0 );

			int iSize = v_Columns.size();

			for(int p = 0; p < iSize; p++)
				sCellHeader += ((GridFormatterColumn)v_Columns.elementAt(p)).getHeader();

			boolean someLeft = false;
			// Every column is asked for row iRow; the loop stops at the first index where all
			// columns return null, and a column that runs out earlier yields an empty <td></td>
			// for that row.
			do {
				someLeft = false;
				sCellData = "";

				for(int w = 0; w < iSize; w++) {
					String cellData = ( (GridFormatterColumn) v_Columns.elementAt(w)).getData(iRow);
                
					if ( cellData != null ) {
						someLeft = true;
						int w_aux = 0;
                        String sCellData_aux_ = "";
						// Keeps what follows the first "<td" and puts a parity class in front: on
						// row 1 "<td align=r>5</td>" becomes "<td class=\"" + sRow2Class + "\"
						// align=r>5</td>".
						w_aux = cellData.indexOf("<td");
						sCellData_aux_ = cellData.substring(w_aux+3);
						cellData = "<td class=\"";													
						if (esImpar(iRow))
							cellData = cellData + sRow2Class;
						else
							cellData = cellData +sRow1Class;
						cellData = cellData +"\" "; 
						cellData += sCellData_aux_;
						sCellData += cellData;
					}
					else {
						sCellData += "<td></td>";
					}
				}
				if ( someLeft ) {
					// Row 0 counts as even, so even rows take boldRow1 or row1 and odd rows take
					// boldRow2 or row2.
					if(esBoldRow(sCellData)) {
						if (esImpar(iRow))
							retStr = retStr + "<tr class=\"" + sBoldPar + '"'+">" + sCellData + "</tr>";
						else
							retStr = retStr + "<tr class=\"" + sBoldImpar + '"'+">" + sCellData + "</tr>";
					}
					else
						if (esImpar(iRow))
							retStr = retStr + "<tr class=\"" + sRow2Class + '"'+">" + sCellData + "</tr>";
						else
							retStr = retStr + "<tr class=\"" + sRow1Class + '"'+">" + sCellData + "</tr>";					
					iRow++;
				}
			} while( someLeft );

             return "<table class=\"" + sTableStyle + '"' + ">"+
                "<tr>" + sCellHeader + "</tr>"+
                retStr +
                "</table>";
		}
		catch (Exception ex) {
			// Any failure while parsing or building is logged, and the caller gets an empty
			// string.
			Log.getInstance().error("Error en resolver :"+ex);
		}
		return("");
	}

	private Document document = null;

	private static final String INVALID_DATE_FORMAT_EXPRESION = " is an invalid expression as a date format expression.";
	String str_key;
} // Fin GridFormatterBoldRow
