/*
 * Maps one row of CENEMI_GROUP_INFO_PANEL to an object and back. Each column is held as a value, a
 * null flag and a modified flag. Setters mark columns as modified, and insert and update build
 * their SQL from the modified columns only, always binding parameters in the same fixed column
 * order. Loading a row or a successful write clears the modified flags. OPTIMIST_LOCK works as a
 * row version: insert writes 1, while update and delete match on both the id and the current lock
 * and throw when no row matches. Static helpers run searches, counts, sums and MIN/MAX, with WHERE
 * and ORDER BY text from the caller appended as given.
 */
package com.cydenex.ocen.emi.manage.persistence;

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

public class CenemiGroupInfoPanel
{
    /**
     * Nine placeholders in fixed column order, with OPTIMIST_LOCK last; insertAll binds its
     * parameters in exactly this order, so adding a column means changing both places.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENEMI_GROUP_INFO_PANEL(ID_GROUP_INFO_PANEL,ID_GROUP_INFO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_PANEL_CONFIGURATION,CALC_ORDER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * The row is removed only if its lock still equals the value this object holds, so a row
     * changed by someone else since it was read is left alone.
     */
    private static final String SQL_DELETE = "DELETE FROM CENEMI_GROUP_INFO_PANEL WHERE ID_GROUP_INFO_PANEL=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENEMI_GROUP_INFO_PANEL WHERE ID_GROUP_INFO_PANEL=?";

    /*--- Member Variables ---*/
    private long idGroupInfoPanel;
    /**
     * Every column follows the same three-field pattern. The null flag starts true, so a fresh
     * object reports each column as null until it is set or loaded, and the modified flag starts
     * false. For the long columns a null is stored as 0, so only the flag tells a real 0 from a
     * NULL.
     */
    private boolean idGroupInfoPanelNull = true;
    private boolean idGroupInfoPanelModified = false;
    private long idGroupInfo;
    private boolean idGroupInfoNull = true;
    private boolean idGroupInfoModified = false;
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
     * Row version as last seen in the database. It stays 0 and null until it is loaded, set, or
     * written by insert or update.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idPanelConfiguration;
    private boolean idPanelConfigurationNull = true;
    private boolean idPanelConfigurationModified = false;
    private long calcOrder;
    private boolean calcOrderNull = true;
    private boolean calcOrderModified = false;

    /*--- Gets & Sets ---*/
    // IdGroupInfoPanel
    public long getIdGroupInfoPanel()
    {
        return idGroupInfoPanel;
    }

    /**
     * Any value, 0 included, counts as non-null. Marking the column modified makes insert and
     * update include it in their SQL.
     */
    public void setIdGroupInfoPanel(long _idGroupInfoPanel)
    {
        this.idGroupInfoPanel = _idGroupInfoPanel;
        this.idGroupInfoPanelModified = true;
        this.idGroupInfoPanelNull = false;
    }

    /**
     * Marks the column modified as well, so the next insert or update writes an explicit SQL NULL
     * instead of leaving the column out.
     */
    public void setNullIdGroupInfoPanel()
    {
        this.idGroupInfoPanel = 0;
        this.idGroupInfoPanelModified = true;
        this.idGroupInfoPanelNull = true;
    }

    /**
     * Sums over the whole table when _where is null or blank. If no rows match, SQL SUM yields
     * NULL, which getDouble reads as 0, so an empty match and a true zero sum look the same.
     */
    static public double sumIdGroupInfoPanel(Connection _connection,
                                              String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_GROUP_INFO_PANEL");
    }

    public boolean isNullIdGroupInfoPanel()
    {
        return idGroupInfoPanelNull;
    }

    // IdGroupInfo
    public long getIdGroupInfo()
    {
        return idGroupInfo;
    }

    public void setIdGroupInfo(long _idGroupInfo)
    {
        this.idGroupInfo = _idGroupInfo;
        this.idGroupInfoModified = true;
        this.idGroupInfoNull = false;
    }

    public void setNullIdGroupInfo()
    {
        this.idGroupInfo = 0;
        this.idGroupInfoModified = true;
        this.idGroupInfoNull = true;
    }

    static public double sumIdGroupInfo(Connection _connection,
                                              String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_GROUP_INFO");
    }

    public boolean isNullIdGroupInfo()
    {
        return idGroupInfoNull;
    }

    // CreateDate
    public Date getCreateDate()
    {
        return createDate;
    }

    /**
     * Passing null behaves like setNullCreateDate. The given Date object is stored by reference,
     * not cloned.
     */
    public void setCreateDate(Date _createDate)
    {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    /**
     * Same effect as setCreateDate: it stores the reference, marks the column modified and derives
     * the null flag from the argument.
     */
    public void setCreateDateExtended(Date _createDate)
    {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = (this.createDate == null);
    }

    public void setNullCreateDate()
    {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    public boolean isNullCreateDate()
    {
        return createDateNull;
    }

    // UpdateDate
    public Date getUpdateDate()
    {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate)
    {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    public void setUpdateDateExtended(Date _updateDate)
    {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = (this.updateDate == null);
    }

    public void setNullUpdateDate()
    {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    public boolean isNullUpdateDate()
    {
        return updateDateNull;
    }

    // UpdateProgram
    public String getUpdateProgram()
    {
        // Returns "" both for a Java null and for the literal text "null", so callers cannot tell
        // these apart from a stored empty string; isNullUpdateProgram reports only the Java null
        // case.
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";

        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram)
    {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = (this.updateProgram == null);
    }

    public void setNullUpdateProgram()
    {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram()
    {
        return updateProgramNull;
    }

    // UpdateUser
    public String getUpdateUser()
    {
        // Same mapping as getUpdateProgram: null or the literal "null" becomes "".
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return "";

        return updateUser;
    }

    public void setUpdateUser(String _updateUser)
    {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = (this.updateUser == null);
    }

    public void setNullUpdateUser()
    {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    public boolean isNullUpdateUser()
    {
        return updateUserNull;
    }

    // OptimistLock
    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * update and delete match the row on this value, so an object that was not loaded from the
     * table needs the current database lock set here first.
     */
    public void setOptimistLock(long _optimistLock)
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

    static public double sumOptimistLock(Connection _connection,
                                              String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    // IdPanelConfiguration
    public long getIdPanelConfiguration()
    {
        return idPanelConfiguration;
    }

    public void setIdPanelConfiguration(long _idPanelConfiguration)
    {
        this.idPanelConfiguration = _idPanelConfiguration;
        this.idPanelConfigurationModified = true;
        this.idPanelConfigurationNull = false;
    }

    public void setNullIdPanelConfiguration()
    {
        this.idPanelConfiguration = 0;
        this.idPanelConfigurationModified = true;
        this.idPanelConfigurationNull = true;
    }

    static public double sumIdPanelConfiguration(Connection _connection,
                                              String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_PANEL_CONFIGURATION");
    }

    public boolean isNullIdPanelConfiguration()
    {
        return idPanelConfigurationNull;
    }

    // CalcOrder
    public long getCalcOrder()
    {
        return calcOrder;
    }

    public void setCalcOrder(long _calcOrder)
    {
        this.calcOrder = _calcOrder;
        this.calcOrderModified = true;
        this.calcOrderNull = false;
    }

    public void setNullCalcOrder()
    {
        this.calcOrder = 0;
        this.calcOrderModified = true;
        this.calcOrderNull = true;
    }

    static public double sumCalcOrder(Connection _connection,
                                              String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "CALC_ORDER");
    }

    public boolean isNullCalcOrder()
    {
        return calcOrderNull;
    }


    /**
     * Every field of the copy passes through a setter, so all nine columns in the copy are marked
     * modified whatever the flags of the source. An insert of the copy therefore writes every
     * column. The Date objects are shared with the source, not cloned. The strings go through the
     * getters, so an update program or update user stored as the text "null" becomes "" in the
     * copy.
     */
    public CenemiGroupInfoPanel copy()
    {
        CenemiGroupInfoPanel newObj = new CenemiGroupInfoPanel();
        if (idGroupInfoPanelNull)
            newObj.setNullIdGroupInfoPanel();
        else
            newObj.setIdGroupInfoPanel(getIdGroupInfoPanel());
        if (idGroupInfoNull)
            newObj.setNullIdGroupInfo();
        else
            newObj.setIdGroupInfo(getIdGroupInfo());
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (idPanelConfigurationNull)
            newObj.setNullIdPanelConfiguration();
        else
            newObj.setIdPanelConfiguration(getIdPanelConfiguration());
        if (calcOrderNull)
            newObj.setNullCalcOrder();
        else
            newObj.setCalcOrder(getCalcOrder());
        return newObj;
    }


    /**
     * Called after loadResultSet and after each successful insert, insertAll and update. Later
     * writes then send only the columns changed since.
     */
    protected void resetModifiedFlags()
    {
        this.idGroupInfoPanelModified = false;
        this.idGroupInfoModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
        this.idPanelConfigurationModified = false;
        this.calcOrderModified = false;
    }


    /**
     * Called after a successful delete, so a following insert writes every column and puts the
     * whole row back.
     */
    protected void setModifiedFlags()
    {
        this.idGroupInfoPanelModified = true;
        this.idGroupInfoModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
        this.idPanelConfigurationModified = true;
        this.calcOrderModified = true;
    }


    /**
     * Builds an INSERT listing only the modified columns, plus OPTIMIST_LOCK, which is always
     * present. For example, after setIdGroupInfoPanel and setIdGroupInfo only, the dates are
     * defaulted below and the statement lists ID_GROUP_INFO_PANEL, ID_GROUP_INFO, CREATE_DATE,
     * UPDATE_DATE and OPTIMIST_LOCK with five placeholders. Columns left out get whatever the
     * database supplies for them.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(151);
        StringBuffer strValues = new StringBuffer(27);

        // Holds a space before the first entry and a comma after it, so the lists come out as '
        // "A","B"' with no trailing comma.
        char cFirstTime = ' ';

        // Defaults the dates only when the caller has not touched them. setNullCreateDate counts
        // as modified, so an explicit null is written as NULL and not replaced by the current
        // time.
        if (!this.createDateModified)
            setCreateDate(new Date(System.currentTimeMillis()));
        if (!this.updateDateModified)
            setUpdateDate(new Date(System.currentTimeMillis()));

        if (this.idGroupInfoPanelModified)
        {
            // Column names are written as double-quoted identifiers, so they must match the
            // table's upper-case names exactly.
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_GROUP_INFO_PANEL"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idGroupInfoModified)
        {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_GROUP_INFO"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (this.createDateModified)
        {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CREATE_DATE"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified)
        {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_DATE"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified)
        {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_PROGRAM"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified)
        {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("UPDATE_USER"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idPanelConfigurationModified)
        {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_PANEL_CONFIGURATION"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (this.calcOrderModified)
        {
            strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("CALC_ORDER"); strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        // Added whatever optimistLockModified says, so any lock value the caller set is not
        // written; the row always starts at version 1.
        strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
        strValues.append(cFirstTime); strValues.append('?');
        cFirstTime = ',';

        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENEMI_GROUP_INFO_PANEL("); strSentence.append(strColumns); strSentence.append(") VALUES (");
        strSentence.append(strValues); strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());

            // Parameter indexes follow the same sequence of flag checks as the column list above.
            // If a column is added to one sequence but not the other, the values bind to the wrong
            // columns.
            if (this.idGroupInfoPanelModified)
            {
                if (idGroupInfoPanelNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idGroupInfoPanel);
                iIndex++;
            }
            if (this.idGroupInfoModified)
            {
                if (idGroupInfoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idGroupInfo);
                iIndex++;
            }
            if (this.createDateModified)
            {
                // The Date's milliseconds are bound as a Timestamp, so any time-of-day part it
                // carries is passed to the driver.
                if (createDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (this.updateDateModified)
            {
                if (updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (this.updateProgramModified)
            {
                if (updateProgramNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            if (this.updateUserModified)
            {
                if (updateUserNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if (this.idPanelConfigurationModified)
            {
                if (idPanelConfigurationNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idPanelConfiguration);
                iIndex++;
            }
            if (this.calcOrderModified)
            {
                if (calcOrderNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, calcOrder);
                iIndex++;
            }
            // Binds 1 to the last placeholder and records 1 in the object before executing. If
            // executeUpdate throws, the object still holds lock 1 and any defaulted dates, and its
            // modified flags stay set.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }

        // Reached only when the statement ran without an exception.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all nine columns, ignoring the modified flags: columns whose null flag is set go in
     * as NULL. Unlike insert, it does not default the dates, so dates never set are stored as
     * NULL. OPTIMIST_LOCK is again forced to 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            if (idGroupInfoPanelNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idGroupInfoPanel);
            iIndex++;
            if (idGroupInfoNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idGroupInfo);
            iIndex++;
            if (createDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            if (idPanelConfigurationNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idPanelConfiguration);
            iIndex++;
            if (calcOrderNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, calcOrder);
            iIndex++;
            ps.setLong(iIndex, 1);
            setOptimistLock(1);

            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }

        resetModifiedFlags();
        return true;
    }

    /**
     * Builds an UPDATE whose SET lists the modified columns plus OPTIMIST_LOCK, and whose WHERE
     * matches on the current id and the lock value held before the update. A stale object
     * therefore updates no row and raises an exception instead of overwriting newer data.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(169);

        char cFirstTime = ' ';
        // Tracks whether any real column was added. OPTIMIST_LOCK alone does not count, because it
        // is appended in every case.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if (this.idGroupInfoPanelModified)
        {
            strSet.append(cFirstTime); strSet.append("ID_GROUP_INFO_PANEL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idGroupInfoModified)
        {
            strSet.append(cFirstTime); strSet.append("ID_GROUP_INFO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.createDateModified)
        {
            strSet.append(cFirstTime); strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateModified)
        {
            strSet.append(cFirstTime); strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateProgramModified)
        {
            strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified)
        {
            strSet.append(cFirstTime); strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idPanelConfigurationModified)
        {
            strSet.append(cFirstTime); strSet.append("ID_PANEL_CONFIGURATION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.calcOrderModified)
        {
            strSet.append(cFirstTime); strSet.append("CALC_ORDER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // With nothing modified, the method reports success without touching the database, and the
        // lock is not advanced.
        if (!hasColumnToUpdate)
            return true;

        StringBuffer strSentence = new StringBuffer(83 + strSet.length());
        strSentence.append("UPDATE CENEMI_GROUP_INFO_PANEL SET ");
        strSentence.append(strSet);
        strSentence.append(" WHERE ID_GROUP_INFO_PANEL=? AND OPTIMIST_LOCK=?");

        PreparedStatement psUpdate = null;
        int iIndex = 1;
        try
        {
            psUpdate = _connection.prepareStatement(strSentence.toString());

            if (this.idGroupInfoPanelModified)
            {
                if (idGroupInfoPanelNull)
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex, idGroupInfoPanel);
                iIndex++;
            }
            if (this.idGroupInfoModified)
            {
                if (idGroupInfoNull)
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex, idGroupInfo);
                iIndex++;
            }
            if (this.createDateModified)
            {
                if (createDateNull)
                    psUpdate.setNull(iIndex, Types.DATE);
                else
                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (this.updateDateModified)
            {
                if (updateDateNull)
                    psUpdate.setNull(iIndex, Types.DATE);
                else
                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (this.updateProgramModified)
            {
                if (updateProgramNull)
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                else
                    psUpdate.setString(iIndex, updateProgram);
                iIndex++;
            }
            if (this.updateUserModified)
            {
                if (updateUserNull)
                    psUpdate.setNull(iIndex, Types.VARCHAR);
                else
                    psUpdate.setString(iIndex, updateUser);
                iIndex++;
            }
            if (this.idPanelConfigurationModified)
            {
                if (idPanelConfigurationNull)
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex, idPanelConfiguration);
                iIndex++;
            }
            if (this.calcOrderModified)
            {
                if (calcOrderNull)
                    psUpdate.setNull(iIndex, Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex, calcOrder);
                iIndex++;
            }
            // The version cycles through 1 to 99. For example, a loaded lock of 5 binds SET
            // OPTIMIST_LOCK=6 WHERE OPTIMIST_LOCK=5, while a lock of 99 wraps to 1. A lock of 0
            // from an object never loaded becomes 1.
            if (optimistLock < 99)
                lNextOptimistLock = optimistLock + 1;
            else
                lNextOptimistLock = 1;
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;

            // The WHERE clause uses the id and lock as currently held in the object's fields,
            // bound after every SET value.
            psUpdate.setLong(iIndex, idGroupInfoPanel);
            iIndex++;
            psUpdate.setLong(iIndex, optimistLock);

            // No matching row means the id is absent or another writer advanced the lock. The
            // exception skips the lines below, so the object keeps its old lock and its modified
            // flags.
            if (psUpdate.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_GROUP_INFO_PANEL");
        }
        finally
        {
            if (psUpdate != null)
                psUpdate.close();
        }
        // Only after success does the object take the new version, so the next update or delete
        // matches the row as now stored.
        this.setOptimistLock(lNextOptimistLock);

        resetModifiedFlags();
        return true;
    }

    /**
     * Uses only the id and the lock; the modified and null flags play no part in choosing the row.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);

            ps.setLong(iIndex, idGroupInfoPanel);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            // Zero rows deleted means the row is absent or its lock no longer matches; the
            // exception keeps the flags unchanged.
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_GROUP_INFO_PANEL");
        }
        finally
        {
            if (ps != null)
                ps.close();
        }

        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the id; otherwise it returns a loaded object whose modified
     * flags are clear. Closing the statement also closes its ResultSet under JDBC rules.
     */
    public static CenemiGroupInfoPanel read(Connection _connection, long _idGroupInfoPanel) throws SQLException
    {
        CenemiGroupInfoPanel refCenemiGroupInfoPanel = new CenemiGroupInfoPanel();

        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);

        ps.setLong(iIndex, _idGroupInfoPanel);
        iIndex++;


        ResultSet rs = ps.executeQuery();

        if (rs.next())
        {
            refCenemiGroupInfoPanel.loadResultSet(rs);
        }
        else
            refCenemiGroupInfoPanel = null;

        ps.close();

        return refCenemiGroupInfoPanel;
    }


    /**
     * Reads the current row by column name. Each wasNull call follows the read of its own column,
     * so the null flags match the database NULLs, and NULL longs come back as 0.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        this.idGroupInfoPanel = _rs.getLong("ID_GROUP_INFO_PANEL");
        this.idGroupInfoPanelNull = _rs.wasNull();
        this.idGroupInfo = _rs.getLong("ID_GROUP_INFO");
        this.idGroupInfoNull = _rs.wasNull();
        // getDate runs twice here. wasNull below reflects the last read, which for a non-null
        // value is the second getDate of this same column, so the flag stays correct.
        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;

        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;

        updateDateNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.idPanelConfiguration = _rs.getLong("ID_PANEL_CONFIGURATION");
        this.idPanelConfigurationNull = _rs.wasNull();
        this.calcOrder = _rs.getLong("CALC_ORDER");
        this.calcOrderNull = _rs.wasNull();

        // A freshly loaded object has nothing pending, so an immediate update is a no-op until a
        // setter runs.
        resetModifiedFlags();
    }

    /**
     * Appends _where and _sort as raw SQL without their keywords; null or blank text skips the
     * clause. For example, "ID_GROUP_INFO=7" and "CALC_ORDER" give SELECT * FROM
     * CENEMI_GROUP_INFO_PANEL WHERE ID_GROUP_INFO=7  ORDER BY CALC_ORDER. The result is a raw
     * Vector of loaded objects, empty when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        CenemiGroupInfoPanel myCenemiGroupInfoPanel;
        String query = "SELECT * FROM CENEMI_GROUP_INFO_PANEL ";

        if ((_where != null) && (_where.trim().length() > 0))
            query = query + "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() > 0))
            query = query + " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenemiGroupInfoPaneles = new Vector();

        while (ls_rs.next())
        {
            myCenemiGroupInfoPanel = new CenemiGroupInfoPanel();

            myCenemiGroupInfoPanel.loadResultSet(ls_rs);

            myCenemiGroupInfoPaneles.addElement(myCenemiGroupInfoPanel);
        }
        ls_rs.close();
        myStatement.close();

        return myCenemiGroupInfoPaneles;
    }

    /**
     * Builds the same query as search but returns an iterator over the open ResultSet instead of
     * loading every row at once. The statement stays open until the caller closes the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENEMI_GROUP_INFO_PANEL ";

        if ((_where != null) && (_where.trim().length() > 0))
            query = query + "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() > 0))
            query = query + " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenemiGroupInfoPaneles = new SQLIterator(ls_rs);

        return itCenemiGroupInfoPaneles;
    }


    /**
     * COUNT(*) always returns exactly one row, which is why next() is called without checking its
     * result; a blank _where counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_GROUP_INFO_PANEL ";

        if ((_where != null) && (_where.trim().length() > 0))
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
     * _columnName is placed into the SQL text as given. The helper backs the public sum methods,
     * each of which passes a fixed column name.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_GROUP_INFO_PANEL ";

        if ((_where != null) && (_where.trim().length() > 0))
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
     * Returns null when the query gives no row or the aggregate is NULL, for instance when no rows
     * match. A BigDecimal becomes a Double and a Timestamp becomes a java.sql.Date; any other type
     * is returned as the driver gives it. For example, MAX(CALC_ORDER) returned as BigDecimal 12
     * comes back as Double 12.0.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_GROUP_INFO_PANEL ";

        if ((_where != null) && (_where.trim().length() > 0))
            query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;

        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal)
                obj_result = new Double((((BigDecimal)obj_result).doubleValue()));
            else if (obj_result instanceof java.sql.Timestamp)
            {
                // Turn a Timestamp result into a java.sql.Date
                obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
            }
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Any column of the table may be named; the caller casts the Object result according to the
     * conversions in functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }


    /**
     * Same as maxByCriteria but with MIN, so the same null and type rules apply.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

     /**
      * Takes the next value of the CENEMI_SEQ_GROUP_INFO_PANEL sequence through DUAL and stores it
      * as the id. This also marks the id modified, so a following insert includes it. If the query
      * returns no row, the id is left as it was.
      */
     public void newId(Connection _connection) throws SQLException
    {
        ResultSet rs = null;
        Statement st = null;
        try
        {
            st = _connection.createStatement();

            rs = st.executeQuery("SELECT CENEMI_SEQ_GROUP_INFO_PANEL.NEXTVAL FROM DUAL");
            if(rs.next())
            {
                setIdGroupInfoPanel(rs.getLong(1));
            }
            rs.close();
        }
        finally
        {
            if(st != null)
                st.close();
        }
    }

    /**
     * Borrows a connection from the Pool singleton for the sequence query and hands it back in the
     * finally block, even when the query throws.
     */
    public void newId() throws SQLException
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
                refPool.freeConnection(conn);
        }
    }



    //#################################################
    //       Inner Class SQLIterator Implementation
    //#################################################
    protected static class SQLIterator implements ISQLIterator
    {
        /**
         * The iterator reads one row ahead: ne records whether rs is positioned on a row that next
         * has not yet returned.
         */
        ResultSet rs;
        boolean ne;

        /**
         * Advances at once, so hasNext can answer without moving the cursor, and an empty result
         * gives hasNext false from the start.
         */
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
         * Loads the row under the cursor, then moves ahead to set up the next hasNext answer. Once
         * the rows are used up it throws NoSuchElementException.
         */
        public Object next() throws SQLException
        {
            if (hasNext())
            {
                CenemiGroupInfoPanel myCenemiGroupInfoPanel = new CenemiGroupInfoPanel();
                myCenemiGroupInfoPanel.loadResultSet(rs);
                ne = rs.next();
                return myCenemiGroupInfoPanel;
            }
            else
                throw new NoSuchElementException();
        }

        /**
         * Fetches the statement while the ResultSet is still open, then closes it, which under
         * JDBC also closes the ResultSet. The following close on the already closed ResultSet has
         * no effect.
         */
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }

}
