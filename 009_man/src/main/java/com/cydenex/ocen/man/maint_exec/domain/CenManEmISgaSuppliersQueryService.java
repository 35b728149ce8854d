/*
 * Answers a supplier query for one supply item: it loads the warehouses linked to the requested
 * supply id, asks one of two query sources for matching suppliers, and turns each returned record
 * into a Supplier entry of the result list. The source and parser are chosen on each call from two
 * installation parameters. If either SAP flag is set, typed vendor responses are read by
 * processReturnDataSap and processTrameSap; otherwise fixed-width text records are read by
 * processReturnData and processTrame. The filled result is stored on the ExecuteObject for
 * getResult to return. Format failures roll back the object and go through the invalid-XML
 * message, while database failures use the saving-error message.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmIsgaSuppliersQueryResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIsgaSuppliersQueryRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIsgaSuppliersQueryResult;
import com.cydenex.ocen.man.maint_exec.servlets.ZTrfcWsVendorQueryResponse;
import com.cydenex.ocen.man.maint_exec.servlets.ZwsVendorQueryOutput;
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
import isf.util.DateConverse;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenManEmISgaSuppliersQueryService extends CenManStandardService {

  public String toString() {
    return ObjectAnalyzer.toString(this, false /* Overload toString method */, true /* Print super class */);
  }

  /**
   * Static, so it is shared by every instance; executeBusinessImpl reassigns it at the start of
   * each call.
   */
  private static Log pLog = null;
  
  private static final int _INPUT = 0;
  private static final String _SAVING_ERROR = "ErrorSavingInDB";
  private static final String _SUPPLY = "Supply";
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

  /**
   * Widths of the fixed-width supplier record, read in declaration order; together they add up to
   * 237 characters, so a shorter record makes substring throw, and processTrame reports that as an
   * invalid format.
   */
  private static final int _SUPP_CODE_SIZE = 10;
  private static final int _SUPP_NAME_SIZE = 60;
  private static final int _SUPP_ADDR_SIZE = 40;
  private static final int _SUPP_CITY_SIZE = 40;
  private static final int _SUPP_PCODE_SIZE = 5;
  private static final int _SUPP_PROV_SIZE = 20;
  private static final int _SUPP_COUN_SIZE = 20;
  private static final int _SUPP_PHON_SIZE = 10;
  private static final int _SUPP_FAX_SIZE = 10;
  private static final int _SUPP_LPRI_SIZE = 14;
  /**
   * Divisor for the text price, which is held as an integer in thousandths; being a double, it
   * forces floating division, so 12345 becomes 12.345.
   */
  private static final double _PART_DECIMAL = 1000;
  private static final int _SUPP_LDAT_YEAR_SIZE = 4;
  private static final int _SUPP_LDAT_MONTH_SIZE = 2;
  private static final int _SUPP_LDAT_DAY_SIZE = 2;

  /**
   * Delegates to a static implementation that keeps no per-instance state.
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException  {
    executeBusinessImpl(object);
  }
  
  private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
    ICenmanEmIsgaSuppliersQueryRequest req = (ICenmanEmIsgaSuppliersQueryRequest)(ICenmanEmIsgaSuppliersQueryRequest)object.getRequest();
    Long loSupplyId = null;
    List listOfWarehouses = null;
    ArrayList outputData = null;
    
    pLog = Log.getInstance(); 
    pLog.trace("INIT interfase SGA 6");
    
    boolean booInterfazSapSeg = false;

    // Both interface flags are read through the object's connection before the try block, so
    // anything these checks throw is not handled by the catches below.
    booInterfazSapSeg = CenManEmILmsClosedPlannedNoteByOtService.checkParametrizationInstalationInterfazSap(object.getConnection());
    pLog.info("Interface SAP/SEGAS:" + booInterfazSapSeg);
        
    boolean booInterfazSapSag = false;
    
    booInterfazSapSag = CenManBatchIntSapABMRpto.checkParametrizationInstalationIntSAPSaggas(object.getConnection());
    pLog.info("Interface SAP/SAGGAS:" + booInterfazSapSag);

    try {
      // Starts with an empty result that the process methods fill; a null supply id would raise
      // NullPointerException at the warehouse lookup, and no catch here handles it.
      ICenmanEmIsgaSuppliersQueryResult result = 
        new CenmanEmIsgaSuppliersQueryResultDOMImpl();

      // Retrieve the input parameters.
      loSupplyId = req.getSupplyId();
      
      // Get the warehouses associated to the supply code.
      listOfWarehouses = retrieveWarehouses(loSupplyId.longValue(), object);
      
      // Get the list with the suppliers that match with the information received.
      if (booInterfazSapSeg || booInterfazSapSag) {    
        // If either SAP flag is set, this path is taken; both sources receive the same warehouse
        // list and supply id, but they return differently shaped data, so each needs its matching
        // process method.
        outputData = CenManEmISgaSuppliersQuery.getSuppliersByWarehousesAndSupplySap(listOfWarehouses, loSupplyId, object);
        // Process the return data.
        processReturnDataSap(outputData, result, object);      
      } else {
        outputData = CenManEmISgaSuppliersQuery.getSuppliersByWarehousesAndSupply(listOfWarehouses, loSupplyId, object);
        // Process the return data.
        processReturnData(outputData, result, object);
      }
      
      // Runs only after the supplier list has been set, so mandatory checks see the complete
      // result; a failure surfaces as MissingMandatoryFieldException.
      result.validateMandatoryFields();      
      
      // Reached only when every step above succeeded, which is the only way getResult finds a
      // populated object.
      object.setBusinessObject(result);
    } catch (InvalidRequest e) {
      // The four request and result format exceptions share one handler, which rolls the object
      // back before converting the error.
      treatXmlFormatException(e, object);
    } catch (InvalidResult e) {
      treatXmlFormatException(e, object);
    } catch (InvalidValueFormatException e) {
      treatXmlFormatException(e, object);
    } catch (MissingMandatoryFieldException e) {
      treatXmlFormatException(e, object);
    } catch (SQLException e) {
      // Database and corrupted-register errors use the saving-error message and, unlike the format
      // path, do not roll back here.
      treatSQLException(e);
    } catch (GcgcCorruptedRegisterException e) {
      treatSQLException(e);    
    }
    
    pLog.trace("END interfase SGA 6");      
  }

  /**
   * Only the first element of outputData is read, and it must be a list of fixed-width strings;
   * each one is parsed and appended in the same order, so suppliers keep the source order.
   */
  private static void processReturnData(ArrayList outputData,
                                        ICenmanEmIsgaSuppliersQueryResult result,
                                        ExecuteObject object) throws CenBusinessRuleException, 
                                                                     SQLException,
                                                                     GcgcCorruptedRegisterException {
    int intNumberOfOutputData = 0;
    String strTrame = "";
    List alTemp = null;
    ICenmanEmIsgaSuppliersQueryResult.ListSuppliers.Supplier supp = 
            new ICenmanEmIsgaSuppliersQueryResult.ListSuppliers.Supplier();                                           
    try {
      ICenmanEmIsgaSuppliersQueryResult.ListSuppliers listSupp = 
          new ICenmanEmIsgaSuppliersQueryResult.ListSuppliers();

      // An empty outputData skips parsing but still sets an empty supplier list on the result.
      if (!outputData.isEmpty()) {
        alTemp = (ArrayList) outputData.get(0);       
        intNumberOfOutputData = alTemp.size();
        
        for(int i=0; i < intNumberOfOutputData; i++) {
           strTrame = (String)alTemp.get(i);
           supp = processTrame(strTrame, object);  
           listSupp.addSupplier(supp);

        }        
      }
      result.setListSuppliers(listSupp);
    } catch (InvalidResult e) {
      treatXmlFormatException(e, object);
    }      
  }
  
  /**
   * The first element of outputData is a list holding one vendor response per company; the
   * suppliers of all successful responses are merged into a single list.
   */
  private static void processReturnDataSap(ArrayList outputData,
          ICenmanEmIsgaSuppliersQueryResult result,
          ExecuteObject object) throws CenBusinessRuleException, 
                            SQLException,
                            GcgcCorruptedRegisterException {

    int intNumberOfOutputData = 0;
    List alTemp = null;
    ZTrfcWsVendorQueryResponse returnData = null;
    ICenmanEmIsgaSuppliersQueryResult.ListSuppliers.Supplier supp = 
            new ICenmanEmIsgaSuppliersQueryResult.ListSuppliers.Supplier();

    try {
      ICenmanEmIsgaSuppliersQueryResult.ListSuppliers listSupp = 
      new ICenmanEmIsgaSuppliersQueryResult.ListSuppliers();

      if (!outputData.isEmpty()) {
        alTemp = (ArrayList)outputData.get(0);
        
        // one response per company
        for (int j = 0; j < alTemp.size(); j++) { 
      
          // Each element of the first inner list is the vendor response of one company.
          returnData = (ZTrfcWsVendorQueryResponse)alTemp.get(j);
        
          // Only status "0" responses contribute suppliers; any other status is logged and
          // skipped, so the result may hold some companies' suppliers and not others.
          if (returnData.getOperationStatus().equals("0")) {
            // Correct message
            ZwsVendorQueryOutput[] itData = returnData.getItDatos();
            intNumberOfOutputData = itData.length;        
            Log.getInstance().info("Nº datos devueltos:" + intNumberOfOutputData);
        
            for(int i=0; i < intNumberOfOutputData; i++) {

              supp = processTrameSap(itData[i], object);  
              listSupp.addSupplier(supp);
            }
          } else {
            // Message with error(s)
            Log.getInstance().info("Error:" + returnData.getErrorDescription());
          } 
        }       
      }
      // Set even when nothing matched, so the result always carries a list once this method
      // completes.
      result.setListSuppliers(listSupp);
    } catch (InvalidResult e) {
      treatXmlFormatException(e, object);
    } 
  } 
  
  /**
   * Reads the record left to right with a moving offset, so field order and widths must match the
   * record layout: code 0-10, name 10-70, address 70-110, city 110-150, postal code 150-155,
   * province 155-175, country 175-195, phone 195-205, fax 205-215, price 215-229, then year, month
   * and day up to 237. Values are not trimmed, so their padding is kept.
   */
  private static ICenmanEmIsgaSuppliersQueryResult.ListSuppliers.Supplier processTrame(String strTrame, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

    int intOffset = 0;
    Long lonAux = null;
    String sAux = "";

    Date datAux = null;
    ICenmanEmIsgaSuppliersQueryResult.ListSuppliers.Supplier supp = 
            new ICenmanEmIsgaSuppliersQueryResult.ListSuppliers.Supplier();

    try {
      // Retrieve the supplier code.
      supp.setCodSupplier(strTrame.substring(intOffset, intOffset + _SUPP_CODE_SIZE));
      intOffset += _SUPP_CODE_SIZE;
    
      // Retrieve the supplier name.
      supp.setNomSupplier(strTrame.substring(intOffset, intOffset + _SUPP_NAME_SIZE));
      intOffset += _SUPP_NAME_SIZE;

      // Retrieve the supplier address.
      supp.setAddSupplier(strTrame.substring(intOffset, intOffset + _SUPP_ADDR_SIZE));
      intOffset += _SUPP_ADDR_SIZE;

      // Retrieve the supplier town.
      supp.setCitSupplier(strTrame.substring(intOffset, intOffset + _SUPP_CITY_SIZE));
      intOffset += _SUPP_CITY_SIZE;

      // Retrieve the supplier postal code.
      supp.setPcSupplier(strTrame.substring(intOffset, intOffset + _SUPP_PCODE_SIZE));
      intOffset += _SUPP_PCODE_SIZE;

      // Retrieve the supplier province.
      supp.setProSupplier(strTrame.substring(intOffset, intOffset + _SUPP_PROV_SIZE));
      intOffset += _SUPP_PROV_SIZE;

      // Retrieve the supplier country.
      supp.setCouSupplier(strTrame.substring(intOffset, intOffset + _SUPP_COUN_SIZE));
      intOffset += _SUPP_COUN_SIZE;

      // Retrieve the supplier phone.
      supp.setPhoSupplier(strTrame.substring(intOffset, intOffset + _SUPP_PHON_SIZE));
      intOffset += _SUPP_PHON_SIZE;

      // Retrieve the supplier fax.
      supp.setFaxSupplier(strTrame.substring(intOffset, intOffset + _SUPP_FAX_SIZE));
      intOffset += _SUPP_FAX_SIZE;

      // Retrieve the last price.
      lonAux = new Long(strTrame.substring(intOffset, intOffset + _SUPP_LPRI_SIZE));
      intOffset += _SUPP_LPRI_SIZE;
      // A raw price of 00000000012345 becomes 12.345; a non-numeric price makes new Long throw,
      // which the generic catch reports as an invalid format.
      supp.setLastPrice(new Double(lonAux.longValue() / _PART_DECIMAL));
          
      // Retrieve the supplier last date.
      sAux = strTrame.substring(intOffset, intOffset + _SUPP_LDAT_YEAR_SIZE) + "-";
      intOffset += _SUPP_LDAT_YEAR_SIZE;
      sAux += strTrame.substring(intOffset, intOffset + _SUPP_LDAT_MONTH_SIZE) + "-";
      intOffset += _SUPP_LDAT_MONTH_SIZE;
      sAux += strTrame.substring(intOffset, intOffset + _SUPP_LDAT_DAY_SIZE);        
      // The three date parts are joined with dashes into year-month-day form before conversion; a
      // malformed date fails here and is caught below.
      datAux = DateConverse.stringToDate(sAux); 
      supp.setLastDate(datAux);
    } catch (InvalidResult e) {
      treatXmlFormatException(e, object);
    } catch (Exception e) {
      treatXmlFormatException(e, object);
    }
    return supp;
  }
  
  /**
   * Vendor responses carry no city, postal code, province or country, so those fields are set to
   * empty strings; the other fields are copied unchanged.
   */
  private static ICenmanEmIsgaSuppliersQueryResult.ListSuppliers.Supplier processTrameSap(ZwsVendorQueryOutput data, ExecuteObject object) throws CenBusinessRuleException, 
                                                                                                                                      SQLException,
                                                                                                                                      GcgcCorruptedRegisterException {

	  String sAux = "";
	  Long lonAux = null;
          Long lonSign = null;
	  Date datAux = null;
	  ICenmanEmIsgaSuppliersQueryResult.ListSuppliers.Supplier supp = 
	          new ICenmanEmIsgaSuppliersQueryResult.ListSuppliers.Supplier();	  
	  
	  Log log = Log.getInstance();
        	  
    try {
      // Logs each raw source field before mapping, so a later parse failure can be traced back to
      // its input.
      log.info("Vendor code:" + data.getVendorCode());
      log.info("Vendor name:" + data.getVendorName());
      log.info("Vendor addr:" + data.getVendorAddress());
      log.info("Vendor tel.:" + data.getTelephoneNumber());
      log.info("Vendor fax:" + data.getFaxNumber()); 
      log.info("Vendor price:" + data.getNetPrice());
      log.info("Vendor date:" + data.getDocDate());     
    
      // Retrieve the supplier code.
      supp.setCodSupplier(data.getVendorCode());
    
      // Retrieve the supplier name.
      supp.setNomSupplier(data.getVendorName());

      // Retrieve the supplier address.
      supp.setAddSupplier(data.getVendorAddress());

      // Retrieve the supplier town.
      supp.setCitSupplier("");

      // Retrieve the supplier postal code.
      supp.setPcSupplier("");

      // Retrieve the supplier province.
      supp.setProSupplier("");

      // Retrieve the supplier country.
      supp.setCouSupplier("");

      // Retrieve the supplier phone.
      supp.setPhoSupplier(data.getTelephoneNumber());

      // Retrieve the supplier fax.
      supp.setFaxSupplier(data.getFaxNumber());

      // Retrieve the last price.
      lonAux = new Long(data.getNetPrice());
      // The net price is in hundredths, and its sign comes from a separate field: price 1250 with
      // sign -1 gives -12.5, and with a non-negative sign it gives 12.5.
      lonSign = new Long(data.getSignNetPrice());
      
      if (lonSign.longValue() < 0) {
        supp.setLastPrice(new Double(lonAux.longValue()*lonSign.longValue()/100.0));
      } else {	
        supp.setLastPrice(new Double(lonAux.longValue()/100.0));
      }
          
      // Retrieve the supplier last date.
      sAux = data.getDocDate().substring(0, _SUPP_LDAT_YEAR_SIZE) + "-";
      // The document date is expected as eight compact digits, year-month-day, and is reformatted
      // with dashes; a shorter value makes substring throw, which is caught below as an invalid
      // format.
      sAux += data.getDocDate().substring(4, 6)  + "-";
      sAux += data.getDocDate().substring(6, 8);        
      datAux = DateConverse.stringToDate(sAux); 
      supp.setLastDate(datAux);
    } catch (InvalidResult e) {
      treatXmlFormatException(e, object);
    } catch (Exception e) {
      treatXmlFormatException(e, object);
    }
    
    return supp;
  }
  
  
  /**
   * Finds the warehouse records whose id_rpto equals the supply id, with no ordering, and returns
   * the list unchanged for use as the supplier query input.
   */
  private static List retrieveWarehouses(long lonSupplyId, ExecuteObject object) throws CenBusinessRuleException, SQLException {
    List listOfWarehouses = null;
    
    listOfWarehouses = CenmanRptoAlmacen.search(object.getConnection(),
                                                "id_rpto=" + lonSupplyId,
                                                null  /* Without order clause */); 
    
    return listOfWarehouses;                                                
  }
  
  /**
   * The message text comes from the object's own bundle; rollback runs before the conversion call,
   * so it happens even if that call throws. The error code is -100.
   */
  private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException {
    String strKEYERR = _INVALID_XML_FORMAT;
    String strMESSAGE = object.getBundleValue(strKEYERR);

    object.rollback();
    Exception_helper.convertToCenBusinessRuleException(
      e,
      -100,
      strKEYERR,
      strMESSAGE);
  }
  
  /**
   * The message locale comes from the interface data helper's language and country codes, and the
   * saving-error pattern is formatted with "Supply" as its argument; a missing bundle or key makes
   * ResourceBundle throw MissingResourceException.
   */
  private static void treatSQLException(Exception e) throws CenBusinessRuleException {

     ResourceBundle bundle = null;
     bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
              new Locale(
                      CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), 
                      CenManEmInterfacesDataHelper.getInstance().getCountryCode()));     

    String strKEYERR = _SAVING_ERROR;
    Object[] objARGS = {_SUPPLY};
    String strMESSAGE = String_helper.format(bundle.getString(_SAVING_ERROR), 
      new Integer(_INPUT), objARGS);
        
    Exception_helper.convertToCenBusinessRuleException(e,
      -100, strKEYERR, strMESSAGE);
  }

    
  /**
   * Returns whatever executeBusinessImpl stored, cast to the query result type; if nothing was
   * stored, the result is null.
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
    ICenmanEmIsgaSuppliersQueryResult result = 
      (ICenmanEmIsgaSuppliersQueryResult) object.getBusinessObject();
    return result;
  }
}
