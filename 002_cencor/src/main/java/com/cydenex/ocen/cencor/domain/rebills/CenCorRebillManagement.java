/*
 * Fetches rebill rows by launching one named interface with the request's decimal separator, date
 * range, conversation, state and invoice types, then maps each returned row to a rebill entry.
 * executeBusiness borrows a "dbcencor" connection with autocommit off and validates the request.
 * It then packs the connection, locale, error bundle, log, profile and user into a CenRqHeaderData
 * for CenBdiInterfaceLaunchHelper. The invoice type codes are concatenated and passed through
 * CenCorOpenLink.completeFieldInput before being sent. The reply is unpacked by
 * CenCorOpenLink.getOutput and handed to generateResult, which fills the result object created
 * earlier; that result is stored on the ExecuteObject for getResult, and the connection is rolled
 * back and released whatever the outcome.
 */
package com.cydenex.ocen.cencor.domain.rebills;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.cencor.servlets.rebills.IRebillManagementRequest;
import com.cydenex.ocen.cencor.servlets.rebills.IRebillManagementResult;
import com.cydenex.ocen.cencor.servlets.rebills.RebillManagementResultDOMImpl;
import com.cydenex.ocen.cencor.util.CenCorOpenLink;
import com.cydenex.ocen.cencor.util.CenCorShared;
import com.cydenex.ocen.domain.CenCorStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCorRebillManagement  extends CenCorStandardService {
	/**
	 * Returns the object executeBusiness stored, so it only holds this service's result after
	 * executeBusiness has succeeded.
	 */
	protected Result getResult(
		ExecuteObject executeObject) 
			throws CenBusinessRuleException{
 	  	return ((Result)(executeObject.getBusinessObject()));
  }

	/**
	 * SQL, request and result errors become a CenBusinessRuleException with
	 * CenCorShared.ERROR_CODE and their message as both texts; any other exception uses "1" as the
	 * second argument.
	 */
	protected void executeBusiness(ExecuteObject executeObject) 
			throws CenBusinessRuleException{
  
	    	Pool pool = null;
	        
	        Request request = null;
	        
	        Connection conn = null;
	        
	        Log log = Log.getInstance();
	        
	        log.trace("START method CenCorRebillManagement CCCRF46N");	      
	        
	        //Obtenemos el Request del executeObject
	        request = executeObject.getRequest();
	        try {
	            // fetch connection
	            pool = Pool.getInstance();
	            // freeConnection in the finally block returns the connection under this same
	            // database name and class name.
	            conn = pool.getConnection("dbcencor",this.getClass().getName());
	            
	            // this is a "quiet unit of work" - set autocommit to false
	            conn.setAutoCommit(false);
	            
	            // validate input data
	            IRebillManagementRequest requestAux = (IRebillManagementRequest)request;
	            requestAux.validateMandatoryFields();	         
	            
	            // Created up front and filled in place by generateResult, which returns this same
	            // instance.
	            RebillManagementResultDOMImpl result = new RebillManagementResultDOMImpl();
	            
	          //obtain resource bundle in error resource bundle
	            Language language = request.getLanguage();
	            // The bundle locale is built from these codes, for example "es" and "ES" give
	            // es_ES; a missing bundle throws MissingResourceException, which ends in the
	            // generic catch.
	            Country country = request.getCountry();
	            
	            // create an instance of the error resource bundle 
	            ResourceBundle errBundle = 
	                ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenCorResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));
	                        
	            //---------------------------------------------------------
	            // create header data object that can be passed to all helper 
	            // classes/methods
	            //---------------------------------------------------------
	            CenRqHeaderData rqHeaderData = new CenRqHeaderData();
	            // The interface launch receives the connection and locale through this header
	            // object.
	            rqHeaderData.setConn(conn);
	            rqHeaderData.setCountry(country);
	            rqHeaderData.setErrBundle(errBundle);
	            rqHeaderData.setLanguage(language);
	            rqHeaderData.setLog(log);
	            rqHeaderData.setProfile(requestAux.getProfile());
	            rqHeaderData.setUser(requestAux.getUser());  
	          //invocamos a openLink
	            String nameFuncOpenLink =  requestAux.getFunctionName();	                                
	            // The initial capacity of 1 is only a starting size; the map grows to hold the six
	            // parameters put into it.
	            HashMap<String, String> inputParam = new HashMap<>(1);                          		
	            // "%1$8s" right-aligns the separator in eight characters, so "," becomes seven
	            // spaces followed by ","; longer values are not cut, and a null separator is
	            // formatted as the text "null".
	            inputParam.put("SEP_DECIMAL", String.format("%1$8s", requestAux.getSepDecimal()));
            	inputParam.put("FECHA_INI", requestAux.getFechaInicio());
            	inputParam.put("FECHA_FIN", requestAux.getFechaFin());
            	inputParam.put("COD_CONVERSACION", requestAux.getConversacion());
            	inputParam.put("COD_ESTADO", requestAux.getCodEstado());
            	
            	// The buffer collects every code in request order with no separator, while
            	// codTipoFacturaOne keeps only the first one; codes "01" and "02" give "0102" and
            	// "01", and with no invoice types both stay "".
            	String codTipoFacturaOne = "";
	            String codTipoFactura = "";
	            String codTipoFactura2 = "";
	            StringBuffer sbCodTipoFactura = new StringBuffer();
	            IRebillManagementRequest.TipoFacturaList.TipoFactura tipoFactura = null;
	            IRebillManagementRequest.TipoFacturaList tipoFactList = requestAux.getTipoFacturaList();
	            
	            for (int i = 0; i < tipoFactList.getTipoFacturaCount(); i++) {
	            	tipoFactura= tipoFactList.getTipoFactura(i);
	            	sbCodTipoFactura.append(tipoFactura.getCodigo());
	            	
	            	if (i == 0) {
	            		codTipoFacturaOne= tipoFactura.getCodigo();
	            	}
	            }
	            	            	            
	            codTipoFactura = sbCodTipoFactura.toString();
	            // The connection, function name, concatenated codes, first code and the number 6
	            // go to completeFieldInput, and the string it returns is what the interface
	            // receives as TIPO_FACTURA.
	            codTipoFactura2 = CenCorOpenLink.completeFieldInput(conn, nameFuncOpenLink, codTipoFactura, codTipoFacturaOne, 6);
            	inputParam.put("TIPO_FACTURA", codTipoFactura2);
	                
	            // The other rebill services pass false here; in this service generateResult then
	            // reads each element of listReturn as a List of fields.
	            boolean tramaPlana =  true;	                
	            List output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(rqHeaderData, nameFuncOpenLink, inputParam);
	            List listReturn = CenCorOpenLink.getOutput(output, tramaPlana);
	                	                
	            result = generateResult(result, listReturn);
	            
	              // set the DOM Document to the Result
	            executeObject.setBusinessObject(result);
	    	}
        catch (SQLException se) {
            log.trace(se.getMessage());
            throw new CenBusinessRuleException(CenCorShared.ERROR_CODE, se.getMessage(), se.getMessage());
        } 
        catch (InvalidRequest e) {
            log.trace(e.getMessage());
            throw new CenBusinessRuleException(CenCorShared.ERROR_CODE, e.getMessage(), e.getMessage());
        }
        catch (InvalidResult e) {
            log.trace(e.getMessage());
            throw new CenBusinessRuleException(CenCorShared.ERROR_CODE, e.getMessage(), e.getMessage());
        }
        catch(Exception ex)
        {
        	ex.printStackTrace();
        	log.trace(ex.getMessage());
	    	throw new CenBusinessRuleException(CenCorShared.ERROR_CODE, "1", ex.getMessage());
        }
        finally {
            // Nothing commits, so the rollback discards uncommitted work before the inner finally
            // releases the connection. A SQLException here is rethrown with code 1 and replaces
            // any exception already propagating from the try.
            try {
                if (conn != null) {
                    try {
                        conn.rollback();
                    } finally {
                        pool.freeConnection("dbcencor",this.getClass().getName(),conn);
                        conn = null;
                    }
                }
            } catch (SQLException e) {
                log.trace(e.getMessage());
                throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
            }
        }
	    log.trace("END method CenCorRebillManagement CCCRF46N");
	}
	
    // each row of listDatas holds the rebill fields in positional order
    private RebillManagementResultDOMImpl generateResult(RebillManagementResultDOMImpl result, List listDatas)throws Exception{
         // The empty list is only a starting value; each pass replaces it with the current row,
         // and a row that is not a List fails the cast, which the caller reports through its
         // generic catch.
         List listBillType = new ArrayList();	               
         IRebillManagementResult.RebillList.Rebill rebill = null;
         IRebillManagementResult.RebillList reBillList = new IRebillManagementResult.RebillList();
         // One Rebill is added per row, so an empty row yields an entry with no fields set, and an
         // empty listDatas gives an empty RebillList.
         for(int i=0;i<listDatas.size();i++){				
         	 listBillType = (List)listDatas.get(i);
             rebill =  new IRebillManagementResult.RebillList.Rebill();
             
             // A field is copied only when the row reaches that position and the value is
             // non-null. Positions 0 to 9 go to codRefactura, tipoFactura, codEstado, fechaIni,
             // fechaFin, iva, valor1, moneda1, valor2 and moneda2. A three-field row, for example,
             // sets only the first three, and each value is cast to String.
             if (!listBillType.isEmpty() && listBillType.get(0) != null)
            	 rebill.setCodRefactura((String)listBillType.get(0));
             
             if ((listBillType.size() > 1) && (listBillType.get(1) != null))
            	 rebill.setTipoFactura((String)listBillType.get(1));
             
             if ((listBillType.size() > 2) && (listBillType.get(2) != null))
            	 rebill.setCodEstado((String)listBillType.get(2));
             
             if ((listBillType.size() > 3) && (listBillType.get(3) != null)) 
            	 rebill.setFechaIni((String)listBillType.get(3));
             
             if ((listBillType.size() > 4) && (listBillType.get(4) != null))
            	 rebill.setFechaFin((String)listBillType.get(4));
             
             if ((listBillType.size() > 5) && (listBillType.get(5) != null)) 
            	 rebill.setIva((String)listBillType.get(5));
             
             if ((listBillType.size() > 6) && (listBillType.get(6) != null))
            	 rebill.setValor1((String)listBillType.get(6));
             
             if ((listBillType.size() > 7) && (listBillType.get(7) != null))
            	 rebill.setMoneda1((String)listBillType.get(7));
             
             if ((listBillType.size() > 8) && (listBillType.get(8) != null))
            	 rebill.setValor2((String)listBillType.get(8));
             
             if ((listBillType.size() > 9) && (listBillType.get(9) != null))
            	 rebill.setMoneda2((String)listBillType.get(9));		             		
         	
         	
         	reBillList.addRebill(rebill);
         }	     
         // The built list replaces the result's rebill list, and the same instance the caller
         // passed in is returned.
         result.setRebillList(reBillList);
         return result;
    }
}
