/*
 * Maps one row of the CENLAB_HISTORY table onto an object and moves it to and from a JDBC
 * connection. Each column is held as a value plus a null flag and a modified flag. Setters raise
 * those flags, loadResultSet fills all three from a row and clears the modified flags, and insert
 * and update build their SQL only from columns whose modified flag is set. OPTIMIST_LOCK holds a
 * version counter: inserts start it at 1, and update and delete match on it and throw
 * GcgcCorruptedRegisterException when no row matches. Static helpers search, count and aggregate
 * rows by a raw WHERE text, and newId takes the key from a database sequence.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenlabHistory {

    /**
     * Fixed statement used by insertAll, with fourteen placeholders in exactly the order insertAll
     * binds them; OPTIMIST_LOCK is the last one, after ID_USER, not in field declaration order.
     */
    private static final String SQL_INSERT_ALL =
            "INSERT INTO CENLAB_HISTORY(ID_HISTORY,ID_PARAMETER,ID_FIELD,DATA,OBSERVATIONS,INIT_VALUE,MODIF_VALUE,ID_ENTITY,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,ID_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            ;
    /**
     * Matches on both the key and the version counter, so a row whose counter has moved since this
     * object read it is left alone and delete sees zero rows.
     */
    private static final String SQL_DELETE =
            "DELETE FROM CENLAB_HISTORY WHERE ID_HISTORY=? AND OPTIMIST_LOCK=?"
            ;
    /**
     * Selects every column, because loadResultSet looks up each of the fourteen columns by name
     * and would fail on a narrower select.
     */
    private static final String SQL_READ =
            "SELECT * FROM CENLAB_HISTORY WHERE ID_HISTORY=?"
            ;


    /**
     * Each column uses three fields: the value, a Null flag that starts true, and a Modified flag
     * that starts false. A fresh object is therefore all-NULL and unchanged, and an insert of it
     * writes only CREATE_DATE and OPTIMIST_LOCK.
     */
    private long idHistory;
    private boolean idHistoryNull = true;
    private boolean idHistoryModified = false;
    private long idParameter;
    private boolean idParameterNull = true;
    private boolean idParameterModified = false;
    private long idField;
    private boolean idFieldNull = true;
    private boolean idFieldModified = false;
    private String data;
    private boolean dataNull = true;
    private boolean dataModified = false;
    private String observations;
    private boolean observationsNull = true;
    private boolean observationsModified = false;
    private String initValue;
    private boolean initValueNull = true;
    private boolean initValueModified = false;
    private String modifValue;
    private boolean modifValueNull = true;
    private boolean modifValueModified = false;
    private long idEntity;
    private boolean idEntityNull = true;
    private boolean idEntityModified = false;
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
     * Version counter compared in the WHERE of update and delete; insert sets it to 1 and each
     * successful update advances it, wrapping from 99 back to 1.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private String idUser;
    private boolean idUserNull = true;
    private boolean idUserModified = false;

    public long getIdHistory() {
        return idHistory;
    }

    /**
     * Marks the column as changed and non-null, so the next insert or update includes it in its
     * column list and binds this value.
     */
    public void setIdHistory(long _idHistory) {
        this.idHistory = _idHistory;
        idHistoryModified = true;
        idHistoryNull = false;
    }

    /**
     * Stores 0 only as a placeholder; with the null flag set, insert and update bind SQL NULL
     * instead of the 0, and the column is still sent because the modified flag is raised.
     */
    public void setNullIdHistory() {
        this.idHistory = 0L;
        idHistoryModified = true;
        idHistoryNull = true;
    }

    /**
     * Delegates to sumByCriteria with the column name; for example, a _where of "ID_ENTITY=5" sums
     * ID_HISTORY over those rows, and no matching rows gives 0.
     */
    public static double sumIdHistory( Connection _connection, String _where )
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_HISTORY");
    }


    /**
     * getIdHistory returns 0 for a NULL column, so this flag is the only way to tell NULL apart
     * from a stored 0.
     */
    public boolean isNullIdHistory() {
        return idHistoryNull;
    }
    public long getIdParameter() {
        return idParameter;
    }

    public void setIdParameter(long _idParameter) {
        this.idParameter = _idParameter;
        idParameterModified = true;
        idParameterNull = false;
    }

    public void setNullIdParameter() {
        this.idParameter = 0L;
        idParameterModified = true;
        idParameterNull = true;
    }

    public static double sumIdParameter( Connection _connection, String _where )
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PARAMETER");
    }


    public boolean isNullIdParameter() {
        return idParameterNull;
    }
    public long getIdField() {
        return idField;
    }

    public void setIdField(long _idField) {
        this.idField = _idField;
        idFieldModified = true;
        idFieldNull = false;
    }

    public void setNullIdField() {
        this.idField = 0L;
        idFieldModified = true;
        idFieldNull = true;
    }

    public static double sumIdField( Connection _connection, String _where )
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_FIELD");
    }


    public boolean isNullIdField() {
        return idFieldNull;
    }
    /**
     * Both a Java null and the literal text "null" come back as an empty string, so callers that
     * must tell NULL from "" or from "null" have to use isNullData.
     */
    public String getData() {
        if(data==null) return "";
        else if(data.equals("null")) return "";
        return data;
    }

    /**
     * The null flag follows the argument, so setData(null) has the same effect as setNullData,
     * while setData("") stores a non-null empty string.
     */
    public void setData(String _data) {
        this.data = _data;
        dataModified = true;
        dataNull = (_data == null);
    }

    public void setNullData() {
        this.data = null;
        dataModified = true;
        dataNull = true;
    }


    public boolean isNullData() {
        return dataNull;
    }
    /**
     * Like getData: null and the text "null" both read back as an empty string.
     */
    public String getObservations() {
        if(observations==null) return "";
        else if(observations.equals("null")) return "";
        return observations;
    }

    public void setObservations(String _observations) {
        this.observations = _observations;
        observationsModified = true;
        observationsNull = (_observations == null);
    }

    public void setNullObservations() {
        this.observations = null;
        observationsModified = true;
        observationsNull = true;
    }


    public boolean isNullObservations() {
        return observationsNull;
    }
    /**
     * Same empty-string mapping as the other text getters; isNullInitValue tells the cases apart.
     */
    public String getInitValue() {
        if(initValue==null) return "";
        else if(initValue.equals("null")) return "";
        return initValue;
    }

    public void setInitValue(String _initValue) {
        this.initValue = _initValue;
        initValueModified = true;
        initValueNull = (_initValue == null);
    }

    public void setNullInitValue() {
        this.initValue = null;
        initValueModified = true;
        initValueNull = true;
    }


    public boolean isNullInitValue() {
        return initValueNull;
    }
    /**
     * Same empty-string mapping; the stored field is not changed by reading it.
     */
    public String getModifValue() {
        if(modifValue==null) return "";
        else if(modifValue.equals("null")) return "";
        return modifValue;
    }

    public void setModifValue(String _modifValue) {
        this.modifValue = _modifValue;
        modifValueModified = true;
        modifValueNull = (_modifValue == null);
    }

    public void setNullModifValue() {
        this.modifValue = null;
        modifValueModified = true;
        modifValueNull = true;
    }


    public boolean isNullModifValue() {
        return modifValueNull;
    }
    public long getIdEntity() {
        return idEntity;
    }

    /**
     * Marks the column for writing; setting the same value again still marks it, because no
     * comparison with the old value is made.
     */
    public void setIdEntity(long _idEntity) {
        this.idEntity = _idEntity;
        idEntityModified = true;
        idEntityNull = false;
    }

    public void setNullIdEntity() {
        this.idEntity = 0L;
        idEntityModified = true;
        idEntityNull = true;
    }

    public static double sumIdEntity( Connection _connection, String _where )
            throws SQLException {
        return sumByCriteria(_connection, _where, "ID_ENTITY");
    }


    public boolean isNullIdEntity() {
        return idEntityNull;
    }
    /**
     * Unlike the text getters, this returns the stored reference directly, which is null when the
     * column is NULL.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date _createDate) {
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = (_createDate == null);
    }
    /**
     * Has the same body as setCreateDate: the value is stored as given and the null flag follows
     * the argument.
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = (_createDate == null);
    }


    public void setNullCreateDate() {
        this.createDate = null;
        createDateModified = true;
        createDateNull = true;
    }


    public boolean isNullCreateDate() {
        return createDateNull;
    }
    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date _updateDate) {
        // Unlike the other setters, the value is first passed through
        // SQLLanguageHelper.simpleDateWithoutTime, and the null flag is taken from that result
        // rather than from the argument.
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (this.updateDate == null);
    }
    /**
     * Stores the argument unchanged, bypassing the conversion that setUpdateDate applies.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        updateDateModified = true;
        updateDateNull = (_updateDate == null);
    }


    public void setNullUpdateDate() {
        this.updateDate = null;
        updateDateModified = true;
        updateDateNull = true;
    }


    public boolean isNullUpdateDate() {
        return updateDateNull;
    }
    /**
     * Null and the literal "null" both read back as an empty string.
     */
    public String getUpdateProgram() {
        if(updateProgram==null) return "";
        else if(updateProgram.equals("null")) return "";
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (_updateProgram == null);
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        updateProgramModified = true;
        updateProgramNull = true;
    }


    public boolean isNullUpdateProgram() {
        return updateProgramNull;
    }
    /**
     * Same empty-string mapping as the other text getters.
     */
    public String getUpdateUser() {
        if(updateUser==null) return "";
        else if(updateUser.equals("null")) return "";
        return updateUser;
    }

    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (_updateUser == null);
    }

    public void setNullUpdateUser() {
        this.updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }


    public boolean isNullUpdateUser() {
        return updateUserNull;
    }
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Only moves the in-memory counter; update never adds a column because of this flag, and it
     * reads the counter for its WHERE, so setting it changes which row version update and delete
     * expect.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    public static double sumOptimistLock( Connection _connection, String _where )
            throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }


    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    /**
     * Null and the literal "null" both read back as an empty string, even though the column is a
     * text key.
     */
    public String getIdUser() {
        if(idUser==null) return "";
        else if(idUser.equals("null")) return "";
        return idUser;
    }

    public void setIdUser(String _idUser) {
        this.idUser = _idUser;
        idUserModified = true;
        idUserNull = (_idUser == null);
    }

    public void setNullIdUser() {
        this.idUser = null;
        idUserModified = true;
        idUserNull = true;
    }


    public boolean isNullIdUser() {
        return idUserNull;
    }

    /**
     * Builds a new object by calling a setter or a setNull method for every column. The copy
     * therefore has every modified flag raised, and an insert or update on it writes all columns.
     */
    public CenlabHistory copy()
    {
        CenlabHistory newObj = new CenlabHistory();

        if(idHistoryNull)
        { newObj.setNullIdHistory(); }
        else
        { newObj.setIdHistory(this.getIdHistory()); }

        if(idParameterNull)
        { newObj.setNullIdParameter(); }
        else
        { newObj.setIdParameter(this.getIdParameter()); }

        if(idFieldNull)
        { newObj.setNullIdField(); }
        else
        { newObj.setIdField(this.getIdField()); }

        // Non-null text is copied through its getter, so a stored literal "null" arrives in the
        // copy as an empty string and not as "null".
        if(dataNull)
        { newObj.setNullData(); }
        else
        { newObj.setData(this.getData()); }

        if(observationsNull)
        { newObj.setNullObservations(); }
        else
        { newObj.setObservations(this.getObservations()); }

        if(initValueNull)
        { newObj.setNullInitValue(); }
        else
        { newObj.setInitValue(this.getInitValue()); }

        if(modifValueNull)
        { newObj.setNullModifValue(); }
        else
        { newObj.setModifValue(this.getModifValue()); }

        if(idEntityNull)
        { newObj.setNullIdEntity(); }
        else
        { newObj.setIdEntity(this.getIdEntity()); }

        if(createDateNull)
        { newObj.setNullCreateDate(); }
        else
        { newObj.setCreateDate(this.getCreateDate()); }

        // The date is copied through setUpdateDate, so it passes through
        // SQLLanguageHelper.simpleDateWithoutTime instead of being copied as stored.
        if(updateDateNull)
        { newObj.setNullUpdateDate(); }
        else
        { newObj.setUpdateDate(this.getUpdateDate()); }

        if(updateProgramNull)
        { newObj.setNullUpdateProgram(); }
        else
        { newObj.setUpdateProgram(this.getUpdateProgram()); }

        if(updateUserNull)
        { newObj.setNullUpdateUser(); }
        else
        { newObj.setUpdateUser(this.getUpdateUser()); }

        // The counter is copied, so update and delete on the copy target the same row version as
        // the source.
        if(optimistLockNull)
        { newObj.setNullOptimistLock(); }
        else
        { newObj.setOptimistLock(this.getOptimistLock()); }

        if(idUserNull)
        { newObj.setNullIdUser(); }
        else
        { newObj.setIdUser(this.getIdUser()); }

        return newObj;
    }

    /**
     * Called after a successful write or a load, so the object counts as matching its row; values
     * and null flags are left as they are.
     */
    protected void resetModifiedFlags()
    {
        this.idHistoryModified = false;
        this.idParameterModified = false;
        this.idFieldModified = false;
        this.dataModified = false;
        this.observationsModified = false;
        this.initValueModified = false;
        this.modifValueModified = false;
        this.idEntityModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateProgramModified = false;
        this.updateUserModified = false;
        this.optimistLockModified = false;
        this.idUserModified = false;

    }

    /**
     * Raises every modified flag; delete uses it so that a later insert on the same object writes
     * every column again.
     */
    protected void setModifiedFlags()
    {
        this.idHistoryModified = true;
        this.idParameterModified = true;
        this.idFieldModified = true;
        this.dataModified = true;
        this.observationsModified = true;
        this.initValueModified = true;
        this.modifValueModified = true;
        this.idEntityModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateProgramModified = true;
        this.updateUserModified = true;
        this.optimistLockModified = true;
        this.idUserModified = true;
    }

    /**
     * Inserts only the columns whose modified flag is set, plus CREATE_DATE defaulted to the
     * current time when it was never set, and OPTIMIST_LOCK forced to 1. The column list, the
     * placeholder list and the bind calls are built by separate passes that test the flags in the
     * same order, so the nth ? always receives the nth listed column.
     */
    public boolean insert( Connection _connection)
            throws SQLException {
        // sentencia INSERT
        StringBuffer strColumns = new StringBuffer(185);
        StringBuffer strValues = new StringBuffer (42);
        // Separator written before each item: a space before the first column, then a comma, so
        // the list never starts with a comma.
        char cFirstTime = 0x20;

        // prepara los valores por defecto
        if (!this.createDateModified)
        { this.setCreateDate( new Date(System.currentTimeMillis())); }
        // fin de los valores por defecto

        if (this.idHistoryModified) {
            // Column names are double-quoted here, while update writes them bare; the order of
            // these blocks must match the bind blocks below.
            strColumns.append(cFirstTime).append('\"').append("ID_HISTORY").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.idParameterModified) {
            strColumns.append(cFirstTime).append('\"').append("ID_PARAMETER").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.idFieldModified) {
            strColumns.append(cFirstTime).append('\"').append("ID_FIELD").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.dataModified) {
            strColumns.append(cFirstTime).append('\"').append("DATA").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.observationsModified) {
            strColumns.append(cFirstTime).append('\"').append("OBSERVATIONS").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.initValueModified) {
            strColumns.append(cFirstTime).append('\"').append("INIT_VALUE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.modifValueModified) {
            strColumns.append(cFirstTime).append('\"').append("MODIF_VALUE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.idEntityModified) {
            strColumns.append(cFirstTime).append('\"').append("ID_ENTITY").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.createDateModified) {
            strColumns.append(cFirstTime).append('\"').append("CREATE_DATE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified) {
            strColumns.append(cFirstTime).append('\"').append("UPDATE_DATE").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified) {
            strColumns.append(cFirstTime).append('\"').append("UPDATE_PROGRAM").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified) {
            strColumns.append(cFirstTime).append('\"').append("UPDATE_USER").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.idUserModified) {
            strColumns.append(cFirstTime).append('\"').append("ID_USER").append('\"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whatever its flag, always last, and the final bind relies on
        // that position.
        strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        // prepara la sentencia completa
        StringBuffer strSentence = new StringBuffer(38 + strColumns.length() + strValues.length());
        // With only ID_HISTORY and DATA set, this yields: INSERT INTO CENLAB_HISTORY(
        // "ID_HISTORY","DATA","CREATE_DATE","OPTIMIST_LOCK") VALUES ( ?,?,?,?).
        strSentence.append("INSERT INTO CENLAB_HISTORY(").append(strColumns).append(") VALUES (").append(strValues).append(")");

        PreparedStatement ps = null;
        // JDBC parameter positions start at 1 and advance only for included columns, so skipped
        // columns leave no gaps.
        int iIndex = 1;
        try {
            // ejecuta el SQL
            ps = _connection.prepareStatement(strSentence.toString());
            // A modified column whose null flag is set is still sent, as an explicit SQL NULL
            // typed NUMERIC, VARCHAR or DATE by column kind.
            if (this.idHistoryModified) {
                if (this.idHistoryNull)    { ps.setNull(iIndex, Types.NUMERIC); }
                else                { ps.setLong(iIndex, this.idHistory); }
                iIndex++;
            }
            if (this.idParameterModified) {
                if (this.idParameterNull)    { ps.setNull(iIndex, Types.NUMERIC); }
                else                { ps.setLong(iIndex, this.idParameter); }
                iIndex++;
            }
            if (this.idFieldModified) {
                if (this.idFieldNull)    { ps.setNull(iIndex, Types.NUMERIC); }
                else                { ps.setLong(iIndex, this.idField); }
                iIndex++;
            }
            if (this.dataModified) {
                if (this.dataNull)    { ps.setNull(iIndex, Types.VARCHAR); }
                else                { ps.setString(iIndex, this.data); }
                iIndex++;
            }
            if (this.observationsModified) {
                if (this.observationsNull)    { ps.setNull(iIndex, Types.VARCHAR); }
                else                { ps.setString(iIndex, this.observations); }
                iIndex++;
            }
            if (this.initValueModified) {
                if (this.initValueNull)    { ps.setNull(iIndex, Types.VARCHAR); }
                else                { ps.setString(iIndex, this.initValue); }
                iIndex++;
            }
            if (this.modifValueModified) {
                if (this.modifValueNull)    { ps.setNull(iIndex, Types.VARCHAR); }
                else                { ps.setString(iIndex, this.modifValue); }
                iIndex++;
            }
            if (this.idEntityModified) {
                if (this.idEntityNull)    { ps.setNull(iIndex, Types.NUMERIC); }
                else                { ps.setLong(iIndex, this.idEntity); }
                iIndex++;
            }
            // Dates are bound as Timestamp built from the millisecond value, so any time of day
            // held in the java.sql.Date reaches the column.
            if (this.createDateModified) {
                if (this.createDateNull)    { ps.setNull(iIndex, Types.DATE); }
                else                { ps.setTimestamp(iIndex, new Timestamp ((this.createDate).getTime())); }
                iIndex++;
            }
            if (this.updateDateModified) {
                if (this.updateDateNull)    { ps.setNull(iIndex, Types.DATE); }
                else                { ps.setTimestamp(iIndex, new Timestamp ((this.updateDate).getTime())); }
                iIndex++;
            }
            if (this.updateProgramModified) {
                if (this.updateProgramNull)    { ps.setNull(iIndex, Types.VARCHAR); }
                else                { ps.setString(iIndex, this.updateProgram); }
                iIndex++;
            }
            if (this.updateUserModified) {
                if (this.updateUserNull)    { ps.setNull(iIndex, Types.VARCHAR); }
                else                { ps.setString(iIndex, this.updateUser); }
                iIndex++;
            }
            if (this.idUserModified) {
                if (this.idUserNull)    { ps.setNull(iIndex, Types.VARCHAR); }
                else                { ps.setString(iIndex, this.idUser); }
                iIndex++;
            }
            // valor inicial del optimist lock
            ps.setLong(iIndex, 1L);
            // The field is set to match what was bound; resetModifiedFlags below then clears the
            // modified flag this setter raises.
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            // The statement is closed whether executeUpdate succeeds or throws.
            if (ps != null) ps.close();
        }
        // Reached only when executeUpdate did not throw, so after a failure the modified flags
        // stay raised and a retry sends the same columns.
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Writes all fourteen columns with SQL_INSERT_ALL, ignoring modified flags, so any field never
     * set goes in as NULL. Unlike insert, CREATE_DATE is not defaulted here.
     */
    public boolean insertAll( Connection _connection)
            throws SQLException {
        // sentencia INSERT ALL. todos los campos
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // ejecuta el SQL
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            // Only the null flags decide what is bound; each of the thirteen data columns takes
            // exactly one position, in the constant's column order.
            if(idHistoryNull)
            { ps.setNull(iIndex, Types.NUMERIC); }
            else
            { ps.setLong(iIndex, this.idHistory); }
            iIndex++;
            if(idParameterNull)
            { ps.setNull(iIndex, Types.NUMERIC); }
            else
            { ps.setLong(iIndex, this.idParameter); }
            iIndex++;
            if(idFieldNull)
            { ps.setNull(iIndex, Types.NUMERIC); }
            else
            { ps.setLong(iIndex, this.idField); }
            iIndex++;
            if(dataNull)
            { ps.setNull(iIndex, Types.VARCHAR); }
            else
            { ps.setString(iIndex, this.data); }
            iIndex++;
            if(observationsNull)
            { ps.setNull(iIndex, Types.VARCHAR); }
            else
            { ps.setString(iIndex, this.observations); }
            iIndex++;
            if(initValueNull)
            { ps.setNull(iIndex, Types.VARCHAR); }
            else
            { ps.setString(iIndex, this.initValue); }
            iIndex++;
            if(modifValueNull)
            { ps.setNull(iIndex, Types.VARCHAR); }
            else
            { ps.setString(iIndex, this.modifValue); }
            iIndex++;
            if(idEntityNull)
            { ps.setNull(iIndex, Types.NUMERIC); }
            else
            { ps.setLong(iIndex, this.idEntity); }
            iIndex++;
            if(createDateNull)
            { ps.setNull(iIndex, Types.DATE); }
            else
            { ps.setTimestamp(iIndex, new Timestamp((this.createDate).getTime())); }
            iIndex++;
            if(updateDateNull)
            { ps.setNull(iIndex, Types.DATE); }
            else
            { ps.setTimestamp(iIndex, new Timestamp((this.updateDate).getTime())); }
            iIndex++;
            if(updateProgramNull)
            { ps.setNull(iIndex, Types.VARCHAR); }
            else
            { ps.setString(iIndex, this.updateProgram); }
            iIndex++;
            if(updateUserNull)
            { ps.setNull(iIndex, Types.VARCHAR); }
            else
            { ps.setString(iIndex, this.updateUser); }
            iIndex++;
            if(idUserNull)
            { ps.setNull(iIndex, Types.VARCHAR); }
            else
            { ps.setString(iIndex, this.idUser); }
            iIndex++;
            // valor inicial del optimist lock
            ps.setLong(iIndex, 1L);
            // Same counter handling as insert: row and object both start at version 1.
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Updates only modified columns of the row whose ID_HISTORY and OPTIMIST_LOCK equal this
     * object's current values, and advances the counter in the same statement. When nothing is
     * modified, no SQL runs and true is still returned.
     */
    public boolean update( Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException
    {
        StringBuffer strSet = new StringBuffer(213);
        char cFirstTime = 0x20;
        // Only real data columns set this; OPTIMIST_LOCK is appended below without setting it, so
        // a counter-only change issues no statement.
        boolean hasColumnToUpdate = false;

        // prepara los valores por defecto
        long lNextOptimistLock = 1L;

        if (this.idHistoryModified) {
            strSet.append(cFirstTime).append("ID_HISTORY").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idParameterModified) {
            strSet.append(cFirstTime).append("ID_PARAMETER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idFieldModified) {
            strSet.append(cFirstTime).append("ID_FIELD").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.dataModified) {
            strSet.append(cFirstTime).append("DATA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.observationsModified) {
            strSet.append(cFirstTime).append("OBSERVATIONS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.initValueModified) {
            strSet.append(cFirstTime).append("INIT_VALUE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.modifValueModified) {
            strSet.append(cFirstTime).append("MODIF_VALUE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idEntityModified) {
            strSet.append(cFirstTime).append("ID_ENTITY").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.createDateModified) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateModified) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateProgramModified) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idUserModified) {
            strSet.append(cFirstTime).append("ID_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The new counter is always part of the SET, after every data column, as the final SET
        // placeholder.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        // prepara la sentencia completa
        if (hasColumnToUpdate)
        {
            StringBuffer strSentence = new StringBuffer(65 + strSet.length());
            // With only DATA modified, this yields: UPDATE CENLAB_HISTORY SET
            // DATA=?,OPTIMIST_LOCK=? WHERE ID_HISTORY=? AND OPTIMIST_LOCK=?.
            strSentence.append("UPDATE CENLAB_HISTORY SET ").append(strSet).append(" WHERE ID_HISTORY=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // Bind blocks must follow the same column order as the SET list built above.
                if (this.idHistoryModified)
                {
                    if (this.idHistoryNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex,this.idHistory);
                    }
                    iIndex++;
                }
                if (this.idParameterModified)
                {
                    if (this.idParameterNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex,this.idParameter);
                    }
                    iIndex++;
                }
                if (this.idFieldModified)
                {
                    if (this.idFieldNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex,this.idField);
                    }
                    iIndex++;
                }
                if (this.dataModified)
                {
                    if (this.dataNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex,this.data);
                    }
                    iIndex++;
                }
                if (this.observationsModified)
                {
                    if (this.observationsNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex,this.observations);
                    }
                    iIndex++;
                }
                if (this.initValueModified)
                {
                    if (this.initValueNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex,this.initValue);
                    }
                    iIndex++;
                }
                if (this.modifValueModified)
                {
                    if (this.modifValueNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex,this.modifValue);
                    }
                    iIndex++;
                }
                if (this.idEntityModified)
                {
                    if (this.idEntityNull) {
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                        psUpdate.setLong(iIndex,this.idEntity);
                    }
                    iIndex++;
                }
                if (this.createDateModified)
                {
                    if (this.createDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex,new Timestamp((this.createDate).getTime()));
                    }
                    iIndex++;
                }
                if (this.updateDateModified)
                {
                    if (this.updateDateNull) {
                        psUpdate.setNull(iIndex, Types.DATE);
                    }
                    else {
                        psUpdate.setTimestamp(iIndex,new Timestamp((this.updateDate).getTime()));
                    }
                    iIndex++;
                }
                if (this.updateProgramModified)
                {
                    if (this.updateProgramNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex,this.updateProgram);
                    }
                    iIndex++;
                }
                if (this.updateUserModified)
                {
                    if (this.updateUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex,this.updateUser);
                    }
                    iIndex++;
                }
                if (this.idUserModified)
                {
                    if (this.idUserNull) {
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                        psUpdate.setString(iIndex,this.idUser);
                    }
                    iIndex++;
                }
                // el optimist lock vuelve a 1 al llegar a 99
                if (this.optimistLock < (long)99)
                { lNextOptimistLock = this.optimistLock + 1L; }
                else
                { lNextOptimistLock = 1L; }
                // The new counter takes the SET position. For example, a counter of 98 gives 99,
                // and 99 gives 1, per the branch above.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE binds the key and the old counter held before this call, not the new
                // one.
                psUpdate.setLong(iIndex, this.idHistory);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);

                //ejecuta el sql
                int iRows = psUpdate.executeUpdate();
                // Zero rows means no row had this key with this counter, so the exception is
                // thrown before the object's counter or flags change.
                if(iRows == 0)
                { throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_HISTORY"); }
            } finally {
                if (psUpdate != null) psUpdate.close();
            }

            // actualiza los flags de modificacion a false y el valor optimistLock
            this.setOptimistLock(lNextOptimistLock);
            // Must follow setOptimistLock, which raises the counter's modified flag; clearing last
            // leaves the object marked unchanged.
            this.resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes the row matching both key and counter. The key and counter are bound as stored,
     * regardless of their null flags, so a null key is sent as 0.
     */
    public boolean delete( Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idHistory);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            int iRows = ps.executeUpdate();
            // A counter that moved since this object last read or wrote the row, or a missing row,
            // leaves zero affected rows and ends in the exception.
            if(iRows == 0)
            { throw new GcgcCorruptedRegisterException("No rows updated in table CENLAB_HISTORY"); }
        } finally {
            if (ps != null) ps.close();
        }

        // Marks every column modified, so a later insert on this object writes the full row back.
        this.setModifiedFlags();
        return true;
    }

    /**
     * Returns the row with the given key loaded into a new object, or null when no row has that
     * key.
     */
    public static CenlabHistory read( Connection _connection, long _idHistory )
            throws SQLException {
        // toda la informacion
        CenlabHistory refCenlabHistory = new CenlabHistory();
        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idHistory);
        iIndex++;
        ResultSet rs = ps.executeQuery();

        // At most the first matching row is used; only that one row is read from the result.
        if (rs.next())
        {
            refCenlabHistory.loadResultSet(rs);
        }
        else
        {
            //devuelve null
            refCenlabHistory = null;
        }

        // Closing the statement also closes its current result set under JDBC rules.
        ps.close();
        return refCenlabHistory;
    }

    /**
     * Copies every column of the result set's current row by column name, taking each null flag
     * from wasNull right after the matching get call. The caller must already have moved the
     * cursor onto a row.
     */
    public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
        this.idHistory = _rs.getLong("ID_HISTORY");
        // getLong returns 0 for SQL NULL, so wasNull is read immediately, before any other get
        // call replaces its answer.
        this.idHistoryNull = _rs.wasNull();
        this.idParameter = _rs.getLong("ID_PARAMETER");
        this.idParameterNull = _rs.wasNull();
        this.idField = _rs.getLong("ID_FIELD");
        this.idFieldNull = _rs.wasNull();
        this.data = _rs.getString("DATA");
        this.dataNull = _rs.wasNull();
        this.observations = _rs.getString("OBSERVATIONS");
        this.observationsNull = _rs.wasNull();
        this.initValue = _rs.getString("INIT_VALUE");
        this.initValueNull = _rs.wasNull();
        this.modifValue = _rs.getString("MODIF_VALUE");
        this.modifValueNull = _rs.wasNull();
        this.idEntity = _rs.getLong("ID_ENTITY");
        this.idEntityNull = _rs.wasNull();
        // getDate is called twice when the value is present; the second call supplies the
        // millisecond value copied into a new Date.
        if( _rs.getDate("CREATE_DATE") != null )
        { this.createDate = new Date( _rs.getDate("CREATE_DATE").getTime() ); }
        else
        { this.createDate = null; }

        // wasNull here reports on the most recent getDate call above, which read the same column.
        this.createDateNull = _rs.wasNull();
        if( _rs.getDate("UPDATE_DATE") != null )
        { this.updateDate = new Date( _rs.getDate("UPDATE_DATE").getTime() ); }
        else
        { this.updateDate = null; }

        this.updateDateNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.idUser = _rs.getString("ID_USER");
        this.idUserNull = _rs.wasNull();

        // Loaded values count as matching the database, so an update right after a load writes
        // nothing.
        this.resetModifiedFlags();
    }

    /**
     * Loads every matching row into a Vector of CenlabHistory objects. The WHERE and ORDER BY
     * texts are appended verbatim, and null or blank ones are left out; with no match the Vector
     * is empty.
     */
    public static Vector search( Connection _connection, String _where, String _sort )
            throws SQLException {
        // search retorna todos los CenlabHistories de una query
        String query = "SELECT * FROM CENLAB_HISTORY ";

        // For example, a _where of "ID_ENTITY=5" and a _sort of "CREATE_DATE DESC" give SELECT *
        // FROM CENLAB_HISTORY WHERE ID_ENTITY=5  ORDER BY CREATE_DATE DESC.
        if (_where != null && _where.trim().length() > 0)
        { query += "WHERE " + _where + " "; }
        if (_sort != null && _sort.trim().length() > 0)
        { query += " ORDER BY " + _sort + " "; }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        CenlabHistory myCenlabHistory;
        Vector myCenlabHistoryes = new Vector();

        // Each row gets its own object, so the elements are independent of the result set closed
        // below.
        while(ls_rs.next())
        {
            myCenlabHistory = new CenlabHistory();
            myCenlabHistory.loadResultSet(ls_rs);
            myCenlabHistoryes.addElement(myCenlabHistory);
        }

        ls_rs.close();
        myStatement.close();

        return myCenlabHistoryes;
    }

    /**
     * Builds the same query as search but returns an iterator that loads one row per next call.
     * The statement stays open, and the caller must call close on the returned iterator to release
     * it.
     */
    public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort )
            throws SQLException {
        // searchIterator recorre los CenlabHistories de una query
        String query = "SELECT * FROM CENLAB_HISTORY ";

        if (_where != null && _where.trim().length() > 0)
        { query += "WHERE " + _where + " "; }
        if (_sort != null && _sort.trim().length() > 0)
        { query += " ORDER BY " + _sort + " "; }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenlabHistoryes;
        // The iterator's constructor already moves to the first row, so an empty result is known
        // before the first hasNext.
        itCenlabHistoryes = new SQLIterator(ls_rs);

        return itCenlabHistoryes;
    }

    /**
     * Returns how many rows match _where, or all rows when _where is null or blank.
     */
    public static long countByCriteria( Connection _connection, String _where )
            throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENLAB_HISTORY ";

        if (_where != null && _where.trim().length() > 0)
        { query += "WHERE " + _where + " "; }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        // COUNT(*) without GROUP BY always yields one row, so the result of next is not checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Sums one column over the matching rows; the column name and _where are pasted into the SQL
     * as given.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName )
            throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENLAB_HISTORY ";

        if (_where != null && _where.trim().length() > 0)
        { query += "WHERE " + _where + " "; }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ls_rs.next();
        // SUM over no rows yields SQL NULL, which getDouble reports as 0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return ld_sumatory;
    }

    /**
     * Applies an aggregate function such as MAX or MIN to one column over the matching rows and
     * returns the value in a simplified type.
     */
    private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function )
            throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENLAB_HISTORY ";

        if (_where != null && _where.trim().length() > 0)
        { query += "WHERE " + _where + " "; }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;
        // An aggregate over zero matching rows still returns one row, holding NULL, so the result
        // is then null; with no row at all it also stays null.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results become Double and Timestamp results become java.sql.Date; any
            // other type is returned as the driver gave it.
            if (obj_result instanceof BigDecimal)
            { obj_result = new Double(((BigDecimal)obj_result).doubleValue()); }
            else if (obj_result instanceof Timestamp)
            { obj_result = new Date(((Timestamp)obj_result).getTime()); }
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Largest value of the column among matching rows, typed as described for functionByCriteria.
     */
    public static Object maxByCriteria( Connection _connection, String _where, String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Smallest value of the column among matching rows, typed as described for functionByCriteria.
     */
    public static Object minByCriteria( Connection _connection, String _where, String _columnName)
            throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


    /**
     * Takes the next value of the CENLAB_SEQ_HISTORY sequence from the default generator and
     * stores it through setIdHistory, so the key is marked modified and non-null for the next
     * insert.
     */
    public void newId( Connection _connection) throws SQLException{
        setIdHistory(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENLAB_SEQ_HISTORY", getClass().getName(), _connection));
    }

    /**
     * Same as newId(Connection), but borrows a connection from the shared Pool for the call.
     */
    public void newId() throws SQLException{
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try {
        conn = refPool.getConnection();
        newId(conn);
      } finally {
       // The connection goes back to the pool even when obtaining the sequence value throws; when
       // getConnection failed there is nothing to free.
       if (conn != null) refPool.freeConnection(conn);
      }
    }

    /**
     * Walks a live result set one row at a time, building a CenlabHistory per row. The cursor is
     * always kept one row ahead, so hasNext needs no database call.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * True while the cursor sits on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moves to the first row at once, so hasNext is accurate before any next call.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances the cursor, so the row for the following call is
         * already positioned; past the end it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if(hasNext()) {
                CenlabHistory myCenlabHistory = new CenlabHistory();
                myCenlabHistory.loadResultSet(rs);
                // Advancing after loading keeps ne in step with the cursor for the following
                // hasNext call.
                ne = rs.next();
                return myCenlabHistory;
            }
            else {
                throw  new NoSuchElementException();
            }
        }

        /**
         * Closes the statement that searchIterator left open, then the result set; both must be
         * released here because nothing else closes them.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
