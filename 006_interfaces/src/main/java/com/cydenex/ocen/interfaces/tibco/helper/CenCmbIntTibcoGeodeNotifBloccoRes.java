/*
 * Interprets the reply to a block notification and, in one case, moves a stored last-block date
 * forward. getGeodeNotificaBloccoRes maps the operation and success code into a one-element
 * integer list. Only an SBLOCCO operation with code WRSAP calls updateConstantDate. That method
 * compares the reply's operation date with the CMB_last_date_block global constant and rewrites
 * the constant on its own pooled connection.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenComResourceBundle;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenCmbIntTibcoGeodeNotifBloccoRes
{
	/**
	 * Local fields
	 */
	private static final String _KO = "KO";
	private static final String _OK = "OK";
	private static final String _WRSAP = "WRSAP";
	
	private static final String _INTERFASE_NAME = " Interfase 55 ";

	private static final String _SBLOCCO = "SBLOCCO";
	
	private static final String _LANGUAGE_CODE = "language_code";
	private static final String _COUNTRY_CODE = "country_code";
	
	private static final String _NODE_PROPERTY = "ocen.combustible.general";
	private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.combustible";
	private final static String _PROFILE = "dbProfileName";
	
	/**
	 * Pool key shared by createConnection and freeConnection, so both must keep using the same
	 * value.
	 */
	private final static String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeNotificaBlocco";
	
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _TABLE_NAME = "CENBDT_GLOBAL_CTE";
	
	/**
	 * Serves only as the starting capacity of the list in updateConstantDate, which the search
	 * result then replaces.
	 */
	protected static final int _INITIAL_SIZE = 20 ;
	/**
	 * Method toString
	 * 
	 * @return String with the object values.
	 */
	@Override
	public String toString() {

		return ObjectAnalyzer.toString(this, false, true);
	}//toString

	/**
	 * Returns 1 for OK, 0 for KO, and -1 for WRSAP under SBLOCCO only. Any other combination
	 * leaves the single list element null.
	 */
	public static ArrayList getGeodeNotificaBloccoRes(CenTibGeodeNotificaBloccoNEData tibGeodeNotificaBloccoNEData){
		
		ArrayList resultado = null;
		Integer iResult = null;
		// Starts as the empty string so the equals calls below run when the code is absent, and
		// then fall through to a null result.
		String s_CodExito = "";
		String strOperazione = null;
		boolean booResult = false;

		resultado = new ArrayList(1);
		Log.getInstance().trace("Interfaz 55: Hemos recibido la respuesta");
		
		if (!tibGeodeNotificaBloccoNEData.getCodExitoIsNull())
		s_CodExito = tibGeodeNotificaBloccoNEData.getCodExito();
		
		if (!tibGeodeNotificaBloccoNEData.getOperazioneIsNull())
		strOperazione = tibGeodeNotificaBloccoNEData.getOperazione();	
					
		// An absent operation stays null and takes the else branch, since the constant is the
		// receiver of equals.
		if (_SBLOCCO.equals(strOperazione))
		{
			if (s_CodExito.equals(_KO))
			{
				iResult = new Integer(0);
				Log.getInstance().error( _INTERFASE_NAME + s_CodExito);
			}
			else if (s_CodExito.equals(_OK))
			 {
			 	iResult = new Integer(1);
			 }
			 else if (s_CodExito.equals(_WRSAP))
			 	{
			 		Log.getInstance().trace("Interfaz 55: Estamos dentro de WRSAP");
			 		iResult = new Integer(-1);
			 		// The date update opens, commits and frees its own connection before this
			 		// method returns, and the list value stays -1 whatever it returns.
			 		booResult = updateConstantDate(tibGeodeNotificaBloccoNEData);
			 	}
		}
		else
		{
		 	if (s_CodExito.equals(_KO))
			{
				iResult = new Integer(0);
				Log.getInstance().error( _INTERFASE_NAME + s_CodExito);
			}
			else if (s_CodExito.equals(_OK))
		 	{
		 		iResult = new Integer(1);
		 	}
		}
		resultado.add(iResult);

		return resultado;
	}

	/**
	 * booResult stays true unless CenbdtGlobalCte.update returns false, so true is returned when
	 * no update is needed.
	 */
	public static boolean updateConstantDate(CenTibGeodeNotificaBloccoNEData tibGeodeNotificaBloccoNEData){
		Date dtFechaBlock = null;
		Date dtFechaOpComp = null;
		java.util.Date dtFechaOperazione = null;
		ResourceBundle errorBundle = null;
		Connection conn = null;
		String strCteLastDate = "CMB_last_date_block";
		String strValueCte = null;
		String strMessage = null;
		String strLanguage = null;
		String strCountry = null;
		String strNewDateUpdate = null;
		boolean booResult = true;
		List vInstCte = new Vector(_INITIAL_SIZE);
		CenbdtGlobalCte pGlobalCte = null;
		String strCondicion = null;
			
		dtFechaOperazione = tibGeodeNotificaBloccoNEData.getFecOperacion();
		Log.getInstance().trace("Interfaz 55: La fecha de operacion es: " + dtFechaOperazione);
		// A null operation date throws NullPointerException here, before any connection is opened.
		dtFechaOpComp = new Date(dtFechaOperazione.getTime());		

		strLanguage =
			Properties_helper.getPropertyFromNode(
				_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
		strCountry =
			Properties_helper.getPropertyFromNode(
				_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);
				
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", 
			new Locale(strLanguage, strCountry));	
			
		try
		{
			conn = createConnection();
			strValueCte = CenCmbShared.getGlobalCteString(conn, strCteLastDate, errorBundle);
			Log.getInstance().trace("Interfaz 55: El valor de la constante es: " + strValueCte);
			// Date.valueOf requires yyyy-[m]m-[d]d text and gives that day's midnight. An
			// operation later on the same day therefore still counts as after it. Other text
			// throws IllegalArgumentException, which is not caught here.
			dtFechaBlock = Date.valueOf(strValueCte);
			Log.getInstance().trace("Interfaz 55: El valor de la constante tras el casting: " + dtFechaBlock);
						
			if (dtFechaOpComp.after(dtFechaBlock))
			{
				// Stores the day as yyyy-mm-dd, the form Date.valueOf reads back on the next call.
				strNewDateUpdate = dtFechaOpComp.toString();
				
				strCondicion = "GLOBAL_CTE = '" + strCteLastDate + "'";
				vInstCte = CenbdtGlobalCte.search(conn, strCondicion, "");
				// Zero or several rows with that name leave the constant and booResult unchanged.
				if (vInstCte.size() == 1)
				{
					pGlobalCte = (CenbdtGlobalCte)vInstCte.get(0);
					pGlobalCte.setValor(strNewDateUpdate);
					booResult = pGlobalCte.update(conn);
				}
				Log.getInstance().trace("La nueva fecha es mayor");
			}else{
				Log.getInstance().trace("La nueva fecha es menor");
			}
			
			if(booResult )
			{
				conn.commit();					
			}		 		
		}catch(BusinessRuleException ex) {
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTERFASE 55 GEODE " + ex);
			strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
		}catch(SQLException ex){
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTERFASE 55 GEODE " + ex);
			strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
		}catch(GcgcCorruptedRegisterException ex) { 
			ex.printStackTrace();
			Log.getInstance().error(" ERROR INTERFASE 55 GEODE " + ex);
			strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);	
		}finally {
			if(conn != null) 
				freeConnection(conn);
		}
		
		
		return booResult;		
		
	}
	
	/*	Auxiliar functions */
	/**
	 * Method createConnection
	 * 
	 * @return Connection
	 */
	private static Connection createConnection() throws SQLException {

		// The pool key is the profile from ocen.combustible.general plus _CLASS_NAME, matched by
		// freeConnection.
		Connection conn = null;
		String profileDB = Properties_helper.getPropertyFromNode(
			_NODE_PROPERTY,
			_PROFILE);
		conn =
			Pool
				.getInstance()
				.getConnection(profileDB, _CLASS_NAME);
		conn.setAutoCommit(false);
		
		return conn;		
	}//createConnection

	/**
	 * Method freeConnection
	 * 
	 * @param conn
	 *            The connection to close
	 */
	private static void freeConnection(Connection conn) {

		String profileDB = Properties_helper.getPropertyFromNode(
			_NODE_PROPERTY,
			_PROFILE);
		Pool.getInstance().freeConnection(profileDB, _CLASS_NAME,
			conn);

	}//freeConnection

	/**
	 * Method getMessage. Returns a formatted String with the error message.
	 * 
	 * @param strKey,
	 *            The key to get the message from the resource bundle.
	 * @return String with the message.
	 */
	private static String getMessage(String strKey) {

		ResourceBundle errorBundle = null;
		String strMessage = null;
		
		String strLanguage = null;
		String strCountry = null;
		
		strLanguage =
			Properties_helper.getPropertyFromNode(
				_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
		strCountry =
			Properties_helper.getPropertyFromNode(
				_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);
				
		// The locale is rebuilt on each call. The table-error key is formatted with
		// CENBDT_GLOBAL_CTE, and both casts need a CenComResourceBundle from getBundle.
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", 
			new Locale(strLanguage, strCountry));

		//Get the correspondent message.
		if (strKey.equals(_CANT_MAKE_ACTION_IN_TABLE)) {

			Object errors[] = { _TABLE_NAME };

			strMessage = ((CenComResourceBundle) (Object) errorBundle).getString(
					_CANT_MAKE_ACTION_IN_TABLE,
					errors);
		} else {
			strMessage = ((CenComResourceBundle) (Object) errorBundle).getString(strKey);
		}

		return strMessage;
	}//getMessage	

}
