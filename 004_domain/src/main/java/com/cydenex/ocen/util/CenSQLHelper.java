package com.cydenex.ocen.util;

/**
 * Construcci&oacute;n de fragmentos SQL.
 */
public final class CenSQLHelper {

	private CenSQLHelper() {
	}

	/**
	 * Lista separada por comas como literales para una cl&aacute;usula IN: "A, B" &rarr; "'A','B'"
	 * (las comillas de los valores se duplican).
	 */
	public static String getINClause(String values) {
		StringBuffer result = new StringBuffer();
		if (values == null) {
			return "";
		}
		String[] items = values.split(",");
		for (int i = 0; i < items.length; i++) {
			String item = items[i].trim();
			if (item.length() == 0) {
				continue;
			}
			if (result.length() > 0) {
				result.append(',');
			}
			result.append('\'').append(item.replace("'", "''")).append('\'');
		}
		return result.toString();
	}
}
