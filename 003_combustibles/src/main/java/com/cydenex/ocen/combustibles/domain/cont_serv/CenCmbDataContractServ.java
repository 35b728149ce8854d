/*
 * Loads one service contract and its related rows from the database and packs them into a
 * DataContractServResultDOMImpl for the servlet layer. executeBusiness takes a pooled connection,
 * checks the request's mandatory fields and builds a CenRqHeaderData from the connection, user,
 * language, country, profile and a localized error bundle. It then calls getDataContract and
 * stores the result on the ExecuteObject, where getResult later reads it. getDataContract reads
 * the contract and its concepts once, then calls the section builders for general, payment and
 * price data according to the requested data type. The payment and price builders each fill a
 * comma-separated ID list that the next detail builder turns into an IN clause, so each pair must
 * run in that order.
 */
package com.cydenex.ocen.combustibles.domain.cont_serv;

import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.cont_comb.CenCmbContCombUtil;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServAlmac;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservConceptos;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservMonFacturas;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPagos;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPagosMonedas;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPrecios;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservPreciosDet;
import com.cydenex.ocen.combustibles.servlets.cont_serv.DataContractServResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.cont_serv.IDataContractServRequest;
import com.cydenex.ocen.combustibles.servlets.cont_serv.IDataContractServResult;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Read-only service: the connection it opens is always rolled back and released in
 * executeBusiness, so none of the builders below commit anything.
 */
public class CenCmbDataContractServ extends CenCmbStandardService {
	
	/**
	 * This method gets the result of the business action.
	 * @param executeObject <code>ExecuteObject</code>. Utility class.
	 * It contains all the needed information to execute a business
	 * action.
	 * @return the result of the business action.
	 * @throws CenBusinessRuleException if there is an error.
	 */
	protected Result getResult (ExecuteObject executeObject)
		throws CenBusinessRuleException {

		// Returns whatever executeBusiness stored with setBusinessObject, cast to Result; it only
		// holds this service's result if executeBusiness finished without throwing.
		return (Result)executeObject.getBusinessObject();

	} // getResult (ExecuteObject) method
	
	/**
	 * Executes a business action.
	 * @param executeObject <code>ExecuteObject</code>. Utility class.
	 * It contains all the needed information to execute a business
	 * action.
	 * @throws CenBusinessRuleException if there is an error.
	 */
	protected void executeBusiness (ExecuteObject executeObject)
		throws CenBusinessRuleException {

		// These locals are declared before the try so the finally block can still reach conn and
		// dbPool to roll back and release the connection.
		Request request = null;
		Pool dbPool = null;
		Connection conn = null;
		Log log = Log.getInstance();
		CenRqHeaderData rqHeader = null;
		IDataContractServRequest rq = null; 
		DataContractServResultDOMImpl rs = null;
		ResourceBundle bundle = null;
		Language language = null; 
		Country country = null;
        Long nContServicios = null;
        // Defaults to the empty string and is only replaced when a contract id is present.
        String dataType = "";
        
		log.trace("START method CenCmbDataContractServ");

		request = executeObject.getRequest();
        try {
        	// Language and country come from the request and serve two purposes: they pick the
        	// locale of the error bundle, and the language code later selects the descriptions for
        	// each code.
        	language = request.getLanguage();
         country = request.getCountry();

         // Error messages such as "noExistContract" are looked up in this bundle, so the locale
         // built from the request decides the language of business errors.
         bundle = ResourceBundle.getBundle(
                    "com.cydenex.ocen.util.bundle.CenComResourceBundle",
                    new Locale(language.getLanguageCode(), country.getCountryCode())
                    );

             // get a database connection from the pool
             dbPool = Pool.getInstance();
             // The pool name "dbcencom" and the class name identify the connection; the finally
             // block passes the same pair back to freeConnection.
             conn =
                 dbPool.getConnection("dbcencom", getClass().getName());

            // disable auto-commit mode
            conn.setAutoCommit(false);
            // do the business rule
            rq = (IDataContractServRequest)request;

            // Runs before any contract data is read, so a request that fails validation never
            // touches the contract tables.
            rq.validateMandatoryFields();

            // An empty result is created up front so that a request without a contract id still
            // returns a result object rather than nothing.
            rs = new DataContractServResultDOMImpl();

            // initialize rqHeader
            rqHeader = new CenRqHeaderData();
            // The header bundles the connection, the user and the locale data, so getDataContract
            // and its helpers share one connection and one transaction.
            rqHeader.setConn(conn);
            rqHeader.setUser(rq.getUser());
            rqHeader.setLanguage(language);
            rqHeader.setCountry(country);
            rqHeader.setErrBundle(bundle);
            rqHeader.setProfile(request.getProfile());
            
            // With no contract id the lookup is skipped and the empty result from above is stored.
            // A null data type with a valid id fails later inside getDataContract on equals and
            // ends in the generic handler below.
            if (rq!=null && rq.getNContServicios()!=null) {
            	nContServicios = rq.getNContServicios();
            	dataType = rq.getDataType();	
           		rs = getDataContract(rqHeader, nContServicios.longValue(), dataType);
            }

            // add the business object to the execute object
            executeObject.setBusinessObject(rs);

            // Only reached when the contract was found and every requested section was built.
            log.trace("End CenCmbDataContractServ");
            
        } catch (java.sql.SQLException sqle) {
            // SQL failures are logged and rethrown with code 1, using the driver message both as
            // the message and as the detail text.
            log.trace(sqle.getMessage());
            
            throw new CenBusinessRuleException(
                1,
                sqle.getMessage(), sqle.getMessage());
        
        } catch (InvalidRequest ir) {
            // Request problems are mapped to the same code 1 and message layout as SQL failures.
            log.trace(ir.getMessage());
            
            throw new CenBusinessRuleException(
                1,
                ir.getMessage(), ir.getMessage());
        
        } catch (InvalidResult ir) {
            // Failures raised while filling the result object get code 1 as well.
            log.trace(ir.getMessage());
            
            throw new CenBusinessRuleException(
                1,
                ir.getMessage(), ir.getMessage());
            
        } catch (Exception e) {
            // Any other exception is printed, logged and wrapped with code 100 and the fixed text
            // "1". This includes a null pointer from a missing data type.
            e.printStackTrace();
            
            log.trace(e.getMessage());
            
            throw new CenBusinessRuleException(
                100,
                "1", e.getMessage());
            
       
        } finally {
            // The finally block runs on success and on failure. It rolls back first and then
            // returns the connection to the pool, and it clears conn so it is never released
            // twice.
            try {
                if (conn!=null) {
                    // Rolling back even after success is harmless here because this service only
                    // reads; it leaves the pooled connection without an open transaction.
                    conn.rollback();

                    dbPool.freeConnection(
                        "dbcencom", getClass().getName(), conn);
                    conn = null;

                }
            } catch (SQLException sqle) {
                log.trace(sqle.getMessage());
                
                // An SQLException thrown during cleanup becomes code 1. Because it is thrown from
                // finally, it replaces any exception that was already on its way out of the try
                // block.
                throw new CenBusinessRuleException(
                    1,
                    sqle.getMessage(), sqle.getMessage());
            }
        } // end try/catch/finally block

		// Only logged on a normal exit; every error path leaves through a throw before this line.
		log.trace("END method CenCmbDataContractServ");

	} // executeBusiness (ExecuteObject) method

    
	/**
	 * Gets all the data contract 
	 * @param rqHeader <code>CenRqHeaderData</code>. Request header data
	 * (connection, language, error bundle).
	 * @param nContServicios identifier of the contract.
	 * @param dataType data to return: ALL, GEN, PAY or PRI.
	 * @return the contract data.
	 * @throws BusinessRuleException if the contract doesn't exist.
	 */
	private static DataContractServResultDOMImpl getDataContract(CenRqHeaderData rqHeader, long nContServicios, String dataType) throws InvalidResult, SQLException, BusinessRuleException {
		  
		// Builds the result one section at a time. The data type decides which sections are
		// filled: "ALL" fills every section, while "GEN", "PAY" and "PRI" each fill one group. Any
		// other value leaves the result empty.
		Log log = Log.getInstance();
		log.trace("START method getDataContract");
		// A new result is built here; the empty one created in executeBusiness is replaced by this
		// return value.
		DataContractServResultDOMImpl rs = new DataContractServResultDOMImpl();
 		List listContConcepts;
		// Only the language code is passed to the description lookups; the country plays no part
		// in them.
		String language = rqHeader.getLanguage().getLanguageCode();
		
		// the ID lists belong to this call only
		StringBuilder listContPagosID = new StringBuilder();
		// Filled by getListPrices with the price ids of this contract and then read by
		// getListPricesDet.
		StringBuilder listContPreciosID = new StringBuilder();
		
		// A null read is treated as a missing contract. It stops with the localized
		// "noExistContract" error and code 1 before any other table is queried.
		CencmbContServicios cmbContServicios = CencmbContServicios.read(rqHeader.getConn(), nContServicios);
		
		if (cmbContServicios == null) {
			// BusinessRuleException is not one of the types mapped to code 1 in executeBusiness,
			// so unless it is a subtype of one of them it reaches the generic handler.
			throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(), "noExistContract"), 1L);
		}
		
		// get the contract's concepts
		listContConcepts = CencmbContservConceptos.search(rqHeader.getConn(), "N_CONT_SERVICIOS="+nContServicios, "");
		
		// general data
		if (dataType.equals(dataTypeALL) || dataType.equals(dataTypeGEN)) {
			// General data, concepts and stores are filled only for "ALL" or "GEN". The concept
			// list fetched above is reused for the concept section here and for the payment
			// section.
			rs.setGeneralData(getGeneralData(rqHeader.getConn(), cmbContServicios, language));
			rs.setListConcepts(getListConcepts(rqHeader.getConn(), listContConcepts, language));
			rs.setListCentralsStores(getListCentralsStores(rqHeader.getConn(), nContServicios, language));
			
		}
		// payment conditions
		if (dataType.equals(dataTypeALL) || dataType.equals(dataTypePAY)) {
			// For "PAY", concepts are still fetched above because each payment is looked up
			// through its concept.
			rs.setListConceptsPay(getListConceptsPay(rqHeader.getConn(), listContConcepts, language, listContPagosID));
			// getListConceptsPay must run first because it fills listContPagosID as a side effect.
			// The list is read when this argument is evaluated, so swapping the two lines would
			// pass an empty list.
			rs.setListFacDivisas(getListFacDivisas(rqHeader.getConn(), listContPagosID.toString(), language));
		}
		// prices
		if (dataType.equals(dataTypeALL) || dataType.equals(dataTypePRI)) {
			// Same ordering rule as the payment pair: getListPrices writes the price ids into
			// listContPreciosID, and getListPricesDet reads them as a string on the next line.
			rs.setListPrices(getListPrices(rqHeader.getConn(), nContServicios, language, listContPreciosID));
			rs.setListPricesDet(getListPricesDet(rqHeader.getConn(), listContPreciosID.toString(), language));
			
		}
		

		// Sections whose data type was not requested are never set on rs, so their values depend
		// on the result class's defaults.
		log.trace("END method getDataContract");
		return rs;
	} // getDataContract method
	
	/**
	 * Gets the general data of the contract with servicio param 
	 **/
	
	private static IDataContractServResult.GeneralData getGeneralData(Connection conn, CencmbContServicios cmbContServicios, String language) throws InvalidResult, SQLException{
		
		// Copies the contract row into GeneralData and adds a localized description for each coded
		// field by querying the same connection, so every call here is a separate lookup.
		Log log = Log.getInstance();
		log.trace("Inicio getGeneralData");
		
		IDataContractServResult.GeneralData generalData;
        CenbdtContrataEmpresa bdtSupplier;
		generalData = new IDataContractServResult.GeneralData();
       	
		// The optimistic lock value is passed through so that a later update can detect whether
		// the contract changed since this read.
		generalData.setNContServicios(cmbContServicios.getNContServicios());
		generalData.setOptimistLock(cmbContServicios.getOptimistLock());
		generalData.setContractCode(cmbContServicios.getCodContrato());
		generalData.setContractDesc(cmbContServicios.getDesContServ());
		generalData.setContractTypeCode(cmbContServicios.getCodTipoServicio());
		// Descriptions come from getDescCode using a code table identifier, the stored code and
		// the language code; the status description on the next lines works the same way.
		generalData.setContractTypeDesc(CenCmbContCombUtil.getDescCode(conn, "C09", cmbContServicios.getCodTipoServicio(), language));
		generalData.setStatusCode(cmbContServicios.getCodEstado());	
		generalData.setStatusDesc(CenCmbContCombUtil.getDescCode(conn, "C0C", cmbContServicios.getCodEstado(), language));
		
		// Each date is checked with its isNull flag first, so a null column gives a null date
		// instead of calling the getter.
		if (cmbContServicios.isNullFecVigenciaDesde()) generalData.setBeginDate(null);
		else generalData.setBeginDate(cmbContServicios.getFecVigenciaDesde());
		if (cmbContServicios.isNullFecVigenciaHasta()) generalData.setEndDate(null);
		else generalData.setEndDate(cmbContServicios.getFecVigenciaHasta());
		if (cmbContServicios.isNullFecFirma()) generalData.setSigningDate(null);
		else generalData.setSigningDate(cmbContServicios.getFecFirma());
		if (cmbContServicios.isNullFechaAdjudicacion()) generalData.setAwardDate(null);
		else generalData.setAwardDate(cmbContServicios.getFechaAdjudicacion());
		if (cmbContServicios.isNullFecPrimVigen()) generalData.setFirstVigDate(null);
		else generalData.setFirstVigDate(cmbContServicios.getFecPrimVigen());
        
		// Los datos del proveedor solo se cargan si existe
		generalData.setSupplierCode(cmbContServicios.getNSumin());
		
		// The supplier code is always copied, but the description, CIF and business name are only
		// set when a supplier row is found. Otherwise those fields keep their defaults.
		bdtSupplier = CenCmbContCombUtil.getSupplier(conn, cmbContServicios.getNSumin());
		if (bdtSupplier != null) {
			generalData.setSupplierDesc(bdtSupplier.getEmpDesContrata());
			generalData.setSupplierCif(bdtSupplier.getEmpCif());
			generalData.setSupplierBussName(bdtSupplier.getEmpRazonSocial());
		}
		
        generalData.setContractCondCode(cmbContServicios.getCodCondContrato());
		generalData.setPayCondCode(cmbContServicios.getCodCondPagos());
		generalData.setCompanyCode(cmbContServicios.getCodEmpresa());
		// The company description is looked up without the language, unlike the coded fields
		// above.
		generalData.setCompanyDesc(CenCmbContCombUtil.getCompanyDesc(conn, cmbContServicios.getCodEmpresa()));
		generalData.setObservations(cmbContServicios.getObservaciones());
		generalData.setTerminatinCondition(cmbContServicios.getCondRescision());						
		generalData.setAlmacInluidos(cmbContServicios.getAlmacIncluidos());
		generalData.setAgrupFact(cmbContServicios.getAgrupacionFac());
		generalData.setUrlSCpdf(cmbContServicios.getUrlScPdf());
		// Stored flags become numbers: 1 only when the column is non-null and true, 0 for false or
		// null. For example, a null third-party access column gives 0.
		if (cmbContServicios.isNullAccesoTercerosRed() != true && cmbContServicios.getAccesoTercerosRed() == true){ 
			generalData.setAtr(new Long(1));	
		} else 
			generalData.setAtr(new Long(0));		
		
        generalData.setFuelTypeCode(cmbContServicios.getCodTipoCombustible());
        // Fuel type, subtype and fuel each use their own lookup helper. Type and subtype take the
        // language; the fuel lookup here also receives it.
        generalData.setFuelTypeDesc(CenCmbContCombUtil.getDescFuelType(conn, cmbContServicios.getCodTipoCombustible(), language));
        generalData.setSubtypeFuelCode(cmbContServicios.getCodSubtipoCombustible());
        generalData.setSubtypeFuelDesc(CenCmbContCombUtil.getDescFuelSubType(conn, cmbContServicios.getCodSubtipoCombustible(), language));
        generalData.setFuelCode(cmbContServicios.getNCombustible());
        generalData.setFuelDesc(CenCmbContCombUtil.getDescFuel(conn, cmbContServicios.getNCombustible(), language));

		// The renewal flag uses the same rule as the access flag: 1 only for a non-null true,
		// otherwise 0.
		if (cmbContServicios.isNullRenovacion() != true && cmbContServicios.getRenovacion() == true){ 
			generalData.setRenovation(new Long(1));	
		} else 
			generalData.setRenovation(new Long(0));
		
		// The renewal count is copied only when present; a null column leaves it unset rather than
		// forcing 0.
		if (cmbContServicios.isNullNumRenov() != true){ 
			generalData.setNumRenovation(cmbContServicios.getNumRenov());	
		} 
		// Every field has been copied or looked up at this point; no section is filled by a later
		// call.
		log.trace("End getGeneralData");
		return generalData;
		
	}
	
	
	/**
	 * Gets the list of concepts related to the contract
	 **/
	
	private static IDataContractServResult.ListConcepts getListConcepts(Connection conn, List<CencmbContservConceptos> listContConcepts, String language) throws InvalidResult, SQLException{
		
		// Turns each concept row into one Concept entry, in list order, and looks up its
		// description per row, so there is one query per concept.
		Log log = Log.getInstance();
		log.trace("Inicio getListConcepts");
		
		CencmbContservConceptos cmbContConcepts = null;
		IDataContractServResult.ListConcepts listConcetps;
		IDataContractServResult.ListConcepts.Concept concept;
		
		// An empty concept list gives an empty ListConcepts rather than null.
		listConcetps = new IDataContractServResult.ListConcepts();	
	
		for (int i = 0; i < listContConcepts.size(); i++){

			concept = new IDataContractServResult.ListConcepts.Concept();
			// The cast is needed because the search result arrives as a raw List.
			cmbContConcepts = (CencmbContservConceptos) listContConcepts.get(i);
			
			concept.setNContservConceptos(cmbContConcepts.getNContservConceptos());
			concept.setOptimistLock(cmbContConcepts.getOptimistLock());
			// The concept code is stored with its description looked up from the code table and
			// the request language.
			concept.setConceptCode(cmbContConcepts.getNConcepto());
			concept.setConceptDesc(CenCmbContCombUtil.getDescCode(conn, "C0A", cmbContConcepts.getNConcepto(), language));
            
			listConcetps.addConcept(concept);
			
		}
		
	    log.trace("End getListConcepts");
	    return listConcetps;
	    
	}
	/**
	 * Gets the list of centrals and stores related to the contract
	 */	
	private static IDataContractServResult.ListCentralsStores getListCentralsStores(Connection conn, long nContServicios, String language) throws SQLException, InvalidResult {
		
        // Lists the store links of the contract and adds store and central details for each linked
        // store.
        List listContAlmac;
        CencmbContServAlmac cmbContServAlmac;
        CenCmbStores cmbStore;
        IDataContractServResult.ListCentralsStores listCentralsStores;
        IDataContractServResult.ListCentralsStores.CentralStore centralStore;
        
        Log log = Log.getInstance();
        log.trace("Inicio getListConcepts");
        // get the contract's stores
        listContAlmac = CencmbContServAlmac.search(conn, " N_CONT_SERVICIOS = " +  nContServicios, "");
 		listCentralsStores = new IDataContractServResult.ListCentralsStores();
 	       
        for (int i=0; i < listContAlmac.size(); i++){
           // add stores and central to response object
            centralStore = new IDataContractServResult.ListCentralsStores.CentralStore();
            cmbContServAlmac = (CencmbContServAlmac) listContAlmac.get(i);
            // Rows without a store code are skipped completely and add no entry to the list.
            if (cmbContServAlmac.isNullCodAlmacen() != true) {
				// If the store lookup returns null, the entry is still added but carries only the
				// link id, the lock and the store code.
				cmbStore = CenCmbContCombUtil.getStore(conn, cmbContServAlmac.getCodAlmacen());
	            centralStore.setNContServAlmac(cmbContServAlmac.getNContServAlmac());
	            centralStore.setOptimistLock(cmbContServAlmac.getOptimistLock());
	            centralStore.setStorageCode(cmbContServAlmac.getCodAlmacen());
	            if (cmbStore != null) {
	            	centralStore.setStorageTypeCode(cmbStore.getSTipoAlmacen());
	            	centralStore.setStorageTypeDesc(CenCmbContCombUtil.getDescCode(conn, "C0N", cmbStore.getSTipoAlmacen(), language));
	            	centralStore.setCentralCode(cmbStore.getNCodCentral());
	            	// The central description comes from getElementBDIdesc using only the central
	            	// code; no language is passed.
	            	centralStore.setCentralDesc(CenCmbContCombUtil.getElementBDIdesc(conn, cmbStore.getNCodCentral()));
	            	centralStore.setStorageDesc(cmbStore.getSDescripcion());
	            }
	           // An entry is added only for rows with a store code, whether or not the store
	           // lookup succeeded.
	           listCentralsStores.addCentralStore(centralStore);
            }
        }
        log.trace("End getListConcepts");
        return listCentralsStores;    
    }

	/**
	 * Builds one ConceptPay per payment row of each concept, and records each payment id in
	 * listContPagosID for getListFacDivisas. The caller passes a new, empty builder.
	 */
	private static IDataContractServResult.ListConceptsPay getListConceptsPay(Connection conn, List<CencmbContservConceptos> listContConcepts, String language, StringBuilder listContPagosID) throws SQLException, InvalidResult{

		Log log;
		log = Log.getInstance();
		log.trace("Inicio getListConceptsPay");        		
		
		List listContPagos;
		CencmbContservConceptos cmbContConcept = null;
		CencmbContservPagos cmbContPagos;
		IDataContractServResult.ListConceptsPay listConceptsPay;
		IDataContractServResult.ListConceptsPay.ConceptPay conceptPay;
		
		listConceptsPay = new IDataContractServResult.ListConceptsPay();
		
		for (int i=0; i < listContConcepts.size(); i++){
			cmbContConcept = (CencmbContservConceptos)listContConcepts.get(i);
		
			// Payments are queried once per concept. A concept with no payments adds no entries,
			// and a concept with three payments adds three.
			listContPagos = CencmbContservPagos.search(conn, "N_CONTSERV_CONCEPTOS = " + cmbContConcept.getNContservConceptos(), "");
		
		    for (int j=0; j < listContPagos.size(); j++) {

                cmbContPagos = (CencmbContservPagos) listContPagos.get(j);
            	conceptPay = new IDataContractServResult.ListConceptsPay.ConceptPay();
                // Billing type, application, bands, penalty, value and formula come from the
                // concept, so every payment of the same concept repeats those values.
                conceptPay.setNContservConceptos(cmbContConcept.getNContservConceptos());
            	conceptPay.setNContservPagos(cmbContPagos.getNContservPagos());
            	conceptPay.setOptimistLock(cmbContPagos.getOptimistLock());
            	conceptPay.setBillTypeCode(cmbContConcept.getTipoFacturacion());
            	conceptPay.setBillTypeDesc(CenCmbContCombUtil.getDescCode(conn, "C3J", cmbContConcept.getTipoFacturacion(), language ));
            	conceptPay.setBillApplicationCode(cmbContConcept.getAplicacionFac());
            	conceptPay.setBillApplicationDesc(CenCmbContCombUtil.getDescCode(conn, "C3I", cmbContConcept.getAplicacionFac(), language));
            	conceptPay.setBandaMax(cmbContConcept.getBandaMax());
            	conceptPay.setBandaMin(cmbContConcept.getBandaMin());
            	conceptPay.setPenalizacion(cmbContConcept.getPenalizacion());
            	conceptPay.setValue(cmbContConcept.getValor());
            	conceptPay.setFormulaCode(cmbContConcept.getCodForCantidadVar());
            	conceptPay.setFormulaDesc(CenCmbContCombUtil.getDescFormula(conn, cmbContConcept.getCodForCantidadVar()));
            	// The completeness and split-payment flags become 1 only when the column is
            	// non-null and true, otherwise 0.
            	if (cmbContPagos.isNullCompletoPagos() != true && cmbContPagos.getCompletoPagos() == true){ 
            		conceptPay.setCompletoPagos(new Long(1));	
                } else 
                	conceptPay.setCompletoPagos(new Long(0));
                if (cmbContPagos.isNullPagoFraccionado() != true && cmbContPagos.getPagoFraccionado() == true){ 
                	conceptPay.setPayFrac(new Long (1));
                } else 
                	conceptPay.setPayFrac(new Long(0));
                conceptPay.setPayConditionCode(cmbContPagos.getCodCondicionPago());
                conceptPay.setPayConditionDesc(CenCmbContCombUtil.getDescCode(conn, "C4R", cmbContPagos.getCodCondicionPago(), language ));

                //cadena para la lista de pagos ID cuando sea preciso obtener los datos
                if (listContPagosID.length() > 0)
                	listContPagosID.append(",");
                // The ids are joined with commas, and no comma goes before the first one. For
                // example, payments 12 and 15 give "12,15", which later becomes "N_CONTSERV_PAGOS
                // IN (12,15) ".
                listContPagosID.append(cmbContPagos.getNContservPagos());
                
                // Entries are added in concept order, then payment order, matching the order of
                // ids in listContPagosID.
                listConceptsPay.addConceptPay(conceptPay);
                
			}
		
		}
		
		log.trace("End getListConceptsPay"); 
	   	return listConceptsPay;
	   	
	   	
	}

	/**
	 * Expands each payment's currency rows into their invoice rows and produces one FactDivisa for
	 * each pair of currency and invoice row.
	 */
	private static IDataContractServResult.ListFacDivisas getListFacDivisas(Connection conn, String listContPagosIDs, String language) throws SQLException, InvalidResult {
		
		Log log;
		log = Log.getInstance();
		log.trace("Inicio getListFacDivisas");
		
		IDataContractServResult.ListFacDivisas listFacDivisas;
		IDataContractServResult.ListFacDivisas.FactDivisa factDivisa;
		List listContPagosMonedas;
		List listContMonFact;
		CencmbContservPagosMonedas cmbContPagoMoneda = null;
		CencmbContservMonFacturas cmbContMonFact = null;
		long nContConceptos;
		String descMoneda;
	   	String strWhere;
	   	
	   	listFacDivisas = new IDataContractServResult.ListFacDivisas();

	   	// With no payment ids the query is skipped, because "IN ()" is not valid SQL, and an empty
	   	// list is returned.
	   	if (!"".equals(listContPagosIDs)){
	     	//Se cargan los pagoPag_div y Mondas_fact
		   	strWhere  = "N_CONTSERV_PAGOS IN (" + listContPagosIDs + ") ";
		    // One query loads the currency rows for every listed payment at once.
		    listContPagosMonedas = CencmbContservPagosMonedas.search(conn, strWhere, "");
	        for (int i=0; i < listContPagosMonedas.size(); i++){
		        cmbContPagoMoneda = (CencmbContservPagosMonedas) listContPagosMonedas.get(i);

		        //para cada registro PagoMoneda se recupera el N_CONTSERV_CONCEPTOS del pago correspondiente
		        nContConceptos  = CencmbContservPagos.read(conn, cmbContPagoMoneda.getNContservPagos()).getNContservConceptos();

				//...... y la decripcion corredpondiente a NMoneda
		        descMoneda = CenCmbContCombUtil.getDescCoin(conn, cmbContPagoMoneda.getNMoneda());
		    
				//se busca en la tabla CencmbContservMonFacturas los registros correspondientes
				strWhere =  "N_CONTSERV_PAGOS_MONEDAS = " + cmbContPagoMoneda.getNContservPagosMonedas();
		        // A currency row with no invoice rows contributes nothing to the result.
		        listContMonFact = CencmbContservMonFacturas.search(conn, strWhere, "");
	        
		        for (int j = 0; j < listContMonFact.size(); j++){
		            cmbContMonFact = (CencmbContservMonFacturas) listContMonFact.get(j);
		            
		            //se carga en el objeto de respuesta
	 	            factDivisa = new IDataContractServResult.ListFacDivisas.FactDivisa();
	 	            // Each entry carries both lock values, the currency row's and the invoice
	 	            // row's, so either table can be checked on a later update.
	 	            factDivisa.setNContservConceptos(nContConceptos);
	 	            factDivisa.setNContServPagosMonedas(cmbContPagoMoneda.getNContservPagosMonedas());
	 	            factDivisa.setOptimistLockMon(cmbContPagoMoneda.getOptimistLock());
	 	            factDivisa.setNContServMonFacturas(cmbContMonFact.getNContservMonFacturas());
	 	            factDivisa.setOptimistLockFac(cmbContMonFact.getOptimistLock());
	 	            factDivisa.setCoinCode(cmbContPagoMoneda.getNMoneda());
	 	            factDivisa.setCoinDesc(descMoneda);
	 	            // The currency percentage comes from the currency row and the bill percentage
	 	            // below from the invoice row; they are kept as separate fields.
	 	            factDivisa.setCoinPorcen(cmbContPagoMoneda.getPorcentaje());
	 	            factDivisa.setPayTypeCode(cmbContMonFact.getCodTipoPago());
	 	            factDivisa.setPayTypeDesc(CenCmbContCombUtil.getDescCode(conn, "C18", cmbContMonFact.getCodTipoPago(), language));
	 	            factDivisa.setNumPeriods(cmbContMonFact.getNumPeriodos());
	 	            factDivisa.setPeriodTypeCode(cmbContMonFact.getCodTipoPeriodo());
	 	            factDivisa.setPeriodTypeDesc(CenCmbContCombUtil.getDescCode(conn, "C0G", cmbContMonFact.getCodTipoPeriodo(), language));
	 	            factDivisa.setBillPorcen(cmbContMonFact.getPorcentaje());
	 	            factDivisa.setPayConditionCode(cmbContMonFact.getCodCondicionPago());
	 	            // The invoice row's payment condition is described with the same code table as
	 	            // the payment's own condition in getListConceptsPay.
	 	            factDivisa.setPayConditionDesc(CenCmbContCombUtil.getDescCode(conn, "C4R", cmbContMonFact.getCodCondicionPago(), language ));
		             
	 	            listFacDivisas.addFactDivisa(factDivisa);
	 	            
	 	        }
	        }
	    }    
	    
		// Returns an empty list when no ids were given or no currency rows matched.
		log.trace("End getListFacDivisas");
		return listFacDivisas;
		
	}

	/**
	 * Reads all price rows of the contract, builds one Price per row and records each price id in
	 * listContPreciosID in row order.
	 */
	private static IDataContractServResult.ListPrices getListPrices(Connection conn, long nContServicios, String language, StringBuilder listContPreciosID) throws SQLException, InvalidResult{
		
		Log log;
		log = Log.getInstance();
		log.trace("Inicio getListPrices");
		
		IDataContractServResult.ListPrices listPrices;	
		List listContPrecios;	
		CencmbContservPrecios cmbContPrecios = null;
        IDataContractServResult.ListPrices.Price price;

        // Prices are queried by contract id directly, not through the concepts, so a price row
        // keeps its own concept and store link ids.
        listContPrecios = CencmbContservPrecios.search(conn, "N_CONT_SERVICIOS=" + nContServicios, "");
        listPrices = new IDataContractServResult.ListPrices();
        
        for (int i=0; i < listContPrecios.size(); i++){
            cmbContPrecios = (CencmbContservPrecios) listContPrecios.get(i);
            //cadena para la lista de precios ID cuando sea preciso obtener los datos
            if (listContPreciosID.length() > 0)
            	listContPreciosID.append(",");
            listContPreciosID.append(cmbContPrecios.getNContservPrecios());
        	price = new IDataContractServResult.ListPrices.Price();
        	price.setNContservConceptos(cmbContPrecios.getNContservConceptos());
        	price.setNContServAlmac(cmbContPrecios.getNContServAlmac());
        	price.setNContservPrecios(cmbContPrecios.getNContservPrecios());
        	price.setOptimistLock(cmbContPrecios.getOptimistLock());
        	price.setPriceTypeCode(cmbContPrecios.getCodTipoPrecio());
        	// Each coded field gets its description from getDescCode with its own code table
        	// identifier and the request language.
        	price.setPriceTypeDesc(CenCmbContCombUtil.getDescCode(conn, "C0J", cmbContPrecios.getCodTipoPrecio(), language));
            price.setConditionTempCode(cmbContPrecios.getCodCondTemporal());
        	price.setConditionTempDesc(CenCmbContCombUtil.getDescCode(conn, "C0L", cmbContPrecios.getCodCondTemporal(), language));
            price.setPeriodCode(cmbContPrecios.getCodPeriodoPre());
            price.setPeriodDesc(CenCmbContCombUtil.getDescCode(conn, "C2C", cmbContPrecios.getCodPeriodoPre(), language));
            price.setCondSegunCode(cmbContPrecios.getCondicionadoSegun());
            price.setCondSegunDesc(CenCmbContCombUtil.getDescCode(conn, "C2A", cmbContPrecios.getCondicionadoSegun(), language));
            price.setReferidoCode(cmbContPrecios.getCodMagnitud());
            price.setReferidoDesc(CenCmbContCombUtil.getDescCode(conn, "C01",cmbContPrecios.getCodMagnitud(), language));

            // 1 only when the completeness column is non-null and true; false or null gives 0.
            if (cmbContPrecios.isNullCompletoPrecios() != true && cmbContPrecios.getCompletoPrecios() == true){ 
         		price.setCompletoPrecios(new Long(1));	
             } else 
             	price.setCompletoPrecios(new Long(0));
            
            price.setCoinCode(cmbContPrecios.getNMoneda());
            // Currency and unit descriptions use their own helpers and take no language.
            price.setCoinDesc(CenCmbContCombUtil.getDescCoin(conn, cmbContPrecios.getNMoneda()));
            price.setUnitCode(cmbContPrecios.getCodUnidad());
            price.setUnitDesc(CenCmbContCombUtil.getUnitDesc(conn, cmbContPrecios.getCodUnidad()));
            // The term code is copied as stored, without a description.
            price.setCodTermEn(cmbContPrecios.getCodTermEn());
            
            listPrices.addPrice(price);
        
        }
        log.trace("Fin getListPrices");
        return listPrices;
     
     
	}
	
	/**
	 * Loads the detail rows for all prices of the contract in one query and maps each detail row
	 * to one PricesDet.
	 */
	private static IDataContractServResult.ListPricesDet getListPricesDet(Connection conn, String listContPreciosIDs, String language) throws SQLException, InvalidResult {
        
		Log log;
		log = Log.getInstance();
		log.trace("Inicio getListPricesDet");
		
		IDataContractServResult.ListPricesDet listPricesDet;	
		IDataContractServResult.ListPricesDet.PricesDet pricesDet;

		List listContPreciosDet;
		CencmbContservPreciosDet cmbContPreciosDet = null;
		String strWhere;

		listPricesDet = new IDataContractServResult.ListPricesDet();
	   	// An empty id string means the contract has no prices. The query is skipped, since an
	   	// empty IN list is not valid SQL, and the list stays empty.
	   	if (!"".equals(listContPreciosIDs)){
	     	//Se cargan los pagoPreciosDet
		   	strWhere  = "N_CONTSERV_PRECIOS IN (" + listContPreciosIDs + ") ";
		    listContPreciosDet = CencmbContservPreciosDet.search(conn, strWhere, "");
		    
		   for (int i=0; i < listContPreciosDet.size(); i++){
	        	cmbContPreciosDet = (CencmbContservPreciosDet) listContPreciosDet.get(i);
	        	// Se carga en el objeto de respuesta
	        	pricesDet = new IDataContractServResult.ListPricesDet.PricesDet();
	        	// Each detail keeps its parent price id, so the caller can match details to the
	        	// Price entries built by getListPrices.
	        	pricesDet.setNContservPrecios(cmbContPreciosDet.getNContservPrecios());
	            pricesDet.setNContservPreciosDet(cmbContPreciosDet.getNContservPreciosDet());
	            pricesDet.setOptimistLock(cmbContPreciosDet.getOptimistLock());
	            pricesDet.setValue(cmbContPreciosDet.getValor());
	            pricesDet.setGroupID(cmbContPreciosDet.getGrupoId());
	            // As in the general data, null dates give null without calling the getter.
	            if (cmbContPreciosDet.isNullFecDesde()) pricesDet.setDateBegin(null);
	            else pricesDet.setDateBegin(cmbContPreciosDet.getFecDesde());
	            if (cmbContPreciosDet.isNullFecHasta()) pricesDet.setDateEnd(null);
	            else pricesDet.setDateEnd(cmbContPreciosDet.getFecHasta());
	            
	        	pricesDet.setFormulaCode(cmbContPreciosDet.getCodFormula());
	            // The formula description is looked up by formula code alone, without the
	            // language.
	            pricesDet.setFormulaDesc(CenCmbContCombUtil.getDescFormula(conn, cmbContPreciosDet.getCodFormula()));
	            pricesDet.setPeriodCode(cmbContPreciosDet.getCodTipoPeriodo());
	            pricesDet.setPeriodDesc(CenCmbContCombUtil.getDescCode(conn, "C0F", cmbContPreciosDet.getCodTipoPeriodo(), language));
	            pricesDet.setCategoryCode(cmbContPreciosDet.getCodCategoria());
	            pricesDet.setCategoryDesc(CenCmbContCombUtil.getDescCode(conn, "C33", cmbContPreciosDet.getCodCategoria(), language));
	            // The fixed-price flag follows the same rule: 1 only for a non-null true,
	            // otherwise 0.
	            if (cmbContPreciosDet.isNullPrecFijo() != true && cmbContPreciosDet.getPrecFijo() == true){ 
	            	pricesDet.setPrecFijo(new Long(1));	
	             } else 
	            	pricesDet.setPrecFijo(new Long(0));
	            
	            listPricesDet.addPricesDet(pricesDet);
	        
		   }
	    }
		
	    // Details are returned in the order the search gave them, not grouped by price.
	    log.trace("End getListPricesDet");
	    return listPricesDet;
	    
	}
		

	   	 /************************  Private fields  ***************************/
    private static String dataTypeALL = "ALL";
    /**
     * Together with "ALL" above, these codes select the sections in getDataContract. The data type
     * is compared with equals, so matching is exact and case-sensitive: "gen" fills nothing.
     */
    private static String dataTypeGEN = "GEN";
    private static String dataTypePAY = "PAY";
    private static String dataTypePRI = "PRI";
	 
} // CenCmbDataContractServ class
