/*
 * Maps one row of the CENBDT_WF_CHANGE_STEP_MODULE table to an object and back through plain JDBC.
 * Each column is held as a value plus a null flag and a modified flag. Setters raise both flags,
 * loadResultSet fills them from a row and clears the modified flags, and insert and update write
 * only the columns whose modified flag is set. OPTIMIST_LOCK acts as a row version: insert writes
 * 1, update advances it in a 1 to 99 cycle and matches the old value in its WHERE clause, and
 * delete also requires a match. Static helpers run reads, searches, counts and aggregates built
 * from caller-supplied WHERE and ORDER BY text, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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
 * Instances hold no connection. Every database method takes a Connection from the caller, except
 * newId() without arguments, which borrows one from the pool.
 */
public class CenbdtWfChangeStepModule
{
    /**
     * The column order here is the binding order insertAll follows, with the key first and
     * OPTIMIST_LOCK thirteenth. Moving a column in either place misaligns every parameter after
     * it.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_WF_CHANGE_STEP_MODULE(ID_CHANGE_STEP_MODULE,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,MODULE,CODE_ATTRIBUTE,VALUE_ATTRIBUTE,COD_TYPE,STATUS_FROM,STATUS_TO,WO_ACTIVITY_STATUS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the lock still match what this object holds. A row
     * changed by another update since it was read is left alone and reported through the zero-row
     * check in delete.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_WF_CHANGE_STEP_MODULE WHERE ID_CHANGE_STEP_MODULE=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column so that loadResultSet can find each one by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_WF_CHANGE_STEP_MODULE WHERE ID_CHANGE_STEP_MODULE=?";

    /**
     * Each column is stored as three fields: the value, a flag saying it is SQL NULL, and a flag
     * saying it was set since the last load or write. The flags start as null and unmodified, so a
     * fresh object inserts only the columns it was given, plus OPTIMIST_LOCK.
     */
    private long idChangeStepModule;
    /**
     * For primitive long columns this flag is the only way to tell SQL NULL from a stored 0,
     * because the value reads 0 in both cases.
     */
    private boolean idChangeStepModuleNull = true;
    private boolean idChangeStepModuleModified = false;
    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;
    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;
    /**
     * Row version used in the WHERE clause of update and delete. insert and insertAll set it to 1,
     * and update replaces it with the next value in the cycle.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long module;
    private boolean moduleNull = true;
    private boolean moduleModified = false;
    private String codeAttribute;
    private boolean codeAttributeNull = true;
    private boolean codeAttributeModified = false;
    private String valueAttribute;
    private boolean valueAttributeNull = true;
    private boolean valueAttributeModified = false;
    private String codType;
    private boolean codTypeNull = true;
    private boolean codTypeModified = false;
    private String statusFrom;
    private boolean statusFromNull = true;
    private boolean statusFromModified = false;
    private String statusTo;
    private boolean statusToNull = true;
    private boolean statusToModified = false;
    private String woActivityStatus;
    private boolean woActivityStatusNull = true;
    private boolean woActivityStatusModified = false;

    public long getIdChangeStepModule()
    {
        return idChangeStepModule;
    }

    /**
     * Marks the key as modified, so an insert includes ID_CHANGE_STEP_MODULE and an update puts it
     * in the SET list as well.
     */
    public void setIdChangeStepModule(long _idChangeStepModule)
    {
        idChangeStepModule = _idChangeStepModule;
        idChangeStepModuleModified = true;
        idChangeStepModuleNull = false;
    }

    /**
     * Stores 0 with the null flag raised. Writers bind SQL NULL for the column, but update and
     * delete still bind the field value 0 in their WHERE clause.
     */
    public void setNullIdChangeStepModule()
    {
        idChangeStepModule = 0;
        idChangeStepModuleModified = true;
        idChangeStepModuleNull = true;
    }

    /**
     * Sums the column over the rows matching _where. See sumByCriteria for how no matching rows
     * comes out.
     */
    public static double sumIdChangeStepModule(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_CHANGE_STEP_MODULE");
    }

    public boolean isNullIdChangeStepModule()
    {
        return idChangeStepModuleNull;
    }

    /**
     * Returns the stored reference itself, so a caller changing it with setTime alters this object
     * without raising the modified flag.
     */
    public Date getCreateDate()
    {
        return createDate;
    }

    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument. The
     * null flag is derived from that result, so it follows whatever the helper returns for a null
     * input.
     */
    public void setCreateDate(Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = createDate == null;
    }

    /**
     * Stores the argument unchanged. insert and update bind it as a Timestamp built from
     * getTime(), so whatever time of day it carries reaches the column.
     */
    public void setCreateDateExtended(Date _createDate)
    {
        createDate = _createDate;
        createDateModified = true;
        createDateNull = createDate == null;
    }

    /**
     * Unlike setCreateDate(null), this skips the helper and always raises the null flag.
     */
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

    public void setUpdateDate(Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = updateDate == null;
    }

    public void setUpdateDateExtended(Date _updateDate)
    {
        updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = updateDate == null;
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
     * Returns "" both for a Java null and for the four-character text null. Callers must use
     * isNullUpdateUser to tell SQL NULL from an empty or literal value. The other string getters
     * follow the same rule.
     */
    public String getUpdateUser()
    {
        if (updateUser == null)
            return "";
        if (updateUser.equals("null"))
            return "";
        return updateUser;
    }

    /**
     * A null argument raises the null flag. Any other string, including "", is written as given.
     */
    public void setUpdateUser(String _updateUser)
    {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = updateUser == null;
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

    public String getUpdateProgram()
    {
        if (updateProgram == null)
            return "";
        if (updateProgram.equals("null"))
            return "";
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram)
    {
        updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = updateProgram == null;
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

    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Callers normally take this value from a loaded row. update and delete use it in their WHERE
     * clause, so a value that differs from the stored one makes them throw
     * GcgcCorruptedRegisterException.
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

    public long getModule()
    {
        return module;
    }

    /**
     * Setting the module marks it modified even when the value equals the loaded one, so an update
     * then rewrites the column.
     */
    public void setModule(long _module)
    {
        module = _module;
        moduleModified = true;
        moduleNull = false;
    }

    public void setNullModule()
    {
        module = 0;
        moduleModified = true;
        moduleNull = true;
    }

    public static double sumModule(Connection _connection, String _where)
        throws SQLException
    {
        return sumByCriteria(_connection, _where, "MODULE");
    }

    public boolean isNullModule()
    {
        return moduleNull;
    }

    public String getCodeAttribute()
    {
        if (codeAttribute == null)
            return "";
        if (codeAttribute.equals("null"))
            return "";
        return codeAttribute;
    }

    public void setCodeAttribute(String _codeAttribute)
    {
        codeAttribute = _codeAttribute;
        codeAttributeModified = true;
        codeAttributeNull = codeAttribute == null;
    }

    public void setNullCodeAttribute()
    {
        codeAttribute = null;
        codeAttributeModified = true;
        codeAttributeNull = true;
    }

    public boolean isNullCodeAttribute()
    {
        return codeAttributeNull;
    }

    public String getValueAttribute()
    {
        if (valueAttribute == null)
            return "";
        if (valueAttribute.equals("null"))
            return "";
        return valueAttribute;
    }

    public void setValueAttribute(String _valueAttribute)
    {
        valueAttribute = _valueAttribute;
        valueAttributeModified = true;
        valueAttributeNull = valueAttribute == null;
    }

    public void setNullValueAttribute()
    {
        valueAttribute = null;
        valueAttributeModified = true;
        valueAttributeNull = true;
    }

    public boolean isNullValueAttribute()
    {
        return valueAttributeNull;
    }

    public String getCodType()
    {
        if (codType == null)
            return "";
        if (codType.equals("null"))
            return "";
        return codType;
    }

    public void setCodType(String _codType)
    {
        codType = _codType;
        codTypeModified = true;
        codTypeNull = codType == null;
    }

    public void setNullCodType()
    {
        codType = null;
        codTypeModified = true;
        codTypeNull = true;
    }

    public boolean isNullCodType()
    {
        return codTypeNull;
    }

    public String getStatusFrom()
    {
        if (statusFrom == null)
            return "";
        if (statusFrom.equals("null"))
            return "";
        return statusFrom;
    }

    public void setStatusFrom(String _statusFrom)
    {
        statusFrom = _statusFrom;
        statusFromModified = true;
        statusFromNull = statusFrom == null;
    }

    public void setNullStatusFrom()
    {
        statusFrom = null;
        statusFromModified = true;
        statusFromNull = true;
    }

    public boolean isNullStatusFrom()
    {
        return statusFromNull;
    }

    public String getStatusTo()
    {
        if (statusTo == null)
            return "";
        if (statusTo.equals("null"))
            return "";
        return statusTo;
    }

    public void setStatusTo(String _statusTo)
    {
        statusTo = _statusTo;
        statusToModified = true;
        statusToNull = statusTo == null;
    }

    public void setNullStatusTo()
    {
        statusTo = null;
        statusToModified = true;
        statusToNull = true;
    }

    public boolean isNullStatusTo()
    {
        return statusToNull;
    }

    public String getWoActivityStatus()
    {
        if (woActivityStatus == null)
            return "";
        if (woActivityStatus.equals("null"))
            return "";
        return woActivityStatus;
    }

    public void setWoActivityStatus(String _woActivityStatus)
    {
        woActivityStatus = _woActivityStatus;
        woActivityStatusModified = true;
        woActivityStatusNull = woActivityStatus == null;
    }

    public void setNullWoActivityStatus()
    {
        woActivityStatus = null;
        woActivityStatusModified = true;
        woActivityStatusNull = true;
    }

    public boolean isNullWoActivityStatus()
    {
        return woActivityStatusNull;
    }

    /**
     * Rebuilds the object through the public setters, so every column of the copy is marked
     * modified and a following insert writes all of them. Dates go through setCreateDate and
     * setUpdateDate rather than the Extended forms, so they pass through simpleDateWithoutTime
     * again. Strings come through the getters, so a stored literal "null" arrives in the copy as
     * "" with its null flag down. The lock is copied as well, so an update of the copy matches the
     * same stored version.
     */
    public CenbdtWfChangeStepModule copy()
    {
        CenbdtWfChangeStepModule newObj = new CenbdtWfChangeStepModule();
        if (idChangeStepModuleNull)
            newObj.setNullIdChangeStepModule();
        else
            newObj.setIdChangeStepModule(getIdChangeStepModule());
        if (createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if (updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if (updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if (updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (moduleNull)
            newObj.setNullModule();
        else
            newObj.setModule(getModule());
        if (codeAttributeNull)
            newObj.setNullCodeAttribute();
        else
            newObj.setCodeAttribute(getCodeAttribute());
        if (valueAttributeNull)
            newObj.setNullValueAttribute();
        else
            newObj.setValueAttribute(getValueAttribute());
        if (codTypeNull)
            newObj.setNullCodType();
        else
            newObj.setCodType(getCodType());
        if (statusFromNull)
            newObj.setNullStatusFrom();
        else
            newObj.setStatusFrom(getStatusFrom());
        if (statusToNull)
            newObj.setNullStatusTo();
        else
            newObj.setStatusTo(getStatusTo());
        if (woActivityStatusNull)
            newObj.setNullWoActivityStatus();
        else
            newObj.setWoActivityStatus(getWoActivityStatus());
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update and at the end of loadResultSet. The
     * object then counts as matching the row, and a further update with no setter calls does
     * nothing.
     */
    protected void resetModifiedFlags()
    {
        idChangeStepModuleModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        moduleModified = false;
        codeAttributeModified = false;
        valueAttributeModified = false;
        codTypeModified = false;
        statusFromModified = false;
        statusToModified = false;
        woActivityStatusModified = false;
    }

    /**
     * Called after delete, so inserting the same object again writes every column, nulls included,
     * rather than only those set since the last load.
     */
    protected void setModifiedFlags()
    {
        idChangeStepModuleModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        moduleModified = true;
        codeAttributeModified = true;
        valueAttributeModified = true;
        codTypeModified = true;
        statusFromModified = true;
        statusToModified = true;
        woActivityStatusModified = true;
    }

    /**
     * Builds the column and placeholder lists from the modified flags, always ending with
     * OPTIMIST_LOCK, then binds values in that same order. For example, with only setModule and
     * setCodType called, the text is INSERT INTO CENBDT_WF_CHANGE_STEP_MODULE(
     * "MODULE","COD_TYPE","OPTIMIST_LOCK") VALUES ( ?,?,?). Parameters 1 to 3 then receive the
     * module, the code type and 1.
     */
    public boolean insert(Connection _connection)
        throws SQLException
    {
        // These capacities are only starting sizes; the buffers grow as needed.
        StringBuffer strColumns = new StringBuffer(13 * 15 + 6);
        StringBuffer strValues = new StringBuffer(39);
        // Holds a space before the first entry and a comma for each later one, so neither list
        // starts with a comma.
        char cFirstTime = ' ';
        if (idChangeStepModuleModified)
        {
            strColumns.append(cFirstTime);
            // Quoted identifiers are matched exactly as written, so the upper-case names must
            // match the table's column names character for character.
            strColumns.append('"');
            strColumns.append("ID_CHANGE_STEP_MODULE");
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
        if (moduleModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MODULE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codeAttributeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CODE_ATTRIBUTE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (valueAttributeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALUE_ATTRIBUTE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTypeModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TYPE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (statusFromModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("STATUS_FROM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (statusToModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("STATUS_TO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (woActivityStatusModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("WO_ACTIVITY_STATUS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is added whatever its modified flag says. When no other column is
        // modified, the statement inserts this single column.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_WF_CHANGE_STEP_MODULE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameter positions are 1-based and advance only for columns appended above. Each block
        // below must test the same flag, in the same order, as its partner in the list-building
        // code.
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idChangeStepModuleModified)
            {
                // Type code 2 is java.sql.Types.NUMERIC. The code 91 used for dates is DATE, and
                // 12 for strings is VARCHAR.
                if (idChangeStepModuleNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, idChangeStepModule);
                iIndex++;
            }
            if (createDateModified)
            {
                // A non-null Date is sent as a Timestamp of the same instant, so its time part is
                // kept.
                if (createDateNull)
                    ps.setNull(iIndex, 91);
                else
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified)
            {
                if (updateDateNull)
                    ps.setNull(iIndex, 91);
                else
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateUserModified)
            {
                if (updateUserNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if (updateProgramModified)
            {
                if (updateProgramNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            if (moduleModified)
            {
                if (moduleNull)
                    ps.setNull(iIndex, 2);
                else
                    ps.setLong(iIndex, module);
                iIndex++;
            }
            if (codeAttributeModified)
            {
                if (codeAttributeNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, codeAttribute);
                iIndex++;
            }
            if (valueAttributeModified)
            {
                if (valueAttributeNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, valueAttribute);
                iIndex++;
            }
            if (codTypeModified)
            {
                if (codTypeNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, codType);
                iIndex++;
            }
            if (statusFromModified)
            {
                if (statusFromNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, statusFrom);
                iIndex++;
            }
            if (statusToModified)
            {
                if (statusToNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, statusTo);
                iIndex++;
            }
            if (woActivityStatusModified)
            {
                if (woActivityStatusNull)
                    ps.setNull(iIndex, 12);
                else
                    ps.setString(iIndex, woActivityStatus);
                iIndex++;
            }
            // The lock of a new row always starts at 1, whatever this object held, and the field
            // is set to match.
            ps.setLong(iIndex, 1);
            setOptimistLock(1L);
            ps.executeUpdate();
        }
        finally
        {
            if (ps != null)
                ps.close();
        }
        // The flags are cleared only after executeUpdate returns. An exception from it leaves them
        // set, so the same columns are written if insert is called again.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all thirteen columns with the fixed SQL_INSERT_ALL text and ignores the modified
     * flags. Columns whose null flag is up are bound as SQL NULL, so a fresh object with only some
     * setters called stores NULL in the rest instead of letting column defaults apply.
     */
    public boolean insertAll(Connection _connection)
        throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idChangeStepModuleNull)
                ps.setNull(iIndex, 2);
            else
                ps.setLong(iIndex, idChangeStepModule);
            iIndex++;
            if (createDateNull)
                ps.setNull(iIndex, 91);
            else
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;
            if (updateDateNull)
                ps.setNull(iIndex, 91);
            else
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex, 12);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, 12);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if (moduleNull)
                ps.setNull(iIndex, 2);
            else
                ps.setLong(iIndex, module);
            iIndex++;
            if (codeAttributeNull)
                ps.setNull(iIndex, 12);
            else
                ps.setString(iIndex, codeAttribute);
            iIndex++;
            if (valueAttributeNull)
                ps.setNull(iIndex, 12);
            else
                ps.setString(iIndex, valueAttribute);
            iIndex++;
            if (codTypeNull)
                ps.setNull(iIndex, 12);
            else
                ps.setString(iIndex, codType);
            iIndex++;
            if (statusFromNull)
                ps.setNull(iIndex, 12);
            else
                ps.setString(iIndex, statusFrom);
            iIndex++;
            if (statusToNull)
                ps.setNull(iIndex, 12);
            else
                ps.setString(iIndex, statusTo);
            iIndex++;
            if (woActivityStatusNull)
                ps.setNull(iIndex, 12);
            else
                ps.setString(iIndex, woActivityStatus);
            iIndex++;
            // The thirteenth placeholder is OPTIMIST_LOCK, which is always 1 for a new row.
            ps.setLong(iIndex, 1);
            setOptimistLock(1L);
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
     * Builds a SET list from the modified flags plus a new OPTIMIST_LOCK, and limits the statement
     * to the row whose key and lock still equal this object's fields. If no row matches,
     * GcgcCorruptedRegisterException is thrown and neither the lock field nor the flags change.
     */
    public boolean update(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(13 * 17 + 6);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        if (idChangeStepModuleModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CHANGE_STEP_MODULE");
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
        if (updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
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
        if (moduleModified)
        {
            strSet.append(cFirstTime);
            strSet.append("MODULE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codeAttributeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CODE_ATTRIBUTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (valueAttributeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALUE_ATTRIBUTE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTypeModified)
        {
            strSet.append(cFirstTime);
            strSet.append("COD_TYPE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (statusFromModified)
        {
            strSet.append(cFirstTime);
            strSet.append("STATUS_FROM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (statusToModified)
        {
            strSet.append(cFirstTime);
            strSet.append("STATUS_TO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (woActivityStatusModified)
        {
            strSet.append(cFirstTime);
            strSet.append("WO_ACTIVITY_STATUS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // hasColumnToUpdate ignores optimistLockModified, so setOptimistLock on its own never
        // causes a write. With nothing modified the method returns true without touching the
        // database.
        if (!hasColumnToUpdate)
            return true;
        StringBuffer strSentence = new StringBuffer(65 + 25 + strSet.length());
        strSentence.append("UPDATE CENBDT_WF_CHANGE_STEP_MODULE");
        strSentence.append(" SET ");
        strSentence.append(strSet);
        // The key and lock in this WHERE clause come from the current fields and are bound after
        // all SET values.
        strSentence.append(" WHERE ID_CHANGE_STEP_MODULE=? AND OPTIMIST_LOCK=?");
        PreparedStatement psUpdate = null;
        int iIndex = 1;
        try
        {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if (idChangeStepModuleModified)
            {
                if (idChangeStepModuleNull)
                    psUpdate.setNull(iIndex, 2);
                else
                    psUpdate.setLong(iIndex, idChangeStepModule);
                iIndex++;
            }
            if (createDateModified)
            {
                if (createDateNull)
                    psUpdate.setNull(iIndex, 91);
                else
                    psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
            }
            if (updateDateModified)
            {
                if (updateDateNull)
                    psUpdate.setNull(iIndex, 91);
                else
                    psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if (updateUserModified)
            {
                if (updateUserNull)
                    psUpdate.setNull(iIndex, 12);
                else
                    psUpdate.setString(iIndex, updateUser);
                iIndex++;
            }
            if (updateProgramModified)
            {
                if (updateProgramNull)
                    psUpdate.setNull(iIndex, 12);
                else
                    psUpdate.setString(iIndex, updateProgram);
                iIndex++;
            }
            if (moduleModified)
            {
                if (moduleNull)
                    psUpdate.setNull(iIndex, 2);
                else
                    psUpdate.setLong(iIndex, module);
                iIndex++;
            }
            if (codeAttributeModified)
            {
                if (codeAttributeNull)
                    psUpdate.setNull(iIndex, 12);
                else
                    psUpdate.setString(iIndex, codeAttribute);
                iIndex++;
            }
            if (valueAttributeModified)
            {
                if (valueAttributeNull)
                    psUpdate.setNull(iIndex, 12);
                else
                    psUpdate.setString(iIndex, valueAttribute);
                iIndex++;
            }
            if (codTypeModified)
            {
                if (codTypeNull)
                    psUpdate.setNull(iIndex, 12);
                else
                    psUpdate.setString(iIndex, codType);
                iIndex++;
            }
            if (statusFromModified)
            {
                if (statusFromNull)
                    psUpdate.setNull(iIndex, 12);
                else
                    psUpdate.setString(iIndex, statusFrom);
                iIndex++;
            }
            if (statusToModified)
            {
                if (statusToNull)
                    psUpdate.setNull(iIndex, 12);
                else
                    psUpdate.setString(iIndex, statusTo);
                iIndex++;
            }
            if (woActivityStatusModified)
            {
                if (woActivityStatusNull)
                    psUpdate.setNull(iIndex, 12);
                else
                    psUpdate.setString(iIndex, woActivityStatus);
                iIndex++;
            }
            // The version cycles from 1 to 99 and back. For example, 5 becomes 6, 98 becomes 99,
            // and 99 or anything larger becomes 1. A value below 99, such as -3, simply gains one
            // and becomes -2.
            if (optimistLock < 99L)
                lNextOptimistLock = optimistLock + 1L;
            else
                lNextOptimistLock = 1L;
            // Binding order is the SET values, then the new lock, then the key and the old lock
            // for the WHERE clause.
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            psUpdate.setLong(iIndex, idChangeStepModule);
            iIndex++;
            psUpdate.setLong(iIndex, optimistLock);
            // Zero rows means either no row has this key, or its lock has moved on since this
            // object was read or last written.
            if (psUpdate.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_CHANGE_STEP_MODULE");
        }
        finally
        {
            if (psUpdate != null)
                psUpdate.close();
        }
        // The new lock is stored only after success, so a later update on this object matches the
        // version it just wrote.
        setOptimistLock(lNextOptimistLock);
        resetModifiedFlags();
        return true;
    }

    /**
     * Removes the row matching the current key and lock, and throws GcgcCorruptedRegisterException
     * if none matched. The object's values stay in place; only the modified flags are raised.
     */
    public boolean delete(Connection _connection)
        throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            // Both values come straight from the fields, so the delete targets the version this
            // object last loaded or wrote.
            ps.setLong(iIndex, idChangeStepModule);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_CHANGE_STEP_MODULE");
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
     * Returns a loaded object for the given key, or null when no row has it. The result set is
     * released by closing its statement, because JDBC closes a statement's open result set along
     * with it.
     */
    public static CenbdtWfChangeStepModule read(Connection _connection, long _idChangeStepModule)
        throws SQLException
    {
        CenbdtWfChangeStepModule refCenbdtWfChangeStepModule = new CenbdtWfChangeStepModule();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idChangeStepModule);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first row returned is loaded; any further rows are not read.
        if (rs.next())
        {
            refCenbdtWfChangeStepModule.loadResultSet(rs);
        }
        else
        {
            refCenbdtWfChangeStepModule = null;
        }
        ps.close();
        return refCenbdtWfChangeStepModule;
    }

    /**
     * Reads every column by name from the cursor's current row, so the caller must already have
     * positioned it with next(). Each wasNull call directly follows the read of its own column,
     * which is what makes it report on that column.
     */
    public void loadResultSet(ResultSet _rs)
        throws SQLException
    {
        idChangeStepModule = _rs.getLong("ID_CHANGE_STEP_MODULE");
        idChangeStepModuleNull = _rs.wasNull();
        // The date is read a second time to copy it into a new java.sql.Date. Either way, the last
        // getDate call is on this column, so the wasNull after the branch still refers to it.
        if (_rs.getDate("CREATE_DATE") != null)
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else
            updateDate = null;
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        module = _rs.getLong("MODULE");
        moduleNull = _rs.wasNull();
        codeAttribute = _rs.getString("CODE_ATTRIBUTE");
        codeAttributeNull = _rs.wasNull();
        valueAttribute = _rs.getString("VALUE_ATTRIBUTE");
        valueAttributeNull = _rs.wasNull();
        codType = _rs.getString("COD_TYPE");
        codTypeNull = _rs.wasNull();
        statusFrom = _rs.getString("STATUS_FROM");
        statusFromNull = _rs.wasNull();
        statusTo = _rs.getString("STATUS_TO");
        statusToNull = _rs.wasNull();
        woActivityStatus = _rs.getString("WO_ACTIVITY_STATUS");
        woActivityStatusNull = _rs.wasNull();
        // Clears the modified flags so that a freshly loaded object counts as unchanged.
        resetModifiedFlags();
    }

    /**
     * Reads every matching row into memory and returns them as loaded objects in a Vector, which
     * is empty when nothing matches. searchIterator reads them one at a time instead.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENBDT_WF_CHANGE_STEP_MODULE ";
        // _where and _sort are pasted into the SQL text as given, without binding, so they must be
        // complete SQL fragments written with the table's column names. Null, empty or blank
        // values are left out.
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtWfChangeStepModulees = new Vector();
        while (ls_rs.next())
        {
            CenbdtWfChangeStepModule myCenbdtWfChangeStepModule = new CenbdtWfChangeStepModule();
            myCenbdtWfChangeStepModule.loadResultSet(ls_rs);
            myCenbdtWfChangeStepModulees.addElement(myCenbdtWfChangeStepModule);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtWfChangeStepModulees;
    }

    /**
     * Runs the same query as search, but hands the open result set to an SQLIterator. The
     * Statement stays open after return, and the caller must call close() on the iterator, which
     * closes the statement through the result set.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
        throws SQLException
    {
        String query = "SELECT * FROM CENBDT_WF_CHANGE_STEP_MODULE ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query = query + " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtWfChangeStepModulees = new SQLIterator(ls_rs);
        return itCenbdtWfChangeStepModulees;
    }

    /**
     * Returns the number of rows matching _where, or of the whole table when _where is null or
     * blank.
     */
    public static long countByCriteria(Connection _connection, String _where)
        throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_CHANGE_STEP_MODULE ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always yields exactly one row, so next() is called without checking its result.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Returns 0.0 when no rows match or all values are NULL, because SUM then gives SQL NULL and
     * ResultSet.getDouble turns that into 0. Callers cannot tell that case from a real zero total.
     * For example, sumOptimistLock(conn, "MODULE = 7") over two rows whose locks are 3 and 4
     * returns 7.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY " +
            "FROM CENBDT_WF_CHANGE_STEP_MODULE ";
        if (_where != null && _where.trim().length() > 0)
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
     * Applies an SQL aggregate such as MAX or MIN to one column, with both _function and
     * _columnName inserted into the text verbatim. Returns null when the aggregate is SQL NULL,
     * which is the case when no rows match.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
        throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " +
            "FROM CENBDT_WF_CHANGE_STEP_MODULE ";
        if (_where != null && _where.trim().length() > 0)
            query = query + "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results become Double, and Timestamp results become a java.sql.Date of
            // the same instant. Any other type is returned as the driver gave it.
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp) obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * _columnName may be any column name or SQL expression text the database accepts inside MAX.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
        throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENBDT_SEQ_WF_CHANGE_STEP_MOD sequence and stores it as the key
     * through setIdChangeStepModule, so the key is marked modified and the next insert writes it.
     * If the query returns no row, the key is left unchanged. insert never generates a key itself,
     * so this must run before it when the caller has no key.
     */
    public void newId(Connection _connection)
        throws SQLException
    {
        ResultSet rs = null;
        Statement st = null;
        try
        {
            st = _connection.createStatement();
            // DUAL yields one row, so each call draws exactly one sequence number, and that number
            // is used up even if no insert follows.
            rs = st.executeQuery("SELECT CENBDT_SEQ_WF_CHANGE_STEP_MOD.NEXTVAL FROM DUAL");
            if (rs.next())
                setIdChangeStepModule(rs.getLong(1));
            rs.close();
        }
        finally
        {
            // Closing the statement in finally also releases the result set when the query or the
            // read threw.
            if (st != null)
                st.close();
        }
    }

    /**
     * Works like newId(Connection) but borrows a connection from the Pool singleton and always
     * hands it back in finally. The sequence call therefore runs on a connection separate from any
     * the caller holds.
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
                refPool.freeConnection(conn);
        }
    }

    /**
     * Walks a result set one row ahead. The constructor advances to the first row, hasNext reports
     * whether a row is waiting, and next loads that row into a new object before advancing again.
     */
    protected static class SQLIterator
    implements ISQLIterator
    {
        ResultSet rs;
        /**
         * Holds the result of the latest rs.next(); false means the cursor is past the last row.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs)
            throws SQLException
        {
            rs = _rs;
            // Reading the first row here means a query with no rows gives hasNext false straight
            // away.
            ne = rs.next();
        }

        public boolean hasNext()
            throws SQLException
        {
            return ne;
        }

        /**
         * Throws NoSuchElementException once the rows are used up, rather than returning null.
         */
        public Object next()
            throws SQLException
        {
            if (hasNext())
            {
                CenbdtWfChangeStepModule myCenbdtWfChangeStepModule = new CenbdtWfChangeStepModule();
                myCenbdtWfChangeStepModule.loadResultSet(rs);
                // Advancing after the load keeps the cursor one row ahead, so hasNext needs no
                // database call.
                ne = rs.next();
                return myCenbdtWfChangeStepModule;
            }
            else
                throw new NoSuchElementException();
        }

        /**
         * Closes the owning Statement first, then the result set. searchIterator leaves that
         * statement open, so this call is what releases it.
         */
        public void close()
            throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }
    }

}
