package com.cydenex.ocen.cencor.domain.bills;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.cencor.servlets.bills.BillTypesResultDOMImpl;
import com.cydenex.ocen.cencor.servlets.bills.IBillTypesRequest;
import com.cydenex.ocen.cencor.servlets.bills.IBillTypesResult;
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

/**
 * Lists bill types by calling the openLink function named in the request. Each returned row
 * becomes a BillType with code, description, periodicity and conversation.
 */
public class CenCorBillTypes extends CenCorStandardService {

	/**
	 * Obtiene el objeto de retorno del Business Object
	 * 
	 * @param executeObject
	 * @return Result con el objeto de respuesta
	 * @throws CenBusinessRuleException
	 */
	protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException {
		// Returns whatever executeBusiness stored. If that method threw before storing its result,
		// this is null.
		return (Result) executeObject.getBusinessObject();
	}

	/**
	 * Implementacion del metodo executeBusiness 
	 *  
	 * @param executeObject
	 * @throws CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject executeObject) throws CenBusinessRuleException {
		Pool dbPool = null;
		Request request = null;
		Connection conn = null;
		Log log = Log.getInstance();
		log.trace( "START method CenCorBillTypes CCCRV4DN" );
		
		request = executeObject.getRequest();
		try {
			// Conexion a la base de datos
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection( "dbcencor" , this.getClass().getName() );
			// Auto-commit is off and the finally block always rolls back, so nothing done through
			// this connection is ever committed.
			conn.setAutoCommit( false );

			// Recogemos el objeto resquest y validamos si los campos obligatorios estan informados.
			IBillTypesRequest rq = (IBillTypesRequest) request;
			// Runs before any interface call, so a request missing mandatory fields never reaches
			// openLink.
			rq.validateMandatoryFields();
			
			BillTypesResultDOMImpl rs = new BillTypesResultDOMImpl();
			
	        Language language = request.getLanguage();
	        Country country = request.getCountry();
	        ResourceBundle bundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenCorResourceBundle" , new Locale ( language.getLanguageCode() , country.getCountryCode() ) ) ;
	       
	        CenRqHeaderData headerData = new CenRqHeaderData();
	        headerData.setConn( conn );
	        headerData.setCountry( country );
	        headerData.setErrBundle( bundle );
	        headerData.setLanguage( language );
	        headerData.setLog( log );
	        headerData.setProfile( rq.getProfile() );
	        headerData.setUser( rq.getUser() );
	        
	        // Nombre de la funcion openLink
	        String nameFuncOpenLink = rq.getFunctionName();
	        
//			 Invocamos a la conexion Document -> TRAMA
	    	HashMap<String, String> inputParam = new HashMap<String, String>( 1 );
	        // The call gets one fixed entry instead of any value taken from the request.
	        inputParam.put( "VACIO", " " );   // Parametro de ENTRADA esTrama de entrada
	        // False here, as in the bill states service, but true in the periodicity service. It
	        // only changes how getOutput reads the raw output.
	        boolean tramaPlana = false;
	        
	        // Invocamos a launchInterfaceByName
	        List output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(headerData, nameFuncOpenLink, inputParam);
	        // Lista de salida
	        List listReturn = CenCorOpenLink.getOutput( output , tramaPlana );

			// Documento generado por el openLink que tenemos que montar a base de la trama
        	rs = generateResult( rs , listReturn );
        	
        	// Stored only after the whole result is built, so getResult never sees a partial list.
        	executeObject.setBusinessObject(rs);
	        
		} catch ( SQLException e ) {
			log.trace( e.getMessage() );
			throw new CenBusinessRuleException( CenCorShared.ERROR_CODE, e.getMessage(), e.getMessage() );
		}
		catch (InvalidRequest e) {
			log.trace( e.getMessage() );
			throw new CenBusinessRuleException( CenCorShared.ERROR_CODE, e.getMessage(), e.getMessage() );
		}
		catch (InvalidResult e) {
			log.trace( e.getMessage() );
			throw new CenBusinessRuleException( CenCorShared.ERROR_CODE, e.getMessage(), e.getMessage() );
		}
		catch (Exception e) {
			e.printStackTrace();
			log.trace( e.getMessage() );
			// The second argument is the fixed "1" rather than the message. Short rows or cast
			// errors from generateResult arrive here.
			throw new CenBusinessRuleException( CenCorShared.ERROR_CODE, "1", e.getMessage() );
		} finally {
			try {
				if ( conn != null ) {
					// Rolling back before freeing keeps the pooled connection from carrying an
					// open transaction to its next user.
					try {
						conn.rollback();
					} finally {
						dbPool.freeConnection( "dbcencor" , this.getClass().getName() , conn );
						conn = null;
					}
				}
			} catch ( SQLException sqle ) {
				log.trace( sqle.getMessage() );
				// Uses code 1 instead of CenCorShared.ERROR_CODE. Because it is thrown from
				// finally, it replaces any exception already propagating.
				throw new CenBusinessRuleException( 1, sqle.getMessage(), sqle.getMessage() );
			}
		}
		log.trace( "END method CenCorBillTypes CCCRV4DN" );		
	}

	/**
	 * Generamos el objeto result a base de la lista de trama que nos ha venido del interface.
	 * 
	 * @param rs
	 * @param listDatas
	 * @return
	 * @throws Exception
	 */
	@SuppressWarnings("unchecked")
	private BillTypesResultDOMImpl generateResult(BillTypesResultDOMImpl rs, List listDatas) throws Exception{
		List listBillType = new ArrayList();
		IBillTypesResult.BillTypesList.BillType billType = null;
		
		IBillTypesResult.BillTypesList billTypesList = new IBillTypesResult.BillTypesList();
		
		// Each row must be a List of at least four Strings in this fixed order: code, description,
		// periodicity, conversation. A row with three items fails at index 3. An empty list gives
		// an empty type list.
		for(int i = 0; i < listDatas.size(); i++){
			listBillType = (List)listDatas.get(i);
			
			billType = new IBillTypesResult.BillTypesList.BillType();
			
			billType.setCodigo((String) listBillType.get(0));
			billType.setDescripcion((String) listBillType.get(1));
			billType.setPeriodicidad((String) listBillType.get(2));
			billType.setConversacion((String) listBillType.get(3));

			billTypesList.addBillType(billType);
		}
		
		rs.setBillTypesList(billTypesList);

		return rs;
	}
}
