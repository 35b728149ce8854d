/*
 * Collects measurement readings for the BDM module from four sources: the MAVIT system, the
 * Shipprog table, an RTIS interface that exchanges XML, and the rounds measurement tables. The
 * MAVIT path splits the caller's argument and label lists into chunks. For each chunk it launches
 * a notify step and, only when the notify reply checks out, a retrieve step. Each step goes either
 * through configured interfaces or as a fixed-width MQ frame built by the two prepare methods. The
 * rounds path first resolves request tags to origin measures, then queries the calendar (C) or
 * non-calendar (S) tables. It can reduce the rows to the last value per day through a map keyed by
 * getMeaHashCode. Every method is static and takes its connection, locale and error bundle from
 * the caller's CenRqHeaderData, except getDataFromShipprogTables, which borrows its own pooled
 * connection.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInfoInterChangeData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureInterfReturnData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsCollectorHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmDateInterval;
import com.cydenex.ocen.bdi.bdmef.servlets.CenBdiGetRTISMeasuresInputExtendedRequestDOMImpl;
import com.cydenex.ocen.bdi.bdmef.servlets.CenBdiGetRTISMeasuresOutputExtendedRequestDOMImpl;
import com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiGetRTISMeasuresInputExtendedRequest;
import com.cydenex.ocen.bdi.bdmef.servlets.ICenBdiGetRTISMeasuresOutputExtendedRequest;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiDateFunctionsHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedEnum;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionC;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionS;
import com.cydenex.ocen.bdi.persistence.CenbdmMedicionShipprog;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenBusinessRuleExceptionWithData;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds no mutable static fields, so concurrent calls share only the constants below and whatever
 * the caller's header, connection and CenBdiShared settings provide.
 */
public class CenBdiBDMInterfacesHelper
{
  /**
   * Bundle keys for error texts, looked up in the bundle of the caller's locale; when an exception
   * is converted, the same key is also passed as its error code.
   */
  private static final String _CEN_ERR_OPERATING_DB                = "ErrorWhileOperatingDatabase";
 
  private static final String _CEN_ERR_EXECUTING_METHOD            = "ErrorWhileExecutingMethod";
  
  /**
   * Used for faults in both the built request XML and the received response XML; the argument
   * defined just below tells the message which of the two failed.
   */
  private static final String _CEN_ERR_INVALID_XML_FORMAT          = "InvalidXMLFormat";
  
  private static final String _CEN_ERR_MISSING_MANDATORY_FIELD     = "MissingMandatoryFieldInRequestXML";
  
  /**
   * Argument substituted into the InvalidXMLFormat message: 0 when the request XML was rejected
   * (InvalidRequest), 1 for format or result faults in the response XML.
   */
  private static final long   _CEN_ERR_INPUT_XML                 = 0;
  
  private static final long   _CEN_ERR_OUTPUT_XML                = 1;
  
  /**
   * Reference-parameter code whose value, read through CenBdiRefCodParamHelper, is the numeric
   * code of the interface launched for the MAVIT notify step in direct mode.
   */
  private static final long _REF_COD_PARAM_MAVIT_OPLINK_NOTIFIES = 75L;
  
  /**
   * Reference-parameter code whose value is the interface launched for the MAVIT retrieve step in
   * direct mode.
   */
  private static final long _REF_COD_PARAM_MAVIT_OPLINK_RETRIEVES = 76L;

  /**
   * Reference-parameter code for the maximum number of requests sent to MAVIT in one chunk; the
   * default below replaces it when it cannot be read.
   */
  private static final long _REF_COD_PARAM_MAVIT_MAX_POINTS_NUMBER = 78L;

  /**
   * RETORNO value in a direct-mode notify reply that counts as success and adds 1 to the control
   * number.
   */
  private static final String _MAVIT_OPLINK_STATUS_OK = "0";

  /**
   * Value-type codes compared with CenbdmMedidas.getCodTipoValor in getDataFromShipprogTables:
   * numeric and count values are parsed as doubles, enum values are looked up in CenbdmMedEnum,
   * and any other type is returned as raw text.
   */
  private static final long MED_TIPO_VALOR_NUM = 1;

  private static final long MED_TIPO_VALOR_ENUM = 2;

  private static final long MED_TIPO_VALOR_COUNT = 3;
  
  /**
   * Labels searched for in a direct-mode notify reply; the sequential and date values found are
   * forwarded under the same labels as the input of the retrieve step. In MQ mode the same labels
   * are attached to the values cut from the frame.
   */
  private static final String _MAVIT_SEQUENTIAL_CODE = "SECUENCIAL";
  
  private static final String _MAVIT_STATUS = "RETORNO";
  
  private static final String _MAVIT_DATE_CODE = "FECHA";
  
  /**
   * Requests per chunk used when the maximum cannot be read from reference parameter 78, whether
   * through a business or a runtime exception.
   */
  private static final long _MAVIT_MAX_POINTS_DEFAULT_NUMBER = 1500L;

  /**
   * Field names of one MQ retrieve record, in the order the record is split: measure code, two
   * 8-character date fields, value and accuracy flag.
   */
  private static final String _MAVIT_COD_MEDIDA = "COD_MEDIDA";
  
  private static final String _MAVIT_FECHA_LECTU = "FECHA_LECTU";

  private static final String _MAVIT_FECHA_RUTA = "FECHA_RUTA";

  private static final String _MAVIT_VALOR = "VALOR";

  private static final String _MAVIT_FLAG_ACCURAC = "FLAG_ACCURAC";
  
  /**
   * Width of the header cut from the front of every MQ frame received. It matches the 28-character
   * type field that the prepare methods write first into outgoing frames.
   */
  private static final int    _LEN_CAB_MQ = 28;

  
  /**
   * Interface codes passed to CenBdiInterfaceLaunchHelper by the two public RTIS wrappers; the
   * code is the only difference between the two calls.
   */
  private static final String _RTIS_INTERP_INTERFACE_CODE = "BDMRTISHT2";
  
  private static final String _RTIS_ACTUAL_INTERFACE_CODE = "BDMRTISHT1";
  
  /**
   * Bundle name used by getDataFromShipprogTables; the MAVIT and RTIS methods pass the same name
   * as an inline literal.
   */
  private static final String _szBundleClassName                   = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
  
  /**
   * Function names written into the 16-character function field of outgoing MQ frames: GEBI0109
   * for the notify frame and GEBI0110 for the retrieve frame.
   */
  private static final String _FUNCION_GEBI109  = "GEBI0109";

  private static final String _FUNCION_GEBI110  = "GEBI0110";


  /**
   * Sends parallel argument and label lists to MAVIT in chunks and returns the retrieved values as
   * one flat list. lngArgsPerRequest is the number of list elements that form one request. Each
   * chunk is notified first, and the retrieve step runs only when that notify reply passes its
   * check. The retrieved values are appended to the result in chunk order. A MAVIT error carried
   * by any launch result is thrown once every chunk has run. A duplicated TAGNAME is reported
   * last, through an exception that carries the partial result.
   */
  public static ArrayList getDataFromMAVITInterface(CenRqHeaderData stHeader,
                                                    ArrayList lstInputArgurments,
                                                    ArrayList lstInputLabels,
                                                    Long      lngNumRequests,
                                                    Long      lngArgsPerRequest
                                                    )
                                                    throws BusinessRuleException
  {
    ArrayList lstResult        = null;
    ArrayList lstTempResult    = null;
    ArrayList lstSecondInputs  = null;
    ArrayList lstSecondLabels  = null;
    ArrayList lstTempArguments = null;
    ArrayList lstTempLabels    = null;
    
    // Control number for the notify reply: +10 per sequential, +1 per OK status, +100 per date.
    // Exactly one of each gives 111, which lets the retrieve step run.
    int iControlNum = 0;

    
    ArrayList arrLstInputParams = new ArrayList();
    ArrayList arrLstInputLabels = new ArrayList();
    
    ArrayList arrLstReturnLabels = new ArrayList();

    // In MQ mode these hold the raw reply frame. strTrame is reused for the retrieve reply after
    // the notify frame has been parsed.
    ArrayList alTemp = null;
    String strTrame = null;
    
    // Notify status in MQ mode. It is assigned only in the MQ branch, so in direct mode it keeps
    // this initial true and the status is counted in iControlNum instead.
    boolean booRetorno = true;
    int iCont = 0;
    int iNumRegs = 0;
    
    
    // Starts as a request count and is multiplied into an element count before the chunk loop.
    long lMaxNumPoints = 0;
    
    int iNumTotalPoints = 0;
    
    long lRetrieveInterface = 0;
    long lNotifyInterface   = 0;
    
    ResourceBundle errorBundle = null;
    Log logInstance            = null;

    
    
    // Set when a repeated TAGNAME is removed. The error is raised only after every chunk has run,
    // so the remaining requests are still served and their values returned.
    boolean bErrorDuplicatedTag = false;

    // The error object comes from index 4 of a launch result and is thrown as a
    // CenBusinessRuleException after the chunk loop.
    boolean bErrorMavit = false;

    Object oErrorMavitMsg = null;
    CenBusinessRuleExceptionWithData exErrorWithData = null;

    lstResult       = new ArrayList();
    lstSecondInputs = new ArrayList(2);
    lstSecondLabels = new ArrayList(2);
    logInstance     = Log.getInstance();
    // Error texts come from the bundle for the header's language and country; the bundle is cast
    // to CenBdiResourceBundle wherever a text is read.
    errorBundle     = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
                new Locale(stHeader.getLanguage().getLanguageCode(),
                           stHeader.getCountry().getCountryCode()));
    logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString()
             + "]: Inicio de Interface BDM-MAVIT");

    try
    {
       // A missing or unreadable maximum is not fatal. Both the business and the runtime failure
       // paths log the problem and fall back to 1500 requests per chunk.
       try
       {
         lMaxNumPoints = (new Long (CenBdiRefCodParamHelper.getRefCodeParam(stHeader.getConn(),
                     _REF_COD_PARAM_MAVIT_MAX_POINTS_NUMBER,
                     stHeader.getLanguage().getLanguageCode(),
                     stHeader.getCountry().getCountryCode()
                     ))).longValue();
       }
       catch(BusinessRuleException e)
       {
         logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString()
             + "]: Error ["+ e.toString() + "] \n" 
             + "ErrorExtended ["+e.getExtendedErrorDescription()+"]");
         logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString()
             + "]: Error: Se ha producido un error al recuperar el Máximo número "
             + " de puntos por petición (REF_COD_PARAM = ["+ _REF_COD_PARAM_MAVIT_MAX_POINTS_NUMBER +"])");
         logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString()
             +"]:        Pasamos a utilizar el número máximo de puntos por defecto ["
             +_MAVIT_MAX_POINTS_DEFAULT_NUMBER+"]");
         lMaxNumPoints = _MAVIT_MAX_POINTS_DEFAULT_NUMBER;
       }
       catch (java.lang.RuntimeException e)
       {
         logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString()
             + "]: Error ["+ e.toString() + "]");
         logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString()
             + "]: Error: Se ha producido un error al recuperar el Máximo número "
             + " de puntos por petición (REF_COD_PARAM = ["+ _REF_COD_PARAM_MAVIT_MAX_POINTS_NUMBER +"])");
         logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString()
                   +"]:        Pasamos a utilizar el número máximo de puntos por defecto ["
                   +_MAVIT_MAX_POINTS_DEFAULT_NUMBER+"]");
         lMaxNumPoints = _MAVIT_MAX_POINTS_DEFAULT_NUMBER;
       }


       // The duplicate TAGNAME check runs only when both lists have the same length. The first
       // occurrence of a tag is kept, and a later request holding the same tag is dropped as a
       // whole from both lists. These are the caller's own lists, so they change in place. Example
       // with 5 arguments per request: a duplicate at index 7 gives a block start of 5, indices 9
       // down to 5 are removed, and the scan resumes at index 5, which now holds the next request.
       if(lstInputArgurments.size() == lstInputLabels.size())
       {
          Map map   = new HashMap();
          String szTag = null;

          for(int i=0;i<lstInputArgurments.size();i++)
          {
             if ("TAGNAME".equals((String)lstInputLabels.get(i)) )
             {
                szTag = (String)lstInputArgurments.get(i);

                if (map.containsKey(szTag))
                {
                   bErrorDuplicatedTag = true;

                   Log.getInstance().error("Tag Duplicado MAVIT: " + szTag);

                    // Remove the whole request block that holds the duplicated tag
                    int posIni = (i/lngArgsPerRequest.intValue()) * lngArgsPerRequest.intValue();

                    // Removing from the block's last index downwards keeps the lower indices of
                    // the block valid while both lists shrink.
                    for(int posEnd=posIni+lngArgsPerRequest.intValue()-1; posEnd>=posIni; posEnd--)
                    {
                       lstInputLabels.remove(posEnd);
                       lstInputArgurments.remove(posEnd);
                    }
                    // Continue from the start of the removed block, now holding the next request
                    i = posIni - 1;
                }
                map.put(szTag,null);
             }
          }
       }

       // The window width becomes a count of list elements. Example: 1500 requests with 5
       // arguments each gives 7500 elements per chunk. The total is taken after duplicates have
       // been removed.
       lMaxNumPoints = lMaxNumPoints * lngArgsPerRequest.longValue();

       iNumTotalPoints = lstInputArgurments.size();

       // The notify and retrieve interface codes are required. An SQLException or
       // BusinessRuleException here ends the call through the handlers at the bottom of the
       // method.
       lNotifyInterface = (new Long (CenBdiRefCodParamHelper.getRefCodeParam(stHeader.getConn(),
                   _REF_COD_PARAM_MAVIT_OPLINK_NOTIFIES,
                   stHeader.getLanguage().getLanguageCode(),
                   stHeader.getCountry().getCountryCode()
                   ))).longValue();

       lRetrieveInterface = (new Long (CenBdiRefCodParamHelper.getRefCodeParam(stHeader.getConn(),
                   _REF_COD_PARAM_MAVIT_OPLINK_RETRIEVES,
                   stHeader.getLanguage().getLanguageCode(),
                   stHeader.getCountry().getCountryCode()
                   ))).longValue();
    
       // The window over the element list is [iIniPtr, iEndPtr). With 12000 elements and a width
       // of 7500, the first pass covers 0 to 7500 and the second covers 7500 to 12000, once the
       // end has been clamped.
       int iIniPtr = 0;
       int iEndPtr = (int) lMaxNumPoints;
       
       while(iIniPtr < iNumTotalPoints)
       {
           // Clamping keeps subList within bounds on the last, shorter chunk.
           if (iEndPtr > iNumTotalPoints)
           {
               iEndPtr = iNumTotalPoints;
           }
           
          
          // Direct mode passes the window's own arguments and labels to the notify interface. MQ
          // mode instead sends one frame, built from the window, through the configured MQ
          // interface.
          if(CenBdiShared.getBdmCallMavitByMq() == 0)
          {
              // Copies of the subList views are passed, so the launched interface receives lists
              // that are independent of the caller's lists.
              lstTempResult = CenBdiInterfaceLaunchHelper.
                                  launchInterface(stHeader, lNotifyInterface, 
                                      new ArrayList(lstInputArgurments.subList(iIniPtr,iEndPtr)),
                                      new ArrayList(lstInputLabels.subList(iIniPtr,iEndPtr)));
          }
          else
          {
              // The shared parameter lists are cleared so each MQ call carries only its own queue,
              // type and frame entries.
              arrLstInputParams.clear();
              arrLstInputLabels.clear();
              prepareInputParametersIntNot(arrLstInputParams, arrLstInputLabels, new ArrayList(lstInputArgurments.subList(iIniPtr,iEndPtr)));
              Log.getInstance().info("[1] Llamada a interfaz MQ: "+CenBdiShared.getBdmCodInterfazMq());
             lstTempResult = CenBdiInterfaceLaunchHelper.
                                  launchInterface(stHeader, CenBdiShared.getBdmCodInterfazMq(), 
                                      arrLstInputParams, arrLstInputLabels);

              // Element 0 of element 0 is the reply frame. The MQ header is cut off before the
              // frame is parsed further down.
              if (lstTempResult != null && !lstTempResult.isEmpty())
              {
                  alTemp = (ArrayList)lstTempResult.get(0);
                  strTrame = (String)alTemp.get(0);
                  strTrame = strTrame.substring(_LEN_CAB_MQ,strTrame.length());
                  logInstance.info("TRAMA Recibida, función notificadora: " + strTrame);
              }
          }
          
          // Elements 0 and 1 of a launch result are the returned values and their labels; the
          // direct-mode scan below walks them in parallel.
          lstTempArguments = (ArrayList)lstTempResult.get(0);
          lstTempLabels = (ArrayList)  lstTempResult.get(1);

          // A launch result with at least five elements may carry a CenBusinessRuleException at
          // index 4; any other object there leaves the flag false.
          if(lstTempResult.size() >= 5)
          {
             oErrorMavitMsg = lstTempResult.get(4);

             bErrorMavit = (oErrorMavitMsg instanceof CenBusinessRuleException);
          }
           
          
          // The control number and the forwarded sequential and date lists are reset for every
          // chunk.
          iControlNum = 0;
          lstSecondInputs.clear();
          lstSecondLabels.clear();
          
          // Direct mode scans every returned label. Example: a reply with one SECUENCIAL, RETORNO
          // equal to 0 and one FECHA scores 10 + 1 + 100 = 111. A non-zero RETORNO scores 110, and
          // the chunk is skipped.
          if(CenBdiShared.getBdmCallMavitByMq() == 0)
          {
              for(int iArg = 0; iArg < lstTempArguments.size(); iArg++)
              {
                  if( ((String)lstTempLabels.get(iArg)).equals(_MAVIT_SEQUENTIAL_CODE) )
                  {
                     lstSecondInputs.add(lstTempArguments.get(iArg));
                     lstSecondLabels.add(lstTempLabels.get(iArg));
                     
                     iControlNum += 10;
                  }
            
                 if( ((String)lstTempLabels.get(iArg)).equals(_MAVIT_STATUS) &&
                      ((String)lstTempArguments.get(iArg)).equals(_MAVIT_OPLINK_STATUS_OK))
                    iControlNum++;
            
                 if( ((String)lstTempLabels.get(iArg)).equals(_MAVIT_DATE_CODE))
                 {
                    lstSecondInputs.add(lstTempArguments.get(iArg));
                    lstSecondLabels.add(lstTempLabels.get(iArg));
                    
                    iControlNum += 100;
                 }
              }
          }
          else
          {
              iControlNum = 0;

              // Notify frame: status (1), sequential (4), measure date (16)
              booRetorno = strTrame.substring(0,1).equals("0")?true:false;
              // The control number is raised to 111 unconditionally in this branch, so in MQ mode
              // only the status character decides whether retrieve runs. A frame body shorter than
              // 21 characters makes substring throw, and this method does not catch that
              // exception.
              iCont = 0;
              iCont++;
              iControlNum++;

              lstSecondInputs.add(strTrame.substring(iCont,iCont+4));
              lstSecondLabels.add(_MAVIT_SEQUENTIAL_CODE);
              logInstance.info("Secuencial:" + strTrame.substring(iCont,iCont+4));
              iCont += 4;
              iControlNum += 10;
              
              lstSecondInputs.add(strTrame.substring(iCont,iCont+16));
              lstSecondLabels.add(_MAVIT_DATE_CODE);
              logInstance.info("Fecha Medida:" + strTrame.substring(iCont,iCont+16));
              iCont += 16;
              iControlNum += 100;
          }
          
         // Retrieve runs only for a chunk whose notify step passed. Otherwise the chunk adds
         // nothing to the result and only an error is logged.
         if(iControlNum == 111 && booRetorno )
         {
             if(CenBdiShared.getBdmCallMavitByMq() == 0)
             {
                  // Direct retrieve takes the sequential and date from the notify reply as its
                  // input and appends the values list, element 0, of its result.
                  lstTempResult =  CenBdiInterfaceLaunchHelper.
                                   launchInterface(stHeader, lRetrieveInterface, 
                                           lstSecondInputs, lstSecondLabels);
                  lstResult.addAll( (ArrayList)lstTempResult.get(0) );
             }
             else
             {
                 arrLstInputParams.clear();
                 arrLstInputLabels.clear();
                 // The retrieve frame is built from the first two elements of the current window.
                 prepareInputParametersIntRec(arrLstInputParams, arrLstInputLabels, new ArrayList(lstInputArgurments.subList(iIniPtr,iEndPtr)));

                  Log.getInstance().info("[2] Llamada a interfaz MQ: "+CenBdiShared.getBdmCodInterfazMq());
                  lstTempResult = CenBdiInterfaceLaunchHelper.
                  launchInterface(stHeader, CenBdiShared.getBdmCodInterfazMq(), 
                  arrLstInputParams, arrLstInputLabels);

                 alTemp = (ArrayList)lstTempResult.get(0);
                 strTrame = (String)alTemp.get(0);
                 strTrame = strTrame.substring(_LEN_CAB_MQ,strTrame.length());
                  logInstance.info("TRAMA Recibida, función recuperadora: " + strTrame);
                  // The five field names are appended on every MQ retrieve, so this list grows by
                  // five per chunk. The values go to lstResult in the same order.
                  arrLstReturnLabels.add(_MAVIT_COD_MEDIDA);
                 arrLstReturnLabels.add(_MAVIT_FECHA_LECTU);
                 arrLstReturnLabels.add(_MAVIT_FECHA_RUTA);
                 arrLstReturnLabels.add(_MAVIT_VALOR);
                 arrLstReturnLabels.add(_MAVIT_FLAG_ACCURAC);
                 iCont = 0;
                 // Each record of the retrieve frame is 47 characters long
                 iNumRegs = strTrame.length()/47;
                 // Integer division drops a trailing partial record: a 100-character body yields 2
                 // records and 6 ignored characters. Each record adds five values to lstResult.
                 // The measure code and the value are trimmed, while the two 8-character fields
                 // and the flag are kept as they are.
                 for(int iReg=0; iReg < iNumRegs; iReg++)
                 {
                     lstResult.add(strTrame.substring(iCont,iCont+10).trim());
                     iCont += 10;
                     lstResult.add(strTrame.substring(iCont,iCont+8));
                     iCont += 8;
                     lstResult.add(strTrame.substring(iCont,iCont+8));
                     iCont += 8;
                     lstResult.add(strTrame.substring(iCont,iCont+20).trim());
                     iCont += 20;
                     lstResult.add(strTrame.substring(iCont,iCont+1));
                     iCont++;
                 }
             }

             // The retrieve result is checked only while no error is pending from this chunk's
             // notify step, so a notify error is not replaced by a retrieve error.
             if(!bErrorMavit && lstTempResult.size() >= 5)
             {
                oErrorMavitMsg = lstTempResult.get(4);

                bErrorMavit = (oErrorMavitMsg instanceof CenBusinessRuleException);
             }
         }
         else
             logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString()
                         +"]: Error: Se ha producido un error en la función de aviso al MAVIT");


          // Both ends move by the window width, so iEndPtr may pass the list size; it is clamped
          // at the top of the next pass.
          iIniPtr += lMaxNumPoints;
          iEndPtr += lMaxNumPoints;
          
       }
           
       // A MAVIT error takes precedence over the duplicate-tag error and discards the values
       // collected so far.
       if (bErrorMavit)
       {
           throw (CenBusinessRuleException) oErrorMavitMsg;
       }

       if(bErrorDuplicatedTag)
       {
          // The duplicate-tag error carries the collected values through setData, so the caller
          // still gets the readings of every request that was not dropped.
          exErrorWithData = new CenBusinessRuleExceptionWithData
                                     (-100, "DuplicatedTagMavit", 
                                      ((CenBdiResourceBundle)errorBundle).getString("DuplicatedTagMavit"));
          exErrorWithData.setData(lstResult);

          throw exErrorWithData;
       }

       return lstResult;
    }
    catch(SQLException e)
    {
      logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + 
            "]: Error ["+ e.toString() + "]");
      throw new BusinessRuleException (-100, 
                     ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB),
                     e.toString());
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + 
            "]: Error ["+ e.toString() + "]");
      throw e;
    }
  }
  
  /**
   * Reads the stored readings for each request from the Shipprog table and converts each row into
   * a CenBdiMeasureInterfReturnData. Results come in request order and, within one request, newest
   * FEC_HOR_ACT first. The method borrows its own pooled connection for the BDI profile instead of
   * the header's connection and gives it back in the finally block. SQL and business failures
   * become CenBusinessRuleException with code -100.
   */
  public static ArrayList getDataFromShipprogTables(CenRqHeaderData stHeader,
      List lstReadingsList) throws CenBusinessRuleException
  {

    CenBdiMeasureInterfRequestData cenBdiMeasureInterfRequestData = null;
    CenbdmMedicionShipprog cenbdmMedicionShipprog                 = null;
    Vector vectorCenbdmMedicionShipprog                           = null;
    ArrayList result                                              = new ArrayList();
    CenBdiMeasureInterfReturnData cenBdiMeasureInterfReturnData   = null; 
    Pool dbPool                                                   = null;
    Connection conn                                               = null;
    String db                                                     = null;
    Log logInstance                                               = null;
    ResourceBundle errorBundle                                    = null;
    // measureValueType lives outside the loop. A request whose measure row is not found keeps the
    // type of the previous request, and the first request defaults to numeric.
    CenbdmMedidas measure                                         = new CenbdmMedidas();
    long measureValueType                                         = MED_TIPO_VALOR_NUM;

    
    
    logInstance     = Log.getInstance();
    errorBundle     = ResourceBundle.getBundle(_szBundleClassName,
                new Locale(stHeader.getLanguage().getLanguageCode(),
                           stHeader.getCountry().getCountryCode()));
    logInstance.detail("[" + (new Timestamp(System.currentTimeMillis())).toString()
             + "]: INICIO FUNCION getDataFromShipprogTables");
   
    try
    {

      db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
      dbPool = Pool.getInstance();            
      // The pool key is the class name of CenBdiMeasureReadingsCollectorHelper; the finally block
      // frees the connection under the same key.
      conn = dbPool.getConnection(db,new CenBdiMeasureReadingsCollectorHelper().getClass().getName());
      
      // Autocommit is switched off on the borrowed connection before any query runs.
      conn.setAutoCommit(false);   
        
        for(int i=0; i< lstReadingsList.size(); i++)
        {
            Date dateMeasureInterfRequestData              = null;
            java.sql.Date  dateCenbdmMedicionShipprog      = null;
            String whereTag                                = null;
            String sortDateTagname                         = "FEC_HOR_ACT DESC";
            SimpleDateFormat formatter                     = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");


            
            cenBdiMeasureInterfRequestData = (CenBdiMeasureInterfRequestData) lstReadingsList.get(i);
            
            // The filter always contains the measure code. The lower date bound is added when the
            // start date is set, and the upper bound only when both dates are set, so a request
            // with an end date but no start date is filtered by measure code alone.
            whereTag = "COD_MEDIDA = " + cenBdiMeasureInterfRequestData.getMeasureCode();

            if (!cenBdiMeasureInterfRequestData.getIniDateIsNull())
            {
                dateMeasureInterfRequestData   = cenBdiMeasureInterfRequestData.getIniDate();
                dateCenbdmMedicionShipprog     = new java.sql.Date(dateMeasureInterfRequestData.getTime());

                // Dates are written as literals that TO_DATE reads with the mask YYYY-MM-DD
                // HH24:MI:SS, which matches the formatter pattern.
                whereTag += " AND FECHA >= TO_DATE('"+formatter.format(dateCenbdmMedicionShipprog)+"','YYYY-MM-DD HH24:MI:SS')";

                if (!cenBdiMeasureInterfRequestData.getEndDateIsNull())
                {
                    dateMeasureInterfRequestData    = cenBdiMeasureInterfRequestData.getEndDate();
                    dateCenbdmMedicionShipprog      = new java.sql.Date(dateMeasureInterfRequestData.getTime());

                    whereTag += " AND FECHA <= TO_DATE('"+formatter.format(dateCenbdmMedicionShipprog)+"','YYYY-MM-DD HH24:MI:SS')";                    
                }

            }


            // The measure's master row decides below how the stored text value is converted.
            measure = CenbdmMedidas.read(conn, cenBdiMeasureInterfRequestData.getMeasureCode()); 
            if (measure != null)
            {
                measureValueType = measure.getCodTipoValor();
            }
            
            vectorCenbdmMedicionShipprog = CenbdmMedicionShipprog.search (conn, whereTag, sortDateTagname);
            
            for(int j=0; j<vectorCenbdmMedicionShipprog.size();j++)
            {
                cenbdmMedicionShipprog      = (CenbdmMedicionShipprog)vectorCenbdmMedicionShipprog.get(j);
                cenBdiMeasureInterfReturnData  = new CenBdiMeasureInterfReturnData(); 
                
                cenBdiMeasureInterfReturnData.setMeasureCode(cenbdmMedicionShipprog.getCodMedida());
                cenBdiMeasureInterfReturnData.setMeasureDate(new Timestamp(cenbdmMedicionShipprog.getFecha().getTime()));

    
                // Numeric and count values are parsed as doubles. An enum value is an enum code:
                // it is returned as the code, plus the CenbdmMedEnum description when one exists.
                // Any other type returns the raw text as the description.
                if (measureValueType == MED_TIPO_VALOR_NUM || measureValueType == MED_TIPO_VALOR_COUNT)
                {
                    cenBdiMeasureInterfReturnData.setMeasureValue(Double.parseDouble(cenbdmMedicionShipprog.getValor()));
                }
                else if (measureValueType == MED_TIPO_VALOR_ENUM)
                {
                    long codValorEnum = Long.parseLong(cenbdmMedicionShipprog.getValor());
                    CenbdmMedEnum medEnum = new CenbdmMedEnum(); 

                    medEnum = CenbdmMedEnum.read(conn,codValorEnum);
                    cenBdiMeasureInterfReturnData.setEnumValueCode(String.valueOf(codValorEnum));
                    
                    if (medEnum != null)
                    {
                        cenBdiMeasureInterfReturnData.setEnumValueDesc(medEnum.getDesEnum());
                    }
                }
                else
                {
                    cenBdiMeasureInterfReturnData.setEnumValueDesc(cenbdmMedicionShipprog.getValor());
                }

                // The accuracy flag is returned as its string form.
                cenBdiMeasureInterfReturnData.setAccuracyFlag((String.valueOf(cenbdmMedicionShipprog.getFlag())));

                result.add(cenBdiMeasureInterfReturnData);
            }
            
        }
    }
    catch(SQLException e)
    {
      logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + 
            "]: Error ["+ e.toString() + "]");
      throw Exception_helper.convertToCenBusinessRuleException
                    (e ,-100 ,
                     _CEN_ERR_OPERATING_DB,
                     ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB));
    }
    catch(BusinessRuleException e)
    {
      logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + 
            "]: Error ["+ e.toString() + "]");
      throw Exception_helper.convertToCenBusinessRuleException(e ,-100 ,e.getErrorDescription(),e.getExtendedErrorDescription());
    }
    finally
    {
      // The connection is returned on success and on every exception. If getConnection itself
      // failed, conn is still null and nothing is freed.
      if (conn != null)
        {    
            dbPool.freeConnection(db,new CenBdiMeasureReadingsCollectorHelper().getClass().getName(), conn);
            conn = null;
        }
    }

    logInstance.detail("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: FIN FUNCION getDataFromShipprogTables");
    return result;
    
    
  }
  
  /**
   * Runs the RTIS exchange against interface code BDMRTISHT2; the result layout is described at
   * getDataFromRTISInterface.
   */
  public static ArrayList  getDataFromInterpValuesRTISInterface(CenRqHeaderData stHeader,
                                                                List lstInputArguments)
                                                                throws CenBusinessRuleException
 {
    return getDataFromRTISInterface( stHeader, lstInputArguments, _RTIS_INTERP_INTERFACE_CODE);
 }
  
  /**
   * Runs the RTIS exchange against interface code BDMRTISHT1; it is otherwise identical to the
   * BDMRTISHT2 wrapper.
   */
  public static ArrayList  getDataFromActualValuesRTISInterface(CenRqHeaderData stHeader,
                                                                List lstInputArguments)
                                                                throws CenBusinessRuleException
  {
     return  getDataFromRTISInterface( stHeader, lstInputArguments, _RTIS_ACTUAL_INTERFACE_CODE);

  }
  
  /**
   * Chooses the rounds strategy from two configuration constants. BDM_IntAcqRoundsGroupMea above
   * zero selects the grouped query with that batch size. Zero, a negative value, a non-numeric
   * value or null falls back to one query per request, because parseInt throws
   * NumberFormatException for null too. BDM_IntAcqRoundsSearchByFecHorAct above zero switches the
   * date filter to FEC_HOR_ACT and widens the lower partition bound; otherwise it reads as 0.
   */
  public static List getDataFromRounds(CenRqHeaderData rqHeader, List lstRequest) 
      throws CenBusinessRuleException
  {
    int iGroupMeasures = -1;
    int iSearchByFecHorAct = 0;
    List lstResult = null;

    Log.getInstance().detail("INIT Rounds acquisition interface. Requests received [" + 
                             lstRequest.size() + "]");
    
    try
    {
      iGroupMeasures = Integer.parseInt(CenBdiShared.getCteValueWithOutException("BDM_IntAcqRoundsGroupMea"));
    }
    catch(NumberFormatException e)
    {
      iGroupMeasures = -1;
    }
   
    try
    {
      iSearchByFecHorAct = Integer.parseInt(CenBdiShared.getCteValueWithOutException("BDM_IntAcqRoundsSearchByFecHorAct"));
    }
    catch(NumberFormatException e)
    {
      iSearchByFecHorAct = 0;
    }
    
    if(iGroupMeasures > 0)
    {
      lstResult = getDataFromRoundsByGroup(rqHeader, lstRequest, iSearchByFecHorAct, iGroupMeasures);
    }
    else
    {
      lstResult = getDataFromRoundsByMea(rqHeader, lstRequest, iSearchByFecHorAct);
    }
    
    Log.getInstance().detail("END Rounds acquisition interface. Results obtained [" + 
                             lstResult.size() + "]");
    return lstResult;
  }

  /**
   * Answers every request with one partition range and one date range, both taken from the first
   * request. Calendar (CenbdmMedicionC) and non-calendar (CenbdmMedicionS) measures are queried in
   * IN-list batches. Each stored row of an origin measure is copied once for every destination
   * measure code requested under the same tag. Any failure, including an empty request list,
   * becomes a CenBusinessRuleException with key MeaAcqErrorGetMea.
   */
  public static List getDataFromRoundsByGroup(CenRqHeaderData rqHeader,
                                              List lstRequest, 
                                              int iSearchByFecHorAct, 
                                              int iGroupMeasures) 
                                              throws CenBusinessRuleException
  {
    List<CenBdiMeasureInterfReturnData> lstResult = 
           new ArrayList<CenBdiMeasureInterfReturnData>();
    
    Map<String, CenBdiMeasureInterfReturnData> mapResult = 
           new HashMap<String, CenBdiMeasureInterfReturnData>();

    StringBuffer sbWhere = null;
    StringBuffer sbMeasureCodes = new StringBuffer();
    String szSort = "COD_MEDIDA, FECHA";
    CenBdiMeasureInfoInterChangeData requestData = null;
    CenBdiMeasureInterfReturnData measurementData = null;
    Timestamp tsIniDate = null;
    Timestamp tsEndDate = null;
    long lCodPartAgrIni = 0; 
    long lCodPartAgrEnd = 0;
    List<CenbdmMedicionC> lstMedC = null;
    List<CenbdmMedicionS> lstMedS = null;
    Object[] meaInfo = null;
    Map<Long, List<Long>> mapOrigDestMea = null;
    List<Long> lstDestMea = null;
    List<CenbdmMedidas> lsMeasures = null;
  
    try
    {
      // Index 0 maps each origin measure code to its destination codes; indices 1 and 2 list the
      // calendar and non-calendar origin measures.
      meaInfo = getRoundsMeaInfoByGroup(rqHeader, lstRequest);
      mapOrigDestMea = (Map<Long, List<Long>>) meaInfo[0];
      
      Log.getInstance().trace("Origin measures info read.");
      
      requestData = (CenBdiMeasureInfoInterChangeData) lstRequest.get(0);
      tsIniDate = requestData.getIniDate();
      tsEndDate = requestData.getEndDate();
      
      // The partition bounds come from getCodPartMesAgr with 0 for the start and 99 for the end.
      // With FEC_HOR_ACT search, the lower bound is recomputed from the start date moved back by
      // iSearchByFecHorAct through moveDate.
      lCodPartAgrIni = CenBdiMeasurementHelper.getCodPartMesAgr(0, tsIniDate);
      lCodPartAgrEnd = CenBdiMeasurementHelper.getCodPartMesAgr(99, tsEndDate);
      
      if(iSearchByFecHorAct > 0)
      {
        lCodPartAgrIni = CenBdiMeasurementHelper.getCodPartMesAgr(0, 
              (CenBdiDateFunctionsHelper.moveDate(tsIniDate, 0, -iSearchByFecHorAct, 0,0,0,0)));        
      }
      
      Log.getInstance().detail("Querying mesurements in blocks of " + iGroupMeasures);

      lsMeasures = (List<CenbdmMedidas>) meaInfo[1];
      
      sbMeasureCodes = new StringBuffer();
      
      for(int i = 0; i < lsMeasures.size(); i++)
      {
        if(sbMeasureCodes.length() > 0)
        {
          sbMeasureCodes.append(',');
        }
        
        sbMeasureCodes.append((lsMeasures.get(i)).getCodMedida());
        
        // A query is issued every min(iGroupMeasures, 1000) codes and once more for the tail.
        // Example: iGroupMeasures 300 and 650 measures give queries after codes 300, 600 and 650.
        // A setting of 5000 is capped at 1000 codes per IN list.
        if(((i + 1) % Math.min(iGroupMeasures, 1000) == 0) || (i + 1 == lsMeasures.size()))  
        {
          sbWhere = new StringBuffer();
          sbWhere.append(" COD_MEDIDA IN ( ");
          sbWhere.append(sbMeasureCodes.toString());
          sbWhere.append(" ) AND COD_PART_MES_AGR BETWEEN ");
          sbWhere.append(lCodPartAgrIni);
          sbWhere.append(" AND ");
          sbWhere.append(lCodPartAgrEnd);
          sbWhere.append(" AND ");

          if(iSearchByFecHorAct > 0)
          {
            sbWhere.append("FEC_HOR_ACT");
          }
          else
          {
            sbWhere.append("FECHA");
          }
          
          sbWhere.append(" BETWEEN ");
          sbWhere.append(CenBdmDateInterval.getDateSql(tsIniDate));
          sbWhere.append(" AND ");
          sbWhere.append(CenBdmDateInterval.getDateSql(tsEndDate));

          lstMedC = CenbdmMedicionC.search(rqHeader.getConn(), sbWhere.toString(), szSort);
          
          // Dates are truncated to the day and rows are sorted by code and date. As a result, each
          // later row for the same destination, day and offset replaces the earlier one in
          // mapResult.
          for(CenbdmMedicionC med : lstMedC)
          {
            lstDestMea = mapOrigDestMea.get(med.getCodMedida());
            
            // Every destination code that asked for this origin measure's tag gets its own copy of
            // the row.
            for(Long lMeasureCode : lstDestMea)
            {
              measurementData = new CenBdiMeasureInterfReturnData();
              measurementData.setMeasureCode(lMeasureCode);
              measurementData.setMeasureDate(new Timestamp((CenBdiDateFunctionsHelper.truncDate(med.getFecha(), 
                    Calendar.DAY_OF_MONTH)).getTime()));
              measurementData.setCalendarOffset(med.getCalenDesp());
              measurementData.setMeasureValue(med.getValor());
              measurementData.setAccuracyFlag(String.valueOf(med.getFlag()));
              lstResult.add(measurementData); 
              mapResult.put(getMeaHashCode(measurementData), measurementData);
            }
          }
          
          sbMeasureCodes = new StringBuffer();
        }
      }
      
      // The non-calendar measures go through the same batching. These rows set no calendar offset,
      // so their map key uses whatever offset a new CenBdiMeasureInterfReturnData holds.
      lsMeasures = (List<CenbdmMedidas>) meaInfo[2];
      
      sbMeasureCodes = new StringBuffer();
      
      for(int i = 0; i < lsMeasures.size(); i++)
      {
        if(sbMeasureCodes.length() > 0)
        {
          sbMeasureCodes.append(',');
        }
        
        sbMeasureCodes.append((lsMeasures.get(i)).getCodMedida());
        
        if(((i + 1) % Math.min(iGroupMeasures, 1000) == 0) || (i + 1 == lsMeasures.size()))  
        {
          sbWhere = new StringBuffer();
          sbWhere.append(" COD_MEDIDA IN ( ");
          sbWhere.append(sbMeasureCodes.toString());
          sbWhere.append(" ) AND COD_PART_MES_AGR BETWEEN ");
          sbWhere.append(lCodPartAgrIni);
          sbWhere.append(" AND ");
          sbWhere.append(lCodPartAgrEnd);
          sbWhere.append(" AND ");

          if(iSearchByFecHorAct > 0)
          {
            sbWhere.append("FEC_HOR_ACT");
          }
          else
          {
            sbWhere.append("FECHA");
          }
          
          sbWhere.append(" BETWEEN ");
          sbWhere.append(CenBdmDateInterval.getDateSql(tsIniDate));
          sbWhere.append(" AND ");
          sbWhere.append(CenBdmDateInterval.getDateSql(tsEndDate));

          lstMedS = CenbdmMedicionS.search(rqHeader.getConn(), sbWhere.toString(), szSort);
          
          for(CenbdmMedicionS med : lstMedS)
          {
            lstDestMea = mapOrigDestMea.get(med.getCodMedida());

            for(Long lMeasureCode : lstDestMea)
            {
              measurementData = new CenBdiMeasureInterfReturnData();
              measurementData.setMeasureCode(lMeasureCode);
              measurementData.setMeasureDate(new Timestamp((CenBdiDateFunctionsHelper.truncDate(med.getFecha(), 
                    Calendar.DAY_OF_MONTH)).getTime()));              
              measurementData.setMeasureValue(med.getValor());
              measurementData.setAccuracyFlag(String.valueOf(med.getFlag()));
              lstResult.add(measurementData);                
              mapResult.put(getMeaHashCode(measurementData), measurementData);
            }
          }

          sbMeasureCodes = new StringBuffer();
        }
      }

      // When BDM_IntAcqRoundsLastDailyValue is 1, the list is replaced by the map values. That
      // leaves one entry per destination code, day and offset, in HashMap order rather than query
      // order.
      if("1".equals(CenBdiShared.getCteValueWithOutException("BDM_IntAcqRoundsLastDailyValue")))
      {
         lstResult = new ArrayList<CenBdiMeasureInterfReturnData>(mapResult.values());
         
         Log.getInstance().detail("Return only last daily value");
      }
    }
    catch(Exception e)
    {
      // The message receives an empty tag argument. The original exception is sent to the monitor
      // and wrapped with code -100.
      Object[] arg = {""};
      String szMessage = ((CenBdiResourceBundle)rqHeader.getErrBundle())
                                 .getString("MeaAcqErrorGetMea", arg);
      
      CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage(szMessage,e),true);
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, "MeaAcqErrorGetMea", szMessage);
    }
    
    return lstResult;
  }
  
  /**
   * Resolves each request's tag to its origin measure and queries that measure's own table with
   * the request's dates. A tag with no origin measure produces no rows and no error. A failing
   * query records the tag and the loop moves on. After all requests, the failed tags are reported
   * together in a CenBusinessRuleExceptionWithData that carries the rows obtained. A failure in
   * the lookup call below is not caught in this method.
   */
  public static List getDataFromRoundsByMea(CenRqHeaderData rqHeader,
      List lstRequest, int iSearchByFecHorAct) throws CenBusinessRuleException
  {
    List<CenBdiMeasureInterfReturnData> lstResult = 
           new ArrayList<CenBdiMeasureInterfReturnData>();
    Map<String, CenBdiMeasureInterfReturnData> mapResult = 
           new HashMap<String, CenBdiMeasureInterfReturnData>();

    StringBuffer sbWhere = null;
    String szSort = "COD_MEDIDA, FECHA";
    CenBdiMeasureInfoInterChangeData requestData = null;
    CenBdiMeasureInterfReturnData measurementData = null;
    String szTagCode = null;
    String szCalendarFlag = null;
    long lMeasureCode = 0;
    long lCodPartAgr = 0;
    Timestamp tsIniDate = null;
    Timestamp tsEndDate = null;
    long lCodPartAgrIni = 0; 
    long lCodPartAgrEnd = 0;
    List<CenbdmMedicionC> lstMedC = null;
    List<CenbdmMedicionS> lstMedS = null;
    StringBuffer sbErrors = new StringBuffer();
    Object[] meaInfo = null;
    Map<String, CenbdmMedidas> mapTagsOrigMea = null;
    CenbdmMedidas originMeasure = null;
    
    meaInfo = getRoundsMeaInfoByMea(rqHeader, lstRequest);          
    
    mapTagsOrigMea = (Map<String, CenbdmMedidas>) meaInfo[0];
    
    Log.getInstance().trace("Origin measures info read.");
    Log.getInstance().detail("Querying mesurements one by one");

    for(int i = 0; i < lstRequest.size(); i++)
    {
      requestData = (CenBdiMeasureInfoInterChangeData) lstRequest.get(i);
      lMeasureCode = requestData.getMeasureCode();
      szTagCode = requestData.getTagCode();
      // The map holds one measure per tag. Tags missing from it are skipped without a query.
      originMeasure = mapTagsOrigMea.get(szTagCode);
      
      if(originMeasure != null)
      {
        szCalendarFlag = originMeasure.getGestionCalendario();
        lCodPartAgr = originMeasure.getCodPartAgr();
        tsIniDate = requestData.getIniDate();
        tsEndDate = requestData.getEndDate();
        
        // The partition bounds use the origin measure's CodPartAgr. With FEC_HOR_ACT search, the
        // lower bound is recomputed with 0 from the moved start date, as in the grouped method.
        lCodPartAgrIni = CenBdiMeasurementHelper.getCodPartMesAgr(lCodPartAgr, tsIniDate);
        lCodPartAgrEnd = CenBdiMeasurementHelper.getCodPartMesAgr(lCodPartAgr, tsEndDate);
        
        if(iSearchByFecHorAct > 0)
        {
          lCodPartAgrIni = CenBdiMeasurementHelper.getCodPartMesAgr(0, 
              (CenBdiDateFunctionsHelper.moveDate(tsIniDate, 0, -iSearchByFecHorAct, 0,0,0,0)));        
        }
        
        try
        {
          sbWhere = new StringBuffer();
          sbWhere.append(" COD_MEDIDA = ");
          sbWhere.append(originMeasure.getCodMedida());
          
          // A single partition is matched with equality and a range with BETWEEN, so a request
          // inside one partition gets the simpler predicate.
          if(lCodPartAgrIni == lCodPartAgrEnd)
          {
            sbWhere.append(" AND COD_PART_MES_AGR = ");
            sbWhere.append(lCodPartAgrIni);
          }
          else
          {
            sbWhere.append(" AND COD_PART_MES_AGR BETWEEN ");
            sbWhere.append(lCodPartAgrIni);
            sbWhere.append(" AND ");
            sbWhere.append(lCodPartAgrEnd);
          }
          
          sbWhere.append(" AND ");

          if(iSearchByFecHorAct > 0)
          {
            sbWhere.append("FEC_HOR_ACT");
          }
          else
          {
            sbWhere.append("FECHA");
          }
          
          sbWhere.append(" BETWEEN ");
          sbWhere.append(CenBdmDateInterval.getDateSql(tsIniDate));
          sbWhere.append(" AND ");
          sbWhere.append(CenBdmDateInterval.getDateSql(tsEndDate));

          // Calendar flag 'S' reads CenbdmMedicionC, including the calendar offset, and 'N' reads
          // CenbdmMedicionS. Any other flag, including null, queries nothing.
          if("S".equals(szCalendarFlag))
          {
            lstMedC = CenbdmMedicionC.search(rqHeader.getConn(), sbWhere.toString(), szSort);
            
            for(CenbdmMedicionC med : lstMedC)
            {
              measurementData = new CenBdiMeasureInterfReturnData();
              // Rows are labelled with the requested destination code, not with the origin measure
              // code that was queried.
              measurementData.setMeasureCode(lMeasureCode);
              measurementData.setMeasureDate(new Timestamp((CenBdiDateFunctionsHelper.truncDate(med.getFecha(), 
                    Calendar.DAY_OF_MONTH)).getTime()));
              measurementData.setCalendarOffset(med.getCalenDesp());
              measurementData.setMeasureValue(med.getValor());
              measurementData.setAccuracyFlag(String.valueOf(med.getFlag()));
              lstResult.add(measurementData);
              mapResult.put(getMeaHashCode(measurementData), measurementData);
            }
          }
          else if("N".equals(szCalendarFlag))
          {
            lstMedS = CenbdmMedicionS.search(rqHeader.getConn(), sbWhere.toString(), szSort);
            
            for(CenbdmMedicionS med : lstMedS)
            {
              measurementData = new CenBdiMeasureInterfReturnData();
              measurementData.setMeasureCode(lMeasureCode);
              measurementData.setMeasureDate(new Timestamp((CenBdiDateFunctionsHelper.truncDate(med.getFecha(), 
                    Calendar.DAY_OF_MONTH)).getTime()));
              measurementData.setMeasureValue(med.getValor());
              measurementData.setAccuracyFlag(String.valueOf(med.getFlag()));
              lstResult.add(measurementData);
              mapResult.put(getMeaHashCode(measurementData), measurementData);
            }
          }
        }
        catch(Exception e)
        {
          Object[] arg = {szTagCode};
          String szMessage = ((CenBdiResourceBundle)rqHeader.getErrBundle())
                                     .getString("MeaAcqErrorGetMea", arg);
          
          CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage(szMessage,e),true);
          Log.getInstance().error(Exception_helper.getStackTrace(e));
          // Failed tags are joined with a trailing comma, for example 'T1,T2,', and passed as the
          // message argument below.
          sbErrors.append(szTagCode).append(',');
        }
      }
    }
    
    // The last-daily-value reduction runs before the error check, so the data attached to the
    // error is already reduced.
    if("1".equals(CenBdiShared.getCteValueWithOutException("BDM_IntAcqRoundsLastDailyValue")))
    {
      lstResult = new ArrayList<CenBdiMeasureInterfReturnData>(mapResult.values());
      
      Log.getInstance().detail("Return only last daily value");
    }
    
    if(sbErrors.length() > 0)
    {
      Object[] arg = {sbErrors};
      CenBusinessRuleExceptionWithData exErrorWithData = 
                   new CenBusinessRuleExceptionWithData (-100, "MeaAcqErrorGetRoundMea",
                      ((CenBdiResourceBundle)rqHeader.getErrBundle())
                                               .getString("MeaAcqErrorGetRoundMea", arg));
      
      exErrorWithData.setData(lstResult);
      
      throw exErrorWithData;
    }

    return lstResult;
  }
  
  /**
   * Looks up the origin measures for the request tags in batches of 1000 tags. The lookup is
   * restricted to the measure types in the BDM_IntAcqRoundsMeaTypes constant, which is placed into
   * the SQL as given. Returns a three-element array: origin code to destination codes, calendar
   * measures ('S') and non-calendar measures ('N'). Measures with any other calendar flag appear
   * only in the map.
   */
  private static Object[] getRoundsMeaInfoByGroup(CenRqHeaderData rqHeader,List lstRequest) 
      throws CenBusinessRuleException
  {
    Map<String, List<Long>> mapTagsDestMea = new HashMap<String, List<Long>>();
    Map<Long, List<Long>> mapOrigDestMea = new HashMap<Long, List<Long>>();
    List<Long> lstDestMea = null;
    CenBdiMeasureInfoInterChangeData requestData = null;
    String szTagCode = null;
    String szRoundMeasureTypesList = null;
    StringBuffer sbTags = new StringBuffer();
    StringBuffer sbWhere = null;
    List <CenbdmMedidas> lstMed = null;
    List<CenbdmMedidas> lstMedC = new ArrayList<CenbdmMedidas>();
    List<CenbdmMedidas> lstMedS = new ArrayList<CenbdmMedidas>();
    Object[] oReturn = new Object[3];

    try
    {
      szRoundMeasureTypesList = CenBdiShared.getCteValueWithOutException("BDM_IntAcqRoundsMeaTypes");

      for(int i = 0; i < lstRequest.size(); i++)
      {
        requestData = (CenBdiMeasureInfoInterChangeData) lstRequest.get(i);
        szTagCode = requestData.getTagCode();
        
        if(sbTags.length() > 0)
        {
          sbTags.append(',');
        }
        
        // Tags are quoted after escapeSqlLiteral doubles any single quote inside them.
        sbTags.append('\'');
        sbTags.append(escapeSqlLiteral(szTagCode));
        sbTags.append('\'');
              
        // Requests that share a tag collect their destination codes in one list, so that origin
        // measure's rows are later copied to each of them. Example: two requests for tag T with
        // codes 10 and 11 map T to [10, 11].
        if(mapTagsDestMea.containsKey(szTagCode))
        {
          lstDestMea = mapTagsDestMea.get(szTagCode);
          lstDestMea.add(new Long(requestData.getMeasureCode()));
        }
        else
        {
          lstDestMea = new ArrayList<Long>();
          lstDestMea.add(new Long(requestData.getMeasureCode()));
          mapTagsDestMea.put(szTagCode,lstDestMea);
        }
               
        // A query runs after every 1000 tags and once for the tail. Example: 2500 tags give
        // queries after tags 1000, 2000 and 2500.
        if(((i + 1) % 1000 == 0) || (i + 1 == lstRequest.size()))
        {
          sbWhere = new StringBuffer();
          sbWhere.append("COD_IMPORT_MEDIDA IN (");
          sbWhere.append(sbTags.toString());
          sbWhere.append(") AND COD_TIPO_MEDIDA IN (");
          sbWhere.append(szRoundMeasureTypesList);
          sbWhere.append(')');
          
          lstMed = CenbdmMedidas.search(rqHeader.getConn(), sbWhere.toString(), null);
          
          for(CenbdmMedidas med : lstMed)
          {
            if("S".equals(med.getGestionCalendario()))
            {
              lstMedC.add(med);
            }
            else if("N".equals(med.getGestionCalendario()))
            {
              lstMedS.add(med);
            }
            
            // The destination list is found through the measure's import code, which matched a tag
            // of the current or an earlier batch, so it is already in mapTagsDestMea.
            mapOrigDestMea.put(new Long(med.getCodMedida()),mapTagsDestMea.get(med.getCodImportMedida()));
          }

          // The tag list restarts for the next batch while both maps keep growing.
          sbTags = new StringBuffer();
        }
      }
    }
    catch(SQLException e)
    {
      CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("",e),true);
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
                                                 rqHeader.getErrBundle().getString(_CEN_ERR_OPERATING_DB));
    }
    
    oReturn[0] = mapOrigDestMea;
    oReturn[1] = lstMedC;
    oReturn[2] = lstMedS;
    
    return oReturn;
  }
  
  /**
   * Runs the same batched lookup as getRoundsMeaInfoByGroup, but maps each import code to a single
   * measure. If several measures share an import code, the last one returned wins. Only index 0 of
   * the returned array is filled.
   */
  private static Object[] getRoundsMeaInfoByMea(CenRqHeaderData rqHeader,List lstRequest) 
      throws CenBusinessRuleException
  {
    Map<String, CenbdmMedidas> mapTagsOrigMea = new HashMap<String, CenbdmMedidas>();
    CenBdiMeasureInfoInterChangeData requestData = null;
    String szTagCode = null;
    String szRoundMeasureTypesList = null;
    StringBuffer sbTags = new StringBuffer();
    StringBuffer sbWhere = null;
    List <CenbdmMedidas> lstMed = null;
    Object[] oReturn = new Object[3];

    try
    {
      szRoundMeasureTypesList = CenBdiShared.getCteValueWithOutException("BDM_IntAcqRoundsMeaTypes");

      for(int i = 0; i < lstRequest.size(); i++)
      {
        requestData = (CenBdiMeasureInfoInterChangeData) lstRequest.get(i);
        szTagCode = requestData.getTagCode();
        
        if(sbTags.length() > 0)
        {
          sbTags.append(',');
        }
        
        sbTags.append('\'');
        sbTags.append(escapeSqlLiteral(szTagCode));
        sbTags.append('\'');
              
        if(((i + 1) % 1000 == 0) || (i + 1 == lstRequest.size()))
        {
          sbWhere = new StringBuffer();
          sbWhere.append("COD_IMPORT_MEDIDA IN (");
          sbWhere.append(sbTags.toString());
          sbWhere.append(") AND COD_TIPO_MEDIDA IN (");
          sbWhere.append(szRoundMeasureTypesList);
          sbWhere.append(')');
          
          lstMed = CenbdmMedidas.search(rqHeader.getConn(), sbWhere.toString(), null);
          
          for(CenbdmMedidas med : lstMed)
          {
            mapTagsOrigMea.put(med.getCodImportMedida(),med);
          }

          sbTags = new StringBuffer();
        }
      }
    }
    catch(SQLException e)
    {
      CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("",e),true);
      throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CEN_ERR_OPERATING_DB,
                                                 rqHeader.getErrBundle().getString(_CEN_ERR_OPERATING_DB));
    }
    
    oReturn[0] = mapTagsOrigMea;
    
    return oReturn;
  }

  /**
   * Builds the key for the last-daily-value map from the code, the timestamp text and the offset.
   * Dates are truncated to the day before this is called, so rows of one measure, day and offset
   * share a key. Example: code 42 with offset 0 gives "42", the timestamp text, then "0".
   */
  private static String getMeaHashCode(CenBdiMeasureInterfReturnData m)
  {
    return (String.valueOf(m.getMeasureCode()) + m.getMeasureDate() + m.getCalendarOffset());
  }

  /**
   * Doubles each single quote so a tag can sit inside a quoted SQL literal: O'B becomes O''B. A
   * null tag stays null, and StringBuffer appends it as the text null.
   */
  private static String escapeSqlLiteral(String szValue)
  {
    return (szValue == null) ? null : szValue.replace("'", "''");
  }
    
  /**
   * Sends every request to the given RTIS interface as one XML document and flattens the XML reply
   * into a list of six entries per result value. The request XML holds one ReadingRequest per
   * input, with code, tag, periodicity, dates and number of periods. The reply is parsed from an
   * InputStream and checked for mandatory fields before it is read. Each failure type is converted
   * to a CenBusinessRuleException with code -100 and its own message key.
   */
  private static ArrayList getDataFromRTISInterface(CenRqHeaderData stHeader,
                                                    List lstInputArguments,
                                                    String szInterfaceCode)
                                                    throws CenBusinessRuleException
  {
    
    CenBdiGetRTISMeasuresInputExtendedRequestDOMImpl rqInputXML =  null;
    ICenBdiGetRTISMeasuresInputExtendedRequest.RequestNode rqRequestNode = null;
    ICenBdiGetRTISMeasuresInputExtendedRequest.RequestNode.ReadingRequest rqTempReadingRequest =
                                                                                                null;
    CenBdiGetRTISMeasuresOutputExtendedRequestDOMImpl rqResponseXML =  null;
    ICenBdiGetRTISMeasuresOutputExtendedRequest.ResultNode rqResultNode = null;
    ICenBdiGetRTISMeasuresOutputExtendedRequest.ResultNode.ResultValue rqTempResultValue =  
                                                                                            null;
    
    int iNumInputs = 0;
    int iNumOutputs = 0;
    SimpleDateFormat fmtXMLDates = null;
    CenBdiMeasureInterfRequestData stTempData = null;

    ArrayList lstInputArgs = null;
    ArrayList lstInputLabels = null;
    ArrayList lstResponse = null;
    ArrayList lstResult = null;
    
    ResourceBundle errorBundle = null;
    Log logInstance            = null;

    lstResult        = new ArrayList();
    lstInputArgs       = new ArrayList(2);
    lstInputLabels   = new ArrayList(2);
    
    fmtXMLDates = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    
    logInstance     = Log.getInstance();
    errorBundle     = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
                new Locale(stHeader.getLanguage().getLanguageCode(),
                           stHeader.getCountry().getCountryCode()));
    logInstance.detail("["+ (new Timestamp(System.currentTimeMillis())).toString() + 
          "]: Inicio de Interface BDM-RTIS");

    try
    {
      // The request and response wrappers start on fresh empty documents; the response document is
      // replaced once the reply arrives.
      rqInputXML = new CenBdiGetRTISMeasuresInputExtendedRequestDOMImpl(new ResultDOMImpl().getDocument());
      rqRequestNode = new ICenBdiGetRTISMeasuresInputExtendedRequest.RequestNode();
      
      rqResponseXML = new CenBdiGetRTISMeasuresOutputExtendedRequestDOMImpl(new ResultDOMImpl().getDocument());
      
      iNumInputs = lstInputArguments.size();
      
      for(int iIndexArgs = 0; iIndexArgs < iNumInputs; iIndexArgs++)
      {
        stTempData      = (CenBdiMeasureInterfRequestData)lstInputArguments.get(iIndexArgs);

        rqTempReadingRequest = new ICenBdiGetRTISMeasuresInputExtendedRequest.RequestNode.ReadingRequest();
        rqTempReadingRequest.setMeasureCode(stTempData.getMeasureCode());
        rqTempReadingRequest.setTagname(stTempData.getTagCode());
        rqTempReadingRequest.setPeriodicity(stTempData.getMeasurePeriod());

        // Start and end dates go out as yyyy-MM-dd HH:mm:ss text. A null date makes format throw,
        // which ends in the Throwable handler.
        rqTempReadingRequest.setInitialDate(fmtXMLDates.format(stTempData.getIniDate()));
        rqTempReadingRequest.setEndDate(fmtXMLDates.format(stTempData.getEndDate()));
        rqTempReadingRequest.setNumPeriods(stTempData.getNumPeriod());

        rqRequestNode.addReadingRequest(rqTempReadingRequest);
      }

      rqInputXML.setRequestNode(rqRequestNode);

      // The whole request travels as a single argument labelled INPUT_XML.
      lstInputArgs.add(DOMHelper.getDocumentXML(rqInputXML.getDocument()));
      lstInputLabels.add("INPUT_XML");
      
      logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + 
          "]: XML de entrada formado ["+ DOMHelper.getDocumentXML(rqInputXML.getDocument()) +"]");

      lstResponse  = CenBdiInterfaceLaunchHelper.launchInterface(stHeader, szInterfaceCode,
                 lstInputArgs, lstInputLabels);
      
      logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + 
          "]: Salida del Interfaz HTTP ["+ lstResponse +"]");

      // The reply is read as an InputStream at element 0 of element 0 of the launch result. Any
      // other shape raises a ClassCastException, which the Throwable handler converts.
      rqResponseXML.setDocument(DOMHelper.
                        inputStreamToDOM((InputStream)(((ArrayList)lstResponse.get(0)).get(0))));

   
      logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + 
          "]: Respuesta obtenida ["+ DOMHelper.getDocumentXML(rqResponseXML.getDocument()) +"]"); 
      
      // Validation runs before any value is read. A missing field raises
      // MissingMandatoryFieldException, converted below.
      rqResponseXML.validateMandatoryFields();
      
      
      rqResultNode = rqResponseXML.getResultNode();
      iNumOutputs = rqResultNode.getResultValueCount();

      // Each result value adds six entries: measure code, tag ('' when absent), timestamp,
      // calendar offset ('0' when absent), value and accuracy flag ('0' when absent). Example: 3
      // result values give 18 entries, and the second value starts at index 6.
      lstResult = new ArrayList(iNumOutputs * 6);
      
      logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() +
          "]: Sacando valores. Datas ["+iNumOutputs +"]"); 
            
      
      for(int iIndexArgs = 0; iIndexArgs < iNumOutputs; iIndexArgs++)
      {
          rqTempResultValue = rqResultNode.getResultValue(iIndexArgs);

          lstResult.add(rqTempResultValue.getMeasureCode());
          
          if(rqTempResultValue.getTagname() != null)
          {
              lstResult.add(rqTempResultValue.getTagname()); 
          }
          else
          {
              lstResult.add("");
          }
          
          lstResult.add(rqTempResultValue.getTimestamp()); 

          if(rqTempResultValue.getCalendarOffset() != null)
          {
              lstResult.add(rqTempResultValue.getCalendarOffset()); 
          }
          else
          {
              lstResult.add("0");
          }
          lstResult.add(rqTempResultValue.getValue());

          if(rqTempResultValue.getAccuracyFlag() != null)
          {
              lstResult.add(rqTempResultValue.getAccuracyFlag()); 
          }
          else
          {
              lstResult.add("0");
          }
      }
      
      logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() +
                        "]: Datos devueltos: ["+ lstResult + "]");
      
      return lstResult; 
    }
    catch(CenBusinessRuleException e)
    {
      logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + 
          "]: Error ["+ e.toString() + "]");
      throw e; 
    }
    catch(InvalidValueFormatException e)
    {
      Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
      logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() +
                 "]: Error ["+ e.toString() + "]");
      throw Exception_helper.convertToCenBusinessRuleException(e ,-100 ,_CEN_ERR_INVALID_XML_FORMAT,
                  ((CenBdiResourceBundle)errorBundle).
                  getString(_CEN_ERR_INVALID_XML_FORMAT,errores));    
    }
    catch(MissingMandatoryFieldException e)
    {
      logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() +
                 "]: Error ["+ e.toString() + "]");
      throw Exception_helper.convertToCenBusinessRuleException(e ,-100 ,_CEN_ERR_MISSING_MANDATORY_FIELD,
                  ((CenBdiResourceBundle)errorBundle).
                                       getString(_CEN_ERR_MISSING_MANDATORY_FIELD));
    }
    catch(InvalidRequest e)
    {
      Object[] errores = {new Long(_CEN_ERR_INPUT_XML)};
      logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() +
                 "]: Error ["+ e.toString() + "]");
      throw Exception_helper.convertToCenBusinessRuleException(e ,-100 ,_CEN_ERR_INVALID_XML_FORMAT,
                              ((CenBdiResourceBundle)errorBundle).
                                      getString(_CEN_ERR_INVALID_XML_FORMAT,errores));    
    }
    catch(InvalidResult e)
    {
      Object[] errores = {new Long(_CEN_ERR_OUTPUT_XML)};
      logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() +
                 "]: Error ["+ e.toString() + "]");
      throw Exception_helper.convertToCenBusinessRuleException(e ,-100 ,_CEN_ERR_INVALID_XML_FORMAT,
                              ((CenBdiResourceBundle)errorBundle).
                                       getString(_CEN_ERR_INVALID_XML_FORMAT,errores));    
    }
    catch(Throwable e)
    {
      logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() +
                  "]: Error ["+ e.toString() + "]");
      throw Exception_helper.convertToCenBusinessRuleException(e ,-100 ,_CEN_ERR_EXECUTING_METHOD,
                              ((CenBdiResourceBundle)errorBundle).
                              getString(_CEN_ERR_EXECUTING_METHOD));
    }
  }
    
    
    /**
     * Builds the four MQ parameters for the notify call: send queue, receive queue, type and
     * frame, in that order. The payload joins window elements 3, 4 and 0 as they are, followed by
     * element 1 left-justified to 10 characters. A null or empty window returns without adding
     * anything.
     */
    private static void prepareInputParametersIntNot(ArrayList inputParams, ArrayList inputLabels, ArrayList objList) throws CenBusinessRuleException
    {
        StringBuffer strBufInputTrame = new StringBuffer();
        StringBuffer strBufMqTrame = new StringBuffer();
        
        if (objList == null || objList.isEmpty())
            return;

        strBufInputTrame.append((String) objList.get(3));
        strBufInputTrame.append((String) objList.get(4));
        strBufInputTrame.append((String) objList.get(0));
        // %1$-10s pads on the right to 10 characters but never truncates: 'AB12' gains six spaces,
        // while a 12-character value keeps all 12.
        strBufInputTrame.append(String.format("%1$-10s",(String) objList.get(1)));
        
        Log.getInstance().info("Preparando datos llamada función notificadora.");

        inputParams.add(CenBdiShared.getBdmCeIntMavit());
        inputLabels.add("COLA_ENVIO_JMS");
        Log.getInstance().info("COLA_ENVIO_JMS:" + CenBdiShared.getBdmCeIntMavit());

        inputParams.add(CenBdiShared.getBdmCrIntMavit());
        inputLabels.add("COLA_RECEPCION_JMS");

        Log.getInstance().info("COLA_RECEPCION_JMS:" + CenBdiShared.getBdmCrIntMavit());

        inputParams.add(CenBdiShared.getBdmCabAdaptadorIntMavitGebi109());
        inputLabels.add("TIPO");
        Log.getInstance().info("TIPO:" + CenBdiShared.getBdmCabAdaptadorIntMavitGebi109());
        
        // Frame layout: type 28, operation 16, destination system 8, user 16, password 16,
        // function name 16 and payload length 4, then the payload, so the fixed part is 104
        // characters. Example: a 30-character payload writes '30' plus two spaces as its length.
        // Longer values are not cut, so they shift every later field.
        strBufMqTrame.append(String.format("%1$-28s",CenBdiShared.getBdmCabAdaptadorIntMavitGebi109()));
        strBufMqTrame.append(String.format("%1$-16s",CenBdiShared.getCteIntMqMavitOperation()));
        strBufMqTrame.append(String.format("%1$-8s",CenBdiShared.getCteIntMqMavitSistDest()));
        strBufMqTrame.append(String.format("%1$-16s",CenBdiShared.getCteIntMqMavitUsuario()));
        strBufMqTrame.append(String.format("%1$-16s",CenBdiShared.getCteIntMqMavitPassword()));
        strBufMqTrame.append(String.format("%1$-16s",_FUNCION_GEBI109));
        strBufMqTrame.append(String.format("%1$-4s",strBufInputTrame.length()));
        strBufMqTrame.append(strBufInputTrame.toString());

        inputParams.add(strBufMqTrame.toString());
        inputLabels.add("TRAMA");
        // Only the payload is logged, not the full frame with its header fields.
        Log.getInstance().info("TRAMA A ENVIAR(GEBI0109):" + strBufInputTrame.toString());
    }

    /**
     * Builds the retrieve call's parameters the same way, with the GEBI0110 type and function. The
     * payload is window elements 0 and 1 joined with no padding, and a null or empty window adds
     * nothing.
     */
    private static void prepareInputParametersIntRec(ArrayList inputParams, ArrayList inputLabels, ArrayList objList) throws CenBusinessRuleException
    {
        StringBuffer strBufInputTrame = new StringBuffer();
        StringBuffer strBufMqTrame = new StringBuffer();
        
        if (objList == null || objList.isEmpty())
            return;

        Log.getInstance().info("Preparando datos llamada función recuperadora.");
        strBufInputTrame.append((String) objList.get(0));
        strBufInputTrame.append((String) objList.get(1));

        inputParams.add(CenBdiShared.getBdmCeIntMavit());
        inputLabels.add("COLA_ENVIO_JMS");
        Log.getInstance().info("COLA_ENVIO_JMS:" + CenBdiShared.getBdmCeIntMavit());
        
        inputParams.add(CenBdiShared.getBdmCrIntMavit());
        inputLabels.add("COLA_RECEPCION_JMS");
        Log.getInstance().info("COLA_RECEPCION_JMS:" + CenBdiShared.getBdmCrIntMavit());

        inputParams.add(CenBdiShared.getBdmCabAdaptadorIntMavitGebi110());
        inputLabels.add("TIPO");
        Log.getInstance().info("TIPO:" + CenBdiShared.getBdmCabAdaptadorIntMavitGebi110());

        strBufMqTrame.append(String.format("%1$-28s",CenBdiShared.getBdmCabAdaptadorIntMavitGebi110()));
        strBufMqTrame.append(String.format("%1$-16s",CenBdiShared.getCteIntMqMavitOperation()));
        strBufMqTrame.append(String.format("%1$-8s",CenBdiShared.getCteIntMqMavitSistDest()));
        strBufMqTrame.append(String.format("%1$-16s",CenBdiShared.getCteIntMqMavitUsuario()));
        strBufMqTrame.append(String.format("%1$-16s",CenBdiShared.getCteIntMqMavitPassword()));
        strBufMqTrame.append(String.format("%1$-16s",_FUNCION_GEBI110));
        strBufMqTrame.append(String.format("%1$-4s",strBufInputTrame.length()));
        strBufMqTrame.append(strBufInputTrame.toString());
        
        inputParams.add(strBufMqTrame.toString());
        inputLabels.add("TRAMA");
        Log.getInstance().info("TRAMA A ENVIAR(GEBI0110):" + strBufInputTrame.toString());
    }
}
