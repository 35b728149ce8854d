package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtExternas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <code>CenManEmIMaximoSrWoCreationHelper</code> creates, updates and deletes registries in the table <code>CENMAN_EM_OT_EXTERNAS</code>
*/

public class CenManEmIMaximoSrWoCreationHelper {

	
	
	/** Gestiona un registro en la tabla <code>_EM_OT_EXTERNAS</code> según la acción indicada
	 * (1: creación, 2: modificación del estado, cualquier otra: borrado)
	 * @param woNumber : Número de OT en Maximo
	 * @param woDesc : Descripción de la OT
	 * @param idSecElem : Identificador del componente
	 * @param status : Estado actual de la OT
	 * @param idWo : Identificador de la OT en CENMAN
	 * @param action : Tipo de acción a realizar
	 * @param optimistLock : Campo optimistlock
	 * @return Lista con el identificador de la OT en CENMAN
	 * @throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException
	 */
	public static ArrayList<Long> manageExternalWo(String woNumber, String woDesc, Long idSecElem, String status, Long idWo, Long action, Long optimistLock) throws  SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
    	
    	log.info("Inicio del helper de gestión de OTs externas");
    	
    	Long returnValue = null;
    	
    	ArrayList<Long> arrayOt = new ArrayList<Long>();
    	
	    
		Connection conn = Pool.getInstance().getConnection(_DB_PROFILE, (new CenManEmIMaximoSrWoCreationHelper()).getClass().getName());
		
    	
		try{
			
			// Autocommit is off so the selected action becomes visible only at the commit below,
			// or not at all.
			conn.setAutoCommit(false);

			// Action 1 creates, 2 updates the status, and any other value deletes by idWo. A null
			// action throws NullPointerException here, before any branch runs.
			if (action.equals(1L)) {
				returnValue = createWO(conn, woNumber, woDesc, idSecElem, status);
			} else if (action.equals(2L)) {
				returnValue = updateWOStatus(conn, status, woNumber);
			} else {
				returnValue = deleteWO(conn, idWo);
			}
			conn.commit();
			log.info("Commit");
			
			
		}catch(SQLException e){
			// treatError always throws, so the lines after this try block run only when the commit
			// succeeded.
			treatError(e, _SAVING_ERROR);
		}catch(GcgcCorruptedRegisterException e){
			e.printStackTrace();
			treatError(e, _CORRUPTED_ERROR);
		}catch(StringIndexOutOfBoundsException e){
			log.info("FUERA DE RANGO");
			treatError(e, _INPUT_ERROR);
		}finally{
			// This rollback runs on every path. After a successful commit nothing is pending, so
			// it has no effect; after a failure it discards whatever the chosen action had already
			// written.
			try {conn.rollback();} catch (SQLException errsgbd){treatError(errsgbd, _SAVING_ERROR);}
			Pool.getInstance().freeConnection(_DB_PROFILE, new CenManEmIMaximoSrWoCreationHelper().getClass().getName(), conn);
			try {if(conn != null && !conn.isClosed())conn.close();}catch (SQLException errsgbd){treatError(errsgbd, _SAVING_ERROR);}
		}
		
		log.info("Fin del helper de gestión de OTs externas");
		
		// The list always holds exactly one entry: the id produced by the selected action.
		arrayOt.add(returnValue);
		
	    return arrayOt;
	}
	
	
	/** Se crea un nuevo registro en la tabla <code>_EM_OT_EXTERNAS</code>
	 * @param conn : Connection
	 * @param woNumber : Número de OT en el sistema de mantenimiento
	 * @param woDesc : Descripción de la OT
	 * @param idSecElem : Identificador del componente
	 * @param status : Estado actual de la OT
	 * @return Identificador de la OT
	 * @throws SQLException
	 */
	private static Long createWO(Connection conn, String woNumber, String woDesc, Long idSecElem, String status) throws SQLException {
		
		log.info("Inicio del método de creación de OTs externas");

		Long ret = null;
		 
		// The number goes inside a quoted literal of the search criterion, so single quotes are
		// doubled first. For example, O'12 becomes 'O''12'.
		List listOT = CenmanEmOtExternas.search(conn, "NUM_OT_EXT = '" + escapeSql(woNumber) + "'", "");
		
		//Si la OT no existe se crea un nuevo registro
		if(listOT.isEmpty()){
			// The same timestamp is written to both update date fields.
			Date currentDate = new Date ((new java.util.Date()).getTime());

			CenmanEmOtExternas otex = new CenmanEmOtExternas();
			// The id is assigned before insert and read back from the object afterwards.
			otex.newId(conn);
			otex.setNumOtExt(woNumber);
			otex.setDesTrabajoExt(woDesc);
			otex.setIdSecuencialElementos(idSecElem);
			otex.setCodEstadoExt(status);
			otex.setCrewCode("");
			otex.setJobPlanCode("");
				
			otex.setUpdateUser(_UPDATE_USER);
			otex.setUpdateProgram(_UPDATE_PROGRAM);
			otex.setUpdateDate(currentDate);
			otex.setUpdateDateExtended(currentDate);
				
			otex.insert(conn);

			ret = new Long(otex.getIdOtExt()); 
		} else {
			
			// Creating an existing number changes nothing in that row and returns its id, so a
			// repeated creation request is harmless.
			log.info("La OT " + woNumber + " ya existe");
			CenmanEmOtExternas otex = (CenmanEmOtExternas)listOT.get(0);
			ret = new Long(otex.getIdOtExt());
			
		}
		
		log.info("Fin del método de creación de OTs externas");
		
		return ret;
	}
	
	
	/** Se actualiza un registro en la tabla <code>_EM_OT_EXTERNAS</code>
	 * @param conn : Connection
	 * @param status : Estado actual de la OT
	 * @param woNumber: Número de la OT
	 * @return Retorna el idWo
	 * @throws SQLException, GcgcCorruptedRegisterException
	 */
	private static Long updateWOStatus(Connection conn, String status, String woNumber) throws SQLException, GcgcCorruptedRegisterException {

		log.info("Inicio del método de modificacion del estado de una OT externa");
		
		// Stays 0 when no row has this number, so the caller gets 0 and nothing is updated.
		long idWo = 0;
		CenmanEmOtExternas pOTex;
		Date currentDate = new Date ((new java.util.Date()).getTime());
		
		List listOT;
		
		listOT = CenmanEmOtExternas.search(conn, "NUM_OT_EXT = '" + escapeSql(woNumber) + "'", "");
		
		//Si la OT existe se actualiza su estado
		if(!listOT.isEmpty()){
			
			// If several rows share the number, only the first one returned by the search is
			// updated.
			pOTex = (CenmanEmOtExternas)listOT.get(0);
			idWo = pOTex.getIdOtExt();
			
			pOTex.setCodEstadoExt(status);
			pOTex.setUpdateUser(_UPDATE_USER);
			pOTex.setUpdateDate(currentDate);
			pOTex.setUpdateDateExtended(currentDate);
			pOTex.setOptimistLock(pOTex.getOptimistLock());
			pOTex.update(conn);
					
		}
		
		log.info("Fin del método de modificacion del estado de una OT externas");
		
		return new Long(idWo);
	}

	
	
	/** Se elimina un registro en la tabla <code>_EM_OT_EXTERNAS</code>
	 * @param conn : Connection
	 * @param idWo : Identificador de la OT
	 * @return Retorna el identificador de la OT
	 */
	private static Long deleteWO(Connection conn, Long idWo) throws GcgcCorruptedRegisterException, SQLException {

		log.info("Inicio del método de borrado de OTs externas");
		
		CenmanEmOtExternas otex = CenmanEmOtExternas.read(conn, idWo);
		otex.delete(conn);
		
		log.info("Fin del método de borrado de OTs externas");
		
		return idWo;
	
	}
	
	
	/**
	 * Duplica las comillas simples para usar el valor dentro de un literal del criterio de búsqueda.
	 * @param value: String
	 * @return valor escapado, o null si el valor es null
	 */
	private static String escapeSql(String value) {
		// Null passes through unchanged.
		return value == null ? null : value.replace("'", "''");
	}
	
	
	/**
	 * 
	 * @param e: Exception
	 * @param msg: String
	 * @exception CenBusinessRuleException
	 */
	private static void treatError(Exception e, String msg) throws CenBusinessRuleException{
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strKEY = msg;
		Object[] objARGS = {_CP};
		String strMESSAGE = String_helper.format(bundle.getString(strKEY), new Integer(_INPUT), objARGS);

		// Both branches throw. The message is built from the bundle key with the ConfirmPeticion
		// argument, in the locale taken from CenManEmInterfacesDataHelper.
		if (e == null) 
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
		else
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
	}
	
	
	/////////////////////////////////////////
	// Variables
	/////////////////////////////////////////
	private static Log log = Log.getInstance();
	/**
	 * Fully qualified class name, stored as the updating program.
	 */
	private final static String _UPDATE_PROGRAM = (new CenManEmIMaximoSrWoCreationHelper()).getClass().getName();
	private final static String _UPDATE_USER = "INTERFAZPTSMAX";
	private final static String _CP = "ConfirmPeticion";
	private final static int _ERROR_BUSSINES_CODE = -100;
	private final static int _INPUT = 0;
	private final static String _SAVING_ERROR = "ErrorSavingInDB";
	private final static String _CORRUPTED_ERROR = "CorruptedRegister";
	private final static String _INPUT_ERROR = "ErrBadFormatMessage";
	private final static String _DB_PROFILE = "dbcenman";
}
