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
import com.cydenex.ocen.combustibles.persistence.delivery.CencmbEntregas;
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
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.IDirectoryBrowser;
import isf.util.PathNotFoundException;
import isf.util.PropertiesManager;
import isf.util.StringHelper;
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
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/************************************************************
 * Process which loads Nomination Files
 * Now used only  for HC
 ************************************************************/
public class CenCmbHCLoadNominationBatch extends CenCmbBatchProcessInterface {
	/*Secuencial elements company*/
	private static long _idSecuencialElementosCompany=0;
	/*
	 * Secuencial id for Process
	 */
	static long lSequence; 
	/**Initial Capacity**/
	private final static int _INI_CAP = 150;
	/*Marca de final de fichero*/
	private static final  String _EOF = "=";
	/*Version de la peticion */
	private static int _version = 0;
	/*Estado del registro*/
	private static String _state = null;
	/*Locale del usuario batch*/
	private static Locale _locale = null;
	/*Separador del file: por defecto punto y coma*/
	private static final String _TOKEN_SEPARTOR = ";";
	/*Buffer empty para quality list y bind list*/
	private static final StringBuffer _EMPTY_LIST = new StringBuffer("<qualityList></qualityList><bindList></bindList>");
	
	/**
	 * Starts the process
	 * @param arguments
	 */
	@Override
	public void start( String arguments[] ){
		Log.getInstance().trace("BEGIN start with argument");
		start();
		Log.getInstance().trace("END start with argument");
	}
	
	/**
	 * This method initialize the Batch process.
	 * @param arguments
	 */
	public static void main(String args[]) {
		Log.getInstance().trace("BEGIN main");
		
		/* Create the object and call start */
		CenCmbHCLoadNominationBatch batch = new CenCmbHCLoadNominationBatch();
		batch.start();
		
	    Log.getInstance().trace("END main");
	    // start catches every exception, so the exit code is 0 even after a failed run.
	    System.exit( 0 );
	}
	
	/**
	 * Start 
	 */
	@Override
	public void start(){
		Log.getInstance().trace("BEGIN start without argument");
		
		/* Get pool*/
		Pool dbPool = Pool.getInstance();
        Connection conn = null;
        boolean booLoad = false;
        String strLoginName=null;
        String msgEnd ="";
        long userId=0;  	
        
        try{
        	String strLanguage = null;
        	String strCountry = null;
        	long idCompany = 0;
	    		ResourceBundle errorBundle = null;
	    
	     	/* Get connection, Disable auto-commit */
	       conn = dbPool.getConnection("dbcencom",getClass().getName());
	       // Auto-commit is off so that each month's nomination changes are committed together by
	       // loadFileData.
	       conn.setAutoCommit(false);
		   		
		    String sPathProperties = getPathProperties();
		    sPathProperties+=".UsersBatch";
		    PropertiesManager propManager = PropertiesManager.getInstance();
	        IDirectoryBrowser dirBrowser=propManager.getBrowserForURL(sPathProperties);
		    Enumeration batchList = dirBrowser.getAll();
		    /**********************What users is launching?**********************************/
		    while (batchList.hasMoreElements()){
		    	IDirectoryBrowser dirBatch = (IDirectoryBrowser)batchList.nextElement();
		    	URL url = dirBatch.getURL();
		    	Properties batchProp = propManager.getProperties(url.getRef());
		    	strLoginName = batchProp.getProperty("loginName");
		    	// An unknown loginName throws here. Because the whole loop sits in one try, the
		    	// remaining users are skipped.
		    	userId = getUserId(conn, strLoginName);
		    	strLanguage = batchProp.getProperty("languageCode");
		    	strCountry = batchProp.getProperty("countryCode");
		    	// companyCode must be a number. A missing or non-numeric value throws
		    	// NumberFormatException and ends the loop the same way.
		    	idCompany = Long.parseLong(batchProp.getProperty("companyCode"));
		    	
		    	// This must be set before any actualizarProcesos call for this user, because every
		    	// process row takes this company's id.
		    	_idSecuencialElementosCompany = getIdSecuencialElementosCompany(conn, idCompany);
		    	
		    	// _locale is static and is read later by getSessionObject to fill the session
		    	// country and language.
		    	_locale = new Locale(strLanguage, strCountry);
		    	errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", _locale);
		    	/****************************************************************************/
		    	
		    	/*Load nominations automatically, with option automatic active?*/
		    	booLoad = "S".equals(CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany,"CARGA_AUTOMATATICA_NOMINACIONES",errorBundle));
		    	if(booLoad){
		    		msgEnd = errorBundle.getString("EndLoadAutoNom");
		    		loadFileData(idCompany,userId, conn, errorBundle);
		    	}
		    	else{    		
		    		actualizarProcesos(userId,"CARGA_AUTOMATATICA_NOMINACIONES='N'");	    		
		    	}
		    } //Final iteration for the located users.
		    

		 	/* Save all the changes in the database */
      	conn.commit();
   
       }
       catch (Exception e) {
    	// actualizarProcesos opens its own connection. The conn test only limits error logging to
    	// runs that obtained the main connection.
    	if(conn!=null){
    		actualizarProcesos(userId,e.getMessage());
	    }
       	e.printStackTrace();
       	/* Don't return exception, we use into try/catch */
       } 
       finally {		
    	// msgEnd starts as "" and is never null, so a closing entry is always written. It stays ""
    	// while no user has automatic load on; otherwise it holds the message set for the last
    	// such user.
    	if(conn!=null && msgEnd!=null){
    		actualizarProcesos(userId,msgEnd);
	    }
		/* Free connection */
		dbPool.freeConnection( "dbcencom", new CenCmbLoadConsumesBatch().getClass().getName(), conn);
		conn = null;
        
        /* Dump error log information */
        Log.getInstance().dump();	
	 } 	

	Log.getInstance().trace("END start without argument");
	
	}
 	/**
	 * Loads the nomination files for every month from the first open month until today
	 * @param idCompany - Company id
	 * @param userId - User that executes the process
	 * @param conn
	 * @param errorBundle - resourceBundle.
 	 * @throws Exception 
	 */
	private static void loadFileData(long idCompany, long userId, 
					Connection conn, ResourceBundle errorBundle) throws Exception{
		Log.getInstance().trace("BEGIN loadFileData");
			
		// per invocare process. We can send any string.
		String bCHNOM="BCHNOM";
		Date dtFirstOpenMonth;
		Date dtAux;
		Date dtToday;
		/*last error number of FTPProtocolException*/
		String strLastErr="";
		
		try{

      	actualizarProcesos(userId,errorBundle.getString("BeginLoadAutoNom"));
 
      	/* Get the information about the Load Nominations "NOMINATI" for the company 
      	 * in the file CencmbInterfaseFpt */
      	CencmbInterfaseFtp interfaseFtp = getFTPData(conn, errorBundle);
 
      	/* Get the FTPClient for look for the file in the Server */
      	FilesFTPClient ftpClient = getFTPClient(interfaseFtp);
 
      	/* Get the first month open */
      	dtFirstOpenMonth = getFirstOpenMonth(idCompany, bCHNOM, conn, errorBundle, userId);
      	dtAux=null;
      	/* Get the last date until watch for File */
      	dtToday = getLastDate(idCompany,conn,errorBundle);

      	dtAux = dtFirstOpenMonth;
      	
      	/* Process the information for all opened months or not */
        while (dtAux.compareTo(dtToday)<=0){
	    try{
	    	// A month whose local file is missing raises FileNotFoundException, which is only
	    	// traced before the loop moves on.
	    	loadNomination(idCompany, conn, errorBundle, interfaseFtp, ftpClient, dtAux, userId);

	    } catch (FTPProtocolException ex) {
	    	
	    	// An FTP error only ends the run when its message equals the last FTP error's message.
	    	// Otherwise the message is remembered and the next month is tried.
	    	if(strLastErr.equals(ex.getMessage())){
	    		/* No vamos a procesar dos veces el mismo error*/
	    		throw ex;
	    	}
	    	
	    	strLastErr=ex.getMessage();  
	    	
	    } catch (FileNotFoundException ex) {
	    	/* Legan ficheros que no se acaban de reconocer con el tipo WILDCARD_CHARACTER_FTP_BATCH_LOAD_NOM del 
	    	 * fichero CCMBPARAMETROSEMPRESA*/
	    	Log.getInstance().trace(ex.getMessage());    	
		}			
		/* Save all the changes in the database */
      	conn.commit();
      	/* Month increase*/
      	dtAux = CenCmbDate.calculaFecha(dtAux,"MEN",1);
        } 
	}
	catch (Exception e) {
      	e.printStackTrace();
    		throw e; /* Return exception to the parent */
	}

	Log.getInstance().trace("END loadFileData");

	}

	/******************************************************************************
	 *
	 * Get all information about the server to launch the the files
	 
	 * @param conn
	 * @param errorBundle - Resource bundle.
	 * @return CencmbInterfaseFtp -> FTP params to launch the files
	 * @throws CenBusinessRuleException
	 * @throws SQLException
	 ******************************************************************************/
	private static CencmbInterfaseFtp getFTPData(Connection conn
															  , ResourceBundle errorBundle)
	throws CenBusinessRuleException, SQLException{
		
		Log.getInstance().trace("BEGIN getFTPData");
		CencmbInterfaseFtp interfaseFtp=null;
		List aFTP;
		
		String strWhere = "COD_INTERFASE = 'LOAD_NOM' AND COD_FICHERO='NOMINATIHC'";
		
		aFTP = CencmbInterfaseFtp.search(	conn, strWhere, "");
		/* If there are not data throw CenBusinessRuleException */
		if(aFTP.isEmpty()){
			throw new CenBusinessRuleException(-100, "ErrorRegisterNotFoundInDatabase",
				 errorBundle.getString("ErrorRegisterNotFoundInDatabase"));
		}				
		 			
		// Only the first LOAD_NOM / NOMINATIHC row is used.
		interfaseFtp = (CencmbInterfaseFtp)aFTP.get(0);
		
		Log.getInstance().trace("END getFTPData");

		return interfaseFtp;
	}
	


	/******************************************************************************
	*
	* Get FTPClient to look for a file using the properties file to get local path and
	* the remote configuration from database.
	*
	 * @param interfaseFtp - Files ftp information to launch
	 * @return FilesFTPClient -> FilesFTPClient object
	 * @throws UnavailableFTPClientException
	 * @throws IOException
	 * @throws PathNotFoundException
	******************************************************************************/
	private static FilesFTPClient getFTPClient(CencmbInterfaseFtp interfaseFtp) 
	throws IOException, UnavailableFTPClientException, PathNotFoundException {
	
	
	Log.getInstance().trace("BEGIN getFTPClient");
	
	// This is the same property loadNomination reads, so the files downloaded here are found in
	// the same directory.
	String strPathLocal = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");	
	
	FilesFTPClient ftpClient = openFTPConnection(new File(strPathLocal), interfaseFtp);
	
	Log.getInstance().trace("END getFTPClient");
	return ftpClient;
	
	}

	
	/******************************************************************************
	*
	* Get the first open month from the CENTRAL_BATCH_LOAD_NOM
	*
	 * @param idCompany - Company id
	 * @param loginName - User that executes the process

	 * @param conn
	 * @param errorBundle - Resource bundle.

	 * @return Date - first open month
	 * @throws SQLException
	 * @throws BusinessRuleException
	******************************************************************************/
	private static Date getFirstOpenMonth(long idCompany, 
																String loginName, 
																	Connection conn, 
																	ResourceBundle errorBundle,
																	long userId)
	throws SQLException, BusinessRuleException{
		
		Log.getInstance().trace("BEGIN getFirstOpenMonth");
		
		/*Take today*/
		Date dtToday = new Date(System.currentTimeMillis());	
		/*Central to load nominations*/
		long lonCentral = 0;
		/*Last closed rate dateS*/
		Date dtLastClosedMonth;
		/*First open month*/
		Date dtFirstOpenMonth=null;
		
		/* Get Central */
		lonCentral = CenCmbParamFuncComb.getParamLongByCompany(conn, idCompany, "CENTRAL_BATCH_LOAD_NOM", errorBundle);
		
		/* Get from bd the last tarif closed*/
		dtLastClosedMonth = CenCmbOpenMonth.getMaxRateDate(conn, lonCentral, 1, 
			userId, loginName, -1,
			errorBundle.getLocale().getLanguage(),errorBundle.getLocale().getCountry(), idCompany, errorBundle);

		/* If is not null take the next month*/
		if (dtLastClosedMonth!=null){
			// The first open month is the 1st of the month after the last closed rate, so a closed
			// rate in March gives the 1st of April. With no closed rate it falls back to the 1st
			// of the current month.
			dtFirstOpenMonth = CenCmbDate.calculaFecha( CenCmbDate.firstDay(dtLastClosedMonth),"MEN",1);
			
		} else{//if is null: take the first day of this month
			dtFirstOpenMonth = CenCmbDate.firstDay(dtToday);
		}
		
		Log.getInstance().trace("END getFirstOpenMonth");

		return dtFirstOpenMonth;
		
	}
	
	
	/******************************************************************************
	*
	* Obtiene el ultimo dia a consultar 
	* 
	 * @param idCompany - Company id

	 * @param conn
	 * @param errorBundle - Resource bundle.

	 * @return Date - today
	 * @throws SQLException
	 * @throws BusinessRuleException
	******************************************************************************/
	private static Date getLastDate(long idCompany, 
																	Connection conn, 
																	ResourceBundle errorBundle)
	throws SQLException, BusinessRuleException{
		
		Log.getInstance().trace("BEGIN getLastDate");
			
	
		/*Take today*/
		Date dtToday = new Date(System.currentTimeMillis());
	
		Log.getInstance().trace("END getLastDate");
		return dtToday;
	}
	
	
		
	
	/*******************************************************************
	 *
	 * Downloads and reads the nomination file of the month and
	 * creates or modifies the nominations
	 * 
	 * @param dtAux - Month of the file
	 *
	 ********************************************************************/
	private static StringBuffer loadNomination(long idCompany, 
														Connection conn, 
														ResourceBundle errorBundle,
														CencmbInterfaseFtp interfaseFtp, 
														FilesFTPClient ftpClient,
														Date dtAux, 
														long userId)
	throws NumberFormatException, MissingResourceException, InvalidResult, 
		InvalidRequest, GcgcCorruptedRegisterException,  Exception{

		Log.getInstance().trace("BEGIN loadNomination");
		
		/* Create object CencmbPeticionesComb*/
		CencmbPeticionesComb petComb = new CencmbPeticionesComb();
		CencmbPeticCombPer petCombPer=null;
		/*Cantidad total */
		double douTotal=0;
		/*final de flag del da a consultar*/
		boolean booExit=false;
		
		File objFichero= null;
		/*Name of the Local file*/
		String strFileName=null;
		BufferedReader reader=null;
		String line=null;
		String strData=null;
		StringTokenizer stoken=null;
		StringBuffer sbReuqest=new StringBuffer(450);
		StringBuffer sbList=new StringBuffer(450);
		/**********Values from CftpInterfaseFtp**********/
		String prefijoFichero = interfaseFtp.getNombreFichero();
		String extensionFichero = interfaseFtp.getExtensionFichero();
		/******************************************************************************/
		/* Comb Per modificados  */
		HashMap hmCombPer;
		
		Date date=null;
		java.util.Date datAux=null;
		/*Cantidad del periodo*/
		double cantidad=0;
		
		/*Indica si se produce modificacion*/
		boolean booModify=false;
		
		/*Central susceptible de procesar*/
		long lonCentral = 0;
		/*Formato de localizacion del nombre del fichero*/
		String strFileNameDateFormat = null;
		String strDateFormat = null;
		ParsePosition pos = new ParsePosition(0);
		SimpleDateFormat formatter;
		SimpleDateFormat dateFormat;
		
		/* Get Central */
		lonCentral = CenCmbParamFuncComb.getParamLongByCompany(conn, idCompany, "CENTRAL_BATCH_LOAD_NOM", errorBundle);
		/*Get Date format name file*/
		strFileNameDateFormat = CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany, "FILE_DATE_FORMATL_BATCH_LOAD_NOM", errorBundle);
		/*Get Date format file*/
		strDateFormat = CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany, "LOAD_NOM_HC_DATE_FORMAT", errorBundle);
		/*Date format */
		formatter = new SimpleDateFormat(strDateFormat);
		dateFormat = new SimpleDateFormat(strFileNameDateFormat);			
		
		String strPathLocal = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");	
		
		/*Armamos el nombre del file*/
		strFileName = prefijoFichero + dateFormat.format(dtAux) + extensionFichero;

		try {
			/*Start load fiel, write log history*/
			actualizarProcesos(userId, String_helper.format(errorBundle.getString("BeginLoadNomFile"),strFileName));
			
			/*Crea el fichero local o objeto para lecturas y borrado */
			objFichero = new File(strPathLocal, strFileName);
 			
			/* Get the caracter for get multiple files */
			String strWildcard = CenCmbParamFuncComb.getParamStringByCompany(conn, idCompany, "WILDCARD_CHARACTER_FTP_BATCH_LOAD_NOM", errorBundle);
			/* Not null always */
			if(strWildcard==null)
				strWildcard="";
			
			// A null parameter has become empty here, so the mget pattern then equals the single
			// file name. With "*" as wildcard, every file named prefix, month, anything, extension
			// is fetched, and spaces become "*" for the FTP API.
			strWildcard=strWildcard.trim();
			
			/* Create the name to get  in wildChar 
			 *
			 * For each day it will get all the files that are whiting the folder, 
			 * that must have this nomenclature...
			 * */
			String strMgetFileNames = prefijoFichero + dateFormat.format(dtAux) + strWildcard + extensionFichero;
		
			/* Cambiar los blancos por * para que se reconozcan por la api de ftp */
			ftpClient.getMultiple(strMgetFileNames.replace(' ', '*'));

				// Only the file named without the wildcard is opened. If it was not fetched,
				// FileInputStream throws FileNotFoundException.
				Log.getInstance().trace("Loading file: "+ strFileName);

				/*Read the file*/
				reader = new BufferedReader(new InputStreamReader(new FileInputStream(objFichero)));
		
				/*Control de error, no se provocar un bucle infinito al con el while.*/
				booExit=false;
				
				/*While: read, create.... and modification*/   
				while((line = reader.readLine()) != null && !booExit){
					stoken = new StringTokenizer(line, _TOKEN_SEPARTOR);
					sbList = new StringBuffer(450);
					// sbList and douTotal are reset for every line, so each request carries only
					// this line's quantity and its total equals that quantity.
					douTotal=0;
					/*Final de fichero*/
					booExit = line.indexOf(_EOF)>0;

					/*Entre otras la de la cantidad total no me interesa
					 *	<=3 token
					 *	>3 estamos en el detalle de las cantidades
					 * */
					if (stoken.countTokens()>=4){

						/***********Data fecha************/		
						strData=stoken.nextToken().trim();//Date
						// The first three tokens are joined back with ";" and parsed as one value.
						// The LOAD_NOM_HC_DATE_FORMAT parameter must therefore contain the two ";"
						// separators itself.
						strData += _TOKEN_SEPARTOR + stoken.nextToken().trim();//Hours
						strData += _TOKEN_SEPARTOR + stoken.nextToken().trim();//kilos
						Log.getInstance().trace("Date:" + strData);
						
						/*Controlo el formato de fecha*/
						pos.setIndex(0);
						datAux = formatter.parse(strData, pos);
						if(datAux==null)
							continue;
						date = new Date(datAux.getTime());
						
						/*Crea la peticion y el peticion period, o la recoge*/
						petComb = createNomination(idCompany, conn, errorBundle, userId, lonCentral, date);			
						petCombPer = createPeticCombPer(conn, userId, date, petComb);

						/*Obtenemos los peticCombPer en que participa la peticon para el periodo*/
						hmCombPer = getPeticCombPerList(conn, petComb, errorBundle);
						
						/*Verificamos si la peticion esta contenida, en cuyo caso la recogemos*/
						if(hmCombPer.size()>0)
							petCombPer = (CencmbPeticCombPer)hmCombPer.get(StringHelper.convertDateToYYYY_MM_DD(date));
						
						/*Actualiza los atributos de la peticion period*/
						petCombPer.setHoraEntrega(0);
						
						/*************** Cantidad total****************/
						strData=stoken.nextToken().trim();
						/*Pasamos la , por el .*/
						strData = 	StringHelper.replaceString(strData, ",", ".");
						Log.getInstance().trace("Cost: " + strData);
						
						/*Token del final del fichero, no nos afecta para el numero de token*/
						if(strData.indexOf(_EOF)>0){
							booExit=true;
							strData = strData.substring(0, strData.indexOf(_EOF));
						}
						
						/*Al llego al estos puntos de codigo, ya tenemos controladas las excepciones, la cantidad la obtenemos 
						 * directamente, control visual*/
						cantidad= Double.parseDouble(strData);
						
						/*Modificara el se ha producido algun cambio real*/
						ComparatorDouble comp = new ComparatorDouble(3);
						// A modification is sent when the period row has no request number yet, or
						// when the stored quantity and the file quantity differ under
						// ComparatorDouble(3). Equal quantities on an existing row send nothing.
						booModify = (petCombPer.isNullNPeticionesComb() ||  (comp.equal(petCombPer.getCantidad(), cantidad)==false && petCombPer.isNullNPeticionesComb()==false)) ;
						
						/*Cantidad de PeticCombPer*/
						petCombPer.setCantidad(cantidad);
						douTotal+=petCombPer.getCantidad();
						petComb.setCantidadTotal(douTotal);
					}else{/*Para ver el numero de tokens por linea*/
						Log.getInstance().trace("stoken.countTokens(): " + stoken.countTokens());	
						continue;
					}
					/*Append list of quantities for the request that we must send*/
					sbList.append(getXmlQuantityList(petCombPer));
					
					/*Append list of general data for the request that we must send*/
					sbReuqest = getXmlGeneralData(petComb);

					/*Add quantity list and empty quality and bind lists*/
					sbReuqest.append("<quantityList>").append(sbList).append("</quantityList>").append(_EMPTY_LIST);

					/*Inicializa*/
					if(booModify==false){
						// Emptying the buffer is what keeps modifyDetailReuqest from running for
						// an unchanged row, because the call below needs a non-empty buffer.
						sbReuqest.setLength(0);//Refresh para no añadir el mismo registro en StringBuffer
					}
					
					/*Final log of include file */	
					actualizarProcesos(userId,errorBundle.getString("EndLoadNomFile"));
					
					/*Launch request to update data*/
					if(sbReuqest!=null && sbReuqest.length()!=0)
						modifyDetailReuqest(sbReuqest, userId, conn, errorBundle,petCombPer.isNullNPeticionesComb());
					
				} //Iterar por cada uno de los token

				booExit=false;

			} catch (FTPProtocolException ex) {
				// The FTP error goes to the process log here and is rethrown, so loadFileData
				// decides whether to stop.
				actualizarProcesos(userId,ex.getMessage());
				//No vamos ha hacer la request de nuevo
				sbReuqest.setLength(0);
				throw ex; /* Return exception to the parent */
			}finally{
				// The reader is closed before the delete because an open stream can prevent
				// deletion on some platforms. If delete still fails, the file is removed when the
				// JVM exits.
				if (reader!=null)
					reader.close();
				/* Delete file */      
				if (objFichero!=null && objFichero.exists()){

					if(!objFichero.delete()){
						objFichero.deleteOnExit();
						objFichero = null;
					}
				}
			}
		
		Log.getInstance().trace("END loadNomination");

		return sbReuqest;
	}
	
	/**
	 * 
	 * @param idCompany
	 * @param conn
	 * @param errorBundle
	 * @param userId
	 * @param lonCentral
	 * @param dtAux
	 * @return
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	private static CencmbPeticionesComb createNomination(long idCompany,
		     												 							Connection conn, 
		     												 							ResourceBundle errorBundle,
		     												 							long userId, 
		     												 							long lonCentral, 
		     												 							Date dtAux) 
	throws SQLException, CenBusinessRuleException{
	
		Log.getInstance().trace(" BEGIN createNomination");
		
		CencmbUnidadSumin cmbUs = null;
		CencmbContratosComb contactComb;
		/*Cuento con que cada unidad de suministro solo puede tener una peticion period activa*/
		CencmbPeticionesComb petComb = new CencmbPeticionesComb();
		List vList;
		long loPeticComb=0;
		/*Codigo de unidad de entrega para el suministro*/
		long loCodUnidad=0;
		/*Mensaje de historico*/
		String msgNom="";

		/*Obtiene la unidad de suminisitro por defecto*/
		cmbUs = getSupplyUnit(conn,lonCentral,  idCompany);
		
		if(cmbUs==null ){
			throw new CenBusinessRuleException(-100, "errBatchNotExistUSDef",
					 errorBundle.getString("errBatchNotExistUSDef"));
		}
		
		/*Read de al solicitdu de compra*/
		contactComb = CencmbContratosComb.read(conn, cmbUs.getNContratosComb());
		if(contactComb==null){
			throw new CenBusinessRuleException(-100, "ErrorInsertingRequest",
					 errorBundle.getString("ErrorInsertingRequest"));
		}
		
		/*Obtiene la solicitud a que hace referencia las peticiones*/
		StringBuffer sbWhere = new StringBuffer(150);
		sbWhere.append("N_CONTRATOS_COMB=").append(cmbUs.getNContratosComb())
			   .append(" AND TIPO_SOLICITUD='").append("NOM").append("'");
		vList = CencmbContSolicitudes.search(conn, sbWhere.toString(), "");
		/*No encuentra ni una*/
		if(vList.isEmpty()){
			throw new CenBusinessRuleException(-100, "ErrorFindSolicitud",errorBundle.getString("ErrorFindSolicitud"));
		}
		
		CencmbContSolicitudes sol = (CencmbContSolicitudes)vList.get(0);
		loPeticComb = sol.getNContSolicitudes();
		
		/*Obtiene la petición para el intervalo*/
		petComb  =  getNomination(conn, cmbUs.getNUnidadSumin(), dtAux);
		
		if (petComb == null){//Si no existe petición la creo
			/*Version de la peticion*/
			msgNom=errorBundle.getString("InfoHistoricNewNomination");
	        loCodUnidad = getCodUnidadEnt(conn, cmbUs);
	        
	        // _state is static and shared. getNomination sets it to the found state, this branch
	        // sets ACE, and updatePetition may replace it before writing it to the request and its
	        // historic.
	        _state="ACE";//Se crea en un estado ACE
        	/******************Crea la peticion*********************************************************/
			petComb = new CencmbPeticionesComb();
			Log.getInstance().trace("Crear Petición: Cod_peticion="+petComb.getNPeticionesComb());
	        petComb.setFecAlta(new Date(System.currentTimeMillis()));
	        petComb.setCodPeticion(Long.toString(petComb.getNPeticionesComb()));	 
	        petComb.setCodUnidad(loCodUnidad);
	        // Start, end and send limit are all the line date, so each nomination covers a single
	        // day.
	        petComb.setFecFin(dtAux);	
	        petComb.setFecInicio(dtAux);		
	        petComb.setFecLimiteEnvio(dtAux);
	        petComb.setNUnidadSumin(cmbUs.getNUnidadSumin());
	        petComb.setNContrato(contactComb.getNContratosComb());
	        petComb.setNPeticContrato(loPeticComb);
	        petComb.setNUsuario(userId);	        
	        petComb.setCodEstado(_state);
	        petComb.setFecCambioEstado(new Date(System.currentTimeMillis()));
	        petComb.setTipoSolicitud("NOM");
	        /*Version inicial*/
	        _version = 0;
		}else{/*Si existe la peticion lo cargo para modificarlo*/
	    	msgNom=errorBundle.getString("InfoHistoricNominationAdjust");//Ajustando nomination
			/*Obtiene la mayor version */
			sbWhere = new StringBuffer(150);
			sbWhere.append("N_PETICIONES_COMB=").append(petComb.getNPeticionesComb());		
			// The maximum COD_VERSION comes back as an object whose text is parsed as a double and
			// truncated. A maximum of 2 gives 2, and the increment below makes this run write
			// version 3.
			_version = (new Double(CencmbPeticCombPer.maxByCriteria(conn, sbWhere.toString(), "COD_VERSION").toString())).intValue();

			/*Incremento la version*/
			_version++;
		}
		
		/*Historico de inicio de modificacion de nomination*/
		actualizarProcesos(userId,msgNom);
		Log.getInstance().trace(" END createNomination");
		
		return petComb;		
	}

	/**
	 * Obtener la peticion para la unidad de suministro y rango de fecha
	 * @param conn
	 * @param nUnidadSumin
	 * @param dtAux
	 * @return
	 * @throws SQLException
	 */
	private static CencmbPeticionesComb getNomination(
			Connection conn,
			long nUnidadSumin,
			Date dtAux
			) throws SQLException{
		Log.getInstance().trace(" BEGIN getNomination");
		
		/*Peticion del la unidad de suminsitro*/
		CencmbPeticionesComb petComb=null;
		/*vecto con peticiones para la unidad de suministro y periodo*/
		List vList;
		
		StringBuffer strDate = new StringBuffer(150);
		strDate.append("TO_DATE('").append(CenCmbDate.getDateString(dtAux)).append("', 'YYYY-MM-DD')");

		/*Nominaciones de la unidad de suministro para la fecha*/
		StringBuffer sbWhere = new StringBuffer(150);
		sbWhere.append("N_UNIDAD_SUMIN =").append(nUnidadSumin)
				.append(" AND FEC_INICIO=").append(strDate)
				.append(" AND COD_ESTADO IN ('").append("ACE").append("','").append("CER")
				.append("')").append(" AND TIPO_SOLICITUD='").append("NOM").append("'");

		Log.getInstance().trace(sbWhere.toString());
		vList = CencmbPeticionesComb.search(conn, sbWhere.toString(), "");

		// Only requests that start exactly on that day, are in state ACE or CER, and are of type
		// NOM count. The first one found is used, and its state goes into the static _state.
		if(!vList.isEmpty()){//Salimos por el primero que encontremos
			petComb = (CencmbPeticionesComb)vList.get(0);
			_state = petComb.getCodEstado();
			Log.getInstance().trace("NOMINATION: " + petComb.getNPeticionesComb() + " ESTADO: " + _state);
		}
		Log.getInstance().trace(" END getNomination");
		
		return petComb;	
	}
	
	/***********************************************************
	 * create instance for CencmbPeticCombPer
	 * @param conn
	 * @param userId
	 * @param dtAux
	 * @param petComb
	 * @throws SQLException
	 */
	private static CencmbPeticCombPer createPeticCombPer(
			Connection conn, 
			long userId, 
			Date dtAux,
			CencmbPeticionesComb petComb) throws SQLException{
		
		Log.getInstance().trace(" BEGIN createPeticCombPer");
		
		CencmbPeticCombPer petCombPer=null;
		
		petCombPer = new CencmbPeticCombPer();
		petCombPer.setNUsuario(userId);
		petCombPer.setFecIniInterval(dtAux);
		petCombPer.setFecFinInterval(dtAux);
		petCombPer.setFecEntrega(dtAux);
		petCombPer.setCodVersion(_version);
		// Each period row covers one day: interval start, interval end and delivery date are all
		// the line date.
		petCombPer.setNumPeriodos(1);//Siempre le damos al peticion period valor de 1
		// A new request has no number yet, so the row's request number stays null until the
		// service creates it.
		if(petComb.isNullNPeticionesComb())//Cuando se inicialla la peticion
			petCombPer.setNullNPeticionesComb();
		else
			petCombPer.setNPeticionesComb(petComb.getNPeticionesComb());
		petCombPer.setFecHorActExtended(new Date(System.currentTimeMillis()));

		Log.getInstance().trace(" END createPeticCombPer");
		
		return petCombPer;
	}
	
	/***********************************************************
	 * Get the elements for CencmbPeticCombPer of the request,
	 * keyed by delivery date
	 * @param conn
	 * @param petComb
	 * @param bundle
	 * @return
	 * @throws CenBusinessRuleException 
	 * @throws SQLException 
	 */
	private static HashMap getPeticCombPerList(Connection conn, 
										CencmbPeticionesComb petComb, ResourceBundle bundle) throws CenBusinessRuleException, SQLException{
		
		Log.getInstance().trace("BEGIN getPeticCombPerList");
		
		/* Create map */
		HashMap  hmPeticComPer = new HashMap<String, CencmbPeticCombPer>(_INI_CAP);
		StringBuffer strShere = new StringBuffer(_INI_CAP);
		strShere.append("N_PETICIONES_COMB = ").append(petComb.getNPeticionesComb());

		/*Obtenemos las peticones period para la unidad de entrega*/
		List vList = CencmbPeticCombPer.search(conn, strShere.toString(), "N_PETIC_COMB_VERSION DESC");
		/* Check if there are peticPOM for this company */
		if(vList.isEmpty()){
			
			// A new request has no rows yet, so an empty list is only an error when the request
			// already has a number.
			if(!petComb.isNullNPeticionesComb())//Se lanza la excepcion si la petición no es nula
				throw new CenBusinessRuleException(-100, "ErrorRegisterNotFoundInDatabase",
				 bundle.getString("ErrorRegisterNotFoundInDatabase"));
			
		}else{
			
			/*De la version mas grande las cantidades*/
			CencmbPeticCombPer petCombPer = (CencmbPeticCombPer) vList.get(0);
			/*Creamos hashMap da cada uno de ellos
			 * Impostamos el nombre
			 * */        	
			Iterator iter = vList.iterator();
			while (iter.hasNext()){
				petCombPer = (CencmbPeticCombPer) iter.next();
				// The list arrives in N_PETIC_COMB_VERSION DESC order, and put overwrites by key.
				// For each delivery date, the entry kept is the last one of that date in this
				// order.
				hmPeticComPer.put(StringHelper.convertDateToYYYY_MM_DD(petCombPer.getFecEntrega()), petCombPer);        		
			}//iter	
			
		}
		
		Log.getInstance().trace("END getPeticCombPerList");
		
		return hmPeticComPer;		
	}
	/***********************************************************
	 * 
	 * @param sbReuqest
	 * @param userId
	 * @param conn
	 * @param errorBundle
	 * @throws Exception
	 */
	private static void modifyDetailReuqest(StringBuffer sbReuqest, long userId, Connection conn, 
			ResourceBundle errorBundle, boolean booNewPetComb) throws Exception
	{
		
		// The modification service is called in-process with a locally built session: user name
		// BCHNOM, the batch user's id, and a profile with id -1.
		Log.getInstance().trace("BEGIN ModifyDetailReuqest");
		
		// per invocare process. We can send any string.
		String bCHNOM = "BCHNOM";
  		/*Objeto perfil*/
		Profile profile=new Profile();
		/*Control de error*/
		profile.setId(-1);
		
        //Get Session object for this user
        Session session = getSessionObject(bCHNOM, errorBundle, profile,userId);
		
		String line = "";
		ModifyDetailRequestRequestDOMImpl requestdomimp=null;
		ModifyDetailRequestResultDOMImpl result = null;
		 
		/* Vamos ha hacer uso del servicio de modificacion de peticiones de combustibles*/
	     try
	     {
						
			/* Build the base result document */
			line = ResultSetHelper.getResultDocument(session.getCountry(),
				 									session.getLanguage(),
				 									"modifyRequestDetail",
				 									session.getUser(),
				 									session.getSessionId(),
				 									session.getSessionAuthorityId(),
				 									new Vector<Object>(1));
	     }
	     catch (InvalidResult e)
	     {
	    		throw new BusinessRuleException(e.getMessage(), -100);
	     }
	     // The request XML is inserted just before "</content>". The result document must contain
	     // that tag; otherwise indexOf gives -1 and insert throws.
	     int iNDEX = line.indexOf("</content>");
	     StringBuffer sbXml = new StringBuffer(line);
	     sbXml.insert(iNDEX, sbReuqest);
		
		requestdomimp = new ModifyDetailRequestRequestDOMImpl( XMLHelper.stringToDOM(sbXml.toString()));

		/* Call the service  */      
		CenCmbModifyDetailRequestFuel service = new CenCmbModifyDetailRequestFuel();

		// The service runs on the batch connection, so its changes commit or fail with the month.
		result = service.modifyDetailRequest(requestdomimp, errorBundle, conn);

		updatePetition(conn, errorBundle, userId, result, booNewPetComb);

		Log.getInstance().trace("END ModifyDetailReuqest");
	}
	/************************************************************************
	* This method returns a date with the specified period and quantity
	* modification and it return the same date received.
	* @param date Date to modifier.
	* @param period Period to establish.
	* @param quantity Amount to apply in the modification.
	*************************************************************************/
	public static Date getDatePeriod(Date date, int period, int quantity){
	
		Log.getInstance().trace("BEGIN getDatePeriod");
		
		Calendar calendar = Calendar.getInstance();
		
		// Set time
		calendar.setTime(date);
		
		// With quantity 0 the date moves to the last day of its month or year, so a February date
		// in a leap year becomes the 29th. Otherwise Calendar.set puts quantity into the field
		// instead of adding it: period DATE with quantity 15 gives the 15th of the same month.
		if (quantity == 0){
			
			if (period == Calendar.MONTH)
				// Set end month
				calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
			if (period == Calendar.YEAR)
				// Set end year
				calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
		}
		else
			calendar.set(period, quantity);
		
		Log.getInstance().trace("END getDatePeriod");
		
		return new Date(calendar.getTime().getTime());
	}	
	/************************************************************************
	 * Recoge el estado de la petición 
	 * Asegura un estado inicial para una petición nueva
	 * Asegramos los estados pertinentes
	 * Actualiza la petición
	 * @param conn
	 * @param errorBundle
	 * @param userId
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws CenBusinessRuleException 
	 *************************************************************************/
	private static void updatePetition(	Connection conn, 
													ResourceBundle errorBundle,
													long userId,
													ModifyDetailRequestResultDOMImpl result, 
													boolean booNewPetComb)throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException{
		Log.getInstance().trace("BEGIN updatePetition");
		
		/* use the result to get the request legal number and the request detail, we use directly the xml */
		long loNpetition = Long.parseLong(DOMHelper.getValueFromNode(result.getDocument(), "nPeticionesComb"));
		
		/*Read de petición*/
		CencmbPeticionesComb petComb = CencmbPeticionesComb.read(conn, loNpetition);

		if(petComb==null){
			throw new CenBusinessRuleException(-100, "ErrorRegisterNotFoundInDatabase",
					 errorBundle.getString("ErrorRegisterNotFoundInDatabase"));
		}
		
		/*La iniciamos con el valor que nos llega*/
		if(booNewPetComb){
			// Only new requests get deliveries linked and their state recomputed. An existing
			// request keeps the state read by getNomination.
			_state = updateDelivery(petComb, userId, conn, errorBundle);

		}

		actualizarProcesos(userId,errorBundle.getString("reportNominationCode")+ ": "+ petComb.getNPeticionesComb());
		
		/*Asigna el estado inicial*/
		petComb.setCodEstado(_state);
		
		/*Save historic*/
		CenCmbSaveHistoric.saveHistoricWithVersion(
					Pool.getInstance(), 
					conn, 
					"NOM", 
					_state,
					new Date(System.currentTimeMillis()),
					errorBundle.getString("changeStateAutomatic"),
					petComb.getNPeticionesComb(), 
					userId, 
					_version);
		/*Almacena la petición en base de datos*/
		petComb.update(conn);
		
		Log.getInstance().trace("END updatePetition");
		
	}		
   /*********************************************************
    * Devuelve un objeto session para poder lanzar el servicio web
    * @param loginName
    * @param errorBundle
    * @param profile
    * @param userId
    * @return
    **********************************************************/
	private static Session getSessionObject(String loginName, 
														 ResourceBundle errorBundle,
														 Profile profile,
														 long userId)
	{
		Log.getInstance().trace("BEGIN getSessionObject");
		
		/* Create object User */
		User user = new User();
		user.setId(userId);
		user.setName(loginName);

		/* Create object Country */
		Country country = new Country();
		Language language = new Language();
		if (_locale != null)
		{
			country.setCountryCode(_locale.getCountry());
			/* Create object language */
			language.setLanguageCode(_locale.getLanguage());
		}
		
		/** Create ref method */
		Method method = new Method();
		method.setMethodName("modifyRequestDetail");
		/* Create session object */
		Session session = new Session(user, country, language, profile, 
				method, "azor-683912:102af93df07:-323f", "azor.OCEN.ssn-2", "10");

		Log.getInstance().trace("END getSessionObject");
		
		return session;
	}
	/*********************************************************************
	 * Assigns the deliveries of the supply unit and day to the request
	 * @param petComb
	 * @param userId 
	 * @return state of the request: CER if there are deliveries, ACE otherwise
	 * @throws SQLException 
	 * @throws GcgcCorruptedRegisterException 
	 *********************************************************************/
	private static String updateDelivery(
				CencmbPeticionesComb petComb,  
				long userId, 
				Connection conn, 
				ResourceBundle errorBundle) throws SQLException, GcgcCorruptedRegisterException{
		
		Log.getInstance().trace("BEGIN updateDelivery");
		
		String strState = "ACE";
		List vDel;
		
		StringBuffer sbWhere = new StringBuffer(150);

		/*Entregas de la unidad de suministro para el dia de la peticion*/
		sbWhere.append(" N_UNIDAD_SUMIN = ").append(petComb.getNUnidadSumin())
			.append(" AND TRUNC(FEC_HOR_ENTREGA_TS,'DD') = TO_DATE('").append(CenCmbDate.getDateString(petComb.getFecInicio()))
			.append("','YYYY-MM-DD') AND COD_ESTADO IN ('").append("CON")
			.append("','").append("LEV")
			.append("','").append("NOR").append("')");

		Log.getInstance().trace(sbWhere.toString());
		
		vDel = CencmbEntregas.search(conn, sbWhere.toString(),"");

		if(!vDel.isEmpty()){
			
			// Any delivery of the supply unit on the request day in state CON, LEV or NOR moves
			// the request to CER. With none, it stays ACE.
			strState = "CER";
			
			CencmbEntregas delivery = null;
			
			Iterator iter = vDel.iterator();
			
			while (iter.hasNext()){
				delivery = (CencmbEntregas) iter.next();
				delivery.setNUsuario(userId);
				delivery.setNPeticionesComb(petComb.getNPeticionesComb());
				// Each matching delivery is pointed at this request through the batch connection,
				// so it is committed together with the month.
				delivery.update(conn);
			}
		
		}
		
		Log.getInstance().trace("END updateDelivery");
		
		return strState;
	}
	
	/*********************************************************
	 * Obtenemos el xml para la cabecera
	 * @param - CencmbPeticionesComb 
	 * @return StringBuffer
	 **********************************************************/
	private static StringBuffer getXmlGeneralData(CencmbPeticionesComb petComb) 
	{
		Log.getInstance().trace("BEGIN getXmlGeneralData");
		
		/*StringBuffer para guardar el retorno*/
		StringBuffer sbData= new StringBuffer(_INI_CAP*2);
		
		sbData.append("<generalData>");
		/* Get insertion or edition mode,Generate element for edition* 
		<ichMode>M</ichMode>*/
		sbData.append("<ichMode>");
		/*Si la peticion es nueva no envialos el nPeticionesComb*/
		if(petComb.isNullNPeticionesComb()){
			// "N" marks a new request with no number yet, and "M" an existing one. For a new
			// request, nPeticiones and ajustando are written as empty elements.
			sbData.append("N");
		}else{
			sbData.append("M");
		}
		sbData.append("</ichMode>");
		
		/*name, data, empty    <unidad_entrega>09</unidad_entrega>   */			
		addNode(sbData,"nPeticiones",new Long(petComb.getNPeticionesComb()), petComb.isNullNPeticionesComb() );
		addNode(sbData,"codUnidad",new Long(petComb.getCodUnidad()));
		/* <term>CSA1</term> */
		addNode(sbData,"term",petComb.getCodTermEn());
		addNode(sbData,"nPeticContrato",new Long(petComb.getNPeticContrato()));
		addNode(sbData,"optimistLock",new Long(petComb.getOptimistLock()));
		addNode(sbData,"nContrato",new Long(petComb.getNContrato()));
		addNode(sbData,"nUnidadSumin",new Long(petComb.getNUnidadSumin()));
		addNode(sbData,"fecInicio",petComb.getFecInicio());
		addNode(sbData,"fecFin",petComb.getFecFin());
		addNode(sbData,"fecLimiteEnvio",petComb.getFecLimiteEnvio());
		addNode(sbData,"codPeticionOrigen",petComb.getCodPeticionOrigen());
		addNode(sbData,"cantidadTotal",new Double(petComb.getCantidadTotal()), petComb.isNullCantidadTotal() );
		addNode(sbData,"ajustando",new Long(1), petComb.isNullNPeticionesComb() );
		addNode(sbData,"codEstado",petComb.getCodEstado());
		addNode(sbData,"tipoPeticion",petComb.getTipoSolicitud());		

		sbData.append("</generalData>");
		
		Log.getInstance().trace(sbData.toString());	
		Log.getInstance().trace("END getXmlGeneralData");
		
		return sbData;
	}	
		
	/********************************************************
	 * Rellena el xml para el detail quantity list 
	 ********************************************************/
	private static StringBuffer getXmlQuantityList(CencmbPeticCombPer petCombPer)
	{
		Log.getInstance().trace("BEGIN getXmlQuantityList");
		
		StringBuffer sbData= new StringBuffer(_INI_CAP*2);

		/*datos por quantity element
	     　<quantityList>
	　　　　　<quantityElement>
	　　　　　     <fecha_inicio>1999-12-01</fecha_inicio> 
	　　　　　     <fecha_fin>1999-12-01</fecha_fin> 
	　　　　　     <fecha_entrega>1999-12-01</fecha_entrega> 
	　　　　　     <periodo>2</periodo> 
	　　　　　     <hora_entrega>0</hora_entrega> 
	　　　　　     <cantidad>12340.00</cantidad> 
	　　　　　     <version>0</version> 
	　　　　　</quantityElement>
	　　　　　<quantityElement/> 
	         </quantityList>
		*/		
		sbData.append("<quantityElement>");

		addNode(sbData,"fecha_inicio",petCombPer.getFecIniInterval());
		addNode(sbData,"fecha_fin",petCombPer.getFecFinInterval());
		addNode(sbData,"fecha_entrega",petCombPer.getFecEntrega());
		addNode(sbData,"periodo",new Long(petCombPer.getNumPeriodos()));
		addNode(sbData,"hora_entrega",new Long(petCombPer.getHoraEntrega()));
		addNode(sbData,"cantidad",new Double(petCombPer.getCantidad()));
		addNode(sbData,"version",new Long(petCombPer.getCodVersion()));

		sbData.append("</quantityElement>");	
		
		Log.getInstance().trace("END getXmlQuantityList");
		
		return sbData;
	}

	/*****************************************************************************
	 * @param sbData - StringBuffer s transfers.
	 * @param nodeName - Name of the node.
	 * @param data - value of the node
	 * @return
	 ******************************************************************************/
	private static StringBuffer addNode(StringBuffer sbData, String nodeName, Object data)
	{
		return addNode(sbData, nodeName, data, false);
	}
	
	/*****************************************************************************
	 * @param sbData - StringBuffer s transfers.
	 * @param nodeName - Name of the node.
	 * @param data - value of the node
	 * @param zeroIsNull - if true the node is written empty
	 * @return
	 ******************************************************************************/
	private static StringBuffer addNode(StringBuffer sbData, String nodeName, Object data
													   , boolean zeroIsNull)
	{
		Log.getInstance().trace("BEGIN addNode");
		
		/*genera el nodo*/
		sbData.append("<").append(nodeName).append(">");

		// An empty element is written when data is null or zeroIsNull is true. Otherwise the text
		// of data is appended as it is.
		if(data!=null && zeroIsNull==false){
			sbData.append(data);
		}
		
		sbData.append("</").append(nodeName).append(">");
		
		Log.getInstance().trace("BEGIN addNode");
		
		return sbData;
	}
					
	/**
	 * Obtiene la unidad de suministro con la indicacion que es el limites para el aprovisionamiento 
	 * @param conn
	 * @param codCentral
	 * @param idCompany
	 * @throws SQLException
	 */
	private static CencmbUnidadSumin getSupplyUnit(
		Connection conn,
		long codCentral,
		long idCompany)
 	throws SQLException {
	    
	    Log.getInstance().trace(" BEGIN getSupplyUnit");
	    
	    CencmbUnidadSumin resultado = null;
	    
	    CencmbMarcosEntrega marcos = new CencmbMarcosEntrega();
	    
	    
	    /*Marcos de entrega para a unidad de entrega*/
	    List marcosEntrega;
	    /*indicador de defecto*/
	    int DEFAULT = 1;
	   
		/*element bdi */
		CenCmbBdiElements bdiElement = CenCmbBdiElements.getInstance(idCompany);
		
		List vElement = bdiElement.getStorageElementsByCentral(codCentral);
		/*Obtiene las marcas de entrega para los elementos de storage obtenidos y el elemento especial
		 * de tipo prorrateo*/
		StringBuffer sbWhere = new StringBuffer(150);
		// The fixed -666 code opens the IN list, so the list is never empty even when the central
		// has no storage elements. Commas are only placed between the codes that follow.
		sbWhere.append("COD_ELEM_ALMAC_ENT IN (-666,");
		
		CenCmbStorageElements element=null;
		Iterator iter = vElement.iterator();
		/*Elementos de almacen presentes en la central*/
		while (iter.hasNext()){
			element = (CenCmbStorageElements) iter.next();
			sbWhere.append((element.getNCodElemAlmac()));
			//	Si hay mas elementos ponemos la ,
			if(iter.hasNext())
				sbWhere.append(",");        		
		}

		sbWhere.append(")")		
	       .append(" AND UND_SUMIN_DEFECT = '").append(DEFAULT).append("'");
	    
	    Log.getInstance().trace(sbWhere.toString());
	    /*Obtiene las unidades de suministro qiue igual sean la de defecto*/
	    marcosEntrega = CencmbMarcosEntrega.search(conn,sbWhere.toString(), "");
	    
		if (!marcosEntrega.isEmpty()){	
			// Only the first matching delivery frame is used when several default units qualify.
			marcos = (CencmbMarcosEntrega)marcosEntrega.get(0);
			resultado = CencmbUnidadSumin.read(conn, marcos.getNUnidadSumin());
			
			if (resultado!=null)
				Log.getInstance().trace("US: " + resultado.getNUnidadSumin() + " ESTADO: " + resultado.getCodEstado());
				
			/*La unidad esta cancelada*/
			if (resultado!=null && "BOR".equals(resultado.getCodEstado()))					
				resultado = null;
		}
		
		Log.getInstance().trace(" END obtenerUnidadSuministro");
	      
	    Log.getInstance().trace(" END getSupplyUnit");
	    return resultado;
	}

	/**
	 * @param conn
	 * @param cmbUS
	 * @return
	 */
	private static long getCodUnidadEnt(Connection conn, CencmbUnidadSumin cmbUS) 
	throws SQLException{
		Log.getInstance().trace(" BEGIN getCodUnidadEnt");
	    
	    long resultado = 0;

	    StringBuffer sbWhere = new StringBuffer(150);
	    // NVL(column, x) = x matches rows whose subtype equals the unit's subtype, and also rows
	    // where the subtype is null.
	    sbWhere.append("COD_TIPO_COMBUSTIBLE=").append(cmbUS.getCodTipoCombustible())
	    	.append(" AND NVL(COD_SUBTIPO_COMBUSTIBLE,").append(cmbUS.getCodSubtipoCombustible())
	    	.append(")=").append(cmbUS.getCodSubtipoCombustible())
			.append(" AND COD_EMPRESA = ").append(cmbUS.getCodEmpresa());
	    
	    Log.getInstance().trace(sbWhere.toString());
	    
	    /*Obtiene la unidad de entrega existente para las datos suministrados */
	    List vList = CencmbDatosNivelAgr.search(conn, sbWhere.toString(), "");
	    
	    if(!vList.isEmpty()){
		CencmbDatosNivelAgr datosNAgr = (CencmbDatosNivelAgr)vList.get(0);
		// With no matching row the result stays 0, and a new request is created with code unit 0.
		resultado = datosNAgr.getCodUnidadEnt();
	    }
	    
	    Log.getInstance().trace(" END getCodUnidadEnt: " + resultado);
	    return resultado ;
	}
    /******************************************************
     * Actualiza la tabla de CCMBPROCESOS
     * Guarda información de la carga del fichero
     * @param userId
     * @param descripcion
     ******************************************************/
	private static void actualizarProcesos(long userId, String descripcion){
		Log.getInstance().trace(" BEGIN actualizarProcesos");
		/* Get a instance of the connection pool */
		Pool dbPool = null;
		/* Connection */
		Connection connProcess = null;
		
		// The process log uses its own connection and commits at once, so its rows remain even
		// when the main transaction is never committed. Any error here is only traced, so logging
		// never interrupts the batch.
		try{
			/* Get pool*/
			dbPool = Pool.getInstance();

			/* Get Connection */
			connProcess = dbPool.getConnection("dbcencom",
				 "com.cydenex.ocen.combustibles.domain.batch.CenCmbHCLoadNominationBatch");
			/* Disable auto-commit */
			connProcess.setAutoCommit(false);
			
			/*Create a secuencial  */
			lSequence=dbPool.getSequence("CENCMB_SEQ_ID_EJEC");
			CencmbProcesos cmbProcesos = new CencmbProcesos();
			
			// This static company id is set per configured user in start, before any call here. It
			// is 0 when the company is not found.
			cmbProcesos.setIdSecuencialElementos(_idSecuencialElementosCompany);
			cmbProcesos.newId(connProcess);
			cmbProcesos.setNUsuario(userId);
			cmbProcesos.setFecHorAct(new Date(new java.util.Date().getTime()));
			cmbProcesos.setTipoProceso("NOM");
			cmbProcesos.setFechaTs(new Timestamp(new java.util.Date().getTime()));
			// Every description gets a leading "-", so an empty message is stored as "-".
			cmbProcesos.setDescripcion("-"+descripcion);
			cmbProcesos.setIdEjec(lSequence);
			cmbProcesos.insert(connProcess);
			
			connProcess.commit();	
		}
		catch (Exception e){
			/* Write debug information */
			Log.getInstance().trace(e.toString());
			e.printStackTrace(); 
			try {
				connProcess.rollback();
			} catch (SQLException ex) {
				Log.getInstance().trace(ex.toString());
			}
		} finally {

			/* Free connection */
			dbPool.freeConnection( "dbcencom",
				 "com.cydenex.ocen.combustibles.domain.batch.CenCmbHCLoadNominationBatch", connProcess );
			connProcess = null;
		}
		
		Log.getInstance().trace(" END actualizarProcesos");
	}
    /**************************************************
     * Obtiene el identificar de la company
     * @param conn
     * @param codEmpresa
     * @return
     * @throws SQLException
     **************************************************/
	private static long getIdSecuencialElementosCompany(
			Connection conn,
			long codEmpresa) 
	throws SQLException {
	    
	    Log.getInstance().trace(" BEGIN getIdSecuencialElementosCompany");
	    
	    Vector vEmpresa = null;
	    CenbdeEmpresa cenbdeEmpresa = null;
	    long idSecuencialElementos = 0;
	    
	    /* Obtiene el idSecuencialElementos de las empresa */
	    vEmpresa = CenbdeEmpresa.search(conn,  "cod_empresa='"+codEmpresa+"'", null);
		
	    // With no matching company the id stays 0, and process rows are then written with 0.
	    if (!vEmpresa.isEmpty()){
	    	 cenbdeEmpresa = (CenbdeEmpresa) vEmpresa.get(0);
	    	 idSecuencialElementos = cenbdeEmpresa.getIdSecuencialElementos();
		   }

		Log.getInstance().trace(" END getIdSecuencialElementosCompany");
			   return idSecuencialElementos;
	}

    /**************************************************************
     * @param conn
     * @param userName - login_name of batch user.
     * @return Bach user
     * @throws SQLException
     * @throws BusinessRuleException
     ***************************************************************/
	private static long getUserId( Connection conn, String userName)
	throws SQLException , BusinessRuleException{
		
		Log.getInstance().trace(" BEGIN getUserId");
		
		long idBatchUser=0;
		
		/* Get user */
		Vector vUser = GcssUser.search(conn, "LOGIN_NAME = '"+userName+"'", "");
		
		/* Check if there is a user with this name. e.g BATCH */
		if (vUser.isEmpty())
			throw new BusinessRuleException("Batch User "+userName+" doesn't exist", 1);

		/* Only on user should be return*/
		idBatchUser = ((GcssUser)vUser.elementAt(0)).getUserId();
			
		Log.getInstance().trace(" END getUserId");
		
		return idBatchUser;
	}
	
	/******************************************************************************
	 * Habre conexion con ftp. Entra desde el properties file y sale con el 
	 * FtpClient abierto
	 * @param file - Local directory for the transferred files.
	 * @param interfaseFtp - Information about the server to launch by Files.
	 * FtpInterfaseFtp
	 ********************************************************************************/
	private static FilesFTPClient openFTPConnection(File file, 
	 CencmbInterfaseFtp interfaseFtp) throws IOException, UnavailableFTPClientException{
		
		Log.getInstance().trace(" BEGIN FilesFTPClient");
		
		/* Declare the ftp connection */
		FilesFTPClient ftpClient = null;
		FTPClientFactory ftpFactory = FTPClientFactory.getInstance();
		
		/* Create a new FTPClient */
		IFTPClient ftp = null;
		// Host, user, password and directory all pass through translate before use. The client is
		// switched to ASCII mode so the nomination files can be read as text lines.
		ftp = ftpFactory.getFTPClient();
			
		/* Get the FilesFTPCliente for allow the transfers files */
		ftpClient = new FilesFTPClient(ftp, file );
			
		 /* Open the conection into the ftp server*/
		ftpClient.open(InetAddress.getByName(CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getHost())),
						new Long (interfaseFtp.getPuerto()).intValue());
			
		/* Authentificate the conection */
		ftpClient.login(CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getUsuario()),
							 CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getPassword()));
			
		/* Set the path for transferer the files */
		ftpClient.setCurrentPath(CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getDirectorio()));
			/*USE ASCII for iterar les lined*/
		ftpClient.setModeAscii();
	
		Log.getInstance().trace(" END FilesFTPClient");
		
		return ftpClient;
	}
}
