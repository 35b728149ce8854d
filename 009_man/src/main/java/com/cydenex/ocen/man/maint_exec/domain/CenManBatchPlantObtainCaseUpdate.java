/*
 * Collects the maintenance templates due for case generation on today's date and passes them to a
 * helper as loaded persistence objects. A named query method, chosen by whether a time zone is
 * given, returns result sets of ID_PLANTILLA values. Every id is read into a CenmanEmPlantillas
 * and gathered in a single Vector before the helper call. The connection is committed only after
 * that call returns.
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
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;


/**
 * Batch step that lists templates due for case generation on today's date and hands them to
 * CenManEmPlantRoundHelper.cargaIdAcciones within one transaction.
 */
public class CenManBatchPlantObtainCaseUpdate
{

    public CenManBatchPlantObtainCaseUpdate() 
    {
    	
    }

    public String toString() 
    {
        StringBuffer cadena = new StringBuffer();
        cadena.append( ObjectAnalyzer.toString(this, false, true) );
        return cadena.toString();
    }


    /**
     * A null zone id lists due templates without restriction. Otherwise the _By_Node method
     * receives the zone id and the element level ahead of the date.
     */
    public static void executeMaintenanceBusiness(Long loIdZonaHoraria) throws SQLException, GcqsQuerySystemException, CenBusinessRuleException, BusinessRuleException
    {
        Date dateFecReferencia = null;
        CenManBatchSessionObject sessionObject = null;
        GcqsQuerySystem querySystem = null;
        
        sessionObject  = CenManBatchWorkOrderGenerationHelper.obtainObjectWithoutConn();
        sessionObject.setConnection (Pool.getInstance().getConnection(CenManBatchWorkOrderGenerationHelper.getProfileDB(),
                                                                      new CenManBatchPlantObtainCaseUpdate().getClass().getName()));

        
        try
        {
            sessionObject.getConnection().setAutoCommit(false);
            dateFecReferencia = new Date(new java.util.Date().getTime());

            {
                String strMethodName = "";
                Vector vecArgumentsForQuery1 = new Vector();
            	Vector vecArgumentsValues = new Vector();
                Vector vecResults = new Vector();
            	
    	        if (loIdZonaHoraria==null)
	            {
	                strMethodName = "CENMAN_EM_BATCH_PlantListGenCaso";
	                // String.valueOf on a java.sql.Date gives yyyy-mm-dd, so the query receives
	                // today's date in that text form.
	                vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));
	            }
	            else
	            {
	                strMethodName = "CENMAN_EM_BATCH_PlantListGenCaso_By_Node";
	                vecArgumentsForQuery1.addElement(String.valueOf(loIdZonaHoraria));
	                vecArgumentsForQuery1.addElement(String.valueOf(CenManShared.getNumNivelElementos()));
	                vecArgumentsForQuery1.addElement(String.valueOf(dateFecReferencia));
	            }
	
	        	vecArgumentsValues.addElement(vecArgumentsForQuery1);
                        	
                querySystem = new GcqsQuerySystem (strMethodName,
                        vecArgumentsValues,
                        sessionObject.getSession().getUser().getId(),
                        sessionObject.getSession().getUser().getName(),
                        sessionObject.getSession().getProfile().getId(),
                        sessionObject.getSession().getLanguage().getLanguageCode(),
                        sessionObject.getSession().getCountry().getCountryCode());                                            
                
                querySystem.setConnection(sessionObject.getConnection());
                querySystem.execute();
    		
                vecResults = querySystem.getResults();

                CenManEmPlantRoundHelper cenManEmAcOtHelper = new CenManEmPlantRoundHelper();
	            Vector vecAm = new Vector();
	            CenmanEmPlantillas pAm = null;
	            long loIdAM = 0;

          	
          	            	         		
                // collect the templates returned by every query of the method
                for(int i=0, size = vecResults.size(); i<size ; i++){
                    
	                // Each entry holds its ResultSet at position 1. A template id returned by more
	                // than one entry is read and added more than once.
	                Vector vecAux = (Vector)vecResults.elementAt(i);
	                ResultSet rs = (ResultSet)vecAux.elementAt(1);
			        while(rs.next())
		            {
		            	loIdAM = rs.getLong("ID_PLANTILLA");
		            	pAm = new CenmanEmPlantillas();
		            		// Each read runs on the same connection, inside the still-uncommitted
		            		// transaction.
		            		pAm = CenmanEmPlantillas.read (sessionObject.getConnection(), loIdAM);
		            	vecAm.addElement(pAm);
	                }
            	
                }

	            // The helper gets an empty 0x0 lock array, an empty Vector for templates not
	            // generated, and the batch process code from CenManShared.
	            long[][] loidAccionesOpLock = new long[0][0];
	            Vector vecAmNoGeneradas=new Vector();
		       cenManEmAcOtHelper.cargaIdAcciones(vecAm,
		      			                		  dateFecReferencia,
		                                  sessionObject,
		                                  CenManShared.getManProcessBatch(),
		                                  loidAccionesOpLock,
		                                  vecAmNoGeneradas);	
 	        }
            
            // This is reached only when cargaIdAcciones returns without an exception, so any work
            // it does on this session's connection is committed in the same transaction.
            sessionObject.getConnection().commit();
        }
        catch(SQLException sqle)
        {
        	
            sqle.printStackTrace();
            
            Log.getInstance().error(sqle.toString());
            sessionObject.getConnection().rollback();
            throw sqle;
        }
        catch (GcqsQuerySystemException gcqse)
        {
        	gcqse.printStackTrace();
            Log.getInstance().error(gcqse.toString());
            sessionObject.getConnection().rollback();
            throw gcqse;
        } 
        finally
        {
            if (querySystem != null)
                querySystem.closeStatements();
			// CenBusinessRuleException and BusinessRuleException have no catch block and reach
			// only this finally, whose rollback drops uncommitted work before the connection
			// returns to the pool.
			sessionObject.getConnection().rollback();
            Pool.getInstance().freeConnection( CenManBatchWorkOrderGenerationHelper.getProfileDB(), new CenManBatchPlantObtainCaseUpdate().getClass().getName(), sessionObject.getConnection());
        }
    	
	}

}
