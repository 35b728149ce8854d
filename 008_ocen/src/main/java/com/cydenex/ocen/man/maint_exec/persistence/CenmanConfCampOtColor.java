package com.cydenex.ocen.man.maint_exec.persistence;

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
 * This class represents the CENMAN_CONF_CAMP_OT_COLOR table.
 */
public class CenmanConfCampOtColor
{
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_CONF_CAMP_OT_COLOR(" +
                                               "ID_CONFIG_CAMP_OT_COL," +
                                               "COD_COLUMN," +
                                               "COD_CAMPO," +
                                               "COLOR," +
                                               "CONDITION," +
                                               "ID_OPER_CONDITION," +
                                               "DESCRIPCION," +
                                               "CREATE_DATE," +
                                               "UPDATE_DATE," +
                                               "UPDATE_USER," +
                                               "UPDATE_PROGRAM," +
                                               "ID_SECUENCIAL_ELEMENTOS," +
                                               "COLOR_FUENTE," +
                                               "OPTIMIST_LOCK" +
                                               ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

  private static final String SQL_DELETE = "DELETE FROM CENMAN_CONF_CAMP_OT_COLOR WHERE ID_CONFIG_CAMP_OT_COL=? AND OPTIMIST_LOCK=?";

  private static final String SQL_READ = "SELECT * FROM CENMAN_CONF_CAMP_OT_COLOR WHERE ID_CONFIG_CAMP_OT_COL=?";


  private long idConfigCampOtCol;
  private boolean idConfigCampOtColNull=true;
  private boolean idConfigCampOtColModified=false;

  private String codColumn;
  private boolean codColumnNull=true;
  private boolean codColumnModified=false;

  private String codCampo;
  private boolean codCampoNull=true;
  private boolean codCampoModified=false;

  private String color;
  private boolean colorNull=true;
  private boolean colorModified=false;

  private String condition;
  private boolean conditionNull=true;
  private boolean conditionModified=false;

  private String idOperCondition;
  private boolean idOperConditionNull=true;
  private boolean idOperConditionModified=false;

  private String descripcion;
  private boolean descripcionNull=true;
  private boolean descripcionModified=false;

  private Date createDate;
  private boolean createDateNull=true;
  private boolean createDateModified=false;

  private Date updateDate;
  private boolean updateDateNull=true;
  private boolean updateDateModified=false;

  private String updateUser;
  private boolean updateUserNull=true;
  private boolean updateUserModified=false;

  private String updateProgram;
  private boolean updateProgramNull=true;
  private boolean updateProgramModified=false;

  private long optimistLock;
  private boolean optimistLockNull=true;
  private boolean optimistLockModified=false;

  private long idSecuencialElementos;
  private boolean idSecuencialElementosNull=true;
  private boolean idSecuencialElementosModified=false;

  private String colorFuente;
  private boolean colorFuenteNull=true;
  private boolean colorFuenteModified=false;


  /**
   * Returns the idConfigCampOtCol attribute
   * 
   * @return the idConfigCampOtCol attribute
   */
  public long getIdConfigCampOtCol()
  {
    return idConfigCampOtCol;
  }

  /**
   * Sets the idConfigCampOtCol attribute
   * 
   * @param _idConfigCampOtCol value to assign to the attribute
   */
  public void setIdConfigCampOtCol(long _idConfigCampOtCol)
  {
    idConfigCampOtCol = _idConfigCampOtCol;
    idConfigCampOtColModified = true;
    idConfigCampOtColNull = false;
  }

  /**
   * Sets the idConfigCampOtCol attribute to null
   * 
   */
  public void setNullIdConfigCampOtCol()
  {
    idConfigCampOtCol = 0L;
    idConfigCampOtColModified = true;
    idConfigCampOtColNull = true;
  }

  /**
   * Return the sum of idConfigCampOtCol of all objects in database, that accomplish
   * the condition passed as parameter.
   * 
   * @param _connection	the connection to be used
   * @param _where WHERE clause
   * @exception SQLException Standard JDBC exception
   * @return the sum of all objects
   */

  public static double sumIdConfigCampOtCol(Connection _connection, String _where) throws SQLException {
    return sumByCriteria( _connection, _where, "ID_CONFIG_CAMP_OT_COL");
  }

  /**
   * Checks if the attribute is null.
   * 
   * @return true if null, false if not.
   */  
  public boolean isNullIdConfigCampOtCol()
  {
    return idConfigCampOtColNull;
  }

  /**
   * Returns the codColumn attribute
   * 
   * @return the codColumn attribute
   */
  public String getCodColumn()
  {
    if(codColumn==null)
    {
      return "";
    }
    else
    {
      if(codColumn.equals("null"))
      {
        return "";
      }
      else
      {
        return codColumn;
      }
    }
  }

  /**
   * Sets the codColumn attribute
   * 
   * @param _codColumn value to assign to the attribute
   */
  public void setCodColumn(String _codColumn)
  {
    codColumn = _codColumn;
    codColumnModified = true;
    codColumnNull = (codColumn==null);
  }

  /**
   * Sets the codColumn attribute to null
   * 
   */
  public void setNullCodColumn()
  {
    codColumn = null;
    codColumnModified = true;
    codColumnNull = true;
  }

  /**
   * Checks if the attribute is null.
   * 
   * @return true if null, false if not.
   */  
  public boolean isNullCodColumn()
  {
    return codColumnNull;
  }

  /**
   * Returns the codCampo attribute
   * 
   * @return the codCampo attribute
   */
  public String getCodCampo()
  {
    if(codCampo==null)
    {
      return "";
    }
    else
    {
      if(codCampo.equals("null"))
      {
        return "";
      }
      else
      {
        return codCampo;
      }
    }
  }

  /**
   * Sets the codCampo attribute
   * 
   * @param _codCampo value to assign to the attribute
   */
  public void setCodCampo(String _codCampo)
  {
    codCampo = _codCampo;
    codCampoModified = true;
    codCampoNull = (codCampo==null);
  }

  /**
   * Sets the codCampo attribute to null
   * 
   */
  public void setNullCodCampo()
  {
    codCampo = null;
    codCampoModified = true;
    codCampoNull = true;
  }

  /**
   * Checks if the attribute is null.
   * 
   * @return true if null, false if not.
   */  
  public boolean isNullCodCampo()
  {
    return codCampoNull;
  }

  /**
   * Returns the color attribute
   * 
   * @return the color attribute
   */
  public String getColor()
  {
    if(color==null)
    {
      return "";
    }
    else
    {
      if(color.equals("null"))
      {
        return "";
      }
      else
      {
        return color;
      }
    }
  }

  /**
   * Sets the color attribute
   * 
   * @param _color value to assign to the attribute
   */
  public void setColor(String _color)
  {
    color = _color;
    colorModified = true;
    colorNull = (color==null);
  }

  /**
   * Sets the color attribute to null
   * 
   */
  public void setNullColor()
  {
    color = null;
    colorModified = true;
    colorNull = true;
  }

  /**
   * Checks if the attribute is null.
   * 
   * @return true if null, false if not.
   */  
  public boolean isNullColor()
  {
    return colorNull;
  }

  /**
   * Returns the condition attribute
   * 
   * @return the condition attribute
   */
  public String getCondition()
  {
    if(condition==null)
    {
      return "";
    }
    else
    {
      if(condition.equals("null"))
      {
        return "";
      }
      else
      {
        return condition;
      }
    }
  }

  /**
   * Sets the condition attribute
   * 
   * @param _condition value to assign to the attribute
   */
  public void setCondition(String _condition)
  {
    condition = _condition;
    conditionModified = true;
    conditionNull = (condition==null);
  }

  /**
   * Sets the condition attribute to null
   * 
   */
  public void setNullCondition()
  {
    condition = null;
    conditionModified = true;
    conditionNull = true;
  }

  /**
   * Checks if the attribute is null.
   * 
   * @return true if null, false if not.
   */  
  public boolean isNullCondition()
  {
    return conditionNull;
  }

  /**
   * Returns the idOperCondition attribute
   * 
   * @return the idOperCondition attribute
   */
  public String getIdOperCondition()
  {
    if(idOperCondition==null)
    {
      return "";
    }
    else
    {
      if(idOperCondition.equals("null"))
      {
        return "";
      }
      else
      {
        return idOperCondition;
      }
    }
  }

  /**
   * Sets the idOperCondition attribute
   * 
   * @param _idOperCondition value to assign to the attribute
   */
  public void setIdOperCondition(String _idOperCondition)
  {
    idOperCondition = _idOperCondition;
    idOperConditionModified = true;
    idOperConditionNull = (idOperCondition==null);
  }

  /**
   * Sets the idOperCondition attribute to null
   * 
   */
  public void setNullIdOperCondition()
  {
    idOperCondition = null;
    idOperConditionModified = true;
    idOperConditionNull = true;
  }

  /**
   * Checks if the attribute is null.
   * 
   * @return true if null, false if not.
   */  
  public boolean isNullIdOperCondition()
  {
    return idOperConditionNull;
  }

  /**
   * Returns the descripcion attribute
   * 
   * @return the descripcion attribute
   */
  public String getDescripcion()
  {
    if(descripcion==null)
    {
      return "";
    }
    else
    {
      if(descripcion.equals("null"))
      {
        return "";
      }
      else
      {
        return descripcion;
      }
    }
  }

  /**
   * Sets the descripcion attribute
   * 
   * @param _descripcion value to assign to the attribute
   */
  public void setDescripcion(String _descripcion)
  {
    descripcion = _descripcion;
    descripcionModified = true;
    descripcionNull = (descripcion==null);
  }

  /**
   * Sets the descripcion attribute to null
   * 
   */
  public void setNullDescripcion()
  {
    descripcion = null;
    descripcionModified = true;
    descripcionNull = true;
  }

  /**
   * Checks if the attribute is null.
   * 
   * @return true if null, false if not.
   */  
  public boolean isNullDescripcion()
  {
    return descripcionNull;
  }

  /**
   * Returns the createDate attribute.
   * 
   * @return the createDate attribute
   */
  public Date getCreateDate()
  {
    return createDate;
  }

  /**
   * Sets the createDate attribute. Only date, without time.
   * 
   * @param _createDate value to assign to the attribute
   */
  public void setCreateDate(Date _createDate)
  {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    createDateModified = true;
    createDateNull = (createDate==null);
  }

  /**
   * Sets the createDate attribute. With date and time.
   * 
   * @param _createDate value to assign to the attribute
   */

  public void setCreateDateExtended(Date _createDate)
  {
    createDate = _createDate;
    createDateModified = true;
    createDateNull = (createDate==null);
  }

  /**
   * Sets the createDate attribute to null
   * 
   */
  public void setNullCreateDate()
  {
    createDate = null;
    createDateModified = true;
    createDateNull = true;
  }

  /**
   * Checks if the attribute is null.
   * 
   * @return true if null, false if not.
   */  
  public boolean isNullCreateDate()
  {
    return createDateNull;
  }

  /**
   * Returns the updateDate attribute.
   * 
   * @return the updateDate attribute
   */
  public Date getUpdateDate()
  {
    return updateDate;
  }

  /**
   * Sets the updateDate attribute. Only date, without time.
   * 
   * @param _updateDate value to assign to the attribute
   */
  public void setUpdateDate(Date _updateDate)
  {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    updateDateModified = true;
    updateDateNull = (updateDate==null);
  }

  /**
   * Sets the updateDate attribute. With date and time.
   * 
   * @param _updateDate value to assign to the attribute
   */

  public void setUpdateDateExtended(Date _updateDate)
  {
    updateDate = _updateDate;
    updateDateModified = true;
    updateDateNull = (updateDate==null);
  }

  /**
   * Sets the updateDate attribute to null
   * 
   */
  public void setNullUpdateDate()
  {
    updateDate = null;
    updateDateModified = true;
    updateDateNull = true;
  }

  /**
   * Checks if the attribute is null.
   * 
   * @return true if null, false if not.
   */  
  public boolean isNullUpdateDate()
  {
    return updateDateNull;
  }

  /**
   * Returns the updateUser attribute
   * 
   * @return the updateUser attribute
   */
  public String getUpdateUser()
  {
    if(updateUser==null)
    {
      return "";
    }
    else
    {
      if(updateUser.equals("null"))
      {
        return "";
      }
      else
      {
        return updateUser;
      }
    }
  }

  /**
   * Sets the updateUser attribute
   * 
   * @param _updateUser value to assign to the attribute
   */
  public void setUpdateUser(String _updateUser)
  {
    updateUser = _updateUser;
    updateUserModified = true;
    updateUserNull = (updateUser==null);
  }

  /**
   * Sets the updateUser attribute to null
   * 
   */
  public void setNullUpdateUser()
  {
    updateUser = null;
    updateUserModified = true;
    updateUserNull = true;
  }

  /**
   * Checks if the attribute is null.
   * 
   * @return true if null, false if not.
   */  
  public boolean isNullUpdateUser()
  {
    return updateUserNull;
  }

  /**
   * Returns the updateProgram attribute
   * 
   * @return the updateProgram attribute
   */
  public String getUpdateProgram()
  {
    if(updateProgram==null)
    {
      return "";
    }
    else
    {
      if(updateProgram.equals("null"))
      {
        return "";
      }
      else
      {
        return updateProgram;
      }
    }
  }

  /**
   * Sets the updateProgram attribute
   * 
   * @param _updateProgram value to assign to the attribute
   */
  public void setUpdateProgram(String _updateProgram)
  {
    updateProgram = _updateProgram;
    updateProgramModified = true;
    updateProgramNull = (updateProgram==null);
  }

  /**
   * Sets the updateProgram attribute to null
   * 
   */
  public void setNullUpdateProgram()
  {
    updateProgram = null;
    updateProgramModified = true;
    updateProgramNull = true;
  }

  /**
   * Checks if the attribute is null.
   * 
   * @return true if null, false if not.
   */  
  public boolean isNullUpdateProgram()
  {
    return updateProgramNull;
  }

  /**
   * Returns the optimistLock attribute
   * 
   * @return the optimistLock attribute
   */
  public long getOptimistLock()
  {
    return optimistLock;
  }

  /**
   * Sets the optimistLock attribute
   * 
   * @param _optimistLock value to assign to the attribute
   */
  public void setOptimistLock(long _optimistLock)
  {
    optimistLock = _optimistLock;
    optimistLockModified = true;
    optimistLockNull = false;
  }

  /**
   * Sets the optimistLock attribute to null
   * 
   */
  public void setNullOptimistLock()
  {
    optimistLock = 0L;
    optimistLockModified = true;
    optimistLockNull = true;
  }

  /**
   * Return the sum of optimistLock of all objects in database, that accomplish
   * the condition passed as parameter.
   * 
   * @param _connection	the connection to be used
   * @param _where WHERE clause
   * @exception SQLException Standard JDBC exception
   * @return the sum of all objects
   */

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria( _connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Checks if the attribute is null.
   * 
   * @return true if null, false if not.
   */  
  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  /**
   * Returns the idSecuencialElementos attribute
   * 
   * @return the idSecuencialElementos attribute
   */
  public long getIdSecuencialElementos()
  {
    return idSecuencialElementos;
  }

  /**
   * Sets the idSecuencialElementos attribute
   * 
   * @param _idSecuencialElementos value to assign to the attribute
   */
  public void setIdSecuencialElementos(long _idSecuencialElementos)
  {
    idSecuencialElementos = _idSecuencialElementos;
    idSecuencialElementosModified = true;
    idSecuencialElementosNull = false;
  }

  /**
   * Sets the idSecuencialElementos attribute to null
   * 
   */
  public void setNullIdSecuencialElementos()
  {
    idSecuencialElementos = 0L;
    idSecuencialElementosModified = true;
    idSecuencialElementosNull = true;
  }

  /**
   * Return the sum of idSecuencialElementos of all objects in database, that accomplish
   * the condition passed as parameter.
   * 
   * @param _connection	the connection to be used
   * @param _where WHERE clause
   * @exception SQLException Standard JDBC exception
   * @return the sum of all objects
   */

  public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
    return sumByCriteria( _connection, _where, "ID_SECUENCIAL_ELEMENTOS");
  }

  /**
   * Checks if the attribute is null.
   * 
   * @return true if null, false if not.
   */  
  public boolean isNullIdSecuencialElementos()
  {
    return idSecuencialElementosNull;
  }

  /**
   * Returns the colorFuente attribute
   * 
   * @return the colorFuente attribute
   */
  public String getColorFuente()
  {
    if(colorFuente==null)
    {
      return "";
    }
    else
    {
      if(colorFuente.equals("null"))
      {
        return "";
      }
      else
      {
        return colorFuente;
      }
    }
  }

  /**
   * Sets the colorFuente attribute
   * 
   * @param _colorFuente value to assign to the attribute
   */
  public void setColorFuente(String _colorFuente)
  {
    colorFuente = _colorFuente;
    colorFuenteModified = true;
    colorFuenteNull = (colorFuente==null);
  }

  /**
   * Sets the colorFuente attribute to null
   * 
   */
  public void setNullColorFuente()
  {
    colorFuente = null;
    colorFuenteModified = true;
    colorFuenteNull = true;
  }

  /**
   * Checks if the attribute is null.
   * 
   * @return true if null, false if not.
   */  
  public boolean isNullColorFuente()
  {
    return colorFuenteNull;
  }


  /**
   * Copies this instance into a new one
   * 
   * @return the new instance
   */
  public CenmanConfCampOtColor copy()
  {
    CenmanConfCampOtColor newObj = new CenmanConfCampOtColor();

    if (this.idConfigCampOtColNull)
    {
      newObj.setNullIdConfigCampOtCol();
    }
    else
    {
      newObj.setIdConfigCampOtCol(this.getIdConfigCampOtCol());
    }

    if (this.codColumnNull)
    {
      newObj.setNullCodColumn();
    }
    else
    {
      newObj.setCodColumn(this.getCodColumn());
    }

    if (this.codCampoNull)
    {
      newObj.setNullCodCampo();
    }
    else
    {
      newObj.setCodCampo(this.getCodCampo());
    }

    if (this.colorNull)
    {
      newObj.setNullColor();
    }
    else
    {
      newObj.setColor(this.getColor());
    }

    if (this.conditionNull)
    {
      newObj.setNullCondition();
    }
    else
    {
      newObj.setCondition(this.getCondition());
    }

    if (this.idOperConditionNull)
    {
      newObj.setNullIdOperCondition();
    }
    else
    {
      newObj.setIdOperCondition(this.getIdOperCondition());
    }

    if (this.descripcionNull)
    {
      newObj.setNullDescripcion();
    }
    else
    {
      newObj.setDescripcion(this.getDescripcion());
    }

    if (this.createDateNull)
    {
      newObj.setNullCreateDate();
    }
    else
    {
      newObj.setCreateDate(this.getCreateDate());
    }

    if (this.updateDateNull)
    {
      newObj.setNullUpdateDate();
    }
    else
    {
      newObj.setUpdateDate(this.getUpdateDate());
    }

    if (this.updateUserNull)
    {
      newObj.setNullUpdateUser();
    }
    else
    {
      newObj.setUpdateUser(this.getUpdateUser());
    }

    if (this.updateProgramNull)
    {
      newObj.setNullUpdateProgram();
    }
    else
    {
      newObj.setUpdateProgram(this.getUpdateProgram());
    }

    if (this.optimistLockNull)
    {
      newObj.setNullOptimistLock();
    }
    else
    {
      newObj.setOptimistLock(this.getOptimistLock());
    }

    if (this.idSecuencialElementosNull)
    {
      newObj.setNullIdSecuencialElementos();
    }
    else
    {
      newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());
    }

    if (this.colorFuenteNull)
    {
      newObj.setNullColorFuente();
    }
    else
    {
      newObj.setColorFuente(this.getColorFuente());
    }

    return newObj;
  }


  /**
   * Resets the modification flags for all the fields
   */
  protected void resetModifiedFlags()
  {
    idConfigCampOtColModified=false;
    codColumnModified=false;
    codCampoModified=false;
    colorModified=false;
    conditionModified=false;
    idOperConditionModified=false;
    descripcionModified=false;
    createDateModified=false;
    updateDateModified=false;
    updateUserModified=false;
    updateProgramModified=false;
    optimistLockModified=false;
    idSecuencialElementosModified=false;
    colorFuenteModified=false;
  }

  /**
   * Sets the modification flags for all the fields
   */
  protected void setModifiedFlags()
  {
    idConfigCampOtColModified=true;
    codColumnModified=true;
    codCampoModified=true;
    colorModified=true;
    conditionModified=true;
    idOperConditionModified=true;
    descripcionModified=true;
    createDateModified=true;
    updateDateModified=true;
    updateUserModified=true;
    updateProgramModified=true;
    optimistLockModified=true;
    idSecuencialElementosModified=true;
    colorFuenteModified=true;
  }

  /**
   * Insert current instance in database, using only the columns with attributes
   * with modification flag set to true.
   * 
   * @param _connection Connection to database
   * @throws SQLException Any error ocurred when executing update SQL.
   * @return true
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns=new StringBuffer(219);
    StringBuffer strValues=new StringBuffer(42);
    char cFirstTime=' ';

    if (this.idConfigCampOtColModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_CONFIG_CAMP_OT_COL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }


    if (this.codColumnModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_COLUMN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }


    if (this.codCampoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_CAMPO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }


    if (this.colorModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COLOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }


    if (this.conditionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CONDITION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }


    if (this.idOperConditionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_OPER_CONDITION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }


    if (this.descripcionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DESCRIPCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }


    if (this.createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }


    if (this.updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }


    if (this.updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }


    if (this.updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }


    if (this.idSecuencialElementosModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_SECUENCIAL_ELEMENTOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }


    if (this.colorFuenteModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COLOR_FUENTE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
    }

    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime=',';

    StringBuffer strSentence=new StringBuffer(49+strColumns.length()+strValues.length());

    strSentence.append("INSERT INTO CENMAN_CONF_CAMP_OT_COLOR(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;

    int iIndex=1;

    try 
    {
      ps = _connection.prepareStatement(strSentence.toString());

      if (this.idConfigCampOtColModified)
      {
        if (this.idConfigCampOtColNull)
        {
          ps.setNull(iIndex++,java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex++,this.idConfigCampOtCol);
        }
      }

      if (this.codColumnModified)
      {
        if (this.codColumnNull)
        {
          ps.setNull(iIndex++,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex++,this.codColumn);
        }
      }

      if (this.codCampoModified)
      {
        if (this.codCampoNull)
        {
          ps.setNull(iIndex++,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex++,this.codCampo);
        }
      }

      if (this.colorModified)
      {
        if (this.colorNull)
        {
          ps.setNull(iIndex++,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex++,this.color);
        }
      }

      if (this.conditionModified)
      {
        if (this.conditionNull)
        {
          ps.setNull(iIndex++,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex++,this.condition);
        }
      }

      if (this.idOperConditionModified)
      {
        if (this.idOperConditionNull)
        {
          ps.setNull(iIndex++,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex++,this.idOperCondition);
        }
      }

      if (this.descripcionModified)
      {
        if (this.descripcionNull)
        {
          ps.setNull(iIndex++,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex++,this.descripcion);
        }
      }

      if (this.createDateModified)
      {
        if (this.createDateNull)
        {
          ps.setNull(iIndex++,java.sql.Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex++,new Timestamp(this.createDate.getTime()));
        }
      }

      if (this.updateDateModified)
      {
        if (this.updateDateNull)
        {
          ps.setNull(iIndex++,java.sql.Types.DATE);
        }
        else
        {
          ps.setTimestamp(iIndex++,new Timestamp(this.updateDate.getTime()));
        }
      }

      if (this.updateUserModified)
      {
        if (this.updateUserNull)
        {
          ps.setNull(iIndex++,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex++,this.updateUser);
        }
      }

      if (this.updateProgramModified)
      {
        if (this.updateProgramNull)
        {
          ps.setNull(iIndex++,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex++,this.updateProgram);
        }
      }

      if (this.idSecuencialElementosModified)
      {
        if (this.idSecuencialElementosNull)
        {
          ps.setNull(iIndex++,java.sql.Types.NUMERIC);
        }
        else
        {
          ps.setLong(iIndex++,this.idSecuencialElementos);
        }
      }

      if (this.colorFuenteModified)
      {
        if (this.colorFuenteNull)
        {
          ps.setNull(iIndex++,java.sql.Types.VARCHAR);
        }
        else
        {
          ps.setString(iIndex++,this.colorFuente);
        }
      }

      ps.setLong(iIndex++,1);
      this.setOptimistLock(1);

      ps.executeUpdate();

    }
    finally
    {
      if (ps!=null)
      {
        ps.close();
      }
    }

    resetModifiedFlags();
    return true;
  }

  /**
   * Insert current instance in database, using all the columns.
   * 
   * @param _connection Connection to database
   * @throws SQLException Any error ocurred when executing update SQL.
   * @return true
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {

    PreparedStatement ps = null;

    int iIndex=1;

    try 
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (this.idConfigCampOtColNull)
      {
        ps.setNull(iIndex++,java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex++,this.idConfigCampOtCol);
      }
      if (this.codColumnNull)
      {
        ps.setNull(iIndex++,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex++,this.codColumn);
      }
      if (this.codCampoNull)
      {
        ps.setNull(iIndex++,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex++,this.codCampo);
      }
      if (this.colorNull)
      {
        ps.setNull(iIndex++,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex++,this.color);
      }
      if (this.conditionNull)
      {
        ps.setNull(iIndex++,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex++,this.condition);
      }
      if (this.idOperConditionNull)
      {
        ps.setNull(iIndex++,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex++,this.idOperCondition);
      }
      if (this.descripcionNull)
      {
        ps.setNull(iIndex++,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex++,this.descripcion);
      }
      if (this.createDateNull)
      {
        ps.setNull(iIndex++,java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex++,new Timestamp(this.createDate.getTime()));
      }
      if (this.updateDateNull)
      {
        ps.setNull(iIndex++,java.sql.Types.DATE);
      }
      else
      {
        ps.setTimestamp(iIndex++,new Timestamp(this.updateDate.getTime()));
      }
      if (this.updateUserNull)
      {
        ps.setNull(iIndex++,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex++,this.updateUser);
      }
      if (this.updateProgramNull)
      {
        ps.setNull(iIndex++,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex++,this.updateProgram);
      }
      if (this.idSecuencialElementosNull)
      {
        ps.setNull(iIndex++,java.sql.Types.NUMERIC);
      }
      else
      {
        ps.setLong(iIndex++,this.idSecuencialElementos);
      }
      if (this.colorFuenteNull)
      {
        ps.setNull(iIndex++,java.sql.Types.VARCHAR);
      }
      else
      {
        ps.setString(iIndex++,this.colorFuente);
      }

      ps.setLong(iIndex++,1);
      this.setOptimistLock(1);

      ps.executeUpdate();
    }
    finally
    {
      if (ps!=null)
      {
        ps.close();
      }
    }

    resetModifiedFlags();
    return true;
  }

  /**
   * Update current instance in database, using only the columns with attributes
   * with modification flag set to true.
   * 
   * @param _connection Connection to database
   * @throws SQLException Any error ocurred when executing update SQL.
   * @throws GcgcCorruptedRegisterException Optimist lock error found
   * @return true
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet=new StringBuffer(247);
    char cFirstTime=' ';
    boolean hasColumnToUpdate=false;
    long lNextOptimistLock=1;

    if (this.idConfigCampOtColModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_CONFIG_CAMP_OT_COL");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (this.codColumnModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_COLUMN");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (this.codCampoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_CAMPO");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (this.colorModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COLOR");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (this.conditionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CONDITION");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (this.idOperConditionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_OPER_CONDITION");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (this.descripcionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("DESCRIPCION");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (this.createDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (this.updateDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (this.updateUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (this.updateProgramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (this.idSecuencialElementosModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_ELEMENTOS");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    if (this.colorFuenteModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COLOR_FUENTE");
      strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    }

    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");

    if (hasColumnToUpdate)
    {
      StringBuffer strSentence=new StringBuffer(87+strSet.length());
      strSentence.append("UPDATE CENMAN_CONF_CAMP_OT_COLOR SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_CONFIG_CAMP_OT_COL=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;

      int iIndex=1;

      try 
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        if (this.idConfigCampOtColModified)
        {
          if (this.idConfigCampOtColNull)
          {
            psUpdate.setNull(iIndex++,java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex++,this.idConfigCampOtCol);
          }
        }

        if (this.codColumnModified)
        {
          if (this.codColumnNull)
          {
            psUpdate.setNull(iIndex++,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex++,this.codColumn);
          }
        }

        if (this.codCampoModified)
        {
          if (this.codCampoNull)
          {
            psUpdate.setNull(iIndex++,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex++,this.codCampo);
          }
        }

        if (this.colorModified)
        {
          if (this.colorNull)
          {
            psUpdate.setNull(iIndex++,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex++,this.color);
          }
        }

        if (this.conditionModified)
        {
          if (this.conditionNull)
          {
            psUpdate.setNull(iIndex++,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex++,this.condition);
          }
        }

        if (this.idOperConditionModified)
        {
          if (this.idOperConditionNull)
          {
            psUpdate.setNull(iIndex++,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex++,this.idOperCondition);
          }
        }

        if (this.descripcionModified)
        {
          if (this.descripcionNull)
          {
            psUpdate.setNull(iIndex++,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex++,this.descripcion);
          }
        }

        if (this.createDateModified)
        {
          if (this.createDateNull)
          {
            psUpdate.setNull(iIndex++,java.sql.Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex++,new Timestamp(this.createDate.getTime()));
          }
        }

        if (this.updateDateModified)
        {
          if (this.updateDateNull)
          {
            psUpdate.setNull(iIndex++,java.sql.Types.DATE);
          }
          else
          {
            psUpdate.setTimestamp(iIndex++,new Timestamp(this.updateDate.getTime()));
          }
        }

        if (this.updateUserModified)
        {
          if (this.updateUserNull)
          {
            psUpdate.setNull(iIndex++,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex++,this.updateUser);
          }
        }

        if (this.updateProgramModified)
        {
          if (this.updateProgramNull)
          {
            psUpdate.setNull(iIndex++,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex++,this.updateProgram);
          }
        }

        if (this.idSecuencialElementosModified)
        {
          if (this.idSecuencialElementosNull)
          {
            psUpdate.setNull(iIndex++,java.sql.Types.NUMERIC);
          }
          else
          {
            psUpdate.setLong(iIndex++,this.idSecuencialElementos);
          }
        }

        if (this.colorFuenteModified)
        {
          if (this.colorFuenteNull)
          {
            psUpdate.setNull(iIndex++,java.sql.Types.VARCHAR);
          }
          else
          {
            psUpdate.setString(iIndex++,this.colorFuente);
          }
        }

        if (optimistLock<99)
        {
          lNextOptimistLock=(optimistLock+1);
        }
        else
        {
          lNextOptimistLock=1;
        }

        psUpdate.setLong(iIndex++,lNextOptimistLock);

        psUpdate.setLong(iIndex++,this.idConfigCampOtCol);

        psUpdate.setLong(iIndex++,this.optimistLock);

        if (psUpdate.executeUpdate()==0)
        {
          throw (new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CONF_CAMP_OT_COLOR"));
        }
      }
      finally
      {
        if (psUpdate!=null)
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
   * Delete current instance in database, checking before to modify if it has
   * been changed by other process its optimist lock 
   * 
   * @param _connection Connection to database
   * @exception SQLException Any error ocurred when executing delete SQL.
   * @throws GcgcCorruptedRegisterException Optimist lock error found
   * @return true
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps  = null;

    int iIndex=1;

    try 
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex++,this.idConfigCampOtCol);
      ps.setLong(iIndex++,this.optimistLock);
      if (ps.executeUpdate()==0)
      {
        throw (new GcgcCorruptedRegisterException("No rows updated in table CENMAN_CONF_CAMP_OT_COLOR"));
      }
    }
    finally
    {
      if (ps!=null) { ps.close(); }
    }

    setModifiedFlags();
    return true;
  }

  /**
   * Static creator. Read an instance of CenmanConfCampOtColor
   * from the data base with the primary key as a whole
   * passed as parameter.
   * 
   * @param _connection	the connection to be used
   * @param _idConfigCampOtCol Table's ID_CONFIG_CAMP_OT_COL primary key attribute.
   * @exception SQLException Standard JDBC exception
   * @return the instance searched.
   */
  public static CenmanConfCampOtColor read (Connection _connection,long _idConfigCampOtCol) throws SQLException
  {
    CenmanConfCampOtColor refCenmanConfCampOtColor = new CenmanConfCampOtColor();

    PreparedStatement ps  = null;
    int iIndex=1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex++,_idConfigCampOtCol);

    ResultSet rs  = ps.executeQuery();

    if (rs.next())
    {
      refCenmanConfCampOtColor.loadResultSet(rs);
    }
    else
    {
      refCenmanConfCampOtColor = null;
    }
    ps.close();

    return refCenmanConfCampOtColor;
  }

  /**
   * Loads data into the instance from a JDBC ResultSet.
   * Used internally and by the search static method.
   * 
   * @param _rs JDBC ResultSet to read.
   * @exception SQLException Standard JDBC exception
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
       
    this.idConfigCampOtCol=_rs.getLong("ID_CONFIG_CAMP_OT_COL");
    this.idConfigCampOtColNull=_rs.wasNull();
       
    this.codColumn=_rs.getString("COD_COLUMN");
    this.codColumnNull=_rs.wasNull();
       
    this.codCampo=_rs.getString("COD_CAMPO");
    this.codCampoNull=_rs.wasNull();
       
    this.color=_rs.getString("COLOR");
    this.colorNull=_rs.wasNull();
       
    this.condition=_rs.getString("CONDITION");
    this.conditionNull=_rs.wasNull();
       
    this.idOperCondition=_rs.getString("ID_OPER_CONDITION");
    this.idOperConditionNull=_rs.wasNull();
       
    this.descripcion=_rs.getString("DESCRIPCION");
    this.descripcionNull=_rs.wasNull();
       
    if (_rs.getDate("CREATE_DATE")!=null)
    {
      this.createDate=new Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else
    {
      this.createDate=null;
    }
    this.createDateNull=_rs.wasNull();
       
    if (_rs.getDate("UPDATE_DATE")!=null)
    {
      this.updateDate=new Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else
    {
      this.updateDate=null;
    }
    this.updateDateNull=_rs.wasNull();
       
    this.updateUser=_rs.getString("UPDATE_USER");
    this.updateUserNull=_rs.wasNull();
       
    this.updateProgram=_rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull=_rs.wasNull();
       
    this.optimistLock=_rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull=_rs.wasNull();
       
    this.idSecuencialElementos=_rs.getLong("ID_SECUENCIAL_ELEMENTOS");
    this.idSecuencialElementosNull=_rs.wasNull();
       
    this.colorFuente=_rs.getString("COLOR_FUENTE");
    this.colorFuenteNull=_rs.wasNull();
    
    resetModifiedFlags();
  }

  /**
   * Static searcher. Generates a Vector instance with CenmanConfCampOtColor 
   * instances read from database, using the conditions
   * and ordering passed as parameters.
   * 
   * @param _connection	the connection to be used
   * @param _where the WHERE clause to be used
   * @param _sort the ORDER BY clause
   * @exception SQLException Standard JDBC exception
   * @return a Vector instance with all CenmanConfCampOtColor instances 
   * read from database,  using the conditions
   * and ordering passed as parameters.
   */
  public static Vector search(Connection _connection,String _where,String _sort) throws SQLException
  {
  
    String query = "SELECT * FROM CENMAN_CONF_CAMP_OT_COLOR ";

    if( (_where!=null) && (_where.trim().length()>0)){
      query += "WHERE " + _where + " ";
    }

    if( (_sort!=null) && (_sort.trim().length()>0)){
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs=myStatement.executeQuery(query);
    Vector myCenmanConfCampOtColores = new Vector();
    CenmanConfCampOtColor myCenmanConfCampOtColor;
    while (ls_rs.next()){
      myCenmanConfCampOtColor = new CenmanConfCampOtColor ();
      myCenmanConfCampOtColor.loadResultSet(ls_rs);
      myCenmanConfCampOtColores.addElement(myCenmanConfCampOtColor);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanConfCampOtColores;
  }

  /**
   * Static searcher. Generates a ISQLIterator instance with CenmanConfCampOtColor
   * instances read from database, using the conditions
   * and ordering passed as parameters.
   * 
   * @param _connection	the connection to be used
   * @param _where the WHERE clause to be used
   * @param _sort the ORDER BY clause
   * @exception SQLException Standard JDBC exception
   * @return a ISQLIterator instance with all CenmanConfCampOtColor instances 
   * read from database,  using the conditions
   * and ordering passed as parameters.
   * 
   * @see ISQLIterator
   */
  public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException
  {
  
    String query = "SELECT * FROM CENMAN_CONF_CAMP_OT_COLOR ";

    if( (_where!=null) && (_where.trim().length()>0)){
      query += "WHERE " + _where + " ";
    }

    if( (_sort!=null) && (_sort.trim().length()>0)){
      query += " ORDER BY " + _sort + " ";
    }

    Statement myStatement = _connection.createStatement();

    ResultSet ls_rs=myStatement.executeQuery(query);
    ISQLIterator itCenmanConfCampOtColores = new SQLIterator(ls_rs);

    return itCenmanConfCampOtColores;
  }

  /**
   * Return the count of objects in database, that accomplish the condition
   * passed as parameter.
   * 
   * @param _connection	the connection to be used
   * @param _where WHERE clause
   * @exception SQLException Standard JDBC exception
   * @return the count of objects in database, that accomplish the condition
   * passed as parameter.
   */
  public static long countByCriteria(Connection _connection,String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_CONF_CAMP_OT_COLOR ";

    if( (_where!=null) && (_where.trim().length()>0)){
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();

    long ll_recordCount;
    ResultSet ls_rs=myStatement.executeQuery(query);  
    ls_rs.next();
    ll_recordCount = ls_rs.getLong("RECORD_COUNT");

    ls_rs.close();
    myStatement.close();

    return ll_recordCount;
  }

  /**
   * Return the sum of an attribute of all objects in database,
   * that accomplish the condition passed as parameter.
   * 
   * @param _connection	the connection to be used
   * @param _where WHERE clause
   * @param _columnName column to be sumatory'ed
   * @exception SQLException Standard JDBC exception
   * @return the sum of an attribute of all objects in database,
   * that accomplish the condition passed as parameter.
   */

  private static double sumByCriteria(Connection _connection,String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_CONF_CAMP_OT_COLOR ";

    if( (_where!=null) && (_where.trim().length()>0)){
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();

    double ld_sumatory;
    ResultSet ls_rs=myStatement.executeQuery(query);  
    ls_rs.next();
    ld_sumatory = ls_rs.getDouble("SUMATORY");

    ls_rs.close();
    myStatement.close();

    return ld_sumatory;
  }

  private static Object functionByCriteria(Connection _connection,String _where, String _columnName, String _function)
    throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_CONF_CAMP_OT_COLOR ";

    if( (_where!=null) && (_where.trim().length()>0)){
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();

    Object obj_result=null;
    ResultSet ls_rs=myStatement.executeQuery(query);  
    if(ls_rs.next()){
      obj_result = ls_rs.getObject("CALCULATION");
      if(obj_result instanceof BigDecimal){
        obj_result=new Double(((BigDecimal)obj_result).doubleValue());
      }else{
        if(obj_result instanceof java.sql.Timestamp){
          obj_result = new Date( ((java.sql.Timestamp)obj_result).getTime() );
        }
      }
    }

    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  public static Object maxByCriteria(Connection _connection,String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  public static Object minByCriteria(Connection _connection,String _where, String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }
        
  /**
   * Obtains a new ID for the table, using SequenceGeneratorManager.
   * 
   * @param _connection	the connection to be used
   * @exception SQLException Standard JDBC exception
   */
  public void newId (Connection _connection) throws SQLException{
    this.setIdConfigCampOtCol(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_CONF_CAMP_OT_COLOR",this.getClass().getName(),_connection));
  }

  /**
   * Obtains a new ID for the table, using SequenceGeneratorManager.
   * 
   * This form opens a SQL Connection with the Pool.
   * 
   * @see newId(Connection)
   * 
   * @exception SQLException Standard JDBC exception
   */
  public void newId () throws SQLException{
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try{
      conn = refPool.getConnection();
      newId(conn);
    }finally{
      if(conn!=null){
        refPool.freeConnection(conn);
      }
    }
  }

  
/**
 * Iterator through a ResultSet
 */

  protected static class SQLIterator implements ISQLIterator {
       
    ResultSet rs;
    boolean ne;

    public SQLIterator (ResultSet _rs) throws SQLException {
      rs=_rs;
      ne=rs.next();
    }

    /**
     * Returns true if the iteration has more elements.
     *
     * @return true if the enumeration contains more elements
     * @see ISQLIterator#hasNext()
     */

    public boolean hasNext() throws SQLException {
      return ne;
    }

    /**
     * Returns the next element of the enumeration.
     *
     * @return next element of the enumeration
     * @exception NoSuchElementException 
     *              iteration has no more elements.
     * @see ISQLIterator#next()
     */

    public Object next() throws SQLException {
      if(this.hasNext()){
        CenmanConfCampOtColor myCenmanConfCampOtColor = new CenmanConfCampOtColor ();
        myCenmanConfCampOtColor.loadResultSet(rs);
        ne=rs.next();
        return myCenmanConfCampOtColor;
      }else{
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes resources associated with this iterator
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
