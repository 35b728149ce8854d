/*
 * Maps one row of table CENBDT_SYP_CONFIG_MOD onto an object and moves it to and from the database
 * over a caller-supplied JDBC connection. Each column keeps a value, a null flag and a modified
 * flag. The setters raise the modified flag, insert and update write only flagged columns, and
 * loading or a successful write clears the flags. OPTIMIST_LOCK acts as a version counter: insert
 * writes 1, update moves it forward, and both update and delete match on it so a stale object
 * cannot overwrite a newer row. Static helpers search, count, sum and aggregate with
 * caller-written SQL fragments. SQLIterator streams search results row by row.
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * One instance holds one row. Instances are built empty, filled by the setters or by
 * loadResultSet, and then passed to insert, update or delete.
 */
public class CenbdtSypConfigMod {
  //static fields
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_SYP_CONFIG_MOD(ID_ITEM,FEC_HOR_ACT,COD_USUARIO,ID_CONFIG,ID_ITEM_PARENT,ID_ITEM_ORDER,COD_ITEM,DES_ITEM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
  /**
   * Deletes only when both the id and the lock still match what this object last read or wrote.
   */
  private static final String SQL_DELETE = "DELETE FROM CENBDT_SYP_CONFIG_MOD WHERE ID_ITEM=? AND OPTIMIST_LOCK=?";
  /**
   * Reads every column, so loadResultSet can find each one by name.
   */
  private static final String SQL_READ = "SELECT * FROM CENBDT_SYP_CONFIG_MOD WHERE ID_ITEM=?";

  //private fields
  private long idItem; //ID_ITEM
  /**
   * Every column follows this pattern. The null flag starts true and the modified flag starts
   * false, so a fresh object writes nothing for a column until its setter has been called.
   */
  private boolean idItemNull = true;
  private boolean idItemModified = false;

  private Date fecHorAct; //FEC_HOR_ACT
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  private String codUsuario; //COD_USUARIO
  private boolean codUsuarioNull = true;
  private boolean codUsuarioModified = false;

  /**
   * Written as 1 by insert and insertAll and advanced by update. It is also the value update and
   * delete compare against, so it must hold the lock last seen in the database.
   */
  private long optimistLock; //OPTIMIST_LOCK
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private long idConfig; //ID_CONFIG
  private boolean idConfigNull = true;
  private boolean idConfigModified = false;

  private long idItemParent; //ID_ITEM_PARENT
  private boolean idItemParentNull = true;
  private boolean idItemParentModified = false;

  private long idItemOrder; //ID_ITEM_ORDER
  private boolean idItemOrderNull = true;
  private boolean idItemOrderModified = false;

  private long codItem; //COD_ITEM
  private boolean codItemNull = true;
  private boolean codItemModified = false;

  private String desItem; //DES_ITEM
  private boolean desItemNull = true;
  private boolean desItemModified = false;

  //public methods
  public long getIdItem() {
    return idItem;
  }

  public void setIdItem(long _idItem) {
    idItem = _idItem;
    idItemModified = true;
    idItemNull = false;
  }

  public void setNullIdItem() {
    // The value is zeroed as well, so getIdItem returns 0 both for SQL NULL and for a stored zero.
    // Only isNullIdItem tells them apart.
    idItem = 0;
    idItemModified = true;
    idItemNull = true;
  }

  public static double sumIdItem(Connection _connection, String _where)
    throws SQLException {
    // Delegates to sumByCriteria, so an optional WHERE fragment is applied and an empty match
    // gives 0.
    return sumByCriteria(_connection, _where, "ID_ITEM");
  }

  public boolean isNullIdItem() {
    return idItemNull;
  }

  public Date getFecHorAct() {
    return fecHorAct;
  }

  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    // Passing null here works like setNullFecHorAct: the value is null, the null flag is true and
    // the column is marked modified.
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Has the same effect as setFecHorAct. It stores the same reference and sets the same two flags.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  public String getCodUsuario() {
    // Returns an empty string both for a null value and for the literal text "null", so callers
    // must use isNullCodUsuario to detect SQL NULL.
    if (codUsuario == null) {
      return "";
    }
    if (codUsuario.equals("null")) {
      return "";
    }
    return codUsuario;
  }

  public void setCodUsuario(String _codUsuario) {
    codUsuario = _codUsuario;
    codUsuarioModified = true;
    codUsuarioNull = (codUsuario == null);
  }

  public void setNullCodUsuario() {
    codUsuario = null;
    codUsuarioModified = true;
    codUsuarioNull = true;
  }

  public boolean isNullCodUsuario() {
    return codUsuarioNull;
  }

  public long getOptimistLock() {
    return optimistLock;
  }

  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  public long getIdConfig() {
    return idConfig;
  }

  public void setIdConfig(long _idConfig) {
    idConfig = _idConfig;
    idConfigModified = true;
    idConfigNull = false;
  }

  public void setNullIdConfig() {
    idConfig = 0;
    idConfigModified = true;
    idConfigNull = true;
  }

  public static double sumIdConfig(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "ID_CONFIG");
  }

  public boolean isNullIdConfig() {
    return idConfigNull;
  }

  public long getIdItemParent() {
    return idItemParent;
  }

  public void setIdItemParent(long _idItemParent) {
    idItemParent = _idItemParent;
    idItemParentModified = true;
    idItemParentNull = false;
  }

  public void setNullIdItemParent() {
    idItemParent = 0;
    idItemParentModified = true;
    idItemParentNull = true;
  }

  public static double sumIdItemParent(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "ID_ITEM_PARENT");
  }

  public boolean isNullIdItemParent() {
    return idItemParentNull;
  }

  public long getIdItemOrder() {
    return idItemOrder;
  }

  public void setIdItemOrder(long _idItemOrder) {
    idItemOrder = _idItemOrder;
    idItemOrderModified = true;
    idItemOrderNull = false;
  }

  public void setNullIdItemOrder() {
    idItemOrder = 0;
    idItemOrderModified = true;
    idItemOrderNull = true;
  }

  public static double sumIdItemOrder(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "ID_ITEM_ORDER");
  }

  public boolean isNullIdItemOrder() {
    return idItemOrderNull;
  }

  public long getCodItem() {
    return codItem;
  }

  public void setCodItem(long _codItem) {
    codItem = _codItem;
    codItemModified = true;
    codItemNull = false;
  }

  public void setNullCodItem() {
    codItem = 0;
    codItemModified = true;
    codItemNull = true;
  }

  public static double sumCodItem(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "COD_ITEM");
  }

  public boolean isNullCodItem() {
    return codItemNull;
  }

  public String getDesItem() {
    // Same mapping as getCodUsuario: null and the literal text "null" both come back as an empty
    // string.
    if (desItem == null) {
      return "";
    }
    if (desItem.equals("null")) {
      return "";
    }
    return desItem;
  }

  public void setDesItem(String _desItem) {
    desItem = _desItem;
    desItemModified = true;
    desItemNull = (desItem == null);
  }

  public void setNullDesItem() {
    desItem = null;
    desItemModified = true;
    desItemNull = true;
  }

  public boolean isNullDesItem() {
    return desItemNull;
  }

  /**
   * Builds the copy through the public setters, so every modified flag of the new object ends up
   * true and a later insert or update writes all nine columns. Null flags carry over one to one.
   */
  public CenbdtSypConfigMod copy() {
    CenbdtSypConfigMod newObj = new CenbdtSypConfigMod();

    if (idItemNull) {
      newObj.setNullIdItem();
    } else {
      newObj.setIdItem(getIdItem());
    }

    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      newObj.setFecHorAct(getFecHorAct());
    }

    if (codUsuarioNull) {
      newObj.setNullCodUsuario();
    } else {
      // The value passes through getCodUsuario, so a stored text "null" reaches the copy as an
      // empty string.
      newObj.setCodUsuario(getCodUsuario());
    }

    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }

    if (idConfigNull) {
      newObj.setNullIdConfig();
    } else {
      newObj.setIdConfig(getIdConfig());
    }

    if (idItemParentNull) {
      newObj.setNullIdItemParent();
    } else {
      newObj.setIdItemParent(getIdItemParent());
    }

    if (idItemOrderNull) {
      newObj.setNullIdItemOrder();
    } else {
      newObj.setIdItemOrder(getIdItemOrder());
    }

    if (codItemNull) {
      newObj.setNullCodItem();
    } else {
      newObj.setCodItem(getCodItem());
    }

    if (desItemNull) {
      newObj.setNullDesItem();
    } else {
      newObj.setDesItem(getDesItem());
    }

    return newObj;
  }

  /**
   * Called after each successful write and after loadResultSet, so the object then counts as in
   * step with the row.
   */
  protected void resetModifiedFlags() {
    idItemModified = false;
    fecHorActModified = false;
    codUsuarioModified = false;
    optimistLockModified = false;
    idConfigModified = false;
    idItemParentModified = false;
    idItemOrderModified = false;
    codItemModified = false;
    desItemModified = false;
  }

  /**
   * Called after delete, so inserting the same object again writes every column rather than none.
   */
  protected void setModifiedFlags() {
    idItemModified = true;
    fecHorActModified = true;
    codUsuarioModified = true;
    optimistLockModified = true;
    idConfigModified = true;
    idItemParentModified = true;
    idItemOrderModified = true;
    codItemModified = true;
    desItemModified = true;
  }

  /**
   * Builds an INSERT naming only the modified columns, plus FEC_HOR_ACT and OPTIMIST_LOCK. For
   * example, with only codUsuario set the columns become
   * "FEC_HOR_ACT","COD_USUARIO","OPTIMIST_LOCK" and the values ?,?,?. It returns true on success;
   * failures surface as SQLException.
   */
  public boolean insert(Connection _connection) throws java.sql.SQLException {
    StringBuffer strColumns = new StringBuffer(11 * 11);
    StringBuffer strValues = new StringBuffer(9 * 3);
    // Holds a space before the first item and a comma after it, so the lists never start with a
    // comma.
    char cFirstTime = ' ';

    // Stamps the current time unless the caller set FEC_HOR_ACT, which marks it modified so it
    // always lands in the column list.
    if (!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }

    if (idItemModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ITEM");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (codUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (idConfigModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_CONFIG");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (idItemParentModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ITEM_PARENT");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (idItemOrderModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ITEM_ORDER");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (codItemModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ITEM");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    if (desItemModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DES_ITEM");
      strColumns.append('"');

      strValues.append(cFirstTime);
      strValues.append('?');

      cFirstTime = ',';
    }

    // OPTIMIST_LOCK is appended without checking its flag, so at least this one column is always
    // present.
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');

    strValues.append(cFirstTime);
    strValues.append('?');

    cFirstTime = ',';

    // The capacity is only an initial size. The text is assembled from the two lists in matching
    // order.
    StringBuffer strSentence = new StringBuffer(40 + 5 + strColumns.length() +
        strValues.length());

    strSentence.append("INSERT INTO CENBDT_SYP_CONFIG_MOD(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(strSentence.toString());

      // Parameters must be bound in exactly the order the columns were appended above. The index
      // advances only for modified columns, keeping placeholders and values aligned.
      if (idItemModified) {
        if (idItemNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idItem);
        }

        iIndex++;
      }

      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          // The date is bound as a Timestamp, so its time of day reaches the column.
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        }

        iIndex++;
      }

      if (codUsuarioModified) {
        if (codUsuarioNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, codUsuario);
        }

        iIndex++;
      }

      if (idConfigModified) {
        if (idConfigNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idConfig);
        }

        iIndex++;
      }

      if (idItemParentModified) {
        if (idItemParentNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idItemParent);
        }

        iIndex++;
      }

      if (idItemOrderModified) {
        if (idItemOrderNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idItemOrder);
        }

        iIndex++;
      }

      if (codItemModified) {
        if (codItemNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, codItem);
        }

        iIndex++;
      }

      if (desItemModified) {
        if (desItemNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, desItem);
        }

        iIndex++;
      }

      // Every new row starts at lock 1. The in-memory lock is set to match, so a following update
      // on this object compares against 1.
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    // Reached only if executeUpdate did not throw, so a failed insert leaves the flags as they
    // were for a retry.
    resetModifiedFlags();

    return true;
  }

  /**
   * Writes all nine columns in SQL_INSERT_ALL order, whatever the modified flags say. Null-flagged
   * columns become SQL NULL.
   */
  public boolean insertAll(Connection _connection)
    throws java.sql.SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (idItemNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idItem);
      }

      iIndex++;

      // Unlike insert, no current time is filled in here, so an unset FEC_HOR_ACT is stored as
      // NULL.
      if (fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      }

      iIndex++;

      if (codUsuarioNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, codUsuario);
      }

      iIndex++;

      if (idConfigNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idConfig);
      }

      iIndex++;

      if (idItemParentNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idItemParent);
      }

      iIndex++;

      if (idItemOrderNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idItemOrder);
      }

      iIndex++;

      if (codItemNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, codItem);
      }

      iIndex++;

      if (desItemNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, desItem);
      }

      iIndex++;

      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    resetModifiedFlags();

    return true;
  }

  /**
   * Builds an UPDATE that sets only the modified columns plus a new lock. It targets the row by
   * the current id and lock, and throws GcgcCorruptedRegisterException when no row matched.
   */
  public boolean update(Connection _connection)
    throws java.sql.SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(139);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    // The auto-stamp sets fecHorActModified, so the FEC_HOR_ACT branch below and hasColumnToUpdate
    // are true on every call as the code stands.
    if (!fecHorActModified) {
      setFecHorAct(new Date(System.currentTimeMillis()));
    }

    if (idItemModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ITEM");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idConfigModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_CONFIG");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idItemParentModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ITEM_PARENT");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idItemOrderModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ITEM_ORDER");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (codItemModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_ITEM");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (desItemModified) {
      strSet.append(cFirstTime);
      strSet.append("DES_ITEM");
      strSet.append("=?");

      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // The lock column is always in the SET list and receives the next lock value.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    // When this is false, nothing is sent, and the flags and lock stay untouched.
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(69 + strSet.length());

      strSentence.append("UPDATE CENBDT_SYP_CONFIG_MOD SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ");
      // The row is matched on ID_ITEM and on the lock this object holds.
      strSentence.append("ID_ITEM=?");
      strSentence.append(" AND ");
      strSentence.append("OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (idItemModified) {
          if (idItemNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idItem);
          }

          iIndex++;
        }

        if (fecHorActModified) {
          if (fecHorActNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex,
              new java.sql.Timestamp(fecHorAct.getTime()));
          }

          iIndex++;
        }

        if (codUsuarioModified) {
          if (codUsuarioNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codUsuario);
          }

          iIndex++;
        }

        if (idConfigModified) {
          if (idConfigNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idConfig);
          }

          iIndex++;
        }

        if (idItemParentModified) {
          if (idItemParentNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idItemParent);
          }

          iIndex++;
        }

        if (idItemOrderModified) {
          if (idItemOrderNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idItemOrder);
          }

          iIndex++;
        }

        if (codItemModified) {
          if (codItemNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, codItem);
          }

          iIndex++;
        }

        if (desItemModified) {
          if (desItemNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, desItem);
          }

          iIndex++;
        }

        // The lock cycles through 1 to 99. For example, 5 becomes 6, 98 becomes 99 and 99 becomes
        // 1.
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }

        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // These two placeholders belong to the WHERE clause and use the in-memory idItem and the
        // old lock, bound after all SET values.
        psUpdate.setLong(iIndex, idItem);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);

        // Zero rows means no row has this id with this lock, either because it was deleted or
        // because another update already advanced the lock.
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException(
            "No rows updated in table " + "CENBDT_SYP_CONFIG_MOD");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }

      // The new lock is stored only after the row was written, so the next update matches it. The
      // flags clear only on success.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }

    return true;
  }

  /**
   * Deletes the row matching this object's id and lock. It throws GcgcCorruptedRegisterException
   * when none matched and otherwise returns true.
   */
  public boolean delete(Connection _connection)
    throws java.sql.SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex, idItem);
      iIndex++;
      ps.setLong(iIndex, optimistLock);

      // A mismatched lock or a missing id both give zero rows and the same exception.
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException(
          "No rows updated in table " + "CENBDT_SYP_CONFIG_MOD");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    // Marks every column modified so the object can be written back in full.
    setModifiedFlags();

    return true;
  }

  /**
   * Fetches one row by primary key. It returns a loaded object, or null when no row has that id.
   */
  public static CenbdtSypConfigMod read(Connection _connection, long _idItem)
    throws java.sql.SQLException {
    CenbdtSypConfigMod refCenbdtSypConfigMod = new CenbdtSypConfigMod();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex, _idItem);
    iIndex++;

    ResultSet rs = ps.executeQuery();

    // Only the first row is used. The id is the key, so at most one is expected.
    if (rs.next()) {
      refCenbdtSypConfigMod.loadResultSet(rs);
    } else {
      //returns a null object
      refCenbdtSypConfigMod = null;
    }

    ps.close();

    return refCenbdtSypConfigMod;
  }

  /**
   * Fills every field from the current row of a result set positioned by the caller. Numeric
   * getters return 0 for SQL NULL, so each null flag comes from wasNull right after its read.
   */
  public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {
    idItem = _rs.getLong("ID_ITEM");
    idItemNull = _rs.wasNull();

    // The column is read twice. The wasNull below refers to the second read, which still reflects
    // this column.
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct = null;
    }

    fecHorActNull = _rs.wasNull();
    codUsuario = _rs.getString("COD_USUARIO");
    codUsuarioNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    idConfig = _rs.getLong("ID_CONFIG");
    idConfigNull = _rs.wasNull();
    idItemParent = _rs.getLong("ID_ITEM_PARENT");
    idItemParentNull = _rs.wasNull();
    idItemOrder = _rs.getLong("ID_ITEM_ORDER");
    idItemOrderNull = _rs.wasNull();
    codItem = _rs.getLong("COD_ITEM");
    codItemNull = _rs.wasNull();
    desItem = _rs.getString("DES_ITEM");
    desItemNull = _rs.wasNull();

    // Freshly loaded data counts as unmodified, so a later update writes only the columns set
    // afterwards, plus the auto-stamped FEC_HOR_ACT.
    resetModifiedFlags();
  }

  /**
   * Returns every matching row as a fully loaded Vector. The WHERE and ORDER BY fragments are
   * pasted into the SQL as given, so they must be valid SQL for this table.
   */
  public static Vector search(Connection _connection, String _where,
    String _sort) throws java.sql.SQLException {
    String query = "SELECT * FROM CENBDT_SYP_CONFIG_MOD ";

    // A null or blank fragment is skipped, so no filter and no ordering apply.
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtSypConfigModes = new Vector();

    while (ls_rs.next()) {
      CenbdtSypConfigMod myCenbdtSypConfigMod = new CenbdtSypConfigMod();
      myCenbdtSypConfigMod.loadResultSet(ls_rs);
      myCenbdtSypConfigModes.addElement(myCenbdtSypConfigMod);
    }

    ls_rs.close();
    myStatement.close();

    return myCenbdtSypConfigModes;
  }

  /**
   * Same query as search, but rows are loaded one at a time. The statement stays open until the
   * returned iterator's close method is called.
   */
  public static ISQLIterator searchIterator(Connection _connection,
    String _where, String _sort) throws java.sql.SQLException {
    String query = "SELECT * FROM CENBDT_SYP_CONFIG_MOD ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The iterator takes the result set over. Its close method also closes the statement created
    // here.
    ISQLIterator itCenbdtSypConfigModes = new SQLIterator(ls_rs);

    return itCenbdtSypConfigModes;
  }

  /**
   * Counts matching rows. COUNT(*) always yields one row, so next is called without a check.
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws java.sql.SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " +
      "CENBDT_SYP_CONFIG_MOD ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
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
   * Sums one column over matching rows. The column name and WHERE fragment are inserted as text.
   */
  private static double sumByCriteria(Connection _connection, String _where,
    String _columnName) throws java.sql.SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " +
      "CENBDT_SYP_CONFIG_MOD ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();

    // getDouble returns 0 when SUM yields NULL, which happens when no row matches.
    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  /**
   * Applies an SQL aggregate named by _function to one column. It returns null when the aggregate
   * is NULL.
   */
  private static Object functionByCriteria(Connection _connection,
    String _where, String _columnName, String _function)
    throws java.sql.SQLException {
    String query = "SELECT " + _function + "(" + _columnName +
      ") AS CALCULATION FROM " + "CENBDT_SYP_CONFIG_MOD ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");

      // Numeric results come back as Double and timestamps as java.sql.Date. Any other type is
      // returned as the driver gave it.
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp) obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Largest value of the named column over matching rows, converted as in functionByCriteria.
   */
  public static Object maxByCriteria(Connection _connection, String _where,
    String _columnName) throws java.sql.SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Smallest value of the named column over matching rows, converted as in functionByCriteria.
   */
  public static Object minByCriteria(Connection _connection, String _where,
    String _columnName) throws java.sql.SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Creates and sets a new id for a new record using the given connection.
   *
   */
  public void newId(Connection _connection) throws SQLException {
    // Asks the default generator of SequenceGeneratorManager for a value of sequence
    // CENBDT_SEQ_SYP_CONFIG_MOD, passing the class name and the connection. setIdItem then marks
    // ID_ITEM modified, so insert includes it.
    setIdItem(SequenceGeneratorManager.getInstance().getDefaultGenerator()
                                      .getSequence("CENBDT_SEQ_SYP_CONFIG_MOD",
        getClass().getName(), _connection));
  }

  /**
   * Creates and sets a new id for a new record, taking a connection from the Pool.
   *
   */
  public void newId() throws SQLException {
    // Borrows a connection from the shared Pool just for generating the id.
    Pool refPool = Pool.getInstance();
    Connection conn = null;

    try {
      conn = refPool.getConnection();

      newId(conn);
    } finally {
      // The connection goes back to the pool even when generation throws.
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

  /**
   * Reads ahead by one row: ne records whether the result set currently sits on an unread row.
   */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    //Constructors
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      // Advances at once to the first row, so hasNext is true from the start on a non-empty
      // result.
      ne = rs.next();
    }

    //ISQLIterator methods
    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Loads the current row, then advances, so ne always describes the row the next call will
     * return. It throws NoSuchElementException once rows run out.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdtSypConfigMod myCenbdtSypConfigMod = new CenbdtSypConfigMod();
        myCenbdtSypConfigMod.loadResultSet(rs);
        ne = rs.next();

        return myCenbdtSypConfigMod;
      } else {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the owning statement first and then the result set. Callers of searchIterator must
     * call this to release the statement.
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
