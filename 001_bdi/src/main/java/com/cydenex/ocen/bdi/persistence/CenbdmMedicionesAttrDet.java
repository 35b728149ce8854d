/*
 * Maps one row of table CENBDM_MEDICIONES_ATTR_DET to an object that keeps a value, a Null flag
 * and a Modified flag for each column, and moves it to and from the database through JDBC. Setters
 * mark a column modified; insert and update build their SQL only from modified columns and clear
 * the flags afterwards. loadResultSet fills every field and also clears the flags, so a freshly
 * read object sends nothing on update until a setter is called. insert, insertAll and update write
 * OPTIMIST_LOCK, and update and delete match on COD_ATTR_VAL plus the lock the object holds, so an
 * object should come from a read, search or insert before it is updated or deleted. Static finders
 * splice caller-supplied where and sort text into SELECT statements, and newId takes the key from
 * a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * search adds objects to a raw Vector, and the annotation silences the unchecked warnings this
 * produces.
 */
@SuppressWarnings("unchecked")
public class CenbdmMedicionesAttrDet {

  /** Insert all fields query. */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDICIONES_ATTR_DET(COD_ATTR_VAL,FEC_HOR_ACT,COD_USUARIO_ACT,COD_ATTR,DES_ATTR_VAL,VALOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

  /** Delete query. */
  private static final String SQL_DELETE = "DELETE FROM CENBDM_MEDICIONES_ATTR_DET WHERE COD_ATTR_VAL=? AND OPTIMIST_LOCK=?";

  /** Load query. */
  private static final String SQL_READ = "SELECT * FROM CENBDM_MEDICIONES_ATTR_DET WHERE COD_ATTR_VAL=?";

  /**
   * Each column keeps three fields: the value, a Null flag that starts true so a new object reads
   * as all-null, and a Modified flag that starts false and decides whether insert and update send
   * that column.
   */
  private long codAttrVal;
  private boolean codAttrValNull = true;
  private boolean codAttrValModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;
  /**
   * Row version counter: insert writes 1 and update moves it up by one, wrapping after 99; update
   * and delete put the value held here into their WHERE clause.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  private long codAttr;
  private boolean codAttrNull = true;
  private boolean codAttrModified = false;
  private String desAttrVal;
  private boolean desAttrValNull = true;
  private boolean desAttrValModified = false;
  private String valor;
  private boolean valorNull = true;
  private boolean valorModified = false;

  /**
   * getter for CenbdmMedicionesAttrDet field codAttrVal.   
   */
  public long getCodAttrVal() {
    return codAttrVal;
  }

  /**
   * setter for CenbdmMedicionesAttrDet field codAttrVal.   
   */
  public void setCodAttrVal(long _codAttrVal) {
    // Setting the Modified flag makes insert and update include the column; clearing the Null flag
    // makes them bind this value rather than SQL NULL.
    codAttrVal = _codAttrVal;
    codAttrValModified = true;
    codAttrValNull = false;
  }

  /**
   * setNull for CenbdmMedicionesAttrDet field codAttrVal.   
   */
  public void setNullCodAttrVal() {
    // The zero is only a placeholder that getCodAttrVal will still return; the Null flag is what
    // makes insert and update bind SQL NULL.
    codAttrVal = 0;
    codAttrValModified = true;
    codAttrValNull = true;
  }

  /**
   * Returns summatory for CenbdmMedicionesAttrDet field codAttrVal, using the received criteria.
   */
  public static double sumCodAttrVal(Connection _connection,String _where) throws SQLException{
    // Passes the column name to sumByCriteria; a null or blank where sums over the whole table.
    return sumByCriteria(_connection,_where,"COD_ATTR_VAL");
  }

  /**
   * isNull for CenbdmMedicionesAttrDet field codAttrVal.
   */
  public boolean isNullCodAttrVal() {
    return codAttrValNull;
  }


  /**
   * getter for CenbdmMedicionesAttrDet field fecHorAct.   
   */
  public Date getFecHorAct() {
    return fecHorAct;
  }

  /**
   * setter for CenbdmMedicionesAttrDet field fecHorAct.   
   */
  public void setFecHorAct(Date _fecHorAct) {
    // The date is passed through simpleDateWithoutTime, unlike setFecHorActExtended, which stores
    // it as given; the Null flag follows whatever the helper returns.
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * setter for CenbdmMedicionesAttrDet field fecHorAct.
   * This is a special method that accepts dates with time.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    // The value is kept as passed, time of day included, and insert and update bind it as a
    // Timestamp, so that time reaches the column.
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * setNull for CenbdmMedicionesAttrDet field fecHorAct.   
   */
  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  /**
   * isNull for CenbdmMedicionesAttrDet field fecHorAct.
   */
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  /**
   * getter for CenbdmMedicionesAttrDet field codUsuarioAct.   
   */
  public String getCodUsuarioAct() {
    // A Java null and the text "null" both come back as an empty string, so only
    // isNullCodUsuarioAct tells them apart from a stored empty value.
    if (codUsuarioAct == null) { return ""; }
    if (codUsuarioAct.equals("null")) { return ""; }
    return codUsuarioAct;
  }

  /**
   * setter for CenbdmMedicionesAttrDet field codUsuarioAct.   
   */
  public void setCodUsuarioAct(String _codUsuarioAct) {
    // The Null flag follows the argument, so passing null has the same effect as
    // setNullCodUsuarioAct; the text "null" is stored as given and only hidden by the getter.
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = (codUsuarioAct == null);
  }

  /**
   * setNull for CenbdmMedicionesAttrDet field codUsuarioAct.   
   */
  public void setNullCodUsuarioAct() {
    codUsuarioAct = null;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }

  /**
   * isNull for CenbdmMedicionesAttrDet field codUsuarioAct.
   */
  public boolean isNullCodUsuarioAct() {
    return codUsuarioActNull;
  }


  /**
   * getter for CenbdmMedicionesAttrDet field optimistLock.   
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * setter for CenbdmMedicionesAttrDet field optimistLock.   
   */
  public void setOptimistLock(long _optimistLock) {
    // update and delete compare the row's OPTIMIST_LOCK with this value, so setting it to anything
    // other than the stored version makes both fail with GcgcCorruptedRegisterException.
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * setNull for CenbdmMedicionesAttrDet field optimistLock.   
   */
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Returns summatory for CenbdmMedicionesAttrDet field optimistLock, using the received criteria.
   */
  public static double sumOptimistLock(Connection _connection,String _where) throws SQLException{
    // Passes the column name to sumByCriteria, with the same handling of a blank where as the
    // other sums.
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  /**
   * isNull for CenbdmMedicionesAttrDet field optimistLock.
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }


  /**
   * getter for CenbdmMedicionesAttrDet field codAttr.   
   */
  public long getCodAttr() {
    return codAttr;
  }

  /**
   * setter for CenbdmMedicionesAttrDet field codAttr.   
   */
  public void setCodAttr(long _codAttr) {
    codAttr = _codAttr;
    codAttrModified = true;
    codAttrNull = false;
  }

  /**
   * setNull for CenbdmMedicionesAttrDet field codAttr.   
   */
  public void setNullCodAttr() {
    codAttr = 0;
    codAttrModified = true;
    codAttrNull = true;
  }

  /**
   * Returns summatory for CenbdmMedicionesAttrDet field codAttr, using the received criteria.
   */
  public static double sumCodAttr(Connection _connection,String _where) throws SQLException{
    // Passes the column name to sumByCriteria, with the same handling of a blank where as the
    // other sums.
    return sumByCriteria(_connection,_where,"COD_ATTR");
  }

  /**
   * isNull for CenbdmMedicionesAttrDet field codAttr.
   */
  public boolean isNullCodAttr() {
    return codAttrNull;
  }


  /**
   * getter for CenbdmMedicionesAttrDet field desAttrVal.   
   */
  public String getDesAttrVal() {
    // Same handling of null and of the text "null" as getCodUsuarioAct.
    if (desAttrVal == null) { return ""; }
    if (desAttrVal.equals("null")) { return ""; }
    return desAttrVal;
  }

  /**
   * setter for CenbdmMedicionesAttrDet field desAttrVal.   
   */
  public void setDesAttrVal(String _desAttrVal) {
    // As with setCodUsuarioAct, a null argument sets the Null flag.
    desAttrVal = _desAttrVal;
    desAttrValModified = true;
    desAttrValNull = (desAttrVal == null);
  }

  /**
   * setNull for CenbdmMedicionesAttrDet field desAttrVal.   
   */
  public void setNullDesAttrVal() {
    desAttrVal = null;
    desAttrValModified = true;
    desAttrValNull = true;
  }

  /**
   * isNull for CenbdmMedicionesAttrDet field desAttrVal.
   */
  public boolean isNullDesAttrVal() {
    return desAttrValNull;
  }

  /**
   * getter for CenbdmMedicionesAttrDet field valor.   
   */
  public String getValor() {
    // Same handling of null and of the text "null" as getCodUsuarioAct.
    if (valor == null) { return ""; }
    if (valor.equals("null")) { return ""; }
    return valor;
  }

  /**
   * setter for CenbdmMedicionesAttrDet field valor.   
   */
  public void setValor(String _valor) {
    // As with setCodUsuarioAct, a null argument sets the Null flag.
    valor = _valor;
    valorModified = true;
    valorNull = (valor == null);
  }

  /**
   * setNull for CenbdmMedicionesAttrDet field valor.   
   */
  public void setNullValor() {
    valor = null;
    valorModified = true;
    valorNull = true;
  }

  /**
   * isNull for CenbdmMedicionesAttrDet field valor.
   */
  public boolean isNullValor() {
    return valorNull;
  }


  /**
   * Create a new CenbdmMedicionesAttrDet copy from this instance.
   */
  public CenbdmMedicionesAttrDet copy() {
    // The copy is filled through the public setters, so every column of the new object is flagged
    // modified. Its values are read through the getters, and the date goes through setFecHorAct,
    // so a stored "null" text becomes an empty string and the date loses its time part in the
    // copy.
    CenbdmMedicionesAttrDet newObj = new CenbdmMedicionesAttrDet();
    if (codAttrValNull) {
      newObj.setNullCodAttrVal();
    } else {
      newObj.setCodAttrVal(getCodAttrVal());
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
    if (codAttrNull) {
      newObj.setNullCodAttr();
    } else {
      newObj.setCodAttr(getCodAttr());
    }
    if (desAttrValNull) {
      newObj.setNullDesAttrVal();
    } else {
      newObj.setDesAttrVal(getDesAttrVal());
    }
    if (valorNull) {
      newObj.setNullValor();
    } else {
      newObj.setValor(getValor());
    }
    return newObj;
  }

  /**
   * Reset all modification flags.  Used internally.
   */
  protected void resetModifiedFlags() {
    // Called after a successful insert, insertAll or update and at the end of loadResultSet, so
    // the object then matches its row and a later update sends only columns changed since then.
    codAttrValModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
    codAttrModified = false;
    desAttrValModified = false;
    valorModified = false;
  }

  /**
   * Set all modification flags to true.  Used internally.
   */
  protected void setModifiedFlags() {
    // Called by delete, so a deleted object passed back to insert sends every column rather than
    // none.
    codAttrValModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
    codAttrModified = true;
    desAttrValModified = true;
    valorModified = true;
  }

  /**
   * Inserts a new CenbdmMedicionesAttrDet record with the object's modified fields using a prepared statement.
   */
  public boolean insert(Connection _connection) throws SQLException {
    // Column and placeholder lists grow together, one entry per modified column, in a fixed order
    // that the binding code below must follow. cFirstTime is a space before the first entry and a
    // comma after it. For example, with only codAttrVal and valor set, the result is INSERT INTO
    // CENBDM_MEDICIONES_ATTR_DET( "COD_ATTR_VAL","VALOR","OPTIMIST_LOCK") VALUES ( ?,?,?).
    StringBuffer strColumns = new StringBuffer(97);
    StringBuffer strValues = new StringBuffer(21);
    char cFirstTime = ' ';
    if (codAttrValModified) {
      strColumns.append(cFirstTime).append('\"').append("COD_ATTR_VAL").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (fecHorActModified) {
      strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codUsuarioActModified) {
      strColumns.append(cFirstTime).append('\"').append("COD_USUARIO_ACT").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (codAttrModified) {
      strColumns.append(cFirstTime).append('\"').append("COD_ATTR").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (desAttrValModified) {
      strColumns.append(cFirstTime).append('\"').append("DES_ATTR_VAL").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if (valorModified) {
      strColumns.append(cFirstTime).append('\"').append("VALOR").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    //optimistLock
    strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
    // OPTIMIST_LOCK is always appended last, whatever optimistLockModified says, so an object with
    // no modified columns still inserts a row holding just the lock.
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDM_MEDICIONES_ATTR_DET(");
    strSentence.append(strColumns).append(") VALUES (");
    strSentence.append(strValues).append(")");
    PreparedStatement ps = null;
    // Parameter positions start at 1 and advance only for columns that were appended, which keeps
    // each bind on its own placeholder.
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (codAttrValModified) {
        if (codAttrValNull) {
          ps.setNull(iIndex,java.sql.Types.DECIMAL);
        } else {
          ps.setLong(iIndex,codAttrVal);
        }
        iIndex++;
      }
      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex,java.sql.Types.DATE);
        } else {
          // The date is bound as a Timestamp built from its millisecond value, so a time kept by
          // setFecHorActExtended is written; the null case is typed DATE.
          ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (codUsuarioActModified) {
        if (codUsuarioActNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex,codUsuarioAct);
        }
        iIndex++;
      }
      if (codAttrModified) {
        if (codAttrNull) {
          ps.setNull(iIndex,java.sql.Types.DECIMAL);
        } else {
          ps.setLong(iIndex,codAttr);
        }
        iIndex++;
      }
      if (desAttrValModified) {
        if (desAttrValNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex,desAttrVal);
        }
        iIndex++;
      }
      if (valorModified) {
        if (valorNull) {
          ps.setNull(iIndex,java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex,valor);
        }
        iIndex++;
      }
      /* optimistLock */
      ps.setLong(iIndex,1);
      // The object takes lock 1 to match what is written, so a later update or delete on it finds
      // the new row. This also flags optimistLock as modified, which resetModifiedFlags clears
      // below.
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      // The statement is closed even when executeUpdate throws; in that case the Modified flags
      // are not reset, and a retry sends the same columns.
      if (ps != null) { ps.close(); }
    }
    // Reached only after a successful write; failures surface as SQLException, so the method
    // returns true whenever it returns.
    resetModifiedFlags();
    return true;
  }

  /**
   * Inserts a new CenbdmMedicionesAttrDet record with the object's data using a prepared statement.
   * The insert statement is fixed and all fields are sent from the object.
   * If the object is partially loaded, null values are used for the other fields.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      // All seven placeholders are bound in the column order of SQL_INSERT_ALL, whatever the
      // Modified flags say; a column that was never set binds SQL NULL because its Null flag
      // starts true.
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (codAttrValNull) {
        ps.setNull(iIndex,java.sql.Types.DECIMAL);
      } else {
        ps.setLong(iIndex,codAttrVal);
      }
      iIndex++;
      if (fecHorActNull) {
        ps.setNull(iIndex,java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if (codUsuarioActNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex,codUsuarioAct);
      }
      iIndex++;
      if (codAttrNull) {
        ps.setNull(iIndex,java.sql.Types.DECIMAL);
      } else {
        ps.setLong(iIndex,codAttr);
      }
      iIndex++;
      if (desAttrValNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex,desAttrVal);
      }
      iIndex++;
      if (valorNull) {
        ps.setNull(iIndex,java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex,valor);
      }
      iIndex++;
      /* optimistLock */
      ps.setLong(iIndex,1);
      // The same lock handling as in insert: the row and the object both start at version 1.
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) { ps.close(); }
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Updates the CenbdmMedicionesAttrDet record with the object's modified fields using a prepared statement.  If no row is updated, it will throw a GcgcCorruptedRegisterException
   * Increases the OptimistLock by 1 after a successful update, going back to 1 after 99.
   */
  public boolean update(Connection _connection) throws SQLException ,GcgcCorruptedRegisterException {
    // The SET list takes only modified columns and always ends with OPTIMIST_LOCK=?.
    // hasColumnToUpdate records whether any data column was added.
    StringBuffer strSet = new StringBuffer(111);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long llNewOptimistLockValue = 1;
    if (codAttrValModified) {
      strSet.append(cFirstTime).append("COD_ATTR_VAL").append("=?");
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
    if (codAttrModified) {
      strSet.append(cFirstTime).append("COD_ATTR").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (desAttrValModified) {
      strSet.append(cFirstTime).append("DES_ATTR_VAL").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (valorModified) {
      strSet.append(cFirstTime).append("VALOR").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    //optimistLock
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
    // When no data column was modified, nothing is sent, the lock stays as it is and true is still
    // returned, so changing optimistLock alone never produces an update.
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(79 + strSet.length());
      strSentence.append("UPDATE CENBDM_MEDICIONES_ATTR_DET SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE COD_ATTR_VAL=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (codAttrValModified) {
          if (codAttrValNull) {
            psUpdate.setNull(iIndex,java.sql.Types.DECIMAL);
          } else {
            psUpdate.setLong(iIndex,codAttrVal);
          }
          iIndex++;
        }
        if (fecHorActModified) {
          if (fecHorActNull) {
            psUpdate.setNull(iIndex,java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }
        if (codUsuarioActModified) {
          if (codUsuarioActNull) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex,codUsuarioAct);
          }
          iIndex++;
        }
        if (codAttrModified) {
          if (codAttrNull) {
            psUpdate.setNull(iIndex,java.sql.Types.DECIMAL);
          } else {
            psUpdate.setLong(iIndex,codAttr);
          }
          iIndex++;
        }
        if (desAttrValModified) {
          if (desAttrValNull) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex,desAttrVal);
          }
          iIndex++;
        }
        if (valorModified) {
          if (valorNull) {
            psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex,valor);
          }
          iIndex++;
        }
        //Setting the new Optimist Lock
        if (optimistLock < 99) {
          llNewOptimistLockValue = optimistLock+1;
        } else {
          //ResetOptimistLock
          llNewOptimistLockValue = 1;
        }
        psUpdate.setLong(iIndex,llNewOptimistLockValue);
        iIndex++;
        //Finally setting the parameters
        //Using the primary key
        psUpdate.setLong(iIndex,codAttrVal);
        iIndex++;
        //With the optimist lock for control
        psUpdate.setLong(iIndex,optimistLock);
        int iRowsUpdated = psUpdate.executeUpdate();
        // Zero rows means that no row has this key with this lock: the row may be gone, or its
        // lock may have moved on. The throw leaves the object's lock and Modified flags as they
        // were.
        if (iRowsUpdated == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICIONES_ATTR_DET");
        }
      } finally {
        if (psUpdate != null) { psUpdate.close(); }
      }
      //Updating Optimist Lock
      setOptimistLock(llNewOptimistLockValue);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes the CenbdmMedicionesAttrDet record with the object's key and optimist lock using a prepared statement.  If no row is deleted, it will throw a GcgcCorruptedRegisterException
   */
  public boolean delete(Connection _connection) throws SQLException ,GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      // Only the key and the current lock are matched, so the row is removed whatever its other
      // columns hold, and a lock mismatch throws.
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,codAttrVal);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      int iRowsDeleted = ps.executeUpdate();
      if (iRowsDeleted == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDICIONES_ATTR_DET");
      }
    } finally {
      if (ps != null) { ps.close(); }
    }
    // After a delete every column counts as modified, while the values and the lock stay as they
    // were.
    setModifiedFlags();
    return true;
  }

  /**
   * Loads a CenbdmMedicionesAttrDet record by its primary key using a prepared statement. Returns null if not found.
   */
  public static CenbdmMedicionesAttrDet read(Connection _connection,long _codAttrVal) throws SQLException {
    // An empty object is created first and replaced by null when no row matches the key; a match
    // is filled through loadResultSet.
    CenbdmMedicionesAttrDet refCenbdmMedicionesAttrDet = new CenbdmMedicionesAttrDet();
    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_codAttrVal);
    iIndex++;
    rs = ps.executeQuery();
    if (rs.next()) {
      refCenbdmMedicionesAttrDet.loadResultSet(rs);
    } else {
      refCenbdmMedicionesAttrDet = null;
    }
    // Under JDBC, closing the statement also closes its ResultSet.
    ps.close();
    return refCenbdmMedicionesAttrDet;
  }

  /**
   * Load the object with the given ResultSet thru parameter.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    // Each read is followed by wasNull, which reports only on the most recent read, so every pair
    // must stay in this order.
    codAttrVal = _rs.getLong("COD_ATTR_VAL");
    codAttrValNull = _rs.wasNull();
    // The timestamp is read twice, once for the test and once for the conversion, and the wasNull
    // below refers to the second read. The Date built from its milliseconds keeps the time of day.
    if (_rs.getTimestamp("FEC_HOR_ACT") != null) {
      fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    codAttr = _rs.getLong("COD_ATTR");
    codAttrNull = _rs.wasNull();
    desAttrVal = _rs.getString("DES_ATTR_VAL");
    desAttrValNull = _rs.wasNull();
    valor = _rs.getString("VALOR");
    valorNull = _rs.wasNull();
    // Flags are cleared last, so the loaded object looks unchanged and a later update sends only
    // what is set afterwards.
    resetModifiedFlags();
  }

  /**
   * Returns all CenbdmMedicionesAttrDet records using non prepared statement.
   */
  public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
    // A where or sort that is null or blank drops its clause; otherwise the text is appended as
    // given. For example, where "COD_ATTR=3" with sort "VALOR" gives SELECT * FROM
    // CENBDM_MEDICIONES_ATTR_DET WHERE COD_ATTR=3  ORDER BY VALOR.
    String query = "SELECT * FROM CENBDM_MEDICIONES_ATTR_DET ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }
    CenbdmMedicionesAttrDet myCenbdmMedicionesAttrDet;
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdmMedicionesAttrDetes = new Vector();
    // Each row becomes a new object filled by loadResultSet, so every element carries its stored
    // lock and clear Modified flags, ready for update or delete.
    while (ls_rs.next()) {
      myCenbdmMedicionesAttrDet = new CenbdmMedicionesAttrDet();
      myCenbdmMedicionesAttrDet.loadResultSet(ls_rs);
      myCenbdmMedicionesAttrDetes.addElement(myCenbdmMedicionesAttrDet);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdmMedicionesAttrDetes;
  }

  /**
   * Returns all CenbdmMedicionesAttrDet records using non prepared statement as an ISQLIterator implementation. Remember: is mandatory close the iterator.
   * @see ISQLIterator
   */
  public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
    // The query is built as in search, but the Statement and ResultSet stay open inside
    // SQLIterator, and closing the iterator closes both.
    String query = "SELECT * FROM CENBDM_MEDICIONES_ATTR_DET ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdmMedicionesAttrDetes =  new SQLIterator(ls_rs);
    return itCenbdmMedicionesAttrDetes;
  }

  /**
   * Returns a COUNT of all CenbdmMedicionesAttrDet records for the received criteria.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDICIONES_ATTR_DET ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // COUNT(*) always yields exactly one row, so next is called without checking its result.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Returns the SUM of the given column for the CenbdmMedicionesAttrDet records matching the received criteria.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    // The column name is spliced into the SELECT. When no row matches, SUM yields SQL NULL, which
    // getDouble returns as 0.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_MEDICIONES_ATTR_DET ";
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
   * Internal helper method to get a function value aplied for a column using a criteria.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    // The result type depends on the driver: BigDecimal becomes Double, Timestamp becomes
    // java.sql.Date, and anything else is returned as it is. No row or an SQL NULL gives null.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_MEDICIONES_ATTR_DET ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal) {
        obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
        obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Returns MAX value for given column using a criterias.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    // For example, maxByCriteria(c, null, "COD_ATTR") runs SELECT MAX(COD_ATTR) AS CALCULATION
    // FROM CENBDM_MEDICIONES_ATTR_DET over the whole table.
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Returns MIN value for given column using a criterias.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    // Works like maxByCriteria but applies MIN; the result is converted by functionByCriteria in
    // the same way.
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Update object instance to te reference a new id.
   */
  public void newId(Connection _connection)
    throws SQLException {
    // Asks the default generator for a value of sequence CENBDM_SEQ_MEDICIONES_ATTR_DET, passing
    // this class name, and stores it through setCodAttrVal, so the key is flagged modified for the
    // next insert.
    setCodAttrVal(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_MEDICIONES_ATTR_DET",getClass().getName(),_connection));
  }

  /**
   * Borrows a connection from Pool for the sequence call and hands it back in finally, even if
   * that call throws.
   */
  public void newId()
    throws SQLException {
    Connection conn = null;
    Pool refPool = Pool.getInstance();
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
   * SQLIterator implementation to get all CenbdmMedicionesAttrDet records.
   * @see ISQLIterator
   */
  protected static class SQLIterator implements ISQLIterator {
  	/**
  	 * ne tells whether rs is on a row not yet returned; the constructor reads one row ahead so
  	 * hasNext can answer without moving the cursor.
  	 */
  	ResultSet rs;
  	boolean ne;

  	public SQLIterator(ResultSet _rs) throws SQLException {
  		rs = _rs;
  		ne = rs.next();
  	}

  	public boolean hasNext() throws SQLException {
  		return ne;
  	}

  	/**
  	 * Loads the current row, then advances, so ne always describes the row after the one returned;
  	 * past the end, next throws NoSuchElementException.
  	 */
  	public Object next() throws SQLException {
  		if (hasNext()) {
        CenbdmMedicionesAttrDet obj = new CenbdmMedicionesAttrDet();
        obj.loadResultSet(rs);
  			ne = rs.next();
  			return obj;
  		} else {
  			throw new java.util.NoSuchElementException();
  		}
  	}

  	public void close() throws SQLException {
  		// Closes the Statement that produced rs, which under JDBC already closes rs; closing a
  		// closed ResultSet again has no effect.
  		rs.getStatement().close();
  		rs.close();
  	}
  }

}
