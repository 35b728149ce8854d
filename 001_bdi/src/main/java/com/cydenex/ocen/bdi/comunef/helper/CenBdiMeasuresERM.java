package com.cydenex.ocen.bdi.comunef.helper;

/**
 * Es una clase que se utiliza para almacenar la configuracion
 * de una medida ERM de una central.
 */

public class CenBdiMeasuresERM {
    
    /**
     * Every String field starts as an empty string and every long as 0, so a fresh instance never
     * returns null. A setter passed null replaces that default, and the matching getter then
     * returns null.
     */
    private long codCentral =0;
    /**
     * lineaERM and numColumnERM are stored as given. Nothing here checks that the column number is
     * positive or that it fits the line.
     */
    private String lineaERM ="";
    private long numColumnERM =0;
    private String descHeader1 ="";
    private String descHeader2 ="";
    private String descHeader3 ="";
    private long identificadorBDM =0;
    private long nInfBdm =0;
    private long nInfBdmDet =0;
    private String arvUnidad ="";
    private String propiedad ="";
    private String identificadorMedida ="";
    private long codMedidaActiva=0;
    /**
     * energiaDiaria is a long, so it holds whole numbers only. Casting a double to set it drops
     * the fraction; for example, 12.9 becomes 12.
     */
    private long energiaDiaria=0;
    private String unidadEnergiaDiaria ="";
    private long formulaEnergiaDiaria=0;
    /**
     * codPartAgr and codPartAgrMedActiva are independent fields, and nothing checks them against
     * each other. The same holds for codMedidaActiva.
     */
    private long codPartAgr=0;
    private long codPartAgrMedActiva=0;
    /**
     * gestionCalendario is kept as free text, and no allowed values are checked here.
     */
    private String gestionCalendario ="";
  
    /**
     * Devuelve el atributo codCentral
     * @return the codCentral
     */
    public long getCodCentral() {
        return codCentral;
    }
    
    /**
     * Setea el atributo codCentral.
     * @param codCentral the codCentral to set
     */
    public void setCodCentral(long codCentral) {
        this.codCentral = codCentral;
    }
    
    /**
     * Devuelve el atributo lineaERM.
     * @return the lineaERM
     */
    public String getLineaERM() {
        return lineaERM;
    }
    
    /**
     * Setea el atributo lineaERM.
     * @param lineaERM the lineaERM to set
     */
    public void setLineaERM(String lineaERM) {
        this.lineaERM = lineaERM;
    }
    
    /**
     * Devuelve el atributo numColumnERM.
     * @return the numColumnERM
     */
    public long getNumColumnERM() {
        return numColumnERM;
    }
    
    /**
     * Setea el atributo numColumnERM.
     * @param numColumnERM the numColumnERM to set
     */
    public void setNumColumnERM(long numColumnERM) {
        this.numColumnERM = numColumnERM;
    }
    
    /**
     * Devuelve el atributo descHeader1.
     * @return the descHeader1
     */
    public String getDescHeader1() {
        return descHeader1;
    }
    
    /**
     * Setea el atributo descHeader1.
     * @param descHeader1 the descHeader1 to set
     */
    public void setDescHeader1(String descHeader1) {
        this.descHeader1 = descHeader1;
    }
    
    /**
     * Devuelve el atributo descHeader2.
     * @return the descHeader2
     */
    public String getDescHeader2() {
        return descHeader2;
    }
    
    /**
     * Setea el atributo descHeader2.
     * @param descHeader2 the descHeader2 to set
     */
    public void setDescHeader2(String descHeader2) {
        this.descHeader2 = descHeader2;
    }
    
    /**
     * Devuelve el atributo descHeader3.
     * @return the descHeader3
     */
    public String getDescHeader3() {
        return descHeader3;
    }
    
    /**
     * Setea el atributo descHeader3.
     * @param descHeader3 the descHeader3 to set
     */
    public void setDescHeader3(String descHeader3) {
        this.descHeader3 = descHeader3;
    }
    
    /**
     * Devuelve el atributo identificadorBDM.
     * @return the identificadorBDM
     */
    public long getIdentificadorBDM() {
        return identificadorBDM;
    }
    
    /**
     * Setea el atributo identificadorBDM.
     * @param identificadorBDM the identificadorBDM to set
     */
    public void setIdentificadorBDM(long identificadorBDM) {
        this.identificadorBDM = identificadorBDM;
    }
    
    /**
     * Devuelve el atributo nInfBdm.
     * @return the nInfBdm
     */
    public long getnInfBdm() {
        // Keep the lower-case n after get. By JavaBeans naming rules this accessor maps to the
        // property nInfBdm, whereas getNInfBdm would map to NInfBdm, because a name whose first
        // two letters are capitals is not decapitalised.
        return nInfBdm;
    }
    
    /**
     * Setea el atributo nInfBdm.
     * @param nInfBdm the nInfBdm to set
     */
    public void setnInfBdm(long nInfBdm) {
        this.nInfBdm = nInfBdm;
    }
    
    /**
     * Devuelve el atributo nInfBdmDet.
     * @return the nInfBdmDet
     */
    public long getnInfBdmDet() {
        // The same naming rule as getnInfBdm applies here, so this accessor pair maps to the
        // property nInfBdmDet.
        return nInfBdmDet;
    }
    
    /**
     * Setea el atributo nInfBdmDet.
     * @param nInfBdmDet the nInfBdmDet to set
     */
    public void setnInfBdmDet(long nInfBdmDet) {
        this.nInfBdmDet = nInfBdmDet;
    }
    
    /**
     * Devuelve el atributo arvUnidad.
     * @return the arvUnidad
     */
    public String getArvUnidad() {
        return arvUnidad;
    }
    
    /**
     * Setea el atributo arvUnidad.
     * @param arvUnidad the arvUnidad to set
     */
    public void setArvUnidad(String arvUnidad) {
        this.arvUnidad = arvUnidad;
    }
    
    /**
     * Devuelve el atributo propiedad.
     * @return the propiedad
     */
    public String getPropiedad() {
        return propiedad;
    }
    
    /**
     * Setea el atributo propiedad.
     * @param propiedad the propiedad to set
     */
    public void setPropiedad(String propiedad) {
        this.propiedad = propiedad;
    }
    
    /**
     * Devuelve el atributo identificadorMedida.
     * @return the identificadorMedida
     */
    public String getIdentificadorMedida() {
        return identificadorMedida;
    }
    
    /**
     * Setea el atributo identificadorMedida.
     * @param identificadorMedida the identificadorMedida to set
     */
    public void setIdentificadorMedida(String identificadorMedida) {
        this.identificadorMedida = identificadorMedida;
    }
    
    /**
     * Devuelve el atributo codMedidaActiva.
     * @return the codMedidaActiva
     */
    public long getCodMedidaActiva() {
        return codMedidaActiva;
    }
    
    /**
     * Setea el atributo codMedidaActiva.
     * @param codMedidaActiva the codMedidaActiva to set
     */
    public void setCodMedidaActiva(long codMedidaActiva) {
        this.codMedidaActiva = codMedidaActiva;
    }
    
    /**
     * Devuelve el atributo energiaDiaria.
     * @return the energiaDiaria
     */
    public long getEnergiaDiaria() {
        return energiaDiaria;
    }
    
    /**
     * Setea el atributo energiaDiaria.
     * @param energiaDiaria the energiaDiaria to set
     */
    public void setEnergiaDiaria(long energiaDiaria) {
        this.energiaDiaria = energiaDiaria;
    }
    
    /**
     * Devuelve el atributo unidadEnergiaDiaria
     * @return the unidadEnergiaDiaria
     */
    public String getUnidadEnergiaDiaria() {
        return unidadEnergiaDiaria;
    }
    
    /**
     * Seta el atributo unidadEnergiaDiaria.
     * @param unidadEnergiaDiaria the unidadEnergiaDiaria to set
     */
    public void setUnidadEnergiaDiaria(String unidadEnergiaDiaria) {
        this.unidadEnergiaDiaria = unidadEnergiaDiaria;
    }
    
    /**
     * Devuelve el atributo formulaEnergiaDiaria.
     * @return the formulaEnergiaDiaria
     */
    public long getFormulaEnergiaDiaria() {
        return formulaEnergiaDiaria;
    }
    
    /**
     * Seta el atributo formulaEnergiaDiaria.
     * @param formulaEnergiaDiaria the formulaEnergiaDiaria to set
     */
    public void setFormulaEnergiaDiaria(long formulaEnergiaDiaria) {
        this.formulaEnergiaDiaria = formulaEnergiaDiaria;
    }
    
    /**
     * Devuelve el atributo codPartAgr.
     * @return the codPartAgr
     */
    public long getCodPartAgr() {
        return codPartAgr;
    }
    
    /**
     * Setea el atributo codPartAgr.
     * @param codPartAgr the codPartAgr to set
     */
    public void setCodPartAgr(long codPartAgr) {
        this.codPartAgr = codPartAgr;
    }
    
    /**
     * Devuelve el atributo codPartAgrMedActiva.
     * @return the codPartAgrMedActiva
     */
    public long getCodPartAgrMedActiva() {
        return codPartAgrMedActiva;
    }
    
    /**
     * Setea el atributo codPartAgrMedActiva.
     * @param codPartAgrMedActiva the codPartAgrMedActiva to set
     */
    public void setCodPartAgrMedActiva(long codPartAgrMedActiva) {
        this.codPartAgrMedActiva = codPartAgrMedActiva;
    }
    
    /**
     * Devuelve el atributo gestionCalendario.
     * @return the gestionCalendario
     */
    public String getGestionCalendario() {
        return gestionCalendario;
    }
    
    /**
     * Setea el atributo gestionCalendario.
     * @param gestionCalendario the gestionCalendario to set
     */
    public void setGestionCalendario(String gestionCalendario) {
        this.gestionCalendario = gestionCalendario;
    }  
}
