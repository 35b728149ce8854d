/*
 * Checks whether a plant's supply units have unit prices recorded for a requested accounting date.
 * It returns check=1 when nothing is missing, or check=0 with the list of units that lack a price.
 * executeBusiness sets up a connection and request header, then calls checkEconomicValuationCC.
 * That method collects plant units through getUSCentral (a query-system call built by
 * getParametersQuery, filtered to units with deliveries that month) and, for some plants, transit
 * units. checkUnidadesSuministro tests each unit against comma-separated operation codes via
 * checkOperacion, and adds failures to one shared list that addUnidadSuminToResult turns into
 * result entries.
 */
package com.cydenex.ocen.combustibles.domain.ratios;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGroups;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStores;
import com.cydenex.ocen.combustibles.domain.common.CenCmbVerifications;
import com.cydenex.ocen.combustibles.domain.us.CenCmbSupplyUnitUtil;
import com.cydenex.ocen.combustibles.persistence.common.CencmbCcPreciosUnitarios;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.ratios.CheckEconomicValuationCCResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.ratios.ICheckEconomicValuationCCRequest;
import com.cydenex.ocen.combustibles.servlets.ratios.ICheckEconomicValuationCCResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

public class CenCmbCheckEconomicValuationCC extends CenCmbStandardService {

	/**
	 * Returns the object executeBusiness stored with setBusinessObject, so executeBusiness must
	 * have run on the same ExecuteObject first.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		return (Result) object.getBusinessObject();
	}

	/**
	 * Wraps checked failures as CenBusinessRuleException: SQL, request, result and
	 * corrupted-register errors get code 1, and anything else gets code 100.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		Result rs = null;
		Request request = null;
		Pool dbPool = null;
		Connection conn = null;
		Log logger = Log.getInstance();

		logger.trace("START method CenCmbCheckEconomicValuationCC");

		request = object.getRequest();

		try {
			rs = new ResultDOMImpl();

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// Autocommit is off and the finally block always rolls back, so nothing done on this
			// connection is kept, even on success.
			conn.setAutoCommit(false);

			ICheckEconomicValuationCCRequest rq = (ICheckEconomicValuationCCRequest) request;
			rq.validateMandatoryFields();

			Language language = request.getLanguage();
			Country country = request.getCountry();
			ResourceBundle bundle = null;

			// The bundle is chosen by the request's language and country and travels in the header
			// as the error bundle for every lookup below.
			bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
					new Locale(language.getLanguageCode(), country.getCountryCode()));

			CenRqHeaderData rqHeader = new CenRqHeaderData();
			rqHeader.setConn(conn);
			rqHeader.setUser(rq.getUser());
			rqHeader.setLanguage(language);
			rqHeader.setCountry(country);
			rqHeader.setErrBundle(bundle);
			rqHeader.setProfile(request.getProfile());

			// If central or date is missing, the stored result is the plain ResultDOMImpl created
			// above, with no check value set.
			if (rq != null && rq.getCentral() != null && rq.getFecha() != null) {
				rs = checkEconomicValuationCC(rqHeader, rq);
			}

			object.setBusinessObject(rs);
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (isf.servlets.InvalidRequest e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (isf.servlets.InvalidResult e) {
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
			// If rollback or freeing fails, this new exception replaces any exception already
			// being thrown from the try block.
			try {
				if (conn != null) {
					conn.rollback();
					dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
					conn = null;
				}
			} catch (java.sql.SQLException sqle) {
				logger.trace(sqle.getMessage());
				throw new CenBusinessRuleException(1, sqle.getMessage(),
						sqle.getMessage());
			}
		}

		logger.trace("END CenCmbCheckEconomicValuationCC");
	}

	/**
	 * Builds the check result from three inputs: the plant's supply units, the transit units, and
	 * per-user operation lists. Every check writes into one shared no-price list, so a unit
	 * failing in several passes is still reported once.
	 */
	private ResultDOMImpl checkEconomicValuationCC(CenRqHeaderData rqHeader, ICheckEconomicValuationCCRequest rq)
			throws java.sql.SQLException, GcgcCorruptedRegisterException, BusinessRuleException,
			isf.servlets.InvalidResult, isf.servlets.InvalidRequest, isf.util.GcqsQuerySystemException {

		Log logger = Log.getInstance();
		logger.trace("START method checkEconomicValuationCC");
		Log.getInstance();
		boolean hasTechnCC = false;
		List listUnidadSumin = new ArrayList();
		List listUnidadSuminTransit = new ArrayList();
		List listUnidadSuminWithouPrice = new ArrayList();
		CheckEconomicValuationCCResultDOMImpl rs = new CheckEconomicValuationCCResultDOMImpl();

		// technCC is compared with each group's technology, and codOperEC is the operation passed
		// to the query system when listing plant units.
		String technCC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_COD_TIPO_GRUPO_CC",
				rqHeader.getErrBundle());
		String codOperEC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES",
				rqHeader.getErrBundle());

		// Each parameter is a comma-separated list of operation codes, read per user; an empty
		// list means no operation is checked.
		String strOperCiclos = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
				"GRUPO_OPERACIONES_CICLOS", rqHeader.getErrBundle());
		String strOperCentral = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
				"GRUPO_OPERACIONES_CENTRAL", rqHeader.getErrBundle());
		String strOperTransitos = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),
				rqHeader.getUser().getId(), "GRUPO_OPERACIONES_TRANSITOS", rqHeader.getErrBundle());

		long lMeirama = Long.valueOf(CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(),
				rqHeader.getUser().getId(), "ID_SECUENCIAL_CT_MEIRAMA", rqHeader.getErrBundle()));

		// The user's company for the CMB module selects which BDI elements (groups, stores) are
		// consulted.
		CenBdiSearchUserInfoData userData = CenBdiSearchUserInfoHelper.getUserInfoByModule(rq.getUser().getId(), "CMB");
		long lIdCompany = new Long(userData.getCodEmpresa()).longValue();
		CenCmbBdiElements elements = CenCmbBdiElements.getInstance(lIdCompany);

		List allGroupsCen = elements.getGroupsByCentral(rq.getCentral().longValue());
		// Stops at the first group of the plant whose technology equals technCC.
		for (int i = 0; i < allGroupsCen.size() && hasTechnCC == false; i++) {
			CenCmbGroups cmbGroup = (CenCmbGroups) allGroupsCen.get(i);
			if (technCC.equals(cmbGroup.getSTecnologia())) {
				hasTechnCC = true;
			}

		}

		// Plant units are first checked against the central operations, filtered by unit and by
		// plant.
		listUnidadSumin.addAll(getUSCentral(rqHeader, rq, codOperEC, elements));
		checkUnidadesSuministro(rqHeader, listUnidadSuminWithouPrice, rq.getCentral().longValue(),
				new Date(rq.getFecha().getTime()), listUnidadSumin, strOperCentral, true, false);

		// Three cases follow. A plant with no CC group that is not lMeirama checks transit units.
		// lMeirama checks transit units and then the cycle operations. A CC plant other than
		// lMeirama checks only the cycle operations.
		if (hasTechnCC == false && rq.getCentral().longValue() != lMeirama) {
			listUnidadSuminTransit.addAll(
					CenCmbSupplyUnitUtil.getUSTransitos(rqHeader.getConn(), new Date(rq.getFecha().getTime())));
			checkUnidadesSuministro(rqHeader, listUnidadSuminWithouPrice, rq.getCentral().longValue(),
					new Date(rq.getFecha().getTime()), listUnidadSuminTransit, strOperTransitos, true, true);
		} else {
			if (rq.getCentral().longValue() == lMeirama) {
				listUnidadSuminTransit.addAll(
						CenCmbSupplyUnitUtil.getUSTransitos(rqHeader.getConn(), new Date(rq.getFecha().getTime())));
				checkUnidadesSuministro(rqHeader, listUnidadSuminWithouPrice, rq.getCentral().longValue(),
						new Date(rq.getFecha().getTime()), listUnidadSuminTransit, strOperTransitos, true, true);
			}
			// withUS is false here, so the price query ignores the unit number and gives the same
			// answer for every unit. A cycle operation without a price therefore flags every plant
			// unit in the list.
			checkUnidadesSuministro(rqHeader, listUnidadSuminWithouPrice, rq.getCentral().longValue(),
					new Date(rq.getFecha().getTime()), listUnidadSumin, strOperCiclos, false, false);
		}

		// An empty shared list means every checked operation had a priced row.
		if (listUnidadSuminWithouPrice.isEmpty()) {
			rs.setCheck(1L);
		} else {
			rs.setCheck(0L);
			rs.setUnidadSuminList(this.addUnidadSuminToResult(rqHeader, listUnidadSuminWithouPrice));
		}

		logger.trace("END method checkEconomicValuationCC");
		return rs;
	}

	/**
	 * Comprueba las Unidades de Suministro
	 */

	private void checkUnidadesSuministro(CenRqHeaderData rqHeader, List listUnidadSuminWithoutPrice, long codCentral,
			Date date, List listUnidadSumin, String strOperaciones, boolean withUS, boolean isTransitos)
			throws java.sql.SQLException, isf.servlets.InvalidResult {
		Log log = Log.getInstance();
		// Operations are tried in list order, and the first one lacking a price flags the unit and
		// skips the rest. For example, with "A,B,C" where B fails, C is never queried for that
		// unit.
		for (Iterator iterUnidadSumin = listUnidadSumin.iterator(); iterUnidadSumin.hasNext();) {
			Long nUnidadSumin = (Long) iterUnidadSumin.next();
			// A fresh tokenizer is needed per unit because nextToken consumes it; empty tokens
			// between commas are skipped.
			StringTokenizer sbufOperciones = new StringTokenizer(strOperaciones, ",");
			while (sbufOperciones.hasMoreTokens()) {
				String strOper = (String) sbufOperciones.nextToken();
				boolean check = checkOperacion(rqHeader, codCentral, date, nUnidadSumin.longValue(), strOper, withUS,
						isTransitos);

				if (check == false) {

					log.trace("No hay Precio Unitario en la CENCMB_CC_PRECIOS_UNITARIOS para la operación = " + strOper
							+ " de la N_UNIDAD_SUMIN = " + nUnidadSumin);
					// The contains test keeps the shared list free of duplicates across the
					// several calls that feed it.
					if (!listUnidadSuminWithoutPrice.contains(nUnidadSumin)) {
						listUnidadSuminWithoutPrice.add(nUnidadSumin);
					}
					break;
				}

			}
		}
	}

	/**
	 * Añade las UnidadSuminWithoutPrice al RS.
	 */

	private ICheckEconomicValuationCCResult.UnidadSuminList addUnidadSuminToResult(CenRqHeaderData rqHeader,
			List lUnidadSuminWithoutPrice) throws isf.servlets.InvalidResult, java.sql.SQLException {

		// Builds one entry per unit number, pairing it with the code read from its stored record.
		ICheckEconomicValuationCCResult.UnidadSuminList listUnidadSumin = new ICheckEconomicValuationCCResult.UnidadSuminList();

		for (Iterator it = lUnidadSuminWithoutPrice.iterator(); it.hasNext();) {
			Long nUnidadSumin = (Long) it.next();
			// Units whose record is not found are left out, so the returned list can be shorter
			// than the no-price list while check is still 0.
			CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(rqHeader.getConn(), nUnidadSumin.longValue());
			if (cmbUnidadSumin != null) {
				ICheckEconomicValuationCCResult.UnidadSuminList.UnidadSumin unidadSumin = new ICheckEconomicValuationCCResult.UnidadSuminList.UnidadSumin();
				unidadSumin.setNUnidadSumin(nUnidadSumin.longValue());
				unidadSumin.setCodUnidadSumin(cmbUnidadSumin.getCodUdSumin());
				listUnidadSumin.addUnidadSumin(unidadSumin);
			}

		}

		return listUnidadSumin;
	}

	/**
	 * Comprueba una Operación.
	 */
	private boolean checkOperacion(CenRqHeaderData rqHeader, long codCentral, Date date, long nUnidadSumin,
			String codOper, boolean withUS, boolean isTransitos) throws java.sql.SQLException {
		// Returns true only when at least one price row matches and none of the matching rows has
		// a null value.
		boolean check = true;
		Log log = Log.getInstance();
		StringBuffer sbWhere = new StringBuffer(100); // Clausula where para
														// Central/Unidad

		/** Construcción de la sentencia WHERE **/
		sbWhere = new StringBuffer(100);
		// The date is formatted to match the 'YYYY-MM-DD' mask, and the accounting date must equal
		// it exactly.
		sbWhere.append("FEC_CONTABLE = TO_DATE('").append(CenCmbDate.getDateString(date)).append("', 'YYYY-MM-DD')")
				

				.append(" AND COD_TIPO_OPERACION = '").append(codOper).append("'");

		// Transit prices are not restricted to the plant, so any plant's row for that date and
		// operation counts.
		if (isTransitos == false) {
			sbWhere.append(" AND COD_CENTRAL = ").append(codCentral);
		}
		if (withUS) {
			sbWhere.append(" AND N_UNIDAD_SUMIN = ").append(nUnidadSumin);
		}

		/** Ejecuta la sentencia SELECT **/
		log.trace(sbWhere.toString());

		// The empty string is passed as the ordering argument; the order of rows does not affect
		// the result.
		List listPreciosUnitarios = CencmbCcPreciosUnitarios.search(rqHeader.getConn(), sbWhere.toString(), "");

		/** Comprueba si obtiene precio unitario **/
		if (listPreciosUnitarios.isEmpty()) {
			// No matching row at all counts as a missing price.
			check = false;
		} else {
			for (Iterator it = listPreciosUnitarios.iterator(); it.hasNext();) {
				CencmbCcPreciosUnitarios cPreciosUnitarios = (CencmbCcPreciosUnitarios) it.next();
				// A single row with a null value fails the whole operation, even if other rows are
				// priced.
				if (cPreciosUnitarios.isNullValor()) {
					check = false;
				}
			}
		}

		return check;
	}

	private List getUSCentral(CenRqHeaderData rqHeader, ICheckEconomicValuationCCRequest rq, String strOper,
			CenCmbBdiElements elements) throws CenBusinessRuleException, InvalidRequest, java.sql.SQLException,
			GcqsQuerySystemException {
		long nUnidadsumin = 0;
		Date date = null;
		Object[] row = null;
		// The query system takes an array of parameter sets; only one set is sent.
		Object[][] parameters = new Object[1][1];

		StringBuffer sbWhere = new StringBuffer(100); // Clausula where para
														// Central/Unidad
		List vDeliveries = null;

		List listUnidadSumin = new ArrayList();

		parameters[0] = this.getParametersQuery(strOper, rq, elements);
		// The first element of the response is the row list; each row's first column holds a
		// supply unit number.
		List vResult = CenCmbVerifications.callQuerySystem(parameters, "CENCMB_GET_CC_SUPPLY_UNITS_METHOD",
				rq.getUser().getName(), rq.getLanguage().getLanguageCode(), rq.getCountry().getCountryCode(),
				rq.getUser().getId(), rq.getProfile().getId(), rqHeader.getErrBundle(), rqHeader.getConn());

		// List[] Resultados
		List query = (Vector) vResult.get(0);

		// Itera la consulta para obtener las unidades de suministro
		for (Iterator iterator = query.iterator(); iterator.hasNext();) {
			row = (Object[]) iterator.next();
			// Rows with a null first column are skipped.
			if (row[0] != null) {
				date = new Date(rq.getFecha().getTime());
				nUnidadsumin = Long.parseLong(row[0].toString());

				/** Construcción de la sentencia WHERE **/
				sbWhere = new StringBuffer(100);
				// A delivery qualifies when its recalculation date falls in the same calendar
				// month as the request date and its state is NOR, LEV or CON.
				sbWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadsumin)
						.append(" AND TRUNC(FECHA_RECALCULO,'MM')=TRUNC(TO_DATE('")
						.append(CenCmbDate.getDateString(date)).append("'")
						.append(", 'YYYY-MM-DD'),'MM') AND COD_ESTADO IN ('")
						.append("NOR").append("','")
						.append("LEV").append("','")
						.append("CON").append("')");

				vDeliveries = CencmbEntregas.search(rqHeader.getConn(), sbWhere.toString(), "");

				// Units without a qualifying delivery that month are not checked at all, so they
				// can never appear as missing a price.
				if (vDeliveries.isEmpty()) {
					continue;
				} else {
					listUnidadSumin.add(Long.valueOf(nUnidadsumin));
				}
			}
		}

		return listUnidadSumin;
	}

	private Object[] getParametersQuery(String strOper, ICheckEconomicValuationCCRequest rq, CenCmbBdiElements elements)
			throws CenBusinessRuleException, InvalidRequest {

		Log logger = Log.getInstance();

		// The twelve slots are positional, and their order must match what
		// CENCMB_GET_CC_SUPPLY_UNITS_METHOD expects.
		Object[] query = new Object[12];

		// Obtiene los almacenes
		List vStoresIN = new java.util.Vector();
		// Stores are read only when a central is given; otherwise the list stays empty.
		if (rq.getCentral() != null) {
			vStoresIN = elements.getStores();
		}
		CenCmbStores store = null;
		int count = 0;
		String[] strStoresIN = new String[vStoresIN.size()];

		// An empty store list still sends a one-element array holding "0".
		if (vStoresIN.size() == 0) {
			strStoresIN = new String[1];
			strStoresIN[0] = "0";
		}
		for (Iterator iterator = vStoresIN.iterator(); iterator.hasNext();) {
			store = (CenCmbStores) iterator.next();
			// Stores of type IN contribute their code and all others contribute "0", so the array
			// length always equals the store count. For example, stores IN 5 and OUT 7 give
			// {"5","0"}.
			if (store.getSTipoAlmacen() != null && (store.getSTipoAlmacen().equals("IN"))) {
				strStoresIN[count++] = Long.toString(store.getNCodAlmacen());
			} else {
				strStoresIN[count++] = "0";
			}
		}

		query[0] = strStoresIN;
		query[1] = rq.getCentral().toString();
		query[2] = rq.getLanguage().getLanguageCode();
		query[3] = strOper;
		query[4] = "0"; // Ind. Obtencion Precios Unitarios Contables
		query[5] = "0"; // Ind. Obtencion Precios Unitarios Fiscales
		query[6] = "0"; // Ind. Obtencion Conversion Euros
		query[7] = "CUR";
		query[8] = "CFI";
		query[9] = "CER";
		// The request date is sent as a formatted string, using the same formatter as the WHERE
		// clauses.
		query[10] = CenCmbDate.getDateString(rq.getFecha());

		// Obtiene los almacenes
		List vStores = new java.util.Vector();

		if (rq.getCentral() != null) {
			vStores = elements.getStoresByCentral(rq.getCentral());
		}

		store = null;
		// The array has one extra slot, and its last slot is "0".
		count = vStores.size();
		String[] strStores = new String[count + 1];
		// The plant's stores fill the remaining slots from the end backwards, so they come out in
		// reverse order. For example, stores 11 then 22 give {"22","11","0"}.
		strStores[count--] = "0";
		for (Iterator iterator = vStores.iterator(); iterator.hasNext();) {
			store = (CenCmbStores) iterator.next();
			strStores[count--] = Long.toString(store.getNCodAlmacen());
		}

		query[11] = strStores;

		logger.trace(query.toString());

		return query;

	}
}
