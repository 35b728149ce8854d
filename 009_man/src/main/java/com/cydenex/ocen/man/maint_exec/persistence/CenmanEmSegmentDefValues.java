/*
 * Maps one row of table CENMAN_EM_SEGMENT_DEF_VALUES to an object and back. Each column is kept as
 * a value plus a null flag and a modified flag: setters raise both flags, insert and update send
 * only the modified columns, and loadResultSet fills every field from a query row and then clears
 * the modified flags. Rows carry an OPTIMIST_LOCK version: insert stores 1, update and delete
 * match the row on key plus the version held in memory, and a statement that touches no row raises
 * GcgcCorruptedRegisterException. An object should therefore be read or loaded before it is
 * updated or deleted, so that its key and version match the stored row. The static search, count,
 * sum, max and min helpers add caller-supplied WHERE and ORDER BY text to the query exactly as
 * given.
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

/**
 * A fresh instance reports every column as null and none as modified, so an insert of an untouched
 * object writes only OPTIMIST_LOCK and leaves every other column to the database.
 */
public class CenmanEmSegmentDefValues {

/**
 * The column order here fixes the parameter order used by insertAll, which binds positions 1 to 12
 * in this same sequence; moving a column here means moving its binding there too.
 */
private static final String SQL_INSERT_ALL = 
"INSERT INTO CENMAN_EM_SEGMENT_DEF_VALUES(ID_SEGMENT_DEFAULT,NUM_SEGMENTO,NUM_CONCEPTO,TIPO_ELEM_FILTRO,VALOR_FILTRO,FIJO,VALOR_SEGMENTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

/**
 * Matching on OPTIMIST_LOCK as well as the key means a row whose version changed after this object
 * was loaded is not deleted.
 */
private static final String SQL_DELETE = 
"DELETE FROM CENMAN_EM_SEGMENT_DEF_VALUES WHERE ID_SEGMENT_DEFAULT=? AND OPTIMIST_LOCK=?";

/**
 * Selects by key only; read loads just the first row returned.
 */
private static final String SQL_READ = 
"SELECT * FROM CENMAN_EM_SEGMENT_DEF_VALUES WHERE ID_SEGMENT_DEFAULT=?";

/**
 * Every column uses the same three fields: the value, a Null flag that starts true, and a Modified
 * flag that starts false and decides whether insert and update include the column.
 */
private long idSegmentDefault;
private boolean idSegmentDefaultNull = true;
private boolean idSegmentDefaultModified = false;
private long numSegmento;
private boolean numSegmentoNull = true;
private boolean numSegmentoModified = false;
private long numConcepto;
private boolean numConceptoNull = true;
private boolean numConceptoModified = false;
private String tipoElemFiltro;
private boolean tipoElemFiltroNull = true;
private boolean tipoElemFiltroModified = false;
private String valorFiltro;
private boolean valorFiltroNull = true;
private boolean valorFiltroModified = false;
/**
 * Written to the database as the number 1 or 0 and read back with getBoolean.
 */
private boolean fijo;
private boolean fijoNull = true;
private boolean fijoModified = false;
private String valorSegmento;
private boolean valorSegmentoNull = true;
private boolean valorSegmentoModified = false;
/**
 * Written as a Timestamp, so any time part the value carries is stored, not just the day.
 */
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
 * Version counter for optimistic locking, set by insert to 1 and advanced by update through the
 * range 1 to 99.
 */
private long optimistLock;
private boolean optimistLockNull = true;
private boolean optimistLockModified = false;


public long getIdSegmentDefault() {
  return this.idSegmentDefault;
}

/**
 * Marks the column modified even when the value is unchanged, so the next insert or update always
 * sends it.
 */
public void setIdSegmentDefault(final long _idSegmentDefault) {
  this.idSegmentDefault = _idSegmentDefault;
  this.idSegmentDefaultModified = true;
  this.idSegmentDefaultNull = false;
}

/**
 * Stores 0 but flags the column null, so the getter returns 0 while insert and update bind SQL
 * NULL.
 */
public void setNullIdSegmentDefault() {
  this.idSegmentDefault = 0;
  this.idSegmentDefaultModified = true;
  this.idSegmentDefaultNull = true;
}

/**
 * The where text is a bare SQL condition without the WHERE keyword; a blank or null value sums the
 * whole table.
 */
public static double sumIdSegmentDefault(Connection _connection, String _where) throws SQLException {
  return sumByCriteria(_connection,_where,"ID_SEGMENT_DEFAULT");
  }

public boolean isNullIdSegmentDefault() {
  return this.idSegmentDefaultNull;
}

public long getNumSegmento() {
  return this.numSegmento;
}

public void setNumSegmento(final long _numSegmento) {
  this.numSegmento = _numSegmento;
  this.numSegmentoModified = true;
  this.numSegmentoNull = false;
}

public void setNullNumSegmento() {
  this.numSegmento = 0;
  this.numSegmentoModified = true;
  this.numSegmentoNull = true;
}

public static double sumNumSegmento(Connection _connection, String _where) throws SQLException {
  return sumByCriteria(_connection,_where,"NUM_SEGMENTO");
  }

public boolean isNullNumSegmento() {
  return this.numSegmentoNull;
}

public long getNumConcepto() {
  return this.numConcepto;
}

public void setNumConcepto(final long _numConcepto) {
  this.numConcepto = _numConcepto;
  this.numConceptoModified = true;
  this.numConceptoNull = false;
}

public void setNullNumConcepto() {
  this.numConcepto = 0;
  this.numConceptoModified = true;
  this.numConceptoNull = true;
}

public static double sumNumConcepto(Connection _connection, String _where) throws SQLException {
  return sumByCriteria(_connection,_where,"NUM_CONCEPTO");
  }

public boolean isNullNumConcepto() {
  return this.numConceptoNull;
}

/**
 * Returns an empty string both for a Java null and for the literal text "null", so callers cannot
 * tell these apart here; isNullTipoElemFiltro reports the real null state.
 */
public String getTipoElemFiltro() {
  if (tipoElemFiltro == null) return("");
  else if (tipoElemFiltro.equals("null")) return("");
  else return tipoElemFiltro;
}

/**
 * The null flag follows the argument, so passing null has the same effect as
 * setNullTipoElemFiltro.
 */
public void setTipoElemFiltro(final String _tipoElemFiltro) {
  this.tipoElemFiltro = _tipoElemFiltro;
  this.tipoElemFiltroModified = true;
  this.tipoElemFiltroNull = (this.tipoElemFiltro == null);
}

public void setNullTipoElemFiltro() {
  this.tipoElemFiltro = null;
  this.tipoElemFiltroModified = true;
  this.tipoElemFiltroNull = true;
}

public boolean isNullTipoElemFiltro() {
  return this.tipoElemFiltroNull;
}

/**
 * Same mapping as getTipoElemFiltro: null and the text "null" both come back as an empty string.
 */
public String getValorFiltro() {
  if (valorFiltro == null) return("");
  else if (valorFiltro.equals("null")) return("");
  else return valorFiltro;
}

public void setValorFiltro(final String _valorFiltro) {
  this.valorFiltro = _valorFiltro;
  this.valorFiltroModified = true;
  this.valorFiltroNull = (this.valorFiltro == null);
}

public void setNullValorFiltro() {
  this.valorFiltro = null;
  this.valorFiltroModified = true;
  this.valorFiltroNull = true;
}

public boolean isNullValorFiltro() {
  return this.valorFiltroNull;
}

/**
 * Returns false for a null column as well; isNullFijo separates the two cases.
 */
public boolean getFijo() {
  return this.fijo;
}

public void setFijo(final boolean _fijo) {
  this.fijo = _fijo;
  this.fijoModified = true;
  this.fijoNull = false;
}

public void setNullFijo() {
  this.fijo = false;
  this.fijoModified = true;
  this.fijoNull = true;
}

/**
 * For rows written by this class FIJO holds 1 or 0, so the sum equals the number of matching rows
 * with fijo set.
 */
public static double sumFijo(Connection _connection, String _where) throws SQLException {
  return sumByCriteria(_connection,_where,"FIJO");
  }

public boolean isNullFijo() {
  return this.fijoNull;
}

/**
 * A null value or the text "null" both come back as an empty string.
 */
public String getValorSegmento() {
  if (valorSegmento == null) return("");
  else if (valorSegmento.equals("null")) return("");
  else return valorSegmento;
}

public void setValorSegmento(final String _valorSegmento) {
  this.valorSegmento = _valorSegmento;
  this.valorSegmentoModified = true;
  this.valorSegmentoNull = (this.valorSegmento == null);
}

public void setNullValorSegmento() {
  this.valorSegmento = null;
  this.valorSegmentoModified = true;
  this.valorSegmentoNull = true;
}

public boolean isNullValorSegmento() {
  return this.valorSegmentoNull;
}

public Date getCreateDate() {
  return this.createDate;
}

/**
 * Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it, and the null
 * flag is taken from that result rather than from the argument.
 */
public void setCreateDate(final Date _createDate) {
  this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
  this.createDateModified = true;
  this.createDateNull = (this.createDate == null);
}

/**
 * Stores the date exactly as given, with no call to SQLLanguageHelper, unlike setCreateDate.
 */
public void setCreateDateExtended(final Date _createDate) {
  this.createDate =_createDate;
  this.createDateModified = true;
  this.createDateNull = (this.createDate == null);
}

public void setNullCreateDate() {
  this.createDate = null;
  this.createDateModified = true;
  this.createDateNull = true;
}

public boolean isNullCreateDate() {
  return this.createDateNull;
}

public Date getUpdateDate() {
  return this.updateDate;
}

/**
 * Same handling as setCreateDate: the value goes through simpleDateWithoutTime, and the null flag
 * is judged on the result.
 */
public void setUpdateDate(final Date _updateDate) {
  this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
  this.updateDateModified = true;
  this.updateDateNull = (this.updateDate == null);
}

/**
 * Keeps the value unchanged; use this setter when the stored timestamp must keep the value exactly
 * as supplied.
 */
public void setUpdateDateExtended(final Date _updateDate) {
  this.updateDate =_updateDate;
  this.updateDateModified = true;
  this.updateDateNull = (this.updateDate == null);
}

public void setNullUpdateDate() {
  this.updateDate = null;
  this.updateDateModified = true;
  this.updateDateNull = true;
}

public boolean isNullUpdateDate() {
  return this.updateDateNull;
}

/**
 * A null value or the text "null" both come back as an empty string.
 */
public String getUpdateUser() {
  if (updateUser == null) return("");
  else if (updateUser.equals("null")) return("");
  else return updateUser;
}

public void setUpdateUser(final String _updateUser) {
  this.updateUser = _updateUser;
  this.updateUserModified = true;
  this.updateUserNull = (this.updateUser == null);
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
 * A null value or the text "null" both come back as an empty string.
 */
public String getUpdateProgram() {
  if (updateProgram == null) return("");
  else if (updateProgram.equals("null")) return("");
  else return updateProgram;
}

public void setUpdateProgram(final String _updateProgram) {
  this.updateProgram = _updateProgram;
  this.updateProgramModified = true;
  this.updateProgramNull = (this.updateProgram == null);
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
  return this.optimistLock;
}

/**
 * Insert and update call this themselves; setting it by hand changes the version that the next
 * update or delete puts in its WHERE clause.
 */
public void setOptimistLock(final long _optimistLock) {
  this.optimistLock = _optimistLock;
  this.optimistLockModified = true;
  this.optimistLockNull = false;
}

public void setNullOptimistLock() {
  this.optimistLock = 0;
  this.optimistLockModified = true;
  this.optimistLockNull = true;
}

public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
  return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

public boolean isNullOptimistLock() {
  return this.optimistLockNull;
}

/**
 * Copies through the public getters and setters, so every column of the copy is marked modified
 * and a later insert writes all of them. String columns holding "null" become empty strings, and
 * dates pass through setCreateDate and setUpdateDate rather than the Extended setters.
 */
public CenmanEmSegmentDefValues copy() {

  CenmanEmSegmentDefValues newObj = new CenmanEmSegmentDefValues();

  if (idSegmentDefaultNull) newObj.setNullIdSegmentDefault();
  else newObj.setIdSegmentDefault(getIdSegmentDefault());
  if (numSegmentoNull) newObj.setNullNumSegmento();
  else newObj.setNumSegmento(getNumSegmento());
  if (numConceptoNull) newObj.setNullNumConcepto();
  else newObj.setNumConcepto(getNumConcepto());
  if (tipoElemFiltroNull) newObj.setNullTipoElemFiltro();
  else newObj.setTipoElemFiltro(getTipoElemFiltro());
  if (valorFiltroNull) newObj.setNullValorFiltro();
  else newObj.setValorFiltro(getValorFiltro());
  if (fijoNull) newObj.setNullFijo();
  else newObj.setFijo(getFijo());
  if (valorSegmentoNull) newObj.setNullValorSegmento();
  else newObj.setValorSegmento(getValorSegmento());
  if (createDateNull) newObj.setNullCreateDate();
  else newObj.setCreateDate(getCreateDate());
  if (updateDateNull) newObj.setNullUpdateDate();
  else newObj.setUpdateDate(getUpdateDate());
  if (updateUserNull) newObj.setNullUpdateUser();
  else newObj.setUpdateUser(getUpdateUser());
  if (updateProgramNull) newObj.setNullUpdateProgram();
  else newObj.setUpdateProgram(getUpdateProgram());
  if (optimistLockNull) newObj.setNullOptimistLock();
  else newObj.setOptimistLock(getOptimistLock());

  return newObj;
}


/**
 * Called after a successful write and after loading a row, so the next update sends only the
 * changes made afterwards.
 */
protected void resetModifiedFlags() {

    idSegmentDefaultModified = false;
  numSegmentoModified = false;
  numConceptoModified = false;
  tipoElemFiltroModified = false;
  valorFiltroModified = false;
  fijoModified = false;
  valorSegmentoModified = false;
  createDateModified = false;
  updateDateModified = false;
  updateUserModified = false;
  updateProgramModified = false;
  optimistLockModified = false;
  }

/**
 * Used after delete so that inserting the same object again writes back every column it holds.
 */
protected void setModifiedFlags() {

    idSegmentDefaultModified = true;
  numSegmentoModified = true;
  numConceptoModified = true;
  tipoElemFiltroModified = true;
  valorFiltroModified = true;
  fijoModified = true;
  valorSegmentoModified = true;
  createDateModified = true;
  updateDateModified = true;
  updateUserModified = true;
  updateProgramModified = true;
  optimistLockModified = true;
  }

  /**
   * Builds the column and placeholder lists from the modified flags. cFirstTime is a space before
   * the first entry and a comma after it. Example: with only the id and numSegmento set, the
   * statement becomes INSERT INTO CENMAN_EM_SEGMENT_DEF_VALUES(
   * "ID_SEGMENT_DEFAULT","NUM_SEGMENTO","OPTIMIST_LOCK") VALUES ( ?,?,?). Unlisted columns get
   * whatever the database supplies for omitted columns.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(184);
    StringBuffer strValues = new StringBuffer(36);
    char cFirstTime = ' ';
    if (idSegmentDefaultModified) {
      strColumns.append(cFirstTime).append('"').append("ID_SEGMENT_DEFAULT").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (numSegmentoModified) {
      strColumns.append(cFirstTime).append('"').append("NUM_SEGMENTO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (numConceptoModified) {
      strColumns.append(cFirstTime).append('"').append("NUM_CONCEPTO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (tipoElemFiltroModified) {
      strColumns.append(cFirstTime).append('"').append("TIPO_ELEM_FILTRO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (valorFiltroModified) {
      strColumns.append(cFirstTime).append('"').append("VALOR_FILTRO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (fijoModified) {
      strColumns.append(cFirstTime).append('"').append("FIJO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (valorSegmentoModified) {
      strColumns.append(cFirstTime).append('"').append("VALOR_SEGMENTO").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (createDateModified) {
      strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (updateDateModified) {
      strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (updateUserModified) {
      strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (updateProgramModified) {
      strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is always appended last, whatever its modified flag, so at least one column is
    // always present.
    strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';
    // The capacity figure is only an initial size hint; the buffer grows as needed.
    StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_SEGMENT_DEF_VALUES(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // Parameters must be bound in exactly the order the columns were appended above, each bound
    // column advancing iIndex by one.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idSegmentDefaultModified) {
        if (idSegmentDefaultNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idSegmentDefault);
        }
        iIndex++;
      }
      if (numSegmentoModified) {
        if (numSegmentoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, numSegmento);
        }
        iIndex++;
      }
      if (numConceptoModified) {
        if (numConceptoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, numConcepto);
        }
        iIndex++;
      }
      if (tipoElemFiltroModified) {
        if (tipoElemFiltroNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, tipoElemFiltro);
        }
        iIndex++;
      }
      if (valorFiltroModified) {
        if (valorFiltroNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, valorFiltro);
        }
        iIndex++;
      }
      // Boolean stored as the number 1 or 0; a null flag binds NUMERIC NULL.
      if (fijoModified) {
        if (fijoNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else if (fijo){
          ps.setInt(iIndex, 1);
        } else {
          ps.setInt(iIndex, 0);
        }
        iIndex++;
      }
      if (valorSegmentoModified) {
        if (valorSegmentoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, valorSegmento);
        }
        iIndex++;
      }
      if (createDateModified) {
        if (createDateNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          // A new Timestamp is built from the date's milliseconds, so the time part is kept.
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
      if (updateUserModified) {
        if (updateUserNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, updateUser);
        }
        iIndex++;
      }
      if (updateProgramModified) {
        if (updateProgramNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }
      // The version is always bound as 1 on insert, regardless of the in-memory optimistLock.
      ps.setLong(iIndex, 1); // optimistLock
      // Set before executing; if executeUpdate throws, the object already holds version 1 but
      // keeps its modified flags, so a retry sends the same columns.
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) ps.close();
    }
    // Reached only when the insert succeeded, so a failed insert leaves the flags set.
    resetModifiedFlags();
    return true;
  }

/**
 * Writes all twelve columns through SQL_INSERT_ALL whatever the modified flags say; columns never
 * set are bound as SQL NULL because their null flags start true. The version is still forced to 1.
 */
public boolean insertAll(Connection _connection) throws SQLException {
 PreparedStatement ps = null;
 int iIndex = 1;
 try {
   ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idSegmentDefaultNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idSegmentDefault);
      }
      iIndex++;
      if (numSegmentoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, numSegmento);
      }
      iIndex++;
      if (numConceptoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, numConcepto);
      }
      iIndex++;
      if (tipoElemFiltroNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, tipoElemFiltro);
      }
      iIndex++;
      if (valorFiltroNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, valorFiltro);
      }
      iIndex++;
      if (fijoNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        // Boolean stored as 1 or 0.
        ps.setInt(iIndex, fijo ? 1 : 0);      }
      iIndex++;
      if (valorSegmentoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, valorSegmento);
      }
      iIndex++;
      if (createDateNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      }
      iIndex++;
      if (updateDateNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if (updateUserNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;
      if (updateProgramNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;
      ps.setLong(iIndex, 1); // optimistLock
      setOptimistLock(1);
   ps.executeUpdate();
 } finally {
   if (ps != null) ps.close();
 }
 resetModifiedFlags();
 return true;
}

  /**
   * Builds a SET list from the modified columns and always adds OPTIMIST_LOCK. If nothing is
   * modified, no statement runs and the method still returns true. The WHERE key comes from the
   * current idSegmentDefault field, the same value bound in SET when that column is modified.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(208);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if (idSegmentDefaultModified) {
      strSet.append(cFirstTime).append("ID_SEGMENT_DEFAULT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (numSegmentoModified) {
      strSet.append(cFirstTime).append("NUM_SEGMENTO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (numConceptoModified) {
      strSet.append(cFirstTime).append("NUM_CONCEPTO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (tipoElemFiltroModified) {
      strSet.append(cFirstTime).append("TIPO_ELEM_FILTRO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (valorFiltroModified) {
      strSet.append(cFirstTime).append("VALOR_FILTRO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fijoModified) {
      strSet.append(cFirstTime).append("FIJO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (valorSegmentoModified) {
      strSet.append(cFirstTime).append("VALOR_SEGMENTO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (createDateModified) {
      strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateDateModified) {
      strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateUserModified) {
      strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateProgramModified) {
      strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
    // Only a user column sets hasColumnToUpdate, so a version-only change is never written.
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(87 + strSet.length());
      strSentence.append("UPDATE CENMAN_EM_SEGMENT_DEF_VALUES SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_SEGMENT_DEFAULT=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idSegmentDefaultModified) {
          if (idSegmentDefaultNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idSegmentDefault);
          }
          iIndex++;
        }
        if (numSegmentoModified) {
          if (numSegmentoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, numSegmento);
          }
          iIndex++;
        }
        if (numConceptoModified) {
          if (numConceptoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, numConcepto);
          }
          iIndex++;
        }
        if (tipoElemFiltroModified) {
          if (tipoElemFiltroNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, tipoElemFiltro);
          }
          iIndex++;
        }
        if (valorFiltroModified) {
          if (valorFiltroNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, valorFiltro);
          }
          iIndex++;
        }
        if (fijoModified) {
          if (fijoNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else if (fijo) {
            psUpdate.setInt(iIndex, 1);
          } else {
            psUpdate.setInt(iIndex, 0);
          }
          iIndex++;
        }
        if (valorSegmentoModified) {
          if (valorSegmentoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, valorSegmento);
          }
          iIndex++;
        }
        if (createDateModified) {
          if (createDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if (updateDateModified) {
          if (updateDateNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if (updateUserModified) {
          if (updateUserNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }
        if (updateProgramModified) {
          if (updateProgramNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }
        // The version counts from 1 to 99 and then wraps. Example: 5 becomes 6, 98 becomes 99, and
        // 99 becomes 1; a null version, held as 0, becomes 1.
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1; 
        } else {
          lNextOptimistLock = 1;

        }
        // The last three bindings follow the statement text: the new version in SET, then the key
        // and the old version in WHERE.
        psUpdate.setLong(iIndex, lNextOptimistLock); // optimistLock in update column
        iIndex++;
          psUpdate.setLong(iIndex, idSegmentDefault);
          iIndex++;        psUpdate.setLong(iIndex, optimistLock); // optimistLock in where condition

        // Zero rows means that no row has this key with this version, for example because another
        // writer advanced the version after this object was loaded. The in-memory version and
        // flags are left unchanged.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_SEGMENT_DEF_VALUES");
        }
      } finally {
        if (psUpdate != null) psUpdate.close();
      }
      // The new version is stored only after a successful update, so the next update matches the
      // row as now stored.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

/**
 * Needs the key and the version the row currently holds. Zero rows deleted raises
 * GcgcCorruptedRegisterException, using the same message text as update.
 */
public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
 PreparedStatement ps = null;
 int iIndex = 1;
 try {
   ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idSegmentDefault);
      iIndex++;   ps.setLong(iIndex, optimistLock);
   if (ps.executeUpdate() == 0) {
     throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_SEGMENT_DEF_VALUES");
   }
 } finally {
   if (ps != null) ps.close();
 }
 // After a successful delete every column is flagged modified, so the object holds a full row
 // ready for insert.
 setModifiedFlags();
 return true;
}

  /**
   * Returns null when no row has the key; otherwise returns a loaded object whose modified flags
   * are cleared.
   */
  public static CenmanEmSegmentDefValues read(Connection _connection, long _idSegmentDefault) throws SQLException {
    CenmanEmSegmentDefValues refCenmanEmSegmentDefValues = new CenmanEmSegmentDefValues();
    PreparedStatement ps = null;
    int iIndex = 1;
   ps = _connection.prepareStatement(SQL_READ);
   ps.setLong(iIndex, _idSegmentDefault);
      iIndex++;
    ResultSet rs = ps.executeQuery();
   if (rs.next()) {
     refCenmanEmSegmentDefValues.loadResultSet(rs);
   } else {
     refCenmanEmSegmentDefValues = null;
   }
    ps.close();
    return refCenmanEmSegmentDefValues;
  }

/**
 * Reads columns by name and calls wasNull right after each get to set the null flags. Modified
 * flags are then cleared, so a freshly loaded object sends nothing on update until a setter is
 * called.
 */
public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
  this.idSegmentDefault = _rs.getLong("ID_SEGMENT_DEFAULT");
  this.idSegmentDefaultNull = _rs.wasNull();
  this.numSegmento = _rs.getLong("NUM_SEGMENTO");
  this.numSegmentoNull = _rs.wasNull();
  this.numConcepto = _rs.getLong("NUM_CONCEPTO");
  this.numConceptoNull = _rs.wasNull();
  this.tipoElemFiltro = _rs.getString("TIPO_ELEM_FILTRO");
  this.tipoElemFiltroNull = _rs.wasNull();
  this.valorFiltro = _rs.getString("VALOR_FILTRO");
  this.valorFiltroNull = _rs.wasNull();
  // JDBC maps a nonzero number to true and 0 to false; an SQL NULL gives false with the null flag
  // set.
  this.fijo = _rs.getBoolean("FIJO");
  this.fijoNull = _rs.wasNull();
  this.valorSegmento = _rs.getString("VALOR_SEGMENTO");
  this.valorSegmentoNull = _rs.wasNull();
// When the column is not null it is read a second time to build a new Date, and wasNull then
// reflects that second read. When it is null, wasNull reflects the single read and reports true.
if (_rs.getDate("CREATE_DATE") != null) {
  this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
  } else {
  this.createDate = null;
  }
  this.createDateNull = _rs.wasNull();
if (_rs.getDate("UPDATE_DATE") != null) {
  this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
  } else {
  this.updateDate = null;
  }
  this.updateDateNull = _rs.wasNull();
  this.updateUser = _rs.getString("UPDATE_USER");
  this.updateUserNull = _rs.wasNull();
  this.updateProgram = _rs.getString("UPDATE_PROGRAM");
  this.updateProgramNull = _rs.wasNull();
  this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
  this.optimistLockNull = _rs.wasNull();
  resetModifiedFlags();
}

/**
 * Blank or whitespace-only where and sort arguments are skipped; otherwise the text is inserted as
 * given. Example: search(conn, "NUM_SEGMENTO=3", "NUM_CONCEPTO") runs SELECT * FROM
 * CENMAN_EM_SEGMENT_DEF_VALUES WHERE NUM_SEGMENTO=3  ORDER BY NUM_CONCEPTO. Every row is loaded
 * into the returned Vector, which is empty when nothing matches.
 */
public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
  // Función para hacer el query.
  String query = "SELECT * FROM CENMAN_EM_SEGMENT_DEF_VALUES ";
  if (_where != null && _where.trim().length() > 0) {
    query = query + "WHERE " + _where + " ";
  }
  if (_sort != null && _sort.trim().length() > 0) {
    query = query + " ORDER BY " + _sort + " ";
  }
  Statement myStatement = _connection.createStatement();
  ResultSet ls_rs = myStatement.executeQuery(query);
//  Algoritmo para recolectar los datos necesarios.
  Vector myCenmanEmSegmentDefValueses = new Vector();
  while (ls_rs.next()) {
     CenmanEmSegmentDefValues myCenmanEmSegmentDefValues = new CenmanEmSegmentDefValues();
      myCenmanEmSegmentDefValues.loadResultSet(ls_rs);
     myCenmanEmSegmentDefValueses.addElement(myCenmanEmSegmentDefValues);
  }
  ls_rs.close();
  myStatement.close();
  return myCenmanEmSegmentDefValueses;
}

/**
 * Builds the same query as search but loads rows one at a time through SQLIterator. The statement
 * stays open until the caller closes the iterator.
 */
public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {
  // Función para hacer el query.
  String query = "SELECT * FROM CENMAN_EM_SEGMENT_DEF_VALUES ";
  if (_where != null && _where.trim().length() > 0) {
    query = query + "WHERE " + _where + " ";
  }
  if (_sort != null && _sort.trim().length() > 0) {
    query = query + " ORDER BY " + _sort + " ";
  }
  Statement myStatement = _connection.createStatement();
  ResultSet ls_rs = myStatement.executeQuery(query);
//  Algoritmo para recolectar los datos necesarios.
  ISQLIterator itCenmanEmSegmentDefValueses = new SQLIterator(ls_rs);
  return itCenmanEmSegmentDefValueses;
}

/**
 * COUNT(*) always yields exactly one row, so a single call to next suffices; the result is 0 when
 * nothing matches.
 */
public static long countByCriteria(Connection _connection,String _where) throws SQLException {
  String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_SEGMENT_DEF_VALUES ";
  if (_where != null && _where.trim().length() > 0) {
    query = query + "WHERE " + _where + " ";
  }
  
  Statement myStatement = _connection.createStatement();
  ResultSet ls_rs = myStatement.executeQuery(query);
  ls_rs.next();
	long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
  ls_rs.close();myStatement.close();
  return ll_recordCount;
}

/**
 * Column names come from the fixed names used by the public sum methods. SUM over no matching rows
 * gives SQL NULL, which getDouble returns as 0.
 */
private static double sumByCriteria(Connection _connection,String _where, String _columnName) throws SQLException {
  String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_SEGMENT_DEF_VALUES ";
  if (_where != null && _where.trim().length() > 0) {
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
 * Builds the query as function(column). BigDecimal results become Double and Timestamp results
 * become java.sql.Date; any other type is returned as the driver gave it. The result is null when
 * the aggregate is SQL NULL, as with MAX over no matching rows.
 */
private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
	String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_SEGMENT_DEF_VALUES ";
	if (_where != null && _where.trim().length() > 0) {
		query = query + "WHERE " + _where + " ";
	}

	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	Object obj_result = null;
	if(ls_rs.next()) {
		obj_result = ls_rs.getObject("CALCULATION");
		if(obj_result instanceof BigDecimal) obj_result = Double.valueOf(((BigDecimal)obj_result).doubleValue());
		else if(obj_result instanceof Timestamp) obj_result = new Date(((Timestamp)obj_result).getTime());
	}
	ls_rs.close();
	myStatement.close();
	return obj_result;
}

/**
 * Returns null when no row matches; the column name is put into the SQL as given.
 */
public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	return functionByCriteria(_connection, _where, _columnName, "MAX");
}

/**
 * Returns null when no row matches; the column name is put into the SQL as given.
 */
public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	return functionByCriteria(_connection, _where, _columnName, "MIN");
}

/**
 * Takes the next value of sequence CENMAN_SEQ_EM_SEGMENT_DEFAULT from the default generator and
 * stores it through setIdSegmentDefault, so the id is flagged modified and goes out with the next
 * insert.
 */
public void newId(Connection _connection) throws SQLException {
  setIdSegmentDefault(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_SEGMENT_DEFAULT", this.getClass().getName(), _connection));
}

/**
 * Borrows a pooled connection and returns it in the finally block, so the connection goes back to
 * the pool even when the sequence call throws.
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


/**
 * Reads one row ahead: ne records whether the cursor sits on a row that has not yet been returned.
 * Example with two rows: the constructor sets ne to true, the first next returns row one and keeps
 * ne true, the second returns row two and sets ne to false, and a third throws
 * NoSuchElementException.
 */
protected static class SQLIterator implements ISQLIterator {

  ResultSet rs;
  boolean ne;

  /**
   * Moves to the first row at once, so hasNext is correct before any call to next; an empty result
   * gives ne as false.
   */
  public SQLIterator(ResultSet _rs) throws SQLException {
    rs = _rs;
    ne = rs.next();
  }

  public boolean hasNext() throws SQLException {
    return ne;
  }

  /**
   * Loads the current row before advancing, because the cursor must still be on that row while
   * loadResultSet reads it.
   */
  public Object next() throws SQLException {
    if (hasNext()) {
      CenmanEmSegmentDefValues myCenmanEmSegmentDefValues = new CenmanEmSegmentDefValues();
      myCenmanEmSegmentDefValues.loadResultSet(rs);
      ne = rs.next();
      return myCenmanEmSegmentDefValues;
    } else {
      throw new NoSuchElementException();
    }
  }

  /**
   * The statement is fetched from the result set before either is closed. Closing the statement
   * closes its result set, and the later close on an already closed ResultSet has no effect under
   * JDBC.
   */
  public void close() throws SQLException {
    rs.getStatement().close();
    rs.close();
  }
}

}
