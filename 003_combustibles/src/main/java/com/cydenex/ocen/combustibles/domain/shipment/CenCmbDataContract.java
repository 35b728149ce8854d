/*
 * Builds the data of one fuel contract for the caller, together with its open shipment and the
 * quality parameters of both. executeBusiness takes a pooled connection, validates the request and
 * fills a CenRqHeaderData with the connection, user, language, country, localized error bundle and
 * profile, then hands it to getDataContract. getDataContract reads the contract, takes its first
 * fuel-contract row, and from that row's number derives price, supply unit, warehouse, plant, open
 * shipment, request number, fuel and contract quality. Most helpers take the first row a search
 * returns and fall back to 0 or null when there is none. The connection runs with autocommit off
 * and is rolled back and returned to the pool in the finally block whenever it was obtained.
 */
package com.cydenex.ocen.combustibles.domain.shipment;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.sap.CenCmbSapUtil;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombAlmac;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPreciosMarco;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContmarcoComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.shipment.CencmbShipment;
import com.cydenex.ocen.combustibles.persistence.shipment.CencmbShipmentQuality;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.shipment.DataContractOutResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.shipment.IDataContractInRequest;
import com.cydenex.ocen.combustibles.servlets.shipment.IDataContractOutResult;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Service that returns the data of a contract, its open shipment and its quality parameters.
 */

public class CenCmbDataContract extends CenCmbStandardService {

	/**
	 * Returns whatever executeBusiness stored as the business object; this is null when the
	 * request carried no contract number.
	 */
	protected Result getResult(ExecuteObject object)
	throws CenBusinessRuleException {

		return ((Result)object.getBusinessObject());
	}

	/**
	 * Maps failures to CenBusinessRuleException: SQL, invalid request, invalid result and
	 * corrupted-register errors become code 1 carrying the exception message, and any other
	 * exception becomes code 100 with "1" as its second argument.
	 */
	protected void executeBusiness(ExecuteObject object)
	throws CenBusinessRuleException {
		
		DataContractOutResultDOMImpl rs = null;
		Request request = null;

		Pool dbPool = null;
		Connection conn = null;
		
		Log logger = Log.getInstance();
		logger.trace("START method CenCmbDataContract");
		
		request = object.getRequest();
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			// Autocommit is off so that the rollback in the finally block leaves the database
			// untouched by this read-only service.
			conn.setAutoCommit(false);
			IDataContractInRequest rq = (IDataContractInRequest)request;
			// Throws InvalidRequest when mandatory fields are missing; that is reported as code 1
			// before any contract is read.
			rq.validateMandatoryFields();
			Language language = request.getLanguage();
			Country country = request.getCountry();
			// Recuperamos el encapsulador de mensajes de location 
			ResourceBundle bundle = null;
		  	// The bundle is chosen from the request's language and country, and is later passed to
		  	// CenCmbError to build localized error texts such as noExistContract.
		  	bundle=ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));
			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setConn(conn);
			rqHeader.setUser(rq.getUser());
			rqHeader.setLanguage(language);
			rqHeader.setCountry(country);
			rqHeader.setErrBundle(bundle);
			rqHeader.setProfile(request.getProfile());
			// Without a contract number, rs stays null and a null business object is stored.
			if (rq != null && rq.getNContract() != null) {
				long nContract = rq.getNContract().longValue();
				rs = getDataContract(dbPool,rqHeader, nContract);
			} 
			object.setBusinessObject(rs);
		} catch (SQLException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage()); 
		} catch (InvalidRequest e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage()); 
		} catch (InvalidResult e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage()); 
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage()); 
		} catch (Exception e) {
			e.printStackTrace();
			logger.trace(e.getMessage());
			throw new CenBusinessRuleException(100, "1", e.getMessage());
		} finally {
			// reset and free connection
			try {
				// The rollback runs before the connection goes back to the pool, so the next
				// borrower gets no pending transaction; a failure here is thrown as code 1 and
				// replaces any exception already leaving the try block.
				if (conn != null) {
					conn.rollback();
					dbPool.freeConnection("dbcencom", getClass().getName(), conn);
					conn = null;
				}
			} catch (SQLException sqle) {
				logger.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
		}  
		logger.trace("END method CenCmbDataContract");
	}
    

	/**
	 * Assembles the result on the header's single connection; the contract and its first
	 * fuel-contract row must both exist, otherwise a BusinessRuleException with a localized
	 * message is thrown.
	 */
	private static DataContractOutResultDOMImpl getDataContract(Pool dbPool, CenRqHeaderData rqHeader ,long nContract)
		throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, ParseException, BusinessRuleException, InvalidResult {
		Log logger = Log.getInstance();
		logger.trace("START method getDataContract");
		DataContractOutResultDOMImpl rs = new DataContractOutResultDOMImpl();
		// read returns null for an unknown contract number, which is turned into the
		// noExistContract error.
		CencmbContratos cmbContratos =  CencmbContratos.read(rqHeader.getConn(), nContract);
		if (cmbContratos==null)  
			throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(),"noExistContract"), 1L);
		IDataContractOutResult. Contract nodeContract = new IDataContractOutResult. Contract(); 
		IDataContractOutResult.Fuel nodeFuel = new IDataContractOutResult.Fuel();
		IDataContractOutResult.ListContractQuality nodeContractQuality = new IDataContractOutResult.ListContractQuality();
		nodeContract.setNContrato(nContract);
		nodeContract.setNSumin(cmbContratos.getNSumin());
		nodeContract.setSupplier(CenCmbSapUtil.getSupplierDescription(rqHeader.getConn(),cmbContratos.getNSumin()));
		if (!cmbContratos.isNullCodUnidad())
			nodeContract.setCodUnit(cmbContratos.getCodUnidad());
		// Only the first fuel-contract row found for the contract is used; its number is the key
		// for every later lookup except the warehouse.
		List<CencmbContratosComb> listContratosComb = CencmbContratosComb.search(rqHeader.getConn(), "N_CONTRATOS = " + cmbContratos.getNContratos(), "");
		if (listContratosComb.isEmpty()) 
			throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(),"noExistContractComb"), 1L);
		else {
			CencmbContratosComb cmbContratosComb = (CencmbContratosComb) listContratosComb.get(0); 
			nodeContract.setNContratoComb(cmbContratosComb.getNContratosComb());
			nodeContract.setDateBeginContract(cmbContratos.getFecVigenciaDesde());
			nodeContract.setDateEndContract(cmbContratos.getFecVigenciaHasta());
			nodeContract.setCodUnitPrice(cmbContratosComb.getNMoneda());
			// Price is 0 when no frame price exists; see getPriceContract.
			nodeContract.setUnitPrice(getPriceContract(rqHeader.getConn(),cmbContratosComb.getNContratosComb()));
			CencmbUnidadSumin cmbUnidadSumin = getNUnidadSumin(rqHeader.getConn(),cmbContratosComb.getNContratosComb());
			if (cmbUnidadSumin!=null)
				nodeContract.setNUnidadSumin(cmbUnidadSumin.getNUnidadSumin());
			// The warehouse is searched by the contract number, not the fuel-contract number; when
			// none exists, 0 is stored and also passed on to getCodCentral.
			long codAlmacen = getCodAlmacen(rqHeader.getConn(),nContract);
			nodeContract.setCodAlmacen(codAlmacen);
			nodeContract.setCodCentral(getCodCentral(rqHeader.getConn(),codAlmacen,cmbContratos.getCodEmpresa()));
			nodeContract.setModelDelivery(cmbContratosComb.getCodMedioEnt());
			// Only a shipment in state ABI is considered; without one, neither the shipment node
			// nor the shipment quality list is set on the result.
			CencmbShipment cmbShipment = getShipment(rqHeader.getConn(),cmbContratosComb.getNContratosComb());
			if (cmbShipment!=null) {
				nodeContract.setNShipment(cmbShipment.getNShipment());
				// A null reference becomes an empty description on the contract node, while
				// completeDataShipment copies the reference as it is.
				if (cmbShipment.getCodReference()!=null) 
					nodeContract.setDescShipment(cmbShipment.getCodReference());
				else
					nodeContract.setDescShipment(""); 
				IDataContractOutResult. Shipment nodeShipment = completeDataShipment(cmbShipment);
				rs.setShipment(nodeShipment);
				IDataContractOutResult.ListShipmentQuality nodeShipmentQuality = completeQualityShipment(rqHeader.getConn(),cmbShipment.getNShipment());
				rs.setListShipmentQuality(nodeShipmentQuality);
			}
			nodeContract.setNContSolicitudes(getNContSolicitudes(rqHeader.getConn(),cmbContratosComb.getNContratosComb()));
			rs.setContract(nodeContract);
			// The fuel node is set on the result in every case, but stays empty when the fuel
			// contract has no supply unit.
			if (cmbUnidadSumin!=null) {
				nodeFuel.setFuelType(cmbUnidadSumin.getCodTipoCombustible());
				nodeFuel.setFuelSubtype(cmbUnidadSumin.getCodSubtipoCombustible());
				nodeFuel.setFuel(cmbUnidadSumin.getNCombustible());
			}
			rs.setFuel(nodeFuel);
			// Replaces the empty list created above; getContractQuality also returns an empty list
			// when no supply unit was found.
			nodeContractQuality =getContractQuality(rqHeader, cmbContratosComb, cmbUnidadSumin);
		}
		rs.setListContractQuality(nodeContractQuality);
		logger.trace("END method getDataContract");
		return rs;
	}
		
	/**
	 * Runs the stored query CENCMB_GET_PARAMETERS_BY_CONTRACT_COMB with five arguments in this
	 * order: fuel-contract number, "PRI", the user's company for module CMB, fuel type and fuel
	 * subtype. The ResultSet is element 1 of the first result vector. Any failure is reported as
	 * errReadingRegister.
	 */
	private static IDataContractOutResult.ListContractQuality getContractQuality(CenRqHeaderData rqHeader,
			CencmbContratosComb cmbContratosComb,
			CencmbUnidadSumin cmbUnidadSumin) throws SQLException, InvalidResult, BusinessRuleException { 
	    	GcqsQuerySystem qs = null;
			Vector args = new Vector();			
			Vector queryArgs = new Vector(); 	
			ResultSet rs = null;
			IDataContractOutResult.ListContractQuality listContractQuality = new IDataContractOutResult.ListContractQuality();
			try {
				if (cmbContratosComb!=null &&
					cmbUnidadSumin!=null) {
					CenBdiSearchUserInfoData userData = (CenBdiSearchUserInfoData)CenBdiSearchUserInfoHelper.getUserInfoByModule(rqHeader.getUser().getId(), "CMB");
					// The company code is parsed from the user info; a non-numeric value raises
					// NumberFormatException, which the catch below turns into errReadingRegister.
					long lIdcompany	= new Long(userData.getCodEmpresa()).longValue();
					queryArgs.addElement(Long.toString(cmbContratosComb.getNContratosComb()));
					queryArgs.addElement("PRI");	
					queryArgs.addElement(Long.toString(lIdcompany));
					queryArgs.addElement(Long.toString(cmbUnidadSumin.getCodTipoCombustible()));
					queryArgs.addElement(Long.toString(cmbUnidadSumin.getCodSubtipoCombustible()));
					args.add(queryArgs);
					qs = new GcqsQuerySystem("CENCMB_GET_PARAMETERS_BY_CONTRACT_COMB", args,rqHeader.getUser().getId(),
							rqHeader.getUser().getName(), rqHeader.getProfile().getId(),
							rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode());
					qs.setConnection(rqHeader.getConn());
					qs.execute();
					Vector vQuery = null;
					Vector results = qs.getResults();
					vQuery = (Vector) results.get(0);
					rs = (ResultSet) vQuery.get(1);
					while (rs.next()) {
						IDataContractOutResult.ListContractQuality.ContractQuality contractQuality = new IDataContractOutResult.ListContractQuality.ContractQuality();		
						contractQuality.setNContractQuality(rs.getLong("N_CONT_CALIDAD"));
						contractQuality.setCodParameter(rs.getLong("COD_PARAMETRO"));
						contractQuality.setCodUnit(rs.getLong("COD_UNIDAD"));
						// getString is checked first because getDouble returns 0 for SQL NULL, so
						// a missing limit stays null rather than becoming 0.
						if (rs.getString("VAL_MAX")==null) {
							contractQuality.setValParameter(null);
							contractQuality.setValParameterMax(null);
						} else {
							// The parameter value takes VAL_MAX, but is cleared again below when
							// VAL_MIN is null: for max 5.0 and min null the row ends with value
							// null, max 5.0, min null.
							contractQuality.setValParameter(new Double(rs.getDouble("VAL_MAX")));
							contractQuality.setValParameterMax(new Double(rs.getDouble("VAL_MAX")));
						}
						if (rs.getString("VAL_MIN")==null) {
							contractQuality.setValParameter(null);
							contractQuality.setValParameterMin(null);
						} else { 
							contractQuality.setValParameterMin(new Double(rs.getDouble("VAL_MIN")));
						} 
						// A null PARAM_OBLIG is stored as 0.
						if (rs.getString("PARAM_OBLIG")==null)
							contractQuality.setObligatorio(new Long(0));
						else
							contractQuality.setObligatorio(new Long(rs.getLong("PARAM_OBLIG")));
						contractQuality.setOptimistLock(rs.getLong("OPTIMIST_LOCK"));
						contractQuality.setNTestCalidad(rs.getLong("N_TEST_CALIDAD"));
						contractQuality.setOrderParameter(rs.getLong("ORDEN"));
						listContractQuality.addContractQuality(contractQuality);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(),"errReadingRegister"), 1L);
			} finally {
				// Closing the query's statements in finally also runs when reading rows fails.
				if (qs != null) {
					qs.closeStatements();
					qs = null;
				}
			}
			return listContractQuality;
	}
	
	/**
	 * The connection is not used; the plant comes from the CenCmbBdiElements instance for the
	 * company, looked up by warehouse code.
	 */
	private static long getCodCentral(Connection conn, long codAlmacen, long codEmpresa) {
		long codCentral = 0;
		CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(codEmpresa);
		codCentral = cmbBdiElements.getCodCentralByStore(codAlmacen);
		return codCentral;
	}
	
	/**
	 * Returns the warehouse of the first matching row, or 0 when the contract has none.
	 */
	private static long getCodAlmacen(Connection conn, long nContratos) throws SQLException {
		long codAlmacen = 0;
		List listAlmac = CencmbContCombAlmac.search(conn, "N_CONTRATOS = " + nContratos, "");
		if (!listAlmac.isEmpty()) {
			CencmbContCombAlmac cmbContAlmac = (CencmbContCombAlmac) listAlmac.get(0);
			codAlmacen = cmbContAlmac.getCodAlmacen();
		} 	
		return codAlmacen;
	}
	
	/**
	 * Builds one Quality entry per shipment quality row, in the order the search returns them; a
	 * null parameter value is kept as null instead of a number.
	 */
	private static IDataContractOutResult.ListShipmentQuality completeQualityShipment(Connection conn, long nShipment) throws SQLException, InvalidResult {
		IDataContractOutResult.ListShipmentQuality listShipmentQuality = new IDataContractOutResult.ListShipmentQuality();
		List listQuality = CencmbShipmentQuality.search(conn, "N_SHIPMENT = " + nShipment,"");
		for (int i=0;i<listQuality.size();i++) {
			CencmbShipmentQuality cmbShipmentQuality = (CencmbShipmentQuality) listQuality.get(i);
			IDataContractOutResult.ListShipmentQuality.Quality shipmentQuality = new IDataContractOutResult.ListShipmentQuality.Quality();
			shipmentQuality.setNShipmentQuality(cmbShipmentQuality.getNShipmentQuality());
			shipmentQuality.setCodParameter(cmbShipmentQuality.getCodParameter());
			shipmentQuality.setCodUnit(cmbShipmentQuality.getCodUnit());
			if (cmbShipmentQuality.isNullValueParam())
				shipmentQuality.setValParameter(null);
			else
				shipmentQuality.setValParameter(cmbShipmentQuality.getValueParam());
			shipmentQuality.setOptimistLock(cmbShipmentQuality.getOptimistLock());
			listShipmentQuality.addQuality(shipmentQuality);
		}
		return listShipmentQuality;
	}
	
	
	/**
	 * Copies the shipment row into a response node: the unit-price code comes from getUnitPrice
	 * and the unit price from getPrice, and the description may be null here.
	 */
	private static IDataContractOutResult.Shipment completeDataShipment(CencmbShipment cmbShipment) throws InvalidResult {
		IDataContractOutResult. Shipment nodeShipment = new IDataContractOutResult. Shipment();
		nodeShipment.setCodUnitPrice(cmbShipment.getUnitPrice());
		nodeShipment.setDescShipment(cmbShipment.getCodReference());
		nodeShipment.setUnitPrice(cmbShipment.getPrice());
		nodeShipment.setNShipment(cmbShipment.getNShipment());
		nodeShipment.setTheoreticalQuantiy(cmbShipment.getTheoreticalQuantiy());
		nodeShipment.setUnitTheoreticalQuantiy(cmbShipment.getUnitTheoreticalQuantity());
		nodeShipment.setEstimatedQuantiy(cmbShipment.getEstimatedQuantity());
		nodeShipment.setUnitEstimatedQuantiy(cmbShipment.getUnitEstimatedQuantity());
		return nodeShipment;
	}
	
	/**
	 * Returns the request number of the first matching row, or 0 when there is none.
	 */
	private static long getNContSolicitudes(Connection conn,long nContratosComb) throws SQLException {
		long nContSolic = 0;
		List listContSolic = CencmbContSolicitudes.search(conn, "N_CONTRATOS_COMB = " + nContratosComb, "");
		if (!listContSolic.isEmpty()) {
			CencmbContSolicitudes cmbContSolic = (CencmbContSolicitudes) listContSolic.get(0);
			nContSolic = cmbContSolic.getNContSolicitudes();
		}
		return nContSolic;
	} 
	/**
	 * Returns the first supply unit or null; a null result makes getDataContract skip the fuel
	 * data and the contract quality query.
	 */
	private static CencmbUnidadSumin getNUnidadSumin(Connection conn,long nContratosComb) throws SQLException {
		CencmbUnidadSumin cmbUS = null;
		List listUS = CencmbUnidadSumin.search(conn, "N_CONTRATOS_COMB = " + nContratosComb, "");
		if (!listUS.isEmpty()) {
			cmbUS = (CencmbUnidadSumin) listUS.get(0);
		} 
		return cmbUS;
	}
	
	/**
	 * Follows two links: fuel contract to its first frame row, then that frame's first price row.
	 * For example, if the frame row exists but its price row has a null value, the result is 0,
	 * the same as when either row is missing.
	 */
	private static double getPriceContract(Connection conn,long nContratosComb) throws SQLException {
		double price = 0;
		String strWhere = "N_CONTRATOS_COMB = " + nContratosComb;
		List listMarcoComb = CencmbContmarcoComb.search(conn,strWhere,"");
		if (!listMarcoComb.isEmpty()) {
			CencmbContmarcoComb cmbMarcoComb = (CencmbContmarcoComb) listMarcoComb.get(0);
			strWhere = "N_CONTMARCO_COMB = " + cmbMarcoComb.getNContmarcoComb();
			List listCombPrecios = CencmbContCombPreciosMarco.search(conn, strWhere, "");
			if (!listCombPrecios.isEmpty()) {
				CencmbContCombPreciosMarco cmbPrecios = (CencmbContCombPreciosMarco) listCombPrecios.get(0);
				if (!cmbPrecios.isNullValor())
					price = cmbPrecios.getValor();
			}
		} 	
		return price;
	}

	@SuppressWarnings("unused")
	private static String getModelDelivery(Connection conn,long nContratosComb) throws SQLException {
		String modelDelivery = "";
		CencmbUnidadSumin cmbUnidadSumin = null;
		CencmbMarcosEntrega cmbMarcosEntrega = null;
		List<CencmbUnidadSumin> listUnidadSumin = CencmbUnidadSumin.search(conn, "N_CONTRATOS_COMB = " + nContratosComb, "");
		if (!listUnidadSumin.isEmpty()) {
			cmbUnidadSumin = (CencmbUnidadSumin) listUnidadSumin.get(0);
			List<CencmbMarcosEntrega> listMarcosEntrega = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = " + cmbUnidadSumin.getNUnidadSumin() + " AND COD_MEDIO_ENT = '" + "SHP" + "'","");
			if (!listMarcosEntrega.isEmpty()) {
				cmbMarcosEntrega = (CencmbMarcosEntrega) listMarcosEntrega.get(0);
				modelDelivery = cmbMarcosEntrega.getCodMedioEnt();
			}
		}
		return modelDelivery;
	}

	/**
	 * The state filter ABI is part of the WHERE text; if several shipments match, only the first
	 * returned is used.
	 */
	private static CencmbShipment getShipment(Connection conn,long nContratosComb) throws SQLException {
		CencmbShipment cmbShipment = null;
		List listShipment = CencmbShipment.search(conn, "N_CONTRATOS_COMB = " + nContratosComb + " AND  COD_STATE = '" + "ABI" + "'", "");
		if (!listShipment.isEmpty()) {
			cmbShipment = (CencmbShipment) listShipment.get(0);
		} 
		return cmbShipment;
	}
	
}
