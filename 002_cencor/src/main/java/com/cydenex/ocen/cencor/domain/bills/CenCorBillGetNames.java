/*
 * Fetches bill details for one bill code through a back-end interface named by the request and
 * returns them as a bill list. executeBusiness validates the request and builds the shared header
 * data on a pooled connection. It passes COD_FACTURA and FLAG from the request, converts the
 * output with CenCorOpenLink.getOutput, and has generateResult map each row to a Bill. The result
 * is stored on the ExecuteObject, and getResult returns it afterwards.
 */
package com.cydenex.ocen.cencor.domain.bills;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.cencor.servlets.bills.BillGetNamesResultDOMImpl;
import com.cydenex.ocen.cencor.servlets.bills.IBillGetNamesRequest;
import com.cydenex.ocen.cencor.servlets.bills.IBillGetNamesResult;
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

public class CenCorBillGetNames extends CenCorStandardService{

	/**
	 * Returns, cast to Result, the business object set by executeBusiness; call it only after that
	 * method has run.
	 */
	protected Result getResult(ExecuteObject anExecuteObject) 
	throws CenBusinessRuleException {
		
		Result result =null;
		
		result =(Result)(((ExecuteObject)anExecuteObject).getBusinessObject());
		
		return result;
	}

	/**
	 * Opens a pooled connection with auto-commit off. No commit happens here, and finally rolls
	 * back and frees the connection on every path.
	 */
	protected void executeBusiness(ExecuteObject anExecuteObject) 
	throws CenBusinessRuleException{
		
		Pool dbPool = null;
		Request request = null;
		Connection conn = null;
		
		Log log = Log.getInstance();
		log.trace("START method CenCorBillGetNames CCCRV42N");
		
		request=(Request)(((ExecuteObject)anExecuteObject).getRequest());		
		
		try{
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencor"
					,this.getClass().getName());
			conn.setAutoCommit(false);
			
			// A request that is not an IBillGetNamesRequest fails here and is reported through the
			// generic catch.
			IBillGetNamesRequest rq = (IBillGetNamesRequest)request;
			
			rq.validateMandatoryFields();
			
			BillGetNamesResultDOMImpl rs = new BillGetNamesResultDOMImpl();
			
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
		    // Both values come straight from the request after validation; the map grows past its
		    // initial capacity of one as needed.
		    HashMap<String, String> inputParam = new HashMap <String, String> (1);
		    inputParam.put("COD_FACTURA", rq.getCodFactura());		    
		    inputParam.put("FLAG", rq.getFlag());		   
		    
		    // Unlike the other two bill services, this one passes false to getOutput.
		    boolean tramaPlana = false;
		    
		  	List<?>  output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(
		  			headerData,nameFuncOpenLink, inputParam);

		  	List<?> useResult = CenCorOpenLink.getOutput(output, tramaPlana);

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
			// The connection is released in the inner finally even if rollback fails; that failure
			// is rethrown with code 1.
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
		
		log.trace("END method CenCorBillGetNames CCCRV42N");
		
	}
	
	/**
	 * Maps each output row to a Bill in order. Positions 0 to 7 go to codFactura, numFactura,
	 * fecVencito, fecEmision, codUsuario, fechaHora, RNC and NCF.
	 */
	private BillGetNamesResultDOMImpl generateResult (
			BillGetNamesResultDOMImpl rs, 
			List<?> listDatas) throws Exception {
		
		List<?> listBillType = new ArrayList<Object>();
		
		IBillGetNamesResult.BillList.Bill bill = null;
		IBillGetNamesResult.BillList billList = new IBillGetNamesResult.BillList();

		for(int i = 0 ; i < listDatas.size();i++) {
			
			listBillType=(List<?>)listDatas.get(i);
			bill = new IBillGetNamesResult.BillList.Bill();

			
			// A position is copied only if the row is long enough and the value is not null. A
			// four-element row, for example, leaves codUsuario through NCF unset. Every value must
			// be a String or the cast throws.
			if (!listBillType.isEmpty() && listBillType.get(0) != null) {
				bill.setCodFactura(
					(String)listBillType.get(0));
			}
			if (listBillType.size() > 1 && listBillType.get(1) != null) {
				bill.setNumFactura(
					(String)listBillType.get(1));
			}
			if (listBillType.size() > 2 && listBillType.get(2) != null) {
				bill.setFecVencito(
					(String)listBillType.get(2));
			}
			if (listBillType.size() > 3 && listBillType.get(3) != null) {
				bill.setFecEmision(
					(String)listBillType.get(3));
			}		
			if (listBillType.size() > 4 && listBillType.get(4) != null) {
				bill.setCodUsuario(
					(String)listBillType.get(4));
			}
			if (listBillType.size() > 5 && listBillType.get(5) != null) {
				bill.setFechaHora(
					(String)listBillType.get(5));
			}
			if (listBillType.size() > 6 && listBillType.get(6) != null) {
				bill.setRNC(
					(String)listBillType.get(6));
			}
			if (listBillType.size() > 7 && listBillType.get(7) != null) {
				bill.setNCF(
					(String)listBillType.get(7));
			}
			
			
			// Rows with no values still produce an empty Bill, so the bill count equals the row
			// count.
			billList.addBill(bill);	
			 
		}
		
		rs.setBillList(billList);
		
		return rs;
	}

}
