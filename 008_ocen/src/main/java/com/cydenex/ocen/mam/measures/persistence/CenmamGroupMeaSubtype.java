package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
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

/**
 * Objeto de acceso a la tabla CENMAM_GROUP_MEA_SUBTYPE.
 **/
public class CenmamGroupMeaSubtype
{
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_GROUP_MEA_SUBTYPE(ID_GROUP_MEA_SUBTYPE,ID_GROUP_MEA_PROP,ID_MEASURE,ID_VALUE_TYPE,ACTIVE,VISIBLE,COD_TYPE_SOURCE,ID_FORMULA,FLG_MODIFY,FLG_MAX,FLG_MIN,FLG_NUM_SAMPLES,FLG_CORRECTED,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,DEFAULT_VALUE,ORDER_SUBTYPE,COD_SUBTYPE,ID_FORMULA_VC,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENMAM_GROUP_MEA_SUBTYPE WHERE ID_GROUP_MEA_SUBTYPE=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENMAM_GROUP_MEA_SUBTYPE WHERE ID_GROUP_MEA_SUBTYPE=?";
  /**
   * Constructor vacio
   **/
  public CenmamGroupMeaSubtype()
  {
  }
  //{ Columna ID_GROUP_MEA_SUBTYPE
  /**
   Identificador propio de una propiedad de agrupación de mediable con subtipo
  **/
  private long idGroupMeaSubtype;
  private boolean idGroupMeaSubtypeNull = true;
  private boolean idGroupMeaSubtypeModified = false;
  /*
   * Obtiene el valor de idGroupMeaSubtype.
   * Descripcion del campo: 
   * Identificador propio de una propiedad de agrupación de mediable con subtipo
   * Tipo del campo: Number(8,0) Indica si puede ser null: No
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public long getIdGroupMeaSubtype()
  {
    return this.idGroupMeaSubtype;
  }
  /**
   Modifica el valor de idGroupMeaSubtype.
   Descripcion del campo: 
   Identificador propio de una propiedad de agrupación de mediable con subtipo
   Tipo del campo: Number(8,0) Indica si puede ser null: No
   @param _idGroupMeaSubtype Nuevo valor del campo.
  **/
  public void setIdGroupMeaSubtype(long _idGroupMeaSubtype)
  {
    this.idGroupMeaSubtype = _idGroupMeaSubtype;
    this.idGroupMeaSubtypeModified = true;
    this.idGroupMeaSubtypeNull = false;
  }
  /**
   *  Pone a null idGroupMeaSubtype.
   **/
  public void setNullIdGroupMeaSubtype()
  {
    this.idGroupMeaSubtype = 0; // Valor por defecto si es primitivo
    this.idGroupMeaSubtypeModified = true;
    this.idGroupMeaSubtypeNull = true;
  }
  /**
   *  Suma todos los valores de ID_GROUP_MEA_SUBTYPE que cumplen con 
   *  la condicion.
   *  @param _connection Conexion a la base de datos
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser sumados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   **/
  public static double sumIdGroupMeaSubtype(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_GROUP_MEA_SUBTYPE");
  }
  /**
   Comprueba si el campo idGroupMeaSubtype
   es null
   @return true si idGroupMeaSubtype es null
  **/
  public boolean isNullIdGroupMeaSubtype()
  {
    return this.idGroupMeaSubtypeNull ;
  }
  //}
  //{ Columna ID_GROUP_MEA_PROP
  /**
   Identificador de la propiedad de agrupación
  **/
  private long idGroupMeaProp;
  private boolean idGroupMeaPropNull = true;
  private boolean idGroupMeaPropModified = false;
  /*
   * Obtiene el valor de idGroupMeaProp.
   * Descripcion del campo: 
   * Identificador de la propiedad de agrupación
   * Tipo del campo: Number(8,0) Indica si puede ser null: No
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public long getIdGroupMeaProp()
  {
    return this.idGroupMeaProp;
  }
  /**
   Modifica el valor de idGroupMeaProp.
   Descripcion del campo: 
   Identificador de la propiedad de agrupación
   Tipo del campo: Number(8,0) Indica si puede ser null: No
   @param _idGroupMeaProp Nuevo valor del campo.
  **/
  public void setIdGroupMeaProp(long _idGroupMeaProp)
  {
    this.idGroupMeaProp = _idGroupMeaProp;
    this.idGroupMeaPropModified = true;
    this.idGroupMeaPropNull = false;
  }
  /**
   *  Pone a null idGroupMeaProp.
   **/
  public void setNullIdGroupMeaProp()
  {
    this.idGroupMeaProp = 0; // Valor por defecto si es primitivo
    this.idGroupMeaPropModified = true;
    this.idGroupMeaPropNull = true;
  }
  /**
   *  Suma todos los valores de ID_GROUP_MEA_PROP que cumplen con 
   *  la condicion.
   *  @param _connection Conexion a la base de datos
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser sumados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   **/
  public static double sumIdGroupMeaProp(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_GROUP_MEA_PROP");
  }
  /**
   Comprueba si el campo idGroupMeaProp
   es null
   @return true si idGroupMeaProp es null
  **/
  public boolean isNullIdGroupMeaProp()
  {
    return this.idGroupMeaPropNull ;
  }
  //}
  //{ Columna ID_MEASURE
  /**
   Identificador de la medida
  **/
  private long idMeasure;
  private boolean idMeasureNull = true;
  private boolean idMeasureModified = false;
  /*
   * Obtiene el valor de idMeasure.
   * Descripcion del campo: 
   * Identificador de la medida
   * Tipo del campo: Number(8,0) Indica si puede ser null: No
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public long getIdMeasure()
  {
    return this.idMeasure;
  }
  /**
   Modifica el valor de idMeasure.
   Descripcion del campo: 
   Identificador de la medida
   Tipo del campo: Number(8,0) Indica si puede ser null: No
   @param _idMeasure Nuevo valor del campo.
  **/
  public void setIdMeasure(long _idMeasure)
  {
    this.idMeasure = _idMeasure;
    this.idMeasureModified = true;
    this.idMeasureNull = false;
  }
  /**
   *  Pone a null idMeasure.
   **/
  public void setNullIdMeasure()
  {
    this.idMeasure = 0; // Valor por defecto si es primitivo
    this.idMeasureModified = true;
    this.idMeasureNull = true;
  }
  /**
   *  Suma todos los valores de ID_MEASURE que cumplen con 
   *  la condicion.
   *  @param _connection Conexion a la base de datos
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser sumados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   **/
  public static double sumIdMeasure(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_MEASURE");
  }
  /**
   Comprueba si el campo idMeasure
   es null
   @return true si idMeasure es null
  **/
  public boolean isNullIdMeasure()
  {
    return this.idMeasureNull ;
  }
  //}
  //{ Columna ID_VALUE_TYPE
  /**
   Identificador del tipo de valor
  **/
  private long idValueType;
  private boolean idValueTypeNull = true;
  private boolean idValueTypeModified = false;
  /*
   * Obtiene el valor de idValueType.
   * Descripcion del campo: 
   * Identificador del tipo de valor
   * Tipo del campo: Number(8,0) Indica si puede ser null: No
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public long getIdValueType()
  {
    return this.idValueType;
  }
  /**
   Modifica el valor de idValueType.
   Descripcion del campo: 
   Identificador del tipo de valor
   Tipo del campo: Number(8,0) Indica si puede ser null: No
   @param _idValueType Nuevo valor del campo.
  **/
  public void setIdValueType(long _idValueType)
  {
    this.idValueType = _idValueType;
    this.idValueTypeModified = true;
    this.idValueTypeNull = false;
  }
  /**
   *  Pone a null idValueType.
   **/
  public void setNullIdValueType()
  {
    this.idValueType = 0; // Valor por defecto si es primitivo
    this.idValueTypeModified = true;
    this.idValueTypeNull = true;
  }
  /**
   *  Suma todos los valores de ID_VALUE_TYPE que cumplen con 
   *  la condicion.
   *  @param _connection Conexion a la base de datos
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser sumados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   **/
  public static double sumIdValueType(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_VALUE_TYPE");
  }
  /**
   Comprueba si el campo idValueType
   es null
   @return true si idValueType es null
  **/
  public boolean isNullIdValueType()
  {
    return this.idValueTypeNull ;
  }
  //}
  //{ Columna ACTIVE
  /**
   Indica si la propiedad está activa
  **/
  private boolean active;
  private boolean activeNull = true;
  private boolean activeModified = false;
  /*
   * Obtiene el valor de active.
   * Descripcion del campo: 
   * Indica si la propiedad está activa
   * Tipo del campo: boolean Indica si puede ser null: No
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public boolean getActive()
  {
    return this.active;
  }
  /**
   Modifica el valor de active.
   Descripcion del campo: 
   Indica si la propiedad está activa
   Tipo del campo: boolean Indica si puede ser null: No
   @param _active Nuevo valor del campo.
  **/
  public void setActive(boolean _active)
  {
    this.active = _active;
    this.activeModified = true;
    this.activeNull = false;
  }
  /**
   *  Pone a null active.
   **/
  public void setNullActive()
  {
    this.active = false; // Valor por defecto si es primitivo
    this.activeModified = true;
    this.activeNull = true;
  }
  /**
   *  Suma todos los valores de ACTIVE que cumplen con 
   *  la condicion.
   *  @param _connection Conexion a la base de datos
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser sumados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   **/
  public static double sumActive(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"ACTIVE");
  }
  /**
   Comprueba si el campo active
   es null
   @return true si active es null
  **/
  public boolean isNullActive()
  {
    return this.activeNull ;
  }
  //}
  //{ Columna VISIBLE
  /**
   Indica si la propiedad está visible
  **/
  private boolean visible;
  private boolean visibleNull = true;
  private boolean visibleModified = false;
  /*
   * Obtiene el valor de visible.
   * Descripcion del campo: 
   * Indica si la propiedad está visible
   * Tipo del campo: boolean Indica si puede ser null: No
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public boolean getVisible()
  {
    return this.visible;
  }
  /**
   Modifica el valor de visible.
   Descripcion del campo: 
   Indica si la propiedad está visible
   Tipo del campo: boolean Indica si puede ser null: No
   @param _visible Nuevo valor del campo.
  **/
  public void setVisible(boolean _visible)
  {
    this.visible = _visible;
    this.visibleModified = true;
    this.visibleNull = false;
  }
  /**
   *  Pone a null visible.
   **/
  public void setNullVisible()
  {
    this.visible = false; // Valor por defecto si es primitivo
    this.visibleModified = true;
    this.visibleNull = true;
  }
  /**
   *  Suma todos los valores de VISIBLE que cumplen con 
   *  la condicion.
   *  @param _connection Conexion a la base de datos
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser sumados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   **/
  public static double sumVisible(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"VISIBLE");
  }
  /**
   Comprueba si el campo visible
   es null
   @return true si visible es null
  **/
  public boolean isNullVisible()
  {
    return this.visibleNull ;
  }
  //}
  //{ Columna COD_TYPE_SOURCE
  /**
   Código de la fuente origen del mediable
  **/
  private String codTypeSource;
  private boolean codTypeSourceNull = true;
  private boolean codTypeSourceModified = false;
  /*
   * Obtiene el valor de codTypeSource.
   * Descripcion del campo: 
   * Código de la fuente origen del mediable
   * Tipo del campo: String Indica si puede ser null: Si
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public String getCodTypeSource()
  {
    if (null == this.codTypeSource)
      return "";
    if (this.codTypeSource.equals("null"))
      return "";
    return this.codTypeSource;
  }
  /**
   Modifica el valor de codTypeSource.
   Descripcion del campo: 
   Código de la fuente origen del mediable
   Tipo del campo: String Indica si puede ser null: Si
   @param _codTypeSource Nuevo valor del campo.
  **/
  public void setCodTypeSource(String _codTypeSource)
  {
    this.codTypeSource = _codTypeSource;
    this.codTypeSourceModified = true;
    this.codTypeSourceNull = (null == this.codTypeSource);
  }
  /**
   *  Pone a null codTypeSource.
   **/
  public void setNullCodTypeSource()
  {
    this.codTypeSource = null; // Valor por defecto si es primitivo
    this.codTypeSourceModified = true;
    this.codTypeSourceNull = true;
  }
  /**
   Comprueba si el campo codTypeSource
   es null
   @return true si codTypeSource es null
  **/
  public boolean isNullCodTypeSource()
  {
    return this.codTypeSourceNull ;
  }
  //}
  //{ Columna ID_FORMULA
  /**
   Fórmula a aplicar
  **/
  private long idFormula;
  private boolean idFormulaNull = true;
  private boolean idFormulaModified = false;
  /*
   * Obtiene el valor de idFormula.
   * Descripcion del campo: 
   * Fórmula a aplicar
   * Tipo del campo: Number(8,0) Indica si puede ser null: Si
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public long getIdFormula()
  {
    return this.idFormula;
  }
  /**
   Modifica el valor de idFormula.
   Descripcion del campo: 
   Fórmula a aplicar
   Tipo del campo: Number(8,0) Indica si puede ser null: Si
   @param _idFormula Nuevo valor del campo.
  **/
  public void setIdFormula(long _idFormula)
  {
    this.idFormula = _idFormula;
    this.idFormulaModified = true;
    this.idFormulaNull = false;
  }
  /**
   *  Pone a null idFormula.
   **/
  public void setNullIdFormula()
  {
    this.idFormula = 0; // Valor por defecto si es primitivo
    this.idFormulaModified = true;
    this.idFormulaNull = true;
  }
  /**
   *  Suma todos los valores de ID_FORMULA que cumplen con 
   *  la condicion.
   *  @param _connection Conexion a la base de datos
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser sumados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   **/
  public static double sumIdFormula(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_FORMULA");
  }
  /**
   Comprueba si el campo idFormula
   es null
   @return true si idFormula es null
  **/
  public boolean isNullIdFormula()
  {
    return this.idFormulaNull ;
  }
  //}
  //{ Columna FLG_MODIFY
  /**
   Indica si en valor que devuelve la fórmula es editable
  **/
  private boolean flgModify;
  private boolean flgModifyNull = true;
  private boolean flgModifyModified = false;
  /*
   * Obtiene el valor de flgModify.
   * Descripcion del campo: 
   * Indica si en valor que devuelve la fórmula es editable
   * Tipo del campo: boolean Indica si puede ser null: No
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public boolean getFlgModify()
  {
    return this.flgModify;
  }
  /**
   Modifica el valor de flgModify.
   Descripcion del campo: 
   Indica si en valor que devuelve la fórmula es editable
   Tipo del campo: boolean Indica si puede ser null: No
   @param _flgModify Nuevo valor del campo.
  **/
  public void setFlgModify(boolean _flgModify)
  {
    this.flgModify = _flgModify;
    this.flgModifyModified = true;
    this.flgModifyNull = false;
  }
  /**
   *  Pone a null flgModify.
   **/
  public void setNullFlgModify()
  {
    this.flgModify = false; // Valor por defecto si es primitivo
    this.flgModifyModified = true;
    this.flgModifyNull = true;
  }
  /**
   *  Suma todos los valores de FLG_MODIFY que cumplen con 
   *  la condicion.
   *  @param _connection Conexion a la base de datos
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser sumados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   **/
  public static double sumFlgModify(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"FLG_MODIFY");
  }
  /**
   Comprueba si el campo flgModify
   es null
   @return true si flgModify es null
  **/
  public boolean isNullFlgModify()
  {
    return this.flgModifyNull ;
  }
  //}
  //{ Columna FLG_MAX
  /**
   Indica si en valor máximo que devuelve la fórmula es editable
  **/
  private boolean flgMax;
  private boolean flgMaxNull = true;
  private boolean flgMaxModified = false;
  /*
   * Obtiene el valor de flgMax.
   * Descripcion del campo: 
   * Indica si en valor máximo que devuelve la fórmula es editable
   * Tipo del campo: boolean Indica si puede ser null: No
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public boolean getFlgMax()
  {
    return this.flgMax;
  }
  /**
   Modifica el valor de flgMax.
   Descripcion del campo: 
   Indica si en valor máximo que devuelve la fórmula es editable
   Tipo del campo: boolean Indica si puede ser null: No
   @param _flgMax Nuevo valor del campo.
  **/
  public void setFlgMax(boolean _flgMax)
  {
    this.flgMax = _flgMax;
    this.flgMaxModified = true;
    this.flgMaxNull = false;
  }
  /**
   *  Pone a null flgMax.
   **/
  public void setNullFlgMax()
  {
    this.flgMax = false; // Valor por defecto si es primitivo
    this.flgMaxModified = true;
    this.flgMaxNull = true;
  }
  /**
   *  Suma todos los valores de FLG_MAX que cumplen con 
   *  la condicion.
   *  @param _connection Conexion a la base de datos
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser sumados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   **/
  public static double sumFlgMax(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"FLG_MAX");
  }
  /**
   Comprueba si el campo flgMax
   es null
   @return true si flgMax es null
  **/
  public boolean isNullFlgMax()
  {
    return this.flgMaxNull ;
  }
  //}
  //{ Columna FLG_MIN
  /**
   Indica si en valor mínimo que devuelve la fórmula es editable
  **/
  private boolean flgMin;
  private boolean flgMinNull = true;
  private boolean flgMinModified = false;
  /*
   * Obtiene el valor de flgMin.
   * Descripcion del campo: 
   * Indica si en valor mínimo que devuelve la fórmula es editable
   * Tipo del campo: boolean Indica si puede ser null: No
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public boolean getFlgMin()
  {
    return this.flgMin;
  }
  /**
   Modifica el valor de flgMin.
   Descripcion del campo: 
   Indica si en valor mínimo que devuelve la fórmula es editable
   Tipo del campo: boolean Indica si puede ser null: No
   @param _flgMin Nuevo valor del campo.
  **/
  public void setFlgMin(boolean _flgMin)
  {
    this.flgMin = _flgMin;
    this.flgMinModified = true;
    this.flgMinNull = false;
  }
  /**
   *  Pone a null flgMin.
   **/
  public void setNullFlgMin()
  {
    this.flgMin = false; // Valor por defecto si es primitivo
    this.flgMinModified = true;
    this.flgMinNull = true;
  }
  /**
   *  Suma todos los valores de FLG_MIN que cumplen con 
   *  la condicion.
   *  @param _connection Conexion a la base de datos
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser sumados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   **/
  public static double sumFlgMin(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"FLG_MIN");
  }
  /**
   Comprueba si el campo flgMin
   es null
   @return true si flgMin es null
  **/
  public boolean isNullFlgMin()
  {
    return this.flgMinNull ;
  }
  //}
  //{ Columna FLG_NUM_SAMPLES
  /**
   Indica si el número de muestras es editable
  **/
  private boolean flgNumSamples;
  private boolean flgNumSamplesNull = true;
  private boolean flgNumSamplesModified = false;
  /*
   * Obtiene el valor de flgNumSamples.
   * Descripcion del campo: 
   * Indica si el número de muestras es editable
   * Tipo del campo: boolean Indica si puede ser null: No
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public boolean getFlgNumSamples()
  {
    return this.flgNumSamples;
  }
  /**
   Modifica el valor de flgNumSamples.
   Descripcion del campo: 
   Indica si el número de muestras es editable
   Tipo del campo: boolean Indica si puede ser null: No
   @param _flgNumSamples Nuevo valor del campo.
  **/
  public void setFlgNumSamples(boolean _flgNumSamples)
  {
    this.flgNumSamples = _flgNumSamples;
    this.flgNumSamplesModified = true;
    this.flgNumSamplesNull = false;
  }
  /**
   *  Pone a null flgNumSamples.
   **/
  public void setNullFlgNumSamples()
  {
    this.flgNumSamples = false; // Valor por defecto si es primitivo
    this.flgNumSamplesModified = true;
    this.flgNumSamplesNull = true;
  }
  /**
   *  Suma todos los valores de FLG_NUM_SAMPLES que cumplen con 
   *  la condicion.
   *  @param _connection Conexion a la base de datos
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser sumados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   **/
  public static double sumFlgNumSamples(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"FLG_NUM_SAMPLES");
  }
  /**
   Comprueba si el campo flgNumSamples
   es null
   @return true si flgNumSamples es null
  **/
  public boolean isNullFlgNumSamples()
  {
    return this.flgNumSamplesNull ;
  }
  //}
  //{ Columna FLG_CORRECTED
  /**
   Indica si el valor es editable (corregible). Al ser valor generado por una fórmula, si es corregible muestra unsigned
  **/
  private boolean flgCorrected;
  private boolean flgCorrectedNull = true;
  private boolean flgCorrectedModified = false;
  /*
   * Obtiene el valor de flgCorrected.
   * Descripcion del campo: 
   * Indica si el valor es editable (corregible). Al ser valor generado por una fórmula, si es corregible muestra unsigned
   * Tipo del campo: boolean Indica si puede ser null: No
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public boolean getFlgCorrected()
  {
    return this.flgCorrected;
  }
  /**
   Modifica el valor de flgCorrected.
   Descripcion del campo: 
   Indica si el valor es editable (corregible). Al ser valor generado por una fórmula, si es corregible muestra unsigned
   Tipo del campo: boolean Indica si puede ser null: No
   @param _flgCorrected Nuevo valor del campo.
  **/
  public void setFlgCorrected(boolean _flgCorrected)
  {
    this.flgCorrected = _flgCorrected;
    this.flgCorrectedModified = true;
    this.flgCorrectedNull = false;
  }
  /**
   *  Pone a null flgCorrected.
   **/
  public void setNullFlgCorrected()
  {
    this.flgCorrected = false; // Valor por defecto si es primitivo
    this.flgCorrectedModified = true;
    this.flgCorrectedNull = true;
  }
  /**
   *  Suma todos los valores de FLG_CORRECTED que cumplen con 
   *  la condicion.
   *  @param _connection Conexion a la base de datos
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser sumados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   **/
  public static double sumFlgCorrected(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"FLG_CORRECTED");
  }
  /**
   Comprueba si el campo flgCorrected
   es null
   @return true si flgCorrected es null
  **/
  public boolean isNullFlgCorrected()
  {
    return this.flgCorrectedNull ;
  }
  //}
  //{ Columna CREATE_DATE
  /**
   Fecha en la que se crea el lote
  **/
  private java.sql.Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  /*
   * Obtiene el valor de createDate.
   * Descripcion del campo: 
   * Fecha en la que se crea el lote
   * Tipo del campo: java.sql.Date Indica si puede ser null: No
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public java.sql.Date getCreateDate()
  {
    return this.createDate;
  }
 /**
   Modifica el valor de createDate.
   Descripcion del campo: 
   Fecha en la que se crea el lote
   Tipo del campo: java.sql.Date Indica si puede ser null: No
   La hora se pone a 00. Para conservar la hora usar setCreateDateExtended.
   @param _createDate Nuevo valor del campo.
  **/
  public void setCreateDate(java.sql.Date _createDate)
  {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified = true;
    this.createDateNull = (null == this.createDate);
  }
  /**
   Modifica el valor de createDate conservando la hora.
   @param _createDate Nuevo valor del campo.
   **/
  public void setCreateDateExtended(java.sql.Date _createDate)
  {
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (null == this.createDate);
  }
  /**
   *  Pone a null createDate.
   **/
  public void setNullCreateDate()
  {
    this.createDate = null; // Valor por defecto si es primitivo
    this.createDateModified = true;
    this.createDateNull = true;
  }
  /**
   Comprueba si el campo createDate
   es null
   @return true si createDate es null
  **/
  public boolean isNullCreateDate()
  {
    return this.createDateNull ;
  }
  //}
  //{ Columna UPDATE_DATE
  /**
   Fecha de actualización del registro
  **/
  private java.sql.Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  /*
   * Obtiene el valor de updateDate.
   * Descripcion del campo: 
   * Fecha de actualización del registro
   * Tipo del campo: java.sql.Date Indica si puede ser null: Si
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public java.sql.Date getUpdateDate()
  {
    return this.updateDate;
  }
 /**
   Modifica el valor de updateDate.
   Descripcion del campo: 
   Fecha de actualización del registro
   Tipo del campo: java.sql.Date Indica si puede ser null: Si
   La hora se pone a 00. Para conservar la hora usar setUpdateDateExtended.
   @param _updateDate Nuevo valor del campo.
  **/
  public void setUpdateDate(java.sql.Date _updateDate)
  {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = (null == this.updateDate);
  }
  /**
   Modifica el valor de updateDate conservando la hora.
   @param _updateDate Nuevo valor del campo.
   **/
  public void setUpdateDateExtended(java.sql.Date _updateDate)
  {
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = (null == this.updateDate);
  }
  /**
   *  Pone a null updateDate.
   **/
  public void setNullUpdateDate()
  {
    this.updateDate = null; // Valor por defecto si es primitivo
    this.updateDateModified = true;
    this.updateDateNull = true;
  }
  /**
   Comprueba si el campo updateDate
   es null
   @return true si updateDate es null
  **/
  public boolean isNullUpdateDate()
  {
    return this.updateDateNull ;
  }
  //}
  //{ Columna UPDATE_USER
  /**
   Usuario que actualiza el registro
  **/
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  /*
   * Obtiene el valor de updateUser.
   * Descripcion del campo: 
   * Usuario que actualiza el registro
   * Tipo del campo: String Indica si puede ser null: Si
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public String getUpdateUser()
  {
    if (null == this.updateUser)
      return "";
    if (this.updateUser.equals("null"))
      return "";
    return this.updateUser;
  }
  /**
   Modifica el valor de updateUser.
   Descripcion del campo: 
   Usuario que actualiza el registro
   Tipo del campo: String Indica si puede ser null: Si
   @param _updateUser Nuevo valor del campo.
  **/
  public void setUpdateUser(String _updateUser)
  {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = (null == this.updateUser);
  }
  /**
   *  Pone a null updateUser.
   **/
  public void setNullUpdateUser()
  {
    this.updateUser = null; // Valor por defecto si es primitivo
    this.updateUserModified = true;
    this.updateUserNull = true;
  }
  /**
   Comprueba si el campo updateUser
   es null
   @return true si updateUser es null
  **/
  public boolean isNullUpdateUser()
  {
    return this.updateUserNull ;
  }
  //}
  //{ Columna UPDATE_PROGRAM
  /**
   Programa que actualiza el registro
  **/
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  /*
   * Obtiene el valor de updateProgram.
   * Descripcion del campo: 
   * Programa que actualiza el registro
   * Tipo del campo: String Indica si puede ser null: Si
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public String getUpdateProgram()
  {
    if (null == this.updateProgram)
      return "";
    if (this.updateProgram.equals("null"))
      return "";
    return this.updateProgram;
  }
  /**
   Modifica el valor de updateProgram.
   Descripcion del campo: 
   Programa que actualiza el registro
   Tipo del campo: String Indica si puede ser null: Si
   @param _updateProgram Nuevo valor del campo.
  **/
  public void setUpdateProgram(String _updateProgram)
  {
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull = (null == this.updateProgram);
  }
  /**
   *  Pone a null updateProgram.
   **/
  public void setNullUpdateProgram()
  {
    this.updateProgram = null; // Valor por defecto si es primitivo
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }
  /**
   Comprueba si el campo updateProgram
   es null
   @return true si updateProgram es null
  **/
  public boolean isNullUpdateProgram()
  {
    return this.updateProgramNull ;
  }
  //}
  //{ Columna OPTIMIST_LOCK
  /**
   Contador de actualizaciones del registro incremental
  **/
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  /*
   * Obtiene el valor de optimistLock.
   * Descripcion del campo: 
   * Contador de actualizaciones del registro incremental
   * Tipo del campo: Number(8,0) Indica si puede ser null: No
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public long getOptimistLock()
  {
    return this.optimistLock;
  }
  /**
   Modifica el valor de optimistLock.
   Descripcion del campo: 
   Contador de actualizaciones del registro incremental
   Tipo del campo: Number(8,0) Indica si puede ser null: No
   @param _optimistLock Nuevo valor del campo.
  **/
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }
  /**
   *  Pone a null optimistLock.
   **/
  public void setNullOptimistLock()
  {
    this.optimistLock = 0; // Valor por defecto si es primitivo
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }
  /**
   *  Suma todos los valores de OPTIMIST_LOCK que cumplen con 
   *  la condicion.
   *  @param _connection Conexion a la base de datos
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser sumados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   **/
  public static double sumOptimistLock(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }
  /**
   Comprueba si el campo optimistLock
   es null
   @return true si optimistLock es null
  **/
  public boolean isNullOptimistLock()
  {
    return this.optimistLockNull ;
  }
  //}
  //{ Columna DEFAULT_VALUE
  /**
   valor por defecto del subtipo
  **/
  private double defaultValue;
  private boolean defaultValueNull = true;
  private boolean defaultValueModified = false;
  /*
   * Obtiene el valor de defaultValue.
   * Descripcion del campo: 
   * valor por defecto del subtipo
   * Tipo del campo: Number(12,2) Indica si puede ser null: Si
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public double getDefaultValue()
  {
    return this.defaultValue;
  }
  /**
   Modifica el valor de defaultValue.
   Descripcion del campo: 
   valor por defecto del subtipo
   Tipo del campo: Number(12,2) Indica si puede ser null: Si
   @param _defaultValue Nuevo valor del campo.
  **/
  public void setDefaultValue(double _defaultValue)
  {
    this.defaultValue = _defaultValue;
    this.defaultValueModified = true;
    this.defaultValueNull = false;
  }
  /**
   *  Pone a null defaultValue.
   **/
  public void setNullDefaultValue()
  {
    this.defaultValue = 0.0; // Valor por defecto si es primitivo
    this.defaultValueModified = true;
    this.defaultValueNull = true;
  }
  /**
   *  Suma todos los valores de DEFAULT_VALUE que cumplen con 
   *  la condicion.
   *  @param _connection Conexion a la base de datos
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser sumados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   **/
  public static double sumDefaultValue(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"DEFAULT_VALUE");
  }
  /**
   Comprueba si el campo defaultValue
   es null
   @return true si defaultValue es null
  **/
  public boolean isNullDefaultValue()
  {
    return this.defaultValueNull ;
  }
  //}
  //{ Columna ORDER_SUBTYPE
  /**
   orden de los subtipos
  **/
  private long orderSubtype;
  private boolean orderSubtypeNull = true;
  private boolean orderSubtypeModified = false;
  /*
   * Obtiene el valor de orderSubtype.
   * Descripcion del campo: 
   * orden de los subtipos
   * Tipo del campo: Number(8,0) Indica si puede ser null: Si
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public long getOrderSubtype()
  {
    return this.orderSubtype;
  }
  /**
   Modifica el valor de orderSubtype.
   Descripcion del campo: 
   orden de los subtipos
   Tipo del campo: Number(8,0) Indica si puede ser null: Si
   @param _orderSubtype Nuevo valor del campo.
  **/
  public void setOrderSubtype(long _orderSubtype)
  {
    this.orderSubtype = _orderSubtype;
    this.orderSubtypeModified = true;
    this.orderSubtypeNull = false;
  }
  /**
   *  Pone a null orderSubtype.
   **/
  public void setNullOrderSubtype()
  {
    this.orderSubtype = 0; // Valor por defecto si es primitivo
    this.orderSubtypeModified = true;
    this.orderSubtypeNull = true;
  }
  /**
   *  Suma todos los valores de ORDER_SUBTYPE que cumplen con 
   *  la condicion.
   *  @param _connection Conexion a la base de datos
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser sumados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   **/
  public static double sumOrderSubtype(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"ORDER_SUBTYPE");
  }
  /**
   Comprueba si el campo orderSubtype
   es null
   @return true si orderSubtype es null
  **/
  public boolean isNullOrderSubtype()
  {
    return this.orderSubtypeNull ;
  }
  //}
  //{ Columna COD_SUBTYPE
  /**
   código del subtipo
  **/
  private String codSubtype;
  private boolean codSubtypeNull = true;
  private boolean codSubtypeModified = false;
  /*
   * Obtiene el valor de codSubtype.
   * Descripcion del campo: 
   * código del subtipo
   * Tipo del campo: String Indica si puede ser null: Si
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public String getCodSubtype()
  {
    if (null == this.codSubtype)
      return "";
    if (this.codSubtype.equals("null"))
      return "";
    return this.codSubtype;
  }
  /**
   Modifica el valor de codSubtype.
   Descripcion del campo: 
   código del subtipo
   Tipo del campo: String Indica si puede ser null: Si
   @param _codSubtype Nuevo valor del campo.
  **/
  public void setCodSubtype(String _codSubtype)
  {
    this.codSubtype = _codSubtype;
    this.codSubtypeModified = true;
    this.codSubtypeNull = (null == this.codSubtype);
  }
  /**
   *  Pone a null codSubtype.
   **/
  public void setNullCodSubtype()
  {
    this.codSubtype = null; // Valor por defecto si es primitivo
    this.codSubtypeModified = true;
    this.codSubtypeNull = true;
  }
  /**
   Comprueba si el campo codSubtype
   es null
   @return true si codSubtype es null
  **/
  public boolean isNullCodSubtype()
  {
    return this.codSubtypeNull ;
  }
  //}
  //{ Columna ID_FORMULA_VC
  /**
   fórmula que calcula el valor que identifica al subtipo en un valor compuesto. Se usará esta fórmula para obtener ese código en el proceso 
  **/
  private long idFormulaVc;
  private boolean idFormulaVcNull = true;
  private boolean idFormulaVcModified = false;
  /*
   * Obtiene el valor de idFormulaVc.
   * Descripcion del campo: 
   * fórmula que calcula el valor que identifica al subtipo en un valor compuesto. Se usará esta fórmula para obtener ese código en el proceso 
   * Tipo del campo: Number(8,0) Indica si puede ser null: Si
   * @return el valor del campo. Si el campo que se obtiene es de tipo
   *   primitivo tipo lenguaje Java
   */
  public long getIdFormulaVc()
  {
    return this.idFormulaVc;
  }
  /**
   Modifica el valor de idFormulaVc.
   Descripcion del campo: 
   fórmula que calcula el valor que identifica al subtipo en un valor compuesto. Se usará esta fórmula para obtener ese código en el proceso 
   Tipo del campo: Number(8,0) Indica si puede ser null: Si
   @param _idFormulaVc Nuevo valor del campo.
  **/
  public void setIdFormulaVc(long _idFormulaVc)
  {
    this.idFormulaVc = _idFormulaVc;
    this.idFormulaVcModified = true;
    this.idFormulaVcNull = false;
  }
  /**
   *  Pone a null idFormulaVc.
   **/
  public void setNullIdFormulaVc()
  {
    this.idFormulaVc = 0; // Valor por defecto si es primitivo
    this.idFormulaVcModified = true;
    this.idFormulaVcNull = true;
  }
  /**
   *  Suma todos los valores de ID_FORMULA_VC que cumplen con 
   *  la condicion.
   *  @param _connection Conexion a la base de datos
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser sumados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   **/
  public static double sumIdFormulaVc(Connection _connection, String _where)
    throws SQLException
  {
    return sumByCriteria(_connection,_where,"ID_FORMULA_VC");
  }
  /**
   Comprueba si el campo idFormulaVc
   es null
   @return true si idFormulaVc es null
  **/
  public boolean isNullIdFormulaVc()
  {
    return this.idFormulaVcNull ;
  }
  //}
  //{ Copia
  /**
   Crea una copia del objeto.
   **/
  public CenmamGroupMeaSubtype copy()
  {
    CenmamGroupMeaSubtype newObj = new CenmamGroupMeaSubtype();
    if (this.idGroupMeaSubtypeNull)
      newObj.setNullIdGroupMeaSubtype();
    else
      newObj.setIdGroupMeaSubtype(this.getIdGroupMeaSubtype());
    if (this.idGroupMeaPropNull)
      newObj.setNullIdGroupMeaProp();
    else
      newObj.setIdGroupMeaProp(this.getIdGroupMeaProp());
    if (this.idMeasureNull)
      newObj.setNullIdMeasure();
    else
      newObj.setIdMeasure(this.getIdMeasure());
    if (this.idValueTypeNull)
      newObj.setNullIdValueType();
    else
      newObj.setIdValueType(this.getIdValueType());
    if (this.activeNull)
      newObj.setNullActive();
    else
      newObj.setActive(this.getActive());
    if (this.visibleNull)
      newObj.setNullVisible();
    else
      newObj.setVisible(this.getVisible());
    if (this.codTypeSourceNull)
      newObj.setNullCodTypeSource();
    else
      newObj.setCodTypeSource(this.getCodTypeSource());
    if (this.idFormulaNull)
      newObj.setNullIdFormula();
    else
      newObj.setIdFormula(this.getIdFormula());
    if (this.flgModifyNull)
      newObj.setNullFlgModify();
    else
      newObj.setFlgModify(this.getFlgModify());
    if (this.flgMaxNull)
      newObj.setNullFlgMax();
    else
      newObj.setFlgMax(this.getFlgMax());
    if (this.flgMinNull)
      newObj.setNullFlgMin();
    else
      newObj.setFlgMin(this.getFlgMin());
    if (this.flgNumSamplesNull)
      newObj.setNullFlgNumSamples();
    else
      newObj.setFlgNumSamples(this.getFlgNumSamples());
    if (this.flgCorrectedNull)
      newObj.setNullFlgCorrected();
    else
      newObj.setFlgCorrected(this.getFlgCorrected());
    if (this.createDateNull)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(this.getCreateDate());
    if (this.updateDateNull)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(this.getUpdateDate());
    if (this.updateUserNull)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(this.getUpdateUser());
    if (this.updateProgramNull)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(this.getUpdateProgram());
    if (this.optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(this.getOptimistLock());
    if (this.defaultValueNull)
      newObj.setNullDefaultValue();
    else
      newObj.setDefaultValue(this.getDefaultValue());
    if (this.orderSubtypeNull)
      newObj.setNullOrderSubtype();
    else
      newObj.setOrderSubtype(this.getOrderSubtype());
    if (this.codSubtypeNull)
      newObj.setNullCodSubtype();
    else
      newObj.setCodSubtype(this.getCodSubtype());
    if (this.idFormulaVcNull)
      newObj.setNullIdFormulaVc();
    else
      newObj.setIdFormulaVc(this.getIdFormulaVc());
    return newObj;
  }
  //}
  //{ Metodos internos
  /**
   *  Resetea los flags de modificado a false.
   *  Evita que se insertarn o modifiquen en disco datos que
   *  no haya habido necesidad de cambiar. Si no se
   *  quiere optimizar usar el método setModifiedFlags por lo
   *  que todos los campos se insertaran y actualizaran
   **/
  protected void resetModifiedFlags()
  {
      this.idGroupMeaSubtypeModified = false;
      this.idGroupMeaPropModified = false;
      this.idMeasureModified = false;
      this.idValueTypeModified = false;
      this.activeModified = false;
      this.visibleModified = false;
      this.codTypeSourceModified = false;
      this.idFormulaModified = false;
      this.flgModifyModified = false;
      this.flgMaxModified = false;
      this.flgMinModified = false;
      this.flgNumSamplesModified = false;
      this.flgCorrectedModified = false;
      this.createDateModified = false;
      this.updateDateModified = false;
      this.updateUserModified = false;
      this.updateProgramModified = false;
      this.optimistLockModified = false;
      this.defaultValueModified = false;
      this.orderSubtypeModified = false;
      this.codSubtypeModified = false;
      this.idFormulaVcModified = false;
  }
  /**
   *  Setea todos los flags de modificado a true.
   *  Fuerza siempre la insercion en disco de datos.
   **/
  protected void setModifiedFlags()
  {
      this.idGroupMeaSubtypeModified = true;
      this.idGroupMeaPropModified = true;
      this.idMeasureModified = true;
      this.idValueTypeModified = true;
      this.activeModified = true;
      this.visibleModified = true;
      this.codTypeSourceModified = true;
      this.idFormulaModified = true;
      this.flgModifyModified = true;
      this.flgMaxModified = true;
      this.flgMinModified = true;
      this.flgNumSamplesModified = true;
      this.flgCorrectedModified = true;
      this.createDateModified = true;
      this.updateDateModified = true;
      this.updateUserModified = true;
      this.updateProgramModified = true;
      this.optimistLockModified = true;
      this.defaultValueModified = true;
      this.orderSubtypeModified = true;
      this.codSubtypeModified = true;
      this.idFormulaVcModified = true;
  }
  //}
  //{ Modificadores
  /**
   *  Inserta el objeto en la base de datos.
   *  Solo se insertan los campos seteados por el
   *  usuario. Si el usuario no setea un campo
   *  utilizara el valor por defecto que este
   *  definido.
   *  @param _connection Conexion a la base de datos.
   *  @return true si no ha habido errores.
   *  Se devuelve el valor asignado para el camo boolean.
   **/
  public boolean insert(Connection _connection)
    throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(326);
    StringBuffer strValues = new StringBuffer(66);
    char cFirstTime = ' ';
    if (this.idGroupMeaSubtypeModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_GROUP_MEA_SUBTYPE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idGroupMeaPropModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_GROUP_MEA_PROP");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idMeasureModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_MEASURE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idValueTypeModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_VALUE_TYPE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.activeModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ACTIVE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.visibleModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VISIBLE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codTypeSourceModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_TYPE_SOURCE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idFormulaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_FORMULA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.flgModifyModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLG_MODIFY");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.flgMaxModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLG_MAX");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.flgMinModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLG_MIN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.flgNumSamplesModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLG_NUM_SAMPLES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.flgCorrectedModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLG_CORRECTED");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.defaultValueModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DEFAULT_VALUE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.orderSubtypeModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ORDER_SUBTYPE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.codSubtypeModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_SUBTYPE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idFormulaVcModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_FORMULA_VC");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // El campo optimist lock es obligatorio
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    StringBuffer strSentence = new StringBuffer(48+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENMAM_GROUP_MEA_SUBTYPE(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if (this.idGroupMeaSubtypeModified)
      {
        if(this.idGroupMeaSubtypeNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.idGroupMeaSubtype);
        iIndex++;
      }
      if (this.idGroupMeaPropModified)
      {
        if(this.idGroupMeaPropNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.idGroupMeaProp);
        iIndex++;
      }
      if (this.idMeasureModified)
      {
        if(this.idMeasureNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.idMeasure);
        iIndex++;
      }
      if (this.idValueTypeModified)
      {
        if(this.idValueTypeNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.idValueType);
        iIndex++;
      }
      if (this.activeModified)
      {
        if(this.activeNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
        {
          if (this.active)
            ps.setInt(iIndex,1);
          else
            ps.setInt(iIndex,0);
        }
        iIndex++;
      }
      if (this.visibleModified)
      {
        if(this.visibleNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
        {
          if (this.visible)
            ps.setInt(iIndex,1);
          else
            ps.setInt(iIndex,0);
        }
        iIndex++;
      }
      if (this.codTypeSourceModified)
      {
        if(this.codTypeSourceNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex,this.codTypeSource);
        iIndex++;
      }
      if (this.idFormulaModified)
      {
        if(this.idFormulaNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.idFormula);
        iIndex++;
      }
      if (this.flgModifyModified)
      {
        if(this.flgModifyNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
        {
          if (this.flgModify)
            ps.setInt(iIndex,1);
          else
            ps.setInt(iIndex,0);
        }
        iIndex++;
      }
      if (this.flgMaxModified)
      {
        if(this.flgMaxNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
        {
          if (this.flgMax)
            ps.setInt(iIndex,1);
          else
            ps.setInt(iIndex,0);
        }
        iIndex++;
      }
      if (this.flgMinModified)
      {
        if(this.flgMinNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
        {
          if (this.flgMin)
            ps.setInt(iIndex,1);
          else
            ps.setInt(iIndex,0);
        }
        iIndex++;
      }
      if (this.flgNumSamplesModified)
      {
        if(this.flgNumSamplesNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
        {
          if (this.flgNumSamples)
            ps.setInt(iIndex,1);
          else
            ps.setInt(iIndex,0);
        }
        iIndex++;
      }
      if (this.flgCorrectedModified)
      {
        if(this.flgCorrectedNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
        {
          if (this.flgCorrected)
            ps.setInt(iIndex,1);
          else
            ps.setInt(iIndex,0);
        }
        iIndex++;
      }
      if (this.createDateModified)
      {
        if(this.createDateNull)
          ps.setNull(iIndex,Types.DATE);
        else
          ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
        iIndex++;
      }
      if (this.updateDateModified)
      {
        if(this.updateDateNull)
          ps.setNull(iIndex,Types.DATE);
        else
          ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
        iIndex++;
      }
      if (this.updateUserModified)
      {
        if(this.updateUserNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex,this.updateUser);
        iIndex++;
      }
      if (this.updateProgramModified)
      {
        if(this.updateProgramNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex,this.updateProgram);
        iIndex++;
      }
      if (this.defaultValueModified)
      {
        if(this.defaultValueNull)
          ps.setNull(iIndex,Types.DOUBLE);
        else
          ps.setDouble(iIndex,this.defaultValue);
        iIndex++;
      }
      if (this.orderSubtypeModified)
      {
        if(this.orderSubtypeNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.orderSubtype);
        iIndex++;
      }
      if (this.codSubtypeModified)
      {
        if(this.codSubtypeNull)
          ps.setNull(iIndex,Types.VARCHAR);
        else
          ps.setString(iIndex,this.codSubtype);
        iIndex++;
      }
      if (this.idFormulaVcModified)
      {
        if(this.idFormulaVcNull)
          ps.setNull(iIndex,Types.NUMERIC);
        else
          ps.setLong(iIndex,this.idFormulaVc);
        iIndex++;
      }
      // El campo optimist lock siempre se guarda
      ps.setLong(iIndex,1);
      this.setOptimistLock(1);
      iIndex++;
      ps.executeUpdate();
    }
    finally
    {
      if (ps!=null)
        ps.close();
    }
    resetModifiedFlags();
    return true;
  }
  /**
   *  Se insertan todas las columnas; las que estan a null
   *  se insertan como NULL.
   *  @param _connection Conexion a la base de datos.
   *  @return true si no ha habido errores.
   *  Se devuelve el valor asignado para el camo boolean.
   **/
  public boolean insertAll(Connection _connection)
    throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if(this.idGroupMeaSubtypeNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.idGroupMeaSubtype);
      iIndex++;
      if(this.idGroupMeaPropNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.idGroupMeaProp);
      iIndex++;
      if(this.idMeasureNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.idMeasure);
      iIndex++;
      if(this.idValueTypeNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.idValueType);
      iIndex++;
      if(this.activeNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
      {
        if (this.active)
          ps.setInt(iIndex,1);
        else
          ps.setInt(iIndex,0);
      }
      iIndex++;
      if(this.visibleNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
      {
        if (this.visible)
          ps.setInt(iIndex,1);
        else
          ps.setInt(iIndex,0);
      }
      iIndex++;
      if(this.codTypeSourceNull)
        ps.setNull(iIndex,Types.VARCHAR);
      else
        ps.setString(iIndex,this.codTypeSource);
      iIndex++;
      if(this.idFormulaNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.idFormula);
      iIndex++;
      if(this.flgModifyNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
      {
        if (this.flgModify)
          ps.setInt(iIndex,1);
        else
          ps.setInt(iIndex,0);
      }
      iIndex++;
      if(this.flgMaxNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
      {
        if (this.flgMax)
          ps.setInt(iIndex,1);
        else
          ps.setInt(iIndex,0);
      }
      iIndex++;
      if(this.flgMinNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
      {
        if (this.flgMin)
          ps.setInt(iIndex,1);
        else
          ps.setInt(iIndex,0);
      }
      iIndex++;
      if(this.flgNumSamplesNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
      {
        if (this.flgNumSamples)
          ps.setInt(iIndex,1);
        else
          ps.setInt(iIndex,0);
      }
      iIndex++;
      if(this.flgCorrectedNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
      {
        if (this.flgCorrected)
          ps.setInt(iIndex,1);
        else
          ps.setInt(iIndex,0);
      }
      iIndex++;
      if(this.createDateNull)
        ps.setNull(iIndex,Types.DATE);
      else
        ps.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
      iIndex++;
      if(this.updateDateNull)
        ps.setNull(iIndex,Types.DATE);
      else
        ps.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
      iIndex++;
      if(this.updateUserNull)
        ps.setNull(iIndex,Types.VARCHAR);
      else
        ps.setString(iIndex,this.updateUser);
      iIndex++;
      if(this.updateProgramNull)
        ps.setNull(iIndex,Types.VARCHAR);
      else
        ps.setString(iIndex,this.updateProgram);
      iIndex++;
      if(this.defaultValueNull)
        ps.setNull(iIndex,Types.DOUBLE);
      else
        ps.setDouble(iIndex,this.defaultValue);
      iIndex++;
      if(this.orderSubtypeNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.orderSubtype);
      iIndex++;
      if(this.codSubtypeNull)
        ps.setNull(iIndex,Types.VARCHAR);
      else
        ps.setString(iIndex,this.codSubtype);
      iIndex++;
      if(this.idFormulaVcNull)
        ps.setNull(iIndex,Types.NUMERIC);
      else
        ps.setLong(iIndex,this.idFormulaVc);
      iIndex++;
      ps.setLong(iIndex,1);
      this.setOptimistLock(1);
      iIndex++;
      ps.executeUpdate();
    }
    finally
    {
      if (ps!=null)
        ps.close();
    }
    resetModifiedFlags();
    return true;
  }
  /**
   *  Modifica el objeto en la base de datos.
   *  Solo se actualizan los campos modificados. Si no hay
   *  ningun campo modificado no se ejecuta la sentencia.
   *  El optimist lock se incrementa en cada actualizacion.
   *  @param _connection Conexion a la base de datos.
   *  @return true si no ha habido errores.
   *  Se devuelve el valor asignado para el camo boolean.
   *  @exception GcgcCorruptedRegisterException Si el registro
   *  ya no existe o ha sido modificado en la base de datos.
   **/
  public boolean update(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(370);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if (this.idGroupMeaSubtypeModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_GROUP_MEA_SUBTYPE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idGroupMeaPropModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_GROUP_MEA_PROP");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idMeasureModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_MEASURE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idValueTypeModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_VALUE_TYPE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.activeModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ACTIVE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.visibleModified)
    {
      strSet.append(cFirstTime);
      strSet.append("VISIBLE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codTypeSourceModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_TYPE_SOURCE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idFormulaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_FORMULA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.flgModifyModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FLG_MODIFY");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.flgMaxModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FLG_MAX");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.flgMinModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FLG_MIN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.flgNumSamplesModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FLG_NUM_SAMPLES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.flgCorrectedModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FLG_CORRECTED");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.createDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.updateDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.updateUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.updateProgramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.defaultValueModified)
    {
      strSet.append(cFirstTime);
      strSet.append("DEFAULT_VALUE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.orderSubtypeModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ORDER_SUBTYPE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.codSubtypeModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_SUBTYPE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idFormulaVcModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_FORMULA_VC");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // La columna optimist_lock se usa siempre por lo que
    // se añade como obligatoria
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    cFirstTime = ',';
    if (hasColumnToUpdate)
    {
      StringBuffer strSentence = new StringBuffer(85+strSet.length());
      strSentence.append("UPDATE CENMAM_GROUP_MEA_SUBTYPE SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_GROUP_MEA_SUBTYPE=?");
      strSentence.append(" AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (this.idGroupMeaSubtypeModified)
        {
          if(this.idGroupMeaSubtypeNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.idGroupMeaSubtype);
          iIndex++;
        }
        if (this.idGroupMeaPropModified)
        {
          if(this.idGroupMeaPropNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.idGroupMeaProp);
          iIndex++;
        }
        if (this.idMeasureModified)
        {
          if(this.idMeasureNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.idMeasure);
          iIndex++;
        }
        if (this.idValueTypeModified)
        {
          if(this.idValueTypeNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.idValueType);
          iIndex++;
        }
        if (this.activeModified)
        {
          if(this.activeNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
          {
            if (this.active)
              psUpdate.setInt(iIndex,1);
            else
              psUpdate.setInt(iIndex,0);
          }
          iIndex++;
        }
        if (this.visibleModified)
        {
          if(this.visibleNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
          {
            if (this.visible)
              psUpdate.setInt(iIndex,1);
            else
              psUpdate.setInt(iIndex,0);
          }
          iIndex++;
        }
        if (this.codTypeSourceModified)
        {
          if(this.codTypeSourceNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex,this.codTypeSource);
          iIndex++;
        }
        if (this.idFormulaModified)
        {
          if(this.idFormulaNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.idFormula);
          iIndex++;
        }
        if (this.flgModifyModified)
        {
          if(this.flgModifyNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
          {
            if (this.flgModify)
              psUpdate.setInt(iIndex,1);
            else
              psUpdate.setInt(iIndex,0);
          }
          iIndex++;
        }
        if (this.flgMaxModified)
        {
          if(this.flgMaxNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
          {
            if (this.flgMax)
              psUpdate.setInt(iIndex,1);
            else
              psUpdate.setInt(iIndex,0);
          }
          iIndex++;
        }
        if (this.flgMinModified)
        {
          if(this.flgMinNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
          {
            if (this.flgMin)
              psUpdate.setInt(iIndex,1);
            else
              psUpdate.setInt(iIndex,0);
          }
          iIndex++;
        }
        if (this.flgNumSamplesModified)
        {
          if(this.flgNumSamplesNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
          {
            if (this.flgNumSamples)
              psUpdate.setInt(iIndex,1);
            else
              psUpdate.setInt(iIndex,0);
          }
          iIndex++;
        }
        if (this.flgCorrectedModified)
        {
          if(this.flgCorrectedNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
          {
            if (this.flgCorrected)
              psUpdate.setInt(iIndex,1);
            else
              psUpdate.setInt(iIndex,0);
          }
          iIndex++;
        }
        if (this.createDateModified)
        {
          if(this.createDateNull)
            psUpdate.setNull(iIndex,Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new Timestamp(this.createDate.getTime()));
          iIndex++;
        }
        if (this.updateDateModified)
        {
          if(this.updateDateNull)
            psUpdate.setNull(iIndex,Types.DATE);
          else
            psUpdate.setTimestamp(iIndex,new Timestamp(this.updateDate.getTime()));
          iIndex++;
        }
        if (this.updateUserModified)
        {
          if(this.updateUserNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex,this.updateUser);
          iIndex++;
        }
        if (this.updateProgramModified)
        {
          if(this.updateProgramNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex,this.updateProgram);
          iIndex++;
        }
        if (this.defaultValueModified)
        {
          if(this.defaultValueNull)
            psUpdate.setNull(iIndex,Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex,this.defaultValue);
          iIndex++;
        }
        if (this.orderSubtypeModified)
        {
          if(this.orderSubtypeNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.orderSubtype);
          iIndex++;
        }
        if (this.codSubtypeModified)
        {
          if(this.codSubtypeNull)
            psUpdate.setNull(iIndex,Types.VARCHAR);
          else
            psUpdate.setString(iIndex,this.codSubtype);
          iIndex++;
        }
        if (this.idFormulaVcModified)
        {
          if(this.idFormulaVcNull)
            psUpdate.setNull(iIndex,Types.NUMERIC);
          else
            psUpdate.setLong(iIndex,this.idFormulaVc);
          iIndex++;
        }
        // El contador vuelve a 1 despues de 99
        if (this.optimistLock<99)
        {
          lNextOptimistLock=this.optimistLock+1;
        } else {
          lNextOptimistLock=1;
        }
        psUpdate.setLong(iIndex,lNextOptimistLock); // Optimist Lock
        iIndex++;
        psUpdate.setLong(iIndex,this.idGroupMeaSubtype); // primary key
        iIndex++;
        psUpdate.setLong(iIndex,this.optimistLock); // Optimist Lock actual
        if (psUpdate.executeUpdate()==0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_GROUP_MEA_SUBTYPE");
      }
      finally
      {
        if (psUpdate!=null)
          psUpdate.close();
      }
      this.setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }
  /**
   *  Borra el objeto en la base de datos.
   *  Se usan la clave primaria y el optimist lock para
   *  realizar el borrado.
   *  @param _connection Conexion a la base de datos.
   *  @return true si no ha habido errores.
   *  Se devuelve el valor asignado para el camo boolean.
   *  @exception GcgcCorruptedRegisterException Si el registro
   *  ya no existe o ha sido modificado en la base de datos.
   **/
  public boolean delete(Connection _connection)
    throws SQLException, GcgcCorruptedRegisterException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex,idGroupMeaSubtype); // primary key
      iIndex++;
      ps.setLong(iIndex,optimistLock); // Optimist Lock actual
      if (ps.executeUpdate()==0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_GROUP_MEA_SUBTYPE");
    }
    finally
    {
      if (ps!=null)
        ps.close();
    }
    // Al haber borrado el registro se resetean todos los modificados a true
    // para que todos los campos se inserten.
    setModifiedFlags();
    return true;
  }
  //}
  //{ Localizadores
  /**
   *  Obtiene una objeto leido de la base de datos.
   *  @param _connection Conexion a la base de datos.
   *  @param _idGroupMeaSubtype Clave primaria del objeto.
   *  @return el objeto leido o null si no existe.
   **/
  public static CenmamGroupMeaSubtype read(
      Connection _connection
    , long _idGroupMeaSubtype)
    throws SQLException
  {
    CenmamGroupMeaSubtype refCenmamGroupMeaSubtype = new CenmamGroupMeaSubtype();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idGroupMeaSubtype);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if (rs.next())
    {
      refCenmamGroupMeaSubtype.loadResultSet(rs);
    }
    else
      refCenmamGroupMeaSubtype = null;
    ps.close();
    return refCenmamGroupMeaSubtype;
  }
  /**
   *  Carga un objeto con los datos de la base de datos.
   *  @param _rs Representa los datos que van a rellenar
   *  el registro.
   **/
  public void loadResultSet(ResultSet _rs)
    throws SQLException
  {
    this.idGroupMeaSubtype = _rs.getLong("ID_GROUP_MEA_SUBTYPE");
    this.idGroupMeaSubtypeNull = _rs.wasNull();
    this.idGroupMeaProp = _rs.getLong("ID_GROUP_MEA_PROP");
    this.idGroupMeaPropNull = _rs.wasNull();
    this.idMeasure = _rs.getLong("ID_MEASURE");
    this.idMeasureNull = _rs.wasNull();
    this.idValueType = _rs.getLong("ID_VALUE_TYPE");
    this.idValueTypeNull = _rs.wasNull();
    this.active = _rs.getBoolean("ACTIVE");
    this.activeNull = _rs.wasNull();
    this.visible = _rs.getBoolean("VISIBLE");
    this.visibleNull = _rs.wasNull();
    this.codTypeSource = _rs.getString("COD_TYPE_SOURCE");
    this.codTypeSourceNull = _rs.wasNull();
    this.idFormula = _rs.getLong("ID_FORMULA");
    this.idFormulaNull = _rs.wasNull();
    this.flgModify = _rs.getBoolean("FLG_MODIFY");
    this.flgModifyNull = _rs.wasNull();
    this.flgMax = _rs.getBoolean("FLG_MAX");
    this.flgMaxNull = _rs.wasNull();
    this.flgMin = _rs.getBoolean("FLG_MIN");
    this.flgMinNull = _rs.wasNull();
    this.flgNumSamples = _rs.getBoolean("FLG_NUM_SAMPLES");
    this.flgNumSamplesNull = _rs.wasNull();
    this.flgCorrected = _rs.getBoolean("FLG_CORRECTED");
    this.flgCorrectedNull = _rs.wasNull();
    if (null != _rs.getDate("CREATE_DATE"))
      this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    else
      this.createDate = null;
    this.createDateNull = _rs.wasNull();
    if (null != _rs.getDate("UPDATE_DATE"))
      this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    else
      this.updateDate = null;
    this.updateDateNull = _rs.wasNull();
    this.updateUser = _rs.getString("UPDATE_USER");
    this.updateUserNull = _rs.wasNull();
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    this.updateProgramNull = _rs.wasNull();
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    this.optimistLockNull = _rs.wasNull();
    this.defaultValue = _rs.getDouble("DEFAULT_VALUE");
    this.defaultValueNull = _rs.wasNull();
    this.orderSubtype = _rs.getLong("ORDER_SUBTYPE");
    this.orderSubtypeNull = _rs.wasNull();
    this.codSubtype = _rs.getString("COD_SUBTYPE");
    this.codSubtypeNull = _rs.wasNull();
    this.idFormulaVc = _rs.getLong("ID_FORMULA_VC");
    this.idFormulaVcNull = _rs.wasNull();
    resetModifiedFlags();
  }
  //}
  //{ Buscador
  /**
   *  Realiza una consulta a la base de datos y obtiene los objetos
   *  que cumplan las condiciones marcadas.
   *  @param _connection Conexion a la base de datos
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser recuperados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   *  @param _sort Nombre ordenacion de las columnas, dejar cadena vacia
   *  si se quiere.
   **/
  public static Vector search(Connection _connection,
                        String _where,
                        String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENMAM_GROUP_MEA_SUBTYPE ";
    if ((_where!=null)
    &&  (_where.trim().length()>0))
    {
      query += "WHERE ";
      query += _where+" ";
    }
    if ((_sort!=null)
    &&  (_sort.trim().length()>0))
    {
      query += " ORDER BY ";
      query += _sort+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmamGroupMeaSubtypees = new Vector();
    while (ls_rs.next())
    {
      CenmamGroupMeaSubtype myCenmamGroupMeaSubtype = new CenmamGroupMeaSubtype();
      myCenmamGroupMeaSubtype.loadResultSet(ls_rs);
      myCenmamGroupMeaSubtypees.addElement(myCenmamGroupMeaSubtype);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmamGroupMeaSubtypees;
  }
  /**
   *  Realiza una consulta a la base de datos y obtiene un iterador
   *  que cumplan las condiciones marcadas.
   *  @param _connection Conexion a la base de datos debe permanecer
   *  abierta mientras se usa el iterador (esto es muy importante)
   *  @param _where Condicion of conditions que debe cumplir
   *  los objetos para ser recuperados. Si el where no es correcto lanza
   *  una excepcion. Si es una cadena vacia significa que
   *  no se aplica condicion alguna.
   *  @param _sort Nombre ordenacion de las columnas, dejar cadena vacia
   *  si se quiere.
   **/
  public static ISQLIterator searchIterator(Connection _connection,
                        String _where,
                        String _sort)
    throws SQLException
  {
    String query = "SELECT * FROM CENMAM_GROUP_MEA_SUBTYPE ";
    if ((_where!=null)
    &&  (_where.trim().length()>0))
    {
      query += "WHERE ";
      query += _where+" ";
    }
    if ((_sort!=null)
    &&  (_sort.trim().length()>0))
    {
      query += " ORDER BY ";
      query += _sort+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenmamGroupMeaSubtypees = new SQLIterator(ls_rs);
    return itCenmamGroupMeaSubtypees;
  }
  //}
  //{ Buscadores auxiliares
  /**
   Cuenta el número de registros que hay en la base de datos para la
   condicion pasada en el parametro _where. Si el where no es
   correcto lanza una excepcion. Si _where esta vacio se contabilizan
   todos los registros
   @param _connection Conexion a la base de datos
   @param _where Condicion de los elementos a contabilizar
   @return Numero total de registros contabilizados
   @extecpion SQLException En cualquier error
  **/
  public static long countByCriteria(Connection _connection
                                   , String _where)
    throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_GROUP_MEA_SUBTYPE ";
    if ((_where!=null)
    &&  (_where.trim().length()>0))
    {
      query += "WHERE ";
      query += _where+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // Habra un solo registro con las funciones de totales.
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }
  /**
   Suma todos los valores de la columna cuyo nombre es _columnName
   @param _columnName Nombre de la columna
   @param _connection Conexion a la base de datos
   @param _where Condicion de los elementos a contabilizar.
   Si _where no es una condicion correcta lanzara una excepcion.
   Si _where esta en blanco se suman todas las columnas
   @return La suma de todas las columnas 0.0d si no hubiera datos
   @extecpion SQLException En cualquier error
  **/
  private static double sumByCriteria(Connection _connection
                                   , String _where
                                   , String _columnName)
    throws SQLException
  {
    String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_GROUP_MEA_SUBTYPE ";
    if ((_where!=null)
    &&  (_where.trim().length()>0))
    {
      query += "WHERE ";
      query += _where+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // Habra un solo registro con las funciones de totales.
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }
  /**
   Ejecuta la función pasada por parametro sobre todos los valores de la columna cuyo nombre es _columnName
   @param _columnName Nombre de la columna
   @param _function Funcion a ejecutar
   @param _connection Conexion a la base de datos
   @param _where Condicion de los elementos a contabilizar.
   Si _where no es una condicion correcta lanzara una excepcion.
   Si _where esta en blanco se sobre todos los registros
   @return El resultado de la funcion sobre todos los datos
   NULL si no hubiera datos
   @extecpion SQLException En cualquier error
  **/
  private static Object functionByCriteria(Connection _connection
                                        , String _where
                                        , String _columnName
                                        , String _function)
    throws SQLException
  {
    String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_GROUP_MEA_SUBTYPE ";
    if ((_where!=null)
    &&  (_where.trim().length()>0))
    {
      query += "WHERE ";
      query += _where+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // Habra un solo registro con las funciones de totales.
    Object obj_result = null;
    if (ls_rs.next())
    {
      obj_result =  ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      if (obj_result instanceof Timestamp)
        obj_result = new Date(((Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }
  /**
   Obtinen el mayor de todos los valores de la columna cuyo nombre es _columnName
   @param _columnName Nombre de la columna
   @param _connection Conexion a la base de datos
   @param _where Condicion de los elementos a contabilizar.
   Si _where no es una condicion correcta lanzara una excepcion.
   Si _where esta en blanco se sobre todos los registros
   @return El resultado de la funcion sobre todos los datos
   NULL si no hubiera datos
   @extecpion SQLException En cualquier error
  **/
  public static Object maxByCriteria(Connection _connection
                                   , String _where
                                   , String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }
  /**
   Obtinen el menor de todos los valores de la columna cuyo nombre es _columnName
   @param _columnName Nombre de la columna
   @param _connection Conexion a la base de datos
   @param _where Condicion de los elementos a contabilizar.
   Si _where no es una condicion correcta lanzara una excepcion.
   Si _where esta en blanco se sobre todos los registros
   @return El resultado de la funcion sobre todos los datos
   NULL si no hubiera datos
   @extecpion SQLException En cualquier error
  **/
  public static Object minByCriteria(Connection _connection
                                   , String _where
                                   , String _columnName)
    throws SQLException
  {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }
  //}
  //{ Nuevo Id
  /**
   *  Obtiene un nuevo identificador de la secuencia
   *  CENMAM_SEQ_GROUP_MEA_SUBTYPE y lo asigna como clave primaria.
   *  @param _connection Conexion a la base de datos.
   **/
  public void newId(Connection _connection)
    throws SQLException
  {
    ResultSet rs = null;
    Statement st = null;
    try
    {
      st = _connection.createStatement();
      rs = st.executeQuery("SELECT CENMAM_SEQ_GROUP_MEA_SUBTYPE.NEXTVAL FROM DUAL");
      if (rs.next())
        this.setIdGroupMeaSubtype(rs.getLong(1));
      rs.close();
    }
    finally
    {
      if (st != null)
        st.close();
    }
  }
  /**
   *  Obtiene un nuevo identificador usando una conexion del
   *  pool, que se libera al terminar.
   **/
  public void newId()
    throws SQLException
  {
    Pool refPool = Pool.getInstance();
    Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if (conn!=null)
        refPool.freeConnection(conn);
    }
  }
  //}
  /**
   Clase interna para el iterador del SQL
  **/
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs = null;
    boolean   ne = false;
    /**
     Constructor sobre un ResultSet
     @param _rs El ResultSet con los datos.
    **/
    public SQLIterator(ResultSet _rs)
      throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }
    /**
     Comprueba si existen nuevos objetos en el iterador
     @return True si todavía hay registros por recuperar
    **/
    public boolean hasNext()
      throws SQLException
    {
      return ne;
    }
    /**
     Obtiene el objeto actual y avanza al siguiente.
     @return El siguiente Objeto
     @exception NoSuchElementException si no hay objectos
    **/
    public Object next()
      throws SQLException
    {
      if (hasNext())
      {
        CenmamGroupMeaSubtype myCenmamGroupMeaSubtype = new CenmamGroupMeaSubtype();
        myCenmamGroupMeaSubtype.loadResultSet(rs);
        ne = rs.next();
        return myCenmamGroupMeaSubtype;
      }
      throw new NoSuchElementException();
    }
    /**
     Libera recursos y cierra el ResultSet
    **/
    public void close()
      throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
