/*
 * Maps rows of the CENLAB_ACTIVE_ENTRY table to objects and runs their SQL over a JDBC connection
 * that the caller supplies. Each column is held as a value plus a null flag and a modified flag.
 * Setters raise both flags, while loading a row or a successful insert or update clears the
 * modified flags, and insert and update write only the modified columns. OPTIMIST_LOCK is a
 * version counter: inserts start it at 1, and update and delete match on the id together with the
 * counter this object holds, throwing GcgcCorruptedRegisterException when no row matches. Static
 * methods read by id, search or iterate with WHERE and ORDER BY text written by the caller, and
 * compute counts, sums, minimum and maximum, while newId takes the id from a database sequence.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * update and delete only succeed when the OPTIMIST_LOCK held here equals the row's counter, so the
 * instance should keep the value it got from loadResultSet, an insert or a previous update; a
 * counter set by hand that differs from the row's makes both throw.
 */
public class CenlabActiveEntry
{
    /**
     * The eight placeholders follow this fixed column order, which insertAll binds one by one;
     * unlike insert, it writes every column whatever the modified flags say.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENLAB_ACTIVE_ENTRY(ID_ENTRY,ID_ANALYZER,ACTIVE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

    /**
     * Matching on both the id and the counter means a row whose OPTIMIST_LOCK has moved on since
     * this object read it is left in place, and delete then sees zero affected rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENLAB_ACTIVE_ENTRY " +
                                            "WHERE ID_ENTRY=? " +
                                            "AND OPTIMIST_LOCK=?";

    /**
     * Used only by read; the id is bound as the single parameter, and every column comes back for
     * loadResultSet.
     */
    private static final String SQL_READ = "SELECT * FROM CENLAB_ACTIVE_ENTRY " +
                                          "WHERE ID_ENTRY=?";

    /**
     * Each column has three fields: the value, a null flag that insert and update check before the
     * value (so a null column binds SQL NULL whatever the value holds), and a modified flag that
     * decides whether the column appears in the statement insert or update builds.
     */
    private long idEntry;
    private boolean idEntryNull;
    private boolean idEntryModified;
    private long idAnalyzer;
    private boolean idAnalyzerNull;
    private boolean idAnalyzerModified;
    private boolean active;
    private boolean activeNull;
    private boolean activeModified;
    private Date createDate;
    private boolean createDateNull;
    private boolean createDateModified;
    private Date updateDate;
    private boolean updateDateNull;
    private boolean updateDateModified;
    private String updateProgram;
    private boolean updateProgramNull;
    private boolean updateProgramModified;
    private String updateUser;
    private boolean updateUserNull;
    private boolean updateUserModified;
    private long optimistLock;
    private boolean optimistLockNull;
    private boolean optimistLockModified;

    /**
     * A new object has every column null and none modified, so insert on it writes only
     * CREATE_DATE (filled with the current time) and OPTIMIST_LOCK.
     */
    public CenlabActiveEntry()
    {
        idEntryNull=true;
        idEntryModified=false;
        idAnalyzerNull=true;
        idAnalyzerModified=false;
        activeNull=true;
        activeModified=false;
        createDateNull=true;
        createDateModified=false;
        updateDateNull=true;
        updateDateModified=false;
        updateProgramNull=true;
        updateProgramModified=false;
        updateUserNull=true;
        updateUserModified=false;
        optimistLockNull=true;
        optimistLockModified=false;
    }

    /**
     * Returns 0 both for a null column and for an id never set; isNullIdEntry tells the two apart
     * from a real 0.
     */
    public long getIdEntry()
    {
        return idEntry;
    }

    /**
     * The column is marked modified even when the value is unchanged, so the next insert or update
     * writes it.
     */
    public void setIdEntry(long _idEntry)
    {
        this.idEntry=_idEntry;
        idEntryModified=true;
        idEntryNull=false;
    }

    /**
     * Stores 0 but raises the null flag, so insert and update bind SQL NULL of type NUMERIC rather
     * than the 0.
     */
    public void setNullIdEntry()
    {
        idEntry=0;
        idEntryModified=true;
        idEntryNull=true;
    }

    /**
     * _where is placed into the SQL text as given; see sumByCriteria for the NULL-to-zero rule.
     */
    public static double sumIdEntry(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"ID_ENTRY");
    }

    public boolean isNullIdEntry()
    {
        return idEntryNull;
    }

    public long getIdAnalyzer()
    {
        return idAnalyzer;
    }

    public void setIdAnalyzer(long _idAnalyzer)
    {
        this.idAnalyzer=_idAnalyzer;
        idAnalyzerModified=true;
        idAnalyzerNull=false;
    }

    public void setNullIdAnalyzer()
    {
        idAnalyzer=0;
        idAnalyzerModified=true;
        idAnalyzerNull=true;
    }

    public static double sumIdAnalyzer(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"ID_ANALYZER");
    }

    public boolean isNullIdAnalyzer()
    {
        return idAnalyzerNull;
    }

    /**
     * Returns false both for a false value and for a null column; isNullActive separates them.
     */
    public boolean getActive()
    {
        return active;
    }

    public void setActive(boolean _active)
    {
        this.active=_active;
        activeModified=true;
        activeNull=false;
    }

    public void setNullActive()
    {
        active=false;
        activeModified=true;
        activeNull=true;
    }

    /**
     * insert and update store ACTIVE as 1 or 0, so over rows written that way the sum is the
     * number of active rows, e.g. three rows holding 1, 0 and 1 give 2.0.
     */
    public static double sumActive(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection,_where,"ACTIVE");
    }

    public boolean isNullActive()
    {
        return activeNull;
    }

    public Date getCreateDate()
    {
        return createDate;
    }

    /**
     * A null argument raises the null flag, so the column is written as SQL NULL; the Date
     * reference is stored, not copied.
     */
    public void setCreateDate(Date _createDate)
    {
        this.createDate=_createDate;
        createDateModified=true;
        createDateNull=createDate==null;
    }

    /**
     * Has the same body as setCreateDate: the value is stored as given.
     */
    public void setCreateDateExtended(Date _createDate)
    {
        this.createDate=_createDate;
        createDateModified=true;
        createDateNull=createDate==null;
    }

    public void setNullCreateDate()
    {
        createDate=null;
        createDateModified=true;
        createDateNull=true;
    }

    public boolean isNullCreateDate()
    {
        return createDateNull;
    }

    public Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * Unlike setUpdateDateExtended, the argument passes through
     * SQLLanguageHelper.simpleDateWithoutTime first, and the null flag is taken from that result.
     */
    public void setUpdateDate(Date _updateDate)
    {
        this.updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified=true;
        updateDateNull=updateDate==null;
    }

    /**
     * Stores the argument unchanged, without the helper call that setUpdateDate makes.
     */
    public void setUpdateDateExtended(Date _updateDate)
    {
        this.updateDate=_updateDate;
        updateDateModified=true;
        updateDateNull=updateDate==null;
    }

    public void setNullUpdateDate()
    {
        updateDate=null;
        updateDateModified=true;
        updateDateNull=true;
    }

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    /**
     * Gives "" for a null column and also for the literal text "null", so callers needing the
     * difference must use isNullUpdateProgram; the field itself keeps what was set or loaded.
     */
    public String getUpdateProgram()
    {
        if(updateProgram==null)
        {
            return "";
        }
        if(updateProgram.equals("null"))
        {
            return "";
        }
        return updateProgram;
    }

    /**
     * Only a Java null raises the null flag; the text "null" is stored and written to the database
     * as text, even though the getter hides it.
     */
    public void setUpdateProgram(String _updateProgram)
    {
        this.updateProgram=_updateProgram;
        updateProgramModified=true;
        updateProgramNull=updateProgram==null;
    }

    public void setNullUpdateProgram()
    {
        updateProgram=null;
        updateProgramModified=true;
        updateProgramNull=true;
    }

    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    /**
     * Same rules as getUpdateProgram: null or the literal text "null" both read as "".
     */
    public String getUpdateUser()
    {
        if(updateUser==null)
        {
            return "";
        }
        if(updateUser.equals("null"))
        {
            return "";
        }
        return updateUser;
    }

    public void setUpdateUser(String _updateUser)
    {
        this.updateUser=_updateUser;
        updateUserModified=true;
        updateUserNull=updateUser==null;
    }

    public void setNullUpdateUser()
    {
        updateUser=null;
        updateUserModified=true;
        updateUserNull=true;
    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    /**
     * Holds the counter that update and delete put into their WHERE clause; 0 when null.
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Changing this by hand changes which row version update and delete will match.
     */
    public void setOptimistLock(long _optimistLock)
    {
        this.optimistLock=_optimistLock;
        optimistLockModified=true;
        optimistLockNull=false;
    }

    public void setNullOptimistLock()
    {
        optimistLock=0;
        optimistLockModified=true;
        optimistLockNull=true;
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
     * Every field goes through a setter, so every modified flag on the copy is true and its insert
     * writes all eight columns. String columns are copied through their getters, so a stored text
     * "null" becomes "" in the copy. The update date passes through setUpdateDate's helper, and
     * both Date fields share the same objects as the source.
     */
    public CenlabActiveEntry copy()
    {
        CenlabActiveEntry newObj;

        newObj=new CenlabActiveEntry();
        if(idEntryNull)
        {
            newObj.setNullIdEntry();
        }
        else
        {
            newObj.setIdEntry(getIdEntry());
        }
        if(idAnalyzerNull)
        {
            newObj.setNullIdAnalyzer();
        }
        else
        {
            newObj.setIdAnalyzer(getIdAnalyzer());
        }
        if(activeNull)
        {
            newObj.setNullActive();
        }
        else
        {
            newObj.setActive(getActive());
        }
        if(createDateNull)
        {
            newObj.setNullCreateDate();
        }
        else
        {
            newObj.setCreateDate(getCreateDate());
        }
        if(updateDateNull)
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate(getUpdateDate());
        }
        if(updateProgramNull)
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if(updateUserNull)
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            newObj.setUpdateUser(getUpdateUser());
        }
        if(optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(getOptimistLock());
        }
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet; until
     * a setter runs again, update runs no SQL.
     */
    protected void resetModifiedFlags()
    {
        idEntryModified=false;
        idAnalyzerModified=false;
        activeModified=false;
        createDateModified=false;
        updateDateModified=false;
        updateProgramModified=false;
        updateUserModified=false;
        optimistLockModified=false;
    }

    /**
     * Used after delete so that a later insert on the same object writes every column again, nulls
     * included.
     */
    protected void setModifiedFlags()
    {
        idEntryModified=true;
        idAnalyzerModified=true;
        activeModified=true;
        createDateModified=true;
        updateDateModified=true;
        updateProgramModified=true;
        updateUserModified=true;
        optimistLockModified=true;
    }

    /**
     * Builds the column and placeholder lists from the modified flags, then binds values in that
     * same order. CREATE_DATE is always included and OPTIMIST_LOCK is always written as 1. Returns
     * true or throws SQLException.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns;
        StringBuffer strValues;
        StringBuffer strSentence;
        PreparedStatement ps;
        int iIndex;
        char cFirstTime;
        // 109 fits all eight columns: their names total 85 characters, plus a separator and two
        // quote characters for each of eight, which is 24 more.
        strColumns=new StringBuffer(109);
        strValues=new StringBuffer(24);
        // Starts as a space, so the first column gets a leading space and each later one a comma;
        // the same trick builds strValues.
        cFirstTime=' ';
        // When the caller set no create date, the current time is used, so CREATE_DATE is always
        // in the column list.
        if(!createDateModified)
        {
            setCreateDate(new Date(System.currentTimeMillis()));
        }
        if(idEntryModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ENTRY");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(idAnalyzerModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ANALYZER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(activeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ACTIVE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        if(updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime=',';
        }
        // OPTIMIST_LOCK is always appended, and cFirstTime is a comma by now because CREATE_DATE
        // always precedes it.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime=',';
        // 43 is the fixed text: "INSERT INTO CENLAB_ACTIVE_ENTRY(" has 32 characters, ") VALUES ("
        // has 10 and the closing ")" has 1.
        strSentence=new StringBuffer(43+strColumns.length()+strValues.length());
        strSentence.append("INSERT INTO CENLAB_ACTIVE_ENTRY(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        // Parameters must be bound in exactly the order the columns were appended above; each
        // included column moves iIndex on by one.
        iIndex=1;
        ps=null;
        try
        {
            ps=_connection.prepareStatement(strSentence.toString());
            if(idEntryModified)
            {
                if(idEntryNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,idEntry);
                }
                iIndex++;
            }
            if(idAnalyzerModified)
            {
                if(idAnalyzerNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex,idAnalyzer);
                }
                iIndex++;
            }
            if(activeModified)
            {
                if(activeNull)
                {
                    ps.setNull(iIndex,java.sql.Types.NUMERIC);
                }
                else
                {
                    // The boolean is stored as the number 1 or 0.
                    if(active)
                    {
                        ps.setInt(iIndex,1);
                    }
                    else
                    {
                        ps.setInt(iIndex,0);
                    }
                }
                iIndex++;
            }
            if(createDateModified)
            {
                if(createDateNull)
                {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                }
                else
                {
                    // Bound as a Timestamp, so the time of day held in the Date value reaches the
                    // database.
                    ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if(updateDateModified)
            {
                if(updateDateNull)
                {
                    ps.setNull(iIndex,java.sql.Types.DATE);
                }
                else
                {
                    ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if(updateProgramModified)
            {
                if(updateProgramNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,updateProgram);
                }
                iIndex++;
            }
            if(updateUserModified)
            {
                if(updateUserNull)
                {
                    ps.setNull(iIndex,java.sql.Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex,updateUser);
                }
                iIndex++;
            }
            // The counter is bound as 1 and the field set to 1 before executing; if executeUpdate
            // throws, the object already holds 1 and keeps its modified flags.
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if(ps!=null)
            {
                ps.close();
            }
        }
        // Reached only when the insert succeeded, so a failed insert leaves the flags set for
        // another attempt.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all eight columns through SQL_INSERT_ALL regardless of modified flags. No create date
     * is filled in here, so a null CREATE_DATE is written as NULL. The counter is set to 1 as in
     * insert.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps;
        int iIndex;
        iIndex=1;
        ps=null;
        try
        {
            ps=_connection.prepareStatement(SQL_INSERT_ALL);
            if(idEntryNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,idEntry);
            }
            iIndex++;
            if(idAnalyzerNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex,idAnalyzer);
            }
            iIndex++;
            if(activeNull)
            {
                ps.setNull(iIndex,java.sql.Types.NUMERIC);
            }
            else
            {
                // 1 for true, 0 for false, matching insert and update.
                ps.setInt(iIndex,(active?1:0));
            }
            iIndex++;
            if(createDateNull)
            {
                ps.setNull(iIndex,java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if(updateDateNull)
            {
                ps.setNull(iIndex,java.sql.Types.DATE);
            }
            else
            {
                ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if(updateProgramNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,updateProgram);
            }
            iIndex++;
            if(updateUserNull)
            {
                ps.setNull(iIndex,java.sql.Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex,updateUser);
            }
            iIndex++;
            ps.setLong(iIndex,1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if(ps!=null)
            {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes only the modified columns and advances OPTIMIST_LOCK, matching the row on the current
     * id and the counter held here. With nothing modified it returns true without any SQL. Zero
     * affected rows raise GcgcCorruptedRegisterException.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement psUpdate;
        StringBuffer strSet;
        StringBuffer strSentence;
        int iIndex;
        char cFirstTime;
        boolean hasColumnToUpdate;
        long lNextOptimistLock;
        strSet=new StringBuffer(125);
        cFirstTime=' ';
        hasColumnToUpdate=false;
        // Placeholder only; the value used is computed after the statement is prepared.
        lNextOptimistLock=1;
        if(idEntryModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ENTRY");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(idAnalyzerModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ANALYZER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(activeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ACTIVE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(createDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(updateProgramModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        if(updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime=',';
            hasColumnToUpdate=true;
        }
        // OPTIMIST_LOCK is always appended, but the statement runs only when hasColumnToUpdate is
        // true, so the counter alone never triggers an update.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if(hasColumnToUpdate)
        {
            // 68 is the fixed text: "UPDATE CENLAB_ACTIVE_ENTRY SET " has 31 characters and the
            // WHERE clause has 37.
            strSentence=new StringBuffer(68+strSet.length());
            strSentence.append("UPDATE CENLAB_ACTIVE_ENTRY SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_ENTRY=? AND OPTIMIST_LOCK=?");
            
            iIndex=1;
            psUpdate=null;
            try
            {
                psUpdate=_connection.prepareStatement(strSentence.toString());
                if(idEntryModified)
                {
                    if(idEntryNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,idEntry);
                    }
                    iIndex++;
                }
                if(idAnalyzerModified)
                {
                    if(idAnalyzerNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex,idAnalyzer);
                    }
                    iIndex++;
                }
                if(activeModified)
                {
                    if(activeNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
                    }
                    else
                    {
                        if(active)
                        {
                            psUpdate.setInt(iIndex,1);
                        }
                        else
                        {
                            psUpdate.setInt(iIndex,0);
                        }
                    }
                    iIndex++;
                }
                if(createDateModified)
                {
                    if(createDateNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if(updateDateModified)
                {
                    if(updateDateNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if(updateProgramModified)
                {
                    if(updateProgramNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,updateProgram);
                    }
                    iIndex++;
                }
                if(updateUserModified)
                {
                    if(updateUserNull)
                    {
                        psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex,updateUser);
                    }
                    iIndex++;
                }
                // The optimistic lock counter cycles through 1..99
                if(optimistLock<99)
                {
                    lNextOptimistLock=optimistLock+1;
                }
                else
                {
                    lNextOptimistLock=1;
                }
                // Example: a held counter of 5 binds SET OPTIMIST_LOCK=6 ... WHERE
                // OPTIMIST_LOCK=5, and 99 binds 1. A null counter (0) also gives 1 and matches
                // only rows whose counter is 0.
                psUpdate.setLong(iIndex,lNextOptimistLock);
                iIndex++;
                // The WHERE clause uses the current idEntry field, so after setIdEntry it looks
                // for a row with the new id, not the one loaded.
                psUpdate.setLong(iIndex,idEntry);
                iIndex++;
                psUpdate.setLong(iIndex,optimistLock);
                // Zero rows means no row has both this id and this counter; the exception leaves
                // the held counter and flags as they were, and a fresh read gives the row's
                // current counter.
                if(psUpdate.executeUpdate()==0)
                {
                    throw(new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ACTIVE_ENTRY"));
                }
            }
            finally
            {
                if(psUpdate!=null)
                {
                    psUpdate.close();
                }
            }
            // The new counter is stored only after the row was changed, keeping this object in
            // step with the database for the next update or delete.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
            return true;
        }
        return true;
    }

    /**
     * Deletes the row matching the held id and counter, throwing GcgcCorruptedRegisterException
     * when none matches; modified flags change only on success.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps;
        int iIndex;
        iIndex=1;
        ps=null;
        try
        {
            ps=_connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex,idEntry);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            if(ps.executeUpdate()==0)
            {
                    throw(new GcgcCorruptedRegisterException("No rows updated in table CENLAB_ACTIVE_ENTRY"));
            }
        }
        finally
        {
            if(ps!=null)
            {
                ps.close();
            }
        }
        // Marks every column modified so a later insert rewrites them all; the held counter keeps
        // its old value until that insert sets it to 1.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the id, otherwise a loaded object whose modified flags are all
     * clear.
     */
    public static CenlabActiveEntry read(Connection _connection, long _idEntry) throws SQLException
    {
        PreparedStatement ps;
        CenlabActiveEntry refCenlabActiveEntry;
        ResultSet rs;
        int iIndex;
        refCenlabActiveEntry=new CenlabActiveEntry();
        iIndex=1;
        ps=null;
        ps=_connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex,_idEntry);
        iIndex++;
        rs=ps.executeQuery();
        if(rs.next())
        {
            refCenlabActiveEntry.loadResultSet(rs);
        }
        else
        {
            refCenlabActiveEntry=null;
        }
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();
        return refCenlabActiveEntry;
    }

    /**
     * Reads the row the ResultSet is currently on, by column name; the caller must already have
     * advanced it with next().
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        idEntry=_rs.getLong("ID_ENTRY");
        idEntryNull=_rs.wasNull();
        idAnalyzer=_rs.getLong("ID_ANALYZER");
        idAnalyzerNull=_rs.wasNull();
        // JDBC maps the stored 1 to true and 0 to false.
        active=_rs.getBoolean("ACTIVE");
        activeNull=_rs.wasNull();
        if(_rs.getDate("CREATE_DATE")!=null)
        {
            createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            createDate=null;
        }
        // wasNull refers to the most recent getter call, which is the second getDate of
        // CREATE_DATE, so the flag matches that column.
        createDateNull=_rs.wasNull();
        if(_rs.getDate("UPDATE_DATE")!=null)
        {
            updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
        }
        else
        {
            updateDate=null;
        }
        updateDateNull=_rs.wasNull();
        updateProgram=_rs.getString("UPDATE_PROGRAM");
        updateProgramNull=_rs.wasNull();
        updateUser=_rs.getString("UPDATE_USER");
        updateUserNull=_rs.wasNull();
        optimistLock=_rs.getLong("OPTIMIST_LOCK");
        optimistLockNull=_rs.wasNull();
        // A freshly loaded object counts as unmodified, so update writes nothing until a setter is
        // called.
        resetModifiedFlags();
    }

    /**
     * Returns a Vector of CenlabActiveEntry objects for every matching row. _where and _sort are
     * put into the SQL text as given, so they must be valid SQL against this table.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        Statement myStatement;
        ResultSet ls_rs;
        Vector myCenlabActiveEntryes;
        CenlabActiveEntry myCenlabActiveEntry;
        String query;
        query="SELECT * FROM CENLAB_ACTIVE_ENTRY ";
        // A null, empty or all-blank argument leaves out its clause entirely.
        if(_where!=null&&_where.trim().length()>0)
        {
            query+="WHERE "+_where+" ";
        }
        if(_sort!=null&&_sort.trim().length()>0)
        {
            query+=" ORDER BY "+_sort+" ";
        }
        // All matching rows are loaded before returning, and the statement and result set are
        // closed here.
        myStatement=_connection.createStatement();
        ls_rs=myStatement.executeQuery(query);
        myCenlabActiveEntryes=new Vector();
        while(ls_rs.next())
        {
            myCenlabActiveEntry=new CenlabActiveEntry();
            myCenlabActiveEntry.loadResultSet(ls_rs);
            myCenlabActiveEntryes.addElement(myCenlabActiveEntry);
        }
        ls_rs.close();
        myStatement.close();
        return myCenlabActiveEntryes;
    }

    /**
     * Same query as search, but rows are loaded one by one through SQLIterator. The returned
     * iterator owns the open Statement and ResultSet, and only its close() releases them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        Statement myStatement;
        ResultSet ls_rs;
        ISQLIterator itCenlabActiveEntryes;
        String query;
        query="SELECT * FROM CENLAB_ACTIVE_ENTRY ";
        if(_where!=null&&_where.trim().length()>0)
        {
            query+="WHERE "+_where+" ";
        }
        if(_sort!=null&&_sort.trim().length()>0)
        {
            query+=" ORDER BY "+_sort+" ";
        }
        myStatement=_connection.createStatement();
        ls_rs=myStatement.executeQuery(query);
        itCenlabActiveEntryes=new SQLIterator(ls_rs);
        return itCenlabActiveEntryes;
    }

    /**
     * Builds a COUNT query with an optional WHERE text from the caller and returns the row count.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query;
        Statement myStatement;
        ResultSet ls_rs;
        long ll_recordCount;
        query="SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_ACTIVE_ENTRY ";
        if(_where!=null&&_where.trim().length()>0)
        {
            query+="WHERE "+_where+" ";
        }
        myStatement=_connection.createStatement();
        ls_rs=myStatement.executeQuery(query);
        // COUNT(*) always yields one row, so next() is not checked.
        ls_rs.next();
        ll_recordCount=ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Backs the sum* methods; _columnName and _where are placed into the SQL text as given.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query;
        Statement myStatement;
        ResultSet ls_rs;
        double ld_sumatory;
        query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENLAB_ACTIVE_ENTRY ";
        if(_where!=null&&_where.trim().length()>0)
        {
            query+="WHERE "+_where+" ";
        }
        myStatement=_connection.createStatement();
        ls_rs=myStatement.executeQuery(query);
        ls_rs.next();
        // When no row matches, SUM is SQL NULL and getDouble returns 0.0, so callers cannot tell
        // an empty match from a true zero.
        ld_sumatory=ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs an aggregate such as MAX or MIN over _columnName; function name, column and WHERE text
     * are all placed into the SQL as given.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query;
        Statement myStatement;
        ResultSet ls_rs;
        Object obj_result;
        query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENLAB_ACTIVE_ENTRY ";
        if(_where!=null&&_where.trim().length()>0)
        {
            query+="WHERE "+_where+" ";
        }
        myStatement=_connection.createStatement();
        ls_rs=myStatement.executeQuery(query);
        obj_result=null;
        // BigDecimal results are returned as Double and Timestamp results as java.sql.Date; other
        // types pass through, and null comes back when there is no row or the aggregate is NULL.
        if(ls_rs.next())
        {
            obj_result=ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal)
            {
                obj_result=new Double(((BigDecimal)obj_result).doubleValue());
            }
            else
            {
                if(obj_result instanceof java.sql.Timestamp)
                {
                    obj_result=new Date(((java.sql.Timestamp)obj_result).getTime());
                }
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the largest value of _columnName in the form functionByCriteria converts it to.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MAX");
    }

    /**
     * Returns the smallest value of _columnName, converted as in functionByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection,_where,_columnName,"MIN");
    }

    /**
     * Takes the sequence's next value as this object's id and marks idEntry modified, so the
     * following insert writes it.
     */
    public void newId(Connection _connection) throws SQLException
    {
        ResultSet rs;
        Statement st;
        
        st=null;
        try
        {
            st=_connection.createStatement();
            rs=st.executeQuery("SELECT CENLAB_SEQ_ACTIVE_ENTRY.NEXTVAL FROM DUAL");
            // With no row returned the id is left unchanged.
            if(rs.next())
            {
            	setIdEntry(rs.getLong(1));
            }
            rs.close();
        }
        finally
        {
            if(st!=null)
            {
                st.close();
            }
        }
    }

    /**
     * Borrows a connection from Pool for the sequence call and hands it back in finally, even when
     * the query throws.
     */
    public void newId() throws SQLException
    {
        Pool refPool;
        Connection conn;
        
        refPool=Pool.getInstance();
        conn=null;
        try
        {
            conn= refPool.getConnection();
            newId(conn);
        }
        finally
        {
            if(conn !=null)
            {
                refPool.freeConnection(conn);
            }
        }
    }
    

    /**
     * Reads one row ahead: the constructor moves to the first row, and each next() loads the
     * current row and then advances.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        /**
         * True while a row is waiting to be loaded by next().
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs=_rs;
            ne=rs.next();
        }

        public boolean hasNext() throws SQLException
        {
            return ne;
        }

        /**
         * Throws NoSuchElementException once the rows are used up, so call hasNext first.
         */
        public Object next() throws SQLException
        {
            CenlabActiveEntry myCenlabActiveEntry;
            if(hasNext())
            {
                myCenlabActiveEntry=new CenlabActiveEntry();
                myCenlabActiveEntry.loadResultSet(rs);
                ne=rs.next();
                return myCenlabActiveEntry;
            }
            else
            {
                throw(new NoSuchElementException());
            }
        }

        /**
         * The Statement is closed first, which under JDBC also closes this ResultSet; the caller
         * must call this to release both.
         */
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }
}
