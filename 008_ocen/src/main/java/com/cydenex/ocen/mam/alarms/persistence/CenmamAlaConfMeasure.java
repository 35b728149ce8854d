/*
 * Maps one row of CENMAM_ALA_CONF_MEASURE to an object whose columns each have a value, a null
 * flag and a modified flag. Setters and loadResultSet set these flags. insert and update then
 * build their SQL only from the modified columns, and insertAll writes every column. OPTIMIST_LOCK
 * works as a version counter: inserts write 1, update raises it within 1..99 and needs the stored
 * value to match, and delete also matches it. When no row matches, both throw
 * GcgcCorruptedRegisterException. Static methods read by key, search with caller-supplied WHERE
 * and ORDER BY fragments (as a Vector or a row-by-row iterator), count, sum, and take MAX or MIN,
 * while newId draws keys from a named sequence.
 */
package com.cydenex.ocen.mam.alarms.persistence;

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
 * A new instance has every column flagged null and unmodified, so until a setter or loadResultSet
 * runs, insert and update write only OPTIMIST_LOCK or nothing at all.
 */
public class CenmamAlaConfMeasure {
    /**
     * insertAll binds its nine parameters in exactly this column order, so a column added or moved
     * here must be moved in insertAll's binding sequence too, or values land in the wrong columns.
     */
    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_ALA_CONF_MEASURE(ID_ALA_CONF_MEA,ID_ALARM_TYPE,COD_TYPE_MEA,MULTI_VALUE,"
    	+ "CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
    /**
     * Matching on OPTIMIST_LOCK as well as the key means a row whose lock was raised by another
     * update since this object read it is not deleted.
     */
    private static final String SQL_DELETE = "DELETE FROM CENMAM_ALA_CONF_MEASURE WHERE ID_ALA_CONF_MEA=? "
    	+ "AND OPTIMIST_LOCK=?";
    /**
     * loadResultSet reads columns by name, so the column order returned by SELECT * does not
     * matter.
     */
    private static final String SQL_READ = "SELECT * FROM CENMAM_ALA_CONF_MEASURE WHERE ID_ALA_CONF_MEA=?";

    /**
     * A primitive long cannot hold SQL NULL, so each column keeps its value plus a null flag (true
     * until a value is set or loaded) and a modified flag that decides whether insert and update
     * include the column.
     */
    private long idAlaConfMea;
    private boolean idAlaConfMeaNull = true;
    private boolean idAlaConfMeaModified = false;

    /** 
     * Clave primaria
     */
    public long getIdAlaConfMea() {
      // Returns 0 while the key is null; only isNullIdAlaConfMea tells that case apart from a
      // stored key of 0.
      return idAlaConfMea;
    }

    /** 
     * Clave primaria
     */
    public void setIdAlaConfMea(long _idAlaConfMea) {
      idAlaConfMea = _idAlaConfMea;
      // Marking the column modified puts it into the next insert column list or update SET list.
      idAlaConfMeaModified = true;
      idAlaConfMeaNull = false;
    }

    /** 
     * Clave primaria
     */
    public void setNullIdAlaConfMea() {
      // The 0 is only a placeholder; writers check the null flag first and bind SQL NULL, never
      // this 0.
      idAlaConfMea = 0;
      idAlaConfMeaModified = true;
      idAlaConfMeaNull = true;
    }

    /** 
     * Clave primaria
     */
    public static double sumIdAlaConfMea(Connection _connection, String _where) throws SQLException {
      // Sums the key column over the rows matching _where, or over the whole table when _where is
      // null or blank.
      return sumByCriteria(_connection, _where, "ID_ALA_CONF_MEA");
    }

    public boolean isNullIdAlaConfMea() {return idAlaConfMeaNull;}

    private long idAlarmType;
    private boolean idAlarmTypeNull = true;
    private boolean idAlarmTypeModified = false;

    /** 
     * Tipo de alarma para el que esta definida la medida
     */
    public long getIdAlarmType() {
      return idAlarmType;
    }

    /** 
     * Tipo de alarma para el que esta definida la medida
     */
    public void setIdAlarmType(long _idAlarmType) {
      idAlarmType = _idAlarmType;
      idAlarmTypeModified = true;
      idAlarmTypeNull = false;
    }

    /** 
     * Tipo de alarma para el que esta definida la medida
     */
    public void setNullIdAlarmType() {
      idAlarmType = 0;
      idAlarmTypeModified = true;
      idAlarmTypeNull = true;
    }

    /** 
     * Tipo de alarma para el que esta definida la medida
     */
    public static double sumIdAlarmType(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "ID_ALARM_TYPE");
    }

    public boolean isNullIdAlarmType() {return idAlarmTypeNull;}

    private String codTypeMea;
    private boolean codTypeMeaNull = true;
    private boolean codTypeMeaModified = false;

    /** 
     * Tipo de medida
     */
    public String getCodTypeMea() {
      // Both a Java null and the literal text "null" come back as "", so callers must use
      // isNullCodTypeMea to tell a null column from an empty one.
      if (codTypeMea == null) return "";
      if (codTypeMea.equals("null")) return "";
      return codTypeMea;
    }

    /** 
     * Tipo de medida
     */
    public void setCodTypeMea(String _codTypeMea) {
      codTypeMea = _codTypeMea;
      codTypeMeaModified = true;
      // Passing null has the same effect as setNullCodTypeMea: the column is still marked modified
      // and is written as SQL NULL.
      codTypeMeaNull = codTypeMea == null;
    }

    /** 
     * Tipo de medida
     */
    public void setNullCodTypeMea() {
      codTypeMea = null;
      codTypeMeaModified = true;
      codTypeMeaNull = true;
    }

    public boolean isNullCodTypeMea() {return codTypeMeaNull;}

    private boolean multiValue;
    private boolean multiValueNull = true;
    private boolean multiValueModified = false;

    /** 
     * Flag que indica si se mostrara mas de un valor (serie temporal)
     */
    public boolean getMultiValue() {
      // Returns false both for a stored 0 and for a null column; isNullMultiValue separates the
      // two.
      return multiValue;
    }

    /** 
     * Flag que indica si se mostrara mas de un valor (serie temporal)
     */
    public void setMultiValue(boolean _multiValue) {
      multiValue = _multiValue;
      multiValueModified = true;
      multiValueNull = false;
    }

    /** 
     * Flag que indica si se mostrara mas de un valor (serie temporal)
     */
    public void setNullMultiValue() {
      multiValue = false;
      multiValueModified = true;
      multiValueNull = true;
    }

    /** 
     * Flag que indica si se mostrara mas de un valor (serie temporal)
     */
    public static double sumMultiValue(Connection _connection, String _where) throws SQLException {
      // Writers store the flag as 1 or 0, so this sum equals the number of matching rows whose
      // flag is 1; null rows add nothing.
      return sumByCriteria(_connection, _where, "MULTI_VALUE");
    }

    public boolean isNullMultiValue() {return multiValueNull;}

    private long optimistLock;
    private boolean optimistLockNull = true;
    private boolean optimistLockModified = false;

    /** 
     * Control optimista de concurrencia
     */
    public long getOptimistLock() {
      // Holds the lock value last loaded or written; update and delete put it in their WHERE
      // clause, so it must match the stored row.
      return optimistLock;
    }

    /** 
     * Control optimista de concurrencia
     */
    public void setOptimistLock(long _optimistLock) {
      // Setting only the lock does not make update run a statement, because update's check for
      // changed columns ignores OPTIMIST_LOCK.
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
    }

    /** 
     * Control optimista de concurrencia
     */
    public void setNullOptimistLock() {
      optimistLock = 0;
      optimistLockModified = true;
      optimistLockNull = true;
    }

    /** 
     * Control optimista de concurrencia
     */
    public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
    }

    public boolean isNullOptimistLock() {return optimistLockNull;}

    private Date createDate;
    private boolean createDateNull = true;
    private boolean createDateModified = false;

    /** 
     * Fecha de insercion de la fila.
     */
    public Date getCreateDate() {
      return createDate;
    }

    /** 
     * Fecha de insercion de la fila.
     */
    public void setCreateDate(Date _createDate) {
      // The argument passes through SQLLanguageHelper.simpleDateWithoutTime, and the null flag
      // follows that helper's result, not the raw argument.
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      createDateModified = true;
      createDateNull = createDate == null;
    }

    /** 
     * Fecha de insercion de la fila.
     */
    public void setCreateDateExtended(Date _createDate) {
      // Stores the argument as given, with no helper applied; insert and update send it as a
      // Timestamp, so any time of day it holds is written.
      createDate = _createDate;
      createDateModified = true;
      createDateNull = createDate == null;
    }

    /** 
     * Fecha de insercion de la fila.
     */
    public void setNullCreateDate() {
      createDate = null;
      createDateModified = true;
      createDateNull = true;
    }

    public boolean isNullCreateDate() {return createDateNull;}

    private Date updateDate;
    private boolean updateDateNull = true;
    private boolean updateDateModified = false;

    /** 
     * Fecha de actualizacion de la fila.
     */
    public Date getUpdateDate() {
      return updateDate;
    }

    /** 
     * Fecha de actualizacion de la fila.
     */
    public void setUpdateDate(Date _updateDate) {
      // Same as setCreateDate: the helper's result is stored, and a null result marks the column
      // null.
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      updateDateModified = true;
      updateDateNull = updateDate == null;
    }

    /** 
     * Fecha de actualizacion de la fila.
     */
    public void setUpdateDateExtended(Date _updateDate) {
      // Stores the argument unchanged, keeping whatever time part the Date carries.
      updateDate = _updateDate;
      updateDateModified = true;
      updateDateNull = updateDate == null;
    }

    /** 
     * Fecha de actualizacion de la fila.
     */
    public void setNullUpdateDate() {
      updateDate = null;
      updateDateModified = true;
      updateDateNull = true;
    }

    public boolean isNullUpdateDate() {return updateDateNull;}

    private String updateProgram;
    private boolean updateProgramNull = true;
    private boolean updateProgramModified = false;

    /** 
     * Nombre del programa que ha actualizado la fila.
     */
    public String getUpdateProgram() {
      // As with the other string getters, null and the literal "null" both read as "".
      if (updateProgram == null) return "";
      if (updateProgram.equals("null")) return "";
      return updateProgram;
    }

    /** 
     * Nombre del programa que ha actualizado la fila.
     */
    public void setUpdateProgram(String _updateProgram) {
      updateProgram = _updateProgram;
      updateProgramModified = true;
      // A null argument marks the column null while still flagging it modified.
      updateProgramNull = updateProgram == null;
    }

    /** 
     * Nombre del programa que ha actualizado la fila.
     */
    public void setNullUpdateProgram() {
      updateProgram = null;
      updateProgramModified = true;
      updateProgramNull = true;
    }

    public boolean isNullUpdateProgram() {return updateProgramNull;}

    private String updateUser;
    private boolean updateUserNull = true;
    private boolean updateUserModified = false;

    /** 
     * Nombre del usuario que ha actualizado la fila.
     */
    public String getUpdateUser() {
      // Returns "" for a null column; isNullUpdateUser is the way to detect SQL NULL.
      if (updateUser == null) return "";
      if (updateUser.equals("null")) return "";
      return updateUser;
    }

    /** 
     * Nombre del usuario que ha actualizado la fila.
     */
    public void setUpdateUser(String _updateUser) {
      updateUser = _updateUser;
      updateUserModified = true;
      // A null argument is the same as setNullUpdateUser.
      updateUserNull = updateUser == null;
    }

    /** 
     * Nombre del usuario que ha actualizado la fila.
     */
    public void setNullUpdateUser() {
      updateUser = null;
      updateUserModified = true;
      updateUserNull = true;
    }

    public boolean isNullUpdateUser() {return updateUserNull;}

    /**
     * Builds the copy only through public setters, so every column in the new object is marked
     * modified, including null ones. For example, copying an object with only idAlarmType set
     * gives a copy whose next insert writes ID_ALARM_TYPE with a value and every other column as
     * NULL, with the lock restarting at 1.
     */
    public CenmamAlaConfMeasure copy() {
        CenmamAlaConfMeasure newObj = new CenmamAlaConfMeasure();
        if (idAlaConfMeaNull) {
          newObj.setNullIdAlaConfMea(); 
        }
        else {
          newObj.setIdAlaConfMea(getIdAlaConfMea());
        }
        if (idAlarmTypeNull) {
          newObj.setNullIdAlarmType(); 
        }
        else {
          newObj.setIdAlarmType(getIdAlarmType());
        }
        if (codTypeMeaNull) {
          newObj.setNullCodTypeMea(); 
        }
        else {
          newObj.setCodTypeMea(getCodTypeMea());
        }
        if (multiValueNull) {
          newObj.setNullMultiValue(); 
        }
        else {
          newObj.setMultiValue(getMultiValue());
        }
        if (optimistLockNull) {
          newObj.setNullOptimistLock(); 
        }
        else {
          newObj.setOptimistLock(getOptimistLock());
        }
        if (createDateNull) {
          newObj.setNullCreateDate(); 
        }
        else {
          newObj.setCreateDate(getCreateDate());
        }
        if (updateDateNull) {
          newObj.setNullUpdateDate(); 
        }
        else {
          newObj.setUpdateDate(getUpdateDate());
        }
        if (updateProgramNull) {
          newObj.setNullUpdateProgram(); 
        }
        else {
          newObj.setUpdateProgram(getUpdateProgram());
        }
        if (updateUserNull) {
          newObj.setNullUpdateUser(); 
        }
        else {
          newObj.setUpdateUser(getUpdateUser());
        }
        return newObj;
    }

    /** 
     * Pone todos los flag de modificacion a false.
     */
    protected void resetModifiedFlags() {
        // Called after a successful write or a load so the object counts as matching its row; a
        // later update then sends only the changes made after this point.
        idAlaConfMeaModified = false;
        idAlarmTypeModified = false;
        codTypeMeaModified = false;
        multiValueModified = false;
        optimistLockModified = false;
        createDateModified = false;
        updateDateModified = false;
        updateProgramModified = false;
        updateUserModified = false;
    }

    /** 
     * Pone todos los flag de modificacion a true.
     */
    protected void setModifiedFlags() {
        // Used after delete so that a later insert on the same object writes every column, nulls
        // included, not only the ones changed since the last write.
        idAlaConfMeaModified = true;
        idAlarmTypeModified = true;
        codTypeMeaModified = true;
        multiValueModified = true;
        optimistLockModified = true;
        createDateModified = true;
        updateDateModified = true;
        updateProgramModified = true;
        updateUserModified = true;
    }

    public boolean insert(
        Connection _connection) 
    throws SQLException {
        // The column list and placeholder list grow in step. cFirstTime starts as a space and
        // becomes a comma after the first entry, so commas appear only between entries. With only
        // idAlarmType and codTypeMea modified the lists become `
        // "ID_ALARM_TYPE","COD_TYPE_MEA","OPTIMIST_LOCK"` and ` ?,?,?`.
        StringBuffer strColumns = new StringBuffer(138);
        StringBuffer strValues = new StringBuffer(27);
        char cFirstTime = ' ';
        if (idAlaConfMeaModified) {
            strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("ID_ALA_CONF_MEA");strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (idAlarmTypeModified) {
            strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("ID_ALARM_TYPE");strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (codTypeMeaModified) {
            strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("COD_TYPE_MEA");strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (multiValueModified) {
            strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("MULTI_VALUE");strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (createDateModified) {
            strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("CREATE_DATE");strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (updateDateModified) {
            strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("UPDATE_DATE");strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (updateProgramModified) {
            strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("UPDATE_PROGRAM");strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        if (updateUserModified) {
            strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');
            strValues.append(cFirstTime); strValues.append('?');
            cFirstTime = ',';
        }
        // OPTIMIST_LOCK is always appended, so the statement has at least one column even when no
        // setter was called.
        strColumns.append(cFirstTime); strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');
        strValues.append(cFirstTime); strValues.append('?');
        cFirstTime = ',';
        // The 47 only sizes the buffer for the fixed INSERT text; a wrong guess costs a resize,
        // not a failure.
        StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
        strSentence.append("INSERT INTO CENMAM_ALA_CONF_MEASURE("); strSentence.append(strColumns); strSentence.append(") VALUES ");strSentence.append("("); strSentence.append(strValues); strSentence.append(")");
        PreparedStatement ps = null;
        // Parameters are numbered in the same order the columns were appended above; a column
        // added to one sequence must be added to the other at the same position, or every later
        // value shifts by one.
        int iIndex= 1;
        try {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idAlaConfMeaModified) {
                if (idAlaConfMeaNull) {
                  // The null flag wins over the stored value, so a column set via setNull is bound
                  // as NULL even though its field holds 0.
                  ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                  ps.setLong(iIndex, idAlaConfMea);
                }
                iIndex++;
            }
            if (idAlarmTypeModified) {
                if (idAlarmTypeNull) {
                  ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                  ps.setLong(iIndex, idAlarmType);
                }
                iIndex++;
            }
            if (codTypeMeaModified) {
                if (codTypeMeaNull) {
                  ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                  ps.setString(iIndex, codTypeMea);
                }
                iIndex++;
            }
            if (multiValueModified) {
                if (multiValueNull) {
                  ps.setNull(iIndex, Types.NUMERIC);
                }
                else {
                  // The boolean is written as the number 1 or 0, which loadResultSet turns back
                  // into true or false with getBoolean.
                  if (multiValue) {
                    ps.setInt(iIndex, 1);
                  } else {
                    ps.setInt(iIndex, 0);
                  }
                }
                iIndex++;
            }
            if (createDateModified) {
                if (createDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    // The Date is sent as a Timestamp built from its milliseconds, so the time
                    // part it holds reaches the database; a null date is bound with Types.DATE.
                    ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                }
                iIndex++;
            }
            if (updateDateModified) {
                if (updateDateNull) {
                    ps.setNull(iIndex, Types.DATE);
                } else {
                    ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                }
                iIndex++;
            }
            if (updateProgramModified) {
                if (updateProgramNull) {
                  ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                  ps.setString(iIndex, updateProgram);
                }
                iIndex++;
            }
            if (updateUserModified) {
                if (updateUserNull) {
                  ps.setNull(iIndex, Types.VARCHAR);
                }
                else {
                  ps.setString(iIndex, updateUser);
                }
                iIndex++;
            }
            // New rows always start with lock 1, and the object's lock is set to match so that a
            // following update or delete finds the row. setOptimistLock marks the lock modified,
            // but the reset below clears that.
            ps.setLong(iIndex, 1);setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            // The statement is closed even when executeUpdate throws; the exception then skips the
            // flag reset, so a retry writes the same columns again.
            if (ps != null) ps.close();
        }
        // Reached only after the row was inserted, so the object now counts as clean.
        resetModifiedFlags();
        return true;
    }

    /**
     * Ignores the modified flags and writes all nine columns, binding SQL NULL wherever a null
     * flag is set. For example, an object with only its key set inserts that key, NULL in the
     * other seven data columns and lock 1.
     */
    public boolean insertAll(
    	Connection _connection) 
    throws SQLException {
        PreparedStatement ps = null;
        int iIndex= 1;
        try {
            ps = _connection.prepareStatement(SQL_INSERT_ALL);
            if (idAlaConfMeaNull) {
              ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
              ps.setLong(iIndex, idAlaConfMea);
            }
            iIndex++;
            if (idAlarmTypeNull) {
              ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
              ps.setLong(iIndex, idAlarmType);
            }
            iIndex++;
            if (codTypeMeaNull) {
              ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
              ps.setString(iIndex, codTypeMea);
            }
            iIndex++;
            if (multiValueNull) {
              ps.setNull(iIndex, Types.NUMERIC);
            }
            else {
              ps.setInt(iIndex, multiValue ? 1 : 0);
            }
            iIndex++;
            if (createDateNull) {
              ps.setNull(iIndex, Types.DATE);
            }
            else {
              ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            }
            iIndex++;
            if (updateDateNull) {
              ps.setNull(iIndex, Types.DATE);
            }
            else {
              ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            }
            iIndex++;
            if (updateProgramNull) {
              ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
              ps.setString(iIndex, updateProgram);
            }
            iIndex++;
            if (updateUserNull) {
              ps.setNull(iIndex, Types.VARCHAR);
            }
            else {
              ps.setString(iIndex, updateUser);
            }
            iIndex++;
            // As in insert, the new row's lock is always 1 and the object's lock follows it.
            ps.setLong(iIndex, 1);setOptimistLock(1);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
        }
        resetModifiedFlags();
        return true;
    }

    /**
     * Builds a SET list only from modified columns and updates the row only if its key and lock
     * still match the values held here.
     */
    public boolean  update(
        Connection _connection) 
    throws SQLException, GcgcCorruptedRegisterException {
        StringBuffer strSet = new StringBuffer(156);
        char cFirstTime = ' ';
        // Tracks data columns only; OPTIMIST_LOCK is added unconditionally below but does not by
        // itself cause an update.
        boolean hasColumnToUpdate = false;
        long lNextOptimistLock = 1;
        if (idAlaConfMeaModified) {
            strSet.append(cFirstTime); strSet.append("ID_ALA_CONF_MEA");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (idAlarmTypeModified) {
            strSet.append(cFirstTime); strSet.append("ID_ALARM_TYPE");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (codTypeMeaModified) {
            strSet.append(cFirstTime); strSet.append("COD_TYPE_MEA");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (multiValueModified) {
            strSet.append(cFirstTime); strSet.append("MULTI_VALUE");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (createDateModified) {
            strSet.append(cFirstTime); strSet.append("CREATE_DATE");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateDateModified) {
            strSet.append(cFirstTime); strSet.append("UPDATE_DATE");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateProgramModified) {
            strSet.append(cFirstTime); strSet.append("UPDATE_PROGRAM");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        if (updateUserModified) {
            strSet.append(cFirstTime); strSet.append("UPDATE_USER");strSet.append("=?");
            cFirstTime = ',';
            hasColumnToUpdate = true;
        }
        // OPTIMIST_LOCK is always the last SET entry, so its new value is bound after every
        // modified column.
        strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK");strSet.append("=?");
        // When nothing was modified, no statement runs, the lock stays unchanged and the method
        // still returns true.
        if (hasColumnToUpdate) {
            StringBuffer strSentence = new StringBuffer(79 + strSet.length());
            strSentence.append("UPDATE CENMAM_ALA_CONF_MEASURE SET "); strSentence.append(strSet);
            // Final parameter order is: the modified column values, then the new lock, then the
            // key, then the lock the object currently holds.
            strSentence.append(" WHERE ID_ALA_CONF_MEA=? AND OPTIMIST_LOCK=?");
            PreparedStatement psUpdate = null;
            int iIndex= 1;
            try {
                    psUpdate = _connection.prepareStatement(strSentence.toString());
                if (idAlaConfMeaModified) {
                    if (idAlaConfMeaNull) {
                      psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                      psUpdate.setLong(iIndex, idAlaConfMea);
                    }
                    iIndex++;
                }
                if (idAlarmTypeModified) {
                    if (idAlarmTypeNull) {
                      psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                      psUpdate.setLong(iIndex, idAlarmType);
                    }
                    iIndex++;
                }
                if (codTypeMeaModified) {
                    if (codTypeMeaNull) {
                      psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                      psUpdate.setString(iIndex, codTypeMea);
                    }
                    iIndex++;
                }
                if (multiValueModified) {
                    if (multiValueNull) {
                      psUpdate.setNull(iIndex, Types.NUMERIC);
                    }
                    else {
                      if (multiValue) {
                        psUpdate.setInt(iIndex, 1);
                      } else {
                        psUpdate.setInt(iIndex, 0);
                      }
                    }
                    iIndex++;
                }
                if (createDateModified) {
                    if (createDateNull)  {
                       psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                       psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateDateModified) {
                    if (updateDateNull)  {
                       psUpdate.setNull(iIndex, Types.DATE);
                    } else {
                       psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
                    }
                    iIndex++;
                }
                if (updateProgramModified) {
                    if (updateProgramNull) {
                      psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                      psUpdate.setString(iIndex, updateProgram);
                    }
                    iIndex++;
                }
                if (updateUserModified) {
                    if (updateUserNull) {
                      psUpdate.setNull(iIndex, Types.VARCHAR);
                    }
                    else {
                      psUpdate.setString(iIndex, updateUser);
                    }
                    iIndex++;
                }
                // The lock cycles within 1..99: 5 becomes 6, 98 becomes 99, and 99 (or anything
                // larger) wraps to 1.
                if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
                else lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);iIndex++;
                // The key bound in the WHERE clause is the in-memory idAlaConfMea.
                psUpdate.setLong(iIndex, idAlaConfMea);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with this lock, for example because another
                // update raised the lock after this object read it. The exception leaves the
                // object's lock and flags as they were.
                if (psUpdate.executeUpdate() == 0) {
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALA_CONF_MEASURE");
                }
            } finally {
                if (psUpdate != null) psUpdate.close();
            }
            // The object takes the new lock only after the row was written, so its next update or
            // delete matches the stored value; the reset then clears the modified flag this setter
            // raised.
            setOptimistLock(lNextOptimistLock);
            resetModifiedFlags();
        }
        return true;
    }

    /**
     * Needs the key and the lock as last loaded or written; a row whose lock has moved on is not
     * deleted.
     */
    public boolean delete(
        Connection _connection) 
    throws SQLException, GcgcCorruptedRegisterException {
        PreparedStatement ps = null;
        int iIndex= 1;
        try {
            ps = _connection.prepareStatement(SQL_DELETE);
            ps.setLong(iIndex, idAlaConfMea);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // As in update, zero rows means the key and lock pair no longer matches any row.
            if (ps.executeUpdate() == 0) {
                throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_ALA_CONF_MEASURE");
            }
        } finally {
            if (ps != null) ps.close();
        }
        // The object keeps its values, including the old lock; with every flag set, an insert
        // would rewrite every column and restart the lock at 1.
        setModifiedFlags();
        return true;
    }

    /**
     * Realiza una lectura por clave primaria en la base de datos; devuelve
     * null si no existe el registro.
     */
    public static CenmamAlaConfMeasure read(
      Connection _connection, long _idAlaConfMea) 
    throws SQLException {
        // ID_ALA_CONF_MEA is the key, so at most one row is expected; only the first row returned
        // is used.
        CenmamAlaConfMeasure refCenmamAlaConfMeasure = new CenmamAlaConfMeasure();
        PreparedStatement ps = null;
        int iIndex= 1;
        ps = _connection.prepareStatement(SQL_READ);
        ps.setLong(iIndex, _idAlaConfMea);
        iIndex++;
        ResultSet rs = ps.executeQuery();
        if (rs.next()) {
            // loadResultSet clears the modified flags, so the returned object writes nothing on
            // update until a setter runs.
            refCenmamAlaConfMeasure.loadResultSet(rs);
        } else {
            refCenmamAlaConfMeasure = null;
        }
        ps.close();    
        return refCenmamAlaConfMeasure;
    }

    /**
     * Carga un solo objeto desde un ResultSet, sin cerrar el objeto
     * ResultSet (Posicionamiento de clase CenmamAlaConfMeasure)
     */
    public void loadResultSet(ResultSet _rs)
    throws SQLException {
        // Primitive getters return 0 or false for SQL NULL, so each get is followed at once by
        // wasNull, which reports only on the column read just before it.
        this.idAlaConfMea = _rs.getLong("ID_ALA_CONF_MEA");
        idAlaConfMeaNull = _rs.wasNull();
        this.idAlarmType = _rs.getLong("ID_ALARM_TYPE");
        idAlarmTypeNull = _rs.wasNull();
        this.codTypeMea = _rs.getString("COD_TYPE_MEA");
        codTypeMeaNull = _rs.wasNull();
        // getBoolean maps the stored number to a boolean, with 1 becoming true and 0 becoming
        // false, matching how the writers store the flag.
        this.multiValue = _rs.getBoolean("MULTI_VALUE");
        multiValueNull = _rs.wasNull();
        this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
        optimistLockNull = _rs.wasNull();
        // getDate is called twice and a new Date is built from the milliseconds. The wasNull call
        // after this block refers to the last getDate, which read this same column, so the null
        // flag still matches.
        if (_rs.getDate("CREATE_DATE") != null) {
            this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
        } else this.createDate = null;
        createDateNull = _rs.wasNull();
        // Same two-step read as CREATE_DATE; the following wasNull again reports on UPDATE_DATE.
        if (_rs.getDate("UPDATE_DATE") != null) {
            this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
        } else this.updateDate = null;
        updateDateNull = _rs.wasNull();
        this.updateProgram = _rs.getString("UPDATE_PROGRAM");
        updateProgramNull = _rs.wasNull();
        this.updateUser = _rs.getString("UPDATE_USER");
        updateUserNull = _rs.wasNull();
        // A freshly loaded object counts as matching the row, so update sends only later changes.
        resetModifiedFlags();
     }

     /**
      * Realiza una busqueda en la tabla segun criterio y orden pasado y
      * devuelve un Vector con lo leido. Si la where es nula devuelve
      * todos los CenmamAlaConfMeasure de la tabla. Si el order es nulo, no se
      * ordenaran los registros devueltos.
      */
    public static Vector search(Connection _connection, String _where, String _sort) 
    throws SQLException {
        // _where and _sort are appended as given, so they must be SQL fragments using this table's
        // column names; a null or whitespace-only fragment is left out.
        String query = "SELECT * FROM CENMAM_ALA_CONF_MEASURE ";
        if (_where != null && _where.trim().length() > 0) {
        	query += "WHERE " + _where + " ";
		}
        if (_sort != null && _sort.trim().length() > 0) {
        	query += " ORDER BY " + _sort + " ";
		}        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        // Each row becomes its own instance; when nothing matches, an empty Vector is returned
        // rather than null.
        Vector myCenmamAlaConfMeasurees = new Vector();
        while (ls_rs.next()) {
            CenmamAlaConfMeasure myCenmamAlaConfMeasure = new CenmamAlaConfMeasure();
            myCenmamAlaConfMeasure.loadResultSet(ls_rs);
            myCenmamAlaConfMeasurees.addElement(myCenmamAlaConfMeasure);
        }
        // The result set and statement are closed after every row has been copied into objects.
        ls_rs.close();
        myStatement.close();
        return myCenmamAlaConfMeasurees;
    }

    /**
     * Realiza una busqueda en la tabla segun criterio y orden pasado y
     * devuelve un iterador con lo leido. Si la where es nula devuelve
     * todos los CenmamAlaConfMeasure de la tabla. Si el order es nulo, no se
     * ordenaran los registros devueltos.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) 
    throws SQLException {
        // Builds the same query as search, but the open Statement and ResultSet are handed to the
        // iterator; they stay open until the caller calls close on it.
        String query = "SELECT * FROM CENMAM_ALA_CONF_MEASURE ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
		}
        if (_sort != null && _sort.trim().length() > 0) {
            query += " ORDER BY " + _sort + " ";
		}        
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ISQLIterator itCenmamAlaConfMeasurees = new SQLIterator(ls_rs);
        return itCenmamAlaConfMeasurees;
    }

    /**
     * Reads one row ahead: ne records whether rs is positioned on a row that next has not yet
     * returned.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;
        public SQLIterator(ResultSet _rs) throws SQLException {
            this.rs = _rs;
            // Moving to the first row here lets hasNext answer without touching the cursor; an
            // empty result makes ne false from the start.
            ne = rs.next();
        }

		public boolean hasNext() throws SQLException {
            return ne;
		}

		/**
		 * Loads the current row, then advances the cursor. With three rows, hasNext is true before
		 * each of three calls, and a fourth call throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
            if (hasNext()) {
                CenmamAlaConfMeasure myCenmamAlaConfMeasure = new CenmamAlaConfMeasure();
                myCenmamAlaConfMeasure.loadResultSet(rs);
                ne = rs.next();
                return myCenmamAlaConfMeasure;        
            } else {
                throw new NoSuchElementException();
            }
		}

		public void close() throws SQLException {
            // The statement is reached through the result set because searchIterator keeps no
            // other reference to it.
            rs.getStatement().close();
            rs.close();
		}

    }

   /**
   * Realiza una busqueda en la tabla segun criterio y orden pasado y
   * devuelve un long con el numero de registros existentes
   */
    public static long countByCriteria(Connection _connection, String _where)
    throws SQLException {
        // COUNT(*) always returns exactly one row, with 0 when nothing matches, so next is called
        // without checking its result.
        String query = "SELECT COUNT(*) AS RECORD_COUNT ";
        query += "FROM CENMAM_ALA_CONF_MEASURE ";
        if (_where != null && _where.trim().length() > 0) {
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
   * Realiza una consulta sobre un campo en la tabla segun criterio y devuelve
   * un double con el valor de la sumatoria del campo
   */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) 
   throws SQLException {
        // _columnName is inserted into the SQL as given and must name a numeric column of this
        // table.
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY " +
          "FROM CENMAM_ALA_CONF_MEASURE ";
        if (_where != null && _where.trim().length() > 0) {
          query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        ls_rs.next();
        // SUM over no rows, or over only null values, gives SQL NULL, which getDouble returns as
        // 0, so an empty match also yields 0.
        double ld_sumatory = ls_rs.getDouble("SUMATORY");
        ls_rs.close();
        myStatement.close();
        return ld_sumatory;
    }

   /**
   * Realiza una consulta sobre un campo en la tabla segun criterio y devuelve
   * el valor de la consulta
   */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) 
    throws SQLException {
        // The aggregate name and the column are joined into the SQL text; for example "MAX" and
        // "OPTIMIST_LOCK" produce SELECT MAX(OPTIMIST_LOCK) AS CALCULATION FROM
        // CENMAM_ALA_CONF_MEASURE.
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " +
                "FROM CENMAM_ALA_CONF_MEASURE ";
        if (_where != null && _where.trim().length() > 0) {
            query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
        ResultSet ls_rs = myStatement.executeQuery(query);
        Object obj_result = null;
        if (ls_rs.next()) {
            obj_result = ls_rs.getObject("CALCULATION");
            // A numeric result arriving as BigDecimal becomes a Double, and a Timestamp becomes a
            // java.sql.Date with the same milliseconds. Other types pass through unchanged, and an
            // aggregate over no rows gives null.
            if (obj_result instanceof BigDecimal) {
                obj_result = new Double( ((BigDecimal)obj_result).doubleValue() );
            } else if (obj_result instanceof Timestamp) {
                obj_result = new Date( ((Timestamp)obj_result).getTime() );
            }
        }
        ls_rs.close();
        myStatement.close();
       return obj_result;
    }

   /**
   * Realiza una consulta sobre un campo en la tabla segun criterio y devuelve
   * un Object con el maximo del campo
   */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) 
    throws SQLException {
        // The result type depends on the column, for example Double for numbers and Date for
        // timestamps, so callers must cast.
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

   /**
   * Realiza una consulta sobre un campo en la tabla segun criterio y devuelve
   * un Object con el minimo del campo
   */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) 
    throws SQLException {
        // Same conversions as maxByCriteria, using MIN instead.
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }

    /**
     * Asigna al objeto un id nuevo
     */
    public void newId(
        Connection _connection) 
    throws SQLException {
        // Takes the next value of CENMAM_SEQ_ALA_CONF_MEASURE from the default generator and
        // assigns it through the setter, which marks the key modified and not null so that the
        // next insert includes it.
        setIdAlaConfMea(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
            "CENMAM_SEQ_ALA_CONF_MEASURE", getClass().getName(), _connection));
    }

    /**
    * Asigna al objeto un id nuevo
    */
    public void newId() 
    throws SQLException {
		// Borrows a connection from the shared Pool for the sequence call and returns it in the
		// finally block, even when the generator throws.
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
}
