/*
 * Resolves a contractor web login to a contractor code and name and hands the result back to the
 * service framework. executeBusiness reads the login, the no-RACF marker and the confirmation
 * password from the request through three static readers. It looks the login up in the contractor
 * login table and picks either the stored code or one of the shared marker codes for an unknown
 * user or a wrong password. The name is fetched through a query method only when the stored code
 * is chosen. obtainResult then wraps code and name, and getResult returns whatever executeBusiness
 * stored on the execute object, so it must run after it.
 */
package com.cydenex.ocen.man.revisions_stops.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.revisions_stops.servlets.CenManRPWebLoadContractorResultDOMImpl;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebLoadContractorRequest;
import com.cydenex.ocen.man.revisions_stops.servlets.ICenManRPWebLoadContractorResult;
import com.cydenex.ocen.man.web.persistence.CenmanContratistasLogin;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenManRPLoadContractorCodeService extends CenManStandardService {


	


	private static final String _DB_PROFILE_BDI = "dbcenbdi";
	private static final String _ERROR_METHOD = "ErrorWhileExecutingMethod";
	
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";


	
	/**
	 * Name of the query method run by getNameContract; the first row it returns carries the
	 * contractor name at index 1.
	 */
	private static final String _CENMAN_EM_CONTRACT_METHOD = "CENMAN_EM_CONTRACT_BY_CODE_METHOD";
	
	
	/**
	 * Every branch below assigns a non-null code, so the result built at the end always carries
	 * contract data. Database failures become a business rule exception with code -100 and a
	 * bundle message that names this service.
	 */
	protected void executeBusiness(ExecuteObject object)
		throws com.cydenex.ocen.util.CenBusinessRuleException {
	Connection conn = null;
	CenManRPWebLoadContractorResultDOMImpl result = null;
	ResourceBundle resourceBundle = null;
	
	conn=object.getConnection();
	resourceBundle = object.getBundle();	
	
		try{
			
			conn.setAutoCommit(false);
			Vector vecContratistas = null;
			CenmanContratistasLogin pLogin = null;
			String strCondition = "";
			
			String strUserRACF 			= null;
			String strsinRACF			= null;
			String strPasswordUserNoRacf = null;
			
			String strNombreContratista = null;

			
			Long loCodContratista = null;
			
			
			// Each reader casts the request and validates its mandatory fields again, so a
			// malformed request fails at the first of these calls with an InvalidRequestXMLFormat
			// error.
			strUserRACF = getUserRACF(object.getRequest());
			strsinRACF = getSinRACF(object.getRequest());
			strPasswordUserNoRacf = getPasswordUserNotRacf(object.getRequest());
			
			// Se escapan las comillas simples del login para evitar inyeccion SQL
			strCondition = "LOGIN = '" + (strUserRACF == null ? null : strUserRACF.replace("'", "''")) + "'";
			
			
			// A null login is concatenated as the text null between the quotes, so the search then
			// looks for that literal login. The third argument passed to search is an empty
			// string.
			vecContratistas = CenmanContratistasLogin.search(conn,strCondition,"");
			
			// A missing login does not raise an error: the shared marker code for an unknown web
			// user is returned as the contractor code, with no name.
			if ( (vecContratistas == null) || (vecContratistas.size()==0) ){ //Si el loginContratista no existe	
				
				loCodContratista = new Long( CenManShared.getWebNotUser() );
			
				
				
			}else{ //Si existe
				
				// When several rows match the login, only the first one returned is used.
				pLogin = (CenmanContratistasLogin) vecContratistas.elementAt(0); 
				// Only whether the no-RACF field is present matters: any non-null value, even
				// empty, forces the password comparison, and a null value accepts the login
				// without it. Example: marker "S", stored password "abc", sent "abd" gives the
				// wrong-password marker code and skips the name lookup.
				if (strsinRACF!=null &&  !pLogin.getPassword().equals(strPasswordUserNoRacf)  ){ //Ingreso con contratista no RACF y la confirmacion de password es diferente
					loCodContratista = new Long( CenManShared.getWebWrongPass() );							
				}else{ //Ingreso con contratista RACF o contratista no RACF y confirmacion de password correcta				
					loCodContratista = new Long(pLogin.getCodContratista());
					strNombreContratista = getNameContract(object,loCodContratista);
				}				
			}
			

		// The name stays null on both marker paths; obtainResult sends it as an empty string.
		result = obtainResult(loCodContratista,strNombreContratista);
		
		object.setBusinessObject(result);
		
		
		}catch(SQLException e){
			
			String KEY = "ErrorWhileOperatingDatabase";
			String MESSAGE = String_helper.format(
						object.getBundleValue("ErrorWhileOperatingDatabase"), 
						"CenManRPLoadContratorCodeService");

			
			
			throw Exception_helper.convertToCenBusinessRuleException(e,
									-100,
									"ErrorWhileOperatingDatabase",
									MESSAGE);
			
			
		}
		
	
	}
		
/**
 * Runs the contractor query with the code as its single parameter and returns the value at index 1
 * of the first row of the first returned set. Returns null when the code is null or the query
 * returns no sets.
 */
private String getNameContract(ExecuteObject object,Long loCodContratista)throws com.cydenex.ocen.util.CenBusinessRuleException{
	String strMethodName = null;
	strMethodName = _CENMAN_EM_CONTRACT_METHOD;
	int _POS_NAME_CONTRACT = 1;
	
	final int NUMBER_OF_METHOD_QUERYS = 1; //Numero de querys que devuelve el metodo
	String  str_nombreContratista = null;
	
	

	
	// Declaración de vecotores y objetos
	Vector vec_QS;
	Vector vecElementos;
	
	
	// One query with one parameter, so the array is [1][1] and holds only the contractor code.
	Object[][] obQueryValue = new Object[NUMBER_OF_METHOD_QUERYS][1];

	if(loCodContratista!=null){
		vec_QS = new Vector(NUMBER_OF_METHOD_QUERYS);
		vecElementos = new Vector(1);
		obQueryValue[0][0] = loCodContratista;
		vec_QS = CenManVerifications.callQuerySystem(obQueryValue, strMethodName, object, object.getConnection());	
		if (vec_QS.size()>0){
			vecElementos = (Vector)vec_QS.get(0);
			Object[] obj_row = (Object[])vecElementos.get(0);
			str_nombreContratista	= (String) obj_row[_POS_NAME_CONTRACT];	
		}
	}
	
	return str_nombreContratista;

	
	
	
}	
	
	
	/**
	 * Depends on executeBusiness having stored the result object first; it only casts and returns
	 * it.
	 */
	protected Result getResult(ExecuteObject object)
		throws com.cydenex.ocen.util.CenBusinessRuleException {
	
	ICenManRPWebLoadContractorResult result = 
		(ICenManRPWebLoadContractorResult) object.getBusinessObject();
	
	return result;
}
	
	
	
	/**
	 * The name defaults to an empty string, and contract data is attached only when a code is
	 * present, so a null code yields a result with no contract data. A result-building failure
	 * becomes a -100 business rule exception with InvalidRequestXMLFormat as both key and message.
	 */
	private static CenManRPWebLoadContractorResultDOMImpl obtainResult	(Long loCodContratista,String StrNombreContratista)throws CenBusinessRuleException{
		try{
			ICenManRPWebLoadContractorResult.ContractData rsCodContractor = new ICenManRPWebLoadContractorResult.ContractData();
			CenManRPWebLoadContractorResultDOMImpl result = new CenManRPWebLoadContractorResultDOMImpl();
			rsCodContractor.setCodContratista(loCodContratista);
			rsCodContractor.setNombreContratista(StrNombreContratista!=null ? StrNombreContratista : ""  );
			
			
			
			if (loCodContratista!=null  ) {
				result.setContractData(rsCodContractor);
			}
			return result;
			
		}catch (InvalidResult e){
			
			throw Exception_helper.convertToCenBusinessRuleException (e,
										-100,
										_ERROR_XML,
										_ERROR_XML);
		}
		
	}
	
	
	

	/**
	 * Returns the RACF login from the request's contract data, or null when the request is null.
	 * Any of the three request exception types raised by validation becomes a -100 business rule
	 * exception keyed InvalidRequestXMLFormat.
	 */
	private static String getUserRACF(Request request)throws CenBusinessRuleException{
		String strUserRACF=null;
		if (request != null){
			
			try{
				ICenManRPWebLoadContractorRequest rqRPWebLoadContractor = null;
				ICenManRPWebLoadContractorRequest.ContractData rqContractData = null;
				rqRPWebLoadContractor =  (ICenManRPWebLoadContractorRequest)request;
				rqRPWebLoadContractor.validateMandatoryFields();
				rqContractData = rqRPWebLoadContractor.getContractData();
				strUserRACF = rqContractData.getCodUserRACF();
				
			}catch (MissingMandatoryFieldException e){
				
				throw Exception_helper.convertToCenBusinessRuleException (e,
											-100,
											"InvalidRequestXMLFormat",
											"InvalidRequestXMLFormat");
			}catch (InvalidValueFormatException e){
				
				throw Exception_helper.convertToCenBusinessRuleException (e,
											-100,
											"InvalidRequestXMLFormat",
											"InvalidRequestXMLFormat");
			}catch (InvalidRequest e){

				throw Exception_helper.convertToCenBusinessRuleException (e,
											-100,
											"InvalidRequestXMLFormat",
											"InvalidRequestXMLFormat");
			}			
		}
		
		return strUserRACF;
	}
	

	
	/**
	 * Same pattern as getUserRACF, returning the no-RACF marker whose null-ness decides in
	 * executeBusiness whether the password is checked.
	 */
	private static String getSinRACF(Request request)throws CenBusinessRuleException{
		String strSinRACF=null;
		if (request != null){
			
			try{
				ICenManRPWebLoadContractorRequest rqRPWebLoadContractor = null;
				ICenManRPWebLoadContractorRequest.ContractData rqContractData = null;
				rqRPWebLoadContractor =  (ICenManRPWebLoadContractorRequest)request;
				rqRPWebLoadContractor.validateMandatoryFields();
				rqContractData = rqRPWebLoadContractor.getContractData();
				strSinRACF = rqContractData.getSinRACF();
				
			}catch (MissingMandatoryFieldException e){
				
				throw Exception_helper.convertToCenBusinessRuleException (e,
											-100,
											"InvalidRequestXMLFormat",
											"InvalidRequestXMLFormat");
			}catch (InvalidValueFormatException e){
				
				throw Exception_helper.convertToCenBusinessRuleException (e,
											-100,
											"InvalidRequestXMLFormat",
											"InvalidRequestXMLFormat");
			}catch (InvalidRequest e){

				throw Exception_helper.convertToCenBusinessRuleException (e,
											-100,
											"InvalidRequestXMLFormat",
											"InvalidRequestXMLFormat");
			}			
		}
		
		return strSinRACF;
	}	
	
	
	/**
	 * Same pattern as getUserRACF, returning the confirmation password of a no-RACF contractor,
	 * which is compared with the stored password.
	 */
	private static String getPasswordUserNotRacf(Request request)throws CenBusinessRuleException{
		String strPasswordRACF=null;
		if (request != null){
			
			try{
				ICenManRPWebLoadContractorRequest rqRPWebLoadContractor = null;
				ICenManRPWebLoadContractorRequest.ContractData rqContractData = null;
				rqRPWebLoadContractor =  (ICenManRPWebLoadContractorRequest)request;
				rqRPWebLoadContractor.validateMandatoryFields();
				rqContractData = rqRPWebLoadContractor.getContractData();
				strPasswordRACF = rqContractData.getPassUserSinRACF();
				
			}catch (MissingMandatoryFieldException e){
				
				throw Exception_helper.convertToCenBusinessRuleException (e,
											-100,
											"InvalidRequestXMLFormat",
											"InvalidRequestXMLFormat");
			}catch (InvalidValueFormatException e){
				
				throw Exception_helper.convertToCenBusinessRuleException (e,
											-100,
											"InvalidRequestXMLFormat",
											"InvalidRequestXMLFormat");
			}catch (InvalidRequest e){

				throw Exception_helper.convertToCenBusinessRuleException (e,
											-100,
											"InvalidRequestXMLFormat",
											"InvalidRequestXMLFormat");
			}			
		}
		
		return strPasswordRACF;
	}

}
