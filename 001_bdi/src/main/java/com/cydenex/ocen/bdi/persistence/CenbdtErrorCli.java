/*
 * Maps rows of the CENBDT_ERROR_CLI table to objects and runs the SQL that reads, writes and
 * aggregates them over a caller-supplied JDBC connection. Each of the seven columns is held in a
 * value field, a null flag and a modified flag. Setters raise the modified flag, and insert and
 * update build their column lists from those flags. loadResultSet fills an object from the current
 * row and clears the modified flags, so read, search and the nested iterator return objects with
 * nothing pending. OPTIMIST_LOCK acts as a version counter: inserts write 1, update and delete
 * match on it, and update advances it so that a stale object fails with
 * GcgcCorruptedRegisterException.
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
 * Row object for one error entry, keyed by COD_ERROR and COD_IDIOMA. An instance holds no
 * connection, so each database method takes one, and the methods that receive a Connection never
 * commit or close it.
 */
public class CenbdtErrorCli {

    /**
     * Fixed column order used by insertAll. Its seven placeholders must stay in the same order as
     * the bindings there, with OPTIMIST_LOCK last.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_ERROR_CLI(COD_ERROR,COD_IDIOMA,FEC_HOR_ACT,COD_USUARIO_ACT,DES_ERROR,MODULOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

    /**
     * Deletes only when both key columns and the lock value match. A row whose lock has moved on
     * since it was read is left in place, and delete reports this with an exception.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_ERROR_CLI WHERE COD_ERROR=? AND COD_IDIOMA=? AND OPTIMIST_LOCK=?";

    /**
     * Key lookup used by read. Because it selects every column, loadResultSet reads the columns by
     * name rather than by position.
     */
    private static final String SQL_READ = "SELECT * FROM CENBDT_ERROR_CLI WHERE COD_ERROR=? AND COD_IDIOMA=?";

    /** Attribute COD_ERROR */
    private String codError;
    /**
     * For every column the null flag starts true and the modified flag starts false. A freshly
     * built object therefore has nothing pending: insert would list only OPTIMIST_LOCK, and update
     * would send nothing.
     */
    private boolean codErrorNull = true;
    private boolean codErrorModified = false;

    /** Attribute COD_IDIOMA */
    private String codIdioma;
    private boolean codIdiomaNull = true;
    private boolean codIdiomaModified = false;

    /** Attribute FEC_HOR_ACT */
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;

    /** Attribute COD_USUARIO_ACT */
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;

    /** Attribute OPTIMIST_LOCK */
    private long optimistLock;
    /**
     * optimistLock is a primitive, so its null state lives only in optimistLockNull;
     * setNullOptimistLock stores 0 alongside that flag.
     */
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /** Attribute DES_ERROR */
    private String desError;
    private boolean desErrorNull = true;
    private boolean desErrorModified = false;

    /** Attribute MODULOS */
    private String modulos;
    private boolean modulosNull = true;
    private boolean modulosModified = false;

    /** Default constructor */
    public CenbdtErrorCli() {
    }

    /**
     * This method gets <code>codError</code> --> <b>Codigo del error<b>.
     *
     * @return Returns the <code>codError</code>.
     */
    public String getCodError() {
        // Both a Java null and the literal text "null" read as an empty string, so the result
        // cannot distinguish them from a stored empty value; isNullCodError is the test for SQL
        // NULL.
        if (codError == null) {
            return "";
        }
        if (codError.equals("null")) {
            return "";
        }
        return codError;
    }

    /**
     * This method sets <code>codError</code> --> <b>Codigo del error<b>.
     *
     * @param _codError
     *              <code>codError</code>.
     */
    public void setCodError(String _codError) {
        this.codError = _codError;
        this.codErrorModified = true;
        // The null flag follows the argument, so setCodError(null) has the same effect as
        // setNullCodError.
        this.codErrorNull = (this.codError == null);
    }

    /**
     * This method set null value in the attribute <code>codError</code>.
     */
    public void setNullCodError() {
        this.codError = null;
        this.codErrorModified = true;
        this.codErrorNull = true;
    }

    /**
     * This method returns the value is null in the attribute <code>codError</code>
     * .
     */
    public boolean isNullCodError() {
        return this.codErrorNull;
    }

    /**
     * This method gets <code>codIdioma</code> --> <b><b>.
     *
     * @return Returns the <code>codIdioma</code>.
     */
    public String getCodIdioma() {
        // Uses the same empty-string rule as getCodError: null and the text "null" both read as
        // "".
        if (codIdioma == null) {
            return "";
        }
        if (codIdioma.equals("null")) {
            return "";
        }
        return codIdioma;
    }

    /**
     * This method sets <code>codIdioma</code> --> <b><b>.
     *
     * @param _codIdioma
     *              <code>codIdioma</code>.
     */
    public void setCodIdioma(String _codIdioma) {
        this.codIdioma = _codIdioma;
        this.codIdiomaModified = true;
        this.codIdiomaNull = (this.codIdioma == null);
    }

    /**
     * This method set null value in the attribute <code>codIdioma</code>.
     */
    public void setNullCodIdioma() {
        this.codIdioma = null;
        this.codIdiomaModified = true;
        this.codIdiomaNull = true;
    }

    /**
     * This method returns the value is null in the attribute <code>codIdioma</code>
     * .
     */
    public boolean isNullCodIdioma() {
        return this.codIdiomaNull;
    }

    /**
     * This method gets <code>fecHorAct</code> --> <b><b>.
     *
     * @return Returns the <code>fecHorAct</code>.
     */
    public Date getFecHorAct() {
        // Unlike the string getters, this returns null when the value is unset.
        return fecHorAct;
    }

    /**
     * This method sets <code>fecHorAct</code> --> <b><b>.
     *
     * @param _fecHorAct
     *              <code>fecHorAct</code>.
     */
    public void setFecHorAct(Date _fecHorAct) {
        // The date is first passed through SQLLanguageHelper.simpleDateWithoutTime. The null flag
        // is then taken from that result rather than from the argument.
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    /**
     * This method sets <code>fecHorAct</code> --> <b><b>.
     * <p>
     * (This method used to escape the date behavior in the database, storing the
     * exact date
     * </p>
     *
     * @param _fecHorAct
     *              <code>fecHorAct</code>.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        // Stores the date unchanged. insert and update bind it as a Timestamp, so whatever time
        // part is held here is what they send.
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = (this.fecHorAct == null);
    }

    /**
     * This method set null value in the attribute <code>fecHorAct</code>.
     */
    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    /**
     * This method returns the value is null in the attribute <code>fecHorAct</code>
     * .
     */
    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }

    /**
     * This method gets <code>codUsuarioAct</code> --> <b><b>.
     *
     * @return Returns the <code>codUsuarioAct</code>.
     */
    public String getCodUsuarioAct() {
        // Uses the same empty-string rule as the other string getters.
        if (codUsuarioAct == null) {
            return "";
        }
        if (codUsuarioAct.equals("null")) {
            return "";
        }
        return codUsuarioAct;
    }

    /**
     * This method sets <code>codUsuarioAct</code> --> <b><b>.
     *
     * @param _codUsuarioAct
     *              <code>codUsuarioAct</code>.
     */
    public void setCodUsuarioAct(String _codUsuarioAct) {
        this.codUsuarioAct = _codUsuarioAct;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = (this.codUsuarioAct == null);
    }

    /**
     * This method set null value in the attribute <code>codUsuarioAct</code>.
     */
    public void setNullCodUsuarioAct() {
        this.codUsuarioAct = null;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }

    /**
     * This method returns the value is null in the attribute
     * <code>codUsuarioAct</code>.
     */
    public boolean isNullCodUsuarioAct() {
        return this.codUsuarioActNull;
    }

    /**
     * This method gets <code>optimistLock</code> --> <b>Optimist Lock<b>.
     *
     * @return Returns the <code>optimistLock</code>.
     */
    public long getOptimistLock() {
        return optimistLock;
    }

    /**
     * This method sets <code>optimistLock</code> --> <b>Optimist Lock<b>.
     *
     * @param _optimistLock
     *              <code>optimistLock</code>.
     */
    public void setOptimistLock(long _optimistLock) {
        // Any value, including 0, counts as non-null here; only setNullOptimistLock marks the lock
        // as null.
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * This method set null value in the attribute <code>optimistLock</code>.
     */
    public void setNullOptimistLock() {
        // insert always binds 1 for the lock, and update binds a value computed from this 0. This
        // null state therefore never reaches the column through those two methods.
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * This method return the sum by OPTIMIST_LOCK.
     *
     * @return Returns the sumatory of <code>optimistLock</code>.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        // Sums the column over the rows matched by the raw WHERE text; sumByCriteria describes the
        // result for an empty match.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    /**
     * This method returns the value is null in the attribute
     * <code>optimistLock</code>.
     */
    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    /**
     * This method gets <code>desError</code> --> <b>Descripcion del error<b>.
     *
     * @return Returns the <code>desError</code>.
     */
    public String getDesError() {
        // Uses the same empty-string rule as the other string getters.
        if (desError == null) {
            return "";
        }
        if (desError.equals("null")) {
            return "";
        }
        return desError;
    }

    /**
     * This method sets <code>desError</code> --> <b>Descripcion del error<b>.
     *
     * @param _desError
     *              <code>desError</code>.
     */
    public void setDesError(String _desError) {
        this.desError = _desError;
        this.desErrorModified = true;
        this.desErrorNull = (this.desError == null);
    }

    /**
     * This method set null value in the attribute <code>desError</code>.
     */
    public void setNullDesError() {
        this.desError = null;
        this.desErrorModified = true;
        this.desErrorNull = true;
    }

    /**
     * This method returns the value is null in the attribute <code>desError</code>.
     */
    public boolean isNullDesError() {
        return this.desErrorNull;
    }

    /**
     * This method gets <code>modulos</code> --> <b>Modulos donde es usado el
     * error.<b>.
     *
     * @return Returns the <code>modulos</code>.
     */
    public String getModulos() {
        // Uses the same empty-string rule as the other string getters.
        if (modulos == null) {
            return "";
        }
        if (modulos.equals("null")) {
            return "";
        }
        return modulos;
    }

    /**
     * This method sets <code>modulos</code> --> <b>Modulos donde es usado el
     * error.<b>.
     *
     * @param _modulos
     *              <code>modulos</code>.
     */
    public void setModulos(String _modulos) {
        this.modulos = _modulos;
        this.modulosModified = true;
        this.modulosNull = (this.modulos == null);
    }

    /**
     * This method set null value in the attribute <code>modulos</code>.
     */
    public void setNullModulos() {
        this.modulos = null;
        this.modulosModified = true;
        this.modulosNull = true;
    }

    /**
     * This method returns the value is null in the attribute <code>modulos</code>.
     */
    public boolean isNullModulos() {
        return this.modulosNull;
    }

    /**
     * Builds a detached copy through the public setters, so every modified flag on the copy ends
     * up true and an insert of the copy writes all seven columns. Values pass through the getters
     * first: a string holding "null" is copied as "", and the date goes through setFecHorAct
     * again.
     */
    public CenbdtErrorCli copy() {
        CenbdtErrorCli newObj = new CenbdtErrorCli();
        if (codErrorNull) {
            newObj.setNullCodError();
        } else {
            newObj.setCodError(getCodError());
        }
        if (codIdiomaNull) {
            newObj.setNullCodIdioma();
        } else {
            newObj.setCodIdioma(getCodIdioma());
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
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }
        if (desErrorNull) {
            newObj.setNullDesError();
        } else {
            newObj.setDesError(getDesError());
        }
        if (modulosNull) {
            newObj.setNullModulos();
        } else {
            newObj.setModulos(getModulos());
        }
        return newObj;
    }

    /**
     * Called after a successful write or load. The write methods reach it only after executeUpdate
     * returns, so if a statement throws, the flags stay set and the same columns are sent again on
     * the next call.
     */
    protected void resetModifiedFlags() {
        codErrorModified = false;
        codIdiomaModified = false;
        fecHorActModified = false;
        codUsuarioActModified = false;
        optimistLockModified = false;
        desErrorModified = false;
        modulosModified = false;
    }

    /**
     * This method sets the modified flags to true
     */
    protected void setModifiedFlags() {
        // Marks every column as pending, as if each setter had just been called. delete uses it so
        // that the object it removed can be inserted again in full.
        codErrorModified = true;
        codIdiomaModified = true;
        fecHorActModified = true;
        codUsuarioActModified = true;
        optimistLockModified = true;
        desErrorModified = true;
        modulosModified = true;
    }

    /**
     * Inserts a row holding only the columns whose modified flag is set, plus OPTIMIST_LOCK, which
     * is always written as 1. It returns true or throws; it never returns false.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(68 + 27);
        StringBuffer strValues = new StringBuffer(10 + 11);
        // cFirstTime is a space before the first column and a comma after it, so the lists never
        // need a trailing comma removed. Example: with only codError and desError modified, the
        // columns become "COD_ERROR","DES_ERROR","OPTIMIST_LOCK" behind one leading space, and the
        // values become ?,?,?.
        char cFirstTime = ' ';
        if (codErrorModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_ERROR");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codIdiomaModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_IDIOMA");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (fecHorActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("FEC_HOR_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codUsuarioActModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("COD_USUARIO_ACT");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (desErrorModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("DES_ERROR");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (modulosModified) {
            strColumns.append(cFirstTime);
            strColumns.append('\"');
            strColumns.append("MODULOS");
            strColumns.append('\"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is appended unconditionally and last, so it always takes the final
        // placeholder, even when no other column was modified.
        strColumns.append(cFirstTime);
        strColumns.append('\"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('\"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_ERROR_CLI(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");
        PreparedStatement ps = null;
        // Parameters must be bound in exactly the order the columns were appended above. iIndex
        // advances only for modified columns so that it stays in step with that list.
        int iIndex = 1;
        try {
            // do insert
            ps = _connection.prepareStatement(strSentence.toString());
            if (codErrorModified) {
                if (codErrorNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codError);
                }
                iIndex++;
            }
            if (codIdiomaModified) {
                if (codIdiomaNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, codIdioma);
                }
                iIndex++;
            }
            if (fecHorActModified) {
                if (fecHorActNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // The date is bound as a Timestamp built from its milliseconds, while the null
                    // case is typed DATE.
                    ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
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
            if (desErrorModified) {
                if (desErrorNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, desError);
                }
                iIndex++;
            }
            if (modulosModified) {
                if (modulosNull) {
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                } else {
                    ps.setString(iIndex, modulos);
                }
                iIndex++;
            }
            // The lock always fills the last placeholder, whatever value iIndex has reached.
            ps.setLong(iIndex, 1);
            // update the optimist lock to 1
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only if executeUpdate did not throw; the close in the finally block runs in
        // either case.
        resetModifiedFlags();
        return true;
    }

    /**
     * Writes every column through the fixed statement and ignores the modified flags. Columns that
     * were never set go out as SQL NULL because their null flags start true, and the lock is
     * written as 1.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        // create the insert
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (this.codErrorNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codError);
            }
            iIndex++;
            if (this.codIdiomaNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codIdioma);
            }
            iIndex++;
            if (this.fecHorActNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
            }
            iIndex++;
            if (this.codUsuarioActNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.codUsuarioAct);
            }
            iIndex++;
            if (this.desErrorNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.desError);
            }
            iIndex++;
            if (this.modulosNull) {
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            } else {
                ps.setString(iIndex, this.modulos);
            }
            iIndex++;
            ps.setLong(iIndex, 1);
            // update the optimist lock to 1
            this.setOptimistLock(1);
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
     * Writes the modified columns to the row with the same key and lock value, then advances the
     * lock. If no column other than the lock is modified, nothing is sent and the method still
     * returns true.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(68 + 41);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (codErrorModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_ERROR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codIdiomaModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_IDIOMA");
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
        if (desErrorModified) {
            strSet.append(cFirstTime);
            strSet.append("DES_ERROR");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (modulosModified) {
            strSet.append(cFirstTime);
            strSet.append("MODULOS");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock is appended to the SET list every time, but hasColumnToUpdate ignores it, so
        // the statement runs only when some data column changed.
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");
        // only do the update if some of the fields has been modified
        if (hasColumnToUpdate) {
            // if any field was modify, then we should update
            StringBuffer strSentence = new StringBuffer(42 + strSet.length() + 41);
            strSentence.append("UPDATE CENBDT_ERROR_CLI SET ");
            strSentence.append(strSet);
            strSentence.append(" WHERE COD_ERROR=? AND COD_IDIOMA=? AND OPTIMIST_LOCK=?");
            // prepare the update
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (codErrorModified) {
                    if (codErrorNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codError);
                    }
                    iIndex++;
                }
                if (codIdiomaModified) {
                    if (codIdiomaNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codIdioma);
                    }
                    iIndex++;
                }
                if (fecHorActModified) {
                    if (fecHorActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
                    }
                    iIndex++;
                }
                if (codUsuarioActModified) {
                    if (codUsuarioActNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, codUsuarioAct);
                    }
                    iIndex++;
                }
                if (desErrorModified) {
                    if (desErrorNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, desError);
                    }
                    iIndex++;
                }
                if (modulosModified) {
                    if (modulosNull) {
                        psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex, modulos);
                    }
                    iIndex++;
                }
                // The lock cycles through 1 to 99 and then wraps: 5 becomes 6, 98 becomes 99, and
                // 99 or any larger value becomes 1.
                if (optimistLock < 99) {
                    lNextOptimistLock = optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                // After the SET values come three WHERE parameters: both key columns, then the
                // current lock. The key is bound from the current fields, so if COD_ERROR or
                // COD_IDIOMA were just changed, the WHERE clause looks for the new values.
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // pk
                psUpdate.setString(iIndex, codError);
                iIndex++;
                psUpdate.setString(iIndex, codIdioma);
                iIndex++;
                // block for optimist lock
                psUpdate.setLong(iIndex, optimistLock);
                // A count of zero means no row has this key together with this lock value, for
                // example because another writer advanced the lock after this object was read. In
                // that case the object's lock and flags are left unchanged.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ERROR_CLI");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // assign the new value to the optimist lock
            this.setOptimistLock(lNextOptimistLock);
            // The new lock is stored only after a successful update, so the same object can be
            // updated again without reloading it.
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Removes the row only if its key and lock still match what this object holds, and throws
     * GcgcCorruptedRegisterException when the count is zero. On success all modified flags are
     * raised, so a later insert writes every column.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        // create the delete
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setString(iIndex, codError);
            iIndex++;
            ps.setString(iIndex, codIdioma);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_ERROR_CLI");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // sets all the fields to modified
        this.setModifiedFlags();
        return true;
    }

    /**
     * Fetches the row for the given key and returns it as a loaded object, or null when nothing
     * matches. Only the first row returned is loaded.
     */
    public static CenbdtErrorCli read(Connection _connection, String _codError, String _codIdioma) throws SQLException {
        CenbdtErrorCli refCenbdtErrorCli = new CenbdtErrorCli();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setString(iIndex, _codError);
        iIndex++;
        ps.setString(iIndex, _codIdioma);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        // When rs.next() is false, the object built above is discarded and null is returned.
        if (rs.next()) {
            refCenbdtErrorCli.loadResultSet(rs);
        } else {
            refCenbdtErrorCli = null;
        }
        ps.close();
        return refCenbdtErrorCli;
    }

    /**
     * Fills every field from the current row by column name and clears all modified flags, leaving
     * no pending writes. Each wasNull call must directly follow the read of its own column,
     * because it reports on the most recent read.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        // attribute codError
        codError = _rs.getString("COD_ERROR");
        codErrorNull = _rs.wasNull();
        // attribute codIdioma
        codIdioma = _rs.getString("COD_IDIOMA");
        codIdiomaNull = _rs.wasNull();
        // attribute fecHorAct
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            fecHorAct = null;
        }
        fecHorActNull = _rs.wasNull();
        // attribute codUsuarioAct
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        codUsuarioActNull = _rs.wasNull();
        // attribute optimistLock
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // attribute desError
        desError = _rs.getString("DES_ERROR");
        desErrorNull = _rs.wasNull();
        // attribute modulos
        modulos = _rs.getString("MODULOS");
        modulosNull = _rs.wasNull();
        resetModifiedFlags();
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_ERROR_CLI ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtErrorClies = new Vector();
        // Each row is copied into its own object, so the result set and statement can be closed
        // before the Vector is returned.
        while (ls_rs.next()) {
            CenbdtErrorCli myCenbdtErrorCli = new CenbdtErrorCli();
            myCenbdtErrorCli.loadResultSet(ls_rs);
            myCenbdtErrorClies.addElement(myCenbdtErrorCli);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtErrorClies;
    }

    /**
     * Runs the same query as search but hands rows out one at a time. The Statement stays open
     * behind the iterator, so the caller must call close on the iterator to release both the
     * statement and the result set.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_ERROR_CLI ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query = query + " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtErrorClies = new SQLIterator(ls_rs);
        return itCenbdtErrorClies;
    }

    /**
     * A COUNT(*) query always yields exactly one row, so the single next() call can position on it
     * without a check.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_ERROR_CLI ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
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
     * Builds SUM over the named column. When no rows match, SUM gives SQL NULL and getDouble reads
     * that as 0.0, so an empty match looks the same as a real zero.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_ERROR_CLI ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Applies the named aggregate to the column and normalizes the result: BigDecimal becomes
     * Double, Timestamp becomes java.sql.Date, and other types pass through unchanged. Returns
     * null when there is no row or the aggregate is SQL NULL. Both names are pasted into the SQL
     * as given.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
            String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION" + " FROM CENBDT_ERROR_CLI ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query = query + "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                // convert any Timestamp to a Date in order to use only one type.
                obj_result = new Date(((Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Applies MAX to any column the caller names; functionByCriteria describes the types returned.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Applies MIN the same way maxByCriteria applies MAX.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * This method would generate the PK for the table CENBDT_ERROR_CLI; it does
     * nothing.
     */
    public void newId(Connection _connection) throws SQLException {
        // no definition for pk generation
    }

    /**
     * Borrows a connection from the shared Pool for newId(Connection) and hands it back in the
     * finally block, even when that call throws.
     */
    public void newId() throws SQLException {
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            this.newId(conn);
        } finally {
            if (conn != null) {
                refPool.freeConnection(conn);
            }
        }
    }

    /**
     * Forward-only iterator over a live ResultSet that reads one row ahead: ne records whether the
     * cursor sits on a row that has not been handed out yet.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;

        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // The first row is fetched here, so hasNext is already correct before next is ever
            // called, and an empty result reports false at once.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row into a new object, then advances the cursor. When no row remains
         * it throws NoSuchElementException instead of returning null.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                CenbdtErrorCli myCenbdtErrorCli = new CenbdtErrorCli();
                myCenbdtErrorCli.loadResultSet(rs);
                ne = rs.next();
                return myCenbdtErrorCli;
            } else {
                throw new NoSuchElementException();
            }
        }

        public void close() throws SQLException {
            // The statement is closed before the result set; this is what releases the Statement
            // that searchIterator left open.
            rs.getStatement().close();
            rs.close();
        }
    }
}
