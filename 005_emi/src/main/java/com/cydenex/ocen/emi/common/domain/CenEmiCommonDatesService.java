package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.domain.CenEmiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.servlets.CenEmiGenericCalculateDatesResultDOMImpl;
import com.cydenex.ocen.emi.common.servlets.ICenEmiGenericCalculateDatesRequest;
import com.cydenex.ocen.emi.common.servlets.ICenEmiGenericCalculateDatesResult;
import com.cydenex.ocen.emi.manage.persistence.CenemiFilterPeriod;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Clase CenEmiCommonDatesService.
 * Obtener el rango de fechas a partir de un realacionId de intervalo de tareas.
 *
 */
public class CenEmiCommonDatesService extends CenEmiStandardService {

	/**
	 *	Metodo toString de la clase.
	 */

	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	
	/**
	 * Ejecuta la logica de negocio.
	 * @param object: ExecuteObject
	 * @throws CenBusinessRuleException error
	 */
	protected void executeBusiness(ExecuteObject object) 
	throws CenBusinessRuleException {

		Long loIdPeriod = null;
		Timestamp ldtDateIni = null;
		Timestamp ldtDateEnd = null;
		Timestamp ldtDateRef = null;
		CenemiFilterPeriod pFilterPer = null;
		ICenEmiGenericCalculateDatesResult result = null;
		ICenEmiGenericCalculateDatesResult.FechaInforme resultFecha = null;
		
		try {

			// Obtener el periodo del informe
			ICenEmiGenericCalculateDatesRequest iRequest= 
				(ICenEmiGenericCalculateDatesRequest)
				(ICenEmiGenericCalculateDatesRequest)object.getRequest();
			
			// getFechaInforme() must not be null. The resulting NullPointerException is not among
			// the exceptions caught below.
			loIdPeriod =  iRequest.getFechaInforme().getIdReport();
			
			// Without an idReport, or when no period is found, both dates stay null. A result with
			// null dates is still returned, not an error.
			if (loIdPeriod != null)
			{
				// Obtener la información del periodo
				pFilterPer = CenemiFilterPeriod.read(object.getConnection(),
						loIdPeriod);
				
				if (pFilterPer != null){
					// Obtener cada una de las fechas del periodo
					if (iRequest.getFechaInforme().getFechaDesde()==null){
						ldtDateRef = new Timestamp(new Date().getTime());
					}else{
						ldtDateRef = new Timestamp(
								iRequest.getFechaInforme().getFechaDesde().getTime());
					}
                	
                	ldtDateIni = CenEmiDateHelper.obtainDateInFormula(
                			pFilterPer.getCodForDateIni(),
                    		ldtDateRef,
                    		object.getConnection(),
                    		object.getBundle());
                	// Obtener cada una de las fechas del periodo
					if (iRequest.getFechaInforme().getFechaHasta()==null){
						ldtDateRef = new Timestamp(new Date().getTime());
					}else{
						ldtDateRef = new Timestamp(
								iRequest.getFechaInforme().getFechaHasta().getTime());
					}
                	
                	ldtDateEnd = CenEmiDateHelper.obtainDateInFormula(pFilterPer.getCodForDateEnd(),
                    		ldtDateRef,
                    		object.getConnection(),
                    		object.getBundle());
                	
				};
				
				
			
			}
		
			// Built on every path that reaches here, so getResult finds a result after any
			// executeBusiness call that did not throw.
			result = new CenEmiGenericCalculateDatesResultDOMImpl();

			resultFecha = new ICenEmiGenericCalculateDatesResult.FechaInforme();
			
			resultFecha.setFechaDesde(ldtDateIni);			
			resultFecha.setFechaHasta(ldtDateEnd);
			result.setFechaInforme(resultFecha);

			object.setBusinessObject(result);
			
			
		} catch (isf.servlets.InvalidResult e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e,
					object.getBundle());
		} catch (InvalidRequest e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e,
					object.getBundle());
		} catch (SQLException e) {
			throw CenEmiTreatExceptions.getBusinessRuleException(e,
					object.getBundle());
		} 


  
	}

	
	/**
	 * Obtiene el resultado que se formara de la ejecucion de la logica del servicio.
	 *
	 * @param object: ExecuteObject
	 * @return Devuelve el resultado obtenido.
	 * @throws CenBusinessRuleException error
	 */
	protected Result getResult(ExecuteObject object) 
	throws CenBusinessRuleException {
		// Relies on executeBusiness having stored the result. The cast fails for any other
		// business object type.
		ICenEmiGenericCalculateDatesResult result= (ICenEmiGenericCalculateDatesResult)object.getBusinessObject();
		return result;
	}
}
