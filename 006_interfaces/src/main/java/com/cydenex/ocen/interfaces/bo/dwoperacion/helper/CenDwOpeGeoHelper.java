/*
 * Fetches named query results for a set of dimension, history and indicator data sets, and returns
 * the first column of each row as text. Every public retrieve method runs the same steps in the
 * same order. It takes a pooled connection chosen by the operation properties file. It then fills
 * a request header with user, profile, language and country values read from the geo properties
 * file. Next it calls getQSInfo with its own pair of method and query names, and it frees the
 * connection in a finally block. The connection is the only state carried between these steps,
 * passed through the header to the query system. A success returns ["RESULT", values], and any
 * caught exception is logged and ends in a null return.
 */
package com.cydenex.ocen.interfaces.bo.dwoperacion.helper;

import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

public class CenDwOpeGeoHelper {

    /**
     * Property key whose value names the pool profile; obtenerConexion and liberarConexion both
     * read it from the file they are given, so a connection goes back under the profile it was
     * taken from.
     */
    private static final String CTE_DB = "dbProfile";
    /**
     * These four keys are read only by fillHeader from the geo properties file; the login name
     * selects the user row, and the other three are copied into the header unchecked, except the
     * profile, which must parse as a long.
     */
    private static final String CTE_LOGIN_NAME = "loginName";
    private static final String CTE_LANGUAGE_CODE = "languageCode";
    private static final String CTE_COUNTRY_CODE = "countryCode";
    private static final String CTE_PROFILE = "profileQS";
    
    /**
     * Message keys passed to BusinessRuleException; database failures in fillHeader and
     * obtenerConexion use the first, any other header failure the second.
     */
    private static final String CEN_ERR_OPERATING_DB     = "ErrorWhileOperatingDatabase";
    private static final String CEN_ERR_GET_HEADER         = "ErrorWhileGettingHeader";
    /**
     * Thrown as a plain Exception inside fillHeader and caught by its own catch-all, so callers
     * see it under the header error key with this text in the detail.
     */
    private static final String CEN_ERR_USER_NOT_FOUND     = "UserNotFound";
    
    
    private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
    /**
     * Properties file that gives the connection profile; every public method here takes and frees
     * its connection through it.
     */
    private static final String _szFilePropertiesOpe = "ocen.interfaces.bo.dwoperacion.termo.ope.properties";
    private static final String _szFilePropertiesCmb = "ocen.interfaces.bo.dwoperacion.termo.cmb.properties";
    /**
     * Properties file that fillHeader reads for the login, language, country and profile values,
     * kept apart from the file that chooses the database.
     */
    private static final String _szFileProperties = "ocen.interfaces.bo.dwoperacion.geo.properties";
    
    
    
    
    /**
     * Each data set uses two names: the _MT_ value names the method that GcqsQuerySystem executes,
     * and the _QS_ value names the result set fetched afterwards; each public retrieve method
     * passes exactly one such pair.
     */
    private static final String _MT_DIM_POZO                 = "CENOPE_MET_INTERFASE_BO_G_POZO";
    private static final String _QS_DIM_POZO                 = "CENOPE_QRY_INTERFASE_BO_G_POZO";
    private static final String _MT_DIM_CAUSA_INDISP         = "CENOPE_MET_INTERFASE_BO_G_CAUSA_INDISP";
    private static final String _QS_DIM_CAUSA_INDISP         = "CENOPE_QRY_INTERFASE_BO_G_CAUSA_INDISP";
    private static final String _MT_DIM_CENTRAL              = "CENOPE_MET_INTERFASE_BO_G_CENTRAL";
    private static final String _QS_DIM_CENTRAL              = "CENOPE_QRY_INTERFASE_BO_G_CENTRAL";
    private static final String _MT_DIM_RVAPOR               = "CENOPE_MET_INTERFASE_BO_G_RVAPOR";
    private static final String _QS_DIM_RVAPOR               = "CENOPE_QRY_INTERFASE_BO_G_RVAPOR";
    private static final String _MT_DIM_GRUPO                = "CENOPE_MET_INTERFASE_BO_G_GRUPO";
    private static final String _QS_DIM_GRUPO                = "CENOPE_QRY_INTERFASE_BO_G_GRUPO";
    
    /**
     * Pairs from here on serve the His and Aux methods and, further down, the Ind methods; they
     * are used the same way as the dimension pairs above.
     */
    private static final String _MT_DIM_HGRUPO               = "CENOPE_MET_INTERFASE_BO_G_HGRUPO";
    private static final String _QS_DIM_HGRUPO               = "CENOPE_QRY_INTERFASE_BO_G_HGRUPO";
    private static final String _MT_DIM_HFGRUPO              = "CENOPE_MET_INTERFASE_BO_G_HFGRUPO";
    private static final String _QS_DIM_HFGRUPO              = "CENOPE_QRY_INTERFASE_BO_G_HFGRUPO";
    private static final String _MT_DIM_GRUPOF               = "CENOPE_MET_INTERFASE_BO_G_GRUPOF";
    private static final String _QS_DIM_GRUPOF               = "CENOPE_QRY_INTERFASE_BO_G_GRUPOF";
    
    /**
     * Pairs from here to the end feed the retrieveInd methods; the constants keep the _DIM_ infix
     * although those methods are not named Dim.
     */
    private static final String _MT_DIM_GRENERN_POS          = "CENOPE_MET_INTERFASE_BO_G_GRENERN_POS";
    private static final String _QS_DIM_GRENERN_POS          = "CENOPE_QRY_INTERFASE_BO_G_GRENERN_POS";
    private static final String _MT_DIM_GRENERB              = "CENOPE_MET_INTERFASE_BO_G_GRENERB";
    private static final String _QS_DIM_GRENERB              = "CENOPE_QRY_INTERFASE_BO_G_GRENERB";
    private static final String _MT_DIM_GRENERN              = "CENOPE_MET_INTERFASE_BO_G_GRENERN";
    private static final String _QS_DIM_GRENERN              = "CENOPE_QRY_INTERFASE_BO_G_GRENERN";
    private static final String _MT_DIM_GRENER_PROG          = "CENOPE_MET_INTERFASE_BO_G_GRENER_PROG";
    private static final String _QS_DIM_GRENER_PROG          = "CENOPE_QRY_INTERFASE_BO_G_GRENER_PROG";

    private static final String _MT_DIM_GRHORA_FUNC          = "CENOPE_MET_INTERFASE_BO_G_GRHORA_FUNC";
    private static final String _QS_DIM_GRHORA_FUNC          = "CENOPE_QRY_INTERFASE_BO_G_GRHORA_FUNC";
    private static final String _MT_DIM_GRNDISP              = "CENOPE_MET_INTERFASE_BO_G_GRNDISP";
    private static final String _QS_DIM_GRNDISP              = "CENOPE_QRY_INTERFASE_BO_G_GRNDISP";
    private static final String _MT_DIM_GRENERN_INDISP       = "CENOPE_MET_INTERFASE_BO_G_GRENERN_INDISP";
    private static final String _QS_DIM_GRENERN_INDISP       = "CENOPE_QRY_INTERFASE_BO_G_GRENERN_INDISP";
    private static final String _MT_DIM_GRCONS_VAPOR         = "CENOPE_MET_INTERFASE_BO_G_GRCONS_VAPOR";
    private static final String _QS_DIM_GRCONS_VAPOR         = "CENOPE_QRY_INTERFASE_BO_G_GRCONS_VAPOR";
    private static final String _MT_DIM_GRHORA_INDISP        = "CENOPE_MET_INTERFASE_BO_G_GRHORA_INDISP";
    private static final String _QS_DIM_GRHORA_INDISP        = "CENOPE_QRY_INTERFASE_BO_G_GRHORA_INDISP";
    private static final String _MT_DIM_GRMPOTB              = "CENOPE_MET_INTERFASE_BO_G_GRMPOTB";
    private static final String _QS_DIM_GRMPOTB              = "CENOPE_QRY_INTERFASE_BO_G_GRMPOTB";
    private static final String _MT_DIM_GRMPOTN              = "CENOPE_MET_INTERFASE_BO_G_GRMPOTN";
    private static final String _QS_DIM_GRMPOTN              = "CENOPE_QRY_INTERFASE_BO_G_GRMPOTN";
    private static final String _MT_DIM_GRFMEDC              = "CENOPE_MET_INTERFASE_BO_G_GRFMEDC";
    private static final String _QS_DIM_GRFMEDC              = "CENOPE_QRY_INTERFASE_BO_G_GRFMEDC";   
    private static final String _MT_DIM_GRPERDIDAS           = "CENOPE_MET_INTERFASE_BO_G_GRPERDIDAS";
    private static final String _QS_DIM_GRPERDIDAS           = "CENOPE_QRY_INTERFASE_BO_G_GRPERDIDAS";
    private static final String _MT_DIM_GRCONSAUX            = "CENOPE_MET_INTERFASE_BO_G_GRCONSAUX";
    private static final String _QS_DIM_GRCONSAUX            = "CENOPE_QRY_INTERFASE_BO_G_GRCONSAUX";
    private static final String _MT_DIM_GRDIFEPN             = "CENOPE_MET_INTERFASE_BO_G_GRDIFEPN";
    private static final String _QS_DIM_GRDIFEPN             = "CENOPE_QRY_INTERFASE_BO_G_GRDIFEPN";
    private static final String _MT_DIM_GRFACUT              = "CENOPE_MET_INTERFASE_BO_G_GRFACUT";
    private static final String _QS_DIM_GRFACUT              = "CENOPE_QRY_INTERFASE_BO_G_GRFACUT";
    private static final String _MT_DIM_GRCOMBUS_CSDB        = "CENOPE_MET_INTERFASE_BO_G_GRCOMBUS_CSDB";
    private static final String _QS_DIM_GRCOMBUS_CSDB        = "CENOPE_QRY_INTERFASE_BO_G_GRCOMBUS_CSDB";
    private static final String _MT_DIM_GRCOMBUS_CSDN        = "CENOPE_MET_INTERFASE_BO_G_GRCOMBUS_CSDN";
    private static final String _QS_DIM_GRCOMBUS_CSDN        = "CENOPE_QRY_INTERFASE_BO_G_GRCOMBUS_CSDN";
    private static final String _MT_DIM_GRNRENC_TOT          = "CENOPE_MET_INTERFASE_BO_G_GRNRENC_TOT";
    private static final String _QS_DIM_GRNRENC_TOT          = "CENOPE_QRY_INTERFASE_BO_G_GRNRENC_TOT";
    

    
    
    /**
     * Holds no state; every member is static, so callers use the class name directly.
     */
    public CenDwOpeGeoHelper() {
    }
    
    /**
     * Returns ["RESULT", values], where values holds column one of every row of the pozo result
     * set, or null if a step fails; pData is handed to getQSInfo as is. Every retrieve method
     * below has this body and differs only in its method/query pair and the name written to the
     * trace.
     */
    public static ArrayList retrieveDimPozo(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            // The logger is fetched first because the catch and finally blocks use it.
            logInstance      = Log.getInstance();            
            // The connection is opened before the header is built because fillHeader needs it to
            // look up the user and then stores it in the header for the query system.
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            // Must complete before getQSInfo, which reads user, profile, language and country from
            // the header; on failure a BusinessRuleException jumps to the first catch and alResult
            // stays null.
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveDimPozo");
            // The connection reaches the query only through header, so fillHeader and this call
            // must share the same header instance.
            alResult = getQSInfo(header,_MT_DIM_POZO,_QS_DIM_POZO,pData);
            // Index 1 is the values list because getQSInfo puts the "RESULT" marker at index 0;
            // with three rows this logs "Recuperados: 3 Registros."
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            // Runs on success and on failure; if obtenerConexion threw, conn is still null here
            // and is passed on as it is. Assigning liberarConexion's null return drops the
            // reference.
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            // Placed in finally so the logger's dump runs whether or not the query succeeded.
            logInstance.dump();
        }
        
        // Written after the finally block, so on both paths this line follows the dump.
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveDimPozo");
        return alResult;
    }
    
    /**
     * Same flow with the causa-indisp pair. If the configured login has no user row, that ends
     * here as a logged error and a null result, because fillHeader wraps its own not-found
     * exception.
     */
    public static ArrayList retrieveDimCausaIndisp(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveDimCausaIndisp");
            alResult = getQSInfo(header,_MT_DIM_CAUSA_INDISP,_QS_DIM_CAUSA_INDISP,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveDimCausaIndisp");
        return alResult;
    }
    
    /**
     * Same flow with the central pair. The values are strings only: getQSInfo reads column one
     * with getString, so numeric columns arrive in text form and SQL NULL arrives as a null entry.
     */
    public static ArrayList retrieveDimCentral(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveDimCentral");
            alResult = getQSInfo(header,_MT_DIM_CENTRAL,_QS_DIM_CENTRAL,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveDimCentral");
        return alResult;
    }
    
    /**
     * Same flow with the rvapor pair. A result set with no rows is not an error: the method
     * returns ["RESULT", []] and the trace reports 0 Registros.
     */
    public static ArrayList retrieveDimRvapor(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveDimRvapor");
            alResult = getQSInfo(header,_MT_DIM_RVAPOR,_QS_DIM_RVAPOR,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveDimRvapor");
        return alResult;
    }

    /**
     * Same flow with the grupo pair. The database profile comes from the operation properties file
     * while the login data comes from the geo file, so both files must be loadable for a call to
     * succeed.
     */
    public static ArrayList retrieveDimGrupo(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveDimGrupo");
            alResult = getQSInfo(header,_MT_DIM_GRUPO,_QS_DIM_GRUPO,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveDimGrupo");
        return alResult;
    }
    
    /**
     * Same flow with the hgrupo pair. Nothing is kept between calls: each invocation asks
     * PropertiesLoader for the properties again, builds a new header and takes its own connection.
     */
    public static ArrayList retrieveHisHgrupo(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveHisHgrupo");
            alResult = getQSInfo(header,_MT_DIM_HGRUPO,_QS_DIM_HGRUPO,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveHisHgrupo");
        return alResult;
    }
    
    /**
     * Same flow with the hfgrupo pair. Autocommit is switched off when the connection is obtained,
     * and no commit or rollback is issued anywhere in this class.
     */
    public static ArrayList retrieveHisHfgrupo(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveHisHfgrupo");
            alResult = getQSInfo(header,_MT_DIM_HFGRUPO,_QS_DIM_HFGRUPO,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveHisHfgrupo");
        return alResult;
    }
    
    /**
     * Same flow with the grupof pair. An exception that getQSInfo does not wrap, such as a runtime
     * failure in the query system, reaches the second catch here unwrapped and is logged the same
     * way.
     */
    public static ArrayList retrieveAuxGrupof(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveAuxGrupof");
            alResult = getQSInfo(header,_MT_DIM_GRUPOF,_QS_DIM_GRUPOF,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveAuxGrupof");
        return alResult;
    }
    
    /**
     * Same flow with the grenern-pos pair. The error log line holds only e.toString(), so business
     * and other exceptions end in the same message format without a stack trace.
     */
    public static ArrayList retrieveIndGrenernPos(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrenernPos");
            alResult = getQSInfo(header,_MT_DIM_GRENERN_POS,_QS_DIM_GRENERN_POS,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrenernPos");
        return alResult;
    }
    
    /**
     * Same flow with the grenerb pair. The Inicio trace is written after fillHeader and the Fin
     * trace after the finally block, so their timestamps bracket the query, the release of the
     * connection and the dump.
     */
    public static ArrayList retrieveIndGrenerb(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrenerb");
            alResult = getQSInfo(header,_MT_DIM_GRENERB,_QS_DIM_GRENERB,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrenerb");
        return alResult;
    }
    
    /**
     * Same flow with the grenern pair. If getQSInfo throws, its own finally has already closed the
     * result set and statements before this catch runs, and the connection is freed after that.
     */
    public static ArrayList retrieveIndGrenern(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrenern");
            alResult = getQSInfo(header,_MT_DIM_GRENERN,_QS_DIM_GRENERN,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrenern");
        return alResult;
    }
    
    /**
     * Same flow with the grener-prog pair. A failure while closing the result set inside getQSInfo
     * surfaces here as a BusinessRuleException, and the method returns null even if every row had
     * been read.
     */
    public static ArrayList retrieveIndGrenerProg(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrenerProg");
            alResult = getQSInfo(header,_MT_DIM_GRENER_PROG,_QS_DIM_GRENER_PROG,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrenerProg");
        return alResult;
    }
    
    /**
     * Same flow with the grhora-func pair. The header's language and country come from the geo
     * properties file and not from the caller, so every call runs under the same configured user
     * context.
     */
    public static ArrayList retrieveIndGrhoraFunc(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrhoraFunc");
            alResult = getQSInfo(header,_MT_DIM_GRHORA_FUNC,_QS_DIM_GRHORA_FUNC,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrhoraFunc");
        return alResult;
    }
    
    /**
     * Same flow with the grndisp pair. A profile value that does not parse as a long makes
     * fillHeader throw, so the method logs and returns null without running the query.
     */
    public static ArrayList retrieveIndGrndisp(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrndisp");
            alResult = getQSInfo(header,_MT_DIM_GRNDISP,_QS_DIM_GRNDISP,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrndisp");
        return alResult;
    }
    
    /**
     * Same flow with the grenern-indisp pair. getQSInfo fixes the result shape as a two-entry
     * list, so callers read index 1 for the data, as the count trace does.
     */
    public static ArrayList retrieveIndGrenernIndisp(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrenernIndisp");
            alResult = getQSInfo(header,_MT_DIM_GRENERN_INDISP,_QS_DIM_GRENERN_INDISP,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrenernIndisp");
        return alResult;
    }
    
    /**
     * Same flow with the grcons-vapor pair. Values keep the order in which the result set returns
     * rows; nothing here sorts them or removes duplicates.
     */
    public static ArrayList retrieveIndGrconsVapor(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrconsVapor");
            alResult = getQSInfo(header,_MT_DIM_GRCONS_VAPOR,_QS_DIM_GRCONS_VAPOR,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrconsVapor");
        return alResult;
    }
    
    /**
     * Same flow with the grhora-indisp pair. The "conn" tag and properties file given on acquire
     * are repeated on release, so the pool receives the connection under the same profile and tag.
     */
    public static ArrayList retrieveIndGrhoraIndisp(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrhoraIndisp");
            alResult = getQSInfo(header,_MT_DIM_GRHORA_INDISP,_QS_DIM_GRHORA_INDISP,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrhoraIndisp");
        return alResult;
    }
    
    /**
     * Same flow with the grmpotb pair. A failure in obtenerConexion, an SQLException from the pool
     * or from setAutoCommit, is wrapped under the database error key and ends in the first catch.
     */
    public static ArrayList retrieveIndGrmpotb(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrmpotb");
            alResult = getQSInfo(header,_MT_DIM_GRMPOTB,_QS_DIM_GRMPOTB,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrmpotb");
        return alResult;
    }
    
    /**
     * Same flow with the grmpotn pair. getQSInfo executes the first name and then asks for a
     * result set by the second, so the two constants have to be changed together.
     */
    public static ArrayList retrieveIndGrmpotn(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrmpotn");
            alResult = getQSInfo(header,_MT_DIM_GRMPOTN,_QS_DIM_GRMPOTN,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrmpotn");
        return alResult;
    }
    
    /**
     * Same flow with the grfmedc pair. The outer list and the inner values list are new ArrayList
     * objects on each call, created in getQSInfo.
     */
    public static ArrayList retrieveIndGrfmedc(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrfmedc");
            alResult = getQSInfo(header,_MT_DIM_GRFMEDC,_QS_DIM_GRFMEDC,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrfmedc");
        return alResult;
    }
    
    /**
     * Same flow with the grperdidas pair. When the configured user has no row, the failure is
     * reported under the header error key, with UserNotFound carried in the detail text.
     */
    public static ArrayList retrieveIndGrperdidas(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrperdidas");
            alResult = getQSInfo(header,_MT_DIM_GRPERDIDAS,_QS_DIM_GRPERDIDAS,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrperdidas");
        return alResult;
    }
    
    /**
     * Same flow with the grconsaux pair. dump is called after liberarConexion in the finally
     * block, so an exception from liberarConexion would skip the dump and leave this method.
     */
    public static ArrayList retrieveIndGrconsaux(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrconsaux");
            alResult = getQSInfo(header,_MT_DIM_GRCONSAUX,_QS_DIM_GRCONSAUX,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrconsaux");
        return alResult;
    }
    
    /**
     * Same flow with the grdifepn pair. Raw ArrayList types are used: the outer list mixes a
     * String marker with a nested ArrayList, which is why the count trace casts element 1.
     */
    public static ArrayList retrieveIndGrdifepn(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrdifepn");
            alResult = getQSInfo(header,_MT_DIM_GRDIFEPN,_QS_DIM_GRDIFEPN,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrdifepn");
        return alResult;
    }
    
    /**
     * Same flow with the grfacut pair. The user id placed in the header comes from the first
     * matching row of the login search; any further rows with the same login are ignored.
     */
    public static ArrayList retrieveIndGrfacut(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrfacut");
            alResult = getQSInfo(header,_MT_DIM_GRFACUT,_QS_DIM_GRFACUT,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrfacut");
        return alResult;
    }
    
    /**
     * Same flow with the grcombus-csdb pair. The two catches behave the same: a
     * BusinessRuleException and any other Exception both produce the same log line and a null
     * return.
     */
    public static ArrayList retrieveIndGrcombusCsdb(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrcombusCsdb");
            alResult = getQSInfo(header,_MT_DIM_GRCOMBUS_CSDB,_QS_DIM_GRCOMBUS_CSDB,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrcombusCsdb");
        return alResult;
    }
    
    /**
     * Same flow with the grcombus-csdn pair. The header's user name is the login name from the
     * properties file, not a value read from the user row.
     */
    public static ArrayList retrieveIndGrcombusCsdn(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrcombusCsdn");
            alResult = getQSInfo(header,_MT_DIM_GRCOMBUS_CSDN,_QS_DIM_GRCOMBUS_CSDN,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrcombusCsdn");
        return alResult;
    }
    
    /**
     * Same flow with the grnrenc-tot pair; like the others, it reports success only through a
     * non-null return and the Recuperados trace.
     */
    public static ArrayList retrieveIndGrnrencTot(Date pData){
        CenRqHeaderData header = null;
        Connection conn = null;
        Log logInstance = null;
        ArrayList alResult = null;
        try {
            logInstance      = Log.getInstance();            
            conn           =  obtenerConexion("conn", _szFilePropertiesOpe);
            header             =   new CenRqHeaderData(); 
            fillHeader(conn,header);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrnrencTot");
            alResult = getQSInfo(header,_MT_DIM_GRNRENC_TOT,_QS_DIM_GRNRENC_TOT,pData);
            logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size())).toString() + " Registros.");
        } catch (BusinessRuleException e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } catch (Exception e) {
            logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        } finally{
            conn = liberarConexion("conn", conn, _szFilePropertiesOpe);
            logInstance.dump();
        }
        
        logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrnrencTot");
        return alResult;
    }


//***********************************************************
//********************* Rutinas privadas ********************
//***********************************************************
        
//***********************************************************
//Se llena las propiedades de encabezado
//***********************************************************
  private static void fillHeader(Connection conn, CenRqHeaderData header) 
      throws BusinessRuleException {
      // Builds the user context the query system needs: it reads login, language, country and
      // profile from the geo properties file and looks up the user by login name on the given
      // connection. It then sets connection, user, language, country and profile on the header.
      // Failures are rethrown as BusinessRuleException with code -100: an SQLException under the
      // database key, anything else under the header key, including user not found.
      Log logInstance           = Log.getInstance();
      String sWhere             = null;
      Vector vUser              = null;
      Properties                     propiedades = null;
      User user                 = null;
      Profile profile           = null;
      Language language         = null;
      Country country           = null;
      String loginName          = null;
      String sLanguage          = null;
      String sCountry           = null;
      String szProfile          = null;

      try{
      
        //Recuperar de properties los datos
        propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
        // A missing key yields null; for the login name, the where clause then compares against
        // the text null, since concatenating a null String gives "null".
        loginName   = propiedades.getProperty(CTE_LOGIN_NAME);
        sLanguage   = propiedades.getProperty(CTE_LANGUAGE_CODE);
        sCountry    = propiedades.getProperty(CTE_COUNTRY_CODE);
        // Kept as text here and parsed with Long.valueOf below; a missing or non-numeric value
        // throws NumberFormatException there and ends up under the header error key.
        szProfile   = propiedades.getProperty(CTE_PROFILE);
          
        //Realizar la consulta
        sWhere = "LOGIN_NAME = '" + loginName + "'";
    
        // Searches with the where clause built above and an empty second argument; a null vector
        // and an empty one both lead to the user-not-found branch.
        vUser = GcssUser.search(conn, sWhere, "");
        if ((vUser != null) && (vUser.size() > 0)) {
     
            //llenar los datos de usuario
            profile = new Profile();
            // The profile id comes from configuration and not from the user row, so it is not
            // checked against the user that was found.
            profile.setId(Long.valueOf(szProfile));

            user    = new User();
            // Only the first match supplies the id; the cast expects the search to return GcssUser
            // elements.
            user.setId(((GcssUser) vUser.elementAt(0)).getUserId());
            user.setName(loginName);

            // Language and country codes are copied from configuration unchanged; getQSInfo later
            // passes them to the query system.
            language = new Language();
            language.setLanguageCode(sLanguage);
        
            country = new Country();
            country.setCountryCode(sCountry);

            //Establecer los parametros
            header.setConn (conn);
            // Together with the connection set just above, these values are everything getQSInfo
            // reads from the header.
            header.setUser(user);
            header.setLanguage(language);
            header.setCountry(country);
            header.setProfile(profile);
        }else{
          logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error: User not found.");
          // A plain Exception is thrown so the catch-all below converts it; the header key is then
          // used, and the detail text keeps UserNotFound.
          throw new Exception(CEN_ERR_USER_NOT_FOUND);
        }
      }catch(SQLException sqle) {
        logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + sqle.toString() +"]");
        // SQLException is caught before the general Exception handler so that database errors keep
        // their own key.
        throw new BusinessRuleException(-100L, CEN_ERR_OPERATING_DB, sqle.toString());
      }catch(Exception e) {
        logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
        throw new BusinessRuleException(-100L, CEN_ERR_GET_HEADER, e.toString());
      }
  }
  
//***********************************************************
//Obtenemos una conexion de la base de datos
//*********************************************************** 
  private static Connection obtenerConexion(String assignedTo, String _szPropertiesModule) 
      throws BusinessRuleException{
  
      // Takes a connection from the shared Pool under the profile named by CTE_DB in the given
      // properties file and tags it with assignedTo; liberarConexion must later receive the same
      // tag and file. Autocommit is turned off before the connection is returned.
      Log logInstance         = Log.getInstance();
      Pool refPool            = null;
      Connection refConnection = null; 
      Properties propiedades   = null;
      String profileDb;
    
    //Recuperar de properties los datos
      propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);
      // Properties are read before the try, so only SQLExceptions raised by the pool or by
      // setAutoCommit are wrapped below.
      profileDb   = propiedades.getProperty(CTE_DB);

      try {
      
      //Establecer al conexion con la base de datos
        refPool = Pool.getInstance();
        refConnection = refPool.getConnection(profileDb, assignedTo);
        // With autocommit off, statements on this connection run inside a transaction that this
        // class never commits or rolls back.
        refConnection.setAutoCommit(false);
        return refConnection;
      } catch(SQLException sqle) {
          logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + sqle.toString() +"]");
          // Callers see this under the database error key with code -100 and the SQL message as
          // detail.
          throw new BusinessRuleException(-100L, CEN_ERR_OPERATING_DB, sqle.toString());
      }
  }
  
//***********************************************************
//se libera la conexion
//***********************************************************
  private static Connection liberarConexion(String assignedTo, Connection connection, String _szPropertiesModule){
      // Gives the connection back to the pool under the profile read from the properties file, so
      // it must get the same file and assignedTo used to obtain it. Its only return value is null,
      // which lets callers clear their variable in the same statement.
      Properties propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);
      String profileDb;
      profileDb = propiedades.getProperty(CTE_DB);
      Pool refPool = null;
    
      refPool = Pool.getInstance();
      // No exception handling here: anything freeConnection throws escapes the caller's finally
      // block.
      refPool.freeConnection(profileDb, assignedTo, connection);
    
      return null;
  }
  
  /**
   * Runs the query-system method szMethod as the header's user, profile, language and country,
   * then reads the result set named szQuery and collects column one of every row as a string.
   * Returns a two-entry list: the "RESULT" marker, then that list of values. SQL and query-system
   * errors are logged and rethrown as BusinessRuleException with code -100.
   */
  private static ArrayList getQSInfo(CenRqHeaderData stHeader, String szMethod, String szQuery, Date pFecha) throws BusinessRuleException {
      GcqsQuerySystem   querySystem  = null;
      ResultSet         rsetObtained = null;
      Vector            vArgumentsList = null;
      Vector            vArgumentsQuery = null;
      ArrayList         alResult = null;
      ArrayList         alData = null;
      
      vArgumentsList      = new Vector(); 
      vArgumentsQuery     = new Vector();
      Log logInstance     = Log.getInstance();   
      alResult            = new ArrayList();
      alData              = new ArrayList();
      try {    
          // The query system receives a list of argument lists; here it holds one inner vector
          // with no entries, so the method runs without arguments.
          vArgumentsList.addElement(vArgumentsQuery);  
    
          // These getters need every part of the header to be set, which fillHeader does before
          // any retrieve method reaches this call.
          querySystem = new GcqsQuerySystem(szMethod, vArgumentsList, stHeader.getUser().getId(), stHeader.getUser().getName(), stHeader.getProfile().getId(), stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode());
            //Checar si se requiere la conexion del cliente
            querySystem.setConnection(stHeader.getConn());
          // execute must come before getResultSet; the result set is looked up by name only after
          // the method has run on the header's connection.
          querySystem.execute();
          rsetObtained = querySystem.getResultSet(szQuery);
          
          // Reads until next() returns false; an empty result leaves alData empty and the method
          // returns ["RESULT", []].
          while(rsetObtained.next()){
              // Only column 1 is kept, as text through getString; other columns are ignored and an
              // SQL NULL becomes a null element. Rows A and B give the data list [A, B].
              alData.add(rsetObtained.getString(1));
          }
          
      } catch(SQLException e) {
          logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
          // Wrapped with the message first and the code second, the reverse of the argument order
          // in the three-argument form used by fillHeader.
          throw new BusinessRuleException(e.toString(), -100L);
          
      } catch(GcqsQuerySystemException e) {
          logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
          throw new BusinessRuleException(e.toString(), -100L);
          
      } finally {
          // Closes the result set and then the query system's statements on every path; the
          // connection stays open and the caller frees it.
          try {
              if (rsetObtained != null) {
                  rsetObtained.close();
              }
              if (querySystem != null) {
                  querySystem.closeStatements();
              }
          } catch(SQLException e) {
              logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() +"]");
              // An exception thrown from this finally replaces any exception already leaving the
              // try, so the earlier error then shows only in the log line its catch wrote.
              throw new BusinessRuleException(e.toString(), -100L);
          }
      }
      
      //Resultado: marca "RESULT" seguida de la lista de valores de la primera columna
      alResult.add(new String("RESULT"));
      // On a normal return the marker is at index 0 and the values at index 1; the count trace in
      // the retrieve methods depends on this order.
      alResult.add(alData);
      
      return alResult;
  }  
  

}
