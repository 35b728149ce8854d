package com.cydenex.ocen.lab.analysis.domain;

/**
 * Clase con los datos necesarios para la actualizacion del valor de un parametro
 */
public class CenLabValueParamData {
	//Identificador de analisis relacionado con el parametro
	private long idAnalysis = -1;
	//Identificador del parametro
	private long idParameter = -1;
	//Valor que se asociara al parametro
	private Double ldValue = null;

	//Prioridad en el calculo de la formula para varios analisis relacionados
	//con el mismo parametro
	private long priority = -1;
	//Estado al cual se modificara el analisis luego de la actualizacion del
	//parametro
	private String codStateAnalysis = null;


	/**
	 * Getter del atributo idAnalysis
	 *
	 * @return idAnalysis
	 */
	public long getIdAnalysis() {
		// Stays -1 until set, so -1 means no analysis was assigned.
		return idAnalysis;
	}

	/**
	 * Setter del atributo idAnalysis
	 */
	public void setIdAnalysis(long idAnalysis) {
		this.idAnalysis = idAnalysis;
	}

	/**
	 * Getter del atributo idParameter
	 *
	 * @return idParameter
	 */
	public long getIdParameter() {
		// Stays -1 until set, so -1 means no parameter was assigned.
		return idParameter;
	}

	/**
	 * Setter del atributo idParameter
	 */
	public void setIdParameter(long idParameter) {
		this.idParameter = idParameter;
	}

	/**
	 * Getter del atributo ldValue
	 *
	 * @return ldValue
	 */
	public Double getLdValue() {
		// Null until set. Null means no value, which is not the same as 0.0.
		return ldValue;
	}

	/**
	 * Setter del atributo ldValue
	 */
	public void setLdValue(Double ldValue) {
		this.ldValue = ldValue;
	}

	/**
	 * Getter del atributo priority
	 *
	 * @return priority
	 */
	public long getPriority() {
		// Returns -1 when no priority was set.
		return priority;
	}

	/**
	 * Setter del atributo priority
	 */
	public void setPriority(long priority) {
		this.priority = priority;
	}

	/**
	 * Getter del atributo codStateAnalysis
	 *
	 * @return codStateAnalysis
	 */
	public String getCodStateAnalysis() {
		// Null when no target state was set.
		return codStateAnalysis;
	}

	/**
	 * Setter del atributo codStateAnalysis
	 */
	public void setCodStateAnalysis(String codStateAnalysis) {
		this.codStateAnalysis = codStateAnalysis;
	}
}
