package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Persistent object managing class for : CENBDM_TAG_TRADUCE.
 */
public class CenbdmTagTraduce {

  // Member variables
  private long idTagTraduce;
  private boolean idTagTraduceNull = true;
  private boolean idTagTraduceModified = false;

  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;

  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private String codTraduccion;
  private boolean codTraduccionNull = true;
  private boolean codTraduccionModified = false;

  private String tagExterno;
  private boolean tagExternoNull = true;
  private boolean tagExternoModified = false;

  private String tagInterno;
  private boolean tagInternoNull = true;
  private boolean tagInternoModified = false;

  // SQL Sentences

  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDM_TAG_TRADUCE(ID_TAG_TRADUCE,FEC_HOR_ACT,COD_USUARIO_ACT,COD_TRADUCCION,TAG_EXTERNO,TAG_INTERNO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENBDM_TAG_TRADUCE WHERE ID_TAG_TRADUCE=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDM_TAG_TRADUCE WHERE ID_TAG_TRADUCE=?";

  // Methods

  /**
   * Getter for property idTagTraduce.
   *
   * @return Value of property idTagTraduce.
   */
  public long getIdTagTraduce() {
    return idTagTraduce;
  }

  /**
   * Setter for property idTagTraduce.
   *
   * @param _idTagTraduce New value of property idTagTraduce.
   */
  public void setIdTagTraduce(long _idTagTraduce) {
    this.idTagTraduce = _idTagTraduce;
    this.idTagTraduceModified = true;
    this.idTagTraduceNull = false;
  }

  /**
   * Setter for property idTagTraduce to NULL.
   */
  public void setNullIdTagTraduce() {
    this.idTagTraduce = 0;
    this.idTagTraduceModified = true;
    this.idTagTraduceNull = true;
  }

  /**
   * Sums selected values.
   *
   * @param _where SQL where clause (without WHERE).
   * @param _connection Database connection.
   * @return Result.
   * @throws SQLException If any SQL error occurs.
   */
  public static double sumIdTagTraduce(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_TAG_TRADUCE");
  }

  /**
   * Getter for property idTagTraduceNull.
   *
   * @return Value of property idTagTraduceNull.
   */
  public boolean isNullIdTagTraduce() {
    return this.idTagTraduceNull;
  }

  /**
   * Getter for property fecHorAct.
   *
   * @return Value of property fecHorAct.
   */
  public Date getFecHorAct() {
      return fecHorAct;
  }

  /**
   * Setter for property fecHorAct.
   *
   * @param _fecHorAct New value of property fecHorAct.
   */
  public void setFecHorAct(Date _fecHorAct) {
    this.fecHorAct = _fecHorAct;
    this.fecHorActModified = true;
    this.fecHorActNull = (fecHorAct == null);
  }

  /**
   * Setter for property fecHorAct extended.
   *
   * @param _fecHorAct New value of property fecHorAct.
   */
  public void setFecHorActExtended(Date _fecHorAct) {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      this.fecHorActNull = (fecHorAct == null);
  }

  /**
   * Setter for property fecHorAct to NULL.
   */
  public void setNullFecHorAct() {
    this.fecHorAct = null;
    this.fecHorActModified = true;
    this.fecHorActNull = true;
  }

  /**
   * Getter for property fecHorActNull.
   *
   * @return Value of property fecHorActNull.
   */
  public boolean isNullFecHorAct() {
    return this.fecHorActNull;
  }

  /**
   * Getter for property codUsuarioAct.
   *
   * @return Value of property codUsuarioAct.
   */
  public String getCodUsuarioAct() {
      if (codUsuarioAct == null) {
          return "";
      } else if (codUsuarioAct.equals("null")) {
          return "";
      } else {
          return codUsuarioAct;
      }
  }

  /**
   * Setter for property codUsuarioAct.
   *
   * @param _codUsuarioAct New value of property codUsuarioAct.
   */
  public void setCodUsuarioAct(String _codUsuarioAct) {
    this.codUsuarioAct = _codUsuarioAct;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = (codUsuarioAct == null);
  }

  /**
   * Setter for property codUsuarioAct to NULL.
   */
  public void setNullCodUsuarioAct() {
    this.codUsuarioAct = null;
    this.codUsuarioActModified = true;
    this.codUsuarioActNull = true;
  }

  /**
   * Getter for property codUsuarioActNull.
   *
   * @return Value of property codUsuarioActNull.
   */
  public boolean isNullCodUsuarioAct() {
    return this.codUsuarioActNull;
  }

  /**
   * Getter for property optimistLock.
   *
   * @return Value of property optimistLock.
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Setter for property optimistLock.
   *
   * @param _optimistLock New value of property optimistLock.
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  /**
   * Setter for property optimistLock to NULL.
   */
  public void setNullOptimistLock() {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  /**
   * Sums selected values.
   *
   * @param _where SQL where clause (without WHERE).
   * @param _connection Database connection.
   * @return Result.
   * @throws SQLException If any SQL error occurs.
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Getter for property optimistLockNull.
   *
   * @return Value of property optimistLockNull.
   */
  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }

  /**
   * Getter for property codTraduccion.
   *
   * @return Value of property codTraduccion.
   */
  public String getCodTraduccion() {
      if (codTraduccion == null) {
          return "";
      } else if (codTraduccion.equals("null")) {
          return "";
      } else {
          return codTraduccion;
      }
  }

  /**
   * Setter for property codTraduccion.
   *
   * @param _codTraduccion New value of property codTraduccion.
   */
  public void setCodTraduccion(String _codTraduccion) {
    this.codTraduccion = _codTraduccion;
    this.codTraduccionModified = true;
    this.codTraduccionNull = (codTraduccion == null);
  }

  /**
   * Setter for property codTraduccion to NULL.
   */
  public void setNullCodTraduccion() {
    this.codTraduccion = null;
    this.codTraduccionModified = true;
    this.codTraduccionNull = true;
  }

  /**
   * Getter for property codTraduccionNull.
   *
   * @return Value of property codTraduccionNull.
   */
  public boolean isNullCodTraduccion() {
    return this.codTraduccionNull;
  }

  /**
   * Getter for property tagExterno.
   *
   * @return Value of property tagExterno.
   */
  public String getTagExterno() {
      if (tagExterno == null) {
          return "";
      } else if (tagExterno.equals("null")) {
          return "";
      } else {
          return tagExterno;
      }
  }

  /**
   * Setter for property tagExterno.
   *
   * @param _tagExterno New value of property tagExterno.
   */
  public void setTagExterno(String _tagExterno) {
    this.tagExterno = _tagExterno;
    this.tagExternoModified = true;
    this.tagExternoNull = (tagExterno == null);
  }

  /**
   * Setter for property tagExterno to NULL.
   */
  public void setNullTagExterno() {
    this.tagExterno = null;
    this.tagExternoModified = true;
    this.tagExternoNull = true;
  }

  /**
   * Getter for property tagExternoNull.
   *
   * @return Value of property tagExternoNull.
   */
  public boolean isNullTagExterno() {
    return this.tagExternoNull;
  }

  /**
   * Getter for property tagInterno.
   *
   * @return Value of property tagInterno.
   */
  public String getTagInterno() {
      if (tagInterno == null) {
          return "";
      } else if (tagInterno.equals("null")) {
          return "";
      } else {
          return tagInterno;
      }
  }

  /**
   * Setter for property tagInterno.
   *
   * @param _tagInterno New value of property tagInterno.
   */
  public void setTagInterno(String _tagInterno) {
    this.tagInterno = _tagInterno;
    this.tagInternoModified = true;
    this.tagInternoNull = (tagInterno == null);
  }

  /**
   * Setter for property tagInterno to NULL.
   */
  public void setNullTagInterno() {
    this.tagInterno = null;
    this.tagInternoModified = true;
    this.tagInternoNull = true;
  }

  /**
   * Getter for property tagInternoNull.
   *
   * @return Value of property tagInternoNull.
   */
  public boolean isNullTagInterno() {
    return this.tagInternoNull;
  }

  /**
   * Returns a copy of this object.
   *
   * @return The copy object.
   */
  public CenbdmTagTraduce copy() {
    CenbdmTagTraduce newObj = new CenbdmTagTraduce();

    if (this.idTagTraduceNull) {
      newObj.setNullIdTagTraduce();
    } else {
      newObj.setIdTagTraduce(this.getIdTagTraduce());
    }

    if (this.fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      newObj.setFecHorAct(this.getFecHorAct());
    }

    if (this.codUsuarioActNull) {
      newObj.setNullCodUsuarioAct();
    } else {
      newObj.setCodUsuarioAct(this.getCodUsuarioAct());
    }

    if (this.optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(this.getOptimistLock());
    }

    if (this.codTraduccionNull) {
      newObj.setNullCodTraduccion();
    } else {
      newObj.setCodTraduccion(this.getCodTraduccion());
    }

    if (this.tagExternoNull) {
      newObj.setNullTagExterno();
    } else {
      newObj.setTagExterno(this.getTagExterno());
    }

    if (this.tagInternoNull) {
      newObj.setNullTagInterno();
    } else {
      newObj.setTagInterno(this.getTagInterno());
    }

    return (newObj);
  }

  /**
   * Resets this object modification flags.
   */
  protected void resetModifiedFlags() {
    this.idTagTraduceModified = false;
    this.fecHorActModified = false;
    this.codUsuarioActModified = false;
    this.optimistLockModified = false;
    this.codTraduccionModified = false;
    this.tagExternoModified = false;
    this.tagInternoModified = false;
  }

  /**
   * Sets this object modification flags.
   */
  protected void setModifiedFlags() {
    this.idTagTraduceModified = true;
    this.fecHorActModified = true;
    this.codUsuarioActModified = true;
    this.optimistLockModified = true;
    this.codTraduccionModified = true;
    this.tagExternoModified = true;
    this.tagInternoModified = true;
  }

  /**
   * Creates a new register in the database with the contents of this object.
   *
   * @param _connection Database active connection.
   * @return Always true.
   * @throws SQLException If any SQL error occurs.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(110);
    StringBuffer strValues = new StringBuffer(21);
    char cFirstTime = ' ';

    if (this.idTagTraduceModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_TAG_TRADUCE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.codUsuarioActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.codTraduccionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TRADUCCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.tagExternoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TAG_EXTERNO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (this.tagInternoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TAG_INTERNO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(42 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDM_TAG_TRADUCE(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(strSentence.toString());

      if (this.idTagTraduceModified) {
        if (this.idTagTraduceNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, this.idTagTraduce);
        }

        ++iIndex;
      }

      if (this.fecHorActModified) {
        if (this.fecHorActNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
        }

        ++iIndex;
      }

      if (this.codUsuarioActModified) {
        if (this.codUsuarioActNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.codUsuarioAct);
        }

        ++iIndex;
      }

      if (this.codTraduccionModified) {
        if (this.codTraduccionNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.codTraduccion);
        }

        ++iIndex;
      }

      if (this.tagExternoModified) {
        if (this.tagExternoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.tagExterno);
        }

        ++iIndex;
      }

      if (this.tagInternoModified) {
        if (this.tagInternoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        } else {
          ps.setString(iIndex, this.tagInterno);
        }

        ++iIndex;
      }

      ps.setLong(iIndex, 1L);
      this.setOptimistLock(1L);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    this.resetModifiedFlags();

    return (true);
  }

  /**
   * Creates a new register in the database with the contents of this object, but considering ALL columns.
   *
   * @param _connection Database active connection.
   * @return Always true.
   * @throws SQLException If any SQL error occurs.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (this.idTagTraduceNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, this.idTagTraduce);
      }

      ++iIndex;

      if (this.fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
      }

      ++iIndex;

      if (this.codUsuarioActNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.codUsuarioAct);
      }

      ++iIndex;

      if (this.codTraduccionNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.codTraduccion);
      }

      ++iIndex;

      if (this.tagExternoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.tagExterno);
      }

      ++iIndex;

      if (this.tagInternoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      } else {
        ps.setString(iIndex, this.tagInterno);
      }

      ++iIndex;

      ps.setLong(iIndex, 1L);
      this.setOptimistLock(1L);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    this.resetModifiedFlags();

    return (true);
  }

  /**
   * Modifies the corresponding register in the database with the contents of this object.
   *
   * @param _connection Database active connection.
   * @return Always true.
   * @throws SQLException If any SQL error occurs.
   * @throws GcgcCorruptedRegisterException If optimist lock detects that the register was modified.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(124);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1L;

    if (this.idTagTraduceModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_TAG_TRADUCE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codUsuarioActModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.codTraduccionModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TRADUCCION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.tagExternoModified) {
      strSet.append(cFirstTime);
      strSet.append("TAG_EXTERNO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (this.tagInternoModified) {
      strSet.append(cFirstTime);
      strSet.append("TAG_INTERNO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(73 + strSet.length());
      strSentence.append("UPDATE CENBDM_TAG_TRADUCE SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_TAG_TRADUCE=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (this.idTagTraduceModified) {
          if (this.idTagTraduceNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, this.idTagTraduce);
          }

          ++iIndex;
        }

        if (this.fecHorActModified) {
          if (this.fecHorActNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
          }

          ++iIndex;
        }

        if (this.codUsuarioActModified) {
          if (this.codUsuarioActNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.codUsuarioAct);
          }

          ++iIndex;
        }

        if (this.codTraduccionModified) {
          if (this.codTraduccionNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.codTraduccion);
          }

          ++iIndex;
        }

        if (this.tagExternoModified) {
          if (this.tagExternoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.tagExterno);
          }

          ++iIndex;
        }

        if (this.tagInternoModified) {
          if (this.tagInternoNull) {
            psUpdate.setNull(iIndex, Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, this.tagInterno);
          }

          ++iIndex;
        }

        if (this.optimistLock < 99L) {
          lNextOptimistLock = this.optimistLock + 1L;
        } else {
          lNextOptimistLock = 1L;
        }

        psUpdate.setLong(iIndex, lNextOptimistLock);
        ++iIndex;
        psUpdate.setLong(iIndex, this.idTagTraduce);
        ++iIndex;
        psUpdate.setLong(iIndex, this.optimistLock);

        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_TAG_TRADUCE");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }

      this.setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags();
    }

    return (true);
  }

  /**
   * Deletes the corresponding register from the database.
   *
   * @param _connection Database active connection.
   * @return Always true.
   * @throws SQLException If any SQL error occurs.
   * @throws GcgcCorruptedRegisterException If optimist lock detects that the register was modified.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, this.idTagTraduce);
      ++iIndex;
      ps.setLong(iIndex, this.optimistLock);

      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_TAG_TRADUCE");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    this.setModifiedFlags();

    return (true);
  }

  /**
   * Reads corresponding register from database and creates this object.
   *
   * @param _idTagTraduce Search criteria for field 'idTagTraduce'.
   * @return Object for retrieved values or null if none found.
   * @throws SQLException If any SQL error occurs.
   */
  public static CenbdmTagTraduce read(Connection _connection, long _idTagTraduce)
    throws SQLException {
    CenbdmTagTraduce refCenbdmTagTraduce = new CenbdmTagTraduce();
    PreparedStatement ps = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idTagTraduce);
    ++iIndex;

    ResultSet rs = ps.executeQuery();

    if (rs.next()) {
      refCenbdmTagTraduce.loadResultSet(rs);
    } else {
      refCenbdmTagTraduce = null;
    }

    ps.close();

    return (refCenbdmTagTraduce);
  }

  /**
   * Reads corresponding registers from a resultset.
   *
   * @param _rs ResultSet after a query.
   * @throws SQLException If any SQL error occurs.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.idTagTraduce = _rs.getLong("ID_TAG_TRADUCE");
    this.idTagTraduceNull = _rs.wasNull();

    if (_rs.getDate("FEC_HOR_ACT") != null) {
        this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
        this.fecHorAct = null;
    }

    this.fecHorActNull = _rs.wasNull();

    this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    this.codUsuarioActNull = _rs.wasNull();

    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();

    this.codTraduccion = _rs.getString("COD_TRADUCCION");
    this.codTraduccionNull = _rs.wasNull();

    this.tagExterno = _rs.getString("TAG_EXTERNO");
    this.tagExternoNull = _rs.wasNull();

    this.tagInterno = _rs.getString("TAG_INTERNO");
    this.tagInternoNull = _rs.wasNull();

    this.resetModifiedFlags();
  }

  /**
   * Performs a search of all the values matching the specified criteria.
   *
   * @param _where SQL where clause (without WHERE).
   * @param _sort SQL order by columns (without ORDER BY).
   * @return A vector of objects.
   * @throws SQLException If any SQL error occurs.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException {
    String query = "SELECT * FROM CENBDM_TAG_TRADUCE ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += ("WHERE " + _where + " ");
    }

    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += (" ORDER BY " + _sort + " ");
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdmTagTraducees = new Vector();

    while (ls_rs.next()) {
      CenbdmTagTraduce myCenbdmTagTraduce = new CenbdmTagTraduce();
      myCenbdmTagTraduce.loadResultSet(ls_rs);
      myCenbdmTagTraducees.addElement(myCenbdmTagTraduce);
    }

    ls_rs.close();
    myStatement.close();

    return (myCenbdmTagTraducees);
  }

  /**
   * Performs a search of all the values matching the specified criteria.
   *
   * @param _where SQL where clause (without WHERE).
   * @param _sort SQL order by columns (without ORDER BY).
   * @return An iterator of objects.
   * @throws SQLException If any SQL error occurs.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException {
    String query = "SELECT * FROM CENBDM_TAG_TRADUCE ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += ("WHERE " + _where + " ");
    }

    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += (" ORDER BY " + _sort + " ");
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdmTagTraducees = new SQLIterator(ls_rs);

    return (itCenbdmTagTraducees);
  }

  /**
   * Counts all records matching the specified criteria.
   *
   * @param _where SQL where clause (without WHERE).
   * @param _connection Database connection.
   * @return The number of records that match the specified criteria.
   * @throws SQLException If any SQL error occurs.
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_TAG_TRADUCE ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += ("WHERE " + _where + " ");
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();

    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();

    return (ll_recordCount);
  }

  /**
   * Sums selected values.
   *
   * @param _where SQL where clause (without WHERE).
   * @param _connection Database connection.
   * @param _columnName Column name as defined previously.
   * @return Result.
   * @throws SQLException If any SQL error occurs.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_TAG_TRADUCE ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += ("WHERE " + _where + " ");
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();

    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();

    return (ld_sumatory);
  }

  /**
   * Performs a SQL function for selected values.
   *
   * @param _where SQL where clause (without WHERE).
   * @param _connection Database connection.
   * @param _columnName Column name as defined previously.
   * @param _function SQL function name as MAX, MIN...
   * @return Result.
   * @throws SQLException If any SQL error occurs.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_TAG_TRADUCE ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query += ("WHERE " + _where + " ");
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result = null;

    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");

      if (obj_result instanceof java.math.BigDecimal) {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
        obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();

    return (obj_result);
  }

  /**
   * Performs a SQL function for selected values.
   *
   * @param _where SQL where clause (without WHERE).
   * @param _connection Database connection.
   * @param _columnName Column name as defined previously.
   * @return Result.
   * @throws SQLException If any SQL error occurs.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
  throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Performs a SQL function for selected values.
   *
   * @param _where SQL where clause (without WHERE).
   * @param _connection Database connection.
   * @param _columnName Column name as defined previously.
   * @return Result.
   * @throws SQLException If any SQL error occurs.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
  throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  public void newId(Connection _connection) throws SQLException {
    this.setIdTagTraduce(SequenceGeneratorManager.getInstance().getDefaultGenerator()
    .getSequence("CENBDM_SEQ_TAG_TRADUCE", this.getClass().getName(), _connection));
  }

  /**
   * Assigns a new id using a connection taken from the pool.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;

    try {
      conn = refPool.getConnection();
      this.newId(conn);
    } finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

  // Inner classes
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return (ne);
    }

    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdmTagTraduce myCenbdmTagTraduce = new CenbdmTagTraduce();
        myCenbdmTagTraduce.loadResultSet(rs);
        ne = rs.next();

        return (myCenbdmTagTraduce);
      }

      throw new NoSuchElementException();
    }

    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
