/*
 * Computes the from and to dates of a report from the formulas of a stored period filter. execute
 * builds a locale-specific error bundle from the request's language and country and uses that
 * bundle to pick the database profile. It then borrows a pooled connection with autocommit off and
 * dispatches on the method name, accepting only CenBdiIG.calculateDate. calculateDates reads the
 * period filter and evaluates its start and end formula codes against reference dates from the
 * request, falling back to the current time. The connection is returned to the pool in every case,
 * and a failed calculation is rolled back before being rethrown as a business rule exception.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiGenericCalculateDatesResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiGenericCalculateDatesRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiGenericCalculateDatesResult;
import com.cydenex.ocen.bdi.report.persistence.CenbdtFilterPeriod;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.bundle.CenResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenBdiCalculateDatesService implements Service  {

	/**
	 * Base name of the resource bundle loaded for each request; the bundle it yields is cast to
	 * CenResourceBundle whenever an error message is fetched, so it must be of that type.
	 */
	private final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

    /** Codigos de error de negocio */
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    /**
     * Both codes are keys into the error bundle, not messages; the localized text is read with
     * getString when the exception is built.
     */
    private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";

    /**
     * execute method of Service Class
     */
    public Result execute(Request request) throws BusinessRuleException, Exception {
        // Stays null until calculateDates returns; the lines after the finally block are reached
        // only when that call succeeded, so rs is set by then.
        Result rs = null;

        // Atributos de identificacion de Usuario
        Language language = null;
        Country country = null;
        Method method = null;
        String methodName = null;

        /* Atributos para los accesos a BD */
        Pool dbPool = null;
        Connection conn = null;
        String db = null;

        Log logInstance = null;

        try {
            //Obtenga el objeto Log
            logInstance = Log.getInstance();
            language = request.getLanguage();
            country = request.getCountry();
            method = request.getMethod();
            methodName = method.getMethodName();

            ResourceBundle errorBundle = null;
    				errorBundle = ResourceBundle.getBundle(_szBundleClassName,
    								new Locale(language.getLanguageCode(),
    								country.getCountryCode()));
    		// The database profile name comes from the same locale bundle used for error messages,
    		// so the connection obtained depends on the request's language and country.
    		db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);

            dbPool = Pool.getInstance();
            // The connection is borrowed under this class name, and the finally block hands it
            // back under the same db and name.
            conn = dbPool.getConnection(db, this.getClass().getName());

            // desabilita el autocommit en la conexion
            try {
                // Autocommit is turned off so that the rollback in calculateDates can undo work
                // done on this connection; a failure here is reported with code -100.
                conn.setAutoCommit(false);
            } catch (SQLException e) {
                logInstance.error(
                    "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
                throw new BusinessRuleException(
                    -100L,
                    ((CenResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
                    e.toString());
            }

            logInstance.detail(
                    "["
                    + new Timestamp(System.currentTimeMillis()).toString()
                    + "]: INICIO FUNCION - Método llamado :["
                    + methodName + "]");

            /** Maneja los metodos del servicio */
            if (methodName.compareTo("CenBdiIG.calculateDate") == 0) {
                rs = calculateDates(conn, errorBundle, request);
            } else {
                throw new BusinessRuleException(((CenResourceBundle) errorBundle).getString(
                        CEN_ERR_UNKNOWN_METHOD),
                    -100L);
            }
        } finally {
            // conn is null when the pool call was never reached or failed, and in that case
            // nothing is freed.
            if (conn != null) {
                dbPool.freeConnection(db, this.getClass().getName(), conn);
                conn = null;
            }
        }
        // Copies the request's method onto the result so the caller receives it with the response.
        rs.setMethod(method);

        logInstance.detail(
            "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION");
        return rs;
    }

    /**
    * @name            : calculateDates
    * @description     : metodo que calcula las fechas desde y hasta de un informe a partir
    *                    de las formulas del filtro de periodo indicado en la peticion
    * @param           : conn        : Conexion de base de datos
    * @param           : errorBundle : Recursos de mensajes de error
    * @param           : request     : Peticion con los datos del informe
    * @returns         : Result      : Resultado con las fechas calculadas.
    */
    private Result calculateDates(Connection conn,
    						  	  ResourceBundle errorBundle,
    						  	  Request request)
   										throws BusinessRuleException, InvalidResult, InvalidRequest {


    	// Atributos de entrada
    	Log logInstance = Log.getInstance();
    	// Despite its name, this value is taken from getIdReport of the request's FechaInforme and
    	// used as the key to read the period filter.
    	Long loIdPeriod = null;
    	Timestamp ldtDateIni = null;
    	Timestamp ldtDateEnd = null;
    	Timestamp ldtDateRef = null;
    	CenbdtFilterPeriod pFilterPer = null;
        ICenBdiGenericCalculateDatesResult result = null;
        ICenBdiGenericCalculateDatesResult.FechaInforme resultFecha = null;

        try {

            /**
            * realiza un cast para asegurar que el objeto Request de entrada
            * es el correcto
            */
            ICenBdiGenericCalculateDatesRequest iRequest =
            		(ICenBdiGenericCalculateDatesRequest)request;
			loIdPeriod = iRequest.getFechaInforme().getIdReport();
			// When the id is null or no period filter is found, both dates stay null and a result
			// with empty dates is returned rather than an error.
			if (loIdPeriod != null){

	    		// obtenemos el filtro del periodo
	    		pFilterPer = CenbdtFilterPeriod.read(conn, loIdPeriod);

	    		if (pFilterPer != null) {

	    			// The start formula is evaluated relative to fechaDesde, or to the current
	    			// time when the request omits it; the end formula below uses fechaHasta in the
	    			// same way.
	    			if(iRequest.getFechaInforme().getFechaDesde() == null){
	    				ldtDateRef = new Timestamp(new Date().getTime());
	    			}
	    			else{
	    				ldtDateRef = new Timestamp(
	    						iRequest.getFechaInforme().getFechaDesde().getTime());
	    			}


					// obtainDateInFormula turns the filter's start formula code into a concrete
					// timestamp, and it receives the connection and bundle so it can read data and
					// raise localized errors.
					ldtDateIni = CenBdiDateFunctionsHelper.obtainDateInFormula(
							pFilterPer.getCodForDateIni(),
							ldtDateRef,
							conn,
							errorBundle);

	    			if(iRequest.getFechaInforme().getFechaHasta() == null){
	    				ldtDateRef = new Timestamp(new Date().getTime());
	    			}
	    			else{
	    				ldtDateRef = new Timestamp(
	    						iRequest.getFechaInforme().getFechaHasta().getTime());
	    			}


					ldtDateEnd = CenBdiDateFunctionsHelper.obtainDateInFormula(
							pFilterPer.getCodForDateEnd(),
							ldtDateRef,
							conn,
							errorBundle);
	    		}
			}
        }
        catch (Exception e) {
            // Every exception lands here, including a failed cast of the request or an error from
            // the formula helper; it is logged, the transaction is rolled back, and it is rethrown
            // with its message and code -1.
            logInstance.error(
                "[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");

            // hace un rollback si encuentra algun error al recoger la infromacion
            try {
                conn.rollback();
            } catch (SQLException sqlex) {
                // If the rollback itself fails, that failure replaces the original error and is
                // reported with the database error text and code -100.
                Object[] errores = {sqlex.toString()};
                throw new BusinessRuleException(
                    ((CenResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB, errores),
                    -100L);
            }

            throw new BusinessRuleException(e.getMessage(),
                                            -1L);
        }

        //Crear Result de salida
        result = new CenBdiGenericCalculateDatesResultDOMImpl();

		// The dates are copied as computed, so a null start or end means no date was calculated.
		resultFecha = new ICenBdiGenericCalculateDatesResult.FechaInforme();
		resultFecha.setFechaDesde(ldtDateIni);
		resultFecha.setFechaHasta(ldtDateEnd);

        result.setFechaInforme(resultFecha);

        return result;
    }
}
