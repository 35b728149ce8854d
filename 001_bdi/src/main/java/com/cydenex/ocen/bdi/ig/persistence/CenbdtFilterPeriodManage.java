/*
 * Maps rows of the CENBDT_FILTER_PERIOD_MANAGE table onto objects and runs their insert, update,
 * delete and query statements over JDBC. Each of the ten columns has three fields: a value, a null
 * flag and a modified flag. Setters raise the modified flag, and insert and update build their SQL
 * from the flagged columns only, binding parameters in the same column order that built the text.
 * OPTIMIST_LOCK acts as a row version: inserts write 1, while update and delete match on the held
 * value and throw GcgcCorruptedRegisterException when no row matches. loadResultSet, used by read,
 * search and the iterator, fills the fields and clears the modified flags, so a loaded object
 * writes back only the columns changed afterwards. Static helpers count, sum, and take MAX or MIN
 * over caller-supplied WHERE text, and newId takes the key from a database sequence.
 */
package com.cydenex.ocen.bdi.ig.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

/**
 * Instances are mutable and keep no connection. Every database method takes a Connection from the
 * caller, except newId(), which borrows one from Pool.
 */
public class CenbdtFilterPeriodManage
{

    //-------------------------------------
    // DATABASE SENTENCES
    //-------------------------------------

    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENBDT_FILTER_PERIOD_MANAGE("
            + "ID_FILTER_PERIOD_MANAG,"
            + "ID_FILTER_PERIOD,"
            + "ID_INFO_MANAGEMENT,"
            + "CALC_ORDER,"
            + "CREATE_DATE,"
            + "UPDATE_DATE,"
            + "UPDATE_PROGRAM,"
            + "UPDATE_USER,"
            + "VALUE_WEIGHT,"
            + "OPTIMIST_LOCK) "
            + "VALUES(?,?,?,?,?,?,?,?,?,?)";

    /**
     * Deletes only when both the key and the held lock value match. If the row's lock has changed
     * since it was read, zero rows are affected.
     */
    private static final String SQL_DELETE =
        "DELETE FROM CENBDT_FILTER_PERIOD_MANAGE WHERE "
            + "ID_FILTER_PERIOD_MANAG=? AND "
            + "OPTIMIST_LOCK=?";

    /**
     * Reads one row by key. loadResultSet reads columns by name, so the column order that SELECT *
     * returns does not matter.
     */
    private static final String SQL_READ =
        "SELECT * FROM CENBDT_FILTER_PERIOD_MANAGE WHERE "
            + "ID_FILTER_PERIOD_MANAG=?";

    //-------------------------------------
    // ATTRIBUTES
    //-------------------------------------

    private long idFilterPeriodManag;
    /**
     * Null flags start true, so a new object reports every column as null until a setter or
     * loadResultSet supplies a value.
     */
    private boolean idFilterPeriodManagNull = true;
    /**
     * Modified flags decide which columns insert and update write. They start false and are
     * cleared after a successful insert, insertAll or update and after loadResultSet.
     */
    private boolean idFilterPeriodManagModified = false;
    /**
     * Each further column follows the same pattern of value, null flag and modified flag.
     */
    private long idFilterPeriod;
    private boolean idFilterPeriodNull = true;
    private boolean idFilterPeriodModified = false;
    private long idInfoManagement;
    private boolean idInfoManagementNull = true;
    private boolean idInfoManagementModified = false;
    private long calcOrder;
    private boolean calcOrderNull = true;
    private boolean calcOrderModified = false;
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
     * Row version held since the last load or write. update and delete send it in their WHERE
     * clause to detect a row changed by someone else.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long valueWeight;
    private boolean valueWeightNull = true;
    private boolean valueWeightModified = false;

    //-------------------------------------
    // ACCESSORS
    //-------------------------------------

    public long getIdFilterPeriodManag()
    {
        return idFilterPeriodManag;
    }

    /**
     * Any long, including 0, marks the column as modified and not null. Only
     * setNullIdFilterPeriodManag makes it null.
     */
    public void setIdFilterPeriodManag(long _idFilterPeriodManag)
    {
        idFilterPeriodManag = _idFilterPeriodManag;
        idFilterPeriodManagModified = true;
        idFilterPeriodManagNull = false;
    }

    /**
     * Zeroes the value and flags it null while still marking it modified, so insert and update
     * send an SQL NULL for this column.
     */
    public void setNullIdFilterPeriodManag()
    {
        idFilterPeriodManag = 0;
        idFilterPeriodManagModified = true;
        idFilterPeriodManagNull = true;
    }

    /**
     * Sums this column over the rows matching the raw WHERE text. See sumByCriteria for what an
     * empty match returns.
     */
    public static double sumIdFilterPeriodManag(
        Connection _connection,
        String _where)
        throws SQLException
    {
        return sumByCriteria(
            _connection,
            _where,
            "ID_FILTER_PERIOD_MANAG");
    }
    /**
     * A null long field still reads 0, so this flag is the only way to tell a stored zero from a
     * NULL.
     */
    public boolean isNullIdFilterPeriodManag()
    {
        return idFilterPeriodManagNull;
    }

    public long getIdFilterPeriod()
    {
        return idFilterPeriod;
    }

    /**
     * Same value, modified and null handling as setIdFilterPeriodManag.
     */
    public void setIdFilterPeriod(long _idFilterPeriod)
    {
        idFilterPeriod = _idFilterPeriod;
        idFilterPeriodModified = true;
        idFilterPeriodNull = false;
    }

    public void setNullIdFilterPeriod()
    {
        idFilterPeriod = 0;
        idFilterPeriodModified = true;
        idFilterPeriodNull = true;
    }

    public static double sumIdFilterPeriod(
        Connection _connection,
        String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_FILTER_PERIOD");
    }
    public boolean isNullIdFilterPeriod()
    {
        return idFilterPeriodNull;
    }

    public long getIdInfoManagement()
    {
        return idInfoManagement;
    }

    public void setIdInfoManagement(long _idInfoManagement)
    {
        idInfoManagement = _idInfoManagement;
        idInfoManagementModified = true;
        idInfoManagementNull = false;
    }

    public void setNullIdInfoManagement()
    {
        idInfoManagement = 0;
        idInfoManagementModified = true;
        idInfoManagementNull = true;
    }

    public static double sumIdInfoManagement(
        Connection _connection,
        String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_INFO_MANAGEMENT");
    }
    public boolean isNullIdInfoManagement()
    {
        return idInfoManagementNull;
    }

    public long getCalcOrder()
    {
        return calcOrder;
    }

    /**
     * Any long value counts as non-null here, so a CALC_ORDER of 0 is written as 0, not NULL.
     */
    public void setCalcOrder(long _calcOrder)
    {
        calcOrder = _calcOrder;
        calcOrderModified = true;
        calcOrderNull = false;
    }

    public void setNullCalcOrder()
    {
        calcOrder = 0;
        calcOrderModified = true;
        calcOrderNull = true;
    }

    public static double sumCalcOrder(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "CALC_ORDER");
    }
    public boolean isNullCalcOrder()
    {
        return calcOrderNull;
    }

    public Date getCreateDate()
    {
        return createDate;
    }

    /**
     * The null flag follows the argument, so passing null has the same effect as
     * setNullCreateDate.
     */
    public void setCreateDate(Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Behaves exactly like setCreateDate, including the handling of a null argument.
     */
    public void setCreateDateExtended(Date _createDate)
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

    public Date getUpdateDate()
    {
        return updateDate;
    }

    /**
     * Passing null marks UPDATE_DATE for an SQL NULL write; leaving it untouched makes insert fill
     * in the current time.
     */
    public void setUpdateDate(Date _updateDate)
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate)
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
     * Returns an empty string both for a missing value and for the literal text "null".
     * isNullUpdateProgram still returns false for the text "null", because only a real null sets
     * the flag.
     */
    public String getUpdateProgram()
    {
        if (updateProgram == null)
        {
            return "";
        }
        if (updateProgram.equals("null"))
        {
            return "";
        }
        return updateProgram;
    }

    /**
     * A null argument sets the null flag, so insert and update send VARCHAR NULL rather than an
     * empty string.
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
     * Same mapping as getUpdateProgram: null and the text "null" both come back as an empty
     * string.
     */
    public String getUpdateUser()
    {
        if (updateUser == null)
        {
            return "";
        }
        if (updateUser.equals("null"))
        {
            return "";
        }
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
     * insert, insertAll and update call this after writing, so the object tracks the stored
     * version. Setting it by hand changes which row version update and delete will match.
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

    public static double sumOptimistLock(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }
    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    public long getValueWeight()
    {
        return valueWeight;
    }

    /**
     * VALUE_WEIGHT is held as a long and bound with setLong, so fractional values cannot be stored
     * through this object.
     */
    public void setValueWeight(long _valueWeight)
    {
        valueWeight = _valueWeight;
        valueWeightModified = true;
        valueWeightNull = false;
    }

    public void setNullValueWeight()
    {
        valueWeight = 0;
        valueWeightModified = true;
        valueWeightNull = true;
    }

    public static double sumValueWeight(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "VALUE_WEIGHT");
    }
    public boolean isNullValueWeight()
    {
        return valueWeightNull;
    }

    /**
     * Copies through the setters, so every column of the copy is marked modified whatever the
     * source's flags were, and inserting the copy writes all columns. The Date objects are shared
     * with the source, not cloned. Strings pass through the getters, so a stored text "null"
     * arrives in the copy as an empty string with its null flag false.
     */
    public CenbdtFilterPeriodManage copy()
    {
        CenbdtFilterPeriodManage newObj = new CenbdtFilterPeriodManage();
        if (idFilterPeriodManagNull)
        {
            newObj.setNullIdFilterPeriodManag();
        }
        else
        {
            newObj.setIdFilterPeriodManag(getIdFilterPeriodManag());
        }
        if (idFilterPeriodNull)
        {
            newObj.setNullIdFilterPeriod();
        }
        else
        {
            newObj.setIdFilterPeriod(getIdFilterPeriod());
        }
        if (idInfoManagementNull)
        {
            newObj.setNullIdInfoManagement();
        }
        else
        {
            newObj.setIdInfoManagement(getIdInfoManagement());
        }
        if (calcOrderNull)
        {
            newObj.setNullCalcOrder();
        }
        else
        {
            newObj.setCalcOrder(getCalcOrder());
        }
        if (createDateNull)
        {
            newObj.setNullCreateDate();
        }
        else
        {
            newObj.setCreateDate(getCreateDate());
        }
        if (updateDateNull)
        {
            newObj.setNullUpdateDate();
        }
        else
        {
            newObj.setUpdateDate(getUpdateDate());
        }
        if (updateProgramNull)
        {
            newObj.setNullUpdateProgram();
        }
        else
        {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (updateUserNull)
        {
            newObj.setNullUpdateUser();
        }
        else
        {
            newObj.setUpdateUser(getUpdateUser());
        }
        if (optimistLockNull)
        {
            newObj.setNullOptimistLock();
        }
        else
        {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (valueWeightNull)
        {
            newObj.setNullValueWeight();
        }
        else
        {
            newObj.setValueWeight(getValueWeight());
        }
        return newObj;
    }

    /**
     * Called after insert, insertAll, a successful update and loadResultSet, when the object
     * matches the stored row.
     */
    protected void resetModifiedFlags()
    {
        idFilterPeriodManagModified = false;
        idFilterPeriodModified = false;
        idInfoManagementModified = false;
        calcOrderModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
        optimistLockModified = false;
        valueWeightModified = false;
    }

    /**
     * Called after delete so that every column counts as changed; a later insert would then write
     * all of them, not just the ones touched since loading.
     */
    protected void setModifiedFlags()
    {
        idFilterPeriodManagModified = true;
        idFilterPeriodModified = true;
        idInfoManagementModified = true;
        calcOrderModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
        optimistLockModified = true;
        valueWeightModified = true;
    }

    /**
     * Inserts a row with only the flagged columns plus CREATE_DATE, UPDATE_DATE and OPTIMIST_LOCK.
     * Unflagged columns are left to the table's defaults.
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        // The capacities are only starting sizes; the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(8 * 21);
        StringBuffer strValues = new StringBuffer(10 * 3);
        // cFirstTime is a space before the first entry and a comma after it, which keeps a
        // separator from leading the lists.
        char cFirstTime = ' ';
        // Unset create and update dates default to the current time. The setters mark them
        // modified, so the blocks below always include both date columns.
        if (!createDateModified)
        {
            setCreateDate(new Date(System.currentTimeMillis()));
        }
        if (!updateDateModified)
        {
            setUpdateDate(new Date(System.currentTimeMillis()));
        }
        // Column names are wrapped in double quotes, which SQL treats as quoted identifiers
        // matched exactly as written.
        if (idFilterPeriodManagModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_FILTER_PERIOD_MANAG");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idFilterPeriodModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_FILTER_PERIOD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idInfoManagementModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_INFO_MANAGEMENT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (calcOrderModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CALC_ORDER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valueWeightModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALUE_WEIGHT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always added last, whatever its flag. For example, with only the key
        // and CALC_ORDER set, the columns are ID_FILTER_PERIOD_MANAG, CALC_ORDER, CREATE_DATE,
        // UPDATE_DATE and OPTIMIST_LOCK, with five placeholders.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 51 is the exact length of the fixed text around the two lists: 40 for the table prefix,
        // 10 for ") VALUES (" and 1 for the closing parenthesis.
        StringBuffer strSentence =
            new StringBuffer(51 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_FILTER_PERIOD_MANAGE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameters are bound in the same column order, under the same flag checks, as the text
        // was built, so each index lines up with its placeholder.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idFilterPeriodManagModified)
            {
                if (idFilterPeriodManagNull)
                {
                    // A null column is bound with setNull and the matching SQL type code, since
                    // setLong cannot express NULL.
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idFilterPeriodManag);
                }
                iIndex++;
            }
            if (idFilterPeriodModified)
            {
                if (idFilterPeriodNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idFilterPeriod);
                }
                iIndex++;
            }
            if (idInfoManagementModified)
            {
                if (idInfoManagementNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, idInfoManagement);
                }
                iIndex++;
            }
            if (calcOrderModified)
            {
                if (calcOrderNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, calcOrder);
                }
                iIndex++;
            }
            if (createDateModified)
            {
                if (createDateNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    // The java.sql.Date is sent as a Timestamp built from its milliseconds, so any
                    // time-of-day part it carries reaches the column.
                    ps.setTimestamp(
                        iIndex,
                        new java.sql.Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified)
            {
                if (updateDateNull)
                {
                    ps.setNull(iIndex, Types.DATE);
                }
                else
                {
                    ps.setTimestamp(
                        iIndex,
                        new java.sql.Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateProgramModified)
            {
                if (updateProgramNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if (updateUserModified)
            {
                if (updateUserNull)
                {
                    ps.setNull(iIndex, Types.VARCHAR);
                }
                else
                {
                    ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            if (valueWeightModified)
            {
                if (valueWeightNull)
                {
                    ps.setNull(iIndex, Types.NUMERIC);
                }
                else
                {
                    ps.setLong(iIndex, valueWeight);
                }
                iIndex++;
            }
            // The last placeholder is OPTIMIST_LOCK, always 1 for a new row. The local copy is set
            // to match so that a later update or delete finds this row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            // Closing in finally releases the statement even when executeUpdate throws. In that
            // case resetModifiedFlags is skipped and the flags stay set, so the same insert can be
            // tried again.
            if (ps != null)
            {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all ten columns through the fixed SQL_INSERT_ALL text, ignoring the modified flags.
     * Unlike insert it does not default the dates, so dates never set are stored as NULL.
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Binding follows SQL_INSERT_ALL's column list, where VALUE_WEIGHT comes before
            // OPTIMIST_LOCK, so the lock is bound last at index 10.
            if (idFilterPeriodManagNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idFilterPeriodManag);
            }
            iIndex++;
            if (idFilterPeriodNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idFilterPeriod);
            }
            iIndex++;
            if (idInfoManagementNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, idInfoManagement);
            }
            iIndex++;
            if (calcOrderNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, calcOrder);
            }
            iIndex++;
            if (createDateNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(
                    iIndex,
                    new java.sql.Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull)
            {
                ps.setNull(iIndex, Types.DATE);
            }
            else
            {
                ps.setTimestamp(
                    iIndex,
                    new java.sql.Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateProgramNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (updateUserNull)
            {
                ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
                ps.setString(iIndex, updateUser);
            }
            iIndex++;
            if (valueWeightNull)
            {
                ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
                ps.setLong(iIndex, valueWeight);
            }
            iIndex++;
            // As in insert, a new row always starts at version 1 locally and in the table.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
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
     * Writes only the flagged columns plus a new lock value, matching the row by key and the
     * currently held lock.
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        // 188 is only a starting capacity for the SET list.
        StringBuffer strSet = new StringBuffer(188);
        char cFirstTime = ' ';
        // Only the non-lock columns set this, so OPTIMIST_LOCK on its own never causes a statement
        // to run.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (idFilterPeriodManagModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_FILTER_PERIOD_MANAG");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idFilterPeriodModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_FILTER_PERIOD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idInfoManagementModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_INFO_MANAGEMENT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (calcOrderModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CALC_ORDER");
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
        if (valueWeightModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALUE_WEIGHT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock goes after the other SET entries. It is sent only when at least one other
        // column is flagged.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // With nothing flagged no statement runs and the method still returns true, leaving the
        // lock and the flags unchanged.
        if (hasColumnToUpdate)
        {
            StringBuffer strSentence =
                new StringBuffer(
                    90 + strSet.length());
            strSentence.append("UPDATE CENBDT_FILTER_PERIOD_MANAGE");
            strSentence.append(" SET ");
            strSentence.append(strSet);
            // Matching on OPTIMIST_LOCK as well as the key means the row is written only if nobody
            // has changed it since this object's version was taken.
            strSentence.append(
                " WHERE "
                    + "ID_FILTER_PERIOD_MANAG=? AND "
                    + "OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // SET values are bound in the same order and under the same flags as the text
                // above, so the two stay aligned.
                if (idFilterPeriodManagModified)
                {
                    if (idFilterPeriodManagNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idFilterPeriodManag);
                    }
                    iIndex++;
                }
                if (idFilterPeriodModified)
                {
                    if (idFilterPeriodNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idFilterPeriod);
                    }
                    iIndex++;
                }
                if (idInfoManagementModified)
                {
                    if (idInfoManagementNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, idInfoManagement);
                    }
                    iIndex++;
                }
                if (calcOrderModified)
                {
                    if (calcOrderNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, calcOrder);
                    }
                    iIndex++;
                }
                if (createDateModified)
                {
                    if (createDateNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(
                            iIndex,
                            new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified)
                {
                    if (updateDateNull)
                    {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else
                    {
                        psUpdate.setTimestamp(
                            iIndex,
                            new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateProgramModified)
                {
                    if (updateProgramNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (updateUserModified)
                {
                    if (updateUserNull)
                    {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else
                    {
                        psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (valueWeightModified)
                {
                    if (valueWeightNull)
                    {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else
                    {
                        psUpdate.setLong(iIndex, valueWeight);
                    }
                    iIndex++;
                }
                // The lock counter wraps around to 1 after 99
                if (optimistLock < 99)
                {
                    lNextOptimistLock = optimistLock + 1;
                }
                else
                {
                    lNextOptimistLock = 1;
                }
                // Placeholders run through the SET values, then the new lock, then the key and the
                // old lock for WHERE. For example, a held lock of 42 sends 43 in SET and 42 in
                // WHERE, and a held lock of 99 sends 1 and 99.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key bound here is the field's current value. If a setter has changed the
                // key, WHERE looks for the new key.
                psUpdate.setLong(iIndex, idFilterPeriodManag);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means the key is absent or another writer has moved the lock on.
                // Throwing here skips the updates below, so the object keeps its old version and
                // its flags.
                if (psUpdate.executeUpdate() == 0)
                {
                    throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENBDT_FILTER_PERIOD_MANAGE");
                }
            }
            finally
            {
                if (psUpdate != null)
                {
                    psUpdate.close();
                }
            }
            // Only after success does the object adopt the new lock value, ready for the next
            // update or delete. setOptimistLock raises its modified flag, which resetModifiedFlags
            // then clears.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row matching the held key and lock. Zero affected rows raises
     * GcgcCorruptedRegisterException before any flags change.
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idFilterPeriodManag);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
            {
                throw new GcgcCorruptedRegisterException(
                    "No rows updated in table CENBDT_FILTER_PERIOD_MANAGE");
            }
        }
        finally
        {
            if (ps != null)
            {
                ps.close();
            }
        }
        // Flags every column as changed so that reinserting this object writes its full contents.
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the key. Otherwise it returns a loaded object with all modified
     * flags cleared.
     */
    public static CenbdtFilterPeriodManage read(
        Connection _connection,
        long _idFilterPeriodManag)
        throws SQLException
    {
        CenbdtFilterPeriodManage refCenbdtFilterPeriodManage =
            new CenbdtFilterPeriodManage();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idFilterPeriodManag);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
            refCenbdtFilterPeriodManage.loadResultSet(rs);
        }
        else
        {
            refCenbdtFilterPeriodManage = null;
        }
        // Closing the statement also closes its ResultSet under JDBC rules.
        ps.close();
        return refCenbdtFilterPeriodManage;
    }

    /**
     * Reads the row the caller's cursor is on, by column name, and does not move the cursor, so
     * callers must call next() first.
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        idFilterPeriodManag = _rs.getLong("ID_FILTER_PERIOD_MANAG");
        // wasNull must directly follow the getter it checks: a NULL number reads back as 0, and
        // only wasNull tells it apart from a stored zero.
        idFilterPeriodManagNull = _rs.wasNull();
        idFilterPeriod = _rs.getLong("ID_FILTER_PERIOD");
        idFilterPeriodNull = _rs.wasNull();
        idInfoManagement = _rs.getLong("ID_INFO_MANAGEMENT");
        idInfoManagementNull = _rs.wasNull();
        calcOrder = _rs.getLong("CALC_ORDER");
        calcOrderNull = _rs.wasNull();
        // getDate is called twice. wasNull below reflects the second call, which reads the same
        // column, so the null flag still matches.
        if (_rs.getDate("CREATE_DATE") != null)
        {
            // Only the milliseconds are kept, in a fresh Date, so the field holds no reference to
            // the driver's object.
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        }
        else
        {
            createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
        {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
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
        valueWeight = _rs.getLong("VALUE_WEIGHT");
        valueWeightNull = _rs.wasNull();
        // A freshly loaded object has nothing to write back until a setter is called.
        resetModifiedFlags();
    }

    /**
     * Appends _where and _sort verbatim after WHERE and ORDER BY; a null or blank string leaves
     * that clause out. Every matching row is loaded into memory before returning, and an empty
     * Vector means no match.
     */
    public static Vector search(
        Connection _connection,
        String _where,
        String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENBDT_FILTER_PERIOD_MANAGE ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0))
        {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtFilterPeriodManagees = new Vector();
        while (ls_rs.next())
        {
            CenbdtFilterPeriodManage myCenbdtFilterPeriodManage =
                new CenbdtFilterPeriodManage();
            myCenbdtFilterPeriodManage.loadResultSet(ls_rs);
            myCenbdtFilterPeriodManagees.addElement(
                myCenbdtFilterPeriodManage);
        }
        // Both are closed only after every row has been copied into objects, because loadResultSet
        // reads from the live cursor.
        ls_rs.close();
        myStatement.close();
        return myCenbdtFilterPeriodManagees;
    }

    /**
     * Builds the same query as search but returns an iterator over the open cursor. The Statement
     * and ResultSet stay open until close() is called on the returned iterator.
     */
    public static ISQLIterator searchIterator(
        Connection _connection,
        String _where,
        String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENBDT_FILTER_PERIOD_MANAGE ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0))
        {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtFilterPeriodManagees =
            new SQLIterator(ls_rs);
        return itCenbdtFilterPeriodManagees;
    }

    /**
     * COUNT(*) always returns exactly one row, so the single next() needs no check; no match
     * yields 0.
     */
    public static long countByCriteria(
        Connection _connection,
        String _where)
        throws SQLException
    {
        String query =
            "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FILTER_PERIOD_MANAGE ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * SUM over no matching rows is SQL NULL, which getDouble reads as 0.0, so an empty match and a
     * true zero total look the same. The column name is placed into the text unquoted.
     */
    private static double sumByCriteria(
        Connection _connection,
        String _where,
        String _columnName)
        throws SQLException
    {
        String query =
            "SELECT SUM("
                + _columnName
                + ") AS SUMATORY FROM CENBDT_FILTER_PERIOD_MANAGE ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * _function is placed before the parenthesised column; for example MAX with CALC_ORDER gives
     * SELECT MAX(CALC_ORDER) AS CALCULATION.
     */
    private static Object functionByCriteria(
        Connection _connection,
        String _where,
        String _columnName,
        String _function)
        throws SQLException
    {
        String query =
            "SELECT "
                + _function
                + "("
                + _columnName
                + ") AS CALCULATION FROM CENBDT_FILTER_PERIOD_MANAGE ";
        if ((_where != null) && (_where.trim().length() > 0))
        {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Stays null when no row comes back, and getObject also gives null when the aggregate is
        // SQL NULL, as MAX or MIN over no rows is.
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results become Double and Timestamp results become java.sql.Date. Any
            // other type is returned as the driver gave it.
            if (obj_result instanceof BigDecimal)
            {
                obj_result =
                    new Double(((BigDecimal)obj_result).doubleValue());
            }
            else if (obj_result instanceof Timestamp)
            {
                obj_result =
                    new Date(((Timestamp)obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The result is a Double, a Date, null or another driver type, as described in
     * functionByCriteria.
     */
    public static Object maxByCriteria(
        Connection _connection,
        String _where,
        String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(
        Connection _connection,
        String _where,
        String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Uses NEXTVAL ... FROM DUAL syntax, so the connected database must provide that sequence and
     * the DUAL table. If no row comes back the key is left unchanged; otherwise the new key is
     * marked modified, so a following insert includes it.
     */
    public void newId(Connection _connection)
        throws SQLException
    {
        ResultSet rs = null;
        java.sql.Statement st = null;
        try
        {
            st = _connection.createStatement();
            rs =
                st.executeQuery(
                    "SELECT " + "CENBDT_SEQ_FILTER_PERIOD_MANAG.NEXTVAL" + " FROM DUAL");
            if (rs.next())
            {
                setIdFilterPeriodManag(rs.getLong(1));
            }
            // Closed only on the success path; closing the statement in finally also closes this
            // result set under JDBC rules.
            rs.close();
        }
        finally
        {
            if (st != null)
                st.close();
        }
    }

    /**
     * Borrows a connection from the Pool singleton for the sequence query and returns it in
     * finally, even when the query throws.
     */
    public void newId()
        throws SQLException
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

    /**
     * Wraps an open result set. Each next() builds a new CenbdtFilterPeriodManage from the current
     * row, and close() releases the result set and its statement.
     */
    protected static class SQLIterator implements ISQLIterator
    {

        ResultSet rs;

        /**
         * True while the cursor is on an unread row. It is computed one step ahead, so hasNext
         * makes no database call.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Moves to the first row straight away, so an empty result gives hasNext() false from
            // the start.
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            return ne;
        }

        /**
         * Loads the current row, then advances, so ne always describes the row the next call will
         * return.
         */
        public Object next()
            throws SQLException
        {
            if (hasNext())
            {
                CenbdtFilterPeriodManage myCenbdtFilterPeriodManage =
                    new CenbdtFilterPeriodManage();
                myCenbdtFilterPeriodManage.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtFilterPeriodManage;
            }
            else
            {
                // Calling next() past the last row throws rather than returning null.
                throw new NoSuchElementException();
            }
        }

        /**
         * Closes the owning Statement first, which under JDBC also closes rs; the following
         * rs.close() on an already closed result set has no further effect.
         */
        public void close()
            throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }

    }

}
