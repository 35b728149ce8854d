package com.cydenex.ocen.man.maint_exec.domain;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * Mutable holder for one work order and its list of stops. Setters store values exactly as given,
 * with no validation or copying.
 */
public class CenManOrdenTrabajoBean {
	private long idSecElem;
	private long idSecInv;
	private String desOt;
	/**
	 * This is a primitive, so it starts at 0 and can never be null. An unset number and an
	 * explicit 0 look the same to callers.
	 */
	private long numOt=0;
	/**
	 * Same rule as numOt: it defaults to 0, not null.
	 */
	private long numOtOcen=0;
	/**
	 * Starts as an empty list rather than null, so addLstParada works on a fresh bean. The list is
	 * raw, so nothing stops elements of other types from being stored.
	 */
	private List lstParadas = new ArrayList();
	private long contrata;
	private String estadoOt;
	private double horasTantoAlzado;
	private long tipoTbjo;
	/**
	 * Set independently of tipoTbjo; nothing in this class keeps the two consistent.
	 */
	private boolean tipoTbjoVacio;
	private String numExtOt;
    /**
     * @return Devuelve numExtOt.
     */
    public String getNumExtOt() {
        return numExtOt;
    }
    /**
     * @param numExtOt Asigna numExtOt.
     */
    public void setNumExtOt(String numExtOt) {
        this.numExtOt = numExtOt;
    }
	 
	private long idPlanta;
	 public long getIdPlanta() {
		return idPlanta;
	}
	public void setIdPlanta(long idPlanta) {
		this.idPlanta = idPlanta;
	}

	/**
	 * Both timestamps may be null, and neither setter checks that the end comes after the start.
	 */
	private Timestamp daFechaRealInicio;
	private Timestamp daFechaRealFin;
	private String codAtribuible;
	private String fallo;
	private String informeFinal;
	private String codTipoTbjo;
	private String desMaterial;	
	private double cantRepuesto;
	
	private String numSerieOld;
	private String numSerieNew;


	/**
	 * Same effect as setLstParadas: the caller's list is kept by reference, so later changes to it
	 * show up here. Passing null makes the next addLstParada throw NullPointerException. Passing
	 * an unmodifiable list makes it throw UnsupportedOperationException.
	 */
	public void setParadas(List lstParadas){
		this.lstParadas=lstParadas;
	}
	/**
	 * Appends at the end; insertion order is kept and duplicates are not filtered.
	 */
	public void addLstParada(CenManOtParadasBean bParada){
		lstParadas.add(bParada);
	}
	/**
	 * @return Devuelve contrata.
	 */
	public long getContrata() {
		return contrata;
	}
	/**
	 * @param contrata Asigna contrata.
	 */
	public void setContrata(long contrata) {
		this.contrata = contrata;
	}
	/**
	 * @return Devuelve desOt.
	 */
	public String getDesOt() {
		return desOt;
	}
	/**
	 * @param desOt Asigna desOt.
	 */
	public void setDesOt(String desOt) {
		this.desOt = desOt;
	}
	/**
	 * @return Devuelve estadoOt.
	 */
	public String getEstadoOt() {
		return estadoOt;
	}
	/**
	 * @param estadoOt Asigna estadoOt.
	 */
	public void setEstadoOt(String estadoOt) {
		this.estadoOt = estadoOt;
	}
	/**
	 * @return Devuelve horasTantoAlzado.
	 */
	public double getHorasTantoAlzado() {
		return horasTantoAlzado;
	}
	/**
	 * @param horasTantoAlzado Asigna horasTantoAlzado.
	 */
	public void setHorasTantoAlzado(double horasTantoAlzado) {
		this.horasTantoAlzado = horasTantoAlzado;
	}
	/**
	 * @return Devuelve idSecElem.
	 */
	public long getIdSecElem() {
		return idSecElem;
	}
	/**
	 * @param idSecElem Asigna idSecElem.
	 */
	public void setIdSecElem(long idSecElem) {
		this.idSecElem = idSecElem;
	}
	/**
	 * @return Devuelve idSecInv.
	 */
	public long getIdSecInv() {
		return idSecInv;
	}
	/**
	 * @param idSecInv Asigna idSecInv.
	 */
	public void setIdSecInv(long idSecInv) {
		this.idSecInv = idSecInv;
	}
	/**
	 * @return Devuelve lstParadas.
	 */
	public List getLstParadas() {
		// Returns the live list, not a copy, so callers that modify it change this bean.
		return lstParadas;
	}
	/**
	 * @param lstParadas Asigna lstParadas.
	 */
	public void setLstParadas(List lstParadas) {
		this.lstParadas = lstParadas;
	}
	/**
	 * @return Devuelve numOt.
	 */
	public long getNumOt() {
		return numOt;
	}
	/**
	 * @param numOt Asigna numOt.
	 */
	public void setNumOt(long numOt) {
		this.numOt = numOt;
	}
	/**
	 * @return Devuelve tipoTbjo.
	 */
	public long getTipoTbjo() {
		return tipoTbjo;
	}
	/**
	 * @param tipoTbjo Asigna tipoTbjo.
	 */
	public void setTipoTbjo(long tipoTbjo) {
		this.tipoTbjo = tipoTbjo;
	}
	/**
	 * @return Devuelve cantRepuesto.
	 */
	public double getCantRepuesto() {
		return cantRepuesto;
	}
	/**
	 * @param cantRepuesto Asigna cantRepuesto.
	 */
	public void setCantRepuesto(double cantRepuesto) {
		this.cantRepuesto = cantRepuesto;
	}
	/**
	 * @return Devuelve codAtribuible.
	 */
	public String getCodAtribuible() {
		return codAtribuible;
	}
	/**
	 * @param codAtribuible Asigna codAtribuible.
	 */
	public void setCodAtribuible(String codAtribuible) {
		this.codAtribuible = codAtribuible;
	}
	/**
	 * @return Devuelve codTipoTbjo.
	 */
	public String getCodTipoTbjo() {
		return codTipoTbjo;
	}
	/**
	 * @param codTipoTbjo Asigna codTipoTbjo.
	 */
	public void setCodTipoTbjo(String codTipoTbjo) {
		this.codTipoTbjo = codTipoTbjo;
	}
	/**
	 * @return Devuelve daFechaRealFin.
	 */
	public Timestamp getDaFechaRealFin() {
		return daFechaRealFin;
	}
	/**
	 * @param daFechaRealFin Asigna daFechaRealFin.
	 */
	public void setDaFechaRealFin(Timestamp daFechaRealFin) {
		this.daFechaRealFin = daFechaRealFin;
	}
	/**
	 * @return Devuelve daFechaRealInicio.
	 */
	public Timestamp getDaFechaRealInicio() {
		return daFechaRealInicio;
	}
	/**
	 * @param daFechaRealInicio Asigna daFechaRealInicio.
	 */
	public void setDaFechaRealInicio(Timestamp daFechaRealInicio) {
		this.daFechaRealInicio = daFechaRealInicio;
	}
	/**
	 * @return Devuelve desMaterial.
	 */
	public String getDesMaterial() {
		return desMaterial;
	}
	/**
	 * @param desMaterial Asigna desMaterial.
	 */
	public void setDesMaterial(String desMaterial) {
		this.desMaterial = desMaterial;
	}
	/**
	 * @return Devuelve fallo.
	 */
	public String getFallo() {
		return fallo;
	}
	/**
	 * @param fallo Asigna fallo.
	 */
	public void setFallo(String fallo) {
		this.fallo = fallo;
	}
	/**
	 * @return Devuelve informeFinal.
	 */
	public String getInformeFinal() {
		return informeFinal;
	}
	/**
	 * @param informeFinal Asigna informeFinal.
	 */
	public void setInformeFinal(String informeFinal) {
		this.informeFinal = informeFinal;
	}
	/**
	 * @return Devuelve numSerieNew.
	 */
	public String getNumSerieNew() {
		return numSerieNew;
	}
	/**
	 * @param numSerieNew Asigna numSerieNew.
	 */
	public void setNumSerieNew(String numSerieNew) {
		this.numSerieNew = numSerieNew;
	}
	/**
	 * @return Devuelve numSerieOld.
	 */
	public String getNumSerieOld() {
		return numSerieOld;
	}
	/**
	 * @param numSerieOld Asigna numSerieOld.
	 */
	public void setNumSerieOld(String numSerieOld) {
		this.numSerieOld = numSerieOld;
	}
	/**
	 * @return Devuelve numOtOcen.
	 */
	public long getNumOtOcen() {
		return numOtOcen;
	}
	/**
	 * @param numOtOcen Asigna numOtOcen.
	 */
	public void setNumOtOcen(long numOtOcen) {
		this.numOtOcen = numOtOcen;
	}
	/**
	 * @return Devuelve tipoTbjoVacio.
	 */
	public boolean isTipoTbjoVacio() {
		return tipoTbjoVacio;
	}
	/**
	 * @param tipoTbjoVacio Asigna tipoTbjoVacio.
	 */
	public void setTipoTbjoVacio(boolean tipoTbjoVacio) {
		this.tipoTbjoVacio = tipoTbjoVacio;
	}
	
}
