/*
 * Answers seven named measurement queries for maintenance rounds and templates. executeBusiness
 * runs executeBusinessImpl, which uses validarCondiciones to pick a query method from the
 * request's query name, then stores the filled result as the business object that getResult
 * returns. Each query method gets measure codes and their attributes, from a named GcqsQuerySystem
 * query on a pooled dbcenman connection or, for a template, from CenmanEmPlantMedidas. It then
 * asks the shared helper for readings over a window reaching a configured number of days back.
 * Output is one flat sequence of field-name and value pairs in a fixed order per measure: first
 * the measures that got a reading, in the helper's order, then in most methods the remaining ones
 * in query order, with reading fields left out, blank or set from a stored placeholder.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsRequestData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.persistence.CenbdmMedEnum;
import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantMedidas;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmPlantillas;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEjecConsultaMedicionesResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEjecConsultaMedicionesRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEjecConsultaMedicionesResult;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Servicio que resuelve las consultas de mediciones de mantenimiento indicadas en la request,
 * completando cada medida con la lectura obtenida de BDM.
 */
public class CenManEjecConsultaMedicionesService extends CenManStandardService {

	/**
	 * Passed as the second argument of Pool.getConnection by every query method that opens a
	 * pooled connection.
	 */
	private static final String _NAME_CLASS = "CenManEjecConsultaMedicionesService";
	/**
	 * Pool database from which each query method takes its own connection. The CenbdmMedEnum
	 * lookups go through the request's connection instead.
	 */
	public static final String DB = "dbcenman";

	/**
	 * Most of these names serve twice: as column labels read from the query result sets and as the
	 * campo written to the output. Renaming one changes both the column that is read and the field
	 * name that clients receive.
	 */
	private static String idRondaMedidas = "ID_RONDA_MEDIDAS";
    private static String valor = "VALOR"; 
    /**
     * Key of the shared constant that holds how many days back the reading window reaches. Every
     * query method reads it through CenManShared and parses it with Long.parseLong.
     */
    private static String manRondas = "MAN_dias_atras_graf_rondas"; 
    private static String idRonda = "ID_RONDA";
    private static String idMedida = "ID_MEDIDA";
    private static String idPlantillaString = "ID_PLANTILLA";
    private static String fecha = "FECHA";
    private static String codMedida = "COD_MEDIDA";
    private static String codAccionMto = "COD_ACCION_MTO";
    private static String numOt = "NUM_OT";
    private static String fechaMedidaTs = "FECHA_MEDIDA_TS";
    private static String desMedida = "DES_MEDIDA";
    private static String descEquipo = "DESC_EQUIPO";
    private static String codEquipo = "COD_EQUIPO";
    private static String unidad = "UNIDAD";
    private static String desOt = "DES_OT";
    private static String alarmaSup = "ALARMA_SUP";
    private static String alarmaInf = "ALARMA_INF";
    private static String alarma3 = "ALARMA_3";
    private static String valorDesviacion = "VALOR_DESVIACION";
    private static String valorAlarma4Usuario = "VALOR_ALARMA_4_USUARIO";
    private static String orden = "ORDEN";
    private static String flgGeneral = "FLG_GENERAL";
    private static String codTipoValor = "COD_TIPO_VALOR";
    /**
     * Output field only. The alarm queries never read LECTURA from a result set; they fill it with
     * the enum description of the reading's value.
     */
    private static String lectura = "LECTURA";
    /**
     * Read as text per row and later parsed as a long to choose the enum type used in the
     * description lookup.
     */
    private static String codTipoEnum = "COD_TIPO_ENUM";
    
    
    /**
     * Static, so one helper instance serves every call of this class. makeReading turns the list
     * of measure requests into readings, and freeConnection hands pooled connections back.
     */
    private static CenManEjecConsultaMedicionesHelper mediciones = new CenManEjecConsultaMedicionesHelper();
    
	/**
	 * Turns off auto-commit on the request's connection, runs the query, then commits. The query
	 * methods read through their own pooled connection, and the request's connection carries only
	 * the CenbdmMedEnum lookups. A CenBusinessRuleException, InvalidResult, SQLException or
	 * InvalidRequest that reaches here is printed and not rethrown, so the commit is skipped and
	 * the caller sees a normal return. Runtime exceptions such as NumberFormatException pass
	 * straight through.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		try {
		    object.getConnection().setAutoCommit(false);
		    executeBusinessImpl(object);
		    object.getConnection().commit();
		} catch (CenBusinessRuleException e) {
			e.printStackTrace();
		} catch (InvalidResult e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (InvalidRequest e) {
			e.printStackTrace();
		} 
	}
	
	/**
	 * The cast accepts only the measurement-query request type; any other request fails with
	 * ClassCastException. A fresh DOM result is filled by validarCondiciones and stored as the
	 * business object even when no query name matched, in which case it stays empty.
	 */
	private void executeBusinessImpl(ExecuteObject object) throws InvalidResult, SQLException, CenBusinessRuleException, InvalidRequest{
		ICenManEjecConsultaMedicionesRequest rq = (ICenManEjecConsultaMedicionesRequest) (ICenManEjecConsultaMedicionesRequest) object.getRequest();
		ICenManEjecConsultaMedicionesResult rs = new CenManEjecConsultaMedicionesResultDOMImpl();
	
		validarCondiciones (rq, rs, object);
		
		object.setBusinessObject(rs);
	
	}
	
	/**
	 * Dispatches on the exact, case-sensitive query name, one method per name. An unknown name
	 * leaves the result untouched, and a null name throws NullPointerException at the first
	 * equals. Each called method passes the same name to GcqsQuerySystem, except the template
	 * method, which uses no named query.
	 */
	private static void validarCondiciones (ICenManEjecConsultaMedicionesRequest request, ICenManEjecConsultaMedicionesResult result, ExecuteObject object) throws InvalidRequest, CenBusinessRuleException, SQLException, InvalidResult 	 {
		
		String nomConsulta = request.getGlobal().getNomConsulta();
		
		if (nomConsulta.equals("CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_METHOD_NEW")) {
			cenmanEmGetLastMeasurementForRoundMethod (object, request, result);
		}
		else if (nomConsulta.equals("CENMAN_EM_GET_MEASURES_SYNC_ALL_NEW_MTD_MODIFY")) {
			cenmanEmGetMeasuresSyncAllNewMtd (object, request, result);
		}
		else if (nomConsulta.equals("CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD_MODIFY")) {
			cenmanEmGetMeasuresSyncNewMtd (object, request, result);
		}
		else if (nomConsulta.equals("CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_MODIFY")) {
			cenmanEmRndMedidasAlarmasMtd (object, request, result);
		}
		else if (nomConsulta.equals("CENMAN_EM_RONDAS_Measures_NEW_MODIFY")) {
			// This name is mixed case, and equals compares case-sensitively, so it must arrive in
			// exactly this form.
			cenmanEmRondasMeasuresNew (object, request, result);
		}
		else if (nomConsulta.equals("CENMAN_EM_GET_MEASURES_RONDA_GRAFICO_METHOD_MODIFY")) {
			cenmanEmGetMeasuresRondaGraficoMethodNew (object, request, result);
		}
		else if (nomConsulta.equals("CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_NEW_MODIFY")) {
			cenmanEmRndMedidasAlarmasMtdNew (object, request, result);
		}
	}
	
	/**
	 * Reads the measures that a named query lists for the single request parameter, then their
	 * readings. The query gives ID_MEDIDA and ID_RONDA per row, and data maps each code, as a
	 * string, to its round. Each reading emits ID_RONDA, ID_MEDIDA, VALOR and FECHA. Afterwards,
	 * each measure the helper returned nothing for emits only ID_RONDA and ID_MEDIDA.
	 */
	private static void cenmanEmGetLastMeasurementForRoundMethod (ExecuteObject object, ICenManEjecConsultaMedicionesRequest request, ICenManEjecConsultaMedicionesResult result)  throws InvalidRequest, CenBusinessRuleException, SQLException 	 {
		GcqsQuerySystem querySystem = null	;										
		ResultSet rs				= null;										
		Connection connOcenmt 		= null;		
		Pool dbPool					= null;
		Vector vecArgumentsValues	= null;
		ICenManEjecConsultaMedicionesResult.Resultado resultFila = new ICenManEjecConsultaMedicionesResult.Resultado();
		ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos rsFilaDatos = null;
		ArrayList datosGuardados = new ArrayList ();

		Date fechaIni								= null;
		Date fechaFinal								= null;
		ArrayList<CenBdiMeasureReadingsRequestData> measureRequestList = null;
		CenBdiMeasureReadingsRequestData measure = null;
		ArrayList allMeasureCode = new ArrayList ();
		Hashtable<String, String> data = new Hashtable <String, String> ();
		
		try {
			dbPool = Pool.getInstance();
			connOcenmt = dbPool.getConnection(DB,_NAME_CLASS);
		
		// The window runs from now back N days, where N is the constant stored under manRondas, at
		// 86,400,000 ms per day. With N = 30, the far end lies 2,592,000,000 ms before now. A
		// value that is not a plain integer makes Long.parseLong throw NumberFormatException,
		// which no catch here or in executeBusiness handles.
		fechaIni = new Date(System.currentTimeMillis());
		Long operacion = System.currentTimeMillis()-
		Long.parseLong(CenManShared.getCteValueWithOutException(manRondas))*(long)86400000;
		fechaFinal = new java.util.Date(operacion.longValue());
		
        measureRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>();
        Timestamp iniDate = new Timestamp(fechaIni.getTime());
        Timestamp endDate = new Timestamp(fechaFinal.getTime());
        
        Vector aux = new Vector  ();
        aux.addElement(request.getGlobal().getParametros().getParametro(0).getValor());
        
        vecArgumentsValues = new Vector  ();
		// GcqsQuerySystem takes its arguments as a Vector holding one inner Vector of values; here
		// the inner Vector has a single entry, parameter 0.
		vecArgumentsValues.addElement(aux);
		
		querySystem = new GcqsQuerySystem("CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_METHOD_NEW",vecArgumentsValues,
				object.getRequest().getUser().getId(),
				object.getRequest().getUser().getName(),
				object.getRequest().getProfile().getId(),
				object.getRequest().getLanguage().getLanguageCode(),
				object.getRequest().getCountry().getCountryCode());
		
		// The query runs on the pooled connection, not on the request's connection that
		// executeBusiness commits.
		querySystem.setConnection(connOcenmt);
		
		querySystem.execute();
		
		// The result set is looked up under its own name, which differs from the query name given
		// to the constructor.
		rs = querySystem.getResultSet("CENMAN_EM_GET_LAST_MEASUREMENT_FOR_ROUND_QUERY_NW");
		
		while (rs.next()) {
		    measure = new CenBdiMeasureReadingsRequestData ();
		    // The names cross: the request's end date is iniDate, which is now, and its start date
		    // is endDate, the instant N days back. The window therefore runs forward from the past
		    // to the present, and every query method sets it this way.
		    measure.setEndDate(iniDate);
		    measure.setIniDate(endDate);
		    Log.getInstance().info("Procesando registros");
		    // getLong returns 0 for an SQL NULL, so a row without ID_MEDIDA becomes measure code
		    // 0.
		    Long measureCode = rs.getLong(idMedida);
		    String id_ronda = rs.getString(idRonda);
		    datosGuardados.add(measureCode);
		    measure.setMeasureCode(measureCode);
		    measureRequestList.add(measure);
		    allMeasureCode.add(measureCode);
			// Keys are the code as a string, and lookups below use the same form. If a code
			// appears in two rows, data keeps the later row's round while the measure is still
			// requested once per row.
			data.put(String.valueOf(measureCode), id_ronda);
		}

		ArrayList<CenBdiMeasureReadingsValuesData> arrResult = null;

		// All requests go to the helper in one call. The order of its result decides the order of
		// the first pass, and codes it returns no reading for are left to the second pass.
		arrResult = mediciones.makeReading(measureRequestList, object.getRequest());
		
		for (int i = 0; i < arrResult.size(); i++)	{
			// After a code's reading is written, its entry is removed. A second reading for the
			// same code therefore finds no entry and writes a null ID_RONDA.
			String id_ronda = data.get(String.valueOf(arrResult.get(i).getMeasureCode()));
			
			rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
			rsFilaDatos.setCampo(idRonda);
			rsFilaDatos.setValor(id_ronda);
			resultFila.addFilaDatos(rsFilaDatos);
			
			rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
			rsFilaDatos.setCampo(idMedida);
			rsFilaDatos.setValor(String.valueOf(arrResult.get(i).getMeasureCode()));
			resultFila.addFilaDatos(rsFilaDatos);
			
			rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
			rsFilaDatos.setCampo(valor);
			rsFilaDatos.setValor(String.valueOf(arrResult.get(i).getValue()));
			resultFila.addFilaDatos(rsFilaDatos);

			rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
			rsFilaDatos.setCampo(fecha);
			// getFecHorAct must be non-null for every reading, since toString is called on it.
			rsFilaDatos.setValor(arrResult.get(i).getFecHorAct().toString());
			resultFila.addFilaDatos(rsFilaDatos);
			
			// Removing the entry marks the measure as answered, so the second pass only sees
			// measures without a reading.
			data.remove(String.valueOf(arrResult.get(i).getMeasureCode()));
		}
		
		// Second pass, in query order. Codes still in data had no reading and get ID_RONDA and
		// ID_MEDIDA without VALOR or FECHA, so clients must tell rows apart by the field sequence.
		// A code repeated in the query output is emitted once per repetition.
		for (int i = 0; i < allMeasureCode.size(); i++)	{

			String id_ronda = data.get(String.valueOf(allMeasureCode.get(i)));
			if (id_ronda != null) {
				rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
				rsFilaDatos.setCampo(idRonda);
				rsFilaDatos.setValor(id_ronda);
				resultFila.addFilaDatos(rsFilaDatos);
				
				rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
				rsFilaDatos.setCampo(idMedida);
				rsFilaDatos.setValor(String.valueOf(allMeasureCode.get(i)));
				resultFila.addFilaDatos(rsFilaDatos);
			}
			
		}
		// The Resultado is attached only when everything above succeeded. A
		// GcqsQuerySystemException or InvalidResult is printed and leaves the result without one.
		result.setResultado(resultFila);
		
		} catch (GcqsQuerySystemException e) {
			e.printStackTrace();
		} catch (InvalidResult e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				rs.close();
			}
			mediciones.freeConnection(connOcenmt);
		}

	}
	
	/**
	 * Lists the measures of one template, given as parameter 0, without a named query.
	 * CenmanEmPlantMedidas rows give the measure codes, and the CenmanEmPlantillas record gives
	 * one COD_ACCION_MTO shared by every measure. A measure with a reading emits ID_PLANTILLA,
	 * ID_MEDIDA, VALOR, FECHA and COD_ACCION_MTO; one without a reading emits ID_PLANTILLA,
	 * ID_MEDIDA and COD_ACCION_MTO.
	 */
	private static void cenmanEmGetMeasuresSyncAllNewMtd (ExecuteObject object, ICenManEjecConsultaMedicionesRequest request, ICenManEjecConsultaMedicionesResult result)  throws InvalidRequest, CenBusinessRuleException, SQLException 	 {
										
		Connection connOcenmt 		= null;		
		Pool dbPool					= null;
		ICenManEjecConsultaMedicionesResult.Resultado resultFila = new ICenManEjecConsultaMedicionesResult.Resultado();
		ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos rsFilaDatos = null;

		Date fechaIni								= null;
		Date fechaFinal								= null;
		ArrayList<CenBdiMeasureReadingsRequestData> measureRequestList = null;
		CenBdiMeasureReadingsRequestData measure = null;
		Hashtable<String, ArrayList<String>> data = new Hashtable <String, ArrayList<String>> ();
		ArrayList allMeasureCode = new ArrayList ();

		try {
			dbPool = Pool.getInstance();
			connOcenmt = dbPool.getConnection(DB,_NAME_CLASS);
		
			fechaIni = new Date(System.currentTimeMillis());
			Long operacion = System.currentTimeMillis()-
					Long.parseLong(CenManShared.getCteValueWithOutException(manRondas))*(long)86400000;
			fechaFinal = new java.util.Date(operacion.longValue());
		
			measureRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>();
	        Timestamp iniDate = new Timestamp(fechaIni.getTime());
	        Timestamp endDate = new Timestamp(fechaFinal.getTime());
        
	        // A non-numeric template id makes Long.parseLong below throw NumberFormatException
	        // before any search runs. Only InvalidResult is caught in this method, so that
	        // exception leaves through finally.
	        String idPlantilla = request.getGlobal().getParametros().getParametro(0).getValor();
        
	        // el identificador se convierte a numero antes de incluirlo en la condicion
	        List lstPlantMedidas = CenmanEmPlantMedidas.search(connOcenmt,idPlantillaString +" = "+ Long.parseLong(idPlantilla),null);
        
	        // Read once; its COD_ACCION_MTO is copied into the entry of every measure of the
	        // template.
	        CenmanEmPlantillas pPlantilla = CenmanEmPlantillas.read(connOcenmt, Long.parseLong(idPlantilla));

	        for (int i = 0; i < lstPlantMedidas.size(); i++)	{
			
	        	ArrayList datosGuardados = new ArrayList ();
	        	measure = new CenBdiMeasureReadingsRequestData();
	        	// Same crossed window as the other methods: the end date is now and the start date
	        	// is N days back.
	        	measure.setEndDate(iniDate);
	        	measure.setIniDate(endDate);
         
	        	CenmanEmPlantMedidas medidas = (CenmanEmPlantMedidas) lstPlantMedidas.get(i);
         
	        	Log.getInstance().info("Procesando registros");
         
	        	measure.setMeasureCode(medidas.getCodMedida());
	        	measureRequestList.add( measure);
         
	        	// Each entry holds two values in fixed order, the template id and then the action
	        	// code. The output loops read them at indexes 0 and 1.
	        	datosGuardados.add(medidas.getIdPlantilla());
	        	datosGuardados.add(pPlantilla.getCodAccionMto());
	        	allMeasureCode.add(medidas.getCodMedida());
	        	// A code listed twice in the template overwrites its entry but is still requested
	        	// twice.
	        	data.put(String.valueOf(medidas.getCodMedida()), datosGuardados);
			}
        
	        ArrayList<CenBdiMeasureReadingsValuesData> arrResult = null;

	        arrResult = mediciones.makeReading(measureRequestList, object.getRequest());
	        mediciones.freeConnection(connOcenmt);
        
	        for (int i = 0; i < arrResult.size(); i++)	{
	        	ArrayList datosRecuperados = new ArrayList ();
	        	datosRecuperados = data.get(String.valueOf(arrResult.get(i).getMeasureCode()));
           
	        	// j walks the stored entry: 0 is ID_PLANTILLA and 1 is COD_ACCION_MTO. The measure
	        	// code, value and date come from the reading instead.
	        	int j=0;
           
	        	rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
	        	rsFilaDatos.setCampo(idPlantillaString);
	        	rsFilaDatos.setValor(String.valueOf(datosRecuperados.get(j)));
	        	resultFila.addFilaDatos(rsFilaDatos);
	        	j++;
           
	        	rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
	        	rsFilaDatos.setCampo(idMedida);
	        	rsFilaDatos.setValor(String.valueOf(arrResult.get(i).getMeasureCode()));
	        	resultFila.addFilaDatos(rsFilaDatos);
           
	        	rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
	        	rsFilaDatos.setCampo(valor);
	        	rsFilaDatos.setValor(String.valueOf(arrResult.get(i).getValue()));
	        	resultFila.addFilaDatos(rsFilaDatos);

	        	rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
	        	rsFilaDatos.setCampo(fecha);
	        	rsFilaDatos.setValor(arrResult.get(i).getFecHorAct().toString());
	        	resultFila.addFilaDatos(rsFilaDatos);
           
	        	rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
	        	rsFilaDatos.setCampo(codAccionMto);
	        	rsFilaDatos.setValor(String.valueOf(datosRecuperados.get(j)));
	        	resultFila.addFilaDatos(rsFilaDatos);
           
	        	data.remove(String.valueOf(arrResult.get(i).getMeasureCode()));
	        	
	        }
        
	        // Measures without a reading, in template order, keep only the template id, the code
	        // and the action code, with no VALOR or FECHA.
	        for (int i = 0; i < allMeasureCode.size(); i++)	{
	        	ArrayList datosRecuperados = new ArrayList ();
	        	datosRecuperados = data.get(String.valueOf(allMeasureCode.get(i)));
           	if (datosRecuperados != null) {
           		int j=0;
           		rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
           		rsFilaDatos.setCampo(idPlantillaString);
           		rsFilaDatos.setValor(String.valueOf(datosRecuperados.get(j)));
           		resultFila.addFilaDatos(rsFilaDatos);
           		j++;
              
           		rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
           		rsFilaDatos.setCampo(idMedida);
           		rsFilaDatos.setValor(String.valueOf(allMeasureCode.get(i)));
           		resultFila.addFilaDatos(rsFilaDatos);
              
           		rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
           		rsFilaDatos.setCampo(codAccionMto);
           		rsFilaDatos.setValor(String.valueOf(datosRecuperados.get(j)));
           		resultFila.addFilaDatos(rsFilaDatos);
              
           	}
	        }

			result.setResultado(resultFila);
	        
		} catch (InvalidResult e) {
			e.printStackTrace();
		} finally {
			mediciones.freeConnection(connOcenmt);
		}

	}
	
	/**
	 * Gives the same output as the template method, but the measures come from a named query with
	 * parameters 0 and 1. Each row supplies ID_PLANTILLA, ID_MEDIDA and COD_ACCION_MTO, so each
	 * measure keeps the template and action code of its own row rather than one shared value.
	 */
	private static void cenmanEmGetMeasuresSyncNewMtd (ExecuteObject object, ICenManEjecConsultaMedicionesRequest request, ICenManEjecConsultaMedicionesResult result)  throws InvalidRequest, CenBusinessRuleException, SQLException 	 {
		GcqsQuerySystem querySystem = null	;										
		ResultSet rs				= null;										
		Connection connOcenmt 		= null;		
		Pool dbPool					= null;
		Vector vecArgumentsValues	= null;
		ICenManEjecConsultaMedicionesResult.Resultado resultFila = new ICenManEjecConsultaMedicionesResult.Resultado();
		ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos rsFilaDatos = null;
		
		Date fechaIni								= null;
		Date fechaFinal								= null;
		ArrayList<CenBdiMeasureReadingsRequestData> measureRequestList = null;
		CenBdiMeasureReadingsRequestData measure = null;
		ArrayList allMeasureCode = new ArrayList ();
		Hashtable<String, ArrayList<String>> data = new Hashtable <String, ArrayList<String>> ();

		try {
		dbPool = Pool.getInstance();
		connOcenmt = dbPool.getConnection(DB,_NAME_CLASS);
		
		fechaIni = new Date(System.currentTimeMillis());
		Long operacion = System.currentTimeMillis()-
		Long.parseLong(CenManShared.getCteValueWithOutException(manRondas))*(long)86400000;
		fechaFinal = new java.util.Date(operacion.longValue());	
		
	    measureRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>();
	    Timestamp iniDate = new Timestamp(fechaIni.getTime());
	    Timestamp endDate = new Timestamp(fechaFinal.getTime());
		        
	    Vector aux = new Vector  ();
	    aux.addElement(request.getGlobal().getParametros().getParametro(0).getValor());
	    // Two parameters here, in this order. The query receives them as a single inner Vector.
	    aux.addElement(request.getGlobal().getParametros().getParametro(1).getValor());
		        
	    vecArgumentsValues = new Vector  ();
	    vecArgumentsValues.addElement(aux);
		    
		querySystem = new GcqsQuerySystem("CENMAN_EM_GET_MEASURES_SYNC_NEW_MTD_MODIFY",vecArgumentsValues,
				object.getRequest().getUser().getId(),
				object.getRequest().getUser().getName(),
				object.getRequest().getProfile().getId(),
				object.getRequest().getLanguage().getLanguageCode(),
				object.getRequest().getCountry().getCountryCode());
		
		querySystem.setConnection(connOcenmt);
		querySystem.execute();
		rs = querySystem.getResultSet("CENMAN_EM_GET_MEASURES_SYNC_NEW_QRY_MODIFY");	
				
		while (rs.next()) {
			ArrayList datosGuardados = new ArrayList ();
			measure = new CenBdiMeasureReadingsRequestData();
			measure.setEndDate(iniDate);
			measure.setIniDate(endDate);
			Log.getInstance().info("Procesando registros");
			
			// Index 0 holds a Long from getLong, so a NULL template id appears as 0. Index 1 holds
			// the action code string. If it is null, String.valueOf writes it as the text null.
			datosGuardados.add(rs.getLong(idPlantillaString));
			Long cod_medida = rs.getLong(idMedida);
			measure.setMeasureCode(cod_medida);
			measureRequestList.add( measure);
			datosGuardados.add(rs.getString(codAccionMto));
			data.put(String.valueOf(cod_medida), datosGuardados);
			allMeasureCode.add(cod_medida);
		}

		ArrayList<CenBdiMeasureReadingsValuesData> arrResult = null;

		arrResult = mediciones.makeReading(measureRequestList, object.getRequest());
		
		// Indexes 0 and 1 are fixed here rather than walked with a counter; both read the same
		// two-entry list stored above.
		for (int i = 0; i < arrResult.size(); i++) {
			ArrayList datosRecuperados = new ArrayList ();
			datosRecuperados = data.get(String.valueOf(arrResult.get(i).getMeasureCode()));
			
			rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
			rsFilaDatos.setCampo(idPlantillaString);
			rsFilaDatos.setValor(String.valueOf(datosRecuperados.get(0)));
			resultFila.addFilaDatos(rsFilaDatos);
			
			rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
			rsFilaDatos.setCampo(idMedida);
			rsFilaDatos.setValor(String.valueOf(arrResult.get(i).getMeasureCode()));
			resultFila.addFilaDatos(rsFilaDatos);
			
			rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
			rsFilaDatos.setCampo(valor);
			rsFilaDatos.setValor(String.valueOf(arrResult.get(i).getValue()));
			resultFila.addFilaDatos(rsFilaDatos);

			rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
			rsFilaDatos.setCampo(fecha);
			rsFilaDatos.setValor(arrResult.get(i).getFecHorAct().toString());
			resultFila.addFilaDatos(rsFilaDatos);
			
			rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
			rsFilaDatos.setCampo(codAccionMto);
			rsFilaDatos.setValor(String.valueOf(datosRecuperados.get(1)));
			resultFila.addFilaDatos(rsFilaDatos);
			
			// Removing the answered code leaves only unread measures for the pass below.
			data.remove(String.valueOf(arrResult.get(i).getMeasureCode()));
		}
		
		// Unread measures, in query order, get ID_PLANTILLA, ID_MEDIDA and COD_ACCION_MTO only.
		for (int i = 0; i < allMeasureCode.size(); i++)	{
			ArrayList datosRecuperados = new ArrayList ();
			datosRecuperados = data.get(String.valueOf(allMeasureCode.get(i)));
			if (datosRecuperados != null) {
				rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
				rsFilaDatos.setCampo(idPlantillaString);
				rsFilaDatos.setValor(String.valueOf(datosRecuperados.get(0)));
				resultFila.addFilaDatos(rsFilaDatos);
				
				rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
				rsFilaDatos.setCampo(idMedida);
				rsFilaDatos.setValor(String.valueOf(allMeasureCode.get(i)));
				resultFila.addFilaDatos(rsFilaDatos);
				
				rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
				rsFilaDatos.setCampo(codAccionMto);
				rsFilaDatos.setValor(String.valueOf(datosRecuperados.get(1)));
				resultFila.addFilaDatos(rsFilaDatos);
			}
		}
		result.setResultado(resultFila);
		
		} catch (GcqsQuerySystemException e) {
			e.printStackTrace();
		} catch (InvalidResult e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				rs.close();
			}
			mediciones.freeConnection(connOcenmt);
		}

	}

	/**
	 * Builds the alarm view of round measures. The named query takes fifteen parameters (0 to 14)
	 * and returns one row per measure with the round-measure id, work order, equipment, unit,
	 * alarm limits and enum type. For each reading, all 19 fields are written, with COD_MEDIDA
	 * taken from the reading and LECTURA set to the description of the reading's value within the
	 * measure's enum type. Measures without a reading follow, with LECTURA blank.
	 */
	private static void cenmanEmRndMedidasAlarmasMtd (ExecuteObject object, ICenManEjecConsultaMedicionesRequest request, ICenManEjecConsultaMedicionesResult result)  throws InvalidRequest, CenBusinessRuleException, SQLException 	 {
		GcqsQuerySystem querySystem = null	;										
		ResultSet rs				= null;										
		Connection connOcenmt 		= null;		
		Pool dbPool					= null;
		Vector vecArgumentsValues	= null;
		ICenManEjecConsultaMedicionesResult.Resultado resultFila = new ICenManEjecConsultaMedicionesResult.Resultado();
		ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos rsFilaDatos = null;

		Date fechaIni								= null;
		Hashtable<String, String> htTablas = new Hashtable <String, String> ();
		Date fechaFinal								= null;
		ArrayList<CenBdiMeasureReadingsRequestData> measureRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>();
		CenBdiMeasureReadingsRequestData measure = null;
		Hashtable<String, ArrayList<String>> data = new Hashtable <String, ArrayList<String>> ();
		ArrayList allMeasureCode = new ArrayList ();
		ArrayList allFields = new ArrayList ();
		
		
		
		try {
		dbPool = Pool.getInstance();
		connOcenmt = dbPool.getConnection(DB,_NAME_CLASS);
		
		fechaIni = new Date(System.currentTimeMillis());
		Long operacion = System.currentTimeMillis()-
		Long.parseLong(CenManShared.getCteValueWithOutException(manRondas))*(long)86400000;
		fechaFinal = new java.util.Date(operacion.longValue());
		
        Timestamp iniDate = new Timestamp(fechaIni.getTime());
        Timestamp endDate = new Timestamp(fechaFinal.getTime());
        
        Vector aux = new Vector  ();
        aux.addElement(request.getGlobal().getParametros().getParametro(0).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(1).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(2).getValor());
        // The fifteen values go to the query positionally; reordering them changes which query
        // argument each one fills.
        aux.addElement(request.getGlobal().getParametros().getParametro(3).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(4).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(5).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(6).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(7).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(8).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(9).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(10).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(11).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(12).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(13).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(14).getValor());
        
        vecArgumentsValues = new Vector  ();
		vecArgumentsValues.addElement(aux);
		
		querySystem = new GcqsQuerySystem("CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_MODIFY",vecArgumentsValues,
				object.getRequest().getUser().getId(),
				object.getRequest().getUser().getName(),
				object.getRequest().getProfile().getId(),
				object.getRequest().getLanguage().getLanguageCode(),
				object.getRequest().getCountry().getCountryCode());
		
		querySystem.setConnection(connOcenmt);
		
		querySystem.execute();
		
		rs = querySystem.getResultSet("CENMAN_EM_RND_MEDIDAS_ALARMAS_MODIFY");	
		
		// This order is also the order in which each measure's fields appear in the output.
		allFields.add(idRondaMedidas);
		allFields.add(codMedida);
		allFields.add(numOt);
		allFields.add(desOt);
		allFields.add(fechaMedidaTs);
		allFields.add(desMedida);
		allFields.add(codEquipo);
		allFields.add(descEquipo);
		allFields.add(unidad);
		allFields.add(alarmaSup);
		allFields.add(alarmaInf);
		allFields.add(alarma3);
		allFields.add(flgGeneral);
		allFields.add(orden);
		allFields.add(codTipoValor);
		allFields.add(valorAlarma4Usuario);
		allFields.add(valorDesviacion);
		allFields.add(codTipoEnum);
		allFields.add(lectura);
		
		while (rs.next()) {
			measure = new CenBdiMeasureReadingsRequestData();
			measure.setEndDate(iniDate);
			measure.setIniDate(endDate);
			
			Long cod_medida = rs.getLong(codMedida);
			measure.setMeasureCode(cod_medida);
			measureRequestList.add( measure);
			
			ArrayList datosGuardados = new ArrayList ();
			// Values are kept as read: getString for most columns, the Long code, and a date for
			// FECHA_MEDIDA_TS.
			datosGuardados.add(rs.getString(idRondaMedidas));
			datosGuardados.add(cod_medida);
			datosGuardados.add(rs.getString(numOt));
			datosGuardados.add(rs.getString(desOt));
			// rs.getDate returns a java.sql.Date, whose toString gives yyyy-mm-dd, so the time
			// part of FECHA_MEDIDA_TS does not reach the output.
			datosGuardados.add(rs.getDate(fechaMedidaTs));
			datosGuardados.add(rs.getString(desMedida));
			datosGuardados.add(rs.getString(codEquipo));
			datosGuardados.add(rs.getString(descEquipo));
			datosGuardados.add(rs.getString(unidad));
			datosGuardados.add(rs.getString(alarmaSup));
			datosGuardados.add(rs.getString(alarmaInf));
			datosGuardados.add(rs.getString(alarma3));
			datosGuardados.add(rs.getString(flgGeneral));
			datosGuardados.add(rs.getString(orden));
			datosGuardados.add(rs.getString(codTipoValor));
			datosGuardados.add(rs.getString(valorAlarma4Usuario));
			datosGuardados.add(rs.getString(valorDesviacion));
			datosGuardados.add(rs.getString(codTipoEnum));
			// The 0 keeps LECTURA's slot non-null, which lets the reading loop reach the LECTURA
			// branch. The 0 itself is never written.
			datosGuardados.add(0);
			
			data.put(String.valueOf(cod_medida), datosGuardados);
			allMeasureCode.add(cod_medida);
		}

		ArrayList<CenBdiMeasureReadingsValuesData> arrResult = null;

		arrResult = mediciones.makeReading(measureRequestList, object.getRequest());
		
		// Declared outside the loop but reset to 0 for each reading below.
		Long cod_tipo_enum = 0L;
		for (int i = 0; i < arrResult.size(); i++) {
			ArrayList datosRecuperados = new ArrayList ();
			datosRecuperados = data.get(String.valueOf(arrResult.get(i).getMeasureCode()));

			CenbdmMedEnum condEntTab = null;	
			// The enum map is rebuilt for every reading from a CenbdmMedEnum search on the
			// request's connection, so 500 readings mean 500 searches. Keys are COD_TIPO_ENUM, an
			// underscore, then COD_ENUM, and values are DES_ENUM; for example, type 4 with code 1
			// is stored under 4_1.
			htTablas = new Hashtable <String, String> ();
			cod_tipo_enum = 0L;
			List lstCampos = CenbdmMedEnum.search(object.getConnection(), "" ,null);
			
			for (int x=0; x< lstCampos.size(); x++) {
				condEntTab = (CenbdmMedEnum)lstCampos.get(x);
				String campo = condEntTab.getCodTipoEnum() + "_" + condEntTab.getCodEnum();
				htTablas.put(campo, condEntTab.getDesEnum());

			}
			// The loop reads allFields and datosRecuperados with the same index j, so both lists
			// must keep the same order and length, 19 entries here. COD_TIPO_ENUM comes before
			// LECTURA so that cod_tipo_enum already holds this measure's type when LECTURA is
			// written. cod_tipo_enum is reset to 0 for each reading, so a measure whose
			// COD_TIPO_ENUM is null is looked up with type 0.
			for (int j  = 0; j < allFields.size(); j ++) {
				
				if (datosRecuperados.get(j) != null){
					if (allFields.get(j).toString().equals(codTipoEnum)) {
						cod_tipo_enum = Long.parseLong(datosRecuperados.get(j).toString());
					}
					if (allFields.get(j).toString().equals(lectura)) {
						rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
						rsFilaDatos.setCampo(lectura);
		                // The value is cast to int, which drops any fraction: type 4 with a
		                // reading of 1.8 looks up key 4_1. A key missing from the map passes null
		                // to setValor for LECTURA.
		                int claveFinal = (int)arrResult.get(i).getValue();
		                rsFilaDatos.setValor(htTablas.get(cod_tipo_enum +"_"+ claveFinal));
		                resultFila.addFilaDatos(rsFilaDatos);
					} else if (allFields.get(j).toString().equals(codMedida)) {
						// COD_MEDIDA is taken from the reading rather than the stored Long. Both
						// hold the same code, since the entry was found by it.
						rsFilaDatos = formRsFilaDatosMeasureCode(arrResult,i,allFields.get(j).toString());
						resultFila.addFilaDatos(rsFilaDatos);
					} else {
						// Any other non-null slot is written with its toString, so dates appear as
						// yyyy-mm-dd and numbers in their plain decimal form.
						rsFilaDatos = formRsFilaDatos(datosRecuperados,j,allFields.get(j).toString());
						resultFila.addFilaDatos(rsFilaDatos);
					}
				} else {
					// A null slot is written as a single space rather than left out, so each
					// measure with a reading always carries all 19 fields.
					rsFilaDatos = formRsFilaDatosNull(allFields.get(j).toString());
					resultFila.addFilaDatos(rsFilaDatos);
				}
			}
			data.remove(String.valueOf(arrResult.get(i).getMeasureCode()));
		}

		// Measures still in data had no reading. They are written in query order, again with all
		// 19 fields each.
		for (int i = 0; i < allMeasureCode.size(); i++)	{
			ArrayList datosRecuperados = new ArrayList ();
			datosRecuperados = data.get(String.valueOf(allMeasureCode.get(i)));
			
			if (datosRecuperados != null) {

				for (int j  = 0; j < allFields.size(); j ++) {
					if (datosRecuperados.get(j) != null){
						if (allFields.get(j).toString().equals(codMedida)) {
							rsFilaDatos = formRsFilaDatos(allMeasureCode, i, allFields.get(j).toString());
							// COD_MEDIDA is taken from allMeasureCode at the outer index i. Fields
							// whose stored value is null are written as a blank by the outer else.
							// LECTURA still holds its placeholder and falls into the blank branch.
							resultFila.addFilaDatos(rsFilaDatos);
						}else if (datosRecuperados.get(j) != null && !allFields.get(j).toString().equals(lectura)) {
							rsFilaDatos = formRsFilaDatos(datosRecuperados, j,allFields.get(j).toString());
							resultFila.addFilaDatos(rsFilaDatos);
					     } else {
					          rsFilaDatos = formRsFilaDatosNull(allFields.get(j).toString());
					          resultFila.addFilaDatos(rsFilaDatos);
					     }
					} else {
						rsFilaDatos = formRsFilaDatosNull(allFields.get(j).toString());
						resultFila.addFilaDatos(rsFilaDatos);
					}
				}
			}	
		}
		result.setResultado(resultFila);

		} catch (GcqsQuerySystemException e) {
			e.printStackTrace();
		} catch (InvalidResult e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				rs.close();
			}
			mediciones.freeConnection(connOcenmt);
		}

	}
	
	/**
	 * Lists the measures of a round with three parameters (0 to 2). Each row carries 49 columns
	 * stored in allFields order, with 0 placeholders for VALOR_NUM and VALOR. Every measure's
	 * block starts with FLG_DOC_INT and ID_DOCUMENTO, both fixed at 0, followed by the 49 fields.
	 * With a reading, VALOR_NUM is the raw value and VALOR the enum description of that value.
	 * Without one, VALOR_NUM is blank and VALOR is the stored 0.
	 */
	private static void cenmanEmRondasMeasuresNew (ExecuteObject object, ICenManEjecConsultaMedicionesRequest request, ICenManEjecConsultaMedicionesResult result)  throws InvalidRequest, CenBusinessRuleException, SQLException 	 {
		GcqsQuerySystem querySystem = null	;										
		ResultSet rs				= null;										
		Connection connOcenmt 		= null;		
		Pool dbPool					= null;
		Vector vecArgumentsValues	= null;
		ICenManEjecConsultaMedicionesResult.Resultado resultFila = new ICenManEjecConsultaMedicionesResult.Resultado();
		ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos rsFilaDatos = null;
		
		Date fechaIni								= null;
		Date fechaFinal								= null;
		ArrayList<CenBdiMeasureReadingsRequestData> measureRequestList = null;
		CenBdiMeasureReadingsRequestData measure = null;
		Hashtable<String, ArrayList<String>> data = new Hashtable <String, ArrayList<String>> ();
		ArrayList datosGuardados = null;
		ArrayList allMeasureCode = new ArrayList ();
		ArrayList allFields = new ArrayList ();

		try {
		dbPool = Pool.getInstance();
		connOcenmt = dbPool.getConnection(DB,_NAME_CLASS);
		
		fechaIni = new Date(System.currentTimeMillis());
		Long operacion = System.currentTimeMillis()-
		Long.parseLong(CenManShared.getCteValueWithOutException(manRondas))*(long)86400000;
		fechaFinal = new java.util.Date(operacion.longValue());
		
        measureRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>();
        Timestamp iniDate = new Timestamp(fechaIni.getTime());
        Timestamp endDate = new Timestamp(fechaFinal.getTime());
        
        Vector aux = new Vector  ();
        aux.addElement(request.getGlobal().getParametros().getParametro(0).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(1).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(2).getValor());
        
        vecArgumentsValues = new Vector  ();
		vecArgumentsValues.addElement(aux);
		
		querySystem = new GcqsQuerySystem("CENMAN_EM_RONDAS_Measures_NEW_MODIFY",vecArgumentsValues,
				object.getRequest().getUser().getId(),
				object.getRequest().getUser().getName(),
				object.getRequest().getProfile().getId(),
				object.getRequest().getLanguage().getLanguageCode(),
				object.getRequest().getCountry().getCountryCode());
		
		querySystem.setConnection(connOcenmt);
		
		querySystem.execute();
		
		rs = querySystem.getResultSet("CENMAN_EM_RONDAS_MEASURES_QUERY_NEW_MODIFY");
		
		// 49 entries; the row list below stores 49 values in the same order. COD_MEDIDA sits at
		// index 12, COD_TIPO_ENUM at 34, VALOR_NUM at 35 and VALOR at 36.
		allFields.add("ID_SECUENCIAL_ELEMENTOS");
		allFields.add("ID_SECUENCIAL_INVENTARIO");
		allFields.add(desMedida);
		allFields.add("DES_UNIDAD");
		allFields.add("COD_FUNCIONAL");
		allFields.add("NOM_FUNCIONAL");
		allFields.add("KKS");
		allFields.add("PLANTA"); 
		allFields.add("VALOR_MIN"); 				
		allFields.add("VALOR_MAX"); 				
		allFields.add("MINIMO_MED"); 				
		allFields.add("MAXIMO_MED"); 				
		allFields.add(codMedida);
		allFields.add(fechaMedidaTs); 	
		allFields.add("COD_OBSERV");
		allFields.add("OPTIMIST_LOCK");
		allFields.add("FLG_MANUAL");
		allFields.add("FLG_COD_BARRAS_LEIDO");
		allFields.add(flgGeneral);
		allFields.add("FLG_MOBILE");
		allFields.add("FLG_CHIP_LEIDO");
		allFields.add(orden); 	
		allFields.add("COMENTARIOS");
		allFields.add("FLG_A1"); 
		allFields.add("FLG_A2"); 	
		allFields.add("FLG_A3");
		allFields.add("FLG_OT_NTC_MOD"); 	 
		allFields.add("FLG_OT_NTC_GEN"); 				
		allFields.add("FLG_OT_NTC_ACT"); 				
		allFields.add(alarmaSup); 				
		allFields.add(alarmaInf); 				
		allFields.add(alarma3); 				
		allFields.add("F_LECTURA_MARCHA"); 				
		allFields.add("F_LECTURA_PARADA"); 				
		allFields.add(codTipoEnum); 				
		allFields.add("VALOR_NUM"); 				
		allFields.add(valor); 				
		allFields.add("ALARMA_SUP_TEXTO"); 				
		allFields.add("ALARMA_INF_TEXTO"); 				
		allFields.add("ALARMA_3_TEXTO"); 				
		allFields.add("FLG_ACT_MAN"); 				
		allFields.add("VALOR_DEFECTO"); 				
		allFields.add("COD_BARRAS"); 				
		allFields.add("COD_MEDIDA_PI"); 				
		allFields.add("VALOR_ALARMA_4"); 				
		allFields.add(valorDesviacion); 				
		allFields.add("DES_MEDIDA_PI"); 				
		allFields.add("VALOR_NUM_MEDIDA_PI"); 				
		allFields.add("F_NFC_OBLIG"); 										
		while (rs.next()) {
			measure = new CenBdiMeasureReadingsRequestData();
			measure.setEndDate(iniDate);
			measure.setIniDate(endDate);
			measure.setMeasureCode(rs.getLong(codMedida));
			// Kept as a String here, unlike the Long in the other methods. allMeasureCode
			// therefore holds strings, and the second pass writes COD_MEDIDA from that text.
			String measureCode = String.valueOf(measure.getMeasureCode());
			measureRequestList.add( measure);
			
			datosGuardados = new ArrayList ();
			// getLong gives 0 for a NULL sequence id, so a missing ID_SECUENCIAL_ELEMENTOS or
			// ID_SECUENCIAL_INVENTARIO is written as 0, never blank.
			datosGuardados.add(rs.getLong("ID_SECUENCIAL_ELEMENTOS"));
			datosGuardados.add(rs.getLong("ID_SECUENCIAL_INVENTARIO"));
			datosGuardados.add(rs.getString(desMedida));
			datosGuardados.add(rs.getString("DES_UNIDAD"));
			datosGuardados.add(rs.getString("COD_FUNCIONAL"));
			datosGuardados.add(rs.getString("NOM_FUNCIONAL"));
			datosGuardados.add(rs.getString("KKS"));
			datosGuardados.add(rs.getString("PLANTA")); 
			datosGuardados.add(rs.getString("VALOR_MIN")); 				
			datosGuardados.add(rs.getString("VALOR_MAX")); 				
			datosGuardados.add(rs.getString("MINIMO_MED")); 				
			datosGuardados.add(rs.getString("MAXIMO_MED")); 				
			datosGuardados.add(measureCode);
			datosGuardados.add(rs.getDate(fechaMedidaTs)); 	
			datosGuardados.add(rs.getString("COD_OBSERV"));
			datosGuardados.add(rs.getString("OPTIMIST_LOCK"));
			datosGuardados.add(rs.getString("FLG_MANUAL"));
			datosGuardados.add(rs.getString("FLG_COD_BARRAS_LEIDO"));
			datosGuardados.add(rs.getString(flgGeneral));
			datosGuardados.add(rs.getString("FLG_MOBILE"));
			datosGuardados.add(rs.getString("FLG_CHIP_LEIDO"));
			datosGuardados.add(rs.getString(orden)); 	
			datosGuardados.add(rs.getString("COMENTARIOS"));
			datosGuardados.add(rs.getString("FLG_A1")); 
			datosGuardados.add(rs.getString("FLG_A2")); 	
			datosGuardados.add(rs.getString("FLG_A3"));
			datosGuardados.add(rs.getString("FLG_OT_NTC_MOD")); 	 
			datosGuardados.add(rs.getString("FLG_OT_NTC_GEN")); 				
			datosGuardados.add(rs.getString("FLG_OT_NTC_ACT")); 				
			datosGuardados.add(rs.getString(alarmaSup)); 				
			datosGuardados.add(rs.getString(alarmaInf)); 				
			datosGuardados.add(rs.getString(alarma3)); 				
			datosGuardados.add(rs.getString("F_LECTURA_MARCHA")); 				
			datosGuardados.add(rs.getString("F_LECTURA_PARADA")); 				
			datosGuardados.add(rs.getString(codTipoEnum)); 				
			// Placeholders for VALOR_NUM and then VALOR. Being non-null, they let the reading loop
			// reach both branches, where the reading replaces them.
			datosGuardados.add(0); 				
			datosGuardados.add(0); 				
			datosGuardados.add(rs.getString("ALARMA_SUP_TEXTO")); 				
			datosGuardados.add(rs.getString("ALARMA_INF_TEXTO")); 				
			datosGuardados.add(rs.getString("ALARMA_3_TEXTO")); 				
			datosGuardados.add(rs.getString("FLG_ACT_MAN")); 				
			datosGuardados.add(rs.getString("VALOR_DEFECTO")); 				
			datosGuardados.add(rs.getString("COD_BARRAS")); 				
			datosGuardados.add(rs.getString("COD_MEDIDA_PI")); 				
			datosGuardados.add(rs.getString("VALOR_ALARMA_4")); 				
			datosGuardados.add(rs.getString(valorDesviacion)); 				
			datosGuardados.add(rs.getString("DES_MEDIDA_PI")); 				
			datosGuardados.add(rs.getString("VALOR_NUM_MEDIDA_PI")); 				
			datosGuardados.add(rs.getString("F_NFC_OBLIG")); 
			
			data.put(measureCode, datosGuardados);
			allMeasureCode.add(measureCode);
		}

		ArrayList<CenBdiMeasureReadingsValuesData> arrResult = null;

		arrResult = mediciones.makeReading(measureRequestList, object.getRequest());
		
		for (int i = 0; i < arrResult.size(); i++) {
			ArrayList datosRecuperados = new ArrayList ();
			datosRecuperados = data.get(String.valueOf(arrResult.get(i).getMeasureCode()));

			CenbdmMedEnum condEntTab = null;	
			Long cod_tipo_enum = 0L;
			Hashtable<String, String> htTablas = new Hashtable <String, String> ();
			// Rebuilt for every reading from the request's connection, keyed as COD_TIPO_ENUM,
			// underscore, COD_ENUM, as in the alarm queries.
			List lstCampos = CenbdmMedEnum.search(object.getConnection(), "" ,null);
			for (int x=0; x< lstCampos.size(); x++) {
				condEntTab = (CenbdmMedEnum)lstCampos.get(x);
				String campo = condEntTab.getCodTipoEnum() + "_" + condEntTab.getCodEnum();
				htTablas.put(campo, condEntTab.getDesEnum());
	
			}
			
			// FLG_DOC_INT and ID_DOCUMENTO are always 0 and lead every measure's block, for read
			// and unread measures alike, so each block holds 51 fields.
			rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
			rsFilaDatos.setCampo("FLG_DOC_INT");
			rsFilaDatos.setValor(String.valueOf("0"));
			resultFila.addFilaDatos(rsFilaDatos);
				
			rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
			rsFilaDatos.setCampo("ID_DOCUMENTO");
			rsFilaDatos.setValor(String.valueOf("0"));
			resultFila.addFilaDatos(rsFilaDatos);
				
			// COD_TIPO_ENUM sits before VALOR in allFields, so cod_tipo_enum is set before VALOR
			// is looked up in htTablas. Like the alarm queries, it restarts at 0 for each
			// measure.
			for (int j = 0; j < allFields.size(); j++) {
				if (datosRecuperados.get(j) != null) {
					
					if (allFields.get(j).toString().equals(codTipoEnum)) {
						cod_tipo_enum = Long.parseLong(datosRecuperados.get(j).toString());
					} 
					if (allFields.get(j).toString().equals(valor)) {
						rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
						rsFilaDatos.setCampo(allFields.get(j).toString());
					    // Example: COD_TIPO_ENUM 7 and a reading of 3 give key 7_3, and VALOR gets
					    // that description. A fractional reading is truncated first, and a missing
					    // key passes null to setValor.
					    int claveFinal = (int)arrResult.get(i).getValue();
					    rsFilaDatos.setValor(htTablas.get(cod_tipo_enum +"_"+ claveFinal));
					    resultFila.addFilaDatos(rsFilaDatos);
					}else if (allFields.get(j).toString().equals("VALOR_NUM")) {
						// formRsFilaDatosMeasureCode returns the reading's value for any field
						// name other than COD_MEDIDA and ID_MEDIDA, so VALOR_NUM gets the raw
						// reading, 3 in the example above.
						rsFilaDatos = formRsFilaDatosMeasureCode(arrResult,i,allFields.get(j).toString());
						resultFila.addFilaDatos(rsFilaDatos);
					}else if (allFields.get(j).toString().equals(codMedida)) {
						rsFilaDatos = formRsFilaDatosMeasureCode(arrResult,i,allFields.get(j).toString());
						resultFila.addFilaDatos(rsFilaDatos);
					} else {
						rsFilaDatos = formRsFilaDatos(datosRecuperados,j,allFields.get(j).toString());
						resultFila.addFilaDatos(rsFilaDatos);
					}
				} else {
					rsFilaDatos = formRsFilaDatosNull(allFields.get(j).toString());
					resultFila.addFilaDatos(rsFilaDatos);
			    }
		    }
				
		    data.remove(String.valueOf(arrResult.get(i).getMeasureCode()));
		}
		    
		for (int i = 0; i < allMeasureCode.size(); i++)	{
			ArrayList datosRecuperados = new ArrayList ();
			datosRecuperados = data.get(String.valueOf(allMeasureCode.get(i)));

			if (datosRecuperados != null) {
				rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
				rsFilaDatos.setCampo("FLG_DOC_INT");
				rsFilaDatos.setValor(String.valueOf("0"));
				resultFila.addFilaDatos(rsFilaDatos);
				
				rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
				rsFilaDatos.setCampo("ID_DOCUMENTO");
				rsFilaDatos.setValor(String.valueOf("0"));
				resultFila.addFilaDatos(rsFilaDatos);
				
				for (int j = 0; j < allFields.size(); j++) {
					// COD_MEDIDA is written from allMeasureCode, which holds the same string as
					// the stored slot.
					if (allFields.get(j).toString().equals(codMedida)) {
						rsFilaDatos = formRsFilaDatos(allMeasureCode,i,allFields.get(j).toString());
						resultFila.addFilaDatos(rsFilaDatos);
					}else if (datosRecuperados.get(j) != null && !allFields.get(j).toString().equals(codMedida) && !allFields.get(j).toString().equals("VALOR_NUM")) {
						rsFilaDatos = formRsFilaDatos(datosRecuperados,j,allFields.get(j).toString());
						resultFila.addFilaDatos(rsFilaDatos);
		           
					}else {
						 rsFilaDatos = formRsFilaDatosNull(allFields.get(j).toString());
			        	 resultFila.addFilaDatos(rsFilaDatos);
			        }
			    }
			}
		}
		result.setResultado(resultFila);

		} catch (GcqsQuerySystemException e) {
			e.printStackTrace();
		} catch (InvalidResult e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				rs.close();
			}
			mediciones.freeConnection(connOcenmt);
		}

	}
	
	/**
	 * Feeds a chart. The named query takes four parameters and returns ID_MEDIDA per row, and each
	 * reading is written as ID_MEDIDA, VALOR and FECHA. There is no second pass, so a measure with
	 * no reading in the window does not appear at all. A code listed in several rows is requested
	 * once per row.
	 */
	private static void cenmanEmGetMeasuresRondaGraficoMethodNew (ExecuteObject object, ICenManEjecConsultaMedicionesRequest request, ICenManEjecConsultaMedicionesResult result)  throws InvalidRequest, CenBusinessRuleException, SQLException 	 {
		GcqsQuerySystem querySystem = null	;
		ResultSet rs				= null;
		Connection connOcenmt 		= null;		
		Pool dbPool					= null;
		Vector vecArgumentsValues	= null;
		ICenManEjecConsultaMedicionesResult.Resultado resultFila = new ICenManEjecConsultaMedicionesResult.Resultado();
		ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
		
		Date fechaIni								= null;
		Date fechaFinal								= null;
		ArrayList<CenBdiMeasureReadingsRequestData> measureRequestList = null;
		CenBdiMeasureReadingsRequestData measure = null;
		
		try {
		dbPool = Pool.getInstance();
		connOcenmt = dbPool.getConnection(DB,_NAME_CLASS);
		
		Vector aux = new Vector  ();
        aux.addElement(request.getGlobal().getParametros().getParametro(0).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(1).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(2).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(3).getValor());
        
        // Same window as the other methods: now back N days, N being the constant stored under
        // manRondas.
        fechaIni = new Date(System.currentTimeMillis());
		Long operacion = System.currentTimeMillis()-
		Long.parseLong(CenManShared.getCteValueWithOutException(manRondas))*(long)86400000;
		fechaFinal = new java.util.Date(operacion.longValue());
		
        Timestamp iniDate = new Timestamp(fechaIni.getTime());
        Timestamp endDate = new Timestamp(fechaFinal.getTime());
        measureRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>();
        
        vecArgumentsValues = new Vector  ();
		vecArgumentsValues.addElement(aux);
		measureRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>();
		
		querySystem = new GcqsQuerySystem("CENMAN_EM_GET_MEASURES_RONDA_GRAFICO_METHOD_MODIFY",vecArgumentsValues,
				object.getRequest().getUser().getId(),
				object.getRequest().getUser().getName(),
				object.getRequest().getProfile().getId(),
				object.getRequest().getLanguage().getLanguageCode(),
				object.getRequest().getCountry().getCountryCode());
		
		querySystem.setConnection(connOcenmt);
		querySystem.execute();
		rs = querySystem.getResultSet("CENMAN_EM_GET_MEASURES_RONDA_GRAFICO_QUERY_MODIFY");
		
		while (rs.next()) {
			measure = new CenBdiMeasureReadingsRequestData ();
			// The setter order differs here, but as elsewhere the start date is the older instant
			// and the end date is now.
			measure.setIniDate(endDate);
			measure.setEndDate(iniDate);
			measure.setMeasureCode(rs.getLong(idMedida));
			measureRequestList.add( measure);
		}
		
		ArrayList<CenBdiMeasureReadingsValuesData> arrResult = null;

		arrResult = mediciones.makeReading(measureRequestList, object.getRequest());
		
		for (int i = 0; i < arrResult.size(); i++)	{
			rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
			rsFilaDatos.setCampo(idMedida);
			// ID_MEDIDA comes from the reading itself, so it stays paired with its value and date.
			rsFilaDatos.setValor(String.valueOf(arrResult.get(i).getMeasureCode()));
			resultFila.addFilaDatos(rsFilaDatos);

			rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
			rsFilaDatos.setCampo(valor);
			rsFilaDatos.setValor(String.valueOf(arrResult.get(i).getValue()));
			resultFila.addFilaDatos(rsFilaDatos);
			
			rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
			rsFilaDatos.setCampo(fecha);
			// getFecHorAct must be non-null for every reading, since toString is called on it.
			rsFilaDatos.setValor(arrResult.get(i).getFecHorAct().toString());
			resultFila.addFilaDatos(rsFilaDatos);
		}

		result.setResultado(resultFila);
		
		} catch (GcqsQuerySystemException e) {
			e.printStackTrace();
		} catch (InvalidResult e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				rs.close();
			}
			mediciones.freeConnection(connOcenmt);
		}

	}
	
	/**
	 * Works like the fifteen-parameter alarm query, but takes seventeen parameters (0 to 16) and
	 * puts ID_RONDA first. Each measure therefore has 20 fields, and every index after ID_RONDA
	 * shifts by one. COD_TIPO_ENUM still comes just before LECTURA, so the enum type is known when
	 * LECTURA is written.
	 */
	private static void cenmanEmRndMedidasAlarmasMtdNew (ExecuteObject object, ICenManEjecConsultaMedicionesRequest request, ICenManEjecConsultaMedicionesResult result)  throws InvalidRequest, CenBusinessRuleException, SQLException 	 {
		GcqsQuerySystem querySystem = null	;
		ResultSet rs				= null;
		Connection connOcenmt 		= null;		
		Pool dbPool					= null;
		Vector vecArgumentsValues	= null;
		ICenManEjecConsultaMedicionesResult.Resultado resultFila = new ICenManEjecConsultaMedicionesResult.Resultado();
		ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
		
		Date fechaIni								= null;
		Hashtable<String, String> htTablas = new Hashtable <String, String> ();
		Date fechaFinal								= null;
		ArrayList<CenBdiMeasureReadingsRequestData> measureRequestList = null;
		CenBdiMeasureReadingsRequestData measure = null;
		ArrayList datosGuardados = null;
		Hashtable<String, ArrayList<String>> data = new Hashtable <String, ArrayList<String>> ();
		ArrayList allMeasureCode = new ArrayList ();
		ArrayList allFields = new ArrayList ();

		try {
		dbPool = Pool.getInstance();
		connOcenmt = dbPool.getConnection(DB,_NAME_CLASS);
		
		fechaIni = new Date(System.currentTimeMillis());
		Long operacion = System.currentTimeMillis()-
		Long.parseLong(CenManShared.getCteValueWithOutException(manRondas))*(long)86400000;
		fechaFinal = new java.util.Date(operacion.longValue());
		
        Timestamp iniDate = new Timestamp(fechaIni.getTime());
        Timestamp endDate = new Timestamp(fechaFinal.getTime());
        measureRequestList = new ArrayList<CenBdiMeasureReadingsRequestData>();
        
        Vector aux = new Vector  ();
        aux.addElement(request.getGlobal().getParametros().getParametro(0).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(1).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(2).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(3).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(4).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(5).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(6).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(7).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(8).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(9).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(10).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(11).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(12).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(13).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(14).getValor());
        aux.addElement(request.getGlobal().getParametros().getParametro(15).getValor());
        // The seventeen values go to the query positionally, in this order.
        aux.addElement(request.getGlobal().getParametros().getParametro(16).getValor());
        
        vecArgumentsValues = new Vector  ();
		vecArgumentsValues.addElement(aux);
		
		querySystem = new GcqsQuerySystem("CENMAN_EM_RND_MEDIDAS_ALARMAS_MTD_NEW_MODIFY",vecArgumentsValues,
				object.getRequest().getUser().getId(),
				object.getRequest().getUser().getName(),
				object.getRequest().getProfile().getId(),
				object.getRequest().getLanguage().getLanguageCode(),
				object.getRequest().getCountry().getCountryCode());
		
		querySystem.setConnection(connOcenmt);
		
		querySystem.execute();
		
		rs = querySystem.getResultSet("CENMAN_EM_RND_MEDIDAS_ALARMAS_NEW_MODIFY");
		
		// 20 entries, matching the 20 values stored per row below.
		allFields.add(idRonda);
		allFields.add(idRondaMedidas);
		allFields.add(codMedida);
		allFields.add(numOt);
		allFields.add(desOt);
		allFields.add(fechaMedidaTs);
		allFields.add(desMedida);
		allFields.add(codEquipo);
		allFields.add(descEquipo);
		allFields.add(unidad);
		allFields.add(alarmaSup);
		allFields.add(alarmaInf);
		allFields.add(alarma3);
		allFields.add(flgGeneral);
		allFields.add(orden);
		allFields.add(codTipoValor);
		allFields.add(valorAlarma4Usuario);
		allFields.add(valorDesviacion);
		allFields.add(codTipoEnum);
		allFields.add(lectura);
		
		while (rs.next()) {
			measure = new CenBdiMeasureReadingsRequestData ();
			measure.setEndDate(iniDate);
			measure.setIniDate(endDate);
			Long cod_medida = rs.getLong(codMedida);
			measure.setMeasureCode(cod_medida);
			measureRequestList.add(measure);
			
			datosGuardados = new ArrayList ();
			datosGuardados.add(rs.getString(idRonda));
			datosGuardados.add(rs.getString(idRondaMedidas));
			datosGuardados.add(cod_medida);
			datosGuardados.add(rs.getString(numOt));
			datosGuardados.add(rs.getString(desOt));
			// A java.sql.Date, so the output shows only yyyy-mm-dd.
			datosGuardados.add(rs.getDate(fechaMedidaTs));
			datosGuardados.add(rs.getString(desMedida));
			datosGuardados.add(rs.getString(codEquipo));
			datosGuardados.add(rs.getString(descEquipo));
			datosGuardados.add(rs.getString(unidad));
			datosGuardados.add(rs.getString(alarmaSup));
			datosGuardados.add(rs.getString(alarmaInf));
			datosGuardados.add(rs.getString(alarma3));
			datosGuardados.add(rs.getString(flgGeneral));
			datosGuardados.add(rs.getString(orden));
			datosGuardados.add(rs.getString(codTipoValor));
			datosGuardados.add(rs.getString(valorAlarma4Usuario));
			datosGuardados.add(rs.getString(valorDesviacion));
			datosGuardados.add(rs.getString(codTipoEnum));
			// Non-null placeholder for LECTURA, so the reading loop reaches its branch; the 0 is
			// never written.
			datosGuardados.add(0);
			
			data.put(String.valueOf(cod_medida), datosGuardados);
			allMeasureCode.add(cod_medida);
		}
		
		ArrayList<CenBdiMeasureReadingsValuesData> arrResult = null;

		arrResult = mediciones.makeReading(measureRequestList, object.getRequest());
		
		Long cod_tipo_enum = 0L;
		for (int i = 0; i < arrResult.size(); i++) {
			ArrayList datosRecuperados = new ArrayList ();
			datosRecuperados = data.get(String.valueOf(arrResult.get(i).getMeasureCode()));
			CenbdmMedEnum condEntTab = null;	
			htTablas = new Hashtable <String, String> ();
			cod_tipo_enum = 0L;
			// Rebuilt for every reading from the request's connection, as in the fifteen-parameter
			// version.
			List lstCampos = CenbdmMedEnum.search(object.getConnection(), "" ,null);
			
			for (int x=0; x< lstCampos.size(); x++) {
				condEntTab = (CenbdmMedEnum)lstCampos.get(x);
				String campo = condEntTab.getCodTipoEnum() + "_" + condEntTab.getCodEnum();
				htTablas.put(campo, condEntTab.getDesEnum());
			}
			
			for (int j  = 0; j < allFields.size(); j ++) {
				if (datosRecuperados.get(j) != null){
					if (allFields.get(j).toString().equals(codTipoEnum)) {
						// A non-numeric COD_TIPO_ENUM throws NumberFormatException. The value
						// is reset to 0 at the start of each reading.
						cod_tipo_enum = Long.parseLong(datosRecuperados.get(j).toString());
					} 
					
					if (allFields.get(j).toString().equals(lectura)) {
						rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
						rsFilaDatos.setCampo(lectura);
						// With type 4 and a reading of 1.8, the cast gives 1 and the key is 4_1. A
						// missing key passes null to setValor.
						int claveFinal = (int)arrResult.get(i).getValue();
						rsFilaDatos.setValor(htTablas.get(cod_tipo_enum +"_"+ claveFinal));
						resultFila.addFilaDatos(rsFilaDatos);
			        } else if (allFields.get(j).toString().equals(codMedida)) {
			           rsFilaDatos = formRsFilaDatosMeasureCode(arrResult, i, allFields.get(j).toString());
			           resultFila.addFilaDatos(rsFilaDatos);
			        } else {
			        	 rsFilaDatos = formRsFilaDatos(datosRecuperados,j,allFields.get(j).toString());
			        	 resultFila.addFilaDatos(rsFilaDatos);
					}
				} else {
					 // Null slots become a single space, so every read measure still carries all
					 // 20 fields.
					 rsFilaDatos = formRsFilaDatosNull(allFields.get(j).toString());
		        	 resultFila.addFilaDatos(rsFilaDatos);
				}
			}
			data.remove(String.valueOf(arrResult.get(i).getMeasureCode()));
		}
		    
		// Unread measures, in query order, carry 20 fields each: COD_MEDIDA from allMeasureCode,
		// LECTURA and null slots as a blank, and the rest as stored.
		for (int i = 0; i < allMeasureCode.size(); i++)	{
			ArrayList datosRecuperados = new ArrayList ();
			datosRecuperados = data.get(String.valueOf(allMeasureCode.get(i)));
			
			if (datosRecuperados != null) {
				for (int j = 0; j < allFields.size(); j++) {
					if (allFields.get(j).toString().equals(codMedida)) {
						rsFilaDatos = formRsFilaDatos(allMeasureCode,i,allFields.get(j).toString());
						resultFila.addFilaDatos(rsFilaDatos);
		           
	                }else if (datosRecuperados.get(j) != null && !allFields.get(j).toString().equals(lectura)) {
	                	rsFilaDatos = formRsFilaDatos(datosRecuperados,j,allFields.get(j).toString());
						resultFila.addFilaDatos(rsFilaDatos);
		           
			        }else {
			        	 rsFilaDatos = formRsFilaDatosNull(allFields.get(j).toString());
			        	 resultFila.addFilaDatos(rsFilaDatos);
			        }
			    }
			}
		}
		result.setResultado(resultFila);
		} catch (GcqsQuerySystemException e) {
			e.printStackTrace();
		} catch (InvalidResult e) {
			e.printStackTrace();
		} finally {
			if (rs != null) {
				rs.close();
			}
			mediciones.freeConnection(connOcenmt);
		}

	}
	
	/**
	 * Builds one field from element j of any list, using toString. Element j must be non-null, and
	 * callers pass only slots they checked or measure codes. An InvalidResult from a setter is
	 * printed, and the partly filled field is still returned.
	 */
	public static ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos formRsFilaDatos(ArrayList datosRecuperados, int j, String campo) {
		ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
		try {
			rsFilaDatos.setCampo(campo);
			rsFilaDatos.setValor(datosRecuperados.get(j).toString());
		} catch (InvalidResult e) {
			e.printStackTrace();
		}
		return rsFilaDatos;
	}
	/**
	 * Here j indexes the readings, not the fields. For COD_MEDIDA or ID_MEDIDA it writes the
	 * reading's measure code, and for any other name its value, which is how VALOR_NUM gets the
	 * raw reading.
	 */
	public static ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos formRsFilaDatosMeasureCode(ArrayList<CenBdiMeasureReadingsValuesData> arrResult, int j, String campo) {
		ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
		try {
			rsFilaDatos.setCampo(campo);
			if (campo.equals(codMedida) || campo.equals(idMedida)){
				rsFilaDatos.setValor(String.valueOf(arrResult.get(j).getMeasureCode()));
			} else {
				rsFilaDatos.setValor(String.valueOf(arrResult.get(j).getValue()));
			}
		} catch (InvalidResult e) {
			e.printStackTrace();
		}
		return rsFilaDatos;
	}
	/**
	 * Writes a single space rather than omitting the field, so every measure block keeps its full
	 * field count and clients see a blank value, not a missing one.
	 */
	public static ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos formRsFilaDatosNull(String campo) {
		ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos rsFilaDatos = new ICenManEjecConsultaMedicionesResult.Resultado.FilaDatos();
		try {
			rsFilaDatos.setCampo(campo);
			rsFilaDatos.setValor(" ");
		} catch (InvalidResult e) {
			e.printStackTrace();
		}
		return rsFilaDatos;
	}
	
	/**
	 * Casts the business object stored by executeBusinessImpl. If that step was never reached, the
	 * object is null and so is the returned result.
	 */
	@Override
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		return (ICenManEjecConsultaMedicionesResult) object.getBusinessObject();
	}
 
   }
