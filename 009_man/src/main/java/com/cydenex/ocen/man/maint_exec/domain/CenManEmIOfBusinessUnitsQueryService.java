package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmIofBusinessUnitQueryResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofBusinessUnitQueryRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofBusinessUnitQueryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Internal use class.
 * <b>Function:retrieves stuff to show...
 */
public class CenManEmIOfBusinessUnitsQueryService extends CenManStandardService 
{
  public String toString() 
  {
    return ObjectAnalyzer.toString(this, false, true);
  }

    /**
     *<b>Description:</b>
     * This service retrieves and sets into a ListBusinessUnit object  all the business unit for a company
     *        Structure retrieved ((25) businessunit , (240) description) 
     *@param object Object for accessing application context (bundle, request).
     *@exception CenBusinessRuleException
     */

   protected void executeBusiness(ExecuteObject object)
                                 throws CenBusinessRuleException 
            
   {    
       executeBusinessImpl(object);
   }// end executeBusiness



   private static Log _log                     = null;
   private static final int     _INPUT          = 0;
   private static final int     _ERROR_BUSSINES_CODE = -100;
   private static final String  _ERROR_CALLING_OF = "ErrorCallingOF";
   private static final String  _BUSINESS_ERROR = "ErrorBusinessRuleException";
   private static final String  _INVALID_XML_FORMAT = "InvalidXMLFormat";
   private static final String _BUSINESS_UNIT = "BusinessUnit";
   /**
    * A successful reply from OF has this as its first character.
    */
   private static final String _ZERO_EXPRESSION = "0";

   private static final int _BUNIT_CODE_SIZE                 = 25;
   private static final int _BUNIT_DESCRIPCION_SIZE          =240;
   /**
    * Each register is 25 code characters followed by 240 description characters, 265 in all. The
    * payload length must be an exact multiple of this size.
    */
   private static final int _BUNIT_RETURNED_REGISTER_SIZE    =_BUNIT_CODE_SIZE
                                                                  + _BUNIT_DESCRIPCION_SIZE ;
   private static final String _BAD_SIZE_INPUT_DATA          ="ErrorSizeInputData";
   private static final int _STRBUFF_INITIAL        = _BUNIT_RETURNED_REGISTER_SIZE ;

/**
     *<p>
     *<b>EXPLAIN:</b>
     *This method executes the business rule for this service.
     *<b>Pre.</b>
     *<ul>
     *<li>object != null; object.getRequest() instanceof ICenmanEmIofBusinessUnitQueryRequest;
     *</ul><br>
     *<b> Post.</b>
     *<ul>
     *<li> object.getBusinessObject() instanceof ICenmanEmIofBusinessUnitQueryResult.
     *</ul><p>
     *<b>Description:</b><br>
     *This service retrieves  all the business units List as an Object
     *</p>
     *@param object Object for accessing application context (bundle, request).
     *@exception CenBusinessRuleException
     */
   private static void executeBusinessImpl(ExecuteObject object) 
                                             throws CenBusinessRuleException
   {
     ICenmanEmIofBusinessUnitQueryRequest REQUEST;
     // A request of any other type throws ClassCastException here.
     REQUEST = (ICenmanEmIofBusinessUnitQueryRequest)
               (ICenmanEmIofBusinessUnitQueryRequest) object.getRequest();
     String strCompany  = "";
     List outputData = null;
     
     // This sets the shared logger that testReturnedMessage also uses, so it must run before the
     // query.
     _log = Log.getInstance(); 
     _log.trace("INIT interfase OF 1");
       
     try
     {
       ICenmanEmIofBusinessUnitQueryResult result = new CenmanEmIofBusinessUnitQueryResultDOMImpl();
       strCompany       = REQUEST.getCompany();
       // A CenBusinessRuleException raised by the query is rethrown unchanged by the first catch
       // below.
       outputData       = CenManEmIOfBusinessUnitsQuery.getBusinessUnitByCompany(strCompany, object);
       processReturnData(outputData, result, object);
       // The result is stored only after every register has been parsed and the mandatory fields
       // pass. If any exception is thrown, no business object is set here.
       result.validateMandatoryFields();
       object.setBusinessObject(result);      
       
     } 
     catch (CenBusinessRuleException  e)
     {
      //External Interface execution error
     throw e;
     }
     catch (InvalidRequest e)
     {
       // Format errors roll back through the ExecuteObject before being converted. The
       // SQLException and GcgcCorruptedRegisterException paths below do not roll back.
       treatXmlFormatException(e,object);

     }
     catch (InvalidResult e)
     {
       treatXmlFormatException(e,object);

     } 
     catch (InvalidValueFormatException e)
     {
       treatXmlFormatException(e,object);

     }
     catch (MissingMandatoryFieldException e)
     {
       treatXmlFormatException(e,object);

     }
     catch (SQLException e)
     {
       treatSQLException(e);
     }
     catch (GcgcCorruptedRegisterException e)
     {
       treatSQLException(e);
     }


   
   
   // This line is reached only when no exception propagates from the block above.
   _log.trace("END interfase OF 1");

} //executeBusinessImpl

/** Treate the data returned by the call to the OF interface
 * Parse the returned data 
 * @param outputData List: Array of returned data 
 * @param result Object to store the results returned by the OF interface
 * @param object  ExecuteObject Execute object for the request
 * @exception CenBusinessRuleException
 * @exception SQLException
 * @exception GcgcCorruptedRegisterException
 * @exception InvalidResult
 */ 
private static void processReturnData(List outputData, 
                ICenmanEmIofBusinessUnitQueryResult result,
                ExecuteObject object)
                throws CenBusinessRuleException,
                       SQLException,
                       GcgcCorruptedRegisterException,
                       InvalidResult 
{
  int intNumberOfOutputData =0;
  int intAccumulateSize=0;
  String strTotalOutput         = "";
  StringBuffer strRegister      = null;
  ICenmanEmIofBusinessUnitQueryResult.ListBusinessUnit.BusinessUnit bUnit = 
          new ICenmanEmIofBusinessUnitQueryResult.ListBusinessUnit.BusinessUnit();
  ICenmanEmIofBusinessUnitQueryResult.ListBusinessUnit listBUnit = 
              new ICenmanEmIofBusinessUnitQueryResult.ListBusinessUnit();
  
  // This returns the payload with the status, the leading characters and the phantom characters
  // removed. It has already been checked to be a non-empty multiple of 265.
  strTotalOutput = testReturnedMessage(outputData,object);
  // The division is exact. For example, 795 characters give 3 registers.
  intNumberOfOutputData = strTotalOutput.length()/_BUNIT_RETURNED_REGISTER_SIZE;

  
  for (int i=0; i< intNumberOfOutputData; i++)
  {
    strRegister   = new StringBuffer(_BUNIT_RETURNED_REGISTER_SIZE);
    
    // Register i spans characters i*265 to (i+1)*265. For example, the second register runs from
    // 265 to 530.
    strRegister.append(strTotalOutput.substring(intAccumulateSize, 
        intAccumulateSize+_BUNIT_RETURNED_REGISTER_SIZE ));
    intAccumulateSize +=strRegister.length();
        
    // processTrame builds a new object for each register, so list entries are never shared.
    bUnit = processTrame(strRegister.toString(), object);
    listBUnit.addBusinessUnit(bUnit);
    
   }//for
  // When this line is reached, the list holds at least one unit, because an empty payload has
  // already been rejected.
  result.setListBusinessUnit(listBUnit);


  
  
}//processReturnData


/** Test the validation of the message returned
 * Tests if the OF interface returned any data
 * @param outputData List -Array with return data 
 * @param object  ExecuteObject
 * @exception CenBusinessRuleException
 */
private static String testReturnedMessage(List outputData, ExecuteObject object) 
        throws CenBusinessRuleException
{
  int iNumPhantomChars = 0;
  String strTotalOutput         = "";
  List alTemp = null;
  int intNumberOfOutputData =0;
  
  // Only the first element is read. It must itself be an ArrayList whose entries are strings.
  if ( outputData != null && outputData.size() > 0 )
  { alTemp                    = (ArrayList)outputData.get(_INPUT);
    intNumberOfOutputData     = alTemp.size();
  }
  else
  {
    // A null or empty response counts as zero replies and fails the check below.
    alTemp = new ArrayList(0);
    intNumberOfOutputData = _INPUT;
  }
  
  //verify if the register exists 
  if (intNumberOfOutputData != 1) 
  { 
    String MESSAGE = object.getBundle().getString(_BUSINESS_ERROR);
    CenBusinessRuleException ex = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_BUSINESS_ERROR, MESSAGE);
    throw ex;
  }
  strTotalOutput = (String)alTemp.get(0);
  _log.trace("Recibida de OF: "+strTotalOutput+", longitud: "+strTotalOutput.length()); 
  // The first character is a status flag. Anything other than "0" is an OF error, and the whole
  // trimmed reply becomes the exception message. An empty reply throws
  // StringIndexOutOfBoundsException here.
  if (!strTotalOutput.substring(0,1).equals(_ZERO_EXPRESSION))
  {
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,_ERROR_CALLING_OF, strTotalOutput.trim());   
  }                                                
  // This drops the status character and the one after it. For example, a reply of "0", one more
  // character, 265 data characters and the phantom characters leaves only the data and phantoms.
  strTotalOutput = strTotalOutput.substring(2);  
  //Delete final phantom character returned by OF interface
  iNumPhantomChars = CenManShared.getNumPhantomCharsInterfaces();
  _log.trace("PhantomChars: "+iNumPhantomChars);
  // This strips the trailing count given by CenManShared. For example, 2 phantom characters on 532
  // characters leave 530. A payload shorter than the count throws StringIndexOutOfBoundsException.
  strTotalOutput = strTotalOutput.substring(0,strTotalOutput.length()-iNumPhantomChars); 
  //Verify returned data length
  testLengthOfReturnedStr(strTotalOutput, object);
  
  return strTotalOutput; 
}


/** 
 * Test the length of the output string
 * @param strTotalOutput String
 * @param ExecuteObject object 
 * @exception CenBusinessRuleException
 */
private static void testLengthOfReturnedStr (String strTotalOutput, ExecuteObject object)
                                             throws CenBusinessRuleException
{
  // Only a non-empty length divisible by 265 passes. For example, 530 passes, while 0 or 300
  // throw.
  if (! ((strTotalOutput.length() != 0) 
          && (strTotalOutput.length() % _BUNIT_RETURNED_REGISTER_SIZE == 0) ) )
   {
      // The text comes from ErrorSizeInputData, but the error key is ErrorBusinessRuleException.
      String MESSAGE = object.getBundle().getString(_BAD_SIZE_INPUT_DATA);
      CenBusinessRuleException ex = new CenBusinessRuleException(
                                                     _ERROR_BUSSINES_CODE
                                                    ,_BUSINESS_ERROR
                                                    , MESSAGE);
      throw ex;
   }//if
}//testLengthOfReturnedStr

/** Parse a simple trame corresponding to a Business Unit
 * Assign the data to a Business Unit object
 * @param strTrame String : Trame to be parsed
 * @param ExecuteObject object 
 * @exception CenBusinessRuleException
 * @exception SQLException
 * @exception GcgcCorruptedRegisterException
 */
private static ICenmanEmIofBusinessUnitQueryResult.
                            ListBusinessUnit.BusinessUnit processTrame(String strTrame, ExecuteObject object) 
                                                         throws CenBusinessRuleException,
                                                         SQLException,
                                                         GcgcCorruptedRegisterException 
{
  ICenmanEmIofBusinessUnitQueryResult.ListBusinessUnit.BusinessUnit bUnit = 
    new ICenmanEmIofBusinessUnitQueryResult.ListBusinessUnit.BusinessUnit();
  
  int intOffset=0;
  //Assign returned data to the result object.
  try
  {
   // Characters 0 to 24 are the code and 25 to 264 the description. Both are stored untrimmed with
   // their padding, so strTrame must be at least 265 characters long.
   bUnit.setCode(strTrame.substring(intOffset,intOffset+_BUNIT_CODE_SIZE));
   intOffset=intOffset+_BUNIT_CODE_SIZE;
   
   bUnit.setDescription(strTrame.substring(intOffset,intOffset+_BUNIT_DESCRIPCION_SIZE));
   intOffset=intOffset+_BUNIT_DESCRIPCION_SIZE;
   
   }
  catch (InvalidResult e)
  {
   // A value rejected by a setter is reported as an XML format error, which also rolls back.
   treatXmlFormatException(e, object);
  }
  
  return bUnit;
}//processTrame


/**
 * Manages XML format exceptions 
 * @param e Exception
 * @param object  ExecuteObject 
 * @exception CenBusinessRuleException
 */
 private static void treatXmlFormatException( Exception e, ExecuteObject object) throws CenBusinessRuleException
 {
   String KEY_ERR = _INVALID_XML_FORMAT;
   // This text comes from the request's bundle, unlike treatSQLException, which loads a fixed
   // bundle with the helper's locale.
   String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);

   // The rollback runs before the conversion, so it happens even if the conversion throws.
   object.rollback();

    Exception_helper.convertToCenBusinessRuleException(e,
                                                     _ERROR_BUSSINES_CODE,
                                                     _INVALID_XML_FORMAT,
                                                     MESSAGE);
}//treatXmlFormatException
 

   
 /**
  * Manages SQL exceptions 
  * @param sqlException Internal SQL exception 
  * @exception CenBusinessRuleException
  */
 private static void treatSQLException(Exception sqlException) throws CenBusinessRuleException
  {
    
   // The locale comes from CenManEmInterfacesDataHelper. A missing ErrorCallingOF key throws
   // MissingResourceException.
   ResourceBundle bundle = null;
   
   //Initializing variables.
   bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", 
                                     new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                                                CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
   String KEY_ERR = _ERROR_CALLING_OF;
   // "BusinessUnit" is the argument placed into the ErrorCallingOF text.
   Object ARGS[]  = { _BUSINESS_UNIT };
   String MESSAGE = String_helper.format(bundle.getString(_ERROR_CALLING_OF), new Integer(_INPUT), ARGS);
   
   //External Interface execution Error
   Exception_helper.convertToCenBusinessRuleException(sqlException,
                                                     _ERROR_BUSSINES_CODE,
                                                     _ERROR_CALLING_OF,
                                                      MESSAGE);
}//treatSQLException 

   /** <b>DESCRIPTION</b>
     *<ul>
     *<li>This method gets the result from the request.
     *</ul>
     *<b>Pre.</b>
     *<ul>
     *<li>object != null; object.getBusinessObject() instanceof ICenmanEmIofBusinessUnitQueryResult.<br>
     *</ul>
     *<b>Post.</b> 
     *<ul>     
     *<li> result = ICenmanEmIofBusinessUnitQueryResult representing the result<br> of the request as XML document
     * previously loaded in business method.
     *</ul>
     *@param object Object for accessing application context (bundle, request).
     *@return Result from the request
     *@exception CenBusinessRuleException
     */

  protected  Result getResult(ExecuteObject object)
                             throws CenBusinessRuleException
  {
    // This returns whatever executeBusinessImpl stored. An object of another type throws
    // ClassCastException.
    ICenmanEmIofBusinessUnitQueryResult result = (ICenmanEmIofBusinessUnitQueryResult)
                                     object.getBusinessObject();
    return result;
  } //getResult
    
   
}//CenManEmIOfBusinessUnitsQueryService
