/*
 * Reads market values for a list of concepts within a date range and returns them as result rows.
 * `execute` resolves a locale-specific message bundle and delegates to
 * `consultaInfMercadosDataList`. That method works in three stages: it validates the request and
 * reads its dates, then builds one WHERE clause and runs a single search on a pooled connection.
 * It releases the connection before copying the records into the result structure, so that last
 * stage uses no database. Each stage maps validation exceptions to a BusinessRuleException
 * carrying a localized message.
 */
package com.cydenex.ocen.combustibles.domain;

import com.cydenex.ocen.combustibles.persistence.CencmbConcMercValores;
import com.cydenex.ocen.combustibles.servlets.ConsultaInfMercadosRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.ConsultaInfMercadosResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.IConsultaInfMercadosRequest;
import com.cydenex.ocen.combustibles.servlets.IConsultaInfMercadosResult;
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
 * El objetivo de esta clase es la consulta de datos de mercados. 
 * Idioma de programación: Java
 */
public class CenCmbConsultaInfMercados implements Service {
	
	/**
	 * One shared logger reference per service instance, used by every stage for error logging.
	 */
	Log milog = Log.getInstance();
	
	/**
	 * Chooses message language from the request's language and country codes and stamps the
	 * request's method on the returned result.
	 */
	public Result execute(Request request) throws BusinessRuleException, Exception, InvalidResult, InvalidRequest{		
	
		ConsultaInfMercadosResultDOMImpl rs = new ConsultaInfMercadosResultDOMImpl();
		request.getLanguage();
		request.getCountry();
		Method method = request.getMethod();
		String messageLog = null;
				
		ResourceBundle resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(),request.getCountry().getCountryCode()));
		messageLog = method.getMethodName();
				
		// obtiene los datos del request utilizando el objeto de consulta			
		rs = consultaInfMercadosDataList (request, resourceBundle);					
		rs.setMethod(method);		
		return rs;
	}

	/**
	 * Returns the filled result. Request or result validation problems become
	 * BusinessRuleException with code 1, while database errors propagate unchanged.
	 */
	private ConsultaInfMercadosResultDOMImpl consultaInfMercadosDataList(Request request, ResourceBundle resourceBundle) throws InvalidResult, InvalidRequest, BusinessRuleException, Exception{
	
		IConsultaInfMercadosRequest.ConceptList mdlConceptList = null;		
		
		Date fecDesde = null;
		Date fecHasta = null;
		
		String strFecDesde = "";		
		String strFecHasta = "";
		
		Vector vecDatos = null;		
		Pool dbPool = null;
		Connection conn = null;			
				
		ConsultaInfMercadosResultDOMImpl rs = new ConsultaInfMercadosResultDOMImpl();		
		IConsultaInfMercadosRequest rq = (ConsultaInfMercadosRequestDOMImpl)request;
		

		//Se comprueba si hay algún campo obligatorio que no haya venido en el xml requerido
		try {
			// Reading the concept list and both dates sits in the same try, so these exception
			// types raised by any of these calls map to the same request errors.
			rq.validateMandatoryFields();
			mdlConceptList = rq.getConceptList();
			fecDesde = rq.getFecDesde();
			fecHasta = rq.getFecHasta();
		
			strFecDesde = CenCmbDate.getDateString(fecDesde);		
			strFecHasta = CenCmbDate.getDateString(fecHasta);
		}
		catch(MissingMandatoryFieldException e){				
			milog.error("CAPTURADO: " + e.toString()+ " " + resourceBundle.getString("ErrorMissingMandatoryField"));
			throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "ErrorMissingMandatoryField"),1L);
		}
		catch(InvalidValueFormatException e){				
			milog.error("CAPTURADO: " + e.toString()+ " " + resourceBundle.getString("ErrorInvalidValueFormat"));
			throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "ErrorInvalidValueFormat"),1L);	
		}
				
		// obtencion de datos
		try{
			
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom",this.getClass().getName());		
			conn.setAutoCommit(false);
				
			IConsultaInfMercadosRequest.ConceptList.Concept imdConcept = null;
			long idConcept;			
		
			int infMercadosDataCount = mdlConceptList.getConceptCount();
			
			// The empty check is needed by the clause building below: with no ids, trimming the
			// last character would cut the space after the parenthesis and yield "IN ()", which is
			// not a valid condition.
			if(infMercadosDataCount == 0)
				throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "ErrorEmptyList"),1L);
				
			// Each id is appended followed by a comma and the final comma is trimmed afterwards.
			// For example, ids 10 and 20 give " N_CONCEPTO IN ( 10,20," and then " N_CONCEPTO IN (
			// 10,20".
			StringBuffer sbfWhere = new StringBuffer(" N_CONCEPTO IN ( ");				
			// The dates are embedded as text in YYYY-MM-DD form, and the range between both dates
			// includes both ends.
			String strFinWhere = ") AND " + " CENCMB_CONC_MERC_VALORES.FEC_CONCEPTO between TO_DATE('" + strFecDesde + "','YYYY-MM-DD') AND TO_DATE('" + strFecHasta + "','YYYY-MM-DD') ";
			String strWhere = null;								
			// Rows come back grouped by concept and, within each concept, in date order.
			String strOrder = " N_CONCEPTO,FEC_CONCEPTO ";
			
			for(int intPosicion = 0; intPosicion < infMercadosDataCount ; intPosicion ++){	
										
				imdConcept = mdlConceptList.getConcept(intPosicion);				
				idConcept = imdConcept.getIdConcept();
				
				sbfWhere.append(idConcept);
				sbfWhere.append(",");
			}
			
			// Construccion del Where completo, quitando la coma añadida al construir la parte de idConcept
			strWhere = sbfWhere.substring(0, sbfWhere.length()-1);
			strWhere += strFinWhere;
						
			// A single search returns all matching records for every requested concept at once.
			vecDatos = CencmbConcMercValores.search(conn,strWhere,strOrder);

			// A null search result becomes an empty vector so the result stage builds an empty row
			// list instead of failing.
			if(vecDatos == null)
				vecDatos = new Vector();						
			
		}
		catch (Exception e){
			// Database errors are logged and rethrown unchanged, not converted to business errors.
			e.printStackTrace();
			milog.error(e.toString());
	     	throw e;
		}
		finally	{
			// The connection is released here, before the result rows are built from the records
			// already loaded in memory.
			dbPool.freeConnection("dbcencom",this.getClass().getName(), conn);
			conn = null;
		}
		
		//Insercion de datos en la estructura del resultado
		try{			
		
			// Each record becomes one row, and the vector order from the search is kept.
			IConsultaInfMercadosResult.Filas listaDatos = new IConsultaInfMercadosResult.Filas();			
						
			for(int index=0;index<vecDatos.size();index++){
				
				CencmbConcMercValores registro = (CencmbConcMercValores)vecDatos.elementAt(index);
				IConsultaInfMercadosResult.Filas.Row filaDatos = new IConsultaInfMercadosResult.Filas.Row();			
				
				// Primitive values are boxed because the row setters take wrapper objects.
				filaDatos.setNCONCMERCVALORES(new Long(registro.getNConcMercValores()));
				filaDatos.setNCONCEPTO(new Long(registro.getNConcepto()));
				filaDatos.setVALOR(new Double(registro.getValor()));
				filaDatos.setFECCONCEPTO(registro.getFecConcepto());
				filaDatos.setCODCARACTERINFO(registro.getCodCaracterInfo());
				filaDatos.setOPTIMISTLOCK(new Long(registro.getOptimistLock()));
				filaDatos.setComentario(registro.getComentario());
									
				listaDatos.addRow(filaDatos);
			}
			
			rs.setFilas(listaDatos);
			// The built result is validated before returning, and its errors use the
			// result-specific message keys.
			rs.validateMandatoryFields();
		}
		catch(MissingMandatoryFieldException e){				
			milog.error("CAPTURADO: " + e.toString()+ " " + resourceBundle.getString("ErrorMissingMandatoryFieldResult"));
			throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "ErrorMissingMandatoryFieldResult"),1L);
		}
		catch(InvalidValueFormatException e){				
			milog.error("CAPTURADO: " + e.toString()+ " " + resourceBundle.getString("ErrorInvalidValueFormatResult"));
			throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "ErrorInvalidValueFormatResult"),1L);	
		}
		catch(InvalidResult e){				
			milog.error("CAPTURADO: " + e.toString()+ " " + resourceBundle.getString("ErrorInvalidValueFormatResult"));
			throw new BusinessRuleException(CenCmbError.getString(resourceBundle, "ErrorInvalidValueFormatResult"),1L);	
		}		
		
		// The caller still has to set the method on this result, which `execute` does.
		return rs;
	}
}
