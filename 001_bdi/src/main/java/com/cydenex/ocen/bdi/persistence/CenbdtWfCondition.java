/*
 * Maps one row of table CENBDT_WF_CONDITION to an object and moves it to and from the database
 * through JDBC. Each column has three fields: a value, a null flag and a modified flag. Setters
 * raise the modified flag, and insert() and update() write only flagged columns, then clear the
 * flags. OPTIMIST_LOCK holds a version counter: inserts store 1, updates match the old value in
 * their WHERE clause and write the next one, and delete also matches it. Static methods read one
 * row by key, search with caller-supplied SQL fragments into a Vector or a lazy iterator, and run
 * COUNT, SUM, MAX or MIN over the table.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances hold no connection of their own. Every database method takes the Connection to use,
 * except the no-argument newId(), which borrows one from the pool.
 */
public class CenbdtWfCondition
{
    /**
     * Column list with twelve placeholders, used by insertAll(). The bindings there must follow
     * this column order, with ID_GRAPH eleventh and OPTIMIST_LOCK last.
     */
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENBDT_WF_CONDITION(" +
        "ID_CONDITION,ID_FIELD,VALUE,ID_STEP_MODEL,ID_ENTITY_TABLE,ID_OPERATION,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_GRAPH," +
        "OPTIMIST_LOCK) VALUES(" +
        "?,?,?,?,?,?,?,?,?,?,?," +
        "?)";
    /**
     * delete() binds both the key and the lock. A row whose lock has moved on since this object
     * was loaded matches nothing.
     */
    private static final String SQL_DELETE =
        "DELETE FROM CENBDT_WF_CONDITION " +
        "WHERE ID_CONDITION=? AND OPTIMIST_LOCK=?";
    /**
     * Bound with the key passed to read(). SELECT * lets loadResultSet() fetch each column by
     * name.
     */
    private static final String SQL_READ =
        "SELECT * FROM CENBDT_WF_CONDITION " +
        "WHERE ID_CONDITION=?";

    /**
     * Every column is held as three fields. The value; a Null flag that starts true, so a new
     * object reads as all-null; and a Modified flag that decides whether insert() and update()
     * send the column. Numeric values stay 0 while null.
     */
    private long idCondition;
    private boolean idConditionNull = true;
    private boolean idConditionModified = false;
    private long idField;
    private boolean idFieldNull = true;
    private boolean idFieldModified = false;
    private String value;
    private boolean valueNull = true;
    private boolean valueModified = false;
    private long idStepModel;
    private boolean idStepModelNull = true;
    private boolean idStepModelModified = false;
    private long idEntityTable;
    private boolean idEntityTableNull = true;
    private boolean idEntityTableModified = false;
    private String idOperation;
    private boolean idOperationNull = true;
    private boolean idOperationModified = false;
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
     * Version counter for optimistic locking. insert() and insertAll() set it to 1, and update()
     * cycles it through 1 to 99.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long idGraph;
    private boolean idGraphNull = true;
    private boolean idGraphModified = false;

    public long getIdCondition()
    {
        return idCondition;
    }

    /**
     * Sets the key and marks it present and modified. update() also binds this field in its WHERE
     * clause, so the key held in memory decides which row is updated.
     */
    public void setIdCondition(long _idCondition)
    {
        idCondition = _idCondition;
        idConditionModified = true;
        idConditionNull = false;
    }

    /**
     * Stores 0 and marks the column null, so insert() and update() bind SQL NULL instead of the 0.
     */
    public void setNullIdCondition()
    {
        idCondition = 0;
        idConditionModified = true;
        idConditionNull = true;
    }

    /**
     * Sums the column over the rows matching the raw SQL condition. See sumByCriteria() for the
     * empty case.
     */
    public static double sumIdCondition(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_CONDITION");
    }

    public boolean isNullIdCondition()
    {
        return idConditionNull;
    }

    public long getIdField()
    {
        return idField;
    }

    public void setIdField(long _idField)
    {
        idField = _idField;
        idFieldModified = true;
        idFieldNull = false;
    }

    public void setNullIdField()
    {
        idField = 0;
        idFieldModified = true;
        idFieldNull = true;
    }

    public static double sumIdField(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_FIELD");
    }

    public boolean isNullIdField()
    {
        return idFieldNull;
    }

    /**
     * Returns an empty string both when the field is null and when it holds the literal text
     * "null". isNullValue() reports the real null case.
     */
    public String getValue()
    {
        if(value == null)
            return "";
        if(value.equals("null"))
            return "";
        return value;
    }

    /**
     * Passing null works like setNullValue(), because the null flag follows the argument.
     */
    public void setValue(String _value)
    {
        value = _value;
        valueModified = true;
        valueNull = (value == null);
    }

    public void setNullValue()
    {
        value = null;
        valueModified = true;
        valueNull = true;
    }

    public boolean isNullValue()
    {
        return valueNull;
    }

    public long getIdStepModel()
    {
        return idStepModel;
    }

    public void setIdStepModel(long _idStepModel)
    {
        idStepModel = _idStepModel;
        idStepModelModified = true;
        idStepModelNull = false;
    }

    public void setNullIdStepModel()
    {
        idStepModel = 0;
        idStepModelModified = true;
        idStepModelNull = true;
    }

    public static double sumIdStepModel(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_STEP_MODEL");
    }

    public boolean isNullIdStepModel()
    {
        return idStepModelNull;
    }

    public long getIdEntityTable()
    {
        return idEntityTable;
    }

    public void setIdEntityTable(long _idEntityTable)
    {
        idEntityTable = _idEntityTable;
        idEntityTableModified = true;
        idEntityTableNull = false;
    }

    public void setNullIdEntityTable()
    {
        idEntityTable = 0;
        idEntityTableModified = true;
        idEntityTableNull = true;
    }

    public static double sumIdEntityTable(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_ENTITY_TABLE");
    }

    public boolean isNullIdEntityTable()
    {
        return idEntityTableNull;
    }

    /**
     * Same rule as getValue(): null and the text "null" both come back as an empty string.
     */
    public String getIdOperation()
    {
        if(idOperation == null)
            return "";
        if(idOperation.equals("null"))
            return "";
        return idOperation;
    }

    /**
     * A null argument sets the null flag, so the column is bound as SQL NULL.
     */
    public void setIdOperation(String _idOperation)
    {
        idOperation = _idOperation;
        idOperationModified = true;
        idOperationNull = (idOperation == null);
    }

    public void setNullIdOperation()
    {
        idOperation = null;
        idOperationModified = true;
        idOperationNull = true;
    }

    public boolean isNullIdOperation()
    {
        return idOperationNull;
    }

    public Date getCreateDate()
    {
        return createDate;
    }

    /**
     * Stores the date after passing it through SQLLanguageHelper.simpleDateWithoutTime. insert()
     * and update() bind it as a Timestamp built from its millisecond value.
     */
    public void setCreateDate(Date _createDate)
    {
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Keeps the argument unchanged, including whatever time of day its milliseconds carry, and
     * binds it the same way as setCreateDate().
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
     * Same as setCreateDate(), for UPDATE_DATE. setUpdateDateExtended() stores the argument
     * unchanged.
     */
    public void setUpdateDate(Date _updateDate)
    {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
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
     * Null and the text "null" both read as an empty string here too. isNullUpdateUser()
     * distinguishes the null case.
     */
    public String getUpdateUser()
    {
        if(updateUser == null)
            return "";
        if(updateUser.equals("null"))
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

    public String getUpdateProgram()
    {
        if(updateProgram == null)
            return "";
        if(updateProgram.equals("null"))
            return "";
        return updateProgram;
    }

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

    public long getOptimistLock()
    {
        return optimistLock;
    }

    /**
     * Only marks the field. insert() and update() always bind their own lock value and never read
     * this modified flag. update() also skips the statement when the lock is the only change.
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
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock()
    {
        return optimistLockNull;
    }

    public long getIdGraph()
    {
        return idGraph;
    }

    public void setIdGraph(long _idGraph)
    {
        idGraph = _idGraph;
        idGraphModified = true;
        idGraphNull = false;
    }

    public void setNullIdGraph()
    {
        idGraph = 0;
        idGraphModified = true;
        idGraphNull = true;
    }

    public static double sumIdGraph(Connection _connection, String _where) throws SQLException
    {
        return sumByCriteria(_connection, _where, "ID_GRAPH");
    }

    public boolean isNullIdGraph()
    {
        return idGraphNull;
    }

    /**
     * Builds a fresh object through the public setters, so every column of the copy is flagged
     * modified whatever the source flags were. Values pass through the getters, so a string
     * holding "null" copies as an empty string. Dates go through setCreateDate and setUpdateDate
     * rather than the Extended setters.
     */
    public CenbdtWfCondition copy()
    {
        CenbdtWfCondition newObj = new CenbdtWfCondition();

        if(idConditionNull)
            newObj.setNullIdCondition();
        else
            newObj.setIdCondition(getIdCondition());
        if(idFieldNull)
            newObj.setNullIdField();
        else
            newObj.setIdField(getIdField());
        if(valueNull)
            newObj.setNullValue();
        else
            newObj.setValue(getValue());
        if(idStepModelNull)
            newObj.setNullIdStepModel();
        else
            newObj.setIdStepModel(getIdStepModel());
        if(idEntityTableNull)
            newObj.setNullIdEntityTable();
        else
            newObj.setIdEntityTable(getIdEntityTable());
        if(idOperationNull)
            newObj.setNullIdOperation();
        else
            newObj.setIdOperation(getIdOperation());
        if(createDateNull)
            newObj.setNullCreateDate();
        else
            newObj.setCreateDate(getCreateDate());
        if(updateDateNull)
            newObj.setNullUpdateDate();
        else
            newObj.setUpdateDate(getUpdateDate());
        if(updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if(updateProgramNull)
            newObj.setNullUpdateProgram();
        else
            newObj.setUpdateProgram(getUpdateProgram());
        if(optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if(idGraphNull)
            newObj.setNullIdGraph();
        else
            newObj.setIdGraph(getIdGraph());

        return newObj;
    }

    /**
     * Called after a successful insert, insertAll or update, and after loading a row. The object
     * then matches the stored row, and a following update() writes nothing until a setter is used.
     */
    protected void resetModifiedFlags()
    {
        idConditionModified = false;
        idFieldModified = false;
        valueModified = false;
        idStepModelModified = false;
        idEntityTableModified = false;
        idOperationModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        idGraphModified = false;
    }

    /**
     * Used by delete(), so every value of the removed row would be sent again by a later insert().
     */
    protected void setModifiedFlags()
    {
        idConditionModified = true;
        idFieldModified = true;
        valueModified = true;
        idStepModelModified = true;
        idEntityTableModified = true;
        idOperationModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        idGraphModified = true;
    }

    /**
     * Builds the column and placeholder lists from the modified flags, then binds values in the
     * same order, so the two passes must stay in step. With only ID_FIELD and VALUE modified the
     * text is INSERT INTO CENBDT_WF_CONDITION( "ID_FIELD","VALUE","OPTIMIST_LOCK") VALUES (
     * ?,?,?). Columns left out take whatever the table supplies for them.
     */
    public boolean insert(Connection _connection) throws SQLException
    {
        StringBuffer strColumns = new StringBuffer(169);
        StringBuffer strValues = new StringBuffer(36);
        // Separator written before each entry: a space before the first entry and a comma after
        // that.
        char cFirstTime = ' ';
        if(idConditionModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CONDITION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(idFieldModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_FIELD");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(valueModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("VALUE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(idStepModelModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_STEP_MODEL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(idEntityTableModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_ENTITY_TABLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(idOperationModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_OPERATION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(createDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateDateModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateUserModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(updateProgramModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if(idGraphModified)
        {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_GRAPH");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always added last, whatever the flags say, so the column list is never
        // empty.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // 43 is the length of the fixed SQL text around the two lists. It only sets the initial
        // capacity.
        StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_WF_CONDITION(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            // A column flagged modified whose null flag is true is bound as SQL NULL of the
            // matching JDBC type.
            ps = _connection.prepareStatement(strSentence.toString());
            if(idConditionModified)
            {
                if(idConditionNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idCondition);
                iIndex++;
            }
            if(idFieldModified)
            {
                if(idFieldNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idField);
                iIndex++;
            }
            if(valueModified)
            {
                if(valueNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, value);
                iIndex++;
            }
            if(idStepModelModified)
            {
                if(idStepModelNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idStepModel);
                iIndex++;
            }
            if(idEntityTableModified)
            {
                if(idEntityTableNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idEntityTable);
                iIndex++;
            }
            if(idOperationModified)
            {
                if(idOperationNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, idOperation);
                iIndex++;
            }
            if(createDateModified)
            {
                if(createDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
            }
            if(updateDateModified)
            {
                if(updateDateNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            }
            if(updateUserModified)
            {
                if(updateUserNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateUser);
                iIndex++;
            }
            if(updateProgramModified)
            {
                if(updateProgramNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, updateProgram);
                iIndex++;
            }
            if(idGraphModified)
            {
                if(idGraphNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idGraph);
                iIndex++;
            }
            // A new row always starts at lock version 1. The field is set to match before the
            // statement runs, so it is already 1 even if executeUpdate throws.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
                ps.close();
        }

        // Reached only when the insert succeeded. On an exception the flags stay set and the
        // finally block still closes the statement.
        resetModifiedFlags();

        return true;
    }

    /**
     * Writes all twelve columns regardless of the modified flags, binding null columns as SQL
     * NULL. Like insert(), it stores 1 as the lock.
     */
    public boolean insertAll(Connection _connection) throws SQLException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Each column takes one placeholder in the fixed order of SQL_INSERT_ALL, and iIndex
            // advances after every column.
            if(idConditionNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idCondition);
            iIndex++;
            if(idFieldNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idField);
            iIndex++;
            if(valueNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, value);
            iIndex++;
            if(idStepModelNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idStepModel);
            iIndex++;
            if(idEntityTableNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idEntityTable);
            iIndex++;
            if(idOperationNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, idOperation);
            iIndex++;
            if(createDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;
            if(updateDateNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            iIndex++;
            if(updateUserNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateUser);
            iIndex++;
            if(updateProgramNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, updateProgram);
            iIndex++;
            if(idGraphNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idGraph);
            iIndex++;
            // The twelfth placeholder is OPTIMIST_LOCK.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        }
        finally
        {
            if(ps != null)
                ps.close();
        }

        resetModifiedFlags();

        return true;
    }

    /**
     * Sets the modified columns and the next lock value on the row whose key and lock both match
     * this object, then adopts the new lock. When no column other than the lock is flagged,
     * nothing runs and true is still returned. A zero row count raises
     * GcgcCorruptedRegisterException: the key is absent or the row's lock differs.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(193);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;

        if(idConditionModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_CONDITION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(idFieldModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_FIELD");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(valueModified)
        {
            strSet.append(cFirstTime);
            strSet.append("VALUE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(idStepModelModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_STEP_MODEL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(idEntityTableModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_ENTITY_TABLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(idOperationModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_OPERATION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(createDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateDateModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateUserModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(updateProgramModified)
        {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if(idGraphModified)
        {
            strSet.append(cFirstTime);
            strSet.append("ID_GRAPH");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        // The lock assignment always ends the SET list. With no modified columns the separator is
        // still a space here, and the statement is skipped below.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        if(hasColumnToUpdate)
        {
            // 72 is the length of the fixed text around the SET list, used as a capacity hint.
            StringBuffer strSentence = new StringBuffer(72 + strSet.length());
            strSentence.append("UPDATE CENBDT_WF_CONDITION SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CONDITION=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try
            {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if(idConditionModified)
                {
                    if(idConditionNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idCondition);
                    iIndex++;
                }
                if(idFieldModified)
                {
                    if(idFieldNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idField);
                    iIndex++;
                }
                if(valueModified)
                {
                    if(valueNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, value);
                    iIndex++;
                }
                if(idStepModelModified)
                {
                    if(idStepModelNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idStepModel);
                    iIndex++;
                }
                if(idEntityTableModified)
                {
                    if(idEntityTableNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idEntityTable);
                    iIndex++;
                }
                if(idOperationModified)
                {
                    if(idOperationNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, idOperation);
                    iIndex++;
                }
                if(createDateModified)
                {
                    if(createDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    iIndex++;
                }
                if(updateDateModified)
                {
                    if(updateDateNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    iIndex++;
                }
                if(updateUserModified)
                {
                    if(updateUserNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                }
                if(updateProgramModified)
                {
                    if(updateProgramNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                }
                if(idGraphModified)
                {
                    if(idGraphNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idGraph);
                    iIndex++;
                }

                // The version wraps within 1..99: a row at lock 5 is written with 6, and one at 99
                // goes back to 1. The comparison uses the value last read or written by this
                // object.
                if(optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;
                // The new lock takes the first placeholder after the SET columns.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE placeholders take the key and the old lock, so the row must still
                // carry the version this object last saw.
                psUpdate.setLong(iIndex, idCondition);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                if(psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_CONDITION");
            }
            finally
            {
                if(psUpdate != null)
                    psUpdate.close();
            }
            // Reached only after a row was updated. If the statement fails, the object keeps its
            // old lock and its modified flags.
            setOptimistLock(lNextOptimistLock);

            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row only if both the key and the lock still match, and throws
     * GcgcCorruptedRegisterException when nothing was deleted. The object keeps its values
     * afterwards.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
    {
        PreparedStatement ps = null;
        int iIndex = 1;
        try
        {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idCondition);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if(ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_WF_CONDITION");
        }
        finally
        {
            if(ps != null)
                ps.close();
        }
        setModifiedFlags();

        return true;
    }

    /**
     * Returns a loaded object for the given key, or null when no row has that key.
     */
    public static CenbdtWfCondition read(Connection _connection, long _idCondition) throws SQLException
    {
        CenbdtWfCondition refCenbdtWfCondition = new CenbdtWfCondition();

        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idCondition);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first row is used; the key is expected to select at most one.
        if(rs.next())
            refCenbdtWfCondition.loadResultSet(rs);
        else
            refCenbdtWfCondition = null;
        ps.close();

        return refCenbdtWfCondition;
    }

    /**
     * Loads every column by name from the current row, recording after each read whether the
     * column was SQL NULL, then clears the modified flags. The caller positions the cursor; this
     * method does not move it.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
        idCondition = _rs.getLong("ID_CONDITION");
        idConditionNull = _rs.wasNull();
        idField = _rs.getLong("ID_FIELD");
        idFieldNull = _rs.wasNull();
        value = _rs.getString("VALUE");
        valueNull = _rs.wasNull();
        idStepModel = _rs.getLong("ID_STEP_MODEL");
        idStepModelNull = _rs.wasNull();
        idEntityTable = _rs.getLong("ID_ENTITY_TABLE");
        idEntityTableNull = _rs.wasNull();
        idOperation = _rs.getString("ID_OPERATION");
        idOperationNull = _rs.wasNull();
        // A non-null date is copied into a new java.sql.Date. For a NULL column the field becomes
        // null.
        if(_rs.getDate("CREATE_DATE") != null)
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else
            createDate = null;
        // wasNull() refers to the getDate call just above, so it agrees with the null test made
        // there.
        createDateNull = _rs.wasNull();
        if(_rs.getDate("UPDATE_DATE") != null)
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
        idGraph = _rs.getLong("ID_GRAPH");
        idGraphNull = _rs.wasNull();

        resetModifiedFlags();
    }

    /**
     * _where and _sort are inserted as SQL text, without binding, and a null or blank value drops
     * its clause. With ID_GRAPH=3 and ID_CONDITION the query reads SELECT * FROM
     * CENBDT_WF_CONDITION WHERE ID_GRAPH=3  ORDER BY ID_CONDITION. Every row is loaded before
     * return; no match gives an empty Vector.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENBDT_WF_CONDITION ";
        if((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        if((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtWfConditiones = new Vector();
        while(ls_rs.next())
        {
            CenbdtWfCondition myCenbdtWfCondition = new CenbdtWfCondition();
            myCenbdtWfCondition.loadResultSet(ls_rs);
            myCenbdtWfConditiones.addElement(myCenbdtWfCondition);
        }
        ls_rs.close();
        myStatement.close();

        return myCenbdtWfConditiones;
    }

    /**
     * Same query as search(), but rows are loaded one at a time as the caller iterates. The
     * statement and result set stay open until the iterator's close() is called.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
    {
        String query = "SELECT * FROM CENBDT_WF_CONDITION ";
        if((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        if((_sort != null) && (_sort.trim().length() > 0))
            query += " ORDER BY " + _sort + " ";
        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);

        // The iterator's constructor already moves to the first row.
        ISQLIterator itCenbdtWfConditiones = new SQLIterator(ls_rs);

        return itCenbdtWfConditiones;
    }

    /**
     * COUNT(*) yields one row even when nothing matches. The single next() call therefore always
     * finds a row, and a condition with no matches gives 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException
    {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_WF_CONDITION ";
        if((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Builds SELECT SUM(column) with the optional raw WHERE text. SUM over no rows is SQL NULL,
     * which getDouble returns as 0.0, so an empty match sums to zero.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_WF_CONDITION ";
        if((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Applies the named SQL aggregate to a column. A BigDecimal result becomes a Double and a
     * Timestamp becomes a java.sql.Date; any other type is returned as the driver gave it. When no
     * row is read, or the aggregate is NULL, the result is null.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
    {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_WF_CONDITION ";
        if((_where != null) && (_where.trim().length() > 0))
            query += "WHERE " + _where + " ";
        Statement myStatement = _connection.createStatement();

        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if(ls_rs.next())
        {
            obj_result = ls_rs.getObject("CALCULATION");
            if(obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal)obj_result).doubleValue());
            else if(obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp)obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * The column name and the condition are raw SQL text. See functionByCriteria() for the
     * returned type.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of sequence CENBDT_SEQ_WF_CONDITION through an Oracle-style query on
     * DUAL. Stores it as this object's key and marks it modified, so a following insert() sends
     * it. If no row comes back, the key is left unchanged.
     */
    public void newId(Connection _connection) throws SQLException
    {
        ResultSet rs = null;
        Statement st = null;

        try
        {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_WF_CONDITION.NEXTVAL FROM DUAL");
            if(rs.next())
                setIdCondition(rs.getLong(1));
            rs.close();
        }
        finally
        {
            // Closing the statement here also covers a query that throws before rs.close() is
            // reached.
            if(st != null)
                st.close();
        }
    }

    /**
     * Borrows a connection from the shared Pool for the sequence query. It is handed back through
     * freeConnection even when the query fails.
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
            if(conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * Lazy iterator over a search result. ne records whether the cursor sits on an unread row, so
     * hasNext() never moves the cursor.
     */
    protected static class SQLIterator implements ISQLIterator
    {
        ResultSet rs;
        boolean ne;

        /**
         * Moves to the first row at once. An empty result leaves ne false, so hasNext() is false
         * before any next().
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
         * Loads the current row, then moves the cursor ahead before returning, so the returned
         * object does not depend on the cursor's later position. After the last row it throws
         * NoSuchElementException.
         */
        public Object next() throws SQLException
        {
            if(hasNext())
            {
                CenbdtWfCondition myCenbdtWfCondition = new CenbdtWfCondition();
                myCenbdtWfCondition.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtWfCondition;
            }
            else
                throw new NoSuchElementException();
        }

        /**
         * Closes the statement taken from the result set, then the result set. For an iterator
         * from searchIterator(), this is the only place they are released.
         */
        public void close() throws SQLException
        {
            rs.getStatement().close();
            rs.close();
        }

    }

}
