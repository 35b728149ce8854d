/*
 * Maps rows of the CENBDT_CONC_MUNICIPIO table to objects and back over JDBC. Each column has a
 * value field, a null flag and a modified flag. Setters raise the modified flag, loading from a
 * result set clears it, and insert and update write only flagged columns. Every write also sets
 * OPTIMIST_LOCK, and update and delete match on the stored id and lock value, so a row changed by
 * another writer fails with an exception. Static methods run searches, counts and aggregates from
 * a caller-supplied WHERE fragment and build instances through loadResultSet.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtConcMunicipio {

    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENBDT_CONC_MUNICIPIO(ID_CONC_MUNICIPIO,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,MUNICIPIO,PROVINCIA,ID_CONCESION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
    private static final String SQL_DELETE =
        "DELETE FROM CENBDT_CONC_MUNICIPIO WHERE ID_CONC_MUNICIPIO=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ =
        "SELECT * FROM CENBDT_CONC_MUNICIPIO WHERE ID_CONC_MUNICIPIO=?";

    /**
     * Each column keeps three fields: the value, a flag saying the column is SQL NULL, and a flag
     * saying the value was set since the last load or write. The null flag starts true, so a new
     * object reads as all-NULL until something is set. The writers read both flags, not the value
     * alone.
     */
    private long idConcMunicipio;
    private boolean idConcMunicipioNull = true;
    private boolean idConcMunicipioModified = false;

    private java.sql.Date fecHorCreacion;
    private boolean fecHorCreacionNull = true;
    private boolean fecHorCreacionModified = false;

    private java.sql.Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private String municipio;
    private boolean municipioNull = true;
    private boolean municipioModified = false;

    private String provincia;
    private boolean provinciaNull = true;
    private boolean provinciaModified = false;

    private long idConcesion;
    private boolean idConcesionNull = true;
    private boolean idConcesionModified = false;

    public long getIdConcMunicipio() {
        return idConcMunicipio;
    }

    public void setIdConcMunicipio(long _idConcMunicipio) {
        idConcMunicipio = _idConcMunicipio;
        idConcMunicipioModified = true;
        idConcMunicipioNull = false;
    }

    /**
     * The zero placed in the long field is only a filler, because a primitive cannot hold null;
     * the null flag is what the writers check, so NULL is bound rather than 0.
     */
    public void setNullIdConcMunicipio() {
        idConcMunicipio = 0;
        idConcMunicipioModified = true;
        idConcMunicipioNull = true;
    }

    /**
     * Delegates to sumByCriteria with this column's name, so the WHERE rules and the
     * zero-on-no-rows result described there apply.
     */
    public static double sumIdConcMunicipio(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CONC_MUNICIPIO");
    }

    public boolean isNullIdConcMunicipio() {
        return idConcMunicipioNull;
    }

    public java.sql.Date getFecHorCreacion() {
        return fecHorCreacion;
    }

    /**
     * Unlike setFecHorCreacionExtended, the value first passes through
     * SQLLanguageHelper.simpleDateWithoutTime. The null flag is taken from what that call returns,
     * not from the argument.
     */
    public void setFecHorCreacion(java.sql.Date _fecHorCreacion) {
        fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
        fecHorCreacionModified = true;
        fecHorCreacionNull = (fecHorCreacion == null);
    }

    /**
     * Stores the date as given, with no call to the helper used by setFecHorCreacion.
     */
    public void setFecHorCreacionExtended(java.sql.Date _fecHorCreacion) {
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

    public java.sql.Date getFecHorAct() {
        return fecHorAct;
    }

    /**
     * Also called by insert and update when this column was not set by the caller, so the row gets
     * the current time.
     */
    public void setFecHorAct(java.sql.Date _fecHorAct) {
        fecHorAct = _fecHorAct;
        fecHorActModified = true;
        fecHorActNull = (fecHorAct == null);
    }

    public void setFecHorActExtended(java.sql.Date _fecHorAct) {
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
     * Both a Java null and the literal four-character text "null" come back as an empty string.
     * Use isNullCodUsuarioAct to tell a real NULL from an empty value.
     */
    public String getCodUsuarioAct() {
        if (codUsuarioAct == null)
            return "";
        else if (codUsuarioAct.equals("null"))
            return "";
        else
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

    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * insert, insertAll and update call this after their statement runs, so the object carries the
     * lock value now stored in the row.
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
     * Maps a Java null and the literal text "null" to an empty string, the same way
     * getCodUsuarioAct does.
     */
    public String getMunicipio() {
        if (municipio == null)
            return "";
        else if (municipio.equals("null"))
            return "";
        else
            return municipio;
    }

    public void setMunicipio(String _municipio) {
        municipio = _municipio;
        municipioModified = true;
        municipioNull = (municipio == null);
    }

    public void setNullMunicipio() {
        municipio = null;
        municipioModified = true;
        municipioNull = true;
    }

    public boolean isNullMunicipio() {
        return municipioNull;
    }

    public String getProvincia() {
        if (provincia == null)
            return "";
        else if (provincia.equals("null"))
            return "";
        else
            return provincia;
    }

    public void setProvincia(String _provincia) {
        provincia = _provincia;
        provinciaModified = true;
        provinciaNull = (provincia == null);
    }

    public void setNullProvincia() {
        provincia = null;
        provinciaModified = true;
        provinciaNull = true;
    }

    public boolean isNullProvincia() {
        return provinciaNull;
    }

    public long getIdConcesion() {
        return idConcesion;
    }

    public void setIdConcesion(long _idConcesion) {
        idConcesion = _idConcesion;
        idConcesionModified = true;
        idConcesionNull = false;
    }

    public void setNullIdConcesion() {
        idConcesion = 0;
        idConcesionModified = true;
        idConcesionNull = true;
    }

    public static double sumIdConcesion(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_CONCESION");
    }

    public boolean isNullIdConcesion() {
        return idConcesionNull;
    }

    /**
     * Builds the copy through the public setters, so every column present in the copy is marked
     * modified and an insert of the copy writes them all. Values pass through the getters and
     * setters on the way. A stored "null" string therefore becomes "", and the creation date goes
     * through setFecHorCreacion's helper.
     */
    public CenbdtConcMunicipio copy() {
        CenbdtConcMunicipio newObj = new CenbdtConcMunicipio();

        if (idConcMunicipioNull)
            newObj.setNullIdConcMunicipio();
        else
            newObj.setIdConcMunicipio(getIdConcMunicipio());

        if (fecHorCreacionNull)
            newObj.setNullFecHorCreacion();
        else
            newObj.setFecHorCreacion(getFecHorCreacion());

        if (fecHorActNull)
            newObj.setNullFecHorAct();
        else
            newObj.setFecHorAct(getFecHorAct());

        if (codUsuarioActNull)
            newObj.setNullCodUsuarioAct();
        else
            newObj.setCodUsuarioAct(getCodUsuarioAct());

        if (optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());

        if (municipioNull)
            newObj.setNullMunicipio();
        else
            newObj.setMunicipio(getMunicipio());

        if (provinciaNull)
            newObj.setNullProvincia();
        else
            newObj.setProvincia(getProvincia());

        if (idConcesionNull)
            newObj.setNullIdConcesion();
        else
            newObj.setIdConcesion(getIdConcesion());

        return newObj;

    }

    /**
     * Runs after a successful write or a load, so the next update sends only columns changed after
     * that point.
     */
    protected void resetModifiedFlags() {
        idConcMunicipioModified = false;
        fecHorCreacionModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        municipioModified = false;
        provinciaModified = false;
        idConcesionModified = false;
    }

    /**
     * Used after delete, so that inserting the same object again writes every column, including
     * those loaded from the database.
     */
    protected void setModifiedFlags() {
        idConcMunicipioModified = true;
        fecHorCreacionModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        municipioModified = true;
        provinciaModified = true;
        idConcesionModified = true;
    }

    /**
     * Builds the column list from the modified flags alone, so unset columns are left out and get
     * whatever the table defaults to. OPTIMIST_LOCK is always appended and bound to 1.
     */
    public boolean insert(Connection _connection) throws SQLException {

        StringBuffer strColumns = new StringBuffer(126);
        StringBuffer strValues = new StringBuffer(24);
        // Holds a space before the first column and a comma after it. The generated lists begin
        // with a blank rather than a separator.
        char cFirstTime = ' ';

        // Fills the change timestamp with the current time unless the caller set it, even to NULL
        // through setNullFecHorAct.
        if (!fecHorActModified)
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

        if (idConcMunicipioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("ID_CONC_MUNICIPIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (fecHorCreacionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FEC_HOR_CREACION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("COD_USUARIO_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (municipioModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("MUNICIPIO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (provinciaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("PROVINCIA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        if (idConcesionModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"').append("ID_CONCESION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }

        // The lock column is added outside the flag checks, so it is always the last placeholder.
        // The bind step below relies on that when it binds the value 1 after the other columns.
        strColumns.append(cFirstTime);
        strColumns.append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        // For example, if only the id and MUNICIPIO were set, the FEC_HOR_ACT default step adds a
        // third column. The text becomes INSERT INTO CENBDT_CONC_MUNICIPIO(
        // "ID_CONC_MUNICIPIO","FEC_HOR_ACT","MUNICIPIO","OPTIMIST_LOCK") VALUES ( ?,?,?,?), with
        // four binds.
        StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO ");
        strSentence.append("CENBDT_CONC_MUNICIPIO").append('(');
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // The binding checks must follow the same flags in the same order as the column list
            // above. iIndex advances only for columns that were included, so any change to one
            // list has to be made in the other.
            if (idConcMunicipioModified) {
                if (idConcMunicipioNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idConcMunicipio);
                iIndex++;
            }

            // Dates are bound as Timestamps built from the stored milliseconds, so any time of day
            // held in the field reaches the database.
            if (fecHorCreacionModified) {
                if (fecHorCreacionNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
                iIndex++;
            }

            if (fecHorActModified) {
                if (fecHorActNull)
                    ps.setNull(iIndex, Types.DATE);
                else
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                iIndex++;
            }

            if (codUsuarioActModified) {
                if (codUsuarioActNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, codUsuarioAct);
                iIndex++;
            }

            if (municipioModified) {
                if (municipioNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, municipio);
                iIndex++;
            }

            if (provinciaModified) {
                if (provinciaNull)
                    ps.setNull(iIndex, Types.VARCHAR);
                else
                    ps.setString(iIndex, provincia);
                iIndex++;
            }

            if (idConcesionModified) {
                if (idConcesionNull)
                    ps.setNull(iIndex, Types.NUMERIC);
                else
                    ps.setLong(iIndex, idConcesion);
                iIndex++;
            }

            // The lock index lands after the last included column, and the object's own lock is
            // set to the same 1 the row receives.
            ps.setLong(iIndex, 1l);
            setOptimistLock(1l);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }

        // Flags are cleared only when executeUpdate returns. If it throws, the flags stay set and
        // a retry sends the same columns.
        resetModifiedFlags();

        return true; // Error immplementation is based on exceptions

    }

    /**
     * Writes all eight columns through SQL_INSERT_ALL, ignoring the modified flags, and binds NULL
     * wherever a null flag is set. Unlike insert, it does not fill FEC_HOR_ACT with the current
     * time.
     */
    public boolean insertAll(Connection _connection) throws SQLException {

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);

            // Binding order follows the column order written in SQL_INSERT_ALL, with the lock
            // last.
            if (idConcMunicipioNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idConcMunicipio);
            iIndex++;

            if (fecHorCreacionNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
            iIndex++;

            if (fecHorActNull)
                ps.setNull(iIndex, Types.DATE);
            else
                ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            iIndex++;

            if (codUsuarioActNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, codUsuarioAct);
            iIndex++;

            if (municipioNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, municipio);
            iIndex++;

            if (provinciaNull)
                ps.setNull(iIndex, Types.VARCHAR);
            else
                ps.setString(iIndex, provincia);
            iIndex++;

            if (idConcesionNull)
                ps.setNull(iIndex, Types.NUMERIC);
            else
                ps.setLong(iIndex, idConcesion);
            iIndex++;

            ps.setLong(iIndex, 1l);
            setOptimistLock(1l);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }

        resetModifiedFlags();

        return true; // Error immplementation is based on exceptions

    }

    /**
     * Sends a SET list of the flagged columns plus the next lock value, and matches the row on the
     * current id and the lock value held before this call. Zero affected rows raise
     * GcgcCorruptedRegisterException: either no row has that id or its lock no longer matches.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        StringBuffer strSet = new StringBuffer(142);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        // The next lock value is built below from the lock the object holds now.
        long lNextOptimistLock = 1l;

        // Setting FEC_HOR_ACT here marks that column as modified whenever the caller had not set
        // it.
        if (!fecHorActModified)
            setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

        if (idConcMunicipioModified) {
            strSet.append(cFirstTime).append("ID_CONC_MUNICIPIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorCreacionModified) {
            strSet.append(cFirstTime).append("FEC_HOR_CREACION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (fecHorActModified) {
            strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (codUsuarioActModified) {
            strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (municipioModified) {
            strSet.append(cFirstTime).append("MUNICIPIO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (provinciaModified) {
            strSet.append(cFirstTime).append("PROVINCIA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        if (idConcesionModified) {
            strSet.append(cFirstTime).append("ID_CONCESION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }

        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        // Because of the FEC_HOR_ACT step above, that column is always flagged by this point, so
        // this condition holds on every call and the statement always runs.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(79 + strSet.length());
            strSentence.append("UPDATE ").append("CENBDT_CONC_MUNICIPIO").append(" SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE ID_CONC_MUNICIPIO=? AND OPTIMIST_LOCK=?");

            PreparedStatement psUpdate = null;
            int iIndex = 1;

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                if (idConcMunicipioModified) {
                    if (idConcMunicipioNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idConcMunicipio);
                    iIndex++;
                }

                if (fecHorCreacionModified) {
                    if (fecHorCreacionNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
                    iIndex++;
                }

                if (fecHorActModified) {
                    if (fecHorActNull)
                        psUpdate.setNull(iIndex, Types.DATE);
                    else
                        psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
                    iIndex++;
                }

                if (codUsuarioActModified) {
                    if (codUsuarioActNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, codUsuarioAct);
                    iIndex++;
                }

                if (municipioModified) {
                    if (municipioNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, municipio);
                    iIndex++;
                }

                if (provinciaModified) {
                    if (provinciaNull)
                        psUpdate.setNull(iIndex, Types.VARCHAR);
                    else
                        psUpdate.setString(iIndex, provincia);
                    iIndex++;
                }

                if (idConcesionModified) {
                    if (idConcesionNull)
                        psUpdate.setNull(iIndex, Types.NUMERIC);
                    else
                        psUpdate.setLong(iIndex, idConcesion);
                    iIndex++;
                }

                // The lock counts 1 to 99 and then wraps. For example, 5 becomes 6 and 99 becomes
                // 1.
                if (optimistLock < 99)
                    lNextOptimistLock = optimistLock + 1;
                else
                    lNextOptimistLock = 1;

                // The three trailing binds follow the order of the SQL text: the new lock for SET,
                // then the id and the old lock for WHERE.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;

                psUpdate.setLong(iIndex, idConcMunicipio);
                iIndex++;

                psUpdate.setLong(iIndex, optimistLock);

                if (psUpdate.executeUpdate() == 0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONC_MUNICIPIO");

            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }

            // Runs only when the row was written, so after a failure the object keeps its old lock
            // and its flags for another attempt.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        } // end if hasColumnToUpdate

        return true; // Error immplementation is based on exceptions

    }

    /**
     * Deletes only when the id and the held lock both match the row. Zero affected rows raise the
     * same exception as update.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idConcMunicipio);
            iIndex++;

            ps.setLong(iIndex, optimistLock);

            if (ps.executeUpdate() == 0)
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONC_MUNICIPIO");

        } finally {
            if (ps != null)
                ps.close();
        }

        // Marks every column as modified afterwards, so a later insert of this object writes all
        // its values back.
        setModifiedFlags();

        return true; // Error immplementation is based on exceptions

    }

    /**
     * Returns null when no row has the given id, otherwise a loaded instance with all modified
     * flags cleared. Closing the statement also closes its result set under JDBC.
     */
    public static CenbdtConcMunicipio read(Connection _connection, long _idConcMunicipio) throws SQLException {

        CenbdtConcMunicipio refCenbdtConcMunicipio = new CenbdtConcMunicipio();

        PreparedStatement ps = null;
        int iIndex = 1;

        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idConcMunicipio);
        iIndex++;

        ResultSet rs = ps.executeQuery();

        if (rs.next()) {
            refCenbdtConcMunicipio.loadResultSet(rs);
        } else
            refCenbdtConcMunicipio = null;

        ps.close();
        return refCenbdtConcMunicipio;

    }

    /**
     * wasNull is read right after each getter, so each null flag matches its own column.
     * loadResultSet does not move the cursor; callers position it first.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

        idConcMunicipio = _rs.getLong("ID_CONC_MUNICIPIO");
        idConcMunicipioNull = _rs.wasNull();

        // getDate is called twice. The second read is the one wasNull reports on, and its value is
        // copied into a fresh java.sql.Date.
        if (_rs.getDate("FEC_HOR_CREACION") != null)
            fecHorCreacion = new java.sql.Date(_rs.getDate("FEC_HOR_CREACION").getTime());
        else
            fecHorCreacion = null;

        fecHorCreacionNull = _rs.wasNull();

        if (_rs.getDate("FEC_HOR_ACT") != null)
            fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
        else
            fecHorAct = null;

        fecHorActNull = _rs.wasNull();

        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();

        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        municipio = _rs.getString("MUNICIPIO");
        municipioNull = _rs.wasNull();

        provincia = _rs.getString("PROVINCIA");
        provinciaNull = _rs.wasNull();

        idConcesion = _rs.getLong("ID_CONCESION");
        idConcesionNull = _rs.wasNull();

        // A freshly loaded object has no flagged columns, so an update right after a load sends
        // only FEC_HOR_ACT and the lock.
        resetModifiedFlags();

    }

    /**
     * _where and _sort are pasted into the SQL as written, without the WHERE or ORDER BY keyword.
     * Blank or null values drop that clause. All matching rows are loaded into memory, and the
     * result is an empty Vector when none match.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

        String query = "SELECT * FROM CENBDT_CONC_MUNICIPIO ";
        if ((_where != null) && (_where.trim().length() > 0))
            query = query + "WHERE " + _where + " ";

        if ((_sort != null) && (_sort.trim().length() > 0))
            query = query + " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Vector myCenbdtConcMunicipioes = new Vector();

        while (ls_rs.next()) {
            CenbdtConcMunicipio myCenbdtConcMunicipio = new CenbdtConcMunicipio();

            myCenbdtConcMunicipio.loadResultSet(ls_rs);

            myCenbdtConcMunicipioes.addElement(myCenbdtConcMunicipio);
        }

        ls_rs.close();
        myStatement.close();

        return myCenbdtConcMunicipioes;
    }

    /**
     * Runs the same query as search but reads rows on demand. The statement and result set stay
     * open until the caller closes the returned iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

        String query = "SELECT * FROM CENBDT_CONC_MUNICIPIO ";
        if ((_where != null) && (_where.trim().length() > 0))
            query = query + "WHERE " + _where + " ";

        if ((_sort != null) && (_sort.trim().length() > 0))
            query = query + " ORDER BY " + _sort + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        ISQLIterator itCenbdtConcMunicipioes = new SQLIterator(ls_rs);

        return itCenbdtConcMunicipioes;
    }

    /**
     * COUNT(*) always yields one row, so the cursor is advanced without checking its result. Zero
     * matches give 0.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {

        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONC_MUNICIPIO ";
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
     * _columnName and _where go straight into the SQL text. When SUM is NULL, which happens when
     * no rows match, getDouble returns 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CONC_MUNICIPIO ";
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
     * Runs any single-argument SQL function over a column. BigDecimal results become Double and
     * Timestamp results become java.sql.Date. Other types are returned as the driver gives them.
     * The result is null if there is no row or the function yields SQL NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CONC_MUNICIPIO ";
        if ((_where != null) && (_where.trim().length() > 0))
            query = query + "WHERE " + _where + " ";

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

        Object obj_result = null;

        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof java.math.BigDecimal)
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof java.sql.Timestamp)
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
        }

        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Takes the next value of the CENBDT_SEQ_CONC_MUNICIPIO sequence through DUAL and stores it as
     * the id, which marks it modified. If the query returns no row, the id stays unchanged.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_CONC_MUNICIPIO.NEXTVAL FROM DUAL");
            if (rs.next())
                setIdConcMunicipio(rs.getLong(1));

            rs.close();
        } finally {
            if (st != null)
                st.close();
        }
    }

    /**
     * Borrows a connection from the shared Pool for the sequence read and hands it back in
     * finally, even when the query throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

    /**
     * Reads one row ahead. The constructor moves to the first row, and ne records whether a
     * current row is waiting to be returned.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances the cursor and stores whether another row exists.
         * After the last row it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtConcMunicipio myCenbdtConcMunicipio = new CenbdtConcMunicipio();
                myCenbdtConcMunicipio.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtConcMunicipio;
            } else
                throw new NoSuchElementException();
        }

        /**
         * Closes the statement taken from the result set as well as the result set itself, since
         * searchIterator leaves both open.
         */
        public void close() throws SQLException {
            rs.getStatement().close();
            rs.close();
        }

    }

}
