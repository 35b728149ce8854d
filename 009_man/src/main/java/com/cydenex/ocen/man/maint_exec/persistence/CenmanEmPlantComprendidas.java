/*
 * Maps one row of table CENMAN_EM_PLANT_COMPRENDIDAS to an object in which each column carries a
 * value, a null flag and a modified flag. Setters raise the modified flag. Insert and update build
 * their SQL from only the modified columns and clear the flags afterwards, and loadResultSet fills
 * an object from a row and also clears them. OPTIMIST_LOCK works as a version number: insert
 * starts it at 1, update and delete match on it and throw GcgcCorruptedRegisterException when no
 * row matches, and update advances it. Static helpers read by key, search with where and order-by
 * text supplied by the caller, count, sum, take max or min, and draw new keys from a sequence.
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

/*
 * Object relational mapping for table CENMAN_EM_PLANT_COMPRENDIDAS.
 */
public class CenmanEmPlantComprendidas {

    /**
     * Caché de sentencias SQL generales de la clase - INSERT para todas las columnas.
     */
    private static final String SQL_INSERT_ALL =
        "INSERT INTO CENMAN_EM_PLANT_COMPRENDIDAS(ID_COMPRENDIDA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_PLANTILLA,ID_PLANT_COMP,OPTIMIST_LOCK)" + " VALUES(?,?,?,?,?,?,?,?)";

    /**
     * Caché de sentencias SQL generales de la clase - DELETE por clave primaria.
     */
    private static final String SQL_DELETE =
        "DELETE FROM" + " CENMAN_EM_PLANT_COMPRENDIDAS" + " WHERE ID_COMPRENDIDA=?" + " AND OPTIMIST_LOCK=?";

    /**
     * Caché de sentencias SQL generales de la clase - SELECT de operaciones de lectura.
     */
    private static final String SQL_READ =
        "SELECT *" + " FROM" + " CENMAN_EM_PLANT_COMPRENDIDAS" + " WHERE ID_COMPRENDIDA=?";


    /*
     * ID_COMPRENDIDA
     * primary key numerica identificadora
     */
    private long idComprendida;
    /**
     * Each column pairs its value with a null flag, which starts true so that a column never set
     * counts as SQL NULL.
     */
    private boolean idComprendidaNull = true;
    /**
     * Modified flags decide which columns insert and update write; setters raise them and the
     * database operations clear them.
     */
    private boolean idComprendidaModified = false;

    /**
     * Getter for primary key column ID_COMPRENDIDA
     */
    public long getIdComprendida() {
        // Returns 0 both for a stored zero and for SQL NULL; isNullIdComprendida tells the two
        // apart.
        return (idComprendida);
    }

    /**
     * Setter for primary key column ID_COMPRENDIDA
     */
    public void setIdComprendida(long _idComprendida) {
        idComprendida = _idComprendida;
        idComprendidaModified = true;
        idComprendidaNull = false;
    }

    public void setNullIdComprendida() {
        // Stores 0 but raises the null flag, so insert, insertAll and update bind SQL NULL rather
        // than this 0.
        idComprendida = 0;
        idComprendidaModified = true;
        idComprendidaNull = true;
    }

        /**
         * Sum method for primary key column ID_COMPRENDIDA
         */
    	  public static double sumIdComprendida(Connection _connection, String _where) throws SQLException {
    	    // Delegates to sumByCriteria, so the result is a double and is 0.0 when no row matches
    	    // the where text.
    	    return sumByCriteria(_connection, _where, "ID_COMPRENDIDA");
      }

    public boolean isNullIdComprendida() {
        return idComprendidaNull;
    }

    /*
     * CREATE_DATE
     */
    private java.sql.Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    /**
     * Getter for column CREATE_DATE
     */
    public java.sql.Date getCreateDate() {
        // Returns the held Date object itself, so changing it from outside changes this object's
        // value without raising createDateModified.
        return (createDate);
    }

    /**
     * Setter for column CREATE_DATE. No hour process.
     */
    public void setCreateDate(java.sql.Date _createDate) {
        // The null flag is taken from the value SQLLanguageHelper returns, not from the argument.
        createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
        createDateModified = true;
        createDateNull = (createDate == null);
    }

    /**
     * Setter for column CREATE_DATE. Full timestamp support.
     */
    public void setCreateDateExtended(java.sql.Date _createDate) {
        // Keeps the argument as given; insert and update bind it as a Timestamp built from
        // getTime, so its time of day reaches the database.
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
    /*
     * UPDATE_DATE
     */
    private java.sql.Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    /**
     * Getter for column UPDATE_DATE
     */
    public java.sql.Date getUpdateDate() {
        return (updateDate);
    }

    /**
     * Setter for column UPDATE_DATE. No hour process.
     */
    public void setUpdateDate(java.sql.Date _updateDate) {
        updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
        updateDateModified = true;
        updateDateNull = (updateDate == null);
    }

    /**
     * Setter for column UPDATE_DATE. Full timestamp support.
     */
    public void setUpdateDateExtended(java.sql.Date _updateDate) {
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
    /*
     * UPDATE_USER
     */
    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    /**
     * Getter for column UPDATE_USER. Returns an empty string for null or "null" values.
     */
    public String getUpdateUser() {
        if (updateUser == null) return "";
        if (updateUser.equals("null")) return "";
        return (updateUser);
    }

    /**
     * Setter for column UPDATE_USER
     */
    public void setUpdateUser(String _updateUser) {
        updateUser = _updateUser;
        updateUserModified = true;
        updateUserNull = (updateUser == null);
    }

    public void setNullUpdateUser() {
        updateUser = null;
        updateUserModified = true;
        updateUserNull = true;
    }

    /**
     * A stored text "null" is not null here: this then reports false while getUpdateUser returns
     * an empty string.
     */
    public boolean isNullUpdateUser() {
        return updateUserNull;
    }
    /*
     * UPDATE_PROGRAM
     */
    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /**
     * Getter for column UPDATE_PROGRAM
     */
    public String getUpdateProgram() {
        // Same rule as getUpdateUser: null or the literal text "null" come back as an empty
        // string, while the field keeps its value for insert and update.
        if (updateProgram == null) return "";
        if (updateProgram.equals("null")) return "";
        return (updateProgram);
    }

    /**
     * Setter for column UPDATE_PROGRAM
     */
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
    /*
     * OPTIMIST_LOCK
     */
    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /**
     * Getter for column OPTIMIST_LOCK
     */
    public long getOptimistLock() {
        // Holds the version the row had when read or last written; update and delete bind it in
        // their WHERE clause, so it must equal the stored value.
        return (optimistLock);
    }

    /**
     * Setter for column OPTIMIST_LOCK
     */
    public void setOptimistLock(long _optimistLock) {
        // Setting it by hand changes which stored version update and delete will match.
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
         * Sum method for column OPTIMIST_LOCK
         */
    	  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    	    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
      }

    public boolean isNullOptimistLock() {
        return optimistLockNull;
    }

    /*
     * ID_PLANTILLA
     */
    private long idPlantilla;
    private boolean idPlantillaNull = true;
    private boolean idPlantillaModified = false;

    /**
     * Getter for column ID_PLANTILLA
     */
    public long getIdPlantilla() {
        return (idPlantilla);
    }

    /**
     * Setter for column ID_PLANTILLA
     */
    public void setIdPlantilla(long _idPlantilla) {
        idPlantilla = _idPlantilla;
        idPlantillaModified = true;
        idPlantillaNull = false;
    }

    public void setNullIdPlantilla() {
        idPlantilla = 0;
        idPlantillaModified = true;
        idPlantillaNull = true;
    }

        /**
         * Sum method for column ID_PLANTILLA
         */
    	  public static double sumIdPlantilla(Connection _connection, String _where) throws SQLException {
    	    return sumByCriteria(_connection, _where, "ID_PLANTILLA");
      }

    public boolean isNullIdPlantilla() {
        return idPlantillaNull;
    }

    /*
     * ID_PLANT_COMP
     */
    private long idPlantComp;
    private boolean idPlantCompNull = true;
    private boolean idPlantCompModified = false;

    /**
     * Getter for column ID_PLANT_COMP
     */
    public long getIdPlantComp() {
        return (idPlantComp);
    }

    /**
     * Setter for column ID_PLANT_COMP
     */
    public void setIdPlantComp(long _idPlantComp) {
        idPlantComp = _idPlantComp;
        idPlantCompModified = true;
        idPlantCompNull = false;
    }

    public void setNullIdPlantComp() {
        idPlantComp = 0;
        idPlantCompModified = true;
        idPlantCompNull = true;
    }

        /**
         * Sum method for column ID_PLANT_COMP
         */
    	  public static double sumIdPlantComp(Connection _connection, String _where) throws SQLException {
    	    return sumByCriteria(_connection, _where, "ID_PLANT_COMP");
      }

    public boolean isNullIdPlantComp() {
        return idPlantCompNull;
    }

    /**
     * Copy operation. Copy all attributes in a new instance.
     */
    public CenmanEmPlantComprendidas copy() {
        // The copy gets its values through the public setters, so each null flag is mirrored and
        // each value goes through the same path a caller would use.
        CenmanEmPlantComprendidas newObj = new CenmanEmPlantComprendidas();
        if (idComprendidaNull) newObj.setNullIdComprendida();
        else newObj.setIdComprendida(getIdComprendida());
        // Dates are copied through setCreateDate and setUpdateDate, not the Extended setters, so
        // they pass through SQLLanguageHelper.simpleDateWithoutTime.
        if (createDateNull) newObj.setNullCreateDate();
        else newObj.setCreateDate(getCreateDate());
        if (updateDateNull) newObj.setNullUpdateDate();
        else newObj.setUpdateDate(getUpdateDate());
        // Because getUpdateUser is used, a stored text "null" is copied as an empty string.
        if (updateUserNull) newObj.setNullUpdateUser();
        else newObj.setUpdateUser(getUpdateUser());
        if (updateProgramNull) newObj.setNullUpdateProgram();
        else newObj.setUpdateProgram(getUpdateProgram());
        if (optimistLockNull) newObj.setNullOptimistLock();
        else newObj.setOptimistLock(getOptimistLock());
        if (idPlantillaNull) newObj.setNullIdPlantilla();
        else newObj.setIdPlantilla(getIdPlantilla());
        if (idPlantCompNull) newObj.setNullIdPlantComp();
        else newObj.setIdPlantComp(getIdPlantComp());
        // Every setter raises its modified flag, so the copy has all columns marked modified and
        // an insert of it writes every column.
        return newObj;
    }

    /**
     * Reset modification flags. Method called after DB operations methods.
     */
    protected void resetModifiedFlags() {
        // Called after insert, insertAll, a successful update and loadResultSet, so a later update
        // sends only the columns changed since then.
        idComprendidaModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateUserModified = false;
        updateProgramModified = false;
        optimistLockModified = false;
        idPlantillaModified = false;
        idPlantCompModified = false;
    }

    /**
     * Set modified flags in one sentence.
     */
    protected void setModifiedFlags() {
        // Used by delete, so that inserting the same object again writes every column.
        idComprendidaModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateUserModified = true;
        updateProgramModified = true;
        optimistLockModified = true;
        idPlantillaModified = true;
        idPlantCompModified = true;
    }

    /**
     * Insert operation. Insert only modified columns (OPTIMIST_LOCK is always inserted)
     */
    public boolean insert(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        // JDBC parameter indexes start at 1.
        int iIndex = 1;
        StringBuffer strColumns = new StringBuffer(123);
        StringBuffer strValues = new StringBuffer(24);
        StringBuffer strSentence;
        // Separator written before each column: a space for the first and a comma afterwards, so
        // the lists never need a trailing comma trimmed.
        char cFirstTime = ' ';

        if (idComprendidaModified) {
            // Column names are wrapped in double quotes in the column list.
            strColumns.append(cFirstTime).append('"').append("ID_COMPRENDIDA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } // if modified
        if (createDateModified) {
            strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } // if modified
        if (updateDateModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } // if modified
        if (updateUserModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } // if modified
        if (updateProgramModified) {
            strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } // if modified
        if (idPlantillaModified) {
            strColumns.append(cFirstTime).append('"').append("ID_PLANTILLA").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } // if modified
        if (idPlantCompModified) {
            strColumns.append(cFirstTime).append('"').append("ID_PLANT_COMP").append('"');
            strValues.append(cFirstTime).append('?');
            cFirstTime = ',';
        } // if modified

        // OPTIMIST_LOCK is appended last with no flag check, so the statement always has at least
        // one column even when nothing was modified.
        strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
        strValues.append(cFirstTime).append('?');
        cFirstTime = ',';

        strSentence =
            new StringBuffer(52 + strColumns.length() + strValues.length());
        // With only ID_COMPRENDIDA and ID_PLANTILLA modified this yields INSERT INTO
        // CENMAN_EM_PLANT_COMPRENDIDAS( "ID_COMPRENDIDA","ID_PLANTILLA","OPTIMIST_LOCK") VALUES (
        // ?,?,?).
        strSentence.append("INSERT INTO CENMAN_EM_PLANT_COMPRENDIDAS(").append(strColumns).append(") VALUES (").append(strValues).append(")");

        try {
            ps = _connection.prepareStatement(strSentence.toString());

            // Binding repeats the same flag tests in the same order as the column list, so iIndex
            // lines up with each placeholder; adding a column means changing both blocks alike.
            if (idComprendidaModified) {
                if (idComprendidaNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, idComprendida);
                iIndex++;
            } // if modified
            if (createDateModified) {
                if (createDateNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                iIndex++;
            } // if modified
            if (updateDateModified) {
                if (updateDateNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                iIndex++;
            } // if modified
            if (updateUserModified) {
                if (updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, updateUser);
                iIndex++;
            } // if modified
            if (updateProgramModified) {
                if (updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, updateProgram);
                iIndex++;
            } // if modified
            if (idPlantillaModified) {
                if (idPlantillaNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, idPlantilla);
                iIndex++;
            } // if modified
            if (idPlantCompModified) {
                if (idPlantCompNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, idPlantComp);
                iIndex++;
            } // if modified

            // The last placeholder is OPTIMIST_LOCK and is always 1 whatever the field held; the
            // field is set to match before executing.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        // Reached only if executeUpdate did not throw; setOptimistLock(1) raised the lock's
        // modified flag, which this clears along with the rest.
        resetModifiedFlags();
        return true;
    }

    /**
     * InsertAll operation. Insert all the columns.
     */
    public boolean insertAll(Connection _connection) throws SQLException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps =
_connection.prepareStatement(SQL_INSERT_ALL);

            // Placeholders follow the column order of SQL_INSERT_ALL, which puts ID_PLANTILLA and
            // ID_PLANT_COMP before OPTIMIST_LOCK; modified flags play no part here.
            if (idComprendidaNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, idComprendida);
            iIndex++;

            if (createDateNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;

            if (updateDateNull) ps.setNull(iIndex, Types.DATE);
                else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            iIndex++;

            if (updateUserNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, updateUser);
            iIndex++;

            if (updateProgramNull) ps.setNull(iIndex, Types.VARCHAR);
                else ps.setString(iIndex, updateProgram);
            iIndex++;

            if (idPlantillaNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, idPlantilla);
            iIndex++;

            if (idPlantCompNull) ps.setNull(iIndex, Types.NUMERIC);
                else ps.setLong(iIndex, idPlantComp);
            iIndex++;


            // As in insert, the stored version always starts at 1 and the field is set to match.
            ps.setLong(iIndex, 1);
            setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Update operation.
     */
    public boolean update(Connection _connection) throws SQLException,
        GcgcCorruptedRegisterException {
        PreparedStatement psUpdate = null;
        int iIndex;
        StringBuffer strSet = new StringBuffer(139);
        StringBuffer strSentence;
        long lNextOptimistLock = 1;
        // Set only by data columns, so a change to OPTIMIST_LOCK alone never leads to a statement.
        boolean hasColumnToUpdate = false;

        char cFirstTime = ' ';

        if (idComprendidaModified) {
            strSet.append(cFirstTime).append("ID_COMPRENDIDA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // if modified
        if (createDateModified) {
            strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // if modified
        if (updateDateModified) {
            strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // if modified
        if (updateUserModified) {
            strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // if modified
        if (updateProgramModified) {
            strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // if modified
        if (idPlantillaModified) {
            strSet.append(cFirstTime).append("ID_PLANTILLA").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // if modified
        if (idPlantCompModified) {
            strSet.append(cFirstTime).append("ID_PLANT_COMP").append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        } // if modified


        // The lock goes last in the SET list, just before the two WHERE placeholders.
        strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

        // With no modified data column nothing runs, the flags and the lock stay as they are, and
        // true is still returned.
        if (hasColumnToUpdate) {
            strSentence = new StringBuffer(83 + strSet.length());
            strSentence.append("UPDATE CENMAN_EM_PLANT_COMPRENDIDAS SET ").append(strSet).append(" WHERE ID_COMPRENDIDA=? AND OPTIMIST_LOCK=?");

            try {
                psUpdate = _connection.prepareStatement(strSentence.toString());

                iIndex = 1;
                if (idComprendidaModified) {
                if (idComprendidaNull) psUpdate.setNull(iIndex, Types.NUMERIC);			else psUpdate.setLong(iIndex, idComprendida);
                    iIndex++;
                } // if modified
                if (createDateModified) {
                if (createDateNull) psUpdate.setNull(iIndex, Types.DATE);			else psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    iIndex++;
                } // if modified
                if (updateDateModified) {
                if (updateDateNull) psUpdate.setNull(iIndex, Types.DATE);			else psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    iIndex++;
                } // if modified
                if (updateUserModified) {
                if (updateUserNull) psUpdate.setNull(iIndex, Types.VARCHAR);			else psUpdate.setString(iIndex, updateUser);
                    iIndex++;
                } // if modified
                if (updateProgramModified) {
                if (updateProgramNull) psUpdate.setNull(iIndex, Types.VARCHAR);			else psUpdate.setString(iIndex, updateProgram);
                    iIndex++;
                } // if modified
                if (idPlantillaModified) {
                if (idPlantillaNull) psUpdate.setNull(iIndex, Types.NUMERIC);			else psUpdate.setLong(iIndex, idPlantilla);
                    iIndex++;
                } // if modified
                if (idPlantCompModified) {
                if (idPlantCompNull) psUpdate.setNull(iIndex, Types.NUMERIC);			else psUpdate.setLong(iIndex, idPlantComp);
                    iIndex++;
                } // if modified

                // The version cycles from 1 to 99: 5 becomes 6, and 99 wraps to 1. The next value
                // comes from the in-memory lock.
                if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
                else lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock); iIndex++;
                // WHERE binds the in-memory idComprendida and the old lock; if ID_COMPRENDIDA was
                // modified, the key bound here is the new value.
                psUpdate.setLong(iIndex, idComprendida); iIndex++;
                psUpdate.setLong(iIndex, optimistLock);

                // Zero rows means no stored row has this key with this version; the exception
                // skips the lock advance and the flag reset below.
                if (psUpdate.executeUpdate() == 0)      throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_COMPRENDIDAS");
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
            // Only after success does the object hold the version just written, so the next update
            // or delete matches it.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
            } // if hasColumnToUpdate
        return true;
    }

    /**
     * Delete operation
     */
    public boolean delete(Connection _connection) throws SQLException,
        GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex = 1;

        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            // The row is matched by key and current version together, as in update.
            ps.setLong(iIndex, idComprendida);
            iIndex++;
            ps.setLong(iIndex, optimistLock);

            // Zero rows deleted raises the same exception and message as update.
            if (ps.executeUpdate() == 0)    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_COMPRENDIDAS");
        } finally {
            if (ps != null) ps.close();
        }
        // Marks every column modified so that a following insert of this object writes all
        // columns; the lock value is left as it was.
        setModifiedFlags();
        return true;
    }

    /**
     * Read operation.
     */
    public static CenmanEmPlantComprendidas read(Connection _connection,
                                                 long _idComprendida) throws SQLException {

        CenmanEmPlantComprendidas refCenmanEmPlantComprendidas= null;
        PreparedStatement ps = null;
        int iIndex = 1;

        refCenmanEmPlantComprendidas = new CenmanEmPlantComprendidas();
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idComprendida);
        iIndex++;

        ResultSet rs = ps.executeQuery();
        // Only the first row is loaded; when no row matches, null is returned rather than an empty
        // object.
        if (rs.next()) refCenmanEmPlantComprendidas.loadResultSet(rs);
        else refCenmanEmPlantComprendidas = null;

        // Under JDBC, closing the statement also closes its ResultSet.
        ps.close();
        return refCenmanEmPlantComprendidas;
    }

    /**
     * Fills the object from a resultSet passed as argument. This method only brings the data to the
     * internal object structures but don't change the cursor position.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException {

    	// getLong returns 0 for SQL NULL, so wasNull must be read right after each get to set the
    	// null flag.
    	idComprendida = _rs.getLong("ID_COMPRENDIDA");
        idComprendidaNull = _rs.wasNull();




        // The column is read twice and wasNull below reflects the second getDate; the value is
        // rewrapped as a new java.sql.Date from its millisecond time.
        if (_rs.getDate("CREATE_DATE") != null)
          createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
        else createDate=null;
       createDateNull = _rs.wasNull();



        if (_rs.getDate("UPDATE_DATE") != null)
          updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
        else updateDate=null;
       updateDateNull = _rs.wasNull();


       updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();


       updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();


    	optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();


    	idPlantilla = _rs.getLong("ID_PLANTILLA");
        idPlantillaNull = _rs.wasNull();


    	idPlantComp = _rs.getLong("ID_PLANT_COMP");
        idPlantCompNull = _rs.wasNull();



        // A freshly loaded object has no modified columns, so update on it sends nothing until a
        // setter is called.
        resetModifiedFlags();
    }


    /**
     * Search into database using the argument as 'where' clause and order the results using the sort argument as
     * 'order by' clause. Return a Vector of this object instances.
     */
    public static Vector search(Connection _connection, String _where,
                                String _sort) throws SQLException {
        Statement myStatement;
        Vector myCenmanEmPlantComprendidases;
        String query = "SELECT * FROM CENMAN_EM_PLANT_COMPRENDIDAS ";

        // _where and _sort go into the SQL text as given, and blank or whitespace-only values are
        // skipped. For example, _where "ID_PLANTILLA = 5" and _sort "ID_COMPRENDIDA" give SELECT *
        // FROM CENMAN_EM_PLANT_COMPRENDIDAS WHERE ID_PLANTILLA = 5  ORDER BY ID_COMPRENDIDA.
        if ((_where != null) && (_where.trim().length() > 0))            query = query + "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() > 0))            query = query + " ORDER BY " + _sort + " ";

        myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // When no row matches, an empty Vector is returned, never null.
        myCenmanEmPlantComprendidases = new Vector();

        while (ls_rs.next()) {
            CenmanEmPlantComprendidas myCenmanEmPlantComprendidas=  new CenmanEmPlantComprendidas();
            // Each row gets its own new instance, loaded with its modified flags clear.
            myCenmanEmPlantComprendidas.loadResultSet(ls_rs);
            myCenmanEmPlantComprendidases.addElement(myCenmanEmPlantComprendidas);
        } // while next in result set

        ls_rs.close();
        myStatement.close();
        return myCenmanEmPlantComprendidases;
    }

    /**
     * Builds an iterator
     */
    public static ISQLIterator searchIterator(Connection _connection,
                                              String _where, String _sort) throws SQLException {
        Statement myStatement;
        ISQLIterator itCenmanEmPlantComprendidases;
        String query = "SELECT * FROM CENMAN_EM_PLANT_COMPRENDIDAS ";

        if ((_where != null) && (_where.trim().length() > 0))            query = query + "WHERE " + _where + " ";
        if ((_sort != null) && (_sort.trim().length() > 0))            query = query + " ORDER BY " + _sort + " ";

        // The statement and its ResultSet stay open and pass to SQLIterator; the caller must call
        // the iterator's close to release them.
        myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        itCenmanEmPlantComprendidases = new SQLIterator(ls_rs);
        return itCenmanEmPlantComprendidases;
    }

  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    Statement myStatement;


    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PLANT_COMPRENDIDAS ";

    // The where text is added the same way as in search.
    if ((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";

        myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

  	 	// COUNT(*) returns one row even when nothing matches, so the result of next is not
  	 	// checked.
  	 	ls_rs.next();
   	long ll_recordCount=ls_rs.getLong("RECORD_COUNT");

        ls_rs.close();
        myStatement.close();
        return ll_recordCount;
    }

  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    Statement myStatement;

    // _columnName goes into the SQL text unquoted; the callers in this class pass fixed column
    // names.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PLANT_COMPRENDIDAS ";

    if ((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";

        myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);

  	 	ls_rs.next();
   	// SUM over no rows is NULL, which getDouble returns as 0.0.
   	double ld_sumatory=ls_rs.getDouble("SUMATORY");

        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    Statement myStatement;

    // For example, _function "MAX" and _columnName "ID_PLANTILLA" give SELECT MAX(ID_PLANTILLA) AS
    // CALCULATION FROM CENMAN_EM_PLANT_COMPRENDIDAS.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PLANT_COMPRENDIDAS ";

    if ((_where != null) && (_where.trim().length() > 0))
      query = query + "WHERE " + _where + " ";

        myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
 	Object obj_result=null;

  	 	if(ls_rs.next()){
   		obj_result=ls_rs.getObject("CALCULATION");
  		// Numeric results come back as Double and timestamps as java.sql.Date; other types pass
  		// through unchanged, and null comes back when the aggregate is NULL or there is no row.
  		if(obj_result instanceof java.math.BigDecimal)
  			obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
  		else if(obj_result instanceof java.sql.Timestamp)
  			obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
  		}

        ls_rs.close();
        myStatement.close();
        return obj_result;
    }

    /**
     * Unlike the sum helpers, the column here is any text the caller gives, and the result type
     * depends on that column after the conversion in functionByCriteria.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    		throws SQLException
    {
    	return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName)
			throws SQLException
	{
		// Same as maxByCriteria, with MIN as the aggregate.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

    public void newId(Connection _connection) throws SQLException {
	    // Takes the next value of CENMAN_SEQ_EM_PLANT_COMPRENDI from the default generator,
	    // passing the class name, and stores it as the key, which raises its modified flag so that
	    // insert includes it.
	    setIdComprendida(
	    	SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_PLANT_COMPRENDI",getClass().getName(),_connection));

    }

    public void newId() throws SQLException {
        // Borrows a connection from Pool only for the sequence call and hands it back in finally,
        // even when the call throws.
        Pool refPool = Pool.getInstance();
        Connection conn=null;
    	try	{
        	conn=refPool.getConnection();
        	newId(conn);
    		}
    	finally	{
    		if (conn!=null) refPool.freeConnection(conn);
    	}

    }

    /**
     * Inner class implementing an iterator
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        /**
         * True while the cursor sits on a row that has not yet been handed out.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException {
            rs = _rs;
            // Moves ahead once here, so an empty result starts with ne false and next is never
            // called on it.
            ne = rs.next();
        }

        /**
         * Check if next exists
         */
        public boolean hasNext() throws SQLException {
            // Reports the look-ahead without moving the cursor, so repeated calls give the same
            // answer.
            return ne;
        }

        /**
         * Return next element
         */
        public Object next() throws SQLException {
            // Loads the current row, then moves ahead so that ne answers hasNext for the following
            // call; past the end it throws NoSuchElementException.
            if (hasNext()) {
                CenmanEmPlantComprendidas myCenmanEmPlantComprendidas = new CenmanEmPlantComprendidas();
                myCenmanEmPlantComprendidas.loadResultSet(rs);
                ne = rs.next();
                return myCenmanEmPlantComprendidas;
            } // if hasNext
            else throw new NoSuchElementException();
        }

        /**
         * Close iterator
         */
        public void close() throws SQLException {
            // Closes the statement created in searchIterator, which under JDBC also closes rs,
            // before rs.close runs.
            rs.getStatement().close();
            rs.close();
        }
    }
}
