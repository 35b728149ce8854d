/*
 * Runs a service request that synchronises the documents and photos attached to one element, and
 * mails any newly uploaded files to a support address. execute opens a pooled connection with
 * auto-commit off and dispatches by method name to updateDocElem. updateDocElem validates the
 * request, decodes each new file, and builds one helper per list entry. updateDocPhotoElem then
 * deletes records that are no longer listed, writes each helper's record and sends the mails,
 * before the caller commits. Database, decoding and validation failures are logged and rethrown as
 * BusinessRuleException with code -100, using messages from the localised bundle.
 */
package com.cydenex.ocen.bdi.funexp.domain;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiDocElemHelper;
import com.cydenex.ocen.bdi.funexp.servlets.CenBdiDocElemRequestDOMImpl;
import com.cydenex.ocen.bdi.funexp.servlets.ICenBdiDocElemRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumElementos;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtInstrumentosEnFoto;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Coder;
import isf.servlets.CompressCoderImpl;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;
import isf.util.BASE64Helper;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiDocElem implements Service {
	
	/**
	 * Base name of the localised message bundle; the code casts it to CenBdiResourceBundle to use
	 * its getString overload that fills in arguments.
	 */
	private final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String _szFileProperties = new String("ocen.mail.properties");
	
	/**
	 * Bundle keys, not message text; each is looked up in the request's locale when an error is
	 * raised.
	 */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";
	private static final String CEN_ERR_MISSING_MANDATORY_FIELD = "MissingMandatoryFieldInRequestXML";
	private static final String CEN_ERR_CORRUPTED_DATA = "CorruptedData";
	private static final String CEN_ERR_UNKNOWN_METHOD = "UnknownMethod";
	private static final String CEN_ERR_REG_MODIFIED = "RegisterWasModified";
	
	/**
	 * Bundle keys for the mail subject, titles and bodies built in updateDocPhotoElem.
	 */
	private static final String MESSAGE_TITLE_DOCUMENT = "MailDocElemMessageTitleDoc";
	private static final String MESSAGE_TITLE_IMAGE = "MailDocElemMessageTitleImg";
	private static final String MESSAGE_DOCUMENT = "MailDocElemMessageDoc";
	private static final String MESSAGE_IMAGE = "MailDocElemMessageImg";
	private static final String SUBJECT = "MailDocElemSubject";
	/**
	 * Values of a list entry's TIPODOCUM that choose which attachment map a new file goes into; an
	 * entry with any other value is still saved but attached to neither mail.
	 */
	private static final String TIPO_DOCUM_IMAGE = "I";
	private static final String TIPO_DOCUM_DOCUMENT = "D";

	public CenBdiDocElem() {
		super();
	}

	/**
	 * Resolves the bundle for the request's language and country, and reads the database profile
	 * name through it. It then runs the requested method on one connection, which is always
	 * returned to the pool in the finally block, even when an exception is thrown.
	 */
	public Result execute(Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {

		Result rs = null;
		Language language = null;
		Country country = null;
		Method method = null;
		String methodName = null;
		Pool dbPool = null;
		Connection conn = null;
		String db = null;
		Log logInstance = null;

		try {
			// Se recupera el logger
			logInstance = Log.getInstance();

			language = request.getLanguage();
			country = request.getCountry();
			method = request.getMethod();

			methodName = method.getMethodName();

			ResourceBundle errorBundle = null;
			errorBundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(language.getLanguageCode(), country.getCountryCode()));

			db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);
			dbPool = Pool.getInstance();
			conn = dbPool.getConnection(db, this.getClass().getName());
			try {
				// Auto-commit is turned off so that the deletes and inserts made for one request
				// are committed, or rolled back, together by updateDocElem.
				conn.setAutoCommit(false);
			} catch (SQLException e) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CenBdiDocElem.CEN_ERR_OPERATING_DB), e.toString());
			}

			logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: INICIO FUNCION - Método llamado :[" + methodName + "]");

			// Only cenBdiUpdateDocumentManagement is accepted; any other name throws, so rs is set
			// whenever the code after the finally block runs.
			if (methodName.compareTo("cenBdiUpdateDocumentManagement") == 0)
				rs = updateDocElem(conn, errorBundle, request);

			else
				throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CenBdiDocElem.CEN_ERR_UNKNOWN_METHOD), -100);

		} finally {
			if (conn != null) {
				dbPool.freeConnection(db, this.getClass().getName(), conn);
				conn = null;
			}
		}
		// The result is tagged with the caller's method after the connection has been freed.
		rs.setMethod(method);

		logInstance.detail("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: FIN FUNCION");

		return rs;
	}

	/**
	 * Returns an empty ResultDOMImpl; success is shown only by the absence of an exception.
	 * Mandatory fields are checked before any list entry is read or any row is touched.
	 */
	private ResultDOMImpl updateDocElem(Connection conn, ResourceBundle errorBundle, Request request) throws BusinessRuleException, InvalidResult, InvalidRequest {

		int numElem = 0;
		int numElemDelete = 0;
		Long idElem = null;
		CenBdiDocElemHelper phEl = null;
		boolean alta = false;
		ArrayList listPhEl = null;
		String mailSupport = null;

		Map hNomBytesImage = null;
		Map hNomBytesDocum = null;

		InputStream is = null;

		String sdes = null;
		String encoding = null;

		StringBuffer bPathDocum = null;
		StringBuffer bPathImage = null;

		Log logInstance = Log.getInstance();

		CenBdiDocElemRequestDOMImpl rq = null;
		rq = (CenBdiDocElemRequestDOMImpl) request;
		ICenBdiDocElemRequest.DOCUMLIST rqLista = null;
		rqLista = new ICenBdiDocElemRequest.DOCUMLIST();
		rqLista = rq.getDOCUMLIST();
		ICenBdiDocElemRequest.DOCUMLIST.DOCUMPHOTO documPhoto = null;

		ResultDOMImpl result = null;
		result = new ResultDOMImpl();

		// Se carga la classe para la cabecera
		CenRqHeaderData stHeader = null;
		// Header data is read from the request and connection and passed to every helper built
		// below.
		stHeader = new CenRqHeaderData(request, conn);

		try {
			rq.validateMandatoryFields();
		} catch (InvalidValueFormatException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CenBdiDocElem.CEN_ERR_INVALID_REQUEST_XML_FORMAT), e.toString());
		} catch (MissingMandatoryFieldException e) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CenBdiDocElem.CEN_ERR_MISSING_MANDATORY_FIELD), e.toString());
		}

		try {
			try {

				idElem = rq.getIDELEM();
				mailSupport = rq.getMAILSUPPORT();
				listPhEl = new ArrayList();

				// With zero entries no helper is built and listPathDoc stays empty, so
				// updateDocPhotoElem deletes every existing record of the element and sends no
				// attachments.
				numElem = rqLista.getDOCUMPHOTOCount();
				// Collects the paths of entries that refer to existing records; any stored record
				// whose path is not in it is deleted later.
				Vector listPathDoc = new Vector();

				hNomBytesImage = new HashMap();
				hNomBytesDocum = new HashMap();
				bPathDocum = new StringBuffer();
				bPathImage = new StringBuffer();

				// Recorremos el array y fabricamos un nuevo objeto helper por cada elemento
				for (int i = 0; i < numElem; i++) {
					documPhoto = rqLista.getDOCUMPHOTO(i);

					// An entry is new only when it has no document id but does have a file name;
					// every other entry is treated as existing and only its path is kept.
					if (documPhoto.getIDDOCUM() == null && documPhoto.getNAMEFILE() != null) {
						// Si no figura el identificativo del documento, es que es un fichero nuevo.
						alta = true;

						// Takes the text after the first dot, in lower case: "informe.PDF" gives
						// "pdf", and "foto.final.JPG" gives "final.jpg". A name with no dot gives
						// the whole name, because indexOf returns -1 and the substring starts at
						// 0.
						String fileType = documPhoto.getNAMEFILE().substring(documPhoto.getNAMEFILE().indexOf(".") + 1).toLowerCase();

						try {
							is = new ByteArrayInputStream(BASE64Helper.decode(documPhoto.getCONTENTFILE().getBytes()));
						} catch (IOException ioe) {
							logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + ioe.toString() + "]");
							throw new BusinessRuleException(ioe.toString(), -100);
						}

						// Files with these extensions are used exactly as decoded. Any other
						// extension, such as "pdf" or "final.jpg" from the examples above, is run
						// through CompressCoderImpl and re-encoded with its ENCODING.
						if (!(fileType.equals("jpeg")) && !(fileType.equals("jpg")) && !(fileType.equals("zip")) && !(fileType.equals("gif")) && !(fileType.equals("jar"))
								&& !(fileType.equals("mpeg")) && !(fileType.equals("mp3"))) {
							CompressCoderImpl cci = new CompressCoderImpl();
							try {
								sdes = cci.decode(is, is.available());
								is = new ByteArrayInputStream(sdes.getBytes(CompressCoderImpl.ENCODING));
							} catch (Coder.UnableToDecodeException ude) {
								logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + ude.toString() + "]");
								throw new BusinessRuleException("Error al descomprimir el fichero.", -100);
							} catch (UnsupportedEncodingException uee) {
								logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + uee.toString() + "]");
								throw new BusinessRuleException(uee.toString(), -100);
							} catch (IOException ioe) {
								logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + ioe.toString() + "]");
								throw new BusinessRuleException(ioe.toString(), -100);
							}
						}

						// Guardamos en el hash de ficheros aquellos que sean de tipo imagen
						if (documPhoto.getTIPODOCUM().equals(CenBdiDocElem.TIPO_DOCUM_IMAGE)) {
							// The map is keyed by file name, so two new files with the same name
							// keep only the later stream. The text line holds a tab, the path and
							// the file name in brackets, and becomes part of the mail body.
							hNomBytesImage.put(documPhoto.getNAMEFILE(), is);
							bPathImage.append("	");
							bPathImage.append(documPhoto.getPATHDOCUM()).append(" ");
							bPathImage.append("(").append(documPhoto.getNAMEFILE()).append(")");
							bPathImage.append("\n");
						}
						// Guardamos aquellos que sean documentos
						if (documPhoto.getTIPODOCUM().equals(CenBdiDocElem.TIPO_DOCUM_DOCUMENT)) {
							hNomBytesDocum.put(documPhoto.getNAMEFILE(), is);
							bPathDocum.append("	");
							bPathDocum.append(documPhoto.getPATHDOCUM()).append(" ");
							bPathDocum.append("(").append(documPhoto.getNAMEFILE()).append(")");
							bPathDocum.append("\n");
						}
					} else {
						alta = false;
						// Existing entries are matched to stored records by path, not by document
						// id, both here and in updateDocPhotoElem.
						listPathDoc.add(documPhoto.getPATHDOCUM());
					}

					// Fabricamos el objeto helper con los campos que nos resultan interesantes
					phEl = new CenBdiDocElemHelper(idElem, documPhoto.getIDDOCUM(), documPhoto.getPATHDOCUM(), alta, documPhoto.getFLAGCOMPANY(), documPhoto.getFLAGFOTOINI(),
							documPhoto.getTIPODOCUM(), errorBundle, stHeader);
					listPhEl.add(phEl);

				}

				// Deleting, saving and mailing all happen here, before the commit, so the mails
				// have already been sent if the commit below fails.
				updateDocPhotoElem(idElem, mailSupport, listPhEl, hNomBytesDocum, hNomBytesImage, bPathDocum.toString(), bPathImage.toString(), conn, errorBundle, listPathDoc);

				// Only a SQLException reaching this method triggers the rollback; a
				// BusinessRuleException from updateDocPhotoElem passes through without a commit or
				// rollback here.
				conn.commit();
			} catch (SQLException sqle) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");

				try {
					// If the rollback itself fails, its error is reported instead of the original
					// one.
					conn.rollback();
				} catch (SQLException sqlex) {
					Object[] errores = { sqlex.toString() };
					throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CenBdiDocElem.CEN_ERR_OPERATING_DB, errores), -100);
				}

				Object[] errores1 = { sqle.toString() };
				throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CenBdiDocElem.CEN_ERR_OPERATING_DB, errores1), -100);
			}

		} finally {
			// Only the stream held last in is is closed here; a failure to close becomes a
			// BusinessRuleException.
			try {
				if (is != null)
					is.close();
			} catch (IOException ioe) {
				logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + ioe.toString() + "]");
				throw new BusinessRuleException(ioe.toString(), -100);
			}

		}

		return result;
	}

	// Borra los documentos del elemento que ya no figuran en la petición, graba los documentos recibidos
	// y envía por correo los ficheros nuevos.
	private void updateDocPhotoElem(Long idSecuencialElem, String mailSupport, ArrayList listaPhotoElem, Map hNomBytesDocum, Map hNomBytesImage, String bufPath, String bufPathImage,
			Connection conn, ResourceBundle errorBundle, Vector listPathDoc) throws BusinessRuleException {

		Log logInstance = null;
		logInstance = Log.getInstance();

		Vector listDocumElem = null;
		Vector listDocum = null;

		CenbdtDocumElementos documElem = null;
		CenbdtDocumentos docum = null;
		CenBdiDocElemHelper phEl = null;
		CenMailHelper objMail = null;

		String[] bufTo = null;

		StringBuffer hMessageDocum = null;
		StringBuffer hMessageImage = null;

		String szTitle = null;

		// The two maps must be keyed by file name with streams as values, and listPathDoc must
		// hold the paths of the existing entries, as updateDocElem builds them.
		try {

			// Borramos todos los CenbdtDocumElementos que pertenezcan al ID_SECUENCIAL_ELEMENTO y que no figuren en el vector.

			String stWhere = "ID_SECUENCIAL_ELEMENTO='" + idSecuencialElem + "'";
			// Every stored record of the element is loaded and checked against listPathDoc. This
			// runs before any helper writes, so records written for new files in this request are
			// never deleted here.
			listDocumElem = CenbdtDocumElementos.search(conn, stWhere, null);

			if (!(listDocumElem.isEmpty())) {

				for (int i = 0; i < listDocumElem.size(); i++) {

					documElem = (CenbdtDocumElementos) listDocumElem.elementAt(i);

					String pathDocum = documElem.getPathDocum();

					if (!listPathDoc.contains(pathDocum)) {
						documElem.delete(conn);
					}
				}
			}

			if (!(listaPhotoElem.isEmpty())) {
				for (int x = 0; x < listaPhotoElem.size(); x++) {

					phEl = (CenBdiDocElemHelper) listaPhotoElem.get(x);

					// For an existing entry, the stored record with the same element and path
					// supplies the document id; the first match is used.
					if (phEl.getAlta() == false) {

						// Recuperamos Documelem donde PATH_DOCUM = CenbdiDOcElemhelper.getPath().
						// Una vez tenemos IdDocum en documElem nos recuperamos el CenbdiDocElemhelper.setIdDocum (IdDOcum a insertar)

						stWhere = "ID_SECUENCIAL_ELEMENTO='" + idSecuencialElem + "' AND PATH_DOCUM= '" + String.valueOf(phEl.getPath()).replace("'", "''") + "'";
						listDocumElem = CenbdtDocumElementos.search(conn, stWhere, null);
						documElem = (CenbdtDocumElementos) listDocumElem.elementAt(0);

						phEl.setIdDocum(new Long(documElem.getIdDocum()));
					}
					// Called for every helper, new or existing, after any id has been filled in.
					phEl.newDocumElem();

				}
			}

			// Enviar correo si mailSupport no es nulo

			bufTo = new String[1];
			if (mailSupport != null) {
				bufTo[0] = mailSupport;

				objMail = new CenMailHelper(errorBundle);

				objMail.setBufTo(bufTo);

				objMail.setSubject(errorBundle.getString(CenBdiDocElem.SUBJECT));

				// At most two mails are sent, documents first and then images, and each only when
				// its map has files. Both reuse one mail helper, replacing the text and
				// attachments between sends.
				if (!(hNomBytesDocum.isEmpty())) {

					hMessageDocum = new StringBuffer();
					szTitle = errorBundle.getString(CenBdiDocElem.MESSAGE_TITLE_DOCUMENT);
					// A missing or empty title is skipped, so the body then starts with the
					// message text.
					if (szTitle != null && !(szTitle.equals(""))) {
						hMessageDocum.append(szTitle);
						hMessageDocum.append("\n\n");
					}
					hMessageDocum.append(errorBundle.getString(CenBdiDocElem.MESSAGE_DOCUMENT));
					hMessageDocum.append("\n\n");
					hMessageDocum.append(bufPath);
					objMail.setText(hMessageDocum.toString());
					objMail.setHNomBytesFich(hNomBytesDocum);

					objMail.sendMailAttachment();
				}

				if (!(hNomBytesImage.isEmpty())) {

					hMessageImage = new StringBuffer();
					szTitle = errorBundle.getString(CenBdiDocElem.MESSAGE_TITLE_IMAGE);
					if (szTitle != null && !(szTitle.equals(""))) {
						hMessageImage.append(szTitle);
						hMessageImage.append("\n\n");
					}
					hMessageImage.append(errorBundle.getString(CenBdiDocElem.MESSAGE_IMAGE));
					hMessageImage.append("\n\n");
					hMessageImage.append(bufPathImage);
					objMail.setText(hMessageImage.toString());
					objMail.setHNomBytesFich(hNomBytesImage);

					objMail.sendMailAttachment();
				}

			}

		} catch (SQLException sqle) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			Object[] errores = { sqle.toString() };
			throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CenBdiDocElem.CEN_ERR_OPERATING_DB, errores), -100);
		} catch (GcgcCorruptedRegisterException gcre) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]");
			Object[] errores = { gcre.toString() };
			throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CenBdiDocElem.CEN_ERR_OPERATING_DB, errores), -100);
		}
	}

	/**
	 * Loads every CenbdtInstrumentosEnFoto row whose ID_FOTO equals idFoto and deletes them one by
	 * one on the caller's connection, leaving the commit to the caller. An empty search result
	 * deletes nothing, and errors are mapped to the same database error as elsewhere.
	 */
	private void deleteInsInPhoto(Long idFoto, Connection conn, ResourceBundle errorBundle) throws BusinessRuleException {

		Log logInstance = null;
		logInstance = Log.getInstance();

		Collection lisInstInPhoto = null;

		CenbdtInstrumentosEnFoto instInPhoto = null;
		try {

			String stWhere;

			stWhere = "ID_FOTO= '" + idFoto + "' ";
			lisInstInPhoto = CenbdtInstrumentosEnFoto.search(conn, stWhere, null);

			for (Iterator it = lisInstInPhoto.iterator(); it.hasNext();) {
				instInPhoto = (CenbdtInstrumentosEnFoto) it.next();
				instInPhoto.delete(conn);
			}

		} catch (SQLException sqle) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			Object[] errores = { sqle.toString() };
			throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CenBdiDocElem.CEN_ERR_OPERATING_DB, errores), -100);
		} catch (GcgcCorruptedRegisterException gcre) {
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + gcre.toString() + "]");
			Object[] errores = { gcre.toString() };
			throw new BusinessRuleException(((CenBdiResourceBundle) errorBundle).getString(CenBdiDocElem.CEN_ERR_OPERATING_DB, errores), -100);
		}

	}
}
