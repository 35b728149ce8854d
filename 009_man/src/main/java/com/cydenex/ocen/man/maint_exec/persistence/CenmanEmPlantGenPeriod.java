/*
 * Maps one row of table CENMAN_EM_PLANT_GEN_PERIOD, keyed by ID_PLANTILLA, to an in-memory object
 * and moves it to and from the database over JDBC. Each column is held as three fields: its value,
 * a null flag and a modified flag. Setters raise the modified flag, and insert and update build
 * their SQL from only the flagged columns; loadResultSet and successful writes clear the flags
 * again. OPTIMIST_LOCK acts as a version counter: inserts store 1, each update must match the
 * stored value and then advances it, and delete must match it too. Static helpers run free-text
 * WHERE and ORDER BY queries that return loaded objects, a lazy iterator, a count, a sum or a
 * MIN/MAX, and newId draws keys from a database sequence.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Instances hold no connection of their own: every database method takes a Connection from the
 * caller, except newId(), which borrows one from Pool. None of them commits or rolls back.
 */
public class CenmanEmPlantGenPeriod {
  /**
   * These three constants hold the same statement text that insertAll, delete and read prepare
   * inline; the insert lists all thirteen columns in the order insertAll binds them.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_PLANT_GEN_PERIOD(ID_PLANTILLA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,FEC_REFERENCIA,CAN_PERIODO,UND_PERIODO,VAL_INT_INHI,FEC_PROX_GEN,PER_DIA,PER_HORA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";

  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_PLANT_GEN_PERIOD WHERE ID_PLANTILLA=? AND OPTIMIST_LOCK=?";

  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_PLANT_GEN_PERIOD WHERE ID_PLANTILLA=?";

  /**
   * Primary key value that read, update and delete use to find the row. Each column below uses the
   * same three fields: the value, a Null flag and a Modified flag. The Null flag starts true, so
   * an unset column is written as SQL NULL. The Modified flag starts false, so a fresh object
   * gives insert or update nothing but OPTIMIST_LOCK.
   */
  private long idPlantilla;

  private boolean idPlantillaNull = true;

  private boolean idPlantillaModified = false;

  private Date createDate;

  private boolean createDateNull = true;

  private boolean createDateModified = false;

  private Date updateDate;

  private boolean updateDateNull = true;

  private boolean updateDateModified = false;

  private String updateUser;

  private boolean updateUserNull = true;

  private boolean updateUserModified = false;

  private String updateProgram;

  private boolean updateProgramNull = true;

  private boolean updateProgramModified = false;

  /**
   * Version counter checked in the WHERE clause of update and delete. It is 1 after insert and
   * moves up by one on each update, wrapping from 99 back to 1.
   */
  private long optimistLock;

  private boolean optimistLockNull = true;

  private boolean optimistLockModified = false;

  /**
   * Date columns are held as java.sql.Date but bound as Timestamp, so whatever time part the value
   * carries reaches the database.
   */
  private Date fecReferencia;

  private boolean fecReferenciaNull = true;

  private boolean fecReferenciaModified = false;

  private long canPeriodo;

  private boolean canPeriodoNull = true;

  private boolean canPeriodoModified = false;

  private String undPeriodo;

  private boolean undPeriodoNull = true;

  private boolean undPeriodoModified = false;

  private long valIntInhi;

  private boolean valIntInhiNull = true;

  private boolean valIntInhiModified = false;

  private Date fecProxGen;

  private boolean fecProxGenNull = true;

  private boolean fecProxGenModified = false;

  private String perDia;

  private boolean perDiaNull = true;

  private boolean perDiaModified = false;

  private String perHora;

  private boolean perHoraNull = true;

  private boolean perHoraModified = false;

  /**
   * Returns 0 for a null column; only isNullIdPlantilla tells a SQL NULL from a real zero.
   */
  public long getIdPlantilla() {
    return idPlantilla;
  }

  /**
   * Clears the null flag, so a later insert or update binds this value as a number.
   */
  public void setIdPlantilla(long _idPlantilla) {
    idPlantilla = _idPlantilla;
    idPlantillaModified = true;
    idPlantillaNull = false;
  }

  /**
   * Zeroes the value but keeps the column marked modified, so insert and update write an explicit
   * NULL instead of leaving the column out.
   */
  public void setNullIdPlantilla() {
    idPlantilla = 0L;
    idPlantillaModified = true;
    idPlantillaNull = true;
  }

  /**
   * Adds up ID_PLANTILLA over the rows matching _where; sumByCriteria describes how blank criteria
   * and empty matches behave.
   */
  public static double sumIdPlantilla(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_PLANTILLA");
  }

  public boolean isNullIdPlantilla() {
    return idPlantillaNull;
  }

  public Date getCreateDate() {
    return createDate;
  }

  public void setCreateDate(Date _createDate) {
    // The null flag is taken from what SQLLanguageHelper.simpleDateWithoutTime returns, not from
    // the argument itself.
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate == null);
  }

  /*
   * Call to this method if the date contains a time
   */
  public void setCreateDateExtended(Date _createDate) {
    // Stores the date as given, with no SQLLanguageHelper call, so its time part is kept and later
    // bound through a Timestamp.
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

  public Date getUpdateDate() {
    return updateDate;
  }

  public void setUpdateDate(Date _updateDate) {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate == null);
  }

  /*
   * Call to this method if the date contains a time
   */
  public void setUpdateDateExtended(Date _updateDate) {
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

  /**
   * Maps both a Java null and the four-letter text "null" to an empty string, so this getter never
   * returns null. isNullUpdateUser still reports true only for a real null value.
   */
  public String getUpdateUser() {
    if (updateUser == null)
      return ""; 
    if (updateUser.equals("null"))
      return ""; 
    return updateUser;
  }

  /**
   * A null argument marks the column both null and modified, the same end state as
   * setNullUpdateUser.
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

  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  public String getUpdateProgram() {
    if (updateProgram == null)
      return ""; 
    if (updateProgram.equals("null"))
      return ""; 
    return updateProgram;
  }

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

  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * insert, insertAll and update overwrite this field after they write. A value set here only
   * matters for the WHERE clause of the next update or delete. The modified flag raised here is
   * not read by insert or update, which always write OPTIMIST_LOCK themselves.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  public Date getFecReferencia() {
    return fecReferencia;
  }

  public void setFecReferencia(Date _fecReferencia) {
    fecReferencia = SQLLanguageHelper.simpleDateWithoutTime(_fecReferencia);
    fecReferenciaModified = true;
    fecReferenciaNull = (fecReferencia == null);
  }

  /*
   * Call to this method if the date contains a time
   */
  public void setFecReferenciaExtended(Date _fecReferencia) {
    fecReferencia = _fecReferencia;
    fecReferenciaModified = true;
    fecReferenciaNull = (fecReferencia == null);
  }

  public void setNullFecReferencia() {
    fecReferencia = null;
    fecReferenciaModified = true;
    fecReferenciaNull = true;
  }

  public boolean isNullFecReferencia() {
    return fecReferenciaNull;
  }

  public long getCanPeriodo() {
    return canPeriodo;
  }

  /**
   * Any long is accepted, including zero and negatives; nothing here checks the range.
   */
  public void setCanPeriodo(long _canPeriodo) {
    canPeriodo = _canPeriodo;
    canPeriodoModified = true;
    canPeriodoNull = false;
  }

  public void setNullCanPeriodo() {
    canPeriodo = 0L;
    canPeriodoModified = true;
    canPeriodoNull = true;
  }

  public static double sumCanPeriodo(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CAN_PERIODO");
  }

  public boolean isNullCanPeriodo() {
    return canPeriodoNull;
  }

  /**
   * Same empty-string mapping as getUpdateUser: null and "null" both come back as "".
   */
  public String getUndPeriodo() {
    if (undPeriodo == null)
      return ""; 
    if (undPeriodo.equals("null"))
      return ""; 
    return undPeriodo;
  }

  public void setUndPeriodo(String _undPeriodo) {
    undPeriodo = _undPeriodo;
    undPeriodoModified = true;
    undPeriodoNull = (undPeriodo == null);
  }

  public void setNullUndPeriodo() {
    undPeriodo = null;
    undPeriodoModified = true;
    undPeriodoNull = true;
  }

  public boolean isNullUndPeriodo() {
    return undPeriodoNull;
  }

  public long getValIntInhi() {
    return valIntInhi;
  }

  public void setValIntInhi(long _valIntInhi) {
    valIntInhi = _valIntInhi;
    valIntInhiModified = true;
    valIntInhiNull = false;
  }

  public void setNullValIntInhi() {
    valIntInhi = 0L;
    valIntInhiModified = true;
    valIntInhiNull = true;
  }

  public static double sumValIntInhi(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "VAL_INT_INHI");
  }

  public boolean isNullValIntInhi() {
    return valIntInhiNull;
  }

  public Date getFecProxGen() {
    return fecProxGen;
  }

  public void setFecProxGen(Date _fecProxGen) {
    fecProxGen = SQLLanguageHelper.simpleDateWithoutTime(_fecProxGen);
    fecProxGenModified = true;
    fecProxGenNull = (fecProxGen == null);
  }

  /*
   * Call to this method if the date contains a time
   */
  public void setFecProxGenExtended(Date _fecProxGen) {
    fecProxGen = _fecProxGen;
    fecProxGenModified = true;
    fecProxGenNull = (fecProxGen == null);
  }

  public void setNullFecProxGen() {
    fecProxGen = null;
    fecProxGenModified = true;
    fecProxGenNull = true;
  }

  public boolean isNullFecProxGen() {
    return fecProxGenNull;
  }

  public String getPerDia() {
    if (perDia == null)
      return ""; 
    if (perDia.equals("null"))
      return ""; 
    return perDia;
  }

  /**
   * An empty string is stored as given with its null flag false; only a Java null marks the column
   * null.
   */
  public void setPerDia(String _perDia) {
    perDia = _perDia;
    perDiaModified = true;
    perDiaNull = (perDia == null);
  }

  public void setNullPerDia() {
    perDia = null;
    perDiaModified = true;
    perDiaNull = true;
  }

  public boolean isNullPerDia() {
    return perDiaNull;
  }

  public String getPerHora() {
    if (perHora == null)
      return ""; 
    if (perHora.equals("null"))
      return ""; 
    return perHora;
  }

  public void setPerHora(String _perHora) {
    perHora = _perHora;
    perHoraModified = true;
    perHoraNull = (perHora == null);
  }

  public void setNullPerHora() {
    perHora = null;
    perHoraModified = true;
    perHoraNull = true;
  }

  public boolean isNullPerHora() {
    return perHoraNull;
  }

  /**
   * Builds a separate object through the public setters, so every column of the copy is marked
   * modified, whether null or not, and inserting the copy writes all columns. Values pass through
   * the getters and plain setters. So dates go through SQLLanguageHelper.simpleDateWithoutTime
   * again, and strings holding the text "null" are copied as empty strings with their null flags
   * false.
   */
  public CenmanEmPlantGenPeriod copy() {
    CenmanEmPlantGenPeriod newObj = new CenmanEmPlantGenPeriod();
    if (idPlantillaNull) {
      newObj.setNullIdPlantilla();
    } else {
      newObj.setIdPlantilla(getIdPlantilla());
    }
    if (createDateNull) {
      newObj.setNullCreateDate();
    } else {
      newObj.setCreateDate(getCreateDate());
    }
    if (updateDateNull) {
      newObj.setNullUpdateDate();
    } else {
      newObj.setUpdateDate(getUpdateDate());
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
    if (fecReferenciaNull) {
      newObj.setNullFecReferencia();
    } else {
      newObj.setFecReferencia(getFecReferencia());
    }
    if (canPeriodoNull) {
      newObj.setNullCanPeriodo();
    } else {
      newObj.setCanPeriodo(getCanPeriodo());
    }
    if (undPeriodoNull) {
      newObj.setNullUndPeriodo();
    } else {
      newObj.setUndPeriodo(getUndPeriodo());
    }
    if (valIntInhiNull) {
      newObj.setNullValIntInhi();
    } else {
      newObj.setValIntInhi(getValIntInhi());
    }
    if (fecProxGenNull) {
      newObj.setNullFecProxGen();
    } else {
      newObj.setFecProxGen(getFecProxGen());
    }
    if (perDiaNull) {
      newObj.setNullPerDia();
    } else {
      newObj.setPerDia(getPerDia());
    }
    if (perHoraNull) {
      newObj.setNullPerHora();
    } else {
      newObj.setPerHora(getPerHora());
    }
    return newObj;
  }

  /**
   * Runs after loadResultSet and after a successful insert, insertAll or update. From then on the
   * object counts as matching its row, and an update with no setter calls in between executes
   * nothing.
   */
  protected void resetModifiedFlags() {
    idPlantillaModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
    fecReferenciaModified = false;
    canPeriodoModified = false;
    undPeriodoModified = false;
    valIntInhiModified = false;
    fecProxGenModified = false;
    perDiaModified = false;
    perHoraModified = false;
  }

  /**
   * Used by delete: with every flag raised, a later insert of the same object lists every column
   * again.
   */
  protected void setModifiedFlags() {
    idPlantillaModified = true;
    createDateModified = true;
    updateDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    optimistLockModified = true;
    fecReferenciaModified = true;
    canPeriodoModified = true;
    undPeriodoModified = true;
    valIntInhiModified = true;
    fecProxGenModified = true;
    perDiaModified = true;
    perHoraModified = true;
  }

  /**
   * Writes one row holding only the columns whose modified flag is set, plus OPTIMIST_LOCK, which
   * is always stored as 1. Columns left out get whatever default the table defines. The column
   * list, the ? list and the bind block below test the same flags in the same fixed order, so all
   * three must be changed together.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(186);
    StringBuffer strValues = new StringBuffer(39);
    // cFirstTime is a space before the first column and a comma after it, so no trailing comma is
    // produced. For example, with only idPlantilla and canPeriodo modified, the lists become '
    // "ID_PLANTILLA","CAN_PERIODO","OPTIMIST_LOCK"' and ' ?,?,?'.
    char cFirstTime = ' ';
    if (idPlantillaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PLANTILLA");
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
    if (updateDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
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
    if (fecReferenciaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_REFERENCIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } 
    if (canPeriodoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CAN_PERIODO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } 
    if (undPeriodoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UND_PERIODO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } 
    if (valIntInhiModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VAL_INT_INHI");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } 
    if (fecProxGenModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_PROX_GEN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } 
    if (perDiaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PER_DIA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } 
    if (perHoraModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PER_HORA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    } 
    // OPTIMIST_LOCK is appended unconditionally, so the statement stays valid when no other column
    // was modified; the lists are then ' "OPTIMIST_LOCK"' and ' ?'.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    // The extra 50 characters cover the fixed INSERT text around the two lists; the value is only
    // a capacity hint.
    StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_PLANT_GEN_PERIOD(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // Parameter positions advance once per bound column, so they line up with the ? markers only
    // while both blocks skip the same columns.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idPlantillaModified) {
        if (idPlantillaNull) {
          // 2, 91 and 12 are the java.sql.Types codes NUMERIC, DATE and VARCHAR, used for the
          // numeric, date and string columns in every bind of this class.
          ps.setNull(iIndex, 2);
        } else {
          ps.setLong(iIndex, idPlantilla);
        } 
        iIndex++;
      } 
      if (createDateModified) {
        if (createDateNull) {
          ps.setNull(iIndex, 91);
        } else {
          // Binding through Timestamp keeps the time of day in createDate, which matters for
          // values set with setCreateDateExtended.
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        } 
        iIndex++;
      } 
      if (updateDateModified) {
        if (updateDateNull) {
          ps.setNull(iIndex, 91);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        } 
        iIndex++;
      } 
      if (updateUserModified) {
        if (updateUserNull) {
          ps.setNull(iIndex, 12);
        } else {
          ps.setString(iIndex, updateUser);
        } 
        iIndex++;
      } 
      if (updateProgramModified) {
        if (updateProgramNull) {
          ps.setNull(iIndex, 12);
        } else {
          ps.setString(iIndex, updateProgram);
        } 
        iIndex++;
      } 
      if (fecReferenciaModified) {
        if (fecReferenciaNull) {
          ps.setNull(iIndex, 91);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(fecReferencia.getTime()));
        } 
        iIndex++;
      } 
      if (canPeriodoModified) {
        if (canPeriodoNull) {
          ps.setNull(iIndex, 2);
        } else {
          ps.setLong(iIndex, canPeriodo);
        } 
        iIndex++;
      } 
      if (undPeriodoModified) {
        if (undPeriodoNull) {
          ps.setNull(iIndex, 12);
        } else {
          ps.setString(iIndex, undPeriodo);
        } 
        iIndex++;
      } 
      if (valIntInhiModified) {
        if (valIntInhiNull) {
          ps.setNull(iIndex, 2);
        } else {
          ps.setLong(iIndex, valIntInhi);
        } 
        iIndex++;
      } 
      if (fecProxGenModified) {
        if (fecProxGenNull) {
          ps.setNull(iIndex, 91);
        } else {
          ps.setTimestamp(iIndex, new Timestamp(fecProxGen.getTime()));
        } 
        iIndex++;
      } 
      if (perDiaModified) {
        if (perDiaNull) {
          ps.setNull(iIndex, 12);
        } else {
          ps.setString(iIndex, perDia);
        } 
        iIndex++;
      } 
      if (perHoraModified) {
        if (perHoraNull) {
          ps.setNull(iIndex, 12);
        } else {
          ps.setString(iIndex, perHora);
        } 
        iIndex++;
      } 
      // Fills the last marker with the starting lock value 1. The field is set to 1 before
      // executeUpdate runs, so it holds 1 even if the insert then fails.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close(); 
    } 
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all thirteen columns whatever the modified flags say, binding SQL NULL for every column
   * whose null flag is set. For example, a fresh object with only an id set stores NULL in every
   * other column and 1 in OPTIMIST_LOCK.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement("INSERT INTO CENMAN_EM_PLANT_GEN_PERIOD(ID_PLANTILLA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,FEC_REFERENCIA,CAN_PERIODO,UND_PERIODO,VAL_INT_INHI,FEC_PROX_GEN,PER_DIA,PER_HORA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
      if (idPlantillaNull) {
        ps.setNull(iIndex, 2);
      } else {
        ps.setLong(iIndex, idPlantilla);
      } 
      iIndex++;
      if (createDateNull) {
        ps.setNull(iIndex, 91);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      } 
      iIndex++;
      if (updateDateNull) {
        ps.setNull(iIndex, 91);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      } 
      iIndex++;
      if (updateUserNull) {
        ps.setNull(iIndex, 12);
      } else {
        ps.setString(iIndex, updateUser);
      } 
      iIndex++;
      if (updateProgramNull) {
        ps.setNull(iIndex, 12);
      } else {
        ps.setString(iIndex, updateProgram);
      } 
      iIndex++;
      if (fecReferenciaNull) {
        ps.setNull(iIndex, 91);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fecReferencia.getTime()));
      } 
      iIndex++;
      if (canPeriodoNull) {
        ps.setNull(iIndex, 2);
      } else {
        ps.setLong(iIndex, canPeriodo);
      } 
      iIndex++;
      if (undPeriodoNull) {
        ps.setNull(iIndex, 12);
      } else {
        ps.setString(iIndex, undPeriodo);
      } 
      iIndex++;
      if (valIntInhiNull) {
        ps.setNull(iIndex, 2);
      } else {
        ps.setLong(iIndex, valIntInhi);
      } 
      iIndex++;
      if (fecProxGenNull) {
        ps.setNull(iIndex, 91);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fecProxGen.getTime()));
      } 
      iIndex++;
      if (perDiaNull) {
        ps.setNull(iIndex, 12);
      } else {
        ps.setString(iIndex, perDia);
      } 
      iIndex++;
      if (perHoraNull) {
        ps.setNull(iIndex, 12);
      } else {
        ps.setString(iIndex, perHora);
      } 
      iIndex++;
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    } finally {
      if (ps != null)
        ps.close(); 
    } 
    resetModifiedFlags();
    return true;
  }

  /**
   * Updates only the flagged columns of the row whose ID_PLANTILLA and OPTIMIST_LOCK equal this
   * object's current fields, and writes the next lock value in the same statement. If another
   * writer has already advanced the lock, or the row is gone, no row matches and
   * GcgcCorruptedRegisterException is thrown; this object's lock and flags are then left
   * unchanged.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(212);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // This starting value is replaced from optimistLock before it is bound.
    long lNextOptimistLock = 1L;
    if (idPlantillaModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PLANTILLA");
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
    if (updateDateModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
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
    if (fecReferenciaModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_REFERENCIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (canPeriodoModified) {
      strSet.append(cFirstTime);
      strSet.append("CAN_PERIODO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (undPeriodoModified) {
      strSet.append(cFirstTime);
      strSet.append("UND_PERIODO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (valIntInhiModified) {
      strSet.append(cFirstTime);
      strSet.append("VAL_INT_INHI");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (fecProxGenModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_PROX_GEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (perDiaModified) {
      strSet.append(cFirstTime);
      strSet.append("PER_DIA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    if (perHoraModified) {
      strSet.append(cFirstTime);
      strSet.append("PER_HORA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    } 
    // OPTIMIST_LOCK always ends the SET list. For example, with only canPeriodo modified the
    // clause is ' CAN_PERIODO=?,OPTIMIST_LOCK=?', bound as canPeriodo, next lock, idPlantilla, old
    // lock.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    // hasColumnToUpdate ignores the lock column. If no setter ran since the last load or write,
    // nothing is executed, the lock does not advance, and the method still returns true.
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(79 + strSet.length());
      strSentence.append("UPDATE CENMAN_EM_PLANT_GEN_PERIOD SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_PLANTILLA=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idPlantillaModified) {
          if (idPlantillaNull) {
            psUpdate.setNull(iIndex, 2);
          } else {
            psUpdate.setLong(iIndex, idPlantilla);
          } 
          iIndex++;
        } 
        if (createDateModified) {
          if (createDateNull) {
            psUpdate.setNull(iIndex, 91);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          } 
          iIndex++;
        } 
        if (updateDateModified) {
          if (updateDateNull) {
            psUpdate.setNull(iIndex, 91);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          } 
          iIndex++;
        } 
        if (updateUserModified) {
          if (updateUserNull) {
            psUpdate.setNull(iIndex, 12);
          } else {
            psUpdate.setString(iIndex, updateUser);
          } 
          iIndex++;
        } 
        if (updateProgramModified) {
          if (updateProgramNull) {
            psUpdate.setNull(iIndex, 12);
          } else {
            psUpdate.setString(iIndex, updateProgram);
          } 
          iIndex++;
        } 
        if (fecReferenciaModified) {
          if (fecReferenciaNull) {
            psUpdate.setNull(iIndex, 91);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecReferencia.getTime()));
          } 
          iIndex++;
        } 
        if (canPeriodoModified) {
          if (canPeriodoNull) {
            psUpdate.setNull(iIndex, 2);
          } else {
            psUpdate.setLong(iIndex, canPeriodo);
          } 
          iIndex++;
        } 
        if (undPeriodoModified) {
          if (undPeriodoNull) {
            psUpdate.setNull(iIndex, 12);
          } else {
            psUpdate.setString(iIndex, undPeriodo);
          } 
          iIndex++;
        } 
        if (valIntInhiModified) {
          if (valIntInhiNull) {
            psUpdate.setNull(iIndex, 2);
          } else {
            psUpdate.setLong(iIndex, valIntInhi);
          } 
          iIndex++;
        } 
        if (fecProxGenModified) {
          if (fecProxGenNull) {
            psUpdate.setNull(iIndex, 91);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecProxGen.getTime()));
          } 
          iIndex++;
        } 
        if (perDiaModified) {
          if (perDiaNull) {
            psUpdate.setNull(iIndex, 12);
          } else {
            psUpdate.setString(iIndex, perDia);
          } 
          iIndex++;
        } 
        if (perHoraModified) {
          if (perHoraNull) {
            psUpdate.setNull(iIndex, 12);
          } else {
            psUpdate.setString(iIndex, perHora);
          } 
          iIndex++;
        } 
        // Adds one to the version and restarts at 1 once it reaches 99: a stored 5 becomes 6, and
        // a stored 99, or anything above it, becomes 1.
        if (optimistLock < 99L) {
          lNextOptimistLock = optimistLock + 1L;
        } else {
          lNextOptimistLock = 1L;
        } 
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idPlantilla);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        // Zero affected rows is treated as a key or lock mismatch. The exception passes through
        // finally, which closes the statement, and skips the lock and flag updates below.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_GEN_PERIOD"); 
      } finally {
        if (psUpdate != null)
          psUpdate.close(); 
      } 
      // The object takes the new lock only after the row is written, so its next update or delete
      // matches the value now stored.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    } 
    return true;
  }

  /**
   * Removes the row only when both the key and the lock still match; a stale lock or a missing row
   * throws GcgcCorruptedRegisterException.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement("DELETE FROM CENMAN_EM_PLANT_GEN_PERIOD WHERE ID_PLANTILLA=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex, idPlantilla);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_PLANT_GEN_PERIOD"); 
    } finally {
      if (ps != null)
        ps.close(); 
    } 
    // Runs only after a row was actually deleted. The object keeps its values with every column
    // marked modified, so a later insert writes them all back, with a fresh lock of 1.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns the row with the given key loaded into a new object, or null when no row matches.
   */
  public static CenmanEmPlantGenPeriod read(Connection _connection, long _idPlantilla) throws SQLException {
    CenmanEmPlantGenPeriod refCenmanEmPlantGenPeriod = new CenmanEmPlantGenPeriod();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement("SELECT * FROM CENMAN_EM_PLANT_GEN_PERIOD WHERE ID_PLANTILLA=?");
    ps.setLong(iIndex, _idPlantilla);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    // If several rows matched, only the first would be loaded.
    if (rs.next()) {
      refCenmanEmPlantGenPeriod.loadResultSet(rs);
    } else {
      refCenmanEmPlantGenPeriod = null;
    } 
    // Closing the statement also releases the result set opened from it, as JDBC specifies.
    ps.close();
    return refCenmanEmPlantGenPeriod;
  }

  /**
   * Copies the current row of _rs into this object by column name, so the result set must contain
   * every column of the table, as SELECT * does. It ends by clearing the modified flags, so a
   * freshly loaded object updates nothing until a setter is called.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // getLong returns 0 for a SQL NULL, so the flag read from wasNull right after it is what keeps
    // the two apart.
    idPlantilla = _rs.getLong("ID_PLANTILLA");
    idPlantillaNull = _rs.wasNull();
    // For date columns, wasNull reports on the second getDate call; the field is rebuilt from the
    // millisecond value that getDate returns, and a SQL NULL leaves it null with its flag true.
    if (_rs.getDate("CREATE_DATE") != null) {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      createDate = null;
    } 
    createDateNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null) {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    } else {
      updateDate = null;
    } 
    updateDateNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    if (_rs.getDate("FEC_REFERENCIA") != null) {
      fecReferencia = new Date(_rs.getDate("FEC_REFERENCIA").getTime());
    } else {
      fecReferencia = null;
    } 
    fecReferenciaNull = _rs.wasNull();
    canPeriodo = _rs.getLong("CAN_PERIODO");
    canPeriodoNull = _rs.wasNull();
    undPeriodo = _rs.getString("UND_PERIODO");
    undPeriodoNull = _rs.wasNull();
    valIntInhi = _rs.getLong("VAL_INT_INHI");
    valIntInhiNull = _rs.wasNull();
    if (_rs.getDate("FEC_PROX_GEN") != null) {
      fecProxGen = new Date(_rs.getDate("FEC_PROX_GEN").getTime());
    } else {
      fecProxGen = null;
    } 
    fecProxGenNull = _rs.wasNull();
    perDia = _rs.getString("PER_DIA");
    perDiaNull = _rs.wasNull();
    perHora = _rs.getString("PER_HORA");
    perHoraNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * _where and _sort are placed into the SQL as raw text after WHERE and ORDER BY, so they must be
   * valid SQL for this table, such as "CAN_PERIODO > 3" and "FEC_PROX_GEN DESC". A null or blank
   * value drops that clause. Every matching row is loaded into memory and returned in a Vector of
   * CenmanEmPlantGenPeriod, which is empty when nothing matches.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_EM_PLANT_GEN_PERIOD ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " "; 
    if (_sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " + _sort + " "; 
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanEmPlantGenPeriodes = new Vector();
    while (ls_rs.next()) {
      CenmanEmPlantGenPeriod myCenmanEmPlantGenPeriod = new CenmanEmPlantGenPeriod();
      myCenmanEmPlantGenPeriod.loadResultSet(ls_rs);
      myCenmanEmPlantGenPeriodes.addElement(myCenmanEmPlantGenPeriod);
    } 
    ls_rs.close();
    myStatement.close();
    return myCenmanEmPlantGenPeriodes;
  }

  /**
   * Builds the same query as search, but SQLIterator turns rows into objects one at a time. The
   * Statement and ResultSet stay open until the caller closes the iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_EM_PLANT_GEN_PERIOD ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " "; 
    if (_sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " + _sort + " "; 
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanEmPlantGenPeriodes = new SQLIterator(ls_rs);
    return itCenmanEmPlantGenPeriodes;
  }

  /**
   * COUNT(*) always yields exactly one row, so a single next() is enough; with no matching rows
   * the result is 0.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_PLANT_GEN_PERIOD ";
    if (_where != null && _where.trim().length() > 0)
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
   * _columnName is placed into the SQL unchanged. When no row matches, or all values are NULL, SUM
   * yields SQL NULL, which getDouble reports as 0. So an empty match and a real total of 0 look
   * the same.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_PLANT_GEN_PERIOD ";
    if (_where != null && _where.trim().length() > 0)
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
   * Applies the aggregate named by _function, such as MAX or MIN, to _columnName over the matching
   * rows. A BigDecimal result comes back as a Double, and a Timestamp as a java.sql.Date with the
   * same millisecond value. Other types come back as the driver returns them, and a SQL NULL
   * result gives null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_PLANT_GEN_PERIOD ";
    if (_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " "; 
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      } 
    } 
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * _columnName is free SQL text, so any column of this table can be used; for FEC_PROX_GEN, a
   * Timestamp result comes back as a Date.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Draws the next value of the sequence CENMAN_SEQ_EM_PLANT_GEN_PERIO through the default
   * generator and stores it with setIdPlantilla. That marks the key as modified, so the next
   * insert includes ID_PLANTILLA.
   */
  public void newId(Connection _connection) throws SQLException {
    setIdPlantilla(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_PLANT_GEN_PERIO", getClass().getName(), _connection));
  }

  /**
   * Borrows a connection from the shared Pool just for the sequence call and hands it back in
   * finally, even when the call throws.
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
   * Reads one row ahead: ne records whether the ResultSet is positioned on a row that next() has
   * not yet handed out.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;

    boolean ne;

    /**
     * Moves to the first row at once, so an empty result makes hasNext false from the start.
     */
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row, then moves the cursor on and records whether another row exists.
     * Calling it after the last row throws NoSuchElementException.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanEmPlantGenPeriod myCenmanEmPlantGenPeriod = new CenmanEmPlantGenPeriod();
        myCenmanEmPlantGenPeriod.loadResultSet(rs);
        ne = rs.next();
        return myCenmanEmPlantGenPeriod;
      } 
      throw new NoSuchElementException();
    }

    /**
     * The caller of searchIterator must call this, since nothing else closes the Statement created
     * there. It closes that Statement, found through getStatement, and then the ResultSet.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
