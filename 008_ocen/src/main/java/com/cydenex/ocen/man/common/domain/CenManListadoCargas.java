/*
 * Builds and runs one SQL query that lists maintenance work orders for a user, then returns either
 * the full rows or only their count. executeBusinessImpl looks up the requesting user in
 * CenmanPersonal and asks getSQL for the query text. getSQL joins a database-specific SELECT
 * (Oracle or PostgreSQL) with a shared FROM and WHERE, and all three are built from the same
 * request filters. The column aliases in the SELECT builders must match the names read row by row
 * in executeBusinessImpl. The Carga objects or the counter go into the execute object's business
 * object, which getResult later returns.
 */
package com.cydenex.ocen.man.common.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiComunHelper;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.servlets.CenManListadoCargasResultDOMImpl;
import com.cydenex.ocen.man.common.servlets.ICenManListadoCargasRequest;
import com.cydenex.ocen.man.common.servlets.ICenManListadoCargasResult;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Vector;

public class CenManListadoCargas extends CenManStandardService {

	// Atributos CLASE

	// Constantes

	/** Constante constantes SELECT. OJO con los espacios */
	private final static String FROM_CENBDE_ELEMENTOS = " FROM CENBDE_ELEMENTOS ";
	private final static String WHERE_CENBDE_ELEMENTOS_ID_SECUENCIAL_ELEMENTOS = " WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ";
	/**
	 * Column reference joined into the correlated subqueries of the Oracle SELECT; its trailing
	 * space keeps it apart from the " )" appended after it.
	 */
	private final static String CENMAN_EM_ORDEN_TRABAJO_ID_SECUENCIAL_ELEMENTOS = "CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ";

	/**
	 * Argument substituted into the invalid-request bundle message when an InvalidRequest is
	 * converted.
	 */
	private static final int _INPUT = 0;

	/**
	 * Error code given to every business exception produced in executeBusinessImpl, whatever the
	 * cause.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Bundle key shared by the InvalidRequest and InvalidResult handlers; only the first formats
	 * the message with _INPUT.
	 */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	/**
	 * Values of request.getContador(): 1 returns every row as a Carga and 0 returns only the row
	 * count. Any other value runs the query but stores no result.
	 */
	private static final int _LISTADO = 1;
	private static final int _CONTADOR = 0;

	/**
	 * Labels derived per row from whether a planned start date exists.
	 */
	private static final String _PLANIFICADA = "Planificada";
	private static final String _SIN_PLANIFICAR = "Sin Planificar";
	/**
	 * Technician name shown when the order has no assigned mobile user, so NOM_USUARIO is null.
	 */
	private static final String _SIN_ASIGNAR = "Sin Asignar";

	// /////////////////////////////////////
	//
	//
	//
	// MÉTODOS DE NEGOCIO
	//
	//
	//
	// /////////////////////////////////////

	/**
	 * Genera el string de definición de la clase
	 */
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);

	}

	/**
	 * Ejecuta el servicio de listado de cargas.
	 * 
	 * @param aticDATO objeto de ejecución con la petición y la conexión
	 * @throws CenBusinessRuleException 
	 */

	protected void executeBusiness(ExecuteObject aticDATO) throws CenBusinessRuleException {
		// Delegates all the work to executeBusinessImpl.
		executeBusinessImpl(aticDATO);
	}

	/**
	 * Runs the whole request: personnel lookup, query construction, execution, result building,
	 * commit and cleanup. Checked exceptions are turned into CenBusinessRuleException with code
	 * -100. The statement and result set are closed in the finally block on every path.
	 */
	private void executeBusinessImpl(ExecuteObject aticDATO) throws CenBusinessRuleException {
		ICenManListadoCargasRequest request = (ICenManListadoCargasRequest) ((ICenManListadoCargasRequest) aticDATO.getRequest());

		ICenManListadoCargasResult result = null;
		String strClassName = this.getClass().getName();

		Log logger = null;
		logger = Log.getInstance();

		logger.trace("Inicio del servicio " + strClassName);

		StringBuffer strSQL = null;
		
		java.sql.ResultSet rs = null;
		PreparedStatement ps =null;

		try {
			// Mode selector, compared below with _LISTADO and _CONTADOR once the query has run.
			int isListado = request.getContador();
			
			// The user code is placed inside a quoted literal, so single quotes are doubled first;
			// for example O'Neil becomes O''Neil.
			Vector listPers = CenmanPersonal.search(aticDATO.getConnection(),
					"COD_PERSONAL = '" + escapeSql(request.getUsuario()) + "'", null);
			// With no personnel row for the user no query runs and no business object is set, but
			// the commit below still runs.
			if(!listPers.isEmpty()){
			CenmanPersonal pers = (CenmanPersonal) listPers.get(0);
			// The service read from the personnel row is always replaced: by the request's
			// executing service if one is present, otherwise by an empty string, which getWHERE
			// treats as no service filter.
			String codServicio = pers.getCodServicio();
			if (request.existsCodServEjec()) {
				codServicio = request.getCodServEjec();
			} else {
				codServicio = "";
			}
			
			// Se genera la query
			strSQL = getSQL(request,codServicio);
			
			// The complete statement is logged, with every filter value already embedded, because
			// nothing is passed as a bind parameter.
			Log.getInstance().info("SQL = " + strSQL);
			// Realizar el query con JDBC
			ps = aticDATO.getConnection().prepareStatement(strSQL.toString());
			// Both modes run the same query, so the counter mode returns exactly the number of
			// rows the list mode would build.
			rs = ps.executeQuery();
			
			if(isListado==_LISTADO){
				
			// Listado completo de cargas
			result = new CenManListadoCargasResultDOMImpl();
			// The result carries the requesting user back in both modes only in list mode; the
			// counter result below does not set it.
			result.setUser(request.getUser());
			
			// Every column is first tested with getString because getLong, getDouble and
			// getTimestamp return 0 or null on SQL NULL. Testing the string value tells a real
			// zero from a missing value.
			while (rs.next()) {
				ICenManListadoCargasResult.Carga carga = new ICenManListadoCargasResult.Carga();

				if (null != rs.getString("DES_PRIORIDAD"))
					carga.setCriticidad(rs.getString("DES_PRIORIDAD"));
				else
					carga.setCriticidad(null);

				if (null != rs.getString("COD_EQUIP_TBJO"))
					carga.setCodEquipTrabajo(rs.getString("COD_EQUIP_TBJO"));
				else
					carga.setCodEquipTrabajo(null);

				if (null != rs.getString("DES_EQUIPO_TBJO"))
					carga.setEquipTrabajo(rs.getString("DES_EQUIPO_TBJO"));
				else
					carga.setEquipTrabajo(null);

				// NUM_OT is read as a long and then turned into text, so a value of 1234 becomes
				// "1234" as the entity id.
				if (null != rs.getString("NUM_OT"))
					carga.setIdEntity(String.valueOf(rs.getLong("NUM_OT")));
				else
					carga.setIdEntity(null);

				if (null != rs.getString("DES_SERV_EJEC"))
					carga.setServEjec(rs.getString("DES_SERV_EJEC"));
				else
					carga.setServEjec(null);

				if (null != rs.getString("DES_ESTADO"))
					carga.setState(rs.getString("DES_ESTADO"));
				else
					carga.setState(null);

				if (null != rs.getString("COD_ESTADO"))
					carga.setCodState(rs.getString("COD_ESTADO"));
				else
					carga.setCodState(null);

				// A missing planned end or start date makes the duration null, and that is
				// reported as 0.0 hours rather than null.
				if (null != rs.getString("HRS_DURACION"))
					carga.setHorasDur(rs.getDouble("HRS_DURACION"));
				else
					carga.setHorasDur(0.0D);

				if (null != rs.getString("CONTRATISTA"))
					carga.setContratista(rs.getString("CONTRATISTA"));
				else
					carga.setContratista(null);

				if (null != rs.getString("FEC_PREV_INICIO_TS"))
					carga.setFecIniPrev(rs.getTimestamp("FEC_PREV_INICIO_TS"));
				else
					carga.setFecIniPrev(null);

				if (null != rs.getString("FEC_PREV_FINAL_TS"))
					carga.setFecFinPrev(rs.getTimestamp("FEC_PREV_FINAL_TS"));
				else
					carga.setFecFinPrev(null);

				if (null != rs.getString("FEC_REAL_INICIO_TS"))
					carga.setFecIniReal(rs.getTimestamp("FEC_REAL_INICIO_TS"));
				else
					carga.setFecIniReal(null);

				if (null != rs.getString("FEC_REAL_FINAL_TS"))
					carga.setFecFinReal(rs.getTimestamp("FEC_REAL_FINAL_TS"));
				else
					carga.setFecFinReal(null);

				// Without an assigned user the technician name becomes the "Sin Asignar" label
				// instead of null.
				if (null != rs.getString("NOM_USUARIO"))
					carga.setNombreTec(rs.getString("NOM_USUARIO"));
				else
					carga.setNombreTec(_SIN_ASIGNAR);				

				// AVANCE is the highest progress over the order's work reports; an order with no
				// reports yields null and is reported as 0.0.
				if (null != rs.getString("AVANCE"))
					carga.setAvance(rs.getDouble("AVANCE"));
				else
					carga.setAvance(0.0D);
				
				// Numeric ids default to 0 when absent, while emplPadreId below is set to null
				// instead.
				if (null != rs.getString("ID_INVENTARIO"))
					carga.setIdInventario(rs.getLong("ID_INVENTARIO"));
				else					
					carga.setIdInventario(0L);

				if (null != rs.getString("DES_TRABAJO"))
					carga.setDesTrabajo(rs.getString("DES_TRABAJO"));
				else					
					carga.setDesTrabajo(null);
								
				if (null != rs.getString("COD_TIPO_TBJO"))
					carga.setCodTipoTbjo(rs.getString("COD_TIPO_TBJO"));
				else					
					carga.setCodTipoTbjo(null);
				
				if (null != rs.getString("NOM_FUNCIONAL"))
					carga.setNomFuncional(rs.getString("NOM_FUNCIONAL"));
				else					
					carga.setNomFuncional(null);
				
				if (null != rs.getString("ID_OT"))
					carga.setIdOt(rs.getLong("ID_OT"));
				else					
					carga.setIdOt(0L);				
				
				if (null != rs.getString("COD_FUNCIONAL_EMPLAZAMIENTO"))
					carga.setEmplzPadre(rs.getString("COD_FUNCIONAL_EMPLAZAMIENTO"));
				else					
					carga.setEmplzPadre(null);
				
				// The planning label reuses FEC_PREV_INICIO_TS: any planned start date means
				// planned, whatever the end date.
				if (null != rs.getString("FEC_PREV_INICIO_TS"))
					carga.setPlani(_PLANIFICADA);
				else
					carga.setPlani(_SIN_PLANIFICAR);
				
				if (null != rs.getString("NOM_FUNCIONAL_EMPLAZAMIENTO"))
					carga.setEmplPadreNomFunc(rs.getString("NOM_FUNCIONAL_EMPLAZAMIENTO"));
				else					
					carga.setEmplPadreNomFunc(null);
				
				// The parent location id comes from the hierarchy subquery and is null when no
				// ancestor of the element is of type EML.
				if (null != rs.getString("ID_SEC_INV_EMPLAZAMIENTO"))
					carga.setEmplPadreId(rs.getLong("ID_SEC_INV_EMPLAZAMIENTO"));
				else					
					carga.setEmplPadreId(null);

				// Rows are added in the query's ORDER BY NUM_OT order.
				result.addCarga(carga);
			}
			aticDATO.setBusinessObject(result);
			logger.trace("Devolvemos el listado de cargas");
			
			} else if (isListado == _CONTADOR) {
				// Solo se devuelve el número de cargas
				result = new CenManListadoCargasResultDOMImpl();
				// The count is made by walking the rows in Java rather than with COUNT in SQL,
				// because both modes share one statement.
				int cont = 0;
				while (rs.next()) {
					cont++;
				}
				result.setContadorAcc(cont);
				aticDATO.setBusinessObject(result);
				logger.trace("Devolvemos el contador de cargas");
			}
		}
			// Commits in every non-exception path, including when the user had no personnel row or
			// the mode matched neither value.
			aticDATO.commit();

			logger.trace("Fin del servicio " + strClassName);

		} catch (InvalidRequest e) {
			// Request parsing errors are reported with the invalid-XML message, formatted with
			// _INPUT.
			String key = _INVALID_XML_FORMAT;
			String message = String_helper.format(aticDATO.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);

		} catch (InvalidResult e) {
			String key = _INVALID_XML_FORMAT;
			// Result building errors use the same key, but the bundle text is used unformatted.
			String message = aticDATO.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);

		} catch (SQLException e) {
			String key = "ErrorWhileOperatingDatabase";
			// Database errors are reported with the service class name substituted into the
			// message.
			String message = String_helper.format(aticDATO.getBundleValue(key), this.getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);

		} finally {
			// The result set is closed before its statement, and each is closed only if it was
			// created. A failure during query building leaves both null.
			try {
				if (rs != null) {
					rs.close();
				}
				if (ps != null) {
		            ps.close();
		        }
			} catch (SQLException e) {
				// A failure while closing is only logged, so it never replaces an exception
				// already thrown from the try block.
				Log.getInstance().info("Error al cerrar Query System");
			}
		}

	}

	/**
	 * Hands back what executeBusinessImpl stored, cast to the listing result interface.
	 */
	protected Result getResult(ExecuteObject aticDATO) throws CenBusinessRuleException {
		return (ICenManListadoCargasResult) aticDATO.getBusinessObject();
	}

	/**
	 * Duplica las comillas simples para usar el valor dentro de un literal SQL.
	 * 
	 * @param value valor a escapar
	 * @return el valor escapado, o null si era null
	 */
	private static String escapeSql(String value) {
		// Doubles every single quote so the text can sit between quotes in a SQL literal; for
		// example it's becomes it''s and null stays null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Normaliza una lista de valores separados por comas para usarla dentro de
	 * una cláusula IN. Los literales entre comillas simples se vuelven a escapar,
	 * los valores numéricos se mantienen y el resto se trata como literal.
	 * 
	 * @param value lista de valores
	 * @return la lista normalizada
	 */
	private static String toSqlInList(String value) {
		// Parses a comma-separated list one item per outer loop pass. i is left just past the
		// comma that ends each item. Example: " 'O''B' ,12, abc" yields 'O''B',12,'abc'. An empty
		// input yields an empty string, and a trailing comma adds no item.
		StringBuffer out = new StringBuffer();
		int i = 0;
		int n = value.length();
		while (i < n) {
			StringBuffer item = new StringBuffer();
			// Leading whitespace is skipped, so a quote is recognised even after spaces.
			while (i < n && Character.isWhitespace(value.charAt(i))) {
				i++;
			}
			// A quoted item starts with a single quote; a doubled quote inside it stands for one
			// quote character.
			boolean quoted = i < n && value.charAt(i) == '\'';
			if (quoted) {
				i++;
				while (i < n) {
					char c = value.charAt(i++);
					if (c == '\'') {
						// Two quotes in a row add one quote and continue; a lone quote ends the
						// item. For 'O''B' the item becomes O'B.
						if (i < n && value.charAt(i) == '\'') {
							item.append('\'');
							i++;
						} else {
							break;
						}
					} else {
						item.append(c);
					}
				}
				// Text between the closing quote and the next comma is discarded, so 'A' x becomes
				// just A.
				while (i < n && value.charAt(i) != ',') {
					i++;
				}
			} else {
				// An unquoted item runs up to the next comma and is trimmed below; quoted items
				// keep their spaces.
				while (i < n && value.charAt(i) != ',') {
					item.append(value.charAt(i++));
				}
			}
			// Steps past the comma, or past the end on the last item, which ends the outer loop.
			i++;
			String text = quoted ? item.toString() : item.toString().trim();
			if (out.length() > 0) {
				out.append(",");
			}
			// Only unquoted text of the form digits, optionally negative, with an optional decimal
			// part is emitted bare. For example -3.5 and 12 stay bare, while 12., 1e5 and any
			// quoted item are re-quoted through escapeSql. A leading comma gives an empty item,
			// emitted as ''.
			if (!quoted && text.matches("-?\\d+(\\.\\d+)?")) {
				out.append(text);
			} else {
				out.append("'").append(escapeSql(text)).append("'");
			}
		}
		return out.toString();
	}

	/**
	 * Genera la query completa según la base de datos en uso.
	 * 
	 * @param rq petición
	 * @param strCodServ servicios ejecutantes a filtrar
	 * @return la query
	 * @throws InvalidRequest 
	 */
	private static StringBuffer getSQL(ICenManListadoCargasRequest rq, String strCodServ) throws InvalidRequest {

		StringBuffer strSQL = new StringBuffer();
		// Both dates are formatted as day-month-year even when the request has no date range,
		// because getWHERE receives them as plain strings.
		String dateFormatIni = new SimpleDateFormat("dd-MM-yyyy").format(rq.getFecIni());
		String dateFormatFin = new SimpleDateFormat("dd-MM-yyyy").format(rq.getFecFin());
	
		// Only the SELECT differs by database; FROM and WHERE are shared. If neither database type
		// is reported, the buffer stays empty.
		if (CenBdiComunHelper.isOracle()) {
			strSQL.append(getSELECT(rq).append(getFROM(rq)).append(getWHERE(rq, dateFormatIni, dateFormatFin, strCodServ)));
		} else if (CenBdiComunHelper.isPostgreSql()) {
			strSQL.append(getSELECTPostgres(rq).append(getFROM(rq)).append(getWHERE(rq, dateFormatIni, dateFormatFin, strCodServ)));
		}
		
		return strSQL;
	}

	/**
	 * Generación clausula WHERE
	 * 
	 * @param rq petición
	 * @return la cláusula WHERE con la ordenación
	 * @throws InvalidRequest 
	 */
	private static StringBuffer getWHERE(ICenManListadoCargasRequest rq, String dateFormatIni, String dateFormatFin, String strCodServ) throws InvalidRequest {
		// isFirst records whether a condition has been written yet, so that the first one gets no
		// leading AND.
		StringBuffer strWHERE = new StringBuffer(1000);
		boolean isFirst = true;
		// Where general
		strWHERE.append(" WHERE     ");

		// Campo ID_SECUENCIAL_ELEMENTOS
		if (rq.existsListCodFuncional()) {
			// Joins the orders to the ELEMENTOS derived table that getFROM adds under the same
			// condition. Both methods must test existsListCodFuncional alike, or the alias is
			// missing or left unjoined.
			strWHERE.append(" CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ").append("ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ");
			isFirst = false;
		}

		// A null or empty service code adds no filter. Otherwise the comma-separated codes go
		// through toSqlInList, so "A,B" becomes IN ('A','B').
		if (strCodServ != null && !"".equals(strCodServ)){
			if(isFirst){
				strWHERE.append(" CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (").append(toSqlInList(strCodServ)).append(")");
				isFirst = false;
			}else{
				strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN (").append(toSqlInList(strCodServ)).append(")");
				isFirst = false;
			}
		}
				
		// Campo COD_EQUIP_TBJO
		if (rq.existsEquipTrab()) {
			if(isFirst){
				strWHERE.append(" CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO IN (").append(toSqlInList(rq.getEquipTrab())).append(")");
				isFirst = false;
			}else{
				strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO IN (").append(toSqlInList(rq.getEquipTrab())).append(")");
				isFirst = false;
			}
		}

		// Fecha inicio
		if (rq.existsTipRangFechas()) {
			if (rq.existsFecIni()) {			
				if ("R".equals(rq.getTipRangFechas())){
					if (isFirst) {
						// The start date is an inclusive lower bound, and orders with no real
						// start date still pass.
						strWHERE.append(" (CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS >= to_date('").append(dateFormatIni).append("','DD/MM/YYYY') OR FEC_REAL_INICIO_TS IS NULL)");
						isFirst = false;
					} else {
						strWHERE.append(" AND (CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS >= to_date('").append(dateFormatIni).append("','DD/MM/YYYY') OR FEC_REAL_INICIO_TS IS NULL)");
						isFirst = false;
					}
				} else if ("P".equals(rq.getTipRangFechas())){
					if (isFirst) {
						strWHERE.append(" (CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS >= to_date('").append(dateFormatIni).append("','DD/MM/YYYY') or FEC_PREV_INICIO_TS IS NULL)");
						isFirst = false;
					} else {
						strWHERE.append(" AND (CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS >= to_date('").append(dateFormatIni).append("','DD/MM/YYYY') or FEC_PREV_INICIO_TS IS NULL)");
						isFirst = false;
					}
				}							
			}
		
			// Fecha Fin
			if (rq.existsFecFin()) {			
				if("R".equals(rq.getTipRangFechas())){
					if (isFirst) {
						// The end date is an inclusive upper bound on the final date, and orders
						// with no final date still pass. Start and end are tested on different
						// columns, not on one interval.
						strWHERE.append(" (CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS <= to_date('").append(dateFormatFin).append("','DD/MM/YYYY') OR FEC_REAL_FINAL_TS IS NULL)");
						isFirst = false;
					} else {
						strWHERE.append(" AND (CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS <= to_date('").append(dateFormatFin).append("','DD/MM/YYYY') OR FEC_REAL_FINAL_TS IS NULL)");
						isFirst = false;
					}			
				} else if ("P".equals(rq.getTipRangFechas())){
					if (isFirst) {
						strWHERE.append(" (CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS <= to_date('").append(dateFormatFin).append("','DD/MM/YYYY') OR FEC_PREV_FINAL_TS IS NULL)");
						isFirst = false;
					} else {
						strWHERE.append(" AND (CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS <= to_date('").append(dateFormatFin).append("','DD/MM/YYYY') OR FEC_PREV_FINAL_TS IS NULL)");
						isFirst = false;
					}			
				}
			}
		}

		// Unión con tipo de trabajo
		strWHERE.append(isFirst ? " " : " AND ").append("CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO ");

		// Campos fijos tipo lista

		if (rq.existsListTipTbjo()) {
			// Work types arrive separated by semicolons, not commas, and each one is quoted as a
			// literal; "A;B" becomes 'A','B'. String.split drops trailing empty pieces, so "A;B;"
			// gives the same list.
			String[] tipTrabjList = rq.getListTipTbjo().split(";");
			String tipTrabjStr = "";
			for (int i = 0; i < tipTrabjList.length; i++) {
				if (i + 1 != tipTrabjList.length) {
					tipTrabjStr = tipTrabjStr + "'" + escapeSql(tipTrabjList[i]) + "',";
				} else {
					tipTrabjStr = tipTrabjStr + "'" + escapeSql(tipTrabjList[i]) + "'";
				}
			}
			strWHERE.append(" AND CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO IN (").append(tipTrabjStr).append(")");
		}

		if (rq.existsListState()) {
			// States use the same semicolon list quoting as work types.
			String[] tipStateList = rq.getListState().split(";");
			String tipStateStr = "";
			for (int i = 0; i < tipStateList.length; i++) {
				if (i + 1 != tipStateList.length) {
					tipStateStr = tipStateStr + "'" + escapeSql(tipStateList[i]) + "',";
				} else {
					tipStateStr = tipStateStr + "'" + escapeSql(tipStateList[i]) + "'";
				}
			}
			strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (").append(tipStateStr).append(")");
		}

		// Se excluyen las OTs canceladas y cerradas
		strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN ").append("(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ").append("('MAN_OT_ESTADO_CANC','MAN_OT_ESTADO_CERR')) ");
		
		// Ordenación por NUM_OT
		strWHERE.append("ORDER BY NUM_OT");

		return strWHERE;
	}

	/**
	 * Generación clausula FROM
	 * 
	 * @param rq petición
	 * @return la cláusula FROM
	 * @throws InvalidRequest 
	 */
	private static StringBuffer getFROM(ICenManListadoCargasRequest rq) throws InvalidRequest {
		// Orders and work types are always listed as a cross product, and getWHERE supplies their
		// join condition.
		StringBuffer strFROM = new StringBuffer(1000);

		strFROM.append(" FROM     ");

		// From general

		strFROM.append(" CENMAN_EM_ORDEN_TRABAJO, ");
		strFROM.append(" CENMAN_EM_TIPO_TBJO ");

		// Caso en el que haya seleccionados Códigos Funcionales Emplazamientos
		// concretos

		if (rq.existsListCodFuncional()) {
			// Location codes are semicolon-separated and quoted one by one, as in getWHERE.
			String[] tipEmplzList = rq.getListCodFuncional().split(";");
			String tipEmplzStr = "";
			for (int i = 0; i < tipEmplzList.length; i++) {
				if (i + 1 != tipEmplzList.length) {
					tipEmplzStr = tipEmplzStr + "'" + escapeSql(tipEmplzList[i]) + "',";
				} else {
					tipEmplzStr = tipEmplzStr + "'" + escapeSql(tipEmplzList[i]) + "'";
				}
			}

			// The ELEMENTOS derived table holds the requested codes among the elements reachable
			// from the root node id stored as MAN_nodo_raiz_empresa. Oracle walks down from that
			// root with CONNECT BY.
			if (CenBdiComunHelper.isOracle()) {
				strFROM.append(" ,(SELECT ID_SECUENCIAL_ELEMENTOS,");
				strFROM.append(" NOM_FUNCIONAL ");
				strFROM.append(" FROM CENBDE_V_ELEMENTOS ");
				strFROM.append(" WHERE COD_FUNCIONAL IN (").append(tipEmplzStr).append(") ");
				strFROM.append(" START WITH ID_SECUENCIAL_ELEMENTOS = (SELECT to_number(VALOR) ").append("FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_nodo_raiz_empresa') ");
				strFROM.append(" CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ");
				strFROM.append(" ) ELEMENTOS");
			} else if (CenBdiComunHelper.isPostgreSql()) {
				// The PostgreSQL form keeps the elements whose cod_jerarquia starts with the root
				// element's cod_jerarquia, through a LIKE prefix built by appending '%'.
				strFROM.append(",(SELECT ID_SECUENCIAL_ELEMENTOS, NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS ");
				strFROM.append(" WHERE COD_FUNCIONAL IN (" + tipEmplzStr + ") ");
				strFROM.append(" AND cod_jerarquia like (SELect cod_jerarquia from cenbde_elementos aux where id_secuencial_elementos = ");
				strFROM.append(" cast ( (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_nodo_raiz_empresa') as integer)) || '%') ELEMENTOS");
			}
		}

		return strFROM;
	}

	/**
	 * Generación clausula SELECT (Oracle)
	 * 
	 * @param rq petición
	 * @return la cláusula SELECT
	 * @throws InvalidRequest 
	 */
	private static StringBuffer getSELECT(ICenManListadoCargasRequest rq) throws InvalidRequest {

		// Aliases written here are the column names executeBusinessImpl reads by name, so renaming
		// one here also means changing its reader. DISTINCT collapses identical rows that the
		// joins can produce.
		StringBuffer strSELECT = new StringBuffer(3000);
		String tmpStr1 = null;
		String tmpStr2 = null;
		String tmpStr3 = null;
		String tmpStr4 = null;

		// SELECT tipo trab campos fijos

		strSELECT.append(" SELECT DISTINCT    ");

		// Campo con Código Servicio Ejecutante

		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC, ");
		// The executing service description comes from the rows returned by
		// CENMAN_F_GET_MAINT_GROUP for the order's element, cast to a table for Oracle. It is
		// matched on the service code and translated into the request language.
		strSELECT.append(" CENBDT_TRASLATE_TEXT((SELECT descripcion ");
		strSELECT.append(" FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ").append("( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) ").append("AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ");
		strSELECT.append(" WHERE codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ");
		strSELECT.append(" ), '").append(escapeSql(rq.getLang())).append("' ) AS DES_SERV_EJEC,");
		
		// Campo Nº OT
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.NUM_OT, ");

		// Campo Criticidad
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, ");
		// Code descriptions are translated with the request language, embedded as a quoted literal
		// after escapeSql.
		strSELECT.append(" CENBDT_TRASLATE_VIEWID('M0D', 'DES', ").append("CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, '").append(escapeSql(rq.getLang())).append("' ) AS DES_PRIORIDAD, ");

		// Campo Estado
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, ");
		strSELECT.append(" CENBDT_TRASLATE_VIEWID('M0R', 'DES', ").append("CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, '").append(escapeSql(rq.getLang())).append("' ) AS DES_ESTADO, ");

		// Campo Duración OT en horas
		strSELECT.append(" (FEC_PREV_FINAL_TS - FEC_PREV_INICIO_TS) * 24  AS HRS_DURACION, ");
		strSELECT.append(" (SYSDATE  - FEC_REAL_INICIO_TS) * 24  AS HRS_REALES, ");

		// Campo Contratista
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA, ");
		strSELECT.append(" CENBDT_TRASLATE_TEXT((SELECT EMP_DES_CONTRATA ");
		strSELECT.append(" FROM cenbdt_contrata_empresa ");
		strSELECT.append(" WHERE cod_contrata = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ");
		strSELECT.append(" ) , '").append(escapeSql(rq.getLang())).append("' )AS CONTRATISTA, ");

		// Campo Fecha Inicio Previsto
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS, ");

		// Campo Fecha Final Previsto
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS, ");

		// Campo Fecha Inicio Real
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS, ");

		// Campo Fecha Final Real
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS, ");

		// Equipamiento de trabajo
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, ");
		strSELECT.append(" CENBDT_TRASLATE_VIEWID('M09', 'DES', ").append("CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, '").append(escapeSql(rq.getLang())).append("' ) AS DES_EQUIPO_TBJO, ");

		// Usuario

		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.id_responsable, ");

		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.cod_solicitante, ");
		
		// Usuario ASIGNADO A LA CARGA DE LA ORDEN DE TRABAJO
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE, ");
				
		// Name of the assigned mobile user, null when no user matches, which executeBusinessImpl
		// turns into the "Sin Asignar" label.
		strSELECT.append("(SELECT NAME FROM GCSS_USER WHERE USER_ID ");
		strSELECT.append(" = ID_USUARIO_INGEN_MOBILE) AS nom_usuario,");
				
		// Inventario, descripción, tipo de trabajo y nombre funcional del elemento

		tmpStr1 = " (SELECT CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO " + 
				" FROM CENBDE_ELEMENTOS " + 
				" WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " + 
				CENMAN_EM_ORDEN_TRABAJO_ID_SECUENCIAL_ELEMENTOS + 
				" ) AS ID_INVENTARIO, " + " CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO, " + 
				" CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO, " + 
				" (SELECT CENBDE_ELEMENTOS.NOM_FUNCIONAL " + 
				" FROM CENBDE_ELEMENTOS " + 
				" WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " + 
				CENMAN_EM_ORDEN_TRABAJO_ID_SECUENCIAL_ELEMENTOS + " ) AS NOM_FUNCIONAL, " + " CENMAN_EM_ORDEN_TRABAJO.ID_OT, ";
		strSELECT.append(tmpStr1);
		
		// Emplazamiento padre: se recorre la jerarquía hacia arriba
		tmpStr2 = " (Select Cod_Funcional From Cenbde_Elementos";
		strSELECT.append(tmpStr2);

		tmpStr3 = "         WHERE COD_TIPO_ELEMENTO = 'EML' and rownum = 1";
		strSELECT.append(tmpStr3);

		tmpStr4 = " Start With Id_Secuencial_Elementos = ";
		strSELECT.append(tmpStr4);
		strSELECT.append(" Cenman_Em_Orden_Trabajo.Id_Secuencial_Elementos");

		String recorrer = "         CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)";
		strSELECT.append(recorrer);
		strSELECT.append(" AS COD_FUNCIONAL_EMPLAZAMIENTO,");

		// The same upward walk is repeated for the location's functional name, and again below for
		// its inventory id, so all three values come from matching subqueries.
		String tmpStrNomFunc = " (Select nom_Funcional From Cenbde_Elementos";
		strSELECT.append(tmpStrNomFunc);

		strSELECT.append("         WHERE COD_TIPO_ELEMENTO = 'EML' and rownum = 1");

		strSELECT.append(tmpStr4);
		strSELECT.append(" Cenman_Em_Orden_Trabajo.Id_Secuencial_Elementos");

		strSELECT.append(recorrer);
		strSELECT.append(" AS NOM_FUNCIONAL_EMPLAZAMIENTO,");

		String tmpStrIdSec = " (Select id_secuencial_inventario From Cenbde_Elementos";
		strSELECT.append(tmpStrIdSec);

		strSELECT.append("         WHERE COD_TIPO_ELEMENTO = 'EML' and rownum = 1");

		strSELECT.append(tmpStr4);
		strSELECT.append(" Cenman_Em_Orden_Trabajo.Id_Secuencial_Elementos");

		strSELECT.append(recorrer);
		strSELECT.append(" AS ID_SEC_INV_EMPLAZAMIENTO,");

		// Campo Avance máximo
		strSELECT.append(" ( Select Max ( Avance ) As Avance From Cenman_Em_Ot_Parte_Trabajo Where Cenman_Em_Ot_Parte_Trabajo.Id_Ot = CENMAN_EM_ORDEN_TRABAJO.ID_OT GROUP BY ID_OT ) AS AVANCE");

		return strSELECT;
	}

	/**
	 * Generación clausula SELECT (PostgreSQL)
	 * 
	 * @param rq petición
	 * @return la cláusula SELECT
	 * @throws InvalidRequest 
	 */
private static StringBuffer getSELECTPostgres(ICenManListadoCargasRequest rq) throws InvalidRequest {
		
		// Mirrors getSELECT with the same aliases and order, so executeBusinessImpl reads either
		// query the same way.
		StringBuffer strSELECT = new StringBuffer(3000);
		String tmpStr1= null;
		String tmpStr2= null;
		String tmpStr3= null;
		String tmpStr4= null;
		
		// SELECT tipo trab campos fijos
		
		strSELECT.append(" SELECT DISTINCT    ");		
		
		// Campo con Código Servicio Ejecutante 
		
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC, ");
		strSELECT.append(" CENBDT_TRASLATE_TEXT((SELECT descripcion "); 
		// In PostgreSQL the set-returning function is queried directly in FROM, without the
		// TABLE(CAST ...) wrapper used for Oracle.
		strSELECT.append(" FROM CENMAN_F_GET_MAINT_GROUP ( ").append("( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) ");		
		strSELECT.append(" WHERE codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ");
		strSELECT.append(" ), '").append(escapeSql(rq.getLang())).append("' ) AS DES_SERV_EJEC,");
		
		// Campo Nº OT		
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.NUM_OT, ");
		
		// Campo Criticidad
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, ");
		strSELECT.append(" CENBDT_TRASLATE_VIEWID('M0D', 'DES', ").append("CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, '").append(escapeSql(rq.getLang())).append("' ) AS DES_PRIORIDAD, ");
		
		// Campo Estado		
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, ");
		strSELECT.append(" CENBDT_TRASLATE_VIEWID('M0R', 'DES', ").append("CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, '").append(escapeSql(rq.getLang())).append("' ) AS DES_ESTADO, ");
		
		// Campo Duración OT en horas
		strSELECT.append(" (FEC_PREV_FINAL_TS - FEC_PREV_INICIO_TS) * 24  AS HRS_DURACION, ");
		// HRS_REALES here is the elapsed epoch seconds divided by 3600 * 24.
		strSELECT.append("  extract (epoch from (now() - FEC_REAL_INICIO_TS) / (3600 * 24)) as HRS_REALES,");
		
		// Campo Contratista
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA, ");
		strSELECT.append(" CENBDT_TRASLATE_TEXT((SELECT EMP_DES_CONTRATA "); 
		strSELECT.append(" FROM cenbdt_contrata_empresa "); 
		strSELECT.append(" WHERE cod_contrata = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ");
		strSELECT.append(" ) , '").append(escapeSql(rq.getLang())).append("' )AS CONTRATISTA, ");
		
		// Campo Fecha Inicio Previsto
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS, ");
		
		// Campo Fecha Final Previsto
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS, ");
		
		// Campo Fecha Inicio Real
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS, ");
		
		// Campo Fecha Final Real
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS, ");
		
		// Equipamiento de trabajo
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, ");
		strSELECT.append(" CENBDT_TRASLATE_VIEWID('M09', 'DES', ").append("CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, '").append(escapeSql(rq.getLang())).append("' ) AS DES_EQUIPO_TBJO, ");		
		
		// Usuario
		
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.id_responsable, ");
		
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.cod_solicitante, ");
		
		// Usuario ASIGNADO A LA CARGA DE LA ORDEN DE TRABAJO
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE, ");
				
		strSELECT.append("(SELECT NAME FROM GCSS_USER WHERE USER_ID ");
		strSELECT.append(" = ID_USUARIO_INGEN_MOBILE) AS nom_usuario,");
		
		// Inventario, descripción, tipo de trabajo y nombre funcional del elemento
				
		tmpStr1 = " (SELECT CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO " +
	            " FROM CENBDE_ELEMENTOS " + 
	            " WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +
	            "CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS " +
	            " ) AS ID_INVENTARIO, ";
		strSELECT.append(tmpStr1);
		
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO, " +
	    " CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO, " +  
	    " (SELECT CENBDE_ELEMENTOS.NOM_FUNCIONAL " +
	    " FROM CENBDE_ELEMENTOS " + 
	    " WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = " +       		
	    "CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS "+ 
		" ) AS NOM_FUNCIONAL, " +
		" CENMAN_EM_ORDEN_TRABAJO.ID_OT, ");  		
	
		// Emplazamiento padre: se busca entre los ascendientes del elemento
		tmpStr2 =         " (Select Cod_Funcional From Cenbde_Elementos";
		strSELECT.append(tmpStr2);
		
		tmpStr3 =         "         WHERE COD_TIPO_ELEMENTO = 'EML' ";
		strSELECT.append(tmpStr3);
		
		// The parent location is the first EML element whose cod_jerarquia is among the values
		// returned by PathUpId for the order's element id, cast to integer; limit 1 keeps one row.
		// This fragment also closes the subquery and is reused by the next two columns.
		tmpStr4 =         "      and cod_jerarquia in (select PathUpId(CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS :: INTEGER)) limit 1)";
		strSELECT.append(tmpStr4);
		strSELECT.append(" AS COD_FUNCIONAL_EMPLAZAMIENTO,");
		
		String tmpStrNomFunc =  " (Select nom_Funcional From Cenbde_Elementos";
		strSELECT.append(tmpStrNomFunc);
		
		strSELECT.append("         WHERE COD_TIPO_ELEMENTO = 'EML' ");
		
		strSELECT.append(tmpStr4);
		
		strSELECT.append(" AS NOM_FUNCIONAL_EMPLAZAMIENTO,");
		
		// Inventory id of the same location, found with the same PathUpId fragment so all three
		// location columns match.
		String tmpStrIdSec = " (Select id_secuencial_inventario From Cenbde_Elementos";
		strSELECT.append(tmpStrIdSec);
		
		strSELECT.append("         WHERE COD_TIPO_ELEMENTO = 'EML' ");
		
		strSELECT.append(tmpStr4);
		
		strSELECT.append(" AS ID_SEC_INV_EMPLAZAMIENTO,");
			
		//Campo Avance máximo
		strSELECT.append(" ( Select Max ( Avance ) As Avance From Cenman_Em_Ot_Parte_Trabajo Where Cenman_Em_Ot_Parte_Trabajo.Id_Ot = CENMAN_EM_ORDEN_TRABAJO.ID_OT GROUP BY ID_OT ) AS AVANCE");
		
				
		return strSELECT;
	}
}
