package com.cydenex.ocen.man.maint_exec.domain;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase Orden de trabajo.
 * Es el objeto principal. Estará compuesto por sus paradas.
 *
 */
public class CenManOrdenTrabajoBean{

	private long idSecElem;
	private long idSecInv;
	private String desOt;
	private long numOt;

	/**
	 * The number in OCEN is kept apart from numOt; both start at 0.
	 */
	private long numOtOcen=0;
	
	private List lstParadas;

	private long contrata;
	private String estadoOt;
	private double horasTantoAlzado;
	private long tipoTbjo;
	/**
	 * Needed because tipoTbjo is a primitive whose default 0 cannot tell an absent type from a
	 * real value.
	 */
	private boolean tipoTbjoVacio;
	private String numExtOt;
	private long idPlanta;
	private Timestamp  daFechaRealInicio;
	private Timestamp  daFechaRealFin;
	private String codAtribuible;
	private String fallo;
	private String informeFinal;
	private String codTipoTbjo;
	private String desMaterial;
	private double cantRepuesto;
	private String numSerieOld;
	private String numSerieNew;
	private String codUsuarioDescarga;
	private String nomUsuarioDescarga;
	
	public CenManOrdenTrabajoBean(){
		numOt=0;
		numOtOcen = 0;
		// Created here so addLstParada works without a prior setParadas call.
		lstParadas = new ArrayList();
	}
	
	/**
	 * @param lst The lstParadas to set.
	 */
	public void setParadas(List lst){
		// Same effect as setLstParadas: the given list is stored as is, not copied, and a null
		// makes addLstParada throw NullPointerException.
		lstParadas=lst;		
	}
	
	public void addLstParada (CenManOtParadasBean bParada){
		lstParadas.add(bParada);
	}
	/**
	 * @return Returns the idSecElem.
	 */
	public long getIdSecElem() {
		return idSecElem;
	}

	/**
	 * @param idSecElem The idSecElem to set.
	 */
	public void setIdSecElem(long idSecElem) {
		this.idSecElem = idSecElem;
	}	
	/**
	 * @return Returns the idSecInv.
	 */
	public long getIdSecInv() {
		return idSecInv;
	}

	/**
	 * @param idSecInv The idSecInv to set.
	 */
	public void setIdSecInv(long idSecInv) {
		this.idSecInv = idSecInv;
	}	
	
	/**
	 * @return Returns the desOt.
	 */
	public String getDesOt() {
		return desOt;
	}
	/**
	 * @param desOt The desOt to set.
	 */
	public void setDesOt(String desOt) {
		this.desOt = desOt;
	}
	/**
	 * @return Returns the numOt.
	 */
	public long getNumOt() {
		return numOt;
	}
	/**
	 * @param numOt The numOt to set.
	 */
	public void setNumOt(long numOt) {
		this.numOt = numOt;
	}
	/**
	 * @return Returns the lstParadas.
	 */
	public List getLstParadas() {
		// Returns the stored list itself, so changes by the caller are seen by this bean.
		return lstParadas;
	}
	/**
	 * @param lstParadas The lstParadas to set.
	 */
	public void setLstParadas(List lstParadas) {
		this.lstParadas = lstParadas;
	}
	/**
	 * @return Returns the contrata.
	 */
	public long getContrata() {
		return contrata;
	}
	/**
	 * @param contrata The contrata to set.
	 */
	public void setContrata(long contrata) {
		this.contrata = contrata;
	}
	/**
	 * @return Returns the estadoOt.
	 */
	public String getEstadoOt() {
		return estadoOt;
	}
	/**
	 * @param estadoOt The estadoOt to set.
	 */
	public void setEstadoOt(String estadoOt) {
		this.estadoOt = estadoOt;
	}
	/**
	 * @return Returns the horasTantoAlzado.
	 */
	public double getHorasTantoAlzado() {
		return horasTantoAlzado;
	}
	/**
	 * @param horasTantoAlzado The horasTantoAlzado to set.
	 */
	public void setHorasTantoAlzado(double horasTantoAlzado) {
		this.horasTantoAlzado = horasTantoAlzado;
	}
	/**
	 * @return Returns the tipoTbjo.
	 */
	public long getTipoTbjo() {
		return tipoTbjo;
	}
	/**
	 * @param tipoTbjo The tipoTbjo to set.
	 */
	public void setTipoTbjo(long tipoTbjo) {
		this.tipoTbjo = tipoTbjo;
	}
	/**
	 * @return Returns the numExtOt.
	 */
	public String getNumExtOt() {
		return numExtOt;
	}
	/**
	 * @param numExtOt The numExtOt to set.
	 */
	public void setNumExtOt(String numExtOt) {
		this.numExtOt = numExtOt;
	}
	/**
	 * @return Returns the idPlanta.
	 */
	public long getIdPlanta() {
		return idPlanta;
	}
	/**
	 * @param idPlanta The idPlanta to set.
	 */
	public void setIdPlanta(long idPlanta) {
		this.idPlanta = idPlanta;
	}
	
	/**
	 * @return Returns the daFechaRealInicio.
	 */
	public Timestamp getDaFechaRealInicio() {
		return daFechaRealInicio;
	}
	/**
	 * @param daFechaRealInicio The daFechaRealInicio to set.
	 */
	public void setDaFechaRealInicio(Timestamp daFechaRealInicio) {
		// The Timestamp is kept by reference, so later changes to the caller's object alter this
		// bean's date; the same holds for the end date.
		this.daFechaRealInicio = daFechaRealInicio;
	}
	/**
	 * @return Returns the daFechaRealFin.
	 */
	public Timestamp getDaFechaRealFin() {
		return daFechaRealFin;
	}
	/**
	 * @param daFechaRealFin The daFechaRealFin to set.
	 */
	public void setDaFechaRealFin(Timestamp daFechaRealFin) {
		this.daFechaRealFin = daFechaRealFin;
	}
	/**
	 * @return Returns the codAtribuible.
	 */
	public String getCodAtribuible() {
		return codAtribuible;
	}
	/**
	 * @param codAtribuible The codAtribuible to set.
	 */
	public void setCodAtribuible(String codAtribuible) {
		this.codAtribuible = codAtribuible;
	}
	/**
	 * @return Returns the fallo.
	 */
	public String getFallo() {
		return fallo;
	}
	/**
	 * @param fallo The fallo to set.
	 */
	public void setFallo(String fallo) {
		this.fallo = fallo;
	}
	/**
	 * @return Returns the informeFinal.
	 */
	public String getInformeFinal() {
		return informeFinal;
	}
	/**
	 * @param informeFinal The informeFinal to set.
	 */
	public void setInformeFinal(String informeFinal) {
		this.informeFinal = informeFinal;
	}
	/**
	 * @return Returns the codTipoTbjo.
	 */
	public String getCodTipoTbjo() {
		return codTipoTbjo;
	}
	/**
	 * @param codTipoTbjo The codTipoTbjo to set.
	 */
	public void setCodTipoTbjo(String codTipoTbjo) {
		this.codTipoTbjo = codTipoTbjo;
	}
	/**
	 * @return Returns the desMaterial.
	 */
	public String getDesMaterial() {
		return desMaterial;
	}
	/**
	 * @param desMaterial The desMaterial to set.
	 */
	public void setDesMaterial(String desMaterial) {
		this.desMaterial = desMaterial;
	}
	/**
	 * @return Returns the cantRepuesto.
	 */
	public double getCantRepuesto() {
		return cantRepuesto;
	}
	/**
	 * @param cantRepuesto The cantRepuesto to set.
	 */
	public void setCantRepuesto(double cantRepuesto) {
		this.cantRepuesto = cantRepuesto;
	}
	/**
	 * @return Returns the numSerieOld.
	 */
	public String getNumSerieOld() {
		return numSerieOld;
	}
	/**
	 * @param numSerieOld The numSerieOld to set.
	 */
	public void setNumSerieOld(String numSerieOld) {
		this.numSerieOld = numSerieOld;
	}
	/**
	 * @return Returns the numSerieNew.
	 */
	public String getNumSerieNew() {
		return numSerieNew;
	}
	/**
	 * @param numSerieNew The numSerieNew to set.
	 */
	public void setNumSerieNew(String numSerieNew) {
		this.numSerieNew = numSerieNew;
	}
	/**
	 * @return Returns the numOtOcen.
	 */
	public long getNumOtOcen() {
		return numOtOcen;
	}
	/**
	 * @param numOt The numOtOcen to set.
	 */
	public void setNumOtOcen(long numOt) {
		this.numOtOcen = numOt;
	}
	//Comprueba si el parametro tipo de trabajo -tipo standard- no llega en la peticion
	public boolean isTipoTbjoVacio() {
		return tipoTbjoVacio;
	}
	public void setTipoTbjoVacio(boolean tipoTbjoVacio) {
		this.tipoTbjoVacio = tipoTbjoVacio;
	}
	public String getCodUsuarioDescarga() {
		return codUsuarioDescarga;
	}
	public void setCodUsuarioDescarga(String codUsuarioDescarga) {
		this.codUsuarioDescarga = codUsuarioDescarga;
	}
	public String getNomUsuarioDescarga() {
		return nomUsuarioDescarga;
	}
	public void setNomUsuarioDescarga(String nomUsuarioDescarga) {
		this.nomUsuarioDescarga = nomUsuarioDescarga;
	}
}
