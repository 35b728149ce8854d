/*
 * Stores position reports sent by tablets. For each node in the incoming coordinates request, it
 * looks up the device by MAC address, inserts one position row and adds that row's id and lock
 * value to the result. executeBusiness delegates to executeBusinessImpl, which runs all inserts in
 * one transaction on the request's connection, commits once at the end and stores the built result
 * in the ExecuteObject for getResult to return. On a request, result or SQL error it passes the
 * exception to GuardarDatosHelper and rolls back.
 */
package com.cydenex.ocen.man.mobile.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtMobileDeviceData;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanTabletPosition;
import com.cydenex.ocen.man.mobile.servlets.CenManDatosCoordenadasTabletOutResultDOMImpl;
import com.cydenex.ocen.man.mobile.servlets.ICenManDatosCoordenadasTabletInRequest;
import com.cydenex.ocen.man.mobile.servlets.ICenManDatosCoordenadasTabletOutResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;

/**
 * Clase servicio que guarda las posiciones recibidas de las tablets.
 */

public class CenManGuardarPositionTablet  extends CenManStandardService {

	/**
	 * Método toString para imprimir los datos del bean
	 * 
	 * @return String Datos del bean
	 */
	public String toString() {
		return (ObjectAnalyzer.toString(this, false, true));
	}
	
	/**
	 * Static and reassigned on every call before first use.
	 */
	private static Log log = null;
	
	
	/**
	 * Método principal de la clase.
	 * 
	 * @param executeObject Objeto con la petición, la conexión y el resultado del servicio.
	 * @exception CenBusinessRuleException Excepción de la aplicación.
	 */
	protected void executeBusiness (ExecuteObject executeObject) throws CenBusinessRuleException {

		executeBusinessImpl(executeObject);
	}

	private void executeBusinessImpl(ExecuteObject executeObject)
	throws CenBusinessRuleException {

		ICenManDatosCoordenadasTabletInRequest request = (ICenManDatosCoordenadasTabletInRequest) executeObject.getRequest();
		ICenManDatosCoordenadasTabletInRequest.DatosCoordenadas.Nodo rNodo = null;
		
		log = Log.getInstance ();
		CenmanTabletPosition pTabletPos = null;
		// Taken once per request, so every row inserted by one request gets the same create and
		// update date.
		java.sql.Date dFecAct = new Date(System.currentTimeMillis ());
		List listDevices = null;
		// Declared outside the loop and not reset per node, so a node whose MAC matches no device
		// keeps the id found for an earlier node, or 0 if none has matched yet.
		long lIdTablet = 0;
		
		try {
			// With auto-commit off, the inserts for all nodes are committed together at the end or
			// rolled back together.
			executeObject.getConnection().setAutoCommit(false);
			
			///////////////////////////////////
			// Montamos XML a devolver
			///////////////////////////////////

			ICenManDatosCoordenadasTabletOutResult result = new CenManDatosCoordenadasTabletOutResultDOMImpl();

			ICenManDatosCoordenadasTabletOutResult.DatosCoordenadas rDatosCoord = new ICenManDatosCoordenadasTabletOutResult.DatosCoordenadas();
			ICenManDatosCoordenadasTabletOutResult.DatosCoordenadas.Nodo rNodoRes = null;

			///////////////////////////////////
			// FIN
			///////////////////////////////////

			executeObject.getConnection().setAutoCommit(false);
			
			log.info ("XML Recibido:" + executeObject.getRequest ().toString());

			for (int x=0; x<request.getDatosCoordenadas().getNodoCount(); x++){
				rNodo = request.getDatosCoordenadas().getNodo(x);
				
				// The MAC is placed inside the condition text with each single quote doubled, so a
				// MAC value a'b becomes 'a''b'.
				listDevices = CenbdtMobileDeviceData.search(executeObject.getConnection()
						, "MAC_ADRESS = '"+String.valueOf(rNodo.getMacTablet()).replace("'", "''")+"'"
						, null);
				
				//Si el tablet esta registrado obtenemos su id
	
				if (!listDevices.isEmpty())
				{
					// When several devices share the MAC, the first one returned is used.
					lIdTablet = ((CenbdtMobileDeviceData) listDevices.get(0)).getIdDeviceData();
				}
				
					pTabletPos = new CenmanTabletPosition();
					
					// The id is assigned on the connection before the insert and read back
					// afterwards for the result node.
					pTabletPos.newId(executeObject.getConnection());
					pTabletPos.setIdTablet(lIdTablet);
					pTabletPos.setIdUsuario(rNodo.getIdUsuario());
					pTabletPos.setLongitud(rNodo.getLongitud());
					pTabletPos.setLatitud(rNodo.getLatitud());
					// Built from getTime, so the reported time of day is kept rather than only the
					// date.
					pTabletPos.setFechaHoraTs(new Timestamp(rNodo.getFechaHora().getTime()));
					pTabletPos.setCreateDateExtended(dFecAct);
					pTabletPos.setUpdateDateExtended(dFecAct);
					pTabletPos.setUpdateUser(String.valueOf(request.getUser().getId()) );
					pTabletPos.setUpdateProgram( getClass().getName());
					pTabletPos.insert(executeObject.getConnection());					
				// Result nodes are added in the same order as the request nodes.
				rNodoRes = new ICenManDatosCoordenadasTabletOutResult.DatosCoordenadas.Nodo();
				rNodoRes.setIdTabletPosition(pTabletPos.getIdTabletPosition());
				rNodoRes.setOptimistLock(pTabletPos.getOptimistLock());
				rDatosCoord.addNodo(rNodoRes);
			}
			
			executeObject.getConnection().commit();
			result.setDatosCoordenadas(rDatosCoord);
			executeObject.setBusinessObject ( result );


		} catch (InvalidRequest e ) {
			// A rollback that itself fails is only logged, here and in the two handlers below.
			GuardarDatosHelper.treatXmlFormatException (e);
			try {executeObject.getConnection().rollback ();} catch (SQLException e1) {log.error (e1.getMessage ());}
		} catch (InvalidResult e) {
			GuardarDatosHelper.treatXmlFormatException (e);
			try {executeObject.getConnection().rollback ();} catch (SQLException e1) {log.error (e1.getMessage ());}
		} catch (SQLException e) {
			log.error (e.getMessage());
			GuardarDatosHelper.treatSQLException (e);
			try {executeObject.getConnection().rollback ();} catch (SQLException e1) {log.error (e1.getMessage ());}
		}
	}
	
	/**
	 * Returns the object stored by executeBusinessImpl, or null if it failed before storing one.
	 */
	protected Result getResult(ExecuteObject executeObject)
			throws CenBusinessRuleException {
		ICenManDatosCoordenadasTabletOutResult result = null;
		
		result = (ICenManDatosCoordenadasTabletOutResult) executeObject
				.getBusinessObject();
		return result;
	}
}
