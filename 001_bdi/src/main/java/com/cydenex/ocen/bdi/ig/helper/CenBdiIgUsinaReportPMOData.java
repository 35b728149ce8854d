package com.cydenex.ocen.bdi.ig.helper;

import java.util.List;

/**
 * Datos de un elemento de columna de un informe PMO
 *
 */
public class CenBdiIgUsinaReportPMOData {
	/** nombre de la columna */
	private String nameElement;
	/** Code del elemento */
	private Long idElement;
	/** número de orden del criterio de gestión*/
	private int numOrderCriteria;
	/** Lista con los datos de elementos para una columna */
	private List<CenBdiIgParcelaReportPMOData> listSubNodes;
	/** Lista con los datos de intervalo de una columna */
	private List<CenBdiIgIntervReportPMOData> listDataInterv;
	/** Comentario a la Ute */
	private String comment;
	/** Código de Submercado */
	private String codSubmarket;
	/** Nombre del Submercado */
	private String nameSubmarket;
	
	
	/**
	 * @return Returns the comment.
	 */
	public String getComment() {
		return comment;
	}
	/**
	 * @param comment The comment to set.
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}
	
	public String getNameElement() {
		return nameElement;
	}
	public void setNameElement(String nameElement) {
		this.nameElement = nameElement;
	}
	public Long getIdElement() {
		return idElement;
	}
	public void setIdElement(Long idElement) {
		this.idElement = idElement;
	}
	public int getNumOrderCriteria() {
		return numOrderCriteria;
	}
	public void setNumOrderCriteria(int numOrderCriteria) {
		this.numOrderCriteria = numOrderCriteria;
	}
	public List<CenBdiIgParcelaReportPMOData> getListSubNodes() {
		return listSubNodes;
	}
	public void setListSubNodes(List<CenBdiIgParcelaReportPMOData> listSubNodes) {
		this.listSubNodes = listSubNodes;
	}
	public List<CenBdiIgIntervReportPMOData> getListDataInterv() {
		return listDataInterv;
	}
	public void setListDataInterv(List<CenBdiIgIntervReportPMOData> listDataInterv) {
		this.listDataInterv = listDataInterv;
	}
	/**
	 * @return Returns the codSubmarket.
	 */
	public String getCodSubmarket() {
		return codSubmarket;
	}
	/**
	 * @param codSubmarket The codSubmarket to set.
	 */
	public void setCodSubmarket(String codSubmarket) {
		this.codSubmarket = codSubmarket;
	}
	/**
	 * @return Returns the nameSubmarket.
	 */
	public String getNameSubmarket() {
		return nameSubmarket;
	}
	/**
	 * @param nameSubmarket The nameSubmarket to set.
	 */
	public void setNameSubmarket(String nameSubmarket) {
		this.nameSubmarket = nameSubmarket;
	}

}
