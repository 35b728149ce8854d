/*
 * Runs as one workflow service inside the CenBdiWfDomain template, which calls getDomainData,
 * validateData, execute, validateResult and getReturnData in that order, then commits the
 * connection. getDomainData copies the bundle, connection, session, period id and optimistic lock
 * from the request into the workitem. validateData rejects a missing id (463) or lock (305).
 * execute deletes the period only when the session method matches DELETE_WF_PERIOD. The delete
 * removes the period's cancel-step rows first and then the period row itself. Every error surfaces
 * as a BusinessRuleException whose code is also its bundle key.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiWfDeleteWorkflowPeriodResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiWfDeleteWorkflowPeriodRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtWfPeriod;
import com.cydenex.ocen.bdi.persistence.CenbdtWfPeriodCancelStep;
import com.cydenex.ocen.domain.ExecuteObject;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ResourceBundle;
import java.util.Vector;

import org.apache.commons.logging.LogFactory;

//***	****************************************************************************
//***	Class CenBdiWfDeleteWorkflowPeriod
//***	****************************************************************************
public class CenBdiWfDeleteWorkflowPeriod extends CenBdiWfDomain {
  /**
   * Compared with the session's method name in execute; any other method name skips the delete.
   */
  private static final String DELETE_WF_PERIOD = "CenBdiWfDeleteWorkflowPeriod";
  
  /**
  * Obtiene los datos suministrados por el usuario.
  */
  @Override
  public CenBdiWfWorkflowClass getDomainData (ExecuteObject object,CenBdiWfWorkflowClass workitem)
    throws BusinessRuleException {

   //Propiedades de la interfaz
    ICenBdiWfDeleteWorkflowPeriodRequest rq = (ICenBdiWfDeleteWorkflowPeriodRequest) object.getRequest ();
    
    //Propiedades del modelo del negocio
    ICenBdiWfDeleteWorkflowPeriodRequest.WfWorflowPeriod wfPeriod = null;

    // An InvalidRequest is only logged, so the workitem may come back without id or lock;
    // validateData then throws 463 or 305.
    try {
	 	// The bundle is needed by validateData for error messages, and the session is needed by
	 	// execute for its method-name check.
	 	workitem.setResourceBundleT (object.getBundle());
	 	workitem.setConnection (object.getConnection());
	 	workitem.setSession (object.getSession());

      	wfPeriod = rq.getWfWorflowPeriod ();
      	workitem.setIdPeriod (wfPeriod.getIdPeriod());
      	workitem.setOptimistLock (wfPeriod.getOptimistLock());

     }
    catch (InvalidRequest e) {
     Log.getInstance ().error ("[" + new Timestamp (System.currentTimeMillis ()).toString () + "]: Error [" + e.toString () + "]");
    }
    
    return workitem;
  }

  @Override
  public CenBdiWfWorkflowClass validateData (CenBdiWfWorkflowClass workitem) throws BusinessRuleException {
	   	// Messages are looked up by the code as text, e.g. 463L gives the key "463".
	   	ResourceBundle errorBundle = workitem.getResourceBundleT ();	
		
		if (workitem.getIdPeriod() == null)
			 throw new BusinessRuleException (errorBundle.getString (Long.toString (463L)), 463L);

			if (workitem.getOptimistLock() == null) {
				throw new BusinessRuleException( errorBundle.getString( Long.toString( 305L ) ), 305L );
			}
		
	   return workitem;
	
  }

  @Override
  public CenBdiWfWorkflowClass execute (CenBdiWfWorkflowClass workitem) throws BusinessRuleException {
	  
	  Session sesion=null;
	  sesion=workitem.getSession();
	  
	  // For any other method name the workitem passes through unchanged, and getReturnData still
	  // reports 1.
	  if (sesion.getMethod().getMethodName().equals(DELETE_WF_PERIOD)) {
		  deleteWfPeriod(workitem);
	  }
	  
	  return workitem;
	  
  }
  
  @Override
  public CenBdiWfWorkflowClass validateResult (CenBdiWfWorkflowClass workitem) {
	 return workitem;
  }

  @Override
  public Result getReturnData (CenBdiWfWorkflowClass workitem) throws InvalidResult {
	  CenBdiWfDeleteWorkflowPeriodResultDOMImpl rs = new CenBdiWfDeleteWorkflowPeriodResultDOMImpl ();
	  // The result is always 1; failures never reach here because they are thrown as exceptions.
	  rs.setReturn(1L);

	  return rs;
  }

  public void deleteWfPeriod(CenBdiWfWorkflowClass workitem)  throws BusinessRuleException {
	  
	  CenbdtWfPeriod refCenbdtWfPeriod = new CenbdtWfPeriod();
	  Vector<CenbdtWfPeriodCancelStep> periodCancelStepList = null;
	  CenbdtWfPeriodCancelStep periodCancelStep = null;
	  int iSize = 0;
	  // Manejador de errores
	  ResourceBundle errorBundle = workitem.getResourceBundleT();

	  // Obtiene el identificador del traspaso
	  Long lIdPeriod = workitem.getIdPeriod();
	  // Checked again so that deleteWfPeriod also works when called directly, outside
	  // validateData.
	  if (lIdPeriod == null) {
		  throw new BusinessRuleException (errorBundle.getString (Long.toString (463L)), 463L);
	  }
	  
	  // Comprobar si exite el traspaso
	    try {
	      // A null read means no row exists (465). The BusinessRuleException thrown here is not
	      // caught by the SQLException handler below, which maps only database errors to 464.
	      refCenbdtWfPeriod = CenbdtWfPeriod.read (workitem.getConnection(), lIdPeriod);
	      if (refCenbdtWfPeriod == null) {
	        throw new BusinessRuleException (errorBundle.getString (Long.toString (465L)), 465L);
	      }
	    }
		
	    catch (SQLException e){
	    	LogFactory.getLog(getClass()).error(e.getMessage(), e);
	    	throw new BusinessRuleException (errorBundle.getString(Long.toString(464L)), 464L);
	    }
	    
	    // Borrar las paradas del traspaso: cen_bdt_wf_period_cancel_step
	    try {
	      // The filter is built from the Long id, e.g. "ID_PERIOD = 42". A null or empty result
	      // skips the loop.
	      periodCancelStepList  = CenbdtWfPeriodCancelStep.search(workitem.getConnection(),"ID_PERIOD = " + lIdPeriod, null);
	      if (periodCancelStepList != null && !periodCancelStepList.isEmpty()) {
	    	   iSize = periodCancelStepList.size();
	    	   if (iSize > 0){
	    		   for (int i = 0; i < iSize; i++){
	    			   periodCancelStep = periodCancelStepList.elementAt (i);	    			   
	    		        // The first failed step delete aborts the rest with 467. The commit in
	    		        // CenBdiWfDomain is reached only if this whole method returns normally.
	    		        try {
	    		    	      periodCancelStep.delete (workitem.getConnection());
	    		             
	    		        }
	    		        catch (SQLException e) {
	    			    	  throw new BusinessRuleException (errorBundle.getString(Long.toString(467L)), 467L);
	    		        } catch (GcgcCorruptedRegisterException e) {
		    				throw new BusinessRuleException (errorBundle.getString(Long.toString(467L)), 467L);
						}	    			   
	    		   }
	    	   }
	    	   
	      }
	    }
		catch (SQLException e) {
	      // A failure of the search itself, rather than of a single delete, maps to 321.
	      throw new BusinessRuleException (errorBundle.getString (Long.toString (321L)), 321L);
		}
	    
	    // Borrar la fecha de traspaso el traspaso.
      	try {
      		// Replaces the lock value loaded by read with the one the client sent, so the delete
      		// carries the client's version.
      		refCenbdtWfPeriod.setOptimistLock(workitem.getOptimistLock());
      		refCenbdtWfPeriod.delete(workitem.getConnection());
      	} catch (SQLException e) {
      		LogFactory.getLog(getClass()).error(e.getMessage(), e);
      		throw new BusinessRuleException( errorBundle.getString( Long.toString( 467L ) ), 467L );
      	} catch (GcgcCorruptedRegisterException e) {
      		throw new BusinessRuleException (errorBundle.getString(Long.toString(467L)), 467L);
		}

  }  
}
