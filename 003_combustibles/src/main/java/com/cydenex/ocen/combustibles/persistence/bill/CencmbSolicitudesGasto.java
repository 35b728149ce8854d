package com.cydenex.ocen.combustibles.persistence.bill;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Representa un registro de la tabla CENCMB_SOLICITUDES_GASTO.
 */
public class CencmbSolicitudesGasto
{
  /**
   * Campo N_SOLICITUDES_GASTO
   */
  private long nSolicitudesGasto;
  /**
   * Campo N_SOLICITUDES_GASTO
   */
  private boolean nSolicitudesGastoNull = true;
  private boolean nSolicitudesGastoModified = false;
  /**
   * Campo N_USUARIO
   */
  private long nUsuario;
  /**
   * Campo N_USUARIO
   */
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
  /**
   * Campo FEC_HOR_ACT
   */
  private Date fecHorAct;
  /**
   * Campo FEC_HOR_ACT
   */
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
  /**
   * Campo OPTIMIST_LOCK
   */
  private long optimistLock;
  /**
   * Campo OPTIMIST_LOCK
   */
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  /**
   * Campo N_SOLICITUDES
   */
  private long nSolicitudes;
  /**
   * Campo N_SOLICITUDES
   */
  private boolean nSolicitudesNull = true;
  private boolean nSolicitudesModified = false;
  /**
   * Campo CODIGO_INVERSION
   */
  private String codigoInversion;
  /**
   * Campo CODIGO_INVERSION
   */
  private boolean codigoInversionNull = true;
  private boolean codigoInversionModified = false;
  /**
   * Campo IMPORTE
   */
  private double importe;
  /**
   * Campo IMPORTE
   */
  private boolean importeNull = true;
  private boolean importeModified = false;
  /**
   * Campo ORDEN_TRABAJO
   */
  private String ordenTrabajo;
  /**
   * Campo ORDEN_TRABAJO
   */
  private boolean ordenTrabajoNull = true;
  private boolean ordenTrabajoModified = false;
  /**
   * Campo CUENTA_CONTABLE
   */
  private String cuentaContable;
  /**
   * Campo CUENTA_CONTABLE
   */
  private boolean cuentaContableNull = true;
  private boolean cuentaContableModified = false;


  /**
   * Retorna el valor del campo N_SOLICITUDES_GASTO
   */
  public long getNSolicitudesGasto()
  {
    return nSolicitudesGasto;
  }

  /**
   * Establece el valor del campo N_SOLICITUDES_GASTO
   * @param _nSolicitudesGasto Valor a establecer
   */
  public void setNSolicitudesGasto(long _nSolicitudesGasto)
  {
    nSolicitudesGasto = _nSolicitudesGasto;
    nSolicitudesGastoModified = true;
    nSolicitudesGastoNull = false;
  }


  /**
   * Establece el valor Null para el campo N_SOLICITUDES_GASTO
   */
  public void setNullNSolicitudesGasto()
  {
    nSolicitudesGasto = 0;
    nSolicitudesGastoModified = true;
    nSolicitudesGastoNull = true;
  }

  /**
   * Suma de todos los valores de nSolicitudesGasto de registros que cumplen el criterio establecido.
   * @param _connection Conexión al a base de datos.
   * @param _where Criterio de búsqueda.
   * @return La suma de los nSolicitudesGasto.
   */
  public static double sumNSolicitudesGasto(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_SOLICITUDES_GASTO");
  }


  /**
   * Determina si el campo nSolicitudesGasto es igual a un valor null
   * @return El valor que indica si nSolicitudesGasto guarda un valor null.
   */
  public boolean isNullNSolicitudesGasto()
  {
    return nSolicitudesGastoNull;
  }


  /**
   * Retorna el valor del campo N_USUARIO
   */
  public long getNUsuario()
  {
    return nUsuario;
  }

  /**
   * Establece el valor del campo N_USUARIO
   * @param _nUsuario Valor a establecer
   */
  public void setNUsuario(long _nUsuario)
  {
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }


  /**
   * Establece el valor Null para el campo N_USUARIO
   */
  public void setNullNUsuario()
  {
    nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }

  /**
   * Suma de todos los valores de nUsuario de registros que cumplen el criterio establecido.
   * @param _connection Conexión al a base de datos.
   * @param _where Criterio de búsqueda.
   * @return La suma de los nUsuario.
   */
  public static double sumNUsuario(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }


  /**
   * Determina si el campo nUsuario es igual a un valor null
   * @return El valor que indica si nUsuario guarda un valor null.
   */
  public boolean isNullNUsuario()
  {
    return nUsuarioNull;
  }


  /**
   * Retorna el valor del campo FEC_HOR_ACT
   */
  public Date getFecHorAct()
  {
    return fecHorAct;
  }

  /**
   * Establece el valor del campo FEC_HOR_ACT
   * @param _fecHorAct Valor a establecer
   */
  public void setFecHorAct(Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  public void setFecHorActExtended(Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }

  /**
   * Establece el valor Null para el campo FEC_HOR_ACT
   */
  public void setNullFecHorAct()
  {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }


  /**
   * Determina si el campo fecHorAct es igual a un valor null
   * @return El valor que indica si fecHorAct guarda un valor null.
   */
  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }


  /**
   * Retorna el valor del campo OPTIMIST_LOCK
   */
  public long getOptimistLock()
  {
    return optimistLock;
  }

  /**
   * Establece el valor del campo OPTIMIST_LOCK
   * @param _optimistLock Valor a establecer
   */
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }


  /**
   * Establece el valor Null para el campo OPTIMIST_LOCK
   */
  public void setNullOptimistLock()
  {
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Suma de todos los valores de optimistLock de registros que cumplen el criterio establecido.
   * @param _connection Conexión al a base de datos.
   * @param _where Criterio de búsqueda.
   * @return La suma de los optimistLock.
   */
  public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }


  /**
   * Determina si el campo optimistLock es igual a un valor null
   * @return El valor que indica si optimistLock guarda un valor null.
   */
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }


  /**
   * Retorna el valor del campo N_SOLICITUDES
   */
  public long getNSolicitudes()
  {
    return nSolicitudes;
  }

  /**
   * Establece el valor del campo N_SOLICITUDES
   * @param _nSolicitudes Valor a establecer
   */
  public void setNSolicitudes(long _nSolicitudes)
  {
    nSolicitudes = _nSolicitudes;
    nSolicitudesModified = true;
    nSolicitudesNull = false;
  }


  /**
   * Establece el valor Null para el campo N_SOLICITUDES
   */
  public void setNullNSolicitudes()
  {
    nSolicitudes = 0;
    nSolicitudesModified = true;
    nSolicitudesNull = true;
  }

  /**
   * Suma de todos los valores de nSolicitudes de registros que cumplen el criterio establecido.
   * @param _connection Conexión al a base de datos.
   * @param _where Criterio de búsqueda.
   * @return La suma de los nSolicitudes.
   */
  public static double sumNSolicitudes(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_SOLICITUDES");
  }


  /**
   * Determina si el campo nSolicitudes es igual a un valor null
   * @return El valor que indica si nSolicitudes guarda un valor null.
   */
  public boolean isNullNSolicitudes()
  {
    return nSolicitudesNull;
  }


  /**
   * Retorna el valor del campo CODIGO_INVERSION
   */
  public String getCodigoInversion()
  {
    if (codigoInversion == null)
      return "";
    else
    {
      if (codigoInversion.equals("null"))
        return "";
      else
        return codigoInversion;
    }
  }

  /**
   * Establece el valor del campo CODIGO_INVERSION
   * @param _codigoInversion Valor a establecer
   */
  public void setCodigoInversion(String _codigoInversion)
  {
    codigoInversion = _codigoInversion;
    codigoInversionModified = true;
    codigoInversionNull = (codigoInversion == null);
  }


  /**
   * Establece el valor Null para el campo CODIGO_INVERSION
   */
  public void setNullCodigoInversion()
  {
    codigoInversion = null;
    codigoInversionModified = true;
    codigoInversionNull = true;
  }


  /**
   * Determina si el campo codigoInversion es igual a un valor null
   * @return El valor que indica si codigoInversion guarda un valor null.
   */
  public boolean isNullCodigoInversion()
  {
    return codigoInversionNull;
  }


  /**
   * Retorna el valor del campo IMPORTE
   */
  public double getImporte()
  {
    return importe;
  }

  /**
   * Establece el valor del campo IMPORTE
   * @param _importe Valor a establecer
   */
  public void setImporte(double _importe)
  {
    importe = _importe;
    importeModified = true;
    importeNull = false;
  }


  /**
   * Establece el valor Null para el campo IMPORTE
   */
  public void setNullImporte()
  {
    importe = 0;
    importeModified = true;
    importeNull = true;
  }

  /**
   * Suma de todos los valores de importe de registros que cumplen el criterio establecido.
   * @param _connection Conexión al a base de datos.
   * @param _where Criterio de búsqueda.
   * @return La suma de los importe.
   */
  public static double sumImporte(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "IMPORTE");
  }


  /**
   * Determina si el campo importe es igual a un valor null
   * @return El valor que indica si importe guarda un valor null.
   */
  public boolean isNullImporte()
  {
    return importeNull;
  }


  /**
   * Retorna el valor del campo ORDEN_TRABAJO
   */
  public String getOrdenTrabajo()
  {
    if (ordenTrabajo == null)
      return "";
    else
    {
      if (ordenTrabajo.equals("null"))
        return "";
      else
        return ordenTrabajo;
    }
  }

  /**
   * Establece el valor del campo ORDEN_TRABAJO
   * @param _ordenTrabajo Valor a establecer
   */
  public void setOrdenTrabajo(String _ordenTrabajo)
  {
    ordenTrabajo = _ordenTrabajo;
    ordenTrabajoModified = true;
    ordenTrabajoNull = (ordenTrabajo == null);
  }


  /**
   * Establece el valor Null para el campo ORDEN_TRABAJO
   */
  public void setNullOrdenTrabajo()
  {
    ordenTrabajo = null;
    ordenTrabajoModified = true;
    ordenTrabajoNull = true;
  }


  /**
   * Determina si el campo ordenTrabajo es igual a un valor null
   * @return El valor que indica si ordenTrabajo guarda un valor null.
   */
  public boolean isNullOrdenTrabajo()
  {
    return ordenTrabajoNull;
  }


  /**
   * Retorna el valor del campo CUENTA_CONTABLE
   */
  public String getCuentaContable()
  {
    if (cuentaContable == null)
      return "";
    else
    {
      if (cuentaContable.equals("null"))
        return "";
      else
        return cuentaContable;
    }
  }

  /**
   * Establece el valor del campo CUENTA_CONTABLE
   * @param _cuentaContable Valor a establecer
   */
  public void setCuentaContable(String _cuentaContable)
  {
    cuentaContable = _cuentaContable;
    cuentaContableModified = true;
    cuentaContableNull = (cuentaContable == null);
  }


  /**
   * Establece el valor Null para el campo CUENTA_CONTABLE
   */
  public void setNullCuentaContable()
  {
    cuentaContable = null;
    cuentaContableModified = true;
    cuentaContableNull = true;
  }


  /**
   * Determina si el campo cuentaContable es igual a un valor null
   * @return El valor que indica si cuentaContable guarda un valor null.
   */
  public boolean isNullCuentaContable()
  {
    return cuentaContableNull;
  }


  /**
   * Este método crea un objeto de tipo CencmbSolicitudesGasto
   * copiado de éste
   */
  public CencmbSolicitudesGasto copy()
  {
    CencmbSolicitudesGasto newObj = new CencmbSolicitudesGasto();
    if ( nSolicitudesGastoNull )
      newObj.setNullNSolicitudesGasto();
    else
      newObj.setNSolicitudesGasto(getNSolicitudesGasto());
    if ( nUsuarioNull )
      newObj.setNullNUsuario();
    else
      newObj.setNUsuario(getNUsuario());
    if ( fecHorActNull )
      newObj.setNullFecHorAct();
    else
      newObj.setFecHorAct(getFecHorAct());
    if ( optimistLockNull )
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if ( nSolicitudesNull )
      newObj.setNullNSolicitudes();
    else
      newObj.setNSolicitudes(getNSolicitudes());
    if ( codigoInversionNull )
      newObj.setNullCodigoInversion();
    else
      newObj.setCodigoInversion(getCodigoInversion());
    if ( importeNull )
      newObj.setNullImporte();
    else
      newObj.setImporte(getImporte());
    if ( ordenTrabajoNull )
      newObj.setNullOrdenTrabajo();
    else
      newObj.setOrdenTrabajo(getOrdenTrabajo());
    if ( cuentaContableNull )
      newObj.setNullCuentaContable();
    else
      newObj.setCuentaContable(getCuentaContable());

    return newObj;
  }

  /**
   * Establece a 'false' todos los flags de campo no nulo modificados.
   */
  protected void resetModifiedFlags()
  {
    nSolicitudesGastoModified = false;
    nUsuarioModified = false;
    fecHorActModified = false;
    optimistLockModified = false;
    nSolicitudesModified = false;
    codigoInversionModified = false;
    importeModified = false;
    ordenTrabajoModified = false;
    cuentaContableModified = false;
  }
  /**
   * Establece a 'true' todos los flags de campo no nulo modificados.
   */
  protected void setModifiedFlags()
  {
    nSolicitudesGastoModified = true;
    nUsuarioModified = true;
    fecHorActModified = true;
    optimistLockModified = true;
    nSolicitudesModified = true;
    codigoInversionModified = true;
    importeModified = true;
    ordenTrabajoModified = true;
    cuentaContableModified = true;
  }

  /**
   * Manteniendo la conexión a la base de datos, registra este objeto en la base de datos.
   * Solo se insertarán los campos MODIFICADOS del registro teniendo en cuenta la
   * implementación de campos modificados y nulos en estos objetos.
   * @param _connection Conexión abierta a la base de datos.
   */
  public boolean insert(Connection _connection)
    throws SQLException
  {
    // Acumulador de los campos de la sentencia y sus parametros
    StringBuffer strColumns = new StringBuffer( "N_SOLICITUDES_GASTO".length() + "N_USUARIO".length() + "FEC_HOR_ACT".length() + "N_SOLICITUDES".length() + "CODIGO_INVERSION".length() + "IMPORTE".length() + "ORDEN_TRABAJO".length() + "CUENTA_CONTABLE".length() + "OPTIMIST_LOCK".length() + 9 * ",\"\"".length());
    StringBuffer strValues = new StringBuffer( 9 + 9 * (",?".length()));
    char cFirstTime = ' ';
    // Si no se ha modificado fecHorAct se le asigna la fecha actual
    if (!fecHorActModified )
      setFecHorAct(new Date( System.currentTimeMillis()) );
    if ( nSolicitudesGastoModified )
    {
      strColumns.append(cFirstTime).append('\"').append("N_SOLICITUDES_GASTO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if ( nUsuarioModified )
    {
      strColumns.append(cFirstTime).append('\"').append("N_USUARIO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if ( fecHorActModified )
    {
      strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if ( nSolicitudesModified )
    {
      strColumns.append(cFirstTime).append('\"').append("N_SOLICITUDES").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if ( codigoInversionModified )
    {
      strColumns.append(cFirstTime).append('\"').append("CODIGO_INVERSION").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if ( importeModified )
    {
      strColumns.append(cFirstTime).append('\"').append("IMPORTE").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if ( ordenTrabajoModified )
    {
      strColumns.append(cFirstTime).append('\"').append("ORDEN_TRABAJO").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    if ( cuentaContableModified )
    {
      strColumns.append(cFirstTime).append('\"').append("CUENTA_CONTABLE").append('\"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
    }
    strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
    strValues.append(cFirstTime).append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
    strSentence.append("INSERT").append(" INTO CENCMB_SOLICITUDES_GASTO").append("(");
    strSentence.append(strColumns).append(") VALUES (").append(strValues)
      .append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());

      if ( nSolicitudesGastoModified )
      {
        if ( nSolicitudesGastoNull )
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, nSolicitudesGasto);
        iIndex++;
      }
      if ( nUsuarioModified )
      {
        if ( nUsuarioNull )
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, nUsuario);
        iIndex++;
      }
      if ( fecHorActModified )
      {
        if ( fecHorActNull )
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp( fecHorAct.getTime() ));
        iIndex++;
      }
      if ( nSolicitudesModified )
      {
        if ( nSolicitudesNull )
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, nSolicitudes);
        iIndex++;
      }
      if ( codigoInversionModified )
      {
        if ( codigoInversionNull )
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, codigoInversion);
        iIndex++;
      }
      if ( importeModified )
      {
        if ( importeNull )
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        else
          ps.setDouble(iIndex, importe);
        iIndex++;
      }
      if ( ordenTrabajoModified )
      {
        if ( ordenTrabajoNull )
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, ordenTrabajo);
        iIndex++;
      }
      if ( cuentaContableModified )
      {
        if ( cuentaContableNull )
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, cuentaContable);
        iIndex++;
      }
      ps.setLong(iIndex, 1l);
      setOptimistLock( 1l );

      ps.executeUpdate();
    }
    finally
    {
      if (ps != null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Manteniendo la conexión a la base de datos, registra absolutamente todos los campos de este objeto en la base de datos.
   * Aquellos campos NO REQUERIDOS se insertarán como valores NULL.
   * @param _connection Conexión abierta a la base de datos.
   */
  public boolean insertAll(Connection _connection)
    throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement("INSERT INTO CENCMB_SOLICITUDES_GASTO(N_SOLICITUDES_GASTO,N_USUARIO,FEC_HOR_ACT,N_SOLICITUDES,CODIGO_INVERSION,IMPORTE,ORDEN_TRABAJO,CUENTA_CONTABLE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)");
      if ( nSolicitudesGastoNull )
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, nSolicitudesGasto);
      iIndex++;
      if ( nUsuarioNull )
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, nUsuario);
      iIndex++;
      if ( fecHorActNull )
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp( fecHorAct.getTime() ));
      iIndex++;
      if ( nSolicitudesNull )
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, nSolicitudes);
      iIndex++;
      if ( codigoInversionNull )
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codigoInversion);
      iIndex++;
      if ( importeNull )
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else
        ps.setDouble(iIndex, importe);
      iIndex++;
      if ( ordenTrabajoNull )
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, ordenTrabajo);
      iIndex++;
      if ( cuentaContableNull )
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, cuentaContable);
      iIndex++;
      ps.setLong(iIndex, 1l);
      setOptimistLock( 1l );

      ps.executeUpdate();
    }
    finally
    {
      if (ps != null) ps.close();
    }
    resetModifiedFlags();

    return true;
  }

  /**
   * Manteniendo la conexión a la base de datos, modifica este objeto en la base de datos.
   * Solo se modificarán los campos MODIFICADOS teniendo en cuenta la
   * implementación de campos modificados y nulos en estos objetos
   * teniendo en cuenta una política de bloqueo optimista de datos
   * @param _connection Conexión abierta a la base de datos.
   */
  public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    // Acumulador de los campos de la sentencia y sus parametros
    StringBuffer strSet = new StringBuffer( "N_SOLICITUDES_GASTO".length() + "N_USUARIO".length() + "FEC_HOR_ACT".length() + "N_SOLICITUDES".length() + "CODIGO_INVERSION".length() + "IMPORTE".length() + "ORDEN_TRABAJO".length() + "CUENTA_CONTABLE".length() + "OPTIMIST_LOCK".length() + 9 * ",\"\"=?".length());
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    // Si no se ha modificado fecHorAct se le asigna la fecha actual
    if (!fecHorActModified )
      setFecHorAct(new Date( System.currentTimeMillis()) );
    if ( nSolicitudesGastoModified )
    {
      strSet.append(cFirstTime).append("N_SOLICITUDES_GASTO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( nUsuarioModified )
    {
      strSet.append(cFirstTime).append("N_USUARIO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( fecHorActModified )
    {
      strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( nSolicitudesModified )
    {
      strSet.append(cFirstTime).append("N_SOLICITUDES").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( codigoInversionModified )
    {
      strSet.append(cFirstTime).append("CODIGO_INVERSION").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( importeModified )
    {
      strSet.append(cFirstTime).append("IMPORTE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( ordenTrabajoModified )
    {
      strSet.append(cFirstTime).append("ORDEN_TRABAJO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ( cuentaContableModified )
    {
      strSet.append(cFirstTime).append("CUENTA_CONTABLE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer( 84 + strSet.length());
      strSentence.append("UPDATE").append(" CENCMB_SOLICITUDES_GASTO").append(" SET ").append(strSet);
      strSentence.append(" WHERE N_SOLICITUDES_GASTO=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if ( nSolicitudesGastoModified )
        {
          if ( nSolicitudesGastoNull )
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, nSolicitudesGasto);
          iIndex++;
        }
        if ( nUsuarioModified )
        {
          if ( nUsuarioNull )
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, nUsuario);
          iIndex++;
        }
        if ( fecHorActModified )
        {
          if ( fecHorActNull )
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp( fecHorAct.getTime() ));
          iIndex++;
        }
        if ( nSolicitudesModified )
        {
          if ( nSolicitudesNull )
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, nSolicitudes);
          iIndex++;
        }
        if ( codigoInversionModified )
        {
          if ( codigoInversionNull )
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codigoInversion);
          iIndex++;
        }
        if ( importeModified )
        {
          if ( importeNull )
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex, importe);
          iIndex++;
        }
        if ( ordenTrabajoModified )
        {
          if ( ordenTrabajoNull )
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, ordenTrabajo);
          iIndex++;
        }
        if ( cuentaContableModified )
        {
          if ( cuentaContableNull )
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, cuentaContable);
          iIndex++;
        }
        if (optimistLock < 99)
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, nSolicitudesGasto );
        iIndex++;
        psUpdate.setLong(iIndex, optimistLock);
        if ( psUpdate.executeUpdate() == 0 )
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SOLICITUDES_GASTO");
      }
      finally
      {
        if (psUpdate != null) psUpdate.close();
      }
      setOptimistLock( lNextOptimistLock );
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Manteniendo la conexión a la base de datos, borra este objeto en la base de datos.
   * @param _connection Conexión abierta a la base de datos.
   */
  public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement("DELETE FROM CENCMB_SOLICITUDES_GASTO WHERE N_SOLICITUDES_GASTO=? AND OPTIMIST_LOCK=?");
      ps.setLong(iIndex, nSolicitudesGasto);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if ( ps.executeUpdate() == 0 )
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_SOLICITUDES_GASTO");
    }
    finally
    {
      if (ps != null) ps.close();
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Manteniendo la conexión a la base de datos, lee un CencmbSolicitudesGasto de la base de datos.
   * @param _connection Conexión abierta a la base de datos.
   */
  public static CencmbSolicitudesGasto read(Connection _connection, long _nSolicitudesGasto)
    throws SQLException
  {
    CencmbSolicitudesGasto refCencmbSolicitudesGasto = new CencmbSolicitudesGasto();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement("SELECT * FROM CENCMB_SOLICITUDES_GASTO WHERE N_SOLICITUDES_GASTO=?");
    ps.setLong(iIndex, _nSolicitudesGasto);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCencmbSolicitudesGasto.loadResultSet( rs );
    }
    else refCencmbSolicitudesGasto = null;
    ps.close();
    return refCencmbSolicitudesGasto;
  }

  /**
   * Obtiene el contenido de un ResultSet en el objeto CencmbSolicitudesGasto
   */
  public void loadResultSet(ResultSet _rs)
    throws SQLException
  {
    nSolicitudesGasto = _rs.getLong("N_SOLICITUDES_GASTO");
    nSolicitudesGastoNull = _rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();
    // Si fecHorAct no es nulo se asigna un nuevo objeto
    if (_rs.getDate("FEC_HOR_ACT") != null)
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else fecHorAct = null;
    fecHorActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    nSolicitudes = _rs.getLong("N_SOLICITUDES");
    nSolicitudesNull = _rs.wasNull();
    codigoInversion = _rs.getString("CODIGO_INVERSION");
    codigoInversionNull = _rs.wasNull();
    importe = _rs.getDouble("IMPORTE");
    importeNull = _rs.wasNull();
    ordenTrabajo = _rs.getString("ORDEN_TRABAJO");
    ordenTrabajoNull = _rs.wasNull();
    cuentaContable = _rs.getString("CUENTA_CONTABLE");
    cuentaContableNull = _rs.wasNull();

    resetModifiedFlags();

  }

  /**
   * Manteniendo la conexión a la base de datos, construye un vector con todos los objetos CencmbSolicitudesGasto leídos que cumplen
   * el criterio de búsqueda.
   * @param _connection Conexión abierta a la base de datos.
   * @param _where El criterio de búsqueda.
   * @param _sort Campo a utilizar para la ordenación.
   * @return Vector de objetos CencmbSolicitudesGasto con los registros encontrados, o vector de tamaño 0 si no ha encontrado ninguno.
   */
  public static Vector search (Connection _connection, String _where, String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENCMB_SOLICITUDES_GASTO ";
    if ((_where != null) && (_where.trim().length()) > 0 ) {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0 )) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    Vector myCencmbSolicitudesGastoes = new Vector();
    while (ls_rs.next()) {
      CencmbSolicitudesGasto myCencmbSolicitudesGasto = new CencmbSolicitudesGasto();
      myCencmbSolicitudesGasto.loadResultSet(ls_rs);
      myCencmbSolicitudesGastoes.addElement( myCencmbSolicitudesGasto );
    }
    ls_rs.close();
    myStatement.close();
    return myCencmbSolicitudesGastoes;
  }

  /**
   * Implementación del interfaz ISQLIterator para objetos CencmbSolicitudesGasto
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    public SQLIterator( ResultSet _rs )
      throws SQLException
    {
      this.rs = _rs;
      ne = rs.next();
    }
    public boolean hasNext()
      throws SQLException
    {
    return ne;
    }

    public Object next()
      throws SQLException
    {
      if (hasNext())
      {
        CencmbSolicitudesGasto myCencmbSolicitudesGasto = new CencmbSolicitudesGasto();
        myCencmbSolicitudesGasto.loadResultSet(this.rs);
        ne = rs.next();
        return myCencmbSolicitudesGasto;
      }
      else
      {
        throw new NoSuchElementException();
      }
    }
    public void close()
      throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }

  /**
   * Manteniendo la conexión a la base de datos, construye un iterador con todos los objetos CencmbSolicitudesGasto leídos que cumplen
   * el criterio de búsqueda.
   * @param _connection Conexión abierta a la base de datos.
   * @param _where El criterio de búsqueda.
   * @param _sort Campo a utilizar para la ordenación.
   * @return Un iterador de tipo ISQLIterator al conjunto de registros que cumple el criterio de búsqueda.
   */
  public static ISQLIterator searchIterator (Connection _connection, String _where, String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENCMB_SOLICITUDES_GASTO ";
    if ((_where != null) && (_where.trim().length()) > 0 ) {
      query += "WHERE " + _where + " ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0 )) {
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    ISQLIterator itCencmbSolicitudesGastoes = new SQLIterator( ls_rs );
    return itCencmbSolicitudesGastoes;
  }

  /**
   * Manteniendo la conexión a la base de datos, retorna el número de registros en la tabla CENCMB_SOLICITUDES_GASTO que cumplen un criterio.
   * @param _connection Conexión abierta a la base de datos.
   * @param _where El criterio de búsqueda, o vacío para contar todos los registros.
   * @return El número de registros de la tabla.
   */
  public static long countByCriteria (Connection _connection, String _where)
    throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_SOLICITUDES_GASTO ";
    if ((_where != null) && (_where.trim().length()) > 0 ) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Manteniendo la conexión a la base de datos, suma todos los registros en la tabla CENCMB_SOLICITUDES_GASTO que cumplen
   * un criterio para el campo con nombre y especificado.
   * @param _connection Conexión abierta a la base de datos.
   * @param _where El criterio de búsqueda, o vacío para sumar todos los registros.
   * @param _columnName El campo sobre el que se efectuará la suma.
   * @return El acumulado de la suma de registros con el criterio dado.
   */
  private static double sumByCriteria (Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_SOLICITUDES_GASTO ";
    if ((_where != null) && (_where.trim().length()) > 0 ) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Manteniendo la conexión a la base de datos, realiza la función indicada sobre todos los registros en la tabla CENCMB_SOLICITUDES_GASTO que cumplen
   * un criterio para el campo con nombre y especificado.
   * @param _connection Conexión abierta a la base de datos.
   * @param _where El criterio de búsqueda, o vacío para todos los registros.
   * @param _columnName El campo sobre el que se efectuará la función.
   * @param _function Función a realizar (como por ejemplo MAX,MIN, etc.).
   * @return El resultado de la función sobre los registros con el criterio dado.
   */
  private static Object functionByCriteria (Connection _connection, String _where, String _columnName, String _function)
    throws SQLException
  {
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_SOLICITUDES_GASTO ";
    if ((_where != null) && (_where.trim().length()) > 0 ) {
      query += "WHERE " + _where + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery( query );
    Object obj_result = null;
    if (ls_rs.next() )
    {
      obj_result = ls_rs.getObject( "CALCULATION" );
      if (obj_result instanceof BigDecimal )
      	obj_result = new Double( ((BigDecimal) obj_result).doubleValue());
      else if (obj_result instanceof Timestamp )
      	obj_result = new Date( ((Timestamp) obj_result).getTime() );
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Manteniendo la conexión a la base de datos, obtiene el máximo de los registros en la tabla CENCMB_SOLICITUDES_GASTO que cumplen
   * un criterio para el campo con nombre y especificado.
   * @param _connection Conexión abierta a la base de datos.
   * @param _where El criterio de búsqueda, o vacío para todos los registros.
   * @param _columnName El campo sobre el que se efectuará la función.
   * @return Objeto con el máximo de registros con el criterio dado.
   */
  public static Object maxByCriteria (Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName,"MAX");
  }

  /**
   * Manteniendo la conexión a la base de datos, obtiene el mínimo de los registros en la tabla CENCMB_SOLICITUDES_GASTO que cumplen
   * un criterio para el campo con nombre y especificado.
   * @param _connection Conexión abierta a la base de datos.
   * @param _where El criterio de búsqueda, o vacío para todos los registros.
   * @param _columnName El campo sobre el que se efectuará la función.
   * @return Objeto con el mínimo de registros con el criterio dado.
   */
  public static Object minByCriteria (Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName,"MIN");
  }

  /**
   * Obtiene un nuevo identificador para el registro de
   * la tabla CENCMB_SOLICITUDES_GASTO utilizando el generador por defecto
   * y lo asigna al campo N_SOLICITUDES_GASTO.
   * @param _connection Conexión a la base de datos.
   */
  public void newId (Connection _connection)
    throws SQLException
  {
    setNSolicitudesGasto( SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_SOLICITUDES_GASTO", this.getClass().getName(), _connection ) );
  }


  /**
   * Obtiene un nuevo identificador para el registro de la tabla CENCMB_SOLICITUDES_GASTO
   * utilizando el generador por defecto y obteniendo la sessión
   * del Pool de Conexiones de la aplicación
   */
  public void newId ()
    throws SQLException
  {
  	Pool refPool = Pool.getInstance();
  	Connection conn = null;
  	try 
	{
	  conn = refPool.getConnection();
	  newId( conn );
	}
	finally
	{
	  if (conn != null) refPool.freeConnection( conn );
	}
  }
}
