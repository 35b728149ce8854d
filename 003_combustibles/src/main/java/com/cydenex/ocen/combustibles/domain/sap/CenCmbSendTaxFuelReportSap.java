/*
 * Builds an Excel tax fuel report from a report template for one company, ratio type and date,
 * writes it to a configured directory, stores it as a versioned document linked to the matching
 * accounting entries, and emails it to a configured group. executeBusiness opens a pooled
 * connection with autocommit off, validates the request, fills a header object with the
 * connection, error bundle, user and locale, and calls sendReport, committing only after it
 * returns. sendReport works in a fixed order: template lookup, Excel generation, file naming and
 * writing, database save, mail, then file deletion. Ratio type "FIR" selects the firm query, M2
 * naming and SAP entries, and any other value selects the accounting query, M1 naming and SIE
 * entries.
 */
package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.comun.helper.CenBdiDocumFileHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelFormula;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.servlets.sap.SendTaxFuelReportSapRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbError;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbSendTaxFuelReportSap extends CenCmbStandardService{
	
	/**
	 * Query name used when the ratio type is "FIR", shared by getIdDocumApunte and updateIdDocum
	 * so both read the same entry rows.
	 */
	private final  String consultaInformeRatioFirme = "CENCMB_GET_SAP_ID_DOCUM_TAX_FUEL_REPORT_FIR";
	/**
	 * Query name used for every ratio type other than "FIR".
	 */
	private final  String consultaInformeRatioContable = "CENCMB_GET_SAP_ID_DOCUM_TAX_FUEL_REPORT_CON";

	/**
	 * Returns the result stored in the execute object.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// executeBusiness stores an empty ResultDOMImpl here on success, so the cast holds only
		// after a successful run.
		return (Result) object.getBusinessObject();
	}

	/**
	 * Generates the tax fuel report, stores it and mails it, committing the
	 * transaction on success.
	 * 
	 * @param object Objeto con los datos necesarios para realizar la transacción.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		Request request = null;
		Connection conn = null;
		Log log = Log.getInstance();
		Pool dbPool = null;

		log.trace("START method SendTaxFuelReportSap");

		request = object.getRequest();

		try {
			Language language = request.getLanguage();
			Country country = request.getCountry();
			
			//Variable de recursos. 

			ResourceBundle errorBundle = ResourceBundle.getBundle(
					"com.cydenex.ocen.util.bundle.CenComResourceBundle",
					new Locale(language.getLanguageCode(), country.getCountryCode()));
			
			//Apertura de Pool de conexiones. 

			dbPool = Pool.getInstance();
			conn = dbPool.getConnection("dbcencom", getClass().getName());
			// With autocommit off, the document insert and the entry updates in saveTaxFuelReport
			// are committed together or not at all.
			conn.setAutoCommit(false);
			
			//Parámetros de la ejecución.

			SendTaxFuelReportSapRequestDOMImpl rq = (SendTaxFuelReportSapRequestDOMImpl) object.getRequest();
			// Validation runs after the connection is taken, so a failure here still reaches the
			// finally block that releases it.
			rq.validateMandatoryFields();

			// The header carries the connection, bundle, user, profile and locale to every helper,
			// so all queries and updates run on this one transaction.
			CenRqHeaderData objHeader = new CenRqHeaderData();

			objHeader.setConn(conn);
			objHeader.setCountry(rq.getCountry());
			objHeader.setErrBundle(errorBundle);
			objHeader.setLanguage(rq.getLanguage());
			objHeader.setLog(log);
			objHeader.setUser(rq.getUser());
			objHeader.setAuthorityId(rq.getSessionAuthorityId());
			objHeader.setProfile(rq.getProfile());
			objHeader.setSessionId(rq.getSessionId());
			

			//Ejecución. 
			sendReport(objHeader,rq.getIdPlantilla(),rq.getSociedad(),rq.getTipoRatio(),rq.getFechaRatio());

			//Commit y respuesta
			conn.commit();
			// An empty result marks success; the caller gets no report data back.
			object.setBusinessObject(new ResultDOMImpl());
		} catch (SQLException e) {
			log.trace(e.getMessage());
			// SQL, request and result errors are mapped to code 1, while any other exception is
			// mapped to code 100 in the last catch.
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (InvalidRequest e) {
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (InvalidResult e) {
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(1, e.getMessage(), e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
			log.trace(e.getMessage());
			throw new CenBusinessRuleException(100,"1", e.getMessage());
		} finally {
			try {
				if (conn != null) {
					// After a successful commit this rollback undoes nothing, but when an
					// exception escapes it discards the inserted document and the updated entries.
					conn.rollback();
					dbPool.freeConnection("dbcencom", getClass().getName(), conn);
					conn = null;
				}
			} catch (SQLException sqle) {
				log.trace(sqle.getMessage());
				// An exception thrown here replaces any exception already propagating from the try
				// block.
				throw new CenBusinessRuleException(1, sqle.getMessage(), sqle.getMessage());
			}
		}
		log.trace("END method SendTaxFuelReportSap");
	}

	/**
	 * Precondition: typeRatio and dateRatio must be non-null, and dateRatio must follow
	 * yyyy-MM-dd, since later steps call equals on the type and parse the date.
	 */
	public void sendReport(CenRqHeaderData objHeader, long lIdPlantilla,String idSociedad,String typeRatio,String dateRatio) throws Exception {
		
		//Obtención del documento de la plantilla 
		long lIdDocum = getIdDocum(objHeader.getConn(), lIdPlantilla);

		//Generamos el informe en excel
		ByteArrayOutputStream taxFuelReport = generateTaxFuelReport(lIdDocum,dateRatio);
		String sExtension = CenCmbShared.getGlobalCteString(objHeader.getConn(),"CMB_TAX_FUEL_REPORT_EXTENSION", objHeader.getErrBundle());
		// For type "FIR", company "S1" and date "2024-03-31" the name is the FIR title, then " S1
		// M2 3-2024", followed by the configured extension.
		String sFileName = getNameFile(objHeader.getConn(),dateRatio,typeRatio,idSociedad,objHeader.getErrBundle()) + sExtension;
		// Rejects any name carrying a path separator, or equal to "." or "..", so the file can
		// only be created directly inside the configured directory.
		if (!sFileName.equals(new File(sFileName).getName()) || sFileName.equals(".") || sFileName.equals("..")) {
			throw new IOException("Invalid report file name: " + sFileName);
		}
		File outputFile = new File(CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path"),	sFileName);

		//Guardamos el fichero
		FileOutputStream outPutStream = new FileOutputStream(outputFile);
        // FileOutputStream is unbuffered, so the bytes are in the file before saveTaxFuelReport
        // and sendMail read it, even though the stream is closed only afterwards.
        outPutStream.write(taxFuelReport.toByteArray());
        
        //Guardamos en la base de datos
        saveTaxFuelReport(objHeader,dateRatio,typeRatio,idSociedad,outputFile,objHeader.getErrBundle());

        //Enviamos el correo
		sendMail(objHeader,outputFile,dateRatio,typeRatio,idSociedad);
		
		//Cerramos y borramos el fichero
		outPutStream.close();
		// The file on disk is needed only for the save and the attachment, so it is removed once
		// both are done.
		outputFile.delete();
	}
	
	/**
	 * Passes the template one parameter, the date with a midnight time appended: "2024-03-31"
	 * becomes "2024-03-31 00:00:00".
	 */
	private ByteArrayOutputStream generateTaxFuelReport(long lIdDocum, String fechaRatio) {
		Log log = Log.getInstance();
		
		List lParam = new ArrayList();
		lParam.add(fechaRatio +" 00:00:00");
		log.info("generateTaxFuelReport - Generamos el informe para el idDocum "+lIdDocum);
		ByteArrayOutputStream taxFuelReport = CenBdiGenerateExcelFormula.processPlantillaToByte(lIdDocum,lParam);
		log.info("generateTaxFuelReport - Informe generado.");
		return taxFuelReport;
	}
	
	/**
	 * Both titles are read on every call, but only the one matching the ratio type is used; the
	 * result has no extension, so callers append it where needed.
	 */
	private String getNameFile(Connection conn, String fechaRatio,String tipoRatio,String sociedad, ResourceBundle bundle) throws SQLException, BusinessRuleException, ParseException {
		 
		 String strNameFile = "";
		 String strTitleReportFir = CenCmbShared.getGlobalCteString(conn,"CMB_TAX_FUEL_REPORT_TITLE_FIR",bundle);
		 String strTitleReportCon = CenCmbShared.getGlobalCteString(conn,"CMB_TAX_FUEL_REPORT_TITLE_CON",bundle);
		 String strFechaFormateada = getFechaFormateada(fechaRatio);
		 
		 // Type "FIR" gives "<FIR title> <company> M2 <month-year>"; any other value gives the CON
		 // title with "M1".
		 if(tipoRatio.equals("FIR")) {
			 strNameFile = strTitleReportFir.concat(" ").concat(sociedad).concat(" ").concat("M2").concat(" ").concat(strFechaFormateada);
		 }else {
			 strNameFile = strTitleReportCon.concat(" ").concat(sociedad).concat(" ").concat("M1").concat(" ").concat(strFechaFormateada);
		 }
		 
		 return strNameFile;
	}
	
	/**
	 * Returns the id of a newly inserted document; when entries already point to a document, its
	 * version plus one becomes the new version, otherwise the version is 1.
	 */
	private long saveTaxFuelReport(CenRqHeaderData objHeader, String strFechaRatio, String strTipoRatio,String strSociedad, File file,ResourceBundle bundle) throws Exception {
		
		Log log = Log.getInstance();
		log.trace("BEGIN saveTaxFuelReport");
		
		long longIdDocum=0;
		boolean booDogFlag = false; 
		long longOptimistLock = 0; 
		CenbdtDocumentos pDocum = null;
		String reportName = null;
		String strCodDocum = null;
		long versionDocum = 1;
		
		// An id of 0 means no entry row carries a document yet, so versionDocum stays 1.
		longIdDocum = getIdDocumApunte(objHeader,strFechaRatio,strTipoRatio, strSociedad);
		
		if(longIdDocum>0) {
			pDocum = CenbdtDocumentos.read(objHeader.getConn(), longIdDocum);
			
			if(pDocum!=null) {
				// Example: entries linked to a document at version 2 lead to a new record at
				// version 3; the old record is read only for its version number.
				versionDocum = pDocum.getVersionDocum()+1;
			}
		}

		String underscore = "_";
		// These three constants come from the document module configuration, while the ones below
		// come from this module's own constants.
		String strCodEstadoDocum = CenCmbShared.getGlobalCteString(objHeader.getConn(),"DOC_state_in_effect", "DOC", bundle);
		String strCodRealizDocum = CenCmbShared.getGlobalCteString(objHeader.getConn(),"DOC_code_prop", "DOC", bundle);
		String strTipoAlmacenamiento = CenCmbShared.getGlobalCteString(objHeader.getConn(),"DOC_storage_db", "DOC", bundle);
        String strCodTipoDocum = CenCmbShared.getGlobalCteString(objHeader.getConn(),"CMB_template_excel", bundle);
        String strCodDocumFir = CenCmbShared.getGlobalCteString(objHeader.getConn(),"CMB_TAX_FUEL_REPORT_COD_DOCUM_FIR", bundle);
        String strCodDocumCon = CenCmbShared.getGlobalCteString(objHeader.getConn(),"CMB_TAX_FUEL_REPORT_COD_DOCUM_CON", bundle);
		
		String strTitleReportFir = CenCmbShared.getGlobalCteString(objHeader.getConn(),"CMB_TAX_FUEL_REPORT_TITLE_FIR",bundle);
		String strTitleReportCon = CenCmbShared.getGlobalCteString(objHeader.getConn(),"CMB_TAX_FUEL_REPORT_TITLE_CON",bundle);
       
		String strExtension = CenCmbShared.getGlobalCteString(objHeader.getConn(),"CMB_TAX_FUEL_REPORT_EXTENSION",bundle);
		
		long idNodo = CenCmbShared.getGlobalCteLong(objHeader.getConn(),"CMB_TAX_FUEL_REPORT_NODE", bundle);
		
		String strFechaFormateada = getFechaFormateada(strFechaRatio);

        // The code joins the configured prefix, the company, "_" and the month-year, so company
        // "S1" in March 2024 gives the prefix followed by "S1_3-2024".
        if(strTipoRatio.equals("FIR")) { 
        	strCodDocum = strCodDocumFir.concat(strSociedad).concat(underscore).concat(strFechaFormateada);
		}else {
			strCodDocum = strCodDocumCon.concat(strSociedad).concat(underscore).concat(strFechaFormateada);
		}
        
        String strFileName = getNameFile(objHeader.getConn(), strFechaRatio,strTipoRatio,strSociedad, bundle);
        
		// A fresh record is always built, so each run adds a new document rather than updating the
		// previous one.
		pDocum = new CenbdtDocumentos();
		
		pDocum.setCodDocum(strCodDocum);
		pDocum.setCodTipoDocum(strCodTipoDocum);
		pDocum.setTituloDocum(strFileName);
		pDocum.setVersionDocum(versionDocum);
		pDocum.setNodo(idNodo);
		pDocum.setCodEstadoDocum(strCodEstadoDocum);
		pDocum.setNullCodExterno();
		pDocum.setNullFabrDocum();
		pDocum.setCodRealizDocum(strCodRealizDocum);
		// The requesting user's id is recorded both as the responsible person and as the last
		// updater.
		pDocum.setRespDocum(String.valueOf(objHeader.getUser().getId()));
		pDocum.setFechaElaboracion(new java.sql.Date(new java.util.Date().getTime()));
		pDocum.setNullFechaAprob();
		pDocum.setNullObservaciones();
		pDocum.setDocFlag(booDogFlag);
		pDocum.setNullUbicaDocum();
		pDocum.setNombreFichero(strFileName+strExtension);
		pDocum.setNullDocBytes();
		pDocum.setOptimistLock(longOptimistLock);
		pDocum.setCodUsuarioAct(String.valueOf(objHeader.getUser().getId()));
		pDocum.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));
		pDocum.setFecHorCreacionExtended(new java.sql.Date(new java.util.Date().getTime()));
		pDocum.setNullPathDocum();
		pDocum.setProgramaAct(getClass().getName());
		pDocum.setTipoAlmacenamiento(strTipoAlmacenamiento);

		// insertDoc receives the path of the file written by sendReport and returns the id under
		// which the new record was stored.
		longIdDocum = CenBdiDocumFileHelper.insertDoc(objHeader.getConn(),file.getAbsolutePath(), pDocum);
		
		// Relinks every matching entry to the new id, which is the link getIdDocumApunte follows
		// on the next run to find the version.
		updateIdDocum(objHeader,strFechaRatio,strTipoRatio,strSociedad,longIdDocum);
		
		log.trace("END saveTaxFuelReport");
		// Devuelvo el ID del documento
		return longIdDocum;
	}
	
	/**
	 * Returns 0 without reading when idPlantilla is 0, and 0 when no template row has that id.
	 */
	private long getIdDocum(Connection conn, long idPlantilla) throws SQLException {
		long idDocum = 0;
		if (idPlantilla != 0) {
			CenbdtInformePlantilla informePlantilla = CenbdtInformePlantilla.read(conn, idPlantilla);
			if (informePlantilla != null)
				idDocum = informePlantilla.getIdDocum();
		}
		return idDocum;
	}
	
	
	/**
	 * Returns the first non-zero ID_DOCUM among the rows for this date, type and company, or 0
	 * when none has one; getLong returns 0 for SQL NULL, so unlinked rows are skipped.
	 */
	private long getIdDocumApunte(CenRqHeaderData objHeader, String fechaRatio, String tipoRatio,String sociedad) throws SQLException, BusinessRuleException {

		// Declaración de variables
		Log logger = Log.getInstance();
		long idDocum = 0;
		GcqsQuerySystem qs = null;
		Vector args = new Vector();
		Vector queryArgs = new Vector();
		ResultSet rs = null;
		String strMethod = "";

		logger.trace("START method getIdDocum");

		try {
			// The argument order (date, type, company) must match the parameters of both named
			// queries.
			queryArgs.addElement(fechaRatio);
			queryArgs.addElement(tipoRatio);
			queryArgs.addElement(sociedad);
			// args holds one argument vector per query; the results are read back the same way,
			// with the first query's entry holding its ResultSet at index 1.
			args.add(queryArgs);
			
			if(tipoRatio.equals("FIR")) {
				strMethod = consultaInformeRatioFirme;
			}else {
				strMethod = consultaInformeRatioContable;
			}

			qs = new GcqsQuerySystem(strMethod, args, objHeader.getUser().getId(), objHeader.getUser().getName(),
					objHeader.getProfile().getId(), objHeader.getLanguage().getLanguageCode(),
					objHeader.getCountry().getCountryCode());
			qs.setConnection(objHeader.getConn());
			qs.execute();

			Vector results = qs.getResults();
			Vector vQuery = (Vector) results.get(0);
			rs = (ResultSet) vQuery.get(1);

			// Reading stops at the first non-zero id, so when rows point to different documents
			// only the first one found counts.
			while (rs.next() && idDocum == 0) {
				idDocum = rs.getLong("ID_DOCUM");
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Every failure, SQL errors included, becomes the same errReadingRegister error, and
			// the original cause is only printed.
			throw new BusinessRuleException(CenCmbError.getString(objHeader.getErrBundle(), "errReadingRegister"), 1);
		} finally {
			// Statements are closed whether or not the query succeeded.
			if (qs != null) {
				qs.closeStatements();
				qs = null;
			}
		}

		logger.trace("END method getIdDocum: " + idDocum);
		return idDocum;
	}
	
	/**
	 * Runs the same query as getIdDocumApunte and points every returned entry at idDocum; the
	 * updates become permanent only when executeBusiness commits.
	 */
	private void updateIdDocum(CenRqHeaderData objHeader, String fechaRatio,String tipoRatio,String sociedad,long idDocum) throws SQLException, GcgcCorruptedRegisterException, BusinessRuleException {

		//Declaración de variables. 
		Log log = Log.getInstance();
		StringBuffer strBuffer = new StringBuffer(500);
		GcqsQuerySystem qs = null;
		Vector args = new Vector();
		Vector queryArgs = new Vector();
		ResultSet rs = null;
		String strMethod = "";

		log.info("BEGIN updateIdDocum");
		
		queryArgs.addElement(fechaRatio);
		queryArgs.addElement(tipoRatio);
		queryArgs.addElement(sociedad);
		
		args.add(queryArgs);
		
		if(tipoRatio.equals("FIR")) {
			strMethod = consultaInformeRatioFirme;
		}else {
			strMethod = consultaInformeRatioContable;
		}

		//Obtener registros y actualizar 
		try {
			qs = new GcqsQuerySystem(strMethod, args, objHeader.getUser().getId(), objHeader.getUser().getName(),
					objHeader.getProfile().getId(), objHeader.getLanguage().getLanguageCode(),
					objHeader.getCountry().getCountryCode());
			qs.setConnection(objHeader.getConn());
			qs.execute();

			Vector results = qs.getResults();
			Vector vQuery = (Vector) results.get(0);
			rs = (ResultSet) vQuery.get(1);

			// Each row is read by its own key column, N_SAP_APUNTES for "FIR" and
			// N_RATIOS_SIE_CC_APUNTES otherwise, and rows whose record cannot be read are left
			// unchanged.
			while (rs.next()) {				
				//Firme 
				if(tipoRatio.equals("FIR")) {
					
					long nSapApuntes = rs.getLong("N_SAP_APUNTES");
					CencmbSapApuntes cmbSapApuntes = CencmbSapApuntes.read(objHeader.getConn(), nSapApuntes);

					if (cmbSapApuntes != null) {
						cmbSapApuntes.setIdDocum(idDocum);
						// Each updated entry also gets the current time and the requesting user's
						// id as its last-change stamp.
						cmbSapApuntes.setFecHorActExtended(new Date(System.currentTimeMillis()));
						cmbSapApuntes.setNUsuario(objHeader.getUser().getId());
						cmbSapApuntes.update(objHeader.getConn());
					}	
					
				//Contable 
				}else {
					long nRatiosSieCcApuntes = rs.getLong("N_RATIOS_SIE_CC_APUNTES");
					CencmbRatiosSieCcApuntes cmbRatiosSieCcApuntes = CencmbRatiosSieCcApuntes.read(objHeader.getConn(), nRatiosSieCcApuntes);

					if (cmbRatiosSieCcApuntes != null) {
						cmbRatiosSieCcApuntes.setIdDocum(idDocum);
						cmbRatiosSieCcApuntes.setFecHorActExtended(new Date(System.currentTimeMillis()));
						cmbRatiosSieCcApuntes.setNUsuario(objHeader.getUser().getId());
						cmbRatiosSieCcApuntes.update(objHeader.getConn());
					}
				}
						
			}
			log.info("END updateIdDocum");
		} catch (Exception e) {
			e.printStackTrace();
			throw new BusinessRuleException(CenCmbError.getString(objHeader.getErrBundle(), "errReadingRegister"), 1);
		} finally {
			if (qs != null) {
				qs.closeStatements();
				qs = null;
			}
		}
	}
	
	/**
	 * Returns the month without zero padding, then "-", then the year: "2024-03-31" gives
	 * "3-2024"; an unparseable string throws ParseException.
	 */
	private String getFechaFormateada(String fechaRatio) throws ParseException {
		Calendar fechaCalendar = Calendar.getInstance();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		
		String fechaFormateada = "";
		java.util.Date fechaDate = format.parse(fechaRatio);
		fechaCalendar.setTime(fechaDate);
		// Calendar months start at 0, so one is added before the string concatenation begins; the
		// addition happens first because the first two operands are both integers.
		fechaFormateada = fechaCalendar.get(Calendar.MONTH) + 1 + "-" + fechaCalendar.get(Calendar.YEAR);
		
		return fechaFormateada;
	}
	
	/**
	 * Message and subject are both the report name without extension, and the written file is sent
	 * as the only attachment.
	 */
	private void sendMail(CenRqHeaderData objHeader,File file,String fechaRatio,String tipoRatio,String sociedad) throws BusinessRuleException, SQLException, IOException, ParseException {
		String sMensaje = "";
		String sSubject = "";
		String strMailGroup = "";
		
		List<String> listDestinatarios = null;
		List<String> listFilesName = new ArrayList<String>();
		List<File> listFiles = new ArrayList<File>();
		
		String strNameFile = getNameFile(objHeader.getConn(), fechaRatio,tipoRatio,sociedad, objHeader.getErrBundle());

		sMensaje = strNameFile;
		sSubject = strNameFile;

		listFilesName.add(file.getName());
		listFiles.add(file);
		
		
		// The constant key depends on type and company, for example
		// "CMB_TFR_SEARCH_FIELD_GROUP_FIR_S1", so each type and company pair needs its own
		// configured group constant.
		strMailGroup = "CMB_TFR_SEARCH_FIELD_GROUP_".concat(tipoRatio).concat("_").concat(sociedad);
		
		// The constant's value names the mail group, and that group's address list is what
		// receives the report.
		listDestinatarios = CenCmbGeneralCalc.getListAddresseesMailGroup(objHeader, objHeader.getErrBundle(),
				CenCmbShared.getGlobalCteString(objHeader.getConn(),strMailGroup, objHeader.getErrBundle()));
		
		CenCmbGeneralCalc.sendMessageMailWithAttachment(sMensaje, objHeader.getConn(), objHeader.getErrBundle(),
				listDestinatarios, sSubject, listFiles);
	}

}
