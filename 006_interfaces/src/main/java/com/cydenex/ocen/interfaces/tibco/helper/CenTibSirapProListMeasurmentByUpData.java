/*
 * Holds six doubles and two strings, each paired with a boolean flag that records whether the
 * value has been set. A double cannot be null, so the flag is what separates a real 0.0 from a
 * field never filled: after setPv(0.0), getPv returns 0.0 and getPvIsNull returns false, while a
 * fresh object also returns 0.0 but true. The init methods reset one field, or all of them through
 * initAll, to 0.0 or null and raise the flag.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibSirapProListMeasurmentByUpData implements Serializable {
    
    //Atributos
    private double pdPv = 0;
    /**
     * True while pdPv holds only its starting 0; each pb...Null flag below pairs with the field
     * above it in the same way.
     */
    private boolean pbPvNull = true;
    
    private double pdPvm = 0;
    private boolean pbPvmNull = true;
    
    private double pdPvmc = 0;
    private boolean pbPvmcNull = true;
    
    private double pdMeteringImm = 0;
    private boolean pbMeteringImmNull = true;
    
    private double pdMeteringPre = 0;
    private boolean pbMeteringPreNull = true;
    
    private double pdSbil = 0;
    private boolean pbSbilNull = true;
    
    private String pszCause = null;
    private boolean pbCauseNull = true;
    
    private String pszType = null;
    private boolean pbTypeNull = true;
    
    //Getters y Setters------------------------------------------------------
    
    public void setPv(double dData) {
        // The double setters take any value, including negatives, NaN or infinity, and clear the
        // flag on every call.
        pdPv = dData;
        pbPvNull = false;
    }
    public void setPvm(double dData) {
        pdPvm = dData;
        pbPvmNull = false;
    }
    public void setPvmc(double dData) {
        pdPvmc = dData;
        pbPvmcNull = false;
    }
    public void setMeteringImm(double dData) {
        pdMeteringImm = dData;
        pbMeteringImmNull = false;
    }
    public void setMeteringPre(double dData) {
        pdMeteringPre = dData;
        pbMeteringPreNull = false;
    }
    public void setSbil(double dData) {
        pdSbil = dData;
        pbSbilNull = false;
    }
    public void setCause(String szData) {
        // Strings are checked for null: setCause(null) leaves the earlier text and flag alone, so
        // clearing needs initCause.
        if( szData != null ){
            pszCause = szData;
            pbCauseNull = false;
        }
    }
    public void setType(String szData) {
        if( szData != null ){
            pszType = szData;
            pbTypeNull = false;
        }
    }
    
    
    /**
     * The numeric getters give no hint of whether a value was set; pair each call with the
     * matching IsNull method.
     */
    public double getPv() {
        return pdPv;
    }
    public double getPvm() {
        return pdPvm;
    }
    public double getPvmc() {
        return pdPvmc;
    }
    public double getMeteringImm() {
        return pdMeteringImm;
    }
    public double getMeteringPre() {
        return pdMeteringPre;
    }
    public double getSbil() {
        return pdSbil;
    }
    public String getCause() {
        return pszCause;
    }
    public String getType() {
        return pszType;
    }
    
    
    public boolean getPvIsNull() {
        return pbPvNull;
    }
    public boolean getPvmIsNull() {
        return pbPvmNull;
    }
    public boolean getPvmcIsNull() {
        return pbPvmcNull;
    }
    public boolean getMeteringImmIsNull() {
        return pbMeteringImmNull;
    }
    public boolean getMeteringPreIsNull() {
        return pbMeteringPreNull;
    }
    public boolean getSbilIsNull() {
        return pbSbilNull;
    }
    public boolean getCauseIsNull() {
        return pbCauseNull;
    }
    public boolean getTypeIsNull() {
        return pbTypeNull;
    }
    
    
    public void initPv() {
        // Sets 0.0, the same value a fresh object holds, so the getter and the IsNull flag match
        // the starting state.
        pdPv = 0.0;
        pbPvNull = true;
    }
    public void initPvm() {
        pdPvm = 0.0;
        pbPvmNull = true;
    }
    public void initPvmc() {
        pdPvmc = 0.0;
        pbPvmcNull = true;
    }
    public void initMeteringImm() {
        pdMeteringImm = 0.0;
        pbMeteringImmNull = true;
    }
    public void initMeteringPre() {
        pdMeteringPre = 0.0;
        pbMeteringPreNull = true;
    }
    public void initSbil() {
        pdSbil = 0.0;
        pbSbilNull = true;
    }
    public void initCause() {
        pszCause = null;
        pbCauseNull = true;
    }
    public void initType() {
        pszType = null;
        pbTypeNull = true;
    }
    /**
     * Resets all eight fields at once; a field added to the class has to be reset here too, or a
     * reused object keeps its old value.
     */
    public void initAll(){
        
        pdPv = 0.0;
        pbPvNull = true;
        
        pdPvm = 0.0;
        pbPvmNull = true;
        
        pdPvmc = 0.0;
        pbPvmcNull = true;
        
        pdMeteringImm = 0.0;
        pbMeteringImmNull = true;
        
        pdMeteringPre = 0.0;
        pbMeteringPreNull = true;
        
        pdSbil = 0.0;
        pbSbilNull = true;
        
        pszCause = null;
        pbCauseNull = true;
        
        pszType = null;
        pbTypeNull = true;
    }
}
