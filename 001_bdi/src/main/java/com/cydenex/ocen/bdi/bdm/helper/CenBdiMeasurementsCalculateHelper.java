/*
 * Inserts, updates and deletes CenbdmMedidasCalcBatch rows from lists of request items, using the
 * connection from the request header. For each update item, checkUpdateScheduleData first
 * normalises and validates it. An id of 0 then inserts a new row with a fresh id. Any other id
 * reads the stored row, checks its optimistic lock value and overwrites its fields through
 * assignUpdateScheduleData. Deletion reads each row and checks its lock before deleting it. Items
 * are handled in list order, and any failure throws BusinessRuleException, which stops the items
 * that remain.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidasCalcBatch;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.ResourceBundle;

public class CenBdiMeasurementsCalculateHelper {
	
	/**
	 * Mensaje de error al tratar de acceder la base de datos.
	 */
    private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	/**
	 * Mensaje de error que indica que los datos a procesar estan corruptos
	 */
    private static final String CEN_ERR_CORRUPTED_DATA = "CorruptedData";
    
    /**
     * Mensaje de error que indica que el registro que se intenta actualizar se ha modificado
     */
    private static final String CEN_ERR_REGISTER_WAS_MODIFIED = "RegisterWasModified";
    
	/**
	 * The errorBundle must be a CenBdiResourceBundle, because every error path casts it.
	 * Validation errors use code 100 and database errors use code -100.
	 */
	public static void updateScheduleCalcBatchMeasure(CenRqHeaderData stHeader, ArrayList lstUpdateScheduleData, ResourceBundle errorBundle)throws BusinessRuleException {
		CenBdiUpdateScheduleData lcdUpdateScheduleData = null;
		CenbdmMedidasCalcBatch medUpdate = null;
		long lIdBatch = 0;
		int iCounter = 0;
		int iTotal = 0;
		Log logInstance = null;
	
		logInstance = Log.getInstance();
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Iniciando el metodo updateScheduleCalcBatchMeasure ");		
		try {
			iTotal = lstUpdateScheduleData.size();
			for(iCounter = 0 ; iCounter < iTotal ; iCounter++){
				lcdUpdateScheduleData = (CenBdiUpdateScheduleData)lstUpdateScheduleData.get(iCounter);
				// This must run before the id is parsed. It turns a null id into "0" and rejects
				// ids that do not parse, so the parse on the next line cannot fail.
				checkUpdateScheduleData(lcdUpdateScheduleData, errorBundle);
				lIdBatch = Long.valueOf(lcdUpdateScheduleData.getIdBatch()).longValue();
				/**
				 * Insercion de nuevo registro
				 */
				if(lIdBatch == 0){
					// An id of 0 means no row exists yet. A new id is taken from the connection
					// before the fields are filled and the row is inserted.
					medUpdate = new CenbdmMedidasCalcBatch();
					medUpdate.newId(stHeader.getConn());
					assignUpdateScheduleData(stHeader, medUpdate, lcdUpdateScheduleData, errorBundle);
					medUpdate.insert(stHeader.getConn());
				}
				else{
				/**
				 * Actualizacion de registro existente
				 */
					medUpdate = CenbdmMedidasCalcBatch.read(stHeader.getConn(), lIdBatch);
					// A non-zero id with no stored row is reported as corrupted data, code 100,
					// instead of being inserted.
					if(medUpdate == null){
						logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+ ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA)+ "]");
						throw new BusinessRuleException(
							((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA),
							100L);
					}
					// The lock is checked before any field is assigned, so a stale request never
					// reaches update.
					checkOptimistLockScheduleData(medUpdate, lcdUpdateScheduleData.getOptimistLock(), errorBundle);
					assignUpdateScheduleData(stHeader, medUpdate, lcdUpdateScheduleData, errorBundle);
					medUpdate.update(stHeader.getConn());
				}
			}
		}catch (SQLException e) {
			// SQL failures and corrupted-register failures are both rethrown as code -100, with
			// the exception text attached.
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+ e.toString()+ "]");
			throw new BusinessRuleException(
				-100L,
				((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
				e.toString()); 
		}catch (GcgcCorruptedRegisterException gcre) {
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+ gcre.toString()+ "]");
			throw new BusinessRuleException(
				-100L,
				((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
				gcre.toString()); 
		}	
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Terminada el metodo updateScheduleCalcBatchMeasure ");		
	}
	
	/**
	 * Normalises the item in place and rejects bad input. A null id becomes "0", and the id and
	 * CodMedida must parse as long. FActivo becomes "N" unless it equals "S" ignoring case. A null
	 * NumPeriodos becomes 0, and a null Perioricidad is refused. For example, FActivo "s" is kept
	 * as "s", while "X" or null become "N".
	 */
	private static void checkUpdateScheduleData(CenBdiUpdateScheduleData lcdUpdateScheduleData, ResourceBundle errorBundle)
	throws BusinessRuleException {
		long lLongvalue = 0;
		Log logInstance = null;
	
		logInstance = Log.getInstance();
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Iniciando el metodo checkUpdateScheduleData ");		
		try {
			if(lcdUpdateScheduleData.getIdBatchIsNull()){
				lcdUpdateScheduleData.setIdBatch("0");
			}
			else{
				// The parsed value is discarded; the call only checks that the id is numeric.
				lLongvalue = Long.valueOf(lcdUpdateScheduleData.getIdBatch()).longValue();
			}
			// The parsed value is discarded; the call only checks that CodMedida parses.
			lLongvalue = Long.valueOf(lcdUpdateScheduleData.getCodMedida()).longValue();
			if(lcdUpdateScheduleData.getFActivoIsNull()){
				lcdUpdateScheduleData.setFActivo("N");
			}
			// This runs after the null check, so getFActivo is non-null here.
			if(!lcdUpdateScheduleData.getFActivo().equalsIgnoreCase("S")){
				lcdUpdateScheduleData.setFActivo("N");
			}
			if(lcdUpdateScheduleData.getNumPeriodosIsNull()){
				lcdUpdateScheduleData.setNumPeriodos(0);
			}
			if(lcdUpdateScheduleData.getPerioricidadIsNull()){
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error [The period cannot be null]");
				throw new BusinessRuleException(
					((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA),
					100L);
			}			
		}catch (NumberFormatException e) {
			// A NumberFormatException from either parse is reported as corrupted data, code 100,
			// the same as a null period.
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+ ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA)+ "]");
			throw new BusinessRuleException(
				((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA),
				100L);
		}
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Terminada el metodo checkUpdateScheduleData ");		
	}

	/**
	 * Copies the validated item onto the row and stamps it with today's date and the header user's
	 * id. Each nullable field maps to its setNull call when it is absent. On update, a field the
	 * request leaves empty therefore clears the stored value instead of keeping it.
	 */
	private static void assignUpdateScheduleData(CenRqHeaderData stHeader, CenbdmMedidasCalcBatch cpMedidasCalcBatch, CenBdiUpdateScheduleData lcdUpdateScheduleData, ResourceBundle errorBundle)
	throws BusinessRuleException{
		Log logInstance = null;
	
		logInstance = Log.getInstance();
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Iniciando el metodo assignUpdateScheduleData ");		
		cpMedidasCalcBatch.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
		cpMedidasCalcBatch.setCodUsuarioAct(new Long(stHeader.getUser().getId()).toString());
		// This parse cannot fail, because checkUpdateScheduleData has already parsed CodMedida.
		cpMedidasCalcBatch.setCodMedida(Long.valueOf(lcdUpdateScheduleData.getCodMedida()).longValue());
		
		if(lcdUpdateScheduleData.getFActivoIsNull()){
			cpMedidasCalcBatch.setFActivo("N");
		}
		else{
			cpMedidasCalcBatch.setFActivo(lcdUpdateScheduleData.getFActivo());
		}
		if(lcdUpdateScheduleData.getDesplFechaIniIsNull()){
			cpMedidasCalcBatch.setNullFechaIni();
		}
		else{
			// The request dates are turned into java.sql.Date through their millisecond value.
			cpMedidasCalcBatch.setFechaIniExtended(new java.sql.Date(lcdUpdateScheduleData.getDesplFechaIni().getTime()));
		}
		if(lcdUpdateScheduleData.getDesplFechaFinIsNull()){
			cpMedidasCalcBatch.setNullFechaFin();
		}
		else{
			cpMedidasCalcBatch.setFechaFinExtended(new java.sql.Date(lcdUpdateScheduleData.getDesplFechaFin().getTime()));
		}
		if(lcdUpdateScheduleData.getNumPeriodosIsNull()){
			cpMedidasCalcBatch.setNumPeriodos(0);
		}
		else{
			cpMedidasCalcBatch.setNumPeriodos(lcdUpdateScheduleData.getNumPeriodos());
		}
		
		// There is no null branch here, because checkUpdateScheduleData has already rejected a
		// null Perioricidad.
		cpMedidasCalcBatch.setPeriodRecup(lcdUpdateScheduleData.getPerioricidad());
		
		if (lcdUpdateScheduleData.getIdZonaHorariaNull()){
			cpMedidasCalcBatch.setNullIdZonaHoraria();
		}else{
			cpMedidasCalcBatch.setIdZonaHoraria(lcdUpdateScheduleData.getIdZonaHoraria());
		}
		
		if (lcdUpdateScheduleData.getHoraBaseEjecNull()){
			cpMedidasCalcBatch.setNullHoraBaseEjec();
		}else{
			cpMedidasCalcBatch.setHoraBaseEjec(lcdUpdateScheduleData.getHoraBaseEjec());
		}

		if (lcdUpdateScheduleData.getMinutoBaseEjecNull()){
			cpMedidasCalcBatch.setNullMinutoBaseEjec();
		}else{
			cpMedidasCalcBatch.setMinutoBaseEjec(lcdUpdateScheduleData.getMinutoBaseEjec());	
		}
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Terminada el metodo assignUpdateScheduleData ");		

	}

	/**
	 * Compares the lock value sent with the request against the value on the row just read. Any
	 * difference means the row changed in between, and the operation stops with code 100.
	 */
	private static void checkOptimistLockScheduleData(CenbdmMedidasCalcBatch cpMedidasCalcBatch, long lOptimistLock, ResourceBundle errorBundle)
	throws BusinessRuleException{
		Log logInstance = null;
	
		logInstance = Log.getInstance();
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Iniciando el metodo checkOptimistLockScheduleData ");		
		if (lOptimistLock != cpMedidasCalcBatch.getOptimistLock()){
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+ ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_REGISTER_WAS_MODIFIED)+ "]");
			throw new BusinessRuleException(
				((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_REGISTER_WAS_MODIFIED),
				100L);
		}
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Terminada el metodo checkOptimistLockScheduleData ");		
	}

	/**
	 * Deletes each listed row by id after reading it and checking its optimistic lock. There is no
	 * insert case, so any id without a stored row is reported as corrupted data.
	 */
	public static void deleteScheduleCalcBatchMeasure(CenRqHeaderData stHeader, ArrayList lstDeleteScheduleData, ResourceBundle errorBundle)throws BusinessRuleException {
		CenBdiDeleteScheduleData lcdDeleteScheduleData = null;
		CenbdmMedidasCalcBatch medDelete = null;
		long lIdBatch = 0;
		int iCounter = 0;
		int iTotal = 0;
		Log logInstance = null;
	
		logInstance = Log.getInstance();
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Iniciando el metodo deleteScheduleCalcBatchMeasure ");		
		try {
			iTotal = lstDeleteScheduleData.size();
			for(iCounter = 0 ; iCounter < iTotal ; iCounter++){
				lcdDeleteScheduleData = (CenBdiDeleteScheduleData)lstDeleteScheduleData.get(iCounter);
				lIdBatch = lcdDeleteScheduleData.getIdBatch();
				medDelete = CenbdmMedidasCalcBatch.read(stHeader.getConn(), lIdBatch);
				if(medDelete == null){
					logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+ ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA)+ "]");
					throw new BusinessRuleException(
						((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_CORRUPTED_DATA),
						100L);
				}
				// The lock check runs before delete, so a row changed since the request was built
				// is never removed.
				checkOptimistLockScheduleData(medDelete, lcdDeleteScheduleData.getOptimistLock(), errorBundle);
				medDelete.delete(stHeader.getConn());
			}
		}catch (SQLException e) {
			// Database failures use the same -100 mapping as the update path.
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+ e.toString()+ "]");
			throw new BusinessRuleException(
				-100L,
				((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
				e.toString()); 
		}catch (GcgcCorruptedRegisterException gcre) {
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+ gcre.toString()+ "]");
			throw new BusinessRuleException(
				-100L,
				((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB),
				gcre.toString()); 
		}	
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Terminada el metodo deleteScheduleCalcBatchMeasure ");		

	}
}
