package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmanEmAcMtoComprendidas {
  private static final String _SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_COMPRENDIDAS(ID_COMPRENDIDA"
      + ",CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_ACCION_MTO,ID_ACCION_COMP,OPTIMIST_LOCK)"
      + " VALUES(?" + ",?,?,?,?,?,?,?" + ")";

  private static final String _SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_COMPRENDIDAS WHERE ID_COMPRENDIDA=?"
      + " AND OPTIMIST_LOCK=?";

  private static final String _SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_COMPRENDIDAS WHERE ID_COMPRENDIDA=?";

  private long _idComprendida;
  private Date _createDate;
  private Date _updateDate;
  private String _updateUser;
  private String _updateProgram;
  private long _optimistLock;
  private long _idAccionMto;
  private long _idAccionComp;

  // Banderas de valores nulos del objeto.
  private byte _nullFlags = (byte) 255;
  // Banderas de valores modificados del objeto.
  private byte _modifiedFlags = 0;

  /**
   * Trae el valor que tiene idComprendida.
   * 
   * @return Retorna el valor que tiene idComprendida.
   */
  public long getIdComprendida() {
    return _idComprendida;
  }

  /**
   * Asigna un valor a idComprendida.
   * 
   * @param _newIdComprendida Es el valor que se desea asignar a idComprendida.
   */
  public void setIdComprendida(long _newIdComprendida) {
    _idComprendida = _newIdComprendida;
    _modifiedFlags |= 1;
    _nullFlags &= 254;
  }

  /**
   * Pone a null a idComprendida.
   */
  public void setNullIdComprendida() {
    _idComprendida = 0;
    _modifiedFlags |= 1;
    _nullFlags |= 1;
  }

  public static double sumIdComprendida(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_COMPRENDIDA");
  }

  /**
   * Determina si idComprendida es nulo o no.
   * 
   * @return Retorna <I>true</I> si idComprendida es nulo.
   */
  public boolean isNullIdComprendida() {
    return (_nullFlags & 1) != 0;
  }

  /**
   * Trae el valor que tiene createDate.
   * 
   * @return Retorna el valor que tiene createDate.
   */
  public Date getCreateDate() {
    return _createDate;
  }

  /**
   * Asigna un valor a createDate.
   * 
   * @param _newCreateDate Es el valor que se desea asignar a createDate.
   */
  public void setCreateDate(Date _newCreateDate) {
    _createDate = SQLLanguageHelper.simpleDateWithoutTime(_newCreateDate);
    _modifiedFlags |= 2;
    _nullFlags = (_createDate == null) ? (byte) (_nullFlags | 2) : (byte) (_nullFlags & 253);
  }

  public void setCreateDateExtended(Date _newCreateDate) {
    _createDate = _newCreateDate;
    _modifiedFlags |= 2;
    _nullFlags = (_createDate == null) ? (byte) (_nullFlags | 2) : (byte) (_nullFlags & 253);
  }

  /**
   * Pone a null a createDate.
   */
  public void setNullCreateDate() {
    _createDate = null;
    _modifiedFlags |= 2;
    _nullFlags |= 2;
  }

  /**
   * Determina si createDate es nulo o no.
   * 
   * @return Retorna <I>true</I> si createDate es nulo.
   */
  public boolean isNullCreateDate() {
    return (_nullFlags & 2) != 0;
  }

  /**
   * Trae el valor que tiene updateDate.
   * 
   * @return Retorna el valor que tiene updateDate.
   */
  public Date getUpdateDate() {
    return _updateDate;
  }

  /**
   * Asigna un valor a updateDate.
   * 
   * @param _newUpdateDate Es el valor que se desea asignar a updateDate.
   */
  public void setUpdateDate(Date _newUpdateDate) {
    _updateDate = SQLLanguageHelper.simpleDateWithoutTime(_newUpdateDate);
    _modifiedFlags |= 4;
    _nullFlags = (_updateDate == null) ? (byte) (_nullFlags | 4) : (byte) (_nullFlags & 251);
  }

  public void setUpdateDateExtended(Date _newUpdateDate) {
    _updateDate = _newUpdateDate;
    _modifiedFlags |= 4;
    _nullFlags = (_updateDate == null) ? (byte) (_nullFlags | 4) : (byte) (_nullFlags & 251);
  }

  /**
   * Pone a null a updateDate.
   */
  public void setNullUpdateDate() {
    _updateDate = null;
    _modifiedFlags |= 4;
    _nullFlags |= 4;
  }

  /**
   * Determina si updateDate es nulo o no.
   * 
   * @return Retorna <I>true</I> si updateDate es nulo.
   */
  public boolean isNullUpdateDate() {
    return (_nullFlags & 4) != 0;
  }

  /**
   * Trae el valor que tiene updateUser.
   * 
   * @return Retorna el valor que tiene updateUser.
   */
  public String getUpdateUser() {

    if (_updateUser == null) {
      return "";
    }

    if (_updateUser.equals("null")) {
      return "";
    }
    return _updateUser;
  }

  /**
   * Asigna un valor a updateUser.
   * 
   * @param _newUpdateUser Es el valor que se desea asignar a updateUser.
   */
  public void setUpdateUser(String _newUpdateUser) {
    _updateUser = _newUpdateUser;
    _modifiedFlags |= 8;
    _nullFlags = (_updateUser == null) ? (byte) (_nullFlags | 8) : (byte) (_nullFlags & 247);
  }

  /**
   * Pone a null a updateUser.
   */
  public void setNullUpdateUser() {
    _updateUser = null;
    _modifiedFlags |= 8;
    _nullFlags |= 8;
  }

  /**
   * Determina si updateUser es nulo o no.
   * 
   * @return Retorna <I>true</I> si updateUser es nulo.
   */
  public boolean isNullUpdateUser() {
    return (_nullFlags & 8) != 0;
  }

  /**
   * Trae el valor que tiene updateProgram.
   * 
   * @return Retorna el valor que tiene updateProgram.
   */
  public String getUpdateProgram() {

    if (_updateProgram == null) {
      return "";
    }

    if (_updateProgram.equals("null")) {
      return "";
    }
    return _updateProgram;
  }

  /**
   * Asigna un valor a updateProgram.
   * 
   * @param _newUpdateProgram Es el valor que se desea asignar a updateProgram.
   */
  public void setUpdateProgram(String _newUpdateProgram) {
    _updateProgram = _newUpdateProgram;
    _modifiedFlags |= 16;
    _nullFlags = (_updateProgram == null) ? (byte) (_nullFlags | 16) : (byte) (_nullFlags & 239);
  }

  /**
   * Pone a null a updateProgram.
   */
  public void setNullUpdateProgram() {
    _updateProgram = null;
    _modifiedFlags |= 16;
    _nullFlags |= 16;
  }

  /**
   * Determina si updateProgram es nulo o no.
   * 
   * @return Retorna <I>true</I> si updateProgram es nulo.
   */
  public boolean isNullUpdateProgram() {
    return (_nullFlags & 16) != 0;
  }

  /**
   * Trae el valor que tiene optimistLock.
   * 
   * @return Retorna el valor que tiene optimistLock.
   */
  public long getOptimistLock() {
    return _optimistLock;
  }

  /**
   * Asigna un valor a optimistLock.
   * 
   * @param _newOptimistLock Es el valor que se desea asignar a optimistLock.
   */
  public void setOptimistLock(long _newOptimistLock) {
    _optimistLock = _newOptimistLock;
    _modifiedFlags |= 32;
    _nullFlags &= 223;
  }

  /**
   * Pone a null a optimistLock.
   */
  public void setNullOptimistLock() {
    _optimistLock = 0;
    _modifiedFlags |= 32;
    _nullFlags |= 32;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Determina si optimistLock es nulo o no.
   * 
   * @return Retorna <I>true</I> si optimistLock es nulo.
   */
  public boolean isNullOptimistLock() {
    return (_nullFlags & 32) != 0;
  }

  /**
   * Trae el valor que tiene idAccionMto.
   * 
   * @return Retorna el valor que tiene idAccionMto.
   */
  public long getIdAccionMto() {
    return _idAccionMto;
  }

  /**
   * Asigna un valor a idAccionMto.
   * 
   * @param _newIdAccionMto Es el valor que se desea asignar a idAccionMto.
   */
  public void setIdAccionMto(long _newIdAccionMto) {
    _idAccionMto = _newIdAccionMto;
    _modifiedFlags |= 64;
    _nullFlags &= 191;
  }

  /**
   * Pone a null a idAccionMto.
   */
  public void setNullIdAccionMto() {
    _idAccionMto = 0;
    _modifiedFlags |= 64;
    _nullFlags |= 64;
  }

  public static double sumIdAccionMto(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_ACCION_MTO");
  }

  /**
   * Determina si idAccionMto es nulo o no.
   * 
   * @return Retorna <I>true</I> si idAccionMto es nulo.
   */
  public boolean isNullIdAccionMto() {
    return (_nullFlags & 64) != 0;
  }

  /**
   * Trae el valor que tiene idAccionComp.
   * 
   * @return Retorna el valor que tiene idAccionComp.
   */
  public long getIdAccionComp() {
    return _idAccionComp;
  }

  /**
   * Asigna un valor a idAccionComp.
   * 
   * @param _newIdAccionComp Es el valor que se desea asignar a idAccionComp.
   */
  public void setIdAccionComp(long _newIdAccionComp) {
    _idAccionComp = _newIdAccionComp;
    _modifiedFlags |= 128;
    _nullFlags &= 127;
  }

  /**
   * Pone a null a idAccionComp.
   */
  public void setNullIdAccionComp() {
    _idAccionComp = 0;
    _modifiedFlags |= 128;
    _nullFlags |= 128;
  }

  public static double sumIdAccionComp(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_ACCION_COMP");
  }

  /**
   * Determina si idAccionComp es nulo o no.
   * 
   * @return Retorna <I>true</I> si idAccionComp es nulo.
   */
  public boolean isNullIdAccionComp() {
    return (_nullFlags & 128) != 0;
  }

  /**
   * Instancia una nueva copia del objeto.
   * 
   * @return Retorna un nueva instancia de esta misma clase.
   */
  public CenmanEmAcMtoComprendidas copy() {
    CenmanEmAcMtoComprendidas aux = new CenmanEmAcMtoComprendidas();

    if ((_nullFlags & 1) != 0) {
      aux.setNullIdComprendida();
    } else {
      aux.setIdComprendida(this.getIdComprendida());
    }

    if ((_nullFlags & 2) != 0) {
      aux.setNullCreateDate();
    } else {
      aux.setCreateDate(this.getCreateDate());
    }

    if ((_nullFlags & 4) != 0) {
      aux.setNullUpdateDate();
    } else {
      aux.setUpdateDate(this.getUpdateDate());
    }

    if ((_nullFlags & 8) != 0) {
      aux.setNullUpdateUser();
    } else {
      aux.setUpdateUser(this.getUpdateUser());
    }

    if ((_nullFlags & 16) != 0) {
      aux.setNullUpdateProgram();
    } else {
      aux.setUpdateProgram(this.getUpdateProgram());
    }

    if ((_nullFlags & 32) != 0) {
      aux.setNullOptimistLock();
    } else {
      aux.setOptimistLock(this.getOptimistLock());
    }

    if ((_nullFlags & 64) != 0) {
      aux.setNullIdAccionMto();
    } else {
      aux.setIdAccionMto(this.getIdAccionMto());
    }

    if ((_nullFlags & 128) != 0) {
      aux.setNullIdAccionComp();
    } else {
      aux.setIdAccionComp(this.getIdAccionComp());
    }

    return aux;
  }

  /**
   * Pone todas las banderas de modificar en false.
   */
  protected void resetModifiedFlags() {
    _modifiedFlags &= 254;
    _modifiedFlags &= 253;
    _modifiedFlags &= 251;
    _modifiedFlags &= 247;
    _modifiedFlags &= 239;
    _modifiedFlags &= 223;
    _modifiedFlags &= 191;
    _modifiedFlags &= 127;
  }

  /**
   * Pone todas las banderas de modificar en true.
   */
  protected void setModifiedFlags() {
    _modifiedFlags |= 1;
    _modifiedFlags |= 2;
    _modifiedFlags |= 4;
    _modifiedFlags |= 8;
    _modifiedFlags |= 16;
    _modifiedFlags |= 32;
    _modifiedFlags |= 64;
    _modifiedFlags |= 128;
  }

  /**
   * Inserta el objeto en la base de datos.
   * 
   * @param _connection Es un objeto de tipo Connection.
   * @return es un valor booleano que se devuelve en true cuando se pudo hacer el insert.
   * @exception java.sql.SQLException
   */
  public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException {

    StringBuffer columns = new StringBuffer(125);
    StringBuffer values = new StringBuffer(24);

    // Esto es para la coma.
    char firstTime = ' ';

    if ((_modifiedFlags & 1) != 0) {
      columns.append(firstTime);
      columns.append('"').append("ID_COMPRENDIDA").append('"');
      values.append(firstTime).append('?');
      firstTime = ',';
    }

    if ((_modifiedFlags & 2) != 0) {
      columns.append(firstTime);
      columns.append('"').append("CREATE_DATE").append('"');
      values.append(firstTime).append('?');
      firstTime = ',';
    }

    if ((_modifiedFlags & 4) != 0) {
      columns.append(firstTime);
      columns.append('"').append("UPDATE_DATE").append('"');
      values.append(firstTime).append('?');
      firstTime = ',';
    }

    if ((_modifiedFlags & 8) != 0) {
      columns.append(firstTime);
      columns.append('"').append("UPDATE_USER").append('"');
      values.append(firstTime).append('?');
      firstTime = ',';
    }

    if ((_modifiedFlags & 16) != 0) {
      columns.append(firstTime);
      columns.append('"').append("UPDATE_PROGRAM").append('"');
      values.append(firstTime).append('?');
      firstTime = ',';
    }

    if ((_modifiedFlags & 64) != 0) {
      columns.append(firstTime);
      columns.append('"').append("ID_ACCION_MTO").append('"');
      values.append(firstTime).append('?');
      firstTime = ',';
    }

    if ((_modifiedFlags & 128) != 0) {
      columns.append(firstTime);
      columns.append('"').append("ID_ACCION_COMP").append('"');
      values.append(firstTime).append('?');
      firstTime = ',';
    }

    columns.append(firstTime);
    columns.append('"').append("OPTIMIST_LOCK").append('"');
    values.append(firstTime).append('?');
    firstTime = ',';

    StringBuffer strSentence =
        new StringBuffer("INSERT INTO CENMAN_EM_AC_MTO_COMPRENDIDAS(".length() + columns.length()
            + ") VALUES (".length() + values.length() + ")".length());
    strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_COMPRENDIDAS(").append(columns)
        .append(") VALUES (").append(values).append(")");
    PreparedStatement ps = null;
    int index = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());

      if ((_modifiedFlags & 1) != 0) {
        if ((_nullFlags & 1) != 0) {
          ps.setNull(index, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(index, _idComprendida);
        }
        index++;
      }

      if ((_modifiedFlags & 2) != 0) {
        if ((_nullFlags & 2) != 0) {
          ps.setNull(index, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(index, new java.sql.Timestamp(_createDate.getTime()));
        }
        index++;
      }

      if ((_modifiedFlags & 4) != 0) {
        if ((_nullFlags & 4) != 0) {
          ps.setNull(index, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(index, new java.sql.Timestamp(_updateDate.getTime()));
        }
        index++;
      }

      if ((_modifiedFlags & 8) != 0) {
        if ((_nullFlags & 8) != 0) {
          ps.setNull(index, java.sql.Types.VARCHAR);
        } else {
          ps.setString(index, _updateUser);
        }
        index++;
      }

      if ((_modifiedFlags & 16) != 0) {
        if ((_nullFlags & 16) != 0) {
          ps.setNull(index, java.sql.Types.VARCHAR);
        } else {
          ps.setString(index, _updateProgram);
        }
        index++;
      }

      if ((_modifiedFlags & 64) != 0) {
        if ((_nullFlags & 64) != 0) {
          ps.setNull(index, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(index, _idAccionMto);
        }
        index++;
      }

      if ((_modifiedFlags & 128) != 0) {
        if ((_nullFlags & 128) != 0) {
          ps.setNull(index, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(index, _idAccionComp);
        }
        index++;
      }

      ps.setLong(index, 1);
      this.setOptimistLock(1);

      ps.executeUpdate();
    } finally {
      // Se cierra el statement de cualquier manera.
      if (ps != null) {
        ps.close();
      }
    }

    resetModifiedFlags();
    return true;
  }

  /**
   * Inserta todo los campos del objeto en la base de datos.
   * 
   * @param _connection Es un objeto de tipo Connection.
   * @return es un valor booleano que se devuelve en true cuando se pudo hacer el insert.
   * @exception java.sql.SQLException
   */
  public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {
    PreparedStatement ps = null;
    int index = 1;
    try {
      ps = _connection.prepareStatement(_SQL_INSERT_ALL);

      if ((_nullFlags & 1) != 0) {
        ps.setNull(index, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(index, _idComprendida);
      }

      index++;

      if ((_nullFlags & 2) != 0) {
        ps.setNull(index, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(index, new java.sql.Timestamp(_createDate.getTime()));
      }

      index++;

      if ((_nullFlags & 4) != 0) {
        ps.setNull(index, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(index, new java.sql.Timestamp(_updateDate.getTime()));
      }

      index++;

      if ((_nullFlags & 8) != 0) {
        ps.setNull(index, java.sql.Types.VARCHAR);
      } else {
        ps.setString(index, _updateUser);
      }

      index++;

      if ((_nullFlags & 16) != 0) {
        ps.setNull(index, java.sql.Types.VARCHAR);
      } else {
        ps.setString(index, _updateProgram);
      }

      index++;

      if ((_nullFlags & 64) != 0) {
        ps.setNull(index, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(index, _idAccionMto);
      }

      index++;

      if ((_nullFlags & 128) != 0) {
        ps.setNull(index, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(index, _idAccionComp);
      }

      index++;

      ps.setLong(index, 1);
      this.setOptimistLock(1);

      ps.executeUpdate();
    } finally {
      // Se cierra el statement de cualquier manera.
      if (ps != null) {
        ps.close();
      }
    }

    resetModifiedFlags();
    return true;
  }

  /**
   * Actualiza el objeto en la base de datos.
   * 
   * @param _connection Es un objeto de tipo Connection.
   * @return es un valor booleano que se devuelve en true cuando se pudo hacer el update.
   * @exception java.sql.SQLException
   * @exception isf.persistence.GcgcCorruptedRegisterException
   */
  public boolean update(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {

    // Esto es para la coma.
    char firstTime = ' ';
    StringBuffer strSet = new StringBuffer(141);
    boolean notEmptySet = false; // Si no hay sets, no hay columnas a actualizar
    long newOptimistLock = 1;

    if ((_modifiedFlags & 1) != 0) {
      strSet.append(firstTime);
      strSet.append("ID_COMPRENDIDA").append("=?");
      firstTime = ',';
      notEmptySet = true;
    }

    if ((_modifiedFlags & 2) != 0) {
      strSet.append(firstTime);
      strSet.append("CREATE_DATE").append("=?");
      firstTime = ',';
      notEmptySet = true;
    }

    if ((_modifiedFlags & 4) != 0) {
      strSet.append(firstTime);
      strSet.append("UPDATE_DATE").append("=?");
      firstTime = ',';
      notEmptySet = true;
    }

    if ((_modifiedFlags & 8) != 0) {
      strSet.append(firstTime);
      strSet.append("UPDATE_USER").append("=?");
      firstTime = ',';
      notEmptySet = true;
    }

    if ((_modifiedFlags & 16) != 0) {
      strSet.append(firstTime);
      strSet.append("UPDATE_PROGRAM").append("=?");
      firstTime = ',';
      notEmptySet = true;
    }

    if ((_modifiedFlags & 64) != 0) {
      strSet.append(firstTime);
      strSet.append("ID_ACCION_MTO").append("=?");
      firstTime = ',';
      notEmptySet = true;
    }

    if ((_modifiedFlags & 128) != 0) {
      strSet.append(firstTime);
      strSet.append("ID_ACCION_COMP").append("=?");
      firstTime = ',';
      notEmptySet = true;
    }

    strSet.append(firstTime);
    strSet.append("OPTIMIST_LOCK").append("=?");

    if (notEmptySet) {
      StringBuffer strSentence =
          new StringBuffer(
              "UPDATE CENMAN_EM_AC_MTO_COMPRENDIDAS SET ".length() + strSet.length()
                  + " WHERE ID_COMPRENDIDA=? AND OPTIMIST_LOCK=?".length());
      strSentence.append("UPDATE CENMAN_EM_AC_MTO_COMPRENDIDAS SET ").append(strSet)
          .append(" WHERE ID_COMPRENDIDA=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int index = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if ((_modifiedFlags & 1) != 0) {
          if ((_nullFlags & 1) != 0) {
            psUpdate.setNull(index, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(index, _idComprendida);
          }
          index++;
        }

        if ((_modifiedFlags & 2) != 0) {
          if ((_nullFlags & 2) != 0) {
            psUpdate.setNull(index, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(index, new java.sql.Timestamp(_createDate.getTime()));
          }
          index++;
        }

        if ((_modifiedFlags & 4) != 0) {
          if ((_nullFlags & 4) != 0) {
            psUpdate.setNull(index, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(index, new java.sql.Timestamp(_updateDate.getTime()));
          }
          index++;
        }

        if ((_modifiedFlags & 8) != 0) {
          if ((_nullFlags & 8) != 0) {
            psUpdate.setNull(index, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(index, _updateUser);
          }
          index++;
        }

        if ((_modifiedFlags & 16) != 0) {
          if ((_nullFlags & 16) != 0) {
            psUpdate.setNull(index, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(index, _updateProgram);
          }
          index++;
        }

        if ((_modifiedFlags & 64) != 0) {
          if ((_nullFlags & 64) != 0) {
            psUpdate.setNull(index, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(index, _idAccionMto);
          }
          index++;
        }

        if ((_modifiedFlags & 128) != 0) {
          if ((_nullFlags & 128) != 0) {
            psUpdate.setNull(index, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(index, _idAccionComp);
          }
          index++;
        }

        if (_optimistLock < (long) 99) {
          newOptimistLock = _optimistLock + 1;
        } else {
          newOptimistLock = 1;
        }

        psUpdate.setLong(index, newOptimistLock);
        index++;

        psUpdate.setLong(index, _idComprendida);
        index++;
        psUpdate.setLong(index, _optimistLock);

        if (psUpdate.executeUpdate() == 0) {
          throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_COMPRENDIDAS");
        }
      } finally {
        // Se cierra el statement de cualquier manera.
        if (psUpdate != null) {
          psUpdate.close();
        }
      }

      setOptimistLock(newOptimistLock);
      resetModifiedFlags();
    }

    return true;
  }

  /**
   * Borra el objeto en la base de datos.
   * 
   * @param _connection Es un objeto de tipo Connection.
   * @return es un valor booleano que se devuelve en true cuando se pudo hacer el delete.
   * @exception java.sql.SQLException
   * @exception isf.persistence.GcgcCorruptedRegisterException
   */
  public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int index = 1;

    try {
      ps = _connection.prepareStatement(_SQL_DELETE);
      ps.setLong(index, _idComprendida);
      index++;
      ps.setLong(index, _optimistLock);

      if (ps.executeUpdate() == 0) {
        throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_COMPRENDIDAS");
      }
    } finally {
      // Se cierra el statement de cualquier manera.
      if (ps != null) {
        ps.close();
      }
    }

    setModifiedFlags();
    return true;
  }

  /**
   * Lee el objeto de la base de datos.
   * 
   * @param _connection Es un objeto de tipo Connection.
   * @exception java.sql.SQLException
   */
  public static CenmanEmAcMtoComprendidas read(Connection _connection, long _idComprendida)
      throws java.sql.SQLException {

    CenmanEmAcMtoComprendidas refCenmanEmAcMtoComprendidas = new CenmanEmAcMtoComprendidas();

    ResultSet rs = null;

    PreparedStatement ps = null;
    int index = 1;

    ps = _connection.prepareStatement(_SQL_READ);

    ps.setLong(index, _idComprendida);
    index++;

    rs = ps.executeQuery();
    if (rs.next()) {
      refCenmanEmAcMtoComprendidas.loadResultSet(rs);
    } else {
      refCenmanEmAcMtoComprendidas = null;
    }
    ps.close();

    return refCenmanEmAcMtoComprendidas;
  }

  /**
   * Carga el objeto con la información del ResultSet.
   * 
   * @param _rs Es el ResultSet que ha sido leído.
   * @exception java.sql.SQLException
   */
  public void loadResultSet(ResultSet _rs) throws java.sql.SQLException {

    _idComprendida = _rs.getLong("ID_COMPRENDIDA");
    _nullFlags = _rs.wasNull() ? (byte) (_nullFlags | 1) : (byte) (_nullFlags & 254);

    if (_rs.getDate("CREATE_DATE") != null) {
      _createDate = new Date((_rs.getDate("CREATE_DATE")).getTime());
    } else {
      _createDate = null;
    }

    _nullFlags = _rs.wasNull() ? (byte) (_nullFlags | 2) : (byte) (_nullFlags & 253);

    if (_rs.getDate("UPDATE_DATE") != null) {
      _updateDate = new Date((_rs.getDate("UPDATE_DATE")).getTime());
    } else {
      _updateDate = null;
    }

    _nullFlags = _rs.wasNull() ? (byte) (_nullFlags | 4) : (byte) (_nullFlags & 251);
    _updateUser = _rs.getString("UPDATE_USER");
    _nullFlags = _rs.wasNull() ? (byte) (_nullFlags | 8) : (byte) (_nullFlags & 247);
    _updateProgram = _rs.getString("UPDATE_PROGRAM");
    _nullFlags = _rs.wasNull() ? (byte) (_nullFlags | 16) : (byte) (_nullFlags & 239);

    _optimistLock = _rs.getLong("OPTIMIST_LOCK");
    _nullFlags = _rs.wasNull() ? (byte) (_nullFlags | 32) : (byte) (_nullFlags & 223);
    _idAccionMto = _rs.getLong("ID_ACCION_MTO");
    _nullFlags = _rs.wasNull() ? (byte) (_nullFlags | 64) : (byte) (_nullFlags & 191);
    _idAccionComp = _rs.getLong("ID_ACCION_COMP");
    _nullFlags = _rs.wasNull() ? (byte) (_nullFlags | 128) : (byte) (_nullFlags & 127);
    resetModifiedFlags();
  }

  /**
   * Busca los objetos que se encuentran con ciertos parámetros de búsqueda.
   * 
   * @param _connection Es un objeto de tipo Connection.
   * @param _where Parámetros de búsqueda.
   * @param _sort Manera en que se deben ordenar los objetos.
   * @exception java.sql.SQLException
   */
  public static Vector search(Connection _connection, String _where, String _sort)
      throws java.sql.SQLException {
    String query = "SELECT * FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanEmAcMtoComprendidases = new Vector();
    CenmanEmAcMtoComprendidas myCenmanEmAcMtoComprendidas;

    while (ls_rs.next()) {
      myCenmanEmAcMtoComprendidas = new CenmanEmAcMtoComprendidas();
      myCenmanEmAcMtoComprendidas.loadResultSet(ls_rs);
      myCenmanEmAcMtoComprendidases.addElement(myCenmanEmAcMtoComprendidas);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanEmAcMtoComprendidases;
  }

  /**
   * Busca los objetos que se encuentran con ciertos parametros de búsqueda.
   * 
   * @param _connection Es un objeto de tipo Connection.
   * @param _where Parámetros de búsqueda.
   * @param _sort Manera en que se deben ordenar los objetos.
   * @return Iterador sobre los objetos que se encontraron.
   * @exception java.sql.SQLException
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
      throws java.sql.SQLException {
    String query = "SELECT * FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanEmAcMtoComprendidases = new CenmanEmAcMtoComprendidas.SQLIterator(ls_rs); // no se cierra rs ni st, eso es responsabilidad del programador

    return itCenmanEmAcMtoComprendidases;
  }

  /**
   * Cuenta el número de objetos que se encuentran con ciertos parámetros de búsqueda.
   * 
   * @param _connection Es un objeto de tipo Connection.
   * @param _where Parámetros de búsqueda.
   * @exception java.sql.SQLException
   */
  public static long countByCriteria(Connection _connection, String _where)
      throws java.sql.SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ";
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

  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
      throws java.sql.SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  private static Object functionByCriteria(Connection _connection, String _where,
      String _columnName, String _function) throws SQLException {
    String query =
        "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_COMPRENDIDAS ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal) {
        obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp) obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
      throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
      throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  public void newId(Connection _connection) throws java.sql.SQLException {
    setIdComprendida(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_AC_MTO_COMPRENDI",
        this.getClass().getName(), _connection));
  }

  public void newId() throws java.sql.SQLException {
    Pool refPool;
    Connection conn = null;

    refPool = Pool.getInstance();
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      } // if
    } // try
  }

  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanEmAcMtoComprendidas myCenmanEmAcMtoComprendidas = new CenmanEmAcMtoComprendidas();
        myCenmanEmAcMtoComprendidas.loadResultSet(rs);
        ne = rs.next();
        return myCenmanEmAcMtoComprendidas;
      } else {
        throw new NoSuchElementException();
      }
    }

    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
