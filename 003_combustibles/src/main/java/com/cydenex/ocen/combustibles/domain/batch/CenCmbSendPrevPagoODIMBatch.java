/*
 * Builds a payment-forecast extract and hands it to a file interface under a date-stamped file
 * name. start() opens a connection with auto-commit off and builds the request header. The private
 * start then picks a date window, loads forecasts in that window, and flattens them into one list
 * of strings after a header. callInterfaceExist names the file from global constants plus the
 * window end date and launches the interface with that list. Any exception is caught in the public
 * start and reported as a failed execution to the monitor.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiInterfaceLaunchHelper;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbPrevPago;
import com.cydenex.ocen.combustibles.domain.bill.pay_prev.CenCmbPrevPayUtil;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CenCmbSendPrevPagoODIMBatch extends CenCmbBatchProcessInterface{
	private static final String PREFIXFILE = "CMB_ODIM_CENCMBPP_PREFIX_FILE";
	private static final String EXTENSIONFILE = "CMB_ODIM_CENCMBPP_EXTENSION_FILE";
	private static final String CODINTERFACE = "CMB_ODIM_CENCMBPP_COD_INTERFACE";
	
	/**
	 * The arguments are ignored, and the run goes straight to the no-argument entry point.
	 */
	public void start(String[] args) {
		start();
	}
	
	public static void main(String[] args) {
		CenCmbSendPrevPagoODIMBatch batch = null;
		
		batch = new CenCmbSendPrevPagoODIMBatch();
		batch.start();
	}

	public void start() {
		Pool dbPool = null;
		Connection conn = null;
		Log log = Log.getInstance();
		
		log.trace("INICIO CenCmbSendPrevPagoODIMBatch");
		
		try{
			// When the monitor refuses to start this process code, nothing runs but endExecutionOK
			// is still reported.
			if(CenBdiLogMonitor.initExecution("OCENCMBPP")){
				//Obtenemos la conexión a la base de datos
				dbPool = Pool.getInstance();
				conn = dbPool.getConnection("dbcencom", this.getClass().getName());
				conn.setAutoCommit(false);
				
				
				CenRqHeaderData cenRqData = CenCmbBatchUtil.initRqHeader(conn, this.getClass().getName());
				long idCompany = CenCmbBatchUtil.getCompanyBatch(this.getClass().getName());
				start(cenRqData,conn,idCompany);
				
			}
			CenBdiLogMonitor.endExecutionOK();
		}catch(Exception e){
			e.printStackTrace();
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "+CenBdiLogMonitor.standardMessage(e.toString(),e));
		}
		finally{
			// The connection is returned to the pool whether the run succeeded or failed.
			if (dbPool != null) dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
			conn = null;
			log.trace("FIN CenCmbSendPrevPagoODIMBatch");
			log.dump();
		}
	}
	
	private void start(CenRqHeaderData cenRqData,Connection conn,long idCompany)
		throws SQLException, CenBusinessRuleException, ParseException, InvalidRequest 
	{
		Log log = Log.getInstance();
		log.trace("INICIO CenCmbSendPrevPagoODIMBatch-start");
		// Converts the current time to a java.sql.Date, which is the type the date helpers and the
		// forecast query take.
		Date datToday = new Date(new java.util.Date().getTime());
		Date datHasta  = datToday;		
		Date datDesde = CenCmbDate.calculaFecha(datToday, "MEN", -1); //Fecha de hoy menos un mes
		// By default, the window runs from the first day of the previous month up to today. For
		// example, a run on day 15 covers day 1 of the previous month through day 15.
		datDesde=CenCmbDate.firstDay(datDesde);
		long userId = cenRqData.getUser().getId();
		
		try{
			// When the manual-execution parameter is set for the batch user, both bounds come from
			// parameters instead of the defaults.
			boolean execManual = CenCmbSendODIMBatchUtil.getManualExecution(conn, userId, cenRqData.getErrBundle());
			//Si existe parámetros, obtenemos valores incluyendo fecha de envio
			if (execManual) {
				//Fecha Desde
				datDesde = CenCmbSendODIMBatchUtil.getDateInit(conn, userId, cenRqData.getErrBundle());
				//Fecha Hasta
				datHasta = CenCmbSendODIMBatchUtil.getDateEnd(conn, userId, cenRqData.getErrBundle());
			}
			
			//Obtenemos Provincias Código y Nombre
			Map<Long,  String> mapProvincia = CenCmbBatchUtil.getProvinciasPort(cenRqData.getConn(), cenRqData.getErrBundle());
			
			//Creamos array donde concatenamos los nombres de los datos a imprimir y complementamos el encabezado del fichero
			ArrayList<String> lstPrevPago = new ArrayList<String>();
			// The header helper returns the list to use, which is why its result is assigned back.
			lstPrevPago = CenCmbSendODIMBatchUtil.completeHeadPrevPago (lstPrevPago);			

			//Obtenemos los datos Previsión de Pago por Periodo de envio
			List lstPrevisiones = CenCmbPrevPayUtil.getPrevisionesPago(cenRqData, datDesde, datHasta, idCompany) ;
		
			//Complentamos el listado con los datos de la Previsión de Pago
			lstPrevPago = compleDataPrevPago(cenRqData, lstPrevPago, lstPrevisiones, true, idCompany, mapProvincia);
			
			//Realizamos la llamada a la interfaz
			callInterfaceExist(cenRqData, conn, lstPrevPago, datHasta);
			
			log.trace("FIN CenCmbSendPrevPagoODIMBatch-start");
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			// The caught exception is rethrown with code 1, and its message is used both as the
			// key and as the text.
			throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
		}
	}

	
	/**
	 * Appends 14 entries per forecast to the same list and returns it. The interface reads the
	 * list positionally, so the order and count of these entries must not change.
	 */
	private ArrayList<String> compleDataPrevPago (CenRqHeaderData cenRqData, ArrayList<String> lstFinalPrevPago, 
											List lstPrevisiones, boolean transitos, long idCompany, Map<Long,  String> mapProvincia) 
	throws BusinessRuleException, SQLException
	{
		Log log = Log.getInstance();
		log.trace("Inicio compleDataPrevPago = "+transitos);
		
		String desOrigen;
		desOrigen = CenCmbParamFuncComb.getParamStringByCompany(cenRqData.getConn(), idCompany,
				"TIPO_INSTA_ORIGEN", cenRqData.getErrBundle());			

		long idBocamina;
		idBocamina = CenCmbParamFuncComb.getParamLongByCompany(cenRqData.getConn(), idCompany,
				"ALMACEN_BOCAMINA", cenRqData.getErrBundle());			

		String desBocamina;
		desBocamina = CenCmbParamFuncComb.getParamStringByCompany(cenRqData.getConn(), idCompany,
				"ALMACEN_BOCAMINA_DES", cenRqData.getErrBundle());	

		long idVentas;
		idVentas = CenCmbParamFuncComb.getParamLongByCompany(cenRqData.getConn(), idCompany,
				"CENTRAL_VENTAS", cenRqData.getErrBundle());	
		
		String desVentas;
		desVentas = CenCmbParamFuncComb.getParamStringByCompany(cenRqData.getConn(), idCompany,
				"CENTRAL_VENTAS_DES", cenRqData.getErrBundle());	

		//Completamos la datos de la Previsión de Pago
		for(int i=0; i<lstPrevisiones.size(); i++ ){
			CenCmbPrevPago cmbPrevision= (CenCmbPrevPago) lstPrevisiones.get(i);
		
			/*** Categoría = FECHA ***/
			lstFinalPrevPago.add(CenCmbDate.getDateString(cmbPrevision.getFecha(),"dd/MM/yyyy"));
					
			/*** Categoría = COMPRADOR ***/
			if (cmbPrevision.getCodCentral() != 0)
			{	lstFinalPrevPago.add(String.valueOf(cmbPrevision.getCodCentral()));
           	 	
				if (cmbPrevision.getCodCentral() == idVentas){
           	 		lstFinalPrevPago.add(desVentas);
           	 	}else{
           	 		lstFinalPrevPago.add("");
           	 	}
           	 	
            }else if (cmbPrevision.getPuerto() != 0)
           	{	if (cmbPrevision.getPuerto() == idBocamina){
           	 		lstFinalPrevPago.add(desBocamina); //Nombre
           	 		lstFinalPrevPago.add(desBocamina); //Código
           	 	}else{
           	 		// An unknown port still writes an empty name, so the column count stays at 14.
           	 		if (mapProvincia.containsKey(cmbPrevision.getPuerto())){ 
           	 			lstFinalPrevPago.add(mapProvincia.get(cmbPrevision.getPuerto())); //Nombre
           	 		}else{
           	 			lstFinalPrevPago.add("");	
           	 		}
           	 		lstFinalPrevPago.add(String.valueOf(cmbPrevision.getPuerto())); //Código
           	 	}
           	 
           	}else{
           		// When there is neither a plant nor a port, the configured origin description
           		// fills both entries.
           		lstFinalPrevPago.add(desOrigen); //Nombre
           	 	lstFinalPrevPago.add(desOrigen); //Código
           	}
		
			/*** Categoría = COMBUSTIBLE ***/
			lstFinalPrevPago.add(String.valueOf(cmbPrevision.getTipoComb()));//Tipo
			lstFinalPrevPago.add(String.valueOf(cmbPrevision.getSubTipoCombustible()));//Subtipo
			// Zero means no fuel code and is written as an empty string.
			if (cmbPrevision.getCombustible() == 0){
				lstFinalPrevPago.add("");//Codigo
			}else{
				lstFinalPrevPago.add(String.valueOf(cmbPrevision.getCombustible()));//Codigo
			}
		
			/*** Categoría = SUMINISTRADOR ***/
			if (cmbPrevision.getSuministrador() == null
				|| cmbPrevision.getSuministrador().equals(""))
			{	lstFinalPrevPago.add("");
			}else{
				lstFinalPrevPago.add(String.valueOf(cmbPrevision.getSuministrador()));
			}
		
			/*** Categoría = PUNTO SUMINISTRO ***/
			if (transitos == true){
				lstFinalPrevPago.add(String.valueOf(cmbPrevision.getUnidadSuministro()));
			}else{
				lstFinalPrevPago.add("");
			}
		
			/*** Categoría = COEP COSTES ***/
			lstFinalPrevPago.add(cmbPrevision.getConcepCos());
			if (cmbPrevision.getConcepDebe() == null || cmbPrevision.getConcepDebe().equals("")){
				lstFinalPrevPago.add(""); //Cuenta Debe
			}else{
				lstFinalPrevPago.add(String.valueOf(cmbPrevision.getConcepDebe())); //Cuenta Debe
			}
		
			if (cmbPrevision.getConcepHaber() == null || cmbPrevision.getConcepHaber().equals("")){
				lstFinalPrevPago.add(""); //Cuenta Haber
			}else{
				lstFinalPrevPago.add(String.valueOf(cmbPrevision.getConcepHaber())); //Cuenta Haber
			}
		
			/*** Categoría = IMPORTES ***/
			lstFinalPrevPago.add(CenCmbBatchUtil.getDouble(cmbPrevision.getCosteEstim(), 6));//Importe Estimado
			lstFinalPrevPago.add(CenCmbBatchUtil.getDouble(cmbPrevision.getCosteReal(), 6));//Importe Real
			lstFinalPrevPago.add(CenCmbBatchUtil.getDouble(cmbPrevision.getImporteSAP(), 6));//Importe SAP
       	}
     	
		log.trace("Fin compleDataPrevPago");
		return lstFinalPrevPago;
	}

	private void callInterfaceExist(CenRqHeaderData cenRqData, Connection conn,
			ArrayList<String> lstFinalPrevPago, Date datHasta) throws BusinessRuleException
	{
		Log log = Log.getInstance();
		log.trace("INIT callInterfaceExist");
		
		//Definimos el listado de Labels a PAsar a la Interfaz
		ArrayList<String> lstInterfaceLabels = new ArrayList<String>();
		
		//Obtenemos el nombre del ficher según parametros
		String filePrefix = CenCmbShared.getGlobalCteString(conn, PREFIXFILE, cenRqData.getErrBundle());
		String fileExtension = CenCmbShared.getGlobalCteString(conn, EXTENSIONFILE, cenRqData.getErrBundle());
		
		String sFecha =  CenCmbDate.getDateString(datHasta , "yyyyMMdd");
		// The file name is the prefix, then the window end date as yyyyMMdd, then the extension.
		// For example, prefix "PP_" and extension ".txt" give "PP_" followed by eight digits and
		// ".txt".
		String sFileName = filePrefix.concat(sFecha).concat(fileExtension);
		
		String codInterface = CenCmbShared.getGlobalCteString(conn, CODINTERFACE, cenRqData.getErrBundle());
		
		log.trace("INICIO Interfaz CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName");
		// The interface code constant is first resolved to an interface id, and the flattened list
		// is then sent under the computed file name.
		CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName(cenRqData, 
															CenCmbBatchUtil.getInterfaceId(cenRqData,codInterface), 
															lstFinalPrevPago, 
															lstInterfaceLabels, 
															sFileName);
		log.trace("FIN Interfaz CenBdiInterfaceLaunchHelper.launchInterfaceChangingFileName");
		
		log.trace("END callInterfaceExist");
	}
}
