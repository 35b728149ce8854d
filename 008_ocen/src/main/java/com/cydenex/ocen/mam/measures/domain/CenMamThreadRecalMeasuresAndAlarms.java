package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;
import isf.util.log.Log;
import isf.util.timer.IWork;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

/** This work recalculates measures and alarms.
 */
public class CenMamThreadRecalMeasuresAndAlarms implements IWork
{

////////////////////////////////////////////////////////////////////////////////
//                     PRIVATE static & instance VARIABLES                    //
////////////////////////////////////////////////////////////////////////////////

    /** Whether the work has been interrupted */
    private boolean _bInterrupted = false;

    /** Profile DB */
    private static final String _PROFILE = "dbProfile";

    /** Measures recalculations property name */
    private static final String _MEASURE_RECALC = "ocen.medioambiente.CenMamMeasurementsRecalculations";

    /** Sleeping time */
    private static final int _SLEEPING_TIME = 1000;

    /** Hashtable with the measures modified */
    private Hashtable _htIdMeasuresModified;

    /** Hashtable with the measures modified at end hour */
    private Hashtable _htIdMeasuresModifiedEnd;

    /** Whether to update the calculation date */
    private boolean _booUpdateDateCalc;

    /** User Name */
    private static final String _USER_NAME = "userName";

    /** Language Code */
    private static final String _LANGUAGE_CODE = "languageCode";

    /** Country Code */
    private static final String _COUNTRY_CODE = "countryCode";

    /** User ID */
    private static final String _USER_ID = "userId";

    /** Profile id property name */
    private static final String _PROFILE_ID = "userId";

    /** CenMamBatchSessionObject */
    private CenMamBatchSessionObject _object = null;

    /** Class name */
    private static final String _CLASS_NAME = "CenMamThreadRecalMeasuresAndAlarms";

    private boolean _boo_recalc_delay = false;

////////////////////////////////////////////////////////////////////////////////
//                            PUBLIC CONSTRUCTOR                              //
////////////////////////////////////////////////////////////////////////////////

    public CenMamThreadRecalMeasuresAndAlarms(Hashtable measuresModified,
                                              CenMamBatchSessionObject object)
    {
        // No end-hour table and no calculation-date update.
        _object = object;
        _htIdMeasuresModified = measuresModified;
        _htIdMeasuresModifiedEnd = null;
        _booUpdateDateCalc = false;
    }

    /**
     * The end-hour table stays null and the delay flag stays false, from their field defaults.
     */
    public CenMamThreadRecalMeasuresAndAlarms(Hashtable measuresModified,
                                              boolean booUpdateCalc,
                                              CenMamBatchSessionObject object)
    {
        _object = object;
        _htIdMeasuresModified = measuresModified;
        _booUpdateDateCalc = booUpdateCalc;
    }

    /**
     * No calculation-date update. The delay flag stays false.
     */
    public CenMamThreadRecalMeasuresAndAlarms(Hashtable measuresModified,
                                              Hashtable measuresModifiedEnd,
                                              CenMamBatchSessionObject object)
    {
        _object = object;
        _htIdMeasuresModified = measuresModified;
        _htIdMeasuresModifiedEnd = measuresModifiedEnd;
        _booUpdateDateCalc = false;
    }

    public CenMamThreadRecalMeasuresAndAlarms(Hashtable measuresModified,
                                              Hashtable measuresModifiedEnd,
                                              CenMamBatchSessionObject object,
                                              boolean updateCalc,
                                              boolean recalcDelay)
    {
        _object = object;
        _htIdMeasuresModified = measuresModified;
        _htIdMeasuresModifiedEnd = measuresModifiedEnd;
        _booUpdateDateCalc = updateCalc;
        _boo_recalc_delay = recalcDelay;
    }


    /**
     * The delay flag stays false, so the delayed overload is never chosen.
     */
    public CenMamThreadRecalMeasuresAndAlarms(Hashtable measuresModified,
                                              Hashtable measuresModifiedEnd, boolean booUpdateCalc,
                                              CenMamBatchSessionObject object)
    {
        _object = object;
        _htIdMeasuresModified = measuresModified;
        _htIdMeasuresModifiedEnd = measuresModifiedEnd;
        _booUpdateDateCalc = booUpdateCalc;
    }


////////////////////////////////////////////////////////////////////////////////
//                          METHODS THAT PERFORM ACTIONS                      //
////////////////////////////////////////////////////////////////////////////////

    /**
     * Returns the string representation of the object.
     * @return String containing the object data.
     */
    public String toString()
    {
        return ObjectAnalyzer.toString(this,false,true);
    }

    public void run()
    {
        CenMamMeasuresNewReComputeHelper newReComputeMeasures = new CenMamMeasuresNewReComputeHelper();
        boolean bFlagTaken = false;
        try
        {
            // A caller may pass null. A session is then built from the properties of the
            // recalculation node.
            if (_object == null)
            {
                _object = initialize();
            }
            // Wait to finish the another calculations threads
            while (!(bFlagTaken = takeRecalculationFlag()) && !this.isInterrupted())
            {
                // Other thread is recalculating the measures
                Thread.currentThread().sleep(_SLEEPING_TIME);
            }
            // The wait loop ends either when this work takes the shared flag or when it is
            // interrupted. This check separates the two cases, so an interrupted work never
            // recalculates; a flag it took is released in finally.
            if (this.isInterrupted())
            {
                // The thread has to be interrupted
                CenMamSynchronizedToken.throwInterruptedException();
            }
            // Start the analyst calculations recalculation

            Log.getInstance().trace("-> BEGIN Recalculate Measures ");

            // Which recalculation overload runs depends on three things: whether an end-hour table
            // exists, the update-date flag, and, only when there is an end table and no date
            // update, the delay flag.
            if (_htIdMeasuresModifiedEnd == null)
            {
                if (_booUpdateDateCalc)
                {
                    newReComputeMeasures.recalculateMeasuresProcess(_htIdMeasuresModified, _booUpdateDateCalc, _object);
                }
                else
                {
                    newReComputeMeasures.recalculateMeasuresProcess(_htIdMeasuresModified, _object);
                }
            }
            else
            {
                if (_booUpdateDateCalc)
                {
                    newReComputeMeasures.recalculateMeasuresProcess(_htIdMeasuresModified, _htIdMeasuresModifiedEnd, _booUpdateDateCalc, _object);
                }
                else
                {
					if(_boo_recalc_delay){
						newReComputeMeasures.recalculateMeasuresProcess(_htIdMeasuresModified, _htIdMeasuresModifiedEnd, _object,_boo_recalc_delay);
					}else{
						newReComputeMeasures.recalculateMeasuresProcess(_htIdMeasuresModified, _htIdMeasuresModifiedEnd, _object);
					}
                }
            }

            Log.getInstance().trace("-> END Recalculate Measures ");
            // This is the only commit. The connection has auto-commit off, so when any step
            // throws, this line is skipped and nothing from this run is committed here.
            _object.getConnection().commit();

        }
        catch (CenBusinessRuleException ex)
        {
            ex.printStackTrace();
        }
        catch (SQLException ex)
        {
            ex.printStackTrace();
        }
        catch (InterruptedException ex)
        {
            ex.printStackTrace();
        }
        catch (GcgcCorruptedRegisterException ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            // Release DB connection
            String profileDB = Properties_helper.getPropertyFromNode(_MEASURE_RECALC, _PROFILE);
            if (_object != null)
            {
                // The connection is freed under the profile read from the properties. That
                // includes a session object supplied by the caller, so this work takes ownership
                // of that connection.
                Pool.getInstance().freeConnection(profileDB, this.getClass().getName(), _object.getConnection());
            }
            // This runs on every exit path, including failures and interruption, so a flag this
            // work took never stays set after run returns.
            if (bFlagTaken)
            {
                synchronized (CenMamThreadRecalMeasuresAndAlarms.class)
                {
                    CenMamMeasuresNewReComputeHelper._isRecalculating = false;
                }
            }
        }
    }

    /** Sets the shared recalculation flag when it is clear; returns whether it was taken. */
    private static synchronized boolean takeRecalculationFlag()
    {
        if (CenMamMeasuresNewReComputeHelper._isRecalculating)
        {
            return false;
        }
        CenMamMeasuresNewReComputeHelper._isRecalculating = true;
        return true;
    }

    /** Releases the object. */
    public void release()
    {
    }

    /**
     * Returns whether this work is a daemon.
     * @return always false.
     */
    public boolean isDaemon()
    {
        return false;
    }

    public void setInterrupted(boolean bInterrupted)
    {
        // Interruption is sticky. Once it is true, later calls cannot reset it to false.
        if (!_bInterrupted)
        {
            _bInterrupted = bInterrupted;
        }
    }

    public boolean isInterrupted()
    {
        return _bInterrupted;
    }

    private static CenMamBatchSessionObject initialize() throws SQLException
    {
        Pool dbPool = null;

        ResourceBundle errorBundle = null;
        Session session = null;
        Connection conn = null;

        User user = null;
        Profile profile = null;
        Method method = null;
        Country country = null;
        Language language = null;
        CenMamBatchSessionObject batchSessionObject = null;
        String strUserName = null, strLanguage = null, strCountry = null, userId = null, profileId = null, profileDB = null;

        // 1. GET THE DATA FROM THE PROPERTIES
        strUserName = Properties_helper.getPropertyFromNode(_MEASURE_RECALC, _USER_NAME);
        strLanguage = Properties_helper.getPropertyFromNode(_MEASURE_RECALC, _LANGUAGE_CODE);
        strCountry = Properties_helper.getPropertyFromNode(_MEASURE_RECALC, _COUNTRY_CODE);
        userId = Properties_helper.getPropertyFromNode(_MEASURE_RECALC, _USER_ID);
        profileId = Properties_helper.getPropertyFromNode(_MEASURE_RECALC, _PROFILE_ID);
        profileDB = Properties_helper.getPropertyFromNode(_MEASURE_RECALC, _PROFILE);

        // 2. GET A DATABASE CONNECTION
        dbPool = Pool.getInstance();
        conn = dbPool.getConnection(profileDB, "CenMamThreadRecalMeasuresAndAlarms");
        // Auto-commit is off so the whole recalculation is committed once, by run, at the end.
        conn.setAutoCommit(false);

        // 3. CREATE THE USER, COUNTRY AND LANGUAGE INSTANCES
        user = new User();
        // Long.parseLong throws the unchecked NumberFormatException when the property is missing
        // or not numeric. None of the catch clauses in run match it, so it leaves run.
        user.setId(Long.parseLong(userId));
        user.setName(strUserName);
        country = new Country();
        country.setCountryCode(strCountry);
        language = new Language();
        language.setLanguageCode(strLanguage);

        // 4. CREATE THE PROFILE AND METHOD INSTANCES
        profile = new Profile();
        profile.setId(Long.parseLong(profileId));
        method = new Method();
        // The method name is the recalculation property node name.
        method.setMethodName(_MEASURE_RECALC);

        // 5. CREATE THE SESSION OBJECT
        session = new Session(user, country, language, profile, method);

        // 6. GET THE ERROR BUNDLE
        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle", new Locale(language.getLanguageCode(), country.getCountryCode()));

        // 7. CREATE AND INITIALIZE THE BATCH SESSION OBJECT
        batchSessionObject = new CenMamBatchSessionObject(conn, session, errorBundle);

        return batchSessionObject;
    }
}
