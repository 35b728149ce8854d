/*
 * Handles a bill periodicity lookup. executeBusiness takes a pooled "dbcencor" connection,
 * validates the request and builds header data from the connection, a locale bundle, the user and
 * the profile. It then launches the interface named by the request's function name and turns the
 * returned rows into a periodicity list, which it stores on the ExecuteObject. getResult only
 * reads back what executeBusiness stored, so it must run afterwards. Autocommit is off and the
 * finally block rolls back whenever a connection was obtained, so nothing done here is committed.
 */
package com.cydenex.ocen.cencor.domain.bills;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.cencor.servlets.bills.BillPeriodicityResultDOMImpl;
import com.cydenex.ocen.cencor.servlets.bills.IBillPeriodicityRequest;
import com.cydenex.ocen.cencor.servlets.bills.IBillPeriodicityResult;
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

public class CenCorBillPeriodicity extends CenCorStandardService {
	
	/**
	 * Obtiene el objeto de retorno del Business Object
	 * 
	 * @param executeObject
	 * @return Result con el objeto de respuesta
	 * @throws CenBusinessRuleException
	 */
	protected Result getResult(ExecuteObject executeObject) throws CenBusinessRuleException {
		// The cast to Result relies on the stored BillPeriodicityResultDOMImpl being a Result;
		// nothing is stored when executeBusiness fails before its last step.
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
		log.trace( "START method CenCorBillPeriodicity CCCRF4AN" );
		
		request = executeObject.getRequest();
		try {
			// Conexion a la base de datos
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection( "dbcencor" , this.getClass().getName() );
			conn.setAutoCommit( false );

			// Recogemos el objeto resquest y validamos si los campos obligatorios estan informados.
			IBillPeriodicityRequest rq = (IBillPeriodicityRequest) request;
			// Validation runs before any interface call, so an incomplete request fails without
			// launching the interface; its failure reaches the caller through one of the catch
			// blocks below.
			rq.validateMandatoryFields();
			
			BillPeriodicityResultDOMImpl rs = new BillPeriodicityResultDOMImpl();
			
	        Language language = request.getLanguage();
	        Country country = request.getCountry();
	        // If no bundle matches this locale exactly, ResourceBundle falls back to less specific
	        // locales; if none exists at all, the MissingResourceException lands in the generic
	        // catch.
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
	        // The interface needs no real input, so a single entry keyed "VACIO" with a one-space
	        // value is the only parameter sent.
	        inputParam.put( "VACIO", " " );   // Parametro de ENTRADA esTrama de entrada
	        // Passed to CenCorOpenLink.getOutput to choose how the raw interface output is split
	        // into rows.
	        boolean tramaPlana = true;
	        
	        List output = CenBdiInterfaceLaunchHelper.launchInterfaceByName(headerData, nameFuncOpenLink, inputParam);
	        // Lista de salida
	        List listReturn = CenCorOpenLink.getOutput( output , tramaPlana );

			// Documento generado por el openLink que tenemos que montar a base de la trama
        	rs = generateResult( rs , listReturn );
        	
        	// Reached only when every earlier step succeeded; any exception skips it.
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
			throw new CenBusinessRuleException( CenCorShared.ERROR_CODE, "1", e.getMessage() );
		} finally {
			try {
				if ( conn != null ) {
					try {
						// The nested try makes freeConnection run even when rollback itself
						// throws.
						conn.rollback();
					} finally {
						dbPool.freeConnection( "dbcencor" , this.getClass().getName() , conn );
						conn = null;
					}
				}
			} catch ( SQLException sqle ) {
				log.trace( sqle.getMessage() );
				// Because this throw happens inside finally, it replaces any
				// CenBusinessRuleException already propagating from the catch blocks above.
				throw new CenBusinessRuleException( 1, sqle.getMessage(), sqle.getMessage() );
			}
		}
		// Only logged on success, since every failure path ends in a throw.
		log.trace( "END method CenCorBillPeriodicity CCCRF4AN" );		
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
	private BillPeriodicityResultDOMImpl generateResult(BillPeriodicityResultDOMImpl rs, List listDatas) throws Exception{
		List listBillPeriodicity = new ArrayList();
		IBillPeriodicityResult.BillPeriodicityList.Periodicity billPeriodicity = null;
		
		IBillPeriodicityResult.BillPeriodicityList billPeriodicityList = new IBillPeriodicityResult.BillPeriodicityList();
		
		// Each element of listDatas is itself a List holding one row's fields. For example, the
		// row ["A", "B"] becomes a Periodicity with tipo "A" and descripcion "B". A row shorter
		// than two fields throws IndexOutOfBoundsException, which executeBusiness wraps. An empty
		// listDatas still yields an empty list on the result.
		for(int i = 0; i < listDatas.size(); i++){

			listBillPeriodicity =(List)listDatas.get(i);
			
			billPeriodicity = new IBillPeriodicityResult.BillPeriodicityList.Periodicity();
			
			billPeriodicity.setTipo((String) listBillPeriodicity.get(0));
			billPeriodicity.setDescripcion((String) listBillPeriodicity.get(1));

			billPeriodicityList.addPeriodicity(billPeriodicity);
		}

		// The list is attached only after every row has been converted, so a failing row leaves
		// the result without any list.
		rs.setBillPeriodicityList(billPeriodicityList);
		return rs;
	}
}
