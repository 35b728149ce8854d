// Stand-in for the isf framework's PatternTemplateSQL (no registry serves isf).
package isf.domain.gcqs;

import isf.util.NotEnoughArgumentsException;

import java.util.ArrayList;
import java.util.List;

/**
 * SQL text whose ? marks (numbered from 0 in text order, those inside quoted literals not
 * counted) are filled with text. Type 0 writes the value as a quoted SQL string ('O''Brien'); any
 * other type writes it as it is (numbers, expressions). An array fills its mark with the values
 * joined by commas, for IN ( ? ).
 */
public class PatternTemplateSQL {

	private final List<String> lstPieces = new ArrayList<String>();
	private final String[] aValues;

	public PatternTemplateSQL(String strTemplate) {
		StringBuilder sb = new StringBuilder();
		boolean bInQuotes = false;
		for (int i = 0; i < strTemplate.length(); i++) {
			char c = strTemplate.charAt(i);
			if (c == '\'')
				bInQuotes = !bInQuotes;
			if (c == '?' && !bInQuotes) {
				lstPieces.add(sb.toString());
				sb.setLength(0);
			} else
				sb.append(c);
		}
		lstPieces.add(sb.toString());
		aValues = new String[lstPieces.size() - 1];
	}

	public void setArgument(int nIndex, String strValue, int nType) {
		aValues[nIndex] = toSQL(strValue, nType);
	}

	/** As setArgument with type 0: the value as a quoted SQL string. */
	public void setArgumentString(int nIndex, String strValue) {
		setArgument(nIndex, strValue, 0);
	}

	public void setArgumentArray(int nIndex, String[] aValuesArg, int nType) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < aValuesArg.length; i++) {
			if (i > 0)
				sb.append(',');
			sb.append(toSQL(aValuesArg[i], nType));
		}
		aValues[nIndex] = sb.toString();
	}

	private static String toSQL(String strValue, int nType) {
		if (strValue == null)
			return "NULL";
		if (nType == 0)
			return "'" + strValue.replace("'", "''") + "'";
		return strValue;
	}

	/** The SQL with every mark filled; NotEnoughArgumentsException if one is still empty. */
	public String getCompleteForm() throws NotEnoughArgumentsException {
		StringBuilder sb = new StringBuilder(lstPieces.get(0));
		for (int i = 0; i < aValues.length; i++) {
			if (aValues[i] == null)
				throw new NotEnoughArgumentsException("Argument " + i + " of the SQL template is not set");
			sb.append(aValues[i]).append(lstPieces.get(i + 1));
		}
		return sb.toString();
	}
}
