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
import java.util.Vector;

/**
 * <p>Titulo: Tabla CENMAN_EM_OT_PETICION_COMPRA. Clase de acceso a la BBDD</p>
 *
 * <p>Descripci?n: Implementa la clase de acceso a la tabla CENMAN_EM_OT_PETICION_COMPRA</p>
 */

public class CenmanEmOtPeticionCompra {

  /**
   * Consultas a la base de datos
   */
  private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_PETICION_COMPRA(ID_PETICION,DESC_MATERIAL,CANT_PEDIR,PRECIO_UNITARIO,FECHA_REQUERIDA,LUGAR_ENTREGA,COD_TRANSACCION,CANT_PTE_RECIBIR,COD_PET_COMPRA,PROVEEDOR,COD_ESTADO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,ID_OT,COD_CENTRO_COSTE,COD_ORDEN_COMPRA,COSTE_TOTAL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_PETICION_COMPRA WHERE ID_PETICION=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_PETICION_COMPRA WHERE ID_PETICION=?";

  private long idPeticion;
  private boolean idPeticionNull = true;
  private boolean idPeticionModified = false;

  private String descMaterial;
  private boolean descMaterialNull = true;
  private boolean descMaterialModified = false;

  private double cantPedir;
  private boolean cantPedirNull = true;
  private boolean cantPedirModified = false;

  private double precioUnitario;
  private boolean precioUnitarioNull = true;
  private boolean precioUnitarioModified = false;

  private Date fechaRequerida;
  private boolean fechaRequeridaNull = true;
  private boolean fechaRequeridaModified = false;

  private String lugarEntrega;
  private boolean lugarEntregaNull = true;
  private boolean lugarEntregaModified = false;

  private String codTransaccion;
  private boolean codTransaccionNull = true;
  private boolean codTransaccionModified = false;

  private double cantPteRecibir;
  private boolean cantPteRecibirNull = true;
  private boolean cantPteRecibirModified = false;

  private String codPetCompra;
  private boolean codPetCompraNull = true;
  private boolean codPetCompraModified = false;

  private String proveedor;
  private boolean proveedorNull = true;
  private boolean proveedorModified = false;

  private String codEstado;
  private boolean codEstadoNull = true;
  private boolean codEstadoModified = false;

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

  private long idOt;
  private boolean idOtNull = true;
  private boolean idOtModified = false;

  private String codCentroCoste;
  private boolean codCentroCosteNull = true;
  private boolean codCentroCosteModified = false;

  private String codOrdenCompra;
  private boolean codOrdenCompraNull = true;
  private boolean codOrdenCompraModified = false;

  private double costeTotal;
  private boolean costeTotalNull = true;
  private boolean costeTotalModified = false;


  /**
   * Crea un nuevo objeto CenmanEmOtPeticionCompra
   */
  public CenmanEmOtPeticionCompra() {
  }

  /**
   * Devuelve el valor del campo idPeticion
   *
   * @return El valor del campo idPeticion
   */
  public long getIdPeticion() {
    return idPeticion;
  }

  /**
   * Actualiza el valor del campo idPeticion
   *
   * @param _idPeticion El valor del campo idPeticion
   */
  public void setIdPeticion(long _idPeticion) {
    this.idPeticion = _idPeticion;
    this.idPeticionModified = true;
    this.idPeticionNull = false;
  }

  /**
   * Actualiza a nulo el valor del campo idPeticion
   */
  public void setNullIdPeticion() {
    this.idPeticion = 0;
    this.idPeticionModified = true;
    this.idPeticionNull = true;
  }

  /**
   * Obtiene la suma de los valores del campo
   * @param _connection Conexion a la base de datos
   * @param _where Condicion where para filtrar los elementos que se suman
   * @throws SQLException Generada por la conexion a la BBDD
   * @return La suma de los valores del campo
   */
  public static double sumIdPeticion(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_PETICION");
  }

  /**
   * Determina si el campo idPeticion es nulo
   *
   * @return true, si el campo idPeticion es nulo
   */
  public boolean isNullIdPeticion() {
    return idPeticionNull;
  }

  /**
   * Devuelve el valor del campo descMaterial
   *
   * @return El valor del campo descMaterial
   */
  public String getDescMaterial() {
	if (descMaterial == null) return "";
	if (descMaterial.equals("null")) return "";
    return descMaterial;
  }

  /**
   * Actualiza el valor del campo descMaterial
   *
   * @param _descMaterial El valor del campo descMaterial
   */
  public void setDescMaterial(String _descMaterial) {
    this.descMaterial = _descMaterial;
    this.descMaterialModified = true;
    this.descMaterialNull = descMaterial == null;
  }

  /**
   * Actualiza a nulo el valor del campo descMaterial
   */
  public void setNullDescMaterial() {
    this.descMaterial = null;
    this.descMaterialModified = true;
    this.descMaterialNull = true;
  }

  /**
   * Determina si el campo descMaterial es nulo
   *
   * @return true, si el campo descMaterial es nulo
   */
  public boolean isNullDescMaterial() {
    return descMaterialNull;
  }

  /**
   * Devuelve el valor del campo cantPedir
   *
   * @return El valor del campo cantPedir
   */
  public double getCantPedir() {
    return cantPedir;
  }

  /**
   * Actualiza el valor del campo cantPedir
   *
   * @param _cantPedir El valor del campo cantPedir
   */
  public void setCantPedir(double _cantPedir) {
    this.cantPedir = _cantPedir;
    this.cantPedirModified = true;
    this.cantPedirNull = false;
  }

  /**
   * Actualiza a nulo el valor del campo cantPedir
   */
  public void setNullCantPedir() {
    this.cantPedir = 0;
    this.cantPedirModified = true;
    this.cantPedirNull = true;
  }

  /**
   * Obtiene la suma de los valores del campo
   * @param _connection Conexion a la base de datos
   * @param _where Condicion where para filtrar los elementos que se suman
   * @throws SQLException Generada por la conexion a la BBDD
   * @return La suma de los valores del campo
   */
  public static double sumCantPedir(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CANT_PEDIR");
  }

  /**
   * Determina si el campo cantPedir es nulo
   *
   * @return true, si el campo cantPedir es nulo
   */
  public boolean isNullCantPedir() {
    return cantPedirNull;
  }

  /**
   * Devuelve el valor del campo precioUnitario
   *
   * @return El valor del campo precioUnitario
   */
  public double getPrecioUnitario() {
    return precioUnitario;
  }

  /**
   * Actualiza el valor del campo precioUnitario
   *
   * @param _precioUnitario El valor del campo precioUnitario
   */
  public void setPrecioUnitario(double _precioUnitario) {
    this.precioUnitario = _precioUnitario;
    this.precioUnitarioModified = true;
    this.precioUnitarioNull = false;
  }

  /**
   * Actualiza a nulo el valor del campo precioUnitario
   */
  public void setNullPrecioUnitario() {
    this.precioUnitario = 0;
    this.precioUnitarioModified = true;
    this.precioUnitarioNull = true;
  }

  /**
   * Obtiene la suma de los valores del campo
   * @param _connection Conexion a la base de datos
   * @param _where Condicion where para filtrar los elementos que se suman
   * @throws SQLException Generada por la conexion a la BBDD
   * @return La suma de los valores del campo
   */
  public static double sumPrecioUnitario(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "PRECIO_UNITARIO");
  }

  /**
   * Determina si el campo precioUnitario es nulo
   *
   * @return true, si el campo precioUnitario es nulo
   */
  public boolean isNullPrecioUnitario() {
    return precioUnitarioNull;
  }

  /**
   * Devuelve el valor del campo fechaRequerida
   *
   * @return El valor del campo fechaRequerida
   */
  public Date getFechaRequerida() {
    return fechaRequerida;
  }

  /**
   * Actualiza el valor del campo fechaRequerida
   *
   * @param _fechaRequerida El valor del campo fechaRequerida
   */
  public void setFechaRequerida(Date _fechaRequerida) {
    this.fechaRequerida = SQLLanguageHelper.simpleDateWithoutTime(_fechaRequerida);
    this.fechaRequeridaModified = true;
    this.fechaRequeridaNull = fechaRequerida == null;
  }


  /**
   * Actualiza el valor del campo fechaRequerida,
   * con horas, minutos y segundos
   *
   * @param _fechaRequerida El valor del campo fechaRequerida
   */
  public void setFechaRequeridaExtended(Date _fechaRequerida) {
    this.fechaRequerida = _fechaRequerida;
    this.fechaRequeridaModified = true;
    this.fechaRequeridaNull = fechaRequerida == null;
  }

  /**
   * Actualiza a nulo el valor del campo fechaRequerida
   */
  public void setNullFechaRequerida() {
    this.fechaRequerida = null;
    this.fechaRequeridaModified = true;
    this.fechaRequeridaNull = true;
  }

  /**
   * Determina si el campo fechaRequerida es nulo
   *
   * @return true, si el campo fechaRequerida es nulo
   */
  public boolean isNullFechaRequerida() {
    return fechaRequeridaNull;
  }

  /**
   * Devuelve el valor del campo lugarEntrega
   *
   * @return El valor del campo lugarEntrega
   */
  public String getLugarEntrega() {
	if (lugarEntrega == null) return "";
	if (lugarEntrega.equals("null")) return "";
    return lugarEntrega;
  }

  /**
   * Actualiza el valor del campo lugarEntrega
   *
   * @param _lugarEntrega El valor del campo lugarEntrega
   */
  public void setLugarEntrega(String _lugarEntrega) {
    this.lugarEntrega = _lugarEntrega;
    this.lugarEntregaModified = true;
    this.lugarEntregaNull = lugarEntrega == null;
  }

  /**
   * Actualiza a nulo el valor del campo lugarEntrega
   */
  public void setNullLugarEntrega() {
    this.lugarEntrega = null;
    this.lugarEntregaModified = true;
    this.lugarEntregaNull = true;
  }

  /**
   * Determina si el campo lugarEntrega es nulo
   *
   * @return true, si el campo lugarEntrega es nulo
   */
  public boolean isNullLugarEntrega() {
    return lugarEntregaNull;
  }

  /**
   * Devuelve el valor del campo codTransaccion
   *
   * @return El valor del campo codTransaccion
   */
  public String getCodTransaccion() {
	if (codTransaccion == null) return "";
	if (codTransaccion.equals("null")) return "";
    return codTransaccion;
  }

  /**
   * Actualiza el valor del campo codTransaccion
   *
   * @param _codTransaccion El valor del campo codTransaccion
   */
  public void setCodTransaccion(String _codTransaccion) {
    this.codTransaccion = _codTransaccion;
    this.codTransaccionModified = true;
    this.codTransaccionNull = codTransaccion == null;
  }

  /**
   * Actualiza a nulo el valor del campo codTransaccion
   */
  public void setNullCodTransaccion() {
    this.codTransaccion = null;
    this.codTransaccionModified = true;
    this.codTransaccionNull = true;
  }

  /**
   * Determina si el campo codTransaccion es nulo
   *
   * @return true, si el campo codTransaccion es nulo
   */
  public boolean isNullCodTransaccion() {
    return codTransaccionNull;
  }

  /**
   * Devuelve el valor del campo cantPteRecibir
   *
   * @return El valor del campo cantPteRecibir
   */
  public double getCantPteRecibir() {
    return cantPteRecibir;
  }

  /**
   * Actualiza el valor del campo cantPteRecibir
   *
   * @param _cantPteRecibir El valor del campo cantPteRecibir
   */
  public void setCantPteRecibir(double _cantPteRecibir) {
    this.cantPteRecibir = _cantPteRecibir;
    this.cantPteRecibirModified = true;
    this.cantPteRecibirNull = false;
  }

  /**
   * Actualiza a nulo el valor del campo cantPteRecibir
   */
  public void setNullCantPteRecibir() {
    this.cantPteRecibir = 0;
    this.cantPteRecibirModified = true;
    this.cantPteRecibirNull = true;
  }

  /**
   * Obtiene la suma de los valores del campo
   * @param _connection Conexion a la base de datos
   * @param _where Condicion where para filtrar los elementos que se suman
   * @throws SQLException Generada por la conexion a la BBDD
   * @return La suma de los valores del campo
   */
  public static double sumCantPteRecibir(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "CANT_PTE_RECIBIR");
  }

  /**
   * Determina si el campo cantPteRecibir es nulo
   *
   * @return true, si el campo cantPteRecibir es nulo
   */
  public boolean isNullCantPteRecibir() {
    return cantPteRecibirNull;
  }

  /**
   * Devuelve el valor del campo codPetCompra
   *
   * @return El valor del campo codPetCompra
   */
  public String getCodPetCompra() {
	if (codPetCompra == null) return "";
	if (codPetCompra.equals("null")) return "";
    return codPetCompra;
  }

  /**
   * Actualiza el valor del campo codPetCompra
   *
   * @param _codPetCompra El valor del campo codPetCompra
   */
  public void setCodPetCompra(String _codPetCompra) {
    this.codPetCompra = _codPetCompra;
    this.codPetCompraModified = true;
    this.codPetCompraNull = codPetCompra == null;
  }

  /**
   * Actualiza a nulo el valor del campo codPetCompra
   */
  public void setNullCodPetCompra() {
    this.codPetCompra = null;
    this.codPetCompraModified = true;
    this.codPetCompraNull = true;
  }

  /**
   * Determina si el campo codPetCompra es nulo
   *
   * @return true, si el campo codPetCompra es nulo
   */
  public boolean isNullCodPetCompra() {
    return codPetCompraNull;
  }

  /**
   * Devuelve el valor del campo proveedor
   *
   * @return El valor del campo proveedor
   */
  public String getProveedor() {
	if (proveedor == null) return "";
	if (proveedor.equals("null")) return "";
    return proveedor;
  }

  /**
   * Actualiza el valor del campo proveedor
   *
   * @param _proveedor El valor del campo proveedor
   */
  public void setProveedor(String _proveedor) {
    this.proveedor = _proveedor;
    this.proveedorModified = true;
    this.proveedorNull = proveedor == null;
  }

  /**
   * Actualiza a nulo el valor del campo proveedor
   */
  public void setNullProveedor() {
    this.proveedor = null;
    this.proveedorModified = true;
    this.proveedorNull = true;
  }

  /**
   * Determina si el campo proveedor es nulo
   *
   * @return true, si el campo proveedor es nulo
   */
  public boolean isNullProveedor() {
    return proveedorNull;
  }

  /**
   * Devuelve el valor del campo codEstado
   *
   * @return El valor del campo codEstado
   */
  public String getCodEstado() {
	if (codEstado == null) return "";
	if (codEstado.equals("null")) return "";
    return codEstado;
  }

  /**
   * Actualiza el valor del campo codEstado
   *
   * @param _codEstado El valor del campo codEstado
   */
  public void setCodEstado(String _codEstado) {
    this.codEstado = _codEstado;
    this.codEstadoModified = true;
    this.codEstadoNull = codEstado == null;
  }

  /**
   * Actualiza a nulo el valor del campo codEstado
   */
  public void setNullCodEstado() {
    this.codEstado = null;
    this.codEstadoModified = true;
    this.codEstadoNull = true;
  }

  /**
   * Determina si el campo codEstado es nulo
   *
   * @return true, si el campo codEstado es nulo
   */
  public boolean isNullCodEstado() {
    return codEstadoNull;
  }

  /**
   * Devuelve el valor del campo createDate
   *
   * @return El valor del campo createDate
   */
  public Date getCreateDate() {
    return createDate;
  }

  /**
   * Actualiza el valor del campo createDate
   *
   * @param _createDate El valor del campo createDate
   */
  public void setCreateDate(Date _createDate) {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified = true;
    this.createDateNull = createDate == null;
  }


  /**
   * Actualiza el valor del campo createDate,
   * con horas, minutos y segundos
   *
   * @param _createDate El valor del campo createDate
   */
  public void setCreateDateExtended(Date _createDate) {
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = createDate == null;
  }

  /**
   * Actualiza a nulo el valor del campo createDate
   */
  public void setNullCreateDate() {
    this.createDate = null;
    this.createDateModified = true;
    this.createDateNull = true;
  }

  /**
   * Determina si el campo createDate es nulo
   *
   * @return true, si el campo createDate es nulo
   */
  public boolean isNullCreateDate() {
    return createDateNull;
  }

  /**
   * Devuelve el valor del campo updateDate
   *
   * @return El valor del campo updateDate
   */
  public Date getUpdateDate() {
    return updateDate;
  }

  /**
   * Actualiza el valor del campo updateDate
   *
   * @param _updateDate El valor del campo updateDate
   */
  public void setUpdateDate(Date _updateDate) {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = updateDate == null;
  }


  /**
   * Actualiza el valor del campo updateDate,
   * con horas, minutos y segundos
   *
   * @param _updateDate El valor del campo updateDate
   */
  public void setUpdateDateExtended(Date _updateDate) {
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = updateDate == null;
  }

  /**
   * Actualiza a nulo el valor del campo updateDate
   */
  public void setNullUpdateDate() {
    this.updateDate = null;
    this.updateDateModified = true;
    this.updateDateNull = true;
  }

  /**
   * Determina si el campo updateDate es nulo
   *
   * @return true, si el campo updateDate es nulo
   */
  public boolean isNullUpdateDate() {
    return updateDateNull;
  }

  /**
   * Devuelve el valor del campo updateUser
   *
   * @return El valor del campo updateUser
   */
  public String getUpdateUser() {
	if (updateUser == null) return "";
	if (updateUser.equals("null")) return "";
    return updateUser;
  }

  /**
   * Actualiza el valor del campo updateUser
   *
   * @param _updateUser El valor del campo updateUser
   */
  public void setUpdateUser(String _updateUser) {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = updateUser == null;
  }

  /**
   * Actualiza a nulo el valor del campo updateUser
   */
  public void setNullUpdateUser() {
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;
  }

  /**
   * Determina si el campo updateUser es nulo
   *
   * @return true, si el campo updateUser es nulo
   */
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  /**
   * Devuelve el valor del campo updateProgram
   *
   * @return El valor del campo updateProgram
   */
  public String getUpdateProgram() {
	if (updateProgram == null) return "";
	if (updateProgram.equals("null")) return "";
    return updateProgram;
  }

  /**
   * Actualiza el valor del campo updateProgram
   *
   * @param _updateProgram El valor del campo updateProgram
   */
  public void setUpdateProgram(String _updateProgram) {
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull = updateProgram == null;
  }

  /**
   * Actualiza a nulo el valor del campo updateProgram
   */
  public void setNullUpdateProgram() {
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }

  /**
   * Determina si el campo updateProgram es nulo
   *
   * @return true, si el campo updateProgram es nulo
   */
  public boolean isNullUpdateProgram() {
    return updateProgramNull;
  }

  /**
   * Devuelve el valor del campo optimistLock
   *
   * @return El valor del campo optimistLock
   */
  public long getOptimistLock() {
    return optimistLock;
  }

  /**
   * Actualiza el valor del campo optimistLock
   *
   * @param _optimistLock El valor del campo optimistLock
   */
  public void setOptimistLock(long _optimistLock) {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  /**
   * Actualiza a nulo el valor del campo optimistLock
   */
  public void setNullOptimistLock() {
    this.optimistLock = 0;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  /**
   * Obtiene la suma de los valores del campo
   * @param _connection Conexion a la base de datos
   * @param _where Condicion where para filtrar los elementos que se suman
   * @throws SQLException Generada por la conexion a la BBDD
   * @return La suma de los valores del campo
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  /**
   * Determina si el campo optimistLock es nulo
   *
   * @return true, si el campo optimistLock es nulo
   */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /**
   * Devuelve el valor del campo idOt
   *
   * @return El valor del campo idOt
   */
  public long getIdOt() {
    return idOt;
  }

  /**
   * Actualiza el valor del campo idOt
   *
   * @param _idOt El valor del campo idOt
   */
  public void setIdOt(long _idOt) {
    this.idOt = _idOt;
    this.idOtModified = true;
    this.idOtNull = false;
  }

  /**
   * Actualiza a nulo el valor del campo idOt
   */
  public void setNullIdOt() {
    this.idOt = 0;
    this.idOtModified = true;
    this.idOtNull = true;
  }

  /**
   * Obtiene la suma de los valores del campo
   * @param _connection Conexion a la base de datos
   * @param _where Condicion where para filtrar los elementos que se suman
   * @throws SQLException Generada por la conexion a la BBDD
   * @return La suma de los valores del campo
   */
  public static double sumIdOt(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "ID_OT");
  }

  /**
   * Determina si el campo idOt es nulo
   *
   * @return true, si el campo idOt es nulo
   */
  public boolean isNullIdOt() {
    return idOtNull;
  }

  /**
   * Devuelve el valor del campo codCentroCoste
   *
   * @return El valor del campo codCentroCoste
   */
  public String getCodCentroCoste() {
	if (codCentroCoste == null) return "";
	if (codCentroCoste.equals("null")) return "";
    return codCentroCoste;
  }

  /**
   * Actualiza el valor del campo codCentroCoste
   *
   * @param _codCentroCoste El valor del campo codCentroCoste
   */
  public void setCodCentroCoste(String _codCentroCoste) {
    this.codCentroCoste = _codCentroCoste;
    this.codCentroCosteModified = true;
    this.codCentroCosteNull = codCentroCoste == null;
  }

  /**
   * Actualiza a nulo el valor del campo codCentroCoste
   */
  public void setNullCodCentroCoste() {
    this.codCentroCoste = null;
    this.codCentroCosteModified = true;
    this.codCentroCosteNull = true;
  }

  /**
   * Determina si el campo codCentroCoste es nulo
   *
   * @return true, si el campo codCentroCoste es nulo
   */
  public boolean isNullCodCentroCoste() {
    return codCentroCosteNull;
  }

  /**
   * Devuelve el valor del campo codOrdenCompra
   *
   * @return El valor del campo codOrdenCompra
   */
  public String getCodOrdenCompra() {
	if (codOrdenCompra == null) return "";
	if (codOrdenCompra.equals("null")) return "";
    return codOrdenCompra;
  }

  /**
   * Actualiza el valor del campo codOrdenCompra
   *
   * @param _codOrdenCompra El valor del campo codOrdenCompra
   */
  public void setCodOrdenCompra(String _codOrdenCompra) {
    this.codOrdenCompra = _codOrdenCompra;
    this.codOrdenCompraModified = true;
    this.codOrdenCompraNull = codOrdenCompra == null;
  }

  /**
   * Actualiza a nulo el valor del campo codOrdenCompra
   */
  public void setNullCodOrdenCompra() {
    this.codOrdenCompra = null;
    this.codOrdenCompraModified = true;
    this.codOrdenCompraNull = true;
  }

  /**
   * Determina si el campo codOrdenCompra es nulo
   *
   * @return true, si el campo codOrdenCompra es nulo
   */
  public boolean isNullCodOrdenCompra() {
    return codOrdenCompraNull;
  }

  /**
   * Devuelve el valor del campo costeTotal
   *
   * @return El valor del campo costeTotal
   */
  public double getCosteTotal() {
    return costeTotal;
  }

  /**
   * Actualiza el valor del campo costeTotal
   *
   * @param _costeTotal El valor del campo costeTotal
   */
  public void setCosteTotal(double _costeTotal) {
    this.costeTotal = _costeTotal;
    this.costeTotalModified = true;
    this.costeTotalNull = false;
  }

  /**
   * Actualiza a nulo el valor del campo costeTotal
   */
  public void setNullCosteTotal() {
    this.costeTotal = 0;
    this.costeTotalModified = true;
    this.costeTotalNull = true;
  }

  /**
   * Obtiene la suma de los valores del campo
   * @param _connection Conexion a la base de datos
   * @param _where Condicion where para filtrar los elementos que se suman
   * @throws SQLException Generada por la conexion a la BBDD
   * @return La suma de los valores del campo
   */
  public static double sumCosteTotal(Connection _connection, String _where) throws SQLException {
    return sumByCriteria(_connection, _where, "COSTE_TOTAL");
  }

  /**
   * Determina si el campo costeTotal es nulo
   *
   * @return true, si el campo costeTotal es nulo
   */
  public boolean isNullCosteTotal() {
    return costeTotalNull;
  }


  /**
   * Obtiene una copia del objeto
   *
   * @return Una nueva instancia con los mismos valores (shallow copy)
   */
  public CenmanEmOtPeticionCompra copy() {

    // Creamos la copia
    CenmanEmOtPeticionCompra newObj = new CenmanEmOtPeticionCompra();

    // Asignamos a la copia el valor de cada uno de los campos
    // --> idPeticion
    if (idPeticionNull) {
      newObj.setNullIdPeticion();
    } else {
      newObj.setIdPeticion(this.getIdPeticion());
    }
    // --> descMaterial
    if (descMaterialNull) {
      newObj.setNullDescMaterial();
    } else {
      newObj.setDescMaterial(this.getDescMaterial());
    }
    // --> cantPedir
    if (cantPedirNull) {
      newObj.setNullCantPedir();
    } else {
      newObj.setCantPedir(this.getCantPedir());
    }
    // --> precioUnitario
    if (precioUnitarioNull) {
      newObj.setNullPrecioUnitario();
    } else {
      newObj.setPrecioUnitario(this.getPrecioUnitario());
    }
    // --> fechaRequerida
    if (fechaRequeridaNull) {
      newObj.setNullFechaRequerida();
    } else {
      newObj.setFechaRequerida(this.getFechaRequerida());
    }
    // --> lugarEntrega
    if (lugarEntregaNull) {
      newObj.setNullLugarEntrega();
    } else {
      newObj.setLugarEntrega(this.getLugarEntrega());
    }
    // --> codTransaccion
    if (codTransaccionNull) {
      newObj.setNullCodTransaccion();
    } else {
      newObj.setCodTransaccion(this.getCodTransaccion());
    }
    // --> cantPteRecibir
    if (cantPteRecibirNull) {
      newObj.setNullCantPteRecibir();
    } else {
      newObj.setCantPteRecibir(this.getCantPteRecibir());
    }
    // --> codPetCompra
    if (codPetCompraNull) {
      newObj.setNullCodPetCompra();
    } else {
      newObj.setCodPetCompra(this.getCodPetCompra());
    }
    // --> proveedor
    if (proveedorNull) {
      newObj.setNullProveedor();
    } else {
      newObj.setProveedor(this.getProveedor());
    }
    // --> codEstado
    if (codEstadoNull) {
      newObj.setNullCodEstado();
    } else {
      newObj.setCodEstado(this.getCodEstado());
    }
    // --> createDate
    if (createDateNull) {
      newObj.setNullCreateDate();
    } else {
      newObj.setCreateDate(this.getCreateDate());
    }
    // --> updateDate
    if (updateDateNull) {
      newObj.setNullUpdateDate();
    } else {
      newObj.setUpdateDate(this.getUpdateDate());
    }
    // --> updateUser
    if (updateUserNull) {
      newObj.setNullUpdateUser();
    } else {
      newObj.setUpdateUser(this.getUpdateUser());
    }
    // --> updateProgram
    if (updateProgramNull) {
      newObj.setNullUpdateProgram();
    } else {
      newObj.setUpdateProgram(this.getUpdateProgram());
    }
    // --> optimistLock
    if (optimistLockNull) {
      newObj.setNullOptimistLock();
    } else {
      newObj.setOptimistLock(this.getOptimistLock());
    }
    // --> idOt
    if (idOtNull) {
      newObj.setNullIdOt();
    } else {
      newObj.setIdOt(this.getIdOt());
    }
    // --> codCentroCoste
    if (codCentroCosteNull) {
      newObj.setNullCodCentroCoste();
    } else {
      newObj.setCodCentroCoste(this.getCodCentroCoste());
    }
    // --> codOrdenCompra
    if (codOrdenCompraNull) {
      newObj.setNullCodOrdenCompra();
    } else {
      newObj.setCodOrdenCompra(this.getCodOrdenCompra());
    }
    // --> costeTotal
    if (costeTotalNull) {
      newObj.setNullCosteTotal();
    } else {
      newObj.setCosteTotal(this.getCosteTotal());
    }

    return newObj;
  }

  /**
   * Normaliza el estado de los atributos del objeto
   * como si hubieran sido leidos de la BBDD.
   */
  protected void resetModifiedFlags() {
    idPeticionModified = false;
    descMaterialModified = false;
    cantPedirModified = false;
    precioUnitarioModified = false;
    fechaRequeridaModified = false;
    lugarEntregaModified = false;
    codTransaccionModified = false;
    cantPteRecibirModified = false;
    codPetCompraModified = false;
    proveedorModified = false;
    codEstadoModified = false;
    createDateModified = false;
    updateDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    optimistLockModified = false;
    idOtModified = false;
    codCentroCosteModified = false;
    codOrdenCompraModified = false;
    costeTotalModified = false;
  }

  /**
   * Marca todos los atributos del objeto como modificados.
   */
  protected void setModifiedFlags() {
    this.idPeticionModified = true;
    this.descMaterialModified = true;
    this.cantPedirModified = true;
    this.precioUnitarioModified = true;
    this.fechaRequeridaModified = true;
    this.lugarEntregaModified = true;
    this.codTransaccionModified = true;
    this.cantPteRecibirModified = true;
    this.codPetCompraModified = true;
    this.proveedorModified = true;
    this.codEstadoModified = true;
    this.createDateModified = true;
    this.updateDateModified = true;
    this.updateUserModified = true;
    this.updateProgramModified = true;
    this.optimistLockModified = true;
    this.idOtModified = true;
    this.codCentroCosteModified = true;
    this.codOrdenCompraModified = true;
    this.costeTotalModified = true;
  }



  /**
   * Inserta una nueva fila en la tabla pero solo con
   * aquellas columnas que ha sido modificadas estableciendo
   * el resto como nulas.
   *
   * @param _connection Conexion a la base de datos
   * @return Siempre devuelve true
   * @throws SQLException Generada por la conexion a la BBDD
   */
  public boolean insert(Connection _connection) throws SQLException {
    // Construimos la sentencia SQL
    StringBuffer strColumns = new StringBuffer(309);
    StringBuffer strValues = new StringBuffer(60);

    char cFirstTime = ' ';

    // --> idPeticion
    if (idPeticionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("ID_PETICION").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // --> descMaterial
    if (descMaterialModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("DESC_MATERIAL").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // --> cantPedir
    if (cantPedirModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("CANT_PEDIR").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // --> precioUnitario
    if (precioUnitarioModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("PRECIO_UNITARIO").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // --> fechaRequerida
    if (fechaRequeridaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("FECHA_REQUERIDA").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // --> lugarEntrega
    if (lugarEntregaModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("LUGAR_ENTREGA").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // --> codTransaccion
    if (codTransaccionModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("COD_TRANSACCION").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // --> cantPteRecibir
    if (cantPteRecibirModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("CANT_PTE_RECIBIR").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // --> codPetCompra
    if (codPetCompraModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("COD_PET_COMPRA").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // --> proveedor
    if (proveedorModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("PROVEEDOR").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // --> codEstado
    if (codEstadoModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("COD_ESTADO").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // --> createDate
    if (createDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("CREATE_DATE").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // --> updateDate
    if (updateDateModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("UPDATE_DATE").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // --> updateUser
    if (updateUserModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("UPDATE_USER").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // --> updateProgram
    if (updateProgramModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("UPDATE_PROGRAM").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // --> idOt
    if (idOtModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("ID_OT").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // --> codCentroCoste
    if (codCentroCosteModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("COD_CENTRO_COSTE").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // --> codOrdenCompra
    if (codOrdenCompraModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("COD_ORDEN_COMPRA").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // --> costeTotal
    if (costeTotalModified) {
      strColumns.append(cFirstTime);
      strColumns.append('"').append("COSTE_TOTAL").append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }

    // --> optimistLock
    strColumns.append(cFirstTime);
    strColumns.append('"').append("OPTIMIST_LOCK").append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';

    // Construccion final de la sentencia
    StringBuffer strSentence = new StringBuffer(52 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_OT_PETICION_COMPRA(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    // Ejecutamos la sentencia
    PreparedStatement ps = null;
    int iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());

      // --> idPeticion
      if (idPeticionModified) {
	if (idPeticionNull) {
	  ps.setNull(iIndex, java.sql.Types.NUMERIC);
	} else {
	  ps.setLong(iIndex, idPeticion);
	}
	iIndex ++;
      }
      // --> descMaterial
      if (descMaterialModified) {
	if (descMaterialNull) {
	  ps.setNull(iIndex, java.sql.Types.VARCHAR);
	} else {
	  ps.setString(iIndex, descMaterial);
	}
	iIndex ++;
      }
      // --> cantPedir
      if (cantPedirModified) {
	if (cantPedirNull) {
	  ps.setNull(iIndex, java.sql.Types.DOUBLE);
	} else {
	  ps.setDouble(iIndex, cantPedir);
	}
	iIndex ++;
      }
      // --> precioUnitario
      if (precioUnitarioModified) {
	if (precioUnitarioNull) {
	  ps.setNull(iIndex, java.sql.Types.DOUBLE);
	} else {
	  ps.setDouble(iIndex, precioUnitario);
	}
	iIndex ++;
      }
      // --> fechaRequerida
      if (fechaRequeridaModified) {
	if (fechaRequeridaNull) {
	  ps.setNull(iIndex, java.sql.Types.DATE);
	} else {
	  ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaRequerida.getTime()));
	}
	iIndex ++;
      }
      // --> lugarEntrega
      if (lugarEntregaModified) {
	if (lugarEntregaNull) {
	  ps.setNull(iIndex, java.sql.Types.VARCHAR);
	} else {
	  ps.setString(iIndex, lugarEntrega);
	}
	iIndex ++;
      }
      // --> codTransaccion
      if (codTransaccionModified) {
	if (codTransaccionNull) {
	  ps.setNull(iIndex, java.sql.Types.VARCHAR);
	} else {
	  ps.setString(iIndex, codTransaccion);
	}
	iIndex ++;
      }
      // --> cantPteRecibir
      if (cantPteRecibirModified) {
	if (cantPteRecibirNull) {
	  ps.setNull(iIndex, java.sql.Types.DOUBLE);
	} else {
	  ps.setDouble(iIndex, cantPteRecibir);
	}
	iIndex ++;
      }
      // --> codPetCompra
      if (codPetCompraModified) {
	if (codPetCompraNull) {
	  ps.setNull(iIndex, java.sql.Types.VARCHAR);
	} else {
	  ps.setString(iIndex, codPetCompra);
	}
	iIndex ++;
      }
      // --> proveedor
      if (proveedorModified) {
	if (proveedorNull) {
	  ps.setNull(iIndex, java.sql.Types.VARCHAR);
	} else {
	  ps.setString(iIndex, proveedor);
	}
	iIndex ++;
      }
      // --> codEstado
      if (codEstadoModified) {
	if (codEstadoNull) {
	  ps.setNull(iIndex, java.sql.Types.VARCHAR);
	} else {
	  ps.setString(iIndex, codEstado);
	}
	iIndex ++;
      }
      // --> createDate
      if (createDateModified) {
	if (createDateNull) {
	  ps.setNull(iIndex, java.sql.Types.DATE);
	} else {
	  ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
	}
	iIndex ++;
      }
      // --> updateDate
      if (updateDateModified) {
	if (updateDateNull) {
	  ps.setNull(iIndex, java.sql.Types.DATE);
	} else {
	  ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
	}
	iIndex ++;
      }
      // --> updateUser
      if (updateUserModified) {
	if (updateUserNull) {
	  ps.setNull(iIndex, java.sql.Types.VARCHAR);
	} else {
	  ps.setString(iIndex, updateUser);
	}
	iIndex ++;
      }
      // --> updateProgram
      if (updateProgramModified) {
	if (updateProgramNull) {
	  ps.setNull(iIndex, java.sql.Types.VARCHAR);
	} else {
	  ps.setString(iIndex, updateProgram);
	}
	iIndex ++;
      }

      // --> idOt
      if (idOtModified) {
	if (idOtNull) {
	  ps.setNull(iIndex, java.sql.Types.NUMERIC);
	} else {
	  ps.setLong(iIndex, idOt);
	}
	iIndex ++;
      }
      // --> codCentroCoste
      if (codCentroCosteModified) {
	if (codCentroCosteNull) {
	  ps.setNull(iIndex, java.sql.Types.VARCHAR);
	} else {
	  ps.setString(iIndex, codCentroCoste);
	}
	iIndex ++;
      }
      // --> codOrdenCompra
      if (codOrdenCompraModified) {
	if (codOrdenCompraNull) {
	  ps.setNull(iIndex, java.sql.Types.VARCHAR);
	} else {
	  ps.setString(iIndex, codOrdenCompra);
	}
	iIndex ++;
      }
      // --> costeTotal
      if (costeTotalModified) {
	if (costeTotalNull) {
	  ps.setNull(iIndex, java.sql.Types.DOUBLE);
	} else {
	  ps.setDouble(iIndex, costeTotal);
	}
	iIndex ++;
      }

      // --> optimistLock
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      // Ejecutar la sentencia
      ps.executeUpdate();

    } finally {
      if (ps != null) {
	ps.close();
      }
    }
    // Refrescamos la estado de la clase
    resetModifiedFlags();

    return true;
  }


  /**
   * Inserta una nueva fila en la tabla tomando
   * el valor de todas las columnas de la clase
   *
   * @param _connection Conexion a la base de datos
   * @return Siempre devuelve true
   * @throws SQLException Generada por la conexion a la BBDD
   */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      // --> idPeticion
      if (idPeticionNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idPeticion);
      }
      iIndex++;
      // --> descMaterial
      if (descMaterialNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, descMaterial);
      }
      iIndex++;
      // --> cantPedir
      if (cantPedirNull) {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, cantPedir);
      }
      iIndex++;
      // --> precioUnitario
      if (precioUnitarioNull) {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, precioUnitario);
      }
      iIndex++;
      // --> fechaRequerida
      if (fechaRequeridaNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(fechaRequerida.getTime()));
      }
      iIndex++;
      // --> lugarEntrega
      if (lugarEntregaNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, lugarEntrega);
      }
      iIndex++;
      // --> codTransaccion
      if (codTransaccionNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codTransaccion);
      }
      iIndex++;
      // --> cantPteRecibir
      if (cantPteRecibirNull) {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, cantPteRecibir);
      }
      iIndex++;
      // --> codPetCompra
      if (codPetCompraNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codPetCompra);
      }
      iIndex++;
      // --> proveedor
      if (proveedorNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, proveedor);
      }
      iIndex++;
      // --> codEstado
      if (codEstadoNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codEstado);
      }
      iIndex++;
      // --> createDate
      if (createDateNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
      }
      iIndex++;
      // --> updateDate
      if (updateDateNull) {
        ps.setNull(iIndex, java.sql.Types.DATE);
      } else {
        ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
      }
      iIndex++;
      // --> updateUser
      if (updateUserNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateUser);
      }
      iIndex++;
      // --> updateProgram
      if (updateProgramNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, updateProgram);
      }
      iIndex++;

      // --> idOt
      if (idOtNull) {
        ps.setNull(iIndex, java.sql.Types.NUMERIC);
      } else {
        ps.setLong(iIndex, idOt);
      }
      iIndex++;
      // --> codCentroCoste
      if (codCentroCosteNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codCentroCoste);
      }
      iIndex++;
      // --> codOrdenCompra
      if (codOrdenCompraNull) {
        ps.setNull(iIndex, java.sql.Types.VARCHAR);
      } else {
        ps.setString(iIndex, codOrdenCompra);
      }
      iIndex++;
      // --> costeTotal
      if (costeTotalNull) {
        ps.setNull(iIndex, java.sql.Types.DOUBLE);
      } else {
        ps.setDouble(iIndex, costeTotal);
      }
      iIndex++;

      // --> optimistLock
      ps.setLong(iIndex, 1);
      setOptimistLock(1);

      // La ejecutamos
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
   * Actualiza la fila en la tabla correspondiente al identificador clave actual.
   * Solo actualiza las columnas que han sido modificadas.
   *
   * @param _connection Conexion a la base de datos
   * @throws SQLException Generada por la conexion a la BBDD
   * @throws GcgcCorruptedRegisterException Generada cuando el 'Optimistic Lock' de la tabla no coincide
   * @return Siempre devuelve true
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

    // Construimos la sentencia SQL
    StringBuffer strSet = new StringBuffer(349);
    char cFirstTime = ' ';
    boolean hasColumnToUpdate = false;
    long lNextOptimistLock = 1;

    // --> idPeticion
    if (idPeticionModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_PETICION").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // --> descMaterial
    if (descMaterialModified) {
      strSet.append(cFirstTime);
      strSet.append("DESC_MATERIAL").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // --> cantPedir
    if (cantPedirModified) {
      strSet.append(cFirstTime);
      strSet.append("CANT_PEDIR").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // --> precioUnitario
    if (precioUnitarioModified) {
      strSet.append(cFirstTime);
      strSet.append("PRECIO_UNITARIO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // --> fechaRequerida
    if (fechaRequeridaModified) {
      strSet.append(cFirstTime);
      strSet.append("FECHA_REQUERIDA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // --> lugarEntrega
    if (lugarEntregaModified) {
      strSet.append(cFirstTime);
      strSet.append("LUGAR_ENTREGA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // --> codTransaccion
    if (codTransaccionModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_TRANSACCION").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // --> cantPteRecibir
    if (cantPteRecibirModified) {
      strSet.append(cFirstTime);
      strSet.append("CANT_PTE_RECIBIR").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // --> codPetCompra
    if (codPetCompraModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_PET_COMPRA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // --> proveedor
    if (proveedorModified) {
      strSet.append(cFirstTime);
      strSet.append("PROVEEDOR").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // --> codEstado
    if (codEstadoModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_ESTADO").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // --> createDate
    if (createDateModified) {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // --> updateDate
    if (updateDateModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // --> updateUser
    if (updateUserModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // --> updateProgram
    if (updateProgramModified) {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // --> idOt
    if (idOtModified) {
      strSet.append(cFirstTime);
      strSet.append("ID_OT").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // --> codCentroCoste
    if (codCentroCosteModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_CENTRO_COSTE").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // --> codOrdenCompra
    if (codOrdenCompraModified) {
      strSet.append(cFirstTime);
      strSet.append("COD_ORDEN_COMPRA").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    // --> costeTotal
    if (costeTotalModified) {
      strSet.append(cFirstTime);
      strSet.append("COSTE_TOTAL").append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }

    // optimistLock siempre se tiene que actualizar
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK").append("=?");

    // Construccion final de la sentencia
    if (hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(80 + strSet.length());
      strSentence.append("UPDATE CENMAN_EM_OT_PETICION_COMPRA SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_PETICION=? AND OPTIMIST_LOCK=?");

      // Ejecutar la sentencia
      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try {
	psUpdate = _connection.prepareStatement(strSentence.toString());

	// --> idPeticion
	if (idPeticionModified) {
	  if (idPeticionNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	  } else {
	    psUpdate.setLong(iIndex, idPeticion);
	  }
	  iIndex ++;
	}
	// --> descMaterial
	if (descMaterialModified) {
	  if (descMaterialNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	  } else {
	    psUpdate.setString(iIndex, descMaterial);
	  }
	  iIndex ++;
	}
	// --> cantPedir
	if (cantPedirModified) {
	  if (cantPedirNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
	  } else {
	    psUpdate.setDouble(iIndex, cantPedir);
	  }
	  iIndex ++;
	}
	// --> precioUnitario
	if (precioUnitarioModified) {
	  if (precioUnitarioNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
	  } else {
	    psUpdate.setDouble(iIndex, precioUnitario);
	  }
	  iIndex ++;
	}
	// --> fechaRequerida
	if (fechaRequeridaModified) {
	  if (fechaRequeridaNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.DATE);
	  } else {
	    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fechaRequerida.getTime()));
	  }
	  iIndex ++;
	}
	// --> lugarEntrega
	if (lugarEntregaModified) {
	  if (lugarEntregaNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	  } else {
	    psUpdate.setString(iIndex, lugarEntrega);
	  }
	  iIndex ++;
	}
	// --> codTransaccion
	if (codTransaccionModified) {
	  if (codTransaccionNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	  } else {
	    psUpdate.setString(iIndex, codTransaccion);
	  }
	  iIndex ++;
	}
	// --> cantPteRecibir
	if (cantPteRecibirModified) {
	  if (cantPteRecibirNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
	  } else {
	    psUpdate.setDouble(iIndex, cantPteRecibir);
	  }
	  iIndex ++;
	}
	// --> codPetCompra
	if (codPetCompraModified) {
	  if (codPetCompraNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	  } else {
	    psUpdate.setString(iIndex, codPetCompra);
	  }
	  iIndex ++;
	}
	// --> proveedor
	if (proveedorModified) {
	  if (proveedorNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	  } else {
	    psUpdate.setString(iIndex, proveedor);
	  }
	  iIndex ++;
	}
	// --> codEstado
	if (codEstadoModified) {
	  if (codEstadoNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	  } else {
	    psUpdate.setString(iIndex, codEstado);
	  }
	  iIndex ++;
	}
	// --> createDate
	if (createDateModified) {
	  if (createDateNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.DATE);
	  } else {
	    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
	  }
	  iIndex ++;
	}
	// --> updateDate
	if (updateDateModified) {
	  if (updateDateNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.DATE);
	  } else {
	    psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
	  }
	  iIndex ++;
	}
	// --> updateUser
	if (updateUserModified) {
	  if (updateUserNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	  } else {
	    psUpdate.setString(iIndex, updateUser);
	  }
	  iIndex ++;
	}
	// --> updateProgram
	if (updateProgramModified) {
	  if (updateProgramNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	  } else {
	    psUpdate.setString(iIndex, updateProgram);
	  }
	  iIndex ++;
	}

	// --> idOt
	if (idOtModified) {
	  if (idOtNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
	  } else {
	    psUpdate.setLong(iIndex, idOt);
	  }
	  iIndex ++;
	}
	// --> codCentroCoste
	if (codCentroCosteModified) {
	  if (codCentroCosteNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	  } else {
	    psUpdate.setString(iIndex, codCentroCoste);
	  }
	  iIndex ++;
	}
	// --> codOrdenCompra
	if (codOrdenCompraModified) {
	  if (codOrdenCompraNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
	  } else {
	    psUpdate.setString(iIndex, codOrdenCompra);
	  }
	  iIndex ++;
	}
	// --> costeTotal
	if (costeTotalModified) {
	  if (costeTotalNull) {
	    psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
	  } else {
	    psUpdate.setDouble(iIndex, costeTotal);
	  }
	  iIndex ++;
	}

	// Ahora el optimistic lock
	if (optimistLock < 99) {
	  lNextOptimistLock = (optimistLock + 1);
	} else {
	  lNextOptimistLock = 1;
	}
	psUpdate.setLong(iIndex, lNextOptimistLock);
	iIndex ++;

	// Y las ocurrencias de la clave primaria
	psUpdate.setLong(iIndex, idPeticion);
	iIndex ++;
	psUpdate.setLong(iIndex, optimistLock);

	// La ejecutamos
	if (psUpdate.executeUpdate() == 0) {
	  // Esto indica que ha habido concurrencia en la BBDD contra el mismo
	  // registro por lo que se lanza una excepcion.
	  throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PETICION_COMPRA");
	}
      } finally {
	if (psUpdate != null) {
	  psUpdate.close();
	}
      }
      // Actualizamos el OptimistLock
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Borra la fila en la tabla correspondiente al identificador clave actual de la clase.
   *
   * @param _connection Conexion a la base de datos
   * @throws SQLException Generada por la conexion a la BBDD
   * @throws GcgcCorruptedRegisterException Generada cuando el 'Optimistic Lock' de la tabla no coincide
   * @return Si la operacion ha tenido exito devuelve true
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
    PreparedStatement ps = null;
    int iIndex = 1;

    try {
      ps = _connection.prepareStatement(SQL_DELETE);

      ps.setLong(iIndex, idPeticion);
      iIndex ++;
      ps.setLong(iIndex, optimistLock);
      if (ps.executeUpdate() == 0) {
	// Esto indica que ha habido concurrencia en la BBDD contra el mismo
	// registro por lo que se lanza una excepcion.
	throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PETICION_COMPRA");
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
   * Lee la informacion de la fila de la base de datos correspondiente al identificador clave.
   *
   * @param _connection Conexion a la base de datos
   * @throws SQLException Generada por la conexion a la BBDD
   * @param _idPeticion Identificador clave de la tabla.
   * @return El objeto <code>CenmanEmOtPeticionCompra</code> leido o <code>null</code> si la fila no existe.
   */
  public static CenmanEmOtPeticionCompra read(Connection _connection,long _idPeticion) throws SQLException {
    CenmanEmOtPeticionCompra refCenmanEmOtPeticionCompra = new CenmanEmOtPeticionCompra();
    PreparedStatement ps = null;
    ResultSet rs = null;
    int iIndex = 1;

    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idPeticion);
    iIndex ++;
    rs = ps.executeQuery();
    if (rs.next()) {
      refCenmanEmOtPeticionCompra.loadResultSet(rs);
    } else {
      refCenmanEmOtPeticionCompra = null;
    }
    ps.close();
    return refCenmanEmOtPeticionCompra;
  }

  /**
   * Inicializa un objeto leyendo la informacion de un 'Resulset'
   * correspondiente a un registro de la base de datos.
   *
   * @param _rs Informacion obtenida de la base de datos.
   * @throws SQLException Generada por la conexion a la BBDD
   */
  public void loadResultSet(ResultSet _rs) throws SQLException {

    // --> idPeticion
    this.idPeticion = _rs.getLong("ID_PETICION");
    idPeticionNull = _rs.wasNull();
    // --> descMaterial
    this.descMaterial = _rs.getString("DESC_MATERIAL");
    descMaterialNull = _rs.wasNull();
    // --> cantPedir
    this.cantPedir = _rs.getDouble("CANT_PEDIR");
    cantPedirNull = _rs.wasNull();
    // --> precioUnitario
    this.precioUnitario = _rs.getDouble("PRECIO_UNITARIO");
    precioUnitarioNull = _rs.wasNull();
    // --> fechaRequerida
    if (_rs.getDate("FECHA_REQUERIDA") != null) {
      this.fechaRequerida = new java.sql.Date(_rs.getDate("FECHA_REQUERIDA").getTime());
    } else {
      this.fechaRequerida = null;
    }
    fechaRequeridaNull = _rs.wasNull();
    // --> lugarEntrega
    this.lugarEntrega = _rs.getString("LUGAR_ENTREGA");
    lugarEntregaNull = _rs.wasNull();
    // --> codTransaccion
    this.codTransaccion = _rs.getString("COD_TRANSACCION");
    codTransaccionNull = _rs.wasNull();
    // --> cantPteRecibir
    this.cantPteRecibir = _rs.getDouble("CANT_PTE_RECIBIR");
    cantPteRecibirNull = _rs.wasNull();
    // --> codPetCompra
    this.codPetCompra = _rs.getString("COD_PET_COMPRA");
    codPetCompraNull = _rs.wasNull();
    // --> proveedor
    this.proveedor = _rs.getString("PROVEEDOR");
    proveedorNull = _rs.wasNull();
    // --> codEstado
    this.codEstado = _rs.getString("COD_ESTADO");
    codEstadoNull = _rs.wasNull();
    // --> createDate
    if (_rs.getDate("CREATE_DATE") != null) {
      this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    } else {
      this.createDate = null;
    }
    createDateNull = _rs.wasNull();
    // --> updateDate
    if (_rs.getDate("UPDATE_DATE") != null) {
      this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    } else {
      this.updateDate = null;
    }
    updateDateNull = _rs.wasNull();
    // --> updateUser
    this.updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    // --> updateProgram
    this.updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    // --> optimistLock
    this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();

    // --> idOt
    this.idOt = _rs.getLong("ID_OT");
    idOtNull = _rs.wasNull();
    // --> codCentroCoste
    this.codCentroCoste = _rs.getString("COD_CENTRO_COSTE");
    codCentroCosteNull = _rs.wasNull();
    // --> codOrdenCompra
    this.codOrdenCompra = _rs.getString("COD_ORDEN_COMPRA");
    codOrdenCompraNull = _rs.wasNull();
    // --> costeTotal
    this.costeTotal = _rs.getDouble("COSTE_TOTAL");
    costeTotalNull = _rs.wasNull();


    // Refrescamos la estado de la clase
    resetModifiedFlags();
  }

  /**
   * Obtiene un vector con los registros de la tabla
   * que cumplen la condicion indicada.
   *
   * @param _connection Conexion a la base de datos
   * @param _where Sentencia 'where' para realizar el filtrado (sin 'WHERE')
   * @param _sort Determina el orden de los registros del resultado de la consulta (sin "ORDER BY")
   * @throws SQLException Generada por la conexion a la BBDD
   * @return El vector con los registros obtenidos
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_EM_OT_PETICION_COMPRA ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE "+_where+" ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY "+_sort+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    Vector myCenmanEmOtPeticionCompraes = new Vector();
    while (ls_rs.next()) {
      CenmanEmOtPeticionCompra myCenmanEmOtPeticionCompra = new CenmanEmOtPeticionCompra();
      myCenmanEmOtPeticionCompra.loadResultSet(ls_rs);
      myCenmanEmOtPeticionCompraes.addElement(myCenmanEmOtPeticionCompra);
    }
    ls_rs.close();
    myStatement.close();

    return myCenmanEmOtPeticionCompraes;
  }


  /**
   * Obtiene un iterador con todos los datos de la tabla
   *
   * @param _connection Conexion a la base de datos
   * @param _where Sentencia 'where' para realizar el filtrado (sin 'WHERE')
   * @param _sort Determina el orden de los registros del resultado de la consulta (sin "ORDER BY")
   * @throws SQLException Generada por la conexion a la BBDD
   * @return El iterador con todos los datos de la tabla
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
    String query = "SELECT * FROM CENMAN_EM_OT_PETICION_COMPRA ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE "+_where+" ";
    }
    if ((_sort != null) && (_sort.trim().length() > 0)) {
      query += " ORDER BY "+_sort+" ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);

    ISQLIterator itCenmanEmOtPeticionCompraes = new SQLIterator(ls_rs);
    return itCenmanEmOtPeticionCompraes;
  }

  /**
   * Devuelve el n?mero de elementos de la tabla que cumplen
   * una determinada condici?n.
   *
   * @param _connection Conexion a la base de datos
   * @param _where Condicion 'where' para filtrar los elementos del conteo (sin el 'where')
   * @throws SQLException Generada por la conexion a la BBDD
   * @return N?mero de elementos de la tabla
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException {

    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PETICION_COMPRA ";
    if ((_where != null) && (_where.trim().length() > 0)) {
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

  /**
   * Averigua la suma de un campo de la tabla que cumplen una determinada condici?n.
   *
   * @param _connection Conexion a la base de datos
   * @param _where Condicion 'where' para filtrar los elementos que se suman (sin el 'where')
   * @param _columnName Nombre del campo del que se hallar? la suma
   * @throws SQLException Generada por la conexion a la BBDD
   * @return La suma del valor de todos los campos
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_PETICION_COMPRA ";
    if ((_where != null) && (_where.trim().length() > 0)) {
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

  /**
   * Aplica una funcion SQL a un campo de los registros de la tabla que cumplen una determinada condici?n.
   *
   * @param _connection Conexion a la base de datos
   * @param _where Condicion 'where' para filtrar los elementos (sin el 'where')
   * @param _columnName Nombre del campo al que se aplica la funcion
   * @param _function Funci?n SQL que se va ejecutar tomando como par?metro _columnName
   * @throws SQLException Generada por la conexion a la BBDD
   * @return El resultado de la funcion o null si no hay resultado
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_PETICION_COMPRA ";
    if ((_where != null) && (_where.trim().length() > 0)) {
      query += "WHERE " + _where + " ";
    }

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double( ((BigDecimal) obj_result).doubleValue() );
      } else if (obj_result instanceof java.sql.Timestamp) {
        obj_result = new java.sql.Date(  ((java.sql.Timestamp) obj_result).getTime() );
      }
    }
    ls_rs.close();
    myStatement.close();

    return obj_result;
  }

  /**
   * Obtiene el valor m?ximo de una columna
   *
   * @param _connection Conexion a la base de datos
   * @param _where Condicion 'where' para filtrar los elementos (sin el 'where')
   * @param _columnName Nombre del campo del que se hallar? el m?ximo
   * @return Valor m?ximo del campo o null si es SQL devuelve null
   * @throws SQLException Generada por la conexion a la BBDD
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Obtiene el valor m?nimo de una columna
   *
   * @param _connection Conexion a la base de datos
   * @param _where Condicion 'where' para filtrar los elementos (sin el 'where')
   * @param _columnName Nombre del campo del que se hallar? el m?nimo
   * @return Valor m?nimo del campo o null si es SQL devuelve null
   * @throws SQLException Generada por la conexion a la BBDD
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Obtiene un nuevo valor para la clave primaria de la tabla.
   * Lo asigna a la clave primaria del objeto.
   *
   * @param _connection Conexi?n a la BBDD
   * @throws SQLException Generada por la conexion a la BBDD
   */
  public void newId(Connection _connection) throws SQLException {
    setIdPeticion(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_PET_COMPRA", this.getClass().getName(), _connection));
  }

  /**
   * Obtiene un nuevo valor para la clave primaria de la tabla.
   * Lo asigna a la clave primaria del objeto.
   * Este m?todo obtiene la conexi?n directamente del pool de conexiones.
   *
   * @throws SQLException Generada por la conexion a la BBDD
   */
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
   * Clase que implementa el iterador de la clase CenmanEmOtPeticionCompra
   */
  protected static class SQLIterator implements ISQLIterator {

    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      this.rs = _rs;
      this.ne = rs.next();
    }

    /**
     * Devuelve true si el iterador tiene mas elementos.
     *
     * @return true si exite mas elementos
     * @throws SQLException Generada por la conexion a la BBDD
     */
    public boolean hasNext() throws SQLException {
      return this.ne;
    }
    /**
     * Obtiene el siguiente elemento
     *
     * @return El siguiente objeto CenmanEmOtPeticionCompra
     * @throws SQLException Generada por la conexion a la BBDD
     */
    public Object next() throws SQLException {
      if(hasNext()) {
        CenmanEmOtPeticionCompra myCenmanEmOtPeticionCompra = new CenmanEmOtPeticionCompra();
        myCenmanEmOtPeticionCompra.loadResultSet(this.rs);
        this.ne = rs.next();
        return myCenmanEmOtPeticionCompra;
      } else {
        throw new java.util.NoSuchElementException();
      }
    }
    /**
     * Cierra el iterador liberando los recursos.
     * @throws SQLException Generada por la conexion a la BBDD
     */
    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }
}
