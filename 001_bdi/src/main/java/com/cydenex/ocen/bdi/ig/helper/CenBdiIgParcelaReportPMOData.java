package com.cydenex.ocen.bdi.ig.helper;

import java.util.List;

/**
 * Guarda los datos de un subelemento para un informe PMO
 *
 */
public class CenBdiIgParcelaReportPMOData {
	
	/** Nombre del subnodo */
	private String nameSubnode;
	/** Identificador del Subnodo */
	private Long idSubnode;
	/** Lista con los datos de disponibilidad y vcu por semana */
	private List<CenBdiIgWeekReportPMOData> listDataWeek;
	/** Indica si es un total */
	private boolean  booTotal;
	
	
	public List<CenBdiIgWeekReportPMOData> getListDataWeek() {
		return listDataWeek;
	}
	public void setListDataWeek(List<CenBdiIgWeekReportPMOData> listDataWeek) {
		this.listDataWeek = listDataWeek;
	}
	public String getNameSubnode() {
		return nameSubnode;
	}
	public void setNameSubnode(String nameSubnode) {
		this.nameSubnode = nameSubnode;
	}
	public Long getIdSubnode() {
		return idSubnode;
	}
	public void setIdSubnode(Long idSubnode) {
		this.idSubnode = idSubnode;
	}
	public boolean isTotal() {
		return booTotal;
	}
	public void setTotal(boolean isTotal) {
		this.booTotal = isTotal;
	}

}
