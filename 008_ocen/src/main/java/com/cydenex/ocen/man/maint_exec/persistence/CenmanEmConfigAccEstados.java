/*
 * Maps one row of table CENMAN_EM_CONFIG_ACC_ESTADOS to a mutable object and provides the JDBC
 * statements that read, insert, update, delete and aggregate those rows. Each column is held as
 * three fields: a value, a null flag and a modified flag. Setters raise the modified flag, insert
 * and update write only flagged columns, and every successful write or load clears the flags
 * again. The OPTIMIST_LOCK column is written as 1 on insert, advanced on every update and matched
 * in the WHERE clause of update and delete, so an object must be loaded with read, search or
 * searchIterator, or inserted, before it is updated or deleted. The static query helpers paste
 * caller-supplied WHERE, ORDER BY, column and function fragments directly into the SQL text.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Row object for CENMAN_EM_CONFIG_ACC_ESTADOS whose key column is ID_CONFIG_ACC_ESTADOS; instances
 * are not shared by the static helpers, which create a new object per row.
 */
public class CenmanEmConfigAccEstados {

        /**
         * Fixed fifteen-column insert used by insertAll; the placeholders are bound strictly in
         * this column order, with OPTIMIST_LOCK last, so changing the order here means changing
         * the bind sequence in insertAll too.
         */
        private static final String SQL_INSERT_ALL = 
          "INSERT INTO CENMAN_EM_CONFIG_ACC_ESTADOS(COD_ACCION,ID_SECUENCIAL_ELEMENTOS,DESCRIPCION,COD_ESTADO,COD_MOTIVO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_CONFIG_ACC_ESTADOS,EST_ANT,EST_ACT,ORDEN,ID_STEP_MODEL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        /**
         * Matches on both key and lock value, so a row whose lock was advanced by another update
         * since this object was loaded is not deleted and executeUpdate reports zero rows.
         */
        private static final String SQL_DELETE = 
          "DELETE FROM CENMAN_EM_CONFIG_ACC_ESTADOS WHERE ID_CONFIG_ACC_ESTADOS=? AND OPTIMIST_LOCK=?";
        /**
         * Single-row lookup by key used by read; the selected columns are picked up by name in
         * loadResultSet, so the star select works as long as those column names exist.
         */
        private static final String SQL_READ =
          "SELECT * FROM CENMAN_EM_CONFIG_ACC_ESTADOS WHERE ID_CONFIG_ACC_ESTADOS=?";

        /**
         * Each column follows the same pattern: the value, a Null flag telling whether the value
         * stands for SQL NULL, and a Modified flag telling insert and update to include the
         * column.
         */
        private String codAccion;
        /**
         * Null flags start true, so a freshly constructed object holds NULL in every column until
         * a setter or loadResultSet says otherwise; insertAll relies on this to write NULL for
         * columns never set.
         */
        private boolean codAccionNull = true;
        /**
         * Modified flags start false, so insert on a new object writes only the columns that were
         * set plus OPTIMIST_LOCK.
         */
        private boolean codAccionModified = false;

        /**
         * Numeric columns are primitive longs, so SQL NULL is represented by the Null flag with
         * the value left at 0; callers must check isNullIdSecuencialElementos rather than testing
         * for 0.
         */
        private long idSecuencialElementos;
        private boolean idSecuencialElementosNull = true;
        private boolean idSecuencialElementosModified = false;

        private String descripcion;
        private boolean descripcionNull = true;
        private boolean descripcionModified = false;

        private String codEstado;
        private boolean codEstadoNull = true;
        private boolean codEstadoModified = false;

        private String codMotivo;
        private boolean codMotivoNull = true;
        private boolean codMotivoModified = false;

        /**
         * Dates are java.sql.Date but are bound as Timestamp on write, so any time-of-day kept
         * here is sent to the database.
         */
        private Date createDate;
        private boolean createDateNull = true;
        private boolean createDateModified = false;

        private Date updateDate;
        private boolean updateDateNull = true;
        private boolean updateDateModified = false;

        private long updateUser;
        private boolean updateUserNull = true;
        private boolean updateUserModified = false;

        private String updateProgram;
        private boolean updateProgramNull = true;
        private boolean updateProgramModified = false;

        /**
         * Holds the lock value last read or written; update and delete send it as the expected
         * value in their WHERE clause.
         */
        private long optimistLock;
        private boolean optimistLockNull = true;
        private boolean optimistLockModified = false;

        /**
         * Primary key used in the WHERE clause of read, update and delete; it is normally filled
         * by newId before insert.
         */
        private long idConfigAccEstados;
        private boolean idConfigAccEstadosNull = true;
        private boolean idConfigAccEstadosModified = false;

        private long estAnt;
        private boolean estAntNull = true;
        private boolean estAntModified = false;

        private long estAct;
        private boolean estActNull = true;
        private boolean estActModified = false;

        private long orden;
        private boolean ordenNull = true;
        private boolean ordenModified = false;

        private long idStepModel;
        private boolean idStepModelNull = true;
        private boolean idStepModelModified = false;

        /**
         * Never returns null: both a Java null and the literal text "null" come back as an empty
         * string, so the getter cannot tell NULL, empty and "null" apart; use isNullCodAccion for
         * the NULL case.
         */
        public String getCodAccion() {
            if (codAccion == null) {
                return "";
            }
            // A stored text of exactly "null" is hidden by the getter, while the field itself and
            // the Null flag keep it; insert and update still write the raw field.
            if (codAccion.equals("null")) {
                return "";
            }
            return codAccion;
        }

        /**
         * Passing null here has the same effect as setNullCodAccion; any non-null string,
         * including an empty one, clears the Null flag.
         */
        public void setCodAccion(String _codAccion) {
            codAccion = _codAccion;
            codAccionModified = true;
            codAccionNull = (codAccion == null);
        }

        /**
         * Marks the column modified as well, so the next insert or update explicitly writes NULL
         * rather than leaving the column out.
         */
        public void setNullCodAccion() {
            codAccion = null;
            codAccionModified = true;
            codAccionNull = true;
        }

        /**
         * Reflects only whether the stored value is Java null, so a non-null stored "null" text
         * reports false here while the getter returns an empty string.
         */
        public boolean isNullCodAccion() {
            return codAccionNull;
        }

        /**
         * Returns 0 when the column is NULL; the Null flag is the only way to distinguish NULL
         * from a stored zero.
         */
        public long getIdSecuencialElementos() {
            return idSecuencialElementos;
        }

        /**
         * Any long, including 0, counts as a real value and clears the Null flag.
         */
        public void setIdSecuencialElementos(long _idSecuencialElementos) {
            idSecuencialElementos = _idSecuencialElementos;
            idSecuencialElementosModified = true;
            idSecuencialElementosNull = false;
        }

        /**
         * Resets the value to 0 so the field never holds a stale number while flagged as NULL.
         */
        public void setNullIdSecuencialElementos() {
            idSecuencialElementos = 0;
            idSecuencialElementosModified = true;
            idSecuencialElementosNull = true;
        }

        /**
         * Sums the column over all rows matching the raw WHERE fragment; the aggregate comes back
         * as a double through sumByCriteria, which returns 0.0 when no row matches.
         */
        public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
            return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
        }

        public boolean isNullIdSecuencialElementos() {
            return idSecuencialElementosNull;
        }

        /**
         * Same empty-string substitution as getCodAccion: null and the literal "null" both read as
         * "".
         */
        public String getDescripcion() {
            if (descripcion == null) {
                return "";
            }
            if (descripcion.equals("null")) {
                return "";
            }
            return descripcion;
        }

        public void setDescripcion(String _descripcion) {
            descripcion = _descripcion;
            descripcionModified = true;
            descripcionNull = (descripcion == null);
        }

        public void setNullDescripcion() {
            descripcion = null;
            descripcionModified = true;
            descripcionNull = true;
        }

        public boolean isNullDescripcion() {
            return descripcionNull;
        }

        public String getCodEstado() {
            if (codEstado == null) {
                return "";
            }
            if (codEstado.equals("null")) {
                return "";
            }
            return codEstado;
        }

        public void setCodEstado(String _codEstado) {
            codEstado = _codEstado;
            codEstadoModified = true;
            codEstadoNull = (codEstado == null);
        }

        public void setNullCodEstado() {
            codEstado = null;
            codEstadoModified = true;
            codEstadoNull = true;
        }

        public boolean isNullCodEstado() {
            return codEstadoNull;
        }

        public String getCodMotivo() {
            if (codMotivo == null) {
                return "";
            }
            if (codMotivo.equals("null")) {
                return "";
            }
            return codMotivo;
        }

        public void setCodMotivo(String _codMotivo) {
            codMotivo = _codMotivo;
            codMotivoModified = true;
            codMotivoNull = (codMotivo == null);
        }

        public void setNullCodMotivo() {
            codMotivo = null;
            codMotivoModified = true;
            codMotivoNull = true;
        }

        public boolean isNullCodMotivo() {
            return codMotivoNull;
        }

        /**
         * Unlike the string getters this may return null, and it returns the stored object itself
         * rather than a fresh Date.
         */
        public Date getCreateDate() {
            return createDate;
        }

        /**
         * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
         * itself; use setCreateDateExtended to keep the Date exactly as passed.
         */
        public void setCreateDate(Date _createDate) {
            createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
            createDateModified = true;
            createDateNull = (createDate == null);
        }

        /**
         * Stores the caller's Date object as is, so later changes to that object by the caller are
         * seen by this row.
         */
        public void setCreateDateExtended(Date _createDate) {
            createDate = _createDate;
            createDateModified = true;
            createDateNull = (createDate == null);
        }

        public void setNullCreateDate() {
            createDate = null;
            createDateModified = true;
            createDateNull = true;
        }

        public boolean isNullCreateDate() {
            return createDateNull;
        }

        public Date getUpdateDate() {
            return updateDate;
        }

        /**
         * Same helper call as setCreateDate; the Extended variant below keeps the argument
         * unchanged.
         */
        public void setUpdateDate(Date _updateDate) {
            updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
            updateDateModified = true;
            updateDateNull = (updateDate == null);
        }

        public void setUpdateDateExtended(Date _updateDate) {
            updateDate = _updateDate;
            updateDateModified = true;
            updateDateNull = (updateDate == null);
        }

        public void setNullUpdateDate() {
            updateDate = null;
            updateDateModified = true;
            updateDateNull = true;
        }

        public boolean isNullUpdateDate() {
            return updateDateNull;
        }

        public long getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(long _updateUser) {
            updateUser = _updateUser;
            updateUserModified = true;
            updateUserNull = false;
        }

        public void setNullUpdateUser() {
            updateUser = 0;
            updateUserModified = true;
            updateUserNull = true;
        }

        /**
         * Sums UPDATE_USER over matching rows; numeric like every other sum helper, so only rows
         * passing the WHERE fragment contribute.
         */
        public static double sumUpdateUser(Connection _connection, String _where) throws SQLException {
            return sumByCriteria(_connection, _where, "UPDATE_USER");
        }

        public boolean isNullUpdateUser() {
            return updateUserNull;
        }

        public String getUpdateProgram() {
            if (updateProgram == null) {
                return "";
            }
            if (updateProgram.equals("null")) {
                return "";
            }
            return updateProgram;
        }

        public void setUpdateProgram(String _updateProgram) {
            updateProgram = _updateProgram;
            updateProgramModified = true;
            updateProgramNull = (updateProgram == null);
        }

        public void setNullUpdateProgram() {
            updateProgram = null;
            updateProgramModified = true;
            updateProgramNull = true;
        }

        public boolean isNullUpdateProgram() {
            return updateProgramNull;
        }

        /**
         * Returns 0 when the lock was never set or loaded; update and delete would then look for
         * OPTIMIST_LOCK=0.
         */
        public long getOptimistLock() {
            return optimistLock;
        }

        /**
         * Setting this by hand changes the lock value that update and delete expect to find in the
         * row; insert, insertAll and a successful update also call it to keep the object in step.
         */
        public void setOptimistLock(long _optimistLock) {
            optimistLock = _optimistLock;
            optimistLockModified = true;
            optimistLockNull = false;
        }

        public void setNullOptimistLock() {
            optimistLock = 0;
            optimistLockModified = true;
            optimistLockNull = true;
        }

        public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
            return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
        }

        public boolean isNullOptimistLock() {
            return optimistLockNull;
        }

        /**
         * Returns 0 when the key is NULL, which is also what update, delete and read would bind.
         */
        public long getIdConfigAccEstados() {
            return idConfigAccEstados;
        }

        /**
         * Marks the key modified so insert includes ID_CONFIG_ACC_ESTADOS in its column list.
         */
        public void setIdConfigAccEstados(long _idConfigAccEstados) {
            idConfigAccEstados = _idConfigAccEstados;
            idConfigAccEstadosModified = true;
            idConfigAccEstadosNull = false;
        }

        public void setNullIdConfigAccEstados() {
            idConfigAccEstados = 0;
            idConfigAccEstadosModified = true;
            idConfigAccEstadosNull = true;
        }

        public static double sumIdConfigAccEstados(Connection _connection, String _where) throws SQLException {
            return sumByCriteria(_connection, _where, "ID_CONFIG_ACC_ESTADOS");
        }

        public boolean isNullIdConfigAccEstados() {
            return idConfigAccEstadosNull;
        }

        public long getEstAnt() {
            return estAnt;
        }

        public void setEstAnt(long _estAnt) {
            estAnt = _estAnt;
            estAntModified = true;
            estAntNull = false;
        }

        public void setNullEstAnt() {
            estAnt = 0;
            estAntModified = true;
            estAntNull = true;
        }

        public static double sumEstAnt(Connection _connection, String _where) throws SQLException {
            return sumByCriteria(_connection, _where, "EST_ANT");
        }

        public boolean isNullEstAnt() {
            return estAntNull;
        }

        public long getEstAct() {
            return estAct;
        }

        public void setEstAct(long _estAct) {
            estAct = _estAct;
            estActModified = true;
            estActNull = false;
        }

        public void setNullEstAct() {
            estAct = 0;
            estActModified = true;
            estActNull = true;
        }

        public static double sumEstAct(Connection _connection, String _where) throws SQLException {
            return sumByCriteria(_connection, _where, "EST_ACT");
        }

        public boolean isNullEstAct() {
            return estActNull;
        }

        public long getOrden() {
            return orden;
        }

        public void setOrden(long _orden) {
            orden = _orden;
            ordenModified = true;
            ordenNull = false;
        }

        public void setNullOrden() {
            orden = 0;
            ordenModified = true;
            ordenNull = true;
        }

        public static double sumOrden(Connection _connection, String _where) throws SQLException {
            return sumByCriteria(_connection, _where, "ORDEN");
        }

        public boolean isNullOrden() {
            return ordenNull;
        }

        public long getIdStepModel() {
            return idStepModel;
        }

        public void setIdStepModel(long _idStepModel) {
            idStepModel = _idStepModel;
            idStepModelModified = true;
            idStepModelNull = false;
        }

        public void setNullIdStepModel() {
            idStepModel = 0;
            idStepModelModified = true;
            idStepModelNull = true;
        }

        public static double sumIdStepModel(Connection _connection, String _where) throws SQLException {
            return sumByCriteria(_connection, _where, "ID_STEP_MODEL");
        }

        public boolean isNullIdStepModel() {
            return idStepModelNull;
        }


        /**
         * Builds an independent object column by column, copying NULL through the setNull methods
         * and values through the public getters and setters; because every branch calls a setter,
         * all fifteen Modified flags end up true on the copy, whatever the flags of the source.
         */
        public CenmanEmConfigAccEstados copy() {
            CenmanEmConfigAccEstados newObj = new CenmanEmConfigAccEstados();
            if (codAccionNull) {
                newObj.setNullCodAccion();
            } else {
                // Values pass through the getter, so a non-null stored text of "null" arrives in
                // the copy as an empty string: the source holds "null" with its Null flag false,
                // getCodAccion returns "", and the copy stores "".
                newObj.setCodAccion(this.getCodAccion());
            }
            if (idSecuencialElementosNull) {
                newObj.setNullIdSecuencialElementos();
            } else {
                newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
            }
            if (descripcionNull) {
                newObj.setNullDescripcion();
            } else {
                newObj.setDescripcion(this.getDescripcion());
            }
            if (codEstadoNull) {
                newObj.setNullCodEstado();
            } else {
                newObj.setCodEstado(this.getCodEstado());
            }
            if (codMotivoNull) {
                newObj.setNullCodMotivo();
            } else {
                newObj.setCodMotivo(this.getCodMotivo());
            }
            if (createDateNull) {
                newObj.setNullCreateDate();
            } else {
                // Copying through setCreateDate runs the value through simpleDateWithoutTime, so a
                // date stored with setCreateDateExtended is not necessarily copied unchanged; the
                // same holds for the update date below.
                newObj.setCreateDate(this.getCreateDate());
            }
            if (updateDateNull) {
                newObj.setNullUpdateDate();
            } else {
                newObj.setUpdateDate(this.getUpdateDate());
            }
            if (updateUserNull) {
                newObj.setNullUpdateUser();
            } else {
                newObj.setUpdateUser(this.getUpdateUser());
            }
            if (updateProgramNull) {
                newObj.setNullUpdateProgram();
            } else {
                newObj.setUpdateProgram(this.getUpdateProgram());
            }
            if (optimistLockNull) {
                newObj.setNullOptimistLock();
            } else {
                // The lock value is copied too, so the copy can update or delete the same row
                // version as the source only while that row's lock is unchanged.
                newObj.setOptimistLock(this.getOptimistLock());
            }
            if (idConfigAccEstadosNull) {
                newObj.setNullIdConfigAccEstados();
            } else {
                newObj.setIdConfigAccEstados(this.getIdConfigAccEstados());
            }
            if (estAntNull) {
                newObj.setNullEstAnt();
            } else {
                newObj.setEstAnt(this.getEstAnt());
            }
            if (estActNull) {
                newObj.setNullEstAct();
            } else {
                newObj.setEstAct(this.getEstAct());
            }
            if (ordenNull) {
                newObj.setNullOrden();
            } else {
                newObj.setOrden(this.getOrden());
            }
            if (idStepModelNull) {
                newObj.setNullIdStepModel();
            } else {
                newObj.setIdStepModel(this.getIdStepModel());
            }
            // With every Modified flag set, calling insert on the copy writes all fifteen columns,
            // NULLs included.
            return newObj;
        }

        /**
         * Called after every successful write or load so the next update only writes columns
         * changed since then.
         */
        protected void resetModifiedFlags() {
            codAccionModified = false;
            idSecuencialElementosModified = false;
            descripcionModified = false;
            codEstadoModified = false;
            codMotivoModified = false;
            createDateModified = false;
            updateDateModified = false;
            updateUserModified = false;
            updateProgramModified = false;
            optimistLockModified = false;
            idConfigAccEstadosModified = false;
            estAntModified = false;
            estActModified = false;
            ordenModified = false;
            idStepModelModified = false;
        }

        /**
         * Used after delete so that the object, if inserted again with insert, writes every column
         * rather than only those changed since the last load.
         */
        protected void setModifiedFlags() {
            codAccionModified = true;
            idSecuencialElementosModified = true;
            descripcionModified = true;
            codEstadoModified = true;
            codMotivoModified = true;
            createDateModified = true;
            updateDateModified = true;
            updateUserModified = true;
            updateProgramModified = true;
            optimistLockModified = true;
            idConfigAccEstadosModified = true;
            estAntModified = true;
            estActModified = true;
            ordenModified = true;
            idStepModelModified = true;
        }

        /**
         * Builds an INSERT listing only modified columns, binds them in the same order, always
         * adds OPTIMIST_LOCK with value 1, and clears the Modified flags when the statement
         * succeeds. The optimistLockModified flag is not consulted, so OPTIMIST_LOCK is written as
         * 1 whatever value was set before.
         */
        public boolean insert(Connection _connection) throws SQLException {
            StringBuffer strColumns = new StringBuffer(222);
            StringBuffer strValues = new StringBuffer(45);
            // Separator written before each column: a space for the first, then a comma; for
            // example with only COD_ACCION and ID_CONFIG_ACC_ESTADOS modified the column text
            // becomes ' "COD_ACCION","ID_CONFIG_ACC_ESTADOS","OPTIMIST_LOCK"' and the values text
            // ' ?,?,?'.
            char cFirstTime = ' ';

            if (codAccionModified) {
                strColumns.append(cFirstTime);
                // Column names are wrapped in double quotes, making them quoted identifiers that
                // the database matches exactly as written in upper case.
                strColumns.append('"');
                strColumns.append("COD_ACCION");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');

                cFirstTime = ',';
            }
            if (idSecuencialElementosModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("ID_SECUENCIAL_ELEMENTOS");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');

                cFirstTime = ',';
            }
            if (descripcionModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("DESCRIPCION");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');

                cFirstTime = ',';
            }
            if (codEstadoModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("COD_ESTADO");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');

                cFirstTime = ',';
            }
            if (codMotivoModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("COD_MOTIVO");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');

                cFirstTime = ',';
            }
            if (createDateModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("CREATE_DATE");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');

                cFirstTime = ',';
            }
            if (updateDateModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("UPDATE_DATE");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');

                cFirstTime = ',';
            }
            if (updateUserModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("UPDATE_USER");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');

                cFirstTime = ',';
            }
            if (updateProgramModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("UPDATE_PROGRAM");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');

                cFirstTime = ',';
            }
            if (idConfigAccEstadosModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("ID_CONFIG_ACC_ESTADOS");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');

                cFirstTime = ',';
            }
            if (estAntModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("EST_ANT");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');

                cFirstTime = ',';
            }
            if (estActModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("EST_ACT");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');

                cFirstTime = ',';
            }
            if (ordenModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("ORDEN");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');

                cFirstTime = ',';
            }
            if (idStepModelModified) {
                strColumns.append(cFirstTime);
                strColumns.append('"');
                strColumns.append("ID_STEP_MODEL");
                strColumns.append('"');

                strValues.append(cFirstTime);
                strValues.append('?');

                cFirstTime = ',';
            }

            // OPTIMIST_LOCK is appended unconditionally, so the statement always has at least one
            // column even when nothing was modified; a new object with no setters called inserts a
            // row with only the lock filled.
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("OPTIMIST_LOCK");
            strColumns.append('"');

            strValues.append(cFirstTime);
            strValues.append('?');

            cFirstTime = ',';
            // The numbers given to the StringBuffer constructors are only starting capacities; the
            // buffers grow if the text is longer.
            StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
            strSentence.append("INSERT INTO CENMAN_EM_CONFIG_ACC_ESTADOS(");
            strSentence.append(strColumns);
            strSentence.append(") VALUES (");
            strSentence.append(strValues);
            strSentence.append(")");

            PreparedStatement ps = null;
            // Parameter indices are 1-based; iIndex advances once per bound column so the value
            // order exactly mirrors the column order built above.
            int iIndex = 1;
            try {
                ps = _connection.prepareStatement(strSentence.toString());

                // This block must test the same Modified flags in the same order as the
                // column-building block, otherwise values would land in the wrong columns.
                if (codAccionModified) {
                    if (codAccionNull) {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, codAccion);
                    }
                    iIndex++;
                }
                if (idSecuencialElementosModified) {
                    if (idSecuencialElementosNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, idSecuencialElementos);
                    }
                    iIndex++;
                }
                if (descripcionModified) {
                    if (descripcionNull) {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, descripcion);
                    }
                    iIndex++;
                }
                if (codEstadoModified) {
                    if (codEstadoNull) {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, codEstado);
                    }
                    iIndex++;
                }
                if (codMotivoModified) {
                    if (codMotivoNull) {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, codMotivo);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        ps.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        // Dates are sent as Timestamp built from the millisecond value, keeping
                        // any time-of-day, while NULL is bound with type DATE.
                        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        ps.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (idConfigAccEstadosModified) {
                    if (idConfigAccEstadosNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, idConfigAccEstados);
                    }
                    iIndex++;
                }
                if (estAntModified) {
                    if (estAntNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, estAnt);
                    }
                    iIndex++;
                }
                if (estActModified) {
                    if (estActNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, estAct);
                    }
                    iIndex++;
                }
                if (ordenModified) {
                    if (ordenNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, orden);
                    }
                    iIndex++;
                }
                if (idStepModelModified) {
                    if (idStepModelNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, idStepModel);
                    }
                    iIndex++;
                }

                // After the last modified column, iIndex points at the OPTIMIST_LOCK placeholder;
                // a newly inserted row always starts at lock 1.
                ps.setLong(iIndex, 1);
                // The in-memory lock is set to 1 before executeUpdate runs, so if the insert
                // throws, the object already reports lock 1 and keeps its Modified flags, because
                // the reset below is only reached on success.
                this.setOptimistLock(1);
                ps.executeUpdate();
            } finally {
                if (ps != null) { ps.close(); }
            }
            // Clearing flags here means a subsequent update with no further changes executes
            // nothing.
            resetModifiedFlags();
            return true;
        }

        /**
         * Writes every column regardless of the Modified flags, using the fixed SQL_INSERT_ALL
         * text; columns never set go in as NULL because their Null flags start true. The lock is
         * forced to 1 as in insert.
         */
        public boolean insertAll(Connection _connection) throws SQLException {
            PreparedStatement ps = null;
            int iIndex = 1;
            try {
                ps = _connection.prepareStatement(SQL_INSERT_ALL);
                    // Bound in SQL_INSERT_ALL order: the key ID_CONFIG_ACC_ESTADOS is the tenth
                    // parameter, after UPDATE_PROGRAM, not in field declaration order.
                    if (codAccionNull) {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, codAccion);
                    }
                    iIndex++;
                    if (idSecuencialElementosNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, idSecuencialElementos);
                    }
                    iIndex++;
                    if (descripcionNull) {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, descripcion);
                    }
                    iIndex++;
                    if (codEstadoNull) {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, codEstado);
                    }
                    iIndex++;
                    if (codMotivoNull) {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, codMotivo);
                    }
                    iIndex++;
                    if (createDateNull) {
                        ps.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                    if (updateDateNull) {
                        ps.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                    if (updateUserNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, updateUser);
                    }
                    iIndex++;
                    if (updateProgramNull) {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                    if (idConfigAccEstadosNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, idConfigAccEstados);
                    }
                    iIndex++;
                    if (estAntNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, estAnt);
                    }
                    iIndex++;
                    if (estActNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, estAct);
                    }
                    iIndex++;
                    if (ordenNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, orden);
                    }
                    iIndex++;
                    if (idStepModelNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        ps.setLong(iIndex, idStepModel);
                    }
                iIndex++;
                // After ID_STEP_MODEL the index reaches 15, the OPTIMIST_LOCK placeholder, which
                // always receives 1.
                ps.setLong(iIndex, 1);
                this.setOptimistLock(1);
                ps.executeUpdate();
            } finally {
                if (ps != null) { ps.close(); }
            }
            resetModifiedFlags();
            return true;
        }

        /**
         * Builds an UPDATE whose SET list holds the modified columns plus the next lock value, and
         * whose WHERE matches the key and the current lock. Zero affected rows raises
         * GcgcCorruptedRegisterException, meaning the key was not found or the row's lock no
         * longer equals the one held here.
         */
        public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
            StringBuffer strSet = new StringBuffer(252);
            char cFirstTime = ' ';
            boolean hasColumnToUpdate = false;
            // Only the starting value; it is recalculated from optimistLock before binding
            // whenever a statement is actually run.
            long lNextOptimistLock = 1;
            if (codAccionModified) {
                strSet.append(cFirstTime);
                strSet.append("COD_ACCION");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if (idSecuencialElementosModified) {
                strSet.append(cFirstTime);
                strSet.append("ID_SECUENCIAL_ELEMENTOS");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if (descripcionModified) {
                strSet.append(cFirstTime);
                strSet.append("DESCRIPCION");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if (codEstadoModified) {
                strSet.append(cFirstTime);
                strSet.append("COD_ESTADO");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if (codMotivoModified) {
                strSet.append(cFirstTime);
                strSet.append("COD_MOTIVO");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if (createDateModified) {
                strSet.append(cFirstTime);
                strSet.append("CREATE_DATE");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if (updateDateModified) {
                strSet.append(cFirstTime);
                strSet.append("UPDATE_DATE");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if (updateUserModified) {
                strSet.append(cFirstTime);
                strSet.append("UPDATE_USER");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if (updateProgramModified) {
                strSet.append(cFirstTime);
                strSet.append("UPDATE_PROGRAM");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if (idConfigAccEstadosModified) {
                strSet.append(cFirstTime);
                strSet.append("ID_CONFIG_ACC_ESTADOS");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if (estAntModified) {
                strSet.append(cFirstTime);
                strSet.append("EST_ANT");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if (estActModified) {
                strSet.append(cFirstTime);
                strSet.append("EST_ACT");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if (ordenModified) {
                strSet.append(cFirstTime);
                strSet.append("ORDEN");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            if (idStepModelModified) {
                strSet.append(cFirstTime);
                strSet.append("ID_STEP_MODEL");
                strSet.append("=?");
                cFirstTime = ',';
                hasColumnToUpdate = true;
            }
            // OPTIMIST_LOCK=? is always appended after the modified columns, so every executed
            // update also advances the lock.
            strSet.append(cFirstTime);
            strSet.append("OPTIMIST_LOCK");
            strSet.append("=?");
            // When no data column is modified nothing is sent to the database and the method still
            // returns true; changing only the lock with setOptimistLock does not count, as
            // optimistLockModified is not checked.
            if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(90 + strSet.length());

            strSentence.append("UPDATE CENMAN_EM_CONFIG_ACC_ESTADOS");
            strSentence.append(" SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ");
            // Example: with only COD_ESTADO modified and a held lock of 5 the text is "UPDATE
            // CENMAN_EM_CONFIG_ACC_ESTADOS SET  COD_ESTADO=?,OPTIMIST_LOCK=? WHERE
            // ID_CONFIG_ACC_ESTADOS=? AND OPTIMIST_LOCK=?", bound as the state, 6, the key and 5.
            strSentence.append("ID_CONFIG_ACC_ESTADOS=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                // Same flag order as the SET list above; the two blocks must stay in step for
                // parameters to match their columns.
                if (codAccionModified) {
                    if (codAccionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codAccion);
                    }
                    iIndex++;
                }
                if (idSecuencialElementosModified) {
                    if (idSecuencialElementosNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idSecuencialElementos);
                    }
                    iIndex++;
                }
                if (descripcionModified) {
                    if (descripcionNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, descripcion);
                    }
                    iIndex++;
                }
                if (codEstadoModified) {
                    if (codEstadoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codEstado);
                    }
                    iIndex++;
                }
                if (codMotivoModified) {
                    if (codMotivoNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codMotivo);
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, updateUser);
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (idConfigAccEstadosModified) {
                    if (idConfigAccEstadosNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idConfigAccEstados);
                    }
                    iIndex++;
                }
                if (estAntModified) {
                    if (estAntNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, estAnt);
                    }
                    iIndex++;
                }
                if (estActModified) {
                    if (estActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, estAct);
                    }
                    iIndex++;
                }
                if (ordenModified) {
                    if (ordenNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, orden);
                    }
                    iIndex++;
                }
                if (idStepModelModified) {
                    if (idStepModelNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex, idStepModel);
                    }
                    iIndex++;
                }

                // the optimistic lock counter wraps around to 1 after 99
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // Binds the new lock for the SET clause; the next two parameters are the key and
                // the old lock for the WHERE clause, in that order.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                psUpdate.setLong(iIndex, idConfigAccEstados);
                iIndex++;
                // The old lock value is the concurrency check: another successful update of the
                // same row in between has moved its lock on, so this statement matches nothing.
                psUpdate.setLong(iIndex, optimistLock);
                // Zero affected rows is treated as a conflict and thrown; the object keeps its old
                // lock and its Modified flags, so the caller can reload with read before trying
                // again.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_CONFIG_ACC_ESTADOS");
                }
            } finally {
                if (psUpdate != null) { psUpdate.close(); }
            }
            // The object adopts the new lock only after the database accepted the update, keeping
            // the in-memory value equal to the stored one; with the wrap at 99, a held lock of 99
            // becomes 1.
            this.setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
            }
            // Returns true both when the row was updated and when nothing needed updating;
            // failures surface only as exceptions.
            return true;
        }

        /**
         * Deletes by key and held lock, so it fails with GcgcCorruptedRegisterException when the
         * row is gone or has been updated since this object last read or wrote it.
         */
        public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
            PreparedStatement ps = null;
            int iIndex = 1;
            try {
                ps = _connection.prepareStatement(SQL_DELETE);
                ps.setLong(iIndex, idConfigAccEstados);
                iIndex++;
                ps.setLong(iIndex, optimistLock);
                // A zero count covers both a missing row and a lock mismatch; the exception does
                // not say which.
                if (ps.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_CONFIG_ACC_ESTADOS");
                }
            } finally {
                if (ps != null) { ps.close(); }
            }
            // The object keeps all its values after the delete, and with every Modified flag set a
            // following insert would recreate the row with all columns, while its lock would be
            // reset to 1.
            setModifiedFlags();
            return true;
        }

        /**
         * Loads the row with the given key into a new object, or returns null when no row matches;
         * the returned object has all Modified flags cleared by loadResultSet.
         */
        public static CenmanEmConfigAccEstados read(Connection _connection,
                                         long _idConfigAccEstados
        ) throws SQLException {
            CenmanEmConfigAccEstados refCenmanEmConfigAccEstados = new CenmanEmConfigAccEstados();
            PreparedStatement ps = null;
            int iIndex = 1;
            ps = _connection.prepareStatement(CenmanEmConfigAccEstados.SQL_READ);
            ps.setLong(iIndex, _idConfigAccEstados);
            iIndex++;
            ResultSet rs = ps.executeQuery();
            // Only the first matching row is loaded; any further rows in the result are ignored.
            if (rs.next()) {
                refCenmanEmConfigAccEstados.loadResultSet(rs);
            } else {
                // Callers must check for null before using the result, since a missing key is not
                // reported as an exception.
                refCenmanEmConfigAccEstados = null;
            }
            // Under JDBC, closing the statement also closes its result set, so the ResultSet is
            // not closed separately.
            ps.close();
            return refCenmanEmConfigAccEstados;
        }

    /**
     * Copies the current row of the result set into this object by column name, setting each Null
     * flag from wasNull, then clears all Modified flags so the object counts as unchanged from the
     * database.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        codAccion = _rs.getString("COD_ACCION");
        // wasNull refers to the most recent getter call, so each wasNull must come directly after
        // the getter for its own column; inserting another read between them would set the wrong
        // flag.
        codAccionNull = _rs.wasNull();
        idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull = _rs.wasNull();
        descripcion = _rs.getString("DESCRIPCION");
        descripcionNull = _rs.wasNull();
        codEstado = _rs.getString("COD_ESTADO");
        codEstadoNull = _rs.wasNull();
        codMotivo = _rs.getString("COD_MOTIVO");
        codMotivoNull = _rs.wasNull();
        // The date is fetched twice, once for the test and once for the copy, and stored as a new
        // Date object built from its milliseconds.
        if (_rs.getDate("CREATE_DATE") != null) {
            createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            createDate = null;
        }
        // wasNull here reports on the last getDate call above, which is always a read of
        // CREATE_DATE, so the flag still matches this column.
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UPDATE_DATE") != null) {
            updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else {
            updateDate = null;
        }
        updateDateNull = _rs.wasNull();
        updateUser = _rs.getLong("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idConfigAccEstados = _rs.getLong("ID_CONFIG_ACC_ESTADOS");
        idConfigAccEstadosNull = _rs.wasNull();
        estAnt = _rs.getLong("EST_ANT");
        estAntNull = _rs.wasNull();
        estAct = _rs.getLong("EST_ACT");
        estActNull = _rs.wasNull();
        orden = _rs.getLong("ORDEN");
        ordenNull = _rs.wasNull();
        idStepModel = _rs.getLong("ID_STEP_MODEL");
        idStepModelNull = _rs.wasNull();
        // Without this reset, values loaded from the database would be treated as changes and
        // rewritten by the next update.
        resetModifiedFlags();
    }


        /**
         * Runs a select with optional WHERE and ORDER BY fragments inserted verbatim, so they must
         * be valid SQL for this table, and returns every matching row as a loaded object in a
         * Vector, which is empty when nothing matches.
         */
        public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
          String query = "SELECT * FROM CENMAN_EM_CONFIG_ACC_ESTADOS ";
          // A null, empty or all-blank fragment is treated as absent, so search(conn, "  ", null)
          // selects the whole table unsorted.
          if (_where != null && _where.trim().length() > 0) {
            query +=  "WHERE " + _where + " ";
          }
          if (_sort != null && _sort.trim().length() > 0) {
            // Example: where "ORDEN > 2" and sort "ORDEN" produce "SELECT * FROM
            // CENMAN_EM_CONFIG_ACC_ESTADOS WHERE ORDEN > 2  ORDER BY ORDEN ".
            query += " ORDER BY " + _sort + " ";
          }
          Statement myStatement = _connection.createStatement();
          ResultSet ls_rs = myStatement.executeQuery(query);
          Vector myCenmanEmConfigAccEstadoses = new Vector();

          // All rows are read into memory before the method returns, so large results are held in
          // full in the Vector.
          while (ls_rs.next()) {
              CenmanEmConfigAccEstados myCenmanEmConfigAccEstados = new CenmanEmConfigAccEstados();
              myCenmanEmConfigAccEstados.loadResultSet(ls_rs);
              myCenmanEmConfigAccEstadoses.addElement(myCenmanEmConfigAccEstados);
          }
          ls_rs.close();
          myStatement.close();
          return myCenmanEmConfigAccEstadoses;
        }

        /**
         * Same query text as search, but rows are loaded one at a time through SQLIterator instead
         * of all at once.
         */
        public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
          String query = "SELECT * FROM CENMAN_EM_CONFIG_ACC_ESTADOS ";
          if (_where != null && _where.trim().length() > 0) {
            query +=  "WHERE " + _where + " ";
          }
          if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
          }
          Statement myStatement = _connection.createStatement();
          ResultSet ls_rs = myStatement.executeQuery(query);
          // The statement and result set stay open after return; the caller owns the iterator and
          // must call its close method, which closes both.
          ISQLIterator itCenmanEmConfigAccEstadoses = new SQLIterator(ls_rs);

          return itCenmanEmConfigAccEstadoses;
        }

        /**
         * Counts matching rows using the raw WHERE fragment; COUNT(*) without GROUP BY always
         * yields exactly one row, so the single next call is enough and the result is 0 for no
         * matches.
         */
        public static long countByCriteria(Connection _connection, String _where) throws SQLException {
          String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_CONFIG_ACC_ESTADOS ";
          if (_where != null && _where.trim().length() > 0) {
            query +=  "WHERE " + _where + " ";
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
         * Shared body of the public sum helpers; the column name is placed into the SQL as given,
         * and the aggregate is read back under the alias SUMATORY.
         */
        private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
          String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_CONFIG_ACC_ESTADOS ";
          if (_where != null && _where.trim().length() > 0) {
            query +=  "WHERE " + _where + " ";
          }
          Statement myStatement = _connection.createStatement();
          ResultSet ls_rs = myStatement.executeQuery(query);
          ls_rs.next();

          // SUM over no rows gives SQL NULL, which getDouble returns as 0, so an empty match and a
          // real total of zero look the same; rows with ORDEN 1, 2 and 4 would give 7.0.
          double ld_sumatory = ls_rs.getDouble("SUMATORY");
          ls_rs.close();
          myStatement.close();
          return ld_sumatory;
        }

        /**
         * Applies an aggregate function name to a column over the matching rows; both names are
         * pasted into the SQL text, and the result is normalised so callers see Double for numeric
         * results and Date for timestamps.
         */
        private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
          String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_CONFIG_ACC_ESTADOS ";
          if (_where != null && _where.trim().length() > 0) {
            query +=  "WHERE " + _where + " ";
          }
          Statement myStatement = _connection.createStatement();
          ResultSet ls_rs = myStatement.executeQuery(query);
          Object obj_result = null;
          // Returns null when the query yields no row, and also when the aggregate itself is NULL,
          // as MAX or MIN over no matching rows are.
          if (ls_rs.next()) {
              obj_result = ls_rs.getObject("CALCULATION");
              // BigDecimal results become Double, so very large or very precise numbers may lose
              // digits in the conversion.
              if (obj_result instanceof BigDecimal) {
                  obj_result = new Double(((BigDecimal) obj_result).doubleValue());
              } else if (obj_result instanceof Timestamp) {
                  // Timestamp results become java.sql.Date carrying the same millisecond value;
                  // other result types are returned as the driver produced them.
                  obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
              }
          }
          ls_rs.close();
          myStatement.close();
          return obj_result;
        }

        /**
         * MAX over the given column of matching rows, with the Double or Date conversion described
         * in functionByCriteria.
         */
        public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
        }

        /**
         * MIN counterpart of maxByCriteria, returning null when no row matches.
         */
        public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
        }

        /**
         * Takes the next value of sequence CENMAN_SEQ_EM_CONFIG_ACC_EST through the default
         * generator and stores it as the key, marking it modified so insert includes it; call this
         * before insert on a new object.
         */
        public void newId(Connection _connection) throws SQLException {
        this.setIdConfigAccEstados(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_CONFIG_ACC_EST", this.getClass().getName(), _connection));
        }

        /**
         * Same as newId(Connection) but borrows a connection from the shared Pool for the duration
         * of the call.
         */
        public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
          conn = refPool.getConnection();
          newId(conn);
        } finally {
          if (conn != null) {
            // The connection is handed back in the finally block, so it returns to the pool even
            // when the sequence lookup throws.
            refPool.freeConnection(conn);
          }
        }
        }

        /**
         * Lazy iterator over an open result set that turns each row into a new row object; it
         * looks one row ahead so hasNext can answer without touching the database.
         */
        protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
          rs = _rs;
          // Advances to the first row at construction, so ne is true only when the query returned
          // at least one row.
          ne = rs.next();
        }
        public boolean hasNext() throws SQLException {
          return ne;
        }
        /**
         * Loads the current row into a new object first and only then advances, so the look-ahead
         * flag always describes the row the next call will return.
         */
        public Object next() throws SQLException {
          if (this.hasNext()) {
            CenmanEmConfigAccEstados myCenmanEmConfigAccEstados = new CenmanEmConfigAccEstados();
            myCenmanEmConfigAccEstados.loadResultSet(rs);
            ne = rs.next();
            return myCenmanEmConfigAccEstados;
          } else {
            // Calling next after the last row throws NoSuchElementException rather than returning
            // null.
            throw new NoSuchElementException();
          }
        }
        /**
         * Closes the statement behind the result set and then the result set itself; the iterator
         * cannot be used after this call.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }
}
