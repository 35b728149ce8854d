package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Class used to put in one thread the calculations, that way the thread can be stopped on CenBatch system.
 */
public class CenMamBdmAcqInstantThread implements IWork
{
	/**
	 * Constructs a CenMamBdmAcqInstantThread with the receiving parameters
	 * @param ldtDate	Start date of calculations
	 * @param strNode	Node code
	 * @param hashDates	Hashtable in which the table with calculation dates can be found, so it can be deleted.
	 */
	public CenMamBdmAcqInstantThread(java.sql.Date ldtDate, String strNode, Hashtable hashDates)
	{
		_ldtDate = ldtDate;
		_strNode = strNode;
		_object = null;
		_hashDates = hashDates;
	}
	
	/**
	 * Empty constructor
	 */
	public CenMamBdmAcqInstantThread()
	{
	}
	
	/**
	* Returns a string representation of the object
	* @return Data in a String
	*/
	public String toString()
	{
		return ObjectAnalyzer.toString( this, false, true );
	}
	
	/**
	 * Method that executes the calculations using the received parameters
	 */
	public void run()
	{
		Hashtable hashData = new Hashtable(_INITIAL_SIZE);
		Hashtable hashMeaBdm = new Hashtable(_INITIAL_SIZE);
		Hashtable hashMeaForm = new Hashtable(_INITIAL_SIZE);
		List vecFcs = new Vector(_INITIAL_SIZE);
		List vecResult = null;
		String profileDB = null;

		try
		{
			// If initialize throws, _object stays null and the finally block skips returning the
			// connection.
			_object = initialize();
			// Read from the same property key as in initialize, so the connection goes back to the
			// profile it came from.
			profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);
			vecResult = CenMamMethodsInstantAcqHelper.obtainListMeasures(_strNode, _ldtDate, _object);

			// Interruption is checked only between stages. The exception it raises lands in the
			// catch below, which skips the commit while finally still runs.
			if (this.isInterrupted())
			{
				CenMamSynchronizedToken.throwInterruptedException();
			}

			Log.getInstance().warning("Empieza a leer datos de BDM");
			if (vecResult.size() > 0)
			{
				if (this.isInterrupted())
				{
					CenMamSynchronizedToken.throwInterruptedException();
				}

				// Index 0 holds the map passed to updateMeasuresBdm. Index 1 holds the map for the
				// formula stages. A one-element list skips the formula calculation here.
				hashMeaBdm = (Hashtable) vecResult.get(0);

				CenMamMeasureInstantAcq.updateMeasuresBdm(hashMeaBdm, _ldtDate, vecFcs, _object);
			}

			if (vecResult.size() > 1)
			{
				if (this.isInterrupted())
				{
					CenMamSynchronizedToken.throwInterruptedException();
				}

				hashMeaForm = (Hashtable) vecResult.get(1);
				Log.getInstance().warning("Empieza a calcular medidas");
				// This is the same call that runs again below. Here the flag is false, and below
				// it is true, with calcMeaWithFc in between.
				CenMamMeasureInstantAcq.calculateInstForm(hashMeaForm, hashData, vecFcs, _strNode, false, _object);
			}

			if (this.isInterrupted())
			{
				CenMamSynchronizedToken.throwInterruptedException();
			}

			Log.getInstance().warning("Empieza a corregir medidas con fc");
			CenMamMeasureInstantAcq.calcMeaWithFc(vecFcs, hashData, hashMeaForm, _strNode, _object);

			if (this.isInterrupted())
			{
				CenMamSynchronizedToken.throwInterruptedException();
			}

			Log.getInstance().warning("Empieza a corregir medidas sin fc");
			CenMamMeasureInstantAcq.calculateInstForm(hashMeaForm, hashData, vecFcs, _strNode, true, _object);

			hashData.clear();
			hashMeaBdm.clear();
			hashMeaForm.clear();
			vecFcs.clear();
			vecResult.clear();

			// initialize turns autocommit off, so nothing from this run persists without this
			// call. Every failure path skips it, and finally rolls its work back.
			_object.getConnection().commit();
		}
		catch (SQLException ex)
		{
			// These exceptions are only printed, so run itself never throws them. Unchecked
			// exceptions still propagate once finally has run.
			System.err.println("exc 1");
			ex.printStackTrace();
		}
		catch (OutOfMemoryError ex)
		{
			System.err.println("Memoria libre error proceso 2 = " + Runtime.getRuntime().freeMemory());
			ex.printStackTrace();
		}
		catch (CenBusinessRuleException ex)
		{
			ex.printStackTrace();
		}
		catch (InterruptedException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			Log.getInstance().trace("entra a borrar la fecha");
			// The session object is missing when the connection could not be obtained
			if (_object != null)
			{
				// Discards any uncommitted work before the connection goes back to the pool.
				try {
					_object.getConnection().rollback();
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
				// The owner name must equal the one passed to getConnection in initialize. That is
				// why the same class name is rebuilt here.
				Pool.getInstance().freeConnection(profileDB, new CenMamBdmAcqInstantThread().getClass().getName(), _object.getConnection());
			}
			// The node's date entry is reset after every run, including failed and interrupted
			// ones.
			this.deleteDate();
		}
	}

	public void release()
	{
	}

	public boolean isDaemon()
	{
		return false;
	}
	
	/**
	 * Method used to interrupt the calculations
	 * @param	bInterrupted	A boolean value that indicates whether the thread is interrupted
	 */
	public void setInterrupted(boolean bInterrupted)
	{
		// Interruption is sticky. Once it is true, later calls with false are ignored.
		if (!_bInterrupted)
		{
			_bInterrupted = bInterrupted;
		}
	}
	
	/**
	 * Method used to know a thread interrupted status
	 * @return	boolean indicating thread interruption
	 */
	public boolean isInterrupted()
	{
		return _bInterrupted;
	}
	
	/**
	 * Private method used to reset the calculation date entry of the node in the Hashtable
	 */
	private void deleteDate()
	{
		// The entry is replaced by a placeholder object rather than removed. A node with no entry
		// is left absent.
		if (_hashDates.containsKey(_strNode))
		{
			_hashDates.put(_strNode, new Object());
		}
	}
	
	/**
	 * Private method used to initialized the needed objects for the class to work properly
	 */
	private static CenMamBatchSessionObject initialize() 
		throws SQLException
	{
		//Objects
		Pool				dbPool = null;
		ResourceBundle		errorBundle = null;
		Session				session = null;
		Connection			conn = null;
		User				user = null;
		Profile				profile = null;
		Method				method = null;
		Country				country = null;
		Language			language = null;
		CenMamBatchSessionObject	batchSessionObject = null;

		//Used variables
		String strUserName = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _USER_NAME);
		String strLanguage = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _LANGUAGE_CODE);
		String strCountry = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _COUNTRY_CODE);
		String userId = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _USER_ID);
		String profileId = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE_ID);
		String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_ADQ, _PROFILE);

		//Getting pool instance
		dbPool = Pool.getInstance();

		//Getting connection
		conn = dbPool.getConnection(profileDB, new CenMamBdmAcqInstantThread().getClass().getName());

		//Set autocommit to false
		conn.setAutoCommit(false);

		//Initialized objects
		user = new User();
		// Long.parseLong throws NumberFormatException if the property is not numeric. run does not
		// catch that.
		user.setId(Long.parseLong(userId));
		user.setName(strUserName);

		country = new Country();
		country.setCountryCode(strCountry);

		language = new Language();
		language.setLanguageCode(strLanguage);

		profile = new Profile();
		profile.setId(Long.parseLong(profileId));

		method = new Method();
		method.setMethodName(_MEASURE_ADQ);

		session = new Session(user, country, language, profile, method);

		//Getting bundle
		errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle", new java.util.Locale(language.getLanguageCode(), country.getCountryCode()));

		//Creates a batch session object
		batchSessionObject = new CenMamBatchSessionObject(conn, session, errorBundle);

		return batchSessionObject;
	}

	private boolean _bInterrupted = false;

	private Date _ldtDate = null;

	private String _strNode = null;

	private CenMamBatchSessionObject _object = null;

	/**
	 * This field is static, so each call to the three-argument constructor replaces the table for
	 * every instance. The empty constructor leaves it unchanged.
	 */
	private static Hashtable _hashDates;

	private static final int _INITIAL_SIZE = 10;
	private static final String _USER_NAME = "userName";
	private static final String _LANGUAGE_CODE = "languageCode";
	private static final String _COUNTRY_CODE = "countryCode";
	private static final String _USER_ID = "userId";
	private static final String _PROFILE = "dbProfile";
	private static final String _PROFILE_ID = "userId";
	private static final String _MEASURE_ADQ = "ocen.medioambiente.CenMamMeasurementsAdquisition";
}
