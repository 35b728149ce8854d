package com.cydenex.ocen.lab.analysis.domain;

import java.util.List;

/**
 * This class is used to carry the lists of elements of a task analysis
 */
public class CenLabInterfazTaskAnalysis {
	/**Elements of the lists*/
	private List idSecuencialElementos;
	/**
	 * Each field holds a whole list. The accessors store and return the list reference itself, so
	 * a change made through either side is seen by both.
	 */
	private List dateRequest;
	private List idTypeSample;
	private List reference;
	private List dateSample;
	private List tmConsum;
	private List group;
	private List typeFuel;
	private List paramLimits;
	private List observationsCmb;
	private List codAccion;
	private List codUnit;
	private List taskUserId;

	/**
	 * Nothing in this class checks that the lists share a length or index order. Callers reading
	 * them side by side must keep that rule themselves.
	 */
	private List ctesCalibration;
	private List idCalidadCMB;
	private List codSegundaAccion;
	private List codMina;
	private List valorParamHumedad;
	
	/**
	 * Get the codAccion
	 * @return
	 */
	public List getCodAccion() {
		// Returns null until setCodAccion is called. Every getter here behaves the same way.
		return this.codAccion;
	}

	/**
	 * Set the codAccion
	 * @param codAccion
	 */
	public void setCodAccion(List codAccion) {
		// The setter stores null as given, with no check or copy.
		this.codAccion = codAccion;
	}

	/**
	 * Get the codUnit
	 * @return
	 */
	public List getCodUnit() {
		return this.codUnit;
	}

	/**
	 * Set the codUnit
	 * @param codUnit
	 */
	public void setCodUnit(List codUnit) {
		this.codUnit = codUnit;
	}

	/**
	 * Get the ctesCalibration
	 * @return
	 */
	public List getCtesCalibration() {
		return this.ctesCalibration;
	}

	/**
	 * Set the ctesCalibration
	 * @param ctesCalibration
	 */
	public void setCtesCalibration(List ctesCalibration) {
		this.ctesCalibration = ctesCalibration;
	}

	/**
	 * Get the dateRequest
	 * @return
	 */	
	public List getDateRequest() {
		return this.dateRequest;
	}

	/**
	 * Set the dateRequest
	 * @param dateRequest
	 */
	public void setDateRequest(List dateRequest) {
		this.dateRequest = dateRequest;
	}

	/**
	 * Get the dateSample
	 * @return
	 */	
	public List getDateSample() {
		return this.dateSample;
	}

	/**
	 * Set the dateSample
	 * @param dateSample
	 */
	public void setDateSample(List dateSample) {
		this.dateSample = dateSample;
	}

	/**
	 * Get the group
	 * @return
	 */	
	public List getGroup() {
		return this.group;
	}

	/**
	 * Set the group
	 * @param group
	 */
	public void setGroup(List group) {
		this.group = group;
	}

	/**
	 * Get the idCalidadCMB
	 * @return
	 */	
	public List getIdCalidadCMB() {
		return this.idCalidadCMB;
	}

	/**
	 * Set the idCalidadCMB
	 * @param idCalidadCMB
	 */
	public void setIdCalidadCMB(List idCalidadCMB) {
		this.idCalidadCMB = idCalidadCMB;
	}

	/**
	 * Get the idSecuencialElementos
	 * @return
	 */	
	public List getIdSecuencialElementos() {
		return this.idSecuencialElementos;
	}

	/**
	 * Set the idSecuencialElementos
	 * @param idSecuencialElementos
	 */
	public void setIdSecuencialElementos(List idSecuencialElementos) {
		this.idSecuencialElementos = idSecuencialElementos;
	}

	/**
	 * Get the idTypeSample
	 * @return
	 */	
	public List getIdTypeSample() {
		return this.idTypeSample;
	}

	/**
	 * Set the idTypeSample
	 * @param idTypeSample
	 */
	public void setIdTypeSample(List idTypeSample) {
		this.idTypeSample = idTypeSample;
	}

	/**
	 * Get the observationsCmb
	 * @return
	 */	
	public List getObservationsCmb() {
		return this.observationsCmb;
	}

	/**
	 * Set the observationsCmb
	 * @param observationsCmb
	 */
	public void setObservationsCmb(List observationsCmb) {
		this.observationsCmb = observationsCmb;
	}

	/**
	 * Get the paramLimits
	 * @return
	 */	
	public List getParamLimits() {
		return this.paramLimits;
	}

	/**
	 * Set the paramLimits
	 * @param paramLimits
	 */
	public void setParamLimits(List paramLimits) {
		this.paramLimits = paramLimits;
	}

	/**
	 * Get the reference
	 * @return
	 */	
	public List getReference() {
		return this.reference;
	}

	/**
	 * Set the reference
	 * @param reference
	 */
	public void setReference(List reference) {
		this.reference = reference;
	}

	/**
	 * Get the taskUserId
	 * @return
	 */	
	public List getTaskUserId() {
		return this.taskUserId;
	}

	/**
	 * Set the taskUserId
	 * @param taskUserId
	 */
	public void setTaskUserId(List taskUserId) {
		this.taskUserId = taskUserId;
	}

	/**
	 * Get the tmConsum
	 * @return
	 */	
	public List getTmConsum() {
		return this.tmConsum;
	}

	/**
	 * Set the tmConsum
	 * @param tmConsum
	 */
	public void setTmConsum(List tmConsum) {
		this.tmConsum = tmConsum;
	}

	/**
	 * Get the typeFuel
	 * @return
	 */	
	public List getTypeFuel() {
		return this.typeFuel;
	}

	/**
	 * Set the typeFuel
	 * @param typeFuel
	 */
	public void setTypeFuel(List typeFuel) {
		this.typeFuel = typeFuel;
	}

	/**
	 * Get the codSegundaAccion
	 * @return
	 */	
	public List getCodSegundaAccion() {
		return this.codSegundaAccion;
	}

	/**
	 * Set the codSegundaAccion
	 * @param codSegundaAccion
	 */
	public void setCodSegundaAccion(List codSegundaAccion) {
		this.codSegundaAccion = codSegundaAccion;
	}

	/**
	 * Get the codMina
	 * @return
	 */	
	public List getCodMina() {
		return this.codMina;
	}

	/**
	 * Set the codMina
	 * @param codMina
	 */
	public void setCodMina(List codMina) {
		this.codMina = codMina;
	}

	/**
	 * Get the valorParamHumedad
	 * @return
	 */	
	public List getParamValorHumedad() {
		// The accessor name differs from the field name, so bean-based access sees the property as
		// paramValorHumedad, not valorParamHumedad.
		return this.valorParamHumedad;
	}

	/**
	 * Set the valorParamHumedad
	 * @param valorParamHumedad
	 */
	public void setParamValorHumedad(List valorParamHumedad) {
		this.valorParamHumedad = valorParamHumedad;
	}
}
