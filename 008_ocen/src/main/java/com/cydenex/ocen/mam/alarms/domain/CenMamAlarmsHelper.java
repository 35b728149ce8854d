/*
 * Maintains alarm procedure records and classifies hourly power readings. Both deleteProcedure and
 * updateProcedure turn off autocommit on the caller's connection and do their own commit.
 * updateProcedure sends a request to createNewProcedure or modifyProcedure based on the request's
 * procedure id. Business failures come back as CenBusinessRuleException with code -100 and a text
 * from the caller's bundle. Where a GcgcCorruptedRegisterException is caught, the connection is
 * rolled back first. hourPAI does not touch the database.
 */
package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmsProcedures;
import com.cydenex.ocen.mam.alarms.servlets.ICenMamUpdateProcedureRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.List;
import java.util.ResourceBundle;

public class CenMamAlarmsHelper {

	/**
	 * Constante de filegroup con el identificador del mensaje:<br>
	 * <code>"RegisterWasModified"</code><br>
	 * 
	 */
	private static final String _CEN_ERR_REG_WAS_MODIFIED ="RegisterWasModified";
	
	/**
	 * Constante de filegroup con el identificador del mensaje:<br>
	 * <code>"ProcedureAssociated"</code><br>
	 * 
	 */
	private static final String _CEN_MAM_MSG_PROCED_ASO ="ProcedureAssociated";
	/**
	 * Constante de filegroup con el identificador del mensaje:<br>
	 * <code>"CorruptedData"</code><br>
	 * 
	 */
	private static final String _CEN_ERR_CORRUPT_DATA = "CorruptedData";
	
	public static boolean deleteProcedure( long idProcedure, Connection conn, ResourceBundle errorBundle ) throws SQLException, CenBusinessRuleException{
		CenmamAlarmsProcedures procedure = null;
		boolean isDeleted = false;
		Log logInstance = Log.getInstance();
		// Autocommit is turned off so that the delete and its commit or rollback form one
		// transaction. Nothing shown here turns it back on after the method returns.
		conn.setAutoCommit( false );
		
		
		procedure = CenmamAlarmsProcedures.read( conn, idProcedure );
		
		// A row that can no longer be read is reported as modified by someone else. The same
		// bundle text is used for both messages.
		if( procedure == null){
			throw new CenBusinessRuleException( -100,
									errorBundle.getString(_CEN_ERR_REG_WAS_MODIFIED),
									errorBundle.getString(_CEN_ERR_REG_WAS_MODIFIED) );	
		}

		//Comprobar que el procedimiento no esta asociado a una alarma.
		List vFoundsAlr = CenmamAlarms.search(conn, "ID_PROCEDURE" + 
											"=" + procedure.getIdProcedure(), "");
		
		// Deletion is refused if at least one alarm row refers to this procedure through
		// ID_PROCEDURE.
		if ( vFoundsAlr.size() > 0 ) {
			throw new CenBusinessRuleException( -100,
									errorBundle.getString(_CEN_MAM_MSG_PROCED_ASO),
									errorBundle.getString(_CEN_MAM_MSG_PROCED_ASO) );
					
		}
		
		try{
			isDeleted = procedure.delete(conn);
			conn.commit();
		}
		catch (GcgcCorruptedRegisterException e) {
			// The rollback leaves no half-applied delete on the shared connection. The caught
			// exception is only logged, and the thrown one does not carry it as a cause.
			conn.rollback();
				
			logInstance.error("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new CenBusinessRuleException( 	-100,
											errorBundle.getString(_CEN_ERR_CORRUPT_DATA),
											errorBundle.getString(_CEN_ERR_CORRUPT_DATA) );
		}
		
		return isDeleted;
		
	} // deleteProcedure
	
	public static CenmamAlarmsProcedures updateProcedure( ICenMamUpdateProcedureRequest request, String idUser, Connection conn, ResourceBundle errorBundle ) throws SQLException, CenBusinessRuleException, InvalidRequest{

		ICenMamUpdateProcedureRequest.Global.CenMamAlarmProcedures data = null;
		CenmamAlarmsProcedures result = null;
		
		long idProcedure = 0L;
		conn.setAutoCommit( false );
			
		data = request.getGlobal().getCenMamAlarmProcedures();
		idProcedure = data.getIdProcedure();
		
		result = null;
		// Only an id of exactly 0 creates a new record. Any other value, negatives included, is
		// treated as the id of an existing procedure.
		if ( idProcedure == 0){
			//Si el idProcedure esta a cero es que se crea una nueva procedure
			result = createNewProcedure(data,conn,idUser );
		}
		else{
			//de lo contrario se ha modificado una existente
			result = modifyProcedure( data, idProcedure , idUser, conn, errorBundle);
		
		}
	

		return result;
	
	}
	private static CenmamAlarmsProcedures createNewProcedure( ICenMamUpdateProcedureRequest.Global.CenMamAlarmProcedures data, 
																	Connection conn,
																		String idUser
																		) throws SQLException, InvalidRequest{
		CenmamAlarmsProcedures procedure = null;

		procedure = new  CenmamAlarmsProcedures();
		procedure.newId(conn);
		procedure.setNameProcedure( data.getNameProcedure() );
		procedure.setDesProcedure( data.getDesProcedure() );
		procedure.setIdSecuencialElementos( data.getIdSecuencialElementos() );
		
		// The creation and update dates both take the current time. If insert throws, the
		// exception passes straight up with no rollback in this method.
		procedure.setCreateDateExtended( new Date( System.currentTimeMillis() ));
		procedure.setUpdateDateExtended( new Date( System.currentTimeMillis() ));
		procedure.setUpdateProgram( new CenMamAlarmsHelper().getClass().getName() );
		procedure.setUpdateUser( idUser );
		
		procedure.insert(conn);
		
		// The commit happens here, so on success updateProcedure has nothing left to commit.
		conn.commit();
		
		return procedure;
	}
	
	private static CenmamAlarmsProcedures modifyProcedure( ICenMamUpdateProcedureRequest.Global.CenMamAlarmProcedures data, 
																long idProcedure, 
																String idUser, 
																Connection conn,
																ResourceBundle errorBundle
																) throws  SQLException, InvalidRequest,CenBusinessRuleException{
		
		CenmamAlarmsProcedures procedure = null;
		Log logInstance = Log.getInstance();

		// The row is read again before the fields are copied, so a procedure deleted meanwhile
		// fails with RegisterWasModified instead of being updated.
		procedure = CenmamAlarmsProcedures.read( conn,idProcedure );
		
		if( procedure == null){
			throw new CenBusinessRuleException( -100,
									errorBundle.getString(_CEN_ERR_REG_WAS_MODIFIED),
									errorBundle.getString(_CEN_ERR_REG_WAS_MODIFIED) );	
		}
	
	
		//Para cada uno de los campos se compara si han sido cambiados.
		String nameprocedure = data.getNameProcedure();
		// A field is copied only when it differs from the stored one. Each value from the request
		// must be non-null, because equals is called on it.
		if( !nameprocedure.equals( procedure.getNameProcedure()) ) {
			procedure.setNameProcedure(nameprocedure);
		}

		String desprocedure = data.getDesProcedure();
		if( !desprocedure.equals( procedure.getDesProcedure()) ) {
			procedure.setDesProcedure(desprocedure);
		}
		
		String elemento = data.getIdSecuencialElementos();
		if( !elemento.equals( procedure.getIdSecuencialElementos() ) ) {
			procedure.setIdSecuencialElementos( elemento );
		}
		
		// The lock value is taken from the request rather than from the row just read.
		procedure.setOptimistLock( data.getOptimistLock() );
		procedure.setUpdateDateExtended( new Date( System.currentTimeMillis() ));
		procedure.setUpdateProgram( new CenMamAlarmsHelper().getClass().getName() );
		procedure.setUpdateUser( idUser );
				
		try{
			procedure.update(conn);
			
			conn.commit();
		}
		catch (GcgcCorruptedRegisterException e) {
			// Rolling back here mirrors deleteProcedure, so a failed update leaves the connection
			// with no pending work before the business exception is thrown.
			conn.rollback();
			logInstance.error("[" + new Timestamp (System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new CenBusinessRuleException( 	-100,
													errorBundle.getString(_CEN_ERR_CORRUPT_DATA),
													errorBundle.getString(_CEN_ERR_CORRUPT_DATA) );
		}
		return procedure;
		
	}
	
	/** 
	 *	
	 * @param potencia potencia
	 * @param minimun potencia minima
	 * @param value valor a comprobar
	 * @return  0 si no pai 1 si pai 2 si warning 
	 */ 	
	public static int hourPAI( Double potencia, Double minimun, Double value )	{		
		// Returns 1 when potencia is at least minimun and a value exists, 2 when the value is
		// null, and 0 otherwise. For example, 50, 40, null gives 2; 50, 40, 7.0 gives 1; and 30,
		// 40, 7.0 gives 0.
		int isPAI =0;
	
		// A null or zero potencia or minimun always gives 0. Double.compare treats -0.0 as
		// different from 0, so a limit of -0.0 passes this check.
		if (potencia != null && minimun != null && Double.compare(potencia.doubleValue(),0) != 0 && Double.compare(minimun.doubleValue(), 0)!= 0){
			// Both values are unboxed. A NaN potencia gets past the zero check but fails this
			// comparison, so it gives 0.
			if (potencia >= minimun){
				if (value == null){
					isPAI = 2;
				}else{
					isPAI = 1;
				}
			}else{
				isPAI = 0;
			}
		}else{
			isPAI = 0;
		}
	
		return isPAI;
	}	
	
}
