package com.cydenex.ocen.man.common.persistence;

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
import java.sql.Timestamp;
import java.util.NoSuchElementException;

/**
 * Class CenmanParametrizacionEcoSga
 */
public class CenmanParametrizacionEcoSga {
  /**
    * Class SQLIterator. A simple implementation of ISQLIterator to allow
    * for traversing ResultSets as any other collection.
    */
  protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;

    /**
     * Instatiates a new iterator for the ResultSet passed as a parameter.
     */
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs = _rs;
      ne = rs.next();
    }
    
    /**
     * Returns true if there is another element in the iteration, false
     * otherwise.
     */
    @Override
    public boolean hasNext() throws SQLException {
      return ne;
    }
    
    /**
     * Returns an instance of the class CenmanParametrizacionEcoSga
     * with the next element from the iteration.
     */
    @Override
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanParametrizacionEcoSga myCenmanParametrizacionEcoSga = new CenmanParametrizacionEcoSga();
        // Loads the current element.
        myCenmanParametrizacionEcoSga.loadResultSet(rs);
        // Searches for the next element.
        ne = rs.next();
        return myCenmanParametrizacionEcoSga;
      }
      else
        throw new NoSuchElementException();
    }
    
    /**
     * Tries to close the iterator.
     */
    @Override
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
  
  /** Non existent PRIMARY KEY element is 0. */
  private long idParametro;
  /** Non existent element is null or "". */
  private String codParametro;
  /** Non existent element is null or "". */
  private String moneda;
  /** Non existent element is null or "". */
  private String monedaBase;
  /** Non existent element is null or "". */
  private String tipoCambio;
  /** Non existent element is null or "". */
  private String unidadUtilizadora;
  /** Non existent element is null or "". */
  private String centroImputacion;
  /** Non existent element is null or "". */
  private String operacionEconomica;
  /** Non existent element is null or "". */
  private String proyecto;
  /** Non existent element is null or "". */
  private String dato1;
  /** Non existent element is null or "". */
  private String tipoDato1;
  /** Non existent element is null or "". */
  private String dato2;
  /** Non existent element is null or "". */
  private String tipoDato2;
  /** Non existent element is null or "". */
  private String dato3;
  /** Non existent element is null or "". */
  private String tipoDato3;
  /** Non existent element is null or "". */
  private String dato4;
  /** Non existent element is null or "". */
  private String tipoDato4;
  /** Non existent element is null or "". */
  private String dato5;
  /** Non existent element is null or "". */
  private String tipoDato5;
  /** Non existent element is null or "". */
  private String dato6;
  /** Non existent element is null or "". */
  private String tipoDato6;
  /** Non existent element is null or "". */
  private String naturaleza;
  /** LOCK to check the optimist locking. */
  private long optimistLock;
  /** Non existent element is null or "". */
  private String createUser;
  /** Non existent element is null. */
  private Date createDate;
  /** Non existent element is null or "". */
  private String updateUser;
  /** Non existent element is null or "". */
  private String updateProgram;
  /** Non existent element is null. */
  private Date updateDate;

  /** Flags to handle NULL equivalent values. */
  private int __flagsNul = -1;
  /** Flags to handle MODIFIED values. */
  private int __flagsMod = 0;

  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_PARAMETRIZACION_ECO_SGA("
    + "ID_PARAMETRO"
    + ",COD_PARAMETRO"
    + ",MONEDA"
    + ",MONEDA_BASE"
    + ",TIPO_CAMBIO"
    + ",UNIDAD_UTILIZADORA"
    + ",CENTRO_IMPUTACION"
    + ",OPERACION_ECONOMICA"
    + ",PROYECTO"
    + ",DATO1"
    + ",TIPO_DATO1"
    + ",DATO2"
    + ",TIPO_DATO2"
    + ",DATO3"
    + ",TIPO_DATO3"
    + ",DATO4"
    + ",TIPO_DATO4"
    + ",DATO5"
    + ",TIPO_DATO5"
    + ",DATO6"
    + ",TIPO_DATO6"
    + ",NATURALEZA"
    + ",CREATE_USER"
    + ",CREATE_DATE"
    + ",UPDATE_USER"
    + ",UPDATE_PROGRAM"
    + ",UPDATE_DATE"
    + ",OPTIMIST_LOCK) VALUES("
    + "?,?,?,?,?,?,?,?,?,?"
    + ",?,?,?,?,?,?,?,?,?,?"
    + ",?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENMAN_PARAMETRIZACION_ECO_SGA WHERE ID_PARAMETRO=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENMAN_PARAMETRIZACION_ECO_SGA WHERE ID_PARAMETRO=?";
  /**
   * Getter method for the attribute IdParametro.
   *
   * @return  Value of idParametro.
   */
  public long getIdParametro() {
    return idParametro;
  }

  /**
   * Setter method for the attribute IdParametro.
   *
   * @param _idParametro The value to set idParametro.
   */
  public void setIdParametro(long _idParametro) {
    idParametro = _idParametro;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000001L;
    // Unmark NULL flag.
    __flagsNul &= 0xfffffffeL;
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullIdParametro() {
    idParametro = 0;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000001L;
    // Mark NULL flag.
    __flagsNul |= 0X00000001L;
  }

  /**
   * Static method which, taking a particular condition,
   * returns the sum of all the idParametro elements
   * from the table CenmanParametrizacionEcoSga.
   *
   * @param   _connection Valid connection to the database.
   * @param   _where SQL criteria.
   * @exception SQLException Propagated 
   */
  public static double sumIdParametro(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_PARAMETRO");
  }

  /**
   * Getter method for the value of ID_PARAMETRO column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullIdParametro() {
    return (__flagsNul & 0X00000001L) != 0;
  }
 
  /**
   * Getter method for the attribute CodParametro.
   *
   * @return  Value of codParametro.
   */
  public String getCodParametro() {
    if(codParametro == null)
      return(""); 
    
    if(codParametro.equals("null"))
      return(""); 
    else
      return codParametro;
 
  }

  /**
   * Setter method for the attribute CodParametro.
   *
   * @param _codParametro The value to set codParametro.
   */
  public void setCodParametro(String _codParametro) {
    codParametro = _codParametro;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000002L;
    // Unmark NULL flag.
    __flagsNul = (int) (_codParametro == null
      ? __flagsNul |  0X00000002L
      : __flagsNul &  0xfffffffdL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullCodParametro() {
    codParametro = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000002L;
    // Mark NULL flag.
    __flagsNul |= 0X00000002L;
  }

  /**
   * Getter method for the value of COD_PARAMETRO column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullCodParametro() {
    return (__flagsNul & 0X00000002L) != 0;
  }
  /**
   * Getter method for the attribute Moneda.
   *
   * @return  Value of moneda.
   */
  public String getMoneda() {
    if(moneda == null)
      return(""); 
    
    if(moneda.equals("null"))
      return(""); 
    else
      return moneda;
 
  }

  /**
   * Setter method for the attribute Moneda.
   *
   * @param _moneda The value to set moneda.
   */
  public void setMoneda(String _moneda) {
    moneda = _moneda;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000004L;
    // Unmark NULL flag.
    __flagsNul = (int) (_moneda == null
      ? __flagsNul |  0X00000004L
      : __flagsNul &  0xfffffffbL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullMoneda() {
    moneda = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000004L;
    // Mark NULL flag.
    __flagsNul |= 0X00000004L;
  }

  /**
   * Getter method for the value of MONEDA column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullMoneda() {
    return (__flagsNul & 0X00000004L) != 0;
  }
  /**
   * Getter method for the attribute MonedaBase.
   *
   * @return  Value of monedaBase.
   */
  public String getMonedaBase() {
    if(monedaBase == null)
      return(""); 
    
    if(monedaBase.equals("null"))
      return(""); 
    else
      return monedaBase;
 
  }

  /**
   * Setter method for the attribute MonedaBase.
   *
   * @param _monedaBase The value to set monedaBase.
   */
  public void setMonedaBase(String _monedaBase) {
    monedaBase = _monedaBase;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000008L;
    // Unmark NULL flag.
    __flagsNul = (int) (_monedaBase == null
      ? __flagsNul |  0X00000008L
      : __flagsNul &  0xfffffff7L);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullMonedaBase() {
    monedaBase = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000008L;
    // Mark NULL flag.
    __flagsNul |= 0X00000008L;
  }

  /**
   * Getter method for the value of MONEDA_BASE column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullMonedaBase() {
    return (__flagsNul & 0X00000008L) != 0;
  }
  /**
   * Getter method for the attribute TipoCambio.
   *
   * @return  Value of tipoCambio.
   */
  public String getTipoCambio() {
    if(tipoCambio == null)
      return(""); 
    
    if(tipoCambio.equals("null"))
      return(""); 
    else
      return tipoCambio;
 
  }

  /**
   * Setter method for the attribute TipoCambio.
   *
   * @param _tipoCambio The value to set tipoCambio.
   */
  public void setTipoCambio(String _tipoCambio) {
    tipoCambio = _tipoCambio;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000010L;
    // Unmark NULL flag.
    __flagsNul = (int) (_tipoCambio == null
      ? __flagsNul |  0X00000010L
      : __flagsNul &  0xffffffefL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullTipoCambio() {
    tipoCambio = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000010L;
    // Mark NULL flag.
    __flagsNul |= 0X00000010L;
  }

  /**
   * Getter method for the value of TIPO_CAMBIO column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullTipoCambio() {
    return (__flagsNul & 0X00000010L) != 0;
  }
  /**
   * Getter method for the attribute UnidadUtilizadora.
   *
   * @return  Value of unidadUtilizadora.
   */
  public String getUnidadUtilizadora() {
    if(unidadUtilizadora == null)
      return(""); 
    
    if(unidadUtilizadora.equals("null"))
      return(""); 
    else
      return unidadUtilizadora;
 
  }

  /**
   * Setter method for the attribute UnidadUtilizadora.
   *
   * @param _unidadUtilizadora The value to set unidadUtilizadora.
   */
  public void setUnidadUtilizadora(String _unidadUtilizadora) {
    unidadUtilizadora = _unidadUtilizadora;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000020L;
    // Unmark NULL flag.
    __flagsNul = (int) (_unidadUtilizadora == null
      ? __flagsNul |  0X00000020L
      : __flagsNul &  0xffffffdfL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullUnidadUtilizadora() {
    unidadUtilizadora = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000020L;
    // Mark NULL flag.
    __flagsNul |= 0X00000020L;
  }

  /**
   * Getter method for the value of UNIDAD_UTILIZADORA column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullUnidadUtilizadora() {
    return (__flagsNul & 0X00000020L) != 0;
  }
  /**
   * Getter method for the attribute CentroImputacion.
   *
   * @return  Value of centroImputacion.
   */
  public String getCentroImputacion() {
    if(centroImputacion == null)
      return(""); 
    
    if(centroImputacion.equals("null"))
      return(""); 
    else
      return centroImputacion;
 
  }

  /**
   * Setter method for the attribute CentroImputacion.
   *
   * @param _centroImputacion The value to set centroImputacion.
   */
  public void setCentroImputacion(String _centroImputacion) {
    centroImputacion = _centroImputacion;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000040L;
    // Unmark NULL flag.
    __flagsNul = (int) (_centroImputacion == null
      ? __flagsNul |  0X00000040L
      : __flagsNul &  0xffffffbfL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullCentroImputacion() {
    centroImputacion = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000040L;
    // Mark NULL flag.
    __flagsNul |= 0X00000040L;
  }

  /**
   * Getter method for the value of CENTRO_IMPUTACION column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullCentroImputacion() {
    return (__flagsNul & 0X00000040L) != 0;
  }
  /**
   * Getter method for the attribute OperacionEconomica.
   *
   * @return  Value of operacionEconomica.
   */
  public String getOperacionEconomica() {
    if(operacionEconomica == null)
      return(""); 
    
    if(operacionEconomica.equals("null"))
      return(""); 
    else
      return operacionEconomica;
 
  }

  /**
   * Setter method for the attribute OperacionEconomica.
   *
   * @param _operacionEconomica The value to set operacionEconomica.
   */
  public void setOperacionEconomica(String _operacionEconomica) {
    operacionEconomica = _operacionEconomica;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000080L;
    // Unmark NULL flag.
    __flagsNul = (int) (_operacionEconomica == null
      ? __flagsNul |  0X00000080L
      : __flagsNul &  0xffffff7fL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullOperacionEconomica() {
    operacionEconomica = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000080L;
    // Mark NULL flag.
    __flagsNul |= 0X00000080L;
  }

  /**
   * Getter method for the value of OPERACION_ECONOMICA column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullOperacionEconomica() {
    return (__flagsNul & 0X00000080L) != 0;
  }
  /**
   * Getter method for the attribute Proyecto.
   *
   * @return  Value of proyecto.
   */
  public String getProyecto() {
    if(proyecto == null)
      return(""); 
    
    if(proyecto.equals("null"))
      return(""); 
    else
      return proyecto;
 
  }

  /**
   * Setter method for the attribute Proyecto.
   *
   * @param _proyecto The value to set proyecto.
   */
  public void setProyecto(String _proyecto) {
    proyecto = _proyecto;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000100L;
    // Unmark NULL flag.
    __flagsNul = (int) (_proyecto == null
      ? __flagsNul |  0X00000100L
      : __flagsNul &  0xfffffeffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullProyecto() {
    proyecto = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000100L;
    // Mark NULL flag.
    __flagsNul |= 0X00000100L;
  }

  /**
   * Getter method for the value of PROYECTO column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullProyecto() {
    return (__flagsNul & 0X00000100L) != 0;
  }
  /**
   * Getter method for the attribute Dato1.
   *
   * @return  Value of dato1.
   */
  public String getDato1() {
    if(dato1 == null)
      return(""); 
    
    if(dato1.equals("null"))
      return(""); 
    else
      return dato1;
 
  }

  /**
   * Setter method for the attribute Dato1.
   *
   * @param _dato1 The value to set dato1.
   */
  public void setDato1(String _dato1) {
    dato1 = _dato1;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000200L;
    // Unmark NULL flag.
    __flagsNul = (int) (_dato1 == null
      ? __flagsNul |  0X00000200L
      : __flagsNul &  0xfffffdffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullDato1() {
    dato1 = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000200L;
    // Mark NULL flag.
    __flagsNul |= 0X00000200L;
  }

  /**
   * Getter method for the value of DATO1 column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullDato1() {
    return (__flagsNul & 0X00000200L) != 0;
  }
  /**
   * Getter method for the attribute TipoDato1.
   *
   * @return  Value of tipoDato1.
   */
  public String getTipoDato1() {
    if(tipoDato1 == null)
      return(""); 
    
    if(tipoDato1.equals("null"))
      return(""); 
    else
      return tipoDato1;
 
  }

  /**
   * Setter method for the attribute TipoDato1.
   *
   * @param _tipoDato1 The value to set tipoDato1.
   */
  public void setTipoDato1(String _tipoDato1) {
    tipoDato1 = _tipoDato1;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000400L;
    // Unmark NULL flag.
    __flagsNul = (int) (_tipoDato1 == null
      ? __flagsNul |  0X00000400L
      : __flagsNul &  0xfffffbffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullTipoDato1() {
    tipoDato1 = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000400L;
    // Mark NULL flag.
    __flagsNul |= 0X00000400L;
  }

  /**
   * Getter method for the value of TIPO_DATO1 column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullTipoDato1() {
    return (__flagsNul & 0X00000400L) != 0;
  }
  /**
   * Getter method for the attribute Dato2.
   *
   * @return  Value of dato2.
   */
  public String getDato2() {
    if(dato2 == null)
      return(""); 
    
    if(dato2.equals("null"))
      return(""); 
    else
      return dato2;
 
  }

  /**
   * Setter method for the attribute Dato2.
   *
   * @param _dato2 The value to set dato2.
   */
  public void setDato2(String _dato2) {
    dato2 = _dato2;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000800L;
    // Unmark NULL flag.
    __flagsNul = (int) (_dato2 == null
      ? __flagsNul |  0X00000800L
      : __flagsNul &  0xfffff7ffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullDato2() {
    dato2 = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00000800L;
    // Mark NULL flag.
    __flagsNul |= 0X00000800L;
  }

  /**
   * Getter method for the value of DATO2 column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullDato2() {
    return (__flagsNul & 0X00000800L) != 0;
  }
  /**
   * Getter method for the attribute TipoDato2.
   *
   * @return  Value of tipoDato2.
   */
  public String getTipoDato2() {
    if(tipoDato2 == null)
      return(""); 
    
    if(tipoDato2.equals("null"))
      return(""); 
    else
      return tipoDato2;
 
  }

  /**
   * Setter method for the attribute TipoDato2.
   *
   * @param _tipoDato2 The value to set tipoDato2.
   */
  public void setTipoDato2(String _tipoDato2) {
    tipoDato2 = _tipoDato2;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00001000L;
    // Unmark NULL flag.
    __flagsNul = (int) (_tipoDato2 == null
      ? __flagsNul |  0X00001000L
      : __flagsNul &  0xffffefffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullTipoDato2() {
    tipoDato2 = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00001000L;
    // Mark NULL flag.
    __flagsNul |= 0X00001000L;
  }

  /**
   * Getter method for the value of TIPO_DATO2 column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullTipoDato2() {
    return (__flagsNul & 0X00001000L) != 0;
  }
  /**
   * Getter method for the attribute Dato3.
   *
   * @return  Value of dato3.
   */
  public String getDato3() {
    if(dato3 == null)
      return(""); 
    
    if(dato3.equals("null"))
      return(""); 
    else
      return dato3;
 
  }

  /**
   * Setter method for the attribute Dato3.
   *
   * @param _dato3 The value to set dato3.
   */
  public void setDato3(String _dato3) {
    dato3 = _dato3;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00002000L;
    // Unmark NULL flag.
    __flagsNul = (int) (_dato3 == null
      ? __flagsNul |  0X00002000L
      : __flagsNul &  0xffffdfffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullDato3() {
    dato3 = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00002000L;
    // Mark NULL flag.
    __flagsNul |= 0X00002000L;
  }

  /**
   * Getter method for the value of DATO3 column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullDato3() {
    return (__flagsNul & 0X00002000L) != 0;
  }
  /**
   * Getter method for the attribute TipoDato3.
   *
   * @return  Value of tipoDato3.
   */
  public String getTipoDato3() {
    if(tipoDato3 == null)
      return(""); 
    
    if(tipoDato3.equals("null"))
      return(""); 
    else
      return tipoDato3;
 
  }

  /**
   * Setter method for the attribute TipoDato3.
   *
   * @param _tipoDato3 The value to set tipoDato3.
   */
  public void setTipoDato3(String _tipoDato3) {
    tipoDato3 = _tipoDato3;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00004000L;
    // Unmark NULL flag.
    __flagsNul = (int) (_tipoDato3 == null
      ? __flagsNul |  0X00004000L
      : __flagsNul &  0xffffbfffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullTipoDato3() {
    tipoDato3 = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00004000L;
    // Mark NULL flag.
    __flagsNul |= 0X00004000L;
  }

  /**
   * Getter method for the value of TIPO_DATO3 column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullTipoDato3() {
    return (__flagsNul & 0X00004000L) != 0;
  }
  /**
   * Getter method for the attribute Dato4.
   *
   * @return  Value of dato4.
   */
  public String getDato4() {
    if(dato4 == null)
      return(""); 
    
    if(dato4.equals("null"))
      return(""); 
    else
      return dato4;
 
  }

  /**
   * Setter method for the attribute Dato4.
   *
   * @param _dato4 The value to set dato4.
   */
  public void setDato4(String _dato4) {
    dato4 = _dato4;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00008000L;
    // Unmark NULL flag.
    __flagsNul = (int) (_dato4 == null
      ? __flagsNul |  0X00008000L
      : __flagsNul &  0xffff7fffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullDato4() {
    dato4 = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00008000L;
    // Mark NULL flag.
    __flagsNul |= 0X00008000L;
  }

  /**
   * Getter method for the value of DATO4 column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullDato4() {
    return (__flagsNul & 0X00008000L) != 0;
  }
  /**
   * Getter method for the attribute TipoDato4.
   *
   * @return  Value of tipoDato4.
   */
  public String getTipoDato4() {
    if(tipoDato4 == null)
      return(""); 
    
    if(tipoDato4.equals("null"))
      return(""); 
    else
      return tipoDato4;
 
  }

  /**
   * Setter method for the attribute TipoDato4.
   *
   * @param _tipoDato4 The value to set tipoDato4.
   */
  public void setTipoDato4(String _tipoDato4) {
    tipoDato4 = _tipoDato4;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00010000L;
    // Unmark NULL flag.
    __flagsNul = (int) (_tipoDato4 == null
      ? __flagsNul |  0X00010000L
      : __flagsNul &  0xfffeffffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullTipoDato4() {
    tipoDato4 = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00010000L;
    // Mark NULL flag.
    __flagsNul |= 0X00010000L;
  }

  /**
   * Getter method for the value of TIPO_DATO4 column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullTipoDato4() {
    return (__flagsNul & 0X00010000L) != 0;
  }
  /**
   * Getter method for the attribute Dato5.
   *
   * @return  Value of dato5.
   */
  public String getDato5() {
    if(dato5 == null)
      return(""); 
    
    if(dato5.equals("null"))
      return(""); 
    else
      return dato5;
 
  }

  /**
   * Setter method for the attribute Dato5.
   *
   * @param _dato5 The value to set dato5.
   */
  public void setDato5(String _dato5) {
    dato5 = _dato5;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00020000L;
    // Unmark NULL flag.
    __flagsNul = (int) (_dato5 == null
      ? __flagsNul |  0X00020000L
      : __flagsNul &  0xfffdffffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullDato5() {
    dato5 = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00020000L;
    // Mark NULL flag.
    __flagsNul |= 0X00020000L;
  }

  /**
   * Getter method for the value of DATO5 column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullDato5() {
    return (__flagsNul & 0X00020000L) != 0;
  }
  /**
   * Getter method for the attribute TipoDato5.
   *
   * @return  Value of tipoDato5.
   */
  public String getTipoDato5() {
    if(tipoDato5 == null)
      return(""); 
    
    if(tipoDato5.equals("null"))
      return(""); 
    else
      return tipoDato5;
 
  }

  /**
   * Setter method for the attribute TipoDato5.
   *
   * @param _tipoDato5 The value to set tipoDato5.
   */
  public void setTipoDato5(String _tipoDato5) {
    tipoDato5 = _tipoDato5;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00040000L;
    // Unmark NULL flag.
    __flagsNul = (int) (_tipoDato5 == null
      ? __flagsNul |  0X00040000L
      : __flagsNul &  0xfffbffffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullTipoDato5() {
    tipoDato5 = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00040000L;
    // Mark NULL flag.
    __flagsNul |= 0X00040000L;
  }

  /**
   * Getter method for the value of TIPO_DATO5 column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullTipoDato5() {
    return (__flagsNul & 0X00040000L) != 0;
  }
  /**
   * Getter method for the attribute Dato6.
   *
   * @return  Value of dato6.
   */
  public String getDato6() {
    if(dato6 == null)
      return(""); 
    
    if(dato6.equals("null"))
      return(""); 
    else
      return dato6;
 
  }

  /**
   * Setter method for the attribute Dato6.
   *
   * @param _dato6 The value to set dato6.
   */
  public void setDato6(String _dato6) {
    dato6 = _dato6;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00080000L;
    // Unmark NULL flag.
    __flagsNul = (int) (_dato6 == null
      ? __flagsNul |  0X00080000L
      : __flagsNul &  0xfff7ffffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullDato6() {
    dato6 = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00080000L;
    // Mark NULL flag.
    __flagsNul |= 0X00080000L;
  }

  /**
   * Getter method for the value of DATO6 column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullDato6() {
    return (__flagsNul & 0X00080000L) != 0;
  }
  /**
   * Getter method for the attribute TipoDato6.
   *
   * @return  Value of tipoDato6.
   */
  public String getTipoDato6() {
    if(tipoDato6 == null)
      return(""); 
    
    if(tipoDato6.equals("null"))
      return(""); 
    else
      return tipoDato6;
 
  }

  /**
   * Setter method for the attribute TipoDato6.
   *
   * @param _tipoDato6 The value to set tipoDato6.
   */
  public void setTipoDato6(String _tipoDato6) {
    tipoDato6 = _tipoDato6;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00100000L;
    // Unmark NULL flag.
    __flagsNul = (int) (_tipoDato6 == null
      ? __flagsNul |  0X00100000L
      : __flagsNul &  0xffefffffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullTipoDato6() {
    tipoDato6 = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00100000L;
    // Mark NULL flag.
    __flagsNul |= 0X00100000L;
  }

  /**
   * Getter method for the value of TIPO_DATO6 column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullTipoDato6() {
    return (__flagsNul & 0X00100000L) != 0;
  }
  /**
   * Getter method for the attribute Naturaleza.
   *
   * @return  Value of naturaleza.
   */
  public String getNaturaleza() {
    if(naturaleza == null)
      return(""); 
    
    if(naturaleza.equals("null"))
      return(""); 
    else
      return naturaleza;
 
  }

  /**
   * Setter method for the attribute Naturaleza.
   *
   * @param _naturaleza The value to set naturaleza.
   */
  public void setNaturaleza(String _naturaleza) {
    naturaleza = _naturaleza;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00200000L;
    // Unmark NULL flag.
    __flagsNul = (int) (_naturaleza == null
      ? __flagsNul |  0X00200000L
      : __flagsNul &  0xffdfffffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullNaturaleza() {
    naturaleza = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00200000L;
    // Mark NULL flag.
    __flagsNul |= 0X00200000L;
  }

  /**
   * Getter method for the value of NATURALEZA column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullNaturaleza() {
    return (__flagsNul & 0X00200000L) != 0;
  }
  /**
   * Getter method for the attribute OptimistLock.
   *
   * @return  Value of optimistLock.
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Setter method for the attribute OptimistLock.
   *
   * @param _optimistLock The value to set optimistLock.
   */
  public void setOptimistLock(long _optimistLock) {
    optimistLock = _optimistLock;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00400000L;
    // Unmark NULL flag.
    __flagsNul &= 0xffbfffffL;
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullOptimistLock() {
    optimistLock = 0;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00400000L;
    // Mark NULL flag.
    __flagsNul |= 0X00400000L;
  }

  /**
   * Static method which, taking a particular condition,
   * returns the sum of all the optimistLock elements
   * from the table CenmanParametrizacionEcoSga.
   *
   * @param   _connection Valid connection to the database.
   * @param   _where SQL criteria.
   * @exception SQLException Propagated 
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Getter method for the value of OPTIMIST_LOCK column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullOptimistLock() {
    return (__flagsNul & 0X00400000L) != 0;
  }
  /**
   * Getter method for the attribute CreateUser.
   *
   * @return  Value of createUser.
   */
  public String getCreateUser() {
    if(createUser == null)
      return(""); 
    
    if(createUser.equals("null"))
      return(""); 
    else
      return createUser;
 
  }

  /**
   * Setter method for the attribute CreateUser.
   *
   * @param _createUser The value to set createUser.
   */
  public void setCreateUser(String _createUser) {
    createUser = _createUser;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00800000L;
    // Unmark NULL flag.
    __flagsNul = (int) (_createUser == null
      ? __flagsNul |  0X00800000L
      : __flagsNul &  0xff7fffffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullCreateUser() {
    createUser = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X00800000L;
    // Mark NULL flag.
    __flagsNul |= 0X00800000L;
  }

  /**
   * Getter method for the value of CREATE_USER column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullCreateUser() {
    return (__flagsNul & 0X00800000L) != 0;
  }
 
  /**
   * Getter method for the attribute CreateDate.
   *
   * @return  Value of createDate.
   */
  public Date getCreateDate() {
    return createDate;
  }

  /**
   * Setter method for the attribute CreateDate.
   *
   * @param _createDate The value to set createDate.
   */
  public void setCreateDate(Date _createDate) {
    createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    // Mark this value as MODIFIED.
    __flagsMod |= 0X01000000L;
    // Unmark NULL flag.
    __flagsNul = (int) (createDate == null 
      ? __flagsNul |  0X01000000L
      : __flagsNul &  0xfeffffffL);
  }

  /**
   * Setter method for the attribute CreateDate.
   *
   * @param _createDate The value to set createDate.
   */
  public void setCreateDateExtended(Date _createDate) {
    createDate = _createDate;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X01000000L;
    // Unmark NULL flag.
    __flagsNul = (int) (_createDate == null 
      ? __flagsNul |  0X01000000L
      : __flagsNul &  0xfeffffffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullCreateDate() {
    createDate = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X01000000L;
    // Mark NULL flag.
    __flagsNul |= 0X01000000L;
  }

  /**
   * Getter method for the value of CREATE_DATE column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullCreateDate() {
    return (__flagsNul & 0X01000000L) != 0;
  }
  /**
   * Getter method for the attribute UpdateUser.
   *
   * @return  Value of updateUser.
   */
  public String getUpdateUser() {
    if(updateUser == null)
      return(""); 
    
    if(updateUser.equals("null"))
      return(""); 
    else
      return updateUser;
 
  }

  /**
   * Setter method for the attribute UpdateUser.
   *
   * @param _updateUser The value to set updateUser.
   */
  public void setUpdateUser(String _updateUser) {
    updateUser = _updateUser;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X02000000L;
    // Unmark NULL flag.
    __flagsNul = (int) (_updateUser == null
      ? __flagsNul |  0X02000000L
      : __flagsNul &  0xfdffffffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullUpdateUser() {
    updateUser = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X02000000L;
    // Mark NULL flag.
    __flagsNul |= 0X02000000L;
  }

  /**
   * Getter method for the value of UPDATE_USER column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullUpdateUser() {
    return (__flagsNul & 0X02000000L) != 0;
  }
  /**
   * Getter method for the attribute UpdateProgram.
   *
   * @return  Value of updateProgram.
   */
  public String getUpdateProgram() {
    if(updateProgram == null)
      return(""); 
    
    if(updateProgram.equals("null"))
      return(""); 
    else
      return updateProgram;
 
  }

  /**
   * Setter method for the attribute UpdateProgram.
   *
   * @param _updateProgram The value to set updateProgram.
   */
  public void setUpdateProgram(String _updateProgram) {
    updateProgram = _updateProgram;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X04000000L;
    // Unmark NULL flag.
    __flagsNul = (int) (_updateProgram == null
      ? __flagsNul |  0X04000000L
      : __flagsNul &  0xfbffffffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullUpdateProgram() {
    updateProgram = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X04000000L;
    // Mark NULL flag.
    __flagsNul |= 0X04000000L;
  }

  /**
   * Getter method for the value of UPDATE_PROGRAM column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullUpdateProgram() {
    return (__flagsNul & 0X04000000L) != 0;
  }
 
  /**
   * Getter method for the attribute UpdateDate.
   *
   * @return  Value of updateDate.
   */
  public Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Setter method for the attribute UpdateDate.
   *
   * @param _updateDate The value to set updateDate.
   */
  public void setUpdateDate(Date _updateDate) {
    updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    // Mark this value as MODIFIED.
    __flagsMod |= 0X08000000L;
    // Unmark NULL flag.
    __flagsNul = (int) (updateDate == null 
      ? __flagsNul |  0X08000000L
      : __flagsNul &  0xf7ffffffL);
  }

  /**
   * Setter method for the attribute UpdateDate.
   *
   * @param _updateDate The value to set updateDate.
   */
  public void setUpdateDateExtended(Date _updateDate) {
    updateDate = _updateDate;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X08000000L;
    // Unmark NULL flag.
    __flagsNul = (int) (_updateDate == null 
      ? __flagsNul |  0X08000000L
      : __flagsNul &  0xf7ffffffL);
  }

  /**
   * Setter method that forces this column to have a NULL value
   * as equivalent.
   */
  public void setNullUpdateDate() {
    updateDate = null;
    // Mark this value as MODIFIED.
    __flagsMod |= 0X08000000L;
    // Mark NULL flag.
    __flagsNul |= 0X08000000L;
  }

  /**
   * Getter method for the value of UPDATE_DATE column
   * which represents a NULL equivalent or not.
   */
  public boolean isNullUpdateDate() {
    return (__flagsNul & 0X08000000L) != 0;
  }

  /**
   * Returns an exact copy of this object.
   *
   * @return  Copy of this object.
   */
  public CenmanParametrizacionEcoSga copy() {
    CenmanParametrizacionEcoSga newObj = new CenmanParametrizacionEcoSga();

    // Checks for the null value of each field of the object to
    // establish whether or not to use the corresponding setter method.
    if ((__flagsNul & 0X00000001L) != 0)
      newObj.setNullIdParametro();
    else
      newObj.setIdParametro(getIdParametro());
    if ((__flagsNul & 0X00000002L) != 0)
      newObj.setNullCodParametro();
    else
      newObj.setCodParametro(getCodParametro());
    if ((__flagsNul & 0X00000004L) != 0)
      newObj.setNullMoneda();
    else
      newObj.setMoneda(getMoneda());
    if ((__flagsNul & 0X00000008L) != 0)
      newObj.setNullMonedaBase();
    else
      newObj.setMonedaBase(getMonedaBase());
    if ((__flagsNul & 0X00000010L) != 0)
      newObj.setNullTipoCambio();
    else
      newObj.setTipoCambio(getTipoCambio());
    if ((__flagsNul & 0X00000020L) != 0)
      newObj.setNullUnidadUtilizadora();
    else
      newObj.setUnidadUtilizadora(getUnidadUtilizadora());
    if ((__flagsNul & 0X00000040L) != 0)
      newObj.setNullCentroImputacion();
    else
      newObj.setCentroImputacion(getCentroImputacion());
    if ((__flagsNul & 0X00000080L) != 0)
      newObj.setNullOperacionEconomica();
    else
      newObj.setOperacionEconomica(getOperacionEconomica());
    if ((__flagsNul & 0X00000100L) != 0)
      newObj.setNullProyecto();
    else
      newObj.setProyecto(getProyecto());
    if ((__flagsNul & 0X00000200L) != 0)
      newObj.setNullDato1();
    else
      newObj.setDato1(getDato1());
    if ((__flagsNul & 0X00000400L) != 0)
      newObj.setNullTipoDato1();
    else
      newObj.setTipoDato1(getTipoDato1());
    if ((__flagsNul & 0X00000800L) != 0)
      newObj.setNullDato2();
    else
      newObj.setDato2(getDato2());
    if ((__flagsNul & 0X00001000L) != 0)
      newObj.setNullTipoDato2();
    else
      newObj.setTipoDato2(getTipoDato2());
    if ((__flagsNul & 0X00002000L) != 0)
      newObj.setNullDato3();
    else
      newObj.setDato3(getDato3());
    if ((__flagsNul & 0X00004000L) != 0)
      newObj.setNullTipoDato3();
    else
      newObj.setTipoDato3(getTipoDato3());
    if ((__flagsNul & 0X00008000L) != 0)
      newObj.setNullDato4();
    else
      newObj.setDato4(getDato4());
    if ((__flagsNul & 0X00010000L) != 0)
      newObj.setNullTipoDato4();
    else
      newObj.setTipoDato4(getTipoDato4());
    if ((__flagsNul & 0X00020000L) != 0)
      newObj.setNullDato5();
    else
      newObj.setDato5(getDato5());
    if ((__flagsNul & 0X00040000L) != 0)
      newObj.setNullTipoDato5();
    else
      newObj.setTipoDato5(getTipoDato5());
    if ((__flagsNul & 0X00080000L) != 0)
      newObj.setNullDato6();
    else
      newObj.setDato6(getDato6());
    if ((__flagsNul & 0X00100000L) != 0)
      newObj.setNullTipoDato6();
    else
      newObj.setTipoDato6(getTipoDato6());
    if ((__flagsNul & 0X00200000L) != 0)
      newObj.setNullNaturaleza();
    else
      newObj.setNaturaleza(getNaturaleza());
    if ((__flagsNul & 0X00400000L) != 0)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(getOptimistLock());
    if ((__flagsNul & 0X00800000L) != 0)
      newObj.setNullCreateUser();
    else
      newObj.setCreateUser(getCreateUser());
    if ((__flagsNul & 0X01000000L) != 0)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(getCreateDate());
    if ((__flagsNul & 0X02000000L) != 0)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(getUpdateUser());
    if ((__flagsNul & 0X04000000L) != 0)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(getUpdateProgram());
    if ((__flagsNul & 0X08000000L) != 0)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(getUpdateDate());
    return newObj;
  }

  /**
   * Sets all modified flags to the non-modified value.
   */
  protected void resetModifiedFlags() {
    __flagsMod &= 0xfffffffeL;
    __flagsMod &= 0xfffffffdL;
    __flagsMod &= 0xfffffffbL;
    __flagsMod &= 0xfffffff7L;
    __flagsMod &= 0xffffffefL;
    __flagsMod &= 0xffffffdfL;
    __flagsMod &= 0xffffffbfL;
    __flagsMod &= 0xffffff7fL;
    __flagsMod &= 0xfffffeffL;
    __flagsMod &= 0xfffffdffL;
    __flagsMod &= 0xfffffbffL;
    __flagsMod &= 0xfffff7ffL;
    __flagsMod &= 0xffffefffL;
    __flagsMod &= 0xffffdfffL;
    __flagsMod &= 0xffffbfffL;
    __flagsMod &= 0xffff7fffL;
    __flagsMod &= 0xfffeffffL;
    __flagsMod &= 0xfffdffffL;
    __flagsMod &= 0xfffbffffL;
    __flagsMod &= 0xfff7ffffL;
    __flagsMod &= 0xffefffffL;
    __flagsMod &= 0xffdfffffL;
    __flagsMod &= 0xffbfffffL;
    __flagsMod &= 0xff7fffffL;
    __flagsMod &= 0xfeffffffL;
    __flagsMod &= 0xfdffffffL;
    __flagsMod &= 0xfbffffffL;
    __flagsMod &= 0xf7ffffffL;
  }

  /**
   * Sets all modified flags to the modified value.
   */
  protected void setModifiedFlags() {
    __flagsMod |= 0X00000001L;
    __flagsMod |= 0X00000002L;
    __flagsMod |= 0X00000004L;
    __flagsMod |= 0X00000008L;
    __flagsMod |= 0X00000010L;
    __flagsMod |= 0X00000020L;
    __flagsMod |= 0X00000040L;
    __flagsMod |= 0X00000080L;
    __flagsMod |= 0X00000100L;
    __flagsMod |= 0X00000200L;
    __flagsMod |= 0X00000400L;
    __flagsMod |= 0X00000800L;
    __flagsMod |= 0X00001000L;
    __flagsMod |= 0X00002000L;
    __flagsMod |= 0X00004000L;
    __flagsMod |= 0X00008000L;
    __flagsMod |= 0X00010000L;
    __flagsMod |= 0X00020000L;
    __flagsMod |= 0X00040000L;
    __flagsMod |= 0X00080000L;
    __flagsMod |= 0X00100000L;
    __flagsMod |= 0X00200000L;
    __flagsMod |= 0X00400000L;
    __flagsMod |= 0X00800000L;
    __flagsMod |= 0X01000000L;
    __flagsMod |= 0X02000000L;
    __flagsMod |= 0X04000000L;
    __flagsMod |= 0X08000000L;
  }

  /**
   * Insert a new record with the object values in the table.
   *
   * @param _connection A valid connection to the database.
   *
   * @return  True if the operation have been performed.
   * @exception SQLException Propagated 
   */
  public boolean insert(Connection _connection) throws SQLException {
    // Columns and values to build the INSERT clause.
    StringBuffer strColumns = new StringBuffer(370);
    StringBuffer strValues = new StringBuffer(84);
    char cFirstTime = ' ';
 
    // Adds the values which had value and changed value to the
    // INSERT clause.
    if ((__flagsMod & 0X00000001L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_PARAMETRO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00000002L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_PARAMETRO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00000004L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("MONEDA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00000008L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("MONEDA_BASE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00000010L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_CAMBIO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00000020L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UNIDAD_UTILIZADORA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00000040L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CENTRO_IMPUTACION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00000080L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPERACION_ECONOMICA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00000100L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PROYECTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00000200L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DATO1");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00000400L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_DATO1");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00000800L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DATO2");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00001000L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_DATO2");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00002000L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DATO3");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00004000L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_DATO3");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00008000L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DATO4");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00010000L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_DATO4");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00020000L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DATO5");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00040000L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_DATO5");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00080000L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("DATO6");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00100000L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("TIPO_DATO6");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00200000L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NATURALEZA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X00800000L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X01000000L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X02000000L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X04000000L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if ((__flagsMod & 0X08000000L) != 0) {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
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

    StringBuffer strSentence = new StringBuffer(
      // Length of static SQL syntax.
      54
      // Columns on the SQL INSERT clause.
      + strColumns.length()
      // Values on the SQL INSERT clause.
      + strValues.length()
    );
    strSentence.append("INSERT INTO CENMAN_PARAMETRIZACION_ECO_SGA(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(strSentence.toString());
 
      // Only values with the modified flag ON will appear on the INSERT
      // clause.
      if ((__flagsMod & 0X00000001L) != 0) {
        if ((__flagsNul & 0X00000001L) != 0)
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
        else
          ps.setLong(iIndex, idParametro);
        iIndex++;
      }
      if ((__flagsMod & 0X00000002L) != 0) {
        if ((__flagsNul & 0X00000002L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, codParametro);
        iIndex++;
      }
      if ((__flagsMod & 0X00000004L) != 0) {
        if ((__flagsNul & 0X00000004L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, moneda);
        iIndex++;
      }
      if ((__flagsMod & 0X00000008L) != 0) {
        if ((__flagsNul & 0X00000008L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, monedaBase);
        iIndex++;
      }
      if ((__flagsMod & 0X00000010L) != 0) {
        if ((__flagsNul & 0X00000010L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, tipoCambio);
        iIndex++;
      }
      if ((__flagsMod & 0X00000020L) != 0) {
        if ((__flagsNul & 0X00000020L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, unidadUtilizadora);
        iIndex++;
      }
      if ((__flagsMod & 0X00000040L) != 0) {
        if ((__flagsNul & 0X00000040L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, centroImputacion);
        iIndex++;
      }
      if ((__flagsMod & 0X00000080L) != 0) {
        if ((__flagsNul & 0X00000080L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, operacionEconomica);
        iIndex++;
      }
      if ((__flagsMod & 0X00000100L) != 0) {
        if ((__flagsNul & 0X00000100L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, proyecto);
        iIndex++;
      }
      if ((__flagsMod & 0X00000200L) != 0) {
        if ((__flagsNul & 0X00000200L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, dato1);
        iIndex++;
      }
      if ((__flagsMod & 0X00000400L) != 0) {
        if ((__flagsNul & 0X00000400L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, tipoDato1);
        iIndex++;
      }
      if ((__flagsMod & 0X00000800L) != 0) {
        if ((__flagsNul & 0X00000800L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, dato2);
        iIndex++;
      }
      if ((__flagsMod & 0X00001000L) != 0) {
        if ((__flagsNul & 0X00001000L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, tipoDato2);
        iIndex++;
      }
      if ((__flagsMod & 0X00002000L) != 0) {
        if ((__flagsNul & 0X00002000L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, dato3);
        iIndex++;
      }
      if ((__flagsMod & 0X00004000L) != 0) {
        if ((__flagsNul & 0X00004000L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, tipoDato3);
        iIndex++;
      }
      if ((__flagsMod & 0X00008000L) != 0) {
        if ((__flagsNul & 0X00008000L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, dato4);
        iIndex++;
      }
      if ((__flagsMod & 0X00010000L) != 0) {
        if ((__flagsNul & 0X00010000L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, tipoDato4);
        iIndex++;
      }
      if ((__flagsMod & 0X00020000L) != 0) {
        if ((__flagsNul & 0X00020000L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, dato5);
        iIndex++;
      }
      if ((__flagsMod & 0X00040000L) != 0) {
        if ((__flagsNul & 0X00040000L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, tipoDato5);
        iIndex++;
      }
      if ((__flagsMod & 0X00080000L) != 0) {
        if ((__flagsNul & 0X00080000L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, dato6);
        iIndex++;
      }
      if ((__flagsMod & 0X00100000L) != 0) {
        if ((__flagsNul & 0X00100000L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, tipoDato6);
        iIndex++;
      }
      if ((__flagsMod & 0X00200000L) != 0) {
        if ((__flagsNul & 0X00200000L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, naturaleza);
        iIndex++;
      }
      if ((__flagsMod & 0X00800000L) != 0) {
        if ((__flagsNul & 0X00800000L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, createUser);
        iIndex++;
      }
      if ((__flagsMod & 0X01000000L) != 0) {
        if ((__flagsNul & 0X01000000L) != 0)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
        iIndex++;
      }
      if ((__flagsMod & 0X02000000L) != 0) {
        if ((__flagsNul & 0X02000000L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, updateUser);
        iIndex++;
      }
      if ((__flagsMod & 0X04000000L) != 0) {
        if ((__flagsNul & 0X04000000L) != 0)
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
        else
          ps.setString(iIndex, updateProgram);
        iIndex++;
      }
      if ((__flagsMod & 0X08000000L) != 0) {
        if ((__flagsNul & 0X08000000L) != 0)
          ps.setNull(iIndex, java.sql.Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
        iIndex++;
      }
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally {
      if (ps != null)
        ps.close();
    }
    // End of INSERT clause.

    // Recover modified field flags.
    this.resetModifiedFlags();
    return true;
  }

  /**
   * Insert a record which uses all the elements from the object into the table CenmanParametrizacionEcoSga.
   *
   * @param _connection A valid connection to the database.
   *
   * @return  True if the record was inserted.
   * @exception SQLException Propagated
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    // Start of INSERT clause.
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);

      // Every column appears on the INSERT clause.
      if ((__flagsNul & 0X00000001L) != 0)
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      else
        ps.setLong(iIndex, idParametro);
      iIndex++;
      if ((__flagsNul & 0X00000002L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, codParametro);
      iIndex++;
      if ((__flagsNul & 0X00000004L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, moneda);
      iIndex++;
      if ((__flagsNul & 0X00000008L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, monedaBase);
      iIndex++;
      if ((__flagsNul & 0X00000010L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, tipoCambio);
      iIndex++;
      if ((__flagsNul & 0X00000020L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, unidadUtilizadora);
      iIndex++;
      if ((__flagsNul & 0X00000040L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, centroImputacion);
      iIndex++;
      if ((__flagsNul & 0X00000080L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, operacionEconomica);
      iIndex++;
      if ((__flagsNul & 0X00000100L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, proyecto);
      iIndex++;
      if ((__flagsNul & 0X00000200L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, dato1);
      iIndex++;
      if ((__flagsNul & 0X00000400L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, tipoDato1);
      iIndex++;
      if ((__flagsNul & 0X00000800L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, dato2);
      iIndex++;
      if ((__flagsNul & 0X00001000L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, tipoDato2);
      iIndex++;
      if ((__flagsNul & 0X00002000L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, dato3);
      iIndex++;
      if ((__flagsNul & 0X00004000L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, tipoDato3);
      iIndex++;
      if ((__flagsNul & 0X00008000L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, dato4);
      iIndex++;
      if ((__flagsNul & 0X00010000L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, tipoDato4);
      iIndex++;
      if ((__flagsNul & 0X00020000L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, dato5);
      iIndex++;
      if ((__flagsNul & 0X00040000L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, tipoDato5);
      iIndex++;
      if ((__flagsNul & 0X00080000L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, dato6);
      iIndex++;
      if ((__flagsNul & 0X00100000L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, tipoDato6);
      iIndex++;
      if ((__flagsNul & 0X00200000L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, naturaleza);
      iIndex++;
      if ((__flagsNul & 0X00800000L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, createUser);
      iIndex++;
      if ((__flagsNul & 0X01000000L) != 0)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
      iIndex++;
      if ((__flagsNul & 0X02000000L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, updateUser);
      iIndex++;
      if ((__flagsNul & 0X04000000L) != 0)
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      else
        ps.setString(iIndex, updateProgram);
      iIndex++;
      if ((__flagsNul & 0X08000000L) != 0)
        ps.setNull(iIndex, java.sql.Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
      iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      ps.executeUpdate();
    }
    finally {
      if (ps != null)
        ps.close();
    }
    // End of INSERT clause.

    // Recover modified field flags.
    this.resetModifiedFlags();
    return true;
  }

  /**
   * Updates the record with the contents of the object
   * instance.
   *
   * @param _connection A valid connection to the database.
   * @return True if the record could have been updated successfully.
   * @exception SQLException Propagated 
   * @exception GcgcCorruptedRegisterException Thrown when the optimistic lock was not updated.
   */
  public boolean update(Connection _connection)
  throws SQLException
    , isf.persistence.GcgcCorruptedRegisterException
  {
    StringBuffer strSentence = null;
    StringBuffer strSet = new StringBuffer(426);

    // Columns and values to build the SET criteria.
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
 
    // Adds the values which had value and changed value to the
    // SET clause.
    if ((__flagsMod & 0X00000001L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("ID_PARAMETRO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00000002L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("COD_PARAMETRO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00000004L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("MONEDA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00000008L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("MONEDA_BASE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00000010L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_CAMBIO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00000020L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("UNIDAD_UTILIZADORA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00000040L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("CENTRO_IMPUTACION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00000080L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("OPERACION_ECONOMICA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00000100L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("PROYECTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00000200L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("DATO1");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00000400L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_DATO1");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00000800L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("DATO2");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00001000L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_DATO2");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00002000L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("DATO3");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00004000L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_DATO3");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00008000L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("DATO4");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00010000L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_DATO4");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00020000L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("DATO5");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00040000L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_DATO5");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00080000L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("DATO6");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00100000L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("TIPO_DATO6");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00200000L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("NATURALEZA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X00800000L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X01000000L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X02000000L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X04000000L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if ((__flagsMod & 0X08000000L) != 0) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
 
    if (hasColumnToUpdate) {   
      strSentence = new StringBuffer(
        // Length of static SQL syntax.
        83
        // Columns of UPDATE SET clause.
        + strSet.length()
      );
      strSentence.append("UPDATE CENMAN_PARAMETRIZACION_ECO_SGA SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_PARAMETRO=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try {
        psUpdate = _connection.prepareStatement(strSentence.toString());

        // Only values with the modified flag ON will appear on the SET
        // clause.
        if ((__flagsMod & 0X00000001L) != 0) {
          if ((__flagsNul & 0X00000001L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, idParametro);
          iIndex++;
        }
        if ((__flagsMod & 0X00000002L) != 0) {
          if ((__flagsNul & 0X00000002L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, codParametro);
          iIndex++;
        }
        if ((__flagsMod & 0X00000004L) != 0) {
          if ((__flagsNul & 0X00000004L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, moneda);
          iIndex++;
        }
        if ((__flagsMod & 0X00000008L) != 0) {
          if ((__flagsNul & 0X00000008L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, monedaBase);
          iIndex++;
        }
        if ((__flagsMod & 0X00000010L) != 0) {
          if ((__flagsNul & 0X00000010L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, tipoCambio);
          iIndex++;
        }
        if ((__flagsMod & 0X00000020L) != 0) {
          if ((__flagsNul & 0X00000020L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, unidadUtilizadora);
          iIndex++;
        }
        if ((__flagsMod & 0X00000040L) != 0) {
          if ((__flagsNul & 0X00000040L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, centroImputacion);
          iIndex++;
        }
        if ((__flagsMod & 0X00000080L) != 0) {
          if ((__flagsNul & 0X00000080L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, operacionEconomica);
          iIndex++;
        }
        if ((__flagsMod & 0X00000100L) != 0) {
          if ((__flagsNul & 0X00000100L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, proyecto);
          iIndex++;
        }
        if ((__flagsMod & 0X00000200L) != 0) {
          if ((__flagsNul & 0X00000200L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, dato1);
          iIndex++;
        }
        if ((__flagsMod & 0X00000400L) != 0) {
          if ((__flagsNul & 0X00000400L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, tipoDato1);
          iIndex++;
        }
        if ((__flagsMod & 0X00000800L) != 0) {
          if ((__flagsNul & 0X00000800L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, dato2);
          iIndex++;
        }
        if ((__flagsMod & 0X00001000L) != 0) {
          if ((__flagsNul & 0X00001000L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, tipoDato2);
          iIndex++;
        }
        if ((__flagsMod & 0X00002000L) != 0) {
          if ((__flagsNul & 0X00002000L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, dato3);
          iIndex++;
        }
        if ((__flagsMod & 0X00004000L) != 0) {
          if ((__flagsNul & 0X00004000L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, tipoDato3);
          iIndex++;
        }
        if ((__flagsMod & 0X00008000L) != 0) {
          if ((__flagsNul & 0X00008000L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, dato4);
          iIndex++;
        }
        if ((__flagsMod & 0X00010000L) != 0) {
          if ((__flagsNul & 0X00010000L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, tipoDato4);
          iIndex++;
        }
        if ((__flagsMod & 0X00020000L) != 0) {
          if ((__flagsNul & 0X00020000L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, dato5);
          iIndex++;
        }
        if ((__flagsMod & 0X00040000L) != 0) {
          if ((__flagsNul & 0X00040000L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, tipoDato5);
          iIndex++;
        }
        if ((__flagsMod & 0X00080000L) != 0) {
          if ((__flagsNul & 0X00080000L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, dato6);
          iIndex++;
        }
        if ((__flagsMod & 0X00100000L) != 0) {
          if ((__flagsNul & 0X00100000L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, tipoDato6);
          iIndex++;
        }
        if ((__flagsMod & 0X00200000L) != 0) {
          if ((__flagsNul & 0X00200000L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, naturaleza);
          iIndex++;
        }
        if ((__flagsMod & 0X00800000L) != 0) {
          if ((__flagsNul & 0X00800000L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, createUser);
          iIndex++;
        }
        if ((__flagsMod & 0X01000000L) != 0) {
          if ((__flagsNul & 0X01000000L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
          iIndex++;
        }
        if ((__flagsMod & 0X02000000L) != 0) {
          if ((__flagsNul & 0X02000000L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateUser);
          iIndex++;
        }
        if ((__flagsMod & 0X04000000L) != 0) {
          if ((__flagsNul & 0X04000000L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
          else
            psUpdate.setString(iIndex, updateProgram);
          iIndex++;
        }
        if ((__flagsMod & 0X08000000L) != 0) {
          if ((__flagsNul & 0X08000000L) != 0)
            psUpdate.setNull(iIndex, java.sql.Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
          iIndex++;
        }

        // Increments the optimistic lock value. When it reaches the value
        // of 99, we will force it to 1 again.
        if (optimistLock < 99)
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, idParametro);
        iIndex++;
 
        psUpdate.setLong(iIndex, optimistLock);

        // Checks for the optimistic lock value, and throws a
        // GcgcCorruptedRegisterException if no row was updated.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PARAMETRIZACION_ECO_SGA");
      }
      finally {
        if (psUpdate != null)
          psUpdate.close();
      }
      // Updates the internal LOCK value to reflect the current database
      // state.
      this.setOptimistLock(lNextOptimistLock);
 
      // Recover modified field flags.
      this.resetModifiedFlags();
    }
    // If there are no columns to update, we won't perform any
    // UPDATE, but it is not considered as an error.
    return true;
  }

  /**
   * Deletes the record associated to the PRIMARY KEY present
   * on the object instance.
   *
   * @param _connection A valid connection to the database.
   * @return True if the record was deleted.
   * @exception SQLException Propagated 
   * @exception GcgcCorruptedRegisterException Thrown when the optimistic lock was not updated.
   */
  public boolean delete(Connection _connection)
  throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
    // Start of DELETE clause.
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      // Prepares the WHERE clause with the PRIMARY KEY and the
      // optimistic lock value.
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, idParametro);
      iIndex++;
      ps.setLong(iIndex, optimistLock);
      // Checks for the optimistic lock value, and throws a
      // GcgcCorruptedRegisterException if no row was deleted.
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PARAMETRIZACION_ECO_SGA");
    }
    finally {
      if (ps != null)
        ps.close();
    }
    // End of DELETE clause.
    // Changes the modified flags value to force changes
    // when performing an UPDATE/INSERT.
    this.setModifiedFlags();
    return true;
  }

  /**
   * Searches the database for a CenmanParametrizacionEcoSga
   * instance related to the only element it may have,
   * which should be a PRIMARY KEY if exists.
   *
   * @param _connection A valid connection to the database.
   * @param _idParametro Value of the PRIMARY KEY to be searched on the database.
   * @return  CenmanParametrizacionEcoSga with the database values.
   * @exception SQLException Propagated
   */
  public static CenmanParametrizacionEcoSga read(Connection _connection, long _idParametro) throws SQLException {
    CenmanParametrizacionEcoSga refCenmanParametrizacionEcoSga = new CenmanParametrizacionEcoSga();
    PreparedStatement ps = null;
    int iIndex = 1;
    // Start of SELECT clause.
    ps = _connection.prepareStatement(SQL_READ);

    ps.setLong(iIndex, _idParametro);
    iIndex++;
    
    ResultSet rs = ps.executeQuery();
    if (rs.next())
      refCenmanParametrizacionEcoSga.loadResultSet(rs);
    else
      refCenmanParametrizacionEcoSga = null;
    ps.close();
    // End of SELECT clause.
    return refCenmanParametrizacionEcoSga;
  }

  /**
   * Loads the object fields from a correctly positioned ResultSet.
   * The recommended usage of this method is to call it with an
   * instance of the ResultSet  just returned from a call to a select
   * back end database function. This method assumes the ResultSet has
   * been correctly positioned (that is, a call to the ResultSet.next
   * method should have been performed).
   *
   * @param _rs ResultSet with the corresponding values to be loaded.
   * @exception SQLException Propagated
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idParametro = _rs.getLong("ID_PARAMETRO");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00000001L 
      : __flagsNul &  0xfffffffeL);
 
    codParametro = _rs.getString("COD_PARAMETRO");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00000002L 
      : __flagsNul &  0xfffffffdL);
 
    moneda = _rs.getString("MONEDA");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00000004L 
      : __flagsNul &  0xfffffffbL);
 
    monedaBase = _rs.getString("MONEDA_BASE");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00000008L 
      : __flagsNul &  0xfffffff7L);
 
    tipoCambio = _rs.getString("TIPO_CAMBIO");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00000010L 
      : __flagsNul &  0xffffffefL);
 
    unidadUtilizadora = _rs.getString("UNIDAD_UTILIZADORA");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00000020L 
      : __flagsNul &  0xffffffdfL);
 
    centroImputacion = _rs.getString("CENTRO_IMPUTACION");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00000040L 
      : __flagsNul &  0xffffffbfL);
 
    operacionEconomica = _rs.getString("OPERACION_ECONOMICA");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00000080L 
      : __flagsNul &  0xffffff7fL);
 
    proyecto = _rs.getString("PROYECTO");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00000100L 
      : __flagsNul &  0xfffffeffL);
 
    dato1 = _rs.getString("DATO1");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00000200L 
      : __flagsNul &  0xfffffdffL);
 
    tipoDato1 = _rs.getString("TIPO_DATO1");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00000400L 
      : __flagsNul &  0xfffffbffL);
 
    dato2 = _rs.getString("DATO2");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00000800L 
      : __flagsNul &  0xfffff7ffL);
 
    tipoDato2 = _rs.getString("TIPO_DATO2");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00001000L 
      : __flagsNul &  0xffffefffL);
 
    dato3 = _rs.getString("DATO3");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00002000L 
      : __flagsNul &  0xffffdfffL);
 
    tipoDato3 = _rs.getString("TIPO_DATO3");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00004000L 
      : __flagsNul &  0xffffbfffL);
 
    dato4 = _rs.getString("DATO4");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00008000L 
      : __flagsNul &  0xffff7fffL);
 
    tipoDato4 = _rs.getString("TIPO_DATO4");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00010000L 
      : __flagsNul &  0xfffeffffL);
 
    dato5 = _rs.getString("DATO5");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00020000L 
      : __flagsNul &  0xfffdffffL);
 
    tipoDato5 = _rs.getString("TIPO_DATO5");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00040000L 
      : __flagsNul &  0xfffbffffL);
 
    dato6 = _rs.getString("DATO6");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00080000L 
      : __flagsNul &  0xfff7ffffL);
 
    tipoDato6 = _rs.getString("TIPO_DATO6");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00100000L 
      : __flagsNul &  0xffefffffL);
 
    naturaleza = _rs.getString("NATURALEZA");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00200000L 
      : __flagsNul &  0xffdfffffL);
 
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00400000L 
      : __flagsNul &  0xffbfffffL);
 
    createUser = _rs.getString("CREATE_USER");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X00800000L 
      : __flagsNul &  0xff7fffffL);
 
    if (_rs.getDate("CREATE_DATE") != null) {
      createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    }
    else {
      createDate = null;
    }
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul | 0X01000000L 
      : __flagsNul & 0xfeffffffL);
  
    updateUser = _rs.getString("UPDATE_USER");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X02000000L 
      : __flagsNul &  0xfdffffffL);
 
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul |  0X04000000L 
      : __flagsNul &  0xfbffffffL);
 
    if (_rs.getDate("UPDATE_DATE") != null) {
      updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    }
    else {
      updateDate = null;
    }
    __flagsNul = (int) (_rs.wasNull()
      ? __flagsNul | 0X08000000L 
      : __flagsNul & 0xf7ffffffL);
    // Recover modified field flags.
    this.resetModifiedFlags();
  }

  /**
   * Searches the database for any number of CenmanParametrizacionEcoSga
   * instances. The criteria for the search is a valid SQL expression
   * to be appended to the WHERE clause, plus a valid SQL expression
   * to be appended to the ORDER BY clause.
   * Both the _where and the _sort parameters may be null or empty.
   *
   * @param _connection A valid connection to the database.
   * @param _where SQL criteria for the search.
   * @param _sort SQL criteria for the sorting.
   * @return Vector of CenmanParametrizacionEcoSga with the values found in the database.
   * @exception SQLException Propagated
   */
  public static java.util.Vector search(Connection _connection, String _where, String _sort)
  throws SQLException {
    java.util.Vector myCenmanParametrizacionEcoSgaes;
    Statement myStatement;
    ResultSet ls_rs;

    String query = "SELECT * FROM CENMAN_PARAMETRIZACION_ECO_SGA ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
      query += " ORDER BY " + _sort + " ";

    myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);
    myCenmanParametrizacionEcoSgaes = new java.util.Vector();
    while(ls_rs.next()) {
      CenmanParametrizacionEcoSga myCenmanParametrizacionEcoSga = new CenmanParametrizacionEcoSga();
      myCenmanParametrizacionEcoSga.loadResultSet(ls_rs);
      myCenmanParametrizacionEcoSgaes.addElement(myCenmanParametrizacionEcoSga);
    }
    ls_rs.close();
    myStatement.close();
    return myCenmanParametrizacionEcoSgaes;
  }

  /**
   * Searches the database for any number of CenmanParametrizacionEcoSga
   * instances, returning the results through a fetcheable iterator.
   * The criteria for the search is a valid SQL expression to be appended
   * to the WHERE clause, plus a valid SQL expression to be appended to
   * the ORDER BY clause.
   * Both the _where and the _sort parameters may be null or empty.
   *
   * @param _connection A valid connection to the database.
   * @param _where SQL criteria for the search.
   * @param _sort SQL criteria for the sorting.
   * @return ISQLIterator to the CenmanParametrizacionEcoSga values found.
   * @exception SQLException Propagated
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
  throws SQLException {
    ISQLIterator itCenmanParametrizacionEcoSgaes;
    Statement myStatement;
    ResultSet ls_rs;

    String query = "SELECT * FROM CENMAN_PARAMETRIZACION_ECO_SGA ";
    if (_where != null && _where.trim().length() > 0)
        query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
        query += " ORDER BY " + _sort + " ";

    myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);
    itCenmanParametrizacionEcoSgaes = new SQLIterator(ls_rs);
    return itCenmanParametrizacionEcoSgaes;
  }

  /**
   * Static method which, taking a particular condition,
   * returns how many records satisfy that condition
   * from the table CenmanParametrizacionEcoSga.
   *
   * @param   _connection Valid connection to the database.
   * @param   _where SQL criteria.
   * @exception SQLException Propagated 
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    Statement myStatement;
    ResultSet ls_rs;

    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PARAMETRIZACION_ECO_SGA ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Static method which, taking a particular condition,
   * returns the sum of all the elements named by columnName column
   * from the table CenmanParametrizacionEcoSga.
   *
   * @param   _connection Valid connection to the database.
   * @param   _where SQL criteria.
   * @exception SQLException Propagated 
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    Statement myStatement;
    ResultSet ls_rs;

    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_PARAMETRIZACION_ECO_SGA ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Static method which, taking a particular condition,
   * returns a aggregated function applied to the elements named by the
   * columnName column from the table CenmanParametrizacionEcoSga.
   *
   * @param   _connection Valid connection to the database.
   * @param   _where SQL criteria.
   * @exception SQLException Propagated 
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    Statement myStatement;
    ResultSet ls_rs;

    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_PARAMETRIZACION_ECO_SGA ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    myStatement = _connection.createStatement();
    ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof java.math.BigDecimal)
        obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
      else if (obj_result instanceof java.sql.Timestamp)
        obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Static method which, taking a particular condition,
   * returns the maximum element named by the columnName column
   * from the table CenmanParametrizacionEcoSga.
   *
   * @param   _connection Valid connection to the database.
   * @param   _where SQL criteria.
   * @exception SQLException Propagated 
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Static method which, taking a particular condition,
   * returns the minimum element named by the columnName column
   * from the table CenmanParametrizacionEcoSga.
   *
   * @param   _connection Valid connection to the database.
   * @param   _where SQL criteria.
   * @exception SQLException Propagated 
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Assigns a new value to the Id field on the current object
   * taken from the default SQL sequence generator.
   *
   * @param   _connection Valid connection to the database.
   * @exception SQLException Propagated 
   */
  public void newId(Connection _connection) throws SQLException {
	  setIdParametro(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_PARAMETRIZACION_ECO", getClass().getName(), _connection));
  }

  /**
   * Assigns a new value to the Id field on the current object
   * taken from the default SQL sequence generator, using a
   * connection from the pool.
   *
   * @exception SQLException Propagated 
   */
  public void newId() throws SQLException {
    Connection conn = null;

    Pool refPool = Pool.getInstance();
    try {
      conn = refPool.getConnection();
      newId(conn);
    } finally {
      if (null != conn)
        refPool.freeConnection(conn);
    }
  }

}
