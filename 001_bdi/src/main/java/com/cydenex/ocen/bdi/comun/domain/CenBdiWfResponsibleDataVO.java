package com.cydenex.ocen.bdi.comun.domain;

/**
 *
 * Value object. Contiene los datos de un humano responsable
 * 
 *
 */
public class CenBdiWfResponsibleDataVO {
	
	/** Id del empleado responsable */
	private long idEmployee;
	
	/** Código del grupo de trabajo */
	private String codGroupType;
	
	/** ID de la oficina */
	private long idOffice;

	
	/**
	 * @return Devuelve idEmployee.
	 */
	public long getIdEmployee() {
		return idEmployee;
	}

	
	/**
	 * @param idEmployee El idEmployee a establecer.
	 */
	public void setIdEmployee(long idEmployee) {
		this.idEmployee = idEmployee;
	}

	
	/**
	 * @return Devuelve codGroupType.
	 */
	public String getCodGroupType() {
		return codGroupType;
	}

	
	/**
	 * @param codGroupType El codGroupType a establecer.
	 */
	public void setCodGroupType(String codGroupType) {
		this.codGroupType = codGroupType;
	}

	
	/**
	 * @return Devuelve idOffice.
	 */
	public long getIdOffice() {
		return idOffice;
	}

	
	/**
	 * @param idOffice El idOffice a establecer.
	 */
	public void setIdOffice(long idOffice) {
		this.idOffice = idOffice;
	}


}
