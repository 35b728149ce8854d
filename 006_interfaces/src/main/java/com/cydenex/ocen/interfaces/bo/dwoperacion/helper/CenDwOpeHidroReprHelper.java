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
 *	Clase Helper de correspondencia para obtener datos
 *	de reproducci&oacute;n para las entidades de carga al DW de la Interfase BO de Operaci&oacute;n. <p>
 */
public class CenDwOpeHidroReprHelper 
{
	/** Clave de la propiedad con el perfil de base de datos */
	private static final String CTE_DB = "dbProfile";
	/** Clave de la propiedad con el nombre de usuario */
	private static final String CTE_LOGIN_NAME = "loginName";
	/** Clave de la propiedad con el c&oacute;digo de idioma */
	private static final String CTE_LANGUAGE_CODE = "languageCode";
	/** Clave de la propiedad con el c&oacute;digo de pa&iacute;s */
	private static final String CTE_COUNTRY_CODE = "countryCode";
	/** Clave de la propiedad con el perfil del usuario */
	private static final String CTE_PROFILE = "profileQS";




	/** Error al momento de realizar operaciones sobre la Base de datos   */
	private static final String CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";
	/** Error al recuperar el Header   */
	private static final String CEN_ERR_GET_HEADER = "ErrorWhileGettingHeader";
	/** Usuario no existente   */
	private static final String CEN_ERR_USER_NOT_FOUND = "UserNotFound";
	/** nombre de la clase del cual se toma la informacion de recursos. <p>   */
	private static final String _szBundleClassName = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
	/** Nombre del archivo de propiedades para Termoelectrica Operacion   */
	private static final String _szFilePropertiesOpe = "ocen.interfaces.bo.dwoperacion.termo.ope.properties";
	/** Nombre del archivo de propiedades para Combustibles   */
	private static final String _szFilePropertiesCmb = "ocen.interfaces.bo.dwoperacion.termo.cmb.properties";
	/** Nombre del archivo de propiedades   */
	private static final String _szFileProperties = "ocen.interfaces.bo.dwoperacion.hidro.properties";

	/** leer registros para la entidad INDUPENERMT   */
	private static final String _MT_DIM_UPENERMT = "CENOPE_MET_INTERFASE_BO_REP_H_UPENERMT";
	/**
	 * Each _MT_ name is the query method handed to GcqsQuerySystem, and its _QS_ partner names the
	 * result set read back after that run. A retrieve method always passes one matching pair to
	 * getQSInfo, so the two values must be changed together.
	 */
	private static final String _QS_DIM_UPENERMT = "CENOPE_QRY_INTERFASE_BO_REP_H_UPENERMT";
	/** leer registros para la entidad INDUPENERN   */
	private static final String _MT_DIM_UPENERN = "CENOPE_MET_INTERFASE_BO_REP_H_UPENERN";
	/**
	 * Used only by retrieveIndUpenern, together with _MT_DIM_UPENERN.
	 */
	private static final String _QS_DIM_UPENERN = "CENOPE_QRY_INTERFASE_BO_REP_H_UPENERN";
	/** leer registros para la entidad INDUPENERPROG   */
	private static final String _MT_DIM_UPENERPROG = "CENOPE_MET_INTERFASE_BO_REP_H_UPENERPROG";
	/**
	 * Used only by retrieveIndUpenerprog, together with _MT_DIM_UPENERPROG.
	 */
	private static final String _QS_DIM_UPENERPROG = "CENOPE_QRY_INTERFASE_BO_REP_H_UPENERPROG";
	/** leer registros para la entidad INDUPDIFEPN   */
	private static final String _MT_DIM_UPDIFEPN = "CENOPE_MET_INTERFASE_BO_REP_H_UPDIFEPN";
	/**
	 * Used only by retrieveIndUpdifepn, together with _MT_DIM_UPDIFEPN.
	 */
	private static final String _QS_DIM_UPDIFEPN = "CENOPE_QRY_INTERFASE_BO_REP_H_UPDIFEPN";
	/** leer registros para la entidad GRENERNN   */
	private static final String _MT_DIM_GRENERNN = "CENOPE_MET_INTERFASE_BO_REP_H_GRENERNN";
	/**
	 * Used only by retrieveIndGrenernn, together with _MT_DIM_GRENERNN.
	 */
	private static final String _QS_DIM_GRENERNN = "CENOPE_QRY_INTERFASE_BO_REP_H_GRENERNN";
	/** leer registros para la entidad GRENERNPB   */
	private static final String _MT_DIM_GRENERNPB = "CENOPE_MET_INTERFASE_BO_REP_H_GRENERNPB";
	/**
	 * Used only by retrieveIndGrenernpb, together with _MT_DIM_GRENERNPB.
	 */
	private static final String _QS_DIM_GRENERNPB = "CENOPE_QRY_INTERFASE_BO_REP_H_GRENERNPB";
	/** leer registros para la entidad GRENERBPB   */
	private static final String _MT_DIM_GRENERBPB = "CENOPE_MET_INTERFASE_BO_REP_H_GRENERBPB";
	/**
	 * Used only by retrieveIndGrenerbpb, together with _MT_DIM_GRENERBPB.
	 */
	private static final String _QS_DIM_GRENERBPB = "CENOPE_QRY_INTERFASE_BO_REP_H_GRENERBPB";
	/** leer registros para la entidad GRENERAB   */
	private static final String _MT_DIM_GRENERAB = "CENOPE_MET_INTERFASE_BO_REP_H_GRENERAB";
	/**
	 * Used only by retrieveIndGrenerab, together with _MT_DIM_GRENERAB.
	 */
	private static final String _QS_DIM_GRENERAB = "CENOPE_QRY_INTERFASE_BO_REP_H_GRENERAB";
	/** leer registros para la entidad EMALTURAEMB   */
	private static final String _MT_DIM_EMALTURAEMB = "CENOPE_MET_INTERFASE_BO_REP_H_EMALTURAEMB";
	/**
	 * Used only by retrieveIndEmalturaemb, together with _MT_DIM_EMALTURAEMB.
	 */
	private static final String _QS_DIM_EMALTURAEMB = "CENOPE_QRY_INTERFASE_BO_REP_H_EMALTURAEMB";
	/** leer registros para la entidad EMVOLUMENEMB   */
	private static final String _MT_DIM_EMVOLUMENEMB = "CENOPE_MET_INTERFASE_BO_REP_H_EMVOLUMENEMB";
	/**
	 * Used only by retrieveIndEmvolumenemb, together with _MT_DIM_EMVOLUMENEMB.
	 */
	private static final String _QS_DIM_EMVOLUMENEMB = "CENOPE_QRY_INTERFASE_BO_REP_H_EMVOLUMENEMB";
	/** leer registros para la entidad EMCAUDALDEREMB   */
	private static final String _MT_DIM_EMCAUDALDEREMB = "CENOPE_MET_INTERFASE_BO_REP_H_EMCAUDALDEREMB";
	/**
	 * Used only by retrieveIndEmcaudalderemb, together with _MT_DIM_EMCAUDALDEREMB.
	 */
	private static final String _QS_DIM_EMCAUDALDEREMB = "CENOPE_QRY_INTERFASE_BO_REP_H_EMCAUDALDEREMB";
	/** leer registros para la entidad EMCAUDALDESCEMB   */
	private static final String _MT_DIM_EMCAUDALDESCEMB = "CENOPE_MET_INTERFASE_BO_REP_H_EMCAUDALDESCEMB";
	/**
	 * Used only by retrieveIndEmcaudaldescemb, together with _MT_DIM_EMCAUDALDESCEMB.
	 */
	private static final String _QS_DIM_EMCAUDALDESCEMB = "CENOPE_QRY_INTERFASE_BO_REP_H_EMCAUDALDESCEMB";
	/** leer registros para la entidad EMCAUDALBOMB   */
	private static final String _MT_DIM_EMCAUDALBOMB = "CENOPE_MET_INTERFASE_BO_REP_H_EMCAUDALBOMB";
	/**
	 * Used only by retrieveIndEmcaudalbomb, together with _MT_DIM_EMCAUDALBOMB.
	 */
	private static final String _QS_DIM_EMCAUDALBOMB = "CENOPE_QRY_INTERFASE_BO_REP_H_EMCAUDALBOMB";
	/** leer registros para la entidad EMCAUDALINCR   */
	private static final String _MT_DIM_EMCAUDALINCR = "CENOPE_MET_INTERFASE_BO_REP_H_EMCAUDALINCR";
	/**
	 * Used only by retrieveIndEmcaudalincr, together with _MT_DIM_EMCAUDALINCR.
	 */
	private static final String _QS_DIM_EMCAUDALINCR = "CENOPE_QRY_INTERFASE_BO_REP_H_EMCAUDALINCR";
	/** leer registros para la entidad EMTEMP8   */
	private static final String _MT_DIM_EMTEMP8 = "CENOPE_MET_INTERFASE_BO_REP_H_EMTEMP8";
	/**
	 * Used only by retrieveIndEmtemp8, together with _MT_DIM_EMTEMP8.
	 */
	private static final String _QS_DIM_EMTEMP8 = "CENOPE_QRY_INTERFASE_BO_REP_H_EMTEMP8";
	/** leer registros para la entidad EMTEMP16   */
	private static final String _MT_DIM_EMTEMP16 = "CENOPE_MET_INTERFASE_BO_REP_H_EMTEMP16";
	/**
	 * Used only by retrieveIndEmtemp16, together with _MT_DIM_EMTEMP16.
	 */
	private static final String _QS_DIM_EMTEMP16 = "CENOPE_QRY_INTERFASE_BO_REP_H_EMTEMP16";
	/** leer registros para la entidad EMPREC8   */
	private static final String _MT_DIM_EMPREC8 = "CENOPE_MET_INTERFASE_BO_REP_H_EMPREC8";
	/**
	 * Used only by retrieveIndEmprec8, together with _MT_DIM_EMPREC8.
	 */
	private static final String _QS_DIM_EMPREC8 = "CENOPE_QRY_INTERFASE_BO_REP_H_EMPREC8";
	/** leer registros para la entidad EMPREC16   */
	private static final String _MT_DIM_EMPREC16 = "CENOPE_MET_INTERFASE_BO_REP_H_EMPREC16";
	/**
	 * Used only by retrieveIndEmprec16, together with _MT_DIM_EMPREC16.
	 */
	private static final String _QS_DIM_EMPREC16 = "CENOPE_QRY_INTERFASE_BO_REP_H_EMPREC16";
	/** leer registros para la entidad EMPRECACUM   */
	private static final String _MT_DIM_EMPRECACUM = "CENOPE_MET_INTERFASE_BO_REP_H_EMPRECACUM";
	/**
	 * Used only by retrieveIndEmprecacum, together with _MT_DIM_EMPRECACUM.
	 */
	private static final String _QS_DIM_EMPRECACUM = "CENOPE_QRY_INTERFASE_BO_REP_H_EMPRECACUM";
	/** leer registros para la entidad EMNIEVE8   */
	private static final String _MT_DIM_EMNIEVE8 = "CENOPE_MET_INTERFASE_BO_REP_H_EMNIEVE8";
	/**
	 * Used only by retrieveIndEmnieve8, together with _MT_DIM_EMNIEVE8.
	 */
	private static final String _QS_DIM_EMNIEVE8 = "CENOPE_QRY_INTERFASE_BO_REP_H_EMNIEVE8";
	/** leer registros para la entidad EMNIEVE16   */
	private static final String _MT_DIM_EMNIEVE16 = "CENOPE_MET_INTERFASE_BO_REP_H_EMNIEVE16";
	/**
	 * Used only by retrieveIndEmnieve16, together with _MT_DIM_EMNIEVE16.
	 */
	private static final String _QS_DIM_EMNIEVE16 = "CENOPE_QRY_INTERFASE_BO_REP_H_EMNIEVE16";
	/** leer registros para la entidad EMNIEVESUELO   */
	private static final String _MT_DIM_EMNIEVESUELO = "CENOPE_MET_INTERFASE_BO_REP_H_EMNIEVESUELO";
	/**
	 * Used only by retrieveIndEmnievesuelo, together with _MT_DIM_EMNIEVESUELO.
	 */
	private static final String _QS_DIM_EMNIEVESUELO = "CENOPE_QRY_INTERFASE_BO_REP_H_EMNIEVESUELO";
	/** leer registros para la entidad EMALTNIEVE   */
	private static final String _MT_DIM_EMALTNIEVE = "CENOPE_MET_INTERFASE_BO_REP_H_EMALTNIEVE";
	/**
	 * Used only by retrieveIndEmaltnieve, together with _MT_DIM_EMALTNIEVE.
	 */
	private static final String _QS_DIM_EMALTNIEVE = "CENOPE_QRY_INTERFASE_BO_REP_H_EMALTNIEVE";
	/** leer registros para la entidad EMPESONIEVE   */
	private static final String _MT_DIM_EMPESONIEVE = "CENOPE_MET_INTERFASE_BO_REP_H_EMPESONIEVE";
	/**
	 * Used only by retrieveIndEmpesonieve, together with _MT_DIM_EMPESONIEVE.
	 */
	private static final String _QS_DIM_EMPESONIEVE = "CENOPE_QRY_INTERFASE_BO_REP_H_EMPESONIEVE";
	/** leer registros para la entidad EMCONSNIEVE   */
	private static final String _MT_DIM_EMCONSNIEVE = "CENOPE_MET_INTERFASE_BO_REP_H_EMCONSNIEVE";
	/**
	 * Used only by retrieveIndEmconsnieve, together with _MT_DIM_EMCONSNIEVE.
	 */
	private static final String _QS_DIM_EMCONSNIEVE = "CENOPE_QRY_INTERFASE_BO_REP_H_EMCONSNIEVE";
	/** leer registros para la entidad DEPRODDER   */
	private static final String _MT_DIM_DEPRODDER = "CENOPE_MET_INTERFASE_BO_REP_H_DEPRODDER";
	/**
	 * Used only by retrieveIndDeprodder, together with _MT_DIM_DEPRODDER.
	 */
	private static final String _QS_DIM_DEPRODDER = "CENOPE_QRY_INTERFASE_BO_REP_H_DEPRODDER";
	/** leer registros para la entidad DECSMOBDER   */
	private static final String _MT_DIM_DECSMOBDER = "CENOPE_MET_INTERFASE_BO_REP_H_DECSMOBDER";
	/**
	 * Used only by retrieveIndDecsmobder, together with _MT_DIM_DECSMOBDER.
	 */
	private static final String _QS_DIM_DECSMOBDER = "CENOPE_QRY_INTERFASE_BO_REP_H_DECSMOBDER";
	/** leer registros para la entidad DEPRODPROPIA   */
	private static final String _MT_DIM_DEPRODPROPIA = "CENOPE_MET_INTERFASE_BO_REP_H_DEPRODPROPIA";
	/**
	 * Used only by retrieveIndDeprodpropia, together with _MT_DIM_DEPRODPROPIA.
	 */
	private static final String _QS_DIM_DEPRODPROPIA = "CENOPE_QRY_INTERFASE_BO_REP_H_DEPRODPROPIA";
	/** leer registros para la entidad DEPRODTOTAL   */
	private static final String _MT_DIM_DEPRODTOTAL = "CENOPE_MET_INTERFASE_BO_REP_H_DEPRODTOTAL";
	/**
	 * Used only by retrieveIndDeprodtotal, together with _MT_DIM_DEPRODTOTAL.
	 */
	private static final String _QS_DIM_DEPRODTOTAL = "CENOPE_QRY_INTERFASE_BO_REP_H_DEPRODTOTAL";
	/** leer registros para la entidad DEPOTHINDISP   */
	private static final String _MT_DIM_DEPOTHINDISP = "CENOPE_MET_INTERFASE_BO_REP_H_DEPOTHINDISP";
	/**
	 * Used only by retrieveIndDepothindisp, together with _MT_DIM_DEPOTHINDISP.
	 */
	private static final String _QS_DIM_DEPOTHINDISP = "CENOPE_QRY_INTERFASE_BO_REP_H_DEPOTHINDISP";
	/** leer registros para la entidad DEVERTIDO   */
	private static final String _MT_DIM_DEVERTIDO = "CENOPE_MET_INTERFASE_BO_REP_H_DEVERTIDO  ";
	/**
	 * Used only by retrieveIndDevertido, together with _MT_DIM_DEVERTIDO.
	 */
	private static final String _QS_DIM_DEVERTIDO = "CENOPE_QRY_INTERFASE_BO_REP_H_DEVERTIDO  ";
	/** leer registros para la entidad EMCAUDALLLEG   */
	private static final String _MT_DIM_EMCAUDALLLEG = "CENOPE_MET_INTERFASE_BO_REP_H_EMCAUDALLLEG";
	/**
	 * Used only by retrieveIndEmcaudallleg, together with _MT_DIM_EMCAUDALLLEG.
	 */
	private static final String _QS_DIM_EMCAUDALLLEG = "CENOPE_QRY_INTERFASE_BO_REP_H_EMCAUDALLLEG";
	/** leer registros para la entidad EMCAUDALNAT   */
	private static final String _MT_DIM_EMCAUDALNAT = "CENOPE_MET_INTERFASE_BO_REP_H_EMCAUDALNAT";
	/**
	 * Used only by retrieveIndEmcaudalnat, together with _MT_DIM_EMCAUDALNAT.
	 */
	private static final String _QS_DIM_EMCAUDALNAT = "CENOPE_QRY_INTERFASE_BO_REP_H_EMCAUDALNAT";
	/** leer registros para la entidad GRENERN_INDISP   */
	private static final String _MT_DIM_GRENERN_INDISP = "CENOPE_MET_INTERFASE_BO_REP_H_GRENERN_INDISP";
	/**
	 * Used only by retrieveIndGrenernIndisp, together with _MT_DIM_GRENERN_INDISP.
	 */
	private static final String _QS_DIM_GRENERN_INDISP = "CENOPE_QRY_INTERFASE_BO_REP_H_GRENERN_INDISP";
	/** leer registros para la entidad GRHORA_INDISP   */
	private static final String _MT_DIM_GRHORA_INDISP = "CENOPE_MET_INTERFASE_BO_REP_H_GRHORA_INDISP";
	/**
	 * Used only by retrieveIndGrhoraIndisp, together with _MT_DIM_GRHORA_INDISP.
	 */
	private static final String _QS_DIM_GRHORA_INDISP = "CENOPE_QRY_INTERFASE_BO_REP_H_GRHORA_INDISP";
	/** leer registros para la entidad GRMPOTB   */
	private static final String _MT_DIM_GRMPOTB = "CENOPE_MET_INTERFASE_BO_REP_H_GRMPOTB";
	/**
	 * Used only by retrieveIndGrmpotb, together with _MT_DIM_GRMPOTB.
	 */
	private static final String _QS_DIM_GRMPOTB = "CENOPE_QRY_INTERFASE_BO_REP_H_GRMPOTB";
	/** leer registros para la entidad GRMPOTN   */
	private static final String _MT_DIM_GRMPOTN = "CENOPE_MET_INTERFASE_BO_REP_H_GRMPOTN";
	/**
	 * Used only by retrieveIndGrmpotn, together with _MT_DIM_GRMPOTN.
	 */
	private static final String _QS_DIM_GRMPOTN = "CENOPE_QRY_INTERFASE_BO_REP_H_GRMPOTN";
	/** leer registros para la entidad GRPERDIDAS   */
	private static final String _MT_DIM_GRPERDIDAS = "CENOPE_MET_INTERFASE_BO_REP_H_GRPERDIDAS";
	/**
	 * Used only by retrieveIndGrperdidas, together with _MT_DIM_GRPERDIDAS.
	 */
	private static final String _QS_DIM_GRPERDIDAS = "CENOPE_QRY_INTERFASE_BO_REP_H_GRPERDIDAS";
	/** leer registros para la entidad GRCONSAUX   */
	private static final String _MT_DIM_GRCONSAUX = "CENOPE_MET_INTERFASE_BO_REP_H_GRCONSAUX";
	/**
	 * Used only by retrieveIndGrconsaux, together with _MT_DIM_GRCONSAUX.
	 */
	private static final String _QS_DIM_GRCONSAUX = "CENOPE_QRY_INTERFASE_BO_REP_H_GRCONSAUX";
	/** leer registros para la entidad GRENERB   */
	private static final String _MT_DIM_GRENERB = "CENOPE_MET_INTERFASE_BO_REP_H_GRENERB";
	/**
	 * Used only by retrieveIndGrenerb, together with _MT_DIM_GRENERB.
	 */
	private static final String _QS_DIM_GRENERB = "CENOPE_QRY_INTERFASE_BO_REP_H_GRENERB";
	/** leer registros para la entidad GRENERN   */
	private static final String _MT_DIM_GRENERN = "CENOPE_MET_INTERFASE_BO_REP_H_GRENERN";
	/**
	 * Used only by retrieveIndGrenern, together with _MT_DIM_GRENERN.
	 */
	private static final String _QS_DIM_GRENERN = "CENOPE_QRY_INTERFASE_BO_REP_H_GRENERN";

	/**
	 * Recuperar datos de repDiario para la entidad INDUPENERMT. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndUpenermt(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Opens its own pooled connection on every call, builds the header on it, runs one query
		// pair and always releases the connection in finally. Nothing is thrown to the caller, so
		// a null return is the only sign that the connection, the header or the query failed.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			// The connection profile comes from the termo ope properties file, while fillHeader
			// reads the user, profile, language and country from the hidro file. Both files must
			// be present.
			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			// Must run before getQSInfo, because the header carries the connection and the user
			// that the query system is built with.
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndUpenermt");
			// On success alResult always has two elements, so the get(1) in the next log line
			// stays in range. An empty result set logs 0 records.
			alResult = getQSInfo(header, _MT_DIM_UPENERMT, _QS_DIM_UPENERMT, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			// A BusinessRuleException from obtenerConexion, fillHeader or getQSInfo is only logged
			// here, and alResult stays null.
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			// Any other exception is swallowed too. If it is raised after getQSInfo returned,
			// alResult keeps the list already assigned.
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			// The log is dumped in finally, so it is dumped on both the success and the failure
			// paths.
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndUpenermt");
		// Null when any step above failed; otherwise the two-element list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad INDUPENERN. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndUpenern(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the UPENERN pair: one connection per call,
		// released in finally, and errors logged but never thrown.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndUpenern");
			alResult = getQSInfo(header, _MT_DIM_UPENERN, _QS_DIM_UPENERN, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndUpenern");
		// Null on any failure; otherwise ["RESULT", rows].
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad INDUPENERPROG. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndUpenerprog(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the UPENERPROG pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndUpenerprog");
			alResult = getQSInfo(header, _MT_DIM_UPENERPROG, _QS_DIM_UPENERPROG, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndUpenerprog");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad INDUPDIFEPN. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndUpdifepn(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the UPDIFEPN pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndUpdifepn");
			alResult = getQSInfo(header, _MT_DIM_UPDIFEPN, _QS_DIM_UPDIFEPN, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndUpdifepn");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad GRENERNN. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndGrenernn(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the GRENERNN pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndGrenernn");
			alResult = getQSInfo(header, _MT_DIM_GRENERNN, _QS_DIM_GRENERNN, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndGrenernn");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad GRENERNPB. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndGrenernpb(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the GRENERNPB pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndGrenernpb");
			alResult = getQSInfo(header, _MT_DIM_GRENERNPB, _QS_DIM_GRENERNPB, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndGrenernpb");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad GRENERBPB. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndGrenerbpb(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the GRENERBPB pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndGrenerbpb");
			alResult = getQSInfo(header, _MT_DIM_GRENERBPB, _QS_DIM_GRENERBPB, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndGrenerbpb");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad GRENERAB. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndGrenerab(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the GRENERAB pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndGrenerab");
			alResult = getQSInfo(header, _MT_DIM_GRENERAB, _QS_DIM_GRENERAB, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndGrenerab");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMALTURAEMB. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmalturaemb(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMALTURAEMB pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmalturaemb");
			alResult = getQSInfo(header, _MT_DIM_EMALTURAEMB, _QS_DIM_EMALTURAEMB, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmalturaemb");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMVOLUMENEMB. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmvolumenemb(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMVOLUMENEMB pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmvolumenemb");
			alResult = getQSInfo(header, _MT_DIM_EMVOLUMENEMB, _QS_DIM_EMVOLUMENEMB, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmvolumenemb");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMCAUDALDEREMB. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmcaudalderemb(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMCAUDALDEREMB pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmcaudalderemb");
			alResult = getQSInfo(header, _MT_DIM_EMCAUDALDEREMB, _QS_DIM_EMCAUDALDEREMB, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmcaudalderemb");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMCAUDALDESCEMB. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmcaudaldescemb(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMCAUDALDESCEMB pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmcaudaldescemb");
			alResult = getQSInfo(header, _MT_DIM_EMCAUDALDESCEMB, _QS_DIM_EMCAUDALDESCEMB, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmcaudaldescemb");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMCAUDALBOMB. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmcaudalbomb(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMCAUDALBOMB pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmcaudalbomb");
			alResult = getQSInfo(header, _MT_DIM_EMCAUDALBOMB, _QS_DIM_EMCAUDALBOMB, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmcaudalbomb");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMCAUDALINCR. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmcaudalincr(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMCAUDALINCR pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmcaudalincr");
			alResult = getQSInfo(header, _MT_DIM_EMCAUDALINCR, _QS_DIM_EMCAUDALINCR, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmcaudalincr");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMTEMP8. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmtemp8(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMTEMP8 pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmtemp8");
			alResult = getQSInfo(header, _MT_DIM_EMTEMP8, _QS_DIM_EMTEMP8, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmtemp8");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMTEMP16. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmtemp16(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMTEMP16 pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmtemp16");
			alResult = getQSInfo(header, _MT_DIM_EMTEMP16, _QS_DIM_EMTEMP16, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmtemp16");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMPREC8. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmprec8(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMPREC8 pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmprec8");
			alResult = getQSInfo(header, _MT_DIM_EMPREC8, _QS_DIM_EMPREC8, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmprec8");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMPREC16. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmprec16(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMPREC16 pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmprec16");
			alResult = getQSInfo(header, _MT_DIM_EMPREC16, _QS_DIM_EMPREC16, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmprec16");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMPRECACUM. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmprecacum(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMPRECACUM pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmprecacum");
			alResult = getQSInfo(header, _MT_DIM_EMPRECACUM, _QS_DIM_EMPRECACUM, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmprecacum");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMNIEVE8. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmnieve8(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMNIEVE8 pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmnieve8");
			alResult = getQSInfo(header, _MT_DIM_EMNIEVE8, _QS_DIM_EMNIEVE8, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmnieve8");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMNIEVE16. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmnieve16(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMNIEVE16 pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmnieve16");
			alResult = getQSInfo(header, _MT_DIM_EMNIEVE16, _QS_DIM_EMNIEVE16, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmnieve16");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMNIEVESUELO. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmnievesuelo(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMNIEVESUELO pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmnievesuelo");
			alResult = getQSInfo(header, _MT_DIM_EMNIEVESUELO, _QS_DIM_EMNIEVESUELO, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmnievesuelo");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMALTNIEVE. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmaltnieve(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMALTNIEVE pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmaltnieve");
			alResult = getQSInfo(header, _MT_DIM_EMALTNIEVE, _QS_DIM_EMALTNIEVE, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmaltnieve");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMPESONIEVE. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmpesonieve(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMPESONIEVE pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmpesonieve");
			alResult = getQSInfo(header, _MT_DIM_EMPESONIEVE, _QS_DIM_EMPESONIEVE, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmpesonieve");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMCONSNIEVE. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmconsnieve(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMCONSNIEVE pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmconsnieve");
			alResult = getQSInfo(header, _MT_DIM_EMCONSNIEVE, _QS_DIM_EMCONSNIEVE, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmconsnieve");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad DEPRODDER. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndDeprodder(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the DEPRODDER pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndDeprodder");
			alResult = getQSInfo(header, _MT_DIM_DEPRODDER, _QS_DIM_DEPRODDER, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndDeprodder");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad DECSMOBDER. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndDecsmobder(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the DECSMOBDER pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndDecsmobder");
			alResult = getQSInfo(header, _MT_DIM_DECSMOBDER, _QS_DIM_DECSMOBDER, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndDecsmobder");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad DEPRODPROPIA. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndDeprodpropia(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the DEPRODPROPIA pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndDeprodpropia");
			alResult = getQSInfo(header, _MT_DIM_DEPRODPROPIA, _QS_DIM_DEPRODPROPIA, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndDeprodpropia");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad DEPRODTOTAL. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndDeprodtotal(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the DEPRODTOTAL pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndDeprodtotal");
			alResult = getQSInfo(header, _MT_DIM_DEPRODTOTAL, _QS_DIM_DEPRODTOTAL, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndDeprodtotal");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad DEPOTHINDISP. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndDepothindisp(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the DEPOTHINDISP pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndDepothindisp");
			alResult = getQSInfo(header, _MT_DIM_DEPOTHINDISP, _QS_DIM_DEPOTHINDISP, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndDepothindisp");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad DEVERTIDO. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndDevertido(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the DEVERTIDO pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndDevertido  ");
			alResult = getQSInfo(header, _MT_DIM_DEVERTIDO, _QS_DIM_DEVERTIDO, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndDevertido  ");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMCAUDALLLEG. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmcaudallleg(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMCAUDALLLEG pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmcaudallleg");
			alResult = getQSInfo(header, _MT_DIM_EMCAUDALLLEG, _QS_DIM_EMCAUDALLLEG, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmcaudallleg");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad EMCAUDALNAT. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndEmcaudalnat(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the EMCAUDALNAT pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndEmcaudalnat");
			alResult = getQSInfo(header, _MT_DIM_EMCAUDALNAT, _QS_DIM_EMCAUDALNAT, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndEmcaudalnat");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad GRENERN_INDISP. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndGrenernIndisp(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the GRENERN_INDISP pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndGrenernIndisp");
			alResult = getQSInfo(header, _MT_DIM_GRENERN_INDISP, _QS_DIM_GRENERN_INDISP, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndGrenernIndisp");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad GRHORA_INDISP. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndGrhoraIndisp(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the GRHORA_INDISP pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndGrhoraIndisp");
			alResult = getQSInfo(header, _MT_DIM_GRHORA_INDISP, _QS_DIM_GRHORA_INDISP, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndGrhoraIndisp");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad GRMPOTB. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndGrmpotb(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the GRMPOTB pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndGrmpotb");
			alResult = getQSInfo(header, _MT_DIM_GRMPOTB, _QS_DIM_GRMPOTB, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndGrmpotb");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad GRMPOTN. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndGrmpotn(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the GRMPOTN pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndGrmpotn");
			alResult = getQSInfo(header, _MT_DIM_GRMPOTN, _QS_DIM_GRMPOTN, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndGrmpotn");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad GRPERDIDAS. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndGrperdidas(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the GRPERDIDAS pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndGrperdidas");
			alResult = getQSInfo(header, _MT_DIM_GRPERDIDAS, _QS_DIM_GRPERDIDAS, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndGrperdidas");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad GRCONSAUX. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndGrconsaux(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the GRCONSAUX pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndGrconsaux");
			alResult = getQSInfo(header, _MT_DIM_GRCONSAUX, _QS_DIM_GRCONSAUX, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndGrconsaux");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad GRENERB. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndGrenerb(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the GRENERB pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndGrenerb");
			alResult = getQSInfo(header, _MT_DIM_GRENERB, _QS_DIM_GRENERB, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndGrenerb");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 

	/**
	 * Recuperar datos de repDiario para la entidad GRENERN. <p>
	 *
	 * @param pData			Fecha de la cual se quieren obtener datos
	 **/

	public static ArrayList retrieveIndGrenern(Date pData)
	{
	  	// Variables de trabajo
		CenRqHeaderData header = null;
		// Same flow as retrieveIndUpenermt, with the GRENERN pair.
		Connection conn = null;
		Log logInstance = null;
		ArrayList alResult = null;

		try
		{
			// inicializar Log
			logInstance = Log.getInstance();

			conn = obtenerConexion("conn", _szFilePropertiesOpe);
			// Llenado de header
			header = new CenRqHeaderData();
			fillHeader(conn, header);
	


			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Inicio de la Función retrieveIndGrenern");
			alResult = getQSInfo(header, _MT_DIM_GRENERN, _QS_DIM_GRENERN, pData);
			logInstance.trace("["
					+ new Timestamp(System.currentTimeMillis())
							.toString()
					+ "]: Recuperados: "
					+ (new Integer(((ArrayList) alResult.get(1))
							.size())).toString()
					+ " Registros.");

		} catch (BusinessRuleException e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} catch (Exception e)	{
			logInstance
					.error("["
							+ new Timestamp(System
									.currentTimeMillis()).toString()
							+ "]: Error [" + e.toString() + "]");
		} finally {
			// Cerrar conexion
			liberarConexion("conn", conn, _szFilePropertiesOpe);
			logInstance.dump();
		}
		logInstance.trace("["
				+ new Timestamp(System.currentTimeMillis())
						.toString()
				+ "]: Fin de la Función retrieveIndGrenern");
		// Null on any failure; otherwise the list from getQSInfo.
		return alResult;
	} 


	/**
	 * Obtener conexi&oacute;n para SQL con los valores predeterminados
	 * en un archivo de propiedades. <p>
	 *
	 * @param assignedTo		Lugar donde se quiere asignar el objeto de tipo <b>Connection</b>
	 *
	 * @throws BusinessRuleException
	 **/

	private static Connection obtenerConexion(String assignedTo, String _szPropertiesModule) throws BusinessRuleException {
		// Reads the dbProfile key from the given properties file and takes a connection from the
		// shared pool under that profile and the assignedTo key. The same file and the same key
		// must later be passed to liberarConexion.
		Log logInstance;
		Pool refPool = null;
		Connection refConnection = null;
		Properties propiedades = null;
		String profileDb = null;

		// inicializar Log
		logInstance = Log.getInstance();
		// Obtencion de propiedades
	    	propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);
		// Obtencion del perfil de base de datos de donde se obtiene la conexion
		profileDb = propiedades.getProperty(CTE_DB);
		// Properties are read before the try block, so a failure while reading them is not
		// translated into a BusinessRuleException.
		try	{
			refPool = Pool.getInstance();
			refConnection = refPool.getConnection(profileDb, assignedTo);
			// Autocommit is switched off on every connection handed out here, and no method in
			// this class commits. The queries therefore run inside a transaction that stays open
			// until the connection goes back to the pool.
			refConnection.setAutoCommit(false);
		} catch (SQLException sqle)	{
			// Error con coneccion
			logInstance.error("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error [" + sqle.toString() + "]");
			// Only SQLException is translated here, into code -100 with the key
			// CEN_ERR_OPERATING_DB.
			throw new BusinessRuleException(-100,
					CEN_ERR_OPERATING_DB, sqle.toString());
		}
		return (refConnection);
	}


	/**
	 * Liberar conexi&oacute;n. <p>
	 *
	 * @param retrieveFrom		Lugar donde se revisa el objeto de tipo <b>Connection</b>
	 * @param connection		El objeto de tipo <b>Connection</b>
	 **/

	private static Connection liberarConexion(String retrieveFrom,
			Connection connection, String _szPropertiesModule) {
		// Reads the properties file again to find the dbProfile used in obtenerConexion. The pool
		// is given that profile, the retrieveFrom key and the connection. The method always
		// returns null, and callers ignore the return value.
		Properties propiedades = PropertiesLoader.getInstance().getProperties(_szPropertiesModule);
		String profileDb = propiedades.getProperty(CTE_DB);
		Pool refPool = null;

		refPool = Pool.getInstance();
		refPool.freeConnection(profileDb, retrieveFrom, connection);
		return null;
	}

	/**
	 * LLenado de header. <p>
	 *
	 * @param conn		Coneccion
	 * @param header	Payload de CenRqHeaderData
	 *
	 * @throws BusinessRuleException
	 **/


	private static void fillHeader(Connection conn, CenRqHeaderData header)
			throws BusinessRuleException {

		// Variables de trabajo
		Log logInstance = Log.getInstance();
		// Fills the request header from the hidro properties file: login name, numeric profile id,
		// language and country, plus the given connection. Every failure, including a missing
		// user, leaves as a BusinessRuleException with code -100.
		String sWhere = null;
		Vector vUser = null;
		Properties propiedades = null;
		String loginName = null;
		String sLanguage = null;
		String sCountry = null;
		String szProfile = null;

		try	{
			// Obtencion de propiedades
		    	propiedades = PropertiesLoader.getInstance().getProperties(_szFileProperties);

		    	// Propiedades
			loginName = propiedades.getProperty(CTE_LOGIN_NAME);
			sLanguage = propiedades.getProperty(CTE_LANGUAGE_CODE);
			sCountry = propiedades.getProperty(CTE_COUNTRY_CODE);
			szProfile = propiedades.getProperty(CTE_PROFILE);

	    	// Obtener lista de usuarios
			sWhere = "LOGIN_NAME = '" + loginName + "'";
			// The login name is matched exactly as it appears in the properties file. When several
			// users match, only the first element is used below.
			vUser = GcssUser.search(conn, sWhere, "");
			// Null and empty both count as not found. The plain Exception thrown here is caught by
			// the generic handler below, so it surfaces with CEN_ERR_GET_HEADER and carries
			// CEN_ERR_USER_NOT_FOUND in its detail text.
			if ((vUser == null) || (vUser.size() <= 0))	{
				logInstance.error("["
						+ new Timestamp(System.currentTimeMillis())
								.toString() + "]: Error: User not found.");
				throw new Exception(CEN_ERR_USER_NOT_FOUND);
			}

			// Creacion del perfil username/role
			Profile profile = new Profile();
			// profileQS must hold a decimal number. A missing or non-numeric value throws
			// NumberFormatException, which surfaces as CEN_ERR_GET_HEADER.
			profile.setId(Long.valueOf(szProfile));

			// Creacion del usuario
			User user = new User();
			user.setId(((GcssUser) vUser.elementAt(0)).getUserId());
			user.setName(loginName);

			// Creacion del idioma
			Language language = new Language();
			language.setLanguageCode(sLanguage);

			// Creacion del pais
			Country country = new Country();
			country.setCountryCode(sCountry);

			// Asignacion de los valores
			header.setConn(conn);
			// All five setters run only after every lookup above has succeeded, so a failed call
			// leaves the header without any of these values.
			header.setUser(user);
			header.setLanguage(language);
			header.setCountry(country);
			header.setProfile(profile);
		} catch (SQLException sqle)	{
			logInstance.error("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error [" + sqle.toString() + "]");
			// SQLException is caught ahead of the generic handler so that database failures keep
			// the CEN_ERR_OPERATING_DB key instead of CEN_ERR_GET_HEADER.
			throw new	BusinessRuleException(-100, CEN_ERR_OPERATING_DB,
					sqle.toString());
		} catch (Exception e)	{
			logInstance.error("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error [" + e.toString() + "]");
			throw new	BusinessRuleException(-100, CEN_ERR_GET_HEADER,
					e.toString());
		}
		return;
	} 


	/**
	 * Obtener informaci&oacute;n m&eacute;trica desde la tabla de
	 * 	resultados correspondiente a una consulta especifica. <p>
	 *
	 * @param stHeader		Objeto con los valores de Coneccion, lenguage y pais.
	 * @param szMethod		Nombre del m&eacute;todo de consulta.
	 * @param szQuery		Nombre de objeto resultset (tabla con datos).
	 * @param pFecha		Fecha de la cual se quieren obtener los datos
	 *
	 * @return ArrayList(2) (Informacion Obtenida) 
	 *
	 * @throws BusinessRuleException
	 **/

	private static ArrayList getQSInfo(CenRqHeaderData stHeader, String szMethod,
			String szQuery, Date pFecha) throws BusinessRuleException {
		// Variables de trabajo
		GcqsQuerySystem querySystem = null;
		// Runs one named query method with the header's user id, user name, profile id, language
		// code and country code, then reads back the named result set. It returns a new list of
		// two elements: the String "RESULT", then a list holding column 1 of every row as a
		// String, in result set order. Example: three rows with values a, b, c give ["RESULT", [a,
		// b, c]], and the caller logs 3 records; no rows give ["RESULT", []] and the caller logs
		// 0.
		ResultSet rsetObtained = null;
		Vector vArgumentsList = null;
		Vector vArgumentsQuery = null;
		ArrayList alResult = null;
 		ArrayList alData = null;

 		// Asignacion de valores
 		vArgumentsList = new Vector();
 		// The argument list handed to the query system holds one element, this vector, which is
 		// never filled.
 		vArgumentsQuery = new Vector();

		// inicializar Log
		Log logInstance = Log.getInstance();
		
		alResult = new ArrayList();
 		alData = new ArrayList();

		try	{
			// Recepcion de parametros
			vArgumentsList.addElement(vArgumentsQuery);

			// Ejecucion del querysystem KPI
			querySystem = new GcqsQuerySystem(szMethod, vArgumentsList, stHeader.getUser().getId(),
					stHeader.getUser().getName(),
					stHeader.getProfile().getId(),
					stHeader.getLanguage().getLanguageCode(),
					stHeader.getCountry().getCountryCode());
	
			// The statements run on the connection stored in the header. This method closes only
			// the result set and the statements, never the connection; the retrieve method that
			// opened it also releases it.
			querySystem.setConnection(stHeader.getConn());
			querySystem.execute();
			// rsetObtained is assigned only after execute returns, so when execute throws, the
			// finally block sees null and skips closing the result set.
			rsetObtained = querySystem.getResultSet(szQuery);

			// Recorrer registro para obtener data
			while (rsetObtained.next())
				alData.add(rsetObtained.getString(1));

		} catch (SQLException e)	{
			// SQL failures become a BusinessRuleException with code -100 whose text is
			// e.toString().
			logInstance.error("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(e.toString(), -100);
		} catch (GcqsQuerySystemException e)	{
			// Query system failures are translated the same way as SQL failures, so callers cannot
			// tell the two apart by exception type.
			logInstance.error("["
					+ new Timestamp(System.currentTimeMillis()).toString()
					+ "]: Error [" + e.toString() + "]");
			throw new BusinessRuleException(e.toString(), -100);
		} finally {
			// The result set is closed before the statements it came from. A failure while closing
			// is rethrown from finally and takes the place of any exception already leaving the
			// try block.
			try	{
				if (rsetObtained != null)
					rsetObtained.close();
				if (querySystem != null)
					querySystem.closeStatements();
			} catch (SQLException e)	{
				logInstance.error("["
						+ new Timestamp(System.currentTimeMillis()).toString()
						+ "]: Error [" + e.toString() + "]");
				throw new BusinessRuleException(e.toString(), -100);
			}
		}

		// Reached only after a clean run and clean close, so a caller never receives a list
		// without its data element.
		alResult.add(new String("RESULT"));
		alResult.add(alData);

		return alResult;

	} 

}
