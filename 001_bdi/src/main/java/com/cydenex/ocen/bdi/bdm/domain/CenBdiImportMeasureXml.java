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

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.Vector;

/**
    Este Objeto de negocio implementa la importación de medidas en formato XML.
*/

public class CenBdiImportMeasureXml {

//-----------------------------------------------------------------------------
	/**
	 * Vector of all point measures import code.
	 */
	private static Vector vCodImport = null ;
	/**
	 * Hashtable --> key="Import code of Measure", value"Trlcode".
	 */
	private static Hashtable htMedidas =null ;
	/**
	 * Hashtable of all erroneous codes, use to log only once the error of a 
	 * measurement import code with incorrect measurement point equivalence.
	 */
	private static Hashtable htMedidasError = null ;
	  
    /** CEN_ERR_OPERATING_DB: Mensaje de error genérico de acceso a base de datos. */
    private static final String CEN_ERR_OPERATING_DB        = "ErrorWhileOperatingDatabase";
    /** CTE_DB: Constante como nombre de base de datos. */
    private static final String CTE_DB                      = "dbProfile" ;
    /** _SZ_FILE_PROPERTIES: Nombre del fichero properties. */
    private static final String _SZ_FILE_PROPERTIES         = "ocen.bdi.bdm.CenBdiImportMeasurement.properties";
    /** CTE_LOGIN_NAME: Constante como nombre de usuario. */
    private static final String CTE_LOGIN_NAME              = "loginName";
    /** CTE_FILE_DIR: Constante como nombre de directorio. */
    private static final String CTE_FILE_DIR                = "dirFile";
    /** CTE_LANGUAGE_CODE: Constante del tipo de idioma. */
    private static final String CTE_LANGUAGE_CODE           = "languageCode";
    /** CTE_COUNTRY_CODE: Constante del tipo de país. */
    private static final String CTE_COUNTRY_CODE            = "countryCode";
    /** CTE_PROFILE: Constante del tipo de perfil. */
    private static final String CTE_PROFILE                 = "profileQS"; 
    /** CEN_ERR_USER_NOT_FOUND: Mensaje de error de usuario no encontrado. */
    private static final String CEN_ERR_USER_NOT_FOUND     = "UserNotFound";
    /** _SZ_BUNDLE_CLASS_NAME: Nombre de la clase del bundle de mensajes de error. */
    private static final String _SZ_BUNDLE_CLASS_NAME       = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle" ;
    /** CEN_ERR_EXECUTING_METHOD: Mensaje de error de ejecución de un método. */
    private static final String CEN_ERR_EXECUTING_METHOD    = "ErrorWhileExecutingMethod";
    /** ERROR_LINE_FORMAT: Mensaje de error de formato de línea. */
    private static final String ERROR_LINE_FORMAT           = "ErrorLineFormat";
    /** ERROR_EQUIVALEN: Mensaje de error de equivalencias. */
    private static final String ERROR_EQUIVALEN             = "ErrorEquivalence";
    /** ERROR_COD_IMPORT: Mensaje de error de código en la importación. */
    private static final String ERROR_COD_IMPORT            = "ErrorCodImportMed";
    /** ERROR_XML: Mensaje de error de XML. */
    private static final String ERROR_XML                   = "ErrorXMLMalformed" ;
    /** ERROR_IMPORT_FILE: Mensaje de error de importación de archivo. */
    private static final String ERROR_IMPORT_FILE           = "ErrorImportFile" ;

	private static boolean result ;

  /** _DocumFileReadServlet: Lugar donde se obtiene información de la aplicación. */
  private static String _DocumFileReadServlet             = null ;

  private static final String ERROR_DATE                  = "ErrorImportDateBatch";
  /** FILA: Mensaje de error de tipo fila. */
  private static final String FILA                        = "Row";
  /** COD_MEDIDA: Mensaje de error de código de medida. */
  private static final String COD_MEDIDA                  = "InsMeaCodMedida";
  /** FECHA: Mensaje de error de tipo fecha. */
  private static final String FECHA                       = "InsMeaFecha";
  /** VALOR: Mensaje de error de tipo valor. */
  private static final String VALOR                       = "InsMeaValor";
  /** HORALEGAL: Mensaje de error de hora legal. */
  private static final String HORALEGAL                   = "MeasureNoIsLegalTime";
  /** MEDIDANOIMPORTADA: Mensaje de error de medida no importada. */
  private static final String MEDIDANOIMPORTADA           = "MisuraNotImported";

//-----------------------------------------------------------------------------

   private static ResourceBundle fillHeader(Connection conn, CenRqHeaderData header)
                                     throws SQLException, CenBusinessRuleException {
         
	  ResourceBundle errorBundle; 
	  Log logInstance = Log.getInstance();
      
      String sWhere = null;
      Vector vUser  = null;
      
      Properties propiedades = PropertiesLoader.getInstance()
         .getProperties("ocen.bdi.bdm.CenBdiImportMeasurement.properties");

    String loginName = propiedades.getProperty(CTE_LOGIN_NAME);
    String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
    String sCountry  = propiedades.getProperty(CTE_COUNTRY_CODE);
    String szProfile = propiedades.getProperty(CTE_PROFILE);
    
    //Obtenemos el gestor de idioma.
    errorBundle = ResourceBundle.getBundle( _SZ_BUNDLE_CLASS_NAME, new Locale( sLanguage, sCountry ) );

    // Obtenemos el usuario por su nombre de login.

    sWhere = "LOGIN_NAME = '" + loginName + "'";

    // Only the first user found for the configured login is used; if none is found, -100
    // UserNotFound is thrown.
    vUser = GcssUser.search(conn, sWhere, "");


    if ( vUser != null && vUser.size() > 0)
    {
      Profile profile = new Profile();
      // profileQS must hold an integer, otherwise Long.valueOf throws NumberFormatException.
      profile.setId(Long.valueOf(szProfile));

      User user = new User();
      user.setId( ((GcssUser)vUser.elementAt(0)).getUserId());
      user.setName( loginName);

      Language language = new Language();
      language.setLanguageCode(sLanguage);
      
      Country country = new Country();
      country.setCountryCode(sCountry);

      header.setConn(conn);
      header.setUser( user);
      header.setLanguage( language);
      header.setCountry( country);
      header.setProfile( profile);

      }else{
    	  
    	  logInstance.error ("[" + new Timestamp(System.currentTimeMillis()).toString() +
          "]: Error: User not found." );
    	  
    	  throw new CenBusinessRuleException(-100,CEN_ERR_USER_NOT_FOUND,
             ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_USER_NOT_FOUND ) );
      }
      return errorBundle;
   }

   private static Connection obtenerConexion( String assignedTo, ResourceBundle errorBundle )
                                     throws CenBusinessRuleException {

    Log logInstance = Log.getInstance();
	Pool refPool = null;
	Connection refConnection = null;
      
    Properties propiedades  = PropertiesLoader.getInstance()
       .getProperties("ocen.bdi.bdm.CenBdiImportMeasurement.properties");
    String profileDb = propiedades.getProperty( CTE_DB );

    // Proceso de conexión a través del pool de conexiones.

    try {

      // Obtenemos el pool de conexiones.

      refPool = Pool.getInstance();

      //Obtenemos la conexión.
      refConnection = refPool.getConnection( profileDb, assignedTo );
      // Autocommit is off on every connection handed out here, so committing is left to the code
      // that uses it.
      refConnection.setAutoCommit( false );
      return refConnection ;
      
    } catch( SQLException sqle ) {

      logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
          "]: Error [" + sqle.toString() + "]");

      throw new CenBusinessRuleException(-100, ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_OPERATING_DB ),
                                             Exception_helper.getStackTrace(sqle));

      }
  }
//-----------------------------------------------------------------------------
private static Connection liberarConexion( String assignedTo, Connection connection )
{
   Properties propiedades  = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
  String profileDb = propiedades.getProperty( CTE_DB );
  Pool refPool = null;

   // Obtenemos el pool de conexiones.
   refPool = Pool.getInstance();
   // This always returns null; callers ignore the result.
   refPool.freeConnection(profileDb, assignedTo, connection);
   connection = null;
   return connection;
   
} // Fin liberarConexion.

//-----------------------------------------------------------------------------  

public static void main ( String[] args ) throws IOException, BusinessRuleException  {
    Properties propiedades  = PropertiesLoader.getInstance().getProperties(_SZ_FILE_PROPERTIES);
    String rutadir = propiedades.getProperty(CTE_FILE_DIR);
    File oFile = null;
    PrintWriter fich_log = null;
    String file_xml = null;
    boolean bFileRenamedToProcExtension = false;
   
    //-----------------------------------------------------------------------------
    String sClientPath = "";
    Vector vLogs = new Vector(); 			// Aquí guardamos cada uno de los ficheros de log para cerrarlos al final y que no 
    										// exista colisión cuando hay ficheros de dos usuarios distintos.
    Vector vUsers = new Vector(); 			// Aquí guardamos cada usuario para ir guardando todos los objetos para los logs.
    boolean bEnc = false ;					// Boolean auxiliar.
    
  	String sErrorHoraLegal = "";			// Error de hora legal.
    //-----------------------------------------------------------------------------

	boolean lbAnotation = false ;		// Indicamos si hay que generar anotación.
	boolean bErrorCodImportacion = false;		// Controlamos si tenemos el código de importación en nuestras equivalencias.
  	boolean bErrorDate = false ;				// Indicamos si hay algún error en las fechas o horas.
  	String linea = null;
  	String sMensajeError = null ; 
	ResourceBundle errorBundle = null;
	CenRqHeaderData header = null;
	Connection conn = null;
	Log logInstance = Log.getInstance();  
	  
   try{

    String sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
    String sCountry  = propiedades.getProperty(CTE_COUNTRY_CODE);
    // The bundle is loaded before the connection so that a failure in obtenerConexion can already
    // build its message. It is later replaced by the one from fillHeader and then by a per-user
    // bundle for each file.
    errorBundle = ResourceBundle.getBundle(_SZ_BUNDLE_CLASS_NAME, new Locale(sLanguage, sCountry));
    
	loadConfiguration();
    conn = obtenerConexion("conn", errorBundle);
	header = new CenRqHeaderData();
  
    errorBundle = fillHeader(conn, header);
    
    logInstance.trace("[INICIO] Start CenBdiImportMeasurexML");
    
    File dir = new File(rutadir);

    File[] cont = dir.listFiles();
    
    // listFiles returns null when the path does not exist or is not a directory; that case and an
    // empty directory both end the run through the generic -100 error.
    if (cont == null ){
        throw new Exception ("The directory "+rutadir+" don´t exist");
    }
    
    int MAX = cont.length;
    
    if (MAX == 0){
        throw new Exception ("The directory "+rutadir+" is empty.");
    }
    
    for (int i = 0; i < MAX; i++) {
    	
        file_xml = cont[i].getName();
        
        // PARA TODO fichero existente en el directorio de lectura...
        int ll_pos_f1, ll_pos_f2;
        String ls_measure = null, ls_cod_imp = null, ls_read_block = null;
        String ls_date = null, ls_month = null, ls_lectura = null, ls_contagiri = null, ls_calendario = null;
        String ls_flag = null, lsAux = null, lsFila = null, lsNomParam = null;
        long ll_total = 0, ll_imported = 0;
        Date ld_date = null;
        Calendar calendar = Calendar.getInstance();
        String ls_valor = null;
        int liLinea = 0 ;
        Vector vFinal = new Vector();
    	// These static tables, and the helper's error hash, are reset for every file, so codes and
    	// once-only error marks never carry over between files.
    	vCodImport = new Vector();
    	htMedidas =  new Hashtable();
    	htMedidasError = new Hashtable();
    	CenBdiImportMeasureHelper.resetErrorsHash();
    	bEnc = false;
    	
//  ...que cumpla ciertas características...
        if (file_xml.toLowerCase().endsWith(".xml")) {  
        // result is read again for every file and decides whether equivalence errors are logged
        // once per code or once per row.
        result = CenBdiShared.getBdiMsg();
        	
        try {
        	
        	// Renombrar el fichero para que nadie lo vuelva a coger mientras se procesa
        	oFile =  new File(rutadir+"/"+file_xml);
        	bFileRenamedToProcExtension = false ; 
    		if (!oFile.renameTo(new File(rutadir+"/"+file_xml+".open"))){
        		continue;
        	}
    		logInstance.detail("Open: ["+file_xml+"]");
    		oFile =  new File(rutadir+"/"+file_xml+".open");
    		
            // leer del fichero path 
    		//--------------------------------------------------------------------------------------------------------------
    		File oFilePath =  new File(rutadir+"/"+file_xml+".path");
    	 	// File names take the form <login>_<rest>. A name without '_' makes substring throw,
    	 	// and the file ends as .ko.
    	 	int iPos = cont[i].getName().indexOf("_");
    	 	String sUser = cont[i].getName().substring(0, iPos);  
    	 	
    	 	// The bundle used in this file's messages depends on its user.
    	 	errorBundle = CenBdiImportMeasureHelper.getResouceBundleCreateLog(sUser, _SZ_BUNDLE_CLASS_NAME, new Locale(sLanguage, sCountry )
    	 		, conn, logInstance);  
    	 	
    	 	
    	 	// Gestión de la zona horaria.
    	 	long lIdTimeZone = -1;
    	 	TimeZone tzTimeZone = null;
    	 	Map<String, CenbdmMedidas> mapMeasures = new HashMap<String, CenbdmMedidas>();

    	    String sUserIdFile = CenBdiUserHelper.searchUserIdByLoginName(conn, sUser);
    	
    	    long lUserIdFile = -1;
    	    if (sUserIdFile != null)
    	    {
    	    	lUserIdFile = Long.valueOf(sUserIdFile);
    	    }

    	    
    		long lTimeZoneUser = CenBdiUserHelper.getUserZone(conn, lUserIdFile, true);
    	 	//--------------------------------------------------------------------------------------------------------------
    	    
    		// Ver si ya hemos utilizado el log para tal usuario en el caso de que haya más de un fichero para un usuario,
    		// Si es así no volveríamos a montar el log para él porque sino se perderían los valores guardados anteriormente.
    		if(vUsers.contains(sUser)){
    			bEnc = true;
    		}
    		  			
    		if(!bEnc){
    			vUsers.add(sUser);
    			
    			String ruta_log = CenBdiImportMeasureHelper.createNameFileLog(sUser,lTimeZoneUser);
            	fich_log = new PrintWriter(new BufferedWriter (new FileWriter (rutadir+"/"+ruta_log)));
            	vLogs.add(fich_log);  // guardo los ficheros de log por usuario para cerrarlos al final del main.
    		}
    		else{
    			iPos = vUsers.indexOf(sUser);
    			fich_log = (PrintWriter)vLogs.get(iPos);
    		} 
    		  
    	  	// Obtengo la ruta del cliente a partir del fichero path.
    		sClientPath = CenBdiImportMeasureHelper.getClientPath(oFilePath);    	    		  
    	  	//--------------------------------------------------------------------------------------------------------------
  	  	    // Escribimos cabecera del log.
    	  	CenBdiImportMeasureHelper.iniLog(fich_log, sClientPath, errorBundle, lUserIdFile);
   	  	   //---------------------------------------------------------------------------    	    	  	
   	  	    
// Primero cargo en un vector todos los códigos de importación
    		FileReader frFile = new FileReader(oFile);
    		BufferedReader bfReader = new BufferedReader(frFile);
    		int iCont = 0 ; 
			while ((linea = bfReader.readLine()) != null){	 // leer fila del fichero
		   		linea = linea.replace('\t',' ').trim();
	    	
		   		// Lines under 4 characters after tab replacement and trimming are skipped in both
		   		// passes, so iCont and liLinea count the same lines. Row numbers in the log count
		   		// non-short lines, not physical lines.
		   		if ( linea.length() < 4 ) continue; // si la línea no incluye datos salto a la siguiente
				iCont++ ;

				if ((CenBdiImportMeasureHelper.subStringLikePb(linea, 0, 4).equals("<Row")) || (CenBdiImportMeasureHelper.subStringLikePb(linea, 0, 4).equals("<row"))){
							  					  	
			    // Contamos línea de registro válida.
			   	  ll_total = ll_total + 1;
			   	  // obtener código de importación
				  ll_pos_f1 = 16;		  
				  ll_pos_f2 = ll_pos_f1;
				  
				  while ((ll_pos_f2 < linea.length()) && (linea.charAt(ll_pos_f2) != '"') ){
					  ll_pos_f2 = ll_pos_f2 + 1;
				  }
				  
			   	  if (linea.length() > ll_pos_f2){
			   		  ls_cod_imp =   CenBdiImportMeasureHelper.subStringLikePb(linea, ll_pos_f1 , ll_pos_f2);
			   		  lsFila = String.valueOf(iCont);
			   		  if(ls_cod_imp.length()>0){
			   			  vCodImport.add(ls_cod_imp);
			   		  }
			   	  }
	          	}    
			}

			// A file with no line of 4 or more characters is logged as malformed XML, but it is
			// still processed and renamed to .proc.
			if (iCont==0){
				CenBdiImportMeasureHelper.saveLog(fich_log, ((CenBdiResourceBundle)errorBundle).getString( ERROR_XML ));
			}
			
			htMedidas = CenBdiImportMeasureHelper.findCodMedida(conn,vCodImport);
    		frFile.close();
    		
    		// Vuelvo a leer el fichero (con todos los códigos de importación ya obtenidos).
    		frFile = new FileReader(oFile);
    		bfReader = new BufferedReader(frFile);
			while ((linea = bfReader.readLine()) != null){
				
				sErrorHoraLegal = "";
				bErrorCodImportacion = false ;
				bErrorDate = false ;
				
				linea = linea.replace('\t',' ').trim();
    	
				if ( linea.length() < 4 ) continue;
				liLinea++ ;

				if ((CenBdiImportMeasureHelper.subStringLikePb(linea, 0, 4).equals("<Row")) || (CenBdiImportMeasureHelper.subStringLikePb(linea, 0, 4).equals("<row"))){
	          	
					ls_read_block = linea;
	          	// obtener código de importación
    			ll_pos_f1 = 16;		  
    			ll_pos_f2 = ll_pos_f1;
    			
                  while ((ll_pos_f2 < linea.length()) && ((char)(linea.charAt(ll_pos_f2)) != '"' )){
			   		   ll_pos_f2 = ll_pos_f2 + 1;
			   	  }	
                  
                  if (linea.length() > ll_pos_f2){
                	  ls_cod_imp =   CenBdiImportMeasureHelper.subStringLikePb(linea, ll_pos_f1 , ll_pos_f2);
                  }
                  else {
                	  ls_cod_imp = "";
                  }

                  if(ls_cod_imp.length()>0){
                	  
                	  // Se coge el código de medida del código de importación
                	  CenBdiImportMeasureHelper.findMedidaByCodImport(conn, mapMeasures, ls_cod_imp);

                	  // The time zone is chosen per row from the mode, the file's user and the
                	  // measure found in mapMeasures for this code.
                	  lIdTimeZone = CenBdmMTZ.getZone("BDM_MTZMode_MeaImport", lUserIdFile, mapMeasures.get(ls_cod_imp));

                	  tzTimeZone = CenBdiTimeZoneHelper.getInstance().getTimeZoneToIdTimeZone(lIdTimeZone);
                      	
                	  if(!htMedidas.containsKey(ls_cod_imp)){
		            	  bErrorCodImportacion = true ;
		              }
						
					// Se guardan en un array de boolean.
						// pos 0: fecha correcta.
						// pos 1: hora legal correcta.
						boolean[] bFecha = new boolean[2];
										
	                    // Empieza la fecha.
						int ll_hour = 0, ll_minute = 0;
					  	// fecha
					  	ll_pos_f1 = ll_pos_f2 + 8;
					  	// Date attribute: it starts 8 characters past the quote that closes the
					  	// import code and spans 19 characters, so with
					  	// "2006-01-01T00:59:59.00+01:00" the text read is "2006-01-01T00:59:59". A
					  	// character other than a quote at the end offset marks a format error;
					  	// seconds, fraction and offset are not used.
					  	ll_pos_f2 = ll_pos_f2 + 27;
	                  
					  // Both format-error paths set bFecha to {false, true}, so the row is
					  // reported as a date error, not a legal-time error. ll_hour and ll_minute
					  // stay 0 then, so the range check below still passes.
					  if (ll_pos_f2 < linea.length() && linea.charAt(ll_pos_f2) != '"'){
						  	// Formato de fecha incorrecto.
						    bFecha[0] = false;
							bFecha[1] = true ;
						}
	                  else{
					  	  ls_date = CenBdiImportMeasureHelper.subStringLikePb(linea, ll_pos_f1 , ll_pos_f2);
					  	  
			   		 	  ls_month = CenBdiImportMeasureHelper.subStringLikePb(ls_date, 5 , 7);
				   		  // obtener año
				   		  // -- Line = 2006-01-01T00:59:59.00+01:00"
						  int ll_year = 0;
						  // comprobar que el año es menor que 30, en este caso 20, 
						  // en el otro 19
						if(new Integer(CenBdiImportMeasureHelper.subStringLikePb(ls_date, 2,  4)) < 30){
							// Only the two digits at positions 2 and 3 count, so "2006" gives
							// 2006, "1985" gives 1985 and "2045" gives 1945.
							ll_year =  new Integer("20" + CenBdiImportMeasureHelper.subStringLikePb(ls_date, 2,  4)).intValue();
						}
						else {
							ll_year =  new Integer("19" + CenBdiImportMeasureHelper.subStringLikePb(ls_date, 2,  4)).intValue();
						}
						  
						  
						  try{
							  // The month is made zero-based for getDateTZ ("01" gives 0), while
							  // verifyDate below gets it back as 1 to 12; seconds are always
							  // passed as 0.
							  int ll_month = new Integer(CenBdiImportMeasureHelper.subStringLikePb(ls_date, 5 , 7)).intValue() - 1 ;
							  int ll_day = new Integer(CenBdiImportMeasureHelper.subStringLikePb(ls_date, 8 , 10)).intValue();
							  	ll_hour = new Integer(CenBdiImportMeasureHelper.subStringLikePb(ls_date, 11, 13)).intValue();
							  	ll_minute = new Integer(CenBdiImportMeasureHelper.subStringLikePb(ls_date, 14, 16)).intValue();
							  	int ll_second = 0;
							  
							  // Se cogen la fecha y se pasa a la zona horaria correspondiente.
							  ld_date = CenBdiImportMeasureHelper.getDateTZ(ll_day, ll_month, ll_year, ll_hour, ll_minute
								  ,ll_second, lIdTimeZone);
							bFecha = CenBdiImportMeasureHelper.verifyDate(ll_year, ll_month + 1, ll_day, ll_hour, ll_minute, tzTimeZone);
						 }
					     catch(NumberFormatException nfe){
						  // Error en control de horas, dias o minutos...
						  // No existe, marcamos inválida.
						  bFecha[0] = false;
						  bFecha[1] = true;
					  	 }
					  } // Fin else de control de fechas.
											
						// Ahora viene el momento de comprobar si tenemos horas y minutos correctos.
						if (ll_hour <= 23 && ll_minute <= 59 && bFecha[1]){
							
							if(!bFecha[0]){
								  bErrorDate = true ;
								  lsFila = String.valueOf(liLinea);
							      sMensajeError =
								   	    ((CenBdiResourceBundle)errorBundle).getString( FILA ) + " " + lsFila + " - " + ((CenBdiResourceBundle)errorBundle).getString( ERROR_DATE ) + "\r\n" + ls_read_block;
						    	 
							      CenBdiImportMeasureHelper.saveLog(fich_log, sMensajeError );
							}
							
							if(!bErrorCodImportacion && !bErrorDate){
								ls_measure = (String)htMedidas.get(ls_cod_imp);
								// htMedidas is also keyed by the measure code, and that entry
								// yields the parameter name.
								lsNomParam = (String)htMedidas.get(ls_measure);
								
								//Se obtiene el valor.
								ll_pos_f1 = ll_pos_f2 + 10;
								ll_pos_f2 = ll_pos_f1;
								
								while (linea.charAt(ll_pos_f2) != '"' ){
									ll_pos_f2 = ll_pos_f2 + 1;
								}
								
								ls_valor = CenBdiImportMeasureHelper.subStringLikePb(linea, ll_pos_f1 , ll_pos_f2);
								// Commas become dots before the numeric check, so "12,5" is
								// accepted as 12.5.
								ls_valor = ls_valor.replace(',', '.');
								vFinal = new Vector();
								
								if(isNumber(CenBdiImportMeasureHelper.subStringLikePb(ls_valor, 0, ls_valor.length()))){
									vFinal.add(ls_measure.trim());
									vFinal.add(ls_valor);
									vFinal.add(Integer.toString(liLinea));
									vFinal.add(ls_cod_imp);
									vFinal.add(lsNomParam);
									
									// lectura
									ll_pos_f1 = ll_pos_f2 + 11;
									ll_pos_f2 = ll_pos_f1;
									while (linea.charAt(ll_pos_f2) != '"' ){
										ll_pos_f2 = ll_pos_f2 + 1;
									}
									ls_lectura = CenBdiImportMeasureHelper.subStringLikePb(linea, ll_pos_f1 , ll_pos_f2);
									long ll_lectura;
									// An empty lectura, contagiri or calendario is passed as -1. A
									// non-integer one throws NumberFormatException, which ends the
									// whole file as .ko.
									if(ls_lectura != null && !ls_lectura.equals("")){
										ll_lectura = new Long(ls_lectura);
									}else{
										ll_lectura = -1;
									}
									
									// contagiri
									ll_pos_f1 = ll_pos_f2 + 13;
									ll_pos_f2 = ll_pos_f1;
									while (linea.charAt(ll_pos_f2) != '"' ){
										ll_pos_f2 = ll_pos_f2 + 1;
									}
									ls_contagiri = CenBdiImportMeasureHelper.subStringLikePb(linea, ll_pos_f1 , ll_pos_f2);
									long ll_contagiri;
									if(ls_contagiri != null && !ls_contagiri.equals("")){
										ll_contagiri = new Long(ls_contagiri);
									}else{
										ll_contagiri = -1;
									}
									
									// calendario
									ll_pos_f1 = ll_pos_f2 + 14;
									ll_pos_f2 = ll_pos_f1;
									while (linea.charAt(ll_pos_f2) != '"' ){
										ll_pos_f2 = ll_pos_f2 + 1;
									}
									ls_calendario = CenBdiImportMeasureHelper.subStringLikePb(linea, ll_pos_f1 , ll_pos_f2);
									long ll_calendario;
									if(ls_calendario != null && !ls_calendario.equals("")){
										ll_calendario = new Long(ls_calendario);
									}else{
										ll_calendario = -1;
									}
									
									// flag
									ll_pos_f1 = ll_pos_f2 + 8;
									ll_pos_f2 = ll_pos_f1;
									while (linea.charAt(ll_pos_f2) != '"' ){
										ll_pos_f2 = ll_pos_f2 + 1;
									}
									ls_flag = CenBdiImportMeasureHelper.subStringLikePb(linea, ll_pos_f1 , ll_pos_f2);
									long ll_flag;
									// An empty or non-integer flag becomes -1, and a negative one
									// becomes 5.
									if(ls_flag != null && !ls_flag.equals("")){
										try{
											ll_flag = new Long(ls_flag);
											// Los flags negativos se guardan como 5.
											if(ll_flag < 0){
												ll_flag = 5;
											}
										}catch(NumberFormatException nfe){
											ll_flag = -1;
										}
									}else{
										ll_flag = -1;
									}
									
									// Se renueva la conexión antes de cada inserción.
									liberarConexion("conn", conn);
									conn = obtenerConexion("conn", errorBundle);
									header.setConn(conn);
									ll_imported += CenBdiImportMeasureHelper.insertMeasureXmlXls(conn, vFinal, ld_date, header, errorBundle,
											fich_log, ll_lectura, ll_contagiri, ll_calendario, ll_flag, result,
											sErrorHoraLegal, lIdTimeZone);
								}
								else{
									lsFila = String.valueOf(liLinea);
									sMensajeError =
										((CenBdiResourceBundle)errorBundle).getString( FILA ) + " " + lsFila + " - " + ((CenBdiResourceBundle)errorBundle).getString( ERROR_LINE_FORMAT ) + "\r\n" + ls_read_block;
									
									CenBdiImportMeasureHelper.saveLog(fich_log, sMensajeError );
								}
							}
							
						} else {
							
							// Legal-time failure takes precedence over an invalid date, and the
							// message shows the code, the value and the date as read from the row.
							if(!bFecha[1]){ 
								sErrorHoraLegal = "X" ; 
							  }else{
								  sErrorHoraLegal ="";  
							  }
					   			    		  
							
					  		  // Indicamos que hay algún error en la hora y pasamos a la siguiente línea.
							 if(sErrorHoraLegal.equals("X")){
					  			  lsFila = String.valueOf(liLinea);
					   		  
							//Se obtiene la fecha.							  	
					  		  ls_date = CenBdiImportMeasureHelper.subStringLikePb(linea, ll_pos_f1 , ll_pos_f2);
									  	
					  		//Se obtiene el valor.
					  		  ll_pos_f1 = ll_pos_f2 + 10;
							  ll_pos_f2 = ll_pos_f1;
							  
							  while (linea.charAt(ll_pos_f2) != '"' ){
								  ll_pos_f2 = ll_pos_f2 + 1;
							  }
									  					  	
							  ls_valor = CenBdiImportMeasureHelper.subStringLikePb(linea, ll_pos_f1 , ll_pos_f2);
					  		  //-----------------------------------------------------------------------------------------
					  		  
					  		  // Se guarda en el log.
					  		sMensajeError =((CenBdiResourceBundle)errorBundle).getString( FILA ) + " " + lsFila + " - " + 
							  			((CenBdiResourceBundle)errorBundle).getString( HORALEGAL ) + " " + 
							  			((CenBdiResourceBundle)errorBundle).getString( MEDIDANOIMPORTADA ) +
							  			((CenBdiResourceBundle)errorBundle).getString( COD_MEDIDA ) + " = " + ls_cod_imp  + " - " +
							  			((CenBdiResourceBundle)errorBundle).getString( VALOR ) + " = " + ls_valor + " - " +
							  			((CenBdiResourceBundle)errorBundle).getString( FECHA ) + " = " + ls_date;
		    			   
							  CenBdiImportMeasureHelper.saveLog(fich_log, sMensajeError );
							  
							 }else if(!bFecha[0]){
								 
								  bErrorDate = true ;
								  lsFila = String.valueOf(liLinea);
							      sMensajeError =
								   	    ((CenBdiResourceBundle)errorBundle).getString( FILA ) + " " + lsFila + " - " + ((CenBdiResourceBundle)errorBundle).getString( ERROR_DATE ) + "\r\n" + ls_read_block;
						    	 
							      CenBdiImportMeasureHelper.saveLog(fich_log, sMensajeError );
							 }
						}
						
						// Código de importación sin equivalencia.
						if(bErrorCodImportacion && !sErrorHoraLegal.equals("X") && !bErrorDate){
							if(result){
								if(!htMedidasError.containsKey(ls_cod_imp)){
									htMedidasError.put(ls_cod_imp, "X");
									CenBdiImportMeasureHelper.saveLog(fich_log, ((CenBdiResourceBundle)errorBundle).getString( ERROR_EQUIVALEN ) + " cod_imp =  " + ls_cod_imp);
								}
							}
							else{
								CenBdiImportMeasureHelper.saveLog(fich_log, ((CenBdiResourceBundle)errorBundle).getString( ERROR_EQUIVALEN ) + " " + ls_cod_imp);
							}
						}
				  }
                  else {
                	  if(result){
                		  if(!htMedidasError.containsKey(ls_cod_imp)){
                			  htMedidasError.put(ls_cod_imp, "X");
                			  CenBdiImportMeasureHelper.saveLog(fich_log, ((CenBdiResourceBundle)errorBundle).getString( ERROR_EQUIVALEN ) + " cod_imp =  " + ls_cod_imp);
                		  }
                	  }
                	  else{
                		  CenBdiImportMeasureHelper.saveLog(fich_log, ((CenBdiResourceBundle)errorBundle).getString( ERROR_EQUIVALEN ) + " " + ls_cod_imp);
                	  }
                  }
				}
			}
			
			 // On success the file becomes .proc and its .path companion is deleted. endLog
			 // receives the row count from the first pass and the sum of the insert results.
			 try{
	              CenBdiImportMeasureHelper.endLog(fich_log, ll_total, ll_imported, errorBundle, lbAnotation, 0, 0, lUserIdFile);
	              frFile.close();
	              
	            
	              File newFile = new File(rutadir+"/"+file_xml+".proc");
	              oFile.renameTo(newFile);
	              bFileRenamedToProcExtension = true;
	              
	              oFilePath.delete();
	              
	              oFilePath =null;
	
	          }catch(IOException ex){
	              ex.printStackTrace();
	          }
		}
		catch(SQLException e){
	        logInstance.error("Error ["+ e.toString() + "]");
	   
	        new CenBusinessRuleException(-100, CEN_ERR_OPERATING_DB,
	        		 ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_OPERATING_DB ),
	        		Exception_helper.getStackTrace( e ) );
	   } 
		 catch(BusinessRuleException e){
	        logInstance.error("Error ["+ e.toString() + "]");

	  } catch(Exception e){
	       logInstance.error ("Error ["+ e.toString() + "]");
	       new CenBusinessRuleException(-100, CEN_ERR_EXECUTING_METHOD,
	    		   ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_EXECUTING_METHOD ),
	              Exception_helper.getStackTrace( e ) );        
	 } finally{
		 try{
			 // Any file not renamed to .proc is marked .ko, and the log message names it by the
			 // part after the first '_'.
			 if(!bFileRenamedToProcExtension && oFile != null && file_xml != null){
	        	 String[] arguments = {file_xml.substring(file_xml.indexOf('_') + 1)};
		  		 String sMessage = ((CenBdiResourceBundle)errorBundle).getString( ERROR_IMPORT_FILE, arguments );
		  		 CenBdiImportMeasureHelper.saveLog(fich_log, sMessage);
		  		 
		  		 File newFile = new File(rutadir + "/" + file_xml + ".ko");
		  		 oFile.renameTo(newFile);
		  	 }
		 }catch(Exception e){
			e.printStackTrace();
		 }
		  
      	 } //fin finally
      }
    } // fin for
          
    // The per-user logs are closed only here, after all files, because one writer can serve
    // several files.
    for(int i = 0; i < vLogs.size(); i++ ){
  	  PrintWriter fich_log_aux = (PrintWriter)vLogs.get(i);
  	  if(fich_log_aux!=null){
  		  fich_log_aux.close();
  	  }
    } 
   
   }catch(SQLException e){
       logInstance.error("Error ["+ e.toString() + "]");
       throw new CenBusinessRuleException(-100,CEN_ERR_OPERATING_DB,
    		   ((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_OPERATING_DB ),
          Exception_helper.getStackTrace( e ) );
   } catch(BusinessRuleException e){
       logInstance.error("Error ["+ e.toString() + "]");
       throw e;
   } catch(Exception e){
       logInstance.error ("Error ["+ e.toString() + "]");
          
        throw new CenBusinessRuleException(-100,CEN_ERR_EXECUTING_METHOD,
        		((CenBdiResourceBundle)errorBundle).getString( CEN_ERR_EXECUTING_METHOD ),
           Exception_helper.getStackTrace( e ) );
   } finally{
        // Liberamos la conexión al pool.
        liberarConexion("conn", conn);
		logInstance.dump();
   }

}
//-----------------------------------------------------------------------------
private static void loadConfiguration() {

  PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
  Properties properties = propertiesLoader.getProperties( _SZ_FILE_PROPERTIES );
  
  // Se cargan el servlet.
  _DocumFileReadServlet = properties.getProperty( "DocumFileReadServlet" );
  Log.getInstance().trace( _DocumFileReadServlet );

  }

//-----------------------------------------------------------------------------

private static boolean isNumber(String cadena){
	// Double.parseDouble also accepts forms such as "1e3" and "NaN".
	try {
		Double.parseDouble(cadena);
		return true;
	} catch (NumberFormatException nfe){
		return false;
	}
}

//-----------------------------------------------------------------------------

}
