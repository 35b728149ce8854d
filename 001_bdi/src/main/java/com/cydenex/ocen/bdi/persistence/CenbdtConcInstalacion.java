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

/*
Table CENBDT_CONC_INSTALACION for object CenbdtConcInstalacion.
*/
public class CenbdtConcInstalacion {
  /*
  Variables to manage fields of table CENBDT_CONC_INSTALACION
  */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CONC_INSTALACION(ID_CONC_INSTALACION,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,ID_EMBALSE,ID_PRESA,ID_CENTRAL,ID_CONCESION,ORDEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENBDT_CONC_INSTALACION WHERE ID_CONC_INSTALACION=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENBDT_CONC_INSTALACION WHERE ID_CONC_INSTALACION=?";

  private long idConcInstalacion;
  private boolean idConcInstalacionNull;
  private boolean idConcInstalacionModified;
  private Date fecHorCreacion;
  private boolean fecHorCreacionNull;
  private boolean fecHorCreacionModified;
  private Date fecHorAct;
  private boolean fecHorActNull;
  private boolean fecHorActModified;
  private String codUsuarioAct;
  private boolean codUsuarioActNull;
  private boolean codUsuarioActModified;
  private long optimistLock;
  private boolean optimistLockNull;
  private boolean optimistLockModified;
  private long idEmbalse;
  private boolean idEmbalseNull;
  private boolean idEmbalseModified;
  private long idPresa;
  private boolean idPresaNull;
  private boolean idPresaModified;
  private long idCentral;
  private boolean idCentralNull;
  private boolean idCentralModified;
  private long idConcesion;
  private boolean idConcesionNull;
  private boolean idConcesionModified;
  private long orden;
  private boolean ordenNull;
  private boolean ordenModified;

  /*
  Getters and setters for each field of table CENBDT_CONC_INSTALACION
  */

  public CenbdtConcInstalacion() {
    idConcInstalacionNull = true;
    idConcInstalacionModified = false;
    fecHorCreacionNull = true;
    fecHorCreacionModified = false;
    fecHorActNull = true;
    fecHorActModified = false;
    codUsuarioActNull = true;
    codUsuarioActModified = false;
    optimistLockNull = true;
    optimistLockModified = false;
    idEmbalseNull = true;
    idEmbalseModified = false;
    idPresaNull = true;
    idPresaModified = false;
    idCentralNull = true;
    idCentralModified = false;
    idConcesionNull = true;
    idConcesionModified = false;
    ordenNull = true;
    ordenModified = false;
    }

  /**
  * Get the field idConcInstalacion
  * @return long
  **/
  public long getIdConcInstalacion() {
    return idConcInstalacion;
  }

  /**
  * Set the field idConcInstalacion
  * @param _idConcInstalacion long
  **/
  public void setIdConcInstalacion(long _idConcInstalacion) {
    idConcInstalacion = _idConcInstalacion;
    idConcInstalacionModified = true;
    idConcInstalacionNull = false;
  }

  /**
  * Set to null the field idConcInstalacion
  **/
  public void setNullIdConcInstalacion() {
    idConcInstalacion = 0;
    idConcInstalacionModified = true;
    idConcInstalacionNull = true;
  }

  /**
  * Sum of all the idConcInstalacion in table CENBDT_CONC_INSTALACION
  * @param _connection the connection.
  * @param _where the where clause.
  * @return double with the sum
  * @throws SQLException
  **/
  public static double sumIdConcInstalacion(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_CONC_INSTALACION");
  }

  /**
  * Is the field idConcInstalacion null?
  * @return boolean
  **/
  public boolean isNullIdConcInstalacion() {
    return idConcInstalacionNull;
  }

  /**
  * Get the field fecHorCreacion
  * @return Date
  **/
  public Date getFecHorCreacion() {
    return fecHorCreacion;
  }

  /**
  * Set the field fecHorCreacion
  * @param _fecHorCreacion Date
  **/
  public void setFecHorCreacion(Date _fecHorCreacion) {
    fecHorCreacion = _fecHorCreacion;
    fecHorCreacionModified = true;
    fecHorCreacionNull = fecHorCreacion == null;
  }

  /**
  * Extended setter for the field fecHorCreacion
  * @param _fecHorCreacion Date
  **/
  public void setFecHorCreacionExtended(Date _fecHorCreacion) {
    fecHorCreacion = _fecHorCreacion;
    fecHorCreacionModified = true;
    fecHorCreacionNull = fecHorCreacion == null;
  }

  /**
  * Set to null the field fecHorCreacion
  **/
  public void setNullFecHorCreacion() {
    fecHorCreacion = null;
    fecHorCreacionModified = true;
    fecHorCreacionNull = true;
  }

  /**
  * Is the field fecHorCreacion null?
  * @return boolean
  **/
  public boolean isNullFecHorCreacion() {
    return fecHorCreacionNull;
  }

  /**
  * Get the field fecHorAct
  * @return Date
  **/
  public Date getFecHorAct() {
    return fecHorAct;
  }

  /**
  * Set the field fecHorAct
  * @param _fecHorAct Date
  **/
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }

  /**
  * Extended setter for the field fecHorAct
  * @param _fecHorAct Date
  **/
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = fecHorAct == null;
  }

  /**
  * Set to null the field fecHorAct
  **/
  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  /**
  * Is the field fecHorAct null?
  * @return boolean
  **/
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  /**
  * Get the field codUsuarioAct
  * @return String
  **/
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
  * Set the field codUsuarioAct
  * @param _codUsuarioAct String
  **/
  public void setCodUsuarioAct(String _codUsuarioAct) {
    codUsuarioAct = _codUsuarioAct;
    codUsuarioActModified = true;
    codUsuarioActNull = codUsuarioAct == null;
  }

  /**
  * Set to null the field codUsuarioAct
  **/
  public void setNullCodUsuarioAct() {
    codUsuarioAct = null;
    codUsuarioActModified = true;
    codUsuarioActNull = true;
  }

  /**
  * Is the field codUsuarioAct null?
  * @return boolean
  **/
  public boolean isNullCodUsuarioAct() {
    return codUsuarioActNull;
  }

  /**
  * Get the field optimistLock
  * @return long
  **/
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
  * Set the field optimistLock
  * @param _optimistLock long
  **/
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
  * Set to null the field optimistLock
  **/
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
  * Sum of all the optimistLock in table CENBDT_CONC_INSTALACION
  * @param _connection the connection.
  * @param _where the where clause.
  * @return double with the sum
  * @throws SQLException
  **/
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
  * Is the field optimistLock null?
  * @return boolean
  **/
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
  * Get the field idEmbalse
  * @return long
  **/
  public long getIdEmbalse() {
    return idEmbalse;
  }

  /**
  * Set the field idEmbalse
  * @param _idEmbalse long
  **/
  public void setIdEmbalse(long _idEmbalse) {
    idEmbalse = _idEmbalse;
    idEmbalseModified = true;
    idEmbalseNull = false;
  }

  /**
  * Set to null the field idEmbalse
  **/
  public void setNullIdEmbalse() {
    idEmbalse = 0;
    idEmbalseModified = true;
    idEmbalseNull = true;
  }

  /**
  * Sum of all the idEmbalse in table CENBDT_CONC_INSTALACION
  * @param _connection the connection.
  * @param _where the where clause.
  * @return double with the sum
  * @throws SQLException
  **/
  public static double sumIdEmbalse(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_EMBALSE");
  }

  /**
  * Is the field idEmbalse null?
  * @return boolean
  **/
  public boolean isNullIdEmbalse() {
    return idEmbalseNull;
  }

  /**
  * Get the field idPresa
  * @return long
  **/
  public long getIdPresa() {
    return idPresa;
  }

  /**
  * Set the field idPresa
  * @param _idPresa long
  **/
  public void setIdPresa(long _idPresa) {
    idPresa = _idPresa;
    idPresaModified = true;
    idPresaNull = false;
  }

  /**
  * Set to null the field idPresa
  **/
  public void setNullIdPresa() {
    idPresa = 0;
    idPresaModified = true;
    idPresaNull = true;
  }

  /**
  * Sum of all the idPresa in table CENBDT_CONC_INSTALACION
  * @param _connection the connection.
  * @param _where the where clause.
  * @return double with the sum
  * @throws SQLException
  **/
  public static double sumIdPresa(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_PRESA");
  }

  /**
  * Is the field idPresa null?
  * @return boolean
  **/
  public boolean isNullIdPresa() {
    return idPresaNull;
  }

  /**
  * Get the field idCentral
  * @return long
  **/
  public long getIdCentral() {
    return idCentral;
  }

  /**
  * Set the field idCentral
  * @param _idCentral long
  **/
  public void setIdCentral(long _idCentral) {
    idCentral = _idCentral;
    idCentralModified = true;
    idCentralNull = false;
  }

  /**
  * Set to null the field idCentral
  **/
  public void setNullIdCentral() {
    idCentral = 0;
    idCentralModified = true;
    idCentralNull = true;
  }

  /**
  * Sum of all the idCentral in table CENBDT_CONC_INSTALACION
  * @param _connection the connection.
  * @param _where the where clause.
  * @return double with the sum
  * @throws SQLException
  **/
  public static double sumIdCentral(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_CENTRAL");
  }

  /**
  * Is the field idCentral null?
  * @return boolean
  **/
  public boolean isNullIdCentral() {
    return idCentralNull;
  }

  /**
  * Get the field idConcesion
  * @return long
  **/
  public long getIdConcesion() {
    return idConcesion;
  }

  /**
  * Set the field idConcesion
  * @param _idConcesion long
  **/
  public void setIdConcesion(long _idConcesion) {
    idConcesion = _idConcesion;
    idConcesionModified = true;
    idConcesionNull = false;
  }

  /**
  * Set to null the field idConcesion
  **/
  public void setNullIdConcesion() {
    idConcesion = 0;
    idConcesionModified = true;
    idConcesionNull = true;
  }

  /**
  * Sum of all the idConcesion in table CENBDT_CONC_INSTALACION
  * @param _connection the connection.
  * @param _where the where clause.
  * @return double with the sum
  * @throws SQLException
  **/
  public static double sumIdConcesion(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_CONCESION");
  }

  /**
  * Is the field idConcesion null?
  * @return boolean
  **/
  public boolean isNullIdConcesion() {
    return idConcesionNull;
  }

  /**
  * Get the field orden
  * @return long
  **/
  public long getOrden() {
    return orden;
  }

  /**
  * Set the field orden
  * @param _orden long
  **/
  public void setOrden(long _orden) {
    orden = _orden;
    ordenModified = true;
    ordenNull = false;
  }

  /**
  * Set to null the field orden
  **/
  public void setNullOrden() {
    orden = 0;
    ordenModified = true;
    ordenNull = true;
  }

  /**
  * Sum of all the orden in table CENBDT_CONC_INSTALACION
  * @param _connection the connection.
  * @param _where the where clause.
  * @return double with the sum
  * @throws SQLException
  **/
  public static double sumOrden(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ORDEN");
  }

  /**
  * Is the field orden null?
  * @return boolean
  **/
  public boolean isNullOrden() {
    return ordenNull;
  }

  public CenbdtConcInstalacion copy() {
    CenbdtConcInstalacion newObj = new CenbdtConcInstalacion();
    if(idConcInstalacionNull)
      newObj.setNullIdConcInstalacion();
    else
      newObj.setIdConcInstalacion(getIdConcInstalacion());
    if(fecHorCreacionNull)
      newObj.setNullFecHorCreacion();
    else
      newObj.setFecHorCreacion(getFecHorCreacion());
    if(fecHorActNull)
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(getFecHorAct());
    if(codUsuarioActNull)
      newObj.setNullCodUsuarioAct();
    else
      newObj.setCodUsuarioAct(getCodUsuarioAct());
    if(optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if(idEmbalseNull)
      newObj.setNullIdEmbalse();
    else
      newObj.setIdEmbalse(getIdEmbalse());
    if(idPresaNull)
      newObj.setNullIdPresa();
    else
      newObj.setIdPresa(getIdPresa());
    if(idCentralNull)
      newObj.setNullIdCentral();
    else
      newObj.setIdCentral(getIdCentral());
    if(idConcesionNull)
      newObj.setNullIdConcesion();
    else
      newObj.setIdConcesion(getIdConcesion());
    if(ordenNull)
      newObj.setNullOrden();
    else
      newObj.setOrden(getOrden());
    return newObj;
  }

  protected void resetModifiedFlags() {
    idConcInstalacionModified = false;
    fecHorCreacionModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
    idEmbalseModified = false;
    idPresaModified = false;
    idCentralModified = false;
    idConcesionModified = false;
    ordenModified = false;
  }

  protected void setModifiedFlags() {
    idConcInstalacionModified = true;
    fecHorCreacionModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
    idEmbalseModified = true;
    idPresaModified = true;
    idCentralModified = true;
    idConcesionModified = true;
    ordenModified = true;
  }

  /**
  * Insert only the modified fields in CENBDT_CONC_INSTALACION
  * @param _connection the connection.
  * @return boolean
  * @throws SQLException
  **/
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(149);
    StringBuffer strValues = new StringBuffer(30);
    char cFirstTime = ' ';
    if (!fecHorCreacionModified) {
      setFecHorCreacion(new java.sql.Date(System.currentTimeMillis()));
    }
    if(idConcInstalacionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_CONC_INSTALACION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(fecHorCreacionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_CREACION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(fecHorActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(codUsuarioActModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_USUARIO_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(idEmbalseModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_EMBALSE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(idPresaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PRESA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(idCentralModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_CENTRAL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(idConcesionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_CONCESION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(ordenModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ORDEN");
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
    StringBuffer strSentence = new StringBuffer(47+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO ");
    strSentence.append("CENBDT_CONC_INSTALACION");
    strSentence.append("(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idConcInstalacionModified) {
        if (idConcInstalacionNull) {
          ps.setNull(iIndex++, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex++, idConcInstalacion);
        }
      }
      if (fecHorCreacionModified) {
        if (fecHorCreacionNull) {
          ps.setNull(iIndex++, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorCreacion.getTime()));
        }
      }
      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex++, java.sql.Types.DATE);
        } else {
          ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
        }
      }
      if (codUsuarioActModified) {
        if (codUsuarioActNull) {
          ps.setNull(iIndex++, java.sql.Types.VARCHAR);
        } else {
          ps.setString(iIndex++, codUsuarioAct);
        }
      }
      if (idEmbalseModified) {
        if (idEmbalseNull) {
          ps.setNull(iIndex++, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex++, idEmbalse);
        }
      }
      if (idPresaModified) {
        if (idPresaNull) {
          ps.setNull(iIndex++, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex++, idPresa);
        }
      }
      if (idCentralModified) {
        if (idCentralNull) {
          ps.setNull(iIndex++, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex++, idCentral);
        }
      }
      if (idConcesionModified) {
        if (idConcesionNull) {
          ps.setNull(iIndex++, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex++, idConcesion);
        }
      }
      if (ordenModified) {
        if (ordenNull) {
          ps.setNull(iIndex++, java.sql.Types.NUMERIC);
        } else {
          ps.setLong(iIndex++, orden);
        }
      }
      ps.setLong(iIndex++, 1L);
      setOptimistLock(1L);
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
  * Insert all fields in CENBDT_CONC_INSTALACION
  * @param _connection the connection.
  * @return boolean
  * @throws SQLException
  **/
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idConcInstalacionNull) {
        ps.setNull(iIndex++, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex++, idConcInstalacion);
      }
      if (fecHorCreacionNull) {
        ps.setNull(iIndex++, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorCreacion.getTime()));
      }
      if (fecHorActNull) {
        ps.setNull(iIndex++, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
      }
      if (codUsuarioActNull) {
        ps.setNull(iIndex++, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex++, codUsuarioAct);
      }
      if (idEmbalseNull) {
        ps.setNull(iIndex++, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex++, idEmbalse);
      }
      if (idPresaNull) {
        ps.setNull(iIndex++, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex++, idPresa);
      }
      if (idCentralNull) {
        ps.setNull(iIndex++, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex++, idCentral);
      }
      if (idConcesionNull) {
        ps.setNull(iIndex++, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex++, idConcesion);
      }
      if (ordenNull) {
        ps.setNull(iIndex++, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex++, orden);
      }
      ps.setLong(iIndex++, 1L);
      setOptimistLock(1L);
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
  * Update only the modified fields in CENBDT_CONC_INSTALACION
  * @param _connection the connection.
  * @return boolean
  * @throws GcgcCorruptedRegisterException if no row was updated.
  * @throws SQLException
  **/
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(169);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if(idConcInstalacionModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_CONC_INSTALACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(fecHorCreacionModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_CREACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(fecHorActModified) {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(codUsuarioActModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_USUARIO_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(idEmbalseModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_EMBALSE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(idPresaModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PRESA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(idCentralModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_CENTRAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(idConcesionModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_CONCESION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(ordenModified) {
      strSet.append(cFirstTime);
      strSet.append("ORDEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(83+strSet.length());
      strSentence.append("UPDATE ");
      strSentence.append("CENBDT_CONC_INSTALACION");
      strSentence.append(" SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ");
      strSentence.append("ID_CONC_INSTALACION");
      strSentence.append("=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idConcInstalacionModified) {
          if (idConcInstalacionNull) {
            psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex++, idConcInstalacion);
          }
        }
        if (fecHorCreacionModified) {
          if (fecHorCreacionNull) {
            psUpdate.setNull(iIndex++, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorCreacion.getTime()));
          }
        }
        if (fecHorActModified) {
          if (fecHorActNull) {
            psUpdate.setNull(iIndex++, java.sql.Types.DATE);
          } else {
            psUpdate.setTimestamp(iIndex++, new java.sql.Timestamp(fecHorAct.getTime()));
          }
        }
        if (codUsuarioActModified) {
          if (codUsuarioActNull) {
            psUpdate.setNull(iIndex++, java.sql.Types.VARCHAR);
          } else {
            psUpdate.setString(iIndex++, codUsuarioAct);
          }
        }
        if (idEmbalseModified) {
          if (idEmbalseNull) {
            psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex++, idEmbalse);
          }
        }
        if (idPresaModified) {
          if (idPresaNull) {
            psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex++, idPresa);
          }
        }
        if (idCentralModified) {
          if (idCentralNull) {
            psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex++, idCentral);
          }
        }
        if (idConcesionModified) {
          if (idConcesionNull) {
            psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex++, idConcesion);
          }
        }
        if (ordenModified) {
          if (ordenNull) {
            psUpdate.setNull(iIndex++, java.sql.Types.NUMERIC);
          } else {
            psUpdate.setLong(iIndex++, orden);
          }
        }
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock+1;
        } else {
          lNextOptimistLock = 1;
        }
        psUpdate.setLong(iIndex++, lNextOptimistLock);
        psUpdate.setLong(iIndex++, idConcInstalacion);
        psUpdate.setLong(iIndex++, optimistLock);
        if (psUpdate.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONC_INSTALACION");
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
  * Delete CENBDT_CONC_INSTALACION content
  * @param _connection the connection.
  * @return boolean
  * @throws GcgcCorruptedRegisterException if no row was deleted.
  * @throws SQLException
  **/
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex++, idConcInstalacion);
      ps.setLong(iIndex++, optimistLock);
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONC_INSTALACION");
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
  * Read CENBDT_CONC_INSTALACION content
  * @param _connection the connection.
  * @param _idConcInstalacion long
  * @return CenbdtConcInstalacion
  * @throws SQLException
  **/
  public static CenbdtConcInstalacion read(Connection _connection, long _idConcInstalacion) throws SQLException {
    CenbdtConcInstalacion refCenbdtConcInstalacion = new CenbdtConcInstalacion();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex++, _idConcInstalacion);
    ResultSet rs = ps.executeQuery();
    if(rs.next()) {
      refCenbdtConcInstalacion.loadResultSet(rs);
    } else {
      refCenbdtConcInstalacion = null;
    }
    ps.close();
    return refCenbdtConcInstalacion;
  }

  /**
  * Load the ResultSet in the object
  * @param _rs the result set
  * @throws SQLException
  **/
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idConcInstalacion = _rs.getLong("ID_CONC_INSTALACION");
    idConcInstalacionNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_CREACION") != null) {
      fecHorCreacion = new Date(_rs.getDate("FEC_HOR_CREACION").getTime());
    } else {
      fecHorCreacion=null;
    }
    fecHorCreacionNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    } else {
      fecHorAct=null;
    }
    fecHorActNull = _rs.wasNull();
    codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
    codUsuarioActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    idEmbalse = _rs.getLong("ID_EMBALSE");
    idEmbalseNull = _rs.wasNull();
    idPresa = _rs.getLong("ID_PRESA");
    idPresaNull = _rs.wasNull();
    idCentral = _rs.getLong("ID_CENTRAL");
    idCentralNull = _rs.wasNull();
    idConcesion = _rs.getLong("ID_CONCESION");
    idConcesionNull = _rs.wasNull();
    orden = _rs.getLong("ORDEN");
    ordenNull = _rs.wasNull();
    resetModifiedFlags();
  }

  /**
  * Read CENBDT_CONC_INSTALACION content table using a where clause and a sort clause.
  * @param _connection the connection.
  * @param _where the where clause.
  * @param _sort the sort clause.
  * @return Vector of CenbdtConcInstalacion
  * @throws SQLException
  **/
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDT_CONC_INSTALACION ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    java.util.Vector myCenbdtConcInstalaciones = new java.util.Vector();
    while(ls_rs.next()){
      CenbdtConcInstalacion myCenbdtConcInstalacion = new CenbdtConcInstalacion();
      myCenbdtConcInstalacion.loadResultSet(ls_rs);
      myCenbdtConcInstalaciones.addElement(myCenbdtConcInstalacion);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtConcInstalaciones;
  }

  /**
  * Read CENBDT_CONC_INSTALACION content table using a where clause and a sort clause.
  * @param _connection the connection.
  * @param _where the where clause.
  * @param _sort the sort clause.
  * @return an ISQLIterator of CenbdtConcInstalacion.
  * @throws SQLException
  **/
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDT_CONC_INSTALACION ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && _sort.trim().length() > 0) {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtConcInstalaciones = new CenbdtConcInstalacion.SQLIterator(ls_rs);
    return itCenbdtConcInstalaciones;
  }

  /**
  * Count CENBDT_CONC_INSTALACION entries with a where clause.
  * @param _connection the connection.
  * @param _where the where clause.
  * @return the count.
  * @throws SQLException
  **/
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONC_INSTALACION ";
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

  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_CONC_INSTALACION ";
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

  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_CONC_INSTALACION ";
    if (_where != null && _where.trim().length() > 0) {
      query += "WHERE " + _where + " ";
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
  * Calculate the max of a column using a where clause.
  * @param _connection the connection.
  * @param _where the where clause.
  * @param _columnName the column name.
  * @return An Object with the max.
  * @throws SQLException
  **/
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
  * Calculate the min of a column using a where clause.
  * @param _connection the connection.
  * @param _where the where clause.
  * @param _columnName the column name.
  * @return An Object with the min.
  * @throws SQLException
  **/
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
  * Assign a new id taken from the sequence.
  * @param _connection the connection
  * @throws SQLException
  **/
  public void newId(Connection _connection) throws SQLException {
    setIdConcInstalacion(SequenceGeneratorManager.getInstance().getDefaultGenerator()
      .getSequence("CENBDT_SEQ_CONC_INSTALACION", this.getClass().getName(), _connection));
  }

  /**
  * Assign a new id taken from the sequence.
  * Uses a connection taken from the pool.
  * @throws SQLException
  **/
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
  * Implementation of the ISQLIterator to get CenbdtConcInstalacion from a ResultSet
  */
  protected static class SQLIterator implements ISQLIterator {
    java.sql.ResultSet rs;

    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    public Object next() throws SQLException {
      if(hasNext()) {
        CenbdtConcInstalacion myCenbdtConcInstalacion = new CenbdtConcInstalacion();
        myCenbdtConcInstalacion.loadResultSet(rs);
        ne = rs.next();
        return myCenbdtConcInstalacion;
      }
      throw new java.util.NoSuchElementException();
    }

    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }

}
