package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeEmpresa;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbOpenMonth;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.common.CenCmbStorageElements;
import com.cydenex.ocen.combustibles.domain.pet_comb.CenCmbModifyDetailRequestFuel;
import com.cydenex.ocen.combustibles.persistence.common.CencmbDatosNivelAgr;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.persistence.common.CencmbProcesos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContSolicitudes;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticCombPer;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.servlets.pet_comb.ModifyDetailRequestRequestDOMImpl;
import com.cydenex.ocen.combustibles.servlets.pet_comb.ModifyDetailRequestResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbSaveHistoric;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.IDirectoryBrowser;
import isf.util.PathNotFoundException;
import isf.util.PropertiesManager;
import isf.util.ftp.FTPClientFactory;
import isf.util.ftp.FTPProtocolException;
import isf.util.ftp.FilesFTPClient;
import isf.util.ftp.IFTPClient;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;
import isf.xml.DOMHelper;
import isf.xml.ResultSetHelper;
import isf.xml.XMLHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 *
 * -1. Obtener Usuarios de Fichero Properties
 * 0. Abrir conexion de BBDD
 * 1. BUCLE por usuario
 * 2.- Obtener los parametros asociados a los usuario
 * 3.- Obtener el parametro por compania que indica si se realiza la carga automatica de nominaciones
 * 4.- Si hay que hacer carga
 * - 4a. Actualizar el estado del proceso asociado al usuario a Inicio Carga Automatica de Nominaciones
 * - 4b. Obtener los datos para conexion con FTP (ruta del FTP, usuario y password).
 * - 4c. Conectarse por FTP y descargar el fichero asociado al parametro
 * - 4d. Obtener la unidad de suministro predefinida para la central del parametro.
 * - 4e. Obtener el ultimo mes comunicado. 
 * - 4f. BUCLE por dia
 * -- 4g.- Preprar los datos para la modificacion del detalle de l nominacion (NomDocument)
 * -- 4h.- Realizar la modificacion del detalle de nominaciones.
 * -- 4i .- Actualizar la nominacion asociada al fichero
 * 5. Fin BUCLE Usuario.
 * 
 *
 * */
public class CenCmbLoadNominationBatch extends CenCmbBatchProcessInterface{

	/**
	 * Static and overwritten for each user in start. actualizarProcesos stamps every process row
	 * with it, so it must be set before that user's first process row.
	 */
	private static long _idSecuencialElementosCompany = 0;
	/**
	 * Execution id shared by every process row written in one run.
	 */
	private long lSequence;
	private static final int _INI_CAP = 150;
	private static final String _EOF="=";
	/**
	 * Shared state between methods for the day being processed. createNomination sets it to 0 for
	 * a new nomination or to the highest stored COD_VERSION plus one (2 gives 3).
	 * createPeticCombPer and updatePetition then read it, so createNomination must run first.
	 */
	private static int _version = 0;
	/**
	 * Set by getNomination to the state of an existing nomination, or by createNomination to "ACE"
	 * for a new one. updatePetition writes it back to the nomination and to its history.
	 */
	private static String _state = null;
	
	/**
	 * Appended after the quantity list, so the request always carries empty quality and bind
	 * lists.
	 */
	private static final StringBuffer _EMPTY_LIST = new StringBuffer("<qualityList></qualityList><bindList></bindList>");
	
	public void start(String args[]) {
		start();
	}

	/**
	 * start catches every exception, so the process always exits with status 0.
	 */
	public static void main(String args[]){
		CenCmbLoadNominationBatch consRepBatch = new CenCmbLoadNominationBatch();
		consRepBatch.start();

		// Die from the main.
		System.exit(0);
	}
	
	public void start(){
		Pool pool = Pool.getInstance();
		java.sql.Connection conn = null;
		boolean booLoad = false;
		String loginName = null;
		String msgEnd = "";
		long userId = 0;
		Country country = null;
		try {
			String strLanguage = null;
			String strCountry = null;
			long idCompany = 0;
			ResourceBundle rb = null;

			conn = pool.getConnection("dbcencom", getClass().getName());
			
			//Obtenemos el ID del proceso de ejecucion
			lSequence= pool.getSequence("CENCMB_SEQ_ID_EJEC");
			
			// Autocommit is off. Work commits per day in loadFileData and once more at the end.
			conn.setAutoCommit(false);
			
			// -1. Obtener Usuarios de Fichero Properties
			//El recurso por el que se indican todos los usuarios y sus datos asociados
			String sPathProperties = new String();
			sPathProperties=getPathProperties();
			sPathProperties=sPathProperties+".UsersBatch";
			PropertiesManager manager = PropertiesManager.getInstance();
			IDirectoryBrowser browser = manager.getBrowserForURL(sPathProperties);

			//Obtenemos el listado de nombres de recurso que se encuentran dentro 
			//del recurso UsersBatch
			for (Enumeration elements = browser.getAll(); elements.hasMoreElements(); ){					
				IDirectoryBrowser batchBrowser = (IDirectoryBrowser) elements.nextElement();			
			      URL url = batchBrowser.getURL();
				//Obtener Resource Bundle
				Properties properties = manager.getProperties(url.getRef());
				loginName = properties.getProperty("loginName");
				//Obtenemos el usuario asociado al proceso batch y el lenguaje
				userId=getUserId(conn,loginName);
				strLanguage = properties.getProperty("languageCode");				
				strCountry= properties.getProperty("countryCode");				
				// A missing or non-numeric company code throws. That stops all remaining users.
				idCompany = Long.parseLong(properties.getProperty("companyCode"));
				
				//Obtenemos el idSecuencialElementos para la tabla de procesos
				_idSecuencialElementosCompany = getIdSecuencialElementosCompany(conn, idCompany);

				// 0. Obtener el Resource Bundle
				rb = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(strLanguage, strCountry));
				
				// 1. Obtener el parametro por compania que indica si se realiza la carga automatica de nominaciones
				booLoad="S".equals(CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany, "CARGA_AUTOMATATICA_NOMINACIONES", rb));
				
				country = new Country();
				country.setCountryCode(strCountry);
				
				if (booLoad){
					// msgEnd keeps the value of the last user that loaded. The finally block
					// writes it as the closing process row, or an empty description if no user
					// loaded.
					msgEnd=rb.getString("EndLoadAutoNom");
					// 2. Obtener los datos para conexion con FTP (ruta del FTP, usuario y password).
					loadFileData( idCompany, userId, country,conn, rb);
				}else{
					//Anotamos en el proceso que no se ha realizado la carga
					actualizarProcesos(userId, "CARGA_AUTOMATATICA_NOMINACIONES='N'");
				}
			}

			conn.commit();
		}catch (Exception e) {			
			// From here to program's end, log exit and die.
			if (conn != null)
				actualizarProcesos(userId, e.getMessage());
			e.printStackTrace();
		}
		finally{
			if ( conn != null && msgEnd!=null) actualizarProcesos(userId, msgEnd);
			pool.freeConnection("dbcencom", (new CenCmbLoadConsumesBatch()).getClass().getName(), conn);
			conn = null;

			Log.getInstance().dump();
		}
	}

	private void loadFileData( long idCompany, long userId, Country country, Connection conn, ResourceBundle rb )throws Exception{

		final String bCHNOM="BCHNOM";
		String strLastErr="";
		Log.getInstance().trace("BEGIN loadFileData");
		try{
			actualizarProcesos(userId, rb.getString("BeginLoadAutoNom")); 
			Profile profile = new Profile();
			profile.setId(-1);
			
			//Obtener los parametros para acceder al fichero de datos
			CencmbInterfaseFtp interfaseFtp = getFTPData(conn, rb);
			
			//Obtener el FTP	
			FilesFTPClient ftpClient = getFTPClient(interfaseFtp);
			
			// 5. Obtener el ultimo mes comunicado.
			Date dtFirstOpenMonth = getFirstOpenMonth(idCompany, bCHNOM, conn, rb, userId);
			
			Date dtAux = null;
			Date dtToday  = getLastDate(idCompany, conn, rb);
			
			String line = "";
			StringBuffer sbReuqest = new StringBuffer(150);
			Session session = getSessionObject(bCHNOM, rb, profile, userId, country);
			
			ModifyDetailRequestRequestDOMImpl requestdomimp = null;
			ModifyDetailRequestResultDOMImpl result = null;
			// 4. Por cada dia a comunicar
			for (dtAux = dtFirstOpenMonth; dtAux.compareTo(dtToday) <= 0; dtAux = CenCmbDate.calculaFecha(dtAux, "DIA", 1)) {
				try{
					sbReuqest = loadNomination( idCompany, conn, rb, interfaseFtp, ftpClient, dtAux, userId);
				}catch (FTPProtocolException e) {
					sbReuqest.setLength(0);
					if (strLastErr.equals(e.getMessage())) throw e;
					strLastErr = e.getMessage();
				}catch (FileNotFoundException e) {
					Log.getInstance().trace(e.getMessage());
					sbReuqest.setLength(0);
				}
				if (sbReuqest!=null && sbReuqest.length()==0)continue;
				try{
					//Obtenemos el documento base de la peticion
					line = ResultSetHelper.getResultDocument(session.getCountry(), session.getLanguage(), "modifyRequestDetail", session.getUser(), session.getSessionId(), session.getSessionAuthorityId(), new Vector(1));
				}catch (InvalidResult e){
					throw new BusinessRuleException(e.getMessage(), -100);
				}
				// The request fragment goes just before the closing content tag. A base document
				// without that tag makes indexOf return -1, and insert throws.
				int iNDEX = line.indexOf("</content>");
				StringBuffer sbXml = new StringBuffer(line);
				sbXml.insert(iNDEX, sbReuqest);
				requestdomimp = new ModifyDetailRequestRequestDOMImpl(XMLHelper.stringToDOM(sbXml.toString()));
				
				//Obtenemos el objeto de negocio que interviene en la modificacion
				CenCmbModifyDetailRequestFuel service = new CenCmbModifyDetailRequestFuel();
				//Modificamos la peticion
				result = service.modifyDetailRequest(requestdomimp, rb, conn);
				// The history date passed is the run's end date from getLastDate, not the current
				// date.
				updatePetition( conn, rb, userId, dtToday, result);
				// Each day commits on its own, so days already loaded stay stored if a later day
				// fails.
				conn.commit();
			} // Siguiente dia
		}catch (Exception e) {
			e.printStackTrace();
			// Rethrowing stops the remaining days and, in start, the remaining users.
			throw e;
		}
		Log.getInstance().trace("END loadFileData");
	}
	
	/**
	 * La fecha final del proceso sera la mayor de las dos:
	 * - Dia siguiente a la fecha actual.
	 * - Fecha limite de carga definida para la compania.
	 * @throws SQLException
	 * @throws BusinessRuleException
	 */
	private Date getLastDate(long idCompany, Connection conn, ResourceBundle rb) throws SQLException, BusinessRuleException{
			
		//Fecha actual
		Date dtToday = new Date(System.currentTimeMillis());
		
		Date dtAux = CenCmbDate.calculaFecha(dtToday, "DIA", 1);
		
		String codPeriodLoadNom = CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany, "COD_PERIOD_ACD_BATCH_LOAD_NOM", rb);
		
		int numPeriodLoadNum = CenCmbParamFuncComb.getParamIntegerByCompany(conn, idCompany, "NUM_PERIOD_ACD_BATCH_LOAD_NOM", rb);

		// With zero periods and monthly or yearly granularity, the end is the last day of the
		// current month or year. Any other combination is shifted by calculaFecha.
		if (numPeriodLoadNum==0 
				&&	( "MEN".equals(codPeriodLoadNom)
						|| "ANU".equals(codPeriodLoadNom)
					)
			) {
			//Si se ha definido el período con la granularidad, ni se indica el número de periodos, se establece la fecha al último día del mes o año según corresponda.

			int period="MEN".equals(codPeriodLoadNom)?java.util.Calendar.MONTH:java.util.Calendar.YEAR;
			dtToday = getDatePeriod(dtToday, period, numPeriodLoadNum);
		}else{
			//Si no es periodical, se calcula la fecha aproximada
			dtToday = CenCmbDate.calculaFecha(dtToday, codPeriodLoadNom, numPeriodLoadNum);
		}

		// The result is never earlier than tomorrow. For example, on day 10 of a 31-day month with
		// monthly granularity and zero periods, the end is day 31. A computed day 9 would become
		// day 11.
		if(CenCmbDate.compareDate(dtToday, dtAux)<0)dtToday = dtAux;

		return dtToday;
	}
	/**
	 * Obtiene una fecha, por un periodo y un valor. Si el valor es cero, se toma como fecha el último día del mes o del año, según la granularidad.
	 * @param date Establece la fecha referencia para calcular el retorno.
	 * @param actualChecking indica la granularidad de referencia (campo de Calendar). 
	 * @param quantity valor que se asigna al campo de la granularidad. Si es cero y la granularidad es mes, se corresponde con el último día del mes. Ídem para granularidad año.
	 * @return la fecha que corresponde con la granularidad y el valor a partir de la fecha de referencia.
	 */
	private static Date getDatePeriod(Date date, int actualChecking, int quantity) {
		java.util.Calendar dat = java.util.Calendar.getInstance();
		dat.setTime(date);
		// Zero means the last day of the month or year. A granularity other than MONTH or YEAR
		// with zero leaves the date unchanged.
		if (quantity == 0) {
			if (actualChecking==java.util.Calendar.MONTH) {
				dat.set(java.util.Calendar.DAY_OF_MONTH,
						dat
								.getActualMaximum( java.util.Calendar.DAY_OF_MONTH));
			}
			if (actualChecking==java.util.Calendar.YEAR) {
				dat.set(java.util.Calendar.DAY_OF_YEAR, dat
						.getActualMaximum(java.util.Calendar.DAY_OF_YEAR));
			}
		} else {
			// Sets the field to an absolute value instead of adding to it. Calendar.MONTH is
			// zero-based, so 3 means the fourth month.
			dat.set(actualChecking, quantity);
		}
		// The time of day from the input date is kept.
		return new Date(dat.getTime().getTime());
	}
	private void updatePetition( Connection conn, ResourceBundle rb, long userId, Date dtToday, ModifyDetailRequestResultDOMImpl result) throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
		// The nomination id is read from the service result. A missing or non-numeric value throws
		// NumberFormatException.
		long loNpetition = Long.parseLong(DOMHelper.getValueFromNode(result.getDocument(), "nPeticionesComb"));
					
		//Obtenemos la peticion asociada a la modificacion
		CencmbPeticionesComb petComb = CencmbPeticionesComb.read(conn, loNpetition);
		// The service result must point at a stored nomination.
		if (petComb == null)throw new CenBusinessRuleException(-100, "ErrorRegisterNotFoundInDatabase", rb.getString("ErrorRegisterNotFoundInDatabase"));
		
		//Actualizar el estado del proceso asociado al usuario a Peticion de nominacion.
		actualizarProcesos(userId, rb.getString("reportNominationCode") +": " + petComb.getNPeticionesComb()); 
		//Actualizamos el estado
		petComb.setCodEstado(_state);
		
		CenCmbSaveHistoric.saveHistoricWithVersion(Pool.getInstance(), conn, "NOM",_state,dtToday, rb.getString("changeStateAutomatic"), petComb.getNPeticionesComb(), userId, _version);
		
		petComb.update(conn);
		
	}	  


	/**
	 * The user name is whatever the caller passes. loadFileData passes the process code, not the
	 * login name.
	 */
	private Session getSessionObject( String strLoginName, ResourceBundle rb, Profile profile, long userId, Country country ){
		//Obtenemos el objeto sesion a partir de los parametros definidos de inicializacion
		User user = new User();
		user.setId(userId);
		user.setName(strLoginName);
		
		//Obtenemos el lenguaje
		Language language = new Language();
		language.setLanguageCode(rb.getLocale().getLanguage());
	
		//Obtenemos el metodo que usamos para la modificacion del detalle de la nominacion
		Method method = new Method();
		method.setMethodName("modifyRequestDetail");
		
		//Creo el objeto session con todo lo descrito en los objetos
		Session session = new Session(user, country, language, profile, method, "azor-683912:102af93df07:-323f", "azor.OCEN.ssn-2", "10");
		
		return session;
	}

/**
 * Descarga por FTP el fichero del dia y construye el xml de modificacion del detalle de la nominacion del dia.
 * Si no hay cambios respecto a la nominacion existente, el xml devuelto esta vacio.
 *  */
	private StringBuffer loadNomination( long idCompany, Connection conn, ResourceBundle rb, CencmbInterfaseFtp interfaseFtp, FilesFTPClient ftpClient, Date dtAux, long userId) throws SQLException, BusinessRuleException, PathNotFoundException, IOException{

		CencmbPeticionesComb petComb = new CencmbPeticionesComb();
		CencmbPeticCombPer petCombPer = null;
		double douTotal = 0.0;
		boolean booExit = false;
		Date dtToday = new Date(System.currentTimeMillis());
		File objFichero = null;
		//Nombre del archivo a descargar por FTP
		String strFileName = null;
		BufferedReader reader = null;
		String line = null;
		String strData = null;
		StringTokenizer stoken = null;
		StringBuffer sbReuqest = new StringBuffer(450);
		StringBuffer sbList = new StringBuffer(450);
		//Obtenemos los atributos con los que vamos a componer en nombre del fichero
		String prefijoFichero= interfaseFtp.getNombreFichero();
		String extensionFichero=interfaseFtp.getExtensionFichero();
		
		HashMap hmCombPer = null;
		Long hour = null;
		double cantidad=0;
		boolean booModify=false;
		//Obtener la central definida para la compania.
		long lonCentral = CenCmbParamFuncComb.getParamLongByCompany(conn, idCompany, "CENTRAL_BATCH_LOAD_NOM", rb);
				
		//Formato de fecha del nombre del fichero
		String strFaliNameDateFormat=CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany, "FILE_DATE_FORMATL_BATCH_LOAD_NOM", rb);		
		SimpleDateFormat dateFormat=new SimpleDateFormat(strFaliNameDateFormat);
		
		//Obtenemos el path local donde se almacenan los archivos que se descargan del FTP
		//Ruta donde se lleva a cabo la carga de datos.
		String strPathLocal = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");
		// The name is prefix + date in the configured pattern + extension. With pattern yyyyMMdd
		// the prefix is followed by eight digits and then the extension.
		strFileName = prefijoFichero+dateFormat.format(dtAux)+extensionFichero;
		try{
			actualizarProcesos(userId, String_helper.format(rb.getString("BeginLoadNomFile"), strFileName));
			objFichero = new File(strPathLocal, strFileName);
			//Caracter comodin para la descarga
			String strWildcard = CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany, "WILDCARD_CHARACTER_FTP_BATCH_LOAD_NOM", rb);
			//si está informado el caracter comodín correspondiente, se cargan todos los ficheros con el formato especificado y dicho caracter 
			if (strWildcard==null || "N".equals(strWildcard))strWildcard="";
			String strMgetFileNames = prefijoFichero+dateFormat.format(dtAux)+strWildcard+extensionFichero;
			// Spaces in the pattern are turned into '*' wildcards, so several server files can
			// match one day. Only the exact name built above is read afterwards.
			ftpClient.getMultiple(strMgetFileNames.replace(' ','*'));
			
			Log.getInstance().trace("Loading file: " + strFileName);
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(objFichero)));
			// Runs only after the file has opened. A missing file therefore skips the day before
			// any nomination state or version is changed.
			petComb = createNomination(idCompany, conn, rb, dtToday, userId, lonCentral, dtAux);
			
			// Existing detail rows keyed by delivery hour. The map is empty for a nomination that
			// has not been stored yet.
			hmCombPer = getPeticCombPerList(conn, petComb, rb);
			douTotal=0.0;
			booExit=false;
			//Creamos el documento con todos los datos de peticion a modificar
			while( (line = reader.readLine()) != null && !booExit){
				stoken = new StringTokenizer(line, "\t");
				petCombPer = createPeticCombPer(conn, userId, dtAux, petComb);
				//Comprobar si es el final del fichero
				booExit = line.indexOf(_EOF)>0;
				// Lines with fewer than two tab-separated fields still add a quantity element
				// below. That element is the freshly created detail, with no hour or quantity set.
				if (stoken.countTokens() >= 2){
					//Me quedo con la hora
					strData = stoken.nextToken().trim();
					Log.getInstance().trace("Hour: "+strData);
					//Montamos la hora: son los 2 primeros caracteres
					hour = new Long(strData.substring(0, 2));

					if(hmCombPer.containsKey(hour)){
						//Si hay lineas anteriores obtenemos el objeto correspondiente
						petCombPer = (CencmbPeticCombPer)hmCombPer.get(hour);
					}
					//Establecemos la hora
					petCombPer.setHoraEntrega(hour.longValue());
						
					//Montar cantidad: se ha comprobado que existe al contar los tokens
					//Cantidad de la tarifa
					strData = stoken.nextToken().trim();
					Log.getInstance().trace("Cost: "+strData);
					// The quantity may carry the end marker itself, as in "12.5=". That gives 12.5
					// and ends the read after this line.
					if (strData.indexOf(_EOF)>0){
						booExit=true;
						strData=strData.substring(0, strData.indexOf(_EOF));	
					}
					cantidad = Double.parseDouble(strData);
					// Se comprueba que los valores son diferentes
					ComparatorDouble comp = new ComparatorDouble(3);
					// Once true it stays true for the rest of the file. It turns true when the
					// detail is new (null or zero id) or its quantity differs from the stored one.
					// An unchanged file for an existing nomination leaves it false, and the
					// request comes back empty.
					booModify = booModify || petCombPer.isNullNPeticionesComb() || petCombPer.getNPeticionesComb()==0 || !comp.equal(petCombPer.getCantidad() , cantidad) && !petCombPer.isNullNPeticionesComb();
					petCombPer.setCantidad(cantidad);
					// Totalizamos el importe total de la peticion
					douTotal += petCombPer.getCantidad();
				}else Log.getInstance().trace("stoken.countTokens(): "+stoken.countTokens());
				//Contruir cada item del list
				sbList.append(getXmlQuantityList(petCombPer));
			}

			booExit=false;

			petComb.setCantidadTotal(douTotal);

			sbReuqest = getXmlGeneralData(petComb);
			sbReuqest.append("<quantityList>").append(sbList).append("</quantityList>").append(_EMPTY_LIST);
			// The process row saying the file ended is still written when nothing changed.
			if (!booModify) sbReuqest.setLength(0);
			actualizarProcesos(userId, rb.getString("EndLoadNomFile"));
		}catch (FTPProtocolException e) {
			actualizarProcesos(userId, e.getMessage());
			sbReuqest.setLength(0);
			throw e;
		}
		finally{
			//Cerrar el stream con el fichero asociado al dia.
			if (reader != null) reader.close();
			//Se elimina el archivo procesado
			if (objFichero!=null && objFichero.exists() && !objFichero.delete()){
				// If the immediate delete fails, the file is removed when the JVM exits instead.
				objFichero.deleteOnExit();
				objFichero=null;
			}
		}				
		return sbReuqest;
	}
	
	/**
	 * The first open day is the first day of the month after the last closed month. For example,
	 * closed up to month 4 gives day 1 of month 5. Without a closed month, it is the first day of
	 * the current month.
	 */
	private Date getFirstOpenMonth(long idCompany, String loginName, Connection conn, ResourceBundle rb, long userId) throws SQLException, BusinessRuleException{
		//Fecha actual
		Date dtToday = new Date(System.currentTimeMillis());
		//Obtener la central definida para la compania.
		long lonCentral = CenCmbParamFuncComb.getParamLongByCompany(conn, idCompany, "CENTRAL_BATCH_LOAD_NOM", rb);
		//Obtener el último mes cerrado
	    Date dtLastClosedMonth = CenCmbOpenMonth.getMaxRateDate(conn, lonCentral, 1, userId, loginName, -1, rb.getLocale().getLanguage(), rb.getLocale().getCountry(), idCompany, rb);

		//Establecer fecha inicial
		Date dtFirstOpenMonth = null;
		/*
		 * Si existe mes cerrado, los meses hasta el último cerrado se consideran cerrados, por lo que se empezará el proceso 
		 * EL PRIMER DÍA DEL MES SIGUIENTE AL ÚLTIMO CERRADO, SIENDO DICHA FECHA LA SIG. FECHA DE APERTURA.
		 * Si no existe mes cerrado se comienza el primer día del mes actual. 
		 */
		if (dtLastClosedMonth != null) dtFirstOpenMonth = CenCmbDate.calculaFecha(CenCmbDate.firstDay(dtLastClosedMonth), "MEN", 1);
		else dtFirstOpenMonth = CenCmbDate.firstDay(dtToday);

		return dtFirstOpenMonth;
	}
	
	private FilesFTPClient getFTPClient(CencmbInterfaseFtp interfaseFtp) throws PathNotFoundException, UnavailableFTPClientException, IOException{
		//3. Obtener el path local.
		String strPathLocal = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");
		FilesFTPClient ftpClient = openFTPConnection(new File(strPathLocal), interfaseFtp);

		return ftpClient;
	}

	private CencmbInterfaseFtp getFTPData(Connection conn, ResourceBundle rb) throws CenBusinessRuleException, SQLException{
		//Recuperar cod_fichero en CENCMB_INTERFASE_FTP para nombreFichero, extensionFichero, host, port, path, user, y password
		String strWhere = "COD_INTERFASE = 'LOAD_NOM' AND COD_FICHERO='NOMINATION'";
		List aFTP = CencmbInterfaseFtp.search(conn, strWhere, "");
		// The first matching interface row is used. With no row at all, the load cannot start.
		if (aFTP.isEmpty()) throw new CenBusinessRuleException(-100, "ErrorRegisterNotFoundInDatabase", rb.getString("ErrorRegisterNotFoundInDatabase"));
		
		CencmbInterfaseFtp interfaseFtp=null;
		interfaseFtp = (CencmbInterfaseFtp)aFTP.get(0);
		
		return interfaseFtp;
	}
	
	
	private HashMap getPeticCombPerList( Connection conn, CencmbPeticionesComb petComb, ResourceBundle errorBundle) throws CenBusinessRuleException, SQLException{
		
		HashMap hmPeticComPer = new HashMap(_INI_CAP);
		
		StringBuffer strWhere = new StringBuffer(_INI_CAP);
		strWhere.append("N_PETICIONES_COMB = ").append(petComb.getNPeticionesComb());
		
		// Ordered by version descending, so the first row carries the newest version. The loop
		// stops at the first row with an older version.
		List vList = CencmbPeticCombPer.search(conn, strWhere.toString(), "N_PETIC_COMB_VERSION DESC");
		// An empty detail list is an error only for a nomination that already has an id. A new one
		// legitimately has no rows.
		if(vList.isEmpty()){
			if (!petComb.isNullNPeticionesComb())throw new CenBusinessRuleException(-100, "ErrorRegisterNotFoundInDatabase", errorBundle.getString("ErrorRegisterNotFoundInDatabase"));
		}else{		
			long nPetConbVer=((CencmbPeticCombPer) vList.get(0)).getNPeticCombVersion();
			Iterator iter= vList.iterator();
			// La última versión es la primera en ser presentada, por lo que se cargan los valores de la última versión únicamente.
			while(iter.hasNext()){
				
				CencmbPeticCombPer petCombPer = (CencmbPeticCombPer) iter.next();
				if (nPetConbVer!=petCombPer.getNPeticCombVersion()) break;
				
				// Keyed by delivery hour. A later row for the same hour replaces the earlier one.
				hmPeticComPer.put(new Long(petCombPer.getHoraEntrega()), petCombPer);
			}
		}
		return hmPeticComPer;
	}
		
	/**
	 * New hourly detail for the day: interval and delivery date are the same day, one period,
	 * version taken from _version.
	 */
	private CencmbPeticCombPer createPeticCombPer( Connection conn, long userId, Date dtAux, CencmbPeticionesComb petComb ) throws SQLException{
		Log.getInstance().trace(" BEGIN createPeticCombPer");
		CencmbPeticCombPer petCombPer = null;
		petCombPer = new CencmbPeticCombPer();
		petCombPer.setNUsuario(userId);
		petCombPer.setFecIniInterval(dtAux);
		petCombPer.setFecFinInterval(dtAux);
		petCombPer.setFecEntrega(dtAux);

		petCombPer.setCodVersion(_version);
		petCombPer.setNumPeriodos(1);
		petCombPer.setNPeticionesComb(petComb.getNPeticionesComb());
		//fecha actual
		petCombPer.setFecHorActExtended(new Date(System.currentTimeMillis()));
		Log.getInstance().trace(" END createPeticCombPer");
		return petCombPer;
	}
	
	/**
	 * Obtenemos la peticion asociada el día.
	 * Si no existe, se crea con estado ACEPTADA.
	 * Si existe (aceptada o cerrada), se toma la siguiente versión de su detalle.
	 * @throws SQLException
	 * @throws CenBusinessRuleException 
	 */
	private CencmbPeticionesComb createNomination( long idCompany, Connection conn, ResourceBundle rb, Date dtToday, long userId, long lonCentral, Date dtAux ) throws SQLException, CenBusinessRuleException{
		Log.getInstance().trace(" BEGIN createNomination");

		CencmbUnidadSumin cmbUs = null;
		CencmbPeticionesComb petComb = new CencmbPeticionesComb();
		long loPeticComb = 0;
		long loCodUnidad=0;
		String msgNom="";
		
		// Se obtiene la unidad de suministro asociada a la central y compañía.
		cmbUs = getSupplyUnit( conn, lonCentral, idCompany);
		// A central without a default supply unit that is not deleted cannot be loaded.
		if (cmbUs==null) throw new CenBusinessRuleException(-100, "errBatchNotExistUSDef", rb.getString("errBatchNotExistUSDef")); 
		
		//Obtener el contrato asociado a la unidad de suministro para contratos combustibles
		CencmbContratosComb contactComb = CencmbContratosComb.read(conn, cmbUs.getNContratosComb());
		if (contactComb==null) throw new CenBusinessRuleException(-100, "ErrorInsertingRequest", rb.getString("ErrorInsertingRequest"));	

		// Buscar la peticion del contrato para comprobar si ya existe una petición de tipo NOM
		StringBuffer sbWhere = new StringBuffer(150);
		// Añadir contrato y tipo de solicitud
		sbWhere.append("N_CONTRATOS_COMB=").append(cmbUs.getNContratosComb()).append(" AND TIPO_SOLICITUD='").append("NOM").append("'");
	
		// Buscar la petición del contrato asociado
		List vList = CencmbContSolicitudes.search(conn, sbWhere.toString(), "");
		// The contract must have a NOM request entry. Only the first match is used.
		if (vList.isEmpty()) throw new CenBusinessRuleException(-100, "ErrorInsertingRequest", rb.getString("ErrorInsertingRequest"));
		
		// Obtenemos el valor solicitado
		CencmbContSolicitudes sol = (CencmbContSolicitudes)vList.get(0);
		loPeticComb = sol.getNContSolicitudes();

		//Comprobar si existe una peticion para la US con la fecha. Obtener la peticion asociada al dia.
		//técnicamente sólo debe existir una peticion que tenga como fecha cada dia
		petComb = getNomination( conn, cmbUs.getNUnidadSumin(), dtAux);
		if (petComb==null){
			msgNom=rb.getString("InfoHistoricNewNomination");
			loCodUnidad = getCodUnidadEnt( conn, cmbUs);
			// Si la peticion no existe se creará con el estado basico
			_state="ACE";
			petComb = new CencmbPeticionesComb();
			Log.getInstance().trace("Crear Petición: Cod_peticion="+petComb.getNPeticionesComb());
			petComb.setFecAlta(dtToday);
						
			petComb.setCodPeticion(Long.toString(petComb.getNPeticionesComb()));
			petComb.setCodUnidad(loCodUnidad);
			petComb.setFecFin(dtAux);
			petComb.setFecInicio(dtAux);
			petComb.setFecLimiteEnvio(dtAux);
			petComb.setNUnidadSumin(cmbUs.getNUnidadSumin());
			//Obtenemos el contrato de la US
			petComb.setNContrato(contactComb.getNContratosComb());
			petComb.setNPeticContrato(loPeticComb);
			petComb.setNUsuario(userId);
			petComb.setCodEstado(_state);
			petComb.setFecCambioEstado(dtToday);
			petComb.setTipoSolicitud("NOM");
			// A new nomination starts its detail at version 0.
			_version=0;
		}else{
			msgNom=rb.getString("InfoHistoricNominationAdjust");
			// Se ha encontrado la nominacion
			sbWhere = new StringBuffer(150);
			sbWhere.append("N_PETICIONES_COMB=").append(petComb.getNPeticionesComb());
			//A partir de la nominación se obtiene la versión, de ella se toma la última
			_version= (new Double(CencmbPeticCombPer.maxByCriteria(conn, sbWhere.toString(), "COD_VERSION").toString())).intValue();
			_version++;
		}
		
		//Comunicar comienzo de procesado de ficheros asociado a un usuario/Peticion
		actualizarProcesos(userId, msgNom);
		Log.getInstance().trace(" END createNomination");
		return petComb;
	}

	/**
	 * Obtiene la cadena xml asosiado al objeto CencmbPeticionesComb
	 * @param petComb con los datos que se obtienen en el xml generado
	 * @return el xml de los datos generales de la peticion
	 */
	private static StringBuffer getXmlGeneralData(CencmbPeticionesComb petComb){
		StringBuffer sbData = new StringBuffer(_INI_CAP*2);
		sbData.append("<generalData>");
		sbData.append("<ichMode>");
		// "N" when the nomination has no id yet (new), "M" when it exists.
		if (petComb.isNullNPeticionesComb()) sbData.append("N");
		else sbData.append("M");
		sbData.append("</ichMode>");	
		addNode(sbData, "nPeticiones", new Long(petComb.getNPeticionesComb()),	petComb.isNullNPeticionesComb());
		addNode(sbData, "codUnidad", new Long(petComb.getCodUnidad()));
		addNode(sbData, "term", petComb.getCodTermEn());	
		addNode(sbData, "nPeticContrato", new Long(petComb.getNPeticContrato()));
		addNode(sbData, "optimistLock", new Long(petComb.getOptimistLock()));
		addNode(sbData, "nContrato", new Long(petComb.getNContrato()));
		addNode(sbData, "nUnidadSumin", new Long(petComb.getNUnidadSumin()));
		addNode(sbData, "fecInicio", petComb.getFecInicio());
		addNode(sbData, "fecFin", petComb.getFecFin());
		addNode(sbData, "fecLimiteEnvio", petComb.getFecLimiteEnvio());
		addNode(sbData, "codPeticionOrigen", petComb.getCodPeticionOrigen());
		addNode(sbData, "cantidadTotal", new Double(petComb.getCantidadTotal()), petComb.isNullCantidadTotal());
		//Se marca como ajuste de cantidad (1); vacio si la peticion es nueva.
		addNode(sbData, "ajustando", new Long(1), petComb.isNullNPeticionesComb());
		addNode(sbData, "codEstado", petComb.getCodEstado());
		addNode(sbData, "tipoPeticion", petComb.getTipoSolicitud());
		sbData.append("</generalData>");

		return sbData;
	}
	
		
	/**
	 * Obtiene la cadena xml asociada al objeto cencmbPeticCombPer
	 * @param petCombPer
	 * @return el xml del elemento de cantidad
	 */
	private static StringBuffer getXmlQuantityList(CencmbPeticCombPer petCombPer){
		StringBuffer sbData = new StringBuffer(_INI_CAP*2);
		sbData.append("<quantityElement>");
		addNode(sbData, "fecha_inicio", petCombPer.getFecIniInterval());
		addNode(sbData, "fecha_fin", petCombPer.getFecFinInterval());
		addNode(sbData, "fecha_entrega", petCombPer.getFecEntrega());
		addNode(sbData, "periodo", new Long(petCombPer.getNumPeriodos()));
		addNode(sbData, "hora_entrega", new Long(petCombPer.getHoraEntrega()));
		addNode(sbData, "cantidad", new Double(petCombPer.getCantidad()));
		addNode(sbData, "version", new Long(petCombPer.getCodVersion()));
		sbData.append("</quantityElement>");

		return sbData;
	}

	private static StringBuffer addNode(StringBuffer sbData, String nodeName, Object data){
		return addNode( sbData,  nodeName,  data, false);
	}
	
	/**
	 * When zeroIsNull is true, the element is always written empty. A null value also gives an
	 * empty element. For example, addNode(sb, "x", 5L, false) gives "<x>5</x>", and with true it
	 * gives "<x></x>".
	 */
	private static StringBuffer addNode(StringBuffer sbData, String nodeName, Object data, boolean zeroIsNull){
		sbData.append("<").append(nodeName).append(">");
		if (data!=null && !zeroIsNull) sbData.append(data);
		sbData.append("</").append(nodeName).append(">");
		return sbData;
	}
	
	/**
	 * Obtencion de la peticion para el dia
	 * @param conn
	 * @param nUnidadSumin
	 * @param dtAux
	 * @return
	 * @throws SQLException
	 */
	private CencmbPeticionesComb getNomination( Connection conn, long nUnidadSumin, Date dtAux) throws SQLException{

		Log.getInstance().trace(" BEGIN getNomination");
		
		CencmbPeticionesComb petComb = null;

		StringBuffer strDate = new StringBuffer(_INI_CAP);
		strDate.append("TO_DATE('").append(CenCmbDate.getDateString(dtAux)).append("', 'YYYY-MM-DD')");
		
		StringBuffer sbWhere = new StringBuffer(_INI_CAP);
		sbWhere.append("N_UNIDAD_SUMIN =").append(nUnidadSumin).append(" AND FEC_INICIO=").append(strDate);
		// Only accepted or closed NOM nominations whose start date equals the day are matched. The
		// first match is used.
		sbWhere.append(" AND COD_ESTADO IN ('").append("ACE").append("','").append("CER").append("')");
		sbWhere.append(" AND TIPO_SOLICITUD='").append("NOM").append("'");
		Log.getInstance().trace(sbWhere.toString());

		List vList = CencmbPeticionesComb.search(conn, sbWhere.toString(), "");

		if (!vList.isEmpty()) {
			petComb= (CencmbPeticionesComb)vList.get(0);
			_state = petComb.getCodEstado();
			Log.getInstance().trace("NOMINATION: "+petComb.getNPeticionesComb() + " ESTADO: "+_state);
		}
		Log.getInstance().trace(" END getNomination");
		
		return petComb;
	}

	private CencmbUnidadSumin getSupplyUnit( Connection conn, long codCentral, long idCompany) throws SQLException{

		Log.getInstance().trace(" BEGIN obtenerUnidadSuministro");
		
		CencmbUnidadSumin resultado = null;
		
		CencmbMarcosEntrega marcos = new CencmbMarcosEntrega();
		// Predefinida. Para determinar las unidades de suministros predefinidas para los elementos de almacen
		final int _DEFAULT=1;	
		
		CenCmbBdiElements bdiElement = CenCmbBdiElements.getInstance(idCompany);
		List vElement = bdiElement.getStorageElementsByCentral(codCentral);
		StringBuffer sbWhere = new StringBuffer(150);
		sbWhere.append("COD_ELEM_ALMAC_ENT IN (-666,");
		CenCmbStorageElements element = null;
		Iterator iter = vElement.iterator();
		while (iter.hasNext()){
			element = (CenCmbStorageElements)iter.next();
			sbWhere.append(element.getNCodElemAlmac());
			if (iter.hasNext()) sbWhere.append(",");
		}
		// Only supply units flagged as default for one of the central's storage elements qualify.
		// The first match is taken.
		sbWhere.append(")").append(" AND UND_SUMIN_DEFECT = '").append(_DEFAULT).append("'");
		Log.getInstance().trace(sbWhere.toString());
		List marcosEntrega = CencmbMarcosEntrega.search(conn, sbWhere.toString(), "");
		if (!marcosEntrega.isEmpty()){
			marcos = (CencmbMarcosEntrega)marcosEntrega.get(0);
			resultado = CencmbUnidadSumin.read(conn, marcos.getNUnidadSumin());
			if (resultado != null) Log.getInstance().trace("US: "+resultado.getNUnidadSumin() + " ESTADO: "+resultado.getCodEstado());
			// A unit in state "BOR" is treated as if none existed.
			if (resultado != null && "BOR".equals(resultado.getCodEstado())) resultado = null; 
		}
		Log.getInstance().trace(" END obtenerUnidadSuministro");
		return resultado;
	}
	
	private long getCodUnidadEnt(Connection conn, CencmbUnidadSumin cmbUS) throws SQLException{

		Log.getInstance().trace(" BEGIN getCodUnidadEnt");
		
		long resultado = 0;
		
		StringBuffer sbWhere = new StringBuffer(_INI_CAP);		
		// The NVL makes rows with a null subtype match as well as rows with an equal subtype.
		sbWhere.append("COD_TIPO_COMBUSTIBLE=").append(cmbUS.getCodTipoCombustible())
		.append(" AND NVL(COD_SUBTIPO_COMBUSTIBLE,").append(cmbUS.getCodSubtipoCombustible())
				.append(")=").append(cmbUS.getCodSubtipoCombustible())
				.append(" AND COD_EMPRESA = ").append(cmbUS.getCodEmpresa());
		Log.getInstance().trace(sbWhere.toString());

		List vList = CencmbDatosNivelAgr.search(conn, sbWhere.toString(), "");
		if (!vList.isEmpty()){
			CencmbDatosNivelAgr datosNAgr=(CencmbDatosNivelAgr)vList.get(0);
			resultado = datosNAgr.getCodUnidadEnt();
		}
		// Returns 0 when no aggregation row exists.
		Log.getInstance().trace(" END getCodUnidadEnt: " + resultado);
		return resultado;
	}
	
	/** 
	 * Si se produce un error al grabar la descripcion en la base de datos, 
	 * no se lanzara la excepcion; se monitorizara en el error log. 
	 * 
	 * @param lonUserId : usuario que lanza la ejecucion del proceso 
	 * @param strDescripcion : descripcion del proceso 
	 */ 
	private void actualizarProcesos( long lonUserId, String strDescripcion) { 
		 
		// Uses its own connection and commits at once. Progress rows are therefore stored
		// independently of the main transaction, whether that transaction commits or not.
		Pool dbPool = null;
		Connection connProcess = null;

		  try { 
			  dbPool = Pool.getInstance();
			
			  connProcess = dbPool.getConnection("dbcencom", getClass().getName());
			  connProcess.setAutoCommit(false);
			  
			  CencmbProcesos cmbProcesos = new CencmbProcesos(); 
			  //Seteo el identificador singular de proceso de ejecucion
			  cmbProcesos.setIdSecuencialElementos(_idSecuencialElementosCompany);
			  cmbProcesos.newId(connProcess); 
			  cmbProcesos.setNUsuario(lonUserId); 
			  cmbProcesos.setFecHorAct(new Date(new java.util.Date().getTime())); 
			  cmbProcesos.setTipoProceso("NOM");
			  cmbProcesos.setFechaTs(new Timestamp(new java.util.Date().getTime())); 
			  // Descriptions are prefixed with "-". A null message is stored as "-null".
			  cmbProcesos.setDescripcion("-"+strDescripcion); 
			  cmbProcesos.setIdEjec(lSequence);
			  
			  cmbProcesos.insert(connProcess); 
			  
			  connProcess.commit(); 
		  } 
		  catch (Exception e) { 
			  // Failures are logged and swallowed, so process logging never interrupts the load.
			  Log.getInstance().trace(e.toString()); 
			  e.printStackTrace(); 
			  
			  try{
				  if (connProcess != null) connProcess.rollback(); 
			  }catch(SQLException ex){
				  Log.getInstance().trace(ex.toString());
			  }
		  } 
		  finally{
			  dbPool.freeConnection("dbcencom", getClass().getName(), connProcess);
			  connProcess=null;
		  }
	} 
	
	//Obtenemos el idSecuencialElementos de la tabla de empresa para despues setearlo al rellenar el objeto cmbProcesos
	private long getIdSecuencialElementosCompany(Connection p_connection, long codEmpresa) throws SQLException {

		Vector vEmpresa = null;
		CenbdeEmpresa cenbdeEmpresa = null;
		long idSecuencialElementos = 0;

		vEmpresa = CenbdeEmpresa.search(p_connection, "cod_empresa='"
				+ codEmpresa + "'", null);

		// Returns 0 when the company row does not exist.
		if (!vEmpresa.isEmpty()) {
			cenbdeEmpresa = (CenbdeEmpresa) vEmpresa.get(0);
			idSecuencialElementos = cenbdeEmpresa.getIdSecuencialElementos();
		}

		return idSecuencialElementos;
	}

	private long getUserId(Connection p_conn, String strUserName) throws SQLException, BusinessRuleException
	{
		long lonIdBatchUser = 0;
		
		//Get the Id of the BatchUser
		String strSafeUserName = (strUserName == null) ? null : strUserName.replace("'", "''");
		java.util.Vector vUser = GcssUser.search(p_conn, "LOGIN_NAME = '"+ strSafeUserName + "'", "");
		
		// An unknown batch user throws. The outer catch in start then stops the remaining users.
		if (vUser.isEmpty()){
			// Si no existe el usuario se lanza una excepcion
			throw new BusinessRuleException("Batch User " + strUserName + " doesn't exist", 1l);
		}
		
		lonIdBatchUser = ((GcssUser) vUser.elementAt(0)).getUserId();
		
		return lonIdBatchUser;
	}
	
	// *************************************************************************
	// MÉTODOS PARA LA CONEXIÓN FTP
	private static FilesFTPClient openFTPConnection(File file, CencmbInterfaseFtp interfaseFtp) throws UnavailableFTPClientException, IOException {
		FilesFTPClient ftpClient = null;
		// Es necesario conectar con ftp
		FTPClientFactory ftpFactory = FTPClientFactory.getInstance();
		IFTPClient ftp = null;
		ftp = ftpFactory.getFTPClient();
		ftpClient = new FilesFTPClient(ftp, file);
		// Host, user, password and directory all pass through translate before use.
		ftpClient.open(InetAddress.getByName(CenBdiTranslateFilesHelper
				.getInstance().translate(interfaseFtp.getHost())),
				new Long(interfaseFtp.getPuerto()).intValue());
		ftpClient.login(
				CenBdiTranslateFilesHelper.getInstance().translate(
						interfaseFtp.getUsuario()),
				CenBdiTranslateFilesHelper.getInstance().translate(
						interfaseFtp.getPassword()));
		ftpClient
				.setCurrentPath(CenBdiTranslateFilesHelper.getInstance()
						.translate(interfaseFtp.getDirectorio()));
		// ASCII mode lets the transfer convert line endings, so the text file reads line by line
		// locally.
		ftpClient.setModeAscii();

		return ftpClient;
	}

}
