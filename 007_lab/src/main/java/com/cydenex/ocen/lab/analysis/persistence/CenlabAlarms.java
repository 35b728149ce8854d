/*
 * Maps one row of the CENLAB_ALARMS table to an object and runs the JDBC statements that create,
 * change, remove, load and query such rows. Each column is kept as a value plus a null flag and a
 * modified flag. Setters raise both flags, loadResultSet fills them from a row and clears the
 * modified flags, and insert and update build their column lists only from modified fields.
 * OPTIMIST_LOCK acts as a row version: inserts write 1, while update and delete match it in their
 * WHERE clause and throw GcgcCorruptedRegisterException when no row matches. Static search, count,
 * sum, max and min methods append a caller-supplied WHERE fragment to a SELECT, and newId draws
 * the key from a database sequence.
 */
package com.cydenex.ocen.lab.analysis.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenlabAlarms
{



    /**
     * Column order here must match the binding order in insertAll, which sets the nine parameters
     * in this order with OPTIMIST_LOCK last; unlike insert, every column is written whether or not
     * it was modified.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO " +
            "CENLAB_ALARMS(ID_ALARMS,ID_ANALYSIS_PARAM,ID_TYPE_ALARM,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER," +
            "ID_ANALYSIS_PARAM_PATTERN,OPTIMIST_LOCK) " +
            "VALUES(?,?,?,?,?,?,?,?,?)";


    /**
     * Deletes only when both the key and the version match, so a row that another update has
     * changed since this object was loaded is left alone and the statement reports zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENLAB_ALARMS WHERE ID_ALARMS=? AND OPTIMIST_LOCK=?";


    /**
     * Used by read; the key is the only parameter.
     */
    private static final String SQL_READ = "SELECT * FROM CENLAB_ALARMS WHERE ID_ALARMS=?";


    /**
     * Each column below is held as three fields: the value, a Null flag that tells SQL NULL apart
     * from a stored value (a long cannot hold null, so the setNull methods store 0 there), and a
     * Modified flag that insert and update use to choose columns.
     */
    private long idAlarms;

    /**
     * A new object starts with every Null flag true and every Modified flag false, so an untouched
     * object reads as all-NULL and insert writes only CREATE_DATE and OPTIMIST_LOCK.
     */
    private boolean idAlarmsNull = true;

    private boolean idAlarmsModified = false;

    private long idAnalysisParam;

    private boolean idAnalysisParamNull = true;

    private boolean idAnalysisParamModified = false;

    /**
     * For the string and date columns the Null flag is derived from the stored reference, so
     * passing null to a setter has the same effect as the matching setNull method.
     */
    private String idTypeAlarm;

    private boolean idTypeAlarmNull = true;

    private boolean idTypeAlarmModified = false;

    private java.sql.Date createDate;

    private boolean createDateNull = true;

    private boolean createDateModified = false;

    private java.sql.Date updateDate;

    private boolean updateDateNull = true;

    private boolean updateDateModified = false;

    private String updateProgram;

    private boolean updateProgramNull = true;

    private boolean updateProgramModified = false;

    private String updateUser;

    private boolean updateUserNull = true;

    private boolean updateUserModified = false;

    /**
     * Row version number; insert and insertAll set it to 1, update advances it, and delete and
     * update send the current value in their WHERE clause.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    private long idAnalysisParamPattern;

    private boolean idAnalysisParamPatternNull = true;

    private boolean idAnalysisParamPatternModified = false;

    public long getIdAlarms()
    {
        return idAlarms;
    }


    /**
     * Marks the key as modified and not null; update also binds idAlarms in its WHERE clause, so
     * changing it before update changes which row is matched.
     */
    public void setIdAlarms( long _idAlarms )
    {
        this.idAlarms = _idAlarms;
        idAlarmsModified = true;
        idAlarmsNull = false;
    }

    /**
     * Stores 0 and raises the Null flag, so insert or update will bind SQL NULL for the column
     * rather than 0.
     */
    public void setNullIdAlarms()
    {
        this.idAlarms = 0L;
        idAlarmsModified = true;
        idAlarmsNull = true;
    }


    /**
     * Sums the column over the rows matched by _where, which is appended after WHERE as given; see
     * sumByCriteria for the case where nothing matches.
     */
    public static double sumIdAlarms( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "ID_ALARMS" );
    }

    public boolean isNullIdAlarms()
    {
        return idAlarmsNull;
    }

    public long getIdAnalysisParam()
    {
        return idAnalysisParam;
    }


    public void setIdAnalysisParam( long _idAnalysisParam )
    {
        this.idAnalysisParam = _idAnalysisParam;
        idAnalysisParamModified = true;
        idAnalysisParamNull = false;
    }

    public void setNullIdAnalysisParam()
    {
        this.idAnalysisParam = 0L;
        idAnalysisParamModified = true;
        idAnalysisParamNull = true;
    }


    public static double sumIdAnalysisParam( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "ID_ANALYSIS_PARAM" );
    }

    public boolean isNullIdAnalysisParam()
    {
        return idAnalysisParamNull;
    }

    /**
     * Returns "" both when the field is null and when it holds the text "null", so callers cannot
     * tell those apart from an empty string here; isNullIdTypeAlarm reports only a real null.
     * Example: after setIdTypeAlarm("null") this getter returns "" while isNullIdTypeAlarm is
     * false.
     */
    public String getIdTypeAlarm()
    {
        if ( idTypeAlarm == null )
        {
            return "";
        }
        if ( idTypeAlarm.equals( "null" ) )
        {
            return "";
        }
        return idTypeAlarm;
    }


    /**
     * Stores the reference as given, including "" or "null"; insert and update write this stored
     * value, not what getIdTypeAlarm would return.
     */
    public void setIdTypeAlarm( String _idTypeAlarm )
    {
        this.idTypeAlarm = _idTypeAlarm;
        idTypeAlarmModified = true;
        idTypeAlarmNull = (idTypeAlarm == null);
    }

    public void setNullIdTypeAlarm()
    {
        this.idTypeAlarm = null;
        idTypeAlarmModified = true;
        idTypeAlarmNull = true;
    }

    public boolean isNullIdTypeAlarm()
    {
        return idTypeAlarmNull;
    }

    /**
     * Returns the stored Date object itself, so changing it through setTime alters this object
     * without raising createDateModified.
     */
    public java.sql.Date getCreateDate()
    {
        return createDate;
    }


    public void setCreateDate( java.sql.Date _createDate )
    {
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Same body as setCreateDate: the date is stored unchanged and its Null flag follows the
     * reference.
     */
    public void setCreateDateExtended( java.sql.Date _createDate )
    {
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setNullCreateDate()
    {
        this.createDate = null;
        createDateModified = true;
        createDateNull = true;
    }


    public boolean isNullCreateDate()
    {
        return createDateNull;
    }


    public java.sql.Date getUpdateDate()
    {
        return updateDate;
    }


    /**
     * Unlike setUpdateDateExtended, the argument passes through
     * SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the Null flag is taken from
     * that result rather than from the argument.
     */
    public void setUpdateDate( java.sql.Date _updateDate )
    {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime( _updateDate );
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Stores the date as given, bypassing the helper call made by setUpdateDate.
     */
    public void setUpdateDateExtended( java.sql.Date _updateDate )
    {
        this.updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setNullUpdateDate()
    {
        this.updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    /**
     * Like getIdTypeAlarm, maps both null and the text "null" to "".
     */
    public String getUpdateProgram()
    {
        if ( updateProgram == null )
        {
            return "";
        }
        if ( updateProgram.equals( "null" ) )
        {
            return "";
        }
        return updateProgram;
    }


    public void setUpdateProgram( String _updateProgram )
    {
        this.updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram()
    {
        this.updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }

    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    /**
     * Same "" mapping as the other string getters.
     */
    public String getUpdateUser()
    {
        if ( updateUser == null )
        {
            return "";
        }
        if ( updateUser.equals( "null" ) )
        {
            return "";
        }
        return updateUser;
    }


    public void setUpdateUser( String _updateUser )
    {
        this.updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser()
    {
        this.updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    public long getOptimistLock()
    {
        return optimistLock;
    }


    /**
     * insert, insertAll and update call this themselves after writing; the value set here is what
     * update and delete send as the expected version.
     */
    public void setOptimistLock( long _optimistLock )
    {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
        this.optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }


    /**
     * Sums the version column over the matching rows.
     */
    public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    public long getIdAnalysisParamPattern()
    {
        return idAnalysisParamPattern;
    }


    public void setIdAnalysisParamPattern( long _idAnalysisParamPattern )
    {
        this.idAnalysisParamPattern = _idAnalysisParamPattern;
        idAnalysisParamPatternModified = true;
        idAnalysisParamPatternNull = false;
    }

    public void setNullIdAnalysisParamPattern()
    {
        this.idAnalysisParamPattern = 0L;
        idAnalysisParamPatternModified = true;
        idAnalysisParamPatternNull = true;
    }


    public static double sumIdAnalysisParamPattern( Connection _connection, String _where ) throws SQLException
    {
        return sumByCriteria( _connection, _where, "ID_ANALYSIS_PARAM_PATTERN" );
    }

    public boolean isNullIdAnalysisParamPattern()
    {
        return idAnalysisParamPatternNull;
    }

    /**
     * Builds a new object by replaying each field through its public setter, so every Modified
     * flag on the copy ends up true and an insert of the copy writes every column. String fields
     * go through their getters, so a stored "null" text becomes "" in the copy, and the update
     * date passes through setUpdateDate and its helper call again.
     */
    public CenlabAlarms copy()
    {
        CenlabAlarms newObj = new CenlabAlarms();
        if ( idAlarmsNull )
        {
            newObj.setNullIdAlarms();
        }
        else
        {
            newObj.setIdAlarms( getIdAlarms() );
        }
        if ( idAnalysisParamNull )
        {
            newObj.setNullIdAnalysisParam();
        }
        else
        {
            newObj.setIdAnalysisParam( getIdAnalysisParam() );
        }
        if ( idTypeAlarmNull )
        {
            newObj.setNullIdTypeAlarm();
        }
        else
        {
            newObj.setIdTypeAlarm( getIdTypeAlarm() );
        }
        if ( createDateNull )
        {
            newObj.setNullCreateDate();
        }
        else
        {
            newObj.setCreateDate( getCreateDate() );
        }
        if ( updateDateNull )
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate( getUpdateDate() );
        }
        if ( updateProgramNull )
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram( getUpdateProgram() );
        }
        if ( updateUserNull )
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            newObj.setUpdateUser( getUpdateUser() );
        }
        if ( optimistLockNull )
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock( getOptimistLock() );
        }
        if ( idAnalysisParamPatternNull )
        {
            newObj.setNullIdAnalysisParamPattern();
        }
        else
        {
            newObj.setIdAnalysisParamPattern( getIdAnalysisParamPattern() );
        }
        return newObj;
    }


    /**
     * Called after a successful insert, insertAll or update and after a load, so the object then
     * counts as matching its row and a following update with no further setter calls issues no
     * SQL.
     */
    protected void resetModifiedFlags()
    {
        idAlarmsModified = false;
        idAnalysisParamModified = false;
        idTypeAlarmModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        idAnalysisParamPatternModified = false;
    }

    /**
     * Raises every Modified flag; delete relies on this.
     */
    protected void setModifiedFlags()
    {
        idAlarmsModified = true;
        idAnalysisParamModified = true;
        idTypeAlarmModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        idAnalysisParamPatternModified = true;
    }

    /**
     * Writes only the modified columns plus CREATE_DATE and OPTIMIST_LOCK; columns never set or
     * nulled are left out of the statement. Returns true on success, and any JDBC failure
     * propagates as SQLException.
     */
    public boolean insert( Connection _connection ) throws SQLException
    {
    StringBuffer strColumns = new StringBuffer(151);
    StringBuffer strValues = new StringBuffer(27);
    // Separator written before each column: a space for the first and a comma for every later one,
    // so no trailing comma has to be trimmed.
    char cFirstTime = ' ';

        // Fills in the current time only when the caller has neither set nor nulled CREATE_DATE;
        // an explicit setNullCreateDate counts as modified and is kept as NULL.
        if (!createDateModified)
            setCreateDate( new java.sql.Date( System.currentTimeMillis() ) );

    	// Example: with only idAlarms and idTypeAlarm set, the blocks below build the column list
    	// ID_ALARMS, ID_TYPE_ALARM, CREATE_DATE, OPTIMIST_LOCK, each in double quotes, and four
    	// placeholders.
    	if ( idAlarmsModified )
    	{
           strColumns.append(cFirstTime);
	   // Quoted identifiers are matched case-sensitively in standard SQL, so these names must stay
	   // in upper case to match the unquoted names used by the other statements.
	   strColumns.append('\"');
           strColumns.append("ID_ALARMS");
	   strColumns.append('\"');
	   strValues.append (cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
    	}
    	if ( idAnalysisParamModified )
    	{
           strColumns.append(cFirstTime);
	   strColumns.append('\"');
           strColumns.append("ID_ANALYSIS_PARAM");
	   strColumns.append('\"');
	   strValues.append (cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
    	}
    	if ( idTypeAlarmModified )
    	{
           strColumns.append(cFirstTime);
	   strColumns.append('\"');
           strColumns.append("ID_TYPE_ALARM");
	   strColumns.append('\"');
	   strValues.append (cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
    	}
    	if ( createDateModified )
    	{
           strColumns.append(cFirstTime);
	   strColumns.append('\"');
           strColumns.append("CREATE_DATE");
	   strColumns.append('\"');
	   strValues.append (cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
    	}
    	if ( updateDateModified )
    	{
           strColumns.append(cFirstTime);
	   strColumns.append('\"');
           strColumns.append("UPDATE_DATE");
	   strColumns.append('\"');
	   strValues.append (cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
    	}
    	if ( updateProgramModified )
    	{
           strColumns.append(cFirstTime);
	   strColumns.append('\"');
           strColumns.append("UPDATE_PROGRAM");
	   strColumns.append('\"');
	   strValues.append (cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
    	}
    	if ( updateUserModified )
    	{
           strColumns.append(cFirstTime);
	   strColumns.append('\"');
           strColumns.append("UPDATE_USER");
	   strColumns.append('\"');
	   strValues.append (cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
    	}
    	if ( idAnalysisParamPatternModified )
    	{
           strColumns.append(cFirstTime);
	   strColumns.append('\"');
           strColumns.append("ID_ANALYSIS_PARAM_PATTERN");
	   strColumns.append('\"');
	   strValues.append (cFirstTime);
           strValues.append('?');
           cFirstTime = ',';
    	}
        // OPTIMIST_LOCK is appended unconditionally and last, matching the final parameter bound
        // after the modified fields.
        strColumns.append(cFirstTime);
	strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
	strColumns.append('\"');
	strValues.append (cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The 37 covers the fixed text: "INSERT INTO CENLAB_ALARMS(" is 26 characters, ") VALUES
        // (" is 10 and the closing parenthesis is 1.
        StringBuffer strSentence = new StringBuffer(37+strColumns.length() + strValues.length());
	strSentence.append("INSERT INTO CENLAB_ALARMS(");
        strSentence.append( strColumns );
        strSentence.append( ") VALUES (" );
        strSentence.append( strValues );
        strSentence.append( ")" );
        PreparedStatement ps = null;
        // Parameter position. The binding blocks below must test the same Modified flags in the
        // same order as the string-building blocks above, or values land in the wrong columns.
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement( strSentence.toString() );

            if ( idAlarmsModified )
            {

                if ( idAlarmsNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, idAlarms );
                }
                iIndex++;

            }
            if ( idAnalysisParamModified )
            {

                if ( idAnalysisParamNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, idAnalysisParam );
                }
                iIndex++;

            }
            if ( idTypeAlarmModified )
            {

                if ( idTypeAlarmNull )
                {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, idTypeAlarm );
                }
                iIndex++;

            }
            if ( createDateModified )
            {

                if ( createDateNull )
                {
                    ps.setNull( iIndex, java.sql.Types.DATE );
                }
                else
                {
                    // The date is bound as a Timestamp built from its milliseconds, so any time of
                    // day it carries is sent too.
                    ps.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
                }
                iIndex++;

            }
            if ( updateDateModified )
            {

                if ( updateDateNull )
                {
                    ps.setNull( iIndex, java.sql.Types.DATE );
                }
                else
                {
                    ps.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
                }
                iIndex++;

            }
            if ( updateProgramModified )
            {

                if ( updateProgramNull )
                {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, updateProgram );
                }
                iIndex++;

            }
            if ( updateUserModified )
            {

                if ( updateUserNull )
                {
                    ps.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    ps.setString( iIndex, updateUser );
                }
                iIndex++;

            }
            if ( idAnalysisParamPatternModified )
            {

                if ( idAnalysisParamPatternNull )
                {
                    ps.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else
                {
                    ps.setLong( iIndex, idAnalysisParamPattern );
                }
                iIndex++;

            }

            // A new row is written with version 1. The field is set before executeUpdate, so it
            // reads 1 even if the statement then throws.
            ps.setLong( iIndex, 1L );
            setOptimistLock( 1L );

            ps.executeUpdate();
        }
        finally
        {
            if ( ps != null )
            {
                ps.close();
            }
        }

        // Reached only when executeUpdate returned normally. After an exception the Modified flags
        // stay as they were, so a retry builds the same column list.
        resetModifiedFlags();

        return true;
    }

    /**
     * Writes all nine columns through SQL_INSERT_ALL whatever the Modified flags say, binding NULL
     * for each field whose Null flag is set. Unlike insert, CREATE_DATE gets no default, so an
     * unset create date is written as NULL.
     */
    public boolean insertAll( Connection _connection ) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( SQL_INSERT_ALL );
            if( idAlarmsNull ) {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            } else {
                ps.setLong( iIndex, idAlarms );
            }
            iIndex++;
            if( idAnalysisParamNull ) {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            } else {
                ps.setLong( iIndex, idAnalysisParam );
            }
            iIndex++;
            if( idTypeAlarmNull ) {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            } else {
                ps.setString( iIndex, idTypeAlarm );
            }
            iIndex++;
            if( createDateNull ) {
                ps.setNull( iIndex, java.sql.Types.DATE );
            } else {
                ps.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
            }
            iIndex++;
            if( updateDateNull ) {
                ps.setNull( iIndex, java.sql.Types.DATE );
            } else {
                ps.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
            }
            iIndex++;
            if( updateProgramNull ) {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            } else {
                ps.setString( iIndex, updateProgram );
            }
            iIndex++;
            if( updateUserNull ) {
                ps.setNull( iIndex, java.sql.Types.VARCHAR );
            } else {
                ps.setString( iIndex, updateUser );
            }
            iIndex++;
            if( idAnalysisParamPatternNull ) {
                ps.setNull( iIndex, java.sql.Types.NUMERIC );
            } else {
                ps.setLong( iIndex, idAnalysisParamPattern );
            }
            iIndex++;

            // Ninth parameter, OPTIMIST_LOCK, always 1 for a new row.
            ps.setLong( iIndex,1L);
            setOptimistLock(1L);

            ps.executeUpdate();
        }
        finally {
            if( ps != null ) {
                ps.close();
            }
        }

        resetModifiedFlags();

        return true;
    }

    /**
     * Sends only the modified columns plus the next version, guarded by the key and the current
     * version. When no column is modified, no statement runs, the version is not advanced and true
     * is still returned.
     */
    public boolean update( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException
    {
    StringBuffer strSet = new StringBuffer(169);
    char cFirstTime = ' ';
    long lNextOptimistLock = 1L;
    // Set only by modified data columns; OPTIMIST_LOCK alone does not count, so a call that would
    // change nothing but the version issues no SQL.
    boolean hasColumnToUpdate = false;

    
    	if ( idAlarmsModified )
        {
	 strSet.append(cFirstTime);
	 strSet.append("ID_ALARMS");
	 strSet.append("=?");
	 cFirstTime = ',';
         hasColumnToUpdate = true;
        }
    	if ( idAnalysisParamModified )
        {
	 strSet.append(cFirstTime);
	 strSet.append("ID_ANALYSIS_PARAM");
	 strSet.append("=?");
	 cFirstTime = ',';
         hasColumnToUpdate = true;
        }
    	if ( idTypeAlarmModified )
        {
	 strSet.append(cFirstTime);
	 strSet.append("ID_TYPE_ALARM");
	 strSet.append("=?");
	 cFirstTime = ',';
         hasColumnToUpdate = true;
        }
    	if ( createDateModified )
        {
	 strSet.append(cFirstTime);
	 strSet.append("CREATE_DATE");
	 strSet.append("=?");
	 cFirstTime = ',';
         hasColumnToUpdate = true;
        }
    	if ( updateDateModified )
        {
	 strSet.append(cFirstTime);
	 strSet.append("UPDATE_DATE");
	 strSet.append("=?");
	 cFirstTime = ',';
         hasColumnToUpdate = true;
        }
    	if ( updateProgramModified )
        {
	 strSet.append(cFirstTime);
	 strSet.append("UPDATE_PROGRAM");
	 strSet.append("=?");
	 cFirstTime = ',';
         hasColumnToUpdate = true;
        }
    	if ( updateUserModified )
        {
	 strSet.append(cFirstTime);
	 strSet.append("UPDATE_USER");
	 strSet.append("=?");
	 cFirstTime = ',';
         hasColumnToUpdate = true;
        }
    	if ( idAnalysisParamPatternModified )
        {
	 strSet.append(cFirstTime);
	 strSet.append("ID_ANALYSIS_PARAM_PATTERN");
	 strSet.append("=?");
	 cFirstTime = ',';
         hasColumnToUpdate = true;
        }
         // OPTIMIST_LOCK is always the last SET item, whether or not it was modified, because the
         // new version is computed below rather than taken from the field.
         strSet.append(cFirstTime);
	 strSet.append("OPTIMIST_LOCK");
	 strSet.append("=?");

         if ( hasColumnToUpdate )
         {

         // The 63 covers "UPDATE CENLAB_ALARMS SET " at 25 characters plus " WHERE ID_ALARMS=? AND
         // OPTIMIST_LOCK=?" at 38.
         StringBuffer strSentence = new StringBuffer(63+strSet.length());
	 strSentence.append("UPDATE CENLAB_ALARMS SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE ID_ALARMS=? AND OPTIMIST_LOCK=?");
         PreparedStatement psUpdate = null;
         int iIndex = 1;

        try
        {
            psUpdate = _connection.prepareStatement( strSentence.toString() );

            if ( idAlarmsModified )
            {


                if ( idAlarmsNull )
                {
                    psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else
                {
                    psUpdate.setLong( iIndex, idAlarms );
                }
                iIndex++;
            }
            if ( idAnalysisParamModified )
            {


                if ( idAnalysisParamNull )
                {
                    psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else
                {
                    psUpdate.setLong( iIndex, idAnalysisParam );
                }
                iIndex++;
            }
            if ( idTypeAlarmModified )
            {


                if ( idTypeAlarmNull )
                {
                    psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    psUpdate.setString( iIndex, idTypeAlarm );
                }
                iIndex++;
            }
            if ( createDateModified )
            {


                if ( createDateNull )
                {
                    psUpdate.setNull( iIndex, java.sql.Types.DATE );
                }
                else
                {
                    psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( createDate.getTime() ) );
                }
                iIndex++;
            }
            if ( updateDateModified )
            {


                if ( updateDateNull )
                {
                    psUpdate.setNull( iIndex, java.sql.Types.DATE );
                }
                else
                {
                    psUpdate.setTimestamp( iIndex, new java.sql.Timestamp( updateDate.getTime() ) );
                }
                iIndex++;
            }
            if ( updateProgramModified )
            {


                if ( updateProgramNull )
                {
                    psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    psUpdate.setString( iIndex, updateProgram );
                }
                iIndex++;
            }
            if ( updateUserModified )
            {


                if ( updateUserNull )
                {
                    psUpdate.setNull( iIndex, java.sql.Types.VARCHAR );
                }
                else
                {
                    psUpdate.setString( iIndex, updateUser );
                }
                iIndex++;
            }
            if ( idAnalysisParamPatternModified )
            {


                if ( idAnalysisParamPatternNull )
                {
                    psUpdate.setNull( iIndex, java.sql.Types.NUMERIC );
                }
                else
                {
                    psUpdate.setLong( iIndex, idAnalysisParamPattern );
                }
                iIndex++;
            }

            // the lock counter wraps back to 1 after 99
            if ( optimistLock < 99L )
            {
                // Example: a row at version 42 is written as 43; at 99 the else branch gives 1.
                lNextOptimistLock = optimistLock + 1L;
            }
            else
            {
                lNextOptimistLock = 1L;
            }
            psUpdate.setLong( iIndex, lNextOptimistLock );
            iIndex++;


            // The WHERE parameters follow the SET values: the key, then the version the object was
            // loaded or last written with.
            psUpdate.setLong(iIndex,idAlarms);
            iIndex++;

            psUpdate.setLong( iIndex, optimistLock );


            // Zero rows means no row has this key with this version, for example because another
            // writer advanced or deleted it. The exception leaves this object's version and
            // Modified flags unchanged.
            if ( psUpdate.executeUpdate() == 0 )
            {


                throw new GcgcCorruptedRegisterException( "No rows updated in table CENLAB_ALARMS" );
            }


        }
        finally
        {
            if ( psUpdate != null )
            {
                psUpdate.close();
            }
        }

        // Done only after the row was written. setOptimistLock raises its Modified flag and the
        // reset on the next line clears it again, so this order must stay.
        setOptimistLock( lNextOptimistLock );
        
        resetModifiedFlags();
        
      }
      return true;
    }

    /**
     * Removes the row only if its version still matches; on zero rows it throws and leaves the
     * object as it was. A successful delete keeps every field value on the object.
     */
    public boolean delete( Connection _connection ) throws SQLException,  GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement( SQL_DELETE );
            ps.setLong( iIndex, idAlarms );
            iIndex++;
            ps.setLong( iIndex, optimistLock );

            if ( ps.executeUpdate() == 0 ) {

                throw new GcgcCorruptedRegisterException( "No rows updated in table CENLAB_ALARMS" );
            }

        }
        finally {
            if ( ps != null ) {
                ps.close();
            }
        }

        // With every column marked modified, the same object can be passed to insert to write the
        // row back in full, including NULL columns.
        setModifiedFlags();

        return true;
    }

    /**
     * Loads the row with the given key, or returns null when none exists; if several rows matched,
     * only the first would be loaded.
     */
    public static CenlabAlarms read( Connection _connection, long _idAlarms ) throws SQLException
    {
        CenlabAlarms refCenlabAlarms = new CenlabAlarms();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement( SQL_READ );
        ps.setLong( iIndex, _idAlarms );      iIndex++;
        ResultSet rs = ps.executeQuery();
        if ( rs.next() )
        {
            refCenlabAlarms.loadResultSet( rs );
        }
        else
        {


            refCenlabAlarms = null;
        }
        // Closing the statement also closes the ResultSet it produced, per JDBC.
        ps.close();
        return refCenlabAlarms;
    }

    /**
     * Reads the current row of _rs by column name without moving the cursor, so the caller must
     * already have positioned it with next. Each wasNull call reports on the getter just before
     * it, which is how a SQL NULL that getLong returns as 0 is told apart from a stored 0.
     */
    public void loadResultSet( ResultSet _rs ) throws SQLException
    {
        idAlarms = _rs.getLong("ID_ALARMS");
        idAlarmsNull = _rs.wasNull();
        idAnalysisParam = _rs.getLong("ID_ANALYSIS_PARAM");
        idAnalysisParamNull = _rs.wasNull();
        idTypeAlarm = _rs.getString("ID_TYPE_ALARM");
        idTypeAlarmNull = _rs.wasNull();

        // For a non-null date, getDate is called twice and wasNull below refers to the later call,
        // which gives the same answer either way. The value is rewrapped in a new java.sql.Date
        // built from its milliseconds.
        if ( _rs.getDate("CREATE_DATE") != null )
        {
            createDate = new java.sql.Date( _rs.getDate("CREATE_DATE").getTime() );
        }
        else
        {
           createDate = null;
        }
        createDateNull = _rs.wasNull();

        if ( _rs.getDate("UPDATE_DATE") != null )
        {
            updateDate = new java.sql.Date( _rs.getDate("UPDATE_DATE").getTime() );
        }
        else
        {
           updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idAnalysisParamPattern = _rs.getLong("ID_ANALYSIS_PARAM_PATTERN");
        idAnalysisParamPatternNull = _rs.wasNull();

        // The loaded values count as unmodified, so an update right after a load sends no SQL
        // until a setter is called.
        resetModifiedFlags();


    }

    /**
     * Runs SELECT * with _where and _sort appended as given when they are non-blank, then loads
     * every row into a Vector of CenlabAlarms; an empty result gives an empty Vector, not null.
     * Example: a where of ID_ANALYSIS_PARAM=5 with a sort of CREATE_DATE runs SELECT * FROM
     * CENLAB_ALARMS WHERE ID_ANALYSIS_PARAM=5 ORDER BY CREATE_DATE.
     */
    public static Vector search( Connection _connection, String _where, String _sort ) throws SQLException
    {
        String query = "SELECT * FROM CENLAB_ALARMS ";
        if ( _where != null && _where.trim().length() > 0 ) {
            query += "WHERE " + _where + " ";
        }
        if ( _sort != null                         && _sort.trim().length() > 0 ) {
            query += " ORDER BY "+ _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenlabAlarmses = new Vector();
        while ( ls_rs.next() ) {
            CenlabAlarms myCenlabAlarms = new CenlabAlarms();
            myCenlabAlarms.loadResultSet( ls_rs );
            myCenlabAlarmses.addElement( myCenlabAlarms );

        }
        ls_rs.close();
        myStatement.close();
        return myCenlabAlarmses;
    }

    /**
     * Like search, but rows are loaded one at a time as the iterator advances and the statement
     * stays open. The caller must call close on the returned iterator, which closes the statement
     * through the result set.
     */
    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort ) throws SQLException
    {
        String query = "SELECT * FROM CENLAB_ALARMS ";
        if ( _where != null && _where.trim().length() > 0 ) {
            query += "WHERE " + _where + " ";
        }
        if ( _sort != null                         && _sort.trim().length() > 0 ) {
            query += " ORDER BY "+ _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenlabAlarmses = new CenlabAlarms.SQLIterator( ls_rs );
        return itCenlabAlarmses;
    }

    /**
     * COUNT(*) always yields exactly one row, so the single next call needs no check; a blank
     * _where counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_ALARMS ";
        if (_where != null && _where.trim().length() > 0) {
          query += "WHERE " + _where +" ";
        }
        
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * _columnName goes straight into the SELECT text, and the public sum methods pass fixed column
     * names. SUM over no rows yields NULL, which getDouble returns as 0, so an empty match reads
     * as 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" +_columnName +") AS SUMATORY FROM CENLAB_ALARMS ";
        if (_where != null && _where.trim().length() > 0) {
          query += "WHERE " + _where + " "; 
        }
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory= ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the SQL aggregate named by _function to _columnName over the matched rows. A
     * BigDecimal result becomes a Double and a Timestamp becomes a java.sql.Date. Any other type
     * is returned as the driver gave it, and null comes back when there is no row or the aggregate
     * is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" +_columnName +") AS CALCULATION FROM CENLAB_ALARMS ";
        if (_where != null && _where.trim().length() > 0) {
          query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result=null;
        if ( ls_rs.next() ){
          obj_result = ls_rs.getObject("CALCULATION");
          if (obj_result instanceof java.math.BigDecimal) {
            obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
          } else
            if (obj_result instanceof java.sql.Timestamp) {
              obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }


    /**
     * Example: a null _where with column OPTIMIST_LOCK runs SELECT MAX(OPTIMIST_LOCK) AS
     * CALCULATION FROM CENLAB_ALARMS and returns a Double when the driver reports the value as
     * BigDecimal.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Fetches the next value of the CENLAB_SEQ_TYPE_ALARMS sequence through DUAL and stores it
     * with setIdAlarms, which marks the key modified so insert includes it. If the query returns
     * no row, the key is left unchanged. The connection itself is not closed here.
     */
    public void newId( Connection _connection ) throws SQLException
    {
        java.sql.ResultSet rs = null;
        java.sql.Statement st = null;

        try
        {
           st = _connection.createStatement();
           rs = st.executeQuery( "SELECT CENLAB_SEQ_TYPE_ALARMS.NEXTVAL FROM DUAL" );

           if ( rs.next() )
           {
              setIdAlarms( rs.getLong(1) );

           }

           // The result set is closed here only on the normal path; closing the statement in
           // finally also closes it when an exception occurs.
           rs.close();
        }
        finally
        {
           if ( st != null )
           {
              st.close();
           }
       }
    }

    /**
     * Same as newId(Connection), but borrows a connection from Pool.getInstance() and hands it
     * back with freeConnection in finally, even when the query fails.
     */
    public void newId() throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
           conn = refPool.getConnection();
           newId( conn );
        }
        finally
        {
            if ( conn != null )
            {
                refPool.freeConnection( conn );
            }
        }
    }


    /**
     * Wraps an open result set as an ISQLIterator with one row of look-ahead: ne records whether
     * the cursor sits on a row that next has not yet returned.
     */
    protected static class SQLIterator implements ISQLIterator
    {

        java.sql.ResultSet rs;


        boolean ne = false;
        public SQLIterator( java.sql.ResultSet _rs ) throws SQLException
        {
            rs = _rs;
            // Advancing once here puts the cursor on the first row, so hasNext is answered from ne
            // without touching the database.
            ne = rs.next();
        }

        public boolean hasNext() throws java.sql.SQLException
        {
            return ne;
        }

        /**
         * Loads the current row, then advances so ne is ready for the next hasNext; past the end
         * it throws NoSuchElementException instead of returning null.
         */
        public Object next() throws java.sql.SQLException
        {
            if ( hasNext() )
            {
                CenlabAlarms myCenlabAlarms = new CenlabAlarms();
                myCenlabAlarms.loadResultSet( rs );
                ne = rs.next();
                return myCenlabAlarms;
            }
            else
            {
                throw new NoSuchElementException();
            }

        }

        /**
         * Closes the statement behind the result set first, which under JDBC also closes the
         * result set; the rs.close call after it is then a no-op.
         */
        public void close() throws java.sql.SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }



}
