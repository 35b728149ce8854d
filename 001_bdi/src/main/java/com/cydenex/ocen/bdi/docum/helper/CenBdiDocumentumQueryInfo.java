package com.cydenex.ocen.bdi.docum.helper;

/**
 * Una condición de búsqueda en el gestor documental externo: atributo, operador y valor
 * (p. ej. "r_modify_date", ">=", fecha).
 */
public class CenBdiDocumentumQueryInfo {

	private String attribute;
	private String operator;
	private String value;

	public CenBdiDocumentumQueryInfo(String attribute, String operator, String value) {
		this.attribute = attribute;
		this.operator = operator;
		this.value = value;
	}

	public String getAttribute() {
		return attribute;
	}

	public String getOperator() {
		return operator;
	}

	public String getValue() {
		return value;
	}
}
