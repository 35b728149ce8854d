/*
 * Handles a request that edits one characteristic and replaces its list of values, all on the
 * connection held by the ExecuteObject. executeBusinessImpl first rewrites the characteristic row
 * through updateCaract. processValuesCaract then matches each requested value to a stored one by
 * description: a unique match is updated, anything else is inserted, and stored values left
 * unmatched are deleted. Each saved row is copied into an ICenManMlCaractResult, which is kept as
 * the business object and handed back by getResult. Commit happens only after the whole result is
 * built, and SQL, request and lock errors are mapped to CenBusinessRuleException messages taken
 * from the bundle.
 */
package com.cydenex.ocen.man.maint_legal.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlCaractVal;
import com.cydenex.ocen.man.maint_legal.persistence.CenmanMlCaracteristica;
import com.cydenex.ocen.man.maint_legal.servlets.CenManMlCaractResultDOMImpl;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlCaractResult;
import com.cydenex.ocen.man.maint_legal.servlets.ICenManMlCaractUpdateRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

/**
 * Used by the Maintenance Packages Module to update ml caracteristica values.
 */
public class CenManMlCaractUpdateService extends CenManStandardService {
   //*********************
   // Constants
   //*********************
   private static final int _INPUT = 0;
   /**
    * Error code given to every CenBusinessRuleException this class builds or converts, whatever
    * the cause.
    */
   private static final int _ERROR_BUSSINES_CODE = -100;

   // Bundle label constants
   private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";  //$NON-NLS-1$
   /**
    * Bundle key used when update or delete reports GcgcCorruptedRegisterException; it is also
    * passed as the error key.
    */
   private final static String _CORRUPTED_EXCPT = "RegisterWasModified";   //$NON-NLS-1$
   /**
    * Bundle key for every SQLException, whether it comes from a read, a search, an insert, an
    * update or a delete.
    */
   private final static String _SAVING_ERROR = "ErrorSavingInDB";    //$NON-NLS-1$
   /**
    * Not looked up in the bundle itself; it is passed as the parameter of the _SAVING_ERROR
    * message.
    */
   private final static String _CHARACTERISTIC = "Characteristic";    //$NON-NLS-1$
   /**
    * Bundle key used when a read by id returns null.
    */
   private final static String _CANT_FIND_ENTITY = "CantFindEntity";   //$NON-NLS-1$

   // Some static final values
   private static final int _INITIAL_SIZE = 10;

   public String toString()
   {
      return ObjectAnalyzer.toString(this, false, true);
   }

  /**
   * Descendant calls with it this method's implementation
   * @param pExecuteObject Object wrapper for connection, exception, and other objects use for
   *                       execute purposes.
   * @throws com.cydenex.ocen.util.CenBusinessRuleException
   *                    If business object's rule is not suffilled.
   */
   protected void executeBusiness(ExecuteObject pExecuteObject)
                throws CenBusinessRuleException
   {
      // Only entry point into the update logic; all the work happens in executeBusinessImpl.
      executeBusinessImpl(pExecuteObject);
   }
   /**
    * Information attributes perform business operations to fulfill the service request.
    * @param pExecuteObject Object wrapper for connection, exception, and other objects use for
    *                       execute purposes.
    * @exception CenBusinessRuleException Business logic error.
    */
   private void executeBusinessImpl(ExecuteObject pExecuteObject)
                         throws CenBusinessRuleException
   {
      // The request must implement ICenManMlCaractUpdateRequest, otherwise the cast fails with
      // ClassCastException before anything is written.
      ICenManMlCaractUpdateRequest pRequest = (com.cydenex.ocen.man.maint_legal.servlets.ICenManMlCaractUpdateRequest)
                                          (com.cydenex.ocen.man.maint_legal.servlets.ICenManMlCaractUpdateRequest)
                                          pExecuteObject.getRequest();

      ICenManMlCaractUpdateRequest.Caract pCaract = null;
      ICenManMlCaractUpdateRequest.Caract.CaractVals pCaractVals = null;

      // Everything from the characteristic update to the commit sits in one try, so a failure at
      // any step skips the commit.
      try
      {
         // The result object is created up front and filled step by step; nothing is stored on the
         // ExecuteObject until it is complete.
         ICenManMlCaractResult pResult = new CenManMlCaractResultDOMImpl();
         ICenManMlCaractResult.Caract rCaract = null;
         ICenManMlCaractResult.Caract.CaractVals rCaractVals = null;
         CenmanMlCaracteristica pCenmanMlCaracteristica = null;

         //1-Retrieve the Caract data and update it
         pCaract = pRequest.getCaract();
         pCaractVals = pCaract.getCaractVals();
         // Must run before the values are processed, because the id used to look up, match and
         // attach the values is taken from the record returned here.
         pCenmanMlCaracteristica = updateCaract(pCaract, pExecuteObject);

         //2-Fill the XML for return for each mladmin:Caract return:
         rCaract = new ICenManMlCaractResult.Caract();
         // Fields come from the saved record rather than from the request, so the client gets the
         // lock value the record holds after update.
         rCaract.setIdMlCaract(new Long(pCenmanMlCaracteristica.getIdMlCaract()));
         rCaract.setDesCaract(pCenmanMlCaracteristica.getDesCaract());
         rCaract.setOptimistLock(new Long(pCenmanMlCaracteristica.getOptimistLock()));

         // The values container is filled by processValuesCaract, which appends one entry per
         // requested value in request order.
         rCaractVals = new ICenManMlCaractResult.Caract.CaractVals();
         processValuesCaract(pExecuteObject, pCaractVals, rCaractVals, pCenmanMlCaracteristica.getIdMlCaract());
         rCaract.setCaractVals(rCaractVals);

         //3- Fill the set in the result XML object
         pResult.setCaract(rCaract);

         // Stored before the commit so that getResult can later hand the result back to the
         // caller.
         pExecuteObject.setBusinessObject(pResult);

         // Commit is the last step, so an exception at any earlier point leaves the inserts,
         // updates and deletes of this call uncommitted.
         pExecuteObject.commit();
      }
      catch (CenBusinessRuleException cBRExet)
      {
         // Business errors raised by the helpers are rethrown as they are, so their code and
         // message reach the caller unchanged.
         throw cBRExet;
      }
      catch (InvalidRequest iRext)
      {
         String  strKey    = _INVALID_XML_FORMAT;
         String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
         
      	// Rollback comes before the conversion so that the partial changes of this call are undone
      	// before the error is reported.
      	pExecuteObject.rollback();
      	Exception_helper.convertToCenBusinessRuleException(iRext, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
      }
      catch (InvalidResult iRext)
      {
         String  strKey    = _INVALID_XML_FORMAT;
         // Unlike the request case above, this message is taken from the bundle as it stands,
         // without formatting.
         String  strMessage = pExecuteObject.getBundleValue(_INVALID_XML_FORMAT);
         
      	pExecuteObject.rollback();
      	Exception_helper.convertToCenBusinessRuleException(iRext, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
      }
   }

  /*******************************************************************************************************
   *                    These methods are to manipulate the ml Caracteristica
   *******************************************************************************************************/

  private CenmanMlCaracteristica updateCaract(ICenManMlCaractUpdateRequest.Caract pCaract,
                                              ExecuteObject pExecuteObject)
                      throws CenBusinessRuleException
  {
    // Reads the stored characteristic, overwrites its description and lock with the request
    // values, stamps the audit columns and writes it back; the returned record is the updated one.
    String strUserId = null;
    String strClassName = null;

    CenmanMlCaracteristica pCenmanMlCaracteristica = null;

    //1-Fill the CenManMlCaracteristica for commit to DB
    pCenmanMlCaracteristica = retrieveDataCaract(pCaract, pExecuteObject);

    try
    {
       // The requesting user's id, as text, and this class's name fill the update user and update
       // program audit columns.
       strUserId = String.valueOf(pExecuteObject.getRequest().getUser().getId());
       strClassName = this.getClass().getName();
    }
    catch (InvalidRequest iRext)
    {
       String  strKey    = _INVALID_XML_FORMAT;
       String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
       Exception_helper.convertToCenBusinessRuleException(iRext, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
    }

    //2-Update
    pCenmanMlCaracteristica.setUpdateDate(new Date(new java.util.Date().getTime()));
    pCenmanMlCaracteristica.setUpdateUser(strUserId);
    pCenmanMlCaracteristica.setUpdateProgram(strClassName);

    try
    {
       // The record carries the lock value sent in the request; a GcgcCorruptedRegisterException
       // from update is reported with the RegisterWasModified label.
       pCenmanMlCaracteristica.update(pExecuteObject.getConnection());
    }
    catch (SQLException sqlExp)
    {
       String  strKey    = _SAVING_ERROR;
       // The saving-error message names the characteristic as the object that could not be saved.
       Object[]strParams = {_CHARACTERISTIC};
       String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_SAVING_ERROR), new Integer(_INPUT), strParams);
       Exception_helper.convertToCenBusinessRuleException(sqlExp, _ERROR_BUSSINES_CODE, _SAVING_ERROR, strMessage);
    }
    catch (GcgcCorruptedRegisterException corrExcpt)
    {
      String  strKey    = _CORRUPTED_EXCPT;
      String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_CORRUPTED_EXCPT), new Integer(_INPUT));
      Exception_helper.convertToCenBusinessRuleException(corrExcpt, _ERROR_BUSSINES_CODE, _CORRUPTED_EXCPT, strMessage);
    }

    return pCenmanMlCaracteristica;
  }

  /** 
    * @param pCaract Data to set in the DB obj
    * @param pExecuteObject it has the connection with the data base
    ********************************************************************************************************
    **                                        Retrieve Data
    ********************************************************************************************************
    **
    ** @exception CenBusinessRuleException Application specific exception
    ** @return CenmanMlCaracteristica Wrapper for the data base object.
    *********************************************************************************************************/
  private static CenmanMlCaracteristica retrieveDataCaract(ICenManMlCaractUpdateRequest.Caract pCaract,
                                      ExecuteObject pExecuteObject)
                        throws CenBusinessRuleException
  {
      // Looks up the characteristic by the requested id and copies the description and optimistic
      // lock from the request onto it; nothing is written to the database here.
      CenmanMlCaracteristica  pCenmanMlCaracteristica  = null;
      Long    loIdMlCaract    = null;
      String  strDesCaract    = null;
      Long    loOptimistLock  = null;

      try
      {
           loIdMlCaract    = pCaract.getIdMlCaract();
           strDesCaract    = pCaract.getDesCaract();
           loOptimistLock  = pCaract.getOptimistLock();

           // A null result from read is treated as a missing entity and stops the service with
           // CantFindEntity.
           pCenmanMlCaracteristica = CenmanMlCaracteristica.read(pExecuteObject.getConnection(), loIdMlCaract);

           if (pCenmanMlCaracteristica == null)
           {
             //Entity not found
             String  strKey     = _CANT_FIND_ENTITY;
             String  strMessage  = String_helper.format(pExecuteObject.getBundleValue(_CANT_FIND_ENTITY), new Integer(_INPUT));
             CenBusinessRuleException cBRExet = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _CANT_FIND_ENTITY, strMessage);
             // Thrown directly; it is not caught by the InvalidRequest or SQLException handlers
             // below and so reaches executeBusinessImpl unchanged.
             throw cBRExet;
           }

           pCenmanMlCaracteristica.setDesCaract(strDesCaract);
           // The lock value read from the database is replaced by the one in the request before
           // update runs.
           pCenmanMlCaracteristica.setOptimistLock(loOptimistLock);
      }
      catch (InvalidRequest iRext)
      {
         String  strKey    = _INVALID_XML_FORMAT;
         String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
         Exception_helper.convertToCenBusinessRuleException(iRext, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
      }
      catch (SQLException sqlExp)
      {
         String  strKey    = _SAVING_ERROR;
         Object[]strParams = {_CHARACTERISTIC};
         String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_SAVING_ERROR), new Integer(_INPUT), strParams);
         Exception_helper.convertToCenBusinessRuleException(sqlExp, _ERROR_BUSSINES_CODE, _SAVING_ERROR, strMessage);
      }

      return  pCenmanMlCaracteristica;
  }

  /*******************************************************************************************************
   *                    These methods are to manipulate the ml Caracteristica Values
   *******************************************************************************************************/
  // Retrieves the ids of the values currently stored for the characteristic
  private List retrieveOldCaractVal(long lonIdMlCaract, ExecuteObject pExecuteObject)
                        throws CenBusinessRuleException
  {
     CenmanMlCaractVal pCenmanMlCaractVal = null;
     List         listOfValues = null;
     int          intNumberOfValues = 0;
     // Ids are kept as Long objects so that processValuesCaract can match them with List.contains
     // and drop them with List.remove(Object); for example, stored rows 5 and 6 give [5, 6].
     List         listOfId = new Vector(_INITIAL_SIZE);

     try
     {
        // The condition is built from the numeric id, so only the value rows of this
        // characteristic are returned; an empty result gives an empty list.
        listOfValues = CenmanMlCaractVal.search(pExecuteObject.getConnection(), "id_ml_caract=" + lonIdMlCaract, null);
        intNumberOfValues = listOfValues.size();

        for (int i = 0; i < intNumberOfValues; i++)
        {
          pCenmanMlCaractVal = (CenmanMlCaractVal) listOfValues.get(i);
          listOfId.add(new Long(pCenmanMlCaractVal.getIdMlCaractVal()));
        }

     } catch (SQLException sqlExp)
     {
        String  strKey    = _SAVING_ERROR;
        Object[]strParams = {_CHARACTERISTIC};
        String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_SAVING_ERROR), new Integer(_INPUT), strParams);
        Exception_helper.convertToCenBusinessRuleException(sqlExp, _ERROR_BUSSINES_CODE, _SAVING_ERROR, strMessage);
     }
     return listOfId;
  } // Close retrieveOldCaractVal

  // Updates or inserts the requested values and deletes the old ones not requested
  private void processValuesCaract(ExecuteObject pExecuteObject,
                          ICenManMlCaractUpdateRequest.Caract.CaractVals pCaractVals,
                          ICenManMlCaractResult.Caract.CaractVals pRCaractVals,
                          long lonIdMlCaract)
                          throws CenBusinessRuleException, InvalidRequest, InvalidResult
  {
     ICenManMlCaractUpdateRequest.Caract.CaractVals.CaractVal pCaractVal = null;
     ICenManMlCaractResult.Caract.CaractVals.CaractVal pRCaractVal = null;
     CenmanMlCaractVal pCenmanMlCaractVal = null;
     int nCaractVals = pCaractVals.getCaractValCount();
     List listOldCaractVal = null;
     Long loIdCaractVal = null;

     // Snapshot of stored ids taken before any insert, so values added in this loop never appear
     // in it and are never deleted at the end.
     listOldCaractVal = retrieveOldCaractVal(lonIdMlCaract, pExecuteObject);

     for (int i = 0; i < nCaractVals; i++)
     {
        pCaractVal = pCaractVals.getCaractVal(i);

        // Id of the single stored value with the same description, or 0 when there is none or more
        // than one.
        loIdCaractVal =  retrieveId(pCaractVal, lonIdMlCaract, pExecuteObject);

        // contains and remove use Long.equals, which compares values. Example: stored 5 "A" and 6
        // "B", request "B" then "C". "B" gives 6, which is found, removed and updated; "C" gives
        // 0, not found, so it is inserted; [5] is left over and deleted.
        if (listOldCaractVal.contains(loIdCaractVal))
        {
           // Removing the id means a second requested value with the same description is inserted
           // instead of updating the same row twice.
           listOldCaractVal.remove(loIdCaractVal);
           pCenmanMlCaractVal = updateCaractVal(loIdCaractVal, pCaractVal, pExecuteObject);
        }
        else
        {
           // A zero id, or a match whose id is not in the snapshot, ends here and creates a new
           // row.
           pCenmanMlCaractVal = insertNewCaractVal(pCaractVal, lonIdMlCaract, pExecuteObject);
        }

       //2-The following set in the result XML object:
       pRCaractVal = new ICenManMlCaractResult.Caract.CaractVals.CaractVal();
       pRCaractVal.setIdMlCaractVal(new Long(pCenmanMlCaractVal.getIdMlCaractVal()));
       // A null stored description is left unset in the result entry.
       if (pCenmanMlCaractVal.getDesValor() != null) pRCaractVal.setDesValor(pCenmanMlCaractVal.getDesValor());

       // Entries are appended in request order, so the result lists the values in the order they
       // were sent.
       pRCaractVals.addCaractVal(pRCaractVal);
     }

     // 3-Erase the old values that were not in the request
     deleteCaractVal(listOldCaractVal, pExecuteObject);
  }
  // Looks up the id of the stored value with the same description, 0 if there is none
  private Long retrieveId(ICenManMlCaractUpdateRequest.Caract.CaractVals.CaractVal pCaractVal,
                          long lonIdMlCaract,
                          ExecuteObject pExecuteObject)
                          throws CenBusinessRuleException, InvalidRequest
  {
     // Starts at 0, so unless exactly one stored value matches, 0 is returned.
     Long loResult = new Long(0);
     CenmanMlCaractVal pCenmanMlCaractVal = null;
     List listOfValues = null;

     try
     {
        // The object built from the request only holds the description; when a unique match is
        // found it is replaced by that stored row.
        pCenmanMlCaractVal = retrieveDataCaractVal(pCaractVal, pExecuteObject);

        // The stored values of the characteristic are compared with the requested description
        String strDesValor = String.valueOf(pCaractVal.getDesValor());
        // The stored values are searched again for every requested value rather than once for the
        // whole request.
        listOfValues = CenmanMlCaractVal.search(pExecuteObject.getConnection(), "id_ml_caract = " + lonIdMlCaract, null);

        CenmanMlCaractVal pMatch = null;
        int intMatches = 0;
        int intNumberOfValues = listOfValues.size();
        for (int i = 0; i < intNumberOfValues; i++)
        {
           CenmanMlCaractVal pCandidate = (CenmanMlCaractVal) listOfValues.get(i);
           // String.valueOf turns a null description into the text "null", so equals does not
           // throw here, and a candidate whose description is null never matches.
           if (strDesValor.equals(pCandidate.getDesValor()))
           {
              pMatch = pCandidate;
              intMatches++;
           }
        }

        // Only a unique match counts: two stored rows both "A" give intMatches 2, so 0 is returned
        // and a requested "A" is inserted as a new value.
        if (intMatches == 1)
         {
           pCenmanMlCaractVal = pMatch;
           loResult = new Long(pCenmanMlCaractVal.getIdMlCaractVal());
         }

     } catch (SQLException sqlExp)
     {
        String  strKey    = _SAVING_ERROR;
        Object[]strParams = {_CHARACTERISTIC};
        String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_SAVING_ERROR), new Integer(_INPUT), strParams);
        Exception_helper.convertToCenBusinessRuleException(sqlExp, _ERROR_BUSSINES_CODE, _SAVING_ERROR, strMessage);
     }
     return loResult;
  } // Close retrieveId

  // Inserts a new value for the characteristic
  private CenmanMlCaractVal insertNewCaractVal(ICenManMlCaractUpdateRequest.Caract.CaractVals.CaractVal pCaractVal,
                                          long lonidCaract,
                                          ExecuteObject pExecuteObject)
                      throws CenBusinessRuleException
  {
    // Builds a new row from the requested description, stamps creation and audit fields, gives it
    // a new id and links it to the characteristic before inserting it.
    String strUserId = null;
    String strClassName = null;

    CenmanMlCaractVal pCenmanMlCaractVal = null;

    //1-Fill the CenManMlCaracteristicaValues for commit to DB
    pCenmanMlCaractVal = retrieveDataCaractVal(pCaractVal, pExecuteObject);

    try
    {
       strUserId = String.valueOf(pExecuteObject.getRequest().getUser().getId());
       strClassName = this.getClass().getName();
    }
    catch (InvalidRequest iRext)
    {
      String  strKey    = _INVALID_XML_FORMAT;
      String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
      Exception_helper.convertToCenBusinessRuleException(iRext, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
    }

    //2-Insert
    pCenmanMlCaractVal.setCreateDate(new Date(new java.util.Date().getTime()));
    // A new row gets the current time as both its creation and update dates.
    pCenmanMlCaractVal.setUpdateDate(new Date(new java.util.Date().getTime()));
    pCenmanMlCaractVal.setUpdateUser(strUserId);
    pCenmanMlCaractVal.setUpdateProgram(strClassName);

    try
    {
       // newId comes before insert, so the row, and the result entry built from it, carry the new
       // id.
       pCenmanMlCaractVal.newId(pExecuteObject.getConnection());
       // Links the row to the characteristic id passed in by the caller, not to anything taken
       // from the request value.
       pCenmanMlCaractVal.setIdMlCaract(lonidCaract);

       // Insert runs on the same connection as the other steps, so it is committed or rolled back
       // together with them.
       pCenmanMlCaractVal.insert(pExecuteObject.getConnection());
    }
    catch (SQLException sqlExp)
    {
       String  strKey    = _SAVING_ERROR;
       Object[]strParams = {_CHARACTERISTIC};
       String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_SAVING_ERROR), new Integer(_INPUT), strParams);
       Exception_helper.convertToCenBusinessRuleException(sqlExp, _ERROR_BUSSINES_CODE, _SAVING_ERROR, strMessage);
    }

    return pCenmanMlCaractVal;
  }

  // Updates an existing value of the characteristic
  private CenmanMlCaractVal updateCaractVal(Long loIdMlCaractVal,
                                          ICenManMlCaractUpdateRequest.Caract.CaractVals.CaractVal pCaractVal,
                                          ExecuteObject pExecuteObject)
                                          throws CenBusinessRuleException
  {
    // Reads the stored row by id, copies only the requested description onto it, keeps its other
    // columns and returns that stored row.
    String strUserId    = null;
    String strClassName = null;
    CenmanMlCaractVal pAux = null;

    // Fresh object holding only the requested description; it serves as a source of data and is
    // never written itself.
    CenmanMlCaractVal pCenmanMlCaractVal = retrieveDataCaractVal(pCaractVal, pExecuteObject);

    try
    {
       strUserId    = String.valueOf(pExecuteObject.getRequest().getUser().getId());
       strClassName = this.getClass().getName();

       // The stored row, not the fresh object, is the one that receives the audit fields and is
       // updated.
       pAux = CenmanMlCaractVal.read(pExecuteObject.getConnection(), loIdMlCaractVal);

       if (pCenmanMlCaractVal == null)
       {
          //Entity not found
          String  strKey     = _CANT_FIND_ENTITY;
          String  strMessage  = String_helper.format(pExecuteObject.getBundleValue(_CANT_FIND_ENTITY), new Integer(_INPUT));
          CenBusinessRuleException cBRExet = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _CANT_FIND_ENTITY, strMessage);
          throw cBRExet;
       }

       pAux.setUpdateDate(new Date(new java.util.Date().getTime()));
       pAux.setUpdateUser(strUserId);
       pAux.setUpdateProgram(strClassName);
       // Only the description changes; the row keeps its id and its link to the characteristic.
       pAux.setDesValor(pCenmanMlCaractVal.getDesValor());
       // A GcgcCorruptedRegisterException from this update is reported below as
       // RegisterWasModified.
       pAux.update(pExecuteObject.getConnection());
    }
    catch (SQLException sqlExp)
    {
       String  strKey    = _SAVING_ERROR;
       Object[]strParams = {_CHARACTERISTIC};
       String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_SAVING_ERROR), new Integer(_INPUT), strParams);
       Exception_helper.convertToCenBusinessRuleException(sqlExp, _ERROR_BUSSINES_CODE, _SAVING_ERROR, strMessage);
    }
    catch (InvalidRequest iRext)
    {
      String  strKey    = _INVALID_XML_FORMAT;
      String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
      Exception_helper.convertToCenBusinessRuleException(iRext, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
    }
    catch (GcgcCorruptedRegisterException corrExcpt)
    {
      String  strKey    = _CORRUPTED_EXCPT;
      String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_CORRUPTED_EXCPT), new Integer(_INPUT));
      Exception_helper.convertToCenBusinessRuleException(corrExcpt, _ERROR_BUSSINES_CODE, _CORRUPTED_EXCPT, strMessage);
    }

    // The returned row supplies the id and description that are echoed in the result.
    return pAux;
  }

  // Deletes every value whose id is in the list, once checked that it is not in use
  private CenmanMlCaractVal deleteCaractVal(List listOfId,
                                ExecuteObject pExecuteObject)
                                throws CenBusinessRuleException
  {
    // Reads, checks and deletes each listed value in list order; it returns the last record read,
    // or null when the list is empty.
    CenmanMlCaractVal pCenmanMlCaractVal = null;
    int intNumberOfValuesToErase = 0;
    Long loId = null;

    intNumberOfValuesToErase = listOfId.size();

    try
    {
       for (int i = 0; i < intNumberOfValuesToErase; i++)
       {
          loId = (Long ) listOfId.get(i);
          // The read happens before both the usage check and the null check.
          pCenmanMlCaractVal = CenmanMlCaractVal.read(pExecuteObject.getConnection(), loId);

          Log.getInstance().trace("va a borrar el " + loId);
          // Runs before delete, so any exception it raises stops the loop and leaves that value
          // and every later one in the list in place.
          CenManMlCaractDeleteService.checkUsedCaractValue(loId, pExecuteObject);
          Log.getInstance().trace("No esta en uso " + loId);
          
          if (pCenmanMlCaractVal == null)
          {
            //Entity not found
            String  strKey     = _CANT_FIND_ENTITY;
            String  strMessage  = String_helper.format(pExecuteObject.getBundleValue(_CANT_FIND_ENTITY), new Integer(_INPUT));
            CenBusinessRuleException cBRExet = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _CANT_FIND_ENTITY, strMessage);
            // A listed id with no stored row stops the loop with CantFindEntity.
            throw cBRExet;
          }

          // Values already deleted in earlier rounds stay deleted in the transaction until the
          // commit or rollback of the whole service.
          pCenmanMlCaractVal.delete(pExecuteObject.getConnection());
       }
    }
    catch (SQLException sqlExp)
    {
      String  strKey    = _SAVING_ERROR;
      Object[]strParams = {_CHARACTERISTIC};
      String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_SAVING_ERROR), new Integer(_INPUT), strParams);
      Exception_helper.convertToCenBusinessRuleException(sqlExp, _ERROR_BUSSINES_CODE, _SAVING_ERROR, strMessage);
    }
    catch (GcgcCorruptedRegisterException corrExcpt)
    {
      String  strKey    = _CORRUPTED_EXCPT;
      String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_CORRUPTED_EXCPT), new Integer(_INPUT));
      Exception_helper.convertToCenBusinessRuleException(corrExcpt, _ERROR_BUSSINES_CODE, _CORRUPTED_EXCPT, strMessage);
    }

    return pCenmanMlCaractVal;
  }

  /** 
    * @param pCaractVal Data to set in the DB obj
    * @param pExecuteObject it has the connection with the data base
    ********************************************************************************************************
    **                                        Retrieve Data
    ********************************************************************************************************
    **
    ** @exception CenBusinessRuleException Application specific exception
    ** @return CenmanMlCaractVal Wrapper for the data base object.
    *********************************************************************************************************/
  private static CenmanMlCaractVal retrieveDataCaractVal(ICenManMlCaractUpdateRequest.Caract.CaractVals.CaractVal pCaractVal,
                                      ExecuteObject pExecuteObject)
                        throws CenBusinessRuleException
  {
      // Builds an unsaved CenmanMlCaractVal carrying only the description from the request; it has
      // no id and no link to a characteristic.
      CenmanMlCaractVal  pCenmanMlCaractVal  = null;
      pCenmanMlCaractVal = new CenmanMlCaractVal();

      String strDesValor = null;

      try
      {
         strDesValor = pCaractVal.getDesValor();

         // A missing description is stored as an explicit null through setNullDesValor instead of
         // passing null to setDesValor.
         if (strDesValor == null) pCenmanMlCaractVal.setNullDesValor();
          else
            {
              pCenmanMlCaractVal.setDesValor(strDesValor);
            }

      }
      catch (InvalidRequest iRext)
      {
         String  strKey    = _INVALID_XML_FORMAT;
         String  strMessage = String_helper.format(pExecuteObject.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
         Exception_helper.convertToCenBusinessRuleException(iRext, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, strMessage);
      }

      return  pCenmanMlCaractVal;
  } // End of retrieveDataCaractVal


  /**
   * Return the servlet's result object.
   * @param pExecuteObject Object wrapper for connection, exception, and other objects use for
   *                       execute purposes.
   * @exception CenBusinessRuleException Business logic error.
   * @return Servlet's result object
   */
  protected Result getResult(ExecuteObject pExecuteObject)
               throws CenBusinessRuleException
  {
      // Returns what executeBusinessImpl stored; the cast requires that object to be an
      // ICenManMlCaractResult.
      return (ICenManMlCaractResult) pExecuteObject.getBusinessObject();
  }
} // End of public class CenManMlCaractUpdateService
