package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.combustibles.domain.cont_comb.CenCmbContCombUtil;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbCommonProcessRatiosContables;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieUtil;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevisPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrevpagoReparto;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbDetRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumoGrupo;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapOperaciones;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbPurchaseAccountingExtendedRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbPurchaseAccountingResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbPurchaseAccountingResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The three private fields act as per-call configuration. Each entry point (executeBusiness or
 * generateDataNew) reloads them from global constants before any price is derived, and the helper
 * methods read them instead of taking them as parameters.
 */
public class CenCmbGetPurchaseTollAcc extends CenCmbStandardService {
	/**
	 * Subtype code read from the constant CMB_SUBTYPE_COAL_IMPORT. getDataFromQuery1 compares each
	 * query-1 row's subtype (row[7]) with it to decide whether a missing price must be derived
	 * from delivery frames and payment forecasts.
	 */
	private long subtypeCoalImport;

	/**
	 * Concept type code read from CMB_su_concept_fuel. getDataFromQuery1 uses it to find the frame
	 * concepts of a supply number when it derives the price of the coal-import subtype.
	 */
	private String cmbConceptFuel;
	
	/**
	 * Entry point. It loads configuration, builds a where clause for stored unit prices of the
	 * date and fuel type, and checks FIR and CON consumption ratios. From those results it either
	 * wraps the stored rows with an edit flag or regenerates prices through generateData. The
	 * result is left in the ExecuteObject for getResult.
	 */
	protected void executeBusiness(ExecuteObject e) throws CenBusinessRuleException {
		List vResult = null;
		List vData = null;
		Date date = null;
		StringBuffer sbWhere = null;
		long codCentral = 0L;
		long type = 0L;
		String strTipoRatIni = "FIR";
		String strTipoRatCon = "CON";
		sbWhere = new StringBuffer(100);
		CenCmbPurchaseAccountingExtendedRequestDOMImpl rq = (CenCmbPurchaseAccountingExtendedRequestDOMImpl)e.getRequest();
		ICenCmbPurchaseAccountingResult rs = null;
		CencmbRatiosConsumo rate = null;
		List vCentrals = null;
		CenCmbBdiElements elements = null; 
		// Starts as true. Each branch below overwrites it, except the generateData branch, where
		// generateResult is called with true directly.
		boolean isEditable = true;// se crean datos, luego todo es edicion.

		try{
			
			rs = new CenCmbPurchaseAccountingResultDOMImpl();
			
			// These three fields must be filled before generateData, because getDataFromQuery1
			// reads them when it derives the coal-import and previous-month prices.
			subtypeCoalImport = CenCmbShared.getGlobalCteLong(e.getConnection(), "CMB_SUBTYPE_COAL_IMPORT", e.getBundle());
			cmbConceptFuel = CenCmbShared.getGlobalCteString(e.getConnection(), "CMB_su_concept_fuel", e.getBundle());
			typeOperationIE = CenCmbShared.getGlobalCteString(e.getConnection(), "CMB_SIE_CC_TIPO_OPER_EC_IE", e.getBundle());
			// Default operation is plant entries. It is replaced by the port-entries operation
			// when the request has no central, and the chosen code then filters both the
			// stored-price search and the generated rows.
			String codOper = CenCmbShared.getGlobalCteString(e.getConnection(), "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", e.getBundle());
			
			// The request date is copied into a java.sql.Date. It is used both for the TO_DATE
			// literals and as the accounting date on generated rows.
			date = new Date(rq.getDate().getTime());
			type = rq.getType().longValue();

			// With no central in the request, codCentral stays 0L. Every later test uses 0L to
			// mean "all centrals" and filters by operation type instead of by central.
			if(rq.getCodCentral() == null){
				codOper = CenCmbShared.getGlobalCteString(e.getConnection(), "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", e.getBundle());
			}else
				codCentral = rq.getCodCentral().longValue();
			
			// The stored-price filter always has the accounting date and fuel type. It then adds
			// either the central, or the operation type when no central is given.
			sbWhere.append("FEC_CONTABLE=TO_DATE('").append(CenCmbDate.getDateString(date)).append("', 'YYYY-MM-DD') ")
			.append("AND COD_TIPO_COMBUSTIBLE=").append(type);
			if(codCentral != 0L)
				sbWhere.append(" AND COD_CENTRAL=").append(codCentral);
			else
				if(CenCmbShared.getGlobalCteBoolean(e.getConnection(), "CMB_act_V2015_RQ18_Bocamina", e.getBundle())){
					String codOperCb = CenCmbShared.getGlobalCteString(e.getConnection(), "CMB_SIE_CC_TIPO_OPER_CB", e.getBundle());
					sbWhere.append(" AND COD_TIPO_OPERACION IN ('").append(codOper).append("','")
					.append(codOperCb).append("')");
				}else
					sbWhere.append(" AND COD_TIPO_OPERACION='").append(codOper).append('\'');
			if(rq.getSubType() != null)
				sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE=").append(rq.getSubType());
			// The fuel filter still keeps rows whose N_COMBUSTIBLE is null, so rows stored without
			// a fuel number are returned for any requested fuel.
			if(rq.getFuel() != null)
				sbWhere.append(" AND (N_COMBUSTIBLE=").append(rq.getFuel()).append(" OR N_COMBUSTIBLE IS NULL)");
							
			// vData holds the prices already stored for this date, type and scope. An empty list
			// here forces regeneration further down.
			vData = CencmbCcPreciosUnitarios.search(e.getConnection(), sbWhere.toString(), "");
			
			// Second lookup: FIR consumption ratios of the same date, limited to the central when
			// one was requested. The count of these ratios drives the edit flag below.
			sbWhere = new StringBuffer(100);
			sbWhere.append("COD_TIPO_RATIO='")
			.append(strTipoRatIni).append("' AND FEC_RATIO=TO_DATE('")
			.append(CenCmbDate.getDateString(date)).append("', 'YYYY-MM-DD')");
			if(codCentral != 0L)
				sbWhere.append(" AND COD_CENTRAL='").append(codCentral).append('\'');
				
			vResult = CencmbRatiosConsumo.search(e.getConnection(), sbWhere.toString(), "");
			
			// Stored prices with FIR ratios present: the rows are editable only for an
			// all-centrals request where every central of the first ratio's company has a FIR
			// ratio. Example: a company with 3 centrals and 3 ratios gives editable rows; 2
			// ratios, or any single-central request, gives read-only rows.
			if(!vResult.isEmpty() && !vData.isEmpty()){
				rate = (CencmbRatiosConsumo)vResult.get(0);
				elements = CenCmbBdiElements.getInstance(rate.getCodEmpresa());
				vCentrals = elements.getCentrals();
				isEditable = (codCentral == 0L && vResult.size() == vCentrals.size());
				rs = generateResult(vData, isEditable, e.getConnection());
			}else{
				// Stored prices without FIR ratios are returned as they are unless the request
				// asks for a refresh (value 1). The only thing decided here is whether CON ratios
				// already exist for the date.
				if(!vData.isEmpty() && rq.getRefresh().longValue() != 1L){
					//VERIFICAR SI HAY CONSUMOS
					
					sbWhere = new StringBuffer(100);
					sbWhere.append("COD_TIPO_RATIO='")
					.append(strTipoRatCon).append("' AND FEC_RATIO=TO_DATE('")
					.append(CenCmbDate.getDateString(date)).append("', 'YYYY-MM-DD')");
					if(codCentral != 0L)
						sbWhere.append(" AND COD_CENTRAL='").append(codCentral).append('\'');
						
					// Any CON ratio on the date makes the stored prices read-only; with none the
					// user may still edit them.
					List vRatesCon = CencmbRatiosConsumo.search(e.getConnection(), sbWhere.toString(), "");
					
					if(vRatesCon.isEmpty())
						isEditable = true;
					else
						isEditable = false;
					
					rs = generateResult(vData, isEditable, e.getConnection());
				}else
					rs = generateData(e.getConnection(), codOper, rq, e.getBundle());
			}
			
			// getResult later casts this object back. Every path above stores a
			// CenCmbPurchaseAccountingResultDOMImpl built by generateResult.
			e.setBusinessObject(rs);
		}catch(InvalidResult ire) {
			ire.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(ire, 100, "InvalidResult", ire.getMessage());
		} catch(isf.servlets.InvalidRequest ireq) {
			ireq.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(ireq, 100, "InvalidRequest", ireq.getMessage());
		} catch(CenBusinessRuleException cbrex) {
			cbrex.printStackTrace();
			throw cbrex;
		} catch(BusinessRuleException brex) {
			brex.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(brex, 100, "BusinessError", brex.getMessage());
		} catch (SQLException se) {
			se.printStackTrace();
			// For SQL failures the user-facing text is the bundle message ErrorDatabase instead of
			// the driver's message.
			throw Exception_helper.convertToCenBusinessRuleException(se, 100, "DatabaseError", e.getBundleValue("ErrorDatabase"));
		} catch (GcqsQuerySystemException gqe) {
			gqe.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(gqe, 100, "ErrorWhileOperatingQuerySystem", gqe.getMessage());
		} catch (Exception e1){
			e1.printStackTrace();
			throw new CenBusinessRuleException(1, e1.getMessage(), e1.getMessage());
	    }
	}
	
	/**
	 * Genera los precios unitarios a partir de las consultas y devuelve el resultado
	 */ 
	private ICenCmbPurchaseAccountingResult generateData(Connection conn, String strOper, CenCmbPurchaseAccountingExtendedRequestDOMImpl rq, ResourceBundle bundle) throws Exception{
		// Regeneration path of executeBusiness. The three query parameter arrays are sent in a
		// single call to the query-system method CENCMB_GET_CC_UNIT_PRICES_METHOD, and the result
		// list is read by position (0, 1, 2). A central request uses query 1 and query 2; an
		// all-centrals request uses transit units and, when the flag is on, storage units.
		Log log = Log.getInstance();
		log.trace("Inicio generateData");
		ICenCmbPurchaseAccountingResult rs = new CenCmbPurchaseAccountingResultDOMImpl();
		Date date = new Date(rq.getDate().getTime());
		String strOperCu = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", bundle);
		String strOperCi = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CI", bundle);
		
		// Only the outer length of 3 matters. Each element is replaced by the arrays from
		// getParametersQuery1, getParametersQuery2 and getParametersQuery3, which hold 12, 8 and
		// 11 values.
		Object[][] Parameters = new Object[3][1];
		Parameters[0] = getParametersQuery1(strOper, strOperCi, rq);
		Parameters[1] = getParametersQuery2(conn, rq, bundle, strOperCu);
		Parameters[2] = getParametersQuery3(strOper, rq);
		// vResult holds one row list per query, in the same order as Parameters. The
		// getDataFromQuery methods cast vResult.get(0), get(1) and get(2) to Vector.
		List vResult = CenCmbVerifications.callQuerySystem(Parameters, "CENCMB_GET_CC_UNIT_PRICES_METHOD", rq.getUser().getName(),
						   rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode(),
						   rq.getUser().getId(), rq.getProfile().getId(), bundle, conn);
		List<CencmbCcPreciosUnitarios> vPrices = new ArrayList<CencmbCcPreciosUnitarios>(100);
		
		// The query results are read only for a central request. Without a central, prices come
		// from supply-unit searches, and the query-system call result is not used.
		if(rq.getCodCentral() != null){
			vPrices = getDataFromQuery1(strOper, rq, date,  vResult, conn, bundle);
			vPrices = getDataFromQuery2(conn, rq, date, strOperCu, vResult, vPrices, bundle);
		}else{
			vPrices= getDataTransitos(conn, date, strOper, rq);
			if(CenCmbShared.getGlobalCteBoolean(conn, "CMB_act_V2015_RQ18_Bocamina", bundle)){
				// getDataStoragesUS appends to vPrices in place instead of returning a list, so
				// the transit rows and the storage rows end up in one list.
				getDataStoragesUS(conn, vPrices, date, rq, bundle);
			}
		}
			
		// Freshly generated rows are marked editable. They carry no stored id, so generateResult
		// leaves their ID field empty.
		rs = generateResult(vPrices, true, conn);
		log.trace("Fin generateData");
		return rs;
	}
	
	/**
	 * Public variant of the central path used to create and save prices. It builds its own
	 * resource bundle from the request locale, loads the three fields itself because
	 * getDataFromQuery1 needs them, and always uses the plant-entries operation. It runs query 1
	 * and query 2 without checking the central, inserts every resulting row and returns the same
	 * list.
	 */
	public List<CencmbCcPreciosUnitarios> generateDataNew(Connection conn, CenCmbPurchaseAccountingExtendedRequestDOMImpl rq) throws Exception{
		Log log = Log.getInstance();
		log.trace("Inicio generateDataNew");
		// Error messages are looked up in CenComResourceBundle for the request's language and
		// country, because this method has no ExecuteObject to supply a bundle.
		ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode()));
		Date date = new Date(rq.getDate().getTime());
		String strOperCu = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", bundle);
		String strOperCi = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CI", bundle);
		String codOperEC = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", bundle);
		subtypeCoalImport = CenCmbShared.getGlobalCteLong(conn, "CMB_SUBTYPE_COAL_IMPORT", bundle);
		cmbConceptFuel = CenCmbShared.getGlobalCteString(conn, "CMB_su_concept_fuel", bundle);
		typeOperationIE = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_EC_IE", bundle);
		
		Object[][] Parameters = new Object[3][1];
		// Same parameter layout as generateData, but the operation passed to queries 1 and 3 is
		// fixed to plant entries instead of port entries.
		Parameters[0] = getParametersQuery1(codOperEC, strOperCi, rq);
		Parameters[1] = getParametersQuery2(conn, rq, bundle, strOperCu);
		Parameters[2] = getParametersQuery3(codOperEC, rq);
		List vResult = CenCmbVerifications.callQuerySystem(Parameters, "CENCMB_GET_CC_UNIT_PRICES_METHOD", rq.getUser().getName(),
				rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode(),
				rq.getUser().getId(), rq.getProfile().getId(), bundle, conn);
		
		List<CencmbCcPreciosUnitarios> vPrices = new ArrayList<CencmbCcPreciosUnitarios>();
		
		vPrices = getDataFromQuery1(codOperEC, rq, date,  vResult, conn, bundle);
		vPrices = getDataFromQuery2(conn, rq, date, strOperCu, vResult, vPrices, bundle);
		
		// Every generated price is saved: newId(conn) runs first, then the requesting user's id is
		// set, then insert. The returned list holds the same objects that were inserted.
		for(int i=0; i<vPrices.size();i++){
			CencmbCcPreciosUnitarios cmbCcPrecios = vPrices.get(i);
			cmbCcPrecios.newId(conn);
			cmbCcPrecios.setNUsuario(rq.getUser().getId());
			cmbCcPrecios.insert(conn);
		}
		
		log.trace("Fin generateDataNew");
		return vPrices;
	}
	
	/**
     *
     * @param date
     * @param strOper
     * @param rq
     * @return
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
     */
    private List<CencmbCcPreciosUnitarios> getDataTransitos(Connection conn, Date date, String strOper, CenCmbPurchaseAccountingExtendedRequestDOMImpl rq) throws BusinessRuleException, SQLException, InvalidRequest{
		// Prices for transit supply units. The search takes units whose FEC_CURSO lies between the
		// date and CenCmbDate.lastDay(date), with transit flag 1, the requested fuel type and a
		// unit type other than EA. Each unit's price comes from its IN frame forecast, its unit
		// code from the aggregation level and its supply number from getSuminFuel. setCodCentral
		// is not called for these rows; getPourchaseList derives FLAGTRANSIT from
		// isNullCodCentral.
		CencmbCcPreciosUnitarios cmbCcPrice = null;
    	CencmbUnidadSumin cmbCcPrice2 = null;
    	List<CencmbCcPreciosUnitarios> listPrices = new ArrayList<CencmbCcPreciosUnitarios>();
    	List listSupplyUnits = null;
		double valueUnit = 0.0;
		StringBuffer sbWhere = new StringBuffer(1000);
		
		sbWhere.append("FEC_CURSO BETWEEN TO_DATE('").append(CenCmbDate.getDateString(date))
		.append("', 'YYYY-MM-DD') AND TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.lastDay(date)))
		.append("', 'YYYY-MM-DD') AND TIPO_US_TRANSITOS = 1")
		.append(" AND COD_TIPO_COMBUSTIBLE = ").append(rq.getType().longValue())
		.append(" AND COD_TIPO_UD_SUMIN <> '").append("EA").append("'");
		
		// The fuel number is applied only inside the subtype branch, so a request with a fuel but
		// no subtype is not filtered by fuel here.
		if(rq.getSubType() != null){
			sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(
			rq.getSubType().longValue());
			if(rq.getFuel() != null)
				sbWhere.append(" AND N_COMBUSTIBLE = ").append(rq.getFuel().longValue());	
		}
		
		listSupplyUnits = CencmbUnidadSumin.search(conn, sbWhere.toString(), "");
		// Consultas para obtener los diferentes casos de Transitos
		for(int i=0; i<listSupplyUnits.size(); i++){
			valueUnit = 0.0;
			cmbCcPrice2 = (CencmbUnidadSumin)listSupplyUnits.get(i);
		
			// Returns 0.0 when the unit has no IN frame, no payment forecast or no matching
			// distribution row, so such units are still listed with a zero price.
			valueUnit = getPriceFrameIN(conn, cmbCcPrice2);

			cmbCcPrice = new CencmbCcPreciosUnitarios();
			cmbCcPrice.setNUnidadSumin(cmbCcPrice2.getNUnidadSumin());
			cmbCcPrice.setCodTipoCombustible(cmbCcPrice2.getCodTipoCombustible());
			cmbCcPrice.setCodSubtipoCombustible(cmbCcPrice2.getCodSubtipoCombustible());
			cmbCcPrice.setNCombustible(cmbCcPrice2.getNCombustible());
			cmbCcPrice.setValor(valueUnit);
			cmbCcPrice.setCodUnidad(getCodUnidad(conn, cmbCcPrice2.getCodTipoCombustible(), cmbCcPrice2.getCodSubtipoCombustible()));
			// Operation type and concept are both the entry operation passed in, which is the
			// port-entries code when called from generateData.
			cmbCcPrice.setCodTipoOperacion(strOper);
			cmbCcPrice.setConcepto(strOper);
			cmbCcPrice.setFecContable(date);
			//insertado para sacar el concepto de la US
			cmbCcPrice.setNSumin(getSuminFuel(conn, cmbCcPrice2.getNUnidadSumin()));
			listPrices.add(cmbCcPrice);
		}
		
		return listPrices;
    }
    
    /**
     * Añade a la lista los precios de las unidades de suministro de almacen
     * @param conn
     * @param vPrices
     * @param date
     * @param rq
     * @param bundle
	 * @throws Exception
     */
    private void getDataStoragesUS(Connection conn, List vPrices, Date date, CenCmbPurchaseAccountingExtendedRequestDOMImpl rq, ResourceBundle bundle) throws Exception{
		// Adds prices for storage supply units: FEC_CURSO in the same date range as transits,
		// transit flag 0, unit type AL, and the same optional subtype and fuel filters. Each price
		// is the fuel-contract price for the date from CenCmbContCombUtil.getPrice. The rows are
		// tagged with the CB operation and appended to the caller's list.
		CencmbCcPreciosUnitarios cmbCcPrice = null;
    	CencmbUnidadSumin cmbCcPrice2 = null;
    	List listSupplyUnits = null;
		double valueUnit = 0.0;
		StringBuffer sbWhere = new StringBuffer(1000);
		String codOper = "";
		// The CB operation is the same constant that executeBusiness adds to its
		// COD_TIPO_OPERACION filter when the Bocamina flag is on.
		codOper = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_CB", bundle);
		
		sbWhere.append("FEC_CURSO BETWEEN TO_DATE('").append(CenCmbDate.getDateString(date))
		.append("', 'YYYY-MM-DD') AND TO_DATE('").append(CenCmbDate.getDateString(CenCmbDate.lastDay(date)))
		.append("', 'YYYY-MM-DD') AND TIPO_US_TRANSITOS = 0")
		.append(" AND COD_TIPO_COMBUSTIBLE = ").append(rq.getType().longValue())
		.append(" AND COD_TIPO_UD_SUMIN = '").append("AL").append("'");
		
		if(rq.getSubType() != null){
			sbWhere.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(
			rq.getSubType().longValue());
			if(rq.getFuel() != null)
				sbWhere.append(" AND N_COMBUSTIBLE = ").append(rq.getFuel().longValue());	
		}
		
		listSupplyUnits = CencmbUnidadSumin.search(conn, sbWhere.toString(), "");
		// Precio del contrato de cada unidad de suministro de almacen
		for(int i=0; i<listSupplyUnits.size(); i++){
			valueUnit = 0.0;
			cmbCcPrice2 = (CencmbUnidadSumin)listSupplyUnits.get(i);
		
			// The unit's fuel contract number (NContratosComb) and the accounting date select the
			// price; the frame forecasts used for transits play no part here.
			valueUnit = CenCmbContCombUtil.getPrice(conn, cmbCcPrice2.getNContratosComb(), date, bundle);
			
			cmbCcPrice = new CencmbCcPreciosUnitarios();
			cmbCcPrice.setNUnidadSumin(cmbCcPrice2.getNUnidadSumin());
			cmbCcPrice.setCodTipoCombustible(cmbCcPrice2.getCodTipoCombustible());
			cmbCcPrice.setCodSubtipoCombustible(cmbCcPrice2.getCodSubtipoCombustible());
			cmbCcPrice.setNCombustible(cmbCcPrice2.getNCombustible());
			cmbCcPrice.setValor(valueUnit);
			cmbCcPrice.setCodUnidad(getCodUnidad(conn, cmbCcPrice2.getCodTipoCombustible(), cmbCcPrice2.getCodSubtipoCombustible()));
			cmbCcPrice.setCodTipoOperacion(codOper);
			cmbCcPrice.setConcepto(codOper);
			cmbCcPrice.setFecContable(date);
			cmbCcPrice.setNSumin(getSuminFuel(conn, cmbCcPrice2.getNUnidadSumin()));
			vPrices.add(cmbCcPrice);
		}
    }
    
    /**
     * Obtiene numero de suministro del combustible
     * @param conn
     * @param nUnidadSumin
     * @return
     * @throws SQLException
     */
    private long getSuminFuel(Connection conn, long nUnidadSumin) throws SQLException{
    	// Finds the supply number linked to a supply unit. It takes the first frame of the unit
    	// with node 1 and level 2, then the first concept of that frame with concept type CC, and
    	// returns that concept's N_SUMIN. It returns 0 when either search is empty. No ordering is
    	// requested, so with several matches the first returned row wins.
    	long nSumin = 0;
    	List lstFrameOrigen = null;
    	List lstConcepts = null;
    	String strWhere = "";
    	CencmbMarcosEntrega objFrame = null;
    	CencmbConceptosMarco objConcept = null;
    	
    	strWhere = "N_UNIDAD_SUMIN = " + nUnidadSumin + " AND NUM_NODO = 1" +
		   		   " AND NUM_NIVEL = 2";
		lstFrameOrigen = CencmbMarcosEntrega.search(conn, strWhere, null);
		if(!lstFrameOrigen.isEmpty()){
			objFrame = (CencmbMarcosEntrega)lstFrameOrigen.get(0);
			strWhere = "N_MARCOS_ENTREGA = " + objFrame.getNMarcosEntrega() +
			" AND COD_TIPO_CONCEPTO = '" + "CC" + "'";
			lstConcepts = CencmbConceptosMarco.search(conn, strWhere, null);
			if(!lstConcepts.isEmpty()){
				objConcept = (CencmbConceptosMarco)lstConcepts.get(0);
				nSumin = objConcept.getNSumin();
			}
		}
		
    	return nSumin;
    }
    
    /**
     * obtiene precio de marco de entrada para la US
     * @param conn
     * @param cmbUS
     * @return
     * @throws SQLException 
     */
    private double getPriceFrameIN(Connection conn, CencmbUnidadSumin cmbUS) throws SQLException{
    	// Price of a supply unit from its IN frame: first IN frame, first payment forecast of the
    	// unit, then one distribution row for that forecast at the IN frame's delivery store with
    	// MES null. Units in state CER take the real value and all other states take the estimated
    	// value. It returns 0 if any lookup is empty.
    	double valueUnit = 0;
    	CencmbMarcosEntrega cmbMarcoIN = null;
		List listFrames = null;
		List listPrevisPago = null;
		CencmbPrevisPago cmbPrevisPago = null;
		List listPPReparto = null;
		CencmbPrevpagoReparto cmbPPReparto = null;
		String strWhere = null;
    	
    	// Buscar marco tipo IN
		strWhere = "N_UNIDAD_SUMIN = " + cmbUS.getNUnidadSumin() +
		" AND COD_TIPO_MARCO = '" + "IN" + "'";
		listFrames = CencmbMarcosEntrega.search(conn, strWhere, "");
		if(!listFrames.isEmpty()){
			cmbMarcoIN = (CencmbMarcosEntrega)listFrames.get(0);
			// Obtener previsones de pago
			strWhere = "N_UNIDAD_SUMIN = " + cmbUS.getNUnidadSumin();
			listPrevisPago = CencmbPrevisPago.search(conn, strWhere, "");
			if(!listPrevisPago.isEmpty()){
				cmbPrevisPago = (CencmbPrevisPago)listPrevisPago.get(0);
				// obtener previsones reparto
				strWhere = "N_PREVIS_PAGO = " + cmbPrevisPago.getNPrevisPago() +
				" AND COD_ALMACEN = " + cmbMarcoIN.getCodAlmacenEntregas() +
				" AND ROWNUM = 1 AND MES IS NULL";
				listPPReparto = CencmbPrevpagoReparto.search(conn, strWhere, null);
				if(!listPPReparto.isEmpty()){
					cmbPPReparto = (CencmbPrevpagoReparto)listPPReparto.get(0);
					if("CER".equals(cmbUS.getCodEstado()))
						valueUnit = cmbPPReparto.getValorReal();
					else
						valueUnit = cmbPPReparto.getValorEstim();
				}
			}
		}
		
    	return valueUnit;
    }
    
    /**
     *
     * @param conn
     * @param type
     * @param subType
     * @return
     */
    private long getCodUnidad(Connection conn, long type, long subType) throws SQLException
    {
    	// Maps a fuel type and subtype to the aggregation-level record given by CenCmbSieUtil,
    	// reads it, and returns its consumption unit code (CodUnidadCon).
    	long nDatosNivelAgr = CenCmbSieUtil.getDatosNivelAgr(conn, type, subType);
    	CencmbDatosNivelAgr cmbDatos = CencmbDatosNivelAgr.read(conn, nDatosNivelAgr);
    	
    	return cmbDatos.getCodUnidadCon();
    }

    /**
     *
     * @param strOper
     * @param rq
     * @param date
     * @param vResult
     * @param vPrices
     * @throws InvalidRequest
     * @throws SQLException
     */
    private void getDataFromQuery3(String strOper, CenCmbPurchaseAccountingExtendedRequestDOMImpl rq, Date date, List vResult, List vPrices, Connection conn) throws InvalidRequest, SQLException {
		// Maps the third query's rows onto prices: [0] type, [1] subtype, [2] value, [3] unit.
		// Operation and concept are both strOper, and the central is set only when the request has
		// one.
		List query3 = (Vector)vResult.get(2);
		Object[] row = null;
		CencmbCcPreciosUnitarios cmbCcPrice = null;
		// The add call sits in the loop's update clause, so it runs after each body. Every row is
		// appended, including rows whose columns were all null.
		for(Iterator iterator = query3.iterator(); iterator.hasNext(); vPrices.add(cmbCcPrice)) {
			row = (Object[])(Object[])iterator.next();
			cmbCcPrice = new CencmbCcPreciosUnitarios();
			if(row[0] != null)
				cmbCcPrice.setCodTipoCombustible(Long.parseLong(row[0].toString()));
			if(row[1] != null)
				cmbCcPrice.setCodSubtipoCombustible(Long.parseLong(row[1].toString()));
			if(row[2] != null)
				cmbCcPrice.setValor(Double.parseDouble(row[2].toString()));
			if(row[3] != null)
				cmbCcPrice.setCodUnidad(Long.parseLong(row[3].toString()));
			cmbCcPrice.setCodTipoOperacion(strOper);
			cmbCcPrice.setConcepto(strOper);
			cmbCcPrice.setFecContable(date);
			if(rq.getCodCentral() != null)
				cmbCcPrice.setCodCentral(rq.getCodCentral().longValue());
		}
	}

    /**
     *
     * @param rq
     * @param date
     * @param strOperCu
     * @param vResult
     * @param vPrices
     * @throws InvalidRequest 
     * @throws SQLException 
     * @throws BusinessRuleException 
     */
    private List<CencmbCcPreciosUnitarios> getDataFromQuery2(Connection conn, CenCmbPurchaseAccountingExtendedRequestDOMImpl rq,
    		Date date, String strOperCu, List vResult, List<CencmbCcPreciosUnitarios> vPrices, ResourceBundle bundle) throws InvalidRequest, BusinessRuleException, SQLException {
    	Log log = Log.getInstance();
    	log.trace("Inicio getDataFromQuery2 ");
		// Builds group toll prices from query 2, whose rows are [0] group, [1] type, [2] subtype,
		// [3] concept, [4] unit, [5] supply number and [6] value. A row is kept only if its supply
		// number equals that of a price already in the list (initially the query-1 rows). Then
		// missing groups, fixed and variable toll concepts, free SAP operations and, optionally,
		// unpriced supply units are added in that order.
		List query2 = (Vector)vResult.get(1);
		Object[] row = null;
		CencmbCcPreciosUnitarios cmbCcPrice = null;
		Map<Long, String> hashGroups = new Hashtable<Long, String>();
		// This becomes true as soon as query 2 returns any row, even when no row matches a query-1
		// supply number.
		boolean completeGroups = false;
		long nSumin = 0;
		
		// Busqueda de si ya se ha insertado un precio para un combustible
		boolean insertSumin = false;
		CencmbCcPreciosUnitarios cmbPrecio = null;
		List<CencmbCcPreciosUnitarios> vPricesNew = new ArrayList<CencmbCcPreciosUnitarios>();
		vPricesNew.addAll(vPrices);
		// Collects each matched supply number once. addUsWihtOutPrices later treats every supply
		// number missing from this list as unpriced.
		List<Long> listSumin = new ArrayList<Long>();
		for (Iterator iterator = query2.iterator(); iterator.hasNext(); ) {
			row = (Object[])(Object[])iterator.next();
			cmbCcPrice = new CencmbCcPreciosUnitarios();
			completeGroups = true;
			nSumin = Long.parseLong(row[5].toString());
			
			insertSumin = false;
			// Linear search over the growing list; the first price with the same supply number is
			// enough to accept the row. Example: if query 1 priced supply numbers 10 and 20, a
			// query-2 row for 30 is dropped.
			for (int i = 0; i < vPricesNew.size(); i++) {
				cmbPrecio = vPricesNew.get(i);
				if (nSumin == cmbPrecio.getNSumin()) {
					if(!listSumin.contains(cmbPrecio.getNSumin()))
						listSumin.add(cmbPrecio.getNSumin());
					insertSumin = true;
					break;
				}
			}
			
			if (insertSumin) {
				if (row[0] != null) { // COD_GRUPO
					cmbCcPrice.setCodGrupo(Long.parseLong(row[0].toString())); 
					// Groups seen in query 2 are recorded so that completeAllGroups copies
					// reference rows only to the other groups.
					hashGroups.put(new Long(cmbCcPrice.getCodGrupo()), "");
				}
				if (row[1] != null)
					cmbCcPrice.setCodTipoCombustible(Long.parseLong(row[1].toString()));
				if (row[2] != null)
					cmbCcPrice.setCodSubtipoCombustible(Long.parseLong(row[2].toString()));
				if (row[3] != null)
					cmbCcPrice.setConcepto(row[3].toString());
				if (row[4] != null)
					cmbCcPrice.setCodUnidad(Long.parseLong(row[4].toString()));
				if (row[5] != null) 
					cmbCcPrice.setNSumin(Long.parseLong(row[5].toString()));
				if (row[6] != null)
					cmbCcPrice.setValor(Double.parseDouble(row[6].toString()));
				// Group rows use the consumption operation, while the concept (row[3]) carries the
				// toll or expense type that completeAllConcepts and operationsFreeConcept compare
				// with the PF and PV codes.
				cmbCcPrice.setCodTipoOperacion(strOperCu);
				cmbCcPrice.setFecContable(date);
				if (rq.getCodCentral() != null)
					cmbCcPrice.setCodCentral(rq.getCodCentral().longValue());

				vPricesNew.add(cmbCcPrice);
			}
		}

		String typeOpePF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", bundle);
		String typeOpePV = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", bundle);
		
		// Group completion needs both a central and some query-2 output; without a central there
		// is no group list to fill.
		if (rq.getCodCentral() != null && completeGroups) {
			// Rellenar peajes para todos los grupos
			vPricesNew = completeAllGroups(conn, rq.getCompany(), vPricesNew, hashGroups, rq.getCodCentral().longValue(), bundle);
		}

		// Se completan Peajes Fijos y Variables para los grupos para todos los conceptos
		if(rq.getCodCentral() != null)
			vPricesNew = completeAllConcepts(conn, rq.getCompany(), vPricesNew, rq.getCodCentral().longValue(), bundle);

		//insertar gastos libres
		vPricesNew = operationsFreeConcept(conn, vPricesNew, typeOpePF, typeOpePV);

		// Per-user parameter addUsSinPreciosCC. Only the value "S" enables zero rows for supply
		// units that query 2 did not price.
		String addUsSinPrecios = CenCmbParamFuncComb.getParamStringByUser(conn, rq.getUser().getId(), "addUsSinPreciosCC", bundle);
		if(rq.getCodCentral() != null && "S".equals(addUsSinPrecios)){
			vPricesNew = addUsWihtOutPrices(conn, rq.getCodCentral().longValue(), vPricesNew, listSumin, typeOpePF, typeOpePV, bundle, rq.getCompany());
		}
		
		log.trace("End getDataFromQuery2 ");
		return vPricesNew;
	}
	
    /**
     * Metodo para añadir unidades de suministro sin precios
     * @param conn
     * @param codCentral
     * @param vPrices
     * @param listSumin
     * @param typeOpePF
     * @param typeOpePV
     * @param bundle
     * @return
     * @throws SQLException
     * @throws BusinessRuleException
     */
    private List<CencmbCcPreciosUnitarios> addUsWihtOutPrices(Connection conn, long codCentral, List<CencmbCcPreciosUnitarios> vPrices,
    	List<Long> listSumin, String typeOpePF, String typeOpePV, ResourceBundle bundle, long codEmpresa) 
    		throws BusinessRuleException, SQLException{
    	// For each supply-unit row (no group) whose supply number was not priced by query 2, adds
    	// zero-valued rows for every group of the central's CC technology: one fixed toll, one
    	// variable toll and one per SAP operation. Example: 2 groups and 3 SAP operations give 2 ×
    	// (2 + 3) = 10 rows per supply number.
    	Log log = Log.getInstance();
    	log.trace("Inicio addUsWihtOutPrices");
		String codTipoGrupoCC = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_GRUPO_CC", bundle);
		CenCmbBdiElements elementsBDI = CenCmbBdiElements.getInstance(codEmpresa);
		List listGroups = elementsBDI.getGroupsByCentralTechnology(codCentral, codTipoGrupoCC);
    	// An empty where clause loads every row of CencmbSapOperaciones. Each one becomes a
    	// free-expense concept.
    	List listOpeFree = CencmbSapOperaciones.search(conn, "", "");
    	CencmbSapOperaciones cmbSapOpe = null;
    	List<CencmbCcPreciosUnitarios> vPricesNew = new ArrayList<CencmbCcPreciosUnitarios>();
		vPricesNew.addAll(vPrices);
    	CencmbCcPreciosUnitarios cmbCcPrecios = null; 
    	int numPrices = vPrices.size();
    	
    	for(int i=0; i<numPrices; i++){
    		cmbCcPrecios = vPrices.get(i);
    		if(cmbCcPrecios.isNullCodGrupo() && !listSumin.contains(cmbCcPrecios.getNSumin())){
    			// The caller's listSumin is modified here, so a supply number shared by several
    			// supply-unit rows is expanded only once.
    			listSumin.add(cmbCcPrecios.getNSumin()); // Añadimos el suministro para que solo entre 1 vez
    			for(int j=0; j<listGroups.size(); j++){
    				CenCmbGroups cmbGroup = (CenCmbGroups)listGroups.get(j);
    				// Añadimos los peajes fijos
    				vPricesNew = addPrecio(vPricesNew, typeOpePF, cmbCcPrecios, cmbGroup.getNCodGrupo()); 
    				// Añadimos los peajes variables
    				vPricesNew = addPrecio(vPricesNew, typeOpePV, cmbCcPrecios, cmbGroup.getNCodGrupo());
    				// Operaciones libres
    				for(int k=0; k<listOpeFree.size(); k++){
    					cmbSapOpe = (CencmbSapOperaciones)listOpeFree.get(k);
    					// Unlike operationsFreeConcept, these rows keep the operation type of the
    					// source supply-unit row and only the concept is the SAP operation.
    					vPricesNew = addPrecio(vPricesNew, cmbSapOpe.getOperacionSap(), cmbCcPrecios, cmbGroup.getNCodGrupo());
    				}
    			}
    		}
    	}

		log.trace("fin addUsWihtOutPrices");
    	return vPricesNew;
    }
    
    /**
     * Metodo para añadir precio a la lista de precios
     * @param vPrices
     * @param typeOPE
     * @param cmbCcPrecios
     * @param codGrupo
     * @return
     */
    private List<CencmbCcPreciosUnitarios> addPrecio(List<CencmbCcPreciosUnitarios> vPrices,
    		String typeOPE, CencmbCcPreciosUnitarios cmbCcPrecios, long codGrupo) 
    {
    	// Returns a copy of the list with one extra zero-valued group row cloned from the
    	// template: group, type, subtype, unit, supply number, operation type, date and central,
    	// with the given concept. Fuel and supply-unit numbers are not copied. Callers must keep
    	// the returned list, because the input is left unchanged.
    	List<CencmbCcPreciosUnitarios> vPricesNew = new ArrayList<CencmbCcPreciosUnitarios>();
		vPricesNew.addAll(vPrices);
    	CencmbCcPreciosUnitarios newCmbCcPrecios = new CencmbCcPreciosUnitarios();
    	newCmbCcPrecios.setCodGrupo(codGrupo); // solo se informan algunos datos
    	newCmbCcPrecios.setCodTipoCombustible(cmbCcPrecios.getCodTipoCombustible());
    	newCmbCcPrecios.setCodSubtipoCombustible(cmbCcPrecios.getCodSubtipoCombustible());
    	newCmbCcPrecios.setConcepto(typeOPE);
    	newCmbCcPrecios.setCodUnidad(cmbCcPrecios.getCodUnidad());
    	newCmbCcPrecios.setNSumin(cmbCcPrecios.getNSumin());
    	newCmbCcPrecios.setValor(0);
    	newCmbCcPrecios.setCodTipoOperacion(cmbCcPrecios.getCodTipoOperacion());
    	newCmbCcPrecios.setFecContable(cmbCcPrecios.getFecContable());
    	newCmbCcPrecios.setCodCentral(cmbCcPrecios.getCodCentral());
    	vPricesNew.add(newCmbCcPrecios);
    	
    	return vPricesNew;
    }
	
	/**
	 * Completar todos los gastos libres
	 * @param conn
	 * @param vPrices
	 * @param typeOpePF
	 * @param typeOpePV
	 * @return
	 * @throws SQLException
	 */
	private List<CencmbCcPreciosUnitarios> operationsFreeConcept(Connection conn,
			List<CencmbCcPreciosUnitarios> vPrices, String typeOpePF,
			String typeOpePV) throws SQLException {
		
    	// Adds free SAP-operation rows for every distinct group and supply-number pair that has a
    	// fixed or variable toll row. The key is group and supply number joined by a dash, for
    	// example "12-345". Each new row takes its operation type and concept from the SAP
    	// operation and its value from getValueConceptFree.
    	Log log = Log.getInstance();
    	log.trace("Inicio operationsFreeConcept");
		CencmbCcPreciosUnitarios cmbCcPrice = null;
		CencmbCcPreciosUnitarios cmbCcPriceNew = null;
		List<CencmbCcPreciosUnitarios> vPricesNew = new ArrayList<CencmbCcPreciosUnitarios>();
		vPricesNew.addAll(vPrices);
		Map<String, String> hmGrupoSumin = new Hashtable<String, String>();
		String strKey = "";
		List listOpeFree = CencmbSapOperaciones.search(conn, "", "");
		CencmbSapOperaciones cmbSapOpe = null;
		
		// Buscar Conceptos con operaciones libres
		for (int i = 0; i < vPricesNew.size(); i++) {
			cmbCcPrice = vPricesNew.get(i);
			if(cmbCcPrice.getConcepto().equals(typeOpePF) || 
					cmbCcPrice.getConcepto().equals(typeOpePV)){
				strKey = cmbCcPrice.getCodGrupo() + "-" + cmbCcPrice.getNSumin();
				// The first PF or PV row for a pair triggers the expansion. A second row for the
				// same pair, such as PV after PF, is skipped so that operations are not added
				// twice.
				if(!hmGrupoSumin.containsKey(strKey)){
					hmGrupoSumin.put(strKey, "");
					for(int j=0; j<listOpeFree.size(); j++){
						cmbSapOpe = (CencmbSapOperaciones)listOpeFree.get(j);
						cmbCcPriceNew = new CencmbCcPreciosUnitarios();
						cmbCcPriceNew.setCodGrupo(cmbCcPrice.getCodGrupo());
						cmbCcPriceNew.setCodTipoCombustible(cmbCcPrice.getCodTipoCombustible());
						cmbCcPriceNew.setCodSubtipoCombustible(cmbCcPrice.getCodSubtipoCombustible());
						cmbCcPriceNew.setCodUnidad(cmbCcPrice.getCodUnidad());
						cmbCcPriceNew.setNSumin(cmbCcPrice.getNSumin());
						cmbCcPriceNew.setCodTipoOperacion(cmbSapOpe.getOperacionSap());
						cmbCcPriceNew.setFecContable(cmbCcPrice.getFecContable());
						cmbCcPriceNew.setCodCentral(cmbCcPrice.getCodCentral());
						cmbCcPriceNew.setConcepto(cmbSapOpe.getOperacionSap());
						cmbCcPriceNew.setValor(getValueConceptFree(conn, cmbCcPrice.getCodGrupo(), 
								cmbCcPrice.getCodCentral(), cmbCcPrice.getFecContable(), 
								cmbCcPrice.getCodSubtipoCombustible(), cmbSapOpe.getOperacionSap(), 
								cmbCcPrice.getNSumin()));
						vPricesNew.add(cmbCcPriceNew);
					}
				}				
			}
		}
		
		log.trace("End operationsFreeConcept");
    	return vPricesNew;
	}

	/**
	 * Obtiene el valor para un gasto libre para un nSumin y un Grupo
	 * @param conn
	 * @param codGrupo
	 * @param codCentral
	 * @param dateRatio
	 * @param subtypeFuel
	 * @param strOpe
	 * @param nSumin
	 * @return
	 * @throws SQLException
	 */
	private double getValueConceptFree(Connection conn, long codGrupo, 
			long codCentral, Date dateRatio, long subtypeFuel, String strOpe, long nSumin) throws SQLException {
		// Unit value of a free expense = amount / consumed quantity for the group. Example: amount
		// 500.0 and quantity 250.0 give 2.0. If either is 0 the value stays 0, which also avoids
		// dividing by zero.
		double value = 0;
		
		double cantGrupo = getCantGroup(conn, codGrupo, codCentral, dateRatio, subtypeFuel);
		double importe = getImpGroup(conn, codGrupo, dateRatio, subtypeFuel, strOpe, nSumin);
		
		if(cantGrupo != 0 && importe != 0)
			value = importe / cantGrupo; 
		
		return value;
	}
	
	/**
	 * Obtiene el importe para el grupo, para ese consumo y ratio
	 * @param conn
	 * @param codGrupo
	 * @param dateRatio
	 * @param subtypeFuel
	 * @param strOpe
	 * @param nSumin
	 * @return
	 * @throws SQLException
	 */
	private double getImpGroup(Connection conn, long codGrupo, Date dateRatio,
			long subtypeFuel, String strOpe, long nSumin) throws SQLException {
		// Amount of the most recent SAP entry (highest N_SAP_APUNTES) for the group, operation,
		// subtype and supply number, limited to entries linked to any FIR ratio dated on or before
		// dateRatio. Only that single entry's EUR amount is returned, not a sum; with no entry the
		// result is 0.
		double importe = 0;
		StringBuffer strWhere = new StringBuffer(250);
		String strOrder = "N_SAP_APUNTES DESC";
		List listApuntes = null;
		CencmbSapApuntes cmbSapApuntes = null;
		
		strWhere.append("COD_GRUPO = ").append(codGrupo)
		.append(" AND COD_TIPO_OPERACION = '").append(strOpe)
		.append("' AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtypeFuel)
		.append(" AND N_SUMIN = ").append(nSumin)
		.append(" AND N_RATIOS_CONSUMO IN (SELECT N_RATIOS_CONSUMO")
		.append(" FROM CENCMB_RATIOS_CONSUMO WHERE ")
		.append("COD_TIPO_RATIO = '").append("FIR")
		.append("' AND FEC_RATIO <= TO_DATE('").append(CenCmbDate.getDateString(dateRatio))
		.append("', 'YYYY-MM-DD'))");
		
		listApuntes = CencmbSapApuntes.search(conn, strWhere.toString(), strOrder);
		if(!listApuntes.isEmpty()){
			cmbSapApuntes = (CencmbSapApuntes)listApuntes.get(0);
			importe = cmbSapApuntes.getImporteEur();
		}
		
		return importe;
	}
	
	/**
	 * Obtiene la cantidad de consumo para un grupo y un subtipo de combustible
	 * @param conn
	 * @param codGrupo
	 * @param codCentral
	 * @param dateRatio
	 * @param subtypeFuel
	 * @return
	 * @throws SQLException
	 */
	private double getCantGroup(Connection conn, long codGrupo, long codCentral,
			Date dateRatio, long subtypeFuel) throws SQLException {
		// Consumed quantity for a group and subtype. It takes the central's latest FIR ratio on or
		// before dateRatio (ordered by FEC_RATIO DESC), then that ratio's group row, then the
		// detail row for the subtype, and returns its total consumption. It returns 0 when any of
		// the three searches is empty.
		double cantGroup = 0;
		StringBuffer strWhere = new StringBuffer(200);
		List listRatios = null;
		CencmbRatiosConsumo cmbRatios = null;
		List listRatioGrupo = null;
		CencmbRatiosConsumoGrupo cmbRatioGrupo = null;
		List listDetRatios = null;
		CencmbDetRatiosConsumo cmbDetRatio = null;
		
		// Se obtiene el ratio de consumo
		strWhere.append("COD_CENTRAL = ").append(codCentral).append(" AND COD_TIPO_RATIO = '")
		.append("FIR").append("' AND FEC_RATIO <= TO_DATE('")
		.append(CenCmbDate.getDateString(dateRatio)).append("', 'YYYY-MM-DD')");
		listRatios = CencmbRatiosConsumo.search(conn, strWhere.toString(), "FEC_RATIO DESC");
		
		if(!listRatios.isEmpty()){
			cmbRatios = (CencmbRatiosConsumo)listRatios.get(0);
			
			strWhere = new StringBuffer(100);
			strWhere.append("N_RATIOS_CONSUMO = ").append(cmbRatios.getNRatiosConsumo())
			.append(" AND COD_GRUPO = ").append(codGrupo);
			listRatioGrupo = CencmbRatiosConsumoGrupo.search(conn, strWhere.toString(), "");
			if(!listRatioGrupo.isEmpty()){
				cmbRatioGrupo = (CencmbRatiosConsumoGrupo)listRatioGrupo.get(0);
				
				strWhere = new StringBuffer(100);
				strWhere.append("N_RATIOS_CONSUMO_GRUPO = ").append(cmbRatioGrupo.getNRatiosConsumoGrupo())
				.append(" AND COD_SUBTIPO_COMBUSTIBLE = ").append(subtypeFuel);
				listDetRatios = CencmbDetRatiosConsumo.search(conn, strWhere.toString(), "");
				if(!listDetRatios.isEmpty()){
					cmbDetRatio = (CencmbDetRatiosConsumo)listDetRatios.get(0);
					cantGroup = cmbDetRatio.getCantidadTotalConsumo();
				}
		
			}
		}
		
		return cantGroup;
	}

	/**
	 * Rellenar todos los conceptos de gasto con valor 0
	 * @param conn
	 * @param codEmpresa
	 * @param vPrices
	 * @param codCentral
	 * @param bundle
	 * @throws BusinessRuleException
	 */
	private List<CencmbCcPreciosUnitarios> completeAllConcepts(Connection conn, long codEmpresa, List<CencmbCcPreciosUnitarios> vPrices,
			long codCentral, ResourceBundle bundle) throws BusinessRuleException {
		
		// Makes sure every CC-technology group of the central has a fixed and a variable toll row.
		// A missing one is added with value 0, with its other fields copied from a template row.
		// The groups are filtered from the central's group list by technology, falling back to
		// getGroupsByCentralTechnology when the filter finds none.
		Log log = Log.getInstance();
		log.trace("Inicio completeAllConcepts");
		
		List<CencmbCcPreciosUnitarios> vPricesNew = new ArrayList<CencmbCcPreciosUnitarios>();
		vPricesNew.addAll(vPrices);
		// Fixed (PF) and variable (PV) toll operation codes. A group counts as complete only when
		// rows with both concepts exist for it.
		String typeOperationPF = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", bundle);
		String typeOperationPV = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", bundle);
		String codTipoGrupoCC = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_GRUPO_CC", bundle);
		CenCmbBdiElements elements = CenCmbBdiElements.getInstance(codEmpresa);
		List<CenCmbGroups> allGroups = new ArrayList<CenCmbGroups>();
		CenCmbGroups cmbGroup = null;
		List allGroupsCen = elements.getGroupsByCentral(codCentral);
		String technCC = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_GRUPO_CC", bundle);
		
		for(int i=0;i<allGroupsCen.size();i++){
			cmbGroup = (CenCmbGroups)allGroupsCen.get(i);
			if(technCC.equals(cmbGroup.getSTecnologia()))
				allGroups.add(cmbGroup);
		}
		
		if(allGroups.isEmpty()){ // Si no hay ninguno, se buscan los grupos por tecnologia de la central
			allGroups = elements.getGroupsByCentralTechnology(codCentral, codTipoGrupoCC);
		}
		
		CencmbCcPreciosUnitarios cmbCcPriceGroup = null;
		CencmbCcPreciosUnitarios cmbCcPriceNew = null;
		boolean findPF = false;
		boolean findPV = false;
		
		// Se completan los grupos con todos los conceptos de gasto
		for(int i=0; i<allGroups.size(); i++){
			cmbGroup = (CenCmbGroups)allGroups.get(i);
			// Buscar en los precios si hay algun concepto para el grupo
			findPF = false;
			findPV = false;
			// After this scan cmbCcPriceGroup is the last element of the list. That row is the
			// template whose type, subtype, unit, supply number, operation, date and central the
			// new rows copy.
			for(int j=0; j<vPricesNew.size(); j++){
				cmbCcPriceGroup = vPricesNew.get(j);
				if(cmbCcPriceGroup.getCodGrupo() == cmbGroup.getNCodGrupo()
						&& cmbCcPriceGroup.getConcepto().equals(typeOperationPF)){
					findPF = true;
				}
				if(cmbCcPriceGroup.getCodGrupo() == cmbGroup.getNCodGrupo()
						&& cmbCcPriceGroup.getConcepto().equals(typeOperationPV)){
					findPV = true;
				}
			}
			
			// Generar un concepto vacio 
			if(!findPF && !vPricesNew.isEmpty()){
				cmbCcPriceNew = null;
				cmbCcPriceNew = new CencmbCcPreciosUnitarios();
				cmbCcPriceNew.setCodGrupo(cmbGroup.getNCodGrupo());
				cmbCcPriceNew.setCodTipoCombustible(cmbCcPriceGroup.getCodTipoCombustible());
				cmbCcPriceNew.setCodSubtipoCombustible(cmbCcPriceGroup.getCodSubtipoCombustible());
				cmbCcPriceNew.setCodUnidad(cmbCcPriceGroup.getCodUnidad());
				cmbCcPriceNew.setNSumin(cmbCcPriceGroup.getNSumin());
				cmbCcPriceNew.setValor(0);
				cmbCcPriceNew.setCodTipoOperacion(cmbCcPriceGroup.getCodTipoOperacion());
				cmbCcPriceNew.setFecContable(cmbCcPriceGroup.getFecContable());
				cmbCcPriceNew.setCodCentral(cmbCcPriceGroup.getCodCentral());
				cmbCcPriceNew.setConcepto(typeOperationPF);
				vPricesNew.add(cmbCcPriceNew);
			}
			if(!findPV && !vPricesNew.isEmpty()){
				cmbCcPriceNew = null;
				cmbCcPriceNew = new CencmbCcPreciosUnitarios();
				cmbCcPriceNew.setCodGrupo(cmbGroup.getNCodGrupo());
				cmbCcPriceNew.setCodTipoCombustible(cmbCcPriceGroup.getCodTipoCombustible());
				cmbCcPriceNew.setCodSubtipoCombustible(cmbCcPriceGroup.getCodSubtipoCombustible());
				cmbCcPriceNew.setCodUnidad(cmbCcPriceGroup.getCodUnidad());
				cmbCcPriceNew.setNSumin(cmbCcPriceGroup.getNSumin());
				cmbCcPriceNew.setValor(0);
				cmbCcPriceNew.setCodTipoOperacion(cmbCcPriceGroup.getCodTipoOperacion());
				cmbCcPriceNew.setFecContable(cmbCcPriceGroup.getFecContable());
				cmbCcPriceNew.setCodCentral(cmbCcPriceGroup.getCodCentral());
				cmbCcPriceNew.setConcepto(typeOperationPV);
				vPricesNew.add(cmbCcPriceNew);
			}
		}
		
		log.trace("Fin completeAllConcepts");
		return vPricesNew;
	}


	/**
	 * Generar grupos para todos los grupos
	 * @param vPrices
	 * @param hashGroups
	 * @param codCentral
	 * @param bundle
	 */
	private List<CencmbCcPreciosUnitarios> completeAllGroups(Connection conn, long codEmpresa, List<CencmbCcPreciosUnitarios> vPrices,
			Map<Long, String> hashGroups, long codCentral, ResourceBundle bundle) throws BusinessRuleException {
		
		// Copies the rows of a reference group to every CC-technology group of the central that
		// query 2 did not return, with value 0. Example: query 2 gave group 1 with PF and PV rows
		// and the central has CC groups 1, 2 and 3; groups 2 and 3 each get zero PF and PV copies,
		// so 4 rows are added.
		Log log = Log.getInstance();
		log.trace("Inicio completeAllGroups");
		List<CencmbCcPreciosUnitarios> vPricesNew = new ArrayList<CencmbCcPreciosUnitarios>();
		vPricesNew.addAll(vPrices);
		CenCmbBdiElements elements = CenCmbBdiElements.getInstance(codEmpresa);
		List<CenCmbGroups> allGroups = new ArrayList<CenCmbGroups>();
		CenCmbGroups cmbGroup = null;
		List allGroupsCen = elements.getGroupsByCentral(codCentral);
		String technCC = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_GRUPO_CC", bundle);
		for(int i=0;i<allGroupsCen.size();i++){
			cmbGroup = (CenCmbGroups)allGroupsCen.get(i);
			if(technCC.equals(cmbGroup.getSTecnologia()))
				allGroups.add(cmbGroup);
		}

		long codGrupoRefer = 0;
		CencmbCcPreciosUnitarios cmbCcPriceGroup = null;
		// The reference is the group of the last row in the list that has a group code, not the
		// first.
		for (int i = 0; i < vPricesNew.size(); i++) {
			cmbCcPriceGroup = vPricesNew.get(i);
			if (!cmbCcPriceGroup.isNullCodGrupo()){
				codGrupoRefer = cmbCcPriceGroup.getCodGrupo();
			}
		}
		
		// 0 means no grouped row was found. The first CC group is then used, although no row
		// carries that group, so nothing is copied.
		if(codGrupoRefer == 0 && !allGroups.isEmpty()){
			cmbGroup = (CenCmbGroups)allGroups.get(0);
			codGrupoRefer = cmbGroup.getNCodGrupo();			
		}
		
		CencmbCcPreciosUnitarios cmbCcPriceNew = null;
		for(int i=0; i<allGroups.size(); i++){
			cmbGroup = (CenCmbGroups)allGroups.get(i);
			if(!hashGroups.containsKey(new Long(cmbGroup.getNCodGrupo()))){
				for(int j=0; j<vPricesNew.size(); j++){
					cmbCcPriceGroup = vPricesNew.get(j);
					// Every row of the reference group is copied, so each group reached here gets
					// the same set of concepts, supply numbers and operations.
					if(cmbCcPriceGroup.getCodGrupo() == codGrupoRefer){
						cmbCcPriceNew = null;
						cmbCcPriceNew = new CencmbCcPreciosUnitarios();
						cmbCcPriceNew.setCodGrupo(cmbGroup.getNCodGrupo());
						cmbCcPriceNew.setCodTipoCombustible(cmbCcPriceGroup.getCodTipoCombustible());
						cmbCcPriceNew.setCodSubtipoCombustible(cmbCcPriceGroup.getCodSubtipoCombustible());
						cmbCcPriceNew.setConcepto(cmbCcPriceGroup.getConcepto());
						cmbCcPriceNew.setCodUnidad(cmbCcPriceGroup.getCodUnidad());
						cmbCcPriceNew.setNSumin(cmbCcPriceGroup.getNSumin());
						cmbCcPriceNew.setValor(0);
						cmbCcPriceNew.setCodTipoOperacion(cmbCcPriceGroup.getCodTipoOperacion());
						cmbCcPriceNew.setFecContable(cmbCcPriceGroup.getFecContable());
						cmbCcPriceNew.setCodCentral(cmbCcPriceGroup.getCodCentral());
						vPricesNew.add(cmbCcPriceNew);
					}
				}
			}
		}
		
		log.trace("Fin completeAllGroups");
		return vPricesNew;
	}
	
	/**
	 * Obtiene los precios a partir de los datos de la consulta 1
	 */
	private List<CencmbCcPreciosUnitarios> getDataFromQuery1(String strOper, CenCmbPurchaseAccountingExtendedRequestDOMImpl rq, Date date, List vResult,
			Connection conn, ResourceBundle errorBundle) throws BusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException  {
		// Turns query-1 rows into supply-unit prices. Rows are [0] supply unit, [5] supply number,
		// [6] type, [7] subtype, [8] fuel, [9] value and [10] unit. Units with no deliveries in
		// the month are skipped. The price starts as row[9] and can then be replaced, in this
		// order, by the IN-frame price, the coal-import average, the existences price and the
		// storage contract price.
		Log log = Log.getInstance();
		log.trace("Inicio getDataFromQuery1");
		List<CencmbCcPreciosUnitarios> vPrices = new ArrayList<CencmbCcPreciosUnitarios>(100);
		List query1 = (Vector)vResult.get(0);
		List vDeliveries = null;
		StringBuffer sbWhere = new StringBuffer(100);
		Object[] row = null;
		long nUnidadsumin = 0;
		CencmbCcPreciosUnitarios cmbCcPrice = null;
		CencmbUnidadSumin cmbUnidadSumin = null;
		List lstResults = null;
		CencmbMarcosEntrega objMarco = null;
		CencmbUnidadSumin objUSumin = null;
		List lstPP = null;
		List lstPPR = null;
		CencmbPrevisPago objPP = null;
		CencmbPrevpagoReparto objPPR = null;
		String strWhere = "";
		double totalQuantity = 0.0;
		long numSupplyUnits = 0;
		String strSumin = "";
		CencmbConceptosMarco objConceptMarco = null;
		CencmbMarcosEntrega objFrame = null;
		long lDelFrame = 0;
		CencmbUnidadSumin objSupplyUnit = null;
		List lstFrames = null;
		List lstFrameOrigen = null;
		List lstConcepts = null;
		CencmbConceptosMarco objConcept = null;
		
		// Cargar parametros
	    CenCmbBdiElements elements = CenCmbBdiElements.getInstance(rq.getCompany());
	    // The request header bundles user, locale, connection and bundle for
	    // CenCmbCommonProcessRatiosContables, which getPriceExistences calls.
	    CenRqHeaderData rqHeader = new CenRqHeaderData();
	    rqHeader.setCountry(rq.getCountry());
	    rqHeader.setLanguage(rq.getLanguage());
	    rqHeader.setProfile(rq.getProfile());
	    rqHeader.setUser(rq.getUser());
	    rqHeader.setConn(conn);
	    rqHeader.setErrBundle(errorBundle);
	    
	    // Company-level switches, read once before the loop. MEJ_TRAVASES enables existence prices
	    // for EA units, and MEJ_val_economic_barco enables the IN-frame price when the query gives
	    // no value.
	    String strMejTrasvase = CenCmbParamFuncComb.getParamStringByCompany
       		 		 (conn, elements.getCompany(), "MEJ_TRAVASES", errorBundle);
	    
	    String typeOutputExistCent = CenCmbShared.getGlobalCteString(conn, "CMB_TYPE_OUTPUT_EXIST_CENT", errorBundle);
	    
	    String strMejValEconomicBarco = CenCmbParamFuncComb.getParamStringByCompany
	   		 		 (conn, elements.getCompany(), "MEJ_val_economic_barco", errorBundle);

		for(Iterator iterator = query1.iterator(); iterator.hasNext(); ) {
			row = (Object[])(Object[])iterator.next();
			cmbCcPrice = new CencmbCcPreciosUnitarios();
			if(row[0] != null) {
				// Si no tiene ninguna compra pasar.
				nUnidadsumin = Long.parseLong(row[0].toString());
				sbWhere = new StringBuffer(100);
				// A supply unit counts only if it has a delivery whose FECHA_RECALCULO falls in
				// the same calendar month as the request date (both truncated with 'MM') and whose
				// status is NOR, LEV or CON.
				sbWhere.append("N_UNIDAD_SUMIN=").append(nUnidadsumin)
				.append(" AND TRUNC(FECHA_RECALCULO,'MM')=TRUNC(TO_DATE('")
				.append(CenCmbDate.getDateString(date))
				.append("', 'YYYY-MM-DD'),'MM') AND COD_ESTADO IN ('")
				.append("NOR").append("','")
				.append("LEV").append("','")
				.append("CON").append("')");
				vDeliveries = CencmbEntregas.search(conn, sbWhere.toString(), "");
				if(vDeliveries.isEmpty())
					continue;
				
				cmbCcPrice.setNUnidadSumin(nUnidadsumin);
			}
			if(row[5] != null)
				cmbCcPrice.setNSumin(Long.parseLong(row[5].toString()));
			if(row[6] != null)
				cmbCcPrice.setCodTipoCombustible(Long.parseLong(row[6].toString()));
			if(row[7] != null)
				cmbCcPrice.setCodSubtipoCombustible(Long.parseLong(row[7].toString()));
			if(row[8] != null)
				cmbCcPrice.setNCombustible(Long.parseLong(row[8].toString()));
			if(row[9] != null)
				cmbCcPrice.setValor(Double.parseDouble(row[9].toString()));
			
			// Set to false once the IN-frame price is used, so the coal-import derivation below
			// does not overwrite it.
			boolean bSinValorPrecio = true;
			
			// A missing or zero query price is replaced by the IN-frame forecast value when the
			// company switch is "S". getPriceFrameIN may still return 0.
			if("S".equals(strMejValEconomicBarco) && 
			   (row[9] == null || Double.parseDouble(row[9].toString()) == 0.0)){
				objUSumin = CencmbUnidadSumin.read(conn, nUnidadsumin);
				cmbCcPrice.setValor(getPriceFrameIN(conn, objUSumin));
				bSinValorPrecio = false;
			}	
			
			double dValue = 0.0;
			// Coal-import rows with no query price average the forecast values of the frames that
			// share the supply number. When nothing is found, the previous month's SIE-CC entry is
			// used instead.
			if(Long.parseLong(row[7].toString()) == subtypeCoalImport && 
			   (row[9] == null || Double.parseDouble(row[9].toString()) == 0.0) &&
			   bSinValorPrecio){
				totalQuantity = 0;
				numSupplyUnits = 0;
				strSumin = "";
				
				objSupplyUnit = CencmbUnidadSumin.read(conn, nUnidadsumin);
				 
				lstFrames = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = " + nUnidadsumin, null);
				objFrame = null;
				
				if(!lstFrames.isEmpty()){
					objFrame = (CencmbMarcosEntrega)lstFrames.get(0);  
				}
				
				// For an EA unit the supply number is taken from the expedition unit's node 1,
				// level 2 frame and its CC concept. That number also replaces the price's own
				// supply number. Otherwise, or if nothing is found, the query's row[5] is used.
				if("EA".equals(objSupplyUnit.getCodTipoUdSumin()) && 
				   objFrame != null){
					// Calculo de suministro origen en el caso de que 
					// sea una unidad de suministro de exportacion (EA)
					if(objFrame.getNUnidadSuminExped() != 0){
						strWhere = "N_UNIDAD_SUMIN = " + objFrame.getNUnidadSuminExped() + " AND NUM_NODO = 1" +
		   			   	   				   " AND NUM_NIVEL = 2";
						lstFrameOrigen = CencmbMarcosEntrega.search(conn, strWhere, null);
						if(!lstFrameOrigen.isEmpty()){
							objFrame = (CencmbMarcosEntrega)lstFrameOrigen.get(0);
							lstConcepts = CencmbConceptosMarco.search(conn, 
			   			   	   					   "N_MARCOS_ENTREGA = " + objFrame.getNMarcosEntrega() +
			   			   	   					   " AND COD_TIPO_CONCEPTO = '" + "CC" + "'", 
			   			   	   					   null);
			   				 if(!lstConcepts.isEmpty()){
			   					objConcept = (CencmbConceptosMarco)lstConcepts.get(0);
			   					strSumin = String.valueOf(objConcept.getNSumin());
			   				 }
						}
					}else
						 log.trace("No es un error");
					if(strSumin.length() > 0)
						cmbCcPrice.setNSumin(Long.parseLong(strSumin));
					else
						strSumin = row[5].toString();
				}else
					strSumin = row[5].toString();
				
				// Calculo de importe
				lstResults = CencmbConceptosMarco.search(conn, "N_SUMIN = " + strSumin + " AND COD_TIPO_CONCEPTO = '" + 
							 cmbConceptFuel + "'", null);
				for(int i=0; i<lstResults.size(); i++){
					objConceptMarco = (CencmbConceptosMarco)lstResults.get(i);
					lDelFrame = objConceptMarco.getNMarcosEntrega();
					objMarco = CencmbMarcosEntrega.read(conn, lDelFrame);
					
					objUSumin = CencmbUnidadSumin.read(conn, objMarco.getNUnidadSumin());
					
					CencmbMarcosEntrega cmbFrameIN = null;
					lstFrames = CencmbMarcosEntrega.search(conn, "N_UNIDAD_SUMIN = " + objUSumin.getNUnidadSumin() + 
									" AND COD_TIPO_MARCO = '"+"IN" + "'", "");
					if(!lstFrames.isEmpty()){
						cmbFrameIN = (CencmbMarcosEntrega)lstFrames.get(0);
					}
					// Units in state CUR or CFI are counted. CER units are counted only when
					// CenCmbDate.compareDate of their accounting close date and the request date
					// returns 0 or 1.
					if("CUR".equals(objUSumin.getCodEstado()) || 
					   "CFI".equals(objUSumin.getCodEstado()) ||
					   ("CER".equals(objUSumin.getCodEstado()) && 
					   (CenCmbDate.compareDate(objUSumin.getFecCierreContable(), date) == 0 || 
					    CenCmbDate.compareDate(objUSumin.getFecCierreContable(), date) == 1))){
						lstPP = CencmbPrevisPago.search(conn, "CONTABILIZADA = 1 AND N_UNIDAD_SUMIN = " + 
								objUSumin.getNUnidadSumin(), null);
						if(!lstPP.isEmpty()){
							objPP = (CencmbPrevisPago)lstPP.get(0);
							// Without an IN frame the distribution row is looked up for store "0".
							String strStores = "0";
							if(cmbFrameIN != null)
								strStores = String.valueOf(cmbFrameIN.getCodAlmacenEntregas()); 
							lstPPR = CencmbPrevpagoReparto.search(conn, "N_PREVIS_PAGO = " + objPP.getNPrevisPago() +
											" AND COD_ALMACEN IN ("+strStores+")"+
											" AND ROWNUM = 1 AND MES IS NULL", null);
							
							if(!lstPPR.isEmpty()){
								objPPR = (CencmbPrevpagoReparto)lstPPR.get(0);
								// CER units contribute their real value and the others their
								// estimated value. Only positive values add to the unit count used
								// as the divisor.
								if("CER".equals(objUSumin.getCodEstado())){
									totalQuantity += objPPR.getValorReal();
									if(objPPR.getValorReal() > 0)
										numSupplyUnits = numSupplyUnits + 1;
								}else{
									totalQuantity += objPPR.getValorEstim();
									if(objPPR.getValorEstim() > 0)
										numSupplyUnits = numSupplyUnits + 1;
								}
							}
						}
					}
				}
				
				// Nothing was summed: the price is amount divided by physical quantity of the
				// SIE-CC entry with the typeOperationIE operation, taken from the FIR ratio dated
				// one month before the request date. A zero quantity gives price 0.
				if(totalQuantity == 0)
				{
					// Precio a partir de los ratios de consumo iniciales del mes anterior
					StringBuffer sbQueryRatios = new StringBuffer(500);
					long codCentral = rq.getCodCentral();
					sbQueryRatios.append("COD_TIPO_RATIO='")
					.append("FIR").append("' AND FEC_RATIO = TO_DATE('")
					.append(CenCmbDate.getDateString(CenCmbDate.calculaFecha(date, "MEN", -1))).append("', 'YYYY-MM-DD')");
					
					if(codCentral != 0L)
						sbQueryRatios.append(" AND COD_CENTRAL='").append(codCentral).append('\'');
					
					List vRatesCon = CencmbRatiosConsumo.search(conn, sbQueryRatios.toString(), null);
					
					if(!vRatesCon.isEmpty()){
						List lstSieCC = CencmbRatiosSieCcApuntes.search(conn, "N_RATIOS_CONSUMO = " + 
								((CencmbRatiosConsumo)vRatesCon.get(0)).getNRatiosConsumo() +
								" AND COD_TIPO_OPERACION = '" + typeOperationIE + "'", null);
						if(!lstSieCC.isEmpty()){
							CencmbRatiosSieCcApuntes objSieCC = (CencmbRatiosSieCcApuntes)lstSieCC.get(0);
							if(objSieCC.getCantidadFisica() == 0.0)
								dValue = 0.0;
							else
								dValue = objSieCC.getImporte() / objSieCC.getCantidadFisica();
						}
					}
				}else{
					// Average over units with a positive value. Example: values 30.0 and 36.0 give
					// 66.0 / 2 = 33.0; values 40.0 and -10.0 give 30.0 / 1 = 30.0, because the
					// negative value is summed but not counted.
					if(numSupplyUnits > 0)
						dValue = totalQuantity / numSupplyUnits;
				}
				// The row's price is overwritten even when both branches leave dValue at 0.0.
				cmbCcPrice.setValor(dValue);
			}
				
			cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadsumin);
			// EA units whose exit type equals CMB_TYPE_OUTPUT_EXIST_CENT take the existences price
			// of the shipping central, but only when MEJ_TRAVASES is "S"; this overrides any value
			// set above.
			if(cmbUnidadSumin.getCodTipoUdSumin().equals("EA") &&
			   cmbUnidadSumin.getTipoSalida().equals(typeOutputExistCent)){
				if("S".equals(strMejTrasvase)){
					dValue = getPriceExistences(conn, cmbUnidadSumin, elements, rqHeader);
					// The existences price is divided by 1000 when the unit's subtype matches the
					// CMB_Subtype_Gasoleo constant, for example 450.0 becomes 0.45.
					if(!cmbUnidadSumin.isNullCodSubtipoCombustible() && 
					   CenCmbShared.getGlobalCteString(conn, "CMB_Subtype_Gasoleo", 
							   			 rqHeader.getErrBundle()).equals(String.valueOf(cmbUnidadSumin.getCodSubtipoCombustible())))
						dValue = dValue/1000;
					cmbCcPrice.setValor(dValue);
				}
			}
			
			if("AL".equals(cmbUnidadSumin.getCodTipoUdSumin())){
				if(CenCmbShared.getGlobalCteBoolean(conn, "CMB_act_V2015_RQ18_Bocamina", errorBundle)){
					// With the Bocamina flag, AL storage units take the fuel-contract price of
					// their EC-frame contract for the date, replacing every earlier value.
					long nContratosComb = CenCmbSupplyUnitUtil.getNContCombUsAlByCodTipoMarco(conn, cmbUnidadSumin.getNUnidadSumin(), "EC");
					cmbCcPrice.setValor(CenCmbContCombUtil.getPrice(conn, nContratosComb, date, errorBundle));
				}
			}
			
			if(row[10] != null)
				cmbCcPrice.setCodUnidad(Long.parseLong(row[10].toString()));
			// Operation type and concept are both the entry operation passed by the caller, so
			// these rows are the ones executeBusiness later finds by COD_TIPO_OPERACION.
			cmbCcPrice.setCodTipoOperacion(strOper);
			cmbCcPrice.setConcepto(strOper);
			cmbCcPrice.setFecContable(date);
			if(rq.getCodCentral() != null)
				cmbCcPrice.setCodCentral(rq.getCodCentral().longValue());
			
			vPrices.add(cmbCcPrice);
		}
		
		log.trace("Fin getDataFromQuery1");
		return vPrices;
	}	
	
	/**
	 * Obtiene el precio de las existencias
	 * @param conn
	 * @param cmbUnidadSumin
	 * @param cmbBdiElements
	 * @param rqHeader
	 * @return
	 * @throws SQLException
	 */
	private double getPriceExistences(Connection conn,
			CencmbUnidadSumin cmbUnidadSumin,
			CenCmbBdiElements cmbBdiElements,
			CenRqHeaderData rqHeader) throws SQLException {
		
		// Existence price for an EA unit. The unit's first frame gives the expedition store, which
		// resolves to a central; that central's newest FIR ratio (by N_RATIOS_CONSUMO, not by
		// date) plus one month is the date asked of getUnitPriceExistences. The result is 0 when
		// the central has no FIR ratio. The unit must have at least one frame, because the first
		// is taken without a check.
		double price = 0;
		StringBuffer strWhere = new StringBuffer(1000);
		List listRatios = null;
		CencmbRatiosConsumo cmbRatios = null;
		List listMarcos = CencmbMarcosEntrega.search(conn, 
				"N_UNIDAD_SUMIN = " + cmbUnidadSumin.getNUnidadSumin(), "");
		CencmbMarcosEntrega cmbMarco = (CencmbMarcosEntrega)listMarcos.get(0);
		long codCentralExp = cmbBdiElements.getCodCentralByStore(cmbMarco.getCodAlmacenExped());
		Date dateRatio = null;
		
		strWhere.append("COD_CENTRAL = ").append(codCentralExp).append(" AND COD_TIPO_RATIO = '")
		.append("FIR").append("'");
		listRatios = CencmbRatiosConsumo.search(conn, strWhere.toString(), 
				"N_RATIOS_CONSUMO DESC");
		
		if(!listRatios.isEmpty()){
			cmbRatios = (CencmbRatiosConsumo)listRatios.get(0);
//			Obtener fecha Ratio consumo
			dateRatio = CenCmbDate.calculaFecha(cmbRatios.getFecRatio(), "MEN", 1);
			// Obtenemos el precio de salida de existencias
			price = CenCmbCommonProcessRatiosContables.getUnitPriceExistences(codCentralExp, rqHeader, 
					dateRatio, cmbUnidadSumin.getCodSubtipoCombustible());
		}
		
		return price;
	}

	/**
	 *
	 * @param strOper
	 * @param rq
	 * @return
	 * @throws InvalidRequest
	 */
	private Object[] getParametersQuery3(String strOper, CenCmbPurchaseAccountingExtendedRequestDOMImpl rq) throws InvalidRequest {
		// Builds the 11 parameters of query 3: central (or "-1"), operation, type, subtype and
		// fuel (each "0" when absent), the three unit states CUR, CFI and CER, the frame types IN
		// and EO, and the date string.
		Object[] query3 = new Object[11];
		
		if(rq.getCodCentral() == null)
			query3[0] = "-1";
		else
			query3[0] = rq.getCodCentral().toString();
		query3[1] = strOper;
		
		if(rq.getType() == null)
			query3[2] = "0";
		else
			query3[2] = rq.getType().toString();
		
		if(rq.getSubType() == null)
			query3[3] = "0";
		else
			query3[3] = rq.getSubType().toString();
		
		if(rq.getFuel() == null)
			query3[4] = "0";
		else
			query3[4] = rq.getFuel().toString();
		
		query3[5] = "CUR";
		query3[6] = "CFI";
		query3[7] = "CER";
		query3[8] = "IN";
		query3[9] = "EO";
		query3[10] = CenCmbDate.getDateString(rq.getDate());

		Log.getInstance().trace(query3.toString());
		
		return query3;
	}

	/**
	 *
	 * @param conn
	 * @param rq
	 * @param bundle
	 * @return
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 */
	private Object[] getParametersQuery2(Connection conn, CenCmbPurchaseAccountingExtendedRequestDOMImpl rq, ResourceBundle bundle, String strOper) throws InvalidRequest, BusinessRuleException {
		// Builds the 8 parameters of query 2: type and subtype (or "0"), consumption operation,
		// the fixed and variable toll operation codes, the date one month before the request,
		// central (or "0") and ratio type FIR.
		Object[] query2 = new Object[8];
		
		if(rq.getType() == null)
			query2[0] = "0";
		else
			query2[0] = rq.getType().toString();
		
		if(rq.getSubType() == null)
			query2[1] = "0";
		else
			query2[1] = rq.getSubType().toString();
		
		query2[2] = strOper;
		query2[3] = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", bundle);
		query2[4] = CenCmbShared.getGlobalCteString(conn, "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", bundle);
		// calculaFecha with "MEN" and -1 steps the request date back one month, so group tolls are
		// read from the previous month's ratios.
		query2[5] = CenCmbDate.getDateString(CenCmbDate.calculaFecha(
				new Date(rq.getDate().getTime()), "MEN", -1));
		if(rq.getCodCentral() == null)
			query2[6] = "0";
		else
			query2[6] = rq.getCodCentral().toString();
		query2[7] = "FIR";
		
		return query2;
	}
	
	/**
	 * Genera los parametros necesarios para la consulta 1 siendo el Ach de Mercancias y el reparto a todos los grupos.
	 * @param strOper Tipo de operacion consumos o chip vacio
	 * @param rq RequestExtended obtenido del request
	 * @return
	 * @throws InvalidRequest
	 */
	private Object[] getParametersQuery1(String strOper, String codOperEI, CenCmbPurchaseAccountingExtendedRequestDOMImpl rq) throws InvalidRequest {
		// Builds the 12 parameters of query 1: an array of company store codes where only IN-type
		// stores keep their code, then central, language, operation, type, subtype, fuel, three
		// states, the date, and the central's store codes ending in "0". Without a central both
		// store arrays reduce to {"0"}.
		CenCmbBdiElements elements = CenCmbBdiElements.getInstance(rq.getCompany());
		Object[] query1 = new Object[12];
		List vStoresIN = new Vector();
		
		if(rq.getCodCentral() != null){
			vStoresIN = elements.getStores();
		}

		CenCmbStores store = null;
		int count = 0;
		// One slot per company store. Non-IN stores get "0", so the array length matches the store
		// count.
		String[] strStoresIN  = new String[vStoresIN.size()];
		
		// An empty store list is replaced by {"0"} so the query always receives at least one store
		// value.
		if(vStoresIN.size() == 0){
			strStoresIN  = new String[1];
			strStoresIN[0] = "0";			
		}
		
		for(Iterator iterator = vStoresIN.iterator(); iterator.hasNext(); ) {
			store = (CenCmbStores)iterator.next();
			if(store.getSTipoAlmacen() != null && store.getSTipoAlmacen().equals("IN"))
				strStoresIN[count++] = Long.toString(store.getNCodAlmacen());
			else
				strStoresIN[count++] = "0";
		}
		
		query1[0] = strStoresIN;
		
		if(rq.getCodCentral() == null)
			query1[1] = new Long(0L).toString();
		else
			query1[1] = rq.getCodCentral().toString();
		
		query1[2] = rq.getLanguage().getLanguageCode();
		query1[3] = strOper;
		
		if(rq.getType() == null)
			query1[4] = "0";
		else
			query1[4] = rq.getType().toString();
		
		if(rq.getSubType() == null)
			query1[5] = "0";
		else
			query1[5] = rq.getSubType().toString();
		
		if(rq.getFuel() == null)
			query1[6] = "0";
		else
			query1[6] = rq.getFuel().toString();
		
		query1[7] = "CUR";
		query1[8] = "CFI";
		query1[9] = "CER";
		query1[10] = CenCmbDate.getDateString(rq.getDate());
		
		List vStores = new Vector();
		
		if(rq.getCodCentral() != null){
			vStores = elements.getStoresByCentral(rq.getCodCentral().longValue());
		}

		store = null;
		count = vStores.size();
		// One extra slot holds the trailing "0", and the loop fills the rest from the back.
		// Example: central stores 7 then 9 give {"9", "7", "0"}.
		String[] strStores = new String[count + 1];
		strStores[count--] = "0";
		for(Iterator iterator = vStores.iterator(); iterator.hasNext(); strStores[count--] = Long.toString(store.getNCodAlmacen()))
			store = (CenCmbStores)iterator.next();
		query1[11] = strStores;
		
		Log.getInstance().trace(query1.toString());
		
		return query1;
	}

	/**
	 *
	 * @param conn
	 * @param vData
	 * @return
	 * @throws InvalidResult
	 */
	public static ICenCmbPurchaseAccountingResult generateResult(List<CencmbCcPreciosUnitarios> vData, boolean isEditable, Connection conn) throws InvalidResult, SQLException {
		// Both lists are built from the same rows with the same edit flag. getPourchaseList takes
		// rows without a group code and getGroupList takes rows with one.
		ICenCmbPurchaseAccountingResult rs = new CenCmbPurchaseAccountingResultDOMImpl();
		
		ICenCmbPurchaseAccountingResult.SUPPLYUNITLIST cump = getPourchaseList(vData, isEditable, conn);
		
		rs.setSUPPLYUNITLIST(cump);
		
		ICenCmbPurchaseAccountingResult.GROUPLIST cumg = getGroupList(vData, isEditable, conn);
		
		rs.setGROUPLIST(cumg);
		
		return rs;
	}

	/**
	 *
	 * @param conn
	 * @param vData
	 * @param isEditable
	 * @return
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	private static ICenCmbPurchaseAccountingResult.GROUPLIST getGroupList(List vData, boolean isEditable, Connection conn) throws InvalidResult, SQLException {
		// One output row per price with a group code. All fields default to "", ID and
		// OPTIMISTLOCK are filled only for stored rows, and central, group id, functional code and
		// name are filled only when the group element is found. NUMRETURNEDROWS is the number of
		// rows added and MAXNUMRETURNEDROWS is "0".
		CencmbCcPreciosUnitarios register = null;
		int rows = 0;
		CenbdeElementos group = null;
		
		ICenCmbPurchaseAccountingResult.GROUPLIST rsGroups = new ICenCmbPurchaseAccountingResult.GROUPLIST();
		ICenCmbPurchaseAccountingResult.GROUPLIST.Row rowg = new ICenCmbPurchaseAccountingResult.GROUPLIST.Row();
		for(Iterator iterator = vData.iterator(); iterator.hasNext(); ) {
			register = (CencmbCcPreciosUnitarios)iterator.next();
			rowg = new ICenCmbPurchaseAccountingResult.GROUPLIST.Row();

			if(!register.isNullCodGrupo()){
				rows++;
				rowg.setID("");
				rowg.setOPTIMISTLOCK("");
				rowg.setTYPE("");
				rowg.setCODE("");
				rowg.setNAME("");
				rowg.setUNIT("");
				rowg.setVALUE("");
				rowg.setFUEL("");
				rowg.setSUBTYPE("");
				rowg.setIDCENTRAL("");
				rowg.setIDGROUP("");
				if(isEditable)
					rowg.setFLAGEDIT("1");
				else
					rowg.setFLAGEDIT("0");
				if(!register.isNullNCcPreciosUnitarios())
				{
					rowg.setID(Long.toString(register.getNCcPreciosUnitarios()));
					rowg.setOPTIMISTLOCK(Long.toString(register.getOptimistLock()));
				}
				
				// Group rows report the concept field, which holds the toll or SAP operation code,
				// whereas supply-unit rows report the operation type.
				rowg.setCONCEPT(register.getConcepto());
				if(!register.isNullCodTipoCombustible())
					rowg.setTYPE(Long.toString(register.getCodTipoCombustible()));
				
				if(!register.isNullCodSubtipoCombustible())
					rowg.setSUBTYPE(Long.toString(register.getCodSubtipoCombustible()));
				if(!register.isNullNCombustible())
					rowg.setFUEL(Long.toString(register.getNCombustible()));
				if(!register.isNullValor())
					rowg.setVALUE(Double.toString(register.getValor()));
				if(!register.isNullCodUnidad())
					rowg.setUNIT(Long.toString(register.getCodUnidad()));
				// COD_GRUPO is read as the id of a CenbdeElementos record, which supplies the
				// displayed group code, name and sequential id.
				group = CenbdeElementos.read(conn, register.getCodGrupo());
				if(group != null){
					rowg.setIDCENTRAL(Long.toString(register.getCodCentral()));
					rowg.setIDGROUP(Long.toString(group.getIdSecuencialElementos()));
					rowg.setCODE(group.getCodFuncional());
					rowg.setNAME(group.getNomFuncional());
				}
				if(!register.isNullNSumin()){
					rowg.setSUPPLIER(Long.toString(register.getNSumin()));
				}else{
					rowg.setSUPPLIER("");
				}
				rsGroups.addRow(rowg);
			}
		}

		rsGroups.setMAXNUMRETURNEDROWS("0");
		rsGroups.setNUMRETURNEDROWS(Integer.toString(rows));
		
		return rsGroups;
	}

	/**
	 *
	 * @param conn
	 * @param vData
	 * @param isEditable
	 * @return
	 * @throws SQLException
	 * @throws InvalidResult
	 */
	private static ICenCmbPurchaseAccountingResult.SUPPLYUNITLIST getPourchaseList(List<CencmbCcPreciosUnitarios> vData, boolean isEditable, Connection conn) throws InvalidResult, SQLException {		
		// One output row per price without a group code. FLAGTRANSIT is "1" when the price has no
		// central, which is the case for transit rows. Supply-unit code, name, state, type and id,
		// plus the supplier, are filled only when the row references a supply unit.
		CencmbCcPreciosUnitarios register = null;
		int rows = 0;
		CencmbUnidadSumin supplyUnit = null;

		ICenCmbPurchaseAccountingResult.SUPPLYUNITLIST rsUnits = new ICenCmbPurchaseAccountingResult.SUPPLYUNITLIST();
		ICenCmbPurchaseAccountingResult.SUPPLYUNITLIST.Row rowp = new ICenCmbPurchaseAccountingResult.SUPPLYUNITLIST.Row();
		for(Iterator iterator = vData.iterator(); iterator.hasNext();) {
			register = (CencmbCcPreciosUnitarios)iterator.next();
			rowp = new ICenCmbPurchaseAccountingResult.SUPPLYUNITLIST.Row();
			
			if(register.isNullCodGrupo()){
				rows++;
				rowp.setID("");
				rowp.setTYPE("");
				rowp.setCODE("");
				rowp.setNAME("");
				rowp.setESTATE("");
				rowp.setTYPEUNIT("");
				rowp.setIDSUPPLY("");
				rowp.setSUPPLIER("");
				rowp.setUNIT("");
				rowp.setVALUE("");
				rowp.setFUEL("");
				rowp.setSUBTYPE("");
				
				if(isEditable)
					rowp.setFLAGEDIT("1");
				else
					rowp.setFLAGEDIT("0");
				
				if(register.isNullCodCentral())
					rowp.setFLAGTRANSIT("1");
				else
					rowp.setFLAGTRANSIT("0");
				
				if(!register.isNullNCcPreciosUnitarios())
					rowp.setID(Long.toString(register.getNCcPreciosUnitarios()));
				
				rowp.setCONCEPT(register.getCodTipoOperacion());
				// Unlike the group list, the optimistic-lock value is written even for rows that
				// were never stored.
				rowp.setOPTIMISTLOCK(Long.toString(register.getOptimistLock()));
				if(!register.isNullCodTipoCombustible())
					rowp.setTYPE(Long.toString(register.getCodTipoCombustible()));
				
				if(!register.isNullCodSubtipoCombustible())
					rowp.setSUBTYPE(Long.toString(register.getCodSubtipoCombustible()));
				
				if(!register.isNullNCombustible())
					rowp.setFUEL(Long.toString(register.getNCombustible()));
				
				if(!register.isNullValor())
					rowp.setVALUE(Double.toString(register.getValor()));
				
				if(!register.isNullCodUnidad())
					rowp.setUNIT(Long.toString(register.getCodUnidad()));
				
				if(!register.isNullNUnidadSumin()){
					supplyUnit = CencmbUnidadSumin.read(conn, register.getNUnidadSumin());
					if(!register.isNullNSumin()){
						rowp.setSUPPLIER(Long.toString(register.getNSumin()));
					}
					
					rowp.setCODE(supplyUnit.getCodUdSumin());
					rowp.setNAME(supplyUnit.getNomUdSumin());
					rowp.setESTATE(supplyUnit.getCodEstado());
					rowp.setTYPEUNIT(supplyUnit.getCodTipoUdSumin());
					rowp.setIDSUPPLY(Long.toString(supplyUnit.getNUnidadSumin()));
				}
				
				rsUnits.addRow(rowp);
			}
		}

		rsUnits.setMAXNUMRETURNEDROWS("0");
		rsUnits.setNUMRETURNEDROWS(Integer.toString(rows));
		
		return rsUnits;
	}

	/**
	 * Devuelve el resultado generado con la lista de los precios unitarios
	 * param e Objeto de ejecucion que contiene el objeto de negocio generado  
	 */
	protected Result getResult(ExecuteObject e) throws CenBusinessRuleException {
		// Returns the object stored by executeBusiness. The cast holds because every path there
		// stores a CenCmbPurchaseAccountingResultDOMImpl created by generateResult.
		CenCmbPurchaseAccountingResultDOMImpl rs = (CenCmbPurchaseAccountingResultDOMImpl)e.getBusinessObject();
		
		return rs;
		
	}
	
    // campos privados
    private String typeOperationIE = "";
}
