/*
 * Maps single rows of the CENCMB_PREFAC_DETALLE_PREC_VAR table to objects and runs JDBC statements
 * against it. Each column is held as a value plus a null flag and a modified flag. Setters raise
 * the modified flag; insert and update build their column lists and bind their parameters from
 * those flags in one fixed column order, then clear the flags. The OPTIMIST_LOCK column acts as a
 * row version: inserts write 1, and updates and deletes need the stored value to match the
 * object's, with updates moving it to the next value. Static methods read, search, count and
 * aggregate rows using WHERE and ORDER BY text passed in by the caller, and newId fills the key
 * from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

import isf.db.Pool;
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Each column is kept in three fields: the Java value, a flag saying whether the column is SQL
 * NULL, and a flag saying whether a setter has touched it since the last load or write. A new
 * object starts with every column null and unmodified, so insert writes only the columns that were
 * set, plus FEC_HOR_ACT and OPTIMIST_LOCK.
 */
public class CencmbPrefacDetallePrecVar {
  /**
   * Used only by insertAll. Its nine placeholders follow the column order written here, so the
   * binding order in insertAll must match it exactly, with OPTIMIST_LOCK last.
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PREFAC_DETALLE_PREC_VAR(N_PREFAC_DETALLE_PREC_VAR,N_USUARIO,N_ENTREGAS,DESCRIPCION_DETALLE,VALOR,COD_FORMULA,FEC_HOR_ACT,N_PREVPAGO_SERV,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

  /**
   * Matching on both the key and the lock value means the delete finds no row when another writer
   * has moved the lock since this object was loaded.
   */
  private static final String SQL_DELETE = "DELETE FROM CENCMB_PREFAC_DETALLE_PREC_VAR WHERE N_PREFAC_DETALLE_PREC_VAR=? AND OPTIMIST_LOCK=?";

  /**
   * Used by read. It selects every column so that loadResultSet can fetch each one by name.
   */
  private static final String SQL_READ = "SELECT * FROM CENCMB_PREFAC_DETALLE_PREC_VAR WHERE N_PREFAC_DETALLE_PREC_VAR=?";

  /**
   * CENCMB_PREFAC_DETALLE_PREC_VAR.N_PREFAC_DETALLE_PREC_VAR
   */
  private long nPrefacDetallePrecVar;

  /**
   * Nullity for CENCMB_PREFAC_DETALLE_PREC_VAR.N_PREFAC_DETALLE_PREC_VAR
   */
  private boolean nPrefacDetallePrecVarNull = true;

  /**
   * Modify control for CENCMB_PREFAC_DETALLE_PREC_VAR.N_PREFAC_DETALLE_PREC_VAR
   */
  private boolean nPrefacDetallePrecVarModified = false;

  /**
   * CENCMB_PREFAC_DETALLE_PREC_VAR.N_USUARIO
   */
  private long nUsuario;

  /**
   * Nullity for CENCMB_PREFAC_DETALLE_PREC_VAR.N_USUARIO
   */
  private boolean nUsuarioNull = true;

  /**
   * Modify control for CENCMB_PREFAC_DETALLE_PREC_VAR.N_USUARIO
   */
  private boolean nUsuarioModified = false;

  /**
   * CENCMB_PREFAC_DETALLE_PREC_VAR.OPTIMIST_LOCK
   */
  private long optimistLock;

  /**
   * Nullity for CENCMB_PREFAC_DETALLE_PREC_VAR.OPTIMIST_LOCK
   */
  private boolean optimistLockNull = true;

  /**
   * Modify control for CENCMB_PREFAC_DETALLE_PREC_VAR.OPTIMIST_LOCK
   */
  private boolean optimistLockModified = false;

  /**
   * CENCMB_PREFAC_DETALLE_PREC_VAR.N_ENTREGAS
   */
  private long nEntregas;

  /**
   * Nullity for CENCMB_PREFAC_DETALLE_PREC_VAR.N_ENTREGAS
   */
  private boolean nEntregasNull = true;

  /**
   * Modify control for CENCMB_PREFAC_DETALLE_PREC_VAR.N_ENTREGAS
   */
  private boolean nEntregasModified = false;

  /**
   * CENCMB_PREFAC_DETALLE_PREC_VAR.DESCRIPCION_DETALLE
   */
  private String descripcionDetalle;

  /**
   * Nullity for CENCMB_PREFAC_DETALLE_PREC_VAR.DESCRIPCION_DETALLE
   */
  private boolean descripcionDetalleNull = true;

  /**
   * Modify control for CENCMB_PREFAC_DETALLE_PREC_VAR.DESCRIPCION_DETALLE
   */
  private boolean descripcionDetalleModified = false;

  /**
   * CENCMB_PREFAC_DETALLE_PREC_VAR.VALOR
   */
  private double valor;

  /**
   * Nullity for CENCMB_PREFAC_DETALLE_PREC_VAR.VALOR
   */
  private boolean valorNull = true;

  /**
   * Modify control for CENCMB_PREFAC_DETALLE_PREC_VAR.VALOR
   */
  private boolean valorModified = false;

  /**
   * CENCMB_PREFAC_DETALLE_PREC_VAR.COD_FORMULA
   */
  private long codFormula;

  /**
   * Nullity for CENCMB_PREFAC_DETALLE_PREC_VAR.COD_FORMULA
   */
  private boolean codFormulaNull = true;

  /**
   * Modify control for CENCMB_PREFAC_DETALLE_PREC_VAR.COD_FORMULA
   */
  private boolean codFormulaModified = false;

  /**
   * CENCMB_PREFAC_DETALLE_PREC_VAR.FEC_HOR_ACT
   */
  private Date fecHorAct;

  /**
   * Nullity for CENCMB_PREFAC_DETALLE_PREC_VAR.FEC_HOR_ACT
   */
  private boolean fecHorActNull = true;

  /**
   * Modify control for CENCMB_PREFAC_DETALLE_PREC_VAR.FEC_HOR_ACT
   */
  private boolean fecHorActModified = false;

  /**
   * CENCMB_PREFAC_DETALLE_PREC_VAR.N_PREVPAGO_SERV
   */
  private long nPrevpagoServ;

  /**
   * Nullity for CENCMB_PREFAC_DETALLE_PREC_VAR.N_PREVPAGO_SERV
   */
  private boolean nPrevpagoServNull = true;

  /**
   * Modify control for CENCMB_PREFAC_DETALLE_PREC_VAR.N_PREVPAGO_SERV
   */
  private boolean nPrevpagoServModified = false;

  public long getNPrefacDetallePrecVar() {
    return nPrefacDetallePrecVar;
  }

  /**
   * Setting any value, including 0, clears the null flag and marks the column, so the next insert
   * or update writes it.
   */
  public void setNPrefacDetallePrecVar(long _nPrefacDetallePrecVar) {
    this.nPrefacDetallePrecVar=_nPrefacDetallePrecVar;
    this.nPrefacDetallePrecVarModified=true;
    this.nPrefacDetallePrecVarNull=false;
  }

  /**
   * Stores 0 only as a placeholder and sets the null flag, so insert and update bind SQL NULL
   * rather than the 0.
   */
  public void setNullNPrefacDetallePrecVar() {
    this.nPrefacDetallePrecVar=0l;
    this.nPrefacDetallePrecVarModified=true;
    this.nPrefacDetallePrecVarNull=true;
  }

  /**
   * Sums the key column over the rows matching the caller's WHERE text. See sumByCriteria for how
   * an empty match comes back as 0.
   */
  public static double sumNPrefacDetallePrecVar(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_PREFAC_DETALLE_PREC_VAR");
  }

  public boolean isNullNPrefacDetallePrecVar() {
    return nPrefacDetallePrecVarNull;
  }

  public long getNUsuario() {
    return nUsuario;
  }

  public void setNUsuario(long _nUsuario) {
    this.nUsuario=_nUsuario;
    this.nUsuarioModified=true;
    this.nUsuarioNull=false;
  }

  public void setNullNUsuario() {
    this.nUsuario=0l;
    this.nUsuarioModified=true;
    this.nUsuarioNull=true;
  }

  public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }

  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * insert, insertAll and update all overwrite this field with the lock value they wrote. A value
   * set here matters for update and delete, whose WHERE clauses compare it with the stored lock.
   * Neither insert nor update reads the modified flag set here, because both always write
   * OPTIMIST_LOCK themselves.
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock=_optimistLock;
    this.optimistLockModified=true;
    this.optimistLockNull=false;
  }

  public void setNullOptimistLock() {
    this.optimistLock=0l;
    this.optimistLockModified=true;
    this.optimistLockNull=true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  public long getNEntregas() {
    return nEntregas;
  }

  public void setNEntregas(long _nEntregas) {
    this.nEntregas=_nEntregas;
    this.nEntregasModified=true;
    this.nEntregasNull=false;
  }

  public void setNullNEntregas() {
    this.nEntregas=0l;
    this.nEntregasModified=true;
    this.nEntregasNull=true;
  }

  public static double sumNEntregas(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_ENTREGAS");
  }

  public boolean isNullNEntregas() {
    return nEntregasNull;
  }

  /**
   * Returns an empty string both when the field is null and when it holds the literal text "null",
   * so callers never get null here. Use isNullDescripcionDetalle to tell a real SQL NULL apart.
   */
  public String getDescripcionDetalle() {
    if(descripcionDetalle==null) {
      return "";
    }
    if(descripcionDetalle.equals("null")) {
      return "";
    } else {
      return descripcionDetalle;
    }
  }

  /**
   * Unlike the numeric setters, this accepts null and then marks the column as SQL NULL, so
   * passing null leaves the same state as setNullDescripcionDetalle.
   */
  public void setDescripcionDetalle(String _descripcionDetalle) {
    this.descripcionDetalle=_descripcionDetalle;
    this.descripcionDetalleModified=true;
    this.descripcionDetalleNull=(descripcionDetalle==null);
  }

  public void setNullDescripcionDetalle() {
    this.descripcionDetalle=null;
    this.descripcionDetalleModified=true;
    this.descripcionDetalleNull=true;
  }

  public boolean isNullDescripcionDetalle() {
    return descripcionDetalleNull;
  }

  public double getValor() {
    return valor;
  }

  public void setValor(double _valor) {
    this.valor=_valor;
    this.valorModified=true;
    this.valorNull=false;
  }

  /**
   * 0.0 is stored only as a placeholder, and getValor returns it for a NULL column, so check
   * isNullValor before trusting a zero.
   */
  public void setNullValor() {
    this.valor=0.0d;
    this.valorModified=true;
    this.valorNull=true;
  }

  public static double sumValor(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "VALOR");
  }

  public boolean isNullValor() {
    return valorNull;
  }

  public long getCodFormula() {
    return codFormula;
  }

  public void setCodFormula(long _codFormula) {
    this.codFormula=_codFormula;
    this.codFormulaModified=true;
    this.codFormulaNull=false;
  }

  public void setNullCodFormula() {
    this.codFormula=0l;
    this.codFormulaModified=true;
    this.codFormulaNull=true;
  }

  public static double sumCodFormula(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COD_FORMULA");
  }

  public boolean isNullCodFormula() {
    return codFormulaNull;
  }

  public Date getFecHorAct() {
    return this.fecHorAct;
  }

  /**
   * A null date marks the column as SQL NULL. insert and update call this with the current time
   * only when the column has not been set, so setting it beforehand, even to null, keeps the
   * caller's value.
   */
  public void setFecHorAct(Date _fecHorAct) {
    this.fecHorAct=_fecHorAct;
    this.fecHorActModified=true;
    this.fecHorActNull=(fecHorAct==null);
  }

  /**
   * Stores the reference and sets the same flags as setFecHorAct, with no other difference.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    this.fecHorAct=_fecHorAct;
    this.fecHorActModified=true;
    this.fecHorActNull=(fecHorAct==null);
  }

  public void setNullFecHorAct() {
    this.fecHorAct=null;
    this.fecHorActModified=true;
    this.fecHorActNull=true;
  }

  public boolean isNullFecHorAct() {
    return this.fecHorActNull;
  }

  public long getNPrevpagoServ() {
    return nPrevpagoServ;
  }

  public void setNPrevpagoServ(long _nPrevpagoServ) {
    this.nPrevpagoServ=_nPrevpagoServ;
    this.nPrevpagoServModified=true;
    this.nPrevpagoServNull=false;
  }

  public void setNullNPrevpagoServ() {
    this.nPrevpagoServ=0l;
    this.nPrevpagoServModified=true;
    this.nPrevpagoServNull=true;
  }

  public static double sumNPrevpagoServ(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "N_PREVPAGO_SERV");
  }

  public boolean isNullNPrevpagoServ() {
    return nPrevpagoServNull;
  }

  /**
   * Builds the new object through the public setters, so every column of the copy ends marked
   * modified whatever this object's flags are, and inserting the copy writes every column. The
   * description is read through getDescripcionDetalle, so a stored text "null" is copied as an
   * empty string. The Date object is shared by reference between the two instances, not
   * duplicated.
   */
  public CencmbPrefacDetallePrecVar copy() {
    CencmbPrefacDetallePrecVar newObj = new CencmbPrefacDetallePrecVar();

    if(nPrefacDetallePrecVarNull) {
      newObj.setNullNPrefacDetallePrecVar();
    } else {
      newObj.setNPrefacDetallePrecVar(getNPrefacDetallePrecVar());
    }

    if(nUsuarioNull) {
      newObj.setNullNUsuario();
    } else {
      newObj.setNUsuario(getNUsuario());
    }

    if(optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }

    if(nEntregasNull) {
      newObj.setNullNEntregas();
    } else {
      newObj.setNEntregas(getNEntregas());
    }

    if(descripcionDetalleNull) {
      newObj.setNullDescripcionDetalle();
    } else {
      newObj.setDescripcionDetalle(getDescripcionDetalle());
    }

    if(valorNull) {
      newObj.setNullValor();
    } else {
      newObj.setValor(getValor());
    }

    if(codFormulaNull) {
      newObj.setNullCodFormula();
    } else {
      newObj.setCodFormula(getCodFormula());
    }

    if(fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      newObj.setFecHorAct(getFecHorAct());
    }

    if(nPrevpagoServNull) {
      newObj.setNullNPrevpagoServ();
    } else {
      newObj.setNPrevpagoServ(getNPrevpagoServ());
    }

    return newObj;
  }

  /**
   * Called after a successful write or a load, so the next update sends only the columns changed
   * since then.
   */
  protected void resetModifiedFlags() {
    nPrefacDetallePrecVarModified=false;
    nUsuarioModified=false;
    optimistLockModified=false;
    nEntregasModified=false;
    descripcionDetalleModified=false;
    valorModified=false;
    codFormulaModified=false;
    fecHorActModified=false;
    nPrevpagoServModified=false;
  }

  /**
   * Used by delete, so that afterwards every column counts as changed and a later insert on the
   * same object writes all of them back.
   */
  protected void setModifiedFlags() {
    nPrefacDetallePrecVarModified=true;
    nUsuarioModified=true;
    optimistLockModified=true;
    nEntregasModified=true;
    descripcionDetalleModified=true;
    valorModified=true;
    codFormulaModified=true;
    fecHorActModified=true;
    nPrevpagoServModified=true;
  }

  /**
   * Builds an INSERT that names only the modified columns, each quoted, plus OPTIMIST_LOCK, and
   * binds values in that same order. For example, with only N_USUARIO set, the statement names
   * N_USUARIO, FEC_HOR_ACT and OPTIMIST_LOCK with three placeholders. Columns left out get
   * whatever the table defines for them. Returns true whenever no exception is thrown.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns=new StringBuffer(145);
    StringBuffer strValues=new StringBuffer(27);

    // Separator written before each column: a space before the first one and a comma before every
    // later one.
    char cFirstTime=' ';

    // Stamps the current time when the caller has not set FEC_HOR_ACT. Because this runs first,
    // FEC_HOR_ACT is always in the column list, and the OPTIMIST_LOCK entry below is always
    // preceded by a comma.
    if(!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }

    if(nPrefacDetallePrecVarModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_PREFAC_DETALLE_PREC_VAR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(nUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(nEntregasModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_ENTREGAS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(descripcionDetalleModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DESCRIPCION_DETALLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(valorModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VALOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(codFormulaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_FORMULA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    if(nPrevpagoServModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_PREVPAGO_SERV");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }
    // OPTIMIST_LOCK is appended last and unconditionally, whatever its modified flag says.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');    cFirstTime=',';

    // This is only an initial buffer size; StringBuffer grows if the text turns out longer.
    StringBuffer strSentence=new StringBuffer(39 + 15 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_PREFAC_DETALLE_PREC_VAR(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps=null;
    int iIndex=1;

    try {
      ps=_connection.prepareStatement(strSentence.toString());

      // Binding must walk the columns in exactly the order they were appended above, advancing
      // iIndex only for included columns. Otherwise values land in the wrong placeholders.
      if(nPrefacDetallePrecVarModified) {
        if(nPrefacDetallePrecVarNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nPrefacDetallePrecVar);
        }
        iIndex++;
      }
      if(nUsuarioModified) {
        if(nUsuarioNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nUsuario);
        }
        iIndex++;
      }
      if(nEntregasModified) {
        if(nEntregasNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nEntregas);
        }
        iIndex++;
      }
      if(descripcionDetalleModified) {
        if(descripcionDetalleNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, descripcionDetalle);
        }
        iIndex++;
      }
      if(valorModified) {
        if(valorNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, valor);
        }
        iIndex++;
      }
      if(codFormulaModified) {
        if(codFormulaNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codFormula);
        }
        iIndex++;
      }
      if(fecHorActModified) {
        if(fecHorActNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          // The java.sql.Date is sent as a Timestamp built from its milliseconds, so any time of
          // day it carries is written too.
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }
      if(nPrevpagoServModified) {
        if(nPrevpagoServNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nPrevpagoServ);
        }
        iIndex++;
      }
      // A new row always starts at lock 1. The object is set to match, so a following update or
      // delete on it finds the row.
      ps.setLong(iIndex, 1l);
      setOptimistLock(1l);

      ps.executeUpdate();
    } finally {
      // The statement is closed even when execution fails, while the modified flags below are
      // cleared only after a successful execution.
      if(ps!=null)
        ps.close();
    }

    resetModifiedFlags();
    return true;
  }

  /**
   * Writes every column with the fixed statement, following the null flags but ignoring the
   * modified flags. Unset columns are therefore written as NULL instead of being left to table
   * defaults. Unlike insert, it does not stamp FEC_HOR_ACT with the current time.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps=null;
    int iIndex=1;

    try {
      ps=_connection.prepareStatement(SQL_INSERT_ALL);

      if(nPrefacDetallePrecVarNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nPrefacDetallePrecVar);
      }
      iIndex++;
      if(nUsuarioNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUsuario);
      }
      iIndex++;
      if(nEntregasNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nEntregas);
      }
      iIndex++;
      if(descripcionDetalleNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, descripcionDetalle);
      }
      iIndex++;
      if(valorNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, valor);
      }
      iIndex++;
      if(codFormulaNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codFormula);
      }
      iIndex++;
      if(fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if(nPrevpagoServNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nPrevpagoServ);
      }
      iIndex++;
      ps.setLong(iIndex, 1l);
      setOptimistLock(1l);

      ps.executeUpdate();
    } finally {
      if(ps!=null)
        ps.close();
    }

    resetModifiedFlags();
    return true;
  }

  /**
   * Sends a SET list of the modified columns plus the next lock value, filtered by key and current
   * lock. On success the object takes the new lock, so it can be updated or deleted again. If no
   * row matched, GcgcCorruptedRegisterException is thrown and the object's lock and flags stay as
   * they were.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet=new StringBuffer(163);
    char cFirstTime=' ';
    boolean hasColumnToUpdate=false;
    long lNextOptimistLock=1l;

    // Refreshes FEC_HOR_ACT on every update unless the caller set it. This also guarantees the SET
    // list has at least one column, so the check below always passes.
    if(!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }

    if(nPrefacDetallePrecVarModified) {
      strSet.append(cFirstTime);
      strSet.append("N_PREFAC_DETALLE_PREC_VAR");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(nUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(nEntregasModified) {
      strSet.append(cFirstTime);
      strSet.append("N_ENTREGAS");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(descripcionDetalleModified) {
      strSet.append(cFirstTime);
      strSet.append("DESCRIPCION_DETALLE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(valorModified) {
      strSet.append(cFirstTime);
      strSet.append("VALOR");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(codFormulaModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_FORMULA");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    if(nPrevpagoServModified) {
      strSet.append(cFirstTime);
      strSet.append("N_PREVPAGO_SERV");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if(hasColumnToUpdate) {
      StringBuffer strSentence=new StringBuffer(96 + strSet.length());
      strSentence.append("UPDATE CENCMB_PREFAC_DETALLE_PREC_VAR SET ");
      strSentence.append(strSet);
      // The WHERE placeholders follow all SET placeholders, so they are bound last, in the order
      // new lock, key, old lock.
      strSentence.append(" WHERE N_PREFAC_DETALLE_PREC_VAR=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate=null;
      int iIndex=1;

      try {
        psUpdate=_connection.prepareStatement(strSentence.toString());

        if(nPrefacDetallePrecVarModified) {
          if(nPrefacDetallePrecVarNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nPrefacDetallePrecVar);
          }
          iIndex++;
        }
        if(nUsuarioModified) {
          if(nUsuarioNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nUsuario);
          }
          iIndex++;
        }
        if(nEntregasModified) {
          if(nEntregasNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nEntregas);
          }
          iIndex++;
        }
        if(descripcionDetalleModified) {
          if(descripcionDetalleNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, descripcionDetalle);
          }
          iIndex++;
        }
        if(valorModified) {
          if(valorNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, valor);
          }
          iIndex++;
        }
        if(codFormulaModified) {
          if(codFormulaNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codFormula);
          }
          iIndex++;
        }
        if(fecHorActModified) {
          if(fecHorActNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }
        if(nPrevpagoServModified) {
          if(nPrevpagoServNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nPrevpagoServ);
          }
          iIndex++;
        }
        // The lock cycles within 1 to 99. A stored 5 becomes 6, 98 becomes 99, and any value of 99
        // or more wraps back to 1.
        if(optimistLock<99l) {
          lNextOptimistLock=optimistLock + 1l;
        } else {
          lNextOptimistLock=1l;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, nPrefacDetallePrecVar);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);

        // Zero rows means no row has this key with this lock, for instance because another writer
        // updated the row in between or the row no longer exists.
        if(psUpdate.executeUpdate()==0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREFAC_DETALLE_PREC_VAR");
        }
      } finally {
        if(psUpdate!=null)
          psUpdate.close();
      }

      // Runs only after a successful update, so a failed one leaves the object's old lock and
      // modified flags intact.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    } 

    return true;
  }

  /**
   * Deletes the row only if its stored lock still equals this object's lock; otherwise it throws
   * GcgcCorruptedRegisterException. The object keeps its values after the delete.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps=null;
    int iIndex=1;

    try {
      ps=_connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, nPrefacDetallePrecVar);
      iIndex++;
      ps.setLong(iIndex, optimistLock);

      if(ps.executeUpdate()==0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PREFAC_DETALLE_PREC_VAR");
      }
    } finally {
      if(ps!=null)
        ps.close();
    }

    setModifiedFlags();

    return true;
  }

  /**
   * Looks up one row by key and returns it with all modified flags cleared, or null when no row
   * has that key. Closing the statement after loading also closes its ResultSet, as JDBC
   * specifies.
   */
  public static CencmbPrefacDetallePrecVar read(Connection _connection, long _nPrefacDetallePrecVar) throws SQLException {
    CencmbPrefacDetallePrecVar refCencmbPrefacDetallePrecVar=new CencmbPrefacDetallePrecVar();

    PreparedStatement ps=null;
    int iIndex=1;

    ps=_connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nPrefacDetallePrecVar);
    iIndex++;

    ResultSet rs=ps.executeQuery();
    if(rs.next()) {
      refCencmbPrefacDetallePrecVar.loadResultSet(rs);
    } else {
      refCencmbPrefacDetallePrecVar=null;
    }

    ps.close();

    return refCencmbPrefacDetallePrecVar;
  }

  /**
   * Copies the current row of the given ResultSet into this object by column name, then clears the
   * modified flags. wasNull is called right after each getter, so every null flag reflects its own
   * column. The caller positions the cursor; this method never advances it.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    nPrefacDetallePrecVar=_rs.getLong("N_PREFAC_DETALLE_PREC_VAR"); nPrefacDetallePrecVarNull=_rs.wasNull();
    nUsuario=_rs.getLong("N_USUARIO"); nUsuarioNull=_rs.wasNull();
    optimistLock=_rs.getLong("OPTIMIST_LOCK"); optimistLockNull=_rs.wasNull();
    nEntregas=_rs.getLong("N_ENTREGAS"); nEntregasNull=_rs.wasNull();
    descripcionDetalle=_rs.getString("DESCRIPCION_DETALLE"); descripcionDetalleNull=_rs.wasNull();
    valor=_rs.getDouble("VALOR"); valorNull=_rs.wasNull();
    codFormula=_rs.getLong("COD_FORMULA"); codFormulaNull=_rs.wasNull();
    // When FEC_HOR_ACT is present it is fetched twice. The wasNull call below then reports on the
    // last of those calls, which read the same column.
    if(_rs.getDate("FEC_HOR_ACT")!=null) {
      fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct=null;
    }
    fecHorActNull=_rs.wasNull();
    nPrevpagoServ=_rs.getLong("N_PREVPAGO_SERV"); nPrevpagoServNull=_rs.wasNull();
    resetModifiedFlags();
  }

  /**
   * Appends the caller's WHERE and ORDER BY text verbatim to the query, skipping either part when
   * it is null or blank. Every matching row is loaded into a new Vector, which is empty when
   * nothing matches. All rows are held in memory at once, whereas searchIterator loads them one at
   * a time.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query="SELECT * FROM CENCMB_PREFAC_DETALLE_PREC_VAR ";

    if(_where!=null&&_where.trim().length()>0) {
      query+="WHERE " + _where + " ";
    }

    if(_sort!=null&&_sort.trim().length()>0) {
      query+=" ORDER BY " + _sort + " ";
    }

    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);

    Vector myCencmbPrefacDetallePrecVares=new Vector();
    while(ls_rs.next()) {
      CencmbPrefacDetallePrecVar myCencmbPrefacDetallePrecVar=new CencmbPrefacDetallePrecVar();
      myCencmbPrefacDetallePrecVar.loadResultSet(ls_rs);
      myCencmbPrefacDetallePrecVares.addElement(myCencmbPrefacDetallePrecVar);
    }
    ls_rs.close();
    myStatement.close();

    return myCencmbPrefacDetallePrecVares;
  }

  /**
   * Runs the same query as search but returns an iterator over the open ResultSet. The statement
   * stays open until the caller calls close on the iterator.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query="SELECT * FROM CENCMB_PREFAC_DETALLE_PREC_VAR ";

    if(_where!=null&&_where.trim().length()>0) {
      query+="WHERE " + _where + " ";
    }

    if(_sort!=null&&_sort.trim().length()>0) {
      query+=" ORDER BY " + _sort + " ";
    }

    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);

    ISQLIterator itCencmbPrefacDetallePrecVares=new SQLIterator(ls_rs);

    return itCencmbPrefacDetallePrecVares;
  }

  /**
   * COUNT(*) always yields exactly one row, so a single call to next is enough; the result is 0
   * when nothing matches.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PREFAC_DETALLE_PREC_VAR ";

    if(_where!=null&&_where.trim().length()>0) {
      query+="WHERE " + _where + " ";
    }

    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
   * Sums one column over the matching rows and returns the total as a double. When no rows match,
   * SQL SUM gives NULL, which getDouble returns as 0.0. An empty match therefore reads the same as
   * a real total of zero.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PREFAC_DETALLE_PREC_VAR ";

    if(_where!=null&&_where.trim().length()>0) {
      query+="WHERE " + _where + " ";
    }

    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory=ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  /**
   * Applies the aggregate function named by the caller to a column and returns the raw value.
   * BigDecimal is converted to Double and Timestamp to java.sql.Date, matching the types the
   * fields use. Returns null when the aggregate is SQL NULL, as MAX or MIN over no rows is.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PREFAC_DETALLE_PREC_VAR ";

    if(_where!=null&&_where.trim().length()>0) {
      query+="WHERE " + _where + " ";
    }

    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Object obj_result=null;
    if(ls_rs.next()) {
      obj_result=ls_rs.getObject("CALCULATION");

      if(obj_result instanceof BigDecimal) {
        obj_result=new Double(((BigDecimal)obj_result).doubleValue());
      } else if(obj_result instanceof Timestamp) {
        obj_result=new Date(((Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Returns null when no rows match; see functionByCriteria for the result types.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of the CENCMB_SEQ_PREFAC_DETALLE_PREC sequence and stores it as the key
   * through the setter, so the key column is marked for the next insert. If the query returns no
   * row, the key is left unchanged.
   */
  public void newId(Connection _connection) throws SQLException {
    ResultSet rs=null;
    Statement st=null;

    try {
      st=_connection.createStatement();
      rs=st.executeQuery("SELECT CENCMB_SEQ_PREFAC_DETALLE_PREC.NEXTVAL FROM DUAL");

      if(rs.next()) {
        setNPrefacDetallePrecVar(rs.getLong(1));
      }
      rs.close();
    } finally {
      if(st!=null)
        st.close();
    }
  }

  /**
   * Same as newId(Connection), but borrows a connection from the shared Pool and always hands it
   * back, even when the query fails.
   */
  public void newId() throws SQLException {
    Pool refPool=Pool.getInstance();
    Connection conn=null;

    try {
      conn=refPool.getConnection();
      newId(conn);
    } finally {
      if(conn!=null)
        refPool.freeConnection(conn);
    }
  }

  /**
   * Reads one row ahead: ne records whether the cursor sits on a row not yet returned. The
   * constructor moves to the first row, and next loads that row and then advances, so hasNext
   * never touches the ResultSet.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs=_rs;

      this.ne=rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Once the rows are used up, this throws NoSuchElementException rather than returning null.
     */
    public Object next() throws SQLException {
      if(hasNext()) {
        CencmbPrefacDetallePrecVar myCencmbPrefacDetallePrecVar=new CencmbPrefacDetallePrecVar();
        myCencmbPrefacDetallePrecVar.loadResultSet(rs);
        ne=rs.next();
        return myCencmbPrefacDetallePrecVar;
      } else {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the statement that produced the rows as well as the rows themselves; callers of
     * searchIterator must call this to release them.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }

}
