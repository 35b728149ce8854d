package com.cydenex.ocen.interfaces.bo.dwoperacion.helper;

import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.Date;

/**
 * Every method here follows one pattern: open a connection from the termo ope properties file,
 * fill a request header from it, run one named method and query pair for the given date, and
 * release the connection in finally. Only the key pair differs. No exception leaves these methods.
 * Failures are logged, and the caller gets whatever alRecordSet held, which is null if the failure
 * came before getQSInfo returned.
 */
public class CenDwOpeTermoHelper {

	/**
	 * Recupera el indicador T_GRHORA_FUNC de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndGrhoraFunc(Date pData)
	{		
		// All locals start as null so the catch and finally blocks can reach them whatever step
		// failed. Callers must check the returned list for null, since an error in any step is
		// only logged.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			// Log is fetched first because both catch blocks and the finally block write to it.
			// Moving any step above this line would leave log null when that step fails.
			log = Log.getInstance();
			// The "conn" key and the properties file name must stay identical to the pair passed
			// to liberarConexion in finally.
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			// The header is filled from the open connection, so this must come after
			// obtenerConexion and before getQSInfo, which takes the header.
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndGrhoraFunc");						
			
			// The method key and query key differ only in the MET/QRY part, and both end in the
			// indicator name. Every retrieve method keeps this pairing.
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_GRHORA_FUNC";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_GRHORA_FUNC";
			// pData is passed on unchecked, so a null date reaches getQSInfo as is.
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			// The row count is read from element 1 of the result, which is taken to be the list of
			// rows. The result is assigned before this trace. If it is null or has fewer than two
			// elements, the trace throws and the catch logs it, but the value already assigned is
			// still returned.
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			// Business rule errors are logged and swallowed like any other exception, and the
			// method still returns normally.
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			// Catching Exception keeps checked and runtime exceptions from reaching the caller;
			// only Errors propagate.
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			// Runs on every path, including when obtenerConexion failed, so conn may reach
			// liberarConexion as null.
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			// dump is called once per invocation, after the connection is released.
			log.dump();			
		}
        // This trace is written after log.dump(), both on success and after a caught exception.
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndGrhoraFunc");
		// Null when the failure happened before getQSInfo returned. Otherwise it is the getQSInfo
		// result, even if the count trace failed.
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_ASHORA_FUNC de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndAshoraFunc(Date pData)
	{		
		// Same flow as retrieveIndGrhoraFunc with the T_ASHORA_FUNC key pair. It returns null on
		// any failure before getQSInfo returns.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndAshoraFunc");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_ASHORA_FUNC";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_ASHORA_FUNC";
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndAshoraFunc");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_GRHORA_FUNC_PP de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndGrhoraFuncPp(Date pData)
	{		
		// Same flow as retrieveIndGrhoraFunc with the T_GRHORA_FUNC_PP key pair. The element 1 row
		// count and the null on early failure apply here too.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndGrhoraFuncPp");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_GRHORA_FUNC_PP";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_GRHORA_FUNC_PP";
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndGrhoraFuncPp");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_ASHORA_FUNC_PP de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndAshoraFuncPp(Date pData)
	{		
		// Same flow as retrieveIndGrhoraFunc with the T_ASHORA_FUNC_PP key pair. The connection is
		// released in finally on every path.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndAshoraFuncPp");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_ASHORA_FUNC_PP";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_ASHORA_FUNC_PP";
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndAshoraFuncPp");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_GRNRENC_OPR de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndGrnrencOpr(Date pData)
	{		
		// Same flow as retrieveIndGrhoraFunc with the T_GRNRENC_OPR key pair. Errors are logged,
		// never thrown.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndGrnrencOpr");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_GRNRENC_OPR";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_GRNRENC_OPR";
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndGrnrencOpr");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_ASNRENC_OPR de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndAsnrencOpr(Date pData)
	{		
		// Same flow as retrieveIndGrhoraFunc with the T_ASNRENC_OPR key pair. It returns null on
		// any failure before getQSInfo returns.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndAsnrencOpr");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_ASNRENC_OPR";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_ASNRENC_OPR";
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndAsnrencOpr");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_GRNRENC_C de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndGrnrencC(Date pData)
	{		
		// Same flow as retrieveIndGrhoraFunc with the T_GRNRENC_C key pair. The element 1 row
		// count and the null on early failure apply here too.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndGrnrencC");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_GRNRENC_C";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_GRNRENC_C";
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndGrnrencC");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_ASNRENC_C de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndAsnrencC(Date pData)
	{		
		// Same flow as retrieveIndGrhoraFunc with the T_ASNRENC_C key pair. The connection is
		// released in finally on every path.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndAsnrencC");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_ASNRENC_C";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_ASNRENC_C";
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndAsnrencC");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_GRNRENC_T de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndGrnrencT(Date pData)
	{		
		// Same flow as retrieveIndGrhoraFunc with the T_GRNRENC_T key pair. Errors are logged,
		// never thrown.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndGrnrencT");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_GRNRENC_T";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_GRNRENC_T";
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndGrnrencT");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_ASNRENC_T de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndAsnrencT(Date pData)
	{		
		// Same flow as retrieveIndGrhoraFunc with the T_ASNRENC_T key pair. It returns null on any
		// failure before getQSInfo returns.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndAsnrencT");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_ASNRENC_T";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_ASNRENC_T";
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndAsnrencT");
		return alRecordSet;		
	}

	/**
	 * Recupera el indicador T_GRNRENC_F de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndGrnrencF(Date pData)
	{		
		// Same flow as retrieveIndGrhoraFunc with the T_GRNRENC_F key pair. The element 1 row
		// count and the null on early failure apply here too.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndGrnrencF");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_GRNRENC_F";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_GRNRENC_F";
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndGrnrencF");
		return alRecordSet;		
	}
	
	/**
	 * Recupera el indicador T_ASNRENC_F de la fecha dada.
	 *	 
	 * @param pData fecha de consulta
	 * @return resultado de la consulta
	 */
	public static ArrayList retrieveIndAsnrencF(Date pData)
	{		
		// Same flow as retrieveIndGrhoraFunc with the T_ASNRENC_F key pair. The connection is
		// released in finally on every path.
		CenRqHeaderData stHeader= null;
		Connection conn=null;		
		Log log= null;
		String szQuery=null;
		String szMethodName=null;
		ArrayList alRecordSet=null;
		
		try
		{ 		
			log = Log.getInstance();
			conn=obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");	
			stHeader= new CenRqHeaderData();							
			fillHeader(conn, stHeader);
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Inicio de la Función retrieveIndAsnrencF");						
			
			szMethodName= "CENOPE_MET_INTERFASE_BO_T_ASNRENC_F";
			szQuery= "CENOPE_QRY_INTERFASE_BO_T_ASNRENC_F";
			alRecordSet= getQSInfo(stHeader, szMethodName, szQuery, pData);
						
			log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Recuperados: " +
					new Integer(((ArrayList)alRecordSet.get(1)).size()).toString() + " Registros.");			
		}
		catch (BusinessRuleException businessRuleException){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + businessRuleException.toString() + "]");
		}		
		catch (Exception ex){
			log.error("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Error [" + ex.toString() + "]");
		}		
		finally{							
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
			log.dump();			
		}
        log.trace("["+ new java.sql.Timestamp(System.currentTimeMillis()).toString() +"]: Fin de la Función retrieveIndAsnrencF");
		return alRecordSet;		
	}
}
