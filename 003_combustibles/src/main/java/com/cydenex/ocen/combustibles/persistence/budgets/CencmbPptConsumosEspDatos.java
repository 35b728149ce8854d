package com.cydenex.ocen.combustibles.persistence.budgets;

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

public class CencmbPptConsumosEspDatos {
  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PPT_CONSUMOS_ESP_DATOS(ID_CONSUMOS_ESP_DATOS,ID_CONSUMOS_ESP,FECHA,VALOR,N_USUARIO,FEC_HOR_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

  private static final String SQL_DELETE =
    "DELETE FROM CENCMB_PPT_CONSUMOS_ESP_DATOS WHERE ID_CONSUMOS_ESP_DATOS=? AND OPTIMIST_LOCK=?";

  private static final String SQL_READ =
    "SELECT * FROM CENCMB_PPT_CONSUMOS_ESP_DATOS WHERE ID_CONSUMOS_ESP_DATOS=?";

  private long idConsumosEspDatos;
  private boolean idConsumosEspDatosNull = true;
  private boolean idConsumosEspDatosModified = false;

  private long idConsumosEsp;
  private boolean idConsumosEspNull = true;
  private boolean idConsumosEspModified = false;

  private Date fecha;
  private boolean fechaNull = true;
  private boolean fechaModified = false;

  private double valor;
  private boolean valorNull = true;
  private boolean valorModified = false;

  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;

  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  /** Get method for field: idConsumosEspDatos */
  public long getIdConsumosEspDatos() {
    return idConsumosEspDatos;
  }

  /** Set method for field: idConsumosEspDatos */
  public void setIdConsumosEspDatos(long _idConsumosEspDatos) {
    idConsumosEspDatos = _idConsumosEspDatos;
    idConsumosEspDatosModified = true;
    idConsumosEspDatosNull = false;
  }

  /** Sets null value on field: idConsumosEspDatos */
  public void setNullIdConsumosEspDatos() {
    idConsumosEspDatos = 0L;
    idConsumosEspDatosModified = true;
    idConsumosEspDatosNull = true;
  }

  /** Sum field: idConsumosEspDatos */
  public static double sumIdConsumosEspDatos(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "ID_CONSUMOS_ESP_DATOS");
  }

  /** Is field: idConsumosEspDatos null */
  public boolean isNullIdConsumosEspDatos() {
    return idConsumosEspDatosNull;
  }

  /** Get method for field: idConsumosEsp */
  public long getIdConsumosEsp() {
    return idConsumosEsp;
  }

  /** Set method for field: idConsumosEsp */
  public void setIdConsumosEsp(long _idConsumosEsp) {
    idConsumosEsp = _idConsumosEsp;
    idConsumosEspModified = true;
    idConsumosEspNull = false;
  }

  /** Sets null value on field: idConsumosEsp */
  public void setNullIdConsumosEsp() {
    idConsumosEsp = 0L;
    idConsumosEspModified = true;
    idConsumosEspNull = true;
  }

  /** Sum field: idConsumosEsp */
  public static double sumIdConsumosEsp(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "ID_CONSUMOS_ESP");
  }

  /** Is field: idConsumosEsp null */
  public boolean isNullIdConsumosEsp() {
    return idConsumosEspNull;
  }

  /** Get method for field: fecha */
  public Date getFecha() {
    return fecha;
  }

  /** Set method for field: fecha */
  public void setFecha(Date _fecha) {
    fecha = SQLLanguageHelper.simpleDateWithoutTime(_fecha);
    fechaModified = true;
    fechaNull = fecha == null;
  }

  /** Sets method with extended precision for field: fecha */
  public void setFechaExtended(Date _fecha) {
    fecha = _fecha;
    fechaModified = true;
    fechaNull = fecha == null;
  }

  /** Sets null value on field: fecha */
  public void setNullFecha() {
    fecha = null;
    fechaModified = true;
    fechaNull = true;
  }

  /** Is field: fecha null */
  public boolean isNullFecha() {
    return fechaNull;
  }

  /** Get method for field: valor */
  public double getValor() {
    return valor;
  }

  /** Set method for field: valor */
  public void setValor(double _valor) {
    valor = _valor;
    valorModified = true;
    valorNull = false;
  }

  /** Sets null value on field: valor */
  public void setNullValor() {
    valor = 0.0;
    valorModified = true;
    valorNull = true;
  }

  /** Sum field: valor */
  public static double sumValor(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "VALOR");
  }

  /** Is field: valor null */
  public boolean isNullValor() {
    return valorNull;
  }

  /** Get method for field: nUsuario */
  public long getNUsuario() {
    return nUsuario;
  }

  /** Set method for field: nUsuario */
  public void setNUsuario(long _nUsuario) {
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }

  /** Sets null value on field: nUsuario */
  public void setNullNUsuario() {
    nUsuario = 0L;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }

  /** Sum field: nUsuario */
  public static double sumNUsuario(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }

  /** Is field: nUsuario null */
  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }

  /** Get method for field: fecHorAct */
  public Date getFecHorAct() {
    return fecHorAct;
  }

  /** Set method for field: fecHorAct */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }

  /** Sets method with extended precision for field: fecHorAct */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }

  /** Sets null value on field: fecHorAct */
  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  /** Is field: fecHorAct null */
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  /** Get method for field: optimistLock */
  public long getOptimistLock() {
    return optimistLock;
  }

  /** Set method for field: optimistLock */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /** Sets null value on field: optimistLock */
  public void setNullOptimistLock() {
    optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /** Sum field: optimistLock */
  public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /** Is field: optimistLock null */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /** Makes a deep copy of the object operated with. The primary key is copied too. */
  public CencmbPptConsumosEspDatos copy() {
    CencmbPptConsumosEspDatos newObj = new CencmbPptConsumosEspDatos();

    if (idConsumosEspDatosNull) {
      newObj.setNullIdConsumosEspDatos();
    } else {
      newObj.setIdConsumosEspDatos(getIdConsumosEspDatos());
    }

    if (idConsumosEspNull) {
      newObj.setNullIdConsumosEsp();
    } else {
      newObj.setIdConsumosEsp(getIdConsumosEsp());
    }

    if (fechaNull) {
      newObj.setNullFecha();
    } else {
      newObj.setFecha(getFecha());
    }

    if (valorNull) {
      newObj.setNullValor();
    } else {
      newObj.setValor(getValor());
    }

    if (nUsuarioNull) {
      newObj.setNullNUsuario();
    } else {
      newObj.setNUsuario(getNUsuario());
    }

    if (fecHorActNull) {
      newObj.setNullFecHorAct();
    } else {
      newObj.setFecHorAct(getFecHorAct());
    }

    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }

    return newObj;
  }

  /** Clear modified fields. */
  protected void resetModifiedFlags() {
    idConsumosEspDatosModified = false;
    idConsumosEspModified = false;
    fechaModified = false;
    valorModified = false;
    nUsuarioModified = false;
    fecHorActModified = false;
    optimistLockModified = false;
  }

  /** Set all modified fields. Use with care */
  protected void setModifiedFlags() {
    idConsumosEspDatosModified = true;
    idConsumosEspModified = true;
    fechaModified = true;
    valorModified = true;
    nUsuarioModified = true;
    fecHorActModified = true;
    optimistLockModified = true;
  }

  /**
   * Inserts a new row in the database. This method only inserts the modified fields.
   *
   * @param _connection Open connection where the SQL order will be execute.
   * @throws SQLException Unexpected SQL exception.
   * @return true.
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(100);
    StringBuffer strValues = new StringBuffer(21);
    char cFirstTime = ' ';

    if (!fecHorActModified) {
      setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    }

    if (idConsumosEspDatosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_CONSUMOS_ESP_DATOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (idConsumosEspModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_CONSUMOS_ESP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (fechaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (valorModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VALOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    if (nUsuarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_USUARIO");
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

    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence =
      new StringBuffer(53 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_PPT_CONSUMOS_ESP_DATOS(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(strSentence.toString());

      if (idConsumosEspDatosModified) {
        if (idConsumosEspDatosNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idConsumosEspDatos);
        }

        iIndex++;
      }

      if (idConsumosEspModified) {
        if (idConsumosEspNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idConsumosEsp);
        }

        iIndex++;
      }

      if (fechaModified) {
        if (fechaNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
        }

        iIndex++;
      }

      if (valorModified) {
        if (valorNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        } else {
          ps.setDouble(iIndex, valor);
        }

        iIndex++;
      }

      if (nUsuarioModified) {
        if (nUsuarioNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        } else {
          ps.setLong(iIndex, nUsuario);
        }

        iIndex++;
      }

      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex, Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
        }

        iIndex++;
      }

      ps.setLong(iIndex, 1L);
      setOptimistLock(1);

      // Insert the new row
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
   * Inserts a new row in the database. This method inserts all fields. Use it
   * with care.
   * 
   * @param _connection Open connection where the SQL order will be execute.
   * @throws SQLException Unexpected SQL exception.
   * @return true.
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (idConsumosEspDatosNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idConsumosEspDatos);
      }

      iIndex++;

      if (idConsumosEspNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idConsumosEsp);
      }

      iIndex++;

      if (fechaNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
      }

      iIndex++;

      if (valorNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, valor);
      }

      iIndex++;

      if (nUsuarioNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      } else {
        ps.setLong(iIndex, nUsuario);
      }

      iIndex++;

      if (fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      }

      iIndex++;

      ps.setLong(iIndex, 1L);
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
   * Updates the database row pointing by the primary key with the object
   * contents. This method updates only the modified fields.
   *
   * @return true.
   * @throws GcgcCorruptedRegisterException The optimist lock is not the expected.
   * @throws SQLException Unexpected SQL exception.
   */
  public boolean update(Connection _connection) throws SQLException,
    GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(114);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1L;

    if (!fecHorActModified) {
      setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    }

    if (idConsumosEspDatosModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_CONSUMOS_ESP_DATOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (idConsumosEspModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_CONSUMOS_ESP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (fechaModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (valorModified) {
      strSet.append(cFirstTime);
      strSet.append("VALOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if (nUsuarioModified) {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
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

    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(91 + strSet.length());
      strSentence.append("UPDATE CENCMB_PPT_CONSUMOS_ESP_DATOS SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_CONSUMOS_ESP_DATOS=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (idConsumosEspDatosModified) {
          if (idConsumosEspDatosNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idConsumosEspDatos);
          }

          iIndex++;
        }

        if (idConsumosEspModified) {
          if (idConsumosEspNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idConsumosEsp);
          }

          iIndex++;
        }

        if (fechaModified) {
          if (fechaNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecha.getTime()));
          }

          iIndex++;
        }

        if (valorModified) {
          if (valorNull) {
            psUpdate.setNull(iIndex, Types.DOUBLE);
          } else {
            psUpdate.setDouble(iIndex, valor);
          }

          iIndex++;
        }

        if (nUsuarioModified) {
          if (nUsuarioNull) {
            psUpdate.setNull(iIndex, Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, nUsuario);
          }

          iIndex++;
        }

        if (fecHorActModified) {
          if (fecHorActNull) {
            psUpdate.setNull(iIndex, Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
          }

          iIndex++;
        }

        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }

        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;

        psUpdate.setLong(iIndex, idConsumosEspDatos);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);

        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException(
            "No rows updated in table CENCMB_PPT_CONSUMOS_ESP_DATOS");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }

      setOptimistLock(lNextOptimistLock);

      resetModifiedFlags();
    }

    return true;
  }

  /**
   * Deletes the database row pointing by the primary key with the object
   * contents.
   *
   * @return true.
   * @throws GcgcCorruptedRegisterException The optimist lock is not the expected.
   * @throws SQLException Unexpected SQL exception.
   */
  public boolean delete(Connection _connection) throws SQLException,
    GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex, idConsumosEspDatos);
      iIndex++;
      ps.setLong(iIndex, optimistLock);

      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException(
          "No rows updated in table CENCMB_PPT_CONSUMOS_ESP_DATOS");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }

    setModifiedFlags();

    return true;
  }

  /**
   * Retrives from database a row into a new object.
   * 
   * @param _connection Open connection where the SQL order will be execute.
   * @param _idConsumosEspDatos Primary key.
   * @throws SQLException Unexpected SQL exception.
   * @return A new object filled with database contents, or null if no row matches.
   */
  public static CencmbPptConsumosEspDatos read(Connection _connection,
    long _idConsumosEspDatos) throws SQLException {
    CencmbPptConsumosEspDatos refCencmbPptConsumosEspDatos =
      new CencmbPptConsumosEspDatos();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idConsumosEspDatos);
    iIndex++;

    ResultSet rs = ps.executeQuery();

    if (rs.next()) {
      refCencmbPptConsumosEspDatos.loadResultSet(rs);
    } else {
      refCencmbPptConsumosEspDatos = null;
    }

    ps.close();

    return refCencmbPptConsumosEspDatos;
  }

  /**
   * Loads the object fields with a row contents.
   * 
   * @param _rs Open ResultSet where data is located.
   * @throws SQLException Unexpected SQL exception.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idConsumosEspDatos = _rs.getLong("ID_CONSUMOS_ESP_DATOS");
    idConsumosEspDatosNull = _rs.wasNull();

    idConsumosEsp = _rs.getLong("ID_CONSUMOS_ESP");
    idConsumosEspNull = _rs.wasNull();

    if (_rs.getDate("FECHA") != null) {
      fecha = new java.sql.Date(_rs.getDate("FECHA").getTime());
    } else {
      fecha = null;
    }

    fechaNull = _rs.wasNull();

    valor = _rs.getDouble("VALOR");
    valorNull = _rs.wasNull();

    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();

    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct = null;
    }

    fecHorActNull = _rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    resetModifiedFlags();
  }

  /**
   * Generic search over the database.
   * @param _connection Open connection where the SQL order will be execute.
   * @param _where SQL search expression, without the where keyword. If it is
   *        null no filter condition will be add to the where clause.
   * @param _sort SQL sort expression, without the order by keywords. If it is
   *        null no order clause will be add to the order by clause.
   * @return All instances that meets with search expression.
   * @throws SQLException Unexpected SQL exception.
   */
  public static Vector search(Connection _connection, String _where,
    String _sort) throws SQLException {
    String query = "SELECT * FROM CENCMB_PPT_CONSUMOS_ESP_DATOS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbPptConsumosEspDatoses = new Vector();

    while (ls_rs.next()) {
      CencmbPptConsumosEspDatos myCencmbPptConsumosEspDatos =
        new CencmbPptConsumosEspDatos();
      myCencmbPptConsumosEspDatos.loadResultSet(ls_rs);
      myCencmbPptConsumosEspDatoses.addElement(myCencmbPptConsumosEspDatos);
    }

    ls_rs.close();
    myStatement.close();

    return myCencmbPptConsumosEspDatoses;
  }

  /** Generic search over the database with iterator. */
  public static ISQLIterator searchIterator(Connection _connection,
    String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENCMB_PPT_CONSUMOS_ESP_DATOS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbPptConsumosEspDatoses = new SQLIterator(ls_rs);

    return itCencmbPptConsumosEspDatoses;
  }

  /**
   * This method counts number of instances depending of a search criteria.
   * 
   * @param _connection Open connection where the SQL order will be execute.
   * @param _where SQL search expression, without the where keyword. If it is
   *        null no filter condition will be add to the where clause.
   * @return The number of rows that meets with search expression.
   * @throws SQLException Unexpected SQL exception.
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException {
    String query =
      "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PPT_CONSUMOS_ESP_DATOS ";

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
   * Generic summarizing function
   * 
   * @param _connection Open connection where the SQL order will be execute.
   * @param _where SQL search expression, without the where keyword. If it is
   *        null no filter condition will be add to the where clause.
   * @param _columnName The column to execute the function on.
   * @throws SQLException Unexpected SQL exception.
   * @return The sumatory.
   */
  private static double sumByCriteria(Connection _connection, String _where,
    String _columnName) throws SQLException {
    String query =
      "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PPT_CONSUMOS_ESP_DATOS ";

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
   * Generic summarizing function.
   *
   * @param _connection Open connection where the SQL order will be execute.
   * @param _where SQL search expression, without the where keyword. If it is
   *        null no filter condition will be add to the where clause.
   * @param _columnName The column to execute the function on.
   * @param _function The function to execute.
   * @throws SQLException Unexpected SQL exception.
   * @return The function result.
   */
  private static Object functionByCriteria(Connection _connection,
    String _where, String _columnName, String _function)
    throws SQLException {
    String query =
      "SELECT " + _function + "(" + _columnName
      + ") AS CALCULATION FROM CENCMB_PPT_CONSUMOS_ESP_DATOS ";

    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;

    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");

      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Generic maximun function
   * 
   * @param _connection Open connection where the SQL order will be execute.
   * @param _where SQL search expression, without the where keyword. If it is
   *        null no filter condition will be add to the where clause.
   * @param _columnName The column to execute the function on.
   * @throws SQLException Unexpected SQL exception.
   * @return The function result.
   */
  public static Object maxByCriteria(Connection _connection, String _where,
    String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Generic minimun function
   * 
   * @param _connection Open connection where the SQL order will be execute.
   * @param _where SQL search expression, without the where keyword. If it is
   *        null no filter condition will be add to the where clause.
   * @param _columnName The column to execute the function on.
   * @throws SQLException Unexpected SQL exception.
   * @return The function result.
   */
  public static Object minByCriteria(Connection _connection, String _where,
    String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /** Sets a new sequence value on the primary key. Id does not check if the keys is blank. */
  public void newId(Connection _connection) throws SQLException {
    setIdConsumosEspDatos(SequenceGeneratorManager.getInstance()
      .getDefaultGenerator().getSequence("CENCMB_SEQ_PPT_CONSUM_ESP_DAT",
      getClass().getName(), _connection));
  }

  /** Sets a new sequence value on the primary key. Id does not check if the keys is blank.*/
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

  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    @Override
    public boolean hasNext() throws SQLException {
      return ne;
    }

    @Override
    public Object next() throws SQLException {
      if (hasNext()) {
        CencmbPptConsumosEspDatos myCencmbPptConsumosEspDatos =
          new CencmbPptConsumosEspDatos();
        myCencmbPptConsumosEspDatos.loadResultSet(rs);

        ne = rs.next();

        return myCencmbPptConsumosEspDatos;
      } else {
        throw new NoSuchElementException();
      }
    }

    @Override
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
