package com.cydenex.ocen.bdi.ig.helper;

import java.math.BigDecimal;

/**
 * Datos de un intervalo de restricción de un informe PMO: unidad generadora, valor, fechas de inicio y fin y descripción.
 */
public class CenBdiIgIntervReportPMOData {

	private String generatingUnit;
	private BigDecimal valueRestr;
	private String dateInit;
	private String dateEnd;
	private String description;

	public String getGeneratingUnit() {
		return generatingUnit;
	}

	public void setGeneratingUnit(String generatingUnit) {
		this.generatingUnit = generatingUnit;
	}

	public BigDecimal getValueRestr() {
		return valueRestr;
	}

	public void setValueRestr(BigDecimal valueRestr) {
		this.valueRestr = valueRestr;
	}

	public String getDateInit() {
		return dateInit;
	}

	public void setDateInit(String dateInit) {
		this.dateInit = dateInit;
	}

	public String getDateEnd() {
		return dateEnd;
	}

	public void setDateEnd(String dateEnd) {
		this.dateEnd = dateEnd;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
