/*
 * Stores sixteen values, twelve String and four java.util.Date, each kept beside a boolean flag
 * that tells whether it has been filled. Several values come in pairs with and without an Ext
 * suffix, and each half is a separate field with its own flag. Callers fill fields with the
 * setters, read them with the getters, and check the IsNull methods to tell a filled field from
 * one never given a value. The per-field init methods and initAll clear values so an instance can
 * be reused. Because the class is Serializable, values and flags are written and read together.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

public class CenTibSapPsIpNetNewData implements java.io.Serializable{

    /**
     * Every value starts null with its flag true. Every method here keeps the flag true exactly
     * when its value is null, because setters store only non-null values and the init methods
     * clear both at once.
     */
    private String _szCodNetwork=null;
    private boolean _bCodNetworkNull=true;
    
    /**
     * This pair is independent of the CodNetwork pair. Setting either one leaves the other value
     * and its flag unchanged, and the same holds for each Ext field and its counterpart below.
     */
    private String _szCodNetworkExt=null;
    private boolean _bCodNetworkExtNull=true;
    
    private String _szNetworkOperationExt=null;
    private boolean _bNetworkOperationExtNull=true;
    
    private String _szNetworkOperation=null;
    private boolean _bNetworkOperationNull=true;
    
    private String _szSedeTecnicaIndispExt=null;
    private boolean _bSedeTecnicaIndispExtNull=true;
    
    private String _szSedeTecnicaIndisp=null;
    private boolean _bSedeTecnicaIndispNull=true;
    
    private String _szTipoFuncion=null;
    private boolean _bTipoFuncionNull=true;
    
    private String _szCodSedeTecnicaIntervExt=null;
    private boolean _bCodSedeTecnicaIntervExtNull=true;
    
    private String _szCodSedeTecnicaInterv=null;
    private boolean _bCodSedeTecnicaIntervNull=true;
    
    private String _szDesActivInterv=null;
    private boolean _bDesActivIntervNull=true;
    
    /**
     * The four Date fields hold whatever reference the setter received. The class does not copy
     * the Dates and does not compare any of them with one another.
     */
    private java.util.Date _udFecHorIniActivInterv=null;
    private boolean _bFecHorIniActivIntervNull=true;

    private java.util.Date _udFecHorFinActivInterv=null;
    private boolean _bFecHorFinActivIntervNull=true;

    private java.util.Date _udFecHorNonPrima=null;
    private boolean _bFecHorNonPrimaNull=true;

    private java.util.Date _udFecHorNonDopo=null;
    private boolean _bFecHorNonDopoNull=true;    
    
    private String _szEstadoUsuario=null;
    private boolean _bEstadoUsuarioNull=true;
    
    /**
     * This field is filled and cleared in the same way as the others. Nothing in this class
     * generates or checks its content.
     */
    private String _szIdMsg=null;
    private boolean _bIdMsgNull=true;
    
    
    // METODI PER CARICARE I VALORI
    // un valore null passato ai metodi set viene ignorato
    
    public void setCodNetwork(String szData) {
       // Null is dropped before anything is written, so no setter can empty a field. For example,
       // setCodNetwork("N1") followed by setCodNetwork(null) still yields "N1" with the flag
       // false, and only initCodNetwork or initAll clears it.
       if (szData!=null) {
           this._szCodNetwork=szData;
           this._bCodNetworkNull=false;
       }
    }
  
    /**
     * A non-null call replaces any earlier value, so after setCodNetworkExt("A") and
     * setCodNetworkExt("B") the getter returns "B" and the flag stays false.
     */
    public void setCodNetworkExt(String szData) {
       if (szData!=null) {
           this._szCodNetworkExt=szData;
           this._bCodNetworkExtNull=false;
       }
    }
    
    public void setNetworkOperationExt(String szData) {
       if (szData!=null) {
           this._szNetworkOperationExt=szData;
           this._bNetworkOperationExtNull=false;
       }
    }
    
    public void setNetworkOperation(String szData) {
       if (szData!=null) {
           this._szNetworkOperation=szData;
           this._bNetworkOperationNull=false;
       }
    }
    
    public void setSedeTecnicaIndispExt(String szData) {
       if (szData!=null) {
           this._szSedeTecnicaIndispExt=szData;
           this._bSedeTecnicaIndispExtNull=false;
       }
    }
    
    public void setSedeTecnicaIndisp(String szData) {
       if (szData!=null) {
           this._szSedeTecnicaIndisp=szData;
           this._bSedeTecnicaIndispNull=false;
       }
    }
    
    public void setTipoFuncion(String szData) {
       if (szData!=null) {
           this._szTipoFuncion=szData;
           this._bTipoFuncionNull=false;
       }
    }
    
    public void setCodSedeTecnicaIntervExt(String szData) {
       if (szData!=null) {
           this._szCodSedeTecnicaIntervExt=szData;
           this._bCodSedeTecnicaIntervExtNull=false;
       }
    }

    public void setCodSedeTecnicaInterv(String szData) {
       if (szData!=null) {
           this._szCodSedeTecnicaInterv=szData;
           this._bCodSedeTecnicaIntervNull=false;
       }
    }
    
    public void setDesActivInterv(String szData) {
       if (szData!=null) {
           this._szDesActivInterv=szData;
           this._bDesActivIntervNull=false;
       }
    }
    
    /**
     * Each Date setter checks only for null, so any non-null Date is accepted and kept by
     * reference. A caller that changes that Date afterwards changes what getFecHorIniActivInterv
     * returns.
     */
    public void setFecHorIniActivInterv(java.util.Date udData) {
       if (udData!=null) {
           this._udFecHorIniActivInterv=udData;
           this._bFecHorIniActivIntervNull=false;
       }
    }
    
    public void setFecHorFinActivInterv(java.util.Date udData) {
       if (udData!=null) {
           this._udFecHorFinActivInterv=udData;
           this._bFecHorFinActivIntervNull=false;
       }
    }
    
    public void setFecHorNonPrima(java.util.Date udData) {
       if (udData!=null) {
           this._udFecHorNonPrima=udData;
           this._bFecHorNonPrimaNull=false;
       }
    }
    
    public void setFecHorNonDopo(java.util.Date udData) {
       if (udData!=null) {
           this._udFecHorNonDopo=udData;
           this._bFecHorNonDopoNull=false;
       }
    }
    
    /**
     * An empty String counts as a value: setEstadoUsuario("") stores it and sets the flag false,
     * because only null is filtered.
     */
    public void setEstadoUsuario(String szData) {
       if (szData!=null) {
           this._szEstadoUsuario=szData;
           this._bEstadoUsuarioNull=false;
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
        // Returns null both when the field was never set and after it was cleared, so this null
        // check and getCodNetworkIsNull always agree.
        return this._szCodNetwork;
    }   

    public String getCodNetworkExt() {
        return this._szCodNetworkExt;
    }
    
    public String getNetworkOperationExt() {
        return this._szNetworkOperationExt;
    }
    
    public String getNetworkOperation() {
        return this._szNetworkOperation;
    }
    
    public String getSedeTecnicaIndispExt() {
        return this._szSedeTecnicaIndispExt;
    }
    
    public String getSedeTecnicaIndisp() {
        return this._szSedeTecnicaIndisp;
    }
    
    public String getTipoFuncion() {
        return this._szTipoFuncion;
    }
    
    public String getCodSedeTecnicaIntervExt() {
        return this._szCodSedeTecnicaIntervExt;
    }    
    
    public String getCodSedeTecnicaInterv() {
        return this._szCodSedeTecnicaInterv;
    }
    
    public String getDesActivInterv() {
        return this._szDesActivInterv;
    }
    
    /**
     * Returns the stored Date reference itself rather than a copy, so changes made through it are
     * seen by later reads of this object.
     */
    public java.util.Date getFecHorIniActivInterv() {
        return this._udFecHorIniActivInterv;
    }
    
    public java.util.Date getFecHorFinActivInterv() {
        return this._udFecHorFinActivInterv;
    }
    
    public java.util.Date getFecHorNonPrima() {
        return this._udFecHorNonPrima;
    }
    
    public java.util.Date getFecHorNonDopo() {
        return this._udFecHorNonDopo;
    }

    public String getEstadoUsuario() {
        return this._szEstadoUsuario;
    }
    
    public String getIdMsg() {
        return this._szIdMsg;
    }
    
    //************************************************************************/
    // I metodi sotto indicano se un campo non e' stato ancora valorizzato
    //************************************************************************/
    
    public boolean getCodNetworkIsNull() {
        // Reports true from construction until the first non-null setCodNetwork call, and again
        // after initCodNetwork or initAll.
        return this._bCodNetworkNull;
    }  
    
    /**
     * This flag follows only setCodNetworkExt and initCodNetworkExt. Filling or clearing the
     * CodNetwork pair does not change it.
     */
    public boolean getCodNetworkExtIsNull() {
        return this._bCodNetworkExtNull;
    }    
     
    public boolean getNetworkOperationExtIsNull() {
        return this._bNetworkOperationExtNull;
    } 
    
    public boolean getNetworkOperationIsNull() {
        return this._bNetworkOperationNull;
    } 
    
    public boolean getSedeTecnicaIndispExtIsNull() {
        return this._bSedeTecnicaIndispExtNull;
    } 
    
    public boolean getSedeTecnicaIndispIsNull() {
        return this._bSedeTecnicaIndispNull;
    } 
    
    public boolean getTipoFuncionIsNull() {
        return this._bTipoFuncionNull;
    } 
    
    public boolean getCodSedeTecnicaIntervExtIsNull() {
        return this._bCodSedeTecnicaIntervExtNull;
    }     
    
    public boolean getCodSedeTecnicaIntervIsNull() {
        return this._bCodSedeTecnicaIntervNull;
    }     
    
    public boolean getDesActivIntervIsNull() {
        return this._bDesActivIntervNull;
    } 
    
    /**
     * For the Date pairs, a false flag guarantees that the getter returns a non-null Date, so a
     * caller that checks this flag first can use the value without its own null test.
     */
    public boolean getFecHorIniActivIntervIsNull() {
        return this._bFecHorIniActivIntervNull;
    } 
    
    public boolean getFecHorFinActivIntervIsNull() {
        return this._bFecHorFinActivIntervNull;
    } 
    
    public boolean getFecHorNonPrimaIsNull() {
        return this._bFecHorNonPrimaNull;
    } 
    
    public boolean getFecHorNonDopoIsNull() {
        return this._bFecHorNonDopoNull;
    } 
    
    public boolean getEstadoUsuarioIsNull() {
        return this._bEstadoUsuarioNull;
    }
    
    public boolean getIdMsgIsNull() {
        return this._bIdMsgNull;
    } 
    
    
    // I metodi succesivi servono per re-inizializzare le variabili di classe di tipo conosciuto
    // in sostanza per pulire il contenuto
 
    public void initCodNetwork(){
        // Clearing sets the value back to null and the flag back to true in one step, so the
        // pairing the getters rely on holds after the call.
        this._szCodNetwork=null;
        this._bCodNetworkNull=true;
    }   
    
    public void initCodNetworkExt(){
        this._szCodNetworkExt=null;
        this._bCodNetworkExtNull=true;
    }   
    
    public void initNetworkOperationExt(){
        this._szNetworkOperationExt=null;
        this._bNetworkOperationExtNull=true;
    }    
    
    public void initNetworkOperation(){
        this._szNetworkOperation=null;
        this._bNetworkOperationNull=true;
    }      
    
    public void initSedeTecnicaIndispExt(){
        this._szSedeTecnicaIndispExt=null;
        this._bSedeTecnicaIndispExtNull=true;
    }      
    
    public void initSedeTecnicaIndisp(){
        this._szSedeTecnicaIndisp=null;
        this._bSedeTecnicaIndispNull=true;
    }      
    
    public void initTipoFuncion(){
        this._szTipoFuncion=null;
        this._bTipoFuncionNull=true;
    }      
    
    public void initCodSedeTecnicaIntervExt(){
        this._szCodSedeTecnicaIntervExt=null;
        this._bCodSedeTecnicaIntervExtNull=true;
    }      
    
    public void initCodSedeTecnicaInterv(){
        this._szCodSedeTecnicaInterv=null;
        this._bCodSedeTecnicaIntervNull=true;
    }      
    
    public void initDesActivInterv(){
        this._szDesActivInterv=null;
        this._bDesActivIntervNull=true;
    }      
    
    /**
     * Only this one Date pair is reset. The other three Dates keep their values and flags.
     */
    public void initFecHorIniActivInterv(){
        this._udFecHorIniActivInterv=null;
        this._bFecHorIniActivIntervNull=true;
    }      
    
    public void initFecHorFinActivInterv(){
        this._udFecHorFinActivInterv=null;
        this._bFecHorFinActivIntervNull=true;
    }      
    
    public void initFecHorNonPrima(){
        this._udFecHorNonPrima=null;
        this._bFecHorNonPrimaNull=true;
    }      
    
    public void initFecHorNonDopo(){
        this._udFecHorNonDopo=null;
        this._bFecHorNonDopoNull=true;
    }      
    
    public void initEstadoUsuario(){
        this._szEstadoUsuario=null;
        this._bEstadoUsuarioNull=true;
    }      
    
    public void initIdMsg(){
        this._szIdMsg=null;
        this._bIdMsgNull=true;
    }        
    

    // Re-inizializza tutte le variabili
    public void initAll(){
        // Resets all sixteen pairs to null and true, making the object equal in state to a new
        // instance. This lets one object be refilled without values from a previous fill
        // surviving. The order of the assignments does not matter.
        this._szCodNetwork=null;
        this._bCodNetworkNull=true;
        
        this._szCodNetworkExt=null;
        this._bCodNetworkExtNull=true;
        
        this._szNetworkOperationExt=null;
        this._bNetworkOperationExtNull=true;
        
        this._szNetworkOperation=null;
        this._bNetworkOperationNull=true;
        
        this._szSedeTecnicaIndispExt=null;
        this._bSedeTecnicaIndispExtNull=true;
            
        this._szSedeTecnicaIndisp=null;
        this._bSedeTecnicaIndispNull=true;
        
        this._szTipoFuncion=null;
        this._bTipoFuncionNull=true;
        
        this._szCodSedeTecnicaIntervExt=null;
        this._bCodSedeTecnicaIntervExtNull=true;
        
        this._szCodSedeTecnicaInterv=null;
        this._bCodSedeTecnicaIntervNull=true;
        
        this._szDesActivInterv=null;
        this._bDesActivIntervNull=true;
        
        this._udFecHorIniActivInterv=null;
        this._bFecHorIniActivIntervNull=true;
        
        this._udFecHorFinActivInterv=null;
        this._bFecHorFinActivIntervNull=true;
        
        this._udFecHorNonPrima=null;
        this._bFecHorNonPrimaNull=true;
        
        this._udFecHorNonDopo=null;
        this._bFecHorNonDopoNull=true;
        
        this._szEstadoUsuario=null;
        this._bEstadoUsuarioNull=true;
        
        // IdMsg is cleared here like every other field, so a caller that needs to keep it across a
        // reset must read it before calling initAll.
        this._szIdMsg=null;
        this._bIdMsgNull=true;
    }
}
