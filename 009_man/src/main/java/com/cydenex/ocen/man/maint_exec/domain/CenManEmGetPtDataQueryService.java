/*
 * Answers a query for the work permits linked to one work order by calling an external interface
 * and turning each returned row into a result entry. executeBusiness hands off to
 * executeBusinessImpl, which builds the result through getWoPermitData and stores it on the
 * ExecuteObject. getResult reads it back from there, so it relies on executeBusiness having run
 * first on the same object. getWoPermitData sends the order id as its single labelled input,
 * treats the first output element as a list of row vectors and maps positions 0 to 12 of each row
 * onto an entry. Request, result and business-rule failures are all rethrown as
 * CenBusinessRuleException with one code and message key.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmGetPtDataQueryResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmGetPtDataQueryRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmGetPtDataQueryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

public class CenManEmGetPtDataQueryService extends CenManStandardService {

	//Claves de excepciones
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Code given to every exception converted in executeBusinessImpl.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	protected void executeBusiness(ExecuteObject xo) throws CenBusinessRuleException {
		executeBusinessImpl(xo);
	}

	private void executeBusinessImpl(ExecuteObject xo) throws CenBusinessRuleException {

		ICenManEmGetPtDataQueryResult result=null;

		try {
			result=new CenManEmGetPtDataQueryResultDOMImpl();
			result.setUser(xo.getRequest().getUser());
	        
	        result = getWoPermitData(xo);
			xo.setBusinessObject(result);
			
		} catch (InvalidRequest e) {
		    // The three catch blocks differ only in the exception type they wrap; code, key and
		    // localized message are the same.
		    throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, 
		    												         xo.getBundleValue(_INVALID_XML_FORMAT));
		} catch (InvalidResult e) {
		    throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, 
														 xo.getBundleValue(_INVALID_XML_FORMAT));
		} catch (BusinessRuleException e) {
		    throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, 
														 xo.getBundleValue(_INVALID_XML_FORMAT));
		}
	}
	
	/**
	 * A list of entries is set on the result when the interface returns null or an empty list (an
	 * empty list), or when the first output element is a non-empty list; any other output shape
	 * returns the result with no list set.
	 */
	private ICenManEmGetPtDataQueryResult getWoPermitData(ExecuteObject xo) 
	throws InvalidRequest, InvalidResult, BusinessRuleException
	{
		ICenManEmGetPtDataQueryRequest dataRequest = (ICenManEmGetPtDataQueryRequest)
			(ICenManEmGetPtDataQueryRequest) xo.getRequest();
		
		ArrayList inputParams = new ArrayList();
		ArrayList inputLabels = new ArrayList();
		long lIdOt = dataRequest.getIdOt();

		ICenManEmGetPtDataQueryResult result=new CenManEmGetPtDataQueryResultDOMImpl();
		result.setUser(xo.getRequest().getUser());
        
		ICenManEmGetPtDataQueryResult.ListaDatos.Datos rsPtData = null;

		ICenManEmGetPtDataQueryResult.ListaDatos rsListaDatos = new ICenManEmGetPtDataQueryResult.ListaDatos();
	    
		// Labels and values are parallel lists, so the label at index i names the value at index
		// i; here there is one pair, "id_ot" with the order id.
		inputLabels.add("id_ot");
		inputParams.add(new Long(lIdOt));

		CenRqHeaderData rqHeaderData = new CenRqHeaderData(xo.getRequest(), xo.getConnection());
		Log.getInstance().info("Llamando a interfaz: " + CenManShared.getMANCodIntDatosPts());		
		// The interface code comes from CenManShared and is also logged just above, so the log
		// line names the interface actually launched.
		ArrayList outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData, 
										  CenManShared.getMANCodIntDatosPts(), inputParams, inputLabels);

		if (outputData != null && !outputData.isEmpty() ) 
		{
			// Only the first output element is read; any further elements are ignored.
			Object obj = outputData.get(0);
			
			if 	(obj != null && obj instanceof ArrayList)
			{
				ArrayList arrLstReturn = (ArrayList)obj; //Vector con la información de todos los PT. asociados a la Orden de Trabajo
				if (!arrLstReturn.isEmpty())
				{
					for (int i = 0; i < arrLstReturn.size(); i++)
					{
						// Each row must be a Vector with at least 13 positions; a shorter row or
						// another type raises a runtime exception that none of the catch blocks
						// handle.
						Vector vDatosPt = (Vector)arrLstReturn.get(i); //Vector con la informacion del PT. en la posición i
						Log.getInstance().info("Código PT:" + (String)vDatosPt.get(1));
						
						rsPtData = new ICenManEmGetPtDataQueryResult.ListaDatos.Datos();
						
						
						// Position 0 arrives as text and is parsed to a long, so "42" gives 42,
						// while a non-numeric value throws NumberFormatException.
						rsPtData.setIdPermTrabajo(new Long((String) vDatosPt.get(0)).longValue());
						rsPtData.setCodPt((String) vDatosPt.get(1));
						rsPtData.setItem((String) vDatosPt.get(2));
						rsPtData.setElemento((String) vDatosPt.get(3));
						rsPtData.setEstado((String) vDatosPt.get(4));
						rsPtData.setServicioSolicitante((String) vDatosPt.get(5));
						rsPtData.setSolicitante((String) vDatosPt.get(6));
						
						// Positions 7, 10, 11 and 12 hold Timestamps; each is copied into a Date
						// through its millisecond value, and a null position leaves the date null.
						if (null != vDatosPt.get(7))
						{
							rsPtData.setFechaSolicitud(new Date(((Timestamp) vDatosPt.get(7)).getTime()));
						}
						else
						{
							rsPtData.setFechaSolicitud(null);
						}
												
						// A missing supervisor becomes an empty string, whereas the other text
						// positions pass null through as they arrive.
						if ((String)vDatosPt.get(8) != null)
						{
							rsPtData.setSupervisor((String) vDatosPt.get(8));
						}
						else
						{
							rsPtData.setSupervisor("");
						}
						
						rsPtData.setEjecutor((String) vDatosPt.get(9));

						if (null != vDatosPt.get(10))
						{
							rsPtData.setFechaEjecucion(new Date(((Timestamp) vDatosPt.get(10)).getTime()));
						}
						else
						{
							rsPtData.setFechaEjecucion(null);
						}
						
						if (null != vDatosPt.get(11))
						{
							rsPtData.setFechaAutorizacion(new Date(((Timestamp) vDatosPt.get(11)).getTime()));
						}
						else
						{
							rsPtData.setFechaAutorizacion(null);
						}
						
						if (null != vDatosPt.get(12))
						{
							rsPtData.setFechaCierre(new Date(((Timestamp) vDatosPt.get(12)).getTime()));
						}
						else
						{
							rsPtData.setFechaCierre(null);
						}

			            rsListaDatos.addDatos(rsPtData);
			        }
							            
			        // Set once after all rows are added, and only in the non-empty branch.
			        result.setListaDatos(rsListaDatos);

				}
			}	
		}
		else
		{
			// A null or empty interface output yields an empty list rather than an error.
			result.setListaDatos(rsListaDatos);
		}
		
		return result;
	}

	protected Result getResult(ExecuteObject xo) throws CenBusinessRuleException {
		// Returns the object stored by executeBusinessImpl, or null if executeBusiness has not run
		// on this ExecuteObject.
		return (ICenManEmGetPtDataQueryResult)xo.getBusinessObject();
	}
}
