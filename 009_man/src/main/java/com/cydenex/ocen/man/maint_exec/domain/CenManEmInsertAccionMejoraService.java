/*
 * Inserts or updates an improvement action (CenmanAccionMejora) with its child error rows
 * (CenmanAcMejoraErrores) and equipment rows (CenmanAcMejoraEquipos), using the Global block of an
 * ICenManAcMejoraInsertRequest. executeBusiness calls executeBusinessImpl, which uses the
 * boInserta flag to pick insertaAcMejora or modifyAcMejora. Both paths write the header row,
 * replace all child rows with those listed in the request, store the result in the ExecuteObject
 * and commit on the shared connection. getResult later returns that stored business object.
 * Checked failures are caught in executeBusiness, rolled back, and rethrown as a
 * CenBusinessRuleException.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAcMejoraEquipos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAcMejoraErrores;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAccionMejora;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmAccionesMejoraResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManAcMejoraInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmAccionesMejoraResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Inserta o actualiza las acciones de mejora.
 * Servicio de tipo insert, pero también modifica los registros.
 *
 */
public class CenManEmInsertAccionMejoraService extends CenManStandardService {
	
	/**
	 * Resource bundle keys passed to getBundleValue. For converted exceptions, the same key is
	 * also passed as the key argument.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * _INPUT (0) is the one argument substituted into the InvalidXMLFormat message for
	 * request-side format errors. Result-side and corrupted-register errors use the bundle text
	 * unformatted.
	 */
	private static final int _INPUT = 0;
	/**
	 * Every exception built in this class carries this code, so only the key and message tell the
	 * cases apart. Exceptions rethrown unchanged from the CenBusinessRuleException catch keep
	 * their own code.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Used for SQL failures in the operation and also by rollback() when the rollback itself
	 * fails.
	 */
	private static final String _ERROR_SQL = "ErrorWhileOperatingDatabase";
	private static final String _ERROR_CALLING_QS = "ErrorCallingQuerySystem";

	/**
	 * Runs executeBusinessImpl and ignores its return value. The result reaches callers through
	 * getResult, which reads the business object the insert or modify path stored. Each catch
	 * rolls the connection back first. If that rollback throws SQLException, rollback() raises the
	 * SQL-error exception instead and the original cause is dropped.
	 */
	protected void executeBusiness(ExecuteObject object)
		throws CenBusinessRuleException {				
		try {	
			executeBusinessImpl(object);	
		} catch (CenBusinessRuleException cexc) {
			rollback(object);
			throw cexc;	
		} catch (InvalidRequest e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			// The bundle message is formatted with the argument 0 (_INPUT) before conversion. The
			// InvalidResult branch below passes the raw bundle text instead.
			String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (InvalidResult e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (GcgcCorruptedRegisterException e) {
			rollback(object);
			e.printStackTrace();
			String strKey = _CORRUPTED_REGISTER;
			String strMessage = object.getBundleValue(strKey);
			throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, strKey, strMessage);
		} catch (MissingMandatoryFieldException e){
			rollback(object);
			e.printStackTrace();
			// treatXmlFormatException never returns normally, so nothing after this catch runs. It
			// also calls obj.rollback(), a second rollback after the one just above.
			treatXmlFormatException (e, object);
		} catch (InvalidValueFormatException exc){
			rollback(object);
			exc.printStackTrace();
			// Only this branch also writes the exception text to the Log.
			Log.getInstance().error(exc.toString());
			String strKey = _INVALID_XML_FORMAT;
			String strMessage = String_helper.format(object.getBundleValue(strKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException (exc, _ERROR_BUSSINES_CODE, strKey, strMessage);	
		} catch (SQLException exc) {
			rollback(object);
			exc.printStackTrace();
			// This exception is not built through Exception_helper. The bundle text is passed for
			// both string arguments, and the caught SQLException is not passed on.
			throw new CenBusinessRuleException
				(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_SQL), object.getBundleValue(_ERROR_SQL));	
		} catch (GcqsQuerySystemException exc) {
			rollback(object);
			exc.printStackTrace();
			// Query-system failures are handled like SQL failures, with their own bundle key and
			// without attaching the caught exception.
			throw new CenBusinessRuleException
				(_ERROR_BUSSINES_CODE, object.getBundleValue(_ERROR_CALLING_QS), object.getBundleValue(_ERROR_CALLING_QS));	
		} 
	}
	
	/**
	 * Se encarga de insertar o actualizar una accion de mejora
	 * @param obj Objeto con el que trabaja el servicio
	 * @return ICenManEmAccionesMejoraResult
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws InvalidResult
	 * @throws GcgcCorruptedRegisterException
	 * @throws MissingMandatoryFieldException
	 * @throws InvalidValueFormatException
	 * @throws GcqsQuerySystemException
	 */
	public Result executeBusinessImpl(final ExecuteObject obj) 
		throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult,
			   GcgcCorruptedRegisterException, MissingMandatoryFieldException, 
			   InvalidValueFormatException, GcqsQuerySystemException {
	
		boolean boInserta = false;
	    ICenManAcMejoraInsertRequest insertRequest = null;
	    insertRequest = (ICenManAcMejoraInsertRequest) obj.getRequest();
	    // True creates a new action. False updates the action whose id is given in the request's
	    // Global block.
	    boInserta = insertRequest.getGlobal().getBoInserta();
	    // This placeholder result is replaced by whichever branch runs below.
	    ICenManEmAccionesMejoraResult result = new CenManEmAccionesMejoraResultDOMImpl();

		// Turns off auto-commit so the header row and all child rows written by either branch are
		// committed together by that branch's commit call. Each branch also sets this again
		// itself.
		obj.getConnection().setAutoCommit(false);
			
		if(boInserta){
			//Inserto una nueva accion de mejora
			result=insertaAcMejora(obj);
		}else{
			//Modifico una accion de mejora
			result=modifyAcMejora(obj);
		}
		return result;
	}
	
	/**
	 * Loads the existing action by the request's idMejora and overwrites its description,
	 * situation and park from the request. It writes the row back, deletes every error and
	 * equipment row linked to that id, and then inserts one row per entry in the request. For
	 * example, an action that had errors A and B, updated with a request listing only C, ends with
	 * the single error row C.
	 */
	private ICenManEmAccionesMejoraResult modifyAcMejora(final ExecuteObject obj) 
		throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, 
			   MissingMandatoryFieldException, InvalidValueFormatException, 
			   GcgcCorruptedRegisterException {
		
		CenManEmAccionesMejoraResultDOMImpl result = new CenManEmAccionesMejoraResultDOMImpl();
	
		ICenManAcMejoraInsertRequest insertRequest = null;
	    insertRequest = (ICenManAcMejoraInsertRequest) obj.getRequest();
		// The mandatory-field check runs before any database access. Its
		// MissingMandatoryFieldException is mapped in executeBusiness.
		insertRequest.validateMandatoryFields();
		CenmanAccionMejora pCenmanAccionMejora = null;
		CenmanAcMejoraErrores pCenmanAcMejoraErrores = null;
		CenmanAcMejoraEquipos pCenmanAcMejoraEquipos = null;
		Long loIdAccionMejora = null;			
		String strCodAccionMejora = null;
		String strDesAccionMejora = null;
		String strSitActual = null;
		Long loParque = null;
		String strCodError = null;
		Long loIdSecElementos = null;
		ICenManAcMejoraInsertRequest.Global rGlobal = null;
		ICenManAcMejoraInsertRequest.Global.ErroresMejora rErrMej = null;
		ICenManAcMejoraInsertRequest.Global.ErroresMejora.Errores rErrores = null;
		ICenManAcMejoraInsertRequest.Global.EquiposMejora rEquMej = null;
		ICenManAcMejoraInsertRequest.Global.EquiposMejora.Equipos rEquipos = null;
		rGlobal = insertRequest.getGlobal();
			
		try{
			//El autocommit es false
			obj.getConnection().setAutoCommit(false);
			
			//de la entrada
			loIdAccionMejora = rGlobal.getIdMejora();
			strDesAccionMejora = rGlobal.getDesAcMejora();
			strSitActual = rGlobal.getSitActual();
			loParque = rGlobal.getParque();
			// The loaded row supplies the code and optimistic-lock value for the result. The id
			// taken from the request is reused as the foreign key for the child rows.
			pCenmanAccionMejora = CenmanAccionMejora.read(obj.getConnection(), loIdAccionMejora);
			
			//Modificamos la accion de mejora
			if(strDesAccionMejora==null){
				pCenmanAccionMejora.setNullDescripcion();
			}else{
				pCenmanAccionMejora.setDescripcion(strDesAccionMejora);
			}
			if(strSitActual==null){
				pCenmanAccionMejora.setNullSitActual();
			}else{
				pCenmanAccionMejora.setSitActual(strSitActual);
			}
			if(loParque==null){
				pCenmanAccionMejora.setNullParque();
			}else{
				pCenmanAccionMejora.setParque(loParque);
			}
			strCodAccionMejora = pCenmanAccionMejora.getCodigo();
			
			// The code is read from the stored row and written back unchanged, so this path never
			// alters codigo.
			pCenmanAccionMejora.setCodigo(strCodAccionMejora);
			// On this path both audit dates are set to the current time. The update user is the
			// request user's id converted to a string.
			pCenmanAccionMejora.setCreateDate(new Date(new java.util.Date().getTime()));
			pCenmanAccionMejora.setUpdateDate(new Date(new java.util.Date().getTime()));
			pCenmanAccionMejora.setUpdateProgram(this.getClass().getName());
			pCenmanAccionMejora.setUpdateUser(String.valueOf(obj.getRequest().getUser().getId()));
			pCenmanAccionMejora.update(obj.getConnection());
			
			// Retorno las columnas que se identifican al resultado
			ICenManEmAccionesMejoraResult.Global resultGlobal = null;
			resultGlobal = new ICenManEmAccionesMejoraResult.Global();
			// The result fields are read from the same object after update has run.
			resultGlobal.setIdMejora(new Long(pCenmanAccionMejora.getIdAcMejora()));
			resultGlobal.setCodAcMejora(pCenmanAccionMejora.getCodigo());
			resultGlobal.setOptimistLock(new Long(pCenmanAccionMejora.getOptimistLock()));
			
			//Para los errores de mejora, primero los borramos todos 
			Vector vErrores = CenmanAcMejoraErrores.search(obj.getConnection(), "id_accion_mejora = " + loIdAccionMejora, "");     
			if (!vErrores.isEmpty()) {            
			// Se borran los actuales para recrearlos.            
				for (int j = 0; j<vErrores.size(); j++) {     
					pCenmanAcMejoraErrores = (CenmanAcMejoraErrores)vErrores.elementAt(j);
					pCenmanAcMejoraErrores.delete(obj.getConnection());
				}         
			}            			
			//los relleno con los datos de entrada	
			rErrMej = rGlobal.getErroresMejora();
			long loNumElem = 0;			
			// The count is held in a long and compared with the int index. If the request lists no
			// errors, no rows are inserted and the action ends with no error rows.
			loNumElem = rErrMej.getErroresCount();
			for (int i=0; i<loNumElem; i++) {			
				rErrores = rErrMej.getErrores(i);							
				strCodError = rErrores.getCodError();						
					pCenmanAcMejoraErrores = new CenmanAcMejoraErrores();
					// newId takes a fresh key from the connection for each entry. The loop does
					// not skip repeated codes, so each entry yields its own row.
					pCenmanAcMejoraErrores.newId(obj.getConnection());
					pCenmanAcMejoraErrores.setCodError(strCodError);
					pCenmanAcMejoraErrores.setIdAccionMejora(loIdAccionMejora);
					pCenmanAcMejoraErrores.setCreateDate(new Date(new java.util.Date().getTime()));
					pCenmanAcMejoraErrores.setUpdateDate(new Date(new java.util.Date().getTime()));
					pCenmanAcMejoraErrores.setUpdateProgram(this.getClass().getName());
					pCenmanAcMejoraErrores.setUpdateUser(String.valueOf(obj.getRequest().getUser().getId()));    
					pCenmanAcMejoraErrores.insert(obj.getConnection());					
			}					
			
			//Para los equipos de mejora, primero los borramos todos 
			Vector vEquipos = CenmanAcMejoraEquipos.search(obj.getConnection(), "id_ac_mejora = " + loIdAccionMejora, "");     
			if (!vEquipos.isEmpty()) {
			// Se borran los actuales para recrearlos.            
				for (int j = 0; j<vEquipos.size(); j++) {     
					pCenmanAcMejoraEquipos = (CenmanAcMejoraEquipos)vEquipos.elementAt(j);
					pCenmanAcMejoraEquipos.delete(obj.getConnection());
				}         
			}            			
			//los relleno con los datos de entrada	
			rEquMej = rGlobal.getEquiposMejora();			
			// The same long counter is reused for the equipment entries. An empty list likewise
			// leaves the action with no equipment rows.
			loNumElem = rEquMej.getEquiposCount();
			for (int i=0; i<loNumElem; i++) {			
				rEquipos = rEquMej.getEquipos(i);							
				loIdSecElementos = rEquipos.getIdSecuencialElementos();						
					pCenmanAcMejoraEquipos = new CenmanAcMejoraEquipos();
					pCenmanAcMejoraEquipos.newId(obj.getConnection());
					pCenmanAcMejoraEquipos.setIdSecuencialElementos(loIdSecElementos);
					pCenmanAcMejoraEquipos.setIdAcMejora(loIdAccionMejora);
					pCenmanAcMejoraEquipos.setCreateDate(new Date(new java.util.Date().getTime()));
					pCenmanAcMejoraEquipos.setUpdateDate(new Date(new java.util.Date().getTime()));
					pCenmanAcMejoraEquipos.setUpdateProgram(this.getClass().getName());
					pCenmanAcMejoraEquipos.setUpdateUser(String.valueOf(obj.getRequest().getUser().getId()));
					pCenmanAcMejoraEquipos.insert(obj.getConnection());					
			}
			
			// The result is stored in the ExecuteObject before the commit so that getResult can
			// return it. The commit then makes the header update and the child replacement durable
			// together.
			result.setGlobal(resultGlobal);
			obj.setBusinessObject(result);				
			obj.getConnection().commit();
			return result;
			
		} catch (SQLException sqle) {
			// SQLException is logged, rolled back and rethrown for executeBusiness to convert.
			// Other exceptions skip this block and are rolled back in executeBusiness.
			Log.getInstance().error(sqle.toString());
			obj.getConnection().rollback();
			throw sqle;
		} finally {
			// Runs on every exit, including after a successful commit, when no uncommitted work
			// from this method remains on the connection.
			obj.getConnection().rollback();
		}
	}

	/**
	 * Creates a new action with a fresh id and a generated code, then writes error and equipment
	 * rows for it from the request in the same transaction. Any idMejora in the request is read
	 * but replaced by the new id before the child rows are written.
	 */
	private ICenManEmAccionesMejoraResult insertaAcMejora(final ExecuteObject obj)
		throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, 
			   MissingMandatoryFieldException, InvalidValueFormatException, 
			   GcgcCorruptedRegisterException {
	
		CenManEmAccionesMejoraResultDOMImpl result = new CenManEmAccionesMejoraResultDOMImpl();
	    
		ICenManAcMejoraInsertRequest insertRequest = null;
	    insertRequest = (ICenManAcMejoraInsertRequest) obj.getRequest();
		insertRequest.validateMandatoryFields();
		CenmanAccionMejora pCenmanAccionMejora = null;
		CenmanAcMejoraErrores pCenmanAcMejoraErrores = null;
		CenmanAcMejoraEquipos pCenmanAcMejoraEquipos = null;
		Long loIdAccionMejora = null;			
		String strCodAccionMejora = null;
		String strDesAccionMejora = null;
		String strSitActual = null;
		Long loParque = null;
		String strCodError = null;
		Long loIdSecElementos = null;
		ICenManAcMejoraInsertRequest.Global rGlobal = null;
		ICenManAcMejoraInsertRequest.Global.ErroresMejora rErrMej = null;
		ICenManAcMejoraInsertRequest.Global.ErroresMejora.Errores rErrores = null;
		ICenManAcMejoraInsertRequest.Global.EquiposMejora rEquMej = null;
		ICenManAcMejoraInsertRequest.Global.EquiposMejora.Equipos rEquipos = null;
		// The shared pool supplies the sequence used to build the action's code.
		Pool myPool = Pool.getInstance();
		rGlobal = insertRequest.getGlobal();
		
		try{
			//El autocommit es false
			obj.getConnection().setAutoCommit(false);
			
			//de la entrada
			loIdAccionMejora = rGlobal.getIdMejora();
			strDesAccionMejora = rGlobal.getDesAcMejora();
			strSitActual = rGlobal.getSitActual();
			loParque = rGlobal.getParque();
			
			//Creo una nueva accion de mejora
			pCenmanAccionMejora = new CenmanAccionMejora();
			// newId assigns the primary key before insert. That key is read back later with
			// getIdAcMejora.
			pCenmanAccionMejora.newId(obj.getConnection());
			if(strDesAccionMejora==null){
				pCenmanAccionMejora.setNullDescripcion();
			}else{
				pCenmanAccionMejora.setDescripcion(strDesAccionMejora);
			}
			if(strSitActual==null){
				pCenmanAccionMejora.setNullSitActual();
			}else{
				pCenmanAccionMejora.setSitActual(strSitActual);
			}
			if(loParque==null){
				pCenmanAccionMejora.setNullParque();
			}else{
				pCenmanAccionMejora.setParque(loParque);
			}
			// strCodAccionMejora was set to null at its declaration and not assigned since, so the
			// code is always generated here. It is the CenManShared prefix with the next value of
			// the pool sequence named AcMejora appended; for example, prefix P and sequence value
			// 57 give P57.
			if(strCodAccionMejora==null){
				//Le genero el codigo a partir de la secuencia
				strCodAccionMejora = CenManShared.getCodeAcMejora()+myPool.getSequence("AcMejora");
			}
			pCenmanAccionMejora.setCodigo(strCodAccionMejora);
			pCenmanAccionMejora.setCreateDate(new Date(new java.util.Date().getTime()));
			pCenmanAccionMejora.setUpdateDate(new Date(new java.util.Date().getTime()));
			pCenmanAccionMejora.setUpdateProgram(this.getClass().getName());
			pCenmanAccionMejora.setUpdateUser(String.valueOf(obj.getRequest().getUser().getId()));
			pCenmanAccionMejora.insert(obj.getConnection());
			// From here on, loIdAccionMejora holds the newly inserted id, not the request's value,
			// so the child rows below point at the new action.
			loIdAccionMejora = new Long(pCenmanAccionMejora.getIdAcMejora());
			
			// Retorno las columnas que se identifican al resultado
			ICenManEmAccionesMejoraResult.Global resultGlobal = null;
			resultGlobal = new ICenManEmAccionesMejoraResult.Global();
			resultGlobal.setIdMejora(new Long(pCenmanAccionMejora.getIdAcMejora()));
			resultGlobal.setCodAcMejora(pCenmanAccionMejora.getCodigo());
			resultGlobal.setOptimistLock(new Long(pCenmanAccionMejora.getOptimistLock()));

			//Para los errores de mejora, primero los borramos todos 
			Vector vErrores = CenmanAcMejoraErrores.search(obj.getConnection(), "id_accion_mejora = " + loIdAccionMejora.longValue(), "");     
			if (!vErrores.isEmpty()) {            
			// Se borran los actuales para recrearlos.            
				for (int j = 0; j<vErrores.size(); j++) {     
					pCenmanAcMejoraErrores = (CenmanAcMejoraErrores)vErrores.elementAt(j);
					pCenmanAcMejoraErrores.delete(obj.getConnection());
				}         
			}            
			
			//los relleno con los datos de entrada	
			rErrMej = rGlobal.getErroresMejora();
			
			long loNumElem = 0;			
			loNumElem = rErrMej.getErroresCount();
			// One error row is inserted per request entry, each with its own new key and linked to
			// the new action id.
			for (int i=0; i<loNumElem; i++) {			
				rErrores = rErrMej.getErrores(i);							
				strCodError = rErrores.getCodError();						
					pCenmanAcMejoraErrores = new CenmanAcMejoraErrores();
					pCenmanAcMejoraErrores.newId(obj.getConnection());
					pCenmanAcMejoraErrores.setCodError(strCodError);
					pCenmanAcMejoraErrores.setIdAccionMejora(loIdAccionMejora);
					pCenmanAcMejoraErrores.setCreateDate(new Date(new java.util.Date().getTime()));
					pCenmanAcMejoraErrores.setUpdateDate(new Date(new java.util.Date().getTime()));
					pCenmanAcMejoraErrores.setUpdateProgram(this.getClass().getName());
					pCenmanAcMejoraErrores.setUpdateUser(String.valueOf(obj.getRequest().getUser().getId()));    
					pCenmanAcMejoraErrores.insert(obj.getConnection());					
			}					
			
			//Para los equipos de mejora, primero los borramos todos 
			Vector vEquipos = CenmanAcMejoraEquipos.search(obj.getConnection(), "id_ac_mejora = " + loIdAccionMejora.longValue(), "");     
			if (!vEquipos.isEmpty()) {
			// Se borran los actuales para recrearlos.            
				for (int j = 0; j<vEquipos.size(); j++) {     
					pCenmanAcMejoraEquipos = (CenmanAcMejoraEquipos)vEquipos.elementAt(j);
					pCenmanAcMejoraEquipos.delete(obj.getConnection());
				}         
			}            
						
			//los relleno con los datos de entrada	
			rEquMej = rGlobal.getEquiposMejora();			
			loNumElem = rEquMej.getEquiposCount();
			// One equipment row is inserted per request entry, linked through id_ac_mejora to the
			// new action.
			for (int i=0; i<loNumElem; i++) {			
				rEquipos = rEquMej.getEquipos(i);							
				loIdSecElementos = rEquipos.getIdSecuencialElementos();						
					pCenmanAcMejoraEquipos = new CenmanAcMejoraEquipos();
					pCenmanAcMejoraEquipos.newId(obj.getConnection());
					pCenmanAcMejoraEquipos.setIdSecuencialElementos(loIdSecElementos);
					pCenmanAcMejoraEquipos.setIdAcMejora(loIdAccionMejora);
					pCenmanAcMejoraEquipos.setCreateDate(new Date(new java.util.Date().getTime()));
					pCenmanAcMejoraEquipos.setUpdateDate(new Date(new java.util.Date().getTime()));
					pCenmanAcMejoraEquipos.setUpdateProgram(this.getClass().getName());
					pCenmanAcMejoraEquipos.setUpdateUser(String.valueOf(obj.getRequest().getUser().getId()));
					pCenmanAcMejoraEquipos.insert(obj.getConnection());					
			}
			
			// Same order as in modifyAcMejora: store the result for getResult first, then commit
			// all rows at once.
			result.setGlobal(resultGlobal);
			obj.setBusinessObject(result);				
			obj.getConnection().commit();
			return result;							
		} catch (SQLException sqle) {
			// On an SQL failure the insert is rolled back here, so neither the header nor any
			// child row persists, and the exception goes to executeBusiness for conversion.
			Log.getInstance().error(sqle.toString());
			obj.getConnection().rollback();
			throw sqle;
		} finally {
			// Runs on every exit, after the commit as well as after a failure.
			obj.getConnection().rollback();
		}
	}
	
	protected Result getResult(ExecuteObject obj) {
		// Returns whatever the insert or modify path stored with setBusinessObject. The cast
		// throws ClassCastException if a different type of object was stored.
		ICenManEmAccionesMejoraResult result = (ICenManEmAccionesMejoraResult)obj.getBusinessObject();
		return result;
	}

	
	/**
	 * Ends by throwing the converted exception with the InvalidXMLFormat key and its unformatted
	 * bundle message. It rolls back through ExecuteObject.rollback rather than on the connection
	 * directly.
	 */
	private static void treatXmlFormatException (Exception e, ExecuteObject obj) throws CenBusinessRuleException{
		String strKeyErr = _INVALID_XML_FORMAT;
		String strMessage = obj.getBundleValue(strKeyErr);
		obj.rollback();
		throw Exception_helper.convertToCenBusinessRuleException (e, _ERROR_BUSSINES_CODE, strKeyErr, strMessage);		
	}
	
	/**
	 * Rolls back the connection. If that rollback fails, the generic SQL-error exception is thrown
	 * and replaces whatever exception the caller was handling.
	 */
	private static void rollback(ExecuteObject obj) throws CenBusinessRuleException {
		try {
			obj.getConnection().rollback();
		} catch (SQLException e) {
			throw new CenBusinessRuleException
				(_ERROR_BUSSINES_CODE, obj.getBundleValue(_ERROR_SQL), obj.getBundleValue(_ERROR_SQL));
		}
	}
}
