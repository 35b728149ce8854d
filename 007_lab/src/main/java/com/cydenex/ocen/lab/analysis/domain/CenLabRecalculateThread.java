/*
 * Runs one background recalculation job for a single central, identified by idSecuencialElements.
 * run opens a batch session, then up to the configured sample count fetches that central's pending
 * analyses, recalculates them through a CenLabRecalcSampleData cache created for the run, and
 * commits after each batch. It stops early when no analyses come back or a recalculation fails.
 * Its finally block marks the central's entry in the shared hashCentral table as finished and
 * returns the session connection to the pool.
 */
package com.cydenex.ocen.lab.analysis.domain;

import com.cydenex.ocen.lab.common.domain.CenLabBatchSessionObject;
import com.cydenex.ocen.lab.common.domain.CenLabClearObject;
import com.cydenex.ocen.lab.common.domain.CenLabShared;
import com.cydenex.ocen.lab.common.domain.CenLabVerifications;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;

public class CenLabRecalculateThread implements IWork
{
	private Long idSecuencialElements = null;
	private Hashtable hashCentral = null;
	private CenLabBatchSessionObject object = null;
	private boolean bInterrupted = false;
	
	private static final String CLASS_NAME = "CenLabRecalculateThread";
	private static final String RECALC_RESULT = "ocen.lab.CenLabRecalculationsResult";
	private static final String PROFILE = "dbProfile";
	private static final String STR_NAME_VIEW = "CENBDT_V_LAB_STATES_ANALYSIS";
	private static final String STR_FIELD = "CODIGO , PRIORIDAD";
	

	public CenLabRecalculateThread()
	{
	}
	
	/**
	 * The session object is left null here and is created at the start of run.
	 */
	public CenLabRecalculateThread(Long idSecuencialElements, Hashtable hashCentral)
	{
		this.idSecuencialElements = idSecuencialElements;
		this.hashCentral = hashCentral;
		object = null;
	}

	public void run()
	{
		String profileDB = null;
		List vAnalysis = null;
		boolean okRecal = true;
		boolean okSample = true;
		CenLabRecalcSampleData objRecalSampleData = null;
		try
		{
			Log.getInstance().trace("Inicio del proceso. Procesando..."+idSecuencialElements);
			long numSample = CenLabShared.getNumSampleRecalc();
			Log.getInstance().trace("Se van ha intentar procesar "+numSample+" muestras.");
			object = CenLabResultHelper.initialize(CLASS_NAME);
			
			profileDB = Properties_helper.getPropertyFromNode(RECALC_RESULT,PROFILE);
			objRecalSampleData = new CenLabRecalcSampleData();
			if(numSample >0)
			{
				
				// The priority and state lookup from the view is loaded once per run, before any
				// batch, and kept in the cache passed to each recalculation.
				objRecalSampleData.setHPriorityState(CenLabVerifications.verifyHashDescriptionDinamicView(STR_NAME_VIEW,"","",STR_FIELD,object.getConnection(),object.getResourceBundle()));
				
				// numSample caps the number of batches, not the samples fetched per batch; the
				// loop also ends after the first iteration that finds no analyses.
				for(int i =0; i< numSample && okSample; i++)
				{
					Log.getInstance().trace("Localizando análisis de la central: "+idSecuencialElements.longValue());
					vAnalysis = CenLabSamplesHelper.obtainSamplesRecalc(object,idSecuencialElements);
					
					if(vAnalysis != null && !vAnalysis.isEmpty())
					{
						okRecal = CenLabManagementResultAnalysisHelper.recalculateSample(vAnalysis,objRecalSampleData,object);
						okSample = true;
					}else
						okSample = false;
						
					// A failed recalculation raises the interruption flag, so the check below runs
					// before this batch's commit.
					if(!okRecal)
					{
						bInterrupted = true;
					}
					
					if(isInterrupted())
					{
						CenLabSynchronizedToken.throwInterruptedException();
					}
					
					// Each batch is committed on its own, so batches already committed stay in the
					// database if a later one fails; an iteration that found nothing also commits.
					object.getConnection().commit();
					Log.getInstance().trace("COMMIT: TRUE");
				}
			}else
				Log.getInstance().trace("La Constante 'LAB_num_sample_recalc' esta  configurada con valor 0");
			
			Log.getInstance().trace("Termina Correctamente el proceso de la central: "+idSecuencialElements);
			
			// Releases the per-run caches only on the normal path; the exception paths skip this.
			CenLabClearObject.clear(objRecalSampleData.getHAnalyzer());
			CenLabClearObject.clear(objRecalSampleData.getHDepParameter());
			CenLabClearObject.clear(objRecalSampleData.getHParamSendAnalyzer());
			CenLabClearObject.clear(objRecalSampleData.getHPriorityState());
			CenLabClearObject.clear(objRecalSampleData.getHParameter());
			CenLabClearObject.clear(objRecalSampleData.getHTypeSample());
			CenLabClearObject.clear(vAnalysis);
		
			objRecalSampleData = null;
		}catch(SQLException ex)
		{
			// Checked and runtime exceptions are logged and not rethrown, so the finally block
			// still marks the central and frees the connection.
			Log.getInstance().error("exc 1");
			ex.printStackTrace();
		}catch(CenBusinessRuleException ex)
		{
			Log.getInstance().error("exc 2");
			ex.printStackTrace();
		}catch (InterruptedException ex)
		{
			Log.getInstance().error("exc 3");
			ex.printStackTrace();
		}
		catch (Exception ex)
		{
			Log.getInstance().error("exc 4");
			ex.printStackTrace();
		}finally
		{
			Log.getInstance().trace("Free Connection if necessary");
			deleteCentral();
			
			Pool.getInstance().freeConnection(profileDB,CenLabRecalculateThread.class.getName(),object.getConnection());
		}
	}
	/**
	 * Overwrites rather than removes the entry, so the key stays in the table with a new Object as
	 * its value; a key that is absent is not added.
	 */
	private void deleteCentral()
	{
		if(hashCentral.containsKey(idSecuencialElements))
		{
			hashCentral.put(idSecuencialElements, new Object());	
			Log.getInstance().trace("La central: "+idSecuencialElements+" ha terminado....");
		}
	}
	
	
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	public void release()
	{
		Log.getInstance().trace("Method release");
	}

	public boolean isDaemon()
	{
		return false;
	}

	/**
	 * Only a false argument is applied, so this setter can clear the flag but never raise it;
	 * setBInterrupted assigns either value.
	 */
	public void setInterrupted(boolean bInterrupted)
	{
		if(!bInterrupted)
			this.bInterrupted = bInterrupted;
	}
	
	public boolean isInterrupted()
	{
		return bInterrupted;	
	}

	public Hashtable getHashCentral()
	{
		return this.hashCentral;
	}

	public void setHashCentral(Hashtable hashCentral)
	{
		this.hashCentral = hashCentral;
	}

	public Long getIdSecuencialElements()
	{
		return this.idSecuencialElements;
	}

	public void setIdSecuencialElements(Long idSecuencialElements)
	{
		this.idSecuencialElements = idSecuencialElements;
	}

	public CenLabBatchSessionObject getObject()
	{
		return this.object;
	}

	public void setObject(CenLabBatchSessionObject object)
	{
		this.object = object;
	}

	public boolean isBInterrupted()
	{
		return this.bInterrupted;
	}

	public void setBInterrupted(boolean interrupted)
	{
		this.bInterrupted = interrupted;
	}

	
}
