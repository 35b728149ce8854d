/*
 * Rebuilds a stored report as an Excel workbook and mails it as an attachment. executeBusinessImpl
 * validates the request, takes the year from the first criterion, resolves the stored-report id
 * and its xls or xlsx extension, fills the stored template through processPlantillaToByte and
 * hands the bytes to sendMail. sendMail gets the body, addresses, mail group and subject for the
 * report template through getInfoMail and querySystemRead. Those queries run on a second
 * connection that fillHeader opens and a finally block closes. The stored report is flagged as
 * sent, updated and committed only after sending returns, and the listed checked failures are
 * rethrown as CenBusinessRuleException.
 */
package com.cydenex.ocen.bdi.report.domain;

import com.cydenex.ocen.bdi.report.helper.CenBdiExcelBean;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateReportHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiReportSendMailHelper;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformeAlmacenado;
import com.cydenex.ocen.bdi.report.servlets.CenBdiReportSendMailResultDOMImpl;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportFieldsContentRequest;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportSendMailResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Profile;
import isf.servlets.Result;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.mail.internet.AddressException;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/** 
 * Generates the stored report template in excel file and sends it to the 
 * specified e-mail addresses. 
 *  
 */
public class CenBdiReportSendMailService extends
		com.cydenex.ocen.domain.CenBdiStandardService {
	/** Method that returns the information of this object */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Delegates to the static implementation, so the work reads no fields of this instance.
	 */
	protected void executeBusiness(
			com.cydenex.ocen.domain.ExecuteObject object)
			throws com.cydenex.ocen.util.CenBusinessRuleException {
		executeBusinessImpl(object);
	}

	private static void executeBusinessImpl(
			com.cydenex.ocen.domain.ExecuteObject object)
			throws com.cydenex.ocen.util.CenBusinessRuleException {
		String plantilla= "";
		Long idReport = null;
		Long lIdInformeAlmacenado = null;
		// Stays null when the request has no criteria, and is then passed on as null to
		// getIdInformeAlmacenado and to the subject substitution.
		String yearReport = null;
		
		// A request of another type fails here with ClassCastException, which none of the catch
		// blocks below convert.
		ICenBdiReportFieldsContentRequest request = (ICenBdiReportFieldsContentRequest) (ICenBdiReportFieldsContentRequest) object
				.getRequest();
		// Filled by obtainParamContentRequest with the parameters taken from the request, then
		// consumed by the Excel generators when the template is filled.
		List lParam = new ArrayList();

		ICenBdiReportSendMailResult result = null;
		
		CenbdtInformeAlmacenado bdtInformeAlmacenado = null;

		CenBdiGenerateReportHelper objGenerate = new CenBdiGenerateReportHelper();
		
		try {
			// Runs before any database access, so a malformed request fails without touching
			// either connection.
			request.validateMandatoryFields();
			
			//Obtiene año para nombre de informe almacenado
			if (request.getInforme().getListCriterios().getCCount() > 0){
				// Each pass reads index 0, so the year is always taken from the first criterion,
				// cut to its first four characters: "abcdef" becomes "abcd", while a value of four
				// or fewer characters is kept as is.
				for (int i=0; i < request.getInforme().getListCriterios().getCCount(); i++){
					yearReport = request.getInforme().getListCriterios().getC(0);
					
					if (yearReport.length() > 4){
						yearReport = yearReport.substring(0,4);
					}
				}
			}
			//Idplantillainforme
			plantilla = request.getInforme().getId();
			// A non-numeric template id throws NumberFormatException, which is not among the types
			// caught below.
			idReport = Long.parseLong(plantilla);
			
			//Generar String parametros disponible en el xml
			objGenerate.obtainParamContentRequest(request, lParam, object.getConnection());
			
			//Obtenemos el idInformeAlmacenado
			lIdInformeAlmacenado = CenBdiGenerateReportHelper.getIdInformeAlmacenado(object.getConnection(),
					object.getBundle(), idReport, yearReport);
			
			//Obtenemos el tipo de extension de InformeAlmacenado (xls o xlsx)
			String extension = objGenerate.extensionPlantillaInformeAlmacenado(lIdInformeAlmacenado,object.getConnection(), object.getBundle());
	
			//Obtenemos informe almacenado
			bdtInformeAlmacenado = CenbdtInformeAlmacenado.read(object
					.getConnection(), lIdInformeAlmacenado);

			//Rellenar cabecera
			CenRqHeaderData header = new CenRqHeaderData();
			// Opens a separate pooled connection that is used only for the mail queries; the
			// finally block below releases it.
			fillHeader(header);
			
			// Nested so that the header connection is closed whether template generation, sending
			// or both throw.
			try {
			//Genera plantilla excel 
			ByteArrayOutputStream templateExcel = processPlantillaToByte(object.getBundle(), object.getConnection(),lIdInformeAlmacenado, extension, lParam);
		
			//Se envía mail
			try {
				sendMail(yearReport, templateExcel, object.getBundle(),object.getConnection(),lIdInformeAlmacenado, bdtInformeAlmacenado, idReport, header);
			} catch (AddressException e) {
				// An invalid address found while sending is reported with the same no-recipients
				// key as an empty recipient list.
				throw Exception_helper.convertToCenBusinessRuleException(e,
						ERROR_BUSSINES_CODE, CEN_ERR_NOT_EXIST_RECIPIENTS_MAIL,
						object.getBundleValue(CEN_ERR_NOT_EXIST_RECIPIENTS_MAIL));
			}
			} finally {
				// Checked for null because the connection comes from the pool inside fillHeader
				// and is not tested there.
				if (header.getConn() != null) {
					header.getConn().close();
				}
			}
			
			// Reached only when sendMail returns normally, so a failed send leaves the sent flag
			// unchanged.
			bdtInformeAlmacenado.setEnviado(true);
			bdtInformeAlmacenado.update(object.getConnection());
			
			// ========Generacion del objeto de respuesta========//
			result = new CenBdiReportSendMailResultDOMImpl();
			// A value of 1 in the result signals that the report was generated and mailed.
			result.setResultado(new Long(1));
			object.setBusinessObject(result);
			// The update above becomes durable only with this commit on the main connection.
			object.commit();
		} catch (InvalidValueFormatException e) {
			// InvalidValueFormatException, MissingMandatoryFieldException and InvalidRequest all
			// map to InvalidXMLFormat with INPUT as the format argument; InvalidResult uses the
			// same key without formatting.
			final String key = _INVALID_XML_FORMAT;
			final String message = String_helper.format(object
					.getBundleValue(key), new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidResult e) {
			final String key = _INVALID_XML_FORMAT;
			final String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message);
		} catch (MissingMandatoryFieldException e) {
			final String key = _INVALID_XML_FORMAT;
			final String message = String_helper.format(object
					.getBundleValue(key), new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message);
		} catch (InvalidRequest e) {
			final String key = _INVALID_XML_FORMAT;
			final String message = String_helper.format(object
					.getBundleValue(key), new Integer(INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message);
		} catch (java.sql.SQLException e) {
			// Every SQLException is reported as a failed Insert on CENBDT_INFORME_ALMACENADO,
			// whichever statement actually failed.
			final String key = CANT_MAKE_ACTION_IN_TABLE;
			final String message = String_helper.format(object
					.getBundleValue(key), OPERATION, TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message);
		} catch (isf.persistence.GcgcCorruptedRegisterException e) {
			final String key = CORRUPTED_REGISTER;
			final String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					ERROR_BUSSINES_CODE, key, message);
		} catch (com.cydenex.ocen.util.CenBusinessRuleException e) {
			// Already in the target form, so it is rethrown unchanged and keeps its own code and
			// message, including the no-recipients error raised by sendMail.
			throw e;

		} catch (isf.servlets.BusinessRuleException ex) {
			// The isf error code becomes the message key as a decimal string, and its description
			// is kept as the message.
			throw Exception_helper.convertToCenBusinessRuleException(ex,
					ERROR_BUSSINES_CODE, java.lang.Long.toString(ex
							.getErrorCode()), ex.getErrorDescription());
		} catch (isf.util.GcqsQuerySystemException e) {
			// Uses the underscore-prefixed constants, which hold the same values as the unprefixed
			// ones.
			final String sKey = _ERROR_DATABASE;
			final String sMessage = String_helper.format(object
					.getBundleValue(sKey), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, sKey, sMessage);
		}
	}
	
	/**
	 * Rellenamos la cabecera del CenRqHeaderData para los métodos que utilicemos que lo necesiten.
	 * @param headerData
	 */
	private static void fillHeader(CenRqHeaderData headerData) {

		Connection conn;
		ResourceBundle bundle;
		Profile profile;
		Language language;
		Country country;
		User user;
		Locale locale;
		PropertiesLoader propertiesLoader;
		String strDBProfileBDI;
		Properties propComun;

		conn = null;
		propertiesLoader = null;
		propComun = null;
		bundle = null;

		strDBProfileBDI = null;
		profile = null;
		locale = null;
		language = null;
		country = null;
		user = null;

		// Obtained outside the try, so a failure to get the loader instance propagates instead of
		// falling back to defaults.
		propertiesLoader = PropertiesLoader.getInstance();

		propComun = propertiesLoader
				.getProperties(_SZFILEPROPERTIESCOMUN_BDI);

		// Any exception in this block, for example a NullPointerException when the properties are
		// missing, replaces profile, language, country and user together with the built-in
		// defaults, so a partly read configuration is never mixed with defaults.
		try {
			// Obtenemos los parametros de configuracion comunes del properties
			// (IdPerfil, idioma, Pais y usuario)

			strDBProfileBDI = propComun.getProperty("dbProfile");
			language = new Language(propComun.getProperty("languageCode"));
			country = new Country(propComun.getProperty("countryCode"));
			locale = new Locale(language.getLanguageCode(), country
					.getCountryCode());
			// The configured user always gets id -1; only the name comes from the properties.
			user = new User(-1, propComun.getProperty("userName"));
		} catch (Exception e) {
			// inicializacion del perfil
			strDBProfileBDI = "dbcenbdi";

			// inicializacion del idioma
			language = new Language("es");

			// inicializacion del pais
			country = new Country("ES");

			// inicializacion del Locale
			locale = new Locale(language.getLanguageCode(), country
					.getCountryCode());

			// inicializacion del usuario
			user = new User(-1, "USRBATCH01");
		}

		// Obtencion de la conexion
		conn = Pool.getInstance().getConnection(
				strDBProfileBDI,
				"com.cydenex.ocen.bdi.report.servlets.CenBdiGenReportTemplateExtendServlet");

		// Definicion del bundle
		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenBdiResourceBundle", locale);

		// profile default
		profile = new Profile();

		// No locale is stored on the header; querySystemRead reads only user, profile, language
		// and country from it.
		headerData.setConn(conn);
		headerData.setErrBundle(bundle);
		headerData.setUser(user);
		headerData.setLanguage(language);
		headerData.setProfile(profile);
		headerData.setCountry(country);

	}

	/**
	 * Both business error codes hold -100; the underscore-prefixed one is used only when
	 * converting GcqsQuerySystemException.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
    private static final int _ERROR_BUSSINES_CODE = -100;
	private static final int INPUT = 0;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String OPERATION = "Insert";
	private static final String TABLE_NAME = "CENBDT_INFORME_ALMACENADO";

    private static final int _INPUT = 0;
    private static final String _ERROR_DATABASE = "ErrorWhileOperatingDatabase";
    /**
     * Name of the shared properties file that fillHeader reads for profile, language, country and
     * user name.
     */
    private static final String _SZFILEPROPERTIESCOMUN_BDI = "ocen.bdi.comun.Shared.properties";
    
	private static final String CORRUPTED_REGISTER = "CorruptedRegister";
	/**
	 * Bundle key used both when sending fails on an address and when no recipients are found at
	 * all.
	 */
	private static final String CEN_ERR_NOT_EXIST_RECIPIENTS_MAIL = "notExistRecipientsMailCO2";
	
	/**
	 * Este método es el encargado de enviar el email con el informe almacenado, introducido
	 * en el parametro templateExcel, al mail especificado.
	 * @param yearReport
	 * @param templateExcel
	 * @param oBundle
	 * @param connBdi
	 * @param lIdInformeAlmacenado
	 * @param informe
	 * @param idPlantillaInforme
	 * @param header
	 * @throws AddressException
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 * @throws BusinessRuleException
	 */		
	private static void sendMail(String yearReport, ByteArrayOutputStream templateExcel,
			ResourceBundle oBundle, Connection connBdi,
			long lIdInformeAlmacenado, CenbdtInformeAlmacenado informe, long idPlantillaInforme, CenRqHeaderData header) throws AddressException, SQLException, GcqsQuerySystemException, BusinessRuleException {
		CenMailHelper cenMail=new CenMailHelper(oBundle);
		
		String []recipients=null; //Valores correos separados por ";"
		String []info = new String [4];
		String fileName = informe.getNombreFichero();
		String fileNameWithOutExtension = "";
		
		// The name without extension is the text before the first dot, so "report.v2.xlsx" gives
		// "report"; with no dot it stays empty and %nombre% is replaced by an empty string.
		if (fileName.contains(".")){
			String [] name = fileName.split("\\.");
			fileNameWithOutExtension = name[0];
		}
		long idGroup = 0;
		String subjectMail="";
		String bodyMail= "";
		String bufTo = "";
		
		String[] mailTo = null;
		String[] bufTo2 = null;

		//Obtenemos CUERPO_CORREO, CORREO, ID_GRUPO_CORREO, ASUNTO
		info = getInfoMail(idPlantillaInforme, connBdi, header);
		
		//CUERPO_CORREO
		if ((info != null) && (info.length > 0)){
			// info is null when the query returned no rows, leaving body and address empty, group
			// 0 and subject empty.
			if((info[0]!=null) && (info[0].length()>0)){
				bodyMail = info[0];
			}
		}

		//CORREO
		if((info != null) && (info.length > 1)){
			if((info[1]!=null) && (info[1].length()>0)){
				bufTo = info[1];
			}
		}

		//Si CORREO tiene varios correos, sernarran array por ";", sino simplemente un email en array
		if (!bufTo.equals("") && (bufTo.length()>0) && bufTo.contains(";")){
			// String.split keeps empty entries in the middle and drops trailing ones: "a;;b" gives
			// three entries and "a;" gives one; spaces are not trimmed.
			recipients = bufTo.split(";");
		}else if (!bufTo.equals("") && (bufTo.length()>0) && !bufTo.contains(";")){
			recipients = new String[1];
			recipients[0] = bufTo;
		}
				
		//ID_GRUPO_CORREO
		if((info != null) && (info.length > 2)){
			if((info[2]!=null) && (info[2].length()>0)){
				// A non-numeric group id throws NumberFormatException.
				idGroup = Long.parseLong(info[2]);
			}
		}
		
		//ASUNTO
		if((info != null) && (info.length > 3)){
			if((info[3]!=null) && (info[3].length()>0)){
				subjectMail = info[3];	
			}
		}
		
		//Si ID_GRUPO_CORREO es != 0 se obtienen los correos.
		if(idGroup != 0){
			// Group addresses are fetched only for a nonzero group id; a missing or zero id leaves
			// bufTo2 null.
			bufTo2 = CenBdiReportSendMailHelper.getMailTo(idGroup, connBdi, header);
		}
		
		//Si nos vienen destinatarios, lo mezclamos con el parametro CORREO
		if((bufTo2 != null) && (recipients != null)){
			// Sized for direct addresses plus group addresses; it stays null when neither source
			// yielded any.
			mailTo = new String[recipients.length + bufTo2.length];
		}else if(recipients != null){
			mailTo = new String[recipients.length];
		}else if (bufTo2 != null){
			mailTo = new String[bufTo2.length];
		}	

		//Unimos los array
		if((mailTo != null) && (recipients != null)){
			// Direct addresses go first and group addresses follow at offset recipients.length, so
			// two direct and three group addresses give five entries, the group ones from index 2;
			// duplicates are kept.
			System.arraycopy(recipients, 0, mailTo, 0, recipients.length);
		}
		
		if((mailTo != null) && (recipients == null) && (bufTo2 != null)){
			System.arraycopy(bufTo2, 0, mailTo, 0, bufTo2.length);
		}
		
		if ((mailTo != null) && (bufTo2 != null) && (recipients != null)){
		  System.arraycopy(bufTo2, 0, mailTo, recipients.length, bufTo2.length);
		}
		
		if (subjectMail.contains("%nombre%")){
			subjectMail = subjectMail.replaceAll("%nombre%", fileNameWithOutExtension);
		}
		
		//Asunto
		if (subjectMail.contains("%version%")){
			subjectMail = subjectMail.replaceAll("%version%", String.valueOf(informe.getVersion()));
		}
		
		if(subjectMail.contains("%año%")){
			subjectMail = subjectMail.replaceAll("%año%", yearReport);
		}
		if(subjectMail.contains("%fenvio%")){
			// The sending date is formatted from the current time as day/month/year.
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
			subjectMail = subjectMail.replaceAll("%fenvio%", sdf.format(new Date(new java.util.Date().getTime())));
		}
		
		// An array with at least one entry is enough here; entries themselves are not checked for
		// being empty.
		if ((mailTo != null) && (mailTo.length > 0)){
			cenMail.setBufTo(mailTo);
			cenMail.setSubject(subjectMail);
			cenMail.setText(bodyMail);
			Map hNomBytesDocum = new HashMap();
			// The attachment is keyed by the full stored file name, extension included, and its
			// bytes are read from the generated workbook stream.
			InputStream inputStream= new ByteArrayInputStream (templateExcel.toByteArray());
			hNomBytesDocum.put(fileName, inputStream);
			cenMail.setHNomBytesFich(hNomBytesDocum);
			cenMail.sendMailAttachment();
		}else{
			// Raised with code 100 and the message from the header's bundle rather than from
			// oBundle.
			throw new CenBusinessRuleException(100, CEN_ERR_NOT_EXIST_RECIPIENTS_MAIL, header.getErrBundle().getString(CEN_ERR_NOT_EXIST_RECIPIENTS_MAIL));
		}	
	}
	
	/**
	 * Este método obtiene la información necesaria: cuerpo del correo, correo,
	 * id del grupo de correo y asunto de la plantilla de informes.
	 * @param idPlantillaInforme
	 * @param connBdi
	 * @param header
	 * @return
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 * @throws CenBusinessRuleException
	 * @throws AddressException
	 */
	private static String[] getInfoMail(long idPlantillaInforme,
			Connection connBdi,  CenRqHeaderData header)
			throws SQLException, GcqsQuerySystemException, CenBusinessRuleException, AddressException {
		String []infoMail = null;
		List<String> info = null;
		
		// Name of the query that the query system runs for the template id.
		String strMethodName = "CENBDT_INF_EXTRA_GET_REPORTS_METHOD";
		List arg = new Vector(1);

		ResultSet rset = null;

		try {

			// The only argument is the template id, passed as its decimal string.
			arg.add(Long.toString(idPlantillaInforme));
			rset = querySystemRead(strMethodName, arg, connBdi, header);

			// A new list is built for each row, so when several rows match only the last row's
			// values are returned.
			while (rset.next()) {
				info = new ArrayList<String>(4);
					// Nulls become empty strings in the fixed order body, address, group id,
					// subject, which matches the indexes 0 to 3 that sendMail reads.
					if (rset.getString("CUERPO_CORREO") != null)
						info.add(rset.getString("CUERPO_CORREO"));
					else
						info.add("");
					if (rset.getString("CORREO") != null)
						info.add(rset.getString("CORREO"));
					else
						info.add("");
					if (rset.getString("ID_GRUPO_CORREO") != null)
						info.add(rset.getString("ID_GRUPO_CORREO"));
					else 
						info.add("");
					if (rset.getString("ASUNTO") != null)
						info.add(rset.getString("ASUNTO"));
					else 
						info.add("");
			}
		} finally {
			if (rset != null) {
				rset.close();
			}
		}
		
		// Stays null when no row was read, which sendMail treats as no mail data.
		if (info != null) {
			infoMail = new String[info.size()];
			for (int i = 0; i < info.size(); i++) {
				infoMail[i] = info.get(i);
			}
		}
		
		return infoMail;
		
	}
	
	/**
	 * Ejecuta la consulta indicada con el sistema de consultas y devuelve
	 * el primer ResultSet obtenido, o null si no hay resultados.
	 * @param strConsulta
	 * @param vecArg
	 * @param conn
	 * @param header
	 * @return
	 * @throws SQLException
	 * @throws GcqsQuerySystemException
	 */
	protected static ResultSet querySystemRead(String strConsulta, List vecArg,
			Connection conn, CenRqHeaderData header) throws SQLException, GcqsQuerySystemException {

		ResultSet rset = null;
		GcqsQuerySystem querySystem = null;
		
		// The argument list is wrapped as the single element of an outer Vector, the form handed
		// to GcqsQuerySystem.
		List vecArgList = new Vector(10);
		vecArgList.add(vecArg);
		
		
		// User, profile, language and country come from the header, so it must have been filled by
		// fillHeader before this call.
		querySystem = new GcqsQuerySystem(strConsulta, (Vector)vecArgList, header.getUser().getId(),
				header.getUser().getName(), header.getProfile().getId(), header
						.getLanguage().getLanguageCode(), header.getCountry()
						.getCountryCode());

		// The query runs on the connection passed in, which in this class is the header
		// connection.
		querySystem.setConnection(conn);

		querySystem.execute();

		List vecResult = null;
		if (querySystem.getResults() != null) {
			vecResult = querySystem.getResults();
			if (vecResult.size() > 0) {
				// The first result entry is itself a Vector whose element at index 1 holds the
				// ResultSet; any further result entries are ignored.
				rset = (ResultSet) ((Vector) vecResult.get(0)).get(1);
			}
		}

		return rset;
	}
	
	/**
	 * Obtiene el fichero xsl y lo transforma para generar el informe almacenado.
	 * @param oBundle informacion, errorfield, is, message
	 * @param connBdi Conexión BDI
	 * @param lIdDocum Id del documento
	 * @param stExtension Indica la extensión del informe si es xls o xlsx
	 * @param lParam List de Strings que contiene la información sobre si existe 
	 *       un parámetro disponible en el xml y que al mismo tiempo exista en 
	 *       la plantilla.
	 * @return
	 */
	public static ByteArrayOutputStream processPlantillaToByte(
			ResourceBundle oBundle, Connection connBdi, long lIdDocum, String stExtension,
			List lParam) {

		CenBdiGenerateExcelHelper objGenerateExcel = null;
		CenBdiGenerateReportHelper objReportHelper = null;
		// Passed unchanged to whichever generator runs, together with lErrors and a false flag.
		CenBdiExcelBean bean = new CenBdiExcelBean();
		List lErrors = null;
		ByteArrayOutputStream bt = new ByteArrayOutputStream();
		HSSFWorkbook wb1 = null;
		XSSFWorkbook wb2 = null;
		
		objGenerateExcel = new CenBdiGenerateExcelHelper();
		objReportHelper = new CenBdiGenerateReportHelper();
		lErrors = new ArrayList();
		InputStream xslTemplate = null;

		try {

			// lErrors collects errors reported by the helpers; this method does not inspect it
			// afterwards.
			xslTemplate = objReportHelper
					.obtainInputStringTemplateStoredReport(lIdDocum, connBdi,
							lErrors, oBundle); 
            
			//Xls
			if (stExtension != null && !stExtension.equals("")){
				// The extension is matched ignoring case: xls is read as a binary workbook through
				// POIFSFileSystem into HSSF, xlsx into XSSF.
				if (stExtension != null && !stExtension.equals("") && stExtension.equalsIgnoreCase("xls")){
					wb1 = new HSSFWorkbook(new POIFSFileSystem(xslTemplate));
					
					wb1 = objGenerateExcel
							.generateReportXLSAlmacenado(wb1, 
									lParam, connBdi, 
									oBundle, lErrors,  bean,false);
	
					// When the generator returns null nothing is written, and the stream returned
					// stays empty.
					if (wb1 != null) {
						wb1.write(bt);
					}
				}
				//Xlsx
	            else if (stExtension != null && !stExtension.equals("") && stExtension.equalsIgnoreCase("xlsx")) {
            		wb2 = new XSSFWorkbook(xslTemplate);
            		
            		wb2 = objGenerateExcel.generateReportXLSXAlmacenado(wb2, lParam, connBdi, oBundle, lErrors, bean, false);
            		
            		if (wb2 != null){
            			wb2.write(bt);
            		}
	            }
			}                

			// Closing a ByteArrayOutputStream has no effect; its bytes remain readable through
			// toByteArray afterwards.
			bt.close();

		} catch (Exception ex) {
			// Any failure is logged with its stack trace and rethrown unchecked, so it passes
			// through the typed catch blocks in executeBusinessImpl without conversion.
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
			throw new RuntimeException(ex);
		}
		
		// For an extension other than xls or xlsx, or a null or empty one, an empty stream is
		// returned and later sent as an empty attachment.
		return bt;
	}

	@Override
	protected Result getResult(
			ExecuteObject object) throws CenBusinessRuleException {
		// Returns the result object that executeBusinessImpl stored through setBusinessObject on
		// success.
		return (Result) object.getBusinessObject();
	}
}
