/*
 * Builds a daily or monthly Excel report from a template and uploads it over FTP or SFTP. The
 * report type comes from the command line, defaults to DIA, or in a manual run is read from the
 * properties file. start(boolean, String) loads per-user parameters through getCtes into public
 * static fields. It then derives the date range and calls generateAndSendFTP. That method builds
 * the template parameters, writes a temporary .xls file and picks the daily or monthly FTP
 * interface row. sendFTP uploads the file using that row. The static fields are shared state that
 * getCtes must fill before generateAndSendFTP, getNameFile and sendFTP run.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiSFTPHelper;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelFormula;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbProperties;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.PathNotFoundException;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Batch que envia un excel diario o mensual al REE (FTP/sFTP)
 */
public class CenCmbSendReportREEBatch extends CenCmbBatchProcessInterface {

	/**
	 * When 1, changes which date is passed as a template parameter; start resets it to 0 before
	 * every generation.
	 */
	public static int forceSend;

	/**
	 * Value "S" selects plain FTP in sendFTP; any other value selects SFTP.
	 */
	public static String isFTP;
	
	/**
	 * Offset in days for the daily report, and also the day count that getNameFile and
	 * generateAndSendFTP use to recognise a daily range.
	 */
	public static int reeDaysAgo;
		
	public static int reeMonthsAgo;
		
	public static String reeDailyName;
		
	public static String reeMonthlyName;
	
	public static String reeRealCost;
	
	private static final String _NODE_FILE_TYPE = "periodicity";

	private static final String _FILE_TYPE_DAILY = "DIA";
	
	private static final String _FILE_TYPE_MONTHLY = "MEN";
		
	private static final String _FTP_ACCESS_TYPE = "S";
		
	private static final String _CEN_ERR_FTP_ERROR = "FTPConnectionErrorDes";
	
		/**
		 * Error code attached to the business exceptions thrown by sendFTP.
		 */
		public static final int _DEFAULT = -100;
	
	
		private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";


	public static void main(String[] args) {
		CenCmbSendReportREEBatch batch = new CenCmbSendReportREEBatch();
		batch.start(args);
		return;
	}

	/**
	 * The no-argument entry point is treated as a manual run and leaves the report type to be read
	 * from the properties file.
	 */
	public void start(){

		Log.getInstance().trace("init CenCmbSendReportREEBatch start = TRUE");
		start(true, null);

	}

	public void start(String[] args) {

		Log.getInstance().trace("init CenCmbSendReportREEBatch start = FALSE");
		String tipoInforme = null;
		
		// Only the first argument is used; DIA or MEN are the values that lead to a report.
		if (args.length > 0){

			tipoInforme = args[0];

		}
		else{

			tipoInforme = _FILE_TYPE_DAILY;

		}//if args
		
		Log.getInstance().trace("tipoInforme = " + tipoInforme);
		start(false, tipoInforme);
		return;
	}

	public void start(boolean bManualExe, String tipoInforme){
		Log log = Log.getInstance();
		Pool dbPool = null;
		Connection conn = null;

		log.trace("INICIO CenCmbSendReportREEBatch");
		log.trace("Ejecución Manual = " + bManualExe + " / Tipo Informe = " + tipoInforme);	

		String sPathProperties = getPathProperties();

		try{
			
			// Only a manual run with no explicit type falls back to the periodicity property.
			if (bManualExe && (tipoInforme == null)){
				CenCmbProperties objProperties = new CenCmbProperties();
						
					tipoInforme = objProperties.getProperty(sPathProperties, _NODE_FILE_TYPE);
					log.trace("Leemos propiedad <"+_NODE_FILE_TYPE+"> del ocen.properties = " + tipoInforme);				
	
			}//if
			
			// The daily monitor check is always evaluated first, so a monthly run calls
			// initExecution for both codes; the body runs only for DIA or MEN. A null type throws
			// here and is reported as a failed execution.
			if ((CenBdiLogMonitor.initExecution("OCENCBREED") && (tipoInforme.equals(_FILE_TYPE_DAILY))) ||( CenBdiLogMonitor.initExecution("OCENCBREEM") && (tipoInforme.equals(_FILE_TYPE_MONTHLY)))) {

				dbPool = Pool.getInstance();
				conn = dbPool.getConnection("dbcencom", this.getClass().getName());
				
				conn.setAutoCommit(false);

				CenRqHeaderData cenRqData = CenCmbBatchUtil.initRqHeader(
						conn,
						this.getClass().getName());
				
				Date datDesde = null;
				Date datHasta = null;
				Date datToday = new Date((new java.util.Date()).getTime());
				datDesde = datToday;
				
				long idPlantilla = 0;
				
				// Must run before the date arithmetic because reeDaysAgo and reeMonthsAgo are only
				// filled here.
				getCtes(conn, cenRqData.getUser().getId(), cenRqData.getErrBundle());


				//informe diario: fecha actual menos reeDaysAgo
				if (tipoInforme.equals(_FILE_TYPE_DAILY)){
					// For example, with REE_DAYS_AGO = 1 the daily report ends yesterday while
					// datDesde stays today.
					datHasta = CenCmbDate.calculaFecha(datDesde, "DIA", -reeDaysAgo);
					idPlantilla = CenCmbParamFuncComb.getParamLongByUser(conn, cenRqData.getUser().getId(), "ID_DOCUM_REE_DIARIO", cenRqData.getErrBundle());

				}//if

				//informe mensual: fecha actual menos reeMonthsAgo meses
				if (tipoInforme.equals(_FILE_TYPE_MONTHLY)){
					// The "MEN" unit moves the date back by whole months.
					datHasta = CenCmbDate.calculaFecha(datDesde, "MEN", -reeMonthsAgo);
					idPlantilla = CenCmbParamFuncComb.getParamLongByUser(conn, cenRqData.getUser().getId(), "ID_DOCUM_REE_MENSUAL", cenRqData.getErrBundle());

				}//if

				forceSend = 0;
				
				generateAndSendFTP(cenRqData, idPlantilla, datDesde, datHasta, conn, tipoInforme);

				
			}//if initialization
			CenBdiLogMonitor.endExecutionOK();
		}
		catch (Exception e) {
			e.printStackTrace();
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(e.toString(), e));
		}
		finally {
			if (dbPool != null) dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
			conn = null;
			log.trace("FIN CenCmbSendReportLinesREEBatch");
			log.dump();
		}
	}
		
	/**
	 * Each parameter is read for the batch user; failures become CenBusinessRuleException with
	 * code 100 for business errors and code 1 for SQL errors.
	 */
	public static void getCtes(Connection conn, Long idUser, ResourceBundle errBundle) throws CenBusinessRuleException {
		try {
			
			isFTP = CenCmbParamFuncComb.getParamStringByUser(conn, idUser, "FTP_FICHERO_REE", errBundle);
			reeDaysAgo = CenCmbParamFuncComb.getParamIntegerByUser(conn, idUser, "REE_DAYS_AGO", errBundle);
			reeMonthsAgo = CenCmbParamFuncComb.getParamIntegerByUser(conn, idUser, "REE_MONTHS_AGO", errBundle);
			reeRealCost = CenCmbParamFuncComb.getParamStringByUser(conn, idUser, "REE_REAL_COST", errBundle);
			reeDailyName = CenCmbParamFuncComb.getParamStringByUser(conn, idUser, "NOM_FICHERO_DIARIO_REE", errBundle);
			reeMonthlyName = CenCmbParamFuncComb.getParamStringByUser(conn, idUser, "NOM_FICHERO_MENSUAL_REE", errBundle);


		} catch (BusinessRuleException e) {
			e.printStackTrace();
			throw new CenBusinessRuleException(100,"1",e.getMessage());
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			throw new CenBusinessRuleException(1,sqle.getMessage(),sqle.getMessage());
		}
	}

		@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void generateAndSendFTP(CenRqHeaderData cenRqData, long idPlantilla, Date datDesde, Date datHasta, Connection conn, String tipoInforme ) throws PathNotFoundException, IOException, SQLException, BusinessRuleException{

			// This day count later decides both the FTP interface and, through getNameFile, the
			// file name.
			int diasDiferencia = CenCmbDate.getDaysBetweenDates(datDesde, datHasta); 
		Log log = Log.getInstance();

		log.trace("Inicio generación informe");

		List lParam = new ArrayList();
				// Parameter order: daily gets datDesde then datHasta; monthly gets one date then
				// reeRealCost. That date is datHasta normally or datDesde when forceSend is 1.
				if (tipoInforme.equals(_FILE_TYPE_DAILY)){
				lParam.add(datDesde + " 00:00:00");
				}//if

			if (forceSend == 1){
				if (tipoInforme.equals(_FILE_TYPE_MONTHLY)){
					lParam.add(datDesde + " 00:00:00");
				}else{
					lParam.add(datHasta + " 00:00:00");
				}
			}//if
			else{
			lParam.add(datHasta + " 00:00:00");
			}
			
				if (tipoInforme.equals(_FILE_TYPE_MONTHLY)){
					lParam.add(reeRealCost);	
				}

		//Proceso el Excel OUT
		log.trace("Inicio calcular informe Excel - Tipo Informe = " + tipoInforme);

		ByteArrayOutputStream byteArrERMLine = 
			CenBdiGenerateExcelFormula.processPlantillaToByte(idPlantilla, lParam);

		log.trace("Fin calcular informe Excel.");
		
			
			String nameFile = getNameFile(cenRqData.getErrBundle(), datDesde, datHasta);
			File fileTemp = createFileTemp(nameFile);

			//Escribir el fichero temporal
			FileOutputStream outPutStream = new FileOutputStream(fileTemp);
			outPutStream.write(byteArrERMLine.toByteArray()); 

			//Enviar FTP
		//Interfaz diaria o mensual en funcion de diasDiferencia
		List<CencmbInterfaseFtp> lInterfase = null; 
		// The interface is chosen only by whether the day gap equals reeDaysAgo, not by
		// tipoInforme; only the first matching row is used.
		if (diasDiferencia==reeDaysAgo){
			 lInterfase = CencmbInterfaseFtp.search(conn, " COD_FICHERO='DIA_REE' ", "");
		}else{
		 lInterfase = CencmbInterfaseFtp.search(conn, " COD_FICHERO='MEN_REE' ", "");
		}//ELSE
		CencmbInterfaseFtp pInterface=null;
		long lInterfaceId=0;
		// When no row matches, interface id 0 is passed on and sendFTP reads with it.
		if(!lInterfase.isEmpty()){
			pInterface = (CencmbInterfaseFtp) lInterfase.get(0);
			lInterfaceId=pInterface.getNInterfaseFtp();
		}//IF
		// Messages for FTP errors come from a bundle built from the request's language and
		// country, not from the header's error bundle.
		sendFTP(cenRqData, ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle", new java.util.Locale(cenRqData.getLanguage().getLanguageCode(), cenRqData.getCountry().getCountryCode())), lInterfaceId, fileTemp);

			outPutStream.close();
			// The temporary file is removed only after a successful upload, since sendFTP throws
			// on failure.
			fileTemp.delete();

			log.trace("Fin generación informe");
	}

	/**
	 * Envio del fichero via FTP o sFTP (depende de la configuración)
	 * @param stHeader (datos de sesión)
	 * @param fileNew (fichero a enviar)
	 * @throws CenBusinessRuleException 
	 */
	@SuppressWarnings({ "deprecation"})
	private static void sendFTP(CenRqHeaderData stHeader, ResourceBundle errorBundle, long lInterfaceId, File fileNew) throws CenBusinessRuleException {
		CencmbInterfaseFtp rowFileInterface = null;
		CenBdiFTPHelper ftp = null;
		CenBdiSFTPHelper sftp = null;
		Log logInstance = null;

		logInstance = Log.getInstance();
		String szRutaAcceso = null;
		
		Log log = Log.getInstance();
		log.trace("Inicio envío FTP/sFTP");

		//Leer la interfaz y la ruta local
		try {
			// The interface row supplies host, user, password and remote directory; the local
			// directory is the same configured path where createFileTemp wrote the file.
			rowFileInterface = CencmbInterfaseFtp.read(stHeader.getConn(), lInterfaceId);
			szRutaAcceso = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");
		} catch (SQLException sqle) {
			// SQL errors become a business exception carrying the localized database-operation
			// message.
			throw Exception_helper.convertToCenBusinessRuleException(sqle, _DEFAULT, _CEN_ERR_OPERATING_DB, ((CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_OPERATING_DB));
		} catch (PathNotFoundException e) {
			// A missing path is only reported to the monitor here; the local path then stays null
			// for the upload.
			CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) +"]", true);
		}

		String lsUploaded = "Fichero uploaded.";

		//No es sFTP
		if (isFTP.equals(_FTP_ACCESS_TYPE)){
			try{
				log.trace("Inicio envío FTP");
				ftp = new CenBdiFTPHelper();
				ftp.openFTPConnection(rowFileInterface.getHost(), rowFileInterface.getUsuario(), rowFileInterface.getPassword());
				ftp.setFTPRemoteAndLocalDirectories(rowFileInterface.getDirectorio(), szRutaAcceso);
				// The upload takes the bare file name, relying on the local directory set in the
				// previous call.
				ftp.put(fileNew.getName());
				log.trace("Fin envío FTP");
			}catch(Exception e){
				e.printStackTrace();
				lsUploaded = "Fichero no uploaded. ID Interfase: " + lInterfaceId;

				// The error message is formatted with the interface host as its argument.
				Object[] msgArg = {rowFileInterface.getHost()};
				String szMessage = ((CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_FTP_ERROR, msgArg);
				throw new CenBusinessRuleException(_DEFAULT, _CEN_ERR_FTP_ERROR, szMessage, Exception_helper.getStackTrace(e));
			}
		}//Es sFTP
		else{
			try{
				log.trace("Inicio envío SFTP");
				sftp = new CenBdiSFTPHelper();
				sftp.openSFTPConnection(rowFileInterface.getHost(), rowFileInterface.getUsuario(), rowFileInterface.getPassword());
				sftp.setFTPRemoteAndLocalDirectories(rowFileInterface.getDirectorio(), szRutaAcceso);
				sftp.put(fileNew.getName());
				log.trace("Fin envío SFTP");
			}catch(Exception e){
				e.printStackTrace();
				lsUploaded = "Fichero no uploaded. ID Interfase: " + lInterfaceId;

				Object[] msgArg = {rowFileInterface.getHost()};
				String szMessage = ((CenBdiResourceBundle) errorBundle).getString(_CEN_ERR_FTP_ERROR, msgArg);
				throw new CenBusinessRuleException(_DEFAULT, _CEN_ERR_FTP_ERROR, szMessage, Exception_helper.getStackTrace(e));
			}
		}

		// This trace is reached only when the upload succeeded, since both failure branches throw.
		logInstance.trace("["+new Timestamp(System.currentTimeMillis()).toString() + "]: " + lsUploaded);
		log.trace("Fin envío FTP/sFTP");

	}
	
	private static File createFileTemp(String nameFile) throws PathNotFoundException{

		// Same naming and directory scheme as the file that sendFTP later uploads by name.
		String strNameFile = nameFile + ".xls";
		File tempFile = new File(CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path"), strNameFile);

		return tempFile;
	}

		private static String getNameFile(ResourceBundle bundle, Date dateDesde, Date dateHasta) throws BusinessRuleException{

			String strFecha = "";
			String tipoFichero = "";
			int tiempo = CenCmbDate.getDaysBetweenDates(dateDesde, dateHasta);
			
			// A day gap equal to reeDaysAgo gives a daily name of NOM_FICHERO_DIARIO_REE plus
			// _dd_MM_yyyy of the end date. Any other gap gives NOM_FICHERO_MENSUAL_REE plus
			// _MM_yyyy.
			if(tiempo == reeDaysAgo){
				tipoFichero = reeDailyName + "_";
				strFecha = CenCmbDate.getDateString(dateHasta, "dd")
				+ "_"
				+ CenCmbDate.getDateString(dateHasta, "MM")
				+ "_"
				+ CenCmbDate.getDateString(dateHasta, "yyyy");
			}else {
				tipoFichero = reeMonthlyName + "_";
				strFecha = CenCmbDate.getDateString(dateHasta, "MM")
				+ "_"
				+ CenCmbDate.getDateString(dateHasta, "yyyy");
			}
			
				String strNameFile = tipoFichero + strFecha;

		return strNameFile;
	}

}
