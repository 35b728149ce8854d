package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiChangeDateToSrvDateOUTResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiChangeDateToSrvDateINRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiChangeDateToSrvDateOUTResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.util.Date;

/**
 * Clase CenBdiChangeDateByTimeZone.java
 *
 * Convierte fechas entre la hora local y la hora de referencia.
 */

public class CenBdiChangeDateByTimeZone extends CenBdiStandardService {

	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	
	public CenBdiChangeDateByTimeZone() {
		super();
	}

	/**
	 * Procedimiento de ejecución de negocio.
	 *
	 * @param pExecObject
	 *            object ExecuteObject. Incluye los parametros para invocar a
	 *            este servicio.
	 */
	protected void executeBusiness(ExecuteObject pExecObject)
			throws CenBusinessRuleException {
		try {
			executeBusinessImpl(pExecObject);
		} catch( CenBusinessRuleException cexc ) {
			// se captura para reenviarla y que no sea capturada y convertida
			// por el catch que sigue a continuacion.
			throw cexc;
		} catch( InvalidRequest e ) {
			// Creo exception generica de tipo CenBusinessRuleException para
			// retornarla.
		    throw Exception_helper.convertToCenBusinessRuleException( e, -100, _ERROR_XML, _ERROR_XML);
		} catch( Exception exc ) {
			exc.printStackTrace();
			Log.getInstance().error( exc.toString());
			String strKEY = "ErrorWhileExecutingMethod";
			String strMessage = String_helper.format(
					pExecObject.getBundleValue(strKEY), new Integer(0) );			
			
		    throw Exception_helper.convertToCenBusinessRuleException( exc, -100, strKEY, strMessage);
		}		
		
	}

	/**
	 * Procedimiento de ejecución de negocio.
	 *
	 * @param pExecObject
	 *            object ExecuteObject. Incluye los parametros para invocar a
	 *            este servicio.
	 */
	protected void executeBusinessImpl(ExecuteObject pExecObject)
			throws CenBusinessRuleException, InvalidRequest, InvalidResult {
		Date dFecConvertida = null;
		CenBdiTimeZoneHelper pTimeZone = CenBdiTimeZoneHelper.getInstance();
		ICenBdiChangeDateToSrvDateINRequest rq = 
			(ICenBdiChangeDateToSrvDateINRequest) pExecObject.getRequest();
		ICenBdiChangeDateToSrvDateINRequest.DateOperations.Elemento rqElement = null;
		CenBdiChangeDateToSrvDateOUTResultDOMImpl rs = 
			new CenBdiChangeDateToSrvDateOUTResultDOMImpl();
		ICenBdiChangeDateToSrvDateOUTResult.DateOperations.Elemento rsElemento = null;
		ICenBdiChangeDateToSrvDateOUTResult.DateOperations rsDateOper =
			new ICenBdiChangeDateToSrvDateOUTResult.DateOperations();
		int iNumElems = rq.getDateOperations().getElementoCount();
		
		for(int i=0;i<iNumElems;i++) {
			dFecConvertida = null;
			rqElement = rq.getDateOperations().getElemento(i);
			Log.getInstance().info("Fecha Recibida:" + rqElement.getFechaConvertir());
			if(rqElement.getTipoOperacion().intValue() == 0) { //De Fecha del Cliente a Fecha del Servidor
				if(rqElement.getIdUsuario() != null){
					Log.getInstance().info("Conversion de hora local a hora de referencia con id_usuario.");
					dFecConvertida = 
						pTimeZone.convertToServerDate(rqElement.getFechaConvertir(),
								rqElement.getIdUsuario().longValue());
				} else if(rqElement.getIdZonaHoraria() != null){
					Log.getInstance().info("Conversion de hora local a hora de referencia con id_zona_horaria.");
					if (rqElement.getIdZonaHoraria().longValue() == 0) {
						//id_zona_horaria 0: se usa la zona horaria de referencia
						dFecConvertida = 
							pTimeZone.convertToServerDateByIdTimeZone(
								rqElement.getFechaConvertir(),
								CenBdiShared.getBdiIdZonaHorariaRef());
					} else {
						dFecConvertida = 
							pTimeZone.convertToServerDateByIdTimeZone(
									rqElement.getFechaConvertir(),
									rqElement.getIdZonaHoraria().longValue());
					}
				}
			} else if(rqElement.getTipoOperacion().intValue() == 1) { //De Fecha del Servidor a Fecha del Cliente
				if(rqElement.getIdUsuario() != null){
					Log.getInstance().info("Conversión de hora de referencia a hora local con id_usuario.");
					dFecConvertida = 
						pTimeZone.convertToClientDate(rqElement.getFechaConvertir(),
								rqElement.getIdUsuario().longValue());
				}
				else if(rqElement.getIdZonaHoraria() != null){
					Log.getInstance().info("Conversión usando el parámetro id_zona_horaria con id_zona_horaria.");
					if (rqElement.getIdZonaHoraria().longValue() == 0) {
						//id_zona_horaria 0: se usa la zona horaria de referencia
						dFecConvertida = 
							pTimeZone.convertToClientDateByIdTimeZone(
								rqElement.getFechaConvertir(),
								CenBdiShared.getBdiIdZonaHorariaRef());
					} else {
						dFecConvertida =
							pTimeZone.convertToClientDateByIdTimeZone(
								rqElement.getFechaConvertir(),
								rqElement.getIdZonaHoraria().longValue());
					}
				}
			}
			
			if(dFecConvertida == null) {
				dFecConvertida = rqElement.getFechaConvertir();
			}
			
			Log.getInstance().info("Fecha Convertida:" + dFecConvertida);
			
			// Item - cada elemento enviado al resultado XML
			rsElemento = new ICenBdiChangeDateToSrvDateOUTResult.DateOperations.Elemento();
			rsElemento.setFechaOriginal(rqElement.getFechaConvertir());
			rsElemento.setFechaConvertida(dFecConvertida);
			rsDateOper.addElemento(rsElemento);
		}
		
		rs.setDateOperations(rsDateOper);
		
		pExecObject.setBusinessObject( rs);

	}
	/**
	 * Procedimiento llamado desde CenService luego de que la logica de negocio
	 * fue ejecutada.
	 *
	 * @return Objeto Result resultante del servicio.
	 *
	 * @param pExecObject
	 *            ExecuteObject
	 */
	@Override
	protected Result getResult(ExecuteObject pExecObject)
			throws CenBusinessRuleException {
		CenBdiChangeDateToSrvDateOUTResultDOMImpl result = (CenBdiChangeDateToSrvDateOUTResultDOMImpl) pExecObject.getBusinessObject();
		return result;
	}
}
