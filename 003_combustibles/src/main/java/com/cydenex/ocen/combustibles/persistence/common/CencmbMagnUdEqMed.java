/*
 * Maps one row of table CENCMB_MAGN_UD_EQ_MED to an object and reads and writes it over JDBC. Each
 * column has a value, a null flag and a modified flag; the setters keep all three in step. insert
 * and update build their SQL from only the modified columns and bind values in the same order they
 * were appended. OPTIMIST_LOCK acts as a version counter: inserts write 1, update and delete match
 * the row on key plus the stored value, and update advances it. A typical flow is newId, setters,
 * insert; or read or search, setters, update or delete.
 */
package com.cydenex.ocen.combustibles.persistence.common;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class CencmbMagnUdEqMed {
  /**
   * The column order here fixes the bind order in insertAll, with OPTIMIST_LOCK as the eighth
   * parameter.
   */
  private final static String SQL_INSERT_ALL="INSERT INTO CENCMB_MAGN_UD_EQ_MED(N_MAGN_UD_EQ_MED,N_USUARIO,FEC_HOR_ACT,COD_TIPO_EQ_MEDIDA,COD_MAGNITUD_EQ_MED,COD_UNIDAD_EQ_MED,COD_TERM_EN_EQ_MED,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
  /**
   * A row is removed only when both the key and the version held by this object match the stored
   * row.
   */
  private final static String SQL_DELETE="DELETE FROM CENCMB_MAGN_UD_EQ_MED WHERE N_MAGN_UD_EQ_MED=? AND OPTIMIST_LOCK=?";
  private final static String SQL_READ="SELECT * FROM CENCMB_MAGN_UD_EQ_MED WHERE N_MAGN_UD_EQ_MED=?";


  /**
   * Each column is a value plus two flags. The Null flag stays true until a value is set, and the
   * Modified flag stays false until a setter or setNull runs. For long columns the value is 0
   * while null, so callers should check isNull before trusting a 0.
   */
  private long nMagnUdEqMed;
  private boolean nMagnUdEqMedNull=true;
  private boolean nMagnUdEqMedModified=false;
  private long nUsuario;
  private boolean nUsuarioNull=true;
  private boolean nUsuarioModified=false;
  private Date fecHorAct;
  private boolean fecHorActNull=true;
  private boolean fecHorActModified=false;
  /**
   * Holds the version read from the row or written by insert or update. update and delete send it
   * as the expected stored value.
   */
  private long optimistLock;
  private boolean optimistLockNull=true;
  private boolean optimistLockModified=false;
  private String codTipoEqMedida;
  private boolean codTipoEqMedidaNull=true;
  private boolean codTipoEqMedidaModified=false;
  private long codMagnitudEqMed;
  private boolean codMagnitudEqMedNull=true;
  private boolean codMagnitudEqMedModified=false;
  private long codUnidadEqMed;
  private boolean codUnidadEqMedNull=true;
  private boolean codUnidadEqMedModified=false;
  private String codTermEnEqMed;
  private boolean codTermEnEqMedNull=true;
  private boolean codTermEnEqMedModified=false;


  public long getNMagnUdEqMed() {
    return nMagnUdEqMed;
  }
  /**
   * Besides setting the column, this value is the key that update and delete put in their WHERE
   * clause.
   */
  public void setNMagnUdEqMed(long _nMagnUdEqMed) {
    nMagnUdEqMed = _nMagnUdEqMed;
    nMagnUdEqMedModified=true;
    nMagnUdEqMedNull=false;
  }
  /**
   * Marking the column as modified makes insert and update write SQL NULL for it rather than skip
   * it.
   */
  public void setNullNMagnUdEqMed() {
    nMagnUdEqMed = 0L;
    nMagnUdEqMedModified=true;
    nMagnUdEqMedNull=true;
  }
  /**
   * Sums the column over rows matching the raw SQL condition in _where; see sumByCriteria for the
   * empty case.
   */
  public static double sumNMagnUdEqMed(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_MAGN_UD_EQ_MED");
  }

  public boolean isNullNMagnUdEqMed() {
    return nMagnUdEqMedNull;
  }

  public long getNUsuario() {
    return nUsuario;
  }
  public void setNUsuario(long _nUsuario) {
    nUsuario = _nUsuario;
    nUsuarioModified=true;
    nUsuarioNull=false;
  }
  public void setNullNUsuario() {
    nUsuario = 0L;
    nUsuarioModified=true;
    nUsuarioNull=true;
  }
  public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }

  public Date getFecHorAct() {
    return fecHorAct;
  }
  /**
   * Stores the result of SQLLanguageHelper.simpleDateWithoutTime, not the argument itself. The
   * null flag is taken from that stored result.
   */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);

    fecHorActModified=true;
    fecHorActNull=(fecHorAct==null);
  }

  /**
   * Stores the Date unchanged. insert and update bind it as a Timestamp, so any time part it
   * carries reaches the database.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;

    fecHorActModified=true;
    fecHorActNull=(fecHorAct==null);
  }

  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified=true;
    fecHorActNull=true;
  }

  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  public long getOptimistLock() {
    return optimistLock;
  }
  /**
   * insert and update call this after writing. Setting it by hand changes which stored version
   * update and delete will demand.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified=true;
    optimistLockNull=false;
  }
  public void setNullOptimistLock() {
    optimistLock = 0L;
    optimistLockModified=true;
    optimistLockNull=true;
  }
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * Returns an empty string both for null and for the literal text "null". Use
   * isNullCodTipoEqMedida to tell a real null apart.
   */
  public String getCodTipoEqMedida() {
    if (codTipoEqMedida==null) return "";
    if (codTipoEqMedida.equals("null")) return "";
    return codTipoEqMedida;
  }
  public void setCodTipoEqMedida(String _codTipoEqMedida) {
    codTipoEqMedida = _codTipoEqMedida;

    codTipoEqMedidaModified=true;
    codTipoEqMedidaNull=(codTipoEqMedida==null);
  }

  public void setNullCodTipoEqMedida() {
    codTipoEqMedida = null;
    codTipoEqMedidaModified=true;
    codTipoEqMedidaNull=true;
  }

  public boolean isNullCodTipoEqMedida() {
    return codTipoEqMedidaNull;
  }

  public long getCodMagnitudEqMed() {
    return codMagnitudEqMed;
  }
  public void setCodMagnitudEqMed(long _codMagnitudEqMed) {
    codMagnitudEqMed = _codMagnitudEqMed;
    codMagnitudEqMedModified=true;
    codMagnitudEqMedNull=false;
  }
  public void setNullCodMagnitudEqMed() {
    codMagnitudEqMed = 0L;
    codMagnitudEqMedModified=true;
    codMagnitudEqMedNull=true;
  }
  public static double sumCodMagnitudEqMed(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_MAGNITUD_EQ_MED");
  }

  public boolean isNullCodMagnitudEqMed() {
    return codMagnitudEqMedNull;
  }

  public long getCodUnidadEqMed() {
    return codUnidadEqMed;
  }
  public void setCodUnidadEqMed(long _codUnidadEqMed) {
    codUnidadEqMed = _codUnidadEqMed;
    codUnidadEqMedModified=true;
    codUnidadEqMedNull=false;
  }
  public void setNullCodUnidadEqMed() {
    codUnidadEqMed = 0L;
    codUnidadEqMedModified=true;
    codUnidadEqMedNull=true;
  }
  public static double sumCodUnidadEqMed(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_UNIDAD_EQ_MED");
  }

  public boolean isNullCodUnidadEqMed() {
    return codUnidadEqMedNull;
  }

  /**
   * Same rule as getCodTipoEqMedida: null or the text "null" comes back as an empty string.
   */
  public String getCodTermEnEqMed() {
    if (codTermEnEqMed==null) return "";
    if (codTermEnEqMed.equals("null")) return "";
    return codTermEnEqMed;
  }
  public void setCodTermEnEqMed(String _codTermEnEqMed) {
    codTermEnEqMed = _codTermEnEqMed;

    codTermEnEqMedModified=true;
    codTermEnEqMedNull=(codTermEnEqMed==null);
  }

  public void setNullCodTermEnEqMed() {
    codTermEnEqMed = null;
    codTermEnEqMedModified=true;
    codTermEnEqMedNull=true;
  }

  public boolean isNullCodTermEnEqMed() {
    return codTermEnEqMedNull;
  }


  /**
   * Builds a new object through the public setters. Every branch calls either a setter or a
   * setNull, both of which set the Modified flag, so every column of the copy counts as modified.
   * An insert of the copy therefore lists all eight columns.
   */
  public CencmbMagnUdEqMed copy(){
    CencmbMagnUdEqMed newObj = new CencmbMagnUdEqMed();
    if (nMagnUdEqMedNull) {
      newObj.setNullNMagnUdEqMed();
    } else {
      newObj.setNMagnUdEqMed(getNMagnUdEqMed());
    }
    if (nUsuarioNull) {
      newObj.setNullNUsuario();
    } else {
      newObj.setNUsuario(getNUsuario());
    }
    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      // The date goes through setFecHorAct, so the copy holds the value returned by
      // simpleDateWithoutTime rather than the exact Date of this object.
      newObj.setFecHorAct(getFecHorAct());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    if (codTipoEqMedidaNull) {
      newObj.setNullCodTipoEqMedida();
    } else {
      newObj.setCodTipoEqMedida(getCodTipoEqMedida());
    }
    if (codMagnitudEqMedNull) {
      newObj.setNullCodMagnitudEqMed();
    } else {
      newObj.setCodMagnitudEqMed(getCodMagnitudEqMed());
    }
    if (codUnidadEqMedNull) {
      newObj.setNullCodUnidadEqMed();
    } else {
      newObj.setCodUnidadEqMed(getCodUnidadEqMed());
    }
    if (codTermEnEqMedNull) {
      newObj.setNullCodTermEnEqMed();
    } else {
      newObj.setCodTermEnEqMed(getCodTermEnEqMed());
    }
    return newObj;
  }

  /**
   * Inserts only the modified columns plus OPTIMIST_LOCK, leaving the others to the database. For
   * example, with only the key and N_USUARIO set, the text becomes INSERT INTO
   * CENCMB_MAGN_UD_EQ_MED( "N_MAGN_UD_EQ_MED","N_USUARIO","OPTIMIST_LOCK") VALUES ( ?,?,?).
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(145);
    StringBuffer strValues = new StringBuffer(24);
    // Holds a space before the first column and a comma afterwards. This keeps the lists free of a
    // leading comma, so the column list and the value list stay the same length.
    char cFirstTime=' ';
    if (nMagnUdEqMedModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_MAGN_UD_EQ_MED");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (nUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (codTipoEqMedidaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TIPO_EQ_MEDIDA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (codMagnitudEqMedModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_MAGNITUD_EQ_MED");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (codUnidadEqMedModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_UNIDAD_EQ_MED");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if (codTermEnEqMedModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TERM_EN_EQ_MED");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    // OPTIMIST_LOCK is appended unconditionally and last, so its placeholder is always the final
    // parameter.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime=',';
    StringBuffer strSentence = new StringBuffer(45+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENCMB_MAGN_UD_EQ_MED(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    // Parameters must be bound in the same flag order used to build strColumns. A mismatch would
    // shift values into the wrong columns.
    int iIndex=1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (nMagnUdEqMedModified) {
        if (nMagnUdEqMedNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nMagnUdEqMed);
        }
        iIndex++;
      }
      if (nUsuarioModified) {
        if (nUsuarioNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nUsuario);
        }
        iIndex++;
      }
      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          // Bound as a Timestamp so the time of day in fecHorAct is kept.
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if (codTipoEqMedidaModified) {
        if (codTipoEqMedidaNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, codTipoEqMedida);
        }
        iIndex++;
      }
      if (codMagnitudEqMedModified) {
        if (codMagnitudEqMedNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codMagnitudEqMed);
        }
        iIndex++;
      }
      if (codUnidadEqMedModified) {
        if (codUnidadEqMedNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codUnidadEqMed);
        }
        iIndex++;
      }
      if (codTermEnEqMedModified) {
        if (codTermEnEqMedNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, codTermEnEqMed);
        }
        iIndex++;
      }
      // The lock is bound as 1 and the field is set to 1 before execution. If executeUpdate
      // throws, the field already reads 1.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) ps.close();
    }
    // Always returns true; a failed insert surfaces as SQLException.
    return true;
  }

  /**
   * Writes all eight columns regardless of Modified flags. Unset columns go in as SQL NULL, and
   * OPTIMIST_LOCK is always 1, whatever the field held.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex=1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (nMagnUdEqMedNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nMagnUdEqMed);
      }
      iIndex++;
      if (nUsuarioNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUsuario);
      }
      iIndex++;
      if (fecHorActNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if (codTipoEqMedidaNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codTipoEqMedida);
      }
      iIndex++;
      if (codMagnitudEqMedNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codMagnitudEqMed);
      }
      iIndex++;
      if (codUnidadEqMedNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codUnidadEqMed);
      }
      iIndex++;
      if (codTermEnEqMedNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codTermEnEqMed);
      }
      iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps!=null) ps.close();
    }
    return true;
  }

  /**
   * Writes only the modified columns plus the next version number. It matches the row by key and
   * current version, and on success stores the new version in this object.
   */
  public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(161);
    char cFirstTime=' ';
    boolean hasColumnToUpdate=false;
    // Stays 1 unless a statement is built; it is only stored when the update runs.
    long lNextOptimistLock=1;
    if (nMagnUdEqMedModified) {
      strSet.append(cFirstTime);
      strSet.append("N_MAGN_UD_EQ_MED");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (nUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (codTipoEqMedidaModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_EQ_MEDIDA");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (codMagnitudEqMedModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_MAGNITUD_EQ_MED");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (codUnidadEqMedModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_UNIDAD_EQ_MED");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if (codTermEnEqMedModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TERM_EN_EQ_MED");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    // The lock column is always in the SET list, but it does not count toward hasColumnToUpdate.
    // Only real data changes trigger a statement.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    // With nothing modified, no SQL runs, the version is not advanced, and the method still
    // returns true.
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(78+strSet.length());
      strSentence.append("UPDATE CENCMB_MAGN_UD_EQ_MED SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_MAGN_UD_EQ_MED=? AND OPTIMIST_LOCK=?");
      PreparedStatement ps = null;
      int iIndex=1;
      try {
        ps = _connection.prepareStatement(strSentence.toString());
        if (nMagnUdEqMedModified) {
          if (nMagnUdEqMedNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            ps.setLong(iIndex, nMagnUdEqMed);
          }
          iIndex++;
        }
        if (nUsuarioModified) {
          if (nUsuarioNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            ps.setLong(iIndex, nUsuario);
          }
          iIndex++;
        }
        if (fecHorActModified) {
          if (fecHorActNull) {
            ps.setNull(iIndex, java.sql.Types.DATE);
          } else {
            ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }
        if (codTipoEqMedidaModified) {
          if (codTipoEqMedidaNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex, codTipoEqMedida);
          }
          iIndex++;
        }
        if (codMagnitudEqMedModified) {
          if (codMagnitudEqMedNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            ps.setLong(iIndex, codMagnitudEqMed);
          }
          iIndex++;
        }
        if (codUnidadEqMedModified) {
          if (codUnidadEqMedNull) {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            ps.setLong(iIndex, codUnidadEqMed);
          }
          iIndex++;
        }
        if (codTermEnEqMedModified) {
          if (codTermEnEqMedNull) {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            ps.setString(iIndex, codTermEnEqMed);
          }
          iIndex++;
        }
        // The version cycles from 1 to 99. For example, 5 becomes 6, 98 becomes 99, and 99 wraps
        // back to 1.
        if (optimistLock<99) {
          lNextOptimistLock=optimistLock+1;
        } else {
          lNextOptimistLock=1;
        }
        ps.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The WHERE clause uses the key as currently held. If setNMagnUdEqMed changed it since the
        // read, the row looked up is the one with the new key.
        ps.setLong(iIndex, nMagnUdEqMed);
        iIndex++;
        ps.setLong(iIndex, optimistLock);
        // Zero rows means no row has this key with this version. The method then throws, and the
        // field keeps its old version because it is only updated after the try block.
        if (ps.executeUpdate()==0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MAGN_UD_EQ_MED");
        }
      } finally {
        if (ps != null) ps.close();
      }
      // Modified flags are not cleared here. A later update on the same object rewrites those
      // columns again.
      setOptimistLock(lNextOptimistLock);
    }
    return true;
  }

  /**
   * Deletes by key and version. It throws GcgcCorruptedRegisterException when the row is absent or
   * its version differs from optimistLock.
   */
  public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex=1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, nMagnUdEqMed);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate()==0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_MAGN_UD_EQ_MED");
      }
    } finally {
      if (ps != null) ps.close();
    }
    return true;
  }

  /**
   * Returns null when no row has the given key. Otherwise it returns a new object filled by
   * loadResultSet with every Modified flag false, so a following update writes only columns
   * changed afterwards.
   */
  public static CencmbMagnUdEqMed read(Connection _connection, long _nMagnUdEqMed) throws SQLException {
    CencmbMagnUdEqMed refCencmbMagnUdEqMed = new CencmbMagnUdEqMed();
    PreparedStatement ps = null;
    int iIndex=1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nMagnUdEqMed);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCencmbMagnUdEqMed.loadResultSet(rs);
    } else {
      refCencmbMagnUdEqMed=null;
    }
    ps.close();
    return refCencmbMagnUdEqMed;
  }

  /**
   * Copies every column of the current row into this object and sets each Null flag from wasNull.
   * Modified flags are left as they were.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    nMagnUdEqMed=(long)_rs.getLong("N_MAGN_UD_EQ_MED");
    nMagnUdEqMedNull=_rs.wasNull();
    nUsuario=(long)_rs.getLong("N_USUARIO");
    nUsuarioNull=_rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT")!=null) {
      fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct=null;
    }
    // wasNull reports on the most recent getter call, here the second getDate, so the flag matches
    // the fecHorAct branch above.
    fecHorActNull=_rs.wasNull();
    optimistLock=(long)_rs.getLong("OPTIMIST_LOCK");
    optimistLockNull=_rs.wasNull();
    codTipoEqMedida=(String)_rs.getString("COD_TIPO_EQ_MEDIDA");
    codTipoEqMedidaNull=_rs.wasNull();
    codMagnitudEqMed=(long)_rs.getLong("COD_MAGNITUD_EQ_MED");
    codMagnitudEqMedNull=_rs.wasNull();
    codUnidadEqMed=(long)_rs.getLong("COD_UNIDAD_EQ_MED");
    codUnidadEqMedNull=_rs.wasNull();
    codTermEnEqMed=(String)_rs.getString("COD_TERM_EN_EQ_MED");
    codTermEnEqMedNull=_rs.wasNull();
  }

  /**
   * Builds SELECT * with the caller's raw SQL fragments; a null or blank _where selects the whole
   * table, and a null or blank _sort adds no ORDER BY. Returns a Vector of new objects in result
   * order, empty when nothing matches.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query="SELECT * FROM CENCMB_MAGN_UD_EQ_MED ";
    if (_where!=null && _where.trim().length()>0) {
      query+="WHERE " + _where + " ";
    }
    if (_sort!=null && _sort.trim().length()>0) {
      query+=" ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbMagnUdEqMedes = new Vector();
    while (ls_rs.next()) {
      CencmbMagnUdEqMed myCencmbMagnUdEqMed = new CencmbMagnUdEqMed();
      myCencmbMagnUdEqMed.loadResultSet(ls_rs);
      myCencmbMagnUdEqMedes.addElement((CencmbMagnUdEqMed)myCencmbMagnUdEqMed);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbMagnUdEqMedes;
  }

  /**
   * COUNT(*) always yields exactly one row, so the single next() call lands on the count, which is
   * 0 when nothing matches.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_MAGN_UD_EQ_MED ";
    if (_where!=null && _where.trim().length()>0) {
      query+="WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Runs SUM on the named column over the matching rows. SUM over no rows yields SQL NULL, and
   * JDBC getDouble returns 0 for SQL NULL, so an empty match gives 0.0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_MAGN_UD_EQ_MED ";
    if (_where!=null && _where.trim().length()>0) {
      query+="WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory=ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs the given aggregate on the named column and normalises the result type. BigDecimal
   * results become Double, Timestamps become java.sql.Date, and any other type is returned as the
   * driver gave it. MAX or MIN over no rows returns null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_MAGN_UD_EQ_MED ";
    if (_where!=null && _where.trim().length()>0) {
      query+="WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result=ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal) {
        obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
        obj_result=new Date(((java.sql.Timestamp)obj_result).getTime());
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
   * Fetches the next value of sequence CENCMB_SEQ_MAGN_UD_EQ_MED with the DUAL syntax and stores
   * it as the key through setNMagnUdEqMed. That marks the key as modified, so the following insert
   * includes it. If the query returns no row, the key is left unchanged.
   */
  public void newId(Connection _connection) throws SQLException {
    Connection conn = null;
    ResultSet rs=null;
    Statement st=null;
    try {
      st=_connection.createStatement();
      rs=st.executeQuery("SELECT CENCMB_SEQ_MAGN_UD_EQ_MED.NEXTVAL FROM DUAL");
      if (rs.next()) {
		setNMagnUdEqMed(rs.getLong(1));
      }
      rs.close();
    } finally {
      if (st!=null) st.close();
    }
  }
  /**
   * Borrows a connection from the Pool singleton and runs newId on it. The connection is handed
   * back in finally, even when the query fails.
   */
  public void newId() throws SQLException {
    Pool refPool=Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null) refPool.freeConnection(conn);
    }
  }
}
