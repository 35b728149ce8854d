/*
 * Deletes a batch of internal maintenance documents in one transaction and refuses any document
 * that is still referenced elsewhere. For each requested id, executeMaintenanceBusiness loads the
 * document and copies the caller's optimistic lock onto it. It then checks three referencing
 * tables and deletes the document's change rows and task rows. The private helper clears the
 * document id from work order task personnel, and the document row itself is deleted last. Each
 * deleted id and its lock go into the result. The batch is committed once at the end, and any
 * exception, business or SQL, passes through the finally block, which rolls back and returns the
 * connection to the pool.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmAcMtoDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocIntCamb;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmDocumentoInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocInt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareasPers;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmDocumentoIntResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmDocumentoIntDeleteRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmDocumentoIntResult;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlValEquipAct;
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
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManEmDocumentoIntDeleteService extends CenManTraceService {
  /** The name of the profile that we must use to obtain connections from the Pool */
  private static final String DB_PROFILE = "dbcenman";
  /** class name for debug purposes*/
  private static final String _CLASS_NAME = "CenManEmDocumentoIntDeleteService";
 
  /** 
   * Deletes the requested internal documents together with their changes and tasks.
   * 
   * @param request
   * 
   * @return 
   * 
   * @throws BusinessRuleException
   * @throws SQLException
   * @throws InvalidRequest
   * @throws InvalidResult
   * @throws GcgcCorruptedRegisterException
   * @throws MissingMandatoryFieldException
   * @throws InvalidValueFormatException
   * @throws DeviceException
   * 
   */
  public Result executeMaintenanceBusiness(Request request)
    throws BusinessRuleException, SQLException, InvalidRequest,
           InvalidResult, GcgcCorruptedRegisterException, 
           MissingMandatoryFieldException, InvalidValueFormatException,
           DeviceException {
    // define local objects
    Connection               conn = null;
    ICenManEmDocumentoIntResult.CenManEmDocumentoInt rCenManEmDocumentoInt = null;
    ICenManEmDocumentoIntDeleteRequest crRequest = null;
    ICenManEmDocumentoIntResult result = new CenManEmDocumentoIntResultDOMImpl();

    // The cast assumes only delete requests for internal documents reach this service; any other
    // Request type fails with ClassCastException before a connection is taken.
    crRequest = (ICenManEmDocumentoIntDeleteRequest)request;

    // validate mandatory field to avoid multiple calls to getXXX()
    crRequest.validateMandatoryFields();

    //Obtener el bundle de resources
    ResourceBundle resourceBundle = null;
    // Business error texts are looked up for the caller's language and country. The bundle is
    // loaded before the connection is requested, so a missing bundle or key fails without holding
    // a pooled connection.
    resourceBundle = ResourceBundle.getBundle(
        "com.cydenex.ocen.util.bundle.CenManResourceBundle",
	new Locale( request.getLanguage().getLanguageCode(),
	request.getCountry().getCountryCode() ));

    // declare variables
    CenmanEmDocumentoInt        pCenManEmDocumentoInt = null;
    CenmanEmDocIntCamb        pCenManEmDocIntCamb = null;
    CenmanEmDocTareas        pCenManEmDocTareas = null;

    Vector listOfChanges         = null;
    Vector listOfTasks         = null;
    long    lon_numberOfChanges     = 0;
    long    lon_numberOfTasks     = 0;
    Long    loIdDocumento         = null;
    Long    loOptimistLock         = null;

    ICenManEmDocumentoIntDeleteRequest.CenManEmDocumentoInt cenmanEmDocumentoInt = null;

    // get a database connection
    conn = Pool.getInstance().getConnection(DB_PROFILE, this.getClass().getName());

    try {
  
  // With auto-commit off, all documents in the request are deleted together or not at all. For ids
  // 10 and 11 where 11 is still referenced, the rows already removed for 10 are rolled back as
  // well.
  conn.setAutoCommit(false);
	    
      // Loop throught all necessary fields
      int nElementSize = crRequest.getCenManEmDocumentoIntCount();
      for(int nCount=0; nCount<nElementSize; nCount++) {

        cenmanEmDocumentoInt = crRequest.getCenManEmDocumentoInt(nCount);

        // get necessary fields
        loIdDocumento = cenmanEmDocumentoInt.getIdDocumento();

        // get the optimistic lock, just to check it
        loOptimistLock = cenmanEmDocumentoInt.getOptimistLock();

        // read object
        pCenManEmDocumentoInt = CenmanEmDocumentoInt.read(conn,
                        loIdDocumento);
        
        // An unknown id aborts the whole batch with code -100; it is not skipped.
        if (null == pCenManEmDocumentoInt)
                throw new BusinessRuleException(resourceBundle.getString("CantFindEntity"), -100);
        
        // set the fields to update
        if (null == loOptimistLock)
                pCenManEmDocumentoInt.setNullOptimistLock();
        else
                pCenManEmDocumentoInt.setOptimistLock(loOptimistLock);

        Vector vecReferenced = null;
        // The id is a long, so it is appended unquoted; id 42 gives the condition
        // "id_documento=42".
        String strCondition = "id_documento=" + loIdDocumento.longValue();

        // check foreign keys
        // l'entitat no pot estar referenciada per cap altra
        
        vecReferenced = CenmanEmAcMtoDocInt.search(conn, strCondition, "");
        // The three reference checks run in a fixed order and the first table holding a row wins.
        // A document referenced in several places reports only the first matching message, always
        // with code -100.
        if (vecReferenced != null && vecReferenced.size()>0)
        	throw new BusinessRuleException(resourceBundle.getString("ErrorDocumentUsedByAM"), -100);
        
        vecReferenced = CenmanEmOtDocInt.search(conn, strCondition, "");
        if (vecReferenced != null && vecReferenced.size()>0)
        	throw new BusinessRuleException(resourceBundle.getString("ErrorDocumentUsedByOT"), -100);
        
        // This table names the column id_documento_int, so it needs its own condition string.
        vecReferenced = CenmanMlValEquipAct.search(conn, "id_documento_int=" + loIdDocumento.longValue(), "");
        if (vecReferenced != null && vecReferenced.size()>0)
        	throw new BusinessRuleException(resourceBundle.getString("ErrorDocumentUsedByML"), -100);

        // delete the associated modification

        listOfChanges = CenmanEmDocIntCamb.search(conn,"id_documento =" + loIdDocumento.longValue(),null);
        // Change rows are removed one by one through their own delete calls, before the parent
        // row, so none is left carrying the deleted id.
        lon_numberOfChanges        = listOfChanges.size();

        for (int int_i = 0; int_i < lon_numberOfChanges ; int_i++ ){
                pCenManEmDocIntCamb = (CenmanEmDocIntCamb)listOfChanges.elementAt(int_i);
                pCenManEmDocIntCamb.delete(conn);
        }

        // delete the associated tasks

        listOfTasks = CenmanEmDocTareas.search(conn,"id_documento =" + loIdDocumento.longValue(),null);
        // Task rows are handled the same way as change rows, also before the parent is deleted.
        lon_numberOfTasks        = listOfTasks.size();

        for (int int_i = 0; int_i < lon_numberOfTasks ; int_i++ ){
                pCenManEmDocTareas = (CenmanEmDocTareas)listOfTasks.elementAt(int_i);
                pCenManEmDocTareas.delete(conn);
        }

        // unlink the work order task personnel from the document
        deleteDocWoTaskPers(pCenManEmDocumentoInt.getIdDocumento(),conn,request);

        // delete the record
        pCenManEmDocumentoInt.delete(conn);
        
        // prepare result set
        rCenManEmDocumentoInt = new ICenManEmDocumentoIntResult.CenManEmDocumentoInt();
        // The result echoes the id and the lock value read back from the object after its delete
        // call.
        rCenManEmDocumentoInt.setIdDocumento(new Long(pCenManEmDocumentoInt.getIdDocumento()));
        rCenManEmDocumentoInt.setOptimistLock(new Long(pCenManEmDocumentoInt.getOptimistLock()));
        result.addCenManEmDocumentoInt(rCenManEmDocumentoInt);
      }
      
      // commit changes on the db
      conn.commit();      
     
      return result;
    } catch (SQLException sqle) {
    	// SQL errors are logged and rethrown. Business rule exceptions skip this block and are
    	// undone only by the rollback in finally.
    	Log.getInstance().error(sqle.toString());
      // rollback changes on the db
      conn.rollback();
      throw sqle;
    } finally {
      // release connection 
      conn.rollback();
      // The finally block also runs after a successful commit, and the rollback then has nothing
      // left to undo. The connection goes back under the same profile and class name used to
      // obtain it.
      Pool.getInstance().freeConnection(DB_PROFILE, this.getClass().getName(), conn);
    }
  }

  // clears the document reference of the work order task personnel that point to it
  private static void deleteDocWoTaskPers (long lonIdDocumento,Connection conn,Request request)
		            throws SQLException, InvalidRequest, GcgcCorruptedRegisterException{
	  Vector vec_WoTaskPers = new Vector();
	  CenmanEmOtTareasPers pCenmanEmOtTareasPers = null;
	  
	  // Personnel rows are updated, not deleted. Each match gets a null document id and fresh
	  // audit fields: the current date, the requesting user's id and this service's name.
	  vec_WoTaskPers = CenmanEmOtTareasPers.search(conn,"id_documento=" + lonIdDocumento,"");
	  
	  for(int int_i=0;int_i<vec_WoTaskPers.size();int_i++){
		  pCenmanEmOtTareasPers = (CenmanEmOtTareasPers)vec_WoTaskPers.elementAt(int_i);
		  pCenmanEmOtTareasPers.setNullIdDocumento();
		  pCenmanEmOtTareasPers.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
		  pCenmanEmOtTareasPers.setUpdateUser("" + request.getUser().getId());
		  pCenmanEmOtTareasPers.setUpdateProgram("CenManEmDocumentoIntDeleteService");
		  pCenmanEmOtTareasPers.update(conn);
	  }
	   	    
  }
}
