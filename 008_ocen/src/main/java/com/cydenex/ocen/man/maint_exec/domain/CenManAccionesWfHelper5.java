/*
 * Workflow-action helpers for OT records (CenmanEmOrdenTrabajo). They rewrite AcroForm fields of
 * PDFs kept as blobs in CENBDT_DOCUMENTOS, replace digital-report data rows, send jefe de trabajo
 * and descargo data to external interfaces through CenBdiInterfaceLaunchHelper, and compute a
 * traffic-light state for an OT that is stored in CenmanEmOtSemaforos and on the OT row. Every PDF
 * method runs the same cycle: read the blob into memory, stamp it with iText, close the stamper,
 * write the bytes back to the same row, then set audit columns on the document row. The
 * remote-form methods need a call order: first a login token, then the form's current optimistLock
 * through a GET, then a JSON PUT that carries that lock. Most PDF and report methods come in two
 * versions, one for ExecuteObject and one for CenManBatchSessionObject, which differ in where the
 * connection and resource bundle come from.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.google.gson.Gson;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtInfDigitalDatos;
import com.cydenex.ocen.bdi.persistence.CenbdtInformeDigital;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtWfCamposBlByDocTyp;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepModel;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtEstados;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPciBasicData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtSemaforos;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Objects;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.ssl.SSLContextBuilder;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Holds only static methods and static final constants, so calls share no instance or mutable
 * state; the constants supply SQL filter fragments, log prefixes, bundle keys and HTTP header
 * values used below.
 */
public class CenManAccionesWfHelper5 {

	/**
	 * Logged with the field name appended whenever a requested AcroForm field is not in the PDF; a
	 * missing field is only logged and never raised as an error.
	 */
	private static final String _MSG_PDF = "Campo no encontrado en el pdf:";
	private static final String _MSG_PDF_ERROR = "Error al leer PDF:";
	private static final String _TABLE_CENBDT_DOCUMENTOS = "CENBDT_DOCUMENTOS";
	private static final String _FIELD_DOC_BYTES = "DOC_BYTES";
	/**
	 * The opening quote is part of the constant, and every caller appends the id and the closing
	 * quote itself, so the id is compared as a string literal, for example ID_DOCUM ='42'.
	 */
	private static final String _ID_DOCUM_EQ = "ID_DOCUM ='";
	/**
	 * Used both as the resource-bundle key for the user message and as the error code text inside
	 * every CenBusinessRuleException raised for PDF failures.
	 */
	private static final String _ERROR_PDF = "ErrorCreatingPdf";
	/**
	 * The value 0 serves two purposes: it is the index of the first search result taken with
	 * get(_INPUT), and it is the argument passed to String_helper.format when building error
	 * messages.
	 */
	private static final int _INPUT = 0;
	/**
	 * The single numeric code given to every CenBusinessRuleException this class raises.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Together with _NODE_USER_ID it names the property whose numeric value actualizarPdf records
	 * as the updating user on the document row, instead of the session user.
	 */
	private static final String _NODE_QUERY_SYSTEM = "ocen.mantenimiento.query_system_call";
	private static final String _NODE_USER_ID = "user_id";
	/**
	 * Sentinel value: the ExecuteObject version of actualizarPdf writes an empty string when it
	 * receives this, while the batch version has no such check and writes the text as given.
	 */
	private static final String _VACIO = "VACIO";
	private static final String _COD_TIPO_ENTIDAD_EQ = "COD_TIPO_ENTIDAD = ";
	private static final String _ID_ENTIDAD = "ID_ENTIDAD = ";
	private static final String _ERROR_ESCRIBIR_PDF = "[IoException] Error al escribir en PDF:";
	private static final String _ERROR_DOC_EXCEPT = "[DocException] Error al escribir en PDF:";
	/**
	 * Begins with a space so it can be appended directly after the numeric ID_ENTIDAD value, e.g.
	 * "ID_ENTIDAD = 5 AND ID_TIPO_ENTIDAD = 3".
	 */
	private static final String _AND_ID_TIPO_ENT = " AND ID_TIPO_ENTIDAD = ";
	private static final String _NO = "No";
	private static final String _METHOD_NAME = "generarInformeExcel";
	private static final String _OT_ENTITY = "OT";
	private static final String _NAME_CLASS = "CenManAccionesWfHelper5";
	/**
	 * Method and query names looked up in the query system by searchDocsByIdOt; the query name
	 * selects which result set is read after execute().
	 */
	private static final String _STR_METHOD_NAME_DOCS_ASOC_OT = "CENMAN_DOC_ENTITY_DOCS_ASOC_METHOD";
	private static final String _STR_QUERY_NAME_DOCS_ASOC_OT = "CENMAN_DOC_ENTITY_DOCS_ASOC_QUERY";
	private static final String _APP_FORM_URLENCODED = "application/x-www-form-urlencoded";
	/**
	 * Sent as the Cache-Control header on every form-service request.
	 */
	public static final String _NO_CACHE = "no-cache, no-store, max-age=0, must-revalidate";
	private static final String _APP_JSON = "application/json";
	private static final String _UTF8 = "UTF-8";
	private static final String _BEARER_KEY = "Bearer ";
	private static final String _STR_VALUE = "value";
	/**
	 * Compared with the requested state in buildJSONUpdateFormState; an exact match switches the
	 * role suffix from _ROL_APPROVER to _ROL_REVIEWER.
	 */
	private static final String _STATE_PENDING_APPROVAL = "Pendiente aprobaci\u00f3n";
	private static final String _ROL_APPROVER = "aprobador";
	private static final String _ROL_REVIEWER = "revisor";
	private static final String _STR_ER_CALL_QUERY_SYST = "ErrorCallingQuerySystem";
	private static final String _ERROR_LOGIN_FORM_F1 = "ErrorLoginFormF1";
	private static final String _FORM_INPUT_DATA = "formInputData";
	/**
	 * Already wrapped in single quotes, so updateSemaforo can place it directly inside an SQL IN
	 * (...) list.
	 */
	private static final String _ROL_JEFE_TRAB = "'6'";
	private static final String _URL_EQUAL = "URL = ";
	private static final String _STATUS_CODE = ". StatusCode = ";

	/**
	 * Doubles every single quote so the value can sit inside a quoted SQL literal, e.g. a'b
	 * becomes a''b; null returns null, which the callers' string concatenation turns into the text
	 * null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Accepts only identifiers that start with a letter followed by letters, digits, _, $ or #, so
	 * a column name spliced into SQL cannot carry spaces, quotes or operators; e.g. FLG_X passes,
	 * while 1A, A B or null throw SQLException.
	 */
	private static String checkColumnName(String column) throws SQLException {
		if (column == null || !column.matches("[A-Za-z][A-Za-z0-9_$#]*")) {
			throw new SQLException("Invalid column name: " + column);
		}
		return column;
	}

	/**
	 * Sets one AcroForm field of the stored PDF and writes the whole document back. Any exception
	 * inside the try, including a null strValorCampo reaching equals, becomes
	 * CenBusinessRuleException with code -100 and a bundle message; the cause is only logged. A
	 * missing field still causes the unchanged PDF to be rewritten and the audit columns to be
	 * updated.
	 */
	public static void actualizarPdf(long lIdDocum, String strPath, String strCampoFormulario, String strValorCampo,
			ExecuteObject object) throws CenBusinessRuleException {
		final CampoBinarioOracle pCB = new CampoBinarioOracle();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		final ByteArrayOutputStream salidaPdf = new ByteArrayOutputStream();
		// Parsed before the try, so a property value that is not a number escapes as
		// NumberFormatException rather than being wrapped as a business error.
		final Long lUserId = Long
				.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
		final Date dFecAct = new Date(System.currentTimeMillis());
		try {
			// Streams the blob of the row matching ID_DOCUM ='<id>' into out; strPath is passed
			// through unchanged and is also used again for the write at the end.
			pCB.obtenerCampoBinario(out, object.getConnection(), _TABLE_CENBDT_DOCUMENTOS, _FIELD_DOC_BYTES,
					_ID_DOCUM_EQ + lIdDocum + "'", strPath);
			final byte[] bRes = out.toByteArray();
			out.flush();
			out.close();
			final PdfReader reader = new PdfReader(bRes);
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The stamper writes the modified PDF into baos, but the output is complete only once
			// the stamper is closed.
			final PdfStamper stamper = new PdfStamper(reader, baos);
			final AcroFields fields = stamper.getAcroFields();
			if (stamper.getAcroFields().getField(strCampoFormulario) != null) {
				// Requires a non-null value; "VACIO" is translated to an empty string so callers
				// can clear a field.
				if (strValorCampo.equals(_VACIO)) {
					fields.setField(strCampoFormulario, "");
				} else {
					fields.setField(strCampoFormulario, strValorCampo);
				}
			} else {
				Log.getInstance().info(_MSG_PDF + strCampoFormulario);
			}
			// Closing the stamper is the step that finishes the PDF in baos; copying baos before
			// this would store a truncated document.
			stamper.close();
			// Closing a ByteArrayOutputStream has no effect, so salidaPdf still holds its bytes
			// when escribirCampoBinario reads it after the close calls below.
			baos.writeTo(salidaPdf);
			baos.flush();
			salidaPdf.flush();
			baos.close();
			reader.close();
			salidaPdf.close();
			// Overwrites the same blob that was read, addressed with the same filter and path.
			pCB.escribirCampoBinario(salidaPdf, object.getConnection(), _TABLE_CENBDT_DOCUMENTOS, _FIELD_DOC_BYTES,
					_ID_DOCUM_EQ + lIdDocum + "'", strPath);
			// The row is read again after the blob write, and only its update timestamps and
			// updating user are changed; if the read returns null the audit step is skipped
			// without error.
			CenbdtDocumentos doc = CenbdtDocumentos.read(object.getConnection(), lIdDocum);
			if (doc != null) {
				doc.setFecHorAct(dFecAct);
				doc.setFecHorActExtended(dFecAct);
				doc.setCodUsuarioAct(String.valueOf(lUserId));
				doc.update(object.getConnection());
			}

		} catch (Exception ex) {
			// Only the exception's toString is logged at info level; the thrown business exception
			// carries the localized message, not the cause.
			Log.getInstance().info(_MSG_PDF_ERROR + ex);
			final String strMessage = String_helper.format(object.getBundle().getString(_ERROR_PDF), _INPUT);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, strMessage);
		}
	}

	/**
	 * Replaces one data row of a digital report: it finds the report of the given document type
	 * for this OT (entity type OT), then the data row whose CAMPO matches the field name. If
	 * either search returns nothing, the method returns without changing anything or reporting it.
	 */
	public static void actualizarExcel(long lIdOt, String strCodTipoDocum, String strCampoFormulario,
			String strValorCampo, ExecuteObject object)
					throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException, InvalidRequest {
		CenbdtInformeDigital pInfDigital = null;
		CenbdtInfDigitalDatos pInfDigitalDatosNew = null;
		// Both string parameters pass through escapeLiteral before being quoted; lIdOt is numeric
		// and is concatenated directly.
		final List lstInfDigital = CenbdtInformeDigital.search(object.getConnection(),
				"COD_TIPO_DOCUM = '" + escapeLiteral(strCodTipoDocum) + "' AND ID_ENTIDAD = " + lIdOt
						+ " AND COD_TIPO_ENTIDAD = '" + CenManAccionesWfHelper5._OT_ENTITY + "'",
				null);
		if (!lstInfDigital.isEmpty()) {
			// Only the first matching report is used even if the search returns several.
			pInfDigital = (CenbdtInformeDigital) lstInfDigital.get(_INPUT);
			final List lstInfDigitalDatos = CenbdtInfDigitalDatos.search(object.getConnection(),
					"ID_INFORME_DIGITAL = " + pInfDigital.getIdInformeDigital() + " AND CAMPO = '"
							+ escapeLiteral(strCampoFormulario) + "'",
					null);
			if (!lstInfDigitalDatos.isEmpty()) {
				final CenbdtInfDigitalDatos pInfDigitalDatos = (CenbdtInfDigitalDatos) lstInfDigitalDatos.get(_INPUT);
				// The change is made on a copy, and that copy is then inserted as a new row before
				// the original row is deleted.
				pInfDigitalDatosNew = pInfDigitalDatos.copy();
				if (strCampoFormulario != null) {
					pInfDigitalDatosNew.setValor(strValorCampo);
				} else {
					pInfDigitalDatosNew.setNullValor();
				}
				pInfDigitalDatosNew.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				// The program recorded is the class name of CenManAccionesWfHelper, not of this
				// class.
				pInfDigitalDatosNew.setUpdateProgram(CenManAccionesWfHelper.class.getName());
				// The updating user comes from the session here, unlike actualizarPdf, which takes
				// it from a property.
				pInfDigitalDatosNew.setUpdateUser(object.getSession().getUser().getId());
				// Insert comes before delete, so if the insert fails the original row is left in
				// place; for a short time both rows exist within the connection's transaction.
				pInfDigitalDatosNew.insert(object.getConnection());
				pInfDigitalDatos.delete(object.getConnection());
			}
		}
	}

	/**
	 * Batch-session version of the same read-stamp-write cycle; it takes its connection and bundle
	 * from CenManBatchSessionObject and writes strValorCampo exactly as received, with no _VACIO
	 * translation.
	 */
	public static void actualizarPdf(long lIdDocum, String strPath, String strCampoFormulario, String strValorCampo,
			CenManBatchSessionObject object) throws CenBusinessRuleException {
		final CampoBinarioOracle pCB = new CampoBinarioOracle();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		final ByteArrayOutputStream salidaPdf = new ByteArrayOutputStream();
		final Long lUserId = Long
				.parseLong(Properties_helper.getPropertyFromNode(_NODE_QUERY_SYSTEM, _NODE_USER_ID));
		final Date dFecAct = new Date(System.currentTimeMillis());
		try {
			pCB.obtenerCampoBinario(out, object.getConnection(), _TABLE_CENBDT_DOCUMENTOS, _FIELD_DOC_BYTES,
					_ID_DOCUM_EQ + lIdDocum + "'", strPath);
			final byte[] bRes = out.toByteArray();
			out.flush();
			out.close();
			final PdfReader reader = new PdfReader(bRes);
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final PdfStamper stamper = new PdfStamper(reader, baos);
			final AcroFields fields = stamper.getAcroFields();
			if (stamper.getAcroFields().getField(strCampoFormulario) != null) {
				fields.setField(strCampoFormulario, strValorCampo);
			} else {
				Log.getInstance().info(_MSG_PDF + strCampoFormulario);
			}
			stamper.close();
			baos.writeTo(salidaPdf);
			baos.flush();
			salidaPdf.flush();
			baos.close();
			reader.close();
			salidaPdf.close();
			pCB.escribirCampoBinario(salidaPdf, object.getConnection(), _TABLE_CENBDT_DOCUMENTOS, _FIELD_DOC_BYTES,
					_ID_DOCUM_EQ + lIdDocum + "'", strPath);
			CenbdtDocumentos doc = CenbdtDocumentos.read(object.getConnection(), lIdDocum);
			if (doc != null) {
				doc.setFecHorAct(dFecAct);
				doc.setFecHorActExtended(dFecAct);
				doc.setCodUsuarioAct(String.valueOf(lUserId));
				doc.update(object.getConnection());
			}
		} catch (Exception ex) {
			Log.getInstance().info(_MSG_PDF_ERROR + ex);
			// Uses getResourceBundle here, where the ExecuteObject version uses getBundle; the key
			// and the resulting exception are the same.
			final String strMessage = String_helper
					.format(object.getResourceBundle().getString(_ERROR_PDF), _INPUT);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, strMessage);
		}
	}

	/**
	 * Batch-session version of actualizarExcel with the same search, copy, insert and delete
	 * order; the connection and session user come from CenManBatchSessionObject.
	 */
	public static void actualizarExcel(long lIdOt, String strCodTipoDocum, String strCampoFormulario,
			String strValorCampo, CenManBatchSessionObject object)
					throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		CenbdtInformeDigital pInfDigital = null;
		CenbdtInfDigitalDatos pInfDigitalDatosNew = null;
		final List lstInfDigital = CenbdtInformeDigital.search(object.getConnection(),
				"COD_TIPO_DOCUM = '" + escapeLiteral(strCodTipoDocum) + "' AND ID_ENTIDAD = " + lIdOt
						+ " AND COD_TIPO_ENTIDAD = '" + CenManAccionesWfHelper5._OT_ENTITY + "'",
				null);
		if (!lstInfDigital.isEmpty()) {
			pInfDigital = (CenbdtInformeDigital) lstInfDigital.get(_INPUT);
			final List lstInfDigitalDatos = CenbdtInfDigitalDatos.search(object.getConnection(),
					"ID_INFORME_DIGITAL = " + pInfDigital.getIdInformeDigital() + " AND CAMPO = '"
							+ escapeLiteral(strCampoFormulario) + "'",
					null);
			if (!lstInfDigitalDatos.isEmpty()) {
				final CenbdtInfDigitalDatos pInfDigitalDatos = (CenbdtInfDigitalDatos) lstInfDigitalDatos.get(_INPUT);
				pInfDigitalDatosNew = pInfDigitalDatos.copy();
				if (strCampoFormulario != null) {
					pInfDigitalDatosNew.setValor(strValorCampo);
				} else {
					pInfDigitalDatosNew.setNullValor();
				}
				pInfDigitalDatosNew.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				pInfDigitalDatosNew.setUpdateProgram(CenManAccionesWfHelper.class.getName());
				pInfDigitalDatosNew.setUpdateUser(object.getSession().getUser().getId());
				pInfDigitalDatosNew.insert(object.getConnection());
				pInfDigitalDatos.delete(object.getConnection());
			}
		}
	}

	/**
	 * For each document linked to the OT, applies the fields configured for this workflow step and
	 * document type: a field with no database source only has its read-only flag set or cleared,
	 * while a field with a source is filled with a value from the OT's data. In this version the
	 * PDF is read, stamped and written back once per configured field, so a document with N fields
	 * is read and written up to N times. A document with no configured fields is never read.
	 */
	public static void rellenarDocyBloqCampos(long lIdStepModel, CenmanEmOrdenTrabajo pOt, ExecuteObject object)
			throws SQLException, CenBusinessRuleException {
		CenbdtWfCamposBlByDocTyp pCampos = null;
		CenbdtDocEntidadesDocum pEntDocum = null;
		CenbdtDocumentos pDocum = null;
		List listaCamposAct = null;
		final CampoBinarioOracle pCB = new CampoBinarioOracle();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream salidaPdf = new ByteArrayOutputStream();
		PdfStamper stamper = null;
		AcroFields fields = null;
		ByteArrayOutputStream baos = null;
		PdfReader reader = null;
		boolean booUpdated = false;
		final Date dFecAct = new Date(System.currentTimeMillis());
		// Resolves the numeric entity-type id for the OT entity code; if no row matches, get(0) on
		// the empty Vector throws ArrayIndexOutOfBoundsException before any document is touched.
		final Vector<CenbdtDocTipoEntidad> entityOt = CenbdtDocTipoEntidad.search(object.getConnection(),
				CenManAccionesWfHelper5._COD_TIPO_ENTIDAD_EQ + '\'' + CenManShared.getOtEntity() + '\'', null);
		final long idTipoEntidad = entityOt.get(_INPUT).getIdTipoEntidad();
		// Lists the document links for this OT through the numeric ID_ENTIDAD plus entity type,
		// e.g. "ID_ENTIDAD = 10 AND ID_TIPO_ENTIDAD = 3".
		final List lstDocum = CenbdtDocEntidadesDocum.search(object.getConnection(),
				CenManAccionesWfHelper5._ID_ENTIDAD + pOt.getIdOt()
						+ CenManAccionesWfHelper5._AND_ID_TIPO_ENT + idTipoEntidad,
				null);
		final int iTamEntDoc = lstDocum.size();
		for (int i = 0; i < iTamEntDoc; i++) {
			pEntDocum = (CenbdtDocEntidadesDocum) lstDocum.get(i);
			// Links whose document row no longer exists return null and are skipped.
			pDocum = CenbdtDocumentos.read(object.getConnection(), pEntDocum.getIdDocum());
			if (pDocum != null) {
				// Ordered by COD_CAMPO, so fields are applied in the string order of their codes.
				listaCamposAct = CenbdtWfCamposBlByDocTyp.search(object.getConnection(),
						"ID_STEP_MODEL = " + lIdStepModel + " AND COD_TIPO_DOCUM = '" + pDocum.getCodTipoDocum() + "'",
						"COD_CAMPO");
				final int iNumCampos = listaCamposAct.size();
				for (int j = 0; j < iNumCampos; j++) {
					// Reset for each field, so the write at the end of this iteration depends only
					// on the field just processed.
					booUpdated = false;
					try {
						// A new buffer is needed on each pass because closing a
						// ByteArrayOutputStream does not clear it, and reusing it would append a
						// second copy of the PDF to the bytes already read.
						out = new ByteArrayOutputStream();
						pCB.obtenerCampoBinario(out, object.getConnection(), _TABLE_CENBDT_DOCUMENTOS,
								_FIELD_DOC_BYTES, _ID_DOCUM_EQ + pDocum.getIdDocum() + '\'',
								pDocum.getNombreFichero());
						final byte[] bRes = out.toByteArray();
						out.flush();
						out.close();
						reader = new PdfReader(bRes);
						baos = new ByteArrayOutputStream();
						stamper = new PdfStamper(reader, baos);
						fields = stamper.getAcroFields();

					} catch (final Exception ex) {
						Log.getInstance().info(_MSG_PDF_ERROR + ex);
						final String strMessage = String_helper
								.format(object.getBundle().getString(_ERROR_PDF), _INPUT);
						throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, strMessage);
					}
					pCampos = (CenbdtWfCamposBlByDocTyp) listaCamposAct.get(j);
					// getHabilitar true uses clrfflags and false uses setfflags on field flag 1,
					// which is the read-only bit in iText. The boolean result of setFieldProperty
					// is ignored, so booUpdated is set and the PDF is written even when no field
					// has that name.
					if (pCampos.isNullCampoBbdd() || pCampos.isNullTablaBbdd()) {
						// Campo sin origen en BBDD: solo se bloquea o desbloquea (flag de solo lectura)
						fields.setFieldProperty(pCampos.getCodCampo(),
								(pCampos.getHabilitar())
										? "clrfflags"
										: "setfflags",
								1, null);
						booUpdated = true;
					} else {
						// A field with a database source is filled only if the form has it;
						// otherwise it is logged, booUpdated stays false, and the stamped copy for
						// this field is not saved.
						if (stamper.getAcroFields().getField(pCampos.getCodCampo()) != null) {
							try {
								// The value comes from
								// CenManFillPdfDocumentHelper.obtenerValorCampo, called with the
								// configured table and column names, the OT and the connection.
								fields.setField(
										pCampos.getCodCampo(),
										CenManFillPdfDocumentHelper.obtenerValorCampo(pCampos.getTablaBbdd(),
												pCampos.getCampoBbdd(), pOt, object.getConnection()));
								booUpdated = true;
							} catch (final IOException ioEx) {
								Log.getInstance()
										.info(CenManAccionesWfHelper5._ERROR_ESCRIBIR_PDF + ioEx);
								final String strMessage = String_helper.format(
										object.getBundle().getString(_ERROR_PDF), _INPUT);
								throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF,
										strMessage);
							} catch (final DocumentException dEx) {
								Log.getInstance().info(CenManAccionesWfHelper5._ERROR_DOC_EXCEPT + dEx);
								final String strMessage = String_helper.format(
										object.getBundle().getString(_ERROR_PDF), _INPUT);
								throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF,
										strMessage);
							}
						} else {
							Log.getInstance().info(_MSG_PDF + pCampos.getCodCampo());
						}
					}
					try {
						salidaPdf = new ByteArrayOutputStream();
						// The stamper must be closed before baos is copied, for the same reason as
						// in actualizarPdf.
						stamper.close();
						baos.writeTo(salidaPdf);
						baos.flush();
						salidaPdf.flush();
						baos.close();
						reader.close();
						salidaPdf.close();
						// Writes the blob and audit fields only when this field changed something;
						// otherwise the stamped bytes are discarded.
						if (booUpdated) {
							pCB.escribirCampoBinario(salidaPdf, object.getConnection(),
									_TABLE_CENBDT_DOCUMENTOS, _FIELD_DOC_BYTES,
									_ID_DOCUM_EQ + pDocum.getIdDocum() + '\'', pDocum.getNombreFichero());
							pDocum.setFecHorActExtended(dFecAct);
							// The program recorded is CenManFillPdfDocumentHelper's class name,
							// and only the extended timestamp is set, not FecHorAct or the
							// updating user.
							pDocum.setProgramaAct(CenManFillPdfDocumentHelper.class.getName());
							pDocum.update(object.getConnection());
						}
					} catch (final Exception ex) {
						Log.getInstance()
								.info(CenManAccionesWfHelper5._ERROR_ESCRIBIR_PDF + ex);
						final String strMessage = String_helper
								.format(object.getBundle().getString(_ERROR_PDF), _INPUT);
						throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, strMessage);
					}
				}
			}
		}
	}

	/**
	 * Batch-session version with different loop nesting: each document's PDF is read once, all
	 * configured fields are applied to a single stamper, and the result is written at most once
	 * after the field loop. A document with no configured fields is still read and stamped, but it
	 * is not written back because booUpdated stays false.
	 */
	public static void rellenarDocyBloqCampos(long lIdStepModel, CenmanEmOrdenTrabajo pOt,
			CenManBatchSessionObject object) throws SQLException, CenBusinessRuleException {
		CenbdtWfCamposBlByDocTyp pCampos = null;
		CenbdtDocEntidadesDocum pEntDocum = null;
		CenbdtDocumentos pDocum = null;
		List listaCamposAct = null;
		final CampoBinarioOracle pCB = new CampoBinarioOracle();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream salidaPdf = new ByteArrayOutputStream();
		PdfStamper stamper = null;
		AcroFields fields = null;
		ByteArrayOutputStream baos = null;
		PdfReader reader = null;
		boolean booUpdated = false;
		final Date dFecAct = new Date(System.currentTimeMillis());
		final Vector<CenbdtDocTipoEntidad> entityOt = CenbdtDocTipoEntidad.search(object.getConnection(),
				CenManAccionesWfHelper5._COD_TIPO_ENTIDAD_EQ + '\'' + CenManShared.getOtEntity() + '\'', null);
		final long idTipoEntidad = entityOt.get(_INPUT).getIdTipoEntidad();
		final List lstDocum = CenbdtDocEntidadesDocum.search(object.getConnection(),
				CenManAccionesWfHelper5._ID_ENTIDAD + pOt.getIdOt()
						+ CenManAccionesWfHelper5._AND_ID_TIPO_ENT + idTipoEntidad,
				null);
		final int iTamEntDoc = lstDocum.size();
		for (int i = 0; i < iTamEntDoc; i++) {
			pEntDocum = (CenbdtDocEntidadesDocum) lstDocum.get(i);
			pDocum = CenbdtDocumentos.read(object.getConnection(), pEntDocum.getIdDocum());
			if (pDocum != null) {
				// Reads the PDF before the field list is known, so every linked document that
				// still exists is loaded and parsed even if no fields apply to it.
				try {
					out = new ByteArrayOutputStream();
					pCB.obtenerCampoBinario(out, object.getConnection(), _TABLE_CENBDT_DOCUMENTOS,
							_FIELD_DOC_BYTES, _ID_DOCUM_EQ + pDocum.getIdDocum() + '\'',
							pDocum.getNombreFichero());
					final byte[] bRes = out.toByteArray();
					out.flush();
					out.close();
					reader = new PdfReader(bRes);
					baos = new ByteArrayOutputStream();
					stamper = new PdfStamper(reader, baos);
					fields = stamper.getAcroFields();
				} catch (final Exception ex) {
					Log.getInstance().info(_MSG_PDF_ERROR + ex);
					final String strMessage = String_helper
							.format(object.getResourceBundle().getString(_ERROR_PDF), _INPUT);
					throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, strMessage);
				}
				listaCamposAct = CenbdtWfCamposBlByDocTyp.search(object.getConnection(),
						"ID_STEP_MODEL = " + lIdStepModel + " AND COD_TIPO_DOCUM = '" + pDocum.getCodTipoDocum() + "'",
						"COD_CAMPO");
				final int iNumCampos = listaCamposAct.size();
				// Reset once per document rather than per field, so a single changed field is
				// enough to write back the whole document with every change made to it.
				booUpdated = false;
				for (int j = 0; j < iNumCampos; j++) {
					pCampos = (CenbdtWfCamposBlByDocTyp) listaCamposAct.get(j);
					if (pCampos.isNullCampoBbdd() || pCampos.isNullTablaBbdd()) {
						// Campo sin origen en BBDD: solo se bloquea o desbloquea (flag de solo lectura)
						fields.setFieldProperty(pCampos.getCodCampo(),
								(pCampos.getHabilitar())
										? "clrfflags"
										: "setfflags",
								1, null);
						booUpdated = true;
					} else {
						if (stamper.getAcroFields().getField(pCampos.getCodCampo()) != null) {
							try {
								fields.setField(
										pCampos.getCodCampo(),
										CenManFillPdfDocumentHelper.obtenerValorCampo(pCampos.getTablaBbdd(),
												pCampos.getCampoBbdd(), pOt, object.getConnection()));
								booUpdated = true;
							} catch (final IOException ioEx) {
								Log.getInstance()
										.info(CenManAccionesWfHelper5._ERROR_ESCRIBIR_PDF + ioEx);
								final String strMessage = String_helper.format(
										object.getResourceBundle().getString(_ERROR_PDF), _INPUT);
								throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF,
										strMessage);
							} catch (final DocumentException dEx) {
								Log.getInstance().info(CenManAccionesWfHelper5._ERROR_DOC_EXCEPT + dEx);
								final String strMessage = String_helper.format(
										object.getResourceBundle().getString(_ERROR_PDF), _INPUT);
								throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF,
										strMessage);
							}
						} else {
							Log.getInstance().info(_MSG_PDF + pCampos.getCodCampo());
						}
					}
				}
				// One close-and-write per document; a failure here aborts the method after earlier
				// documents have already been saved.
				try {
					salidaPdf = new ByteArrayOutputStream();
					stamper.close();
					baos.writeTo(salidaPdf);
					baos.flush();
					salidaPdf.flush();
					baos.close();
					reader.close();
					salidaPdf.close();
					if (booUpdated) {
						pCB.escribirCampoBinario(salidaPdf, object.getConnection(),
								_TABLE_CENBDT_DOCUMENTOS, _FIELD_DOC_BYTES,
								_ID_DOCUM_EQ + pDocum.getIdDocum() + '\'', pDocum.getNombreFichero());
						pDocum.setFecHorActExtended(dFecAct);
						pDocum.setProgramaAct(CenManFillPdfDocumentHelper.class.getName());
						pDocum.update(object.getConnection());
					}
				} catch (final Exception ex) {
					Log.getInstance().info(CenManAccionesWfHelper5._ERROR_ESCRIBIR_PDF + ex);
					final String strMessage = String_helper
							.format(object.getResourceBundle().getString(_ERROR_PDF), _INPUT);
					throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, strMessage);
				}
			}
		}
	}

	/**
	 * For each document of type strTipoDocum linked to the OT, writes one field: strValor if
	 * CenManFillPdfDocumentHelper.estaDocAsociadoOt reports that a document of type
	 * strCodTipoDocValid is associated with the OT, otherwise "No". Unlike the other PDF methods,
	 * the PDF and its audit fields are written back even when strCampo is null or the field is
	 * missing.
	 */
	public static void firmarPdf(String strCampo, String strValor, String strTipoDocum, String strCodTipoDocValid,
			CenmanEmOrdenTrabajo pOt, ExecuteObject object) throws SQLException, CenBusinessRuleException {
		CenbdtDocEntidadesDocum pEntDocum = null;
		CenbdtDocumentos pDocum = null;
		final CampoBinarioOracle pCB = new CampoBinarioOracle();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayOutputStream salidaPdf = new ByteArrayOutputStream();
		PdfStamper stamper = null;
		AcroFields fields = null;
		ByteArrayOutputStream baos = null;
		PdfReader reader = null;
		final Date dFecAct = new Date(System.currentTimeMillis());
		final Vector<CenbdtDocTipoEntidad> entityOt = CenbdtDocTipoEntidad.search(object.getConnection(),
				CenManAccionesWfHelper5._COD_TIPO_ENTIDAD_EQ + '\'' + CenManShared.getOtEntity() + '\'', null);
		final long idTipoEntidad = entityOt.get(_INPUT).getIdTipoEntidad();
		// Same link lookup as rellenarDocyBloqCampos, with the filter text written inline.
		final List lstDocum = CenbdtDocEntidadesDocum.search(object.getConnection(),
				"ID_ENTIDAD=" + pOt.getIdOt() + " AND ID_TIPO_ENTIDAD = " + idTipoEntidad, null);
		final int iTamEntDoc = lstDocum.size();
		for (int i = 0; i < iTamEntDoc; i++) {
			pEntDocum = (CenbdtDocEntidadesDocum) lstDocum.get(i);
			pDocum = CenbdtDocumentos.read(object.getConnection(), pEntDocum.getIdDocum());
			// A null strTipoDocum matches no document, because equals(null) is false.
			if (pDocum != null && pDocum.getCodTipoDocum().equals(strTipoDocum)) {
				try {
					out = new ByteArrayOutputStream();
					pCB.obtenerCampoBinario(out, object.getConnection(), _TABLE_CENBDT_DOCUMENTOS,
							_FIELD_DOC_BYTES, _ID_DOCUM_EQ + pDocum.getIdDocum() + '\'',
							pDocum.getNombreFichero());
					final byte[] bRes = out.toByteArray();
					out.flush();
					out.close();
					reader = new PdfReader(bRes);
					baos = new ByteArrayOutputStream();
					stamper = new PdfStamper(reader, baos);
					fields = stamper.getAcroFields();
				} catch (final Exception ex) {
					Log.getInstance().info(_MSG_PDF_ERROR + ex);
					final String strMessage = String_helper
							.format(object.getBundle().getString(_ERROR_PDF), _INPUT);
					throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, strMessage);
				}
				// A null strCampo and an absent field take the same path: the missing-field
				// message is logged (it shows "null" for a null name) and the PDF is rewritten
				// unchanged.
				if ((strCampo != null) && (stamper.getAcroFields().getField(strCampo) != null)) {
					try {
						// The association check runs again for each matching document, with the
						// same arguments every time.
						if (CenManFillPdfDocumentHelper.estaDocAsociadoOt(strCodTipoDocValid, pOt.getIdOt(),
								object.getConnection())) {
							fields.setField(strCampo, strValor);
							Log.getInstance().info("Esta tipo doc asociado a ot:" + strCodTipoDocValid
									+ "Seteando campo: " + strCampo);
						} else {
							// Uses the three-argument setField overload with true, unlike the
							// two-argument call in the other branch.
							fields.setField(strCampo, CenManAccionesWfHelper5._NO, true);
						}
					} catch (final IOException ioEx) {
						Log.getInstance()
								.info(CenManAccionesWfHelper5._ERROR_ESCRIBIR_PDF + ioEx);
						final String strMessage = String_helper
								.format(object.getBundle().getString(_ERROR_PDF), _INPUT);
						throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, strMessage);
					} catch (final DocumentException dEx) {
						Log.getInstance().info(CenManAccionesWfHelper5._ERROR_DOC_EXCEPT + dEx);
						final String strMessage = String_helper
								.format(object.getBundle().getString(_ERROR_PDF), _INPUT);
						throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, strMessage);
					}
				} else {
					Log.getInstance().info(_MSG_PDF + strCampo);
				}
				try {
					salidaPdf = new ByteArrayOutputStream();
					stamper.close();
					baos.writeTo(salidaPdf);
					baos.flush();
					salidaPdf.flush();
					baos.close();
					reader.close();
					salidaPdf.close();
					// Written back unconditionally, with no booUpdated guard, so even an unchanged
					// document gets a new blob and timestamp.
					pCB.escribirCampoBinario(salidaPdf, object.getConnection(), _TABLE_CENBDT_DOCUMENTOS,
							_FIELD_DOC_BYTES, _ID_DOCUM_EQ + pDocum.getIdDocum() + '\'',
							pDocum.getNombreFichero());
					pDocum.setFecHorActExtended(dFecAct);
					pDocum.setProgramaAct(CenManFillPdfDocumentHelper.class.getName());
					pDocum.update(object.getConnection());
				} catch (final Exception ex) {
					Log.getInstance().info(CenManAccionesWfHelper5._ERROR_ESCRIBIR_PDF + ex);
					final String strMessage = String_helper
							.format(object.getBundle().getString(_ERROR_PDF), _INPUT);
					throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_PDF, strMessage);
				}
			}
		}
	}

	/**
	 * Reads the OT row again and stores the passed pOt's IdUsuarioIngenMobile into
	 * IdJefeTrabajoAnt; the source value is the caller's in-memory object, while the row written
	 * is the freshly read one, so other unsaved changes on pOt are not persisted here.
	 */
	public static void copiarJefeTrabajo(CenmanEmOrdenTrabajo pOt, long lUserId, Connection conn)
			throws GcgcCorruptedRegisterException, SQLException {
		final CenmanEmOrdenTrabajo pOtNew = CenmanEmOrdenTrabajo.read(conn, pOt.getIdOt());
		pOtNew.setIdJefeTrabajoAnt(pOt.getIdUsuarioIngenMobile());
		pOtNew.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pOtNew.setUpdateProgram(CenManAccionesWfHelper.class.getName());
		// The updating user is the lUserId argument, stored as text.
		pOtNew.setUpdateUser(String.valueOf(lUserId));
		pOtNew.update(conn);

	}

	/**
	 * For each CenmanEmOtPermTrabData row of the OT and its plant, calls the interface named by
	 * getManCodIntEnvJefTrab with the current and previous jefe de trabajo ids. A missing id
	 * becomes -1 for the comparison, so when both are null, or both equal, no call is made: new 7
	 * and old 7 sends nothing, while new 7 and old null compares 7 with -1 and sends -1 as the old
	 * id.
	 */
	public static void llamarOpeJefeTrabNewOld(CenmanEmOrdenTrabajo pOt, User user, Profile profile, Language language,
			Country country, Connection conn, String strAccion) throws SQLException, BusinessRuleException {

		final List inputLabels = new ArrayList(1);
		final List inputArguments = new ArrayList(1);
		List outputData = null;
		List arrReturn = null;
		CenmanEmOtPermTrabData pPertmTrab = null;
		long lIdJefeNew = -1;
		long lIdJefeOld = -1;
		if (!pOt.isNullIdUsuarioIngenMobile()) {
			lIdJefeNew = pOt.getIdUsuarioIngenMobile();
			Log.getInstance().info("Jefe New = " + lIdJefeNew);
		}
		if (!pOt.isNullIdJefeTrabajoAnt()) {
			lIdJefeOld = pOt.getIdJefeTrabajoAnt();
			Log.getInstance().info("Jefe Oldw = " + lIdJefeOld);
		}
		final List<CenmanEmOtPermTrabData> lstOtPtDataAux = CenmanEmOtPermTrabData.search(conn,
				"ID_OT = " + pOt.getIdOt() + " AND ID_PLANTA = " + pOt.getIdPlanta(), "");
		final int iNumDesc = lstOtPtDataAux.size();
		Log.getInstance().info("Num Regs:" + iNumDesc + " ID_OT = " + pOt.getIdOt());
		for (int i = 0; i < iNumDesc; i++) {
			// The test does not depend on the loop variable, so either every row is sent or none
			// is.
			if (lIdJefeNew != lIdJefeOld) {
				// The two lists are reused for each call and must stay index-aligned: each label
				// is added just before its value.
				inputLabels.clear();
				inputArguments.clear();
				pPertmTrab = lstOtPtDataAux.get(i);
				Log.getInstance().trace("call Interfase enviar jefe de trabajo nuevo y anterior para un "
						+ " descargo asociado a una ot");
				Log.getInstance().trace("ID PT = " + pPertmTrab.getIdPermTrabajo());
				Log.getInstance().trace("ID JT NEW = " + pOt.getIdUsuarioIngenMobile());
				inputLabels.add("lIdPt");
				inputArguments.add(pPertmTrab.getIdPermTrabajo());
				inputLabels.add("lIdUserNewJT");
				// Passes pOt's value directly rather than lIdJefeNew, so the -1 default from above
				// is not used for the new id.
				inputArguments.add(pOt.getIdUsuarioIngenMobile());
				inputLabels.add("lIdUserOldJT");
				if (!pOt.isNullIdJefeTrabajoAnt()) {
					inputArguments.add(pOt.getIdJefeTrabajoAnt());
					Log.getInstance().trace("ID JT Old = " + pOt.getIdJefeTrabajoAnt());
				} else {
					inputArguments.add(Long.valueOf(-1L));
					Log.getInstance().trace("ID JT Old = -1");
				}
				inputLabels.add("strAccion");
				inputArguments.add(strAccion);
				inputLabels.add("lPermisoDevol");
				// lPermisoDevol is 1 if the descargo row's OT has any CenmanEmOtEstados row with
				// the execution-state code, and 0 otherwise; its label is added just before this
				// lookup so the two lists stay aligned.
				final List listOtsEstados = CenmanEmOtEstados.search(conn,
						"ID_OT = " + pPertmTrab.getIdOt() + " AND COD_ESTADO = '"
								+ CenManShared.getManOtEstadoEjec() + "'",
						"");
				if (listOtsEstados.isEmpty()) {
					inputArguments.add(new Long(0));
				} else {
					inputArguments.add(new Long(1));
				}
				inputLabels.add("lIdOt");
				inputArguments.add(pPertmTrab.getIdOt());
				final CenRqHeaderData rqHeaderData = new CenRqHeaderData(conn, user, profile, language, country);
				outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
						CenManShared.getManCodIntEnvJefTrab(), (ArrayList) inputArguments,
						(ArrayList) inputLabels);
				// Only the first element of the interface result is taken, cast to ArrayList and
				// logged; nothing is checked or returned.
				arrReturn = (ArrayList) outputData.get(_INPUT);
				Log.getInstance().info("Retorno:" + arrReturn);
			}
		}
		Log.getInstance().trace("END call Interfase AsocOTsPTs");
	}

	public static void generarInformeExcel(CenmanEmOrdenTrabajo pOt)
			throws GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException, InvalidRequest {

		final Method method = new Method();
		method.setMethodName(CenManAccionesWfHelper5._METHOD_NAME);
		final List<String> arrParamInforme = new ArrayList<>();
		arrParamInforme.add(String.valueOf(pOt.getIdOt()));

	}

	/**
	 * Computes the OT's traffic-light state. It reads the OT again, checks whether any workflow
	 * step with responsible role '6' exists for the OT's current state and motive, and then, only
	 * when the OT has an IdOtPrincipal, builds five partial lights (paquete, etiquetas, PCI, PTR,
	 * special permits). These are combined by calculoSemaforoMovilidad into FlgEjecMobile and
	 * MotivosSemaforo, the OT is saved, and the semaphore row is inserted or updated. The
	 * connection is committed at the end in every case.
	 */
	public static void updateSemaforo(CenmanEmOrdenTrabajo ordentrabajo, long lIdPt, Connection conn, Session session)
			throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException, GcqsQuerySystemException {
		CenmanEmOtPciBasicData pci = null;
		// True when IdOtPrincipal is null, so the whole block below runs only for OTs that do have
		// a principal OT.
		final boolean isPrincipal = ordentrabajo.isNullIdOtPrincipal();
		final boolean isAut = Objects.equals(ordentrabajo.getCodMotivo(), CenManShared
				.getCteValueWithOutException("MAN_cod_motivo_autorizado"));
		final boolean isEjCampo = Objects.equals(ordentrabajo.getCodMotivo(), CenManShared
				.getCteValueWithOutException("MAN_cod_motivo_ejecucion"));
		boolean isNullSem = false;
		final Date fecactual = new Date(System.currentTimeMillis());
		final String solic = CenManShared.getManEstSolicPci();
		final String desact = CenManShared.getManEstDesactPci();
		final long colorRojo = CenManShared.getManSemRojo();
		final long colorAmbar = CenManShared.getManSemAmbar();
		final long colorVerde = CenManShared.getManSemVerde();
		long colorValue = 0;
		final long lUserReq = session.getUser().getId();

		Log.getInstance().info("####CALCULO SEM\u00c1FORO, ID_OT = " + ordentrabajo.getIdOt());
		Log.getInstance().info("####CALCULO SEM\u00c1FORO, ID_PT = " + lIdPt);

		// Rebinding the parameter to a fresh read means every later check and the final update use
		// the stored row, and any unsaved changes on the caller's object are ignored.
		ordentrabajo = CenmanEmOrdenTrabajo.read(conn, ordentrabajo.getIdOt());
		final StringBuffer strListaRoles = new StringBuffer(50);
		String strCodMotivoOpe = "";
		strListaRoles.append(_ROL_JEFE_TRAB);
		final StringBuffer strBuffSQL = new StringBuffer(100);
		// Produces a filter such as CURRENT_STEP = '<estado>' AND COD_CURRENT_REASON = '<motivo>'
		// AND COD_ROL_RESP IN ('6'); the motive clause is left out when the OT has no motive.
		strBuffSQL.append("CURRENT_STEP = '").append(ordentrabajo.getCodEstado() + '\'');
		if (!ordentrabajo.isNullCodMotivo()) {
			strBuffSQL.append(" AND COD_CURRENT_REASON = '")
					.append(ordentrabajo.getCodMotivo() + '\'');
		}
		// The role list was just given _ROL_JEFE_TRAB, so its length is greater than zero and the
		// role clause is always added.
		if (strListaRoles.length() > 0) {
			strBuffSQL.append(" AND COD_ROL_RESP IN (")
					.append(strListaRoles.toString() + ')');
		}
		Log.getInstance().info("SQL Roles:" + strBuffSQL.toString());
		final List lstProxPasos = CenbdtWfStepModel.search(conn, strBuffSQL.toString(), null);
		// No matching next step means the combination step forces the mobility light to red with
		// motive '1'.
		final boolean booTodosSemRojos = lstProxPasos.isEmpty();

		CenmanEmOtSemaforos sem = CenmanEmOtSemaforos.read(conn, ordentrabajo.getIdOt());
		final List<String> otMotivos = new ArrayList<>();

		// A missing semaphore row is created in memory; isNullSem later decides between insert and
		// update.
		if (sem == null) {
			sem = new CenmanEmOtSemaforos();
			isNullSem = true;
		}
		if (!isPrincipal) {
			final List<?> pciList = CenmanEmOtPciBasicData.search(conn, "ID_OT=" + ordentrabajo.getIdOt(), null);
			// The motive rows are then taken by position (0, 1, 3, 4, 7 and 8), so the result
			// needs at least nine rows in the order this search returns them, or get throws
			// IndexOutOfBoundsException.
			final List<?> motivoList = CenbdtTabla.search(conn, "IDTAB = 'M4H'", null);

			CenbdtTabla motivo = null;

			// The paquete light is true only for the authorised motive with no TelefJefeTrab;
			// otherwise the motive at position 0 is recorded.
			sem.setFlgSemEstPaquete(isAut && ordentrabajo.isNullTelefJefeTrab());
			if (!sem.getFlgSemEstPaquete()) {
				motivo = (CenbdtTabla) motivoList.get(0);
				sem.setMotivoSemPaquete(Long.parseLong(motivo.getCod()));
				otMotivos.add(motivo.getCod());
			}
			String strQuery = "ID_OT = " + ordentrabajo.getIdOt();
			// A positive lIdPt narrows the search to that one permit; 0 or a negative value
			// searches all permits of the OT and only the first row returned is used.
			if (lIdPt > 0) {
				strQuery = strQuery + " AND ID_PERM_TRABAJO =  + " + lIdPt;
			}
			Log.getInstance().info("Consulta de cenman_em_ot_perm_trab_data:" + strQuery);

			final List<?> etiquetasList = CenmanEmOtPermTrabData.search(conn, strQuery, null);
			// No permit rows gives green for etiquetas; a permit without IdJefeTrabajoOt, or an
			// empty interface answer, stores the literal 2 rather than a CenManShared constant.
			if (!etiquetasList.isEmpty()) {
				final CenmanEmOtPermTrabData pPt = (CenmanEmOtPermTrabData) etiquetasList.get(0);
				if (!pPt.isNullIdJefeTrabajoOt()) {
					Log.getInstance().info("Llamada a OPE con Jefe de trabajo");
					final ArrayList arrLstRetorno = obtenerSemaforoOpe(conn, session, lIdPt,
							pPt.getIdJefeTrabajoOt());
					if (!arrLstRetorno.isEmpty()) {
						// The interface is expected to return a list whose first element is itself
						// a list of [color Long, motive Long]; a motive of -1 becomes an empty
						// string so no OPE motive is appended later.
						final ArrayList arrLstRet = (ArrayList) arrLstRetorno.get(0);
						Log.getInstance()
								.info("Retorno OPE, sem\u00e1foro:" + arrLstRet.get(0) + " Motivo:" + arrLstRet.get(1));
						sem.setFlgSemEstEtiquetas(((Long) arrLstRet.get(0)).longValue());
						strCodMotivoOpe = String.valueOf((Long) arrLstRet.get(1));
						if ("-1".equals(strCodMotivoOpe)) {
							strCodMotivoOpe = "";
						}
					} else {
						sem.setFlgSemEstEtiquetas(2);
					}
				} else {
					sem.setFlgSemEstEtiquetas(2);
				}
			} else {
				sem.setFlgSemEstEtiquetas(CenManShared.getManSemVerde());
			}

			final int pciListLength = pciList.size();

			// Two or more PCI rows are combined through semaforoRest; exactly one row is judged
			// inline with the same two rules; no rows give green.
			if (pciListLength > 1) {
				colorValue = CenManAccionesWfHelper5.semaforoRest(null, pciList, solic, desact, isAut,
						isEjCampo, null);

				// Red stores the motive at position 1, amber stores the one at position 4, and any
				// other result, including the 0 semaforoRest can return, is treated as green with
				// no motive.
				if (colorValue == colorRojo) {
					sem.setFlgSemEstPermPci(colorRojo);
					motivo = (CenbdtTabla) motivoList.get(1);
					sem.setMotivoSemPermPci(Long.parseLong(motivo.getCod()));
					otMotivos.add(motivo.getCod());
				} else if (colorValue == colorAmbar) {
					sem.setFlgSemEstPermPci(colorAmbar);
					motivo = (CenbdtTabla) motivoList.get(4);
					sem.setMotivoSemPermPci(Long.parseLong(motivo.getCod()));
					otMotivos.add(motivo.getCod());
				} else {
					sem.setFlgSemEstPermPci(colorVerde);
				}

			} else if (pciListLength == 1) {
				pci = (CenmanEmOtPciBasicData) pciList.get(0);
				if (isAut && Objects.equals(pci.getCodEstado(), solic)) {
					sem.setFlgSemEstPermPci(colorRojo);
					motivo = (CenbdtTabla) motivoList.get(1);
					sem.setMotivoSemPermPci(Long.parseLong(motivo.getCod()));
					otMotivos.add(motivo.getCod());
				} else if (isEjCampo && Objects.equals(pci.getCodEstado(), desact)) {
					sem.setFlgSemEstPermPci(colorAmbar);
					motivo = (CenbdtTabla) motivoList.get(4);
					sem.setMotivoSemPermPci(Long.parseLong(motivo.getCod()));
					otMotivos.add(motivo.getCod());
				} else {
					sem.setFlgSemEstPermPci(colorVerde);
				}
			} else {
				sem.setFlgSemEstPermPci(colorVerde);
			}

			// getPtr true gives green; otherwise red with the motive at position 7.
			if (ordentrabajo.getPtr()) {
				sem.setFlgSemEstPermPtr(colorVerde);
			} else {
				sem.setFlgSemEstPermPtr(colorRojo);
				motivo = (CenbdtTabla) motivoList.get(7);
				sem.setMotivoSemPermPtr(Long.parseLong(motivo.getCod()));
				otMotivos.add(motivo.getCod());
			}

			final List<?> otList = CenmanEmOtDocExt.search(conn, "ID_OT=" + ordentrabajo.getIdOt(), null);
			final int otListLength = otList.size();
			if (otListLength > 0) {
				// Special-permit documents count red when flagged for execution with a FechaFin
				// already past; red records the motive at position 8, amber the one at position 3.
				colorValue = CenManAccionesWfHelper5.semaforoRest(otList, null, solic, desact, isAut,
						isEjCampo, null);

				Log.getInstance().info("Semaforo permisos especiales:" + colorValue);

				if (colorValue == colorRojo) {
					sem.setFlgSemEstPermEsp(colorRojo);
					motivo = (CenbdtTabla) motivoList.get(8);
					sem.setMotivoSemPermEsp(Long.parseLong(motivo.getCod()));
					otMotivos.add(motivo.getCod());
				} else if (colorValue == colorAmbar) {
					sem.setFlgSemEstPermEsp(colorAmbar);
					motivo = (CenbdtTabla) motivoList.get(3);
					sem.setMotivoSemPermEsp(Long.parseLong(motivo.getCod()));
					otMotivos.add(motivo.getCod());
				} else {
					sem.setFlgSemEstPermEsp(colorVerde);
				}
			} else {
				sem.setFlgSemEstPermEsp(colorVerde);
			}

			// Passes the five partial lights just stored on sem; the results are written onto
			// ordentrabajo and saved in the update below.
			CenManAccionesWfHelper5.calculoSemaforoMovilidad(ordentrabajo, sem.getFlgSemEstPaquete(),
					sem.getFlgSemEstEtiquetas(), sem.getFlgSemEstPermPci(), sem.getFlgSemEstPermPtr(),
					sem.getFlgSemEstPermEsp(), booTodosSemRojos, strCodMotivoOpe);
			ordentrabajo.setUpdateDateExtended(new Date(System.currentTimeMillis()));
			ordentrabajo.setUpdateProgram(CenManAccionesWfHelper.class.getName());
			ordentrabajo.setUpdateUser(String.valueOf(lUserReq));
			ordentrabajo.update(conn);

			Log.getInstance().info("OT Semáforo:" + ordentrabajo.getFlgEjecMobile());

			if (!ordentrabajo.isNullMotivosSemaforo()) {
				Log.getInstance().info("OT Semáforo:" + ordentrabajo.getMotivosSemaforo());

			}

			// isNullSem alone selects the branch here: a row found at the start is updated, while
			// a row created in memory gets the OT id and a create date and is inserted.
			if (ordentrabajo != null && sem != null && !isNullSem) {
				sem.setUpdateDate(fecactual);
				sem.setUpdateUser(lUserReq);
				sem.setUpdateProgram(CenManAccionesWfHelper.class.getName());
				sem.update(conn);
			} else if (isNullSem) {
				sem.setIdOt(ordentrabajo.getIdOt());
				sem.setCreateDate(fecactual);
				sem.setUpdateDate(fecactual);
				sem.setUpdateUser(lUserReq);
				sem.setUpdateProgram(CenManAccionesWfHelper.class.getName());
				sem.insert(conn);
			}
		}

		// Commits everything pending on the caller's connection, including work done before this
		// method, even when the principal-OT block was skipped.
		conn.commit();
	}

	/**
	 * Combines the partial lights into the OT's mobility light and a motive string. The light
	 * starts green; with no workflow step it becomes red with '1'. Otherwise the motive checks run
	 * one after another, each able to replace the color and append its code. A ';' then follows if
	 * a check appended anything, and PCI, PTR and special-permit codes are appended without
	 * separators. Example: authorised motive, special permit red, PCI amber, PTR red gives red and
	 * "4" + ";" + "5" + "20" + "4" = "4;5204".
	 */
	private static void calculoSemaforoMovilidad(CenmanEmOrdenTrabajo pOt, boolean flgSemEstPaquetes,
			long flgSemEtiquetas, long flgSemPci, long flgSemPtr, long flgPermEsp, boolean booTodosSemRojos,
			String strCodMotivoOpe) throws CenBusinessRuleException {
		long flgSemMovilidad = CenManShared.getManSemVerde();
		final StringBuffer strCodMotivoSem = new StringBuffer(10);
		final boolean isAut = Objects.equals(pOt.getCodMotivo(),
				CenManShared.getCteValueWithOutException("MAN_cod_motivo_autorizado"));
		final boolean isEjCampo = Objects.equals(pOt.getCodMotivo(),
				CenManShared.getCteValueWithOutException("MAN_cod_motivo_ejecucion"));
		// The purple color comes from a constant that must be numeric text, or Long.valueOf throws
		// NumberFormatException.
		final long colorSemMorado = Long
				.valueOf(CenManShared.getCteValueWithOutException("MAN_sem_morado")).longValue();
		final boolean isPtePrlDes = Objects.equals(pOt.getCodMotivo(),
				CenManShared.getCteValueWithOutException("MAN_cod_motivo_pte_prl_des"));
		final boolean isPtePrl = Objects.equals(pOt.getCodMotivo(),
				CenManShared.getCteValueWithOutException("MAN_cod_motivo_pte_prl"));
		final boolean isFeje = Objects.equals(pOt.getCodMotivo(),
				CenManShared.getCteValueWithOutException("MAN_cod_motivo_feje"));
		final boolean isAceptNuevoJt = Objects.equals(pOt.getCodMotivo(),
				CenManShared.getCteValueWithOutException("MAN_cod_motivo_cjt"));
		boolean booCondic = false;

		Log.getInstance()
				.info("OT, cod estado = " + pOt.getCodEstado() + " cod motivo = " + pOt.getCodMotivo());
		Log.getInstance().info("Semáforo paquetes:" + flgSemEstPaquetes);
		Log.getInstance().info("Semáforo etiquetas:" + flgSemEtiquetas);
		Log.getInstance().info("Semáforo PCI:" + flgSemPci);
		Log.getInstance().info("Semáforo PTR:" + flgSemPtr);
		Log.getInstance().info("Semáforo permisos especiales:" + flgPermEsp);
		Log.getInstance().info("Todos en rojo:" + booTodosSemRojos);
		if (booTodosSemRojos) {
			Log.getInstance().info("1.1");
			flgSemMovilidad = CenManShared.getManSemRojo();
			strCodMotivoSem.append('1');
			booCondic = true;
		} else {
			Log.getInstance().info("1.2");
			// For the authorised or field-execution motive, a red special permit gives red with
			// code 4 (authorised) or 2 (execution); otherwise the etiquetas light and the OPE
			// motive, which may be empty, are taken.
			if (isAut || isEjCampo) {
				Log.getInstance().info("1.3");
				if (flgPermEsp == CenManShared.getManSemRojo()) {
					flgSemMovilidad = CenManShared.getManSemRojo();
					if (isAut) {
						strCodMotivoSem.append('4');
					} else {
						strCodMotivoSem.append('2');
					}
					booCondic = true;
				} else {
					Log.getInstance().info("1.4");
					flgSemMovilidad = flgSemEtiquetas;
					strCodMotivoSem.append(strCodMotivoOpe);
					if (flgPermEsp == CenManShared.getManSemRojo()) {
						flgSemMovilidad = colorSemMorado;
						strCodMotivoSem.append("10");
					}
					booCondic = true;
				}
			}
			// These are separate if blocks, but each compares the same motive code with a
			// different constant, so with distinct constants at most one of the motive blocks
			// applies.
			if (isPtePrlDes || isPtePrl) {
				Log.getInstance().info("1.5");
				flgSemMovilidad = colorSemMorado;
				strCodMotivoSem.append("10");
				booCondic = true;
			}
			if (isFeje) {
				Log.getInstance().info("1.6");
				// With FlgSupervConsola set the light is red with "18"; without it, purple with
				// "17".
				if (pOt.getFlgSupervConsola()) {
					flgSemMovilidad = CenManShared.getManSemRojo();
					strCodMotivoSem.append("18");
					booCondic = true;
				} else {
					flgSemMovilidad = colorSemMorado;
					strCodMotivoSem.append("17");
					booCondic = true;
				}
			}
			if (isAceptNuevoJt) {
				Log.getInstance().info("1.7");
				flgSemMovilidad = colorSemMorado;
				strCodMotivoSem.append("19");
				booCondic = true;
			}
		}
		// The color is final at this point; the remaining steps only extend the motive text.
		pOt.setFlgEjecMobile(flgSemMovilidad);

		// The separator is added only when a check appended a non-empty code; an empty OPE motive
		// leaves the buffer empty, so no leading ';' is written.
		if (booCondic && strCodMotivoSem.length() != 0) {
			strCodMotivoSem.append(';');
		}
		if (flgSemPci == CenManShared.getManSemRojo()) {
			strCodMotivoSem.append('2');
		} else if (flgSemPci == CenManShared.getManSemAmbar()) {
			strCodMotivoSem.append('5');
		}

		if (flgSemPtr == CenManShared.getManSemRojo()) {
			strCodMotivoSem.append("20");
		}

		if (flgPermEsp == CenManShared.getManSemRojo()) {
			strCodMotivoSem.append('4');
		} else if (flgPermEsp == CenManShared.getManSemAmbar()) {
			strCodMotivoSem.append('9');
		}
		Log.getInstance().info("Resultado semáforo:" + flgSemMovilidad + " / Motivo:" + strCodMotivoSem);
		pOt.setMotivosSemaforo(strCodMotivoSem.toString());
	}

	/**
	 * Combines a list of partial states into one color. Only the first non-null argument is
	 * evaluated, in the order otList, pciList, semList. The result is red if any item counts red,
	 * amber if any counts amber and none red, green if every item counted green, and 0 otherwise.
	 * Examples: semList {2,1,2} gives amber, {2,2} gives green; an empty list, or all three null,
	 * gives green because 0 green items equals a length of 0.
	 */
	public static long semaforoRest(List<?> otList, List<?> pciList, String solic, String desact, boolean isAut,
			boolean isEjCampo, long[] semList) throws CenBusinessRuleException {

		CenmanEmOtDocExt ext = null;
		CenmanEmOtPciBasicData pci = null;
		Date fecactual = null;
		long listLength = 0;
		int redCont = 0;
		int yelCont = 0;
		int grnCont = 0;
		long semColor = 0;

		fecactual = new Date(System.currentTimeMillis());

		if (otList != null) {
			listLength = otList.size();
			for (int i = 0; i < listLength; i++) {
				ext = (CenmanEmOtDocExt) otList.get(i);
				// A document counts red only when FlgEjec is 1 and FechaFin is set and already
				// past; a null or future end date, or any other flag value, counts green.
				if (ext.getFlgEjec() == 1) {
					if (!ext.isNullFechaFin() && fecactual.after(ext.getFechaFin())) {
						redCont++;
					} else {
						grnCont++;
					}
				} else {
					grnCont++;
				}
			}
		} else if (pciList != null) {
			listLength = pciList.size();

			for (int i = 0; i < listLength; i++) {
				pci = (CenmanEmOtPciBasicData) pciList.get(i);
				// When the motive is authorised or field execution, a row in any other state is
				// counted in no bucket, so the green test fails and, without red or amber rows,
				// the result is 0.
				if (isAut && Objects.equals(pci.getCodEstado(), solic)) {
					redCont++;
				} else if (isEjCampo && Objects.equals(pci.getCodEstado(), desact)) {
					yelCont++;
				} else if (!isEjCampo && !isAut) {
					grnCont++;
				}
			}
		} else if (semList != null) {
			listLength = semList.length;

			for (int i = 0; i < listLength; i++) {
				// Values are truncated to int and matched against 1 and 2 only; 0, negatives and
				// anything else count as red.
				final int sem = (int) semList[i];
				switch (sem) {
					case 1:
						yelCont++;
						break;
					case 2:
						grnCont++;
						break;
					default:
						redCont++;
						break;
				}
			}
		}
		if (redCont > 0) {
			semColor = CenManShared.getManSemRojo();
		} else if (yelCont > 0 && redCont == 0) {
			semColor = CenManShared.getManSemAmbar();
		} else if (grnCont == listLength) {
			semColor = CenManShared.getManSemVerde();
		}

		return semColor;
	}

	/**
	 * Joins the codes with a ';' after each one, so ["3","7"] becomes "3;7;" and an empty list
	 * becomes "".
	 */
	public static String motivosOT(List<String> motivos) {
		final StringBuffer strBufMotivos = new StringBuffer(50);
		for (int i = 0; i < motivos.size(); i++) {
			strBufMotivos.append(motivos.get(i)).append(';');
		}

		return strBufMotivos.toString();
	}

	/**
	 * Sets the state of remote forms that belong to the OT's documents of type codTipoDocum.
	 * Documents come from the query system; a login is made only if there are any, and it is
	 * reused for every matching document. For each match the form id is the last segment of
	 * PathDocum, the form's optimistLock is fetched, and a state-change JSON is sent with the
	 * session user's login name, an empty company and the current time.
	 */
	public static void changeStateDocFormF1(ExecuteObject object, CenmanEmOrdenTrabajo ordentrabajo,
			String codTipoDocum, String estado)
					throws SQLException, GcqsQuerySystemException, CenBusinessRuleException, InvalidRequest {
		Log.getInstance().trace("Inicio changeStateDocFormF1");
		final List<CenbdtDocumentos> listDocs = CenManAccionesWfHelper5.searchDocsByIdOt(object, ordentrabajo.getIdOt());
		if (!listDocs.isEmpty()) {
			final GcssUser pUser = GcssUser.read(object.getConnection(), object.getSession().getUser().getId());
			final CenManFormF1Bean login = CenManManagementOTsHelper.callFormF1Login();
			for (int i = 0; i < listDocs.size(); i++) {
				final CenbdtDocumentos docAux = listDocs.get(i);
				if (docAux.getCodTipoDocum().equals(codTipoDocum)) {
					// String.split drops trailing empty strings, so "a/b/123" gives 123 and "a/b/"
					// gives b.
					final String[] listPathDocum = docAux.getPathDocum().split("/");
					final String idFormF1 = listPathDocum[listPathDocum.length - 1];
					final CenManFormF1Bean formMainData = CenManAccionesWfHelper5
							.getFormMainData(idFormF1, login.getToken());
					final JSONObject jsonRequest = CenManAccionesWfHelper5.buildJSONUpdateFormState(
							formMainData.getOptimistLock(), pUser.getLoginName(), "",
							new Date(System.currentTimeMillis()), estado);
					CenManAccionesWfHelper5.callUpdateFormState(idFormF1, jsonRequest, login.getToken());
				}
			}
		}
		Log.getInstance().trace("Fin changeStateDocFormF1");
	}

	/**
	 * Runs the named query _STR_QUERY_NAME_DOCS_ASOC_OT through GcqsQuerySystem on a separate
	 * pooled connection to dbcenman, not on object's connection, and maps each row into a new,
	 * unsaved CenbdtDocumentos with only six columns filled. Query-system errors become
	 * CenBusinessRuleException with a bundle message; an SQLException while reading rows is
	 * rethrown as is.
	 */
	private static List<CenbdtDocumentos> searchDocsByIdOt(ExecuteObject object, long idOt)
			throws CenBusinessRuleException, SQLException {
		Log.getInstance().trace("Inicio searchDocsByIdOt, idOt: " + idOt);
		final List<CenbdtDocumentos> listDocs = new ArrayList<>();

		GcqsQuerySystem querySystem = null;
		ResultSet rs = null;
		Connection connOCENMT = null;
		Pool dbPool = null;
		Vector vecArgumentsValues = null;

		try {
			Log.getInstance().info("Dentro searchDocsByIdOt, ID_OT: " + idOt);

			dbPool = Pool.getInstance();
			connOCENMT = dbPool.getConnection("dbcenman", _NAME_CLASS);

			// The arguments form a single positional row wrapped in an outer Vector; the order of
			// the three values must match what the query expects.
			final Vector aux = new Vector();
			aux.addElement("es");
			aux.addElement(Long.toString(idOt));
			aux.addElement("MAN_OT");

			vecArgumentsValues = new Vector();
			vecArgumentsValues.addElement(aux);

			querySystem = new GcqsQuerySystem(_STR_METHOD_NAME_DOCS_ASOC_OT, vecArgumentsValues,
					object.getRequest().getUser().getId(), object.getRequest().getUser().getName(),
					object.getRequest().getProfile().getId(), object.getRequest().getLanguage().getLanguageCode(),
					object.getRequest().getCountry().getCountryCode());

			querySystem.setConnection(connOCENMT);
			querySystem.execute();

			rs = querySystem.getResultSet(_STR_QUERY_NAME_DOCS_ASOC_OT);
			while (rs.next()) {
				Log.getInstance().info("Procesando registros");
				final CenbdtDocumentos doc = new CenbdtDocumentos();
				doc.setIdDocum(rs.getLong("ID_DOCUM"));
				doc.setCodTipoDocum(rs.getString("COD_TIPO_DOCUM"));
				doc.setPathDocum(rs.getString("PATH_DOCUM"));
				doc.setCodDocum(rs.getString("COD_DOCUM"));
				doc.setTipoAlmacenamiento(rs.getString("TIPO_ALMACENAMIENTO"));
				doc.setCodExterno(rs.getString("COD_EXTERNO"));
				listDocs.add(doc);
			}

		} catch (final InvalidRequest e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_STR_ER_CALL_QUERY_SYST),
					object.getBundleValue(_STR_ER_CALL_QUERY_SYST));
		} catch (final GcqsQuerySystemException e) {
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, object.getBundleValue(_STR_ER_CALL_QUERY_SYST),
					object.getBundleValue(_STR_ER_CALL_QUERY_SYST));
		} finally {
			// Closes only the query-system statements.
			querySystem.closeStatements();
		}
		Log.getInstance().trace("Fin searchDocsByIdOt");
		return listDocs;
	}

	/**
	 * Fetches a form's main data, including its optimistLock, with an authenticated GET to the
	 * form-service URL plus the form id. Only HTTP 200 is parsed with Gson; any other status or
	 * exception is logged and the method returns null.
	 */
	private static CenManFormF1Bean getFormMainData(String idFormF1, String token) {
		Log.getInstance().trace("Inicio getFormMainData con HttpGet");
		CenManFormF1Bean formMainData = null;
		HttpURLConnection connection = null;
		try {
			final SSLContext sslContext = SSLContext.getInstance("TLS");
			// Passing nulls makes SSLContext use the JVM's default key managers, trust managers
			// and random source, so certificates are checked against the default trust store.
			sslContext.init(null, null, null);
			final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

			final URL url = new URL(CenManShared.getManUrlFormF1()
					+ CenManShared.getManUrlGetFormMainDataContext() + idFormF1);
			connection = (HttpURLConnection) url.openConnection();
			// The TLS factory is applied only to HTTPS connections; a plain HTTP URL is used as it
			// is.
			if (connection instanceof HttpsURLConnection) {
				((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
			}
			connection.setRequestMethod("GET");
			connection.setRequestProperty("Content-Type",
					CenManAccionesWfHelper5._APP_FORM_URLENCODED);
			connection.setRequestProperty("Cache-Control", CenManAccionesWfHelper5._NO_CACHE);
			connection.setRequestProperty("Authorization",
					CenManAccionesWfHelper5._BEARER_KEY + token);
			Log.getInstance()
					.trace(CenManShared.getManUrlFormF1()
							+ CenManShared.getManUrlGetFormMainDataContext() + idFormF1);
			// Any status other than 200, including other 2xx codes, leaves the result null.
			if (connection.getResponseCode() == 200) {
				final Reader reader = new InputStreamReader(connection.getInputStream());
				final Gson gson = new Gson();
				formMainData = gson.fromJson(reader, CenManFormF1Bean.class);
				Log.getInstance().trace("Obtenemos los datos principales de un Formulario Correcto, "
						+ "para el Formulario: " + idFormF1);
			} else {
				Log.getInstance()
						.trace("Obtenemos datos principales de un Formulario incorrecto. " + "Formulario: " + idFormF1
								+ " StatusCode = " + connection.getResponseCode());
			}
		} catch (final Exception ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
		Log.getInstance().trace("Fin getFormMainData");
		return formMainData;
	}

	/**
	 * Sends a form-state change as a JSON PUT, UTF-8 encoded, to the update-form-state context
	 * plus the form id, and reads the reply as CenManFormF1Bean. Only a reply whose error field is
	 * set raises CenBusinessRuleException, with the HTTP status as its code text. Other failures,
	 * including an error status where HttpURLConnection.getInputStream throws IOException, or an
	 * empty body for which Gson returns null, are only logged, and the method returns normally.
	 */
	private static void callUpdateFormState(String idFormF1, JSONObject jsonRequest, String token)
			throws CenBusinessRuleException {
		Log.getInstance().trace("Inicio callUpdateFormState con HttpPut");
		CenManFormF1Bean formsF1 = null;
		HttpURLConnection connection = null;
		try {
			final String strUrl = CenManShared.getManUrlFormF1();
			final String strContext = CenManShared.getManUrlUpdateFormStateOptimistLockContext();

			final SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, null, null);
			final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

			final URL url = new URL(strUrl + strContext + idFormF1);
			connection = (HttpURLConnection) url.openConnection();
			if (connection instanceof HttpsURLConnection) {
				((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
			}

			connection.setRequestMethod("PUT");
			connection.setDoOutput(true);
			connection.setDoInput(true);

			connection.setRequestProperty("Content-Type",
					CenManAccionesWfHelper5._APP_JSON);
			connection.setRequestProperty("Cache-Control", CenManAccionesWfHelper5._NO_CACHE);
			connection.setRequestProperty("Authorization",
					CenManAccionesWfHelper5._BEARER_KEY + token);
			Log.getInstance().trace(CenManAccionesWfHelper5._URL_EQUAL + strUrl + strContext + idFormF1);
			Log.getInstance().trace(jsonRequest.toJSONString());
			connection.setDoOutput(true);
			final OutputStream outputStream = connection.getOutputStream();
			outputStream.write(jsonRequest.toJSONString().getBytes(CenManAccionesWfHelper5._UTF8));
			outputStream.flush();
			outputStream.close();

			final Reader reader = new InputStreamReader(connection.getInputStream());
			final Gson gson = new Gson();
			formsF1 = gson.fromJson(reader, CenManFormF1Bean.class);

			if (null != formsF1.getError()) {
				Log.getInstance().trace(formsF1.getMessage() + _STATUS_CODE + connection.getResponseCode());
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, String.valueOf(connection.getResponseCode()),
						formsF1.getMessage());
			} else {
				Log.getInstance().trace(formsF1.getMessage());
			}
		} catch (final CenBusinessRuleException ex) {
			throw ex;
		} catch (final Exception ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
		Log.getInstance().trace("Fin callUpdateFormState");
	}

	/**
	 * Builds the state-change payload: five entries for row "1" named control_estado and
	 * control_observaciones_, control_nombre_, control_empresa_ and control_fecha_ followed by the
	 * role. The role is revisor when the state equals _STATE_PENDING_APPROVAL and aprobador for
	 * any other state, so control_nombre_revisor goes with the pending-approval state.
	 * formConfiguration carries the optimistLock read just before and a fixed origin value.
	 */
	private static JSONObject buildJSONUpdateFormState(Long optimistLock, String executorName, String executorCompany,
			Date dateExecutor, String state) throws SQLException, InvalidRequest {
		Log.getInstance().trace("Inicio buildJSONUpdateFormState");
		JSONObject jsonRequest = new JSONObject();
		JSONArray valueList = new JSONArray();
		JSONObject values = null;
		JSONObject formConfiguration = null;
		String strRol = CenManAccionesWfHelper5._ROL_APPROVER;
		if (state.equals(CenManAccionesWfHelper5._STATE_PENDING_APPROVAL)) {
			strRol = CenManAccionesWfHelper5._ROL_REVIEWER;
		}
		values = new JSONObject();
		values.put("name", "control_estado");
		values.put("row", "1");
		values.put(CenManAccionesWfHelper5._STR_VALUE, state);
		valueList.add(values);
		values = new JSONObject();
		values.put("name", "control_observaciones_" + strRol);
		values.put("row", "1");
		values.put(CenManAccionesWfHelper5._STR_VALUE, "");
		valueList.add(values);
		values = new JSONObject();
		values.put("name", "control_nombre_" + strRol);
		values.put("row", "1");
		values.put(CenManAccionesWfHelper5._STR_VALUE, executorName);
		valueList.add(values);
		values = new JSONObject();
		values.put("name", "control_empresa_" + strRol);
		values.put("row", "1");
		values.put(CenManAccionesWfHelper5._STR_VALUE, executorCompany);
		valueList.add(values);
		values = new JSONObject();
		values.put("name", "control_fecha_" + strRol);
		values.put("row", "1");

		// Formatted in the JVM's default time zone, e.g. 05-03-2024 14:07:09.
		final SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		values.put(CenManAccionesWfHelper5._STR_VALUE, formatter.format(dateExecutor));
		valueList.add(values);
		formConfiguration = new JSONObject();
		formConfiguration.put("optimistLock", optimistLock);
		formConfiguration.put("origin", "Petra-Plants");
		jsonRequest.put(CenManAccionesWfHelper5._FORM_INPUT_DATA, valueList);
		jsonRequest.put("formConfiguration", formConfiguration);
		Log.getInstance().trace("Fin buildJSONUpdateFormState");
		return jsonRequest;
	}

	/**
	 * Builds an Apache HttpClient whose SSL context is created with protocol TLSv1.2; if building
	 * fails the exception is logged and null is returned.
	 */
	public static HttpClient createClient() {
		CloseableHttpClient client = null;
		try {
			SSLContextBuilder sslContextBuilder = null;
			SSLContext sslContext = null;
			HttpClientBuilder httpClientBuilder = null;

			sslContextBuilder = new SSLContextBuilder();
			sslContextBuilder.setProtocol("TLSv1.2");
			sslContext = sslContextBuilder.build();

			httpClientBuilder = HttpClientBuilder.create();
			httpClientBuilder.setSSLContext(sslContext);

			client = httpClientBuilder.build();
		} catch (final Exception ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
		return client;
	}

	/**
	 * Finds the OT's descargo rows whose column strCampo equals strValor, optionally limited to
	 * one descargo and to the OT's IdUsuarioIngenMobile as jefe de trabajo. The rows are grouped
	 * per descargo into [OT ids, distinct jefe ids], and the delivery interface is called once per
	 * descargo with the action and the requesting user.
	 */
	public static void envInfoDescargoOPE(ExecuteObject object, CenmanEmOrdenTrabajo pOt, Long lIdDescargo,
			String strAccion, String strCampo, String strValor)
					throws SQLException, BusinessRuleException, InvalidRequest {
		Log.getInstance().trace("Inicio envInfoDescargoOPE");
		final StringBuffer strQuery = new StringBuffer(140);
		final Hashtable<Long, List> htPt = new Hashtable<>();
		final CenRqHeaderData rqHeaderData = new CenRqHeaderData(object.getRequest(),
				object.getConnection());
		final List<String> inputLabels = new ArrayList<>();
		final List inputArguments = new ArrayList();

		strQuery.append("ID_PERM_TRABAJO IN (SELECT ID_PERM_TRABAJO FROM ")
				.append("CENMAN_EM_OT_PERM_TRAB_DATA WHERE ID_OT = ").append(pOt.getIdOt())
				.append(')');

		if (lIdDescargo != null) {
			strQuery.append(" AND ID_PERM_TRABAJO = ").append(lIdDescargo);
		}

		// The column name is checked before any SQL is built, so an invalid strCampo throws
		// SQLException without running a query.
		final String strColumna = checkColumnName(strCampo);
		// The value "0" also matches NULL: FLG_X with "0" gives " AND (FLG_X = '0' OR FLG_X IS
		// NULL)", while "1" gives " AND FLG_X = '1' " with a trailing space, which the jefe filter
		// below relies on since it starts with AND and no space.
		if (strValor.equals("0")) {
			strQuery.append(" AND (").append(strColumna).append(" = '").append(escapeLiteral(strValor))
					.append("' OR ").append(strColumna).append(" IS NULL)");
		} else {
			strQuery.append(" AND ").append(strColumna).append(" = '").append(escapeLiteral(strValor))
					.append('\'').append(' ');
		}

		if (!pOt.isNullIdUsuarioIngenMobile()) {
			strQuery.append("AND ID_JEFE_TRABAJO_OT = ").append(pOt.getIdUsuarioIngenMobile());
		}

		Log.getInstance().info("Consulta: " + strQuery);
		final List<?> vOtPermTrabData = CenmanEmOtPermTrabData.search(object.getConnection(), strQuery.toString(),
				null);
		Log.getInstance().info("Resultados: " + vOtPermTrabData.size());

		if (!vOtPermTrabData.isEmpty()) {
			for (int i = 0; i < vOtPermTrabData.size(); i++) {
				final CenmanEmOtPermTrabData otPermTrabData = (CenmanEmOtPermTrabData) vOtPermTrabData
						.get(i);

				// Añadimos el id de la OT al Hashtable
				// Si el descargo no existe, creamos su entrada con la OT y el jefe de trabajo
				if (htPt.containsKey(otPermTrabData.getIdPermTrabajo())) {
					List<List<Long>> listAux = htPt.get(otPermTrabData.getIdPermTrabajo());

					listAux.get(0).add(otPermTrabData.getIdOt());

					if (!otPermTrabData.isNullIdJefeTrabajoOt()
							&& !listAux.get(1).contains(otPermTrabData.getIdJefeTrabajoOt())) {
						listAux.get(1).add(otPermTrabData.getIdJefeTrabajoOt());
					}

					htPt.remove(otPermTrabData.getIdPermTrabajo());
					htPt.put(otPermTrabData.getIdPermTrabajo(), listAux);
				} else {
					// Position 0 holds the OT ids and position 1 the jefe ids, which may stay
					// empty; the interface arguments below read them by these positions.
					List<List<Long>> listAux = new ArrayList<>();

					final List<Long> listOts = new ArrayList<>();
					listOts.add(otPermTrabData.getIdOt());
					listAux.add(0, listOts);

					final List<Long> listJTs = new ArrayList<>();
					if (!otPermTrabData.isNullIdJefeTrabajoOt()) {
						listJTs.add(otPermTrabData.getIdJefeTrabajoOt());
					}
					listAux.add(1, listJTs);

					htPt.put(otPermTrabData.getIdPermTrabajo(), listAux);
				}
			}

			// Por cada descargo con los campos rellenos...
			final Enumeration enumKeys = htPt.keys();
			// Hashtable key enumeration has no defined order, so the order of interface calls
			// across descargos is not predictable.
			while (enumKeys.hasMoreElements()) {
				final long key = Long.parseLong(enumKeys.nextElement().toString());
				List<List<Long>> listAux = htPt.get(key);

				// ...lanzamos la interfaz de entrega de descargo
				Log.getInstance().trace("call Interfase MANOPE0028");
				// The same two lists are cleared and refilled for each descargo and passed to
				// launchInterface each time; labels and values stay index-aligned.
				inputLabels.clear();
				inputArguments.clear();
				inputLabels.add("lIdPt");
				inputArguments.add(key);

				inputLabels.add("listIdsOts");
				inputArguments.add(listAux.get(0));

				inputLabels.add("listJTs");
				inputArguments.add(listAux.get(1));

				inputLabels.add("lIdUserAccion");
				// The acting user comes from the request header built from object, not from the
				// OT.
				inputArguments.add(rqHeaderData.getUser().getId());

				inputLabels.add("strAccion");
				inputArguments.add(strAccion);

				Log.getInstance().trace("Usuario: " + Long.toString(rqHeaderData.getUser().getId()));

				CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
						CenManShared.getManCodInterfaseManOpeEntregaDescargo(), (ArrayList) inputArguments,
						(ArrayList) inputLabels);
				Log.getInstance().trace("END call Interfase MANOPE0028");
			}
		}

		Log.getInstance().trace("Fin envInfoDescargoOPE");
	}

	/**
	 * Sends a single field and value to every distinct form linked to the OT's documents of type
	 * strCodTipoDocum. A login is made only when there is at least one form id, and a null login
	 * raises CenBusinessRuleException with the login-error bundle text. Each form gets its own GET
	 * for the current optimistLock followed by an update-some-fields PUT.
	 */
	public static void envBloqCamposForms(ExecuteObject object, Long idOt, String strCampo, String strValor,
			String strCodTipoDocum) throws CenBusinessRuleException, SQLException, InvalidRequest {
		Log.getInstance().trace("Inicio envBloqCamposForms");

		List<CenbdtDocumentos> lstDocs = searchDocsByIdOt(object, idOt);

		List<String> lstIdForms = getIdsFormByLstDocs(lstDocs, strCodTipoDocum);

		if (!lstIdForms.isEmpty()) {
			CenManFormF1Bean login = CenManManagementOTsHelper.callFormF1Login();

			if (null == login) {
				throw new CenBusinessRuleException(CenManAccionesWfHelper5._ERROR_BUSSINES_CODE,
						CenManAccionesWfHelper5._ERROR_LOGIN_FORM_F1,
						object.getBundle().getString(CenManAccionesWfHelper5._ERROR_LOGIN_FORM_F1));
			}

			for (int i = 0; i < lstIdForms.size(); i++) {
				CenManFormF1Bean formMainData = CenManAccionesWfHelper5
						.getFormMainData(lstIdForms.get(i), login.getToken());

				JSONObject jsonRequest = CenManAccionesWfHelper5.buildJSONEnvBloqCamposForms(
						formMainData.getOptimistLock(), strCampo, strValor);

				CenManAccionesWfHelper5.callUpdateSomeFieldsOptLock(lstIdForms.get(i), jsonRequest,
						login.getToken());
			}
		}

		Log.getInstance().trace("Fin envBloqCamposForms");
	}

	/**
	 * Same PUT protocol and error handling as callUpdateFormState, sent to the update-some-fields
	 * context instead; only a reply with its error field set is raised to the caller.
	 */
	private static void callUpdateSomeFieldsOptLock(String idFormF1, JSONObject jsonRequest, String token)
			throws CenBusinessRuleException {
		Log.getInstance().trace("Inicio callUpdateSomeFieldsOptLock con HttpPut");
		CenManFormF1Bean formsF1 = null;
		HttpURLConnection connection = null;
		try {
			final String strUrl = CenManShared.getManUrlFormF1();
			final String strContext = CenManShared.getManUrlUpdateSomeFieldsOptLockContext();

			final SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, null, null);
			final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

			final URL url = new URL(strUrl + strContext + idFormF1);
			connection = (HttpURLConnection) url.openConnection();
			if (connection instanceof HttpsURLConnection) {
				((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
			}

			connection.setRequestMethod("PUT");
			connection.setDoOutput(true);
			connection.setDoInput(true);

			connection.setRequestProperty("Content-Type",
					CenManAccionesWfHelper5._APP_JSON);
			connection.setRequestProperty("Cache-Control", CenManAccionesWfHelper5._NO_CACHE);
			connection.setRequestProperty("Authorization",
					CenManAccionesWfHelper5._BEARER_KEY + token);
			Log.getInstance().trace(CenManAccionesWfHelper5._URL_EQUAL + strUrl + strContext + idFormF1);
			Log.getInstance().trace(jsonRequest.toJSONString());
			connection.setDoOutput(true);
			final OutputStream outputStream = connection.getOutputStream();
			outputStream.write(jsonRequest.toJSONString().getBytes(CenManAccionesWfHelper5._UTF8));
			outputStream.flush();
			outputStream.close();

			final Reader reader = new InputStreamReader(connection.getInputStream());
			final Gson gson = new Gson();
			formsF1 = gson.fromJson(reader, CenManFormF1Bean.class);

			if (null != formsF1.getError()) {
				Log.getInstance().trace(formsF1.getMessage() + _STATUS_CODE + connection.getResponseCode());
				throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, String.valueOf(connection.getResponseCode()),
						formsF1.getMessage());
			} else {
				Log.getInstance().trace(formsF1.getMessage());
			}
		} catch (final CenBusinessRuleException ex) {
			throw ex;
		} catch (final Exception ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
		Log.getInstance().trace("Fin callUpdateSomeFieldsOptLock");
	}

	/**
	 * Builds a one-entry formInputData list, e.g. [{"valueList":[], "name":field, "value":value}],
	 * plus formConfiguration with the optimistLock and a fixed origin.
	 */
	private static JSONObject buildJSONEnvBloqCamposForms(Long optimistLock, String field, String value)
			throws SQLException, InvalidRequest {
		Log.getInstance().trace("Inicio buildJSONEnvBloqCamposForms");
		JSONObject jsonRequest = new JSONObject();
		JSONArray valueList = new JSONArray();
		JSONObject formInputData = null;
		JSONObject formConfiguration = null;

		formInputData = new JSONObject();
		formInputData.put("valueList", new ArrayList<>());
		formInputData.put("name", field);
		formInputData.put(CenManAccionesWfHelper5._STR_VALUE, value);
		valueList.add(formInputData);

		formConfiguration = new JSONObject();
		formConfiguration.put("optimistLock", optimistLock);
		formConfiguration.put("origin", "Petra-Plants");
		jsonRequest.put(CenManAccionesWfHelper5._FORM_INPUT_DATA, valueList);
		jsonRequest.put("formConfiguration", formConfiguration);
		Log.getInstance().trace("Fin buildJSONEnvBloqCamposForms");
		return jsonRequest;
	}

	/**
	 * Collects form ids as the last path segment of each document of the requested type, skipping
	 * empty ids and duplicates, so two documents with paths x/123 and y/123 yield 123 once; a path
	 * of "" splits to one empty segment and is skipped.
	 */
	private static List<String> getIdsFormByLstDocs(List<CenbdtDocumentos> lstDocs, String strCodTipoDocum) {
		Log.getInstance().trace("Inicio getIdFormByLstDocs");

		List<String> lstIdForms = new ArrayList();
		for (int i = 0; i < lstDocs.size(); i++) {
			CenbdtDocumentos doc = lstDocs.get(i);
			String[] listPathDocum = doc.getPathDocum().split("/");
			String strIdForm = listPathDocum[listPathDocum.length - 1];
			if (!strIdForm.isEmpty() && !lstIdForms.contains(strIdForm)
					&& doc.getCodTipoDocum().equals(strCodTipoDocum)) {
				lstIdForms.add(strIdForm);
			}
		}

		Log.getInstance().trace("Fin getIdFormByLstDocs");
		return lstIdForms;
	}

	/**
	 * Rewrites OT data into the remote forms of the OT's documents that use the
	 * getManDocStorageDfd storage type and the requested document type. Here the form id is
	 * CodExterno rather than the path segment. The login happens whenever the OT has any
	 * documents, even if none of them match, and a null login raises CenBusinessRuleException.
	 */
	public static void updtFormDinOt(ExecuteObject object, CenmanEmOrdenTrabajo pOt, String strCodTipoDocum)
			throws CenBusinessRuleException, SQLException, InvalidRequest {
		Log.getInstance().trace("Inicio updtFormDinOt");

		List<CenbdtDocumentos> lstDocs = searchDocsByIdOt(object, pOt.getIdOt());

		if (!lstDocs.isEmpty()) {
			CenManFormF1Bean login = CenManManagementOTsHelper.callFormF1Login();

			if (null == login) {
				throw new CenBusinessRuleException(CenManAccionesWfHelper5._ERROR_BUSSINES_CODE,
						CenManAccionesWfHelper5._ERROR_LOGIN_FORM_F1,
						object.getBundle().getString(CenManAccionesWfHelper5._ERROR_LOGIN_FORM_F1));
			}

			for (int i = 0; i < lstDocs.size(); i++) {
				CenbdtDocumentos documento = lstDocs.get(i);
				if (CenManShared.getManDocStorageDfd().equals(documento.getTipoAlmacenamiento())
						&& strCodTipoDocum.equals(documento.getCodTipoDocum())) {
					String idFormF1 = documento.getCodExterno();
					CenManFormF1Bean formMainData = CenManAccionesWfHelper5.getFormMainData(idFormF1,
							login.getToken());

					JSONObject jsonRequest = CenManAccionesWfHelper5.buildJSONUpdtFormDinOt(object.getConnection(),
							formMainData.getOptimistLock(), documento, pOt);

					CenManAccionesWfHelper5.callUpdateSomeFieldsOptLock(idFormF1, jsonRequest, login.getToken());
				}
			}
		}

		Log.getInstance().trace("Fin updtFormDinOt");
	}

	/**
	 * Builds the update payload with the document's CodDocum as "code" and the usual
	 * formConfiguration. The formInputData key is first set to an empty list and then overwritten
	 * with the array returned by CenManManagementOTsHelper.processAsocJsonOtFormF1 for this
	 * document type and OT.
	 */
	private static JSONObject buildJSONUpdtFormDinOt(Connection conn, Long optimistLock, CenbdtDocumentos documento, CenmanEmOrdenTrabajo ordenTrabajo)
			throws SQLException, InvalidRequest {
		JSONObject jsonRequest = new JSONObject();
		JSONArray formInputData = new JSONArray();
		final JSONArray valueList = new JSONArray();
		JSONObject formConfiguration = null;

		jsonRequest.put("code", documento.getCodDocum());

		formConfiguration = new JSONObject();
		formConfiguration.put("optimistLock", optimistLock);
		formConfiguration.put("origin", "Petra-Plants");
		jsonRequest.put(CenManAccionesWfHelper5._FORM_INPUT_DATA, valueList);
		jsonRequest.put("formConfiguration", formConfiguration);

		formInputData = CenManManagementOTsHelper.processAsocJsonOtFormF1(conn, documento.getCodTipoDocum(),
				formInputData, ordenTrabajo);
		jsonRequest.put(CenManAccionesWfHelper5._FORM_INPUT_DATA, formInputData);

		return jsonRequest;
	}

	/**
	 * Lanza la interfaz de OPE que devuelve el semáforo de etiquetas de un descargo.
	 */
	private static ArrayList obtenerSemaforoOpe(Connection conn, Session session, long lIdPt, long lUserId)
			throws BusinessRuleException {
		// Builds the interface header field by field from the session and calls the interface
		// named by getManCodInterfaseManOpeSemEtiqDescargo with lIdPt and lUserId as positional
		// arguments; the raw result list is returned, and updateSemaforo reads its first element
		// as [color, motive].
		final ArrayList args = new ArrayList();
		final ArrayList labels = new ArrayList();
		CenRqHeaderData bdiHeader = new CenRqHeaderData();

		bdiHeader.setConn(conn);
		bdiHeader.setUser(session.getUser());
		bdiHeader.setLanguage(session.getLanguage());
		bdiHeader.setProfile(session.getProfile());
		bdiHeader.setCountry(session.getCountry());

		Log.getInstance().info("ID_PT = " + lIdPt);
		Log.getInstance().info("USER_ID = " + lUserId);
		args.add(lIdPt);
		labels.add("lIdPt");

		args.add(lUserId);
		labels.add("lUserId");

		return CenBdiInterfaceLaunchHelper.launchInterface(bdiHeader,
				CenManShared.getManCodInterfaseManOpeSemEtiqDescargo(), args, labels);
	}

}
