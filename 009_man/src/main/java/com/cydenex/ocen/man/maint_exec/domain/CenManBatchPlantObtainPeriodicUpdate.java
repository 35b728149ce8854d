/*
 * Gathers the maintenance action templates that are due for periodic generation and hands them to
 * a round helper. executeMaintenanceBusiness borrows a pooled connection and turns off autocommit.
 * It runs one of two named queries, chosen by whether a time zone id is given, and reads each
 * returned action id into a CenmanEmPlantillas record. It then passes the list and today's date to
 * cargaIdAcciones. SQL and query-system failures are logged, rolled back and rethrown, and the
 * finally block always releases the connection.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchWorkOrderGenerationHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/** Clase que permite actualizar las acciones de mantenimiento de tipo peri&oacute;dicas que
* han sido planificadas en el sistema
*
*/
public class CenManBatchPlantObtainPeriodicUpdate  {

	/**
	 * Column read from every result row to get the id of the maintenance action to load.
	 */
	private static final String _ID_AM = "ID_ACCION_MTO";

	 /**
	   * Returns a simple dump of the object by using {@link ObjectAnalyzer}.
	   * Always implement a toString() method in all the classes in your system.
	   * @return A simple dump of the object.
	   */
	  @Override
	  public String toString() {
		   return ObjectAnalyzer.toString(this, false, true);
	  }
	  
	  public static void executeMaintenanceBusiness(Long loIdZonaHoraria) throws SQLException, GcqsQuerySystemException, CenBusinessRuleException {
    Date dateFecReferencia = null;
    GcqsQuerySystem querySystem = null;
    CenManBatchSessionObject object = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
    // The connection is borrowed under the batch DB profile and this class name, and the same pair
    // is used to free it in the finally block, so the two must stay in step.
    object.setConnection (Pool.getInstance().getConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), new CenManBatchPlantObtainPeriodicUpdate().getClass().getName()));
    String strMethodName = "";
    ResultSet rs = null;
    try {
    			//Se desactiva el autocommit para controlar la transaccion
      	object.getConnection().setAutoCommit(false);
        // Today's date is the reference for the query and the helper, and String.valueOf renders
        // it as yyyy-mm-dd.
        dateFecReferencia = new java.sql.Date(new java.util.Date().getTime());  // fecha de referencia para generar i/a/v
    	//Inicio: creamos querySystem
        Vector vecArgumentsForQuery1 = new Vector();
        Vector vecArgumentsValues = new Vector();
        Vector vecResults = new Vector();
        // With no time zone id, the global query takes only the date. Otherwise the node query
        // takes the zone id, the element level count and the date, in the order the named query
        // expects.
        if (loIdZonaHoraria == null){
            strMethodName = "CENMAN_EM_BATCH_PlantListGenPeriod";
            vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));    		
        }else{
            strMethodName = "CENMAN_EM_BATCH_PlantListGenPeriod_By_Node";
            vecArgumentsForQuery1.addElement(String.valueOf(loIdZonaHoraria));
            vecArgumentsForQuery1.addElement(String.valueOf(CenManShared.getNumNivelElementos()));
            vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));
        }//FIN de else de distincion de procedure
        // The query system takes a vector of argument lists, so the single list is wrapped.
        vecArgumentsValues.addElement(vecArgumentsForQuery1);
        querySystem = new GcqsQuerySystem(strMethodName,  vecArgumentsValues,
                                            object.getSession().getUser().getId(), object.getSession().getUser().getName(),
                                            object.getSession().getProfile().getId(), object.getSession().getLanguage().getLanguageCode(),
                                            object.getSession().getCountry().getCountryCode());
        querySystem.setConnection(object.getConnection()); 
        querySystem.execute();
        vecResults =  querySystem.getResults();
        //Fin: creamos querySystem
        //Inicio: recorrido de resultados
        CenManEmPlantRoundHelper cenManEmAcOtHelper = new CenManEmPlantRoundHelper();
        Vector vecAm = new Vector();
        CenmanEmPlantillas pAm = null;
        long loIdAM = 0;
        long size = vecResults.size();
        for(int i=0; i<size; i++){
		        Vector vecAux = (Vector)vecResults.elementAt(i);
		        // Each result entry is a Vector whose element at index 1 holds the ResultSet to
		        // walk.
		        rs = (ResultSet)vecAux.elementAt(1);	
		        while (rs.next()) {
		        	loIdAM = rs.getLong(_ID_AM);
		        	pAm = new CenmanEmPlantillas();
		        	pAm =CenmanEmPlantillas.read(object.getConnection(), loIdAM);
		        	vecAm.addElement(pAm);
		        }
    	}
        // An empty lock array and an empty vector are handed to the helper as its last two
        // arguments.
        long[][] loIdAccionesOpLock = new long[0][0];
        Vector vecAmNoGeneradas = new Vector();

        cenManEmAcOtHelper.cargaIdAcciones(vecAm, dateFecReferencia, object,CenManShared.getManProcessBatch(), loIdAccionesOpLock, vecAmNoGeneradas);       
   } catch (SQLException sqle){
       		Log.getInstance().error(sqle.toString());
       		object.getConnection().rollback();
       		throw sqle;
   } catch (GcqsQuerySystemException gcqse) {
       		Log.getInstance().error(gcqse.toString());
       		object.getConnection().rollback();
       		throw gcqse;
   }finally {
	      // The nested try makes sure the connection goes back to the pool even if closing or
	      // rolling back throws.
	      try {
	        if (rs != null) {
	        	rs.close();
	        }
	        if (querySystem != null) {
	        	querySystem.closeStatements();
	        }
	        // This rollback also runs after a successful call, so any work the helper leaves
	        // uncommitted on this connection is discarded.
	        object.getConnection().rollback();
	      } finally {
	        Pool.getInstance().freeConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), new CenManBatchPlantObtainPeriodicUpdate().getClass().getName(), object.getConnection()); 
	      }
    }
  }
}
