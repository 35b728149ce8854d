/*
 * Maps one row of CENLAB_TYPE_SAMPLE_PARAM to a Java object and reads and writes that row over
 * JDBC. Each column is held as a value, a null flag and a modified flag. Setters raise the
 * modified flag, and insert and update put only modified columns into the SQL they build. After a
 * successful write or load the modified flags are cleared. OPTIMIST_LOCK works as a version
 * counter: inserts write 1, update writes the next value in a cycle from 1 to 99, and update and
 * delete match the row only when its lock still equals the one this object holds. Static helpers
 * run SELECT, COUNT, SUM, MAX and MIN queries, with caller text placed after WHERE and ORDER BY,
 * and a nested iterator loads rows one at a time.
 */
package com.cydenex.ocen.lab.mnto.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/*
  One instance of this object represents the data of only one row in the table
  CENLAB_TYPE_SAMPLE_PARAM
*/
public class CenlabTypeSampleParam
{
    /**
     * Lists all ten columns in the order insertAll binds them, so any column added here must be
     * bound at the same position there.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_TYPE_SAMPLE_PARAM(ID_TYPE_SAMPLE_PARAM,ID_TYPE_SAMPLE,ID_PARAMETER,RANGE_MANAGEMENT,CALCULATE_ORDER,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches on both the key and the lock value, so a row whose lock changed since this object
     * read it is not deleted and executeUpdate returns 0.
     */
    private static final String SQL_DELETE = "DELETE FROM CENLAB_TYPE_SAMPLE_PARAM WHERE ID_TYPE_SAMPLE_PARAM=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column so loadResultSet can fetch each one by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENLAB_TYPE_SAMPLE_PARAM WHERE ID_TYPE_SAMPLE_PARAM=?";

    /**
     * Every column follows this three-field pattern. Null flags start true and modified flags
     * start false, so a new object stands for an all-null row with nothing yet to write.
     */
    private long idTypeSampleParam;
    private boolean idTypeSampleParamNull = true;
    private boolean idTypeSampleParamModified = false;

    private long idTypeSample;
    private boolean idTypeSampleNull = true;
    private boolean idTypeSampleModified = false;

    private long idParameter;
    private boolean idParameterNull = true;
    private boolean idParameterModified = false;

    /**
     * Kept as a boolean but written to the database as the number 1 or 0.
     */
    private boolean rangeManagement;
    private boolean rangeManagementNull = true;
    private boolean rangeManagementModified = false;

    private long calculateOrder;
    private boolean calculateOrderNull = true;
    private boolean calculateOrderModified = false;

    /**
     * Held as java.sql.Date, but insert and update send it as a Timestamp built from its
     * milliseconds.
     */
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    /**
     * Version counter that update and delete compare in their WHERE clause, and that insert and
     * update overwrite after they write.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Leaves every column null and unmodified, so an insert on a fresh object writes only
     * OPTIMIST_LOCK.
     */
    public CenlabTypeSampleParam()
    {
    }

    //idTypeSampleParam
    public long getIdTypeSampleParam()
    {
       return idTypeSampleParam;
    }

    /**
     * Marking the column modified makes the next insert or update include it. Clearing the null
     * flag makes it bind this value rather than SQL NULL.
     */
    public void setIdTypeSampleParam( long _idTypeSampleParam )
    {
       this.idTypeSampleParam = _idTypeSampleParam;
       this.idTypeSampleParamModified = true;
       this.idTypeSampleParamNull = false;
    }

    /**
     * The value drops to 0, but insert and update check the null flag, so they bind SQL NULL
     * instead of 0. The column stays marked modified so the NULL is actually written.
     */
    public void setNullIdTypeSampleParam()
    {
       this.idTypeSampleParam = 0;
       this.idTypeSampleParamModified = true;
       this.idTypeSampleParamNull = true;
    }

    /**
     * The _where text goes into the query as given after WHERE, and an empty or blank value sums
     * the whole table.
     */
    public static double sumIdTypeSampleParam( Connection _connection, String _where )throws SQLException
    {
       return sumByCriteria(_connection, _where, "ID_TYPE_SAMPLE_PARAM");
    }

    /**
     * The getter returns 0 for a null column, so this flag is the only way to tell SQL NULL from a
     * stored 0.
     */
    public boolean isNullIdTypeSampleParam()
    {
       return this.idTypeSampleParamNull;
    }

    //idTypeSample
    public long getIdTypeSample()
    {
       return idTypeSample;
    }

    /**
     * Same pattern as the key setter: the column is queued for the next write and the null flag is
     * cleared.
     */
    public void setIdTypeSample( long _idTypeSample )
    {
       this.idTypeSample = _idTypeSample;
       this.idTypeSampleModified = true;
       this.idTypeSampleNull = false;
    }

    /**
     * Binds SQL NULL on the next write even though the field reads as 0.
     */
    public void setNullIdTypeSample()
    {
       this.idTypeSample = 0;
       this.idTypeSampleModified = true;
       this.idTypeSampleNull = true;
    }

    public static double sumIdTypeSample( Connection _connection, String _where )throws SQLException
    {
       return sumByCriteria(_connection, _where, "ID_TYPE_SAMPLE");
    }

    public boolean isNullIdTypeSample()
    {
       return this.idTypeSampleNull;
    }

    //idParameter
    public long getIdParameter()
    {
       return idParameter;
    }

    public void setIdParameter( long _idParameter )
    {
       this.idParameter = _idParameter;
       this.idParameterModified = true;
       this.idParameterNull = false;
    }

    public void setNullIdParameter()
    {
       this.idParameter = 0;
       this.idParameterModified = true;
       this.idParameterNull = true;
    }

    public static double sumIdParameter( Connection _connection, String _where )throws SQLException
    {
       return sumByCriteria(_connection, _where, "ID_PARAMETER");
    }

    public boolean isNullIdParameter()
    {
       return this.idParameterNull;
    }

    //rangeManagement
    public boolean getRangeManagement()
    {
       return rangeManagement;
    }

    /**
     * Stored as 1 for true and 0 for false when written.
     */
    public void setRangeManagement( boolean _rangeManagement )
    {
       this.rangeManagement = _rangeManagement;
       this.rangeManagementModified = true;
       this.rangeManagementNull = false;
    }

    /**
     * The getter then returns false, so callers must use isNullRangeManagement to tell null from
     * false.
     */
    public void setNullRangeManagement()
    {
       this.rangeManagement = false;
       this.rangeManagementModified = true;
       this.rangeManagementNull = true;
    }

    /**
     * For rows this class wrote, which hold 1 or 0, the sum equals the number of rows where the
     * flag is true.
     */
    public static double sumRangeManagement( Connection _connection, String _where )throws SQLException
    {
       return sumByCriteria(_connection, _where, "RANGE_MANAGEMENT");
    }

    public boolean isNullRangeManagement()
    {
       return this.rangeManagementNull;
    }

    //calculateOrder
    public long getCalculateOrder()
    {
       return calculateOrder;
    }

    public void setCalculateOrder( long _calculateOrder )
    {
       this.calculateOrder = _calculateOrder;
       this.calculateOrderModified = true;
       this.calculateOrderNull = false;
    }

    public void setNullCalculateOrder()
    {
       this.calculateOrder = 0;
       this.calculateOrderModified = true;
       this.calculateOrderNull = true;
    }

    public static double sumCalculateOrder( Connection _connection, String _where )throws SQLException
    {
       return sumByCriteria(_connection, _where, "CALCULATE_ORDER");
    }

    public boolean isNullCalculateOrder()
    {
       return this.calculateOrderNull;
    }

    //createDate
    public java.sql.Date getCreateDate()
    {
       return createDate;
    }

    /**
     * The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored. The
     * null flag follows the stored result, not the argument, so whatever the helper returns for a
     * null argument decides nullness.
     */
    public void setCreateDate( java.sql.Date _createDate )
    {
       this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
       this.createDateModified = true;
       this.createDateNull = this.createDate==null;
    }

    /**
     * Stores the date exactly as given, without the helper. A null argument marks the column null.
     */
    public void setCreateDateExtended( java.sql.Date _createDate )
    {
       this.createDate = _createDate;
       this.createDateModified = true;
       this.createDateNull = this.createDate==null;
    }

    public void setNullCreateDate()
    {
       this.createDate = null;
       this.createDateModified = true;
       this.createDateNull = true;
    }

    public boolean isNullCreateDate()
    {
       return this.createDateNull;
    }

    //updateDate
    public java.sql.Date getUpdateDate()
    {
       return updateDate;
    }

    /**
     * Same handling as setCreateDate: the value goes through the helper and nullness is taken from
     * the result.
     */
    public void setUpdateDate( java.sql.Date _updateDate )
    {
       this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
       this.updateDateModified = true;
       this.updateDateNull = this.updateDate==null;
    }

    /**
     * Stores the date unchanged, as setCreateDateExtended does.
     */
    public void setUpdateDateExtended( java.sql.Date _updateDate )
    {
       this.updateDate = _updateDate;
       this.updateDateModified = true;
       this.updateDateNull = this.updateDate==null;
    }

    public void setNullUpdateDate()
    {
       this.updateDate = null;
       this.updateDateModified = true;
       this.updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
       return this.updateDateNull;
    }

    //updateProgram
    public String getUpdateProgram()
    {
       // Returns "" both for a null field and for the literal text "null". In the second case
       // isNullUpdateProgram still reports false.
       if (updateProgram==null) return "";
       if (updateProgram.equals("null")) return "";
       return updateProgram;
    }

    /**
     * Passing null has the same effect as setNullUpdateProgram, because the null flag is derived
     * from the argument.
     */
    public void setUpdateProgram( String _updateProgram )
    {
       this.updateProgram = _updateProgram;
       this.updateProgramModified = true;
       this.updateProgramNull = this.updateProgram==null;
    }

    public void setNullUpdateProgram()
    {
       this.updateProgram = null;
       this.updateProgramModified = true;
       this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram()
    {
       return this.updateProgramNull;
    }

    //updateUser
    public String getUpdateUser()
    {
       if (updateUser==null) return "";
       if (updateUser.equals("null")) return "";
       return updateUser;
    }

    /**
     * As with setUpdateProgram, a null argument marks the column null and modified.
     */
    public void setUpdateUser( String _updateUser )
    {
       this.updateUser = _updateUser;
       this.updateUserModified = true;
       this.updateUserNull = this.updateUser==null;
    }

    public void setNullUpdateUser()
    {
       this.updateUser = null;
       this.updateUserModified = true;
       this.updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
       return this.updateUserNull;
    }

    //optimistLock
    public long getOptimistLock()
    {
       return optimistLock;
    }

    /**
     * The value set here is the one update and delete put in their WHERE clause, so it must equal
     * the row's current lock for those calls to affect any row.
     */
    public void setOptimistLock( long _optimistLock )
    {
       this.optimistLock = _optimistLock;
       this.optimistLockModified = true;
       this.optimistLockNull = false;
    }

    public void setNullOptimistLock()
    {
       this.optimistLock = 0;
       this.optimistLockModified = true;
       this.optimistLockNull = true;
    }

    /**
     * Sums the lock column over rows that match the optional _where text.
     */
    public static double sumOptimistLock( Connection _connection, String _where )throws SQLException
    {
       return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
       return this.optimistLockNull;
    }

    /**
     * Builds the copy through the public setters, so every column of the copy is marked modified
     * whatever the source's flags were. Dates go through setCreateDate and setUpdateDate, and so
     * through simpleDateWithoutTime. Strings go through the getters, so the literal "null" is
     * copied as "".
     */
    public CenlabTypeSampleParam copy()
    {
        CenlabTypeSampleParam newObj = new CenlabTypeSampleParam();

        //Key
        if( idTypeSampleParamNull )
            newObj.setNullIdTypeSampleParam();
        else newObj.setIdTypeSampleParam( getIdTypeSampleParam() );

        //No keys
        if( idTypeSampleNull )
            newObj.setNullIdTypeSample();
        else newObj.setIdTypeSample( getIdTypeSample() );

        if( idParameterNull )
            newObj.setNullIdParameter();
        else newObj.setIdParameter( getIdParameter() );

        if( rangeManagementNull )
            newObj.setNullRangeManagement();
        else newObj.setRangeManagement( getRangeManagement() );

        if( calculateOrderNull )
            newObj.setNullCalculateOrder();
        else newObj.setCalculateOrder( getCalculateOrder() );

        if( createDateNull )
            newObj.setNullCreateDate();
        else newObj.setCreateDate( getCreateDate() );

        if( updateDateNull )
            newObj.setNullUpdateDate();
        else newObj.setUpdateDate( getUpdateDate() );

        if( updateProgramNull )
            newObj.setNullUpdateProgram();
        else newObj.setUpdateProgram( getUpdateProgram() );

        if( updateUserNull )
            newObj.setNullUpdateUser();
        else newObj.setUpdateUser( getUpdateUser() );

        if( optimistLockNull )
            newObj.setNullOptimistLock();
        else newObj.setOptimistLock( getOptimistLock() );

        return newObj;
    }

    /**
     * Called after a successful insert, insertAll, update or loadResultSet, so that a later update
     * sends only columns changed after that point.
     */
    protected void resetModifiedFlags()
    {
        this.idTypeSampleParamModified = false;
        this.idTypeSampleModified = false;
        this.idParameterModified = false;
        this.rangeManagementModified = false;
        this.calculateOrderModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
    }

    /**
     * Called after delete, so that a following insert writes every column of this object again.
     */
    protected void setModifiedFlags()
    {
        this.idTypeSampleParamModified = true;
        this.idTypeSampleModified = true;
        this.idParameterModified = true;
        this.rangeManagementModified = true;
        this.calculateOrderModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
    }

    /**
     * Builds the column list and the placeholder list in one pass over the modified flags, then
     * binds values in the same column order. The two sequences must stay in step, or values land
     * in the wrong columns.
     */
    public boolean insert( Connection _connection )throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(167);
        StringBuffer strValues = new StringBuffer(30);

        // Holds a space before the first entry and a comma after it. For example, with only
        // idTypeSample and idParameter modified, the lists become `
        // "ID_TYPE_SAMPLE","ID_PARAMETER","OPTIMIST_LOCK"` and ` ?,?,?`.
        char cFirstTime = ' ';

        if ( idTypeSampleParamModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_TYPE_SAMPLE_PARAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( idTypeSampleModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_TYPE_SAMPLE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( idParameterModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_PARAMETER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( rangeManagementModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("RANGE_MANAGEMENT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( calculateOrderModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CALCULATE_ORDER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( createDateModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( updateDateModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( updateProgramModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if ( updateUserModified )
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        //No keys
        strColumns.append( cFirstTime );
        // OPTIMIST_LOCK is added whatever its modified flag, so the statement always has at least
        // one column.
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append( cFirstTime );
        strValues.append('?');
        cFirstTime = ',';

        // The capacity is only a sizing hint covering the fixed INSERT text plus both lists.
        StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENLAB_TYPE_SAMPLE_PARAM(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        // Advances only when a placeholder is bound, so each value's position matches its place in
        // the column list.
        PreparedStatement ps=null;
        int iIndex = 1;

        try
        {
            ps = _connection.prepareStatement(strSentence.toString());

            if ( idTypeSampleParamModified )
            {
                if( idTypeSampleParamNull )
                    ps.setNull( iIndex++, Types.NUMERIC );
                else ps.setLong( iIndex++, idTypeSampleParam );
            }

            if ( idTypeSampleModified )
            {
                if( idTypeSampleNull )
                    ps.setNull( iIndex++, Types.NUMERIC );
                else ps.setLong( iIndex++, idTypeSample );
            }

            if ( idParameterModified )
            {
                if( idParameterNull )
                    ps.setNull( iIndex++, Types.NUMERIC );
                else ps.setLong( iIndex++, idParameter );
            }

            if ( rangeManagementModified )
            {
                // A null flag binds NUMERIC NULL; otherwise true becomes 1 and false becomes 0.
                if( rangeManagementNull )
                    ps.setNull( iIndex++, Types.NUMERIC );
                else if( rangeManagement )
                        ps.setInt( iIndex++, 1 );
                    else
                        ps.setInt( iIndex++, 0 );
            }

            if ( calculateOrderModified )
            {
                if( calculateOrderNull )
                    ps.setNull( iIndex++, Types.NUMERIC );
                else ps.setLong( iIndex++, calculateOrder );
            }

            if ( createDateModified )
            {
                // The Timestamp is built from the date's milliseconds, so any time part the stored
                // Date carries is sent too. A null date is bound with the declared type DATE.
                if( createDateNull )
                    ps.setNull( iIndex++, Types.DATE );
                else ps.setTimestamp( iIndex++, new Timestamp(createDate.getTime()) );
            }

            if ( updateDateModified )
            {
                if( updateDateNull )
                    ps.setNull( iIndex++, Types.DATE );
                else ps.setTimestamp( iIndex++, new Timestamp(updateDate.getTime()) );
            }

            if ( updateProgramModified )
            {
                if( updateProgramNull )
                    ps.setNull( iIndex++, Types.VARCHAR );
                else ps.setString( iIndex++, updateProgram );
            }

            if ( updateUserModified )
            {
                if( updateUserNull )
                    ps.setNull( iIndex++, Types.VARCHAR );
                else ps.setString( iIndex++, updateUser );
            }

            // The last placeholder is always OPTIMIST_LOCK, and a new row always starts at version
            // 1. The object is set to 1 as well, so a later update or delete matches the inserted
            // row.
            ps.setLong( iIndex, 1 );
            setOptimistLock(1);

            // If this throws, the finally block still closes the statement. The modified flags
            // stay set, but the object's lock has already been changed to 1.
            ps.executeUpdate();
        }
        finally
        {
            if ( ps!=null )
                ps.close();
        }
        // Flags are cleared only after the statement ran without an exception. The method reports
        // failure only by throwing, never by returning false.
        resetModifiedFlags();
       return true;
    }

    /**
     * Writes all ten columns whatever their modified flags, with the null flags deciding where SQL
     * NULL is bound, in the order of SQL_INSERT_ALL.
     */
    public boolean insertAll( Connection _connection )throws SQLException
    {
        PreparedStatement ps=null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if( idTypeSampleParamNull )
                ps.setNull( iIndex++, Types.NUMERIC );
            else ps.setLong( iIndex++, idTypeSampleParam );
            if( idTypeSampleNull )
                ps.setNull( iIndex++, Types.NUMERIC );
            else ps.setLong( iIndex++, idTypeSample );
            if( idParameterNull )
                ps.setNull( iIndex++, Types.NUMERIC );
            else ps.setLong( iIndex++, idParameter );
            if( rangeManagementNull )
                ps.setNull( iIndex++, Types.NUMERIC );
            else ps.setInt( iIndex++, rangeManagement?1:0 );
            if( calculateOrderNull )
                ps.setNull( iIndex++, Types.NUMERIC );
            else ps.setLong( iIndex++, calculateOrder );
            if( createDateNull )
                ps.setNull( iIndex++, Types.DATE );
            else ps.setTimestamp( iIndex++, new Timestamp(createDate.getTime()) );
            if( updateDateNull )
                ps.setNull( iIndex++, Types.DATE );
            else ps.setTimestamp( iIndex++, new Timestamp(updateDate.getTime()) );
            if( updateProgramNull )
                ps.setNull( iIndex++, Types.VARCHAR );
            else ps.setString( iIndex++, updateProgram );
            if( updateUserNull )
                ps.setNull( iIndex++, Types.VARCHAR );
            else ps.setString( iIndex++, updateUser );
            // The tenth placeholder is OPTIMIST_LOCK, which again starts at 1.
            ps.setLong( iIndex++, 1 );
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if ( ps!=null )
                ps.close();
        }
        resetModifiedFlags();
       return true;
    }

    /**
     * Builds a SET list from the modified columns, always adds the next lock value, and matches
     * the row on key and current lock. When no column is modified, no statement runs and the
     * method still returns true.
     */
    public boolean update( Connection _connection )throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(187);
        char cFirstTime = ' ';
        // Setting OPTIMIST_LOCK alone does not count, so an unmodified object neither touches the
        // row nor advances its lock.
        boolean hasColumnToUpdate = false;

        long lNextOptimistLock = 1;

        if( idTypeSampleParamModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_TYPE_SAMPLE_PARAM" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( idTypeSampleModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_TYPE_SAMPLE" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( idParameterModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "ID_PARAMETER" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( rangeManagementModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "RANGE_MANAGEMENT" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( calculateOrderModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "CALCULATE_ORDER" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( createDateModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "CREATE_DATE" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( updateDateModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_DATE" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( updateProgramModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_PROGRAM" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if( updateUserModified )
        {
            strSet.append( cFirstTime );
            strSet.append( "UPDATE_USER" );
            strSet.append( "=?" );
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock column always ends the SET list, preceded by a comma, or by a space when no
        // other column was modified.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if ( hasColumnToUpdate )
        {
            // For example, with only calculateOrder modified, the text is `UPDATE
            // CENLAB_TYPE_SAMPLE_PARAM SET  CALCULATE_ORDER=?,OPTIMIST_LOCK=? WHERE
            // ID_TYPE_SAMPLE_PARAM=? AND OPTIMIST_LOCK=?`.
            StringBuffer strSentence = new StringBuffer(85 + strSet.length());
            strSentence.append("UPDATE CENLAB_TYPE_SAMPLE_PARAM SET ");
            strSentence.append( strSet );
            strSentence.append( " WHERE ID_TYPE_SAMPLE_PARAM=? AND OPTIMIST_LOCK=?" );

            PreparedStatement psUpdate=null;
            int iIndex = 1;
            
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if ( idTypeSampleParamModified )
                {
                    if( idTypeSampleParamNull )
                        psUpdate.setNull( iIndex++, Types.NUMERIC );
                    else psUpdate.setLong( iIndex++, idTypeSampleParam );
                }

                if ( idTypeSampleModified )
                {
                    if( idTypeSampleNull )
                        psUpdate.setNull( iIndex++, Types.NUMERIC );
                    else psUpdate.setLong( iIndex++, idTypeSample );
                }

                if ( idParameterModified )
                {
                    if( idParameterNull )
                        psUpdate.setNull( iIndex++, Types.NUMERIC );
                    else psUpdate.setLong( iIndex++, idParameter );
                }

                if ( rangeManagementModified )
                {
                    if( rangeManagementNull )
                        psUpdate.setNull( iIndex++, Types.NUMERIC );
                    else if( rangeManagement )
                            psUpdate.setInt( iIndex++, 1 );
                        else
                            psUpdate.setInt( iIndex++, 0 );
                }

                if ( calculateOrderModified )
                {
                    if( calculateOrderNull )
                        psUpdate.setNull( iIndex++, Types.NUMERIC );
                    else psUpdate.setLong( iIndex++, calculateOrder );
                }

                if ( createDateModified )
                {
                    if( createDateNull )
                        psUpdate.setNull( iIndex++, Types.DATE );
                    else psUpdate.setTimestamp( iIndex++, new Timestamp(createDate.getTime()) );
                }

                if ( updateDateModified )
                {
                    if( updateDateNull )
                        psUpdate.setNull( iIndex++, Types.DATE );
                    else psUpdate.setTimestamp( iIndex++, new Timestamp(updateDate.getTime()) );
                }

                if ( updateProgramModified )
                {
                    if( updateProgramNull )
                        psUpdate.setNull( iIndex++, Types.VARCHAR );
                    else psUpdate.setString( iIndex++, updateProgram );
                }

                if ( updateUserModified )
                {
                    if( updateUserNull )
                        psUpdate.setNull( iIndex++, Types.VARCHAR );
                    else psUpdate.setString( iIndex++, updateUser );
                }

                // The lock cycles within 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or any larger
                // value wraps to 1. A value of 0 becomes 1.
                if( optimistLock < 99 )
                    lNextOptimistLock = optimistLock + 1;
                else lNextOptimistLock = 1;

                // The remaining placeholders are bound in SQL order: the new lock in SET, then the
                // key and the old lock in WHERE.
                psUpdate.setLong( iIndex++, lNextOptimistLock );

                psUpdate.setLong( iIndex++, idTypeSampleParam );
                psUpdate.setLong( iIndex++, optimistLock );

                // Zero rows means no row has this key with this lock value, either because it is
                // missing or because its lock moved on. The exception leaves this object's lock
                // and modified flags as they were.
                if (psUpdate.executeUpdate() == 0)
                {
                    GcgcCorruptedRegisterException ex = new GcgcCorruptedRegisterException( "No rows updated in table CENLAB_TYPE_SAMPLE_PARAM" );
                    throw ex;
                }
            }
            finally
            {
                if ( psUpdate!=null )
                    psUpdate.close();
            }
            // The lock advances and flags clear only after one or more rows were updated, so the
            // object holds the version now stored.
            setOptimistLock( lNextOptimistLock );
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes only when both key and lock match. Like update, it throws
     * GcgcCorruptedRegisterException when no row was affected.
     */
    public boolean delete( Connection _connection )throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps=null;
        int iIndex = 1;
        
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong( iIndex++, idTypeSampleParam );
            ps.setLong( iIndex++, optimistLock );

            if (ps.executeUpdate() == 0)
            {
                GcgcCorruptedRegisterException ex = new GcgcCorruptedRegisterException( "No rows updated in table CENLAB_TYPE_SAMPLE_PARAM" );
                throw ex;
            }
        }
        finally
        {
            if ( ps!=null )
                ps.close();
        }
        // Marking every column modified lets a following insert recreate the row from this object
        // in full.
        setModifiedFlags();
       return true;
    }

    /**
     * Binds the key, loads the first row returned, and returns null when the query returns no row.
     */
    public static CenlabTypeSampleParam read( Connection _connection, long _idTypeSampleParam )throws SQLException
    {
       CenlabTypeSampleParam refCenlabTypeSampleParam = new CenlabTypeSampleParam();

       PreparedStatement ps=null;
       int iIndex = 1;
       ps = _connection.prepareStatement( SQL_READ );

       ps.setLong( iIndex++, _idTypeSampleParam );

       ResultSet rs = ps.executeQuery();

       // Only the first row is loaded; any further rows are ignored.
       if (rs.next())
       {
           refCenlabTypeSampleParam.loadResultSet(rs);
       }
       else
       {
           refCenlabTypeSampleParam = null;
       }
       ps.close();
       return refCenlabTypeSampleParam;
    }

    /**
     * Reads the current row by column name and sets each null flag from wasNull right after that
     * column's getter. The getter alone cannot tell SQL NULL from 0 or false.
     */
    public void loadResultSet( ResultSet _rs )throws SQLException
    {
        //Set values
        idTypeSampleParam = _rs.getLong( "ID_TYPE_SAMPLE_PARAM" );

        // wasNull refers only to the most recent getter, so each check must follow its own
        // column's read directly.
        idTypeSampleParamNull = _rs.wasNull();

        idTypeSample = _rs.getLong( "ID_TYPE_SAMPLE" );

        idTypeSampleNull = _rs.wasNull();

        idParameter = _rs.getLong( "ID_PARAMETER" );

        idParameterNull = _rs.wasNull();

        // The 1 or 0 that insert and update write reads back here as true or false.
        rangeManagement = _rs.getBoolean( "RANGE_MANAGEMENT" );

        rangeManagementNull = _rs.wasNull();

        calculateOrder = _rs.getLong( "CALCULATE_ORDER" );

        calculateOrderNull = _rs.wasNull();

        // When the date is non-null it is read a second time, and wasNull then reflects that
        // second read of the same column. When null, the first read is the last one, so the flag
        // is correct in both cases.
        if( _rs.getDate("CREATE_DATE")!=null )
            createDate = new Date( _rs.getDate("CREATE_DATE").getTime() );
        else createDate = null;
        createDateNull = _rs.wasNull();

        if( _rs.getDate("UPDATE_DATE")!=null )
            updateDate = new Date( _rs.getDate("UPDATE_DATE").getTime() );
        else updateDate = null;
        updateDateNull = _rs.wasNull();

        updateProgram = _rs.getString( "UPDATE_PROGRAM" );

        updateProgramNull = _rs.wasNull();

        updateUser = _rs.getString( "UPDATE_USER" );

        updateUserNull = _rs.wasNull();

        // Ends the reads with the lock value that update and delete will match against.
        optimistLock = _rs.getLong( "OPTIMIST_LOCK" );

        optimistLockNull = _rs.wasNull();

        // the object has not been modified yet
        resetModifiedFlags();
    }

    /**
     * Loads all matching rows into a Vector at once. The where and sort texts are inserted
     * verbatim, and each is skipped when null or blank. For example, ("ID_TYPE_SAMPLE=3",
     * "CALCULATE_ORDER") yields `SELECT * FROM CENLAB_TYPE_SAMPLE_PARAM WHERE ID_TYPE_SAMPLE=3
     * ORDER BY CALCULATE_ORDER `.
     */
    public static Vector search( Connection _connection, String _where, String _sort )throws SQLException
    {
       String query = "SELECT * FROM CENLAB_TYPE_SAMPLE_PARAM ";
       // The trailing spaces keep the WHERE and ORDER BY parts separated when both are present.
       if( _where!=null && _where.trim().length()>0 )
           query += "WHERE " + _where + " ";
       if( _sort!=null && _sort.trim().length()>0 )
           query += " ORDER BY " + _sort + " ";

       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery( query );

       Vector myCenlabTypeSampleParames = new Vector();
       while (ls_rs.next())
       {
           CenlabTypeSampleParam myCenlabTypeSampleParam = new CenlabTypeSampleParam();
           myCenlabTypeSampleParam.loadResultSet(ls_rs);
           myCenlabTypeSampleParames.addElement( myCenlabTypeSampleParam );
       }
       ls_rs.close();
       myStatement.close();
       return myCenlabTypeSampleParames;
    }

    /**
     * Builds the same query as search but returns an iterator that keeps the statement and result
     * set open. The caller must call close on it to release them.
     */
    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort )throws SQLException
    {
       String query = "SELECT * FROM CENLAB_TYPE_SAMPLE_PARAM ";
       if( _where!=null && _where.trim().length()>0 )
           query += "WHERE " + _where + " ";
       if( _sort!=null && _sort.trim().length()>0 )
           query += " ORDER BY " + _sort + " ";

       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery( query );

        // The iterator reads the first row at construction, so an SQLException from that fetch
        // surfaces here.
        ISQLIterator itCenlabTypeSampleParames = new SQLIterator( ls_rs );
        return itCenlabTypeSampleParames;
    }

    /**
     * COUNT(*) always returns exactly one row, so next() is called without checking its result.
     */
    public static long countByCriteria( Connection _connection, String _where )throws SQLException
    {
       String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_TYPE_SAMPLE_PARAM ";
       long ll_recordCount;
       if( _where!=null && _where.trim().length()>0 )
           query += "WHERE " + _where + " ";

       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery( query );
       // Moves onto the single aggregate row before reading RECORD_COUNT.
       ls_rs.next();
       ll_recordCount = ls_rs.getLong("RECORD_COUNT");
       ls_rs.close();
       myStatement.close();

       return ll_recordCount;
    }

    /**
     * The column name is concatenated into the SQL. SUM over no matching rows is SQL NULL, which
     * getDouble returns as 0.0.
     */
    private static double sumByCriteria( Connection _connection, String _where, String _columnName )throws SQLException
    {
       String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENLAB_TYPE_SAMPLE_PARAM ";
       if( _where!=null && _where.trim().length()>0 )
           query += "WHERE " + _where + " ";

       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery( query );
       ls_rs.next();
       // getDouble turns the numeric sum into a double, so very large long sums may lose
       // precision.
       double ld_sumatory = ls_rs.getDouble("SUMATORY");
       ls_rs.close();
       myStatement.close();

       return ld_sumatory;
    }

    /**
     * Runs any aggregate named by _function on any column. It returns null when the query gives no
     * row or the result is NULL; otherwise it converts BigDecimal to Double and Timestamp to
     * java.sql.Date, and returns other types as the driver supplies them.
     */
    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function )throws SQLException
    {
       String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENLAB_TYPE_SAMPLE_PARAM ";
       if( _where!=null && _where.trim().length()>0 )
           query += "WHERE " + _where + " ";
       Statement myStatement = _connection.createStatement();
       ResultSet ls_rs = myStatement.executeQuery( query );
       Object obj_result = null;
       if( ls_rs.next() )
       {
           obj_result = ls_rs.getObject("CALCULATION");
           // The Timestamp's milliseconds are kept whole, so the returned Date still carries the
           // time of day.
           if( obj_result instanceof BigDecimal )
               obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
           else if( obj_result instanceof Timestamp )
               obj_result = new Date( ((Timestamp)obj_result).getTime() );
       }
       ls_rs.close();
       myStatement.close();

       return obj_result;
    }

    /**
     * Thin wrapper: the column name is free text placed inside MAX(...).
     */
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName )throws SQLException
    {
        return functionByCriteria( _connection, _where, _columnName, "MAX" );
    }

    /**
     * Thin wrapper around functionByCriteria using MIN.
     */
    public static Object minByCriteria( Connection _connection, String _where, String _columnName )throws SQLException
    {
        return functionByCriteria( _connection, _where, _columnName, "MIN" );
    }

    /** Assigns the next value of the sequence CENLAB_SEQ_TYPE_SAMPLE_PARAM as id, if one is returned.
    */
    public void newId( Connection _connection )throws SQLException
    {
        // Setting the id through setIdTypeSampleParam marks the key modified, so a following
        // insert includes it. The statement is closed in finally even when the query throws.
        ResultSet rs = null;
        Statement st = null;

        try
        {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENLAB_SEQ_TYPE_SAMPLE_PARAM.NEXTVAL FROM DUAL");

            // If the sequence query returns no row, the current id is left unchanged.
            if( rs.next() )
               this.setIdTypeSampleParam(rs.getLong(1));

            rs.close();
        }
        finally
        {
            if( st!=null )
                st.close();
        }
    }

    /**
     * Borrows a connection from Pool for the sequence query and gives it back in finally, even
     * when newId(conn) throws.
     */
    public void newId()throws SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn=null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            // The connection is freed only if one was obtained, so a failure in getConnection
            // leaves nothing to return.
            if( conn!=null ) refPool.freeConnection(conn);
        }
    }

    /**
     * Reads one row ahead: the constructor moves to the first row and each next() loads the
     * current row and then advances. With two rows, the first two calls return them and the third
     * throws NoSuchElementException.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        /**
         * True while the result set is on a row that next() has not yet returned.
         */
        boolean ne;

        public SQLIterator( ResultSet _rs )throws SQLException
        {
            rs = _rs;
            // Fetching ahead here lets hasNext answer without moving the cursor.
            ne = rs.next();
        }

        public boolean hasNext()throws SQLException
        {
            return ne;
        }

        /**
         * The row is loaded before the cursor advances, because moving first would overwrite the
         * columns being read.
         */
        public Object next()throws SQLException
        {
            if( hasNext() )
            {
                CenlabTypeSampleParam myCenlabTypeSampleParam = new CenlabTypeSampleParam();
                myCenlabTypeSampleParam.loadResultSet(rs);
                ne = rs.next();
                return myCenlabTypeSampleParam;
            }
            else throw new NoSuchElementException();
        }

        /**
         * Closes the statement that produced the result set and then the result set itself,
         * because searchIterator hands both to this object.
         */
        public void close()throws SQLException
        {
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
}
