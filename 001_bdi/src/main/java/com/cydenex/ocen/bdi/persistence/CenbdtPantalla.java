/*
 * Maps one row of table CENBDT_PANTALLA to a mutable object and runs static queries over that
 * table. Each column is held as a value, a null flag and a modified flag; setters raise the
 * modified flag, while loadResultSet and a successful insert or update clear it, and insert and
 * update write only modified columns. OPTIMIST_LOCK works as a version counter: inserts write 1,
 * update bumps it in the same statement that matches the row by ID_PANTALLA and the old lock, and
 * update and delete throw GcgcCorruptedRegisterException when that match finds no row. The static
 * search, iterator, count, sum, max and min methods append caller-given WHERE and ORDER BY text to
 * fixed SELECT statements, and newId fills the key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

public class CenbdtPantalla {

    /**
     * Constructor
     */
    public CenbdtPantalla() {

    }

    /**
     * Lists all nine columns in a fixed order; insertAll binds its parameters in exactly this
     * order, so adding or moving a column here means moving the matching binding there too.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_PANTALLA(" + "ID_PANTALLA" + ","
            + "CREATE_USER" + "," + "UPDATE_USER" + "," + "CREATE_DATE_TS" + "," + "UPDATE_DATE_TS" + ","
            + "DES_PANTALLA" + "," + "COD_MODULO" + "," + "COD_PANTALLA" + "," + "OPTIMIST_LOCK"
            + ") VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Deletes only when both the key and the lock still match the database row, so a row changed
     * by someone else since it was read is not removed.
     */
    private static final String SQL_DELETE = "DELETE FROM CENBDT_PANTALLA WHERE " + "ID_PANTALLA" + "=? AND "
            + "OPTIMIST_LOCK" + "=?";
    private static final String SQL_READ = "SELECT * FROM CENBDT_PANTALLA WHERE " + "ID_PANTALLA" + "=?";

    /**
     * Each column uses the same trio of fields: the value, a null flag that says SQL NULL should
     * be written or was read, and a modified flag that decides whether insert and update include
     * the column.
     */
    private long idPantalla;
    /**
     * Starts true, so a freshly built object reports every column as null until a setter or
     * loadResultSet runs.
     */
    private boolean idPantallaNull = true;
    private boolean idPantallaModified = false;

    private String createUser;
    private boolean createUserNull = true;
    private boolean createUserModified = false;

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    private Timestamp createDateTs;
    private boolean createDateTsNull = true;
    private boolean createDateTsModified = false;

    private Timestamp updateDateTs;
    private boolean updateDateTsNull = true;
    private boolean updateDateTsModified = false;

    /**
     * Version number of the row; it is compared in the WHERE clause of update and delete and
     * advanced by update.
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    private String desPantalla;
    private boolean desPantallaNull = true;
    private boolean desPantallaModified = false;

    private String codModulo;
    private boolean codModuloNull = true;
    private boolean codModuloModified = false;

    private String codPantalla;
    private boolean codPantallaNull = true;
    private boolean codPantallaModified = false;

    /**
     * Getter for property idPantalla.
     * 
     * @return Value of property idPantalla.
     */
    public long getIdPantalla() {
        return this.idPantalla;
    }

    /**
     * Setter for property idPantalla.
     * 
     * @param _idPantalla New value of property idPantalla.
     */
    public void setIdPantalla(long _idPantalla) {
        this.idPantalla = _idPantalla;
        this.idPantallaModified = true;
        this.idPantallaNull = false;
    }

    /**
     * A primitive long cannot be null, so the value is reset to 0 and only the null flag makes
     * insert and update bind SQL NULL.
     */
    public void setNullIdPantalla() {
        this.idPantalla = 0;
        this.idPantallaModified = true;
        this.idPantallaNull = true;
    }

    /**
     * Sums ID_PANTALLA over the rows matching the raw WHERE text; see sumByCriteria for the empty
     * case.
     */
    public static double sumIdPantalla(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "ID_PANTALLA");
    }

    /**
     * Reflects the last setter or loaded value, not whether the field equals 0.
     */
    public boolean isNullIdPantalla() {
        return this.idPantallaNull;
    }

    /**
     * Getter for property createUser.
     * 
     * @return Value of property createUser.
     */
    public String getCreateUser() {
        // Both a missing value and the literal text null come back as an empty string, so callers
        // cannot tell them apart here; isNullCreateUser gives the real null state.
        if (this.createUser == null) {
            return "";
        }
        if (this.createUser.equals("null")) {
            return "";
        }
        return this.createUser;
    }

    /**
     * Setter for property createUser.
     * 
     * @param _createUser New value of property createUser.
     */
    public void setCreateUser(String _createUser) {
        // The null flag follows the argument, so passing null has the same effect as
        // setNullCreateUser.
        this.createUser = _createUser;
        this.createUserModified = true;
        this.createUserNull = this.createUser == null;
    }

    public void setNullCreateUser() {
        this.createUser = null;
        this.createUserModified = true;
        this.createUserNull = true;
    }

    public boolean isNullCreateUser() {
        return this.createUserNull;
    }

    /**
     * Getter for property updateUser.
     * 
     * @return Value of property updateUser.
     */
    public String getUpdateUser() {
        // Same mapping as getCreateUser: null or the text null both read as empty.
        if (this.updateUser == null) {
            return "";
        }
        if (this.updateUser.equals("null")) {
            return "";
        }
        return this.updateUser;
    }

    /**
     * Setter for property updateUser.
     * 
     * @param _updateUser New value of property updateUser.
     */
    public void setUpdateUser(String _updateUser) {
        this.updateUser = _updateUser;
        this.updateUserModified = true;
        // A null argument marks the column null, exactly like setNullUpdateUser.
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
     * Getter for property createDateTs.
     * 
     * @return Value of property createDateTs.
     */
    public Timestamp getCreateDateTs() {
        // Unlike the string getters, returns the stored reference itself and null when unset.
        return this.createDateTs;
    }

    /**
     * Setter for property createDateTs.
     * 
     * @param _createDateTs New value of property createDateTs.
     */
    public void setCreateDateTs(Timestamp _createDateTs) {
        // The Timestamp is kept by reference, so changing the passed object later also changes
        // what gets written.
        this.createDateTs = _createDateTs;
        this.createDateTsModified = true;
        this.createDateTsNull = this.createDateTs == null;
    }

    public void setNullCreateDateTs() {
        this.createDateTs = null;
        this.createDateTsModified = true;
        this.createDateTsNull = true;
    }

    public boolean isNullCreateDateTs() {
        return this.createDateTsNull;
    }

    /**
     * Getter for property updateDateTs.
     * 
     * @return Value of property updateDateTs.
     */
    public Timestamp getUpdateDateTs() {
        return this.updateDateTs;
    }

    /**
     * Setter for property updateDateTs.
     * 
     * @param _updateDateTs New value of property updateDateTs.
     */
    public void setUpdateDateTs(Timestamp _updateDateTs) {
        // Stores the reference given; a null argument marks the column null.
        this.updateDateTs = _updateDateTs;
        this.updateDateTsModified = true;
        this.updateDateTsNull = this.updateDateTs == null;
    }

    public void setNullUpdateDateTs() {
        this.updateDateTs = null;
        this.updateDateTsModified = true;
        this.updateDateTsNull = true;
    }

    public boolean isNullUpdateDateTs() {
        return this.updateDateTsNull;
    }

    /**
     * Getter for property optimistLock.
     * 
     * @return Value of property optimistLock.
     */
    public long getOptimistLock() {
        return this.optimistLock;
    }

    /**
     * Setter for property optimistLock.
     * 
     * @param _optimistLock New value of property optimistLock.
     */
    public void setOptimistLock(long _optimistLock) {
        // Usually set by insert, update and loadResultSet; a value set by hand changes which row
        // version update and delete will match.
        this.optimistLock = _optimistLock;
        this.optimistLockModified = true;
        this.optimistLockNull = false;
    }

    /**
     * Leaves the lock at 0; update would then match OPTIMIST_LOCK = 0 and write 1.
     */
    public void setNullOptimistLock() {
        this.optimistLock = 0;
        this.optimistLockModified = true;
        this.optimistLockNull = true;
    }

    /**
     * Sums OPTIMIST_LOCK over the matching rows through sumByCriteria.
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
        return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {
        return this.optimistLockNull;
    }

    /**
     * Getter for property desPantalla.
     * 
     * @return Value of property desPantalla.
     */
    public String getDesPantalla() {
        // Null or the text null both read as empty.
        if (this.desPantalla == null) {
            return "";
        }
        if (this.desPantalla.equals("null")) {
            return "";
        }
        return this.desPantalla;
    }

    /**
     * Setter for property desPantalla.
     * 
     * @param _desPantalla New value of property desPantalla.
     */
    public void setDesPantalla(String _desPantalla) {
        this.desPantalla = _desPantalla;
        this.desPantallaModified = true;
        this.desPantallaNull = this.desPantalla == null;
    }

    public void setNullDesPantalla() {
        this.desPantalla = null;
        this.desPantallaModified = true;
        this.desPantallaNull = true;
    }

    public boolean isNullDesPantalla() {
        return this.desPantallaNull;
    }

    /**
     * Getter for property codModulo.
     * 
     * @return Value of property codModulo.
     */
    public String getCodModulo() {
        // Null or the text null both read as empty.
        if (this.codModulo == null) {
            return "";
        }
        if (this.codModulo.equals("null")) {
            return "";
        }
        return this.codModulo;
    }

    /**
     * Setter for property codModulo.
     * 
     * @param _codModulo New value of property codModulo.
     */
    public void setCodModulo(String _codModulo) {
        this.codModulo = _codModulo;
        this.codModuloModified = true;
        this.codModuloNull = this.codModulo == null;
    }

    public void setNullCodModulo() {
        this.codModulo = null;
        this.codModuloModified = true;
        this.codModuloNull = true;
    }

    public boolean isNullCodModulo() {
        return this.codModuloNull;
    }

    /**
     * Getter for property codPantalla.
     * 
     * @return Value of property codPantalla.
     */
    public String getCodPantalla() {
        // Null or the text null both read as empty.
        if (this.codPantalla == null) {
            return "";
        }
        if (this.codPantalla.equals("null")) {
            return "";
        }
        return this.codPantalla;
    }

    /**
     * Setter for property codPantalla.
     * 
     * @param _codPantalla New value of property codPantalla.
     */
    public void setCodPantalla(String _codPantalla) {
        this.codPantalla = _codPantalla;
        this.codPantallaModified = true;
        this.codPantallaNull = this.codPantalla == null;
    }

    public void setNullCodPantalla() {
        this.codPantalla = null;
        this.codPantallaModified = true;
        this.codPantallaNull = true;
    }

    public boolean isNullCodPantalla() {
        return this.codPantallaNull;
    }

    /**
     * Builds a new object through the public setters, so every column of the copy is marked
     * modified and a following insert writes all of them. Strings pass through the getters, so a
     * stored text null becomes an empty, non-null string in the copy; timestamps are shared by
     * reference, not duplicated.
     */
    public CenbdtPantalla copy() {
        CenbdtPantalla newObj = new CenbdtPantalla();
        if (this.idPantallaNull)
            newObj.setNullIdPantalla();
        else
            newObj.setIdPantalla(getIdPantalla());
        if (this.createUserNull)
            newObj.setNullCreateUser();
        else
            newObj.setCreateUser(getCreateUser());
        if (this.updateUserNull)
            newObj.setNullUpdateUser();
        else
            newObj.setUpdateUser(getUpdateUser());
        if (this.createDateTsNull)
            newObj.setNullCreateDateTs();
        else
            newObj.setCreateDateTs(getCreateDateTs());
        if (this.updateDateTsNull)
            newObj.setNullUpdateDateTs();
        else
            newObj.setUpdateDateTs(getUpdateDateTs());
        if (this.optimistLockNull)
            newObj.setNullOptimistLock();
        else
            newObj.setOptimistLock(getOptimistLock());
        if (this.desPantallaNull)
            newObj.setNullDesPantalla();
        else
            newObj.setDesPantalla(getDesPantalla());
        if (this.codModuloNull)
            newObj.setNullCodModulo();
        else
            newObj.setCodModulo(getCodModulo());
        if (this.codPantallaNull)
            newObj.setNullCodPantalla();
        else
            newObj.setCodPantalla(getCodPantalla());
        return newObj;
    }

    /**
     * Marks the object as in sync with the database so the next update sends only later changes.
     */
    protected void resetModifiedFlags() {
        this.idPantallaModified = false;
        this.createUserModified = false;
        this.updateUserModified = false;
        this.createDateTsModified = false;
        this.updateDateTsModified = false;
        this.optimistLockModified = false;
        this.desPantallaModified = false;
        this.codModuloModified = false;
        this.codPantallaModified = false;
    }

    /**
     * Used after delete so that a later insert of this object writes every column again.
     */
    protected void setModifiedFlags() {
        this.idPantallaModified = true;
        this.createUserModified = true;
        this.updateUserModified = true;
        this.createDateTsModified = true;
        this.updateDateTsModified = true;
        this.optimistLockModified = true;
        this.desPantallaModified = true;
        this.codModuloModified = true;
        this.codPantallaModified = true;
    }

    /**
     * Builds an INSERT with only the modified columns plus OPTIMIST_LOCK, then binds values in the
     * same order. Example: with only desPantalla and codModulo set the SQL is INSERT INTO
     * CENBDT_PANTALLA( "DES_PANTALLA","COD_MODULO","OPTIMIST_LOCK") VALUES ( ?,?,?). Columns not
     * modified are left to the database defaults.
     */
    public boolean insert(Connection _connection) throws SQLException {
        StringBuffer strColumns = new StringBuffer(135);
        StringBuffer strValues = new StringBuffer(27);
        // Holds a space before the first column and a comma after it, so the list needs no
        // trailing-comma cleanup; the first entry just gets a leading space.
        char cFirstTime = ' ';
        if (this.idPantallaModified) {
            strColumns.append(cFirstTime).append('"').append("ID_PANTALLA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.createUserModified) {
            strColumns.append(cFirstTime).append('"').append("CREATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.updateUserModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.createDateTsModified) {
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE_TS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.updateDateTsModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE_TS").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.desPantallaModified) {
            strColumns.append(cFirstTime).append('"').append("DES_PANTALLA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.codModuloModified) {
            strColumns.append(cFirstTime).append('"').append("COD_MODULO").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        if (this.codPantallaModified) {
            strColumns.append(cFirstTime).append('"').append("COD_PANTALLA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        }
        // The lock column is always inserted, whatever its modified flag, because new rows always
        // start at version 1.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';
        // 39 is the length of the fixed text: 28 for the INSERT prefix, 10 for the VALUES part and
        // 1 for the closing parenthesis.
        StringBuffer strSentence = new StringBuffer(
                39 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENBDT_PANTALLA(").append(strColumns).append(") VALUES (").append(strValues)
                .append(")");
        PreparedStatement ps = null;
        // Parameter positions must follow the same column order as the string built above; both
        // blocks test the same modified flags in the same sequence.
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (this.idPantallaModified) {
                if (this.idPantallaNull) {
                    // The SQL type codes are the java.sql.Types constants: 2 is NUMERIC, 12 is
                    // VARCHAR and 93 is TIMESTAMP.
                    ps.setNull(iIndex, 2);
                } else {
                    ps.setLong(iIndex, this.idPantalla);
                }
                ++iIndex;
            }
            if (this.createUserModified) {
                if (this.createUserNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.createUser);
                }
                ++iIndex;
            }
            if (this.updateUserModified) {
                if (this.updateUserNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.updateUser);
                }
                ++iIndex;
            }
            if (this.createDateTsModified) {
                if (this.createDateTsNull) {
                    ps.setNull(iIndex, 93);
                } else {
                    ps.setTimestamp(iIndex, this.createDateTs);
                }
                ++iIndex;
            }
            if (this.updateDateTsModified) {
                if (this.updateDateTsNull) {
                    ps.setNull(iIndex, 93);
                } else {
                    ps.setTimestamp(iIndex, this.updateDateTs);
                }
                ++iIndex;
            }
            if (this.desPantallaModified) {
                if (this.desPantallaNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.desPantalla);
                }
                ++iIndex;
            }
            if (this.codModuloModified) {
                if (this.codModuloNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.codModulo);
                }
                ++iIndex;
            }
            if (this.codPantallaModified) {
                if (this.codPantallaNull) {
                    ps.setNull(iIndex, 12);
                } else {
                    ps.setString(iIndex, this.codPantalla);
                }
                ++iIndex;
            }
            // The lock is always the last parameter and is written as 1; the in-memory value is
            // set to 1 before the statement runs.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        // Reached only if executeUpdate did not throw; on failure the modified flags stay set so
        // the insert can be retried.
        this.resetModifiedFlags();
        return (true);
    }

    /**
     * Writes all nine columns with the fixed SQL_INSERT_ALL statement, ignoring the modified
     * flags, and binds NULL wherever a null flag is set.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (this.idPantallaNull) {
                ps.setNull(iIndex, 2);
            } else {
                ps.setLong(iIndex, this.idPantalla);
            }
            ++iIndex;
            if (this.createUserNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.createUser);
            }
            ++iIndex;
            if (this.updateUserNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.updateUser);
            }
            ++iIndex;
            if (this.createDateTsNull) {
                ps.setNull(iIndex, 93);
            } else {
                // Rebuilds the Timestamp from getTime(), which keeps millisecond precision, so
                // finer nanoseconds are not sent; insert and update pass the stored object
                // unchanged.
                ps.setTimestamp(iIndex, new Timestamp(this.createDateTs.getTime()));
            }
            ++iIndex;
            if (this.updateDateTsNull) {
                ps.setNull(iIndex, 93);
            } else {
                ps.setTimestamp(iIndex, new Timestamp(this.updateDateTs.getTime()));
            }
            ++iIndex;
            if (this.desPantallaNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.desPantalla);
            }
            ++iIndex;
            if (this.codModuloNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.codModulo);
            }
            ++iIndex;
            if (this.codPantallaNull) {
                ps.setNull(iIndex, 12);
            } else {
                ps.setString(iIndex, this.codPantalla);
            }
            ++iIndex;
            // Ninth parameter: new rows always start with lock 1.
            ps.setLong(iIndex, 1);
            this.setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null)
                ps.close();
        }
        this.resetModifiedFlags();
        return (true);
    }

    /**
     * Builds an UPDATE whose SET holds the modified columns plus the next lock value and whose
     * WHERE matches the key and the current lock. It runs only when at least one data column is
     * modified; otherwise it returns true without contacting the database and leaves the flags as
     * they are.
     */
    public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(153);
        char cFirstTime = ' ';
        // The lock column is always in the SET list, so this flag, not the list length, tells
        // whether any real data changed; a modified optimistLock alone does not trigger an update.
        boolean hasColumnToUpdate = false;
        // Next version number; computed only once the statement is prepared.
        long lNextOptimistLock = 1;
        if (this.idPantallaModified) {
            strSet.append(cFirstTime).append("ID_PANTALLA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.createUserModified) {
            strSet.append(cFirstTime).append("CREATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateUserModified) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.createDateTsModified) {
            strSet.append(cFirstTime).append("CREATE_DATE_TS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.updateDateTsModified) {
            strSet.append(cFirstTime).append("UPDATE_DATE_TS").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.desPantallaModified) {
            strSet.append(cFirstTime).append("DES_PANTALLA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codModuloModified) {
            strSet.append(cFirstTime).append("COD_MODULO").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (this.codPantallaModified) {
            strSet.append(cFirstTime).append("COD_PANTALLA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // The lock is appended after the data columns, so its parameter follows theirs and comes
        // before the two WHERE parameters.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
        if (hasColumnToUpdate) {
            // 67 is the length of the fixed text: the UPDATE prefix, the WHERE keyword, both
            // column names and their placeholders.
            StringBuffer strSentence = new StringBuffer(67 + strSet.length());
            strSentence.append("UPDATE CENBDT_PANTALLA SET ").append(strSet).append(" WHERE ").append("ID_PANTALLA")
                    .append("=? AND ").append("OPTIMIST_LOCK").append("=?");
            PreparedStatement psUpdate = null;
            int iIndex = 1;
            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());
                if (this.idPantallaModified) {
                    if (this.idPantallaNull) {
                        psUpdate.setNull(iIndex, 2);
                    } else {
                        psUpdate.setLong(iIndex, this.idPantalla);
                    }
                    ++iIndex;
                }
                if (this.createUserModified) {
                    if (this.createUserNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.createUser);
                    }
                    ++iIndex;
                }
                if (this.updateUserModified) {
                    if (this.updateUserNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.updateUser);
                    }
                    ++iIndex;
                }
                if (this.createDateTsModified) {
                    if (this.createDateTsNull) {
                        psUpdate.setNull(iIndex, 93);
                    } else {
                        psUpdate.setTimestamp(iIndex, this.createDateTs);
                    }
                    ++iIndex;
                }
                if (this.updateDateTsModified) {
                    if (this.updateDateTsNull) {
                        psUpdate.setNull(iIndex, 93);
                    } else {
                        psUpdate.setTimestamp(iIndex, this.updateDateTs);
                    }
                    ++iIndex;
                }
                if (this.desPantallaModified) {
                    if (this.desPantallaNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.desPantalla);
                    }
                    ++iIndex;
                }
                if (this.codModuloModified) {
                    if (this.codModuloNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.codModulo);
                    }
                    ++iIndex;
                }
                if (this.codPantallaModified) {
                    if (this.codPantallaNull) {
                        psUpdate.setNull(iIndex, 12);
                    } else {
                        psUpdate.setString(iIndex, this.codPantalla);
                    }
                    ++iIndex;
                }
                // The version counter wraps: lock 5 becomes 6, while lock 99 or anything higher
                // becomes 1.
                if (this.optimistLock < 99) {
                    lNextOptimistLock = this.optimistLock + 1;
                } else {
                    lNextOptimistLock = 1;
                }
                psUpdate.setLong(iIndex, lNextOptimistLock);
                ++iIndex;
                // The WHERE key is the current field value, so after setIdPantalla the row is
                // looked up by the new key, not the one it was loaded with.
                psUpdate.setLong(iIndex, this.idPantalla);
                ++iIndex;
                // The WHERE side uses the old lock; if another writer has bumped it since this
                // object was read, no row matches.
                psUpdate.setLong(iIndex, this.optimistLock);
                // Zero affected rows means the key no longer exists or the lock has moved on; this
                // throws and the in-memory lock and flags stay unchanged.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PANTALLA");
                }
            } finally {
                if (psUpdate != null)
                    psUpdate.close();
            }
            // Only after a successful update does the object take the new lock, keeping it matched
            // with the row for the next update or delete.
            this.setOptimistLock(lNextOptimistLock);
            this.resetModifiedFlags();
        }
        return (true);
    }

    /**
     * Deletes by key and current lock; both must match or GcgcCorruptedRegisterException is
     * thrown.
     */
    public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, this.idPantalla);
            ++iIndex;
            ps.setLong(iIndex, this.optimistLock);
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PANTALLA");
            }
        } finally {
            if (ps != null)
                ps.close();
        }
        // Every column is marked modified so that inserting this object again recreates the full
        // row.
        this.setModifiedFlags();
        return (true);
    }

    /**
     * Loads one row by key and returns null when no row has that key.
     */
    public static CenbdtPantalla read(Connection _connection, long _idPantalla) throws SQLException {
        CenbdtPantalla refCenbdtPantalla = new CenbdtPantalla();
        PreparedStatement ps = null;
        int iIndex = 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idPantalla);
        ++iIndex;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            refCenbdtPantalla.loadResultSet(rs);
        } else {
            refCenbdtPantalla = null;
        }
        // Closing the statement also closes the result set opened from it.
        ps.close();
        return (refCenbdtPantalla);
    }

    /**
     * Reads every column by name and records SQL NULL through wasNull, which reports only on the
     * most recent get call; each wasNull must therefore directly follow the get for its own
     * column.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {
        this.idPantalla = _rs.getLong("ID_PANTALLA");
        this.idPantallaNull = _rs.wasNull();
        this.createUser = _rs.getString("CREATE_USER");
        this.createUserNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        this.updateUserNull = _rs.wasNull();
        // The timestamp is read once for the test and again for the value; in both branches the
        // last get before wasNull is this column, so the null flag is still correct.
        if (_rs.getTimestamp("CREATE_DATE_TS") != null) {
            this.createDateTs = _rs.getTimestamp("CREATE_DATE_TS");
        } else {
            this.createDateTs = null;
        }
        this.createDateTsNull = _rs.wasNull();
        if (_rs.getTimestamp("UPDATE_DATE_TS") != null) {
            this.updateDateTs = _rs.getTimestamp("UPDATE_DATE_TS");
        } else {
            this.updateDateTs = null;
        }
        this.updateDateTsNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        this.optimistLockNull = _rs.wasNull();
        this.desPantalla = _rs.getString("DES_PANTALLA");
        this.desPantallaNull = _rs.wasNull();
        this.codModulo = _rs.getString("COD_MODULO");
        this.codModuloNull = _rs.wasNull();
        this.codPantalla = _rs.getString("COD_PANTALLA");
        this.codPantallaNull = _rs.wasNull();
        // A freshly loaded object counts as unchanged, so update sends only what is set
        // afterwards.
        this.resetModifiedFlags();
    }

    /**
     * Runs SELECT * with the caller's WHERE and ORDER BY text inserted as is, loading every row
     * into a new object; returns an empty Vector when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
        // Se realiza la consulta
        String query = "SELECT * FROM CENBDT_PANTALLA ";

        // Null or blank criteria are left out, so the whole table is returned.
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        // The sort text is inserted as is and must be a valid ORDER BY list for this table.
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Vector myCenbdtPantallaes = new Vector();
        // Each row gets its own object, so the returned elements share no state.
        while (ls_rs.next()) {
            CenbdtPantalla myCenbdtPantalla = new CenbdtPantalla();
            myCenbdtPantalla.loadResultSet(ls_rs);
            myCenbdtPantallaes.addElement(myCenbdtPantalla);
        }
        ls_rs.close();
        myStatement.close();
        return (myCenbdtPantallaes);
    }

    /**
     * Inner class for the SQL Iterator
     */
    protected static class SQLIterator implements ISQLIterator {

        /**
         * Result set being walked; the iterator owns it and closes it along with its statement.
         */
        ResultSet rs = null;
        /**
         * Read-ahead flag: true while the cursor sits on a row that next has not yet returned.
         */
        boolean ne;

        /**
         * SQLIterator constructor comment.
         * 
         * @param _rs ResultSet.
         * @exception SQLException a database access error occurs or
         * this method is called on a closed result set.
         */
        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            // Moves to the first row at once so hasNext can answer without touching the cursor; an
            // empty result makes it false from the start.
            this.ne = this.rs.next();
        }

        /**
         * Answer if the iterator has more elements
         * 
         * @return boolean.
         * @exception SQLException a database access error occurs or
         * this method is called on a closed result set.
         */
        public boolean hasNext() throws SQLException {
            return this.ne;
        }

        /**
         * Next method of the iterator
         * 
         * @return Object.
         * @exception SQLException a database access error occurs or
         * this method is called on a closed result set.
         * @exception NoSuchElementException if the enumeration has no more elements.
         */
        public Object next() throws SQLException {
            // Loads the current row, then advances the cursor, so ne always describes the row the
            // following call will return.
            if (hasNext()) {
                CenbdtPantalla myCenbdtPantalla = new CenbdtPantalla();
                myCenbdtPantalla.loadResultSet(this.rs);
                // Past the last row this sets ne to false and later calls throw
                // NoSuchElementException.
                this.ne = this.rs.next();
                return (myCenbdtPantalla);
            } else {
                throw new NoSuchElementException();
            }
        }

        /**
         * Close the iterator. This method closes the underlying ResultSet
         * 
         * @exception SQLException a database access error occurs when closing the ResultSet.
         */
        public void close() throws SQLException {
            // The statement is fetched before the result set is closed; callers must call close,
            // as searchIterator leaves both open.
            this.rs.getStatement().close();
            this.rs.close();
        }
    }

    /**
     * Searches a set of <code>CenbdtPantalla</code> that verify the given criteria
     * and creates an iterator over them.
     * 
     * @param _connection Connection to the database.
     * @param _where Search criteria.
     * @param _sort Sort criteria.
     * @exception SQLException a database access error occurs or
     * this method is called on a closed result set.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
            throws SQLException {
        // Se realiza la consulta
        String query = "SELECT * FROM CENBDT_PANTALLA ";

        // Same query building as search: blank criteria are skipped and both strings are inserted
        // verbatim.
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // The statement and result set stay open and are released only by the iterator's close.
        ISQLIterator itCenbdtPantallaes = new SQLIterator(ls_rs);
        return (itCenbdtPantallaes);
    }

    /**
     * This method returns the number of records of the table that verify the given
     * search criteria
     */
    public static long countByCriteria(Connection _connection, String _where) throws SQLException {
        // COUNT(*) always returns exactly one row, so the unchecked next below is enough; zero
        // matching rows give 0.
        String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PANTALLA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Positions on the single aggregate row before reading it.
        ls_rs.next();
        long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
        ls_rs.close();
        myStatement.close();

        return (ll_recordCount);
    }

    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        // The column name is inserted verbatim, so it must be a numeric column of this table.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PANTALLA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no matching rows is SQL NULL, which getDouble returns as 0.0, so an empty match
        // and a real total of zero look the same.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();

        return (ld_sumatory);
    }

    private static Object functionByCriteria(Connection _connection, String _where, String _columnName,
            String _function) throws SQLException {
        // Runs an aggregate given by name, such as MAX or MIN, over the column and returns its
        // single value, or null when the result is SQL NULL.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_PANTALLA ";

        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }

        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // BigDecimal results become Double and Timestamp results become java.sql.Date, so
            // callers get the same simple types whatever the driver returns; other types pass
            // through unchanged.
            if (obj_result instanceof BigDecimal)
                obj_result = new Double(((BigDecimal) obj_result).doubleValue());
            else if (obj_result instanceof Timestamp)
                obj_result = new Date(((Timestamp) obj_result).getTime());
        }
        ls_rs.close();
        myStatement.close();

        return (obj_result);
    }

    /**
     * Computes the Max() function of the given column for a set of
     * records that verify the search criteria.
     * 
     * @param _connection Connection to the database.
     * @param _where String with the search criteria.
     * @param _columnName Name of the database column to calculate the function on.
     * @exception SQLException if a database access error occurs.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        // The column name and WHERE text go into the SQL as is; the result is null when no row
        // matches.
        return (functionByCriteria(_connection, _where, _columnName, "MAX"));
    }

    /**
     * Computes the Min() function of the given column for a set of
     * records that verify the search criteria.
     * 
     * @param _connection Connection to the database.
     * @param _where String with the search criteria.
     * @param _columnName Name of the database column to calculate the function on.
     * @exception SQLException if a database access error occurs.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
            throws SQLException {
        // Same as maxByCriteria but with MIN; the type mapping is done in functionByCriteria.
        return (functionByCriteria(_connection, _where, _columnName, "MIN"));
    }

    /**
     * Method that uses a sequence in the database to get a new value for the key
     * 
     * @throws SQLException a database access error occurs.
     */
    public void newId(Connection _connection) throws SQLException {
        // Draws the next value of sequence CENBDT_SEQ_PANTALLA on the given connection and stores
        // it through setIdPantalla, which marks the key modified and not null so the next insert
        // includes it.
        setIdPantalla(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_PANTALLA",
                this.getClass().getName(), _connection));
    }

    /**
     * Method that uses a sequence in the database to get a new value for the key
     * 
     * @throws SQLException a database access error occurs.
     */
    public void newId() throws SQLException {
        // Borrows a connection from the shared pool just for fetching the sequence value.
        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
            conn = refPool.getConnection();
            newId(conn);
        } finally {
            // The connection goes back to the pool even when the sequence call throws.
            if (conn != null)
                refPool.freeConnection(conn);
        }
    }

}
