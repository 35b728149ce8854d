/*
 * Saves a free work plan and its planning elements in one unit of work: executeBusinessImpl either
 * updates the existing work plan or inserts a new one, depending on whether the request carries a
 * nonzero plan id. It then inserts each requested element linked to that plan id and deletes each
 * listed planning row, commits, and stores a result object holding 1 and the plan id. getResult
 * later hands that stored object back, so it relies on executeBusiness having run first on the
 * same ExecuteObject. All database work goes through the connection held by the ExecuteObject.
 * Request/result format errors and SQL or corrupted-record errors are passed to Exception_helper
 * with code -100 and a bundle key.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPlanTrabajo;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpPlanificacion;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPFreePlanificationOutResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPFreePlanificationOutResult;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPFreePlanificationRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;

/**
 * Service  : CenManRPModifyFreePlanificationService 
 *
 * This service is in charge of modifying a Free planification.
 *
 *
 */

public class CenManRPModifyFreePlanificationService extends CenManStandardService     {
    /**
     * Value passed as the single format argument when building the invalid-request message in
     * executeBusinessImpl.
     */
    private static final int            _INPUT                                  = 0  ;
    private static final String         _CLASS_NAME                             = "CenManRPModifyFreePlanificationService";

    /**
     * Business error code attached to every exception conversion in this class.
     */
    private static final int            _ERROR_BUSSINES_CODE                    = -100;
    private static final String         _INVALID_XML_FORMAT                     = "InvalidXMLFormat" ;
    private static final String         _CANT_MAKE_ACTION_IN_TABLE              = "CantMakeTheActionInTable" ;
    /**
     * Table name inserted into the CantMakeTheActionInTable message; every SQL failure here uses
     * this name and the "Insert" action, whichever table or action failed.
     */
    private static final String         _TABLE_NAME                             = "CenmanRpPlanificacion" ;
    private static final String         _INSERT                                 = "Insert" ;
    private static final String         _CORRUPTED_REGISTER                     = "CorruptedRegister" ;

    public String toString()    
    {
        // Delegates the text form of this service to ObjectAnalyzer rather than building it by
        // hand.
        return ObjectAnalyzer.toString(this,false,true);
    }

    protected void executeBusiness(ExecuteObject  object                   ) throws CenBusinessRuleException
    {
        // Hook called by CenManStandardService; all the work is done in the static implementation
        // below.
        executeBusinessImpl(object);
    }

    private static void executeBusinessImpl(ExecuteObject  object                                                           ) throws CenBusinessRuleException
    {
        ICenManRPFreePlanificationRequest REQUEST  ;

        // The request is expected to implement ICenManRPFreePlanificationRequest; any other type
        // fails this cast with ClassCastException, which the catches below do not handle.
        REQUEST = (ICenManRPFreePlanificationRequest)  (ICenManRPFreePlanificationRequest)object.getRequest(); 
        
        Long lon_id_plan_tbjo = null;
        
        try
        {
            // InsertOrUpdate
            
            lon_id_plan_tbjo =    insertOrUpdate(REQUEST,object);
            
            // Each new element receives the plan id from the step above; an empty insert list
            // makes no database calls.
            insertElementList   (lon_id_plan_tbjo,REQUEST ,object);
            
            // Deletes take their ids and lock values straight from the request and do not use the
            // plan id; they run only after all inserts returned normally.
            deleteElementList   (                 REQUEST  ,object);
            
            // Reached only when the update or insert of the plan and every element insert and
            // delete have returned without throwing, so the work goes into one commit.
            object.commit();

            ICenManRPFreePlanificationOutResult RESULT = new CenManRPFreePlanificationOutResultDOMImpl() ;
            
            // Result 1 marks success; the plan id lets a caller of a new plan learn the id that
            // newId generated.
            RESULT.setResult(new Long(1));
            RESULT.setIdPlanTbjo(lon_id_plan_tbjo);
            // Stored on the ExecuteObject so that getResult can return it later.
            object.setBusinessObject(RESULT);
            
        }
        catch (InvalidRequest   e                                )
        {
            String KEY = _INVALID_XML_FORMAT;
            // Unlike the InvalidResult branch, this message is formatted with the _INPUT value (0)
            // as its argument.
            String  MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));

            Exception_helper.convertToCenBusinessRuleException(
                    e,
                    _ERROR_BUSSINES_CODE,
                    KEY,
                    MESSAGE
            );
        }
         catch (InvalidResult   e                                )
        {
            String KEY = _INVALID_XML_FORMAT;
            String  MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);

            Exception_helper.convertToCenBusinessRuleException(
                    e,
                    _ERROR_BUSSINES_CODE,
                    KEY,
                    MESSAGE
            );
        }
    }

   ////////////////////////////////////////////////////////////////////////////////
   /// Update del plan de trabajo                                              ////
   ////////////////////////////////////////////////////////////////////////////////

private static void updatePlanTbjo(
                                        Long                                        lon_IdPlanTbjo                   ,
                                        ICenManRPFreePlanificationRequest           rq                          ,
                                        ExecuteObject                               object
                                       )           throws  CenBusinessRuleException
                                                               ,   InvalidRequest 
{
    CenmanRpPlanTrabajo pPlanTrabajo = null;
    // Current time as a java.sql.Date, used as the update date.
    Date _dat_today = new  Date(new java.util.Date().getTime());

    try
    {

        Connection conn     = object.getConnection();

        // Loads the existing work plan row by its id; the revision it belongs to is left as
        // stored, and only the code, description and audit fields are overwritten.
        pPlanTrabajo        = CenmanRpPlanTrabajo.read   (conn,lon_IdPlanTbjo);
                      pPlanTrabajo.setUpdateDate         (_dat_today);
                      // The update user is stored as the decimal text of the numeric user id, e.g.
                      // user id 15 becomes "15".
                      pPlanTrabajo.setUpdateUser                         (Long.toString(rq.getUser().getId()));
                      pPlanTrabajo.setUpdateProgram      (_CLASS_NAME);
                      pPlanTrabajo.setCodPlanTbjo        (rq.getCodPlanTbjo());
                      pPlanTrabajo.setDesPlanTbjo        (rq.getDesPlanTbjo());
                      // The lock value comes from the request rather than from the row just read,
                      // so the update works against the version the client last saw.
                      pPlanTrabajo.setOptimistLock       (rq.getOptimistLock());
                      pPlanTrabajo.update                (conn);

    }
    catch(SQLException                          e                   )
    {
        String key = _CANT_MAKE_ACTION_IN_TABLE;
        // The message names the "Insert" action and the CenmanRpPlanificacion table even though
        // this path updates a work plan row.
        String msg = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_INSERT,_TABLE_NAME);

        Exception_helper.convertToCenBusinessRuleException
        (
            e,
            _ERROR_BUSSINES_CODE,
            key,
            msg
        );
    }
    catch (GcgcCorruptedRegisterException       e                   )
    {
        // Raised by the read or update of the work plan row; reported with the CorruptedRegister
        // key and its bundle text, unformatted.
        String        key          = _CORRUPTED_REGISTER;
        String msg = object.getBundleValue(_CORRUPTED_REGISTER);

        Exception_helper.convertToCenBusinessRuleException
        (
            e,
            _ERROR_BUSSINES_CODE,
            key,
            msg
        );
    }
}


   ////////////////////////////////////////////////////////////////////////////////
   /// Eliminacion de un elemento de la planificacion                          ////
   ////////////////////////////////////////////////////////////////////////////////

private static void deleteElements(
                                        Long                                            lon_id_planif              ,
                                        Long                                            lon_optimistLock           ,
                                        ExecuteObject                                   object
                                       )           throws  CenBusinessRuleException
{
    CenmanRpPlanificacion pPlanificacion = null;

    try
    {
        Connection conn    = object.getConnection();
        // Reads the planning row by id before deleting it, so the delete acts on the full stored
        // record.
        pPlanificacion     = CenmanRpPlanificacion.read   (conn,lon_id_planif);
                    // Overwrites the stored lock with the one the client sent for this element, so
                    // the delete uses the client's version of the row.
                    pPlanificacion.setOptimistLock(lon_optimistLock  );
                    pPlanificacion.delete         (conn);
    }
    catch(SQLException                              e                   )
    {
        String key = _CANT_MAKE_ACTION_IN_TABLE;
        // Same Insert/CenmanRpPlanificacion message as the other SQL failures, though this path
        // deletes.
        String msg = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_INSERT,_TABLE_NAME);

        Exception_helper.convertToCenBusinessRuleException
        (
            e,
            _ERROR_BUSSINES_CODE,
            key,
            msg
        );
    }
    catch (GcgcCorruptedRegisterException           e                   )
    {
        // Raised by the read or delete of the planning row; mapped to the CorruptedRegister key.
        String        key          = _CORRUPTED_REGISTER;
        String msg = object.getBundleValue(_CORRUPTED_REGISTER);

        Exception_helper.convertToCenBusinessRuleException
        (
            e,
            _ERROR_BUSSINES_CODE,
            key,
            msg
        );
    }
}


   ////////////////////////////////////////////////////////////////////////////////
   /// Insercion de la lista de elementos nuevos                               ////
   ////////////////////////////////////////////////////////////////////////////////

private static void insertElementList(Long                                            lon_id_plan_tbjo           ,
                                      ICenManRPFreePlanificationRequest                     rq                   ,
                                      ExecuteObject                                   object
                                      )             throws  CenBusinessRuleException
                                                                 ,   InvalidRequest
{
    ICenManRPFreePlanificationRequest.InsertElementsList                    stl_listInsert  ; 
    ICenManRPFreePlanificationRequest.InsertElementsList.InsertElement      ste_elementInsert = null; 

                                 // The insert list comes from the request; its count drives the
                                 // loop below.
                                 stl_listInsert  = rq.getInsertElementsList() ;

    // The count is held as a long while the index is an int; each index from 0 up to the count
    // minus one is fetched in order.
    long  ll_InsertCount = stl_listInsert.getInsertElementCount() ;

    // Elements are inserted one at a time in list order; for a count of 3, indexes 0, 1 and 2 each
    // produce one insert.
    for(int i = 0;i < ll_InsertCount;i++) 
    {
        ste_elementInsert = stl_listInsert.getInsertElement(i) ;

               insertElements(
                                lon_id_plan_tbjo,                   
                                ste_elementInsert,
                                rq,
                                object
                             );
    }
}

   ////////////////////////////////////////////////////////////////////////////////
   /// Actualizacion de la lista de elementos Eliminados                       ////
   ////////////////////////////////////////////////////////////////////////////////

private static void deleteElementList (
                                       ICenManRPFreePlanificationRequest                rq              ,
                                       ExecuteObject                          object
                                      ) throws  CenBusinessRuleException
                                             ,  InvalidRequest  
{
    ICenManRPFreePlanificationRequest.DeleteElementsList                  stl_listDelete      ; 
    ICenManRPFreePlanificationRequest.DeleteElementsList.DeleteElement    ste_elementDelete = null; 
      
                                 // The delete list is read from the same request after all inserts
                                 // have run.
                                 stl_listDelete      = rq.getDeleteElementsList() ;
                                 
    long  ll_deleteCount = stl_listDelete.getDeleteElementCount() ;

    for(int i = 0;i < ll_deleteCount;i++)                            
    {                                                             
        ste_elementDelete = stl_listDelete.getDeleteElement(i) ;
            
                 // Each delete passes only the planning id and the client's lock value from the
                 // element; the request itself is not passed on.
                 deleteElements(
                                                            // <deleteElement> 
                                                            ste_elementDelete.getIdPlanif(),
                                                            ste_elementDelete.getOptimistLock(),
                                object
                               );
    }
}

private static void insertElements(Long                                                                  lon_id_plan_tbjo ,
                                   ICenManRPFreePlanificationRequest.InsertElementsList.InsertElement    elementIns       ,
                                   ICenManRPFreePlanificationRequest                                     rq               ,  
                                   ExecuteObject                                                         object
                                  )           throws  CenBusinessRuleException
                                                           ,   InvalidRequest  
{
    // A fresh record; it gets its id from newId before any field is set.
    CenmanRpPlanificacion pPlanificacion = new CenmanRpPlanificacion();

    Date _dat_today = new  Date(new java.util.Date().getTime());

    try
    {                                                                                 
        Connection conn    = object.getConnection();

                   // Assigns the new planning id using the connection, before the insert that
                   // stores it.
                   pPlanificacion.newId(conn);

                   pPlanificacion.setCreateDate       (_dat_today);
                   pPlanificacion.setUpdateDate       (_dat_today);
                   pPlanificacion.setUpdateUser                           (Long.toString(rq.getUser().getId()));
                   pPlanificacion.setUpdateProgram      (_CLASS_NAME);
                   pPlanificacion.setIdPlanTbjo         (lon_id_plan_tbjo);
                   // New rows start at lock value 1, the same starting value insertPlanTbjo uses
                   // for a new work plan.
                   pPlanificacion.setOptimistLock       (1L);
                   
                   // The element type decides which column receives the element id: exactly "OT"
                   // (case-sensitive) fills IdOt, and any other value such as "ot" or "EQ" fills
                   // IdElemento; the other column is left unset.
                   if (elementIns.getTipoElemento().equals("OT"))
                   {
                        pPlanificacion.setIdOt(elementIns.getIdElemento());
                   }
                   else
                   {
                        pPlanificacion.setIdElemento(elementIns.getIdElemento());                   
                   }
                   
                   // Observations are stored only when present and non-empty; both null and ""
                   // lead to an explicit null, so an empty string is never written.
                   if (elementIns.getObservaciones()  != null && !"".equals(elementIns.getObservaciones()))
                   {
                        pPlanificacion.setObservaciones      (elementIns.getObservaciones());
                   }
                   else
                   {
                        pPlanificacion.setNullObservaciones  ();
                   }
                    pPlanificacion.insert                (conn);

    } 
    catch(SQLException                          e               )
    {
        // Only SQLException is caught here; unlike update and delete, this method declares no
        // GcgcCorruptedRegisterException catch.
        String key = _CANT_MAKE_ACTION_IN_TABLE;
        String msg = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_INSERT,_TABLE_NAME);
        Exception_helper.convertToCenBusinessRuleException
        (
            e,
            _ERROR_BUSSINES_CODE,
            key,
            msg
        );
    }
}
        

   ////////////////////////////////////////////////////////////////////////////////
   /// Metodo utilizado para insertar el plan del Trabajo                      ////
   ////////////////////////////////////////////////////////////////////////////////

private static Long  insertPlanTbjo(Long                                                lon_idRevision,
                                     String                                      str_codPlanTbjo,
                                     String                                      str_desPlanTbjo,
                                     ICenManRPFreePlanificationRequest           rq      ,
                                     ExecuteObject                               object
                                   )           throws  CenBusinessRuleException
                                                           ,   InvalidRequest 
{
    CenmanRpPlanTrabajo pPlanTrabajo = new CenmanRpPlanTrabajo();

    Date _dat_today = new  Date(new java.util.Date().getTime());

    try
    {
        Connection conn    = object.getConnection();

                   // The new work plan id is assigned before the insert and is read back at the
                   // end of this method to be returned.
                   pPlanTrabajo.newId(conn);

                   pPlanTrabajo.setCreateDate       (_dat_today);
                   pPlanTrabajo.setUpdateDate       (_dat_today);
                   pPlanTrabajo.setUpdateUser       (Long.toString(rq.getUser().getId()));
                   pPlanTrabajo.setUpdateProgram      (_CLASS_NAME);
                   pPlanTrabajo.setOptimistLock       (1L);
                   // A new work plan is linked to the revision id from the request; updatePlanTbjo
                   // never changes this link.
                   pPlanTrabajo.setIdRevision         (lon_idRevision);
                   pPlanTrabajo.setCodPlanTbjo        (str_codPlanTbjo);
                   pPlanTrabajo.setDesPlanTbjo        (str_desPlanTbjo);
                   // The insert uses the same connection as every other step, so it is committed
                   // together with the element changes.
                   pPlanTrabajo.insert                (conn);

    } 
    catch(SQLException                          e               )
    {
        String key = _CANT_MAKE_ACTION_IN_TABLE;
        String msg = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),_INSERT,_TABLE_NAME);
        Exception_helper.convertToCenBusinessRuleException(
            e,
            _ERROR_BUSSINES_CODE,
            key,
            msg
        );
    }    

    // Returns the id set by newId, wrapped as a Long, so insertOrUpdate can pass it on to the
    // element inserts.
    return new Long(pPlanTrabajo.getIdPlanTbjo());
}


   ////////////////////////////////////////////////////////////////////////////////
   /// Inserta o updatea los datos                                             ////
   ////////////////////////////////////////////////////////////////////////////////

private static Long insertOrUpdate(    ICenManRPFreePlanificationRequest           rq,
                                    ExecuteObject                               object
                                  )           throws  CenBusinessRuleException
                                                           ,   InvalidRequest 
{
    Long lon_id_plan_tbjo = null;

    // A plan id of 0 means "create a new work plan"; any other value updates that plan. For
    // example id 42 updates plan 42 and returns 42, while id 0 inserts a new plan and returns the
    // id newId generated.
    if (rq.getIdPlanTbjo().longValue() != 0)
    {
        lon_id_plan_tbjo = rq.getIdPlanTbjo();

        updatePlanTbjo(lon_id_plan_tbjo,rq,object);
    }
    else
    {
        // Code and description are passed separately as well as inside the request; they are the
        // same values updatePlanTbjo reads from the request.
        lon_id_plan_tbjo = insertPlanTbjo(rq.getIdRevision(),rq.getCodPlanTbjo(),rq.getDesPlanTbjo(),rq,object);
    }

    return lon_id_plan_tbjo;
}

protected Result getResult(ExecuteObject  object) throws CenBusinessRuleException     
{
    // Returns the object stored by executeBusinessImpl, cast to Result; it holds the success value
    // and plan id only after executeBusiness has completed on this ExecuteObject.
    Result result = (Result)object.getBusinessObject();

    return result; 
}
} // CenManRPModifyFreePlanificationService
