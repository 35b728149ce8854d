package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiImportMeasureHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmMTZ;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiUserHelper;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Matcher;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Batch entry point. It imports measurement rows from every .xlsx file in the configured directory
 * into the database and writes one log per user. Only sheet 0 is read, and row 0 is the header.
 * Columns are: 0 import code, 1 date, 2 value, 3 llLectura, 4 llVueltas, 5 llCal, 6 llFlag.
 */
public class CenBdiImportMeasureXlsx {
	private static final String	CEN_ERR_OPERATING_DB			= "ErrorWhileOperatingDatabase";
	private static final String	CTE_DB							= "dbProfile";

	private static final String	_SZ_FILE_PROPERTIES				= "ocen.bdi.bdm.CenBdiImportMeasurement.properties";
	private static final String	CTE_LOGIN_NAME					= "loginName";
	private static final String	CTE_FILE_DIR					= "dirFile";
	private static final String	CTE_LANGUAGE_CODE				= "languageCode";
	private static final String	CTE_COUNTRY_CODE				= "countryCode";
	private static final String	CTE_PROFILE						= "profileQS";

	private static final String	CEN_ERR_USER_NOT_FOUND			= "UserNotFound";

	private static final String	_SZ_BUNDLE_CLASS_NAME			= "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	private static final String	CEN_ERR_EXECUTING_METHOD		= "ErrorWhileExecutingMethod";

	private static final String	ERROR_LINE_FORMAT				= "ErrorLineFormat";
	private static final String	ERROR_DATE_FORMAT				= "ErrorImportDate";
	private static final String	ERROR_EQUIVALEN					= "ErrorEquivalence";
	private static final String	ERROR_COD_IMPORT				= "ErrorCodImportMed";
	private static final String	ERROR_IMPORT_FILE				= "ErrorImportFile";
	private static final String	ERROR_IMPORT_FILE_UNEXPECTED	= "ErrorImportFileUnexpected";

	private static String		documFileReadServlet			= null;

	private static final String	FILA							= "Row";
	private static final String	COD_MEDIDA						= "InsMeaCodMedida";
	private static final String	FECHA							= "InsMeaFecha";
	private static final String	VALOR							= "InsMeaValor";
	private static final String HORALEGAL = "MeasureNoIsLegalTime";
	private static final String MEDIDANOIMPORTADA = "MisuraNotImported";

	private static final String	ERROR_FIRST_FILE				= "ErrorFirstFileXls";

	/**
	 * Set once in main from CenBdiShared.getBdiMsg.
	 */
	private static boolean result = false;

	/**
	 * Rellenar el header con los datos de usuario, login, lenguaje, pais y perfil.
	 *
	 * @access private
	 */
	private static ResourceBundle fillHeader(Connection conn, CenRqHeaderData header) throws SQLException, CenBusinessRuleException {

		Log logInstance = Log.getInstance();
		String sWhere = null;
		Vector vUser = null;

		//Obtengo las propiedades para cargar el fichero properties
		PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
		Properties propiedades = propertiesLoader.getProperties(_SZ_FILE_PROPERTIES);
		String loginName = propiedades.getProperty(CTE_LOGIN_NAME);
		String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
		String sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
		String szProfile = propiedades.getProperty(CTE_PROFILE);

		//Cargar el fichero .properties
		ResourceBundle errorBundle = ResourceBundle.getBundle(_SZ_BUNDLE_CLASS_NAME, new Locale(sLanguage, sCountry));

		//Preparar el where para realizar la búsqueda del Usuario
		sWhere = "LOGIN_NAME = '" + loginName + "'";

		//Búsqueda del Usuario
		vUser = GcssUser.search(conn, sWhere, "");

		//Si la búsqueda del Usuario ha devuelto algún registro
		if (vUser != null && vUser.size() > 0) {

			//Obtener el Profile
			Profile profile = new Profile();
			// Long.valueOf throws when profileQS is missing or not a number.
			profile.setId(Long.valueOf(szProfile));

			//Obtener el Usuario
			User user = new User();
			// Only the first user returned for the configured login is used.
			user.setId(((GcssUser) vUser.elementAt(0)).getUserId());
			user.setName(loginName);

			//Obtener el Lenguaje
			Language language = new Language();
			language.setLanguageCode(sLanguage);

			//Obtener el País
			Country country = new Country();
			country.setCountryCode(sCountry);

			//Guardar los datos en el header
			header.setConn(conn);
			header.setUser(user);
			header.setLanguage(language);
			header.setCountry(country);
			header.setProfile(profile);

			return errorBundle;

		} else {

			// No user for the configured login stops the run before any file is touched.
			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error: User not found.");
			throw new CenBusinessRuleException(-100, CEN_ERR_USER_NOT_FOUND, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_USER_NOT_FOUND));

		}

	}

	/**
	 * Solicitar a "Pool" la conexión a la Base de Datos y modificar el valor de la propiedad autocommit
	 *
	 * @access private
	 */
	private static Connection obtenerConexion(String assignedTo, ResourceBundle errorBundle) throws CenBusinessRuleException {

		Log logInstance = Log.getInstance();
		Pool refPool = null;
		Connection refConnection = null;

		//Obtengo las propiedades para cargar el fichero properties
		PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
		Properties propiedades = propertiesLoader.getProperties(_SZ_FILE_PROPERTIES);
		String profileDb = propiedades.getProperty(CTE_DB);

		try {

			//Instanciar "Pool"
			refPool = Pool.getInstance();

			//Solicitar a "Pool" la conexión
			refConnection = refPool.getConnection(profileDb,assignedTo);

			//Modificar el valor de la propiedad autocommit
			refConnection.setAutoCommit(false);

			//Devolver el objeto Connection
			return refConnection;

		} catch (SQLException sqle) {

			logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + sqle.toString() + "]");
			// The SQLException is turned into a CenBusinessRuleException carrying its stack trace.
			throw new CenBusinessRuleException(-100, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), Exception_helper.getStackTrace(sqle));

		}

	}

	/**
	 * Devolver la conexión a "Pool"
	 *
	 * @access private
	 */
	private static Connection liberarConexion(String assignedTo, Connection connection) {

		//Obtengo las propiedades para cargar el fichero properties
		PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
		Properties propiedades = propertiesLoader.getProperties(_SZ_FILE_PROPERTIES);
		String profileDb = propiedades.getProperty(CTE_DB);
		Pool refPool = null;

		//Instanciar "Pool"
		refPool = Pool.getInstance();

		//Devolver la conexión a "Pool"
		refPool.freeConnection(profileDb, assignedTo, connection);

		// Always returns null.
		return null;

	}

	/**
	 * Lee el xlsx linea a linea y carga en BBDD los datos del fichero.
	 *
	 * @throws BusinessRuleException
	 * @access public
	 */
	public static void main(String[] args) throws IOException, BusinessRuleException {

		//Obtengo las propiedades para cargar el fichero properties
		PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
		Properties propiedades = propertiesLoader.getProperties(_SZ_FILE_PROPERTIES);
		String rutadir = propiedades.getProperty(CTE_FILE_DIR);	
		String sLinea = null;
		String sMensajeError = null;
		String sErrorHoraLegal = "";
		String sDate = null;
		String sCodImp = null;
		String sValor = null;
		Hashtable htMedidasError = new Hashtable();
		boolean lbAnotation = false;
		File oFile = null;
		PrintWriter fichLog = null;
		String fileXls = null;
		boolean bFileRenamedToProcExtension = false;
		Vector vLogs = new Vector();
		Vector vUsers = new Vector();
		boolean bEnc = false;
		String sClientPath = "";
		Workbook workbook = null;
		File fileTemplate = null;
		//lectura variables properties
		ResourceBundle errorBundle = null;
		CenRqHeaderData header = null;
		//La conexion
		Connection conn = null;
		Log logInstance = Log.getInstance();
		try {

			//Obtener el lenguaje y el país
			String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
			String sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);

			//Leer el fichero de mensajes
			errorBundle = ResourceBundle.getBundle(_SZ_BUNDLE_CLASS_NAME, new Locale(sLanguage, sCountry));

			//Lee el parametro del fichero properties
			loadConfiguration();

			//Preparar conexión
			conn = obtenerConexion("conn", errorBundle);

			//Rellenar el header con los datos de usuario
			header = new CenRqHeaderData();
			errorBundle = fillHeader(conn, header);
			// result is read once per run. It is passed to each insert and decides how format and
			// equivalence errors are reported.
			result = CenBdiShared.getBdiMsg();
			logInstance.trace("[INICIO] Start CenBdiImportMeasureXlsx");

			//Verificar que el directorio pasado exista o no sea vacio
			File dir = new File(rutadir);
			// listFiles returns null when the path is not a directory or cannot be read.
			File[] cont = dir.listFiles();

			if( cont == null ) 
				throw new Exception("The directory " +rutadir + " don´t exist");

			int max = cont.length;
			if(max == 0) 
				throw new Exception("The directory " + rutadir +" is empty.");

			for(int i=0; i< max; i++){

				boolean bCodImport = false;
				fileXls = cont[i].getName();

				String lsMeasure = null;
				String lsCodImp = null;
				String lsReadBlock = null;

				int llHour = -1;
				int llMinute = -1;

				long llTotal = (long)0;
				long llImported = (long)0;
				int iNumLines = 0;
				Date ldDate = null;
				Date ldDateUTC = null;

				GregorianCalendar ldGCalendar = new GregorianCalendar();
				String lsValor = null;
				String lsNomParam = null;
				Vector vFinal = new Vector();
				vCodImport = new Vector();
				htMedidas = new Hashtable();
				CenBdiImportMeasureHelper.resetErrorsHash();

				bEnc = false;

				//Solo se procesan los ficheros .xlsx
				if (fileXls.toLowerCase().endsWith(".xlsx")) {

					// Reset per file, so equivalence errors are reported once per file.
					htMedidasError = new Hashtable();
					FileReader frFile = null;
					FileInputStream fileInput = null;
					//Preparar el work book
					try {

						//Abrir el fichero como File
						oFile = new File(rutadir + "/" + fileXls);
						bFileRenamedToProcExtension = false;

						//Cambiar el nombre del fichero para asegurarse que no lo procese otra instancia
						File renamedFile = new File(rutadir + "/" + fileXls + ".open");

						//Renombrar el fichero
						if (oFile.renameTo(renamedFile)) {

							//El fichero se ha renombrado con éxito
							logInstance.detail("Open: [" + fileXls + "]");

							oFile = renamedFile;
							// This sidecar holds the client path. It is deleted once the file
							// reaches .proc.
							File oFilePath = new File(rutadir + "/" + fileXls + ".path");

							//Obtener el usuario del nombre del fichero
							int iPos = cont[i].getName().indexOf("_");
							String sUser = cont[i].getName().substring(0, iPos);

							// errorBundle is replaced per file with the bundle for that file's
							// user.
							errorBundle = CenBdiImportMeasureHelper.getResouceBundleCreateLog(sUser, _SZ_BUNDLE_CLASS_NAME, new Locale(sLanguage, sCountry), conn, logInstance);							

							//Se necesita definir el time zone para poder recuperar su id
							long lIdTimeZone = -1;
							TimeZone tzTimeZone = null;

							//Se necesita definir un mapa para saber el timezone 
							//y los datos de la medida 
							Map<String, CenbdmMedidas> mapMeasures = new HashMap<String, CenbdmMedidas>();

							String sUserIdFile = CenBdiUserHelper.searchUserIdByLoginName(conn, sUser);

							//Transformar userId File en un long
							long lUserIdFile = -1;
							// Stays -1 when no user matches the login.
							if (sUserIdFile != null)
								lUserIdFile = Long.valueOf(sUserIdFile);

							long lTimeZoneUser = CenBdiUserHelper.getUserZone(conn, lUserIdFile, true);

							//Comprobar si ya existe un log para el usuario
							if (vUsers.contains(sUser)) {
								bEnc = true;
							}

							//Si la búsqueda no ha devuelto nada
							if (!bEnc) {

								vUsers.add(sUser);

								Calendar ahora = Calendar.getInstance();
								String rutaLog = CenBdiImportMeasureHelper.createNameFileLog(sUser, lTimeZoneUser);

								//Crear y abrir el fichero de log
								fichLog = new PrintWriter(new BufferedWriter(new FileWriter(rutadir + "/" + rutaLog)));
								vLogs.add(fichLog);
							} else {
								iPos = vUsers.indexOf(sUser);
								fichLog = (PrintWriter) vLogs.get(iPos);
							}

							frFile = new FileReader(oFile);
							sClientPath = CenBdiImportMeasureHelper.getClientPath(oFilePath);
							CenBdiImportMeasureHelper.iniLog(fichLog, sClientPath, errorBundle, lUserIdFile);

							//Abrir el libro xlsx
							fileInput = new FileInputStream(oFile);
							workbook = WorkbookFactory.create(fileInput);

							//Recordar que las filas empiezan en 0 en un xlsx
							Sheet sheet = workbook.getSheetAt(0);

							// Adds one to llTotal when the header row holds data.
							llTotal = checkCabecera(sheet, errorBundle, fichLog, llTotal);

							//Comenzar a trabajar con las filas
							iNumLines = 0;
							// Row 0 is the header and is skipped. getLastRowNum is zero-based and
							// inclusive. iNumLines counts every row, empty ones included, so
							// iNumLines + 1 in messages is the sheet's 1-based row number: j = 1
							// is reported as row 2.
							for (int j = 1; j <= sheet.getLastRowNum(); j++) {

								sErrorHoraLegal = "";
								iNumLines++;
								// Reset per row so that findCodMedida is asked about this row's
								// code only.
								vCodImport = new Vector();

								//Obtener la fila i
								Row row = sheet.getRow(j);
								Cell cell = null;
								Cell cell2 = null;
								Cell cell3 = null;
								Cell cellAux = null;

								lsCodImp = "";
								lsValor = "";

								if (row != null) {

									//Comprobar el valor de la celda 1
									cell = row.getCell(0);
									// A blank code leaves lsCodImp as "" and puts a space in
									// lsReadBlock, so the echoed block keeps its layout.
									if (cell != null && (cell.getCellType() != Cell.CELL_TYPE_BLANK)) {
										lsCodImp = getValueString(cell, header);
										lsReadBlock = lsCodImp;
										bCodImport = true;
									} else {
										lsReadBlock = " ";
										bCodImport = false;
									}

									//Buscar la medida
									CenBdiImportMeasureHelper.findMedidaByCodImport(conn, mapMeasures, lsCodImp);

									//Recuperar el id del time zone de la medida
									lIdTimeZone = CenBdmMTZ.getZone("BDM_MTZMode_MeaImport", lUserIdFile, mapMeasures.get(lsCodImp));
									tzTimeZone = CenBdiTimeZoneHelper.getInstance().getTimeZoneToIdTimeZone(lIdTimeZone);

									//Obtener la fecha
									cell2 = row.getCell(1);
									try {
										if (cell2 != null && (cell2.getCellType() != Cell.CELL_TYPE_BLANK)) {						

											//Hay que tener en cuenta el formato de la fecha para añadir un 0 a la hora o no
											//en funcion del formato si es tipo date o string
											if (cell2.getCellStyle().getDataFormatString() != null && !cell2.getCellStyle().getDataFormatString().equals("") && cell2.getCellType() != Cell.CELL_TYPE_STRING) {//Viene un date a obtener cmo numeric

												// sDate keeps the raw serial as text for error
												// messages about this cell.
												sDate = cell2.getCellType() == Cell.CELL_TYPE_NUMERIC ? String.valueOf(cell2.getNumericCellValue()) : "";

												//Obtener la fecha
												if (cell2.getCellType() != Cell.CELL_TYPE_NUMERIC || !DateUtil.isCellDateFormatted(cell2)) {
													throw new CenBusinessRuleException(100, ERROR_DATE_FORMAT, errorBundle.getString(ERROR_DATE_FORMAT));
												}
												ldDate = fixDateValue(cell2.getNumericCellValue(), tzTimeZone);

												Calendar calendar = Calendar.getInstance();
												calendar.setTime(ldDate);

												// The hour comes from the cell's serial, with the
												// 499 ms nudge. ldDate and calendar only supply the
												// year, month, day and minute.
												long hourUtCAjust = getDateUtcHour(cell2, true);

												String szDate = new DataFormatter().formatCellValue(cell2);
												// The pattern built here matches a backslash
												// followed by any one character, and the pair is
												// replaced by a dot.
												szDate = szDate.replaceAll(Matcher.quoteReplacement("\\."), ".");
												
												// Example: formatted "1/2/24 7:59" with adjusted
												// hour 8 and calendar minute 0 becomes "1/2/24
												// 8:00". Any seconds in the formatted text are
												// dropped.
												szDate = modifyDateHourAndMinuteUtc(szDate, hourUtCAjust, calendar.get(Calendar.MINUTE));

												String szHora = "";
												String szTime = "";
												try {
													// The two characters before the first ':' are the
													// hour. Without a ':' both parts fall back to "00".
													szHora = szDate.substring(szDate.indexOf(":") - 2, szDate.indexOf(":"));
													szTime = szDate.substring(szDate.indexOf(":"), szDate.length());	
												} catch (StringIndexOutOfBoundsException ex) {
													szHora = "00";
													szTime = "00";
												}

												//Verificar la fecha y si tiene la hora legal
												boolean[] bFecha = CenBdiImportMeasureHelper.verifyDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH), Long
														.valueOf(hourUtCAjust).intValue(), 0, tzTimeZone);

												//la fecha  es correcta
												if (bFecha[0] == true && (bFecha[1] == true)) {
													//la fecha tiene la hora legal
													bFecha[0] = CenBdiImportMeasureHelper.isCorrectFormatDate(szDate, cell2.getCellStyle().getDataFormatString());
													if (bFecha[0] == false) {
														ldDate = null;
														llTotal++;
													}
												}

												if (bFecha[0] == false) {
													sLinea = ((CenBdiResourceBundle) errorBundle).getString(FILA) + " " + (iNumLines + 1) + " - ";
													CenBdiImportMeasureHelper.saveLog(fichLog, sLinea + szDate + ": " + 
															((CenBdiResourceBundle) errorBundle).getString(ERROR_DATE_FORMAT));
												} else {

													if (bFecha[1] == false) {

														cell3 = row.getCell(2);
														if (cell3 != null && (cell3.getCellType() != Cell.CELL_TYPE_BLANK) && cell3.getCellType() != Cell.CELL_TYPE_STRING) {
															lsValor = getValueNumber(cell3, header) + "";
														}

														//Es muy importante cmo se formatea la fecha para que el texto del siguiente log se vea bien.
														try {
															// Example: "1/2/24 8:00" with szHora " 8" and szTime
															// ":00" becomes "02/01/2024 08:00:00".
															// DateFormat.parse ignores text after the date. Text
															// that does not parse as M/d/yy is only logged, and
															// szDate keeps its earlier value.
															SimpleDateFormat sdFecha = new SimpleDateFormat("M/d/yy");
															Date dtFecha = sdFecha.parse(szDate);
															sdFecha = new SimpleDateFormat("dd/MM/yyyy");
															szDate = sdFecha.format(dtFecha) + " 0" + szHora.trim() + szTime.trim() + ":00";											
														} catch (Exception e) {
															Log.getInstance().error(Exception_helper.getStackTrace(e));
														}

														sMensajeError = getMensajeError(errorBundle, iNumLines, lsCodImp, lsValor, szDate);

														CenBdiImportMeasureHelper.saveLog(fichLog, sMensajeError);
														sErrorHoraLegal = "X";
													}
												}				
											} else {
												sDate = getValueString(cell2, header).trim();

												//Chequear si el string esta bien formado.
												//La fecha debe tener un espacio y dos / o dos -

												long lContSpace = 0;
												long lContBar = 0;
												long lContLine = 0;
												
												long lPosSec = -1;
												boolean bCorrectDate = true; //por defecto viene bien

												do
												{
													// 32, 47 and 45 are the character codes of space,
													// '/' and '-'. Each loop ends with lPosSec back at
													// -1, so the next count starts again at index 0.
													lPosSec = sDate.indexOf(32, (int) (lPosSec+1));
													if (lPosSec > -1) lContSpace++;
												} while (lPosSec > -1);

												do
												{
													lPosSec = sDate.indexOf(47, (int) (lPosSec + 1));
													if (lPosSec > -1) lContBar++;
												} while (lPosSec > -1);

												do
												{
													lPosSec = sDate.indexOf(45, (int) (lPosSec + 1));
													if (lPosSec > -1) lContLine++;
												} while (lPosSec > -1);

												// The accepted shape is one space plus either two
												// slashes or two hyphens, e.g. "31/01/2024 05" or
												// "2024-01-31 05". Anything else is logged as a date
												// format error.
												if (((lContBar == 2 && lContLine == 0) || (lContBar == 0 && lContLine == 2)) && lContSpace == 1){
													bCorrectDate = true;
												} else {
													bCorrectDate = false;
												}

												//chequeo q sea correcto
												if (bCorrectDate)
												{
													bCorrectDate = CenBdiImportMeasureHelper.isCorrectFormatDate(sDate, cell2.getCellStyle().getDataFormatString());
												}
												
												//Si la fecha es correcta, comprobar la hora
												if (bCorrectDate)
												{
													// The text must end in the hour, and its last two
													// characters must parse below 24. "31/01/2024 24" is
													// rejected here.
													if (Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(sDate, sDate.length() - 2, sDate.length())) < 24) {

														SimpleDateFormat sdf = null;

														if (lContBar > 0) {
															lPosSec = sDate.indexOf('/');

															// A first separator at index 4 means year first;
															// otherwise the date is day first. Fields are read
															// at fixed offsets, so every part must be
															// zero-padded. In "2024/01/31 05" the year is at
															// 0–4, month at 5–7, day at 8–10 and hour at 11–13.
															if (lPosSec == 4) {
																sdf = new SimpleDateFormat("yyyy/MM/dd HH");

																int lYear = Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(sDate, 0, 4));
																int lMonth = Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(sDate, 5, 7));
																int lDay = Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(sDate, 8, 10));
																int lHour = Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(sDate, 11, 13));

																//Verificar la fecha y si tiene la hora legal
																boolean[] bFecha = CenBdiImportMeasureHelper.verifyDate(lYear, lMonth, lDay, lHour, 0, tzTimeZone);

																if (bFecha[0] == false)
																{
																	bCorrectDate = false;
																} else {
																	if (bFecha[1] == false)
																	{
																		cell3 = row.getCell(2);
																		if (cell3 != null && (cell3.getCellType() != Cell.CELL_TYPE_BLANK) && cell3.getCellType() != Cell.CELL_TYPE_STRING) {
																			lsValor = getValueNumber(cell3, header) + "";
																		}
																		sMensajeError = getMensajeError(errorBundle, iNumLines, lsCodImp, lsValor, sDate);

																		CenBdiImportMeasureHelper.saveLog(fichLog, sMensajeError);
																		sErrorHoraLegal = "X";
																	} else {
																		// getDateTZ takes a zero-based month, hence lMonth -
																		// 1. Minutes and seconds are always 0 on the text
																		// path.
																		ldDate = CenBdiImportMeasureHelper.getDateTZ(lDay, lMonth - 1, lYear, lHour, 0, 0, lIdTimeZone);
																	}
																}
															} else {
																// In day-first layout, "31/01/2024 05" gives day 31,
																// month 1, year 2024, hour 5.
																sdf = new SimpleDateFormat("dd/MM/yyyy HH");

																int lYear = Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(sDate, 6, 10));
																int lMonth = Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(sDate, 3, 5));
																int lDay = Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(sDate, 0, 2));
																int lHour = Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(sDate, 11, 13));

																//Verificar la fecha y si tiene la hora legal
																boolean[] bFecha = CenBdiImportMeasureHelper.verifyDate(lYear, lMonth, lDay, lHour, 0, tzTimeZone);

																if (bFecha[0] == false)
																{
																	bCorrectDate = false;
																} else {

																	//no tiene la hora legal
																	if (bFecha[1] == false)
																	{
																		cell3 = row.getCell(2);

																		if (cell3 != null && (cell3.getCellType() != Cell.CELL_TYPE_BLANK) && cell3.getCellType() != Cell.CELL_TYPE_STRING) {
																			lsValor = getValueNumber(cell3, header) + "";
																		}

																		sMensajeError = getMensajeError(errorBundle, iNumLines, lsCodImp, lsValor, sDate);

																		CenBdiImportMeasureHelper.saveLog(fichLog, sMensajeError);
																		sErrorHoraLegal = "X";
																	} else {
																		ldDate = CenBdiImportMeasureHelper.getDateTZ(lDay, lMonth - 1, lYear, lHour, 0, 0, lIdTimeZone);
																	}

																}
															}

															// A rejected date counts toward llTotal only when
															// both the code and date cells are non-blank.
															// Accepted rows are counted under the same rule.
															if (bCorrectDate == false)
															{
																sLinea = ((CenBdiResourceBundle) errorBundle).getString(FILA)  + " " + (iNumLines + 1) + " - ";
																CenBdiImportMeasureHelper.saveLog(fichLog, sLinea + sDate + ": " + ((CenBdiResourceBundle) errorBundle).getString(ERROR_DATE_FORMAT));
																ldDate = null;

																if (cell != null && (cell.getCellType() != Cell.CELL_TYPE_BLANK)) {
																	if (cell2 != null && (cell2.getCellType() != Cell.CELL_TYPE_BLANK)) {
																		llTotal++;
																	}
																}
															}
														} else {
															if (lContLine > 0) {
																lPosSec = sDate.indexOf('-');

																if (lPosSec == 4) {
																	sdf = new SimpleDateFormat("yyyy-MM-dd HH");

																	int lYear = Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(sDate, 0, 4));
																	int lMonth = Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(sDate, 5, 7));
																	int lDay = Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(sDate, 8, 10));
																	int lHour = Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(sDate, 11, 13));

																	//Verificar la fecha y si tiene la hora legal
																	boolean[] bFecha = CenBdiImportMeasureHelper.verifyDate(lYear, lMonth, lDay, lHour, 0, tzTimeZone);

																	if (bFecha[0] == false)
																	{
																		bCorrectDate = false;
																	} else {
																		if (bFecha[1] == false)
																		{
																			cell3 = row.getCell(2);

																			if (cell3 != null && (cell3.getCellType() != Cell.CELL_TYPE_BLANK) && cell3.getCellType() != Cell.CELL_TYPE_STRING) {
																				lsValor = getValueNumber(cell3, header) + "";
																			}
																			sMensajeError = getMensajeError(errorBundle, iNumLines, lsCodImp, lsValor, sDate);

																			CenBdiImportMeasureHelper.saveLog(fichLog, sMensajeError);
																			sErrorHoraLegal = "X";
																		} else {
																			ldDate = CenBdiImportMeasureHelper.getDateTZ(lDay, lMonth - 1, lYear, lHour, 0, 0, lIdTimeZone);
																		}																	
																	}
																} else {
																	sdf = new SimpleDateFormat("dd-MM-yyyy HH");

																	int lYear = Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(sDate, 6, 10));
																	int lMonth = Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(sDate, 3, 5));
																	int lDay = Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(sDate, 0, 2));
																	int lHour = Integer.parseInt(CenBdiImportMeasureHelper.subStringLikePb(sDate, 11, 13));

																	//Verificar la fecha y si tiene la hora legal
																	boolean[] bFecha = CenBdiImportMeasureHelper.verifyDate(lYear, lMonth, lDay, lHour, 0, tzTimeZone);

																	if (bFecha[0] == false)
																	{
																		bCorrectDate = false;
																	} else {

																		//no tiene la hora legal
																		if (bFecha[1] == false)
																		{
																			cell3 = row.getCell(2);

																			if (cell3 != null && (cell3.getCellType() != Cell.CELL_TYPE_BLANK) && cell3.getCellType() != Cell.CELL_TYPE_STRING) {
																				lsValor = getValueNumber(cell3, header) + "";
																			}

																			sMensajeError = getMensajeError(errorBundle, iNumLines, lsCodImp, lsValor, sDate);

																			CenBdiImportMeasureHelper.saveLog(fichLog, sMensajeError);
																			sErrorHoraLegal = "X";
																		} else {
																			ldDate = CenBdiImportMeasureHelper.getDateTZ(lDay, lMonth - 1, lYear, lHour, 0, 0, lIdTimeZone);
																		}
																	}
																}

																if (bCorrectDate == false)
																{
																	sLinea = ((CenBdiResourceBundle) errorBundle).getString(FILA)  + " " + (iNumLines + 1) + " - ";
																	CenBdiImportMeasureHelper.saveLog(fichLog, sLinea + sDate + ": " + ((CenBdiResourceBundle) errorBundle).getString(ERROR_DATE_FORMAT));

																	ldDate = null;
																	if (cell != null && (cell.getCellType() != Cell.CELL_TYPE_BLANK)) {
																		if (cell2 != null && (cell2.getCellType() != Cell.CELL_TYPE_BLANK)) {
																			llTotal++;
																		}
																	}
																}

															} else {
																sLinea = ((CenBdiResourceBundle) errorBundle).getString(FILA)  + " " + (iNumLines + 1) + " - ";
																CenBdiImportMeasureHelper.saveLog(fichLog, sLinea + sDate + ": " + ((CenBdiResourceBundle) errorBundle).getString(ERROR_DATE_FORMAT));
																ldDate = null;

																if (cell != null && (cell.getCellType() != Cell.CELL_TYPE_BLANK)) {
																	if (cell2 != null && (cell2.getCellType() != Cell.CELL_TYPE_BLANK)) {
																		llTotal++;
																	}
																}
															}
														}
													} else {
														sLinea = ((CenBdiResourceBundle) errorBundle).getString(FILA)  + " " + (iNumLines + 1) + " - ";
														CenBdiImportMeasureHelper.saveLog(fichLog, sLinea + sDate + ": " + ((CenBdiResourceBundle) errorBundle).getString(ERROR_DATE_FORMAT));
														ldDate = null;

														if (cell != null && (cell.getCellType() != Cell.CELL_TYPE_BLANK)) {
															if (cell2 != null && (cell2.getCellType() != Cell.CELL_TYPE_BLANK)) {
																llTotal++;
															}
														}
													}
												} else {
													sLinea = ((CenBdiResourceBundle) errorBundle).getString(FILA) + " " + (iNumLines + 1) + " - ";
													CenBdiImportMeasureHelper.saveLog(fichLog, sLinea + sDate + ": " + ((CenBdiResourceBundle) errorBundle).getString(ERROR_DATE_FORMAT));
													ldDate = null;

													if (cell != null && (cell.getCellType() != Cell.CELL_TYPE_BLANK)) {
														if (cell2 != null && (cell2.getCellType() != Cell.CELL_TYPE_BLANK)) {
															llTotal++;
														}
													}
												}
											}
										}else {
											//log vacio
											ldDate = null;
											// A blank date cell leaves ldDate null. The checks
											// below are then skipped and the row is not counted.
											lsReadBlock += " ";
										}
									} catch (CenBusinessRuleException ex) {
										sLinea = ((CenBdiResourceBundle) errorBundle).getString(FILA) + " " + (iNumLines + 1) + " - ";
										CenBdiImportMeasureHelper.saveLog(fichLog, sLinea + sDate + ": " + ((CenBdiResourceBundle) errorBundle).getString(ERROR_DATE_FORMAT));
										ldDate = null;

										if (cell != null && (cell.getCellType() != Cell.CELL_TYPE_BLANK)) {
											if (cell2 != null && (cell2.getCellType() != Cell.CELL_TYPE_BLANK)) {
												llTotal++;
											}
										}

									} catch (ParseException ex) {
										sLinea = ((CenBdiResourceBundle) errorBundle).getString(FILA) + " " + (iNumLines + 1) + " - ";
										CenBdiImportMeasureHelper.saveLog(fichLog, sLinea + sDate + ": " + ((CenBdiResourceBundle) errorBundle).getString(ERROR_DATE_FORMAT));
										ldDate = null;

										if (cell != null && (cell.getCellType() != Cell.CELL_TYPE_BLANK)) {
											if (cell2 != null && (cell2.getCellType() != Cell.CELL_TYPE_BLANK)) {
												llTotal++;
											}
										}

									} catch (ClassCastException ex) {
										sLinea = ((CenBdiResourceBundle) errorBundle).getString(FILA) + " " + (iNumLines + 1) + " - ";
										CenBdiImportMeasureHelper.saveLog(fichLog, sLinea + sDate + ": " + ((CenBdiResourceBundle) errorBundle).getString(ERROR_DATE_FORMAT));
										ldDate = null;

										if (cell != null && (cell.getCellType() != Cell.CELL_TYPE_BLANK)) {
											if (cell2 != null && (cell2.getCellType() != Cell.CELL_TYPE_BLANK)) {
												llTotal++;
											}
										}
									} catch (NumberFormatException ex) {
										sLinea = ((CenBdiResourceBundle) errorBundle).getString(FILA) + " " + (iNumLines + 1) + " - ";
										CenBdiImportMeasureHelper.saveLog(fichLog, sLinea + sDate + ": " + ((CenBdiResourceBundle) errorBundle).getString(ERROR_DATE_FORMAT));
										ldDate = null;

										if (cell != null && (cell.getCellType() != Cell.CELL_TYPE_BLANK)) {
											if (cell2 != null && (cell2.getCellType() != Cell.CELL_TYPE_BLANK)) {
												llTotal++;
											}
										}
									}

									//Comprobar la hora
									if (ldDate != null) {		

										//Obtener el valor
										cell3 = row.getCell(2);
										// A numeric value is appended to the echoed block. Text or
										// blank values are reported together with the code and
										// date instead.
										if (cell3 != null && (cell3.getCellType() != Cell.CELL_TYPE_BLANK && cell3.getCellType() != Cell.CELL_TYPE_STRING)) {
											lsValor = getValueNumber(cell3, header) + "";
											lsReadBlock += lsValor;
										} else {
											sLinea = ((CenBdiResourceBundle) errorBundle).getString(FILA) + " " + (iNumLines + 1) + " - ";
											if (cell3 != null && cell3.getCellType() == Cell.CELL_TYPE_STRING) {
												lsValor = getValueString(cell3, header) + "";
											} else if (cell3 != null && cell3.getCellType() == Cell.CELL_TYPE_BLANK) {
												lsValor = "";
											} else if (cell3 == null) {
												lsValor = "";
											}

											sValor = ((CenBdiResourceBundle) errorBundle).getString(VALOR) + " = " + lsValor + "  ";
											// Only date-formatted numeric cells are re-rendered
											// for the message. fixDateValue(Date) nudges the time
											// by 499 ms and clears the milliseconds.
											if (cell2.getCellType() == Cell.CELL_TYPE_NUMERIC && DateUtil.isCellDateFormatted(cell2)) {
												ldDate = cell2.getDateCellValue();
												ldDate = fixDateValue(ldDate);
												SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy H:mm");
												sDate = sdf.format(ldDate);
												sDate = ((CenBdiResourceBundle) errorBundle).getString(FECHA) + " = " + sDate;
											}
											lsReadBlock += " ";
											sCodImp = ((CenBdiResourceBundle) errorBundle).getString(COD_MEDIDA) + " = " + lsCodImp;
											sMensajeError = sLinea + ((CenBdiResourceBundle) errorBundle).getString(ERROR_LINE_FORMAT) + " " + sCodImp + " - " + sDate + " - " + sValor;
											CenBdiImportMeasureHelper.saveLog(fichLog, sMensajeError);
										}

										// lsReadBlock gets one entry for each of columns 3 to 6,
										// with a single space for an absent cell. getLastCellNum
										// is one past the last index, so "> 3" means column 3 may
										// exist.
										if (row.getLastCellNum() > 3) {
											if (row.getCell(3) != null) {
												cellAux = row.getCell(3);
												if ((cellAux != null) && (cellAux.getCellType() != Cell.CELL_TYPE_BLANK)) {
													if (cellAux.getCellType() == Cell.CELL_TYPE_STRING) {
														lsReadBlock += " " + getValueString(cellAux, header);
													} else if ((cellAux != null) && (cellAux.getCellType() == Cell.CELL_TYPE_NUMERIC)) {
														lsReadBlock += " " + getValueNumber(cellAux, header) + "";
													}
												} else {
													lsReadBlock += " ";	
												} 
											} else {
												lsReadBlock += " ";
											}
										} else {
											lsReadBlock += " ";
										}

										if (row.getLastCellNum() > 4) {
											if (row.getCell(4) != null) {
												cellAux = row.getCell(4);
												if ((cellAux != null) && (cellAux.getCellType() != Cell.CELL_TYPE_BLANK)) {
													if (cellAux.getCellType() == Cell.CELL_TYPE_STRING) {
														lsReadBlock += " " + getValueString(cellAux, header);
													} else if ((cellAux != null) && (cellAux.getCellType() == Cell.CELL_TYPE_NUMERIC)) {
														lsReadBlock += " " + getValueNumber(cellAux, header)+ "";
													}
												} else {
													lsReadBlock += " ";	
												} 
											} else {
												lsReadBlock += " ";
											}
										} else {
											lsReadBlock += " ";
										}

										if (row.getLastCellNum() > 5) {
											if (row.getCell(5) != null) {
												cellAux = row.getCell(5);
												if ((cellAux != null) && (cellAux.getCellType() != Cell.CELL_TYPE_BLANK)) {
													if (cellAux.getCellType() == Cell.CELL_TYPE_STRING) {
														lsReadBlock += " " + getValueString(cellAux, header);
													} else if ((cellAux != null) && (cellAux.getCellType() == Cell.CELL_TYPE_NUMERIC)) {
														lsReadBlock += " " + getValueNumber(cellAux, header)+ "";
													}
												} else {
													lsReadBlock += " ";	
												} 
											} else {
												lsReadBlock += " ";
											}
										} else {
											lsReadBlock += " ";
										}

										// Column 6 is echoed only when numeric; text there shows
										// as a space.
										if (row.getLastCellNum() > 6) {
											if (row.getCell(6) != null) {
												cellAux = row.getCell(6);
												if ((cellAux != null) && (cellAux.getCellType() != Cell.CELL_TYPE_BLANK)) {
													if (cellAux != null && cellAux.getCellType() == Cell.CELL_TYPE_NUMERIC) {
														lsReadBlock += " " + getValueNumber(cellAux, header)+ "";
													}else {
														lsReadBlock += " ";
													}
												} else {
													lsReadBlock += " ";	
												} 
											} else {
												lsReadBlock += " ";
											}
										} else {
											lsReadBlock += " ";
										}

										// Only rows with both an import code and a date are
										// counted in llTotal and can reach the database. The rest
										// are logged below as code or line format errors.
										if (cell != null && (cell.getCellType() != Cell.CELL_TYPE_BLANK)) {
											if (cell2 != null && (cell2.getCellType() != Cell.CELL_TYPE_BLANK)) {

												//Como ya hemos pasado todos los chequeos y tenemos todos los datos de la fila, podemos guardar en BBDD
												llTotal++;
												vCodImport.add(lsCodImp);
												htMedidas = new Hashtable();

												//Verificar vector lista de medidas
												htMedidas = CenBdiImportMeasureHelper.findCodMedida(conn, vCodImport);

												if (htMedidas.containsKey(lsCodImp)) {

													if (llHour <= 23 && llMinute <= 59){
														lsMeasure = (String) htMedidas.get(lsCodImp);
														lsNomParam = (String) htMedidas.get(lsMeasure);
														vFinal = new Vector();

														if (isNumber(lsValor)) {

															//Obtener datos de lectura, vueltas, cal y flag
															long llLectura = -1;
															if (row.getLastCellNum() > 3) {
																if (row.getCell(3) != null) {
																	cellAux = row.getCell(3);
																	if ((cellAux != null) && (cellAux.getCellType() != Cell.CELL_TYPE_BLANK)) {
																		llLectura = getValueNumberLong(cellAux, header);
																	}
																}
															}

															long llVueltas = -1;
															if (row.getLastCellNum() > 4) {
																if (row.getCell(4) != null) {
																	cellAux = row.getCell(4);
																	if ((cellAux != null) && (cellAux.getCellType() != Cell.CELL_TYPE_BLANK)) {
																		llVueltas = getValueNumberLong(cellAux, header);
																	}
																}
															}

															long llCal = -1;
															if (row.getLastCellNum() > 5) {
																if (row.getCell(5) != null) {
																	cellAux = row.getCell(5);
																	if ((cellAux != null) && (cellAux.getCellType() != Cell.CELL_TYPE_BLANK)) {
																		llCal = getValueNumberLong(cellAux, header);
																	}
																}
															}

															long llFlag = -1;
															if (row.getLastCellNum() > 6) {
																if (row.getCell(6) != null) {
																	cellAux = row.getCell(6);
																	if ((cellAux != null) && (cellAux.getCellType() != Cell.CELL_TYPE_BLANK)) {
																		//No tener en cuenta valores con decimales que el campo flag solo admite enteros
																		if (cellAux.getCellType() == Cell.CELL_TYPE_NUMERIC) {
																			llFlag = getValueNumberLong(cellAux, header);

																			// The flag must be a whole number. 3.0 is kept as 3;
																			// 3.5 or text is logged as a warning and sent as -1.
																			if (!new Double(llFlag).equals(getValueNumber(cellAux, header))) {
																				Log.getInstance().warning("Not valid Flag: " + getValueString(cellAux, header));
																				llFlag = -1;
																			}
																		} else {
																			Log.getInstance().warning("Not valid Flag: " + getValueString(cellAux, header));
																			llFlag = -1;
																		}
																	}
																}
															}						

															// The order is positional: measure code, value,
															// 1-based row number, import code, name. The insert
															// helper reads them in this order.
															if (sErrorHoraLegal.equals("")) {
																vFinal.add(lsMeasure.trim());
																vFinal.add(lsValor);

																String lsNumLine = iNumLines + 1 + "";
																vFinal.add(lsNumLine);
																vFinal.add(lsCodImp);
																vFinal.add(lsNomParam);
															}

															//Preparar conexión						
															liberarConexion("conn", conn);
															conn = obtenerConexion("conn", errorBundle);
															header.setConn(conn);

															// A row flagged with a legal-time problem is never
															// inserted here, and the flag is cleared for the
															// next row. llImported adds whatever count the
															// helper returns.
															if (sErrorHoraLegal != "") {
																sErrorHoraLegal = "";													
															} else {
																llImported += CenBdiImportMeasureHelper.insertMeasureXmlXls(conn , vFinal , ldDate, header, errorBundle, fichLog, llLectura, llVueltas, llCal, llFlag, result, sErrorHoraLegal, lIdTimeZone);
															}

														} else {
															if (sErrorHoraLegal != "") {
																lsCodImp = ((CenBdiResourceBundle) errorBundle).getString(COD_MEDIDA) + " = " + lsCodImp + " - ";
																String sMensaje = sLinea + sMensajeError + lsCodImp + lsValor + sDate;
																CenBdiImportMeasureHelper.saveLog(fichLog, sMensaje);												
																sErrorHoraLegal = "";
															}												
														}
													} else {
														if (sErrorHoraLegal == "X"){
															CenBdiImportMeasureHelper.saveLog(fichLog, ((CenBdiResourceBundle) errorBundle).getString(ERROR_LINE_FORMAT) + " " + lsReadBlock);
														}
													}
												} else {
													// result chooses between two reporting modes. In
													// one, each unknown code is reported once and rows
													// flagged for legal time are skipped. In the other,
													// every occurrence is reported.
													if (result == true) {
														if (sErrorHoraLegal == "") {

															//Mirar si ya se ha registrado el error de equivalencia de la medida
															boolean lb = htMedidasError.containsKey(lsCodImp);
															if (lb != true) {
																htMedidasError.put(lsCodImp, "X");
																sMensajeError = ((CenBdiResourceBundle) errorBundle).getString(ERROR_EQUIVALEN) + " cod_imp = " + lsCodImp;
																CenBdiImportMeasureHelper.saveLog(fichLog, sMensajeError);
															}

														} 
													} else {
														sMensajeError = ((CenBdiResourceBundle) errorBundle).getString(ERROR_COD_IMPORT) + " " + lsCodImp;
														CenBdiImportMeasureHelper.saveLog(fichLog, sMensajeError);
													}
												}
											}
										} else {
											if (bCodImport == false) {
												if (result == true) {
													if (sErrorHoraLegal == "") {
														CenBdiImportMeasureHelper.saveLog(fichLog, ((CenBdiResourceBundle) errorBundle).getString(ERROR_COD_IMPORT) + " " + lsReadBlock);
													}
												} else {
													CenBdiImportMeasureHelper.saveLog(fichLog, ((CenBdiResourceBundle) errorBundle).getString(ERROR_COD_IMPORT) + " " + lsReadBlock);
												}
											} else {
												if (result == true) {
													if (sErrorHoraLegal == "") {
														CenBdiImportMeasureHelper.saveLog(fichLog, ((CenBdiResourceBundle) errorBundle).getString(ERROR_LINE_FORMAT) + " " + lsReadBlock);
													}
												} else {
													CenBdiImportMeasureHelper.saveLog(fichLog, ((CenBdiResourceBundle) errorBundle).getString(ERROR_LINE_FORMAT) + " " + lsReadBlock);
												}													
											}
										}

									}
								}
							}

							// The summary is written first, then the file is renamed to .proc.
							// Only once bFileRenamedToProcExtension is set does the finally skip
							// the .ko rename.
							try {
								CenBdiImportMeasureHelper.endLog(fichLog, llTotal, llImported, errorBundle, lbAnotation, 0, 0, lUserIdFile);

								frFile.close();
								fileInput.close();
								File newFile = new File(rutadir + "/" + fileXls + ".proc");
								oFile.renameTo(newFile);
								bFileRenamedToProcExtension = true;
								oFilePath.delete();
								oFilePath = null;

							} catch (IOException ex) {
								ex.printStackTrace();

							}

						} else {
							//Se ha producido algún error al renombrar el fichero --> NO PROCESARLO
						}

					} catch (SQLException e) {
						logInstance.error("Error [" + e.toString() + "]");
						new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), Exception_helper.getStackTrace(e));
					} catch (BusinessRuleException e) {
						logInstance.error("Error [" + e.toString() + "]");						
					} catch (Exception e) {
						// sLinea may still hold the row prefix of the last logged error.
						String sMessage = (sLinea != null ? sLinea : "") + errorBundle.getString(ERROR_IMPORT_FILE_UNEXPECTED);
						CenBdiImportMeasureHelper.saveLog(fichLog, sMessage);
						logInstance.error(sMessage + ": " + Exception_helper.getStackTrace(e));
						new CenBusinessRuleException(-100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXECUTING_METHOD), Exception_helper.getStackTrace(e));
					} finally {
						try {
							if (frFile != null) frFile.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						try {
							if (fileInput != null) fileInput.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
						try {
							// A file not marked .proc is logged with the part of its name after
							// the first '_', then renamed to <name>.xlsx.ko.
							if (!bFileRenamedToProcExtension && oFile != null && fileXls != null) {
								String[] arguments = { fileXls.substring(fileXls.indexOf('_') + 1) };
								String sMessage = ((CenBdiResourceBundle) errorBundle).getString(ERROR_IMPORT_FILE, arguments);
								CenBdiImportMeasureHelper.saveLog(fichLog, sMessage);
								File newFile = new File(rutadir + "/" + fileXls + ".ko");
								oFile.renameTo(newFile);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}				
			}

			for (int i = 0; i < vLogs.size(); i++) {
				PrintWriter fichLogAux = (PrintWriter) vLogs.get(i);
				if (fichLogAux != null) {
					fichLogAux.close();
				}
			}

		} catch (SQLException e) {
			logInstance.error("Error [" + e.toString() + "]");
			throw new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_OPERATING_DB), Exception_helper.getStackTrace(e));
		} catch (BusinessRuleException e) {
			logInstance.error("Error [" + e.toString() + "]");
			throw e;
		} catch (Exception e) {
			logInstance.error("Error [" + e.toString() + "]");
			throw new CenBusinessRuleException(-100, CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle) errorBundle).getString(CEN_ERR_EXECUTING_METHOD), Exception_helper.getStackTrace(e));
		} finally {		
			// This runs on every exit; conn is still null if obtaining it failed.
			liberarConexion("conn", conn);
			logInstance.dump();
		}
	}
	/**
	 * Cargar el fichero properties y obtener el parametro DocumFileReadServlet.
	 *
	 * @access private
	 */
	private static void loadConfiguration(){

		//Obtengo el fichero properties para obtener el parametro
		PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
		Properties propiedades = propertiesLoader.getProperties(_SZ_FILE_PROPERTIES);

		//Obtener el parametro
		documFileReadServlet = propiedades.getProperty("DocumFileReadServlet");	

		//Escribo en el log de consola el parametro
		Log.getInstance().trace(documFileReadServlet);

	}

	private static boolean isNumber(String cadena){
		try {
			// Only text that Double.parseDouble accepts counts, so "12,5", "" and "null" do not.
			Double.parseDouble(cadena);
			return true;
		} catch (NumberFormatException nfe){
			return false;
		}
	}

	/**
    **
    **Método para obtener el valor de una celda de String
    **@param Cell cell
    **@return String strValue
    **/
	private static String getValueString(Cell cell, CenRqHeaderData header) {

		String strValue = "";

		try {

			switch (cell.getCellType()) {

				case Cell.CELL_TYPE_NUMERIC:
					// Whole numbers print without decimals, so 1234.0 becomes "1234". Others go
					// through convertDoubleToString, so 12.5 becomes "12,5".
					BigDecimal bdNumber = new BigDecimal(cell.getNumericCellValue());
					BigDecimal bdParteEntera = new BigDecimal(cell.getNumericCellValue());
					bdParteEntera = bdParteEntera.setScale(0, BigDecimal.ROUND_FLOOR);

					if ((bdNumber.subtract(bdParteEntera)).doubleValue() > 0 ) {
						strValue = convertDoubleToString(cell.getNumericCellValue()); 
					} else {
						strValue = Long.toString((long)cell.getNumericCellValue());
					}

					break;

				case Cell.CELL_TYPE_STRING:
					strValue = cell.getStringCellValue();
					break;

				// getStringCellValue throws on formulas with a numeric result, and the catch below
				// then returns "".
				case Cell.CELL_TYPE_FORMULA:
					strValue = cell.getStringCellValue();
					break;

				case Cell.CELL_TYPE_BLANK:
					strValue = "";
					break;

			}

		} catch (Exception ex) {
			// Any read failure yields "" instead of propagating.
			strValue = "";
		}

		return strValue;

	}

	/**
    **
    **Método para obtener el valor de una celda de Número
    **@param Cell cell
    **@return Double dbValue
    **/
	private static Double getValueNumber(Cell cell, CenRqHeaderData header) {

		Double dbValue = null;
		String strAux = null;

		try {

			if (cell != null)
			{
				// Returns null for blank cells, for text that does not convert and on any read
				// error. Callers that append the result to a string get "null". Formula cells are
				// read as numbers.
				switch (cell.getCellType()) {

					case Cell.CELL_TYPE_NUMERIC:
						dbValue = new Double(cell.getNumericCellValue());
						break;

					case Cell.CELL_TYPE_STRING:
						strAux = cell.getStringCellValue();
						dbValue = convertStringToDouble(strAux);
						break;

					case Cell.CELL_TYPE_FORMULA:
						dbValue = new Double(cell.getNumericCellValue());
						break;

					case Cell.CELL_TYPE_BLANK:
						dbValue = null;
						break;

				}
			}

		} catch (Exception ex) {
			dbValue = null;
		}

		return dbValue;

	}

	/**
    **
    **Método para obtener el valor de una celda de Número
    **@param Cell cell
    **@return long value
    **/
	private static long getValueNumberLong(Cell cell, CenRqHeaderData header) {

		long value = -1;

		try {

			// A null from getValueNumber throws here and becomes -1.
			value = getValueNumber(cell, header).longValue();

		} catch (Exception ex) {
			value = -1;
		}

		return value;

	}

	/**
    **
    **Método que convierte un double a cadena con coma como separador decimal
    **@param double dDato
    **@return String sDatoAux
    **/
	public static String convertDoubleToString(double dDato){

		String sDatoAux = null;

		String sDecimalSeparator =  new String(",");
		String sGroupingSeparator = new String(".");

		// Grouping is off and the decimal separator is a comma, so 1234.5 prints as "1234,5".
		DecimalFormat numberformatter = new DecimalFormat();
		numberformatter.setGroupingUsed(false);
		DecimalFormatSymbols formattersymbols = numberformatter.getDecimalFormatSymbols();
		formattersymbols.setDecimalSeparator(sDecimalSeparator.charAt(0));
		formattersymbols.setGroupingSeparator(sGroupingSeparator.charAt(0));
		numberformatter.setDecimalFormatSymbols(formattersymbols);
		sDatoAux = numberformatter.format(dDato);

		return sDatoAux;
	}

	public static Double convertStringToDouble(String sDato){

		StringBuffer sbDatoAux = new StringBuffer(sDato);

		String sDecimalSeparator =  new String(",");
		String sGroupingSeparator = new String(".");
		String sTemporaly = new String("·");
		String sReplace = new String("");

		Double dDato = null;

		try
		{
			// Text that Double accepts is used as is, e.g. "12.5". Otherwise, a comma with no dot
			// is taken as the decimal separator, so "12,5" gives 12.5. A NumberFormatException
			// from the fallback reaches the caller.
			dDato = new Double(sbDatoAux.toString());
		}
		catch (NumberFormatException nfe)
		{
			//Pongamos que tenemos separador decimal: coma cambiemosla por punto para ver si os correcto
			if (sbDatoAux.indexOf(sGroupingSeparator) == -1)
			{
				//Lo cambiamos de , a .
				sReplace = replaceCharByString(sbDatoAux.toString(), sDecimalSeparator.charAt(0), sGroupingSeparator);
				sbDatoAux = new StringBuffer(sReplace);
				dDato = new Double(sbDatoAux.toString());
			} else {

				//Hay separador de mil y separador decimal
				//Los mil lo cambiamos a un string que es mui improbable que sea nunca separador decimal
				sReplace = replaceCharByString(sbDatoAux.toString(), sGroupingSeparator.charAt(0), sTemporaly);
				sbDatoAux = new StringBuffer(sReplace);

				//Ahora el separador decimal lo cambiamos a separador de mil
				sReplace = replaceCharByString(sbDatoAux.toString(), sDecimalSeparator.charAt(0), sGroupingSeparator);
				sbDatoAux = new StringBuffer(sReplace);

				//Convertir el separador de mil a separador decimal
				sReplace = replaceCharByString(sbDatoAux.toString(), sTemporaly.charAt(0), sDecimalSeparator);
				sbDatoAux = new StringBuffer(sReplace);

				//obtener el double
				dDato = new Double(sbDatoAux.toString());
			}
		}
		return dDato;
	}

	/**
    **
    **Método que reemplaza un char por un string
    **@param String sDato, char cReplace, String sReplace
    **@return String sDatoAux
    **/
	private static String replaceCharByString(String sDato, char cReplace, String sReplace){

		StringBuffer sDatoAux = new StringBuffer("");

		for (int iChar = 0; iChar < sDato.length(); iChar++)
		{
			if (sDato.charAt(iChar) == cReplace)
			{
				sDatoAux.append(sReplace);
			} else {
				sDatoAux.append(sDato.charAt(iChar));
			}
		}

		return sDatoAux.toString();
	}

	/**
    **
    **Método que mira si la primera cabecera del fichero viene con fecha en su celda correspondiente
    **@param ResourceBundle errorBundle, PrintWriter fichLog, long llTotal
    **@return long
    **/
	private static long checkCabecera(Sheet sheet, ResourceBundle errorBundle, PrintWriter fichLog, long llTotal){

		boolean getFirstFile = false; 
		boolean bFirstFileWithData = false;
		Cell cellDate = null;
		Cell cellNumeric = null;
		Row rowData = null;
		String sLinea = null;

		//Mirar si se ha de comprobar la primera linea del fichero que no tenga fecha.
		getFirstFile = CenBdiShared.getErrorXlsFirstFile();

		// This check runs only when CenBdiShared enables it and the sheet has rows past the
		// header. A header row with a date-formatted number in column 1 and a number in column 2
		// looks like data that the import loop would skip. It is logged as row 1 and counted.
		if (getFirstFile && sheet.getLastRowNum() > 0)
		{
			//mirar si la primera celda tiene el formato de la cdecha
			rowData = sheet.getRow(0);
			if (rowData != null)
			{
				cellDate = rowData.getCell(1);
				cellNumeric = rowData.getCell(2);
			} 

			if (cellDate != null && cellNumeric != null)
			{
				if (cellNumeric.getCellType() == Cell.CELL_TYPE_NUMERIC)
				{
					if (cellDate.getCellType() == Cell.CELL_TYPE_NUMERIC && DateUtil.isCellDateFormatted(cellDate))
					{
						//En la celda 2 esta un numeroo y en la celda 1 una fecha
						bFirstFileWithData = true;
					}
				}
			}
		}

		if (bFirstFileWithData)
		{
			sLinea = ((CenBdiResourceBundle) errorBundle).getString(FILA) + " 1" + " - ";				
			CenBdiImportMeasureHelper.saveLog(fichLog, sLinea + ((CenBdiResourceBundle) errorBundle).getString(ERROR_FIRST_FILE));
			llTotal++;
		}

		return llTotal;

	}

	/**
    **
    **Método para obtener la hora UTC de una celda de fecha con una hora cualquiera
    **@param Cell cell
    **@return long
    **/
	private static long getDateUtcHour(Cell cell2, boolean ajust) {

		double value = cell2.getNumericCellValue();

		int wholeDays = (int) Math.floor(value);
		//8.64E07 = milisegundos por día
		int millisecondsInDay = (int) ((value - wholeDays) * 8.64E07 + 0.5);

		if (ajust) {
			//ajuste defecto no tener en cuenta los milisegundos y que no que 58 segundos ni 59 en vez de 0 en los minutos
			millisecondsInDay = millisecondsInDay + 499;
		}

		long hour = millisecondsInDay / 1000 / 60 / 60;	
		return hour;
	}

	/**
    **
    **Método para obtener la hora UTC de una celda de fecha con una hora cualquiera
    **@param Cell cell
    **@return long
    **/
	private static long getDateUtcHour(Cell cell2) {

		double value = cell2.getNumericCellValue();

		int wholeDays = (int) Math.floor(value);
		//8.64E07 = milisegundos por día
		int millisecondsInDay = (int) ((value - wholeDays) * 8.64E07 + 0.5);
		long hour = millisecondsInDay / 1000 / 60 / 60;			
		return hour;
	}

	/**
	**
	**Método para modificar la hora mediante la hora en UTC
	**@param String szDate, long hour
	**@return String
	**/
	private static String modifyDateHourUtc(String szDate, long hour) {

		String sHora = "";
		String sFecha = "";
		String sResto = "";
		boolean bCatch = false;

		try {

			//Obtener SOLO la hora de la fecha
			sHora = szDate.substring(szDate.indexOf(":") - 2, szDate.indexOf(":"));

			//Obtener SOLO la fecha [dd/MMMMMMMMMM/yyyy]
			sFecha = szDate.substring(0, szDate.indexOf(" "));

			//Obtener el resto de SOLO minutos o minutos + segunsos	
			sResto = szDate.substring(szDate.indexOf(":"), szDate.length());

		} catch (StringIndexOutOfBoundsException ex) {
			bCatch = true;
		}

		String sHourModify = String.valueOf(hour);	

		if (sHourModify.length() < 2 && sHora.trim().length() > 1 && sHora.contains("0")) {
			sHourModify = "0" + sHourModify;
		}
		String sfinalDate = sFecha + " " + sHourModify +  sResto;

		if (bCatch) {
			sfinalDate = szDate;
		}

		return sfinalDate;
	}

	/**
	**
	**Método para modificar la hora y el minuto modificando a UTC
	**@param String szDate, long hour
	**@return String
	**/
	private static String modifyDateHourAndMinuteUtc(String szDate, long hour, int minute) {

		String sHora = "";
		String sFecha = "";
		String sResto = "";
		String sMinute = "";
		boolean bCatch = false;

		try {

			//Obtener SOLO la hora de la fecha
			sHora = szDate.substring(szDate.indexOf(":") - 2, szDate.indexOf(":"));

			//Obtener SOLO la fecha [dd/MMMMMMMMMM/yyyy]
			sFecha = szDate.substring(0, szDate.indexOf(" "));

			//Obtener el resto de SOLO minutos o minutos + segunsos	
			sResto = szDate.substring(szDate.indexOf(":"), szDate.length());
			sMinute = sResto.substring(sResto.indexOf(":") + 1, sResto.length());

		} catch (StringIndexOutOfBoundsException ex) {
			bCatch = true;
		}

		String sHourModify = String.valueOf(hour);	
		String sMinuteModify = String.valueOf(minute);	

		// The hour gets a leading zero only when the original two characters before ':' have no
		// space and contain a 0. "07" with hour 8 becomes "08"; "12" with hour 8 becomes "8".
		if (sHourModify.length() < 2 && sHora.trim().length() > 1 && sHora.contains("0")) {
			sHourModify = "0" + sHourModify;
		}

		// The new minute is zero-padded only when the original minute part had two or more
		// characters.
		if (sMinuteModify.length() < 2 && sMinute.trim().length() > 1) {
			sMinuteModify = "0" + sMinuteModify;
		}
		String sfinalDate = sFecha + " " + sHourModify + ":" + sMinuteModify;

		// Without a ':' or a space, the input is returned unchanged.
		if (bCatch) {
			sfinalDate = szDate;
		}

		return sfinalDate;
	}

	/**
	**
	**Método para obtener el String del error cuando una fecha no tiene hora legal
	**@param ResourceBundle errorBundle, int iNumLines, String lsCodImp,
	**String lsValor, String szDate
	**@return String
	**/
	private static String getMensajeError(ResourceBundle errorBundle, int iNumLines, String lsCodImp, String lsValor, String szDate) {

		String sMensajeError = null;

		// The row number is iNumLines + 1, which matches the sheet's 1-based row.
		sMensajeError = ((CenBdiResourceBundle) errorBundle).getString(FILA) + " " + (iNumLines + 1) + " - "
		+ ((CenBdiResourceBundle) errorBundle).getString(HORALEGAL) + " " + ((CenBdiResourceBundle) errorBundle).getString(MEDIDANOIMPORTADA)
		+ ((CenBdiResourceBundle) errorBundle).getString(COD_MEDIDA) + " = " + lsCodImp + " - "
		+ ((CenBdiResourceBundle) errorBundle).getString(VALOR) + " = " + lsValor + " - "
		+ ((CenBdiResourceBundle) errorBundle).getString(FECHA) + " = " + szDate;

		return sMensajeError;
	}

	/**
    **
    **Método para obtener una fecha cuando viene con TZ
    **@param double date, TimeZone timezone
    **@return Date
    **/
	private static Date fixDateValue(double date, TimeZone timezone) {
		// Serials that DateUtil rejects, such as negative ones, yield null instead of a date.
		if (!DateUtil.isValidExcelDate(date)) {
			return null;
		}
		int wholeDays = (int) Math.floor(date);
		//8.64E07 = milisegundos por día
		int millisecondsInDay = (int) ((date - wholeDays) * 8.64E07 + 0.5);
		
		Calendar calendar = Calendar.getInstance(timezone);
		
		//Recalibrar fecha igual que el otro metodo
		millisecondsInDay = millisecondsInDay + 499;
		
		// The false flag selects the 1900 date system. Days and time are laid out in the
		// calendar's time zone, so one serial gives different instants for measures in different
		// zones.
		DateUtil.setCalendar(calendar, wholeDays, millisecondsInDay, false);
		return calendar.getTime();
	}

	/**
    **
    **Método para obtener una fecha cuando viene sin TZ
    **@param Date dtValue
    **@return Date
    **/
	private static Date fixDateValue(Date dtValue){

		Calendar cal = Calendar.getInstance();
		Date dtFixed = null;

		// A null date stays null.
		if (dtValue != null){
			cal.setTimeInMillis(dtValue.getTime());
			// 07:59:59.600 plus 499 ms is 08:00:00.099. Clearing the milliseconds leaves 08:00:00.
			cal.add(Calendar.MILLISECOND, 499); //como hay que ir más rápido que lo q viene me caedo algunos segundos
			cal.set(Calendar.MILLISECOND, 0);

			dtFixed = cal.getTime();			
		}

		return dtFixed;

	}

	/**
	 * Lista de códigos de importación
	 */
	private static Vector vCodImport = null;

	/**
	 * Hashtable clave/valor de Mediciones, donde:
	 * - clave: Codigo de importacion de la medición
	 * - valor: Codigo de la medición
	 * - clave: Codigo de la medición
	 * - valor: Nombre de la medición
	 */
	private static Hashtable htMedidas = null;
	
}
