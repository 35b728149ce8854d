/*
 * Batch job that recomputes the dependent-equipment alarm code of maintenance records inside one
 * database transaction. executeMaintenanceBusiness takes a pooled connection and runs a named list
 * query through the query system. For each element it returns, the job clears that element's alarm
 * and keeps its id. It then runs a second named query per id and writes the returned alarm code,
 * or leaves the field cleared when the query returns none. All reads and updates share the one
 * connection with auto-commit off and are committed together at the end, and main runs the job and
 * logs any of its three checked exceptions.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchAlarmsHelper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Holds no state; the job is a static method, and the only instances made are used to read the
 * class name that keys the pooled connection.
 */
public class CenManBatchDependEquipmentAlarmUpdate {
 
	public CenManBatchDependEquipmentAlarmUpdate() {
		
	}

	/**
	 * toString method
	 */
	public String toString(){
		return ObjectAnalyzer.toString(this,false,true);
	}
	
	/**
	 * <p>Recalculates the dependent equipment alarm of every element that has one</p>
	 */

	public static void executeMaintenanceBusiness() throws SQLException,GcgcCorruptedRegisterException,GcqsQuerySystemException{
		CenManBatchSessionObject object = CenManBatchAlarmsHelper.obtainObjectWithoutConn();
		// The profile and class name used here must match the pair given to freeConnection in the
		// finally block so the connection goes back to the same pool.
		object.setConnection(Pool.getInstance().getConnection(CenManBatchAlarmsHelper.getProfileDB(),new CenManBatchDependEquipmentAlarmUpdate().getClass().getName()));
		GcqsQuerySystem querySystem = null;
		try{
			//La actualización de alarmas tiene que ser en conjunto, uno no se puede quedar mal.
			object.getConnection().setAutoCommit(false);
			
			// Asigno los valores Para ejecutar CENMAN_EM_BATCH_DependEquipmentAlarmList
			String strMethodName = "CENMAN_EM_BATCH_DependEquipmentAlarmList";
			Vector vec_ArgumentsForQuery1 = new Vector();
			Vector vec_ArgumentsValues = new Vector();
			Vector vec_Results = new Vector();
			
			Vector vec_elementoConAlarma = new Vector();
			vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);
			// The query runs as the batch session's user, profile, language and country; the
			// single inner argument vector is empty, so the list query gets no parameters.
			querySystem=new GcqsQuerySystem(strMethodName,vec_ArgumentsValues,
								  object.getSession().getUser().getId(),object.getSession().getUser().getName(),
								  object.getSession().getProfile().getId(),object.getSession().getLanguage().getLanguageCode(),
								  object.getSession().getCountry().getCountryCode());
			querySystem.setConnection(object.getConnection());
			querySystem.execute();
				
			vec_Results = querySystem.getResults();
			//cada resultado lleva su ResultSet en la posición 1
			long RESULT_SIZE = vec_Results.size();
			// Each entry of the results is itself a Vector whose element 1 holds the ResultSet;
			// column 1 of each row is the element id.
			for (int i=0; i<RESULT_SIZE; i++){
				Vector vec_Aux = (Vector)(vec_Results.elementAt(i));
				ResultSet rs = (ResultSet)(vec_Aux.elementAt(1));
			
				while(rs.next()){
					long lo_elementoConAlarma = rs.getLong(1);
						CenmanInvMantenimiento pCenmanInvMantenimiento = null;
						pCenmanInvMantenimiento = CenmanInvMantenimiento.read(object.getConnection(), lo_elementoConAlarma);
						// The alarm is cleared before it is recalculated, so an element for which
						// the second query finds no code ends the run with a null alarm.
						pCenmanInvMantenimiento.setNullCodAlarmaEleDepen();
						pCenmanInvMantenimiento.update(object.getConnection());
						// Ids are collected first and the second pass runs after closeStatements,
						// so the list query's result sets are not kept open while new queries run
						// on the same connection.
						vec_elementoConAlarma.addElement(new Long(lo_elementoConAlarma));
				};
			}
			querySystem.closeStatements();
			
			strMethodName = "CENMAN_EM_BATCH_AlarmStateDependEquipment";
			Long Lo_elementoConAlarma = null;
			long ELEM_SIZE = vec_elementoConAlarma.size();
			for (int int_cont = 0 ; int_cont < ELEM_SIZE; int_cont++) {

				Lo_elementoConAlarma = (Long)vec_elementoConAlarma.elementAt(int_cont);
			
					vec_ArgumentsForQuery1 = new Vector();
					vec_ArgumentsValues = new Vector();
					// The element id is added twice, as text, to fill two parameters of the state
					// query.
					vec_ArgumentsForQuery1.addElement(""+Lo_elementoConAlarma.longValue());
					vec_ArgumentsForQuery1.addElement(""+Lo_elementoConAlarma.longValue());
					vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);
					vec_Results = new Vector();
					querySystem=new GcqsQuerySystem(strMethodName,vec_ArgumentsValues,
							object.getSession().getUser().getId(),object.getSession().getUser().getName(),
							object.getSession().getProfile().getId(),object.getSession().getLanguage().getLanguageCode(),
							object.getSession().getCountry().getCountryCode());
					querySystem.setConnection(object.getConnection());
					querySystem.execute();
					
					vec_Results = querySystem.getResults();
					String Str_codAlarma = null;
					long RESULT_SIZES = vec_Results.size();
					for (int i=0; i<RESULT_SIZES; i++){
						Vector vec_Aux = (Vector)(vec_Results.elementAt(i));
						ResultSet rs = (ResultSet)(vec_Aux.elementAt(1));
					
						// When several rows come back, the code from the last row wins; with no
						// rows Str_codAlarma stays null.
						while(rs.next()){
							Str_codAlarma = rs.getString(1);
							
						};
					}
					querySystem.closeStatements();
					
					CenmanInvMantenimiento pCenmanInvMantenimiento = null;
					pCenmanInvMantenimiento = CenmanInvMantenimiento.read(object.getConnection(), Lo_elementoConAlarma);
					
			    // Both null and an empty string count as no alarm and leave the field null.
			    if(Str_codAlarma!=null && !Str_codAlarma.equals("")){
					pCenmanInvMantenimiento.setCodAlarmaEleDepen(Str_codAlarma);
					}else{
					pCenmanInvMantenimiento.setNullCodAlarmaEleDepen();
					}
					pCenmanInvMantenimiento.update(object.getConnection());
				}
		
			//concluyo la actualización de alarmas aqui.
			object.getConnection().commit();
		}catch(SQLException sqle){
			Log.getInstance().error(sqle.toString());
			object.getConnection().rollback();
			throw sqle;
		}finally{
			if (querySystem != null)
				querySystem.closeStatements();
			// Runs on every exit; once commit has succeeded nothing is pending, so this rollback
			// only discards work from a failed run before the connection returns to the pool.
			object.getConnection().rollback();
			Pool.getInstance().freeConnection(CenManBatchAlarmsHelper.getProfileDB(),new CenManBatchDependEquipmentAlarmUpdate().getClass().getName(), object.getConnection());
		}
	}


	/**
	 * <p>Runs the dependent equipment alarm update</p>
	 */
	public static void main(String[] args) {
		try {
		// Exceptions are logged and printed but not rethrown, so main returns normally even when
		// the job fails.
		executeMaintenanceBusiness();
			Log.getInstance().trace("Terminó Ok");
		}catch(SQLException e) {
				e.printStackTrace();
				Log.getInstance().error(e.getMessage());
		} catch (GcgcCorruptedRegisterException e) {
			  e.printStackTrace();
			  Log.getInstance().error(e.getMessage());
		} catch (GcqsQuerySystemException e) {
			  e.printStackTrace();
			  Log.getInstance().error(e.getMessage());
		}
	}
	
}
