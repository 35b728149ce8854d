/*
 * Maps rows of the CENMAN_EM_RONDAS_CORREOS table to Java objects and back through JDBC. Each
 * column is held as a value plus a null flag and a modified flag; setters raise the modified flag,
 * while loadResultSet and a successful insert or update clear it, and delete raises it for every
 * column. insert and update build their SQL only from columns whose modified flag is set, so the
 * fields that reach the database depend on which setters ran since the last load or write.
 * OPTIMIST_LOCK is managed by the class: insert writes 1, and update writes the next value only
 * where the stored one still matches, throwing GcgcCorruptedRegisterException when no row matches.
 * Static helpers run search, count, sum, min and max queries over a caller-supplied WHERE
 * fragment.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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

/**
 * A new instance has every column flagged null and unmodified, so calling insert on a fresh object
 * produces a statement with OPTIMIST_LOCK as its only column.
 */
public class CenmanEmRondasCorreos {
    /**
     * Nine placeholders in the fixed column order that insertAll binds them; changing the order
     * here means changing the binding sequence there too.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_RONDAS_CORREOS(ID_EM_RONDA_CORREO,ID_RONDA,ID_CORREO_ELECTRONICO,ID_CORREO_GRUPO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Both the key and the current lock value must match, so a row changed elsewhere since this
     * object was loaded is not deleted.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_RONDAS_CORREOS WHERE ID_EM_RONDA_CORREO=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ = "SELECT * FROM CENMAN_EM_RONDAS_CORREOS WHERE ID_EM_RONDA_CORREO=?";

    /**
     * Each column has three fields: the value, a null flag (true until a value is set or loaded)
     * and a modified flag (false until a setter runs) that decides whether insert and update
     * include the column.
     */
    private long idEmRondaCorreo;
    private boolean idEmRondaCorreoNull = true;
    private boolean idEmRondaCorreoModified = false;
    private long idRonda;
    private boolean idRondaNull = true;
    private boolean idRondaModified = false;
    private long idCorreoElectronico;
    private boolean idCorreoElectronicoNull = true;
    private boolean idCorreoElectronicoModified = false;
    private long idCorreoGrupo;
    private boolean idCorreoGrupoNull = true;
    private boolean idCorreoGrupoModified = false;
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
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;


    /**
     * Returns 0 when the column is null, because setNull and loadResultSet both leave 0 there; use
     * isNullIdEmRondaCorreo to tell a stored 0 from a null.
     */
    public long getIdEmRondaCorreo() {
        return idEmRondaCorreo;
    }

    /**
     * Clearing the null flag and raising the modified flag makes the next insert or update bind
     * this value instead of skipping the column.
     */
    public void setIdEmRondaCorreo(long _idEmRondaCorreo) {
        this.idEmRondaCorreo = _idEmRondaCorreo;
        this.idEmRondaCorreoModified = true;
        this.idEmRondaCorreoNull = false;
    }

    /**
     * The value is zeroed and the column stays marked modified, so insert and update send an
     * explicit SQL NULL rather than leaving the column out.
     */
    public void setNullIdEmRondaCorreo() {
        this.idEmRondaCorreo = 0L;
        this.idEmRondaCorreoModified = true;
        this.idEmRondaCorreoNull = true;
    }

    /**
     * Delegates to sumByCriteria over this column; the result is a double and comes back as 0.0
     * when no rows match, since JDBC getDouble reads SQL NULL as 0.
     */
    public static double sumIdEmRondaCorreo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_EM_RONDA_CORREO");
    }

    public boolean isNullIdEmRondaCorreo() {
        return idEmRondaCorreoNull;
    }

    public long getIdRonda() {
        return idRonda;
    }

    /**
     * Same value, null-flag and modified-flag handling as setIdEmRondaCorreo; the other numeric
     * columns below follow it too.
     */
    public void setIdRonda(long _idRonda) {
        this.idRonda = _idRonda;
        this.idRondaModified = true;
        this.idRondaNull = false;
    }

    public void setNullIdRonda() {
        this.idRonda = 0L;
        this.idRondaModified = true;
        this.idRondaNull = true;
    }

    public static double sumIdRonda(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_RONDA");
    }

    public boolean isNullIdRonda() {
        return idRondaNull;
    }

    public long getIdCorreoElectronico() {
        return idCorreoElectronico;
    }

    public void setIdCorreoElectronico(long _idCorreoElectronico) {
        this.idCorreoElectronico = _idCorreoElectronico;
        this.idCorreoElectronicoModified = true;
        this.idCorreoElectronicoNull = false;
    }

    public void setNullIdCorreoElectronico() {
        this.idCorreoElectronico = 0L;
        this.idCorreoElectronicoModified = true;
        this.idCorreoElectronicoNull = true;
    }

    public static double sumIdCorreoElectronico(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CORREO_ELECTRONICO");
    }

    public boolean isNullIdCorreoElectronico() {
        return idCorreoElectronicoNull;
    }

    public long getIdCorreoGrupo() {
        return idCorreoGrupo;
    }

    public void setIdCorreoGrupo(long _idCorreoGrupo) {
        this.idCorreoGrupo = _idCorreoGrupo;
        this.idCorreoGrupoModified = true;
        this.idCorreoGrupoNull = false;
    }

    public void setNullIdCorreoGrupo() {
        this.idCorreoGrupo = 0L;
        this.idCorreoGrupoModified = true;
        this.idCorreoGrupoNull = true;
    }

    public static double sumIdCorreoGrupo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CORREO_GRUPO");
    }

    public boolean isNullIdCorreoGrupo() {
        return idCorreoGrupoNull;
    }

    public Date getCreateDate() {
        return this.createDate;
    }

    /**
     * The stored date is the result of SQLLanguageHelper.simpleDateWithoutTime, not the argument
     * itself, and the null flag follows that result, so passing null acts like setNullCreateDate.
     */
    public void setCreateDate(Date _createDate) {
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        this.createDateModified = true;
        this.createDateNull = this.createDate == null;
    }

    /**
     * Unlike setCreateDate, keeps the given Date object exactly as passed, with no helper call in
     * between.
     */
    public void setCreateDateExtended(Date _createDate) {
        this.createDate = _createDate;
        this.createDateModified = true;
        this.createDateNull = this.createDate == null;
    }

    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return this.createDateNull;
    }


    public Date getUpdateDate() {
        return this.updateDate;
    }

    /**
     * Same handling as setCreateDate: the value goes through
     * SQLLanguageHelper.simpleDateWithoutTime and the null flag follows its result.
     */
    public void setUpdateDate(Date _updateDate) {
        this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        this.updateDateModified = true;
        this.updateDateNull = this.updateDate == null;
    }

    /**
     * Stores the given Date unchanged, as setCreateDateExtended does for the creation date.
     */
    public void setUpdateDateExtended(Date _updateDate) {
        this.updateDate = _updateDate;
        this.updateDateModified = true;
        this.updateDateNull = this.updateDate == null;
    }

    public void setNullUpdateDate() {
        this.updateDate = null;
        this.updateDateModified = true;
        this.updateDateNull = true;
    }

    public boolean isNullUpdateDate() {
        return this.updateDateNull;
    }


    /**
     * Returns an empty string both for a Java null and for the literal four-letter text "null", so
     * callers cannot tell these apart from a real empty value; isNullUpdateUser reports the actual
     * null flag.
     */
    public String getUpdateUser() {
        if (updateUser == null) return "";
        if (updateUser.equals("null")) return "";
        return updateUser;
    }

    /**
     * The null flag is derived from the argument, so passing null has the same effect as
     * setNullUpdateUser.
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        this.updateUserNull = this.updateUser == null;
    }

    public void setNullUpdateUser() {
        this.updateUser = null;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }

    /**
     * Maps null and the text "null" to an empty string in the same way as getUpdateUser.
     */
    public String getUpdateProgram() {
        if (updateProgram == null) return "";
        if (updateProgram.equals("null")) return "";
        return updateProgram;
    }

    public void setUpdateProgram(String _updateProgram) {
        this.updateProgram = _updateProgram;
        this.updateProgramModified = true;
        this.updateProgramNull = this.updateProgram == null;
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }


    /**
     * Holds the lock value last read or written; update and delete put it in their WHERE clause to
     * match the stored row.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * insert and update overwrite this value themselves, and the modified flag set here has no
     * effect on which columns those methods write, since they always include OPTIMIST_LOCK.
     */
    public void setOptimistLock(long _optimistLock) {
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }


    /**
     * Rebuilds the object through the public setters, so the copy has every modified flag raised
     * whatever the source's flags were. Dates pass through setCreateDate and setUpdateDate and
     * therefore through SQLLanguageHelper.simpleDateWithoutTime, and string columns pass through
     * their getters, so a stored "null" text arrives in the copy as an empty string.
     */
    public CenmanEmRondasCorreos copy() {
        CenmanEmRondasCorreos newObj = new CenmanEmRondasCorreos();
        if (this.idEmRondaCorreoNull) newObj.setNullIdEmRondaCorreo();
        else newObj.setIdEmRondaCorreo(this.getIdEmRondaCorreo());
        if (this.idRondaNull) newObj.setNullIdRonda();
        else newObj.setIdRonda(this.getIdRonda());
        if (this.idCorreoElectronicoNull) newObj.setNullIdCorreoElectronico();
        else newObj.setIdCorreoElectronico(this.getIdCorreoElectronico());
        if (this.idCorreoGrupoNull) newObj.setNullIdCorreoGrupo();
        else newObj.setIdCorreoGrupo(this.getIdCorreoGrupo());
        if (this.createDateNull) newObj.setNullCreateDate();
        else newObj.setCreateDate(this.getCreateDate());
        if (this.updateDateNull) newObj.setNullUpdateDate();
        else newObj.setUpdateDate(this.getUpdateDate());
        if (this.updateUserNull) newObj.setNullUpdateUser();
        else newObj.setUpdateUser(this.getUpdateUser());
        if (this.updateProgramNull) newObj.setNullUpdateProgram();
        else newObj.setUpdateProgram(this.getUpdateProgram());
        if (this.optimistLockNull) newObj.setNullOptimistLock();
        else newObj.setOptimistLock(this.getOptimistLock());
        return newObj;
    }

    /**
     * Run after a successful write or a load so that a later update sends only columns changed
     * after that point.
     */
    protected void resetModifiedFlags() {
        this.idEmRondaCorreoModified = false;
        this.idRondaModified = false;
        this.idCorreoElectronicoModified = false;
        this.idCorreoGrupoModified = false;
        this.createDateModified = false;
        this.updateDateModified = false;
        this.updateUserModified = false;
        this.updateProgramModified = false;
        this.optimistLockModified = false;
    }

    /**
     * Used after delete so that a later insert on the same object writes every column instead of
     * none.
     */
    protected void setModifiedFlags() {
        this.idEmRondaCorreoModified = true;
        this.idRondaModified = true;
        this.idCorreoElectronicoModified = true;
        this.idCorreoGrupoModified = true;
        this.createDateModified = true;
        this.updateDateModified = true;
        this.updateUserModified = true;
        this.updateProgramModified = true;
        this.optimistLockModified = true;
    }


    /**
     * Builds an INSERT naming only the modified columns plus OPTIMIST_LOCK, binds their values in
     * the same order, and on success clears the modified flags and returns true. For example, with
     * only idRonda and updateUser set, the statement is INSERT INTO CENMAN_EM_RONDAS_CORREOS(
     * "ID_RONDA","UPDATE_USER","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns not named are left to the
     * database's defaults.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(149);
        StringBuffer strValues = new StringBuffer(27);
        // Separator written before each column: a space for the first one, a comma after that, so
        // the lists never start with a comma.
        char cFirstTime = ' ';
        if (this.idEmRondaCorreoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_EM_RONDA_CORREO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idRondaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_RONDA");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idCorreoElectronicoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CORREO_ELECTRONICO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.idCorreoGrupoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_CORREO_GRUPO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.createDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("CREATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_DATE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_USER");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (this.updateProgramModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UPDATE_PROGRAM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally, which guarantees at least one column even
        // when nothing else was set.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // The number only sets the initial buffer capacity; StringBuffer grows as needed, so the
        // exact figure does not affect the SQL produced.
        StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_EM_RONDAS_CORREOS(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Placeholder positions start at 1 and advance only for modified columns, in the same
        // order the columns were appended above; the two sequences must stay in step or values
        // land in the wrong columns.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.idEmRondaCorreoModified) {
                if (this.idEmRondaCorreoNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, this.idEmRondaCorreo);
                iIndex++;
            }
            if (this.idRondaModified) {
                if (this.idRondaNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, this.idRonda);
                iIndex++;
            }
            if (this.idCorreoElectronicoModified) {
                if (this.idCorreoElectronicoNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, this.idCorreoElectronico);
                iIndex++;
            }
            if (this.idCorreoGrupoModified) {
                if (this.idCorreoGrupoNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, this.idCorreoGrupo);
                iIndex++;
            }
            if (this.createDateModified) {
                if (this.createDateNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                iIndex++;
            }
            if (this.updateDateModified) {
                if (this.updateDateNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                iIndex++;
            }
            if (this.updateUserModified) {
                if (this.updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, this.updateUser);
                iIndex++;
            }
            if (this.updateProgramModified) {
                if (this.updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, this.updateProgram);
                iIndex++;
            }
            // The inserted lock is always 1, whatever optimistLock held before.
            ps.setLong(iIndex, 1L);
            // Runs before executeUpdate, so if the statement fails the object already holds 1
            // while its modified flags stay raised.
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        // Reached only when executeUpdate did not throw; a failed insert keeps the flags, so
        // retrying sends the same columns.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes all nine columns regardless of modified flags, binding SQL NULL for each column whose
     * null flag is set, and sets the lock to 1 as insert does.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (this.idEmRondaCorreoNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, this.idEmRondaCorreo);
            iIndex++;
            if (this.idRondaNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, this.idRonda);
            iIndex++;
            if (this.idCorreoElectronicoNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, this.idCorreoElectronico);
            iIndex++;
            if (this.idCorreoGrupoNull) ps.setNull(iIndex, Types.NUMERIC);
            else ps.setLong(iIndex, this.idCorreoGrupo);
            iIndex++;
            if (this.createDateNull) ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
            iIndex++;
            if (this.updateDateNull) ps.setNull(iIndex, Types.DATE);
            else ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
            iIndex++;
            if (this.updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, this.updateUser);
            iIndex++;
            if (this.updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
            else ps.setString(iIndex, this.updateProgram);
            iIndex++;
            ps.setLong(iIndex, 1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }


    /**
     * Builds an UPDATE whose SET list covers the modified columns plus OPTIMIST_LOCK, keyed by
     * ID_EM_RONDA_CORREO and the current lock value. On success the in-memory lock moves to the
     * value just written and the modified flags are cleared; when no column is modified nothing is
     * sent and the method still returns true.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(167);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Next lock value to write, computed only when there is something to update.
        long lNextOptimistLock = 1L;
        if (this.idEmRondaCorreoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_EM_RONDA_CORREO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idRondaModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_RONDA");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idCorreoElectronicoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CORREO_ELECTRONICO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.idCorreoGrupoModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_CORREO_GRUPO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.createDateModified) {
            strSet.append(cFirstTime);
            strSet.append("CREATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_DATE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_USER");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateProgramModified) {
            strSet.append(cFirstTime);
            strSet.append("UPDATE_PROGRAM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always in the SET list, but it never sets hasColumnToUpdate, so a
        // change to the lock alone does not trigger a statement.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // With no modified data column the whole block is skipped: no database access, lock and
        // flags unchanged.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(83 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_RONDAS_CORREOS SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_EM_RONDA_CORREO=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idEmRondaCorreoModified) {
                    if (this.idEmRondaCorreoNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, this.idEmRondaCorreo);
                    iIndex++;
                }
                if (this.idRondaModified) {
                    if (this.idRondaNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, this.idRonda);
                    iIndex++;
                }
                if (this.idCorreoElectronicoModified) {
                    if (this.idCorreoElectronicoNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, this.idCorreoElectronico);
                    iIndex++;
                }
                if (this.idCorreoGrupoModified) {
                    if (this.idCorreoGrupoNull) psUpdate.setNull(iIndex, Types.NUMERIC);
                    else psUpdate.setLong(iIndex, this.idCorreoGrupo);
                    iIndex++;
                }
                if (this.createDateModified) {
                    if (this.createDateNull) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
                    iIndex++;
                }
                if (this.updateDateModified) {
                    if (this.updateDateNull) psUpdate.setNull(iIndex, Types.DATE);
                    else psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
                    iIndex++;
                }
                if (this.updateUserModified) {
                    if (this.updateUserNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.updateUser);
                    iIndex++;
                }
                if (this.updateProgramModified) {
                    if (this.updateProgramNull) psUpdate.setNull(iIndex, Types.VARCHAR);
                    else psUpdate.setString(iIndex, this.updateProgram);
                    iIndex++;
                }
                // The lock cycles from 1 to 99 and wraps: 5 becomes 6, 98 becomes 99, and 99
                // becomes 1. A null lock, held as 0, also becomes 1.
                if (this.optimistLock < 99L) lNextOptimistLock = this.optimistLock + 1L;
                else lNextOptimistLock = 1L;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The key and the lock read earlier fill the two WHERE placeholders after all SET
                // values.
                psUpdate.setLong(iIndex, this.idEmRondaCorreo);
                iIndex++;
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero rows means either no row with this key exists or its stored lock differs
                // from this object's; the exception leaves optimistLock and the modified flags as
                // they were.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDAS_CORREOS");
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
            // Only after a matching update does the object take the new lock, so its next update
            // or delete matches the row as now stored.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }


    /**
     * Deletes the row only when both key and lock match, throwing GcgcCorruptedRegisterException
     * when no row is removed; the object itself keeps its values.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idEmRondaCorreo);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_RONDAS_CORREOS");
        } finally {
            if (ps != null) ps.close();
        }
        // Raising every modified flag lets the same object be inserted again with all its columns.
        setModifiedFlags();
        return true;
    }


    /**
     * Loads one row by primary key, returning null when no row has that key.
     */
    public static CenmanEmRondasCorreos read(Connection _connection, long _idEmRondaCorreo) throws SQLException {
        CenmanEmRondasCorreos refCenmanEmRondasCorreos = new CenmanEmRondasCorreos();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idEmRondaCorreo);
        iIndex++;
        // The key is the table's primary lookup, so at most the first row is read.
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenmanEmRondasCorreos.loadResultSet(rs);
        } else {
            refCenmanEmRondasCorreos = null;
        }
        ps.close();
        return refCenmanEmRondasCorreos;
    }


    /**
     * Fills every field from the current row of the given result set and clears the modified
     * flags, so the object starts unchanged relative to the database. The caller must have already
     * positioned the cursor on a row.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Each wasNull call checks the getter immediately before it, so every read must stay
        // directly followed by its own null check.
        this.idEmRondaCorreo = _rs.getLong("ID_EM_RONDA_CORREO");
        this.idEmRondaCorreoNull = _rs.wasNull();
        this.idRonda = _rs.getLong("ID_RONDA");
        this.idRondaNull = _rs.wasNull();
        this.idCorreoElectronico = _rs.getLong("ID_CORREO_ELECTRONICO");
        this.idCorreoElectronicoNull = _rs.wasNull();
        this.idCorreoGrupo = _rs.getLong("ID_CORREO_GRUPO");
        this.idCorreoGrupoNull = _rs.wasNull();
        // For the date columns the getter is called again inside the branch, and the value is
        // copied into a new Date built from its time in milliseconds.
        if (_rs.getDate("CREATE_DATE") != null)
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        else this.createDate = null;
        // When the date is not null, the last read is the second getDate call, so wasNull still
        // reports on CREATE_DATE.
        this.createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null)
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        else this.updateDate = null;
        this.updateDateNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        this.updateProgramNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        resetModifiedFlags();
    }


    /**
     * Runs SELECT * with an optional WHERE fragment and ORDER BY list, both given as raw SQL text
     * without the keyword; null or blank values skip the clause. Every row is loaded into a new
     * object, and the result is an empty Vector when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_RONDAS_CORREOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenmanEmRondasCorreoses = new Vector();

        while (ls_rs.next()) {
            CenmanEmRondasCorreos myCenmanEmRondasCorreos = new CenmanEmRondasCorreos();
            myCenmanEmRondasCorreos.loadResultSet(ls_rs);
            myCenmanEmRondasCorreoses.addElement(myCenmanEmRondasCorreos);
        }
        ls_rs.close();
        myStatement.close();

        return myCenmanEmRondasCorreoses;
    }

    /**
     * Builds the same query as search but returns an iterator that loads rows one at a time; the
     * Statement and ResultSet remain open, and the caller must call close on the iterator to
     * release them.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENMAN_EM_RONDAS_CORREOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmanEmRondasCorreoses = new SQLIterator(ls_rs);

        return itCenmanEmRondasCorreoses;
    }

    /**
     * Returns the number of rows matching the optional WHERE fragment, using the same clause
     * handling as search.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_RONDAS_CORREOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // COUNT(*) always yields exactly one row, so the result of next is not checked.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Backs the public sum methods with the column name placed directly into the SELECT text; an
     * aggregate query always returns one row.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_RONDAS_CORREOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows, or over only nulls, is SQL NULL, which getDouble reads as 0.0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the named SQL aggregate to one column under the optional WHERE fragment and returns
     * the single result as an Object, or null when the query yields no row or the aggregate is
     * NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_RONDAS_CORREOS ";
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric results arrive as BigDecimal and become Double; Timestamp results become
            // java.sql.Date with the same millisecond value; any other type is returned as read.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }

        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Returns the largest value of the column, typed as described in functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Returns the smallest value of the column, typed as described in functionByCriteria.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }


    /**
     * Takes the next value of the CENMAN_SEQ_EM_RONDA_CORREOS sequence from the default generator
     * on the given connection and stores it through setIdEmRondaCorreo, so it is marked modified
     * and included in the next insert.
     */
    public void newId(Connection _connection) throws SQLException {
        this.setIdEmRondaCorreo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_RONDA_CORREOS", getClass().getName(), _connection));

    }

    /**
     * Borrows a connection from the shared pool for one sequence read and returns it in finally,
     * even when the generator throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) refPool.freeConnection(conn);
        }
    }


    /**
     * Wraps an open ResultSet and reads one row ahead, so hasNext can answer without moving the
     * cursor.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * True while the cursor sits on a row that next has not yet returned.
         */
        boolean ne;

        /**
         * Advances to the first row at construction, so an empty result gives hasNext false
         * straight away.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            ne = rs.next();

        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new object before advancing, then records whether another
         * row follows; once the rows run out it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenmanEmRondasCorreos myCenmanEmRondasCorreos = new CenmanEmRondasCorreos();
                myCenmanEmRondasCorreos.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmRondasCorreos;
            } else {
                throw new NoSuchElementException();
            }
        }


        /**
         * Closes the statement that produced the rows and then the result set, releasing both
         * objects that searchIterator left open.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
