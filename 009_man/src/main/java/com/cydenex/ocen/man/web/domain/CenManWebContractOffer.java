/*
 * Mutable holder for one offer of a contract: identifiers, code, version, descriptions, expedient,
 * five dates, node, optimistic-lock counter and state. CenManWebContractQueryService builds one
 * per query record through the setters in processQueryResultOffers and reads it back through the
 * getters in buildResult to fill a result row.
 */
package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.util.Date;

public class CenManWebContractOffer {
	/**
	 * Numeric fields start at 0 and object fields at null, so a field whose setter is never called
	 * reads back as that default.
	 */
	private long 		_idOffer = 0;
	private long 		_idRevision = 0;
	private String 		_codOffer = null;
	private long 		_numVersion = 0;
	private String 		_desOffer = null;
	private String 		_desOfferX = null;
	private String 		_expedient = null;
	private Date 		_creationDate = null;
	private Date 		_emisionDate = null;
	private Date 		_openDate = null;
	private long 		_node = 0;
	/**
	 * Copied straight from the query record and passed on to the result row; nothing in this class
	 * checks or increments it.
	 */
	private long 		_optimistLock = 0;
	private Date 		_limitDate = null;
	private Date 		_sendDate = null;
	private long 		_codState = 0;
	private String 		_descState = null;


	/**
	 * Package-private, so only code in this package, such as the query service, can create
	 * instances.
	 */
	CenManWebContractOffer() {
		//empty 
	}

    /**
     * Text form is produced reflectively by ObjectAnalyzer rather than by listing fields here, so
     * added fields need no change in this method.
     */
    public final String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

	public final void setIdOffer(long idOffer) {
		_idOffer = idOffer;
	}
	
	public final void setIdRevision(long idRevision) {
		_idRevision = idRevision;
	}
	
	public final void setCodOffer(String codOffer) {
		_codOffer = codOffer;
	}
	
	public final void setNumVersion(long numVersion) {
		_numVersion = numVersion;
	}
	
	public final void setDesOffer(String desOffer) {
		_desOffer = desOffer;
	}
	
	public final void setDesOfferX(String desOfferX) {
		_desOfferX = desOfferX;
	}
	
	public final void setExpedient(String expedient) {
		_expedient = expedient;
	}
	
	public final void setCreationDate(Date creationDate) {
		_creationDate = creationDate;
	}
	
	public final void setEmisionDate(Date emisionDate) {
		_emisionDate = emisionDate;
	}
	
	public final void setOpenDate(Date openDate) {
		_openDate = openDate;
	}
	
	public final void setNode(long node) {
		_node = node;
	}
	
	public final void setOptimistLock(long optimistLock) {
		_optimistLock = optimistLock;
	}
	
	public final void setLimitDate(Date limitDate) {
		_limitDate = limitDate;
	}
	
	public final void setSendDate(Date sendDate) {
		_sendDate = sendDate;
	}
	
	public final void setCodState(long cod_state) {
		_codState = cod_state;
	}
	
	/**
	 * The state description is stored in _descState, so the setter and getter name (DesState)
	 * differs from the field name.
	 */
	public final void setDesState(String des_state) {
		_descState = des_state;
	}
	
	public final long getIdOffer() {
		return _idOffer;
	}
	
	public final long getIdRevision() {
		return _idRevision;
	}
	
	public final String getCodOffer() {
		return _codOffer;
	}
	
	public final long getNumVersion() {
		return _numVersion ;
	}
	
	public final String getDesOffer() {
		return _desOffer;
	}
	
	public final String getDesOfferX() {
		return _desOfferX;
	}
	
	public final String getExpedient() {
		return _expedient;
	}
	
	/**
	 * Returns the stored Date reference itself, and Date is mutable, so a caller that changes it
	 * also changes this offer.
	 */
	public final java.util.Date getCreationDate() {
		return _creationDate;
	}
	
	public final java.util.Date getEmisionDate() {
		return _emisionDate;
	}
	
	public final java.util.Date getOpenDate() {
		return _openDate;
	}
	
	public final long getNode() {
		return _node;
	}

	public final long getOptimistLock() {
		return _optimistLock;
	}
	
	public final java.util.Date getLimitDate() {
		return _limitDate;
	}
	
	public final java.util.Date getSendDate() {
		return _sendDate;
	}
	
	public final long getCodState() {
		return _codState;
	}
	
	public final String getDesState() {
		return _descState;
	}
}
