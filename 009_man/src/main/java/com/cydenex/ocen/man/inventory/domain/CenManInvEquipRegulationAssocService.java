/*
 * Links a set of inventory equipment to a regulation for one equipment-type code, and creates the
 * per-equipment performance and characteristic rows that the regulation's sheet defines.
 * executeBusinessImpl reads the request and finds the matching regulation/equipment-type rows. For
 * each one, processEquiments finds or inserts a link row per equipment through processEquipment,
 * and each link is then passed to processPerfomances and processCharacteristics, which find or
 * insert one row per sheet entry. All steps share the execute object's connection with auto-commit
 * off, so the inserts are committed together at the end or undone by the rollback in the finally
 * block. getResult returns the result object that the business step stored.
 */
package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.inventory.servlets.CenManInvEquipRegulationAssocResultDOMImpl;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvEquipRegulationAssocRequest;
import com.cydenex.ocen.man.inventory.servlets.ICenManInvEquipRegulationAssocResult;
import com.cydenex.ocen.man.maint_legal.domain.CenManFormulationThread;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaActuaciones;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlFichaCaract;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglTipoEquipo;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlReglamentoEquipos;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquip;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every lookup here runs before its insert, so sending the same request twice reuses the rows
 * already found instead of adding duplicates.
 */
public class CenManInvEquipRegulationAssocService extends CenManStandardService 
{
	// constats
	private static final int _INPUT	 = 0;
	/**
	 * _INPUT and _OUTPUT are passed as the format argument to the bundle message, telling the
	 * caller whether the request XML or the result XML was malformed.
	 */
	private static final int _OUTPUT = 1;
	/**
	 * This single code is attached to every business exception the class converts, so callers tell
	 * failures apart by message key, not by code.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Bundle keys are used both to fetch the message text and as the error key of the converted
	 * exception.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _ASSOCIATION		= "Association";
	private static final String _SAVING_ERROR		= "ErrorSavingInDB";

	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Associate equipment with regulation
	 *
	 * @param loExecuteObject	execute object
	 * 
	 */

	protected void executeBusiness (ExecuteObject loExecuteObject) throws CenBusinessRuleException {

		// All the work is delegated to the private implementation, which holds the transaction and
		// the error mapping.
		executeBusinessImpl(loExecuteObject);

	}
	private void executeBusinessImpl (ExecuteObject loExecuteObject) throws CenBusinessRuleException {

		ICenManInvEquipRegulationAssocRequest 	request 		= null;
		ICenManInvEquipRegulationAssocRequest.Regulation regulation	= null;
		ICenManInvEquipRegulationAssocRequest.Regulation.Equipments equipments = null;
		ICenManInvEquipRegulationAssocResult.Regulation rregulation = null;
		List listOfEquipments = null;

		CenmanMlReglamentoEquipos pCenmanMlReglamentoEquipos = null;
		String strCodTipoEquipo=null;
		try {
			request = (ICenManInvEquipRegulationAssocRequest) loExecuteObject.getRequest();

			ICenManInvEquipRegulationAssocResult result =
					new CenManInvEquipRegulationAssocResultDOMImpl();
			rregulation = new ICenManInvEquipRegulationAssocResult.Regulation();
			// Auto-commit is switched off so every insert made by the helper methods, across all
			// type rows, equipments, performances and characteristics, belongs to one transaction
			// that is committed at the end or rolled back in the finally block.
			loExecuteObject.getConnection().setAutoCommit(false);

			regulation 			= request.getRegulation(); 
			Long lonIdReglamento = regulation.getIdReglamento();
			strCodTipoEquipo     = regulation.getCodTipoEquipo();
			equipments    = regulation.getEquipments();

			// The equipment-type code is placed in a quoted literal with single quotes doubled, so
			// a code such as O'X becomes 'O''X'; the regulation id is appended as a bare number.
			List lReglTipoEquipo = CenmanMlReglTipoEquipo.search(
				loExecuteObject.getConnection(), 
				"cod_tipo_equipo = "+"\'"+(strCodTipoEquipo == null ? null : strCodTipoEquipo.replace("'", "''"))+"\'"
				+"AND id_reglamento = "+lonIdReglamento,
				"");
		  long lReglTipoEquipoSize=lReglTipoEquipo.size();
			// If no type row matches, both loops are skipped: nothing is inserted, but the result
			// is still built from the request's ids and committed.
			for(int k=0;k<lReglTipoEquipoSize;k++){
				long loIdReglTipoEquipo = 
					((CenmanMlReglTipoEquipo)lReglTipoEquipo.get(k))
					.getIdReglTipoEquipo();
				//  Equipments section----------------------------------
				listOfEquipments  = processEquiments(
				equipments,loIdReglTipoEquipo, loExecuteObject);
			  // Performances-----------------------------------------
			  List actuaciones = 
					CenmanMlFichaActuaciones.search(
						loExecuteObject.getConnection(), 
						"id_regl_tipo_equipo = "+loIdReglTipoEquipo, 
						null);
				// Characteristics--------------------------------------
				List caract = 
					CenmanMlFichaCaract.search(
						loExecuteObject.getConnection(), 
						"id_regl_tipo_equipo = "+loIdReglTipoEquipo, 
						null);
		  	// Each link row gets one performance row per sheet performance and one value row per
		  	// sheet characteristic. With 3 links, 4 performances and 5 characteristics, that is up
		  	// to 12 and 15 rows for this type row.
		  	long lEquipmentsSize = listOfEquipments.size();
			  for(int i=0; i < lEquipmentsSize; i++){
			    pCenmanMlReglamentoEquipos =(CenmanMlReglamentoEquipos)listOfEquipments.get(i);
			    processPerfomances(actuaciones, pCenmanMlReglamentoEquipos, loExecuteObject);
			 	processCharacteristics(caract, pCenmanMlReglamentoEquipos, loExecuteObject);
			  }
      	}
			// The result only echoes the requested regulation id and type code; no per-equipment
			// detail is reported.
			rregulation.setCodTipoEquipo(strCodTipoEquipo);
			rregulation.setIdReglamento(lonIdReglamento);
			result.setRegulation(rregulation);
			
			//--- formulation data execution
			CenManFormulationThread formThread = new CenManFormulationThread();
			// The formulation thread is given the regulation id and the same execute object, and
			// is started after the result is built.
			formThread.setDataExecution(lonIdReglamento, loExecuteObject,false);
			formThread.start();
				
			
			loExecuteObject.setBusinessObject(result);
			// The commit is the last step of the try block, so any exception raised before it
			// leaves every insert uncommitted for the finally rollback to discard.
			loExecuteObject.getConnection().commit();
		}
		catch (InvalidRequest loReqError) {
			//Invalid XML Request
			String lstrInputXML = String_helper.format(loExecuteObject.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));

			// On a malformed request, the execute object's rollback runs before the error is
			// converted; the finally block then also rolls back the connection.
			loExecuteObject.rollback();

			throw Exception_helper.convertToCenBusinessRuleException(loReqError,
				_ERROR_BUSSINES_CODE,
				_INVALID_XML_FORMAT,
				lstrInputXML);

		}
		catch (InvalidResult loRstError) {
			//Invalid XML Result
			String lstrOutputXML = String_helper.format(loExecuteObject.getBundleValue(_INVALID_XML_FORMAT), new Integer(_OUTPUT));

			loExecuteObject.rollback();

			throw Exception_helper.convertToCenBusinessRuleException(loRstError,
				_ERROR_BUSSINES_CODE,
				_INVALID_XML_FORMAT,
				lstrOutputXML);
		}
		catch (SQLException loRstError) {
			Object[] param_array = new Object[1];
			param_array[0] = _ASSOCIATION;
			// The saving-error message gets the input marker plus the association label as its
			// parameter. This path relies on the finally block alone to undo the inserts.
			String lstrOutputXML = String_helper.format(loExecuteObject.getBundleValue(_SAVING_ERROR), new Integer(_INPUT),param_array );
			throw Exception_helper.convertToCenBusinessRuleException(loRstError,
				_ERROR_BUSSINES_CODE,
				_SAVING_ERROR,
				lstrOutputXML);

		}
		finally {
			// always roll back whatever was not committed
			try {
				// This runs on success too, but after the commit there is nothing left to undo; on
				// any failure it discards the uncommitted inserts. A failing rollback replaces the
				// original exception with a generic saving error.
				loExecuteObject.getConnection().rollback();
			}
			catch (SQLException e) {
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
													loExecuteObject.getBundleValue(_SAVING_ERROR),
													loExecuteObject.getBundleValue(_SAVING_ERROR));
			}
		}
	}

	/**
	 * Returns one link row per requested equipment, in request order, whether each row was found
	 * or newly inserted. An equipments section with zero entries yields an empty list.
	 */
	private List processEquiments (
			ICenManInvEquipRegulationAssocRequest.Regulation.Equipments equipments,
			long loIdReglTipoEquipo,
			ExecuteObject loExecuteObject
	) throws CenBusinessRuleException {
		List listOfEquipments = new ArrayList();
		ICenManInvEquipRegulationAssocRequest.Regulation.Equipments.Equipment equipment = null;
        CenmanMlReglamentoEquipos pCenmanMlReglamentoEquipos = null;
		Long loIdSecInventario = null;
		int i;
		try{
			// A malformed equipment entry raises InvalidRequest, which is turned into the
			// invalid-request business error here instead of reaching the caller's handler.
			int nElementEquip = equipments.getEquipmentCount();
			for(i = 0; i<nElementEquip; i++){
				equipment  = equipments.getEquipment(i);
				loIdSecInventario = equipment.getIdSecuencialInventario();
				pCenmanMlReglamentoEquipos = processEquipment(loIdReglTipoEquipo,loIdSecInventario, loExecuteObject);
				listOfEquipments.add(pCenmanMlReglamentoEquipos);
			}
		}
		catch (InvalidRequest loReqError) {
			//Invalid XML Request
			String lstrInputXML = String_helper.format(loExecuteObject.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(loReqError,
				_ERROR_BUSSINES_CODE,
				_INVALID_XML_FORMAT,
				lstrInputXML);
		}
		return listOfEquipments;
	}// processEquiments

	private CenmanMlReglamentoEquipos processEquipment(
	long loIdReglTipoEquipo,
	Long loIdSecInventario,
	ExecuteObject loExecuteObject
	) throws CenBusinessRuleException {
	
		String strUserId  = null;
		String strClassName = null;
		CenmanMlReglamentoEquipos pCenmanMlReglamentoEquipos = null;
		try {
			// The user id is turned into text by string concatenation, and together with the class
			// name it fills the audit columns of any new row.
			strUserId 	= loExecuteObject.getRequest().getUser().getId()+"";
			strClassName= this.getClass().getName();
			// A link is identified by the pair of type-row id and inventory sequence id; both are
			// concatenated straight into the filter.
			List lIdSecRegl = 
				CenmanMlReglamentoEquipos.search(
					loExecuteObject.getConnection(), 
					"id_regl_tipo_equipo= "+loIdReglTipoEquipo+" AND id_secuencial_inventario = " + loIdSecInventario  , 
					"");
			// A new link row gets its id from newId before insert, and its create and update dates
			// are both set to the current day.
			if (lIdSecRegl.isEmpty())  {
				pCenmanMlReglamentoEquipos = new CenmanMlReglamentoEquipos();
        pCenmanMlReglamentoEquipos.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanMlReglamentoEquipos.setUpdateUser(strUserId);
				pCenmanMlReglamentoEquipos.setUpdateProgram(strClassName);
				pCenmanMlReglamentoEquipos.setIdReglTipoEquipo(loIdReglTipoEquipo);
				pCenmanMlReglamentoEquipos.setIdSecuencialInventario(loIdSecInventario);
				pCenmanMlReglamentoEquipos.newId(loExecuteObject.getConnection());
				pCenmanMlReglamentoEquipos.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
				pCenmanMlReglamentoEquipos.insert(loExecuteObject.getConnection());
			}
			else{
			// found it:
				pCenmanMlReglamentoEquipos = (CenmanMlReglamentoEquipos)lIdSecRegl.get(0);

			}
		}//try 1
		catch(java.sql.SQLException e){
			Object[] param_array = new Object[1];
			param_array[0] = _ASSOCIATION;
			String lstrOutputXML = String_helper.format(loExecuteObject.getBundleValue(_SAVING_ERROR), new Integer(_INPUT),param_array );
		throw Exception_helper.convertToCenBusinessRuleException(e,
				_ERROR_BUSSINES_CODE,
				_SAVING_ERROR,
				lstrOutputXML);
		}
		catch(InvalidRequest loReqInvalid){
			String lstrInputXML = String_helper.format(loExecuteObject.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
		throw Exception_helper.convertToCenBusinessRuleException(loReqInvalid,
				_ERROR_BUSSINES_CODE,
				_INVALID_XML_FORMAT,
				lstrInputXML);
		}
		// The returned row provides getIdMlRegEquipos, which keys every performance and
		// characteristic row created afterwards.
		return pCenmanMlReglamentoEquipos;
	}

	/**
	 * Process performances
	 * @param actuaciones List of CenmanMlFichaActuaciones
	 * @param pCenmanMlReglamentoEquipos CenmanMlReglamentoEquipos
	 * @param loExecuteObject execute object
	 */
	private void processPerfomances(
		List actuaciones, CenmanMlReglamentoEquipos pCenmanMlReglamentoEquipos, ExecuteObject loExecuteObject
	) throws CenBusinessRuleException {
	// An empty performance list creates nothing for this link.
	long lActuacionesSize = actuaciones.size();
		for(int k=0; k < lActuacionesSize;k++){
			long loIdMlTipoActuacion = ((CenmanMlFichaActuaciones)actuaciones.get(k)).getIdMlTipoActuacion();
			long loIdMlRegEquipos = pCenmanMlReglamentoEquipos.getIdMlRegEquipos();
        	processPerfomance(loIdMlRegEquipos,loIdMlTipoActuacion,loExecuteObject);
		}
	}

	/**
	 * process  CenmanMlValEquipAct
	 */
	private void processPerfomance(
			long loIdMlRegEquipos, long loIdMlTipoActuacion, ExecuteObject loExecuteObject) throws  CenBusinessRuleException {

		String strUserId  = null;
		String strClassName = null;
		CenmanMlValEquipAct pCenmanMlValEquipAct = null;
		try{
			// A performance row is keyed by the link id and the performance-type id taken from the
			// sheet entry.
			List lIdSecRegl = CenmanMlValEquipAct.search(
			  loExecuteObject.getConnection(),
			  "id_ml_reg_equipos= "+loIdMlRegEquipos+" AND id_ml_tipo_actuacion = " + loIdMlTipoActuacion  , "");
			long lofound = lIdSecRegl.size();
			strUserId 	= loExecuteObject.getRequest().getUser().getId()+"";
			strClassName= this.getClass().getName();

			// Only a new row gets a reference date, set to the current time; an existing row keeps
			// its stored date.
			if (lofound == 0)  {              
				pCenmanMlValEquipAct = new CenmanMlValEquipAct();
  		  pCenmanMlValEquipAct.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
  			pCenmanMlValEquipAct.setUpdateUser(strUserId);
   			pCenmanMlValEquipAct.setUpdateProgram(strClassName);
   			pCenmanMlValEquipAct.setIdMlRegEquipos(loIdMlRegEquipos);
   			pCenmanMlValEquipAct.setIdMlTipoActuacion(loIdMlTipoActuacion);
   			pCenmanMlValEquipAct.setFecReferencia(new Date(System.currentTimeMillis()));
   			pCenmanMlValEquipAct.newId(loExecuteObject.getConnection());
   			pCenmanMlValEquipAct.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
   			pCenmanMlValEquipAct.insert(loExecuteObject.getConnection());
			}
			else{
				// found it:
				pCenmanMlValEquipAct = (CenmanMlValEquipAct)lIdSecRegl.get(0);
			}
			// The reference date of the row found or created is logged, so each call writes one
			// log line.
			Log.getInstance().info("Fecha:"+pCenmanMlValEquipAct.getFecReferencia());
		}//try -- 1
		catch(java.sql.SQLException e){
			Object[] param_array = new Object[1];
			param_array[0] = _ASSOCIATION;
			String lstrOutputXML = String_helper.format(loExecuteObject.getBundleValue(_SAVING_ERROR), new Integer(_INPUT),param_array );
			throw Exception_helper.convertToCenBusinessRuleException(e,
				_ERROR_BUSSINES_CODE,
				_SAVING_ERROR,
				lstrOutputXML);
		}
		catch(InvalidRequest loReqInvalid){
			// Unlike the other helpers, a malformed request here is reported under the
			// saving-error key and message.
			String lstrInputXML = String_helper.format(loExecuteObject.getBundleValue(_SAVING_ERROR), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(loReqInvalid,
				_ERROR_BUSSINES_CODE,
				_SAVING_ERROR,
				lstrInputXML);
		}
	}//---private void processPerfomance()

	/**
	 * @param caracteristicas
	 * @param pCenmanMlReglamentoEquipos
	 * @param loExecuteObject
	 */
	private void processCharacteristics(
		List caracteristicas, CenmanMlReglamentoEquipos pCenmanMlReglamentoEquipos, ExecuteObject loExecuteObject
	) throws CenBusinessRuleException {
		CenmanMlFichaCaract pCenmanMlFichaCaract = null;
		long lsize = caracteristicas.size();
		// Each characteristic in the sheet gets its own lookup and possible insert for this link;
		// an empty list creates nothing.
		for(int k=0; k < lsize;k++){
			pCenmanMlFichaCaract =(CenmanMlFichaCaract)caracteristicas.get(k);
			long loIdMlRegEquipos = pCenmanMlReglamentoEquipos.getIdMlRegEquipos();
			processCharacteristic(loIdMlRegEquipos,pCenmanMlFichaCaract,loExecuteObject);
		}
	}//----private void processCharacteristics()

	/**
	 * @param loIdMlRegEquipos
	 * @param pCenmanMlFichaCaract
	 * @param loExecuteObject
	 */
	private void processCharacteristic(
	long loIdMlRegEquipos, CenmanMlFichaCaract pCenmanMlFichaCaract, ExecuteObject loExecuteObject) throws
		CenBusinessRuleException {

		String strUserId  = null;
		String strClassName = null;
		CenmanMlValEquip pCenmanMlValEquip = null;
		try{
			// The value stored under id_ml_ficha_caract is the sheet characteristic's own id, read
			// through getIdMlFichaCaract.
			long loIdMlTipoCaract = pCenmanMlFichaCaract.getIdMlFichaCaract();
			strUserId 	= loExecuteObject.getRequest().getUser().getId()+"";
			strClassName= this.getClass().getName();
			List lIdSecRegl = CenmanMlValEquip.search(
			    loExecuteObject.getConnection(),
			    "id_ml_reg_equipos= "+loIdMlRegEquipos+" AND id_ml_ficha_caract = " + loIdMlTipoCaract  , "");
			long lofound = lIdSecRegl.size();
			// When a value row already exists, nothing is read or updated, so existing values are
			// never overwritten by the sheet defaults.
			if (lofound == 0)  {
				pCenmanMlValEquip = new CenmanMlValEquip();
        pCenmanMlValEquip.setCreateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
        pCenmanMlValEquip.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
        pCenmanMlValEquip.setUpdateUser(strUserId);
        pCenmanMlValEquip.setUpdateProgram(strClassName);
				pCenmanMlValEquip.setIdMlFichaCaract(loIdMlTipoCaract);
				pCenmanMlValEquip.setIdMlRegEquipos(loIdMlRegEquipos);
				// Only the sheet fields that are not null are copied: the catalogue value id, the
				// numeric value and the date value. Any field that is null stays unset on the new
				// row.
				if(!pCenmanMlFichaCaract.isNullIdMlCaractVal())
					pCenmanMlValEquip.setIdMlCaractVal(pCenmanMlFichaCaract.getIdMlCaractVal());
				if(!pCenmanMlFichaCaract.isNullValorNumerico())
					pCenmanMlValEquip.setValorNumerico(pCenmanMlFichaCaract.getValorNumerico());
                if(!pCenmanMlFichaCaract.isNullValorFecha())
                    pCenmanMlValEquip.setValorFecha(pCenmanMlFichaCaract.getValorFecha());
               	// newId runs after all the fields are set and right before insert, matching the
               	// order used for link and performance rows.
               	pCenmanMlValEquip.newId(loExecuteObject.getConnection());
                pCenmanMlValEquip.insert(loExecuteObject.getConnection());
			}
		}
		catch(java.sql.SQLException e){
			Object[] param_array = new Object[1];
			param_array[0] = _ASSOCIATION;
			String lstrOutputXML = String_helper.format(loExecuteObject.getBundleValue(_SAVING_ERROR), new Integer(_INPUT),param_array );
			throw Exception_helper.convertToCenBusinessRuleException(e,
				_ERROR_BUSSINES_CODE,
				_SAVING_ERROR,
				lstrOutputXML);
		}
		catch(InvalidRequest loReqInvalid){
			String lstrInputXML = String_helper.format(loExecuteObject.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(loReqInvalid,
				_ERROR_BUSSINES_CODE,
				_INVALID_XML_FORMAT,
				lstrInputXML);
		}
	} // private void processCharacteristic()

	/**
	 * Returns the result that executeBusinessImpl stored on the execute object just before
	 * committing.
	 */
	protected Result getResult (ExecuteObject loExecuteObject) throws CenBusinessRuleException {
		ICenManInvEquipRegulationAssocResult result =
			(ICenManInvEquipRegulationAssocResult) loExecuteObject.getBusinessObject();

		return result;
	}
}
