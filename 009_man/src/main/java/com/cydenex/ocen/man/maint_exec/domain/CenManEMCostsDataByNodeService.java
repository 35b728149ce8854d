/*
 * Answers a cost-by-node query as a two-step exchange: a request flagged as new registers a
 * thread-session record keyed by session id plus request date and hands the input to
 * CenManEMCostsDataByNodeHelper for calculation, while a later request with the same key polls
 * that record for the stored result. executeBusiness wraps executeMaintenanceBusiness, which
 * validates the request, loads a locale-specific resource bundle, calls obtainData and stores the
 * result as the business object that getResult returns. obtainDataFromInput copies request fields
 * into the input parameters, and buildResult turns a table of per-node cost entries into a result
 * document. The static listOfDataAux and strType are shared by every call.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmQueryCostsDataResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryCostsDataResult;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmQueryHoursCostRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

public class CenManEMCostsDataByNodeService extends CenManStandardService {
  
  /**
   * Error code used for every business exception raised by this service.
   */
  private static final int _ERROR_BUSSINES_CODE =-100;
  /**
   * Used both as the message key and as the resource bundle key for the localized report error
   * text.
   */
  private static final String ERRORCREATINGREPORT ="ErrorCreatingReport";
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    
  /**
   * Initial capacity of listOfDataAux.
   */
  private static final int _INITIAL_SIZE = 10;
  /**
   * Argument formatted into every InvalidXMLFormat message built from the bundle.
   */
  private static final int _INPUT = 0; 
  
  @Override
  protected void executeBusiness(ExecuteObject p_object) throws CenBusinessRuleException {
    // The override may only throw CenBusinessRuleException, so each checked failure is rethrown as
    // one carrying the raw exception text; the returned Result is dropped because getResult reads
    // it back from the business object.
    try {
      executeMaintenanceBusiness(p_object);
    } catch (SQLException e) {
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ERRORCREATINGREPORT, e.toString());
    } catch (InvalidRequest e) {
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ERRORCREATINGREPORT, e.toString());
    } catch (InvalidResult e) {
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ERRORCREATINGREPORT, e.toString());
    } catch (MissingMandatoryFieldException e) {
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ERRORCREATINGREPORT, e.toString());
    } catch (InvalidValueFormatException e) {
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, ERRORCREATINGREPORT, e.toString());
    }
  }
  
  public String toString() {
    return ObjectAnalyzer.toString(this, false, true);
  }
  
  /**
   * Executes the main logic of the  service 
   * @param p_object An ExecuteObject whith access to request/response and others
   * @returns A result object that will be send in the response
   * @throws CenBusinessRuleException if the business logic executed a raiseException instruction
   */
  public Result executeMaintenanceBusiness(ExecuteObject p_object) throws CenBusinessRuleException, SQLException, InvalidRequest, InvalidResult, MissingMandatoryFieldException, InvalidValueFormatException { 
    // Casting the request
    ICenmanEmQueryHoursCostRequest request = (ICenmanEmQueryHoursCostRequest)(ICenmanEmQueryHoursCostRequest) p_object.getRequest();
    
    // Fails before the bundle lookup, which reads language and country from the request.
    request.validateMandatoryFields();
    // The bundle locale comes from the request's language and country codes, so every later
    // message is localized for the caller.
    ResourceBundle resourceBundle =
      ResourceBundle.getBundle(
          "com.cydenex.ocen.util.bundle.CenManResourceBundle",
          new Locale(
              p_object.getRequest().getLanguage().getLanguageCode(), 
              p_object.getRequest().getCountry().getCountryCode()
          )
      );
    
    try{
    /* Prepare the response */
    ICenmanEmQueryCostsDataResult result;
    
    result = new CenmanEmQueryCostsDataResultDOMImpl();
    
    // For a new request, a still-running poll or a restarted calculation this is an empty result
    // document; only a finished poll carries data.
    result = obtainData(p_object, request, resourceBundle);
    
    // Stored so getResult can return it after this method completes.
    p_object.setBusinessObject(result);
    
    return result;
    }
    catch (CenBusinessRuleException e) {
      // The original detail is replaced by the localized report error text, used as both message
      // and description.
      throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, resourceBundle.getString(ERRORCREATINGREPORT), resourceBundle.getString(ERRORCREATINGREPORT));
    } catch (InvalidResult e) {
        String key =_INVALID_XML_FORMAT;
        String value_Message =String_helper.format(resourceBundle.getString(key),new Integer(CenManEMCostsDataByNodeService._INPUT) );
        throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key,value_Message);
      } catch (SQLException e) {
        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, resourceBundle.getString(ERRORCREATINGREPORT), resourceBundle.getString(ERRORCREATINGREPORT));
     }
  }

  
  private ICenmanEmQueryCostsDataResult obtainData(ExecuteObject p_object, ICenmanEmQueryHoursCostRequest req, ResourceBundle resourceBundle) throws CenBusinessRuleException, SQLException  {
    CenManEmInputParam input = null;
    ICenmanEmQueryHoursCostRequest.Data data = null;
    ICenmanEmQueryCostsDataResult result = null;
    String strId = null;
    CenManEMCostsDataByNodeHelper calcMultipleData = new CenManEMCostsDataByNodeHelper(CenManEMCostsDataByNodeService.listOfDataAux);
    CenRqHeaderData header=null;
    
    try {
      header= new CenRqHeaderData(p_object);
      result = new CenmanEmQueryCostsDataResultDOMImpl();
      data = req.getData();
      input = CenManEMCostsDataByNodeService.obtainDataFromInput(data, resourceBundle);
      calcMultipleData = new CenManEMCostsDataByNodeHelper(CenManEMCostsDataByNodeService.listOfDataAux);
      // The thread key joins the session id and the request date with a space, e.g. "S1" and "D1"
      // give "S1 D1".
      strId = req.getSessionId()+ " " + input.getDateRequest();
      // A new request registers its thread and starts the calculation; otherwise the stored result is polled
      if(req.getData().getNuevaPeticion()) {
        // The record is inserted before the calculation starts, so a later poll with the same key
        // can find it.
        CenBdtThreadSessionHelper.insertThread(header, strId, CenManEMCostsDataByNodeService.strType);
        calcMultipleData.obtainData(header, req, input, resourceBundle, strId);
      }
     else {
       // The poll reads the request date straight from the request; obtainDataFromInput copies the
       // same field into dateRequest, so this key matches the one built when the request was new.
       strId = req.getSessionId()+ " " + req.getData().getFechaPeticion();
       // A result of 1 reads and deletes the stored document, -1 restarts the calculation, and any
       // other value leaves the empty result so the caller polls again.
       long resultado = CenBdtThreadSessionHelper.obtenerResultado(header, strId, CenManEMCostsDataByNodeService.strType);
       if(resultado == 1) {
         // Single quotes in the key are doubled so it stays one SQL string literal, e.g. O'B
         // becomes O''B.
         String strWhere = "KEY_SESSION = '" + strId.replace("'", "''") + "'" + " AND TYPE = '" + CenManEMCostsDataByNodeService.strType + "'";
         Document document = CenBdtThreadSessionHelper.getXMLResultDocument(header, strWhere);
         result = new CenmanEmQueryCostsDataResultDOMImpl(document);
         // Deleted only after the document is read, so the finished result is returned once for
         // this key.
         CenBdtThreadSessionHelper.deleteThread(header, strId, CenManEMCostsDataByNodeService.strType);
       }
       else if (resultado == -1) {
         input = CenManEMCostsDataByNodeService.obtainDataFromInput(data, resourceBundle);
         strId = req.getSessionId()+ " " + input.getDateRequest();
         // Resets the existing record under the same key with 0 and an empty string before the
         // calculation runs again.
         CenBdtThreadSessionHelper.updateThread(header, strId, new Long(0), "", CenManEMCostsDataByNodeService.strType);
         calcMultipleData.obtainData(header, req, input, resourceBundle, strId);
       }
     }
  
  return result;
  } catch (InvalidRequest ex) {
    String key = _INVALID_XML_FORMAT;
    String value_Message = String_helper.format(resourceBundle.getString(key),new Integer(CenManEMCostsDataByNodeService._INPUT) );
    throw Exception_helper.convertToCenBusinessRuleException( ex, _ERROR_BUSSINES_CODE, key, value_Message ); 
      } catch (InvalidResult ex) {
          String key = _INVALID_XML_FORMAT;
          String value_Message = String_helper.format(resourceBundle.getString(key),new Integer(CenManEMCostsDataByNodeService._INPUT) );
          throw Exception_helper.convertToCenBusinessRuleException( ex, _ERROR_BUSSINES_CODE, key, value_Message ); 
     }
}
    /**
     * Any InvalidRequest from a field getter stops the copy and becomes an InvalidXMLFormat
     * business exception.
     */
    private static CenManEmInputParam obtainDataFromInput(ICenmanEmQueryHoursCostRequest.Data request, ResourceBundle resourceBundle) throws CenBusinessRuleException {
      CenManEmInputParam input=new CenManEmInputParam();
      
      try{
        input.setIdElem(request.getIdElem());
        input.setBeginDate(request.getFechaIni()); 
        input.setEndDate(request.getFechaFin());
        input.setFilterDate(request.getFiltroFecha());
        input.setCodService(request.getCodServicio());
        input.setFilterService(request.getFiltroServicio());
        input.setIdTipoTbjo(request.getIdTipoTbjo());
        input.setFilterTipoTbjo(request.getFiltroTipoTbjo());
        input.setFlgProgram(request.getFlgProgramado());
        input.setFilterProgram(request.getFiltroProgramado());
        input.setIdProyect(request.getIdProyecto());
        input.setFilterProyect(request.getFiltroProyecto());
        input.setCodGrupoTec(request.getGrupoTecnico());
        input.setFilterGrupoTec(request.getFiltroGrupoTecnico());
        input.setCodElem(request.getClaseElemento());
        input.setFilterElem(request.getFiltroClaseElemento());
        input.setReadGroupTec(request.getDesGrupoTec());
        input.setCodOwnScope(request.getCodAmbPropio());
        input.setCodExtScope(request.getCodAmbExterno());
        // This value becomes part of the thread-session key in obtainData.
        input.setDateRequest(request.getFechaPeticion());
        
      } catch (InvalidRequest ex) {
          String key = _INVALID_XML_FORMAT;
          String value_Message = String_helper.format(resourceBundle.getString(key),new Integer(CenManEMCostsDataByNodeService._INPUT) );
          throw Exception_helper.convertToCenBusinessRuleException( ex, _ERROR_BUSSINES_CODE, key, value_Message ); 
        }
    
      return input;
    }
  
   public static ICenmanEmQueryCostsDataResult buildResult(Hashtable listOfNodes, ResourceBundle resourceBundle) throws CenBusinessRuleException {

     ICenmanEmQueryCostsDataResult.DataCosts dataC = null;
     ICenmanEmQueryCostsDataResult.DataCosts.Data  data = null;
     Enumeration enumValue = null;
     CenManEmInfoCosts info = null;
     boolean booAdded = false;
     ICenmanEmQueryCostsDataResult result = null;

     try {      
       result = new CenmanEmQueryCostsDataResultDOMImpl();
       dataC = new ICenmanEmQueryCostsDataResult.DataCosts();

       // Hashtable enumeration order is unspecified, so entries appear in the result in the
       // table's iteration order, not insertion order.
       enumValue = listOfNodes.elements();
       
       while (enumValue.hasMoreElements()) {
         info = (CenManEmInfoCosts)enumValue.nextElement();
         
         // Entries whose direct and dependent totals are both zero are left out of the result.
         if ( CenManEMCostsDataByNodeService.verifyDataInfo(info) ) {    
           
           booAdded = true;     
           
           data = new ICenmanEmQueryCostsDataResult.DataCosts.Data();
           
           data.setIdSecuencialElementos( info.getIdSecuencialElementos() );           
           data.setCodFuncional(info.getCodFuncional());
           data.setDesFuncional(info.getDesFuncional());
           data.setCentral(info.getCentral());
           
           data.setCostDirectOwn(info.getDirectOwn());
           data.setCostDepOwn(info.getDependOwn());
           data.setCostTotalOwn(info.getTotalDirect());
           
           data.setCostMaterialOwn(info.getMaterialDirect());
           data.setCostOtherOwn(info.getOtherDirect());
           
           data.setCostDirectExt(info.getDirectAnother());
           data.setCostDepExt(info.getDependAnother());
           data.setCostTotalExt(info.getTotalDepend());
           
           data.setCostMaterialExt(info.getMaterialDepend());
           data.setCostOtherExt(info.getOtherDepend());
           
           // The overall cost sums the two totals, e.g. a direct total of 120.5 and a dependent
           // total of 30.0 give 150.5.
           data.setCostTotal(new Double ( (info.getTotalDirect().doubleValue() + info.getTotalDepend().doubleValue() ) ) );
          
           dataC.addData(data);
           
         }         
         
         // The same DataCosts object is attached on every pass, so entries added later still
         // appear in the result.
         result.setDataCosts(dataC);
       }
       
       // With an empty table the loop never runs, so this still attaches an empty DataCosts; if
       // every entry was skipped it was already attached inside the loop.
       if ( ! booAdded ) {
         result.setDataCosts(dataC);
       }
       
     } catch (InvalidResult e) {
       String key = _INVALID_XML_FORMAT;
       // Unlike the other handlers, this message is used without formatting in _INPUT.
       String value_Message = resourceBundle.getString(key);
       throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key,value_Message);
     }
     
      return result;  
    }
   
   private static boolean verifyDataInfo( CenManEmInfoCosts info ) {
     boolean validation = true;
     double doValue = 0.0;
     double doValue2 = 0.0;
     
     // The Double totals are unboxed and compared exactly against 0.0.
     doValue = info.getTotalDepend();
     doValue2 = info.getTotalDirect();
     
     // Totals of 0.0 and 0.0 give false; 0.0 and 5.0, or any negative value, give true.
     if ( ( doValue == 0.0 ) && ( doValue2 == 0.0 ) ) {
       validation = false;
     }
     
     return validation;
   }
   
   
  /**
    * Returns the result stored as business object of the service
    * @param object An ExecuteObject whith access to request/response and others
    * @returns A result object that will be send in the response
    */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    // Returns the object executeMaintenanceBusiness stored with setBusinessObject.
    ICenmanEmQueryCostsDataResult result = (ICenmanEmQueryCostsDataResult) object.getBusinessObject();
     return result;
  }


  /**
   * One table shared by all instances and threads, passed to every helper this service builds;
   * this class does not read or write it directly.
   */
  private static Hashtable listOfDataAux = new Hashtable(CenManEMCostsDataByNodeService._INITIAL_SIZE);
  /**
   * Type tag passed to every thread-session call and matched in the SQL filter, keeping these
   * records apart from other kinds stored under the same session key.
   */
  private static String strType = "MAN_INF_DESCOS";

}
