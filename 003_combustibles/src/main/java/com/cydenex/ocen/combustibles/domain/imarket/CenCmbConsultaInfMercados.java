/*
 * Answers a market-information query by reading the requested concept identifiers and a date range
 * from the request, selecting the stored values that match, and returning them as result rows.
 * execute builds a locale from the request's language and country, loads the error bundle for that
 * locale, and then delegates to consultaInfMercadosDataList. That method works in three phases:
 * request validation, a read on a pooled connection that the finally block hands back, and
 * conversion of each record into a row. Validation failures in any phase are rethrown as
 * BusinessRuleException with a localized message.
 */
package com.cydenex.ocen.combustibles.domain.imarket;

import com.cydenex.ocen.combustibles.persistence.imarket.CencmbConcMercValores;
import com.cydenex.ocen.combustibles.servlets.imarket.ConsultaInfMercadosRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.imarket.ConsultaInfMercadosResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.imarket.IConsultaInfMercadosRequest;
import com.cydenex.ocen.combustibles.servlets.imarket.IConsultaInfMercadosResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbError;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/** 
  * Consultar para todos los conceptos seleccionados, los datos que estén almacendos en la tabla en un rango de fechas.
 */
public class CenCmbConsultaInfMercados implements Service {
	/**
	 * The result object created on the next line is replaced by the one that
	 * consultaInfMercadosDataList returns.
	 */
	public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest {
		Result rs = new ConsultaInfMercadosResultDOMImpl();

		// The locale combines the request's language code and country code, so the bundle lookup
		// below can resolve a regional variant.
		Locale lo_locale = new Locale (request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode());

	    Method method = request.getMethod();
		  
	    String strConnType = null;

		// Every BusinessRuleException message below is looked up in this bundle. getBundle throws
		// MissingResourceException if no bundle with this base name is found.
		ResourceBundle _errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", lo_locale);
		
		strConnType = method.getMethodName();
		  
		rs = consultaInfMercadosDataList(request, _errorBundle);

		// The returned result is tagged with the request's method.
		rs.setMethod(method);

		return rs;
	} 

	/**
	* Método para convertir de XML a base de datos la operación de consultar información de mercados
	* @return Result
	* @param request Parametro entrada
	* @param _errorBundle Parametro entrada
	* @throws InvalidResult cualquier anomalía
	* @throws InvalidRequest
	* @throws BusinessRuleException
	* @throws Exception
	*/
	private ConsultaInfMercadosResultDOMImpl consultaInfMercadosDataList(Request request, ResourceBundle _errorBundle) 
	throws InvalidResult, InvalidRequest, BusinessRuleException, Exception {
		Log miLog = Log.getInstance();
		
		IConsultaInfMercadosRequest.ConceptList mdlConceptList = null;
		Date fecDesde = null;
		Date fecHasta = null;
		String strFecDesde = "";
		String strFecHasta = "";
		// Colección con los datos a devolver
		Vector vecDatos = null;

		Pool dbPool = null;
		Connection conn = null;

		ConsultaInfMercadosResultDOMImpl rs = new ConsultaInfMercadosResultDOMImpl();

		// The cast requires the framework to deliver this concrete request class. Any other
		// Request implementation fails here with a ClassCastException, before validation runs.
		IConsultaInfMercadosRequest rq = (ConsultaInfMercadosRequestDOMImpl) request;
		
		//Obtener la lista de conceptos y el rango de fechas
		try {
			// Validation has to come before the getters, so that a missing or malformed field
			// shows up as one of the two exceptions caught below.
			rq.validateMandatoryFields();

			mdlConceptList = rq.getConceptList();
			fecDesde = rq.getFecDesde(); 
			fecHasta = rq.getFecHasta();
			// Both dates are inlined as text into TO_DATE with the mask YYYY-MM-DD, so the output
			// of getDateString has to match that pattern.
			strFecDesde = CenCmbDate.getDateString(fecDesde);
			strFecHasta = CenCmbDate.getDateString(fecHasta);

		} catch (MissingMandatoryFieldException e) {
			miLog.error("CAPTURADO: " + e.toString() + " " + _errorBundle.getString("ErrorMissingMandatoryField"));
			throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorMissingMandatoryField"), 1);
		} catch (InvalidValueFormatException e) {
			miLog.error(
					"CAPTURADO: " + e.toString() + " " + _errorBundle.getString("ErrorInvalidValueFormat"));
			throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorInvalidValueFormat"), 1);
		}
		
		// Trabajar en base de datos
		try {
			// The connection is taken under the pool name dbcencom with this class name as owner.
			// The finally block returns it with the same two values.
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			conn.setAutoCommit(false);

			//obtener el número de datos
			int intInfMercadosDataCount = mdlConceptList.getConceptCount();
			// An empty list is rejected before any SQL is built, because with no ids the clause
			// would read "IN () AND ...", which is not valid SQL.
			if (intInfMercadosDataCount == 0){
				throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorEmptyList"), 1);
			}
			
			StringBuffer sbfWhere = new StringBuffer(" N_CONCEPTO IN ( ");
			// BETWEEN includes both ends. TO_DATE without a time gives midnight, so a row on the
			// end date matches only if its FEC_CONCEPTO has no later time of day.
			String strFinWhere = ") AND  CENCMB_CONC_MERC_VALORES.FEC_CONCEPTO between TO_DATE('"+strFecDesde+"','YYYY-MM-DD') AND TO_DATE('"+strFecHasta+"','YYYY-MM-DD') ";
			// Rows come back grouped by concept and, within each concept, in date order. The
			// result rows keep that order.
			String strOrder = " N_CONCEPTO,FEC_CONCEPTO ";

			for (int intPosicion = 0; intPosicion < intInfMercadosDataCount; intPosicion++) {
				// Extraer el registro de la colección de recepción
				IConsultaInfMercadosRequest.ConceptList.Concept imdConcept = mdlConceptList.getConcept(intPosicion);

				// The ids are longs appended as bare numbers, so no quoting is needed. A
				// duplicated id repeats inside IN but does not duplicate the rows returned.
				long idConcept = imdConcept.getIdConcept();
				sbfWhere.append(idConcept);
				sbfWhere.append(",");
			}

			// Removing the last character drops the trailing comma. For example, ids 7 and 12 give
			// " N_CONCEPTO IN ( 7,12", and strFinWhere then closes the list and adds the date
			// range.
			String strWhere = sbfWhere.substring(0,sbfWhere.length() - 1);
			strWhere = strWhere + strFinWhere;
		
			vecDatos =  CencmbConcMercValores.search (conn, strWhere, strOrder);

			// A null from search is treated as no rows. The conversion loop then runs zero times
			// and the result holds an empty Filas.
			if (vecDatos == null) {
				vecDatos = new Vector();
			}
		}

		catch (Exception e) {
			// This catch also receives the empty-list BusinessRuleException, which is logged and
			// rethrown unchanged.
			miLog.error(e.toString());

			throw e;			
		}

		finally {
			// This runs on both the success path and the failure path, so the pooled connection
			// goes back to the pool before the rows are converted.
			dbPool.freeConnection("dbcencom", getClass().getName(), conn);
			conn = null;
		}

		//recoger los datos en un DOM para cargar los datos y pasarlos en el rs
		try {
			IConsultaInfMercadosResult.Filas listaDatos = new IConsultaInfMercadosResult.Filas();
			for (int index = 0; index < vecDatos.size(); index ++){
				CencmbConcMercValores registro = (CencmbConcMercValores)vecDatos.elementAt(index);
				IConsultaInfMercadosResult.Filas.Row filaDatos = new IConsultaInfMercadosResult.Filas.Row();

				// Each primitive field is boxed into a new Long or Double before it goes into the
				// row.
				filaDatos.setNCONCMERCVALORES(new Long(registro.getNConcMercValores()));
				filaDatos.setNCONCEPTO(new Long(registro.getNConcepto()));
				filaDatos.setVALOR(new Double(registro.getValor()));
				filaDatos.setFECCONCEPTO (registro.getFecConcepto());
				filaDatos.setCODCARACTERINFO(registro.getCodCaracterInfo());
				// The lock value returned here is the one that CenCmbDeleteInfMercados compares
				// with the stored value before it deletes a record.
				filaDatos.setOPTIMISTLOCK(new Long(registro.getOptimistLock()));

				listaDatos.addRow(filaDatos);
			}
			rs.setFilas(listaDatos);

			// Validation of the result maps its failures to the ...Result message keys, which
			// keeps them apart from errors in the request.
			rs.validateMandatoryFields();

		} catch (MissingMandatoryFieldException e) {
			miLog.error("CAPTURADO: " + e.toString() + " " + _errorBundle.getString("ErrorMissingMandatoryFieldResult"));
			throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorMissingMandatoryFieldResult"), 1);
		}
		catch (InvalidValueFormatException e) {
			miLog.error("CAPTURADO: " + e.toString() + " " + _errorBundle.getString("ErrorInvalidValueFormatResult"));
			throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorInvalidValueFormatResult"), 1);
		}
		catch (InvalidResult e) {
			// InvalidResult reuses the format-error key for the response.
			miLog.error("CAPTURADO: " + e.toString() + " " + _errorBundle.getString("ErrorInvalidValueFormatResult"));
			throw new BusinessRuleException(CenCmbError.getString(_errorBundle, "ErrorInvalidValueFormatResult"), 1);
		}
		return rs;
	}
}
