/*
 * Unblocks the work orders named in an XML string and reruns the workflow actions set up for them.
 * manageOts parses the XML and derives 30 candidate order numbers from each "ot" element's
 * "numero_ot". For each candidate order that exists, it clears the blocked flag, stamps audit
 * fields and runs every matching workflow action on the order and on the auxiliary order that
 * obtenerOtsAuxiliares returns. All work shares one pooled connection with auto-commit off and is
 * committed once at the end. Checked errors go through treatError, which always throws a
 * CenBusinessRuleException carrying a localized message.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtWfAction;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAccionesEntidad;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.IOException;
import java.io.StringReader;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.filter.ElementFilter;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

public class CenManEmRestoreWoInterfase {

	/**
	 * Pool profile passed both when getting and when freeing the connection.
	 */
	private static final String _DB_PROFILE = "dbcenman";
	/**
	 * Resource bundle key that treatError uses to look up its message.
	 */
	private static final String _SAVING_ERROR = "ErrorSavingInDB"; 
	private static final int _INPUT = 0;
	/**
	 * Only argument formatted into that localized message.
	 */
	private static final String _CP = "ConfirmPeticion";
	/**
	 * Entity code and action code that select which configured actions run after an order is
	 * unblocked.
	 */
	private static final String _ENTIDAD_OT = "OT";
	private static final long _ACCION_ALTA = 1;


	public static ArrayList manageOts(String strXml) throws CenBusinessRuleException {

		// Non-validating builder; the features set below also stop external entities from being
		// resolved.
		SAXBuilder builder = new SAXBuilder(false); 
		// No se resuelven entidades externas del XML de entrada
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		StringReader readerAux = new StringReader(strXml);
		InputSource sourceAux=new InputSource(readerAux);

		ArrayList<String> out = new ArrayList();
		CenManBatchSessionObject object = null;
		Connection conn = Pool.getInstance().getConnection(_DB_PROFILE,(new CenManEnvioFormsDigitaliz()).getClass().getName());  
		String strError = "";
		StringBuffer strXmlVuelta = new StringBuffer(200);	    
		boolean booError = false;
		String lNumOt = null;
		long lNumOtOrig = 0;
		Iterator entries = null;
		CenmanEmOrdenTrabajo pOtAuxAcc = null;
		CenbdtWfAction pAction = null;
		CenmanAccionesEntidad pActionEnt = null;	
		Map.Entry entryOtAux = null;
		List lstActions = null;
		List lstAcciones = null;
		Map<String,CenmanEmOrdenTrabajo> mapOtAux = null;

		try {

			Document docAux = builder.build (sourceAux);
			// Turning auto-commit off keeps every order update and action in one transaction that
			// is committed only after all elements are processed.
			conn.setAutoCommit(false);	
			// The session object carries the user whose id is stamped on each update, and it is
			// handed to the workflow helper together with the connection.
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();;
			object.setConnection(conn);
			Date dFecAct = new java.sql.Date(System.currentTimeMillis());
			Element wo = null;							

			// Matches "ot" elements at any depth, not only direct children of the root.
			Iterator<?> iterator = docAux.getDescendants(new ElementFilter("ot"));
			while(iterator.hasNext()){
				wo = (Element)iterator.next();
				if(wo != null && wo.getChild("numero_ot") != null) {

					// The text must parse as a decimal long; elements without a "numero_ot" child
					// are skipped.
					lNumOtOrig = Long.parseLong(wo.getChild("numero_ot").getText());
					// Each base number yields 30 candidates, for example 123 gives 12300 to 12309
					// for k below 10, then 133 to 152 for k from 10 to 29.
					for(int k = 0; k < 30;k++) {

						if(k < 10) {
							lNumOt = String.valueOf(lNumOtOrig) + '0' + k;	
						}else {
							lNumOt = String.valueOf(lNumOtOrig+k);
						}

						//Obtenemos la OT por su numero
						List vOt = CenmanEmOrdenTrabajo.search(conn, "NUM_OT = "+lNumOt, null);							
						// Candidates with no matching order are skipped silently, and only the
						// first match is used.
						if(!vOt.isEmpty()){							

							CenmanEmOrdenTrabajo pOt = (CenmanEmOrdenTrabajo) vOt.get(0);


							//********************************************************						
							//ACTUALIZAMOS LOS CAMPOS DE LA OT A 'NO' BLOQUEADA
							//********************************************************
							pOt.setFlgOtBloqueada(false);
							Log.getInstance().info("Restaurando ot, id_ot = " + pOt.getIdOt());
							// Audit fields get today's date, this class name and the session user
							// id before the row is written.
							pOt.setUpdateDateExtended(dFecAct);
							pOt.setUpdateProgram(CenManEmRestoreWoInterfase.class.getName());
							pOt.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
							// Update the Wo.
							pOt.update(conn);
							
							//Llamamos al modulo de acciones para la OT
							lstAcciones = CenmanAccionesEntidad.search(conn, "COD_ENTIDAD = '"+_ENTIDAD_OT+"' AND COD_ACCION = "+_ACCION_ALTA+" AND ID_SECUENCIAL_ELEMENTOS = "+pOt.getIdPlanta(), "orden");
							int iNumAcciones = lstAcciones.size();
							for(int l = 0; l < iNumAcciones; l++) {
								pActionEnt = (CenmanAccionesEntidad) lstAcciones.get(l);						
								//Obtenemos la accion de workflow a ejecutar
								lstActions = CenbdtWfAction.search(object.getConnection(),"COD_DEVELOP = '" + String.valueOf(pActionEnt.getCodAccionWf()).replace("'", "''")+"'",null);
								if(!lstActions.isEmpty()){
									pAction = (CenbdtWfAction)lstActions.get(0);
									CenManAccionesWfHelper.ejecutarAccion(pAction,pOt,Long.valueOf(-1),object,"","");									
									// Auxiliary orders are searched again for each action, so the
									// map holds at most one order each time.
									mapOtAux = obtenerOtsAuxiliares(pOt,object.getConnection());
									entries = mapOtAux.entrySet().iterator();										
									while(entries.hasNext()){						
										entryOtAux = (Map.Entry)entries.next();						
										pOtAuxAcc = (CenmanEmOrdenTrabajo) entryOtAux.getValue();											
										CenManAccionesWfHelper.ejecutarAccion(pAction,pOtAuxAcc,Long.valueOf(-1),object,"","");
									}									
								}
							}
						}
					}
				}
			}								
			// Reached only if no element raised an exception; the commit covers every update and
			// action.
			conn.commit();					
		} catch (JDOMException ex) {
			strError = ex.getLocalizedMessage();
			booError = true;
			treatError(ex, _SAVING_ERROR);
		} catch (IOException ex) {
			strError = ex.getLocalizedMessage();
			booError = true;
			treatError(ex, _SAVING_ERROR);
		} catch (SQLException ex) {
			treatError(ex, _SAVING_ERROR);
			strError = ex.getLocalizedMessage();
			booError = true;
		} catch (GcgcCorruptedRegisterException ex) {
			treatError(ex, _SAVING_ERROR);

			strError = ex.getLocalizedMessage();
			booError = true;
		} catch (InvalidRequest ex) {
			treatError(ex, _SAVING_ERROR);
			strError = ex.getLocalizedMessage();
			booError = true;
		} catch (GcqsQuerySystemException ex) {
			treatError(ex, _SAVING_ERROR);
			strError = ex.getLocalizedMessage();
			booError = true;
		} catch (BusinessRuleException ex) {
			treatError(ex, _SAVING_ERROR);
			strError = ex.getLocalizedMessage();
			booError = true;			
		} finally {
			// The result text is "ok" on success, otherwise the exception message.
			if(!booError){
				strXmlVuelta.append("ok");
			}else{
				strXmlVuelta.append(strError);
			}	    
			Log.getInstance().info("XML Vuelta:"+strXmlVuelta);
			//Hacemos el rollback implicito en caso de producirse un error.
			try {
				// After a successful commit there is nothing left to roll back; after a failure
				// this discards every change made in the loop.
				if (conn!=null)
					conn.rollback();
			} catch (SQLException ex) {
				treatError(ex, _SAVING_ERROR);
			}
			try {
				if (conn!=null && !conn.isClosed()) {
					Pool.getInstance().freeConnection(_DB_PROFILE,(new CenManEnvioFormsDigitaliz()).getClass().getName(),conn);
					conn.close();
					// Each catch calls treatError, which always throws, so the list is returned
					// only on success and then holds "ok" when the connection was still open.
					if(booError){
						out.add("1"+strXmlVuelta);
					}else{
						out.add(strXmlVuelta.toString());
					}
				}
			} catch (SQLException ex) {
				treatError(ex, _SAVING_ERROR);
			}
		}    

		return out;
	}



	/* ************************* */
	/*                           */
	/*    Methods to handle      */ 
	/*    unexpected errors      */
	/*                           */
	/* ************************* */

	private static void treatError (Exception exc , String msg) throws CenBusinessRuleException {
		// The message comes from the bundle for the language and country given by the interfaces
		// data helper, with _CP formatted into it.
		String strKEY = "";
		String strMESSAGE = "";
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new java.util.Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		strKEY = msg;
		Object[] objARGS = {_CP};
		strMESSAGE = String_helper.format(bundle.getString(strKEY),_INPUT,objARGS);

		// A null exception yields a plain business rule exception; otherwise the cause is
		// converted and thrown, both with code -100.
		if ( exc == null ) { throw new CenBusinessRuleException(-100,strKEY,strMESSAGE); }
		throw Exception_helper.convertToCenBusinessRuleException(exc,-100,strKEY,strMESSAGE);
	}

	/**
	 * Finds orders whose principal order id is pOt's id, sorted by NUM_OT, and keeps only the
	 * first one, keyed by its team equipment code. The map is empty when none exist.
	 */
	private static Map<String,CenmanEmOrdenTrabajo> obtenerOtsAuxiliares(CenmanEmOrdenTrabajo pOt, Connection conn) throws SQLException{

		CenmanEmOrdenTrabajo pOtAux = null;
		Map<String,CenmanEmOrdenTrabajo> mapOtAux = new HashMap<String,CenmanEmOrdenTrabajo>();
		List lstOt = CenmanEmOrdenTrabajo.search(conn, "ID_OT_PRINCIPAL = "+pOt.getIdOt(), "NUM_OT");				
		if(!lstOt.isEmpty()){
			pOtAux = (CenmanEmOrdenTrabajo)lstOt.get(0);			
			mapOtAux.put(pOtAux.getCodEquipTbjo(),pOtAux);
		}

		return mapOtAux;
	}

}
