/*
 * Holds four long numbers, a date, a code string and a list, each beside a boolean flag that
 * records whether a value has been set. The long setters accept any value and clear the flag,
 * while the date, code and list setters ignore null. The flag is what tells a real 0 apart from an
 * unset number, since both read 0 through the getter. The init methods undo a set, and initAll
 * returns the whole object to its starting state.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CenTibSirapProMeasurementByUpData implements Serializable {
    
    private long plNumProgressMsg = 0;
    /**
     * Starts true and turns false on the first setNumProgressMsg call; each later field keeps the
     * same pairing.
     */
    private boolean pbNumProgressMsgNull = true;
    
    private long plNumTotalMsg = 0;
    private boolean pbNumTotalMsgNull = true;
    
    private Date pudDateMeasurment = null;
    private boolean pbDateMeasurmentNull = true;
    
    private long plIdCurrentSesion = 0;
    private boolean pbIdCurrentSesionNull = true;
    
    private long plIdPreviousSesion = 0;
    private boolean pbIdPreviousSesionNull = true;
    
    private String pszCodUp = null;
    private boolean pbCodUpNull = true;
    
    //Lista
    private ArrayList palListMeasurement = null;
    private boolean   pbListMeasurementNull = true;
    
    //Getters y Setters------------------------------------------------------
    
    public void setNumProgressMsg( long lData ){
        // The two counters are stored independently; nothing here relates one to the other.
        plNumProgressMsg = lData;
        pbNumProgressMsgNull = false;
    }
    
    public void setNumTotalMsg( long lData ){
        plNumTotalMsg = lData;
        pbNumTotalMsgNull = false;
    }
        
    public void setDateMeasurment( Date udData ){
        // A null date is skipped, so the previous date and its flag stay unchanged;
        // initDateMeasurment is the way to clear it.
        if( udData != null ) {
          pudDateMeasurment = udData;
          pbDateMeasurmentNull = false;
        }
    }
    
    public void setIdCurrentSesion( long lData ){
        plIdCurrentSesion = lData;
        pbIdCurrentSesionNull = false;
    }
    
    public void setIdPreviousSesion( long lData ){
        plIdPreviousSesion = lData;
        pbIdPreviousSesionNull = false;
    }
    
    public void setCodUp( String szData ) {
      if( szData != null ) {
        pszCodUp = szData;
        pbCodUpNull = false;
      }
    }

    public void setListMeasurement( ArrayList alData ) {
      if( alData != null ) {
        // The list reference is stored as is, so the object and the caller share it, and an empty
        // list still counts as set.
        palListMeasurement = alData;
        pbListMeasurementNull = false;
      }
    }
    
    

    
    /**
     * Returns 0 both before any set and after setNumProgressMsg(0); read getNumProgressMsgIsNull
     * to tell them apart.
     */
    public long getNumProgressMsg() {
        return plNumProgressMsg;
    }

    public long getNumTotalMsg() {
        return plNumTotalMsg;
    }

    public Date getDateMeasurment() {
        return pudDateMeasurment;
    }

    public long getIdCurrentSesion() {
        return plIdCurrentSesion;
    }

    public long getIdPreviousSesion() {
        return plIdPreviousSesion;
    }

    public String getCodUp() {
        return pszCodUp;
    }

    public ArrayList getListMeasurement() {
        return palListMeasurement;
    }

    
    
    public boolean getNumProgressMsgIsNull() {
        return pbNumProgressMsgNull;
    }

    public boolean getNumTotalMsgIsNull() {
        return pbNumTotalMsgNull;
    }

    public boolean getDateMeasurmentIsNull() {
        return pbDateMeasurmentNull;
    }

    public boolean getIdCurrentSesionIsNull() {
        return pbIdCurrentSesionNull;
    }

    public boolean getIdPreviousSesionIsNull() {
        return pbIdPreviousSesionNull;
    }    

    public boolean getCodUpIsNull() {
        return pbCodUpNull;
    }

    public boolean getListMeasurementIsNull() {
        return pbListMeasurementNull;
    }

    
    
    public void initNumProgressMsg(){
        plNumProgressMsg = 0;
        pbNumProgressMsgNull = true;
    }

    public void initNumTotalMsg(){
        plNumTotalMsg = 0;
        pbNumTotalMsgNull = true;
    }

    public void initDateMeasurment(){
        pudDateMeasurment = null;
        pbDateMeasurmentNull = true;
    }

    public void initIdCurrentSesion(){
        plIdCurrentSesion = 0;
        pbIdCurrentSesionNull = true;
    }

    public void initIdPreviousSesion(){
        plIdPreviousSesion = 0;
        pbIdPreviousSesionNull = true;
    }

    public void initCodUp(){
        pszCodUp = null;
        pbCodUpNull = true;
    }

    public void initListMeasurement(){
        palListMeasurement = null;
        pbListMeasurementNull = true;
    }

    
    /**
     * Covers all seven field pairs; a field added later must be reset here as well so that a
     * reused object starts empty.
     */
    public void initAll() {
      
        plNumProgressMsg = 0;
        pbNumProgressMsgNull = true;
        
        plNumTotalMsg = 0;
        pbNumTotalMsgNull = true;
        
        pudDateMeasurment = null;
        pbDateMeasurmentNull = true;
        
        plIdCurrentSesion = 0;
        pbIdCurrentSesionNull = true;
        
        plIdPreviousSesion = 0;
        pbIdPreviousSesionNull = true;
        
        pszCodUp = null;
        pbCodUpNull = true;
        
        palListMeasurement = null;
        pbListMeasurementNull = true;
        
    }
}
