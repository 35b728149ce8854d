package com.cydenex.ocen.util;

import isf.servlets.BusinessRuleException;

/**
 * Nombre de la clase de persistencia de una tabla: cada palabra separada por '_' con la
 * primera letra en may&uacute;scula y el resto en min&uacute;scula (CENBDT_DOCUMENTOS &rarr; CenbdtDocumentos).
 */
public final class ConvertTableName {

	private ConvertTableName() {
	}

	/** @throws BusinessRuleException si no hay nombre de tabla (nulo o en blanco). */
	public static String make(String tableName) throws BusinessRuleException {
		if (tableName == null || tableName.trim().length() == 0) {
			throw new BusinessRuleException("No table name", -1L);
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
