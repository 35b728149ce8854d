/*
 * Sends each combined-cycle power plant an Excel report covering the current half month. start
 * opens one pooled connection, builds the request header and reads the technology code and
 * template id. It works out the date window and calls generateAndSendMail once per plant.
 * generateAndSendMail fills the template with the window and plant code, then writes it to a
 * temporary .xls file. It mails that file through sendMail to the plant's mail group and deletes
 * it. The connection is returned to the pool in finally even when a step throws.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.report.helper.CenBdiGenerateExcelFormula;
import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.domain.common.CenCmbCentrals;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.PathNotFoundException;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Batch que envia un excel sobre las lineas de servicio ERM
 */
public class CenCmbSendReportLinesERMBatch extends CenCmbBatchProcessInterface {

	/**
	 * Ignores args and runs the same flow as the no-argument start.
	 */
	public void start(String[] args) {
		start();

	}

	public static void main(String[] args) {
		CenCmbSendReportLinesERMBatch batch = new CenCmbSendReportLinesERMBatch();
		batch.start();

		return;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void start() {

		Log log = Log.getInstance();
		Pool dbPool = null;
		Connection conn = null;

		log.trace("INICIO CenCmbSendReportLinesERMBatch");
		try{

			// The report and connection work run only when the execution monitor accepts the run,
			// but endExecutionOK below is called in both cases.
			if (CenBdiLogMonitor.initExecution("OCENCBERM")) {

				dbPool = Pool.getInstance();
				conn = dbPool.getConnection("dbcencom", this.getClass()
						.getName());
				
				// Auto-commit is off, so nothing this connection writes persists unless a commit
				// happens elsewhere.
				conn.setAutoCommit(false);

				CenRqHeaderData cenRqData =
					CenCmbBatchUtil.initRqHeader(
						conn,
						this.getClass().getName());
				
				long idCompany = CenCmbBatchUtil.getCompanyBatch(this.getClass().getName());
				
				Date datDesde = null;
				Date datHasta = null;
				Date datToday = new Date((new java.util.Date()).getTime());
				Date firstDayMonth = CenCmbDate.firstDay(datToday);
				// The window is picked from this day count: below 16 it is the 1st to the 15th
				// (first day plus 14), otherwise the 16th (first day plus 15) to the month's last
				// day; for example a count of 9 yields the 1st–15th window.
				int numDias = CenCmbDate.getDaysBetweenDates(datToday, firstDayMonth);
				if(numDias < 16){
					datDesde = firstDayMonth;
					datHasta = CenCmbDate.calculaFecha(firstDayMonth, "DIA", 14);
				}else{
					datDesde = CenCmbDate.calculaFecha(firstDayMonth, "DIA", 15);
					datHasta = CenCmbDate.lastDay(datToday);
				}				

				String sCCTechnology = CenCmbShared.getGlobalCteString(conn, "CMB_COD_TIPO_GRUPO_CC", cenRqData.getErrBundle());
				
				long idPlantilla = CenCmbParamFuncComb.getParamLongByCompany(conn, idCompany, "ID_PLANTILLA_LINEAS_ERM", cenRqData.getErrBundle());

				CenCmbBdiElements bdiElements = CenCmbBdiElements.getInstance(idCompany);
				
				//CENTRALES CON TECNOLOGIA GRUPO CC
				List<CenCmbCentrals> listCentralsCC = bdiElements.getCentralsWithGroupTechnologyType(sCCTechnology);
				// Each plant gets its own report and mail, so one failure aborts the loop and
				// skips the remaining plants.
				for(int i = 0; i < listCentralsCC.size(); i++){
					CenCmbCentrals cmbCentral = listCentralsCC.get(i);
					generateAndSendMail(cenRqData, cmbCentral.getNCodCentral(), cmbCentral.getSDescripcion(), idPlantilla, datDesde, datHasta);
				}

			}//if initialization
			CenBdiLogMonitor.endExecutionOK();
		} 
		catch (Exception e) {
			// Any exception from setup or a plant is reported to the monitor as a failed execution
			// instead of propagating.
			e.printStackTrace();
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "
					+ CenBdiLogMonitor.standardMessage(e.toString(), e));
		}
		finally {
			
			if (dbPool != null)
				dbPool.freeConnection("dbcencom",
					this.getClass().getName(),
					conn);
			conn = null;
			log.trace("FIN CenCmbSendReportLinesERMBatch");
			log.dump();
		}

	}

	@SuppressWarnings({ "unchecked", "rawtypes"} )
	public static void generateAndSendMail(CenRqHeaderData cenRqData, long codCentral, String descCentral, long idPlantilla, Date datDesde, Date datHasta) throws PathNotFoundException, IOException, SQLException, BusinessRuleException{

		Log log = Log.getInstance();

		log.trace("Inicio generación informe: " + descCentral );

		// Template parameters are positional strings: window start and end at midnight, then the
		// plant code.
		List lParam = new ArrayList();
		lParam.add(datDesde + " 00:00:00");
		lParam.add(datHasta + " 00:00:00");
		lParam.add(String.valueOf(codCentral));

		//Proceso el Excel OUT
		log.trace("Inicio calcular informe Excel.");

		ByteArrayOutputStream byteArrERMLine = 
			CenBdiGenerateExcelFormula.processPlantillaToByte(idPlantilla, lParam);

		log.trace("Fin calcular informe Excel.");

		String nameFile = getNameFile(cenRqData.getErrBundle(), descCentral, datDesde, datHasta);
		File fileTemp = createFileTemp(nameFile);

		//Escribir el fichero temporal
		FileOutputStream outPutStream = new FileOutputStream(fileTemp);
		// The bytes must be on disk before sendMail because the mail attaches the File, not the
		// in-memory buffer.
		outPutStream.write(byteArrERMLine.toByteArray()); 

		//Enviar Mail
		sendMail(cenRqData, nameFile, fileTemp, descCentral);

		outPutStream.close();
		// Deletion happens after sending, so a failed send leaves the file in the configured
		// directory.
		fileTemp.delete();

		log.trace("Fin generación informe: " + descCentral );

	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void sendMail(
			CenRqHeaderData cenRqData,
			String nameFileWithoutExt, 
			File file,
			String nameCentral) throws SQLException, BusinessRuleException, UnsupportedEncodingException{

		Log log = Log.getInstance();
		log.trace("Inicio sendMail");
		
		// The body is the report name without extension and the subject is the same name with
		// .xls, as taken from the file.
		String sMensaje = nameFileWithoutExt;
		String sSubject = file.getName();

		List listFilesName = new ArrayList();
		listFilesName.add(file.getName());

		List listFiles = new ArrayList();
		listFiles.add(file);
		
		// Recipients are looked up by a group name built from the plant description, so each plant
		// needs its own mail group.
		String strMailGroup = "Informe Líneas ERM ".concat(nameCentral);

		List listDestinatarios = CenCmbGeneralCalc.getListAddresseesMailGroup(cenRqData, cenRqData.getErrBundle(), strMailGroup);

		// With no recipients nothing is sent and only a trace is written; this is not treated as
		// an error.
		if(listDestinatarios.isEmpty()){
			log.trace("NO EXISTEN DESTINATARIOS ");
		}
		else{
			CenCmbGeneralCalc.sendMessageMailWithAttachment(sMensaje, cenRqData.getConn(), cenRqData.getErrBundle(), listDestinatarios, sSubject, listFiles);
		}
		
		log.trace("Fin sendMail");
	}

	private static File createFileTemp(String nameFile) throws PathNotFoundException{

		// The file lives in the directory configured under the interface launch helper's path
		// property, the same place other interface files use.
		String strNameFile = nameFile + ".xls";
		File tempFile = new File(CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path"), strNameFile);

		return tempFile;
	}

	private static String getNameFile(ResourceBundle bundle, String descCentral, Date dateDesde, Date dateHasta){

		// Slashes are replaced by hyphens so the dates can appear in a file name, giving
		// dd-MM-yyyy.
		String strDesde = CenCmbDate.getDateString(dateDesde, "dd/MM/yyyy").replace("/", "-");
		String strHasta = CenCmbDate.getDateString(dateHasta, "dd/MM/yyyy").replace("/", "-");

		String strNameFile = bundle.getString("reportERMreadings") + " " + strDesde + " " + strHasta + " " + bundle.getString("posesion") + " " + descCentral;

		return strNameFile;

	}

}
