/*
 * Prepares the input for a Documentum importer. For each active load configuration, it downloads
 * files from an external server into a local temp folder and registers each file as a document in
 * the database. A document can also be linked to a documentary record, a plan or a concession,
 * found through the configuration's search field. Next to each file it writes an .idx XML
 * descriptor, uploads the whole temp folder to the importer's input server and then empties the
 * folder. main builds one header whose non-autocommit connection every method shares through
 * header.getConn(), with explicit commits after each write. The static szTempPath and the default
 * document types are set in dmtLoadPrepareImporterInput and getSearchFields before processDocument
 * and createIdxFile read them, so that call order is required.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.docum.helper.CenBdiDmtHelper;
import com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentHelper;
import com.cydenex.ocen.bdi.docum.helper.DocumFileWriteServlet;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiDmtImporterIdxDescriptorResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiDmtImporterIdxDescriptorResult;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiExternalServersData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiExternalServersHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtConcesion;
import com.cydenex.ocen.bdi.persistence.CenbdtDmtCampoBusq;
import com.cydenex.ocen.bdi.persistence.CenbdtDmtFilesImport;
import com.cydenex.ocen.bdi.persistence.CenbdtDmtLoadBatch;
import com.cydenex.ocen.bdi.persistence.CenbdtDmtTipoDoc;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtPlano;
import com.cydenex.ocen.bdi.persistence.CenbdtRegistroDocumental;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.CenXMLHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.User;
import isf.util.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.io.FileUtils;

/**
 * Prepara los documentos que el importador de Documentum subirá.
 * 
 * Los documentos se descargan del servidor externo indicado en cada
 * configuración activa. Desde la configuración se obtiene el campo de búsqueda
 * con el que buscar, que puede ser el dato referente a un registro documental,
 * a un plano o a una concesión, o ser el nombre del documento.
 * 
 * Para hacer esto se genera un documento XML .idx junto a cada documento, y
 * ambos se suben al servidor de entrada del importador.
 */
public class CenBdiDmtLoadPrepareImporterInputBatch {
	/**
	 * Used as the caller key when a connection is taken from the pool in fillHeader and when it is
	 * given back in freeConn, so both calls must use the same value.
	 */
	private static final String szClassName = "com.cydenex.ocen.bdi.docum.domain.CenBdiDmtLoadPrepareImporterInputBatch";

	/**
	 * Base name of the resource bundle that fillHeader loads with the language and country read
	 * from the properties file.
	 */
	private static final String szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	/**
	 * Properties file that holds the temp path, login, language and country read by this batch.
	 */
	private static final String szProperties = "ocen.bdi.docum.CenBdiDmtLoadPrepareImporterInputBatch.properties";

	/**
	 * Key of the local temp folder path in the properties file.
	 */
	private static final String szTempPathProperty = "tempPath";

	/**
	 * Keys into the properties file, read by fillHeader.
	 */
	public static final String LOGIN = "loginName";
	public static final String PROFILE = "dbProfile";
	public static final String LANGUAGE = "languageCode";
	public static final String COUNTRY = "countryCode";

	/**
	 * Reference code parameter keys. The values read with the first three are compared to a search
	 * field's Ocen document type to pick which table is searched.
	 */
	private static final long RCP_DOC_TYPE_REG = 2316;
	private static final long RCP_DOC_TYPE_PLA = 2317;
	private static final long RCP_DOC_TYPE_CON = 2318;
	/**
	 * Key of the parameter naming the external server that receives the temp folder contents.
	 */
	private static final long RCP_SERVER_IMPORT_IN = 2319;

	/* Exceptions */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

	// Por defecto llevan codificación UTF8.
	private static final String IDX_FILE_ENCODING = "UTF-8";
	// Separador de líneas de los errores y del log.
	private static final String NEWLINE = "\r\n";

	/**
	 * Set at the start of dmtLoadPrepareImporterInput. createIdxFile writes every idx here, so it
	 * must be set before any document is processed.
	 */
	private static String szTempPath = null;

	/**
	 * Filled by getSearchFields from the first document type whose Ocen code equals the
	 * RCP_DOC_TYPE_REG parameter, and used for configurations that do not require a documentary
	 * record. Both stay null if no such type exists.
	 */
	private static String szDefaultTipoDocOcen = null;
	private static String szDefaultTipoDocDMT = null;

	/**
	 * Runs the batch once. On success System.exit(0) stops the JVM inside the try, so the finally
	 * block, and with it freeConn, is reached only after an exception has been caught.
	 */
	public static void main(String[] args) {
		CenRqHeaderData header = null;
		Log logInstance = Log.getInstance();
		// Opens the monitoring execution; every later CenBdiLogMonitor call reports into it until
		// endExecutionOK or endExecutionNOK closes it.
		CenBdiLogMonitor.initExecution("OCENDMTIMP1");
		try {
			// Must come first because every later read and write uses the connection stored in the
			// header.
			header = fillHeader();
			logInstance.detail("INICIO IMPORTACION OCEN-DOCUMENTUM - PREPARAR ENTRADAS DEL IMPORTADOR DMT.");
			List lstData = readDmtLoadBatch(header);
			Log.getInstance().detail(lstData.size() + " configuraciones activas.");
			dmtLoadPrepareImporterInput(header, lstData);
			logInstance.detail("FIN IMPORTACION OCEN-DOCUMENTUM - PREPARAR ENTRADAS DEL IMPORTADOR DMT.");
			CenBdiLogMonitor.endExecutionOK();
			System.exit(0);
		} catch (Exception e) {
			// Any exception escaping header building, the configuration read or the processing
			// loop ends the execution as not OK, with the stack trace recorded first.
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
			CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage(
					"Batch Importación Documentum Fase 1 finalizado con errores", e));
		} finally {
			try {
				// header is still null if fillHeader threw; freeConn then does nothing.
				freeConn(header);
			} catch (Exception e2) {
				logInstance.error("Error in free connection.");
			}
		}
	}

	/**
	 * Processes configurations in list order. The temp path, the import-in server id and the
	 * search fields are read once for all of them. Each configuration then downloads its files,
	 * processes each file, uploads the whole temp folder and empties it. The cleanup is what keeps
	 * one configuration's files out of the next configuration's upload.
	 */
	private static void dmtLoadPrepareImporterInput(CenRqHeaderData header, List lstData)
			throws CenBusinessRuleException, SQLException {
		CenbdtDmtLoadBatch pCenbdtDmtLoadBatch = null;
		Hashtable htCamposBusqueda = null;

		List lstDownFiles = null;
		List lstUpFiles = null;

		long lIdServFiles = 0;
		long lIdServImportIn = 0;

		String szFileName = null;

		// Ruta local temporal para los ficheros descargados y los idx.
		szTempPath = CenFilePropertiesHelper.getProperty(szProperties, szTempPathProperty);

		// The parameter value must parse as a long; a NumberFormatException here is not caught in
		// this method and propagates to main.
		lIdServImportIn = Long.parseLong(CenBdiRefCodParamHelper.getRefCodeParam(header, RCP_SERVER_IMPORT_IN));

		// Cargamos una vez los campos de búsqueda y sus tipos documentales.
		htCamposBusqueda = getSearchFields(header);

		for (int i = 0; i < lstData.size(); i++) {
			// The try sits inside the loop, so an exception from one configuration is caught here
			// instead of leaving the loop.
			try {
				pCenbdtDmtLoadBatch = (CenbdtDmtLoadBatch) lstData.get(i);

				Log.getInstance().detail("Ejecutando configuración [" + pCenbdtDmtLoadBatch.getIdLoadBatch() + "]");

				// Servidor externo del que se descarga la documentación a
				// importar a Documentum.
				lIdServFiles = pCenbdtDmtLoadBatch.getIdServidor();

				// Comprobamos si el campo de búsqueda esta definido.
				// Es obligatorio cuando se requiere registro documental.
				if ((pCenbdtDmtLoadBatch.getReqRegDoc()) && (pCenbdtDmtLoadBatch.isNullIdCampoBusq())) {
					CenBdiLogMonitor.paramError("La configuración " + pCenbdtDmtLoadBatch.getIdLoadBatch()
							+ ", que requiere registro documental, no tiene configurado campo de búsqueda.", true);
				} else {
					// Descarga en local los ficheros.
					CenBdiExternalServersData extServOpts = new CenBdiExternalServersData();
					// The configuration's path, translated, is passed as the alternative path for
					// this download from the server.
					extServOpts.setAlternativePath(CenBdiTranslateFilesHelper.getInstance()
							.translate(pCenbdtDmtLoadBatch.getRuta()));
					// The returned entries are file names placed in szTempPath; they are cast to
					// String below.
					lstDownFiles = CenBdiExternalServersHelper.downloadFiles(header, lIdServFiles, szTempPath,
							extServOpts);
					Log.getInstance().detail("Documentos descargados [" + lstDownFiles.size() + "]");

					// Procesamos uno a uno, si hay, los documentos.
					for (int j = 0; j < lstDownFiles.size(); j++) {
						// processDocument writes each file's idx into the same temp folder under
						// the same base name.
						szFileName = (String) lstDownFiles.get(j);
						// Procesamos el fichero.
						processDocument(header, szFileName, pCenbdtDmtLoadBatch, htCamposBusqueda);
					}

					// Sube al servidor externo el contenido del temporal,
					// incluidos nuestros nuevos idx.
					lstUpFiles = CenBdiExternalServersHelper.uploadFiles(header, lIdServImportIn, szTempPath, null);
					Log.getInstance().detail("Documentos subidos [" + lstUpFiles.size() + "]");
					logUploadedFiles(lstUpFiles);

					// Elimina los documentos temporales.
					FileUtils.cleanDirectory(new File(szTempPath));
					Log.getInstance().detail("Temporal borrado [" + szTempPath + "]");
				}
			} catch (IOException e) {
				CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
				CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage(
						"Error al borrar el dicrectorio temporal " + szTempPath, e), true);
			} catch (Exception e2) {
				CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e2));
				CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("", e2), true);
			}
		}
	}

	/**
	 * Returns every row with ACTIVO = 1; no ordering argument is passed.
	 */
	private static List readDmtLoadBatch(CenRqHeaderData header) throws SQLException, CenBusinessRuleException {
		List lstCenbdtDmtLoadBatch = null;

		// Cogemos todos las configuraciones activas.
		lstCenbdtDmtLoadBatch = CenbdtDmtLoadBatch.search(header.getConn(), "ACTIVO = 1", null);
		return lstCenbdtDmtLoadBatch;
	}

	/**
	 * Handles one downloaded file. It chooses the document code, Ocen type, title and Documentum
	 * type, then inserts the document and links it when a match was found. After that it writes
	 * the idx and records an import row holding the warnings collected on the way. Each step is
	 * committed as it finishes, so if a later step throws, the earlier rows stay and the catch
	 * only reports the failure.
	 */
	private static void processDocument(CenRqHeaderData header, String szFileName,
			CenbdtDmtLoadBatch pCenbdtDmtLoadBatch, Hashtable htCamposBusqueda) throws CenBusinessRuleException,
			SQLException {
		CenbdtDocumentos pCenbdtDocumentos = null;
		CamposBusqueda campoBusq = null;
		List lstCenbdtRegDoc = null;
		List lstCenbdtPlano = null;
		List lstCenbdtConcesion = null;
		CenbdtRegistroDocumental pCenbdtRegDoc = null;
		CenbdtPlano pCenbdtPlano = null;
		CenbdtConcesion pCenbdtConc = null;
		CenbdtDmtFilesImport pCenbdtDmtFilesImport = null;
		StringBuffer sbErrors = new StringBuffer();
		String szError = null;
		String szDocumName = null;
		String cteDocumCodePREFIX = null;
		String rcpTipoDocREG = null;
		String rcpTipoDocPLA = null;
		String rcpTipoDocCON = null;
		String szLiteralBusqueda = null;
		String szCadenaBusqueda = null;
		long lNewIdDocum = 0;
		// Holds the id of a previously linked document, if any, for updateMetadataDMT.
		List lstCodDocum = new ArrayList(1);
		CenBdiDocumData documData = null;
		String szCodDocum = null;
		String szCodTipoDocum = null;
		String szTituloDocum = null;
		String szCodTipoDMT = null;
		String szObservaciones = null;
		Properties metadata = null;

		// Document code used whenever the file ends up with no linked record, plan or concession.
		cteDocumCodePREFIX = CenBdiShared.getCteValue("DMT_INTWS_OCEN_CODIGO");

		// Tipos de documento del Ocen.
		rcpTipoDocREG = CenBdiRefCodParamHelper.getRefCodeParam(header, RCP_DOC_TYPE_REG);
		rcpTipoDocPLA = CenBdiRefCodParamHelper.getRefCodeParam(header, RCP_DOC_TYPE_PLA);
		rcpTipoDocCON = CenBdiRefCodParamHelper.getRefCodeParam(header, RCP_DOC_TYPE_CON);

		try {
			// Nombre del documento sin extension, será el nombre del documento
			// en el ocen y lo que buscaremos cuando proceda.
			szDocumName = CenFilesManagementHelper.removeExtension(szFileName);
			Log.getInstance().detail("Documento [" + szFileName + "] ");
			// Cogemos valores por defecto.
			documData = getDefaultDocumData();
			if (pCenbdtDmtLoadBatch.getReqRegDoc()) {
				// Si requiere registro documental, inspeccionamos para obtener
				// el valor con el que buscar; si el campo es numérico tomamos
				// el número más largo al principio o al final del nombre.
				campoBusq = (CamposBusqueda) htCamposBusqueda.get(new Long(pCenbdtDmtLoadBatch.getIdCampoBusq()));
				if (campoBusq.getEsNumerico()) {
					// For example, "123_informe_004512" gives "004512", because the trailing run
					// of 6 digits is longer than the leading run of 3. Leading zeros are kept
					// because the value stays a string.
					szLiteralBusqueda = extractLongestNumericFromBeginningOrEnd(szDocumName);
				} else {
					// En el caso de que el campo sea tipo char pasamos el valor
					// literal que proceda, en este caso el nombre del
					// documento, con las comillas escapadas.
					szLiteralBusqueda = "'" + szDocumName.replace("'", "''") + "'";
				}
				// Si el número encontrado es vacío, el documento se creará pero
				// no será asociado a nada, anotando este evento en el
				// registro.
				if (szLiteralBusqueda == null) {
					szError = "No se ha encontrado el número para buscar por " + campoBusq.getCodCampoBusq()
							+ " en el titulo " + szDocumName + ". El documento " + szDocumName + " se ha creado pero no ha sido asociado.";
					sbErrors.append(szError);
					sbErrors.append(NEWLINE);
					CenBdiLogMonitor.dataError(szError);
					szCodDocum = cteDocumCodePREFIX;
					szCodTipoDocum = campoBusq.getCodTipoDocumOcen();
					szTituloDocum = szDocumName;
					szCodTipoDMT = campoBusq.getCodTipoDocDMT();
				} else {
					// For example, a field code COL and the literal 004512 give "COL = 004512",
					// which is used as the where clause of the search.
					szCadenaBusqueda = campoBusq.getCodCampoBusq() + " = " + szLiteralBusqueda;
					// Buscamos el registro documental.
					if (rcpTipoDocREG.equals(campoBusq.getCodTipoDocumOcen())) {
						lstCenbdtRegDoc = CenbdtRegistroDocumental.search(header.getConn(), szCadenaBusqueda, null);

						// Si no existe, se dejará el documento sin asociar y se
						// anotará en los errores, lo que permite su posterior
						// revisión.
						if (lstCenbdtRegDoc.isEmpty()) {
							szError = "No existe el registro con " + szCadenaBusqueda + ". El documento "
									+ szDocumName + " se ha creado pero no ha sido asociado.";
							sbErrors.append(szError);
							sbErrors.append(NEWLINE);
							CenBdiLogMonitor.dataError(szError);
							szCodDocum = cteDocumCodePREFIX;
							szCodTipoDocum = campoBusq.getCodTipoDocumOcen();
							szTituloDocum = szDocumName;
							szCodTipoDMT = campoBusq.getCodTipoDocDMT();
						} else {
							// When several rows match, only the first one is linked.
							pCenbdtRegDoc = (CenbdtRegistroDocumental) lstCenbdtRegDoc.get(0);
							// The code built from the entry number is passed to getAvaliableCode,
							// and the code it returns is the one stored.
							szCodDocum = "R-" + pCenbdtRegDoc.getNEntrada();
							szCodDocum = CenBdiDocumentHelper.getAvaliableCode(header, szCodDocum, true);
							szCodTipoDocum = campoBusq.getCodTipoDocumOcen();
							// The title is "entry-title" and can exceed the 120-character limit
							// checked below.
							szTituloDocum = pCenbdtRegDoc.getNEntrada() + "-" + pCenbdtRegDoc.getTitulo();
							szCodTipoDMT = campoBusq.getCodTipoDocDMT();
						}
					}
					// Cargamos el plano.
					else if (rcpTipoDocPLA.equals(campoBusq.getCodTipoDocumOcen())) {
						lstCenbdtPlano = CenbdtPlano.search(header.getConn(), szCadenaBusqueda, null);
						if (lstCenbdtPlano.isEmpty()) {
							szError = "No existe el plano con " + szCadenaBusqueda + ". El documento " + szDocumName
									+ " se ha creado pero no ha sido asociado.";
							sbErrors.append(szError);
							sbErrors.append(NEWLINE);
							CenBdiLogMonitor.dataError(szError);
							szCodDocum = cteDocumCodePREFIX;
							szCodTipoDocum = campoBusq.getCodTipoDocumOcen();
							szTituloDocum = szDocumName;
							szCodTipoDMT = campoBusq.getCodTipoDocDMT();
						} else {
							pCenbdtPlano = (CenbdtPlano) lstCenbdtPlano.get(0);
							szCodDocum = "P-" + pCenbdtPlano.getNEntrada();
							szCodDocum = CenBdiDocumentHelper.getAvaliableCode(header, szCodDocum, true);
							szCodTipoDocum = campoBusq.getCodTipoDocumOcen();
							szTituloDocum = pCenbdtPlano.getNEntrada() + "-" + pCenbdtPlano.getDescripcion();
							szCodTipoDMT = campoBusq.getCodTipoDocDMT();
						}
					}
					// Cargamos la concesión.
					else if (rcpTipoDocCON.equals(campoBusq.getCodTipoDocumOcen())) {
						lstCenbdtConcesion = CenbdtConcesion.search(header.getConn(), szCadenaBusqueda, null);
						if (lstCenbdtConcesion.isEmpty()) {
							szError = "No existe la concesión con " + szCadenaBusqueda + ". El documento "
									+ szDocumName + " se ha creado pero no ha sido asociado.";
							sbErrors.append(szError);
							sbErrors.append(NEWLINE);
							CenBdiLogMonitor.dataError(szError);
							szCodDocum = cteDocumCodePREFIX;
							szCodTipoDocum = campoBusq.getCodTipoDocumOcen();
							szTituloDocum = szDocumName;
							szCodTipoDMT = campoBusq.getCodTipoDocDMT();
						} else {
							pCenbdtConc = (CenbdtConcesion) lstCenbdtConcesion.get(0);
							szCodDocum = "C-" + pCenbdtConc.getIdConcesion();
							szCodDocum = CenBdiDocumentHelper.getAvaliableCode(header, szCodDocum, false);
							szCodTipoDocum = campoBusq.getCodTipoDocumOcen();
							szTituloDocum = pCenbdtConc.getIdConcesion() + "-" + pCenbdtConc.getConcesion();
							szCodTipoDMT = campoBusq.getCodTipoDocDMT();
						}
					}
				}
			} else {
				// Without a record requirement every file gets the prefix code and the default
				// types loaded by getSearchFields, and its own name as title.
				szCodDocum = cteDocumCodePREFIX;
				szCodTipoDocum = szDefaultTipoDocOcen;
				szTituloDocum = szDocumName;
				szCodTipoDMT = szDefaultTipoDocDMT;
			}

			// For example, a 130-character title keeps its first 120 characters. The full title
			// moves to the observations and a warning is added to the errors, so nothing of it is
			// lost.
			if (szTituloDocum.length() > 120) {
				szError = "El título del documento " + szTituloDocum + "es demasiado largo. Se ha truncado a "
						+ szTituloDocum.substring(0, 120) + ".";
				sbErrors.append(szError);
				sbErrors.append(NEWLINE);
				CenBdiLogMonitor.dataError(szError);
				szObservaciones = szTituloDocum;
				// Truncamos el título del documento.
				szTituloDocum = szTituloDocum.substring(0, 120);
			} else {
				szObservaciones = null;
			}

			// Ahora creamos el documento.
			documData.setCodDocum(szCodDocum);
			documData.setCodTipoDocum(szCodTipoDocum);
			documData.setTituloDocum(szTituloDocum);
			// The stored file name goes through checkNameFile, while the idx and the import row
			// below use the raw szFileName.
			documData.setNombreFichero(DocumFileWriteServlet.checkNameFile(szFileName));
			documData.setObservaciones(szObservaciones);

			// Committed at once, so the document row stays even if linking or idx writing fails
			// later.
			pCenbdtDocumentos = CenBdiDocumentHelper.modifyOrInsertDoc(header, documData);
			header.getConn().commit();
			Log.getInstance().detail("Documento insertado: " + documData.toString());

			// This id is what gets linked and what the import row records.
			lNewIdDocum = pCenbdtDocumentos.getIdDocum();

			// Asociamos el documento con el registro documental, plano o
			// concesión en caso de que se haya obtenido.
			// En el caso de que se haya desasociado previamente un fichero, se
			// actualiza el documento en DMT como cualquier otro documento en la
			// sincronización.
			if (pCenbdtRegDoc != null) {
				pCenbdtRegDoc.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				pCenbdtRegDoc.setCodUsuarioAct(String.valueOf(header.getUser().getId()));

				// If the record already pointed at a document, that older document's Documentum
				// metadata is updated before the record is repointed to the new one.
				if (!pCenbdtRegDoc.isNullIdDocum()) {
					lstCodDocum.add(new Long(pCenbdtRegDoc.getIdDocum()));
					Log.getInstance().detail(
							"Actualizando metadatos del documento desasociado " + pCenbdtRegDoc.getIdDocum());
					CenBdiDmtHelper.updateMetadataDMT(header.getConn(), lstCodDocum, (CenBdiResourceBundle) header.getErrBundle());
				}
				// Repoints the record to the new document and commits before the metadata for the
				// idx is read.
				pCenbdtRegDoc.setIdDocum(lNewIdDocum);
				pCenbdtRegDoc.update(header.getConn());
				header.getConn().commit();
				Log.getInstance().detail(
						"Documento asociado a registro [" + pCenbdtRegDoc.getIdRegistroDocumental() + "]: ");
				metadata = CenBdiDmtHelper.getMetadataForDMT(header.getConn(), pCenbdtDocumentos,
						(CenBdiResourceBundle) header.getErrBundle());
			} else if (pCenbdtPlano != null) {
				pCenbdtPlano.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
				pCenbdtPlano.setCodUsuarioAct(String.valueOf(header.getUser().getId()));

				// Same detach-then-repoint sequence as for the record, applied to the plan.
				if (!pCenbdtPlano.isNullIdDocum()) {
					lstCodDocum.add(new Long(pCenbdtPlano.getIdDocum()));
					Log.getInstance().detail("Actualizando metadatos del documento desasociado " + pCenbdtPlano.getIdDocum());
					CenBdiDmtHelper.updateMetadataDMT(header.getConn(), lstCodDocum, (CenBdiResourceBundle) header.getErrBundle());
				}
				pCenbdtPlano.setIdDocum(lNewIdDocum);
				pCenbdtPlano.update(header.getConn());
				header.getConn().commit();
				Log.getInstance().detail("Documento asociado a plano [" + pCenbdtPlano.getIdPlano() + "]: ");
				metadata = CenBdiDmtHelper.getMetadataForDMT(header.getConn(), pCenbdtDocumentos,
						(CenBdiResourceBundle) header.getErrBundle());
			} else if (pCenbdtConc != null) {

				// Asocia el documento a la concesión.
				CenBdiRegDocConcessionsManagement.insertDoc(header, pCenbdtConc, lNewIdDocum, null);
				header.getConn().commit();
				Log.getInstance().detail("Documento asociado a concesion [" + pCenbdtConc.getIdConcesion() + "]: ");
				metadata = CenBdiDmtHelper.getMetadataForDMT(header.getConn(), pCenbdtDocumentos,
						(CenBdiResourceBundle) header.getErrBundle());
			} else {
				// Unlinked documents still get metadata, so their idx is written the same way.
				metadata = CenBdiDmtHelper.getMetadataForDMT(header.getConn(), pCenbdtDocumentos,
						(CenBdiResourceBundle) header.getErrBundle());
			}
			// Creamos el idx en base a la metadata obtenida.
			createIdxFile(szFileName, szCodTipoDMT, metadata);
			Log.getInstance().detail("Archivo idx creado.");

			// One row per processed file, holding the configuration id, the new document id, the
			// raw file name and the newline-separated warnings, which is an empty string when
			// there are none.
			pCenbdtDmtFilesImport = new CenbdtDmtFilesImport();
			pCenbdtDmtFilesImport.newId(header.getConn());
			pCenbdtDmtFilesImport.setFecHorActExtended(new java.sql.Date(System.currentTimeMillis()));
			pCenbdtDmtFilesImport.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
			pCenbdtDmtFilesImport.setIdLoadBatch(pCenbdtDmtLoadBatch.getIdLoadBatch());
			pCenbdtDmtFilesImport.setIdDocum(lNewIdDocum);
			pCenbdtDmtFilesImport.setFileName(szFileName);
			pCenbdtDmtFilesImport.setErrors(sbErrors.toString());
			pCenbdtDmtFilesImport.insert(header.getConn());
			header.getConn().commit();
		} catch (Exception e) {
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
			CenBdiLogMonitor.criticalError(CenBdiLogMonitor.standardMessage("", e), true);
		}
	}

	/**
	 * Builds the search-field table shared by every call to processDocument. Each search field row
	 * is read, paired with its document type read by id, and stored under its id as a Long. The
	 * method then sets the two default type statics as a side effect.
	 */
	private static Hashtable getSearchFields(CenRqHeaderData header) throws SQLException, CenBusinessRuleException {
		Hashtable ht = new Hashtable();
		CenbdtDmtCampoBusq pCenbdtDmtCampoBusq = null;
		CenbdtDmtTipoDoc pCenbdtDmtTipoDoc = null;
		List lstCenbdtDmtCampoBusq = null;
		List lstCenbdtDmtTipoDoc = null;
		CamposBusqueda campo = null;

		// A null where clause reads every search field, active or not.
		lstCenbdtDmtCampoBusq = CenbdtDmtCampoBusq.search(header.getConn(), null, null);

		for (int i = 0; i < lstCenbdtDmtCampoBusq.size(); i++) {
			pCenbdtDmtCampoBusq = (CenbdtDmtCampoBusq) lstCenbdtDmtCampoBusq.get(i);
			campo = new CamposBusqueda();
			campo.setCodCampoBusq(pCenbdtDmtCampoBusq.getCodCampoBusq());
			campo.setEsNumerico(pCenbdtDmtCampoBusq.getEsNumerico());

			// Obtenemos el tipo documental. Esto permitirá saber cuál es el
			// código para el documento y una vez buscado el dato nos
			// interesará el código Documentum.
			pCenbdtDmtTipoDoc = CenbdtDmtTipoDoc.read(header.getConn(), pCenbdtDmtCampoBusq.getIdTipoDoc());
			campo.setIdTipoDoc(pCenbdtDmtTipoDoc.getIdTipoDoc());
			campo.setCodTipoDocDMT(pCenbdtDmtTipoDoc.getCodTipoDoc());
			campo.setCodTipoDocumOcen(pCenbdtDmtTipoDoc.getCodTipoDocumOcen());

			ht.put(new Long(pCenbdtDmtCampoBusq.getIdCampoBusq()), campo);
		}

		// Obtenemos el tipo documental por defecto.
		String rcpTipoDocREG = CenBdiRefCodParamHelper.getRefCodeParam(header, RCP_DOC_TYPE_REG);
		// The first type whose Ocen code equals the record-type parameter becomes the default. If
		// none matches, a parameter error is reported and both defaults stay null.
		lstCenbdtDmtTipoDoc = CenbdtDmtTipoDoc.search(header.getConn(), "COD_TIPO_DOCUM_OCEN = '" + rcpTipoDocREG
				+ "'", null);
		if (lstCenbdtDmtTipoDoc.isEmpty()) {
			CenBdiLogMonitor.paramError("El tipo documental por defecto no esta definido.", true);
		} else {
			pCenbdtDmtTipoDoc = (CenbdtDmtTipoDoc) lstCenbdtDmtTipoDoc.get(0);
			szDefaultTipoDocDMT = pCenbdtDmtTipoDoc.getCodTipoDoc();
			szDefaultTipoDocOcen = pCenbdtDmtTipoDoc.getCodTipoDocumOcen();
		}

		return ht;
	}

	/**
	 * Returns the fields shared by every inserted document: version 1, a node, state and storage
	 * type from constants, and both flags false.
	 */
	private static CenBdiDocumData getDefaultDocumData() throws CenBusinessRuleException {
		CenBdiDocumData documData = null;

		documData = new CenBdiDocumData();
		documData.setVersionDocum(new Long(1));
		documData.setNodo(new Long(CenBdiShared.getCteValue("DOC_DmtCmDefaultNode")));
		documData.setCodEstadoDocum(CenBdiShared.getCteValue("DOC_state_in_effect"));
		documData.setDocFlag(Boolean.FALSE);
		documData.setBFlagConsolidado(Boolean.FALSE);
		documData.setTipoAlmacenamiento(CenBdiShared.getCteValue("DOC_storage_WDMT"));

		return documData;
	}

	/**
	 * Returns the longest run of digits at the start or end of the trimmed name, preferring the
	 * start on a tie. For example, "4512_acta" gives "4512", "acta_88" gives "88", "12_x_34" gives
	 * "12" and "acta" gives null. An all-digit name is read whole by both loops, so the equal
	 * lengths return the leading copy.
	 */
	private static String extractLongestNumericFromBeginningOrEnd(String szFileName) {
		String szLiteralBusqueda = null;
		StringBuffer sbBegin = new StringBuffer();
		StringBuffer sbEnd = new StringBuffer();
		char c = '0';
		// Recortamos por los extremos.
		String szFileNameTrim = szFileName.trim();

		// Iniciamos por la izquierda.
		for (int i = 0; i < szFileNameTrim.length(); i++) {
			c = szFileNameTrim.charAt(i);
			if (Character.isDigit(c)) {
				sbBegin.append(c);
			} else {
				break;
			}
		}

		// Iniciamos por la derecha.
		for (int i = szFileNameTrim.length() - 1; i >= 0; i--) {
			c = szFileNameTrim.charAt(i);
			if (Character.isDigit(c)) {
				// Inserting at position 0 keeps the digits in their original order while the scan
				// runs backwards.
				sbEnd.insert(0, c);
			} else {
				break;
			}
		}

		// Definimos cuál debe ser el literal en función de la longitud en caso
		// de haberlo.
		if (sbBegin.length() > sbEnd.length()) {
			szLiteralBusqueda = sbBegin.toString();
		} else if (sbBegin.length() < sbEnd.length()) {
			szLiteralBusqueda = sbEnd.toString();
		} else {
			// In the tie case an empty run on both ends leaves the result null, which the caller
			// treats as not found.
			if (sbBegin.length() > 0) {
				szLiteralBusqueda = sbBegin.toString();
			}
		}

		return szLiteralBusqueda;
	}

	/**
	 * Genera en el temporal el fichero índice .idx del documento con su
	 * metadata.
	 * 
	 * @param szFileName nombre del fichero del documento
	 * @param szCodTipoDMT tipo documental de Documentum
	 * @param metadata metadatos del documento, puede ser nulo
	 */
	private static void createIdxFile(String szFileName, String szCodTipoDMT, Properties metadata)
			throws CenBusinessRuleException {

		// The idx element is built from the Documentum type and the file name, plus one attribute
		// per metadata entry and a closing OBJECT_NAME attribute.
		CenBdiDmtImporterIdxDescriptorResultDOMImpl xml = null;
		ICenBdiDmtImporterIdxDescriptorResult.Documento documento = null;
		ICenBdiDmtImporterIdxDescriptorResult.Documento.Atributos atributos = null;
		ICenBdiDmtImporterIdxDescriptorResult.Documento.Atributos.Atributo atributo = null;
		File idxFile = null;
		FileOutputStream out = null;

		try {
			// Generamos el idx.
			idxFile = new File(szTempPath, CenFilesManagementHelper.replaceExtension(szFileName, ".idx"));
			idxFile.createNewFile();

			documento = new ICenBdiDmtImporterIdxDescriptorResult.Documento();
			// The target folder and ACL come from the Documentum type, so the type decides where
			// the imported file is placed.
			documento.setFolder(CenBdiDmtHelper.getFolder(szCodTipoDMT));
			documento.setFormatofecha("dd.MM.yyyy");
			documento.setNombreacl(CenBdiDmtHelper.getACL(szCodTipoDMT));
			documento.setNombrefichero(szFileName); 
			documento.setNombretipo(szCodTipoDMT); 

			atributos = new ICenBdiDmtImporterIdxDescriptorResult.Documento.Atributos();
			
			// Properties enumerates its keys in no defined order, so the order of attributes in
			// the idx can vary between runs.
			if (metadata != null) {
				for (Enumeration eKeys = metadata.keys(); eKeys.hasMoreElements();) {
					String szKey = (String) eKeys.nextElement();
					atributo = new ICenBdiDmtImporterIdxDescriptorResult.Documento.Atributos.Atributo();
					atributo.setNombre( szKey );
					atributo.setValor( metadata.getProperty(szKey));
					atributos.addAtributo(atributo);
				}
			}

			// OBJECT_NAME is always added after the metadata attributes and carries the raw file
			// name.
			atributo = new ICenBdiDmtImporterIdxDescriptorResult.Documento.Atributos.Atributo();
			atributo.setNombre( "OBJECT_NAME" );
			atributo.setValor( szFileName );
			atributos.addAtributo(atributo);
			
			documento.setAtributos(atributos);

			xml = new CenBdiDmtImporterIdxDescriptorResultDOMImpl();
			xml.setDocumento(documento);

			out = new FileOutputStream(idxFile);
			// The encoding written here is the same value as IDX_FILE_ENCODING.
			CenXMLHelper.documentToXML(xml.getDocument(), out, "UTF-8");

		} catch (Exception e) {
			CenBdiLogMonitor.criticalError(Exception_helper.getStackTrace(e));
			CenBdiLogMonitor.criticalError(
					CenBdiLogMonitor.standardMessage("Error al crear el archivo IDX " + idxFile.getAbsolutePath(), e),
					true);
		} finally {
			// The stream is flushed and closed whether writing succeeded or not; a close failure
			// is only logged.
			if (out != null) {
				try {
					out.flush();
					out.close();
				} catch (IOException e1) {
					Log.getInstance().error("Error in closing stream.");
				}
			}
		}
	}

	/**
	 * Writes the uploaded names to the log one per line, as a single entry.
	 */
	private static void logUploadedFiles(List lstUpFiles) {
		StringBuffer sbFiles = new StringBuffer();

		for (int i = 0; i < lstUpFiles.size(); i++) {
			sbFiles.append(lstUpFiles.get(i));
			sbFiles.append(NEWLINE);
		}
		Log.getInstance().detail("\n" + sbFiles.toString());
	}

	/**
	 * Builds the header used by the whole run: language, country and error bundle, a pooled
	 * connection and a user. The connection is taken under the BDI profile name and this class's
	 * name, which freeConn must repeat. If no user matches the login, the id stays 0 and only the
	 * name is set.
	 */
	private static CenRqHeaderData fillHeader() throws CenBusinessRuleException {
		Pool dbPool = null;
		String db = null;
		Connection conn = null;
		List lstUser = null;
		long lUserId = 0;
		String szLogin = null;
		String szLanguage = null;
		String szCountry = null;
		CenRqHeaderData header = null;

		header = new CenRqHeaderData();

		szLanguage = CenFilePropertiesHelper.getProperty(szProperties, LANGUAGE);
		szCountry = CenFilePropertiesHelper.getProperty(szProperties, COUNTRY);

		header.setLanguage(new Language(szLanguage));
		header.setCountry(new Country(szCountry));

		header.setErrBundle(ResourceBundle.getBundle(szBundleClassName, new Locale(szLanguage, szCountry)));

		db = CenFilePropertiesHelper.getProfileNameBDI(header.getErrBundle());

		dbPool = Pool.getInstance();
		conn = dbPool.getConnection(db, szClassName);
		try {
			// With autocommit off, writes become permanent only at the explicit commit() calls in
			// processDocument.
			conn.setAutoCommit(false);
		} catch (SQLException e) {
			throw (Exception_helper.convertToCenBusinessRuleException(e, -100,
					CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) header.getErrBundle())
							.getString(CEN_ERR_OPERATING_DB)));
		}
		header.setConn(conn);

		szLogin = CenFilePropertiesHelper.getProperty(szProperties, LOGIN);
		try {
			// With no match, lUserId stays 0, and that value is later written as the updating
			// user. A SQLException here is only logged.
			lstUser = GcssUser.search(conn, "LOGIN_NAME = '" + szLogin + "'", "");
			if (!lstUser.isEmpty()) {
				lUserId = ((GcssUser) lstUser.get(0)).getUserId();
			}
		} catch (SQLException e) {
			Log.getInstance().error("User not found");
		}
		User user = new User();
		user.setId(lUserId);
		user.setName(szLogin);

		header.setUser(user);

		return header;
	}

	// Se libera la conexión del header pasado por parametro
	private static void freeConn(CenRqHeaderData header) throws CenBusinessRuleException {
		Pool dbPool = null;
		String db = null;

		// A null header or connection means nothing was taken, so nothing is given back.
		if (header != null) {
			if (header.getConn() != null) {
				// The profile name is resolved again from the same bundle so the connection
				// returns to the pool it came from.
				db = CenFilePropertiesHelper.getProfileNameBDI(header.getErrBundle());
				dbPool = Pool.getInstance();
				dbPool.freeConnection(db, szClassName, header.getConn());
			}
		}
	}

	/**
	 * One search field as processDocument needs it: the column code placed before " = " in the
	 * where clause, the flag that chooses the literal's form, and the Documentum and Ocen type
	 * codes of its document type.
	 */
	private static class CamposBusqueda {
		private String szCodCampoBusq = null;
		/**
		 * When true the literal is a run of digits taken from the name; when false it is the whole
		 * name in quotes.
		 */
		private boolean bEsNumerico = false;
		private long lIdTipoDoc = 0;
		private String szCodTipoDocDMT = null;
		private String szCodTipoDocumOcen = null;

		public boolean getEsNumerico() {
			return bEsNumerico;
		}

		public void setEsNumerico(boolean esNumerico) {
			bEsNumerico = esNumerico;
		}

		public long getIdTipoDoc() {
			return lIdTipoDoc;
		}

		public void setIdTipoDoc(long idTipoDoc) {
			lIdTipoDoc = idTipoDoc;
		}

		public String getCodCampoBusq() {
			return szCodCampoBusq;
		}

		public void setCodCampoBusq(String szCodCampoBusq) {
			this.szCodCampoBusq = szCodCampoBusq;
		}

		public String getCodTipoDocDMT() {
			return szCodTipoDocDMT;
		}

		public void setCodTipoDocDMT(String szCodTipoDocDMT) {
			this.szCodTipoDocDMT = szCodTipoDocDMT;
		}

		public String getCodTipoDocumOcen() {
			return szCodTipoDocumOcen;
		}

		public void setCodTipoDocumOcen(String szCodTipoDocumOcen) {
			this.szCodTipoDocumOcen = szCodTipoDocumOcen;
		}
	}

}
