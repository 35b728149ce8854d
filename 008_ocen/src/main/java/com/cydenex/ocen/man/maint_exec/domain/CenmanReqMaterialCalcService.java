/*
 * Recalculates stored figures for the request's spare parts in one warehouse. executeBusinessImpl
 * fetches each part's warehouse rows and recalculates them according to the request's CEP flag.
 * With the flag set, updateCep runs each row's stored calculation query; otherwise updateStock
 * recomputes potential stock from the part's location rows. A single commit follows after all
 * parts, while checked failures are logged and swallowed, so the caller sees no exception and
 * neither the commit nor the result happens. getResult hands back whatever business object the run
 * stored.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanCalculosAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanUbicacionRptoAlmacen;
import com.cydenex.ocen.man.maint_exec.servlets.CenManReqMaterialCalcRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.CenManReqMaterialCalcResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManReqMaterialCalcRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManReqMaterialCalcResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class CenmanReqMaterialCalcService extends CenManStandardService {

	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	private static Log log = null;
	/**
	 * Operation codes read from the long description of an M2P table entry: "S" adds a location's
	 * stock and "R" subtracts it.
	 */
	private static final String _SUMAR = "S";
	private static final String _RESTAR = "R";

	/**
	 * Delegates to the static implementation, which declares no checked exceptions because it logs
	 * them itself.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {

		executeBusinessImpl(object);
	}

	public static void executeBusinessImpl(ExecuteObject object) {

		CenManReqMaterialCalcRequestDOMImpl request = (CenManReqMaterialCalcRequestDOMImpl) object
				.getRequest();
		ICenManReqMaterialCalcResult result = null;
		
		String strAlmacen = null;
		boolean boCEPStock = false;

		try {
			ICenManReqMaterialCalcRequest.Repuestos repuestos = request.getRepuestos();
			ICenManReqMaterialCalcRequest.Repuestos.Repuesto rpto = null;
			// The static logger is assigned here on each run and is the one the catch blocks write
			// to.
			log = Log.getInstance();
			strAlmacen = request.getCodAlmacen();
			boCEPStock = request.getCepStock();
			result = new CenManReqMaterialCalcResultDOMImpl();
			long loNumRpto = repuestos.getRepuestoCount();

			for (int i = 0; i < loNumRpto; i++) {
				rpto = repuestos.getRepuesto(i);
				// Se duplican las comillas simples para no romper el criterio SQL
				Vector vRptoAlm = CenmanRptoAlmacen.search(object.getConnection(), "cod_almacen = '"
						+ String.valueOf(strAlmacen).replace("'", "''") + "' and id_rpto = "
						+ rpto.getIdRpto().longValue(), "");

				if (boCEPStock == true) {
					// Se recalcula el CEP con el procedimiento (ID_CALC_ALMACEN)
					updateCep(vRptoAlm, object.getConnection());
				} else {
					// Se recalcula la formula del STOCK
					updateStock(vRptoAlm, object.getConnection(), true);
				}

			}

			// On success the result holds an empty string and is stored on the ExecuteObject
			// before the commit.
			result.setResultado("");
			object.setBusinessObject(result);
			object.commit();
		} catch (CenBusinessRuleException e) {
			log.error(Exception_helper.getStackTrace(e));
		} catch (SQLException e) {
			log.error(Exception_helper.getStackTrace(e));
		} catch (InvalidRequest e) {
			log.error(Exception_helper.getStackTrace(e));
		} catch (InvalidResult e) {
			log.error(Exception_helper.getStackTrace(e));
		} catch (GcgcCorruptedRegisterException e) {
			log.error(Exception_helper.getStackTrace(e));
		}

	}

	/**
	 * Actualiza Stock
	 * 
	 * @param vRptoAlm
	 * @param conn
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException
	 */
	public static void updateStock(Vector vRptoAlm, Connection conn) throws SQLException,
			GcgcCorruptedRegisterException, CenBusinessRuleException {
		updateStock(vRptoAlm, conn, true);
	}

	/**
	 * For each part-warehouse row, sums the stock of the part's locations in the same warehouse
	 * whose state is one of the order 1 or 2 states of CENBDT_V_MAN_ESTADOS_STOCK, and stores the
	 * sum as potential stock. booUpdateStock also copies it to the stock column; the two-argument
	 * overload and executeBusinessImpl both pass true.
	 */
	public static void updateStock(Vector vRptoAlm, Connection conn, boolean booUpdateStock)
			throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		CenmanRptoAlmacen pRptoAlmacen = null;
		CenmanUbicacionRptoAlmacen pUbiRptoAlm = null;
		String strWhere = null;
		double dSumStockPotDisp = 0;
		double dStockPotencial = 0;
		for (int i = 0; i < vRptoAlm.size(); i++) {
			pRptoAlmacen = (CenmanRptoAlmacen) vRptoAlm.get(i);
			dSumStockPotDisp = 0;
			// Location rows are keyed by part code, so the part id is turned into its code by a
			// subquery on CENMAN_REPUESTO.
			strWhere = "COD_ESTADO IN(SELECT CODIGO FROM CENBDT_V_MAN_ESTADOS_STOCK WHERE ORDEN IN(1,2)) AND COD_ALMACEN = '"
					+ quoteLiteral(pRptoAlmacen.getCodAlmacen())
					+ "' AND COD_RPTO IN " + " (SELECT COD_RPTO FROM CENMAN_REPUESTO WHERE ID_RPTO =  "
					+ pRptoAlmacen.getIdRpto() + ")";
			Vector vStockPot = CenmanUbicacionRptoAlmacen.search(conn, strWhere, "");
			// Example: locations holding 10 in a type 1 state, 3 in a type 2 "S" state and 4 in a
			// type 2 "R" state give 10 + 3 - 4 = 9. States of any other type add nothing, and each
			// test queries the table again.
			for (int j = 0; j < vStockPot.size(); j++) {
				pUbiRptoAlm = (CenmanUbicacionRptoAlmacen) vStockPot.get(j);
				// Tipo 1 siempre suma; tipo 2 suma o resta segun la operacion (S/R)
				if (getTipoStock(pUbiRptoAlm.getCodEstado(), conn) == 1) {
					dSumStockPotDisp += pUbiRptoAlm.getStock();
				}

				if (getTipoStock(pUbiRptoAlm.getCodEstado(), conn) == 2) {
					if (getOperacionStock(pUbiRptoAlm.getCodEstado(), conn).equals(_SUMAR)) {
						dSumStockPotDisp += pUbiRptoAlm.getStock();
					}
					if (getOperacionStock(pUbiRptoAlm.getCodEstado(), conn).equals(_RESTAR)) {
						dSumStockPotDisp -= pUbiRptoAlm.getStock();
					}
				}
			}
			// The sum is reset for every row, so each row gets only its own locations' total.
			dStockPotencial = dSumStockPotDisp;
			pRptoAlmacen.setStockPotencial(dStockPotencial);
			if (booUpdateStock == true) {
				pRptoAlmacen.setStock(dStockPotencial);
			}


			pRptoAlmacen.update(conn);
		}

	}

	/**
	 * Returns the ORDEN of the state's M2P entry, or 0 when the state has none, which makes that
	 * location count for nothing in updateStock.
	 */
	private static long getTipoStock(String strCodEstado, Connection conn) throws SQLException {

		long lTipo = 0;
		List vTabla = CenbdtTabla.search(conn, "idtab = 'M2P' AND COD = '" + quoteLiteral(strCodEstado) + "'",
				null);
		if (vTabla != null && !vTabla.isEmpty()) {
			lTipo = ((CenbdtTabla) vTabla.get(0)).getOrden();
		}
		return lTipo;

	}

	/**
	 * Returns the long description of the state's M2P entry, or null when absent; updateStock
	 * calls it only after getTipoStock has found an entry of type 2.
	 */
	private static String getOperacionStock(String strCodEstado, Connection conn) throws SQLException {

		String strOper = null;
		List vTabla = CenbdtTabla.search(conn, "idtab = 'M2P' AND COD = '" + quoteLiteral(strCodEstado) + "'",
				null);
		if (vTabla != null && !vTabla.isEmpty()) {
			strOper = ((CenbdtTabla) vTabla.get(0)).getDesLarga();
		}
		return strOper;
	}

	/**
	 * For each row, loads its calculation definition by id; a row whose definition cannot be read
	 * is skipped.
	 */
	private static void updateCep(Vector vRptoAlm, Connection conn) throws SQLException,
			GcgcCorruptedRegisterException {

		CenmanRptoAlmacen pRptoAlmacen = null;
		long loIdCalcAlmacen = 0;
		CenmanCalculosAlmacen pCalcAlmacen = null;
		String strFormula = null;

		// loop que se repite por cada registro
		for (int i = 0; i < vRptoAlm.size(); i++) {
			pRptoAlmacen = (CenmanRptoAlmacen) vRptoAlm.get(i);
			loIdCalcAlmacen = pRptoAlmacen.getIdCalculoAlmacen();
			pCalcAlmacen = CenmanCalculosAlmacen.read(conn, loIdCalcAlmacen);
			if (pCalcAlmacen != null) {
				strFormula = pCalcAlmacen.getCalculoSql();
				// Every occurrence of each placeholder is replaced: for part 15 in warehouse A1,
				// :P_REPUESTO becomes 15 and :P_ALMACEN becomes 'A1', with any quotes in the code
				// doubled.
				strFormula = strFormula.replace(":P_REPUESTO",
						String.valueOf(pRptoAlmacen.getIdRpto()));
				strFormula = strFormula.replace(":P_ALMACEN", "'"
						+ quoteLiteral(pRptoAlmacen.getCodAlmacen()) + "'");
				PreparedStatement ps = conn.prepareStatement(strFormula);
				ResultSet rs = ps.executeQuery();
				Double doResultado = null;
				// The first column of the first row becomes the CEP; a query returning no rows
				// leaves the row without an update.
				if (rs.next()) {
					doResultado = new Double(rs.getDouble(1));
					pRptoAlmacen.setCep(doResultado);
					pRptoAlmacen.update(conn);
				}
				rs.close();
				ps.close();
			}
		}

	}

	// Se duplican las comillas simples para no romper el criterio SQL
	private static String quoteLiteral(String value) {
		// For O'B this returns O''B, ready to sit between the quotes of a criterion.
		return String.valueOf(value).replace("'", "''");
	}

	@Override
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		ICenManReqMaterialCalcResult result = (ICenManReqMaterialCalcResult) object
				.getBusinessObject();
		return result;
	}

}
