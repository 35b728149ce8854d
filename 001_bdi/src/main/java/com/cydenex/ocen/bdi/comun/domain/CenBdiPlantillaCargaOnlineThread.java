/*
 * Runs an online template load in the background and records its outcome. generate schedules a
 * work item on a named work manager; the item's run calls execute and stores status 1 with the
 * result message, or status 0 with the exception text, through CenBdtThreadSessionHelper under the
 * caller's key. execute reads the stored template bytes by id and parses them as a workbook. It
 * loads the template configuration and a code-to-description map of field types, converts the
 * sheet with the helper that matches the configured format, and launches the configured interface
 * only if no errors were collected. It then writes a summary into the template record, commits,
 * and frees the pooled connection in a finally block.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaCargaSalida;
import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiPlantillaCargaOnlineServiceRequestDOMImpl;
import com.cydenex.ocen.bdi.persistence.CenbdtPlantillaCarga;
import com.cydenex.ocen.bdi.persistence.CenbdtPlantillaCargaOnline;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkManagerHelper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.openxml4j.exceptions.InvalidFormatException;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

public class CenBdiPlantillaCargaOnlineThread {

	/**
	 * Error code given to every business-rule exception this class raises or converts.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
	
	private static final String CORRUPTED_REGISTER = "CorruptedRegister";
	
	private static final String CLASS_NAME = "CenBdiPlantillaCargaOnlineThread";
	
	/**
	 * Thread type passed with each updateThread call.
	 */
	private static final String STR_TYPE = "BDI_PLANT_ONL";
	
	/**
	 * Format argument inserted into the InvalidXMLFormat message.
	 */
	private static final int INPUT = 0;
	
	private static final String ERROR_QUERY_SYSTEM = "ErrorWhileOperatingQuerySystem";
	
	private static final String ERROR_INTERFACE = "ErrorPlantillaInterfaz";
	
	private static final String ERRORFORMATEXCEL = "ErrorFormatExcel";
	
	private static final String ERRORREADINGFILE = "ErrorReadingFile";
	
	/**
	 * Interface codes whose launch returns counts; for these, a null result from sendFile sends
	 * execute into the error branch.
	 */
	private static final String _INTERF_OPE_CARAC = "OPE_CARAC";
	
	private static final String _INTERF_OPE_CONFIG_ALARM = "OPE_IMP_AL";
	
	/**
	 * Bundle keys for the final status message; the two success keys take the treated and total
	 * counts as arguments.
	 */
	private static final String MESSAGE_CARGA_OK = "PlantCargaOnlineIndisp";
	
	private static final String MESSAGE_CARGA_OK_ALARMAS = "PlantCargaOnlineAlarm";
	
	private static final String MESSAGE_CARGA_NOK = "PlantCargaOnlineIndispErr";
	

	
	
    public void generate(final String stKey, final ExecuteObject object, final CenRqHeaderData header) 
    throws CenBusinessRuleException
    {
    	final ExecuteObject exObject = object;
    	final String strKey = stKey;
    	final CenRqHeaderData rqHeader = header;
    	
        try 
        {
            Log log = Log.getInstance();
        	
            IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
            IWorkManager workManager = workManagerFactory.getWorkManager(CenBdiShared.getBdiWorkManagerCargaPlantOnline());
            // Local work item, so generate returns as soon as the load is scheduled, not when it
            // finishes; run executes on the work manager's thread.
            class ThreadReport implements IWork{
                public void run() 
                {
                    try {
                    	
                    	String lsMensaje = null;
                        lsMensaje = execute(exObject);
                         // The status message is cut to its first 99 characters, so a
                         // 150-character message is stored as 99.
                         if (lsMensaje.length()>99){
                            lsMensaje = lsMensaje.substring(0,99);
                        }
                        CenBdtThreadSessionHelper.updateThread(rqHeader,strKey,new Long(1),lsMensaje,STR_TYPE);
                    }
                    catch (Exception ex) 
                    {
                		Log.getInstance().error(Exception_helper.getStackTrace(ex));
                        try {
                            // Status 0 records the failure; if recording itself fails, that is
                            // only logged, so run never throws.
                            CenBdtThreadSessionHelper.updateThread(rqHeader,strKey,new Long(0),ex.getMessage(),STR_TYPE);
                        }
                        catch (CenBusinessRuleException e) {
                            Log.getInstance().error(Exception_helper.getStackTrace(e));
                            e.printStackTrace();
                        }
                    }//catch
                }//run

                public void release() 
                {
                }//release

                public boolean isDaemon() 
                {
                    return false;
                }//isDaemon
            }//clase interna

            // Errors while looking up the work manager or scheduling are logged and recorded as
            // status 0 rather than thrown, though the updateThread call at the end of the catch
            // can still throw out of generate.
            workManager.schedule(new ThreadReport());
            
            log.trace("[" + new Timestamp(System.currentTimeMillis()).toString() +"]: PLANTILLAS DE CARGA ONLINE - Thread ThreadTemplateLoadOnline lanzado");
        }
        catch (Exception e) 
        {
            Log.getInstance().error(Exception_helper.getStackTrace(e));
            CenBdtThreadSessionHelper.updateThread(rqHeader,strKey,new Long(0),e.getMessage(),STR_TYPE);
        }
     
    }
    
	
	
	
	
	/**
	 * Performs the load and returns the status message; request, database, file-format and read
	 * errors are turned into CenBusinessRuleException with a bundle message.
	 */
	private String execute(final ExecuteObject object) throws CenBusinessRuleException
	{
		
		final CenBdiPlantillaCargaOnlineServiceRequestDOMImpl rq = (CenBdiPlantillaCargaOnlineServiceRequestDOMImpl)(CenBdiPlantillaCargaOnlineServiceRequestDOMImpl) object.getRequest();	
		final Log logInstance = Log.getInstance();
		CenbdtPlantillaCargaOnline pPlantillaCarga = null;
		byte[] plantilla = null;
		Long idPlantillaCargaOnline = null;
		CenRqHeaderData header = null;
		ResourceBundle errorBundle = null;
		String sMensaje = null;
		Workbook wb = null;
		List data = null;
		String stFormat = null;
		HashMap hashTipoCampo = null;
		CenBdiPlantillaCargaData reportConfig = null;
		ArrayList lstRetorno = null;
		String szLog = "";
		
		final List lstErrors = new ArrayList<CenBdiPlantillaCargaSalida>();
		try
		{
			logInstance.trace("Inicio la Ejecuci\u00F3n de CenBdiPlantillaCargaOnlineService.");
			// Validation runs before a connection is taken, so an invalid request throws while
			// header is still null, which freeConnection accepts.
			rq.validateMandatoryFields();

			// Opens a pooled connection with auto-commit off; nothing here is persisted until the
			// commit after the record update.
			header = CenBdiPlantillaCargaOnlineThread.initializeRq(object);
			errorBundle = header.getErrBundle();
			
			idPlantillaCargaOnline = rq.getData().getIdPlantillaCargaOnline();
			
			pPlantillaCarga = CenbdtPlantillaCargaOnline.read(header.getConn(), idPlantillaCargaOnline);
			
			plantilla = pPlantillaCarga.getPlantillaCarga();
			
			try 
			{
				Log.getInstance().trace("Procesando fichero: " + pPlantillaCarga.getNombreFichero());
				
				InputStream inputWb = new ByteArrayInputStream(plantilla);
				// WorkbookFactory detects the workbook type from the bytes; unreadable content
				// ends in the InvalidFormatException or IOException handlers below.
				wb = WorkbookFactory.create(inputWb);
				
				reportConfig = CenBdiPlantillaCargaOnlineThread.getReports(header, pPlantillaCarga.getIdPlantillaCarga());
				// Field-type map from the view, used by the conversion helpers and when errors are
				// added.
				hashTipoCampo = CenBdiPlantillaCargaOnlineThread.getViewDes(header, "CENBDT_V_PLANTILLA_TIPO_DATO");
				
				stFormat = reportConfig.getTCarga().getFormato();
				
				// Format dispatch: both date formats go to templateDateMulti. The helpers report
				// problems by adding to lstErrors. If the format matches none of the four, data
				// stays null and sendFile returns null without adding an error.
				if (stFormat.equals(CenBdiShared.getPlantillaFormatoDefault())){
					data = CenBdiPlantillaCargaHelper.templateDefault(wb, reportConfig, lstErrors, header,hashTipoCampo, pPlantillaCarga.getNombreFichero());	
				}
				if (stFormat.equals(CenBdiShared.getPlantillaFormatoDefaultMulti())){
					data = CenBdiPlantillaCargaHelper.templateDefaultMulti(wb, reportConfig, lstErrors, header,hashTipoCampo, pPlantillaCarga.getNombreFichero());
				}
				if (stFormat.equals(CenBdiShared.getPlantillaFormatoFecha())){
					data = CenBdiPlantillaCargaHelper.templateDateMulti(wb, reportConfig, lstErrors, header,hashTipoCampo, pPlantillaCarga.getNombreFichero());		
				}
				if (stFormat.equals(CenBdiShared.getPlantillaFormatoFechaMulti())){
					data = CenBdiPlantillaCargaHelper.templateDateMulti(wb, reportConfig, lstErrors, header,hashTipoCampo, pPlantillaCarga.getNombreFichero());
				}
				
			
				if (lstErrors.isEmpty()) 
				{
					// The interface is launched only when conversion reported no errors.
					lstRetorno = CenBdiPlantillaCargaOnlineThread.sendFile(reportConfig, data, lstErrors, header, hashTipoCampo, reportConfig.getTCarga().getCodInterfazUpdate());
				}
				// Success requires no errors and either a result list or an interface other than
				// the two count-returning ones, because those branches read counts from
				// lstRetorno. For example, if an OPE_CARAC launch throws, sendFile adds an error
				// and returns null, so the error branch runs.
				if (lstErrors.isEmpty() && (lstRetorno != null
						|| (!reportConfig.getTCarga().getCodInterfazUpdate().equals(_INTERF_OPE_CARAC)
						&& !reportConfig.getTCarga().getCodInterfazUpdate().equals(_INTERF_OPE_CONFIG_ALARM))))
				{
					
					if(reportConfig.getTCarga().getCodInterfazUpdate().equals(_INTERF_OPE_CARAC))
					{
						// Elements 0, 1 and 2 hold the evaluated, treated and KO counts. The
						// message receives treated first, then total, so 10 evaluated with 8
						// treated gives the arguments (8, 10).
						szLog = "Se han evaluado un total de: " + lstRetorno.get(0) + " indisponibilidades.\n"+
								lstRetorno.get(1) + " de ellas han sido tratadas y " + lstRetorno.get(2) + " han sido KO.\n";
						logInstance.trace(szLog);
						Object[] msgArg = { lstRetorno.get(1), lstRetorno.get(0)};
					    sMensaje = ((CenBdiResourceBundle) errorBundle).getString(MESSAGE_CARGA_OK,msgArg);
					    
					}
					else if(reportConfig.getTCarga().getCodInterfazUpdate().equals(_INTERF_OPE_CONFIG_ALARM))
					{
						szLog = "Se han evaluado un total de: " + lstRetorno.get(0) + " alarmas.\n"+
								lstRetorno.get(1) + " de ellas han sido tratadas y " + lstRetorno.get(2) + " han sido KO.\n";
						logInstance.trace(szLog);
						Object[] msgArg = { lstRetorno.get(1), lstRetorno.get(0)};
					    sMensaje = ((CenBdiResourceBundle) errorBundle).getString(MESSAGE_CARGA_OK_ALARMAS,msgArg);
					}
					else
					{
						// Other interfaces return no counts, so a fixed OK is reported.
						sMensaje = "OK";
					}
					
				}
				else{
					
					Log.getInstance().error("*** ERRORES ENCONTRADOS ***");
					Log.getInstance().error("INFORME: " + reportConfig.getPCarga().getDescripcion());
					Log.getInstance().error("Archivo: " + pPlantillaCarga.getNombreFichero());
					// Each error's description and value are logged, and the non-null descriptions
					// are joined with newlines into the summary stored on the record.
					for (int i=0;i<lstErrors.size();i++)
					{
						final CenBdiPlantillaCargaSalida error = (CenBdiPlantillaCargaSalida) lstErrors.get(i);
						Log.getInstance().error(error.getDescripcionError());
						Log.getInstance().error(error.getValor());
						if (error.getDescripcionError() != null){
							szLog += error.getDescripcionError() + "\n";
						}
					}
					Log.getInstance().error("**FIN ERRORES ENCONTRADOS**");
					sMensaje = ((CenBdiResourceBundle) errorBundle).getString(MESSAGE_CARGA_NOK);
					szLog = "ERRORES ENCONTRADOS: "+ szLog;
					
				}
				
				
				//***Actualizamos el estado del log***
				pPlantillaCarga.setProcesado(1L);
				// The summary is limited to its first 399 characters before it is stored.
				if (szLog.length()>399){
		          szLog = szLog.substring(0,399);
		        }
				pPlantillaCarga.setResultadoCarga(szLog);
				pPlantillaCarga.setFecHorActExtended(new java.sql.Date((new java.sql.Date(System.currentTimeMillis())).getTime()));
				pPlantillaCarga.update(header.getConn());
				// This commit is reached only on this path; any exception thrown earlier skips it.
				header.getConn().commit();
			}
			catch(GcqsQuerySystemException e)
			{
				// Query-system failures are reported with the same database message key as SQL
				// errors.
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				String key = "ErrorWhileOperatingDatabase";
				String message = object.getBundleValue(key);
				throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,key,message);
			}
			catch (InvalidFormatException e)
			{
				 String key = ERRORFORMATEXCEL;
				 String message = object.getBundleValue(key);
				 throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,key,message);
			}
			catch(IOException e)
			{
				 String key = ERRORREADINGFILE;
			     String message = object.getBundleValue(key);
				 throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,key,message);
			}
			catch(GcgcCorruptedRegisterException e)
			{
				logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
				String key = CORRUPTED_REGISTER;
				String message = object.getBundleValue(key);
				throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,key,message);
			}
			logInstance.trace("Finaliza la Ejecuci\u00F3n de CenBdiPlantillaCargaOnlineService con resultado.");		
		}
		catch (InvalidRequest e) {
			logInstance.error(Exception_helper.getStackTrace(e));
			String key = "InvalidXMLFormat";
	        String message = String_helper.format(object.getBundleValue(key),new Integer(INPUT));
	        throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,key,message);
		}
		catch(MissingMandatoryFieldException e)
		{
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]:  Error ["+e.toString()+"]");
			String key = "MissingMandatoryFieldInRequestXML";
			String message = object.getBundleValue(key);
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,key,message);
		}
		catch(InvalidValueFormatException e)
		{
			logInstance.error(Exception_helper.getStackTrace(e));
			String key = "InvalidRequestXMLFormat";
			String message = object.getBundleValue(key);
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,key,message);
		}
		catch (SQLException e) {
			logInstance.error("["+new Timestamp(System.currentTimeMillis()).toString()+"]: Error ["+e.toString()+"]");
			String key = "ErrorWhileOperatingDatabase";
			String message = object.getBundleValue(key);
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,key,message);
		}		
		finally{
			// Runs on every exit, including when initializeRq failed or was never reached.
			CenBdiPlantillaCargaOnlineThread.freeConnection(header);
		}
		return sMensaje;
	}
	
	/**
	 * Returns the request's business object cast to Result.
	 */
	protected  Result getResult(final ExecuteObject object) throws CenBusinessRuleException
	{
		final Result result = (Result)object.getBusinessObject();
		return result;
	}
	
	
	/**
	 * Returns the connection to the dbcenbdi pool only when the header, its connection and an open
	 * state are all present; an SQLException from the state check is only logged.
	 */
	private static void freeConnection(final CenRqHeaderData rqHeader)
	{
		try
		{
			if (rqHeader != null && rqHeader.getConn() != null && !rqHeader.getConn().isClosed())
			{
				Pool.getInstance().freeConnection("dbcenbdi","CenBdiPlantillaCargaOnlineThread",rqHeader.getConn());
			}
		}
		catch (SQLException ex)
		{
			Log.getInstance().error(CLASS_NAME + " Conexi\u00F3n ya cerrada: " + Exception_helper.getStackTrace(ex));
		}
	}
	
	
	
	/**
	 * Builds the request header used throughout execute. It takes a pooled connection with
	 * auto-commit off and copies country, language, profile, user, session id and the error bundle
	 * from the request. The caller must release the connection through freeConnection.
	 */
	private static CenRqHeaderData initializeRq(final ExecuteObject object) throws SQLException, InvalidRequest
	{
		Pool dbPool= null;
		Connection conn = null;
		CenRqHeaderData rqHeader = null;

		dbPool = Pool.getInstance();
		conn = dbPool.getConnection("dbcenbdi",CLASS_NAME);
		conn.setAutoCommit(false);
		rqHeader = new CenRqHeaderData();
		rqHeader.setConn(conn);
		rqHeader.setCountry(object.getRequest().getCountry());
		rqHeader.setErrBundle(object.getBundle());
		rqHeader.setLanguage(object.getRequest().getLanguage());
		rqHeader.setProfile(object.getRequest().getProfile());
		rqHeader.setUser(object.getRequest().getUser());
		rqHeader.setSessionId(object.getRequest().getSessionId());
		
		return rqHeader;
	}
	
	/*****
	 * Recuperamos la plantilla de BD
	 ******/
	private static CenBdiPlantillaCargaData getReports(final CenRqHeaderData header, final long idPlantillaCarga) throws CenBusinessRuleException,GcqsQuerySystemException, SQLException
	{
		
		CenBdiPlantillaCargaData pCargaData = null;
		pCargaData = CenBdiPlantillaCargaHelper.getReports(header,idPlantillaCarga);
		return pCargaData;
	
	
	}
	
	/**
	 * Loads a whole view into a map keyed by code. Each row is read with two successive getString
	 * calls, the first used as the code and the second as the description. The view name is
	 * concatenated into the query.
	 */
	private static HashMap getViewDes(final CenRqHeaderData header, final String strViewName) throws CenBusinessRuleException
	{
		ArrayList listReg = null;
		String strSelect = null;
		int nSize = 0;
		String strCode = null;
		String strDescripcion = null;
        HashMap result = new HashMap();
        String sValor = null;
		strSelect = "SELECT * FROM " + strViewName;
		
		try 
		{ 
			listReg = new ArrayList();
			listReg = DynamicQueryObject.executeTempSentence(header.getConn(), strSelect, false);
			nSize = listReg.size();
			for (int i=0;i<nSize;i++){
				  final RegOutBD reg = (RegOutBD) listReg.get(i);
				  strCode = reg
				    .getString();
				  sValor = reg
				    .getString();
				  // A null description is stored as an empty string; a repeated code keeps the
				  // value from its last row.
				  if (sValor==null){
					  strDescripcion = ""; //Sino hay codigo de descripcion
				  }
				  else{
					  strDescripcion = sValor;
				  }
				  result.put(strCode, strDescripcion);
			}
		} catch (SQLException e) {
			// Other query failures use the bundle text for both the key and the message.
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,header.getErrBundle().getString(ERROR_QUERY_SYSTEM),header.getErrBundle().getString(ERROR_QUERY_SYSTEM));
		} catch (CenDynamicQueryTooManyRowsException e) {
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,header.getErrBundle().getString(ERROR_QUERY_SYSTEM),header.getErrBundle().getString(ERROR_QUERY_SYSTEM));
		} catch (CenDynamicQueryTimeOutException e) {
			throw new CenBusinessRuleException(ERROR_BUSSINES_CODE,header.getErrBundle().getString(ERROR_QUERY_SYSTEM),header.getErrBundle().getString(ERROR_QUERY_SYSTEM));
		} catch (CenDynamicQueryNoDataFoundException e) {
			// No rows is not an error; an empty map is returned.
			Log.getInstance().trace(e.toString());
		}

		return result;
	}

	
	/**
	 * Launches the given interface with the converted data and returns the first element of the
	 * launch result. Returns null when errors already exist, when the data is null or empty, or
	 * when the launch throws. A launch failure is added to lstErrors and reported to
	 * CenBdiLogMonitor instead of being thrown.
	 */
	private static ArrayList sendFile(final CenBdiPlantillaCargaData reportConfig, final List lstData,
			final List lstErrors, final CenRqHeaderData sHeader, final HashMap hashTipoCampo, final String CodInterfazUpdate) {
	
		CenBdiInterfaceData bdiInterfaceData = null;
		ArrayList lstArguments = null;
		ArrayList nameArguments = null;
		ArrayList lstRetorno = null;
		ArrayList lstResult = null;
		if (lstErrors.isEmpty() && lstData != null && !lstData.isEmpty()) {
			bdiInterfaceData = new CenBdiInterfaceData();
			bdiInterfaceData
					.setInterfaceCod(CodInterfazUpdate);
			lstArguments = new ArrayList();
			// The whole data list travels as a single argument named TRAMA.
			lstArguments.add(lstData);

			nameArguments = new ArrayList();
			nameArguments.add("TRAMA");

			try {				

				lstRetorno = CenBdiInterfaceLaunchHelper.launchInterface(sHeader, lstArguments, nameArguments, bdiInterfaceData);

				// This first element is the list of counts that execute reads for the
				// count-returning interfaces.
				lstResult = (ArrayList) lstRetorno.get(0);
				
			} catch (Exception ex) {
				CenBdiPlantillaCargaHelper
						.addError(
								lstErrors,
								null,
								"",
								sHeader
										.getErrBundle().getString(ERROR_INTERFACE)
										+ ": "
										+ ex.getMessage(),
								"", hashTipoCampo);
				CenBdiLogMonitor.businessError(CenBdiLogMonitor
						.standardMessage(
								sHeader.getErrBundle().getString(ERROR_INTERFACE)
										+ " "
										+ bdiInterfaceData.getInterfaceCod(), ex), true);
				CenBdiLogMonitor.businessError(Exception_helper
						.getStackTrace(ex));
			}
		}

		return lstResult;
	}	

	/**
	 * Builds a one-sheet workbook named Hoja1 from a delimited text file, storing line n as row n
	 * via storeLine; an empty file yields a workbook with an empty sheet.
	 */
	private static Workbook processFileCSV(final File file, final String stSeparator) throws IOException
	{
		FileReader fr = null;
		BufferedReader br = null;
		String stLinea = null;
		Workbook wb = null;
		int iLine = 0;

		try{
			fr = new FileReader(file);
			br = new BufferedReader(fr);
			wb = new HSSFWorkbook();
			wb.createSheet("Hoja1");

			stLinea = br.readLine();

			while (stLinea != null) {
				storeLine(wb, stLinea, stSeparator, iLine);

				iLine++;
				stLinea = br.readLine();
			}
		}
		finally{
			try {
				if (fr!=null){
					fr.close();
				}
			} catch (Exception ex) {
				Log.getInstance().error(Exception_helper.getStackTrace(ex));
			}
		}
		return wb;
	}

	private static void storeLine(final Workbook wb, final String stLine, final String stSeparator, final int iLine)
	{
		StringTokenizer tokens = null;
		Sheet sheet = null;
		Row row = null;
		Cell cell = null;
		int i=0;

		sheet = wb.getSheetAt(0);
		row = sheet.createRow(iLine);

		// StringTokenizer treats every character of the separator as a delimiter and skips empty
		// fields. For example, with the separator ";" the line a;;b fills only columns 0 and 1,
		// with a and b.
		tokens = new StringTokenizer(stLine, stSeparator);

		while(tokens.hasMoreTokens()){
			String stValue = tokens.nextToken();
			cell = row.createCell(i);
			cell.setCellValue(stValue);
			i++;
		}
	}

	/**
	 * True only when the template row is present and its convertirCsv flag is set.
	 */
	private static boolean isCSV(CenBdiPlantillaCargaData reportConfig)
	{
		boolean isCsv = false;
		CenbdtPlantillaCarga pCarga = null;

		pCarga = reportConfig.getPCarga();
		if (pCarga!=null){
			if (pCarga.getConvertirCsv()){
				isCsv = true;
			}
		}

		return isCsv;
	}
	

}
