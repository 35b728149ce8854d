/*
 * Fetches measurement readings for a list of request records. makeReading borrows a pooled
 * connection to the "dbcenman" database and builds a request header from the servlet request and
 * that connection. It passes the list to CenBdiMeasureReadingsHelper.getMeasurementReadings and
 * copies what comes back into a new list. Whenever a connection was obtained, it goes back to the
 * pool through freeConnection in the finally block.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementReadingsData;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Clase auxiliar que tiene por objeto obtener las mediciones solicitadas a la BDI.
 */
public class CenManEjecConsultaMedicionesHelper {
	
	public static final String DB = "dbcenman";
	private static final String _NAME_CLASS = "CenManEjecConsultaMedicionesService";
	/**
	 * invoca al helper que realizara la consulta a la BDI
	 * @param lstRequestListPrueba : Lista de los resquet para consultar a la BDI
	 */
	public ArrayList makeReading(List<CenBdiMeasureReadingsRequestData> lstRequestListPrueba, Request request){
		
		ArrayList arrResult = new ArrayList();
		Connection connOcenmt = null;
		try{
			Pool dbPool = null;
			CenBdiMeasurementReadingsData measurementReadingsData = null;
			
			dbPool = Pool.getInstance();
			connOcenmt = dbPool.getConnection(DB, _NAME_CLASS);

			// Creamos las estructura de salida de la BD externa en memoria:
			ArrayList<CenBdiMeasureReadingsValuesData> lstReturn = null;

			CenRqHeaderData header = new CenRqHeaderData(request,connOcenmt);
			measurementReadingsData = new CenBdiMeasurementReadingsData();
			measurementReadingsData.setExecutionType(1);
			lstReturn = CenBdiMeasureReadingsHelper.getMeasurementReadings(header, (ArrayList) lstRequestListPrueba, measurementReadingsData);
			
			// A null or empty reply leaves arrResult empty; when the method returns, it returns a
			// list, never null.
			if (lstReturn != null && !lstReturn.isEmpty()){
				Log.getInstance().info("Medidas recibidas: " + lstReturn.size());
				for( int i = 0; i < lstReturn.size(); i++ )
				{
					CenBdiMeasureReadingsValuesData medicion = lstReturn.get(i);
					arrResult.add(medicion);
				}
				
			}
		}catch(InvalidRequest ex){
			// These checked exceptions can only come from the calls before the copy loop, so after
			// printing the stack trace the caller receives an empty list.
			ex.printStackTrace();
		} catch (BusinessRuleException ex) {
			ex.printStackTrace();
		} finally {
			if (connOcenmt != null) {
				this.freeConnection(connOcenmt);
			}
		}
		
		return arrResult;
		
	}
	
	public void freeConnection( Connection connBdi )
	{
		
		try
		{
			// Commits work done on the connection. The finally block then rolls back anything left
			// and returns the connection to the pool, and a failed rollback still returns it.
			connBdi.commit();
		}
		catch( SQLException errorSql )
		{
			Pool.getInstance().freeConnection(DB, _NAME_CLASS, connBdi);
		}
		finally
		{
			try
			{
				connBdi.rollback();
				Pool.getInstance().freeConnection(DB, _NAME_CLASS, connBdi);
			}
			catch( SQLException 	errorSql )
			{
				Pool.getInstance().freeConnection(DB, _NAME_CLASS, connBdi);
			}
			
		}
	}
}
