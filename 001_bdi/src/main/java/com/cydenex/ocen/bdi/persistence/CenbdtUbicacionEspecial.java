/*
 * Maps one row of CENBDT_UBICACION_ESPECIAL to an object and moves it to and from the database
 * through JDBC. Each column is held as a value plus a null flag and a modified flag. Setters raise
 * both flags, loadResultSet fills values and null flags from a query row, and insert and update
 * build their SQL only from columns whose modified flag is set. OPTIMIST_LOCK acts as a row
 * version: inserts write 1, updates and deletes match the key and the in-memory version, and a
 * successful update advances it, cycling from 99 back to 1. Static helpers run reads, searches,
 * counts and aggregates, appending caller-supplied WHERE and ORDER BY text directly to the query.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Persistence for table CENBDT_UBICACION_ESPECIAL
 */
public class CenbdtUbicacionEspecial {

    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_UBICACION_ESPECIAL(COD_UBICACION_ESPECIAL,NOM_UBICACION_ESPECIAL,MANTENIBLE,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,ID_SECUENCIAL_ELEMENTOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Matches both the key and the version, so a delete finds no row once the stored version has
     * moved on from the one the object holds.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_UBICACION_ESPECIAL WHERE COD_UBICACION_ESPECIAL=? AND OPTIMIST_LOCK=?";
    /**
     * Looks up one row by key with all columns, which loadResultSet then reads by column name.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_UBICACION_ESPECIAL WHERE COD_UBICACION_ESPECIAL=?";

    /**
     * CENBDT_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL
     */
    private String codUbicacionEspecial;
    /**
     * Starts true, so a field that was never set or loaded is bound as SQL NULL by insertAll; the
     * same default holds for every null flag below.
     */
    private boolean codUbicacionEspecialNull = true;
    /**
     * Starts false; insert and update include a column only after a setter or setNull call has
     * raised this flag, and nothing in this class lowers it again, not even loadResultSet.
     */
    private boolean codUbicacionEspecialModified = false;
    /**
     * CENBDT_UBICACION_ESPECIAL.NOM_UBICACION_ESPECIAL
     */
    private String nomUbicacionEspecial;
    private boolean nomUbicacionEspecialNull = true;
    private boolean nomUbicacionEspecialModified = false;
    /**
     * CENBDT_UBICACION_ESPECIAL.MANTENIBLE
     */
    private boolean mantenible;
    private boolean mantenibleNull = true;
    private boolean mantenibleModified = false;
    /**
     * CENBDT_UBICACION_ESPECIAL.FEC_HOR_CREACION
     */
    private Date fecHorCreacion;
    private boolean fecHorCreacionNull = true;
    private boolean fecHorCreacionModified = false;
    /**
     * CENBDT_UBICACION_ESPECIAL.FEC_HOR_ACT
     */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    /**
     * CENBDT_UBICACION_ESPECIAL.COD_USUARIO_ACT
     */
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    /**
     * CENBDT_UBICACION_ESPECIAL.PROGRAMA_ACT
     */
    private String programaAct;
    private boolean programaActNull = true;
    private boolean programaActModified = false;
    /**
     * CENBDT_UBICACION_ESPECIAL.OPTIMIST_LOCK
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    /**
     * CENBDT_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS
     */
    private long idSecuencialElementos;
    private boolean idSecuencialElementosNull = true;
    private boolean idSecuencialElementosModified = false;

    /**
     * CENBDT_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL
     * @return String
     */
    public String getCodUbicacionEspecial() {
        // Returns an empty string both when the field is null and when it holds the four-character
        // text "null", so the two can't be told apart here; isNullCodUbicacionEspecial reports the
        // real null state. Example: after setCodUbicacionEspecial("null") this returns "" while
        // isNullCodUbicacionEspecial returns false.
        if (codUbicacionEspecial == null) {
            return "";
        }
        if (codUbicacionEspecial.equals("null")) {
            return "";
        }
        return codUbicacionEspecial;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL
     * @param _codUbicacionEspecial String
     */
    public void setCodUbicacionEspecial(String _codUbicacionEspecial) {
        // Any call marks the column for insert and update, even when the value is unchanged;
        // passing null has the same effect as setNullCodUbicacionEspecial.
        codUbicacionEspecial = _codUbicacionEspecial;
        codUbicacionEspecialModified = true;
        codUbicacionEspecialNull = (codUbicacionEspecial == null);
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL
     */
    public void setNullCodUbicacionEspecial() {
        // Clears the value and marks it modified, so a later insert or update writes SQL NULL to
        // the column instead of leaving it out.
        codUbicacionEspecial = null;
        codUbicacionEspecialModified = true;
        codUbicacionEspecialNull = true;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.COD_UBICACION_ESPECIAL
     * @return boolean
     */
    public boolean isNullCodUbicacionEspecial() {
        return codUbicacionEspecialNull;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.NOM_UBICACION_ESPECIAL
     * @return String
     */
    public String getNomUbicacionEspecial() {
        // Same rule as getCodUbicacionEspecial: null and the text "null" both come back as "".
        if (nomUbicacionEspecial == null) {
            return "";
        }
        if (nomUbicacionEspecial.equals("null")) {
            return "";
        }
        return nomUbicacionEspecial;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.NOM_UBICACION_ESPECIAL
     * @param _nomUbicacionEspecial String
     */
    public void setNomUbicacionEspecial(String _nomUbicacionEspecial) {
        // Marks the column as modified; a null argument also raises the null flag, so NULL is
        // written.
        nomUbicacionEspecial = _nomUbicacionEspecial;
        nomUbicacionEspecialModified = true;
        nomUbicacionEspecialNull = (nomUbicacionEspecial == null);
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.NOM_UBICACION_ESPECIAL
     */
    public void setNullNomUbicacionEspecial() {
        nomUbicacionEspecial = null;
        nomUbicacionEspecialModified = true;
        nomUbicacionEspecialNull = true;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.NOM_UBICACION_ESPECIAL
     * @return boolean
     */
    public boolean isNullNomUbicacionEspecial() {
        return nomUbicacionEspecialNull;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.MANTENIBLE
     * @return boolean
     */
    public boolean getMantenible() {
        // Returns false both for a stored false and for a NULL column; only isNullMantenible
        // separates the two.
        return mantenible;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.MANTENIBLE
     * @param _mantenible boolean
     */
    public void setMantenible(boolean _mantenible) {
        mantenible = _mantenible;
        mantenibleModified = true;
        // A primitive can't hold null, so setting any value always clears the null flag.
        mantenibleNull = false;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.MANTENIBLE
     */
    public void setNullMantenible() {
        // Resets the value to false along with raising the null flag, so getMantenible reads false
        // after this call.
        mantenible = false;
        mantenibleModified = true;
        mantenibleNull = true;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.MANTENIBLE
     * @param _connection Connection
     * @param _where String
     * @throws SQLException
     * @return double
     */
    public static double sumMantenible(Connection _connection, String _where) throws SQLException {
        // MANTENIBLE is written as 1 or 0 by insert, insertAll and update, so the sum counts rows
        // stored as true; for example, rows holding 1, 0 and 1 give 2.0.
        return sumByCriteria(_connection, _where, "MANTENIBLE");
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.MANTENIBLE
     * @return boolean
     */
    public boolean isNullMantenible() {
        return mantenibleNull;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.FEC_HOR_CREACION
     * @return Date
     */
    public Date getFecHorCreacion() {
        // Returns the stored instance itself, which is null when the column is null.
        return fecHorCreacion;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.FEC_HOR_CREACION
     * @param _fecHorCreacion Date
     */
    public void setFecHorCreacion(Date _fecHorCreacion) {
        // The argument is first passed through SQLLanguageHelper.simpleDateWithoutTime, and the
        // null flag follows the helper's result rather than the argument;
        // setFecHorCreacionExtended stores the date exactly as given.
        fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.FEC_HOR_CREACION
     * @param _fecHorCreacion Date
     */
    public void setFecHorCreacionExtended(Date _fecHorCreacion) {
        // Stores the argument unchanged, without going through SQLLanguageHelper; copy uses this
        // variant so the copied date matches the source.
        fecHorCreacion = _fecHorCreacion;
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.FEC_HOR_CREACION
     */
    public void setNullFecHorCreacion() {
        fecHorCreacion = null;
        fecHorCreacionModified = true;
        fecHorCreacionNull = true;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.FEC_HOR_CREACION
     * @return boolean
     */
    public boolean isNullFecHorCreacion() {
        return fecHorCreacionNull;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.FEC_HOR_ACT
     * @return Date
     */
    public Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.FEC_HOR_ACT
     * @param _fecHorAct Date
     */
    public void setFecHorAct(Date _fecHorAct) {
        // Same as setFecHorCreacion: both the stored value and its null flag come from
        // SQLLanguageHelper.simpleDateWithoutTime applied to the argument.
        fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.FEC_HOR_ACT
     * @param _fecHorAct Date
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        // Stores the argument as given; copy relies on this to carry the exact value across.
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.FEC_HOR_ACT
     */
    public void setNullFecHorAct() {
        fecHorAct = null;
        fecHorActModified = true;
        fecHorActNull = true;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.FEC_HOR_ACT
     * @return boolean
     */
    public boolean isNullFecHorAct() {
        return fecHorActNull;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.COD_USUARIO_ACT
     * @return String
     */
    public String getCodUsuarioAct() {
        // null and the text "null" both read as ""; isNullCodUsuarioAct tells whether the column
        // is truly NULL.
        if (codUsuarioAct == null) {
            return "";
        }
        if (codUsuarioAct.equals("null")) {
            return "";
        }
        return codUsuarioAct;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.COD_USUARIO_ACT
     * @param _codUsuarioAct String
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        codUsuarioAct = _codUsuarioAct;
        codUsuarioActModified = true;
        codUsuarioActNull = (codUsuarioAct == null);
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.COD_USUARIO_ACT
     */
    public void setNullCodUsuarioAct() {
        codUsuarioAct = null;
        codUsuarioActModified = true;
        codUsuarioActNull = true;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.COD_USUARIO_ACT
     * @return boolean
     */
    public boolean isNullCodUsuarioAct() {
        return codUsuarioActNull;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.PROGRAMA_ACT
     * @return String
     */
    public String getProgramaAct() {
        // Same empty-string rule as the other text getters.
        if (programaAct == null) {
            return "";
        }
        if (programaAct.equals("null")) {
            return "";
        }
        return programaAct;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.PROGRAMA_ACT
     * @param _programaAct String
     */
    public void setProgramaAct(String _programaAct) {
        programaAct = _programaAct;
        programaActModified = true;
        programaActNull = (programaAct == null);
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.PROGRAMA_ACT
     */
    public void setNullProgramaAct() {
        programaAct = null;
        programaActModified = true;
        programaActNull = true;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.PROGRAMA_ACT
     * @return boolean
     */
    public boolean isNullProgramaAct() {
        return programaActNull;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.OPTIMIST_LOCK
     * @return long
     */
    public long getOptimistLock() {
        // Reads 0 when the lock is null; update treats that as below 99 and moves the row to
        // version 1.
        return optimistLock;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.OPTIMIST_LOCK
     * @param _optimistLock long
     */
    public void setOptimistLock(long _optimistLock) {
        // insert, insertAll and a successful update call this to keep the in-memory version in
        // step with the row, which also raises the modified flag; update and delete don't consult
        // that flag, since OPTIMIST_LOCK is always added separately.
        optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.OPTIMIST_LOCK
     */
    public void setNullOptimistLock() {
        // Resets the value to 0 along with raising the null flag.
        optimistLock = 0L;
        optimistLockModified = true;
        optimistLockNull = true;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.OPTIMIST_LOCK
     * @param _connection Connection
     * @param _where String
     * @throws SQLException
     * @return double
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        // For rows written through insert, insertAll and update each stored version lies between 1
        // and 99, so the sum stays within that many times the row count.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.OPTIMIST_LOCK
     * @return boolean
     */
    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS
     * @return long
     */
    public long getIdSecuencialElementos() {
        // Reads 0 when the column is null; isNullIdSecuencialElementos tells the two cases apart.
        return idSecuencialElementos;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS
     * @param _idSecuencialElementos long
     */
    public void setIdSecuencialElementos(long _idSecuencialElementos) {
        idSecuencialElementos = _idSecuencialElementos;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = false;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS
     */
    public void setNullIdSecuencialElementos() {
        // Resets the value to 0 along with raising the null flag.
        idSecuencialElementos = 0L;
        idSecuencialElementosModified = true;
        idSecuencialElementosNull = true;
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS
     * @param _connection Connection
     * @param _where String
     * @throws SQLException
     * @return double
     */
    public static double sumIdSecuencialElementos(Connection _connection, String _where) throws
            SQLException {
        return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
    }

    /**
     * CENBDT_UBICACION_ESPECIAL.ID_SECUENCIAL_ELEMENTOS
     * @return boolean
     */
    public boolean isNullIdSecuencialElementos() {
        return idSecuencialElementosNull;
    }

    /**
     * Constructor method
     */
    public CenbdtUbicacionEspecial() {
    }

    /**
     * Copy object attributes
     * @return a copy of this object
     */
    public CenbdtUbicacionEspecial copy() {
        // The new object starts with default flags and each branch goes through a setter or
        // setNull call, so every field of the copy ends up marked modified; inserting the copy
        // therefore writes all eight data columns plus OPTIMIST_LOCK.
        CenbdtUbicacionEspecial newObj = new CenbdtUbicacionEspecial();
        if (codUbicacionEspecialNull) {
            newObj.setNullCodUbicacionEspecial();
        } else {
            // Copies through the getter, so a stored text "null" becomes "" in the copy with its
            // null flag false; the same holds for the other three text fields.
            newObj.setCodUbicacionEspecial(getCodUbicacionEspecial());
        }
        if (nomUbicacionEspecialNull) {
            newObj.setNullNomUbicacionEspecial();
        } else {
            newObj.setNomUbicacionEspecial(getNomUbicacionEspecial());
        }
        if (mantenibleNull) {
            newObj.setNullMantenible();
        } else {
            newObj.setMantenible(getMantenible());
        }
        if (fecHorCreacionNull) {
            newObj.setNullFecHorCreacion();
        } else {
            // Uses the Extended setter so the date does not go through SQLLanguageHelper again;
            // the copy holds the same Date instance as the source.
            newObj.setFecHorCreacionExtended(getFecHorCreacion());
        }
        if (fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorActExtended(getFecHorAct());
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
            // The copy keeps the source's version, so an update or delete on the copy matches the
            // same row version.
            newObj.setOptimistLock(getOptimistLock());
        }
        if (idSecuencialElementosNull) {
            newObj.setNullIdSecuencialElementos();
        } else {
            newObj.setIdSecuencialElementos(getIdSecuencialElementos());
        }
        return newObj;
    }

    /**
     * Insert this object into a database.<br>
     * The OPTIMIST_LOCK field is always inserted as 1.<br>
     * Only modified fields are inserted.
     * @param _connection Opened connection.
     * @return true
     * @throws SQLException Database error.
     */
    public boolean insert(Connection _connection) throws SQLException {
        // These are initial capacities only; StringBuffer grows as needed, so they put no limit on
        // the SQL length.
        StringBuffer strColumns = new StringBuffer(171);
        StringBuffer strValues = new StringBuffer(27);
        // The separator starts as a space and becomes a comma after the first column, so neither
        // list begins with a comma. For example, with only the code and name set the columns read
        // ' "COD_UBICACION_ESPECIAL","NOM_UBICACION_ESPECIAL","OPTIMIST_LOCK"' and the values '
        // ?,?,?'.
        char cFirstTime = (' ');
        if (codUbicacionEspecialModified) {
            strColumns.append(cFirstTime);
            // insert wraps column names in double quotes as quoted identifiers, while update and
            // insertAll write them unquoted.
            strColumns.append('"');
            strColumns.append("COD_UBICACION_ESPECIAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = (',');
        }
        if (nomUbicacionEspecialModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("NOM_UBICACION_ESPECIAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = (',');
        }
        if (mantenibleModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("MANTENIBLE");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = (',');
        }
        if (fecHorCreacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_CREACION");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = (',');
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = (',');
        }
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = (',');
        }
        if (programaActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("PROGRAMA_ACT");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = (',');
        }
        if (idSecuencialElementosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_SECUENCIAL_ELEMENTOS");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = (',');
        }
        // OPTIMIST_LOCK is appended whatever its flags say, so it always takes the last
        // placeholder; with nothing else modified the statement inserts only this column.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = (',');
        StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_UBICACION_ESPECIAL(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Bindings must follow the same field order and the same modified checks as the column
        // list above, with iIndex advancing only for columns that were added; changing one order
        // without the other shifts every later value into the wrong column.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (codUbicacionEspecialModified) {
                if (codUbicacionEspecialNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUbicacionEspecial);
                }
                iIndex++;
            }
            if (nomUbicacionEspecialModified) {
                if (nomUbicacionEspecialNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, nomUbicacionEspecial);
                }
                iIndex++;
            }
            if (mantenibleModified) {
                if (mantenibleNull) {
                    // The boolean is stored as a NUMERIC 1 or 0, which is what sumMantenible adds
                    // up.
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                } else {
                    if (mantenible) {
                        ps.setInt(iIndex, 1);
                    } else {
                        ps.setInt(iIndex, 0);
                    }
                }
                iIndex++;
            }
            if (fecHorCreacionModified) {
                if (fecHorCreacionNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // Bound as a Timestamp built from the millisecond value, so any time of day
                    // held in the Date is sent along, while a null value is bound with type DATE.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                }
                iIndex++;
            }
            if (codUsuarioActModified) {
                if (codUsuarioActNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codUsuarioAct);
                }
                iIndex++;
            }
            if (programaActModified) {
                if (programaActNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, programaAct);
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
            // The version is always bound as 1, whatever value was set on the object.
            ps.setLong(iIndex, 1L);
            // The in-memory version becomes 1 before the statement runs, so it already reads 1 if
            // executeUpdate throws.
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            // Closes the statement on both success and failure; any SQLException still reaches the
            // caller.
            if (ps != null) {
                ps.close();
            }
        }
        // Always true on return; failures surface only as SQLException.
        return true;
    }

    /**
     * Writes all nine columns whatever the modified flags say; a field that was never set still
     * has its null flag raised and goes in as NULL. Binding follows the column order in the SQL
     * text, with ID_SECUENCIAL_ELEMENTOS before OPTIMIST_LOCK, and the version is again always 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.
                 prepareStatement(
                    "INSERT INTO CENBDT_UBICACION_ESPECIAL(COD_UBICACION_ESPECIAL,NOM_UBICACION_ESPECIAL,MANTENIBLE,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,ID_SECUENCIAL_ELEMENTOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)");
            if (codUbicacionEspecialNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUbicacionEspecial);
            }
            iIndex++;
            if (nomUbicacionEspecialNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, nomUbicacionEspecial);
            }
            iIndex++;
            if (mantenibleNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setInt(iIndex, mantenible ? 1 : 0);
            }
            iIndex++;
            if (fecHorCreacionNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
            }
            iIndex++;
            if (fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
            if (codUsuarioActNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
            if (programaActNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, programaAct);
            }
            iIndex++;
            if (idSecuencialElementosNull) {
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            } else {
                ps.setLong(iIndex, idSecuencialElementos);
            }
            iIndex++;
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        return true;
    }

    /**
     * Update with optimistic lock
     * @param _connection Connection
     * @return boolean
     * @throws SQLException Database error.
     * @throws GcgcCorruptedRegisterException This record could be deleted or changed by another transaction.
     */
    public boolean update(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException {
        // Builds the SET list from modified columns with the same space-then-comma separator as
        // insert, then always appends OPTIMIST_LOCK=? as the last assignment.
        StringBuffer strSet = new StringBuffer(189);
        char cFirstTime = (' ');
        // Tracks only the data columns, not OPTIMIST_LOCK, so an object with no modified fields
        // makes no database call and still returns true.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1L;
        // If the key itself is modified, its new value is written here and is also the value bound
        // in the WHERE below, since both read the same field.
        if (codUbicacionEspecialModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_UBICACION_ESPECIAL");
            strSet.append("=?");
            cFirstTime = (',');
            hasColumnToUpdate = true;
        }
        if (nomUbicacionEspecialModified) {
            strSet.append(cFirstTime);
            strSet.append("NOM_UBICACION_ESPECIAL");
            strSet.append("=?");
            cFirstTime = (',');
            hasColumnToUpdate = true;
        }
        if (mantenibleModified) {
            strSet.append(cFirstTime);
            strSet.append("MANTENIBLE");
            strSet.append("=?");
            cFirstTime = (',');
            hasColumnToUpdate = true;
        }
        if (fecHorCreacionModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_CREACION");
            strSet.append("=?");
            cFirstTime = (',');
            hasColumnToUpdate = true;
        }
        if (fecHorActModified) {
            strSet.append(cFirstTime);
            strSet.append("FEC_HOR_ACT");
            strSet.append("=?");
            cFirstTime = (',');
            hasColumnToUpdate = true;
        }
        if (codUsuarioActModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_USUARIO_ACT");
            strSet.append("=?");
            cFirstTime = (',');
            hasColumnToUpdate = true;
        }
        if (programaActModified) {
            strSet.append(cFirstTime);
            strSet.append("PROGRAMA_ACT");
            strSet.append("=?");
            cFirstTime = (',');
            hasColumnToUpdate = true;
        }
        if (idSecuencialElementosModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_SECUENCIAL_ELEMENTOS");
            strSet.append("=?");
            cFirstTime = (',');
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(88 + strSet.length());
            strSentence.append("UPDATE CENBDT_UBICACION_ESPECIAL SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE COD_UBICACION_ESPECIAL=? AND OPTIMIST_LOCK=?");
            PreparedStatement ps = null;
            int iIndex = 1;
            try {
                ps = _connection.prepareStatement(strSentence.toString());
                if (codUbicacionEspecialModified) {
                    if (codUbicacionEspecialNull) {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, codUbicacionEspecial);
                    }
                    iIndex++;
                }
                if (nomUbicacionEspecialModified) {
                    if (nomUbicacionEspecialNull) {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, nomUbicacionEspecial);
                    }
                    iIndex++;
                }
                if (mantenibleModified) {
                    if (mantenibleNull) {
                        ps.setNull(iIndex, java.sql.Types.NUMERIC);
                    } else {
                        if (mantenible) {
                            ps.setInt(iIndex, 1);
                        } else {
                            ps.setInt(iIndex, 0);
                        }
                    }
                    iIndex++;
                }
                if (fecHorCreacionModified) {
                    if (fecHorCreacionNull) {
                        ps.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex,
                                        new java.sql.Timestamp(fecHorCreacion.getTime()));
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        ps.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        ps.setTimestamp(iIndex,
                                        new java.sql.Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }
                if (programaActModified) {
                    if (programaActNull) {
                        ps.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        ps.setString(iIndex, programaAct);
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
                // Next version: add 1 while below 99, otherwise restart at 1. Examples: 5 becomes
                // 6, 98 becomes 99, 99 becomes 1, and a null lock read as 0 becomes 1.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }
                ps.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE matches the current key and the version the object last knew; if
                // another writer changed that version or removed the row, no row matches.
                ps.setString(iIndex, codUbicacionEspecial);
                iIndex++;
                ps.setLong(iIndex, optimistLock);
                // Zero rows means the key or version no longer matches, which is reported as
                // GcgcCorruptedRegisterException; the finally block still closes the statement.
                if (ps.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException(
                            "No rows updated in table CENBDT_UBICACION_ESPECIAL");
                }
            } finally {
                if (ps != null) {
                    ps.close();
                }
            }
            // Runs only after executeUpdate reported a row, so a failed update leaves the
            // in-memory version unchanged and the caller can re-read before retrying. The modified
            // flags stay raised, so a later update sends the same columns again.
            setOptimistLock(lNextOptimistLock);
        }
        return true;
    }

    /**
     * Delete using the current primary key and the optimist lock
     * @param _connection Connection
     * @return boolean
     * @throws SQLException Database error.
     * @throws GcgcCorruptedRegisterException This record could be deleted or changed by another transaction.
     */
    public boolean delete(Connection _connection) throws SQLException,
            GcgcCorruptedRegisterException {
        // Matches both the key and the in-memory version through SQL_DELETE; the object's own
        // fields keep their values after the row is removed.
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setString(iIndex, codUbicacionEspecial);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero rows deleted raises GcgcCorruptedRegisterException, with the same message text
            // that update uses.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENBDT_UBICACION_ESPECIAL");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        return true;
    }

    /**
     * Read a CenbdtUbicacionEspecial using the primary key
     * @param _connection Connection
     * @param _codUbicacionEspecial String
     * @return CenbdtUbicacionEspecial, or null if not found
     * @throws SQLException Database error.
     */
    public static CenbdtUbicacionEspecial read(Connection _connection,
                                               String _codUbicacionEspecial) throws SQLException {
        // Returns null when no row has the key; a found row fills a fresh object whose modified
        // flags all stay false, so calling update on it right away makes no database call.
        CenbdtUbicacionEspecial refCenbdtUbicacionEspecial = new
                CenbdtUbicacionEspecial();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setString(iIndex, _codUbicacionEspecial);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // Only the first returned row is loaded into the object.
        if (rs.next()) {
            refCenbdtUbicacionEspecial.loadResultSet(rs);
        } else {
            refCenbdtUbicacionEspecial = null;
        }
        ps.close();
        return refCenbdtUbicacionEspecial;
    }

    /**
     * Load the fields values from the resultSet
     * @param _rs ResultSet
     * @throws SQLException
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // Assigns fields directly instead of through setters, so the modified flags are not
        // touched; each wasNull call must come right after the get of its own column.
        codUbicacionEspecial = _rs.getString("COD_UBICACION_ESPECIAL");
        codUbicacionEspecialNull = _rs.wasNull();
        nomUbicacionEspecial = _rs.getString("NOM_UBICACION_ESPECIAL");
        nomUbicacionEspecialNull = _rs.wasNull();
        // A NULL MANTENIBLE comes back as false with the null flag raised.
        mantenible = _rs.getBoolean("MANTENIBLE");
        mantenibleNull = _rs.wasNull();
        // For a non-null column getTimestamp runs twice and the null flag comes from the second
        // call on the same column; for a NULL column the first call returns null, the field is set
        // to null and wasNull reports true.
        if (_rs.getTimestamp("FEC_HOR_CREACION") != null) {
            fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").
                                      getTime());
        } else {
            fecHorCreacion = null;
        }
        fecHorCreacionNull = _rs.wasNull();
        if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").
                                 getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        programaAct = _rs.getString("PROGRAMA_ACT");
        programaActNull = _rs.wasNull();
        // getLong returns 0 for a NULL column, and wasNull then raises the null flag.
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
        idSecuencialElementosNull = _rs.wasNull();
    }

    /**
     * Search required objects
     * @param _connection Connection
     * @param _where String
     * @param _sort String
     * @throws SQLException Database error.
     * @return Vector
     */
    public static Vector search(Connection _connection, String _where,
                                String _sort) throws SQLException {
        // The where and sort texts are pasted into the query as given, and the WHERE and ORDER BY
        // keywords are added here; null or blank text drops the clause. Example: where
        // "MANTENIBLE=1" and sort "NOM_UBICACION_ESPECIAL" give "SELECT * FROM
        // CENBDT_UBICACION_ESPECIAL WHERE MANTENIBLE=1  ORDER BY NOM_UBICACION_ESPECIAL ".
        String query = "SELECT * FROM CENBDT_UBICACION_ESPECIAL ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        // Result declaration
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Holds CenbdtUbicacionEspecial instances in result order; it is empty when no row
        // matches, never null.
        Vector myCenbdtUbicacionEspeciales = new Vector();
        while (ls_rs.next()) {
            // Value read
            CenbdtUbicacionEspecial myCenbdtUbicacionEspecial = new
                    CenbdtUbicacionEspecial();
            // Each row gets its own object filled by loadResultSet, with all modified flags false.
            myCenbdtUbicacionEspecial.loadResultSet(ls_rs);
            myCenbdtUbicacionEspeciales.addElement(myCenbdtUbicacionEspecial);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtUbicacionEspeciales;
    }

    /**
     * Returns the number of records as a long.
     * @param _connection Connection
     * @param _where String
     * @throws SQLException Database error.
     * @return long
     */
    public static long countByCriteria(Connection _connection, String _where) throws
            SQLException {
        // COUNT(*) always yields exactly one row, so the result of next() is not checked; a filter
        // that matches nothing returns 0.
        String query =
                "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_UBICACION_ESPECIAL ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        long ll_recordCount = 0;
        ls_rs.next();
        ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

    /**
     * Returns the sumatory of a column as a double.
     * @param _connection Connection
     * @param _where String
     * @param _columnName String
     * @throws SQLException Database error.
     * @return double
     */
    private static double sumByCriteria(Connection _connection, String _where,
                                        String _columnName) throws
            SQLException {
        // The column name is pasted into the SQL as given; sumMantenible, sumOptimistLock and
        // sumIdSecuencialElementos each pass a fixed name.
        String query = "SELECT SUM(" + _columnName +
                       ") AS SUMATORY FROM CENBDT_UBICACION_ESPECIAL ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        double ld_sumatory = 0d;
        ls_rs.next();
        // SUM is NULL when no row matches or every value is NULL, and getDouble returns 0.0 for
        // NULL, so both cases read as 0.0.
        ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Generic aggregate: function and column are pasted into the select, so MAX with
     * ID_SECUENCIAL_ELEMENTOS gives "SELECT MAX(ID_SECUENCIAL_ELEMENTOS) AS CALCULATION FROM
     * CENBDT_UBICACION_ESPECIAL ". Returns null when no row comes back or the aggregate itself is
     * NULL.
     */
    private static Object functionByCriteria(Connection _connection,
                                             String _where,
                                             String _columnName,
                                             String _function) throws
            SQLException {
        String query = "SELECT " + _function + "(" + _columnName +
                       ") AS CALCULATION FROM CENBDT_UBICACION_ESPECIAL ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results become Double and Timestamps become java.sql.Date; any other type
            // from the driver passes through unchanged, so callers must check the runtime type.
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).
                                        doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new Date(((java.sql.Timestamp)
                                       obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * The column name goes verbatim to functionByCriteria; the result's type follows the
     * conversions made there.
     */
    public static Object maxByCriteria(Connection _connection, String _where,
                                       String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Same as maxByCriteria but with MIN; on a date column the result comes back as java.sql.Date.
     */
    public static Object minByCriteria(Connection _connection, String _where,
                                       String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    public void newId(Connection _connection) throws SQLException {
    }

    /**
     * Borrows a connection from the shared Pool for the duration of the call and hands it back in
     * finally, even when newId(Connection) throws; nothing is returned to the pool if
     * getConnection fails before the assignment.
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

}
