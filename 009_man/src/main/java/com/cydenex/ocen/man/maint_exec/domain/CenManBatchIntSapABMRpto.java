package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanAlmacenEmpresa;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Proceso batch que obtiene el fichero de interfaz con SAP ABM_RPTO
 * y procesa las peticiones de modificación de materiales
 *
 */

public class CenManBatchIntSapABMRpto {

	/**
	 * This pool profile is used only by procesarDatosRpto, which takes its own connection instead
	 * of the header's.
	 */
	private static final String _DB_PROFILE = "dbcenman";

	/** codigo del objeto master material */
	private static final String _MM = "MasterMaterial";
	/**
	 * Constante con el valor 'ErrorSavingInDB' que corresponde al identificador de
	 * la clave en el 'resourcebundle' en el que se encuentra el mensaje de error
	 * cuando no se pueden guardar los cambios en la B.D.
	 */
	private static final String _SAVING_ERROR = "ErrorSavingInDB";
	
	/**
	 * Constante con el valor 'CorruptedRegister' que corresponde al identificador
	 * de clave en el 'resourcebundle' en el que se encuentra el mensaje de error
	 * cuando el registro se ha corrompido.
	 */
	private static final String _CORRUPTED_ERROR = "CorruptedRegister";

	/**
	 * Constante con el valor -100
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;

	/**
	 * Constante con el valor 0 empleada para mandar codigos de error.
	 */
	private static final int _INPUT = 0;
	
	/**
	 * This fixed company sequence selects which installation parameter rows are read.
	 */
	private static final long _ID_SECUENCIAL_EMPRESA = 1L;
	
	private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";

	/** Linea repuesto*/
	private static final String _COD_RPTO = "TextoCodRpto";
	/** Linea almacen*/
	private static final String _COD_ALM = "TextoCodAlmacen";

	/**
	 * This properties file supplies language_code and country_code for the message bundle used
	 * while processing lines.
	 */
	private static final String SZ_FILE_PROPERTIES_GENERAL = "ocen.mantenimiento.interfases.InterfaceSapABMRpto.properties";
	
	private static final String CTE_LANGUAGE_CODE = "language_code";
	private static final String CTE_COUNTRY_CODE = "country_code";
		
	
	/**
	 * @param args fecha del fichero (dd/MM/yyyy); si no se indica se usa la fecha actual
	 */
	public static void main(String[] args) {
		
	  
	 	try {

			// With no argument, the file for the current date is processed. Otherwise the first
			// argument is read as dd/MM/yyyy.
			if (args == null || args.length == 0){
				
				Calendar calendar = Calendar.getInstance();

				//extraer la fecha actual
				calendar.setTimeInMillis(System.currentTimeMillis());
				
				CenBdiLogMonitor.initExecution("OCENMTABMR");
				
				procesarFichero(new java.sql.Date(calendar.getTimeInMillis()));
				CenBdiLogMonitor.endExecutionOK();
				
							

			}else{	
				// SimpleDateFormat is lenient by default, so an out-of-range day or month rolls
				// over into the next month or year instead of failing.
				SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
				Date fecha = df.parse(args[0]);
				Log.getInstance().info("Fecha entrada:" + fecha);
				CenBdiLogMonitor.initExecution("OCENMTABMR");
				procesarFichero(new java.sql.Date(fecha.getTime()));
				CenBdiLogMonitor.endExecutionOK();

				
				
			}
	 	}
		catch (Exception ex) {
			ex.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :[" + ex.toString() + "]", true);
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(ex.toString(), ex));			
		}
		finally {
			// The process always exits with status 0. Success or failure is reported only through
			// the execution monitor.
			System.exit(0);
		}
		
		
		
	}
	
	private static void procesarFichero(java.sql.Date dFechaFichero)
			throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		ArrayList arrFichero = null;
		String strNombreFichero;
		boolean booAddDateFile=false;
		
		// The date suffix is added only when the shared setting is exactly "1".
		if(CenManShared.getAddDateFileABMRpto().equals("1")) {
			booAddDateFile = true;
		}else {
			booAddDateFile = false;
		}
		
		CenRqHeaderData header = CenManBatchIntSapABMRptoHelper.getHeaderData();
		
		// The connection comes from the header. All periodic and final commits, and the closing
		// rollback, apply to it.
		try {	
			
			strNombreFichero = obtenerNombreFichero(dFechaFichero, booAddDateFile);
			Log.getInstance().info("Nombre fichero:" + strNombreFichero);
			
			arrFichero=obtenerFichero(header, strNombreFichero);
			
			// A missing or empty file ends the run as successful without touching the database.
			if( arrFichero==null || arrFichero.isEmpty()){
				Log.getInstance().info("No se ha obtenido el fichero para el día :" + dFechaFichero );
				CenBdiLogMonitor.endExecutionOK();
			}else{
					Log.getInstance().info("Lineas a procesar:" + arrFichero.size());
					procesarTramaFichero(dFechaFichero, arrFichero, header);

					// This commits the lines left after the last periodic commit inside
					// procesarTramaFichero.
					header.getConn().commit();
			}

			// Si existen despieces incorrectos se manda mail con los datos.
			CenManBatchIntSapABMRptoHelper.validarDespiecesIncorrectos(header);

		} catch (CenBusinessRuleException bex) {
			bex.printStackTrace();
			CenBdiLogMonitor.endExecutionOK();			
			return;
			
		} catch (SQLException sqle) {
			sqle.printStackTrace();
			CenBdiLogMonitor.criticalError("Error :[" + sqle.toString() + "]", true);
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(sqle.toString(), sqle));			
			return;
		} catch (InvalidRequest exc) {
			CenBdiLogMonitor.criticalError("Error :[" + exc.toString() + "]", true);
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(exc.toString(), exc));			
			return;
		} catch (GcqsQuerySystemException exc) {
			CenBdiLogMonitor.criticalError("Error :[" + exc.toString() + "]", true);
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: " + CenBdiLogMonitor.standardMessage(exc.toString(), exc));			
			return;
		}finally {

			// The rollback discards uncommitted work when an exception leaves the try block. After
			// the final commit there is nothing left to undo.
			try {
				header.getConn().rollback();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			if (header.getConn() != null) {
				
				// The header connection is handed back to the helper after the rollback.
				CenManBatchIntSapABMRptoHelper.freeConnection(header.getConn());
			}	
		}
	}
	
	/**
	 * Every exception is caught and null is returned, so a transfer failure is handled by the
	 * caller like an absent file.
	 */
	private static ArrayList obtenerFichero(CenRqHeaderData header, String strNombreFichero) {
		
		ArrayList arrParams = new ArrayList();
		ArrayList arrLabels = new ArrayList();
		ArrayList objRetorno = null;

		try {
			
			Log.getInstance().info("Llamando al FTP: para obtener fichero " + strNombreFichero);
					
			ArrayList arrOutputData = null;
			
			// The file name sent to the interface is the one built by obtenerNombreFichero, which
			// overrides the configured name.
			arrOutputData = CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(header,
					CenBdiInterfaceLaunchHelper.getInterfaceId(header, CenManShared
							.getManModificacionMateriales()), arrParams,
					arrLabels,strNombreFichero);
			
			if( arrOutputData!= null && !arrOutputData.isEmpty()){
				
				Log.getInstance().info("Fichero obtenido.");
				// The first element of the interface output is taken as the list of file lines.
				objRetorno = (ArrayList) arrOutputData.get(0);
				
			}
			
			
		} catch (BusinessRuleException bex) {

			bex.printStackTrace();

		} catch (Exception ex) {
			ex.printStackTrace();
		}	
		return objRetorno;

	}
	
	@SuppressWarnings("unchecked")
	public static void procesarTramaFichero(java.sql.Date dFechaFichero, ArrayList arrFichero, CenRqHeaderData header)
			throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		
		long lContador = 0;
		long lContadorCommit = 0;
		long lContadorTot = 0;
		StringBuffer strBufCuerpoMensaje = new StringBuffer();
		String strMensaje = "";
		// All three installation parameters are read before any line is processed. If one is
		// missing or duplicated, the method throws before any data changes.
		boolean booSapSaggas = checkParametrizationInstalationIntSAPSaggas(header.getConn()); 
		boolean booUbic = checkParametrizationInstalationCargarUbic(header.getConn());
		boolean booNuevosSap = checkParametrizationInstalationNuevosSap(header.getConn());
		List lstAlmRepInactivo = new Vector();
		// The properties are loaded once per file and reused for every line.
		PropertiesLoader propertiesLoader = PropertiesLoader.getInstance();
		Properties prop = propertiesLoader.getProperties(SZ_FILE_PROPERTIES_GENERAL);
		String strLanguageCode = prop.getProperty(CTE_LANGUAGE_CODE);
		String strCountryCode = prop.getProperty(CTE_COUNTRY_CODE);
		// The message locale for the inactive-warehouse texts comes from the interface properties
		// file, not from the interface data helper used elsewhere.
		ResourceBundle bundle= ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",new Locale(strLanguageCode,strCountryCode));
		
		for(int i=0; i < arrFichero.size(); i++) {

			//Procesar el fichero 
			if (!((String)arrFichero.get(i)).equals("")) {

				lContador = lContador + 1;
				lContadorCommit = lContadorCommit + 1;
				lContadorTot =  lContadorTot + 1;

				// A progress line is logged every 50 non-empty lines.
				if (lContador == 50) {
					Log.getInstance().info("Procesando linea: " + lContadorTot);
					lContador = 0;
				}
			
				
				// The Saggas flag takes precedence, and the location and new-SAP flags are then
				// ignored.
				if (booSapSaggas) {
					
					strMensaje = procesarLineaSaggas(dFechaFichero, (String)arrFichero.get(i), header);
				}
				else {
					
				 strMensaje = procesarLinea(dFechaFichero, (String)arrFichero.get(i), header, booUbic, booNuevosSap, lstAlmRepInactivo, bundle);
				}
				
				if (!strMensaje.equals("")) {
					
					//Se acumula el mensaje para enviarlo por mail al finalizar el proceso
					strBufCuerpoMensaje.append(strMensaje);
					strBufCuerpoMensaje.append("\n");
					
				}
				
				//Hacer commit del numero de lineas leidas tras el que se haga commit
				if (lContadorCommit == CenManShared.getManNumRegsCommitOCENMTABMR()) {

					lContadorCommit = 0;
					header.getConn().commit();
					Log.getInstance().info("Haciendo commit " + lContadorTot);
				}
				
			}

		}

		// The accumulated deletion details go out in one mail, one line per affected record.
		if (strBufCuerpoMensaje.length() > 0) {
			
			//Enviar por mail el detalle de lo ocurrido durante el proceso
			CenManBatchIntSapABMRptoHelper.sendMail(strBufCuerpoMensaje.toString(), dFechaFichero, header.getConn());
		}
		
		// Control Almacen Repuesto Inactivo
		if (lstAlmRepInactivo.size()>0) {
						
			//Enviar por mail los repuestos de almacenes inactivos
			CenManBatchIntSapABMRptoHelper.sendMailWarehouses (lstAlmRepInactivo, dFechaFichero, false, header.getConn());
		}		
	}
	
	/**
	 * The file name is the configured base name, optionally followed by day and month as two
	 * digits each, then the year. For example, day 5 and month 3 add "0503" before the year.
	 */
	private static String obtenerNombreFichero(java.sql.Date fecha, boolean booAddDate) throws CenBusinessRuleException {

		long lDia;
		long lMes;
		long lAno;
		StringBuffer strNombreFichero = new StringBuffer(20);
		
		strNombreFichero.append(CenManShared.getManNameFileModificacionMateriales());

		if (booAddDate) {

			Calendar calendar = Calendar.getInstance();
			calendar.setTime(fecha);
			// Calendar.MONTH is zero-based, so 1 is added to get the calendar month.
			lMes = calendar.get (Calendar.MONTH) + 1;
			lDia = calendar.get (Calendar.DATE);
			lAno = calendar.get (Calendar.YEAR);
			if (lDia < 10) {
				strNombreFichero.append('0');
				strNombreFichero.append(Long.toString(lDia));
			} else {
				strNombreFichero.append(Long.toString(lDia));
			}
			
			if (lMes < 10) {
				strNombreFichero.append('0');
				strNombreFichero.append(Long.toString(lMes));
			} else {
				strNombreFichero.append(Long.toString(lMes));
			}
				  
			strNombreFichero.append(Long.toString(lAno));
		}
		
		return strNombreFichero.toString();
		
	}
	
	/***
	 * Recibe una línea de longitud fija con los datos de repuesto y el tipo de operación
	 * y la aplica en BBDD OCEN 
	 * 
	 * @param strDataIn
	 * @return ArrayList
	 * @throws CenBusinessRuleException
	*/
	
	@SuppressWarnings({ "unchecked", "rawtypes" } )
	public static ArrayList procesarDatosRpto(String strDataIn)
			throws CenBusinessRuleException {

		ArrayList arrLstRetorno = new ArrayList();
		
		String strAction,
			   strEmp,
			   strCodRep,
	 		   strDesMat,
			   strSubFam,
			   strDescSubFam,
			   strTipUnidadMed,
			   strDesUnidadMed,
			   strCodAlm;	
		
		int iCount = 0;
		List vListaEmpr = null;

		Log log = Log.getInstance();
		
		log.info("Datos entrada:" + strDataIn);

		//Se trocea la entrada en campos de longitud fija.
		//1.Tipo Accion
		
		if (strDataIn.length() != 173) {
			//Ha fallado al recibir datos de entrada porque no coinciden con el tamaño del campo
			ResourceBundle bundle = ResourceBundle
					.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(
							CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
							CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

			String strMESSAGE = String_helper.format(bundle.getString("ErrorSizeInputData"), new Integer(_INPUT));
			CenBusinessRuleException e = new CenBusinessRuleException(-100, "ErrorSizeInputData", strMESSAGE);
			throw e;

		}
		// Offsets are cumulative: action at 0, company 1-4, part 5-22, description 23-62,
		// subfamily 63-71, its description 72-131, unit 132-134, unit description 135-164,
		// warehouse 165-172. Changing one width shifts every later field.
		strAction = strDataIn.substring(iCount, iCount+1);
		iCount = iCount + 1;
		
		//2. Empresas
		strEmp = strDataIn.substring(iCount, iCount+4).trim();
		iCount = iCount + 4;
		//3. Cod repuesto
		strCodRep = strDataIn.substring(iCount, iCount + 18).trim();
		iCount = iCount + 18;
		//4. Desc repuesto
		strDesMat = strDataIn.substring(iCount, iCount + 40);
		iCount = iCount + 40;
		//5. cod subfamilia
		strSubFam= strDataIn.substring(iCount, iCount + 9).trim();
		iCount = iCount + 9;
		//6. Desc subfamilia
		strDescSubFam = strDataIn.substring(iCount, iCount + 60);
		iCount = iCount + 60;
		//7. Tipo ud medida
		strTipUnidadMed = strDataIn.substring(iCount, iCount + 3).trim();	
		iCount = iCount + 3;
		//8. Desc Ud medida
		strDesUnidadMed = strDataIn.substring(iCount, iCount + 30);
		iCount = iCount + 30;
		//9. Almacén
		strCodAlm = strDataIn.substring(iCount, iCount + 8).trim();

		Connection conn = Pool.getInstance().getConnection(_DB_PROFILE, new CenManEmISapValidateMaterial().getClass().getName());

		// Compruebo la empresa.
		try {

			// This record uses its own pooled connection, so it is committed on its own, apart
			// from any batch transaction.
			conn.setAutoCommit(false);

			vListaEmpr = CenmanAlmacenEmpresa.search(conn, "COD_EMPRESA = '"+strEmp.replace("'", "''")+"'", null);

			if(vListaEmpr.isEmpty()){
				Log.getInstance().info("No existe la empresa " + strEmp + ". No se insertará el repuesto " + strCodRep + " para el almacén " + strCodAlm + ".");
			}

			if (!vListaEmpr.isEmpty() && (strAction.equals("A") || strAction.equals("M"))) {

				//Insertar el grupo de repuestos
				CenManBatchIntSapABMRptoHelper.insertClaRpto(strSubFam, strDescSubFam, conn);

				//Insertar la descripción de las unidades de medida
				
				CenManBatchIntSapABMRptoHelper.insertUnidadesMedida(strTipUnidadMed, strDesUnidadMed, conn);

				//Insertar el repuesto
				CenManBatchIntSapABMRptoHelper.insertRepuesto(strCodRep, strDesMat, strSubFam, strTipUnidadMed, conn);

				CenManBatchIntSapABMRptoHelper.insertAlmacen(strCodAlm, strEmp, conn);	//Tabla CENMAN_ALMACENES
				CenManBatchIntSapABMRptoHelper.insertAlmacenEmpresa(strCodAlm, strEmp, conn);

				CenManBatchIntSapABMRptoHelper.insertRptoNodo(strCodAlm, strCodRep, "","",conn);

				//Insertar Tabla que relaciona Repuestos y almacenes
				CenManBatchIntSapABMRptoHelper.insertRepuestoAlmacen(strCodAlm, strCodRep,"","","", conn);

				CenManBatchIntSapABMRptoHelper.insertRptoMovimientos(strCodAlm, strCodRep, conn);
				
				// Realizamos el COMMIT
				conn.commit();
				
			}
		
			
			// As in batch mode, the part-warehouse link is cleared before the part is deleted.
			if (!vListaEmpr.isEmpty() && (strAction.equals("B"))) {
				
				// Actualizo la tabla intermedia de repuestos antes de borrar los datos del repuesto.
				CenManBatchIntSapABMRptoHelper.deleteRptoAlmacen(strCodAlm, strCodRep, conn);
						
				if (CenManBatchIntSapABMRptoHelper.deleteRepuesto(strCodRep, conn)){
					CenManBatchIntSapABMRptoHelper.deleteRptoKit(strCodRep, conn);
					CenManBatchIntSapABMRptoHelper.deleteInvDespiece(strCodRep, conn);
					CenManBatchIntSapABMRptoHelper.deleteEmOtPrRepuestos(strCodRep, strCodAlm, conn);
					CenManBatchIntSapABMRptoHelper.deleteEmAcMtoRepuestos(strCodRep, strCodAlm, conn);
				}
							
				// Realizamos el COMMIT
				conn.commit();
				
				// The list holds "0" only after a deletion for an existing company. Inserts,
				// modifications and unknown companies return an empty list.
				arrLstRetorno.add("0");
				
			}
			
		} catch (SQLException sqle) {
			
			sqle.printStackTrace();
			// Se trata el error de la excepción de SQL.
			treatSQLException(sqle);
			
		} catch (GcgcCorruptedRegisterException gcgc) {
			
			gcgc.printStackTrace();
			// Se trata el error del registro corrompido.
			treatCorruptedException(gcgc);
			
		} finally {

			// The rollback runs on every exit. After a successful commit nothing is pending, so it
			// only discards work left by an exception.
			try {
				conn.rollback();
			} catch (SQLException ex) {
				// Se convierte en una excepción de CEN.
				treatSQLException(ex);
			}
		
			// The connection is returned to the pool under the profile and the validator class
			// name, and is then closed if still open.
			Pool.getInstance().freeConnection(_DB_PROFILE,
					new CenManEmISapValidateMaterial().getClass().getName(), conn);
				
		    try {
				if (conn != null && (!conn.isClosed())) {
					// Se cierra la conexión.
					conn.close();
				}
			} catch (SQLException ex) {
				// Se convierte en una excepción de CEN.
				treatSQLException(ex);
			}
		}
	
			
		return arrLstRetorno;
		

	}
	
	@SuppressWarnings({ "unchecked", "rawtypes" } )
	private static String procesarLinea(java.sql.Date dFechaFichero, String strLinea, CenRqHeaderData header, boolean booUbic, boolean booNuevosSap, List lstRptoInactivos, ResourceBundle bundle)
			throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		String strAction,
			   strEmp,
		   	   strCodRep,
			   strDesMat,
			   strSubFam,
			   strDescSubFam,
			   strTipUnidadMed,
			   strDesUnidadMed,
			   strCodAlm;

		String strUbicacion,
			   strFechaDesde,
			   strPrecioDesde;		
		
		// Array con los datos del registro
		String[] strCampos;
		String strCuerpo = "";
		String strRptoInactivos = "";
		// Nine fixed columns: action, company, part, description, subfamily, subfamily
		// description, unit, unit description, warehouse. Location is read from column 9, and
		// price and start date from columns 10 and 11.
		int iLenStd = 9;
		List vListaEmpr = null;
		
		if (booUbic) {
			iLenStd = iLenStd + 1;
		}
		
		if (booNuevosSap) {
			
			iLenStd = iLenStd + 2;
		}
		
		//Campos delimitados por (;). Acción 'A' o 'M' inserta/modifica, 'B' borra.
		strCampos= strLinea.split(";");    	

		// Lines with fewer fields than required are skipped silently and return "". Extra trailing
		// fields are ignored. With both optional blocks enabled, at least 12 fields are needed.
		if (strCampos.length >= iLenStd) {

			strAction = strCampos[0];
			strEmp = strCampos[1];
			strCodRep = strCampos[2];
			strDesMat = strCampos[3];
			strSubFam = strCampos[4];
			strDescSubFam = strCampos[5];
			strTipUnidadMed = strCampos[6];
			strDesUnidadMed = strCampos[7];
			strCodAlm = strCampos[8];
			if (booUbic) {
				strUbicacion =  strCampos[9];
			}
			else {
				strUbicacion =  "";
			}
			if (booNuevosSap) {
				strPrecioDesde = strCampos[10];
				strFechaDesde = strCampos[11];
			}
			else {
				strPrecioDesde = "";
				strFechaDesde = "";
			}

			// Single quotes in the company code are doubled so the value stays inside the SQL
			// literal.
			vListaEmpr = CenmanAlmacenEmpresa.search(header.getConn(), "COD_EMPRESA = '"+strEmp.replace("'", "''")+"'", null);

			if(vListaEmpr.isEmpty()){
				Log.getInstance().info("No existe la empresa " + strEmp + ". No se insertará el repuesto " + strCodRep + " para el almacén " + strCodAlm + ".");
			}

			// Both "A" and "M" take the same insert path. Any other action code besides "B" is
			// ignored.
			if (!vListaEmpr.isEmpty() && (strAction.equals("A") || strAction.equals("M"))) {
				
				Log.getInstance().info("Insertando/Modificando repuesto:" + strCodRep);
	
				//Hay que comprobar antes si el almacen es de repuesto activo. Si lo es se ingresa normal.
				//sino va a parar a una lista para ser enviada por correo al final del proceso
				if (CenManBatchIntSapABMRptoHelper.checkWarehouseActivated(strCodAlm, header.getConn())) {
					
					Log.getInstance().info("Repuesto activo");
					
					//Insertar el grupo de repuestos
					CenManBatchIntSapABMRptoHelper.insertClaRpto(strSubFam, strDescSubFam, header.getConn());

					//Insertar la descripción de las unidades de medida
					CenManBatchIntSapABMRptoHelper.insertUnidadesMedida(strTipUnidadMed, strDesUnidadMed, header.getConn());

					//Insertar el repuesto
					CenManBatchIntSapABMRptoHelper.insertRepuesto(strCodRep, strDesMat, strSubFam, strTipUnidadMed, header.getConn());

					CenManBatchIntSapABMRptoHelper.insertAlmacen(strCodAlm, strEmp, header.getConn());
					CenManBatchIntSapABMRptoHelper.insertAlmacenEmpresa(strCodAlm, strEmp, header.getConn());

					CenManBatchIntSapABMRptoHelper.insertRptoNodo(strCodAlm, strCodRep, "","", header.getConn());

					//Insertar Tabla que relaciona Repuestos y almacenes
					CenManBatchIntSapABMRptoHelper.insertRepuestoAlmacen(strCodAlm, strCodRep, strUbicacion, strPrecioDesde, strFechaDesde, header.getConn());

					CenManBatchIntSapABMRptoHelper.insertRptoMovimientos(strCodAlm, strCodRep, header.getConn());
				}
				else {
					
					// The entry combines the localized part and warehouse labels with their codes,
					// as listed in the warehouse mail.
					strRptoInactivos = bundle.getString(_COD_RPTO) + strCodRep + " "
							           + bundle.getString(_COD_ALM) + strCodAlm;
					lstRptoInactivos.add(strRptoInactivos);
					Log.getInstance().info("Repuesto inactivo:" + strRptoInactivos);
				}

			}
			
			// A deletion first clears the part-warehouse link, then the part, and only then the
			// records that reference it.
			if (!vListaEmpr.isEmpty() && (strAction.equals("B"))) {
				
				Log.getInstance().info("Eliminando repuesto:" + strCodRep);
				// Actualizo la tabla intermedia de repuestos antes de borrar los datos del repuesto.
				CenManBatchIntSapABMRptoHelper.deleteRptoAlmacen(strCodAlm, strCodRep, header.getConn());
				
				String [] strGrupoRepuesto;
				String [] strCodInventario;
				long [] lOT;
				String [] strCodAccionMto;
				
				// If the part itself was not deleted, the related kits, inventory, work orders and
				// maintenance actions are left untouched. Empty arrays then ensure no mail body is
				// built.
				if (CenManBatchIntSapABMRptoHelper.deleteRepuesto(strCodRep, header.getConn())) {
					strGrupoRepuesto = CenManBatchIntSapABMRptoHelper.deleteRptoKit(strCodRep, header.getConn());
					strCodInventario = CenManBatchIntSapABMRptoHelper.deleteInvDespiece(strCodRep, header.getConn());
					lOT = CenManBatchIntSapABMRptoHelper.deleteEmOtPrRepuestos(strCodRep, strCodAlm, header.getConn());
					strCodAccionMto = CenManBatchIntSapABMRptoHelper.deleteEmAcMtoRepuestos(strCodRep, strCodAlm, header.getConn());
				} else {
					strGrupoRepuesto = new String[0];
					strCodInventario = new String[0];
					lOT = new long[0];
					strCodAccionMto = new String[0];	
				}
				
				Log.getInstance().info("OT = " + lOT);
				// Arrays are concatenated directly into these log messages.
				Log.getInstance().info("AM = " + strCodAccionMto);
				Log.getInstance().info("GR = " + strGrupoRepuesto);
				Log.getInstance().info("INV = " + strCodInventario);
				
				// Solo se prepara el correo si el repuesto borrado estaba en uso
				if (lOT != null || strCodAccionMto != null || strGrupoRepuesto != null || strCodInventario != null) {
					
					// A mail body is returned only when the deleted part was referenced by at
					// least one work order, maintenance action, kit or inventory.
					if (lOT.length > 0 || strCodAccionMto.length > 0 || strGrupoRepuesto.length > 0 || strCodInventario.length > 0) {
					
						// Preparar mail con la traza de las OT y AM de donde ha sido borrado el repuesto.
						strCuerpo = CenManBatchIntSapABMRptoHelper.prepareMail(dFechaFichero, strCodRep, strDesMat, lOT, strCodAccionMto, strGrupoRepuesto, strCodInventario, header.getConn());
					
					}
					
				}
	
			}
		
		}

		return strCuerpo;

	}
		
	@SuppressWarnings({ "unchecked", "rawtypes" } )
	private static String procesarLineaSaggas(java.sql.Date dFechaFichero, String strLinea, CenRqHeaderData header)
			throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {

		String strAction,
		strEmp,
		strCodRep,
		strDesMat,
	 	strSubFam,
	 	strDescSubFam,
	 	strTipUnidadMed,
	 	strDesUnidadMed,
		strCodAlm,
		strPartNumber,
		strUbicacion,
		strCodFab,
		strDesFab;
		
		// Array con los datos del registro
		String[] strCampos;
		String strCuerpo = "";
		List vListaEmpr = null;
		
		
		//Campos delimitados por (;). Acción 'A' o 'M' inserta/modifica, 'B' borra.
		strCampos = strLinea.split(";");    	
		
		// No coge elementos vacios.
		if (strCampos.length == 13) {
			
			strAction  =  strCampos[0];										        	// 1. Tipo de Acción
			strEmp  =  strCampos[1];										          			// 2. Código Empresa
			strCodRep  =  strCampos[2];									          			// 3. Código Repuesto
			strDesMat =  strCampos[3];								                        	// 4. Descripción Repuesto
			strSubFam =  strCampos[4];							                      			// 5. Código Subfamilia
			strDescSubFam =  strCampos[5];   					                      		// 6. Descripción Subfamilia
			strTipUnidadMed =  strCampos[6];  			        	                  			// 7. Código Unidad Medida
			strDesUnidadMed =  strCampos[7];    		          	                  			// 8. Descripción Unidad Medida
			strCodAlm  =  strCampos[8];										    				// 9. Código Almacén
			strPartNumber  =  strCampos[9];									  				// A. PartNumber
			strUbicacion  =  strCampos[10];									   				// B. Ubicación
			strCodFab  =  strCampos[11];									     				// C. Código Fabricante
			strDesFab  =  strCampos[12];									   				// D. Descripción Fabricante

			vListaEmpr = CenmanAlmacenEmpresa.search(header.getConn(), "COD_EMPRESA = '"+strEmp.replace("'", "''")+"'", null);

			if(vListaEmpr.isEmpty()){
				Log.getInstance().info("No existe la empresa " + strEmp + ". No se insertará el repuesto " + strCodRep + " para el almacén " + strCodAlm + ".");
			}

			// This is the same path as the standard format, plus the manufacturer write. Location
			// comes from column 10, and price and start date stay empty.
			if (!vListaEmpr.isEmpty() && (strAction.equals("A") || strAction.equals("M"))) {
				
				Log.getInstance().info("Insertando/Modificando repuesto:" + strCodRep);
	
				//Insertar el fabricante.
				CenManBatchIntSapABMRptoHelper.insertVistaFabricante(strCodFab, strDesFab, header.getConn());
	
				//Insertar el grupo de repuestos
				CenManBatchIntSapABMRptoHelper.insertClaRpto(strSubFam, strDescSubFam, header.getConn());

				//Insertar la descripción de las unidades de medida
				CenManBatchIntSapABMRptoHelper.insertUnidadesMedida(strTipUnidadMed, strDesUnidadMed, header.getConn());

				//Insertar el repuesto
				CenManBatchIntSapABMRptoHelper.insertRepuesto(strCodRep, strDesMat, strSubFam, strTipUnidadMed, header.getConn());

				CenManBatchIntSapABMRptoHelper.insertAlmacen(strCodAlm, strEmp, header.getConn());
				CenManBatchIntSapABMRptoHelper.insertAlmacenEmpresa(strCodAlm, strEmp, header.getConn());

				// Insertar Nodo
				CenManBatchIntSapABMRptoHelper.insertRptoNodo(strCodAlm, strCodRep, strPartNumber, strCodFab, header.getConn());
				
				//Insertar Tabla que relaciona Repuestos y almacenes
				CenManBatchIntSapABMRptoHelper.insertRepuestoAlmacen(strCodAlm, strCodRep, strUbicacion, "", "", header.getConn());

				CenManBatchIntSapABMRptoHelper.insertRptoMovimientos(strCodAlm, strCodRep, header.getConn());
				
			}
			
			if (!vListaEmpr.isEmpty() && (strAction.equals("B"))) {
				
				Log.getInstance().info("Eliminando repuesto:" + strCodRep);
				// Actualizo la tabla intermedia de repuestos antes de borrar los datos del repuesto.
				CenManBatchIntSapABMRptoHelper.deleteRptoAlmacen(strCodAlm, strCodRep, header.getConn());
				
				String [] strGrupoRepuesto;
				String [] strCodInventario;
				long [] lOT;
				String [] strCodAccionMto;
				
				if (CenManBatchIntSapABMRptoHelper.deleteRepuesto(strCodRep, header.getConn())) {
					strGrupoRepuesto = CenManBatchIntSapABMRptoHelper.deleteRptoKit(strCodRep, header.getConn());
					strCodInventario = CenManBatchIntSapABMRptoHelper.deleteInvDespiece(strCodRep, header.getConn());
					lOT = CenManBatchIntSapABMRptoHelper.deleteEmOtPrRepuestos(strCodRep, strCodAlm, header.getConn());
					strCodAccionMto = CenManBatchIntSapABMRptoHelper.deleteEmAcMtoRepuestos(strCodRep, strCodAlm, header.getConn());
				} else {
					strGrupoRepuesto = new String[0];
					strCodInventario = new String[0];
					lOT = new long[0];
					strCodAccionMto = new String[0];	
				}
				
				Log.getInstance().info("OT = " + lOT);
				Log.getInstance().info("AM = " + strCodAccionMto);
				Log.getInstance().info("GR = " + strGrupoRepuesto);
				Log.getInstance().info("INV = " + strCodInventario);
				
				// Solo se prepara el correo si el repuesto borrado estaba en uso
				if (lOT != null || strCodAccionMto != null || strGrupoRepuesto != null || strCodInventario != null) {
					
					if (lOT.length > 0 || strCodAccionMto.length > 0 || strGrupoRepuesto.length > 0 || strCodInventario.length > 0) {
					
						// Preparar mail con la traza de las OT y AM de donde ha sido borrado el repuesto.
						strCuerpo = CenManBatchIntSapABMRptoHelper.prepareMail(dFechaFichero, strCodRep, strDesMat, lOT, strCodAccionMto, strGrupoRepuesto, strCodInventario, header.getConn());
					
					}
					
				}
				
			
			}
		
		}

		return strCuerpo;

	}
	/**
	 * Indica si está activo el parámetro de la integración con SAP Saggas.
	 * 
	 * @param conn
	 *            base de datos.
	 * @return boolean '<b>true</b>' si el parámetro está activo.
	 */
	public static boolean checkParametrizationInstalationIntSAPSaggas(Connection conn) throws CenBusinessRuleException {

		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;

		// consulto en parametrizacion.
		try {
			// Exactly one parameter row must exist for the fixed company sequence 1. Zero or
			// several rows raise a business exception with code -100.
			vecParam = CenmanParametrizacionInstalc
					.search(conn,
							"cod_parametro='" + CenManShared.getManEnableSapSaggasInt()+"'"
									+ " and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA,
							null);
		} catch (SQLException e) {
			treatSQLException(e);
		}
		// Miro si el parametro existe.
		if (vecParam.size() == 1) {

			// _INPUT is 0 here, so this reads the single row guaranteed by the size check.
			pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(_INPUT);

			// The feature is on only when the stored value equals the shared "enabled" value. Any
			// other value means off.
			if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
				booResult = true;
			}

		} else {

			// se lanza la excepcion porque el parametro no existe.
			ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
					new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
							CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

			String strMessage = String_helper.format(bundle.getString(_NOT_EXIST_PARAMETER), new Integer(_INPUT));
			// se lanza la excepcion con el codigo -100, que corresponde a un
			// problema en negocio.
			CenBusinessRuleException e = new CenBusinessRuleException(-100, _NOT_EXIST_PARAMETER, strMessage);
			throw e;
		}
		return booResult;

	}
	
	
	public static boolean checkParametrizationInstalationCargarUbic(Connection conn) throws CenBusinessRuleException {

		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;

		// consulto en parametrizacion.
		try {
			// This follows the same rule as the Saggas check, but for the location-column
			// parameter. It adds one required field in procesarLinea.
			vecParam = CenmanParametrizacionInstalc
					.search(conn,
							"cod_parametro='" + CenManShared.getActivarUbicacFichAbmrpto()+"'"
									+ " and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA,
							null);
		} catch (SQLException e) {
			treatSQLException(e);
		}
		// Miro si el parametro existe.
		if (vecParam.size() == 1) {

			pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(_INPUT);

			if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
				booResult = true;
			}

		} else {

			// se lanza la excepcion porque el parametro no existe.
			ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
					new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
							CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

			String strMessage = String_helper.format(bundle.getString(_NOT_EXIST_PARAMETER), new Integer(_INPUT));
			// se lanza la excepcion con el codigo -100, que corresponde a un
			// problema en negocio.
			CenBusinessRuleException e = new CenBusinessRuleException(-100, _NOT_EXIST_PARAMETER, strMessage);
			throw e;
		}
		return booResult;

	}

	
	public static boolean checkParametrizationInstalationNuevosSap(Connection conn) throws CenBusinessRuleException {

		boolean booResult = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;

		// consulto en parametrizacion.
		try {
			// This follows the same rule for the new SAP fields parameter. It adds price and start
			// date as two more required fields.
			vecParam = CenmanParametrizacionInstalc
					.search(conn,
							"cod_parametro='" + CenManShared.getActivarNuevosCamposSapFichAbmrpto()+"'"
									+ " and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA,
							null);
		} catch (SQLException e) {
			treatSQLException(e);
		}
		// Miro si el parametro existe.
		if (vecParam.size() == 1) {

			pParametrizacionInstalc = (CenmanParametrizacionInstalc) vecParam.elementAt(_INPUT);

			if (pParametrizacionInstalc.getValor().equals(CenManShared.getManEnabled())) {
				booResult = true;
			}

		} else {

			// se lanza la excepcion porque el parametro no existe.
			ResourceBundle bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
					new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
							CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

			String strMessage = String_helper.format(bundle.getString(_NOT_EXIST_PARAMETER), new Integer(_INPUT));
			// se lanza la excepcion con el codigo -100, que corresponde a un
			// problema en negocio.
			CenBusinessRuleException e = new CenBusinessRuleException(-100, _NOT_EXIST_PARAMETER, strMessage);
			throw e;
		}
		return booResult;

	}
	
	/**
	 * The error is reported with code -100 and the ErrorSavingInDB message, with MasterMaterial as
	 * its argument.
	 */
	private static void treatSQLException(Exception e) throws CenBusinessRuleException {
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
						CenManEmInterfacesDataHelper.getInstance().getCountryCode())); 

		String strKEY = _SAVING_ERROR;
		Object[] objARGS = new Object[] { _MM };
		
		String strMESSAGE = String_helper.format(bundle.getString(strKEY), new Integer(_INPUT), objARGS); 
		// Se convierte la excepcion en una excepcion de negocio de CEN
		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
	}
	
	// ///////////////////////////////////////////////////////////////////////////
	/**
	 * Convierte una excepción corrompida en un 'CenBusinessRuleException' con el
	 * error correspondiente. Lanza una 'CenBusinessRuleException' con el error de
	 * registro corrompido.
	 * 
	 * @param e
	 *            Excepción que se convierte
	 * @exception CenBusinessRuleException
	 *                Excepción de negocio a lanzar que refleja el problema
	 */
	// ///////////////////////////////////////////////////////////////////////////
	private static void treatCorruptedException(Exception e) throws CenBusinessRuleException {
		// The error is reported with code -100 and the CorruptedRegister message, with
		// MasterMaterial as its argument.
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
						CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strKEY = _CORRUPTED_ERROR;
		Object[] objARGS = new Object[] { _MM };
		String strMESSAGE = String_helper.format(bundle.getString(strKEY), new Integer(_INPUT), objARGS); 
		// Se convierte la excepcion en una excepcion de negocio de CEN
		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, strKEY, strMESSAGE);
	}

}
