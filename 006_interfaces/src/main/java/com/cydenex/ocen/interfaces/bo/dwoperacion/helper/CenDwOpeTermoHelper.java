package com.cydenex.ocen.interfaces.bo.dwoperacion.helper;

import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.ArrayList;

/**
 * Static helpers that each read one dimension for a given date. All of them share one flow: open
 * the connection named in the termo properties file, build the request header, run one
 * method/query key pair through getQSInfo, then release the connection.
 */
public class CenDwOpeTermoHelper
{
    /**
     * Constantes Privadas
     */

    private     static  final   String          _MT_DIM_GRNRENC_FAL = "CENOPE_MET_INTERFASE_BO_T_GRNRENC_FAL";
    /**
     * Each _QS_ key pairs with the _MT_ key of the same suffix. Both follow the
     * CENOPE_MET_/CENOPE_QRY_ naming of the literal keys that the retrieve methods pass to
     * getQSInfo, with the method key before the query key.
     */
    private     static  final   String          _QS_DIM_GRNRENC_FAL = "CENOPE_QRY_INTERFASE_BO_T_GRNRENC_FAL";

    private     static  final   String          _MT_DIM_ASNRENC_FAL = "CENOPE_MET_INTERFASE_BO_T_ASNRENC_FAL";
    private     static  final   String          _QS_DIM_ASNRENC_FAL = "CENOPE_QRY_INTERFASE_BO_T_ASNRENC_FAL";

    private     static  final   String          _MT_DIM_GRCOMBUS_CSDB = "CENOPE_MET_INTERFASE_BO_T_GRCOMBUS_CSDB";
    private     static  final   String          _QS_DIM_GRCOMBUS_CSDB = "CENOPE_QRY_INTERFASE_BO_T_GRCOMBUS_CSDB";

    private     static  final   String          _MT_DIM_GRCOMBUS_CSDN = "CENOPE_MET_INTERFASE_BO_T_GRCOMBUS_CSDN";
    private     static  final   String          _QS_DIM_GRCOMBUS_CSDN = "CENOPE_QRY_INTERFASE_BO_T_GRCOMBUS_CSDN";

    private     static  final   String          _MT_DIM_GRENER_TER = "CENOPE_MET_INTERFASE_BO_T_GRENER_TER";
    private     static  final   String          _QS_DIM_GRENER_TER = "CENOPE_QRY_INTERFASE_BO_T_GRENER_TER";

    /********************************* I N I C I O **********************************/

    public static ArrayList retrieveDimAreaNeg (java.util.Date pData)
    {
        // Reads the AREA_NEG dimension for pData. It returns the getQSInfo result, or null when
        // the connection, header or query step fails.
        CenRqHeaderData header = null;

        Connection conn     = null;
        Log logInstance     = null;
        // Stays null unless getQSInfo returns, so callers get null whenever opening the
        // connection, filling the header or running the query fails.
        ArrayList alResult  = null;

        try{
            logInstance     = Log.getInstance();
            // The properties file name is repeated in the finally block, and both calls must be
            // changed together.
            conn            = obtenerConexion ("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            header  = new CenRqHeaderData();
            // The header is filled from the open connection before the query runs. getQSInfo
            // receives only the header and not conn, so this call has to stay ahead of it.
            fillHeader (conn, header);

            // This start trace comes after the connection and header steps. A failure in either
            // leaves only the error line in the log, with no "Inicio" line before it.
            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Funci\u00f3n retrieveDimAreaNeg");

            alResult    = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_AREA_NEG", "CENOPE_QRY_INTERFASE_BO_T_AREA_NEG", pData);

            // The record count is the size of element 1 of the result, so getQSInfo must return a
            // list holding a list at index 1. If it does not, the exception is caught below, but
            // alResult is already assigned and is still returned.
            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
        }catch (BusinessRuleException e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }catch(Exception e){
            // Both handlers only log and swallow the exception; nothing is rethrown. A caller can
            // spot a failure only through a null result, or through the result getQSInfo returned
            // when the count trace failed.
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }finally{
            // Runs on both success and failure. conn is still null here when obtenerConexion
            // threw, and liberarConexion then receives null. The "conn" name and properties file
            // must match the ones passed to obtenerConexion.
            liberarConexion ("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            logInstance.dump();
        }
        // Written only after the connection is released and after dump() has run in the finally
        // block.
        logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Funci\u00f3n retrieveDimAreaNeg");

        return alResult;
    }

    /**
     * Same flow as retrieveDimAreaNeg, using the ASSETO method and query keys. Returns null on
     * failure.
     */
    public static ArrayList retrieveDimAsseto (java.util.Date pData)
    {
        CenRqHeaderData header = null;

        Connection conn     = null;
        Log logInstance     = null;
        ArrayList alResult  = null;

        try{
            logInstance     = Log.getInstance();
            conn            = obtenerConexion ("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            header  = new CenRqHeaderData();
            fillHeader (conn, header);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Funci\u00f3n retrieveDimAsseto");

            // The method key and the query key must carry the same suffix as the dimension this
            // method is named after.
            alResult    = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_ASSETO", "CENOPE_QRY_INTERFASE_BO_T_ASSETO", pData);

            // As in every retrieve method, a result without a list at index 1 makes this line
            // throw after alResult is set, and that result is still returned.
            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
        }catch (BusinessRuleException e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }catch(Exception e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }finally{
            // conn is null here when obtenerConexion threw.
            liberarConexion ("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            logInstance.dump();
        }
        logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Funci\u00f3n retrieveDimAsseto");

        return alResult;
    }

    /**
     * Same flow as retrieveDimAreaNeg, using the CAUSA_INDISP method and query keys. Returns null
     * on failure.
     */
    public static ArrayList retrieveDimCausaIndisp (java.util.Date pData)
    {
        CenRqHeaderData header = null;

        Connection conn     = null;
        Log logInstance     = null;
        ArrayList alResult  = null;

        try{
            logInstance     = Log.getInstance();
            conn            = obtenerConexion ("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            header  = new CenRqHeaderData();
            fillHeader (conn, header);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Funci\u00f3n retrieveDimCausaIndisp");

            alResult    = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_CAUSA_INDISP", "CENOPE_QRY_INTERFASE_BO_T_CAUSA_INDISP", pData);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
        }catch (BusinessRuleException e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }catch(Exception e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }finally{
            liberarConexion ("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            logInstance.dump();
        }
        logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Funci\u00f3n retrieveDimCausaIndisp");

        return alResult;
    }

    /**
     * Same flow as retrieveDimAreaNeg, using the CENTRAL method and query keys. Returns null on
     * failure.
     */
    public static ArrayList retrieveDimCentral (java.util.Date pData)
    {
        CenRqHeaderData header = null;

        Connection conn     = null;
        Log logInstance     = null;
        ArrayList alResult  = null;

        try{
            logInstance     = Log.getInstance();
            conn            = obtenerConexion ("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            header  = new CenRqHeaderData();
            fillHeader (conn, header);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Funci\u00f3n retrieveDimCentral");

            alResult    = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_CENTRAL", "CENOPE_QRY_INTERFASE_BO_T_CENTRAL", pData);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
        }catch (BusinessRuleException e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }catch(Exception e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }finally{
            liberarConexion ("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            logInstance.dump();
        }
        logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Funci\u00f3n retrieveDimCentral");

        return alResult;
    }

    /**
     * Same flow as retrieveDimAreaNeg, using the COMBUSTIBLE method and query keys. Returns null
     * on failure.
     */
    public static ArrayList retrieveDimCombustible (java.util.Date pData)
    {
        CenRqHeaderData header = null;

        Connection conn     = null;
        Log logInstance     = null;
        ArrayList alResult  = null;

        try{
            logInstance     = Log.getInstance();
            conn            = obtenerConexion ("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            header  = new CenRqHeaderData();
            fillHeader (conn, header);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Funci\u00f3n retrieveDimCombustible");

            alResult    = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_COMBUSTIBLE", "CENOPE_QRY_INTERFASE_BO_T_COMBUSTIBLE", pData);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
        }catch (BusinessRuleException e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }catch(Exception e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }finally{
            liberarConexion ("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            logInstance.dump();
        }
        logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Funci\u00f3n retrieveDimCombustible");

        return alResult;
    }

    /**
     * Same flow as retrieveDimAreaNeg, using the COMUNIDAD method and query keys. Returns null on
     * failure.
     */
    public static ArrayList retrieveDimComunidad (java.util.Date pData)
    {
        CenRqHeaderData header = null;

        Connection conn     = null;
        Log logInstance     = null;
        ArrayList alResult  = null;

        try{
            logInstance     = Log.getInstance();
            conn            = obtenerConexion ("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            header  = new CenRqHeaderData();
            fillHeader (conn, header);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Funci\u00f3n retrieveDimComunidad");

            alResult    = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_COMUNIDAD", "CENOPE_QRY_INTERFASE_BO_T_COMUNIDAD", pData);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
        }catch (BusinessRuleException e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }catch(Exception e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }finally{
            liberarConexion ("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            logInstance.dump();
        }
        logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Funci\u00f3n retrieveDimComunidad");

        return alResult;
    }

    /**
     * Same flow as retrieveDimAreaNeg, using the FACTORC method and query keys. Returns null on
     * failure.
     */
    public static ArrayList retrieveDimFactorc (java.util.Date pData)
    {
        CenRqHeaderData header = null;

        Connection conn     = null;
        Log logInstance     = null;
        ArrayList alResult  = null;

        try{
            logInstance     = Log.getInstance();
            conn            = obtenerConexion ("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            header  = new CenRqHeaderData();
            fillHeader (conn, header);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Funci\u00f3n retrieveDimFactorc");

            alResult    = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_FACTORC", "CENOPE_QRY_INTERFASE_BO_T_FACTORC", pData);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
        }catch (BusinessRuleException e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }catch(Exception e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }finally{
            liberarConexion ("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            logInstance.dump();
        }
        logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Funci\u00f3n retrieveDimFactorc");

        return alResult;
    }

    /**
     * Same flow as retrieveDimAreaNeg, using the FUNCION method and query keys. Returns null on
     * failure.
     */
    public static ArrayList retrieveDimFuncion (java.util.Date pData)
    {
        CenRqHeaderData header = null;

        Connection conn     = null;
        Log logInstance     = null;
        ArrayList alResult  = null;

        try{
            logInstance     = Log.getInstance();
            conn            = obtenerConexion ("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            header  = new CenRqHeaderData();
            fillHeader (conn, header);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Funci\u00f3n retrieveDimFuncion");

            alResult    = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_FUNCION", "CENOPE_QRY_INTERFASE_BO_T_FUNCION", pData);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
        }catch (BusinessRuleException e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }catch(Exception e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }finally{
            liberarConexion ("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            logInstance.dump();
        }
        logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Funci\u00f3n retrieveDimFuncion");

        return alResult;
    }

    /**
     * Same flow as retrieveDimAreaNeg, using the GRUPO method and query keys. Returns null on
     * failure.
     */
    public static ArrayList retrieveDimGrupo (java.util.Date pData)
    {
        CenRqHeaderData header = null;

        Connection conn     = null;
        Log logInstance     = null;
        ArrayList alResult  = null;

        try{
            logInstance     = Log.getInstance();
            conn            = obtenerConexion ("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            header  = new CenRqHeaderData();
            fillHeader (conn, header);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Funci\u00f3n retrieveDimGrupo");

            alResult    = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_GRUPO", "CENOPE_QRY_INTERFASE_BO_T_GRUPO", pData);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
        }catch (BusinessRuleException e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }catch(Exception e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }finally{
            liberarConexion ("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            logInstance.dump();
        }
        logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Funci\u00f3n retrieveDimGrupo");

        return alResult;
    }

    /**
     * Same flow as retrieveDimAreaNeg, using the GRUPO_F method and query keys. These differ from
     * the GRUPO keys only by the _F suffix, so check both strings when editing.
     */
    public static ArrayList retrieveDimGrupoF (java.util.Date pData)
    {
        CenRqHeaderData header = null;

        Connection conn     = null;
        Log logInstance     = null;
        ArrayList alResult  = null;

        try{
            logInstance     = Log.getInstance();
            conn            = obtenerConexion ("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            header  = new CenRqHeaderData();
            fillHeader (conn, header);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Funci\u00f3n retrieveDimGrupoF");

            alResult    = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_GRUPO_F", "CENOPE_QRY_INTERFASE_BO_T_GRUPO_F", pData);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
        }catch (BusinessRuleException e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }catch(Exception e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }finally{
            liberarConexion ("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            logInstance.dump();
        }
        logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Funci\u00f3n retrieveDimGrupoF");

        return alResult;
    }

    /**
     * Same flow as retrieveDimAreaNeg, using the MODULO method and query keys. Returns null on
     * failure.
     */
    public static ArrayList retrieveDimModulo (java.util.Date pData)
    {
        CenRqHeaderData header = null;

        Connection conn     = null;
        Log logInstance     = null;
        ArrayList alResult  = null;

        try{
            logInstance     = Log.getInstance();
            conn            = obtenerConexion ("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            header  = new CenRqHeaderData();
            fillHeader (conn, header);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Funci\u00f3n retrieveDimModulo");

            alResult    = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_MODULO", "CENOPE_QRY_INTERFASE_BO_T_MODULO", pData);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
        }catch (BusinessRuleException e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }catch(Exception e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }finally{
            liberarConexion ("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            logInstance.dump();
        }
        logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Funci\u00f3n retrieveDimModulo");

        return alResult;
    }

    /**
     * Same flow as retrieveDimAreaNeg, using the NACION method and query keys. Returns null on
     * failure.
     */
    public static ArrayList retrieveDimNacion (java.util.Date pData)
    {
        CenRqHeaderData header = null;

        Connection conn     = null;
        Log logInstance     = null;
        ArrayList alResult  = null;

        try{
            logInstance     = Log.getInstance();
            conn            = obtenerConexion ("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            header  = new CenRqHeaderData();
            fillHeader (conn, header);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Funci\u00f3n retrieveDimNacion");

            alResult    = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_NACION", "CENOPE_QRY_INTERFASE_BO_T_NACION", pData);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
        }catch (BusinessRuleException e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }catch(Exception e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }finally{
            liberarConexion ("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            logInstance.dump();
        }
        logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Funci\u00f3n retrieveDimNacion");

        return alResult;
    }

}
