/*
 * Holds one work-report row for a Long numOt as a mutable JavaBean: real start and end, contractor
 * and contract, the admin, matExt, uuoo and otroExt value groups, supervisor, execution date,
 * description, avance, the hoja and fila position, and codCuadro. Each setter stores one value and
 * each getter returns it, and every field starts null. Whole numbers use Long and amounts or
 * quantities use Double, so callers must handle null before unboxing.
 * CenManPlantillaPartesTbjoPropBean shares the dates, informe, matExt, supervisor, description,
 * avance, hoja and fila fields but swaps the contractor, admin, uuoo and otroExt groups for prop
 * ones.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import java.sql.Timestamp;

/**
 * The class does not override equals, hashCode or toString, so instances compare by identity.
 */
public class CenManPlantillaPartesTbjoBean {
    /**
     * numOt is a Long, whereas CenManPlantillaOtsBeanHelper keeps numOTOcen and numExternoOT as
     * Strings. Copying between them needs a conversion such as Long.valueOf, which throws
     * NumberFormatException on text like "OT-1".
     */
    private Long numOt;
    private Timestamp fechaRealIni;
    private Timestamp fechaRealFin;
    private String contratista;
    private String contrato;
    private String informe;
    private String adminCat;
    private String adminTipHor;
    /**
     * adminNumPers and adminHomTa are Long, while adminNumHor, adminHorTa and adminImpTa are
     * Double. None of them is derived from another, so any total must be computed by the caller.
     */
    private Long adminNumPers;
    private Double adminNumHor;
    private Double adminHorTa;
    private Long adminHomTa;
    private Double adminImpTa;
    private String matExtDesc;
    private Double matExtImp;
    private Double matExtUnid;
    /**
     * uuooNumHoras is a Double but uuooUnidades and uuooNumPers are Long. A value of 1.5 fits the
     * hours field but not the units field.
     */
    private String uuooCodigo;
    private Double uuooNumHoras;
    private Long uuooUnidades;
    private Long uuooNumPers;
    /**
     * otroExtImpUni and otroExtCant are kept apart and never multiplied here. For example, 20.0
     * and 3.0 stay as two fields rather than becoming a 60.0 total.
     */
    private String otroExtTipo;
    private Double otroExtImpUni;
    private Double otroExtCant;
    private String otroExtObserv;
    private String supervisor;
    private Timestamp fechaEjecucion;
    private String descParte;
    /**
     * avance is a whole-number Long, and no range such as 0 to 100 is enforced.
     */
    private Long avance;
    private String hoja;
    private String fila;
    /**
     * codCuadro exists only in this bean and has no counterpart in
     * CenManPlantillaPartesTbjoPropBean.
     */
    private String codCuadro;
    /**
     * Leaves every field null. Reading a numeric field and unboxing it before its setter runs
     * throws NullPointerException.
     */
    public CenManPlantillaPartesTbjoBean() {
        super();
    }

    public Long getNumOt() {
        return numOt;
    }

    public void setNumOt(Long numOt) {
        this.numOt = numOt;
    }

    /**
     * Returns the stored Timestamp itself, so mutating the result changes this bean's value.
     */
    public Timestamp getFechaRealIni() {
        return fechaRealIni;
    }

    /**
     * Keeps the caller's Timestamp reference rather than a copy.
     */
    public void setFechaRealIni(Timestamp fechaRealIni) {
        this.fechaRealIni = fechaRealIni;
    }

    public Timestamp getFechaRealFin() {
        return fechaRealFin;
    }

    public void setFechaRealFin(Timestamp fechaRealFin) {
        this.fechaRealFin = fechaRealFin;
    }

    public String getContratista() {
        return contratista;
    }

    public void setContratista(String contratista) {
        this.contratista = contratista;
    }

    public String getContrato() {
        return contrato;
    }

    public void setContrato(String contrato) {
        this.contrato = contrato;
    }

    public String getInforme() {
        return informe;
    }

    public void setInforme(String informe) {
        this.informe = informe;
    }

    public String getAdminCat() {
        return adminCat;
    }

    public void setAdminCat(String adminCat) {
        this.adminCat = adminCat;
    }

    public String getAdminTipHor() {
        return adminTipHor;
    }

    public void setAdminTipHor(String adminTipHor) {
        this.adminTipHor = adminTipHor;
    }

    public Long getAdminNumPers() {
        return adminNumPers;
    }

    public void setAdminNumPers(Long adminNumPers) {
        this.adminNumPers = adminNumPers;
    }

    public Double getAdminNumHor() {
        return adminNumHor;
    }

    public void setAdminNumHor(Double adminNumHor) {
        this.adminNumHor = adminNumHor;
    }

    public Double getAdminHorTa() {
        return adminHorTa;
    }

    public void setAdminHorTa(Double adminHorTa) {
        this.adminHorTa = adminHorTa;
    }

    public Long getAdminHomTa() {
        return adminHomTa;
    }

    public void setAdminHomTa(Long adminHomTa) {
        this.adminHomTa = adminHomTa;
    }

    public Double getAdminImpTa() {
        return adminImpTa;
    }

    public void setAdminImpTa(Double adminImpTa) {
        this.adminImpTa = adminImpTa;
    }

    public String getMatExtDesc() {
        return matExtDesc;
    }

    public void setMatExtDesc(String matExtDesc) {
        this.matExtDesc = matExtDesc;
    }

    public Double getMatExtImp() {
        return matExtImp;
    }

    public void setMatExtImp(Double matExtImp) {
        this.matExtImp = matExtImp;
    }

    public Double getMatExtUnid() {
        return matExtUnid;
    }

    public void setMatExtUnid(Double matExtUnid) {
        this.matExtUnid = matExtUnid;
    }

    public String getUuooCodigo() {
        return uuooCodigo;
    }

    public void setUuooCodigo(String uuooCodigo) {
        this.uuooCodigo = uuooCodigo;
    }

    public Double getUuooNumHoras() {
        return uuooNumHoras;
    }

    public void setUuooNumHoras(Double uuooNumHoras) {
        this.uuooNumHoras = uuooNumHoras;
    }

    public Long getUuooUnidades() {
        return uuooUnidades;
    }

    public void setUuooUnidades(Long uuooUnidades) {
        this.uuooUnidades = uuooUnidades;
    }

    public Long getUuooNumPers() {
        return uuooNumPers;
    }

    public void setUuooNumPers(Long uuooNumPers) {
        this.uuooNumPers = uuooNumPers;
    }

    public String getOtroExtTipo() {
        return otroExtTipo;
    }

    public void setOtroExtTipo(String otroExtTipo) {
        this.otroExtTipo = otroExtTipo;
    }

    public Double getOtroExtImpUni() {
        return otroExtImpUni;
    }

    public void setOtroExtImpUni(Double otroExtImpUni) {
        this.otroExtImpUni = otroExtImpUni;
    }

    public Double getOtroExtCant() {
        return otroExtCant;
    }

    public void setOtroExtCant(Double otroExtCant) {
        this.otroExtCant = otroExtCant;
    }

    public String getOtroExtObserv() {
        return otroExtObserv;
    }

    public void setOtroExtObserv(String otroExtObserv) {
        this.otroExtObserv = otroExtObserv;
    }

    public String getHoja() {
        return hoja;
    }

    public void setHoja(String hoja) {
        this.hoja = hoja;
    }

    public String getFila() {
        return fila;
    }

    public void setFila(String fila) {
        this.fila = fila;
    }

    public String getSupervisor() {
        return supervisor;
    }

    public void setSupervisor(String supervisor) {
        this.supervisor = supervisor;
    }

    public Timestamp getFechaEjecucion() {
        return fechaEjecucion;
    }

    public void setFechaEjecucion(Timestamp fechaEjecucion) {
        this.fechaEjecucion = fechaEjecucion;
    }

    public String getDescParte() {
        return descParte;
    }

    public void setDescParte(String descParte) {
        this.descParte = descParte;
    }

    /**
     * Returns the Long wrapper. Comparing two results with == tests identity, not numeric value,
     * outside the small cached range, so use equals.
     */
    public Long getAvance() {
        return avance;
    }

    public void setAvance(Long avance) {
        this.avance = avance;
    }

    public String getCodCuadro() {
        return codCuadro;
    }

    /**
     * Stores any string, including null or empty, with no check against a list of codes.
     */
    public void setCodCuadro(String codCuadro) {
        this.codCuadro = codCuadro;
    }
}
