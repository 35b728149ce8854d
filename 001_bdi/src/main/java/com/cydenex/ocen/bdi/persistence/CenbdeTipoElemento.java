/*
 * Maps rows of the CENBDE_TIPO_ELEMENTO table, keyed by COD_TIPO_ELEMENTO, to objects that hold
 * each column with a null flag and a modified flag. Setters mark columns as modified. insert and
 * update build their SQL from only the modified columns, while insertAll writes every column, and
 * each successful write clears the modified flags. OPTIMIST_LOCK works as a row version: inserts
 * set it to 1, update and delete match on the current value and throw
 * GcgcCorruptedRegisterException when no row matches, and update moves it forward. Static methods
 * read, search, count and aggregate rows using caller-supplied WHERE text, and each loads rows
 * through loadResultSet, which also clears the modified flags.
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

/**
 * Each column is held in three fields: the value, a Null flag that starts true, and a Modified
 * flag that starts false. A new object therefore reports every column as null. Until a setter
 * runs, insert writes only OPTIMIST_LOCK and update writes nothing.
 */
public class CenbdeTipoElemento {

    /**
     * Lists all fourteen columns in the order insertAll binds them. The fourteenth placeholder,
     * OPTIMIST_LOCK, is always bound to 1.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_TIPO_ELEMENTO("
            + "COD_TIPO_ELEMENTO,NOM_TIPO_ELEMENTO,NOM_LARGO_TIPO_ELEMENTO,TABLA_ELEMENTO,LEVANTABLE,"
            + "FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,ICONO,G_EXTERNO,M_EXTERNO,"
            + "FLAG_ALMACENES,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Matches on both the key and the lock value. If another writer has changed the lock since
     * this object was loaded, delete matches no row and throws.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO=? AND OPTIMIST_LOCK=?";
    /**
     * Selects every column by key. loadResultSet reads the columns by name, so their order in the
     * table does not matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDE_TIPO_ELEMENTO WHERE COD_TIPO_ELEMENTO=?";
    private String codTipoElemento;
    /**
     * Records SQL NULL apart from the value. Setters recompute it and loadResultSet sets it from
     * wasNull.
     */
    private boolean codTipoElementoNull = true;
    /**
     * Set to true by every setter and every setNull call. insert and update include this column
     * only while it is true.
     */
    private boolean codTipoElementoModified = false;

    /**
     * Returns an empty string both for a null value and for the literal text "null", so callers
     * cannot tell these apart through the getter. isNullCodTipoElemento reports the real null
     * state.
     */
    public String getCodTipoElemento() {
        if (codTipoElemento == null) {
            return "";
        } else if (codTipoElemento.equals("null")) {
            return "";
        }
        return codTipoElemento;
    }

    /**
     * Passing null has the same effect as setNullCodTipoElemento. The value stored here is also
     * the key that update and delete bind in their WHERE clause.
     */
    public void setCodTipoElemento(String _codTipoElemento) {
        codTipoElemento = _codTipoElemento;
        codTipoElementoModified = true;
        codTipoElementoNull = (codTipoElemento == null);
    }

    /**
     * Marks the column modified, so insert and update write an explicit SQL NULL for it instead of
     * leaving it out.
     */
    public void setNullCodTipoElemento() {
        codTipoElemento = null;
        codTipoElementoModified = true;
        codTipoElementoNull = true;
    }

    public boolean isNullCodTipoElemento() {
        return codTipoElementoNull;
    }
    private String nomTipoElemento;
    private boolean nomTipoElementoNull = true;
    private boolean nomTipoElementoModified = false;

    /**
     * Maps null and the text "null" to an empty string, the same way as getCodTipoElemento.
     */
    public String getNomTipoElemento() {
        if (nomTipoElemento == null) {
            return "";
        } else if (nomTipoElemento.equals("null")) {
            return "";
        }
        return nomTipoElemento;
    }

    public void setNomTipoElemento(String _nomTipoElemento) {
        nomTipoElemento = _nomTipoElemento;
        nomTipoElementoModified = true;
        nomTipoElementoNull = (nomTipoElemento == null);
    }

    public void setNullNomTipoElemento() {
        nomTipoElemento = null;
        nomTipoElementoModified = true;
        nomTipoElementoNull = true;
    }

    public boolean isNullNomTipoElemento() {
        return nomTipoElementoNull;
    }
    private String nomLargoTipoElemento;
    private boolean nomLargoTipoElementoNull = true;
    private boolean nomLargoTipoElementoModified = false;

    /**
     * Same empty-string mapping. Use isNullNomLargoTipoElemento to detect a real NULL.
     */
    public String getNomLargoTipoElemento() {
        if (nomLargoTipoElemento == null) {
            return "";
        } else if (nomLargoTipoElemento.equals("null")) {
            return "";
        }
        return nomLargoTipoElemento;
    }

    public void setNomLargoTipoElemento(String _nomLargoTipoElemento) {
        nomLargoTipoElemento = _nomLargoTipoElemento;
        nomLargoTipoElementoModified = true;
        nomLargoTipoElementoNull = (nomLargoTipoElemento == null);
    }

    public void setNullNomLargoTipoElemento() {
        nomLargoTipoElemento = null;
        nomLargoTipoElementoModified = true;
        nomLargoTipoElementoNull = true;
    }

    public boolean isNullNomLargoTipoElemento() {
        return nomLargoTipoElementoNull;
    }
    private String tablaElemento;
    private boolean tablaElementoNull = true;
    private boolean tablaElementoModified = false;

    /**
     * An empty return can mean NULL, the text "null" or a stored empty string. Only
     * isNullTablaElemento separates NULL from the rest.
     */
    public String getTablaElemento() {
        if (tablaElemento == null) {
            return "";
        } else if (tablaElemento.equals("null")) {
            return "";
        }
        return tablaElemento;
    }

    public void setTablaElemento(String _tablaElemento) {
        tablaElemento = _tablaElemento;
        tablaElementoModified = true;
        tablaElementoNull = (tablaElemento == null);
    }

    public void setNullTablaElemento() {
        tablaElemento = null;
        tablaElementoModified = true;
        tablaElementoNull = true;
    }

    public boolean isNullTablaElemento() {
        return tablaElementoNull;
    }
    /**
     * Primitive fields cannot hold null, so levantableNull alone records SQL NULL for this column.
     */
    private boolean levantable;
    private boolean levantableNull = true;
    private boolean levantableModified = false;

    /**
     * A SQL NULL reads back as false here. Check isNullLevantable to tell NULL apart from a stored
     * 0.
     */
    public boolean getLevantable() {
        return levantable;
    }

    /**
     * Clears the null flag. insert and update then store 1 for true and 0 for false.
     */
    public void setLevantable(boolean _levantable) {
        levantable = _levantable;
        levantableModified = true;
        levantableNull = false;
    }

    /**
     * Also resets the value to false, so getLevantable returns false while the column is null.
     */
    public void setNullLevantable() {
        levantable = false;
        levantableModified = true;
        levantableNull = true;
    }

    /**
     * Sums LEVANTABLE over the matching rows. Because true is stored as 1, the sum counts the rows
     * marked true; for example, rows holding 1, 0 and 1 give 2.0.
     */
    public static double sumLevantable(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "LEVANTABLE");
    }

    public boolean isNullLevantable() {
        return levantableNull;
    }
    private Date fecHorCreacion;
    private boolean fecHorCreacionNull = true;
    private boolean fecHorCreacionModified = false;

    /**
     * Returns the held Date reference directly; the getter does not make a copy.
     */
    public Date getFecHorCreacion() {
        return fecHorCreacion;
    }

    /**
     * Stores the result of SQLLanguageHelper.simpleDateWithoutTime and takes the null flag from
     * that result, not from the argument. setFecHorCreacionExtended keeps the Date exactly as
     * passed.
     */
    public void setFecHorCreacion(Date _fecHorCreacion) {
        fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

    /**
     * Keeps the Date as given. insert and update bind it as a Timestamp built from its
     * milliseconds.
     */
    public void setFecHorCreacionExtended(Date _fecHorCreacion) {
        fecHorCreacion = _fecHorCreacion;
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

    public void setNullFecHorCreacion() {
        fecHorCreacion = null;
        fecHorCreacionModified = true;
        fecHorCreacionNull = true;
    }

    public boolean isNullFecHorCreacion() {
        return fecHorCreacionNull;
    }
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it. The null
     * flag follows the helper's result.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Stores the Date unchanged, unlike setFecHorAct.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    /**
     * Same empty-string mapping as the other text getters.
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null) {
            return "";
        } else if (codUsuarioAct.equals("null")) {
            return "";
        }
        return codUsuarioAct;
    }

    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }
    private String programaAct;
    private boolean programaActNull = true;
    private boolean programaActModified = false;

    public String getProgramaAct() {
        if (programaAct == null) {
            return "";
        } else if (programaAct.equals("null")) {
            return "";
        }
        return programaAct;
    }

    public void setProgramaAct(String _programaAct) {
        programaAct = _programaAct;
        programaActModified = true;
        programaActNull = (programaAct == null);
    }

    public void setNullProgramaAct() {
        programaAct = null;
        programaActModified = true;
        programaActNull = true;
    }

    public boolean isNullProgramaAct() {
        return programaActNull;
    }
    /**
     * Row version that update and delete match on. update does not count it as a data change.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Holds the version last read or written. It is 0 when never set or when the column was NULL.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Setting the lock alone does not make update run, because update proceeds only when some data
     * column is modified.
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

    /**
     * Sums the version numbers of the matching rows through sumByCriteria. SUM skips rows whose
     * lock is NULL.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }
    private String icono;
    private boolean iconoNull = true;
    private boolean iconoModified = false;

    /**
     * Same empty-string mapping as the other text getters.
     */
    public String getIcono() {
        if (icono == null) {
            return "";
        } else if (icono.equals("null")) {
            return "";
        }
        return icono;
    }

    public void setIcono(String _icono) {
        icono = _icono;
        iconoModified = true;
        iconoNull = (icono == null);
    }

    public void setNullIcono() {
        icono = null;
        iconoModified = true;
        iconoNull = true;
    }

    public boolean isNullIcono() {
        return iconoNull;
    }
    private boolean gExterno;
    private boolean gExternoNull = true;
    private boolean gExternoModified = false;

    /**
     * Follows the same NULL-reads-as-false rule as getLevantable.
     */
    public boolean getGExterno() {
        return gExterno;
    }

    public void setGExterno(boolean _gExterno) {
        gExterno = _gExterno;
        gExternoModified = true;
        gExternoNull = false;
    }

    public void setNullGExterno() {
        gExterno = false;
        gExternoModified = true;
        gExternoNull = true;
    }

    /**
     * Counts the rows whose G_EXTERNO is true, since the flag is stored as 1 or 0.
     */
    public static double sumGExterno(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "G_EXTERNO");
    }

    public boolean isNullGExterno() {
        return gExternoNull;
    }
    private long mExterno;
    private boolean mExternoNull = true;
    private boolean mExternoModified = false;

    /**
     * Returns 0 both for a stored zero and for SQL NULL. isNullMExterno separates the two cases.
     */
    public long getMExterno() {
        return mExterno;
    }

    public void setMExterno(long _mExterno) {
        mExterno = _mExterno;
        mExternoModified = true;
        mExternoNull = false;
    }

    public void setNullMExterno() {
        mExterno = 0;
        mExternoModified = true;
        mExternoNull = true;
    }

    /**
     * Adds M_EXTERNO over the matching rows and returns a double. SUM skips NULL values.
     */
    public static double sumMExterno(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "M_EXTERNO");
    }

    public boolean isNullMExterno() {
        return mExternoNull;
    }
    private boolean flagAlmacenes;
    private boolean flagAlmacenesNull = true;
    private boolean flagAlmacenesModified = false;

    public boolean getFlagAlmacenes() {
        return flagAlmacenes;
    }

    public void setFlagAlmacenes(boolean _flagAlmacenes) {
        flagAlmacenes = _flagAlmacenes;
        flagAlmacenesModified = true;
        flagAlmacenesNull = false;
    }

    public void setNullFlagAlmacenes() {
        flagAlmacenes = false;
        flagAlmacenesModified = true;
        flagAlmacenesNull = true;
    }

    /**
     * Counts the rows with FLAG_ALMACENES set, in the same way as sumLevantable.
     */
    public static double sumFlagAlmacenes(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "FLAG_ALMACENES");
    }

    public boolean isNullFlagAlmacenes() {
        return flagAlmacenesNull;
    }

    /**
     * Builds a new object through the public setters, so every column of the copy is marked
     * modified and inserting the copy writes all columns. Text values pass through the getters, so
     * a stored literal "null" arrives as an empty string. Dates go through setFecHorCreacion and
     * setFecHorAct, so they pass through SQLLanguageHelper.simpleDateWithoutTime. The lock is
     * copied as well.
     */
    public CenbdeTipoElemento copy() {
        CenbdeTipoElemento newObj = new CenbdeTipoElemento();
        // A null column is copied with its setNull method. Going through the getter would store an
        // empty string and clear the copy's null flag.
        if (codTipoElementoNull) {
            newObj.setNullCodTipoElemento();
        } else {
            newObj.setCodTipoElemento(getCodTipoElemento());
        }
        if (nomTipoElementoNull) {
            newObj.setNullNomTipoElemento();
        } else {
            newObj.setNomTipoElemento(getNomTipoElemento());
        }
        if (nomLargoTipoElementoNull) {
            newObj.setNullNomLargoTipoElemento();
        } else {
            newObj.setNomLargoTipoElemento(getNomLargoTipoElemento());
        }
        if (tablaElementoNull) {
            newObj.setNullTablaElemento();
        } else {
            newObj.setTablaElemento(getTablaElemento());
        }
        if (levantableNull) {
            newObj.setNullLevantable();
        } else {
            newObj.setLevantable(getLevantable());
        }
        if (fecHorCreacionNull) {
            newObj.setNullFecHorCreacion();
        } else {
            newObj.setFecHorCreacion(getFecHorCreacion());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(getFecHorAct());
        }
        if (codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct(getCodUsuarioAct());
        }
        if (programaActNull) {
            newObj.setNullProgramaAct();
        } else {
            newObj.setProgramaAct(getProgramaAct());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (iconoNull) {
            newObj.setNullIcono();
        } else {
            newObj.setIcono(getIcono());
        }
        if (gExternoNull) {
            newObj.setNullGExterno();
        } else {
            newObj.setGExterno(getGExterno());
        }
        if (mExternoNull) {
            newObj.setNullMExterno();
        } else {
            newObj.setMExterno(getMExterno());
        }
        if (flagAlmacenesNull) {
            newObj.setNullFlagAlmacenes();
        } else {
            newObj.setFlagAlmacenes(getFlagAlmacenes());
        }
        return newObj;
    }

    /**
     * Runs after a successful insert, insertAll or update, and after loadResultSet, so the next
     * update writes only the columns changed after that point.
     */
    protected void resetModifiedFlags() {
        codTipoElementoModified = false;
        nomTipoElementoModified = false;
        nomLargoTipoElementoModified = false;
        tablaElementoModified = false;
        levantableModified = false;
        fecHorCreacionModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        programaActModified = false;
        optimistLockModified = false;
        iconoModified = false;
        gExternoModified = false;
        mExternoModified = false;
        flagAlmacenesModified = false;
    }

    /**
     * Runs after delete, so a later insert of the same object writes every column.
     */
    protected void setModifiedFlags() {
        codTipoElementoModified = true;
        nomTipoElementoModified = true;
        nomLargoTipoElementoModified = true;
        tablaElementoModified = true;
        levantableModified = true;
        fecHorCreacionModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        programaActModified = true;
        optimistLockModified = true;
        iconoModified = true;
        gExternoModified = true;
        mExternoModified = true;
        flagAlmacenesModified = true;
    }

    /**
     * Writes only the columns whose modified flag is set, plus OPTIMIST_LOCK, which is always
     * written as 1 and also stored in this object. For example, with only COD_TIPO_ELEMENTO and
     * ICONO set, the statement is INSERT INTO CENBDE_TIPO_ELEMENTO(
     * "COD_TIPO_ELEMENTO","ICONO","OPTIMIST_LOCK") VALUES ( ?,?,?). Always returns true; failures
     * surface as SQLException.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(227);
        StringBuffer strValues = new StringBuffer(42);
        // Separator written before each column: a space before the first, then a comma, so the
        // list never ends with a comma.
        char cFirstTime = ' ';
        // These blocks must keep the same order and conditions as the binding blocks further down,
        // or values would be bound to the wrong columns.
        if (codTipoElementoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_ELEMENTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nomTipoElementoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NOM_TIPO_ELEMENTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (nomLargoTipoElementoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NOM_LARGO_TIPO_ELEMENTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (tablaElementoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("TABLA_ELEMENTO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (levantableModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("LEVANTABLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorCreacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_CREACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (programaActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PROGRAMA_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (iconoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ICONO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (gExternoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("G_EXTERNO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (mExternoModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("M_EXTERNO");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flagAlmacenesModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLAG_ALMACENES");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // Appended unconditionally, so the column list is never empty, even when no setter has
        // run.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        // 44 is exactly the length of the fixed text: 33 for the INSERT prefix, 10 for ") VALUES
        // (" and 1 for the closing parenthesis. It only sizes the buffer.
        StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDE_TIPO_ELEMENTO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameter positions are assigned in the same order in which the columns were appended.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (codTipoElementoModified) {
                if (codTipoElementoNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, codTipoElemento);
                }
            }
            if (nomTipoElementoModified) {
                if (nomTipoElementoNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, nomTipoElemento);
                }
            }
            if (nomLargoTipoElementoModified) {
                if (nomLargoTipoElementoNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, nomLargoTipoElemento);
                }
            }
            if (tablaElementoModified) {
                if (tablaElementoNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, tablaElemento);
                }
            }
            // Booleans go to the database as 1 or 0, and NULL is typed as NUMERIC.
            if (levantableModified) {
                if (levantableNull) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else if (levantable) {
                    ps.setInt(iIndex++, 1);
                } else {
                    ps.setInt(iIndex++, 0);
                }
            }
            // Dates are bound as Timestamps, so any time part held in the Date is kept. NULL is
            // typed as DATE.
            if (fecHorCreacionModified) {
                if (fecHorCreacionNull) {
                    ps.setNull(iIndex++, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex++, new Timestamp(fecHorCreacion.getTime()));
                }
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex++, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex++, new Timestamp(fecHorAct.getTime()));
                }
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, codUsuarioAct);
                }
            }
            if (programaActModified) {
                if (programaActNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, programaAct);
                }
            }
            if (iconoModified) {
                if (iconoNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, icono);
                }
            }
            if (gExternoModified) {
                if (gExternoNull) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else if (gExterno) {
                    ps.setInt(iIndex++, 1);
                } else {
                    ps.setInt(iIndex++, 0);
                }
            }
            if (mExternoModified) {
                if (mExternoNull) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex++, mExterno);
                }
            }
            if (flagAlmacenesModified) {
                if (flagAlmacenesNull) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else if (flagAlmacenes) {
                    ps.setInt(iIndex++, 1);
                } else {
                    ps.setInt(iIndex++, 0);
                }
            }
            // OPTIMIST_LOCK is the last placeholder, so iIndex is not advanced.
            ps.setLong(iIndex, 1);
            // The object's lock becomes 1 before the statement runs, so it already reads 1 even if
            // executeUpdate then throws.
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate did not throw. On failure the modified flags stay set,
        // so the same insert can be tried again.
        resetModifiedFlags();
        return true;
    }

    /**
     * Binds every column, whatever the modified flags say, and writes SQL NULL for each column
     * whose null flag is set. Binding follows the column order fixed by SQL_INSERT_ALL, and the
     * lock is set to 1 as in insert.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (codTipoElementoNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, codTipoElemento);
            }
            if (nomTipoElementoNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, nomTipoElemento);
            }
            if (nomLargoTipoElementoNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, nomLargoTipoElemento);
            }
            if (tablaElementoNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, tablaElemento);
            }
            // Booleans are written as 1 or 0 here, as in insert.
            if (levantableNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setInt(iIndex++, (levantable ? 1 : 0));
            }
            if (fecHorCreacionNull) {
                ps.setNull(iIndex++, Types.DATE);
            } else {
                ps.setTimestamp(iIndex++, new Timestamp(fecHorCreacion.getTime()));
            }
            if (fecHorActNull) {
                ps.setNull(iIndex++, Types.DATE);
            } else {
                ps.setTimestamp(iIndex++, new Timestamp(fecHorAct.getTime()));
            }
            if (codUsuarioActNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, codUsuarioAct);
            }
            if (programaActNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, programaAct);
            }
            if (iconoNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, icono);
            }
            if (gExternoNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setInt(iIndex++, (gExterno ? 1 : 0));
            }
            if (mExternoNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, mExterno);
            }
            if (flagAlmacenesNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setInt(iIndex++, (flagAlmacenes ? 1 : 0));
            }
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes the modified columns to the row whose key and lock match this object's current
     * codTipoElemento and optimistLock, then moves the lock forward. When no data column is
     * modified, no statement runs and the method still returns true.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(255);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // Next version value, computed once the statement is prepared.
        long lNextOptimistLock = 1;
        if (codTipoElementoModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_ELEMENTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nomTipoElementoModified) {
            strSet.append(cFirstTime);
            strSet.append("NOM_TIPO_ELEMENTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (nomLargoTipoElementoModified) {
            strSet.append(cFirstTime);
            strSet.append("NOM_LARGO_TIPO_ELEMENTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (tablaElementoModified) {
            strSet.append(cFirstTime);
            strSet.append("TABLA_ELEMENTO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (levantableModified) {
            strSet.append(cFirstTime);
            strSet.append("LEVANTABLE");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorCreacionModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CREACION");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (programaActModified) {
            strSet.append(cFirstTime);
            strSet.append("PROGRAMA_ACT");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (iconoModified) {
            strSet.append(cFirstTime);
            strSet.append("ICONO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (gExternoModified) {
            strSet.append(cFirstTime);
            strSet.append("G_EXTERNO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (mExternoModified) {
            strSet.append(cFirstTime);
            strSet.append("M_EXTERNO");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flagAlmacenesModified) {
            strSet.append(cFirstTime);
            strSet.append("FLAG_ALMACENES");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock is always in the SET list, but it does not count toward hasColumnToUpdate.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            // 78 is exactly the fixed text: 32 characters of UPDATE prefix and 46 of WHERE suffix.
            // It only sizes the buffer.
            StringBuffer strSentence = new StringBuffer(78 + strSet.length());
            strSentence.append("UPDATE CENBDE_TIPO_ELEMENTO SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE COD_TIPO_ELEMENTO=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                // Binding must follow the same order as the SET list built above.
                if (codTipoElementoModified) {
                    if (codTipoElementoNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, codTipoElemento);
                    }
                }
                if (nomTipoElementoModified) {
                    if (nomTipoElementoNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, nomTipoElemento);
                    }
                }
                if (nomLargoTipoElementoModified) {
                    if (nomLargoTipoElementoNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, nomLargoTipoElemento);
                    }
                }
                if (tablaElementoModified) {
                    if (tablaElementoNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, tablaElemento);
                    }
                }
                if (levantableModified) {
                    if (levantableNull) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else if (levantable) {
                        psUpdate.setInt(iIndex++, 1);
                    } else {
                        psUpdate.setInt(iIndex++, 0);
                    }
                }
                if (fecHorCreacionModified) {
                    if (fecHorCreacionNull) {
                        psUpdate.setNull(iIndex++, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex++, new Timestamp(fecHorCreacion.getTime()));
                    }
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex++, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex++, new Timestamp(fecHorAct.getTime()));
                    }
                }
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, codUsuarioAct);
                    }
                }
                if (programaActModified) {
                    if (programaActNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, programaAct);
                    }
                }
                if (iconoModified) {
                    if (iconoNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, icono);
                    }
                }
                if (gExternoModified) {
                    if (gExternoNull) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else if (gExterno) {
                        psUpdate.setInt(iIndex++, 1);
                    } else {
                        psUpdate.setInt(iIndex++, 0);
                    }
                }
                if (mExternoModified) {
                    if (mExternoNull) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex++, mExterno);
                    }
                }
                if (flagAlmacenesModified) {
                    if (flagAlmacenesNull) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else if (flagAlmacenes) {
                        psUpdate.setInt(iIndex++, 1);
                    } else {
                        psUpdate.setInt(iIndex++, 0);
                    }
                }
                // The version cycles from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 wraps back
                // to 1. A lock of 0, as on an object never loaded, becomes 1.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // After the SET values come, in order, the new lock, the key for the WHERE clause
                // and the current lock.
                psUpdate.setLong(iIndex++, lNextOptimistLock);
                psUpdate.setString(iIndex++, codTipoElemento);
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means the key no longer exists, or another writer changed the lock
                // after this object was read. The object's lock and modified flags are left
                // unchanged in that case.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_TIPO_ELEMENTO");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The object takes the new lock only after a successful update, so a further update
            // matches the row as it is now stored.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row that matches both the key and the current lock, and throws
     * GcgcCorruptedRegisterException when none matches. Afterwards every column is marked
     * modified, so a later insert would write the object back in full.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setString(iIndex++, codTipoElemento);
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_TIPO_ELEMENTO");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        setModifiedFlags();
        return true;
    }

    /**
     * Returns null when no row has the key. Otherwise it returns a loaded object with clear
     * modified flags, ready for update or delete.
     */
    public static CenbdeTipoElemento read(Connection _connection, String _codTipoElemento) throws SQLException {
        CenbdeTipoElemento refCenbdeTipoElemento = new CenbdeTipoElemento();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setString(iIndex++, _codTipoElemento);
        ResultSet rs = ps.executeQuery();
        // Only the first row of the result is loaded.
        if (rs.next()) {
            refCenbdeTipoElemento.loadResultSet(rs);
        } else {
            refCenbdeTipoElemento = null;
        }
        ps.close();
        return refCenbdeTipoElemento;
    }

    /**
     * Copies the current row of the result set into this object by column name and clears the
     * modified flags, so a following update writes nothing until a setter runs. Each wasNull call
     * must come right after the read of its own column, because it reports only on the most recent
     * read.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        codTipoElemento = _rs.getString("COD_TIPO_ELEMENTO");
        codTipoElementoNull = _rs.wasNull();
        nomTipoElemento = _rs.getString("NOM_TIPO_ELEMENTO");
        nomTipoElementoNull = _rs.wasNull();
        nomLargoTipoElemento = _rs.getString("NOM_LARGO_TIPO_ELEMENTO");
        nomLargoTipoElementoNull = _rs.wasNull();
        tablaElemento = _rs.getString("TABLA_ELEMENTO");
        tablaElementoNull = _rs.wasNull();
        // getBoolean maps a stored 1 or 0 to true or false. NULL gives false, with levantableNull
        // set.
        levantable = _rs.getBoolean("LEVANTABLE");
        levantableNull = _rs.wasNull();
        // When the value is present, getDate is called twice and the wasNull below refers to the
        // second call. The value is rewrapped in a new Date built from its milliseconds.
        if (_rs.getDate("FEC_HOR_CREACION") != null) {
            fecHorCreacion = new Date((_rs.getDate("FEC_HOR_CREACION")).getTime());
        } else {
            fecHorCreacion = null;
        }
        fecHorCreacionNull = _rs.wasNull();
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date((_rs.getDate("FEC_HOR_ACT")).getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        programaAct = _rs.getString("PROGRAMA_ACT");
        programaActNull = _rs.wasNull();
        // A NULL lock reads as 0, and optimistLockNull records the NULL.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        icono = _rs.getString("ICONO");
        iconoNull = _rs.wasNull();
        gExterno = _rs.getBoolean("G_EXTERNO");
        gExternoNull = _rs.wasNull();
        mExterno = _rs.getLong("M_EXTERNO");
        mExternoNull = _rs.wasNull();
        flagAlmacenes = _rs.getBoolean("FLAG_ALMACENES");
        flagAlmacenesNull = _rs.wasNull();
        resetModifiedFlags();
    }

    public void newId(Connection _connection) throws SQLException {
    }

    /**
     * Borrows a connection from the shared Pool and calls newId(Connection) with it. The finally
     * block always returns the connection to the pool, even if newId throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Returns every matching row as a loaded object in a Vector, which is empty when nothing
     * matches. The where and sort texts are placed into the SQL as given, and null or blank texts
     * leave their clause out. For example, where "LEVANTABLE=1" with sort "NOM_TIPO_ELEMENTO"
     * yields SELECT * FROM CENBDE_TIPO_ELEMENTO WHERE LEVANTABLE=1  ORDER BY NOM_TIPO_ELEMENTO.
     */
    public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDE_TIPO_ELEMENTO ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        java.util.Vector myCenbdeTipoElementoes = new java.util.Vector();
        CenbdeTipoElemento myCenbdeTipoElemento;
        // Each row gets a fresh object, because loadResultSet overwrites every field of the object
        // it fills.
        while (ls_rs.next()) {
            myCenbdeTipoElemento = new CenbdeTipoElemento();
            myCenbdeTipoElemento.loadResultSet(ls_rs);
            myCenbdeTipoElementoes.addElement(myCenbdeTipoElemento);
            myCenbdeTipoElemento = null;
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdeTipoElementoes;
    }

    /**
     * Runs the same query as search but returns the rows one at a time through SQLIterator, which
     * keeps the result set and its statement open. The caller must call close on the iterator to
     * release both.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDE_TIPO_ELEMENTO ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        // The iterator takes over the result set, and through it the statement, so this method
        // closes neither.
        ISQLIterator itCenbdeTipoElementoes = new SQLIterator(ls_rs);
        return itCenbdeTipoElementoes;
    }

    /**
     * COUNT(*) always yields exactly one row, so a single next call is enough. The result is 0
     * when nothing matches.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_TIPO_ELEMENTO ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Backs the public sum methods, each of which passes a fixed column name. SUM over no matching
     * rows yields SQL NULL, which getDouble turns into 0.0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_TIPO_ELEMENTO ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Runs an aggregate such as MAX or MIN on one column and converts the driver's result type: a
     * BigDecimal becomes a Double and a Timestamp becomes a java.sql.Date. Returns null when the
     * aggregate is SQL NULL, for example when no row matches.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
            throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_TIPO_ELEMENTO ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Other types, such as strings, are returned as the driver supplies them.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The column name goes into the SQL as given, so any column of the table can be used. See
     * functionByCriteria for the result types.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Stays one row ahead in the result set. The constructor already moves to the first row and
     * keeps whether one exists, so hasNext answers from that stored result without calling the
     * database.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances, so the answer for the next hasNext is ready. Past
         * the end it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdeTipoElemento myCenbdeTipoElemento = new CenbdeTipoElemento();
                myCenbdeTipoElemento.loadResultSet(rs);
                ne = rs.next();
                return myCenbdeTipoElemento;
            }
            throw new NoSuchElementException();
        }

        /**
         * Gets the statement before closing the result set, because a closed result set can no
         * longer be asked for it. Then it closes both.
         */
        public void close() throws SQLException {
            Statement st = rs.getStatement();
            rs.close();
            st.close();
        }
    }
}
