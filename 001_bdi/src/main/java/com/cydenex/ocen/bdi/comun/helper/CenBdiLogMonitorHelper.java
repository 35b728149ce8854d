package com.cydenex.ocen.bdi.comun.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.combustibles.util.Od_Text_Analisis;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcrs.ConfigurationManager;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.ResourceBundle;

public class CenBdiLogMonitorHelper {

    private static final String _TemplateProcesos = "CenbdiMonReportProcess.html";
    private static final String _TemplateErrores = "CenbdiMonReportErrors.html";
	
	/**
	 * Metodo para enviar el informe de bitacora por e-mail
	 *
	 * @param strMail String con la lista de direcciones de e-mail para las que
	 *        se destina el informe
	 * @param out
	 * @param rBundle
	 * @throws InvalidRequest
	 * @throws BusinessRuleException
	 */
	public static void sendMail(String strMail, ByteArrayOutputStream out, ResourceBundle rBundle) throws InvalidRequest, BusinessRuleException {
		String[] strLMail = null;		// Lista con las direcciones de e-mail
		CenMailHelper objMail = null;
		InputStream is = null;
		String strAsuntoMail = null; // Asunto del mail
		String szTitleDate = null;
		String szEnvironment = null;
		StringBuffer sbFileName = null;
		
		/*** Fin Declaracion de variables ***/

		if (strMail != null && !strMail.equals("")) {
		//Si hay direcciones a las que mandar el informe
			
            strLMail = strMail.split(";");

			// Asunto del mail
            szTitleDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
            szEnvironment = CenBdiShared.getLogReportEnv();
            Object errArg[] = new Object[]{szEnvironment, szTitleDate};

            strAsuntoMail = ((CenBdiResourceBundle)rBundle).getString("MonitoringSubjectEmail", errArg);


            sbFileName = new StringBuffer();
            sbFileName.append(CenBdiShared.getLogReportFileNameHTML());
            sbFileName.append("_");
            sbFileName.append(szEnvironment);  
            sbFileName.append("_");    
            sbFileName.append(new SimpleDateFormat("yyyyMMdd").format(new Date()));
            sbFileName.append(CenBdiShared.getLogReportFileExtHTML());

            Map hNomBytesDocum = new HashMap();            
            is = new ByteArrayInputStream(out.toByteArray());
            hNomBytesDocum.keySet();
            hNomBytesDocum.put(sbFileName.toString(), is);
			
			objMail = new CenMailHelper(rBundle);
			objMail.setBufTo(strLMail);
			objMail.setSubject(strAsuntoMail);
            objMail.setText(strAsuntoMail);
            objMail.setHNomBytesFich(hNomBytesDocum);
	
			objMail.sendMailAttachment();

			Log.getInstance().detail("Mail sent");
			
		}// Fin Si hay direcciones a las que mandar el informe
		else {
				Log.getInstance().warning("No addresses to notify.");
		}
		
	}// Fin sendMail

	
	/**
	 * Metodo para construir el informe con los datos recibidos en el Hashtable
	 * 
	 * @param strTypeReport
	 * @param hsDatos Hashtable con todos los datos necesarios para construir el
	 *        informe
	 * @return informe en formato html
	 */
	public static ByteArrayOutputStream fillOutputFile(String strTypeReport, Hashtable hsDatos) {

		// Objeto que contendra el informe a devolver
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			
		try {
			
			String strPath = ConfigurationManager.getInstance().getReportsURL().toString().trim();
			Od_Text_Analisis myOdTextAnalisis = new Od_Text_Analisis();
			PrintWriter out = new PrintWriter(outputStream, true);
		
			myOdTextAnalisis.setPathHtml(strPath);
			if (strTypeReport.equalsIgnoreCase("P")){
				myOdTextAnalisis.interpretaFicheroRelativoUrl(_TemplateProcesos,out,hsDatos);			
			} else {
				myOdTextAnalisis.interpretaFicheroRelativoUrl(_TemplateErrores,out,hsDatos);			
			}
			out.close();
		}
		catch (Exception e) {
			Log.getInstance().error(Exception_helper.getStackTrace(e));
		}

		
		return outputStream;
	}// Fin fillOutputFile

	/**
	 * Metodo para obtener un Hashtable con los datos necesarios para construir
	 * el informe con la N ultimas ejecuciones
	 *
	 * @param loNum long con el numero ultimo de la ultimas N ejecuciones que
	 *        se quiere saber si han producido error o no
	 * @param strTipoInforme Informe solicitado (P - procesos, otro - incidencias)
	 * @param lTipo
	 * @param codProc
	 * @param descProc
	 * @param fecIni
	 * @param fecFin
	 * @param estado
	 * @param llog
	 * @param desError
	 * @param modulo
	 * @param tipoError
	 * @param fecErr
	 * @param ubicacion
	 * @return Hashtable con todos los datos recuperados de la o las ejecuciones
	 *         consultadas
	 */
	public static Hashtable obtainHsDatas(long loNum, String strTipoInforme, String[] lTipo,
			String[] codProc, String[] descProc, String[] fecIni, String[] fecFin, String[] estado, String[] llog,
			String[] desError, String[] modulo, String[] tipoError, String[] fecErr, String[] ubicacion) {

		/*** Comienzo Declaracion de variables ***/
		
		// Objeto que contendra los datos a devolver
		Hashtable hsData = new Hashtable();
		/*** Fin Declaracion de variables ***/
		
		if(strTipoInforme.equalsIgnoreCase("P")){
			
			hsData.put("dataList", String.valueOf(loNum));
			hsData.put("tipo_proceso", lTipo);
			hsData.put("cod_proceso", codProc);
			hsData.put("des_proceso", descProc);
			hsData.put("fecha_ini", fecIni);
			hsData.put("fecha_fin", fecFin);
			hsData.put("estado_proc", estado);
			hsData.put("log", llog);
			hsData.put("error", desError);
			hsData.put("modulo", modulo);
		}else{
			hsData.put("dataList", String.valueOf(loNum));
			hsData.put("fecha_error", fecErr);
			hsData.put("des_error", desError);
			hsData.put("tipo_error", tipoError);
			hsData.put("ubicacion", ubicacion);
			hsData.put("tipo_proceso", lTipo);
			hsData.put("nom_proceso", codProc);
			hsData.put("des_proceso", descProc);
			hsData.put("fecha_ini", fecIni);
			hsData.put("fecha_fin", fecFin);
			hsData.put("estado_error", estado);
			hsData.put("modulo", modulo);			

		}
		
		
		return hsData;
		
	}// Fin obtainHsDatas

	/**
	 * Metododo para sacar la fecha con la hora de inicio de la busqueda de
	 * ejecuciones
	 *
	 * @param dias Integer con el dia en el que comenzar la busqueda
	 * @return Date con la fecha y la hora configurada de inicio
	 *         de la busqueda
	 * @throws CenBusinessRuleException
	 */
	public static Date calculateDate(int dias) throws CenBusinessRuleException {
		// Construir Date con la fecha de inicio
		Calendar cal = Calendar.getInstance();
		Date daActual;

		cal.setTime(new Date());
		cal.set(Calendar.DATE, cal.get(Calendar.DATE) - dias);
		cal.set(Calendar.HOUR_OF_DAY, (int)CenBdiShared.getHorasBatchMon());
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND,0);
		daActual = cal.getTime();
	
		return daActual;
		
	}// Fin calculateDate
}
