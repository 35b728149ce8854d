/*
 * Applies a batch of changes to service-concept records in one transaction: updates, then deletes,
 * then inserts, each driven by a list in the request. executeBusiness validates the request and
 * calls loadAttributes, which stores the user id and message bundle in instance fields that the
 * three list methods read. It then takes a pooled "dbcencom" connection with autocommit off and
 * commits once at the end. loadAttributes must run before any list method, since those methods
 * stamp records with userId and take error texts from errorBundle. Every failure surfaces as a
 * CenBusinessRuleException with code 1.
 */
package com.cydenex.ocen.combustibles.domain.adm;

import com.cydenex.ocen.combustibles.persistence.adm.CencmbServiciosConceptos;
import com.cydenex.ocen.combustibles.servlets.adm.IConceptManagementRequest;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbModifyConcepts extends  CenCmbStandardService  {
  /**
   * This bundle key is shared by update and delete when the row to change no longer exists.
   */
  private static final String ERR_REGISTER_NOT_FOUND = "errRegisterNotFound";
  /**
   * These fields hold the user and bundle of the request that ran loadAttributes on this
   * instance.
   */
  private long userId = 0;

  private ResourceBundle errorBundle =null;


  protected  Result  getResult(ExecuteObject ex) throws  CenBusinessRuleException {
    return  (Result) ex.getBusinessObject();
  }

  protected  void  executeBusiness(ExecuteObject ex) throws  CenBusinessRuleException{
      Log log=Log.getInstance();
      log.trace("START CenCmbModifyConcepts.executeBusiness");

      Request request = ex.getRequest();
      IConceptManagementRequest rq;
      
	  Pool dbPool = null;
	  Connection conn = null;
	  
	  try {

	  	// A request of another type fails this cast and is reported through the generic branch
	  	// with code 1.
	  	rq=(IConceptManagementRequest) request;
	
	  	rq.validateMandatoryFields();
	  	      	    
	  	loadAttributes(rq);
	  	
	  	dbPool = Pool.getInstance();
	  	conn = dbPool.getConnection("dbcencom",this.getClass().getName());
	  	conn.setAutoCommit(false);

	  	// Order is update, then delete, then add. All three share the connection, so one commit
	  	// covers them. A list the request does not carry reads as null and is skipped.
	  	if (rq.getUpdateList() != null) updateConcepts(conn,rq.getUpdateList());
	  	  		
	  	if (rq.getDeleteList() != null) deleteConcepts(conn,rq.getDeleteList());
	  	
	  	if (rq.getNewList() != null) addConcepts(conn, rq.getNewList());
	    
	    log.trace("CenCmbModifyConcepts.COMMIT");
  		conn.commit();
	   		
  		ex.setBusinessObject(new ResultDOMImpl());
  	}
  	catch(InvalidRequest ex1){
  		log.trace(ex1.getMessage());
  		// The null check covers failures raised before a connection was taken, such as those from
  		// validateMandatoryFields.
  		if (conn != null) {
  			try{
  				conn.rollback();
  			}catch (Exception ex2){
  				ex2.printStackTrace();
  			}
  		}
  		throw new CenBusinessRuleException(1,ex1.getMessage(),ex1.getMessage());
  	}
  	catch (InvalidResult ex1) {
  		log.trace(ex1.getMessage());
   		throw new CenBusinessRuleException(1,ex1.getMessage(),ex1.getMessage());		      
  	}
  	catch (Exception ex1) {
  		log.error(ex1.toString());
  		ex1.printStackTrace();
  		try{
  			log.trace("CenCmbModifyConcepts.rollback");
  			conn.rollback();
	    }catch (Exception ex2){
	    	ex2.printStackTrace();
	    }
  		throw new CenBusinessRuleException(1,ex1.getMessage(),ex1.getMessage());
  	}finally {
  		// The pool is only touched if it was obtained, so a failure before that point releases
  		// nothing.
  		if (dbPool != null) dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
  		conn = null;
  	}
  	log.trace("END CenCmbModifyConcepts.executeBusiness");
  } 
  /**
   * Inserts one new row per entry; each gets a fresh id from newId on this connection before
   * insert.
   */
  private void addConcepts(Connection conn, IConceptManagementRequest.NewList newList) throws InvalidRequest,Exception
  {
      
      CencmbServiciosConceptos servConcepto = null;
      Log log=Log.getInstance();
      log.trace("BEGIN CenCmbModifyConcepts.addConcepts");      
      int intServConceptsListCount = newList.getNewCount();
           
      for( int i = 0; i < intServConceptsListCount; i++)
      {
          IConceptManagementRequest.NewList.New newConcept = newList.getNew(i);
          
          servConcepto = new CencmbServiciosConceptos();
          servConcepto.setNConcepto( newConcept.getNConcepto() );
          servConcepto.setCodTipoServicio( newConcept.getCodTipoServicio() );
          servConcepto.setCodTipoGasto( newConcept.getCodTipoGasto() );
          // Each row is stamped with the current moment and with the requesting user set by
          // loadAttributes.
          servConcepto.setFecHorActExtended( new  Date(new java.util.Date().getTime()) );
          servConcepto.setNUsuario(userId);          
          
          servConcepto.newId(conn);  
          
          // A false return is turned into an exception, so the transaction is rolled back rather
          // than committed without the row.
          if ( servConcepto.insert(conn) == false) {
          		throw new Exception ( errorBundle.getString("errInsertRegister") );
          }
      }
      
      log.trace("END CenCmbModifyConcepts.addConcepts");
  }
  
  /**
   * Only the expense type, timestamp, user and lock value change; other columns keep what read
   * returned.
   */
  private void updateConcepts(Connection conn,IConceptManagementRequest.UpdateList updateList) throws InvalidRequest,Exception
  {
      
      CencmbServiciosConceptos servConcepto = null;
      Log log = Log.getInstance();

      log.trace("BEGIN updateConcepts");

      int intServConceptsListCount = updateList.getUpdateCount();
      for( int i = 0; i < intServConceptsListCount; i++)
      {
          servConcepto = new CencmbServiciosConceptos();

          IConceptManagementRequest.UpdateList.Update updateConcept = updateList.getUpdate(i);
          
          long lonNServConcepts = updateConcept.getNServicioConcepto();
          servConcepto = CencmbServiciosConceptos.read(conn, lonNServConcepts);

          if ( servConcepto == null ) {
        	  log.error(errorBundle.getString(ERR_REGISTER_NOT_FOUND));
	    	  throw new BusinessRuleException(errorBundle.getString(ERR_REGISTER_NOT_FOUND), 1);
          }

          servConcepto.setCodTipoGasto( updateConcept.getCodTipoGasto() );         
          servConcepto.setFecHorActExtended( new  Date(new java.util.Date().getTime()) );
          // The client's lock value, not the row's, is what update receives.
          servConcepto.setOptimistLock( updateConcept.getOptimistLock() );          
          servConcepto.setNUsuario(userId);
          
          // A false return aborts the batch with the bundle's modify error text.
          if ( servConcepto.update(conn) ==false ){
              throw new Exception(errorBundle.getString("ErrorInsertModifyRegister"));
          }
         
      }
      
      log.trace("END updateConcepts");
  }
  
  /**
   * Deletes each listed row by its service-concept id, stopping at the first id that is not found.
   */
  private void deleteConcepts(Connection conn,IConceptManagementRequest.DeleteList deleteList) throws InvalidRequest,Exception
  {
      
      CencmbServiciosConceptos servConcepto = null;
      Log log = Log.getInstance();

      log.trace("BEGIN deleteConcepts");

      int intServConceptsListCount = deleteList.getDeleteCount();
      for( int i = 0 ; i < intServConceptsListCount ; i++)
      {
          servConcepto = new CencmbServiciosConceptos();

          IConceptManagementRequest.DeleteList.Delete deleteConcept = deleteList.getDelete(i);
          
          long lonNServConcepts = deleteConcept.getNServicioConcepto();          
          servConcepto = CencmbServiciosConceptos.read(conn, lonNServConcepts);
          // A missing row aborts the batch, and the rollback in executeBusiness undoes the earlier
          // updates and deletes.
          if(servConcepto==null){
	    	  log.error(errorBundle.getString(ERR_REGISTER_NOT_FOUND));
	    	  throw new BusinessRuleException(errorBundle.getString(ERR_REGISTER_NOT_FOUND), 1);

          }
          
          servConcepto.delete(conn);          
         
      }

      log.trace("END deleteConcepts");
  }
  
  /**
   * Fills the fields from the request. The bundle locale is built from its language and
   * country codes.
   */
  private void loadAttributes(IConceptManagementRequest rq) throws InvalidRequest{
  	// getUser must return a user here, because its id is later stored on every inserted or updated
  	// row.
  	userId = rq.getUser().getId();
  	String country = rq.getCountry().getCountryCode();
  	String language = rq.getLanguage().getLanguageCode();
  	errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(language,country));
  }
  
}
