/*
 * Maps rows of table CENMAN_DOCS_ASOC_DEF_BY_TYPE to objects, holding each of nine columns as a
 * value, a null flag and a modified flag. Setters mark a column modified. Insert and update write
 * only the modified columns plus OPTIMIST_LOCK, insertAll writes every column, and loadResultSet
 * fills all fields from a row and clears the modified flags. Update and delete match the key
 * columns COD_CENTRAL, COD_TIPO_DOCUM and ID_DOCUM together with the lock value the object holds,
 * and throw GcgcCorruptedRegisterException when no row matches. Static methods read by key,
 * search, count, sum and take MAX or MIN using caller-supplied WHERE and ORDER BY text.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Class   : CenmanDocsAsocDefByType
 * Descrip : maps SQL table CENMAN_DOCS_ASOC_DEF_BY_TYPE
 */
public class CenmanDocsAsocDefByType {
    /**
     * Nine placeholders in a fixed column order. insertAll binds them in exactly this order, with
     * OPTIMIST_LOCK last, so adding a column means changing both places.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO "
            + "CENMAN_DOCS_ASOC_DEF_BY_TYPE"
            + "(COD_CENTRAL,COD_TIPO_DOCUM,ID_DOCUM,FLG_ASOCIAR,"
            + "CREATE_DATE,UDPATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK)"
            + " VALUES(?,?,?,?,?,?,?,?,?)";

    /**
     * Removes a row only if both its key and its lock value match. A row whose lock has moved on
     * since it was read is left alone, and delete then sees zero rows.
     */
    private static final String SQL_DELETE = "DELETE FROM "
            + "CENMAN_DOCS_ASOC_DEF_BY_TYPE WHERE COD_CENTRAL=? AND COD_TIPO_DOCUM=? AND ID_DOCUM=?"
            + " AND OPTIMIST_LOCK=?";

    /**
     * Selects by the three key columns; read uses only the first row returned.
     */
    private static final String SQL_READ = "SELECT * FROM "
            + "CENMAN_DOCS_ASOC_DEF_BY_TYPE WHERE COD_CENTRAL=? AND COD_TIPO_DOCUM=? AND ID_DOCUM=?";
    
    private String codCentral;

    /**
     * Starts true, so a new object reports every column as null until a setter or loadResultSet
     * runs. insertAll binds such columns as SQL NULL.
     */
    private boolean codCentralNull = true;

    /**
     * Set by each setter and cleared by resetModifiedFlags. insert and update skip any column
     * whose flag is false.
     */
    private boolean codCentralModified = false;

    private String codTipoDocum;

    private boolean codTipoDocumNull = true;

    private boolean codTipoDocumModified = false;

    /**
     * Primitive, so a null ID_DOCUM is kept as 0 with idDocumNull true. Only the null flag tells
     * that apart from a real 0.
     */
    private long idDocum;

    private boolean idDocumNull = true;

    private boolean idDocumModified = false;

    /**
     * Written to the table as 1 or 0 by insert, insertAll and update, and read back with
     * getBoolean.
     */
    private boolean flgAsociar;

    private boolean flgAsociarNull = true;

    private boolean flgAsociarModified = false;

    private Date createDate;

    private boolean createDateNull = true;

    private boolean createDateModified = false;

    private Date udpateDate;

    private boolean udpateDateNull = true;

    private boolean udpateDateModified = false;

    private long updateUser;

    private boolean updateUserNull = true;

    private boolean updateUserModified = false;

    private String updateProgram;

    private boolean updateProgramNull = true;

    private boolean updateProgramModified = false;

    /**
     * Version counter matched by update and delete. insert and insertAll set it to 1, and each
     * update moves it up by one from 1 to 99, then back to 1.
     */
    private long optimistLock;

    private boolean optimistLockNull = true;

    private boolean optimistLockModified = false;

    public String getCodCentral() {
        // Returns an empty string both for a null value and for the literal text "null". Callers
        // must use isNullCodCentral to tell a real null apart from these.
        if (codCentral == null) return "";
        if (codCentral.equals("null")) return "";
        return codCentral;
    }

    public void setCodCentral(final String _codCentral) {
        this.codCentral = _codCentral;
        codCentralModified = true;
        // A null argument sets the null flag, so setCodCentral(null) has the same effect as
        // setNullCodCentral.
        codCentralNull = (codCentral == null);
    }

    public void setNullCodCentral() {
        this.codCentral = null;
        this.codCentralModified = true;
        this.codCentralNull = true;
    }

    public boolean isNullCodCentral() {
        return this.codCentralNull;
    }

    public String getCodTipoDocum() {
        // Same rule as getCodCentral: null and the text "null" both come back as an empty string.
        if (codTipoDocum == null) return "";
        if (codTipoDocum.equals("null")) return "";
        return codTipoDocum;
    }

    public void setCodTipoDocum(final String _codTipoDocum) {
        this.codTipoDocum = _codTipoDocum;
        codTipoDocumModified = true;
        codTipoDocumNull = (codTipoDocum == null);
    }

    public void setNullCodTipoDocum() {
        this.codTipoDocum = null;
        this.codTipoDocumModified = true;
        this.codTipoDocumNull = true;
    }

    public boolean isNullCodTipoDocum() {
        return this.codTipoDocumNull;
    }

    public long getIdDocum() {
        // Returns 0 when the column is null, since setNullIdDocum and loadResultSet both leave 0
        // in the field.
        return idDocum;
    }

    public void setIdDocum(final long _idDocum) {
        this.idDocum = _idDocum;
        idDocumModified = true;
        // Any long, including 0, counts as a real value here.
        idDocumNull = false;
    }

    public void setNullIdDocum() {
        this.idDocum = 0L;
        this.idDocumModified = true;
        this.idDocumNull = true;
    }

    public static double sumIdDocum(final Connection _connection, final String _where)
            throws SQLException {
        // Sums ID_DOCUM over the rows the WHERE text selects; see sumByCriteria for the case where
        // no rows match.
        return sumByCriteria(_connection, _where, "ID_DOCUM");
    }

    public boolean isNullIdDocum() {
        return this.idDocumNull;
    }

    public boolean getFlgAsociar() {
        // Returns false when the column is null; check isNullFlgAsociar to tell the two apart.
        return flgAsociar;
    }

    public void setFlgAsociar(final boolean _flgAsociar) {
        this.flgAsociar = _flgAsociar;
        flgAsociarModified = true;
        flgAsociarNull = false;
    }

    public void setNullFlgAsociar() {
        // Stores false with the null flag set, so getFlgAsociar cannot show the difference.
        this.flgAsociar = false;
        this.flgAsociarModified = true;
        this.flgAsociarNull = true;
    }

    public static double sumFlgAsociar(final Connection _connection, final String _where)
            throws SQLException {
        // This class writes the flag as 1 or 0, so for rows it wrote the sum equals the count of
        // rows with the flag set. For example, flags 1, 0, 1 sum to 2.0.
        return sumByCriteria(_connection, _where, "FLG_ASOCIAR");
    }

    public boolean isNullFlgAsociar() {
        return this.flgAsociarNull;
    }

    public Date getCreateDate() {
        // Returns the stored Date reference itself, or null when the column is null.
        return this.createDate;
    }

    public void setCreateDate(final Date _createDate) {
        // Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it,
        // while setCreateDateExtended stores the argument unchanged. The null flag follows the
        // stored result.
        this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setCreateDateExtended(final Date _createDate) {
        // Keeps the Date exactly as given. insert and update later bind it as a Timestamp built
        // from its millisecond value.
        this.createDate = _createDate;
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    public void setNullCreateDate() {
        this.createDate = null;
        this.createDateModified = true;
        this.createDateNull = true;
    }

    public boolean isNullCreateDate() {
        return this.createDateNull;
    }

    public Date getUdpateDate() {
        return this.udpateDate;
    }

    public void setUdpateDate(final Date _udpateDate) {
        // Same pairing as createDate: this setter goes through simpleDateWithoutTime, and
        // setUdpateDateExtended does not.
        this.udpateDate = SQLLanguageHelper.simpleDateWithoutTime(_udpateDate);
        udpateDateModified = true;
        udpateDateNull = (udpateDate == null);
    }

    public void setUdpateDateExtended(final Date _udpateDate) {
        this.udpateDate = _udpateDate;
        udpateDateModified = true;
        udpateDateNull = (udpateDate == null);
    }

    public void setNullUdpateDate() {
        this.udpateDate = null;
        this.udpateDateModified = true;
        this.udpateDateNull = true;
    }

    public boolean isNullUdpateDate() {
        return this.udpateDateNull;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(final long _updateUser) {
        this.updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = false;
    }

    public void setNullUpdateUser() {
        this.updateUser = 0L;
        this.updateUserModified = true;
        this.updateUserNull = true;
    }

    public static double sumUpdateUser(final Connection _connection, final String _where)
            throws SQLException {
        // Sums UPDATE_USER over the selected rows through sumByCriteria.
        return sumByCriteria(_connection, _where, "UPDATE_USER");
    }

    public boolean isNullUpdateUser() {
        return this.updateUserNull;
    }

    public String getUpdateProgram() {
        // Null and the text "null" both come back as an empty string; use isNullUpdateProgram to
        // detect a real null.
        if (updateProgram == null) return "";
        if (updateProgram.equals("null")) return "";
        return updateProgram;
    }

    public void setUpdateProgram(final String _updateProgram) {
        this.updateProgram = _updateProgram;
        updateProgramModified = true;
        updateProgramNull = (updateProgram == null);
    }

    public void setNullUpdateProgram() {
        this.updateProgram = null;
        this.updateProgramModified = true;
        this.updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {
        return this.updateProgramNull;
    }

    public long getOptimistLock() {
        return optimistLock;
    }

    public void setOptimistLock(final long _optimistLock) {
        // Also marks the lock modified, though insert, insertAll and update write OPTIMIST_LOCK
        // whatever that flag says.
        this.optimistLock = _optimistLock;
        optimistLockModified = true;
        optimistLockNull = false;
    }

    public void setNullOptimistLock() {
        this.optimistLock = 0L;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    public static double sumOptimistLock(final Connection _connection, final String _where)
            throws SQLException {
        // Sums OPTIMIST_LOCK over the selected rows through sumByCriteria.
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    /**
     * Creates a copy of this object.
     * 
     * @return the created copy of this object.
     */
    public CenmanDocsAsocDefByType copy() {
        // The copy is built through the public setters, so every modified flag in it ends up true.
        // A later insert of the copy therefore writes all nine columns.
        final CenmanDocsAsocDefByType newObj = new CenmanDocsAsocDefByType();
        if (codCentralNull) {
            newObj.setNullCodCentral();
        } else {
            // Goes through getCodCentral, so a stored literal "null" is copied as an empty string
            // rather than unchanged. The same holds for codTipoDocum and updateProgram below.
            newObj.setCodCentral(getCodCentral());
        }
        if (codTipoDocumNull) {
            newObj.setNullCodTipoDocum();
        } else {
            newObj.setCodTipoDocum(getCodTipoDocum());
        }
        if (idDocumNull) {
            newObj.setNullIdDocum();
        } else {
            newObj.setIdDocum(getIdDocum());
        }
        if (flgAsociarNull) {
            newObj.setNullFlgAsociar();
        } else {
            newObj.setFlgAsociar(getFlgAsociar());
        }
        if (createDateNull) {
            newObj.setNullCreateDate();
        } else {
            // Uses setCreateDate rather than the Extended setter, so the copied date passes
            // through simpleDateWithoutTime again. udpateDate below is handled the same way.
            newObj.setCreateDate(getCreateDate());
        }
        if (udpateDateNull) {
            newObj.setNullUdpateDate();
        } else {
            newObj.setUdpateDate(getUdpateDate());
        }
        if (updateUserNull) {
            newObj.setNullUpdateUser();
        } else {
            newObj.setUpdateUser(getUpdateUser());
        }
        if (updateProgramNull) {
            newObj.setNullUpdateProgram();
        } else {
            newObj.setUpdateProgram(getUpdateProgram());
        }
        if (optimistLockNull) {
            newObj.setNullOptimistLock();
        } else {
            newObj.setOptimistLock(getOptimistLock());
        }

        return newObj;
    }

    /**
     * Called after a successful insert, insertAll, update or loadResultSet. After that, only later
     * setter calls count as changes for the next insert or update.
     */
    protected void resetModifiedFlags() {
        codCentralModified = false;
        codTipoDocumModified = false;
        idDocumModified = false;
        flgAsociarModified = false;
        createDateModified = false;
        udpateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;

    }

    /**
     * Called after delete, so that inserting the same object again writes every column.
     */
    protected void setModifiedFlags() {
        this.codCentralModified = true;
        this.codTipoDocumModified = true;
        this.idDocumModified = true;
        this.flgAsociarModified = true;
        this.createDateModified = true;
        this.udpateDateModified = true;
        this.updateUserModified = true;
        this.updateProgramModified = true;
        this.optimistLockModified = true;

    }

    /**
     * Description: inserts current data in SQL table CENMAN_DOCS_ASOC_DEF_BY_TYPE.
     * @param _connection
     * @return true
     * @throws SQLException
     */
    public boolean insert(final Connection _connection) throws SQLException {

        final StringBuffer strColumns = new StringBuffer(131);
        final StringBuffer strValues = new StringBuffer(27);
        // ... first time this is set to a space, after to comma
        char cFirstTime = ' ';

        // Each modified column adds a quoted name and a placeholder. cFirstTime puts a space
        // before the first entry and a comma before each later one. Example: with only codCentral
        // and idDocum modified, the lists become ' "COD_CENTRAL","ID_DOCUM","OPTIMIST_LOCK"' and '
        // ?,?,?'.
        if (codCentralModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_CENTRAL");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (codTipoDocumModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("COD_TIPO_DOCUM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (idDocumModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("ID_DOCUM");
            strColumns.append('"');
            strValues.append(cFirstTime);
            strValues.append('?');
            cFirstTime = ',';
        }
        if (flgAsociarModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("FLG_ASOCIAR");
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
        if (udpateDateModified) {
            strColumns.append(cFirstTime);
            strColumns.append('"');
            strColumns.append("UDPATE_DATE");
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
        // OPTIMIST_LOCK is appended whatever the flags say. Even an object with no modified column
        // inserts a row, with only the lock column given.
        strColumns.append(cFirstTime);
        strColumns.append('"');
        strColumns.append("OPTIMIST_LOCK");
        strColumns.append('"');
        strValues.append(cFirstTime);
        strValues.append('?');
        cFirstTime = ',';

        final StringBuffer strSentence = new StringBuffer(
                52 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAN_DOCS_ASOC_DEF_BY_TYPE(");
        strSentence.append(strColumns);
        strSentence.append(") VALUES (");
        strSentence.append(strValues);
        strSentence.append(")");

        PreparedStatement ps = null;
        int iIndex = 1;
        try {

            // Placeholders are bound in the same column order the lists were built in, and iIndex
            // advances only for listed columns. Both passes must therefore test the same flags in
            // the same order.
            ps = _connection.prepareStatement(strSentence.toString());
            if (codCentralModified) {
                if (codCentralNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.codCentral);
                iIndex++;
            }
            if (codTipoDocumModified) {
                if (codTipoDocumNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.codTipoDocum);
                iIndex++;
            }
            if (idDocumModified) {
                if (idDocumNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.idDocum);
                iIndex++;
            }
            // A null flag is bound as NUMERIC NULL; otherwise true becomes 1 and false becomes 0.
            if (flgAsociarModified) {
                if (flgAsociarNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else if (this.flgAsociar)
                    ps.setInt(iIndex, 1);
                else
                    ps.setInt(iIndex, 0);
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    // The date is bound as a Timestamp from its millisecond value, so any time
                    // part held in the field is sent too. A null date is bound as SQL DATE NULL.
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if (udpateDateModified) {
                if (udpateDateNull) {
                    ps.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new java.sql.Timestamp(this.udpateDate.getTime()));
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull)
                    ps.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    ps.setLong(iIndex, this.updateUser);
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull)
                    ps.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    ps.setString(iIndex, this.updateProgram);
                iIndex++;
            }

            // A newly inserted row always starts with lock value 1. The field is set to match, so
            // a following update or delete finds the row.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);

            ps.executeUpdate();
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // Flags are cleared only after executeUpdate returns. If it throws, the flags stay set and
        // a retry writes the same columns.
        this.resetModifiedFlags();

        return true;
    }

    /**
     * Description: inserts all data in SQL table CENMAN_DOCS_ASOC_DEF_BY_TYPE.
     * @param _connection
     * @return true
     * @throws SQLException
     */
    public boolean insertAll(final Connection _connection) throws SQLException {
        // Ignores the modified flags and binds all nine placeholders of SQL_INSERT_ALL. It sends
        // SQL NULL for each column whose null flag is set, including columns never assigned.
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (codCentralNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.codCentral);
            iIndex++;
            if (codTipoDocumNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.codTipoDocum);
            iIndex++;
            if (idDocumNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, this.idDocum);
            iIndex++;
            // Same 1/0 encoding as insert.
            if (flgAsociarNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setInt(iIndex, (this.flgAsociar) ? 1 : 0);
            iIndex++;
            if (createDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
            }
            iIndex++;
            if (udpateDateNull) {
                ps.setNull(iIndex, java.sql.Types.DATE);
            } else {
                ps.setTimestamp(iIndex, new java.sql.Timestamp(this.udpateDate.getTime()));
            }
            iIndex++;
            if (updateUserNull)
                ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
                ps.setLong(iIndex, this.updateUser);
            iIndex++;
            if (updateProgramNull)
                ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
                ps.setString(iIndex, this.updateProgram);
            iIndex++;

            // The lock starts at 1, as in insert.
            ps.setLong(iIndex, 1L);
            setOptimistLock(1L);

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
     * Description: updates current data in SQL table CENMAN_DOCS_ASOC_DEF_BY_TYPE.  
     * @param _connection
     * @return true
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public boolean update(final Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException {

        final StringBuffer strSet = new StringBuffer(149);
        // ... to set the first time a space (instead comma)
        char cFirstTime = ' ';
        // Tracks whether any data column was listed; OPTIMIST_LOCK alone does not count.
        boolean hasColumnToUpdate = false;
        // Default only; it is replaced by the rotated value once the statement is prepared.
        long lNextOptimistLock = 1L;

        // SET entries follow the same order and separator rule as insert. For example, '
        // COD_CENTRAL=?,FLG_ASOCIAR=?,OPTIMIST_LOCK=?' results when those two columns are
        // modified.
        if (codCentralModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_CENTRAL");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTipoDocumModified) {
            strSet.append(cFirstTime);
            strSet.append("COD_TIPO_DOCUM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idDocumModified) {
            strSet.append(cFirstTime);
            strSet.append("ID_DOCUM");
            strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (flgAsociarModified) {
            strSet.append(cFirstTime);
            strSet.append("FLG_ASOCIAR");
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
        if (udpateDateModified) {
            strSet.append(cFirstTime);
            strSet.append("UDPATE_DATE");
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
        strSet.append(cFirstTime);
        strSet.append("OPTIMIST_LOCK");
        strSet.append("=?");

        // With nothing modified, the method returns true without touching the database, and the
        // lock field keeps its value.
        if (!hasColumnToUpdate) {
            return true;
        }

        final StringBuffer strSentence = new StringBuffer(
                116 + strSet.length());
        strSentence.append("UPDATE CENMAN_DOCS_ASOC_DEF_BY_TYPE SET ");
        strSentence.append(strSet);
        // WHERE binds the current key fields and the lock the object holds. The update only hits a
        // row whose lock still equals that held value.
        strSentence.append(
                " WHERE COD_CENTRAL=? AND COD_TIPO_DOCUM=? AND ID_DOCUM=? AND OPTIMIST_LOCK=?");

        PreparedStatement psUpdate = null;
        int iIndex = 1;
        try {

            psUpdate = _connection.prepareStatement(strSentence.toString());
            // Binding mirrors the SET list: the same flags in the same order, with iIndex
            // advancing only for listed columns.
            if (codCentralModified) {
                if (codCentralNull)
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    psUpdate.setString(iIndex, this.codCentral);
                iIndex++;
            }
            if (codTipoDocumModified) {
                if (codTipoDocumNull)
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    psUpdate.setString(iIndex, this.codTipoDocum);
                iIndex++;
            }
            if (idDocumModified) {
                if (idDocumNull)
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex, this.idDocum);
                iIndex++;
            }
            if (flgAsociarModified) {
                if (flgAsociarNull)
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                else if (this.flgAsociar)
                    psUpdate.setInt(iIndex, 1);
                else
                    psUpdate.setInt(iIndex, 0);
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
                }
                iIndex++;
            }
            if (udpateDateModified) {
                if (udpateDateNull) {
                    psUpdate.setNull(iIndex, java.sql.Types.DATE);
                } else {
                    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.udpateDate.getTime()));
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull)
                    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
                else
                    psUpdate.setLong(iIndex, this.updateUser);
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull)
                    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
                else
                    psUpdate.setString(iIndex, this.updateProgram);
                iIndex++;
            }

            // The lock rotates from 1 to 99 and back: 5 becomes 6, 98 becomes 99, and 99 or any
            // higher value wraps to 1.
            if (optimistLock < 99L) {
                lNextOptimistLock = optimistLock + 1L;
            } else {
                lNextOptimistLock = 1L;
            }
            // The new lock fills the last SET placeholder; the old lock goes into the WHERE clause
            // below.
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;

            // Key parameters follow the SET values in the order COD_CENTRAL, COD_TIPO_DOCUM,
            // ID_DOCUM, then the old lock.
            psUpdate.setString(iIndex, this.codCentral);
            iIndex++;
            psUpdate.setString(iIndex, this.codTipoDocum);
            iIndex++;
            psUpdate.setLong(iIndex, this.idDocum);
            iIndex++;

            psUpdate.setLong(iIndex, this.optimistLock);

            // Zero rows means no row has this key with this lock value, so the row was changed or
            // deleted since it was read. The exception leaves the lock field and the modified
            // flags as they were.
            if (psUpdate.executeUpdate() == 0) {
                // Changed or deleted record
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENMAN_DOCS_ASOC_DEF_BY_TYPE");
            }
        } finally {
            if (psUpdate != null) {
                psUpdate.close();
            }
        }

        // The object takes the new lock only after success, so a second update from the same
        // object matches the row just written.
        setOptimistLock(lNextOptimistLock);
        this.resetModifiedFlags();

        return true;
    }

    /**
     * Description: deletes current data from SQL table CENMAN_DOCS_ASOC_DEF_BY_TYPE.
     * @param _connection
     * @return true
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
    public boolean delete(final Connection _connection)
            throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            // Binds the key and the held lock into SQL_DELETE in its placeholder order.
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setString(iIndex, this.codCentral);
            iIndex++;
            ps.setString(iIndex, this.codTipoDocum);
            iIndex++;
            ps.setLong(iIndex, this.idDocum);
            iIndex++;
            ps.setLong(iIndex, this.optimistLock);

            // Zero rows deleted means the key and lock no longer match any row. The object's
            // fields and flags are then left untouched.
            if (ps.executeUpdate() == 0) {
                // Changed or deleted record
                throw new GcgcCorruptedRegisterException(
                        "No rows updated in table CENMAN_DOCS_ASOC_DEF_BY_TYPE");
            }
        } finally {
            if (ps != null) {
                ps.close();
            }
        }

        // The field values, including the lock, stay as they were after the delete.
        setModifiedFlags();

        return true;
    }

    /**
     * Description: searches for primary key and returns a qualified object. 
     * @param _connection
     * @param _codCentral
     * @param _codTipoDocum
     * @param _idDocum
     * @return refCenmanDocsAsocDefByType
     * @throws SQLException
     */
    public static CenmanDocsAsocDefByType read(final Connection _connection,
            final String _codCentral, final String _codTipoDocum, final long _idDocum)
                    throws SQLException {

        // Starts with a fresh object, which is filled from the first row or replaced by null when
        // the key matches nothing.
        CenmanDocsAsocDefByType refCenmanDocsAsocDefByType = new CenmanDocsAsocDefByType();

        PreparedStatement ps = null;
        ResultSet rs = null;
        int iIndex = 1;

        // Binds the three key values in SQL_READ order.
        ps = _connection.prepareStatement(SQL_READ);
        ps.setString(iIndex, _codCentral);
        iIndex++;
        ps.setString(iIndex, _codTipoDocum);
        iIndex++;
        ps.setLong(iIndex, _idDocum);
        iIndex++;
        rs = ps.executeQuery();

        if (rs.next()) {
            refCenmanDocsAsocDefByType.loadResultSet(rs);
        } else {
            // A missing key yields null rather than an empty object, so callers must check for
            // null.
            refCenmanDocsAsocDefByType = null;
        }
        // Under JDBC, closing the statement also closes its result set.
        ps.close();

        return refCenmanDocsAsocDefByType;

    }

    /**
     * Description: loads data from the provided result set.
     * @param _rs
     */
    public void loadResultSet(final ResultSet _rs) throws SQLException {

        // Each getter is followed by wasNull, which reports on the column read just before it. The
        // getter-then-wasNull order must be kept.
        codCentral = _rs.getString("COD_CENTRAL");
        codCentralNull = _rs.wasNull();
        codTipoDocum = _rs.getString("COD_TIPO_DOCUM");
        codTipoDocumNull = _rs.wasNull();
        idDocum = _rs.getLong("ID_DOCUM");
        idDocumNull = _rs.wasNull();
        // getBoolean turns the stored 1 or 0 back into true or false.
        flgAsociar = _rs.getBoolean("FLG_ASOCIAR");
        flgAsociarNull = _rs.wasNull();
        // getDate is called twice here, and the wasNull call below refers to the second call. The
        // value is copied into a new Date.
        if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else {
            this.createDate = null;
        }
        createDateNull = _rs.wasNull();
        if (_rs.getDate("UDPATE_DATE") != null) {
            this.udpateDate = new Date(_rs.getDate("UDPATE_DATE").getTime());
        } else {
            this.udpateDate = null;
        }
        udpateDateNull = _rs.wasNull();
        updateUser = _rs.getLong("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();

        // Loaded values count as unmodified, so a following update writes only columns changed by
        // setters after this point.
        this.resetModifiedFlags();
    }

    /**
     * Description: searches in SQL table CENMAN_DOCS_ASOC_DEF_BY_TYPE using the provided <code>_where</code> clause and sorts the result
     * using the <code>_sort</code> String as the ORDER BY clause.
     * @param _connection
     * @param _where
     * @param _sort
     * @return a vector with resulting data
     * @throws SQLException
     */
    public static Vector search(final Connection _connection, final String _where,
            final String _sort) throws SQLException {
        // The WHERE and ORDER BY text is appended as given, and null or blank text drops the
        // clause. Example: where COD_CENTRAL='A' and sort ID_DOCUM give SELECT * FROM
        // CENMAN_DOCS_ASOC_DEF_BY_TYPE WHERE COD_CENTRAL='A'  ORDER BY ID_DOCUM.
        String query = "SELECT * FROM CENMAN_DOCS_ASOC_DEF_BY_TYPE ";
        ResultSet ls_rs;
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        final Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // Reads every matching row into memory; no rows gives an empty Vector, not null.
        final Vector myCenmanDocsAsocDefByTypees = new Vector();
        while (ls_rs.next()) {
            final CenmanDocsAsocDefByType myCenmanDocsAsocDefByType = new CenmanDocsAsocDefByType();
            myCenmanDocsAsocDefByType.loadResultSet(ls_rs);
            myCenmanDocsAsocDefByTypees.addElement(myCenmanDocsAsocDefByType);
        }

        ls_rs.close();
        myStatement.close();

        return myCenmanDocsAsocDefByTypees;
    }

    /**
     * Description: searches in SQL table CENMAN_DOCS_ASOC_DEF_BY_TYPE using the provided <code>_where</code> clause and sorts the result
     * using the <code>_sort</code> String as the ORDER BY clause. The returned object is a forward only non scrollable.
     * @param _connection
     * @param _where
     * @param _sort
     * @return an ISQLIterator with resulting data
     * @throws SQLException
     */
    public static ISQLIterator searchIterator(final Connection _connection, final String _where,
            final String _sort) throws SQLException {
        // Builds the same query as search, from the same WHERE and ORDER BY rules.
        String query = "SELECT * FROM CENMAN_DOCS_ASOC_DEF_BY_TYPE ";
        ResultSet ls_rs;
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        if (_sort != null && _sort.trim().length() > 0) {
            query = query + " ORDER BY " + _sort + " ";
        }
        // The statement stays open after return. The caller must call close on the returned
        // iterator, which closes the statement through the result set.
        final Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        final ISQLIterator itCenmanDocsAsocDefByTypees = new SQLIterator(ls_rs);
        return itCenmanDocsAsocDefByTypees;
    }

    /**
     * Description: returns the number of records that matches the <code>_where</code> clause. 
     * @param _connection
     * @param _where
     * @return number of records
     * @throws SQLException
     */
    public static long countByCriteria(final Connection _connection, final String _where)
            throws SQLException {

        // COUNT(*) always yields one row, which is why next is not checked before RECORD_COUNT is
        // read.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_DOCS_ASOC_DEF_BY_TYPE ";
        ResultSet ls_rs;
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        final Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        final long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();

        return ll_recordCount;
    }

    /**
     * Description: returns the summatory of the <code>_columnName</code> field for records that matches the <code>_where</code> clause.
     * @param _connection
     * @param _where
     * @param _columnName
     * @return summatory in double
     * @throws SQLException
     */
    private static double sumByCriteria(final Connection _connection, final String _where,
            final String _columnName) throws SQLException {

        // The column name is placed into the SQL text as given, so it must be a valid column or
        // expression for this table.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_DOCS_ASOC_DEF_BY_TYPE ";
        ResultSet ls_rs;
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        final Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        // SUM returns a single row. If no rows match, SUM is SQL NULL and getDouble reports it as
        // 0.0.
        ls_rs.next();
        final double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

    /**
     * Description: returns some calculation over the <code>_columnName</code> field for records that matches the <code>_where</code> clause.
     * @param _connection
     * @param _where
     * @param _columnName
     * @param _function
     * @return result of the operation
     * @throws SQLException
     */
    private static Object functionByCriteria(final Connection _connection, final String _where,
            final String _columnName, final String _function) throws SQLException {

        // Function and column are spliced into the SQL text; maxByCriteria and minByCriteria pass
        // MAX and MIN.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_DOCS_ASOC_DEF_BY_TYPE ";
        ResultSet ls_rs;
        if (_where != null && _where.trim().length() > 0) {
            query = query + "WHERE " + _where + " ";
        }
        final Statement myStatement = _connection.createStatement();
        ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        // Returns null when no row comes back or the aggregate is SQL NULL, since getObject yields
        // null for NULL.
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // A BigDecimal result becomes a Double, so 42 becomes 42.0. A Timestamp becomes a
            // java.sql.Date with the same milliseconds. Any other type is returned as the driver
            // gave it.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            } else if (obj_result instanceof java.sql.Timestamp) {
                obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
            }
        }
        ls_rs.close();
        myStatement.close();

        return obj_result;
    }

    /**
     * Description: returns the maximum value for the <code>_columnName</code> field for records that matches the <code>_where</code> clause.
     * @param _connection
     * @param _where
     * @param _columnName
     * @return object
     * @throws SQLException
     */
    public static Object maxByCriteria(final Connection _connection, final String _where,
            final String _columnName) throws SQLException {
        // MAX over the selected rows, with the type conversions of functionByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    /**
     * Description: returns the minimum value for the <code>_columnName</code> field for records that matches the <code>_where</code> clause.
     * @param _connection
     * @param _where
     * @param _columnName
     * @return object
     * @throws SQLException
     */
    public static Object minByCriteria(final Connection _connection, final String _where,
            final String _columnName) throws SQLException {
        // MIN over the selected rows, with the same conversions as maxByCriteria.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Generates no ID: this table has no generated key.
     * 
     * @param _connection
     *                a database connection.
     */
    public void newId(final Connection _connection) throws SQLException {
    }

    /**
     * Takes a connection from the connection pool, calls {@link #newId(Connection)} and frees the connection.
     */
    public void newId() throws SQLException {
        // The connection goes back to the pool in finally even if newId(Connection) throws. If
        // getConnection throws, conn stays null and nothing is freed.
        final Pool refPool = Pool.getInstance();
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
     * Walks a result set one row at a time, turning each row into a loaded
     * CenmanDocsAsocDefByType.
     */
    protected static class SQLIterator implements ISQLIterator {
        /**
         * Result set handed over by searchIterator; close shuts both it and the statement behind
         * it.
         */
        ResultSet rs;

        /**
         * Holds the result of the last rs.next call, that is, whether a row is waiting to be read.
         */
        boolean ne;

        public SQLIterator(final ResultSet _rs) throws SQLException {
            rs = _rs;
            // Advances to the first row at once, so hasNext is already correct before next is
            // called. An empty result makes it false from the start.
            ne = rs.next();
        }

        public boolean hasNext() throws SQLException {
            return ne;
        }

        /**
         * Loads the current row, then advances, so each call returns one row and updates the flag
         * for the next call. Past the end it throws NoSuchElementException.
         */
        public Object next() throws SQLException {
            if (hasNext()) {
                final CenmanDocsAsocDefByType myCenmanDocsAsocDefByType = new CenmanDocsAsocDefByType();
                myCenmanDocsAsocDefByType.loadResultSet(rs);
                ne = rs.next();
                return myCenmanDocsAsocDefByType;
            }
            throw new NoSuchElementException();
        }

        public void close() throws SQLException {
            // Closes the statement first, reaching it through the result set, since searchIterator
            // keeps no other reference to it.
            rs.getStatement().close();
            rs.close();
        }
    }
}
