/*
 * Maps one row of table CENBDT_SUBTIPO_COMB_IDIOMA to an object and holds the JDBC code that
 * reads, inserts, updates and deletes that row. Each column has a value field, a null flag and a
 * modified flag. Setters raise the modified flag, while loadResultSet and successful writes clear
 * it, and insert and update build their SQL from only the modified columns. OPTIMIST_LOCK works as
 * a version counter: inserts write 1, and update and delete match the row on both the key and the
 * in-memory lock, throwing GcgcCorruptedRegisterException when no row matches. Static helpers run
 * searches, counts and aggregates over caller-supplied WHERE and ORDER BY text, and newId takes
 * the key from a database sequence.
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

public class CenbdtSubtipoCombIdioma  {

    /**
     * Full-column insert used by insertAll. Its eight placeholders are bound in exactly this
     * column order, with OPTIMIST_LOCK last, so any change to the column list must be mirrored in
     * insertAll's binding sequence.
     */
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENBDT_SUBTIPO_COMB_IDIOMA"
        + "(ID_SUBTIPO_COMB_IDIOMA,FEC_HOR_ACT,COD_USUARIO_ACT,N_SUBTIPO_COMBUSTIBLE,COD_IDIOMA,DESC_CORTA,DESCRIPCION,OPTIMIST_LOCK) "
        + "VALUES(?,?,?,?,?,?,?,?)";

    /**
     * Matches on key and lock together, so delete removes nothing if another writer has bumped
     * OPTIMIST_LOCK since this object was loaded.
     */
    private static final String SQL_DELETE =
        "DELETE FROM CENBDT_SUBTIPO_COMB_IDIOMA "
        + "WHERE ID_SUBTIPO_COMB_IDIOMA=?"
        + " AND OPTIMIST_LOCK=?";

    /**
     * Selects by primary key only. loadResultSet reads columns by name, so the column order that
     * SELECT * returns does not matter.
     */
    private static final String SQL_READ =
        "SELECT * FROM CENBDT_SUBTIPO_COMB_IDIOMA "
        + "WHERE ID_SUBTIPO_COMB_IDIOMA=?";

    /**
     * Each column is kept as a triple: the value, a null flag and a modified flag. The null flag
     * starts true because a primitive long cannot carry SQL NULL. The modified flag decides
     * whether insert and update include the column.
     */
    private long idSubtipoCombIdioma;
    private boolean idSubtipoCombIdiomaNull = true;
    private boolean idSubtipoCombIdiomaModified = false;
    private Date fecHorAct;
    private boolean fecHorActNull = true;
    private boolean fecHorActModified = false;
    private String codUsuarioAct;
    private boolean codUsuarioActNull = true;
    private boolean codUsuarioActModified = false;
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;
    private long nSubtipoCombustible;
    private boolean nSubtipoCombustibleNull = true;
    private boolean nSubtipoCombustibleModified = false;
    private String codIdioma;
    private boolean codIdiomaNull = true;
    private boolean codIdiomaModified = false;
    private String descCorta;
    private boolean descCortaNull = true;
    private boolean descCortaModified = false;
    private String descripcion;
    private boolean descripcionNull = true;
    private boolean descripcionModified = false;

    public long getIdSubtipoCombIdioma() {
        return this.idSubtipoCombIdioma;
    }

    /**
     * Any setter marks its column modified, even when the new value equals the old one, so the
     * column will be written by the next insert or update.
     */
    public void setIdSubtipoCombIdioma(long _idSubtipoCombIdioma) {
        this.idSubtipoCombIdioma = _idSubtipoCombIdioma;
        this.idSubtipoCombIdiomaModified = true;
        this.idSubtipoCombIdiomaNull = false;
    }

    /**
     * Stores 0 only as a placeholder. The null flag makes insert and update bind SQL NULL rather
     * than 0, and readers should check isNullIdSubtipoCombIdioma before trusting the getter.
     */
    public void setNullIdSubtipoCombIdioma() {
        this.idSubtipoCombIdioma = 0;
        this.idSubtipoCombIdiomaModified = true;
        this.idSubtipoCombIdiomaNull = true;
    }

    /**
     * Delegates to sumByCriteria with this column name. The result is a double even though the
     * column is read as a long, and a WHERE matching no rows yields 0.
     */
    public static double sumIdSubtipoCombIdioma(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_SUBTIPO_COMB_IDIOMA");
    }

    public boolean isNullIdSubtipoCombIdioma() {
        return this.idSubtipoCombIdiomaNull;
    }

    public Date getFecHorAct() {
        return this.fecHorAct;
    }

    /**
     * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns rather than the argument
     * itself. The null flag is derived from that stored result, so a null result marks the column
     * NULL.
     */
    public void setFecHorAct(Date _fecHorAct) {
        this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
        this.fecHorActModified = true;
        this.fecHorActNull = this.fecHorAct == null;
    }

    /**
     * Stores the argument unchanged, unlike setFecHorAct. Writes bind it as a Timestamp, so any
     * time part it carries reaches the database.
     */
    public void setFecHorActExtended(Date _fecHorAct) {
        this.fecHorAct = _fecHorAct;
        this.fecHorActModified = true;
        this.fecHorActNull = this.fecHorAct == null;
    }

    public void setNullFecHorAct() {
        this.fecHorAct = null;
        this.fecHorActModified = true;
        this.fecHorActNull = true;
    }

    public boolean isNullFecHorAct() {
        return this.fecHorActNull;
    }

    /**
     * Returns an empty string both for a real null and for the literal text "null", so callers
     * cannot tell these apart here and must use isNullCodUsuarioAct. The other string getters
     * follow the same rule.
     */
    public String getCodUsuarioAct() {
        if (this.codUsuarioAct == null) {
            return "";
        } else {
            if (this.codUsuarioAct.equals("null")) {
                return "";
            } else {
                return this.codUsuarioAct;
            }
        }
    }

    public void setCodUsuarioAct(String _codUsuarioAct) {
        this.codUsuarioAct = _codUsuarioAct;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = this.codUsuarioAct == null;
    }

    public void setNullCodUsuarioAct() {
        this.codUsuarioAct = null;
        this.codUsuarioActModified = true;
        this.codUsuarioActNull = true;
    }

    public boolean isNullCodUsuarioAct() {
        return this.codUsuarioActNull;
    }

    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * update and delete use this value in their WHERE clauses, so changing it by hand changes
     * which row version they will match.
     */
    public void setOptimistLock(long optimistLock) {
        this.optimistLock = optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    public long getNSubtipoCombustible() {
        return this.nSubtipoCombustible;
    }

    public void setNSubtipoCombustible(long _nSubtipoCombustible) {
        this.nSubtipoCombustible = _nSubtipoCombustible;
        this.nSubtipoCombustibleModified = true;
        this.nSubtipoCombustibleNull = false;
    }

    public void setNullNSubtipoCombustible() {
        this.nSubtipoCombustible = 0;
        this.nSubtipoCombustibleModified = true;
        this.nSubtipoCombustibleNull = true;
    }

    public static double sumNSubtipoCombustible(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "N_SUBTIPO_COMBUSTIBLE");
    }

    public boolean isNullNSubtipoCombustible() {
        return this.nSubtipoCombustibleNull;
    }

    public String getCodIdioma() {
        if (this.codIdioma == null) {
            return "";
        } else {
            if (this.codIdioma.equals("null")) {
                return "";
            } else {
                return this.codIdioma;
            }
        }
    }

    public void setCodIdioma(String _codIdioma) {
        this.codIdioma = _codIdioma;
        this.codIdiomaModified = true;
        this.codIdiomaNull = this.codIdioma == null;
    }

    public void setNullCodIdioma() {
        this.codIdioma = null;
        this.codIdiomaModified = true;
        this.codIdiomaNull = true;
    }

    public boolean isNullCodIdioma() {
        return this.codIdiomaNull;
    }

    public String getDescCorta() {
        if (this.descCorta == null) {
            return "";
        } else {
            if (this.descCorta.equals("null")) {
                return "";
            } else {
                return this.descCorta;
            }
        }
    }

    public void setDescCorta(String _descCorta) {
        this.descCorta = _descCorta;
        this.descCortaModified = true;
        this.descCortaNull = this.descCorta == null;
    }

    public void setNullDescCorta() {
        this.descCorta = null;
        this.descCortaModified = true;
        this.descCortaNull = true;
    }

    public boolean isNullDescCorta() {
        return this.descCortaNull;
    }

    public String getDescripcion() {
        if (this.descripcion == null) {
            return "";
        } else {
            if (this.descripcion.equals("null")) {
                return "";
            } else {
                return this.descripcion;
            }
        }
    }

    public void setDescripcion(String _descripcion) {
        this.descripcion = _descripcion;
        this.descripcionModified = true;
        this.descripcionNull = this.descripcion == null;
    }

    public void setNullDescripcion() {
        this.descripcion = null;
        this.descripcionModified = true;
        this.descripcionNull = true;
    }

    public boolean isNullDescripcion() {
        return this.descripcionNull;
    }

    /**
     * Builds a new instance through the public setters, so every column of the copy is marked
     * modified and a following insert writes them all. String values pass through the getters, so
     * a field holding the text "null" becomes an empty, non-null string in the copy. The date
     * passes through setFecHorAct and its helper.
     */
    public CenbdtSubtipoCombIdioma copy() {
        CenbdtSubtipoCombIdioma newObj = new CenbdtSubtipoCombIdioma();
        if (this.idSubtipoCombIdiomaNull) {
            newObj.setNullIdSubtipoCombIdioma();
        } else {
            newObj.setIdSubtipoCombIdioma(this.getIdSubtipoCombIdioma());
        }
        if (this.fecHorActNull) {
            newObj.setNullFecHorAct();
        } else {
            newObj.setFecHorAct(this.getFecHorAct());
        }
        if (this.codUsuarioActNull) {
            newObj.setNullCodUsuarioAct();
        } else {
            newObj.setCodUsuarioAct(this.getCodUsuarioAct());
        }
        if (this.optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(this.getOptimistLock());
        }
        if (this.nSubtipoCombustibleNull) {
            newObj.setNullNSubtipoCombustible();
        } else {
            newObj.setNSubtipoCombustible(this.getNSubtipoCombustible());
        }
        if (this.codIdiomaNull) {
            newObj.setNullCodIdioma();
        } else {
            newObj.setCodIdioma(this.getCodIdioma());
        }
        if (this.descCortaNull) {
            newObj.setNullDescCorta();
        } else {
            newObj.setDescCorta(this.getDescCorta());
        }
        if (this.descripcionNull) {
            newObj.setNullDescripcion();
        } else {
            newObj.setDescripcion(this.getDescripcion());
        }
        return newObj;
    }

    /**
     * Called after a successful write or load so that the object reads as unchanged against the
     * database. The next insert or update then writes only the columns set after that point.
     */
    protected void resetModifiedFlags() {
        this.idSubtipoCombIdiomaModified = false;
        this.fecHorActModified = false;
        this.codUsuarioActModified = false;
        this.optimistLockModified = false;
        this.nSubtipoCombustibleModified = false;
        this.codIdiomaModified = false;
        this.descCortaModified = false;
        this.descripcionModified = false;
    }

    /**
     * Used after delete: with every column marked modified, a following insert writes all columns,
     * including NULLs, as a full row.
     */
    protected void setModifiedFlags() {
        this.idSubtipoCombIdiomaModified = true;
        this.fecHorActModified = true;
        this.codUsuarioActModified = true;
        this.optimistLockModified = true;
        this.nSubtipoCombustibleModified = true;
        this.codIdiomaModified = true;
        this.descCortaModified = true;
        this.descripcionModified = true;
    }

    /**
     * Builds the column list and the placeholder list from the modified flags only, then binds
     * values in the same order. OPTIMIST_LOCK is always added last and bound to 1, whether or not
     * it was marked modified. For example, with only the key and DESCRIPCION set, the statement
     * becomes INSERT INTO CENBDT_SUBTIPO_COMB_IDIOMA(
     * "ID_SUBTIPO_COMB_IDIOMA","DESCRIPCION","OPTIMIST_LOCK") VALUES ( ?,?,?).
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(137);
        StringBuffer strValues = new StringBuffer(24);
        // Separator that goes before each item. It starts as a space, which is harmless in SQL,
        // and turns into a comma after the first item, so no trailing comma has to be trimmed.
        char cFirstTime = ' ';
        if (this.idSubtipoCombIdiomaModified) {
            strColumns.append(cFirstTime).append('"').append("ID_SUBTIPO_COMB_IDIOMA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.fecHorActModified) {
            strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.codUsuarioActModified) {
            strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.nSubtipoCombustibleModified) {
            strColumns.append(cFirstTime).append('"').append("N_SUBTIPO_COMBUSTIBLE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.codIdiomaModified) {
            strColumns.append(cFirstTime).append('"').append("COD_IDIOMA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.descCortaModified) {
            strColumns.append(cFirstTime).append('"').append("DESC_CORTA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.descripcionModified) {
            strColumns.append(cFirstTime).append('"').append("DESCRIPCION").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // Appended unconditionally, so OPTIMIST_LOCK is never left to a column default on insert.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_SUBTIPO_COMB_IDIOMA(").append(strColumns).append(") VALUES (").append(strValues).append(")");
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            // The binding blocks below must test the flags in the same order as the column blocks
            // above, because iIndex advances only for included columns.
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.idSubtipoCombIdiomaModified) {
                if (this.idSubtipoCombIdiomaNull) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex++, this.idSubtipoCombIdioma);
                }
            }
            if (this.fecHorActModified) {
                if (this.fecHorActNull) {
                    ps.setNull(iIndex++, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex++, new Timestamp(this.fecHorAct.getTime()));
                }
            }
            if (this.codUsuarioActModified) {
                if (this.codUsuarioActNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, this.codUsuarioAct);
                }
            }
            if (this.nSubtipoCombustibleModified) {
                if (this.nSubtipoCombustibleNull) {
                    ps.setNull(iIndex++, Types.NUMERIC);
                } else {
                    ps.setLong(iIndex++, this.nSubtipoCombustible);
                }
            }
            if (this.codIdiomaModified) {
                if (this.codIdiomaNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, this.codIdioma);
                }
            }
            if (this.descCortaModified) {
                if (this.descCortaNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, this.descCorta);
                }
            }
            if (this.descripcionModified) {
                if (this.descripcionNull) {
                    ps.setNull(iIndex++, Types.VARCHAR);
                } else {
                    ps.setString(iIndex++, this.descripcion);
                }
            }
            // The local lock is set to 1 before executeUpdate runs, so it already reads 1 even if
            // the statement then fails.
            ps.setLong(iIndex++, 1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Reached only when executeUpdate returned without throwing. On an exception the modified
        // flags stay set, so a retry binds the same columns again.
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Writes all eight columns whatever the modified flags say, binding SQL NULL for each column
     * whose null flag is set. As in insert, OPTIMIST_LOCK is written as 1 and mirrored locally.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(CenbdtSubtipoCombIdioma.SQL_INSERT_ALL);
            if (this.idSubtipoCombIdiomaNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, this.idSubtipoCombIdioma);
            }
            if (this.fecHorActNull) {
                ps.setNull(iIndex++, Types.DATE);
            } else {
                ps.setTimestamp(iIndex++, new Timestamp(this.fecHorAct.getTime()));
            }
            if (this.codUsuarioActNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, this.codUsuarioAct);
            }
            if (this.nSubtipoCombustibleNull) {
                ps.setNull(iIndex++, Types.NUMERIC);
            } else {
                ps.setLong(iIndex++, this.nSubtipoCombustible);
            }
            if (this.codIdiomaNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, this.codIdioma);
            }
            if (this.descCortaNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, this.descCorta);
            }
            if (this.descripcionNull) {
                ps.setNull(iIndex++, Types.VARCHAR);
            } else {
                ps.setString(iIndex++, this.descripcion);
            }
            ps.setLong(iIndex++, 1L);
            this.setOptimistLock(1L);
            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        this.resetModifiedFlags();
        return true;
    }

    /**
     * Builds the SET list from the modified columns, then always adds OPTIMIST_LOCK=?, and filters
     * by key and current lock. If no data column is modified, it runs no SQL, leaves the lock and
     * flags untouched and still returns true.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(153);
        char cFirstTime = ' ';
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (this.idSubtipoCombIdiomaModified) {
            strSet.append(cFirstTime).append("ID_SUBTIPO_COMB_IDIOMA").append("=?");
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
        if (this.nSubtipoCombustibleModified) {
            strSet.append(cFirstTime).append("N_SUBTIPO_COMBUSTIBLE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codIdiomaModified) {
            strSet.append(cFirstTime).append("COD_IDIOMA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.descCortaModified) {
            strSet.append(cFirstTime).append("DESC_CORTA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.descripcionModified) {
            strSet.append(cFirstTime).append("DESCRIPCION").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        // hasColumnToUpdate ignores the lock column on its own, so changing only OPTIMIST_LOCK
        // through its setter never reaches the database.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(89 + strSet.length());
            strSentence.append("UPDATE CENBDT_SUBTIPO_COMB_IDIOMA SET ").append(strSet).append(" WHERE ID_SUBTIPO_COMB_IDIOMA=?").append(" AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idSubtipoCombIdiomaModified) {
                    if (this.idSubtipoCombIdiomaNull) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex++, this.idSubtipoCombIdioma);
                    }
                }
                if (this.fecHorActModified) {
                    if (this.fecHorActNull) {
                        psUpdate.setNull(iIndex++, Types.DATE);
                    } else {
                        psUpdate.setTimestamp(iIndex++, new Timestamp(this.fecHorAct.getTime()));
                    }
                }
                if (this.codUsuarioActModified) {
                    if (this.codUsuarioActNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, this.codUsuarioAct);
                    }
                }
                if (this.nSubtipoCombustibleModified) {
                    if (this.nSubtipoCombustibleNull) {
                        psUpdate.setNull(iIndex++, Types.NUMERIC);
                    } else {
                        psUpdate.setLong(iIndex++, this.nSubtipoCombustible);
                    }
                }
                if (this.codIdiomaModified) {
                    if (this.codIdiomaNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, this.codIdioma);
                    }
                }
                if (this.descCortaModified) {
                    if (this.descCortaNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, this.descCorta);
                    }
                }
                if (this.descripcionModified) {
                    if (this.descripcionNull) {
                        psUpdate.setNull(iIndex++, Types.VARCHAR);
                    } else {
                        psUpdate.setString(iIndex++, this.descripcion);
                    }
                }
                // The lock cycles from 1 to 99: 5 becomes 6, 98 becomes 99, and 99 or any larger
                // value wraps back to 1.
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1L;
                } else {
                    lNextOptimistLock = 1L;
                }
                psUpdate.setLong(iIndex++, lNextOptimistLock);
                // The WHERE key is the current in-memory id. If the id itself was changed, this is
                // the same new value bound in SET, not the one the row was loaded with.
                psUpdate.setLong(iIndex++, this.idSubtipoCombIdioma);
                psUpdate.setLong(iIndex++, this.optimistLock);
                // Zero rows means either no row has this key or its OPTIMIST_LOCK no longer equals
                // the value this object holds, for example after another writer updated it.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SUBTIPO_COMB_IDIOMA");
                }
            } finally {
                if (psUpdate != null) {
                    psUpdate.close();
                }
            }
            // The new lock is stored locally only after the database accepted it, so a failed
            // update leaves the object able to retry against the old version.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return true;
    }

    /**
     * Deletes by key and current lock. It throws GcgcCorruptedRegisterException when nothing
     * matched, which covers both a missing row and a changed lock.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(CenbdtSubtipoCombIdioma.SQL_DELETE);
            ps.setLong(iIndex++, this.idSubtipoCombIdioma);
            ps.setLong(iIndex++, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SUBTIPO_COMB_IDIOMA");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }
        // Once the row is gone, every column is marked modified so the object can be reinserted as
        // a whole with insert.
        this.setModifiedFlags();
        return true;
    }

    /**
     * Returns a loaded, unmodified instance for the given key, or null when no row has that key.
     * Only the first result row is loaded.
     */
    public static CenbdtSubtipoCombIdioma read(Connection _connection, long _idSubtipoCombIdioma) throws SQLException {
        CenbdtSubtipoCombIdioma refCenbdtSubtipoCombIdioma = new CenbdtSubtipoCombIdioma();
        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(CenbdtSubtipoCombIdioma.SQL_READ);
        ps.setLong(iIndex++, _idSubtipoCombIdioma);
        rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtSubtipoCombIdioma.loadResultSet(rs);
        } else {
            refCenbdtSubtipoCombIdioma = null;
        }
        ps.close();
        return refCenbdtSubtipoCombIdioma;
    }

    /**
     * Fills every field from the current row by column name, taking each null flag from wasNull
     * right after that column's read, then clears all modified flags. Callers must have positioned
     * the cursor on a row first.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idSubtipoCombIdioma = _rs.getLong("ID_SUBTIPO_COMB_IDIOMA");
        this.idSubtipoCombIdiomaNull = _rs.wasNull();
        // getDate is called twice here. wasNull below reflects the last of these calls, which read
        // the same column.
        if (_rs.getDate("FEC_HOR_ACT") != null) {
            this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
        } else {
            this.fecHorAct = null;
        }
        this.fecHorActNull = _rs.wasNull();
        this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
        this.codUsuarioActNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.nSubtipoCombustible = _rs.getLong("N_SUBTIPO_COMBUSTIBLE");
        this.nSubtipoCombustibleNull = _rs.wasNull();
        this.codIdioma = _rs.getString("COD_IDIOMA");
        this.codIdiomaNull = _rs.wasNull();
        this.descCorta = _rs.getString("DESC_CORTA");
        this.descCortaNull = _rs.wasNull();
        this.descripcion = _rs.getString("DESCRIPCION");
        this.descripcionNull = _rs.wasNull();
        // Marks a freshly loaded object as matching the database, so a later update sends only
        // what the caller changes.
        this.resetModifiedFlags();
    }

    /**
     * Reads every matching row into a Vector of CenbdtSubtipoCombIdioma before returning. The
     * result set and statement are closed on normal completion, so the caller holds no open
     * cursor.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_SUBTIPO_COMB_IDIOMA ";
        // A null, empty or whitespace-only argument leaves out the WHERE clause, and the same test
        // applies to ORDER BY below. The text is appended to the SQL as given, not bound as a
        // parameter.
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtSubtipoCombIdiomaes = new Vector();
        while (ls_rs.next()) {
            CenbdtSubtipoCombIdioma myCenbdtSubtipoCombIdioma = new CenbdtSubtipoCombIdioma();
            myCenbdtSubtipoCombIdioma.loadResultSet(ls_rs);
            myCenbdtSubtipoCombIdiomaes.addElement(myCenbdtSubtipoCombIdioma);
        }
        ls_rs.close();
        myStatement.close();
        return myCenbdtSubtipoCombIdiomaes;
    }

    /**
     * Same query building as search, but rows are converted one at a time by SQLIterator as the
     * caller advances. The statement stays open until the iterator's close is called.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
        String query = "SELECT * FROM CENBDT_SUBTIPO_COMB_IDIOMA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        if ((_sort != null) && (_sort.trim().length() > 0)) {
            query += " ORDER BY " + _sort + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenbdtSubtipoCombIdiomaes = new SQLIterator(ls_rs);
        return itCenbdtSubtipoCombIdiomaes;
    }

    /**
     * COUNT(*) always returns exactly one row, so the single next() call is enough even when
     * nothing matches.
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SUBTIPO_COMB_IDIOMA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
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
     * Shared by the per-column sum methods. SUM over no rows gives SQL NULL, and getDouble turns
     * that into 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_SUBTIPO_COMB_IDIOMA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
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
     * Runs an aggregate such as MAX or MIN over one column. A BigDecimal result is converted to
     * Double and a Timestamp to java.sql.Date; other types come back as the driver returned them,
     * and null comes back when there is no row or the aggregate is NULL.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_SUBTIPO_COMB_IDIOMA ";
        if ((_where != null) && (_where.trim().length() > 0)) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // Numeric columns come back from the driver as BigDecimal, so this conversion lets
            // callers cast numeric results to Double.
            if (obj_result instanceof java.math.BigDecimal) {
                obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
            }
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
     * Takes the next value of sequence CENBDT_SEQ_SUBTIPO_COMB_IDIOMA through a SELECT ... FROM
     * DUAL and stores it with setIdSubtipoCombIdioma, which marks the key modified for the next
     * insert. If the query returns no row, the id is left as it was.
     */
    public void newId(Connection _connection) throws SQLException {
        ResultSet rs = null;
        Statement st = null;
        try {
            st = _connection.createStatement();
            rs = st.executeQuery("SELECT CENBDT_SEQ_SUBTIPO_COMB_IDIOMA.NEXTVAL FROM DUAL");
            if (rs.next()) {
                this.setIdSubtipoCombIdioma(rs.getLong(1));
            }
            rs.close();
        } finally {
            if (st != null) {
                st.close();
            }
        }
    }

    /**
     * Borrows a connection from the shared Pool, delegates to newId(Connection), and returns the
     * connection in finally, so it goes back to the pool even when the query throws.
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
     * Look-ahead iterator over a live ResultSet: the cursor always sits on the row that the next
     * call to next() will return, and ne records whether such a row exists.
     */
    protected static class SQLIterator implements ISQLIterator {

        ResultSet rs;
        /**
         * Filled in by the constructor's first rs.next(), so hasNext needs no database call and
         * can be called any number of times.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            this.ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return this.ne;
        }

        /**
         * Loads the current row into a new object, then advances the cursor before returning. If
         * no row is left it throws NoSuchElementException rather than returning null.
         */
        public Object next() throws SQLException {
            if (this.hasNext()) {
                CenbdtSubtipoCombIdioma myCenbdtSubtipoCombIdioma = new CenbdtSubtipoCombIdioma();
                myCenbdtSubtipoCombIdioma.loadResultSet(this.rs);
                this.ne = rs.next();
                return myCenbdtSubtipoCombIdioma;
            } else {
                throw new java.util.NoSuchElementException();
            }
        }

        /**
         * Closes the owning Statement through rs.getStatement() and then the ResultSet. This is
         * the only place where the statement opened by searchIterator gets closed.
         */
        public void close() throws SQLException {
            this.rs.getStatement().close();
            this.rs.close();
        }
    }
}
