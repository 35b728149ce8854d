/*
 * Applies fixed-width text frames that change one descargo row belonging to a work order, inside a
 * single database transaction. Each public entry point does the following in order: it borrows a
 * pooled connection, fills a request header from a properties file, and checks the frame length
 * against the configured comment width. It then slices the frame into fields, resolves the origin
 * installation to a functional code, and validates the required fields. Finally it dispatches on
 * the one-letter operation code to one of three routines. Each routine finds the work order by
 * number and its descargo by code, sets state and audit fields, and saves through the header's
 * connection. The entry point commits only after the routine returns, rolls back on any exception,
 * and always gives the connection back to the pool.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeInventario;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtDescargoDis;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.PropertiesLoader;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Every member is static. The class is instantiated only inside freeConnection, to read its class
 * name for the pool.
 */
public class CenManInterfasesOpenSGI14S{

	// Atributos a nivel de clase
	private static Log _logInstance = Log.getInstance();	// instancia a la clase Log
	/**
	 * Passed as the single argument when launchException formats its message text.
	 */
	private static final int _INPUT = 0;
	
	// Atributos
	private static final String  _CTE_USER_ID = "loginName";
	private static final String  _CTE_LANGUAGE_CODE = "language_code";
	private static final String  _CTE_PROFILE = "profile_id";
	private static final String  _CTE_COUNTRY_CODE = "country_code";
	/**
	 * fillHeader and getErrorBundleBDI load this same file through PropertiesLoader, so the header
	 * user and the second error bundle's locale come from one configuration.
	 */
	private static final String  _SZ_FILE_PROPERTIES_GENERAL = "ocen.mantenimiento.interfases.InterfaceOpenSGI.properties";
	/**
	 * Code of the exception built by launchException and of the wrapper around unexpected
	 * exceptions. Business-rule failures thrown directly by the operations use 100 instead.
	 */
	private static final int     _ERROR_BUSSINES_CODE = -100;
	/**
	 * Loaded twice per request: first with the locale from CenManEmInterfacesDataHelper, and again
	 * after the size check through getErrorBundleBDI, with the locale from the properties file.
	 */
	private static final String  _bundleClassName = "com.cydenex.ocen.util.bundle.CenManResourceBundle";
	/**
	 * Owner name given to the pool when borrowing. freeConnection gives the connection back under
	 * the same string, obtained from the class itself.
	 */
	private static final String  _CLASS_NAME = "com.cydenex.ocen.man.maint_exec.domain.CenManInterfasesOpenSGI14S";
	/**
	 * Message key for a failed connection. It is also the key of the wrapper exception the entry
	 * points throw for any non-business failure, whose message is then the original exception's
	 * text.
	 */
	private static final String _ERROR_ACCESS_BBDD         = "AccessBBDD";	// Error en el acceso a la base de datos
	/**
	 * Raised once after all field checks when any required field is blank or any length bound is
	 * exceeded. The text comes from the properties-locale bundle.
	 */
	private static final String _NOT_CORRECT_PARAM = "ErrorParametroIncorrecto";
	/**
	 * Raised when no work order row has the number carried in the frame.
	 */
	private static final String _NOT_OT_OCEN = "ErrorOtOcen";
	/**
	 * Raised when the work order exists but none of its descargo rows matches the code from the
	 * frame.
	 */
	private static final String _NOT_DESCARGO_OT_OCEN = "ErrorDescargoOtOcen";
	/**
	 * This key and the five below pair with the target letters S, X, Z, V, P and F in
	 * actualizacionEstadoDescargo. Each is raised when the current state does not allow that move.
	 */
	private static final String _STATE_SOL_DEF = "ErrorStateSolDef";
	private static final String _STATE_NACT_APR = "ErrorStateNactApr";
	private static final String _STATE_APL_APR_NACT = "ErrorStateAplAprNact";
	private static final String _STATE_ACT_APR = "ErrorStateActApr";
	private static final String _STATE_EXP_ACT = "ErrorStateExpAct";
	private static final String _STATE_FIN_ACT_EXP = "ErrorStateFinActExp";

    
	/**
	 * Width of the work order number in frames handled by operacionInterfaseOpenSGI14SKplc.
	 * Because it is two characters wider than LEN_NUM_OT, every later field in those frames starts
	 * two characters further on.
	 */
	private static final int LEN_NUM_OT_KPLC = 12;
    
	/**
	 * Frame field widths in characters, declared in slicing order. The points and comments fields
	 * are sliced with the configured comment width (200 or 2000) rather than with the last two
	 * constants.
	 */
	private static final int LEN_NUM_OT = 10;
	private static final int LEN_PARAMETRO = 1;
	private static final int LEN_COD_DESCARGO = 30;
	private static final int LEN_COD_USUARIO = 16;
	private static final int LEN_TIPO_DESCARGO = 3;
	private static final int LEN_COD_INSTALACION_ORIGEN = 25;
	/**
	 * Date fields are 19 wide, exactly the length of dd/MM/yyyy HH:mm:ss, the pattern
	 * modificacionDescargo parses with.
	 */
	private static final int LEN_FEC_PREVISTA_INICIAL = 19;
	private static final int LEN_FEC_PREVISTA_FINAL = 19;
	private static final int LEN_AGENTE = 50;
	/**
	 * Holds hours and minutes that modificacionDescargo splits at the first ':', for example
	 * "12:30" followed by six spaces.
	 */
	private static final int LEN_TIEMPO_REPOSICION = 11;
	private static final int LEN_ACT_INF_GRAFICA = 1;
	private static final int LEN_MOTIVO_SOLICITUD = 157;
	private static final int LEN_FEC_INTERVENCION_INICIAL = 19;
	private static final int LEN_FEC_INTERVENCION_FINAL = 19;
	private static final int LEN_PUNTOS_INTERVENCION = 2000;
	private static final int LEN_COMENTARIOS = 2000;
    
    /**
     * Raised by getInstalacionOrigen when no element, or no inventory row with an element, matches
     * the installation code.
     */
    private static final String _NOT_EXIST_INSTALATION = "ErrorInstalacionNoEsta";
    
    /**
     * Raised when the frame length differs from the length computed from the field widths plus
     * twice the configured comment width.
     */
    private static final String _BAD_SIZE_INPUT_DATA = "ErrorSizeInputData";
    
	/**
	 * Metodo que rellena los datos de la cabecera.
	 */
	private static void fillHeader( 
				CenRqHeaderData header,
				Connection conn,
				ResourceBundle errorBundle) {

			String               strLoginName                      = null;
			String				 strProfile =  null;
			String               strLanguageCode                   = null;
			String               strCountryCode                    = null; 
			PropertiesLoader     propertiesLoader                  = null;
			Properties           prop                              = null;

			// Reads the properties file on every call. The four values become the header's user,
			// language, country and profile, which the operation routines later read back.
			propertiesLoader = PropertiesLoader.getInstance();
			prop = propertiesLoader.getProperties(_SZ_FILE_PROPERTIES_GENERAL);

			strLanguageCode    = (String) prop.getProperty(_CTE_LANGUAGE_CODE);
			strCountryCode     = (String) prop.getProperty(_CTE_COUNTRY_CODE);
			strLoginName       = (String) prop.getProperty(_CTE_USER_ID);
			strProfile = (String) prop.getProperty(_CTE_PROFILE);

			// The name set here, not the user code carried in the frame, is what all three update
			// routines stamp as update user on the descargo.
			User user             =  new User();
			user.setName(strLoginName);

			Language language = new Language();
			language.setLanguageCode(strLanguageCode);

			Country country = new Country();
			country.setCountryCode(strCountryCode);
			
			Profile profile = new Profile();
			// The profile must be a numeric string. A missing or non-numeric value makes
			// Long.parseLong throw NumberFormatException, which the entry point's generic handler
			// turns into a rollback and an access-error exception.
			profile.setId(Long.parseLong(strProfile));

			// The header keeps the connection and the bundle the entry point held at this moment.
			// The later bundle replacement is not copied here, so errors raised through
			// header.getErrBundle use the first bundle.
			header.setConn(conn);
			header.setErrBundle(errorBundle);
			header.setUser(user);
			header.setLanguage(language);
			header.setProfile(profile);
			header.setCountry(country);
			header.setLog(_logInstance);

	}


	/**
	 * Returns value padded on the right with spaces, or cut, to exactly intNumCaracts characters,
	 * with null treated as empty. For example, ("ab", 4) gives "ab  ", ("abcdef", 4) gives "abcd",
	 * and a null value gives four spaces.
	 */
	private static String fixedString( String value, int intNumCaracts ) {

			StringBuffer strFixedString = new StringBuffer() ;
			String strValue;
			strValue = ( value == null ) ? "" : value;
			strFixedString.append(strValue);
			int SIZE = strValue.length();
			// The loop adds nothing when the value is already long enough, leaving the cutting to
			// the substring below. A negative width makes that substring throw.
			for ( long i = SIZE; i < intNumCaracts; i++ ) {
				strFixedString.append( ' ' );
			}
			return strFixedString.toString().substring(0, intNumCaracts);
	}


	/**
	 * Gives the connection back to the dbcenman pool. The owner name built here equals
	 * _CLASS_NAME, which matches the name used when it was borrowed.
	 */
	private static void freeConnection( Connection connection ) {

			Pool refPool = null;

			refPool = Pool.getInstance();
			refPool.freeConnection( "dbcenman", new CenManInterfasesOpenSGI14S().getClass().getName(), connection);
	}


	/**
	 * Borrows a dbcenman connection and turns auto-commit off, so the entry point alone decides
	 * between commit and rollback.
	 */
	private static Connection getConnection( ResourceBundle errorBundle )

			throws CenBusinessRuleException{

			Pool refPool = null;
			Connection refConnection = null;

			try {
				refPool = Pool.getInstance();
				refConnection = refPool.getConnection( "dbcenman",_CLASS_NAME );
				refConnection.setAutoCommit(false);
			}
			catch( SQLException e) {
				// launchException always throws, so after an SQLException the return below is not
				// reached. The message text is looked up in the given bundle before the throw.
				launchException( errorBundle.getString( _ERROR_ACCESS_BBDD ),
								 errorBundle );
			}

			return refConnection;
	}



	/**
	 * Builds the error bundle from the language and country in the properties file. Its locale can
	 * therefore differ from that of the bundle the entry point first built through
	 * CenManEmInterfacesDataHelper.
	 */
	private static ResourceBundle getErrorBundleBDI() throws CenBusinessRuleException{

			ResourceBundle errorBundle = null;
			PropertiesLoader     propertiesLoader                  = null;
			Properties           prop                              = null;
			String bundleClass = null;
			String strLanguageCode                   = null;
			String strCountryCode                    = null;

			bundleClass               = _bundleClassName;
			propertiesLoader = PropertiesLoader.getInstance();
			prop = propertiesLoader.getProperties(_SZ_FILE_PROPERTIES_GENERAL);

			strLanguageCode    = (String) prop.getProperty(_CTE_LANGUAGE_CODE);
			strCountryCode     = (String) prop.getProperty(_CTE_COUNTRY_CODE);

			errorBundle = ResourceBundle.getBundle( bundleClass,
													new Locale( strLanguageCode,
																strCountryCode ));

			return errorBundle;
	}


	/**
	 * Builds a 126-character error frame: the letter E followed by the message padded or cut to
	 * 125 characters. For example, "Bad data" becomes "E", then the eight letters, then 117
	 * spaces.
	 */
	private static String getErrorTrame( String strMessage )   {

			StringBuffer strTrame = new StringBuffer(126);
			strTrame.append("E");
			strTrame.append(fixedString(strMessage,125));
			return strTrame.toString();
	}


	/**
	 * Devuelve el mensaje correspondiente
	 * @param bundle - Recurso donde se buscará el mensaje
	 * @param key - Clave messageResource
	 * @param errors - Códigos de los errores
	 * @return El texto del mensaje
	 */
	private static String getMessage(ResourceBundle bundle, String key, Object[] errors){

		// The cast requires a CenManResourceBundle and throws ClassCastException for any other
		// bundle type. MessageFormat then fills the {0}, {1}, … placeholders of the text with the
		// entries of errors, in order.
		String errMsg = MessageFormat.format(((CenManResourceBundle)bundle).getString(key), errors);

		return errMsg;
	}


	/**
	 * Always throws a CenBusinessRuleException with code -100. Callers pass message text already
	 * looked up in a bundle, so that text serves as the key and, after formatting with _INPUT, as
	 * the message.
	 */
	private static void launchException(String strKey,
												  ResourceBundle bundle)
		throws CenBusinessRuleException {
		String MESSAGE = String_helper.format(
									  strKey,
									  new Integer(_INPUT));
		CenBusinessRuleException e = new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
															  strKey,
															  MESSAGE);
		throw e;
	}



	/**
	 * Moves a descargo to the state named by one letter after checking that its current state
	 * allows the move. It then stamps the update fields and saves the row through the header
	 * connection without committing.
	 */
	private static void actualizacionEstadoDescargo( CenRqHeaderData header
											, String num_ot
											, String cod_descargo
											, String str_cod_usuario
											, String estado)
	throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

		Vector v_orden_trabajo = new Vector();
		long id_ot = -1;
		// The work order number is matched exactly, with single quotes doubled so a quote stays
		// inside the SQL literal. Only the first row found is used.
		v_orden_trabajo = CenmanEmOrdenTrabajo.search(header.getConn(), "num_ot = '" + num_ot.replace("'", "''") + "'", null);		
		if (v_orden_trabajo != null && v_orden_trabajo.size() > 0) {
			// id_ot stays -1 only while no row is found. When none is found the else branch
			// throws, so the descargo search never runs with -1.
			id_ot = ((CenmanEmOrdenTrabajo) v_orden_trabajo.get(0)).getIdOt();

			CenmanEmOtDescargoDis descargo = null;
			Vector v_descargo = new Vector();
			
			v_descargo = CenmanEmOtDescargoDis.search(header.getConn(), "id_ot = " +	id_ot + " and cod_descargo = '" + cod_descargo.replace("'", "''") + "'", null);
			// A descargo matches by exact text. When the frame code is all digits, it also matches
			// a stored code that is numeric and equal in value, so frame code 007 finds a stored
			// 7. The regexp_like guard keeps to_number away from codes such as AB1, and the
			// digits-only test keeps unquoted text out of the SQL.
			v_descargo = CenmanEmOtDescargoDis.search(header.getConn(), "id_ot = " +
					id_ot + " and (" + (cod_descargo.matches("[0-9]+") ?
					"case when regexp_like(cod_descargo, '^[0-9]+$') then to_number(cod_descargo) end = " + cod_descargo + " or " : "") +
					"cod_descargo = '" + cod_descargo.replace("'", "''") + "')", null);
			// When several rows match, for example stored codes 7 and 07 for frame code 7, the
			// first one returned is taken.
			if (v_descargo != null && v_descargo.size() > 0) {
				descargo = (CenmanEmOtDescargoDis)v_descargo.get(0);

				// Each target letter S, X, Z, V, P and F has its own allowed prior states. A
				// failed check throws with code 100 before anything is changed. A letter outside
				// these six leaves the state unchanged, but the record is still stamped and saved.
				String cod_estado = descargo.getCodEstado();
				// Se desea cambiar el estado: S;X;Z;V;P;F
				// Nuevo estado S: el estado anterior debe ser definido, X: aprobado, Z: aprobado o no activado, V: aprobado, P: activado, F: activado o en explotacion
				if (estado.equals("S")) {
					// definido
					if (!cod_estado.equals(CenManShared.getStateDescargoDefinido())) {
						// error: estado anterior debe ser definido
						throw new CenBusinessRuleException(100, _STATE_SOL_DEF,
								header.getErrBundle().getString(_STATE_SOL_DEF));
					}
					// Solicitado
	                descargo.setCodEstado(CenManShared.getStateDescargoSolicitado());
				}
				else if (estado.equals("X")) {
					// aprobado
					if (!cod_estado.equals(CenManShared.getStateDescargoAprobado())) {
						// error: estado anterior debe ser aprobado
						throw new CenBusinessRuleException(100, _STATE_NACT_APR,
								header.getErrBundle().getString(_STATE_NACT_APR));
					}
					// no activado
	                descargo.setCodEstado(CenManShared.getStateDescargoNoactivado());
				}
				else if (estado.equals("Z")) {
					// aprobado o no activado
					if (!cod_estado.equals(CenManShared.getStateDescargoAprobado()) &&
							!cod_estado.equals(CenManShared.getStateDescargoNoactivado())) {
						// error: estado anterior debe ser aprobado o no activo
						throw new CenBusinessRuleException(100, _STATE_APL_APR_NACT,
								header.getErrBundle().getString(_STATE_APL_APR_NACT));
					}
					// aplazado
	                descargo.setCodEstado(CenManShared.getStateDescargoAplazado());
				}
				else if (estado.equals("V")) {
					// aprobado
					if (!cod_estado.equals(CenManShared.getStateDescargoAprobado())) {
						// error: estado anterior debe ser aprobado
						throw new CenBusinessRuleException(100, _STATE_ACT_APR,
								header.getErrBundle().getString(_STATE_ACT_APR));
					}
					// activado
					descargo.setCodEstado(CenManShared.getStateDescargoActivado());
				}
				else if (estado.equals("P")) {
					// activado
					if (!cod_estado.equals(CenManShared.getStateDescargoActivado())) {
						// error: estado anterior debe ser activado
						throw new CenBusinessRuleException(100, _STATE_EXP_ACT,
								header.getErrBundle().getString(_STATE_EXP_ACT));
					}
					// en explotacion
					descargo.setCodEstado(CenManShared.getStateDescargoExplotacion());
				}
				else if (estado.equals("F")) {
					// activado o en explotacion
					if (!cod_estado.equals(CenManShared.getStateDescargoActivado()) &&
							!cod_estado.equals(CenManShared.getStateDescargoExplotacion())) {
						// error: estado anterior debe ser activado o en explotacion
						throw new CenBusinessRuleException(100, _STATE_FIN_ACT_EXP,
								header.getErrBundle().getString(_STATE_FIN_ACT_EXP));
					}
					// finalizado
					descargo.setCodEstado(CenManShared.getStateDescargoFinalizado());
				}
				
				// The update joins the entry point's open transaction and becomes permanent only
				// when that entry point commits.
				descargo.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				descargo.setUpdateProgram("actualizacionEstadoDescargo");
				// The update user is the login name from the properties file held in the header,
				// not the user code from the frame.
				descargo.setUpdateUser(header.getUser().getName());
				descargo.update(header.getConn());
				return;
			}
			else {
				throw new CenBusinessRuleException(100, _NOT_DESCARGO_OT_OCEN,
						header.getErrBundle().getString(_NOT_DESCARGO_OT_OCEN));
			}
		}
		else {
			throw new CenBusinessRuleException(100, _NOT_OT_OCEN,
					header.getErrBundle().getString(_NOT_OT_OCEN));
		}
	}
	
	/**
	 * Sets a descargo to approved, cancelled or rejected for the letters A, N or R, without
	 * checking its current state. Only a rejection also stores the comment.
	 */
	private static void aprobacionRechazoAnulacionDescargo( CenRqHeaderData header
											, String num_ot
											, String cod_descargo
											, String cod_usuario
											, String estado
											,String comentarios
											)
	throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {

		Vector v_orden_trabajo = new Vector();
		long id_ot = -1;
		v_orden_trabajo = CenmanEmOrdenTrabajo.search(header.getConn(), "num_ot = '" + num_ot.replace("'", "''") + "'", null);		
		if (v_orden_trabajo != null && v_orden_trabajo.size() > 0) {
			id_ot = ((CenmanEmOrdenTrabajo) v_orden_trabajo.get(0)).getIdOt();

			CenmanEmOtDescargoDis descargo = null;
			Vector v_descargo = new Vector();
			// Same code matching as in actualizacionEstadoDescargo: exact text, plus numeric
			// equality when the frame code is all digits.
			v_descargo = CenmanEmOtDescargoDis.search(header.getConn(), "id_ot = " +
					id_ot + " and (" + (cod_descargo.matches("[0-9]+") ?
					"case when regexp_like(cod_descargo, '^[0-9]+$') then to_number(cod_descargo) end = " + cod_descargo + " or " : "") +
					"cod_descargo = '" + cod_descargo.replace("'", "''") + "')", null);
			if (v_descargo != null && v_descargo.size() > 0) {
				descargo = (CenmanEmOtDescargoDis)v_descargo.get(0);

				// Se desea cambiar el estado: A;N;R
				if (estado.equals("A")) {
					// aprobado
	                descargo.setCodEstado(CenManShared.getStateDescargoAprobado());
				}
				else if (estado.equals("N")) {
					// anulado
					descargo.setCodEstado(CenManShared.getStateDescargoAnulado());
				}
				else if (estado.equals("R")) {
					// rechazado
					descargo.setCodEstado(CenManShared.getStateDescargoRechazado());
					// The entry points pass the comment field without trimming it, so the value
					// stored here keeps the frame's full configured width.
					descargo.setComentariosOp(comentarios);
				}
				// Any other letter would change no state, but the entry points route only A, N and
				// R here.
				descargo.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				descargo.setUpdateProgram("aprobacionRechazoAnulacionDescargo");
				descargo.setUpdateUser(header.getUser().getName());
				descargo.update(header.getConn());
				return;
			}
			else {
				throw new CenBusinessRuleException(100, _NOT_DESCARGO_OT_OCEN,
						header.getErrBundle().getString(_NOT_DESCARGO_OT_OCEN));
			}
		}
		else {
			throw new CenBusinessRuleException(100, _NOT_OT_OCEN,
					header.getErrBundle().getString(_NOT_OT_OCEN));
		}
	}



	/**
	 * Overwrites the editable fields of one descargo from the parsed frame values and marks it
	 * modified, whatever its current state. A blank input sets the matching column to null instead
	 * of leaving it unchanged. The entry points call this only for operation M.
	 */
	private static void modificacionDescargo( CenRqHeaderData header
	, String str_num_ot
	, String str_cod_descargo
	, String str_cod_usuario
	, String str_tipo_descargo
	, String str_cod_instalacion
	, String str_fec_hora_inicial_prevista
	, String str_fec_hora_final_prevista
	, String str_agente
	, String str_tiempo_reposicion
	, String str_act_informacion_grafica
	, String str_motivo_solicitud_descargo
	, String str_fec_hora_inicial_intervencion
	, String str_fec_hora_final_intervencion
	, String str_puntos_intervencion
	, String str_comentarios
    , String str_subest_movil
    , String str_sin_interrup
    , String str_trab_tens)
	throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException, ParseException {

        // The pattern is 19 characters long, the same as the date fields in the frame. Date fields
        // arrive untrimmed and are trimmed before the empty check and the parse. A local
        // instance keeps SimpleDateFormat from being shared between calls.
        SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		Vector v_orden_trabajo = new Vector();
		long id_ot = -1;
		v_orden_trabajo = CenmanEmOrdenTrabajo.search(header.getConn(), "num_ot = '" + str_num_ot.replace("'", "''") + "'", null);		
		if (v_orden_trabajo != null && v_orden_trabajo.size() > 0) {
			id_ot = ((CenmanEmOrdenTrabajo) v_orden_trabajo.get(0)).getIdOt();
			Log.getInstance().info("NUM OT=" + str_num_ot + " ID_OT = " + id_ot);
			Log.getInstance().info("COD_DESCARGO=" + str_cod_descargo);
			CenmanEmOtDescargoDis descargo = null;
			Vector v_descargo = new Vector();
			// Unlike the two state routines, this search requires an exact text match on the code,
			// so frame code 7 does not find a stored 07.
			v_descargo = CenmanEmOtDescargoDis.search(header.getConn(), "id_ot = " +
					id_ot + " and cod_descargo = '" + str_cod_descargo.replace("'", "''") + "'", null);
			if (v_descargo != null && v_descargo.size() > 0) {
				descargo = (CenmanEmOtDescargoDis)v_descargo.get(0);
				// The modified state is set unconditionally. The fields below are then overwritten
				// one by one before the single update.
				descargo.setCodEstado(CenManShared.getStateDescargoModificado());
				// Type and installation arrive already trimmed, so an all-space field reaches here
				// as "" and nulls the column. The installation is the functional code returned by
				// getInstalacionOrigen, not the code sent in the frame.
				if (str_tipo_descargo != null && !str_tipo_descargo.equals("")) {
	                descargo.setTipoDescargo(str_tipo_descargo);
	            } else {
	                descargo.setNullTipoDescargo();
	            }
				if (str_cod_instalacion != null && !str_cod_instalacion.equals("")) {
					descargo.setOrigenDescargo(str_cod_instalacion);
	            } else {
					descargo.setNullOrigenDescargo();
	            }
				if (str_fec_hora_inicial_prevista != null && !str_fec_hora_inicial_prevista.trim().equals("")) {
		            // A value that does not fit dd/MM/yyyy HH:mm:ss throws ParseException, and the
		            // entry point turns that into a rollback and an access-error exception.
		            // Parsing is lenient by default, so an out-of-range day such as 32 rolls into
		            // the next month instead of failing.
		            descargo.setFecPrevIniDesExtended(new java.sql.Date(date.parse(str_fec_hora_inicial_prevista.trim()).getTime()));
	            } else {
	                descargo.setNullFecPrevIniDes();
	            }
				if (str_fec_hora_final_prevista != null && !str_fec_hora_final_prevista.trim().equals("")) {
		            descargo.setFecPrevFinDesExtended(new java.sql.Date(date.parse(str_fec_hora_final_prevista.trim()).getTime()));
	            } else {
	                descargo.setNullFecPrevFinDes();
	            }
				// The agente field is passed in untrimmed, so the saved text keeps the frame's
				// padding up to 50 characters.
				if (str_agente != null && !str_agente.equals("")) {
	                descargo.setAgente(str_agente);
	            } else {
	                descargo.setNullAgente();
	            }
				if (str_tiempo_reposicion != null && !str_tiempo_reposicion.trim().equals("")) {
					// se debe partir por el :
					int posicion = str_tiempo_reposicion.indexOf(':');
					// Expects "HH:MM" with optional spaces around each part. For example, " 2:30"
					// gives hours 2 and minutes 30. The field arrives untrimmed, so a blank
					// 11-character field is trimmed to empty and takes the null branch. A value with no
					// ':' cannot be split and raises an exception.
					descargo.setTiempoRepHh(new Long(str_tiempo_reposicion.substring(0,posicion).trim()));
					// substring(posicion+1) takes everything after the first ':'. A value such as
					// "1:2:3" leaves "2:3", which new Long rejects with NumberFormatException.
					descargo.setTiempoRepMm(new Long(str_tiempo_reposicion.substring(posicion+1).trim()));
	            } else {
	                // A blank restoration time clears hours and minutes together.
	                descargo.setNullTiempoRepHh();
	                descargo.setNullTiempoRepMm();
	            }
				// Only the character "1" sets the flag; "0", any other character or a space clears
				// it. The entry points have already rejected a blank flag, so a space never
				// reaches here from a frame.
				if (str_act_informacion_grafica.equals("1")) {
	                descargo.setFlgActInfGrafica(true);  
	            } else {
	                descargo.setFlgActInfGrafica(false);
	            }
				if (str_motivo_solicitud_descargo != null && !str_motivo_solicitud_descargo.equals("")) {
	                // The blank test runs on the untrimmed 157-character field, while the value
	                // saved is the trimmed text.
	                descargo.setMotivoSolicitud(str_motivo_solicitud_descargo.trim());
	            } else {
	                descargo.setNullMotivoSolicitud();
	            }
				if (str_fec_hora_inicial_intervencion != null && !str_fec_hora_inicial_intervencion.trim().equals("")) {
		            // Intervention dates follow the planned-date rule: trimmed blank means null;
		            // otherwise the value is parsed with the same pattern.
		            descargo.setFecInicioIntExtended(new java.sql.Date(date.parse(str_fec_hora_inicial_intervencion.trim()).getTime()));
	            } else {
	                descargo.setNullFecInicioInt();
	            }
				if (str_fec_hora_final_intervencion != null && !str_fec_hora_final_intervencion.trim().equals("")) {
		            descargo.setFecFinIntExtended(new java.sql.Date(date.parse(str_fec_hora_final_intervencion.trim()).getTime()));
	            } else {
	                descargo.setNullFecFinInt();
	            }
				// Intervention points and comments arrive at the configured comment width, 200 or
				// 2000, and are trimmed before saving.
				if (str_puntos_intervencion != null && !str_puntos_intervencion.equals("")) {
	                descargo.setPuntosInt(str_puntos_intervencion.trim());
	            } else {
	                descargo.setNullPuntosInt();
	            }
				if (str_comentarios != null && !str_comentarios.equals("")) {
	                descargo.setComentariosOp(str_comentarios.trim());
	            } else {
	                descargo.setNullComentariosOp();
	            }
                // The three flags below follow the graphic-information rule: only "1" means true.
                if (str_subest_movil.equals("1")) {
                    descargo.setFlgSubestMovil(true);
                } else {
                    descargo.setFlgSubestMovil(false);
                }
                if (str_sin_interrup.equals("1")) {
                    descargo.setFlgSinInterrupcion(true);
                } else {
                    descargo.setFlgSinInterrupcion(false);
                }
                if (str_trab_tens.equals("1")) {
                    descargo.setFlgTrabTension(true);
                } else {
                    descargo.setFlgTrabTension(false);
                }
				// Stamps update date, program name and header user, then saves within the caller's
				// transaction. Nothing is committed here.
				descargo.setUpdateDateExtended(new Date(System.currentTimeMillis()));
				descargo.setUpdateProgram("modificacionDescargo");
				descargo.setUpdateUser(header.getUser().getName());
				descargo.update(header.getConn());
				return;
			}
			else {
				throw new CenBusinessRuleException(100, _NOT_DESCARGO_OT_OCEN,
						header.getErrBundle().getString(_NOT_DESCARGO_OT_OCEN));
			}
		}
		else {
			throw new CenBusinessRuleException(100, _NOT_OT_OCEN,
					header.getErrBundle().getString(_NOT_OT_OCEN));
		}
	}


	public static ArrayList operacionInterfaseOpenSGI13S(String str_num_ot
			, String str_parametro
			, String str_cod_descargo
			, String str_tipo_descargo
			, String str_num_instalacion
			, String str_fec_hora_inicial_prevista
			, String str_fec_hora_final_prevista
			, String str_jefe_trabajo
			, String str_id_solicitante
			, String str_agente
			, String str_tiempo_reposicion
			, String str_act_informacion_grafica
			, String str_descripcion
			, String str_fec_hora_inicial_intervencion
			, String str_fec_hora_final_intervencion
			, String str_puntos_intervencion
			, String str_comentarios) throws CenBusinessRuleException{
		ArrayList lreturn = new ArrayList();
		lreturn.add("0");		
		return lreturn;
	
	}


	/**
	 * Entry point for frames whose work order number is 10 characters wide. It returns a list
	 * holding "0" on success and reports every failure by throwing CenBusinessRuleException after
	 * a rollback.
	 */
	public static ArrayList operacionInterfaseOpenSGI14S(String strTrama) throws CenBusinessRuleException{

		String num_ot = "";

		ArrayList lreturn = new ArrayList();
		Connection conn = null;
		ResourceBundle bundle = null;
		CenRqHeaderData header = null;	
		String str_num_ot = "";
		String str_parametro = "";
		String str_cod_descargo = "";
		String str_cod_usuario = "";
		String str_tipo_descargo = "";
		String str_cod_instalacion = "";
		String str_fec_hora_inicial_prevista = "";
		String str_fec_hora_final_prevista = "";
		String str_agente = "";
		String str_tiempo_reposicion = "";
		String str_act_informacion_grafica = "";
		String str_motivo_solicitud_descargo = "";
		String str_fec_hora_inicial_intervencion = "";
		String str_fec_hora_final_intervencion = "";
		String str_puntos_intervencion = "";
		String str_comentarios = "";
        String str_subest_movil = "";
        String str_sin_interrup = "";
        String str_trab_tens = "";
		int iIndex = 0;
		int intTamComentarios = 0;
		
		
		// Everything from the connection to the commit sits in one try. Any failure, even a null
		// frame failing at the length call, therefore rolls back and is reported as an exception.
		try{
			// Lectura de la propiedades
			bundle = ResourceBundle.getBundle(_bundleClassName,
					new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
							CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

			// Obtenemos conexion a la base de datos
			conn = getConnection(bundle);

			// Auto-commit must be off here, as it already is after getConnection, so the single
			// update is committed only at the end.
			conn.setAutoCommit(false);

			// Cargamos datos cabecera
			header = new CenRqHeaderData();

			// The header receives the first bundle. State, not-found and size errors later take
			// their text from it.
			fillHeader(header, conn, bundle);
			
			//Se lee el tamaño de los campos comentarios por parámetro
			if (CenManShared.getTamComentariosSgi().equals("0")) {
				// A configured value of "0" selects 200 characters for both intervention points
				// and comments; any other value selects 2000.
				intTamComentarios = 200;
			}
			else {
				intTamComentarios = 2000;
			}
			
			// Calculo del tamaño de la trama esperado
            int intLonTrama = 10+1+30+16+3+25+19+19+50+11+1+1+1+1+157+19+19 + intTamComentarios + intTamComentarios;
			
			Log.getInstance().info("Tamaño trama entrada:"+strTrama.length());
			Log.getInstance().info("Trama esperada:"+intLonTrama);
			
			// The fixed fields add up to 383 characters
			// (10+1+30+16+3+25+19+19+50+11+1+1+1+1+157+19+19). A valid frame is therefore 783
			// characters with 200-character comments and 4383 with 2000. Any other length is
			// rejected before a field is read.
			if (intLonTrama != strTrama.length()) {
				throw new CenBusinessRuleException(100,
						_BAD_SIZE_INPUT_DATA,
						header.getErrBundle().getString(_BAD_SIZE_INPUT_DATA));
			}
			
			// From here on, parameter and installation errors take their text from the bundle
			// built with the locale in the properties file.
			bundle = getErrorBundleBDI();
						
			// Recupero los campos de la trama
			str_num_ot = strTrama.substring(iIndex, iIndex + LEN_NUM_OT).trim();			
			Log.getInstance().info("NUM OT =" + str_num_ot);
			// Field offsets in this variant: parameter 10, descargo code 11, user 41, type 57,
			// installation 60, planned dates 85 and 104, agente 123, restoration time 173, flags
			// 184 to 187, reason 188, intervention dates 345 and 364, points 383, comments 383
			// plus the comment width.
			iIndex = iIndex + LEN_NUM_OT;

			// The one-letter operation code is not trimmed. A space here fails the blank check
			// during validation.
			str_parametro =  strTrama.substring(iIndex, iIndex + LEN_PARAMETRO);			
			Log.getInstance().info("PARAM =" + str_parametro);
			iIndex = iIndex + LEN_PARAMETRO;

			// The number, descargo code, user, type and installation are trimmed as they are
			// sliced. The remaining fields keep their padding until modificacionDescargo trims
			// them.
			str_cod_descargo = strTrama.substring(iIndex, iIndex + LEN_COD_DESCARGO).trim();			
			Log.getInstance().info("COD DESCARGO =" + str_cod_descargo);
			iIndex = iIndex + LEN_COD_DESCARGO;
		
			str_cod_usuario = strTrama.substring(iIndex, iIndex + LEN_COD_USUARIO).trim();			
			Log.getInstance().info("COD USUARIO =" + str_cod_usuario);
			iIndex = iIndex + LEN_COD_USUARIO;

			str_tipo_descargo = strTrama.substring(iIndex, iIndex + LEN_TIPO_DESCARGO).trim();			
			Log.getInstance().info("TIPO DESCARGO =" + str_tipo_descargo);
			iIndex = iIndex + LEN_TIPO_DESCARGO;

			str_cod_instalacion = strTrama.substring(iIndex, iIndex + LEN_COD_INSTALACION_ORIGEN).trim();
            // The installation is looked up while the frame is still being parsed, before the
            // mandatory-field validation. An unknown installation therefore raises its own error
            // ahead of any parameter error. A blank installation is not looked up and stays blank.
            // Otherwise the value kept from here on is the functional code returned, not the code
            // received, and the length check further down applies to that returned code.
            if (!str_cod_instalacion.equals("")) {
                str_cod_instalacion = getInstalacionOrigen(str_cod_instalacion,conn,bundle);
            }
			Log.getInstance().info("COD INSTALAC =" + str_cod_instalacion);
			iIndex = iIndex + LEN_COD_INSTALACION_ORIGEN;

			// Dates, agente, restoration time and the four flags are kept exactly as sliced,
			// padding included.
			str_fec_hora_inicial_prevista = strTrama.substring(iIndex, iIndex + LEN_FEC_PREVISTA_INICIAL);			
			Log.getInstance().info("FEC. INI PREV =" + str_fec_hora_inicial_prevista );
			iIndex = iIndex + LEN_FEC_PREVISTA_INICIAL;

			str_fec_hora_final_prevista = strTrama.substring(iIndex, iIndex + LEN_FEC_PREVISTA_FINAL);			
			Log.getInstance().info("FEC. FIN PREV =" + str_fec_hora_final_prevista);
			iIndex = iIndex + LEN_FEC_PREVISTA_FINAL;
		
			str_agente = strTrama.substring(iIndex, iIndex + LEN_AGENTE);			
			Log.getInstance().info("AGENTE =" + str_agente);
			iIndex = iIndex + LEN_AGENTE;
			
			str_tiempo_reposicion = strTrama.substring(iIndex, iIndex + LEN_TIEMPO_REPOSICION);			
			Log.getInstance().info("TIEMPO REP =" + str_tiempo_reposicion);
			iIndex = iIndex + LEN_TIEMPO_REPOSICION;

			str_act_informacion_grafica = strTrama.substring(iIndex, iIndex + LEN_ACT_INF_GRAFICA);			
			Log.getInstance().info("ACT INF GRAF =" + str_act_informacion_grafica);
			iIndex = iIndex + LEN_ACT_INF_GRAFICA;

            // subestación móvil. 0 no. 1 si
            str_subest_movil = strTrama.substring(iIndex, iIndex + LEN_ACT_INF_GRAFICA);            
            Log.getInstance().info("SUBESTACIÓN MÓVIL =" + str_subest_movil);
            iIndex = iIndex + LEN_ACT_INF_GRAFICA;

            // Sin interrupción. 0 no. 1 si
            str_sin_interrup = strTrama.substring(iIndex, iIndex + LEN_ACT_INF_GRAFICA);            
            Log.getInstance().info("SIN INTERRUPCIÓN =" + str_sin_interrup);
            iIndex = iIndex + LEN_ACT_INF_GRAFICA;
            
            // Trabajo en tensión. 0 no. 1 si
            str_trab_tens = strTrama.substring(iIndex, iIndex + LEN_ACT_INF_GRAFICA);            
            Log.getInstance().info("TRABAJO EN TENSIÓN =" + str_trab_tens);
            iIndex = iIndex + LEN_ACT_INF_GRAFICA;
			
			str_motivo_solicitud_descargo = strTrama.substring(iIndex, iIndex + LEN_MOTIVO_SOLICITUD);			
			Log.getInstance().info("MOTIVO SOLICITUD =" + str_motivo_solicitud_descargo);
			iIndex = iIndex + LEN_MOTIVO_SOLICITUD;
		
			str_fec_hora_inicial_intervencion = strTrama.substring(iIndex, iIndex + LEN_FEC_INTERVENCION_INICIAL);			
			Log.getInstance().info("FEC. INI INT =" + str_fec_hora_inicial_intervencion);
			iIndex = iIndex + LEN_FEC_INTERVENCION_INICIAL;

			str_fec_hora_final_intervencion = strTrama.substring(iIndex, iIndex + LEN_FEC_INTERVENCION_FINAL);			
			Log.getInstance().info("FEC. FIN INT =" + str_fec_hora_final_intervencion);
			iIndex = iIndex + LEN_FEC_INTERVENCION_FINAL;

			// Both long text fields use the configured width rather than the LEN_ constants, so
			// slicing agrees with the length check above.
			str_puntos_intervencion = strTrama.substring(iIndex, iIndex + intTamComentarios);
			Log.getInstance().info("PUNTOS INT =" + str_puntos_intervencion);
			iIndex = iIndex + intTamComentarios;

			str_comentarios =strTrama.substring(iIndex, iIndex + intTamComentarios);			
			Log.getInstance().info("COMENTARIOS =" + str_comentarios);
			// After the last field iIndex equals the frame length, for example 783 with
			// 200-character comments, because the size check guaranteed it.
			iIndex = iIndex + intTamComentarios;
	
			// Validacion de los datos obligatorios
			boolean boo_parametros_correctos = true;

			// Número de ot
			if ((str_num_ot.trim() == null) || (str_num_ot.trim().equals("")) || (str_num_ot.trim().length() > LEN_NUM_OT)) 
				boo_parametros_correctos = false;

			// parametro
			if ((str_parametro.trim() == null) || (str_parametro.trim().equals("")) || (str_parametro.trim().length() > LEN_PARAMETRO)) 
				boo_parametros_correctos = false;

			// Código de descargo OCEN
			if ((str_cod_descargo.trim() == null) || (str_cod_descargo.trim().equals("")) || (str_cod_descargo.trim().length() > LEN_COD_DESCARGO)) 
				boo_parametros_correctos = false;

			// Código de usuario OCEN
			if ((str_cod_usuario.trim() == null) || (str_cod_usuario.trim().equals("")) || (str_cod_usuario.trim().length() > LEN_COD_USUARIO)) 
				boo_parametros_correctos = false;

			// Actualización de info gráfica
			if ((str_act_informacion_grafica.trim() == null) || (str_act_informacion_grafica.trim().equals("")) || (str_act_informacion_grafica.trim().length() > LEN_ACT_INF_GRAFICA)) 
				boo_parametros_correctos = false;
			
            // Subestación móvil
            if ((str_subest_movil.trim() == null) || (str_subest_movil.trim().equals("")) || (str_subest_movil.trim().length() > LEN_ACT_INF_GRAFICA)) 
                boo_parametros_correctos = false;

            // sin interrupción
            if ((str_sin_interrup.trim() == null) || (str_sin_interrup.trim().equals("")) || (str_sin_interrup.trim().length() > LEN_ACT_INF_GRAFICA)) 
                boo_parametros_correctos = false;

            // trabajo en tensión
            if ((str_trab_tens.trim() == null) || (str_trab_tens.trim().equals("")) || (str_trab_tens.trim().length() > LEN_ACT_INF_GRAFICA)) 
                boo_parametros_correctos = false;

			// tipo de descargo
			if ((str_tipo_descargo.trim().length() > LEN_TIPO_DESCARGO)) 
				boo_parametros_correctos = false;

			// instalación origen
			if ((str_cod_instalacion.trim().length() > LEN_COD_INSTALACION_ORIGEN)) 
				boo_parametros_correctos = false;

			// fecha prevista inicial
			if ((str_fec_hora_inicial_prevista.trim().length() > LEN_FEC_PREVISTA_INICIAL)) 
				boo_parametros_correctos = false;

			// fecha prevista final
			if ((str_fec_hora_final_prevista.trim().length() > LEN_FEC_PREVISTA_FINAL)) 
				boo_parametros_correctos = false;

			// agente
			if ((str_agente.trim().length() > LEN_AGENTE)) 
				boo_parametros_correctos = false;

			// tiempo reposición
			if ((str_tiempo_reposicion.trim().length() > LEN_TIEMPO_REPOSICION)) 
				boo_parametros_correctos = false;

			// motivo solicitud
			if ((str_motivo_solicitud_descargo.trim().length() > LEN_MOTIVO_SOLICITUD)) 
				boo_parametros_correctos = false;

			// fecha intervencion inicial
			if ((str_fec_hora_inicial_intervencion.trim().length() > LEN_FEC_INTERVENCION_INICIAL)) 
				boo_parametros_correctos = false;

			// fecha intervencion final
			if ((str_fec_hora_final_intervencion.trim().length() > LEN_FEC_INTERVENCION_FINAL)) 
				boo_parametros_correctos = false;

			// puntos intervencion
			if ((str_puntos_intervencion.trim().length() > intTamComentarios)) 
				boo_parametros_correctos = false;
			

			// Si la operación es modificación (M) o aprobación rechazo(R), es
			// obligatorio un comentario
			if ((str_parametro.equals("M") || str_parametro.equals("R")) && 
					((str_comentarios.trim() == null) || (str_comentarios.trim().equals(""))) || 
					(str_comentarios.trim().length() > intTamComentarios)) 
				boo_parametros_correctos = false;
			

			// validacion de todos los datos
			if (!boo_parametros_correctos)
				throw new CenBusinessRuleException(100,
						_NOT_CORRECT_PARAM,
						bundle.getString(_NOT_CORRECT_PARAM));
 

			// Validation requires a non-blank number, operation, descargo code, user and all four
			// flags, plus a non-blank comment for M and R. All failures set one flag and raise a
			// single exception. Dispatch: M goes to modificacionDescargo; A, N and R go to
			// aprobacionRechazoAnulacionDescargo; every other letter goes to
			// actualizacionEstadoDescargo.
			if ( str_parametro.equals("M") ){ // modificacion
				_logInstance.info("operación modificación");
				modificacionDescargo( header
										, str_num_ot
										, str_cod_descargo
										, str_cod_usuario
										, str_tipo_descargo
										, str_cod_instalacion
										, str_fec_hora_inicial_prevista
										, str_fec_hora_final_prevista
										, str_agente
										, str_tiempo_reposicion
										, str_act_informacion_grafica
										, str_motivo_solicitud_descargo
										, str_fec_hora_inicial_intervencion
										, str_fec_hora_final_intervencion
										, str_puntos_intervencion
										, str_comentarios
                                        , str_subest_movil
                                        , str_sin_interrup
                                        , str_trab_tens);
				
			}
			else if ( str_parametro.equals("A") || str_parametro.equals("N") || str_parametro.equals("R")) { // aprobación, rechazo o anulación
				// A and N need no comment. For R, validation has already required one.
				_logInstance.info("operación aprobación, rechazo o anulación");
				aprobacionRechazoAnulacionDescargo(header, str_num_ot, str_cod_descargo, str_cod_usuario, str_parametro, str_comentarios);
			}
			else { // actualización de estado
				// Any letter other than M, A, N and R lands here. That routine acts only on S, X,
				// Z, V, P and F.
				_logInstance.info("operación actualización estado");
				actualizacionEstadoDescargo(header, str_num_ot, str_cod_descargo, str_cod_usuario, str_parametro);
			}
			
			// The commit runs only after the chosen routine returns normally. Every routine throws
			// instead of returning when the work order or descargo is missing.
			conn.commit();
			
			// The single "0" entry is the only success value. Failures never produce a return
			// value, only an exception.
			lreturn.add("0");

		} 
		catch(CenBusinessRuleException e) {
			try {
				// Business-rule exceptions keep their own code, key and message and are rethrown
				// unchanged after rollback. A rollback failure is only printed, so it does not
				// replace the original exception.
				if (conn != null) conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			throw e;
		}
		catch(Exception e) {
			e.printStackTrace();
			try {
				if (conn != null) conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			// Any other exception, such as SQLException, ParseException or NumberFormatException,
			// is wrapped with code -100 and the access-error key, and its text becomes the
			// message.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_ACCESS_BBDD, String.valueOf(e));
		} finally {
			if (conn != null) {
				// Runs on success and failure alike, so the connection goes back to the pool after
				// either commit or rollback.
				freeConnection(conn);
			}
		}
		
		return lreturn;
	}
    
    /**
     * Same flow as operacionInterfaseOpenSGI14S except that the work order number is 12 characters
     * wide. Every later field therefore starts two characters further on, and the fixed part
     * totals 385 characters.
     */
    public static ArrayList operacionInterfaseOpenSGI14SKplc(String strTrama) throws CenBusinessRuleException{

        String num_ot = "";

        ArrayList lreturn = new ArrayList();
        Connection conn = null;
        ResourceBundle bundle = null;
        CenRqHeaderData header = null;   
        String str_num_ot = "";
        String str_parametro = "";
        String str_cod_descargo = "";
        String str_cod_usuario = "";
        String str_tipo_descargo = "";
        String str_cod_instalacion = "";
        String str_fec_hora_inicial_prevista = "";
        String str_fec_hora_final_prevista = "";
        String str_agente = "";
        String str_tiempo_reposicion = "";
        String str_act_informacion_grafica = "";
        String str_motivo_solicitud_descargo = "";
        String str_fec_hora_inicial_intervencion = "";
        String str_fec_hora_final_intervencion = "";
        String str_puntos_intervencion = "";
        String str_comentarios = "";
        String str_subest_movil = "";
        String str_sin_interrup = "";
        String str_trab_tens = "";
        int iIndex = 0;
        int intTamComentarios = 0;
        
        
        try{
            // Lectura de la propiedades
            bundle = ResourceBundle.getBundle(_bundleClassName,
                    new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
                            CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

            // Obtenemos conexion a la base de datos
            conn = getConnection(bundle);

            conn.setAutoCommit(false);

            // Cargamos datos cabecera
            header = new CenRqHeaderData();

            fillHeader(header, conn, bundle);
            
            //Se lee el tamaño de los campos comentarios por parámetro
            if (CenManShared.getTamComentariosSgi().equals("0")) {
                intTamComentarios = 200;
            }
            else {
                intTamComentarios = 2000;
            }
            
            // Calculo del tamaño de la trama esperado
            int intLonTrama = LEN_NUM_OT_KPLC+1+30+16+3+25+19+19+50+11+1+1+1+1+157+19+19 + intTamComentarios + intTamComentarios;
            
            Log.getInstance().info("Tamaño trama entrada:"+strTrama.length());
            Log.getInstance().info("Trama esperada:"+intLonTrama);
            
            // A valid frame here is 785 characters with 200-character comments (385 fixed plus two
            // 200-character fields) and 4385 with 2000.
            if (intLonTrama != strTrama.length()) {
                throw new CenBusinessRuleException(100,
                        _BAD_SIZE_INPUT_DATA,
                        header.getErrBundle().getString(_BAD_SIZE_INPUT_DATA));
            }
            
            bundle = getErrorBundleBDI();
                        
            // Recupero los campos de la trama
            str_num_ot = strTrama.substring(iIndex, iIndex + LEN_NUM_OT_KPLC).trim();         
            Log.getInstance().info("NUM OT =" + str_num_ot);
            iIndex = iIndex + LEN_NUM_OT_KPLC;

            // Offsets in this variant: parameter 12, descargo code 13, user 43, type 59,
            // installation 62, planned dates 87 and 106, agente 125, restoration time 175, flags
            // 186 to 189, reason 190, intervention dates 347 and 366, points 385.
            str_parametro =  strTrama.substring(iIndex, iIndex + LEN_PARAMETRO);            
            Log.getInstance().info("PARAM =" + str_parametro);
            iIndex = iIndex + LEN_PARAMETRO;

            str_cod_descargo = strTrama.substring(iIndex, iIndex + LEN_COD_DESCARGO).trim();            
            Log.getInstance().info("COD DESCARGO =" + str_cod_descargo);
            iIndex = iIndex + LEN_COD_DESCARGO;
        
            str_cod_usuario = strTrama.substring(iIndex, iIndex + LEN_COD_USUARIO).trim();            
            Log.getInstance().info("COD USUARIO =" + str_cod_usuario);
            iIndex = iIndex + LEN_COD_USUARIO;

            str_tipo_descargo = strTrama.substring(iIndex, iIndex + LEN_TIPO_DESCARGO).trim();            
            Log.getInstance().info("TIPO DESCARGO =" + str_tipo_descargo);
            iIndex = iIndex + LEN_TIPO_DESCARGO;

            str_cod_instalacion = strTrama.substring(iIndex, iIndex + LEN_COD_INSTALACION_ORIGEN).trim();
            // Whether the lookup matches by suffix depends on the installation parameter read in
            // getInstalacionOrigen, not on which entry point was called.
            if (!str_cod_instalacion.equals("")) {
                str_cod_instalacion = getInstalacionOrigen(str_cod_instalacion,conn,bundle);
            }
            Log.getInstance().info("COD INSTALAC =" + str_cod_instalacion);
            iIndex = iIndex + LEN_COD_INSTALACION_ORIGEN;

            str_fec_hora_inicial_prevista = strTrama.substring(iIndex, iIndex + LEN_FEC_PREVISTA_INICIAL);            
            Log.getInstance().info("FEC. INI PREV =" + str_fec_hora_inicial_prevista );
            iIndex = iIndex + LEN_FEC_PREVISTA_INICIAL;

            str_fec_hora_final_prevista = strTrama.substring(iIndex, iIndex + LEN_FEC_PREVISTA_FINAL);         
            Log.getInstance().info("FEC. FIN PREV =" + str_fec_hora_final_prevista);
            iIndex = iIndex + LEN_FEC_PREVISTA_FINAL;
        
            str_agente = strTrama.substring(iIndex, iIndex + LEN_AGENTE);           
            Log.getInstance().info("AGENTE =" + str_agente);
            iIndex = iIndex + LEN_AGENTE;
            
            str_tiempo_reposicion = strTrama.substring(iIndex, iIndex + LEN_TIEMPO_REPOSICION);         
            Log.getInstance().info("TIEMPO REP =" + str_tiempo_reposicion);
            iIndex = iIndex + LEN_TIEMPO_REPOSICION;

            str_act_informacion_grafica = strTrama.substring(iIndex, iIndex + LEN_ACT_INF_GRAFICA);            
            Log.getInstance().info("ACT INF GRAF =" + str_act_informacion_grafica);
            iIndex = iIndex + LEN_ACT_INF_GRAFICA;

            // subestación móvil. 0 no. 1 si
            str_subest_movil = strTrama.substring(iIndex, iIndex + LEN_ACT_INF_GRAFICA);            
            Log.getInstance().info("SUBESTACIÓN MÓVIL =" + str_subest_movil);
            iIndex = iIndex + LEN_ACT_INF_GRAFICA;

            // Sin interrupción. 0 no. 1 si
            str_sin_interrup = strTrama.substring(iIndex, iIndex + LEN_ACT_INF_GRAFICA);            
            Log.getInstance().info("SIN INTERRUPCIÓN =" + str_sin_interrup);
            iIndex = iIndex + LEN_ACT_INF_GRAFICA;
            
            // Trabajo en tensión. 0 no. 1 si
            str_trab_tens = strTrama.substring(iIndex, iIndex + LEN_ACT_INF_GRAFICA);            
            Log.getInstance().info("TRABAJO EN TENSIÓN =" + str_trab_tens);
            iIndex = iIndex + LEN_ACT_INF_GRAFICA;
            
            str_motivo_solicitud_descargo = strTrama.substring(iIndex, iIndex + LEN_MOTIVO_SOLICITUD);         
            Log.getInstance().info("MOTIVO SOLICITUD =" + str_motivo_solicitud_descargo);
            iIndex = iIndex + LEN_MOTIVO_SOLICITUD;
        
            str_fec_hora_inicial_intervencion = strTrama.substring(iIndex, iIndex + LEN_FEC_INTERVENCION_INICIAL);         
            Log.getInstance().info("FEC. INI INT =" + str_fec_hora_inicial_intervencion);
            iIndex = iIndex + LEN_FEC_INTERVENCION_INICIAL;

            str_fec_hora_final_intervencion = strTrama.substring(iIndex, iIndex + LEN_FEC_INTERVENCION_FINAL);         
            Log.getInstance().info("FEC. FIN INT =" + str_fec_hora_final_intervencion);
            iIndex = iIndex + LEN_FEC_INTERVENCION_FINAL;

            str_puntos_intervencion = strTrama.substring(iIndex, iIndex + intTamComentarios);
            Log.getInstance().info("PUNTOS INT =" + str_puntos_intervencion);
            iIndex = iIndex + intTamComentarios;

            str_comentarios =strTrama.substring(iIndex, iIndex + intTamComentarios);            
            Log.getInstance().info("COMENTARIOS =" + str_comentarios);
            iIndex = iIndex + intTamComentarios;
    
            // Validacion de los datos obligatorios
            boolean boo_parametros_correctos = true;

            // Número de ot
            if ((str_num_ot.trim() == null) || (str_num_ot.trim().equals("")) || (str_num_ot.trim().length() > LEN_NUM_OT_KPLC)) 
                boo_parametros_correctos = false;

            // parametro
            if ((str_parametro.trim() == null) || (str_parametro.trim().equals("")) || (str_parametro.trim().length() > LEN_PARAMETRO)) 
                boo_parametros_correctos = false;

            // Código de descargo OCEN
            if ((str_cod_descargo.trim() == null) || (str_cod_descargo.trim().equals("")) || (str_cod_descargo.trim().length() > LEN_COD_DESCARGO)) 
                boo_parametros_correctos = false;

            // Código de usuario OCEN
            if ((str_cod_usuario.trim() == null) || (str_cod_usuario.trim().equals("")) || (str_cod_usuario.trim().length() > LEN_COD_USUARIO)) 
                boo_parametros_correctos = false;

            // Actualización de info gráfica
            if ((str_act_informacion_grafica.trim() == null) || (str_act_informacion_grafica.trim().equals("")) || (str_act_informacion_grafica.trim().length() > LEN_ACT_INF_GRAFICA)) 
                boo_parametros_correctos = false;
            
            // Subestación móvil
            if ((str_subest_movil.trim() == null) || (str_subest_movil.trim().equals("")) || (str_subest_movil.trim().length() > LEN_ACT_INF_GRAFICA)) 
                boo_parametros_correctos = false;

            // sin interrupción
            if ((str_sin_interrup.trim() == null) || (str_sin_interrup.trim().equals("")) || (str_sin_interrup.trim().length() > LEN_ACT_INF_GRAFICA)) 
                boo_parametros_correctos = false;

            // trabajo en tensión
            if ((str_trab_tens.trim() == null) || (str_trab_tens.trim().equals("")) || (str_trab_tens.trim().length() > LEN_ACT_INF_GRAFICA)) 
                boo_parametros_correctos = false;

            // tipo de descargo
            if ((str_tipo_descargo.trim().length() > LEN_TIPO_DESCARGO)) 
                boo_parametros_correctos = false;

            // instalación origen
            if ((str_cod_instalacion.trim().length() > LEN_COD_INSTALACION_ORIGEN)) 
                boo_parametros_correctos = false;

            // fecha prevista inicial
            if ((str_fec_hora_inicial_prevista.trim().length() > LEN_FEC_PREVISTA_INICIAL)) 
                boo_parametros_correctos = false;

            // fecha prevista final
            if ((str_fec_hora_final_prevista.trim().length() > LEN_FEC_PREVISTA_FINAL)) 
                boo_parametros_correctos = false;

            // agente
            if ((str_agente.trim().length() > LEN_AGENTE)) 
                boo_parametros_correctos = false;

            // tiempo reposición
            if ((str_tiempo_reposicion.trim().length() > LEN_TIEMPO_REPOSICION)) 
                boo_parametros_correctos = false;

            // motivo solicitud
            if ((str_motivo_solicitud_descargo.trim().length() > LEN_MOTIVO_SOLICITUD)) 
                boo_parametros_correctos = false;

            // fecha intervencion inicial
            if ((str_fec_hora_inicial_intervencion.trim().length() > LEN_FEC_INTERVENCION_INICIAL)) 
                boo_parametros_correctos = false;

            // fecha intervencion final
            if ((str_fec_hora_final_intervencion.trim().length() > LEN_FEC_INTERVENCION_FINAL)) 
                boo_parametros_correctos = false;

            // puntos intervencion
            if ((str_puntos_intervencion.trim().length() > intTamComentarios)) 
                boo_parametros_correctos = false;
            

            // Si la operación es modificación (M) o aprobación rechazo(R), es
            // obligatorio un comentario
            if ((str_parametro.equals("M") || str_parametro.equals("R")) && 
                    ((str_comentarios.trim() == null) || (str_comentarios.trim().equals(""))) || 
                    (str_comentarios.trim().length() > intTamComentarios)) 
                boo_parametros_correctos = false;
            

            // validacion de todos los datos
            if (!boo_parametros_correctos)
                throw new CenBusinessRuleException(100,
                        _NOT_CORRECT_PARAM,
                        bundle.getString(_NOT_CORRECT_PARAM));
 

            // Dispatch, commit and rollback below behave exactly as in
            // operacionInterfaseOpenSGI14S.
            if ( str_parametro.equals("M") ){ // modificacion
                _logInstance.info("operación modificación");
                modificacionDescargo( header
                                        , str_num_ot
                                        , str_cod_descargo
                                        , str_cod_usuario
                                        , str_tipo_descargo
                                        , str_cod_instalacion
                                        , str_fec_hora_inicial_prevista
                                        , str_fec_hora_final_prevista
                                        , str_agente
                                        , str_tiempo_reposicion
                                        , str_act_informacion_grafica
                                        , str_motivo_solicitud_descargo
                                        , str_fec_hora_inicial_intervencion
                                        , str_fec_hora_final_intervencion
                                        , str_puntos_intervencion
                                        , str_comentarios
                                        , str_subest_movil
                                        , str_sin_interrup
                                        , str_trab_tens);
                
            }
            else if ( str_parametro.equals("A") || str_parametro.equals("N") || str_parametro.equals("R")) { // aprobación, rechazo o anulación
                _logInstance.info("operación aprobación, rechazo o anulación");
                aprobacionRechazoAnulacionDescargo(header, str_num_ot, str_cod_descargo, str_cod_usuario, str_parametro, str_comentarios);
            }
            else { // actualización de estado
                _logInstance.info("operación actualización estado");
                actualizacionEstadoDescargo(header, str_num_ot, str_cod_descargo, str_cod_usuario, str_parametro);
            }
            
            conn.commit();
            
            lreturn.add("0");

        } 
        catch(CenBusinessRuleException e) {
            try {
                if (conn != null) conn.rollback();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            throw e;
        }
        catch(Exception e) {
            e.printStackTrace();
            try {
                if (conn != null) conn.rollback();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
            // Non-business failures are wrapped the same way as in the 10-character entry point.
            throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_ACCESS_BBDD, String.valueOf(e));
        } finally {
            if (conn != null) {
                freeConnection(conn);
            }
        }
        
        return lreturn;
    }    
    
    

    /**
     * Turns the installation code from the frame into an element's functional code. Depending on
     * the configured default table, it searches the elements table directly, or the inventory
     * table and then the first element under the inventory row found.
     */
    private static String getInstalacionOrigen(String str_num_instalacion, Connection conn, ResourceBundle bundle)
                throws CenBusinessRuleException, SQLException, BusinessRuleException{

        String tabla = "";
        String campo = "";
        String where_nodo = "";
        String strCodFuncional = "";
        String tabla_elementos = "CENBDE_ELEMENTOS";
        String tabla_inventario = "CENBDE_INVENTARIO";
        String id_secuencial_elemento = "";
        String id_secuencial_inventario = "";
        
        // The installation parameter read below chooses between suffix matching and exact matching
        // on the configured column.
        boolean booKplc = false;
        // Lectura del parámetro de instalación
        booKplc = CenManMethodShared.readBooleanInstallationParameter(CenManShared.getEnableKplcLogInterf(), conn, bundle);
        
        // Obtener qué campo buscar en el inventario
        tabla = CenManShared.getTablaDefecto();
        campo = CenManShared.getCampoDefecto();   
        
        // With the parameter on, the frame code only has to end the stored value: code 1234
        // matches stored 1234 and AB-1234, and also X11234. Quotes are doubled in both forms.
        if (booKplc) {
            // búsqueda por sufijo del código de instalación
            where_nodo = campo + " LIKE '%" + str_num_instalacion.replace("'", "''") + "'";
        } else {
            where_nodo = campo + " = '" + str_num_instalacion.replace("'", "''") + "'";            
        }
        Log.getInstance().info("WHERE NODO->" + where_nodo);
        
        Log.getInstance().info("TABLA=" + tabla + " TABLA ELEM=" + tabla_elementos);

        CenbdeInventario inventario = null;
        CenbdeElementos elemento = null;

        // The table name is compared case-sensitively with the two upper-case names. A configured
        // table matching neither runs no search, throws nothing, and returns the empty string.
        if (tabla.equals(tabla_elementos)) {
            Vector v_elementos = CenbdeElementos.search(conn, where_nodo, null);
            // When several elements match, only the first one is used. Suffix matching makes
            // several matches more likely.
            if (v_elementos != null && v_elementos.size() > 0) {
                elemento = (CenbdeElementos)v_elementos.get(0);
                strCodFuncional = elemento.getCodFuncional();
                id_secuencial_elemento = String.valueOf(elemento.getIdSecuencialElementos());
                id_secuencial_inventario = String.valueOf(elemento.getIdSecuencialInventario());
            }
            else {
                // launchException always throws, so this branch never returns an empty functional
                // code.
                launchException(bundle.getString(_NOT_EXIST_INSTALATION), bundle);
            }

        }
        else if (tabla.equals(tabla_inventario)) {
            Log.getInstance().info("DENTRO INVENTARIO");
            Vector v_inventarios = CenbdeInventario.search(conn, where_nodo, null);
            Log.getInstance().info("RES INVENTARIO =" + v_inventarios.size());
            if (v_inventarios != null && v_inventarios.size() > 0) {
                inventario = (CenbdeInventario)v_inventarios.get(0);
                id_secuencial_inventario = String.valueOf(inventario.getIdSecuencialInventario());
                Log.getInstance().info("ID_SEC_INVENT>" + id_secuencial_inventario);
                //obtener cod. funcional
                List lstElementos = CenbdeElementos.search(conn,"ID_SECUENCIAL_INVENTARIO = " + id_secuencial_inventario,"");
                // The inventory row's id links it to elements, and the first element under it
                // supplies the functional code. An inventory row with no element is treated like a
                // missing installation.
                if (lstElementos != null && lstElementos.size() > 0) {
                    elemento = (CenbdeElementos)lstElementos.get(0);
                    id_secuencial_elemento = String.valueOf(elemento.getIdSecuencialElementos());
                    strCodFuncional = elemento.getCodFuncional();
                    Log.getInstance().info("cod_funcional>" + strCodFuncional);
                } else {
                    launchException(bundle.getString(_NOT_EXIST_INSTALATION), bundle);
                }
            }
            else {
                launchException(bundle.getString(_NOT_EXIST_INSTALATION), bundle);
            }
            Log.getInstance().info("FIN INVENTARIO");
        }
        // Callers replace the frame code with this value, so modificacionDescargo saves the
        // functional code as the descargo origin.
        return strCodFuncional;
    }
    
}
