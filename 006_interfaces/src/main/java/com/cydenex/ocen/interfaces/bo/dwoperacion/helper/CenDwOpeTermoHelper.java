/*
 * Fetches one list of values per named query for a data-warehouse export. Every public retrieve
 * method runs the same sequence: obtenerConexion takes a pooled connection, fillHeader fills a
 * CenRqHeaderData with user, profile, language and country, getQSInfo runs one method/query
 * identifier pair, and liberarConexion returns the connection from a finally block. getQSInfo
 * returns a two-element list: the marker string RESULT, then a list holding column 1 of each row
 * as a String. Each caller logs the size of that inner list. Failures are caught and logged inside
 * the public method, which then returns null instead of throwing. No mutable fields exist, so each
 * call reloads its properties and builds a fresh connection and header.
 */
package com.cydenex.ocen.interfaces.bo.dwoperacion.helper;

import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.ArrayList;
import java.sql.Timestamp;
import java.util.Date;
import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

/**
 * Holds only static members and no instance state, so callers invoke the retrieve methods through
 * the class name and may call them in any order.
 */
public class CenDwOpeTermoHelper
{
    /**
     * Constantes Privadas
     */

    private     static  final   String          _MT_DIM_GRNRENC_FAL = "CENOPE_MET_INTERFASE_BO_T_GRNRENC_FAL";
    /**
     * Pairs with the _MT_ constant above: the MET identifier names the query-system method to
     * execute and the QRY identifier names the result set read back from it, the same roles
     * getQSInfo gives szMethod and szQuery.
     */
    private     static  final   String          _QS_DIM_GRNRENC_FAL = "CENOPE_QRY_INTERFASE_BO_T_GRNRENC_FAL";

    /**
     * The ASNRENC_FAL method identifier, the AS counterpart of the GRNRENC_FAL pair above,
     * following the same MET/QRY naming.
     */
    private     static  final   String          _MT_DIM_ASNRENC_FAL = "CENOPE_MET_INTERFASE_BO_T_ASNRENC_FAL";
    private     static  final   String          _QS_DIM_ASNRENC_FAL = "CENOPE_QRY_INTERFASE_BO_T_ASNRENC_FAL";

    /**
     * The GRCOMBUS_CSDB identifiers; like every pair here, the two strings differ only in the MET
     * and QRY segment.
     */
    private     static  final   String          _MT_DIM_GRCOMBUS_CSDB = "CENOPE_MET_INTERFASE_BO_T_GRCOMBUS_CSDB";
    private     static  final   String          _QS_DIM_GRCOMBUS_CSDB = "CENOPE_QRY_INTERFASE_BO_T_GRCOMBUS_CSDB";

    /**
     * The GRCOMBUS_CSDN pair, which differs from CSDB only in the last letter of each identifier.
     */
    private     static  final   String          _MT_DIM_GRCOMBUS_CSDN = "CENOPE_MET_INTERFASE_BO_T_GRCOMBUS_CSDN";
    private     static  final   String          _QS_DIM_GRCOMBUS_CSDN = "CENOPE_QRY_INTERFASE_BO_T_GRCOMBUS_CSDN";

    /**
     * The GRENER_TER pair, built on the same CENOPE_MET_/CENOPE_QRY_INTERFASE_BO_T_ prefix scheme
     * as every identifier in this class.
     */
    private     static  final   String          _MT_DIM_GRENER_TER = "CENOPE_MET_INTERFASE_BO_T_GRENER_TER";
    private     static  final   String          _QS_DIM_GRENER_TER = "CENOPE_QRY_INTERFASE_BO_T_GRENER_TER";

    /********************************* I N I C I O **********************************/

    public static ArrayList retrieveDimAreaNeg (java.util.Date pData)
    {
        // Returns the AREA_NEG result as [RESULT, rows], or null if any step fails. The steps must
        // run in the written order. fillHeader needs the connection for its user lookup, and
        // getQSInfo needs the filled header because it reads the user, profile, language and
        // country from it. Swapping any two of them makes the later step fail before a query runs.
        CenRqHeaderData header = null;

        Connection conn     = null;
        Log logInstance     = null;
        ArrayList alResult  = null;

        try{
            logInstance     = Log.getInstance();
            // Every method in this class takes its connection under the label conn with the .ope
            // properties module. liberarConexion below receives the same two values, so the pool
            // gets back the dbProfile and label the connection was taken under.
            conn            = obtenerConexion ("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            header  = new CenRqHeaderData();
            // Resolves the configured login to a GcssUser over conn. If no such user exists it
            // throws, the catch below logs the error, and the query is never run.
            fillHeader (conn, header);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Funci\u00f3n retrieveDimAreaNeg");

            // pData is forwarded unchanged to getQSInfo. This method does not check it, so a null
            // date is passed through as is.
            alResult    = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_AREA_NEG", "CENOPE_QRY_INTERFASE_BO_T_AREA_NEG", pData);

            // Logs the size of the inner list at index 1, e.g. Recuperados: 4 Registros. for four
            // rows. getQSInfo adds index 1 before every normal return, so this get cannot go out
            // of range.
            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
        }catch (BusinessRuleException e){
            // fillHeader, obtenerConexion and getQSInfo report their failures as
            // BusinessRuleException. The method logs them and carries on, leaving alResult at
            // null.
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }catch(Exception e){
            // Any other exception, such as a NullPointerException raised inside getQSInfo, is
            // logged in the same format and also ends with a null return.
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }finally{
            // Runs on success and on failure, so the pooled connection is handed back even when
            // the header or query step threw. conn can still be null here if obtenerConexion
            // itself failed.
            liberarConexion ("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            // Called after the release on every path, so log output for this call is dumped
            // whether or not the query succeeded.
            logInstance.dump();
        }
        // This end trace sits after the finally block. It runs on both the success and the failure
        // path, since every Exception is caught above.
        logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Funci\u00f3n retrieveDimAreaNeg");

        // Callers must check for null. A null means the failure was already logged and no partial
        // result exists, because alResult is only assigned from a completed getQSInfo call.
        return alResult;
    }

    /**
     * Fetches the column-1 values of the ASSETO query with the same connect, header, query and
     * release sequence as retrieveDimAreaNeg. A query with no rows yields [RESULT, []] and logs
     * Recuperados: 0 Registros., which callers can tell apart from the null returned on error.
     */
    public static ArrayList retrieveDimAsseto (java.util.Date pData)
    {
        CenRqHeaderData header = null;

        Connection conn     = null;
        Log logInstance     = null;
        ArrayList alResult  = null;

        try{
            logInstance     = Log.getInstance();
            // A missing or unusable dbProfile in the .ope properties surfaces from this call.
            // Whatever exception results, it lands in one of the catch blocks below and the method
            // returns null.
            conn            = obtenerConexion ("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            header  = new CenRqHeaderData();
            fillHeader (conn, header);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Funci\u00f3n retrieveDimAsseto");

            // The literal identifiers are the only thing that distinguishes this method from its
            // neighbours. Editing them changes which query-system method runs and which result set
            // is read.
            alResult    = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_ASSETO", "CENOPE_QRY_INTERFASE_BO_T_ASSETO", pData);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
        }catch (BusinessRuleException e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }catch(Exception e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }finally{
            // The release happens before dump, so the pool gets the connection back even if dump
            // itself throws.
            liberarConexion ("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            logInstance.dump();
        }
        logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Funci\u00f3n retrieveDimAsseto");

        return alResult;
    }

    /**
     * Returns [RESULT, values] for the CAUSA_INDISP pair. header, conn and alResult start as null,
     * so the finally block and the final return still have defined values when the first statement
     * in try throws.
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
            // The header receives conn as well as the identity fields. It lives only inside this
            // call and is never returned to the caller.
            fillHeader (conn, header);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Funci\u00f3n retrieveDimCausaIndisp");

            // getQSInfo uses the first identifier to choose the query-system method to execute and
            // the second to choose the result set it reads from that execution.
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
     * Reads the CENTRAL values. A fresh connection and header are built on every call. Repeated
     * calls therefore each cost a pool checkout, two properties reads and a user search, since
     * nothing is cached between them.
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

            // Each row contributes one String to the inner list. Duplicate rows give duplicate
            // entries, because neither this method nor getQSInfo removes repeats.
            alResult    = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_CENTRAL", "CENOPE_QRY_INTERFASE_BO_T_CENTRAL", pData);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
        }catch (BusinessRuleException e){
            // The BusinessRuleException branch and the generic branch write the same message
            // format. The log tells them apart only through the exception's own toString text.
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
     * Fetches the COMBUSTIBLE list. Errors are logged rather than thrown, so the only signal to
     * the caller is a null return. The cause has to be read from the Log output written by the
     * catch blocks here and in the helpers.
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
            // If the profileQS property does not parse as a long, fillHeader fails here on every
            // call. No COMBUSTIBLE query is ever attempted until that property is corrected.
            fillHeader (conn, header);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Funci\u00f3n retrieveDimCombustible");

            // pData travels to getQSInfo as pFecha. Any change to how the date reaches the query
            // system belongs in getQSInfo, which all retrieve methods share.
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
     * Returns the COMUNIDAD rows. In the code here, conn is used by fillHeader's user search and
     * stored in the header; getQSInfo receives only the header, never the connection itself.
     */
    public static ArrayList retrieveDimComunidad (java.util.Date pData)
    {
        CenRqHeaderData header = null;

        Connection conn     = null;
        Log logInstance     = null;
        ArrayList alResult  = null;

        try{
            logInstance     = Log.getInstance();
            // Auto-commit is already off on the connection returned here, as obtenerConexion sets
            // it before handing it out.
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
            // The third argument must name the same properties module used when the connection was
            // obtained. Otherwise liberarConexion would look up a different dbProfile.
            liberarConexion ("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            logInstance.dump();
        }
        logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Funci\u00f3n retrieveDimComunidad");

        return alResult;
    }

    /**
     * Fetches the FACTORC values. The start trace is written only after the header is filled. A
     * failure in obtenerConexion or fillHeader therefore produces an error line with no preceding
     * start line for this method.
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

            // FACTORC is a query pair separate from the FACTORC_COMBUS pair fetched by
            // retrieveAuxFactorcCombus. The two calls share no data and run on different
            // connections.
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
     * Retrieves the FUNCION list. alResult is assigned before the count trace, so if that trace
     * threw, the catch would log it and the already fetched list would still be returned.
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

            // Nothing in getQSInfo depends on earlier calls, so this query behaves the same
            // whether or not another retrieve method ran before it.
            alResult    = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_FUNCION", "CENOPE_QRY_INTERFASE_BO_T_FUNCION", pData);

            // The count is produced by wrapping size() in an Integer and calling toString. Twelve
            // rows log as Recuperados: 12 Registros.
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
     * Returns the GRUPO values or null. Every trace and error line begins with the current time
     * from java.sql.Timestamp.toString, in the form yyyy-mm-dd hh:mm:ss.fffffffff inside square
     * brackets.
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

            // GRUPO and GRUPO_F are distinct query pairs. This call fetches only the plain GRUPO
            // set.
            alResult    = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_GRUPO", "CENOPE_QRY_INTERFASE_BO_T_GRUPO", pData);

            logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
        }catch (BusinessRuleException e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }catch(Exception e){
            logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
        }finally{
            // conn is not cleared after the release, but it is a local variable that goes out of
            // scope when the method returns.
            liberarConexion ("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            logInstance.dump();
        }
        logInstance.trace ("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Funci\u00f3n retrieveDimGrupo");

        return alResult;
    }

    /**
     * Fetches the GRUPO_F list, a separate query pair from GRUPO with its own method and query
     * identifiers. The two methods share no state and can be called in either order.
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

            // The _F suffix is part of both identifiers rather than an argument, so the variant is
            // fixed at compile time.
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
     * Returns the MODULO rows. On success the outer list is freshly built by getQSInfo for this
     * call, so the caller may modify it without affecting later calls.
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

            // A SQL NULL in column 1 is kept as a null element of the inner list and still counts
            // toward the logged total.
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
     * Retrieves the NACION values. The label conn is written as a literal in both obtenerConexion
     * and liberarConexion. Changing one without the other would release the connection under a
     * label it was not taken under.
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

            // The result set is closed inside getQSInfo before it returns, so the Strings in
            // alResult no longer depend on any open JDBC resource.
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

    /**
     * Recupera los valores de la consulta CENOPE_QRY_INTERFASE_BO_T_ORIGEN_ENER
     * 
     * @param pData
     *            Fecha para la que se buscan los datos
     * 
     * @return Resultado de la consulta; el elemento 1 es la lista de registros
     */
    public static ArrayList retrieveDimOrigenEner( Date pData )
    {
	    // Follows the same sequence as the dimension methods above. Only the local names differ
	    // (stHeader, log, values), and getQSInfo is called through the class name, which resolves
	    // to the same private static method.
	    CenRqHeaderData stHeader = null;
        Connection conn = null;
	 	Log log = null;

        ArrayList values = null;

         try{
            log = Log.getInstance();

            // The connection comes from the pool under the profile named by dbProfile in the .ope
            // module, with auto-commit off.
            conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            stHeader = new CenRqHeaderData();
            fillHeader(conn, stHeader);
            
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de la Función retrieveDimOrigenEner");
            
            // Values are read with getString, so numeric columns arrive in the driver's string
            // form, for example 7 as the text 7 rather than an Integer.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_ORIGEN_ENER", "CENOPE_QRY_INTERFASE_BO_T_ORIGEN_ENER", pData);

            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Recuperados: " + (new Integer(((ArrayList) values.get(1)).size())).toString() + " Registros.");

        }catch( BusinessRuleException tue ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + tue.toString() + "]");
        }catch( Exception e ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
	    } finally {
            // Runs even when fillHeader threw, so a missing user does not leave a pooled
            // connection checked out by this call.
            liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
            log.dump();
        }
        log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Fin de la Función retrieveDimOrigenEner");
		        
        return values;
    }


    /**
     * Recupera los valores de la consulta CENOPE_QRY_INTERFASE_BO_T_PRODAUX
     * 
     * @param pData
     *            Fecha para la que se buscan los datos
     * 
     * @return Resultado de la consulta; el elemento 1 es la lista de registros
     */
    public static ArrayList retrieveDimProdaux( Date pData )
    {
	    // Fetches PRODAUX. PRODAUX and PRODAUX_GR are separate pairs, the latter fetched by
	    // retrieveAuxProdauxGr, each returning its own [RESULT, values] list.
	    CenRqHeaderData stHeader = null;
        Connection conn = null;
	 	Log log = null;

        ArrayList values = null;

         try{
            log = Log.getInstance();

            conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            stHeader = new CenRqHeaderData();
            // fillHeader uses the login from the properties module without .ope. The database
            // profile used above comes from the .ope module, so both files must be readable for
            // the call to succeed.
            fillHeader(conn, stHeader);
            
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de la Función retrieveDimProdaux");
            
            // A query that completes with no rows still returns a non-null list whose index 1 is
            // empty.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_PRODAUX", "CENOPE_QRY_INTERFASE_BO_T_PRODAUX", pData);

            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Recuperados: " + (new Integer(((ArrayList) values.get(1)).size())).toString() + " Registros.");

        }catch( BusinessRuleException tue ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + tue.toString() + "]");
        }catch( Exception e ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
	    } finally {
            liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
            log.dump();
        }
        log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Fin de la Función retrieveDimProdaux");
		        
        return values;
    }


    /**
     * Recupera los valores de la consulta CENOPE_QRY_INTERFASE_BO_T_PROVINCIA
     * 
     * @param pData
     *            Fecha para la que se buscan los datos
     * 
     * @return Resultado de la consulta; el elemento 1 es la lista de registros
     */
    public static ArrayList retrieveDimProvincia( Date pData )
    {
	    // Returns PROVINCIA values. Throwables that are not Exceptions, such as an
	    // OutOfMemoryError, pass both catch blocks, though the finally block still releases the
	    // connection.
	    CenRqHeaderData stHeader = null;
        Connection conn = null;
	 	Log log = null;

        ArrayList values = null;

         try{
            log = Log.getInstance();

            conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            stHeader = new CenRqHeaderData();
            fillHeader(conn, stHeader);
            
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de la Función retrieveDimProvincia");
            
            // The two identifiers follow the MET/QRY naming pattern. A mismatch between them would
            // make getResultSet look for a result set the executed method does not produce.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_PROVINCIA", "CENOPE_QRY_INTERFASE_BO_T_PROVINCIA", pData);

            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Recuperados: " + (new Integer(((ArrayList) values.get(1)).size())).toString() + " Registros.");

        }catch( BusinessRuleException tue ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + tue.toString() + "]");
        }catch( Exception e ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
	    } finally {
            liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
            log.dump();
        }
        log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Fin de la Función retrieveDimProvincia");
		        
        return values;
    }


    /**
     * Recupera los valores de la consulta CENOPE_QRY_INTERFASE_BO_T_REGION
     * 
     * @param pData
     *            Fecha para la que se buscan los datos
     * 
     * @return Resultado de la consulta; el elemento 1 es la lista de registros
     */
    public static ArrayList retrieveDimRegion( Date pData )
    {
	    // Retrieves REGION. When the list is non-null, element 0 is always the String RESULT,
	    // added by getQSInfo ahead of the data list.
	    CenRqHeaderData stHeader = null;
        Connection conn = null;
	 	Log log = null;

        ArrayList values = null;

         try{
            log = Log.getInstance();

            conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            stHeader = new CenRqHeaderData();
            fillHeader(conn, stHeader);
            
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de la Función retrieveDimRegion");
            
            // Errors inside getQSInfo are logged there before being wrapped, so a failed query
            // produces two error lines: one from getQSInfo and one from the catch below.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_REGION", "CENOPE_QRY_INTERFASE_BO_T_REGION", pData);

            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Recuperados: " + (new Integer(((ArrayList) values.get(1)).size())).toString() + " Registros.");

        }catch( BusinessRuleException tue ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + tue.toString() + "]");
        }catch( Exception e ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
	    } finally {
            liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
            log.dump();
        }
        log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Fin de la Función retrieveDimRegion");
		        
        return values;
    }


    /**
     * Recupera los valores de la consulta CENOPE_QRY_INTERFASE_BO_T_SOCIEDAD
     * 
     * @param pData
     *            Fecha para la que se buscan los datos
     * 
     * @return Resultado de la consulta; el elemento 1 es la lista de registros
     */
    public static ArrayList retrieveDimSociedad( Date pData )
    {
	    // Fetches SOCIEDAD. getQSInfo closes its result set and statements before returning, so
	    // the returned list holds plain Strings with no open JDBC resources behind it.
	    CenRqHeaderData stHeader = null;
        Connection conn = null;
	 	Log log = null;

        ArrayList values = null;

         try{
            log = Log.getInstance();

            conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            stHeader = new CenRqHeaderData();
            fillHeader(conn, stHeader);
            
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de la Función retrieveDimSociedad");
            
            // Sociedad rows keep the order in which the result set delivers them, because
            // getQSInfo appends each row as it is read.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_SOCIEDAD", "CENOPE_QRY_INTERFASE_BO_T_SOCIEDAD", pData);

            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Recuperados: " + (new Integer(((ArrayList) values.get(1)).size())).toString() + " Registros.");

        }catch( BusinessRuleException tue ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + tue.toString() + "]");
        }catch( Exception e ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
	    } finally {
            liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
            log.dump();
        }
        log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Fin de la Función retrieveDimSociedad");
		        
        return values;
    }


    /**
     * Recupera los valores de la consulta CENOPE_QRY_INTERFASE_BO_T_SUBTIPO_COMBUS
     * 
     * @param pData
     *            Fecha para la que se buscan los datos
     * 
     * @return Resultado de la consulta; el elemento 1 es la lista de registros
     */
    public static ArrayList retrieveDimSubtipoCombus( Date pData )
    {
	    // Returns SUBTIPO_COMBUS values. SUBTIPO_COMBUS and TIPO_COMBUS are separate pairs with
	    // their own retrieve methods.
	    CenRqHeaderData stHeader = null;
        Connection conn = null;
	 	Log log = null;

        ArrayList values = null;

         try{
            log = Log.getInstance();

            conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            stHeader = new CenRqHeaderData();
            fillHeader(conn, stHeader);
            
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de la Función retrieveDimSubtipoCombus");
            
            // Only column 1 is copied into the list, so any further columns the query returns are
            // not read.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_SUBTIPO_COMBUS", "CENOPE_QRY_INTERFASE_BO_T_SUBTIPO_COMBUS", pData);

            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Recuperados: " + (new Integer(((ArrayList) values.get(1)).size())).toString() + " Registros.");

        }catch( BusinessRuleException tue ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + tue.toString() + "]");
        }catch( Exception e ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
	    } finally {
            liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
            log.dump();
        }
        log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Fin de la Función retrieveDimSubtipoCombus");
		        
        return values;
    }


    /**
     * Recupera los valores de la consulta CENOPE_QRY_INTERFASE_BO_T_SUBTIPO_INDISP
     * 
     * @param pData
     *            Fecha para la que se buscan los datos
     * 
     * @return Resultado de la consulta; el elemento 1 es la lista de registros
     */
    public static ArrayList retrieveDimSubtipoIndisp( Date pData )
    {
	    // Retrieves SUBTIPO_INDISP. Its companion pairs TIPO_INDISP and CAUSA_INDISP are fetched
	    // by separate calls, each with its own connection and header.
	    CenRqHeaderData stHeader = null;
        Connection conn = null;
	 	Log log = null;

        ArrayList values = null;

         try{
            log = Log.getInstance();

            conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            stHeader = new CenRqHeaderData();
            fillHeader(conn, stHeader);
            
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de la Función retrieveDimSubtipoIndisp");
            
            // An exception from the query system is wrapped with code -100 inside getQSInfo. Here
            // it is logged once more and the method returns null.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_SUBTIPO_INDISP", "CENOPE_QRY_INTERFASE_BO_T_SUBTIPO_INDISP", pData);

            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Recuperados: " + (new Integer(((ArrayList) values.get(1)).size())).toString() + " Registros.");

        }catch( BusinessRuleException tue ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + tue.toString() + "]");
        }catch( Exception e ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
	    } finally {
            liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
            log.dump();
        }
        log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Fin de la Función retrieveDimSubtipoIndisp");
		        
        return values;
    }


    /**
     * Recupera los valores de la consulta CENOPE_QRY_INTERFASE_BO_T_TECNOLOGIA
     * 
     * @param pData
     *            Fecha para la que se buscan los datos
     * 
     * @return Resultado de la consulta; el elemento 1 es la lista de registros
     */
    public static ArrayList retrieveDimTecnologia( Date pData )
    {
	    // Fetches TECNOLOGIA. An exception thrown inside the finally block by liberarConexion or
	    // log.dump is not caught by this method and propagates to the caller.
	    CenRqHeaderData stHeader = null;
        Connection conn = null;
	 	Log log = null;

        ArrayList values = null;

         try{
            log = Log.getInstance();

            conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            stHeader = new CenRqHeaderData();
            fillHeader(conn, stHeader);
            
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de la Función retrieveDimTecnologia");
            
            // As with every pair here, the result is reduced to one String per row.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_TECNOLOGIA", "CENOPE_QRY_INTERFASE_BO_T_TECNOLOGIA", pData);

            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Recuperados: " + (new Integer(((ArrayList) values.get(1)).size())).toString() + " Registros.");

        }catch( BusinessRuleException tue ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + tue.toString() + "]");
        }catch( Exception e ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
	    } finally {
            liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
            log.dump();
        }
        log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Fin de la Función retrieveDimTecnologia");
		        
        return values;
    }


    /**
     * Recupera los valores de la consulta CENOPE_QRY_INTERFASE_BO_T_TIPO_COMBUS
     * 
     * @param pData
     *            Fecha para la que se buscan los datos
     * 
     * @return Resultado de la consulta; el elemento 1 es la lista de registros
     */
    public static ArrayList retrieveDimTipoCombus( Date pData )
    {
	    // Returns TIPO_COMBUS. Errors are recorded through log.error with the exception's
	    // toString, which gives the class name and message but no stack trace.
	    CenRqHeaderData stHeader = null;
        Connection conn = null;
	 	Log log = null;

        ArrayList values = null;

         try{
            log = Log.getInstance();

            conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            stHeader = new CenRqHeaderData();
            fillHeader(conn, stHeader);
            
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de la Función retrieveDimTipoCombus");
            
            // The header passed here carries user id, user name, profile id, language code and
            // country code, all of which getQSInfo hands to the query system.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_TIPO_COMBUS", "CENOPE_QRY_INTERFASE_BO_T_TIPO_COMBUS", pData);

            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Recuperados: " + (new Integer(((ArrayList) values.get(1)).size())).toString() + " Registros.");

        }catch( BusinessRuleException tue ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + tue.toString() + "]");
        }catch( Exception e ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
	    } finally {
            liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
            log.dump();
        }
        log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Fin de la Función retrieveDimTipoCombus");
		        
        return values;
    }


    /**
     * Recupera los valores de la consulta CENOPE_QRY_INTERFASE_BO_T_TIPO_INDISP
     * 
     * @param pData
     *            Fecha para la que se buscan los datos
     * 
     * @return Resultado de la consulta; el elemento 1 es la lista de registros
     */
    public static ArrayList retrieveDimTipoIndisp( Date pData )
    {
	    // Retrieves TIPO_INDISP. The header identity (login, language, country, profile) comes
	    // from the properties module without .ope, while the database profile comes from the .ope
	    // one.
	    CenRqHeaderData stHeader = null;
        Connection conn = null;
	 	Log log = null;

        ArrayList values = null;

         try{
            log = Log.getInstance();

            conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            stHeader = new CenRqHeaderData();
            fillHeader(conn, stHeader);
            
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de la Función retrieveDimTipoIndisp");
            
            // If the configured user is found but the query system rejects the method identifier,
            // the failure surfaces here as a BusinessRuleException from getQSInfo.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_TIPO_INDISP", "CENOPE_QRY_INTERFASE_BO_T_TIPO_INDISP", pData);

            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Recuperados: " + (new Integer(((ArrayList) values.get(1)).size())).toString() + " Registros.");

        }catch( BusinessRuleException tue ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + tue.toString() + "]");
        }catch( Exception e ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
	    } finally {
            liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
            log.dump();
        }
        log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Fin de la Función retrieveDimTipoIndisp");
		        
        return values;
    }


    /**
     * Recupera los valores de la consulta CENOPE_QRY_INTERFASE_BO_T_UNIDAD_NEG
     * 
     * @param pData
     *            Fecha para la que se buscan los datos
     * 
     * @return Resultado de la consulta; el elemento 1 es la lista de registros
     */
    public static ArrayList retrieveDimUnidadNeg( Date pData )
    {
	    // Fetches UNIDAD_NEG. Row order in the inner list follows the order in which the result
	    // set delivers rows, since nothing re-sorts them.
	    CenRqHeaderData stHeader = null;
        Connection conn = null;
	 	Log log = null;

        ArrayList values = null;

         try{
            log = Log.getInstance();

            conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            stHeader = new CenRqHeaderData();
            fillHeader(conn, stHeader);
            
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de la Función retrieveDimUnidadNeg");
            
            // UNIDAD_NEG and UNIDAD_PROD are distinct pairs. AREA_NEG, fetched by
            // retrieveDimAreaNeg, is a third one.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_UNIDAD_NEG", "CENOPE_QRY_INTERFASE_BO_T_UNIDAD_NEG", pData);

            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Recuperados: " + (new Integer(((ArrayList) values.get(1)).size())).toString() + " Registros.");

        }catch( BusinessRuleException tue ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + tue.toString() + "]");
        }catch( Exception e ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
	    } finally {
            liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
            log.dump();
        }
        log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Fin de la Función retrieveDimUnidadNeg");
		        
        return values;
    }


    /**
     * Recupera los valores de la consulta CENOPE_QRY_INTERFASE_BO_T_UNIDAD_PROD
     * 
     * @param pData
     *            Fecha para la que se buscan los datos
     * 
     * @return Resultado de la consulta; el elemento 1 es la lista de registros
     */
    public static ArrayList retrieveDimUnidadProd( Date pData )
    {
	    // Returns UNIDAD_PROD values. The inner list has one element per row: three rows give size
	    // 3 and a trace reading Recuperados: 3 Registros.
	    CenRqHeaderData stHeader = null;
        Connection conn = null;
	 	Log log = null;

        ArrayList values = null;

         try{
            log = Log.getInstance();

            conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            stHeader = new CenRqHeaderData();
            fillHeader(conn, stHeader);
            
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de la Función retrieveDimUnidadProd");
            
            // pData is the only caller-supplied input. Every other value reaching the query system
            // comes from the properties files through the header.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_UNIDAD_PROD", "CENOPE_QRY_INTERFASE_BO_T_UNIDAD_PROD", pData);

            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Recuperados: " + (new Integer(((ArrayList) values.get(1)).size())).toString() + " Registros.");

        }catch( BusinessRuleException tue ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + tue.toString() + "]");
        }catch( Exception e ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
	    } finally {
            liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
            log.dump();
        }
        log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Fin de la Función retrieveDimUnidadProd");
		        
        return values;
    }


    /**
     * Recupera los valores de la consulta CENOPE_QRY_INTERFASE_BO_T_HASSETO
     * 
     * @param pData
     *            Fecha para la que se buscan los datos
     * 
     * @return Resultado de la consulta; el elemento 1 es la lista de registros
     */
    public static ArrayList retrieveHisHasseto( Date pData )
    {
	    // Retrieves the HASSETO list through the same path. When non-null, the returned outer list
	    // has exactly two elements.
	    CenRqHeaderData stHeader = null;
        Connection conn = null;
	 	Log log = null;

        ArrayList values = null;

         try{
            log = Log.getInstance();

            conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            stHeader = new CenRqHeaderData();
            fillHeader(conn, stHeader);
            
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de la Función retrieveHisHasseto");
            
            // HASSETO and ASSETO are separate pairs. This method reads only the HASSETO one.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_HASSETO", "CENOPE_QRY_INTERFASE_BO_T_HASSETO", pData);

            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Recuperados: " + (new Integer(((ArrayList) values.get(1)).size())).toString() + " Registros.");

        }catch( BusinessRuleException tue ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + tue.toString() + "]");
        }catch( Exception e ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
	    } finally {
            liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
            log.dump();
        }
        log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Fin de la Función retrieveHisHasseto");
		        
        return values;
    }

  
  /**
   * Returns the HGRUPO values, or null after logging if the connection, header or query step
   * fails.
   */
  public static ArrayList retrieveHisHgrupo(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		// The header is rebuilt here even when a previous call built an identical one, because
  		// each header holds the connection of its own call.
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveHisHgrupo");
  					
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_HGRUPO", "CENOPE_QRY_INTERFASE_BO_T_HGRUPO", pData);
  		
  		// Three string pieces form one trace line. The number is the size of the list at index 1,
  		// not of the outer list, which always has size 2.
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveHisHgrupo");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Fetches HGRUPO_F. It differs from retrieveHisHgrupo only in the _F suffix of both identifiers
   * and in the trace text.
   */
  public static ArrayList retrieveHisHgrupoF(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveHisHgrupoF");
  					
  		// If the result set named by the query identifier is absent, the resulting error from
  		// getQSInfo ends in the catch blocks below.
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_HGRUPO_F", "CENOPE_QRY_INTERFASE_BO_T_HGRUPO_F", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveHisHgrupoF");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Returns COMBUS_GR values. Calls from several threads each get their own connection, header and
   * result lists. The only objects they share are the Log and Pool singletons and what
   * PropertiesLoader returns.
   */
  public static ArrayList retrieveAuxCombusGr(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveAuxCombusGr");
  					
  		// pData goes through unchanged, so two calls with the same date each run the query afresh;
  		// no result is cached.
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_COMBUS_GR", "CENOPE_QRY_INTERFASE_BO_T_COMBUS_GR", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveAuxCombusGr");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Retrieves FACTORC_COMBUS. The signature declares no checked exceptions, so callers need no try
   * block and check for a null result instead.
   */
  public static ArrayList retrieveAuxFactorcCombus(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveAuxFactorcCombus");
  					
  		// FACTORC_COMBUS is a separate pair from the FACTORC set returned by retrieveDimFactorc.
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_FACTORC_COMBUS", "CENOPE_QRY_INTERFASE_BO_T_FACTORC_COMBUS", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveAuxFactorcCombus");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Fetches PRODAUX_GR. alResult is assigned once, from getQSInfo. Every path either sets it to a
   * two-element list or leaves it at null.
   */
  public static ArrayList retrieveAuxProdauxGr(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveAuxProdauxGr");
  					
  		// The count trace after this call is the only place the row count is recorded. The
  		// returned list does not carry it separately.
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_PRODAUX_GR", "CENOPE_QRY_INTERFASE_BO_T_PRODAUX_GR", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveAuxProdauxGr");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Returns the CORREOE rows. The identifiers differ only in the MET and QRY segment, the
   * convention every retrieve method follows.
   */
  public static ArrayList retrieveAuxCorreoe(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveAuxCorreoe");
  					
  		// Each value is column 1 of one row, read as a String.
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_CORREOE", "CENOPE_QRY_INTERFASE_BO_T_CORREOE", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveAuxCorreoe");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Retrieves MAGNITUD. It shares this class's sequence of pooled connection, header from
   * properties, query, then release and dump in finally.
   */
  public static ArrayList retrieveAuxMagnitud(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveAuxMagnitud");
  					
  		// A failure here leaves alResult null. The count trace below is skipped, since control
  		// jumps straight to the catch blocks.
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_MAGNITUD", "CENOPE_QRY_INTERFASE_BO_T_MAGNITUD", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveAuxMagnitud");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Fetches UNIDAD. A failure in fillHeader is logged twice, once inside fillHeader and again by
   * the catch block here, each with its own timestamp.
   */
  public static ArrayList retrieveAuxUnidad(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveAuxUnidad");
  					
  		// UNIDAD, UNIDAD_NEG and UNIDAD_PROD are three independent pairs, each with its own
  		// retrieve method.
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_UNIDAD", "CENOPE_QRY_INTERFASE_BO_T_UNIDAD", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveAuxUnidad");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Returns FECHA values. Like every method here, it logs start, count and end traces around the
   * query, so a completed call leaves three trace lines.
   */
  public static ArrayList retrieveAuxFecha(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveAuxFecha");
  					
  		// The date argument and the FECHA pair both reach getQSInfo. The returned Strings are
  		// whatever column 1 of each row holds.
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_FECHA", "CENOPE_QRY_INTERFASE_BO_T_FECHA", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveAuxFecha");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  
/*****************************************************************************
 * Operaciones sobre no maestros
 ****************************************************************************/

  public static ArrayList retrieveIndGrenernPos(Date pData) {
  
  	// First of the indicator methods after the banner. It uses the same sequence as the dimension
  	// methods and returns [RESULT, values] for the GRENERN_POS pair, or null on failure.
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenernPos");
  					
  		// GRENERN_POS is one of three GRENERN pairs here, alongside the plain GRENERN and
  		// GRENERN_INDISP, each with its own method.
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_GRENERN_POS", "CENOPE_QRY_INTERFASE_BO_T_GRENERN_POS", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenernPos");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Returns GRENERB values. If the start trace appears in the log without a count line, the
   * failure happened inside getQSInfo or while counting.
   */
  public static ArrayList retrieveIndGrenerb(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenerb");
  					
  		// Nothing from this call is kept once it returns. A second call repeats the whole
  		// connection and header setup.
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_GRENERB", "CENOPE_QRY_INTERFASE_BO_T_GRENERB", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenerb");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Retrieves GRENERN, the plain pair next to GRENERN_POS and GRENERN_INDISP.
   */
  public static ArrayList retrieveIndGrenern(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenern");
  					
  		// The result holds Strings only, so callers that need numbers must parse them themselves.
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_GRENERN", "CENOPE_QRY_INTERFASE_BO_T_GRENERN", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenern");
  	
  	// Devolver Resultado
  	return alResult;
  }

  /**
   * Fetches GRENER_PROG. The start trace follows header setup and precedes the query, so the gap
   * between the start and count lines in the log covers the getQSInfo call alone.
   */
  public static ArrayList retrieveIndGrenerProg(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenerProg");
  					
  		// GRENER_PROG is separate from GRENER_TER, fetched by retrieveIndGrenerTer.
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_GRENER_PROG", "CENOPE_QRY_INTERFASE_BO_T_GRENER_PROG", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenerProg");
  	
  	// Devolver Resultado
  	return alResult;
  }

	/**
	 * Recupera el indicador T_GRHORA_FUNC de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndGrhoraFunc(Date pData)
	{		
		// Unlike most methods here, this one first stores the identifiers in szMethodName and
		// szQuery and then passes them on. The effect is the same as passing the literals
		// directly.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			// The connection is taken before the logger's start trace, so an obtenerConexion
			// failure shows only as an error line from this method.
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndGrhoraFunc");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_GRHORA_FUNC";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_GRHORA_FUNC";
			// szMethodName becomes getQSInfo's szMethod and szQuery its szQuery. Swapping them
			// would execute the query identifier as a method name.
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        // Runs after the finally block on both paths, because every Exception is caught inside the
        // method.
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndGrhoraFunc");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_ASHORA_FUNC de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndAshoraFunc(Date pData)
	{		
		// Same flow as retrieveIndGrhoraFunc with the ASHORA_FUNC pair: pData is forwarded as is,
		// and either the result list or null goes back to the caller.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndAshoraFunc");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_ASHORA_FUNC";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_ASHORA_FUNC";
			// The three locals holding identifiers and result start at null on each call, so
			// nothing from a previous call carries over.
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndAshoraFunc");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_GRHORA_FUNC_PP de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndGrhoraFuncPp(Date pData)
	{		
		// Fetches the PP variant of GRHORA_FUNC. The suffix selects a distinct method and query
		// rather than a parameter, so the two calls run independently.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndGrhoraFuncPp");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_GRHORA_FUNC_PP";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_GRHORA_FUNC_PP";
			// A zero-row answer returns [RESULT, []] and logs a count of 0, not null.
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndGrhoraFuncPp");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_ASHORA_FUNC_PP de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndAshoraFuncPp(Date pData)
	{		
		// Returns ASHORA_FUNC_PP, the AS counterpart of the method above. It uses its own
		// connection and header.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndAshoraFuncPp");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_ASHORA_FUNC_PP";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_ASHORA_FUNC_PP";
			// Should the header identity be rejected by the query system, the error is wrapped in
			// getQSInfo and logged by the catch below.
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndAshoraFuncPp");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_GRNRENC_OPR de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndGrnrencOpr(Date pData)
	{		
		// Returns GRNRENC_OPR values. This class has GRNRENC variants OPR, C, T, F, TOT and FAL,
		// each with its own retrieve method and no shared code beyond the helpers.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndGrnrencOpr");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_GRNRENC_OPR";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_GRNRENC_OPR";
			// OPR is part of both identifiers, so this call never reads the C, T or F result sets.
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndGrnrencOpr");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_ASNRENC_OPR de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndAsnrencOpr(Date pData)
	{		
		// Retrieves ASNRENC_OPR, the AS counterpart of GRNRENC_OPR. The two are fetched by
		// separate calls, each with its own pooled connection.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndAsnrencOpr");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_ASNRENC_OPR";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_ASNRENC_OPR";
			// As elsewhere, the list at index 1 holds one String per row in result-set order.
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndAsnrencOpr");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_GRNRENC_C de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndGrnrencC(Date pData)
	{		
		// Fetches GRNRENC_C. If the configured login has no row in GcssUser, fillHeader logs User
		// not found and this call returns null without running the query.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndGrnrencC");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_GRNRENC_C";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_GRNRENC_C";
			// The header passed here was filled just above. Reusing a header from another call
			// would carry that call's connection, which may already be back in the pool.
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndGrnrencC");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_ASNRENC_C de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndAsnrencC(Date pData)
	{		
		// Returns ASNRENC_C. A non-numeric profileQS property makes every call in this class fail
		// the same way, in fillHeader, before any query runs.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndAsnrencC");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_ASNRENC_C";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_ASNRENC_C";
			// The C suffix appears in both identifiers, pairing this call with GRNRENC_C but not
			// sharing its result.
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndAsnrencC");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_GRNRENC_T de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndGrnrencT(Date pData)
	{		
		// Retrieves GRNRENC_T. In finally the connection is released before log.dump(), so the
		// pool gets it back even if dump throws.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndGrnrencT");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_GRNRENC_T";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_GRNRENC_T";
			// Only column 1 of each row is kept. The T variant's other columns, if any, are not
			// read here.
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndGrnrencT");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_ASNRENC_T de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndAsnrencT(Date pData)
	{		
		// Fetches ASNRENC_T. The returned inner list holds one String per row, in the order the
		// result set delivers them.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndAsnrencT");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_ASNRENC_T";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_ASNRENC_T";
			// A null alResult after this line is impossible on the normal path, because getQSInfo
			// either returns a list or throws.
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndAsnrencT");
		return alRecordSet;		
	}

	/**
	 * Recupera el indicador T_GRNRENC_F de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndGrnrencF(Date pData)
	{		
		// Returns GRNRENC_F. Trace and error lines carry a bracketed timestamp, so lines from
		// concurrent calls can be put in order.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndGrnrencF");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_GRNRENC_F";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_GRNRENC_F";
			// GRNRENC_F and GRNRENC_FAL are distinct pairs. The latter is fetched by
			// retrieveIndGrnrencFal.
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndGrnrencF");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_ASNRENC_F de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndAsnrencF(Date pData)
	{		
		// Retrieves ASNRENC_F, with the identifiers held in locals. szQuery is the name getQSInfo
		// passes to getResultSet.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndAsnrencF");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_ASNRENC_F";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_ASNRENC_F";
			// Errors here are wrapped by getQSInfo with code -100 and the original exception text.
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndAsnrencF");
		return alRecordSet;		
	}

	/**
	 * Returns GRNOENC_C. pData is declared as java.util.Date in full, the same type as the
	 * imported Date the other methods use.
	 */
	public static ArrayList retrieveIndGrnoencC(java.util.Date pData)
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			// The properties module name is repeated as a literal at the connect and release
			// points. Both must stay identical.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndGrnoencC");
			// The GRNOENC family appears here in C, T, F and TOT variants, each mirrored by an
			// ASNOENC method.
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_GRNOENC_C", "CENOPE_QRY_INTERFASE_BO_T_GRNOENC_C", pData );
			logInstance.trace("[" +new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " +  new Integer(  ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		 logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndGrnoencC");
		return alResult;				
	}
	
	/**
	 * Fetches ASNOENC_C through the same path of connection, header, query and release. A null
	 * return means one of those steps threw.
	 */
	public static ArrayList retrieveIndAsnoencC( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndAsnoencC");
			// The count trace on the next line reads index 1. The outer list's index 0 is only the
			// RESULT marker.
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_ASNOENC_C", "CENOPE_QRY_INTERFASE_BO_T_ASNOENC_C", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " +  new Integer( ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndAsnoencC");
		return alResult;				
	}
	
	/**
	 * Retrieves GRNOENC_T. The header built here lives only for this call; the caller receives
	 * just the result list.
	 */
	public static ArrayList retrieveIndGrnoencT( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndGrnoencT");
			// A SQL NULL value becomes a null list element and is counted like any other row.
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_GRNOENC_T", "CENOPE_QRY_INTERFASE_BO_T_GRNOENC_T", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString()  + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" +new java.sql.Timestamp( System.currentTimeMillis() ).toString()  +  "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString()  + "]: Fin de la Función retrieveIndGrnoencT");
		return alResult;				
	}
	
	
	/**
	 * Returns ASNOENC_T values. When the query returns zero rows, the trace logs 0 and the
	 * non-null list [RESULT, []] is returned.
	 */
	public static ArrayList retrieveIndAsnoencT( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndAsnoencT");
			// Each call produces a separate list, so two calls for the same date return two
			// distinct list objects.
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_ASNOENC_T", "CENOPE_QRY_INTERFASE_BO_T_ASNOENC_T", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString()  + "]: Recuperados: " + new Integer( ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString()  + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString()  + "]: Fin de la Función retrieveIndAsnoencT");
		return alResult;				
	}
	
	
	/**
	 * Fetches GRNOENC_F. It is the F member of the GRNOENC family and is run on its own
	 * connection.
	 */
	public static ArrayList retrieveIndGrnoencF( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndGrnoencF");
			// If the properties module lacks loginName, fillHeader above searches for the literal
			// text null as a login, finds no user, and this line is never reached.
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_GRNOENC_F", "CENOPE_QRY_INTERFASE_BO_T_GRNOENC_F", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " + new Integer(  ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString()  + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString()  + "]: Fin de la Función retrieveIndGrnoencF");
		return alResult;				
	}
	
	/**
	 * Returns ASNOENC_F. The logged size is taken before the finally block, so the number matches
	 * the list exactly as it is returned.
	 */
	public static ArrayList retrieveIndAsnoencF( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndAsnoencF");
			// The F suffix in both identifiers selects this variant's method and result set.
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_ASNOENC_F", "CENOPE_QRY_INTERFASE_BO_T_ASNOENC_F", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " + new Integer( ((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndAsnoencF");
		return alResult;				
	}
	
		
	/**
	 * Retrieves GRNDISP values. Its AS counterpart is retrieveIndAsndisp, which is called
	 * separately.
	 */
	public static ArrayList retrieveIndGrndisp( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndGrndisp");
			// Every value is column 1 read as a String, whatever the column's SQL type.
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_GRNDISP", "CENOPE_QRY_INTERFASE_BO_T_GRNDISP", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " +  new Integer( ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			// The message is split across two source lines but is one log entry, in the same form
			// as the generic branch.
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + 
				"]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndGrndisp");
		return alResult;				
	}	
	
	/**
	 * Fetches ASNDISP with the same connect, header, query and release sequence. It returns null
	 * if any of them throws.
	 */
	public static ArrayList retrieveIndAsndisp( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndAsndisp");
			// ASNDISP results are independent of GRNDISP. Calling one does not fetch the other.
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_ASNDISP", "CENOPE_QRY_INTERFASE_BO_T_ASNDISP", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " +  new Integer( ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndAsndisp");
		return alResult;				
	}

	/**
	 * Returns GRPROD_AUX_CONS values, or null once the error is logged.
	 */
	public static ArrayList retrieveIndGrprodAuxCons( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndGrprodAuxCons");
			// The identifiers share the GRPROD_AUX_CONS stem. The METHOD part names what runs and
			// the QRY part names what is read back.
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_GRPROD_AUX_CONS", "CENOPE_QRY_INTERFASE_BO_T_GRPROD_AUX_CONS", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " + new Integer( ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			// The message is split over two source lines but logged as one entry, in the same
			// format as the business-rule branch.
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + 
				"]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndGrprodAuxCons");
		return alResult;				
	}


	/**
	 * Retrieves GRCOMBUS_CONS. GRCOMBUS also has CSDB and CSDN variants further down, each a
	 * separate query pair.
	 */
	public static ArrayList retrieveIndGrcombusCons( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndGrcombusCons");
			// A closing error inside getQSInfo would replace a query error that was already
			// propagating, so the logged text may describe the close failure.
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_GRCOMBUS_CONS", "CENOPE_QRY_INTERFASE_BO_T_GRCOMBUS_CONS", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " + new Integer( ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndGrcombusCons");
		return alResult;				
	}

	
	/**
	 * Fetches GRCALIDAD. Concurrent callers can run this method at once; each holds its own pooled
	 * connection for the duration of its call.
	 */
	public static ArrayList retrieveIndGrcalidad( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndGrcalidad");
			// The count line logged next is the only success signal in the log for this indicator.
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_GRCALIDAD", "CENOPE_QRY_INTERFASE_BO_T_GRCALIDAD", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " + new Integer( ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" +  new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndGrcalidad");
		return alResult;				
	}

	/**
	 * Returns GRENERN_INDISP values, the INDISP member of the GRENERN family.
	 */
	public static ArrayList retrieveIndGrenernIndisp( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndGrenernIndisp");
			// pData is handed on unchanged; this method does not check it.
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_GRENERN_INDISP", "CENOPE_QRY_INTERFASE_BO_T_GRENERN_INDISP", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " + new Integer( ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndGrenernIndisp");
		return alResult;				
	}

	/**
	 * Retrieves GRHORA_INDISP. The DW_ name in the inline note matches the query suffix, and the
	 * same pattern holds for each method from here through retrieveIndAsnrencTot.
	 */
	public static ArrayList retrieveIndGrhoraIndisp(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRHORA_INDISP
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrhoraIndisp");
	    	// Both identifiers end in GRHORA_INDISP. A result set missing from the executed method
	    	// would raise an error caught below.
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRHORA_INDISP", "CENOPE_QRY_INTERFASE_BO_T_GRHORA_INDISP", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrhoraIndisp");
		return alResult;
	}
	
	/**
	 * Returns GRMPOTB values. It is paired with GRMPOTN below, whose identifiers differ only in
	 * the last letter.
	 */
	public static ArrayList retrieveIndGrmpotb(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRMPOTB
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrmpotb");
	    	// Column 1 of each row becomes one String in the inner list.
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRMPOTB", "CENOPE_QRY_INTERFASE_BO_T_GRMPOTB", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrmpotb");
		return alResult;
	}
	
	/**
	 * Fetches GRMPOTN through the same sequence. It shares no data with retrieveIndGrmpotb.
	 */
	public static ArrayList retrieveIndGrmpotn(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRMPOTN
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrmpotn");
	    	// An empty answer gives [RESULT, []] and a logged count of 0.
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRMPOTN", "CENOPE_QRY_INTERFASE_BO_T_GRMPOTN", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrmpotn");
		return alResult;
	}
	
	/**
	 * Retrieves GRFMEDC values as Strings read from column 1.
	 */
	public static ArrayList retrieveIndGrfmedc(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRFMEDC
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrfmedc");
	    	// If the header's profile id is rejected by the query system, the error comes back
	    	// from this call wrapped with code -100.
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRFMEDC", "CENOPE_QRY_INTERFASE_BO_T_GRFMEDC", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrfmedc");
		return alResult;
	}
	
	/**
	 * Returns GRPERDIDAS: null after a logged error, otherwise [RESULT, values].
	 */
	public static ArrayList retrieveIndGrperdidas(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRPERDIDAS
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrperdidas");
	    	// The result lists are newly built for this call and belong to the caller from here
	    	// on.
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRPERDIDAS", "CENOPE_QRY_INTERFASE_BO_T_GRPERDIDAS", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrperdidas");
		return alResult;
	}
	
	/**
	 * Fetches GRCONSAUX values with the same pooled connection, header and query steps.
	 */
	public static ArrayList retrieveIndGrconsaux(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRCONSAUX
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrconsaux");
	    	// GRCONSAUX is a different pair from GRPROD_AUX_CONS, which retrieveIndGrprodAuxCons
	    	// fetches.
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRCONSAUX", "CENOPE_QRY_INTERFASE_BO_T_GRCONSAUX", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrconsaux");
		return alResult;
	}
	
	/**
	 * Retrieves GRDIFEPN values, one String per row from column 1.
	 */
	public static ArrayList retrieveIndGrdifepn(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRDIFEPN
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrdifepn");
	    	// A failure here skips the count trace and goes straight to the catch blocks, leaving
	    	// alResult null.
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRDIFEPN", "CENOPE_QRY_INTERFASE_BO_T_GRDIFEPN", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrdifepn");
		return alResult;
	}
	
	/**
	 * Returns GRFACUT values, or null after the failure is logged.
	 */
	public static ArrayList retrieveIndGrfacut(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRFACUT
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrfacut");
	    	// The query runs under the identity read from the properties files, not under any
	    	// caller-specific user.
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRFACUT", "CENOPE_QRY_INTERFASE_BO_T_GRFACUT", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrfacut");
		return alResult;
	}
	
	/**
	 * Fetches the EQ variant of GRHORA_FUNC, alongside the plain and PP variants. Each is a
	 * separate query pair.
	 */
	public static ArrayList retrieveIndGrhoraFuncEq(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRHORA_FUNC_EQ
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrhoraFuncEq");
	    	// EQ is part of both identifiers, so this call reads neither the plain nor the PP
	    	// result set.
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRHORA_FUNC_EQ", "CENOPE_QRY_INTERFASE_BO_T_GRHORA_FUNC_EQ", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrhoraFuncEq");
		return alResult;
	}
	
	/**
	 * Returns ASHORA_FUNC_EQ, the AS counterpart of the method above, on its own connection.
	 */
	public static ArrayList retrieveIndAshoraFuncEq(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_ASHORA_FUNC_EQ
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndAshoraFuncEq");
	    	// The result list at index 1 keeps the result set's row order.
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_ASHORA_FUNC_EQ", "CENOPE_QRY_INTERFASE_BO_T_ASHORA_FUNC_EQ", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndAshoraFuncEq");
		return alResult;
	}
	
	/**
	 * Retrieves GRNRENC_TOT. Here the value returned by liberarConexion is discarded. From
	 * retrieveIndGrnoencTot on, the methods assign it back to conn, with the same effect on the
	 * pool.
	 */
	public static ArrayList retrieveIndGrnrencTot(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRNRENC_TOT
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrnrencTot");
	    	// TOT is one of the six GRNRENC variants, each fetched by a separate retrieve method.
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRNRENC_TOT", "CENOPE_QRY_INTERFASE_BO_T_GRNRENC_TOT", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrnrencTot");
		return alResult;
	}
	
	/**
	 * Fetches ASNRENC_TOT values, the AS counterpart of GRNRENC_TOT.
	 */
	public static ArrayList retrieveIndAsnrencTot(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_ASNRENC_TOT
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndAsnrencTot");
	    	// Both identifiers carry the _TOT suffix; nothing here combines the C, T and F results
	    	// into a total.
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_ASNRENC_TOT", "CENOPE_QRY_INTERFASE_BO_T_ASNRENC_TOT", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndAsnrencTot");
		return alResult;
	}

    /**
     * Returns GRNOENC_TOT values through the usual sequence, or null after logging a failure.
     */
    public static ArrayList retrieveIndGrnoencTot(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrnoencTot");
			// pData is passed to getQSInfo exactly as received.
			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_GRNOENC_TOT", "CENOPE_QRY_INTERFASE_BO_T_GRNOENC_TOT", pData);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// liberarConexion always returns null, so this assignment clears conn once the
			// connection is back in the pool.
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrnoencTot");
        return alResult;
    }

    /**
     * Retrieves ASNOENC_TOT values, releasing the connection and clearing conn in the same way as
     * the method above.
     */
    public static ArrayList retrieveIndAsnoencTot(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsnoencTot");
			// The count trace that follows reads the list at index 1, which getQSInfo fills before
			// every normal return.
			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_ASNOENC_TOT", "CENOPE_QRY_INTERFASE_BO_T_ASNOENC_TOT", pData);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsnoencTot");
        return alResult;
    }

    /**
     * Fetches GRNTENC_TOT, a pair with no C, T or F variants among the retrieve methods in this
     * class.
     */
    public static ArrayList retrieveIndGrntencTot(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrntencTot");
			// One String per row from column 1; further columns are not read.
			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_GRNTENC_TOT", "CENOPE_QRY_INTERFASE_BO_T_GRNTENC_TOT", pData);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrntencTot");
        return alResult;
    }

    /**
     * Returns ASNTENC_TOT values, the AS counterpart of GRNTENC_TOT.
     */
    public static ArrayList retrieveIndAsntencTot(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsntencTot");
			// A failed query here is logged twice: once inside getQSInfo and once in the catch
			// below.
			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_ASNTENC_TOT", "CENOPE_QRY_INTERFASE_BO_T_ASNTENC_TOT", pData);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsntencTot");
        return alResult;
    }

    /**
     * Retrieves GRNRENC_FAL values, or null after a logged failure.
     */
    public static ArrayList retrieveIndGrnrencFal(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrnrencFal");
			// FAL is distinct from the F variant; each suffix selects its own method and result
			// set.
			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_GRNRENC_FAL", "CENOPE_QRY_INTERFASE_BO_T_GRNRENC_FAL", pData);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrnrencFal");
        return alResult;
    }

    /**
     * Fetches ASNRENC_FAL, the AS counterpart of the method above, on its own connection.
     */
    public static ArrayList retrieveIndAsnrencFal(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndAsnrencFal");
			// An empty result still yields the two-element list, with an empty list at index 1.
			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_ASNRENC_FAL", "CENOPE_QRY_INTERFASE_BO_T_ASNRENC_FAL", pData);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndAsnrencFal");
        return alResult;
    }

    /**
     * Returns GRCOMBUS_CSDB values. GRCOMBUS_CONS and GRCOMBUS_CSDN are fetched by their own
     * methods.
     */
    public static ArrayList retrieveIndGrcombusCsdb(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrcombusCsdb");
			// The CSDB suffix appears in both identifiers passed here.
			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_GRCOMBUS_CSDB", "CENOPE_QRY_INTERFASE_BO_T_GRCOMBUS_CSDB", pData);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrcombusCsdb");
        return alResult;
    }

    /**
     * Retrieves GRCOMBUS_CSDN, whose identifiers differ from the CSDB pair only in the last
     * letter.
     */
    public static ArrayList retrieveIndGrcombusCsdn(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrcombusCsdn");

			// Row values arrive as Strings, so callers parse any numeric content themselves.
			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_GRCOMBUS_CSDN", "CENOPE_QRY_INTERFASE_BO_T_GRCOMBUS_CSDN", pData);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrcombusCsdn");
        return alResult;
    }

    /**
     * Last of the retrieve methods. It returns GRENER_TER values, or null once a failure is
     * logged.
     */
    public static ArrayList retrieveIndGrenerTer(Date pData){
        CenRqHeaderData stHeader = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try {
			//Obtener una instancia de Log
			logInstance = Log.getInstance();

			//Obtener una conexion
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			stHeader = new CenRqHeaderData();
			fillHeader(conn, stHeader);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenerTer");

			// GRENER_TER is separate from GRENER_PROG, which retrieveIndGrenerProg fetches.
			alResult = getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_GRENER_TER", "CENOPE_QRY_INTERFASE_BO_T_GRENER_TER", pData);

			logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Recuperados: " + new Integer(((ArrayList) alResult.get(1)).size()).toString() + " Registros.");

		}
		catch (BusinessRuleException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		catch (Exception e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			conn = liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
		    logInstance.dump();
		}
		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenerTer");
        return alResult;
    }

    /**
	 * Completa el header (user, profile, etc.)
	 *
	 * @param stHeader
	 *            datos del encabezado.
	 * @throws BusinessRuleException
	 *             Excepcion general.
	 */
	private static void fillHeader(Connection conn, CenRqHeaderData stHeader) throws BusinessRuleException {
		// Reads the service identity from ocen.interfaces.bo.dwoperacion.termo.properties, looks
		// the login up in GcssUser over the caller's connection, and writes connection, user,
		// language, country and profile into stHeader. All objects are built before any setter
		// runs, so a failure earlier in the method leaves stHeader untouched. Every failure leaves
		// as BusinessRuleException with code -100 after being logged here.
		Log logInstance = Log.getInstance();

		String sWhere = null;
		Vector vUser = null;
		Properties propiedades = null;
		String loginName = null;
		String sLanguage = null;
		String sCountry = null;
		String szProfile = null;

		try {
			// The properties are loaded anew on each call. A key missing from the file yields null
			// from getProperty.
			propiedades = PropertiesLoader.getInstance().getProperties("ocen.interfaces.bo.dwoperacion.termo.properties");
			loginName = (String) propiedades.getProperty("loginName");
			sLanguage = (String) propiedades.getProperty("languageCode");
			sCountry = (String) propiedades.getProperty("countryCode");
			szProfile = (String) propiedades.getProperty("profileQS");

			// The login is quoted in single quotes. For example, loginName batch gives LOGIN_NAME
			// = 'batch'. A null loginName is turned into the text null by string concatenation.
			sWhere = "LOGIN_NAME = '" + loginName + "'";
			vUser = GcssUser.search(conn, sWhere, "");
			// A null Vector and an empty one are both treated as no match. The plain Exception
			// thrown here is caught by the generic branch below and becomes
			// ErrorWhileGettingHeader.
			if (vUser == null || vUser.size() <= 0) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error: User not found.");
				throw new Exception("UserNotFound");
			}
			Profile profile = new Profile();
			// profileQS must parse as a long: 12 becomes profile id 12. A non-numeric or missing
			// value makes Long.valueOf throw NumberFormatException, which ends up as
			// ErrorWhileGettingHeader.
			profile.setId(Long.valueOf((String) szProfile));
			User user = new User();
			// Only the first element of the search result supplies the user id. Any further rows
			// with the same login are not consulted.
			user.setId((((GcssUser) vUser.elementAt(0)).getUserId()));
			user.setName(loginName);
			Language language = new Language();
			language.setLanguageCode(sLanguage);
			Country country = new Country();
			country.setCountryCode(sCountry);

			//Agregar datos al header
			stHeader.setConn(conn);
			// The connection stored just above is the caller's own, which the caller releases in
			// its finally block after the query.
			stHeader.setUser(user);
			stHeader.setLanguage(language);
			stHeader.setCountry(country);
			stHeader.setProfile(profile);
		}
		catch (SQLException sqle) {
			// A SQLException raised in the try block maps to ErrorWhileOperatingDatabase, with the
			// driver text carried in the detail.
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100L, "ErrorWhileOperatingDatabase", sqle.toString());
		}
		catch (Exception e) {
			// Every other failure, including UserNotFound from above and NumberFormatException
			// from the profile id, is logged and rethrown as ErrorWhileGettingHeader.
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100L, "ErrorWhileGettingHeader", e.toString());
		}
	}

    /**
	 * Obtiene una conexion desde el pool de conexiones
	 *
	 * @param assignedTo
	 *            Identificador al que se asigna la conexion.
	 * @return Objeto de tipo java.sql.Connection
	 * @exception BusinessRuleException
	 *                Error al obtener la conexion.
	 */
	private static Connection obtenerConexion(String assignedTo, String _szPropertiesModule) throws BusinessRuleException {
		// Looks up dbProfile in the named properties module and asks the Pool singleton for a
		// connection labelled assignedTo under that profile. Every caller in this class passes
		// conn and the .ope module, the same values later given to liberarConexion.
		Log logInstance = Log.getInstance();

		Pool refPool = null;
		Connection refConnection = null;

		// Se cargan las propiedades del modulo indicado
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);
		// The properties are read outside the try block. Any exception here propagates unchanged
		// rather than as BusinessRuleException, and the calling method's generic catch logs it.
		String profileDb = (String) propiedades.getProperty("dbProfile");

		try {

			refPool = Pool.getInstance();
			refConnection = refPool.getConnection(profileDb, assignedTo);
			// Auto-commit is switched off before the connection is handed over. A SQLException
			// from here or from getConnection is logged and rethrown as
			// ErrorWhileOperatingDatabase.
			refConnection.setAutoCommit(false);
			return refConnection;
		}
		catch (SQLException sqle) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			throw new BusinessRuleException(-100L, "ErrorWhileOperatingDatabase", sqle.toString());
		}
	}

    /**
	 * Libera conexion del pool
	 *
	 * @param assignedTo
	 *            Identificador al que se asigno la conexion.
	 * @return Siempre null.
	 */
	private static Connection liberarConexion(String assignedTo, Connection connection, String _szPropertiesModule) {
		// Re-reads dbProfile from the given module, so the pool receives the same profile and
		// label the connection was taken under. connection may be null when the caller failed to
		// obtain one. The method returns null so that callers can write conn =
		// liberarConexion(...) and drop their reference.
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);
		String profileDb = (String) propiedades.getProperty("dbProfile");

		Pool refPool = null;
		refPool = Pool.getInstance();
		// No try block surrounds this call, so an exception here propagates out of the caller's
		// finally block.
		refPool.freeConnection(profileDb, assignedTo, connection);
		return null;
	}

    /**
     * Runs one query-system method and flattens its result into the two-element list every
     * retrieve method returns. Index 0 is the String RESULT and index 1 is an ArrayList holding
     * column 1 of each row, read through getString. For three rows holding X, Y and Z the result
     * is [RESULT, [X, Y, Z]]; for no rows it is [RESULT, []], still non-null.
     */
    private static ArrayList getQSInfo(CenRqHeaderData stHeader, String szMethod, String szQuery, Date pFecha) throws BusinessRuleException {
		GcqsQuerySystem querySystem = null;
		ResultSet rsetObtained = null;

		Vector vArgumentsList = null;
		Vector vArgumentsQuery = null;

		ArrayList alResult = null;
		ArrayList alData = null;

		// The outer Vector wraps a single inner Vector, and that inner Vector is passed to the
		// query system empty.
		vArgumentsList = new Vector();
		vArgumentsQuery = new Vector();
		Log logInstance = Log.getInstance();

		alResult = new ArrayList();
		alData = new ArrayList();

		try {
			// La consulta se ejecuta con una lista de argumentos vacia
			vArgumentsList.addElement(vArgumentsQuery);

			// User id and name, profile id, language code and country code all come from the
			// header, so fillHeader must run first. A header with any of these unset raises
			// NullPointerException here; that type is not caught below and reaches the caller
			// unchanged.
			querySystem = new GcqsQuerySystem(szMethod, vArgumentsList, stHeader.getUser().getId(), stHeader.getUser().getName(), stHeader.getProfile().getId(), stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode());
			// execute runs the method named by szMethod. szQuery then chooses which of its result
			// sets is read.
			querySystem.execute();

			rsetObtained = querySystem.getResultSet(szQuery);
			// Only column 1 is copied, read as a String. A SQL NULL becomes a null element, and
			// further columns are not read.
			while (rsetObtained.next()) {
				alData.add(rsetObtained.getString(1));
			}
		}
		catch (SQLException e) {
			// Both query failure types are logged and wrapped with code -100 and the exception
			// text. The calling method then logs them again and returns null.
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(e.toString(), -100L);
		}
		catch (GcqsQuerySystemException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(e.toString(), -100L);
		}
		finally {
			// Cleanup runs on success and on failure, closing the result set before the
			// statements. A SQLException while closing is rethrown, and under Java rules it
			// replaces any exception already leaving the try block.
			try {
				if (rsetObtained != null)
					rsetObtained.close();
				if (querySystem != null)
					querySystem.closeStatements();
			}
			catch (java.sql.SQLException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(e.toString(), -100L);
			}
		}

		// The marker and the data list are added only after a clean run. A thrown exception skips
		// them, so callers never receive a half-built result.
		alResult.add(new String("RESULT"));
		alResult.add(alData);

		return alResult;
	}

}
