/*
 * Mutable record for one measure link: source and target measure codes, start and end timestamps,
 * an entity id and an optional alternate measure code. Codes default to 0 and timestamps to null.
 */
package com.cydenex.ocen.bdi.comun.domain;

import java.sql.Timestamp;

public class CenBdiGraphMeasuresData {


	private long loCodMeasureFrom = 0;		// Code of the measure
	private long loCodMeasureTo = 0;
	
	private Timestamp ltsStartDate = null;
	private Timestamp ltsEndDate = null;
	
	/**
	 * No initializer, but as a long field it also starts at 0.
	 */
	private long loIdEntity;
	
	private long loCodMeasureAlt = 0;		// Code of the alt. measure (NOT MANDATORY FIELD)
	
	
	/*
	 * GETs/SETs
	 */
	
	public long getCodMeasureTo() {
		return loCodMeasureTo;
	}

	public void setCodMeasureTo(long loCodMeasureTo) {
		this.loCodMeasureTo = loCodMeasureTo;
	}
	
	public long getCodMeasureFrom() {
		return loCodMeasureFrom;
	}

	/**
	 * The parameter named loCodMeasure sets the "from" code.
	 */
	public void setCodMeasureFrom(long loCodMeasure) {
		this.loCodMeasureFrom = loCodMeasure;
	}

	public Timestamp getStartDate() {
		return ltsStartDate;
	}

	public void setStartDate(Timestamp ltsStartDate) {
		this.ltsStartDate = ltsStartDate;
	}

	public Timestamp getEndDate() {
		return ltsEndDate;
	}

	public void setEndDate(Timestamp ltsEndDate) {
		this.ltsEndDate = ltsEndDate;
	}

	public long getIdEntity() {
		return loIdEntity;
	}

	public void setIdEntity(long loIdEntity) {
		this.loIdEntity = loIdEntity;
	}

	public long getCodMeasureAlt() {
		return loCodMeasureAlt;
	}

	public void setCodMeasureAlt(long loMeasureAlt) {
		this.loCodMeasureAlt = loMeasureAlt;
	}
	
	
}
