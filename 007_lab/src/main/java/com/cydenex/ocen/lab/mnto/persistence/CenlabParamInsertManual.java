/*
 * Maps one row of CENLAB_PARAM_INSERT_MANUAL to an object and moves it to and from the database
 * over a JDBC Connection supplied by the caller. Each column is held as a value, a null flag and a
 * modified flag. Setters raise the modified flag, and insert and update build their column lists
 * and bind parameters only for modified columns, in one fixed column order; the flags are cleared
 * after the statement succeeds. OPTIMIST_LOCK works as a version counter: insert writes 1, update
 * writes the next value while matching the old one in its WHERE clause, and delete matches it too,
 * so a stale object makes update or delete throw GcgcCorruptedRegisterException. Static methods
 * read, search, count, sum and aggregate rows, and a nested iterator streams search results row by
 * row.
 */
package com.cydenex.ocen.lab.mnto.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Holds one row in memory and is not tied to a connection: each persistence call takes the
 * Connection to use, and this class never commits or closes that connection.
 */
public class CenlabParamInsertManual
{
    /**
     * Fixed statement used by insertAll. Its nine placeholders are bound in exactly this column
     * order, so reordering the columns here means reordering the binds in insertAll.
     */
    private final static String SQL_INSERT_ALL = "INSERT INTO CENLAB_PARAM_INSERT_MANUAL(ID_PARAM_INSERT,ID_ANALYSIS,ID_PARAMETER,VALUE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Used by delete, which removes the row only when both the key and the lock value held by this
     * object still match the stored row.
     */
    private final static String SQL_DELETE = "DELETE FROM CENLAB_PARAM_INSERT_MANUAL WHERE ID_PARAM_INSERT=? AND OPTIMIST_LOCK=?";
    /**
     * Used by read to fetch one row by primary key. loadResultSet then picks the columns by name,
     * so the column order of SELECT * does not matter.
     */
    private final static String SQL_READ = "SELECT * FROM CENLAB_PARAM_INSERT_MANUAL WHERE ID_PARAM_INSERT=?";

    /**
     * Each column uses three fields: the value, a null flag that stays true until a setter stores
     * a value, and a modified flag that starts false and decides whether insert and update include
     * the column. Numeric columns hold 0 while null, so callers must check the matching isNull
     * method rather than the value.
     */
    private long idParamInsert;
    private boolean idParamInsertNull = true;
    private boolean idParamInsertModified = false;
    private long idAnalysis;
    private boolean idAnalysisNull = true;
    private boolean idAnalysisModified = false;
    private long idParameter;
    private boolean idParameterNull = true;
    private boolean idParameterModified = false;
    private double value;
    private boolean valueNull = true;
    private boolean valueModified = false;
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
     * Version counter compared in the WHERE clause of update and delete. Its modified flag is
     * never consulted when statements are built.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    public long getIdParamInsert()
    {
        return idParamInsert;
    }
    /**
     * Stores the key and marks it as a non-null change, so the next insert or update includes
     * ID_PARAM_INSERT. newId calls this with a sequence value.
     */
    public void setIdParamInsert(long _idParamInsert)
    {
        idParamInsert = _idParamInsert;
        idParamInsertModified = true;
        idParamInsertNull = false;
    }
    /**
     * The field is zeroed and the null flag is set. Because the modified flag is also set, the
     * next insert or update writes SQL NULL for this column.
     */
    public void setNullIdParamInsert()
    {
        idParamInsert = 0;
        idParamInsertModified = true;
        idParamInsertNull = true;
    }
    /**
     * Static sum of this column over the rows matching _where, delegated to sumByCriteria. When no
     * rows match, the result comes back as 0.0.
     */
    public static double sumIdParamInsert(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"ID_PARAM_INSERT");
    }
    public boolean isNullIdParamInsert()
    {
        return idParamInsertNull;
    }

    public long getIdAnalysis()
    {
        return idAnalysis;
    }
    public void setIdAnalysis(long _idAnalysis)
    {
        idAnalysis = _idAnalysis;
        idAnalysisModified = true;
        idAnalysisNull = false;
    }
    public void setNullIdAnalysis()
    {
        idAnalysis = 0;
        idAnalysisModified = true;
        idAnalysisNull = true;
    }
    public static double sumIdAnalysis(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"ID_ANALYSIS");
    }
    public boolean isNullIdAnalysis()
    {
        return idAnalysisNull;
    }

    public long getIdParameter()
    {
        return idParameter;
    }
    public void setIdParameter(long _idParameter)
    {
        idParameter = _idParameter;
        idParameterModified = true;
        idParameterNull = false;
    }
    public void setNullIdParameter()
    {
        idParameter = 0;
        idParameterModified = true;
        idParameterNull = true;
    }
    public static double sumIdParameter(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"ID_PARAMETER");
    }
    public boolean isNullIdParameter()
    {
        return idParameterNull;
    }

    public double getValue()
    {
        return value;
    }
    public void setValue(double _value)
    {
        value = _value;
        valueModified = true;
        valueNull = false;
    }
    public void setNullValue()
    {
        value = 0;
        valueModified = true;
        valueNull = true;
    }
    public static double sumValue(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"VALUE");
    }
    public boolean isNullValue()
    {
        return valueNull;
    }

    public java.sql.Date getCreateDate()
    {
        return createDate;
    }
    /**
     * Stores the argument as given. A null argument also sets the null flag, which makes this call
     * equivalent to setNullCreateDate.
     */
    public void setCreateDate(java.sql.Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    /**
     * Same effect as setCreateDate: both store the argument unchanged.
     */
    public void setCreateDateExtended(java.sql.Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }
    public void setNullCreateDate()
    {
        createDate = null;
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
     * Unlike setUpdateDateExtended, this passes the date through
     * SQLLanguageHelper.simpleDateWithoutTime and stores what that helper returns. The null flag
     * follows the returned value, not the argument.
     */
    public void setUpdateDate(java.sql.Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    /**
     * Stores the date unchanged, keeping any time of day it carries. Insert and update later send
     * it as a Timestamp built from its milliseconds.
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate)
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }
    public void setNullUpdateDate()
    {
        updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }
    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    /**
     * Returns an empty string both for a null field and for the literal text "null", so callers
     * cannot tell either case from an empty value. isNullUpdateProgram reports true only for a
     * Java null.
     */
    public String getUpdateProgram()
    {
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";
        return updateProgram;
    }
    /**
     * A null argument sets the null flag, which makes this call equivalent to
     * setNullUpdateProgram.
     */
    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }
    public void setNullUpdateProgram()
    {
        updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }
    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    /**
     * Same empty-string mapping as getUpdateProgram, including for the literal text "null".
     */
    public String getUpdateUser()
    {
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return "";
        return updateUser;
    }
    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }
    public void setNullUpdateUser()
    {
        updateUser = null;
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
     * Normally set by insert, insertAll, update and loadResultSet. A value set by hand changes
     * which stored row version update and delete will match.
     */
    public void setOptimistLock(long _optimistLock)
    {
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }
    public void setNullOptimistLock()
    {
        optimistLock = 0;
        optimistLockModified = true;
        optimistLockNull = true;
    }
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    /**
     * Builds the new object by calling a setter or setNull for every column, so every modified
     * flag in the copy is true and an insert of the copy writes every column. Values pass through
     * the getters and setters: a stored update program or user of "null" becomes an empty string,
     * and the update date goes through setUpdateDate's helper again.
     */
    public CenlabParamInsertManual copy()
    {
        CenlabParamInsertManual newObj = new CenlabParamInsertManual();
        if(idParamInsertNull)
            newObj.setNullIdParamInsert();
        else
            newObj.setIdParamInsert(getIdParamInsert());
        if(idAnalysisNull)
            newObj.setNullIdAnalysis();
        else
            newObj.setIdAnalysis(getIdAnalysis());
        if(idParameterNull)
            newObj.setNullIdParameter();
        else
            newObj.setIdParameter(getIdParameter());
        if(valueNull)
            newObj.setNullValue();
        else
            newObj.setValue(getValue());
        if(createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if(updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if(updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if(updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if(optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        return newObj;

    }
    /**
     * Called after a successful insert, insertAll, update or load, so that the next update sends
     * only the columns changed after that point.
     */
    protected void resetModifiedFlags()
    {
        idParamInsertModified = false;
        idAnalysisModified = false;
        idParameterModified = false;
        valueModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
optimistLockModified = false;
    }

    /**
     * Marks every column as pending. delete calls this so that inserting the same object again
     * writes all of its columns.
     */
    protected void setModifiedFlags()
    {
        idParamInsertModified = true;
        idAnalysisModified = true;
        idParameterModified = true;
        valueModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
optimistLockModified = true;
    }
    /**
     * Inserts the columns whose modified flag is set, plus CREATE_DATE and OPTIMIST_LOCK, which
     * are always included. It returns true on success and reports failure only through
     * SQLException. The flags are cleared only after executeUpdate succeeds, so a failed insert
     * can be retried with the same pending columns.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
		//Constructs de sentence
        StringBuffer strColumns = new StringBuffer(130);
        StringBuffer strValues = new StringBuffer(27);
        // cFirstTime is a space before the first column and a comma after it, so the lists need no
        // trimming. Example: with only ID_ANALYSIS and VALUE set, the column list becomes '
        // "ID_ANALYSIS","VALUE","CREATE_DATE","OPTIMIST_LOCK"' and the value list becomes '
        // ?,?,?,?'.
        char cFirstTime = ' ';

        // Creation date defaults to now when not set explicitly
        if (!(createDateModified))
            setCreateDate(new Date(System.currentTimeMillis()));
        if (idParamInsertModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_PARAM_INSERT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idAnalysisModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_ANALYSIS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idParameterModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("ID_PARAMETER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valueModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("VALUE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("CREATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("UPDATE_USER");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }

        // OPTIMIST_LOCK is appended without checking its modified flag, so every insert creates
        // the row with a lock value.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 50 is exactly the length of the fixed INSERT text placed around the two lists.
        StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENLAB_PARAM_INSERT_MANUAL(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameters are bound in the same order, and under the same flag tests, as the columns
        // were appended above. iIndex advances only for bound columns, so the two sequences must
        // stay in step or values land in the wrong columns.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idParamInsertModified)
            {
                if (idParamInsertNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,idParamInsert);
                iIndex++;
            }
            if (idAnalysisModified)
            {
                if (idAnalysisNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,idAnalysis);
                iIndex++;
            }
            if (idParameterModified)
            {
                if (idParameterNull)
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex,idParameter);
                iIndex++;
            }
            if (valueModified)
            {
                if (valueNull)
                    ps.setNull(iIndex,java.sql.Types.DOUBLE);
                else
                    ps.setDouble(iIndex,value);
                iIndex++;
            }
            // Dates are bound as Timestamps built from the Date's milliseconds, so any time of day
            // held in the field is sent. setNull uses DATE as its type hint.
            if (createDateModified)
            {
                if (createDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified)
            {
                if (updateDateNull)
                    ps.setNull(iIndex, java.sql.Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateProgramModified)
            {
                if (updateProgramNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,updateProgram);
                iIndex++;
            }
            if (updateUserModified)
            {
                if (updateUserNull)
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex,updateUser);
                iIndex++;
            }
            // A new row always gets lock 1. The object takes that value before executeUpdate runs,
            // so its lock is 1 even if the insert then fails.
            ps.setLong(iIndex,1l);setOptimistLock(1l);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        // Reached only when executeUpdate did not throw; the finally block has already closed the
        // statement either way.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all nine columns with the fixed SQL_INSERT_ALL text and ignores the modified flags,
     * so unset columns go in as SQL NULL. Unlike insert, this does not default CREATE_DATE, so an
     * object with no create date stores NULL there.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(CenlabParamInsertManual.SQL_INSERT_ALL);
            // Binding order must follow the column list of SQL_INSERT_ALL, placeholders 1 through
            // 9.
            if (idParamInsertNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,idParamInsert);
            iIndex++;
            if (idAnalysisNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,idAnalysis);
            iIndex++;
            if (idParameterNull)
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex,idParameter);
            iIndex++;
            if (valueNull)
                ps.setNull(iIndex,java.sql.Types.DOUBLE);
            else
                ps.setDouble(iIndex,value);
            iIndex++;
            if (createDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, java.sql.Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,updateProgram);
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex,updateUser);
            iIndex++;
            // OPTIMIST_LOCK is the ninth placeholder and is always 1, whatever value the object
            // held.
            ps.setLong(iIndex,1l);
            setOptimistLock(1l);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Builds a SET clause for the modified columns only, always adds OPTIMIST_LOCK, and matches
     * the row by key and current lock. If no other column is modified, no statement runs, true is
     * returned and the flags stay as they are. When zero rows are updated, the row is gone or its
     * lock has moved on since this object was read; that raises GcgcCorruptedRegisterException and
     * leaves the in-memory lock and flags unchanged.
     */
    public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
    {
        //Constructs de sentence
        StringBuffer strSet = new StringBuffer(148);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false; // at least one column must to be updated
        // Starts at 1, but is always recomputed inside the try block before use.
        long lNextOptimistLock = 1l;

        if (idParamInsertModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PARAM_INSERT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idAnalysisModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ANALYSIS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idParameterModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_PARAMETER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valueModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALUE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // Appended even when hasColumnToUpdate is false; in that case the buffer is simply
        // discarded.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if (hasColumnToUpdate)
        {
            // 82 is exactly the length of the fixed UPDATE and WHERE text placed around the SET
            // list.
            StringBuffer strSentence = new StringBuffer(82 + strSet.length());
            strSentence.append("UPDATE CENLAB_PARAM_INSERT_MANUAL SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_PARAM_INSERT=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            // SET parameters are bound in the order the SET clause was built. The last three
            // placeholders are the new lock, the key and the old lock, in that order.
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idParamInsertModified)
                {
                    if (idParamInsertNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idParamInsert);
                    iIndex++;
                }
                if (idAnalysisModified)
                {
                    if (idAnalysisNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idAnalysis);
                    iIndex++;
                }
                if (idParameterModified)
                {
                    if (idParameterNull)
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex,idParameter);
                    iIndex++;
                }
                if (valueModified)
                {
                    if (valueNull)
                        psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
                    else
                        psUpdate.setDouble(iIndex,value);
                    iIndex++;
                }
                if (createDateModified)
                {
                    if (createDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if (updateDateModified)
                {
                    if (updateDateNull)
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if (updateProgramModified)
                {
                    if (updateProgramNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,updateProgram);
                    iIndex++;
                }
                if (updateUserModified)
                {
                    if (updateUserNull)
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex,updateUser);
                    iIndex++;
                }
                // The lock counter wraps back to 1 after 99
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1l;
                else
                    lNextOptimistLock = 1l;
                // Example: a stored lock of 5 binds SET OPTIMIST_LOCK=6 with WHERE
                // OPTIMIST_LOCK=5; a lock of 99, or any higher value, binds 1.
                psUpdate.setLong(iIndex,lNextOptimistLock);iIndex++;

                // The key is bound from the current field, so the row is identified by the value
                // this object holds when update runs.
                psUpdate.setLong(iIndex,idParamInsert);iIndex++;

                psUpdate.setLong(iIndex,optimistLock);
                if(0 == psUpdate.executeUpdate())
                {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_PARAM_INSERT_MANUAL");
                }
            }
            finally
            {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }
            // The object takes the new lock only after a successful update, so its next update or
            // delete matches the row just written.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row only if its key and lock still match this object. Zero rows affected raises
     * GcgcCorruptedRegisterException, for example when another update has already advanced the
     * lock. Returns true otherwise.
     */
    public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(CenlabParamInsertManual.SQL_DELETE);
            ps.setLong(iIndex,idParamInsert);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            if(0 == ps.executeUpdate())
            {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_PARAM_INSERT_MANUAL");
            }
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        // Leaves the values in place and marks every column modified, so a later insert of this
        // object writes every column; that insert still resets the lock to 1.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded object for the given key, or null when no row matches; only the first row
     * returned is loaded. Closing the statement also closes its result set under JDBC.
     */
    public static CenlabParamInsertManual read (Connection _connection,long _idParamInsert) throws SQLException
    {
        CenlabParamInsertManual refCenlabParamInsertManual = new CenlabParamInsertManual();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(CenlabParamInsertManual.SQL_READ);
        ps.setLong(iIndex,_idParamInsert);
        iIndex++;
        rs = ps.executeQuery();
        if (rs.next())
        {
            refCenlabParamInsertManual.loadResultSet(rs);
        }
        else
        {
            refCenlabParamInsertManual = null;
        }
        ps.close();
        return refCenlabParamInsertManual;
    }

    /**
     * Copies every column by name from the current row of _rs and takes each null flag from
     * wasNull right after the matching get, so each get and wasNull pair must stay adjacent. The
     * modified flags are cleared at the end, so an update on a freshly loaded object sends nothing
     * until a setter is called.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        idParamInsert = _rs.getLong("ID_PARAM_INSERT");
        idParamInsertNull = _rs.wasNull();
        idAnalysis = _rs.getLong("ID_ANALYSIS");
        idAnalysisNull = _rs.wasNull();
        idParameter = _rs.getLong("ID_PARAMETER");
        idParameterNull = _rs.wasNull();
        value = _rs.getDouble("VALUE");
        valueNull = _rs.wasNull();
        // In both branches the last get was on CREATE_DATE, so wasNull below still reports that
        // column. The new java.sql.Date keeps only the milliseconds of the driver's value.
        if (_rs.getDate("CREATE_DATE")!=null)
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE")!=null)
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        updateDateNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Builds SELECT * with an optional WHERE and ORDER BY, loads each row into a new object and
     * returns them in a Vector, which is empty when nothing matches. _where and _sort go into the
     * SQL text as they stand, so they must be valid SQL fragments for this table; a null or blank
     * value leaves its clause out.
     */
    public static Vector search (Connection _connection,String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENLAB_PARAM_INSERT_MANUAL ";
        if (_where != null && _where.trim().length() >0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() >0)
            query = query + " ORDER BY " + _sort + " ";
        CenlabParamInsertManual myCenlabParamInsertManual;
        Vector myCenlabParamInsertManuales;
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        myCenlabParamInsertManuales = new Vector();
        while(ls_rs.next())
        {
            myCenlabParamInsertManual = new CenlabParamInsertManual();
            myCenlabParamInsertManual.loadResultSet(ls_rs);
            myCenlabParamInsertManuales.addElement(myCenlabParamInsertManual);
        }
        ls_rs.close();
        myStatement.close();
        return myCenlabParamInsertManuales;
    }

    /**
	* Return an iterator to your persistence objects.
	*/
    public static ISQLIterator searchIterator(Connection _connection,String _where, String _sort) throws SQLException
    {
        // Runs the same query as search, but the statement and result set stay open and are handed
        // to SQLIterator, which loads one row per call. The caller must call close on the iterator
        // to release both.
        String query = "SELECT * FROM CENLAB_PARAM_INSERT_MANUAL ";
        if (_where != null && _where.trim().length() >0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() >0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenlabParamInsertManuales = new SQLIterator(ls_rs);
        return itCenlabParamInsertManuales;
    }

    /**
     * COUNT(*) always yields exactly one row, so a single unchecked next() is enough. _where is
     * handled as raw SQL text, as in search.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_PARAM_INSERT_MANUAL ";
        if (_where != null && _where.trim().length() >0)
            query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Shared by the sum methods. SUM over no matching rows is SQL NULL, which getDouble returns as
     * 0.0, so an empty match and a real total of zero look the same.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_PARAM_INSERT_MANUAL ";
        if (_where != null && _where.trim().length() >0)
            query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs an aggregate such as MAX or MIN over one column, with optional raw WHERE text. A
     * BigDecimal result becomes a Double and a Timestamp becomes a java.sql.Date with the same
     * milliseconds; other types are returned as the driver gives them. The result is null when the
     * aggregate is NULL or no row comes back.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_PARAM_INSERT_MANUAL ";
        if (_where != null && _where.trim().length() >0)
            query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp)
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Look-ahead iterator: the constructor moves to the first row, and ne records whether a row is
     * waiting to be read. next loads that row into a new object and only then advances, so hasNext
     * never touches the result set and can be called any number of times.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
            ne = rs.next();
        }
        public boolean hasNext() throws SQLException
        {
            return ne;
        }
        /**
         * Throws NoSuchElementException once the rows are used up, so callers should test hasNext
         * first.
         */
        public Object next() throws SQLException
        {
            if (hasNext())
            {
                CenlabParamInsertManual myCenlabParamInsertManual = new CenlabParamInsertManual();
                myCenlabParamInsertManual.loadResultSet(rs);
                ne = rs.next();
                return myCenlabParamInsertManual;
            }
            else
            {
                throw new NoSuchElementException();
            }
        }
        /**
         * Closes the statement that produced rs, then rs itself. Whoever got the iterator from
         * searchIterator must call this.
         */
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }

    /**
     * Takes the next value of the CENLAB_SEQ_PARAM_INSERT_MANUAL sequence from the default
     * generator, passing this class's name, and stores it as the key with its modified flag set,
     * so the following insert writes it.
     */
    public void newId(Connection _connection) throws java.sql.SQLException
    {
        setIdParamInsert(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENLAB_SEQ_PARAM_INSERT_MANUAL",this.getClass().getName(),_connection));
    }

    /**
     * Borrows a connection from the Pool for the sequence call and returns it in the finally
     * block, also when the call throws.
     */
    public void newId() throws java.sql.SQLException
    {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try
        {
            conn = refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if (conn != null)
            {
                refPool.freeConnection(conn);
            }
        }
    }
}
