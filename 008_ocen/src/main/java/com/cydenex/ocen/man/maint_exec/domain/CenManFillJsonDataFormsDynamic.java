/*
 * Builds the form-field values for a work order by reading the order, its configured field
 * mappings and several lookup tables through one pooled connection. processAsocJsonOtFormF1 loads
 * the order, fetches the mapping rows for the document type, and turns each row into a name/value
 * object. The private helpers turn stored codes and ids into display text, and each returns an
 * empty string when no row matches. escapeSql doubles quotes in the text values that go into the
 * search conditions.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCamposTrasladForm;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Stateless holder of static methods; every call opens its own connection, so no state is shared
 * between calls.
 */
public class CenManFillJsonDataFormsDynamic {
	/* Propiedades */
	private static final String	_TABLA_CENMAN_EM_ORDEN_TRABAJO =
			"CENMAN_EM_ORDEN_TRABAJO"; //$NON-NLS-1$
	/**
	 * Key under which each generated object stores its value, beside the "name" key.
	 */
	private static final String	_STR_VALUE = "value"; //$NON-NLS-1$
	/**
	 * These keys are compared with the database-column value of each mapping row to pick which
	 * order attribute fills the field.
	 */
	private static final String	_FEC_HOR_PLAN_INICIO = "FEC_HOR_PLAN_INICIO"; //$NON-NLS-1$
	private static final String	_FLG_DESCARGO = "FLG_DESCARGO"; //$NON-NLS-1$
	private static final String	_FECHA = "FECHA"; //$NON-NLS-1$
	private static final String	_NUM_OT = "NUM_OT"; //$NON-NLS-1$
	private static final String	_GRUPO_PLANIFICADOR = "GRUPO_PLANIFICADOR"; //$NON-NLS-1$
	private static final String	_FEC_HOR_PLAN_FIN = "FEC_HOR_PLAN_FIN"; //$NON-NLS-1$
	private static final String	_JEFE_TRABAJO = "JEFE_TRABAJO"; //$NON-NLS-1$
	private static final String	_CONTRATA = "CONTRATA"; //$NON-NLS-1$
	private static final String	_DES_TRABAJO = "DES_TRABAJO"; //$NON-NLS-1$
	private static final String _PLANTA = "PLANTA"; //$NON-NLS-1$
	private static final String _SUPERVISOR = "SUPERVISOR"; //$NON-NLS-1$
	private static final String _UBICACION_TECNICA = "UBICACION_TECNICA"; //$NON-NLS-1$
	private static final String _REC_PREVENTIVO = "REC_PREVENTIVO"; //$NON-NLS-1$
	private static final String _CUBICULO = "CUBICULO"; //$NON-NLS-1$
	
	/**
	 * Pool profile that getConnection uses to pick the data source.
	 */
	private static final String	_DB_PROFILE = "dbcenman"; //$NON-NLS-1$


	/**
	 * Permite procesar el fichero JSON y añadir la información de la OT
	 * 
	 * @param codTipoDocum
	 * @param formInputData
	 * @param lIdOt
	 * @return ArrayList
	 * @throws SQLException
	 */
	public static ArrayList processAsocJsonOtFormF1(String codTipoDocum,
			JSONArray formInputData, Long lIdOt) throws SQLException {

		// Untyped result holding two entries: the filled JSON array first, then the order number.
		ArrayList listResult = new ArrayList();
		// Alias, not a copy: the new objects are appended to the caller's formInputData, so
		// entries already in it stay in front of them.
		JSONArray jsonArrayReturn = formInputData; 
		CenmanEmCamposTrasladForm campoTrasladForm = null;
		JSONObject values = null;
		// Day-month-year with a 24-hour clock and seconds; it is used for all three timestamp
		// fields.
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

		// The connection is shared by the order read, the mapping search and every lookup helper
		// below.
		Connection conn = Pool.getInstance().getConnection(_DB_PROFILE, 
				CenManFillJsonDataFormsDynamic.class.getName());
		// The loop dereferences ordenTrabajo, so the id must match an existing order.
		CenmanEmOrdenTrabajo ordenTrabajo = CenmanEmOrdenTrabajo.
				read(conn, lIdOt);
		
		// Seleccionamos condiciones
		List<CenmanEmCamposTrasladForm> listCamposTrasladForm = CenmanEmCamposTrasladForm.
				search(conn, "COD_TIPO_DOCUM = '" + escapeSql(codTipoDocum) + "'" + 
			     " AND TABLA_BBDD = '" + _TABLA_CENMAN_EM_ORDEN_TRABAJO + "'", null);

		// Generamos JSON
		for(int i = 0; i < listCamposTrasladForm.size(); i++) {
			// Mapping rows are processed in the order the search returns them, and that order sets
			// the order of the appended objects.
			campoTrasladForm = listCamposTrasladForm.get(i);
			values = new JSONObject();
			// The form field name comes from the mapping row, so one order column can feed several
			// differently named form fields.
			values.put("name", campoTrasladForm.getCampoFormulario());

            // Realizamos el proceso según el valor de campoBbdd de la iteración cogiendo el valor de la orden de trabajo (ordenTrabajo)
			if(campoTrasladForm.getCampoBbdd().equals(_FEC_HOR_PLAN_INICIO)) {
				// The planned start, generation time and planned end are all rendered through the
				// same formatter pattern.
				values.put(_STR_VALUE, formatter.
						format(ordenTrabajo.getFecPrevInicioTs()));
			} else if (campoTrasladForm.getCampoBbdd().equals(_FLG_DESCARGO)) {
				values.put(_STR_VALUE, Boolean.toString(ordenTrabajo.
						getFlgDescargo()));
			} else if (campoTrasladForm.getCampoBbdd().equals(_FECHA)) {
				values.put(_STR_VALUE, formatter.
						format(ordenTrabajo.getFecGeneracionTs()));
			} else if (campoTrasladForm.getCampoBbdd().equals(_NUM_OT)) {
				values.put(_STR_VALUE, Long.toString(ordenTrabajo.getNumOt()));
			} else if (campoTrasladForm.getCampoBbdd().equals(_GRUPO_PLANIFICADOR)) {
				// The service code is resolved to its description; an unknown code gives "".
				values.put(_STR_VALUE, getDescServEjec(ordenTrabajo.
						getCodServEjec(), conn));
			} else if (campoTrasladForm.getCampoBbdd().equals(_FEC_HOR_PLAN_FIN)) {
				values.put(_STR_VALUE, formatter.
						format(ordenTrabajo.getFecPrevFinalTs()));
			} else if (campoTrasladForm.getCampoBbdd().equals(_JEFE_TRABAJO)) {
				// JEFE_TRABAJO and SUPERVISOR use the same user lookup, keyed by different order
				// ids.
				values.put(_STR_VALUE, getNameUser(ordenTrabajo.
						getIdUsuarioIngenMobile(), conn));
			} else if (campoTrasladForm.getCampoBbdd().equals(_CONTRATA)){
				values.put(_STR_VALUE, getDesContrata(ordenTrabajo.
						getCodContratista(), conn));
			} else if (campoTrasladForm.getCampoBbdd().equals(_DES_TRABAJO)){
				values.put(_STR_VALUE, ordenTrabajo.getDesTrabajo());
			} else if (campoTrasladForm.getCampoBbdd().equals(_PLANTA)){
				// PLANTA and UBICACION_TECNICA both resolve through the element table, using the
				// plant id or the element id.
				values.put(_STR_VALUE, getNomFuncional(ordenTrabajo.
						getIdPlanta(), conn));
			} else if (campoTrasladForm.getCampoBbdd().equals(_SUPERVISOR)){
				values.put(_STR_VALUE, getNameUser(ordenTrabajo.
						getIdResponsable(), conn));
			} else if (campoTrasladForm.getCampoBbdd().equals(_UBICACION_TECNICA)){
				values.put(_STR_VALUE, getNomFuncional(ordenTrabajo.
						getIdSecuencialElementos(), conn));
			} else if (campoTrasladForm.getCampoBbdd().equals(_REC_PREVENTIVO)){
				values.put(_STR_VALUE, Long.toString(ordenTrabajo.
						getRecursoPreventivo()));
			} else if (campoTrasladForm.getCampoBbdd().equals(_CUBICULO)){
				values.put(_STR_VALUE, ordenTrabajo.getCubiculo());
			}
			// The object is added even when no branch matched, in which case it carries only
			// "name" and no value.
			jsonArrayReturn.add(values);
		}
		// The same array instance the caller passed in is returned here.
		listResult.add(jsonArrayReturn);
		listResult.add(ordenTrabajo.getNumOt());
		return listResult;
	}
   

	/** Obtiene el nombre del servicio de ejecución
	 * @param strCodElem
	 * @param conn
	 * @return String
	 */
	private static String getDescServEjec(String strCodElem, Connection conn) throws SQLException
	{
		String strRetorno = "";
		CenbdtTabla pTabla = null;
		// Text code search, quoted and escaped; only the first matching row is used.
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M04' AND COD = '"+escapeSql(strCodElem)+"'", null);

		if (vTabla != null && !vTabla.isEmpty()) {
			pTabla = (CenbdtTabla) vTabla.get(0);
			// Returns whatever description the row holds; if no row matches, the method returns
			// "".
			strRetorno = pTabla.getDes();
		}
		return strRetorno;
	}


	/** Obtiene el nombre del responsable
	 * @param idUser
	 * @param conn
	 * @return String
	 */
	private static String getNameUser(long idUser, Connection conn) throws SQLException
	{
		String strRetorno = "";
		// The numeric id is concatenated without quotes, so no escaping is needed.
		List lstUser = GcssUser.search(conn, "USER_ID = "+idUser, null);

		if (lstUser != null && !lstUser.isEmpty()) {
			// Only the first user found is used; its name is returned as stored.
			strRetorno = ((GcssUser)lstUser.get(0)).getName();
		}
		return strRetorno;
	}


	/**Obtiene el nombre de la contrata
	 * @param codContrata
	 * @param conn
	 * @return String
	 */
	private static String getDesContrata(long codContrata, 
			Connection conn) throws SQLException
	{
		String strRetorno = "";
		CenbdtContrataEmpresa contrata = null;
		List lstContrata = CenbdtContrataEmpresa.search(conn, 
				"COD_CONTRATA = " + codContrata, null);

		if (lstContrata != null && !lstContrata.isEmpty()) {
			contrata = (CenbdtContrataEmpresa) lstContrata.get(0);
			// A null description keeps the "" default, so callers always get a non-null string
			// from this method.
			if (contrata.getEmpDesContrata() != null) {
				strRetorno = contrata.getEmpDesContrata();
			}
		}
		return strRetorno;
	}


	/**Obtiene el nombre funcional descripción de elemento
	 * @param idSecuencialElementos
	 * @param conn
	 * @return String
	 */
	private static String getNomFuncional(long idSecuencialElementos, 
			Connection conn) throws SQLException
	{
		String strRetorno = "";
		CenbdeElementos elemento = null;
		List lstElementos = CenbdeElementos.search(conn, 
				"ID_SECUENCIAL_ELEMENTOS = "+idSecuencialElementos, null);

		if (lstElementos != null && !lstElementos.isEmpty()) {
			elemento = (CenbdeElementos)lstElementos.get(0);
			// A null functional name also falls back to "".
			if (elemento.getNomFuncional() != null) {
				strRetorno = elemento.getNomFuncional();
			}
		}
		return strRetorno;
	}


	/** Duplica las comillas simples para usar el valor dentro de un literal SQL
	 * @param value
	 * @return String
	 */
	private static String escapeSql(String value)
	{
		// For example, O'Neil becomes O''Neil, which a SQL literal reads back as one quote. A null
		// input stays null, and concatenating it writes the text null between the quotes.
		return value == null ? null : value.replace("'", "''");
	}
}
