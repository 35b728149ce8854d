/*
 * Deletes a consumption regularization and everything that hangs off it, using the request and
 * connection supplied by the ExecuteObject. The order is child-first: the regularization's
 * parameters, then the parameters of each linked consumption followed by that consumption, and
 * finally the regularization row. After committing, it checks whether the interface code from
 * CenCmbRegulConsumoOpeHelper is active, and if so it launches that interface with the
 * regularization's sequence id and its start and end dates. executeBusiness stores the result on
 * the ExecuteObject, and getResult reads it back from there. Checked failures are converted to
 * CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.combustibles.domain.consume;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosParamOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosRegOpe;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumosRegParamOpe;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbDeleteRegulConsumoRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.CenCmbDeleteRegulConsumoResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.consume.ICenCmbDeleteRegulConsumoResult;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public final class CenCmbDeleteRegulConsumoOpe extends CenCmbStandardService {


	public CenCmbDeleteRegulConsumoOpe() {
		
	}	
	
		
	/*
	 *
	 *	To String method
	 *
	 * */
	 
	public String toString()
	{
		return ObjectAnalyzer.toString(this,false,true);
	}	
		
	/**
	 * Returns the object that executeBusiness stored with setBusinessObject, cast through the
	 * result interface, so it is meaningful only after executeBusiness has completed.
	 */
	public Result getResult(ExecuteObject object) throws CenBusinessRuleException {
	
		ICenCmbDeleteRegulConsumoResult result = (ICenCmbDeleteRegulConsumoResult)object.getBusinessObject();		
		return (Result)result;
	}
	
	/*
	 *
	 *	Execute Business
	 *
	 */


	public void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		Request request = null;
		Connection conn = null;
		Log log = null;
		ResultDOMImpl rs = null;
	
		log = Log.getInstance();
		log.trace("INIT DeleteRegulConsumoOpe");	
	
		try {
	
		
			request = object.getRequest();
			
			// This class neither opens nor frees this connection; it only uses it and commits it
			// inside deleteRegulConsume.
			conn = object.getConnection();
			

			rs = deleteRegulConsume(request, conn);
			
	
		} catch (InvalidResult e)
		{
			e.printStackTrace();
			final String KEY = "InvalidXMLFormat";
			// Each handler formats the bundle text for its key with argument 1 and wraps the
			// exception as a CenBusinessRuleException with code -100 under that same key.
			final String MESSAGE = String_helper.format(object.getBundleValue("InvalidXMLFormat"), new Integer(1) );
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,"InvalidXMLFormat",MESSAGE);
		} 
		catch (InvalidRequest e)
		{
			e.printStackTrace();
			final String KEY = "InvalidXMLFormat";
			final String MESSAGE = String_helper.format(object.getBundleValue("InvalidXMLFormat"), new Integer(1) );
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,"InvalidXMLFormat",MESSAGE);
		}
		catch (MissingMandatoryFieldException e)
		{
			e.printStackTrace();
			final String KEY = "ErrorMissingMandatoryField";
			final String MESSAGE = String_helper.format(object.getBundleValue("ErrorMissingMandatoryField"), new Integer(1) );
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,"ErrorMissingMandatoryField",MESSAGE);
		}
		catch (InvalidValueFormatException e)
		{
			e.printStackTrace();
			final String KEY = "ErrorInvalidValueFormat";
			final String MESSAGE = String_helper.format(object.getBundleValue("ErrorInvalidValueFormat"), new Integer(1) );
			throw Exception_helper.convertToCenBusinessRuleException(e,-100,"ErrorInvalidValueFormat",MESSAGE);
		}
		catch (BusinessRuleException e)
		{
			e.printStackTrace();			
			// The framework exception's description is used as both the key and the message of the
			// converted exception.
			throw new CenBusinessRuleException(-100, e.getErrorDescription(), e.getErrorDescription());
		}
		catch (SQLException e)
		{
			e.printStackTrace();			
			throw new CenBusinessRuleException(-100, e.getMessage(), e.getMessage());
		}
		catch (GcgcCorruptedRegisterException e2) 
		{
			e2.printStackTrace();			
			throw new CenBusinessRuleException(-100, e2.getMessage(), e2.getMessage());
		}
	
		finally
		{
				try
				{
				}
				catch ( Throwable e)
				{
					throw e;
				}
		}
		// The result is stored only when no exception escaped. On failure nothing is set, and the
		// caller receives the CenBusinessRuleException instead.
		object.setBusinessObject(rs);		
		log.trace("END DeleteRegulConsumoOpe");
	}


	/*
	 *
	 *	Delete regul
	 *
	 */
	private ResultDOMImpl deleteRegulConsume( Request request, Connection conn ) throws InvalidResult, InvalidRequest, BusinessRuleException,  SQLException, CenBusinessRuleException, MissingMandatoryFieldException, InvalidValueFormatException, GcgcCorruptedRegisterException{		
		// Returns a result flagged true once every row is deleted and committed. The optional
		// interface launch happens afterward, on the same connection.
		CenCmbDeleteRegulConsumoResultDOMImpl rs = new CenCmbDeleteRegulConsumoResultDOMImpl();

		// Casting the Request
		CenCmbDeleteRegulConsumoRequestDOMImpl rq = (CenCmbDeleteRegulConsumoRequestDOMImpl)request;

		// Mandatory field list
		rq.validateMandatoryFields();	
						
		CencmbConsumosRegOpe pCencmbConsumosRegOpe = null;
		pCencmbConsumosRegOpe = CencmbConsumosRegOpe.read(conn,rq.getIdConsumoRegul());		
		
		// An unknown regularization id stops the method before anything is deleted.
		if (pCencmbConsumosRegOpe == null) {
			throw new CenBusinessRuleException(-100, "Consumption regularization not found", "Consumption regularization not found");
		}
		// One filter serves both the parameter search and the consumption search. For example, id
		// 42 gives "ID_CONSUMO_REGUL =42".
		String sqlSearch = "ID_CONSUMO_REGUL =" + rq.getIdConsumoRegul().toString();
		Vector vParameters = null;
		//Search all the Params for this idconsumoregul
		vParameters = (Vector)CencmbConsumosRegParamOpe.search(conn, sqlSearch,"") ;
		//For all the Params for this regul delete.
		for (int iParam = 0; iParam < vParameters.size(); iParam++){
			CencmbConsumosRegParamOpe pParamOpe = (CencmbConsumosRegParamOpe) vParameters.get(iParam);	
			pParamOpe.delete(conn);			
		}
		
		Vector vConsumos = null;
		//Search all the Consumes for this idconsumoregul
		vConsumos = (Vector)CencmbConsumosOpe.search(conn, sqlSearch,"") ;
		//For all the Consumes for this Regul delete one by one incluid its params
		for (int iConsum = 0; iConsum < vConsumos.size(); iConsum++){
			CencmbConsumosOpe pConsumOpe = (CencmbConsumosOpe) vConsumos.get(iConsum);	
			// Builds the filter for this consumption's parameters, for example "ID_CONSUMO =7" for
			// consumption 7.
			String sqlSearch2 = "ID_CONSUMO =" + pConsumOpe.getIdConsumo();
			Vector vParamsConsum = (Vector)CencmbConsumosParamOpe.search(conn, sqlSearch2,"") ;
			//For all the consum params delete.
			for (int iPar = 0; iPar < vParamsConsum.size(); iPar++){
				CencmbConsumosParamOpe pParam = (CencmbConsumosParamOpe) vParamsConsum.get(iPar);	
				pParam.delete(conn);					
			}
			// Each consumption is deleted only after all of its parameters.
			pConsumOpe.delete(conn);
		}
		//Delete the regul 
		pCencmbConsumosRegOpe.delete(conn);
		//Set the result
		rs.setResult(true);

		//Commit the connection.
		conn.commit();
		// Si esta activa la interfaz
	    CenRqHeaderData bdiHeader = new CenRqHeaderData();
	    
	    User user = request.getUser();
	    Profile profile = request.getProfile();
		
		Language language = request.getLanguage();
		Country country = request.getCountry();
	
		// The interface header carries the same connection and the request's user, profile,
		// language and country.
		bdiHeader.setConn(conn);
		bdiHeader.setUser(user);
		bdiHeader.setLanguage(language);
		bdiHeader.setProfile(profile);		
		bdiHeader.setCountry(country);	
		
		// Interface checks report their errors through the BDI bundle, which is resolved for the
		// request's locale.
		ResourceBundle errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
	   				new Locale(language.getLanguageCode(),country.getCountryCode()) );		
			
		//	Lanzamos la interfaz correspondiente
		
	    String sCodInterfaz = CenCmbRegulConsumoOpeHelper.getCodInterfaz(conn); 
		// The interface is launched only when the configured code is active, and otherwise the
		// method just returns.
		if (CenBdiInterfaceLaunchHelper.isInterfaceActive(bdiHeader, sCodInterfaz, errorBundle)) {
		    ArrayList args = new ArrayList();
		    ArrayList labels = new ArrayList();
		    ArrayList listArgs = new ArrayList();

		    // The argument order is the sequence id, then the start date, then the end date. The
		    // row was read before it was deleted, so these values are still available.
		    args.add(new Long(pCencmbConsumosRegOpe.getIdSecuencialElementos()));
            args.add(pCencmbConsumosRegOpe.getFecIni());
            args.add(pCencmbConsumosRegOpe.getFecFin());			        
        
			// The single label "ARRAY_ARGS" matches the single argument list added to listArgs.
			labels.add("ARRAY_ARGS");
			listArgs.add(args);
		
			CenBdiInterfaceLaunchHelper.launchInterface(bdiHeader, sCodInterfaz, listArgs, labels);
		
		}
		
		return rs;
	}

}	//		end class
