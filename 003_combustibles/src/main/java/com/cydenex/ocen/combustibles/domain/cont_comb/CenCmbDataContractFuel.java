/*
 * Answers a read request for one fuel contract. executeBusiness opens a connection from the
 * "dbcencom" pool, validates the request, finds the caller's company and passes the contract
 * number and data type to getDataContract. getDataContract loads the contract row and its first
 * per-fuel row. Then, depending on the data type, it calls the general, delivery, payment and
 * price readers, each of which turns rows into nested result objects with descriptions in the
 * request language. The result is stored on the ExecuteObject for getResult, and the connection is
 * rolled back and returned to the pool without ever being committed.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.persistence.common.CencmbSubtipoMedEnt;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCalidad;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPagos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPagosTipos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContCombPrecios;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntDetalle;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregas;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContEntregasMed;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.servlets.cont_comb.DataContractFuelResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.cont_comb.IDataContractFuelRequest;
import com.cydenex.ocen.combustibles.servlets.cont_comb.IDataContractFuelResult;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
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
 * Service whose getResult only reads back the object that executeBusiness stores, so
 * executeBusiness must run first for getResult to return the contract data.
 */
public class CenCmbDataContractFuel extends CenCmbStandardService {

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.domain.CenCmbStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
	 */
	@Override
	protected Result getResult(ExecuteObject executeObj)
			throws CenBusinessRuleException {
		// The cast assumes the stored business object is a Result; if executeBusiness has stored
		// nothing, this returns null.
		return (Result) executeObj.getBusinessObject();
	}

	/* (non-Javadoc)
	 * @see com.cydenex.ocen.domain.CenCmbStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
	 */
	@Override
	protected void executeBusiness(ExecuteObject executeObj) 	throws CenBusinessRuleException {
		Request rq = null;
		Pool 	pool = null;
		// Declared outside the try so the finally block can see it; it stays null if the pool call
		// fails, and the finally block then skips the rollback and release.
		Connection conn = null;
		Log		log = Log.getInstance();
		log.trace("START method CenCmbDataContractFuel");
		
		rq = executeObj.getRequest();
		
		try{			
			// obtnemos la instancia del resource bundle
			Language language = rq.getLanguage();
			Country  country= rq.getCountry();
					
			ResourceBundle errBundle = null;
			// The bundle comes from the request's language and country. It travels inside rqHeader
			// to getDataContract, where CenCmbError reads the "noExistContract" message from it.
			errBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", 
					new Locale(language.getLanguageCode(), country.getCountryCode()));
						
			// abrimos la conexion con la base de datos
			pool = Pool.getInstance();
			// The name tag passed here, the class name, is passed again to freeConnection in the
			// finally block so the pool can match the release to this request.
			conn = pool.getConnection("dbcencom", this.getClass().getName());
			// With auto-commit off and an unconditional rollback in the finally block, nothing
			// done on this connection is ever committed; the service only reads.
			conn.setAutoCommit(false);
			
			// Validamos el request
			IDataContractFuelRequest dataContractFuelRq = (IDataContractFuelRequest)rq;
			// Validation runs before any contract read; an InvalidRequest from it lands in the
			// second catch and becomes error code 1.
			dataContractFuelRq.validateMandatoryFields();
			
			// Creamos la instancia del result
			DataContractFuelResultDOMImpl rs = new DataContractFuelResultDOMImpl();
			
			// Groups the connection, user, locale, error bundle and profile so that
			// getDataContract and its helpers receive them as one argument.
			CenRqHeaderData rqHeader = new CenRqHeaderData();
					
			rqHeader.setConn(conn);
			rqHeader.setUser(dataContractFuelRq.getUser());
			rqHeader.setLanguage(language);
			rqHeader.setCountry(country);
			rqHeader.setErrBundle(errBundle);
			rqHeader.setProfile(rq.getProfile());
			
			// obtenemos la empresa del usuario
			long idCompany = 0;
			// If no GcssUser row exists for the user id, idCompany stays 0 and getMediosEntrega is
			// later asked for delivery media of company 0.
			GcssUser gcssUser = GcssUser.read(conn, rqHeader.getUser().getId());
			if(gcssUser != null){
				idCompany = gcssUser.getCompanyId();
			}
			log.trace("UserID = " + rqHeader.getUser().getId() + " Company ID = " + idCompany);
			
			// Without a contract number, rs stays the empty result built above, so the caller gets
			// an empty result rather than an error. The Long is unboxed on the next line, and that
			// is safe here only because of this null check.
			if (dataContractFuelRq != null && dataContractFuelRq.getNContract() != null){
					
				long nContratos = dataContractFuelRq.getNContract();				
				String dataType = dataContractFuelRq.getDataType(); 
											
				// Replaces the empty result with the one filled by getDataContract; the empty
				// instance is discarded.
				rs = getDataContract(rqHeader, nContratos, idCompany, dataType);				
			}
			
			// asociamos el result al executeObject
			executeObj.setBusinessObject(rs);
			
			log.trace("End CenCmbDataContractFuel");
		} catch (SQLException sql_ex) {
			log.trace(sql_ex.getMessage());
			// SQL failures map to code 1, with the driver's message used for both text arguments;
			// the same shape is used for InvalidRequest and InvalidResult below.
			throw new CenBusinessRuleException(1, sql_ex.getMessage(), sql_ex
					.getMessage());
		} catch (InvalidRequest inv_ex) {
			log.trace(inv_ex.getMessage());
			throw new CenBusinessRuleException(1, inv_ex.getMessage(), inv_ex
					.getMessage());
		} catch (InvalidResult inv_ex) {
			log.trace(inv_ex.getMessage());
			throw new CenBusinessRuleException(1, inv_ex.getMessage(), inv_ex
					.getMessage());
		} catch (Exception ex) {
			ex.printStackTrace(); 
			log.trace(ex.getMessage());
			// Any exception not matched above ends here, for example a NullPointerException. It
			// becomes code 100 with the fixed second argument "1" and the original message, and
			// its stack trace also goes to standard error.
			throw new CenBusinessRuleException(100, "1", ex.getMessage());
		} finally {
			try {
				if (conn != null) {
					// Rolling back before release means the pooled connection carries no open
					// transaction into its next use, whether this request succeeded or failed.
					conn.rollback();
					pool.freeConnection("dbcencom", this.getClass().getName(),
							conn);
					conn = null;
				}
			} catch (SQLException sqle) {
				log.trace(sqle.getMessage());
				// An SQLException during rollback or release is rethrown from the finally block as
				// code 1.
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle
						.getMessage());
			}
		}		
		// Reached only when the try block completed and the connection was released without error.
		log.trace("END method CenCmbDataContractFuel");
		
	}
	
	/**
	 * @param rqHeader
	 * @param nContrato
	 * @param idCompany
	 * @param dataType
	 * @return
	 * @throws InvalidResult
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private static DataContractFuelResultDOMImpl getDataContract(CenRqHeaderData rqHeader, long nContrato, long idCompany ,String dataType) 
				throws InvalidResult, SQLException,BusinessRuleException   
	{			
		Log		log = Log.getInstance();
		log.trace("START method getDataContract");
		
		// Sections are filled according to dataType. "ALL" fills general, delivery, payment and
		// price data, while "GEN", "DEL", "PAY" or "PRI" fills one section. Any other value, such
		// as lowercase "all", fills none. The match is case-sensitive, and a null dataType throws
		// a NullPointerException at the first equals, after both rows have been read.
		DataContractFuelResultDOMImpl rs = new DataContractFuelResultDOMImpl();				
		// This language code is passed to every description lookup below, so all texts in the
		// result share one language.
		String lenguage=rqHeader.getLanguage().getLanguageCode();				
		
		
		// buscamos el contrato
		CencmbContratos cmbContratos = CencmbContratos.read(rqHeader.getConn(), nContrato);
		// A missing contract stops the request with the localized "noExistContract" message and
		// code 1, before any section is built.
		if (cmbContratos == null) {
			throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(), "noExistContract"), 1L);
		}
		
		// buscamos el contrato por tipo de combustible
		List listContComb = CencmbContratosComb.search(rqHeader.getConn(), "N_CONTRATOS = " + cmbContratos.getNContratos(), null);
		
		// A contract with no per-fuel row is reported with the same "noExistContract" message as a
		// contract that does not exist at all.
		if (listContComb.isEmpty()) {
			throw new BusinessRuleException(CenCmbError.getString(rqHeader.getErrBundle(), "noExistContract"), 1L);
		}
		
		// Only the first per-fuel row is used; any others returned by the search, which passes no
		// ordering argument, are ignored. Every section below reads its data or its key from this
		// one row.
		CencmbContratosComb cmbContratosComb = (CencmbContratosComb) listContComb.get(0);
		
					
		//Datos Generales
		if (dataType.equals(dataTypeALL) || dataType.equals(dataTypeGEN)){
					
			// obtencion de los datos generales
			rs.setGeneralData(getGeneralData(rqHeader.getConn(), cmbContratos, cmbContratosComb, lenguage));
						
			// obtencion de los medios de entregas del contratocomb
			rs.setListMediosEntregas(getMediosEntrega(rqHeader.getConn(), cmbContratosComb.getNContratosComb(), cmbContratosComb.getNCombustible(), lenguage, idCompany));
				
			// obtencion de las empresas del contrato
			rs.setListCompanies(getCompanies(rqHeader.getConn(), cmbContratos));
		}
		
			
		//Datos Generales/Entregas
		if (dataType.equals(dataTypeALL) || dataType.equals(dataTypeDEL)){
			
			// obtencion de datos de entregas
			rs.setDeliveries(getDeliveries(rqHeader.getConn(), cmbContratosComb.getNContratosComb(), lenguage));
			
			// obtencion de los detalles de entregas con cantidades y precios
			rs.setListDistribCant(getDistribCant(rqHeader.getConn(),cmbContratosComb.getNContratosComb()));
			
			//Datos Generales / Entregas
			rs.setListContractQuality(getContractQuality(rqHeader.getConn(),cmbContratosComb.getNContratosComb()));
		}
		
			
		//Datos Generales/Pagos
		if (dataType.equals(dataTypeALL) || dataType.equals(dataTypePAY)){
			
			// obtencion de datos de pagos
			rs.setPayments(getPayments(rqHeader.getConn(), cmbContratosComb, lenguage));				
			
			// obtencion del listado de pagos por moneda
			rs.setListFacDivisas(getListFacDivisas(rqHeader.getConn(), cmbContratosComb, lenguage));
		}
			
		//Datos Generales/Precio
		if (dataType.equals(dataTypeALL) || dataType.equals(dataTypePRI)){
			
			// obtencion de datos de precios
			rs.setPrices(getPrices(rqHeader.getConn(), cmbContratosComb, lenguage));
			
			// lista de detalle de precios
			rs.setListPrices(getListPrices(rqHeader.getConn(),cmbContratosComb.getNContratosComb()));
		}
		
		// banderas de condiciones para determinar las pantallas que deben estar activas
		rs.setFlags(getFlags(cmbContratos, cmbContratosComb));			
			
		// Flags were set above for every data type, so even a result with no section filled
		// carries them.
		log.trace("END method getDataContract");
		return rs;
	}
	
	/**
	 * @param conn
	 * @param cmbContratos
	 * @param cmbContratosComb
	 * @param language
	 * @return
	 * @throws InvalidResult
	 * @throws SQLException
	 */
	private static IDataContractFuelResult.GeneralData getGeneralData(Connection conn, 
			CencmbContratos cmbContratos, CencmbContratosComb cmbContratosComb,String language) 
		throws InvalidResult, SQLException
	{
		Log		log = Log.getInstance();
		log.trace("Inicio getGeneralData");
		
		// Each coded field is stored twice: the raw code from the row, and its text from a
		// CenCmbContCombUtil lookup in the given language, keyed by a catalogue group string such
		// as "C0W".
		IDataContractFuelResult.GeneralData generalData = new IDataContractFuelResult.GeneralData();
				
		// datos del contrato
		generalData.setNContratos(cmbContratos.getNContratos());
		// The contract row's lock value travels with the data; the per-fuel row's own lock is
		// added at the end as OptimistLockCC.
		generalData.setOptimistLock(cmbContratos.getOptimistLock());
		generalData.setContractCode(cmbContratos.getCodContrato());
		generalData.setContractDesc(cmbContratos.getDesContrato());
		generalData.setUrlPDF(cmbContratos.getUrlCcPdf());
		generalData.setContractPreTypeCode(cmbContratos.getCodPretipoContrato());
		generalData.setContractTypeCode(cmbContratos.getCodTipoContrato());
		generalData.setContractTypeDesc(CenCmbContCombUtil.getDescCode(conn, "C0W", cmbContratos.getCodTipoContrato(), language));
		generalData.setFuelTypeCode(cmbContratos.getCodTipoCombustible());
		generalData.setFuelTypeDesc(CenCmbContCombUtil.getDescFuelType(conn, cmbContratos.getCodTipoCombustible(), language));
		
		
		// The fuel subtype of this contract, kept local so that another request cannot change it
		// between this lookup and its use below. getMediosEntrega looks up its own subtype.
		long subTypeFuel = CenCmbContCombUtil.getSubtypeFuel(conn, cmbContratosComb.getNCombustible());
		generalData.setSubtypeFuelCode(subTypeFuel);
		generalData.setSubtypeFuelDesc(CenCmbContCombUtil.getDescFuelSubType(conn, subTypeFuel, language));
		generalData.setFuelCode(cmbContratosComb.getNCombustible());
		generalData.setFuelDesc(CenCmbContCombUtil.getDescFuel(conn, cmbContratosComb.getNCombustible(), language));
		generalData.setStatusCode(cmbContratos.getCodEstado());
		generalData.setStatusDesc(CenCmbContCombUtil.getDescCode(conn, "C0B", cmbContratos.getCodEstado(), language));
		
		generalData.setSupplierCode(cmbContratos.getNSumin());
		// The supplier code is always set, but the description, CIF and business name are only
		// filled when the supplier lookup finds a row; otherwise they stay unset.
		CenbdtContrataEmpresa bdtSupplier = CenCmbContCombUtil.getSupplier(conn, cmbContratos.getNSumin());
		if (bdtSupplier != null){ 
			generalData.setSupplierDesc(bdtSupplier.getEmpDesContrata());
			generalData.setSupplierCif(bdtSupplier.getEmpCif());
			generalData.setSupplierBussName(bdtSupplier.getEmpRazonSocial());
		}
				
		// Each nullable date is tested with its isNull method and mapped to an explicit null,
		// rather than passing whatever the getter returns for a null column; the same pattern
		// repeats for the signing, start, end and first-validity dates.
		if (cmbContratos.isNullFechaAdjudicacion()){
			generalData.setAwardDate(null);
		}else{
			generalData.setAwardDate(cmbContratos.getFechaAdjudicacion());
		}
		
		if (cmbContratos.isNullFecFirma()){
			generalData.setSigningDate(null);
		}else{
			generalData.setSigningDate(cmbContratos.getFecFirma());
		}
		
		if (cmbContratos.isNullFecVigenciaDesde()){
			generalData.setBeginDate(null);
		}else{
			generalData.setBeginDate(cmbContratos.getFecVigenciaDesde());
		}
		
		if (cmbContratos.isNullFecVigenciaHasta()){
			generalData.setEndDate(null);
		}else{
			generalData.setEndDate(cmbContratos.getFecVigenciaHasta());
		}
		
		if (cmbContratos.isNullFecPrimVigen()){
			generalData.setFirstVigDate(null);
		}else{
			generalData.setFirstVigDate(cmbContratos.getFecPrimVigen());
		}
		
		// puerto de carga, punto de entrega y almacen
		generalData.setPortCode(cmbContratosComb.getCodPuertoCarga());
		// The loading port's description comes from getElementBDIdesc, not from a language-keyed
		// catalogue lookup, so it is not translated by the request language.
		generalData.setPortDesc(CenCmbContCombUtil.getElementBDIdesc(conn, cmbContratosComb.getCodPuertoCarga()));
		
		generalData.setDeliveryPointCode(cmbContratos.getPuntoEntrega());
		generalData.setDeliveryPointDesc(CenCmbContCombUtil.getDescCode(conn, "C0R", cmbContratos.getPuntoEntrega(), language));
		
		// The store is looked up by contract number; when none is found, all six store fields
		// (type, central and store, codes and descriptions) remain unset.
		CenCmbStores cmbStore = CenCmbContCombUtil.getStore(conn, cmbContratos.getNContratos());
		if (cmbStore != null){
			generalData.setStoreTypeCode(cmbStore.getSTipoAlmacen());
			generalData.setStoreTypeDesc(CenCmbContCombUtil.getDescCode(conn, "C0N", cmbStore.getSTipoAlmacen(), language));
			generalData.setCentralCode(cmbStore.getNCodCentral());
			generalData.setCentralDesc(CenCmbContCombUtil.getElementBDIdesc(conn, cmbStore.getNCodCentral()));
			generalData.setStoreCode(cmbStore.getNCodAlmacen());
			generalData.setStoreDesc(cmbStore.getSDescripcion());			
		}
		
		// The maximum quantity is only set when the column has a value; a null leaves
		// GeneralData's own default in place.
		if (!cmbContratos.isNullCantMaxima()){
			generalData.setCantMax(cmbContratos.getCantMaxima());
		}
		generalData.setUnitCode(cmbContratos.getCodUnidad());
		generalData.setUnitDesc(CenCmbContCombUtil.getUnitDesc(conn,cmbContratos.getCodUnidad()));			
				
		generalData.setObservations(cmbContratos.getObservaciones());
		generalData.setTerminatinCondition(cmbContratos.getCondRescision());
		
		// Null counts as false: a stored null or false gives 0, and only a stored true gives 1.
		if (cmbContratos.isNullRenovacion() || !cmbContratos.getRenovacion()){
			generalData.setRenovation(new Long(0));
		}else{
			generalData.setRenovation(new Long(1));
		}
		
		// The renewal count is left unset for a null column rather than being set to 0.
		if (!cmbContratos.isNullNumRenov()){
			generalData.setNumRenovation(cmbContratos.getNumRenov());
		}
		
		
		// datos de contratoscomb
		generalData.setNContratosComb(cmbContratosComb.getNContratosComb());
		generalData.setOptimistLockCC(cmbContratosComb.getOptimistLock());		
		
		log.trace("End getGeneralData");
		return generalData;
	}
	
	/**
	 * 
	 * @param conn
	 * @param nContratosComb
	 * @param nCombustible fuel of that contratos_comb
	 * @param language
	 * @param company
	 * @return
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	private static IDataContractFuelResult.ListMediosEntregas getMediosEntrega(Connection conn, long nContratosComb, long nCombustible, 
														String language, long company) throws SQLException,InvalidResult 
	{
		Log		log = Log.getInstance();
		log.trace("Inicio getMediosEntrega");
			
		// The stored delivery media rows for this per-fuel row are read once and scanned for each
		// allowed medium in the loop below.
		IDataContractFuelResult.ListMediosEntregas listMediosEntregas = new IDataContractFuelResult.ListMediosEntregas();
		
		IDataContractFuelResult.ListMediosEntregas.MedioEntrega medioEntrega;
		
		// obtener los medios de entregas para el tipo de combustible de la empresa
		List listContEntMed = CencmbContEntregasMed.search(conn, "N_CONTRATOS_COMB = "+ nContratosComb, null);
		CencmbSubtipoMedEnt cmbSubtipoMedEnt;
		// Uses the subtype derived from nCombustible, the fuel of nContratosComb. The returned list
		// drives the rows, so every medium allowed for the subtype and company appears, even when
		// the contract has none stored.
		long subType = CenCmbContCombUtil.getSubtypeFuel(conn, nCombustible);
		List<CencmbSubtipoMedEnt> listMedioEnt = CenCmbContCombUtil.getMediosEnt(conn, subType, company);
		// One row is produced per allowed medium. For example, with allowed media A and B and a
		// stored row for B only, two rows come back, and only B carries a stored id and lock. A
		// stored medium outside the allowed list is not returned.
		for (int i = 0; i < listMedioEnt.size();i++){
			
			cmbSubtipoMedEnt = listMedioEnt.get(i);
			medioEntrega = new IDataContractFuelResult.ListMediosEntregas.MedioEntrega();
			medioEntrega.setMedioEntCod(cmbSubtipoMedEnt.getCodMedioEnt());
			medioEntrega.setMedioEntDesc(CenCmbContCombUtil.getDescCode(conn, "C1D", cmbSubtipoMedEnt.getCodMedioEnt(), language));
			
			// recorremos la tabla contenedora de los medios de entregas
			CencmbContEntregasMed contEntMed;
			// A linear scan of the stored rows by medium code; the first match supplies the id and
			// lock, and the break skips any later duplicate codes.
			for (int j = 0; j < listContEntMed.size();j++){
				contEntMed = (CencmbContEntregasMed)listContEntMed.get(j);
				
				if (contEntMed.getCodMedioEnt().equals(cmbSubtipoMedEnt.getCodMedioEnt())){
					medioEntrega.setNContEntregasMed(contEntMed.getNContEntregasMed());
					medioEntrega.setOptimistLock(contEntMed.getOptimistLock());
					break; 
				}				
			}
			// Rows are added whether or not a stored match was found; an unmatched row simply has
			// no NContEntregasMed or lock.
			listMediosEntregas.addMedioEntrega(medioEntrega);
		}		
		log.trace("End getMediosEntrega");
		return listMediosEntregas;
	}
	
	/**
	 * Obtencion de las compañias, marcando como seleccionadas las asociadas al contrato
	 * @param conn
	 * @param cmbContratos
	 * @return
	 * @throws InvalidResult
	 * @throws SQLException
	 */
	private static IDataContractFuelResult.ListCompanies getCompanies(Connection conn, CencmbContratos cmbContratos) 
																	throws InvalidResult, SQLException 
	{
		Log		log = Log.getInstance();
		log.trace("Inicio getCompanies");
		
		IDataContractFuelResult.ListCompanies listCompanies = new IDataContractFuelResult.ListCompanies();
		// Codes of the companies linked to this contract, used only to mark entries as selected.
		List<Long> listSelecCompany = CenCmbContCombUtil.getCompanies(conn, cmbContratos);
		// Empty filter and order arguments fetch every company, so the list holds all companies,
		// not only the contract's.
		List listEmpresa = CenbdeEmpresa.search(conn, "", "");
			
		for (int i = 0; i < listEmpresa.size(); i++){
			CenbdeEmpresa bdeEmpresa = (CenbdeEmpresa)listEmpresa.get(i);
				
			IDataContractFuelResult.ListCompanies.Company company = new IDataContractFuelResult.ListCompanies.Company();
			company.setCompanyCode(Long.valueOf(bdeEmpresa.getCodEmpresa()));
			company.setCompanyDesc(bdeEmpresa.getNomEmpresa());
			
			// contains compares Long values with equals. For example, if the contract's list holds
			// 7, the company with code 7 gets selected 1, and every other company gets 0.
			if (listSelecCompany.contains(Long.valueOf(bdeEmpresa.getCodEmpresa()))){
				company.setSelected(new Long(1));
			}else{
				company.setSelected(new Long(0));
			}
			
			listCompanies.addCompany(company);
		}
		
		log.trace("Fin getCompanies");
		return listCompanies;
	}
	
	/**
	 * @param conn
	 * @param nContratosComb
	 * @param language
	 * @return
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	private static IDataContractFuelResult.Deliveries getDeliveries(Connection conn, long nContratosComb, String language) 
																throws SQLException, InvalidResult 
	{
		Log		log = Log.getInstance();
		log.trace("Inicio getDeliveries");
				
		IDataContractFuelResult.Deliveries deliveries = new IDataContractFuelResult.Deliveries();
	
		// All delivery rows for the per-fuel row are fetched, but only the first is read.
		List listNContEnt = CencmbContEntregas.search(conn, "N_CONTRATOS_COMB= " + nContratosComb, null);
		
		// With no delivery row, the Deliveries object is returned with none of its fields set.
		if (!listNContEnt.isEmpty()){
				
			CencmbContEntregas cmbContEnt = (CencmbContEntregas)listNContEnt.get(0);
			deliveries.setNContEntregas(cmbContEnt.getNContEntregas());
			deliveries.setOptimistLock(cmbContEnt.getOptimistLock());
			
			
			deliveries.setTypeCode(cmbContEnt.getCodDistribEnt());
			deliveries.setTypeDesc(CenCmbContCombUtil.getDescCode(conn, "C0S", cmbContEnt.getCodDistribEnt(), language));
			
			deliveries.setDistribRealesCode(cmbContEnt.getReales());
			deliveries.setDistribRealesDesc(CenCmbContCombUtil.getDescCode(conn, "C0Q", cmbContEnt.getReales(), language));
			
			deliveries.setPerDistribEntCode(cmbContEnt.getPerDistribEnt());
			deliveries.setPerDistribEntDesc(CenCmbContCombUtil.getDescCode(conn, "C0H", cmbContEnt.getPerDistribEnt(), language));			
			
			deliveries.setUnitCode(cmbContEnt.getCodUnidad());
			deliveries.setUnitDesc(CenCmbContCombUtil.getUnitDesc(conn,cmbContEnt.getCodUnidad()));			
			deliveries.setCodTermEn(cmbContEnt.getCodTermEn());			
			
			deliveries.setAccountDelCode(cmbContEnt.getModoContEnt());
			deliveries.setAccountDelDesc(CenCmbContCombUtil.getDescCode(conn, "C10", cmbContEnt.getModoContEnt(), language));				
			
			deliveries.setTypeRangoCode(cmbContEnt.getCodTipoRango());
			deliveries.setTypeRangoDesc(CenCmbContCombUtil.getDescCode(conn, "C12",cmbContEnt.getCodTipoRango(), language));
						
			// The range value and its unit are copied directly; only the unit gets a description,
			// through getUnitDesc.
			deliveries.setValueRango(cmbContEnt.getValorRango());
			deliveries.setUnitRangoCode(cmbContEnt.getCodUnidadRango());
			deliveries.setUnitRangoDesc(CenCmbContCombUtil.getUnitDesc(conn,cmbContEnt.getCodUnidadRango()));
			
			// The within-range, above-range and below-range measures all resolve their texts
			// through the same group "C13".
			deliveries.setCantAlbaDentroRangoCode(cmbContEnt.getMedidaCantDentroRango());
			deliveries.setCantAlbaDentroRangoDesc(CenCmbContCombUtil.getDescCode(conn, "C13", cmbContEnt.getMedidaCantDentroRango(), language));
			
			deliveries.setCantAlbaSupRangoCode(cmbContEnt.getMedCantSupRango());
			deliveries.setCantAlbaSupRangoDesc(CenCmbContCombUtil.getDescCode(conn, "C13", cmbContEnt.getMedCantSupRango(), language));
			
			deliveries.setCantAlbaInfRangoCode(cmbContEnt.getMedCantInfRango());
			deliveries.setCantAlbaInfRangoDesc(CenCmbContCombUtil.getDescCode(conn, "C13", cmbContEnt.getMedCantInfRango(), language));			
		}
		
		log.trace("Fin getDeliveries");
		return deliveries;
	}
	
	/**
	 * @param conn
	 * @param nContratosComb
	 * @return
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	private static IDataContractFuelResult.ListDistribCant getDistribCant(Connection conn, long nContratosComb) 
																throws SQLException, InvalidResult 
	{
		Log		log = Log.getInstance();
		log.trace("Inicio getDistribCant");
		
		IDataContractFuelResult.ListDistribCant listDistribCant = new IDataContractFuelResult.ListDistribCant();
		
		// Repeats the delivery search done by getDeliveries, because each section can be requested
		// alone; again only the first delivery row is used.
		List listNContEnt = CencmbContEntregas.search(conn, "N_CONTRATOS_COMB =" + nContratosComb, null);
		// With no delivery row, or a delivery row with no details, the returned list is empty.
		if (!listNContEnt.isEmpty()){
			
			CencmbContEntregas cmbContEnt = (CencmbContEntregas)listNContEnt.get(0);
			
			// Detail rows are selected by the first delivery row's id, and each one becomes one
			// DistribCant in the order the search returns them.
			List listNContEntDet = CencmbContEntDetalle.search(conn, "N_CONT_ENTREGAs = " + cmbContEnt.getNContEntregas(),"");
			
			for (int i = 0; i < listNContEntDet.size(); i++) {
				CencmbContEntDetalle cmbContEntDet = (CencmbContEntDetalle) listNContEntDet.get(i);
				
				IDataContractFuelResult.ListDistribCant.DistribCant distribCant = new IDataContractFuelResult.ListDistribCant.DistribCant();
				
				distribCant.setNContEntDetalle(cmbContEntDet.getNContEntDetalle());
				distribCant.setOptimistLock(cmbContEntDet.getOptimistLock());
				
				// Quantity and limit pairs, including their HC variants, are copied without null
				// checks, unlike the two dates below.
				distribCant.setCantMax(cmbContEntDet.getCantMaxima());
				distribCant.setCantMin(cmbContEntDet.getCantMinima());
				
				distribCant.setCantMaxHC(cmbContEntDet.getCantMaximaHc());
				distribCant.setCantMinHC(cmbContEntDet.getCantMinimaHc());
				
				// A null start or end date is mapped to an explicit null, the same way as the
				// contract dates in getGeneralData.
				if (cmbContEntDet.isNullFecDesde()){
					distribCant.setDateInit(null);
				}else{
					distribCant.setDateInit(cmbContEntDet.getFecDesde());
				}
				
				if (cmbContEntDet.isNullFecHasta()){
					distribCant.setDateEnd(null);
				}else{
					distribCant.setDateEnd(cmbContEntDet.getFecHasta());
				}			
				
				distribCant.setLimEntReales(cmbContEntDet.getLimEntReales());
				distribCant.setLimAcumReales(cmbContEntDet.getLimAcumReales());
				distribCant.setLimAutReales(cmbContEntDet.getLimAutReales());
				
				distribCant.setLimEntRealesHC(cmbContEntDet.getLimEntRealesHc());
				distribCant.setLimAcumRealesHC(cmbContEntDet.getLimAcumRealesHc());
				distribCant.setLimAutRealesHC(cmbContEntDet.getLimAutRealesHc());
				
				listDistribCant.addDistribCant(distribCant);
			}
		}
		
		log.trace("End getDistribCant");
		return listDistribCant;	
	}
	
	/**
	 * @param conn
	 * @param nContratosComb
	 * @return
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	private static IDataContractFuelResult.ListContractQuality getContractQuality(Connection conn, long nContratosComb) 
																	throws SQLException, InvalidResult 	
	{
		Log		log = Log.getInstance();
		log.trace("Inicio getContractQuality");
		
		IDataContractFuelResult.ListContractQuality listContractQuality = new IDataContractFuelResult.ListContractQuality();
		
		// One ContractQuality entry per quality row of the per-fuel row; no rows gives an empty
		// list.
		List listNContCalidad = CencmbContCalidad.search(conn, "N_CONTRATOS_COMB=" + nContratosComb, "");
		
		for (int i = 0; i < listNContCalidad.size(); i++) {
			CencmbContCalidad cmbContCalidad = (CencmbContCalidad) listNContCalidad.get(i);
			
			IDataContractFuelResult.ListContractQuality.ContractQuality contractQuality = new IDataContractFuelResult.ListContractQuality.ContractQuality();
			
			contractQuality.setNContractQuality(cmbContCalidad.getNContCalidad());
			
			contractQuality.setCodParameter(cmbContCalidad.getCodParametro());
			contractQuality.setDesParameter(CenCmbContCombUtil.getParamQualiyDesc(conn, cmbContCalidad.getCodParametro()));
			
			contractQuality.setCodUnit(cmbContCalidad.getCodUnidad());
			contractQuality.setDesUnit(CenCmbContCombUtil.getUnitDesc(conn, cmbContCalidad.getCodUnidad()));
			
			// The maximum is copied both as the maximum and as the parameter value. When it is
			// null, neither field is set, while the minimum is handled on its own.
			if (!cmbContCalidad.isNullValMax()){
				contractQuality.setValParameterMax(cmbContCalidad.getValMax());
				contractQuality.setValParameter(cmbContCalidad.getValMax());
			}
			
			if (!cmbContCalidad.isNullValMin()){
				contractQuality.setValParameterMin(cmbContCalidad.getValMin());	
			}			
			
			// Null counts as not mandatory: a stored null or false gives 0, and a stored true
			// gives 1.
			if (cmbContCalidad.isNullParamOblig() || !cmbContCalidad.getParamOblig()){
				contractQuality.setObligatorio(new Long(0));
			}else{
				contractQuality.setObligatorio(new Long(1));
			}
			
			
			contractQuality.setOptimistLock(cmbContCalidad.getOptimistLock());
			
			listContractQuality.addContractQuality(contractQuality);
		}
		
		log.trace("Fin getContractQuality");
		return listContractQuality;
	}
	
	
	
	/**
	 * @param conn
	 * @param cmbContratosComb
	 * @param language
	 * @return
	 * @throws InvalidResult
	 * @throws SQLException
	 */
	private static IDataContractFuelResult.Payments getPayments(Connection conn, CencmbContratosComb cmbContratosComb, 
			String language) throws  InvalidResult, SQLException
	{
		Log		log = Log.getInstance();
		log.trace("Inicio getPayments");
		
		// Built from the per-fuel row alone; apart from the two description lookups, no table is
		// queried.
		IDataContractFuelResult.Payments payments = new IDataContractFuelResult.Payments();		
		
		payments.setFactRealCode(cmbContratosComb.getCodFacturReal());
		payments.setFactRealDesc(CenCmbContCombUtil.getDescCode(conn, "C17", cmbContratosComb.getCodFacturReal(), language));
						
		payments.setAgrupCode(cmbContratosComb.getCodAgrupEntPagos());
		payments.setAgrupDesc(CenCmbContCombUtil.getDescCode(conn, "C0D", cmbContratosComb.getCodAgrupEntPagos(), language));
						
		// The provisional indicator is copied raw, with no 0/1 mapping and no null check.
		payments.setIndProvisional(cmbContratosComb.getIndProvisional());		
		
		log.trace("End getPayments");
		return payments;
	}
	
	/**
	 * @param conn
	 * @param cmbContratosComb
	 * @param language
	 * @return
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	private static IDataContractFuelResult.ListFacDivisas getListFacDivisas(Connection conn, CencmbContratosComb cmbContratosComb, 
			String language) throws SQLException, InvalidResult 
	{
		Log		log = Log.getInstance();
		log.trace("Inicio getListFacDivisas");
		
		// The result is flattened to one entry per payment type per currency row, not one entry
		// per currency.
		IDataContractFuelResult.ListFacDivisas listFacDivisas = new IDataContractFuelResult.ListFacDivisas();				
		
		// buscar los pagos por moneda que ya existen en la base de datos		
		List listContCombPagos = CencmbContCombPagos.search(conn, "N_CONTRATOS_COMB=" + cmbContratosComb.getNContratosComb(), "");
						
		for (int i = 0; i < listContCombPagos.size(); i++) {
			CencmbContCombPagos cmbContPagos = (CencmbContCombPagos) listContCombPagos.get(i);
			
			// The currency description is read once per currency row and reused for every
			// payment-type entry under it.
			String descMoneda = CenCmbContCombUtil.getDescCoin(conn, cmbContPagos.getNMoneda());			
			
			// buscar los tipos de pagos asociados a la moneda
			List listContCombTipos = CencmbContCombPagosTipos.search(conn, "N_CONT_COMB_PAGOS = "+ cmbContPagos.getNContCombPagos(), "");
			
			// A currency row with no payment types contributes no entry. For example, two currency
			// rows with 3 and 0 types produce 3 entries, all carrying the first currency's id,
			// lock and percentage.
			for (int j = 0; j < listContCombTipos.size(); j++){
				CencmbContCombPagosTipos cmbPagosTipos = (CencmbContCombPagosTipos)listContCombTipos.get(j);
				
				
				IDataContractFuelResult.ListFacDivisas.FactDivisa factDivisa = new IDataContractFuelResult.ListFacDivisas.FactDivisa();
				
				// Each entry carries both the currency row's id and lock and the type row's id and
				// lock, so either level can be addressed from a single entry.
				factDivisa.setNContCombPagos(cmbContPagos.getNContCombPagos());
				factDivisa.setOptimistLock(cmbContPagos.getOptimistLock());
				
				factDivisa.setNContCombPagosTipos(cmbPagosTipos.getNContCombPagosTipos());
				factDivisa.setOptimistLockTipos(cmbPagosTipos.getOptimistLock());
								
				factDivisa.setCoinCode(cmbContPagos.getNMoneda());
				factDivisa.setCoinDesc(descMoneda);
				factDivisa.setCoinPorcen(cmbContPagos.getPorcentaje());
				
				factDivisa.setTypePayCode(cmbPagosTipos.getCodTipoPago());
				factDivisa.setTypePayDesc(CenCmbContCombUtil.getDescCode(conn, "C18", cmbPagosTipos.getCodTipoPago(), language));
				
				factDivisa.setNumPeriods(cmbPagosTipos.getNumPeriodos());
				
				factDivisa.setTypePeriodCode(cmbPagosTipos.getCodTipoPeriodo());
				factDivisa.setTypePeriodDesc(CenCmbContCombUtil.getDescCode(conn, "C0G", cmbPagosTipos.getCodTipoPeriodo(), language));
				
				factDivisa.setBillPorcen(cmbPagosTipos.getPorcentaje());
				
				listFacDivisas.addFactDivisa(factDivisa);				
			}			
		}
		
		log.trace("End getListFacDivisas");
		return listFacDivisas;
	}
	
	/**
	 * @param conn
	 * @param cmbContratosComb
	 * @param language
	 * @return
	 * @throws InvalidResult
	 * @throws SQLException
	 */
	private static IDataContractFuelResult.Prices getPrices(Connection conn, CencmbContratosComb cmbContratosComb, 
										String language) throws InvalidResult, SQLException 
	{
		Log		log = Log.getInstance();
		log.trace("Inicio getPrices");
		
		// Built from the per-fuel row alone, with one description lookup per coded field.
		IDataContractFuelResult.Prices prices = new IDataContractFuelResult.Prices();		
		
		prices.setTypePriceCode(cmbContratosComb.getCodTipoPrecio());
		prices.setTypePriceDesc(CenCmbContCombUtil.getDescCode(conn, "C0J", cmbContratosComb.getCodTipoPrecio(), language));
					
		prices.setCondTemporalCode(cmbContratosComb.getCodCondTemporal());
		prices.setCondTemporalDesc(CenCmbContCombUtil.getDescCode(conn, "C0L", cmbContratosComb.getCodCondTemporal(), language));
		
		prices.setPeriodCode(cmbContratosComb.getCodPeriodoPre() );
		prices.setPeriodDesc(CenCmbContCombUtil.getDescCode(conn, "C2C", cmbContratosComb.getCodPeriodoPre() , language));
		
		prices.setCoinCode(cmbContratosComb.getNMoneda());
		// The currency text comes from getDescCoin, which takes no language argument, unlike the
		// catalogue lookups around it.
		prices.setCoinDesc(CenCmbContCombUtil.getDescCoin(conn, cmbContratosComb.getNMoneda()));
				
		prices.setIncotermCode(cmbContratosComb.getIncoterm());
		prices.setIncotermDesc(CenCmbContCombUtil.getDescCode(conn, "C0M", cmbContratosComb.getIncoterm(), language));
		
		prices.setUnitCode(cmbContratosComb.getCodUnidad());
		prices.setUnitDesc(CenCmbContCombUtil.getUnitDesc(conn,cmbContratosComb.getCodUnidad()));	
		prices.setCodTermEn(cmbContratosComb.getCodTermEn());
		prices.setFranquicia(cmbContratosComb.getFranquicia());			
		
		log.trace("End getPrices");
		return prices;
	}
	
	/**
	 * @param conn
	 * @param nContratosComb
	 * @return
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	private static IDataContractFuelResult.ListPrices getListPrices(Connection conn, long nContratosComb) 
								throws SQLException, InvalidResult 	
	{
		Log		log = Log.getInstance();
		log.trace("Inicio getListPrices");
		
		IDataContractFuelResult.ListPrices listPrices = new IDataContractFuelResult.ListPrices();
		
		//obtencion de los precios de la base de datos por N_CONTRATOScomb
		List listContCombPrecios = CencmbContCombPrecios.search(conn," N_CONTRATOS_COMB= " +nContratosComb,"");
		// One Prices entry per price row of the per-fuel row, in the order the search returns
		// them.
		for (int i = 0; i < listContCombPrecios.size(); i++) {
			CencmbContCombPrecios cmbContPrecios = (CencmbContCombPrecios) listContCombPrecios.get(i);

			IDataContractFuelResult.ListPrices.Prices prices = new IDataContractFuelResult.ListPrices.Prices();
			
			prices.setNContCombPrecios(cmbContPrecios.getNContCombPrecios());			
			prices.setOptimistLock(cmbContPrecios.getOptimistLock());
			
			// Null start and end dates are mapped to explicit nulls, the same way as the other
			// date fields in this class.
			if (cmbContPrecios.isNullFecDesde()){
				prices.setDateInit(null);				
			}else{
				prices.setDateInit(cmbContPrecios.getFecDesde());
			}
			
			if (cmbContPrecios.isNullFecHasta()){
				prices.setDateEnd(null);
			}else{
				prices.setDateEnd(cmbContPrecios.getFecHasta());
			}
			
			// The normal and HC values each carry their own formula code, and each formula gets
			// its own description through getDescFormula.
			prices.setValue(cmbContPrecios.getValor());
			prices.setFormulaCode(cmbContPrecios.getCodFormula());
			prices.setFormulaDesc(CenCmbContCombUtil.getDescFormula(conn, cmbContPrecios.getCodFormula()));
			
			prices.setValueHC(cmbContPrecios.getValorHc());
			prices.setFormulaCodeHC(cmbContPrecios.getCodFormulaHc());
			prices.setFormulaDescHC(CenCmbContCombUtil.getDescFormula(conn, cmbContPrecios.getCodFormulaHc()));
			
			
			// Null counts as not fixed: a stored null or false gives 0, and a stored true gives 1.
			if (cmbContPrecios.isNullPrecFijo() || !cmbContPrecios.getPrecFijo()){
				prices.setFixedPrice(new Long(0));	
			}else{
				prices.setFixedPrice(new Long(1));
			}
			// The detail id is copied raw, so a price row can be matched to the DistribCant entry
			// carrying the same NContEntDetalle.
			prices.setNContEntDetalle(cmbContPrecios.getNContEntDetalle());
			
			listPrices.addPrices(prices);
		}
		
		log.trace("Fin getListPrices");
		return listPrices;
	}
	
	/**
	 * @param cmbContratos
	 * @param cmbContComb
	 * @return
	 * @throws InvalidResult
	 */
	private static IDataContractFuelResult.Flags getFlags(CencmbContratos cmbContratos, CencmbContratosComb cmbContComb) throws InvalidResult{
		
		Log		log = Log.getInstance();
		log.trace("Inicio getFlags");
		// Every flag ends up as a Long 0 or 1, with a null column always treated as 0.
		IDataContractFuelResult.Flags flags = new IDataContractFuelResult.Flags();
		// banderas de contratos
		if ((cmbContratos.isNullVarEntregas()) || (!cmbContratos.getVarEntregas())){
			// The six contract-level flags read from the contract row.
			flags.setVarEntregas(new Long(0));
		}
		else{
			flags.setVarEntregas(new Long(1));
		}
		
		if ((cmbContratos.isNullVarPrecios()) || (!cmbContratos.getVarPrecios())){
			flags.setVarPrecios(new Long(0));
		}
		else{
			flags.setVarPrecios(new Long(1));
		}
		
		if ((cmbContratos.isNullVarPagos()) || (!cmbContratos.getVarPagos())){
			flags.setVarPagos(new Long(0));
		}
		else{
			flags.setVarPagos(new Long(1));
		}
		
		if ((cmbContratos.isNullVarCalidad()) || (!cmbContratos.getVarCalidad())){
			flags.setVarCalidad(new Long(0));
		}
		else{
			flags.setVarCalidad(new Long(1));
		}
		
		if ((cmbContratos.isNullVarSolicitudes()) || (!cmbContratos.getVarSolicitudes())){
			flags.setVarSolicitudes(new Long(0));
		}
		else{
			flags.setVarSolicitudes(new Long(1));
		}
		
		if ((cmbContratos.isNullVarCantidad()) || (!cmbContratos.getVarCantidad())){
			flags.setVarCantidad(new Long(0));
		}
		else{
			flags.setVarCantidad(new Long(1));
		}
		
		
		// banderas de cmbContComb
		if (cmbContComb.isNullCompletoEntregas() || (!cmbContComb.getCompletoEntregas())){
			// The five completeness flags read from the per-fuel row chosen in getDataContract.
			flags.setCompletoEntregas(new Long(0));
		}
		else{
			flags.setCompletoEntregas(new Long(1));
		}
		
		if (cmbContComb.isNullCompletoPrecios() || (!cmbContComb.getCompletoPrecios())){
			flags.setCompletoPrecios(new Long(0));
		}
		else{
			flags.setCompletoPrecios(new Long(1));
		}
		
		if (cmbContComb.isNullCompletoPagos() || (!cmbContComb.getCompletoPagos())){
			flags.setCompletoPagos(new Long(0));
		}
		else{
			flags.setCompletoPagos(new Long(1));
		}
		
		if (cmbContComb.isNullCompletoCalidad() || (!cmbContComb.getCompletoCalidad())){
			flags.setCompletoCalidad(new Long(0));
		}
		else{
			flags.setCompletoCalidad(new Long(1));
		}
		
		if (cmbContComb.isNullCompletoCantidad() || (!cmbContComb.getCompletoCantidad())){
			flags.setCompletoCantidad(new Long(0));
		}
		else{
			flags.setCompletoCantidad(new Long(1));
		}
		
		log.trace("Fin getFlags");
		return flags;
	}	
	
	/**
	 * The data-type codes that getDataContract compares against the request with a case-sensitive
	 * equals.
	 */
	private static String dataTypeALL = "ALL";
	private static String dataTypeGEN = "GEN";
	private static String dataTypeDEL = "DEL";
	private static String dataTypePAY = "PAY";
	private static String dataTypePRI = "PRI";
	
}
