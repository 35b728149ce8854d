/*
 * Stores nine values, seven String and two java.util.Date, each paired with a boolean that says
 * whether that value has been filled. Data goes in through the setters, which ignore null, and
 * comes out through the getters. The IsNull methods report the flags, and the init methods clear
 * one field or every field so the instance can be refilled. As a Serializable class, its values
 * and their flags are written and restored together.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

public class CenTibSapPsIpNetNewNEData implements java.io.Serializable {
    /**
     * Each field begins null with its flag true. Every method in this class changes a value and
     * its flag together, so the flag is true exactly when the value is null.
     */
    private String _szCodNetwork=null;    
    private boolean _bCodNetworkNull=true;
    
    private String _szNetworkOperation=null;    
    private boolean _bNetworkOperationNull=true;
    
    private String _szCodRdl=null;    
    private boolean _bCodRdlNull=true;    
    
    private String _szTipoActividad=null;
    private boolean _bTipoActividadNull=true;
    
    /**
     * The two Date fields keep the reference handed to their setters, not a copy, so later changes
     * to that Date by the caller show up through the getters.
     */
    private java.util.Date _udFecActualizacion=null;
    private boolean _bFecActualizacionNull=true;
    
    private java.util.Date _udHorActualizacion=null;
    private boolean _bHorActualizacionNull=true;
    
    private String _szDesExito=null;    
    private boolean _bDesExitoNull=true;
    
    private String _szCodExito=null;    
    private boolean _bCodExitoNull=true;
    
    private String _szIdMsg=null;    
    private boolean _bIdMsgNull=true;
    
    
    // METODI PER CARICARE I VALORI
    // un valore null passato ai metodi set viene ignorato
    
    public void setCodNetwork(String szData) {
       // Null never reaches the field, so a setter cannot clear it. For example,
       // setCodNetwork("X") then setCodNetwork(null) leaves "X" with the flag false, and only
       // initCodNetwork or initAll empties it.
       if (szData!=null) {
           this._szCodNetwork=szData;
           this._bCodNetworkNull=false;
       }
    }
    
    public void setNetworkOperation(String szData) {
       if (szData!=null) {
           this._szNetworkOperation=szData;
           this._bNetworkOperationNull=false;
       }
    }

    public void setCodRdl(String szData) {
       if (szData!=null) {
           this._szCodRdl=szData;
           this._bCodRdlNull=false;
       }
    }    
    
    public void setTipoActividad(String szData) {
       if (szData!=null) {
           // Any non-null String is stored, including an empty one, and it marks the field as
           // filled.
           this._szTipoActividad=szData;
           this._bTipoActividadNull=false;
       }
    }
    
    public void setFecActualizacion(java.util.Date udData) {
       if (udData!=null) {
           // A later non-null Date overwrites this one, while a later null keeps both the old
           // reference and the false flag.
           this._udFecActualizacion=udData;
           this._bFecActualizacionNull = false;
       }
    }

    public void setHorActualizacion(java.util.Date udData) {
       if (udData!=null) {
           this._udHorActualizacion=udData;
           this._bHorActualizacionNull=false;
       }
    }

    public void setDesExito(String szData) {
       if (szData!=null) {
           this._szDesExito=szData;
           this._bDesExitoNull=false;
       }
    }

    public void setCodExito(String szData) {
       if (szData!=null) {
           this._szCodExito=szData;
           this._bCodExitoNull=false;
       }
    }

    public void setIdMsg(String szData) {
       if (szData!=null) {
           this._szIdMsg=szData;
           this._bIdMsgNull=false;
       }
    }
    
    
    // I METODI SOTTO PERMETTONO DI LEGGERE I VALORI

    public String getCodNetwork() {
        // Gives null either when the field was never set or after an init method cleared it.
        // Checking this for null gives the same result as getCodNetworkIsNull.
        return this._szCodNetwork;
    }
    
    public String getNetworkOperation() {
        return this._szNetworkOperation;
    }
    
    public String getCodRdl() {
        return this._szCodRdl;
    }

    public String getTipoActividad() {
        return this._szTipoActividad;
    }
    
    /**
     * Returns the held Date reference, so a caller that changes the returned object also changes
     * the stored value.
     */
    public java.util.Date getFecActualizacion(){
        return this._udFecActualizacion;
    }
    
    public java.util.Date getHorActualizacion(){
        return this._udHorActualizacion;
    }
    
    public String getDesExito() {
        return this._szDesExito;
    }

    public String getCodExito() {
        return this._szCodExito;
    }
    
    public String getIdMsg() {
        return this._szIdMsg;
    }    

    
    //************************************************************************/
    // I metodi sotto indicano se un campo non e' stato ancora valorizzato
    //************************************************************************/
    public boolean getCodNetworkIsNull() {
        // True from construction until the first non-null setCodNetwork call, and true again after
        // initCodNetwork or initAll.
        return this._bCodNetworkNull;
    }    
    
    public boolean getNetworkOperationIsNull() {
        return this._bNetworkOperationNull;
    }
    
    public boolean getCodRdlIsNull() {
        return this._bCodRdlNull;
    }       

    public boolean getTipoActividadIsNull() {
        return this._bTipoActividadNull;
    }
        
    public boolean getFecActualizacionIsNull(){
        return this._bFecActualizacionNull;
    }

    public boolean getHorActualizacionIsNull(){
        return this._bHorActualizacionNull;
    }
    
    public boolean getDesExitoIsNull(){
        return this._bDesExitoNull;
    }
    
    public boolean getCodExitoIsNull(){
        return this._bCodExitoNull;
    }
    
    public boolean getIdMsgIsNull(){
        return this._bIdMsgNull;
    } 

    
    // I metodi succesivi servono per re-inizializzare le variabili di classe di tipo conosciuto
    // in sostanza per pulire il contenuto
    public void initCodNetwork(){
        // Value and flag are reset in the same step, so the invariant kept by the setters still
        // holds after clearing.
        this._szCodNetwork=null;
        this._bCodNetworkNull=true;
    }    

    public void initNetworkOperation(){
        this._szNetworkOperation=null;
        this._bNetworkOperationNull=true;
    }
    
    public void initCodRdl(){
        this._szCodRdl=null;
        this._bCodRdlNull=true;
    }  

    public void initTipoActividad(){
        this._szTipoActividad=null;
        this._bTipoActividadNull=true;
    }      

    public void initFecActualizacion(){
        this._udFecActualizacion=null;
        this._bFecActualizacionNull=true;
    }
    
    public void initHorActualizacion(){
        this._udHorActualizacion=null;
        this._bHorActualizacionNull=true;
    }        
    
    public void initDesExito(){
        this._szDesExito=null;
        this._bDesExitoNull=true;
    }  
    
    public void initCodExito(){
        this._szCodExito=null;
        this._bCodExitoNull=true;
    }  
    
    public void initIdMsg(){
        this._szIdMsg=null;
        this._bIdMsgNull=true;
    }      
    
    // Re-inizializza tutte le variabili
    public void initAll(){
        // Restores all nine pairs to null and true, matching the state of a fresh instance, so a
        // reused object carries no values from earlier fills. Any order of these assignments gives
        // the same result.
        this._szCodNetwork=null;
        this._bCodNetworkNull=true;
        this._szNetworkOperation=null;
        this._bNetworkOperationNull=true;
        this._szCodRdl=null;
        this._bCodRdlNull=true;
        this._szTipoActividad=null;
        this._bTipoActividadNull=true;        
        this._udFecActualizacion=null;
        this._bFecActualizacionNull=true;
        
        this._udHorActualizacion=null;
        this._bHorActualizacionNull=true;
        
        this._szDesExito=null;
        this._bDesExitoNull=true;
        
        this._szCodExito=null;
        this._bCodExitoNull=true;
        
        this._szIdMsg=null;
        this._bIdMsgNull=true;          
    }
}
