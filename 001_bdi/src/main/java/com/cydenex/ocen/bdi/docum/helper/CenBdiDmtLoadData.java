/*
 * Holds the parameters of a document load as mutable fields, built either from an incoming request
 * or from a stored batch record. The request constructor copies the search field, connection,
 * path, node, codes, state, observations and email list as given. The batch constructor copies
 * fewer values, turns its boolean into a 1/0 number and passes the path through the translation
 * helper. initDefault then overwrites the node and state with configured constants, and setters
 * fill or replace the rest.
 */
package com.cydenex.ocen.bdi.docum.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiDmtLoadRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtDmtLoadBatch;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.InvalidRequest;

public class CenBdiDmtLoadData {
		
	/**
	 * Every field starts null and neither constructor fills all of them, so the type, folder,
	 * access type, delete, rename and prefix values stay null until their setters are called.
	 */
	private Long lReqRegDoc = null;
	private Long lIdTipoDmt = null;	
	private Long lIdCampoBusqueda = null;	
	private String szCarpeta = null;
	private String szFTipoAcceso = null;	
	private Long lFConexionFTP = null;	
	private String szFRuta = null;	
	private Long lFBorrar = null;	
	private Long lFRenombrar = null;
	private String szFPrefijo = null;
	private Long lDocIdNodo = null;
	private String szDocCodRealiz = null;
	private String szDocCodResponsable = null;
	private String szDocCodFabricante = null;
	private String szDocEstado = null;
	private String szDocObservaciones = null;
	private String szEmailList = null;

	
	/**
	 * Values are stored exactly as the request getters return them, with no null or range checks;
	 * any InvalidRequest raised by those getters propagates from here.
	 */
	public CenBdiDmtLoadData( ICenBdiDmtLoadRequest rq ) throws InvalidRequest {
		lReqRegDoc = rq.getReqRegDoc();
		lIdCampoBusqueda = rq.getIdCampoBusq();
		lFConexionFTP = rq.getFConexionFtp();
		szFRuta = rq.getFRuta();
		lDocIdNodo = rq.getDocIdNodo();
		szDocCodRealiz = rq.getDocCodRealiz();
		szDocCodResponsable = rq.getDocCodResponsable();
		szDocCodFabricante = rq.getDocCodFabricante();
		szDocEstado = rq.getDocEstado();
		szDocObservaciones = rq.getDocObservaciones();
		szEmailList = rq.getEmailList();
	}

	/**
	 * Node, codes, state and observations are left null here, so a caller needs initDefault or the
	 * setters to give the node and state a value.
	 */
	public CenBdiDmtLoadData( CenbdtDmtLoadBatch batch ) {
		lReqRegDoc = (batch.getReqRegDoc()) ? new Long(1) : new Long(0);  // boolean flag stored as 1/0
		// The batch values are boxed into new Long objects, so the numbers seen by getters match
		// those of the batch record.
		lIdCampoBusqueda = new Long(batch.getIdCampoBusq());
		lFConexionFTP = new Long(batch.getIdServidor());
		// Unlike the request path, the batch path is rewritten by the shared translate helper
		// before it is stored.
		szFRuta = CenBdiTranslateFilesHelper.getInstance().translate(batch.getRuta());
		szEmailList = batch.getEmailList();
	}
	
	/**
	 * Overwrites any node and state already set by a constructor or setter, so calling it after
	 * setDocIdNodo or setDocEstado discards those values.
	 */
	public void initDefault( CenRqHeaderData header ) throws CenBusinessRuleException {
		// The constant is parsed by the Long(String) constructor, so a missing or non-numeric
		// value throws NumberFormatException rather than CenBusinessRuleException.
		lDocIdNodo = new Long(CenBdiShared.getCteValue("DOC_DmtCmDefaultNode"));
		szDocEstado = CenBdiShared.getCteValue("DOC_state_in_effect");
	}
	
	public Long getDocIdNodo() {
		return lDocIdNodo;
	}

	public void setDocIdNodo( Long docIdNodo ) {
		this.lDocIdNodo = docIdNodo;
	}

	public Long getFBorrar() {
		return lFBorrar;
	}

	public void setFBorrar( Long borrar ) {
		lFBorrar = borrar;
	}

	public Long getFConexionFTP() {
		return lFConexionFTP;
	}

	public void setFConexionFTP( Long conexionFTP ) {
		lFConexionFTP = conexionFTP;
	}

	public Long getFRenombrar() {
		return lFRenombrar;
	}

	public void setFRenombrar( Long renombrar ) {
		lFRenombrar = renombrar;
	}

	public Long getIdCampoBusqueda() {
		return lIdCampoBusqueda;
	}

	public void setIdCampoBusqueda( Long idCampoBusqueda ) {
		lIdCampoBusqueda = idCampoBusqueda;
	}

	public Long getIdTipoDmt() {
		return lIdTipoDmt;
	}

	public void setIdTipoDmt( Long idTipoDmt ) {
		lIdTipoDmt = idTipoDmt;
	}

	public Long getReqRegDoc() {
		return lReqRegDoc;
	}

	public void setReqRegDoc( Long reqRegDoc ) {
		lReqRegDoc = reqRegDoc;
	}

	public String getCarpeta() {
		return szCarpeta;
	}

	public void setCarpeta( String szCarpeta ) {
		this.szCarpeta = szCarpeta;
	}

	public String getDocCodFabricante() {
		return szDocCodFabricante;
	}

	public void setDocCodFabricante( String szDocCodFabricante ) {
		this.szDocCodFabricante = szDocCodFabricante;
	}

	public String getDocCodRealiz() {
		return szDocCodRealiz;
	}

	public void setDocCodRealiz( String szDocCodRealiz ) {
		this.szDocCodRealiz = szDocCodRealiz;
	}

	public String getDocCodResponsable() {
		return szDocCodResponsable;
	}

	public void setDocCodResponsable( String szDocCodResponsable ) {
		this.szDocCodResponsable = szDocCodResponsable;
	}

	public String getDocEstado() {
		return szDocEstado;
	}

	public void setDocEstado( String szDocEstado ) {
		this.szDocEstado = szDocEstado;
	}

	public String getDocObservaciones() {
		return szDocObservaciones;
	}

	public void setDocObservaciones( String szDocObservaciones ) {
		this.szDocObservaciones = szDocObservaciones;
	}

	public String getEmailList() {
		return szEmailList;
	}

	public void setEmailList( String szEmailList ) {
		this.szEmailList = szEmailList;
	}

	public String getFPrefijo() {
		return szFPrefijo;
	}

	public void setFPrefijo( String szFPrefijo ) {
		this.szFPrefijo = szFPrefijo;
	}

	public String getFRuta() {
		return szFRuta;
	}

	public void setFRuta( String szFRuta ) {
		this.szFRuta = szFRuta;
	}

	public String getFTipoAcceso() {
		return szFTipoAcceso;
	}

	public void setFTipoAcceso( String szFTipoAcceso ) {
		this.szFTipoAcceso = szFTipoAcceso;
	}

	
}
