/*
 * Checks and applies inventory changes for equipment items that arrive as lists of
 * CenBdiInterfacesData records, each carrying an element id, an inventory id and sometimes a
 * destination element id. The check methods run named GcqsQuerySystem queries on a pooled
 * connection and pass the results to verifyCount, which signals refusal with
 * CenActionNotAllowedException whenever a count is above zero; they then roll back and return the
 * connection. The raise, relocation, disable, delete and register methods first run the matching
 * check and stop with a localized refusal if it fails. activateInventory runs no check. Each of
 * these action methods then rewrites grouping, grouping-inventory and maintenance-action rows in
 * one transaction on its own pooled connection, committing after the last record. The query-system
 * user, profile, language and country are static fields that all calls share, loaded from
 * properties while the class initializes.
 */
package com.cydenex.ocen.man.inventory.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiInterfacesData;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeTipoElemento;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.bdi.persistence.CenbdtAccionesDet;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupInventario;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvAgrupacion;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvEconomicos;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvElementos;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoPeticiones;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAsignacionCaso;
import com.cydenex.ocen.util.CenActionNotAllowedException;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * All state is static, so every call shares the same settings and logger. The only instance the
 * shown code creates is the one built to fill _CLASS_NAME, and creating it loads the configuration
 * as a side effect.
 */
public class CenManInvEquipmentsHelper {
	
	/**
	 * Every construction re-reads the five static settings from the properties node, so building a
	 * new instance refreshes the user, language, country, user id and profile id for every later
	 * call.
	 */
	public CenManInvEquipmentsHelper(){
		loadConfiguration();
	}
	/**
	 * Shared logger reference that each public method reassigns at its start. The query-system
	 * helpers trace through it without fetching it, so they rely on a caller having set it before
	 * they run.
	 */
	private static Log logInstance = null;
	/**
	 * Constante _NODE_QUERY_SYSTEM
	 */
	private static final String _NODE_QUERY_SYSTEM = "ocen.mantenimiento.query_system_call";
	/**
	 * Constante _NODE_USER_NAME
	 */
	private static final String _NODE_USER_NAME = "user_name";
	/**
	 * Constante _NODE_LANGUAGE
	 */
	private static final String _NODE_LANGUAGE = "language_code";
	/**
	 * Constante _NODE_COUNTRY
	 */
	private static final String _NODE_COUNTRY = "country_code";
	/**
	 * Constante _NODE_USER_ID
	 */
	private static final String _NODE_USER_ID = "user_id";
	/**
	 * Constante _NODE_PROFILE_ID
	 */
	private static final String _NODE_PROFILE_ID = "profile_id";
	
	/**
	 * Obtiene el bundle con el lenguaje y el país
	 * @return el resurce Bundle con el lenguaje y el país  
	 * @throws DeviceException
	 */
	private static ResourceBundle obtainBundle() throws DeviceException {
		// Looks up the CenManResourceBundle for the language and country loaded by
		// loadConfiguration. The action methods use this bundle for the localized text they put in
		// each CenActionNotAllowedException.
		ResourceBundle resourceBundle = null;
		resourceBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(strLanguage, strCountry));
		return(resourceBundle);
	}

//	******************************************************************************************************************
//	******************************************************************************************************************
//	Métodos equipmentsCheck
//	******************************************************************************************************************
//	******************************************************************************************************************
	/********	INICIO PLSQL CENMAN_INV_EquipmentsDeleteCheck	********/
    public static ArrayList equipmentsDeleteCheck(
			ArrayList arrDataInput,
            Integer intDeleteType)
					throws GcqsQuerySystemException, 
					java.sql.SQLException,
					DeviceException,
					CenBusinessRuleException {
	
			/* Se especifican las variables de salida del paquete */
			CenBdiInterfacesData cenBdiInterfacesData = null;
			// Both ids are overwritten for each input record. When a refusal is caught, they still
			// hold the ids of the record whose verification threw.
			long loIdSecuencialElementos = 0L;
			long loIdSecuencialInventario = 0L;
			
			// Starts as logical-delete-allowed (1). An empty input list, or a list whose records
			// are all skipped by the external-type filter, therefore reports 1 whatever delete
			// type was requested. Each record that is verified overwrites the value with 2 for a
			// physical request or 1 otherwise, and the catch below sets 0 at the first refusal.
			int intDeletePermited = _LOGICAL_DELETE_ALLOWED; // 0 No permitido
														 // 1 Permitido ya que es LOGICO
														 // 2 Configurado para hacer FISICO
														 //		  (comprobar que cumple con las reglas para hacer FISICO y borrarlo)
			ArrayList arrDataOutput = new ArrayList();
			Pool dbPool = null;
			Connection connOCENMT = null;
			
			// The logger is refreshed here before any query-system helper runs, because those
			// helpers trace through this shared static field.
			logInstance = Log.getInstance();
			logInstance.trace("INIT interfase BDI-MT equipmentsDeleteCheck");
		
			// When this flag equals 1, records whose element type is marked external skip
			// verification. With any other value every record is verified.
			long lActivarInterfaseOcenBDIv10 = CenBdiShared.getBdiActivarInterfaseOcenBDIv10();
			logInstance.trace("interfase BDI-MT equipmentsDeleteCheck - BDI_ActivarInterfaseOcenBDIv10=" + lActivarInterfaseOcenBDIv10);
			
			try {
				dbPool = Pool.getInstance();
				// The pooled connection under profile dbcenman is used here only for verification
				// queries. The finally block rolls it back and frees it whether the checks passed,
				// were refused or threw another exception.
				connOCENMT = dbPool.getConnection(_DB_PROFILE, _CLASS_NAME);
				
				// Records are checked in list order. The catch sits outside the loop, so the first
				// refusal ends the loop and later records are never verified.
				for (int i = 0; i < arrDataInput.size(); i++) {
					// The freshly built object is replaced at once by the list element. Only the
					// cast element is used, so every input entry must be a CenBdiInterfacesData.
					cenBdiInterfacesData = new CenBdiInterfacesData();
					cenBdiInterfacesData = (CenBdiInterfacesData) arrDataInput.get(i);
					
					loIdSecuencialElementos = cenBdiInterfacesData.getIdFuntional();
					loIdSecuencialInventario = cenBdiInterfacesData.getIdInventory();
					
					//**************************************************************************************
					// <<	INICIO INTERFASE	>>
					//**************************************************************************************
					// INTERFASE 4.13: Borrado de un elemento. Verificaciones
					if (lActivarInterfaseOcenBDIv10 != 1 || !getGExterno(connOCENMT, loIdSecuencialElementos)) {
						// Reached when the flag is not 1, or when the flag is 1 and getGExterno
						// finds the element type not external, or cannot find the element or its
						// type. Because of short-circuit evaluation, getGExterno reads the
						// database only when the flag is 1.
						logInstance.trace("interfase BDI-MT equipmentsDeleteCheck -- INIT VERIFICATIONS");
						// A requested type of 2 runs the twelve-query physical check. Any other
						// value, including 1, runs the seven-query logical check.
						if (intDeleteType.intValue() == _PHYSICAL_DELETE) {
								querySystemCallCheckDelete(
									loIdSecuencialElementos,
									loIdSecuencialInventario,
									_DELETE_CHECK_METHOD,
									connOCENMT);
								// Reached only when querySystemCallCheckDelete returned normally,
								// that is, when verifyCount found no count above zero in any of
								// its twelve results.
								intDeletePermited = _PHYSICAL_DELETE_ALLOWED;
						} else {
								querySystemCallCheckLogicalDelete(
									loIdSecuencialElementos,
									loIdSecuencialInventario,
									_DELETE_LOGICAL_CHECK_METHOD,
									connOCENMT);
								intDeletePermited = _LOGICAL_DELETE_ALLOWED;
						}
						logInstance.trace("interfase BDI-MT equipmentsDeleteCheck -- END VERIFICATIONS");
					}
					//**************************************************************************************
					// <<	FINAL INTERFASE	>>
					//**************************************************************************************
				}
			} catch (CenActionNotAllowedException e) {
				// A refusal from any record makes the whole batch answer 0. Exceptions of other
				// types propagate to the caller after the finally block has run.
				intDeletePermited = _DELETE_NOT_ALLOWED;
				logInstance.trace("EXCEPTION interfase BDI-MT equipmentsDeleteCheck --" + intDeletePermited + "--");
			} finally {
				// The rollback runs before the connection is freed in every outcome, so nothing
				// done on it during checking is kept.
				connOCENMT.rollback();
				Pool.getInstance().freeConnection(_DB_PROFILE, _CLASS_NAME, connOCENMT);
			}
			logInstance.trace("RESULT interfase BDI-MT equipmentsDeleteCheck --" + intDeletePermited + "--");
			logInstance.trace("END interfase BDI-MT equipmentsDeleteCheck");
			
			// The answer is a one-element list holding 0, 1 or 2, which deleteEquipment reads back
			// from index 0.
			arrDataOutput.add(new Integer(intDeletePermited));
			
			return(arrDataOutput);
	}
	/********	FIN PLSQL CENMAN_INV_EquipmentsDeleteCheck	********/
	
	/********	INICIO PLSQL CENMAN_INV_EquipmentsRaisingCheck	********/
	public static ArrayList equipmentsRaisingCheck(
			ArrayList arrDataInput)
					throws GcqsQuerySystemException, 
					java.sql.SQLException,
					DeviceException,
					BusinessRuleException {
		
		/* Se especifican las variables de salida del paquete */
		ArrayList arrDataOutput = new ArrayList();
		// Holds the record most recently read. After a refusal it is the record whose check threw,
		// and it is the one added to the output.
		CenBdiInterfacesData cenBdiInterfacesData = null;
		long loIdSecuencialElementos = 0L;
		long loIdSecuencialInventario = 0L;
		// Destination element for the raise, read from getIdFuntionalOfLocation. The query
		// receives it as its third argument.
		long loIdSecuencialElementosDestino = 0L;
		Pool dbPool = null;
		Connection connOCENMT = null;
		logInstance = Log.getInstance();
		logInstance.trace("INIT interfase BDI-MT equipmentsRaisingCheck");
		try {
			dbPool = Pool.getInstance();
			connOCENMT = dbPool.getConnection(_DB_PROFILE, _CLASS_NAME);
			
			// Unlike the delete and disable checks, there is no external-type filter: every record
			// is verified, and the first refusal leaves the loop.
			for (int i = 0; i < arrDataInput.size(); i++) {
				cenBdiInterfacesData = new CenBdiInterfacesData();
				cenBdiInterfacesData = (CenBdiInterfacesData) arrDataInput.get(i);
				loIdSecuencialElementos = cenBdiInterfacesData.getIdFuntional();
				loIdSecuencialInventario = cenBdiInterfacesData.getIdInventory();
				loIdSecuencialElementosDestino = cenBdiInterfacesData.getIdFuntionalOfLocation();
				
				// Passes the physical grouping type and the physical flag from CenManShared. The
				// helper's query receives only the inventory id, the grouping type and the
				// destination id; the flag and the source element id appear only in its trace
				// line.
				querySystemCallCheckRaise(
					loIdSecuencialElementos,
					loIdSecuencialInventario,
					loIdSecuencialElementosDestino,
					CenManShared.getEmFisTipAgrup(),
					CenManShared.getFlgAmPhysFunctPhys(),
					_RISE_CHECK_METHOD,
					connOCENMT);
			}
		} catch (CenActionNotAllowedException e) {
			// The output holds at most one record, the first one refused. An empty list means
			// every record passed, which is the only thing equipmentsRaise tests.
			arrDataOutput.add(cenBdiInterfacesData);
			logInstance.trace("EXCEPTION interfase BDI-MT equipmentsRaisingCheck --");
		} finally {
			connOCENMT.rollback();
			Pool.getInstance().freeConnection(_DB_PROFILE, _CLASS_NAME, connOCENMT);
		}
		logInstance.trace("RESULT interfase BDI-MT equipmentsRaisingCheck --");
		logInstance.trace("END interfase BDI-MT equipmentsRaisingCheck");
		
		return(arrDataOutput);
	}
	/********	FIN PLSQL CENMAN_INV_EquipmentsRaisingCheck	********/

	/********	INICIO PLSQL CENMAN_INV_EquipmentsDisableCheck	********/
	public static ArrayList equipmentsDisableCheck(
			ArrayList arrDataInput)
					throws GcqsQuerySystemException, 
					java.sql.SQLException,
					DeviceException,
					CenBusinessRuleException {
	
			/* Se especifican las variables de salida del paquete */
			ArrayList arrDataOutput = new ArrayList();
			CenBdiInterfacesData cenBdiInterfacesData = null;
			long loIdSecuencialElementos = 0L;
			long loIdSecuencialInventario = 0L;
			// Size is read once before the loop. The list is not modified while it is walked, so
			// the cached value stays correct.
			int intVectorSize = arrDataInput.size();
			Pool dbPool = null;
			Connection connOCENMT = null;
			logInstance = Log.getInstance();
			logInstance.trace("INIT interfase BDI-MT equipmentsDisableCheck");
			
			// Same external-type switch as in equipmentsDeleteCheck. With the flag at 1, only
			// records whose element type is not external reach the disable verifications.
			long lActivarInterfaseOcenBDIv10 = CenBdiShared.getBdiActivarInterfaseOcenBDIv10();
			logInstance.trace("interfase BDI-MT equipmentsDisableCheck - BDI_ActivarInterfaseOcenBDIv10=" + lActivarInterfaseOcenBDIv10);
			
			try {
				dbPool = Pool.getInstance();
				connOCENMT = dbPool.getConnection(_DB_PROFILE, _CLASS_NAME);
	
				for (int i = 0; i < intVectorSize; i++) {
					cenBdiInterfacesData = new CenBdiInterfacesData();
					cenBdiInterfacesData = (CenBdiInterfacesData) arrDataInput.get(i);
					loIdSecuencialElementos = cenBdiInterfacesData.getIdFuntional();
					loIdSecuencialInventario = cenBdiInterfacesData.getIdInventory();
					
					//**************************************************************************************
					// <<	INICIO INTERFASE	>>
					//**************************************************************************************
					// INTERFASE 4.12: Desactivación de un elemento. Verificaciones
					if (lActivarInterfaseOcenBDIv10 != 1 || !getGExterno(connOCENMT, loIdSecuencialElementos)) {
						// Entered under the same condition as the delete check: flag not 1, or an
						// element type that is not external or cannot be found.
						logInstance.trace("interfase BDI-MT equipmentsDisableCheck -- INIT VERIFICATIONS");
						// Runs six count queries against the element and the inventory. A count
						// above zero in any of them throws, ends the loop and sends control to the
						// catch.
						querySystemCallCheckEquipmentsDis(
								loIdSecuencialElementos,
								loIdSecuencialInventario,
								_DISABLE_CHECK_METHOD,
								connOCENMT);
						logInstance.trace("interfase BDI-MT equipmentsDisableCheck -- END VERIFICATIONS");
					}
					//**************************************************************************************
					// <<	FINAL INTERFASE	>>
					//**************************************************************************************
				}
			} catch (CenActionNotAllowedException e) {
				// Returns the first refused record alone. disableInventory only asks whether this
				// list is empty before it throws its own localized refusal.
				arrDataOutput.add(cenBdiInterfacesData);
				logInstance.trace("EXCEPTION interfase BDI-MT equipmentsDisableCheck --");
			} finally {
				connOCENMT.rollback();
				Pool.getInstance().freeConnection(_DB_PROFILE, _CLASS_NAME, connOCENMT);
			}
			logInstance.trace("RESULT interfase BDI-MT equipmentsDisableCheck --");
			logInstance.trace("END interfase BDI-MT equipmentsDisableCheck");
			
			return(arrDataOutput);
	}
	/********	FIN PLSQL CENMAN_INV_EquipmentsDisableCheck	********/
	
	/********	INICIO PLSQL CENMAN_INV_EquipmentsRelocationCheck	********/
	public static ArrayList equipmentsRelocationCheck(
		ArrayList arrDataInput)
					throws GcqsQuerySystemException, 
					java.sql.SQLException,
					DeviceException,
					CenBusinessRuleException {

		/* Se especifican las variables de salida del paquete */
		ArrayList arrDataOutput = new ArrayList();
		CenBdiInterfacesData cenBdiInterfacesData = null;
		long loIdSecuencialInventario = 0L;
		long loIdSecuencialElementosDestino = 0L;
		// Physical flag read once for the whole batch. It is passed to each check only so that it
		// appears in the trace line.
		int intFlgFisicoFunc = CenManShared.getFlgAmPhysFunctPhys();
		Pool dbPool = null;
		Connection connOCENMT = null;
		logInstance = Log.getInstance();
		logInstance.trace("INIT interfase BDI-MT equipmentsRelocationCheck");
		dbPool = Pool.getInstance();
		// The connection is taken before the try, so a failure to obtain it propagates at once,
		// without reaching the rollback and free in the finally block.
		connOCENMT = dbPool.getConnection(_DB_PROFILE, _CLASS_NAME);
		
		try {
			for (int i = 0; i < arrDataInput.size(); i++) {
				cenBdiInterfacesData = new CenBdiInterfacesData();
				cenBdiInterfacesData = (CenBdiInterfacesData) arrDataInput.get(i);
				
				// Here getIdFuntional is the relocation destination, not the source element it
				// means in the other checks. equipmentsRelocation reads the same field the same
				// way.
				loIdSecuencialElementosDestino = cenBdiInterfacesData.getIdFuntional();
				loIdSecuencialInventario = cenBdiInterfacesData.getIdInventory();
				
				// The catch sits inside the loop, so, unlike the other checks, every record is
				// verified and every refused record is collected. For three records where only the
				// second is refused, the output holds just that second record.
				try{
					querySystemCallCheckRelocation(
						loIdSecuencialElementosDestino,
						loIdSecuencialInventario,
						intFlgFisicoFunc,
						_RELOCATION_CHECK_METHOD,
						connOCENMT);
				} catch (CenActionNotAllowedException e) {
					arrDataOutput.add(cenBdiInterfacesData);
					logInstance.trace("EXCEPTION interfase BDI-MT equipmentsRelocationCheck --");
				}
			}
		} finally {
			// Rollback and free run even when a GcqsQuerySystemException or SQLException escapes a
			// check, because only refusals are caught inside the loop.
			connOCENMT.rollback();
			Pool.getInstance().freeConnection(_DB_PROFILE, _CLASS_NAME, connOCENMT);
		}
		logInstance.trace("END interfase BDI-MT equipmentsRelocationCheck");
		return(arrDataOutput); 
	}
	/********	FIN PLSQL CENMAN_INV_EquipmentsRelocationCheck	********/
	
	/********	INICIO PLSQL CENMAN_INV_EquipmentsSpecialRelocationCheck	********/
	public static ArrayList equipmentsSpecialRelocationCheck(
			ArrayList arrDataInput)
				throws GcqsQuerySystemException, 
				java.sql.SQLException,
				DeviceException,
				CenBusinessRuleException{
			
		// Starts at 1, meaning relocation is possible, and drops to 0 as soon as the relocation
		// check returns any refused record.
		int iIsPossibleRelocation = 1;
		ArrayList arrDataOutput = new ArrayList();
		ArrayList arrDataVerify = new ArrayList();
		Pool dbPool = null;
		Connection connOCENMT = null;
		
		try{
			logInstance = Log.getInstance();
			logInstance.trace("INIT interfase BDI-MT equipmentsSpecialRelocationCheck");
			dbPool = Pool.getInstance();
			connOCENMT = dbPool.getConnection(_DB_PROFILE, _CLASS_NAME);
			
			// Reuses the relocation check, which collects every refused record on its own pooled
			// connection. A non-empty result means at least one record may not be relocated.
			arrDataVerify = equipmentsRelocationCheck(arrDataInput);
			
			if (arrDataVerify != null && !arrDataVerify.isEmpty())
				iIsPossibleRelocation = 0;
			// The answer is a single Integer. For example, two records with one refused give [0],
			// and two that both pass give [1].
			arrDataOutput.add(new Integer(iIsPossibleRelocation));
			logInstance.trace("RESULT interfase BDI-MT equipmentsSpecialRelocationCheck --" + iIsPossibleRelocation + "--");
			logInstance.trace("END interfase BDI-MT equipmentsSpecialRelocationCheck");
		} catch (SQLException e) {
			e.printStackTrace();
		}finally {
			if (connOCENMT!=null)
				Pool.getInstance().freeConnection(_DB_PROFILE, _CLASS_NAME, connOCENMT);
		}
		return arrDataOutput;
	}	
	/********	FIN PLSQL CENMAN_INV_EquipmentsSpecialRelocationCheck	********/
	
	/********	INICIO PLSQL CENMAN_INV_equipmentsRegiterCheck	********/
	private static ArrayList equipmentsRegisterCheck(
		ArrayList arrDataInput,
		Connection conn)
					throws GcqsQuerySystemException, 
					java.sql.SQLException,
					DeviceException,
					CenBusinessRuleException {
	
		/* Se especifican las variables de salida del paquete */
		ArrayList arrDataOutput = new ArrayList();
		CenBdiInterfacesData cenBdiInterfacesData = null;
		long loIdSecuencialElementos = 0L;
		long loIdSecuencialInventario = 0L;
		logInstance = Log.getInstance();
		logInstance.trace("INIT interfase BDI-MT equipmentsRegisterCheck");
		// Uses the caller's connection and never commits, rolls back or frees it, because
		// registerInventory owns that connection and its transaction.
		int intVectorSize = arrDataInput.size();
		
		try {
			for (int i = 0; i < intVectorSize; i++) {
				cenBdiInterfacesData = new CenBdiInterfacesData();
				cenBdiInterfacesData = (CenBdiInterfacesData) arrDataInput.get(i);
				// Both ids are refreshed for each record. The helper's query receives the
				// inventory id first and the element id second.
				loIdSecuencialElementos = cenBdiInterfacesData.getIdFuntional();
				loIdSecuencialInventario = cenBdiInterfacesData.getIdInventory();
		
				// The catch is outside the loop, so the first refused record stops the loop and
				// becomes the only output element.
				querySystemCallCheckEquipmentsReg(
						loIdSecuencialElementos,
						loIdSecuencialInventario,
						_REGISTER_CHECK_METHOD,
						conn);
			}
		} catch (CenActionNotAllowedException e) {
			// registerInventory turns a non-empty output into its own localized refusal, and its
			// finally block then rolls back the pending inserts.
			arrDataOutput.add(cenBdiInterfacesData);
			logInstance.trace("EXCEPTION interfase BDI-MT equipmentsRegisterCheck --");
		}
		logInstance.trace("RESULT interfase BDI-MT equipmentsRegisterCheck --");
		logInstance.trace("END interfase BDI-MT equipmentsRegisterCheck");
		return(arrDataOutput);
	}
	/********	FIN PLSQL CENMAN_INV_equipmentsRegiterCheck	********/
	
//	******************************************************************************************************************
//	******************************************************************************************************************
//	Métodos equipments
//	******************************************************************************************************************
//	******************************************************************************************************************
	
	/********	INICIO PLSQL CENMAN_INV_equipmentsRaise	********/
	public static ArrayList equipmentsRaise(
		Connection conn, 
		ArrayList arrDataInput)
					throws BusinessRuleException,
					java.sql.SQLException,
					InvalidRequest, 
					InvalidResult,
					GcgcCorruptedRegisterException, 
					MissingMandatoryFieldException,
					InvalidValueFormatException, 
					GcqsQuerySystemException,
					DeviceException {

		// The bundle is fetched before any database work so that the refusal text below can be
		// localized from the configured language and country.
		ResourceBundle resourceBundle = obtainBundle();
		Vector vecAgrupations = new Vector();
		Vector vecIdAgrupFis = new Vector();
		Vector vecIdAgrupFunc = new Vector();
		Vector vecAccMto = new Vector();
		Vector vecIdAgrupFathers = new Vector();
		
		//Se declaran las variables de entrada
		long loIdSecuencialElementos = 0L;
		long loIdSecuencialInventario = 0L;
		long loIdSecuencialElementosDestino = 0L;
		//Definicion del Objeto que contendra los Objetos pedidos por esta interfaz
		ArrayList arrDataOutput = new ArrayList();
		// Never filled, so the caller always receives an empty list. Success or failure is
		// signalled only by return versus exception.
		ArrayList arrDataOutputNull = new ArrayList();
		
		//Definicion de los datos de la interfaz que se utilizaran 
		CenBdiInterfacesData cenBdiInterfacesData = null;
		
		//Definicion de los objetos de persistencia que se utilizaran 
		CenmanInvAgrupacion pCenmanInvAgrupacion = new CenmanInvAgrupacion();
		CenmanInvAgrupInventario pCenmanInvAgrupInventario = new CenmanInvAgrupInventario();
		CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = new CenmanEmAccionMantenimiento();
		
   		// Query-system method name used for both the physical and the functional grouping lookups
   		// below; only the grouping type argument differs.
   		String strMethodName = "CENMAN_INV_EquipmentsRaise";
   		String strIdAgrupFis = null;
   		String strIdAgrupFunc = null;
   		
   		Pool dbPool = null;
		Connection connOCENMT = null;
		logInstance = Log.getInstance();
		logInstance.trace("INIT interfase BDI-MT equipmentsRaise");
		dbPool = Pool.getInstance();
		// The connection is taken outside the try, so a pool failure here propagates before the
		// finally block is reached.
		connOCENMT = dbPool.getConnection(_DB_PROFILE, _CLASS_NAME);
		
		// The raising check runs on its own pooled connection and rolls that back before any
		// update here. A non-empty result means at least one record is refused, and then nothing
		// is written.
		arrDataOutput= equipmentsRaisingCheck(arrDataInput);	
		
		try {
			if (!arrDataOutput.isEmpty()){
				// This exception is not caught by the SQLException handler below. It passes
				// through the finally block, which rolls back and frees the connection; nothing
				// has been written at this point.
				throw new CenActionNotAllowedException(-100L,"ErrorRaisingInventory",resourceBundle.getString("ErrorRaisingInventory"));
			} else {
				// Autocommit is turned off so that the updates for all records form one
				// transaction, which is either committed after the loop or rolled back by the
				// finally block.
				connOCENMT.setAutoCommit(false);
				for (int index = 0; index < arrDataInput.size(); index++) {
					vecAgrupations.clear();
					cenBdiInterfacesData = new CenBdiInterfacesData();
					cenBdiInterfacesData = (CenBdiInterfacesData) arrDataInput.get(index);
					// The source element, its inventory and the destination element for this
					// record. The inventory leaves the source and its physical grouping rows
					// follow it to the destination.
					loIdSecuencialElementos = cenBdiInterfacesData.getIdFuntional();
					loIdSecuencialInventario = cenBdiInterfacesData.getIdInventory();
					loIdSecuencialElementosDestino = cenBdiInterfacesData.getIdFuntionalOfLocation();
						
					// Se obtienen las agrupaciones
					strIdAgrupFis = querySystemCallIdAgrup(
							loIdSecuencialInventario,
							CenManShared.getEmFisTipAgrup(),
							strMethodName,
							connOCENMT);
					// Each lookup returns the matching id_agrup_inven values joined by commas, for
					// example "12,15", or null when no row matched, in which case the related
					// updates are skipped.
					strIdAgrupFunc = querySystemCallIdAgrup(
							loIdSecuencialInventario,
							CenManShared.getEmFuncTipAgrup(),
							strMethodName,
							connOCENMT);
		
					// Lógica
					if(strIdAgrupFis != null){
						// The id list is spliced into an IN clause, so with "12,15" the filter
						// reads id_agrup_inven in (12,15). The null check above keeps an empty
						// lookup from reaching the search.
						vecIdAgrupFis = CenmanInvAgrupInventario.search(
								connOCENMT,
								"id_agrup_inven in (" + strIdAgrupFis + ")",
								"");
		
						if (vecIdAgrupFis != null && !vecIdAgrupFis.isEmpty()) {
							for (int intcont = 0; intcont < vecIdAgrupFis.size(); intcont++) {
								pCenmanInvAgrupInventario = (CenmanInvAgrupInventario) vecIdAgrupFis
										.elementAt(intcont);
								// Physical grouping rows of the inventory are re-pointed at the
								// destination element, so the inventory keeps its physical place
								// under the new parent.
								pCenmanInvAgrupInventario.setIdSecuencialElementos(loIdSecuencialElementosDestino);
								pCenmanInvAgrupInventario.update(connOCENMT);
							}
						}
					}
					if(strIdAgrupFunc!= null){
						vecIdAgrupFunc = CenmanInvAgrupInventario.search(
								connOCENMT,
								"id_agrup_inven in (" + strIdAgrupFunc + ")",
								"");
						if (vecIdAgrupFunc != null && !vecIdAgrupFunc.isEmpty()) {
							for (int intcont = 0; intcont < vecIdAgrupFunc.size(); intcont++) {
								pCenmanInvAgrupInventario = (CenmanInvAgrupInventario) vecIdAgrupFunc
										.elementAt(intcont);
								// Functional grouping rows lose their inventory and are marked
								// unavailable, which leaves the functional slot empty after the
								// inventory moves away.
								pCenmanInvAgrupInventario
										.setNullIdSecuencialInventario();
								pCenmanInvAgrupInventario.setFlgDisponible(false);
								pCenmanInvAgrupInventario.update(connOCENMT);
							}
						}
					}
					
					// CenmanInvAgrupacion
					vecIdAgrupFathers = CenmanInvAgrupacion.search(connOCENMT,
							"id_secuencial_elementos ="
									+ loIdSecuencialElementos, "");
		
					// Groupings owned by the source element drop their inventory id, because that
					// inventory no longer sits under the source.
					if (vecIdAgrupFathers != null
							&& !vecIdAgrupFathers.isEmpty()) {
						for (int intcont = 0; intcont < vecIdAgrupFathers.size(); intcont++) {
							pCenmanInvAgrupacion = (CenmanInvAgrupacion) vecIdAgrupFathers
									.elementAt(intcont);
		
							pCenmanInvAgrupacion.setNullIdSecuencialInventario();
							pCenmanInvAgrupacion.update(connOCENMT);
						}
					}
					
					// CenmanEmAccionMantenimiento
					vecAccMto = CenmanEmAccionMantenimiento.search(connOCENMT,
							"id_secuencial_inventario ="
									+ loIdSecuencialInventario, "");
		
					// Walks every maintenance action that references the inventory and treats
					// physical and functional actions differently.
					if (vecAccMto != null && !vecAccMto.isEmpty()) {
						for (int intcont = 0; intcont < vecAccMto.size(); intcont++) {
							pCenmanEmAccionMantenimiento = (CenmanEmAccionMantenimiento) vecAccMto
									.elementAt(intcont);
		
							// Physical actions are changed only when they are in the active state:
							// they lose the inventory and become inactive. Inactive physical
							// actions are left untouched.
							if (pCenmanEmAccionMantenimiento.getFlgFisicoFunc()) { // Acción
																	// física
																	// ¿Tiene
																	// activa?
								if (pCenmanEmAccionMantenimiento.getCodEstado().equals(CenManShared.getEmActiveStateMaintenanceAction())) {
									// Fetches the same vector element again, so the object being
									// changed is the one already tested above.
									pCenmanEmAccionMantenimiento = (CenmanEmAccionMantenimiento) vecAccMto.elementAt(intcont); 
									pCenmanEmAccionMantenimiento.setNullIdSecuencialInventario();
									pCenmanEmAccionMantenimiento
										.setCodEstado(
											CenManShared.getEmInactiveStateMaintenanceAction());
										pCenmanEmAccionMantenimiento.update(connOCENMT);
										}
							} else {
								// A functional action follows the raise to the destination element
								// and keeps its inventory and state.
								pCenmanEmAccionMantenimiento = (CenmanEmAccionMantenimiento) vecAccMto.elementAt(intcont);
								pCenmanEmAccionMantenimiento
									.setIdSecuencialElementos(loIdSecuencialElementosDestino);
								pCenmanEmAccionMantenimiento.update(connOCENMT);
								updateInactiveMaintActions(pCenmanEmAccionMantenimiento,loIdSecuencialElementosDestino);
							}
						}
					}
				}
				// Commits the updates for every record at once. A failure on any record before
				// this point leaves none of them committed.
				connOCENMT.commit();
			}
		} catch (SQLException sqle) {
			// Logs the SQL error, rolls back and rethrows. The finally block then rolls back again
			// and returns the connection to the pool.
			Log.getInstance().error(sqle.toString()); 
			logInstance.trace("EXCEPTION interfase BDI-MT equipmentsRaise --");
			connOCENMT.rollback();  
			throw sqle ;
		}
		finally {
			// After a successful commit this rollback has nothing left to undo. On any other exit
			// it discards partial updates before the connection is freed.
			connOCENMT.rollback();
			Pool.getInstance().freeConnection(_DB_PROFILE, _CLASS_NAME, connOCENMT);
		}
		logInstance.trace("RESULT interfase BDI-MT equipmentsRaise --");
		logInstance.trace("END interfase BDI-MT equipmentsRaise");
		return (arrDataOutputNull);
	}

//	-------------------------------------------------------------
	private static void updateInactiveMaintActions(CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento,long loIdSecuencialElementosDestino){
		//Acción de mantenimiento funcional con inventario
		if(!pCenmanEmAccionMantenimiento.getFlgFisicoFunc() 
				&& !pCenmanEmAccionMantenimiento.isNullIdSecuencialInventario()){ 
			// Applies the destination element only to a functional action that still has an
			// inventory. It changes the object in memory and writes nothing itself.
			pCenmanEmAccionMantenimiento.setIdSecuencialElementos(loIdSecuencialElementosDestino);
		}
	}
//	–------------------------------------------------------------ 
	/********	FIN PLSQL CENMAN_INV_equipmentsRaise	********/

	/********	INICIO PLSQL CENMAN_INV_equipmentsRelocation	********/
	public static ArrayList equipmentsRelocation(
		Connection conn, 
		ArrayList arrDataInput)
					throws BusinessRuleException,
					java.sql.SQLException,
					InvalidRequest, 
					InvalidResult,
					GcgcCorruptedRegisterException, 
					MissingMandatoryFieldException,
					InvalidValueFormatException, 
					GcqsQuerySystemException,
					DeviceException  {

			// Fetched first so that the refusal below can carry localized text.
			ResourceBundle resourceBundle = obtainBundle();
			
			Vector vecAgrupations = new Vector();
			Vector vecAccMto = new Vector();
			
			//Definicion de variables de entrada
			long loIdSecuencialInventario = 0L;
			long loIdSecuencialElementosDestino = 0L;
			String strIdAgrupPhys = null;
			String strIdAgrupFunc = null;
			
			//Definicion del Objeto que contendra los Objetos pedidos por esta interfaz
			ArrayList arrDataOutput = new ArrayList();
			ArrayList arrDataOutputNull = new ArrayList();
			
			CenBdiInterfacesData cenBdiInterfacesData = null;
			Pool dbPool = null;
			Connection connOCENMT = null;
			logInstance = Log.getInstance();
			logInstance.trace("INIT interfase BDI-MT equipmentsRelocation");
			dbPool = Pool.getInstance();
			connOCENMT = dbPool.getConnection(_DB_PROFILE, _CLASS_NAME);
			CenmanInvAgrupInventario pCenmanInvAgrupInventario = new CenmanInvAgrupInventario();
			CenmanInvAgrupacion pCenmanInvAgrupacion = new CenmanInvAgrupacion();
			CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = new CenmanEmAccionMantenimiento();
			
			// Runs before the try and before autocommit is changed. The check uses its own pooled
			// connection, and any refused record blocks the whole batch.
			arrDataOutput = equipmentsRelocationCheck(arrDataInput);
			try{
				if (!arrDataOutput.isEmpty()) {
		            // Passes through the finally block, which rolls back and frees the connection;
		            // nothing has been written yet.
		            throw new CenActionNotAllowedException(-100L, "ErrorRelocatingInventory", resourceBundle.getString("ErrorRelocatingInventory"));
				} else {
					// Autocommit is off so that the updates for all records commit together or not
					// at all.
					connOCENMT.setAutoCommit(false);
					if (arrDataInput != null && !arrDataInput.isEmpty()) {
						for (int index = 0; index < arrDataInput.size(); index++) {
							vecAgrupations.clear();
							cenBdiInterfacesData = new CenBdiInterfacesData();
							cenBdiInterfacesData = (CenBdiInterfacesData) arrDataInput
									.get(index);
		
							// getIdFuntional is read as the destination element, matching how
							// equipmentsRelocationCheck reads it.
							loIdSecuencialElementosDestino = cenBdiInterfacesData.getIdFuntional();
							loIdSecuencialInventario = cenBdiInterfacesData.getIdInventory();
							
							//Se obtienen los identificadores de las agrupaciones a traves de una consulta
							strIdAgrupPhys = querySystemCallIdAgrup(
									loIdSecuencialInventario,
									CenManShared.getEmFisTipAgrup(),
									"CENMAN_INV_EquipmentsInPhysAgrup",
									connOCENMT);
							// Physical groupings are looked up by the inventory id, but functional
							// groupings by the destination element id, each under its own
							// query-system method name.
							strIdAgrupFunc = querySystemCallIdAgrup(
									loIdSecuencialElementosDestino,
									CenManShared.getEmFuncTipAgrup(),
									"CENMAN_INV_EquipmentsInFunctAgrup",
									connOCENMT);
							
							// CENMAN_INV_AGRUP_INVENTARIO
							vecAgrupations = CenmanInvAgrupInventario.search(connOCENMT,
											"id_agrup_inven in (" + strIdAgrupPhys + ")", "");
							if (vecAgrupations != null && !vecAgrupations.isEmpty()) {
								for (int intcont = 0; intcont < vecAgrupations.size(); intcont++) {
									pCenmanInvAgrupInventario = (CenmanInvAgrupInventario) vecAgrupations.elementAt(intcont);
									// Physical grouping rows that carry the inventory move to the
									// destination element.
									pCenmanInvAgrupInventario.setIdSecuencialElementos(loIdSecuencialElementosDestino);
									pCenmanInvAgrupInventario.update(connOCENMT);
								}
							}
							// The vector is cleared, then replaced by the next search result, so
							// leftovers from the physical pass cannot leak into the functional
							// pass.
							vecAgrupations.clear();
							vecAgrupations = CenmanInvAgrupInventario.search(connOCENMT,
												"id_agrup_inven in (" + strIdAgrupFunc + ")", "");
							if (vecAgrupations != null && !vecAgrupations.isEmpty()) {
								for (int intcont = 0; intcont < vecAgrupations.size(); intcont++) {
									pCenmanInvAgrupInventario = (CenmanInvAgrupInventario) vecAgrupations.elementAt(intcont);
		
									// Functional grouping rows of the destination take the
									// inventory and become available, the reverse of what
									// equipmentsRaise does when it frees such rows.
									pCenmanInvAgrupInventario.setIdSecuencialInventario(loIdSecuencialInventario);
									pCenmanInvAgrupInventario.setFlgDisponible(true);
									pCenmanInvAgrupInventario.update(connOCENMT);
								}
							}
		
							// CENMAN_INV_AGRUPACION
							vecAgrupations.clear();
							// Groupings owned by the destination element take the inventory id.
							vecAgrupations = CenmanInvAgrupacion.search(connOCENMT,
												"id_secuencial_elementos = " + loIdSecuencialElementosDestino,	"");
							if (vecAgrupations != null && !vecAgrupations.isEmpty()) {
								for (int intcont = 0; intcont < vecAgrupations.size(); intcont++) {
									pCenmanInvAgrupacion = (CenmanInvAgrupacion) vecAgrupations.elementAt(intcont);
		
									pCenmanInvAgrupacion.setIdSecuencialInventario(loIdSecuencialInventario);
									pCenmanInvAgrupacion.update(connOCENMT);
								}
							}
		
							// CENMAN_EM_ACCION_MANTENIMIENTO
							vecAccMto = CenmanEmAccionMantenimiento.search(connOCENMT,
									"id_secuencial_inventario = " + loIdSecuencialInventario, "");
							if (vecAccMto != null && !vecAccMto.isEmpty()) {
								for (int intcont = 0; intcont < vecAccMto.size(); intcont++) {
									pCenmanEmAccionMantenimiento = (CenmanEmAccionMantenimiento) vecAccMto.elementAt(intcont);
		
									// Every action that referenced the inventory is moved to the
									// destination element, whatever its physical or functional
									// flag and state.
									pCenmanEmAccionMantenimiento.setIdSecuencialElementos(loIdSecuencialElementosDestino);
									pCenmanEmAccionMantenimiento.update(connOCENMT);
								}
							}
		
							vecAccMto.clear();
							// This search runs after the moves above, inside the same uncommitted
							// transaction. Whether it sees those moved actions depends on the
							// persistence layer reading through connOCENMT. Each row it returns
							// gets the inventory and the active state.
							vecAccMto = CenmanEmAccionMantenimiento.search(connOCENMT,
									" id_secuencial_elementos = " + loIdSecuencialElementosDestino,"");
							if (vecAccMto != null && !vecAccMto.isEmpty()) {
								for (int intcont = 0; intcont < vecAccMto.size(); intcont++) {
									pCenmanEmAccionMantenimiento = (CenmanEmAccionMantenimiento) vecAccMto.elementAt(intcont);
		
									pCenmanEmAccionMantenimiento.setIdSecuencialInventario(loIdSecuencialInventario);
									pCenmanEmAccionMantenimiento.setCodEstado(CenManShared.getEmActiveStateMaintenanceAction());
									pCenmanEmAccionMantenimiento.update(connOCENMT);
								}
							}
						}					
					}
				}
				// Commit covers every record. Any SQLException before it ends in the rollbacks
				// below.
				connOCENMT.commit();
			} catch (SQLException sqle) {
				Log.getInstance().error(sqle.toString());
				logInstance.trace("EXCEPTION interfase BDI-MT equipmentsRelocation --");
				connOCENMT.rollback();  
				throw sqle;
			} finally {
				// A no-op after the commit. On the exception path it is the second rollback before
				// the connection goes back to the pool.
				connOCENMT.rollback();
				Pool.getInstance().freeConnection(_DB_PROFILE, _CLASS_NAME, connOCENMT);
			}
			logInstance.trace("RESULT interfase BDI-MT equipmentsRelocation --");
			logInstance.trace("END interfase BDI-MT equipmentsRelocation");
			return arrDataOutputNull;		
	}

	/********	FIN PLSQL CENMAN_INV_equipmentsRelocation	********/
	/********	INICIO PLSQL CENMAN_INV_activateInventory	********/
	public static ArrayList activateInventory(
			Connection conn,
			ArrayList arrDataInput)
				throws BusinessRuleException,
						java.sql.SQLException,
						InvalidRequest, 
						InvalidResult,
						GcgcCorruptedRegisterException, 
						MissingMandatoryFieldException,
						InvalidValueFormatException, 
						GcqsQuerySystemException,
						DeviceException {
			// No verification runs here: this method goes straight to the updates.
			Vector vecAgrupations = new Vector();
			
			long loIdSecuencialElementos = 0L;
			long loIdSecuencialInventario = 0L;
			CenBdiInterfacesData cenBdiInterfacesData = null;
			ArrayList arrDataOutputNull = new ArrayList();

			Pool dbPool = null;
			Connection connOCENMT = null;
			
			logInstance = Log.getInstance();			
			logInstance.trace("INIT interfase BDI-MT activateInventory");
			dbPool = Pool.getInstance();
			connOCENMT = dbPool.getConnection(_DB_PROFILE, _CLASS_NAME);
			CenmanInvAgrupInventario pCenmanInvAgrupInventario = new CenmanInvAgrupInventario();
	
			try {
				// Autocommit is off so that all records commit together at the end.
				connOCENMT.setAutoCommit(false);
				if (arrDataInput != null && !arrDataInput.isEmpty()) {
		
					for (int index = 0; index < arrDataInput.size(); index++) {
						vecAgrupations.clear();
						cenBdiInterfacesData = new CenBdiInterfacesData();
						cenBdiInterfacesData = (CenBdiInterfacesData) arrDataInput
								.get(index);
		
						// Element and inventory ids of the record. The null flags are tested below
						// before either id is used.
						loIdSecuencialElementos = cenBdiInterfacesData
								.getIdFuntional();
						loIdSecuencialInventario = cenBdiInterfacesData
								.getIdInventory();
		
						// A record is skipped unless both its element id and its inventory id are
						// present.
						if (!cenBdiInterfacesData.getIdFuntionalIsNull() && !cenBdiInterfacesData.getIdInventoryIsNull()) {
		
							// Only grouping-inventory rows that match both this inventory and this
							// element become available. Rows of the same inventory under another
							// element are left alone.
							vecAgrupations = CenmanInvAgrupInventario.search(
								connOCENMT,
								"id_secuencial_inventario = " + loIdSecuencialInventario
										+ " and id_secuencial_elementos = "
										+ loIdSecuencialElementos, "");
		
							if (vecAgrupations != null && !vecAgrupations.isEmpty()) {
								for (int intcont = 0; intcont < vecAgrupations.size(); intcont++) {
									pCenmanInvAgrupInventario = (CenmanInvAgrupInventario) vecAgrupations.elementAt(intcont);
									pCenmanInvAgrupInventario.setFlgDisponible(true);
									pCenmanInvAgrupInventario.update(connOCENMT);
								}
							}
						}
					}
				}
				// Commits the activations of all records together.
				connOCENMT.commit();
			} catch (SQLException sqle) {
				Log.getInstance().error(sqle.toString()); 
				logInstance.trace("EXCEPTION interfase BDI-MT activateInventory --");
				connOCENMT.rollback();  
				throw sqle ;
			}
			finally {
				connOCENMT.rollback();
				Pool.getInstance().freeConnection(_DB_PROFILE, _CLASS_NAME, connOCENMT);
			}
			logInstance.trace("RESULT interfase BDI-MT activateInventory --");
			logInstance.trace("END interfase BDI-MT activateInventory");
			return (arrDataOutputNull);
	}
	/********	FIN PLSQL CENMAN_INV_activateInventory	********/
	
	/********	INICIO PLSQL CENMAN_INV_disableInventory	********/
	public static ArrayList disableInventory(
			Connection conn, 
			ArrayList arrDataInput)
				throws java.sql.SQLException,
				GcqsQuerySystemException,
				GcgcCorruptedRegisterException,
				CenActionNotAllowedException,
				DeviceException,
				CenBusinessRuleException {
			
		//Se declaran las variables de entrada
		Vector vecAgrupations = new Vector();
		Vector vecAssociated = new Vector();
		
		long loIdSecuencialElementos = 0L;
		long loIdSecuencialInventario = 0L;
		CenBdiInterfacesData cenBdiInterfacesData = null;
		
		//Definicion del Objeto que contendra los Objetos pedidos por esta interfaz
		ArrayList arrDataOutput = new ArrayList();
		ArrayList arrDataOutputNull = new ArrayList();
		
    	
		Pool dbPool = null;
		Connection connOCENMT = null;
		logInstance = Log.getInstance();		
		logInstance.trace("INIT interfase BDI-MT disableInventory");
		dbPool = Pool.getInstance();
		connOCENMT = dbPool.getConnection(_DB_PROFILE, _CLASS_NAME);

		CenmanInvAgrupInventario pCenmanInvAgrupInventario = new CenmanInvAgrupInventario();
		CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = new CenmanEmAccionMantenimiento();
		
		// Fetched before the check so that a refusal can be localized.
		ResourceBundle resourceBundle = obtainBundle();
		
		// Las verificaciones de desactivación solo se hacen si la acción ACC-012
		// no está asociada a la interfaz INT-0134
		if(!checkActionActive(conn,COD_ACTION_CHECK_DEACTIVATE,COD_INTERFACE_CHECK_DEACTIVATE)){
			// Runs only when checkActionActive, reading through the caller's connection, finds no
			// link between ACC-012 and INT-0134. When they are linked, arrDataOutput stays empty
			// and the updates run without verification.
			arrDataOutput= equipmentsDisableCheck(arrDataInput);	
		}
		
		try {
			// A non-empty list means at least one record was refused. The throw passes through the
			// finally block, which releases the connection before anything is written.
			if (!arrDataOutput.isEmpty()){
				throw new CenActionNotAllowedException(-100L,"ErrorDeactivatingInventory", resourceBundle.getString("ErrorDeactivatingInventory"));
			} else {
				connOCENMT.setAutoCommit(false);
				if (arrDataInput != null && !arrDataInput.isEmpty()) {
					
					for (int i = 0; i < arrDataInput.size(); i++) {
						vecAgrupations.clear();
						cenBdiInterfacesData = new CenBdiInterfacesData();
						cenBdiInterfacesData = (CenBdiInterfacesData) arrDataInput.get(i);
						
						// The ids are read for each record, and each one is used only when its
						// null flag is clear.
						loIdSecuencialElementos = cenBdiInterfacesData.getIdFuntional();
						loIdSecuencialInventario = cenBdiInterfacesData.getIdInventory();
		
						// With an inventory present, every grouping-inventory row holding it is
						// made unavailable, whatever element it sits under.
						if (!cenBdiInterfacesData.getIdInventoryIsNull()) {
							vecAgrupations = CenmanInvAgrupInventario.search(connOCENMT,
								"id_secuencial_inventario =" + loIdSecuencialInventario,"");
							if (vecAgrupations != null && !vecAgrupations.isEmpty()) {
								for (int j = 0; j < vecAgrupations.size(); j++) {
							  		pCenmanInvAgrupInventario = (CenmanInvAgrupInventario) vecAgrupations.elementAt(j);
									pCenmanInvAgrupInventario.setFlgDisponible(false);
									pCenmanInvAgrupInventario.update(connOCENMT);
								}
							}
						}
						// With an element present, its maintenance actions in the active state are
						// set inactive. The state code is placed inside a quoted literal in the
						// filter.
						if (!cenBdiInterfacesData.getIdFuntionalIsNull()) {
							vecAssociated = CenmanEmAccionMantenimiento.search(connOCENMT,
							"id_secuencial_elementos=" + loIdSecuencialElementos +
							" AND COD_ESTADO = '" + CenManShared.getEmActiveStateMaintenanceAction() + "'",null);
						
							if (vecAssociated!=null && !vecAssociated.isEmpty()) {
								for(int j=0;j<vecAssociated.size();j++) {
									pCenmanEmAccionMantenimiento=(CenmanEmAccionMantenimiento)vecAssociated.elementAt(j);
									pCenmanEmAccionMantenimiento.setCodEstado(CenManShared.getEmInactiveStateMaintenanceAction());
									pCenmanEmAccionMantenimiento.update(connOCENMT);
								}
							}
						}
					}
				}
				// Commits the deactivations of all records at once.
				connOCENMT.commit();	
			}
		} catch (SQLException sqle) {
			Log.getInstance().error(sqle.toString()); 
			logInstance.trace("EXCEPTION interfase BDI-MT disableInventory --");
			connOCENMT.rollback();  
			throw sqle ;
		}
		finally {
			connOCENMT.rollback();
			Pool.getInstance().freeConnection(_DB_PROFILE, _CLASS_NAME, connOCENMT);
		}
		logInstance.trace("RESULT interfase BDI-MT disableInventory --");
		logInstance.trace("END interfase BDI-MT disableInventory");
		return (arrDataOutputNull);
	}
    
	/**
	 * Returns true only when both code lookups find a row and a detail row links the first action
	 * found to the first interface found. A missing action code or interface code gives false.
	 * Uses the caller's connection and does not commit, roll back or close it.
	 */
	public static boolean checkActionActive(Connection conn, String strCodAction, String strCodInterface) throws java.sql.SQLException {
    	boolean booReturn=false;//true si la acción está asociada a la interfaz
    	CenbdtAcciones pCenbdtAcciones = null;
    	CenbdtInterfase pCenbdtInterfase = null;
    	List lstActions = null;
    	List lstActionsDet = null;
    	List lstInterfase = null;

    	// Inicialización
    	long lIdAccion = -1L;
    	long lIdInterfase = -1L;
    	try {
    		lstActions = CenbdtAcciones.search(conn,"COD_ACCION = '"+strCodAction+"'",null);
    		lstInterfase = CenbdtInterfase.search(conn,"COD_INTERFASE = '"+strCodInterface+"'",null);
    		// Only the first match of each code is used. Both lists must be non-empty before the
    		// detail table is searched.
    		if(!lstActions.isEmpty() && !lstInterfase.isEmpty()){
    			pCenbdtAcciones = (CenbdtAcciones)lstActions.get(0);
    			lIdAccion = pCenbdtAcciones.getIdAccion();
    			
    			pCenbdtInterfase = (CenbdtInterfase)lstInterfase.get(0);
    			lIdInterfase = pCenbdtInterfase.getIdInterfase();
    			
    			lstActionsDet = CenbdtAccionesDet.search(conn,"ID_ACCION="+lIdAccion+" AND ID_INTERFASE="+lIdInterfase,null);
    			if(!lstActionsDet.isEmpty()) 
    				booReturn = true;
    		}
    	}catch (java.sql.SQLException e) {
    		// The SQLException is printed and rethrown unchanged, so callers see the original
    		// error.
    		e.printStackTrace();
			throw e;
		}
    	return booReturn;
    }
		

	/********	FIN PLSQL CENMAN_INV_disableInventory	********/
	
	/********	INICIO PLSQL CENMAN_INV_deleteEquipment	********/
	public static ArrayList deleteEquipment(
			Connection conn, 
			ArrayList arrDataInput, 
			Integer intDeleteType)
				throws java.sql.SQLException,
				GcqsQuerySystemException,
				GcgcCorruptedRegisterException,
				DeviceException,
				MissingMandatoryFieldException,
				InvalidRequest,
				InvalidResult,
				InvalidValueFormatException,
				BusinessRuleException {
		
			//Se declaran las variables
			long loIdSecuencialElementos = 0L;
			long loIdSecuencialInventario = 0L;
			CenBdiInterfacesData cenBdiInterfacesData = null;
			// This starts at the delete type asked for. When the checks below are skipped, this
			// keeps its value, so the items are deleted as BDI deleted the element.
			int intDeleteAllowed = intDeleteType.intValue();
			CenmanInvAgrupInventario pCenmanInvAgrupInventario = null;
			
			//Definicion del Objeto que contendra los Objetos pedidos por esta interfaz
			ArrayList arrDataOutputNull = new ArrayList();
			
			Pool dbPool = null;
			Connection connOCENMT = null;
			logInstance = Log.getInstance();		
			logInstance.trace("INIT interfase BDI-MT deleteEquipment");
			dbPool = Pool.getInstance();
			
			ResourceBundle resourceBundle = obtainBundle();
			
			// Las verificaciones de borrado solo se hacen si la acción ACC-011
			// no está asociada a la interfaz INT-0133
			if(!checkActionActive(conn,COD_ACTION_CHECK_DELETE,COD_INTERFACE_CHECK_DELETE)){
			
				// The check's single Integer replaces the requested type. A physical request whose
				// records all verify gives 2, a refused batch gives 0, and a physical request
				// whose records are all skipped by the external-type filter gives 1, which leads
				// to a logical deletion.
				intDeleteAllowed=((Integer)
						equipmentsDeleteCheck(arrDataInput,intDeleteType).get(0)).intValue();
				
				// Refusal is raised before any pooled connection is taken here, so there is
				// nothing to release.
				if (intDeleteAllowed==0) {
		            throw new CenActionNotAllowedException(-100L, _ERROR_DELETING_INVENTORY, resourceBundle.getString(_ERROR_DELETING_INVENTORY));				
				}
			}
			// The connection is obtained only after the checks pass. setAutoCommit sits outside
			// the try, so its failure skips the rollback and free in the finally block.
			connOCENMT = dbPool.getConnection(_DB_PROFILE, _CLASS_NAME);
			connOCENMT.setAutoCommit(false);
			
			try {
				if (arrDataInput!=null && !arrDataInput.isEmpty()) {
			        for(int i=0;i<arrDataInput.size();i++){
			            cenBdiInterfacesData=new CenBdiInterfacesData();
			        	cenBdiInterfacesData=(CenBdiInterfacesData)arrDataInput.get(i);
		                // Inventory id, used by the logical branch, and element id, used by the
		                // physical branch, of the current record.
		                loIdSecuencialInventario = cenBdiInterfacesData.getIdInventory();
		                loIdSecuencialElementos = cenBdiInterfacesData.getIdFuntional();           
			
				       	//Borrado físico o lógico
			            if (intDeleteAllowed==_PHYSICAL_DELETE_ALLOWED){
			                // Physical deletion order: remove the element's grouping-inventory
			                // rows and renumber their siblings, remove its element and exchange
			                // records, its case assignments, and finally the unprocessed requests
			                // of its active maintenance actions.
			                deleteFieldsAgrupInven(connOCENMT,loIdSecuencialElementos);
			                deleteFieldsGlobal(connOCENMT,loIdSecuencialElementos);
		                    deleteFieldsAsigCaso(connOCENMT,loIdSecuencialElementos);
			                deleteFieldsPetGen(connOCENMT,loIdSecuencialElementos);
                       	} else if (intDeleteAllowed==_LOGICAL_DELETE_ALLOWED){
		                	// Logical deletion keeps every row. It only marks the inventory's
		                	// grouping-inventory rows unavailable and stamps the update date, user
		                	// and program.
		                	Vector vecAgrup = new Vector();
		                   	vecAgrup = CenmanInvAgrupInventario.search(connOCENMT,"id_secuencial_inventario="+loIdSecuencialInventario,"");
		                   	for(int j=0;j<vecAgrup.size();j++){
			                	pCenmanInvAgrupInventario=(CenmanInvAgrupInventario)vecAgrup.elementAt(j);
		                    	pCenmanInvAgrupInventario.setFlgDisponible(false);
		                    	pCenmanInvAgrupInventario.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		                    	// Concatenation with _EMPTY yields a String even when the user
		                    	// name is null, in which case it becomes the text "null".
		                    	pCenmanInvAgrupInventario.setUpdateUser(_EMPTY + strUserName);
		                    	pCenmanInvAgrupInventario.setUpdateProgram(_CLASS_NAME);
			                    pCenmanInvAgrupInventario.update(connOCENMT);
		                    }
				        } else {	// borrado no permitido
				    		// Reached only when the checks were skipped and the requested type was
				    		// neither 1 nor 2, for example 0 or 3. When the checks run, 0 has
				    		// already been refused above.
				    		throw new CenActionNotAllowedException(-100L, _ERROR_DELETING_INVENTORY, resourceBundle.getString(_ERROR_DELETING_INVENTORY));
			            }
			       	}
				}
		        // Commits all deletions at once. An exception for any record leaves the batch
		        // uncommitted and rolled back.
		        connOCENMT.commit();
		    } catch (SQLException sqle) {
		        Log.getInstance().error(sqle.toString()); 
		        logInstance.trace("EXCEPTION interfase BDI-MT deleteEquipment --");
		        connOCENMT.rollback();  
		        throw sqle ;
		    }
			finally {
				connOCENMT.rollback();
				Pool.getInstance().freeConnection(_DB_PROFILE, _CLASS_NAME, connOCENMT);
			}
			logInstance.trace("RESULT interfase BDI-MT deleteEquipment --");
			logInstance.trace("END interfase BDI-MT deleteEquipment");
		    return (arrDataOutputNull);
	}
	/********	FIN PLSQL CENMAN_INV_deleteEquipment	********/
	
    /**deleteFieldsAgrupInven * */
    private static void deleteFieldsAgrupInven(Connection conn,long loIdSecuencialElementos)throws InvalidResult,BusinessRuleException,GcqsQuerySystemException,
    	DeviceException,MissingMandatoryFieldException,InvalidValueFormatException,InvalidRequest,java.sql.SQLException,GcgcCorruptedRegisterException {
		Vector vecAgrupInvent = null;
		Vector vecAgrupReorder = null;
		CenmanInvAgrupInventario pCenmanInvAgrupInventario = null;
		pCenmanInvAgrupInventario = new CenmanInvAgrupInventario();
		vecAgrupInvent = new Vector();
		// Deletes every grouping-inventory row of the element. The other rows of the same grouping
		// are renumbered 1, 2, 3 in their num_orden order so that no gap is left.
		vecAgrupInvent = CenmanInvAgrupInventario.search(conn,"id_secuencial_elementos=" + loIdSecuencialElementos,"");
	    for(int i=0;i<vecAgrupInvent.size();i++){
	               	pCenmanInvAgrupInventario=(CenmanInvAgrupInventario)vecAgrupInvent.elementAt(i);
	               	vecAgrupReorder = new Vector();
	               	// Siblings are read before the delete, excluding the row itself. For example,
	               	// rows ordered 1, 2 and 3, where row 2 belongs to the element, end up ordered
	               	// 1 and 2.
	               	vecAgrupReorder = CenmanInvAgrupInventario.search(conn,"id_agrupacion=" + pCenmanInvAgrupInventario.getIdAgrupacion() + " and id_agrup_inven<>" +
			                                      pCenmanInvAgrupInventario.getIdAgrupInven(),"num_orden");
			//Realiza prioritariamente el borrado del registro desactivado.
			pCenmanInvAgrupInventario.delete(conn);
	        for(int j=0;j<vecAgrupReorder.size();j++){
	    	               	pCenmanInvAgrupInventario=(CenmanInvAgrupInventario)vecAgrupReorder.elementAt(j);
	    	                // The loop index starts at 0, so adding one gives orders that start at
	    	                // 1.
	    	                int intOrden = j;
	    					intOrden++;
	    	                pCenmanInvAgrupInventario.setNumOrden(intOrden);
	                    	// Each renumbered row also gets the current date, the configured user
	                    	// and the class name as update stamps.
	                    	pCenmanInvAgrupInventario.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
	                    	pCenmanInvAgrupInventario.setUpdateUser(_EMPTY + strUserName);
	                    	pCenmanInvAgrupInventario.setUpdateProgram(_CLASS_NAME);
		                    pCenmanInvAgrupInventario.update(conn);
	                    }
	    }
    }
	
    /**
     * Passes CenManMethodShared.deleteRelatedObjects two persistence class names, the element
     * maintenance record and its exchange records, together with one filter on the element id.
     */
    private static void deleteFieldsGlobal(Connection conn,long loIdSecuencialElementos) throws InvalidResult,BusinessRuleException,GcqsQuerySystemException,
    																    DeviceException,MissingMandatoryFieldException,InvalidValueFormatException,InvalidRequest,java.sql.SQLException,GcgcCorruptedRegisterException {
		//Borrado fisico de elementos e intercambios del elemento
	    Vector vecdeleteInv = new Vector();
	    vecdeleteInv.addElement("com.cydenex.ocen.man.inventory.persistence.CenmanInvElementos");
	    vecdeleteInv.addElement("com.cydenex.ocen.man.inventory.persistence.CenmanInvIntercambElem");
          	CenManMethodShared.deleteRelatedObjects(conn,vecdeleteInv,"id_secuencial_elementos=" + loIdSecuencialElementos);
    }



    /**
     * For each maintenance action of the element in the active state, deletes its requests whose
     * flg_tratada is 0. Processed requests and the actions of other states are left in place.
     */
    private static void deleteFieldsPetGen(Connection conn,long loIdSecuencialElementos)throws InvalidResult,BusinessRuleException,GcqsQuerySystemException,
    	DeviceException,MissingMandatoryFieldException,InvalidValueFormatException,InvalidRequest,java.sql.SQLException,GcgcCorruptedRegisterException {
    	
	    CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = null;
	    CenmanEmAcMtoPeticiones pCenmanEmAcMtoPeticionesGen = null;
	    Vector vecAccMto = null;
		Vector vecAcMtoPet = null;
		vecAccMto = new Vector();	
		vecAccMto = CenmanEmAccionMantenimiento.search(conn,"id_secuencial_elementos=" + loIdSecuencialElementos +
				" AND COD_ESTADO = '" + CenManShared.getEmActiveStateMaintenanceAction() + "'",null);
		    	for(int j=0;j<vecAccMto.size();j++){
		        		pCenmanEmAccionMantenimiento=(CenmanEmAccionMantenimiento)vecAccMto.elementAt(j);
		    	        vecAcMtoPet = new Vector();
		        		vecAcMtoPet = CenmanEmAcMtoPeticiones.search(conn,"id_accion_mto=" + pCenmanEmAccionMantenimiento.getIdAccionMto() + " and flg_tratada = 0 ","");
		        /**
		         * Borrado de las peticiones no tratadas de la acción de mantenimiento
		         **/	
		    	for(int k=0;k<vecAcMtoPet.size();k++){
		            	pCenmanEmAcMtoPeticionesGen=(CenmanEmAcMtoPeticiones)vecAcMtoPet.elementAt(k);
		            	pCenmanEmAcMtoPeticionesGen.delete(conn);
		        }
		    }
    }

    /**
     * Deletes every case assignment row whose id_secuencial_elemento column, spelled without the
     * final s, equals the element id.
     */
    private static void deleteFieldsAsigCaso(Connection conn,long loIdSecuencialElementos)throws InvalidResult,BusinessRuleException,GcqsQuerySystemException,
    	DeviceException,MissingMandatoryFieldException,InvalidValueFormatException,InvalidRequest,java.sql.SQLException,GcgcCorruptedRegisterException {

	    CenmanEmAsignacionCaso pCenmanEmAsignacionCaso = null;
	    Vector vecAsCase = null;
	    vecAsCase = new Vector();
	    vecAsCase=CenmanEmAsignacionCaso.search(conn,"id_secuencial_elemento=" + loIdSecuencialElementos,"");
	    	for(int i=0;i<vecAsCase.size();i++){
	        	pCenmanEmAsignacionCaso=(CenmanEmAsignacionCaso)vecAsCase.elementAt(i);
	        	pCenmanEmAsignacionCaso.delete(conn);
	        }
    }

	/********	INICIO PLSQL CENMAN_INV_registerInventory	********/
    public static ArrayList registerInventory(
        Connection conn,
        ArrayList arrDataInput)
    	throws InvalidResult,
               BusinessRuleException,
               GcqsQuerySystemException,
               DeviceException,
               MissingMandatoryFieldException,
               InvalidValueFormatException,
               InvalidRequest,
               java.sql.SQLException,
               GcgcCorruptedRegisterException{
		
			//Se declaran las variables de entrada
			long loIdSecuencialElementos = 0L;
			long loIdSecuencialInventario = 0L;
			
			// Results of CenManVerifications.CountVerifyCondition for the element and the
			// inventory. The branches below act differently on zero and nonzero counts, and
			// nothing is written when both are nonzero.
			long loIndCaseInv = 0;
			long loIndCaseElem = 0;
			//Definicion del Objeto que contendra los Objetos pedidos por esta interfaz
			//Por si hay excepcion
			CenBdiInterfacesData cenBdiInterfacesData = null;
			
			ArrayList arrDataOutput =  new ArrayList();
			ArrayList arrDataOutputNull = new ArrayList();
			Pool dbPool = null;
			Connection connOCENMT = null;
			// Needed both for the verification calls and for the refusal text.
			ResourceBundle resourceBundle = obtainBundle();
			logInstance = Log.getInstance();		
			logInstance.trace("INIT interfase BDI-MT registerInventory");
			try {
				dbPool = Pool.getInstance();
				connOCENMT = dbPool.getConnection(_DB_PROFILE, _CLASS_NAME);
				// Autocommit is turned off before the loop so that the inserts and updates for all
				// records form one transaction.
				connOCENMT.setAutoCommit(false);
				if (arrDataInput != null && !arrDataInput.isEmpty()) {
			        for(int i=0;i<arrDataInput.size();i++){
						cenBdiInterfacesData=new CenBdiInterfacesData();
    			    	cenBdiInterfacesData=(CenBdiInterfacesData)arrDataInput.get(i);
		                // The element and inventory ids of the record being registered.
		                loIdSecuencialElementos = cenBdiInterfacesData.getIdFuntional();           
		                loIdSecuencialInventario = cenBdiInterfacesData.getIdInventory(); 
		                
		                loIndCaseElem = CenManVerifications.CountVerifyCondition(
							new Long(loIdSecuencialElementos),
							_ID_SEC_ELEMENT_VERIFY_VIEW,
							strUserName,
							strLanguage,
							strCountry,
							loUserId,
							loProfileId,
							resourceBundle,
							connOCENMT);           
		
		                // Both counts use the same pooled connection and the static query-system
		                // identity loaded from properties.
		                loIndCaseInv = CenManVerifications.CountVerifyCondition(
							new Long(loIdSecuencialInventario),
							_ID_SEC_INVENTORY_VERIFY_VIEW,
							strUserName,
							strLanguage,
							strCountry,
							loUserId,
							loProfileId,
							resourceBundle,
							connOCENMT); 
						
						// Both counts zero: the maintenance, element and economic records are
						// inserted, with no links to existing rows.
						if (loIndCaseElem == 0 && loIndCaseInv == 0) {
				   			insertRCenmanInvMantenimiento(connOCENMT,loIdSecuencialInventario,loIdSecuencialElementos);
		                   	insertRCenmanInvElementos(connOCENMT,conn,loIdSecuencialElementos);
		                   	insertRCenmanInvEconomicos(connOCENMT,loIdSecuencialInventario);
						} else {
		    		   		// Only the inventory count is zero: the inventory's maintenance and
		    		   		// economic records are created, then the existing actions,
		    		   		// grouping-inventory rows and groupings of the element take this
		    		   		// inventory.
		    		   		if (loIndCaseInv == 0) {
				           		insertRCenmanInvMantenimiento(connOCENMT,loIdSecuencialInventario,loIdSecuencialElementos);
		                  		insertRCenmanInvEconomicos(connOCENMT,loIdSecuencialInventario);
		                   		updateRCenmanEmAccionMantenimientoInv(connOCENMT,loIdSecuencialInventario,loIdSecuencialElementos);
				        	   	updateRCenmanInvAgrupInventNewInv(connOCENMT,loIdSecuencialInventario,loIdSecuencialElementos);
		                   		updateRCenmanInvAgrupacion(connOCENMT,loIdSecuencialInventario,loIdSecuencialElementos);
		            		} else if (loIndCaseElem == 0) {
	        			   		// Only the element count is zero: the registration check runs over
	        			   		// the whole input list, not just this record, on this same
	        			   		// connection. A refusal throws, and the finally block rolls back
	        			   		// everything pending.
	        			   		arrDataOutput= equipmentsRegisterCheck(arrDataInput,connOCENMT);
	        			   		if (!arrDataOutput.isEmpty()){
							    	throw new CenActionNotAllowedException(-100L,"ErrorRegisteringInventory", resourceBundle.getString("ErrorRegisteringInventory"));
							    } else {		   
		                    		// Inserts the element record, then points the inventory's
		                    		// grouping-inventory rows and maintenance actions at this
		                    		// element.
		                    		insertRCenmanInvElementos(connOCENMT,conn,loIdSecuencialElementos);
				        	    	updateRCenmanInvAgrupInventNewElem(connOCENMT,loIdSecuencialInventario,loIdSecuencialElementos);
				                   	updateRCenmanEmAccionMantenimientoElem(connOCENMT,loIdSecuencialInventario,loIdSecuencialElementos);
		           			    }
		            		}
				   		}           
				    }
				}
			    // Commits the work for all records together.
			    connOCENMT.commit();
			} catch (SQLException sqle) {
				Log.getInstance().error(sqle.toString());
				logInstance.trace("EXCEPTION interfase BDI-MT registerInventory --");
				connOCENMT.rollback();  
				throw sqle ;
			}
			finally {
				// A no-op after the commit. Otherwise it discards the pending inserts and updates
				// before the connection returns to the pool.
				connOCENMT.rollback();
				Pool.getInstance().freeConnection(_DB_PROFILE, _CLASS_NAME, connOCENMT);
			}
			logInstance.trace("RESULT interfase BDI-MT registerInventory --");
			logInstance.trace("END interfase BDI-MT registerInventory");
			return (arrDataOutputNull);
	}


    /**insertRCenmanInvEconomicos*/
    private static void insertRCenmanInvEconomicos(Connection conn,long loIdSecuencialInventario)throws java.sql.SQLException {
    	// Sets autocommit off again on the shared connection. It is already off when called from
    	// registerInventory, so the insert joins the open transaction.
    	conn.setAutoCommit(false); 
        CenmanInvEconomicos pCenmanInvEconomicos = new CenmanInvEconomicos();
			    	
        pCenmanInvEconomicos.setIdSecuencialInventario(loIdSecuencialInventario);	
         
        // Creation and update dates are both today, truncated to a java.sql.Date.
        pCenmanInvEconomicos.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));     	
	   	pCenmanInvEconomicos.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));  	
	   	pCenmanInvEconomicos.setUpdateUser(_EMPTY + strUserName);
	   	pCenmanInvEconomicos.setUpdateProgram(_CLASS_NAME);
       	pCenmanInvEconomicos.insert(conn);
    }
    
    /**insertRCenmanInvMantenimiento*/
    private static void insertRCenmanInvMantenimiento(Connection conn,long loIdSecuencialInventario,long loIdSecuencialElementos) throws java.sql.SQLException {
    	// Joins the caller's transaction in the same way as the other insert helpers.
    	conn.setAutoCommit(false);	        	
        CenmanInvMantenimiento pCenmanInvMantenimiento = new CenmanInvMantenimiento();
			    	
        pCenmanInvMantenimiento.setIdSecuencialInventario(loIdSecuencialInventario);	    	
        // A new maintenance record starts with all six alarm flags false.
        pCenmanInvMantenimiento.setFlgAlarmaGarantia(false);	    	
        pCenmanInvMantenimiento.setFlgAlarmaAveria(false);	    	
        pCenmanInvMantenimiento.setFlgAlarmaPuntosMed(false);	    	
        pCenmanInvMantenimiento.setFlgAlarmaCosteMto(false);	    	
        pCenmanInvMantenimiento.setFlgAlarmaEleDepen(false);	    	
        pCenmanInvMantenimiento.setFlgAlarmaOt(false);	    	
			     	
        pCenmanInvMantenimiento.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));     	
	   	pCenmanInvMantenimiento.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));  	
	   	pCenmanInvMantenimiento.setUpdateUser(_EMPTY + strUserName);
	   	pCenmanInvMantenimiento.setUpdateProgram(_CLASS_NAME);
       	pCenmanInvMantenimiento.insert(conn);    	

    }
    
    /**insertRCenmanInvElementos*/
    private static void insertRCenmanInvElementos(Connection conn,Connection connBDI,long loIdSecuencialElementos) throws java.sql.SQLException, GcqsQuerySystemException, CenBusinessRuleException, InvalidRequest {
    	conn.setAutoCommit(false);
        CenmanInvElementos pCenmanInvElementos = new CenmanInvElementos();
			    	
	   	pCenmanInvElementos.setIdSecuencialElementos(loIdSecuencialElementos);
	   	// The plant id is the central associated with the element. It is resolved through connBDI,
	   	// the caller's connection, while the insert uses the pooled one.
	   	long locentralAssociated = CenManMethodShared.getCentralIdAssociatedWithConn(loIdSecuencialElementos,connBDI);
	   	pCenmanInvElementos.setIdPlanta(locentralAssociated);
	   	pCenmanInvElementos.setCreateDate(new java.sql.Date(new java.util.Date().getTime()));     	
	   	pCenmanInvElementos.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));  	
	   	pCenmanInvElementos.setUpdateUser(_EMPTY + strUserName);
	   	pCenmanInvElementos.setUpdateProgram(_CLASS_NAME);
       	pCenmanInvElementos.insert(conn);
    }
    
	/**updateRCenmanEmAccionMantenimientoInv*/        	    
    private static void updateRCenmanEmAccionMantenimientoInv(Connection conn,long loIdSecuencialInventario,long loIdSecuencialElementos) throws java.sql.SQLException,GcgcCorruptedRegisterException,CenBusinessRuleException{       	    									
    	conn.setAutoCommit(false);
        CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = new CenmanEmAccionMantenimiento();
		Vector vecCenEmAcMto = new Vector();
			
        // Every action of the element takes the inventory and is set to the active state, whatever
        // state it had before.
        vecCenEmAcMto = CenmanEmAccionMantenimiento.search(conn,"ID_SECUENCIAL_ELEMENTOS=" + loIdSecuencialElementos,"");
		if (vecCenEmAcMto != null && !vecCenEmAcMto.isEmpty()) {
			for(int i=0;i<vecCenEmAcMto.size();i++){						    	
	        	pCenmanEmAccionMantenimiento=(CenmanEmAccionMantenimiento)vecCenEmAcMto.elementAt(i); 
	        	pCenmanEmAccionMantenimiento.setIdSecuencialInventario(loIdSecuencialInventario);
	        	
	        	pCenmanEmAccionMantenimiento.setCodEstado(CenManShared.getEmActiveStateMaintenanceAction()); 
	        	
	        	pCenmanEmAccionMantenimiento.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
	        	pCenmanEmAccionMantenimiento.setUpdateUser(_EMPTY + strUserName);
	        	pCenmanEmAccionMantenimiento.setUpdateProgram(_CLASS_NAME);
	        	pCenmanEmAccionMantenimiento.update(conn);
	        }
		}
    }  

    /**updateRCenmanEmAccionMantenimientoElem*/
    private static void updateRCenmanEmAccionMantenimientoElem(Connection conn,long loIdSecuencialInventario,long loIdSecuencialElementos) throws java.sql.SQLException,GcgcCorruptedRegisterException {       	    									
    	conn.setAutoCommit(false);
        CenmanEmAccionMantenimiento pCenmanEmAccionMantenimiento = new CenmanEmAccionMantenimiento();
		Vector vecCenEmAcMto = new Vector();
			
        // Every action of the inventory is re-pointed at the element. Its state is not changed.
        vecCenEmAcMto = CenmanEmAccionMantenimiento.search(conn,"ID_SECUENCIAL_INVENTARIO=" + loIdSecuencialInventario,"");
		if (vecCenEmAcMto != null && !vecCenEmAcMto.isEmpty()) {
			for(int i=0;i<vecCenEmAcMto.size();i++){						    	
	        	pCenmanEmAccionMantenimiento=(CenmanEmAccionMantenimiento)vecCenEmAcMto.elementAt(i); 
	        	pCenmanEmAccionMantenimiento.setIdSecuencialElementos(loIdSecuencialElementos);		
	        	pCenmanEmAccionMantenimiento.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
	        	pCenmanEmAccionMantenimiento.setUpdateUser(_EMPTY + strUserName);
	        	pCenmanEmAccionMantenimiento.setUpdateProgram(_CLASS_NAME);
	        	pCenmanEmAccionMantenimiento.update(conn);
	        } 
	    }
    }

    /**updateRCenmanInvAgrupInventNewInv*/
    private static void updateRCenmanInvAgrupInventNewInv(Connection conn,long loIdSecuencialInventario,long loIdSecuencialElementos) throws java.sql.SQLException,GcgcCorruptedRegisterException { 
    	conn.setAutoCommit(false);
        CenmanInvAgrupInventario pCenmanInvAgrupInventario = new CenmanInvAgrupInventario();
		Vector vecCenmanAgrup = new Vector();
			
        // Every grouping-inventory row of the element takes the inventory and becomes available.
        vecCenmanAgrup = CenmanInvAgrupInventario.search(conn,"ID_SECUENCIAL_ELEMENTOS=" + loIdSecuencialElementos,"");
        if (vecCenmanAgrup != null && !vecCenmanAgrup.isEmpty()) {
			for(int i=0;i<vecCenmanAgrup.size();i++){						    	
	        	pCenmanInvAgrupInventario=(CenmanInvAgrupInventario)vecCenmanAgrup.elementAt(i); 
		       	pCenmanInvAgrupInventario.setIdSecuencialInventario(loIdSecuencialInventario); 
		       	pCenmanInvAgrupInventario.setFlgDisponible(true); 
	        	pCenmanInvAgrupInventario.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
	        	pCenmanInvAgrupInventario.setUpdateUser(_EMPTY + strUserName);
	        	pCenmanInvAgrupInventario.setUpdateProgram(_CLASS_NAME);
	        	pCenmanInvAgrupInventario.update(conn); 
	        }
		}
    } 

    /**updateRCenmanInvAgrupInventNewElem*/	
    private static void updateRCenmanInvAgrupInventNewElem(Connection conn,long loIdSecuencialInventario,long loIdSecuencialElementos) throws java.sql.SQLException,GcgcCorruptedRegisterException {       	    									
        conn.setAutoCommit(false);
    	CenmanInvAgrupInventario pCenmanInvAgrupInventario = new CenmanInvAgrupInventario();
		Vector vecCenmanAgrup = new Vector();
			
        // Every grouping-inventory row of the inventory is re-pointed at the element. Its
        // availability is not changed.
        vecCenmanAgrup = CenmanInvAgrupInventario.search(conn,"ID_SECUENCIAL_INVENTARIO=" + loIdSecuencialInventario,"");
    	if (vecCenmanAgrup != null && !vecCenmanAgrup.isEmpty()) {
			for(int i=0;i<vecCenmanAgrup.size();i++){						    	
	    		pCenmanInvAgrupInventario=(CenmanInvAgrupInventario)vecCenmanAgrup.elementAt(i); 
	    	   	pCenmanInvAgrupInventario.setIdSecuencialElementos(loIdSecuencialElementos); 
	        	pCenmanInvAgrupInventario.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
	        	pCenmanInvAgrupInventario.setUpdateUser(_EMPTY + strUserName);
	        	pCenmanInvAgrupInventario.setUpdateProgram(_CLASS_NAME);
	        	pCenmanInvAgrupInventario.update(conn); 
    		}
	    }
    } 

    /**updateRCenmanInvAgrupacion*/	
    private static void updateRCenmanInvAgrupacion(Connection conn,long loIdSecuencialInventario,long loIdSecuencialElementos) throws java.sql.SQLException,GcgcCorruptedRegisterException { 
       	conn.setAutoCommit(false);
    	CenmanInvAgrupacion pCenmanInvAgrupacion = new CenmanInvAgrupacion();
		Vector vecCenmanAgrup = new Vector();
			
        // Every grouping owned by the element takes the inventory id and fresh update stamps.
        vecCenmanAgrup = CenmanInvAgrupacion.search(conn,"ID_SECUENCIAL_ELEMENTOS=" + loIdSecuencialElementos,"");
		if (vecCenmanAgrup != null && !vecCenmanAgrup.isEmpty()) {
			for(int i=0;i<vecCenmanAgrup.size();i++){						    	
		     	pCenmanInvAgrupacion=(CenmanInvAgrupacion)vecCenmanAgrup.elementAt(i); 
		      	pCenmanInvAgrupacion.setIdSecuencialInventario(loIdSecuencialInventario);
		      	pCenmanInvAgrupacion.setUpdateDate(new java.sql.Date(new java.util.Date().getTime()));
		       	pCenmanInvAgrupacion.setUpdateUser(_EMPTY + strUserName);
		       	pCenmanInvAgrupacion.setUpdateProgram(_CLASS_NAME);
		       	pCenmanInvAgrupacion.update(conn);
			}
		}
    }

	/********	FIN PLSQL CENMAN_INV_registerInventory	********/
	
	/********	INICIOS QUERIES	********/
//	******************************************************************************************************************
//	******************************************************************************************************************
//	Métodos query system
//	******************************************************************************************************************
//	******************************************************************************************************************
	/* QUERY SYSTEM CALLS FOR IdAgrup*/
	private static String querySystemCallIdAgrup(
			long loId,
			String strAgrupType,
			String strMethodName,
			Connection conn)
			throws CenActionNotAllowedException,
			GcqsQuerySystemException,
			java.sql.SQLException {
		Vector vecResults = null;
		Vector vecArgumentsValues = null;
		String strResult=null;
		GcqsQuerySystem querySystem = null;
		
		// Argument vector for the named method's single query: the id, then the grouping type,
		// both as strings. The outer vector holds one inner vector per query.
		Vector vecArgumentsForQuery1 = new Vector(1);
		vecArgumentsForQuery1.addElement("" + loId);
		vecArgumentsForQuery1.addElement(strAgrupType);
	
		// Crear Vector para argumentos enviados al GcqsQuerySystem
		vecArgumentsValues = new Vector();
		vecArgumentsValues.addElement(vecArgumentsForQuery1);
	
		try {
			// Runs under the static user, profile, language and country loaded by
			// loadConfiguration.
			querySystem = new GcqsQuerySystem(strMethodName,vecArgumentsValues, loUserId, strUserName,
							loProfileId, strLanguage, strCountry);
			querySystem.setConnection(conn);	
			querySystem.execute();
			logInstance.trace("EXECUTE QUERY interfase BDI-MT querySystemCallIdAgrup " + strMethodName + "--" + loId +"-"+ strAgrupType +"--");
			vecResults = querySystem.getResults();
			Vector vecAux = new Vector();
			// Each result is a vector whose element 1 is a ResultSet. Every id_agrup_inven from
			// every row is joined with commas, so rows 7 and 9 give "7,9", and no rows leave null.
			for (int index = 0; index < vecResults.size(); index++) {
				vecAux.clear();
				vecAux = (Vector)vecResults.elementAt(index);   
				ResultSet rs = (ResultSet) vecAux.elementAt(1); 
				while(rs.next()){
					if(strResult==null) {
						strResult = "" + rs.getLong("id_agrup_inven");
					} else {
						strResult= strResult + _COMA + rs.getLong("id_agrup_inven");
					}
				} 
			}
		} catch (GcqsQuerySystemException e) {
			throw e;
		} finally {
			// Statements are closed only after every row has been read into the string, because
			// the ResultSets depend on them.
			querySystem.closeStatements();
		}
		return(strResult);
	}
	
	/**
	 * Runs the registration check's single query with the inventory id first and the element id
	 * second, then lets verifyCount refuse on any count above zero.
	 */
	private static void querySystemCallCheckEquipmentsReg(
		long loIdSecuencialElementos, 
		long loIdSecuencialInventario,
		String strMethodName,
		Connection conn)
					throws java.sql.SQLException,
					GcqsQuerySystemException,
					CenActionNotAllowedException,
					DeviceException,
					CenBusinessRuleException {
					
		Vector vecResults = null;
		Vector vecArgumentsValues = null;
		GcqsQuerySystem querySystem = null;
		
		/*PRIMERA QUERY ARGUMENTOS VERIFICACIÓN DE ACTIVACIÓN DE ELEMENTOS O INVENTARIOS PREVIAMENTE DADOS DE ALTA*/
		Vector vecArgumentsForQuery1 = new Vector(1);
		vecArgumentsForQuery1.addElement("" + loIdSecuencialInventario);
		vecArgumentsForQuery1.addElement("" + loIdSecuencialElementos);
	
		// Crear Vector para argumentos enviados al GcqsQuerySystem
		vecArgumentsValues = new Vector();
		vecArgumentsValues.addElement(vecArgumentsForQuery1);
	
		try {
			querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues,loUserId, strUserName, loProfileId, strLanguage, strCountry);	
			querySystem.setConnection(conn);	
			querySystem.execute();
			vecResults = querySystem.getResults();
			logInstance.trace("EXECUTE QUERY interfase BDI-MT equipmentsRegisterCheck " + strMethodName + "--" + loIdSecuencialElementos +"-"+ loIdSecuencialInventario + "--");
			verifyCount(vecResults);
		} catch (GcqsQuerySystemException e) {
			throw e;
		} finally {
			querySystem.closeStatements();
		}
	}
	/**
	 * Sends the inventory id first and the destination id second. The physical flag appears only
	 * in the trace line.
	 */
	private static void querySystemCallCheckRelocation(
		long loIdSecuencialElementosDestino,
		long loIdSecuencialInventario,
		int intFlgFisicoFunc,
		String strMethodName,
		Connection conn)
					throws CenActionNotAllowedException, 
					GcqsQuerySystemException,
					java.sql.SQLException,
					DeviceException,
					CenBusinessRuleException {
					
		Vector vecResults = null;
		Vector vecArgumentsValues = null;
		GcqsQuerySystem querySystem = null;
		
		/*PRIMERA ARGUMENTOS VERIFICACIÓN DE QUE EL INVENTARIO O DESTINO NO PODRA TENER INVENTARIOS, PROTOTIPOS U OTROS*/
		Vector vecArgumentsForQuery1 = new Vector(2);
		vecArgumentsForQuery1.addElement("" + loIdSecuencialInventario);
		vecArgumentsForQuery1.addElement("" + loIdSecuencialElementosDestino);
		// Crear Vector para argumentos enviados al GcqsQuerySystem
		vecArgumentsValues = new Vector();
		vecArgumentsValues.addElement(vecArgumentsForQuery1);
		try {
			querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues,loUserId, strUserName, loProfileId, strLanguage, strCountry);	
			querySystem.setConnection(conn);	
			querySystem.execute();
			logInstance.trace("EXECUTE QUERY interfase BDI-MT equipmentsRelocationCheck " + strMethodName + "--" + loIdSecuencialElementosDestino +"-"+ loIdSecuencialInventario + "-" + intFlgFisicoFunc + "--");
			vecResults = querySystem.getResults();
			verifyCount(vecResults);	
		} catch (GcqsQuerySystemException e) {
			throw e;
		} finally {
			querySystem.closeStatements();
		}
	}

	/**
	 * Builds six argument vectors in the order the named method expects its queries. verifyCount
	 * refuses as soon as any of the six counts is above zero.
	 */
	private static void querySystemCallCheckEquipmentsDis(
		long loIdSecuencialElementos, 
		long loIdSecuencialInventario,
		String strMethodName,
		Connection conn)
					throws CenActionNotAllowedException, 
					GcqsQuerySystemException,
					java.sql.SQLException,
					DeviceException,
					CenBusinessRuleException {
		Vector vecResults = null;
		Vector vecArgumentsValues = null;
		GcqsQuerySystem querySystem = null;
		
		// The cancelled and closed states, passed as a String array, form the first argument of
		// the second query.
		String[] arrStates = new String[2];
		arrStates[0]=CenManShared.getManOtEstadoCanc();
		arrStates[1]=CenManShared.getManOtEstadoCerr();
	    
	    // PRIMERA QUERY ARGUMENTOS VERIFICACIÓN DE DESACTIVACIÓN DE ELEMENTOS CON OBRAS INSTALADAS O ESTADO TRAMITADO O PROVEEDOR
		Vector vecArgumentsForQuery1 = new Vector(4);
	    // The first query takes the element, the requested state, the inventory and the requested
	    // state again, in that order.
	    vecArgumentsForQuery1.addElement(""+loIdSecuencialElementos);
	    vecArgumentsForQuery1.addElement(CenManShared.getManOtEstadoSolic());
	    vecArgumentsForQuery1.addElement(loIdSecuencialInventario+"");
	    vecArgumentsForQuery1.addElement(CenManShared.getManOtEstadoSolic());
		// SEGUNDA QUERY ARGUMENTOS VERIFICACIÓN DE DESACTIVACIÓN DE ELEMENTOS CON OBRAS INSTALADAS EN SITUACIONES CANCELADAS O CERRADAS
	    Vector vecArgumentsForQuery2 = new Vector(4);
		vecArgumentsForQuery2.addElement(arrStates);
		vecArgumentsForQuery2.addElement(""+loIdSecuencialElementos);
	    vecArgumentsForQuery2.addElement(loIdSecuencialInventario+"");
	    // TERCERA QUERY ARGUMENTOS VERIFICACIÓN DE DESACTIVACIÓN DE ELEMENTOS ACCIÓN DE MANTENIMIENTO FUNCIONAL SIN INVENTARIO
		Vector vecArgumentsForQuery3 = new Vector(1);
		vecArgumentsForQuery3.addElement(""+loIdSecuencialElementos);
		
	    // CUARTA QUERY ARGUMENTOS VERIFICACIÓN DE DESACTIVACIÓN DE ELEMENTOS COMO AJENOS
		Vector vecArgumentsForQuery4 = new Vector(1);
		// The fourth query takes the element id alone, like the third.
		vecArgumentsForQuery4.addElement(""+loIdSecuencialElementos);
		
		// QUINTA QUERY ARGUMENTOS VERIFICACIÓN DE DESACTIVACIÓN DE INVENTARIOS ASIGNADOS A ACCIONES
		Vector vecArgumentsForQuery5 = new Vector(1);
		// The fifth query is the only one here that takes just the inventory id.
		vecArgumentsForQuery5.addElement(""+loIdSecuencialInventario);
		
	    // SEXTA QUERY ARGUMENTOS VERIFICACIÓN DE DESACTIVACIÓN DE ELEMENTOS COMO FUNCIONALES SIN INVENTARIO
		Vector vecArgumentsForQuery6 = new Vector(2);
		vecArgumentsForQuery6.addElement(""+loIdSecuencialElementos);
		// The sixth query takes the element id and the constant flag "1".
		vecArgumentsForQuery6.addElement(_FLG_ESTADO);
		
		vecArgumentsValues = new Vector();
		vecArgumentsValues.addElement(vecArgumentsForQuery1);
		vecArgumentsValues.addElement(vecArgumentsForQuery2);
		vecArgumentsValues.addElement(vecArgumentsForQuery3);
		vecArgumentsValues.addElement(vecArgumentsForQuery4);
		vecArgumentsValues.addElement(vecArgumentsForQuery5);
		vecArgumentsValues.addElement(vecArgumentsForQuery6);
	
	
		try {
			querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues,loUserId, strUserName, loProfileId, strLanguage, strCountry);
			querySystem.setConnection(conn);    
			querySystem.execute();
			logInstance.trace("EXECUTE QUERY interfase BDI-MT equipmentsDisableCheck " + strMethodName + "--" + loIdSecuencialElementos +"-"+ loIdSecuencialInventario + "--");
			vecResults = querySystem.getResults();
			verifyCount(vecResults);
		} catch (GcqsQuerySystemException e) {
			throw e;
		} finally {
			querySystem.closeStatements();
		}
	}
//	-------------------------------------------------------------
	
	private static void querySystemCallCheckRaise(
		long loIdSecuencialElementos, 
		long loIdSecuencialInventario,
		long loIdSecuencialElementosDestino,
		String strTipoAgrupacion,
		int intFlgFisicoFunc,
		String strMethodName,
		Connection conn)
					throws CenActionNotAllowedException, 
					GcqsQuerySystemException,
					java.sql.SQLException,
					DeviceException,
					CenBusinessRuleException {
					
		// The single raise query takes the inventory id, the grouping type and the destination id.
		// The source element and the flag are only traced.
		Vector vecResults = null;
		Vector vecArgumentsValues = null;
		GcqsQuerySystem querySystem = null;
		
		/*PRIMERA ARGUMENTOS VERIFICACIÓN DE QUE ELEMENTO DESTINO, AGRUPACION TIPO FISICO DE DESTINO, 
		INVENTARIO ESTA COMO COMPONENTE O PRODUCTO. TAMBIEN ACCION DE MANTENIMIENTO FISICA IMPIDE SUBIR ELEMENTOS*/
		Vector vecArgumentsForQuery1 = new Vector(3);
		vecArgumentsForQuery1.addElement(""+loIdSecuencialInventario);
		vecArgumentsForQuery1.addElement(strTipoAgrupacion);
		vecArgumentsForQuery1.addElement(""+loIdSecuencialElementosDestino);
		// Crear Vector para argumentos enviados al GcqsQuerySystem
		vecArgumentsValues = new Vector();
		vecArgumentsValues.addElement(vecArgumentsForQuery1);
		try {
			querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues,loUserId, strUserName, loProfileId, strLanguage, strCountry);
			querySystem.setConnection(conn);    
				querySystem.execute();
			logInstance.trace("EXECUTE QUERY interfase BDI-MT equipmentsRaisingCheck " + strMethodName + "--" + loIdSecuencialElementos +"-"+ loIdSecuencialInventario + "-" + loIdSecuencialElementosDestino + "-" + strTipoAgrupacion + "-" + intFlgFisicoFunc + "--");
			vecResults = querySystem.getResults();
			verifyCount(vecResults);
		} catch (GcqsQuerySystemException e) {
			throw e;
		} finally {
			querySystem.closeStatements();
		}	
	}
//	-------------------------------------------------------------
	private static void querySystemCallCheckDelete(
		long loIdSecuencialElementos,
		long loIdSecuencialInventario,
		String strMethodName,
		Connection conn)
					throws CenActionNotAllowedException, 
					GcqsQuerySystemException,
					java.sql.SQLException,
					DeviceException,
					CenBusinessRuleException {
					
		Vector vecResults = null;
		Vector vecArgumentsValues = null;
		GcqsQuerySystem querySystem = null;
		
		//PRIMERA QUERY ARGUMENTOS DE VERIFICACIÓN DE INVENTARIOS PARA ELEMENTOS QUE PROVEAN O FURGUEN LA RAIZ FISICA
		 Vector vecArgumentsForQuery1 = new Vector(1);
		 // Every one of the twelve queries receives the element id. The inventory id is only
		 // traced.
		 vecArgumentsForQuery1.addElement(""+loIdSecuencialElementos);
		//SEGUNDA QUERY ARGUMENTOS VERIFICACIÓN DE BORRADO DE ELEMENTO COMO FUNCIONAL SIN INVENTARIO
		 Vector vecArgumentsForQuery2 = new Vector(1);
		 vecArgumentsForQuery2.addElement(""+loIdSecuencialElementos);
		//TERCERA QUERY ARGUMENTOS VERIFICACIÓN DE BORRADO DE ELEMENTO CON ACCION FISICA
		 Vector vecArgumentsForQuery3 = new Vector(1);
		 vecArgumentsForQuery3.addElement(""+loIdSecuencialElementos);
		 // The third query also receives the active state code of maintenance actions.
		 vecArgumentsForQuery3.addElement(CenManShared.getEmActiveStateMaintenanceAction()); 
		//CUARTA QUERY ARGUMENTOS VERIFICACIÓN DE BORRADO DE INVENTARIO CON ACCION FISICA
		 Vector vecArgumentsForQuery4 = new Vector(1);
		 vecArgumentsForQuery4.addElement(""+loIdSecuencialElementos);
		//QUINTA QUERY ARGUMENTOS VERIFICACIÓN DE BORRADO DE ELEMENTO CON PETICIONES ACEPTADAS CON ACCION FISICA
		 Vector vecArgumentsForQuery5 = new Vector(1);
		 vecArgumentsForQuery5.addElement(""+loIdSecuencialElementos);
		//SEXTA QUERY ARGUMENTOS VERIFICACIÓN DE BORRADO DE ELEMENTO CON PETICIONES TRAMITADAS SIN INVENTARIO CON FUNCIONAL
		 Vector vecArgumentsForQuery6 = new Vector(1);
		 vecArgumentsForQuery6.addElement(""+loIdSecuencialElementos);
		//SEPTIMA QUERY ARGUMENTOS VERIFICACIÓN DE BORRADO DE ELEMENTO CON OTS NO CANCELADAS O CERRADAS Y CON INVENTARIO
		 Vector vecArgumentsForQuery7 = new Vector(1);
		 vecArgumentsForQuery7.addElement(""+loIdSecuencialElementos);
		//OCTAVA QUERY ARGUMENTOS VERIFICACIÓN ELEMENTOS CON PETICIONES DE CALIDAD EN TRAMITACION O ACEPTADAS O PLANIFICADAS
		 Vector vecArgumentsForQuery8 = new Vector(1);
		 vecArgumentsForQuery8.addElement(""+loIdSecuencialElementos);
		//NOVENA QUERY ARGUMENTOS VERIFICACIÓN ELEMENTOS CON GRUPOS DE SEGURIDAD
		 Vector vecArgumentsForQuery9 = new Vector(1);
		 vecArgumentsForQuery9.addElement(""+loIdSecuencialElementos);
		///DECIMA QUERY ARGUMENTOS VERIFICACIÓN ELEMENTOS CON CALENDARIOS DE MANTENIMIENTO
		 Vector vecArgumentsForQuery10 = new Vector(1);
		 vecArgumentsForQuery10.addElement(""+loIdSecuencialElementos);
		//UNDECIMA QUERY ARGUMENTOS VERIFICACIÓN ELEMENTOS CON INSTALACIONES
		 Vector vecArgumentsForQuery11 = new Vector(1);
		 vecArgumentsForQuery11.addElement(""+loIdSecuencialElementos);
		//DUCODECIMA QUERY ARGUMENTOS VERIFICACIÓN CON ALARMAS EN EL INVENTARIO
		 Vector vecArgumentsForQuery12 = new Vector(1);
		 vecArgumentsForQuery12.addElement(""+loIdSecuencialElementos);
		
	
		// Outer vector of twelve inner vectors, one per query in the named method's order.
		// verifyCount stops at the first count above zero.
		vecArgumentsValues = new Vector();
		vecArgumentsValues.addElement(vecArgumentsForQuery1);
		vecArgumentsValues.addElement(vecArgumentsForQuery2);
		vecArgumentsValues.addElement(vecArgumentsForQuery3);
		vecArgumentsValues.addElement(vecArgumentsForQuery4);
		vecArgumentsValues.addElement(vecArgumentsForQuery5);
		vecArgumentsValues.addElement(vecArgumentsForQuery6);
		vecArgumentsValues.addElement(vecArgumentsForQuery7);
		vecArgumentsValues.addElement(vecArgumentsForQuery8);
		vecArgumentsValues.addElement(vecArgumentsForQuery9);
		vecArgumentsValues.addElement(vecArgumentsForQuery10);
		vecArgumentsValues.addElement(vecArgumentsForQuery11);
		vecArgumentsValues.addElement(vecArgumentsForQuery12);
	
	
		try {
			querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues,loUserId, strUserName, loProfileId, strLanguage, strCountry);
			querySystem.setConnection(conn);    
			querySystem.execute();
			logInstance.trace("EXECUTE QUERY interfase BDI-MT equipmentsDeleteCheck " + strMethodName + "--" + loIdSecuencialElementos +"-"+ loIdSecuencialInventario + "--");
			vecResults = querySystem.getResults();
			verifyCount(vecResults);
		} catch (GcqsQuerySystemException e) {
			throw e;
		} finally {
			querySystem.closeStatements();
		}
		
					
	}
	
	private static void querySystemCallCheckLogicalDelete(
		long loIdSecuencialElementos, 
		long loIdSecuencialInventario,
		String strMethodName,
		Connection conn)
					throws CenActionNotAllowedException, 
					GcqsQuerySystemException,
					java.sql.SQLException,
					DeviceException,
					CenBusinessRuleException {
					
		// Logical-delete check: the same six queries and arguments as the disable check, plus a
		// seventh query.
		Vector vecResults = null;
		Vector vecArgumentsValues = null;
		GcqsQuerySystem querySystem = null;
		
		String[] arrStates = new String[2];
		arrStates[0]=CenManShared.getManOtEstadoCanc();
		arrStates[1]=CenManShared.getManOtEstadoCerr();
	    
	    // PRIMERA QUERY ARGUMENTOS VERIFICACIÓN DE DESACTIVACIÓN DE ELEMENTOS CON OBRAS INSTALADAS O ESTADO TRAMITADO O PROVEEDOR
		Vector vecArgumentsForQuery1 = new Vector(4);
	    vecArgumentsForQuery1.addElement(""+loIdSecuencialElementos);
	    vecArgumentsForQuery1.addElement(CenManShared.getManOtEstadoSolic());
	    vecArgumentsForQuery1.addElement(loIdSecuencialInventario+"");
	    vecArgumentsForQuery1.addElement(CenManShared.getManOtEstadoSolic());
		// SEGUNDA QUERY ARGUMENTOS VERIFICACIÓN DE DESACTIVACIÓN DE ELEMENTOS CON OBRAS INSTALADAS EN SITUACIONES CANCELADAS O CERRADAS
	    Vector vecArgumentsForQuery2 = new Vector(4);
		vecArgumentsForQuery2.addElement(arrStates);
		vecArgumentsForQuery2.addElement(""+loIdSecuencialElementos);
	    vecArgumentsForQuery2.addElement(loIdSecuencialInventario+"");
	    // TERCERA QUERY ARGUMENTOS VERIFICACIÓN DE DESACTIVACIÓN DE ELEMENTOS ACCIÓN DE MANTENIMIENTO FUNCIONAL SIN INVENTARIO
		Vector vecArgumentsForQuery3 = new Vector(1);
		vecArgumentsForQuery3.addElement(""+loIdSecuencialElementos);
		
	    // CUARTA QUERY ARGUMENTOS VERIFICACIÓN DE DESACTIVACIÓN DE ELEMENTOS COMO AJENOS
		Vector vecArgumentsForQuery4 = new Vector(1);
		vecArgumentsForQuery4.addElement(""+loIdSecuencialElementos);
		
		// QUINTA QUERY ARGUMENTOS VERIFICACIÓN DE DESACTIVACIÓN DE INVENTARIOS ASIGNADOS A ACCIONES
		Vector vecArgumentsForQuery5 = new Vector(1);
		vecArgumentsForQuery5.addElement(""+loIdSecuencialInventario);
		
	    // SEXTA QUERY ARGUMENTOS VERIFICACIÓN DE DESACTIVACIÓN DE ELEMENTOS COMO FUNCIONALES SIN INVENTARIO
		Vector vecArgumentsForQuery6 = new Vector(2);
		vecArgumentsForQuery6.addElement(""+loIdSecuencialElementos);
		vecArgumentsForQuery6.addElement(_FLG_ESTADO);
		
		 //SEPTIMA QUERY ARGUMENTOS VERIFICACIÓN DE BORRADO DE INVENTARIO CON ACCION FISICA
		 Vector vecArgumentsForQuery7 = new Vector(2);
		 // The seventh query takes the inventory id and the active maintenance-action state.
		 vecArgumentsForQuery7.addElement(""+loIdSecuencialInventario);
		 vecArgumentsForQuery7.addElement(CenManShared.getEmActiveStateMaintenanceAction());
		
		vecArgumentsValues = new Vector();
		vecArgumentsValues.addElement(vecArgumentsForQuery1);
		vecArgumentsValues.addElement(vecArgumentsForQuery2);
		vecArgumentsValues.addElement(vecArgumentsForQuery3);
		vecArgumentsValues.addElement(vecArgumentsForQuery4);
		vecArgumentsValues.addElement(vecArgumentsForQuery5);
		vecArgumentsValues.addElement(vecArgumentsForQuery6);
		vecArgumentsValues.addElement(vecArgumentsForQuery7);
	
		try {
			querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues,loUserId, strUserName, loProfileId, strLanguage, strCountry);
			querySystem.setConnection(conn);    
			querySystem.execute();
			logInstance.trace("EXECUTE QUERY interfase BDI-MT equipmentsDeleteCheck " + strMethodName + "--" + loIdSecuencialElementos +"-"+ loIdSecuencialInventario + "--");
			vecResults = querySystem.getResults();
			verifyCount(vecResults);
		} catch (GcqsQuerySystemException e) {
			throw e;
		} finally {
			querySystem.closeStatements();
		}
		
					
	}
	
	/**
	 * Walks each query result and reads the count column named by
	 * CenManShared.getManVerifyCountMaintenanceAction() from the first row. It throws
	 * CenActionNotAllowedException at the first count above zero; a result whose element 0 is null
	 * counts as zero.
	 */
	private static void verifyCount(Vector vecResults) throws CenActionNotAllowedException, java.sql.SQLException, DeviceException, CenBusinessRuleException {
		Vector vecAux = new Vector();
		int intVecResultsSize = vecResults.size();
		for (int i = 0; i < intVecResultsSize; i++) {
			vecAux.clear();
			vecAux = (Vector)vecResults.elementAt(i);  
			java.sql.ResultSet rs = (java.sql.ResultSet) vecAux.elementAt(1); 
			// Only the first row is read, so each verification query must return a single count
			// row.
			rs.next();
			long loContador = 0L;	
			// The count is read only when element 0 of the result is set. Otherwise it stays 0 and
			// that query never refuses.
			if(vecAux.elementAt(0) != null){
	    		loContador = rs.getLong(CenManShared.getManVerifyCountMaintenanceAction());
	    	}
	    	if (loContador > 0) {
	    		throw new CenActionNotAllowedException();
			}
	    }
	}
	
	private static void loadConfiguration(){
		// Reads five properties from the query-system node.
		strUserName = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_NAME); 
		strLanguage = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_LANGUAGE);
		
		strCountry = Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_COUNTRY);
		// Long.parseLong throws NumberFormatException on a missing or non-numeric value. Because
		// _CLASS_NAME triggers this during class initialization, such a value makes the class fail
		// to initialize.
		loUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
		loProfileId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_PROFILE_ID));
	}
	
	/**
	 * 	Devuelve el valor de G_EXTERNO del registro de la tabla CENBDE_TIPO_ELEMENTO relacionado con el elemento de red recibido como parąmetro
	 * 	@param conn: Conexión con la base de datos
	 * 	@param lIdNode: Identificador del elemento de red
	 * 	@return boolean con el valor de G_EXTERNO
	 * 	@throws SQLException
	 */
	private static boolean getGExterno(Connection conn, long lIdNode) throws SQLException {
		String strTipoElemento = null;
		boolean booGExterno = false;
		// Reads the element, then its type by code, and returns the type's G_EXTERNO. A missing
		// element, type code or type row returns false, so callers still verify such records.
		CenbdeElementos pElementos = CenbdeElementos.read(conn, lIdNode);
		if (pElementos != null) {
			strTipoElemento = pElementos.getCodTipoElemento();
			if (strTipoElemento != null) {
				CenbdeTipoElemento pTipoElemento = CenbdeTipoElemento.read(conn, strTipoElemento);
				if (pTipoElemento != null)
					booGExterno = pTipoElemento.getGExterno();
			}
		}
		// Fetches the logger itself, because it can be called before the caller's own logger
		// assignment is relied on.
		logInstance = Log.getInstance();	
		logInstance.trace("interfase BDI-MT Check -" + lIdNode + "- CENBDE_TIPO_ELEMENTO(" + strTipoElemento + ").G_EXTERNO=" + booGExterno); 
		return booGExterno;
	}
	
	/**
	 * Shared identity used by every query-system call. These fields are declared before
	 * _CLASS_NAME so that their initializers run first and the values loaded when _CLASS_NAME
	 * builds an instance are not overwritten.
	 */
	private static String	strUserName = new String();
	private static String	strLanguage = new String();
	private static String	strCountry = new String();
	
	/**
	 * Numeric user and profile ids. They stay 0 until loadConfiguration parses them.
	 */
	private static long	loUserId = 0L;
	private static long	loProfileId = 0L;
	
	/**
	 * Empty prefix concatenated with strUserName in the update-user stamps.
	 */
	private static final String _EMPTY = new String();
	/**
	 * Constante _FLG_ESTADO: estado del flag.
	 */
	private static final String _FLG_ESTADO = "1";
	/**
	 * Constante _COMA: coma
	 */
	private static final String _COMA = ",";
	/**
	 * Constante _RISE_CHECK_METHOD: Método que verifica el funcional.
	 */
	private static final String _RISE_CHECK_METHOD = "CENMAN_INV_EquipmentsRaisingCheck";
	/**
	 * Constante _DISABLE_CHECK_METHOD: Método que verifica la desactivación.
	 */
	private static final String _DISABLE_CHECK_METHOD = "CENMAN_INV_Check_Disable_Inventory";
	/**
	 * Constante _RELOCATION_CHECK_METHOD: Método que verifica el funcional.
	 */
	private static final String _RELOCATION_CHECK_METHOD = "CENMAN_INV_EquipmentsRelocationCheck";
	/**
	 * Constante _REGISTER_CHECK_METHOD: Método que verifica el inventario.
	 */
	private static final String _REGISTER_CHECK_METHOD = "CENMAN_INV_RegisterElementsCheck";
	/**
	 * Constante _DELETE_CHECK_METHOD: Méotdo que verifica el borrado de físicos.
	 */
	private static final String _DELETE_CHECK_METHOD = "CENMAN_INV_DeleteElementsCheck";
	/**
	 * Constante _DELETE_LOGICAL_CHECK_METHOD: Método que verifica el borrado de lógicos.
	 */
	private static final String _DELETE_LOGICAL_CHECK_METHOD = "CENMAN_INV_DeleteLogicalElementsCheck";	
	/**
	 * Constante _ID_SEC_ELEMENT_VERIFY_VIEW: Vista con el identificador del elemento.
	 */
	private static final String _ID_SEC_ELEMENT_VERIFY_VIEW = "CENMAN_EM_BDI_Verify_IdSecuencialElementos";
	/**
	 * Constante _ID_SEC_INVENTORY_VERIFY_VIEW: Vista con el identificador del inventario.
	 */
	private static final String _ID_SEC_INVENTORY_VERIFY_VIEW = "CENMAN_EM_BDI_Verify_IdSecuencialInventario";
	
	/**
	 * Building an instance here runs the constructor during class initialization, so the
	 * configuration is loaded before any static method runs. The value is the fully qualified
	 * class name, used as the pool owner tag and as the update program.
	 */
	private static final String _CLASS_NAME = new CenManInvEquipmentsHelper().getClass().getName();
	
	/**
	 * Requested delete type compared in equipmentsDeleteCheck. 2 selects the physical check, and
	 * any other value the logical one.
	 */
	private static final int _PHYSICAL_DELETE = 2;
	/**
	 * Results of the delete check: 0 refused, 1 logical delete allowed, 2 physical delete allowed.
	 * deleteEquipment branches on these values.
	 */
	private static final int _LOGICAL_DELETE_ALLOWED = 1;
	private static final int _PHYSICAL_DELETE_ALLOWED = 2;
	private static final int _DELETE_NOT_ALLOWED = 0; 
	
	/**
	 * Pool profile for every connection taken by this class.
	 */
	private static final String _DB_PROFILE = "dbcenman";
	private static final String _ERROR_DELETING_INVENTORY = "ErrorDeletingInventory";
	
	/**
	 * Action code looked up by checkActionActive together with the interface code below. When the
	 * two are linked, disableInventory skips its verification.
	 */
	private static final String COD_ACTION_CHECK_DEACTIVATE = "ACC-012";
	/**
	 * Together with INT-0133, decides whether deleteEquipment runs equipmentsDeleteCheck or
	 * deletes with the requested type directly.
	 */
	private static final String COD_ACTION_CHECK_DELETE = "ACC-011";

	/**
	 * Interface code paired with ACC-012 in the disable skip test.
	 */
	private static final String COD_INTERFACE_CHECK_DEACTIVATE = "INT-0134";
	/**
	 * Interface code paired with ACC-011 in the delete skip test.
	 */
	private static final String COD_INTERFACE_CHECK_DELETE = "INT-0133";
	
    /********	FIN QUERIES	********/
}
