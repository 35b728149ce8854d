package com.cydenex.ocen.bdi.ig.helper;

import java.math.BigDecimal;

/**
 * Datos de disponibilidad y vcu para una semana en un informe PMO
 *
 */
public class CenBdiIgWeekReportPMOData {
	/** numero de semana */
	private int numWeek;
	/** indica si para esta semana se ha podido calcular la disponibilidad ya que hay
	 *  disponibilidad para todos los dÃ­as de una semana */
	private boolean calculateWeek = false;
	/** Valor del CVU */
	private BigDecimal valCVU;
	/** Valor de la disponibilidad en servicio pesada */
	private BigDecimal valAvailabilityHeavy;
	/** Valor de la disponibilidad en servicio media */
	private BigDecimal valAvailabilityMedium;
	/** Valor de la disponibilidad en servicio ligera */
	private BigDecimal valAvailabilitySlight;
	/** Valor de la inflexibilidad pesada */
	private BigDecimal valInflexibilityHeavy;
	/** Valor de la inflexibilidad media */
	private BigDecimal valInflexibilityMedium;
	/** Valor de la inflexibilidad ligera */
	private BigDecimal valInflexibilitySlight;
	public boolean isCalculateWeek() {
		return calculateWeek;
	}
	public void setCalculateWeek(boolean calculateWeek) {
		this.calculateWeek = calculateWeek;
	}
	public int getNumWeek() {
		return numWeek;
	}
	public void setNumWeek(int numWeek) {
		this.numWeek = numWeek;
	}
	public BigDecimal getValCVU() {
		return valCVU;
	}
	public void setValCVU(BigDecimal valCVU) {
		this.valCVU = valCVU;
	}
	public BigDecimal getValAvailabilityHeavy() {
		return valAvailabilityHeavy;
	}
	public void setValAvailabilityHeavy(BigDecimal valAvailabilityHeavy) {
		this.valAvailabilityHeavy = valAvailabilityHeavy;
	}
	public BigDecimal getValAvailabilityMedium() {
		return valAvailabilityMedium;
	}
	public void setValAvailabilityMedium(BigDecimal valAvailabilityMedium) {
		this.valAvailabilityMedium = valAvailabilityMedium;
	}
	public BigDecimal getValAvailabilitySlight() {
		return valAvailabilitySlight;
	}
	public void setValAvailabilitySlight(BigDecimal valAvailabilitySlight) {
		this.valAvailabilitySlight = valAvailabilitySlight;
	}
	public BigDecimal getValInflexibilitySlight() {
		return valInflexibilitySlight;
	}
	public void setValInflexibilitySlight(BigDecimal valInflexibilitySlight) {
		this.valInflexibilitySlight = valInflexibilitySlight;
	}
	public BigDecimal getValInflexibilityMedium() {
		return valInflexibilityMedium;
	}
	public void setValInflexibilityMedium(BigDecimal valInflexibilityMedium) {
		this.valInflexibilityMedium = valInflexibilityMedium;
	}
	public BigDecimal getValInflexibilityHeavy() {
		return valInflexibilityHeavy;
	}
	public void setValInflexibilityHeavy(BigDecimal valInflexibilityHeavy) {
		this.valInflexibilityHeavy = valInflexibilityHeavy;
	}
}
