package com.cydenex.ocen.util;

/**
 * Nombre de la clase de persistencia de una tabla: cada palabra separada por '_' con la
 * primera letra en may&uacute;scula y el resto en min&uacute;scula (CENBDT_DOCUMENTOS &rarr; CenbdtDocumentos).
 */
public final class ConvertTableName {

	private ConvertTableName() {
	}

	public static String make(String tableName) {
		if (tableName == null) {
			return null;
		}
		StringBuffer result = new StringBuffer(tableName.length());
		boolean upper = true;
		String name = tableName.trim();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c == '_') {
				upper = true;
			}
			else {
				result.append(upper ? Character.toUpperCase(c) : Character.toLowerCase(c));
				upper = false;
			}
		}
		return result.toString();
	}
}
