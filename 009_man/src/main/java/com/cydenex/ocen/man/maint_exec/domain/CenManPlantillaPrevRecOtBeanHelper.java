/*
 * Holds one row of extended data from a resources spreadsheet template for preventive work orders:
 * revision, contractor, work order number and contract, resource type, category and hour type,
 * people and hours, store, spare-part code, units, material description, prices, and the fila and
 * columna strings. It is a plain mutable bean with a no-argument constructor and a getter and
 * setter per field. It does no validation or computation, so each field stays null until set.
 */
package com.cydenex.ocen.man.maint_exec.domain;

/**
 * Clase para almacenar la información ampliada de la plantilla excel de recursos para OT preventivas
 */
public class CenManPlantillaPrevRecOtBeanHelper {

    private String codRevision;
    private String desContratista;
    /**
     * Numeric fields use the boxed types Long and Double, so null is a valid value; unboxing a
     * getter's result into long or double throws NullPointerException when the field was never
     * set.
     */
    private Long numeroOt;
    private String codContrato;
    private String tipoRecurso;
    private String codCategoria;
    private String tipoHora;
    private Long numPersonas;
    private Double numHoras;
    private String codAlmacen;
    private String codRpto;
    private Double unidadesProp;
    private String desMaterial;
    private Double impUnitario;
    private Double unidadesExt;
    /**
     * fila and columna are strings, not numbers; the bean does not check their format.
     */
    private String fila;
    private String columna;
    /**
     * impTotalEstimado is stored as given; nothing here derives it from impUnitario or the unit
     * counts, so keeping it consistent with them is up to whoever sets it.
     */
    private Double impTotalEstimado;
    
    
    public CenManPlantillaPrevRecOtBeanHelper () {}


	public String getCodRevision() {
		return codRevision;
	}


	public void setCodRevision(String codRevision) {
		this.codRevision = codRevision;
	}


	public String getDesContratista() {
		return desContratista;
	}


	public void setDesContratista(String desContratista) {
		this.desContratista = desContratista;
	}


	public Long getNumeroOt() {
		return numeroOt;
	}


	public void setNumeroOt(Long numeroOt) {
		this.numeroOt = numeroOt;
	}


	public String getCodContrato() {
		return codContrato;
	}


	public void setCodContrato(String codContrato) {
		this.codContrato = codContrato;
	}


	public String getTipoRecurso() {
		return tipoRecurso;
	}


	public void setTipoRecurso(String tipoRecurso) {
		this.tipoRecurso = tipoRecurso;
	}


	public String getCodCategoria() {
		return codCategoria;
	}


	public void setCodCategoria(String codCategoria) {
		this.codCategoria = codCategoria;
	}


	public String getTipoHora() {
		return tipoHora;
	}


	public void setTipoHora(String tipoHora) {
		this.tipoHora = tipoHora;
	}


	public Long getNumPersonas() {
		return numPersonas;
	}


	public void setNumPersonas(Long numPersonas) {
		this.numPersonas = numPersonas;
	}


	public Double getNumHoras() {
		return numHoras;
	}


	public void setNumHoras(Double numHoras) {
		this.numHoras = numHoras;
	}


	public String getCodAlmacen() {
		return codAlmacen;
	}


	public void setCodAlmacen(String codAlmacen) {
		this.codAlmacen = codAlmacen;
	}


	public String getCodRpto() {
		return codRpto;
	}


	public void setCodRpto(String codRpto) {
		this.codRpto = codRpto;
	}


	public Double getUnidadesProp() {
		return unidadesProp;
	}


	public void setUnidadesProp(Double unidadesProp) {
		this.unidadesProp = unidadesProp;
	}


	public String getDesMaterial() {
		return desMaterial;
	}


	public void setDesMaterial(String desMaterial) {
		this.desMaterial = desMaterial;
	}


	public Double getImpUnitario() {
		return impUnitario;
	}


	public void setImpUnitario(Double impUnitario) {
		this.impUnitario = impUnitario;
	}


	public Double getUnidadesExt() {
		return unidadesExt;
	}


	public void setUnidadesExt(Double unidadesExt) {
		this.unidadesExt = unidadesExt;
	}


	public String getFila() {
		return fila;
	}


	public void setFila(String fila) {
		this.fila = fila;
	}


	public String getColumna() {
		return columna;
	}


	public void setColumna(String columna) {
		this.columna = columna;
	}


	public Double getImpTotalEstimado() {
		return impTotalEstimado;
	}


	public void setImpTotalEstimado(Double impTotalEstimado) {
		this.impTotalEstimado = impTotalEstimado;
	}
}
