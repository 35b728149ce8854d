/*
 * Creates, updates and deletes procedure records (CenmanMlFichaActuaciones) of one equipment
 * regulation, together with the per-equipment value rows (CenmanMlValEquipAct) linked to each
 * procedure. obtainProcParameterRequest turns one request section into an unsaved bean.
 * modifyOrInsert then reads the stored row by that bean's procedure identifier and routes to
 * insert or modify. insert also creates one value row for every CenmanMlReglamentoEquipos row of
 * the regulation. deleteProcNotSended removes the stored procedures of a regulation whose
 * identifiers were not sent, deleting their value rows first. All database work uses the
 * connection held by the ExecuteObject; SQL, request and corrupted-register errors become
 * CenBusinessRuleException with a bundle message, except in deleteProcNotSended, which reports a
 * failed deletion in its result instead.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaActuaciones;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamentoEquipos;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlModifyDetailRegulationsRequest;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlModifyDetailRegulationsResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;

import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Has no fields; the instance methods use this.getClass().getName() only as the update program
 * stamped on the rows they write.
 */
public class CenManMlProceedingOperationsHelper {
	
	/**
	 * Numeric argument, 0, formatted into the InvalidXMLFormat bundle message whenever reading
	 * request values throws InvalidRequest.
	 */
	private static final int _INPUT = 0;

	/**
	 * Bundle key for errors raised while reading values from the request; each use formats it with
	 * _INPUT as its only argument.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Bundle key whose message is formatted with an operation name (_READ, _INSERT or _MODIFY)
	 * followed by _TABLE_NAME when an SQLException occurs.
	 */
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	/**
	 * Bundle key whose text fills both message arguments of the exception thrown when a value row
	 * of a procedure has a non-null IdOt.
	 */
	private static final String _CANT_DELETE_ENTITY = "CantDeleteProc";

	/**
	 * Bundle key whose message is used unformatted when modify catches
	 * GcgcCorruptedRegisterException.
	 */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	/**
	 * Text placed into the _CANT_MAKE_ACTION_IN_TABLE messages; it is not used in any query.
	 */
	private static final String _TABLE_NAME = "CenmanMlFichaActuaciones";

	/**
	 * The insert operation.
	 */
	private static final String _INSERT = "Insert";

	/**
	 * The modify operation.
	 */
	private static final String _MODIFY = "Modify";

	/**
	 * The read operation.
	 */
	private static final String _READ = "Read";
	
	
	/**
	 * The internal error code of the business rules exception.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**Constantes para la busqueda**/
	private static final String _ID_REGL_TIP_EQUIP = "ID_REGL_TIPO_EQUIPO =";
	/**
	 * Search conditions are built by appending the numeric identifier directly after this prefix
	 * or the one above it. For example, regulation 42 gives the condition ID_REGL_TIPO_EQUIPO =42.
	 */
	private static final String _ID_ML_TIPO_ACTUACION = "ID_ML_TIPO_ACTUACION =";

	/**
	 * This method handles the updating or inserting of the CenmanMlFichaActuaciones entity.
	 */
	public CenmanMlFichaActuaciones modifyOrInsert(
		CenmanMlFichaActuaciones pNewData,
		ExecuteObject object)
		throws CenBusinessRuleException {

		/* Function vars   */
		CenmanMlFichaActuaciones pCenmanMlFichaActuaciones 	=new CenmanMlFichaActuaciones();
	

		// A null read result means no stored row has pNewData's procedure identifier. In that case
		// insert assigns a fresh identifier instead of using the one in pNewData; otherwise modify
		// overwrites the stored bean in place and updates it.
		try {

			/*
			 * We retrieve the information, if exists, of the target object
			 */
			pCenmanMlFichaActuaciones =
			CenmanMlFichaActuaciones.read(object.getConnection(),pNewData.getIdMlTipoActuacion());
			// We check to see if we have to do an update or an insertion.
			 
			if (pCenmanMlFichaActuaciones == null) {
				/*
				 * We are under the condition of insert operation
				 */
				pCenmanMlFichaActuaciones=insert(pNewData, object);
			} else {
				/*
				 * We are under the condition of updates
				 */
				pCenmanMlFichaActuaciones=
				modify(pCenmanMlFichaActuaciones, pNewData, object);

			}

		} catch (SQLException e) {
			// Only the read can reach this handler, because insert and modify convert their own
			// SQLExceptions and declare only CenBusinessRuleException. The message therefore names
			// the Read operation.
			String strKey = CenManMlProceedingOperationsHelper._CANT_MAKE_ACTION_IN_TABLE;

			String strMessage =

			String_helper.format(
				object.getBundleValue(strKey),
				CenManMlProceedingOperationsHelper._READ,
				CenManMlProceedingOperationsHelper._TABLE_NAME);

			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				CenManMlProceedingOperationsHelper._ERROR_BUSSINES_CODE,
				strKey,
				strMessage);
		}

		// The bean created at declaration is always replaced by the read result, so the returned
		// object is the one produced by insert or modify.
		return pCenmanMlFichaActuaciones;
	}
	/**
	 * This method obtains the CenmanMlFichaActuaciones object from the TipoActuacionSec request object.
	 * @param tipoActuacionSec
	 * @param loIdReglTipoEquipo
	 * @param object
	 * @return CenmanMlFichaActuaciones 
	 * @throws CenBusinessRuleException
	 */
	public static CenmanMlFichaActuaciones obtainProcParameterRequest(ICenManMlModifyDetailRegulationsRequest.Global.TipoActuacion.TipoActuacionSec tipoActuacionSec,
																 Long loIdReglTipoEquipo,
															     ExecuteObject object)
		throws CenBusinessRuleException { 
		/* To save the values */

		CenmanMlFichaActuaciones pCenmanMlFichaActuaciones = new CenmanMlFichaActuaciones();
		// The locals are filled inside the try so that an InvalidRequest thrown by any getter is
		// converted below. Nothing is written to the database by this method.
		Long loIdMlTipoActuacion = null;
		Long loOptimistLock = null;
		String strCodActuacion = null;
		Long loIdFormulaPer = null;
		Long loIdFormulaPerCorr = null;
		Long loIdFormulaPerComp = null;
		Long loIdFormulaGama = null;
		Long loIdFormulaCategoria = null;
		Long loIdFormulaHorasEq = null;
		Long loIdFormulaDiasRestantes = null;
		String strcodTipoActuacion = null;
		String strUndPeriodo = null;
		String strUndPeriodoCorr = null;
		String strCodActComprendida = null;
		Long loIdFormulaPerInhi = null;
		String strUndPeriodInhi = null;
		Long loIdFormulaDesOt = null;
		try
		{				
			/* We get the values from the Bean generated with the request */
			loIdMlTipoActuacion = tipoActuacionSec.getIdMlTipoActuacion();
			strCodActuacion = tipoActuacionSec.getCodActuacion();
			loOptimistLock = tipoActuacionSec.getOptimistLock();
			loIdFormulaPer =  tipoActuacionSec.getIdFormulaPer();
			loIdFormulaPerCorr= tipoActuacionSec.getIdFormulaPerCorr();
			loIdFormulaPerComp= tipoActuacionSec.getIdFormulaComp();
			loIdFormulaGama =  tipoActuacionSec.getIdFormulaGama();
			loIdFormulaCategoria= tipoActuacionSec.getIdFormulaCategoria();
			loIdFormulaHorasEq = tipoActuacionSec.getIdForHorasEq();
			loIdFormulaDiasRestantes = tipoActuacionSec.getIdForDiasRestantes();
			strUndPeriodo = tipoActuacionSec.getUndPeriodo();
			strUndPeriodoCorr =  tipoActuacionSec.getUndPeriodoCorr();
			strCodActComprendida = tipoActuacionSec.getIdActComprendida();
			loIdFormulaPerInhi = tipoActuacionSec.getIdForPeriodInhi();
			strUndPeriodInhi = tipoActuacionSec.getUndPeriodInhi();	
			loIdFormulaDesOt = tipoActuacionSec.getIdFormulaDesOt();
			
			// For this field and most of those below, a null request value becomes an explicit
			// setNull call instead of being passed to the setter.
			strcodTipoActuacion  = tipoActuacionSec.getCodTipoActuacion();				
			if(null!=strcodTipoActuacion)
			{
				pCenmanMlFichaActuaciones.setCodTipoActuacion(strcodTipoActuacion);
			}else
			{
				pCenmanMlFichaActuaciones.setNullCodTipoActuacion();
			}
			
		
						
 			
			/* We get the CenmanMlFichaActuaciones bean from the request */
			pCenmanMlFichaActuaciones.setIdMlTipoActuacion(loIdMlTipoActuacion);
			// The regulation identifier comes from the caller, not from the request section. These
			// setters, from setIdMlTipoActuacion through setIdFormulaGama, receive their values
			// unchanged, null included, unlike the null-checked fields that follow.
			pCenmanMlFichaActuaciones.setIdReglTipoEquipo(loIdReglTipoEquipo);
			pCenmanMlFichaActuaciones.setOptimistLock(loOptimistLock);
			pCenmanMlFichaActuaciones.setCodActuacion(strCodActuacion);
			pCenmanMlFichaActuaciones.setIdFormulaPer(loIdFormulaPer);
			pCenmanMlFichaActuaciones.setIdFormulaPerCorr(loIdFormulaPerCorr);
			pCenmanMlFichaActuaciones.setIdFormulaComp(loIdFormulaPerComp);
			pCenmanMlFichaActuaciones.setIdFormulaGama(loIdFormulaGama);
			// Example: a section without a category formula identifier leads to
			// setNullIdFormulaCategoria rather than setIdFormulaCategoria(null); each optional
			// field below follows the same pattern.
			if(loIdFormulaCategoria != null)
			{
				pCenmanMlFichaActuaciones.setIdFormulaCategoria(loIdFormulaCategoria);
			}else
			{
				pCenmanMlFichaActuaciones.setNullIdFormulaCategoria();
			}
			if(loIdFormulaHorasEq != null)
			{
				pCenmanMlFichaActuaciones.setIdForHorasEq(loIdFormulaHorasEq);
			}else
			{
				pCenmanMlFichaActuaciones.setNullIdForHorasEq();
			}
			if(loIdFormulaDiasRestantes != null)
			{
				pCenmanMlFichaActuaciones.setIdForDiasRestantes(loIdFormulaDiasRestantes);
			}else
			{
				pCenmanMlFichaActuaciones.setNullIdForDiasRestantes();
			}				
			if(strUndPeriodo == null)
			{
				pCenmanMlFichaActuaciones.setNullUndPeriodo();;				
			}else{			
				pCenmanMlFichaActuaciones.setUndPeriodo(strUndPeriodo);
			}
			if(strUndPeriodoCorr == null)
			{
				pCenmanMlFichaActuaciones.setNullUndPeriodoCorr();
			}else
			{
				pCenmanMlFichaActuaciones.setUndPeriodoCorr(strUndPeriodoCorr);
			}
			if(strCodActComprendida == null)
			{
				pCenmanMlFichaActuaciones.setNullCodActuacionComprendida();
			}else
			{
				pCenmanMlFichaActuaciones.setCodActuacionComprendida(strCodActComprendida);
			}
			if(loIdFormulaPerInhi == null)
			{
				pCenmanMlFichaActuaciones.setNullIdForPeriodInhib();				
			}else
			{
				pCenmanMlFichaActuaciones.setIdForPeriodInhib(loIdFormulaPerInhi);
			}
			if(strUndPeriodInhi == null)
			{
				pCenmanMlFichaActuaciones.setNullUndPeriodoInhib();
			}else
			{
				pCenmanMlFichaActuaciones.setUndPeriodoInhib(strUndPeriodInhi);
			}	
			
			if(loIdFormulaDesOt == null)
			{
				pCenmanMlFichaActuaciones.setNullIdForDesOt();
			}else
			{
				pCenmanMlFichaActuaciones.setIdForDesOt(loIdFormulaDesOt);
			}
				
	 }catch (InvalidRequest e) {

				// Any getter failure aborts the whole conversion, so no partly filled bean is
				// returned.
				String strKey =
				 CenManMlProceedingOperationsHelper._INVALID_XML_FORMAT;
			  String strMessage =
					 String_helper.format(
						object.getBundleValue(strKey),
						new Integer(CenManMlProceedingOperationsHelper._INPUT));
			  throw Exception_helper.convertToCenBusinessRuleException(
					e,
					CenManMlProceedingOperationsHelper._ERROR_BUSSINES_CODE,
					strKey,
					strMessage);
				}
		// The returned bean has no create or update stamps and no HorasActuacion; insert or modify
		// adds the stamps later.
		return pCenmanMlFichaActuaciones;	 
	}
	
	
	/**
	 * Approach to the insert operation for this entity.
	* @param pNewData the entity´s new data.
	 * @return the created bean after the insert.
	 */
	public CenmanMlFichaActuaciones insert(
		CenmanMlFichaActuaciones pNewData,
		ExecuteObject object) throws CenBusinessRuleException {

		/* Function vars   */
		CenmanMlFichaActuaciones pCenmanMlFichaActuaciones =new CenmanMlFichaActuaciones();
	

		try {
			// The request user's id and this class name are recorded as update user and update
			// program on the new row.
			String strUserId = String.valueOf(object.getRequest().getUser().getId());
			String strClassName = this.getClass().getName();
 
			//Assign a new identifier to the empty bean
			pCenmanMlFichaActuaciones.newId(object.getConnection());
			// newId draws the identifier from the connection before any field is copied.
			// pNewData's own procedure identifier and OptimistLock are not copied, and the fields
			// go through plain setters rather than the setNull calls used in
			// obtainProcParameterRequest.
			pCenmanMlFichaActuaciones.setIdReglTipoEquipo(pNewData.getIdReglTipoEquipo());
			pCenmanMlFichaActuaciones.setCodActuacion(pNewData.getCodActuacion());
			pCenmanMlFichaActuaciones.setIdFormulaPer(pNewData.getIdFormulaPer());
			pCenmanMlFichaActuaciones.setIdFormulaPerCorr(pNewData.getIdFormulaPerCorr());
			pCenmanMlFichaActuaciones.setIdFormulaComp(pNewData.getIdFormulaComp());
			pCenmanMlFichaActuaciones.setIdFormulaGama(pNewData.getIdFormulaGama());
			pCenmanMlFichaActuaciones.setIdFormulaCategoria(pNewData.getIdFormulaCategoria());
			pCenmanMlFichaActuaciones.setIdForHorasEq(pNewData.getIdForHorasEq()); 
			pCenmanMlFichaActuaciones.setIdForDiasRestantes(pNewData.getIdForDiasRestantes());
			pCenmanMlFichaActuaciones.setIdForPeriodInhib(pNewData.getIdForPeriodInhib());
			pCenmanMlFichaActuaciones.setUndPeriodoInhib(pNewData.getUndPeriodoInhib());
			pCenmanMlFichaActuaciones.setCodActuacionComprendida(pNewData.getCodActuacionComprendida());
			pCenmanMlFichaActuaciones.setUndPeriodo(pNewData.getUndPeriodo());
			pCenmanMlFichaActuaciones.setUndPeriodoCorr(pNewData.getUndPeriodoCorr());
			pCenmanMlFichaActuaciones.setIdForDesOt(pNewData.getIdForDesOt());
			// The create date and update date both take the current time of this call.
			pCenmanMlFichaActuaciones.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanMlFichaActuaciones.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanMlFichaActuaciones.setUpdateUser(strUserId);
			pCenmanMlFichaActuaciones.setUpdateProgram(strClassName);
			
			// We insert the object
			pCenmanMlFichaActuaciones.insert(object.getConnection());
			// These two values are set only after the insert call, so they appear on the returned
			// bean but were not on it when the row was inserted.
			pCenmanMlFichaActuaciones.setCodTipoActuacion(pNewData.getCodTipoActuacion());
			pCenmanMlFichaActuaciones.setHorasActuacion(pNewData.getHorasActuacion());
			// Value rows need the identifier produced by newId, so they are created only after the
			// procedure row has been inserted. If this step fails, the procedure row has already
			// been inserted by the time the error is converted below.
			insertValuesProc(pCenmanMlFichaActuaciones.getIdMlTipoActuacion(),
							 pCenmanMlFichaActuaciones.getIdReglTipoEquipo(),
					         object);

		} catch (SQLException e) {
			// Covers SQL errors from newId, the procedure insert and the value-row inserts alike;
			// each is reported as an Insert operation.
			String strKey = CenManMlProceedingOperationsHelper._CANT_MAKE_ACTION_IN_TABLE;

			String strMessage =
				String_helper.format(
					object.getBundleValue(strKey),
					CenManMlProceedingOperationsHelper._INSERT,
					CenManMlProceedingOperationsHelper._TABLE_NAME);

			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				CenManMlProceedingOperationsHelper._ERROR_BUSSINES_CODE,
				strKey,
				strMessage);

		} catch (InvalidRequest e) {

			// InvalidRequest can come from reading the user from the request here or from
			// insertValuesProc.
			String strKey = CenManMlProceedingOperationsHelper._INVALID_XML_FORMAT;

			String strMessage =
				String_helper.format(
					object.getBundleValue(strKey),
					new Integer(CenManMlProceedingOperationsHelper._INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				CenManMlProceedingOperationsHelper._ERROR_BUSSINES_CODE,
				strKey,
				strMessage);

		}

		// Returns the newly identified bean, not pNewData.
		return pCenmanMlFichaActuaciones;
	}
	
	/**
	 * Inserts a CenmanMlValEquipAct register for each equipment of the regulation associated to the procedure.
	 * @param loIdMlTipoActuacion identifier of the inserted procedure
	 * @param loIdReglTipoEquipo identifier of the associated regulation
	 * @param object
	 * @throws CenBusinessRuleException
	 */
	private void insertValuesProc(long loIdMlTipoActuacion,
									 long loIdReglTipoEquipo,
									 ExecuteObject object) 
	throws CenBusinessRuleException, InvalidRequest, SQLException{
		
		// Nothing is converted here: SQLException and InvalidRequest propagate to insert, which
		// maps them to business exceptions.
		String strUserId = String.valueOf(object.getRequest().getUser().getId());
		String strClassName = this.getClass().getName();
		// One CenmanMlValEquipAct bean is reused for every inserted row. Each loop pass gives it a
		// fresh identifier with newId and sets all of its fields again before inserting.
		CenmanMlValEquipAct pCenmanMlValEquipAct =new CenmanMlValEquipAct();	
		CenmanMlReglamentoEquipos pFactTemp =new CenmanMlReglamentoEquipos();	
		pCenmanMlValEquipAct.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanMlValEquipAct.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		pCenmanMlValEquipAct.setUpdateUser(strUserId);
		pCenmanMlValEquipAct.setUpdateProgram(strClassName);	
		pCenmanMlValEquipAct.setIdMlTipoActuacion(loIdMlTipoActuacion);
		pCenmanMlValEquipAct.setFecReferencia(new java.sql.Date(new java.util.Date().getTime()));
		/*Search for the related components*/			
		Vector vecRegEquip = null;						
		//Obtain the CenmanMlReglamentoEquipos list related to the regulation
		vecRegEquip = CenmanMlReglamentoEquipos.search(object.getConnection(), 
												  CenManMlProceedingOperationsHelper._ID_REGL_TIP_EQUIP 
												  +loIdReglTipoEquipo,null);
						
			//We go through everyone searching for each one of the components
		int nElementsSize=vecRegEquip.size();
		// Example: a regulation whose equipment rows are 7, 8 and 9 gets three inserts, each with
		// its own new identifier, the same procedure identifier and one of those equipment
		// identifiers. An empty search result inserts nothing.
		for (int i = 0; i < nElementsSize ; i++)  
		{ 
			CenmanMlValEquipAct pProcTemp =new CenmanMlValEquipAct();
			//assign a new identifier to the bean
			pCenmanMlValEquipAct.newId(object.getConnection());
			// The search returns an untyped Vector, so each element is cast to
			// CenmanMlReglamentoEquipos.
			pFactTemp = (CenmanMlReglamentoEquipos)vecRegEquip.elementAt(i);
			pCenmanMlValEquipAct.setIdMlRegEquipos(pFactTemp.getIdMlRegEquipos());
			pCenmanMlValEquipAct.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanMlValEquipAct.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanMlValEquipAct.setUpdateUser(strUserId);
			pCenmanMlValEquipAct.setUpdateProgram(strClassName);	
			pCenmanMlValEquipAct.setIdMlTipoActuacion(loIdMlTipoActuacion);
			// The reference date is the time of this insert.
			pCenmanMlValEquipAct.setFecReferencia(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanMlValEquipAct.insert(object.getConnection());			
		}
		return;									  
	}




	/**
	 * Approach to the update operation for this entity.
	 * @param pCenmanMlFichaActuaciones the bean that we will update.
	* @param pNewData the updated data.
	 * @return the updated bean.
	 */
	public CenmanMlFichaActuaciones modify(
		CenmanMlFichaActuaciones pCenmanMlFichaActuaciones,
		CenmanMlFichaActuaciones pNewData,
		ExecuteObject object)
		throws CenBusinessRuleException {
		try {
			// Every copied field is overwritten from pNewData, null values included. The stored
			// create date is left as read.
			String strUserId = String.valueOf(object.getRequest().getUser().getId());
			String strClassName = this.getClass().getName();
			// we update the information
			pCenmanMlFichaActuaciones.setIdReglTipoEquipo(pNewData.getIdReglTipoEquipo());
			pCenmanMlFichaActuaciones.setCodActuacion(pNewData.getCodActuacion());
			// The OptimistLock value is taken from pNewData, replacing the value just read from
			// the database.
			pCenmanMlFichaActuaciones.setOptimistLock(pNewData.getOptimistLock());
			pCenmanMlFichaActuaciones.setIdFormulaPer(pNewData.getIdFormulaPer());
			pCenmanMlFichaActuaciones.setIdFormulaPerCorr(pNewData.getIdFormulaPerCorr());
			pCenmanMlFichaActuaciones.setIdFormulaComp(pNewData.getIdFormulaComp());
			pCenmanMlFichaActuaciones.setIdFormulaGama(pNewData.getIdFormulaGama());
			pCenmanMlFichaActuaciones.setUndPeriodo(pNewData.getUndPeriodo() );
			pCenmanMlFichaActuaciones.setUndPeriodoCorr(pNewData.getUndPeriodoCorr() );
			pCenmanMlFichaActuaciones.setIdFormulaCategoria(pNewData.getIdFormulaCategoria()); 
			pCenmanMlFichaActuaciones.setIdForHorasEq(pNewData.getIdForHorasEq()); 
			pCenmanMlFichaActuaciones.setIdForDiasRestantes(pNewData.getIdForDiasRestantes());
			pCenmanMlFichaActuaciones.setIdForPeriodInhib(pNewData.getIdForPeriodInhib());
			pCenmanMlFichaActuaciones.setUndPeriodoInhib(pNewData.getUndPeriodoInhib());
			pCenmanMlFichaActuaciones.setCodActuacionComprendida(pNewData.getCodActuacionComprendida());						
			pCenmanMlFichaActuaciones.setIdForDesOt(pNewData.getIdForDesOt());
			// Only the update stamps are refreshed; creation data stays as stored.
			pCenmanMlFichaActuaciones.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
			pCenmanMlFichaActuaciones.setUpdateUser(strUserId);
			pCenmanMlFichaActuaciones.setUpdateProgram(strClassName);
			pCenmanMlFichaActuaciones.setCodTipoActuacion(pNewData.getCodTipoActuacion());
			pCenmanMlFichaActuaciones.setHorasActuacion(pNewData.getHorasActuacion());
			//Modify the object
			pCenmanMlFichaActuaciones.update(object.getConnection());		
		} catch (SQLException e) {
			// SQL errors from update are reported with the Modify operation in the message.
			String strKey = CenManMlProceedingOperationsHelper._CANT_MAKE_ACTION_IN_TABLE;
	
			String strMessage =
				String_helper.format(
					object.getBundleValue(strKey),
					CenManMlProceedingOperationsHelper._MODIFY,
					CenManMlProceedingOperationsHelper._TABLE_NAME);
	
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				CenManMlProceedingOperationsHelper._ERROR_BUSSINES_CODE,
				strKey,
				strMessage);
	
		} catch (GcgcCorruptedRegisterException e) {
			// This is the only branch whose bundle message is used as is, with no format
			// arguments.
			String strKey = CenManMlProceedingOperationsHelper._CORRUPTED_REGISTER;
	
			String strMessage = object.getBundleValue(strKey);
	
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				CenManMlProceedingOperationsHelper._ERROR_BUSSINES_CODE,
				strKey,
				strMessage);
	
		} catch (InvalidRequest e) {
	
			// InvalidRequest can come from reading the user from the request.
			String strKey = CenManMlProceedingOperationsHelper._INVALID_XML_FORMAT;
	
			String strMessage =
				String_helper.format(
					object.getBundleValue(strKey),
					new Integer(CenManMlProceedingOperationsHelper._INPUT));
	
			throw Exception_helper.convertToCenBusinessRuleException(
				e,
				CenManMlProceedingOperationsHelper._ERROR_BUSSINES_CODE,
				strKey,
				strMessage);
	
		}	
		// Returns the same instance that was passed in, now carrying the new values.
		return pCenmanMlFichaActuaciones;
	}
	
	/**
	 * Remove the CenmanMlValEquipAct object associated with the register CenmanMlFichaActuaciones.
	 * @param loIdMlTipoActuacion identifier of CenmanMlFichaActuaciones bean.
	 * @param object
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void deleteValuesProc(long loIdMlTipoActuacion,
									 	ExecuteObject object) 
						throws CenBusinessRuleException, InvalidRequest, SQLException, GcgcCorruptedRegisterException{
	
	
		// No exception is caught here. deleteProcNotSended turns SQL and corrupted-register errors
		// into a not-deleted result, but the business exception thrown below passes through it to
		// its caller.
		CenmanMlValEquipAct pCenmanMlValEquipAct =new CenmanMlValEquipAct();
		Vector vecProcEquip=null;
		
		
		// Finds every value row of the procedure. For example, procedure 15 gives the condition
		// ID_ML_TIPO_ACTUACION =15.
		vecProcEquip=CenmanMlValEquipAct.search(object.getConnection(),
										   CenManMlProceedingOperationsHelper._ID_ML_TIPO_ACTUACION
										   +loIdMlTipoActuacion,null);
		int nElementsSize=vecProcEquip.size();
		for (int i = 0; i < nElementsSize ; i++)  
		{
			//assign a new object
			pCenmanMlValEquipAct=(CenmanMlValEquipAct)vecProcEquip.elementAt(i);
			// A value row with a non-null IdOt blocks the deletion. Rows earlier in the vector
			// have already been deleted when the exception is thrown, and later rows are not
			// touched.
			if(!pCenmanMlValEquipAct.isNullIdOt()){
				throw new CenBusinessRuleException(CenManMlProceedingOperationsHelper._ERROR_BUSSINES_CODE,
												   object.getBundleValue(CenManMlProceedingOperationsHelper._CANT_DELETE_ENTITY),
												   object.getBundleValue(CenManMlProceedingOperationsHelper._CANT_DELETE_ENTITY));
			}
			//delete the object
			pCenmanMlValEquipAct.delete(object.getConnection());
		}
		return;
		}


	/**
	 * Remove the list of CenmanMlFichaActuaciones objects related with regulation type equipment code.
	 * @param listOfProcSended list of the procedures operation identyfiers sended.
	 * @param loId regulation type equipment code.
	 * @param object
	 * @throws InvalidResult
	 * @throws InvalidRequest
	 * @throws CenBusinessRuleException
	 */
	public static ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoActuacion deleteProcNotSended(Hashtable listOfProcSended,
																					  Long loId,
																					  ExecuteObject object)
					throws InvalidResult,InvalidRequest, CenBusinessRuleException{
		
		// Starts as an empty result and stays empty when every deletion succeeds.
		ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoActuacion  rTypeProc=
		new ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoActuacion();
		CenmanMlFichaActuaciones pCenmanMlFichaActuaciones=null;	
		Vector vecListOfProc=null;	
		long loNumberOfProc=0;
		long loIdMlTipoActuacion=0;		
		// loId must not be null, because its longValue is appended to the search condition.
		try
		{			
			//obtain the procedures vector
			vecListOfProc=CenmanMlFichaActuaciones.search(object.getConnection(),
														  CenManMlProceedingOperationsHelper._ID_REGL_TIP_EQUIP
														  +loId.longValue(),null);
			//obtain the number of procedures of that regulation
			loNumberOfProc=vecListOfProc.size();
			for(int i=0; i<loNumberOfProc; i++)
			{
				pCenmanMlFichaActuaciones=(CenmanMlFichaActuaciones)vecListOfProc.elementAt(i);
				loIdMlTipoActuacion=pCenmanMlFichaActuaciones.getIdMlTipoActuacion();
				// Hashtable.contains checks the table's values, not its keys, so listOfProcSended
				// must hold the sent procedure identifiers as Long values. A stored procedure
				// whose Long identifier is absent from those values is deleted. Its value rows are
				// removed first, because deleteValuesProc may refuse the deletion before the
				// procedure row is touched.
				if(!listOfProcSended.contains(new Long(loIdMlTipoActuacion)))
				{					
					//delete the values associated to the proc
					deleteValuesProc(loIdMlTipoActuacion, object);
					//delete the proc
					pCenmanMlFichaActuaciones.delete(object.getConnection());
					
				}
			}
		}
		catch(SQLException e)
		{
		   // The first SQL failure stops the loop. The result then names only the procedure being
		   // handled when it failed, and procedures deleted earlier in the loop are not reported.
		   rTypeProc= addResultNotDeleted(pCenmanMlFichaActuaciones);
		}
		catch(GcgcCorruptedRegisterException e)
		{
			// Handled the same way as an SQL failure: the loop stops and the current procedure is
			// returned as not deleted.
			rTypeProc=addResultNotDeleted(pCenmanMlFichaActuaciones);

		}
		return rTypeProc ;
	}
	
	
	/**
	 * Add the CenmanMlFichaActuaciones results that not deleted.
	 * @param pCenmanMlFichaActuaciones
	 * @return TipoActuacion
	 * @throws InvalidResult
	 */
	public static ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoActuacion addResultNotDeleted(CenmanMlFichaActuaciones pCenmanMlFichaActuaciones) 
	throws InvalidResult{
		
		// Builds a result holding exactly one TipoActuacionSec with the procedure's identifier and
		// code. The caller must pass a non-null bean, because both getters are called on it.
		ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoActuacion rTypeProc=
		new ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoActuacion();
		ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoActuacion.TipoActuacionSec rTypeProcSec=
		new ICenManMlModifyDetailRegulationsResult.Global.CompNoBo.CompNoBoSec.TipoActuacion.TipoActuacionSec();
		// The primitive identifier is boxed into a Long because the result setter takes an object.
		rTypeProcSec.setIdMlTipoActuacion(new Long(pCenmanMlFichaActuaciones.getIdMlTipoActuacion()));
		rTypeProcSec.setCodActuacion(pCenmanMlFichaActuaciones.getCodActuacion());
		rTypeProc.addTipoActuacionSec(rTypeProcSec);
		return rTypeProc;
	}
}
