/*
 * Holds the data of one work record as a mutable JavaBean: getter and setter pairs only read and
 * write private fields, with no logic between them and no link among the fields. Every numeric
 * field uses a wrapper type, so a value that was never set reads back as null, while the five
 * existence flags are primitive booleans that start as true. Callers fill the bean through setters
 * and read it back through getters in any order, and nothing is computed or checked here.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import java.sql.Timestamp;

/**
 * No superclass or interface is declared, so code that handles both this bean and
 * CenManParteTrabajoPropBean must address each class through its own accessors, even where the
 * names match.
 */
public class CenManParteTrabajoBean {

    /**
     * Wrapper types let a missing value be told apart from zero; a caller that unboxes one of
     * these into a long or double gets a NullPointerException while it is still null.
     */
    private Long idOt;
    private Long idParte;
    private Long idSecElem;
    private Long idSecInven;
    private String informeFinal;
    private String adminCodCat;
    private String adminCodTipoHora;
    private Double adminImpHora;
    private Long adminNumPers;
    private Double adminNumHors;
    private Double horasTA;
    private Long hombresTA;
    private Double impTA;
    private String desMaterial;
    private Double unidades;
    private String codUuoo;
    private Long numUnidUuoo;
    private Double impUniUuoo;
    private String tipoOtros;
    private Double impOtros;
    private Double cantOtros;
    private String observaciones;
    /**
     * Timestamp is mutable and the setter stores the given object itself, so changing that object
     * later also changes what the getter returns.
     */
    private Timestamp daFechaIniReal;
    private Timestamp daFechaFinReal;
    
    /**
     * These flags start as true and only a setter call turns one off; they sit beside the admin,
     * TA, Uuoo, Otros and Mat field groups, but nothing here ties a flag to its group or clears
     * that group's fields when the flag is false.
     */
    private boolean bExistRrhhAdmin=true;
    private boolean bExistTA=true;
    private boolean bExistUuoo=true;
    private boolean bExistOtros=true;
    private boolean bExistMat=true;
    
    private Long idResponsable;
    private Timestamp fecEjecucion;
    private String descParte;
    private Long avance;
    
    private Long contratista;
	private Long contrato;
	private Long idCuadro;
	
	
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
	public String getAdminCodCat() {
		return adminCodCat;
	}
	public void setAdminCodCat(String adminCodCat_) {
		this.adminCodCat = adminCodCat_;
	}
	public String getAdminCodTipoHora() {
		return adminCodTipoHora;
	}
	/**
	 * The parameter name differs from the field, yet the value goes to adminCodTipoHora, which is
	 * the field the getter reads.
	 */
	public void setAdminCodTipoHora(String adminTipoHora_) {
		this.adminCodTipoHora = adminTipoHora_;
	}
	public Long getAdminNumPers() {
		return adminNumPers;
	}
	public void setAdminNumPers(Long adminNumPers_) {
		this.adminNumPers = adminNumPers_;
	}
	public Double getAdminNumHors() {
		return adminNumHors;
	}
	public void setAdminNumHors(Double adminNumHors_) {
		this.adminNumHors = adminNumHors_;
	}
	public Double getHorasTA() {
		return horasTA;
	}
	public void setHorasTA(Double horasTA_) {
		this.horasTA = horasTA_;
	}
	public Long getHombresTA() {
		return hombresTA;
	}
	public void setHombresTA(Long hombresTA_) {
		this.hombresTA = hombresTA_;
	}
	public Double getImpTA() {
		return impTA;
	}
	public void setImpTA(Double impTA_) {
		this.impTA = impTA_;
	}
	public String getDesMaterial() {
		return desMaterial;
	}
	public void setDesMaterial(String desMaterial_) {
		this.desMaterial = desMaterial_;
	}
	public Double getUnidades() {
		return unidades;
	}
	public void setUnidades(Double unidades_) {
		this.unidades = unidades_;
	}
	public String getCodUuoo() {
		return codUuoo;
	}
	public void setCodUuoo(String codUuoo_) {
		this.codUuoo = codUuoo_;
	}
	public Long getNumUnidUuoo() {
		return numUnidUuoo;
	}
	public void setNumUnidUuoo(Long numUnidUuoo_) {
		this.numUnidUuoo = numUnidUuoo_;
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
	
	public Double getAdminImpHora() {
		return adminImpHora;
	}
	public void setAdminImpHora(Double adminImpHora_) {
		this.adminImpHora = adminImpHora_;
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
    
    /**
     * @return Devuelve bExistRrhhAdmin.
     */
    public boolean isbExistRrhhAdmin() {
        // Returns true on a new bean, because the field is initialised to true, until
        // setbExistRrhhAdmin(false) is called.
        return bExistRrhhAdmin;
    }
    /**
     * @param existRrhhAdmin Asigna bExistRrhhAdmin.
     */
    public void setbExistRrhhAdmin(boolean existRrhhAdmin) {
        // No this. prefix is needed here because the parameter name existRrhhAdmin does not shadow
        // the field.
        bExistRrhhAdmin = existRrhhAdmin;
    }
    /**
     * @return Devuelve bExistMat.
     */
    public boolean isbExistMat() {
        return bExistMat;
    }
    /**
     * @param existMat Asigna bExistMat.
     */
    public void setbExistMat(boolean existMat) {
        bExistMat = existMat;
    }
    /**
     * @return Devuelve bExistOtros.
     */
    public boolean isbExistOtros() {
        return bExistOtros;
    }
    /**
     * @param existOtros Asigna bExistOtros.
     */
    public void setbExistOtros(boolean existOtros) {
        bExistOtros = existOtros;
    }
    /**
     * @return Devuelve bExistTA.
     */
    public boolean isbExistTA() {
        return bExistTA;
    }
    /**
     * @param existTA Asigna bExistTA.
     */
    public void setbExistTA(boolean existTA) {
        bExistTA = existTA;
    }
    /**
     * @return Devuelve bExistUuoo.
     */
    public boolean isbExistUuoo() {
        return bExistUuoo;
    }
    /**
     * @param existUuoo Asigna bExistUuoo.
     */
    public void setbExistUuoo(boolean existUuoo) {
        bExistUuoo = existUuoo;
    }
    /**
     * @return Devuelve idResponsable.
     */
    public Long getIdResponsable() {
        return idResponsable;
    }
    /**
     * @param idResponsable Asigna idResponsable.
     */
    public void setIdResponsable(Long idResponsable) {
        this.idResponsable = idResponsable;
    }
    /**
     * @return Devuelve descParte.
     */
    public String getDescParte() {
        return descParte;
    }
    /**
     * @param descParte Asigna descParte.
     */
    public void setDescParte(String descParte) {
        this.descParte = descParte;
    }
    /**
     * @return Devuelve fecEjecucion.
     */
    public Timestamp getFecEjecucion() {
        return fecEjecucion;
    }
    /**
     * @param fecEjecucion Asigna fecEjecucion.
     */
    public void setFecEjecucion(Timestamp fecEjecucion) {
        this.fecEjecucion = fecEjecucion;
    }
	public Long getAvance() {
		return avance;
	}
	/**
	 * The value is stored as given, so null, zero and negative values are all kept without any
	 * range check.
	 */
	public void setAvance(Long avance) {
		this.avance = avance;
	}
	/**
	 * @return Devuelve impUniUuoo.
	 */
	public Double getImpUniUuoo() {
		return impUniUuoo;
	}
	/**
	 * @param impUniUuoo Asigna impUniUuoo.
	 */
	public void setImpUniUuoo(Double impUniUuoo) {
		this.impUniUuoo = impUniUuoo;
	}
	/**
	 * contratista, contrato and idCuadro appear only in this bean; CenManParteTrabajoPropBean has
	 * no fields for them.
	 */
	public Long getContratista() {
		return contratista;
	}
	public void setContratista(Long contratista) {
		this.contratista = contratista;
	}
	public Long getContrato() {
		return contrato;
	}
	public void setContrato(Long contrato) {
		this.contrato = contrato;
	}
	public Long getIdCuadro() {
		return idCuadro;
	}
	public void setIdCuadro(Long idCuadro) {
		this.idCuadro = idCuadro;
	}    

}
