package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdtThreadSessionHelper;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.reports.persistence.CenmamTypeReports;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;
import isf.util.timer.IWork;
import isf.util.timer.IWorkManager;
import isf.util.timer.IWorkManagerFactory;
import isf.util.timer.WorkException;
import isf.util.timer.WorkManagerHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Esta clase es la encargada de la obtención de los datos del informe CGE, así como de llamada a la interfaz para la generación del informe.
 */

public class CenMamGenerateReportCGEHelper {
	private static final String CLASS_NAME = "CenMamGenerateReportCGEHelper";

	public static final int INPUT = 0;

	public static final int ERROR_BUSSINES_CODE = -100;
	public static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	public static final String CORRUPTED_REGISTER = "CorruptedRegister";
	public static final String INVALID_XML_FORMAT = "InvalidXMLFormat";
	public static final String GCGC_ERROR = "ErrorCallingQuerySystem";
	public static final String INTERFAZ_ERROR = "ErrorCallingLmsSga";

	private static String strTYPE = "CENMAM_CGE_GEN";

	public String toString()
	{
		 return ObjectAnalyzer.toString(this, false, true);
	}
	/**
	 * Método en el que se realiza la generación del informe CGE de forma "asíncrona", es decir, se lanza un hilo para realizar dicha generación.
	 * @param ldtFechaGen (Date) Fecha con la que se genera el informe
	 * @param request (Request) Objeto request
	 * @param resourceBundle (ResourceBundle) Contenedor de todos los mensajes de error
	 * @param strKeySession (String) Clave para almacenar en la tabla CENBDI_THREAD_SESSION los datos que se obtengan
	 * @param object (ExecuteObject) Objeto con la información para la conexión con la BBDD
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws GcgcCorruptedRegisterException
	 */
	public void generateReport(final Date ldtFechaGen, Request request, ResourceBundle resourceBundle, String strKeySession, ExecuteObject object) throws SQLException, CenBusinessRuleException, InvalidRequest, GcgcCorruptedRegisterException
	{
		// The work class can only read final locals, so every parameter it needs is copied into a
		// final variable here.
		final Date dtFechaGen = ldtFechaGen;
		final Request frequest = request; //al hacer el final el parámetro lo necesito copiar a una nueva variable
		final ResourceBundle resource =  resourceBundle;
		final String strKey = strKeySession;
		final ExecuteObject exObject = object;

		// Built on the calling thread before scheduling. The work reuses this header for every
		// write to the thread-session table.
		final CenRqHeaderData header = new CenRqHeaderData(object);
		Log log = Log.getInstance();
		//obtenemos el work manager
		IWorkManagerFactory workManagerFactory = WorkManagerHelper.getWorkManagerFactory();
		// The work runs on the manager named by CenMamShared.getWorkManagerFicheroEnvFTP(), not on
		// the request thread.
		IWorkManager workManager = workManagerFactory.getWorkManager(CenMamShared.getWorkManagerFicheroEnvFTP());
		//creamos el work a lanzar
		try{
			// generateReport returns as soon as the work is scheduled. The outcome is kept only in
			// the CENBDI_THREAD_SESSION row for strKey and strTYPE, which checkRun in the service
			// reads back.
			class ThreadReport implements IWork{

				public void run(){
					// The order is insert row, generate, delete row. After a success no row is
					// left, and the service reads a missing row as finished.
					try{
						List vResultado = new ArrayList(2);
						vResultado.add(INPUT, new Date(dtFechaGen.getTime()));
						vResultado.add(INPUT+1, new Long("0"));
						//guardamos el hilo
						CenBdtThreadSessionHelper.insertThread(header, strKey, strTYPE);
						//generamos el informe mediante el setDatos
						setDatos(dtFechaGen, frequest, resource, strKey, exObject);
						//finalmente se borra el hilo que se ha creado en la tabla CENBDI_THREAD_SESSION
						CenBdtThreadSessionHelper.deleteThread(header, strKey, strTYPE);
					}catch(Exception e){
						// Any exception, including one from insertThread or deleteThread, ends
						// here. It never reaches the caller of generateReport.
						e.printStackTrace();
						List vResultado = new ArrayList(2);
						vResultado.add(INPUT, new Date(dtFechaGen.getTime()));
						vResultado.add(INPUT+1, new Long("-1"));
						//si da algún error cambiaremos el valor a -1
						try{
							// Status -1 marks the row as failed and leaves it in place. checkRun
							// looks for -1 to delete the row or launch again. If this update fails
							// too, the error is only printed.
							CenBdtThreadSessionHelper.updateThread(header, strKey, new Long("-1"), "", strTYPE);
						}catch(CenBusinessRuleException e1){
							e1.printStackTrace();
						}
					}
				}
				public boolean isDaemon(){
					return false;
				}
				public void release(){

				}
			}//fin class
			//lanzamos el work
			workManager.schedule(new ThreadReport());
			log.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() +"]: Thread ThreadReport lanzado");
		}catch(WorkException e){
			 // Only a failure to schedule the work surfaces to the caller, as a business error
			 // with code -100.
			 String codigoError = "ErrorWhileExecutingMethod";
			 String message = e.toString();
			 throw Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, codigoError, message);
		}
	}

	/**
	 * Método para obtener todos los datos necesarios para poder rellenar el fichero y llamar a la interfaz para la generación del informe.
	 *
	 * @param ldtFechaGen (Date) Fecha con la que se genera el informe
	 * @param request (Request) Objeto request
	 * @param resourceBundle (ResourceBundle) Contenedor de todos los mensajes de error
	 * @param strKeySession (String) Clave para almacenar en la tabla CENBDI_THREAD_SESSION los datos que se obtengan
	 * @param object (ExecuteObject) Objeto con la información para la conexión con la BBDD
	 */
	public void setDatos(Date ldtFechaGen, Request request, ResourceBundle resourceBundle, String strKeySession, ExecuteObject object) throws SQLException, CenBusinessRuleException{
		//obtenemos la conexión
		Connection conn = null;
		ResourceBundle bundle = resourceBundle;
		CenRqHeaderData rqHeaderData = null;
		ArrayList inputArguments = new ArrayList();
		ArrayList inputLabels = new ArrayList();
		String strFichero = "";
		List lstCenmamTypeReports = null;
		List lstDatos = null;

		try{
			// The connection comes from the "dbcenmam" pool with auto-commit off. The finally
			// block rolls it back before freeing it, so anything not committed by the called
			// helpers is discarded.
			rqHeaderData = fillHeader(object);
			conn = rqHeaderData.getConn();
			//la fecha la generamos restando un día a la fecha que nos pasan por parámetro
			StringBuffer strFechaGenDDMMYYYYIni = new StringBuffer("01/01/");
			String strFechaGen = "";
			StringBuffer strDayOfMonth = new StringBuffer("");
			StringBuffer strMonth = new StringBuffer("");
			StringBuffer strFechaGenDDMMYYYYFin = new StringBuffer("");
			//generamos las fechas
			strFechaGen = generateDates(strFechaGenDDMMYYYYIni, strFechaGenDDMMYYYYFin, strDayOfMonth, strMonth, ldtFechaGen);
			//rellenamos el informe CGE y obtenemos la trama que se va a incluir en el fichero
			Log.getInstance().trace("FECHA INICIO: "+strFechaGenDDMMYYYYIni.toString());
			Log.getInstance().trace("FECHA FIN: "+strFechaGenDDMMYYYYFin);
			//obtenemos el identificador del informe CGE a través de la tabla CENMAM_TYPE_REPORTS
			String idInforme = CenMamShared.getMamIdInformeMedicionesCentral();
			Log.getInstance().trace("INFORME: "+idInforme);
			// The filter is built by concatenating the configured id. Only the first matching row
			// is used.
			lstCenmamTypeReports = CenmamTypeReports.search(conn,"ID_TYPE_REPORT = "+idInforme,"");
			// With no matching report type, only an error is logged and no exception is raised.
			// The work then deletes its row, and the service reports the report as finished.
			if(lstCenmamTypeReports.isEmpty())
			{
				Log.getInstance().error("No se ha encontrado el informe CGE con id = "+idInforme+" en la tabla CENMAM_TYPE_REPORTS");
			}
			else
			{
				CenmamTypeReports oCenmamTypeReports = (CenmamTypeReports)lstCenmamTypeReports.get(0);
				CenMamReportData oCenMamReportData = null;
				oCenMamReportData = this.createCenMamReportData(rqHeaderData, oCenmamTypeReports, strFechaGenDDMMYYYYIni.toString(), strFechaGenDDMMYYYYFin.toString());
				lstDatos = CenMamGenerateTypeReportHelper.generateFile(oCenMamReportData);
				//se añaden los argumentos y labels necesarios para realizar la llamada a la interfaz
				inputArguments.add(lstDatos.get(0).toString());
				inputLabels.add("TRAMA");
				//obtenemos el fichero para lanzar la interfaz
				strFichero = CenMamShared.getRepCgeFileName();
				// File name is the configured prefix, then DDMMYYYY, then ".txt". Day 5 of month 3
				// gives prefix + "0503" + year + ".txt".
				Log.getInstance().trace("file: " + strFichero + strFechaGen + ".txt");
				//hacemos la llamada a la interfaz de generación del informe CGE
				CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(rqHeaderData, CenBdiInterfaceLaunchHelper.getInterfaceId(rqHeaderData,CenMamShared.getMamCodInterfaseBatchMedidas()), inputArguments, inputLabels, strFichero + strFechaGen+".txt");
			}
		}catch(BusinessRuleException e){
			// Specific exceptions must stay above the generic catch. Every failure leaves as a
			// CenBusinessRuleException.
			throw CenMamTreatExceptions.getBusinessRuleException(e);
		}catch(GcqsQuerySystemException e){
			throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
		}catch (SQLException e) {
			throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
		}catch (InvalidRequest e){
			throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
		}catch(Exception e){
			throw Exception_helper.convertToCenBusinessRuleException(e,ERROR_BUSSINES_CODE,"Exception",e.getMessage());
		}finally {
			// This runs even when fillHeader failed. freeConnection accepts a null header or null
			// connection.
			this.freeConnection(rqHeaderData);
			conn = null;
		}
	}

	/**
	 * Método para la liberación de la conexión con la BBDD.
	 * @param rqHeaderData (CenRqHeaderData) Objeto con la información para la conexión con la BBDD
	 */
	private static void freeConnection(CenRqHeaderData rqHeaderData){
		try{
			// The connection is freed in a finally block, so it goes back to the pool even if
			// rollback throws. An SQLException here is only logged, so it never replaces the
			// exception from setDatos.
			if ((rqHeaderData!=null) && (rqHeaderData.getConn() != null) && !rqHeaderData.getConn().isClosed()) {
				try {
					rqHeaderData.getConn().rollback();
				} finally {
					// The pool name must match the one used in fillHeader.
					Pool.getInstance().freeConnection("dbcenmam", CLASS_NAME, rqHeaderData.getConn());
				}
			}
		}catch (SQLException e) {
			Log.getInstance().error("Error al liberar la conexi\u00f3n: " + Exception_helper.getStackTrace(e));
		}
	}


	/**
	 * Obtención de la conexión con la BBDD.
	 * @param object (ExecuteObject) Objeto con la información para la conexión con la BBDD.
	 * @return rqHeader (CenRqHeaderData) Objeto con la información para la conexión con la BBDD.
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 * @throws SQLException
	 */
	private static CenRqHeaderData fillHeader(ExecuteObject object) throws CenBusinessRuleException, InvalidRequest, SQLException{

		CenRqHeaderData rqHeader = null;
		Connection conn = null;
		//generamos la capa de acceso a datos
		String strDBProfileMAM = null;
		rqHeader = new CenRqHeaderData(object);
		strDBProfileMAM = "dbcenmam";
		conn = Pool.getInstance().getConnection(strDBProfileMAM, CLASS_NAME);

		// Auto-commit is off, so nothing is written until something commits. freeConnection always
		// rolls back.
		conn.setAutoCommit(false);
		rqHeader.setConn(conn);
		return rqHeader;

	}

	/**
	 * Método para la generación de las fechas que luego se conformarán para rellenar el nombre del fichero.
	 * @param strFechaGenDDMMYYYYIni 	(StringBuffer) Atributo relacionado con el tag Fecha de Inicio del informe
	 * @param strFechaGenDDMMYYYYFin 	(StringBuffer) Atributo relacionado con el tag Fecha de Fin del informe
	 * @param strDayOfMonth 			(StringBuffer) Variable en la que se guadará el día del mes de la fecha del informe
	 * @param strMonth 					(StringBuffer) Variable en la que se guardará el mes de la fecha del informe
	 * @param ldtFechaGen 				(Date) Fecha del informe
	 * @return strDayOfMonth + strMonth + calendar.get(Calendar.YEAR) - (String) Representación de la Fecha del Informe
	 */
	//Método para la generación de las fechas
	public String generateDates(StringBuffer strFechaGenDDMMYYYYIni, StringBuffer strFechaGenDDMMYYYYFin, StringBuffer strDayOfMonth, StringBuffer strMonth, Date ldtFechaGen){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date (ldtFechaGen.getTime()));
		// Subtracting through DAY_OF_YEAR rolls over months and years. A generation date on the
		// first day of a year gives Fin 31/12 of the previous year, and Ini 01/01 of that same
		// year.
		calendar.add(Calendar.DAY_OF_YEAR, -1);
		strDayOfMonth.append(calendar.get(Calendar.DAY_OF_MONTH));
		// Pads to two digits, so 5 becomes "05".
		if(strDayOfMonth.length()<2){
			strDayOfMonth.insert(0, "0");
		}
		// Calendar.MONTH counts from 0, so 1 is added before padding. March gives "03".
		strMonth.append(calendar.get(Calendar.MONTH)+1);		
		if(strMonth.length()<2){
			strMonth.insert(0, "0");
		}
		// Only the year is appended. The caller must pass the buffer already holding "01/01/".
		strFechaGenDDMMYYYYIni.append(calendar.get(Calendar.YEAR));
		strFechaGenDDMMYYYYFin.append(strDayOfMonth);
		strFechaGenDDMMYYYYFin.append('/');
		strFechaGenDDMMYYYYFin.append(strMonth);
		strFechaGenDDMMYYYYFin.append('/');
		strFechaGenDDMMYYYYFin.append(calendar.get(Calendar.YEAR));
		return strDayOfMonth.toString()+strMonth.toString()+calendar.get(Calendar.YEAR);
	}

	/**
	 * Método para rellenar el objeto CenMamReportData con todos los datos necesarios para generar el informe CGE.
	 * @param rqHeaderData (CenRqHeaderData) Objeto con la información para la conexión con la BBDD.
	 * @param oCenmamTypeReports (CenmamTypeReports) Información del tipo de informe.
	 * @param strFechaGenDDMMYYYYIni (String) Representación de Fecha de Inicio del Informe.
	 * @param strFechaGenDDMMYYYYFin (String) Representación de Fecha de Fin del Informe.
	 * @return CenMamReportData (CenMamReportData) Información con los datos necesarios para la generación del informe.
	 */
	public static CenMamReportData createCenMamReportData(CenRqHeaderData rqHeaderData, CenmamTypeReports oCenmamTypeReports, String strFechaGenDDMMYYYYIni, String strFechaGenDDMMYYYYFin){
		CenMamReportData oCenMamReportData = new CenMamReportData();
		oCenMamReportData.setCenmamTypeReports(oCenmamTypeReports);
		oCenMamReportData.setFechaFin(strFechaGenDDMMYYYYFin);
		oCenMamReportData.setFechaIni(strFechaGenDDMMYYYYIni);
		oCenMamReportData.setCenRqHeaderData(rqHeaderData);
		return oCenMamReportData;
	}

}
