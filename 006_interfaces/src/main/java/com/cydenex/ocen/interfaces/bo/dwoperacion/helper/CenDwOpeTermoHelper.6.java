package com.cydenex.ocen.interfaces.bo.dwoperacion.helper;

import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

/**
 * Static entry points, one per DW_ table named in each method. Every method follows the same
 * steps. It opens a connection under key "conn" from the termo.ope properties file, fills a
 * CenRqHeaderData from it, runs one getQSInfo method/query pair for the given date, then releases
 * the connection. No state is kept between calls.
 */
public class CenDwOpeTermoHelper {

	/**
	 * Returns what getQSInfo returns for the GRHORA_INDISP pair, or null when a step up to and
	 * including that call fails. Errors inside the try are only logged, never rethrown; only a
	 * failure in the finally block reaches the caller. pData is passed on unchecked, so a null
	 * date reaches getQSInfo as is.
	 */
	public static ArrayList retrieveIndGrhoraIndisp(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			// Must run before getQSInfo, which receives only the header and not conn. Anything it
			// needs from the connection has to travel in the header.
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRHORA_INDISP
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrhoraIndisp");
	    	// The method key and the query key share the same suffix. Changing one without the
	    	// other pairs a method with a different query.
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRHORA_INDISP", "CENOPE_QRY_INTERFASE_BO_T_GRHORA_INDISP", pData);
	    	// Assumes element 1 of the result is an ArrayList of rows; with 3 rows this logs
	    	// "Recuperados: 3 Registros.". If that element is missing or of another type, this
	    	// line throws and the error is only logged below. alResult is already set by then, so
	    	// the list is still returned.
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			// Kept ahead of the generic catch. Both branches write the same "[timestamp]: Error
			// [...]" line, where the timestamp has the form yyyy-mm-dd hh:mm:ss.fffffffff, so the
			// log shows no difference between them.
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			// Also covers failures while obtaining the connection or filling the header; alResult
			// is then still null and null is returned.
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			// Reached on every path, after the connection is handed back with the same key and
			// properties file used to obtain it. That release also runs with conn still null when
			// obtaining it failed.
			logInstance.dump();
		}
		// Written after the finally block, so this end trace always follows dump() and is skipped
		// if the finally block throws.
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrhoraIndisp");
		// Null means the query step failed; callers must check before reading element 1.
		return alResult;
	}
	
	/**
	 * Same steps and failure rules as retrieveIndGrhoraIndisp, for the GRMPOTB method/query pair.
	 * Returns null on failure.
	 */
	public static ArrayList retrieveIndGrmpotb(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRMPOTB
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrmpotb");
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRMPOTB", "CENOPE_QRY_INTERFASE_BO_T_GRMPOTB", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrmpotb");
		return alResult;
	}
	
	/**
	 * Same steps and failure rules as retrieveIndGrhoraIndisp, for the GRMPOTN method/query pair.
	 * Returns null on failure.
	 */
	public static ArrayList retrieveIndGrmpotn(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRMPOTN
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrmpotn");
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRMPOTN", "CENOPE_QRY_INTERFASE_BO_T_GRMPOTN", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrmpotn");
		return alResult;
	}
	
	/**
	 * Same steps and failure rules as retrieveIndGrhoraIndisp, for the GRFMEDC method/query pair.
	 * Returns null on failure.
	 */
	public static ArrayList retrieveIndGrfmedc(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRFMEDC
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrfmedc");
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRFMEDC", "CENOPE_QRY_INTERFASE_BO_T_GRFMEDC", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrfmedc");
		return alResult;
	}
	
	/**
	 * Same steps and failure rules as retrieveIndGrhoraIndisp, for the GRPERDIDAS method/query
	 * pair. Returns null on failure.
	 */
	public static ArrayList retrieveIndGrperdidas(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRPERDIDAS
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrperdidas");
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRPERDIDAS", "CENOPE_QRY_INTERFASE_BO_T_GRPERDIDAS", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrperdidas");
		return alResult;
	}
	
	/**
	 * Same steps and failure rules as retrieveIndGrhoraIndisp, for the GRCONSAUX method/query
	 * pair. Returns null on failure.
	 */
	public static ArrayList retrieveIndGrconsaux(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRCONSAUX
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrconsaux");
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRCONSAUX", "CENOPE_QRY_INTERFASE_BO_T_GRCONSAUX", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrconsaux");
		return alResult;
	}
	
	/**
	 * Same steps and failure rules as retrieveIndGrhoraIndisp, for the GRDIFEPN method/query pair.
	 * Returns null on failure.
	 */
	public static ArrayList retrieveIndGrdifepn(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRDIFEPN
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrdifepn");
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRDIFEPN", "CENOPE_QRY_INTERFASE_BO_T_GRDIFEPN", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrdifepn");
		return alResult;
	}
	
	/**
	 * Same steps and failure rules as retrieveIndGrhoraIndisp, for the GRFACUT method/query pair.
	 * Returns null on failure.
	 */
	public static ArrayList retrieveIndGrfacut(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRFACUT
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrfacut");
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRFACUT", "CENOPE_QRY_INTERFASE_BO_T_GRFACUT", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrfacut");
		return alResult;
	}
	
	/**
	 * Same steps and failure rules as retrieveIndGrhoraIndisp, for the GRHORA_FUNC_EQ method/query
	 * pair. Returns null on failure.
	 */
	public static ArrayList retrieveIndGrhoraFuncEq(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRHORA_FUNC_EQ
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrhoraFuncEq");
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRHORA_FUNC_EQ", "CENOPE_QRY_INTERFASE_BO_T_GRHORA_FUNC_EQ", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrhoraFuncEq");
		return alResult;
	}
	
	/**
	 * Same steps and failure rules as retrieveIndGrhoraIndisp, for the ASHORA_FUNC_EQ method/query
	 * pair. Returns null on failure.
	 */
	public static ArrayList retrieveIndAshoraFuncEq(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_ASHORA_FUNC_EQ
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndAshoraFuncEq");
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_ASHORA_FUNC_EQ", "CENOPE_QRY_INTERFASE_BO_T_ASHORA_FUNC_EQ", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndAshoraFuncEq");
		return alResult;
	}
	
	/**
	 * Same steps and failure rules as retrieveIndGrhoraIndisp, for the GRNRENC_TOT method/query
	 * pair. Returns null on failure.
	 */
	public static ArrayList retrieveIndGrnrencTot(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_GRNRENC_TOT
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndGrnrencTot");
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_GRNRENC_TOT", "CENOPE_QRY_INTERFASE_BO_T_GRNRENC_TOT", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndGrnrencTot");
		return alResult;
	}
	
	/**
	 * Same steps and failure rules as retrieveIndGrhoraIndisp, for the ASNRENC_TOT method/query
	 * pair. Returns null on failure.
	 */
	public static ArrayList retrieveIndAsnrencTot(Date pData){
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;
		
		try{
			logInstance = Log.getInstance();
			
			// Obtenemos conexión con el módulo de interfases.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");			
			
			// Rellenamos objeto con valores comunes. (CenRqHeaderData)
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	    	
	    	
			// TERMICO - OPERACION - DW_ASNRENC_TOT
			logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Inicio de la Función retrieveIndAsnrencTot");
	    	alResult = getQSInfo(header, "CENOPE_MET_INTERFASE_BO_T_ASNRENC_TOT", "CENOPE_QRY_INTERFASE_BO_T_ASNRENC_TOT", pData);
	    	logInstance.trace("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch(BusinessRuleException e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		catch(Exception e) {
			logInstance.error("["+ (new Timestamp(System.currentTimeMillis())).toString() + "]: Error [" + e.toString() + "]");
		}
		finally {
			// Liberamos conexión con el módulo actual
			liberarConexion("conn", conn,"ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			logInstance.dump();
		}
		logInstance.trace("[" + (new Timestamp(System.currentTimeMillis())).toString() + "]: Fin de la Función retrieveIndAsnrencTot");
		return alResult;
	}
}
