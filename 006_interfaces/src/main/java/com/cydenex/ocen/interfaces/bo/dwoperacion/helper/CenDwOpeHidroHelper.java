package com.cydenex.ocen.interfaces.bo.dwoperacion.helper;

import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.GcqsQuerySystemException;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.Properties;
import java.util.Vector;

/**
 * Static helper for the hidro interface. Each public retrieve method runs one query-system method
 * and returns its first result column. Nothing is kept between calls: properties, connection and
 * header are rebuilt every time, so the methods are independent and may be called in any order.
 */
public class CenDwOpeHidroHelper{
/**
 * Key for the pool profile, read from whatever properties file the caller names. obtenerConexion
 * and liberarConexion both read it, so they resolve to the same profile as long as they are given
 * the same file.
 */
private static final String CTE_DB = "dbProfile"; 
/**
 * The login, language, country and profile keys are read from _szFileProperties in fillHeader. The
 * login must match a LOGIN_NAME in the user table, and the profile value must parse as a long.
 */
private static final String CTE_LOGIN_NAME = "loginName"; 
private static final String CTE_LANGUAGE_CODE = "languageCode";
private static final String CTE_COUNTRY_CODE = "countryCode";
private static final String CTE_PROFILE = "profileQS";

private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
private static final String CEN_ERR_GET_HEADER = "ErrorWhileGettingHeader";
/**
 * Used only inside fillHeader. It reaches callers only inside the detail text, because the
 * exception that carries it is rewrapped under CEN_ERR_GET_HEADER.
 */
private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";

//Bundle de recursos
private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
//File de propiedades
private static final String _szFilePropertiesOpe = "ocen.interfaces.bo.dwoperacion.termo.ope.properties"; 
private static final String _szFilePropertiesCmb = "ocen.interfaces.bo.dwoperacion.termo.cmb.properties";
/**
 * The hidro properties file supplies the login, language, country and profile for every header.
 * The connection profile, by contrast, is read from _szFilePropertiesOpe, so both files must be
 * present for any retrieve method to work.
 */
private static final String _szFileProperties = "ocen.interfaces.bo.dwoperacion.hidro.properties"; 

/*
Metodos y query system que se utilizaran
*/

//Metodos generales
private static final String _MT_DIM_AREA_NEG = "CENOPE_MET_INTERFASE_BO_H_AREA_NEG";
/**
 * Each _MT_ constant names a query-system method and the matching _QS_ constant names the result
 * set read from it. They are always passed together to getQSInfo, so renaming one side alone
 * breaks that method's lookup.
 */
private static final String _QS_DIM_AREA_NEG = "CENOPE_QRY_INTERFASE_BO_H_AREA_NEG";
private static final String _MT_DIM_CAUSA_INDISP = "CENOPE_MET_INTERFASE_BO_H_CAUSA_INDISP";
private static final String _QS_DIM_CAUSA_INDISP = "CENOPE_QRY_INTERFASE_BO_H_CAUSA_INDISP";
private static final String _MT_DIM_CENTRAL = "CENOPE_MET_INTERFASE_BO_H_CENTRAL";
private static final String _QS_DIM_CENTRAL = "CENOPE_QRY_INTERFASE_BO_H_CENTRAL";
private static final String _MT_DIM_CUENCA = "CENOPE_MET_INTERFASE_BO_H_CUENCA";
private static final String _QS_DIM_CUENCA = "CENOPE_QRY_INTERFASE_BO_H_CUENCA";
private static final String _MT_DIM_DERIVACION = "CENOPE_MET_INTERFASE_BO_H_DERIVACION";
private static final String _QS_DIM_DERIVACION = "CENOPE_QRY_INTERFASE_BO_H_DERIVACION";
private static final String _MT_DIM_EMBALSE = "CENOPE_MET_INTERFASE_BO_H_EMBALSE";
private static final String _QS_DIM_EMBALSE = "CENOPE_QRY_INTERFASE_BO_H_EMBALSE";
private static final String _MT_DIM_GRUPO = "CENOPE_MET_INTERFASE_BO_H_GRUPO";
private static final String _QS_DIM_GRUPO = "CENOPE_QRY_INTERFASE_BO_H_GRUPO";
private static final String _MT_DIM_NUCLEO = "CENOPE_MET_INTERFASE_BO_H_NUCLEO";
private static final String _QS_DIM_NUCLEO = "CENOPE_QRY_INTERFASE_BO_H_NUCLEO";
private static final String _MT_DIM_ORIG_VERTIDO = "CENOPE_MET_INTERFASE_BO_H_ORIG_VERTIDO";
private static final String _QS_DIM_ORIG_VERTIDO = "CENOPE_QRY_INTERFASE_BO_H_ORIG_VERTIDO";
private static final String _MT_DIM_PUESTO_TELEC = "CENOPE_MET_INTERFASE_BO_H_PUESTO_TELEC";
private static final String _QS_DIM_PUESTO_TELEC = "CENOPE_QRY_INTERFASE_BO_H_PUESTO_TELEC";
private static final String _MT_DIM_UNID_EJERC = "CENOPE_MET_INTERFASE_BO_H_UNID_EJERC";
private static final String _QS_DIM_UNID_EJERC = "CENOPE_QRY_INTERFASE_BO_H_UNID_EJERC";
private static final String _MT_DIM_UNID_NEG = "CENOPE_MET_INTERFASE_BO_H_UNID_NEG";
private static final String _QS_DIM_UNID_NEG = "CENOPE_QRY_INTERFASE_BO_H_UNID_NEG";
private static final String _MT_DIM_TECGRF = "CENOPE_MET_INTERFASE_BO_H_TECGRF";
private static final String _QS_DIM_TECGRF = "CENOPE_QRY_INTERFASE_BO_H_TECGRF";

private static final String _MT_DIM_TECDEF = "CENOPE_MET_INTERFASE_BO_H_TECDEF";
private static final String _QS_DIM_TECDEF= "CENOPE_QRY_INTERFASE_BO_H_TECDEF";

private static final String _MT_DIM_TECGR = "CENOPE_MET_INTERFASE_BO_H_TECGR";
private static final String _QS_DIM_TECGR= "CENOPE_QRY_INTERFASE_BO_H_TECGR";

private static final String _MT_DIM_GRUPOF = "CENOPE_MET_INTERFASE_BO_H_GRUPOF";
private static final String _QS_DIM_GRUPOF= "CENOPE_QRY_INTERFASE_BO_H_GRUPOF";

private static final String _MT_DIM_GRUPOD = "CENOPE_MET_INTERFASE_BO_H_GRUPOD";
private static final String _QS_DIM_GRUPOD= "CENOPE_QRY_INTERFASE_BO_H_GRUPOD";

//Metodos indicadores
private static final String _MT_DIM_UPENERMT = "CENOPE_MET_INTERFASE_BO_H_UPENERMT";
/**
 * The indicator pairs follow the same rule as the general ones: the method name goes to the
 * GcqsQuerySystem constructor and the query name to getResultSet.
 */
private static final String _QS_DIM_UPENERMT = "CENOPE_QRY_INTERFASE_BO_H_UPENERMT";
private static final String _MT_DIM_UPENERN = "CENOPE_MET_INTERFASE_BO_H_UPENERN";
private static final String _QS_DIM_UPENERN = "CENOPE_QRY_INTERFASE_BO_H_UPENERN";
private static final String _MT_DIM_UPENERPROG= "CENOPE_MET_INTERFASE_BO_H_UPENERPROG";
private static final String _QS_DIM_UPENERPROG= "CENOPE_QRY_INTERFASE_BO_H_UPENERPROG";
private static final String _MT_DIM_UPDIFEPN= "CENOPE_MET_INTERFASE_BO_H_UPDIFEPN";
private static final String _QS_DIM_UPDIFEPN= "CENOPE_QRY_INTERFASE_BO_H_UPDIFEPN";
private static final String _MT_DIM_GRENERNN= "CENOPE_MET_INTERFASE_BO_H_GRENERNN";
private static final String _QS_DIM_GRENERNN= "CENOPE_QRY_INTERFASE_BO_H_GRENERNN";
private static final String _MT_DIM_GRENERNPB= "CENOPE_MET_INTERFASE_BO_H_GRENERNPB";
private static final String _QS_DIM_GRENERNPB= "CENOPE_QRY_INTERFASE_BO_H_GRENERNPB";
private static final String _MT_DIM_GRENERBPB= "CENOPE_MET_INTERFASE_BO_H_GRENERBPB";
private static final String _QS_DIM_GRENERBPB= "CENOPE_QRY_INTERFASE_BO_H_GRENERBPB";
private static final String _MT_DIM_GRENERAB= "CENOPE_MET_INTERFASE_BO_H_GRENERAB";
private static final String _QS_DIM_GRENERAB= "CENOPE_QRY_INTERFASE_BO_H_GRENERAB";
private static final String _MT_DIM_EMALTURAEMB= "CENOPE_MET_INTERFASE_BO_H_EMALTURAEMB";
private static final String _QS_DIM_EMALTURAEMB= "CENOPE_QRY_INTERFASE_BO_H_EMALTURAEMB";
private static final String _MT_DIM_EMVOLUMENEMB= "CENOPE_MET_INTERFASE_BO_H_EMVOLUMENEMB";
private static final String _QS_DIM_EMVOLUMENEMB= "CENOPE_QRY_INTERFASE_BO_H_EMVOLUMENEMB";
private static final String _MT_DIM_EMCAUDALDEREMB= "CENOPE_MET_INTERFASE_BO_H_EMCAUDALDEREMB";
private static final String _QS_DIM_EMCAUDALDEREMB= "CENOPE_QRY_INTERFASE_BO_H_EMCAUDALDEREMB";
private static final String _MT_DIM_EMCAUDALDESCEMB= "CENOPE_MET_INTERFASE_BO_H_EMCAUDALDESCEMB";
private static final String _QS_DIM_EMCAUDALDESCEMB= "CENOPE_QRY_INTERFASE_BO_H_EMCAUDALDESCEMB";
private static final String _MT_DIM_EMCAUDALBOMB= "CENOPE_MET_INTERFASE_BO_H_EMCAUDALBOMB";
private static final String _QS_DIM_EMCAUDALBOMB= "CENOPE_QRY_INTERFASE_BO_H_EMCAUDALBOMB";
private static final String _MT_DIM_EMCAUDALINCR= "CENOPE_MET_INTERFASE_BO_H_EMCAUDALINCR";
private static final String _QS_DIM_EMCAUDALINCR= "CENOPE_QRY_INTERFASE_BO_H_EMCAUDALINCR";
private static final String _MT_DIM_EMTEMP8= "CENOPE_MET_INTERFASE_BO_H_EMTEMP8";
private static final String _QS_DIM_EMTEMP8= "CENOPE_QRY_INTERFASE_BO_H_EMTEMP8";
private static final String _MT_DIM_EMTEMP16= "CENOPE_MET_INTERFASE_BO_H_EMTEMP16";
private static final String _QS_DIM_EMTEMP16= "CENOPE_QRY_INTERFASE_BO_H_EMTEMP16";
private static final String _MT_DIM_EMPREC8= "CENOPE_MET_INTERFASE_BO_H_EMPREC8";
private static final String _QS_DIM_EMPREC8= "CENOPE_QRY_INTERFASE_BO_H_EMPREC8";
private static final String _MT_DIM_EMPREC16= "CENOPE_MET_INTERFASE_BO_H_EMPREC16";
private static final String _QS_DIM_EMPREC16= "CENOPE_QRY_INTERFASE_BO_H_EMPREC16";
private static final String _MT_DIM_EMPRECACUM= "CENOPE_MET_INTERFASE_BO_H_EMPRECACUM";
private static final String _QS_DIM_EMPRECACUM= "CENOPE_QRY_INTERFASE_BO_H_EMPRECACUM";
private static final String _MT_DIM_EMNIEVE8= "CENOPE_MET_INTERFASE_BO_H_EMNIEVE8";
private static final String _QS_DIM_EMNIEVE8= "CENOPE_QRY_INTERFASE_BO_H_EMNIEVE8";
private static final String _MT_DIM_EMNIEVE16= "CENOPE_MET_INTERFASE_BO_H_EMNIEVE16";
private static final String _QS_DIM_EMNIEVE16= "CENOPE_QRY_INTERFASE_BO_H_EMNIEVE16";
private static final String _MT_DIM_EMNIEVESUELO= "CENOPE_MET_INTERFASE_BO_H_EMNIEVESUELO";
private static final String _QS_DIM_EMNIEVESUELO= "CENOPE_QRY_INTERFASE_BO_H_EMNIEVESUELO";
private static final String _MT_DIM_EMALTNIEVE= "CENOPE_MET_INTERFASE_BO_H_EMALTNIEVE";
private static final String _QS_DIM_EMALTNIEVE= "CENOPE_QRY_INTERFASE_BO_H_EMALTNIEVE";
private static final String _MT_DIM_EMPESONIEVE= "CENOPE_MET_INTERFASE_BO_H_EMPESONIEVE";
private static final String _QS_DIM_EMPESONIEVE= "CENOPE_QRY_INTERFASE_BO_H_EMPESONIEVE";
private static final String _MT_DIM_EMCONSNIEVE= "CENOPE_MET_INTERFASE_BO_H_EMCONSNIEVE";
private static final String _QS_DIM_EMCONSNIEVE= "CENOPE_QRY_INTERFASE_BO_H_EMCONSNIEVE";
private static final String _MT_DIM_DEPRODDER= "CENOPE_MET_INTERFASE_BO_H_DEPRODDER";
private static final String _QS_DIM_DEPRODDER= "CENOPE_QRY_INTERFASE_BO_H_DEPRODDER";
private static final String _MT_DIM_DECSMOBDER= "CENOPE_MET_INTERFASE_BO_H_DECSMOBDER";
private static final String _QS_DIM_DECSMOBDER= "CENOPE_QRY_INTERFASE_BO_H_DECSMOBDER";
private static final String _MT_DIM_DEPRODPROPIA= "CENOPE_MET_INTERFASE_BO_H_DEPRODPROPIA";
private static final String _QS_DIM_DEPRODPROPIA= "CENOPE_QRY_INTERFASE_BO_H_DEPRODPROPIA";
private static final String _MT_DIM_DEPRODTOTAL= "CENOPE_MET_INTERFASE_BO_H_DEPRODTOTAL";
private static final String _QS_DIM_DEPRODTOTAL= "CENOPE_QRY_INTERFASE_BO_H_DEPRODTOTAL";
private static final String _MT_DIM_DEPOTHINDISP = "CENOPE_MET_INTERFASE_BO_H_DEPOTHINDISP";
private static final String _QS_DIM_DEPOTHINDISP = "CENOPE_QRY_INTERFASE_BO_H_DEPOTHINDISP";
private static final String _MT_DIM_DEVERTIDO= "CENOPE_MET_INTERFASE_BO_H_DEVERTIDO  ";
private static final String _QS_DIM_DEVERTIDO= "CENOPE_QRY_INTERFASE_BO_H_DEVERTIDO  ";
private static final String _MT_DIM_EMCAUDALLLEG = "CENOPE_MET_INTERFASE_BO_H_EMCAUDALLLEG";
private static final String _QS_DIM_EMCAUDALLLEG = "CENOPE_QRY_INTERFASE_BO_H_EMCAUDALLLEG";
private static final String _MT_DIM_EMCAUDALNAT = "CENOPE_MET_INTERFASE_BO_H_EMCAUDALNAT";
private static final String _QS_DIM_EMCAUDALNAT = "CENOPE_QRY_INTERFASE_BO_H_EMCAUDALNAT";
private static final String _MT_DIM_GRENERN_INDISP = "CENOPE_MET_INTERFASE_BO_H_GRENERN_INDISP";
private static final String _QS_DIM_GRENERN_INDISP = "CENOPE_QRY_INTERFASE_BO_H_GRENERN_INDISP";
private static final String _MT_DIM_GRHORA_INDISP= "CENOPE_MET_INTERFASE_BO_H_GRHORA_INDISP";
private static final String _QS_DIM_GRHORA_INDISP= "CENOPE_QRY_INTERFASE_BO_H_GRHORA_INDISP";
private static final String _MT_DIM_GRMPOTB= "CENOPE_MET_INTERFASE_BO_H_GRMPOTB";
private static final String _QS_DIM_GRMPOTB= "CENOPE_QRY_INTERFASE_BO_H_GRMPOTB";
private static final String _MT_DIM_GRMPOTN= "CENOPE_MET_INTERFASE_BO_H_GRMPOTN";
private static final String _QS_DIM_GRMPOTN= "CENOPE_QRY_INTERFASE_BO_H_GRMPOTN";
private static final String _MT_DIM_GRPERDIDAS= "CENOPE_MET_INTERFASE_BO_H_GRPERDIDAS";
private static final String _QS_DIM_GRPERDIDAS= "CENOPE_QRY_INTERFASE_BO_H_GRPERDIDAS";
private static final String _MT_DIM_GRCONSAUX= "CENOPE_MET_INTERFASE_BO_H_GRCONSAUX";
private static final String _QS_DIM_GRCONSAUX= "CENOPE_QRY_INTERFASE_BO_H_GRCONSAUX";
private static final String _MT_DIM_GRENERB= "CENOPE_MET_INTERFASE_BO_H_GRENERB";
private static final String _QS_DIM_GRENERB= "CENOPE_QRY_INTERFASE_BO_H_GRENERB";
private static final String _MT_DIM_GRENERN= "CENOPE_MET_INTERFASE_BO_H_GRENERN";
private static final String _QS_DIM_GRENERN= "CENOPE_QRY_INTERFASE_BO_H_GRENERN";

/**
 * Metodo principal de la interfaz de hidro. Recupera informacion del area de negocios
 *
 * @param	pData		Date
 * @return	alResult	ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */
	public static ArrayList retrieveDimAreaNeg(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Every retrieve method follows this shape: one pooled connection per call, a header built
		// from the hidro properties, one query-system call, and a release in finally. This one
		// runs _MT_DIM_AREA_NEG and reads _QS_DIM_AREA_NEG.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		// Any failure inside this try, including a missing user or a pool error, is logged and not
		// rethrown. alResult then keeps its null value and the method returns null, so callers
		// must test for null before reading index 1.
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveDimAreaNeg");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_AREA_NEG, _QS_DIM_AREA_NEG, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			// A BusinessRuleException from obtenerConexion, fillHeader or getQSInfo lands here.
			// Its text carries the key and detail given when it was built, for example
			// CEN_ERR_GET_HEADER with a NumberFormatException message.
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			// Runtime failures land here as well. If getQSInfo had already returned before the
			// failure, alResult is not null and is still returned.
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			// Runs even when obtenerConexion threw, in which case conn is still null and that null
			// is what is handed to the pool. The label "conn" and the properties file must stay
			// the same as at acquisition.
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveDimAreaNeg");

		// Returns null on failure; otherwise it returns the list built by getQSInfo, with "RESULT"
		// at index 0 and the first-column values at index 1. The closing trace above is written
		// after logInstance.dump() has already run in the finally block.
		return alResult;
	}
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información de la causa de indisponibilidad
 *
 * @param pData 	Date
 * @return alResult	ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */	
	public static ArrayList retrieveDimCausaIndisp(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_CAUSA_INDISP and _QS_DIM_CAUSA_INDISP pair in the same way as
		// retrieveDimAreaNeg: one pooled connection, one header, and null on any failure.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveDimCausaIndisp");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_CAUSA_INDISP, _QS_DIM_CAUSA_INDISP, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveDimCausaIndisp");
		
		return alResult;
	}
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información de las centrales
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */	
	public static ArrayList retrieveDimCentral(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_CENTRAL and _QS_DIM_CENTRAL pair. Callers get null when the header, the
		// connection or the query fails, and a two-element list otherwise.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveDimCentral");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_CENTRAL, _QS_DIM_CENTRAL, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveDimCentral");
		return alResult;
	}
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información de la cuneca
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */	
	public static ArrayList retrieveDimCuenca(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_CUENCA and _QS_DIM_CUENCA pair. The connection profile comes from
		// _szFilePropertiesOpe, while the user for the header comes from the hidro file.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveDimCuenca");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_CUENCA, _QS_DIM_CUENCA, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveDimCuenca");
		return alResult;
	}

/**
 * Metodo principal de la interfaz de hidro. Recupera información de la derivación
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */	
	public static ArrayList retrieveDimDerivacion(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_DERIVACION and _QS_DIM_DERIVACION pair. An empty result still returns
		// ["RESULT", []], not null.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveDimDerivacion");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_DERIVACION, _QS_DIM_DERIVACION, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveDimDerivacion");
		
		return alResult;
	}

/**
 * Metodo principal de la interfaz de hidro. Recupera información de los embalses
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */	
	public static ArrayList retrieveDimEmbalse(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMBALSE and _QS_DIM_EMBALSE pair. Only column 1 of each row reaches the
		// caller, as a String.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveDimEmbalse");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMBALSE, _QS_DIM_EMBALSE, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveDimEmbalse");
	return alResult;
	}

/**
 * Metodo principal de la interfaz de hidro. Recupera información de los grupos
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */	
	public static ArrayList retrieveDimGrupo(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_GRUPO and _QS_DIM_GRUPO pair. The GRUPOF and GRUPOD pairs are separate
		// methods and must not be swapped with this one.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveDimGrupo");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_GRUPO, _QS_DIM_GRUPO, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveDimGrupo");
	return alResult;
	}
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información de los nucleos de generación
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */
	public static ArrayList retrieveDimNucleo(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_NUCLEO and _QS_DIM_NUCLEO pair. As in the other retrieve methods, an
		// error is logged and not rethrown, and the result is null.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveDimNucleo");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_NUCLEO, _QS_DIM_NUCLEO, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveDimNucleo");
	return alResult;
	}
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información de la fuente de vertimiento.
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */	
	public static ArrayList retrieveDimOrigVertido(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_ORIG_VERTIDO and _QS_DIM_ORIG_VERTIDO pair; it is a different pair from
		// the one used by retrieveIndDevertido.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveDimOrigVertido");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_ORIG_VERTIDO, _QS_DIM_ORIG_VERTIDO, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveDimOrigVertido");
	return alResult;
	}	
		

/**
 * Metodo principal de la interfaz de hidro. Recupera información del puesto de la telecontrol.
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */	
 	public static ArrayList retrieveDimPuestoTelec(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_PUESTO_TELEC and _QS_DIM_PUESTO_TELEC pair. The connection is always
		// freed in finally, even if the query failed.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveDimPuestoTelec");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_PUESTO_TELEC, _QS_DIM_PUESTO_TELEC, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveDimPuestoTelec");
	return alResult;
	}		
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información de la unidades ejecutoras.
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */	
 	public static ArrayList retrieveDimUnidEjerc(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_UNID_EJERC and _QS_DIM_UNID_EJERC pair. A null return means the failure
		// was already written to the log.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveDimUnidEjerc");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_UNID_EJERC, _QS_DIM_UNID_EJERC, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveDimUnidEjerc");
	return alResult;
	}		

/**
 * Metodo principal de la interfaz de hidro. Recupera información de la unidades de negocios
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */	
 	public static ArrayList retrieveDimUnidNeg(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_UNID_NEG and _QS_DIM_UNID_NEG pair. Each call builds its own header, so
		// a change to the hidro properties takes effect on the next call.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveDimUnidNeg");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_UNID_NEG, _QS_DIM_UNID_NEG, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveDimUnidNeg");
	return alResult;
	}		
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información de las tecnologias graficas
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */	
 	public static ArrayList retrieveHisTecgrf(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_TECGRF and _QS_DIM_TECGRF pair despite the His prefix in the method
		// name. The record count in the trace is the size of the list at index 1.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveHisTecgrf");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_TECGRF, _QS_DIM_TECGRF, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveHisTecgrf");
	return alResult;
	}		
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información de tecnologia de los grupos de la definición
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */	
 	public static ArrayList retrieveHisTecdef(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_TECDEF and _QS_DIM_TECDEF pair. The result holds one String per row,
		// and an SQL NULL becomes a null entry.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveHisTecdef");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_TECDEF, _QS_DIM_TECDEF, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveHisTecdef");
	return alResult;
	}		
		
/**
 * Metodo principal de la interfaz de hidro. Recupera información de la tecnologia a los grupos
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */	
  	public static ArrayList retrieveHisTecgr(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_TECGR and _QS_DIM_TECGR pair, which is distinct from TECGRF even though
		// the names differ by one letter.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveHisTecgr");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_TECGR, _QS_DIM_TECGR, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveHisTecgr");
	return alResult;
	}		
/********************************************************************************************************************************************************************************************************
*												Metodos de los indicadores											
*******************************************************************************************************************************************************************************************************/
	
/**
 * Metodo principal de la interfaz de hidro. Recupera informacion de los levels del grupos
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */
	public static ArrayList retrieveAuxGrupof(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_GRUPOF and _QS_DIM_GRUPOF pair. It returns null on any logged failure,
		// like the other retrieve methods.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveAuxGrupof");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_GRUPOF, _QS_DIM_GRUPOF, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveAuxGrupof");
	return alResult;
	}		
	
/**
 * Metodo principal de la interfaz de hidro. Recupera informacion de los levels del grupos
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */
	public static ArrayList retrieveAuxGrupod(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_GRUPOD and _QS_DIM_GRUPOD pair, which is separate from GRUPOF and
		// GRUPO.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveAuxGrupod");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_GRUPOD, _QS_DIM_GRUPOD, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveAuxGrupod");
	return alResult;
	}		
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información del indicador de la unidad de mantenimiento por disponibilidad
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */	
	public static ArrayList retrieveIndUpenermt(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// The first indicator method. It runs the _MT_DIM_UPENERMT and _QS_DIM_UPENERMT pair, with
		// the same connection, header and error handling as the general methods.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndUpenermt");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_UPENERMT, _QS_DIM_UPENERMT, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndUpenermt");
	return alResult;
	}	
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información del indicador de la unidad de mantenimiento
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */	
  	public static ArrayList retrieveIndUpenern(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_UPENERN and _QS_DIM_UPENERN pair. Callers must check for null before
		// reading index 1.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndUpenern");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_UPENERN, _QS_DIM_UPENERN, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndUpenern");
	return alResult;
	}		

/**
 * Metodo principal de la interfaz de hidro. Recupera información de la unidades para el programa de operación
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
	public static ArrayList retrieveIndUpenerprog(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_UPENERPROG and _QS_DIM_UPENERPROG pair. An empty result still gives a
		// list of size 2.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndUpenerprog");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_UPENERPROG, _QS_DIM_UPENERPROG, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndUpenerprog");
	return alResult;
	}	

/**
 * Metodo principal de la interfaz de hidro. Recupera información de las unidades diferentes a las neg
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
	public static ArrayList retrieveIndUpdifepn(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_UPDIFEPN and _QS_DIM_UPDIFEPN pair. The connection label "conn" must
		// match between acquisition and release.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndUpdifepn");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_UPDIFEPN, _QS_DIM_UPDIFEPN, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndUpdifepn");
	return alResult;
	}	
	
/**
 * Metodo principal de la interfaz de hidro. Recupera infromacion del indicador del nucleo
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
	public static ArrayList retrieveIndGrenernn(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_GRENERNN and _QS_DIM_GRENERNN pair; it is distinct from GRENERN, which
		// is used by retrieveIndGrenern.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndGrenernn");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_GRENERNN, _QS_DIM_GRENERNN, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndGrenernn");
	return alResult;
	}	
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información de los costos de la posición bidia
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
	public static ArrayList retrieveIndGrenernpb(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_GRENERNPB and _QS_DIM_GRENERNPB pair. Failures are logged and not
		// rethrown, and null is returned.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndGrenernpb");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_GRENERNPB, _QS_DIM_GRENERNPB, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndGrenernpb");
	return alResult;
	}	
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información de la potencia bidia
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndGrenerbpb(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_GRENERBPB and _QS_DIM_GRENERBPB pair, which is separate from GRENERB.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndGrenerbpb");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_GRENERBPB, _QS_DIM_GRENERBPB, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndGrenerbpb");
	return alResult;
	}	

/**
 * Metodo principal de la interfaz de hidro. Recupera información de la potencia bruta
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndGrenerab(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_GRENERAB and _QS_DIM_GRENERAB pair. Only the first result column
		// reaches the caller.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndGrenerab");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_GRENERAB, _QS_DIM_GRENERAB, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndGrenerab");
	return alResult;
	}	

/**
 * Metodo principal de la interfaz de hidro. Recupera infromacion sobre la altura del embalse
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmalturaemb(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMALTURAEMB and _QS_DIM_EMALTURAEMB pair. The pooled connection is
		// freed in finally whatever the outcome.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmalturaemb");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMALTURAEMB, _QS_DIM_EMALTURAEMB, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmalturaemb");
	return alResult;
	}	
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información del volumen del embalse
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmvolumenemb(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMVOLUMENEMB and _QS_DIM_EMVOLUMENEMB pair. A null return means the
		// error was already logged.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmvolumenemb");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMVOLUMENEMB, _QS_DIM_EMVOLUMENEMB, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmvolumenemb");
	return alResult;
	}	

/**
 * Metodo principal de la interfaz de hidro. Recupera información del caudal de derivación del embalse
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmcaudalderemb(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMCAUDALDEREMB and _QS_DIM_EMCAUDALDEREMB pair, not to be confused with
		// DESCEMB in the next method.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmcaudalderemb");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMCAUDALDEREMB, _QS_DIM_EMCAUDALDEREMB, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmcaudalderemb");
	return alResult;
	}	

/**
 * Metodo principal de la interfaz de hidro. Recupera información del caudal por la descarga del embalse
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmcaudaldescemb(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMCAUDALDESCEMB and _QS_DIM_EMCAUDALDESCEMB pair. The result is
		// ["RESULT", values] or null.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmcaudaldescemb");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMCAUDALDESCEMB, _QS_DIM_EMCAUDALDESCEMB, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmcaudaldescemb");
	return alResult;
	}

/**
 * Metodo principal de la interfaz de hidro. Recupera información del caudal entrante bomberable
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmcaudalbomb(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMCAUDALBOMB and _QS_DIM_EMCAUDALBOMB pair, with the same header rules:
		// the user must exist and the profile must be numeric.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmcaudalbomb");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMCAUDALBOMB, _QS_DIM_EMCAUDALBOMB, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmcaudalbomb");
	return alResult;
	}

/**
 * Metodo principal de la interfaz de hidro. Recupera información del caudal incremental del embalse
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmcaudalincr(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMCAUDALINCR and _QS_DIM_EMCAUDALINCR pair. Index 1 of the result holds
		// the row values.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmcaudalincr");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMCAUDALINCR, _QS_DIM_EMCAUDALINCR, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmcaudalincr");
	return alResult;
	}

/**
 * Metodo principal de la interfaz de hidro. Recupera información de la temperatura promedio 8
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmtemp8(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMTEMP8 and _QS_DIM_EMTEMP8 pair. The 8 and 16 variants differ only in
		// the name suffix, so they must be kept paired correctly.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmtemp8");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMTEMP8, _QS_DIM_EMTEMP8, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmtemp8");
	return alResult;
	}

/**
 * Metodo principal de la interfaz de hidro. Recupera información de la temperatura promedio 16
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmtemp16(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMTEMP16 and _QS_DIM_EMTEMP16 pair; compare the EMTEMP8 method above.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmtemp16");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMTEMP16, _QS_DIM_EMTEMP16, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmtemp16");
	return alResult;
	}

/**
 * Metodo principal de la interfaz de hidro. Recupera información de la precipitación promedio 8
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmprec8(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMPREC8 and _QS_DIM_EMPREC8 pair. It returns null on any logged
		// failure.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmprec8");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMPREC8, _QS_DIM_EMPREC8, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmprec8");
	return alResult;
	}
		
/**
 * Metodo principal de la interfaz de hidro. Recupera información de la precipitación promedio 16
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmprec16(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMPREC16 and _QS_DIM_EMPREC16 pair; it is the 16 counterpart of
		// EMPREC8.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmprec16");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMPREC16, _QS_DIM_EMPREC16, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmprec16");
	return alResult;
	}
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información de la precipitación acumulada
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmprecacum(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMPRECACUM and _QS_DIM_EMPRECACUM pair. An empty result gives an empty
		// list at index 1.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmprecacum");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMPRECACUM, _QS_DIM_EMPRECACUM, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmprecacum");
	return alResult;
	}
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información de la nieve en el embalse 8
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmnieve8(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMNIEVE8 and _QS_DIM_EMNIEVE8 pair. The values come back as Strings
		// taken from column 1.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmnieve8");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMNIEVE8, _QS_DIM_EMNIEVE8, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmnieve8");
	return alResult;
	}

/**
 * Metodo principal de la interfaz de hidro. Recupera información de la nieve en el embalse 16
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmnieve16(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMNIEVE16 and _QS_DIM_EMNIEVE16 pair; it is the 16 counterpart of
		// EMNIEVE8.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmnieve16");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMNIEVE16, _QS_DIM_EMNIEVE16, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmnieve16");
	return alResult;
	}	

/**
 * Metodo principal de la interfaz de hidro. Recupera información de la nieve en el suelo
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmnievesuelo(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMNIEVESUELO and _QS_DIM_EMNIEVESUELO pair. Null is returned when the
		// connection, the header or the query fails.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmnievesuelo");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMNIEVESUELO, _QS_DIM_EMNIEVESUELO, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmnievesuelo");
	return alResult;
	}	
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información de los valores de altura de nieve
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmaltnieve(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMALTNIEVE and _QS_DIM_EMALTNIEVE pair. Each call takes and frees its
		// own pooled connection.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmaltnieve");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMALTNIEVE, _QS_DIM_EMALTNIEVE, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmaltnieve");
	return alResult;
	}	

/**
 * Metodo principal de la interfaz de hidro. Recupera información del peson de la nieve
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmpesonieve(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMPESONIEVE and _QS_DIM_EMPESONIEVE pair. The trace counts the entries
		// of the list at index 1.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmpesonieve");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMPESONIEVE, _QS_DIM_EMPESONIEVE, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmpesonieve");
	return alResult;
	}

/**
 * Metodo principal de la interfaz de hidro. Recupera información de los valores de nieve
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */	
	public static ArrayList retrieveIndEmconsnieve(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMCONSNIEVE and _QS_DIM_EMCONSNIEVE pair. Failures are logged and not
		// thrown to the caller.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmconsnieve");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMCONSNIEVE, _QS_DIM_EMCONSNIEVE, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmconsnieve");
	return alResult;
	}	

/**
 * Metodo principal de la interfaz de hidro. Recupera información de la demanda de producción desde el despacho
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndDeprodder(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_DEPRODDER and _QS_DIM_DEPRODDER pair. The result is ["RESULT", values]
		// or null.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndDeprodder");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_DEPRODDER, _QS_DIM_DEPRODDER, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndDeprodder");
	return alResult;
	}

/**
 * Metodo principal de la interfaz de hidro. Recupera información de la energia del mEnergia del mercado de oportunidad desde el despacho
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndDecsmobder(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_DECSMOBDER and _QS_DIM_DECSMOBDER pair. SQL NULLs become null entries
		// in the list at index 1.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndDecsmobder");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_DECSMOBDER, _QS_DIM_DECSMOBDER, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndDecsmobder");
	return alResult;
	}

	
/**
 * Metodo principal de la interfaz de hidro. Recupera información del indicador de la producción propia
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndDeprodpropia(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_DEPRODPROPIA and _QS_DIM_DEPRODPROPIA pair. The connection profile
		// comes from _szFilePropertiesOpe.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndDeprodpropia");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_DEPRODPROPIA, _QS_DIM_DEPRODPROPIA, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndDeprodpropia");
	return alResult;
	}	
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información de la produccion total del grupo
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndDeprodtotal(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_DEPRODTOTAL and _QS_DIM_DEPRODTOTAL pair. Callers must test for null
		// before reading index 1.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndDeprodtotal");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_DEPRODTOTAL, _QS_DIM_DEPRODTOTAL, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndDeprodtotal");
	return alResult;
	}	
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información de las horas de indisponibilidad del grupo
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndDepothindisp(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_DEPOTHINDISP and _QS_DIM_DEPOTHINDISP pair, with the same header built
		// from the hidro properties.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndDepothindisp");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_DEPOTHINDISP, _QS_DIM_DEPOTHINDISP, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndDepothindisp");
	return alResult;
	}	
	
/**
 * Metodo principal de la interfaz de hidro. Recupera información del indicador del vertido
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndDevertido(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Same shape as the other indicator methods: one connection, one header, one query, and
		// null on failure.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndDevertido  ");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_DEVERTIDO, _QS_DIM_DEVERTIDO, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndDevertido  ");
	return alResult;
	}	
	
/**
 *Metodo principal de la interfaz de hidro. Recupera información del caudal llegado
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmcaudallleg(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMCAUDALLLEG and _QS_DIM_EMCAUDALLLEG pair. An empty result still
		// yields a two-element list.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmcaudallleg");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMCAUDALLLEG, _QS_DIM_EMCAUDALLLEG, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmcaudallleg");
	return alResult;
	}	

/**
 * Metodo principal de la interfaz de hidro. Recupera información del caudal nat
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndEmcaudalnat(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_EMCAUDALNAT and _QS_DIM_EMCAUDALNAT pair. Only column 1 is returned.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndEmcaudalnat");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_EMCAUDALNAT, _QS_DIM_EMCAUDALNAT, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndEmcaudalnat");
	return alResult;
	}	

/**
 * Metodo principal de la interfaz de hidro. Recupera información de la energia al grupo de indisponibilidad
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndGrenernIndisp(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_GRENERN_INDISP and _QS_DIM_GRENERN_INDISP pair, which is separate from
		// plain GRENERN.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndGrenernIndisp");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_GRENERN_INDISP, _QS_DIM_GRENERN_INDISP, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndGrenernIndisp");
	return alResult;
	}	

/**
 * Metodo principal de la interfaz de hidro. Recupera información de la horas hechas por indisponibilidad
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndGrhoraIndisp(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_GRHORA_INDISP and _QS_DIM_GRHORA_INDISP pair. Failures are logged and
		// null is returned.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndGrhoraIndisp");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_GRHORA_INDISP, _QS_DIM_GRHORA_INDISP, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndGrhoraIndisp");
	return alResult;
	}

/**
 * Metodo principal de la interfaz de hidro. Recupera información de la maxima potencia bruta 
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndGrmpotb(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_GRMPOTB and _QS_DIM_GRMPOTB pair; GRMPOTN in the next method is a
		// different pair.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndGrmpotb");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_GRMPOTB, _QS_DIM_GRMPOTB, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndGrmpotb");
	return alResult;
	}


/**
 * Metodo principal de la interfaz de hidro. Recupera información de la maxima potencia neta 
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndGrmpotn(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_GRMPOTN and _QS_DIM_GRMPOTN pair. The connection is freed in finally.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndGrmpotn");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_GRMPOTN, _QS_DIM_GRMPOTN, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndGrmpotn");
	return alResult;
	}

/**
 * Metodo principal de la interfaz de hidro. Recupera información de las pérdidas del grupo
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndGrperdidas(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_GRPERDIDAS and _QS_DIM_GRPERDIDAS pair. The result is ["RESULT",
		// values] or null.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndGrperdidas");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_GRPERDIDAS, _QS_DIM_GRPERDIDAS, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndGrperdidas");
	return alResult;
	}

/**
 * Metodo principal de la interfaz de hidro. Recupera información de la consumo auxiliar del grupo 
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndGrconsaux(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_GRCONSAUX and _QS_DIM_GRCONSAUX pair. Each call rebuilds the header
		// from the hidro properties.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndGrconsaux");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_GRCONSAUX, _QS_DIM_GRCONSAUX, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndGrconsaux");
	return alResult;
	}

/**
 * Metodo principal de la interfaz de hidro. Recupera información de la energia antes de los consumos
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndGrenerb(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_GRENERB and _QS_DIM_GRENERB pair, which is distinct from GRENERBPB and
		// GRENERAB.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndGrenerb");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_GRENERB, _QS_DIM_GRENERB, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndGrenerb");
	return alResult;
	}		


/**
 * Metodo principal de la interfaz de hidro. Recupera información de la energia neta al grupo.
 *
 * @param	pData			Date		
 * @return alResult		ArrayList		Informacion de los registros recuperados
 *											El Nombre del query seguido por un Arraylist de datos.
 
 */		
 	public static ArrayList retrieveIndGrenern(Date pData){
		// Para guardar datos de la base de datos.
		CenRqHeaderData	 	header		= null;
		// Runs the _MT_DIM_GRENERN and _QS_DIM_GRENERN pair; GRENERNN and GRENERN_INDISP are
		// separate methods.
		Connection  		conn 		= null;
		Log 				logInstance = null;
		ArrayList			alResult	= null;		
		
		try{
			//Instancia del log
			logInstance = Log.getInstance();
			//Obtencion de la conexion a la base de datos
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// creamos el header con los datos que se necesitan.
			header = new CenRqHeaderData();
			// llenado del header
			fillHeader(conn,header);
			//indicamos el inicio de la funcion
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Inicio de la Función retrieveIndGrenern");
			//obtenemos los registros para el resultset
			alResult = getQSInfo( header, _MT_DIM_GRENERN, _QS_DIM_GRENERN, pData);
			//Numero de campos recuperados
			logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Recuperados: "+new Integer(((ArrayList)alResult.get(1)).size()).toString()+" Registros.");
		}catch (BusinessRuleException e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		} catch (Exception e) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
		}finally{
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			//Volcado del log
			logInstance.dump();	
		}
		//indicamos el fin de la funcion
		logInstance.trace("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Fin de la Función retrieveIndGrenern");
	return alResult;
	}

/********************************************************************************************************************************************************************************************************
*												Metodos auxiliares de la interfaz de hidro											
*********************************************************************************************************************************************************************************************************/	


	/**
	 * Llenado de los datos del HEADER.
	 * 
	 * @param conn	Connection	Conexion a la base de datos
	 * @param header CenRqHeaderData	Header que se llena con los datos del usuario
	 * @throws BusinessRuleException
	 */
	private static void fillHeader(Connection conn, CenRqHeaderData header) throws BusinessRuleException{
		// Builds the header every query-system call needs. Only the user is looked up in the
		// database, by login name. Profile, language and country are copied straight from the
		// properties without being checked against any table. Every failure leaves this method as
		// a BusinessRuleException with code -100.
		Log 			logInstance = Log.getInstance();						
		String			sWhere		= null;
		Vector 			vUser 		= null;
		Properties	 	propiedades	= null;
		String			loginName	= null;
		String			sLanguage	= null;
		String			sCountry	= null;
		String 			szProfile 	= null;
		
		
		// All failures in this block, including the deliberate Exception for a missing user, are
		// converted by the two catches below. A SQLException keeps the key CEN_ERR_OPERATING_DB;
		// anything else becomes CEN_ERR_GET_HEADER.
		try{
			// Se cargan las propiedades de la interfaz de hidro.
			propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);
			// Se obtienen datos de un archivo de configuracion.
			loginName 	= propiedades.getProperty(CTE_LOGIN_NAME);
			// Language and country are copied without a null check. If a key is absent,
			// getProperty gives null and that null ends up as the code in the header passed to the
			// query system.
			sLanguage	= propiedades.getProperty(CTE_LANGUAGE_CODE);
			sCountry	= propiedades.getProperty(CTE_COUNTRY_CODE);
			// Se completa sentencia sql.
			sWhere = "LOGIN_NAME = '"+loginName+"'";
			// Se recupera información del usuario con la sentencia antes indicada.
			vUser = GcssUser.search(conn, sWhere, "");
			// Si no existe información del usuario indicado se indica mediante una excepción.
			if(vUser==null || vUser.size()<=0){
				// Error. No se encontró usuario.
				logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error: User not found.");
				// A plain Exception is thrown on purpose so that the catch at the end of this
				// method wraps it. The caller therefore sees the key CEN_ERR_GET_HEADER with the
				// detail "java.lang.Exception: UserNotFound", never CEN_ERR_USER_NOT_FOUND as the
				// key itself.
				throw new Exception(CEN_ERR_USER_NOT_FOUND);
			}
			// Se obtiene datos del perfil.
			szProfile = propiedades.getProperty(CTE_PROFILE);
			
			// Creación de objeto Profile.
			Profile profile = new Profile();
			// A missing or non-numeric profileQS value makes Long.valueOf throw
			// NumberFormatException, which ends up as CEN_ERR_GET_HEADER. Example: the text "12"
			// gives profile id 12, while "12a" or an absent key stops the header and with it the
			// whole retrieve call.
			profile.setId(Long.valueOf(szProfile));
			
			//Creación de objeto User.
			User user = new User();
			// Only the first user returned by the search is used; if several rows share the login
			// name the rest are ignored. The id comes from the database but the name set just
			// below comes from the properties file, so the two always agree on the login name.
			user.setId(((GcssUser)vUser.elementAt(0)).getUserId());
			user.setName(loginName);
			
			// Creación de objeto language.
			Language language = new Language();
			language.setLanguageCode(sLanguage);
			
			// Creación de objeto country.
			Country country = new Country();
			country.setCountryCode(sCountry);
			
			// Se asignan objetos creados al header
			header.setConn(conn);
			// The header only keeps a reference to the caller's connection; it does not own it.
			// The connection is returned to the pool by the retrieve method through
			// liberarConexion, never through the header.
			header.setUser(user);
			header.setLanguage(language);
			header.setCountry(country);
			header.setProfile(profile);
			
		}catch(SQLException sqle){
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+sqle.toString()+"]");
			// This catch must stay before the one for Exception, because SQLException is a
			// subclass and Java rejects a subclass catch placed after its superclass. It keeps
			// database errors under their own key.
			throw new BusinessRuleException(-100L,CEN_ERR_OPERATING_DB,sqle.toString());
		}catch(Exception e){
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
			// The detail is e.toString(), so it carries the exception class name as well as the
			// message. Example: "java.lang.NumberFormatException: For input string: ..." for a bad
			// profile value.
			throw new BusinessRuleException(-100L, CEN_ERR_GET_HEADER, e.toString());
		}
	}
	
	/**
	 * Obtención de un connection del pool de connections.
	 * 
	 * @param assignedTo	String	Nombre Legible de uso de connection.
	 * @param _szPropertiesModule	String	Archivo de propiedades con el perfil de base de datos.
	 * @return refConnection Connection Objeto Connection.
	 * @throws BusinessRuleException
	 */
	private static Connection obtenerConexion(String assignedTo, String _szPropertiesModule) throws BusinessRuleException{
		// Takes a connection from the shared Pool under the given label and the profile named in
		// the properties file, and turns auto-commit off before handing it out. Only SQLException
		// is translated into BusinessRuleException. Loading the properties happens before the try,
		// so anything thrown there propagates as it is.
		Log 			logInstance 	= Log.getInstance();			
		Pool		refPool			= null;
		Connection 	refConnection	= null;
		
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);
		// If the dbProfile key is missing this is null, and that null is passed to the pool
		// unchanged.
		String profileDb	= propiedades.getProperty(CTE_DB);
		
		try{
			// Se obtiene un Pool de Connections
			refPool = Pool.getInstance();
			// Se obtiene un Connection del pool referido.
			refConnection = refPool.getConnection(profileDb,assignedTo);
			// Se inhabilita auto commit para manejo de transaccion por programador.
			refConnection.setAutoCommit(false);
			// From here on the caller owns the connection. It must hand it back through
			// liberarConexion with the same label and the same properties file, so that the
			// profile read there matches the one used here.
			return refConnection;
		}catch (SQLException sqle) {
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+sqle.toString()+"]");
			// Se indica que ocurrió un error con DB.
			throw new BusinessRuleException(-100L, CEN_ERR_OPERATING_DB, sqle.toString());
		}
	}
	
	/**
	 * Libera el connection del Pool de Connections.
	 * 
	 * @param assignedTo Nombre legible de uso de connection.
	 * @param connection Objeto Connection.
	 * @param _szPropertiesModule Archivo de propiedades con el perfil de base de datos.
	 * 
	 * @return null
	 */
	private static Connection liberarConexion(String assignedTo, Connection connection, String _szPropertiesModule){
		// The profile is read again from the same file so the connection goes back under the key
		// it was taken with. Nothing here commits, rolls back or closes the connection before
		// freeing it.
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);
		String profileDb	= propiedades.getProperty(CTE_DB);
		Pool	refPool		= null;
		
		// Obtener una instancia del pool de connections.
		refPool = Pool.getInstance();
		// Se libera el connection del pool referido.
		refPool.freeConnection(profileDb,assignedTo,connection);
		// Always returns null; the retrieve methods ignore the value.
		return null;
	}
	
	/**
	 * Runs the query-system method szMethod as the header's user, profile, language and country,
	 * then reads the result set named szQuery. It returns a two-element list, never null: the text
	 * RESULT, then one String per row taken from column 1. SQLException and
	 * GcqsQuerySystemException are rewrapped, while runtime exceptions pass through untouched to
	 * the caller's catch of Exception.
	 */
	private static ArrayList getQSInfo( CenRqHeaderData stHeader, String szMethod, String szQuery, Date pFecha) throws BusinessRuleException{
		GcqsQuerySystem				querySystem		= null;
		ResultSet					rsetObtained	= null;
		Vector						vArgumentsList	= null;
		Vector						vArgumentsQuery	= null;
		ArrayList					alResult		= null;
		ArrayList					alData			= null;
		
		// The query system is given a list whose single element is the argument vector of the
		// general query. Nothing is added to that inner vector here, so the call always carries
		// exactly one, empty, argument vector.
		vArgumentsList = new Vector();
		vArgumentsQuery = new Vector();
		Log logInstance = Log.getInstance();
		
		// Both result lists exist before the try, so a query with no rows still yields ["RESULT",
		// []] rather than null, and callers can read index 1 without a null check.
		alResult = new ArrayList();
		alData = new ArrayList();
		try {
			// Al método se agrega uan collección con argumentos de query general.
			vArgumentsList.addElement(vArgumentsQuery);
			
			// Se crea objeto querysystem general con método, argumentos y usuario.
			querySystem = new GcqsQuerySystem(szMethod, vArgumentsList, stHeader.getUser().getId(), stHeader.getUser().getName(), stHeader.getProfile().getId(), stHeader.getLanguage().getLanguageCode(), stHeader.getCountry().getCountryCode());
			// Se pasa connection al querysystem.
			querySystem.setConnection(stHeader.getConn());
			
			// execute must run before getResultSet, because the result set is then looked up by
			// name. szQuery must therefore name a query that belongs to szMethod; the two
			// constants are always passed as a pair.
			querySystem.execute();
			// Se obtiene resulset con nombre de query indicado.
			rsetObtained = querySystem.getResultSet(szQuery);
			
			// Se recorre resultset y se llena datos que regresarán.
			while(rsetObtained.next()){
				// getString(1) returns null for an SQL NULL, so alData can hold null entries, and
				// the record count the callers log includes them. For example, rows "10", NULL and
				// "7" give ["10", null, "7"] and a logged count of 3. Any column after the first
				// is never read.
				alData.add(rsetObtained.getString(1));
			}						
			
		}catch(SQLException e){
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
			// Only the text of the original exception survives. This constructor takes the message
			// first and the code second, the opposite order of the three-argument form used in
			// fillHeader and obtenerConexion.
			throw new BusinessRuleException(e.toString(),-100L);
		}catch(GcqsQuerySystemException e){
			logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
			throw new BusinessRuleException(e.toString(),-100L);
		}finally{
			// Closing runs on success and on failure alike. If closing throws, the
			// BusinessRuleException raised here replaces any exception already leaving the try, so
			// the first error is then lost from the caller's view and only this one is logged
			// twice.
			try{
				// Se cierra resultset.
				if(rsetObtained!=null)
					rsetObtained.close();
				// Se cierra y liberan recursos utilizados por el querysystem.
				if(querySystem!=null)
					querySystem.closeStatements();
			}catch(SQLException e){
				logInstance.error("["+(new Timestamp(System.currentTimeMillis())).toString()+"]: " + "Error ["+e.toString()+"]");
				throw new BusinessRuleException(e.toString(),-100L);
			}
		}
		
		// Se agrega, en la primera "celda" del resultado, la marca RESULT.
		alResult.add(new String("RESULT"));	
		// Se agrega la lista de datos resultado del query.
		alResult.add(alData);
		
		// Example: a query returning rows "A" and "B" yields a list of size 2 whose get(0) is
		// "RESULT" and get(1) is ["A", "B"]. The callers' trace then reads "Recuperados: 2
		// Registros.", since they count the list at index 1.
		return alResult;
				
	}
}
