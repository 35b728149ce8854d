/*
 * Loads quarter-hour measurement values received for a UP into the measurement store, using one
 * pooled connection with auto-commit off. setMeasurements passes the input to processUP, which
 * resolves the UP code to its sequential id, reads the tipo_resto id from a global constant, and
 * finds the inventory ids whose characteristic value equals that UP id. Each inventory id is
 * mapped through its element to a ubication, and that ubication's quarter-hour measures for five
 * net-energy params are looked up. For each inventory and param, insertMeasurementBD turns the
 * received period list into readings with computed timestamps and values. The connection is
 * committed only after every insert succeeds, and it is freed in a finally block.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdmMedEnum;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.bdi.persistence.CenbdtItUp;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
* <p>Title: CenBdiIntTibcoSirapProMeasurementUp </p>
* <p>Description: Stores the Sirap Pro measurements of a CenTibSirapProMeasurementByUpData.</p>
*/
public class CenBdiIntTibcoSirapProMeasurementUp
{
	/**
	 * Global_cte for the tipo_resto of the UP.
	 */
	static private final String _COD_TIPO_RESTO_UP_GLOBAL_CTE = "OPE_tipo_resto_UP";
	/**
	 * Node of properties for getting the DB profile.
	 */
	static private final String _NODE_PROPERTY = "ocen.bdi.general";
	/**
	 * Node of properties for getting the country and language.
	 */
	static private final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.bdi";
	/**
	 * Properties
	 */
	static private final String _PROFILE = "dbProfileName";
	/**
	 * Passed to the pool together with the DB profile, both when a connection is taken and when it
	 * is freed, so the two calls name the same owner.
	 */
	static private final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibcoSirapProMeasurementUp";
	/**
	 * Properties
	 */
	static private final String _USER = "SirapPro";
	/**
	 * Property keys that getRequestHeader reads from the interface node to build the request
	 * header; the profile id must parse as a long there.
	 */
	static private final String _LANGUAGE_CODE = "languageCode";
	static private final String _COUNTRY_CODE = "countryCode";
	static private final String _PROFILE_ID = "profile_id";
	
	/**
	 * Error para el LOG
	 */
	static private final String _ERROR_SIRAP_PRO = "ERROR INTERFASE 80 Sirap Pro.";
	/**
	 * Separator between the fields of the trace line written for each reading in
	 * insertMeasurementBD.
	 */
	static private final String _PUNTO_COMA = " ; ";
	

    /**
     * This creates a <code>String</code> with the object information.
     *
     * 	All the debug information of the object will be seen.
     *
     * @return String	A String representation of the object.
     */
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * This method stores the measurements of a UP.
     * 
     * @param  tibSirapProMeasurementByUpData CenTibSirapProMeasurementByUpData
     * @return aLNeData ArrayList with a single Integer 1
     */
    static public ArrayList setMeasurements(CenTibSirapProMeasurementByUpData tibSirapProMeasurementByUpData)
    {
        ArrayList aLNeData = null;
        
        // processUP catches the checked SQL and business-rule exceptions and only logs them, so
        // the list below is returned whether or not anything was stored. Only unchecked exceptions
        // reach the caller, such as a NumberFormatException from a non-numeric property.
        processUP(tibSirapProMeasurementByUpData);
        
        aLNeData =  new ArrayList ();
        // Fixed result: a one-element list holding 1, independent of how many rows were inserted.
        aLNeData.add(new Integer(1));
        
        return aLNeData;
    }
    
    /**
     * This method inserts the measurements of the UP elements and commits them.
     * @param tibSirapProMeasurementByUpData CenTibSirapProMeasurementByUpData
     */
    static private void processUP(CenTibSirapProMeasurementByUpData tibSirapProMeasurementByUpData)
    {
        Connection conn = null;
        
        long loIdUpSec = 0;
        long loIdTipoRestoUP = 0;
        List listIdInventory = null;
        HashMap hmMeasures = null;
        
        try{
            // The connection comes back with auto-commit off, so every insert below becomes
            // permanent only at the commit further down.
            conn = createConnection();
    
            loIdUpSec = getIdUpSec(tibSirapProMeasurementByUpData.getCodUp(), conn); 
            
            // 0 is the not-found value of getIdUpSec; in that case nothing is read or inserted and
            // no commit happens.
            if(loIdUpSec != 0)
            {   
                // The order matters: the tipo_resto id and the UP id select the inventories, the
                // inventories select the measures, and both feed the inserts.
                loIdTipoRestoUP = getIdTipoRestoUP(conn);
                
                listIdInventory = getElements(loIdUpSec, loIdTipoRestoUP, conn); 
                
                hmMeasures = getMeasures(listIdInventory, conn);
                
                insertMeasurements(tibSirapProMeasurementByUpData, listIdInventory, hmMeasures, conn);
                
                // Reached only if every lookup and insert returned normally; the header passed to
                // the measurement helper carries this same connection.
                conn.commit();
            }
            else
            {
                // ERROR
                Log.getInstance().error("ERROR INTERFACE 80 Sirap Pro. No existe la UP: " + tibSirapProMeasurementByUpData.getCodUp());
            }        
        }
        catch (SQLException ex) 
        {
            // Each catch logs and returns without committing, so inserts already made on this
            // connection are not committed by this method.
            ex.printStackTrace();
            Log.getInstance().error(" ERROR INTERFACE 80 Sirap Pro. " + ex);
        }
        catch (CenBusinessRuleException ex) 
        {
            ex.printStackTrace();
            Log.getInstance().error(" ERROR INTERFACE 80 Sirap Pro. " + ex);
        }
        catch (BusinessRuleException ex)
        {
            ex.printStackTrace();
            Log.getInstance().error(" ERROR INTERFASE 80 Sirap Pr. " + ex);
        }
        catch (InvalidResult ex) 
        {
            ex.printStackTrace();
            Log.getInstance().error(" ERROR INTERFASE 80 Sirap Pr. " + ex);
        }
        finally
        {
            // conn stays null if createConnection threw before returning, and then there is
            // nothing to give back to the pool.
            if(conn != null)
            {    
                freeConnection(conn);
            }// ENDIF
        }
    }

    /**
     * This returns the sequential id of the UP, or 0 if it is not found.
     * 
     * @param strCodUp
     * @param conn
     * @return
     * @throws SQLException
     */
    static private long getIdUpSec(String strCodUp, Connection conn) 
    throws SQLException 
    {
        String strWhere = null;
        List listUps = null;
        CenbdtItUp pCenbdtItUp = null;
        long loIdUpSec = 0;
        
        // The code goes inside a quoted literal after escapeSql doubles its quotes, so an input of
        // a'b becomes COD_UP = 'a''b'.
        strWhere = new StringBuffer().append("COD_UP = '")
                                     .append(escapeSql(strCodUp))
                                     .append("'").toString();
        
        listUps = CenbdtItUp.search(conn, strWhere, null);
        
        if(listUps != null)
        {
            // Only the first matching row is used; any further rows for the same code are ignored.
            // A null or empty result leaves 0, which processUP reads as an unknown UP.
            if(listUps.isEmpty() == false)
            {
                pCenbdtItUp = (CenbdtItUp)listUps.get(0);
                loIdUpSec = pCenbdtItUp.getIdUpSec();
            }
            else
            {
                Log.getInstance().error(_ERROR_SIRAP_PRO + " No se han encontrado registros en la tabla Cenbdt_It_Up. Cod_Up = '" + strCodUp + "'");
            }
        }
        else
        {
            Log.getInstance().error(_ERROR_SIRAP_PRO + " No se han encontrado registros en la tabla Cenbdt_It_Up. Cod_Up = '" + strCodUp + "'");
        }
        
        return loIdUpSec;
    }
    
    /**
     * This returns the inventory ids of the unit elements.
     * 
     * @param loIdUpSeq
     * @param loIdTipoRestoUP
     * @param conn
     * @return
     * @throws SQLException
     */
    static private List getElements(long loIdUpSeq, long loIdTipoRestoUP, Connection conn) 
    throws SQLException 
    {
        List listIdInventories = null;
        List listValorCaracTipo = null;
        int intNumValorCaracTipo = 0;
        String strWhere = null;
        CenbdeValorCaracTipo pCenbdeValorCaracTipo = null;
       
        // The UP sequential id is written as a quoted literal; for example, tipo_resto 4 and UP
        // 1500 give ID_TIPO_RESTO = 4 AND VALOR_CARACTERISTICA = '1500'.
        strWhere = new StringBuffer().append("ID_TIPO_RESTO = ")
                                     .append(loIdTipoRestoUP)
                                     .append(" AND VALOR_CARACTERISTICA = '")
                                     .append(loIdUpSeq)
                                     .append("'").toString();
                                        
        listValorCaracTipo = CenbdeValorCaracTipo.search(conn, strWhere, null);
        
        // A null search result returns null after logging, and an empty result returns an empty
        // list. Each row contributes its inventory sequence id boxed as a Long, which is the type
        // that the later casts in getUbications and insertMeasurements expect.
        if(listValorCaracTipo != null)
        {
            intNumValorCaracTipo = listValorCaracTipo.size();
            listIdInventories = new ArrayList();
            
            for(int i=0; i < intNumValorCaracTipo; i++){
                pCenbdeValorCaracTipo = (CenbdeValorCaracTipo)listValorCaracTipo.get(i);
                listIdInventories.add(new Long(pCenbdeValorCaracTipo.getIdSecuencialInventario()));
            }
        }
        else
        {
            Log.getInstance().error(_ERROR_SIRAP_PRO + " No se han encontrado registros en la tabla  Cenbde_Valor_Carac_Tipo. Where = " + strWhere);
        }
        
        return listIdInventories;
    }
    
    /**
     * This returns the tipo_resto of the UP, or 0 if it is not found.
     * 
     * @param conn
     * @return
     * @throws SQLException
     */
    static private long getIdTipoRestoUP(Connection conn) 
    throws SQLException
    {
        String strWhere = null;
        List listGlobalCte = null;
        CenbdtGlobalCte pCenbdtGlobalCte = null;
        long loIdTipoRestoUP = 0;
       
        // The constant name is fixed, so this lookup returns the same value for every UP that is
        // processed.
        strWhere = new StringBuffer().append("GLOBAL_CTE = '")
                                     .append(_COD_TIPO_RESTO_UP_GLOBAL_CTE)
                                     .append("'").toString();
        
        listGlobalCte = CenbdtGlobalCte.search(conn, strWhere, null);
        
        if(listGlobalCte != null)
        {
            if(listGlobalCte.isEmpty() == false)
            {
                pCenbdtGlobalCte = (CenbdtGlobalCte)listGlobalCte.get(0);
                
                // The constant's value is parsed as a number, and a non-numeric value throws
                // NumberFormatException, which processUP does not catch. With no row the result
                // stays 0, and the element search then runs with ID_TIPO_RESTO = 0.
                loIdTipoRestoUP = new Long(pCenbdtGlobalCte.getValor()).longValue();
            }
            else
            {
                Log.getInstance().error(_ERROR_SIRAP_PRO + " No se han encontrado en la tabla CENBDT_GLOBAL_CTE. La GLOBAL_CTE = '" + _COD_TIPO_RESTO_UP_GLOBAL_CTE + "'");
            }
        }
        else
        {
            Log.getInstance().error(_ERROR_SIRAP_PRO + " No se han encontrado en la tabla CENBDT_GLOBAL_CTE. La GLOBAL_CTE = '" + _COD_TIPO_RESTO_UP_GLOBAL_CTE + "'");
        }
        
        return loIdTipoRestoUP;
    }

    /**
     * This returns the measures keyed by inventory id followed by the code param.
     * 
     * @param listIdInventory
     * @param conn
     * @return
     * @throws CenBusinessRuleException
     * @throws SQLException 
     */
    static private HashMap getMeasures(List listIdInventory, Connection conn) 
    throws CenBusinessRuleException, SQLException
    {
        HashMap hmMeasures = null;
        HashMap hmMeasuresTemp = null;
        HashMap hmInventories = null;
        
        int intNumInventories = 0;
        int intMeasures = 0;
        
        List listMeasures = null;
        CenbdmMedidas pCenbdmMedidas = null;
        String strWhere = null;
    
        hmMeasures = new HashMap();
        hmMeasuresTemp = new HashMap();
        // Maps each inventory id to its ubication id, or to null when none was found; the map is
        // used both to build the IN list and to translate keys back.
        hmInventories = getUbications(listIdInventory, conn);
        
        strWhere = "ID_UBICACION IN ( ";
        intNumInventories = listIdInventory.size();
        
        for(int i=0; i < intNumInventories; i++)
        {
            // Appends one ubication id per inventory, each followed by a comma; with ubications 55
            // and 56 the clause reads ID_UBICACION IN ( 55,56) once the trailing comma is cut.
            strWhere = strWhere + hmInventories.get(listIdInventory.get(i)) + ",";
        }
        
        strWhere = strWhere.substring(0, strWhere.length() -1);
        strWhere = strWhere + ") ";
        // Only the five net-energy params handled by setValueMeasurement are fetched, and only at
        // quarter-hour periodicity, which matches the 15-minute steps of getDateMeasurement.
        strWhere = strWhere + " AND COD_PARAM IN ("+ CenBdiShared.getCodParamEnergiaNetaPvmc() + ","
                                                   + CenBdiShared.getCodParamEnergiaNetaInm() + ","
                                                   + CenBdiShared.getCodParamEnergiaNetaPre() + ","
                                                   + CenBdiShared.getCodParamEnergiaNetaSbil() + ","
                                                   + CenBdiShared.getCodParamEnergiaNetaCausa() + ")";
        strWhere = strWhere + " AND COD_PERIODO = " + CenBdiShared.getPeriodicidadCuartoHoraria();
       
        listMeasures = CenbdmMedidas.search(conn, strWhere, null);
        intMeasures = listMeasures.size();
        
        for(int i=0; i < intMeasures; i++)
        {
            pCenbdmMedidas = (CenbdmMedidas)listMeasures.get(i);
            // The temporary key is the ubication id followed directly by the param code as text;
            // for example, ubication 55 and param 7 give "557". A later row with the same key
            // replaces the earlier one.
            hmMeasuresTemp.put(""+(pCenbdmMedidas.getIdUbicacion()) + pCenbdmMedidas.getCodParam(), pCenbdmMedidas);
        }
    
        for(int i=0; i < intNumInventories; i++)
        {
            // Re-keys by inventory id plus param code; for example, inventory 12 whose ubication
            // is 55 gets key "127", pointing at the measure stored under "557". A missing measure
            // is stored as null, which insertMeasurementBD logs and skips.
            hmMeasures.put("" + listIdInventory.get(i) + CenBdiShared.getCodParamEnergiaNetaPvmc(), hmMeasuresTemp.get("" + hmInventories.get(listIdInventory.get(i)) + CenBdiShared.getCodParamEnergiaNetaPvmc()));
            hmMeasures.put("" + listIdInventory.get(i) + CenBdiShared.getCodParamEnergiaNetaInm(), hmMeasuresTemp.get("" + hmInventories.get(listIdInventory.get(i)) + CenBdiShared.getCodParamEnergiaNetaInm()));
            hmMeasures.put("" + listIdInventory.get(i) + CenBdiShared.getCodParamEnergiaNetaPre(), hmMeasuresTemp.get("" + hmInventories.get(listIdInventory.get(i)) + CenBdiShared.getCodParamEnergiaNetaPre()));
            hmMeasures.put("" + listIdInventory.get(i) + CenBdiShared.getCodParamEnergiaNetaSbil(), hmMeasuresTemp.get("" + hmInventories.get(listIdInventory.get(i)) + CenBdiShared.getCodParamEnergiaNetaSbil()));
            hmMeasures.put("" + listIdInventory.get(i) + CenBdiShared.getCodParamEnergiaNetaCausa(), hmMeasuresTemp.get("" + hmInventories.get(listIdInventory.get(i)) + CenBdiShared.getCodParamEnergiaNetaCausa()));
        }
        
        return hmMeasures;
    }
 
    /**
     * This returns the ubication id of each inventory id.
     * 
     * @param listIdInventory
     * @param conn
     * @throws CenBusinessRuleException 
     * @throws SQLException
     */
    static public HashMap getUbications(List listIdInventory, Connection conn) 
    throws CenBusinessRuleException, SQLException
    {
       HashMap hmInventories = null;
       HashMap hmSeqElements = null;
       int intNumInventories = 0;
       long loIdSeqElements = 0;
       CenbdeElementos pCenbdeElementos = null;
       CenbdmUbicacion pCenbdmUbicacion = null;
       String strWhere = null;
       List listElements = null; 
    
       // hmInventories first maps each inventory id to its element, and is later overwritten to
       // map each inventory id to a ubication id, so its value type changes halfway through.
       hmInventories = new HashMap();
       hmSeqElements = new HashMap();
       intNumInventories = listIdInventory.size();
       strWhere = "COD_UBICACION IN ( ";
       
       for(int i=0; i < intNumInventories; i++){
           //0.1. Get the ubications element 
           
           pCenbdeElementos = CenTibSearchElementsHelper.searchElementByInventario(conn, (Long)listIdInventory.get(i));
           
           loIdSeqElements = pCenbdeElementos.getIdSecuencialElementos();
           // Element sequential ids are quoted in the IN list; an inventory whose element is 300
           // adds '300', to the clause.
           strWhere = strWhere + "'" + loIdSeqElements + "',";
           hmInventories.put(listIdInventory.get(i), pCenbdeElementos);
       }
       
       strWhere = strWhere.substring(0, strWhere.length() -1); // To remove the last comma.
       strWhere = strWhere + ") ";
       // Only ubications of type 1 are matched; their COD_UBICACION is compared with the element
       // sequential ids collected above.
       strWhere = strWhere + " AND COD_TIPO_UBICACION = 1 ";
       
       // 0.2. Get Ubications
       listElements = CenbdmUbicacion.search(conn, strWhere, null);
       
       intNumInventories = listElements.size();
       
       for(int i=0; i < intNumInventories; i++){
           pCenbdmUbicacion = (CenbdmUbicacion)listElements.get(i);
           // Maps ubication code, which is the element id, to ubication id, for example 300 -> 55;
           // when two ubications share a code, the last one wins.
           hmSeqElements.put(new Long(pCenbdmUbicacion.getCodUbicacion()) , new Long(pCenbdmUbicacion.getIdUbicacion()));
       }
       
       for(int i=0; i < listIdInventory.size(); i++){
           pCenbdeElementos = (CenbdeElementos)hmInventories.get(listIdInventory.get(i));
           // Replaces each element value with its ubication id; an element with no type-1
           // ubication ends up mapped to null.
           hmInventories.put(listIdInventory.get(i), hmSeqElements.get(new Long(pCenbdeElementos.getIdSecuencialElementos())));
       }
           
       return hmInventories;
    }

    /**
     * This inserts the measurements of every inventory for each code param.
     * 
     * @param tibSirapProMeasurementByUpData
     * @param listIdInventory
     * @param hmMeasures
     * @param conn
     * @throws CenBusinessRuleException 
     * @throws BusinessRuleException 
     * @throws InvalidResult 
     * @throws SQLException
     */
    static public void insertMeasurements(CenTibSirapProMeasurementByUpData tibSirapProMeasurementByUpData, 
                                          List listIdInventory, 
                                          HashMap hmMeasures, 
                                          Connection conn)
    throws CenBusinessRuleException, BusinessRuleException, InvalidResult, SQLException
    {
        long loIdInventory = 0;
        int intNumInventories = 0;
        CenbdmMedidas pCenbdmMedidas = null;
    
        intNumInventories = listIdInventory.size();
        
        // For each inventory, the five params are handled in a fixed order, and each call writes
        // the full list of received periods for that measure, so n inventories give up to 5n
        // helper calls.
        for(int i=0; i < intNumInventories; i++){
            loIdInventory = ((Long)listIdInventory.get(i)).longValue();
            
            // The key is built the same way as in getMeasures: inventory id, then param code as
            // text. A null measure makes insertMeasurementBD log an error, and the loop continues
            // with the next param.
            pCenbdmMedidas = (CenbdmMedidas)hmMeasures.get("" + loIdInventory + CenBdiShared.getCodParamEnergiaNetaPvmc());
            insertMeasurementBD(pCenbdmMedidas, tibSirapProMeasurementByUpData.getListMeasurement(), conn, tibSirapProMeasurementByUpData.getDateMeasurment(), CenBdiShared.getCodParamEnergiaNetaPvmc(), tibSirapProMeasurementByUpData.getCodUp());
            
            pCenbdmMedidas = (CenbdmMedidas)hmMeasures.get("" + loIdInventory + CenBdiShared.getCodParamEnergiaNetaInm());
            insertMeasurementBD(pCenbdmMedidas, tibSirapProMeasurementByUpData.getListMeasurement(), conn, tibSirapProMeasurementByUpData.getDateMeasurment(), CenBdiShared.getCodParamEnergiaNetaInm(), tibSirapProMeasurementByUpData.getCodUp());
            
            pCenbdmMedidas = (CenbdmMedidas)hmMeasures.get("" + loIdInventory + CenBdiShared.getCodParamEnergiaNetaPre());
            insertMeasurementBD(pCenbdmMedidas, tibSirapProMeasurementByUpData.getListMeasurement(), conn, tibSirapProMeasurementByUpData.getDateMeasurment(), CenBdiShared.getCodParamEnergiaNetaPre(), tibSirapProMeasurementByUpData.getCodUp());
         
            pCenbdmMedidas = (CenbdmMedidas)hmMeasures.get("" + loIdInventory + CenBdiShared.getCodParamEnergiaNetaSbil());
            insertMeasurementBD(pCenbdmMedidas, tibSirapProMeasurementByUpData.getListMeasurement(), conn, tibSirapProMeasurementByUpData.getDateMeasurment(), CenBdiShared.getCodParamEnergiaNetaSbil(), tibSirapProMeasurementByUpData.getCodUp());
            
            pCenbdmMedidas = (CenbdmMedidas)hmMeasures.get("" + loIdInventory + CenBdiShared.getCodParamEnergiaNetaCausa());
            insertMeasurementBD(pCenbdmMedidas, tibSirapProMeasurementByUpData.getListMeasurement(), conn, tibSirapProMeasurementByUpData.getDateMeasurment(), CenBdiShared.getCodParamEnergiaNetaCausa(), tibSirapProMeasurementByUpData.getCodUp());
        }
    }

    /**
     * This inserts the quarter-hour values of one measure.
     */
    private static void insertMeasurementBD(CenbdmMedidas pCenbdmMedidas, 
                                            List listMeasurements, 
                                            Connection conn, 
                                            Date dateMeasurements, 
                                            long loCodParameter, 
                                            String strCodUp) 
    throws CenBusinessRuleException, BusinessRuleException, InvalidResult, SQLException
    {
        int intNumMeasurements = 0;
        CenBdiMeasureReadingsValuesData measurementData = null;
        CenTibSirapProListMeasurmentByUpData tibMeasurmentByUpData = null;
        List alData = null;
        boolean[] bResult = new boolean[3];
        
        // A missing measure is logged and skipped rather than thrown, so the remaining params and
        // inventories are still inserted.
        if(pCenbdmMedidas != null){
        
            alData = new ArrayList();
            // The number of received periods drives the clock-change handling below and in
            // getDateMeasurement: 92 quarter-hours cover 23 hours and 100 cover 25 hours, and any
            // other count takes the plain path.
            intNumMeasurements = listMeasurements.size();
            
            for (int i = 0; i < intNumMeasurements; i++)
            {
                tibMeasurmentByUpData = (CenTibSirapProListMeasurmentByUpData)listMeasurements.get(i);
         
                measurementData = new CenBdiMeasureReadingsValuesData();
                
                // Add the objects to store.
                measurementData.setMeasureCode(pCenbdmMedidas.getCodMedida());
                measurementData.setMeasureType(pCenbdmMedidas.getCodTipoMedida());
                measurementData.setFlagOK(1); 
        
                // The timestamp is derived from dateMeasurements and the period index; for
                // example, index 3 with any count other than 92 or 100 lands 45 minutes after
                // dateMeasurements.
                measurementData.setMeasureDate(new Timestamp(getDateMeasurement(dateMeasurements, intNumMeasurements, i).getTime()));
        
                // Add a value depending on the code param
                setValueMeasurement(measurementData, tibMeasurmentByUpData, pCenbdmMedidas, conn);
        
                // Esto es solo para los cambios horarios.
                if(intNumMeasurements == 92 &&
                   (i >= 8 && i <= 11)){ // Cambio de horario de verano.
                    
                    // On a 92-period day, indexes 8 to 11 are the four readings that
                    // getDateMeasurement moves forward by an hour; with a midnight base they land
                    // at 3:00 to 3:45, and only they get the flag.
                    measurementData.setCalendarDespl(1);
                    
                }else if(intNumMeasurements == 100 &&
                         (i >= 12 && i <= 15)){ // Cambio de horario de invierno.
                    
                    // On a 100-period day, indexes 12 to 15 are moved back an hour by
                    // getDateMeasurement. With a midnight base they repeat 2:00 to 2:45, already
                    // used by indexes 8 to 11, and the flag tells the repeated hour apart.
                    measurementData.setCalendarDespl(1);
                    
                }else{ // El resto, false
                    
                    measurementData.setCalendarDespl(0);
                }
                    
                // In this moment the turn_number it is null.
                measurementData.initReading();
                measurementData.initTurnNumber();
                
                // Add the object ot a ArrayList.
                alData.add(measurementData);
                
                // The trace is written per reading before the batch insert, so it lists the rows
                // even if the insert later fails.
                Log.getInstance().trace(
                        " INTERFASE 80 Sirap Pro. insertando: " +
                        " Code: " + Long.toString(measurementData.getMeasureCode()) + _PUNTO_COMA +
                        " Type: " + Long.toString(measurementData.getMeasureType()) + _PUNTO_COMA + 
                        " FlagOK: " + Long.toString(measurementData.getFlagOK()) + _PUNTO_COMA + 
                        " MeasureDate: " + measurementData.getMeasureDate().toString() + _PUNTO_COMA + 
                        " Value: " + measurementData.getValueString());
            }
            
            // All readings of this measure go to the helper in one call, with a freshly built
            // header that carries the connection processUP later commits.
            bResult = CenBdiMeasurementHelper.insertMeasurement(getRequestHeader(conn), (ArrayList)alData);
        }
        else
        {
            // ERROR
            Log.getInstance().error(_ERROR_SIRAP_PRO + " No existe la Medida. Para la Up: " + strCodUp + " y el cod_param: " + loCodParameter);
        }// ENDIF
    }// insertMeasurementBD

    /**
     * This returns the date of a quarter-hour period.
     * 
     * @param dateMeasurement
     * @param intNumPeriodsTotal
     * @param intPeriodAct
     * @return
     */
    private static Date  getDateMeasurement( Date dateMeasurement, int intNumPeriodsTotal, int intPeriodAct )
    {
        Date dateCalculate = null;
        // One quarter hour in milliseconds: 15 * 60 * 1000 = 900000.
        long loQuarterMs = 15*60*1000;
        long loCalculateMs = 0;
        
        // Arithmetic is on epoch milliseconds. For 92 periods, index 7 gives +7 quarters (1h45)
        // and index 8 gives +(4+8)=12 quarters (3h00), skipping 2h00 to 2h45. For 100 periods,
        // index 11 gives +11 (2h45) and index 12 gives +(-4+12)=8 (2h00).
        loCalculateMs = dateMeasurement.getTime();
        
        // Esto es simplemente para el cambio de horario.
        if(intNumPeriodsTotal == 92 && // Cambio de horario de verano.
           intPeriodAct >= 8) {
            
            // Se debe añadir 4 cuartos para obtener horario correcto, del importador desde la horaria 8 en adelante.
            loCalculateMs = loCalculateMs+ loQuarterMs*(4 + intPeriodAct);
            
        }else if(intNumPeriodsTotal == 100 && // Cambio de horario de invierno.
                 intPeriodAct >= 12) {
            
            // Se debe restar 4 cuartos para obtener horario correcto, del importador desde la horaria 12 en adelante.
            loCalculateMs = loCalculateMs+ loQuarterMs*(-4 + intPeriodAct);
            
        }else{
            
            // Any other count, including an ordinary 96-period day, places index i exactly i
            // quarters after the base; for example, index 10 lands at +9000000 ms, which is 2h30.
            loCalculateMs = loCalculateMs+ (loQuarterMs * intPeriodAct);
        }
        
        dateCalculate = new Date(loCalculateMs);
        
        return dateCalculate;
    }

    /**
     * This method set the value depending on the param of the measurement.
     * 
     * @param 	measurementData
     * @param 	tibMeasurmentByUpData
     * @param 	pCenbdmMedidas
     * @param 	conn
     */
    public static void setValueMeasurement(CenBdiMeasureReadingsValuesData measurementData, CenTibSirapProListMeasurmentByUpData tibMeasurmentByUpData, CenbdmMedidas pCenbdmMedidas, Connection conn) 
    throws CenBusinessRuleException, SQLException
    {
         // The measure's param is compared numerically with the five shared param codes; a measure
         // whose param matches none of them leaves the value unset.
         if(pCenbdmMedidas.getCodParam() == CenBdiShared.getCodParamEnergiaNetaPvmc()) // ENERGIA ACTIVA AGREGADA
         {
             measurementData.setValue(tibMeasurmentByUpData.getPvmc());
         }
         else if(pCenbdmMedidas.getCodParam() == CenBdiShared.getCodParamEnergiaNetaInm()) // ENERGIA ACTIVA INMEDIATA
         {
             measurementData.setValue(tibMeasurmentByUpData.getMeteringImm());
         }
         else if(pCenbdmMedidas.getCodParam() == CenBdiShared.getCodParamEnergiaNetaPre()) // ENERGIA PREVISTA CASACION
         {
             measurementData.setValue(tibMeasurmentByUpData.getMeteringPre());
         }
         else if(pCenbdmMedidas.getCodParam() == CenBdiShared.getCodParamEnergiaNetaSbil()) // DESVIACION
         {
             // The deviation's sign comes from the type field: NEG turns 12.5 into -12.5, and any
             // other type keeps the value as received.
             if(tibMeasurmentByUpData.getType().equals("NEG")){
                 measurementData.setValue((tibMeasurmentByUpData.getSbil() * -1));
             }else{
                 measurementData.setValue(tibMeasurmentByUpData.getSbil());
             }
         }
         else if(pCenbdmMedidas.getCodParam() == CenBdiShared.getCodParamEnergiaNetaCausa()) // CAUSA DESVIACION
         {
             // The cause text is stored as the id of its enum row, or as 0 when that code is not
             // found for the deviation-cause enum type.
             measurementData.setValue(getIdCodEnum(tibMeasurmentByUpData.getCause(), conn));
         }
    }
    
    /**
     * This returns the id of the cause enum, or 0 if it is not found.
     * 
     * @param 	strCode
     * @return	long
     */
    public static long getIdCodEnum(String strCode, Connection conn)
    throws CenBusinessRuleException, SQLException
    {
        long loCodEnum = 0;
        CenbdmMedEnum pCenbdmMedEnum = null;
        String strWhere = null;
        List listMedEnum = null;
        
        // The code is escaped and quoted, and the enum type is limited to the deviation-cause
        // type, so equal codes under other enum types are not picked up.
        strWhere =  new StringBuffer().append("COD_ENUM").append(" = '")
		                     .append(escapeSql(strCode))
		                     .append("'")
		                     .append("AND COD_TIPO_ENUM")
		                     .append(" = ")
		                     .append(CenBdiShared.getCodTipoEnumParamCauseSbil()).toString();
        
        listMedEnum = CenbdmMedEnum.search(conn, strWhere, null);
        
        // Only the first matching row is used; with no match the method returns 0 instead of
        // failing.
        if(listMedEnum.isEmpty() == false)
        {
            pCenbdmMedEnum = (CenbdmMedEnum)listMedEnum.get(0);
            loCodEnum = pCenbdmMedEnum.getIdEnum();
        }
        
        return loCodEnum;
    }
    
    /**
     * Doubles the single quotes of a value used inside a quoted SQL literal.
     */
    private static String escapeSql(String value)
    {
        // Doubling quotes keeps a quote inside the value from ending the literal, so a'b becomes
        // a''b. Null passes through unchanged and is then appended by StringBuffer as the text
        // null.
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * This builds the request header for the interface user.
     * 
     * @return	CenRqHeaderData
     */    
    private static CenRqHeaderData getRequestHeader(Connection conn)
    {
        CenRqHeaderData rqHeader 	= null;
        String strLanguage 			= null;
        String strCountry 			= null;
        String strUser				= null;
        String strProfile           = null;
        User stUser                 = null;
        Profile stProfile           = null;
        Language stLanguage         = null;
        Country stCountry           = null;
        
        // The header names the interface as a fixed user with id 1 and the name in _USER. It is
        // built anew on every call, so the properties are read once per inserted measure.
        strUser 	 = _USER;
        strLanguage  = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
        strCountry   = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);
        strProfile   = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _PROFILE_ID);
        
        stUser = new User();
        stUser.setId(1);
        stUser.setName(strUser);
        
        stLanguage = new Language();
        stLanguage.setLanguageCode(strLanguage);
        
        stCountry = new Country();
        stCountry.setCountryCode(strCountry);
        
        stProfile = new Profile();
        // The profile id must be a numeric property; otherwise Long.parseLong throws
        // NumberFormatException, which is unchecked and passes through the catches in processUP.
        stProfile.setId(Long.parseLong(strProfile));
        
        // The connection is placed in the header, so the measurement helper receives the same
        // connection that processUP commits.
        rqHeader = new CenRqHeaderData(conn,  stUser,  stProfile, stLanguage,  stCountry);
        
        return rqHeader;
    }

    /**
     * This method creates a new connection from the general BD profile.
     */
    static private Connection createConnection() throws SQLException
    {
        Connection conn = null;
        String profileDB = null;
        
        // The profile name comes from the general node; freeConnection reads the same key, so both
        // sides use the same pool entry.
        profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
        
        conn = Pool.getInstance().getConnection(
                profileDB,
                _CLASS_NAME);
        
        // Turning auto-commit off makes the single commit in processUP the point where all inserts
        // become permanent.
        conn.setAutoCommit(false);
        
        return(conn);
    }// createConnection
    
    /**
     * This method frees the connection to the general BD profile.
     * 
     * @param conn <code>Connection</code> Connection to free.
     */
    static private void freeConnection(Connection conn)
    {
        String profileDB = null;
        
        profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
        
        // Returns the connection under the same profile and owner name that createConnection used
        // to obtain it.
        Pool.getInstance().
            freeConnection(profileDB, 
                           _CLASS_NAME, 
                           conn);
    }// freeConnection
    
}// END class CenBdiIntTibcoSirapProMeasurementUp
