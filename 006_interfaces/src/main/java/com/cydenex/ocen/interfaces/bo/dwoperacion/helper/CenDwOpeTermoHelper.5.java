package com.cydenex.ocen.interfaces.bo.dwoperacion.helper;

import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.util.ArrayList;

/**
 * Static entry points that each run one named query for a given date. Every method takes the same
 * steps: get the log, open the connection from the termo properties file, fill a request header
 * from it, run getQSInfo with a method key and a query key, trace how many rows came back, and
 * release the connection. Only the two keys and the trace name differ between methods.
 */
public class CenDwOpeTermoHelper
{
	/**
	 * Returns the list built by getQSInfo for the GRNOENC_C key pair, or null when opening the
	 * connection, filling the header or running the query throws. Failures are logged and never
	 * rethrown, so callers must check for null.
	 */
	public static ArrayList retrieveIndGrnoencC(java.util.Date pData)
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			// The log is fetched first because both catch blocks and the finally block call it.
			logInstance = Log.getInstance();
			// The connection name and properties file given here must match the ones given to
			// liberarConexion in the finally block, so the release refers to what was opened.
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			// getQSInfo receives only the header, not the connection, so the header has to be
			// filled while the connection is open and before the query runs.
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndGrnoencC");
			// The method key and query key go together as a pair and carry the same suffix in
			// every method of this class.
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_GRNOENC_C", "CENOPE_QRY_INTERFASE_BO_T_GRNOENC_C", pData );
			// The rows are read from index 1 of the result. For a result whose second element
			// holds 3 entries, the trace reads "Recuperados: 3 Registros.". If the result is null
			// or has fewer than two elements, this line throws, the generic catch logs it, and the
			// method still returns alResult as already assigned.
			logInstance.trace("[" +new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " +  new Integer(  ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			// BusinessRuleException and every other exception are logged the same way, and neither
			// reaches the caller.
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			// Runs on every path. If obtenerConexion threw, conn is still null when this call is
			// reached.
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		 // Reached after success and after a logged failure alike, since no catch block returns or
		 // rethrows.
		 logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndGrnoencC");
		return alResult;				
	}
	
	/**
	 * Same steps as retrieveIndGrnoencC with the ASNOENC_C key pair. Returns null when an early
	 * step fails.
	 */
	public static ArrayList retrieveIndAsnoencC( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndAsnoencC");
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_ASNOENC_C", "CENOPE_QRY_INTERFASE_BO_T_ASNOENC_C", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " +  new Integer( ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndAsnoencC");
		return alResult;				
	}
	
	/**
	 * Same steps as retrieveIndGrnoencC with the GRNOENC_T key pair. Returns null when an early
	 * step fails.
	 */
	public static ArrayList retrieveIndGrnoencT( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndGrnoencT");
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_GRNOENC_T", "CENOPE_QRY_INTERFASE_BO_T_GRNOENC_T", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString()  + "]: Recuperados: " + new Integer(((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" +new java.sql.Timestamp( System.currentTimeMillis() ).toString()  +  "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString()  + "]: Fin de la Función retrieveIndGrnoencT");
		return alResult;				
	}
	
	
	/**
	 * Same steps as retrieveIndGrnoencC with the ASNOENC_T key pair. Returns null when an early
	 * step fails.
	 */
	public static ArrayList retrieveIndAsnoencT( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndAsnoencT");
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_ASNOENC_T", "CENOPE_QRY_INTERFASE_BO_T_ASNOENC_T", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString()  + "]: Recuperados: " + new Integer( ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString()  + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString()  + "]: Fin de la Función retrieveIndAsnoencT");
		return alResult;				
	}
	
	
	/**
	 * Same steps as retrieveIndGrnoencC with the GRNOENC_F key pair. Returns null when an early
	 * step fails.
	 */
	public static ArrayList retrieveIndGrnoencF( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndGrnoencF");
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_GRNOENC_F", "CENOPE_QRY_INTERFASE_BO_T_GRNOENC_F", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " + new Integer(  ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString()  + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString()  + "]: Fin de la Función retrieveIndGrnoencF");
		return alResult;				
	}
	
	/**
	 * Same steps as retrieveIndGrnoencC with the ASNOENC_F key pair. Returns null when an early
	 * step fails.
	 */
	public static ArrayList retrieveIndAsnoencF( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndAsnoencF");
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_ASNOENC_F", "CENOPE_QRY_INTERFASE_BO_T_ASNOENC_F", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " + new Integer( ((ArrayList)alResult.get(1)).size()).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndAsnoencF");
		return alResult;				
	}
	
		
	/**
	 * Same steps as retrieveIndGrnoencC with the GRNDISP key pair, which has no C, T or F suffix.
	 * Returns null when an early step fails.
	 */
	public static ArrayList retrieveIndGrndisp( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndGrndisp");
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_GRNDISP", "CENOPE_QRY_INTERFASE_BO_T_GRNDISP", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " +  new Integer( ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + 
				"]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndGrndisp");
		return alResult;				
	}	
	
	/**
	 * Same steps as retrieveIndGrnoencC with the ASNDISP key pair. Returns null when an early step
	 * fails.
	 */
	public static ArrayList retrieveIndAsndisp( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndAsndisp");
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_ASNDISP", "CENOPE_QRY_INTERFASE_BO_T_ASNDISP", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " +  new Integer( ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndAsndisp");
		return alResult;				
	}

	/**
	 * Same steps as retrieveIndGrnoencC with the GRPROD_AUX_CONS key pair. Returns null when an
	 * early step fails.
	 */
	public static ArrayList retrieveIndGrprodAuxCons( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndGrprodAuxCons");
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_GRPROD_AUX_CONS", "CENOPE_QRY_INTERFASE_BO_T_GRPROD_AUX_CONS", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " + new Integer( ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + 
				"]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndGrprodAuxCons");
		return alResult;				
	}


	/**
	 * Same steps as retrieveIndGrnoencC with the GRCOMBUS_CONS key pair. Returns null when an
	 * early step fails.
	 */
	public static ArrayList retrieveIndGrcombusCons( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndGrcombusCons");
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_GRCOMBUS_CONS", "CENOPE_QRY_INTERFASE_BO_T_GRCOMBUS_CONS", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " + new Integer( ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndGrcombusCons");
		return alResult;				
	}

	
	/**
	 * Same steps as retrieveIndGrnoencC with the GRCALIDAD key pair. Returns null when an early
	 * step fails.
	 */
	public static ArrayList retrieveIndGrcalidad( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndGrcalidad");
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_GRCALIDAD", "CENOPE_QRY_INTERFASE_BO_T_GRCALIDAD", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " + new Integer( ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" +  new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndGrcalidad");
		return alResult;				
	}

	/**
	 * Same steps as retrieveIndGrnoencC with the GRENERN_INDISP key pair. Returns null when an
	 * early step fails.
	 */
	public static ArrayList retrieveIndGrenernIndisp( java.util.Date pData )
	{
		CenRqHeaderData header = null;
		Connection conn = null;
		Log logInstance = null;
		java.util.ArrayList alResult = null;  
		
		try
		{
			logInstance = Log.getInstance();
			conn = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );
			header = new CenRqHeaderData();
			fillHeader( conn, header );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Inicio de la Función retrieveIndGrenernIndisp");
			// As in every method here, the rows counted in the next trace are the ones at index 1
			// of this result.
			alResult = getQSInfo( header, "CENOPE_MET_INTERFASE_BO_T_GRENERN_INDISP", "CENOPE_QRY_INTERFASE_BO_T_GRENERN_INDISP", pData );
			logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Recuperados: " + new Integer( ((ArrayList)alResult.get(1)).size() ).toString() + " Registros.");
		}
		catch( BusinessRuleException e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		catch( Exception e )
		{
			logInstance.error("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Error [" + e.toString() + "]");
		}
		finally
		{
			liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties" );	
			logInstance.dump();
		}
		logInstance.trace("[" + new java.sql.Timestamp( System.currentTimeMillis() ).toString() + "]: Fin de la Función retrieveIndGrenernIndisp");
		return alResult;				
	}

}
