package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.domain.CenMamStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportsElemType;
import com.cydenex.ocen.mam.reports.servlets.CenMamReportElementTypesResultDOMImpl;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportElementTypesRequest;
import com.cydenex.ocen.mam.reports.servlets.ICenMamReportElementTypesResult;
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
 * This class create/delete a CENMAM_REPORTS_ELEM_TYPE row.
 *  Inherits from:
 *              <UL>
 *              <LI>CenMamStandardService
 *              </UL>
 *
 *  Uses:
 *              <UL>
 *              <LI> Among others, it is it uses from the own package it domain:
 *
 *              </UL>
 */

public class CenMamConfigReportElementTypesService extends CenMamStandardService {

   /**
      * Number successor of the attribute/variable
      */
     private static final int _INPUT = 0;

     /**Identificator of error db
      *
      */
     private static final int _ERROR_BUSSINES_CODE = -100;

     /** Identificator the invalid XML error
      *
      */
     private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";

     /** Identificator of error it makes the action in the table.
      *
      */
     private final static String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

     /** Object operation.
      *
      */
     private static final String _OPERATION = "";

     /** Name of the table.
      *
      */
     private static final String _TABLE_NAME = "CENMAM_REPORTS_ELEM_TYPE" ;

     /** Name field corrupted data.
      *
      */
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

    /**
     * Returns a string representation of this class.
     * @return string representation.
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

     /** Exexutes the proper buseness logic of the class.
      *
      * @param aExecuteObject contains the parameters of the execute method.
      * @throws CenBusinessRuleException necessary to satisfy the execute method contract
      * ('aExecuteObject.setError(anExceptionException)' should be called).
      * @see ExecuteObject
      */
     protected void executeBusiness(ExecuteObject aExecuteObject)
             throws CenBusinessRuleException
     {
         executeBusinessImpl(aExecuteObject);
     }

     /** Exexutes the proper buseness logic of the class.
       *
       * @param aExecuteObject contains the parameters of the execute method.
       * @throws CenBusinessRuleException necessary to satisfy the execute method contract
       * ('aExecuteObject.setError(anExceptionException)' should be called).
       * @see #executeBusiness
       */
      private static void executeBusinessImpl(ExecuteObject aExecuteObject)
              throws CenBusinessRuleException
      {

        //Requirement
         ICenMamReportElementTypesRequest aXMLRequest =
                   (ICenMamReportElementTypesRequest)(ICenMamReportElementTypesRequest)aExecuteObject.getRequest();

        ICenMamReportElementTypesResult aXMLResult = null;
        Connection aConnection = null;

        // The delete and insert steps share this one connection and are committed together at the
        // end. Nothing is committed if any step throws.
        aConnection = aExecuteObject.getConnection();
        try
           {
             ICenMamReportElementTypesRequest.Global aGlobal = aXMLRequest.getGlobal();

             // Deletes run before inserts, so one request can remove existing rows and add new
             // ones in the same call.
             deleteData(aGlobal, aConnection);

             insertData(aGlobal, aConnection, aExecuteObject);

             aXMLResult = setXmlResult();

             // The result is stored before the commit. getResult reads it back, so it is only
             // present once every step has succeeded.
             aExecuteObject.setBusinessObject( aXMLResult );

             aExecuteObject.commit();

           }
           catch (SQLException aSQLException)
            {
                // Encapsulates the exception in CenBusinessRuleException
                String aKey = _CANT_MAKE_ACTION_IN_TABLE;

                // The operation argument is empty, so only the table name fills the message text.
                String aMessage =
                    String_helper.format(aExecuteObject.getBundleValue(aKey),
                                                       _OPERATION, _TABLE_NAME);
                throw Exception_helper.convertToCenBusinessRuleException
                        (aSQLException, _ERROR_BUSSINES_CODE, aKey, aMessage);
            }
           catch(CenBusinessRuleException aBusinessRuleException)
            {
                // This is passed on unchanged so its own code and key are kept, rather than being
                // wrapped a second time.
                throw aBusinessRuleException;
            }
          catch(InvalidRequest aInvalidRequest)
            {
                // Encapsulates the exception in CenBusinessRuleException
                String aKey = _INVALID_XML_FORMAT;
                // The message is formatted with the fixed value 0.
                String aMessage = String_helper.format(aExecuteObject.getBundleValue(aKey), _INPUT);

               // We do a rollback
               aExecuteObject.rollback();

                throw Exception_helper.convertToCenBusinessRuleException
                                       (aInvalidRequest, _ERROR_BUSSINES_CODE, aKey, aMessage);
             }
          catch(InvalidResult aInvalidResultRequest)
                {
                    String aKey = _INVALID_XML_FORMAT;
                    String aMessage = aExecuteObject.getBundleValue(aKey);

                   // We do a rollback
                   aExecuteObject.rollback();

                    throw Exception_helper.convertToCenBusinessRuleException
                                           (aInvalidResultRequest, _ERROR_BUSSINES_CODE, aKey, aMessage);
                }
        catch(GcgcCorruptedRegisterException aGcgcCorruptedRegisterException)
                {
                    String aKey = _CORRUPTED_REGISTER;
                    String aMessage = aExecuteObject.getBundleValue(aKey);

                    throw Exception_helper.convertToCenBusinessRuleException
                                            (aGcgcCorruptedRegisterException, _ERROR_BUSSINES_CODE, aKey, aMessage);
                }
      }

    /**
     * This returns whatever executeBusinessImpl stored, cast to Result. If that step failed,
     * nothing was stored.
     */
    protected Result getResult(ExecuteObject aExecuteObject)
                 throws CenBusinessRuleException {
             Result aResult = (Result)aExecuteObject.getBusinessObject();

             return aResult;
     }

    /** Sets parameters to xml format.
     *
     * @return xml parameters
     * @throws InvalidResult in case of invalid details
     */
    private static ICenMamReportElementTypesResult setXmlResult() throws InvalidResult {
        ICenMamReportElementTypesResult xmlResult = null;
        ICenMamReportElementTypesResult.CenMamData cenMamData = null;

        // creates the result and CenMamData objects
        xmlResult = new CenMamReportElementTypesResultDOMImpl();
        cenMamData = new ICenMamReportElementTypesResult.CenMamData();

        // Sets Result in CenMamData
        cenMamData.setResult(new Long(0));

        // Sets the CenMamData into the result
        xmlResult.setCenMamData(cenMamData);

        return xmlResult;
    }

    /** Creates new data.
     *
     * @param aGlobal new data format.
     * @param aConnection containing the connection.
     * @param aExecuteObject execute object
     * @throws SQLException in case of problems with database.
     * @throws GcgcCorruptedRegisterException when register is corrupted
     * @throws InvalidRequest in case of invalid details
     * @throws CenBusinessRuleException in case of business result problem
     */
    private static void insertData(ICenMamReportElementTypesRequest.Global aGlobal,
                            Connection aConnection, ExecuteObject aExecuteObject) throws
      SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
   {

    // Reads the list of elements to insert
    ICenMamReportElementTypesRequest.Global.InsertList anInsertList = aGlobal.getInsertList();
    // One row object is reused for every element. newId and every setter run on each pass, so no
    // value from the previous element is carried into the next insert.
    ICenMamReportElementTypesRequest.Global.InsertList.ElementInsert anElement = null;

    CenmamReportsElemType dataBaseData = null;
    dataBaseData = new CenmamReportsElemType();

    // If the list is empty, the loop does nothing and no row is inserted.
    long totalInsertElements = anInsertList.getElementInsertCount();

    for (int i = 0; i < totalInsertElements; i++) {
        anElement = anInsertList.getElementInsert(i);

        // Gets a new ID
        dataBaseData.newId(aConnection);

        // Sets the attributes
        dataBaseData.setIdTypeReport(new Long (anElement.getIdReport()));
        dataBaseData.setCodTipoElement(anElement.getElementType());

        // The create and update dates come from two separate clock reads. They normally match, but
        // can differ if the calls fall on either side of midnight.
        dataBaseData.setCreateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
        dataBaseData.setUpdateDateExtended(new java.sql.Date((new java.util.Date()).getTime()));
        // The fully qualified name of this class is recorded as the program that made the change.
        dataBaseData.setUpdateProgram(new CenMamConfigReportElementTypesService().getClass().getName());
        // The numeric user id is turned into text by concatenating it with an empty string.
        dataBaseData.setUpdateUser("" + aExecuteObject.getSession().getUser().getId());
        //
        // Inserts the data - Note you should have the commit in a persistent "client"
        dataBaseData.insert(aConnection);
        }
    }

    /** Deletes data.
     *
     * @param aGlobal data to update
     * @param aConnection a database connection.
     * @throws SQLException in case of problems with database
     * @throws GcgcCorruptedRegisterException when register is corrupted
     * @throws InvalidRequest in case of invalid details
     * @throws CenBusinessRuleException in case of business result problem
     */
    private static void deleteData(ICenMamReportElementTypesRequest.Global aGlobal,
                            Connection aConnection) throws
       SQLException, GcgcCorruptedRegisterException, InvalidRequest, CenBusinessRuleException
   {

      // Reads the list of element to delete
       ICenMamReportElementTypesRequest.Global.DeleteList aDeleteList = aGlobal.getDeleteList();
       ICenMamReportElementTypesRequest.Global.DeleteList.ElementDelete anElement = null;

       CenmamReportsElemType dataBaseData = null;

        long totalDeleteElements = aDeleteList.getElementDeleteCount();

        for (int i = 0; i < totalDeleteElements; i++) {
            // Reads the information for the deleting concrete value
             anElement = aDeleteList.getElementDelete(i);

             // Each element is identified by its id alone. Other fields are read from the stored
             // row.
             long anId = anElement.getIdElement();

             // Reads the old data
             dataBaseData = CenmamReportsElemType.read(aConnection, anId);
             // If an id has no stored row, it is skipped without an error, so deleting an already
             // removed row does not fail the request.
             if (dataBaseData!= null){
             // The data must not be null

                 // Sets values for the delete
                 // Sets the old optimist lock
                 dataBaseData.setOptimistLock(anElement.getOptimistLock());

                 // we delete the information
                 dataBaseData.delete(aConnection);
            }

        }
    }
}
