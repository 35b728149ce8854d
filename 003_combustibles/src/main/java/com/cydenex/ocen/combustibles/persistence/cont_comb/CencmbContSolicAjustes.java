package com.cydenex.ocen.combustibles.persistence.cont_comb;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

/**
 * Class to manage the transactions with the table CENCMB_CONT_SOLIC_AJUSTES. It provides the
 * basic methods: delete, insert, update, read and search. In addition, it provides some aggregate functions:
 * maxByCriteria, minByCriteria, sumByCriteria and countByCriteria.
 *
 * @PrimaryKey: ( N_CONT_SOLIC_AJUSTES )
 */
public class CencmbContSolicAjustes {

  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENCMB_CONT_SOLIC_AJUSTES" +
    "(N_CONT_SOLIC_AJUSTES,N_USUARIO,FEC_HOR_ACT,N_CONT_SOLICITUDES,NUM_PERIODOS,COD_PERIODO,COD_AJUSTE," +
    "COD_PARAMETRO,PORCENTAJE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";

  private static final String SQL_DELETE =
    "DELETE FROM CENCMB_CONT_SOLIC_AJUSTES WHERE N_CONT_SOLIC_AJUSTES=? AND OPTIMIST_LOCK=?";

  private static final String SQL_READ =
    "SELECT * FROM CENCMB_CONT_SOLIC_AJUSTES WHERE N_CONT_SOLIC_AJUSTES=?";

  // Fields
  /**
   * N_CONT_SOLIC_AJUSTES.
   */
  private long nContSolicAjustes;
  private boolean nContSolicAjustesNull = true;
  private boolean nContSolicAjustesModified = false;
  /**
   * N_USUARIO.
   */
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  /**
   * FEC_HOR_ACT.
   */
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  /**
   * OPTIMIST_LOCK.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  /**
   * N_CONT_SOLICITUDES.
   */
  private long nContSolicitudes;
  private boolean nContSolicitudesNull = true;
  private boolean nContSolicitudesModified = false;
  /**
   * NUM_PERIODOS.
   */
  private long numPeriodos;
  private boolean numPeriodosNull = true;
  private boolean numPeriodosModified = false;
  /**
   * COD_PERIODO.
   */
  private String codPeriodo;
  private boolean codPeriodoNull = true;
  private boolean codPeriodoModified = false;
  /**
   * COD_AJUSTE.
   */
  private String codAjuste;
  private boolean codAjusteNull = true;
  private boolean codAjusteModified = false;
  /**
   * COD_PARAMETRO.
   */
  private long codParametro;
  private boolean codParametroNull = true;
  private boolean codParametroModified = false;
  /**
   * PORCENTAJE.
   */
  private double porcentaje;
  private boolean porcentajeNull = true;
  private boolean porcentajeModified = false;

   // Methods

  /**
   * Generated method - getNContSolicAjustes.
   * 
   * @return Cod. Linea de ajuste en la solicitud
   */
  public long getNContSolicAjustes() {
    return nContSolicAjustes;
  }

  /**
   * Generated method - setNContSolicAjustes.
   * 
   * @param _nContSolicAjustes
   *          Cod. Linea de ajuste en la solicitud
   */
  public void setNContSolicAjustes(long _nContSolicAjustes) {
    nContSolicAjustes = _nContSolicAjustes;
    nContSolicAjustesModified = true;
    nContSolicAjustesNull = false;
  }

  /**
   * Generated method - setNullNContSolicAjustes.
   * Set null in field N_CONT_SOLIC_AJUSTES
   */
  public void setNullNContSolicAjustes() {
    nContSolicAjustes = 0;
    nContSolicAjustesModified = true;
    nContSolicAjustesNull = true;
  }

  /**
   * Generated method - sumNContSolicAjustes.
   *
   * @param _connection
   *          SQL connection
   * @param _where
   *          Condition of the statement (without the WHERE keyword).
   * @return N_CONT_SOLIC_AJUSTES
   * @exception SQLException
   *              In case of database error
   */
  public static double sumNContSolicAjustes(Connection _connection, String _where)
                                            throws SQLException {
    return (sumByCriteria(_connection, _where, "N_CONT_SOLIC_AJUSTES"));
  }

  /**
   * Generated method - isNullNContSolicAjustes.
   * 
   * @return True if field N_CONT_SOLIC_AJUSTES is null
   */
  public boolean isNullNContSolicAjustes() {
    return nContSolicAjustesNull;
  }

  /**
   * Generated method - getNUsuario.
   * 
   * @return Cod. Usuario
   */
  public long getNUsuario() {
    return nUsuario;
  }

  /**
   * Generated method - setNUsuario.
   * 
   * @param _nUsuario
   *          Cod. Usuario
   */
  public void setNUsuario(long _nUsuario) {
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }

  /**
   * Generated method - setNullNUsuario.
   * Set null in field N_USUARIO
   */
  public void setNullNUsuario() {
    nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }

  /**
   * Generated method - sumNUsuario.
   *
   * @param _connection
   *          SQL connection
   * @param _where
   *          Condition of the statement (without the WHERE keyword).
   * @return N_USUARIO
   * @exception SQLException
   *              In case of database error
   */
  public static double sumNUsuario(Connection _connection, String _where)
                                   throws SQLException {
    return (sumByCriteria(_connection, _where, "N_USUARIO"));
  }

  /**
   * Generated method - isNullNUsuario.
   * 
   * @return True if field N_USUARIO is null
   */
  public boolean isNullNUsuario() {
    return nUsuarioNull;
  }

  /**
   * Generated method - getFecHorAct.
   * 
   * @return Fec. Actualización
   */
  public Date getFecHorAct() {
    return fecHorAct;
  }

  /**
   * Generated method - setFecHorAct.
   *
   * @param _fecHorAct
   *          Fec. Actualización
   */
  public void setFecHorAct(Date _fecHorAct) {
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Generated method - setFecHorActExtended.
   *
   * @param _fecHorAct
   *          Fec. Actualización
   */
  public void setFecHorActExtended(Date _fecHorAct) {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Generated method - setNullFecHorAct.
   * Set null in field FEC_HOR_ACT
   */
  public void setNullFecHorAct() {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  /**
   * Generated method - isNullFecHorAct.
   * 
   * @return True if field FEC_HOR_ACT is null
   */
  public boolean isNullFecHorAct() {
    return fecHorActNull;
  }

  /**
   * Generated method - getOptimistLock.
   * 
   * @return Optimist. Lock
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Generated method - setOptimistLock.
   * 
   * @param _optimistLock
   *          Optimist. Lock
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Generated method - setNullOptimistLock.
   * Set null in field OPTIMIST_LOCK
   */
  public void setNullOptimistLock() {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Generated method - sumOptimistLock.
   *
   * @param _connection
   *          SQL connection
   * @param _where
   *          Condition of the statement (without the WHERE keyword).
   * @return OPTIMIST_LOCK
   * @exception SQLException
   *              In case of database error
   */
  public static double sumOptimistLock(Connection _connection, String _where)
                                       throws SQLException {
    return (sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
  }

  /**
   * Generated method - isNullOptimistLock.
   * 
   * @return True if field OPTIMIST_LOCK is null
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * Generated method - getNContSolicitudes.
   * 
   * @return Cod. Solicitud de ajustes
   */
  public long getNContSolicitudes() {
    return nContSolicitudes;
  }

  /**
   * Generated method - setNContSolicitudes.
   * 
   * @param _nContSolicitudes
   *          Cod. Solicitud de ajustes
   */
  public void setNContSolicitudes(long _nContSolicitudes) {
    nContSolicitudes = _nContSolicitudes;
    nContSolicitudesModified = true;
    nContSolicitudesNull = false;
  }

  /**
   * Generated method - setNullNContSolicitudes.
   * Set null in field N_CONT_SOLICITUDES
   */
  public void setNullNContSolicitudes() {
    nContSolicitudes = 0;
    nContSolicitudesModified = true;
    nContSolicitudesNull = true;
  }

  /**
   * Generated method - sumNContSolicitudes.
   *
   * @param _connection
   *          SQL connection
   * @param _where
   *          Condition of the statement (without the WHERE keyword).
   * @return N_CONT_SOLICITUDES
   * @exception SQLException
   *              In case of database error
   */
  public static double sumNContSolicitudes(Connection _connection, String _where)
                                           throws SQLException {
    return (sumByCriteria(_connection, _where, "N_CONT_SOLICITUDES"));
  }

  /**
   * Generated method - isNullNContSolicitudes.
   * 
   * @return True if field N_CONT_SOLICITUDES is null
   */
  public boolean isNullNContSolicitudes() {
    return nContSolicitudesNull;
  }

  /**
   * Generated method - getNumPeriodos.
   * 
   * @return Nº periodos
   */
  public long getNumPeriodos() {
    return numPeriodos;
  }

  /**
   * Generated method - setNumPeriodos.
   * 
   * @param _numPeriodos
   *          Nº periodos
   */
  public void setNumPeriodos(long _numPeriodos) {
    numPeriodos = _numPeriodos;
    numPeriodosModified = true;
    numPeriodosNull = false;
  }

  /**
   * Generated method - setNullNumPeriodos.
   * Set null in field NUM_PERIODOS
   */
  public void setNullNumPeriodos() {
    numPeriodos = 0;
    numPeriodosModified = true;
    numPeriodosNull = true;
  }

  /**
   * Generated method - sumNumPeriodos.
   *
   * @param _connection
   *          SQL connection
   * @param _where
   *          Condition of the statement (without the WHERE keyword).
   * @return NUM_PERIODOS
   * @exception SQLException
   *              In case of database error
   */
  public static double sumNumPeriodos(Connection _connection, String _where)
                                      throws SQLException {
    return (sumByCriteria(_connection, _where, "NUM_PERIODOS"));
  }

  /**
   * Generated method - isNullNumPeriodos.
   * 
   * @return True if field NUM_PERIODOS is null
   */
  public boolean isNullNumPeriodos() {
    return numPeriodosNull;
  }

  /**
   * Generated method - getCodPeriodo.
   * 
   * @return Cod. Periodo
   */
  public String getCodPeriodo() {
    if (codPeriodo == null) {
      return "";
    }
    else {
      return codPeriodo.equals("null") ? "" : codPeriodo;
    }
  }

  /**
   * Generated method - setCodPeriodo.
   * 
   * @param _codPeriodo
   *          Cod. Periodo
   */
  public void setCodPeriodo(String _codPeriodo) {
    codPeriodo = _codPeriodo;
    codPeriodoModified = true;
    codPeriodoNull = (codPeriodo == null);
  }

  /**
   * Generated method - setNullCodPeriodo.
   * Set null in field COD_PERIODO
   */
  public void setNullCodPeriodo() {
    codPeriodo = null;
    codPeriodoModified = true;
    codPeriodoNull = true;
  }

  /**
   * Generated method - isNullCodPeriodo.
   * 
   * @return True if field COD_PERIODO is null
   */
  public boolean isNullCodPeriodo() {
    return codPeriodoNull;
  }

  /**
   * Generated method - getCodAjuste.
   * 
   * @return Cod. Ajuste
   */
  public String getCodAjuste() {
    if (codAjuste == null) {
      return "";
    }
    else {
      return codAjuste.equals("null") ? "" : codAjuste;
    }
  }

  /**
   * Generated method - setCodAjuste.
   * 
   * @param _codAjuste
   *          Cod. Ajuste
   */
  public void setCodAjuste(String _codAjuste) {
    codAjuste = _codAjuste;
    codAjusteModified = true;
    codAjusteNull = (codAjuste == null);
  }

  /**
   * Generated method - setNullCodAjuste.
   * Set null in field COD_AJUSTE
   */
  public void setNullCodAjuste() {
    codAjuste = null;
    codAjusteModified = true;
    codAjusteNull = true;
  }

  /**
   * Generated method - isNullCodAjuste.
   * 
   * @return True if field COD_AJUSTE is null
   */
  public boolean isNullCodAjuste() {
    return codAjusteNull;
  }

  /**
   * Generated method - getCodParametro.
   * 
   * @return Cod. Parametro
   */
  public long getCodParametro() {
    return codParametro;
  }

  /**
   * Generated method - setCodParametro.
   * 
   * @param _codParametro
   *          Cod. Parametro
   */
  public void setCodParametro(long _codParametro) {
    codParametro = _codParametro;
    codParametroModified = true;
    codParametroNull = false;
  }

  /**
   * Generated method - setNullCodParametro.
   * Set null in field COD_PARAMETRO
   */
  public void setNullCodParametro() {
    codParametro = 0;
    codParametroModified = true;
    codParametroNull = true;
  }

  /**
   * Generated method - sumCodParametro.
   *
   * @param _connection
   *          SQL connection
   * @param _where
   *          Condition of the statement (without the WHERE keyword).
   * @return COD_PARAMETRO
   * @exception SQLException
   *              In case of database error
   */
  public static double sumCodParametro(Connection _connection, String _where)
                                       throws SQLException {
    return (sumByCriteria(_connection, _where, "COD_PARAMETRO"));
  }

  /**
   * Generated method - isNullCodParametro.
   * 
   * @return True if field COD_PARAMETRO is null
   */
  public boolean isNullCodParametro() {
    return codParametroNull;
  }

  /**
   * Generated method - getPorcentaje.
   * 
   * @return Porcentaje
   */
  public double getPorcentaje() {
    return porcentaje;
  }

  /**
   * Generated method - setPorcentaje.
   * 
   * @param _porcentaje
   *          Porcentaje
   */
  public void setPorcentaje(double _porcentaje) {
    porcentaje = _porcentaje;
    porcentajeModified = true;
    porcentajeNull = false;
  }

  /**
   * Generated method - setNullPorcentaje.
   * Set null in field PORCENTAJE
   */
  public void setNullPorcentaje() {
    porcentaje = 0;
    porcentajeModified = true;
    porcentajeNull = true;
  }

  /**
   * Generated method - sumPorcentaje.
   *
   * @param _connection
   *          SQL connection
   * @param _where
   *          Condition of the statement (without the WHERE keyword).
   * @return PORCENTAJE
   * @exception SQLException
   *              In case of database error
   */
  public static double sumPorcentaje(Connection _connection, String _where)
                                     throws SQLException {
    return (sumByCriteria(_connection, _where, "PORCENTAJE"));
  }

  /**
   * Generated method - isNullPorcentaje.
   * 
   * @return True if field PORCENTAJE is null
   */
  public boolean isNullPorcentaje() {
    return porcentajeNull;
  }

  /**
   * Generated method - copy.
   * 
   * @return A copy of this entity
   */
  public CencmbContSolicAjustes copy() {

      CencmbContSolicAjustes newObj = new CencmbContSolicAjustes();

      if (nContSolicAjustesNull) {
        newObj.setNullNContSolicAjustes();
      }
      else {
        newObj.setNContSolicAjustes(getNContSolicAjustes());
      }

      if (nUsuarioNull) {
        newObj.setNullNUsuario();
      }
      else {
        newObj.setNUsuario(getNUsuario());
      }

      if (fecHorActNull) {
        newObj.setNullFecHorAct();
      }
      else {
        newObj.setFecHorAct(getFecHorAct());
      }

      if (optimistLockNull) {
        newObj.setNullOptimistLock();
      }
      else {
        newObj.setOptimistLock(getOptimistLock());
      }

      if (nContSolicitudesNull) {
        newObj.setNullNContSolicitudes();
      }
      else {
        newObj.setNContSolicitudes(getNContSolicitudes());
      }

      if (numPeriodosNull) {
        newObj.setNullNumPeriodos();
      }
      else {
        newObj.setNumPeriodos(getNumPeriodos());
      }

      if (codPeriodoNull) {
        newObj.setNullCodPeriodo();
      }
      else {
        newObj.setCodPeriodo(getCodPeriodo());
      }

      if (codAjusteNull) {
        newObj.setNullCodAjuste();
      }
      else {
        newObj.setCodAjuste(getCodAjuste());
      }

      if (codParametroNull) {
        newObj.setNullCodParametro();
      }
      else {
        newObj.setCodParametro(getCodParametro());
      }

      if (porcentajeNull) {
        newObj.setNullPorcentaje();
      }
      else {
        newObj.setPorcentaje(getPorcentaje());
      }

    return newObj;
  }

  /**
   * INSERT a new register into table CENCMB_CONT_SOLIC_AJUSTES.<br>
   * Only the fields that have been modified are included in the statement; for the rest,
   * the default value in database definition will be assumed.
   * The field OPTIMIST_LOCK is always inserted with the value 1.
   * 
   * @param _connection
   *          SQL connection
   * @return TRUE if the INSERT was successful
   * @exception SQLException
   *              In case of database error
   */
  public boolean insert(Connection _connection)
                        throws SQLException {
    StringBuffer strColumns = new StringBuffer(157);
    StringBuffer strValues = new StringBuffer(30);
    char cFirstTime = ' ';
    if (nContSolicAjustesModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_CONT_SOLIC_AJUSTES");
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
    if (nContSolicitudesModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_CONT_SOLICITUDES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (numPeriodosModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NUM_PERIODOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codPeriodoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_PERIODO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codAjusteModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_AJUSTE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codParametroModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_PARAMETRO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (porcentajeModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PORCENTAJE");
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
    StringBuffer strSentence = new StringBuffer(49 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENCMB_CONT_SOLIC_AJUSTES(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (nContSolicAjustesModified) {
        if (nContSolicAjustesNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, nContSolicAjustes);
        }
        iIndex ++;
      }
      if (nUsuarioModified) {
        if (nUsuarioNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, nUsuario);
        }
        iIndex ++;
      }
      if (fecHorActModified) {
        if (fecHorActNull) {
          ps.setNull(iIndex, Types.DATE);
        }
        else {
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        }
        iIndex ++;
      }
      if (nContSolicitudesModified) {
        if (nContSolicitudesNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, nContSolicitudes);
        }
        iIndex ++;
      }
      if (numPeriodosModified) {
        if (numPeriodosNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, numPeriodos);
        }
        iIndex ++;
      }
      if (codPeriodoModified) {
        if (codPeriodoNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, codPeriodo);
        }
        iIndex ++;
      }
      if (codAjusteModified) {
        if (codAjusteNull) {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else {
          ps.setString(iIndex, codAjuste);
        }
        iIndex ++;
      }
      if (codParametroModified) {
        if (codParametroNull) {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else {
          ps.setLong(iIndex, codParametro);
        }
        iIndex ++;
      }
      if (porcentajeModified) {
        if (porcentajeNull) {
          ps.setNull(iIndex, Types.DOUBLE);
        }
        else {
          ps.setDouble(iIndex, porcentaje);
        }
        iIndex ++;
      }
      ps.setLong(iIndex, 1);
      setOptimistLock (1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    return true;
  }

  /**
   * INSERT a new register into table CENCMB_CONT_SOLIC_AJUSTES.<br>
   * A statement is executed with all the fields, without checking the validation of the fields and the primary key.
   * The field OPTIMIST_LOCK is always inserted with the value 1.
   * 
   * @param _connection
   *          SQL connection
   * @return TRUE if the INSERT was successful
   * @exception SQLException
   *              In case of database error
   */
  public boolean insertAll(Connection _connection)
                           throws SQLException  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try{
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (nContSolicAjustesNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, nContSolicAjustes);
      }
      iIndex ++;
      if (nUsuarioNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, nUsuario);
      }
      iIndex ++;
      if (fecHorActNull) {
        ps.setNull(iIndex, Types.DATE);
      }
      else {
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      }
      iIndex ++;
      if (nContSolicitudesNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, nContSolicitudes);
      }
      iIndex ++;
      if (numPeriodosNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, numPeriodos);
      }
      iIndex ++;
      if (codPeriodoNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, codPeriodo);
      }
      iIndex ++;
      if (codAjusteNull) {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else {
        ps.setString(iIndex, codAjuste);
      }
      iIndex ++;
      if (codParametroNull) {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else {
        ps.setLong(iIndex, codParametro);
      }
      iIndex ++;
      if (porcentajeNull) {
        ps.setNull(iIndex, Types.DOUBLE);
      }
      else {
        ps.setDouble(iIndex, porcentaje);
      }
      iIndex ++;
      ps.setLong(iIndex, 1);
      setOptimistLock (1);
      ps.executeUpdate();
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    return true;
  }

  /**
   * UPDATE the class fields of this register in the table CENCMB_CONT_SOLIC_AJUSTES.<br>
   * Only the fields that have been modified will be included in the statement.
   * The field OPTIMIST_LOCK is incremented, going back to 1 once it reaches 99.
   * If no field has been modified, the update will be omitted.
   * In the WHERE clause, the primary key and the current OPTIMIST_LOCK value are checked.
   * 
   * @param _connection
   *          SQL connection
   * @return TRUE if the UPDATE was successful
   * @exception SQLException
   *              In case of database error
   * @exception GcgcCorruptedRegisterException
   *              If no row was updated (optimist lock incongruity)
   */
  public boolean update(Connection _connection)
                        throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(177);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if (nContSolicAjustesModified) {
      strSet.append(cFirstTime);
      strSet.append("N_CONT_SOLIC_AJUSTES");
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
    if (nContSolicitudesModified) {
      strSet.append(cFirstTime);
      strSet.append("N_CONT_SOLICITUDES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (numPeriodosModified) {
      strSet.append(cFirstTime);
      strSet.append("NUM_PERIODOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codPeriodoModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_PERIODO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codAjusteModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_AJUSTE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codParametroModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_PARAMETRO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (porcentajeModified) {
      strSet.append(cFirstTime);
      strSet.append("PORCENTAJE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(86 + strSet.length());
      strSentence.append("UPDATE CENCMB_CONT_SOLIC_AJUSTES SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE N_CONT_SOLIC_AJUSTES=?"); // primary key
      strSentence.append(" AND OPTIMIST_LOCK=?"); // lock checking
      PreparedStatement ps = null;
      int iIndex = 1;
      try{
        ps = _connection.prepareStatement(strSentence.toString());
        if (nContSolicAjustesModified) {
          if (nContSolicAjustesNull) {
            ps.setNull(iIndex, Types.NUMERIC);
          }
          else {
            ps.setLong(iIndex, nContSolicAjustes);
          }
          iIndex ++;
        }
        if (nUsuarioModified) {
          if (nUsuarioNull) {
            ps.setNull(iIndex, Types.NUMERIC);
          }
          else {
            ps.setLong(iIndex, nUsuario);
          }
          iIndex ++;
        }
        if (fecHorActModified) {
          if (fecHorActNull) {
            ps.setNull(iIndex, Types.DATE);
          }
          else {
            ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          }
          iIndex ++;
        }
        if (nContSolicitudesModified) {
          if (nContSolicitudesNull) {
            ps.setNull(iIndex, Types.NUMERIC);
          }
          else {
            ps.setLong(iIndex, nContSolicitudes);
          }
          iIndex ++;
        }
        if (numPeriodosModified) {
          if (numPeriodosNull) {
            ps.setNull(iIndex, Types.NUMERIC);
          }
          else {
            ps.setLong(iIndex, numPeriodos);
          }
          iIndex ++;
        }
        if (codPeriodoModified) {
          if (codPeriodoNull) {
            ps.setNull(iIndex, Types.VARCHAR);
          }
          else {
            ps.setString(iIndex, codPeriodo);
          }
          iIndex ++;
        }
        if (codAjusteModified) {
          if (codAjusteNull) {
            ps.setNull(iIndex, Types.VARCHAR);
          }
          else {
            ps.setString(iIndex, codAjuste);
          }
          iIndex ++;
        }
        if (codParametroModified) {
          if (codParametroNull) {
            ps.setNull(iIndex, Types.NUMERIC);
          }
          else {
            ps.setLong(iIndex, codParametro);
          }
          iIndex ++;
        }
        if (porcentajeModified) {
          if (porcentajeNull) {
            ps.setNull(iIndex, Types.DOUBLE);
          }
          else {
            ps.setDouble(iIndex, porcentaje);
          }
          iIndex ++;
        }
        if (optimistLock < 99) {
          lNextOptimistLock = optimistLock + 1;
        }
        else {
          lNextOptimistLock = 1;
        }
        ps.setLong(iIndex, lNextOptimistLock);
        iIndex ++;
        ps.setLong(iIndex, nContSolicAjustes); // primary key
        iIndex ++;
        ps.setLong(iIndex, optimistLock); // lock checking
        if (ps.executeUpdate() == 0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_SOLIC_AJUSTES");
        }
      }
      finally {
        if (ps != null) {
          ps.close();
        }
      }
      setOptimistLock (lNextOptimistLock);
    }
    return true;
  }

  /**
   * DELETE the table CENCMB_CONT_SOLIC_AJUSTES where the key is the object <b>this</b>.
   * In the WHERE clause, the primary key and the current OPTIMIST_LOCK value are checked.
   * 
   * @param _connection
   *          SQL connection
   * @return TRUE if the DELETE statement was successful
   * @exception SQLException
   *              In case of database error
   * @exception GcgcCorruptedRegisterException
   *              If no row was deleted (optimist lock incongruity)
   */
  public boolean delete(Connection _connection)
                        throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try{
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, nContSolicAjustes); // primary key
      iIndex ++;
      ps.setLong(iIndex, optimistLock); // lock checking
      if (ps.executeUpdate() == 0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_SOLIC_AJUSTES");
      }
    }
    finally {
      if (ps != null) {
        ps.close();
      }
    }
    return true;
  }

  /**
   * Static method - read.<br>
   * Read a register from the CENCMB_CONT_SOLIC_AJUSTES table using as primary key the field nContSolicAjustes.
   * If there is no register that matches this key, null is returned.
   * 
   * @param _connection
   *          SQL connection
   * @param _nContSolicAjustes
   *          Cod. Linea de ajuste en la solicitud
   * @return The object with the read register
   * @exception SQLException
   *              In case of database error
   */
  public static CencmbContSolicAjustes read(Connection _connection,
                                            long _nContSolicAjustes)
                                            throws SQLException {
    CencmbContSolicAjustes refCencmbContSolicAjustes = new CencmbContSolicAjustes();
    PreparedStatement ps = null;
    int iIndex = 1;
 
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nContSolicAjustes);
    iIndex ++;
    ResultSet rs = ps.executeQuery();
    if (rs.next()) {
      refCencmbContSolicAjustes.loadResultSet(rs);
    }
    else {
      refCencmbContSolicAjustes = null;
    }
    ps.close();
    return refCencmbContSolicAjustes;
  }

  /**
   * Load the object current fields with a ResultSet.
   * 
   * @param _rs
   *          Database ResultSet
   * @exception SQLException
   *              In case of database error
   */
  public void loadResultSet(ResultSet _rs)
                            throws SQLException {
    nContSolicAjustes = _rs.getLong("N_CONT_SOLIC_AJUSTES");
    nContSolicAjustesNull = _rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();
    if (_rs.getDate("FEC_HOR_ACT") != null) {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
    else {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    nContSolicitudes = _rs.getLong("N_CONT_SOLICITUDES");
    nContSolicitudesNull = _rs.wasNull();
    numPeriodos = _rs.getLong("NUM_PERIODOS");
    numPeriodosNull = _rs.wasNull();
    codPeriodo = (_rs.getString("COD_PERIODO"));
    codPeriodoNull = _rs.wasNull();
    codAjuste = (_rs.getString("COD_AJUSTE"));
    codAjusteNull = _rs.wasNull();
    codParametro = _rs.getLong("COD_PARAMETRO");
    codParametroNull = _rs.wasNull();
    porcentaje = _rs.getDouble("PORCENTAJE");
    porcentajeNull = _rs.wasNull();
  }

  /**
   * Static method - search.
   * Sorted search statement returning a vector of objects of this class.
   * 
   * @param _connection
   *          SQL connection
   * @param _where
   *          Condition of the statement (without the WHERE keyword).
   * @param _sort
   *          Sorting fields names (without the ORDER BY keyword).
   * @return A vector with the matching CencmbContSolicAjustes objects
   * @exception SQLException
   *              In case of database error
   */
  public static Vector search(Connection _connection, String _where,
                              String _sort)
                              throws SQLException {
    String query = "SELECT * FROM CENCMB_CONT_SOLIC_AJUSTES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbContSolicAjusteses = new Vector();
    while (ls_rs.next()) {
      CencmbContSolicAjustes myCencmbContSolicAjustes = new CencmbContSolicAjustes();
      myCencmbContSolicAjustes.loadResultSet(ls_rs);
      myCencmbContSolicAjusteses.addElement(myCencmbContSolicAjustes);
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbContSolicAjusteses;
  }

  /**
   * Count the number of rows according to a where condition
   * 
   * @param _connection
   *          SQL connection
   * @param _where
   *          Condition of the statement (without the WHERE keyword).
   * @return The number of matching registers
   * @exception SQLException
   *              In case of database error
   */
  public static long countByCriteria(Connection _connection, String _where)
                                     throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_SOLIC_AJUSTES ";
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
   * Sum a column according with the where condition
   * 
   * @param _connection
   *          SQL connection
   * @param _where
   *          Condition of the statement (without the WHERE keyword).
   * @param _columnName
   *          Column name to be operated
   * @return Query result of the function
   * @exception SQLException
   *              In case of database error
   */
  private static double sumByCriteria(Connection _connection, String _where,
                                      String _columnName)
                                      throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONT_SOLIC_AJUSTES ";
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
   * Calculate a function on a column according to a where condition
   * 
   * @param _connection
   *          SQL connection
   * @param _where
   *          Condition of the statement (without the WHERE keyword).
   * @param _columnName
   *          Column name to be operated
   * @param _function
   *          Function applied
   * @return Query result of the function
   * @exception SQLException
   *              In case of database error
   */
  private static Object functionByCriteria(Connection _connection,
                                           String _where, String _columnName,
                                           String _function)
                                           throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONT_SOLIC_AJUSTES ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query = query + "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double(((BigDecimal) obj_result).doubleValue());
      }
      else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp) obj_result).getTime());
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Calculate the maximum value of the column according to a where condition
   * 
   * @param _connection
   *          SQL connection
   * @param _where
   *          Condition of the statement (without the WHERE keyword).
   * @param _columnName
   *          Column name to be operated
   * @return Query result of the function
   * @exception SQLException
   *              In case of database error
   */
  public static Object maxByCriteria(Connection _connection, String _where,
                                     String _columnName)
                                     throws SQLException {
    return(functionByCriteria(_connection, _where, _columnName, "MAX"));
  }

  /**
   * Calculate the minimum value of the column according to a where condition
   * 
   * @param _connection
   *          SQL connection
   * @param _where
   *          Condition of the statement (without the WHERE keyword).
   * @param _columnName
   *          Column name to be operated
   * @return Query result of the function
   * @exception SQLException
   *              In case of database error
   */
  public static Object minByCriteria(Connection _connection, String _where,
                                     String _columnName)
                                     throws SQLException {
    return(functionByCriteria(_connection, _where, _columnName, "MIN"));
  }

  /**
   * Generate a new value for the identifier field - version using a given connection.
   * Is a public method.
   * Then, the field value is replaced.
   * 
   * @param _connection
   *          SQL connection
   * @exception SQLException
   *              The exception SQLException will be thrown to the higher layers.
   */
  public void newId(Connection _connection)
                    throws SQLException {
    Connection conn = null;
    ResultSet rs = null;
    Statement st = null;
    try {
      st = _connection.createStatement();

      // The identifier is taken from a database sequence
      rs = st.executeQuery("SELECT CENCMB_SEQ_CONT_SOLIC_AJUSTES.NEXTVAL FROM DUAL");
      if (rs.next()) {
        setNContSolicAjustes(rs.getLong(1));
      }
      rs.close();

    }
    finally {
      if (st != null) {
        st.close();
      }
    }
  }

  /**
   * Generate a new value for the identifier field - version without connection.
   * Is a public method.
   * Then, the field value is replaced.
   * 
   * @exception SQLException
   *              The exception SQLException will be thrown to the higher layers.
   */
  public void newId() throws SQLException {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn != null) {
        refPool.freeConnection(conn);
      }
    }
  }

}
