/*
 * Deletes a task type by id in one transaction. The task type is read first, and the delete is
 * refused if it is missing or if any task still references it. Its document-type link rows are
 * deleted next, then the task type itself, using the optimistic lock value sent by the client. The
 * result holds the deleted id. The connection comes from the "dbcenman" pool profile, runs with
 * auto-commit off and is returned to the pool in finally.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoDocIntTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTareas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmTipoTareasResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmTipoTareasDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmTipoTareasResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmTipoTareasDeleteService extends CenManTraceService {

    private static final String DB_PROFILE = "dbcenman";

    public CenManEmTipoTareasDeleteService() {}
 
    @Override
    public Result executeMaintenanceBusiness(Request request)
             throws BusinessRuleException, SQLException, InvalidRequest,
                    InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, DeviceException
    {      
      Connection conn     = null;
		      
      ICenManEmTipoTareasResult.CenmanEmTipoTareas rCenmanEmTipoTareas = null;
      ICenManEmTipoTareasDeleteRequest deleteRequest                              = null;
      ICenManEmTipoTareasResult result                                    = new CenManEmTipoTareasResultDOMImpl();
      
      deleteRequest = (ICenManEmTipoTareasDeleteRequest) request;
                 
      // Mandatory fields are checked before a pool connection is taken, so an invalid request
      // never holds a connection.
      deleteRequest.validateMandatoryFields();
      
      ResourceBundle resourceBundle = null;

	  // Localized messages for the business-rule exceptions are taken from the request's language
	  // and country.
	  resourceBundle = 
                  ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
                                           new Locale(request.getLanguage().getLanguageCode(), 
                                                                request.getCountry().getCountryCode()));
      
      CenmanEmTipoTareas  pCenmanEmTipoTareas  = null;      
      CenmanEmTareas      pCenmanEmTareas     = null;
      CenmanEmTipoDocIntTareas pCenmanEmTipoDocIntTareas   = null;
      Vector vecCenmanEmTareas = new Vector();
      Vector vecCenmanEmTipoDocIntTareas = new Vector();

      
      Long loIdTipoTarea                                               = null;
      Long loOptimistLock                                              = null;
      ICenManEmTipoTareasDeleteRequest.CenManEmTipoTareas cenmanEmTipoTareas = null;
      // The connection is taken before the try, so finally only releases a connection that was
      // actually obtained.
      conn = Pool.getInstance().getConnection( DB_PROFILE, this.getClass().getName() ); 
      
      try
      {
        // With auto-commit off, the link deletions and the task-type deletion are committed
        // together at the commit below, or not at all.
        conn.setAutoCommit(false);
        
        cenmanEmTipoTareas = deleteRequest.getCenManEmTipoTareas();         
        loIdTipoTarea = cenmanEmTipoTareas.getIdTipoTarea();
        loOptimistLock = cenmanEmTipoTareas.getOptimistLock();
        pCenmanEmTipoTareas = CenmanEmTipoTareas.read(conn,loIdTipoTarea);
        // An unknown id raises CantFindEntity with code -100 before anything is changed.
        if(null == pCenmanEmTipoTareas)
            throw new  BusinessRuleException( resourceBundle.getString("CantFindEntity"), -100);
        //Compruebo que no hay tareas asociadas al tipo de tarea.
        vecCenmanEmTareas=CenmanEmTareas.search(conn, "id_tipo_tarea="+loIdTipoTarea.longValue(), "");
        if (vecCenmanEmTareas!=null&&vecCenmanEmTareas.size()!=0)
            throw new  BusinessRuleException( resourceBundle.getString("ErrorTaskTypeInUse"), -100);
        //delete registros asociados de tipos de documento del tipo de tarea
        vecCenmanEmTipoDocIntTareas=CenmanEmTipoDocIntTareas.search(conn, "id_tipo_tarea="+loIdTipoTarea.longValue(), "");
        
        if (vecCenmanEmTipoDocIntTareas!=null&&vecCenmanEmTipoDocIntTareas.size()>=0){
            for(int int_cont=0; int_cont<vecCenmanEmTipoDocIntTareas.size(); int_cont++){
                pCenmanEmTipoDocIntTareas=(CenmanEmTipoDocIntTareas) vecCenmanEmTipoDocIntTareas.elementAt(int_cont);
                pCenmanEmTipoDocIntTareas.delete(conn);
            }
        }
        
        // The lock value from the request replaces the loaded one before delete.
        pCenmanEmTipoTareas.setOptimistLock(loOptimistLock);
        pCenmanEmTipoTareas.delete(conn);
                
        rCenmanEmTipoTareas   = new ICenManEmTipoTareasResult.CenmanEmTipoTareas();
       
        // The result carries only the id of the deleted task type.
        rCenmanEmTipoTareas.setIdTipoTarea(new Long(pCenmanEmTipoTareas.getIdTipoTarea()));       
       
        result.setCenmanEmTipoTareas(rCenmanEmTipoTareas); 
                
        conn.commit();     
        
        return( result );
      }
      catch( SQLException sqle )
      {
        // SQL errors are logged, rolled back and rethrown. Business-rule exceptions skip this
        // block and are undone by the rollback in finally.
        Log.getInstance().error( sqle.toString() );
        conn.rollback();
        throw sqle;
      }
      finally
      {
        // Runs on every exit; after a successful commit there is no pending work left to undo.
        conn.rollback();
        Pool.getInstance().freeConnection( DB_PROFILE, this.getClass().getName(), conn );         
      } 
    }
        
}
