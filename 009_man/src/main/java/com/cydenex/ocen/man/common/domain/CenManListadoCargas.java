/*
 * Answers a work-order load request, either as a list of orders or as a count of them. The
 * requesting staff code is looked up first to find that person's service code and platform user
 * id. Then getSQL joins the strings built by getSELECT, getFROM and getWHERE, in that order, into
 * a single query. Every request value written into the SQL text goes through escapeSql first. The
 * query is run with no bind parameters, and the list or count is stored as the business object on
 * the ExecuteObject, which getResult later reads back.
 */
package com.cydenex.ocen.man.common.domain;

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

import isf.persistence.gcss.GcssUser;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Vector;

/**
 * Esta clase se encarga de devolver las cargas de tbj y los contadores, esta extraccion es por SQL
 * accediendo a las tablas de OT
 */
public class CenManListadoCargas extends CenManStandardService {
	/**
	 * Placeholder argument used when formatting the invalid-request message from the bundle.
	 */
	private static final int _INPUT = 0;
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	/**
	 * Compared against request.getContador(): 1 asks for the full list and 0 asks only for a row
	 * count; any other value runs the query but builds no result.
	 */
	private static final int _LISTADO = 1;
	private static final int _CONTADOR = 0;
	/**
	 * Label set on each load: a planned start date gives this value and no planned start date
	 * gives _SIN_PLANIFICAR.
	 */
	private static final String _PLANIFICADA = "Planificada";
	private static final String _SIN_PLANIFICAR = "Sin Planificar";
	/**
	 * Technician name shown when the query returns no user name for the order.
	 */
	private static final String _SIN_ASIGNAR = "Sin Asignar";

	/**
	 * Recupera atributos
	 */
	@Override
	public String toString() {
		// Builds the text through ObjectAnalyzer from this object's attributes.
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Metodo sobrecargado execureBusines
	 *
	 * @param object - ExecuteObject
	 * @throws CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		// Entry point used by the standard service; all the work is delegated to
		// executeBusinessImpl.
		executeBusinessImpl(object);
	}

	/**
	 * Ejecuta el siguiente servicio de negocio
	 *
	 * @param object
	 * @throws CenBusinessRuleException
	 */
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
		// The request must implement ICenManListadoCargasRequest, otherwise this cast throws
		// ClassCastException before any query runs.
		ICenManListadoCargasRequest request = (ICenManListadoCargasRequest) object.getRequest();
		ICenManListadoCargasResult result = null;
		String strClassName = this.getClass().getName();
		Log logger = null;
		logger = Log.getInstance();
		logger.trace("Inicio del servicio " + strClassName);
		try {
			Long idUsuario = 0L;
			StringBuffer strSQL = null;
			// The mode is read once here and checked again after the query, so the same SQL serves
			// both the list and the count.
			int isListado = request.getContador();
			// The staff record is found by the request user; only the first match is used, and
			// when there is none no query runs and the method goes straight to the commit.
			Vector listPers = CenmanPersonal.search(object.getConnection(), "COD_PERSONAL = '" + escapeSql(request.getUsuario()) + "'", null);
			if (!listPers.isEmpty()) {
				CenmanPersonal pers = (CenmanPersonal) listPers.get(0);
				String codServicio = pers.getCodServicio();
				String codPersonal = pers.getCodPersonal();
				// The platform user is matched by login name against the staff code, so idUsuario
				// stays 0 when no login exists.
				Vector<GcssUser> users = GcssUser.search(object.getConnection(), "LOGIN_NAME = '" + escapeSql(codPersonal) + "'", null);
				if (!users.isEmpty()) {
					GcssUser user = users.get(0);
					idUsuario = user.getUserId();
				}
				strSQL = getSQL(request, idUsuario, codServicio);
				Log.getInstance().info("SQL = " + strSQL);
				// The SQL is complete text with all literals already escaped, so the statement is
				// executed with no parameters bound.
				PreparedStatement ps = object.getConnection().prepareStatement(strSQL.toString());
				try {
				ResultSet rs = ps.executeQuery();
				if (isListado == _LISTADO) {
					result = new CenManListadoCargasResultDOMImpl();
					result.setUser(request.getUser());
					// Load rows are read only when the staff member has a non-empty service code.
					if (null != codServicio && !codServicio.equals("")) {
						while (rs.next()) {
							ICenManListadoCargasResult.Carga carga = new ICenManListadoCargasResult.Carga();
							// Each column is first read as a string to detect SQL NULL, because
							// getDouble and getLong return 0 for NULL and could not tell the two
							// apart.
							if (null != rs.getString("DES_PRIORIDAD")) {
								carga.setCriticidad(rs.getString("DES_PRIORIDAD"));
							} else {
								carga.setCriticidad(null);
							}
							if (null != rs.getString("COD_EQUIP_TBJO")) {
								carga.setCodEquipTrabajo(rs.getString("COD_EQUIP_TBJO"));
							} else {
								carga.setCodEquipTrabajo(null);
							}
							if (null != rs.getString("DES_EQUIPO_TBJO")) {
								carga.setEquipTrabajo(rs.getString("DES_EQUIPO_TBJO"));
							} else {
								carga.setEquipTrabajo(null);
							}
							if (null != rs.getString("NUM_OT")) {
								// NUM_OT is read as a number and turned into text, so a value of
								// 1234 is sent as "1234" with no decimals.
								carga.setIdEntity(String.valueOf(rs.getLong("NUM_OT")));
							} else {
								carga.setIdEntity(null);
							}
							if (null != rs.getString("DES_SERV_EJEC")) {
								carga.setServEjec(rs.getString("DES_SERV_EJEC"));
							} else {
								carga.setServEjec(null);
							}
							if (null != rs.getString("DES_ESTADO")) {
								carga.setState(rs.getString("DES_ESTADO"));
							} else {
								carga.setState(null);
							}
							if (null != rs.getString("COD_ESTADO")) {
								carga.setCodState(rs.getString("COD_ESTADO"));
							} else {
								carga.setCodState(null);
							}
							// HRS_DURACION is NULL when either planned date is missing, and is
							// then sent as 0.0 hours.
							if (null != rs.getString("HRS_DURACION")) {
								carga.setHorasDur(rs.getDouble("HRS_DURACION"));
							} else {
								carga.setHorasDur(0.0);
							}
							if (null != rs.getString("CONTRATISTA")) {
								carga.setContratista(rs.getString("CONTRATISTA"));
							} else {
								carga.setContratista(null);
							}
							if (null != rs.getString("FEC_PREV_INICIO_TS")) {
								carga.setFecIniPrev(rs.getDate("FEC_PREV_INICIO_TS"));
							} else {
								carga.setFecIniPrev(null);
							}
							if (null != rs.getString("FEC_PREV_FINAL_TS")) {
								carga.setFecFinPrev(rs.getDate("FEC_PREV_FINAL_TS"));
							} else {
								carga.setFecFinPrev(null);
							}
							if (null != rs.getString("FEC_REAL_INICIO_TS")) {
								carga.setFecIniReal(rs.getDate("FEC_REAL_INICIO_TS"));
							} else {
								carga.setFecIniReal(null);
							}
							if (null != rs.getString("FEC_REAL_FINAL_TS")) {
								carga.setFecFinReal(rs.getDate("FEC_REAL_FINAL_TS"));
							} else {
								carga.setFecFinReal(null);
							}
							// The user name comes from a subquery on ID_USUARIO_INGEN_MOBILE, so
							// an order with no mobile user, or one with no matching user, shows as
							// "Sin Asignar".
							if (null != rs.getString("NOM_USUARIO")) {
								carga.setNombreTec(rs.getString("NOM_USUARIO"));
							} else {
								carga.setNombreTec(_SIN_ASIGNAR);
							}
							// AVANCE is the highest progress among the order's work parts; an
							// order with no parts gives NULL and is sent as 0.0.
							if (null != rs.getString("AVANCE")) {
								carga.setAvance(rs.getDouble("AVANCE"));
							} else {
								carga.setAvance(0.0);
							}
							if (null != rs.getString("ID_INVENTARIO")) {
								carga.setIdInventario(rs.getLong("ID_INVENTARIO"));
							} else {
								carga.setIdInventario(0L);
							}
							if (null != rs.getString("DES_TRABAJO")) {
								carga.setDesTrabajo(rs.getString("DES_TRABAJO"));
							} else {
								carga.setDesTrabajo(null);
							}
							if (null != rs.getString("COD_TIPO_TBJO")) {
								carga.setCodTipoTbjo(rs.getString("COD_TIPO_TBJO"));
							} else {
								carga.setCodTipoTbjo(null);
							}
							if (null != rs.getString("NOM_FUNCIONAL")) {
								carga.setNomFuncional(rs.getString("NOM_FUNCIONAL"));
							} else {
								carga.setNomFuncional(null);
							}
							if (null != rs.getString("ID_OT")) {
								carga.setIdOt(rs.getLong("ID_OT"));
							} else {
								carga.setIdOt(0L);
							}
							if (null != rs.getString("COD_FUNCIONAL_EMPLAZAMIENTO")) {
								carga.setEmplzPadre(rs.getString("COD_FUNCIONAL_EMPLAZAMIENTO"));
							} else {
								carga.setEmplzPadre(null);
							}
							// The planning label is derived, not read: it depends only on whether
							// FEC_PREV_INICIO_TS is NULL, the same column read above for
							// fecIniPrev.
							if (null != rs.getString("FEC_PREV_INICIO_TS")) {
								carga.setPlani(_PLANIFICADA);
							} else {
								carga.setPlani(_SIN_PLANIFICAR);
							}
							if (null != rs.getString("NOM_FUNCIONAL_EMPLAZAMIENTO")) {
								carga.setEmplPadreNomFunc(rs.getString("NOM_FUNCIONAL_EMPLAZAMIENTO"));
							} else {
								carga.setEmplPadreNomFunc(null);
							}
							// The parent location id is left null rather than 0 when no EML
							// ancestor is found, unlike idInventario and idOt.
							if (null != rs.getString("ID_SEC_INV_EMPLAZAMIENTO")) {
								carga.setEmplPadreId(rs.getLong("ID_SEC_INV_EMPLAZAMIENTO"));
							} else {
								carga.setEmplPadreId(null);
							}
							result.addCarga(carga);
						}
						object.setBusinessObject(result);
						logger.trace("Devolvemos el listado de cargas");
					}
				} else if (isListado == _CONTADOR) {
					// Count mode ignores the service code check and walks the whole result set, so
					// a query returning three orders gives a count of 3.
					result = new CenManListadoCargasResultDOMImpl();
					int cont = 0;
					while (rs.next()) {
						cont++;
					}
					result.setContadorAcc(cont);
					object.setBusinessObject(result);
					logger.trace("Devolvemos el contador de cargas");
				}
				rs.close();
				} finally {
					ps.close();
				}
			}
			// The commit also runs when no staff record was found and nothing was queried.
			object.commit();
			logger.trace("Fin del servicio " + strClassName);
		} catch (InvalidRequest e) {
			String key = _INVALID_XML_FORMAT;
			String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidResult e) {
			String key = _INVALID_XML_FORMAT;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		} catch (SQLException e) {
			String key = "ErrorWhileOperatingDatabase";
			// The database error message is formatted with this class name so the log shows which
			// service failed.
			String message = String_helper.format(object.getBundleValue(key), this.getClass().getName());
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
		}
	}

	/**
	 * Devuelve el resultado
	 *
	 * @param object - ExecuteObject
	 * @return result
	 * @throws CenBusinessRuleException
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Returns whatever executeBusinessImpl stored; when nothing was stored this cast yields
		// null.
		return (ICenManListadoCargasResult) object.getBusinessObject();
	}

	/**
	 * Escapa las comillas simples de un valor que se inserta en un literal SQL
	 *
	 * @param value - valor a escapar
	 * @return valor escapado
	 */
	private static String escapeSql(Object value) {
		// Doubles each single quote so the value stays inside its SQL literal, for example O'Neil
		// becomes O''Neil; a null value is turned into the text "null".
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Metodo que del SQL de acceso a la bd
	 *
	 * @param rq         - ICenManListadoCargasRequest
	 * @param idUsuario  - user id
	 * @param strCodServ - codigo de servicio
	 * @return strSQL sql
	 * @throws InvalidRequest
	 */
	private static StringBuffer getSQL(ICenManListadoCargasRequest rq, Long idUsuario, String strCodServ) throws InvalidRequest {
		StringBuffer strSQL = new StringBuffer();
		// Both request dates are formatted on every call, even when no date filter applies, so a
		// null start or end date fails here in the formatter.
		String dateFormatIni = new SimpleDateFormat("dd-MM-yyyy").format(rq.getFecIni());
		String dateFormatFin = new SimpleDateFormat("dd-MM-yyyy").format(rq.getFecFin());
		// SELECT, FROM and WHERE are built separately and joined in this order, and the WHERE part
		// ends with the ORDER BY.
		strSQL.append(getSELECT(rq).append(getFROM(rq)).append(getWHERE(rq, idUsuario, dateFormatIni, dateFormatFin, strCodServ)));
		return strSQL;
	}

	/**
	 * Metodo que añade el WHERE al SQL de acceso a la bd
	 *
	 * @param rq             - ICenManListadoCargasRequest
	 * @param idUsuario      - user id
	 * @param dateFormatIni- fecha inicial
	 * @param dateFormatFin- fecha final
	 * @param strCodServ     - codigo de servicio
	 * @throws InvalidRequest
	 */
	private static StringBuffer getWHERE(ICenManListadoCargasRequest rq, Long idUsuario, String dateFormatIni, String dateFormatFin, String strCodServ)
			throws InvalidRequest {
		// The condition lines are added in a fixed order, and every one after the work-type join
		// starts with AND.
		StringBuffer strWHERE = new StringBuffer(1000);
		boolean isFirst = true;
		strWHERE.append(" WHERE     ");
		// This join to the ELEMENTOS alias must use the same existsListCodFuncional check that
		// adds that alias in getFROM, or the query refers to a table that is not there.
		if (rq.existsListCodFuncional()) {
			strWHERE.append(" CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ").append("ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ");
			isFirst = false;
		}
		// isFirst decides whether this condition and the work type join need a leading AND. Every
		// later condition always starts with AND after the join.
		if (strCodServ != null && !"".equals(strCodServ)) {
			if (isFirst) {
				strWHERE.append(" CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = '").append(escapeSql(strCodServ)).append("'");
			} else {
				strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = '").append(escapeSql(strCodServ)).append("'");
			}
			isFirst = false;
		}
		// With no location list and no service code, this join comes straight after WHERE with no
		// leading AND.
		strWHERE.append(isFirst ? " " : " AND ").append("CENMAN_EM_TIPO_TBJO.ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO ");
		if (rq.existsEquipTrab()) {
			strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO = '").append(escapeSql(rq.getEquipTrab())).append("'");
		}

		// Date limits apply only when a range type is given: "R" filters on real dates, "P" on
		// planned dates, and any other value adds nothing. Orders whose date is NULL are kept in
		// either case.
		if (rq.existsTipRangFechas()) {
			if (rq.existsFecIni()) {
				if ("R".equals(rq.getTipRangFechas())) {
					strWHERE.append(" AND (CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS >= to_date('").append(dateFormatIni).append("','DD/MM/YYYY') OR " + "FEC_REAL_INICIO_TS IS NULL)");
				} else if ("P".equals(rq.getTipRangFechas())) {
					strWHERE.append(" AND (CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS >= to_date('").append(dateFormatIni).append("','DD/MM/YYYY') or FEC_PREV_INICIO_TS IS NULL)");
				}
			}
			if (rq.existsFecFin()) {
				if ("R".equals(rq.getTipRangFechas())) {
					strWHERE.append(" AND (CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS <= to_date('").append(dateFormatFin).append("','DD/MM/YYYY') OR " + "FEC_REAL_FINAL_TS IS NULL)");
				} else if ("P".equals(rq.getTipRangFechas())) {
					strWHERE.append(" AND (CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS <= to_date('").append(dateFormatFin).append("','DD/MM/YYYY') OR FEC_PREV_FINAL_TS IS NULL)");
				}
			}
		}
		if (rq.existsListTipTbjo()) {
			// The semicolon-separated list becomes a quoted IN list, so "A;B" gives 'A','B'; the
			// last item has no trailing comma.
			String[] tipTrabjList = rq.getListTipTbjo().split(";");
			String tipTrabjStr = "";
			for (int i = 0; i < tipTrabjList.length; i++) {
				if ((i + 1) != tipTrabjList.length) {
					tipTrabjStr += "'" + escapeSql(tipTrabjList[i]) + "',";
				} else {
					tipTrabjStr += "'" + escapeSql(tipTrabjList[i]) + "'";
				}
			}
			strWHERE.append(" AND CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO IN (").append(tipTrabjStr).append(")");
		}
		if (rq.existsListState()) {
			String[] tipStateList = rq.getListState().split(";");
			String tipStateStr = "";
			for (int i = 0; i < tipStateList.length; i++) {
				if ((i + 1) != tipStateList.length) {
					tipStateStr += "'" + escapeSql(tipStateList[i]) + "',";
				} else {
					tipStateStr += "'" + escapeSql(tipStateList[i]) + "'";
				}
			}
			strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO IN (").append(tipStateStr).append(")");
		}
		// Cancelled and closed orders are always left out, using the state codes held in the
		// global constants table under those two keys.
		strWHERE.append(" AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO NOT IN ").append("(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ").append("('MAN_OT_ESTADO_CANC','MAN_OT_ESTADO_CERR')) ");
		// Sorting by NUM_OT gives a fixed order to the list, and the count does not depend on it.
		strWHERE.append("ORDER BY NUM_OT");
		return strWHERE;
	}

	/**
	 * Metodo que añade el FROM al SQL de acceso a la bd
	 *
	 * @param rq - ICenManListadoCargasRequest
	 * @throws InvalidRequest
	 */
	private static StringBuffer getFROM(ICenManListadoCargasRequest rq) throws InvalidRequest {
		// The two base tables are always present; the joins between them are written in getWHERE.
		StringBuffer strFROM = new StringBuffer(1000);
		strFROM.append(" FROM     ");
		strFROM.append(" CENMAN_EM_ORDEN_TRABAJO, ");
		strFROM.append(" CENMAN_EM_TIPO_TBJO ");
		// With a location list, a derived table ELEMENTOS is added. It walks the element tree down
		// from the root node stored in the global constants, then keeps only the requested
		// functional codes, so orders can be joined to those elements in getWHERE.
		if (rq.existsListCodFuncional()) {
			String[] tipEmplzList = rq.getListCodFuncional().split(";");
			String tipEmplzStr = "";
			for (int i = 0; i < tipEmplzList.length; i++) {
				if ((i + 1) != tipEmplzList.length) {
					tipEmplzStr += "'" + escapeSql(tipEmplzList[i]) + "',";
				} else {
					tipEmplzStr += "'" + escapeSql(tipEmplzList[i]) + "'";
				}
			}
			// The leading comma adds this derived table after CENMAN_EM_TIPO_TBJO in the FROM
			// list.
			strFROM.append(" ,(SELECT ID_SECUENCIAL_ELEMENTOS,");
			strFROM.append(" NOM_FUNCIONAL ");
			strFROM.append(" FROM CENBDE_V_ELEMENTOS ");
			strFROM.append(" WHERE COD_FUNCIONAL IN (").append(tipEmplzStr).append(") ");
			strFROM.append(" START WITH ID_SECUENCIAL_ELEMENTOS = (SELECT to_number(VALOR) ").append("FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_nodo_raiz_empresa') ");
			strFROM.append(" CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ");
			strFROM.append(" ) ELEMENTOS");
		}
		return strFROM;
	}

	/**
	 * Metodo que añade el SELECT al SQL de acceso a la bd
	 *
	 * @param rq - ICenManListadoCargasRequest
	 * @throws InvalidRequest
	 */
	private static StringBuffer getSELECT(ICenManListadoCargasRequest rq) throws InvalidRequest {
		StringBuffer strSELECT = new StringBuffer(3000);
		// DISTINCT removes duplicate rows that the joins to the ELEMENTOS table can produce.
		strSELECT.append(" SELECT DISTINCT    ");
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC, ");
		// The service description is taken from the maintenance groups that
		// CENMAN_F_GET_MAINT_GROUP returns for the order's element, then translated into the
		// request language.
		strSELECT.append(" CENBDT_TRASLATE_TEXT((SELECT descripcion ");
		strSELECT.append(" FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ").append("( CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) ) ")
				.append("AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) ");
		strSELECT.append(" WHERE codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ");
		strSELECT.append(" ), '").append(escapeSql(rq.getLang())).append("' ) AS DES_SERV_EJEC,");
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.NUM_OT, ");
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, ");
		// Priority, state and work team descriptions are translated through
		// CENBDT_TRASLATE_VIEWID, each with its own view code and the request language.
		strSELECT.append(" CENBDT_TRASLATE_VIEWID('M0D', 'DES', ").append("CENMAN_EM_ORDEN_TRABAJO.COD_PRIORIDAD, '").append(escapeSql(rq.getLang())).append("' ) AS DES_PRIORIDAD, ");
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, ");
		strSELECT.append(" CENBDT_TRASLATE_VIEWID('M0R', 'DES', ").append("CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, '").append(escapeSql(rq.getLang())).append("' ) AS DES_ESTADO, ");
		// Subtracting two date values gives days, so multiplying by 24 gives hours; a planned span
		// of 1.5 days gives 36.
		strSELECT.append(" (FEC_PREV_FINAL_TS - FEC_PREV_INICIO_TS) * 24  AS HRS_DURACION, ");
		strSELECT.append(" (SYSDATE  - FEC_REAL_INICIO_TS) * 24  AS HRS_REALES, ");
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA, ");
		strSELECT.append(" CENBDT_TRASLATE_TEXT((SELECT EMP_DES_CONTRATA ");
		strSELECT.append(" FROM cenbdt_contrata_empresa ");
		strSELECT.append(" WHERE cod_contrata = CENMAN_EM_ORDEN_TRABAJO.COD_CONTRATISTA ");
		strSELECT.append(" ) , '").append(escapeSql(rq.getLang())).append("' )AS CONTRATISTA, ");
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_INICIO_TS, ");
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.FEC_PREV_FINAL_TS, ");
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_INICIO_TS, ");
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS, ");
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, ");
		strSELECT.append(" CENBDT_TRASLATE_VIEWID('M09', 'DES', ").append("CENMAN_EM_ORDEN_TRABAJO.COD_EQUIP_TBJO, '").append(escapeSql(rq.getLang())).append("' ) AS DES_EQUIPO_TBJO, ");
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.id_responsable, ");
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.cod_solicitante, ");
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.ID_USUARIO_INGEN_MOBILE, ");
		// Name of the mobile user assigned to the order, used in the list as the technician name.
		strSELECT.append("(SELECT NAME FROM GCSS_USER WHERE USER_ID ");
		strSELECT.append(" = ID_USUARIO_INGEN_MOBILE) AS nom_usuario,");
		// Inventory id and functional name of the order's own element, each read by its own
		// subquery on CENBDE_ELEMENTOS.
		strSELECT.append(" (SELECT CENBDE_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ");
		strSELECT.append(" FROM CENBDE_ELEMENTOS ");
		strSELECT.append(" WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ").append("CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ");
		strSELECT.append(" ) AS ID_INVENTARIO, ");
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.DES_TRABAJO, ");
		strSELECT.append(" CENMAN_EM_TIPO_TBJO.COD_TIPO_TBJO, ");
		strSELECT.append(" (SELECT CENBDE_ELEMENTOS.NOM_FUNCIONAL ");
		strSELECT.append(" FROM CENBDE_ELEMENTOS ");
		strSELECT.append(" WHERE CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = ").append("CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ");
		strSELECT.append(" ) AS NOM_FUNCIONAL, ");
		strSELECT.append(" CENMAN_EM_ORDEN_TRABAJO.ID_OT, ");
		// emplazamiento padre
		strSELECT.append(" (Select Cod_Funcional From Cenbde_Elementos");
		// Each of these three subqueries walks from the order's element up through its parents and
		// keeps a single EML row, returning its code, name and inventory id in that order.
		strSELECT.append("         WHERE COD_TIPO_ELEMENTO = 'EML' and rownum = 1");
		strSELECT.append(" Start With Id_Secuencial_Elementos = ");
		strSELECT.append(" Cenman_Em_Orden_Trabajo.Id_Secuencial_Elementos");
		strSELECT.append("         CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)");
		strSELECT.append(" AS COD_FUNCIONAL_EMPLAZAMIENTO,");
		strSELECT.append(" (Select nom_Funcional From Cenbde_Elementos");
		strSELECT.append("         WHERE COD_TIPO_ELEMENTO = 'EML' and rownum = 1");
		strSELECT.append(" Start With Id_Secuencial_Elementos = ");
		strSELECT.append(" Cenman_Em_Orden_Trabajo.Id_Secuencial_Elementos");
		strSELECT.append("         CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)");
		strSELECT.append(" AS NOM_FUNCIONAL_EMPLAZAMIENTO,");
		strSELECT.append(" (Select id_secuencial_inventario From Cenbde_Elementos");
		strSELECT.append("         WHERE COD_TIPO_ELEMENTO = 'EML' and rownum = 1");
		strSELECT.append(" Start With Id_Secuencial_Elementos = ");
		strSELECT.append(" Cenman_Em_Orden_Trabajo.Id_Secuencial_Elementos");
		strSELECT.append("         CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL)");
		// avance maximo de los partes de trabajo de la OT
		strSELECT.append(" AS ID_SEC_INV_EMPLAZAMIENTO, ( Select Max ( Avance ) As Avance From Cenman_Em_Ot_Parte_Trabajo Where Cenman_Em_Ot_Parte_Trabajo.Id_Ot = " + "CENMAN_EM_ORDEN_TRABAJO.ID_OT GROUP BY ID_OT ) AS AVANCE");
		return strSELECT;
	}
}
