/*
 * Loads the maintenance actions that a stored query lists for the current date and passes them as
 * one list to CenManEmAcOtHelper.cargaIdAcciones, together with that date and the batch session.
 * Without a time zone id the query CENMAN_EM_BATCH_AmListGenPeriod is run; with one,
 * CENMAN_EM_BATCH_AmListGenPeriod_By_Node is run instead. One pooled connection from
 * CenManBatchWorkOrderGenerationHelper, with auto-commit off, is shared by the query, every entity
 * read and the helper call. The finally block rolls that connection back and returns it to the
 * pool.
 */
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
 * Batch para la obtención de periódicas de mantenimiento que requieren de 
 * generación de ots.
 *  
 */
public class CenManBatchAMObtainPeriodicUpdate
{
    /**
    * Returns a string that represents the value of this object.
    * @return a string representation of the receiver
    */
    @Override
    public String toString()
    {

        return ObjectAnalyzer.toString(this, false, true);

    }//end of toString()

    
    /**
     * Método de entrada
     *
   	 * @param loIdZonaHoraria (nullable) Id Zona Horaria
     * @throws java.sql.SQLException
     * @throws isf.util.GcqsQuerySystemException
     * @throws com.cydenex.ocen.util.CenBusinessRuleException
     * @throws isf.servlets.BusinessRuleException
     */
    public static void executeMaintenanceBusiness(Long loIdZonaHoraria)
				    						throws SQLException,GcqsQuerySystemException,
				    							   CenBusinessRuleException,BusinessRuleException
    {
        Date dateFecReferencia = null;
        GcqsQuerySystem pGcqsQuerySystem = null;

        /**@todo Es necesario validar que el usuario que ejecute este batch tenga
         * atributos como compañia,division,contrata,subcontrata.
         */
        CenManBatchSessionObject pCenManBatchSessionObject = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
        // The connection is taken from the pool under the helper's profile and this class's name,
        // and freeConnection in the finally block uses the same pair, so the two calls must change
        // together.
        pCenManBatchSessionObject.setConnection(Pool.getInstance().getConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(),(new CenManBatchAMObtainPeriodicUpdate()).getClass().getName()));
        
        String strMethodName="";
        ResultSet rs = null;

        try
        {
            // Auto-commit is off and this method issues no commit of its own, so the rollback in
            // finally discards anything still pending on the connection when the method ends.
            pCenManBatchSessionObject.getConnection().setAutoCommit(false);
            // This is today's date as java.sql.Date, and String.valueOf renders it in yyyy-mm-dd
            // form for the query; the same value is passed on to cargaIdAcciones.
            dateFecReferencia = new Date(new java.util.Date().getTime()); 

            Vector vecArgumentsForQuery1= new Vector();
            Vector vecArgumentsValues=new Vector();
            Vector vecResults=new Vector();
            // Sin zona horaria se consultan todas; con ella, solo las de ese nodo
            if(loIdZonaHoraria == null){
            	strMethodName="CENMAN_EM_BATCH_AmListGenPeriod";
                vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));
            }else{
            	strMethodName="CENMAN_EM_BATCH_AmListGenPeriod_By_Node";
            	vecArgumentsForQuery1.addElement(String.valueOf(loIdZonaHoraria));
            	// The by-node query gets its parameters in this order: zone id, then the element
            	// level count from CenManShared, then the date; the general query takes only the
            	// date.
            	vecArgumentsForQuery1.addElement(String.valueOf(CenManShared.getNumNivelElementos()));
                vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));
            }
            // The outer vector holds one argument list per query, and here there is exactly one.
            vecArgumentsValues.addElement(vecArgumentsForQuery1);

            pGcqsQuerySystem=new GcqsQuerySystem(strMethodName,vecArgumentsValues,pCenManBatchSessionObject.getSession().getUser().getId(),pCenManBatchSessionObject.getSession().getUser().getName(),pCenManBatchSessionObject.getSession().getProfile().getId(),pCenManBatchSessionObject.getSession().getLanguage().getLanguageCode(),pCenManBatchSessionObject.getSession().getCountry().getCountryCode());
            pGcqsQuerySystem.setConnection(pCenManBatchSessionObject.getConnection());

            pGcqsQuerySystem.execute();
            vecResults= pGcqsQuerySystem.getResults();

            CenManEmAcOtHelper cenManEmAcOtHelper = new CenManEmAcOtHelper();
            Vector vecAm = new Vector();
            CenmanEmAccionMantenimiento pAm = null;
            long loIdAM= 0;
            long size = vecResults.size();
            
            for (int i = 0; i < size; i++){                    
                 Vector vecAux = (Vector) vecResults.elementAt(i);
                 // Each result entry is a vector whose element at index 1 is the ResultSet, and
                 // each row's ID_ACCION_MTO is read back as a full entity on the same connection,
                 // so an empty result hands an empty list to the helper.
                 rs = (ResultSet)vecAux.elementAt(1);

                 while(rs.next())
                 {
                        loIdAM = rs.getLong("ID_ACCION_MTO");
                        pAm= new CenmanEmAccionMantenimiento();
                        pAm=CenmanEmAccionMantenimiento.read(pCenManBatchSessionObject.getConnection(),loIdAM);
                        vecAm.addElement(pAm);
                 }
            }
           
            // An empty lock array and an empty vecAmNoGeneradas are passed, and this method reads
            // neither of them afterwards.
            long[][] loIdAccionesOpLock = new long[0][0];
            
            Vector vecAmNoGeneradas = new Vector();
            cenManEmAcOtHelper.cargaIdAcciones(vecAm,
                           					   dateFecReferencia,
                           					   pCenManBatchSessionObject,
                           					   CenManShared.getManProcessBatch(),
                           					   loIdAccionesOpLock,
                           					   vecAmNoGeneradas);
        }
        catch(SQLException sqle)
        {
            // Both catch blocks log, roll back and rethrow the original exception; the
            // business-rule exceptions declared by the method skip them but still pass through
            // finally.
            Log.getInstance().error(sqle.toString());
            pCenManBatchSessionObject.getConnection().rollback();
            throw sqle;
        }
        catch(GcqsQuerySystemException gcqse)
        {
            Log.getInstance().error(gcqse.toString());
            pCenManBatchSessionObject.getConnection().rollback();
            throw gcqse;
        }
        finally
        {
	        // rs is still null if the query failed before any row was read, which is why it is
	        // checked.
	        if (rs != null)
	        {
	            rs.close();
	        }
		    if (pGcqsQuerySystem != null)
		    {
		        pGcqsQuerySystem.closeStatements();
		    }
            pCenManBatchSessionObject.getConnection().rollback();

            Pool.getInstance().freeConnection( CenManBatchWorkOrderGenerationHelper.getProfileDB(),(new CenManBatchAMObtainPeriodicUpdate()).getClass().getName(),pCenManBatchSessionObject.getConnection());
        }
    }//fin executeMaintenanceBusiness()
 
    
}
