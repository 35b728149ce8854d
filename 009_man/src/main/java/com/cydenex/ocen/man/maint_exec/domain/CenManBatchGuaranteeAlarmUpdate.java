/*
 * Batch job that recomputes the guarantee alarm of maintenance records in one transaction. A named
 * list query gets today's date and returns one row per element. Each row holds the element id, the
 * days remaining, the yellow threshold and the red threshold. The first pass clears each element's
 * guarantee alarm and stores its row, and the second pass hands each row to actualizaEstadoAlarma,
 * which sets red or yellow from the days remaining. Reads and updates share one connection with
 * auto-commit off and are committed at the end. On SQLException, GcqsQuerySystemException or
 * BusinessRuleException the job logs, rolls back and rethrows, and the finally block closes
 * statements, rolls back and frees the connection.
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
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <p> CenManBatchGuaranteeAlarmUpdate is an object that updates the guarantee alarm status</p>
 */
public class CenManBatchGuaranteeAlarmUpdate {


    /**
	 * Constructor
	 */
	public CenManBatchGuaranteeAlarmUpdate() {
		
	}

	/**
	 * toString method
	 */
	public String toString(){
		return ObjectAnalyzer.toString(this,false,true);
	}
	
	/**
	 * <p>Recalculates the guarantee alarm of every element that has one</p>
	 */

	public static void executeMaintenanceBusiness() throws SQLException,GcgcCorruptedRegisterException,GcqsQuerySystemException,BusinessRuleException{
		CenManBatchSessionObject object = CenManBatchAlarmsHelper.obtainObjectWithoutConn();
		// The connection is keyed by the profile and this class's name; freeConnection in the
		// finally block passes the same pair.
		object.setConnection(Pool.getInstance().getConnection(CenManBatchAlarmsHelper.getProfileDB(),new CenManBatchGuaranteeAlarmUpdate().getClass().getName()));
		GcqsQuerySystem querySystem = null;
		try{
			//La actualización de alarmas tiene que ser en conjunto, uno no se puede quedar mal.
			object.getConnection().setAutoCommit(false);
			
			// Asigno los valores Para ejecutar CENMAN_EM_BATCH_GuaranteeAlarmList
			String strMethodName = "CENMAN_EM_BATCH_GuaranteeAlarmList";
			Vector vec_ArgumentsForQuery1 = new Vector();
			Vector vec_ArgumentsValues = new Vector();
			Vector vec_Results = new Vector();
			
			// java.sql.Date.toString gives the yyyy-mm-dd form, so the query's only argument is
			// today's date as text, without time.
			vec_ArgumentsForQuery1.addElement(""+new Date((new java.util.Date()).getTime()));
			vec_ArgumentsValues.addElement(vec_ArgumentsForQuery1);
			querySystem=new GcqsQuerySystem(strMethodName,vec_ArgumentsValues,
								  object.getSession().getUser().getId(),object.getSession().getUser().getName(),
								  object.getSession().getProfile().getId(),object.getSession().getLanguage().getLanguageCode(),
								  object.getSession().getCountry().getCountryCode());
			querySystem.setConnection(object.getConnection());
			querySystem.execute();
		
			vec_Results = querySystem.getResults();
			//Cada fila: idElemento, diasRestantes, valMaxAmarillo, valMaxRojo
			long[] lo_elementoConAlarma = new long[4];
			Vector vec_elementoConAlarma = new Vector();
			long RESULT_SIZE = vec_Results.size();
			for (int i=0; i<RESULT_SIZE; i++){
				Vector vec_Aux = (Vector)(vec_Results.elementAt(i));
				ResultSet rs = (ResultSet)(vec_Aux.elementAt(1));
			
				while(rs.next()){
					// A fresh array per row is needed because the Vector stores references;
					// reusing one array would leave every entry holding the last row's values.
					lo_elementoConAlarma = new long[6];
					lo_elementoConAlarma[0] = rs.getLong(1);
					lo_elementoConAlarma[1] = rs.getLong(2);
					lo_elementoConAlarma[2] = rs.getLong(3);
					lo_elementoConAlarma[3] = rs.getLong(4);
					
					vec_elementoConAlarma.addElement(lo_elementoConAlarma);
				
					//Limpio la alarma de garantía antes de recalcularla
					CenmanInvMantenimiento pCenmanInvMantenimiento = null;
					pCenmanInvMantenimiento = CenmanInvMantenimiento.read(object.getConnection(), lo_elementoConAlarma[0]);
					
					// Clearing first means an element whose days remaining reach neither threshold
					// ends the run with no guarantee alarm.
					pCenmanInvMantenimiento.setNullCodAlarmaGarantia();
					pCenmanInvMantenimiento.update(object.getConnection());
				}
			}
				
			long ELEM_SIZE = vec_elementoConAlarma.size();
			for (int int_cont = 0 ; int_cont < ELEM_SIZE; int_cont++) {

				lo_elementoConAlarma = (long[])vec_elementoConAlarma.elementAt(int_cont);
				long loIdSecuencialElemento = lo_elementoConAlarma[0];
				long lodiasRestantes = lo_elementoConAlarma[1];
				long loValMaxAma = lo_elementoConAlarma[2];
				long loValMaxRojo = lo_elementoConAlarma[3];
				// The red threshold is passed before the yellow one, matching the order of the
				// method's parameters rather than the column order.
				actualizaEstadoAlarma(loIdSecuencialElemento, lodiasRestantes, loValMaxRojo, loValMaxAma, object.getConnection());
			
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
		} catch (BusinessRuleException sqle) {
			Log.getInstance().error(sqle.toString());
			object.getConnection().rollback();
			throw sqle;
		}finally{
			if (querySystem != null) {
				querySystem.closeStatements();
			}
			object.getConnection().rollback();
			Pool.getInstance().freeConnection(CenManBatchAlarmsHelper.getProfileDB(),new CenManBatchGuaranteeAlarmUpdate().getClass().getName(), object.getConnection());
		}
	}


	/**
	 * <p>Update the guarantee alarm state of an element</p>
	 * 
	 * @param loIdSecuencialElemento element to update
	 * @post Returns the optimistic lock of the updated element
	 */

	
	private static long actualizaEstadoAlarma(long loIdSecuencialElemento, long loDiasRestantes,
											long loValMaxRojo, long loValMaxAma , 
											Connection conn) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException{

		// Stays empty unless a threshold is crossed; the record is read fresh from the connection,
		// so it sees the clear done in the first pass.
		String Str_codAlarmaGarantia = "";
		
		CenmanInvMantenimiento pCenmanInvMatenimiento = null;

		//consulto la alarma, entità que tiene las alarmas
		pCenmanInvMatenimiento = CenmanInvMantenimiento.read(conn, loIdSecuencialElemento);
		
		// Comparisons are strict: with red 10 and yellow 30, 5 days gives red, 10 or 20 days gives
		// yellow, and 30 or 40 days leaves the field as read.
		if(loDiasRestantes<loValMaxRojo){
			Str_codAlarmaGarantia = CenManShared.getRedStateAlarm();
			pCenmanInvMatenimiento.setCodAlarmaGarantia(Str_codAlarmaGarantia);
		}else{
			// Yellow is only written when the stored code is not already red, so a yellow result
			// never downgrades a red alarm.
			if((loDiasRestantes<loValMaxAma)&&
				(!CenManShared.getRedStateAlarm().equals(pCenmanInvMatenimiento.getCodAlarmaGarantia()))){
					Str_codAlarmaGarantia = CenManShared.getYellowStateAlarm();
					pCenmanInvMatenimiento.setCodAlarmaGarantia(Str_codAlarmaGarantia);
					}
				//sino pasa nada
			}
		
		// The record is updated even when no branch changed it, and the new optimistic lock value
		// is returned.
		pCenmanInvMatenimiento.update(conn);
		return pCenmanInvMatenimiento.getOptimistLock();
	}
	

}
