/*
 * Maps one row of table CENBDT_TIPOS_ELEM_POR_MODULO to an object with ten columns, each kept as a
 * value plus a null flag and a modified flag. Setters raise the modified flag. insert and update
 * build their column lists from those flags and bind parameters in the same fixed column order,
 * while insertAll and loadResultSet ignore the flags and cover every column. OPTIMIST_LOCK works
 * as a version counter: inserts write 1, and update and delete match on the id plus the current
 * lock and throw GcgcCorruptedRegisterException when no row matches. Static finders run SELECTs
 * and turn each row into an instance through loadResultSet, and newId fills the key from a
 * database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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
 * A CenbdtTiposElemPorModulo entity
 */

public class CenbdtTiposElemPorModulo {

    /* Static members */

    // Sql sentence
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_TIPOS_ELEM_POR_MODULO"
            + "(ID_TIPO_ELEM_MODULO,FEC_HOR_ACT,COD_USUARIO_ACT,COD_TIPO_ELEMENTO,NOM_TIPO_ELEMENTO,NOM_LARGO_TIPO_ELEMENTO,MODULO,FEC_HOR_CREACION,PROGRAMA_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

    /**
     * Deletes only when both the key and the lock value held in memory still match the stored row,
     * so a row changed since it was read is left alone and delete reports zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_TIPOS_ELEM_POR_MODULO"
            + " WHERE ID_TIPO_ELEM_MODULO=? AND OPTIMIST_LOCK=?";

    /**
     * Looks up by key alone, with no lock check, and selects every column so that loadResultSet
     * can read each one by name.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_TIPOS_ELEM_POR_MODULO" + " WHERE ID_TIPO_ELEM_MODULO=?";

    /* End of Static members */

    /* Persistent properties */

    private long idTipoElemModulo;

    /**
     * Each column has a pair of flags. The Null flag records whether the column is SQL NULL, and
     * it starts true, so a freshly built object has every column null until a setter or
     * loadResultSet fills it.
     */
    private boolean idTipoElemModuloNull = true;

    /**
     * The Modified flags decide which columns insert and update put into their SQL. They start
     * false, are raised by every setter, and are lowered again after a successful write or a load.
     */
    private boolean idTipoElemModuloModified = false;
    /**
     * Stored as java.sql.Date but written through a Timestamp built from its milliseconds, so any
     * time of day kept in the object reaches the database.
     */
    private Date fecHorAct;

    private boolean fecHorActNull = true;

    private boolean fecHorActModified = false;
    private String codUsuarioAct;

    private boolean codUsuarioActNull = true;

    private boolean codUsuarioActModified = false;
    /**
     * Version counter for optimistic locking. insert and insertAll set it to 1, update advances
     * it, and update and delete use it in their WHERE clause.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;
    private String codTipoElemento;

    private boolean codTipoElementoNull = true;

    private boolean codTipoElementoModified = false;
    private String nomTipoElemento;

    private boolean nomTipoElementoNull = true;

    private boolean nomTipoElementoModified = false;
    private String nomLargoTipoElemento;

    private boolean nomLargoTipoElementoNull = true;

    private boolean nomLargoTipoElementoModified = false;
    private String modulo;

    private boolean moduloNull = true;

    private boolean moduloModified = false;
    private Date fecHorCreacion;

    private boolean fecHorCreacionNull = true;

    private boolean fecHorCreacionModified = false;
    private String programaAct;

    private boolean programaActNull = true;

    private boolean programaActModified = false;

    /* End of persistent properties */

    /* Getters & Setters */

    public long getIdTipoElemModulo() {
        return idTipoElemModulo;
    }

    /**
     * Raises both flags, so the key is written by the next insert or update even when the value is
     * 0.
     */
    public void setIdTipoElemModulo(long _idTipoElemModulo) {
        idTipoElemModulo = _idTipoElemModulo;
        idTipoElemModuloModified = true;
        idTipoElemModuloNull = false;
    }

    /**
     * Stores 0 only as a placeholder. The null flag is what makes insert and update bind SQL NULL
     * instead of the number.
     */
    public void setNullIdTipoElemModulo() {
        idTipoElemModulo = 0;
        idTipoElemModuloModified = true;
        idTipoElemModuloNull = true;
    }

    /**
     * Sums the key column over the rows matched by _where, using the private sumByCriteria helper.
     */
    public static double sumIdTipoElemModulo(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_TIPO_ELEM_MODULO");
    }

    public boolean isNullIdTipoElemModulo() {
        return idTipoElemModuloNull;
    }

    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * The value goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the
     * null flag follows the helper's result. Use setFecHorActExtended to keep the Date exactly as
     * given.
     */
    public void setFecHorAct(Date _fecHorAct) {
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * Stores the Date unchanged. copy uses this variant so that a duplicated object keeps the same
     * value as the source.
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

    /**
     * Returns "" both for a null field and for the literal text "null". For example, after
     * setCodUsuarioAct("null") the getter returns "" while isNullCodUsuarioAct() is false, and
     * insert still writes the text "null".
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null) {
            return "";
        }
        if (codUsuarioAct.equals("null")) {
            return "";
        }
        return codUsuarioAct;
    }

    /**
     * A null argument sets the null flag, so passing null here has the same effect as
     * setNullCodUsuarioAct.
     */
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

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * Any value set here before insert or insertAll is replaced by 1. Before update or delete it
     * becomes the lock value the WHERE clause must match.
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
     * Adds up the lock column over the matched rows. An empty match yields 0, because getDouble
     * returns 0 for SQL NULL.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * Follows the same rule as the other string getters: null and the literal "null" both come
     * back as "".
     */
    public String getCodTipoElemento() {
        if (codTipoElemento == null) {
            return "";
        }
        if (codTipoElemento.equals("null")) {
            return "";
        }
        return codTipoElemento;
    }

    public void setCodTipoElemento(String _codTipoElemento) {
        codTipoElemento = _codTipoElemento;
        codTipoElementoModified = true;
        codTipoElementoNull = (codTipoElemento == null);
    }

    public void setNullCodTipoElemento() {
        codTipoElemento = null;
        codTipoElementoModified = true;
        codTipoElementoNull = true;
    }

    public boolean isNullCodTipoElemento() {
        return codTipoElementoNull;
    }

    public String getNomTipoElemento() {
        if (nomTipoElemento == null) {
            return "";
        }
        if (nomTipoElemento.equals("null")) {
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

    public String getNomLargoTipoElemento() {
        if (nomLargoTipoElemento == null) {
            return "";
        }
        if (nomLargoTipoElemento.equals("null")) {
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

    public String getModulo() {
        if (modulo == null) {
            return "";
        }
        if (modulo.equals("null")) {
            return "";
        }
        return modulo;
    }

    public void setModulo(String _modulo) {
        modulo = _modulo;
        moduloModified = true;
        moduloNull = (modulo == null);
    }

    public void setNullModulo() {
        modulo = null;
        moduloModified = true;
        moduloNull = true;
    }

    public boolean isNullModulo() {
        return moduloNull;
    }

    /**
     * Returns the stored Date object itself, so changing it in place changes this entity without
     * raising the modified flag.
     */
    public Date getFecHorCreacion() {
        return fecHorCreacion;
    }

    /**
     * Passes through SQLLanguageHelper.simpleDateWithoutTime in the same way as setFecHorAct.
     * setFecHorCreacionExtended keeps the value untouched.
     */
    public void setFecHorCreacion(Date _fecHorCreacion) {
        fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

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

    public String getProgramaAct() {
        if (programaAct == null) {
            return "";
        }
        if (programaAct.equals("null")) {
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

    /* End of getters & setters */

    /* Public methods */

    /**
     * Create a copy of this object.
     * 
     * @return the copy of this object
     */
    public CenbdtTiposElemPorModulo copy() {
        // Builds a new instance through the public setters. Every column therefore ends up with
        // its modified flag raised in the copy, whatever the source flags were.
        CenbdtTiposElemPorModulo newObj = new CenbdtTiposElemPorModulo();
        if (idTipoElemModuloNull)
            newObj.setNullIdTipoElemModulo();
        else
            newObj.setIdTipoElemModulo(this.getIdTipoElemModulo());
        // Date columns go through the Extended setters, so the copy keeps the source value and it
        // is not passed through the date helper again.
        if (fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorActExtended(this.getFecHorAct());
        // String columns are read back through their getters, so a non-null literal "null" in the
        // source becomes "" in the copy.
        if (codUsuarioActNull)
            newObj.setNullCodUsuarioAct();
        else
            newObj.setCodUsuarioAct(this.getCodUsuarioAct());
        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(this.getOptimistLock());
        if (codTipoElementoNull)
            newObj.setNullCodTipoElemento();
        else
            newObj.setCodTipoElemento(this.getCodTipoElemento());
        if (nomTipoElementoNull)
            newObj.setNullNomTipoElemento();
        else
            newObj.setNomTipoElemento(this.getNomTipoElemento());
        if (nomLargoTipoElementoNull)
            newObj.setNullNomLargoTipoElemento();
        else
            newObj.setNomLargoTipoElemento(this.getNomLargoTipoElemento());
        if (moduloNull)
            newObj.setNullModulo();
        else
            newObj.setModulo(this.getModulo());
        if (fecHorCreacionNull)
            newObj.setNullFecHorCreacion();
        else
            newObj.setFecHorCreacionExtended(this.getFecHorCreacion());
        if (programaActNull)
            newObj.setNullProgramaAct();
        else
            newObj.setProgramaAct(this.getProgramaAct());
        // All modified flags are true here, so calling insert on the copy writes every column,
        // including the copied key.
        return newObj;
    }

    /**
     * Called after a successful insert, insertAll, update or load, so the next update only sends
     * columns that have been set since then.
     */
    protected void resetModifiedFlags() {

        this.idTipoElemModuloModified = false;

        this.fecHorActModified = false;

        this.codUsuarioActModified = false;

        this.optimistLockModified = false;

        this.codTipoElementoModified = false;

        this.nomTipoElementoModified = false;

        this.nomLargoTipoElementoModified = false;

        this.moduloModified = false;

        this.fecHorCreacionModified = false;

        this.programaActModified = false;

    }

    /**
     * Used by delete so that the same object can be inserted again with every column included.
     */
    protected void setModifiedFlags() {

        this.idTipoElemModuloModified = true;

        this.fecHorActModified = true;

        this.codUsuarioActModified = true;

        this.optimistLockModified = true;

        this.codTipoElementoModified = true;

        this.nomTipoElementoModified = true;

        this.nomLargoTipoElementoModified = true;

        this.moduloModified = true;

        this.fecHorCreacionModified = true;

        this.programaActModified = true;

    }

    /**
     * Insert this entity in database<br>
     * <br>
     * <b>Generated insert sentence: </b><br>
     * INSERT INTO CENBDT_TIPOS_ELEM_POR_MODULO<br>
     * ("ID_TIPO_ELEM_MODULO","FEC_HOR_ACT","COD_USUARIO_ACT","COD_TIPO_ELEMENTO","NOM_TIPO_ELEMENTO","NOM_LARGO_TIPO_ELEMENTO","MODULO","FEC_HOR_CREACION","PROGRAMA_ACT","OPTIMIST_LOCK")
     * VALUES (?,?,?,?,?,?,?,?,?,?)
     * 
     * @param _connection
     *            A SQL Connection
     * @return A boolean indicating whether the operation was successfully
     * @throws SQLException
     */
    public boolean insert(Connection _connection) throws SQLException {

        // The numbers are only initial capacities. StringBuffer grows as needed, so adding columns
        // cannot overflow it.
        StringBuffer strColumns = new StringBuffer(179);
        StringBuffer strValues = new StringBuffer(30);

        // Starts as a space and becomes a comma after the first column, so the lists never begin
        // with a comma. With only MODULO modified, the result is columns `
        // "MODULO","OPTIMIST_LOCK"` and values ` ?,?`.
        char cFirstTime = ' ';

        // Each column is added only when its modified flag is set. Unset columns are left out of
        // the INSERT, so the database applies its own default for them.
        if (idTipoElemModuloModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_TIPO_ELEM_MODULO");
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
        if (moduloModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MODULO");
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
        if (programaActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PROGRAMA_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended whether or not it was modified, so every insert has at least
        // one column and one placeholder, even when nothing else was set.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        // Unlike SQL_INSERT_ALL, this statement uses double-quoted column names.
        StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_TIPOS_ELEM_POR_MODULO(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // Parameters are bound in exactly the order the columns were appended above, with
            // iIndex moving forward only for included columns. Reordering either sequence alone
            // would shift values into the wrong columns.
            if (idTipoElemModuloModified) {
                if (idTipoElemModuloNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idTipoElemModulo);
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                iIndex++;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codUsuarioAct);
                iIndex++;
            }

            if (codTipoElementoModified) {
                if (codTipoElementoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codTipoElemento);
                iIndex++;
            }
            if (nomTipoElementoModified) {
                if (nomTipoElementoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, nomTipoElemento);
                iIndex++;
            }
            if (nomLargoTipoElementoModified) {
                if (nomLargoTipoElementoNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, nomLargoTipoElemento);
                iIndex++;
            }
            if (moduloModified) {
                if (moduloNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, modulo);
                iIndex++;
            }
            if (fecHorCreacionModified) {
                if (fecHorCreacionNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
                iIndex++;
            }
            if (programaActModified) {
                if (programaActNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, programaAct);
                iIndex++;
            }
            // The lock parameter is always last and always 1, matching the OPTIMIST_LOCK column
            // appended last.
            ps.setLong(iIndex, 1);
            // Setting the field before executeUpdate keeps the object in step with the row. The
            // flag this raises is cleared by resetModifiedFlags once the insert succeeds.
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }

        // Make clean the modification flags, since all the data has been set
        this.resetModifiedFlags();

        // Reaching this line means the insert ran without an exception. A failure surfaces as
        // SQLException, after the statement has been closed in finally, and leaves the flags
        // untouched.
        return true;

    }

    /**
     * Insert this entity in database<br>
     * <br>
     * <b>Generated insert sentence: </b><br>
     * INSERT INTO CENBDT_TIPOS_ELEM_POR_MODULO<br>
     * (ID_TIPO_ELEM_MODULO,FEC_HOR_ACT,COD_USUARIO_ACT,COD_TIPO_ELEMENTO,NOM_TIPO_ELEMENTO,NOM_LARGO_TIPO_ELEMENTO,MODULO,FEC_HOR_CREACION,PROGRAMA_ACT,OPTIMIST_LOCK)
     * VALUES(?,?,?,?,?,?,?,?,?,?)
     * 
     * @param _connection
     *            A SQL Connection
     * @return A boolean indicating whether the operation was successfully
     * @throws SQLException
     */
    public boolean insertAll(Connection _connection) throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Writes all ten columns whatever the modified flags say. Every column whose null flag
            // is still true is inserted as SQL NULL.
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Parameter positions follow the column list in SQL_INSERT_ALL, where OPTIMIST_LOCK
            // comes tenth even though it is declared fourth among the fields.
            if (idTipoElemModuloNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idTipoElemModulo);
            iIndex++;
            if (fecHorActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
            if (codUsuarioActNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuarioAct);
            iIndex++;

            if (codTipoElementoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codTipoElemento);
            iIndex++;
            if (nomTipoElementoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, nomTipoElemento);
            iIndex++;
            if (nomLargoTipoElementoNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, nomLargoTipoElemento);
            iIndex++;
            if (moduloNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, modulo);
            iIndex++;
            if (fecHorCreacionNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
            iIndex++;
            if (programaActNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, programaAct);
            iIndex++;
            // The lock is forced to 1 for a new row, exactly as in insert.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }

        // Make clean the modification flags, since all the data has been set
        this.resetModifiedFlags();

        return true;

    }

    /**
     * Update this entity in database<br>
     * <br>
     * <b>Generated update sentence: </b><br>
     * UPDATE CENBDT_TIPOS_ELEM_POR_MODULO SET<br>
     * ID_TIPO_ELEM_MODULO=?,FEC_HOR_ACT=?,COD_USUARIO_ACT=?,COD_TIPO_ELEMENTO=?,NOM_TIPO_ELEMENTO=?,NOM_LARGO_TIPO_ELEMENTO=?,MODULO=?,FEC_HOR_CREACION=?,PROGRAMA_ACT=?,OPTIMIST_LOCK=?
     * WHERE ID_TIPO_ELEM_MODULO=? AND OPTIMIST_LOCK=?
     * 
     * @param _connection
     *            A SQL Connection
     * @return A boolean indicating whether the operation was successfully
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        // strSet gathers the `COL=?` pairs for the modified columns. The key and the lock are
        // bound again afterwards for the WHERE clause.
        StringBuffer strSet = new StringBuffer(199);
        char cFirstTime = ' ';

        // Records whether any data column is modified. OPTIMIST_LOCK does not count, so an object
        // with no pending changes skips the database entirely.
        boolean hasColumnToUpdate = false;

        // Holds the lock value this update writes. It is adopted into the object only after the
        // row has been updated.
        long lNextOptimistLock = 1;

        if (this.idTipoElemModuloModified) {
            strSet.append(cFirstTime).append("ID_TIPO_ELEM_MODULO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fecHorActModified) {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codUsuarioActModified) {
            strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.codTipoElementoModified) {
            strSet.append(cFirstTime).append("COD_TIPO_ELEMENTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nomTipoElementoModified) {
            strSet.append(cFirstTime).append("NOM_TIPO_ELEMENTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.nomLargoTipoElementoModified) {
            strSet.append(cFirstTime).append("NOM_LARGO_TIPO_ELEMENTO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.moduloModified) {
            strSet.append(cFirstTime).append("MODULO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.fecHorCreacionModified) {
            strSet.append(cFirstTime).append("FEC_HOR_CREACION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (this.programaActModified) {
            strSet.append(cFirstTime).append("PROGRAMA_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The new lock value is always part of the SET list, so every successful update bumps the
        // version.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        // With nothing modified, the method returns true without running SQL and leaves the lock
        // and flags as they were.
        if (hasColumnToUpdate) {

            StringBuffer strSentence = new StringBuffer(88 + strSet.length());
            strSentence.append("UPDATE CENBDT_TIPOS_ELEM_POR_MODULO SET ");
            strSentence.append(strSet);
            // The WHERE clause binds the key and lock held in memory at call time. If the key
            // itself is in the SET list, the row is looked up by the new key value.
            strSentence.append(" WHERE ID_TIPO_ELEM_MODULO=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idTipoElemModuloModified) {
                    if (idTipoElemModuloNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idTipoElemModulo);
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }
                if (codUsuarioActModified) {
                    if (codUsuarioActNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codUsuarioAct);
                    iIndex++;
                }

                if (codTipoElementoModified) {
                    if (codTipoElementoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codTipoElemento);
                    iIndex++;
                }
                if (nomTipoElementoModified) {
                    if (nomTipoElementoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, nomTipoElemento);
                    iIndex++;
                }
                if (nomLargoTipoElementoModified) {
                    if (nomLargoTipoElementoNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, nomLargoTipoElemento);
                    iIndex++;
                }
                if (moduloModified) {
                    if (moduloNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, modulo);
                    iIndex++;
                }
                if (fecHorCreacionModified) {
                    if (fecHorCreacionNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
                    iIndex++;
                }
                if (programaActModified) {
                    if (programaActNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, programaAct);
                    iIndex++;
                }
                // The counter wraps to stay within 1 to 99. For example, a lock of 5 becomes 6,
                // while 99 becomes 1. A lock that was never loaded is 0 and becomes 1.
                if (optimistLock < 99L)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1L;
                // The new lock fills the last SET placeholder, right after the modified data
                // columns.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                // The key and then the current lock fill the two WHERE placeholders, in that
                // order.
                psUpdate.setLong(iIndex, idTipoElemModulo);
                iIndex++;

                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key and lock: it was changed or removed since it
                // was read, or it does not exist. The exception is thrown before the lock is
                // advanced, so the object keeps its old version.
                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIPOS_ELEM_POR_MODULO");
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }

            // Make clean the modification flags, since all the data has been set
            this.setOptimistLock(lNextOptimistLock);
            // Runs after setOptimistLock, so the lock flag raised by that call is cleared as well.
            resetModifiedFlags();
        }

        // Returns true both when a row was updated and when nothing was modified. Failures are
        // reported only through exceptions.
        return true;

    }

    /**
     * Delete this entity from database<br>
     * <br>
     * <b>Generated delete sentence: </b><br>
     * DELETE FROM CENBDT_TIPOS_ELEM_POR_MODULO WHERE ID_TIPO_ELEM_MODULO=? AND OPTIMIST_LOCK=?
     * 
     * @param _connection
     *            A SQL Connection
     * @return A boolean indicating whether the operation was successfully
     * @throws SQLException
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // Binds the in-memory key and lock. An object never read or updated from the database
            // carries lock 0 unless one was set.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idTipoElemModulo);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // A mismatch on either key or lock deletes nothing and raises
            // GcgcCorruptedRegisterException.
            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TIPOS_ELEM_POR_MODULO");
        } finally {
            if (ps != null)
                ps.close();
        }

        // Make dirty the modification flags, since this entity has not been
        // persisted at all
        this.setModifiedFlags();

        // After a successful delete every modified flag is set and the values, including the key
        // and lock, are kept, so a later insert recreates the row with all its columns.
        return true;
    }

    /**
     * Read an entity from database<br>
     * <br>
     * <b>Generated select sentence: </b><br>
     * SELECT * FROM CENBDT_TIPOS_ELEM_POR_MODULO WHERE ID_TIPO_ELEM_MODULO=?
     * 
     * @param _connection
     *            A SQL Connection
     * @return A CenbdtTiposElemPorModulo object, null if no found
     * @throws SQLException
     */
    public static CenbdtTiposElemPorModulo read(Connection _connection, long _idTipoElemModulo) throws SQLException {

        // The object is created first and replaced by null when no row comes back. Callers must
        // check for null.
        CenbdtTiposElemPorModulo refCenbdtTiposElemPorModulo = new CenbdtTiposElemPorModulo();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idTipoElemModulo);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first row is loaded, since the key is expected to match at most one row.
        if (rs.next())
            refCenbdtTiposElemPorModulo.loadResultSet(rs);
        else
            refCenbdtTiposElemPorModulo = null;
        // Closing the statement also closes the ResultSet it produced, as JDBC requires.
        ps.close();

        return refCenbdtTiposElemPorModulo;
    }

    /**
     * Updates the fields with the values from the resultset.
     * 
     * @param _rs
     *            The resultset to be used
     * @throws SQLException
     */

    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Reads every column by name and sets each null flag from wasNull right after that
        // column's read. Keep each wasNull call directly after its getter, or it will report a
        // different column.
        idTipoElemModulo = _rs.getLong("ID_TIPO_ELEM_MODULO");
        idTipoElemModuloNull = _rs.wasNull();
        // The timestamp is read twice, and the second read is the last one before wasNull, so the
        // flag still refers to this column. The time of day is kept in the Date's milliseconds.
        if (_rs.getTimestamp("FEC_HOR_ACT") != null)
            fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;
        // When the column is NULL, the field was set to null above and wasNull reports true, so
        // the value and the flag agree.
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        codTipoElemento = _rs.getString("COD_TIPO_ELEMENTO");
        codTipoElementoNull = _rs.wasNull();
        nomTipoElemento = _rs.getString("NOM_TIPO_ELEMENTO");
        nomTipoElementoNull = _rs.wasNull();
        nomLargoTipoElemento = _rs.getString("NOM_LARGO_TIPO_ELEMENTO");
        nomLargoTipoElementoNull = _rs.wasNull();
        modulo = _rs.getString("MODULO");
        moduloNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_HOR_CREACION") != null)
            fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
        else
            fecHorCreacion = null;
        fecHorCreacionNull = _rs.wasNull();
        programaAct = _rs.getString("PROGRAMA_ACT");
        programaActNull = _rs.wasNull();

        // A loaded object starts with no modified columns, so an immediate update does nothing
        // until a setter is called.
        this.resetModifiedFlags();
    }

    /**
     * Searchs for CenbdtTiposElemPorModulo matching criteria<br>
     * <br>
     * <b>Generated search sentence: </b><br>
     * SELECT * FROM CENBDT_TIPOS_ELEM_POR_MODULO<br>
     * WHERE &lt;_where&gt;<br>
     * ORDER BY &lt;_sort&gt;
     * 
     * @param _connection
     *            A SQL Connection
     * @param _where
     *            A SQL filter sentence to be added to the select sentence
     * @param _sort
     *            A SQL order by sentence to be added to the select sentence
     * @return A Vector with all the entities found in the search
     * @throws SQLException
     */

    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

        // _where and _sort are pasted into the SQL text as given, so they must be valid SQL
        // fragments for this table, without the WHERE or ORDER BY keywords.
        String query = "SELECT * FROM CENBDT_TIPOS_ELEM_POR_MODULO "; //$NON-NLS-1$

        // A null or blank filter drops the WHERE clause and returns every row.
        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$

        // A null or blank sort leaves the row order to the database.
        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " "; //$NON-NLS-1$ //$NON-NLS-2$

        // A plain Statement is used because the clauses are raw text with no parameters to bind.
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtTiposElemPorModuloes = new Vector();
        while (ls_rs.next()) {
            CenbdtTiposElemPorModulo myCenbdtTiposElemPorModulo = new CenbdtTiposElemPorModulo();
            myCenbdtTiposElemPorModulo.loadResultSet(ls_rs);
            myCenbdtTiposElemPorModuloes.addElement(myCenbdtTiposElemPorModulo);
        }

        // All rows are loaded into the Vector before the result set and statement are closed, so
        // the returned entities no longer depend on the connection.
        ls_rs.close();
        myStatement.close();
        return myCenbdtTiposElemPorModuloes;
    }

    /**
     * Searchs for CenbdtTiposElemPorModulo matching criteria<br>
     * <br>
     * <b>Generated search sentence: </b><br>
     * SELECT * FROM CENBDT_TIPOS_ELEM_POR_MODULO<br>
     * WHERE &lt;_where&gt; ORDER BY &lt;_sort&gt;
     * 
     * @param _connection
     *            A SQL Connection
     * @param _where
     *            A SQL filter sentence to be added to the select sentence
     * @param _sort
     *            A SQL order by sentence to be added to the select sentence
     * @return An iterator with all the entities found in the search
     * @throws SQLException
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

        // Builds the same query as search, but hands the open cursor to an iterator instead of
        // loading every row.
        String query = "SELECT * FROM CENBDT_TIPOS_ELEM_POR_MODULO "; //$NON-NLS-1$

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$

        if (_sort != null && _sort.trim().length() > 0)
            query += " ORDER BY " + _sort + " "; //$NON-NLS-1$ //$NON-NLS-2$

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The statement stays open after this method returns. The caller must call close() on the
        // iterator to release it and its ResultSet.
        ISQLIterator itCenbdtTiposElemPorModuloes = new SQLIterator(ls_rs);
        return itCenbdtTiposElemPorModuloes;
    }

    /**
     * Count the entities matching criteria<br>
     * <br>
     * <b>Generated count sentence: </b><br>
     * SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TIPOS_ELEM_POR_MODULO WHERE &lt;_where&gt;
     * 
     * @param _connection
     *            A SQL Connection
     * @param _where
     *            A SQL sentence to be added to the select sentence
     * @return A long with the amount of entities found in the search
     * @throws SQLException
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {

        // COUNT(*) always returns one row, so an empty match gives 0 and not an error.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TIPOS_ELEM_POR_MODULO "; //$NON-NLS-1$

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Moves to the single aggregate row before reading it.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT"); //$NON-NLS-1$
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Summarize a numeric column of table CENBDT_TIPOS_ELEM_POR_MODULO<br>
     * <br>
     * <b>Generated summarize sentence: </b><br>
     * SELECT SUM(_columnName) AS SUMATORY FROM CENBDT_TIPOS_ELEM_POR_MODULO WHERE &lt;_where&gt;
     * 
     * @param _connection
     *            A SQL Connection
     * @param _where
     *            A SQL sentence to be added to the select sentence
     * @return A double with the result of summarize operation
     * @throws SQLException
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        // _columnName goes into the SQL as written, so it must name a numeric column of this
        // table.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_TIPOS_ELEM_POR_MODULO "; //$NON-NLS-1$ //$NON-NLS-2$

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // When no rows match, SUM yields SQL NULL and getDouble turns it into 0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY"); //$NON-NLS-1$
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Launch an arbitrary function over a column of table CENBDT_TIPOS_ELEM_POR_MODULO<br>
     * <br>
     * <b>Generated function sentence: </b><br>
     * SELECT &lt;_function&gt;(_columnName) AS CALCULATION FROM CENBDT_TIPOS_ELEM_POR_MODULO WHERE &lt;_where&gt;
     * 
     * @param _connection
     *            A SQL Connection
     * @param _where
     *            A SQL sentence to be added to the select sentence
     * @param _columnName
     *            The name of the column to be used in calculus
     * @param _function
     *            The database function
     * @return An object with the result of summarize operation, null if no result was found
     * @throws SQLException
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
            throws SQLException {

        // _function and _columnName are placed into the SQL text verbatim. Callers in this class
        // pass only MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_TIPOS_ELEM_POR_MODULO "; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        if (_where != null && _where.trim().length() > 0)
            query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // An aggregate without GROUP BY returns one row, so the result is null only when the
        // aggregate itself is NULL, as with MAX over no rows.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION"); //$NON-NLS-1$
            // BigDecimal becomes Double and Timestamp becomes java.sql.Date. Any other type, such
            // as a String, is returned unchanged.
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
     * Gets the max value for a column of table CENBDT_TIPOS_ELEM_POR_MODULO<br>
     * <br>
     * <b>Generated max sentence: </b><br>
     * SELECT MAX(_columnName) AS CALCULATION FROM CENBDT_TIPOS_ELEM_POR_MODULO WHERE &lt;_where&gt;
     * 
     * @param _connection
     *            A SQL Connection
     * @param _where
     *            A SQL sentence to be added to the select sentence
     * @param _columnName
     *            The name of the column to be used
     * @return An object with the max value, null if no result was found
     * @throws SQLException
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Returns the largest value of the named column, converted by functionByCriteria, or null
        // when nothing matches.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Gets the min value for a column of table CENBDT_TIPOS_ELEM_POR_MODULO<br>
     * <br>
     * <b>Generated min sentence: </b><br>
     * SELECT MIN(_columnName) AS CALCULATION FROM CENBDT_TIPOS_ELEM_POR_MODULO WHERE &lt;_where&gt;
     * 
     * @param _connection
     *            A SQL Connection
     * @param _where
     *            A SQL sentence to be added to the select sentence
     * @param _columnName
     *            The name of the column to be used
     * @return An object with the min value, null if no result was found
     * @throws SQLException
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        // Returns the smallest value of the named column, with the same conversions and the same
        // null rule as maxByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * This function asign a new id to the object using the sequence CENBDT_SEQ_TIPOS_ELEM_POR_MODU
     * <p>
     * 
     * @param _connection
     *            A SQL Connection
     * @throws SQLException
     */
    public void newId(Connection _connection) throws SQLException {
        // Fetches the next value of sequence CENBDT_SEQ_TIPOS_ELEM_POR_MODU through the default
        // generator and stores it with setIdTipoElemModulo, so the next insert includes the key.
        this.setIdTipoElemModulo(SequenceGeneratorManager.getInstance().getDefaultGenerator()
                .getSequence("CENBDT_SEQ_TIPOS_ELEM_POR_MODU", this.getClass().getName(), _connection));
    }

    /**
     * This function asign a new id to the object using the sequence CENBDT_SEQ_TIPOS_ELEM_POR_MODU
     * <p>
     * 
     * @throws SQLException
     */
    public void newId() throws SQLException {
        // Borrows a pooled connection for the sequence call and returns it in finally, even when
        // the call throws.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            // freeConnection runs only when getConnection actually returned one.
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

    /* End of public methods */

    /* Inner classes */

    protected static class SQLIterator implements ISQLIterator {
        /**
         * Cursor owned by the iterator. Its statement is closed only by close().
         */
        ResultSet rs;
        /**
         * Holds whether the cursor is positioned on an unread row. It is computed one step ahead,
         * so hasNext never moves the cursor.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moves to the first row at construction, so hasNext is accurate before next is ever
            // called.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new entity, then advances the cursor and records whether
         * another row exists. Calling it after the last row throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtTiposElemPorModulo myCenbdtTiposElemPorModulo = new CenbdtTiposElemPorModulo();
                myCenbdtTiposElemPorModulo.loadResultSet(rs);
                // Advancing only after loadResultSet is required, because loadResultSet reads
                // whichever row the cursor is on.
                ne = rs.next();
                return myCenbdtTiposElemPorModulo;
            } else
                throw new NoSuchElementException();
        }

        /**
         * Closes the statement that produced the cursor, then the cursor itself, releasing what
         * searchIterator left open.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }
    }

    /* End of inner classes */

}
