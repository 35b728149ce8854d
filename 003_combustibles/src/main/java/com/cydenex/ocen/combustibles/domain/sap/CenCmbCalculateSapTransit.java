/*
 * Runs the transit-movement calculation for a list of supply units in one month, inside a single
 * database transaction. It opens a pooled connection with auto-commit off and validates the
 * request. It then builds a request header holding the connection, user, locale error bundle and
 * profile, and resolves the calling user's company for module "CMB". Each requested supply unit
 * number is passed with the month date to CenCmbTransitosUtil.calcDataTransitosUS. On success it
 * commits and stores an empty result for getResult; every failure is rethrown as
 * CenBusinessRuleException.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.existences.CenCmbTransitosUtil;
import com.cydenex.ocen.combustibles.servlets.sap.ICalculateSapTransitRequest;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbCalculateSapTransit extends CenCmbStandardService 
{
	/**
	 * Returns the object that executeBusiness stored, which is an empty ResultDOMImpl; it is set
	 * only after the transit calculation has finished without an exception.
	 */
	protected Result getResult(ExecuteObject objTransObj) throws CenBusinessRuleException 
	{
		return (Result)objTransObj.getBusinessObject();
	}
	
	protected void executeBusiness(ExecuteObject objTransObj) throws CenBusinessRuleException
	{
		Result rs            = null;		
		Request requestObj     = null;
		Pool    dbPool         = null;
		Connection conn        = null;		
		Log           logger        = Log.getInstance();
		
		logger.trace("START method CenCmbCalculateSapTransit");
		
		requestObj = objTransObj.getRequest();
		
		try
		{	
			rs = new ResultDOMImpl();
			dbPool = Pool.getInstance();
			// Auto-commit is turned off so that every write made through this connection by the
			// transit calculation forms one unit of work, committed only at the end.
			conn = dbPool.getConnection("dbcencom",this.getClass().getName());
			conn.setAutoCommit(false);
			
			ICalculateSapTransitRequest rq = (ICalculateSapTransitRequest) requestObj;
			rq.validateMandatoryFields();	
			
			Language language = requestObj.getLanguage();
			Country  country  = requestObj.getCountry();
			ResourceBundle bundle = null;
			// The error bundle follows the request's language and country, so messages raised
			// through rqHeader match the caller's locale.
			bundle = ResourceBundle.getBundle(
			        "com.cydenex.ocen.util.bundle.CenComResourceBundle", 
			        new Locale(language.getLanguageCode(), country.getCountryCode()));
		    
		    CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setConn(conn);
			rqHeader.setUser(rq.getUser());
			rqHeader.setLanguage(language);
			rqHeader.setCountry(country);
			rqHeader.setErrBundle(bundle);
			rqHeader.setProfile(requestObj.getProfile());
			
			//Obtenemos Código de empresa del usuario
			CenBdiSearchUserInfoData userData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rq.getUser().getId(), "CMB");
			// The company code belongs to the user's "CMB" module profile and is passed to the
			// calculation as a long.
			long idCompany = new Long(userData.getCodEmpresa()).longValue();	
			
			if(rq != null)
			{
				List listUS = new ArrayList();
				// Only the time value of the request's month is carried over into a java.sql.Date
				// for the SQL layer.
				Date dateCalc = new Date(rq.getDateMonth().getTime());
				long numSupplyUnit = rq.getListSupplyUnitCount();
				// Each entry contributes its supply unit number as a Long, in request order; with
				// a count of zero the list stays empty.
				for (int i=0; i < numSupplyUnit; i++)
				{	
					ICalculateSapTransitRequest.ListSupplyUnit supplyUnit = rq.getListSupplyUnit(i);
					listUS.add(new Long(supplyUnit.getNUnidadSumin()));
				} 
				//Llamamos al método que calcula el movimiento de tránsitos
				CenCmbTransitosUtil.calcDataTransitosUS(rqHeader, listUS, dateCalc, idCompany);	
			}	
			
			// No data is returned, only an empty result object, so callers learn of success only
			// because no exception is thrown.
			objTransObj.setBusinessObject(rs);
			conn.commit();
			logger.trace("method CenCmbCalculateSapTransit COMMIT");
  		}
		catch (SQLException e) 
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		} 
		catch (InvalidRequest e) 
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		} 
		catch (InvalidResult e) 
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		} 
		catch (GcgcCorruptedRegisterException e)
		{
			e.printStackTrace();
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		}
		catch (Exception e) 
		{
			// Any other exception is reported with code 100 and "1", unlike the code 1 used for
			// the known SQL, request, result and register errors above.
			e.printStackTrace();
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(100, "1",e.getMessage());
		}
		finally 
		{
			try {
				
				if (conn != null) {
					// Rollback runs on every path: after a successful commit there is nothing left
					// to undo, while on failure it discards partial writes before the connection
					// goes back to the pool. An SQLException here replaces any exception already
					// being thrown.
					conn.rollback();
					dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
					conn = null;
				}
			} 
			
			catch (SQLException sqle) 
			{
				logger.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1,sqle.getMessage(),sqle.getMessage());
			}
		} 
		
		logger.trace("END method CenCmbCalculateSapTransit");
	}
	
	
}
