package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiAcquisitionDateLabels;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseFichero;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

public class CenBdiInterfaceFilesLaunchHelper {

	// Clave de Error por no poderse ejecutar el Método
	private static final String _CEN_ERR_EXECUTING_METHOD = "ErrorWhileExecutingMethod";
	// Clave de Error por Incoherencia de datos entre tablas
	private static final String _CEN_ERR_INCOHERENT_DATA = "IncoherentDataAt";
	// Clave de Error por fallos en la Operacion de la Base de Datos
	private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
    // Clave de Error por No Encontrar el Fichero a Procesar
	private static final String _CEN_ERR_FILE_NOT_FOUND = "FileNotFound";
	// Clave de Error por Fallo en la Entrada/Salida a Fichero
	private static final String _CEN_ERR_IN_OUT = "FailInI/OOperation";
    // Clave de Error por fallo en la conexión FTP
    private static final String _CEN_ERR_FTP_ERROR  = "FTPConnectionError";
	// Tipo de Acceso 2 para la Interfaz de Ficheros: FTP
	private static final String _FTP_ACCESS_TYPE = "2";
	// Tipo de Acceso 1 para la Interfaz de Ficheros: Acceso Directo
	private static final String _DIRECT_ACCESS_TYPE = "1";
    // Nombre del fichero con las propiedades de configuración
    private static final String _szFileProperties = "ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper.properties";
	// Constante para la ruta donde se descargaran los ficheros FTP
    private static final String _PATH = "path";

    /**
	 * Obtiene los Ficheros que cumplan el nombre dado en el directorio de trabajo
	 * especificado.
	 * @param szHostPath Directorio de trabajo
	 * @param szIniFileName Nombre del fichero
	 * @return Devuelve la lista de ficheros
	 */
	public static List obtainInterfaceFilesFromPath(String szHostPath, String szIniFileName)  {
	    return CenFilesManagementHelper.obtainFilesFromPathByBeginning(szHostPath, szIniFileName);
	}

    /**
     * Función para lanzar interfaces de tipo fichero. Obtiene un listado de ficheros que contengan
     * el szIniFileName como inicio del nombre. Llama al procedimento
     * para leer los ficheros de datos. Posteriormente, estos son bien borrados o bien renombrados,
     * según configuración. Se genera la informacion de devolucion, que es cargada los nombres de los
     * ficheros leídos.
     * 
     * Si uno de los ficheros provoca una excepción CenBusinessRuleException, se continúa con la
     * lectura de los siguientes.
     * @param stHeader Datos de Sesion
     * @param errorBundle ResourceBundle para la generacion de excepciones
     * @param lInterfaceId RecordId de la Interfaz básica
     * @param rowInterface Registro de la Interfaz
     * @param lstArguments Lista de Valores de Argumentos
     * @param nameArguments Lista de Nombres de Argumentos
     * @param bDirectInterface Valor lógico que indica si la interfaz es de fichero directa o no
     * @param optionalInterfaceData Información opcional para la interfaz de ficheros
     * @return Lista con los Datos Leídos y Lista de Etiquetas de Datos Leídos 
     * @throws BusinessRuleException En caso de errores
     */
    protected static ArrayList launchFileInterface(
        CenRqHeaderData stHeader,
        ResourceBundle errorBundle,
        long lInterfaceId,
        CenbdtInterfase rowInterface,
        List lstArguments,
        List nameArguments,
        boolean  bDirectInterface,
        CenBdiInterfaceData optionalInterfaceData)
        throws BusinessRuleException {
            
        // Steps run in a fixed order: read the file-interface row, resolve the name (date pattern,
        // then last version), download when FTP, list the local directory, check sizes, sort, read
        // each file, then rename or delete the originals. The name must be fully resolved before
        // downloading, because the download, the listing and the deletion all use it as a name
        // prefix.
        int iReturnFieldType = 0;

        List lstFieldsDefiners = null;
        List lstOutputDataLabels = null;

        List lstTempOutputData = null;
        List lstResultOutputData = null;
        List lstResultOutputLabels = null;

        ArrayList lstResult = null;
        // Set only when openFTPConnection reports success. The outer finally closes the connection
        // only in that case.
        boolean bFTPConnOpened = false;
        int iNumFilesFound = 0;
        List lstFoundFiles = null;

        List lstInterfFiles = null;
            
        String szNewFileName = null;
        String szNombreFichero = null;
        String szRutaAcceso = null;
        int iMaxNumFiles = 0;
        ImplicitInputArguments implicitInputArguments = null;
        
        CenbdtInterfaseFichero rowFileInterface = null;
        CenBdiFTPHelper ftp = null;
        File  fileTempFoundFile = null;
        String[] asMaxDownFiles = null;
        Log logInstance = null;

        // The lists are created up front, so when no files are found the result is two empty lists
        // rather than null.
        lstFieldsDefiners =  new ArrayList();
        lstTempOutputData = new ArrayList();
        lstResultOutputData = new ArrayList();
        lstResultOutputLabels = new ArrayList();
        lstResult = new ArrayList();

        logInstance = Log.getInstance();

        try {
            try {
                rowFileInterface = CenbdtInterfaseFichero.read(stHeader.getConn(), lInterfaceId);
            } catch (SQLException sqle) {
                throw Exception_helper.convertToCenBusinessRuleException(sqle, -100,
                    _CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_OPERATING_DB));
            }
            
            // Se comprueba el nombre del Fichero y el Num. Max. de Ficheros
            szNewFileName = optionalInterfaceData.getNewFileName();
            iMaxNumFiles = optionalInterfaceData.getMaxNumFiles();
        
            // A null, empty or blank override falls back to the name configured on the interface
            // row.
            if ((szNewFileName != null) &&  (!szNewFileName.trim().equals(""))) {
                szNombreFichero = szNewFileName;
            } else  {
                szNombreFichero = rowFileInterface.getNombreFichero();
            }
            
            // Se obtienen los argumentos implícitos de entrada
            implicitInputArguments = getImplicitInputArguments(rowInterface, lstArguments, nameArguments);
            
            // Se obtienen las etiquetas de datos a devolver y el tipo de datos del fichero
            lstOutputDataLabels = CenBdiInterfaceLaunchHelper.getInterfaceDataList(
                stHeader, errorBundle, rowFileInterface.getCamposVuelta());
        
            // The label count is passed so that a fixed-length definition can be checked against
            // it.
            iReturnFieldType = getFileFieldsDefiners(stHeader, errorBundle, rowFileInterface, lstFieldsDefiners, lstOutputDataLabels.size());
            logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Obtenidos marco de datos de vuelta. Fichero tipo ["
                 + (iReturnFieldType == 1 ? "FIXED_LENGTH" : "SEPARATORS") + "]");
                
            //Se checkea si el acceso es directo o via ftp
            if (rowFileInterface.getTipoAcceso().equals(_DIRECT_ACCESS_TYPE)) {
                // Si es directo se obtiene la ruta de acceso y se obtiene el fichero directamente
                szRutaAcceso = CenBdiTranslateFilesHelper.getInstance().translate (rowFileInterface.getRutaAcceso());
            } else {
            //Si es via ftp se obtiene una instancia del helper y se traen los ficheros al directorio
                Properties properties = PropertiesLoader.getInstance().getProperties(_szFileProperties);
                //asi devolvemos la ruta real donde se bajan los ficheros del ftp
                szRutaAcceso = properties.getProperty(_PATH);

                // Any access type other than "1" takes this branch. The later FTP steps (download,
                // size check, temporary cleanup) test for "2" explicitly. Files are downloaded
                // into the local directory given by the 'path' property.
                try {
                    ftp = new CenBdiFTPHelper();
                    bFTPConnOpened = ftp.openFTPConnection(
                        CenBdiTranslateFilesHelper.getInstance().translate (rowFileInterface.getNombreMaquina()),
                        CenBdiTranslateFilesHelper.getInstance().translate (rowFileInterface.getUsuarioAcceso()),
                        CenBdiTranslateFilesHelper.getInstance().translate (rowFileInterface.getPasswordAcceso()));
                    ftp.setFTPRemoteAndLocalDirectories(
                        CenBdiTranslateFilesHelper.getInstance().translate (rowFileInterface.getRutaAcceso()),
                        szRutaAcceso);
                } catch (Exception e) {
                    throw new CenBusinessRuleException(-100,
                    _CEN_ERR_FTP_ERROR, errorBundle.getString(_CEN_ERR_FTP_ERROR), Exception_helper.getStackTrace(e));
                }
            }       
        
            //Se evalua el nombre del fichero y se obtiene el último archivo
            
            szNombreFichero = evaluateFileName(szNombreFichero, implicitInputArguments);
            // The evaluated name is used as the prefix for the version lookup. Failures here are
            // reported under the FTP error key even for direct access.
            try {
                szNombreFichero = getLastVersionFileName (rowFileInterface, ftp, szRutaAcceso, szNombreFichero);
            } catch (Exception e) {
                throw new CenBusinessRuleException(-100,
                    _CEN_ERR_FTP_ERROR, errorBundle.getString(_CEN_ERR_FTP_ERROR), Exception_helper.getStackTrace(e));
            }
            logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()    + "]: Nombre del Fichero: " + szNombreFichero);

            if (rowFileInterface.getTipoAcceso().equals(_FTP_ACCESS_TYPE)) {
            // Se bajan los ficheros de la máquina remota
                try {
                    // Downloads land in the local 'path' directory, which is then scanned the same
                    // way as a direct-access directory. The returned array is null when there is
                    // no maximum.
                    asMaxDownFiles = getFilesByFTP (ftp, iMaxNumFiles, szNombreFichero);
                } catch (Exception e) {
                    throw new CenBusinessRuleException(-100,
                    _CEN_ERR_FTP_ERROR, errorBundle.getString(_CEN_ERR_FTP_ERROR), Exception_helper.getStackTrace(e));
                }
                logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()    + "]: Ficheros downloaded.");
            }
        
            // Se obtienen los Ficheros en el directorio indicado por la Interfaz
            lstFoundFiles = obtainInterfaceFilesFromPath(szRutaAcceso, szNombreFichero);
            // Counted once here. checkSize may download a file again but does not change the list,
            // so this count stays valid for the read, rename, delete and cleanup loops.
            iNumFilesFound = lstFoundFiles.size();
            
            // Runs before sorting and reading, so any file fetched again is read in its
            // re-downloaded form.
            checkSize (rowFileInterface, ftp, lstFoundFiles, asMaxDownFiles, szRutaAcceso, szNombreFichero);
                    
            // Se ordenan los ficheros encontrados según la configuración de la Interfaz
            sortFoundFiles (rowFileInterface, lstFoundFiles);        
            
            logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Obtenidos ["
                + iNumFilesFound + "] ficheros por leer. Num max ficheros [" + iMaxNumFiles + "]");
            
            // Se recorren los Ficheros y se obtiene la información leída.
            try {
                lstInterfFiles = new ArrayList(iNumFilesFound);
                
                for (int iFilePtr = 0; iFilePtr < iNumFilesFound; iFilePtr++) {
                    fileTempFoundFile = (File) lstFoundFiles.get(iFilePtr);
                    try {
                        // Only CenBusinessRuleException is caught per file. The file is recorded
                        // as failed and the loop goes on. Any other exception leaves the loop and
                        // ends the whole launch through the catch below.
                        lstTempOutputData = callFileInterface(stHeader, errorBundle, fileTempFoundFile, lstOutputDataLabels, lstFieldsDefiners,
                            iReturnFieldType, szNombreFichero);
                        
                        lstResultOutputData.addAll( (List) lstTempOutputData.get(0) );
                        // Las etiquetas a devolver se obtienen de la primera llamada.
                        if (lstResultOutputLabels.isEmpty()) {
                            lstResultOutputLabels.addAll( (List) lstTempOutputData.get(1) );
                        }
                        lstInterfFiles.add(new CenBdiInterfaceData.InterfaceFile(true, fileTempFoundFile));
                    } catch (CenBusinessRuleException e) {
						CenBdiLogMonitor.businessError (CenBdiLogMonitor.standardMessage(
								"Error al leer fichero [" + fileTempFoundFile.getPath() + "]. Se continua con el siguiente.", e), true);
						// Keep the reading of the files.
                        lstInterfFiles.add(new CenBdiInterfaceData.InterfaceFile(false, fileTempFoundFile));
					}
                }
                logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Obtenidos los datos de los ficheros");
            
                // Una vez leídos, si no se indica borrar el Fichero Origen, se renombra con
                // el Prefijo indicado
                
                if (!rowFileInterface.getBorrarFicheroOrigen()) {
                String szPrefix = rowFileInterface.getPrefijoRenombrar();
                if (rowFileInterface.getRenombrarFichero() && (szPrefix != null) && (!szPrefix.trim().equals(""))) {
                    if (rowFileInterface.getTipoAcceso().equals(_DIRECT_ACCESS_TYPE)) {
                        for (int iFilePtr = 0; iFilePtr < iNumFilesFound; iFilePtr++) {
                            fileTempFoundFile = (File) lstFoundFiles.get(iFilePtr);
                            // The returned file is ignored. A failed rename is only traced, and
                            // the file keeps its name.
                            markFileAsRead(fileTempFoundFile, szPrefix);
                        }
                    }
                    else {
                        for (int iFilePtr = 0; iFilePtr < iNumFilesFound; iFilePtr++) {
                            fileTempFoundFile = (File) lstFoundFiles.get(iFilePtr);
                            // Remote files are renamed using the local file name, which matches
                            // because they were downloaded under that name.
                            markFileAsReadByFTP(ftp, fileTempFoundFile, szPrefix);
                                               
                        }
                    }
                    logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()   + "]: Ficheros renombrados: Prefijo " + szPrefix);
                }
                } else {
                if (rowFileInterface.getTipoAcceso().equals(_DIRECT_ACCESS_TYPE)) {
                    for (int iFilePtr = 0; iFilePtr < iNumFilesFound; iFilePtr++) {
                        fileTempFoundFile = (File) lstFoundFiles.get(iFilePtr);
                        fileTempFoundFile.delete();
                    }
                }
                else {
                    // With no maximum (0), every remote file matching the name pattern is removed,
                    // including any that were not downloaded in this run. With a maximum, only the
                    // names returned by getFilesByFTP are deleted.
                    deleteFilesByFTP (ftp, iMaxNumFiles, szNombreFichero, asMaxDownFiles);	
                }
                logInstance.trace("[" + new java.sql.Timestamp
                    (System.currentTimeMillis()).toString() + "]: Ficheros borrados en origen.");
                }
            } catch (Exception e) {

            throw Exception_helper.convertToCenBusinessRuleException(e, -100,
                _CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_EXECUTING_METHOD));
            
            } finally {
            // Si es ftp se borran los ficheros bajados al directorio temporal.
                if (rowFileInterface.getTipoAcceso().equals(_FTP_ACCESS_TYPE)){
                    // Local copies in the download directory are removed whether reading succeeded
                    // or not. Otherwise the next run's directory scan would list them again. The
                    // result of delete is not checked.
                    for (int iFilePtr = 0; iFilePtr < iNumFilesFound; iFilePtr++) {
                        fileTempFoundFile = (File) lstFoundFiles.get(iFilePtr);                    
                        fileTempFoundFile.delete();
                    }
                    logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString() + "]: Borrados archivos en directorio temporal.");
                }
            }
            // Se construye lo que se va a Devolver
            lstResult.add(lstResultOutputData);
            // Result layout: index 0 holds the rows of all files in read order, and index 1 holds
            // the labels.
            lstResult.add(lstResultOutputLabels);
    
            // Recodificamos la Información Opcional
            if (optionalInterfaceData != null) {
                // Receives one entry per listed file: true when read, false when reading failed.
                optionalInterfaceData.setFiles(lstInterfFiles);
            }
    
        } catch (BusinessRuleException e) {
            // Business rule errors raised above pass through unchanged. Everything else is wrapped
            // with the generic execution error key.
            throw e;
        } catch (Exception e) {
        throw Exception_helper.convertToCenBusinessRuleException(e, -100,
			_CEN_ERR_EXECUTING_METHOD, ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_EXECUTING_METHOD));
        }
        finally {
        if (bFTPConnOpened) {
            // Close failures are logged and swallowed, so they never replace the result or an
            // exception already being thrown.
            try{
		    	ftp.closeFTPConnection();
            } catch(Exception ioe){
				CenBdiLogMonitor.criticalError (Exception_helper.getStackTrace(ioe));
			}
        }	
        }
                
        return lstResult;
      
    }

    
    /**
     * Compares remote and local sizes only for FTP access with size checking enabled. A failure of
     * the remote size query is logged and swallowed, and the launch continues with the files as
     * downloaded.
     */
    private static void checkSize (CenbdtInterfaseFichero rowFileInterface, CenBdiFTPHelper ftp, List lstFoundFiles,
    String[] asMaxDownFiles, String szRutaAcceso, String szNombreFichero) throws IOException{
    	
    	// Solo se comprueba el tamaño en acceso FTP con la comprobación de tamaño activada.
    	if (rowFileInterface.getTipoAcceso().equals(_FTP_ACCESS_TYPE) && rowFileInterface.getCheckSize()){
    		
    		try{
	    		File [] filesFTP = null;
	    		//Obtenemos los ficheros del FTP y hacemos comprobación de tamaño.
	            filesFTP = ftp.size(szNombreFichero+'*');
	            
	           	//Si existe algún fichero en el FTP hacemos llamada a la función que
	            //checkea las diferencias de tamaño entre los ficheros locales y los
	            //remotos.
	            if ((filesFTP!=null)&&(filesFTP.length>0)){
	            	
	            	checkSizeFiles (ftp, lstFoundFiles, filesFTP);
	            		
	            }
	
    		}catch (IOException ex){
    			Log.getInstance().error("Error on size command: "+Exception_helper.getStackTrace(ex));
    		} 
    	}
    	
    }
    
    /**
     * Pairs each local file with the remote entry of the same name and downloads it again when
     * needed.
     */
    private static void checkSizeFiles(CenBdiFTPHelper ftp, List lstFoundFiles, File[] filesFTP)
        throws IOException {
        File temp = null;
        File tempFTP = null;
        for (int i=0;i<lstFoundFiles.size();i++){
        	temp= (File) lstFoundFiles.get(i);
        	tempFTP=checkFilesInFtp (temp, filesFTP);
        	checkSizeFTP (ftp, temp, tempFTP);
        }
    }

    /**
     * Returns the first remote entry with exactly the same name, or null when there is none.
     */
    private static File checkFilesInFtp(File temp, File[] filesFTP) {
        File tempFTP = null;
        File resultFile = null;
        for (int i=0;i<filesFTP.length;i++){
            tempFTP = filesFTP[i];
            if (temp.getName().equals(tempFTP.getName())){
                resultFile = tempFTP;
                break;
            }
        }
        return resultFile;
    }

    private static void checkSizeFTP(CenBdiFTPHelper ftp, File temp, File tempFTP)
        throws IOException {
	
		// Only a local copy shorter than the remote one is fetched again. Equal or longer copies,
		// and files with no remote entry, are left alone.
		if ((tempFTP!=null)&&(temp.length()<tempFTP.length())){
			Log.getInstance().trace("Se ha detectado diferencia en tamaño de ficheros.");
			Log.getInstance().trace("Fichero local: " + temp.getName());
			Log.getInstance().trace("Length: " + temp.length());
			Log.getInstance().trace("Fichero remoto: " + tempFTP.getName());
			Log.getInstance().trace("Length: "+ tempFTP.length());
			Log.getInstance().trace("Se descarga de nuevo el fichero: " + temp.getName());
			getFilesByFTP (ftp, 1, temp.getName());
		}
	
    }

    /**
     * Función que obtiene los argumentos de entrada necesarios para calcular el nombre del
     * fichero. Extrae la fecha inicio de los argumentos de entrada; si no se puede interpretar,
     * se usa la fecha actual truncada.
     * @param rowInterface Registro de la Interfaz
     * @param arguments Lista de Valores de Argumentos
     * @param argumentsName Lista de Nombres de Argumentos
     * @return implicitInputArguments Argumentos implícitos a la interfaz y necesarios para la
     *          evaluacion del nombre de fichero.
     */
    private static ImplicitInputArguments getImplicitInputArguments(
            CenbdtInterfase rowInterface, 
            List arguments,
            List argumentsName) {
        // Uses the first argument named FECHA_INICIO, matching values to names by position. The
        // format is the interface's FormatoFecha when set, otherwise yyyy-MM-dd HH:mm:ss. Any
        // failure reading or parsing the value falls back to the current time truncated by
        // truncDate. When no argument has that name, the start date stays null.
        boolean bFound = false;
        DateFormat fmtDateFormatter = null;
        java.util.Date dtFechaInicio = null;
        String szDateFormat = "yyyy-MM-dd HH:mm:ss";
        String szDateArgument = null;
        // Argumentos de entrada a la resolución del nombre del fichero.
        ImplicitInputArguments implicitInputArguments = new ImplicitInputArguments();
        for (int i=0;i<argumentsName.size() && !bFound;i++) {
            if ("FECHA_INICIO".equals(argumentsName.get(i))) {
                try {
                    szDateArgument = (String) arguments.get(i);
                    if (!rowInterface.isNullFormatoFecha())
                        szDateFormat = rowInterface.getFormatoFecha();
                    fmtDateFormatter = new SimpleDateFormat(szDateFormat);
                    dtFechaInicio = fmtDateFormatter.parse(szDateArgument);
                } catch(Exception e) {
                    dtFechaInicio = CenBdiDateFunctionsHelper.truncDate(new java.util.Date(System.currentTimeMillis()), 5);
                }
                implicitInputArguments.setFechaInicio(dtFechaInicio);
                bFound = true;
            }
        }
        return  implicitInputArguments;
    }


    /**
     * Función que evalúa el nombre del fichero obteniendo el nombre a partir del patrón
     * especificado en la configuración  de la interfaz de ficheros. Se espera un nombre de fichero
     * en el formato prefijo##sufijo, donde ## incluye entre medias un patrón valido de 
     * java.text.SimpleDateFormat. El nombre del fichero devuelto es prefijo+fecha_parseada+sufijo.
     * <p>
     * En caso de no incluirse patrón, se devuelve el nombre del fichero de la configuración.
     * <p>
     * @param szInterfaseFileName Nombre del Fichero
     * @param implicitInputArguments Argumentos de entrada a la resolución del nombre del fichero.
     * @return String de nombre de fichero evaluado a partir del patrón y de la fecha del parametro.
     */
    private  static String evaluateFileName(
            String szInterfaseFileName,
            ImplicitInputArguments implicitInputArguments) {
        // Example: "A#HH#.csv" with a start time of 07:30 gives "A07.csv". Only the first two '#'
        // delimit the pattern, and any later '#' stays in the suffix. With a single '#', or an
        // invalid pattern, the configured name is returned unchanged with its '#'. With a null
        // start date the pattern part is dropped, so "A#HH#.csv" gives "A.csv".
        DateFormat fmtDateFormatter = null;
        String szAnalysedFileName = null;
        String szPrefix = null;
        String szDateFormat = null;
        String szSufix = null;
        String szEvaluatedDate = null;
        int iFirstIndex = -1;
        int iLastIndex = -1;
        boolean bIsPattern = false;

        // Analizamos el nombre de fichero.
        iFirstIndex = szInterfaseFileName.indexOf('#');
        if (iFirstIndex != -1) {
            // Comprobamos si tenemos el segundo patron.
            iLastIndex = szInterfaseFileName.indexOf('#',iFirstIndex+1);
            if (iLastIndex != -1) {
                bIsPattern = true;
                try {
                    // Obtenemos los tokens del fichero.
                    szPrefix = szInterfaseFileName.substring(0,iFirstIndex);
                    szDateFormat = szInterfaseFileName.substring(iFirstIndex+1,iLastIndex);
                    szSufix = szInterfaseFileName.substring(iLastIndex+1,szInterfaseFileName.length());
                    //Parseamos la fecha.
                    if (implicitInputArguments.getFechaInicio() != null) {
                        fmtDateFormatter = new SimpleDateFormat(szDateFormat);
                        szEvaluatedDate = fmtDateFormatter.format(implicitInputArguments.getFechaInicio());
                    } else {
                        // Si no hay fecha inicio, la fecha evaluada queda vacía.
                        szEvaluatedDate = "";
                    }
                }catch (Exception e) {
                    bIsPattern = false;
                    CenBdiLogMonitor.businessError("Patrón de nombre de fichero inválido [" + szInterfaseFileName + "]");
                }
            }
        }

        if (bIsPattern) {
            szAnalysedFileName = szPrefix + szEvaluatedDate + szSufix;
        } else {
            szAnalysedFileName = szInterfaseFileName;
        }

        return  szAnalysedFileName;
    }


    /**
     * Función que obiente sobre el nombre del prefijo del fichero el último fichero versionado
     * <Nombre*>. Si todos los sufijos son numéricos se elige el mayor; en caso contrario se
     * devuelve el último nombre en orden alfabético. Si no hay ficheros o no se pide la última
     * versión, se devuelve el nombre del prefijo directamente.
     * @return Nombre del fichero.
     */
    private static String getLastVersionFileName(
        CenbdtInterfaseFichero rowFileInterface
      ,CenBdiFTPHelper ftp
      ,String szRutaAcceso
      ,String szPrefix)
      throws IOException
    {
        // Runs only when FUltimaVersion is "S" in any letter case; otherwise the prefix itself is
        // returned. Direct access ("1") lists szRutaAcceso, and FTP lists the remote directory. A
        // suffix is whatever follows the prefix in each name.
        String szLastVersionFileName = null;
        List lstFileNames = null;
        String[] asFileNames = null;
        List lstSufixes = null;
        String szFileName = null;
        String szSufix = null;
        boolean bNumericSufixes = true;
        int iPrefixSize = szPrefix.length();
        // Variable que almacena el tamaño del sufijo más largo para rellenar con ceros a los menores.
        int iMaxSufixSize = 0;

        if ("S".equalsIgnoreCase(rowFileInterface.getFUltimaVersion())) {
            if (rowFileInterface.getTipoAcceso().equals("1") ) {
            // El acceso es Directo. Se obtienen los nombres de los ficheros.
                lstFileNames = CenFilesManagementHelper.obtainFileNamesFromPathByBeginning(szRutaAcceso, szPrefix);
            }
            else {
            // Se accede por FTP. Se utiliza el metodo ls para obtener los nombres.
                asFileNames = ftp.ls(szPrefix+'*');
                lstFileNames = new ArrayList(asFileNames.length);
                for (int i = 0; i < asFileNames.length; i++)
                    lstFileNames.add(asFileNames[i]);
            }
            
            if (!lstFileNames.isEmpty()) {
                lstSufixes = new ArrayList(lstFileNames.size());

                // Se recorren los nombres.
                for (int i = 0; i < lstFileNames.size() && bNumericSufixes; i++) {
                    szFileName = (String) lstFileNames.get(i);
                    szSufix = szFileName.substring(iPrefixSize);
                    iMaxSufixSize = Math.max(szSufix.length(),iMaxSufixSize);

                    // Se evaluan en base a una expresión regular.
                    if (szSufix.matches("[0-9]*")) {
                        lstSufixes.add(szSufix);
                    } else {
                        bNumericSufixes = false;
                    }
                }

                if (bNumericSufixes) {
                    // Se rellenan con ceros a la izquierda los sufijos numericos.
                    for (int i = 0; i < lstSufixes.size(); i++) {
                        szSufix = (String) lstSufixes.get(i);
                        // Padding to the longest suffix makes text order follow numeric order. "9"
                        // and "10" become "09" and "10", so the prefix plus "10" is returned.
                        szSufix = String_helper.leftPad(szSufix,iMaxSufixSize,'0');
                        lstSufixes.set(i,szSufix);
                    }

                    Collections.sort(lstSufixes);
                        szLastVersionFileName = szPrefix + lstSufixes.get(lstSufixes.size() - 1);
                } else {
                    // When any suffix is non-numeric, the whole names are compared as text and the
                    // last one is returned.
                    Collections.sort(lstFileNames);
                    szLastVersionFileName = (String) lstFileNames.get(lstFileNames.size()-1);
                }
            } else {
                szLastVersionFileName = szPrefix;
            }
        } else {
            szLastVersionFileName = szPrefix;
        }

        return  szLastVersionFileName;
    }



    /**
     * Procedimiento que usando la informacion del registro de definición de
     * la interfaz para los ficheros, leerá su contenido, y generará el objeto
     * de datos de entrada para llamar al objeto que va a procesar la información
     * @param stHeader Datos de Sesion
     * @param errorBundle ResourceBundle para la generacion de excepciones
     * @param fileFoundFile Fichero a procesar
     * @param lstOutputDataLabels Lista de Etiquetas de los Datos de Salida, que serán
     *                posiblemente completadas por esta función.
     * @param lstFieldsDefiners Lista con los datos de configuración de campos
     * @param iFieldType Tipo de campos del fichero
     * @param szIniFileName Nombre del Inicio del Nombre del Fichero
     * @return Datos que se devuelven por la estructura de datos de salida de esta interfaz
     * @throws CenBusinessRuleException En caso de error
     */
    private static List callFileInterface
        (CenRqHeaderData stHeader,
        ResourceBundle errorBundle,
        File fileFoundFile,
        List lstOutputDataLabels,
        List lstFieldsDefiners,
        int iFieldType,
        String szIniFileName)
        throws CenBusinessRuleException {
        // If no label is "FECHA" or a date label recognised by CenBdiAcquisitionDateLabels, a date
        // string cut from the file name is passed as an extra value through lstAddon, and "FECHA"
        // is appended to the labels. Example: start "LOTE" and file "LOTE123456.txt" give
        // "123456".
        boolean bDateExists = false;
        String szFileName = null;
        int iTempIndex = 0;
        String szDate = null;
        List lstAddon = null;
        int iNumFields = 0;
        List lstResultData = null;
        List lstResultLabels = null;
        List lstResult = null;
        Log logInstance = null;

        lstAddon = new ArrayList(1);
        lstResultLabels  = new ArrayList();
		    lstResult = new ArrayList();

        logInstance = Log.getInstance();

        try {
			    logInstance.detail("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
        	        + "]: Inicio de callFileInterface. Fichero:[" + fileFoundFile.getPath() + "]");
            // Chequeamos si el objeto de la configuración ya requerirá la fecha, o si se
            // va a usar la fecha contenida en el nombre del fichero.
            iNumFields = lstOutputDataLabels.size();
            bDateExists = false;
            for (int iFieldPtr = 0; iFieldPtr < iNumFields; iFieldPtr++)
                if (((String) lstOutputDataLabels.get(iFieldPtr)).equals("FECHA") || CenBdiAcquisitionDateLabels.checkDateLabel((String) lstOutputDataLabels.get(iFieldPtr))) {
                bDateExists = true;
                break;
                }

            if (!bDateExists) {
                // Obtenemos la fecha del nombre del fichero
                szFileName = fileFoundFile.getName();
                // Names shorter than the start plus four characters give an empty date. Otherwise
                // the text after the start is taken up to a trailing ".txt" (any case), or up to
                // the first '.' after the start, or to the end of a name without one. So "LOTE.csv"
                // also yields an empty date.
                if ((szFileName == null) || (szFileName.equals("")) || (szFileName.length() < (szIniFileName.length() + 4)))
                // No hay fecha, con lo cual se establece una fecha nula
                    szDate = "";
                else {
                    // Se obtiene lo que hay tras el inicio del nombre del fichero, se quita su extensión, y se usa como fecha
                    iTempIndex = szIniFileName.length();
                    if (szFileName.toLowerCase().endsWith(".txt"))
                        szDate = szFileName.substring(iTempIndex, szFileName.length() - 4);
                    else {
                        int iDot = szFileName.indexOf('.', iTempIndex);
                        szDate = szFileName.substring(iTempIndex, iDot != -1 ? iDot : szFileName.length());
                    }
                }
                lstAddon.add(szDate);
			    logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
                    + "]: Fecha [" + szDate + "] en el Nombre de Fichero ["
                    + szFileName + "]");
            }

            // Obtenemos el contenido
            lstResultData = CenFilesManagementHelper.readFileContent(fileFoundFile,
                lstFieldsDefiners,
                iNumFields,
                iFieldType,
                lstAddon);

            lstResultLabels.addAll(lstOutputDataLabels);
            if (!bDateExists)
                lstResultLabels.add("FECHA");
        } catch(FileNotFoundException ie) {
            // A missing file and other I/O failures are converted under separate error keys.
            throw Exception_helper.convertToCenBusinessRuleException(ie, -100, _CEN_ERR_FILE_NOT_FOUND,
                    ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_FILE_NOT_FOUND));
        } catch (IOException ie) {
            throw Exception_helper.convertToCenBusinessRuleException(ie, -100, _CEN_ERR_IN_OUT,
                    ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_IN_OUT));
        }
        
        lstResult.add(lstResultData);
        lstResult.add(lstResultLabels);

        logInstance.detail("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
        	    + "]: Saliendo de callFileInterface. Fichero:[" + fileFoundFile.getPath() + "]");
        
        return lstResult;
    }


    /**
     * Procedimiento que obtiene el configurador de Entrada de Datos
     * @param stHeader Datos de Sesion
     * @param errorBundle ResourceBundle para la generacion de excepciones
     * @param rowInterfaceFich Registro de Fichero de Interfaz
     * @param lstReturnedFieldDefiners Lista con los datos almacenados
     * @param iNumFields Datos posibles de devolver
     * @return Devuelve int. Si es 1, el fichero es de longitudes fijas, si es 2 tiene separadores.
     * @throws BusinessRuleException En caso de fallo
     */
    private static int getFileFieldsDefiners(
        CenRqHeaderData stHeader,
        ResourceBundle errorBundle,
        CenbdtInterfaseFichero rowInterfaceFich,
        List lstReturnedFieldDefiners,
        int iNumFields)
        throws BusinessRuleException
    {

        // Fixed lengths take precedence when both fixed lengths and separators are configured, and
        // a zero value counts as not configured. Fixed-length definitions must give exactly one
        // entry per return label; separator definitions are not counted. Having neither is an
        // error. Returns 1 for fixed lengths or 2 for separators, and appends the definitions to
        // the caller's list.
        boolean bFixedLength = false;
        boolean bFieldSeparator = false;
        int iReturnFieldType = 0;
        ArrayList lstReturnDefiners = null;
        Log logInstance = null;

        logInstance = Log.getInstance();

        // Comprobamos si tiene longitudes fijas definidas
        bFixedLength = (!rowInterfaceFich.isNullLongCamposVuelta() && (rowInterfaceFich.getLongCamposVuelta() != 0 ));
        // Comprobamos si tiene separadores definidos
        bFieldSeparator = (!rowInterfaceFich.isNullSepCamposVuelta() && (rowInterfaceFich.getSepCamposVuelta() != 0));

        if (bFixedLength) {
            lstReturnDefiners = CenBdiInterfaceLaunchHelper.getInterfaceDataList(
                stHeader,
                errorBundle,
                rowInterfaceFich.getLongCamposVuelta());
                iReturnFieldType = 1;

                if (lstReturnDefiners.size() != iNumFields) {
                Object[] errores = {new Long (1), "CENBDT_INTERFASE_FICHERO"};
                logInstance.criticalError("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
                    + "]: La Interfaz:[" + rowInterfaceFich.getIdInterfase()
                    + "] no tiene el mismo número de campos vuelta que de longitudes de campo");
    		    throw new CenBusinessRuleException(-100,
    			    _CEN_ERR_INCOHERENT_DATA,
    			    ((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INCOHERENT_DATA, errores));

                }
        }
        else if (bFieldSeparator) {
            lstReturnDefiners = CenBdiInterfaceLaunchHelper.getInterfaceDataList(
                stHeader,
                errorBundle,
                rowInterfaceFich.getSepCamposVuelta());
                iReturnFieldType = 2;
        } else {
            Object[] errores = {new Long (1), "CENBDT_INTERFASE_FICHERO"};
            logInstance.criticalError("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
                    + "]: La Interfaz:[" + rowInterfaceFich.getIdInterfase()
                    + "] no tiene ni longitudes ni separadores de campos definidos");
			throw new CenBusinessRuleException(-100,
    			_CEN_ERR_INCOHERENT_DATA,
    			((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INCOHERENT_DATA, errores));
        }
        lstReturnedFieldDefiners.addAll(lstReturnDefiners);

        return iReturnFieldType;
    }
    
    /**
     * Procedimiento que quita el prefijo indicado del nombre del fichero, si se puede
     * renombrar el fichero en el directorio que está; si no, se devuelve el mismo
     * fichero
     * @param fileRead Fichero al que renombrar
     * @param szPrefix Prefijo a quitar
     * @return Devuelve el fichero con el nombre cambiado, si el renombre fue posible, o el
     * mismo fichero si no se pudo o no empezaba por el prefijo
     * @throws CenBusinessRuleException En caso de error
     */
    private static File unmarkReadFile (File fileRead, String szPrefix) throws CenBusinessRuleException  {
        // Removes the prefix when the name starts with it, renaming within the same directory. For
        // example, "LEIDO_A.txt" with "LEIDO_" becomes "A.txt". A name without the prefix, or a
        // failed rename, returns the original file.
        File fileRenamed = null;
        String szFileName = null;
        String szUnmarkedName = null;
        Log logInstance = null;

        logInstance = Log.getInstance();
        logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
				        + "]: Inicio de markFileAsRead. Fichero [" + fileRead.getPath() + "]");

        szFileName = fileRead.getName();
        if (!szFileName.startsWith(szPrefix)) {
            logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
				        + "]: El nombre no se modifica: [" + szFileName + "].");
            return fileRead;
        }

        szUnmarkedName = szFileName.substring(szPrefix.length());
        logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
				        + "]: Nombre al que se pasa: [" + szUnmarkedName + "].");
        fileRenamed = new File(fileRead.getParent(), szUnmarkedName);
        /* Si no podemos renombrar el fichero continuamos, aunque se deja
         * traza indicando que no se ha podido renombrar. Si se ha renombrado
         * la función devolverá el fichero con el nuevo nombre; de lo contrario
         * se devolverá el fichero con el mismo nombre que antes de intentar
         * renombrarlo
         * */
        if(!fileRead.renameTo(fileRenamed)){
            logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
				        + "]: El fichero no ha podido cambiar de nombre: [" + fileRead.getPath() + "]. Damos aviso y continuamos.");
            return fileRead;
        }
        logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
				        + "]: Fichero renombrado como: [" + fileRenamed.getPath() + "].");
        return fileRenamed;
    }

    private static void unmarkReadFileFTP (CenBdiFTPHelper ftp, File fileRead, String szPrefix)
        throws IOException  {
		// Applies the same rule in the remote directory. A rename failure propagates as
		// IOException.
		String szNameFrom = null;
        String szNameTo = null;
        Log logInstance = null;

        logInstance = Log.getInstance();
        logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
				        + "]: Inicio de markFileAsRead. Fichero [" + fileRead.getPath() + "]");
		szNameFrom = fileRead.getName();
        if (!szNameFrom.startsWith(szPrefix)) {
            logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
				        + "]: El nombre no se modifica: [" + szNameFrom + "].");
            return;
        }

        szNameTo = szNameFrom.substring(szPrefix.length());
        logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
				        + "]: Nombre al que se pasa: [" + szNameTo + "].");
        ftp.rename (szNameFrom, szNameTo);
    }
    
    /**
     * Procedimiento que añade un prefijo al nombre del fichero, si se puede renombrar el 
     * fichero en el directorio que está y si no se produce un error se devuelve el mismo
     * fichero
     * @param fileRead Fichero al que renombrar
     * @param szPrefix Prefijo a utilizar
     * @return Devuelve el fichero con el nombre cambiado, si el renombre fue posible, o el
     * mismo fichero si no se pudo (posiblemente este fichero ya estaba añadido el prefijo)
     */
    private static File markFileAsRead (File fileRead, String szPrefix) {
        // A null from addPrefixToFileName means the rename failed, and the original file is
        // returned.
        File fileRenamed = null;
        Log logInstance = null;
        
        logInstance = Log.getInstance();
        logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
				        + "]: Inicio de markFileAsRead. Fichero [" + fileRead.getPath() + "]");

        fileRenamed = CenFilesManagementHelper.addPrefixToFileName (fileRead, szPrefix);
        /* Si no podemos renombrar el fichero continuamos, aunque se deja
         * traza indicando que no se ha podido renombrar. Si se ha renombrado
         * la función devolverá el fichero con el nuevo nombre; de lo contrario
         * se devolverá el fichero con el mismo nombre que antes de intentar
         * renombrarlo
         * */
        if(fileRenamed == null){
            logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
				        + "]: El fichero no ha podido cambiar de nombre: [" + fileRead.getPath() + "]. Damos aviso y continuamos.");
            return fileRead;
        }
        logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
				        + "]: Fichero renombrado como: [" + fileRenamed.getPath() + "].");
        return fileRenamed;
    }
    
    private static void markFileAsReadByFTP (CenBdiFTPHelper ftp, File fileRead, String szPrefix) throws IOException{
        // The prefix is added without checking the current name. "A.txt" with "LEIDO_" becomes
        // "LEIDO_A.txt", and "LEIDO_A.txt" would become "LEIDO_LEIDO_A.txt". Rename errors
        // propagate and end the launch through the caller's catch.
        String szNameFrom = null;
        String szNameTo = null;
        Log logInstance = null;
        
        logInstance = Log.getInstance();
        logInstance.trace("[" + new java.sql.Timestamp(System.currentTimeMillis()).toString()
				        + "]: Inicio de markFileAsReadFTP. Fichero [" + fileRead.getPath() + "]");
		szNameFrom = fileRead.getName();
        szNameTo = szPrefix + fileRead.getName();
        ftp.rename(szNameFrom, szNameTo);
    }

	/**
     * Procedimiento que Obtiene los Ficheros a procesarse en esta Interfaz usando
     * FTP, con los parámetros de conexión ya se conoce del procedimiento principal
     * @param ftp Puntero al objeto FTP
     * @param iMaxNumFiles Máximo de ficheros
     * @param szNombreFichero Nombre del Fichero
     * @return Devuelve la lista de ficheros bajados, o null si no hay máximo de ficheros
     * @throws IOException En caso de error entrada/salidad
     */
    private static String[] getFilesByFTP (CenBdiFTPHelper ftp, int iMaxNumFiles, String szNombreFichero)
        throws IOException  {
        // A maximum of 0 means no limit: mget fetches every match, an IOException is treated as
        // nothing to download only when ls lists no match, and null is returned. Otherwise the first min(maximum, listed)
        // names are fetched in ls order. For example, a maximum of 3 with 5 listed names fetches
        // the first 3. The returned names are the ones deleteFilesByFTP removes later.
        String[] asFileNames = null;
        String[] asMaxDownFiles = null;
        int iNumFiles = 0;
        
        if (iMaxNumFiles == 0) {
            try {
                ftp.mget(szNombreFichero+"*");
            } catch (IOException e) {            
                if (ftp.ls(szNombreFichero+'*').length > 0) throw e;
                Log.getInstance().warning("No files to download.");            
            }


        }  else {
            asFileNames = ftp.ls(szNombreFichero+'*');
            iNumFiles = Math.min( iMaxNumFiles, asFileNames.length );
            asMaxDownFiles = new String [iNumFiles];
            for (int i = 0; i < iNumFiles; i++) {
                ftp.get (asFileNames[i]);
                asMaxDownFiles[i] = asFileNames[i]; 
            }
        }
    
    return asMaxDownFiles;
    
    }

    /**
     * Procedimiento que borra los ficheros
     * @param ftp Puntero al objeto FTP
     * @param iMaxNumFiles Máximo de ficheros
     * @param szNombreFichero Nombre del Fichero
     * @param asFileNames Lista de Ficheros a Borrar
     * @throws IOException En caso de error entrada/salida
     */
    private static void deleteFilesByFTP (CenBdiFTPHelper ftp, int iMaxNumFiles, String szNombreFichero, String[] asFileNames) throws IOException {

        // Must receive the same maximum that was passed to getFilesByFTP. With a non-zero maximum,
        // asFileNames must be the array that call returned.
        if (iMaxNumFiles == 0) 
            ftp.mdelete(szNombreFichero+"*");
         else {
             for (int i = 0; i < asFileNames.length; i++) 
                ftp.delete (asFileNames[i]);
        }   
    }
    /**
     * Procedimiento que ordena por fecha los ficheros encontrados
     * @param rowFileInterface Registro de Fichero de Interfaz
     * @param lstFiles Lista con los ficheros almacenados
     * @return Lista con los ficheros seleccionados
     */
    private static List sortFoundFiles(CenbdtInterfaseFichero rowFileInterface, List lstFiles){

       // Sorts in place, and only when FOrdenFecha is "1". The comparator gets the interface's
       // date format and the last character of the configured, unevaluated file name; for example,
       // "VENTAS_" gives "_". The same list is returned.
       CenBdiInterfaceFilesComparatorHelper objSort = null;
    // Si hay definido orden por fecha sobre los ficheros, se ordena
    if (rowFileInterface.getFOrdenFecha().equals("1")){
            String sDateFormat = rowFileInterface.getFormatoFecha();
            String sNombreFichero = rowFileInterface.getNombreFichero();
            String sUltimoCaracter = sNombreFichero.substring((sNombreFichero.length() - 1), (sNombreFichero.length()));
            objSort = new CenBdiInterfaceFilesComparatorHelper(sDateFormat, sUltimoCaracter);
            Collections.sort(lstFiles, objSort);
        }

       return lstFiles;
        
    }
    
    /**
     * Holds the values derived from the input arguments for name evaluation. The start date is
     * null when there is no FECHA_INICIO argument.
     */
    private static class ImplicitInputArguments {
        private java.util.Date dtFechaInicio = null;

        public java.util.Date getFechaInicio() {
            return dtFechaInicio;
        }

        public void setFechaInicio(java.util.Date dtFechaInicio) {
            this.dtFechaInicio = dtFechaInicio;
        }
    }
    
}
