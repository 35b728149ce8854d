/*
 * Creates a task type and its document-type links in one transaction. The task type gets a new id
 * and audit fields, its code is checked for uniqueness in upper case, and the row is inserted.
 * Then each document in the request list is checked through the CENMAN_EM_TipoDocIntQuery
 * query-system call and stored as a link row pointing at the new id. The result returns the new id
 * and its optimistic lock. The connection comes from the "dbcenman" pool profile with auto-commit
 * off and is returned to the pool in finally.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoDocIntTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmTipoTareas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmTipoTareasResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmTipoTareasInsertRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmTipoTareasResult;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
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
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmTipoTareasInsertService extends CenManTraceService {
    private static final String DB_PROFILE = "dbcenman";
    public CenManEmTipoTareasInsertService() {
        super();
    }

    @Override
    public Result executeMaintenanceBusiness(Request request)
             throws BusinessRuleException, SQLException, InvalidRequest,
                    InvalidResult, GcgcCorruptedRegisterException, MissingMandatoryFieldException, InvalidValueFormatException, DeviceException {
      Connection conn     = null;
		      
      ICenManEmTipoTareasResult.CenmanEmTipoTareas rCenmanEmTipoTareas = null;
      ICenManEmTipoTareasInsertRequest insertRequest                         = null;
      ICenManEmTipoTareasResult result                               = new CenManEmTipoTareasResultDOMImpl();
            
      insertRequest = (ICenManEmTipoTareasInsertRequest) request;           
                  
      // Mandatory fields are validated before a connection is taken from the pool.
      insertRequest.validateMandatoryFields();
      
      CenmanEmTipoTareas            pCenmanEmTipoTareas            = null;
      CenmanEmTipoDocIntTareas    pCenmanEmTipoDocIntTareas    = null;

      ResourceBundle            resourceBundle = null;
      
	  // The bundle supplies localized messages for the business-rule exceptions, based on the
	  // request's language and country.
	  resourceBundle = 
                  ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
                                           new Locale(request.getLanguage().getLanguageCode(), 
                                                                request.getCountry().getCountryCode()));

      
      String strTipoTarea							  = null;
      String strDesTipoTarea						  = null;
      Long   loIdTipoTarea			                  = null;
      Long   loOptimistLock	                  		  = null;
	  String strTipoDocumento                         = null;
	  String strFlgMedida                             = null;
	  String strFlgTipoAveria                         = null;

      ICenManEmTipoTareasInsertRequest.CenManEmTipoTareas cenmanEmTipoTareas = null;
      ICenManEmTipoTareasInsertRequest.CenManEmTipoDocumentoLista cenmanEmTipoDocumentoLista = null;
      ICenManEmTipoTareasInsertRequest.CenManEmTipoDocumentoLista.Documento documento = null;
	  
      conn = Pool.getInstance().getConnection( DB_PROFILE, this.getClass().getName() );  
      
      try
      {
        // Auto-commit is off so the task type and all its link rows are committed together or not
        // at all.
        conn.setAutoCommit(false);
        cenmanEmTipoTareas = insertRequest.getCenManEmTipoTareas();
        strTipoTarea						    = cenmanEmTipoTareas.getTipoTarea();
        strDesTipoTarea							= cenmanEmTipoTareas.getDesTipoTarea();

		pCenmanEmTipoTareas = new CenmanEmTipoTareas();
                
        // The id is assigned before insert so it can be read back and used as the foreign key of
        // every link row.
        pCenmanEmTipoTareas.newId( conn );       
                
        // Creation and update dates both get the current time, truncated to a java.sql.Date.
        pCenmanEmTipoTareas.setCreateDate( new Date( (new java.util.Date()).getTime() ) );
        pCenmanEmTipoTareas.setUpdateDate( new Date( (new java.util.Date()).getTime() ) );
        pCenmanEmTipoTareas.setUpdateUser( request.getUser().getId() + "" );
        pCenmanEmTipoTareas.setUpdateProgram( this.getClass().getName() );
        
        // A null code is stored as NULL and skips the uniqueness check. Otherwise the code is
        // stored in upper case.
        if(null == strTipoTarea)
        {
          pCenmanEmTipoTareas.setNullTipoTarea(); 
        }
        else{
            //Comprobar que no existe el tipo de tarea
            Vector vec_CenmanEmTipoTareas=new Vector();
            // The lookup compares against the upper-cased code with single quotes doubled, so o'k
            // becomes tipo_tarea='O''K'. Any match raises ErrorTaskTypeExists before the insert.
            vec_CenmanEmTipoTareas=pCenmanEmTipoTareas.search(conn, "tipo_tarea='"+strTipoTarea.toUpperCase().replace("'", "''")+"'", "");
            if (vec_CenmanEmTipoTareas!=null && vec_CenmanEmTipoTareas.size()>0)
                throw new  BusinessRuleException( resourceBundle.getString("ErrorTaskTypeExists"), -100);
            pCenmanEmTipoTareas.setTipoTarea(strTipoTarea.toUpperCase());}
        
        if(null == strDesTipoTarea)
        {
          pCenmanEmTipoTareas.setNullDesTipoTarea(); 
        }
        else
          pCenmanEmTipoTareas.setDesTipoTarea(strDesTipoTarea);
          
        pCenmanEmTipoTareas.insert(conn);  
        
        // The id and lock are read after insert; both go into the result, and the id links each
        // document row.
        loIdTipoTarea             = new Long(pCenmanEmTipoTareas.getIdTipoTarea());
        loOptimistLock    				  = new Long(pCenmanEmTipoTareas.getOptimistLock());
        
    	cenmanEmTipoDocumentoLista = insertRequest.getCenManEmTipoDocumentoLista();
    	
    	// With zero documents, only the task type row is inserted.
    	int nElementSize = cenmanEmTipoDocumentoLista.getDocumentoCount();
    	
    	for (int nCount=0; nCount < nElementSize; nCount++)
        {
    		documento = cenmanEmTipoDocumentoLista.getDocumento(nCount);
    		strTipoDocumento = documento.getTipoDocumento();
    		strFlgMedida = documento.getFlgMedida();
    		strFlgTipoAveria = documento.getFlgTipoAveria();
    		pCenmanEmTipoDocIntTareas = new CenmanEmTipoDocIntTareas();
		        pCenmanEmTipoDocIntTareas.setCreateDate( new Date( (new java.util.Date()).getTime() ) );
		        pCenmanEmTipoDocIntTareas.setUpdateDate( new Date( (new java.util.Date()).getTime() ) );
		        pCenmanEmTipoDocIntTareas.setUpdateUser( request.getUser().getId() + "" );
		        pCenmanEmTipoDocIntTareas.setUpdateProgram( this.getClass().getName() );
					
		        if(null == loIdTipoTarea)
		        {
		         pCenmanEmTipoDocIntTareas.setNullIdTipoTarea(); 
		        }	        	
				else
		          pCenmanEmTipoDocIntTareas.setIdTipoTarea(loIdTipoTarea);
				
				//Query de servicios, comprobar que el elemento recuperado de la lista existe.
				
				//Parámetros de sesion	        
			     String Str_userName   = "PSA";
			     String Str_language   = "es";
			     String Str_country    = "ES";
			     long lon_userId       = 4;
			     long lon_profileId    = 7;
				 GcqsQuerySystem querySystem = null;
			     // Obtenemos el tipo de documento
			     Vector argumentsForQuery1 = new Vector(1);
			     argumentsForQuery1.addElement(strTipoDocumento);
			     argumentsForQuery1.addElement("1");
			
			     Vector vec_argumentsValues = new Vector();
			     vec_argumentsValues.addElement(argumentsForQuery1);
			 
				// One query runs per document on this transaction's connection.
				querySystem =
			            new GcqsQuerySystem("CENMAN_EM_TipoDocIntQuery", vec_argumentsValues, lon_userId, Str_userName,
			                                lon_profileId, Str_language, Str_country);
			    try
			    {
			        querySystem.setConnection(conn);
			        querySystem.execute();                
			        Vector vec_results = new Vector();
			        vec_results = querySystem.getResults();               
			        // A non-empty result keeps the requested document type; an empty one stores
			        // NULL for it.
			        if (vec_results!=null && vec_results.size()>0)
						pCenmanEmTipoDocIntTareas.setTipoDocumento(strTipoDocumento); 
			        else { 
			            pCenmanEmTipoDocIntTareas.setNullTipoDocumento();    
			            pCenmanEmTipoTareas.setNullDesTipoTarea();
			        }
			    
			    }
			    catch (Exception e)
			    {
			         // Any failure of the query becomes ErrorEntityNotFound. Since this is not an
			         // SQLException, the rollback in the outer finally undoes the inserts made so
			         // far.
			         throw new BusinessRuleException( resourceBundle.getString("ErrorEntityNotFound"), -100);
			    }
			    finally {querySystem.closeStatements();}
       		
		        // Null flags are stored as NULL columns.
		        if(null == strFlgMedida)
		        {
		         pCenmanEmTipoDocIntTareas.setNullFlgMedida(); 
		        }
		        else
		          pCenmanEmTipoDocIntTareas.setFlgMedida(strFlgMedida);
    	        		
		        if(null == strFlgTipoAveria)
		        {
		         pCenmanEmTipoDocIntTareas.setNullFlgTipoAveria(); 
		        }
		        else {
		          pCenmanEmTipoDocIntTareas.setFlgTipoAveria(strFlgTipoAveria);
		        }
			     
			          // Each link row gets its own new id immediately before its insert.
			          pCenmanEmTipoDocIntTareas.newId(conn);
			          pCenmanEmTipoDocIntTareas.insert(conn);
    	}
        
        
      
        rCenmanEmTipoTareas   = new ICenManEmTipoTareasResult.CenmanEmTipoTareas();
       
        // The result returns the id and lock captured right after the task-type insert.
        rCenmanEmTipoTareas.setIdTipoTarea(loIdTipoTarea);
        rCenmanEmTipoTareas.setOptimistLock(loOptimistLock);       
       
        result.setCenmanEmTipoTareas(rCenmanEmTipoTareas); 
                
        conn.commit();     
        
        return( result );
      
      }
      catch( SQLException sqle )
      {
        // SQL errors are logged, rolled back and rethrown to the caller.
        Log.getInstance().error( sqle.toString() );
        conn.rollback();
        throw sqle;
      }
      finally
      {
        // Runs on every exit; once commit has succeeded there is nothing left to undo.
        conn.rollback();
        Pool.getInstance().freeConnection( DB_PROFILE, this.getClass().getName(), conn );         
      } 
    }
}
