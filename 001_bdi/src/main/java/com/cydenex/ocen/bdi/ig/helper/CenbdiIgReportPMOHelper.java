package com.cydenex.ocen.bdi.ig.helper;

import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.bdi.report.servlets.ICenBdiReportFieldsRequest;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * Helper para servlet o bean para consulta mensual del informe PMO 
 * CenBdiIgReportPMO
 *
 */
public class CenbdiIgReportPMOHelper {
	
	
	/** tamaÃ±o para el String Buffer de sentencias SQL  */
	private static final int _INITIAL_SIZE = 100;
	/** los periodos de calculo de este IG */
	private static final String _PERIOD_CALCULATE = "1";
	
	
	
	/**
	 * Crea la consulta para obtener la disponibilidad para un periodo mensual
	 * @param subQuery sentencia a la que se concatena la consulta
	 * @param codMeasurePMO medida de PMO
	 * @param codMeasurePower medida de potencia firme
	 * @param sDateIni fecha de inicio
	 * @param sDateEnd fecha de fin
	 * @param codPartMesAgrPMO cÃ³d partida de PMO
	 * @param codPartMesAgrPower cÃ³d partida de Power
	 */
	public static void createQueryAvailableMonth(StringBuffer subQuery, Long codMeasurePMO,
			Long codMeasurePower, String sDateIni, String sDateEnd,
			long codPartMesAgrPMO, long codPartMesAgrPower) {
		StringBuffer subSelectTablePMO = new StringBuffer(CenbdiIgReportPMOHelper._INITIAL_SIZE);
		CenbdiIgReportPMOHelper.createSubQueryMonth(subSelectTablePMO, codMeasurePMO, codPartMesAgrPMO,
				"tabla_pmo", sDateIni, sDateEnd);
		StringBuffer subSelectTablePower = new StringBuffer(CenbdiIgReportPMOHelper._INITIAL_SIZE);
		CenbdiIgReportPMOHelper.createSubQueryMonth(subSelectTablePower, codMeasurePower, codPartMesAgrPower,
				"tabla_potencia", sDateIni, sDateEnd);
		
		
		
		subQuery.append("select avg(nvl(tabla_pmo.valor, tabla_potencia.valor)) as availability, " +
				"cenbdt_valor_patamar.id_valor as patamar, tabla_potencia.fecha_ini from ");
		
		subQuery.append(subSelectTablePMO.toString());
		subQuery.append(',');
		subQuery.append(subSelectTablePower.toString());
		subQuery.append(", cenbdt_valor_patamar where tabla_pmo.fecha(+)  = tabla_potencia.fecha " +
				"and cenbdt_valor_patamar.fecha = trunc(tabla_potencia.fecha, 'HH')  " +
				"group by cenbdt_valor_patamar.id_valor, tabla_potencia.fecha_ini");
	}
	
	
	
	
	/**
	 * Crea la consulta para las medidas de disponibilidad con respecto a una fecha inicio. Es necesario
	 * pasar el numero de periodos para los que calcular la afectaciÃ³n, ya que se puede dar el caso
	 * de que no haya datos para algunos periodos y asÃ­ no se sobretapara los limites para las sub-queries
	 * @param subQuery sentencias sql a la que la concatenar la query
	 * @param codMeasurePMO cÃ³digo de la medida de PMO
	 * @param codMeasurePower cÃ³digo de la medida de potencia firme 
	 * @param numPeriods nÃºmero de periodos a calcular
	 * @param sDate fecha sobre la que se hace los distintos periodos, desde esta fecha  + numPeriod anterior hasta esta fecha
	 * @param codPartMesAgrPMO cÃ³d partida de PMO
	 * @param codPartMesAgrPower cÃ³d partida de Power
	 */
	public static void createQueryAvailable(StringBuffer subQuery, Long codMeasurePMO,
			Long codMeasurePower, int numPeriods, String sDate,
			long codPartMesAgrPMO, long codPartMesAgrPower) {
		StringBuffer subSelectTablePMO = new StringBuffer(CenbdiIgReportPMOHelper._INITIAL_SIZE);
		CenbdiIgReportPMOHelper.createSubQuery(subSelectTablePMO, codMeasurePMO, codPartMesAgrPMO,
				"tabla_pmo", numPeriods, sDate);
		StringBuffer subSelectTablePower = new StringBuffer(CenbdiIgReportPMOHelper._INITIAL_SIZE);
		CenbdiIgReportPMOHelper.createSubQuery(subSelectTablePower, codMeasurePower, codPartMesAgrPower,
				"tabla_potencia", numPeriods, sDate);
		
		
		subQuery.append("select avg(nvl(tabla_pmo.valor, tabla_potencia.valor)) as availability, " +
				"cenbdt_valor_patamar.id_valor as patamar, tabla_potencia.fecha_ini from ");
		subQuery.append(subSelectTablePMO.toString());
		subQuery.append(',');
		subQuery.append(subSelectTablePower.toString());
		subQuery.append(", cenbdt_valor_patamar where tabla_pmo.fecha(+)  = tabla_potencia.fecha " +
				"and cenbdt_valor_patamar.fecha = trunc(tabla_potencia.fecha, 'HH')  " +
				"group by cenbdt_valor_patamar.id_valor, tabla_potencia.fecha_ini");
		
		
		
	}
	
	/**
	 * Crea una sub query para obtener los dÃ­as con respecto a una fecha dada se obtiene las semanas
	 * @param sbQuery sql sentence buffer
	 * @param codMeasure cÃ³d de medida a usar en la query
	 * @param nameTable nombre de tabla
	 * @param sDateIni fecha de inicio de mes
	 * @param sDateEndi fecha de fin de mes
	 */
	public static void createSubQueryMonth(StringBuffer sbQuery, Long codMeasure,
			long codPartMesAgr, String nameTable, String sDateIni, String sDateEndi ) {
		
		sbQuery.append("(Select med.fecha, med.valor, " +
				"fecha.fecha_ini From  cenbdm_medicion_c med, (select ");
		sbQuery.append(sDateIni);
		sbQuery.append(" as fecha_ini,");
		sbQuery.append(sDateEndi);
		sbQuery.append("as fecha_fin from dual) fecha Where " +
					"med.cod_part_mes_agr between Cenbdm_F_Mesagrcode(fecha.fecha_ini,");
		sbQuery.append(codPartMesAgr);
		sbQuery.append(") and Cenbdm_F_Mesagrcode(fecha.fecha_fin, ");
		sbQuery.append(codPartMesAgr);
		sbQuery.append(") and med.cod_medida = ");
		sbQuery.append(codMeasure);
		sbQuery.append(" and med.fecha >= fecha.fecha_ini and med.fecha < fecha.fecha_fin) ");
		sbQuery.append(nameTable);
		
	}
	

	/**
	 * Crea una sub query para obtener los dÃ­as con respecto a una fecha dada se obtiene las semanas
	 * @param sbQuery sql sentence buffer
	 * @param codMeasure cÃ³d de medida a usar en la query
	 * @param nameTable nombre de tabla
	 * @param numPeriods numero de periodos respecto a la fecha pasada como argumento en sDate
	 * 		  hacia atras
	 * @param sDate fecha con respecto a la que se obtienen los periodos
	 */
	public static void createSubQuery(StringBuffer sbQuery, Long codMeasure,
			long codPartMesAgr, String nameTable, int numPeriods, String sDate) {
		
		sbQuery.append("(Select med.fecha, med.valor, " +
				"fecha.fecha_ini From  cenbdm_medicion_c med, (select " +
				"(trunc(");
		sbQuery.append(sDate);
		sbQuery.append(") + (num * 7) - 7) as fecha_ini, " +
					"(trunc(");
		sbQuery.append(sDate);
		sbQuery.append(") + num * 7) as fecha_fin from cenbdt_sys_num where num < ");
		sbQuery.append(numPeriods);
		sbQuery.append(") fecha Where " +
					"med.cod_part_mes_agr between Cenbdm_F_Mesagrcode(fecha.fecha_ini,");
		sbQuery.append(codPartMesAgr);
		sbQuery.append(") and Cenbdm_F_Mesagrcode(fecha.fecha_fin, ");
		sbQuery.append(codPartMesAgr);
		sbQuery.append(") and med.cod_medida = ");
		sbQuery.append(codMeasure);
		sbQuery.append(" and med.fecha >= fecha.fecha_ini and med.fecha < fecha.fecha_fin) ");
		sbQuery.append(nameTable);
	}
	
	/**
	 * Obtiene el codigo de particion para una parcela, a partir del codigo de la medida
	 * @param codMeasure cÃ³d de la medida
	 * @param conn conexiÃ³n a la BBDD
	 * @param hError coleccion de errores
	 * @param oBundle Recurso de errores
	 * @return long el cÃ³digo de partida
	 * @throws SQLException
	 */
	public static long getCodPartMesAgr(Long codMeasure, Connection conn,
			Map<String, String> hError, CenBdiResourceBundle oBundle) throws SQLException {
		CenbdmMedidas cMedida = CenbdmMedidas.read(conn, codMeasure);
		long codPart = -1;
		
		if (cMedida != null) {
			codPart = cMedida.getCodPartAgr();
		} else {
			Object[] arg = new Object[2];
			arg[0] = codMeasure;
			hError.put("ErrorPMONotExitMeasure", oBundle.getString("ErrorPMONotExitMeasure", arg));
		}
		
		return codPart;
	}
	
	/**
	 * Devuelve un listado de Utes para ser leido mediante su 
	 * correspondiente properties.
	 * @param listUte listado de Utes
	 * @return String[] array con los cÃ³digos de las Utes en formato string
	 */
	public static String [] getUtes(List<Long> listUte) {
		String [] lUtes = new String [listUte.size()];
		for(int i = 0; i < listUte.size(); i++) {
			lUtes[i] = String.valueOf(listUte.get(i));
		}
		return lUtes;
	}
	
	/**
	 * Crea la key para modelo de dators de IG
	 * @param ig cÃ³d de ig
	 * @param idElement id de elemento
	 * @param idManage cÃ³d de criterio de gestiÃ³n
	 * @return la llave para el modelo de datos
	 */
	public static String createKey(Long ig, Long idElement, Long idManage) {
		StringBuffer sKey =  new StringBuffer();
		sKey.append(String.valueOf(ig));
		sKey.append('_');
		sKey.append(String.valueOf(idElement));
		sKey.append('_');
		sKey.append(String.valueOf(idManage));
		return sKey.toString();
	}
	
	

	/**
	 * Calcula el valor previo al valor de una medida dada
	 * @param codMeasure cÃ³digo de la medida
	 * @param dateMeasurement fecha de la medida
	 * @param conn conexiÃ³n a la BBDD
	 * @return el valor anterior sino se encuentra ninguno a null
	 * @throws SQLException
	 */
	public static Double getPreviusValue(Long codMeasure, Date dateMeasurement, Connection conn) throws SQLException {
		SimpleDateFormat formatterDate = new SimpleDateFormat("dd/MM/yyyy");
		String sDateBegin = "TO_DATE('"  + formatterDate.format(dateMeasurement) +  "','DD/MM/YYYY')"; 
		
		Double valuePrevius = null;
		StringBuffer subSelect = new StringBuffer(CenbdiIgReportPMOHelper._INITIAL_SIZE);
		subSelect.append("select Cenbdm_F_41(");
		subSelect.append(codMeasure);
		subSelect.append(',');
		subSelect.append(sDateBegin);
		subSelect.append(") as VALUE from dual");
		
		Log.getInstance().trace("[getPreviusValue] Subselect generada: " + subSelect.toString());
		
		Statement myStatement = null;
		ResultSet resultSet = null;
		try {
			myStatement = conn.createStatement();
	        resultSet = myStatement.executeQuery(subSelect.toString());
	        if (resultSet.next()){
	        	if(resultSet.getString("VALUE") != null) {
	        		valuePrevius = Double.valueOf(resultSet.getString("VALUE"));
	        		
	        	}
	    	 }
		}
		finally {
			if (resultSet != null) {
				resultSet.close();
			}
			
			if (myStatement != null) {
				myStatement.close();
			}
		}
        
        return valuePrevius;
	}
	
	/**
	 * Crea una la llave a partir de una medida
	 * @param data la medida a partir de la cual se obtiene los datos
	 * @return el string de la llave
	 */
	public static String createKey(CenBdiIgMeasureData data) {
		StringBuffer sKey =  new StringBuffer();
		sKey.append(String.valueOf(data.getIdInfoManagament()));
		sKey.append('_');
		sKey.append(String.valueOf(data.getIdElement()));
		sKey.append('_');
		sKey.append(String.valueOf(data.getIdManageCriteria()));
		return sKey.toString();
	}
	
	
	/**
	 * Calcula el numeros de periodos a calcular a partir del listado de periodos
	 * @param hasPeriods coleccion con los periodos a calcular
	 * @return int numero de periodos para este fecha/semana a calcular
	 */
	public static int getNumPeriodsCalculate(Map<Date, String> hasPeriods) {
		int contPeriod = 0;
		Iterator<Map.Entry<Date, String>> iPeriods = hasPeriods.entrySet().iterator();
		Map.Entry<Date, String> entry = null;
		while(iPeriods.hasNext()) {
			entry = iPeriods.next();
			if (entry.getValue().equals(_PERIOD_CALCULATE)) {
				contPeriod++;
			}
		}
		
		//se incluye el periodo de la propia fecha
		contPeriod++;
		
		return contPeriod;
	}
	/**
	 * Obtiene las Ute/Usinas del informe seleccionado
	 * @param conn	conexiÃ³n a la base de datos
	 * @param idReport identificador del informe
	 * @param hError	Colección de errores.
	 * @param oBundle	Recurso de errores.
	 * @param listUte listado donde se mete las Utes
	 * @throws SQLException
	 */
	public static void obtainUteUsineReport(Connection conn, Long idReport,
			Map<String, String> hError, ResourceBundle oBundle, List<Long> listUte) throws SQLException {
		
		Log.getInstance().trace("Carta de las Ute/Usinas configuradas en el informe");
		//leo la info del informe
		CenbdtInformePlantilla objInforme = CenbdtInformePlantilla.read(conn, idReport);
		//está en dato informaciÃ³n adicional las utes separada por |.
		String utesBd = objInforme.getInfoAdicional();
		
		if (utesBd != null && !utesBd.equals("")) {
			StringTokenizer utes = new StringTokenizer(utesBd, "|");
			// se meten en el listado
			while (utes.hasMoreTokens()) {
				listUte.add(Long.valueOf(utes.nextToken()));
			}
			Log.getInstance().trace("Ute/Usinas: " + utesBd);
		} else {
			
			hError.put("ErrorPMONotParamUte", oBundle.getString("ErrorPMONotParamUte"));
		}
	} 
	
	/**
	 * Carga los comentarios para la Utes.
	 * @param requestData	Datos del request
	 * @param listComment	Collección que contendrá los comentarios.
	 * @throws InvalidRequest 
	 */
	public static void getCommentUte(ICenBdiReportFieldsRequest requestData, List<String> listComment) throws InvalidRequest {
		Log.getInstance().trace("Recuperados comentarios");
		ICenBdiReportFieldsRequest.Global.ListFields.DataField dataField = null;
		// se recorre el listado de campos
		// No se carga el primer, sÃ³lo contiene información interna para la pantalla JSP
		for ( int x = 1; x < requestData.getGlobal().getListFields().getDataFieldCount(); x++){
			dataField = requestData.getGlobal().getListFields().getDataField(x);
			listComment.add(dataField.getDataFields());
		}
		
	}
	
	/**
	 * Calcula el valor medio a partir de una collection de valores
	 * @param hValues collecciÃ³n de valores
	 * @return el valor medio o si no hay ningÃºn dato un null
	 */
	public static Double calculateAverage(Map<Date, Double> hValues) {
		Double valueAverage = null;
		Iterator<Map.Entry<Date, Double>> iValues = hValues.entrySet().iterator();
		Map.Entry<Date, Double> entryValue = null;
		int totalValues = hValues.size();
		Log.getInstance().trace("[calculateAverage] Total de valores: " + totalValues);

		Double acumValue = Double.valueOf(0);
		while (iValues.hasNext()) {
			entryValue = iValues.next();
			Log.getInstance().trace("[calculateAverage] Valor a sumar: " + entryValue.getValue());
			acumValue = acumValue.doubleValue() + entryValue.getValue().doubleValue();
			
		}
		Log.getInstance().trace("[calculateAverage] Valor acumulado: " + acumValue);
		if (totalValues > 0) {
			valueAverage = Double.valueOf(acumValue.doubleValue() / totalValues);
		}
		Log.getInstance().trace("[calculateAverage] Media: " + valueAverage);
		return valueAverage;
	}

	/**
	 * Comprueba si la periodicidad de la medida es válida, es decir, si se encuentra dentro del periodo mensual; además se debe de comprobar si
	 * sus reference number segundo es adecuado para este nuevo periodo. Esto se hace así porque las medidas no se encuentran referenciados a un
	 * periodo concreto
	 * @param lonSecondPeriod Número de segundos del nuevo tiempo de refresco
	 * @param dataMeasure  Datos de la medida a validar
	 * @return boolean indicando si está validad o no para este periodo.
	 * @throws SQLException
	 */
	public static boolean isValidPeriodicityMeasure(Long lonSecondPeriod, CenBdiIgMeasureData dataMeasure) throws SQLException {
		boolean lbReturn = true;
		
		if (dataMeasure.getRefNumSecond() > lonSecondPeriod) {
			lbReturn = false;
		}
		
		return lbReturn;
	}
}
