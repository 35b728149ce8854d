package com.cydenex.ocen.man.inventory.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * 
 * Reference class for table CENMAN_INV_ALARM_PUNTOS_MED.
 */
@java.lang.SuppressWarnings(value = { "SIC_INNER_SHOULD_BE_STATIC" })
public class CenmanInvAlarmPuntosMed 
{
  /*
   *  Constants
   */
   
  /**  Insert all table columns sentence */
  private static final String SQL_INSERT_ALL = "INSERT INTO " +
      "CENMAN_INV_ALARM_PUNTOS_MED" +
      "(" +
      "ID_ALARM_PM," +
      "ID_SECUENCIAL_INVENTARIO," +
      "CREATE_DATE," +
      "UPDATE_DATE," +
      "UPDATE_USER," +
      "UPDATE_PROGRAM," +
      "COD_MEDIDA," +
      "VAL_MAX_AMA," +
      "VAL_MAX_ROJ," +
      "VAL_MIN_AMA," +
      "VAL_MIN_ROJ," +
      "OPTIMIST_LOCK" +
      ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";

  /**  Delete sentence */
  private static final String SQL_DELETE = "DELETE FROM " +
      "CENMAN_INV_ALARM_PUNTOS_MED" +
      " WHERE ID_ALARM_PM=? AND OPTIMIST_LOCK=?";

  
  /**  Read sentence */
  private static final String SQL_READ = "SELECT * FROM " +
      "CENMAN_INV_ALARM_PUNTOS_MED" +
      " WHERE ID_ALARM_PM=?";

   
  /*
   *  Attributes
   */
  
  
  /** Corresponds to primary key in table CENMAN_INV_ALARM_PUNTOS_MED */
  private long idAlarmPm;
  
  private long idSecuencialInventario;
  
  private Date createDate;
  
  private Date updateDate;
  
  private String updateUser;
  
  private String updateProgram;
  
  private long optimistLock;
  
  private long codMedida;
  
  private double valMaxAma;
  
  private double valMaxRoj;
  
  private double valMinAma;
  
  private double valMinRoj;
  
  /** Attribute nulls */
  private short __flagsNul = (short) 0xffffffff;
  
  /** Attribute modificators */
  private short __flagsMod = (short) 0x00000000;
  
  /*
   *  Getters/Setters
   */

  
  public long getIdAlarmPm()
  {
    return this.idAlarmPm;
  }
  
  public void setIdAlarmPm(long _idAlarmPm)
  {
    this.idAlarmPm = _idAlarmPm;
    this.__flagsMod |= 1;
    this.__flagsNul &= 0xfffffffe;
  }
  
  public void setNullIdAlarmPm()
  {
    this.idAlarmPm = 0;
    this.__flagsMod |= 1;
    this.__flagsNul |= 1;
  }
  
  public static double sumIdAlarmPm(Connection _connection, String _where) throws SQLException{
    return sumByCriteria(_connection, _where, "ID_ALARM_PM");
  }
  
  public boolean isNullIdAlarmPm()
  {
    return (this.__flagsNul & 1) != 0;
  }
  
  public long getIdSecuencialInventario()
  {
    return this.idSecuencialInventario;
  }
  
  public void setIdSecuencialInventario(long _idSecuencialInventario)
  {
    this.idSecuencialInventario = _idSecuencialInventario;
    this.__flagsMod |= 2;
    this.__flagsNul &= 0xfffffffd;
  }
  
  public void setNullIdSecuencialInventario()
  {
    this.idSecuencialInventario = 0;
    this.__flagsMod |= 2;
    this.__flagsNul |= 2;
  }
  
  public static double sumIdSecuencialInventario(Connection _connection, String _where) throws SQLException{
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_INVENTARIO");
  }
  
  public boolean isNullIdSecuencialInventario()
  {
    return (this.__flagsNul & 2) != 0;
  }
  
  public Date getCreateDate()
  {
    return this.createDate;
  }
  
  public void setCreateDate(Date _createDate)
  {
    /* java.sql.Date negates the time because it assumes it always writes dates
    * without time.
    * It does nt happen the same when using timestamps.
    * For this reason, I must remove the hour from _createDate
    */
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.__flagsMod |= 4;
    this.__flagsNul = (short) (this.createDate == null?
    this.__flagsNul | 4:this.__flagsNul & 0xfffffffb);
  }
  
  /** This method preserves the time on the date, removing the use as first option.
   * The time MUST be with the same timezone as the expected database
   * Should be used only when you REALLY knwow what you are doing.
   */
  public void setCreateDateExtended(Date _createDate)
  {
    this.createDate = _createDate;
    this.__flagsMod |= 4;
    this.__flagsNul = (short) (_createDate == null?
    this.__flagsNul | 4:this.__flagsNul & 0xfffffffb);
  }
  
  public void setNullCreateDate()
  {
    this.createDate = null;
    this.__flagsMod |= 4;
    this.__flagsNul |= 4;
  }
  
  public boolean isNullCreateDate()
  {
    return (this.__flagsNul & 4) != 0;
  }
  
  public Date getUpdateDate()
  {
    return this.updateDate;
  }
  
  public void setUpdateDate(Date _updateDate)
  {
    /* java.sql.Date negates the time because it assumes it always writes dates
    * without time.
    * It does nt happen the same when using timestamps.
    * For this reason, I must remove the hour from _updateDate
    */
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.__flagsMod |= 8;
    this.__flagsNul = (short) (this.updateDate == null?
    this.__flagsNul | 8:this.__flagsNul & 0xfffffff7);
  }
  
  /** This method preserves the time on the date, removing the use as first option.
   * The time MUST be with the same timezone as the expected database
   * Should be used only when you REALLY knwow what you are doing.
   */
  public void setUpdateDateExtended(Date _updateDate)
  {
    this.updateDate = _updateDate;
    this.__flagsMod |= 8;
    this.__flagsNul = (short) (_updateDate == null?
    this.__flagsNul | 8:this.__flagsNul & 0xfffffff7);
  }
  
  public void setNullUpdateDate()
  {
    this.updateDate = null;
    this.__flagsMod |= 8;
    this.__flagsNul |= 8;
  }
  
  public boolean isNullUpdateDate()
  {
    return (this.__flagsNul & 8) != 0;
  }
  
  public String getUpdateUser()
  {
    if(updateUser == null)
    {
        return "";
    }    
      
    if(updateUser.equals("null"))
    {
        return "";
    }
    return this.updateUser;
  }
  
  public void setUpdateUser(String _updateUser)
  {
    this.updateUser = _updateUser;
    this.__flagsMod |= 16;
    this.__flagsNul = (short) (_updateUser == null?
    this.__flagsNul | 16:this.__flagsNul & 0xffffffef);
  }
  
  public void setNullUpdateUser()
  {
    this.updateUser = null;
    this.__flagsMod |= 16;
    this.__flagsNul |= 16;
  }
  
  public boolean isNullUpdateUser()
  {
    return (this.__flagsNul & 16) != 0;
  }
  
  public String getUpdateProgram()
  {
    if(updateProgram == null)
    {
        return "";
    }    
      
    if(updateProgram.equals("null"))
    {
        return "";
    }
    return this.updateProgram;
  }
  
  public void setUpdateProgram(String _updateProgram)
  {
    this.updateProgram = _updateProgram;
    this.__flagsMod |= 32;
    this.__flagsNul = (short) (_updateProgram == null?
    this.__flagsNul | 32:this.__flagsNul & 0xffffffdf);
  }
  
  public void setNullUpdateProgram()
  {
    this.updateProgram = null;
    this.__flagsMod |= 32;
    this.__flagsNul |= 32;
  }
  
  public boolean isNullUpdateProgram()
  {
    return (this.__flagsNul & 32) != 0;
  }
  
  public long getOptimistLock()
  {
    return this.optimistLock;
  }
  
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    this.__flagsMod |= 64;
    this.__flagsNul &= 0xffffffbf;
  }
  
  public void setNullOptimistLock()
  {
    this.optimistLock = 0;
    this.__flagsMod |= 64;
    this.__flagsNul |= 64;
  }
  
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  
  public boolean isNullOptimistLock()
  {
    return (this.__flagsNul & 64) != 0;
  }
  
  public long getCodMedida()
  {
    return this.codMedida;
  }
  
  public void setCodMedida(long _codMedida)
  {
    this.codMedida = _codMedida;
    this.__flagsMod |= 128;
    this.__flagsNul &= 0xffffff7f;
  }
  
  public void setNullCodMedida()
  {
    this.codMedida = 0;
    this.__flagsMod |= 128;
    this.__flagsNul |= 128;
  }
  
  public static double sumCodMedida(Connection _connection, String _where) throws SQLException{
    return sumByCriteria(_connection, _where, "COD_MEDIDA");
  }
  
  public boolean isNullCodMedida()
  {
    return (this.__flagsNul & 128) != 0;
  }
  
  public double getValMaxAma()
  {
    return this.valMaxAma;
  }
  
  public void setValMaxAma(double _valMaxAma)
  {
    this.valMaxAma = _valMaxAma;
    this.__flagsMod |= 256;
    this.__flagsNul &= 0xfffffeff;
  }
  
  public void setNullValMaxAma()
  {
    this.valMaxAma = 0.0;
    this.__flagsMod |= 256;
    this.__flagsNul |= 256;
  }
  
  public static double sumValMaxAma(Connection _connection, String _where) throws SQLException{
    return sumByCriteria(_connection, _where, "VAL_MAX_AMA");
  }
  
  public boolean isNullValMaxAma()
  {
    return (this.__flagsNul & 256) != 0;
  }
  
  public double getValMaxRoj()
  {
    return this.valMaxRoj;
  }
  
  public void setValMaxRoj(double _valMaxRoj)
  {
    this.valMaxRoj = _valMaxRoj;
    this.__flagsMod |= 512;
    this.__flagsNul &= 0xfffffdff;
  }
  
  public void setNullValMaxRoj()
  {
    this.valMaxRoj = 0.0;
    this.__flagsMod |= 512;
    this.__flagsNul |= 512;
  }
  
  public static double sumValMaxRoj(Connection _connection, String _where) throws SQLException{
    return sumByCriteria(_connection, _where, "VAL_MAX_ROJ");
  }
  
  public boolean isNullValMaxRoj()
  {
    return (this.__flagsNul & 512) != 0;
  }
  
  public double getValMinAma()
  {
    return this.valMinAma;
  }
  
  public void setValMinAma(double _valMinAma)
  {
    this.valMinAma = _valMinAma;
    this.__flagsMod |= 1024;
    this.__flagsNul &= 0xfffffbff;
  }
  
  public void setNullValMinAma()
  {
    this.valMinAma = 0.0;
    this.__flagsMod |= 1024;
    this.__flagsNul |= 1024;
  }
  
  public static double sumValMinAma(Connection _connection, String _where) throws SQLException{
    return sumByCriteria(_connection, _where, "VAL_MIN_AMA");
  }
  
  public boolean isNullValMinAma()
  {
    return (this.__flagsNul & 1024) != 0;
  }
  
  public double getValMinRoj()
  {
    return this.valMinRoj;
  }
  
  public void setValMinRoj(double _valMinRoj)
  {
    this.valMinRoj = _valMinRoj;
    this.__flagsMod |= 2048;
    this.__flagsNul &= 0xfffff7ff;
  }
  
  public void setNullValMinRoj()
  {
    this.valMinRoj = 0.0;
    this.__flagsMod |= 2048;
    this.__flagsNul |= 2048;
  }
  
  public static double sumValMinRoj(Connection _connection, String _where) throws SQLException{
    return sumByCriteria(_connection, _where, "VAL_MIN_ROJ");
  }
  
  public boolean isNullValMinRoj()
  {
    return (this.__flagsNul & 2048) != 0;
  }
  
   /**
 * Generates a copy of the current object.
 * @return The new object
 */
public CenmanInvAlarmPuntosMed copy()
  {
    CenmanInvAlarmPuntosMed newObj = new CenmanInvAlarmPuntosMed();
    
    if( (this.__flagsNul & 1) != 0)
    {
      newObj.setNullIdAlarmPm();
    }
    else
    {
      newObj.setIdAlarmPm(getIdAlarmPm());
    }
    
    if( (this.__flagsNul & 2) != 0)
    {
      newObj.setNullIdSecuencialInventario();
    }
    else
    {
      newObj.setIdSecuencialInventario(getIdSecuencialInventario());
    }
    
    if( (this.__flagsNul & 4) != 0)
    {
      newObj.setNullCreateDate();
    }
    else
    {
      newObj.setCreateDate(getCreateDate());
    }
    
    if( (this.__flagsNul & 8) != 0)
    {
      newObj.setNullUpdateDate();
    }
    else
    {
      newObj.setUpdateDate(getUpdateDate());
    }
    
    if( (this.__flagsNul & 16) != 0)
    {
      newObj.setNullUpdateUser();
    }
    else
    {
      newObj.setUpdateUser(getUpdateUser());
    }
    
    if( (this.__flagsNul & 32) != 0)
    {
      newObj.setNullUpdateProgram();
    }
    else
    {
      newObj.setUpdateProgram(getUpdateProgram());
    }
    
    if( (this.__flagsNul & 64) != 0)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(getOptimistLock());
    }
    
    if( (this.__flagsNul & 128) != 0)
    {
      newObj.setNullCodMedida();
    }
    else
    {
      newObj.setCodMedida(getCodMedida());
    }
    
    if( (this.__flagsNul & 256) != 0)
    {
      newObj.setNullValMaxAma();
    }
    else
    {
      newObj.setValMaxAma(getValMaxAma());
    }
    
    if( (this.__flagsNul & 512) != 0)
    {
      newObj.setNullValMaxRoj();
    }
    else
    {
      newObj.setValMaxRoj(getValMaxRoj());
    }
    
    if( (this.__flagsNul & 1024) != 0)
    {
      newObj.setNullValMinAma();
    }
    else
    {
      newObj.setValMinAma(getValMinAma());
    }
    
    if( (this.__flagsNul & 2048) != 0)
    {
      newObj.setNullValMinRoj();
    }
    else
    {
      newObj.setValMinRoj(getValMinRoj());
    }
  
    return newObj;
  }
   /** resets the modified flags of the object */
  protected void resetModifiedFlags()
  {
    this.__flagsMod &= 0xfffffffe;
    this.__flagsMod &= 0xfffffffd;
    this.__flagsMod &= 0xfffffffb;
    this.__flagsMod &= 0xfffffff7;
    this.__flagsMod &= 0xffffffef;
    this.__flagsMod &= 0xffffffdf;
    this.__flagsMod &= 0xffffffbf;
    this.__flagsMod &= 0xffffff7f;
    this.__flagsMod &= 0xfffffeff;
    this.__flagsMod &= 0xfffffdff;
    this.__flagsMod &= 0xfffffbff;
    this.__flagsMod &= 0xfffff7ff;
  }

  /** sets the modified flags in all the attributes */
  protected void setModifiedFlags()
  {
    this.__flagsMod |= 0x00000001;
    this.__flagsMod |= 0x00000002;
    this.__flagsMod |= 0x00000004;
    this.__flagsMod |= 0x00000008;
    this.__flagsMod |= 0x00000010;
    this.__flagsMod |= 0x00000020;
    this.__flagsMod |= 0x00000040;
    this.__flagsMod |= 0x00000080;
    this.__flagsMod |= 0x00000100;
    this.__flagsMod |= 0x00000200;
    this.__flagsMod |= 0x00000400;
    this.__flagsMod |= 0x00000800;
  }
  /**
 * Insert a new CENMAN_INV_ALARM_PUNTOS_MED  with the current object in the Database
 * Only the modified attributes are sent with the SQL statement.
 * @param _connection Connection used to execute the SQL statement
 * @return true if successful
 * @throws SQLException when there is an error with the database
 */
public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(185);
    StringBuffer strValues = new StringBuffer(11 * 3 + 3);
    char cFirstTime = ' ';
    
    if ((__flagsMod & 1) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_ALARM_PM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 2) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("ID_SECUENCIAL_INVENTARIO");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 4) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("CREATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 8) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 16) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_USER");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 32) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 128) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("COD_MEDIDA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 256) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("VAL_MAX_AMA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 512) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("VAL_MAX_ROJ");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 1024) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("VAL_MIN_AMA");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 2048) != 0)
    {
      strColumns.append(cFirstTime);
      strColumns.append('\"');
      strColumns.append("VAL_MIN_ROJ");
      strColumns.append('\"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    /* The OPTIMIST_LOCK is always inserted, regardless the field modifications ! */
    strColumns.append(cFirstTime);
    strColumns.append('\"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('\"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(51 +
    strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO ");
    strSentence.append("CENMAN_INV_ALARM_PUNTOS_MED");
    strSentence.append("(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      
      if ((__flagsMod & 1) != 0)
      {
        if ((__flagsNul & 1) != 0)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idAlarmPm);
        }
        iIndex++;
      }
      if ((__flagsMod & 2) != 0)
      {
        if ((__flagsNul & 2) != 0)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, idSecuencialInventario);
        }
        iIndex++;
      }
      if ((__flagsMod & 4) != 0)
      {
        if ((__flagsNul & 4) != 0)
        {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
        }
        iIndex++;
      }
      if ((__flagsMod & 8) != 0)
      {
        if ((__flagsNul & 8) != 0)
        {
          ps.setNull(iIndex, java.sql.Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
        }
        iIndex++;
      }
      if ((__flagsMod & 16) != 0)
      {
        if ((__flagsNul & 16) != 0)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, updateUser);
        }
        iIndex++;
      }
      if ((__flagsMod & 32) != 0)
      {
        if ((__flagsNul & 32) != 0)
        {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex, updateProgram);
        }
        iIndex++;
      }
      if ((__flagsMod & 128) != 0)
      {
        if ((__flagsNul & 128) != 0)
        {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex, codMedida);
        }
        iIndex++;
      }
      if ((__flagsMod & 256) != 0)
      {
        if ((__flagsNul & 256) != 0)
        {
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, valMaxAma);
        }
        iIndex++;
      }
      if ((__flagsMod & 512) != 0)
      {
        if ((__flagsNul & 512) != 0)
        {
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, valMaxRoj);
        }
        iIndex++;
      }
      if ((__flagsMod & 1024) != 0)
      {
        if ((__flagsNul & 1024) != 0)
        {
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, valMinAma);
        }
        iIndex++;
      }
      if ((__flagsMod & 2048) != 0)
      {
        if ((__flagsNul & 2048) != 0)
        {
          ps.setNull(iIndex, java.sql.Types.DOUBLE);
        }
        else
        {
          ps.setDouble(iIndex, valMinRoj);
        }
        iIndex++;
      }
      
      ps.setLong(iIndex, 1);
      // set the default OPTIMIST_LOCK
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }
  /**
 * Insert a new CENMAN_INV_ALARM_PUNTOS_MED  with the current object in the Database
 * ALL THE ATTRIBUTES ARE SENT IN THE SQL
 * @param _connection Connection used to execute the SQL statement
 * @return true if successful
 * @throws SQLException when there is an error with the database
 */
public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      
      if ((__flagsNul & 1) != 0)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, idAlarmPm);
      }
      iIndex++;
      if ((__flagsNul & 2) != 0)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, idSecuencialInventario);
      }
      iIndex++;
      if ((__flagsNul & 4) != 0)
      {
        ps.setNull(iIndex, java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
      }
      iIndex++;
      if ((__flagsNul & 8) != 0)
      {
        ps.setNull(iIndex, java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
      }
      iIndex++;
      if ((__flagsNul & 16) != 0)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;
      if ((__flagsNul & 32) != 0)
      {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;
      if ((__flagsNul & 128) != 0)
      {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex, codMedida);
      }
      iIndex++;
      if ((__flagsNul & 256) != 0)
      {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, valMaxAma);
      }
      iIndex++;
      if ((__flagsNul & 512) != 0)
      {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, valMaxRoj);
      }
      iIndex++;
      if ((__flagsNul & 1024) != 0)
      {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, valMinAma);
      }
      iIndex++;
      if ((__flagsNul & 2048) != 0)
      {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      }
      else
      {
        ps.setDouble(iIndex, valMinRoj);
      }
      iIndex++;
      
        ps.setLong(iIndex, 1);
      // set the default OPTIMIST_LOCK
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    resetModifiedFlags();
    return true;
  }
  /**
 * Update values in the CENMAN_INV_ALARM_PUNTOS_MED  table.
 * Only the modified fields are sent in the SQL statement
 * @param _connection Connection used for executing the SQL statement
 * @return true if successful
 * @throws SQLException when there is an error with the database
 * @throws GcgcCorruptedRegisterException when the OPTIMIST_LOCK has been
 * modified in the database.
 */
public boolean update(Connection _connection) throws SQLException,
  GcgcCorruptedRegisterException
  {
    // Only generate the SQL when the object has modifications
    StringBuffer strSet = new StringBuffer(209);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if ((__flagsMod & 1) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_ALARM_PM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 2) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_INVENTARIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 4) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 8) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 16) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 32) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 128) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_MEDIDA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 256) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("VAL_MAX_AMA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 512) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("VAL_MAX_ROJ");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 1024) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("VAL_MIN_AMA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 2048) != 0)
    {
      strSet.append(cFirstTime);
      strSet.append("VAL_MIN_ROJ");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // The OPTIMIST_LOCK field is always updated !
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(79 +
      strSet.length());
      strSentence.append("UPDATE ");
      strSentence.append("CENMAN_INV_ALARM_PUNTOS_MED");
      strSentence.append(" SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_ALARM_PM=?");
      strSentence.append(" AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        
        if ((__flagsMod & 1) != 0)
        {
          if ((__flagsNul & 1) != 0)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idAlarmPm);
          }
          iIndex++;
        }
        if ((__flagsMod & 2) != 0)
        {
          if ((__flagsNul & 2) != 0)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, idSecuencialInventario);
          }
          iIndex++;
        }
        if ((__flagsMod & 4) != 0)
        {
          if ((__flagsNul & 4) != 0)
          {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
          }
          iIndex++;
        }
        if ((__flagsMod & 8) != 0)
        {
          if ((__flagsNul & 8) != 0)
          {
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
          }
          iIndex++;
        }
        if ((__flagsMod & 16) != 0)
        {
          if ((__flagsNul & 16) != 0)
          {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, updateUser);
          }
          iIndex++;
        }
        if ((__flagsMod & 32) != 0)
        {
          if ((__flagsNul & 32) != 0)
          {
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex, updateProgram);
          }
          iIndex++;
        }
        if ((__flagsMod & 128) != 0)
        {
          if ((__flagsNul & 128) != 0)
          {
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex, codMedida);
          }
          iIndex++;
        }
        if ((__flagsMod & 256) != 0)
        {
          if ((__flagsNul & 256) != 0)
          {
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, valMaxAma);
          }
          iIndex++;
        }
        if ((__flagsMod & 512) != 0)
        {
          if ((__flagsNul & 512) != 0)
          {
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, valMaxRoj);
          }
          iIndex++;
        }
        if ((__flagsMod & 1024) != 0)
        {
          if ((__flagsNul & 1024) != 0)
          {
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, valMinAma);
          }
          iIndex++;
        }
        if ((__flagsMod & 2048) != 0)
        {
          if ((__flagsNul & 2048) != 0)
          {
            psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
          }
          else
          {
            psUpdate.setDouble(iIndex, valMinRoj);
          }
          iIndex++;
        }
        if(optimistLock < 99)
        {
          lNextOptimistLock = optimistLock + 1;
        }
        else
        {
          lNextOptimistLock = 1;
        }
        // Set the optimistlock, causing an update count error if it was
        // updated by another process
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        // PRIMARY KEYS
        psUpdate.setLong(iIndex, idAlarmPm);
        iIndex++;
        
        psUpdate.setLong(iIndex, optimistLock);
        
        if (psUpdate.executeUpdate() == 0)
        {
          /* If no row has been updated, an OPTIMISTLOCK exception occurred, probably
          *  because the record was modified by other process/transaction.
          */
          throw new GcgcCorruptedRegisterException(
              "No rows updated in table "+"CENMAN_INV_ALARM_PUNTOS_MED");
        }
      }
      finally
      {
        if (psUpdate != null)
        {
          psUpdate.close();
        }
      }
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }
  /**
 * Delete a CENMAN_INV_ALARM_PUNTOS_MED  from the database.
 * It uses the PRIMARY KEY of the table as WHERE clause
 * @param _connection Connection used for executing the SQL statement
 * @return true if successful
 * @throws SQLException when there is an error with the database
 * @throws GcgcCorruptedRegisterException when the OPTIMIST_LOCK has been
 * modified in the database.
 */
public boolean delete(Connection _connection) throws SQLException,
  GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      
      ps.setLong(iIndex, idAlarmPm);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0)
      {
        /*
        * If no row has been updated, an OPTIMISTLOCK exception occurred, probably
        * because the record was modified by other process/transaction.
        */
        
        throw new GcgcCorruptedRegisterException(
        "No rows updated in table "+"CENMAN_INV_ALARM_PUNTOS_MED");
      }
    }
    finally
    {
      if (ps != null)
      {
        ps.close();
      }
    }
    // none field is reset after a delete
    setModifiedFlags();
    return true;
  }
  /**
 * Reads a CENMAN_INV_ALARM_PUNTOS_MED  from the table.
 * @param _connection Connection used to execute the reading SQL statement
 * @param _idAlarmPm contains the value for the idAlarmPm attribute
 * @return the persistent object or null if it does not exists
 * @throws SQLException when there is an error with the database
 */
public static CenmanInvAlarmPuntosMed read(Connection _connection, long _idAlarmPm) throws SQLException
  {
    CenmanInvAlarmPuntosMed refCenmanInvAlarmPuntosMed = new CenmanInvAlarmPuntosMed();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idAlarmPm);
    iIndex++;
    
    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCenmanInvAlarmPuntosMed.loadResultSet(rs);
    }
    else
    {
      refCenmanInvAlarmPuntosMed = null;
    }
    ps.close();
    return refCenmanInvAlarmPuntosMed;
  }
  /**
 * Loads the CENMAN_INV_ALARM_PUNTOS_MED  attributes with the current row from
 * the database
 * @param _rs result set to be loaded
 * @throws SQLException when there is an error with the database
 */
public void loadResultSet(ResultSet _rs) throws SQLException
  {
    idAlarmPm = _rs.getLong("ID_ALARM_PM");
    this.__flagsNul = (short) (_rs.wasNull()?
    this.__flagsNul | 1:this.__flagsNul & 0xfffffffe);
    idSecuencialInventario = _rs.getLong("ID_SECUENCIAL_INVENTARIO");
    this.__flagsNul = (short) (_rs.wasNull()?
    this.__flagsNul | 2:this.__flagsNul & 0xfffffffd);
    if (_rs.getDate("CREATE_DATE") != null)
    {
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
    {
      createDate = null;
    }
    this.__flagsNul = (short) (_rs.wasNull()?
    this.__flagsNul | 4:this.__flagsNul & 0xfffffffb);
    if (_rs.getDate("UPDATE_DATE") != null)
    {
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else
    {
      updateDate = null;
    }
    this.__flagsNul = (short) (_rs.wasNull()?
    this.__flagsNul | 8:this.__flagsNul & 0xfffffff7);
    updateUser = _rs.getString("UPDATE_USER");
    this.__flagsNul = (short) (_rs.wasNull()?
    this.__flagsNul | 16:this.__flagsNul & 0xffffffef);
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.__flagsNul = (short) (_rs.wasNull()?
    this.__flagsNul | 32:this.__flagsNul & 0xffffffdf);
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.__flagsNul = (short) (_rs.wasNull()?
    this.__flagsNul | 64:this.__flagsNul & 0xffffffbf);
    codMedida = _rs.getLong("COD_MEDIDA");
    this.__flagsNul = (short) (_rs.wasNull()?
    this.__flagsNul | 128:this.__flagsNul & 0xffffff7f);
    valMaxAma = _rs.getDouble("VAL_MAX_AMA");
    this.__flagsNul = (short) (_rs.wasNull()?
    this.__flagsNul | 256:this.__flagsNul & 0xfffffeff);
    valMaxRoj = _rs.getDouble("VAL_MAX_ROJ");
    this.__flagsNul = (short) (_rs.wasNull()?
    this.__flagsNul | 512:this.__flagsNul & 0xfffffdff);
    valMinAma = _rs.getDouble("VAL_MIN_AMA");
    this.__flagsNul = (short) (_rs.wasNull()?
    this.__flagsNul | 1024:this.__flagsNul & 0xfffffbff);
    valMinRoj = _rs.getDouble("VAL_MIN_ROJ");
    this.__flagsNul = (short) (_rs.wasNull()?
    this.__flagsNul | 2048:this.__flagsNul & 0xfffff7ff);
    resetModifiedFlags();
  }
  /**
 * Search for CENMAN_INV_ALARM_PUNTOS_MED object.
 * @param _connection Connection used to execute the reading SQL statement
 * @param _where expresion to be used as SQL Where Clause. Send name columns in
 * a explicit way. If nothing should be in the WHERE clause, send empty String
 * @param _sort columns to sort the result. Send name columns in
 * a explicit way. If no order, send empty String.
 * @return a collection with the CENMAN_INV_ALARM_PUNTOS_MED 
 * objects found
 * @throws SQLException when there is an error with the database
 */
public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM " +
    "CENMAN_INV_ALARM_PUNTOS_MED" +
    " ";
    if (_where != null && (_where.trim()).length() > 0)
    {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && (_sort.trim()).length() > 0)
    {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanInvAlarmPuntosMedes = new Vector();
    
    while (ls_rs.next())
    {
      CenmanInvAlarmPuntosMed myCenmanInvAlarmPuntosMed = new CenmanInvAlarmPuntosMed();
      myCenmanInvAlarmPuntosMed.loadResultSet(ls_rs);
      myCenmanInvAlarmPuntosMedes.addElement(myCenmanInvAlarmPuntosMed);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanInvAlarmPuntosMedes;
  }
  /**
 * Search for CENMAN_INV_ALARM_PUNTOS_MED object.
 * @param _connection Connection used to execute the reading SQL statement
 * @param _where expresion to be used as SQL Where Clause. Send name columns in
 * a explicit way. If nothing should be in the WHERE clause, send empty String
 * @param _sort columns to sort the result. Send name columns in
 * a explicit way. If no order, send empty String.
 * @return an iterator to iterate over a sql result set.
 * @throws SQLException when there is an error with the database
 */
public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
  throws SQLException
  {
    String query = "SELECT * FROM " +
    "CENMAN_INV_ALARM_PUNTOS_MED" +
    " ";
    if (_where != null && (_where.trim()).length() > 0)
    {
      query += "WHERE " + _where + " ";
    }
    if (_sort != null && (_sort.trim()).length() > 0)
    {
      query += " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmanInvAlarmPuntosMedes = new SQLIterator(ls_rs);
    return itCenmanInvAlarmPuntosMedes;
  }
  /**
 * Counts for CENMAN_INV_ALARM_PUNTOS_MED objects.
 * @param _connection Connection used to execute the reading SQL statement
 * @param _where to be used as SQL Where Clause. Send name columns in
 * a explicit way. If nothing should be in the WHERE clause, send empty String
 * @return The number of records matched by the _where expression
 * @throws SQLException when there is an error with the database
 */
public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " +
    "CENMAN_INV_ALARM_PUNTOS_MED" +
    " ";
    if (_where != null && (_where.trim()).length() > 0)
    {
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
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
        {
        String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " +
      "CENMAN_INV_ALARM_PUNTOS_MED" +
      " ";
      if (_where != null && (_where.trim()).length() > 0)
        {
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
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
        {
        String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " +
      "CENMAN_INV_ALARM_PUNTOS_MED" +
      " ";
      if (_where != null && (_where.trim()).length() > 0)
        {
        query += "WHERE " + _where + " ";
        }
        Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if (ls_rs.next()) {
        obj_result = ls_rs.getObject("CALCULATION");
        if (obj_result instanceof BigDecimal) {
          obj_result = Double.valueOf(((BigDecimal) obj_result).doubleValue());
        } else if (obj_result instanceof Timestamp) {
          obj_result = new Date(((Timestamp) obj_result).getTime());
        }
      }

      ls_rs.close();
      myStatement.close();
      return obj_result;
      }

    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MAX");
    }

    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
        return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
    
  /**
 * Obtains a new id that could be used in this primary key.
 * @param _connection Active database Connection
 * @throws SQLException when there is an error with the database
 */
public void newId(Connection _connection) throws SQLException
  {
    setIdAlarmPm(SequenceGeneratorManager.getInstance().getDefaultGenerator().
    getSequence("CENMAN_SEQ_INV_ALARM_PUNTOS_ME", this.getClass().getName(), _connection));
  }
  /**
 * Obtains a new id using a connection taken from the pool.
 * @throws SQLException if there is an error reading the tables
 */
public void newId() throws SQLException
    {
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
  
  
  
    /**    * Implementation of interface ISQLIterator    *    */
   protected static class SQLIterator implements ISQLIterator
   {
   ResultSet rs;
boolean ne;
   public SQLIterator(ResultSet _rs) throws SQLException
    {
    rs = _rs;
    ne = rs.next();
    }
   public boolean hasNext() throws SQLException
    {
return ne;
}
   public Object next() throws SQLException
    {
if (hasNext())
{
   CenmanInvAlarmPuntosMed myCenmanInvAlarmPuntosMed = new CenmanInvAlarmPuntosMed();
   myCenmanInvAlarmPuntosMed.loadResultSet(rs);
   ne = rs.next();
   return myCenmanInvAlarmPuntosMed;
}
else
{
throw new NoSuchElementException();
}
}
   public void close() throws SQLException
    {
    rs.getStatement().close();
rs.close();
}
}
}
