package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchWorkOrderGenerationHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAccionMantenimiento;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * <b>Batch process for obtaining action plans to be generated.</b>
 *
 * @see com.cydenex.ocen.man.common.domain.CenManBatchSessionObject
 */
public class CenManBatchAMObtainCaseUpdate {

    public String toString(){
    	 return ObjectAnalyzer.toString(this, false, true);
    }
	/**
	 * Obtains the Maintenance Actions to be generated at today's date, restricted to the elements
	 * of the given time zone when one is passed, reads each of them through its ID and passes
	 * them to the work order helper for generation.
	 *
	 * @exception java.sql.SQLException
	 * @exception GcqsQuerySystemException
	 * @exception CenBusinessRuleException
	 * @exception BusinessRuleException 
	 */
	public static void executeMaintenanceBusiness(Long loIdZonaHoraria) throws java.sql.SQLException, GcqsQuerySystemException, CenBusinessRuleException, BusinessRuleException {

		/**
		 * Reference date of the generation
		 */
		Date dateFecReferencia  = null;
		GcqsQuerySystem querySystem = null;
		// The session object supplies the user, profile, language and country that the query
		// system needs.
		CenManBatchSessionObject object =  CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
		object.setConnection(Pool.getInstance().getConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), (new CenManBatchAMObtainCaseUpdate()).getClass().getName()));

		try {
			//Por defecto la transacción está sin commit
			object.getConnection().setAutoCommit(false);
			// String.valueOf of this java.sql.Date yields yyyy-mm-dd, and that string is passed as
			// the query's date argument.
			dateFecReferencia = new Date((new java.util.Date()).getTime());
			//recuperamos los ids
			String strMethodName = "";
			Vector vecArgumentsForQuery1 = new Vector();
			Vector vecArgumentsValues = new Vector();
			Vector vecResults = new Vector();
			// With no zone, only the date is passed. With a zone, the order is zone id, element
			// level and date.
			if(loIdZonaHoraria==null){
				strMethodName = "CENMAN_EM_BATCH_AmListGenCaso";
				vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));
			}else{
				strMethodName = "CENMAN_EM_BATCH_AmListGenCaso_By_Node";
				vecArgumentsForQuery1.addElement(String.valueOf(loIdZonaHoraria));
				vecArgumentsForQuery1.addElement(String.valueOf(CenManShared.getNumNivelElementos()));
				vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));
			}
			// A single argument vector is passed because this named query is run with one set of
			// arguments.
			vecArgumentsValues.addElement(vecArgumentsForQuery1);

			 querySystem = new GcqsQuerySystem(strMethodName, vecArgumentsValues, object.getSession().getUser().getId(),  object.getSession().getUser().getName(), object.getSession().getProfile().getId(), object.getSession().getLanguage().getLanguageCode(), object.getSession().getCountry().getCountryCode());
			 querySystem.setConnection(object.getConnection());          

			 querySystem.execute();
			 vecResults = querySystem.getResults();
			 
			 /**
			  * Helper auxiliary class to save the OT.
			  */
			 CenManEmAcOtHelper cenManEmAcOtHelper = new CenManEmAcOtHelper();
			 /**
			  * Vector containing the maintenance action (s).
			  */
			 Vector vecAm = new Vector();
			 /**
			  * Maintenance Action.
			  */ 
			 CenmanEmAccionMantenimiento pAm = null;
			 /**
			  * Maintenance action identifier.
			  */
			 long loIdAM = 0;
			 // Recuperamos todos los resulset y así creamos un vector con todas las acciones
			 long size = vecResults.size();
			 // Rows from every returned result set are gathered, and each ID_ACCION_MTO is read in
			 // full before generation.
			 for(int i=0;i<size;i++){
			       Vector vecAux = (Vector) vecResults.elementAt(i);
			       ResultSet rs = (ResultSet) vecAux.elementAt(1);
			       while (rs.next()) {
			            loIdAM = rs.getLong("ID_ACCION_MTO");
						pAm = new CenmanEmAccionMantenimiento();
			            pAm = CenmanEmAccionMantenimiento.read(object.getConnection(), loIdAM);
			            vecAm.addElement(pAm);
			       }						        
			}
			// An empty lock array and an empty vector are passed as the last two arguments of
			// cargaIdAcciones.
			long[][] loidAccionesOpLock = new long[0][0];
			Vector vecAmNoGeneradas = new Vector();
			// All collected actions are generated with today's date in batch process mode. Nothing
			// is committed until this returns.
			cenManEmAcOtHelper.cargaIdAcciones(vecAm, dateFecReferencia, object, CenManShared.getManProcessBatch(), loidAccionesOpLock, vecAmNoGeneradas);
			
			//commit
			object.getConnection().commit();

		} catch (SQLException sqle) {
			sqle.printStackTrace();
			Log.getInstance().error(sqle.toString());
			//Liberamos la transacción
			object.getConnection().rollback();
			throw sqle;
		} catch (GcqsQuerySystemException gcqse) {
				gcqse.printStackTrace();
				Log.getInstance().error(gcqse.toString());
				//Liberamos la transacción
				object.getConnection().rollback();
				throw gcqse;
		} finally {
			if (querySystem != null) {
				querySystem.closeStatements();
			}
			//Liberamos la transacción
			object.getConnection().rollback();
			Pool.getInstance().freeConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(), (new CenManBatchAMObtainCaseUpdate()).getClass().getName(),  object.getConnection() );
		}
	}

}
