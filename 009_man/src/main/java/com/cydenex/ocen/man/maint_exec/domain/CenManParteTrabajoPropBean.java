/*
 * Holds one work record of another shape as a mutable JavaBean whose getters and setters only read
 * and write private fields. It shares the identifier, informeFinal, Mat, Otros, date,
 * idResponsable and avance fields of CenManParteTrabajoBean. In place of the admin, TA and Uuoo
 * groups, it carries prop, matProp and cd groups, each paired with an existence flag that starts
 * as true. Unset wrapper fields read back as null, and nothing is computed or checked.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import java.sql.Timestamp;

/**
 * Declares no superclass or interface; its accessors match those of CenManParteTrabajoBean only by
 * name, so each class must be handled separately.
 */
public class CenManParteTrabajoPropBean {

    /**
     * Wrapper types let null mark a value that was never set; unboxing one into a primitive while
     * it is null throws a NullPointerException.
     */
    private Long idOt;
    private Long idParte;
    private Long idSecElem;
    private Long idSecInven;
    private String informeFinal;
    private String propCodCat;
    private String propCodTipoHora;
    private Double propImpHora;
    private Long propNumPers;
    private Double propNumHors;
    private String matPropCodRep;
    private String matPropCodAlm;
    private Double matPropUnidades;
    /**
     * matPropIdRepuesto is the only Long in the matProp group; its neighbours are String codes and
     * Double amounts.
     */
    private Long matPropIdRepuesto;
    private Double matPropImpUnitario;
    /**
     * cdConcepto and cdImporte, together with bExistCd, have no counterpart in
     * CenManParteTrabajoBean.
     */
    private String cdConcepto;
    private Double cdImporte;
    private String desMaterial;
    private Double impMat;
    private Double unidades;
    private String tipoOtros;
    private Double impOtros;
    private Double cantOtros;
    private String observaciones;
    /**
     * Timestamp objects are stored and returned as the same reference, so mutating one after it
     * has been set also alters the bean's value.
     */
    private Timestamp daFechaIniReal;
    private Timestamp daFechaFinReal;   

    /**
     * All five flags begin as true, so a newly built bean reports every group as present until a
     * setter sets one to false; nothing here reads the flags or the fields they stand beside.
     */
    private boolean bExistRrhhProp=true;
    private boolean bExistMatProp=true;
    private boolean bExistCd=true;
    private boolean bExistOtros=true;
    private boolean bExistMat=true;
    
    private Long idResponsable;
    private Timestamp fecEjecucion;
    private String descParte;
    private Long avance;
    
	public Long getIdOt() {
		return idOt;
	}
	public void setIdOt(Long idOt_) {
		this.idOt = idOt_;
	}
	
	public Long getIdParte() {
		return idParte;
	}
	public void setIdParte(Long idParte_) {
		this.idParte = idParte_;
	}
	
	public Long getIdSecElem() {
		return idSecElem;
	}
	public void setIdSecElem(Long idSecElem_) {
		this.idSecElem = idSecElem_;
	}
	
	public Long getIdSecInven() {
		return idSecInven;
	}
	public void setIdSecInven(Long idSecInven_) {
		this.idSecInven = idSecInven_;
	}
	
	public String getInformeFinal() {
		return informeFinal;
	}
	public void setInformeFinal(String informeFinal_) {
		this.informeFinal = informeFinal_;
	}
	
	public String getPropCodCat() {
		return propCodCat;
	}
	public void setPropCodCat(String propCodCat_) {
		this.propCodCat = propCodCat_;
	}
	
	public String getPropCodTipoHora() {
		return propCodTipoHora;
	}
	public void setPropCodTipoHora(String propCodTipoHora_) {
		this.propCodTipoHora = propCodTipoHora_;
	}
	
	public Double getPropImpHora() {
		return propImpHora;
	}
	public void setPropImpHora(Double propImpHora_) {
		this.propImpHora = propImpHora_;
	}
	
	public Long getPropNumPers() {
		return propNumPers;
	}
	public void setPropNumPers(Long propNumPers_) {
		this.propNumPers = propNumPers_;
	}
	
	public Double getPropNumHors() {
		return propNumHors;
	}
	public void setPropNumHors(Double propNumHors_) {
		this.propNumHors = propNumHors_;
	}
	
	public String getMatPropCodRep() {
		return matPropCodRep;
	}
	public void setMatPropCodRep(String matPropCodRep_) {
		this.matPropCodRep = matPropCodRep_;
	}
	
	public String getMatPropCodAlm() {
		return matPropCodAlm;
	}
	public void setMatPropCodAlm(String matPropCodAlm_) {
		this.matPropCodAlm = matPropCodAlm_;
	}
	
	public Double getMatPropUnidades() {
		return matPropUnidades;
	}
	public void setMatPropUnidades(Double matPropUnidades_) {
		this.matPropUnidades = matPropUnidades_;
	}
	
	public Long getMatPropIdRepuesto() {
		return matPropIdRepuesto;
	}
	public void setMatPropIdRepuesto(Long matPropIdRepuesto_) {
		this.matPropIdRepuesto = matPropIdRepuesto_;
	}
	
	public Double getMatPropImpUnitario() {
		return matPropImpUnitario;
	}
	public void setMatPropImpUnitario(Double matPropImpUnitario_) {
		this.matPropImpUnitario = matPropImpUnitario_;
	}
	
	public String getCdConcepto() {
		return cdConcepto;
	}
	public void setCdConcepto(String cdConcepto_) {
		this.cdConcepto = cdConcepto_;
	}
	
	public Double getCdImporte() {
		return cdImporte;
	}
	public void setCdImporte(Double cdImporte_) {
		this.cdImporte = cdImporte_;
	}
	
	public String getDesMaterial() {
		return desMaterial;
	}
	public void setDesMaterial(String desMaterial_) {
		this.desMaterial = desMaterial_;
	}
	
	public Double getImpMat() {
		return impMat;
	}
	public void setImpMat(Double impMat_) {
		this.impMat = impMat_;
	}
	
	public Double getUnidades() {
		return unidades;
	}
	public void setUnidades(Double unidades_) {
		this.unidades = unidades_;
	}
	
	public String getTipoOtros() {
		return tipoOtros;
	}
	public void setTipoOtros(String tipoOtros_) {
		this.tipoOtros = tipoOtros_;
	}
	
	public Double getImpOtros() {
		return impOtros;
	}
	public void setImpOtros(Double impOtros_) {
		this.impOtros = impOtros_;
	}
	
	public Double getCantOtros() {
		return cantOtros;
	}
	public void setCantOtros(Double cantOtros_) {
		this.cantOtros = cantOtros_;
	}
	
	public String getObservaciones() {
		return observaciones;
	}
	public void setObservaciones(String observaciones_) {
		this.observaciones = observaciones_;
	}
	
	public Timestamp getDaFechaIniReal() {
		return daFechaIniReal;
	}
	public void setDaFechaIniReal(Timestamp daFechaIniReal_) {
		this.daFechaIniReal = daFechaIniReal_;
	}
	
	public Timestamp getDaFechaFinReal() {
		return daFechaFinReal;
	}
	public void setDaFechaFinReal(Timestamp daFechaFinReal_) {
		this.daFechaFinReal = daFechaFinReal_;
	}
	
	public boolean isbExistRrhhProp() {
		// Returns true on a new bean, because the field is initialised to true.
		return bExistRrhhProp;
	}
	public void setbExistRrhhProp(boolean bExistRrhhProp_) {
		this.bExistRrhhProp = bExistRrhhProp_;
	}
	
	public boolean isbExistMatProp() {
		return bExistMatProp;
	}
	public void setbExistMatProp(boolean bExistMatProp_) {
		this.bExistMatProp = bExistMatProp_;
	}
	
	public boolean isbExistCd() {
		return bExistCd;
	}
	public void setbExistCd(boolean bExistCd_) {
		this.bExistCd = bExistCd_;
	}
	
	public boolean isbExistOtros() {
		return bExistOtros;
	}
	public void setbExistOtros(boolean bExistOtros_) {
		this.bExistOtros = bExistOtros_;
	}
	
	public boolean isbExistMat() {
		return bExistMat;
	}
	public void setbExistMat(boolean bExistMat_) {
		this.bExistMat = bExistMat_;
	}
	
	public Long getIdResponsable() {
		return idResponsable;
	}
	/**
	 * idResponsable, fecEjecucion, descParte and avance mirror the same-named fields of
	 * CenManParteTrabajoBean and use the same types.
	 */
	public void setIdResponsable(Long idResponsable_) {
		this.idResponsable = idResponsable_;
	}
	
	public Timestamp getFecEjecucion() {
		return fecEjecucion;
	}
	public void setFecEjecucion(Timestamp fecEjecucion_) {
		this.fecEjecucion = fecEjecucion_;
	}
	
	public String getDescParte() {
		return descParte;
	}
	public void setDescParte(String descParte_) {
		this.descParte = descParte_;
	}
	
	public Long getAvance() {
		return avance;
	}
	/**
	 * The value is stored as given, so null, zero and negative values are all kept without any
	 * range check.
	 */
	public void setAvance(Long avance_) {
		this.avance = avance_;
	}

    

}
