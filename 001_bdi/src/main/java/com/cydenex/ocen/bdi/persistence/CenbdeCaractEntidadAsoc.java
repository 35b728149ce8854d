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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdeCaractEntidadAsoc {

  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_CARACT_ENTIDAD_ASOC(ID_ASOC,ID_CARACTERISTICA,ID_ENTIDAD,TIPO_ENTIDAD,IND_ASOC,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENBDE_CARACT_ENTIDAD_ASOC WHERE ID_ASOC=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDE_CARACT_ENTIDAD_ASOC WHERE ID_ASOC=?";
  private long idAsoc;
  private boolean idAsocNull = true;
  private boolean idAsocModified = false;
  private long idCaracteristica;
  private boolean idCaracteristicaNull = true;
  private boolean idCaracteristicaModified = false;
  private long idEntidad;
  private boolean idEntidadNull = true;
  private boolean idEntidadModified = false;
  private String tipoEntidad;
  private boolean tipoEntidadNull = true;
  private boolean tipoEntidadModified = false;
  private boolean indAsoc;
  private boolean indAsocNull = true;
  private boolean indAsocModified = false;
  private Date fecHorCreacion;
  private boolean fecHorCreacionNull = true;
  private boolean fecHorCreacionModified = false;
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  private String codUsuarioAct;
  private boolean codUsuarioActNull = true;
  private boolean codUsuarioActModified = false;
  private String programaAct;
  private boolean programaActNull = true;
  private boolean programaActModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  /**
   * Gets field ID_ASOC
   * @return Field value
   */
  public long getIdAsoc() {
    return idAsoc;
  }

  /**
   * Sets field ID_ASOC
   * @param _idAsoc   Field value
   */
  public void setIdAsoc(long _idAsoc) {
    idAsoc = _idAsoc;
    idAsocModified = true;
    idAsocNull = false;
  }



  /**
   * Sets null value for field ID_ASOC
   */
  public void setNullIdAsoc() {
    idAsoc = 0;
    idAsocModified = true;
    idAsocNull = true;
  }



  /**
   * Calculates the sum of al the records of this table, for field ID_ASOC
   * @param _connection   Connection to be used
   * @param _where   where-like condition to filter data
   */
  public static double sumIdAsoc(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "ID_ASOC");
  }

  /**
   * Know if field ID_ASOC is null
   * @return true if is null, false otherwise
   */
  public boolean isNullIdAsoc() {
    return idAsocNull;
  }

  /**
   * Gets field ID_CARACTERISTICA
   * @return Field value
   */
  public long getIdCaracteristica() {
    return idCaracteristica;
  }

  /**
   * Sets field ID_CARACTERISTICA
   * @param _idCaracteristica   Field value
   */
  public void setIdCaracteristica(long _idCaracteristica) {
    idCaracteristica = _idCaracteristica;
    idCaracteristicaModified = true;
    idCaracteristicaNull = false;
  }



  /**
   * Sets null value for field ID_CARACTERISTICA
   */
  public void setNullIdCaracteristica() {
    idCaracteristica = 0;
    idCaracteristicaModified = true;
    idCaracteristicaNull = true;
  }



  /**
   * Calculates the sum of al the records of this table, for field ID_CARACTERISTICA
   * @param _connection   Connection to be used
   * @param _where   where-like condition to filter data
   */
  public static double sumIdCaracteristica(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "ID_CARACTERISTICA");
  }

  /**
   * Know if field ID_CARACTERISTICA is null
   * @return true if is null, false otherwise
   */
  public boolean isNullIdCaracteristica() {
    return idCaracteristicaNull;
  }

  /**
   * Gets field ID_ENTIDAD
   * @return Field value
   */
  public long getIdEntidad() {
    return idEntidad;
  }

  /**
   * Sets field ID_ENTIDAD
   * @param _idEntidad   Field value
   */
  public void setIdEntidad(long _idEntidad) {
    idEntidad = _idEntidad;
    idEntidadModified = true;
    idEntidadNull = false;
  }



  /**
   * Sets null value for field ID_ENTIDAD
   */
  public void setNullIdEntidad() {
    idEntidad = 0;
    idEntidadModified = true;
    idEntidadNull = true;
  }



  /**
   * Calculates the sum of al the records of this table, for field ID_ENTIDAD
   * @param _connection   Connection to be used
   * @param _where   where-like condition to filter data
   */
  public static double sumIdEntidad(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "ID_ENTIDAD");
  }

  /**
   * Know if field ID_ENTIDAD is null
   * @return true if is null, false otherwise
   */
  public boolean isNullIdEntidad() {
    return idEntidadNull;
  }

  /**
   * Gets field TIPO_ENTIDAD
   * @return Field value
   */
  public String getTipoEntidad() {
    if (tipoEntidad == null) {
      return "";
    } else if (tipoEntidad.equals("null")) {
      return "";
    }
    return tipoEntidad;
  }

  /**
   * Sets field TIPO_ENTIDAD
   * @param _tipoEntidad   Field value
   */
  public void setTipoEntidad(String _tipoEntidad) {
    tipoEntidad = _tipoEntidad;
    tipoEntidadModified = true;
    tipoEntidadNull = (tipoEntidad == null);
  }



  /**
   * Sets null value for field TIPO_ENTIDAD
   */
  public void setNullTipoEntidad() {
    tipoEntidad = null;
    tipoEntidadModified = true;
    tipoEntidadNull = true;
  }

  /**
   * Know if field TIPO_ENTIDAD is null
   * @return true if is null, false otherwise
   */
  public boolean isNullTipoEntidad() {
    return tipoEntidadNull;
  }

  /**
   * Gets field IND_ASOC
   * @return Field value
   */
  public boolean getIndAsoc() {
    return indAsoc;
  }

  /**
   * Sets field IND_ASOC
   * @param _indAsoc   Field value
   */
  public void setIndAsoc(boolean _indAsoc) {
    indAsoc = _indAsoc;
    indAsocModified = true;
    indAsocNull = false;
  }



  /**
   * Sets null value for field IND_ASOC
   */
  public void setNullIndAsoc() {
    indAsoc = false;
    indAsocModified = true;
    indAsocNull = true;
  }



  /**
   * Calculates the sum of al the records of this table, for field IND_ASOC
   * @param _connection   Connection to be used
   * @param _where   where-like condition to filter data
   */
  public static double sumIndAsoc(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "IND_ASOC");
  }

  /**
   * Know if field IND_ASOC is null
   * @return true if is null, false otherwise
   */
  public boolean isNullIndAsoc() {
    return indAsocNull;
  }

  /**
   * Gets field FEC_HOR_CREACION
   * @return Field value
   */
  public Date getFecHorCreacion() {
    return fecHorCreacion;
  }

  /**
   * Sets field FEC_HOR_CREACION
   * @param _fecHorCreacion   Field value
   */
  public void setFecHorCreacion(Date _fecHorCreacion) {
    fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
    fecHorCreacionModified = true;
    fecHorCreacionNull = (fecHorCreacion == null);
  }


  /**
   * Sets field FEC_HOR_CREACION, without ignoring time data
   * @param _fecHorCreacion   Field value
   */
  public void setFecHorCreacionExtended(Date _fecHorCreacion) {
    fecHorCreacion = _fecHorCreacion;
    fecHorCreacionModified = true;
    fecHorCreacionNull = (fecHorCreacion == null);
  }


  /**
   * Sets null value for field FEC_HOR_CREACION
   */
  public void setNullFecHorCreacion() {
    fecHorCreacion = null;
    fecHorCreacionModified = true;
    fecHorCreacionNull = true;
  }

  /**
   * Know if field FEC_HOR_CREACION is null
   * @return true if is null, false otherwise
   */
  public boolean isNullFecHorCreacion() {
    return fecHorCreacionNull;
  }

  /**
   * Gets field FEC_HOR_ACT
   * @return Field value
   */
  public Date getFecHorAct() {
    return fecHorAct;
  }

  /**
   * Sets field FEC_HOR_ACT
   * @param _fecHorAct   Field value
   */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }


  /**
   * Sets field FEC_HOR_ACT, without ignoring time data
   * @param _fecHorAct   Field value
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }


  /**
   * Sets null value for field FEC_HOR_ACT
   */
  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  /**
   * Know if field FEC_HOR_ACT is null
   * @return true if is null, false otherwise
   */
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  /**
   * Gets field COD_USUARIO_ACT
   * @return Field value
   */
  public String getCodUsuarioAct() {
    if (codUsuarioAct == null) {
      return "";
    } else if (codUsuarioAct.equals("null")) {
      return "";
    }
    return codUsuarioAct;
  }

  /**
   * Sets field COD_USUARIO_ACT
   * @param _codUsuarioAct   Field value
   */
  public void setCodUsuarioAct(String _codUsuarioAct) {
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = (codUsuarioAct == null);
  }



  /**
   * Sets null value for field COD_USUARIO_ACT
   */
  public void setNullCodUsuarioAct() {
    codUsuarioAct = null;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }

  /**
   * Know if field COD_USUARIO_ACT is null
   * @return true if is null, false otherwise
   */
  public boolean isNullCodUsuarioAct() {
    return codUsuarioActNull;
  }

  /**
   * Gets field PROGRAMA_ACT
   * @return Field value
   */
  public String getProgramaAct() {
    if (programaAct == null) {
      return "";
    } else if (programaAct.equals("null")) {
      return "";
    }
    return programaAct;
  }

  /**
   * Sets field PROGRAMA_ACT
   * @param _programaAct   Field value
   */
  public void setProgramaAct(String _programaAct) {
    programaAct = _programaAct;
    programaActModified = true;
    programaActNull = (programaAct == null);
  }



  /**
   * Sets null value for field PROGRAMA_ACT
   */
  public void setNullProgramaAct() {
    programaAct = null;
    programaActModified = true;
    programaActNull = true;
  }

  /**
   * Know if field PROGRAMA_ACT is null
   * @return true if is null, false otherwise
   */
  public boolean isNullProgramaAct() {
    return programaActNull;
  }

  /**
   * Gets field OPTIMIST_LOCK
   * @return Field value
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Sets field OPTIMIST_LOCK
   * @param _optimistLock   Field value
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }



  /**
   * Sets null value for field OPTIMIST_LOCK
   */
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }



  /**
   * Calculates the sum of al the records of this table, for field OPTIMIST_LOCK
   * @param _connection   Connection to be used
   * @param _where   where-like condition to filter data
   */
  public static double sumOptimistLock(Connection _connection, String _where)
      throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Know if field OPTIMIST_LOCK is null
   * @return true if is null, false otherwise
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * Returns a copy of this instance
   */
  public CenbdeCaractEntidadAsoc copy() {
    CenbdeCaractEntidadAsoc newObj = new CenbdeCaractEntidadAsoc();
    if (idAsocNull) {
      newObj.setNullIdAsoc();
    } else {
      newObj.setIdAsoc(getIdAsoc());
    }
    if (idCaracteristicaNull) {
      newObj.setNullIdCaracteristica();
    } else {
      newObj.setIdCaracteristica(getIdCaracteristica());
    }
    if (idEntidadNull) {
      newObj.setNullIdEntidad();
    } else {
      newObj.setIdEntidad(getIdEntidad());
    }
    if (tipoEntidadNull) {
      newObj.setNullTipoEntidad();
    } else {
      newObj.setTipoEntidad(getTipoEntidad());
    }
    if (indAsocNull) {
      newObj.setNullIndAsoc();
    } else {
      newObj.setIndAsoc(getIndAsoc());
    }
    if (fecHorCreacionNull) {
      newObj.setNullFecHorCreacion();
    } else {
      newObj.setFecHorCreacion(getFecHorCreacion());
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
    if (programaActNull) {
      newObj.setNullProgramaAct();
    } else {
      newObj.setProgramaAct(getProgramaAct());
    }
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(getOptimistLock());
    }
    return newObj;
  }

  /**
   * Resets all the modified flags to 'false'
   */
  protected void resetModifiedFlags() {
    idAsocModified = false;
    idCaracteristicaModified = false;
    idEntidadModified = false;
    tipoEntidadModified = false;
    indAsocModified = false;
    fecHorCreacionModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    programaActModified = false;
    optimistLockModified = false;
  }

  /**
   * Sets all the modified flags to 'true'
   */
  protected void setModifiedFlags() {
    idAsocModified = true;
    idCaracteristicaModified = true;
    idEntidadModified = true;
    tipoEntidadModified = true;
    indAsocModified = true;
    fecHorCreacionModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    programaActModified = true;
    optimistLockModified = true;
  }

  /**
   * Inserts a new CenbdeCaractEntidadAsoc in the database ONLY with the modified columns
   * @param _connection   Connection to be used
   * @return Uses always value 'true'
   */
  public boolean insert(Connection _connection)
      throws SQLException {
    StringBuffer strColumns = new StringBuffer(151);
    StringBuffer strValues = new StringBuffer(30);
    char cFirstTime = ' ';
    //If the field 'FEC_HOR_ACT' has not been modified, it is set to the current time
    if (! fecHorActModified)
      setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    if (idAsocModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ASOC");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idCaracteristicaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_CARACTERISTICA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idEntidadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_ENTIDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (tipoEntidadModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_ENTIDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (indAsocModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("IND_ASOC");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fecHorCreacionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_CREACION");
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
    if (codUsuarioActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (programaActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PROGRAMA_ACT");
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
    StringBuffer strSentence = new StringBuffer(50 +
        strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDE_CARACT_ENTIDAD_ASOC(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    // This will ensure the prepared statement is closed when an exception occurs.
    try {
      ps = _connection.prepareStatement(strSentence.toString());

      if (idAsocModified) {
        if (idAsocNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idAsoc);
        }
        iIndex++;
      }
      if (idCaracteristicaModified) {
        if (idCaracteristicaNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idCaracteristica);
        }
        iIndex++;
      }
      if (idEntidadModified) {
        if (idEntidadNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex, idEntidad);
        }
        iIndex++;
      }
      if (tipoEntidadModified) {
        if (tipoEntidadNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, tipoEntidad);
        }
        iIndex++;
      }
      if (indAsocModified) {
        if (indAsocNull) {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        } else if (indAsoc) {
          ps.setInt(iIndex, 1);
        } else {
          ps.setInt(iIndex, 0);
        }
        iIndex++;
      }
      if (fecHorCreacionModified) {
        if (fecHorCreacionNull) {
          ps.setNull(iIndex, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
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
      if (codUsuarioActModified) {
        if (codUsuarioActNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, codUsuarioAct);
        }
        iIndex++;
      }
      if (programaActModified) {
        if (programaActNull) {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex, programaAct);
        }
        iIndex++;
      }
      //The first value is 1
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    //Reset the modified flags to the field insertion
    resetModifiedFlags();
    return true;
  }

  /**
   * Inserts a new CenbdeCaractEntidadAsoc in the database with ALL the columns
   * @param _connection   Connection to be used
   * @return Always value 'true'
   */
  public boolean insertAll(Connection _connection)
      throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    // This will ensure the prepared statement is closed when an exception occurs.
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      if (idAsocNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idAsoc);
      }
      iIndex++;
      if (idCaracteristicaNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idCaracteristica);
      }
      iIndex++;
      if (idEntidadNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idEntidad);
      }
      iIndex++;
      if (tipoEntidadNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, tipoEntidad);
      }
      iIndex++;
      if (indAsocNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setInt(iIndex, indAsoc ? 1 : 0);
      }
      iIndex++;
      if (fecHorCreacionNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
      }
      iIndex++;
      if (fecHorActNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
      }
      iIndex++;
      if (codUsuarioActNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codUsuarioAct);
      }
      iIndex++;
      if (programaActNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, programaAct);
      }
      iIndex++;
      //The first value is 1
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    //Reset the modified flags to the field insertion
    resetModifiedFlags();
    return true;
  }

  /**
   * Updates a CenbdeCaractEntidadAsoc in the database ONLY with the modified columns
   * @param _connection   Connection to be used
   * @return Uses always value 'true'
   * @exception GcgcCorruptedRegisterException Set when no rows were affected after updating
   */
  public boolean update(Connection _connection)
      throws SQLException, GcgcCorruptedRegisterException {
    //Creates a new "SET" section with the modified fields
    StringBuffer strSet = new StringBuffer(171);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    //If the field 'FEC_HOR_ACT' has not been modified, it is set to the current time
    if (! fecHorActModified)
      setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
    if (idAsocModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ASOC");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idCaracteristicaModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_CARACTERISTICA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idEntidadModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_ENTIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (tipoEntidadModified) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_ENTIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (indAsocModified) {
      strSet.append(cFirstTime);
      strSet.append("IND_ASOC");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fecHorCreacionModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_CREACION");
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
    if (codUsuarioActModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (programaActModified) {
      strSet.append(cFirstTime);
      strSet.append("PROGRAMA_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate) {
      //Creates the UPDATE statement
      StringBuffer strSentence = new StringBuffer(74 + strSet.length());
      strSentence.append("UPDATE CENBDE_CARACT_ENTIDAD_ASOC SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_ASOC=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;
      // This will ensure the prepared statement is closed when an exception occurs.
      try {
        //Executes the SQL sentence
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (idAsocModified) {
          if (idAsocNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idAsoc);
          }
          iIndex++;
        }
        if (idCaracteristicaModified) {
          if (idCaracteristicaNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idCaracteristica);
          }
          iIndex++;
        }
        if (idEntidadModified) {
          if (idEntidadNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex, idEntidad);
          }
          iIndex++;
        }
        if (tipoEntidadModified) {
          if (tipoEntidadNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, tipoEntidad);
          }
          iIndex++;
        }
        if (indAsocModified) {
          if (indAsocNull) {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          } else if (indAsoc) {
            psUpdate.setInt(iIndex, 1);
          } else {
            psUpdate.setInt(iIndex, 0);
          }
          iIndex++;
        }
        if (fecHorCreacionModified) {
          if (fecHorCreacionNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorCreacion.getTime()));
          }
          iIndex++;
        }
        if (fecHorActModified) {
          if (fecHorActNull) {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }
        if (codUsuarioActModified) {
          if (codUsuarioActNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, codUsuarioAct);
          }
          iIndex++;
        }
        if (programaActModified) {
          if (programaActNull) {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex, programaAct);
          }
          iIndex++;
        }
        //Increments the OPTIMIST_LOCK field
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idAsoc);
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);

        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_CARACT_ENTIDAD_ASOC");
        }
      } finally {
        if (psUpdate != null) {
          psUpdate.close();
        }
      }
      //If everything is OK, updates the instance
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes a CenbdeCaractEntidadAsoc from the database
   * @param _connection   Connection to be used
   * @return Uses always value 'true'
   * @exception GcgcCorruptedRegisterException Set when no rows were affected after removing
   */
  public boolean delete(Connection _connection)
      throws SQLException,
          GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    // This will ensure the prepared statement is closed when an exception occurs.
    try {
      //Executes the SQL sentence
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idAsoc);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_CARACT_ENTIDAD_ASOC");
      }
    } finally {
      if (ps != null) {
        ps.close();
      }
    }
    //If everything is OK, updates the instance
    setModifiedFlags();
    return true;
  }

  /**
   * Reads a CenbdeCaractEntidadAsoc from the database
   * @param _connection   Connection to be used
   * @return New instance of the object, or null if it was not found
   */
  public static CenbdeCaractEntidadAsoc read(Connection _connection, long _idAsoc)
      throws SQLException {
    CenbdeCaractEntidadAsoc refCenbdeCaractEntidadAsoc = new CenbdeCaractEntidadAsoc();
    PreparedStatement ps = null;
    //Sends the query to the DataBase
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idAsoc);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    //If the results set is empty, just return null
    if (rs.next()) {
      refCenbdeCaractEntidadAsoc.loadResultSet(rs);
    } else {
      refCenbdeCaractEntidadAsoc = null;
    }
    ps.close();
    return refCenbdeCaractEntidadAsoc;
  }

  /**
   * Loads the object with data from a ResultSet
   * @param _rs   ResultSet to be used, positioned just in the field to read
   */
  public void loadResultSet(ResultSet _rs)
      throws SQLException {
    idAsoc = _rs.getLong("ID_ASOC");
    idAsocNull = _rs.wasNull();
    idCaracteristica = _rs.getLong("ID_CARACTERISTICA");
    idCaracteristicaNull = _rs.wasNull();
    idEntidad = _rs.getLong("ID_ENTIDAD");
    idEntidadNull = _rs.wasNull();
    tipoEntidad = _rs.getString("TIPO_ENTIDAD");
    tipoEntidadNull = _rs.wasNull();
    indAsoc = _rs.getBoolean("IND_ASOC");
    indAsocNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_CREACION") != null) {
      fecHorCreacion = new java.sql.Date(_rs.getDate("FEC_HOR_CREACION").getTime());
    } else {
      fecHorCreacion = null;
    }
    fecHorCreacionNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    programaAct = _rs.getString("PROGRAMA_ACT");
    programaActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    //The instance has just been loaded, so no field counts as modified
    resetModifiedFlags();
  }

  /**
   * Searches for CenbdeCaractEntidadAsoces that match a criteria specified in the 'where' clause and using a specific order pattern
   * @param _connection   Connection to be used
   * @param _where   where-like condition to filter data
   * @param _sort   order-clause to sort data
   * @return Vector with all the CenbdeCaractEntidadAsoc objects that matched the criteria
   */
  public static Vector search(Connection _connection, String _where, String _sort)
      throws SQLException {
    String query = "SELECT * FROM CENBDE_CARACT_ENTIDAD_ASOC ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenbdeCaractEntidadAsoces = new Vector();
    while (ls_rs.next()) {
      CenbdeCaractEntidadAsoc myCenbdeCaractEntidadAsoc = new CenbdeCaractEntidadAsoc();
      myCenbdeCaractEntidadAsoc.loadResultSet(ls_rs);
      myCenbdeCaractEntidadAsoces.addElement(myCenbdeCaractEntidadAsoc);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdeCaractEntidadAsoces;
  }

  /**
   * Searches for CenbdeCaractEntidadAsoces that match a criteria specified in the 'where' clause and using a specific order pattern
   * @param _connection   Connection to be used
   * @param _where   where-like condition to filter data
   * @param _sort   order-clause to sort data
   * @return ISQLIterator to gain access to all the CenbdeCaractEntidadAsoces that matched the criteria
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
      throws SQLException {
    String query = "SELECT * FROM CENBDE_CARACT_ENTIDAD_ASOC ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ISQLIterator itCenbdeCaractEntidadAsoces = new SQLIterator(ls_rs);

    return itCenbdeCaractEntidadAsoces;
  }

  /**
   * Calculates the count of the records of this table that match the criteria provided
   * @param _connection   Connection to be used
   * @param _where   where-like condition to filter data
   */
  public static long countByCriteria(Connection _connection, String _where)
      throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_CARACT_ENTIDAD_ASOC ";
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


  private static double sumByCriteria(Connection _connection,
      String _where,
      String _columnName)
      throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_CARACT_ENTIDAD_ASOC ";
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


  private static Object functionByCriteria(Connection _connection,
      String _where,
      String _columnName,
      String _function)
      throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_CARACT_ENTIDAD_ASOC ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal) {
        obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof java.sql.Timestamp) {
        obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Returns on object with the max value for a field, using a filter condition
   * @param _connection   Connection to be used
   * @param _where   where-like condition to filter data
   * @param _columnName   Name of the column on which make the delimiting
   */
  public static Object maxByCriteria(Connection _connection,
      String _where,
      String _columnName)
      throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Returns on object with the min value for a field, using a filter condition
   * @param _connection   Connection to be used
   * @param _where   where-like condition to filter data
   * @param _columnName   Name of the column on which make the delimiting
   */
  public static Object minByCriteria(Connection _connection,
      String _where,
      String _columnName)
      throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  public void newId(Connection _connection)
      throws SQLException {
    setIdAsoc(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDE_SEQ_CARACT_ENT_ASOC", this.getClass().getName(), _connection));
  }



  public void newId()
      throws SQLException {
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

  protected static class SQLIterator implements ISQLIterator{
    ResultSet rs;
    boolean ne;
    public SQLIterator(ResultSet _rs)
    throws SQLException {
      rs = _rs;
      ne = rs.next();
    }
    public boolean hasNext()
    throws SQLException {
      return ne;
    }
    public Object next()
    throws SQLException {
      if (hasNext()) {
        CenbdeCaractEntidadAsoc myCenbdeCaractEntidadAsoc = new CenbdeCaractEntidadAsoc();
        myCenbdeCaractEntidadAsoc.loadResultSet(rs);
        ne = rs.next();
        return myCenbdeCaractEntidadAsoc;
      } else {
        throw new NoSuchElementException();
      }
    }
    public void close()
    throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
