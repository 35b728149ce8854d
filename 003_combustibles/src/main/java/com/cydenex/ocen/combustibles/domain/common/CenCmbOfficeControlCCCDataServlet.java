/*
 * Answers a request about one central's dispatch-information rows (CencmbInfoDespacho) for the
 * period that starts at the request date's CenCmbDate.firstDay. It totals the period's paid
 * deliveries into the central's stores and the unregularised consumption of its groups. Only when
 * the two totals are exactly equal does it build one purchases row plus one row per group that has
 * consumption. Depending on the request's send and replace flags, execute inserts these rows,
 * deactivates and reinserts them, compares them with the stored rows, or loads the stored rows and
 * passes them to CenCmbOfficeControlDataTransfer. Per-request state lives in instance fields, so
 * loadAttributes must run before the helpers, and retrieveInterfaceData must run before
 * getConfigData. All work uses one pooled connection with auto-commit off, committed once at the
 * end of execute.
 */
package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.persistence.common.CencmbConfigDespacho;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfoDespacho;
import com.cydenex.ocen.combustibles.persistence.consume.CencmbConsumos;
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbOfficeControlCCCDataRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbOfficeControlCCCDataResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbOfficeControlCCCDataRequest;
import com.cydenex.ocen.combustibles.servlets.common.ICenCmbOfficeControlCCCDataResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbShared;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.Service;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;


public class CenCmbOfficeControlCCCDataServlet
implements Service {

	/**
	 * Set by insertPurAndCons4CCC and calculatePurAndCons4CCC from the user's company for the
	 * fuels module id, and used there to load CenCmbBdiElements; execute keeps its own local
	 * idCompany instead.
	 */
	private long _company;

	/**
	 * Configuration rows of the current central, loaded by retrieveInterfaceData and scanned by
	 * getConfigData; if a load fails it keeps whatever value it held before.
	 */
	private Vector _interfaces = null;

	private isf.util.log.Log _log = isf.util.log.Log.getInstance();

	/**
	 * User, locale and error bundle of the request being served, overwritten by loadAttributes on
	 * each execute call and read by the helpers instead of being passed as parameters.
	 */
	private long _userId = 0;
	private String _country = null;
	private String _language = null;
	private ResourceBundle _errorBundle = null;

	/**
	 * Built in execute after loadAttributes, because it needs both the open connection and the
	 * request's error bundle.
	 */
	private CenCmbOfficeControlConstants _cons = null;

	public CenCmbOfficeControlCCCDataServlet() {
	}

	/**
	 * Chooses one of five paths from getEnviar and getReemplazar and existing data, sets the
	 * result flags enPruebas, diferente and enviado, fills the row list from whichever Vector the
	 * path produced, then commits. Any of the listed checked failures is logged and rethrown as a
	 * BusinessRuleException built with the error bundle.
	 */
	public Result execute(Request parem_req)
			throws
			InvalidRequest, InvalidResult,
			BusinessRuleException, Exception
	{

		_log.trace("BEGIN CenCmbOfficeControlCCCDataServlet");

		Pool dbPool = null;
		Connection conn = null;
		ICenCmbOfficeControlCCCDataRequest rq = null;

		// The cast runs before the try, so a request of another class fails here without the
		// exception conversion and without a connection being taken.
		rq = (CenCmbOfficeControlCCCDataRequestDOMImpl) parem_req;
		try {
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", this.getClass().getName());
			// With auto-commit off, the deactivations and inserts of one call become visible
			// together at the commit below, or not at all.
			conn.setAutoCommit(false);

			rq.validateMandatoryFields();
			this.loadAttributes(rq);

			// Must follow loadAttributes, since _errorBundle is only set there.
			_cons = new CenCmbOfficeControlConstants(conn, _errorBundle);

			Date date = new Date(rq.getFecha().getTime());
			// This normalised date is the PERIODO key used by every search, comparison and insert
			// below, so any request date within the same period addresses the same rows.
			date = CenCmbDate.firstDay(date);

			CenCmbOfficeControlCCCDataResultDOMImpl result = null;
			result = new CenCmbOfficeControlCCCDataResultDOMImpl();
			CenCmbBdiElements bdiElements = null;
			CenBdiSearchUserInfoData userInfo = null;

			userInfo = CenBdiSearchUserInfoHelper.getUserInfoByModule(_userId, "CMB");
			long idCompany = (new Long(userInfo.getCodEmpresa())).longValue();

			bdiElements = CenCmbBdiElements.getInstance(idCompany);
			Vector rows = null;
			// Starts at 0 and becomes 1 only when an insert or replace returns null, meaning the
			// purchase and consumption totals did not match.
			result.setEnPruebas(0);

			// Send path: with replace, the rows are first rebuilt from current data; otherwise the
			// active stored rows are sent as they are. The diferente and enviado flags start at 0
			// in both cases.
			if (rq.getEnviar() == 1) {
				if (rq.getReemplazar() == 1) {
					rows = replacePurAndCons4CCC(conn, date, rq.getCodCentral());
					result.setDiferente(0);
					result.setEnviado(0);
				} else {
					// The NVL makes rows with a null TIPO_INFORMACION count as FIR. A
					// java.sql.Date prints as yyyy-mm-dd, which matches the TO_DATE mask.
					StringBuffer where = new StringBuffer();
					where.append("COD_CENTRAL = ");
					where.append(rq.getCodCentral().longValue());
					where.append(" AND FLAG_ACTIVO = 1 ");
					where.append(" AND PERIODO = TO_DATE('");
					where.append(date);
					where.append("', 'YYYY-MM-DD') ");
					where.append(" AND NVL(TIPO_INFORMACION,'").append("FIR").append("') = '").append("FIR").append("'");
					rows = CencmbInfoDespacho.search(conn, where.toString(), "");
					result.setDiferente(0);
					result.setEnviado(0);
				}

				// replacePurAndCons4CCC returns null when the totals differ; that case is reported
				// as enPruebas = 1 and nothing is transferred.
				if (rows==null)
				{
					result.setEnPruebas(1);
				}
				else {
					CenCmbOfficeControlDataTransfer trans = null;
					trans = new CenCmbOfficeControlDataTransfer(conn, _log, _errorBundle, _cons, bdiElements);

					// The same Vector is passed as both arguments. Only the boolean from
					// transferData(false) decides whether enviado becomes 1.
					trans.setTransferData(rows, rows);
					if (trans.transferData(false)) {
						result.setEnviado(1);
						_log.trace("Información enviada a DD.");
					} else {
						result.setEnviado(0);
						_log.error("Error enviando información a DD.");
					}
				}

			} else {

				// Non-send path: with no active rows for the period, they are inserted; with
				// active rows, replace rebuilds them, and otherwise fresh figures are only
				// calculated and compared.
				if (!existsData(conn, rq.getCodCentral(), date)) {
					rows = insertPurAndCons4CCC(conn, date, rq.getCodCentral());
					if (rows==null)
						result.setEnPruebas(1);
					result.setDiferente(0);
					result.setEnviado(0);
				} else {
					if (rq.getReemplazar() == 1) {
						rows = replacePurAndCons4CCC(conn, date, rq.getCodCentral());
						result.setDiferente(0);
						result.setEnviado(0);
					} else {

						// Nothing is written here. A null result (ratios already recorded, or
						// unequal totals) counts as different without calling the comparison.
						rows = calculatePurAndCons4CCC(conn, date, rq.getCodCentral());
						boolean equals = (rows != null) && samePurAndCons4CCC(conn, rows, date, rq.getCodCentral());
						// In this case rows holds the calculated, unsaved rows, so the response
						// shows the figures that would be stored, or no list at all when they are
						// null.
						if (!equals) {
							result.setDiferente(1);
							result.setEnviado(0);
						} else {
							StringBuffer where = new StringBuffer();
							where.append("COD_CENTRAL = ");
							where.append(rq.getCodCentral().longValue());
							where.append(" AND FLAG_ACTIVO = 1 ");
							where.append(" AND PERIODO = TO_DATE('");
							where.append(date);
							where.append("', 'YYYY-MM-DD') ");
							where.append(" AND NVL(TIPO_INFORMACION,'").append("FIR").append("') = '").append("FIR").append("'");

							// When the figures match, the stored rows are returned in place of the
							// calculated ones, so the response carries their stored identifiers.
							rows = CencmbInfoDespacho.search(conn, where.toString(), "");
							result.setDiferente(0);
							result.setEnviado(0);
						}
					}
				}
			}

			// An empty Vector also reaches fillResult, which then leaves the result without a
			// list.
			if (rows != null)
				this.fillResult(result, rows);

			_log.trace("Directive Office CCC Data inserted into database...");
			// Commits whatever the chosen path wrote; the rollback in finally then has nothing
			// left to undo.
			conn.commit();
			return result;

		} catch (MissingMandatoryFieldException mmfe) {
			_log.error(mmfe.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(mmfe, _errorBundle);
		} catch (InvalidValueFormatException ivfe) {
			_log.error(ivfe.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(ivfe, _errorBundle);
		} catch (InvalidRequest irq) {
			_log.error(irq.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(irq, _errorBundle);
		} catch (InvalidResult irs) {
			_log.error(irs.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(irs, _errorBundle);
		} catch (SQLException sqle) {
			_log.error(sqle.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(sqle, _errorBundle);
		} catch (GcgcCorruptedRegisterException cre) {
			_log.error(cre.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(cre, _errorBundle);
		} catch (GcqsQuerySystemException qse) {
			_log.error(qse.getMessage());
			throw CenCmbExceptions.getBusinessRuleException(qse, _errorBundle);
		} finally {
			// On any exception this discards every uncommitted deactivation and insert before the
			// connection returns to the pool.
			if (conn != null) {
				this.rollback(conn);
				dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
				conn = null;
			}
			_log.trace("END CenCmbOfficeControlCCCDataServlet");
		}
	}

	/**
	 * Errors from the rollback are only logged, so a failing rollback never hides the exception
	 * that led to it.
	 */
	private void rollback(Connection conn) {
		try {
			conn.rollback();
		} catch (SQLException e) {
			_log.error(e.getMessage());
		}
	}

	/**
	 * Reports whether at least one active FIR-or-null row exists for the central and period, using
	 * a count rather than loading the rows; SQL errors are logged and rethrown.
	 */
	private boolean existsData(Connection conn, long codCentral, Date date) throws SQLException {
		boolean exists = false;
		StringBuffer where = new StringBuffer();

		where.append("COD_CENTRAL = ");
		where.append(codCentral);
		where.append(" AND FLAG_ACTIVO = 1 ");
		where.append(" AND PERIODO = TO_DATE('");
		where.append(date);
		where.append("', 'YYYY-MM-DD') ");
		where.append(" AND NVL(TIPO_INFORMACION,'").append("FIR").append("') = '").append("FIR").append("'");
		try {
			long rows = 0;
			rows = CencmbInfoDespacho.countByCriteria(conn, where.toString());
			if (rows > 0)
				exists = true;
		} catch (SQLException e) {
			_log.error("Error existsRatio: " + e.getMessage());
			throw e;
		}
		return exists;
	}

	/**
	 * Returns true only when the stored active rows and the calculated rows are equal in number
	 * and each stored row finds a calculated row with the same fuel type, subtype and group whose
	 * values CenCmbOfficeControlDataGenerationServlet.compareObjectsInfoDespacho accepts within
	 * the configured tolerance. The matching is not one-to-one: several stored rows may match the
	 * same calculated row.
	 */
	private boolean samePurAndCons4CCC(Connection conn, Vector calculated, Date date, long codCentral) throws
			SQLException,
			MissingMandatoryFieldException,
			InvalidValueFormatException,
			InvalidRequest,
			InvalidResult,
			GcgcCorruptedRegisterException,
			BusinessRuleException,
			GcqsQuerySystemException  {
		CencmbInfoDespacho oldInfo = null;
		CencmbInfoDespacho newInfo = null;
		StringBuffer where = new StringBuffer();
		Vector existing = null;
		boolean equals = true;
		boolean exists = false;
		double douLimit = 0;
		int i = 0;
		int j = 0;

		_log.trace("BEGIN samePurAndCons4CCC [central=" + codCentral + ", fecha=" + date + "]");

		where.append("COD_CENTRAL = ");
		where.append(Long.toString(codCentral));
		where.append(" AND FLAG_ACTIVO = 1");
		where.append(" AND PERIODO = TO_DATE('");
		where.append(date);
		where.append("', 'YYYY-MM-DD') ");
		where.append(" AND NVL(TIPO_INFORMACION,'").append("FIR").append("') = '").append("FIR").append("'");

		existing = CencmbInfoDespacho.search(conn, where.toString(), "");
		// A different row count settles the answer without reading the tolerance parameter.
		if (existing.size() == calculated.size()) {
			// Per-user tolerance handed to the value comparison; it is read only when the counts
			// agree.
			douLimit = CenCmbParamFuncComb.getParamDoubleByUser(conn, _userId, "CONS_DIFERENCIA_VALORES_DESPACHO", _errorBundle);
			for (i = 0; i < existing.size(); i++) {
				oldInfo = (CencmbInfoDespacho) existing.get(i);
				j = 0;
				exists = false;

				while (j < calculated.size()) {
					newInfo = (CencmbInfoDespacho) calculated.get(j);
					// The first calculated row with the same key decides: a value mismatch leaves
					// exists false, and the check below then stops the outer loop.
					if ((oldInfo.getCodTipoCombustible() == newInfo.getCodTipoCombustible()) &&
							(oldInfo.getCodSubtipoCombustible() == newInfo.getCodSubtipoCombustible()) &&
							(oldInfo.getCodGrupo() == newInfo.getCodGrupo())) {
						if (!CenCmbOfficeControlDataGenerationServlet.compareObjectsInfoDespacho(oldInfo, newInfo, douLimit))
							equals = false;
						else
							exists = true;
						break;
					} else
						j++;
				}
				// Reached when the key was missing or the values differed; either way the rows are
				// different and no further row is checked.
				if (!exists) {
					equals = false;
					break;
				}
			}
		} else
			equals = false;

		_log.trace("END samePurAndCons4CCC");

		return equals;
	}

	/**
	 * Marks every active stored row of the period inactive and then inserts freshly computed rows.
	 * The rows it returns are the newly inserted ones, or null when the totals differ.
	 */
	private Vector replacePurAndCons4CCC(Connection conn, Date date, long codCentral) throws
			SQLException,
			MissingMandatoryFieldException,
			InvalidValueFormatException,
			InvalidRequest,
			InvalidResult,
			GcgcCorruptedRegisterException,
			BusinessRuleException,
			GcqsQuerySystemException {
		CencmbInfoDespacho officeInfo = null;
		Vector rows = null;
		StringBuffer where = new StringBuffer();
		int i = 0;

		_log.trace("BEGIN replacePurAndCons4CCC [central=" + codCentral + ", fecha=" + date + "]");

		where.append("COD_CENTRAL = ");
		where.append(codCentral);
		where.append(" AND FLAG_ACTIVO = 1");
		where.append(" AND PERIODO = TO_DATE('");
		where.append(date);
		where.append("', 'YYYY-MM-DD') ");
		where.append(" AND NVL(TIPO_INFORMACION,'").append("FIR").append("') = '").append("FIR").append("'");

		rows = CencmbInfoDespacho.search(conn, where.toString(), "");
		if (rows.size() > 0) {
			for (i = 0; i < rows.size(); i++) {
				officeInfo = (CencmbInfoDespacho) rows.get(i);
				// Rows are deactivated rather than deleted, so they stay in the table but drop out
				// of every FLAG_ACTIVO = 1 search made here.
				officeInfo.setFlagActivo(false);
				officeInfo.update(conn);
			}
		} else {
			_log.trace("Sin datos para central: " + codCentral + "fecha: " + date);
		}

		rows = null;
		// If the totals now differ, this returns null. The deactivation is then rolled back, so
		// the old rows stay active and no new ones are written.
		rows = insertPurAndCons4CCC(conn, date, codCentral);
		// This rollback undoes all uncommitted work on the connection, which in execute is only
		// the deactivation above.
		if (rows == null)
			this.rollback(conn);
		_log.trace("END replacePurAndCons4CCC");
		return rows;
	}


	/**
	 * Builds the same rows as insertPurAndCons4CCC, with identifiers from newId but without
	 * inserting them. It returns null when ratio rows of type FIR or PRO already exist for the
	 * central and date, or when the totals differ. It returns an empty Vector when both totals are
	 * zero.
	 */
	private Vector calculatePurAndCons4CCC(Connection conn, Date date, long central) throws
			SQLException,
			MissingMandatoryFieldException,
			InvalidValueFormatException,
			InvalidRequest,
			InvalidResult,
			GcgcCorruptedRegisterException,
			BusinessRuleException,
			GcqsQuerySystemException
	{
		CencmbInfoDespacho officeInfo = null;

		CenBdiSearchUserInfoData userInfo = null;
		CencmbConfigDespacho config =null;

		StringBuffer msg = new StringBuffer();
		StringBuffer where = null;

		msg.append("BEGIN calculatePurAndCons4CCC [central=");
		msg.append(central);
		msg.append(", fecha=");
		msg.append(CenCmbDate.getDateString(date));
		msg.append("]");
		_log.trace(msg.toString());

		// Uses the fuels module id from _cons, whereas execute looks the user up with the literal
		// module CMB.
		userInfo = CenBdiSearchUserInfoHelper.getUserInfoByModule(_userId, _cons.getFuelsModuleId());
		_company = (new Long(userInfo.getCodEmpresa())).longValue();
		Vector rows = null;

		CenCmbBdiElements elements = null;
		elements = CenCmbBdiElements.getInstance(_company);

		// Loads _interfaces for this central; getConfigData below depends on it.
		retrieveInterfaceData(conn, Long.toString(central));

		long tipoGN = 0;
		long subtipoGN = 0;
		
		// Every row built here uses these two global constants as its fuel type and subtype, so
		// getConfigData must find a configuration row for exactly that pair.
		tipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Type_GN", _errorBundle);
		subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", _errorBundle);

		where = new StringBuffer();
		where.append("COD_CENTRAL = ");
		where.append(central);
		where.append(" AND FEC_RATIO = TO_DATE('");
		where.append(CenCmbDate.getDateString(date));
		where.append("','YYYY-MM-DD') AND ");
		where.append("COD_TIPO_RATIO IN ('");
		where.append("FIR");
		where.append("', '");
		where.append("PRO");
		where.append("')");

		// Calculation happens only when no FIR or PRO ratio rows exist for this central and date;
		// otherwise rows stays null.
		if (CencmbRatiosConsumo.countByCriteria(conn, where.toString()) == 0) {

			double purchases = getCCCPurchases(conn, elements, date, central);
			Vector groups = elements.getGroupsByCentral(central);
			double consumptions = getCCCConsumptions(conn, groups, date);

			// The totals are compared as doubles with no tolerance. For example, purchases 1200.0
			// against consumptions 1199.5 yields null, while 0.0 against 0.0 yields an empty
			// Vector.
			if (purchases == consumptions) {
				rows = new Vector();
				if (purchases > 0) {
					officeInfo = new CencmbInfoDespacho();
					this.initializeOfficeInfoData(officeInfo);
					config = null;

					config = this.getConfigData(tipoGN, subtipoGN);

					officeInfo.setCodCentral(central);
					officeInfo.setPeriodo(date);
					officeInfo.setNUsuario(_userId);
					officeInfo.setCodTipoCombustible(tipoGN);
					officeInfo.setCodSubtipoCombustible(subtipoGN);
					officeInfo.setCantCompras(purchases);
					// The physical quantity is converted with the configured factor; for example,
					// 1200.0 with a factor of 10.5 gives 12600.0.
					officeInfo.setTermCompras(purchases * config.getFactorConversion());
					officeInfo.setUnidadFisica(config.getCodUnidad());
					officeInfo.newId(conn);

					rows.add(officeInfo);
				}
				// With groups totalling 700 and 500 and a third at 0, the loop adds two group
				// rows; the group with no consumption gets no row.
				if (consumptions > 0) {
					for (int j = 0; j < groups.size(); j++) {
						CenCmbGroups group = (CenCmbGroups) groups.get(j);
						double quantity = 0;
						StringBuffer search = new StringBuffer();
						search.append("COD_GRUPO = ");
						search.append(group.getNCodGrupo());
						search.append(" AND FEC_HOR_CONSUMO BETWEEN TO_DATE('");
						search.append(CenCmbDate.firstDay(date));
						search.append("', 'YYYY-MM-DD') AND TO_DATE('");
						search.append(CenCmbDate.lastDay(date));
						search.append("', 'YYYY-MM-DD') AND FEC_REGUL IS NULL");
						
						quantity = CencmbConsumos.sumCantidad(conn, search.toString());
						officeInfo = new CencmbInfoDespacho();
						this.initializeOfficeInfoData(officeInfo);
						config = null;
						
						config = this.getConfigData(tipoGN, subtipoGN);

						officeInfo.setCodCentral(central);
						officeInfo.setCodGrupo(group.getNCodGrupo());
						officeInfo.setPeriodo(date);
						officeInfo.setNUsuario(_userId);
						officeInfo.setCodTipoCombustible(tipoGN);
						officeInfo.setCodSubtipoCombustible(subtipoGN);
						officeInfo.setCantConsumos(quantity);
						officeInfo.setTermConsumos(quantity * config.getFactorConversion());
						officeInfo.setTermConsumosPila(quantity * config.getFactorConversion());
						officeInfo.setUnidadFisica(config.getCodUnidad());
						if (quantity > 0) {
							officeInfo.newId(conn);
							rows.add(officeInfo);
						}
					}
				}
			}
		}

		_log.trace("END calculatePurAndCons4CCC");
		return rows;
	}

	/**
	 * Copies each CencmbInfoDespacho into an XML InfoDespacho and attaches the list to the result.
	 * Nullable numbers are copied only when set, while keys, flags, peaje values and the
	 * identifier are always copied.
	 */
	private void fillResult(CenCmbOfficeControlCCCDataResultDOMImpl rs, Vector rows) {
		CencmbInfoDespacho info = null;
		ICenCmbOfficeControlCCCDataResult.List list = null;

		try {
			_log.trace("BEGIN fillResult");
			if (rows.size() > 0) {
				list = new ICenCmbOfficeControlCCCDataResult.List();
				for (int i = 0; i < rows.size(); i++) {
					info = (CencmbInfoDespacho) rows.get(i);
					ICenCmbOfficeControlCCCDataResult.List.InfoDespacho xmlInfo = new ICenCmbOfficeControlCCCDataResult.List.InfoDespacho();

					if (!info.isNullCantCompras())
						xmlInfo.setCantCompras(new Double(info.getCantCompras()));
					if (!info.isNullCantConsumos())
						xmlInfo.setCantConsumos(new Double(info.getCantConsumos()));
					if (!info.isNullCantExistencias())
						xmlInfo.setCantExistencias(new Double(info.getCantExistencias()));
					if (!info.isNullCantExpediciones())
						xmlInfo.setCantExpediciones(new Double(info.getCantExpediciones()));
					if (!info.isNullCantRegulCompras())
						xmlInfo.setCantRegulCompras(new Double(info.getCantRegulCompras()));
					if (!info.isNullCantRegulConsumos())
						xmlInfo.setCantRegulConsumos(new Double(info.getCantRegulConsumos()));
					if (!info.isNullCantRegulExistencias())
						xmlInfo.setCantRegulExistencias(new Double(info.getCantRegulExistencias()));
					if (!info.isNullCantTrasvases())
						xmlInfo.setCantTrasvases(new Double(info.getCantTrasvases()));
					xmlInfo.setCodCentral(new Long(info.getCodCentral()));
					xmlInfo.setCodGrupo(new Long(info.getCodGrupo()));
					xmlInfo.setCodSubtipoCombustible(new Long(info.getCodSubtipoCombustible()));
					xmlInfo.setCodTipoCombustible(new Long(info.getCodTipoCombustible()));
					// The boolean active flag is sent as the text 1 or 0.
					if (info.getFlagActivo())
						xmlInfo.setFlagActivo("1");
					else
						xmlInfo.setFlagActivo("0");

					xmlInfo.setFlagTermCompras(info.getFlagTermCompras());
					xmlInfo.setFlagTermConsumos(info.getFlagTermConsumos());
					xmlInfo.setFlagTermConsumosPila(info.getFlagTermConsumosPila());
					xmlInfo.setFlagTermExistencias(info.getFlagTermExistencias());
					xmlInfo.setFlagTermExpediciones(info.getFlagTermExpediciones());
					xmlInfo.setFlagTermRegulCompras(info.getFlagTermRegulCompras());
					xmlInfo.setFlagTermRegulConsumosPila(info.getFlagTermRegulConsumosPila());
					xmlInfo.setFlagTermRegulExistencias(info.getFlagTermRegulExistencias());
					xmlInfo.setFlagTermTrasvases(info.getFlagTermTrasvases());
					xmlInfo.setFlagValCompras(info.getFlagValCompras());
					xmlInfo.setFlagValConsumos(info.getFlagValConsumos());
					xmlInfo.setFlagValExistencias(info.getFlagValExistencias());
					xmlInfo.setFlagValRegulExistencias(info.getFlagValRegulExistencias());
					xmlInfo.setFlagCantCompras(info.getFlagCantCompras());
					xmlInfo.setFlagCantConsumos(info.getFlagCantConsumos());
					xmlInfo.setFlagCantExistencias(info.getFlagCantExistencias());
					xmlInfo.setFlagCantExpediciones(info.getFlagCantExpediciones());
					xmlInfo.setFlagCantRegulCompras(info.getFlagCantRegulCompras());
					xmlInfo.setFlagCantRegulConsumos(info.getFlagCantRegulConsumos());
					xmlInfo.setFlagCantRegulExistencias(info.getFlagCantRegulExistencias());
					xmlInfo.setFlagCantTrasvases(info.getFlagCantTrasvases());
					xmlInfo.setFlagValPeajeFijo(info.getFlagValPeajeFijo());
					xmlInfo.setFlagValPeajeVar(info.getFlagValPeajeVar());

					xmlInfo.setValPeajeFijo(new Double(info.getValPeajeFijo()));
					xmlInfo.setValPeajeVariable(new Double(info.getValPeajeVar()));

					xmlInfo.setNInfoDespacho(new Long(info.getNInfoDespacho()));

					xmlInfo.setPeriodo(info.getPeriodo());
					if (!info.isNullTermCompras())
						xmlInfo.setTermCompras(new Double(info.getTermCompras()));
					if (!info.isNullTermConsumos())
						xmlInfo.setTermConsumos(new Double(info.getTermConsumos()));
					if (!info.isNullTermConsumosPila())
						xmlInfo.setTermConsumosPila(new Double(info.getTermConsumosPila()));
					if (!info.isNullTermExistencias())
						xmlInfo.setTermExistencias(new Double(info.getTermExistencias()));
					if (!info.isNullTermExpediciones())
						xmlInfo.setTermExpediciones(new Double(info.getTermExpediciones()));
					if (!info.isNullTermRegulCompras())
						xmlInfo.setTermRegulCompras(new Double(info.getTermRegulCompras()));
					if (!info.isNullTermRegulConsumosPila())
						xmlInfo.setTermRegulConsumosPila(new Double(info.getTermRegulConsumosPila()));
					if (!info.isNullTermRegulExistencias())
						xmlInfo.setTermRegulExistencias(new Double(info.getTermRegulExistencias()));
					if (!info.isNullTermTrasvases())
						xmlInfo.setTermTrasvases(new Double(info.getTermTrasvases()));
					if (!info.isNullUnidadFisica())
						xmlInfo.setUnidadFisica(new Long(info.getUnidadFisica()));
					if (!info.isNullValCompras())
						xmlInfo.setValCompras(new Double(info.getValCompras()));
					if (!info.isNullValConsumos())
						xmlInfo.setValConsumos(new Double(info.getValConsumos()));
					if (!info.isNullValExistencias())
						xmlInfo.setValExistencias(new Double(info.getValExistencias()));
					// This is the one nullable value that falls back to 0 instead of being
					// omitted.
					if (!info.isNullValRegulExistencias())
						xmlInfo.setValRegulExistencias(new Double(info.getValRegulExistencias()));
					else
						xmlInfo.setValRegulExistencias(new Double(0));

					list.addInfoDespacho(xmlInfo);
				}
				// The list is attached only after every row has converted, so an exception
				// part-way through leaves the result with no list at all.
				rs.setList(list);
			}

		} catch (Exception e) {
			_log.error("Error fillResult: " + e.getMessage());
		}
		_log.trace("END fillResult");
	}


	/**
	 * Computes the period's purchase and consumption totals and, only when they are exactly equal,
	 * inserts one purchases row plus one row per group with positive consumption, returning the
	 * inserted rows. It returns null without writing when the totals differ, and an empty Vector
	 * when both are zero.
	 */
	private Vector insertPurAndCons4CCC(Connection conn, Date date, long central) throws
			SQLException,
			MissingMandatoryFieldException,
			InvalidValueFormatException,
			InvalidRequest,
			InvalidResult,
			GcgcCorruptedRegisterException,
			BusinessRuleException,
			GcqsQuerySystemException
	{
		CencmbInfoDespacho officeInfo = null;

		CenBdiSearchUserInfoData userInfo = null;
		CencmbConfigDespacho config = null;

		StringBuffer msg = new StringBuffer();
		Vector rows = null;

		msg.append("BEGIN insertPurAndCons4CCC [central=");
		msg.append(central);
		msg.append(", fecha=");
		msg.append(CenCmbDate.getDateString(date));
		msg.append("]");
		_log.trace(msg.toString());

		userInfo = CenBdiSearchUserInfoHelper.getUserInfoByModule(_userId, _cons.getFuelsModuleId());
		_company = (new Long(userInfo.getCodEmpresa())).longValue();

		CenCmbBdiElements elements = null;
		elements = CenCmbBdiElements.getInstance(_company);

		retrieveInterfaceData(conn, Long.toString(central));

		// Both totals are read before anything is written, so the equality test governs every
		// insert below.
		double purchases = getCCCPurchases(conn, elements, date, central);
		Vector groups = elements.getGroupsByCentral(central);
		double consumptions = getCCCConsumptions(conn, groups, date);

		long tipoGN = 0;
		long subtipoGN = 0;
		
		tipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Type_GN", _errorBundle);
		subtipoGN = CenCmbShared.getGlobalCteLong(conn, "CMB_Subtype_GN", _errorBundle);

		if (purchases == consumptions) {
			rows = new Vector();
			if (purchases > 0) {
				officeInfo = new CencmbInfoDespacho();
				this.initializeOfficeInfoData(officeInfo);
				config = null;
				config = this.getConfigData(tipoGN, subtipoGN);

				officeInfo.setCodCentral(central);
				officeInfo.setPeriodo(date);
				officeInfo.setNUsuario(_userId);
				officeInfo.setCodTipoCombustible(tipoGN);
				officeInfo.setCodSubtipoCombustible(subtipoGN);
				officeInfo.setCantCompras(purchases);
				officeInfo.setTermCompras(purchases * config.getFactorConversion());
				officeInfo.setUnidadFisica(config.getCodUnidad());
				officeInfo.newId(conn);
				// Each row gets its identifier from newId before insert, and the same object goes
				// into the returned Vector, so the response shows the stored identifier.
				officeInfo.insert(conn);
				rows.add(officeInfo);
			}
			if (consumptions > 0) {
				for (int j = 0; j < groups.size(); j++) {
					CenCmbGroups group = (CenCmbGroups) groups.get(j);
					double quantity = 0;
					StringBuffer where = new StringBuffer();
					where.append("COD_GRUPO = ");
					where.append(group.getNCodGrupo());
					where.append(" AND FEC_HOR_CONSUMO BETWEEN TO_DATE('");
					where.append(CenCmbDate.firstDay(date));
					where.append("', 'YYYY-MM-DD') AND TO_DATE('");
					where.append(CenCmbDate.lastDay(date));
					where.append("', 'YYYY-MM-DD') AND FEC_REGUL IS NULL");

					quantity = CencmbConsumos.sumCantidad(conn, where.toString());
					officeInfo = new CencmbInfoDespacho();
					this.initializeOfficeInfoData(officeInfo);
					config = null;

					config = this.getConfigData(tipoGN, subtipoGN);

					officeInfo.setCodCentral(central);
					officeInfo.setCodGrupo(group.getNCodGrupo());
					officeInfo.setPeriodo(date);
					officeInfo.setNUsuario(_userId);
					officeInfo.setCodTipoCombustible(tipoGN);
					officeInfo.setCodSubtipoCombustible(subtipoGN);
					officeInfo.setCantConsumos(quantity);
					officeInfo.setTermConsumos(quantity * config.getFactorConversion());
					officeInfo.setTermConsumosPila(quantity * config.getFactorConversion());
					officeInfo.setUnidadFisica(config.getCodUnidad());
					// A group with zero consumption is built but neither inserted nor returned.
					if (quantity > 0) {
						officeInfo.newId(conn);
						officeInfo.insert(conn);
						rows.add(officeInfo);
					}
				}
			}
		}

		_log.trace("END insertPurAndCons4CCC");
		return rows;
	}

	/**
	 * Sums the unregularised consumption of all the given groups between the period's first and
	 * last day in one query. It returns 0 when there are no groups, and also when the query fails,
	 * since the error is only logged.
	 */
	private double getCCCConsumptions(Connection _conn, Vector groups, Date date) {
		double consumptions = 0;

		try {
			if (groups.size() > 0) {
				// Builds a comma-separated code list; for example, groups 12 and 15 give COD_GRUPO
				// IN (12, 15).
				StringBuffer strGroups = new StringBuffer();
				int i = 0;
				for (i = 0; i < groups.size(); i++) {
					if (i > 0)
						strGroups.append(", ");
					CenCmbGroups group = (CenCmbGroups) groups.get(i);
					strGroups.append(group.getNCodGrupo());
				}
				StringBuffer where = new StringBuffer();
				where.append("COD_GRUPO IN (");
				where.append(strGroups.toString());
				where.append(") AND FEC_HOR_CONSUMO BETWEEN TO_DATE('");
				where.append(CenCmbDate.firstDay(date));
				where.append("', 'YYYY-MM-DD') AND ");
				where.append("TO_DATE('");
				where.append(CenCmbDate.lastDay(date));
				where.append("', 'YYYY-MM-DD') AND ");
				where.append("FEC_REGUL IS NULL");

				consumptions = CencmbConsumos.sumCantidad(_conn, where.toString());
			}
		} catch (Exception e) {
			_log.error("Error getCCCConsumptions: " + e.getMessage());
		}
		return consumptions;
	}

	/**
	 * Sums the paid delivery quantity of entries in state NOR with no regularisation date into the
	 * central's stores within the period. It returns 0 when the central has no stores or the query
	 * fails; the store lookup itself sits outside the try.
	 */
	private double getCCCPurchases(Connection conn, CenCmbBdiElements elements, Date date, long central) {
		Vector stores = elements.getStoresByCentral(central);
		double purchases = 0;
		try {
			if (stores.size() > 0) {
				StringBuffer strStores = new StringBuffer();
				int i = 0;
				for (i = 0; i < stores.size(); i++) {
					if (i > 0)
						strStores.append(", ");
					CenCmbStores stTable = (CenCmbStores) stores.get(i);
					strStores.append(stTable.getNCodAlmacen());
				}

				StringBuffer where = new StringBuffer();
				where.append("FEC_HOR_ENTREGA_TS BETWEEN TO_DATE('");
				where.append(CenCmbDate.firstDay(date));
				where.append("', 'YYYY-MM-DD') AND ");
				where.append("TO_DATE('");
				where.append(CenCmbDate.lastDay(date));
				where.append(" 23:59:59', 'YYYY-MM-DD HH24:MI:SS') AND ");
				where.append("COD_ALMACEN IN (");
				where.append(strStores.toString());
				where.append(") AND ");
				where.append("FEC_REGUL IS NULL AND ");
				where.append("COD_ESTADO = '");
				where.append("NOR'");

				purchases = CencmbEntregas.sumCantidadEntPago(conn, where.toString());
			}
		} catch (Exception e) {
			_log.error("Error getCCCPurchases: " + e.getMessage());
		}
		return purchases;
	}

	/**
	 * Must run before anything that reads _userId or _errorBundle; the bundle is chosen by the
	 * request's language and country.
	 */
	private void loadAttributes(ICenCmbOfficeControlCCCDataRequest rq) throws
			InvalidRequest {

		_userId = rq.getUser().getId();
		_country = rq.getCountry().getCountryCode();
		_language = rq.getLanguage().getLanguageCode();
		_errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(_language, _country));
	}


	/**
	 * Linear scan of _interfaces for the first row with the given fuel type and subtype; returns
	 * null when none matches, or when the scan fails, for example because _interfaces was never
	 * loaded.
	 */
	private CencmbConfigDespacho getConfigData(long fuelType, long fuelSubtype) {

		CencmbConfigDespacho config = null;
		boolean found = false;

		try {
			int i = 0;
			for (i = 0; i < _interfaces.size(); i++) {
				config = (CencmbConfigDespacho) _interfaces.get(i);
				if ((config.getNTipoCombustible() == fuelType) && (config.getNSubtipoCombustible() == fuelSubtype)) {
					found = true;
					break;
				}
			}
		} catch (Exception e) {
			_log.error("Error getConfigData: " + e.toString());
		}
		if (!found)
			config = null;

		return config;
	}

	/**
	 * Replaces _interfaces with the configuration rows of the given central; a failed search is
	 * only logged and leaves the field unchanged.
	 */
	private void retrieveInterfaceData(Connection conn, String central) {
		StringBuffer where = new StringBuffer();

		try {
			where.append("COD_CENTRAL = ");
			where.append(central);
			_interfaces = CencmbConfigDespacho.search(conn, where.toString(), "");

		} catch (Exception e) {
			_log.error("Error retrieveInterfaceData: " + e.toString());
		}
	}

	/**
	 * Sets every Cant, Term and Val field to 0, so rows built from a fresh object carry explicit
	 * zeros except for the few fields the caller sets afterwards.
	 */
	private void initializeOfficeInfoData(CencmbInfoDespacho officeInfo) {
		officeInfo.setCantCompras(0);
		officeInfo.setCantConsumos(0);
		officeInfo.setCantExistencias(0);
		officeInfo.setCantExpediciones(0);
		officeInfo.setCantRegulCompras(0);
		officeInfo.setCantRegulConsumos(0);
		officeInfo.setCantRegulExistencias(0);
		officeInfo.setCantTrasvases(0);
		officeInfo.setTermCompras(0);
		officeInfo.setTermConsumos(0);
		officeInfo.setTermConsumosPila(0);
		officeInfo.setTermExistencias(0);
		officeInfo.setTermExpediciones(0);
		officeInfo.setTermRegulCompras(0);
		officeInfo.setTermRegulConsumosPila(0);
		officeInfo.setTermRegulExistencias(0);
		officeInfo.setTermTrasvases(0);
		officeInfo.setValCompras(0);
		officeInfo.setValConsumos(0);
		officeInfo.setValExistencias(0);
		officeInfo.setValRegulExistencias(0);
	}
}
