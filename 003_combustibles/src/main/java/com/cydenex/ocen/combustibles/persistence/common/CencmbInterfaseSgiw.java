/*
 * Maps one row of table CENCMB_INTERFASE_SGIW to an object and reads and writes that row over
 * JDBC. Each column has a value field, a Null flag and a Modified flag. Setters raise the Modified
 * flag, and insert and update build their column lists only from flagged columns, binding
 * parameters in the same order they appended them. loadResultSet fills every field from the
 * current row and clears the Modified flags, so an object read from the database writes back only
 * what changes afterwards. update and delete find the row by N_INTERFASE_SGIW together with
 * OPTIMIST_LOCK, which insert sets to 1 and update advances. Static helpers run filtered queries,
 * counts, sums, MIN and MAX, and SQLIterator streams rows one object at a time.
 */
package com.cydenex.ocen.combustibles.persistence.common;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * Instances hold no connection. Each database method takes one as an argument, except newId(),
 * which borrows one from the pool.
 */
public class CencmbInterfaseSgiw {

/** Identificador de las interfases entre ocen y sgiw */ 
  private long nInterfaseSgiw;
  /**
   * True while the column holds SQL NULL. It starts true, so a new object reads as all-null until
   * a setter or loadResultSet runs.
   */
  private boolean nInterfaseSgiwNull = true;
  /**
   * Raised by each setter and read by insert and update to decide whether this column enters the
   * statement. resetModifiedFlags clears it after a successful write or a load.
   */
  private boolean nInterfaseSgiwModified = false;
/** Usuario */ 
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;
/** Fecha y hora de actualización */ 
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;
/** Control optimista */ 
  private long optimistLock;
  /**
   * insert and insertAll store 1 here and update advances the value, so after each successful
   * write the field matches the row's stored OPTIMIST_LOCK.
   */
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
/** Identifica el tipo de dato asociado a la entrada */ 
  private String codTipoDato;
  private boolean codTipoDatoNull = true;
  private boolean codTipoDatoModified = false;
/** Combustible */ 
  private String combustible;
  private boolean combustibleNull = true;
  private boolean combustibleModified = false;
/** Código del parámetro energético de la instalación */ 
  private long codParamEnerg;
  private boolean codParamEnergNull = true;
  private boolean codParamEnergModified = false;
/** Valor del parámetro energético de la instalación */ 
  private double valorParamEnerg;
  private boolean valorParamEnergNull = true;
  private boolean valorParamEnergModified = false;
/** Directorio de trabajo del servidor SGIW */ 
  private String directorio;
  private boolean directorioNull = true;
  private boolean directorioModified = false;
/** Nombre del fichero */ 
  private String nombreFichero;
  private boolean nombreFicheroNull = true;
  private boolean nombreFicheroModified = false;
/** Dirección IP del servidor */ 
  private String direccionIp;
  private boolean direccionIpNull = true;
  private boolean direccionIpModified = false;
/** Nombre de usuario */ 
  private String usuario;
  private boolean usuarioNull = true;
  private boolean usuarioModified = false;
/** Password de acceso */ 
  private String password;
  private boolean passwordNull = true;
  private boolean passwordModified = false;
/** Tipo de combustible */ 
  private long codTipoCombustible;
  private boolean codTipoCombustibleNull = true;
  private boolean codTipoCombustibleModified = false;
/** Subtipo de combustible */ 
  private long codSubtipoCombustible;
  private boolean codSubtipoCombustibleNull = true;
  private boolean codSubtipoCombustibleModified = false;

//**** Getters,setters and summatories *****

  public long getNInterfaseSgiw()
  {
    return nInterfaseSgiw;
  }

  /**
   * Primitive setters always clear the Null flag, because a long cannot carry null. To store SQL
   * NULL, call setNullNInterfaseSgiw instead.
   */
  public void setNInterfaseSgiw(long _nInterfaseSgiw)
  {
    nInterfaseSgiw = _nInterfaseSgiw;
    nInterfaseSgiwModified = true;
    nInterfaseSgiwNull = false;
  }

  /**
   * Stores 0 only as a placeholder and marks the column null and modified, so insert or update
   * binds SQL NULL rather than 0.
   */
  public void setNullNInterfaseSgiw()
  {
    nInterfaseSgiw = 0L;
    nInterfaseSgiwModified = true;
    nInterfaseSgiwNull = true;
  }

 /**
  * Sums N_INTERFASE_SGIW over the rows matching _where, through sumByCriteria. _where is the bare
  * condition, without the WHERE keyword.
  */
 public static double sumNInterfaseSgiw(Connection _connection,String _where) throws SQLException 
 {
    return sumByCriteria(_connection, _where, "N_INTERFASE_SGIW");
 }


  public boolean isNullNInterfaseSgiw()
  {
    return nInterfaseSgiwNull;
  }

  public long getNUsuario()
  {
    return nUsuario;
  }

  public void setNUsuario(long _nUsuario)
  {
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;
  }

  public void setNullNUsuario()
  {
    nUsuario = 0L;
    nUsuarioModified = true;
    nUsuarioNull = true;
  }

 public static double sumNUsuario(Connection _connection,String _where) throws SQLException 
 {
    return sumByCriteria(_connection, _where, "N_USUARIO");
 }


  public boolean isNullNUsuario()
  {
    return nUsuarioNull;
  }

  public Date getFecHorAct()
  {
    return fecHorAct;
  }

  public void setFecHorAct(Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    // A null argument marks the column null, so setFecHorAct(null) leaves the same state as
    // setNullFecHorAct.
    fecHorActNull = (fecHorAct == null);
  }
  /**
   * Does the same as setFecHorAct, including treating a null argument as SQL NULL.
   */
  public void setFecHorActExtended(Date _fecHorAct)
  {
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct == null);
  }
  public void setNullFecHorAct()
  {
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;
  }

  public boolean isNullFecHorAct()
  {
    return fecHorActNull;
  }

  public long getOptimistLock()
  {
    return optimistLock;
  }

  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  public void setNullOptimistLock()
  {
    optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }

 public static double sumOptimistLock(Connection _connection,String _where) throws SQLException 
 {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
 }


  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  public String getCodTipoDato()
  {
    // Returns the empty string both for a null field and for the literal text "null". Only
    // isNullCodTipoDato tells SQL NULL apart from an empty value.
    if(codTipoDato == null) return "";
    if(codTipoDato.equals("null")) return "";
    return codTipoDato;
  }

  public void setCodTipoDato(String _codTipoDato)
  {
    codTipoDato = _codTipoDato;
    codTipoDatoModified = true;
    // Only a null argument counts as SQL NULL. An empty string is stored and written as given.
    codTipoDatoNull = (codTipoDato == null);
  }

  public void setNullCodTipoDato()
  {
    codTipoDato = null;
    codTipoDatoModified = true;
    codTipoDatoNull = true;
  }

  public boolean isNullCodTipoDato()
  {
    return codTipoDatoNull;
  }

  public String getCombustible()
  {
    if(combustible == null) return "";
    if(combustible.equals("null")) return "";
    return combustible;
  }

  public void setCombustible(String _combustible)
  {
    combustible = _combustible;
    combustibleModified = true;
    combustibleNull = (combustible == null);
  }

  public void setNullCombustible()
  {
    combustible = null;
    combustibleModified = true;
    combustibleNull = true;
  }

  public boolean isNullCombustible()
  {
    return combustibleNull;
  }

  public long getCodParamEnerg()
  {
    return codParamEnerg;
  }

  public void setCodParamEnerg(long _codParamEnerg)
  {
    codParamEnerg = _codParamEnerg;
    codParamEnergModified = true;
    codParamEnergNull = false;
  }

  public void setNullCodParamEnerg()
  {
    codParamEnerg = 0L;
    codParamEnergModified = true;
    codParamEnergNull = true;
  }

 public static double sumCodParamEnerg(Connection _connection,String _where) throws SQLException 
 {
    return sumByCriteria(_connection, _where, "COD_PARAM_ENERG");
 }


  public boolean isNullCodParamEnerg()
  {
    return codParamEnergNull;
  }

  public double getValorParamEnerg()
  {
    return valorParamEnerg;
  }

  public void setValorParamEnerg(double _valorParamEnerg)
  {
    valorParamEnerg = _valorParamEnerg;
    valorParamEnergModified = true;
    valorParamEnergNull = false;
  }

  public void setNullValorParamEnerg()
  {
    // 0.0 is only a placeholder. valorParamEnergNull makes insert and update bind a DOUBLE NULL
    // instead of it.
    valorParamEnerg = 0.0;
    valorParamEnergModified = true;
    valorParamEnergNull = true;
  }

 public static double sumValorParamEnerg(Connection _connection,String _where) throws SQLException 
 {
    return sumByCriteria(_connection, _where, "VALOR_PARAM_ENERG");
 }


  public boolean isNullValorParamEnerg()
  {
    return valorParamEnergNull;
  }

  public String getDirectorio()
  {
    if(directorio == null) return "";
    if(directorio.equals("null")) return "";
    return directorio;
  }

  public void setDirectorio(String _directorio)
  {
    directorio = _directorio;
    directorioModified = true;
    directorioNull = (directorio == null);
  }

  public void setNullDirectorio()
  {
    directorio = null;
    directorioModified = true;
    directorioNull = true;
  }

  public boolean isNullDirectorio()
  {
    return directorioNull;
  }

  public String getNombreFichero()
  {
    if(nombreFichero == null) return "";
    if(nombreFichero.equals("null")) return "";
    return nombreFichero;
  }

  public void setNombreFichero(String _nombreFichero)
  {
    nombreFichero = _nombreFichero;
    nombreFicheroModified = true;
    nombreFicheroNull = (nombreFichero == null);
  }

  public void setNullNombreFichero()
  {
    nombreFichero = null;
    nombreFicheroModified = true;
    nombreFicheroNull = true;
  }

  public boolean isNullNombreFichero()
  {
    return nombreFicheroNull;
  }

  public String getDireccionIp()
  {
    if(direccionIp == null) return "";
    if(direccionIp.equals("null")) return "";
    return direccionIp;
  }

  public void setDireccionIp(String _direccionIp)
  {
    direccionIp = _direccionIp;
    direccionIpModified = true;
    direccionIpNull = (direccionIp == null);
  }

  public void setNullDireccionIp()
  {
    direccionIp = null;
    direccionIpModified = true;
    direccionIpNull = true;
  }

  public boolean isNullDireccionIp()
  {
    return direccionIpNull;
  }

  public String getUsuario()
  {
    if(usuario == null) return "";
    if(usuario.equals("null")) return "";
    return usuario;
  }

  public void setUsuario(String _usuario)
  {
    usuario = _usuario;
    usuarioModified = true;
    usuarioNull = (usuario == null);
  }

  public void setNullUsuario()
  {
    usuario = null;
    usuarioModified = true;
    usuarioNull = true;
  }

  public boolean isNullUsuario()
  {
    return usuarioNull;
  }

  public String getPassword()
  {
    if(password == null) return "";
    if(password.equals("null")) return "";
    return password;
  }

  public void setPassword(String _password)
  {
    password = _password;
    passwordModified = true;
    passwordNull = (password == null);
  }

  public void setNullPassword()
  {
    password = null;
    passwordModified = true;
    passwordNull = true;
  }

  public boolean isNullPassword()
  {
    return passwordNull;
  }

  public long getCodTipoCombustible()
  {
    return codTipoCombustible;
  }

  public void setCodTipoCombustible(long _codTipoCombustible)
  {
    codTipoCombustible = _codTipoCombustible;
    codTipoCombustibleModified = true;
    codTipoCombustibleNull = false;
  }

  public void setNullCodTipoCombustible()
  {
    codTipoCombustible = 0L;
    codTipoCombustibleModified = true;
    codTipoCombustibleNull = true;
  }

 public static double sumCodTipoCombustible(Connection _connection,String _where) throws SQLException 
 {
    return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
 }


  public boolean isNullCodTipoCombustible()
  {
    return codTipoCombustibleNull;
  }

  public long getCodSubtipoCombustible()
  {
    return codSubtipoCombustible;
  }

  public void setCodSubtipoCombustible(long _codSubtipoCombustible)
  {
    codSubtipoCombustible = _codSubtipoCombustible;
    codSubtipoCombustibleModified = true;
    codSubtipoCombustibleNull = false;
  }

  public void setNullCodSubtipoCombustible()
  {
    codSubtipoCombustible = 0L;
    codSubtipoCombustibleModified = true;
    codSubtipoCombustibleNull = true;
  }

 public static double sumCodSubtipoCombustible(Connection _connection,String _where) throws SQLException 
 {
    return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
 }


  public boolean isNullCodSubtipoCombustible()
  {
    return codSubtipoCombustibleNull;
  }


  /**
   * Builds the new object through the public setters, so every field of the copy is flagged as
   * modified whatever its state here, and insert on the copy writes every column. String values
   * pass through the getters, so a stored text "null" arrives in the copy as an empty string.
   */
  public CencmbInterfaseSgiw copy() {
    CencmbInterfaseSgiw newObj = new CencmbInterfaseSgiw();
    // Null columns are copied with the setNull methods, so the copy keeps the null state instead
    // of taking 0 or an empty string.
    if(this.nInterfaseSgiwNull) newObj.setNullNInterfaseSgiw();
    else newObj.setNInterfaseSgiw(this.getNInterfaseSgiw());
    if(this.nUsuarioNull) newObj.setNullNUsuario();
    else newObj.setNUsuario(this.getNUsuario());
    if(this.fecHorActNull) newObj.setNullFecHorAct();
    else newObj.setFecHorAct(this.getFecHorAct());
    if(this.optimistLockNull) newObj.setNullOptimistLock();
    else newObj.setOptimistLock(this.getOptimistLock());
    if(this.codTipoDatoNull) newObj.setNullCodTipoDato();
    else newObj.setCodTipoDato(this.getCodTipoDato());
    if(this.combustibleNull) newObj.setNullCombustible();
    else newObj.setCombustible(this.getCombustible());
    if(this.codParamEnergNull) newObj.setNullCodParamEnerg();
    else newObj.setCodParamEnerg(this.getCodParamEnerg());
    if(this.valorParamEnergNull) newObj.setNullValorParamEnerg();
    else newObj.setValorParamEnerg(this.getValorParamEnerg());
    if(this.directorioNull) newObj.setNullDirectorio();
    else newObj.setDirectorio(this.getDirectorio());
    if(this.nombreFicheroNull) newObj.setNullNombreFichero();
    else newObj.setNombreFichero(this.getNombreFichero());
    if(this.direccionIpNull) newObj.setNullDireccionIp();
    else newObj.setDireccionIp(this.getDireccionIp());
    if(this.usuarioNull) newObj.setNullUsuario();
    else newObj.setUsuario(this.getUsuario());
    if(this.passwordNull) newObj.setNullPassword();
    else newObj.setPassword(this.getPassword());
    if(this.codTipoCombustibleNull) newObj.setNullCodTipoCombustible();
    else newObj.setCodTipoCombustible(this.getCodTipoCombustible());
    if(this.codSubtipoCombustibleNull) newObj.setNullCodSubtipoCombustible();
    else newObj.setCodSubtipoCombustible(this.getCodSubtipoCombustible());
    return newObj;
  }

  /**
   * Called after each successful insert, insertAll and update, and at the end of loadResultSet.
   * After that, the next write sends only the columns changed since.
   */
  protected void resetModifiedFlags() {
    this.nInterfaseSgiwModified = false;
    this.nUsuarioModified = false;
    this.fecHorActModified = false;
    this.optimistLockModified = false;
    this.codTipoDatoModified = false;
    this.combustibleModified = false;
    this.codParamEnergModified = false;
    this.valorParamEnergModified = false;
    this.directorioModified = false;
    this.nombreFicheroModified = false;
    this.direccionIpModified = false;
    this.usuarioModified = false;
    this.passwordModified = false;
    this.codTipoCombustibleModified = false;
    this.codSubtipoCombustibleModified = false;
  }

  /**
   * Used by delete, so that a deleted object passed to insert writes every column again rather
   * than only those changed since its last load.
   */
  protected void setModifiedFlags() {
    this.nInterfaseSgiwModified = true;
    this.nUsuarioModified = true;
    this.fecHorActModified = true;
    this.optimistLockModified = true;
    this.codTipoDatoModified = true;
    this.combustibleModified = true;
    this.codParamEnergModified = true;
    this.valorParamEnergModified = true;
    this.directorioModified = true;
    this.nombreFicheroModified = true;
    this.direccionIpModified = true;
    this.usuarioModified = true;
    this.passwordModified = true;
    this.codTipoCombustibleModified = true;
    this.codSubtipoCombustibleModified = true;
  }

  /**
   * Builds an INSERT that lists only the flagged columns plus OPTIMIST_LOCK, then binds the values
   * in the same field order.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(244);
    StringBuffer strValues = new StringBuffer(45);
    // cFirstTime puts a space before the first column and a comma before each later one. For
    // example, with only N_INTERFASE_SGIW flagged, the columns read `
    // "N_INTERFASE_SGIW","FEC_HOR_ACT","OPTIMIST_LOCK"` and the values read ` ?,?,?`.
    char cFirstTime = ' ';

    // A timestamp the caller did not set defaults to now, and the setter also flags it, so
    // FEC_HOR_ACT is always part of the statement.
    if(!this.fecHorActModified) this.setFecHorAct(new Date(System.currentTimeMillis()));
    if(this.nInterfaseSgiwModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("N_INTERFASE_SGIW"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if(this.nUsuarioModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("N_USUARIO"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if(this.fecHorActModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if(this.codTipoDatoModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("COD_TIPO_DATO"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if(this.combustibleModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("COMBUSTIBLE"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if(this.codParamEnergModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("COD_PARAM_ENERG"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if(this.valorParamEnergModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("VALOR_PARAM_ENERG"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if(this.directorioModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("DIRECTORIO"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if(this.nombreFicheroModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("NOMBRE_FICHERO"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if(this.direccionIpModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("DIRECCION_IP"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if(this.usuarioModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("USUARIO"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if(this.passwordModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("PASSWORD"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if(this.codTipoCombustibleModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("COD_TIPO_COMBUSTIBLE"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    if(this.codSubtipoCombustibleModified)
    {
      strColumns.append(cFirstTime); strColumns.append('"');
      strColumns.append("COD_SUBTIPO_COMBUSTIBLE"); strColumns.append('"');
      strValues.append(cFirstTime); strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is added unconditionally and last, so its placeholder is always the final one,
    // bound after all the others at the end of the try block.
    strColumns.append(cFirstTime); strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
    strValues.append(cFirstTime); strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(45 + strColumns.length() +
                                                     strValues.length());
    strSentence.append("INSERT INTO CENCMB_INTERFASE_SGIW(");
    strSentence.append(strColumns); strSentence.append(") VALUES (");
    strSentence.append(strValues); strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      // These blocks must keep the same order and conditions as the column blocks above, because
      // iIndex advances only for flagged columns. In the earlier example, N_INTERFASE_SGIW binds
      // at 1, FEC_HOR_ACT at 2 and OPTIMIST_LOCK at 3.
      if(this.nInterfaseSgiwModified)
      {
        // Nulls are bound with the SQL type of their column: NUMERIC for the long fields, DATE for
        // FEC_HOR_ACT, VARCHAR for strings and DOUBLE for VALOR_PARAM_ENERG.
        if(this.nInterfaseSgiwNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex, this.nInterfaseSgiw);
        iIndex++;
      }
      if(this.nUsuarioModified)
      {
        if(this.nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex, this.nUsuario);
        iIndex++;
      }
      if(this.fecHorActModified)
      {
        // The Date is passed as a Timestamp built from its milliseconds, so the time held in
        // fecHorAct reaches the statement.
        if(this.fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
        else ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
        iIndex++;
      }
      if(this.codTipoDatoModified)
      {
        if(this.codTipoDatoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, this.codTipoDato);
        iIndex++;
      }
      if(this.combustibleModified)
      {
        if(this.combustibleNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, this.combustible);
        iIndex++;
      }
      if(this.codParamEnergModified)
      {
        if(this.codParamEnergNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex, this.codParamEnerg);
        iIndex++;
      }
      if(this.valorParamEnergModified)
      {
        if(this.valorParamEnergNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
        else ps.setDouble(iIndex, this.valorParamEnerg);
        iIndex++;
      }
      if(this.directorioModified)
      {
        if(this.directorioNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, this.directorio);
        iIndex++;
      }
      if(this.nombreFicheroModified)
      {
        if(this.nombreFicheroNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, this.nombreFichero);
        iIndex++;
      }
      if(this.direccionIpModified)
      {
        if(this.direccionIpNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, this.direccionIp);
        iIndex++;
      }
      if(this.usuarioModified)
      {
        if(this.usuarioNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, this.usuario);
        iIndex++;
      }
      if(this.passwordModified)
      {
        if(this.passwordNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else ps.setString(iIndex, this.password);
        iIndex++;
      }
      if(this.codTipoCombustibleModified)
      {
        if(this.codTipoCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex, this.codTipoCombustible);
        iIndex++;
      }
      if(this.codSubtipoCombustibleModified)
      {
        if(this.codSubtipoCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else ps.setLong(iIndex, this.codSubtipoCombustible);
        iIndex++;
      }
      // A new row always starts at lock 1, and the field is set to match. Because setOptimistLock
      // runs before executeUpdate, the field reads 1 even if the insert then fails.
      ps.setLong(iIndex, 1L); this.setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally
    {
      if( ps != null)
        ps.close();
    }
    // Reached only when executeUpdate returns normally. On an exception the flags stay set, so a
    // retry sends the same columns.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes all fifteen columns whatever their Modified flags. Unlike insert, it does not default
   * FEC_HOR_ACT, so a timestamp that was never set is bound as SQL NULL.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement("INSERT INTO CENCMB_INTERFASE_SGIW(N_INTERFASE_SGIW,N_USUARIO,FEC_HOR_ACT,COD_TIPO_DATO,COMBUSTIBLE,COD_PARAM_ENERG,VALOR_PARAM_ENERG,DIRECTORIO,NOMBRE_FICHERO,DIRECCION_IP,USUARIO,PASSWORD,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
      // One index per column, in the order of the column list in the statement text.
      if(this.nInterfaseSgiwNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, this.nInterfaseSgiw);
      iIndex++;
      if(this.nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, this.nUsuario);
      iIndex++;
      if(this.fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
      else ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
      iIndex++;
      if(this.codTipoDatoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.codTipoDato);
      iIndex++;
      if(this.combustibleNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.combustible);
      iIndex++;
      if(this.codParamEnergNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, this.codParamEnerg);
      iIndex++;
      if(this.valorParamEnergNull) ps.setNull(iIndex, java.sql.Types.DOUBLE);
      else ps.setDouble(iIndex, this.valorParamEnerg);
      iIndex++;
      if(this.directorioNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.directorio);
      iIndex++;
      if(this.nombreFicheroNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.nombreFichero);
      iIndex++;
      if(this.direccionIpNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.direccionIp);
      iIndex++;
      if(this.usuarioNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.usuario);
      iIndex++;
      if(this.passwordNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else ps.setString(iIndex, this.password);
      iIndex++;
      if(this.codTipoCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, this.codTipoCombustible);
      iIndex++;
      if(this.codSubtipoCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else ps.setLong(iIndex, this.codSubtipoCombustible);
      iIndex++;
      // OPTIMIST_LOCK is always written as 1, ignoring any value set earlier.
      ps.setLong(iIndex, 1L); this.setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally
    {
      if( ps != null)
        ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Updates the flagged columns only if the row still has the lock value held in memory, then
   * advances that value.
   */
  public boolean update(Connection _connection) throws SQLException,
                                                       GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(274);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    // Starts at 1 and is replaced with the real next value just before binding.
    long lNextOptimistLock = 1L;

    // As in insert, an unset timestamp defaults to now, so FEC_HOR_ACT is always in the SET list.
    if(!this.fecHorActModified) this.setFecHorAct(new Date(System.currentTimeMillis()));
    if(this.nInterfaseSgiwModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_INTERFASE_SGIW"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(this.nUsuarioModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(this.fecHorActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(this.codTipoDatoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_DATO"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(this.combustibleModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COMBUSTIBLE"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(this.codParamEnergModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_PARAM_ENERG"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(this.valorParamEnergModified)
    {
      strSet.append(cFirstTime);
      strSet.append("VALOR_PARAM_ENERG"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(this.directorioModified)
    {
      strSet.append(cFirstTime);
      strSet.append("DIRECTORIO"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(this.nombreFicheroModified)
    {
      strSet.append(cFirstTime);
      strSet.append("NOMBRE_FICHERO"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(this.direccionIpModified)
    {
      strSet.append(cFirstTime);
      strSet.append("DIRECCION_IP"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(this.usuarioModified)
    {
      strSet.append(cFirstTime);
      strSet.append("USUARIO"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(this.passwordModified)
    {
      strSet.append(cFirstTime);
      strSet.append("PASSWORD"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(this.codTipoCombustibleModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_COMBUSTIBLE"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if(this.codSubtipoCombustibleModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_SUBTIPO_COMBUSTIBLE"); strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // OPTIMIST_LOCK is always set, to the advanced value computed below.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

    if(hasColumnToUpdate)
    {    
       StringBuffer strSentence = new StringBuffer(78 + strSet.length());
       strSentence.append("UPDATE CENCMB_INTERFASE_SGIW SET ");
       strSentence.append(strSet);
       // The WHERE clause uses the key field and the lock value held now. N_INTERFASE_SGIW can
       // itself be in the SET list, so changing the key before update makes the WHERE look for the
       // new key.
       strSentence.append(" WHERE N_INTERFASE_SGIW=? AND OPTIMIST_LOCK=?");
       PreparedStatement psUpdate = null;

       int iIndex = 1;
       try
       {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if(this.nInterfaseSgiwModified)
        {
           if(this.nInterfaseSgiwNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
           else psUpdate.setLong(iIndex, this.nInterfaseSgiw);
           iIndex++;
        }
        if(this.nUsuarioModified)
        {
           if(this.nUsuarioNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
           else psUpdate.setLong(iIndex, this.nUsuario);
           iIndex++;
        }
        if(this.fecHorActModified)
        {
           if(this.fecHorActNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
           else psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
           iIndex++;
        }
        if(this.codTipoDatoModified)
        {
           if(this.codTipoDatoNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
           else psUpdate.setString(iIndex, this.codTipoDato);
           iIndex++;
        }
        if(this.combustibleModified)
        {
           if(this.combustibleNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
           else psUpdate.setString(iIndex, this.combustible);
           iIndex++;
        }
        if(this.codParamEnergModified)
        {
           if(this.codParamEnergNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
           else psUpdate.setLong(iIndex, this.codParamEnerg);
           iIndex++;
        }
        if(this.valorParamEnergModified)
        {
           if(this.valorParamEnergNull) psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
           else psUpdate.setDouble(iIndex, this.valorParamEnerg);
           iIndex++;
        }
        if(this.directorioModified)
        {
           if(this.directorioNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
           else psUpdate.setString(iIndex, this.directorio);
           iIndex++;
        }
        if(this.nombreFicheroModified)
        {
           if(this.nombreFicheroNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
           else psUpdate.setString(iIndex, this.nombreFichero);
           iIndex++;
        }
        if(this.direccionIpModified)
        {
           if(this.direccionIpNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
           else psUpdate.setString(iIndex, this.direccionIp);
           iIndex++;
        }
        if(this.usuarioModified)
        {
           if(this.usuarioNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
           else psUpdate.setString(iIndex, this.usuario);
           iIndex++;
        }
        if(this.passwordModified)
        {
           if(this.passwordNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
           else psUpdate.setString(iIndex, this.password);
           iIndex++;
        }
        if(this.codTipoCombustibleModified)
        {
           if(this.codTipoCombustibleNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
           else psUpdate.setLong(iIndex, this.codTipoCombustible);
           iIndex++;
        }
        if(this.codSubtipoCombustibleModified)
        {
           if(this.codSubtipoCombustibleNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
           else psUpdate.setLong(iIndex, this.codSubtipoCombustible);
           iIndex++;
        }
        // The lock cycles within 1 to 99. For example, 0 on a fresh object becomes 1, 5 becomes 6,
        // 98 becomes 99, and 99 or any larger value wraps to 1.
        if(this.optimistLock < 99) lNextOptimistLock = this.optimistLock + 1;
        else lNextOptimistLock = 1L;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // The two WHERE parameters follow all the SET parameters: the key first, then the old
        // lock.
        psUpdate.setLong(iIndex, this.nInterfaseSgiw);
        iIndex++;
        psUpdate.setLong(iIndex, this.optimistLock);
        // No matching row means the row is gone or another write has already changed its lock.
        // This is reported as GcgcCorruptedRegisterException, and the in-memory lock and flags are
        // left unchanged.
        if(psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_INTERFASE_SGIW");
      }
      finally
      {
        if( psUpdate != null)
          psUpdate.close();
      }
      // The field advances only after the row was updated, so it matches the stored lock for the
      // next update or delete.
      this.setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes the row only if both the key and the lock still match, and throws
   * GcgcCorruptedRegisterException when nothing was deleted.
   */
  public boolean delete(Connection _connection) throws SQLException,
                                                       GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement("DELETE FROM CENCMB_INTERFASE_SGIW WHERE N_INTERFASE_SGIW=? AND OPTIMIST_LOCK=?");
      // Uses the key and lock as last loaded or written. An object that was never read or written
      // still has lock 0.
      ps.setLong(iIndex, this.nInterfaseSgiw);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if(ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_INTERFASE_SGIW");
    }
    finally
    {
      if( ps != null)
        ps.close();
    }
    // Every field is flagged as modified while its value is kept, so the object holds a full
    // pending row.
    setModifiedFlags();
    return true;
  }

  /**
   * Returns a new object loaded from the row with the given key, or null when no row matches.
   */
  public static CencmbInterfaseSgiw read(Connection _connection, long _nInterfaseSgiw) throws SQLException
  {
    CencmbInterfaseSgiw refCencmbInterfaseSgiw = new  CencmbInterfaseSgiw();
    PreparedStatement ps = null;
    int iIndex = 1;

    // SELECT * returns every column that loadResultSet looks up by name.
    ps = _connection.prepareStatement("SELECT * FROM CENCMB_INTERFASE_SGIW WHERE N_INTERFASE_SGIW=?");
    ps.setLong(iIndex, _nInterfaseSgiw);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if(rs.next())
    {
      refCencmbInterfaseSgiw.loadResultSet(rs);
    }
    else
    {
      refCencmbInterfaseSgiw = null;
    }
    ps.close();
    return refCencmbInterfaseSgiw;
  }


  /**
   * Reads each column of the current row by name and takes each Null flag from wasNull right after
   * that column's getter. _rs must already be positioned on a row.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    nInterfaseSgiw = _rs.getLong("N_INTERFASE_SGIW");
    this.nInterfaseSgiwNull = _rs.wasNull();
    nUsuario = _rs.getLong("N_USUARIO");
    this.nUsuarioNull = _rs.wasNull();
    // In both branches the last read before wasNull is getDate on FEC_HOR_ACT, so the flag below
    // reports on this column.
    if (_rs.getDate("FEC_HOR_ACT")!=null)
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    else
      fecHorAct = null;
    this.fecHorActNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    codTipoDato = _rs.getString("COD_TIPO_DATO");
    this.codTipoDatoNull = _rs.wasNull();
    combustible = _rs.getString("COMBUSTIBLE");
    this.combustibleNull = _rs.wasNull();
    codParamEnerg = _rs.getLong("COD_PARAM_ENERG");
    this.codParamEnergNull = _rs.wasNull();
    valorParamEnerg = _rs.getDouble("VALOR_PARAM_ENERG");
    this.valorParamEnergNull = _rs.wasNull();
    directorio = _rs.getString("DIRECTORIO");
    this.directorioNull = _rs.wasNull();
    nombreFichero = _rs.getString("NOMBRE_FICHERO");
    this.nombreFicheroNull = _rs.wasNull();
    direccionIp = _rs.getString("DIRECCION_IP");
    this.direccionIpNull = _rs.wasNull();
    usuario = _rs.getString("USUARIO");
    this.usuarioNull = _rs.wasNull();
    password = _rs.getString("PASSWORD");
    this.passwordNull = _rs.wasNull();
    codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
    this.codTipoCombustibleNull = _rs.wasNull();
    codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
    this.codSubtipoCombustibleNull = _rs.wasNull();
    // Clearing the flags last means a freshly loaded object writes back only FEC_HOR_ACT and
    // OPTIMIST_LOCK until a setter runs.
    resetModifiedFlags();
  }

  /**
   * Appends _where verbatim after WHERE and _sort after ORDER BY, skipping each when it is null or
   * blank. Returns the loaded objects in result order, or an empty Vector when nothing matches.
   */
  public static Vector search(Connection _connection, String _where, String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENCMB_INTERFASE_SGIW ";
    // For example, _where "COD_TIPO_DATO='A'" with _sort "N_INTERFASE_SGIW" gives SELECT * FROM
    // CENCMB_INTERFASE_SGIW WHERE COD_TIPO_DATO='A'  ORDER BY N_INTERFASE_SGIW.
    if(_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    if(_sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCencmbInterfaseSgiwes = new Vector();
    while(ls_rs.next())
    {
      CencmbInterfaseSgiw myCencmbInterfaseSgiw = new CencmbInterfaseSgiw();
      myCencmbInterfaseSgiw.loadResultSet(ls_rs);
      myCencmbInterfaseSgiwes.addElement(myCencmbInterfaseSgiw);
    }
    // All rows are turned into objects before the result set and statement are closed, so the
    // Vector stays usable afterwards.
    ls_rs.close();
    myStatement.close();
    return myCencmbInterfaseSgiwes;
  }


  /**
   * Unlike search, this leaves the Statement open and hands it to the returned iterator. The
   * caller must call close on the iterator, which closes both the statement and the result set.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENCMB_INTERFASE_SGIW ";
    if(_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    if(_sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCencmbInterfaseSgiwes = new SQLIterator(ls_rs);
    return itCencmbInterfaseSgiwes;
  }


  /**
   * COUNT(*) always yields exactly one row, so next is called without a check. The result is 0
   * when nothing matches.
   */
  public static long countByCriteria(Connection _connection, String _where)
    throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_INTERFASE_SGIW ";
    if(_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Shared by the sum methods, which insert _columnName into the SQL as given. SUM over no
   * matching rows is SQL NULL, which getDouble returns as 0.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    // For example, _columnName "VALOR_PARAM_ENERG" with _where "COD_TIPO_DATO='A'" gives SELECT
    // SUM(VALOR_PARAM_ENERG) AS SUMATORY FROM CENCMB_INTERFASE_SGIW WHERE COD_TIPO_DATO='A'.
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_INTERFASE_SGIW ";
    if(_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs any single-column aggregate named by _function. BigDecimal results become Double and
   * Timestamp results become java.sql.Date, while other types pass through. The result is null
   * when no row is returned or the aggregate is NULL.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    throws SQLException
  {
    // With _function "MAX" and _columnName "FEC_HOR_ACT", the query reads SELECT MAX(FEC_HOR_ACT)
    // AS CALCULATION FROM CENCMB_INTERFASE_SGIW, followed by the optional WHERE.
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_INTERFASE_SGIW ";
    if(_where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if( ls_rs.next() ){
      obj_result = ls_rs.getObject("CALCULATION");
      if( obj_result instanceof java.math.BigDecimal ){
        obj_result = new Double (((java.math.BigDecimal)obj_result).doubleValue());
      }else if( obj_result instanceof Timestamp ){
        obj_result = new Date( ((Timestamp)obj_result).getTime() );
      }
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * _columnName may name any column of the table. The return type depends on what the driver gives
   * back, after the conversions in functionByCriteria.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria( _connection, _where, _columnName, "MAX" );
  }

  public static Object minByCriteria(Connection _connection, String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria( _connection, _where, _columnName, "MIN" );
  }

  /**
   * Assigns the next value of sequence CENCMB_SEQ_INTERFASE_SGIW to N_INTERFASE_SGIW through the
   * setter, which also flags it. Call it before insert, because insert sends the key only when it
   * is flagged.
   */
  public void newId(Connection _connection)
  throws SQLException {
     ResultSet rs = null;
     Statement st = null;
     try
     {
        st = _connection.createStatement();
        rs = st.executeQuery("SELECT CENCMB_SEQ_INTERFASE_SGIW.NEXTVAL FROM DUAL");
        // If the query returns no row, the key and its flags stay as they were.
        if(rs.next())
          this.setNInterfaseSgiw(rs.getLong(1));
        rs.close();
     }
     finally
     {
        // Closing the Statement in finally also releases its result set when reading it throws.
        if(st != null) st.close();
     }
   }

  /**
   * Runs the same sequence read on a connection borrowed from the isf.db pool.
   */
  public void newId()
  throws SQLException {
     isf.db.Pool refPool = isf.db.Pool.getInstance();
     Connection conn = null;
     try
     {
        conn = refPool.getConnection();
        newId(conn);
     }
     finally
     {
        // The connection goes back to the pool in finally, so it is returned even when the
        // sequence query fails.
        if(conn!=null)refPool.freeConnection(conn);
     }
   }
   /**
    * A read-ahead iterator in which ne records whether rs currently sits on a row not yet
    * returned.
    */
   protected static class SQLIterator implements ISQLIterator {
     ResultSet rs;
     boolean ne;

     /**
      * Moves to the first row at once, so hasNext is known before next is called. An empty result
      * gives false straight away.
      */
     public SQLIterator(ResultSet _rs) throws SQLException {
       rs = _rs;
       ne = rs.next();
     }

     public boolean hasNext() throws SQLException {
       return ne;
     }

     /**
      * Loads the current row into a new object, then advances so that ne reflects the following
      * row. Calling next past the end throws NoSuchElementException.
      */
     public Object next() throws SQLException {
       if (hasNext())
       {
         CencmbInterfaseSgiw myCencmbInterfaseSgiw = new CencmbInterfaseSgiw();
         myCencmbInterfaseSgiw.loadResultSet(rs);
         ne = rs.next();
         return myCencmbInterfaseSgiw;
       }
       else
         throw new NoSuchElementException();
     }

     /**
      * Closes the statement obtained from the result set, which searchIterator left open, and then
      * the result set itself.
      */
     public void close() throws SQLException {
       rs.getStatement().close();
       rs.close();
     }

   }
}
