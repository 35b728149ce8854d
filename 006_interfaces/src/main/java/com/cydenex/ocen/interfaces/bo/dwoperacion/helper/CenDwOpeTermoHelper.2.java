package com.cydenex.ocen.interfaces.bo.dwoperacion.helper;

import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

/**
 * Every public method here runs the same steps for one pair of constants. It gets the log, opens
 * the "conn" connection from ocen.interfaces.bo.dwoperacion.termo.ope.properties, fills a
 * CenRqHeaderData from it, calls getQSInfo with a METH and a QRY constant, and releases the
 * connection. No method throws. Every exception is logged, and the method returns whatever values
 * held at that moment, which is null when getQSInfo did not complete. Callers must check for null
 * before reading element 1.
 */
public class CenDwOpeTermoHelper
{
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
	    CenRqHeaderData stHeader = null;
        Connection conn = null;
	 	Log log = null;

        ArrayList values = null;

         try{
            // Keep Log.getInstance() as the first statement in the try. Both catch blocks and the
            // finally block call log, and it is still null there if anything before this
            // assignment throws.
            log = Log.getInstance();

            // The connection key and properties file name must stay identical to the pair passed
            // to liberarConexion in the finally block.
            conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            stHeader = new CenRqHeaderData();
            // The header is filled from the open connection, so this call must follow
            // obtenerConexion. getQSInfo receives only the header and never conn.
            fillHeader(conn, stHeader);
            
            // The start trace is written only after the connection and header are ready, so a
            // failure in those steps logs an error with no preceding start entry.
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de la Función retrieveDimOrigenEner");
            
            // The METH and QRY constants share the same suffix and must change together. pData is
            // passed on as given, with no null check here.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_ORIGEN_ENER", "CENOPE_QRY_INTERFASE_BO_T_ORIGEN_ENER", pData);

            // Element 1 is cast to ArrayList only to count records. If values is null, has fewer
            // than two elements, or element 1 is not an ArrayList, the exception goes to the
            // generic catch below. values is not cleared there, so what getQSInfo returned is
            // still returned. For example, a one-element result logs an IndexOutOfBoundsException
            // error and the caller still receives that one-element list.
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Recuperados: " + (new Integer(((ArrayList) values.get(1)).size())).toString() + " Registros.");

        }catch( BusinessRuleException tue ){
            // Handled exactly like the generic catch below. Only toString() of the exception
            // reaches the log, not its stack trace.
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + tue.toString() + "]");
        }catch( Exception e ){
            // Nothing is rethrown, so a null or partial return value is the caller's only failure
            // signal.
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
	    } finally {
            // Runs on every path, including the one where obtenerConexion threw and conn is still
            // null.
            liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
            // The dump runs once per call, after the release. The end trace below is written after
            // it.
            log.dump();
        }
        // Reached on both the normal and the error path, because the catch blocks do not rethrow.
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
	    CenRqHeaderData stHeader = null;
        Connection conn = null;
	 	Log log = null;

        ArrayList values = null;

         try{
            log = Log.getInstance();

            conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");

            stHeader = new CenRqHeaderData();
            fillHeader(conn, stHeader);
            
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Inicio de la Función retrieveDimProdaux");
            
            // Same steps as retrieveDimOrigenEner. Only the T_PRODAUX constant pair differs, and
            // it must keep the same suffix in both names.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_PRODAUX", "CENOPE_QRY_INTERFASE_BO_T_PRODAUX", pData);

            // Same cast of element 1 as in retrieveDimOrigenEner. A failure here still returns the
            // getQSInfo result.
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
            
            // Same steps as retrieveDimOrigenEner. Only the T_PROVINCIA constant pair differs.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_PROVINCIA", "CENOPE_QRY_INTERFASE_BO_T_PROVINCIA", pData);

            // A failure while counting element 1 leaves values as returned by getQSInfo.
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
            
            // Same steps as retrieveDimOrigenEner. Only the T_REGION constant pair differs.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_REGION", "CENOPE_QRY_INTERFASE_BO_T_REGION", pData);

            // A failure while counting element 1 leaves values as returned by getQSInfo.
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
            
            // Same steps as retrieveDimOrigenEner. Only the T_SOCIEDAD constant pair differs.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_SOCIEDAD", "CENOPE_QRY_INTERFASE_BO_T_SOCIEDAD", pData);

            // A failure while counting element 1 leaves values as returned by getQSInfo.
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
            
            // Same steps as retrieveDimOrigenEner. Only the T_SUBTIPO_COMBUS constant pair
            // differs.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_SUBTIPO_COMBUS", "CENOPE_QRY_INTERFASE_BO_T_SUBTIPO_COMBUS", pData);

            // A failure while counting element 1 leaves values as returned by getQSInfo.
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
            
            // Same steps as retrieveDimOrigenEner. Only the T_SUBTIPO_INDISP constant pair
            // differs.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_SUBTIPO_INDISP", "CENOPE_QRY_INTERFASE_BO_T_SUBTIPO_INDISP", pData);

            // A failure while counting element 1 leaves values as returned by getQSInfo.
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
            
            // Same steps as retrieveDimOrigenEner. Only the T_TECNOLOGIA constant pair differs.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_TECNOLOGIA", "CENOPE_QRY_INTERFASE_BO_T_TECNOLOGIA", pData);

            // A failure while counting element 1 leaves values as returned by getQSInfo.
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
            
            // Same steps as retrieveDimOrigenEner. Only the T_TIPO_COMBUS constant pair differs.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_TIPO_COMBUS", "CENOPE_QRY_INTERFASE_BO_T_TIPO_COMBUS", pData);

            // A failure while counting element 1 leaves values as returned by getQSInfo.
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
            
            // Same steps as retrieveDimOrigenEner. Only the T_TIPO_INDISP constant pair differs.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_TIPO_INDISP", "CENOPE_QRY_INTERFASE_BO_T_TIPO_INDISP", pData);

            // A failure while counting element 1 leaves values as returned by getQSInfo.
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
            
            // Same steps as retrieveDimOrigenEner. Only the T_UNIDAD_NEG constant pair differs.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_UNIDAD_NEG", "CENOPE_QRY_INTERFASE_BO_T_UNIDAD_NEG", pData);

            // A failure while counting element 1 leaves values as returned by getQSInfo.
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
            
            // Same steps as retrieveDimOrigenEner. Only the T_UNIDAD_PROD constant pair differs.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_UNIDAD_PROD", "CENOPE_QRY_INTERFASE_BO_T_UNIDAD_PROD", pData);

            // A failure while counting element 1 leaves values as returned by getQSInfo.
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
            
            // This method starts with His rather than Dim but follows the same steps and
            // connection. Only the T_HASSETO constant pair differs.
            values = CenDwOpeTermoHelper.getQSInfo(stHeader, "CENOPE_MET_INTERFASE_BO_T_HASSETO", "CENOPE_QRY_INTERFASE_BO_T_HASSETO", pData);

            // A failure while counting element 1 leaves values as returned by getQSInfo.
            log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Recuperados: " + (new Integer(((ArrayList) values.get(1)).size())).toString() + " Registros.");

        }catch( BusinessRuleException tue ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + tue.toString() + "]");
        }catch( Exception e ){
            log.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [" + e.toString() + "]");
	    } finally {
            // Same release as in the other methods. It must use the same key and properties file
            // as the obtenerConexion call above.
            liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
            log.dump();
        }
        log.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Fin de la Función retrieveHisHasseto");
		        
        return values;
    }

}
