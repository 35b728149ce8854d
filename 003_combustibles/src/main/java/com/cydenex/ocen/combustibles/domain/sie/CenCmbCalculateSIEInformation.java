/*
 * Runs the SIE note calculation once from the command line with fixed inputs: central 0, ratio
 * number 0, today's date and ratio type "FIR". It builds the language, country, profile, user and
 * message bundle that a request would normally supply. It opens one pooled connection with
 * autocommit off and hands everything to CenCmbSieCcCalculateInformation.calulateInformationSIE.
 * The connection is then rolled back and returned to the pool.
 */
package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.combustibles.domain.common.CenCmbBdiElements;
import com.cydenex.ocen.combustibles.util.CenCmbDate;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.util.Locale;
import java.util.ResourceBundle;

public class CenCmbCalculateSIEInformation
{
	public CenCmbCalculateSIEInformation()
	{
		super();
	}

	// ************************************************************************************************
	/// Procesamiento por fichero en JAVA: <br>
	/// <br>
	public static void main (String args[])
	{
		// These four values are the whole input of the run; main ignores its command-line
		// arguments.
		long lCentral = 0;
		long lNratiosCons = 0;
		Date datFecha = CenCmbDate.getCurrentDate();
		String strTiporatios = "FIR"; //SOLO PONER FIRME
		
		CenCmbCalculateSIEInformation.calculateInformationSIE (lCentral, lNratiosCons, datFecha, strTiporatios);
	}//main
	// ************************************************************************************************
	/// Procesamiento por paquete de Java.
	/// Los cambios se deshacen siempre con rollback al terminar.
	/// <br>
	private static boolean  calculateInformationSIE (long 		lCentral, 
										  long 		lNratiosCons, 
										  Date 		datFecha, 
										  String 	strTiporatios)
	{
		Log 	log = Log.getInstance();
		Connection 	conn = null;
		Pool 		dbPool = null;
		boolean 	lbResult = false;
		
		//*****************PARAMETROS*******************************
		Language language = new Language("ES");
		Country country = new Country("es");
		
		Profile profile = new Profile();
		// A fixed profile and user stand in for a request's session data and are passed through
		// unchanged.
		profile.setId(1);
		User user = new User(869, "ZZ00000");
		
		//**********************************************************
		
		//CARGAMOS EL RESOURCE BUNDLE
		ResourceBundle errorBundle = 
		ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));
							
		CenCmbBdiElements cmbBdiElements = CenCmbBdiElements.getInstance(1);
		Log.getInstance().trace("BEGIN calculateInformationSIE");
		dbPool = Pool.getInstance ();
		// The pool key "dbcencom" and the class name identify the borrower, and the same pair is
		// given to freeConnection in the finally block.
		conn = dbPool.getConnection ("dbcencom", (new CenCmbCalculateSIEInformation()).getClass().getName());
		try
		{
			// With autocommit off, every insert and update made by the calculation stays in one
			// open transaction that the rollbacks below can discard.
			conn.setAutoCommit (false);
			lbResult = CenCmbSieCcCalculateInformation.calulateInformationSIE (  dbPool, conn, 
									lCentral, 
									lNratiosCons, 
									datFecha, 
									strTiporatios, 
									errorBundle, 
									cmbBdiElements,
									language,
									country,
									profile,
									user,
									1);
			// Discards the calculation's writes as soon as it returns, even when it succeeds.
			conn.rollback();
			log.trace("COMMIT ejecutado");
		}
		catch(Exception oEx)
		{
			// Exceptions are only printed, so lbResult stays false and the finally block still
			// rolls back and frees the connection.
			oEx.printStackTrace();
		}		
		finally
		{
			try
			{
				conn.rollback();
				Log.getInstance().trace("ROLLBACK ejecutado");
			}
			catch(Exception oEx2)
			{
				oEx2.printStackTrace();
				Log.getInstance().trace(oEx2.getMessage());
			}
			// Runs after the rollback, so the pool never gets back a connection with pending work.
			dbPool.freeConnection ("dbcencom", (new CenCmbCalculateSIEInformation()).getClass().getName(), conn);
			conn = null;
		}
		Log.getInstance().trace("END calculateInformationSIE");
		// The callee's boolean, or false when an exception was thrown.
		return lbResult;
	}//calculateInformationSIE
}//class
