package com.cydenex.ocen.bdi.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * <p>En este archivo se definen varios métodos de uso: </p>
 * <ul>
 *   <li>public long getIdImprNodo(): Obtiene el valor <code> long </code> del campo ID_IMPR_NODO</li>
 *   <li>public void setIdImprNodo(long _idImprNodo): Setea el valor <code> long </code> del campo ID_IMPR_NODO</li>
 *   <li>public static double sumIdImprNodo(Connection _connection, String _where): Sumatoria del campo ID_IMPR_NODO <code> [type_int] </code> con un criterio WHERE</li>
 *   <li>public boolean isNullIdImprNodo(): Regresa true si no hay valor en la tabla para el campo ID_IMPR_NODO</li>
 *   <li>public String getServidor(): Obtiene el valor <code> String </code> del campo SERVIDOR</li>
 *   <li>public void setServidor(String _servidor): Setea el valor <code> String </code> del campo SERVIDOR</li>
 *   <li>public boolean isNullServidor(): Regresa true si no hay valor en la tabla para el campo SERVIDOR</li>
 *   <li>public String getRecursoCompartido(): Obtiene el valor <code> String </code> del campo RECURSO_COMPARTIDO</li>
 *   <li>public void setRecursoCompartido(String _recursoCompartido): Setea el valor <code> String </code> del campo RECURSO_COMPARTIDO</li>
 *   <li>public boolean isNullRecursoCompartido(): Regresa true si no hay valor en la tabla para el campo RECURSO_COMPARTIDO</li>
 *   <li>public long getIdSecuencialElementos(): Obtiene el valor <code> long </code> del campo ID_SECUENCIAL_ELEMENTOS</li>
 *   <li>public void setIdSecuencialElementos(long _idSecuencialElementos): Setea el valor <code> long </code> del campo ID_SECUENCIAL_ELEMENTOS</li>
 *   <li>public static double sumIdSecuencialElementos(Connection _connection, String _where): Sumatoria del campo ID_SECUENCIAL_ELEMENTOS <code> [type_int] </code> con un criterio WHERE</li>
 *   <li>public boolean isNullIdSecuencialElementos(): Regresa true si no hay valor en la tabla para el campo ID_SECUENCIAL_ELEMENTOS</li>
 *   <li>public boolean getPredeterminada(): Obtiene el valor <code> boolean </code> del campo PREDETERMINADA</li>
 *   <li>public void setPredeterminada(boolean _predeterminada): Setea el valor <code> boolean </code> del campo PREDETERMINADA</li>
 *   <li>public static double sumPredeterminada(Connection _connection, String _where): Sumatoria del campo PREDETERMINADA <code> boolean </code> con un criterio WHERE</li>
 *   <li>public boolean isNullPredeterminada(): Regresa true si no hay valor en la tabla para el campo PREDETERMINADA</li>
 *   <li>public Date getCreateDate(): Obtiene el valor <code> Date </code> del campo CREATE_DATE</li>
 *   <li>public void setCreateDate(Date _createDate): Setea el valor <code> Date </code> del campo CREATE_DATE</li>
 *   <li>public void setCreateDateExtended(Date _createDate): Setea un valor <code> Date </code> incluyendo horas, minutos, segundos y fracciones en el campo create_date</li>
 *   <li>public boolean isNullCreateDate(): Regresa true si no hay valor en la tabla para el campo CREATE_DATE</li>
 *   <li>public Date getUpdateDate(): Obtiene el valor <code> Date </code> del campo UPDATE_DATE</li>
 *   <li>public void setUpdateDate(Date _updateDate): Setea el valor <code> Date </code> del campo UPDATE_DATE</li>
 *   <li>public void setUpdateDateExtended(Date _updateDate): Setea un valor <code> Date </code> incluyendo horas, minutos, segundos y fracciones en el campo update_date</li>
 *   <li>public boolean isNullUpdateDate(): Regresa true si no hay valor en la tabla para el campo UPDATE_DATE</li>
 *   <li>public String getUpdateUser(): Obtiene el valor <code> String </code> del campo UPDATE_USER</li>
 *   <li>public void setUpdateUser(String _updateUser): Setea el valor <code> String </code> del campo UPDATE_USER</li>
 *   <li>public boolean isNullUpdateUser(): Regresa true si no hay valor en la tabla para el campo UPDATE_USER</li>
 *   <li>public String getUpdateProgram(): Obtiene el valor <code> String </code> del campo UPDATE_PROGRAM</li>
 *   <li>public void setUpdateProgram(String _updateProgram): Setea el valor <code> String </code> del campo UPDATE_PROGRAM</li>
 *   <li>public boolean isNullUpdateProgram(): Regresa true si no hay valor en la tabla para el campo UPDATE_PROGRAM</li>
 *   <li>public long getOptimistLock(): Obtiene el valor <code> long </code> del campo OPTIMIST_LOCK</li>
 *   <li>public void setOptimistLock(long _optimistLock): Setea el valor <code> long </code> del campo OPTIMIST_LOCK</li>
 *   <li>public static double sumOptimistLock(Connection _connection, String _where): Sumatoria del campo OPTIMIST_LOCK <code> [type_int] </code> con un criterio WHERE</li>
 *   <li>public boolean isNullOptimistLock(): Regresa true si no hay valor en la tabla para el campo OPTIMIST_LOCK</li>
 *   <li>public CenbdtImprNodo copy(): Crea una copia de objetos de tipo de CenbdtImprNodo</li>
 *   <li>public boolean insert(Connection _connection): Inserta uno a uno los objetos de tipo CenbdtImprNodo</li>
 *   <li>public boolean insertAll(Connection _connection): Inserta todos los objetos de tipo CenbdtImprNodo</li>
 *   <li>public boolean update(Connection _connection): Actualiza uno a uno los objetos de tipo CenbdtImprNodo</li>
 *   <li>public boolean delete(Connection _connection): Elimina uno a uno los objetos de tipo CenbdtImprNodo</li>
 *   <li>public static CenbdtImprNodo read(Connection _connection, long _idImprNodo): Busca la información contenida en un registro de base de datos por medio de su clave primaria(PK)</li>
 *   <li>public static Vector search(Connection _connection, String _where, String _sort): Busca uno o más objetos de tipo CenbdtImprNodo en base a un WHERE</li>
 *   <li>public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort): Busca uno o más objetos de tipo CenbdtImprNodo en base a un WHERE, la diferencia entre searchIterator y search es que searchIterator regresa un iterador</li>
 *   <li>public static long countByCriteria(Connection _connection, String _where): Cuenta los registros de base de datos en concordancia con el WHERE</li>
 *   <li>public static Object maxByCriteria(Connection _connection, String _where, String _columnName): Obtiene el valor más alto de resultado en concordancia con el WHERE</li>
 *   <li>public static Object minByCriteria(Connection _connection, String _where, String _columnName): Obtiene el valor más bajo de resultado en concordancia con el WHERE</li>
 *   <li>public void newId(Connection _connection) throws SQLException: Utiliza las caracteristicas de GCGC para obtener un nuevo ID para la columna ID_IMPR_NODO</li>
 * </ul>
 */
public class CenbdtImprNodo
{
  /* Contiene un STRING INSERT con todas las columnas de la tabla */
  private static final String SQL_INSERT_ALL ="INSERT INTO CENBDT_IMPR_NODO(ID_IMPR_NODO,SERVIDOR,RECURSO_COMPARTIDO,ID_SECUENCIAL_ELEMENTOS,PREDETERMINADA,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
  /* Contiene un STRING DELETE por clave primaria y bloqueo optimista */
  private static final String SQL_DELETE ="DELETE FROM CENBDT_IMPR_NODO WHERE ID_IMPR_NODO=? AND OPTIMIST_LOCK=?";
  /* Contiene un STRING de consulta SELECT, la consulta posee el WHERE para acceder por la clave primaria (PK) */
  private static final String SQL_READ ="SELECT * FROM CENBDT_IMPR_NODO WHERE ID_IMPR_NODO=?";
  // Propiedades que internamente mapean el contenido de cada una de las columnas de la tabla de base de datos y su control pertinente
  private long idImprNodo;
  private boolean idImprNodoNull = true;
  private boolean idImprNodoModified = false;
  private String servidor;
  private boolean servidorNull = true;
  private boolean servidorModified = false;
  private String recursoCompartido;
  private boolean recursoCompartidoNull = true;
  private boolean recursoCompartidoModified = false;
  private long idSecuencialElementos;
  private boolean idSecuencialElementosNull = true;
  private boolean idSecuencialElementosModified = false;
  private boolean predeterminada;
  private boolean predeterminadaNull = true;
  private boolean predeterminadaModified = false;
  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;
  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;
  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;
  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;
  

  /**
   * Obtiene el valor <code> long </code> del campo ID_IMPR_NODO
   * @return Valor <code> long </code> de la propiedad long idImprNodo
   */
  public long getIdImprNodo() {
    return this.idImprNodo;
  }

  /**
   * Setea el valor <code> long </code> del campo ID_IMPR_NODO
   * @param _idImprNodo Nuevo valor a dar long idImprNodo
   * @return No existe valor de regreso
   */
  public void setIdImprNodo(long _idImprNodo) {
    this.idImprNodo = _idImprNodo;
    this.idImprNodoModified = true;
    this.idImprNodoNull = false;
  }

  /**
   * Fija el valor a nulo para el campo ID_IMPR_NODO <code> null backed </code>
   * @return No existe valor de regreso
   */
  public void setNullIdImprNodo() {
    this.idImprNodo = 0;
    this.idImprNodoModified = true;
    this.idImprNodoNull = true;
  }

  /**
   * Método de sumatoria del campo ID_IMPR_NODO <code> [type_int] </code>
   * @param _connection Conexión a base de datos a nivel de <code> java.sql.Connection </code>
   * @param _where Cadena de criterio <code> WHERE </code> para la base de datos
   * @return La sumatoria del campo long idImprNodo contenida en la tabla de base de datos
   */
  public static double sumIdImprNodo(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_IMPR_NODO");
  }

  /**
   * Regresa true si no hay valor en la tabla para el campo ID_IMPR_NODO
   * @return Validación de una propiedad a nulo de long
   */
  public boolean isNullIdImprNodo() {
    return this.idImprNodoNull;
  }
  

  /**
   * Obtiene el valor <code> String </code> del campo SERVIDOR
   * @return Valor <code> String </code> de la propiedad String servidor
   */
  public String getServidor() {
    if( this.servidor == null )
      return "";
    if( this.servidor.equals("null") )
      return "";
    return this.servidor;
  }

  /**
   * Setea el valor <code> String </code> del campo SERVIDOR
   * @param _servidor Nuevo valor a dar String servidor
   * @return No existe valor de regreso
   */
  public void setServidor(String _servidor) {
    this.servidor = _servidor;
    this.servidorModified = true;
    this.servidorNull = (this.servidor == null);
  }

  /**
   * Fija el valor a nulo para el campo SERVIDOR <code> null backed </code>
   * @return No existe valor de regreso
   */
  public void setNullServidor() {
    this.servidor = null;
    this.servidorModified = true;
    this.servidorNull = true;
  }

  /**
   * Regresa true si no hay valor en la tabla para el campo SERVIDOR
   * @return Validación de una propiedad a nulo de String
   */
  public boolean isNullServidor() {
    return this.servidorNull;
  }
  

  /**
   * Obtiene el valor <code> String </code> del campo RECURSO_COMPARTIDO
   * @return Valor <code> String </code> de la propiedad String recursoCompartido
   */
  public String getRecursoCompartido() {
    if( this.recursoCompartido == null )
      return "";
    if( this.recursoCompartido.equals("null") )
      return "";
    return this.recursoCompartido;
  }

  /**
   * Setea el valor <code> String </code> del campo RECURSO_COMPARTIDO
   * @param _recursoCompartido Nuevo valor a dar String recursoCompartido
   * @return No existe valor de regreso
   */
  public void setRecursoCompartido(String _recursoCompartido) {
    this.recursoCompartido = _recursoCompartido;
    this.recursoCompartidoModified = true;
    this.recursoCompartidoNull = (this.recursoCompartido == null);
  }

  /**
   * Fija el valor a nulo para el campo RECURSO_COMPARTIDO <code> null backed </code>
   * @return No existe valor de regreso
   */
  public void setNullRecursoCompartido() {
    this.recursoCompartido = null;
    this.recursoCompartidoModified = true;
    this.recursoCompartidoNull = true;
  }

  /**
   * Regresa true si no hay valor en la tabla para el campo RECURSO_COMPARTIDO
   * @return Validación de una propiedad a nulo de String
   */
  public boolean isNullRecursoCompartido() {
    return this.recursoCompartidoNull;
  }
  

  /**
   * Obtiene el valor <code> long </code> del campo ID_SECUENCIAL_ELEMENTOS
   * @return Valor <code> long </code> de la propiedad long idSecuencialElementos
   */
  public long getIdSecuencialElementos() {
    return this.idSecuencialElementos;
  }

  /**
   * Setea el valor <code> long </code> del campo ID_SECUENCIAL_ELEMENTOS
   * @param _idSecuencialElementos Nuevo valor a dar long idSecuencialElementos
   * @return No existe valor de regreso
   */
  public void setIdSecuencialElementos(long _idSecuencialElementos) {
    this.idSecuencialElementos = _idSecuencialElementos;
    this.idSecuencialElementosModified = true;
    this.idSecuencialElementosNull = false;
  }

  /**
   * Fija el valor a nulo para el campo ID_SECUENCIAL_ELEMENTOS <code> null backed </code>
   * @return No existe valor de regreso
   */
  public void setNullIdSecuencialElementos() {
    this.idSecuencialElementos = 0;
    this.idSecuencialElementosModified = true;
    this.idSecuencialElementosNull = true;
  }

  /**
   * Método de sumatoria del campo ID_SECUENCIAL_ELEMENTOS <code> [type_int] </code>
   * @param _connection Conexión a base de datos a nivel de <code> java.sql.Connection </code>
   * @param _where Cadena de criterio <code> WHERE </code> para la base de datos
   * @return La sumatoria del campo long idSecuencialElementos contenida en la tabla de base de datos
   */
  public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
  }

  /**
   * Regresa true si no hay valor en la tabla para el campo ID_SECUENCIAL_ELEMENTOS
   * @return Validación de una propiedad a nulo de long
   */
  public boolean isNullIdSecuencialElementos() {
    return this.idSecuencialElementosNull;
  }
  

  /**
   * Obtiene el valor <code> boolean </code> del campo PREDETERMINADA
   * @return Valor <code> boolean </code> de la propiedad boolean predeterminada
   */
  public boolean getPredeterminada() {
    return this.predeterminada;
  }

  /**
   * Setea el valor <code> boolean </code> del campo PREDETERMINADA
   * @param _predeterminada Nuevo valor a dar boolean predeterminada
   * @return No existe valor de regreso
   */
  public void setPredeterminada(boolean _predeterminada) {
    this.predeterminada = _predeterminada;
    this.predeterminadaModified = true;
    this.predeterminadaNull = false;
  }

  /**
   * Fija el valor a nulo para el campo PREDETERMINADA <code> null backed </code>
   * @return No existe valor de regreso
   */
  public void setNullPredeterminada() {
    this.predeterminada = false;
    this.predeterminadaModified = true;
    this.predeterminadaNull = true;
  }

  /**
   * Método de sumatoria del campo PREDETERMINADA <code> boolean </code>
   * @param _connection Conexión a base de datos a nivel de <code> java.sql.Connection </code>
   * @param _where Cadena de criterio <code> WHERE </code> para la base de datos
   * @return La sumatoria del campo boolean predeterminada contenida en la tabla de base de datos
   */
  public static double sumPredeterminada(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "PREDETERMINADA");
  }

  /**
   * Regresa true si no hay valor en la tabla para el campo PREDETERMINADA
   * @return Validación de una propiedad a nulo de boolean
   */
  public boolean isNullPredeterminada() {
    return this.predeterminadaNull;
  }
  

  /**
   * Obtiene el valor <code> Date </code> del campo CREATE_DATE
   * @return Valor <code> Date </code> de la propiedad Date createDate
   */
  public Date getCreateDate() {
    return this.createDate;
  }

  /**
   * Setea el valor <code> Date </code> del campo CREATE_DATE
   * @param _createDate Nuevo valor a dar Date createDate
   * @return No existe valor de regreso
   */
  public void setCreateDate(Date _createDate) {
    this.createDate =SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  /**
   * Setea un valor <code> Date </code> incluyendo horas, minutos,
   * segundos y fracciones en el campo create_date
   * @param _createDate Fecha específica en la propiedad Date createDate
   * @return No existe valor de regreso
   */
  public void setCreateDateExtended(Date _createDate) {
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (this.createDate == null);
  }

  /**
   * Fija el valor a nulo para el campo CREATE_DATE <code> null backed </code>
   * @return No existe valor de regreso
   */
  public void setNullCreateDate() {
    this.createDate = null;
    this.createDateModified = true;
    this.createDateNull = true;
  }

  /**
   * Regresa true si no hay valor en la tabla para el campo CREATE_DATE
   * @return Validación de una propiedad a nulo de Date
   */
  public boolean isNullCreateDate() {
    return this.createDateNull;
  }
  

  /**
   * Obtiene el valor <code> Date </code> del campo UPDATE_DATE
   * @return Valor <code> Date </code> de la propiedad Date updateDate
   */
  public Date getUpdateDate() {
    return this.updateDate;
  }

  /**
   * Setea el valor <code> Date </code> del campo UPDATE_DATE
   * @param _updateDate Nuevo valor a dar Date updateDate
   * @return No existe valor de regreso
   */
  public void setUpdateDate(Date _updateDate) {
    this.updateDate =SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  /**
   * Setea un valor <code> Date </code> incluyendo horas, minutos,
   * segundos y fracciones en el campo update_date
   * @param _updateDate Fecha específica en la propiedad Date updateDate
   * @return No existe valor de regreso
   */
  public void setUpdateDateExtended(Date _updateDate) {
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = (this.updateDate == null);
  }

  /**
   * Fija el valor a nulo para el campo UPDATE_DATE <code> null backed </code>
   * @return No existe valor de regreso
   */
  public void setNullUpdateDate() {
    this.updateDate = null;
    this.updateDateModified = true;
    this.updateDateNull = true;
  }

  /**
   * Regresa true si no hay valor en la tabla para el campo UPDATE_DATE
   * @return Validación de una propiedad a nulo de Date
   */
  public boolean isNullUpdateDate() {
    return this.updateDateNull;
  }
  

  /**
   * Obtiene el valor <code> String </code> del campo UPDATE_USER
   * @return Valor <code> String </code> de la propiedad String updateUser
   */
  public String getUpdateUser() {
    if( this.updateUser == null )
      return "";
    if( this.updateUser.equals("null") )
      return "";
    return this.updateUser;
  }

  /**
   * Setea el valor <code> String </code> del campo UPDATE_USER
   * @param _updateUser Nuevo valor a dar String updateUser
   * @return No existe valor de regreso
   */
  public void setUpdateUser(String _updateUser) {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = (this.updateUser == null);
  }

  /**
   * Fija el valor a nulo para el campo UPDATE_USER <code> null backed </code>
   * @return No existe valor de regreso
   */
  public void setNullUpdateUser() {
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;
  }

  /**
   * Regresa true si no hay valor en la tabla para el campo UPDATE_USER
   * @return Validación de una propiedad a nulo de String
   */
  public boolean isNullUpdateUser() {
    return this.updateUserNull;
  }
  

  /**
   * Obtiene el valor <code> String </code> del campo UPDATE_PROGRAM
   * @return Valor <code> String </code> de la propiedad String updateProgram
   */
  public String getUpdateProgram() {
    if( this.updateProgram == null )
      return "";
    if( this.updateProgram.equals("null") )
      return "";
    return this.updateProgram;
  }

  /**
   * Setea el valor <code> String </code> del campo UPDATE_PROGRAM
   * @param _updateProgram Nuevo valor a dar String updateProgram
   * @return No existe valor de regreso
   */
  public void setUpdateProgram(String _updateProgram) {
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull = (this.updateProgram == null);
  }

  /**
   * Fija el valor a nulo para el campo UPDATE_PROGRAM <code> null backed </code>
   * @return No existe valor de regreso
   */
  public void setNullUpdateProgram() {
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }

  /**
   * Regresa true si no hay valor en la tabla para el campo UPDATE_PROGRAM
   * @return Validación de una propiedad a nulo de String
   */
  public boolean isNullUpdateProgram() {
    return this.updateProgramNull;
  }
  

  /**
   * Obtiene el valor <code> long </code> del campo OPTIMIST_LOCK
   * @return Valor <code> long </code> de la propiedad long optimistLock
   */
  public long getOptimistLock() {
    return this.optimistLock;
  }

  /**
   * Setea el valor <code> long </code> del campo OPTIMIST_LOCK
   * @param _optimistLock Nuevo valor a dar long optimistLock
   * @return No existe valor de regreso
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  /**
   * Fija el valor a nulo para el campo OPTIMIST_LOCK <code> null backed </code>
   * @return No existe valor de regreso
   */
  public void setNullOptimistLock() {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  /**
   * Método de sumatoria del campo OPTIMIST_LOCK <code> [type_int] </code>
   * @param _connection Conexión a base de datos a nivel de <code> java.sql.Connection </code>
   * @param _where Cadena de criterio <code> WHERE </code> para la base de datos
   * @return La sumatoria del campo long optimistLock contenida en la tabla de base de datos
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Regresa true si no hay valor en la tabla para el campo OPTIMIST_LOCK
   * @return Validación de una propiedad a nulo de long
   */
  public boolean isNullOptimistLock() {
    return this.optimistLockNull;
  }
  

  /**
   * Crea una copia de objetos de tipo de CenbdtImprNodo
   * @return Objeto CenbdtImprNodo
   */
  public CenbdtImprNodo copy() {
    CenbdtImprNodo newObj = new CenbdtImprNodo();
    if (this.idImprNodoNull)
        newObj.setNullIdImprNodo();
    else
        newObj.setIdImprNodo(getIdImprNodo());
    if (this.servidorNull)
        newObj.setNullServidor();
    else
        newObj.setServidor(getServidor());
    if (this.recursoCompartidoNull)
        newObj.setNullRecursoCompartido();
    else
        newObj.setRecursoCompartido(getRecursoCompartido());
    if (this.idSecuencialElementosNull)
        newObj.setNullIdSecuencialElementos();
    else
        newObj.setIdSecuencialElementos(getIdSecuencialElementos());
    if (this.predeterminadaNull)
        newObj.setNullPredeterminada();
    else
        newObj.setPredeterminada(getPredeterminada());
    if (this.createDateNull)
        newObj.setNullCreateDate();
    else
        newObj.setCreateDate(getCreateDate());
    if (this.updateDateNull)
        newObj.setNullUpdateDate();
    else
        newObj.setUpdateDate(getUpdateDate());
    if (this.updateUserNull)
        newObj.setNullUpdateUser();
    else
        newObj.setUpdateUser(getUpdateUser());
    if (this.updateProgramNull)
        newObj.setNullUpdateProgram();
    else
        newObj.setUpdateProgram(getUpdateProgram());
    if (this.optimistLockNull)
        newObj.setNullOptimistLock();
    else
        newObj.setOptimistLock(getOptimistLock());
    return( newObj );
  }
  

  /**
   * Bandera interna para manipulación de variables con cambios, apaga los indicadores de modificación
   * @return No existe valor de regreso
   */
  protected void resetModifiedFlags() {
    this.idImprNodoModified = false;
    this.servidorModified = false;
    this.recursoCompartidoModified = false;
    this.idSecuencialElementosModified = false;
    this.predeterminadaModified = false;
    this.createDateModified = false;
    this.updateDateModified = false;
    this.updateUserModified = false;
    this.updateProgramModified = false;
    this.optimistLockModified = false;
  }
  

  /**
   * Bandera interna para manipulación de variables con cambios, enciende los indicadores de modificación
   * @return No existe valor de regreso
   */
  protected void setModifiedFlags() {
    this.idImprNodoModified = true;
    this.servidorModified = true;
    this.recursoCompartidoModified = true;
    this.idSecuencialElementosModified = true;
    this.predeterminadaModified = true;
    this.createDateModified = true;
    this.updateDateModified = true;
    this.updateUserModified = true;
    this.updateProgramModified = true;
    this.optimistLockModified = true;
  }
  

  /**
   * Inserta uno a uno los objetos de tipo CenbdtImprNodo
   * @param _connection Conexión a base de datos a nivel de <code> java.sql.Connection </code>
   * @return Un valor true si el método y la propiedad funcionaron correctamente
   * @throws SQLException Si el SQL jerárquico no está correcto
   */
  public boolean insert(Connection _connection) throws SQLException {
    StringBuffer strColumns = new StringBuffer(165);
    StringBuffer strValues = new StringBuffer(30);
    char cFirstTime = ' ';
    if (this.idImprNodoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_IMPR_NODO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.servidorModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("SERVIDOR");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.recursoCompartidoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("RECURSO_COMPARTIDO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.idSecuencialElementosModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_SECUENCIAL_ELEMENTOS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (this.predeterminadaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PREDETERMINADA");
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
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENBDT_IMPR_NODO(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if (this.idImprNodoModified)
      {
        if (this.idImprNodoNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.idImprNodo);
        iIndex++;
      }
      if (this.servidorModified)
      {
        if (this.servidorNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.servidor);
        iIndex++;
      }
      if (this.recursoCompartidoModified)
      {
        if (this.recursoCompartidoNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.recursoCompartido);
        iIndex++;
      }
      if (this.idSecuencialElementosModified)
      {
        if (this.idSecuencialElementosNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.idSecuencialElementos);
        iIndex++;
      }
      if (this.predeterminadaModified)
      {
        if (this.predeterminadaNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
        	if( this.predeterminada )
        		ps.setInt(iIndex, 1);
        	else
        		ps.setInt(iIndex, 0);
        iIndex++;
      }
      if (this.createDateModified)
      {
        if (this.createDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
        iIndex++;
      }
      if (this.updateDateModified)
      {
        if (this.updateDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
        iIndex++;
      }
      if (this.updateUserModified)
      {
        if (this.updateUserNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.updateUser);
        iIndex++;
      }
      if (this.updateProgramModified)
      {
        if (this.updateProgramNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.updateProgram);
        iIndex++;
      }
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if( ps != null )
        ps.close();
    }
    this.resetModifiedFlags();
    return( true );
  }
    

  /**
   * Inserta todos los objetos de tipo CenbdtImprNodo
   * @param _connection Conexión a base de datos a nivel de <code> java.sql.Connection </code>
   * @return Un valor true si el método y la propiedad funcionaron correctamente
   * @throws SQLException Si el SQL jerárquico no está correcto
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (this.idImprNodoNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.idImprNodo);
      iIndex++;
      if (this.servidorNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.servidor);
      iIndex++;
      if (this.recursoCompartidoNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.recursoCompartido);
      iIndex++;
      if (this.idSecuencialElementosNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.idSecuencialElementos);
      iIndex++;
      if (this.predeterminadaNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, this.predeterminada ? 1:0);
      iIndex++;
      if (this.createDateNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
      iIndex++;
      if (this.updateDateNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
      iIndex++;
      if (this.updateUserNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.updateUser);
      iIndex++;
      if (this.updateProgramNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.updateProgram);
      iIndex++;
      ps.setLong(iIndex, 1);
      this.setOptimistLock(1);
      ps.executeUpdate();
    }
    finally
    {
      if( ps != null )
        ps.close();
    }
    this.resetModifiedFlags();
    return( true );
  }
    

  /**
   * Actualiza uno a uno los objetos de tipo CenbdtImprNodo
   * @param _connection Conexión a base de datos a nivel de <code> java.sql.Connection </code>
   * @return Un valor true si el método y la propiedad funcionaron correctamente
   * @throws SQLException Si el SQL jerárquico no está correcto
   * @throws GcgcCorruptedRegisterException El registro en cache no concuerda con los datos en Base de Datos
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    StringBuffer strSet = new StringBuffer(185);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;
    if (this.idImprNodoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_IMPR_NODO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.servidorModified)
    {
      strSet.append(cFirstTime);
      strSet.append("SERVIDOR");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.recursoCompartidoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("RECURSO_COMPARTIDO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.idSecuencialElementosModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_SECUENCIAL_ELEMENTOS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (this.predeterminadaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("PREDETERMINADA");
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
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    if( hasColumnToUpdate )
    {
      StringBuffer strSentence = new StringBuffer(69 + strSet.length());
      strSentence.append("UPDATE CENBDT_IMPR_NODO SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_IMPR_NODO=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (this.idImprNodoModified)
        {
          if (this.idImprNodoNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.idImprNodo);
          iIndex++;
        }
        if (this.servidorModified)
        {
          if (this.servidorNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.servidor);
          iIndex++;
        }
        if (this.recursoCompartidoModified)
        {
          if (this.recursoCompartidoNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.recursoCompartido);
          iIndex++;
        }
        if (this.idSecuencialElementosModified)
        {
          if (this.idSecuencialElementosNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.idSecuencialElementos);
          iIndex++;
        }
        if (this.predeterminadaModified)
        {
          if (this.predeterminadaNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
          	if( this.predeterminada )
          		psUpdate.setInt(iIndex, 1);
          	else
          		psUpdate.setInt(iIndex, 0);
          iIndex++;
        }
        if (this.createDateModified)
        {
          if (this.createDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));
          iIndex++;
        }
        if (this.updateDateModified)
        {
          if (this.updateDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));
          iIndex++;
        }
        if (this.updateUserModified)
        {
          if (this.updateUserNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.updateUser);
          iIndex++;
        }
        if (this.updateProgramModified)
        {
          if (this.updateProgramNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.updateProgram);
          iIndex++;
        }
        if( this.optimistLock < 99 )
          lNextOptimistLock = this.optimistLock + 1;
        else 
          lNextOptimistLock = 1;
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, this.idImprNodo);
        iIndex++;
        psUpdate.setLong(iIndex, this.optimistLock);
        if( psUpdate.executeUpdate() == 0 )
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_IMPR_NODO");
      }
      finally
      {
        if( psUpdate != null )
          psUpdate.close();
      }
      this.setOptimistLock(lNextOptimistLock);
      this.resetModifiedFlags();
    }
    return( true );
  }


  /**
   * Elimina uno a uno los objetos de tipo CenbdtImprNodo
   * @param _connection Conexión a base de datos a nivel de <code> java.sql.Connection </code>
   * @return Un valor true si el método y la propiedad funcionaron correctamente
   * @throws SQLException Si el SQL jerárquico no está correcto
   * @throws GcgcCorruptedRegisterException El registro en cache no concuerda con los datos en Base de Datos
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, this.idImprNodo);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);
      if( ps.executeUpdate() == 0 )
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_IMPR_NODO");
    }
    finally
    {
      if( ps != null )
        ps.close();
    }
    this.setModifiedFlags();
    return( true );
  }
  

  /**
   * Busca la información contenida en un registro de base de datos por medio
   * de su clave primaria(PK), es un método estático, get().
   * @param _connection Conexión a base de datos a nivel de <code> java.sql.Connection </code>
   * @param _idImprNodo Clave primaria de la tabla
   * @return Un valor CenbdtImprNodo con los datos, o null si no existe el registro
   * @throws SQLException Si el SQL jerárquico no está correcto
   */
  public static CenbdtImprNodo read(Connection _connection, long _idImprNodo) throws SQLException {
    CenbdtImprNodo refCenbdtImprNodo = new CenbdtImprNodo();
    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idImprNodo);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if( rs.next() )
      refCenbdtImprNodo.loadResultSet(rs);
    else
      refCenbdtImprNodo = null;
    ps.close();
    return( refCenbdtImprNodo );
  }
  

  /**
   * Carga la información de un <code> java.sql.ResultSet </code>
   * @param _rs <code> ResultSet </code> con información de la tabla
   * @return Los registros en formato de propiedades CenbdtImprNodo
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    this.idImprNodo = _rs.getLong("ID_IMPR_NODO");
    this.idImprNodoNull = _rs.wasNull();
    this.servidor = _rs.getString("SERVIDOR");
    this.servidorNull = _rs.wasNull();
    this.recursoCompartido = _rs.getString("RECURSO_COMPARTIDO");
    this.recursoCompartidoNull = _rs.wasNull();
    this.idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
    this.idSecuencialElementosNull = _rs.wasNull();
    this.predeterminada = _rs.getBoolean("PREDETERMINADA");
    this.predeterminadaNull = _rs.wasNull();
    if( _rs.getDate("CREATE_DATE") != null )
      this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    else
      this.createDate = null;
    this.createDateNull = _rs.wasNull();
    if( _rs.getDate("UPDATE_DATE") != null )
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
    this.resetModifiedFlags();
  }
    

  /**
   * Busca uno o más objetos de tipo CenbdtImprNodo en base a un WHERE,
   * es un método estático findAll().
   * @param _connection Conexión a base de datos a nivel de <code> java.sql.Connection </code>
   * @param _where Cadena con la restricción de búsqueda
   * @param _sort Criterio de ordenación de registros a recibir
   * @return Vector con objetos de tipo CenbdtImprNodo con información de la tabla
   * @throws SQLException Si el SQL jerárquico no está correcto
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDT_IMPR_NODO ";
    if( _where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    if( _sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdtImprNodoes = new Vector();
    while ( ls_rs.next() )
    {
      CenbdtImprNodo myCenbdtImprNodo = new CenbdtImprNodo();
      myCenbdtImprNodo.loadResultSet(ls_rs);
      myCenbdtImprNodoes.addElement(myCenbdtImprNodo);
    }
    ls_rs.close();
    myStatement.close();
    return( myCenbdtImprNodoes );
  }
    

  /**
   * Busca uno o más objetos de tipo CenbdtImprNodo en base a un WHERE
   * y los entrega por medio de un iterador.
   * @param _connection Conexión a base de datos a nivel de <code> java.sql.Connection </code>
   * @param _where Cadena con la restricción de búsqueda
   * @param _sort Criterio de ordenación de registros a recibir
   * @return Iterador sobre objetos de tipo CenbdtImprNodo con información de la tabla
   * @throws SQLException Si el SQL jerárquico no está correcto
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENBDT_IMPR_NODO ";
    if( _where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    if( _sort != null && _sort.trim().length() > 0)
      query = query + " ORDER BY " + _sort + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ISQLIterator itCenbdtImprNodoes = new SQLIterator(ls_rs);
    return( itCenbdtImprNodoes );
  }
    

  /**
   * Cuenta los registros de base de datos en concordancia con el WHERE
   * @param _connection Conexión a base de datos a nivel de <code> java.sql.Connection </code>
   * @param _where Cadena de criterio <code> WHERE </code> para la base de datos
   * @return La cantidad de registros existentes con el criterio <code> WHERE </code>
   * @throws SQLException Si el SQL jerárquico no está correcto
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_IMPR_NODO ";
    if( _where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return( ll_recordCount );
  }

  /**
   * Método interno de sumatoria
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_IMPR_NODO ";
    if( _where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return( ld_sumatory );
  }

  /**
   * Método interno para funciones agregadas
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_IMPR_NODO ";
    if( _where != null && _where.trim().length() > 0)
      query = query + "WHERE " + _where + " ";
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if( ls_rs.next() )
    {
      obj_result = ls_rs.getObject("CALCULATION");
      if( obj_result instanceof BigDecimal )
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if( obj_result instanceof Timestamp )
        obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return( obj_result );
  }

  /**
   * Obtiene el valor más alto en proyección del WHERE
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return( functionByCriteria(_connection, _where, _columnName, "MAX") );
  }

  /**
   * Obtiene el valor más bajo en proyección del WHERE
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return( functionByCriteria(_connection, _where, _columnName, "MIN") );
  }
  
  /**
   * Utiliza las caracteristicas de GCGC para obtener un nuevo ID para la columna ID_IMPR_NODO
   * @param _connection Conexión a base de datos a nivel de <code> java.sql.Connection </code>
   * @throws SQLException Si no se puede obtener la secuencia
   */
  public void newId(java.sql.Connection _connection) throws java.sql.SQLException {
    setIdImprNodo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_IMPR_NODO", this.getClass().getName(), _connection));
  }
  
  /**
   * Utiliza las caracteristicas de GCGC para obtener un nuevo ID para la columna ID_IMPR_NODO
   * Usa el sistema de objetos Pool para obtener una conexión y obtener el ID
   * @throws SQLException Si no se puede obtener la conexión o la secuencia
   */
  public void newId() throws java.sql.SQLException {
    Pool refPool = Pool.getInstance();
    java.sql.Connection conn = null;
    try
    {
      conn = refPool.getConnection();
      newId(conn);
    }
    finally
    {
      if( conn != null )
        refPool.freeConnection( conn );
    }
  }


  /* Clase interna para simplificar la implementación de iteradores
   * CenbdtImprNodo
   */
  protected static class SQLIterator implements ISQLIterator {
    java.sql.ResultSet rs;
    boolean ne;

    /**
    * Constructor, se posiciona en el primer registro
    */
    public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
      this.rs = _rs;
      this.ne = rs.next();
    }

    /**
    * Regresa un boolean para validar si existen más registros que mostrar
    */
    public boolean hasNext() throws java.sql.SQLException {
      return( ne );
    }

    /**
    * Método next()
    */
    public Object next() throws java.sql.SQLException {
      if( hasNext() )
      {
        CenbdtImprNodo myCenbdtImprNodo = new CenbdtImprNodo();
        myCenbdtImprNodo.loadResultSet(rs);
        ne = rs.next();
        return( myCenbdtImprNodo );
      }
      throw new java.util.NoSuchElementException();
    }

    /**
    * Cierra el ResultSet y su Statement
    */
    public void close() throws java.sql.SQLException {
      rs.getStatement().close();
      rs.close();
    }

  }

}
