/*
 * Writes the database records that hang off an OT: document copies and their links to the OT
 * entity, per-OT document extension rows, technical report and measuring-point rows, element rows,
 * and permit data rows for temporary orders. Documents come either from configured defaults or
 * from a remote form service. callFormF1Login fetches a bearer token, a buildJSON method fills the
 * request from OT fields mapped in CENMAN_EM_CAMPOS_TRASLAD_FORM, callHTTPsFormF1 posts it, and
 * the returned form URL becomes the stored path. Every method is static and the only fields are
 * constants. All writes use the caller's Connection, which no method commits or closes. Auxiliary
 * OTs passed in a map receive copies or links of what is written for the main order.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.google.gson.Gson;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comunef.helper.CenBdiDataWorkOrder;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtContrataEmpresa;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtInfDigitalConfig;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanDocsAsocDefByType;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmCamposTrasladForm;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDocExt;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtElementos;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtInformeTecnico;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPuntoMedida;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtTareas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManListManageOTsRequest;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.ssl.SSLContextBuilder;
import org.apache.http.util.EntityUtils;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.ParseException;

/**
 * <p>
 * Helper de la gestión de ots para dar un acceso limpio a los métodos asociados
 * a la gestión.
 * </p>
 * 
 * 
 */
public class CenManManagementOTsHelper {

	/**
	 * Built once at class load by creating an instance through the implicit constructor. Written
	 * as the update program on rows from saveDocuments, asociarEntidadDoc, insertDocumentoDB and
	 * insertDocumPermisosDB. Other writers call CenManManagementOTsHelper.class.getName()
	 * directly, which yields the same text.
	 */
	private static final String CLASS_NAME = new CenManManagementOTsHelper().getClass().getName();
	/**
	 * Bundle key read by saveDocuments. Its text, turned into bytes, becomes the content of each
	 * placeholder document inserted when the form service supplies no document.
	 */
	private static final String FILE_DOCUMENT = "fileDocument";
	/**
	 * File name written into NOMBRE_FICHERO for every document inserted here, both the placeholder
	 * ones with bundle bytes and the form-backed ones with no bytes at all.
	 */
	private static final String _NOMBRE_FICH = "pendiente_ocr.txt";

	/**
	 * Filter fragments passed to the persistence search methods, with the value appended directly
	 * after. _COD_TIPO_ENT_EQ opens a quote that each caller closes by appending "'".
	 */
	private static final String _ID_OT_EQ = "ID_OT = ";
	private static final String _ID_PERM_TRABAJO_EQ = "ID_PERM_TRABAJO = ";
	private static final String _COD_TIPO_ENT_EQ = "COD_TIPO_ENTIDAD = '";
	/**
	 * Table name handed to CenManFillPdfDocumentHelper.estaTipoDocTabla. When it reports a
	 * document type as a permit type, saveDocuments copies the OT's planned start and end onto the
	 * new extension rows.
	 */
	private static final String _TIPO_ENT_DOC_PERM_PERM = "TIPO_DOC_PERM";
	
	// HTTP
	public static final String CONTENT_TYPE = "Content-Type";
	/**
	 * Header values shared by both login variants and callHTTPsFormF1. The login posts
	 * form-encoded credentials, while the form request posts JSON with BEARER_KEY in front of the
	 * token.
	 */
	private static final String APP_FORM_URLENCODED = "application/x-www-form-urlencoded";
	public static final String CACHE_CONTROL_KEY = "Cache-Control";
	public static final String NO_CACHE = "no-cache, no-store, max-age=0, must-revalidate";
	private static final String APP_JSON = "application/json";
	private static final String UTF8 = "UTF-8";
	public static final String AUTHORIZATION = "Authorization";
	private static final String BEARER_KEY = "Bearer ";
	/**
	 * Bundle key and name of the business error thrown by obtenerDocumentosFormF1,
	 * obtenerDocumentosFormF1OtAux and crearDocPermFormF1 when callFormF1Login returns null. A
	 * failed login therefore aborts the calling save instead of falling back to placeholder
	 * documents.
	 */
	private static final String ERROR_LOGIN_FORM_F1 = "ErrorLoginFormF1";
	
	// Propiedades 
	private static final String _SZ_PROP_INT_INSPECCIONES = "ocen.mantenimiento.interfases.InterfaceInspecciones";
	/**
	 * Node keys read under the inspections interface property through Properties_helper. The user
	 * name serves both as the login user and as the executor name sent in every form request.
	 */
	private static final String _USER_NAME = "userName";
	private static final String _USER_PASS = "userPass";
	
	// Tabla cenman_em_campo_traslad_form
	private static final String _TABLA_CENMAN_EM_ORDEN_TRABAJO = "CENMAN_EM_ORDEN_TRABAJO";
	/**
	 * CAMPO_BBDD values recognized by processAsocJsonOtFormF1. A mapping row holding any other
	 * value still adds a form entry, but with a name and no value.
	 */
	private static final String _FEC_HOR_PLAN_INICIO = "FEC_HOR_PLAN_INICIO";
	private static final String _FLG_DESCARGO = "FLG_DESCARGO";
	private static final String _FECHA = "FECHA";
	private static final String _NUM_OT = "NUM_OT";
	private static final String _GRUPO_PLANIFICADOR = "GRUPO_PLANIFICADOR";
	private static final String _FEC_HOR_PLAN_FIN = "FEC_HOR_PLAN_FIN";
	private static final String _JEFE_TRABAJO = "JEFE_TRABAJO";
	private static final String _CONTRATA = "CONTRATA";
	private static final String _DES_TRABAJO = "DES_TRABAJO";
	private static final String _PLANTA = "PLANTA";
	private static final String _SUPERVISOR = "SUPERVISOR";
	private static final String _UBICACION_TECNICA = "UBICACION_TECNICA";
	private static final String _REC_PREVENTIVO = "REC_PREVENTIVO";
	private static final String _CUBICULO = "CUBICULO";
	
	/**
	 * JSON key for the value of each entry in valueList and formInputData.
	 */
	private static final String _STR_VALUE = "value";
	
	// Claves de los parámetros del documento
	private static final String _COD_DOCUM = "COD_DOCUM";
	/**
	 * Keys of the Hashtable that carries a document's attributes into insertDocumentoDB and
	 * insertDocumPermisosDB. PATH_DOCUM must always be present, and an empty string there means no
	 * path. COD_EXTERNO is optional.
	 */
	private static final String _PATH_DOCUM = "PATH_DOCUM";
	private static final String _TIPO_ALMACENAMIENTO = "TIPO_ALMACENAMIENTO";
	private static final String _NOMBRE_FICHERO = "NOMBRE_FICHERO";
	private static final String _COD_EXTERNO = "COD_EXTERNO";


	/**
	 * mét0d0 que asocia los permisos de trabajo (si lo hubiese) a la OT.
	 * 
	 * @param lIdOt
	 * @param lNumOt
	 * @param strCentral
	 * @param strCodPermiso
	 * @param conn
	 * @param userId
	 * @param bundle 
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException
	 * @throws InvalidRequest
	 * @throws ParseException
	 * @throws IOException
	 */
	public static void asociarPermisos(long lIdOt, long lNumOt, String strCentral, String strCodPermiso,
			Connection conn, String userId, ResourceBundle bundle) 
					throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException, InvalidRequest,
					IOException, ParseException {

		CenbdtDocumentos pDocumNew = null;
		CenbdtDocEntidadesDocum pDocEntDoc = null;
		CenmanEmOtDocExt pDocExt = null;
		// A single timestamp taken at entry fills every creation and update field, so all rows
		// written by one call carry identical times.
		Date dFecAct = new Date(System.currentTimeMillis());

		// Stays 0 when no entity type matches getOtEntity. In that case the links below are
		// written with entity type 0.
		long lIdTipoEntOt = 0;
		CenbdtDocTipoEntidad pDocEnt = null;

		CenmanEmOrdenTrabajo ordenTrabajo = null;
		CenmanDocsAsocDefByType pDocs = null;
		CenbdtDocumentos pDocum = null;
		int i = 0;
		int iTam = 0;
		// Se obtiene el tipo de entidad OT.
		List<CenbdtDocumentos> listDocumentosBD = new ArrayList<CenbdtDocumentos>();
		
		// Only the first matching entity type row is used.
		List lstTipoEnt = CenbdtDocTipoEntidad.search(conn,
				_COD_TIPO_ENT_EQ + CenManShared.getOtEntity() + "'",
				null);

		if (!lstTipoEnt.isEmpty()) {
			pDocEnt = (CenbdtDocTipoEntidad) lstTipoEnt.get(0);
			lIdTipoEntOt = pDocEnt.getIdTipoEntidad();
		}
		
		// Validación inicial proceso F1
		if( CenManShared.getManActivateProcessFormF1() ) {
			// With the form process active, the permit document comes from the form service and is
			// fully stored and linked by crearDocPermFormF1. A failed login throws
			// CenBusinessRuleException, so the default documents below are not used in that case
			// either. A reply without a form URL returns an empty list and leads to the fallback.
			ordenTrabajo = CenmanEmOrdenTrabajo.read(conn, lIdOt);
			// Crear documento en forms para F1
			listDocumentosBD = crearDocPermFormF1(conn, bundle ,strCodPermiso, userId,
					dFecAct, ordenTrabajo, lIdTipoEntOt);
		}

		// Si documentos de forms F1 viene vacío obtenemos archivo por defecto
		if (listDocumentosBD.isEmpty()) {
			// Fallback when the form process is off or produced nothing. Every default document
			// configured for this central and permit type is copied and attached, with quotes in
			// both values doubled by quoteLiteral. When no defaults are configured, nothing is
			// attached and the method returns normally.
			List vDocs = CenmanDocsAsocDefByType.search(conn, "COD_CENTRAL = '" + quoteLiteral(strCentral) + "' AND COD_TIPO_DOCUM = '"
					+ quoteLiteral(strCodPermiso) + "'", null);

			iTam = vDocs.size();
			for (i = 0; i < iTam; i++) {
				pDocs = (CenmanDocsAsocDefByType) vDocs.get(i);

				// Lectura del documento:
				pDocum = CenbdtDocumentos.read(conn, pDocs.getIdDocum());

				// Creación de una copia en la tabla CENBDT_DOCUMENTOS:
				pDocumNew = pDocum.copy();
				// The copy gets its own id before its code and title are rewritten. Example:
				// default code PT01 for OT number 123400 becomes code PT01_123400 and title "PT01
				// 123400". The default row is only read here.
				pDocumNew.newId(conn);
				pDocumNew.setCodDocum(pDocum.getCodDocum() + "_" + lNumOt);
				pDocumNew.setTituloDocum(pDocum.getCodDocum() + " " + lNumOt);
				pDocumNew.setFecHorActExtended(dFecAct);
				pDocumNew.setFecHorCreacionExtended(dFecAct);
				pDocumNew.setProgramaAct(CenManManagementOTsHelper.class.getName());
				pDocumNew.setCodUsuarioAct(userId);
				pDocumNew.insert(conn);

				// Asociación de la copia del documento a la entidad OT.
				pDocEntDoc = new CenbdtDocEntidadesDocum();
				// Links the copy to this OT under the OT entity type with SEND_MOBILE on. Each
				// call adds one link per default document with no check for existing links;
				// verifyDocsPermsWo removes repeated links of an OT.
				pDocEntDoc.newId(conn);
				pDocEntDoc.setIdDocum(pDocumNew.getIdDocum());
				pDocEntDoc.setIdEntidad(lIdOt);
				pDocEntDoc.setIdTipoEntidad(lIdTipoEntOt);
				pDocEntDoc.setSendMobile(true);
				pDocEntDoc.setFecHorActExtended(dFecAct);
				pDocEntDoc.setFecHorCreacionExtended(dFecAct);
				pDocEntDoc.setProgramaAct(CenManManagementOTsHelper.class.getName());
				pDocEntDoc.setCodUsuarioAct(userId);
				pDocEntDoc.insert(conn);

				// Inserción en la tabla CENMAN_EM_OT_DOC_EXT
				pDocExt = new CenmanEmOtDocExt();
				// Extension row for the copy, starting with progress 0, authorization and
				// execution flags 0, and mobile sending off.
				pDocExt.setIdOt(lIdOt);
				pDocExt.setIdDocumento(pDocumNew.getIdDocum());
				pDocExt.setAvance(0);
				pDocExt.setFlgAutoriz(0);
				pDocExt.setFlgEjec(0);
				pDocExt.setFlgEnviarMobile(false);
				pDocExt.setCreateDateExtended(dFecAct);
				pDocExt.setUpdateDateExtended(dFecAct);
				pDocExt.setUpdateProgram(CenManManagementOTsHelper.class.getName());
				pDocExt.setUpdateUser(userId);
				pDocExt.insert(conn);
			}
		}
	}

	/**
	 * <p>
	 * mét0d0 que borra los duplicados de documentos referentes a la OT.
	 * </p>
	 * 
	 * 
	 * @param lIdOt
	 *            id de la Ot
	 * @param conn
	 *            conexión.
	 * @throws SQLException
	 *             SE.
	 * @throws GcgcCorruptedRegisterException
	 *             corrupci on.
	 * @throws CenBusinessRuleException
	 *             excepci on.
	 */
	public static void verifyDocsPermsWo(long lIdOt, Connection conn)
			throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
		// -1 stands for "no previous document" while walking the sorted links. The i > 0 test also
		// keeps the first row from ever matching.
		long lIdTipoEntOt = -1;
		long lIdDocumAnt = -1;
		CenbdtDocTipoEntidad pDocEnt = null;
		CenbdtDocumentos pDocum = null;
		CenbdtDocEntidadesDocum pDocEntDoc = null;
		CenmanEmOtDocExt pDocExt = null;

		List vDocsBorrar = new ArrayList();

		// When no entity type matches getOtEntity, nothing is checked or deleted.
		List lstTipoEnt = CenbdtDocTipoEntidad.search(conn,"COD_TIPO_ENTIDAD = '"+ CenManShared.getOtEntity() + "'",null);

		if (!lstTipoEnt.isEmpty()) {
			pDocEnt = (CenbdtDocTipoEntidad) lstTipoEnt.get(0);
			lIdTipoEntOt = pDocEnt.getIdTipoEntidad();

			// Ordering by ID_DOCUM makes repeated links of the same document adjacent, so a single
			// pass that compares each row with the previous one finds them all.
			List lstEntDoc = CenbdtDocEntidadesDocum.search(conn, "ID_ENTIDAD = " + lIdOt + " AND ID_TIPO_ENTIDAD = " + lIdTipoEntOt, "ID_DOCUM");
			int i = 0;
			int iTam = lstEntDoc.size();

			for (i = 0; i < iTam; i++) {
				pDocEntDoc = (CenbdtDocEntidadesDocum) lstEntDoc.get(i);

				// Keeps the first link of each document id and deletes the later ones. Example:
				// ids 5,5,7,7,7 delete the links at positions 1, 3 and 4 and record 5,7,7. The
				// document row is read only to get its id; it is not deleted.
				if (i > 0 && pDocEntDoc.getIdDocum() == lIdDocumAnt) {
					pDocum = CenbdtDocumentos.read(conn, pDocEntDoc.getIdDocum());
					vDocsBorrar.add(pDocum.getIdDocum());
					pDocEntDoc.delete(conn);
				}

				// Updated after the check, so each row is compared with the one just before it. A
				// deleted row still carries the same id, so a run of three equal ids loses two
				// links.
				lIdDocumAnt = pDocEntDoc.getIdDocum();
			}

			// Obtención de las restantes entradas de CENMAN_EM_OT_DOC_EXT
			// relacionadas con la OT para borrarlas:
			iTam = 0;
			int iTamDocsBorrar = vDocsBorrar.size();
			// Joins the recorded ids into a comma list for an IN clause. Example: [5,7,7] becomes
			// "5,7,7"; a repeated id does not change what the IN filter matches.
			StringBuffer strIn = new StringBuffer(100);

			for (i = 0; i < iTamDocsBorrar; i++) {
				if (i == 0) {
					strIn.append((Long) vDocsBorrar.get(i));
				} else {
					strIn.append(',').append((Long) vDocsBorrar.get(i));
				}
			}

			// Skipped when no repeats were found, which also avoids an empty IN () clause. Every
			// extension row of this OT whose document id is in the list is deleted, including the
			// row that went with the kept link.
			if (!vDocsBorrar.isEmpty()) {
				List lstDocExt = CenmanEmOtDocExt.search(conn, _ID_OT_EQ + lIdOt + " AND ID_DOCUMENTO IN (" + strIn.toString() + ")", null);

				iTam = lstDocExt.size();

				for (i = 0; i < iTam; i++) {
					pDocExt = (CenmanEmOtDocExt) lstDocExt.get(i);
					pDocExt.delete(conn);
				}
			}
		}
	}
  
	/**
	 * <p>
	 * mét0d0 que extrae del código del documento el puesto de trabajo (texto
	 * posterior al segundo '_').
	 * </p>
	 * 
	 * 
	 * @param strCodDocum
	 *            c0di del document.
	 * @return el puesto de trabajo, o cadena vacía si no lo hay.
	 */
	public static String obtenerPuestoTrabajo(String strCodDocum) {
		String strPuestoTbjo = "";
		// Worked cases: "DOC_123_P1" has its first '_' at 3 and its second at 7, giving "P1".
		// "DOC_123" has no second '_' and gives "". Without any '_', both searches return -1 and
		// the result is "". A null code throws NullPointerException at the first indexOf.
		int iPosNumOt = strCodDocum.indexOf('_');
		int iPosPuesto = strCodDocum.indexOf('_', iPosNumOt + 1);
		// Everything after the second underscore is returned, including further underscores; for
		// example "DOC_1_A_B" gives "A_B".
		if (iPosPuesto > 0) {
			strPuestoTbjo = strCodDocum.substring(iPosPuesto + 1, strCodDocum.length());
		}
		return strPuestoTbjo;
	}

	/**
	 * <p>
	 * mét0d0 que grava informe tècnic ordre de treball.
	 * </p>
	 * 
	 * @param conn
	 *            ref conexi0.
	 * @param strUser
	 *            id del usuari.
	 * @param pOt
	 *            objecte de la ordre.
	 * @param reqInforme
	 * @param booBorrar
	 *            per borrar informe.
	 * @throws InvalidRequest
	 *             excepci0 peticion invàlida.
	 * @throws SQLException
	 *             se.
	 * @throws GcgcCorruptedRegisterException
	 *             corrupci0.
	 */
	public static void cargarInformeTecnico(Connection conn, String strUser, CenmanEmOrdenTrabajo pOt,
			ICenManListManageOTsRequest.Ot.InformeTecnico reqInforme, boolean booBorrar) throws InvalidRequest, SQLException,
			GcgcCorruptedRegisterException {

		// Rows written per OT equal the sum of the action counts over all components, so a
		// component with no actions writes nothing.
		int iTam = reqInforme.getComponenteCount();
		ICenManListManageOTsRequest.Ot.InformeTecnico.Componente rqComponente = null;
		ICenManListManageOTsRequest.Ot.InformeTecnico.Componente.Acciones.Accion rqAccion = null;
		CenmanEmOtInformeTecnico pOtInforme = null;
		int i = 0;
		int j = 0;
		int iTamAcc = 0;
		int iTamBorrar = 0;
		// One timestamp for every created and updated field in this call.
		Date dFecAct = new Date(System.currentTimeMillis());
		List lstOt = null;
		List lstDatosBorrar = null;

		// Scans 30 consecutive OT numbers starting at pOt's own, for example 123400 through
		// 123429. The same report is written to every OT found in that window, and numbers with no
		// OT are skipped.
		for (int k = 0; k < 30; k++) {

			// When several OTs share a number, only the first returned is used.
			lstOt = CenmanEmOrdenTrabajo.search(conn, "NUM_OT = " + (pOt.getNumOt() + k), null);

			if (!lstOt.isEmpty()) {

				CenmanEmOrdenTrabajo ordenTrabajo = (CenmanEmOrdenTrabajo) lstOt.get(0);

				// With booBorrar, each found OT's existing report rows are deleted first, so the
				// request replaces them. Without it, repeated calls add the rows again next to the
				// old ones.
				if (booBorrar) {
					lstDatosBorrar = CenmanEmOtInformeTecnico.search(conn, _ID_OT_EQ + ordenTrabajo.getIdOt(), null);
					iTamBorrar = lstDatosBorrar.size();

					for (i = 0; i < iTamBorrar; i++) {
						pOtInforme = (CenmanEmOtInformeTecnico) lstDatosBorrar.get(i);
						pOtInforme.delete(conn);
					}
				}

				for (i = 0; i < iTam; i++) {
					rqComponente = reqInforme.getComponente(i);
					iTamAcc = rqComponente.getAcciones().getAccionCount();

					for (j = 0; j < iTamAcc; j++) {
						rqAccion = rqComponente.getAcciones().getAccion(j);
						pOtInforme = new CenmanEmOtInformeTecnico();
						pOtInforme.newId(conn);
						pOtInforme.setIdOt(ordenTrabajo.getIdOt());

						// Optional request values are set only when present, so absent ones leave
						// the column at whatever the new entity holds by default.
						if (rqComponente.existsNumComponente()) {
							pOtInforme.setNumComponente(rqComponente.getNumComponente());
						}
						if (rqComponente.existsTextoComp()) {
							pOtInforme.setTextoComponente(rqComponente.getTextoComp());
						}
						if (rqAccion.existsNumAccion()) {
							pOtInforme.setNumAccion(rqAccion.getNumAccion());
						}
						if (rqAccion.existsTextoAccion()) {
							pOtInforme.setTextoAccion(rqAccion.getTextoAccion());
						}
						pOtInforme.setCreateDateExtended(dFecAct);
						pOtInforme.setUpdateDateExtended(dFecAct);
						pOtInforme.setUpdateProgram(CenManManagementOTsHelper.class.getName());
						// strUser must be numeric text; otherwise Long.parseLong throws
						// NumberFormatException, possibly after earlier rows of this call were
						// already inserted on the connection.
						pOtInforme.setUpdateUser(Long.parseLong(strUser));

						pOtInforme.insert(conn);
					}
				}
			}
		}
	}

	/**
	 * mét0d0 que grava els punts de mesura de l'ordre de treball.
	 * 
	 * @param conn
	 *            ref conexi0.
	 * @param strUser
	 *            id del usuari.
	 * @param pOt
	 *            objecte de la ordre.
	 * @param reqPuntosMed
	 *            conjunto puntos medida.
	 * @param booBorrar
	 *            per borrar els punts existents.
	 * @throws InvalidRequest
	 *             excepci0 peticion invàlida.
	 * @throws SQLException
	 *             se.
	 * @throws GcgcCorruptedRegisterException
	 *             corrupci0.
	 */
	public static void cargarPuntosMedida(Connection conn, String strUser, CenmanEmOrdenTrabajo pOt,
			ICenManListManageOTsRequest.Ot.PuntosMedida reqPuntosMed, boolean booBorrar) throws InvalidRequest, SQLException,
			GcgcCorruptedRegisterException {

		// Follows the same pattern as cargarInformeTecnico: one row per requested point for each
		// OT found in the same number window.
		int iTam = reqPuntosMed.getPuntoCount();

		ICenManListManageOTsRequest.Ot.PuntosMedida.Punto rqPuntoMed = null;
		CenmanEmOtPuntoMedida pOtPuntoMed = null;

		int i = 0;
		int iTamBorrar = 0;
		Date dFecAct = new Date(System.currentTimeMillis());

		List lstOt = null;
		List lstDatosBorrar = null;
		// Window of OT numbers from pOt.getNumOt() to pOt.getNumOt() + 29. Each found OT receives
		// its own row for every point.
		for (int k = 0; k < 30; k++) {

			lstOt = CenmanEmOrdenTrabajo.search(conn, "NUM_OT = " + (pOt.getNumOt() + k), null);

			if (!lstOt.isEmpty()) {

				CenmanEmOrdenTrabajo ordenTrabajo = (CenmanEmOrdenTrabajo) lstOt.get(0);

				// With booBorrar, the existing points of each found OT are removed before the new
				// ones are written; otherwise repeated calls accumulate rows.
				if (booBorrar) {
					lstDatosBorrar = CenmanEmOtPuntoMedida.search(conn, _ID_OT_EQ + ordenTrabajo.getIdOt(), null);
					iTamBorrar = lstDatosBorrar.size();

					for (i = 0; i < iTamBorrar; i++) {
						pOtPuntoMed = (CenmanEmOtPuntoMedida) lstDatosBorrar.get(i);
						pOtPuntoMed.delete(conn);
					}
				}

				for (i = 0; i < iTam; i++) {

					rqPuntoMed = reqPuntosMed.getPunto(i);
					pOtPuntoMed = new CenmanEmOtPuntoMedida();
					pOtPuntoMed.newId(conn);
					pOtPuntoMed.setIdOt(ordenTrabajo.getIdOt());

					// Each optional attribute is copied only when the request carries it. Name,
					// point, position, numeric and text theoretical values, unit and both limits
					// are independent of one another.
					if (rqPuntoMed.existsNombre()) {
						pOtPuntoMed.setNombre(rqPuntoMed.getNombre());
					}
					if (rqPuntoMed.existsPuntoMed()) {
						pOtPuntoMed.setPuntoMed(rqPuntoMed.getPuntoMed());
					}
					if (rqPuntoMed.existsPos()) {
						pOtPuntoMed.setPos(rqPuntoMed.getPos());
					}
					if (rqPuntoMed.existsValTeorico()) {
						pOtPuntoMed.setValTeorico(rqPuntoMed.getValTeorico());
					}
					if (rqPuntoMed.existsValTeoricoTxt()) {
						pOtPuntoMed.setValTeoricoTxt(rqPuntoMed.getValTeoricoTxt());
					}
					if (rqPuntoMed.existsUnidad()) {
						pOtPuntoMed.setUnidad(rqPuntoMed.getUnidad());
					}
					if (rqPuntoMed.existsLimInf()) {
						pOtPuntoMed.setLimiteInf(rqPuntoMed.getLimInf());
					}
					if (rqPuntoMed.existsLimSup()) {
						pOtPuntoMed.setLimiteSup(rqPuntoMed.getLimSup());
					}

					pOtPuntoMed.setCreateDateExtended(dFecAct);
					pOtPuntoMed.setUpdateDateExtended(dFecAct);
					pOtPuntoMed.setUpdateProgram(CenManManagementOTsHelper.class.getName());
					// Same numeric-user requirement as in cargarInformeTecnico: a non-numeric
					// strUser throws NumberFormatException mid-loop.
					pOtPuntoMed.setUpdateUser(Long.parseLong(strUser));

					pOtPuntoMed.insert(conn);
				}
			}
		}
	}

	/**
	 * Save documents requested for OT.
	 * 
	 * @param conn
	 * @param userId
	 * @param ordenTrabajo
	 * @param documents
	 * @param bundle
	 * @param mapOtAux
	 * @param onlyNews
	 * @param mapOtAuxDoc
	 * @return
	 * @throws SQLException
	 * @throws BusinessRuleException 
	 * @throws InvalidRequest 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws ParseException 
	 * @throws IOException 
	 */
	public static Map<Long, ICenManListManageOTsRequest.Ot.Documentos.Documento> saveDocuments(Connection conn, String userId,
			CenmanEmOrdenTrabajo ordenTrabajo, ICenManListManageOTsRequest.Ot.Documentos documents,
			ResourceBundle bundle,
			Map<String, CenmanEmOrdenTrabajo> mapOtAux, Boolean onlyNews,
			Map<String, String> mapOtAuxDoc) 
					throws SQLException, BusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException, IOException, ParseException {
		ICenManListManageOTsRequest.Ot.Documentos.Documento document = null;
		CenbdtDocumentos documentoBD = null;
		CenbdtDocumentos pDocumNew = null;
		CenbdtDocumentos documentoAux = null;
		CenmanEmOrdenTrabajo pOtAux = null;
		CenmanEmOtDocExt otDocExt = null;
		long lNumElem = 0;
		// Placeholder content is the bundle text converted with the platform default charset. A
		// missing key makes ResourceBundle.getString throw MissingResourceException before any
		// document is handled.
		String ficheroVacio = bundle.getString(FILE_DOCUMENT);
		byte[] bytes = ficheroVacio.getBytes();

		// One timestamp for all rows written in this call.
		Date dateToday = new Date(new java.util.Date().getTime());

		// Map de documentos por Ot
		Map<Long, ICenManListManageOTsRequest.Ot.Documentos.Documento> mapReturn = new HashMap<Long, ICenManListManageOTsRequest.Ot.Documentos.Documento>();

		StringBuffer strValues = new StringBuffer(50);
		boolean booTienePermiso = false;
		// htParams lives across loop iterations, so any key a document may lack has to be reset
		// explicitly. That is why COD_EXTERNO is removed when no template is found.
		Hashtable<String, String> htParams = new Hashtable<String, String>();

		// Hashtable con path formF1 modificado
		Hashtable<String, String> htOtDocumentos = new Hashtable<String, String>();

		// codDocum is rebuilt for every auxiliary copy. htOtDocumentos above caches form URLs by
		// document code, so a code already fetched in this call is not requested again.
		StringBuffer codDocum = new StringBuffer();

		// Obtenemos entidad OT
		Vector<CenbdtDocTipoEntidad> entityOt = CenbdtDocTipoEntidad.search(conn, _COD_TIPO_ENT_EQ + CenManShared.getOtEntity() + "'" , null);
		// The OT entity type must exist. get(0) on an empty Vector throws
		// ArrayIndexOutOfBoundsException before any document is processed.
		long idTipoEntidad = entityOt.get(0).getIdTipoEntidad();

		// Counts the auxiliary OTs. With exactly one, and a document not in form storage, that OT
		// shares the main document row instead of getting a copy. The map is iterated here, so it
		// must not be null.
		Iterator entries = mapOtAux.entrySet().iterator();
		while (entries.hasNext()) {
			entries.next();
			lNumElem++;
		}

		// Arrays.asList over a one-element array holds the whole configured value as a single
		// string. contains() is therefore true only for a type code equal to that entire value.
		List<String> arrStrCodTipoDocumNoEnvTablet = Arrays
				.asList(new String[] { CenManShared.getManListaDocsNoEnviarTablet() });

		int documentosCount = documents.getDocumentoCount();
		for (int i = 0; i < documentosCount; i++) {

			// For each request entry, documentoAux is the highest stored version of the same code.
			// It decides the new version number, whether onlyNews skips the entry, and which old
			// links borrarDocumentos removes later. With the form process active, a failed login
			// in obtenerDocumentosFormF1 aborts the whole call.
			document = documents.getDocumento(i);

			List<CenbdtDocumentos> listDocumentosBD = new ArrayList<CenbdtDocumentos>();

			// Se busca el documento en CENBDT_DOCUMENTOS para determinar la
			// version.
			// Si existe se incrementa el campo VERSION_DOCUM y se almacena en
			// la tabla CENBDT_DOCUMENTOS pero se antula.
			documentoAux = getDocument(conn, document.getCodigoSap());

			// Si onlyNews, solo se tratan los documentos que no existen
			if (!onlyNews || null == documentoAux) {

				// Version del documento
				long versionDocum = null == documentoAux ? 1 : documentoAux.getVersionDocum() + 1;

				// Obtenemos documentos para flujo formF1
				if( CenManShared.getManActivateProcessFormF1() )
					listDocumentosBD = obtenerDocumentosFormF1(conn, bundle, document, userId, dateToday, ordenTrabajo);

				// Si no hay documentos de forms F1 o el flujo no está activo
				// actual flujo en el método
				if (listDocumentosBD.isEmpty()) {

					// Se buscan los documentos para la OT
					Log.getInstance().info("Buscando configuración en CENBDT_INF_DIGITAL_CONFIG para COD_TIPO_DOCUM = "
							+ document.getCodigos());
					// Placeholder path. A CENBDT_INF_DIGITAL_CONFIG row for the document type
					// supplies the template id as COD_EXTERNO and the template storage type.
					// Without one, the document uses the database storage type and the bundle text
					// as content.
					List<CenbdtInfDigitalConfig> lstInfDigital = CenbdtInfDigitalConfig.search(conn,
							"COD_TIPO_DOCUM = '" + quoteLiteral(document.getCodigos()) + "'", null);

					CenbdtInfDigitalConfig pInfDigitConf = null;

					if (!lstInfDigital.isEmpty()) {

						pInfDigitConf = lstInfDigital.get(0);
						htParams.put(_COD_EXTERNO, String.valueOf( pInfDigitConf.getIdPlantilla() ) );
						htParams.put(_TIPO_ALMACENAMIENTO, CenBdiShared.getCteValueWithOutException("BDI_DOC_TIPO_ALMAC_TEMPLATE"));

					} else { // Si no se encuentra la plantilla se añade un
						// pendiente_ocr.txt
						htParams.remove(_COD_EXTERNO);
						// The removal above keeps the previous entry's template id out of this
						// document, because insertDocumentoDB copies COD_EXTERNO whenever the key
						// exists.
						htParams.put(_TIPO_ALMACENAMIENTO, CenBdiShared.getDocStorageDb());
					}

					// The placeholder keeps the request code as its document code, unlike the form
					// path, which derives a code from the OT number. The empty PATH_DOCUM makes
					// insertDocumentoDB store a null path.
					htParams.put(_COD_DOCUM, document.getCodigoSap());
					htParams.put(_PATH_DOCUM, "");
					htParams.put(_NOMBRE_FICHERO, _NOMBRE_FICH);

					// Insert documentoBD
					listDocumentosBD.add(insertDocumentoDB(conn, document, dateToday, userId, ordenTrabajo, versionDocum, bytes, htParams));

				}

				// Asociamos docs OT documentos con entDoc
				for (int j = 0; j < listDocumentosBD.size(); j++) {
					// Every document of this entry, whether from the form service or a
					// placeholder, gets the same treatment: a link to the main OT, an extension
					// row, removal of links to the previous version, and propagation to auxiliary
					// OTs.
					documentoBD = listDocumentosBD.get(j);

					asociarEntidadDoc(conn, userId, idTipoEntidad, ordenTrabajo.getIdOt(), documentoBD.getIdDocum());

					// Extension row for the main OT with authorization flag 2, execution flag 0
					// and mobile sending off.
					otDocExt = new CenmanEmOtDocExt();
					otDocExt.newId(conn);
					otDocExt.setCreateDate(dateToday);
					otDocExt.setUpdateDate(dateToday);
					otDocExt.setUpdateUser(userId);
					otDocExt.setUpdateProgram(CLASS_NAME);
					otDocExt.setIdOt(ordenTrabajo.getIdOt());
					otDocExt.setIdDocumento(documentoBD.getIdDocum());
					otDocExt.setFlgEnviarMobile(false);
					otDocExt.setFlgAutoriz(2);
					otDocExt.setFlgEjec(0);

					// Comprobamos si el documento tiene permiso
					if (documentoBD != null && CenManFillPdfDocumentHelper
							.estaTipoDocTabla(documentoBD.getCodTipoDocum(), _TIPO_ENT_DOC_PERM_PERM, conn)) {
						// booTienePermiso is recomputed for each document and read again in the
						// auxiliary branches below. Auxiliary rows therefore copy the main OT's
						// planned start and end only when this document is a permit type, and null
						// dates are left unset.
						booTienePermiso = true;
						if (!ordenTrabajo.isNullFecPrevInicioTs()) { // Si no
							// está
							// vacio
							otDocExt.setFechaInicioExtended(new Date(ordenTrabajo.getFecPrevInicioTs().getTime()));
						}

						if (!ordenTrabajo.isNullFecPrevFinalTs()) { // Si no
							// está
							// vacio
							otDocExt.setFechaFinExtended(new Date(ordenTrabajo.getFecPrevFinalTs().getTime()));
						}

					} else {
						booTienePermiso = false;
					}

					otDocExt.insert(conn);

					// Deletes the main OT's extension rows and entity links that point at the
					// previous version's id, so the OT keeps only the new version. Nothing happens
					// when no previous version existed.
					borrarDocumentos(documentoAux, ordenTrabajo, conn);

					// Búsqueda de otras ot en otras entradas.
					String strPuestoTrabajo = obtenerPuestoTrabajo(document.getCodigoSap());

					// Routing to auxiliary OTs. A code with a suffix after its second '_' goes
					// only to the auxiliary OT stored under that suffix, and a suffix not in the
					// map reaches none. A code without a suffix goes to all of them. Example:
					// "DOC_123_P1" reaches only mapOtAux.get("P1").
					if (!"".equals(strPuestoTrabajo) && mapOtAux != null
							&& mapOtAux.containsKey(strPuestoTrabajo)) {

						pOtAux = mapOtAux.get(strPuestoTrabajo);
						if (pOtAux != null) // Sólo si la OT auxiliar existe
						{

							// Each targeted auxiliary OT is flagged as blocked and saved before
							// its document is written.
							pOtAux.setFlgOtBloqueada(true);
							pOtAux.setUpdateDate(dateToday);
							pOtAux.setUpdateUser(userId);
							pOtAux.setUpdateProgram(CLASS_NAME);

							pOtAux.update(conn);

							// Obtención de FormF1 OT Auxiliar
							codDocum = new StringBuffer();
							// Starting code for the copy is the request code, '_' and the
							// auxiliary OT number, for example DOC_123_P1_123405. For form storage
							// it is replaced below.
							codDocum.append(document.getCodigoSap());
							codDocum.append('_');
							codDocum.append(pOtAux.getNumOt());

							// Copiamos doc original
							pDocumNew = documentoBD.copy();

							// Se asigna el codigo formF1
							pDocumNew.setCodDocum(codDocum.toString());
							pDocumNew.newId(conn);

							// Form-stored documents get the per-OT code from obtainCodDocument.
							// Their version is one above the latest row with that code, and that
							// row is annulled. They also get a form URL for the auxiliary OT.
							if (CenManShared.getManDocStorageDfd().equals(documentoBD.getTipoAlmacenamiento())) {
								// Se obtiene el código para documento formF1
								codDocum = obtainCodDocument(document, pOtAux);
								pDocumNew.setCodDocum(codDocum.toString());

								// Se obtiene la versión del documento formF1 y se
								// asocia
								CenbdtDocumentos documentoVersion = getDocument(conn, codDocum.toString());

								// Se comprueba nulo
								if (null != documentoVersion) {
									pDocumNew.setVersionDocum(documentoVersion.getVersionDocum() + 1);

									anularDocumento(documentoVersion, conn, userId);

								} else {
									pDocumNew.setVersionDocum(1);
								}

								// Se comprueba si esta documento está previamente
								// guardado
								if (htOtDocumentos.containsKey(codDocum.toString())) {
									// Reuses a URL fetched earlier in this call for the same code.
									pDocumNew.setPathDocum(htOtDocumentos.get(codDocum.toString()));
								} else {

									// Se obtienen los documentos de la OT Aux por
									// servicio
									htOtDocumentos.putAll(obtenerDocumentosFormF1OtAux(conn, bundle, document, pOtAux));
									
									// Se comprueba si esta documento está previamente
									// guardado y modificado su codExterno
									if (htOtDocumentos.containsKey(codDocum.toString())) {
										// The freshly fetched URL is used only if the returned
										// code matches. When the service gives nothing, the copy
										// keeps the main document's path and external code. The
										// external code is the last path segment, for example
										// a/b/789 gives 789.
										pDocumNew.setPathDocum(htOtDocumentos.get(codDocum.toString()));
										String[] listPathDocum = htOtDocumentos.get(codDocum.toString()).split("/");
										String idFormF1 = listPathDocum[listPathDocum.length - 1];
										pDocumNew.setCodExterno(idFormF1);
									}
									
								}
							}

							// Inserted only after all code, version and path changes, then linked
							// to the auxiliary OT like the main document.
							pDocumNew.insert(conn);
							asociarEntidadDoc(conn, userId, idTipoEntidad, pOtAux.getIdOt(), pDocumNew.getIdDocum());
							otDocExt = new CenmanEmOtDocExt();
							otDocExt.newId(conn);
							otDocExt.setCreateDate(dateToday);
							otDocExt.setUpdateDate(dateToday);
							otDocExt.setUpdateUser(userId);
							otDocExt.setUpdateProgram(CLASS_NAME);
							otDocExt.setIdOt(pOtAux.getIdOt());
							otDocExt.setIdDocumento(pDocumNew.getIdDocum());
							// Mobile sending is on unless the copy's type equals the configured
							// exclusion value.
							otDocExt.setFlgEnviarMobile(
									!arrStrCodTipoDocumNoEnvTablet.contains(pDocumNew.getCodTipoDocum()));
							otDocExt.setFlgAutoriz(2);
							otDocExt.setFlgEjec(0);

							// mapOtAuxDoc collects, per original document code, the ids written
							// for auxiliary OTs as a ';'-joined list; for example 501 and then 502
							// give "501;502". The map belongs to the caller and is updated in
							// place.
							if (!mapOtAuxDoc.containsKey(documentoBD.getCodDocum())) {
								strValues = new StringBuffer(String.valueOf(pDocumNew.getIdDocum()));

							} else {
								strValues = new StringBuffer(mapOtAuxDoc.get(documentoBD.getCodDocum()));
								strValues.append(';').append(pDocumNew.getIdDocum());

							}

							mapOtAuxDoc.put(documentoBD.getCodDocum(), strValues.toString());

							if (booTienePermiso) {
								if (!ordenTrabajo.isNullFecPrevInicioTs()) { // Si
									// no
									// está
									// vacio
									otDocExt.setFechaInicioExtended(
											new Date(ordenTrabajo.getFecPrevInicioTs().getTime()));
								}

								if (!ordenTrabajo.isNullFecPrevFinalTs()) { // Si
									// no
									// está
									// vacio
									otDocExt.setFechaFinExtended(
											new Date(ordenTrabajo.getFecPrevFinalTs().getTime()));
								}
							}

							otDocExt.insert(conn);

							// Removes this auxiliary OT's links to the previous version of the
							// document.
							borrarDocumentos(documentoAux, pOtAux, conn);
						}

					} else if ("".equals(strPuestoTrabajo)) {

						// No suffix, so every auxiliary OT is blocked and served. The iterator
						// used for counting is reassigned to start a fresh pass.
						entries = mapOtAux.entrySet().iterator();
						while (entries.hasNext()) {
							Map.Entry entry = (Map.Entry) entries.next();

							pOtAux = (CenmanEmOrdenTrabajo) entry.getValue();
							pOtAux.setFlgOtBloqueada(true);
							pOtAux.setUpdateDate(dateToday);
							pOtAux.setUpdateUser(userId);
							pOtAux.setUpdateProgram(CLASS_NAME);
							pOtAux.update(conn);

							// Para cada posible copia

							if (lNumElem == 1
									&& !CenManShared.getManDocStorageDfd().equals(documentoBD.getTipoAlmacenamiento())) {
								asociarEntidadDoc(conn, userId, idTipoEntidad, pOtAux.getIdOt(),
										documentoBD.getIdDocum());
								otDocExt = new CenmanEmOtDocExt();
								otDocExt.newId(conn);
								otDocExt.setCreateDate(dateToday);
								otDocExt.setUpdateDate(dateToday);
								otDocExt.setUpdateUser(userId);
								otDocExt.setUpdateProgram(CLASS_NAME);
								otDocExt.setIdOt(pOtAux.getIdOt());
								otDocExt.setIdDocumento(documentoBD.getIdDocum());
								otDocExt.setFlgEnviarMobile(!arrStrCodTipoDocumNoEnvTablet
										.contains(documentoBD.getCodTipoDocum()));
								otDocExt.setFlgAutoriz(2);
								otDocExt.setFlgEjec(0);

								if (!mapOtAuxDoc.containsKey(documentoBD.getCodDocum())) {
									strValues = new StringBuffer(String.valueOf(documentoBD.getIdDocum()));

								} else {
									strValues = new StringBuffer(mapOtAuxDoc.get(documentoBD.getCodDocum()));
									strValues.append(';').append(documentoBD.getIdDocum());

								}

								mapOtAuxDoc.put(documentoBD.getCodDocum(), strValues.toString());

								if (booTienePermiso) {
									if (!ordenTrabajo.isNullFecPrevInicioTs()) { // Si
										// no
										// está
										// vacio
										otDocExt.setFechaInicioExtended(
												new Date(ordenTrabajo.getFecPrevInicioTs().getTime()));
									}

									if (!ordenTrabajo.isNullFecPrevFinalTs()) { // Si
										// no
										// está
										// vacio
										otDocExt.setFechaFinExtended(
												new Date(ordenTrabajo.getFecPrevFinalTs().getTime()));
									}
								}

								otDocExt.insert(conn);

								borrarDocumentos(documentoAux, pOtAux, conn);
							} else {

								// Obtención de FormF1 OT Auxiliar
								codDocum = new StringBuffer();
								codDocum.append(document.getCodigoSap());
								codDocum.append('_');
								codDocum.append(pOtAux.getNumOt());

								// Copiamos doc original
								pDocumNew = documentoBD.copy();

								// Se asigna el codigo formF1
								pDocumNew.setCodDocum(codDocum.toString());
								pDocumNew.newId(conn);

								// Same form-storage handling as in the single-target branch:
								// per-OT code, version bump with annulment of the previous row,
								// and a cached or freshly fetched URL.
								if (CenManShared.getManDocStorageDfd().equals(documentoBD.getTipoAlmacenamiento())) {
									// Se obtiene el código para documento formF1
									codDocum = obtainCodDocument(document, pOtAux);
									pDocumNew.setCodDocum(codDocum.toString());

									// Se obtiene la versión del documento formF1 y
									// se asocia
									CenbdtDocumentos documentoVersion = getDocument(conn, codDocum.toString());

									// Se comprueba nulo
									if (null != documentoVersion) {
										pDocumNew.setVersionDocum(documentoVersion.getVersionDocum() + 1);

										anularDocumento(documentoVersion, conn, userId);

									} else {
										pDocumNew.setVersionDocum(1);
									}

									// Se comprueba si esta documento está previamente
									// guardado
									if (htOtDocumentos.containsKey(codDocum.toString())) {
										pDocumNew.setPathDocum(htOtDocumentos.get(codDocum.toString()));
									} else {

										// Se obtienen los documentos de la OT Aux por
										// servicio
										htOtDocumentos.putAll(obtenerDocumentosFormF1OtAux(conn, bundle, document, pOtAux));
										
										// Se comprueba si esta documento está previamente
										// guardado y modificado su codExterno
										if (htOtDocumentos.containsKey(codDocum.toString())) {
											pDocumNew.setPathDocum(htOtDocumentos.get(codDocum.toString()));
											String[] listPathDocum = htOtDocumentos.get(codDocum.toString()).split("/");
											String idFormF1 = listPathDocum[listPathDocum.length - 1];
											pDocumNew.setCodExterno(idFormF1);
										}
										
									}
								}

								pDocumNew.insert(conn);
								asociarEntidadDoc(conn, userId, idTipoEntidad, pOtAux.getIdOt(), pDocumNew.getIdDocum());
								otDocExt = new CenmanEmOtDocExt();
								otDocExt.newId(conn);
								otDocExt.setCreateDate(dateToday);
								otDocExt.setUpdateDate(dateToday);
								otDocExt.setUpdateUser(userId);
								otDocExt.setUpdateProgram(CLASS_NAME);
								otDocExt.setIdOt(pOtAux.getIdOt());
								otDocExt.setIdDocumento(pDocumNew.getIdDocum());
								otDocExt.setFlgEnviarMobile(
										!arrStrCodTipoDocumNoEnvTablet.contains(pDocumNew.getCodTipoDocum()));
								if (!mapOtAuxDoc.containsKey(documentoBD.getCodDocum())) {
									strValues = new StringBuffer(String.valueOf(pDocumNew.getIdDocum()));

								} else {
									strValues = new StringBuffer(mapOtAuxDoc.get(documentoBD.getCodDocum()));
									strValues.append(';').append(pDocumNew.getIdDocum());

								}

								mapOtAuxDoc.put(documentoBD.getCodDocum(), strValues.toString());

								if (booTienePermiso) {
									if (!ordenTrabajo.isNullFecPrevInicioTs()) { // Si
										// no
										// está
										// vacio
										otDocExt.setFechaInicioExtended(
												new Date(ordenTrabajo.getFecPrevInicioTs().getTime()));
									}

									if (!ordenTrabajo.isNullFecPrevFinalTs()) { // Si
										// no
										// está
										// vacio
										otDocExt.setFechaFinExtended(
												new Date(ordenTrabajo.getFecPrevFinalTs().getTime()));
									}
								}

								otDocExt.insert(conn);
								borrarDocumentos(documentoAux, pOtAux, conn);
							}
						}
					}

					// The result maps each document id written for the main OT to the request
					// entry that produced it. Entries skipped by onlyNews do not appear.
					mapReturn.put(documentoBD.getIdDocum(), document);
				}

			}

		}

		// Empty when the request holds no documents or when onlyNews skipped all of them.
		return mapReturn;
	}

	/**
	 * Asignación de documento a entidad
	 * 
	 * @param conn
	 *            Conexión BBDD
	 * @param userId
	 *            Id usuario
	 * @param idTipoEntidad
	 *            Id tipo entidad
	 * @param lIdEntidad
	 *            Id entidad
	 * @param lIdDocum
	 * @throws SQLException 
	 */
	private static void asociarEntidadDoc(Connection conn, String userId, long idTipoEntidad, long lIdEntidad,
			long lIdDocum) throws SQLException {
		// Writes one CENBDT_DOC_ENTIDADES_DOCUM row linking lIdDocum to the entity. Existing links
		// are not checked, so two calls create two rows. SEND_MOBILE is not set here.
		Date dateToday = new Date(new java.util.Date().getTime());

		CenbdtDocEntidadesDocum entidadesDocum = new CenbdtDocEntidadesDocum();
		entidadesDocum.newId(conn);
		entidadesDocum.setFecHorCreacionExtended(dateToday);
		entidadesDocum.setFecHorActExtended(dateToday);
		entidadesDocum.setCodUsuarioAct(userId);
		entidadesDocum.setProgramaAct(CLASS_NAME);
		entidadesDocum.setIdDocum(lIdDocum);
		entidadesDocum.setIdTipoEntidad(idTipoEntidad);
		entidadesDocum.setIdEntidad(lIdEntidad);

		entidadesDocum.insert(conn);

	}

	/**
	 * Obtiene un documento con el codDocum = codDocum y mayor número de versión
	 * 
	 * @param conn.
	 * @param codDocum.
	 * @return {@link CenbdtDocumentos}
	 * @throws InvalidRequest
	 * @throws SQLException
	 */
	private static CenbdtDocumentos getDocument(Connection conn, String codDocum)
			throws SQLException, InvalidRequest {
		CenbdtDocumentos documentoReturn = null;

		// Sorting by VERSION_DOCUM descending makes the first row the highest version, whatever
		// its state, so annulled versions still count. A null result means the code was never
		// stored.
		List<CenbdtDocumentos> listDocument = CenbdtDocumentos.search(conn,
				"COD_DOCUM = '" + quoteLiteral(codDocum) + "'", "VERSION_DOCUM DESC");

		if (!listDocument.isEmpty())
			documentoReturn = (CenbdtDocumentos) listDocument.get(0);

		return documentoReturn;
	}

	/**
	 * Duplica las comillas simples de un valor para usarlo dentro de un
	 * literal de texto SQL.
	 * 
	 * @param value
	 * @return valor con las comillas duplicadas
	 */
	private static String quoteLiteral(String value) {
		// Example: it's becomes it''s, which SQL reads back as one quote inside the literal. null
		// is returned unchanged.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * True only when Long.parseLong accepts the whole text. "42" and "-7" pass. "4.2", " 42", ""
	 * and values beyond the long range such as 9223372036854775808 fail, and so does null, for
	 * which parseLong throws NumberFormatException.
	 */
	public static boolean isNumeric(String numberValue) {
		boolean booReturn = true;

		try {
			@SuppressWarnings("unused")
			long validate = Long.parseLong(numberValue);
			booReturn = true;

		} catch (NumberFormatException nfe) {
			booReturn = false;
		}

		return booReturn;
	}

	/**
	 * Accepts text starting with the pattern dd/MM/yyyy HH:mm. SimpleDateFormat is lenient by
	 * default, so out-of-range fields roll over instead of failing. DateFormat.parse(String) also
	 * ignores text after a valid prefix. A new formatter is built on each call.
	 */
	public static boolean isDate(String dateValue) {
		boolean booReturn = true;
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");
			dateFormat.parse(dateValue);
			booReturn = true;
		} catch (java.text.ParseException e) {
			booReturn = false;
		}

		return booReturn;
	}

	/**
	 * Obtiene cod_contratista a partir del codigo del equipo de tareas del
	 * sistema
	 * 
	 * @param strCodEquipo
	 *            Id equipo de tarea
	 * @param conn
	 *            Conexión BBDD
	 * @param lIdPlanta
	 *            Id planta
	 * @return Codigo contratista, 0 si no existe
	 * @throws SQLException 
	 */
	public static long obtenerContratista(String strCodEquipo, Connection conn, long lIdPlanta)
			throws SQLException {
		long lRetorno = 0;
		String strCodContratista = null;

		// Looks up the equipment code under IDTAB M09 for the given plant node, using only the
		// first match. The empty order string is passed through as is.
		List lstDatos = CenbdtTabla.search(conn,
				"COD = '" + quoteLiteral(strCodEquipo) + "' AND IDTAB = 'M09' AND NODO = " + lIdPlanta, "");

		if (!lstDatos.isEmpty()) {
			CenbdtTabla pTabla = (CenbdtTabla) lstDatos.get(0);

			// CodAlter must be numeric text; otherwise Long.valueOf throws the unchecked
			// NumberFormatException. The id is returned only if a contract company with that id
			// can be read. For example, CodAlter "37" with company 37 present gives 37; any other
			// outcome leaves 0.
			if (!pTabla.isNullCodAlter()) {
				strCodContratista = pTabla.getCodAlter();

				CenbdtContrataEmpresa pContrata = CenbdtContrataEmpresa.read(conn,
						Long.valueOf(strCodContratista));
				if (null != pContrata) {
					lRetorno = Long.valueOf(strCodContratista);
				}
			}
		}

		return lRetorno;
	}

	/**
	 * Removes one OT's links to a previous document version: its extension rows for that OT and
	 * document, and every entity link with that entity id and document id, whatever the entity
	 * type. A null documentoAux means there is no previous version, and nothing is deleted. The
	 * document row itself stays.
	 */
	@SuppressWarnings("rawtypes")
	private static void borrarDocumentos(CenbdtDocumentos documentoAux, CenmanEmOrdenTrabajo pOtAux, Connection conn)
			throws SQLException, GcgcCorruptedRegisterException {

		CenmanEmOtDocExt otDocExtDel = null;

		CenbdtDocEntidadesDocum entidadesDocumDel = null;

		if (documentoAux != null) {
			long lIdDocAnterior = documentoAux.getIdDocum();
			List lstOtExt = CenmanEmOtDocExt.search(conn, "ID_OT = " + pOtAux.getIdOt() + " AND ID_DOCUMENTO = "
					+ lIdDocAnterior, null);

			int iTam = lstOtExt.size();
			int j = 0;

			for (j = 0; j < iTam; j++) {
				otDocExtDel = (CenmanEmOtDocExt) lstOtExt.get(j);
				otDocExtDel.delete(conn);
			}

			List lstDocEntDocum = CenbdtDocEntidadesDocum.search(conn, "ID_ENTIDAD = " + pOtAux.getIdOt()
					+ " AND ID_DOCUM = " + lIdDocAnterior, null);

			iTam = lstDocEntDocum.size();

			for (j = 0; j < iTam; j++) {
				entidadesDocumDel = (CenbdtDocEntidadesDocum) lstDocEntDocum.get(j);
				entidadesDocumDel.delete(conn);
			}
		}
	}

	/**
	 * mét0d0 para guardar los elementos asociados a la Ot
	 * 
	 * @param ordenTrabajo
	 * @param strUserId
	 * @param conn
	 * @throws SQLException
	 */
	public static void guardarOtElementos(CenmanEmOrdenTrabajo ordenTrabajo, String strUserId, Connection conn)
			throws SQLException {

		// Inserts one element row at order position 1, taking the element and inventory sequence
		// ids from the OT. Each call adds another row without checking existing ones.
		CenmanEmOtElementos cenmanEmOtElementos = new CenmanEmOtElementos();
		Date dateToday = new Date(new java.util.Date().getTime());

		cenmanEmOtElementos.newId(conn);
		cenmanEmOtElementos.setCreateDate(dateToday);
		cenmanEmOtElementos.setUpdateDate(dateToday);
		cenmanEmOtElementos.setUpdateUser(strUserId);
		cenmanEmOtElementos.setUpdateProgram(CLASS_NAME);
		cenmanEmOtElementos.setIdOt(ordenTrabajo.getIdOt());
		cenmanEmOtElementos.setNumOrden(1);
		cenmanEmOtElementos.setIdSecuencialElementos(ordenTrabajo.getIdSecuencialElementos());
		cenmanEmOtElementos.setIdSecuencialInventario(ordenTrabajo.getIdSecuencialInventario());

		cenmanEmOtElementos.insert(conn);
	}
	
	
	/**
	 * mét0d0 gestionar ot temporal para descargo.
	 * 
	 * @param numOtExt
	 * @param conn
	 * @param pOtPrinc
	 * @param userId
	 * @param lNumOt
	 * @param rqHeaderData
	 * @param mapOtAux
	 * @param booBorrar
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 */	
	public static void checkOtTemporal(Long numOtExt,Connection conn, CenmanEmOrdenTrabajo pOtPrinc, String userId, long lNumOt, CenRqHeaderData rqHeaderData, Map<String, CenmanEmOrdenTrabajo> mapOtAux, boolean booBorrar)
			throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, BusinessRuleException {
		List lstOtPtData;
		CenmanEmOtPermTrabData pOtPtData = new CenmanEmOtPermTrabData();
		ArrayList lstOtData = new ArrayList();
		ArrayList listaDescargos = new ArrayList();
		Iterator entries = mapOtAux.entrySet().iterator();
		Map.Entry entry = null;
		CenmanEmOrdenTrabajo pOt;
		List lstOtPtDataAux;
		long lIdPlanta = pOtPrinc.getIdPlanta();
		long lIdOt = pOtPrinc.getIdOt();
		long lIdResponsable = 0;
		int i;
		int iNumOts;
		CenBdiDataWorkOrder dataWo = new CenBdiDataWorkOrder();
		// Temporary permit rows are found by the external number together with the main OT's
		// plant. Each one is attached first to the main OT and then to every auxiliary OT.
		lstOtPtData = CenmanEmOtPermTrabData.search(conn,"NUM_OT_TEMP = " + numOtExt + " AND ID_PLANTA = " + lIdPlanta,"");
		dataWo = new CenBdiDataWorkOrder();
		dataWo.setIdOt(lIdOt);
		dataWo.setNumOt(lNumOt);
		dataWo.setNumOtExt(String.valueOf(numOtExt));
		lstOtData.add(dataWo);
		iNumOts = lstOtPtData.size();
		for (i = 0; i < iNumOts; i++) {
			pOtPtData = (CenmanEmOtPermTrabData) lstOtPtData.get(i);
			// The responsible id passed on is the OT's mobile engineer user id, or 0 when that is
			// null, in which case updateOtPtData skips the work-lead lookup.
			if(pOtPrinc.isNullIdUsuarioIngenMobile()) {
				lIdResponsable = 0;
			}else {
				lIdResponsable = pOtPrinc.getIdUsuarioIngenMobile();
			}
			// For the main OT, isOtPrincipal is true and isPaqPrinc is false. The copy keeps the
			// duplicate-document id and principal flag returned by copy(), and it is never marked
			// as the main package.
			CenManManagementOTsHelper.updateOtPtData(pOtPtData, lIdOt, pOtPrinc.getIdOt(), lIdPlanta, lIdResponsable, false,
					userId, conn, true, false);
			entries = mapOtAux.entrySet().iterator();
			while (entries.hasNext()) {
				entry = (Map.Entry) entries.next();
				pOt = (CenmanEmOrdenTrabajo) entry.getValue();
				if(pOt.isNullIdUsuarioIngenMobile()) {
					lIdResponsable = 0;
				}else {
					lIdResponsable = pOt.getIdUsuarioIngenMobile();
				}
				// An auxiliary OT with no permit row in this plant gets a new row through
				// insertOtPtData. Otherwise updateOtPtData adds a copy unless an identical one
				// exists. In both cases esPaquetePrincipal supplies the package flag.
				lstOtPtDataAux = CenmanEmOtPermTrabData.search(conn, "ID_OT = "+pOt.getIdOt()+" AND ID_PLANTA = "+lIdPlanta,"");
				if (lstOtPtDataAux.isEmpty()) {
					CenManManagementOTsHelper.insertOtPtData(pOt.getIdOt(), pOtPtData, numOtExt, lIdPlanta, false, userId,CenManManagementOTsHelper.esPaquetePrincipal(pOt, conn), conn);
				}else {
					CenManManagementOTsHelper.updateOtPtData(pOtPtData, pOt.getIdOt(), pOtPrinc.getIdOt(), lIdPlanta, lIdResponsable, false,
							userId, conn, false, CenManManagementOTsHelper.esPaquetePrincipal(pOt, conn));
				}
				// Permit codes are kept once each, in first-seen order, for the interface call.
				// With no auxiliary OTs the list stays empty.
				if (!listaDescargos.contains(pOtPtData.getCodPermTrabajo())) {
					listaDescargos.add(pOtPtData.getCodPermTrabajo());
				}
			}
			// The temporary row is deleted only after all its copies are written.
			if (booBorrar) {
				pOtPtData.delete(conn);
			}
		}
		// Runs even when no temporary rows were found, passing the main and auxiliary OTs and the
		// possibly empty code list.
		CenManManagementOTsHelper.callOpeSendOts(lIdPlanta, numOtExt, lIdOt, lNumOt, mapOtAux, rqHeaderData, listaDescargos);
	}
	
	
	/**
	 * mét0d0 para llamar a la interfaz de asociación de OTs y PTs.
	 * 
	 * @param lIdPlanta
	 * @param numOtSap
	 * @param lIdOt
	 * @param lNumOt
	 * @param mapOtAux
	 * @param rqHeaderData
	 * @param lstDescargos
	 * @return
	 * @throws InvalidRequest
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	public static ArrayList callOpeSendOts(long lIdPlanta, long numOtSap, long lIdOt, long lNumOt, Map<String, CenmanEmOrdenTrabajo> mapOtAux, CenRqHeaderData rqHeaderData, ArrayList lstDescargos) throws InvalidRequest, SQLException, BusinessRuleException {
		List inputLabels = new ArrayList(1);
		List inputArguments = new ArrayList(1);
		List outputData = null;
		ArrayList arrReturn = null;
		CenBdiDataWorkOrder dataWo = null;
		ArrayList lstOts = new ArrayList();
		Iterator entries = mapOtAux.entrySet().iterator();
		Map.Entry entry = null;
		CenmanEmOrdenTrabajo pOt;
		
		// Auxiliary OTs come first, in map iteration order, and the main OT is appended last. All
		// of them carry the same external number as text.
		while (entries.hasNext()) {
			entry = (Map.Entry) entries.next();
			pOt = (CenmanEmOrdenTrabajo) entry.getValue();
			dataWo = new CenBdiDataWorkOrder();
			dataWo.setIdOt(pOt.getIdOt());
			dataWo.setNumOt(pOt.getNumOt());
			dataWo.setNumOtExt(String.valueOf(numOtSap));
			lstOts.add(dataWo);
		}
		dataWo = new CenBdiDataWorkOrder();
		dataWo.setIdOt(lIdOt);
		dataWo.setNumOt(lNumOt);
		dataWo.setNumOtExt(String.valueOf(numOtSap));
		lstOts.add(dataWo);

		Log.getInstance().trace("call Interfase AsocOTsPTs");
		// Labels and arguments are parallel lists, so each addition to one must be matched by an
		// addition to the other at the same position.
		inputLabels.add("ID_PLANTA");
		inputArguments.add(lIdPlanta);

		inputLabels.add("LIST_OTS");
		inputArguments.add(lstOts);
		
		inputLabels.add("NUM_OT_EXT");
		inputArguments.add(String.valueOf(numOtSap));
		
		inputLabels.add("LIST_DESCARGOS");
		inputArguments.add(lstDescargos);

		// The interface code comes from CenManShared.getCodIntAsocOtsPts; the header data is
		// passed through unchanged.
		outputData = CenBdiInterfaceLaunchHelper.launchInterface(rqHeaderData,
				CenManShared.getCodIntAsocOtsPts(), (ArrayList) inputArguments,
				(ArrayList) inputLabels);
				
		// Only the first element of the interface output is returned. An empty output list throws
		// IndexOutOfBoundsException.
		arrReturn = (ArrayList) outputData.get(0);
		
		Log.getInstance().trace("END call Interfase AsocOTsPTs");
		return arrReturn;
	}
	
	
	/**
	 * mét0d0 para insertar en la tabla CENMAN_EM_OT_PERM_TRAB_DATA.
	 * 
	 * @param lIdOt
	 * @param pOtPtDataPrinc
	 * @param numOtExt
	 * @param lIdPlanta
	 * @param ibOtTemp
	 * @param strUserId
	 * @param ibPaqPrinc
	 * @param conn
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws GcgcCorruptedRegisterException
	 */
	public static void insertOtPtData(long lIdOt, CenmanEmOtPermTrabData pOtPtDataPrinc, Long numOtExt,
			long lIdPlanta, boolean ibOtTemp, String strUserId, boolean ibPaqPrinc, Connection conn)
			throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

		CenmanEmOrdenTrabajo ot;
		// Plant ids come from a ';'-separated configuration value and are compared as exact
		// strings. For example, "12;15" matches plant 15, while "12; 15" does not, because " 15"
		// keeps its space.
		String[] strNodosNuclear = CenManShared.getManIdCentralNuclear().split(";");
		List<String> lstNodosNuclear = Arrays.asList(strNodosNuclear);
		boolean existsPpal = false;

		// The new row copies code, permit id, template and state from the main record. It starts
		// with no duplicate document, all acceptance and return flags false, not principal, and
		// numOtExt as its temporary number.
		CenmanEmOtPermTrabData pOtPtData = new CenmanEmOtPermTrabData();
		pOtPtData.setCodPermTrabajo(pOtPtDataPrinc.getCodPermTrabajo());
		pOtPtData.setIdOt(lIdOt);
		pOtPtData.setIdPermTrabajo(pOtPtDataPrinc.getIdPermTrabajo());
		pOtPtData.setIdDocumPlantilla(pOtPtDataPrinc.getIdDocumPlantilla());
		pOtPtData.setNullIdDocumDuplicado();
		pOtPtData.setFlgOtTemp(ibOtTemp);
		pOtPtData.setFlgAceptacion(false);
		pOtPtData.setFlgAceptacionDevol(false);
		pOtPtData.setFlgDevolucion(false);
		pOtPtData.setFlgReglasOro(false);
		pOtPtData.setNumOtTemp(numOtExt);
		pOtPtData.setCreateDateExtended(new Date(System.currentTimeMillis()));
		pOtPtData.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pOtPtData.setUpdateProgram(CenManManagementOTs.class.getName());
		pOtPtData.setUpdateUser(strUserId);
		pOtPtData.setIdPlanta(lIdPlanta);
		pOtPtData.setIdEstado(pOtPtDataPrinc.getIdEstado());
		Log.getInstance().info("Estado del pt para Ot Auxiliar:" + lIdOt + " Estado: " + pOtPtData.getIdEstado());
		pOtPtData.setFlgOtPrinc(false);

		// Package flag: in listed plants, ibPaqPrinc is kept only when no existing row of the same
		// permit already carries the flag, so this method never adds a second flagged row for a
		// permit. In other plants it is always false.
		if (lstNodosNuclear.contains(String.valueOf(pOtPtData.getIdPlanta()))) {
			List listPermData = CenmanEmOtPermTrabData.search(conn,"ID_PERM_TRABAJO = "
					+ pOtPtData.getIdPermTrabajo(), null);
			if (!listPermData.isEmpty()) {
				Log.getInstance().info("PT: " + pOtPtData.getIdPermTrabajo() + " tiene registros cenman_ot_perm_trab_data anteriores");
				// Stops at the first existing row that has the package flag.
				for (int i = 0; i < listPermData.size() && !existsPpal; i++) {
					CenmanEmOtPermTrabData data = (CenmanEmOtPermTrabData) listPermData.get(i);
					if (data.getFlgPaquetePrinc()){
						Log.getInstance().info("PT: " + pOtPtData.getIdPermTrabajo() + " tiene una OT principal");
						existsPpal = true;
					}
				}
				if(!existsPpal) {
					pOtPtData.setFlgPaquetePrinc(ibPaqPrinc);
					Log.getInstance().info("PT: " + pOtPtData.getIdPermTrabajo() + " flg_paquete_ppal: " + ibPaqPrinc);
				}else {
					pOtPtData.setFlgPaquetePrinc(false);
					Log.getInstance().info("PT: " + pOtPtData.getIdPermTrabajo() + " flg_paquete_ppal: " + false);
				}
			}else {
				pOtPtData.setFlgPaquetePrinc(ibPaqPrinc);
			}
		} else {
			pOtPtData.setFlgPaquetePrinc(false);
		}

		pOtPtData.insert(conn);

		// After the insert, the OT is re-read and saved with FLG_DESCARGO set, recording
		// CenManEmIntAsocPtOtService as the update program.
		ot = CenmanEmOrdenTrabajo.read(conn, lIdOt);
		ot.setFlgDescargo(true);
		ot.setUpdateDate(new Date(System.currentTimeMillis()));
		ot.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		ot.setUpdateProgram(CenManEmIntAsocPtOtService.class.getName());
		ot.setUpdateUser(strUserId);
		ot.update(conn);
	}
	
	
	/**
	 * mét0d0 para actualizar la tabla CENMAN_EM_OT_PERM_TRAB_DATA.
	 * 
	 * @param pOtPtData
	 * @param lIdOt
	 * @param lIdOtPrinc
	 * @param lIdPlanta
	 * @param lIdResponsable
	 * @param ibOtTemp
	 * @param strUserId
	 * @param conn
	 * @param isOtPrincipal
	 * @param isPaqPrinc
	 * @throws GcgcCorruptedRegisterException
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static void updateOtPtData(CenmanEmOtPermTrabData pOtPtData, long lIdOt, long lIdOtPrinc, long lIdPlanta,
			long lIdResponsable, boolean ibOtTemp, String strUserId, Connection conn, boolean isOtPrincipal,
			boolean isPaqPrinc)
			throws GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException {

		CenmanPersonal pPers = null;
		CenmanEmOtDocExt pDocExt;
		CenmanEmOrdenTrabajo ot;

		CenmanEmOtPermTrabData pOtPtDataNew = new CenmanEmOtPermTrabData();
		String[] strNodosNuclear = CenManShared.getManIdCentralNuclear().split(";");
		List<String> lstNodosNuclear = Arrays.asList(strNodosNuclear);

		// All changes below are made on the object returned by copy(), and pOtPtData is only read
		// afterwards. This lets checkOtTemporal pass the same source record for every OT.
		pOtPtDataNew = pOtPtData.copy();

		pOtPtDataNew.setIdOt(lIdOt);
		pOtPtDataNew.setFlgOtTemp(ibOtTemp);
		pOtPtDataNew.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		pOtPtDataNew.setUpdateProgram(CenManManagementOTs.class.getName());
		pOtPtDataNew.setUpdateUser(strUserId);
		pOtPtDataNew.setIdPlanta(lIdPlanta);
		pOtPtDataNew.setFlgAceptacion(false);
		pOtPtDataNew.setFlgAceptacionDevol(false);
		pOtPtDataNew.setFlgDevolucion(false);
		pOtPtDataNew.setFlgReglasOro(false);
		// For a non-principal OT, the duplicate-document id is cleared and the principal flag
		// turned off. For the main OT both stay as copied.
		if (!isOtPrincipal) {
			pOtPtDataNew.setNullIdDocumDuplicado();
			pOtPtDataNew.setFlgOtPrinc(false);
		}

		// Same exact-string plant list as in insertOtPtData. Outside it, the package flag is
		// always false.
		if (lstNodosNuclear.contains(String.valueOf(lIdPlanta))) {
			pOtPtDataNew.setFlgPaquetePrinc(isPaqPrinc);
		} else {
			pOtPtDataNew.setFlgPaquetePrinc(false);
		}
		Log.getInstance().info("Estado del pt para Ot Auxiliar:" + lIdOt + " Estado: " + pOtPtData.getIdEstado());

		// A positive responsible id is resolved to a user id through the personnel code used as
		// LOGIN_NAME. A missing step leaves the copied work-lead id in place.
		if (lIdResponsable > 0) {

			pPers = CenmanPersonal.read(conn, lIdResponsable);

			if (null != pPers) {
				List lstUser = GcssUser.search(conn, "LOGIN_NAME = '" + quoteLiteral(pPers.getCodPersonal()) + "'", null);

				if (!lstUser.isEmpty()) {
					pOtPtDataNew.setIdJefeTrabajoOt(((GcssUser) lstUser.get(0)).getUserId());

				}
			}
		}

		Log.getInstance().info(
				"Insertando " + pOtPtDataNew.getIdOt() + "/" + pOtPtDataNew.getIdPermTrabajo() + "/" + pOtPtDataNew.getCodPermTrabajo() + "/" + pOtPtDataNew.getIdDocumPlantilla());

		// Inserts only when no row with the same OT, permit id, permit code and template exists,
		// so repeating a call for the same pair adds nothing. The OT is still flagged below in
		// either case.
		List lstDatos = CenmanEmOtPermTrabData.search(conn,
				"ID_OT = " + pOtPtDataNew.getIdOt() + " AND ID_PERM_TRABAJO = " + pOtPtDataNew.getIdPermTrabajo()
						+ " AND COD_PERM_TRABAJO = '" + quoteLiteral(pOtPtDataNew.getCodPermTrabajo()) + "' AND ID_DOCUM_PLANTILLA = "
						+ pOtPtDataNew.getIdDocumPlantilla(),
				null);

		if (lstDatos.isEmpty()) {
			pOtPtDataNew.insert(conn);
		}

		ot = CenmanEmOrdenTrabajo.read(conn, lIdOt);
		ot.setFlgDescargo(true);
		ot.setUpdateDate(new Date(System.currentTimeMillis()));
		ot.setUpdateDateExtended(new Date(System.currentTimeMillis()));
		ot.setUpdateProgram(CenManEmIntAsocPtOtService.class.getName());
		ot.setUpdateUser(strUserId);
		ot.update(conn);

		// Runs only for a positive template id. The template document is linked to the principal
		// OT (lIdOtPrinc, not lIdOt) and given an extension row, each only if missing.
		if (!pOtPtDataNew.isNullIdDocumPlantilla() && pOtPtDataNew.getIdDocumPlantilla() > 0) {

			// Fallback entity type used when no row matches getOtEntity.
			long lIdTipoEntOt = 4;
			CenbdtDocTipoEntidad pDocEnt = null;

			List lstTipoEnt = CenbdtDocTipoEntidad.search(conn,
					_COD_TIPO_ENT_EQ + CenManShared.getOtEntity() + "'", null);

			if (!lstTipoEnt.isEmpty()) {
				pDocEnt = (CenbdtDocTipoEntidad) lstTipoEnt.get(0);
				lIdTipoEntOt = pDocEnt.getIdTipoEntidad();
			}

			List lstEntDoc = CenbdtDocEntidadesDocum.search(conn,
					"ID_ENTIDAD = " + lIdOtPrinc + " AND ID_TIPO_ENTIDAD = " + lIdTipoEntOt + " AND ID_DOCUM = "
							+ pOtPtDataNew.getIdDocumPlantilla(),
					"ID_DOCUM");
			if (lstEntDoc.isEmpty()) {
				CenbdtDocEntidadesDocum pDocEntDoc = new CenbdtDocEntidadesDocum();
				pDocEntDoc.newId(conn);
				pDocEntDoc.setIdDocum(pOtPtDataNew.getIdDocumPlantilla());
				pDocEntDoc.setIdEntidad(lIdOtPrinc);
				pDocEntDoc.setIdTipoEntidad(lIdTipoEntOt);
				pDocEntDoc.setSendMobile(true);
				pDocEntDoc.setFecHorActExtended(new Date(System.currentTimeMillis()));
				pDocEntDoc.setFecHorCreacionExtended(new Date(System.currentTimeMillis()));
				pDocEntDoc.setProgramaAct(CenManManagementOTsHelper.class.getName());
				pDocEntDoc.setCodUsuarioAct(strUserId);
				pDocEntDoc.insert(conn);
			}

			List lstDocExt = CenmanEmOtDocExt.search(conn,
					"ID_OT = " + lIdOtPrinc + " AND ID_DOCUMENTO = " + pOtPtDataNew.getIdDocumPlantilla(), null);
			if (lstDocExt.isEmpty()) {
				pDocExt = new CenmanEmOtDocExt();
				pDocExt.setIdOt(lIdOtPrinc);
				pDocExt.setIdDocumento(pOtPtDataNew.getIdDocumPlantilla());
				pDocExt.setAvance(0);
				pDocExt.setFlgAutoriz(0);
				pDocExt.setFlgEjec(0);
				pDocExt.setFlgEnviarMobile(false);
				pDocExt.setCreateDateExtended(new Date(System.currentTimeMillis()));
				pDocExt.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				pDocExt.setUpdateProgram(CenManManagementOTsHelper.class.getName());
				pDocExt.setUpdateUser(strUserId);
				pDocExt.insert(conn);
			}
		}
	}
	
	
	/**
	 * mét0d0 que comprueba si es el paquete principal de un nucelear.
	 * 
	 * @param pOt
	 * @param conn
	 * @return boolean.
	 * @throws SQLException
	 */
	public static boolean esPaquetePrincipal(CenmanEmOrdenTrabajo pOt, Connection conn) throws SQLException {

		CenmanEmOtTareas pTarea = null;
		int i = 0;
		int iTam = 0;
		boolean booRetorno = false;

		List lstTareas = CenmanEmOtTareas.search(conn, "ID_OT = " + pOt.getIdOt(), null);
		iTam = lstTareas.size();
		for (i = 0; i < iTam; i++) {
			pTarea = (CenmanEmOtTareas) lstTareas.get(i);

			// The decimal form of the task number is checked: 10, 110 and 2010 match, while 20 and
			// 101 do not. Any matching task makes the result true, and an OT without tasks gives
			// false.
			if (String.valueOf(pTarea.getNumTarea()).endsWith("10")) {
				booRetorno = true;
			}
		}

		return booRetorno;
	}
	
	
	/**
	 * Método que obtiene documentos de form F1
	 * 
	 * @param conn.
	 * @param bundle
	 * @param document
	 * @param userId.
	 * @param dateToday.
	 * @param ordenTrabajo.
	 * @return {@link} List<CenbdtDocumentos>
	 * @throws SQLException 
	 * @throws BusinessRuleException 
	 * @throws InvalidRequest 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws ParseException 
	 * @throws IOException 
	 * */
	private static List<CenbdtDocumentos> obtenerDocumentosFormF1(Connection conn, ResourceBundle bundle,
			ICenManListManageOTsRequest.Ot.Documentos.Documento document, String userId, Date dateToday,
			CenmanEmOrdenTrabajo ordenTrabajo)
					throws SQLException, BusinessRuleException, InvalidRequest, IOException, ParseException, GcgcCorruptedRegisterException {
		
		// Return
		List<CenbdtDocumentos> listDocumentosBD = new ArrayList<CenbdtDocumentos>();
		
		// Usuarios
		String userName = Properties_helper.getPropertyFromNode(_SZ_PROP_INT_INSPECCIONES,
				_USER_NAME);
		
		// Variables
		CenbdtDocumentos documentoAux = null;
		StringBuffer codDocum = new StringBuffer();
		long versionDocum = 1;
		
		// BBDD
		Hashtable<String, String> htParams = null;
		
		// Objetos Json
		JSONObject jsonRequest = null;
		// Filled from the service reply below. A new token is requested on every call; none is
		// kept between calls.
		CenManFormF1Bean formsF1 = null;
		
		// Token 
		CenManFormF1Bean login = callFormF1Login();
		
		// if error
		if (null == login)
			throw new CenBusinessRuleException(-100, ERROR_LOGIN_FORM_F1, bundle.getString(ERROR_LOGIN_FORM_F1));
		
		// Login correcto
		jsonRequest = buildJSONFormF1(conn, document, userName, "", new Date(System.currentTimeMillis()), ordenTrabajo); 
		
		//Response
		formsF1 = callHTTPsFormF1(jsonRequest, login.getToken());
		// A null reply, from a failed call or an error in the reply, or a reply without a URL
		// yields an empty list. saveDocuments then falls back to a placeholder document.
		if (formsF1 != null && null != formsF1.getUrlForm()) {
			
			// Construir Hashtable con la respuesta
			codDocum = new StringBuffer();
			// Form document code: request code, OT number divided by 100, an optional equipment
			// code, and the last two digits zero-padded. Example: DOC with OT 1234507 and
			// equipment EQ1 gives DOC_12345_EQ1_07, and DOC_12345_07 without equipment.
			// obtainCodDocument builds the same shape.
			codDocum.append(document.getCodigoSap());
			codDocum.append('_');
			codDocum.append(ordenTrabajo.getNumOt() / 100);
			if (!ordenTrabajo.isNullCodEquipTbjo()) {
				codDocum.append('_');
				codDocum.append(ordenTrabajo.getCodEquipTbjo());
			}
			long extOt = ordenTrabajo.getNumOt() % 100;

			String strExtOt = "";
			if (extOt < 10) {
				strExtOt = "0" + extOt;
			} else {
				strExtOt = Long.toString(extOt);
			}

			codDocum.append('_');
			codDocum.append(strExtOt);

			// Se busca el documento en CENBDT_DOCUMENTOS para determinar la
			// version.
			// Si existe se incrementa el campo VERSION_DOCUM y se almacena en
			// la tabla CENBDT_DOCUMENTOS pero se antula.
			documentoAux = getDocument(conn, codDocum.toString());

			// Version del documento
			if (null != documentoAux) {
				// The previous version is annulled before the new one is inserted, and both rows
				// remain in CENBDT_DOCUMENTOS.
				versionDocum = documentoAux.getVersionDocum() + 1;

				anularDocumento(documentoAux, conn, userId);

			} else {
				versionDocum = 1;
			}

			// Creación de Hashtable para insertar en BBDD
			htParams = new Hashtable<String, String>();
			htParams.put(_COD_DOCUM, codDocum.toString());
			htParams.put(_PATH_DOCUM, formsF1.getUrlForm());
			htParams.put(_TIPO_ALMACENAMIENTO, CenManShared.getManDocStorageDfd());
			htParams.put(_NOMBRE_FICHERO, _NOMBRE_FICH);
			// COD_EXTERNO is the last '/'-separated segment of the URL. String.split drops
			// trailing empty parts, so a URL ending in '/' still yields its last non-empty
			// segment, for example a/b/789/ gives 789.
			String[] listPathDocum = formsF1.getUrlForm().split("/");
			String idFormF1 = listPathDocum[listPathDocum.length - 1];
			htParams.put(_COD_EXTERNO, idFormF1);

			// Insert documentoBD
			listDocumentosBD.add(insertDocumentoDB(conn, document, dateToday, userId, ordenTrabajo, versionDocum, null,
					htParams));

		} // Respuesta formF1
		
		return listDocumentosBD;
	}

	/**
	 * Método que obtiene documentos de form F1 para OT aux por servicio
	 * 
	 * @param conn.
	 * @param bundle
	 * @param document
	 * @param otAuxiliar.
	 * @return {@link} Hashtable<String, String>
	 * @throws SQLException 
	 * @throws BusinessRuleException 
	 * @throws InvalidRequest 
	 * @throws IOException 
	 * @throws ParseException 
	 * */
	private static Hashtable<String, String> obtenerDocumentosFormF1OtAux(Connection conn, ResourceBundle bundle,
			ICenManListManageOTsRequest.Ot.Documentos.Documento document, CenmanEmOrdenTrabajo otAuxiliar)
					throws SQLException, BusinessRuleException, InvalidRequest, IOException, ParseException {
		
		// Return
		Hashtable<String, String> htOtDocumentos = new Hashtable<String, String>();
		
		// Usuarios
		String userName = Properties_helper.getPropertyFromNode(_SZ_PROP_INT_INSPECCIONES,
				_USER_NAME);
		
		// Variables
		StringBuffer codDocum = new StringBuffer();
		
		// Objetos Json
		JSONObject jsonRequest = null;
		// Sends the same kind of request as obtenerDocumentosFormF1, but for the auxiliary OT and
		// with no database writes. Returns at most one entry, from form code to URL, or an empty
		// table when the service gives no URL. A failed login still throws.
		CenManFormF1Bean formsF1 = null;
		
		// Token 
		CenManFormF1Bean login = callFormF1Login();
		
		// if error
		if (null == login)
			throw new CenBusinessRuleException(-100, ERROR_LOGIN_FORM_F1, bundle.getString(ERROR_LOGIN_FORM_F1));
		
		// Login correcto
		jsonRequest = buildJSONFormF1(conn, document, userName, "", new Date(System.currentTimeMillis()), otAuxiliar); 
		
		//Response
		formsF1 = callHTTPsFormF1(jsonRequest, login.getToken());
		if (formsF1 != null && null != formsF1.getUrlForm()) {
			
			// Construir Hashtable con la respuesta
			codDocum = new StringBuffer();
			codDocum.append(document.getCodigoSap());
			codDocum.append('_');
			codDocum.append(otAuxiliar.getNumOt() / 100);
			if (!otAuxiliar.isNullCodEquipTbjo()) {
				codDocum.append('_');
				codDocum.append(otAuxiliar.getCodEquipTbjo());
			}
			long extOt = otAuxiliar.getNumOt() % 100;

			String strExtOt = "";
			if (extOt < 10) {
				strExtOt = "0" + extOt;
			} else {
				strExtOt = Long.toString(extOt);
			}

			codDocum.append('_');
			codDocum.append(strExtOt);

			// The key has the same shape as obtainCodDocument's result, which is what
			// saveDocuments looks up in its cache.
			htOtDocumentos.put(codDocum.toString(), formsF1.getUrlForm());
			
		} // Respuesta formF1
		
		return htOtDocumentos;
	}

	/**
	 * Método que comprueba el login contra el servicio de Forms F1 usando el
	 * cliente HTTP de {@link #createClient()}.
	 * 
	 * @return {@link} CenManFormF1Bean
	 * 
	 */
	public static CenManFormF1Bean callFormF1LoginEnableSSLCertVerif() {
		
		// HTTP
		HttpPost request = null;
		CloseableHttpClient httpClient = null;
		
		// Message Base
		CenManFormF1Bean login = null;
		
		// Variables para Lectura de config
		String userName;
		String userPass;
		
		try {
			userName = Properties_helper.getPropertyFromNode(_SZ_PROP_INT_INSPECCIONES, _USER_NAME);
			userPass = Properties_helper.getPropertyFromNode(_SZ_PROP_INT_INSPECCIONES, _USER_PASS);
			// createClient returns null on failure, in which case no request is sent and the
			// result is null.
			httpClient = (CloseableHttpClient) createClient();

			if (httpClient != null) {
				request = new HttpPost(CenManShared.getManUrlTokenFormF1() + CenManShared.getManUrlTokenFormF1Context());
				request.addHeader(CONTENT_TYPE, APP_FORM_URLENCODED);
				request.addHeader(CACHE_CONTROL_KEY, NO_CACHE);

				// Password-grant token request sent form-encoded in UTF-8. UrlEncodedFormEntity
				// encodes each name and value.
				List<NameValuePair> nvps = new ArrayList<NameValuePair>();
				nvps.add(new BasicNameValuePair("username", userName));
				nvps.add(new BasicNameValuePair("password", userPass));
				nvps.add(new BasicNameValuePair("client_id", "forms"));
				nvps.add(new BasicNameValuePair("grant_type", "password"));
				nvps.add(new BasicNameValuePair("client_secret", CenManShared.getManClientSecretTokenFormF1()));
				request.setEntity(new UrlEncodedFormEntity(nvps, UTF8));

				HttpResponse response = httpClient.execute(request);

				// Only status 200 is parsed. After Gson fills the bean from the body, it gets the
				// login name and the API-token flag.
				if (response.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK) {
					Gson gson = new Gson();
					String json = EntityUtils.toString(response.getEntity());
					login = gson.fromJson(json, CenManFormF1Bean.class);
					login.setLoginName(userName);
					login.setApiToken(true);
					Log.getInstance().trace("Login en Form para F1 Correcto, para el usuario: " + userName);
				} else {
					Log.getInstance().trace("Login incorrecto. Usuario: " + userName
							+ " StatusCode = " + response.getStatusLine().getStatusCode());
				}
			}
		} catch (Exception ex) {
			// Any failure is logged, and the result stays null.
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} finally {
			// The client is closed in every outcome, including after an exception.
			if (httpClient != null) {
				try {
					httpClient.close();
				} catch (IOException e) {
					Log.getInstance().error(Exception_helper.getStackTrace(e));
				}
			}
		}

		return login;
    }

	/**
	 * Método que comprueba el login contra el servicio de Forms F1.
	 * 
	 * @return {@link} CenManFormF1Bean
	 * 
	 */
	public static CenManFormF1Bean callFormF1Login() {
		
		// Message Base
		CenManFormF1Bean login = null;
		
		Gson gson = new Gson();
		
		// Variables para Lectura de config
		String userName;
		String userPass;
		
		try {
			userName = Properties_helper.getPropertyFromNode(_SZ_PROP_INT_INSPECCIONES, _USER_NAME);
			userPass = Properties_helper.getPropertyFromNode(_SZ_PROP_INT_INSPECCIONES, _USER_PASS);
			
			// Contexto SSL con los gestores de confianza por defecto
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// Initializing with null managers makes JSSE use its default key managers, trust
			// managers and random source.
			sslContext.init(null, null, null);
			SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

			URL url = new URL(CenManShared.getManUrlTokenFormF1() + CenManShared.getManUrlTokenFormF1Context());
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();

			// The socket factory applies only to HTTPS connections. A plain HTTP URL from
			// configuration is used as is.
			if (connection instanceof HttpsURLConnection) {
				((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
			}

			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setDoInput(true);

			connection.setRequestProperty(CONTENT_TYPE, APP_FORM_URLENCODED);
			connection.setRequestProperty(CACHE_CONTROL_KEY, NO_CACHE);
			
			String params = "username=" + userName + "&password=" + userPass + 
					"&client_id=forms&grant_type=password&client_secret=" + CenManShared.getManClientSecretTokenFormF1();
			
			Log.getInstance().trace("URL + CONTEXT = " + CenManShared.getManUrlTokenFormF1() + CenManShared.getManUrlTokenFormF1Context());
			Log.getInstance().trace("user: " + userName);
			
			connection.setDoOutput(true);
			OutputStream outputStream = connection.getOutputStream();
			outputStream.write(params.getBytes(UTF8));
			outputStream.flush();
			outputStream.close();

			// getResponseCode sends the request if needed and returns the status. Only 200 is
			// parsed into the bean.
			int responseCode = connection.getResponseCode();

			if (responseCode == HttpURLConnection.HTTP_OK) {
				Reader reader = new InputStreamReader(connection.getInputStream());
				login = gson.fromJson(reader, CenManFormF1Bean.class);
				login.setLoginName(userName);
				login.setApiToken(true);
				Log.getInstance().trace("Login en Form para F1 Correcto, para el usuario: " + userName);
			} else {
				Log.getInstance().trace("Login incorrecto. Usuario: " + userName + " StatusCode = " + responseCode);
			}

		} catch (Exception ex) {
			// Every exception is logged and leaves login null. The form methods of this class then
			// throw the ERROR_LOGIN_FORM_F1 business error.
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}

		return login;
	}

	/**
	 * Creates a new HttpClient over TLSv1.2 that verifies server
	 * certificates.
	 * 
	 * @return {@link}HttpClient
	 * 
	 */
	public static HttpClient createClient() {
		
		// Client
		CloseableHttpClient client = null;
		
		try {
			
			// SSL and cert
			SSLContextBuilder sslContextBuilder = null;
			SSLContext sslContext = null;
			HttpClientBuilder httpClientBuilder = null;
			// The builder gets only the TLSv1.2 protocol and no trust material of its own, so the
			// built context uses the default trust managers.
			sslContextBuilder = new SSLContextBuilder();
            sslContextBuilder.setProtocol("TLSv1.2");
			sslContext = sslContextBuilder.build();
			
			// CLient building
			httpClientBuilder = HttpClientBuilder.create();
			httpClientBuilder.setSSLContext(sslContext);
			
			// Built client
			client = httpClientBuilder.build();
     	} catch (Exception ex) {
            // Any failure is logged, and null is returned.
            Log.getInstance().error(Exception_helper.getStackTrace(ex));
        }
		
		return client;
	}
	
	/**
	 * Builder to Json message of formsF1.
	 * 
	 * @return {@link} jsonRequest
	 * 
	 */
	private static JSONObject buildJSONFormF1(Connection conn, ICenManListManageOTsRequest.Ot.Documentos.Documento document, String executorName, String executorCompany,
			Date dateExecutor, CenmanEmOrdenTrabajo ordenTrabajo) throws SQLException, InvalidRequest {
		
		// Response
		JSONObject jsonRequest = new JSONObject();
		
		// Json objetcs
		JSONArray formInputData = new JSONArray();
		// Request shape: code is the document code. formInputData starts with one entry named
		// control_list_ejecutores, whose valueList holds name, company and time in row 1, and then
		// one entry per mapped OT field. org.json.simple objects are maps, so key order in the
		// JSON text is not fixed.
		JSONObject inputData = new JSONObject();
		JSONArray valueList = new JSONArray();
		JSONObject values = null;
		SimpleDateFormat formatter = null;
		
		// Base objects
		values = new JSONObject();
		values.put("name", "control_nombre_ejecutor");
		values.put("row", "1");
		values.put(_STR_VALUE, executorName);
		valueList.add(values);
		
		values = new JSONObject();
		values.put("name", "control_empresa_ejecutor");
		values.put("row", "1");
		values.put(_STR_VALUE, executorCompany);
		valueList.add(values);
		
		values = new JSONObject();
		values.put("name", "control_fecha_ejecutor");
		values.put("row", "1");
		// Pattern dd-MM-yyyy HH:mm:ss, the same one processAsocJsonOtFormF1 uses for OT dates.
		formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		values.put(_STR_VALUE, formatter.format(dateExecutor));
		valueList.add(values);

		// Build json
		jsonRequest.put("code", document.getCodigoSap());
		inputData.put("valueList", valueList);
		inputData.put("name", "control_list_ejecutores");
		formInputData.add(inputData);
		
		// Procesar asociación de campos CenmanEmOrdenTrabajo con jSON formF1
		formInputData = processAsocJsonOtFormF1(conn, document.getCodigos(), formInputData, ordenTrabajo);
		
		jsonRequest.put("formInputData", formInputData);
		
		return jsonRequest;
	}
	
	/**
	 * Petition HTTPS to and endpoint.
	 * 
	 * @return {@link} FormF1Bean
	 * 
	 */
	private static CenManFormF1Bean callHTTPsFormF1(JSONObject jsonRequest, String token) {
		
		Log.getInstance().trace("Inicio callHTTPsFormF1 con HttpPost");
		
		// Response
		CenManFormF1Bean formsF1 = null;
		
		try {
			
			// Const
			String strUrl = CenManShared.getManUrlFormF1();
			String strContext = CenManShared.getManUrlFormF1Context();
			
			// Contexto SSL con los gestores de confianza por defecto
			SSLContext sslContext = SSLContext.getInstance("TLS");
			// Same default-manager TLS setup as callFormF1Login, applied only when the URL yields
			// an HTTPS connection.
			sslContext.init(null, null, null);
			SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

			URL url = new URL(strUrl + strContext);
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();

			if (connection instanceof HttpsURLConnection) {
				((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
			}

			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setDoInput(true);

			connection.setRequestProperty(CONTENT_TYPE, APP_JSON);
			connection.setRequestProperty(CACHE_CONTROL_KEY, NO_CACHE);
			connection.setRequestProperty(AUTHORIZATION, BEARER_KEY + token);
			
			Log.getInstance().trace("URL + CONTEXT = " + strUrl + strContext);
			Log.getInstance().trace(jsonRequest.toJSONString());
			
			connection.setDoOutput(true);
			OutputStream outputStream = connection.getOutputStream();
			outputStream.write(jsonRequest.toJSONString().getBytes(UTF8));
			outputStream.flush();
			outputStream.close();
			
			// For error statuses getInputStream throws IOException, and the catch turns that into
			// a null result.
			Reader reader = new InputStreamReader(connection.getInputStream());
			Gson gson = new Gson();
			formsF1 = gson.fromJson(reader, CenManFormF1Bean.class);

			// A reply with an error field is discarded: its message and the status are logged and
			// null is returned, which the callers treat like a reply without a URL.
			if (null == formsF1.getError()) {
				Log.getInstance().trace(formsF1.getMessage());
			} else {
				Log.getInstance().trace(formsF1.getMessage() + ". StatusCode = " + connection.getResponseCode());
				formsF1 = null;
			}
			
		} catch (Exception ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}

		Log.getInstance().trace("Fin callHTTPsFormF1");
		
		return formsF1;
	}
	
	/**
	 * Builds and inserts one CENBDT_DOCUMENTOS row from the request entry and htParams, and
	 * returns it with its new id. The title is the CENBDT_TABLA description under IDTAB DG1, else
	 * the title of a VIG-state document with the same code, else the code itself. A null request
	 * code leaves the title unset.
	 */
	private static CenbdtDocumentos insertDocumentoDB(Connection conn,
			ICenManListManageOTsRequest.Ot.Documentos.Documento document, Date dateToday,
			String userId, CenmanEmOrdenTrabajo ordenTrabajo,
			long versionDocum, byte[] bytes, Hashtable<String, String> htParams)
					throws SQLException, InvalidRequest, CenBusinessRuleException {
		
		// Variables
		CenbdtDocumentos pDocTitulo = null;
		CenbdtDocumentos documentoBD = new CenbdtDocumentos();
		CenbdtTabla pTabla = null;
		
		if (null != document.getCodigoSap()) {

			// Obtener el título del documento:
			List vTabla = CenbdtTabla.search(conn,"IDTAB = 'DG1' and COD = '" + quoteLiteral(document.getCodigoSap()) + "'", null);

			if (null != vTabla && !vTabla.isEmpty()) {
				pTabla = (CenbdtTabla) vTabla.get(0);
				documentoBD.setTituloDocum(pTabla.getDes());
			} else {
				// Docs Planos
				List vDocPlant = CenbdtDocumentos.search(conn,"COD_DOCUM = '" + quoteLiteral(document.getCodigoSap()) + "' AND COD_ESTADO_DOCUM = 'VIG'", null);

				if (!vDocPlant.isEmpty()) {
					pDocTitulo = (CenbdtDocumentos) vDocPlant.get(0);
					documentoBD.setTituloDocum(pDocTitulo.getTituloDocum());
				} else {
					documentoBD.setTituloDocum(document.getCodigoSap());
				}
			}
		}
		
		documentoBD.newId(conn);
		documentoBD.setFecHorCreacionExtended(dateToday);
		documentoBD.setFecHorActExtended(dateToday);
		documentoBD.setCodUsuarioAct(userId);
		documentoBD.setProgramaAct(CLASS_NAME);
		// Code, storage type, file name and path come from htParams, so the same method serves
		// both placeholder and form documents. Type code and observations come from the request
		// entry.
		documentoBD.setCodDocum(htParams.get(_COD_DOCUM));
		documentoBD.setCodTipoDocum(document.getCodigos());
		documentoBD.setVersionDocum(versionDocum);
		documentoBD.setNodo(ordenTrabajo.getIdPlanta());
		documentoBD.setCodEstadoDocum(CenBdiShared.getDocStateInEffect());
		documentoBD.setTipoAlmacenamiento(htParams.get(_TIPO_ALMACENAMIENTO));
		documentoBD.setFechaElaboracionExtended(dateToday);
		documentoBD.setFechaAprob(dateToday);
		documentoBD.setObservaciones(document.getCodigoSap());
		documentoBD.setDocBytes(bytes);
		documentoBD.setDocFlag(false);
		documentoBD.setNombreFichero(htParams.get(_NOMBRE_FICHERO));
		
		// PATH_DOCUM must be present: an absent key makes get return null and isEmpty throw
		// NullPointerException. An empty string stores a null path.
		if( htParams.get(_PATH_DOCUM).isEmpty() ) {
			documentoBD.setPathDocum(null);
		}else {
			documentoBD.setPathDocum(htParams.get(_PATH_DOCUM));
		}
		
		// External code is set only when the key exists, which is why saveDocuments removes it
		// between entries.
		if( htParams.containsKey(_COD_EXTERNO) )
			documentoBD.setCodExterno(htParams.get(_COD_EXTERNO));
		
		documentoBD.insert(conn);
		
		return documentoBD; 
	}

	/**
	 * Asociación de campos entre cenman_em_orden_trabajo y jSon formF1
	 * 
	 * @param conn.
	 * @param codTipoDocum
	 * @param formInputData
	 * @param ordenTrabajo
	 * @return {@link} JSONArray formInputData con los campos añadidos
	 * @throws SQLException 
	 * 
	 */
	public static JSONArray processAsocJsonOtFormF1(Connection conn, String codTipoDocum, JSONArray formInputData, CenmanEmOrdenTrabajo ordenTrabajo)
			throws SQLException {
		
		// Return with campos
		JSONArray jsonArrayReturn = formInputData;
		
		// Attributes
		CenmanEmCamposTrasladForm campoTrasladForm = null;
		
		// Objects
		JSONObject values = null;
		// Appends to and returns the array it was given, so the caller's formInputData is changed
		// in place.
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		
		// Obtenemos las asociaciones de la orden
		List<CenmanEmCamposTrasladForm> listCamposTrasladForm = CenmanEmCamposTrasladForm.search(conn,
				"COD_TIPO_DOCUM = '" + quoteLiteral(codTipoDocum) + "'" + " AND TABLA_BBDD = '" + _TABLA_CENMAN_EM_ORDEN_TRABAJO + "'",
				null);
		
		// One JSON entry per mapping row for this document type and the OT table, in whatever
		// order the search returns, since no ordering is passed.
		for (int i = 0; i < listCamposTrasladForm.size(); i++) {
			
			campoTrasladForm = listCamposTrasladForm.get(i);
			
			values = new JSONObject();
			values.put("name", campoTrasladForm.getCampoFormulario());
			
			// Date fields need a non-null timestamp. A null date falls through the later checks,
			// matches none, and the entry is added with a name only.
			if (campoTrasladForm.getCampoBbdd().equals(_FEC_HOR_PLAN_INICIO) && null != ordenTrabajo.getFecPrevInicioTs()) {
				values.put(_STR_VALUE, formatter.format(ordenTrabajo.getFecPrevInicioTs()));
				
			} else if (campoTrasladForm.getCampoBbdd().equals(_FLG_DESCARGO)){
				// Written as the text true or false.
				values.put(_STR_VALUE, Boolean.toString(ordenTrabajo.getFlgDescargo()));
				
			} else if (campoTrasladForm.getCampoBbdd().equals(_FECHA) && null != ordenTrabajo.getFecGeneracionTs()){
				values.put(_STR_VALUE, formatter.format(ordenTrabajo.getFecGeneracionTs()));
				
			} else if(campoTrasladForm.getCampoBbdd().equals(_NUM_OT)){
				values.put(_STR_VALUE, Long.toString(ordenTrabajo.getNumOt() ));
			
			} else if(campoTrasladForm.getCampoBbdd().equals(_GRUPO_PLANIFICADOR)){
				// The lookup helpers return "" when nothing matches, so a missing reference
				// becomes an empty value instead of a missing one.
				values.put(_STR_VALUE, getDescServEjec(ordenTrabajo.getCodServEjec(), conn));
			
			} else if (campoTrasladForm.getCampoBbdd().equals(_FEC_HOR_PLAN_FIN) && null != ordenTrabajo.getFecPrevFinalTs()) {
				values.put(_STR_VALUE, formatter.format(ordenTrabajo.getFecPrevFinalTs()));
				
			} else if(campoTrasladForm.getCampoBbdd().equals(_JEFE_TRABAJO)){
				values.put(_STR_VALUE, getNameUser(ordenTrabajo.getIdUsuarioIngenMobile(), conn));
				
			} else if(campoTrasladForm.getCampoBbdd().equals(_CONTRATA)){
				values.put(_STR_VALUE, getDesContrata(ordenTrabajo.getCodContratista(), conn));
				
			} else if(campoTrasladForm.getCampoBbdd().equals(_DES_TRABAJO)){
				values.put(_STR_VALUE, ordenTrabajo.getDesTrabajo());
				
			} else if(campoTrasladForm.getCampoBbdd().equals(_PLANTA)){
				values.put(_STR_VALUE, getNomFuncional(ordenTrabajo.getIdPlanta(), conn));
			
			} else if(campoTrasladForm.getCampoBbdd().equals(_SUPERVISOR)){
				values.put(_STR_VALUE, getNameUser(ordenTrabajo.getIdResponsable(), conn));
				
			} else if(campoTrasladForm.getCampoBbdd().equals(_UBICACION_TECNICA)){
				values.put(_STR_VALUE, getNomFuncional(ordenTrabajo.getIdSecuencialElementos(), conn));
			
			} else if(campoTrasladForm.getCampoBbdd().equals(_REC_PREVENTIVO)){
				// 1 gives SI, and any other value, including 0, gives NO.
				if( 1 == ordenTrabajo.getRecursoPreventivo() ){
					values.put(_STR_VALUE, "SI");
				}else {
					values.put(_STR_VALUE, "NO");
				}
			
			} else if(campoTrasladForm.getCampoBbdd().equals(_CUBICULO)){
				values.put(_STR_VALUE, ordenTrabajo.getCubiculo());
			}
			
			// Añadir al array json
			jsonArrayReturn.add(values);
		}
		
	  return jsonArrayReturn;
	}
	
	/**
	 * mét0d0 gestionar ot temporal para descargo.
	 * 
	 * @param numOtExt
	 * @param conn
	 * @param pOtPrinc
	 * @param userId
	 * @param lNumOt
	 * @param listaDescargos
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 */	
	public static void checkOtTemporalSinDescargo(Long numOtExt,Connection conn, CenmanEmOrdenTrabajo pOtPrinc, String userId, long lNumOt, ICenManListManageOTsRequest.Ot.ListadoDescargos listaDescargos)
			throws SQLException, GcgcCorruptedRegisterException, InvalidRequest, BusinessRuleException {
		List lstOtPtData;
		CenmanPersonal pPers;
		List lstUser;
		
		CenmanEmOtPermTrabData pOtPtData = new CenmanEmOtPermTrabData();
		CenmanEmOtPermTrabData pOtPtDataNew;
		ArrayList lstOtData = new ArrayList();
		long lIdPlanta = pOtPrinc.getIdPlanta();
		long lIdOt = pOtPrinc.getIdOt();
		long lIdResponsable = 0;
		long lIdJefeTrab = 0;
		int i;
		int iNumDesc;
		CenBdiDataWorkOrder dataWo = new CenBdiDataWorkOrder();
		ArrayList lstDescargos = new ArrayList();
		
		dataWo = new CenBdiDataWorkOrder();
		dataWo.setIdOt(lIdOt);
		dataWo.setNumOt(lNumOt);
		dataWo.setNumOtExt(String.valueOf(numOtExt));
		lstOtData.add(dataWo);
		
		// The work-lead id comes from the responsible person: personnel code, then the user with
		// that LOGIN_NAME. A missing step leaves 0.
		lIdResponsable = pOtPrinc.getIdResponsable();
		if (lIdResponsable > 0) {
			pPers = CenmanPersonal.read(conn, lIdResponsable);
			if (null != pPers) {
				lstUser = GcssUser.search(conn, "LOGIN_NAME = '" + quoteLiteral(pPers.getCodPersonal()) + "'", null);

				if (!lstUser.isEmpty()) {
					lIdJefeTrab = ((GcssUser) lstUser.get(0)).getUserId();
				}
			}
		}
		
		// One pass per permit code in the request. Only the first temporary row matching code,
		// plant and external number is used.
		iNumDesc = listaDescargos.getCodPtCount();
		for (i = 0; i < iNumDesc; i++) {
			lstOtPtData = CenmanEmOtPermTrabData.search(conn,"COD_PERM_TRABAJO = '" + quoteLiteral(listaDescargos.getCodPt(i)) + "' AND ID_PLANTA = "+lIdPlanta+" AND NUM_OT_TEMP = " + numOtExt,"");
			if (!lstOtPtData.isEmpty()) {
				pOtPtData = (CenmanEmOtPermTrabData) lstOtPtData.get(0);			
				// A temporary row with no OT is moved to the main OT: a copy set to the OT, not
				// temporary, and with the work lead is inserted, and the original is deleted. A
				// row already tied to an OT is left unchanged.
				if (pOtPtData.isNullIdOt()) {
					pOtPtDataNew = pOtPtData.copy();
					pOtPtDataNew.setIdOt(lIdOt);
					pOtPtDataNew.setFlgOtTemp(false);
					pOtPtDataNew.setIdJefeTrabajoOt(lIdJefeTrab);
					pOtPtDataNew.setUpdateDateExtended(new Date(System.currentTimeMillis()));
					pOtPtDataNew.setUpdateProgram(CenManManagementOTsPlanif.class.getName());
					pOtPtDataNew.setUpdateUser(userId);
					pOtPtDataNew.insert(conn);
					pOtPtData.delete(conn);
					Log.getInstance().info("Se crea la asociaciï¿½n pt/ot y se aï¿½ade al registro para llamar a OPE:" + listaDescargos.getCodPt(i));
				}
			}else {
				// With no temporary row, a new one is created with state 0, zero permit and
				// template ids, and the OT's external number as temporary number. getNumOtExterno
				// must be numeric text, or Long.valueOf throws NumberFormatException.
				CenmanEmOtPermTrabData pOtPtDataNew2 = new CenmanEmOtPermTrabData();
				pOtPtDataNew2.newId();
				pOtPtDataNew2.setIdEstado(0);
				pOtPtDataNew2.setIdOt(lIdOt);
				pOtPtDataNew2.setIdPermTrabajo(0);
				pOtPtDataNew2.setIdDocumPlantilla(0);
				pOtPtDataNew2.setFlgOtTemp(false);
				pOtPtDataNew2.setNumOtTemp(Long.valueOf(pOtPrinc.getNumOtExterno()));
				pOtPtDataNew2.setCodPermTrabajo(listaDescargos.getCodPt(i));
				pOtPtDataNew2.setCreateDateExtended(new Date(System.currentTimeMillis()));
				pOtPtDataNew2.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				pOtPtDataNew2.setUpdateProgram(CenManManagementOTsPlanif.class.getName());
				pOtPtDataNew2.setUpdateUser(userId);
				pOtPtDataNew2.setIdPlanta(lIdPlanta);
				pOtPtDataNew2.setFlgAceptacion(false);
				pOtPtDataNew2.setFlgAceptacionDevol(false);
				pOtPtDataNew2.setFlgDevolucion(false);
				pOtPtDataNew2.setFlgReglasOro(false);
				pOtPtDataNew2.setIdJefeTrabajoOt(lIdJefeTrab);
				pOtPtDataNew2.insert(conn);
				lstDescargos.add(listaDescargos.getCodPt(i));
			}
		}
	}
	
	/**
	 * Devuelve la descripción del grupo planificador
	 * 
	 * 'IDTAB':IDENTIFICADOR DE LA TABLA DE TABLAS BBDD CENBET_TABLA: M04.
	 * 'COD'[numérico 10]: CODIGO DEL GRUPO PLANIFICADOR.
	 * 'DES'[varchar 100] : DESCRIPCION DEL GRUPO PLANIFICADOR.
	 * 'NODO' [numérico 4] : IDENTIFICADOR OPE DE LA PLANTA.
	 * 'COD_GRUPO_DEP' [numérico 3] : CODIGO DEL DEPARTAMENTO ASOCIADO AL 
	 * 'IDIOMA' [varchar 2]: CODIGO DE TRES DIGITOS DEL IDIOMA DE CODIFICACIÓN. 

	 * 
	 * @param strCodElem
	 * @param conn
	 * @return
	 * @throws SQLException
	 */
	private static String getDescServEjec(String strCodElem, Connection conn) throws SQLException {
		
		// Vars 
		String strRetorno = "";
		// Looks up IDTAB M04 with the given code and returns the first row's description, or ""
		// when nothing matches.
		CenbdtTabla pTabla = null;
		
		// Obtenemos solo un elemento
		List vTabla = CenbdtTabla.search(conn, "IDTAB = 'M04' AND COD = '" + quoteLiteral(strCodElem) + "'", null);
		
		
			if (vTabla != null && !vTabla.isEmpty()) {
			    pTabla = (CenbdtTabla) vTabla.get(0);
			    strRetorno = pTabla.getDes();
			} 

		return strRetorno;
	}
	
	/**
	 * @param idUser 
	 * @param conn
	 * @return Name
	 * @throws SQLException
	 */
	private static String getNameUser(long idUser, Connection conn) throws SQLException {

		String strRetorno = "";

		// Returns the name of the first user with that id, or "" when none exists.
		List lstUser = GcssUser.search(conn, "USER_ID = " + idUser, null);

		if (lstUser != null && !lstUser.isEmpty()) {
			strRetorno = ((GcssUser) lstUser.get(0)).getName();
		}

		return strRetorno;
	}
	

	/**
	 * 
	 * @param codContrata
	 * @param conn
	 * @return Empresa contrata
	 * @throws SQLException
	 */
	private static String getDesContrata(long codContrata, Connection conn) throws SQLException {

		String strRetorno = "";
		CenbdtContrataEmpresa contrata = null;

		// Returns the company description of the first matching contract, or "" when there is no
		// contract or no description.
		List lstContrata = CenbdtContrataEmpresa.search(conn, "COD_CONTRATA = " + codContrata, null);

		if (null != lstContrata && !lstContrata.isEmpty()) {
			contrata = (CenbdtContrataEmpresa) lstContrata.get(0);

			if (null != contrata.getEmpDesContrata()) {
				strRetorno = contrata.getEmpDesContrata();
			}
		}

		return strRetorno;
	}

	/**
	 * @param idSecuencialElementos 
	 * @param conn
	 * @return NomFuncional
	 * @throws SQLException 
	 */
	private static String getNomFuncional(long idSecuencialElementos, Connection conn) throws SQLException {

		String strRetorno = "";
		CenbdeElementos elemento = null;

		// Used for both the plant and the technical location fields of processAsocJsonOtFormF1,
		// keyed by element sequence id. Returns "" when no element or name exists.
		List lstElementos = CenbdeElementos.search(conn, "ID_SECUENCIAL_ELEMENTOS"+ " = " + idSecuencialElementos, null);

		if (null != lstElementos && !lstElementos.isEmpty()) {
			elemento = (CenbdeElementos) lstElementos.get(0);
			if (null != elemento.getNomFuncional()) {
				strRetorno = elemento.getNomFuncional();
			}
		}

		return strRetorno;
	}
	/**
	 * Método que obtiene documentos de form F1 de permisos y lo asocia al documento y a la OT
	 * 
	 * @param conn.
	 * @param bundle
	 * @param codPermiso
	 * @param userId.
	 * @param dFecAct.
	 * @param ordenTrabajo.
	 * @param idTipoEntOt
	 * @return {@link} List<CenbdtDocumentos>
	 * @throws SQLException 
	 * @throws BusinessRuleException 
	 * @throws InvalidRequest 
	 * @throws GcgcCorruptedRegisterException 
	 * @throws ParseException 
	 * @throws IOException 
	 * */
	private static List<CenbdtDocumentos> crearDocPermFormF1(Connection conn, ResourceBundle bundle,
			String codPermiso, String userId, Date dFecAct, CenmanEmOrdenTrabajo ordenTrabajo, long idTipoEntOt)
					throws SQLException, BusinessRuleException, InvalidRequest, IOException, ParseException, GcgcCorruptedRegisterException {
		
		// Return
		List<CenbdtDocumentos> listDocumentosBD = new ArrayList<CenbdtDocumentos>();
		
		// Usuarios
		String userName = Properties_helper.getPropertyFromNode(_SZ_PROP_INT_INSPECCIONES, _USER_NAME);
		
		// Variables
		CenbdtDocumentos documentoAux = null;
		StringBuffer codDocum = new StringBuffer();
		long versionDocum = 1;
		
		// BBDD
		Hashtable<String, String> htParams = null;
		
		// Objetos Json
		JSONObject jsonRequest = null;
		// Follows the same flow as obtenerDocumentosFormF1, but the form code and field mapping
		// come from the permit type, and the document is stored through insertDocumPermisosDB.
		CenManFormF1Bean formsF1 = null;
		
		// Token 
		CenManFormF1Bean login = callFormF1Login();
		
		// if error
		if (null == login)
			throw new CenBusinessRuleException(-100, ERROR_LOGIN_FORM_F1, bundle.getString(ERROR_LOGIN_FORM_F1));
		
		// Login correcto
		jsonRequest = buildJSONDocPermFormF1(conn, codPermiso, userName, "", new Date(System.currentTimeMillis()), ordenTrabajo); 
		
		//Response
		formsF1 = callHTTPsFormF1(jsonRequest, login.getToken());
		if (formsF1 != null && null != formsF1.getUrlForm()) {
			
			// Construir Hashtable con la respuesta
			codDocum = new StringBuffer();
			// Example: permit type PT01 with OT 1234507 and no equipment gives PT01_12345_07.
			codDocum.append(codPermiso);
			codDocum.append('_');
			codDocum.append(ordenTrabajo.getNumOt() / 100);
			if (!ordenTrabajo.isNullCodEquipTbjo()) {
				codDocum.append('_');
				codDocum.append(ordenTrabajo.getCodEquipTbjo());
			}
			long extOt = ordenTrabajo.getNumOt() % 100;

			String strExtOt = "";
			if (extOt < 10) {
				strExtOt = "0" + extOt;
			} else {
				strExtOt = Long.toString(extOt);
			}

			codDocum.append('_');
			codDocum.append(strExtOt);

			// Se busca el documento en CENBDT_DOCUMENTOS para determinar la
			// version.
			// Si existe se incrementa el campo VERSION_DOCUM y se almacena en
			// la tabla CENBDT_DOCUMENTOS pero se antula.
			documentoAux = getDocument(conn, codDocum.toString());

			// Version del documento
			if (null != documentoAux) {
				// The previous version is annulled before the new permit document is inserted.
				versionDocum = documentoAux.getVersionDocum() + 1;

				anularDocumento(documentoAux, conn, userId);

			} else {
				versionDocum = 1;
			}

			// Creación de Hashtable para insertar en BBDD
			htParams = new Hashtable<String, String>();
			htParams.put(_COD_DOCUM, codDocum.toString());
			htParams.put(_PATH_DOCUM, formsF1.getUrlForm());
			htParams.put(_TIPO_ALMACENAMIENTO, CenManShared.getManDocStorageDfd());
			htParams.put(_NOMBRE_FICHERO, _NOMBRE_FICH);
			String[] listPathDocum = formsF1.getUrlForm().split("/");
			String idFormF1 = listPathDocum[listPathDocum.length - 1];
			htParams.put(_COD_EXTERNO, idFormF1);

			// Insert documentoBD
			listDocumentosBD.add(insertDocumPermisosDB(conn, codPermiso, dFecAct, userId, ordenTrabajo, versionDocum, 
					null, htParams, idTipoEntOt));

		} // Respuesta formF1
		
		return listDocumentosBD;
	}
	
	/**
	 * mét0d0 que crea doc en BBDD a patir de permisos.
	 * 
	 * @param conn
	 *            registres.
	 * @param codPermiso
	 */
	private static CenbdtDocumentos insertDocumPermisosDB(Connection conn, String codPermiso, Date dFecAct,
			String userId, CenmanEmOrdenTrabajo ordenTrabajo, long versionDocum, byte[] bytes,
			Hashtable<String, String> htParams, long idTipoEntOt) throws SQLException, InvalidRequest, CenBusinessRuleException {

		// Variables
		CenbdtDocumentos pDocTitulo = null;
		// Same title lookup as insertDocumentoDB, keyed by the permit type code.
		CenbdtDocumentos documentoBD = new CenbdtDocumentos();
		CenbdtTabla pTabla = null;

		if (null != codPermiso) {

			// Obtener el título del documento:
			List vTabla = CenbdtTabla.search(conn, "IDTAB = 'DG1' and COD = '" + quoteLiteral(codPermiso) + "'", null);

			if (null != vTabla && !vTabla.isEmpty()) {
				pTabla = (CenbdtTabla) vTabla.get(0);
				documentoBD.setTituloDocum(pTabla.getDes());
			} else {
				// Docs Planos
				List vDocPlant = CenbdtDocumentos.search(conn, "COD_DOCUM = '" + quoteLiteral(codPermiso) + "' AND COD_ESTADO_DOCUM = 'VIG'", null);

				if (!vDocPlant.isEmpty()) {
					pDocTitulo = (CenbdtDocumentos) vDocPlant.get(0);
					documentoBD.setTituloDocum(pDocTitulo.getTituloDocum());
				} else {
					documentoBD.setTituloDocum(codPermiso);
				}
			}
		}

		documentoBD.newId(conn);
		documentoBD.setFecHorCreacionExtended(dFecAct);
		documentoBD.setFecHorActExtended(dFecAct);
		documentoBD.setCodUsuarioAct(userId);
		documentoBD.setProgramaAct(CLASS_NAME);
		documentoBD.setCodDocum(htParams.get(_COD_DOCUM));
		documentoBD.setCodTipoDocum(codPermiso);
		documentoBD.setVersionDocum(versionDocum);
		documentoBD.setNodo(ordenTrabajo.getIdPlanta());
		documentoBD.setCodEstadoDocum(CenBdiShared.getDocStateInEffect());
		documentoBD.setTipoAlmacenamiento(htParams.get(_TIPO_ALMACENAMIENTO));
		documentoBD.setFechaElaboracionExtended(dFecAct);
		documentoBD.setFechaAprob(dFecAct);
		documentoBD.setObservaciones(codPermiso);
		documentoBD.setDocBytes(bytes);
		documentoBD.setDocFlag(false);
		documentoBD.setNombreFichero(htParams.get(_NOMBRE_FICHERO));

		if (htParams.get(_PATH_DOCUM).isEmpty()) {
			documentoBD.setPathDocum(null);
		} else {
			documentoBD.setPathDocum(htParams.get(_PATH_DOCUM));
		}

		if (htParams.containsKey(_COD_EXTERNO))
			documentoBD.setCodExterno(htParams.get(_COD_EXTERNO));

		documentoBD.insert(conn);

		// Doc - Ent
		CenbdtDocEntidadesDocum pDocEntDoc = new CenbdtDocEntidadesDocum();
		// Unlike insertDocumentoDB, this also links the new document to the OT with SEND_MOBILE on
		// and adds its extension row, with flags 0 and mobile sending off. That way
		// asociarPermisos needs no further writes for it.
		pDocEntDoc.newId(conn);
		pDocEntDoc.setIdDocum(documentoBD.getIdDocum());
		pDocEntDoc.setIdEntidad(ordenTrabajo.getIdOt());
		pDocEntDoc.setIdTipoEntidad(idTipoEntOt);
		pDocEntDoc.setSendMobile(true);
		pDocEntDoc.setFecHorActExtended(dFecAct);
		pDocEntDoc.setFecHorCreacionExtended(dFecAct);
		pDocEntDoc.setProgramaAct(CenManManagementOTsHelper.class.getName());
		pDocEntDoc.setCodUsuarioAct(userId);
		pDocEntDoc.insert(conn);

		// Inserción en la tabla CENMAN_EM_OT_DOC_EXT
		CenmanEmOtDocExt pDocExt = new CenmanEmOtDocExt();
		pDocExt.setIdOt(ordenTrabajo.getIdOt());
		pDocExt.setIdDocumento(documentoBD.getIdDocum());
		pDocExt.setAvance(0);
		pDocExt.setFlgAutoriz(0);
		pDocExt.setFlgEjec(0);
		pDocExt.setFlgEnviarMobile(false);
		pDocExt.setCreateDateExtended(dFecAct);
		pDocExt.setUpdateDateExtended(dFecAct);
		pDocExt.setUpdateProgram(CenManManagementOTsHelper.class.getName());
		pDocExt.setUpdateUser(userId);
		pDocExt.insert(conn);
		
		return documentoBD;
		
	}
	
	/**
	 * Builder to Json message of formsF1.
	 * 
	 * @return {@link} jsonRequest
	 * 
	 */
	private static JSONObject buildJSONDocPermFormF1(Connection conn, String codPermiso, String executorName, String executorCompany,
			Date dateExecutor, CenmanEmOrdenTrabajo ordenTrabajo) throws SQLException, InvalidRequest {
		
		// Response
		JSONObject jsonRequest = new JSONObject();
		
		// Json objetcs
		JSONArray formInputData = new JSONArray();
		// Same request shape as buildJSONFormF1, with the permit type as both the form code and
		// the mapping key.
		JSONObject inputData = new JSONObject();
		JSONArray valueList = new JSONArray();
		JSONObject values = null;
		SimpleDateFormat formatter = null;
		
		// Base objects
		values = new JSONObject();
		values.put("name", "control_nombre_ejecutor");
		values.put("row", "1");
		values.put(_STR_VALUE, executorName);
		valueList.add(values);
		
		values = new JSONObject();
		values.put("name", "control_empresa_ejecutor");
		values.put("row", "1");
		values.put(_STR_VALUE, executorCompany);
		valueList.add(values);
		
		values = new JSONObject();
		values.put("name", "control_fecha_ejecutor");
		values.put("row", "1");
		formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
		values.put(_STR_VALUE, formatter.format(dateExecutor));
		valueList.add(values);

		// Build json
		jsonRequest.put("code", codPermiso);
		inputData.put("valueList", valueList);
		inputData.put("name", "control_list_ejecutores");
		formInputData.add(inputData);
		
		// Procesar asociación de campos CenmanEmOrdenTrabajo con jSON formF1
		formInputData = processAsocJsonOtFormF1(conn, codPermiso, formInputData, ordenTrabajo);
		
		jsonRequest.put("formInputData", formInputData);
		
		return jsonRequest;
	}
	
	/**
	 * mét0d0 que si los permisos existen en mantenimiento los asocia.
	 * 
	 * @param permisos
	 * @param documents
	 * @param mapOtAux
	 * @param strCentral
	 * @param conn
	 * @param strUserId
	 * @param bundle 
	 * @return booTienePermCnc.
	 * @throws SQLException
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 * @throws BusinessRuleException 
	 * @throws ParseException 
	 * @throws IOException 
	 */
	public static boolean savePermisosOtsAux(ICenManListManageOTsRequest.Ot.Permisos permisos,
			ICenManListManageOTsRequest.Ot.Documentos documents, Map<String, CenmanEmOrdenTrabajo> mapOtAux, String strCentral, Connection conn,
			String strUserId, ResourceBundle bundle)
			throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, BusinessRuleException, IOException, ParseException {

		CenmanEmOrdenTrabajo pOtAux = null;
		ICenManListManageOTsRequest.Ot.Permisos.Permiso permiso = null;
		ICenManListManageOTsRequest.Ot.Documentos.Documento document = null;
		int i = 0;
		int permisosCount = permisos.getPermisoCount();
		int documentosCount = documents.getDocumentoCount();
		boolean booTienePermCnc = false;
		Map<String, String> mapDocumentos = new HashMap<String, String>();

		// Obtenemos documentos
		for (i = 0; i < documentosCount; i++) {
			document = documents.getDocumento(i);
			// Keys are the document type codes of the request, and a repeated type simply
			// overwrites its entry. A permit whose code is among these keys is already covered as
			// a document, so no permit documents are added for it.
			mapDocumentos.put(document.getCodigos(), document.getCodigoSap());
		}

		for (i = 0; i < permisosCount; i++) {
			permiso = permisos.getPermiso(i);
			// Excluir doc permisos item documentos
			if (!mapDocumentos.containsKey(permiso.getCodigo())) {
				// Each remaining permit is attached to every auxiliary OT, one asociarPermisos
				// call per pair; for example, 2 permits and 3 auxiliary OTs give 6 calls.
				Iterator entries = mapOtAux.entrySet().iterator();
				while (entries.hasNext()) {
					Map.Entry entry = (Map.Entry) entries.next();

					pOtAux = (CenmanEmOrdenTrabajo) entry.getValue();

					// No comprobamos si está variable porque si ya viene el
					// doc asociado a lo mejor hay que anular el anterior.
					asociarPermisos(pOtAux.getIdOt(), pOtAux.getNumOt(), strCentral, permiso.getCodigo(), conn,
							strUserId, bundle);
				}
			}
			// True when any permit equals the configured nuclear permit type, whether or not it
			// was skipped above.
			if (permiso.getCodigo().equals(CenManShared.getTipoPermisoNuclear())) {
				booTienePermCnc = true;
			}
		}

		return booTienePermCnc;
	}
	
	/**
	 * mét0d0 anular el documento.
	 * 
	 * @param pDocum
	 * @param conn
	 * @param userId
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 */
	private static void anularDocumento(CenbdtDocumentos pDocum, Connection conn, String userId)
			throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

		if (pDocum != null) {

			// Sets the annulled state and a fresh update time. A null argument is ignored, so
			// callers may pass an absent previous version directly.
			pDocum.setCodEstadoDocum(CenBdiShared.getDocStateAnnul());
			pDocum.setFecHorActExtended(new Date(System.currentTimeMillis()));
			pDocum.setProgramaAct(CenManEmOtAnularDocDescargo.class.getName());
			pDocum.setCodUsuarioAct(userId);

			pDocum.update(conn);

		}
	}
	
	/**
	 * mét0d0 para obtener el codigo del documento.
	 * 
	 * @param document
	 * @param pOtAux
	 * @return codDocum
	 * @throws InvalidRequest
	 */
	private static StringBuffer obtainCodDocument(ICenManListManageOTsRequest.Ot.Documentos.Documento document,
			CenmanEmOrdenTrabajo pOtAux) throws InvalidRequest {

		// Obtener FormF1
		StringBuffer codDocum = new StringBuffer();
		// Example: DOC with OT 1234599 and no equipment gives DOC_12345_99. The shape matches
		// obtenerDocumentosFormF1OtAux, so the result works as the key into saveDocuments' URL
		// cache and finds earlier versions through getDocument.
		codDocum.append(document.getCodigoSap());
		codDocum.append('_');
		codDocum.append(pOtAux.getNumOt() / 100);
		if (!pOtAux.isNullCodEquipTbjo()) {
			codDocum.append('_');
			codDocum.append(pOtAux.getCodEquipTbjo());
		}
		long extOt = pOtAux.getNumOt() % 100;

		String strExtOt = "";
		if (extOt < 10) {
			strExtOt = "0" + extOt;
		} else {
			strExtOt = Long.toString(extOt);
		}
		codDocum.append('_');
		codDocum.append(strExtOt);

		return codDocum;
	}
	
}
