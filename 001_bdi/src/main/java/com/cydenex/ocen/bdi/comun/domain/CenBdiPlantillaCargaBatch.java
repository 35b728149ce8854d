package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaDataCampos;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaLoadFileHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaSalida;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPreventiveMaintenanceDBSounderHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtPlantillaCarga;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.ss.util.CellReference;

public class CenBdiPlantillaCargaBatch {
	
	private static String stPath = "";
	private static final String _CTE_DB_PROFILE_NAME="dbProfile";
	private static final String _CTE_PATH="path";
	private static final String _SZFILEPROPERTIESCARGA_BDI="ocen.bdi.comun.CenBdiPlantillaCargaBatch.properties";
	//Nombre de la clase que lanza la peticion
	private static final String _CLASSNAME="ocen.bdi.comun.domain.CenBdtPlantillaCargaBatch";
	
	private static final String _CTE_LANGUAGE_NAME ="languageCode";
	private static final String _CTE_COUNTRY_NAME ="countryCode";
	
	private static final String _CTE_USER_NAME ="loginName";
	

	private static final String ERROR_INTERFACE ="ErrorPlantillaInterfaz";
	
	private static final String HEADER_CONCEPT ="C";
	
	private static final String ERROR_QUERY_SYSTEM="ErrorWhileOperatingQuerySystem";
	
	
    private static void execute(String[] args) {
      CenRqHeaderData headerData = null;

      try {
		
		CenBdiLogMonitor.initExecution("OCENBPC");

        headerData = new CenRqHeaderData();
        fillHeader(headerData);

        //Procesamos los informes
        processReports(headerData,args);
      CenBdiLogMonitor.endExecutionOK();
      } catch (Throwable ex) {
		CenBdiLogMonitor.endExecutionNOK(CenBdiLogMonitor.standardMessage("Batch de carga de plantillas finalizado con errores", ex)); 
      } finally {
        freeConnection(headerData);
      }
    }


	/**
	 * Metodo que crea la header data de ocen necesaria para obtener las configuraciones 
	 * @param headerData
	 */
	private static void fillHeader(CenRqHeaderData headerData) {
		Connection conn = null;
		PropertiesLoader propertiesLoader=null;
		Properties propComun=null;
		ResourceBundle bundle=null;
		String strDBProfileBDI=null;
		Profile profile=null;
		Locale locale=null;
		Language language=null;
		Country country=null;
		User user=null;
		//Recuperamos DE FICHERO la configuracion inicial
		propertiesLoader=PropertiesLoader.getInstance();
		propComun= propertiesLoader.getProperties(_SZFILEPROPERTIESCARGA_BDI);
		try{
			strDBProfileBDI=propComun.getProperty(_CTE_DB_PROFILE_NAME);
			language= new Language(propComun.getProperty(_CTE_LANGUAGE_NAME));
			country=new Country(propComun.getProperty(_CTE_COUNTRY_NAME));
			locale= new Locale( language.getLanguageCode(), country.getCountryCode());
			//El usuario incializamos el id a -1 ya que solo me interesa el nombre del usuario
			user=new User(-1L,propComun.getProperty(_CTE_USER_NAME));
			stPath =propComun.getProperty(_CTE_PATH);
		}catch(Exception e){
			strDBProfileBDI="dbcenbdi";
			language=new Language("es");
			country=new Country("ES");
			locale= new Locale( language.getLanguageCode(), country.getCountryCode());
			//El usuario incializamos el id a -1 ya que solo me interesa el nombre del usuario
			user=new User(-1L,"BPLANTCARGA");
			stPath="";
		}
		
		//Montamos el entorno para realizar las operaciones de BBDD dentro de ocen
		conn=Pool.getInstance().getConnection(strDBProfileBDI, _CLASSNAME);		
		//Recuperamos el bundle de errores de BDTI
		bundle=ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", locale);
		//Generamos un profie sin datos puesto que solo sirve para operar
		//el usuario, cultura y bbdd.
		profile = new Profile();
		
		headerData.setConn(conn);
		headerData.setErrBundle(bundle);
		headerData.setUser(user);
		headerData.setLanguage(language);
		headerData.setProfile(profile);
		headerData.setCountry(country);
		
	}

	/**
	 * Metodo que libera la connexion obtenida desde el pool
	 * @param headerData
	 */
	private static void freeConnection(CenRqHeaderData headerData) {
		PropertiesLoader propertiesLoader=null;
		Properties propComun=null;

		//Recuperamos DE FICHERO el perfil de BBDD
		propertiesLoader=PropertiesLoader.getInstance();
		propComun=propertiesLoader.getProperties(_SZFILEPROPERTIESCARGA_BDI);

		try{
			if (headerData != null) {
				// Does nothing for a missing or already closed connection, so repeated calls are
				// harmless. Errors are only logged.
				if ((headerData.getConn() != null) && (!headerData.getConn().isClosed())) {
					Pool.getInstance().freeConnection(propComun.getProperty(_CTE_DB_PROFILE_NAME), _CLASSNAME, headerData.getConn());
				}
			}
		}catch(Exception ex){
			Log.getInstance().error("Exception: "+ex.toString());
		}
	}
	
	private static void processReports(CenRqHeaderData header,String[] args) 
													throws GcqsQuerySystemException,
														SQLException,
														BusinessRuleException{
		List lstReports=null;
		List lstErrors=null;
		List lstData=null;
		List lstFiles=null;
		HashMap hashTipoCampo=null;
		Connection conn=null;
		
	      Properties propComun=null;
	      PropertiesLoader propertiesLoader=null;
	      long lReport=-1;
	      
	      //Recuperamos de fichero la bbdd a la cual se va a conectar
	      propertiesLoader=PropertiesLoader.getInstance();
	      propComun= propertiesLoader.getProperties(_SZFILEPROPERTIESCARGA_BDI);
			String strDBProfileBDI=propComun.getProperty(_CTE_DB_PROFILE_NAME);
		  try{
			  if ((args != null) && (args.length>0)){
				  // lReport stays -1 when there is no argument or it is not a number. getReports
				  // then processes every configured template.
				  lReport=Long.parseLong(args[0]);
				  
					Log.getInstance().trace( "Se esta solicitando ID_PLANTILLA_CARGA: " + lReport);
			  }
		  }catch(NumberFormatException  e){
			  lReport=-1;
			  
			  Log.getInstance().warning( "Se ha producido un error al intentar parsear el ID solicitado [" + args[0] + "]");
			  Log.getInstance().error(e.getMessage());  

			  
		  }

		//Recuperamos los informes a procesar
		lstReports=getReports(header,lReport);
		
		//Carga la estructura de traduccion de tipos
		hashTipoCampo=getViewDes(header, "CENBDT_V_PLANTILLA_TIPO_DATO");

		//Liberamos la conexion para no mantenerla abierta
		freeConnection(header);
		
		//Recorremos los informes configurados
		for (int i=0;i<lstReports.size();i++){
			//Obtenemos los ficheros de cada plantilla de carga.
			lstFiles= new ArrayList();
			//Limpiamos los errores ya que informaremos por cada procesamiento de fichero.
			lstErrors=new ArrayList();
			
			// A connection is taken per template and per file and freed right after. No pool
			// connection is held across the whole loop.
			conn=Pool.getInstance().getConnection(strDBProfileBDI, _CLASSNAME);
			
			header.setConn(conn);
			
			lstFiles=loadFiles((CenBdiPlantillaCargaData)lstReports.get(i),lstErrors,header,stPath,hashTipoCampo);
			freeConnection(header);
			for (int j=0;j<lstFiles.size();j++){	
				//Limpiamos los errores ya que informaremos por cada procesamiento de fichero.
				lstErrors=new ArrayList();
				conn=Pool.getInstance().getConnection(strDBProfileBDI, _CLASSNAME);
				header.setConn(conn);

				//Procesamos los ficheros
				lstData=processFiles((CenBdiPlantillaCargaData)lstReports.get(i),(File)lstFiles.get(j),lstErrors,header,hashTipoCampo);
				//Enviamos la informacion a la BBDD concreta
				sendFile((CenBdiPlantillaCargaData)lstReports.get(i),lstData,lstErrors,header, hashTipoCampo);
				//Enviamos errores ocurridos en el procesamiento del report
				sendError(lstErrors,(CenBdiPlantillaCargaData)lstReports.get(i),(File)lstFiles.get(j),header);
				
				//Confirmamos la carga por email si no hay errores
				sendInfo(lstErrors, (CenBdiPlantillaCargaData)lstReports.get(i),(File)lstFiles.get(j),header);

				//Renombramos o eliminamos el fichero procesado
				renameDeleteFile((CenBdiPlantillaCargaData)lstReports.get(i),(File)lstFiles.get(j),!lstErrors.isEmpty(),header);
				freeConnection(header);
			}
			//Eliminamos los ficheros temporales.
			deleteTempFiles((CenBdiPlantillaCargaData)lstReports.get(i),lstFiles);
			
			//En caso de no tener ningun fichero se envia un error informativo
			//de que no existen ficheros a procesar
	        if ((lstFiles == null) || (lstFiles.isEmpty())){
	        	sendError(lstErrors,(CenBdiPlantillaCargaData)lstReports.get(i),null,header);
	        }
			
		}
		
	}
	
	
	/**
	 * Carga en un mapa los codigos y descripciones de la vista indicada
	 * @exception  CenBusinessRuleException
	 */
    private static HashMap  getViewDes(CenRqHeaderData header, String strViewName) throws CenBusinessRuleException{
        java.util.ArrayList     listReg = null;
        String                  strSelect = null;
        int                     nSize = 0;
        String                  strCode = null;
        String                  strDescripcion = null;
        RegOutBD                reg=null;
        java.util.HashMap       result = new java.util.HashMap();
        String sValor=null;
        strSelect = "SELECT * FROM " + strViewName;
        try {
            listReg = new java.util.ArrayList();
            listReg = (java.util.ArrayList) DynamicQueryObject.executeTempSentence(header.getConn (), strSelect, false);
            nSize = listReg.size();
            for (int i=0; i<nSize; i++) {
                reg = (RegOutBD) listReg.get(i);

                // The first getString value is used as the code and the second as the description.
                // A null description is stored as "".
                strCode        = reg.getString();

                sValor=reg.getString();
                if (sValor==null){
                	strDescripcion="";
                }else{
                	strDescripcion=sValor;
                }
                result.put(strCode, strDescripcion);
            }
        }
        catch (java.sql.SQLException e) {
             throw new CenBusinessRuleException(-100, header.getErrBundle ().getString(ERROR_QUERY_SYSTEM),header.getErrBundle ().getString(ERROR_QUERY_SYSTEM));
        }
        catch (com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException e) {
            throw new CenBusinessRuleException(-100, header.getErrBundle ().getString(ERROR_QUERY_SYSTEM),header.getErrBundle ().getString(ERROR_QUERY_SYSTEM));
        }
        catch (com.cydenex.ocen.util.CenDynamicQueryTimeOutException e) {
            throw new CenBusinessRuleException(-100, header.getErrBundle ().getString(ERROR_QUERY_SYSTEM),header.getErrBundle ().getString(ERROR_QUERY_SYSTEM));
        }
        catch (CenDynamicQueryNoDataFoundException e) {
        	//En caso de no encontrar ningun dato, no generaremos error por volver
        	//Loggeamos el moensaje
        	Log.getInstance().trace(e.toString());
        }
        return result;
    }
	
	
	
	private static List processFiles(CenBdiPlantillaCargaData reportConfig,File file,List lstErrors,CenRqHeaderData header,HashMap hashTipoCampo){
	    Workbook wb=null;
	    List data=null;
	    FileInputStream fileInput=null;
	    String stFormat=null;
		String strConcepto = reportConfig.getPCarga().getConcepto();
		
		//Si existen errores no se procesa el Fichero
		if (lstErrors.isEmpty()){
		    try{
		      //Leemos el Fichero 
		      Log.getInstance().trace("Procesando fichero: " + file.getName());
		      
		      //Si se requiere se convierte el fichero a Excel
		      if (isCSV(reportConfig)){
		    	  wb=processFileCSV(file,reportConfig.getPCarga().getSeparadorCsv());
		      }else{
			      fileInput=new FileInputStream(file);
			      wb=WorkbookFactory.create(fileInput);
		      }

				// Column reordering by configured headers happens only for concept "C", and before
				// the template parser runs.
				if ( (strConcepto != null) && (strConcepto.length() > 0) && (strConcepto.equals (HEADER_CONCEPT)) ){
					wb = switchReportColsMain(wb, reportConfig.getCampos());
				}

		      stFormat=reportConfig.getTCarga().getFormato();

		      //Si el Fichero es al estandar procesa a MEMORIA
		      if (stFormat.equals(CenBdiShared.getPlantillaFormatoDefault())){
		    	  data=CenBdiPlantillaCargaHelper.templateDefault((Workbook)wb, reportConfig,lstErrors,header, hashTipoCampo,file.getName());
		      }
		      
		      //Si el Fichero es multidato procesa a MEMORIA
		      if (stFormat.equals(CenBdiShared.getPlantillaFormatoDefaultMulti())){
		    	  data=CenBdiPlantillaCargaHelper.templateDefaultMulti((Workbook)wb, reportConfig,lstErrors,header, hashTipoCampo,file.getName());
		      }

		      //Si el Fichero es de formato fecha procesa a MEMORIA
		      if (stFormat.equals(CenBdiShared.getPlantillaFormatoFecha())){
		    	  data=CenBdiPlantillaCargaHelper.templateDateMulti((Workbook)wb, reportConfig,lstErrors,header, hashTipoCampo,file.getName());
		      }
		      
		      //Si el Fichero es de formato fecha multidato procesa a MEMORIA
		      if (stFormat.equals(CenBdiShared.getPlantillaFormatoFechaMulti())){
		    	  data=CenBdiPlantillaCargaHelper.templateDateMulti((Workbook)wb, reportConfig,lstErrors,header, hashTipoCampo,file.getName());
		      }

		    }catch(Exception ex){
		    	CenBdiPlantillaCargaHelper.addError(lstErrors, null, "", "El fichero no es accesible o tiene un formato incorrecto", file.getName(),hashTipoCampo);
		    	CenBdiLogMonitor.businessError("El fichero no es accesible o tiene un formato incorrecto: " + file.getName(), true);
				CenBdiLogMonitor.businessError(Exception_helper.getStackTrace (ex));
		    }catch(NoClassDefFoundError ex){
		    	CenBdiPlantillaCargaHelper.addError(lstErrors, null, "", "No se permite el procesado de este fichero", file.getName(),hashTipoCampo);
		    	CenBdiLogMonitor.businessError("No se permite el procesado de este fichero: " + file.getName(), true);
				CenBdiLogMonitor.businessError(Exception_helper.getStackTrace (ex));
		    }
		    finally {
			    try{
			    	if (fileInput!=null){
			    		fileInput.close();
			    	}
			    }catch(IOException ex){
			    	Log.getInstance().error(Exception_helper.getStackTrace(ex));
			    }
		    }
		}
		return data;
	}
	
	/**
	 * Metodo que devuelve si el fichero es o no CSV
	 * @param reportConfig
	 * @return
	 */
	private static boolean isCSV(CenBdiPlantillaCargaData reportConfig){
		 boolean isCsv=false;
		 CenbdtPlantillaCarga pCarga=null;
		
		//Nos informan en configuración si el fichero es CSV
		pCarga=reportConfig.getPCarga();
		// Defaults to not CSV when the template record is missing.
		if ((pCarga!=null) && (pCarga.getConvertirCsv())){
			isCsv=true;
		}
		return isCsv;
	}

	
	private static Workbook processFileCSV(File file,String stSeparator) throws IOException{
	    FileReader fr=null;
	    BufferedReader br=null;
	    String stLinea=null;
	    Workbook wb=null;
	    int iLine=0;

	    try{
		    // FileReader uses the platform default charset. Closing fr in finally releases the
		    // file; the BufferedReader around it holds no separate resource.
		    fr=new FileReader(file);
		    br=new BufferedReader(fr);
		    
		    //Reservamos una variable workbook y creamos una sheet a la cual le
		    //insertaremos todas las filas.
		    wb=new HSSFWorkbook();
	    	// The CSV is loaded into a single sheet. storeLine always writes to sheet 0.
	    	wb.createSheet("Hoja1");


		    stLinea=br.readLine();
		    while(stLinea!=null){

		    	storeLine(wb,stLinea,stSeparator,iLine);
		    	
		    	iLine++;
		    	stLinea=br.readLine();
		    }
	    }finally {
		    try{
		    	//En caso de tener instanciado el objeto fr deberemos
		    	//cerrarlo para liberar el objeto.
		    	if (fr!=null){
		    		fr.close();
		    	}
		    }catch (Exception ex){
		    	Log.getInstance().error(Exception_helper.getStackTrace(ex));
		    }
	    }
	    
	    return wb;
	}
	
	private static void storeLine(Workbook wb,String stLine,String stSeparator,int iLine){
		StringTokenizer tokens=null;
		Sheet sheet=null;
		Row row=null;
		Cell cell=null;
		String stValue=null;
		int i=0;
		  //Obtenemos solamente la primera hoja
		  sheet =wb.getSheetAt(0);
		  //Creamos la fila en la posicion de la linea leida.
		  row = sheet.createRow(iLine);
		  
		  // StringTokenizer merges consecutive separators and treats each character of stSeparator
		  // as a delimiter. With ";" the line "a;;b" gives A="a", B="b", so empty fields shift
		  // later values left.
		  tokens=new StringTokenizer(stLine,stSeparator);
		  while (tokens.hasMoreTokens()){
			  stValue=tokens.nextToken();
			  cell = row.createCell(i);
	 		  // All CSV values are stored as text cells, whatever they look like.
	 		  cell.setCellValue(stValue);
			  i++;
		  }
		
	}
	
	private static void sendFile(CenBdiPlantillaCargaData reportConfig,
                                   List lstData,
	                                 List lstErrors,
	                                 CenRqHeaderData sHeader,
                                   HashMap hashTipoCampo){
		CenBdiInterfaceData bdiInterfaceData=null;
		ArrayList lstArguments=null;
		ArrayList nameArguments=null;
		ArrayList lstRetorno=null;
		
		//En caso de haber errores no se intentara la carga de los datos
		//en la base de datos. Quedara en pendiente de que vuelvan a cargar el fichero.
		//Esta comprobacion ya se realiza desde el metodo de procesamiento y se remarca
		if ((lstErrors.isEmpty()) && (lstData!=null) && (!lstData.isEmpty())){
			//Generamos el objeto que lanzara la interfaz
			bdiInterfaceData=new CenBdiInterfaceData();
			bdiInterfaceData.setInterfaceCod (reportConfig.getTCarga().getCodInterfazUpdate ());
			
			//Generamos los dtos de entrada (son los parametros de llamada a la interfaz)
			lstArguments=new ArrayList();
			// The whole parsed data list is passed as one argument named "TRAMA". Element 0 of the
			// result holds the errors returned by the interface.
			lstArguments.add(lstData);
			
			nameArguments=new ArrayList();
			nameArguments.add("TRAMA");

			try{
				lstRetorno=CenBdiInterfaceLaunchHelper.launchInterface(sHeader,lstArguments,nameArguments,bdiInterfaceData);
				
				//Añadimos los errores devueltos por la interfaz
				lstErrors.addAll((ArrayList)lstRetorno.get(0));
			}catch(Exception ex){
				
				//Guardamos el error en la lista de errores.
				CenBdiPlantillaCargaHelper.addError(lstErrors,null,"",sHeader.getErrBundle ().getString(ERROR_INTERFACE) + ": " + ex.getMessage (), "", hashTipoCampo);
  				CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage(sHeader.getErrBundle ().getString(ERROR_INTERFACE)+" "+bdiInterfaceData.getInterfaceCod (),ex), true);
  				CenBdiLogMonitor.businessError(Exception_helper.getStackTrace (ex));
			}
		
		}
	
	}
	
	private static void sendError(List lstErrors,CenBdiPlantillaCargaData reportConfig,File file,CenRqHeaderData header){
		CenBdiPlantillaCargaSalida error=null;
		String strAux="";
		Log.getInstance().error("###SEND ERROR####");

		//En caso de tener algun error procedemos a realizar el envio
		//si fuese estar vacio la lista de errores no enviamos nada
		if (!lstErrors.isEmpty()){
			Log.getInstance().error("*** ERRORES ENCONTRADOS ***");
			Log.getInstance().error("INFORME: " + reportConfig.getPCarga().getDescripcion());
			if (file!=null){
				Log.getInstance().error("Archivo: " + file.getName());
			}

			for (int i=0;i<lstErrors.size();i++){
				error=(CenBdiPlantillaCargaSalida) lstErrors.get(i);
				Log.getInstance().error(error.getDescripcionError());
				Log.getInstance().error(error.getValor());
				if (error.getDescripcionError()!=null){
					strAux="";
					// "\r\n" is stripped before "\n", so descriptions are sent on one line. A lone
					// "\r" is kept. The entries in the list are changed in place.
					strAux=error.getDescripcionError().replaceAll("\r\n", "");
					error.setDescripcionError(strAux);
					strAux=error.getDescripcionError().replaceAll("\n", "");
					error.setDescripcionError(strAux);
				}

			}
			Log.getInstance().error("**FIN ERRORES ENCONTRADOS**");
			CenBdiPlantillaCargaHelper.sendError(lstErrors,reportConfig.getPCarga(),file,header);
		}else{
			Log.getInstance().error("*** NO HAY ERRORES ***");
		}
	}

	/**
	 * Metodo que nos devuelve los informes configurados que se deberan de importar.
	 * @param header
	 * @return
	 * @throws CenBusinessRuleException
	 */
	private static List getReports(CenRqHeaderData header, long lReport) 
													throws CenBusinessRuleException,
													GcqsQuerySystemException,
													SQLException{

		List lstReports=new ArrayList();
		CenBdiPlantillaCargaData plantillaCargaData=null;

		// A specific template is looked up only for a positive id. If it is not found, the run
		// falls back to all configured templates.
		if (lReport>0){
			plantillaCargaData=CenBdiPlantillaCargaHelper.getReports(header, lReport);
		}
		
		if (plantillaCargaData==null){
			lstReports=CenBdiPlantillaCargaHelper.getReports(header);
		}else{
			lstReports.add(plantillaCargaData);
		}
    		
		return lstReports;
	}

	private static List loadFiles(CenBdiPlantillaCargaData pCargaData,List lstErrors,CenRqHeaderData header ,String stPath,HashMap hashTipoCampo){
		List lstFiles=new ArrayList();
		
		try{
			Log.getInstance().trace("Procesamos el informe con id: "+ pCargaData.getPCarga().getIdPlantillaCarga());
			Log.getInstance().trace("Descripcion: "+ pCargaData.getPCarga().getDescripcion());
			//Obtenemos todos los ficheros para procesar en BBDD

			lstFiles=CenBdiPlantillaCargaLoadFileHelper.loadTemplateFiles((CenBdiPlantillaCargaData)pCargaData, header,stPath);
			if (lstFiles!=null){
				Log.getInstance().trace("Ficheros encontrados: " + lstFiles.size());
				for (int i=0; i<lstFiles.size();i++){
					Log.getInstance().trace("Fichero: " + ((File)lstFiles.get(i)).getName());
				}
			}
		}catch(Exception e){
			// On failure the error is recorded and an empty list is returned, so no file of this
			// template is processed.
			CenBdiPlantillaCargaHelper.addError(lstErrors,null,"", header.getErrBundle().getString("FileNotFound")+ pCargaData.getPCarga().getNombreFichero() +" Error: " + e.toString(),"", hashTipoCampo);
  			CenBdiLogMonitor.paramError(header.getErrBundle().getString("FileNotFound")+" "+pCargaData.getPCarga().getNombreFichero(), true);
			CenBdiLogMonitor.paramError(Exception_helper.getStackTrace (e));

		}
		return lstFiles;
	}
	
	private static void renameDeleteFile(CenBdiPlantillaCargaData pCargaData,File file, boolean errors, CenRqHeaderData header){
		try{
			// Failures here are only logged, so one file that cannot be moved does not stop the
			// remaining files.
			CenBdiPlantillaCargaLoadFileHelper.renameDeleteTemplateFiles(pCargaData, file, errors,header.getConn (),stPath);
		}catch(Exception ex){
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
	}

	private static void deleteTempFiles(CenBdiPlantillaCargaData pCargaData, List lstFiles){
		try{
			// Runs after all files of the template, including when the list is empty.
			CenBdiPlantillaCargaLoadFileHelper.deleteFilesTemp((CenbdtPlantillaCarga)pCargaData.getPCarga(),lstFiles);
		}catch(Exception ex){
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		}
	}

    public static void main(String[] argv) {
    	
      Log.getInstance().trace("Comienzo");
      execute(argv);
      Log.getInstance().trace("Terminó Ok");
      // The exit code is always 0. Failures are reported through CenBdiLogMonitor, not the process
      // status.
      System.exit( 0 );
    }
    

    
	/**
	 * Metodo principal el cual invoca a todos los submetodos
	 * para cambiar el formato del report (ubicacion de las columnas)
	 * de acuerdo a lo definido en DB.
	 * @param wbInput
	 * @param lstCampos (lista de datos cargados desde BD)
	 * @return un Workbook con los datos y columnas modificados si procede
	 */
	private static Workbook switchReportColsMain(Workbook wbInput,List<CenBdiPlantillaCargaDataCampos> lstCampos) throws Exception{
	final HashMap<String,String> hDic = new HashMap<String,String>();
	final char cConcat = '@';
	Workbook wbOutput = null;
	Iterator iDict = null;
	Map.Entry<String, String> iEntrada = null;
	String strKey = null;
	String strSheet = null, strCol = null, strHeader = null;
	String[] strTokens = null;
	CenBdiPreventiveMaintenanceDBSounderHelper helper = new CenBdiPreventiveMaintenanceDBSounderHelper();
	int iRow = 1, iMaxRows = -1;
	int iCol = -1, iHeaderRef = -1, iMaxCols = -1;
	Cell celda = null;
	HashMap<Integer, CellStyle> hEstilos = new HashMap<Integer, CellStyle>();
	String strCellCurrentValue = null;
	boolean bMatch = false;
	
	List<String> lstProcSheets = null;
	boolean bSheetFound = false;
	
	boolean bDupHeaders = false;

		//Creamos el Diccionario
		buildDictionary(hDic, lstCampos, cConcat, wbInput.getSheetName(0));
		
		if ( (hDic != null) && (!hDic.isEmpty()) ){
			iDict=hDic.entrySet().iterator();

			//Iteramos el Diccionario
			while ( (iDict.hasNext()) && (!bDupHeaders) ){
				iEntrada = (Map.Entry)iDict.next();

				if (iEntrada != null){
					strKey = iEntrada.getKey();
					strHeader = iEntrada.getValue();

					Log.getInstance().trace( "Intentamos procesar la clave [" + strKey + "]");
						try{
							//Obtenemos los datos de cada uno de las claves guardadas en del diccionario
							strTokens = strKey.split(String.valueOf(cConcat));
							if ( (strTokens != null) && (strTokens.length == 2) ){
								strSheet = strTokens[0];
								strCol = strTokens[1];
								
								if ( (strSheet != null) && (strSheet.length() > 0) && (strCol != null) && (strCol.length() > 0) && (strHeader != null) && (strHeader.length() > 0) ){
									//Validamos que el WorkBook NO contenga CABECERAS DUPLICADAS en cada una de las HOJAS
									try{
										
										if (lstProcSheets == null){
											lstProcSheets = new ArrayList<String>();
										}
										
										bSheetFound = false;
										for (int i=0; i<lstProcSheets.size(); i++){
											if (lstProcSheets.get(i).equals(strSheet)){
												bSheetFound = true;
										}
										}
										
										// Duplicate headers are checked once per sheet.
										// lstProcSheets keeps repeat keys on the same sheet from
										// scanning it again.
										if (!bSheetFound){
											iMaxRows = helper.getLastPhysictRow( helper.getSheetByName(wbInput, strSheet, false) );
											iMaxCols = helper.getLastPhysicalCell( helper.getRow( helper.getSheetByName(wbInput, strSheet, false), 0, false) );
											
											bDupHeaders = seekDupHeaders(wbInput, strSheet, iMaxCols, iMaxRows);

											// This exception is caught just below and only logged.
											// The loop still stops, because bDupHeaders is now
											// true, and the check after the loop raises the error
											// to processFiles.
											if (bDupHeaders){
												throw new Exception("Se han encontrado cabeceras DUPLICADAS en la hoja [" + strSheet + "]");
											}
											lstProcSheets.add(strSheet);
										}
										
										iHeaderRef = CellReference.convertColStringToIndex( strCol );
										Log.getInstance().trace("Operativa sobre: [" + strSheet + "] [" + strCol + "] [" + strHeader + "]");
										
										bMatch = false;
										celda = null;
										for (int i=0; ( (i<iMaxCols) && (!bMatch) ); i++){
											celda = helper.getCell(helper.getRow(helper.getSheetByName(wbInput, strSheet, false), 0, false), i, false, null);
											if (celda != null){
												// POI's getStringCellValue throws for numeric cells.
												// A non-text header makes the catch below treat the
												// whole sheet as unreadable.
												strCellCurrentValue = celda.getStringCellValue();
	
												if ( (strCellCurrentValue != null) && (strCellCurrentValue.length() > 0) && (strCellCurrentValue.equals(strHeader)) ){
													bMatch = true;
													iCol = i;
													Log.getInstance().warning("Encontrada coincidencia " + String.valueOf(celda));
												}
											}else{
												Log.getInstance().warning("NO hemos podido recuperar la celda " + strSheet+i);
											}
										}
										if (bMatch){
											Log.getInstance().warning("Se requiere posicionar la columna: " + strSheet + "!" + celda.getColumnIndex() + " a: " + strSheet + "!" + iHeaderRef);
											if (wbOutput == null){
												// The output workbook receives only the columns
												// matched in the dictionary. Any input column
												// without a matching header is absent from the
												// reordered report.
												wbOutput = new HSSFWorkbook();
											}
											
											//Recorremos la columna especificada CELDA A CELDA y procedemos a copiarla con atributos en el lugar indicado
											for (int i=0; i<iMaxRows; i++){
												iRow = i;
												// Row 0 reuses the header cell already found, so
												// only data rows are fetched again from the input
												// sheet.
												if (iRow > 0){
													celda = helper.getCell(helper.getRow(helper.getSheetByName(wbInput, strSheet, false), iRow, false), iCol, false, null);
												}
												// Each key maps to a distinct target column per
												// sheet. This keeps the result independent of
												// HashMap iteration order.
												helper.getCellwStyles(wbOutput, helper.getRow(helper.getSheetByName(wbOutput, strSheet,true), iRow, true), iHeaderRef, true, celda, hEstilos);
											}
										}else{
											Log.getInstance().warning("NO hemos encontrado la Cabecera: " + strHeader);
										}
									}catch (Exception e){
										Log.getInstance().warning("NO se han podido recuperar datos de la HOJA [" + strSheet + "]");
										Log.getInstance().error(e.getMessage());
									}
								}else{
									throw new Exception("No ha sido posible RECUPERAR todos los campos de la clave [" + strKey + "]");
								}
							}else{
								throw new Exception("No ha sido posible PROCESAR la clave [" + strKey + "]");
							}
						}catch (Exception e){
							Log.getInstance().warning(Exception_helper.getStackTrace (e));
						}
					}
			}
			
			if (bDupHeaders){
				throw new Exception("Se han encontrado cabeceras DUPLICADAS al reposicionar las columnas");
			}
		}else{
			Log.getInstance().warning("NO se han recuperado Claves. NO hay cambios");
		}
		
		
		if (wbOutput != null){
			Log.getInstance().trace("Hemos modificado el Report Original");
		}else{
			Log.getInstance().warning("N/A Cambios. El proceso continua con el Report Original");
			// If no header matched, the original workbook is returned untouched rather than an
			// empty one.
			wbOutput=wbInput;
		}
		
		return wbOutput;
	}
	
	
	//Este metodo monta el diccionario con los datos de acuerdo a la configuracion realizada en BD
	private static void buildDictionary(HashMap<String,String> hMap, List<CenBdiPlantillaCargaDataCampos> lstCampos, char cConcat, String defSheetName){
	CenBdiPlantillaCargaDataCampos campos = null;
	String strSheetName = null;
	String strColName = null;
	int iColIndex = 0;
	int iColIndexAux = 0;
		// lstCampos must not be null. Fields with an empty header are skipped and do not advance
		// the column counter.
		if (!lstCampos.isEmpty())
		{
			Log.getInstance().trace("Iniciamos la generacion del diccionario: HOJA@COLUMNA - CABECERA");
			for (int i=0;i<lstCampos.size();i++)
			{
				campos=null;
				campos=(CenBdiPlantillaCargaDataCampos)lstCampos.get(i);
      	
				
				if ( (campos != null) && (campos.getCabecera() != null) && (campos.getCabecera().length() > 0) ){
					strSheetName = defSheetName;
			        // A field with a header but no column gets the next consecutive letter, and
			        // the counter advances. Worked example on the default sheet with columns
			        // (none), "D", "B", (none): the result is A, D, E, F, because "B" is behind
			        // the counter and is replaced.
			        strColName = CellReference.convertNumToColString(iColIndex);
			        
					if ( (campos.getHoja() != null) && (campos.getHoja().length() > 0) )	{
						strSheetName = campos.getHoja();
					}	
									if ( (campos.getColumna() != null) && (campos.getColumna().length() > 0) )
									{
										strColName = campos.getColumna();
										
										// Only columns on the default sheet move the shared
										// counter forward. An explicit column on any other sheet
										// is used as given and leaves the counter unchanged.
										if (strSheetName.equals(defSheetName)){
											iColIndexAux=CellReference.convertColStringToIndex (strColName);
											
											// An explicit column behind the counter is replaced by
											// the next consecutive letter, so default-sheet
											// targets stay strictly increasing.
											if (iColIndexAux<iColIndex){
												//Como no es correcto utilizamos una columna consecutiva
												strColName=CellReference.convertNumToColString (iColIndex);
												iColIndex ++;
											}else{
												iColIndex=iColIndexAux+1;
											}
										}	
									}
									else
									{
										iColIndex ++;
									}
									
									// Keys take the form SHEET@COLUMN. A later field with the same
									// sheet and column overwrites the earlier header in the map.
									hMap.put(strSheetName.concat(String.valueOf(cConcat).concat(strColName)), campos.getCabecera());						
								}
      }
		}
	Log.getInstance().trace("Se han recuperado [" + hMap.size() + "] claves");
	}
	

	//Este metodo revisa un WORKBOOK de entrada y valida que las columnas de la CABECERA no se repitan
	//Devuelve TRUE en caso de que se encuentre alguna CABECERA duplicada en la HOJA indicada.
	private static boolean seekDupHeaders(Workbook wb, String sheetName, int iMaxCols, int iMaxRows) throws Exception{
	boolean bDup = false;
	List<String> lstHeaders = null;
	String strHeader = null;
	CenBdiPreventiveMaintenanceDBSounderHelper helper = new CenBdiPreventiveMaintenanceDBSounderHelper();
	Cell celda = null;
		// Only row 0 is scanned. An empty sheet (iMaxRows <= 0) never counts as having duplicates.
		if (iMaxRows > 0){
			for (int i=0; ( (i<iMaxCols) && (!bDup) ); i++){
				celda = helper.getCell(helper.getRow(helper.getSheetByName(wb, sheetName, false), 0, false), i, false, null);
				if (celda != null){
					strHeader = celda.getStringCellValue();
					
					// Blank header cells are ignored, so several empty headers are not duplicates.
					// The comparison is exact and case-sensitive.
					if ( (strHeader != null) && (strHeader.length() > 0) ){
						if (lstHeaders == null){
							lstHeaders = new ArrayList<String>();
							lstHeaders.add(strHeader);
						}else{
							for (int j=0; (j<lstHeaders.size()) && (!bDup); j++){
								if (lstHeaders.get(j).equals(strHeader)){
									bDup=true;
								}
							}
							if (!bDup){
								lstHeaders.add(strHeader);
							}
						}
					}
				}else{
					Log.getInstance().warning("NO ha sido posible recuperar la CELDA " + sheetName + "!" + CellReference.convertNumToColString(i) + "1");
				}
					
			}
		}
		return bDup;
	}
	
	
	private static void sendInfo(List<CenBdiPlantillaCargaSalida> lstErrors, CenBdiPlantillaCargaData reportConfig,File file, CenRqHeaderData header){
	CenbdtPlantillaCarga pCarga = reportConfig.getPCarga();
	
		// The confirmation is sent only when EMAIL_INFO is set and the file produced no errors.
		if ( (pCarga != null) && (pCarga.getEmailInfo() != null) && (pCarga.getEmailInfo().length() > 0) ){
			//Enviamos un aviso informativo SI NO EXISTEN ERRORES al procesar el fichero
			if (lstErrors.isEmpty()){
				Log.getInstance().info("### SEND CONFIRMATION EMAIL ###");
				Log.getInstance().trace("Se intentará enviar EMAIL de confirmación a la lista de destinatarios sobre la entidad EMAIL_INFO del report");
				CenBdiPlantillaCargaHelper.sendInfo(pCarga, file, header);
			}
		}
	}

}
