/*
 * Batch job that recomputes the measuring-point alarm of maintenance records in one transaction. A
 * named list query with no parameters returns six columns per element: id, measured value, maximum
 * red, maximum yellow, minimum red and minimum yellow. SQL NULLs are kept as null Longs. The first
 * pass clears each element's measuring-point alarm and stores its row, and the second pass passes
 * the values to actualizaEstadoAlarma, which compares the measurement against whichever limits are
 * present. Any BusinessRuleException or RuntimeException from that step is wrapped in an
 * SQLException, so a single failing element rolls back every update. The finally block closes
 * statements, rolls back any uncommitted work and returns the connection to the pool.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.inventory.persistence.CenmanInvMantenimiento;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchAlarmsHelper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CenManBatchMeditionAlarmUpdate {


   /**
	 * Constructor
	 */
	public CenManBatchMeditionAlarmUpdate() {
		
	}

	/**
	 * toString method
	 */
	public String toString(){
		return ObjectAnalyzer.toString(this,false,true);
	}
	
	/**
	 * <p>Recalculates the measuring point alarm of every element that has one</p>
	 */

	public static void executeMaintenanceBusiness() throws SQLException,GcgcCorruptedRegisterException,GcqsQuerySystemException{
		CenManBatchSessionObject object = CenManBatchAlarmsHelper.obtainObjectWithoutConn();
		// The profile and class name given here must match the pair passed to freeConnection in
		// the finally block.
		object.setConnection(Pool.getInstance().getConnection(CenManBatchAlarmsHelper.getProfileDB(),new CenManBatchMeditionAlarmUpdate().getClass().getName()));
		GcqsQuerySystem querySystem = null;
		try{
			//La actualización de alarmas tiene que ser en conjunto, uno no se puede quedar mal.
			object.getConnection().setAutoCommit(false);
			
			// Asigno los valores Para ejecutar CENMAN_EM_BATCH_MeditionAlarmList
			String strMethodName = "CENMAN_EM_BATCH_MeditionAlarmList";
			Vector vec_ArgumentsForQuery1 = new Vector();
			Vector vec_ArgumentsValues = new Vector();
			Vector vec_Results = new Vector();
			
			// The one inner argument vector stays empty, so the list query is run with no
			// parameters.
			vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);
			querySystem=new GcqsQuerySystem(strMethodName,vec_ArgumentsValues,
								  object.getSession().getUser().getId(),object.getSession().getUser().getName(),
								  object.getSession().getProfile().getId(),object.getSession().getLanguage().getLanguageCode(),
								  object.getSession().getCountry().getCountryCode());
			querySystem.setConnection(object.getConnection());
			querySystem.execute();
		
			vec_Results = querySystem.getResults();
			Long[] lo_elementoConAlarma = new Long[6];
			Vector vec_elementoConAlarma = new Vector();
			long RESULT_SIZE = vec_Results.size();
			for (int i=0; i<RESULT_SIZE; i++){
				Vector vec_Aux = (Vector)(vec_Results.elementAt(i));
				ResultSet rs = (ResultSet)(vec_Aux.elementAt(1));
			
				while(rs.next()){
					//6 atributos
					lo_elementoConAlarma = new Long[6];
					lo_elementoConAlarma[0] = new Long(rs.getLong(1));
					lo_elementoConAlarma[1] = new Long(rs.getLong(2));
					// getLong returns 0 for SQL NULL, so wasNull must be checked right after each
					// read to replace that 0 with null.
					if(rs.wasNull()){
						lo_elementoConAlarma[1] = null;
						}
					lo_elementoConAlarma[2] = new Long(rs.getLong(3));
					if(rs.wasNull()){
						lo_elementoConAlarma[2] = null;
						}
					lo_elementoConAlarma[3] = new Long(rs.getLong(4));
					if(rs.wasNull()){
						lo_elementoConAlarma[3] = null;
						}
					lo_elementoConAlarma[4] = new Long(rs.getLong(5));
					if(rs.wasNull()){
						lo_elementoConAlarma[4] = null;
						}
					lo_elementoConAlarma[5] = new Long(rs.getLong(6));
					if(rs.wasNull()){
						lo_elementoConAlarma[5] = null;
						}


					vec_elementoConAlarma.addElement(lo_elementoConAlarma);
				
					//Limpio la alarma de puntos de medida antes de recalcularla
					CenmanInvMantenimiento pCenmanInvMantenimiento = null;
					pCenmanInvMantenimiento = CenmanInvMantenimiento.read(object.getConnection(), lo_elementoConAlarma[0]);
					
					
					// Clearing before recalculation means an element whose measurement sits inside
					// all its limits ends with no measuring-point alarm.
					pCenmanInvMantenimiento.setNullCodAlarmaPuntosMed();
					pCenmanInvMantenimiento.update(object.getConnection());
				}
			}
				
			long ELEM_SIZE = vec_elementoConAlarma.size();
			for (int int_cont = 0 ; int_cont < ELEM_SIZE; int_cont++) {

				lo_elementoConAlarma = (Long[])vec_elementoConAlarma.elementAt(int_cont);
				// Column 1 is read without a wasNull check, so the id is never null and unboxes
				// here without error.
				long loIdSecuencialElemento = lo_elementoConAlarma[0];
				Long loValor = lo_elementoConAlarma[1];
				Long loValMaxRojo = lo_elementoConAlarma[2];
				Long loValMaxAma = lo_elementoConAlarma[3];
				Long loValMinRojo = lo_elementoConAlarma[4];
				Long loValMinAma = lo_elementoConAlarma[5];
				
				// A failure on one element ends the job and the whole transaction is rolled back.
				try{
					actualizaEstadoAlarma(loIdSecuencialElemento, loValor,
							loValMaxRojo, loValMaxAma, loValMinRojo, loValMinAma, object.getConnection());
				}catch(BusinessRuleException | RuntimeException ex){
					// Wrapping keeps the original exception as the cause and sends the failure
					// through the SQLException handler, which logs, rolls back and rethrows.
					throw new SQLException(ex.toString(), ex);
				}
			};
			//concluyo la actualización de alarmas aqui.
			object.getConnection().commit();
		}catch(SQLException sqle){
			Log.getInstance().error(sqle.toString());
			object.getConnection().rollback();
			throw sqle;
		} catch (GcqsQuerySystemException gcqse) {
			Log.getInstance().error(gcqse.toString());
			object.getConnection().rollback();
			throw gcqse;
		}finally{
			if (querySystem != null)
				querySystem.closeStatements();
			object.getConnection().rollback();
			Pool.getInstance().freeConnection(CenManBatchAlarmsHelper.getProfileDB(),new CenManBatchMeditionAlarmUpdate().getClass().getName(), object.getConnection());
		}
	}


	/**
	 * <p>Update equipment alarm state</p>
	 * 
	 * @param loIdSecuencialElemento element to update
	 * @post Método que actualiza el estado de la alarma del equipo
	 */

	
	private static long actualizaEstadoAlarma(long loIdSecuencialElemento, 
			Long loValor, Long loValMaxRojo, Long loValMaxAma , 
			Long loValMinRojo, Long loValMinAma , 
			Connection conn) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException{

		String Str_codAlarmaPuntosMed = "";
		// A NULL measurement unboxes to a NullPointerException here, which the caller catches as a
		// RuntimeException and turns into an SQLException for the whole run.
		long loValorMedida = loValor.longValue();
		
		CenmanInvMantenimiento pCenmanInvMatenimiento = null;

		//consulto la alarma, entità que tiene las alarmas
		pCenmanInvMatenimiento = CenmanInvMantenimiento.read(conn, loIdSecuencialElemento);
		
		// Limits that are null are skipped and bounds are inclusive: with max red 100 and min red
		// 10, a value of 100 or 10 is red.
		if((loValMaxRojo!=null && loValorMedida>=loValMaxRojo.longValue())||(loValMinRojo!=null && loValorMedida<=loValMinRojo.longValue())){
			Str_codAlarmaPuntosMed = CenManShared.getRedStateAlarm();
			pCenmanInvMatenimiento.setCodAlarmaPuntosMed(Str_codAlarmaPuntosMed);
		}else{
			// With max yellow 80 and min yellow 20, values of 85 or 15 become yellow, and 50
			// leaves the field unchanged. Yellow is not written over a stored red code.
			if(((loValMaxAma!=null && loValorMedida>=loValMaxAma.longValue())||(loValMinAma!=null && loValorMedida<=loValMinAma.longValue()))&&
				(!CenManShared.getRedStateAlarm().equals(pCenmanInvMatenimiento.getCodAlarmaPuntosMed()))){
					Str_codAlarmaPuntosMed = CenManShared.getYellowStateAlarm();
					pCenmanInvMatenimiento.setCodAlarmaPuntosMed(Str_codAlarmaPuntosMed);
					}
				//sino pasa nada
			}
		
		// The record is updated even when no branch changed it, and the new optimistic lock value
		// is returned.
		pCenmanInvMatenimiento.update(conn);
		return pCenmanInvMatenimiento.getOptimistLock();
	}
	
	

	/**
	 * <p>Runs the measuring point alarm update</p>
	 */
	public static void main(String[] args) {
		try {
		// Failures are logged and printed but not rethrown, so main returns normally whether or
		// not the job succeeded.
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
