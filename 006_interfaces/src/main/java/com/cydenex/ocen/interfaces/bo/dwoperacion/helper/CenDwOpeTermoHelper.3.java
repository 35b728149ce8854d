package com.cydenex.ocen.interfaces.bo.dwoperacion.helper;

import com.cydenex.ocen.util.CenRqHeaderData;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

/**
 * Static helpers that each read one data set for a given date. Every method has the same shape. It
 * opens a connection from the shared properties file, builds a request header from it, runs one
 * metadata/query key pair through getQSInfo, and releases the connection in finally. No method
 * throws: every failure is only logged.
 */
public class CenDwOpeTermoHelper {
  
  /**
   * Returns the getQSInfo result for the HGRUPO key pair, or null if anything before that
   * assignment fails.
   */
  public static ArrayList retrieveHisHgrupo(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		// The logger is taken before anything else, so the catch and finally blocks have it even
  		// when opening the connection fails.
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		// This must run after obtenerConexion and before getQSInfo. The header is filled from this
  		// connection, and the query receives only the header, never conn.
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveHisHgrupo");
  					
  		// Both keys share the same suffix after the MET/QRY part, and each method needs both.
  		// pData is passed on unchanged.
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_HGRUPO", "CENOPE_QRY_INTERFASE_BO_T_HGRUPO", pData);
  		
  		// The count assumes getQSInfo returns a list whose element at index 1 is itself an
  		// ArrayList holding the records. If the list is shorter, or that element is another type,
  		// the exception is caught and logged below. Even then alResult has already been assigned
  		// and is still returned to the caller.
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		// This runs on every path, including when obtenerConexion failed and conn is still null.
  		// The name and properties file must match those used to open the connection.
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	// This is written after the finally block, so it is logged on success and on failure alike.
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveHisHgrupo");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Same flow as retrieveHisHgrupo but with the HGRUPO_F key pair, so it returns null on the same
   * failures.
   */
  public static ArrayList retrieveHisHgrupoF(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveHisHgrupoF");
  					
  		// The _F suffix must appear in both keys. Changing only one would pair a metadata entry
  		// with a query for a different data set.
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_HGRUPO_F", "CENOPE_QRY_INTERFASE_BO_T_HGRUPO_F", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveHisHgrupoF");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Returns the getQSInfo result for the COMBUS_GR key pair, or null if the read fails before
   * assignment.
   */
  public static ArrayList retrieveAuxCombusGr(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveAuxCombusGr");
  					
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_COMBUS_GR", "CENOPE_QRY_INTERFASE_BO_T_COMBUS_GR", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveAuxCombusGr");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Returns the getQSInfo result for the FACTORC_COMBUS key pair, or null if the read fails before
   * assignment.
   */
  public static ArrayList retrieveAuxFactorcCombus(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveAuxFactorcCombus");
  					
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_FACTORC_COMBUS", "CENOPE_QRY_INTERFASE_BO_T_FACTORC_COMBUS", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveAuxFactorcCombus");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Returns the getQSInfo result for the PRODAUX_GR key pair, or null if the read fails before
   * assignment.
   */
  public static ArrayList retrieveAuxProdauxGr(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveAuxProdauxGr");
  					
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_PRODAUX_GR", "CENOPE_QRY_INTERFASE_BO_T_PRODAUX_GR", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveAuxProdauxGr");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Returns the getQSInfo result for the CORREOE key pair, or null if the read fails before
   * assignment.
   */
  public static ArrayList retrieveAuxCorreoe(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveAuxCorreoe");
  					
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_CORREOE", "CENOPE_QRY_INTERFASE_BO_T_CORREOE", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveAuxCorreoe");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Returns the getQSInfo result for the MAGNITUD key pair, or null if the read fails before
   * assignment.
   */
  public static ArrayList retrieveAuxMagnitud(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveAuxMagnitud");
  					
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_MAGNITUD", "CENOPE_QRY_INTERFASE_BO_T_MAGNITUD", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveAuxMagnitud");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Returns the getQSInfo result for the UNIDAD key pair, or null if the read fails before
   * assignment.
   */
  public static ArrayList retrieveAuxUnidad(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveAuxUnidad");
  					
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_UNIDAD", "CENOPE_QRY_INTERFASE_BO_T_UNIDAD", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveAuxUnidad");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Returns the getQSInfo result for the FECHA key pair, or null if the read fails before
   * assignment.
   */
  public static ArrayList retrieveAuxFecha(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveAuxFecha");
  					
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_FECHA", "CENOPE_QRY_INTERFASE_BO_T_FECHA", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveAuxFecha");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  
/*****************************************************************************
 * Operaciones sobre no maestros
 ****************************************************************************/

  public static ArrayList retrieveIndGrenernPos(Date pData) {
  
  	// Returns the getQSInfo result for the GRENERN_POS key pair, or null if the read fails before
  	// assignment. It uses the same properties file and connection name as the methods above.
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenernPos");
  					
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_GRENERN_POS", "CENOPE_QRY_INTERFASE_BO_T_GRENERN_POS", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenernPos");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Returns the getQSInfo result for the GRENERB key pair, or null if the read fails before
   * assignment.
   */
  public static ArrayList retrieveIndGrenerb(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenerb");
  					
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_GRENERB", "CENOPE_QRY_INTERFASE_BO_T_GRENERB", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenerb");
  	
  	// Devolver Resultado
  	return alResult;
  }
  
  /**
   * Returns the getQSInfo result for the GRENERN key pair, or null if the read fails before
   * assignment. Its keys differ from retrieveIndGrenernPos only by the missing _POS suffix.
   */
  public static ArrayList retrieveIndGrenern(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenern");
  					
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_GRENERN", "CENOPE_QRY_INTERFASE_BO_T_GRENERN", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenern");
  	
  	// Devolver Resultado
  	return alResult;
  }

  /**
   * Returns the getQSInfo result for the GRENER_PROG key pair, or null if the read fails before
   * assignment.
   */
  public static ArrayList retrieveIndGrenerProg(Date pData) {
  
  	CenRqHeaderData header = null;
  	Connection conn = null;
  	Log logInstance = null;
  	ArrayList alResult = null;
  	
  	try {
  		logInstance = Log.getInstance();
  		conn       = obtenerConexion("conn", "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		header     = new CenRqHeaderData();
  		fillHeader(conn, header);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Inicio de la Función retrieveIndGrenerProg");
  					
  		alResult = getQSInfo (header, "CENOPE_MET_INTERFASE_BO_T_GRENER_PROG", "CENOPE_QRY_INTERFASE_BO_T_GRENER_PROG", pData);
  		
  		logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: " + 
  				                            "Recuperados: " + (new Integer(((ArrayList)alResult.get(1)).size()).toString()) + 
  				                            " Registros.");
  	} catch (BusinessRuleException e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} catch (Exception e) {
  		logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Error [" + e.toString()+ "]");
  	} finally {
  		liberarConexion("conn", conn, "ocen.interfaces.bo.dwoperacion.termo.ope.properties");
  		logInstance.dump();
  	}
  	
  	logInstance.trace("[" + new Timestamp(System.currentTimeMillis()).toString() + "]: Fin de la Función retrieveIndGrenerProg");
  	
  	// Devolver Resultado
  	return alResult;
  }

}
