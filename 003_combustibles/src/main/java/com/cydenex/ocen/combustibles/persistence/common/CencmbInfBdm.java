package com.cydenex.ocen.combustibles.persistence.common;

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

public class CencmbInfBdm
{
  
  /**
   * Constructor
   */
  public CencmbInfBdm() 
  {
  }
  

  private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_INF_BDM("
  + "N_INF_BDM,"
  + "N_USUARIO,"
  + "FEC_HOR_ACT,"
  + "COD,"
  + "ID_TAB,"
  + "COD_CENTRAL,"
  + "COD_GRUPO,"
  + "LINEA_ERM,"
  + "COD_TIPO_COMBUSTIBLE,"
  + "COD_SUBTIPO_COMBUSTIBLE,"
  + "N_COMBUSTIBLE,"
  + "OPTIMIST_LOCK)"
  + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
  /** Id (N_INF_BDM) of table CENCMB_INF_BDM */
  private long nInfBdm;
  private boolean nInfBdmNull = true;
  private boolean nInfBdmModified = false;

  /** Secondary (N_USUARIO) of table CENCMB_INF_BDM */
  private long nUsuario;
  private boolean nUsuarioNull = true;
  private boolean nUsuarioModified = false;

  /** Secondary (FEC_HOR_ACT) of table CENCMB_INF_BDM */
  private Date fecHorAct;
  private boolean fecHorActNull = true;
  private boolean fecHorActModified = false;

  /** optimistLock of table CENCMB_INF_BDM */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  /** Secondary (COD) of table CENCMB_INF_BDM */
  private String cod;
  private boolean codNull = true;
  private boolean codModified = false;

  /** Secondary (ID_TAB) of table CENCMB_INF_BDM */
  private String idTab;
  private boolean idTabNull = true;
  private boolean idTabModified = false;

  /** Secondary (COD_CENTRAL) of table CENCMB_INF_BDM */
  private long codCentral;
  private boolean codCentralNull = true;
  private boolean codCentralModified = false;

  /** Secondary (COD_GRUPO) of table CENCMB_INF_BDM */
  private long codGrupo;
  private boolean codGrupoNull = true;
  private boolean codGrupoModified = false;

  /** Secondary (LINEA_ERM) of table CENCMB_INF_BDM */
  private String lineaErm;
  private boolean lineaErmNull = true;
  private boolean lineaErmModified = false;

  /** Secondary (COD_TIPO_COMBUSTIBLE) of table CENCMB_INF_BDM */
  private long codTipoCombustible;
  private boolean codTipoCombustibleNull = true;
  private boolean codTipoCombustibleModified = false;

  /** Secondary (COD_SUBTIPO_COMBUSTIBLE) of table CENCMB_INF_BDM */
  private long codSubtipoCombustible;
  private boolean codSubtipoCombustibleNull = true;
  private boolean codSubtipoCombustibleModified = false;

  /** Secondary (N_COMBUSTIBLE) of table CENCMB_INF_BDM */
  private long nCombustible;
  private boolean nCombustibleNull = true;
  private boolean nCombustibleModified = false;

  /** 
   * Gets value of nInfBdm<br>
   * Corresponds to database column <code>N_INF_BDM</code><br>
   * 
   * @return long
   */
  public long getNInfBdm()
  { return nInfBdm; }


  /** 
   * Sets value of nInfBdm<br>
   * Corresponds to database column <code>N_INF_BDM</code>
   * 
   *@param _nInfBdm Value to be established
   */
  public void setNInfBdm(long _nInfBdm)
  { 
    nInfBdm = _nInfBdm;
    nInfBdmModified = true;
    nInfBdmNull = false;

  }


  /** 
   * Sets null value of nInfBdm<br>
   * Corresponds to database column <code>N_INF_BDM</code>
   * 
   */
  public void setNullNInfBdm()
  { 
    nInfBdm = 0;
    nInfBdmModified = true;
    nInfBdmNull = true;

  }


  /** 
   * Gets Sumatory of nInfBdm filtered by where criteria<br>
   * Corresponds to database column <code>N_INF_BDM</code><br>
   * 
   * @param _connection Connection to data source to query
   * @param _where Filter or "WHERE" criteria
   * @return Double
   * @throws SQLException
   */
  public static double sumNInfBdm(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_INF_BDM");
  }
  /** 
   * Checks if value os nInfBdm is null<br>
   * Corresponds to database column <code>N_INF_BDM</code>
   * 
   *
   * @return true is nInfBdm is null, false otherwise
   */
  public boolean isNullNInfBdm()
  { return nInfBdmNull; }


  /** 
   * Gets value of nUsuario<br>
   * Corresponds to database column <code>N_USUARIO</code><br>
   * 
   * @return long
   */
  public long getNUsuario()
  { return nUsuario; }


  /** 
   * Sets value of nUsuario<br>
   * Corresponds to database column <code>N_USUARIO</code>
   * 
   *@param _nUsuario Value to be established
   */
  public void setNUsuario(long _nUsuario)
  { 
    nUsuario = _nUsuario;
    nUsuarioModified = true;
    nUsuarioNull = false;

  }


  /** 
   * Sets null value of nUsuario<br>
   * Corresponds to database column <code>N_USUARIO</code>
   * 
   */
  public void setNullNUsuario()
  { 
    nUsuario = 0;
    nUsuarioModified = true;
    nUsuarioNull = true;

  }


  /** 
   * Gets Sumatory of nUsuario filtered by where criteria<br>
   * Corresponds to database column <code>N_USUARIO</code><br>
   * 
   * @param _connection Connection to data source to query
   * @param _where Filter or "WHERE" criteria
   * @return Double
   * @throws SQLException
   */
  public static double sumNUsuario(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_USUARIO");
  }
  /** 
   * Checks if value os nUsuario is null<br>
   * Corresponds to database column <code>N_USUARIO</code>
   * 
   *
   * @return true is nUsuario is null, false otherwise
   */
  public boolean isNullNUsuario()
  { return nUsuarioNull; }


  /** 
   * Gets value of fecHorAct<br>
   * Corresponds to database column <code>FEC_HOR_ACT</code><br>
   * 
   * @return Date
   */
  public Date getFecHorAct()
  { return fecHorAct; }


  /** 
   * Sets value of fecHorAct<br>
   * Corresponds to database column <code>FEC_HOR_ACT</code>
   * 
   *@param _fecHorAct Value to be established
   */
  public void setFecHorAct(Date _fecHorAct)
  { 
    fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
    fecHorActModified = true;
    fecHorActNull = (fecHorAct==null);

  }


  /** 
   * Sets value of fecHorAct, keeping its time part<br>
   * Corresponds to database column <code>FEC_HOR_ACT</code>
   * 
   *@param _fecHorAct Value to be established
   */
  public void setFecHorActExtended(Date _fecHorAct)
  { 
    fecHorAct = _fecHorAct;
    fecHorActModified = true;
    fecHorActNull = (fecHorAct==null);

  }


  /** 
   * Sets null value of fecHorAct<br>
   * Corresponds to database column <code>FEC_HOR_ACT</code>
   * 
   */
  public void setNullFecHorAct()
  { 
    fecHorAct = null;
    fecHorActModified = true;
    fecHorActNull = true;

  }

  /** 
   * Checks if value of fecHorAct is null<br>
   * Corresponds to database column <code>FEC_HOR_ACT</code>
   * 
   * @return true if fecHorAct is null, false otherwise
   */
  public boolean isNullFecHorAct()
  { return fecHorActNull; }


  /** 
   * Gets value of optimistLock<br>
   * Corresponds to database column <code>OPTIMIST_LOCK</code><br>
   * 
   * @return long
   */
  public long getOptimistLock()
  { return optimistLock; }


  /** 
   * Sets value of optimistLock<br>
   * Corresponds to database column <code>OPTIMIST_LOCK</code>
   * 
   *@param _optimistLock Value to be established
   */
  public void setOptimistLock(long _optimistLock)
  { 
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;

  }


  /** 
   * Sets null value of optimistLock<br>
   * Corresponds to database column <code>OPTIMIST_LOCK</code>
   * 
   */
  public void setNullOptimistLock()
  { 
    optimistLock = 0;
    optimistLockModified = true;
    optimistLockNull = true;

  }


  /** 
   * Gets Sumatory of optimistLock filtered by where criteria<br>
   * Corresponds to database column <code>OPTIMIST_LOCK</code><br>
   * 
   * @param _connection Connection to data source to query
   * @param _where Filter or "WHERE" criteria
   * @return Double
   * @throws SQLException
   */
  public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  /** 
   * Checks if value os optimistLock is null<br>
   * Corresponds to database column <code>OPTIMIST_LOCK</code>
   * 
   *
   * @return true is optimistLock is null, false otherwise
   */
  public boolean isNullOptimistLock()
  { return optimistLockNull; }


  /** 
   * Gets value of cod<br>
   * Corresponds to database column <code>COD</code><br>
   * 
   * @return String
   */
  public String getCod()
  { 
    if(cod==null)
    {
      return "";
    }

    if(cod.equals("null" ))
    {
      return "";
    }

    return cod;
  }


  /** 
   * Sets value of cod<br>
   * Corresponds to database column <code>COD</code>
   * 
   *@param _cod Value to be established
   */
  public void setCod(String _cod)
  { 
    cod = _cod;
    codModified = true;
    codNull = (cod==null);

  }


  /** 
   * Sets null value of cod<br>
   * Corresponds to database column <code>COD</code>
   * 
   */
  public void setNullCod()
  { 
    cod = null;
    codModified = true;
    codNull = true;

  }

  /** 
   * Checks if value of cod is null<br>
   * Corresponds to database column <code>COD</code>
   * 
   * @return true if cod is null, false otherwise
   */
  public boolean isNullCod()
  { return codNull; }


  /** 
   * Gets value of idTab<br>
   * Corresponds to database column <code>ID_TAB</code><br>
   * 
   * @return String
   */
  public String getIdTab()
  { 
    if(idTab==null)
    {
      return "";
    }

    if(idTab.equals("null" ))
    {
      return "";
    }

    return idTab;
  }


  /** 
   * Sets value of idTab<br>
   * Corresponds to database column <code>ID_TAB</code>
   * 
   *@param _idTab Value to be established
   */
  public void setIdTab(String _idTab)
  { 
    idTab = _idTab;
    idTabModified = true;
    idTabNull = (idTab==null);

  }


  /** 
   * Sets null value of idTab<br>
   * Corresponds to database column <code>ID_TAB</code>
   * 
   */
  public void setNullIdTab()
  { 
    idTab = null;
    idTabModified = true;
    idTabNull = true;

  }

  /** 
   * Checks if value of idTab is null<br>
   * Corresponds to database column <code>ID_TAB</code>
   * 
   * @return true if idTab is null, false otherwise
   */
  public boolean isNullIdTab()
  { return idTabNull; }


  /** 
   * Gets value of codCentral<br>
   * Corresponds to database column <code>COD_CENTRAL</code><br>
   * 
   * @return long
   */
  public long getCodCentral()
  { return codCentral; }


  /** 
   * Sets value of codCentral<br>
   * Corresponds to database column <code>COD_CENTRAL</code>
   * 
   *@param _codCentral Value to be established
   */
  public void setCodCentral(long _codCentral)
  { 
    codCentral = _codCentral;
    codCentralModified = true;
    codCentralNull = false;

  }


  /** 
   * Sets null value of codCentral<br>
   * Corresponds to database column <code>COD_CENTRAL</code>
   * 
   */
  public void setNullCodCentral()
  { 
    codCentral = 0;
    codCentralModified = true;
    codCentralNull = true;

  }


  /** 
   * Gets Sumatory of codCentral filtered by where criteria<br>
   * Corresponds to database column <code>COD_CENTRAL</code><br>
   * 
   * @param _connection Connection to data source to query
   * @param _where Filter or "WHERE" criteria
   * @return Double
   * @throws SQLException
   */
  public static double sumCodCentral(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_CENTRAL");
  }
  /** 
   * Checks if value os codCentral is null<br>
   * Corresponds to database column <code>COD_CENTRAL</code>
   * 
   *
   * @return true is codCentral is null, false otherwise
   */
  public boolean isNullCodCentral()
  { return codCentralNull; }


  /** 
   * Gets value of codGrupo<br>
   * Corresponds to database column <code>COD_GRUPO</code><br>
   * 
   * @return long
   */
  public long getCodGrupo()
  { return codGrupo; }


  /** 
   * Sets value of codGrupo<br>
   * Corresponds to database column <code>COD_GRUPO</code>
   * 
   *@param _codGrupo Value to be established
   */
  public void setCodGrupo(long _codGrupo)
  { 
    codGrupo = _codGrupo;
    codGrupoModified = true;
    codGrupoNull = false;

  }


  /** 
   * Sets null value of codGrupo<br>
   * Corresponds to database column <code>COD_GRUPO</code>
   * 
   */
  public void setNullCodGrupo()
  { 
    codGrupo = 0;
    codGrupoModified = true;
    codGrupoNull = true;

  }


  /** 
   * Gets Sumatory of codGrupo filtered by where criteria<br>
   * Corresponds to database column <code>COD_GRUPO</code><br>
   * 
   * @param _connection Connection to data source to query
   * @param _where Filter or "WHERE" criteria
   * @return Double
   * @throws SQLException
   */
  public static double sumCodGrupo(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_GRUPO");
  }
  /** 
   * Checks if value os codGrupo is null<br>
   * Corresponds to database column <code>COD_GRUPO</code>
   * 
   *
   * @return true is codGrupo is null, false otherwise
   */
  public boolean isNullCodGrupo()
  { return codGrupoNull; }


  /** 
   * Gets value of lineaErm<br>
   * Corresponds to database column <code>LINEA_ERM</code><br>
   * 
   * @return String
   */
  public String getLineaErm()
  { 
    if(lineaErm==null)
    {
      return "";
    }

    if(lineaErm.equals("null" ))
    {
      return "";
    }

    return lineaErm;
  }


  /** 
   * Sets value of lineaErm<br>
   * Corresponds to database column <code>LINEA_ERM</code>
   * 
   *@param _lineaErm Value to be established
   */
  public void setLineaErm(String _lineaErm)
  { 
    lineaErm = _lineaErm;
    lineaErmModified = true;
    lineaErmNull = (lineaErm==null);

  }


  /** 
   * Sets null value of lineaErm<br>
   * Corresponds to database column <code>LINEA_ERM</code>
   * 
   */
  public void setNullLineaErm()
  { 
    lineaErm = null;
    lineaErmModified = true;
    lineaErmNull = true;

  }

  /** 
   * Checks if value of lineaErm is null<br>
   * Corresponds to database column <code>LINEA_ERM</code>
   * 
   * @return true if lineaErm is null, false otherwise
   */
  public boolean isNullLineaErm()
  { return lineaErmNull; }


  /** 
   * Gets value of codTipoCombustible<br>
   * Corresponds to database column <code>COD_TIPO_COMBUSTIBLE</code><br>
   * 
   * @return long
   */
  public long getCodTipoCombustible()
  { return codTipoCombustible; }


  /** 
   * Sets value of codTipoCombustible<br>
   * Corresponds to database column <code>COD_TIPO_COMBUSTIBLE</code>
   * 
   *@param _codTipoCombustible Value to be established
   */
  public void setCodTipoCombustible(long _codTipoCombustible)
  { 
    codTipoCombustible = _codTipoCombustible;
    codTipoCombustibleModified = true;
    codTipoCombustibleNull = false;

  }


  /** 
   * Sets null value of codTipoCombustible<br>
   * Corresponds to database column <code>COD_TIPO_COMBUSTIBLE</code>
   * 
   */
  public void setNullCodTipoCombustible()
  { 
    codTipoCombustible = 0;
    codTipoCombustibleModified = true;
    codTipoCombustibleNull = true;

  }


  /** 
   * Gets Sumatory of codTipoCombustible filtered by where criteria<br>
   * Corresponds to database column <code>COD_TIPO_COMBUSTIBLE</code><br>
   * 
   * @param _connection Connection to data source to query
   * @param _where Filter or "WHERE" criteria
   * @return Double
   * @throws SQLException
   */
  public static double sumCodTipoCombustible(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");
  }
  /** 
   * Checks if value os codTipoCombustible is null<br>
   * Corresponds to database column <code>COD_TIPO_COMBUSTIBLE</code>
   * 
   *
   * @return true is codTipoCombustible is null, false otherwise
   */
  public boolean isNullCodTipoCombustible()
  { return codTipoCombustibleNull; }


  /** 
   * Gets value of codSubtipoCombustible<br>
   * Corresponds to database column <code>COD_SUBTIPO_COMBUSTIBLE</code><br>
   * 
   * @return long
   */
  public long getCodSubtipoCombustible()
  { return codSubtipoCombustible; }


  /** 
   * Sets value of codSubtipoCombustible<br>
   * Corresponds to database column <code>COD_SUBTIPO_COMBUSTIBLE</code>
   * 
   *@param _codSubtipoCombustible Value to be established
   */
  public void setCodSubtipoCombustible(long _codSubtipoCombustible)
  { 
    codSubtipoCombustible = _codSubtipoCombustible;
    codSubtipoCombustibleModified = true;
    codSubtipoCombustibleNull = false;

  }


  /** 
   * Sets null value of codSubtipoCombustible<br>
   * Corresponds to database column <code>COD_SUBTIPO_COMBUSTIBLE</code>
   * 
   */
  public void setNullCodSubtipoCombustible()
  { 
    codSubtipoCombustible = 0;
    codSubtipoCombustibleModified = true;
    codSubtipoCombustibleNull = true;

  }


  /** 
   * Gets Sumatory of codSubtipoCombustible filtered by where criteria<br>
   * Corresponds to database column <code>COD_SUBTIPO_COMBUSTIBLE</code><br>
   * 
   * @param _connection Connection to data source to query
   * @param _where Filter or "WHERE" criteria
   * @return Double
   * @throws SQLException
   */
  public static double sumCodSubtipoCombustible(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");
  }
  /** 
   * Checks if value os codSubtipoCombustible is null<br>
   * Corresponds to database column <code>COD_SUBTIPO_COMBUSTIBLE</code>
   * 
   *
   * @return true is codSubtipoCombustible is null, false otherwise
   */
  public boolean isNullCodSubtipoCombustible()
  { return codSubtipoCombustibleNull; }


  /** 
   * Gets value of nCombustible<br>
   * Corresponds to database column <code>N_COMBUSTIBLE</code><br>
   * 
   * @return long
   */
  public long getNCombustible()
  { return nCombustible; }


  /** 
   * Sets value of nCombustible<br>
   * Corresponds to database column <code>N_COMBUSTIBLE</code>
   * 
   *@param _nCombustible Value to be established
   */
  public void setNCombustible(long _nCombustible)
  { 
    nCombustible = _nCombustible;
    nCombustibleModified = true;
    nCombustibleNull = false;

  }


  /** 
   * Sets null value of nCombustible<br>
   * Corresponds to database column <code>N_COMBUSTIBLE</code>
   * 
   */
  public void setNullNCombustible()
  { 
    nCombustible = 0;
    nCombustibleModified = true;
    nCombustibleNull = true;

  }


  /** 
   * Gets Sumatory of nCombustible filtered by where criteria<br>
   * Corresponds to database column <code>N_COMBUSTIBLE</code><br>
   * 
   * @param _connection Connection to data source to query
   * @param _where Filter or "WHERE" criteria
   * @return Double
   * @throws SQLException
   */
  public static double sumNCombustible(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");
  }
  /** 
   * Checks if value os nCombustible is null<br>
   * Corresponds to database column <code>N_COMBUSTIBLE</code>
   * 
   *
   * @return true is nCombustible is null, false otherwise
   */
  public boolean isNullNCombustible()
  { return nCombustibleNull; }


  /**
   * Copies current instance into a new instance
   * 
   * @return Returns a new instance with a copy of values
   */
  public CencmbInfBdm copy()
  {
    CencmbInfBdm newObj = new CencmbInfBdm();


    if(nInfBdmNull)
    {
      newObj.setNullNInfBdm();
    }
    else
    {
      newObj.setNInfBdm(getNInfBdm());
    }


    if(nUsuarioNull)
    {
      newObj.setNullNUsuario();
    }
    else
    {
      newObj.setNUsuario(getNUsuario());
    }


    if(fecHorActNull)
    {
      newObj.setNullFecHorAct();
    }
    else
    {
      newObj.setFecHorAct(getFecHorAct());
    }


    if(optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(getOptimistLock());
    }


    if(codNull)
    {
      newObj.setNullCod();
    }
    else
    {
      newObj.setCod(getCod());
    }


    if(idTabNull)
    {
      newObj.setNullIdTab();
    }
    else
    {
      newObj.setIdTab(getIdTab());
    }


    if(codCentralNull)
    {
      newObj.setNullCodCentral();
    }
    else
    {
      newObj.setCodCentral(getCodCentral());
    }


    if(codGrupoNull)
    {
      newObj.setNullCodGrupo();
    }
    else
    {
      newObj.setCodGrupo(getCodGrupo());
    }


    if(lineaErmNull)
    {
      newObj.setNullLineaErm();
    }
    else
    {
      newObj.setLineaErm(getLineaErm());
    }


    if(codTipoCombustibleNull)
    {
      newObj.setNullCodTipoCombustible();
    }
    else
    {
      newObj.setCodTipoCombustible(getCodTipoCombustible());
    }


    if(codSubtipoCombustibleNull)
    {
      newObj.setNullCodSubtipoCombustible();
    }
    else
    {
      newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
    }


    if(nCombustibleNull)
    {
      newObj.setNullNCombustible();
    }
    else
    {
      newObj.setNCombustible(getNCombustible());
    }


    return newObj;
  }

  
  /** 
   * Inserts a new record into database, only modified fields are considered<br>
   * If table has an identifier or unique constraint, it must be filled for
   * insert to succeed
   * 
   * @param _connection Connection to data source to insert into
   * @return true if insert was successful
   * @throws SQLException
   */
  public boolean insert(Connection _connection)
    throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(172);
    StringBuffer strValues = new StringBuffer(36);
    char cFirstTime = ' ';

    int iIndex = 1;

    if(nInfBdmModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_INF_BDM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(nUsuarioModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_USUARIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(fecHorActModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FEC_HOR_ACT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(codModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(idTabModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_TAB");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(codCentralModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_CENTRAL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(codGrupoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_GRUPO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(lineaErmModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("LINEA_ERM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(codTipoCombustibleModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TIPO_COMBUSTIBLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(codSubtipoCombustibleModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_SUBTIPO_COMBUSTIBLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if(nCombustibleModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("N_COMBUSTIBLE");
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

    StringBuffer strSentence = new StringBuffer(38+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENCMB_INF_BDM(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;

    iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if(nInfBdmModified)
      {
        if(nInfBdmNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, nInfBdm);
        }
        iIndex++;
      }

      if(nUsuarioModified)
      {
        if(nUsuarioNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, nUsuario);
        }
        iIndex++;
      }

      if(fecHorActModified)
      {
        if(fecHorActNull)
        {
          ps.setNull(iIndex, Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
        }
        iIndex++;
      }

      if(codModified)
      {
        if(codNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, cod);
        }
        iIndex++;
      }

      if(idTabModified)
      {
        if(idTabNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, idTab);
        }
        iIndex++;
      }

      if(codCentralModified)
      {
        if(codCentralNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, codCentral);
        }
        iIndex++;
      }

      if(codGrupoModified)
      {
        if(codGrupoNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, codGrupo);
        }
        iIndex++;
      }

      if(lineaErmModified)
      {
        if(lineaErmNull)
        {
          ps.setNull(iIndex, Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, lineaErm);
        }
        iIndex++;
      }

      if(codTipoCombustibleModified)
      {
        if(codTipoCombustibleNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, codTipoCombustible);
        }
        iIndex++;
      }

      if(codSubtipoCombustibleModified)
      {
        if(codSubtipoCombustibleNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, codSubtipoCombustible);
        }
        iIndex++;
      }

      if(nCombustibleModified)
      {
        if(nCombustibleNull)
        {
          ps.setNull(iIndex, Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, nCombustible);
        }
        iIndex++;
      }

      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      iIndex++;
      ps.executeUpdate();
    }
    finally
    {
      if(ps!=null)
      {
        ps.close();
      }
    }

    return true;
  }


  /** 
   * Inserts a new record into database, with all fields<br>
   * If table has an identifier or unique constraint, it must be filled for
   * insert to succeed
   * 
   * @param _connection Connection to data source to insert into
   * @return true if insert was successful
   * @throws SQLException
   */
  public boolean insertAll(Connection _connection)
    throws SQLException
  {
    PreparedStatement ps = null;

    int iIndex = 1;

    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if(nInfBdmNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, nInfBdm);
      }
      iIndex++;

      if(nUsuarioNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, nUsuario);
      }
      iIndex++;

      if(fecHorActNull)
      {
        ps.setNull(iIndex, Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
      }
      iIndex++;

      if(codNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, cod);
      }
      iIndex++;

      if(idTabNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, idTab);
      }
      iIndex++;

      if(codCentralNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, codCentral);
      }
      iIndex++;

      if(codGrupoNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, codGrupo);
      }
      iIndex++;

      if(lineaErmNull)
      {
        ps.setNull(iIndex, Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, lineaErm);
      }
      iIndex++;

      if(codTipoCombustibleNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, codTipoCombustible);
      }
      iIndex++;

      if(codSubtipoCombustibleNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, codSubtipoCombustible);
      }
      iIndex++;

      if(nCombustibleNull)
      {
        ps.setNull(iIndex, Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, nCombustible);
      }
      iIndex++;

      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      iIndex++;
      ps.executeUpdate();
    }
    finally
    {
      if(ps!=null)
      {
        ps.close();
      }
    }

    return true;

  }


  /** 
   * Updates a record into database, only modified fields are considered<br>
   * If table has an identifier or unique constraint, it must be filled, and
   * the record with them must already exist on database
   * 
   * @param _connection Connection to data source to insert into
   * @return true if update was successful
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */
  public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(196);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;

    int iIndex = 1;

    long lNextOptimistLock = 1;
    if(nInfBdmModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_INF_BDM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(nUsuarioModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_USUARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(fecHorActModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FEC_HOR_ACT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(codModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(idTabModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_TAB");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(codCentralModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_CENTRAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(codGrupoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_GRUPO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(lineaErmModified)
    {
      strSet.append(cFirstTime);
      strSet.append("LINEA_ERM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(codTipoCombustibleModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_TIPO_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(codSubtipoCombustibleModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_SUBTIPO_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    if(nCombustibleModified)
    {
      strSet.append(cFirstTime);
      strSet.append("N_COMBUSTIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if(hasColumnToUpdate) 
    {

    StringBuffer strSentence = new StringBuffer(64+strSet.length());
    strSentence.append("UPDATE CENCMB_INF_BDM SET ");
    strSentence.append(strSet);
    strSentence.append(" WHERE N_INF_BDM=? AND OPTIMIST_LOCK=?");

    PreparedStatement ps = null;

      iIndex = 1;

      try
      {
        ps = _connection.prepareStatement(strSentence.toString());

        if(nInfBdmModified)
        {
          if(nInfBdmNull)
          {
            ps.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            ps.setLong(iIndex, nInfBdm);
          }
          iIndex++;
        }

        if(nUsuarioModified)
        {
          if(nUsuarioNull)
          {
            ps.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            ps.setLong(iIndex, nUsuario);
          }
          iIndex++;
        }

        if(fecHorActModified)
        {
          if(fecHorActNull)
          {
            ps.setNull(iIndex, Types.DATE);
          }
          else
          {
            ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
          }
          iIndex++;
        }

        if(codModified)
        {
          if(codNull)
          {
            ps.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            ps.setString(iIndex, cod);
          }
          iIndex++;
        }

        if(idTabModified)
        {
          if(idTabNull)
          {
            ps.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            ps.setString(iIndex, idTab);
          }
          iIndex++;
        }

        if(codCentralModified)
        {
          if(codCentralNull)
          {
            ps.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            ps.setLong(iIndex, codCentral);
          }
          iIndex++;
        }

        if(codGrupoModified)
        {
          if(codGrupoNull)
          {
            ps.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            ps.setLong(iIndex, codGrupo);
          }
          iIndex++;
        }

        if(lineaErmModified)
        {
          if(lineaErmNull)
          {
            ps.setNull(iIndex, Types.VARCHAR);
          }
          else
          {
            ps.setString(iIndex, lineaErm);
          }
          iIndex++;
        }

        if(codTipoCombustibleModified)
        {
          if(codTipoCombustibleNull)
          {
            ps.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            ps.setLong(iIndex, codTipoCombustible);
          }
          iIndex++;
        }

        if(codSubtipoCombustibleModified)
        {
          if(codSubtipoCombustibleNull)
          {
            ps.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            ps.setLong(iIndex, codSubtipoCombustible);
          }
          iIndex++;
        }

        if(nCombustibleModified)
        {
          if(nCombustibleNull)
          {
            ps.setNull(iIndex, Types.NUMERIC);
          }
          else
          {
            ps.setLong(iIndex, nCombustible);
          }
          iIndex++;
        }

      if(optimistLock<99) 
      {
        lNextOptimistLock = optimistLock+1;
      }
      else
      {
        lNextOptimistLock = 1;
      }
      ps.setLong(iIndex, lNextOptimistLock); 
      iIndex++;

        ps.setLong(iIndex, nInfBdm);
        iIndex++;
        ps.setLong(iIndex, optimistLock); 
        if(ps.executeUpdate() == 0)
        {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_INF_BDM");
        }

      }
      finally
      {
        if(ps!=null)
        {
          ps.close();
        }
      }
    setOptimistLock(lNextOptimistLock);

    }

    return true;

  }

  private static final String SQL_DELETE = "DELETE FROM CENCMB_INF_BDM "
  + "WHERE N_INF_BDM=? AND OPTIMIST_LOCK=?";
  /**
   * Deletes a row in the database. The record must exist on database,
   * and also must not have been modified.
   * 
   * @param _connection Connection to data source where table is located
   * @return true if delete was sussesful
   * @throws SQLException
   * @throws GcgcCorruptedRegisterException
   */
  public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, nInfBdm);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if(ps.executeUpdate() == 0)
      {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_INF_BDM");
      }
    }
    finally
    {
      if(ps!=null)
      {
        ps.close();
      }
    }
    return true; 
  }

  private static final String SQL_READ = "SELECT * FROM CENCMB_INF_BDM "
  + "WHERE N_INF_BDM=?";
  /** 
   * Reads a row in the database, using the unique key
   * 
   * @param _connection Connection to data source to query
   * @param _nInfBdm
   * @return row
   * @throws SQLException
   */
  public static CencmbInfBdm read(Connection _connection, 
    long _nInfBdm)
  throws SQLException
  {
    CencmbInfBdm refCencmbInfBdm = new CencmbInfBdm();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _nInfBdm);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if(rs.next())
    {
      refCencmbInfBdm.loadResultSet(rs);
    }
    else
    {
      refCencmbInfBdm = null;
    }
    ps.close();
    return refCencmbInfBdm;
  }

  /** 
   * Loads the instance with the values of the current row in a
   * ResultSet
   * 
   * @param _rs ResulSet with data recently read
   * @throws SQLException
   */
  public void loadResultSet(ResultSet _rs)
    throws SQLException
  {
    nInfBdm = _rs.getLong("N_INF_BDM");
    nInfBdmNull = _rs.wasNull();

    nUsuario = _rs.getLong("N_USUARIO");
    nUsuarioNull = _rs.wasNull();

    if(_rs.getDate("FEC_HOR_ACT")!=null)
    {
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
    }
    else
    {
      fecHorAct = null;
    }
    fecHorActNull = _rs.wasNull();

    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    cod = _rs.getString("COD");
    codNull = _rs.wasNull();

    idTab = _rs.getString("ID_TAB");
    idTabNull = _rs.wasNull();

    codCentral = _rs.getLong("COD_CENTRAL");
    codCentralNull = _rs.wasNull();

    codGrupo = _rs.getLong("COD_GRUPO");
    codGrupoNull = _rs.wasNull();

    lineaErm = _rs.getString("LINEA_ERM");
    lineaErmNull = _rs.wasNull();

    codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE");
    codTipoCombustibleNull = _rs.wasNull();

    codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE");
    codSubtipoCombustibleNull = _rs.wasNull();

    nCombustible = _rs.getLong("N_COMBUSTIBLE");
    nCombustibleNull = _rs.wasNull();

  }

  /** 
   * Searches tuples in the database
   * 
   * @param _connection Connection to data source to query
   * @param _where String with "where" clause for the query, 
   * must not have <code>WHERE</code> on it.
   * @param _sort String with "order by" clause for the query,
   * must not have <code>ORDER BY</code> on it.
   * @return Vector of rows
   * @throws SQLException
   */
  public static Vector search(Connection _connection,
                              String _where,
                              String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENCMB_INF_BDM ";
    if((_where!=null)&&
       (_where.trim().length()>0))
    {
      query = query + "WHERE " + _where + " ";
    }

    if((_sort!=null)&&
       (_sort.trim().length()>0))
    {
      query = query + " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCencmbInfBdmes = new Vector();
    CencmbInfBdm myCencmbInfBdm = null;

    while(ls_rs.next())
    {
      myCencmbInfBdm = new CencmbInfBdm();
      myCencmbInfBdm.loadResultSet(ls_rs);
      myCencmbInfBdmes.addElement(myCencmbInfBdm);
    }

    ls_rs.close();
    myStatement.close();

    return myCencmbInfBdmes;

  }

  /**
   * Counts records in table
   * 
   * @param _connection Connection to data source to query
   * @param _where Filter or "WHERE" criteria
   * @return number of rows
   * @throws SQLException
   */
  public static long countByCriteria(Connection _connection,
                                      String _where)
    throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_INF_BDM ";
    if((_where!=null)&&
       (_where.trim().length()>0))
    {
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
   * Calculates the sumatory of a column using a filter criteria
   * 
   * @param _connection Connection to data source to query
   * @param _where Filter or "WHERE" criteria
   * @param _columnName Column name to use function on
   * @return double with sumatory
   * @throws SQLException
   */
  private static double sumByCriteria(Connection _connection,
                                      String _where, String _columnName)
    throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_INF_BDM ";
    if((_where!=null)&&
       (_where.trim().length()>0))
    {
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
   * Calculates a function on a column using a filter criteria
   * 
   * @param _connection Connection to data source to query
   * @param _where Filter or "WHERE" criteria
   * @param _columnName Column name to use function on
   * @param _function Name of function to use with column
   * @return Object with calculation
   * @throws SQLException
   */
  private static Object functionByCriteria(Connection _connection,
                                      String _where, String _columnName, String _function)
    throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_INF_BDM ";
    if((_where!=null)&&
       (_where.trim().length()>0))
    {
      query = query + "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Object obj_result = null;

    if(ls_rs.next())
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if(obj_result instanceof BigDecimal)
      {
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      }
      else if(obj_result instanceof Timestamp)
      {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Gets the maximum value of a column using a filter criteria
   * 
   * @param _connection Connection to data source to query
   * @param _where Filter or "WHERE" criteria
   * @param _columnName Column name to use function on
   * @return Object with maximum value
   * @throws SQLException
   */
  public static Object maxByCriteria(Connection _connection,
                                      String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Gets the minimum value of a column using a filter criteria
   * 
   * @param _connection Connection to data source to query
   * @param _where Filter or "WHERE" criteria
   * @param _columnName Column name to use function on
   * @return Object with minimum value
   * @throws SQLException
   */
  public static Object minByCriteria(Connection _connection,
                                      String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Gets a new identifier from the sequence and gives value to property of id
   * 
   * @param _connection Connection to data source to query
   * @throws SQLException
   */
  public void newId(Connection _connection)
    throws SQLException
  {
    java.sql.Connection conn = null;
    java.sql.ResultSet rs = null;
    java.sql.Statement st = null;
    try
    {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENCMB_SEQ_INF_BDM.NEXTVAL FROM DUAL");
      if (rs.next())
      {
        setNInfBdm(rs.getLong(1));
      }
      rs.close();
    }
    finally
    {
      if (st != null)
      {
        st.close();
      }
    }
  }

  /**
   * Gets a new identifier from the sequence and gives value to property of id
   * 
   */
  public void newId()
    throws SQLException
  {
    Pool refPool = Pool.getInstance(); 
    java.sql.Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if (conn != null)
      {
        refPool.freeConnection(conn);
      }
    }
  }

}
