package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads price-square template rows on one connection as a single transaction: everything is
 * committed or nothing is.
 */
public class CenmanEmInterfPriceSquarePlantilla {
	
	private static final String CLASS_NAME = CenmanEmInterfPriceSquarePlantilla.class.getName();
	
	/**
	 * Carga de datos desde la plantilla excel al objeto 
	 */
	public static ArrayList managePriceSquare(ArrayList lstTrama){
		ArrayList arrLstRetorno = new ArrayList();
		List lstDatos = null;
		CenManBatchSessionObject object = null;
	
		String profileDB = CenManBatchRequestsHelper.getProfileDB();

		try{
            // Obtenemos los datos de columna en formato de fila de forma que tenemos un arrayList que obtenemos BEAN
			Log.getInstance().trace("[BEGIN] Carga de plantillas de cuadros de precios");
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			object.setConnection(Pool.getInstance().getConnection(profileDB, CLASS_NAME));
			// Ponemos autocommit a false en la conexión para poder realizar todas las operaciones en forma de transaccion     
			object.getConnection().setAutoCommit(false);
			// Turns the raw rows into CenManPlantPriceSquareBean objects.
			lstDatos = CenManPlantPriceSquareBean.build(lstTrama);
			processData(object, lstDatos, arrLstRetorno);
			// Any entry in the error list rolls back every row, including rows that were inserted
			// without error.
			if (arrLstRetorno.isEmpty()){
				object.getConnection().commit();
				Log.getInstance().detail("Sin errores, commit de todos los registros.");
			}else{
				object.getConnection().rollback();
				Log.getInstance().detail("Con errores, rollback de todos los registros.");
			}
		}catch(Exception e){
			CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(e));
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			return arrLstRetorno;
		}finally{
			try{
			   	// After a commit this rollback has nothing to undo; on the exception path it
			   	// discards the partial writes.
			   	if(object.getConnection() != null && !object.getConnection().isClosed()){
					object.getConnection().rollback();
				}
			}catch(SQLException e){
				Log.getInstance().error(Exception_helper.getStackTrace(e));
			}
			if(object.getConnection() != null){				
				freeConnection(object.getConnection());
			}
			Log.getInstance().trace("[END] Carga de plantillas de cuadros de precios");
		}
		return arrLstRetorno;
	}

	/**
	 * Recorreremos las lineas de la plantilla e iremos validando e insertando
	 * @param object
	 * @param lstDatos
	 * @param lstErrors
	 */
	private static void processData(CenManBatchSessionObject object, List lstDatos, List lstErrors)
	{
		// Each bean is validated and inserts only if valid; the loop keeps going, so errors are
		// collected for every row and not just the first.
		boolean bBeanValid = true;
		for (int i = 0; i < lstDatos.size(); i++) {
           CenManPlantPriceSquareBean bean = (CenManPlantPriceSquareBean)lstDatos.get(i);
           bBeanValid = bean.validate(object, lstErrors);
           if (bBeanValid){
        	   //Si la validacion es correcta intentamos realizar la insercion teniendo en cuenta que puede haber errores
        	   bean.insert(object, lstErrors);
           }
		}
	}

	/**
	 * Liberamos las conexiones
	 * @param conn
	 */
	private static void freeConnection(Connection conn){
		Pool dbPool = null;
		
		try{
			if (!conn.isClosed()) {
				dbPool = Pool.getInstance();
				// Returned under the fixed name "dbcenman", not the profileDB used to obtain it.
				dbPool.freeConnection("dbcenman", CLASS_NAME, conn);
			}
		}catch(Exception e){
			CenBdiLogMonitor.businessError(Exception_helper.getStackTrace(e));
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}
	}
	
}
