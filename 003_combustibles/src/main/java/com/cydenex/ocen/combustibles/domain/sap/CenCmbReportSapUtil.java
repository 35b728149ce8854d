package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceHelper;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapOperaciones;
import com.cydenex.ocen.combustibles.persistence.sie.CencmbRatiosSieCcApuntes;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.BusinessRuleException;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.StringEscapeUtils;

/**
 * Builds plain-text SAP reconciliation reports (a monthly one and the interface balance file) and
 * mails them. All queries go through the connection held in rqHeader, and the class keeps no state
 * of its own.
 */
public class CenCmbReportSapUtil {
	/**
	 * Genera los informes de cuadre mensual del SAP que se envian a los usuarios
	 * @param sSociety Sociedad.
	 * @param fecha Fecha
	 * @param rqHeader Datos cabecera para peticion ejecucion query
	 * @throws Exception Cualquier excepcion
	 */
	public void generateReportMesualSAP(String sSociety, Date fecha, CenRqHeaderData rqHeader) throws Exception{
		List lisDatas = null;
		StringBuffer sbFileResult = null;
		
		//Obtenemos los datos para mostrar en el informe
		lisDatas = getDataReportMesualSAP(sSociety, fecha, rqHeader);
		
		//Generamos el informe con los datos de la lista
		sbFileResult = generateFileReportMesualSAP(lisDatas, rqHeader);
		
		//Envio el informe por mail
		sendMailReportMesualSAP(sbFileResult, sSociety, fecha, rqHeader);
	}
	
	/**
	 * Obtiene los datos necesarios para generar el cuadre mensual.
	 * @param sSociety Sociedad.
	 * @param fecha Fecha
	 * @param rqHeader Datos cabecera para peticion ejecucion query
	 * @return Lista con los datos para mostrar
	 * @throws Exception Cualquier excepcion
	 */
	public List getDataReportMesualSAP(String sSociety, Date fecha, CenRqHeaderData rqHeader) throws Exception{
		// The result holds four Doubles in fixed order: devengos, peajes, reversal of estimates,
		// reversal of tolls. generateFileReportMesualSAP reads them at positions 0 to 3.
		List lisResult = new ArrayList();//Sera el origen de las datas de salida
		double douSumaDevengos = 0;//Suma total del importe de los apuntes que contiene el costo en concepto de devengos
		double douSumaRetroEsti = 0;//Suma total del importe de los apuntes en concepto de las retrocesiones de estimado a devengo
		double douSumaPeajes = 0;//Suma total del importe de los apuntes que contiene el costo en concepto de peajes
		double douSumaRetroEstiPeajes = 0;//Suma total del importe de los apuntes en concepto de las retrocesiones de estimado a peajes
		String sWhere = null;
		List lisApuntes = null;
		CencmbSapApuntes oApunte = null;
		
		//Obtengo los apuntes a calcular
		
		sWhere = "(N_FACTURAS IS NOT NULL OR N_FACT_MULTICONC_PADRE IS NOT NULL) AND SOCIEDAD = '"+ StringEscapeUtils.escapeSql(sSociety) +"' AND TRUNC(FECHA_ENVIO, 'MM') = TO_DATE ('"+ fecha +"','YYYY-MM-DD') AND COD_ESTADO = '"+ CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_note_state_send", rqHeader.getErrBundle()) + "' AND REFERENCIA NOT LIKE '" + "R" + " %'";
		// Picks this society's invoiced notes (N_FACTURAS or N_FACT_MULTICONC_PADRE set) in the
		// CMB_note_state_send state, sent in fecha's month, excluding references starting "R ".
		// TRUNC(..., 'MM') yields the first of the month and is compared for equality, so fecha
		// must be a first of month; any other day matches no row. java.sql.Date.toString gives
		// yyyy-mm-dd, matching the TO_DATE mask.
		lisApuntes = CencmbSapApuntes.search(rqHeader.getConn(), sWhere, null);
		
		//Calculo las sumas
		for (int i=0; i<lisApuntes.size(); i++){
			oApunte = (CencmbSapApuntes) lisApuntes.get(i);
			
			// Only the CMB_SIE_CC_TIPO_OPER_CO, _CI and _CP types feed devengos, and only fixed
			// and variable tolls feed peajes. Notes of any other type are fetched but not summed.
			// Each test reads the global constant again for every note.
			if (oApunte.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CO", rqHeader.getErrBundle())) ||
					oApunte.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CI", rqHeader.getErrBundle())) || 
							oApunte.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CP", rqHeader.getErrBundle())) ) {
				// An amount that rounds to 0.00 adds 0.01. Example: two such notes plus one of
				// 10.00 sum to 10.02. The sums themselves are never rounded.
				if(ComparatorDouble.round(oApunte.getImporteEur(),2)==0) {
				douSumaDevengos += 0.01;
			}
			else {
				douSumaDevengos += oApunte.getImporteEur();
			}
				
			}
			else if (oApunte.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle())) || 
					oApunte.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", rqHeader.getErrBundle())) ){
				if(ComparatorDouble.round(oApunte.getImporteEur(),2)==0) {
				douSumaPeajes += 0.01;
			}
			else {
				douSumaPeajes += oApunte.getImporteEur();
			}
				
			}
		}
		
		//Obtengo los apuntes a calcular
		sWhere = "SOCIEDAD = '"+ StringEscapeUtils.escapeSql(sSociety) +"' AND ((TRUNC(FECHA_RETROCE, 'MM') = TO_DATE ('"+ fecha +"','YYYY-MM-DD') AND COD_ESTADO = '"+ CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_note_state_moved_back", rqHeader.getErrBundle()) + "') OR ((N_FACTURAS IS NOT NULL OR N_FACT_MULTICONC_PADRE IS NOT NULL) AND REFERENCIA LIKE '" + "R" + " %' AND TRUNC(FECHA_ENVIO, 'MM') = TO_DATE ('"+ fecha +"','YYYY-MM-DD')))";
		// Reversals of the month for this society: notes in CMB_note_state_moved_back whose
		// FECHA_RETROCE falls in the month, plus invoiced "R " notes sent in the month. The
		// society condition sits outside the OR, so it applies to both branches. fecha must again
		// be a first of month.
		lisApuntes = CencmbSapApuntes.search(rqHeader.getConn(), sWhere, null);
		
		//Calculo las sumas
		for (int i=0; i<lisApuntes.size(); i++){
			oApunte = (CencmbSapApuntes) lisApuntes.get(i);
			
			if (oApunte.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CO", rqHeader.getErrBundle())) ||
					oApunte.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CI", rqHeader.getErrBundle())) || 
							oApunte.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CP", rqHeader.getErrBundle()))) {
				if(ComparatorDouble.round(oApunte.getImporteEur(),2)==0) {
				douSumaRetroEsti += 0.01;
			}
			else {
				douSumaRetroEsti += oApunte.getImporteEur();
			}
				
			}
			else if (oApunte.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle())) || 
					oApunte.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", rqHeader.getErrBundle())) ){
				if(ComparatorDouble.round(oApunte.getImporteEur(),2)==0) {
				douSumaRetroEstiPeajes += 0.01;
			}
			else {
				douSumaRetroEstiPeajes += oApunte.getImporteEur();
			}
				
			}
		}
		
		//Agrego los datos de retorno a la lista
		lisResult.add(new Double(douSumaDevengos));
		lisResult.add(new Double(douSumaPeajes));
		lisResult.add(new Double(douSumaRetroEsti));
		lisResult.add(new Double(douSumaRetroEstiPeajes));
		
		return lisResult;
	}
	
	/**
	 * Genera el fichero de salida para el cuadre mensual.
	 * @param lisDatas Lista con los datos para mostrar
	 * @param rqHeader Datos cabecera para peticion ejecucion query
	 * @return Fichero de salida
	 * @throws Exception Cualquier excepcion
	 */
	public StringBuffer generateFileReportMesualSAP(List lisDatas, CenRqHeaderData rqHeader) throws Exception{
		
		// The line break is a per-user parameter stored with Java escapes. unescapeJava turns the
		// stored text "\r\n" into real CR LF characters.
		String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "SALTO_LINEA_FICHEROS_CUADRE_SAP", rqHeader.getErrBundle());
		saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
		StringBuffer sbFile = new StringBuffer (200);
		
		// The values are appended through Double.toString, with no rounding or number format.
		sbFile.append("Suma de devengos: ").append(lisDatas.get(0)).
			   append(saltoLinea);
		sbFile.append("Suma de peajes: ").append(lisDatas.get(1)).
			   append(saltoLinea);
		sbFile.append("Suma de retrocesi\u00f3n de estimados: ").append(lisDatas.get(2)).
			   append(saltoLinea);
		sbFile.append("Suma de retrocesi\u00f3n de peajes: ").append(lisDatas.get(3)).
			   append(saltoLinea);
		
		return sbFile;
	}
	
	/**
	 * Envia el fichero generado por email
	 * @param sbFileDatas Fichero generado.
	 * @param sSociety Sociedad.
	 * @param fecha Fecha
	 * @param rqHeader Datos cabecera para peticion ejecucion query
	 * @throws SQLException Cualquier excepcion
	 * @throws UnsupportedEncodingException Cualquier excepcion
	 * @throws BusinessRuleException Cualquier excepcion
	 */
	public void sendMailReportMesualSAP(StringBuffer sbFileDatas, String sSociety, Date fecha, CenRqHeaderData rqHeader) throws SQLException, UnsupportedEncodingException, BusinessRuleException{
		String sMensaje = "";
		String sSubject = "";
		String sSocietyDescription = null;
		List lisDestinatarios = new ArrayList();
		List lisFileNames = new ArrayList();
		List lisFiles = new ArrayList();
		List lisCorreoElectronico = null;
		CenbdtCorreoElectronico objCorreoElectronico = null;
		String[] arguments = {"",""};
		
		//Obtenemos la descripcion de la sociedad
		sSocietyDescription = CenCmbSapUtil.getSocietyDescription(rqHeader.getConn(), sSociety);
		
		//Formateo de la fecha a utilizar en el mensaje
		arguments[0] = CenCmbDate.getDateString(fecha, "MM/yyyy");
		
		//Completamos los argumentos
		arguments[1] = sSocietyDescription;
		
		//Obtenemos el subject y el texto del mail
		sSubject = rqHeader.getErrBundle().getString("subjectMailMesualSAP");
		// {0} is the month as MM/yyyy and {1} the society description.
		sMensaje = MessageFormat.format(rqHeader.getErrBundle().getString("textMailMesualSAP"), arguments);
		
		//Guardo el fichero con el nombre y el datos
		lisFileNames.add("Inf_Men_"+ fecha +"_"+ sSocietyDescription +".txt");
		lisFiles.add(sbFileDatas);
		
		//Obtengo el correo electronico para adjuntar la direccion
		lisCorreoElectronico = CenbdtCorreoElectronico.search(
									rqHeader.getConn(),
									"COD_USUARIO = (SELECT LOGIN_NAME FROM GCSS_USER " +
									"WHERE USER_ID = " + rqHeader.getUser().getId() + ")",
									null);
		
		// Only the first address registered for the requesting user's login is used. If none is
		// found, no mail is sent and no error is raised.
		if (!lisCorreoElectronico.isEmpty()){
			objCorreoElectronico = (CenbdtCorreoElectronico)lisCorreoElectronico.get(0);
			lisDestinatarios.add(objCorreoElectronico.getDireccionCorreo());
		
			//Envio el mail
			CenCmbGeneralCalc.sendMessageMail(sMensaje, rqHeader.getConn(), rqHeader.getErrBundle(), lisDestinatarios, sSubject, lisFileNames, lisFiles);
		}
	}
	
	/**
	 * Generar informe de interfaz con el SAP
	 * @param sSociety Sociedad.
	 * @param fecha Fecha
	 * @param sTypeInterfaz Tipo interfaz
	 * @param sFileName Nombre del fichero SAP
	 * @param lisDatasOrigen Lista de datos de las notas que se envian a la sociedad
	 * @param rqHeader Datos cabecera para peticion ejecucion query
	 * @return Lista de datos.
	 * @throws SQLException Cualquier excepcion
	 * @throws BusinessRuleException Cualquier excepcion
	 */
	public static List generateReportInterfazSAP(String sSociety, Date fecha, String sTypeInterfaz, String sFileName, List lisDatasOrigen, CenRqHeaderData rqHeader) throws SQLException, BusinessRuleException {
		List lisReturnDatas = new ArrayList();
		List lisDatas = null;
		StringBuffer sbFile = null;
		String strTipoRatio = null;
		
		//Calculamos los importes y cantidades
		if ("M1".equals(sTypeInterfaz)) {//Interfaz Contable
			// M1 builds from SIE ratio notes (CencmbRatiosSieCcApuntes) with ratio type CON. Every
			// other type expects SAP notes (CencmbSapApuntes) with FIR. Each branch casts the
			// elements of lisDatasOrigen, so their type must match sTypeInterfaz.
			lisDatas = getDatasReportInterfazSAPContable(sSociety, sTypeInterfaz, lisDatasOrigen, rqHeader);
			strTipoRatio = "CON";
		} else {
			lisDatas = getDatasReportInterfazSAP(sSociety, fecha, sTypeInterfaz, lisDatasOrigen , rqHeader);
			strTipoRatio = "FIR";
		}
		
		//Generamos el informe con los datos obtenidos
		sbFile = generateFileReportInterfazSAP(sSociety, fecha, lisDatas, sFileName , rqHeader, strTipoRatio);
		
		// Position 0 is the attachment name and position 1 the file. sendBalanceFile reads them in
		// that order.
		lisReturnDatas.add("Listado Cuadre " + sSociety + " Generacion.txt"); 
		lisReturnDatas.add(sbFile);//Fichero
		
		return lisReturnDatas;
	}
	
	/**
	 * Calculamos las cantidades e importes para mostrar en el informe de interfaz con el SAP, datos por "CONCEPTO ORIGEN"
	 * @param sSociety Sociedad.
	 * @param fecha Fecha
	 * @param sTypeInterfaz Tipo interfaz
	 * @param lisDatasOrigen Lista de datos de las notas que se envian a la sociedad
	 * @param rqHeader Datos cabecera para peticion ejecucion query
	 * @return Lista de datos.
	 * @throws BusinessRuleException Cualquier excepcion
	 * @throws SQLException Cualquier excepcion
	 */
	public static List getDatasReportInterfazSAP(String sSociety, Date fecha, String sTypeInterfaz, List lisDatasOrigen, CenRqHeaderData rqHeader) throws BusinessRuleException, SQLException {
		List lisReturnDatas = new ArrayList();
		List lisApuntes = new ArrayList();
		long lCount = 0;
		CencmbSapApuntes objSapApuntes = null;//Objeto apunte
		Map hmDatos = new HashMap();//Sera el origen de las datas de salida
		String sWhere = "";
		Date datToday = new Date(new java.util.Date().getTime());
		
		//Obtenemos los valores de los datos de entrada
		for (int i=0; i<lisDatasOrigen.size(); i++){
			objSapApuntes = (CencmbSapApuntes)lisDatasOrigen.get(i);
			
			//obtenemos el contador de apuntes
			if (objSapApuntes.getSociedad().equals(sSociety)){
				
				//No se cuentan las entradas (planta, EC/IE, puerto) ni las retrocesiones
				if (!objSapApuntes.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", rqHeader.getErrBundle())) && 
						!objSapApuntes.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_EC_IE", rqHeader.getErrBundle())) && 
						!objSapApuntes.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", rqHeader.getErrBundle())) &&
						!objSapApuntes.getReferencia().startsWith("R ")) {
					// Only non-entry, non-reversal notes are counted here. Reversals are counted
					// further down, and only when MEJ_MARCAR_ANULAR_DESVIOS_SAP is "S".
					lCount += 1;
				}
				
				//Apuntes que no son de retrocesion
				if (!objSapApuntes.getReferencia().startsWith("R ")) {
					
					// Non-reversal notes go under keys with an empty prefix.
					completeHashMap(objSapApuntes, hmDatos, "", rqHeader);
				}
				
				// With this parameter at "S", input reversals (reference "R ") go under "RT" keys
				// and are counted unless they are entry types. With any other value they are left
				// out of both count and totals. The parameter is read again for every note.
				if ("S".equals(CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "MEJ_MARCAR_ANULAR_DESVIOS_SAP", rqHeader.getErrBundle()))) {
					//Tipos de operaciones distintas a las entradas
					if (!objSapApuntes.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", rqHeader.getErrBundle())) && 
							!objSapApuntes.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_EC_IE", rqHeader.getErrBundle())) && 
			  				!objSapApuntes.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", rqHeader.getErrBundle()))) {
						
						//Apuntes de retrocesion
						if (objSapApuntes.getReferencia().startsWith("R ")){
							lCount += 1;
						}
					}
						
					//Apuntes de retrocesion
					if (objSapApuntes.getReferencia().startsWith("R ")){
						completeHashMap(objSapApuntes, hmDatos, "RT", rqHeader);
					}
				}
			}
		}
		
		//Tratamiento para el D1
		if ("D1".equals(sTypeInterfaz)) {
			//Agrego a la lista todos los apuntes que se retrocedieron hoy y todos sus relacionado
			sWhere = "(SOCIEDAD = '"+ StringEscapeUtils.escapeSql(sSociety) +"' AND COD_ESTADO = '"+ CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_note_state_moved_back", rqHeader.getErrBundle()) +"' AND TRUNC(FECHA_RETROCE, 'DD') = TO_DATE ('"+ datToday +"','YYYY-MM-DD')) OR ((N_FACTURAS IS NOT NULL OR N_FACT_MULTICONC_PADRE IS NOT NULL) AND REFERENCIA LIKE '" + "R" + " %' AND TRUNC(FECHA_ENVIO, 'DD') = TO_DATE ('"+ datToday +"','YYYY-MM-DD'))";
			// Only D1 adds today's reversals from the database: this society's notes moved back
			// today, plus invoiced "R " notes sent today. "Today" comes from the JVM clock. The
			// second OR branch has no society condition, so the society test in the loop below is
			// what keeps other societies out.
			lisApuntes = CencmbSapApuntes.search(rqHeader.getConn(), sWhere, null);
			String sendWithOutBreakDown = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "ACTIVE_SEND_SAP_WITHOUT_BREAKDOWN", rqHeader.getErrBundle());
			
			if ("S".equals(sendWithOutBreakDown)) {
				// When ACTIVE_SEND_SAP_WITHOUT_BREAKDOWN is "S", the fetched list is replaced by
				// what sendWithoutBreakDown returns, before any counting.
				lisApuntes = CenCmbSendSapFirmRatio.sendWithoutBreakDown(rqHeader.getConn(), lisApuntes, rqHeader.getErrBundle());
			}
			
			//Obtenemos los valores de los datos de entrada
			for (int i=0; i<lisApuntes.size(); i++){
				objSapApuntes = (CencmbSapApuntes)lisApuntes.get(i);
				
				//obtenemos el contador de apuntes
				if (objSapApuntes.getSociedad().equals(sSociety)){
					
					//No se cuentan las entradas (planta, EC/IE, puerto)
					if (!objSapApuntes.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", rqHeader.getErrBundle())) && 
							!objSapApuntes.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_EC_IE", rqHeader.getErrBundle())) && 
							!objSapApuntes.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", rqHeader.getErrBundle()))) {
						// Every row fetched here goes under an "RT" key, whatever its reference.
						// The count skips entry types as in the first loop.
						lCount += 1;
					}
					
					//Si es una retrocesion, genero su valor
					completeHashMap(objSapApuntes, hmDatos, "RT", rqHeader);
				}
			}
		}
		
		//Agrego los datos de retorno a la lista
		lisReturnDatas.add(new Long (lCount));
		// Position 0 is the document count and position 1 the key map.
		// generateFileReportInterfazSAP reads them by these indexes.
		lisReturnDatas.add(hmDatos);
		
		return lisReturnDatas;
	}
	
	/**
	 * Records each note twice: once under its debit concept (ConceptoAgregadoDebe) and once under
	 * its credit concept (ConceptoAgregadoHaber). The side letter comes from getSigno on the
	 * amount sign, or on the quantity sign when the amount is exactly 0. sRetrocesion is "" for
	 * normal notes and "RT" for reversals. getFileByOriginConcept turns an "RT" key into an "R "
	 * description.
	 */
	private static void completeHashMap (CencmbSapApuntes objSapApuntes, Map hmDatos, String sRetrocesion, CenRqHeaderData rqHeader) throws BusinessRuleException {
		String sCodTipoOperacion = null;//Obtenemos el tipo de operacion
		String sCodSubtipoCombus = null;//Obtenemos el codigo del subtipo de combustible
		String sSigno = null;		//Signo de los importes (+ o -).
		String sTipoCuenta = null;	//Tipo de cuenta: D (debe) o H (haber)
		String sKey = null;	
		
		//Obtenemos el tipo de operacion
		sCodTipoOperacion = objSapApuntes.getCodTipoOperacion();	
		
		//Obtenemos el codigo del subtipo de combustible
		sCodSubtipoCombus = Long.toString(objSapApuntes.getCodSubtipoCombustible());
		
		//Dependiendo de las cantiades y los importes definimos los signos
		if (objSapApuntes.getImporteEur() == 0) {
			sSigno = CenCmbSapUtil.getSigno((objSapApuntes.getCantidadFisica() < 0), false, true);//Obtenemos el signo de acuerdo a las cantidades y a si es credito o no
		} else {
			sSigno = CenCmbSapUtil.getSigno((objSapApuntes.getImporteEur() < 0), false, true);//Obtenemos el signo de acuerdo a las cantidades y a si es credito o no
		}
	
		//Definimos el tipo de cuenta
		if (sSigno.equals("+"))
			sTipoCuenta = "D";//Tipo cuenta debe
		else
			sTipoCuenta = "H";//Tipo cuenta haber
		
		//Seteamos el identificador
		sKey = sRetrocesion + sCodTipoOperacion + sCodSubtipoCombus + sTipoCuenta + objSapApuntes.getConceptoAgregadoDebe();

		//Generamos el mapa de datos
		completeHashMapDetail (objSapApuntes, hmDatos, rqHeader, sKey, sTipoCuenta, objSapApuntes.getConceptoAgregadoDebe());
		
		//Y hacemos lo mismo para el Haber...
		//Dependiendo de las cantiades y los importes definimos los signos
		if (objSapApuntes.getImporteEur() == 0) {
			sSigno = CenCmbSapUtil.getSigno((objSapApuntes.getCantidadFisica() < 0), false, false);//Obtenemos el signo de acuerdo a las cantidades y a si es credito o no
		} else {
			sSigno = CenCmbSapUtil.getSigno((objSapApuntes.getImporteEur() < 0), false, false);//Obtenemos el signo de acuerdo a las cantidades y a si es credito o no
		}
	
		//Definimos el tipo de cuenta
		if (sSigno.equals("+"))
			sTipoCuenta = "D";//Tipo cuenta debe
		else
			sTipoCuenta = "H";//Tipo cuenta haber
		
		//Seteamos el identificador
		sKey = sRetrocesion + sCodTipoOperacion + sCodSubtipoCombus + sTipoCuenta + objSapApuntes.getConceptoAgregadoHaber();

		//Generamos el mapa de datos
		completeHashMapDetail (objSapApuntes, hmDatos, rqHeader, sKey, sTipoCuenta, objSapApuntes.getConceptoAgregadoHaber());
	}
	
	/**
	 * Adds one side of a note to the entry under sKey. Entry layout: [0] operation type, [1] fuel
	 * subtype, [2] "D"/"H", [3] SAP concept, [4] plant, [5] group, [6] either a Map from supply
	 * number to [amount Double, quantity Double, unit Long] or one such list. The report code
	 * reads these positions by index. The shape of slot 6 is fixed by the first note stored under
	 * the key, and later notes follow it.
	 */
	private static void completeHashMapDetail (CencmbSapApuntes objSapApuntes, Map hmDatos, CenRqHeaderData rqHeader, String sKey, String sTipoCuenta, String sConcepto) throws BusinessRuleException {
		List lisDatosMap = null;//Lista que almacena los datos que se almacenan en el mapa
		List lisDatos = null;//Lista que almacena los datos auxiliares
		Map hmDatosSumin = null;//Mapa de los datos de los suministros
		double douImporte = 0;//Variable auxiliar para el importe
		double douCantidad = 0;//Variable auxiliar para la cantidad
		String sCodTipoOperacion = null;//Obtenemos el tipo de operacion
		String sCodSubtipoCombus = null;//Obtenemos el codigo del subtipo de combustible
		String sNSumin = null;//Variable que contiene el valor del suministro como String
		long lCodUnidad = 0;
		String typeOperationPF = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle());
		
		//Obtenemos el tipo de operacion
		sCodTipoOperacion = objSapApuntes.getCodTipoOperacion();	
		
		//Obtenemos el codigo del subtipo de combustible
		sCodSubtipoCombus = Long.toString(objSapApuntes.getCodSubtipoCombustible());
		
		//Verificamos el valor del suministro
		if (objSapApuntes.isNullNSumin()) {
			sNSumin = "";
		} else {
			sNSumin = Long.toString(objSapApuntes.getNSumin());
		}
		
		//El mapa ya contiene el key
		if (hmDatos.containsKey(sKey)) {
			
			//Obtenemos la lista de datos
			lisDatosMap = (List)hmDatos.get(sKey);
			
			//Si el objeto en la posicion 6 es un mapa entro aqui
			if (lisDatosMap.get(6) instanceof Map) {
			
				//Obtenemos la lista de datos de las posiciones 6
				hmDatosSumin = (Map)lisDatosMap.get(6);
				
				//El mapa contiene al key del suministro
				if (hmDatosSumin.containsKey(sNSumin)) {
					
					//Obtenemos la lista de datos
					lisDatos = (List)hmDatosSumin.get(sNSumin);
					
					//Obtenemos el importe
					douImporte = ((Double)lisDatos.get(0)).doubleValue();
					
					//Obtenemos la cantidad
					douCantidad = ((Double)lisDatos.get(1)).doubleValue();
					
					//Obtenemos el codigo de la unidad
					lCodUnidad = ((Long)lisDatos.get(2)).longValue();
				} else {
					douImporte = 0;
					douCantidad = 0;
					lCodUnidad = 0;
				}
				
				// An amount that rounds to 0.00 is added as 0.01, so an entry built only from
				// zero-amount notes is never zero. Three such notes give 0.03.
				if (ComparatorDouble.round((objSapApuntes.getImporteEur()),2)==0) {
				douImporte += 0.01;
				}
				else {
				douImporte += objSapApuntes.getImporteEur();
				}
				// new BigDecimal(double) takes the exact binary value. A running total held as
				// 1.005 is really 1.00499..., so half-up rounding to cents gives 1.00, not 1.01.
				douImporte = new BigDecimal(douImporte).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				
				// Quantities are summed as absolute values and rounded to three decimals; the sign
				// is carried only by "D"/"H" in the key. Example: -2.5 then 1.25 sum to 3.750.
				douCantidad += Math.abs(objSapApuntes.getCantidadFisica());
				douCantidad = new BigDecimal(douCantidad).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
	
				//Generamos la lista de datos
				lisDatos = new ArrayList();
				lisDatos.add(new Double(douImporte));
				// For fixed tolls the quantity and the unit are always stored as 0, whatever the
				// note carries.
				if (typeOperationPF.equals(objSapApuntes.getCodTipoOperacion())){
					lisDatos.add(new Double(0));
				}
				else {
					lisDatos.add(new Double(douCantidad));
				}
				if (typeOperationPF.equals(objSapApuntes.getCodTipoOperacion())){
					lisDatos.add(new Long(0));
				} else {				
					// A note with unit code 0 keeps the unit already stored for this supply
					// number. For a supply number new to the map, that stored unit is 0.
					if (objSapApuntes.getCodUnidadFisica() == 0) {
						lisDatos.add(new Long(lCodUnidad));
					} else {
						lisDatos.add(new Long(objSapApuntes.getCodUnidadFisica()));
					}
				}
				
				//Agregamos los datos de arriba al mapa de datos del suministro
				hmDatosSumin.put(sNSumin, lisDatos);
			} else if (lisDatosMap.get(6) instanceof List) {//Si el objeto en la posicion 6 es una lista
				//Obtenemos la lista de datos
				lisDatos = (List)lisDatosMap.get(6);
				
				//Obtenemos el importe
				douImporte = ((Double)lisDatos.get(0)).doubleValue();
				
				if (ComparatorDouble.round((objSapApuntes.getImporteEur()),2)==0) {
				douImporte += 0.01;
				}
				else {
				douImporte += objSapApuntes.getImporteEur();
				}
				douImporte = new BigDecimal(douImporte).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				
				//Obtenemos la cantidad
				douCantidad = ((Double)lisDatos.get(1)).doubleValue();
				douCantidad += Math.abs(objSapApuntes.getCantidadFisica());
				douCantidad = new BigDecimal(douCantidad).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
				
				//Obtenemos el codigo de la unidad
				lCodUnidad = ((Long)lisDatos.get(2)).longValue();
				
				//Generamos la lista de datos
				lisDatos = new ArrayList();
				lisDatos.add(new Double(douImporte));
				if (typeOperationPF.equals(objSapApuntes.getCodTipoOperacion())){
					lisDatos.add(new Double(0));
				}
				else {
					lisDatos.add(new Double(douCantidad));
				}
				if (typeOperationPF.equals(objSapApuntes.getCodTipoOperacion())){
					lisDatos.add(new Long(0));
				} else {
					// A note with unit code 0 keeps the unit already held in the list.
					if (objSapApuntes.getCodUnidadFisica() == 0) {
						lisDatos.add(new Long(lCodUnidad));
					} else {
						lisDatos.add(new Long(objSapApuntes.getCodUnidadFisica()));
					}
				}
				
				lisDatosMap.set(6, lisDatos);
			}
		} else {//El mapa no contiene el key
			//Generamos la lista de datos
			lisDatosMap = new ArrayList();
			lisDatosMap.add(sCodTipoOperacion);
			lisDatosMap.add(sCodSubtipoCombus);
			lisDatosMap.add(sTipoCuenta);
			lisDatosMap.add(sConcepto);
			lisDatosMap.add(Long.toString(objSapApuntes.getCodCentral()));
			lisDatosMap.add(Long.toString(objSapApuntes.getCodGrupo()));
			
			// A per-supply Map is only created when the note has a supply number and is not a
			// plant, EC/IE or port entry. Otherwise slot 6 is a single list and the supply number
			// is dropped.
			if (!"".equals(sNSumin) && 
					(!objSapApuntes.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_PLANT_ENTRIES", rqHeader.getErrBundle())) &&
						!objSapApuntes.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_EC_IE", rqHeader.getErrBundle())) &&
						!objSapApuntes.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_PORT_ENTRIES", rqHeader.getErrBundle())))) {
				//Generamos la lista de los datos
				hmDatosSumin = new HashMap();
				lisDatos = new ArrayList();
		        
				// Math.abs(0.01) is just 0.01: a near-zero amount is stored as a positive cent.
				if (ComparatorDouble.round(objSapApuntes.getImporteEur(), 2) == 0) {
					lisDatos.add(new Double(Math.abs(0.01)));
				} else {
					lisDatos.add(new Double(objSapApuntes.getImporteEur()));
				}
				
		        if (typeOperationPF.equals(objSapApuntes.getCodTipoOperacion())) {
		        	lisDatos.add(new Double(0));
					lisDatos.add(new Long(0));
		        } else {
		        	lisDatos.add(new Double(Math.abs(objSapApuntes.getCantidadFisica())));
					lisDatos.add(new Long(objSapApuntes.getCodUnidadFisica()));
		        }
		        
				
				//Agregamos los datos de arriba a la lista de datos
				hmDatosSumin.put(sNSumin, lisDatos);
				lisDatosMap.add(hmDatosSumin);
			} else {
				//Generamos la lista de los datos
				lisDatos = new ArrayList();
				
				//Agregamos los datos de arriba a la lista de datos
				if (ComparatorDouble.round(objSapApuntes.getImporteEur(), 2) == 0) {
					lisDatos.add(new Double(Math.abs(0.01)));
				} else {
					lisDatos.add(new Double(objSapApuntes.getImporteEur()));
				}
				
		        if (typeOperationPF.equals(objSapApuntes.getCodTipoOperacion())) {
		        	lisDatos.add(new Double(0));
					lisDatos.add(new Long(0));
		        } else {
		        	lisDatos.add(new Double(Math.abs(objSapApuntes.getCantidadFisica())));
					lisDatos.add(new Long(objSapApuntes.getCodUnidadFisica()));
		        }
				//Agregamos los datos de arriba a la lista de datos
				lisDatosMap.add(lisDatos);
			}
			
			//Agregamos los datos al Mapa
			hmDatos.put(sKey, lisDatosMap);
		}
	}
	
	/**
	 * Genera el fichero de cuadre contable.
	 * @param sSociety Sociedad.
	 * @param fecha Fecha
	 * @param lisDatas Lista con los datos para el fichero.
	 * @param sFileName Nombre del fichero SAP
	 * @param rqHeader Datos cabecera para peticion ejecucion query
	 * @param strTipoRatio Tipo de ratio
	 * @return Fichero generado con el cuadre contable de las notas.
	 * @throws SQLException Cualquier excepcion
	 * @throws BusinessRuleException Cualquier excepcion
	 */
	public static StringBuffer generateFileReportInterfazSAP(String sSociety, Date fecha, List lisDatas, String sFileName, CenRqHeaderData rqHeader, String strTipoRatio) throws SQLException, BusinessRuleException{
		StringBuffer sbFile = new StringBuffer(10000);//Fichero a generar
		Map hmDatas = null;//Mapa de datos origen
		// Being a TreeMap, this sorts the second section by SAP concept string.
		TreeMap tmDatosPorConcepto = new TreeMap();//Arbol ordenado por sap
		String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "SALTO_LINEA_FICHEROS_CUADRE_SAP", rqHeader.getErrBundle());
		saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
		
		//CABECERA
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("Fichero:", ' ', 26));
		sbFile.append(sFileName).
			   append(saltoLinea);
	
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("Sociedad:", ' ', 26));
		sbFile.append(CenCmbSapUtil.getSocietyDescription(rqHeader.getConn(), sSociety)).
			   append(saltoLinea);
		
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("Sistema origen:", ' ', 26));
		sbFile.append("OCEN").
			   append(saltoLinea);
		
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("Fecha proceso:", ' ', 26));
		sbFile.append(fecha).
			   append(saltoLinea);
				  
		// The star rule is 153 wide. Each banner below adds to the same width: 47 + 17 + 89 here,
		// 47 + 40 + 66 and 47 + 44 + 62 further on. Changing a title means changing its last
		// width.
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("", '*', 153)).
			   append(saltoLinea);
		  
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("*", ' ', 47));	
		sbFile.append("TOTAL POR FICHERO");
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("*", ' ', 89)).
			   append(saltoLinea);
				  
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("", '*', 153)).
			   append(saltoLinea);

		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("N\u00famero Documentos:", ' ', 26));
		sbFile.append(lisDatas.get(0)).
			   append(saltoLinea);

		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("", '*', 153)).
			   append(saltoLinea);
		
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("*", ' ', 47));	
		sbFile.append("RESUMEN POR CONCEPTO Y CLIENTE/PROVEEDOR");
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("*", ' ', 66)).
			   append(saltoLinea);

		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("", '*', 153)).
			   append(saltoLinea);
		
		// Section one columns: 60 origin concept, 6 SAP code, 47 supplier, 14 amount, 21 quantity,
		// then the unit. getFileByOriginConcept writes its rows with these same widths.
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("Concepto Origen", ' ', 60));
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("C.SAP", ' ', 6));
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("Cliente/Proveedor", ' ', 47));
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("Importe Neto", ' ', 14));
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("Cantidad", ' ', 21));
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("Ud.", ' ', 4)).
			   append(saltoLinea);
		
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSieCcInterfaceHelper.rellenarDerecha("", '=', 59), ' ', 60));
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSieCcInterfaceHelper.rellenarDerecha("", '=', 5), ' ', 6));
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSieCcInterfaceHelper.rellenarDerecha("", '=', 46), ' ', 47));
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", '=', 14)).append(' ');
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", '=', 20)).append(' ');
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", '=', 3)).append(saltoLinea);
		
		//DETALLE
		
		hmDatas = (Map)lisDatas.get(1);
		// This call must run before getFileBySapConcept, because it fills tmDatosPorConcepto,
		// which the second section reads. This first section follows HashMap key order, which has
		// no defined order.
		sbFile.append(getFileByOriginConcept (rqHeader, hmDatas, tmDatosPorConcepto, strTipoRatio, sSociety));
		
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("", '*', 153)).
			   append(saltoLinea);
		
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("*", ' ', 47));	
		sbFile.append("RESUMEN POR CONCEPTO SAP Y CLIENTE/PROVEEDOR");
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("*", ' ', 62)).
			   append(saltoLinea);

		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("", '*', 153)).
			   append(saltoLinea);
		
		// Section two columns: 6 SAP code, 60 origin concept, 32 supplier, 14 Debe, 15 Haber, 21
		// quantity, then the unit. getFileBySapConcept's offsets 66, 98, 29 and 36 derive from
		// these.
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("C.SAP", ' ', 6));
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("Concepto Origen", ' ', 60));
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("Cliente/Proveedor", ' ', 32));
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("Importe Debe", ' ', 14));
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("Importe Haber", ' ', 15));
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("Cantidad", ' ', 21));
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("Ud.", ' ', 5)).
			   append(saltoLinea);
		
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSieCcInterfaceHelper.rellenarDerecha("", '=', 5), ' ', 6));
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSieCcInterfaceHelper.rellenarDerecha("", '=', 59), ' ', 60));
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(CenCmbSieCcInterfaceHelper.rellenarDerecha("", '=', 31), ' ', 32));
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", '=', 14)).append(' ');
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", '=', 14)).append(' ');
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", '=', 20)).append("  ");
		sbFile.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", '=', 3)).
		append(saltoLinea);
	
		sbFile.append(getFileBySapConcept (rqHeader, tmDatosPorConcepto, strTipoRatio, sSociety));
		
		return sbFile;
	}
	
	/**
	 * Genera el fichero del cuerpo
	 * @param rqHeader Datos cabecera para peticion ejecucion query
	 * @param hmDatos Mapa de datos origen
	 * @param hmDatosPorConcepto Mapado de conceptos
	 * @param tipoRatio Tipo de ratio
	 * @param sSociety Sociedad
	 * @return Contenido fichero para el detalle.
	 * @throws SQLException Cualquier excepcion
	 * @throws BusinessRuleException Cualquier excepcion
	 */
	private static StringBuffer getFileByOriginConcept (CenRqHeaderData rqHeader, Map hmDatos, Map hmDatosPorConcepto, String tipoRatio, String sSociety) throws SQLException, BusinessRuleException {
		// Writes one block per key of hmDatos. It also files each block under its SAP concept in
		// hmDatosPorConcepto as [description, slot 6 object, operation type, fuel subtype, plant,
		// group]. The slot 6 object is the same instance as in hmDatos.
		StringBuffer sbReturn = new StringBuffer();//Sera el fichero de salida
		List lisDatasMap = null;//Lista que contiene los datos del mapa
		List lisSapConfig = null;//Lista que contiene los datos del SAP
		List lisDatos = null;//Lista que contiene log datos auxiliares
		Iterator iteDatas = null;//Iterador para barrer el mapa de datas
		Iterator iteDatasSumin = null;//Iterador para barrer el mapa de datas de suministro
		Map hmDatasSumin = null;//Mapa de datos de los suministros
		String sCodTipoOperacion = null;//Tipo de Operacion
		String sCodSubtipoCombus = null;//Subtipo de combustibles
		String sNSumin = null;
		String sConcepto = "";
		String sRetrocesion = "";//Indica si es retrocesion
		String sClaseCuenta = null;
		String sDebeHaber = null;
		double douImporte = 0;
		double douImporteTotal = 0;
		double douCantidad = 0;
		double douCantidadTotal = 0;
		long lCodUnidad = 0;
		List<String> listSocietiesNoSendQuantiy = null;
		List<Long> listFuelsNoSendQuantiy = null;
		List<String> listOperationsNoSendQuantiy = null;
		boolean bNoSendQuanity = false; 
		String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "SALTO_LINEA_FICHEROS_CUADRE_SAP", rqHeader.getErrBundle());
		saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
		String typeOperationPV =  CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", rqHeader.getErrBundle());
		String mejSepararPVGrupo =  CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "MEJ_SEPARAR_PV_GRUPO", rqHeader.getErrBundle());
		String strOpeIC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_SPECIAL_TAX", rqHeader.getErrBundle());
		String mejNoSendQuantity = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "MEJ_V2014_RQ30_NO_SEND_QUANTITY", rqHeader.getErrBundle());
		listOperationsNoSendQuantiy = CenCmbSapUtil.getOperationsNoSendQuantity(rqHeader.getConn(),
				rqHeader.getUser().getId(), rqHeader.getErrBundle(), tipoRatio);
		listFuelsNoSendQuantiy = CenCmbSapUtil.getFuelNoSendQuantity(rqHeader.getConn(),
				rqHeader.getUser().getId(), rqHeader.getErrBundle(), tipoRatio);
		
		String strCuentaFD = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SAP_COUNT_TYPE_FD", rqHeader.getErrBundle());
		
		iteDatas = hmDatos.keySet().iterator();
		while(iteDatas.hasNext()) {
			//Iniciamos los parametros
			sRetrocesion = "";
			
			//Obtenemos la key
			String sKey = (String)iteDatas.next();
			
			//Verificamos si es retrocesion
			if (sKey.startsWith("RT")) {
				// An "RT" key gives a description starting "R ". That prefix later places the line
				// on the opposite side in the SAP-concept section.
				sRetrocesion = "R ";
			}
			
			//Obtenemos los datos
			lisDatasMap = (List)hmDatos.get(sKey);
			sCodTipoOperacion = (String)lisDatasMap.get(0);
			sCodSubtipoCombus = (String)lisDatasMap.get(1);
			sDebeHaber = (String)lisDatasMap.get(2);
			sConcepto = (String)lisDatasMap.get(3);
			String sCentral = (String)lisDatasMap.get(4);
			String sGrupo = null;
			bNoSendQuanity = false;
			String typeOperationPF =  CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle());
			// The group is passed to getConfigData only for consumptions, variable tolls when
			// MEJ_SEPARAR_PV_GRUPO is "S", operations listed in CencmbSapOperaciones, and the
			// special-tax type; otherwise it stays null.
			if(sCodTipoOperacion.equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS",
					rqHeader.getErrBundle())) ||
					(typeOperationPV.equals(sCodTipoOperacion) && "S".equals(mejSepararPVGrupo)) ||
					opeParamSap(rqHeader.getConn(), sCodTipoOperacion) ||
					sCodTipoOperacion.equals(strOpeIC)){
				sGrupo = (String)lisDatasMap.get(5);
			}
			
			//Obtenemos los valores del SAP
			lisSapConfig = CenCmbSapUtil.getConfigData(sCodTipoOperacion, new Long(sCodSubtipoCombus), rqHeader.getConn(), rqHeader.getErrBundle(), sCentral, sGrupo, tipoRatio);
			if (!lisSapConfig.isEmpty()) {							
				//Obtenemos la clase de cuenta segun el concepto
				if (sConcepto.equals((String)lisSapConfig.get(1)))
				{
					List lisCountsOT = (List)lisSapConfig.get(3);
					sClaseCuenta = (String)lisCountsOT.get(0);//Obtemeos la clase cuenta
				}
				else
				{
					List lisCountsOT = (List)lisSapConfig.get(2);
					sClaseCuenta = (String)lisCountsOT.get(0);//Obtemeos la clase cuenta
				}
				listSocietiesNoSendQuantiy = CenCmbSapUtil.getSocietiesNoSendQuantity((String)lisSapConfig.get(10));
			}
			// Quantity is blanked when MEJ_V2014_RQ30_NO_SEND_QUANTITY is "S" and the society,
			// fuel subtype and operation type are all listed. Fixed tolls are blanked regardless.
			if ("S".equals(mejNoSendQuantity) && listSocietiesNoSendQuantiy.contains(sSociety) &&
					listFuelsNoSendQuantiy.contains(Long.valueOf(sCodSubtipoCombus)) &&
					listOperationsNoSendQuantiy.contains(sCodTipoOperacion)) {
				bNoSendQuanity = true;
			}
			
			//Generamos la descripcion del concepto de origen
			String sTemp = sRetrocesion + CenCmbSapUtil.getOperationDescription(rqHeader.getConn(), sCodTipoOperacion) + " " + CenCmbSapUtil.getSubtypeFuelDescription(rqHeader.getConn(), Long.parseLong(sCodSubtipoCombus)) + " " + sDebeHaber;
		
			//Agregamos al buffer el concepto de origen
			sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(sTemp, ' ', 60));
			
			//Agregamos al buffer el concepto del codigo del SAP
			if (sClaseCuenta.equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SAP_COUNT_TYPE_TK", rqHeader.getErrBundle())) || sClaseCuenta.equals(strCuentaFD)) {
				// The TK and FD account classes get a 6-wide concept followed by one row per
				// supplier in a 47-wide column. Other classes get width 53 (6 + 47) and one total
				// row.
				sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(sConcepto, ' ', 6));
			} else {
				sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(sConcepto, ' ', 53));
			}
			
			//Si existe la clave del concepto entonces la agregamos al valor del mapa
			if (hmDatosPorConcepto.containsKey(sConcepto)) {
				List lisDatasConcept = (List)hmDatosPorConcepto.get(sConcepto);
				List lisDatasDetailConcept = new ArrayList();
				
				// sTemp must keep ending in the side letter and keep the "R " start for reversals.
				// getFileBySapConcept chooses columns and signs from them.
				lisDatasDetailConcept.add(sTemp);
				
				//Agregamos a la lista
				lisDatasDetailConcept.add(lisDatasMap.get(6));
				lisDatasDetailConcept.add(sCodTipoOperacion);
				lisDatasDetailConcept.add(sCodSubtipoCombus);
				lisDatasDetailConcept.add(sCentral);
				lisDatasDetailConcept.add(sGrupo);
				
				lisDatasConcept.add(lisDatasDetailConcept);
				hmDatosPorConcepto.put(sConcepto, lisDatasConcept);
			} else {//Sino la creamos
				List lisDatasDetailConcept = new ArrayList();
				
				lisDatasDetailConcept.add(sTemp);
				
				//Agregamos a la lista
				lisDatasDetailConcept.add(lisDatasMap.get(6));
				lisDatasDetailConcept.add(sCodTipoOperacion);
				lisDatasDetailConcept.add(sCodSubtipoCombus);
				lisDatasDetailConcept.add(sCentral);
				lisDatasDetailConcept.add(sGrupo);
				
				List lisDatasConcept = new ArrayList();
				lisDatasConcept.add(lisDatasDetailConcept);
				hmDatosPorConcepto.put(sConcepto, lisDatasConcept);
			}

			if (!sClaseCuenta.equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SAP_COUNT_TYPE_TK", rqHeader.getErrBundle())) && !sClaseCuenta.equals(strCuentaFD)) {
				//Verificamos si es un mapa
				if (lisDatasMap.get(6) instanceof Map) {
					//Obtenemos la lista de datos del suministro
					hmDatasSumin = (Map)lisDatasMap.get(6);
				
					//Obtenemos los iteradores
					iteDatasSumin = hmDatasSumin.keySet().iterator();
					
					// For non-TK/FD classes all suppliers are summed into one row, using the
					// amounts and quantities as stored.
					douImporteTotal = 0;
					douCantidadTotal = 0;
					//Sumamos los importes y cantidades de todos los suministros
					while (iteDatasSumin.hasNext()) {
						sNSumin = (String)iteDatasSumin.next();
						
						//Obtenemos los datos de arriba
						lisDatos = (List)hmDatasSumin.get(sNSumin);
						
						//Importe
						douImporteTotal += ((Double)lisDatos.get(0)).doubleValue();
						
						//Cantidad
						douCantidadTotal += ((Double)lisDatos.get(1)).doubleValue();
					}
				} else {
					//Obtenemos la lista de datos
					lisDatos = (List)lisDatasMap.get(6);
					
					douImporteTotal = ((Double)lisDatos.get(0)).doubleValue();
					douCantidadTotal = ((Double)lisDatos.get(1)).doubleValue();
				}
				
				//Agregamos al buffer el importe totalizado
				sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSapUtil.getFormatValuationSapWithSeparator(douImporteTotal), ' ', 14));
				
				//Agregamos al buffer la cantidad totalizada y la unidad
				if (typeOperationPF.equals(sCodTipoOperacion) || bNoSendQuanity){
					sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("", ' ', 21));
				}
				else {
					sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSapUtil.getFormatQuantitySapWithSeparator(douCantidadTotal), ' ', 21));
					// The unit printed is that of the last supplier list the loop read.
					lCodUnidad = ((Long)lisDatos.get(2)).longValue();
					sbReturn.append(' ').append(CenCmbSapUtil.getPhisycalUnitDescription(lCodUnidad, rqHeader.getConn()));
				}
				
				sbReturn.append(saltoLinea);
				sbReturn.append(saltoLinea);
			} else {
				//Verificamos si es un mapa
				if (lisDatasMap.get(6) instanceof Map) {
					//Obtenemos la lista de datos del suministro
					hmDatasSumin = (Map)lisDatasMap.get(6);
		
					//Obtenemos los iteradores
					iteDatasSumin = hmDatasSumin.keySet().iterator();
					
					int i = 0;
					douImporteTotal = 0;
					douCantidadTotal = 0;
					//Barremos el mapa del suministro
					while (iteDatasSumin.hasNext()) {
						sNSumin = (String)iteDatasSumin.next();
						
						//Generamos la descripcion del fichero
						// The keys are parsed as numbers; the empty key of a note without supply
						// number gets a blank supplier.
						String sSupplier = "".equals(sNSumin) ? "" : CenCmbSapUtil.getSupplierDescription(rqHeader.getConn(), Long.parseLong(sNSumin));
						if (i == 0) {//Es la primera fila
							// Later rows are indented to 113 = 60 + 6 + 47 so the supplier lines
							// up under the first row's supplier column.
							sTemp = CenCmbSieCcInterfaceHelper.rellenarDerecha(sSupplier, ' ', 47);
						} else {//Ya no es la primera fila
							sTemp = CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSieCcInterfaceHelper.rellenarDerecha(sSupplier, ' ', 47), ' ', 113);
						}

						//Agregamos al buffer el concepto de origen
						sbReturn.append(sTemp);
								
						//Obtenemos los datos de arriba
						lisDatos = (List)hmDatasSumin.get(sNSumin);
						
						//Importe
						douImporte = ((Double)lisDatos.get(0)).doubleValue();
						douImporteTotal += douImporte;
						
						sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSapUtil.getFormatValuationSapWithSeparator(douImporte), ' ', 14));
						
						//Cantidad
						douCantidad = ((Double)lisDatos.get(1)).doubleValue();
						douCantidadTotal += douCantidad;
										
						if (typeOperationPF.equals(sCodTipoOperacion) || bNoSendQuanity){
							sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("", ' ', 21));
						}
						else {
							sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSapUtil.getFormatQuantitySapWithSeparator(douCantidad), ' ', 21));
							
							//Unidad
							lCodUnidad = ((Long)lisDatos.get(2)).longValue();
							sbReturn.append(' ').append(CenCmbSapUtil.getPhisycalUnitDescription(lCodUnidad, rqHeader.getConn()));
						}
						sbReturn.append(saltoLinea);
						
						i++;
					}
						
					//Colocamos el totalizador
					//Generamos la descripcion del fichero
					sTemp = CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSieCcInterfaceHelper.rellenarDerecha("TOTALES...........", ' ', 47), ' ', 113);
					
					//Agregamos al buffer el concepto de origen
					sbReturn.append(sTemp);
					
					//Agregamos al buffer el importe totalizado
					sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSapUtil.getFormatValuationSapWithSeparator(douImporteTotal), ' ', 14));
					
					//Agregamos al buffer la cantidad totalizada y la unidad
	
					if (typeOperationPF.equals(sCodTipoOperacion) || bNoSendQuanity){
						sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("", ' ', 21));					
					}
					else {
					
						sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSapUtil.getFormatQuantitySapWithSeparator(douCantidadTotal), ' ', 21));
						// The TOTALES row uses the unit of the last supplier printed.
						sbReturn.append(' ').append(CenCmbSapUtil.getPhisycalUnitDescription(lCodUnidad, rqHeader.getConn()));
					}
					
					sbReturn.append(saltoLinea);//Colocamos un salto de linea
				} else {
					//Obtenemos la lista de datos
					lisDatos = (List)lisDatasMap.get(6);
					
					douImporte = ((Double)lisDatos.get(0)).doubleValue();
					
					//Dejamos en blanco la columna del proveedor
					sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 47));
					
					//Agregamos al buffer el importe
					sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSapUtil.getFormatValuationSapWithSeparator(douImporte), ' ', 14));
					
					douCantidad = ((Double)lisDatos.get(1)).doubleValue();
					//Agregamos al buffer la cantidad y la unidad
					if (typeOperationPF.equals(sCodTipoOperacion) || bNoSendQuanity){
						sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("", ' ', 21));
					}
					else {
						sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSapUtil.getFormatQuantitySapWithSeparator(douCantidad), ' ', 21));
						lCodUnidad = ((Long)lisDatos.get(2)).longValue();
						sbReturn.append(' ').append(CenCmbSapUtil.getPhisycalUnitDescription(lCodUnidad, rqHeader.getConn()));
					}
					
					sbReturn.append(saltoLinea);
					sbReturn.append(saltoLinea);
					
				}
			}
			
			sbReturn.append(saltoLinea);
		}
		
		return sbReturn;
	}
	
	/**
	 * Genera el fichero por concepto SAP del detalle
	 * @param rqHeader Datos cabecera para peticion ejecucion query
	 * @param hmDatosPorConcepto Mapado de datos por concepto
	 * @param tipoRatio Tipo de ratio
	 * @param sSociety Sociedad
	 * @return Fichero por concepto
	 * @throws SQLException Cualquier excepcion
	 * @throws BusinessRuleException Cualquier excepcion
	 */
	private static StringBuffer getFileBySapConcept (CenRqHeaderData rqHeader, Map hmDatosPorConcepto, String tipoRatio, String sSociety) throws SQLException, BusinessRuleException {
		StringBuffer sbReturn = new StringBuffer();//Sera el fichero de salida
		List lisDatos = null;//Lista que contiene log datos auxiliares
		Iterator iteDatas = null;//Iterador para barrer el mapa de datas
		Iterator iteDatasSumin = null;//Iterador para barrer el mapa de datas de suministro
		Map hmDatasSumin = null;//Mapa de datos de los suministros
		String sNSumin = null;
		String sSigno = null;
		double douImporte = 0;
		double douImporteTemp = 0;
		double douCantidad = 0;
		double douCantidadTemp = 0;
		double douImporteTotalDebe = 0;
		double douImporteTotalHaber = 0;
		double douCantidadTotal = 0;
		long lCodUnidad = 0;
		List<String> listSocietiesNoSendQuantiy = null;
		List<Long> listFuelsNoSendQuantiy = null;
		List<String> listOperationsNoSendQuantiy = null;
		List lisSapConfig = null;
		String sCodTipoOperacion = null;
		String sCodSubtipoCombus = null;
		String sCentral = null;
		String sGrupo = null;
		boolean bNoSendQuanity = false; 
		String saltoLinea = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "SALTO_LINEA_FICHEROS_CUADRE_SAP", rqHeader.getErrBundle());
		saltoLinea = StringEscapeUtils.unescapeJava(saltoLinea);
		String typeOperationPF =  CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle());
		String mejNoSendQuantity = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "MEJ_V2014_RQ30_NO_SEND_QUANTITY", rqHeader.getErrBundle());
		listOperationsNoSendQuantiy = CenCmbSapUtil.getOperationsNoSendQuantity(rqHeader.getConn(),
				rqHeader.getUser().getId(), rqHeader.getErrBundle(), tipoRatio);
		listFuelsNoSendQuantiy = CenCmbSapUtil.getFuelNoSendQuantity(rqHeader.getConn(),
				rqHeader.getUser().getId(), rqHeader.getErrBundle(), tipoRatio);
		
		// Concepts are walked in TreeMap order. Each gets a heading (key in 5 columns plus a
		// space), its detail lines, and a TOTALES row with Debe, Haber and a signed quantity.
		iteDatas = hmDatosPorConcepto.keySet().iterator();
		while(iteDatas.hasNext()) {
			
			//Iniciamos las variables
			douImporteTotalDebe = 0;
			douImporteTotalHaber = 0;
			douCantidadTotal = 0;

			String sKey = (String)iteDatas.next();
			List lisDatasConcept = (List)hmDatosPorConcepto.get(sKey);
		
			//Colocamos el concepto SAP como header para indicar las filas siguientes
			sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(sKey, ' ', 5)).
				   append(' ');//Agregamos la key que es el concepto del SAP
			
			for (int i=0; i<lisDatasConcept.size(); i++) {
				//Iniciamos las variables
				bNoSendQuanity = false;
				//Obtenemos el detalle del concepto
				List lisDatasDetailConcept = (List)lisDatasConcept.get(i);
				
				String sDescripcion = (String)lisDatasDetailConcept.get(0);
				
				//Colocamos la descripcion del concepto
				if (i == 0) {
					sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarDerecha(sDescripcion, ' ', 59)).
						   append(' ');
				} else {
					// Later lines are aligned under the first one: 6 columns of key, then 60 of
					// description.
					sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSieCcInterfaceHelper.rellenarDerecha(sDescripcion, ' ', 60), ' ', 66));
				}
				
				//Obtenemos el tipo de posicion que debe tener la cantidad, la unidad y el importe
				int lPosicionImporte;
				int lPosicionCantidad;
				
				// The column comes from the description built in getFileByOriginConcept. That
				// description ends in " D" or " H" and starts with "R " for reversals. Credit
				// lines go to the Haber column: width 29 = 14 Debe + 15 Haber, with "-" after the
				// quantity. Debit lines go to Debe (14), and their quantity width 36 = 15 + 21
				// steps over the Haber column. A reversal swaps sides, so "R ... H" prints as
				// debit and "R ... D" as credit.
				if (sDescripcion.endsWith(" H")) {
					if (sDescripcion.startsWith("R ")) {
						lPosicionImporte = 14;
						lPosicionCantidad = 36;
						sSigno = " ";
					} else {
						lPosicionImporte = 29;
						lPosicionCantidad = 21;
						sSigno = "-";
					}
				} else {
					if (sDescripcion.startsWith("R ")) {
						lPosicionImporte = 29;
						lPosicionCantidad = 21;
						sSigno = "-";
					} else {
						lPosicionImporte = 14;
						lPosicionCantidad = 36;
						sSigno = " ";
					}
				}
				
				sCodTipoOperacion = (String)lisDatasDetailConcept.get(2);
				sCodSubtipoCombus = (String)lisDatasDetailConcept.get(3);
				sCentral = (String)lisDatasDetailConcept.get(4);
				sGrupo = (String)lisDatasDetailConcept.get(5);
				
				// Suppression lists are resolved per line, since lines under one concept can come
				// from different operations, fuels or plants.
				lisSapConfig = CenCmbSapUtil.getConfigData(sCodTipoOperacion, new Long(sCodSubtipoCombus), rqHeader.getConn(), rqHeader.getErrBundle(), sCentral, sGrupo, tipoRatio);
				if (!lisSapConfig.isEmpty()) {							
					listSocietiesNoSendQuantiy = CenCmbSapUtil.getSocietiesNoSendQuantity((String)lisSapConfig.get(10));
				}
				
				if ("S".equals(mejNoSendQuantity) && listSocietiesNoSendQuantiy.contains(sSociety) &&
						listFuelsNoSendQuantiy.contains(Long.valueOf(sCodSubtipoCombus)) &&
						listOperationsNoSendQuantiy.contains(sCodTipoOperacion)) {
					bNoSendQuanity = true;
				}
				
				//Verificamos el valor del suministro
				if (lisDatasDetailConcept.get(1) instanceof Map) {
					//Obtenemos la lista de datos del suministro
					hmDatasSumin = (Map)lisDatasDetailConcept.get(1);
				
					//Obtenemos los iteradores
					iteDatasSumin = hmDatasSumin.keySet().iterator();
					
					int j = 0;
					
					//Verificamos si es del haber
					if (sDescripcion.endsWith(" H")) {
						douImporte = 0;
						douCantidad = 0;
						//Barremos el mapa del suministro
						while (iteDatasSumin.hasNext()) {
							sNSumin = (String)iteDatasSumin.next();
							
							//Generamos la descripcion del fichero
							String sTemp;
							String sSupplier = "".equals(sNSumin) ? "" : CenCmbSapUtil.getSupplierDescription(rqHeader.getConn(), Long.parseLong(sNSumin));
							if (j == 0) {//Es la primera fila
								sTemp = CenCmbSieCcInterfaceHelper.rellenarDerecha(sSupplier, ' ', 32);
							} else {//Ya no es la primera fila
								sTemp = CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSieCcInterfaceHelper.rellenarDerecha(sSupplier, ' ', 32), ' ', 98);
							}

							//Agregamos al buffer el concepto de origen
							sbReturn.append(sTemp);
									
							//Obtenemos los datos de arriba
							lisDatos = (List)hmDatasSumin.get(sNSumin);
							
							//Importe
							douImporteTemp = ((Double)lisDatos.get(0)).doubleValue();
							douImporte += douImporteTemp;
							
							//Cantidad
							douCantidadTemp = ((Double)lisDatos.get(1)).doubleValue();
							douCantidad += douCantidadTemp;
							
							//Generamos el valor absoluto
							lisDatos.add(new Double(Math.abs(douImporte)));
							
							
							// Each supplier row prints its own amount as an absolute value.
							// douImporte and douCantidad keep running sums for the totals below.
							sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSapUtil.getFormatValuationSapWithSeparator(Math.abs(douImporteTemp)), ' ', lPosicionImporte));
							
							if (typeOperationPF.equals((String)lisDatasDetailConcept.get(2)) || bNoSendQuanity){
								sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("", ' ', lPosicionCantidad));
								
							}
							else {							
								sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSapUtil.getFormatQuantitySapWithSeparator(douCantidadTemp), ' ', lPosicionCantidad));
								sbReturn.append(sSigno);
								lCodUnidad = ((Long)lisDatos.get(2)).longValue();
								sbReturn.append(' ').append(CenCmbSapUtil.getPhisycalUnitDescription(lCodUnidad, rqHeader.getConn()));
							}
							
							sbReturn.append(saltoLinea);
							
							j++;
						}
					} else {
						douImporte = 0;
						douCantidad = 0;
						
						//Barremos el mapa con el fin de obtener el importe y la cantidad
						while (iteDatasSumin.hasNext()) {
							sNSumin = (String)iteDatasSumin.next();
						
							//Obtenemos los datos de arriba
							lisDatos = (List)hmDatasSumin.get(sNSumin);
						
							//Importe
							douImporte += ((Double)lisDatos.get(0)).doubleValue();
						
							//Cantidad
							douCantidad += ((Double)lisDatos.get(1)).doubleValue();
						}
						
						// douImporte and douCantidad now hold the sum over all suppliers, and the
						// totals use them. The unit shown is the last supplier's.
						sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 32));

						sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSapUtil.getFormatValuationSapWithSeparator(Math.abs(douImporte)), ' ', lPosicionImporte));
						
						if (typeOperationPF.equals((String)lisDatasDetailConcept.get(2)) || bNoSendQuanity){
							sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("", ' ', lPosicionCantidad));
						}
						else {
							sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSapUtil.getFormatQuantitySapWithSeparator(douCantidad), ' ', lPosicionCantidad));
							sbReturn.append(sSigno);
							
							lCodUnidad = ((Long)lisDatos.get(2)).longValue();
							sbReturn.append(' ').append(CenCmbSapUtil.getPhisycalUnitDescription(lCodUnidad, rqHeader.getConn()));
							
						}

						//Agregamos al buffer el salto de linea
						sbReturn.append(saltoLinea);
					}
				} else {
					//Obtenemos la lista de datos
					lisDatos = (List)lisDatasDetailConcept.get(1);
					
					//Obtenemos el importe
					douImporte = ((Double)lisDatos.get(0)).doubleValue();
					
					//Obtenemos la cantidad
					douCantidad = ((Double)lisDatos.get(1)).doubleValue();
						
						
					//Dejamos en blanco la columna del proveedor
					sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarDerecha("", ' ', 32));
					
					//Colocamos el importe
					sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSapUtil.getFormatValuationSapWithSeparator(Math.abs(douImporte)), ' ', lPosicionImporte));
					
					//Colocamos la cantidad con la posicion ajustada
					if (typeOperationPF.equals((String)lisDatasDetailConcept.get(2)) || bNoSendQuanity){
						sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda("", ' ', lPosicionCantidad));
					}
					else {
						sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSapUtil.getFormatQuantitySapWithSeparator(douCantidad), ' ', lPosicionCantidad));
						sbReturn.append(sSigno);
						
						lCodUnidad = ((Long)lisDatos.get(2)).longValue();
						sbReturn.append(' ').append(CenCmbSapUtil.getPhisycalUnitDescription(lCodUnidad, rqHeader.getConn()));
					}
					
					//Agregamos al buffer el salto de linea
					sbReturn.append(saltoLinea);
				}
				
				//Totalizamos segun se escriba
				if (sDescripcion.endsWith(" H")) {
					if (sDescripcion.startsWith("R ")) {
						douImporteTotalDebe += Math.abs(douImporte);
						if (!bNoSendQuanity){
							douCantidadTotal += douCantidad;
						}
					} else {
						douImporteTotalHaber += Math.abs(douImporte);
						if (!bNoSendQuanity){
							douCantidadTotal -= douCantidad;
						}
					}
				} else {
					if (sDescripcion.startsWith("R ")) {
						douImporteTotalHaber += Math.abs(douImporte);
						if (!bNoSendQuanity){
							douCantidadTotal -= douCantidad;
						}
					} else {
						douImporteTotalDebe += Math.abs(douImporte);
						if (!bNoSendQuanity){
							douCantidadTotal += douCantidad;
						}
					}
				}
			}
			sbReturn.append(saltoLinea);
			//Colocamos el totalizador
			//Generamos la descripcion del fichero
			String sTemp = CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSieCcInterfaceHelper.rellenarDerecha("TOTALES...........", ' ', 32), ' ', 98);
			
			//Agregamos al buffer el concepto de origen
			sbReturn.append(sTemp);
			
			//Agregamos al buffer el importe Debe 
			sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSapUtil.getFormatValuationSapWithSeparator(Math.abs(douImporteTotalDebe)), ' ', 14));
			
			//Agregamos al buffer el importe Haber
			sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSapUtil.getFormatValuationSapWithSeparator(Math.abs(douImporteTotalHaber)), ' ', 15));
			
			//Agregamos al buffer la cantidad totalizada
			String signoTemp = " ";
			// The sign is decided on the total rounded to three decimals, so a residue such as
			// -0.0004 prints without a minus. The magnitude itself is printed through Math.abs.
			if (new BigDecimal (douCantidadTotal).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue() < 0) {
				signoTemp = "-";
			}
			
			sbReturn.append(CenCmbSieCcInterfaceHelper.rellenarIzquierda(CenCmbSapUtil.getFormatQuantitySapWithSeparator(Math.abs(douCantidadTotal)), ' ', 21)).
					append(signoTemp);
		
			//Agregamos al buffer la unidad
			lCodUnidad = ((Long)lisDatos.get(2)).longValue();
			sbReturn.append(' ').append(CenCmbSapUtil.getPhisycalUnitDescription(lCodUnidad, rqHeader.getConn()));

			//Colocamos los saltos de linea antes del concepto siguiente
			sbReturn.append(saltoLinea);
			sbReturn.append(saltoLinea);
			sbReturn.append(saltoLinea);
		}

		return sbReturn;
	}
	
	/**
	 * Se envia el fichero de cuadre contable para el operador entrante así como las notas que le corresponde a operador.
	 * @param rqHeader Datos cabecera para peticion ejecucion query
	 * @param society Sociedad.
	 * @param nameSapFile Nombre del fichero SAP
	 * @param date Fecha
	 * @param hmNotesBySociety Mapa de datos origen
	 * @param sTypeInterfaz Tipo interfaz
	 * @param lstNameFilesNotes Lista con los nombres de los ficheros de notas
	 * @param lstFilesNotes Lista con los ficheros de notas
	 * @return True si se envia el mensaje
	 * @throws SQLException Cualquier excepcion
	 * @throws UnsupportedEncodingException Cualquier excepcion
	 * @throws BusinessRuleException Cualquier excepcion
	 */
	public static boolean sendBalanceFile(CenRqHeaderData rqHeader, String society, String nameSapFile, Date date, Map hmNotesBySociety, String sTypeInterfaz, List lstNameFilesNotes, List lstFilesNotes) throws SQLException, UnsupportedEncodingException, BusinessRuleException {
		boolean lbResult = false;
		List lstDestinations = new ArrayList();
		//Lista sobre la cual se almacenaran los ficheros a adjuntar en el correo electronico
		List lisAttachFile = new ArrayList();
		//Lista sobre la cual se almacenaran los nombres de los ficheros a adjuntar en el correo electronico
		List lisNameAttachFile = new ArrayList();
		List lstResultado = null;
		String strMailGroup = "";
		String sSocietyDescription = "";
		String sTemp = "";
		String[] arguments = {"", ""};
		String textMail = ""; 
		String subjectMail  = "";
		String strSubject = "";
		List lstDestinationsAllFiles = new ArrayList();
		// Mail bodies use the platform line separator, while the report files use the per-user
		// SALTO_LINEA parameter.
		String eol = System.getProperty("line.separator");
		
		if("M2".equals(sTypeInterfaz)) {
			strSubject = "subjectMailSendBalanceFileM2";
			strMailGroup = "CMB_MAIL_GROUP_M2";
		} else if ("M1".equals(sTypeInterfaz)) {
			strSubject = "subjectMailSendBalanceFileM1";
			strMailGroup = "CMB_MAIL_GROUP_M1";
		}
		//Se obtiene la descripcion de la sociedad para utilizarla en el email.
		sSocietyDescription = CenCmbSapUtil.getSocietyDescription(rqHeader.getConn(), society);
		arguments[0] = sSocietyDescription;
		arguments[1] = nameSapFile;
		
		//Generaacion del cuerpo del email con el formato esperado.
		textMail = MessageFormat.format(rqHeader.getErrBundle().getString("textMailSendBalanceFile"), arguments) + eol + eol;
		textMail += eol + eol + rqHeader.getErrBundle().getString("ocenCombustibles");
		
		//Generaacion del asunto del email.
		subjectMail = rqHeader.getErrBundle().getString(strSubject);
		
		// Only M2 and M1 set a subject key and a mail group. The group constant name is completed
		// with the society, giving CMB_MAIL_GROUP_M1_ followed by the society code.
		strMailGroup = strMailGroup.concat("_").concat(society);
		
		lstDestinations = CenCmbGeneralCalc.getListAddresseesMailGroup(rqHeader, rqHeader.getErrBundle(), CenCmbShared.getGlobalCteString(rqHeader.getConn(), strMailGroup, rqHeader.getErrBundle()));
		
		/**** CREACION FICHERO DE CUADRE ****/
		lstResultado = generateReportInterfazSAP(society, date, sTypeInterfaz, nameSapFile, (List)hmNotesBySociety.get(society), rqHeader);
		
		lisNameAttachFile.add((String)lstResultado.get(0));
		lisAttachFile.add((StringBuffer) lstResultado.get(1));
		
		// When the second group has addressees, its send result replaces this one, so the method
		// returns the outcome of the last mail sent.
		lbResult = CenCmbGeneralCalc.sendMessageMail(textMail, rqHeader.getConn(), rqHeader.getErrBundle(), lstDestinations, subjectMail, lisNameAttachFile, lisAttachFile);
		
		//Se recogen los destinarios de los ficheros generales.
		lstDestinationsAllFiles = CenCmbGeneralCalc.getListAddresseesMailGroup(rqHeader, rqHeader.getErrBundle(), CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_MAIL_GROUP_SQUARE_AND_NOTE", rqHeader.getErrBundle()));
		// The second mail reuses the attachment lists, so it carries the balance file first and
		// then the note files. Names and files are added in separate loops and pair by position,
		// so both lists must match in length and order.
		if (!lstDestinationsAllFiles.isEmpty()) {
			/**** SE AGREGAN LOS FICHEROS DE NOTAS ****/
			for (int i=0; i<lstNameFilesNotes.size(); i++) {
				lisNameAttachFile.add((String)lstNameFilesNotes.get(i));
			}
			for (int i=0; i<lstFilesNotes.size(); i++) {
				lisAttachFile.add((StringBuffer) lstFilesNotes.get(i));
			}
			
			//Generaacion del cuerpo del email con el formato esperado.
			textMail = MessageFormat.format(rqHeader.getErrBundle().getString("textMailSendBalanceAndNoteFiles"), arguments) + eol + eol;
			textMail += eol + eol + rqHeader.getErrBundle().getString("ocenCombustibles");
			
			lbResult = CenCmbGeneralCalc.sendMessageMail(textMail, rqHeader.getConn(), rqHeader.getErrBundle(), lstDestinationsAllFiles, subjectMail, lisNameAttachFile, lisAttachFile);
			
		}
		
		return lbResult;
	}
	
	
	
	//#################################################################
	//################	METODOS PARA FICHEROS CONTABLES		##########
	//#################################################################
	
	
	/**
	 * Calculamos las cantidades y los importe para mostrar en el informe de interfaz con el SAP, Tipo "M1"
	 * @param sSociety Sociedad.
	 * @param sTypeInterfaz Tipo interfaz
	 * @param lisDatasOrigen Lista de datos de las notas que se envian a la sociedad
	 * @param rqHeader Datos cabecera para peticion ejecucion query
	 * @return Lista de datos
	 * @throws BusinessRuleException Cualquier excepcion
	 * @throws SQLException Cualquier excepcion
	 */
	public static List getDatasReportInterfazSAPContable(String sSociety, String sTypeInterfaz, List lisDatasOrigen, CenRqHeaderData rqHeader) throws BusinessRuleException, SQLException {
		List lisReturnDatas = new ArrayList();
		List lisSapConfig = null;
		String sCodTipoOperacion = null;//Obtenemos el tipo de operacion
		String sCodSubtipoCombus = null;//Obtenemos el codigo del subtipo de combustible
		String sCentral = null;
		String sConcepto = null;
		long lCount = 0;
		CencmbRatiosSieCcApuntes objRatiosSie = null;//Objeto apunte
		Map hmDatos = new HashMap();//Sera el origen de las datas de salida
		Iterator iter = null;
		List lstDatos = null;
		List lstValues = new ArrayList();
		String typeOperationPV =  CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_VARIABLE_TOLLS", rqHeader.getErrBundle());
		String MEJ_SEPARAR_PV_GRUPO =  CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "MEJ_SEPARAR_PV_GRUPO", rqHeader.getErrBundle());
		String typeOperationPF =  CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle());
		String MEJ_SEPARAR_PF_GRUPO =  CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(), "MEJ_SEPARAR_PF_GRUPO", rqHeader.getErrBundle());
		String strOpeIC = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_SPECIAL_TAX", rqHeader.getErrBundle());
			
		//Obtenemos los valores de los datos de entrada
		for (int i=0; i<lisDatasOrigen.size(); i++){
			objRatiosSie = (CencmbRatiosSieCcApuntes)lisDatasOrigen.get(i);
			
			//obtenemos el contador de apuntes
			if (objRatiosSie.isNullNApunteRelacionado()) {
				// Two documents are counted per note without a related note, one for each side.
				// Notes with a related note add nothing to the count.
				lCount += 2;
			}
			
			// A toll type, when present, replaces the operation type both in the key and in the
			// configuration lookup.
			if(objRatiosSie.isNullTipoPeaje()) {
				sCodTipoOperacion = objRatiosSie.getCodTipoOperacion();
			} else { 
				sCodTipoOperacion = objRatiosSie.getTipoPeaje();
			}
			sCodSubtipoCombus = Long.toString(objRatiosSie.getCodSubtipoCombustible());
			sCentral = Long.toString(objRatiosSie.getCodCentral());
			String sGrupo = null;
			// As in the SAP report, but fixed tolls also pass their group when
			// MEJ_SEPARAR_PF_GRUPO is "S".
			if(sCodTipoOperacion.equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS",
					rqHeader.getErrBundle())) ||
					(typeOperationPV.equals(sCodTipoOperacion) && "S".equals(MEJ_SEPARAR_PV_GRUPO)) ||
					(typeOperationPF.equals(sCodTipoOperacion) && "S".equals(MEJ_SEPARAR_PF_GRUPO)) ||
					opeParamSap(rqHeader.getConn(), sCodTipoOperacion) ||
					sCodTipoOperacion.equals(strOpeIC)){
				sGrupo = Long.toString(objRatiosSie.getCodGrupo());
			}
			
			//Obtenemos los valores del SAP
			lisSapConfig = CenCmbSapUtil.getConfigData(sCodTipoOperacion, new Long(sCodSubtipoCombus), rqHeader.getConn(), rqHeader.getErrBundle(), sCentral, sGrupo, "CON");
			
			//Dependiendo de las cantiades y los importes definimos los signos
			String sSigno;
			// The side is decided by the amount sign, or by the quantity sign when the amount is
			// exactly 0.
			if (objRatiosSie.getImporte() == 0) {
				sSigno = CenCmbSapUtil.getSigno((objRatiosSie.getCantidadFisica() < 0), false, true);//Obtenemos el signo de acuerdo a las cantidades y a si es credito o no
			} else {
				sSigno = CenCmbSapUtil.getSigno((objRatiosSie.getImporte() < 0), false, true);//Obtenemos el signo de acuerdo a las cantidades y a si es credito o no
			}
		
			//Definimos el tipo de cuenta
			String sTipoCuenta;
			if (sSigno.equals("+")) {
				sTipoCuenta = "D";//Tipo cuenta debe
			} else {
				sTipoCuenta = "H";//Tipo cuenta haber
			}
			
			// The debit side takes the concept at configuration position 0 and the credit side
			// position 1. For a transfer (getTrasvase) the two are swapped.
			sConcepto = (String)lisSapConfig.get(0);
			
			if (objRatiosSie.getTrasvase() && !lisSapConfig.isEmpty()) {
				sConcepto = (String)lisSapConfig.get(1);
			}
			
			// Keys here have no "RT" prefix. The reversal keys are added after the loop.
			String sKey = sCodTipoOperacion + sCodSubtipoCombus + sTipoCuenta + sConcepto;
			
			//Generamos el mapa de datos
			completeHashMapDetailSIE (objRatiosSie, hmDatos, rqHeader, sKey, sTipoCuenta, sConcepto);
			
			//Y hacemos lo mismo para el Haber...
			if (objRatiosSie.getImporte() == 0) {
				sSigno = CenCmbSapUtil.getSigno((objRatiosSie.getCantidadFisica() < 0), false, false);//Obtenemos el signo de acuerdo a las cantidades y a si es credito o no
			} else {
				sSigno = CenCmbSapUtil.getSigno((objRatiosSie.getImporte() < 0), false, false);//Obtenemos el signo de acuerdo a las cantidades y a si es credito o no
			}
		
			//Definimos el tipo de cuenta
			if (sSigno.equals("+")) {
				sTipoCuenta = "D";//Tipo cuenta debe
			} else {
				sTipoCuenta = "H";//Tipo cuenta haber
			}
			
			sConcepto = (String)lisSapConfig.get(1);

			if (objRatiosSie.getTrasvase() && !lisSapConfig.isEmpty()) {
				sConcepto = (String)lisSapConfig.get(0);
			}

			sKey = sCodTipoOperacion + sCodSubtipoCombus + sTipoCuenta + sConcepto;

			//Generamos el mapa de datos
			completeHashMapDetailSIE (objRatiosSie, hmDatos, rqHeader, sKey, sTipoCuenta, sConcepto);
			//ATENCION, NO SE REALIZA LA VALIDACION DE LA COINCIDENCIA DE LA CANTIDAD, 
			//SE TRABAJA SOLO CON IMPORTES. 
		}
		
		// The keys are copied into lstValues before any "RT" key is added. Putting new keys into
		// hmDatos while walking its keySet would make the HashMap iterator throw
		// ConcurrentModificationException.
		iter = hmDatos.keySet().iterator();
		while (iter.hasNext()) {
			lstValues.add(iter.next());
		}
		
		//Se duplican las entradas como retrocesiones
		for (int i = 0; i < lstValues.size(); i++) {
			String sKey = (String) lstValues.get(i);
			lstDatos = (List)hmDatos.get(sKey);
			sKey = "RT" + sKey;
			hmDatos.put(sKey, lstDatos);
		}
		
		//Agregamos los datos de retorno a la lista
		lisReturnDatas.add(new Long (lCount));
		lisReturnDatas.add(hmDatos);
		
		return lisReturnDatas;
	}
	
	/**
	 * Validacion si existen o no parametros en la tabla SAP para la operacion que se le envia como argumento
	 * @param conn conexion
	 * @param strCodTipoOperacion Cadena con la operacion
	 * @return True en caso que estepresene en la tabla
	 * @throws SQLException Cualquier excepcion
	 */
	public static boolean opeParamSap(Connection conn, String strCodTipoOperacion) throws SQLException {
		boolean opeParam = false;
		// Returns true when at least one CencmbSapOperaciones row has this OPERACION_SAP.
		// escapeSql doubles any single quote in the value. Each call runs a count query, and
		// callers invoke it once per note.
		String strWhere = "OPERACION_SAP = '" + StringEscapeUtils.escapeSql(strCodTipoOperacion) + "'";
		if (CencmbSapOperaciones.countByCriteria(conn, strWhere) > 0) {
			opeParam = true;
		}
		return opeParam;
	}
	
	/**
	 * Uses the same entry layout as completeHashMapDetail, fed from SIE ratio notes. Within a
	 * supply Map the quantity is added as an absolute value, and the unit always comes from the current
	 * note.
	 */
	private static void completeHashMapDetailSIE (CencmbRatiosSieCcApuntes objRatiosSie, Map hmDatos, CenRqHeaderData rqHeader, String sKey, String sTipoCuenta, String sConcepto) throws BusinessRuleException, SQLException {
		List lisDatosMap = null;//Lista que almacena los datos que se almacenan en el mapa
		List lisDatos = null;//Lista que almacena los datos auxiliares
		String sCodTipoOperacion = null;//Obtenemos el tipo de operacion
		String sCodSubtipoCombus = null;//Obtenemos el codigo del subtipo de combustible
		String sNSumin = null;//Variable que contiene el valor del suministro como String
		Map hmDatosSumin = null;//Mapa de los datos de los suministros
		double douImporte = 0;//Variable auxiliar para el importe
		double douCantidad = 0;//Variable auxiliar para la cantidad
		String typeOperationPF =  CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_FIXED_TOLLS", rqHeader.getErrBundle());
		
		//Obtenemos el tipo de operacion
		if(objRatiosSie.isNullTipoPeaje()) {
			sCodTipoOperacion = objRatiosSie.getCodTipoOperacion();	
		}
		else {
			sCodTipoOperacion = objRatiosSie.getTipoPeaje();
		}
		
		//Obtenemos el codigo del subtipo de combustible
		sCodSubtipoCombus = Long.toString(objRatiosSie.getCodSubtipoCombustible());
				
		//Verificamos el valor del suministro
		if (objRatiosSie.isNullNSumin()) {
			sNSumin = "";
		} else {
			sNSumin = Long.toString(objRatiosSie.getNSumin());
		}
		
		//El mapa ya contiene el key
		if (hmDatos.containsKey(sKey)) {
			
			//Obtenemos la lista de datos
			lisDatosMap = (List)hmDatos.get(sKey);
			
			//Si el objeto en la posicion 6 es un mapa entro aqui
			if (lisDatosMap.get(6) instanceof Map) {
			
				//Obtenemos la lista de datos de las posiciones 6
				hmDatosSumin = (Map)lisDatosMap.get(6);
				
				//El mapa contiene al key del suministro
				if (hmDatosSumin.containsKey(sNSumin)) {
					
					//Obtenemos la lista de datos
					lisDatos = (List)hmDatosSumin.get(sNSumin);
					
					//Obtenemos el importe
					douImporte = ((Double)lisDatos.get(0)).doubleValue();
					
					//Obtenemos la cantidad
					douCantidad = ((Double)lisDatos.get(1)).doubleValue();
				} else {
					douImporte = 0;
					douCantidad = 0;
				}
				
				// In this branch only an amount of exactly 0 is replaced by 0.01.
				douImporte += (objRatiosSie.getImporte() == 0) ? 0.01 : objRatiosSie.getImporte();
				douImporte = new BigDecimal(douImporte).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				
				douCantidad += Math.abs(objRatiosSie.getCantidadFisica());
				douCantidad = new BigDecimal(douCantidad).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
	
				//Generamos la lista de datos
				lisDatos = new ArrayList();
				lisDatos.add(new Double(douImporte));
				if (typeOperationPF.equals(sCodTipoOperacion)){
					lisDatos.add(new Double(0));
					lisDatos.add(new Long(0));
				}
				else {
					lisDatos.add(new Double(douCantidad));
					lisDatos.add(new Long(objRatiosSie.getCodUnidadFisica()));
				}
				
				//Agregamos los datos de arriba al mapa de datos del suministro
				hmDatosSumin.put(sNSumin, lisDatos);
			} else if (lisDatosMap.get(6) instanceof List) {//Si el objeto en la posicion 6 es una lista
				//Obtenemos la lista de datos
				lisDatos = (List)lisDatosMap.get(6);
				//Obtenemos el importe
				douImporte = ((Double)lisDatos.get(0)).doubleValue();
				
				if (ComparatorDouble.round((objRatiosSie.getImporte()),2)==0) {
				douImporte += 0.01;
				}
				else {
				douImporte += objRatiosSie.getImporte();
				}

				douImporte = new BigDecimal(douImporte).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				
				//Obtenemos la cantidad
				douCantidad = ((Double)lisDatos.get(1)).doubleValue();
				douCantidad += Math.abs(objRatiosSie.getCantidadFisica());
				douCantidad = new BigDecimal(douCantidad).setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
				
				//Generamos la lista de datos
				lisDatos = new ArrayList();
				lisDatos.add(new Double(douImporte));
				if (typeOperationPF.equals(sCodTipoOperacion)){
					lisDatos.add(new Double(0));
					lisDatos.add(new Long(0));
				}
				else {
					lisDatos.add(new Double(Math.abs(douCantidad)));
					lisDatos.add(new Long(objRatiosSie.getCodUnidadFisica()));
				}
				
				lisDatosMap.set(6, lisDatos);
			}
		} else {
			//El mapa no contiene el key
			//Generamos la lista de datos
			lisDatosMap = new ArrayList();
			lisDatosMap.add(sCodTipoOperacion);
			lisDatosMap.add(sCodSubtipoCombus);
			lisDatosMap.add(sTipoCuenta);
			
			
			lisDatosMap.add(sConcepto);
			lisDatosMap.add(Long.toString(objRatiosSie.getCodCentral()));
			lisDatosMap.add(Long.toString(objRatiosSie.getCodGrupo()));
				
			//Generamos la lista de los datos
			lisDatos = new ArrayList();
			
			//Agregamos los datos de arriba a la lista de datos
			if (ComparatorDouble.round(objRatiosSie.getImporte(), 2)  == 0) {
				lisDatos.add(new Double(0.01));
			} else {
				lisDatos.add(new Double(objRatiosSie.getImporte()));
			}
			
			if (typeOperationPF.equals(sCodTipoOperacion)){
				lisDatos.add(new Double(0));
				lisDatos.add(new Long(0));
			}
			else {
				lisDatos.add(new Double(Math.abs(objRatiosSie.getCantidadFisica())));
				lisDatos.add(new Long(objRatiosSie.getCodUnidadFisica()));
			}

			// A supply Map is kept when the note has a supply number and its own operation type
			// (not the toll type) is CO, CI, CP, "FP", consumptions, or listed in
			// CencmbSapOperaciones.
			if (!"".equals(sNSumin) && 
					(objRatiosSie.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CO", rqHeader.getErrBundle())) ||
							objRatiosSie.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CI", rqHeader.getErrBundle())) || 
							objRatiosSie.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CP", rqHeader.getErrBundle())) ||
							objRatiosSie.getCodTipoOperacion().equals("FP") ||
							objRatiosSie.getCodTipoOperacion().equals(CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_SIE_CC_TIPO_OPER_CONSUMPTIONS", rqHeader.getErrBundle())) ||
							opeParamSap(rqHeader.getConn(), objRatiosSie.getCodTipoOperacion()))) {
				//Generamos la lista de los datos
				hmDatosSumin = new HashMap();
				
				//Agregamos los datos de arriba a la lista de datos
				hmDatosSumin.put(sNSumin, lisDatos);
				lisDatosMap.add(hmDatosSumin);
			} else {
				lisDatosMap.add(lisDatos);
			}
			
			//Agregamos los datos al Mapa
			hmDatos.put(sKey, lisDatosMap);
		}
	}
	
}
