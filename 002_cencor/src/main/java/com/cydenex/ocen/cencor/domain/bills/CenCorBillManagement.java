/*
 * Searches bills by date range, conversation, status and bill types through a back-end interface
 * named by the request, and returns the matching bills as a list. executeBusiness validates the
 * request, builds header data on a pooled connection and assembles six input parameters. The
 * combined bill-type codes are passed through CenCorOpenLink.completeFieldInput, the only step
 * that uses the connection directly before the launch. The output goes through
 * CenCorOpenLink.getOutput, and generateResult turns its non-empty rows into Bill entries. The
 * result is stored on the ExecuteObject for getResult to return.
 */
package com.cydenex.ocen.cencor.domain.bills;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.cencor.servlets.bills.BillManagementResultDOMImpl;
import com.cydenex.ocen.cencor.servlets.bills.IBillManagementRequest;
import com.cydenex.ocen.cencor.servlets.bills.IBillManagementResult;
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

public class CenCorBillManagement extends CenCorStandardService{
	
	/**
	 * Only returns the business object that executeBusiness set, cast to Result.
	 */
	protected Result getResult(ExecuteObject anExecuteObject) 
	throws CenBusinessRuleException {
		
		Result result =null;
		
		result =(Result)(((ExecuteObject)anExecuteObject).getBusinessObject());
		
		return result;
	}

	/**
	 * Uses a pooled connection with auto-commit off. It issues no commit, so finally's rollback
	 * discards any uncommitted work before the connection goes back to the pool.
	 */
	protected void executeBusiness(ExecuteObject anExecuteObject) 
	throws CenBusinessRuleException{
		
		Pool dbPool = null;
		Request request = null;
		Connection conn = null;
		
		Log log = Log.getInstance();
		log.trace("START method CenCorBillManagement CCCRF40N");
		
		request=(Request)(((ExecuteObject)anExecuteObject).getRequest());		
		
		try{
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencor"
					,this.getClass().getName());
			conn.setAutoCommit(false);
			
			// The cast fails for any other request type, and the failure reaches the generic
			// catch.
			IBillManagementRequest rq = 
				(IBillManagementRequest)request;
			
			rq.validateMandatoryFields();
			
			BillManagementResultDOMImpl rs = 
				new BillManagementResultDOMImpl();
			
			Language language = request.getLanguage();
		    Country country = request.getCountry();
		    ResourceBundle bundle = ResourceBundle.getBundle(
		    		"com.cydenex.ocen.util.bundle.CenCorResourceBundle",
		    		new Locale(language.getLanguageCode(),
		    				country.getCountryCode())
		        );
		    
		    CenRqHeaderData headerData = new CenRqHeaderData();
		    
		    headerData.setConn(conn);
		    headerData.setCountry(country);
		    headerData.setErrBundle(bundle);
		    headerData.setLanguage(language);
		    headerData.setLog(log);
		    headerData.setProfile(rq.getProfile());
		    headerData.setUser(rq.getUser());
		    
		    String nameFuncOpenLink = rq.getFunctionName();
		    HashMap<String, String> inputParam = new HashMap <String, String> (1);
		    // %1$8s right-aligns the separator in a field eight characters wide, so "," is sent as
		    // seven spaces followed by ","; a value already eight or more characters long is sent
		    // unchanged.
		    inputParam.put("SEP_DECIMAL", 
		    		String.format("%1$8s", rq.getSepDecimal()));		    
		    inputParam.put("FECHA_INICIO", rq.getFechaInicio());
		    inputParam.put("FECHA_FIN", rq.getFechaFin());
		    inputParam.put("COD_CONVERSACION", rq.getConversacion());
		    inputParam.put("COD_ESTADO_FACT", rq.getCodEstado());

		    String codTipoFacturaOne = 		     "";
		    String codTipoFactura =  		     "";
		    String codTipoFactura2 = 		     "";
		    // The loop joins every bill-type code with no separator and also keeps the first code
		    // on its own. Codes "01" and "02" give "0102", with first code "01". With no entries,
		    // both stay empty strings.
		    StringBuffer sbCodTipoFactura= new StringBuffer();
		    
		    IBillManagementRequest.TipoFacturaList.TipoFactura tipoFactura = null;
		    IBillManagementRequest.TipoFacturaList tipoFactList = rq.getTipoFacturaList();

		    for(int i = 0; i < tipoFactList.getTipoFacturaCount(); i++){
		    	tipoFactura = tipoFactList.getTipoFactura(i);
		    	sbCodTipoFactura.append(tipoFactura.getCodigo());
		    	if (i==0){
		    		codTipoFacturaOne = tipoFactura.getCodigo();
		    	}
		    }
		    
		    codTipoFactura = sbCodTipoFactura.toString();
		    
		    // The joined codes, the first code and the width argument 6 are handed over together
		    // with the connection; whatever comes back is what is sent as COD_TIPO_FACTURA.
		    codTipoFactura2 = CenCorOpenLink.completeFieldInput(
		    		conn, nameFuncOpenLink, codTipoFactura,
		    		codTipoFacturaOne, 6);
		    inputParam.put("COD_TIPO_FACTURA", codTipoFactura2);
		    
		    
		    
		    // Passed to getOutput as true, as in CenCorBillFunctionalityByStatus.
		    boolean tramaPlana = true;

		  	List<?>  output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(
		  			headerData,nameFuncOpenLink, inputParam);
		 
		  	List<?> useResult = CenCorOpenLink.getOutput(
		  			output, tramaPlana);

		  	rs = generateResult(rs, useResult);
		  	
			((ExecuteObject)anExecuteObject).setBusinessObject(rs);
			
		}
		catch(SQLException e)
		{
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(
					CenCorShared.ERROR_CODE,e.getMessage(),e.getMessage());
		}
		catch(InvalidRequest e)
		{
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(
					CenCorShared.ERROR_CODE,e.getMessage(),e.getMessage());
		}
		catch(InvalidResult e)
		{
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(
					CenCorShared.ERROR_CODE,e.getMessage(),e.getMessage());
		}
		catch(Exception e) {
			e.printStackTrace();
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(
					CenCorShared.ERROR_CODE,"1",e.getMessage());
		}
		finally {	
			// The inner finally frees the connection even when rollback throws; a SQLException
			// here is rethrown with code 1 rather than CenCorShared.ERROR_CODE.
			try {
				if (conn != null) {
					try {
						conn.rollback();
					}
					finally {
						dbPool.freeConnection("dbcencor", getClass().getName(), conn);
						conn = null;
					}
				}
				
			} 
			catch (SQLException sqle) {
				log.trace(sqle.getMessage());				
				throw new CenBusinessRuleException(
						1,sqle.getMessage(),  sqle.getMessage());
			}	
		} 
		
		log.trace("END method CenCorBillManagement CCCRF40N");
		
	}
	/**
	 * Maps output rows to Bill entries in order. Positions 0 to 10 feed codFactura, fechaFactura,
	 * estadoFactura, the refactura, nota-abono and pending-refacturar flags, tipoFactura, and two
	 * amount/currency pairs.
	 */
	private BillManagementResultDOMImpl generateResult (
			BillManagementResultDOMImpl rs, 
			List<?> listDatas) throws Exception {
		
		List<?> listBillType = new ArrayList<Object>();
		
		IBillManagementResult.BillList.Bill bill = null;
		IBillManagementResult.BillList billList = new IBillManagementResult.BillList();

		for(int i = 0 ; i < listDatas.size();i++) {
			
			listBillType=(List<?>)listDatas.get(i);

			// Unlike the other bill services, this one skips null or empty rows entirely, so the
			// bill list can be shorter than listDatas.
			if (listBillType != null && listBillType.size() >0 ) {
				
				bill = new IBillManagementResult.BillList.Bill();
				
				// Each field is set only if the row reaches that position and the value is not
				// null. An eight-element row, for example, leaves moneda1, valorTotalMon2 and
				// moneda2 unset. Non-String values make the cast throw.
				if (listBillType.size() > 0 && listBillType.get(0) != null) {
					bill.setCodFactura(
						(String)listBillType.get(0));
				}
				if (listBillType.size() > 1 && listBillType.get(1) != null) {
					bill.setFechaFactura(
						(String)listBillType.get(1));
				}
				if (listBillType.size() > 2 && listBillType.get(2) != null) {
					bill.setEstadoFactura(
						(String)listBillType.get(2));
				}
				if (listBillType.size() > 3 && listBillType.get(3) != null) {
					bill.setFlagRefactura(
						(String)listBillType.get(3));
				}		
				if (listBillType.size() > 4 && listBillType.get(4) != null) {
					bill.setFlagNotaAbono(
						(String)listBillType.get(4));
				}
				if (listBillType.size() > 5 && listBillType.get(5) != null) {
					bill.setFlagPteRefacturar(
						(String)listBillType.get(5));
				}
				if (listBillType.size() > 6 && listBillType.get(6) != null) {
					bill.setTipoFactura(
						(String)listBillType.get(6));
				}
				if (listBillType.size() > 7 && listBillType.get(7) != null) {
					bill.setValorTotalMon1(
						(String)listBillType.get(7));
				}
				if (listBillType.size() > 8 && listBillType.get(8) != null) {
					bill.setMoneda1(
						(String)listBillType.get(8));
				}
				if (listBillType.size() > 9 && listBillType.get(9) != null) {
					bill.setValorTotalMon2(
						(String)listBillType.get(9));
				}
				if (listBillType.size() > 10 && listBillType.get(10) != null) {
					bill.setMoneda2(
						(String)listBillType.get(10));
				}			
			
				billList.addBill(bill);	
			}
			 
		}
		
		// With no rows, or only empty ones, the result still carries an empty BillList.
		rs.setBillList(billList);
		
		return rs;
	}
}
