/*
 * Answers a shift-calendar relation request by passing its values to an external interface and
 * keeping that interface's answer. executeBusiness validates the request and builds header data
 * from the request and the connection. It then collects seven labelled input values and launches
 * the interface named by CenBdiShared.getInterfaseTurnosExt(). The first object the interface
 * returns becomes the business object, which getResult hands back, so getResult depends on
 * executeBusiness having run first. Every handled failure leaves as a CenBusinessRuleException
 * with code -100 and a message looked up in the bundle by key.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiRelaCalendarTurnosRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiRelaCalendarTurnosResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiRelaCalendarTurnosResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Clase CenBdiRelaCalendarTurnosService.
 * 
 */
public class CenBdiRelaCalendarTurnosService extends CenBdiStandardService {

	/** INPUT, argumento del mensaje de formato XML inválido de la petición */
	private static final int INPUT = 0;
	
	/** ERROR_BUSSINES_CODE, codigo de error */
	private static final int ERROR_BUSSINES_CODE = -100;

	/** Tamaño de la lista de parametros de entrada */
	private static final int _ARRAY_SIZE = 7;


	/**
	 * executeBusiness
	 * @param object ExecuteObject
	 * @throws CenBusinessRuleException en caso de error.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		CenBdiRelaCalendarTurnosRequestDOMImpl rq = (CenBdiRelaCalendarTurnosRequestDOMImpl) object.getRequest();
		ICenBdiRelaCalendarTurnosResult rs = null;
		
		String 	idSecuencial = null;
		Date fechaIni = null;
		Date fechaFin = null;
		long codTipoEntidad = 0;
		long flagDesglose = 0;		
		long indTurnoNodo = 0;
		String strInterfaz = "";
		String sNodeList = "";
		
		
		List resultadoInterfaz= null;
		
		Log logInstance = Log.getInstance();
		// Both lists are sized for the seven values added below. Labels and arguments are paired
		// by position, so adding or reordering an entry in one list means changing the other the
		// same way.
		List<Object> inputArguments = new ArrayList<Object>(_ARRAY_SIZE);
		List<String> inputLabels = new ArrayList<String>(_ARRAY_SIZE);
		CenRqHeaderData header = null;	
		
		try {
			rq.validateMandatoryFields();
			header = new CenRqHeaderData(rq,object.getConnection());
			idSecuencial = rq.getIdSecuencial();
			fechaIni = rq.getFechaInicio();
			fechaFin = rq.getFechaFin();
			codTipoEntidad = rq.getCodTipoEntidad();
			// Desglose is optional in the request; when it is absent it is sent as 0.
			flagDesglose = rq.existsDesglose()? rq.getDesglose():0;
			// Only the presence of the node-shift indicator matters here, not its value: present
			// gives 1, absent gives 0.
			indTurnoNodo = rq.existsIndTurnoNodo()?1:0;
			
			if (indTurnoNodo == 1) {
				// In node-shift mode the breakdown flag is always sent as 0, overriding any value
				// read above.
				flagDesglose = 0;	 	
				// Lista de turnos separada por " , "
				if (rq.existsTurnoNodoList()) {
					// Joins the shift ids with " , " and adds no trailing separator; for ids 5, 7
					// and 9 the loop yields "5 , 7 , 9". Without a list, or outside node-shift
					// mode, the empty string is sent.
					for (int i = 0; i < rq.getTurnoNodoList().getIdTurnoCount(); i++) {
						if (i == rq.getTurnoNodoList().getIdTurnoCount()-1){
							sNodeList += rq.getTurnoNodoList().getIdTurno(i);
						}else {
							sNodeList += rq.getTurnoNodoList().getIdTurno(i)+" , ";
						}
						
					}
				}
			}
			
			inputLabels.add("ID_SECUENCIAL");
			inputLabels.add("START_DATE");
			inputLabels.add("END_DATE");
			inputLabels.add("COD_TIPO_ENTIDAD");
			inputLabels.add("DESGLOSE");
			inputLabels.add("IND_TURNO_NODO");
			inputLabels.add("TURNO_NODO_LIST");

			inputArguments.add(idSecuencial);
			inputArguments.add(fechaIni);
			inputArguments.add(fechaFin);
			inputArguments.add(new Long(codTipoEntidad));
			inputArguments.add(new Long(flagDesglose));
			inputArguments.add(new Long(indTurnoNodo));
			inputArguments.add(sNodeList);
			
			strInterfaz = CenBdiShared.getInterfaseTurnosExt();
			
			// The helper receives the header and both lists as ArrayList, which matches how they
			// were built above.
			resultadoInterfaz = CenBdiInterfaceLaunchHelper.launchInterface(header,strInterfaz,(ArrayList)inputArguments,(ArrayList)inputLabels);
			
			// A fresh result is created so that rs is not null when the interface returns a null
			// or empty list.
			rs = new CenBdiRelaCalendarTurnosResultDOMImpl();
			
			if(resultadoInterfaz!=null && !resultadoInterfaz.isEmpty() ) {
				// Takes the first element of the first inner list of the interface answer as the
				// result object.
				rs = (ICenBdiRelaCalendarTurnosResult) ((ArrayList)resultadoInterfaz.get(0)).get(0);
			}
			
			// A MissingMandatoryFieldException raised by the result is reported with the same key
			// as a missing field in the request.
			rs.validateMandatoryFields();
			object.setBusinessObject(rs);
			
		} catch (BusinessRuleException ex) {
			CenBusinessRuleException e = (CenBusinessRuleException) ex;
			// Business rule exceptions are rethrown unchanged, without mapping to a bundle key.
			throw e;
		} catch (InvalidResult e) {			
			String key = "InvalidXMLFormat";
			String message = object.getBundleValue(key);			
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidRequest e) {			
			String key = "InvalidXMLFormat";
			// Unlike the InvalidResult case, this message is formatted with INPUT (0) as its
			// argument.
			String message = String_helper.format(object.getBundleValue(key), new Integer(INPUT));		     
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
		} catch (MissingMandatoryFieldException e) {
			// Only this case writes to the log, recording the current timestamp and the exception
			// text.
			logInstance.error("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");			
			String key = "MissingMandatoryFieldInRequestXML";
			String message = object.getBundleValue(key);			
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidValueFormatException e) {			
			String key = "InvalidRequestXMLFormat";
			String message = object.getBundleValue(key);			
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
		}
	}


	/**
	 * getResult
	 * @param object ExecuteObject
	 * @return el resultado guardado como objeto de negocio
	 * @throws CenBusinessRuleException en caso de error.
	 */
	@Override
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Returns what executeBusiness stored with setBusinessObject.
		Result result = (Result) object.getBusinessObject();
		return result;
	}
	
	/**
	 * @return CenBdiRelaCalendarTurnosService
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return "CenBdiRelaCalendarTurnosService [toString()=" + super.toString() + "]";
	}
}
