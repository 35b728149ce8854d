/*
 * Holds one work-report row for a Long numOt as a mutable JavaBean: real start and end, informe,
 * the prop, matProp, cd, matExt and otroProp value groups, supervisor, execution date,
 * description, avance and the hoja and fila position. It has no behaviour beyond one getter and
 * setter per field, and every field starts null. Compared with CenManPlantillaPartesTbjoBean, it
 * lacks contractor, contract and codCuadro.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import java.sql.Timestamp;

/**
 * Without equals or hashCode overrides, two beans holding identical values count as different keys
 * in a HashSet or HashMap.
 */
public class CenManPlantillaPartesTbjoPropBean {
    /**
     * numOt is a Long, like the matching field in CenManPlantillaPartesTbjoBean, so the value
     * copies between the two without conversion.
     */
    private Long numOt;
    private Timestamp fechaRealIni;
    private Timestamp fechaRealFin;
    private String informe;
    /**
     * propNumPers is a Long count and propNumHor a Double hours value, so 2 persons for 7.5 hours
     * fits these types.
     */
    private String propCat;
    private String propTipHor;
    private Long propNumPers;
    private Double propNumHor;
    /**
     * matPropCodRep and matPropCodAlm are independent strings. matPropUnidades is a Double, so
     * fractional units are accepted.
     */
    private String matPropCodRep;
    private String matPropCodAlm;
    private Double matPropUnidades;
    /**
     * cdConcepto and cdImporte are stored side by side, with no check that an amount has a concept
     * or the reverse.
     */
    private String cdConcepto;
    private Double cdImporte;
    private String matExtDesc;
    private Double matExtImp;
    private Double matExtUnid;
    /**
     * otroPropImpUni and otroPropCant are never combined here, so any line total is the caller's
     * to compute.
     */
    private String otroPropTipo;
    private Double otroPropImpUni;
    private Double otroPropCant;
    private String otroPropObserv;
    private String supervisor;
    private Timestamp fechaEjecucion;
    private String descParte;
    /**
     * avance is a Long with no range enforced.
     */
    private Long avance;
    private String hoja;
    private String fila;
    /**
     * Leaves every field null until its setter is called.
     */
    public CenManPlantillaPartesTbjoPropBean() {
        super();
    }

    public Long getNumOt() {
        return numOt;
    }

    public void setNumOt(Long numOt) {
        this.numOt = numOt;
    }

    public Timestamp getFechaRealIni() {
        return fechaRealIni;
    }

    /**
     * Stores the caller's reference, so later changes to that Timestamp object show through
     * getFechaRealIni.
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

    public String getInforme() {
        return informe;
    }

    public void setInforme(String informe) {
        this.informe = informe;
    }

    public String getPropCat() {
        return propCat;
    }

    public void setPropCat(String propCat) {
        this.propCat = propCat;
    }

    public String getPropTipHor() {
        return propTipHor;
    }

    public void setPropTipHor(String propTipHor) {
        this.propTipHor = propTipHor;
    }

    public Long getPropNumPers() {
        return propNumPers;
    }

    public void setPropNumPers(Long propNumPers) {
        this.propNumPers = propNumPers;
    }

    public Double getPropNumHor() {
        return propNumHor;
    }

    public void setPropNumHor(Double propNumHor) {
        this.propNumHor = propNumHor;
    }

    public String getMatPropCodRep() {
        return matPropCodRep;
    }

    public void setMatPropCodRep(String matPropCodRep) {
        this.matPropCodRep = matPropCodRep;
    }

    public String getMatPropCodAlm() {
        return matPropCodAlm;
    }

    public void setMatPropCodAlm(String matPropCodAlm) {
        this.matPropCodAlm = matPropCodAlm;
    }

    public Double getMatPropUnidades() {
        return matPropUnidades;
    }

    public void setMatPropUnidades(Double matPropUnidades) {
        this.matPropUnidades = matPropUnidades;
    }

    public String getCdConcepto() {
        return cdConcepto;
    }

    public void setCdConcepto(String cdConcepto) {
        this.cdConcepto = cdConcepto;
    }

    public Double getCdImporte() {
        return cdImporte;
    }

    /**
     * Accepts null, and any later unboxing of the result would then throw NullPointerException.
     */
    public void setCdImporte(Double cdImporte) {
        this.cdImporte = cdImporte;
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

    public String getOtroPropTipo() {
        return otroPropTipo;
    }

    public void setOtroPropTipo(String otroPropTipo) {
        this.otroPropTipo = otroPropTipo;
    }

    public Double getOtroPropImpUni() {
        return otroPropImpUni;
    }

    public void setOtroPropImpUni(Double otroPropImpUni) {
        this.otroPropImpUni = otroPropImpUni;
    }

    public Double getOtroPropCant() {
        return otroPropCant;
    }

    public void setOtroPropCant(Double otroPropCant) {
        this.otroPropCant = otroPropCant;
    }

    public String getOtroPropObserv() {
        return otroPropObserv;
    }

    public void setOtroPropObserv(String otroPropObserv) {
        this.otroPropObserv = otroPropObserv;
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

    public Long getAvance() {
        return avance;
    }

    public void setAvance(Long avance) {
        this.avance = avance;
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

    /**
     * Row positions are kept as text, so "07" and "7" are stored as different values.
     */
    public void setFila(String fila) {
        this.fila = fila;
    }
}
