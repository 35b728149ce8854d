/*
 * Maps one row of table CENMAN_EM_OT_PETICION_MATERIAL to a Java object and back over JDBC. Each
 * column is held as a value plus a Null flag and a Modified flag. Every setter and setNull method
 * sets both flags, and insert() and update() write only the columns whose Modified flag is set;
 * loadResultSet fills every field and then clears all Modified flags. Writes rely on an
 * OPTIMIST_LOCK column: both inserts start it at 1, and update() and delete() match the row by id
 * and current lock value, raising GcgcCorruptedRegisterException when no row matches, while
 * update() also advances the lock. Static methods read one row by id, search with caller-supplied
 * WHERE and ORDER BY text into a Vector or a lazy iterator, and compute COUNT, SUM, MAX and MIN
 * over matching rows.
 */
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Holds no connection of its own; every database method takes the Connection from its caller and
 * never commits, so transaction boundaries belong to the caller.
 */
public class CenmanEmOtPeticionMaterial
{

  /**
   * Lists all 25 columns with 25 placeholders; insertAll binds its parameters in exactly this
   * column order with OPTIMIST_LOCK last, so adding or moving a column means changing both
   * together.
   */
  private static final String SQL_INSERT_ALL =
    "INSERT INTO CENMAN_EM_OT_PETICION_MATERIAL(" +
      "ID_PETICION_MATERIAL," +
      "ID_OT," +
      "ID_RPTO," +
      "COD_ALMACEN," +
      "FECHA_REQUERIDA," +
      "LUGAR_ENTREGA," +
      "VALE_PLANIFICADO," +
      "CANTIDAD_PETICION," +
      "CANTIDAD_SALIDA," +
      "ESTADO," +
      "CREATE_USER," +
      "CREATE_DATE," +
      "UPDATE_USER," +
      "UPDATE_PROGRAM," +
      "UPDATE_DATE," +
      "OBSERVACIONES," +
      "NUM_PETICION," +
      "CENTRO_COSTE," +
      "ORDEN_GASTO_INV," +
      "FLG_IMPRESO," +
      "FLG_DEVOLUCION," +
      "NUM_COPIAS," +
      "CANTIDAD_PTE," +
      "PRIORIDAD," +
      "OPTIMIST_LOCK" +
    ")" +
    " VALUES(" +
      "?,?,?,?,?,?,?,?,?,?," +
      "?,?,?,?,?,?,?,?,?,?," +
      "?,?,?,?,?" +
    ")";

  /**
   * Matches on both key and lock value, so a row whose OPTIMIST_LOCK was advanced by another
   * update after this object was loaded is not deleted, and delete() reports that.
   */
  private static final String SQL_DELETE =
    "DELETE FROM CENMAN_EM_OT_PETICION_MATERIAL WHERE " +
    "ID_PETICION_MATERIAL=?" +
    " AND OPTIMIST_LOCK=?";

  /**
   * Key lookup used by read(); SELECT * works because loadResultSet picks columns by name, so the
   * column order in the table does not matter.
   */
  private static final String SQL_READ =
    "SELECT * FROM CENMAN_EM_OT_PETICION_MATERIAL " +
    "WHERE ID_PETICION_MATERIAL=?";

  /**
   * Every column is kept as three fields: the value, a Null flag telling whether the column is SQL
   * NULL, and a Modified flag telling insert() and update() to include it. A new object starts
   * with every Null flag true and every Modified flag false, so primitives holding 0 or false are
   * not real values until set or loaded.
   */
  private long idPeticionMaterial;
  private boolean idPeticionMaterialNull = true;
  private boolean idPeticionMaterialModified = false;

  private long idOt;
  private boolean idOtNull = true;
  private boolean idOtModified = false;

  private long idRpto;
  private boolean idRptoNull = true;
  private boolean idRptoModified = false;

  private String codAlmacen;
  private boolean codAlmacenNull = true;
  private boolean codAlmacenModified = false;

  private Date fechaRequerida;
  private boolean fechaRequeridaNull = true;
  private boolean fechaRequeridaModified = false;

  private String lugarEntrega;
  private boolean lugarEntregaNull = true;
  private boolean lugarEntregaModified = false;

  private String valePlanificado;
  private boolean valePlanificadoNull = true;
  private boolean valePlanificadoModified = false;

  private double cantidadPeticion;
  private boolean cantidadPeticionNull = true;
  private boolean cantidadPeticionModified = false;

  private double cantidadSalida;
  private boolean cantidadSalidaNull = true;
  private boolean cantidadSalidaModified = false;

  private String estado;
  private boolean estadoNull = true;
  private boolean estadoModified = false;

  /**
   * The lock is what update() and delete() compare with the row; both inserts set it to 1,
   * update() advances it and loadResultSet reads it back, but insert() and update() never list it
   * among the columns they build from Modified flags.
   */
  private long optimistLock;
  private boolean optimistLockNull = true;
  private boolean optimistLockModified = false;

  private String createUser;
  private boolean createUserNull = true;
  private boolean createUserModified = false;

  private Date createDate;
  private boolean createDateNull = true;
  private boolean createDateModified = false;

  private String updateUser;
  private boolean updateUserNull = true;
  private boolean updateUserModified = false;

  private String updateProgram;
  private boolean updateProgramNull = true;
  private boolean updateProgramModified = false;

  private Date updateDate;
  private boolean updateDateNull = true;
  private boolean updateDateModified = false;

  private String observaciones;
  private boolean observacionesNull = true;
  private boolean observacionesModified = false;

  private long numPeticion;
  private boolean numPeticionNull = true;
  private boolean numPeticionModified = false;

  private String centroCoste;
  private boolean centroCosteNull = true;
  private boolean centroCosteModified = false;

  private String ordenGastoInv;
  private boolean ordenGastoInvNull = true;
  private boolean ordenGastoInvModified = false;

  /**
   * Flag columns are stored as the numbers 1 for true and 0 for false and read back through
   * ResultSet.getBoolean.
   */
  private boolean flgImpreso;
  private boolean flgImpresoNull = true;
  private boolean flgImpresoModified = false;

  private boolean flgDevolucion;
  private boolean flgDevolucionNull = true;
  private boolean flgDevolucionModified = false;

  private long numCopias;
  private boolean numCopiasNull = true;
  private boolean numCopiasModified = false;

  private double cantidadPte;
  private boolean cantidadPteNull = true;
  private boolean cantidadPteModified = false;

  private String prioridad;
  private boolean prioridadNull = true;
  private boolean prioridadModified = false;


  public long getIdPeticionMaterial()
  {
    return idPeticionMaterial;
  }

  public void setIdPeticionMaterial(long _idPeticionMaterial)
  {
    this.idPeticionMaterial = _idPeticionMaterial;
    this.idPeticionMaterialModified = true;
    this.idPeticionMaterialNull = false;
  }

  /**
   * Clearing a column still marks it modified, so the next insert() or update() writes an explicit
   * NULL for it instead of leaving it out; the value goes back to 0 only so the getter has a
   * defined result.
   */
  public void setNullIdPeticionMaterial()
  {
    this.idPeticionMaterial = 0L;
    this.idPeticionMaterialModified = true;
    this.idPeticionMaterialNull = true;
  }

  /**
   * Runs SUM over this column for the rows matching _where through sumByCriteria; the other static
   * sum methods follow the same pattern for their own columns.
   */
  public static double sumIdPeticionMaterial(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_PETICION_MATERIAL");
  }

  public boolean isNullIdPeticionMaterial()
  {
    return idPeticionMaterialNull;
  }

  public long getIdOt()
  {
    return idOt;
  }

  public void setIdOt(long _idOt)
  {
    this.idOt = _idOt;
    this.idOtModified = true;
    this.idOtNull = false;
  }

  public void setNullIdOt()
  {
    this.idOt = 0L;
    this.idOtModified = true;
    this.idOtNull = true;
  }

  public static double sumIdOt(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_OT");
  }

  public boolean isNullIdOt()
  {
    return idOtNull;
  }

  public long getIdRpto()
  {
    return idRpto;
  }

  public void setIdRpto(long _idRpto)
  {
    this.idRpto = _idRpto;
    this.idRptoModified = true;
    this.idRptoNull = false;
  }

  public void setNullIdRpto()
  {
    this.idRpto = 0L;
    this.idRptoModified = true;
    this.idRptoNull = true;
  }

  public static double sumIdRpto(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_RPTO");
  }

  public boolean isNullIdRpto()
  {
    return idRptoNull;
  }

  /**
   * Hides both a Java null and the literal text "null" behind an empty string, so callers cannot
   * tell those apart from a real empty value; isNullCodAlmacen() reports the SQL NULL state
   * instead. Example: after loading a NULL column, getCodAlmacen() returns "" and
   * isNullCodAlmacen() returns true.
   */
  public String getCodAlmacen()
  {
    if (codAlmacen == null)
      return "";
    if (codAlmacen.equals("null"))
      return "";
    return codAlmacen;
  }

  /**
   * The Null flag follows the argument, so passing null acts like setNullCodAlmacen(); the literal
   * string "null" is stored and written to the database as text, even though the getter shows it
   * as "".
   */
  public void setCodAlmacen(String _codAlmacen)
  {
    this.codAlmacen = _codAlmacen;
    this.codAlmacenModified = true;
    this.codAlmacenNull = (codAlmacen == null);
  }

  public void setNullCodAlmacen()
  {
    this.codAlmacen = null;
    this.codAlmacenModified = true;
    this.codAlmacenNull = true;
  }

  public boolean isNullCodAlmacen()
  {
    return codAlmacenNull;
  }

  /**
   * Unlike the string getters, the date getters return null for SQL NULL, so callers must check
   * before calling methods on the result.
   */
  public Date getFechaRequerida()
  {
    return fechaRequerida;
  }

  /**
   * The argument goes through SQLLanguageHelper.simpleDateWithoutTime before it is stored, and the
   * Null flag is taken from that stored result, not from the argument; use
   * setFechaRequeridaExtended to keep the value unchanged.
   */
  public void setFechaRequerida(Date _fechaRequerida)
  {
    this.fechaRequerida = SQLLanguageHelper.simpleDateWithoutTime(_fechaRequerida);
    this.fechaRequeridaModified = true;
    this.fechaRequeridaNull = (fechaRequerida == null);
  }

  /**
   * Stores the given date as is, without SQLLanguageHelper; insert() and update() then send
   * whatever time part it carries, because they bind dates as a Timestamp.
   */
  public void setFechaRequeridaExtended(Date _fechaRequerida)
  {
    this.fechaRequerida = _fechaRequerida;
    this.fechaRequeridaModified = true;
    this.fechaRequeridaNull = (fechaRequerida == null);
  }

  public void setNullFechaRequerida()
  {
    this.fechaRequerida = null;
    this.fechaRequeridaModified = true;
    this.fechaRequeridaNull = true;
  }

  public boolean isNullFechaRequerida()
  {
    return fechaRequeridaNull;
  }

  public String getLugarEntrega()
  {
    if (lugarEntrega == null)
      return "";
    if (lugarEntrega.equals("null"))
      return "";
    return lugarEntrega;
  }

  public void setLugarEntrega(String _lugarEntrega)
  {
    this.lugarEntrega = _lugarEntrega;
    this.lugarEntregaModified = true;
    this.lugarEntregaNull = (lugarEntrega == null);
  }

  public void setNullLugarEntrega()
  {
    this.lugarEntrega = null;
    this.lugarEntregaModified = true;
    this.lugarEntregaNull = true;
  }

  public boolean isNullLugarEntrega()
  {
    return lugarEntregaNull;
  }

  public String getValePlanificado()
  {
    if (valePlanificado == null)
      return "";
    if (valePlanificado.equals("null"))
      return "";
    return valePlanificado;
  }

  public void setValePlanificado(String _valePlanificado)
  {
    this.valePlanificado = _valePlanificado;
    this.valePlanificadoModified = true;
    this.valePlanificadoNull = (valePlanificado == null);
  }

  public void setNullValePlanificado()
  {
    this.valePlanificado = null;
    this.valePlanificadoModified = true;
    this.valePlanificadoNull = true;
  }

  public boolean isNullValePlanificado()
  {
    return valePlanificadoNull;
  }

  /**
   * Returns 0.0 both for a stored zero and for SQL NULL; isNullCantidadPeticion() tells the two
   * apart.
   */
  public double getCantidadPeticion()
  {
    return cantidadPeticion;
  }

  public void setCantidadPeticion(double _cantidadPeticion)
  {
    this.cantidadPeticion = _cantidadPeticion;
    this.cantidadPeticionModified = true;
    this.cantidadPeticionNull = false;
  }

  public void setNullCantidadPeticion()
  {
    this.cantidadPeticion = 0.0;
    this.cantidadPeticionModified = true;
    this.cantidadPeticionNull = true;
  }

  public static double sumCantidadPeticion(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CANTIDAD_PETICION");
  }

  public boolean isNullCantidadPeticion()
  {
    return cantidadPeticionNull;
  }

  public double getCantidadSalida()
  {
    return cantidadSalida;
  }

  public void setCantidadSalida(double _cantidadSalida)
  {
    this.cantidadSalida = _cantidadSalida;
    this.cantidadSalidaModified = true;
    this.cantidadSalidaNull = false;
  }

  public void setNullCantidadSalida()
  {
    this.cantidadSalida = 0.0;
    this.cantidadSalidaModified = true;
    this.cantidadSalidaNull = true;
  }

  public static double sumCantidadSalida(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CANTIDAD_SALIDA");
  }

  public boolean isNullCantidadSalida()
  {
    return cantidadSalidaNull;
  }

  public String getEstado()
  {
    if (estado == null)
      return "";
    if (estado.equals("null"))
      return "";
    return estado;
  }

  public void setEstado(String _estado)
  {
    this.estado = _estado;
    this.estadoModified = true;
    this.estadoNull = (estado == null);
  }

  public void setNullEstado()
  {
    this.estado = null;
    this.estadoModified = true;
    this.estadoNull = true;
  }

  public boolean isNullEstado()
  {
    return estadoNull;
  }

  public long getOptimistLock()
  {
    return optimistLock;
  }

  /**
   * Setting the lock changes which row version update() and delete() look for; the Modified flag
   * set here is not checked by insert(), insertAll() or update(), which always bind their own lock
   * value.
   */
  public void setOptimistLock(long _optimistLock)
  {
    this.optimistLock = _optimistLock;
    this.optimistLockModified = true;
    this.optimistLockNull = false;
  }

  public void setNullOptimistLock()
  {
    this.optimistLock = 0L;
    this.optimistLockModified = true;
    this.optimistLockNull = true;
  }

  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }

  public boolean isNullOptimistLock()
  {
    return optimistLockNull;
  }

  public String getCreateUser()
  {
    if (createUser == null)
      return "";
    if (createUser.equals("null"))
      return "";
    return createUser;
  }

  public void setCreateUser(String _createUser)
  {
    this.createUser = _createUser;
    this.createUserModified = true;
    this.createUserNull = (createUser == null);
  }

  public void setNullCreateUser()
  {
    this.createUser = null;
    this.createUserModified = true;
    this.createUserNull = true;
  }

  public boolean isNullCreateUser()
  {
    return createUserNull;
  }

  public Date getCreateDate()
  {
    return createDate;
  }

  public void setCreateDate(Date _createDate)
  {
    this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
    this.createDateModified = true;
    this.createDateNull = (createDate == null);
  }

  public void setCreateDateExtended(Date _createDate)
  {
    this.createDate = _createDate;
    this.createDateModified = true;
    this.createDateNull = (createDate == null);
  }

  public void setNullCreateDate()
  {
    this.createDate = null;
    this.createDateModified = true;
    this.createDateNull = true;
  }

  public boolean isNullCreateDate()
  {
    return createDateNull;
  }

  public String getUpdateUser()
  {
    if (updateUser == null)
      return "";
    if (updateUser.equals("null"))
      return "";
    return updateUser;
  }

  public void setUpdateUser(String _updateUser)
  {
    this.updateUser = _updateUser;
    this.updateUserModified = true;
    this.updateUserNull = (updateUser == null);
  }

  public void setNullUpdateUser()
  {
    this.updateUser = null;
    this.updateUserModified = true;
    this.updateUserNull = true;
  }

  public boolean isNullUpdateUser()
  {
    return updateUserNull;
  }

  public String getUpdateProgram()
  {
    if (updateProgram == null)
      return "";
    if (updateProgram.equals("null"))
      return "";
    return updateProgram;
  }

  public void setUpdateProgram(String _updateProgram)
  {
    this.updateProgram = _updateProgram;
    this.updateProgramModified = true;
    this.updateProgramNull = (updateProgram == null);
  }

  public void setNullUpdateProgram()
  {
    this.updateProgram = null;
    this.updateProgramModified = true;
    this.updateProgramNull = true;
  }

  public boolean isNullUpdateProgram()
  {
    return updateProgramNull;
  }

  public Date getUpdateDate()
  {
    return updateDate;
  }

  public void setUpdateDate(Date _updateDate)
  {
    this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
    this.updateDateModified = true;
    this.updateDateNull = (updateDate == null);
  }

  public void setUpdateDateExtended(Date _updateDate)
  {
    this.updateDate = _updateDate;
    this.updateDateModified = true;
    this.updateDateNull = (updateDate == null);
  }

  public void setNullUpdateDate()
  {
    this.updateDate = null;
    this.updateDateModified = true;
    this.updateDateNull = true;
  }

  public boolean isNullUpdateDate()
  {
    return updateDateNull;
  }

  public String getObservaciones()
  {
    if (observaciones == null)
      return "";
    if (observaciones.equals("null"))
      return "";
    return observaciones;
  }

  public void setObservaciones(String _observaciones)
  {
    this.observaciones = _observaciones;
    this.observacionesModified = true;
    this.observacionesNull = (observaciones == null);
  }

  public void setNullObservaciones()
  {
    this.observaciones = null;
    this.observacionesModified = true;
    this.observacionesNull = true;
  }

  public boolean isNullObservaciones()
  {
    return observacionesNull;
  }

  public long getNumPeticion()
  {
    return numPeticion;
  }

  public void setNumPeticion(long _numPeticion)
  {
    this.numPeticion = _numPeticion;
    this.numPeticionModified = true;
    this.numPeticionNull = false;
  }

  public void setNullNumPeticion()
  {
    this.numPeticion = 0L;
    this.numPeticionModified = true;
    this.numPeticionNull = true;
  }

  public static double sumNumPeticion(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "NUM_PETICION");
  }

  public boolean isNullNumPeticion()
  {
    return numPeticionNull;
  }

  public String getCentroCoste()
  {
    if (centroCoste == null)
      return "";
    if (centroCoste.equals("null"))
      return "";
    return centroCoste;
  }

  public void setCentroCoste(String _centroCoste)
  {
    this.centroCoste = _centroCoste;
    this.centroCosteModified = true;
    this.centroCosteNull = (centroCoste == null);
  }

  public void setNullCentroCoste()
  {
    this.centroCoste = null;
    this.centroCosteModified = true;
    this.centroCosteNull = true;
  }

  public boolean isNullCentroCoste()
  {
    return centroCosteNull;
  }

  public String getOrdenGastoInv()
  {
    if (ordenGastoInv == null)
      return "";
    if (ordenGastoInv.equals("null"))
      return "";
    return ordenGastoInv;
  }

  public void setOrdenGastoInv(String _ordenGastoInv)
  {
    this.ordenGastoInv = _ordenGastoInv;
    this.ordenGastoInvModified = true;
    this.ordenGastoInvNull = (ordenGastoInv == null);
  }

  public void setNullOrdenGastoInv()
  {
    this.ordenGastoInv = null;
    this.ordenGastoInvModified = true;
    this.ordenGastoInvNull = true;
  }

  public boolean isNullOrdenGastoInv()
  {
    return ordenGastoInvNull;
  }

  /**
   * Returns false both when the flag is false and when the column is NULL; isNullFlgImpreso()
   * separates the two cases.
   */
  public boolean getFlgImpreso()
  {
    return flgImpreso;
  }

  public void setFlgImpreso(boolean _flgImpreso)
  {
    this.flgImpreso = _flgImpreso;
    this.flgImpresoModified = true;
    this.flgImpresoNull = false;
  }

  public void setNullFlgImpreso()
  {
    this.flgImpreso = false;
    this.flgImpresoModified = true;
    this.flgImpresoNull = true;
  }

  /**
   * With values stored as 1 and 0, the sum equals the number of matching rows whose flag is true,
   * returned as a double.
   */
  public static double sumFlgImpreso(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "FLG_IMPRESO");
  }

  public boolean isNullFlgImpreso()
  {
    return flgImpresoNull;
  }

  public boolean getFlgDevolucion()
  {
    return flgDevolucion;
  }

  public void setFlgDevolucion(boolean _flgDevolucion)
  {
    this.flgDevolucion = _flgDevolucion;
    this.flgDevolucionModified = true;
    this.flgDevolucionNull = false;
  }

  public void setNullFlgDevolucion()
  {
    this.flgDevolucion = false;
    this.flgDevolucionModified = true;
    this.flgDevolucionNull = true;
  }

  public static double sumFlgDevolucion(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "FLG_DEVOLUCION");
  }

  public boolean isNullFlgDevolucion()
  {
    return flgDevolucionNull;
  }

  public long getNumCopias()
  {
    return numCopias;
  }

  public void setNumCopias(long _numCopias)
  {
    this.numCopias = _numCopias;
    this.numCopiasModified = true;
    this.numCopiasNull = false;
  }

  public void setNullNumCopias()
  {
    this.numCopias = 0L;
    this.numCopiasModified = true;
    this.numCopiasNull = true;
  }

  public static double sumNumCopias(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "NUM_COPIAS");
  }

  public boolean isNullNumCopias()
  {
    return numCopiasNull;
  }

  public double getCantidadPte()
  {
    return cantidadPte;
  }

  public void setCantidadPte(double _cantidadPte)
  {
    this.cantidadPte = _cantidadPte;
    this.cantidadPteModified = true;
    this.cantidadPteNull = false;
  }

  public void setNullCantidadPte()
  {
    this.cantidadPte = 0.0;
    this.cantidadPteModified = true;
    this.cantidadPteNull = true;
  }

  public static double sumCantidadPte(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "CANTIDAD_PTE");
  }

  public boolean isNullCantidadPte()
  {
    return cantidadPteNull;
  }

  public String getPrioridad()
  {
    if (prioridad == null)
      return "";
    if (prioridad.equals("null"))
      return "";
    return prioridad;
  }

  public void setPrioridad(String _prioridad)
  {
    this.prioridad = _prioridad;
    this.prioridadModified = true;
    this.prioridadNull = (prioridad == null);
  }

  public void setNullPrioridad()
  {
    this.prioridad = null;
    this.prioridadModified = true;
    this.prioridadNull = true;
  }

  public boolean isNullPrioridad()
  {
    return prioridadNull;
  }


  /**
   * Builds the duplicate through the public setters and setNull methods, so every Modified flag of
   * the new object is true whatever the flags of this one, and insert() on the copy writes all 25
   * columns. The copy keeps the same ID_PETICION_MATERIAL unless newId() or setIdPeticionMaterial
   * is called on it.
   */
  public CenmanEmOtPeticionMaterial copy()
  {
    CenmanEmOtPeticionMaterial newObj = new CenmanEmOtPeticionMaterial();
    // Branching on the Null flag rather than on the value keeps SQL NULLs as NULL in the copy,
    // since the primitive fields hold 0 or false for them.
    if (this.idPeticionMaterialNull)
      newObj.setNullIdPeticionMaterial();
    else
      newObj.setIdPeticionMaterial(this.getIdPeticionMaterial());
    if (this.idOtNull)
      newObj.setNullIdOt();
    else
      newObj.setIdOt(this.getIdOt());
    if (this.idRptoNull)
      newObj.setNullIdRpto();
    else
      newObj.setIdRpto(this.getIdRpto());
    if (this.codAlmacenNull)
      newObj.setNullCodAlmacen();
    else
      newObj.setCodAlmacen(this.getCodAlmacen());
    if (this.fechaRequeridaNull)
      newObj.setNullFechaRequerida();
    else
      newObj.setFechaRequerida(this.getFechaRequerida());
    if (this.lugarEntregaNull)
      newObj.setNullLugarEntrega();
    else
      newObj.setLugarEntrega(this.getLugarEntrega());
    if (this.valePlanificadoNull)
      newObj.setNullValePlanificado();
    else
      newObj.setValePlanificado(this.getValePlanificado());
    if (this.cantidadPeticionNull)
      newObj.setNullCantidadPeticion();
    else
      newObj.setCantidadPeticion(this.getCantidadPeticion());
    if (this.cantidadSalidaNull)
      newObj.setNullCantidadSalida();
    else
      newObj.setCantidadSalida(this.getCantidadSalida());
    if (this.estadoNull)
      newObj.setNullEstado();
    else
      newObj.setEstado(this.getEstado());
    if (this.optimistLockNull)
      newObj.setNullOptimistLock();
    else
      newObj.setOptimistLock(this.getOptimistLock());
    if (this.createUserNull)
      newObj.setNullCreateUser();
    else
      newObj.setCreateUser(this.getCreateUser());
    if (this.createDateNull)
      newObj.setNullCreateDate();
    else
      newObj.setCreateDate(this.getCreateDate());
    if (this.updateUserNull)
      newObj.setNullUpdateUser();
    else
      newObj.setUpdateUser(this.getUpdateUser());
    if (this.updateProgramNull)
      newObj.setNullUpdateProgram();
    else
      newObj.setUpdateProgram(this.getUpdateProgram());
    if (this.updateDateNull)
      newObj.setNullUpdateDate();
    else
      newObj.setUpdateDate(this.getUpdateDate());
    if (this.observacionesNull)
      newObj.setNullObservaciones();
    else
      newObj.setObservaciones(this.getObservaciones());
    if (this.numPeticionNull)
      newObj.setNullNumPeticion();
    else
      newObj.setNumPeticion(this.getNumPeticion());
    if (this.centroCosteNull)
      newObj.setNullCentroCoste();
    else
      newObj.setCentroCoste(this.getCentroCoste());
    if (this.ordenGastoInvNull)
      newObj.setNullOrdenGastoInv();
    else
      newObj.setOrdenGastoInv(this.getOrdenGastoInv());
    if (this.flgImpresoNull)
      newObj.setNullFlgImpreso();
    else
      newObj.setFlgImpreso(this.getFlgImpreso());
    if (this.flgDevolucionNull)
      newObj.setNullFlgDevolucion();
    else
      newObj.setFlgDevolucion(this.getFlgDevolucion());
    if (this.numCopiasNull)
      newObj.setNullNumCopias();
    else
      newObj.setNumCopias(this.getNumCopias());
    if (this.cantidadPteNull)
      newObj.setNullCantidadPte();
    else
      newObj.setCantidadPte(this.getCantidadPte());
    if (this.prioridadNull)
      newObj.setNullPrioridad();
    else
      newObj.setPrioridad(this.getPrioridad());
    return newObj;
  }

  /**
   * Marks the object as matching the database; it runs after a successful insert(), insertAll() or
   * update() and at the end of loadResultSet, so the next update() sends only the columns changed
   * after that point.
   */
  protected void resetModifiedFlags()
  {
    idPeticionMaterialModified = false;
    idOtModified = false;
    idRptoModified = false;
    codAlmacenModified = false;
    fechaRequeridaModified = false;
    lugarEntregaModified = false;
    valePlanificadoModified = false;
    cantidadPeticionModified = false;
    cantidadSalidaModified = false;
    estadoModified = false;
    optimistLockModified = false;
    createUserModified = false;
    createDateModified = false;
    updateUserModified = false;
    updateProgramModified = false;
    updateDateModified = false;
    observacionesModified = false;
    numPeticionModified = false;
    centroCosteModified = false;
    ordenGastoInvModified = false;
    flgImpresoModified = false;
    flgDevolucionModified = false;
    numCopiasModified = false;
    cantidadPteModified = false;
    prioridadModified = false;
  }

  /**
   * Used by delete(), so that once its row is gone the object has every column marked for writing.
   */
  protected void setModifiedFlags()
  {
    idPeticionMaterialModified = true;
    idOtModified = true;
    idRptoModified = true;
    codAlmacenModified = true;
    fechaRequeridaModified = true;
    lugarEntregaModified = true;
    valePlanificadoModified = true;
    cantidadPeticionModified = true;
    cantidadSalidaModified = true;
    estadoModified = true;
    optimistLockModified = true;
    createUserModified = true;
    createDateModified = true;
    updateUserModified = true;
    updateProgramModified = true;
    updateDateModified = true;
    observacionesModified = true;
    numPeticionModified = true;
    centroCosteModified = true;
    ordenGastoInvModified = true;
    flgImpresoModified = true;
    flgDevolucionModified = true;
    numCopiasModified = true;
    cantidadPteModified = true;
    prioridadModified = true;
  }



  
  /**
   * Inserts a row with only the columns whose Modified flag is set, plus OPTIMIST_LOCK, which is
   * always written as 1; columns left out get whatever default the table defines. Names and
   * placeholders are built in one pass and values bound in a second pass over the same flags in
   * the same order, so the nth ? always belongs to the nth column. Example: with only the id and
   * ID_OT set, the text is INSERT INTO CENMAN_EM_OT_PETICION_MATERIAL(
   * "ID_PETICION_MATERIAL","ID_OT","OPTIMIST_LOCK") VALUES ( ?,?,?).
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    StringBuffer strColumns = new StringBuffer(379);
    StringBuffer strValues = new StringBuffer(75);
    // The separator starts as a space and becomes a comma after the first column, so the first
    // entry is preceded by a space and each later one by a comma, leaving no trailing comma to
    // strip.
    char cFirstTime = ' ';
    if (idPeticionMaterialModified)
    {
      strColumns.append(cFirstTime);
      // Names are written as double-quoted identifiers, which standard SQL matches
      // case-sensitively, so the upper-case spelling here has to equal the stored column names.
      strColumns.append('"');
      strColumns.append("ID_PETICION_MATERIAL");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idOtModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_OT");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (idRptoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ID_RPTO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (codAlmacenModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("COD_ALMACEN");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (fechaRequeridaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FECHA_REQUERIDA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (lugarEntregaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("LUGAR_ENTREGA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (valePlanificadoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("VALE_PLANIFICADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cantidadPeticionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CANTIDAD_PETICION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cantidadSalidaModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CANTIDAD_SALIDA");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (estadoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ESTADO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (createUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (createDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CREATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateUserModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_USER");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateProgramModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_PROGRAM");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (updateDateModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("UPDATE_DATE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (observacionesModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OBSERVACIONES");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (numPeticionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NUM_PETICION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (centroCosteModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CENTRO_COSTE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (ordenGastoInvModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("ORDEN_GASTO_INV");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (flgImpresoModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLG_IMPRESO");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (flgDevolucionModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("FLG_DEVOLUCION");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (numCopiasModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("NUM_COPIAS");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (cantidadPteModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("CANTIDAD_PTE");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    if (prioridadModified)
    {
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("PRIORIDAD");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
    }
    // OPTIMIST_LOCK is appended after all the conditional columns, so even an object with nothing
    // modified inserts a row holding only the lock: ( "OPTIMIST_LOCK") VALUES ( ?).
    strColumns.append(cFirstTime);
    strColumns.append('"');
    strColumns.append("OPTIMIST_LOCK");
    strColumns.append('"');
    strValues.append(cFirstTime);
    strValues.append('?');
    cFirstTime = ',';
    
    // The 54 only presizes the buffer for the fixed text around the two lists; StringBuffer grows
    // if it is short.
    StringBuffer strSentence = new StringBuffer(54 + strColumns.length() + strValues.length());
    strSentence.append("INSERT INTO CENMAN_EM_OT_PETICION_MATERIAL(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");

    PreparedStatement ps = null;
    // JDBC parameter indexes start at 1; iIndex advances once per included column, mirroring the
    // order used when strColumns was built.
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idPeticionMaterialModified)
      {
        if (idPeticionMaterialNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.idPeticionMaterial);
        iIndex++;
      }
      if (idOtModified)
      {
        if (idOtNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.idOt);
        iIndex++;
      }
      if (idRptoModified)
      {
        if (idRptoNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.idRpto);
        iIndex++;
      }
      if (codAlmacenModified)
      {
        if (codAlmacenNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.codAlmacen);
        iIndex++;
      }
      if (fechaRequeridaModified)
      {
        // Dates are bound as a Timestamp built from the epoch milliseconds, so any time of day the
        // stored Date holds is sent too, while the NULL case is typed as DATE.
        if (fechaRequeridaNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(this.fechaRequerida.getTime()));
        iIndex++;
      }
      if (lugarEntregaModified)
      {
        if (lugarEntregaNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.lugarEntrega);
        iIndex++;
      }
      if (valePlanificadoModified)
      {
        if (valePlanificadoNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.valePlanificado);
        iIndex++;
      }
      if (cantidadPeticionModified)
      {
        if (cantidadPeticionNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else
          ps.setDouble(iIndex, this.cantidadPeticion);
        iIndex++;
      }
      if (cantidadSalidaModified)
      {
        if (cantidadSalidaNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else
          ps.setDouble(iIndex, this.cantidadSalida);
        iIndex++;
      }
      if (estadoModified)
      {
        if (estadoNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.estado);
        iIndex++;
      }
      if (createUserModified)
      {
        if (createUserNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.createUser);
        iIndex++;
      }
      if (createDateModified)
      {
        if (createDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
        iIndex++;
      }
      if (updateUserModified)
      {
        if (updateUserNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.updateUser);
        iIndex++;
      }
      if (updateProgramModified)
      {
        if (updateProgramNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.updateProgram);
        iIndex++;
      }
      if (updateDateModified)
      {
        if (updateDateNull)
          ps.setNull(iIndex, Types.DATE);
        else
          ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
        iIndex++;
      }
      if (observacionesModified)
      {
        if (observacionesNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.observaciones);
        iIndex++;
      }
      if (numPeticionModified)
      {
        if (numPeticionNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.numPeticion);
        iIndex++;
      }
      if (centroCosteModified)
      {
        if (centroCosteNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.centroCoste);
        iIndex++;
      }
      if (ordenGastoInvModified)
      {
        if (ordenGastoInvNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.ordenGastoInv);
        iIndex++;
      }
      // The boolean is written as 1 or 0 through setInt, and its NULL is typed NUMERIC.
      if (flgImpresoModified)
      {
        if (flgImpresoNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          if (flgImpreso)
            ps.setInt(iIndex, 1);
          else
            ps.setInt(iIndex, 0);
        iIndex++;
      }
      if (flgDevolucionModified)
      {
        if (flgDevolucionNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          if (flgDevolucion)
            ps.setInt(iIndex, 1);
          else
            ps.setInt(iIndex, 0);
        iIndex++;
      }
      if (numCopiasModified)
      {
        if (numCopiasNull)
          ps.setNull(iIndex, Types.NUMERIC);
        else
          ps.setLong(iIndex, this.numCopias);
        iIndex++;
      }
      if (cantidadPteModified)
      {
        if (cantidadPteNull)
          ps.setNull(iIndex, Types.DOUBLE);
        else
          ps.setDouble(iIndex, this.cantidadPte);
        iIndex++;
      }
      if (prioridadModified)
      {
        if (prioridadNull)
          ps.setNull(iIndex, Types.VARCHAR);
        else
          ps.setString(iIndex, this.prioridad);
        iIndex++;
      }
      // The last placeholder is OPTIMIST_LOCK and always receives 1, the start of the cycle that
      // update() advances.
      ps.setLong(iIndex, 1L);
      // The in-memory lock already reads 1 before executeUpdate; if that call throws,
      // resetModifiedFlags is skipped and the Modified flags stay set.
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally
    {
      // Statements must be closed.
      if(ps != null)
        ps.close();
    }
    // Returns true whenever no exception was thrown; a failed insert surfaces only as
    // SQLException.
    resetModifiedFlags();
    return true;
  }

  /**
   * Writes every column through SQL_INSERT_ALL regardless of Modified flags, binding NULL wherever
   * a Null flag is true, so a new object with nothing set inserts a row of NULLs with
   * OPTIMIST_LOCK 1.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      // The bindings below must follow the column order of SQL_INSERT_ALL exactly; a slip between
      // columns of compatible types would store values in the wrong columns instead of failing.
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idPeticionMaterialNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.idPeticionMaterial);
      iIndex++;			
      if (idOtNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.idOt);
      iIndex++;			
      if (idRptoNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.idRpto);
      iIndex++;			
      if (codAlmacenNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.codAlmacen);
      iIndex++;			
      if (fechaRequeridaNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.fechaRequerida.getTime()));
      iIndex++;			
      if (lugarEntregaNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.lugarEntrega);
      iIndex++;			
      if (valePlanificadoNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.valePlanificado);
      iIndex++;			
      if (cantidadPeticionNull)
        ps.setNull(iIndex, Types.DOUBLE);
      else
        ps.setDouble(iIndex, this.cantidadPeticion);
      iIndex++;			
      if (cantidadSalidaNull)
        ps.setNull(iIndex, Types.DOUBLE);
      else
        ps.setDouble(iIndex, this.cantidadSalida);
      iIndex++;			
      if (estadoNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.estado);
      iIndex++;			
      if (createUserNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.createUser);
      iIndex++;			
      if (createDateNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
      iIndex++;			
      if (updateUserNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.updateUser);
      iIndex++;			
      if (updateProgramNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.updateProgram);
      iIndex++;			
      if (updateDateNull)
        ps.setNull(iIndex, Types.DATE);
      else
        ps.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
      iIndex++;			
      if (observacionesNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.observaciones);
      iIndex++;			
      if (numPeticionNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.numPeticion);
      iIndex++;			
      if (centroCosteNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.centroCoste);
      iIndex++;			
      if (ordenGastoInvNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.ordenGastoInv);
      iIndex++;			
      // Same 1 or 0 encoding as insert(), written here as a conditional expression.
      if (flgImpresoNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, ((this.flgImpreso)? 1 : 0));
      iIndex++;			
      if (flgDevolucionNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setInt(iIndex, ((this.flgDevolucion)? 1 : 0));
      iIndex++;			
      if (numCopiasNull)
        ps.setNull(iIndex, Types.NUMERIC);
      else
        ps.setLong(iIndex, this.numCopias);
      iIndex++;			
      if (cantidadPteNull)
        ps.setNull(iIndex, Types.DOUBLE);
      else
        ps.setDouble(iIndex, this.cantidadPte);
      iIndex++;			
      if (prioridadNull)
        ps.setNull(iIndex, Types.VARCHAR);
      else
        ps.setString(iIndex, this.prioridad);
      iIndex++;			
      // Position 25, the OPTIMIST_LOCK placeholder, always receives 1.
      ps.setLong(iIndex, 1L);
      setOptimistLock(1L);
      ps.executeUpdate();
    }
    finally
    {
      if(ps != null)
        ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /**
   * Updates only the modified columns of the row whose ID_PETICION_MATERIAL and OPTIMIST_LOCK
   * equal this object's current values, moving OPTIMIST_LOCK to its next value in the same
   * statement. Zero affected rows means the row is gone or its lock was changed by another update
   * since this object was loaded or last written, and GcgcCorruptedRegisterException is thrown.
   * When no column is modified, no statement runs and true is returned.
   */
  public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {
    StringBuffer strSet = new StringBuffer(429);
    char cFirstTime = ' ';
    // Ignores the lock, which goes into the SET list in every case; only a real column change
    // leads to a database round trip.
    boolean hasColumnToUpdate = false;
    // The 1 is only an initial value; the value actually written is computed from the current lock
    // after the column bindings.
    long lNextOptimistLock = 1L;

    // The id itself can be in the SET list; the WHERE clause binds the current idPeticionMaterial
    // field, so after setIdPeticionMaterial the statement looks for a row already carrying the new
    // id.
    if (idPeticionMaterialModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_PETICION_MATERIAL");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idOtModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_OT");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (idRptoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ID_RPTO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (codAlmacenModified)
    {
      strSet.append(cFirstTime);
      strSet.append("COD_ALMACEN");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (fechaRequeridaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FECHA_REQUERIDA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (lugarEntregaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("LUGAR_ENTREGA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (valePlanificadoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("VALE_PLANIFICADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cantidadPeticionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CANTIDAD_PETICION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cantidadSalidaModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CANTIDAD_SALIDA");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (estadoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ESTADO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (createUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (createDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CREATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateUserModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_USER");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateProgramModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_PROGRAM");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (updateDateModified)
    {
      strSet.append(cFirstTime);
      strSet.append("UPDATE_DATE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (observacionesModified)
    {
      strSet.append(cFirstTime);
      strSet.append("OBSERVACIONES");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (numPeticionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("NUM_PETICION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (centroCosteModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CENTRO_COSTE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (ordenGastoInvModified)
    {
      strSet.append(cFirstTime);
      strSet.append("ORDEN_GASTO_INV");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (flgImpresoModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FLG_IMPRESO");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (flgDevolucionModified)
    {
      strSet.append(cFirstTime);
      strSet.append("FLG_DEVOLUCION");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (numCopiasModified)
    {
      strSet.append(cFirstTime);
      strSet.append("NUM_COPIAS");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (cantidadPteModified)
    {
      strSet.append(cFirstTime);
      strSet.append("CANTIDAD_PTE");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
    if (prioridadModified)
    {
      strSet.append(cFirstTime);
      strSet.append("PRIORIDAD");
      strSet.append("=?");
      cFirstTime = ',';
      hasColumnToUpdate = true;
    }
		  
    // cFirstTime holds a comma here whenever a column was added, which is the only case in which
    // the statement is built, so the lock is joined with a comma.
    strSet.append(cFirstTime);
    strSet.append("OPTIMIST_LOCK");
    strSet.append("=?");
    
    if (hasColumnToUpdate)
    {  
      StringBuffer strSentence = new StringBuffer(91 + strSet.length());
      strSentence.append("UPDATE CENMAN_EM_OT_PETICION_MATERIAL SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ");
      // The key and the old lock value are bound last, after every SET parameter including the new
      // lock.
      strSentence.append("ID_PETICION_MATERIAL=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate = null;
      int iIndex = 1;
      try
      {
        psUpdate = _connection.prepareStatement(strSentence.toString());
        if (idPeticionMaterialModified)
        {
          if (idPeticionMaterialNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.idPeticionMaterial);
          iIndex++;
        }
        if (idOtModified)
        {
          if (idOtNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.idOt);
          iIndex++;
        }
        if (idRptoModified)
        {
          if (idRptoNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.idRpto);
          iIndex++;
        }
        if (codAlmacenModified)
        {
          if (codAlmacenNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.codAlmacen);
          iIndex++;
        }
        if (fechaRequeridaModified)
        {
          if (fechaRequeridaNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(this.fechaRequerida.getTime()));
          iIndex++;
        }
        if (lugarEntregaModified)
        {
          if (lugarEntregaNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.lugarEntrega);
          iIndex++;
        }
        if (valePlanificadoModified)
        {
          if (valePlanificadoNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.valePlanificado);
          iIndex++;
        }
        if (cantidadPeticionModified)
        {
          if (cantidadPeticionNull)
            psUpdate.setNull(iIndex, Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex, this.cantidadPeticion);
          iIndex++;
        }
        if (cantidadSalidaModified)
        {
          if (cantidadSalidaNull)
            psUpdate.setNull(iIndex, Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex, this.cantidadSalida);
          iIndex++;
        }
        if (estadoModified)
        {
          if (estadoNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.estado);
          iIndex++;
        }
        if (createUserModified)
        {
          if (createUserNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.createUser);
          iIndex++;
        }
        if (createDateModified)
        {
          if (createDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(this.createDate.getTime()));
          iIndex++;
        }
        if (updateUserModified)
        {
          if (updateUserNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.updateUser);
          iIndex++;
        }
        if (updateProgramModified)
        {
          if (updateProgramNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.updateProgram);
          iIndex++;
        }
        if (updateDateModified)
        {
          if (updateDateNull)
            psUpdate.setNull(iIndex, Types.DATE);
          else
            psUpdate.setTimestamp(iIndex, new Timestamp(this.updateDate.getTime()));
          iIndex++;
        }
        if (observacionesModified)
        {
          if (observacionesNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.observaciones);
          iIndex++;
        }
        if (numPeticionModified)
        {
          if (numPeticionNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.numPeticion);
          iIndex++;
        }
        if (centroCosteModified)
        {
          if (centroCosteNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.centroCoste);
          iIndex++;
        }
        if (ordenGastoInvModified)
        {
          if (ordenGastoInvNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.ordenGastoInv);
          iIndex++;
        }
        if (flgImpresoModified)
        {
          if (flgImpresoNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            if (flgImpreso)
              psUpdate.setInt(iIndex, 1);
            else
              psUpdate.setInt(iIndex, 0);
          iIndex++;
        }
        if (flgDevolucionModified)
        {
          if (flgDevolucionNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            if (flgDevolucion)
              psUpdate.setInt(iIndex, 1);
            else
              psUpdate.setInt(iIndex, 0);
          iIndex++;
        }
        if (numCopiasModified)
        {
          if (numCopiasNull)
            psUpdate.setNull(iIndex, Types.NUMERIC);
          else
            psUpdate.setLong(iIndex, this.numCopias);
          iIndex++;
        }
        if (cantidadPteModified)
        {
          if (cantidadPteNull)
            psUpdate.setNull(iIndex, Types.DOUBLE);
          else
            psUpdate.setDouble(iIndex, this.cantidadPte);
          iIndex++;
        }
        if (prioridadModified)
        {
          if (prioridadNull)
            psUpdate.setNull(iIndex, Types.VARCHAR);
          else
            psUpdate.setString(iIndex, this.prioridad);
          iIndex++;
        }

        // The optimistic lock value cycles from 1 to 99.
        if (optimistLock < 99)
          lNextOptimistLock = optimistLock + 1;
        else
          lNextOptimistLock = 1;
        // Example: with optimistLock 7, the SET receives 8 and the WHERE receives 7; with 99, the
        // SET receives 1.
        psUpdate.setLong(iIndex, lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex, this.idPeticionMaterial);
        iIndex++;
        psUpdate.setLong(iIndex, this.optimistLock);
        // executeUpdate returns the affected row count; 0 becomes GcgcCorruptedRegisterException,
        // and because the throw skips the lines after the try block, the object keeps its old lock
        // and its Modified flags.
        if (psUpdate.executeUpdate() == 0)
          throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PETICION_MATERIAL");
      }
      finally
      {
        // Statements must be closed.
        if(psUpdate != null)
          psUpdate.close();
      }
      // The object takes the new lock only after the row was written, so a following update() or
      // delete() matches the row as it now stands.
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }

  /**
   * Deletes the row matching both the id and the current lock, raising
   * GcgcCorruptedRegisterException when none matches. Afterwards all Modified flags are set while
   * the fields keep their values, so a later insert() on this object writes every column again.
   */
  public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
  {

    PreparedStatement ps = null;
    int iIndex = 1;
    try
    {
      ps = _connection.prepareStatement(SQL_DELETE);
      ps.setLong(iIndex, this.idPeticionMaterial);
      iIndex++;
      ps.setLong(iIndex, this.optimistLock);

      // A count of 0 means no row had this id with this lock value, which is reported the same way
      // as in update().
      if (ps.executeUpdate() == 0)
        throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_PETICION_MATERIAL");
    }
    finally
    {
      // Statements must be closed.
      if(ps != null)
        ps.close();
    }
    setModifiedFlags();
    return true;
  }

  /**
   * Loads one row by primary key into a new object, or returns null when no row has that id.
   * Closing the statement here also closes its result set, as JDBC requires of Statement.close.
   */
  public static CenmanEmOtPeticionMaterial read(Connection _connection, long _idPeticionMaterial) throws SQLException
  {
    CenmanEmOtPeticionMaterial refCenmanEmOtPeticionMaterial =
        new CenmanEmOtPeticionMaterial();

    PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex, _idPeticionMaterial);
    iIndex++;
    
    ResultSet rs = ps.executeQuery();

    // At most one row is read, since a key lookup is expected to match no more than one.
    if (rs.next())
    {
      refCenmanEmOtPeticionMaterial.loadResultSet(rs);
    }
    else
    {
      refCenmanEmOtPeticionMaterial = null;
    }

    ps.close();
    
    return refCenmanEmOtPeticionMaterial;
  }

  /**
   * Copies the current row of _rs into this object, reading each column by name and taking its
   * Null flag from wasNull() right after the matching getter, then clears the Modified flags. The
   * caller positions the cursor; this method never calls next(). read(), search() and SQLIterator
   * all fill objects through it.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
    idPeticionMaterial = _rs.getLong("ID_PETICION_MATERIAL");
    idPeticionMaterialNull = _rs.wasNull();
    idOt = _rs.getLong("ID_OT");
    idOtNull = _rs.wasNull();
    idRpto = _rs.getLong("ID_RPTO");
    idRptoNull = _rs.wasNull();
    codAlmacen = _rs.getString("COD_ALMACEN");
    codAlmacenNull = _rs.wasNull();
    // getDate is called once to test and once to convert; the wasNull() after the if/else refers
    // to the last of these reads, which is still this column, so the Null flag comes out right.
    if (_rs.getDate("FECHA_REQUERIDA") != null)
      fechaRequerida = new Date(_rs.getDate("FECHA_REQUERIDA").getTime());
    else
      fechaRequerida = null;
    fechaRequeridaNull = _rs.wasNull();
    lugarEntrega = _rs.getString("LUGAR_ENTREGA");
    lugarEntregaNull = _rs.wasNull();
    valePlanificado = _rs.getString("VALE_PLANIFICADO");
    valePlanificadoNull = _rs.wasNull();
    cantidadPeticion = _rs.getDouble("CANTIDAD_PETICION");
    cantidadPeticionNull = _rs.wasNull();
    cantidadSalida = _rs.getDouble("CANTIDAD_SALIDA");
    cantidadSalidaNull = _rs.wasNull();
    estado = _rs.getString("ESTADO");
    estadoNull = _rs.wasNull();
    optimistLock = _rs.getLong("OPTIMIST_LOCK");
    optimistLockNull = _rs.wasNull();
    createUser = _rs.getString("CREATE_USER");
    createUserNull = _rs.wasNull();
    if (_rs.getDate("CREATE_DATE") != null)
      createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
    else
      createDate = null;
    createDateNull = _rs.wasNull();
    updateUser = _rs.getString("UPDATE_USER");
    updateUserNull = _rs.wasNull();
    updateProgram = _rs.getString("UPDATE_PROGRAM");
    updateProgramNull = _rs.wasNull();
    if (_rs.getDate("UPDATE_DATE") != null)
      updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
    else
      updateDate = null;
    updateDateNull = _rs.wasNull();
    observaciones = _rs.getString("OBSERVACIONES");
    observacionesNull = _rs.wasNull();
    numPeticion = _rs.getLong("NUM_PETICION");
    numPeticionNull = _rs.wasNull();
    centroCoste = _rs.getString("CENTRO_COSTE");
    centroCosteNull = _rs.wasNull();
    ordenGastoInv = _rs.getString("ORDEN_GASTO_INV");
    ordenGastoInvNull = _rs.wasNull();
    // getBoolean turns the stored 1 or 0 back into true or false; for NULL it returns false and
    // wasNull() reports the NULL.
    flgImpreso = _rs.getBoolean("FLG_IMPRESO");
    flgImpresoNull = _rs.wasNull();
    flgDevolucion = _rs.getBoolean("FLG_DEVOLUCION");
    flgDevolucionNull = _rs.wasNull();
    numCopias = _rs.getLong("NUM_COPIAS");
    numCopiasNull = _rs.wasNull();
    cantidadPte = _rs.getDouble("CANTIDAD_PTE");
    cantidadPteNull = _rs.wasNull();
    prioridad = _rs.getString("PRIORIDAD");
    prioridadNull = _rs.wasNull();
    // Clearing the flags last marks the freshly loaded state as unchanged, so update() called
    // right after a load issues no statement.
    resetModifiedFlags();
  }

  /**
   * Runs SELECT * with the caller's WHERE and ORDER BY text inserted verbatim and returns every
   * matching row at once as a Vector of CenmanEmOtPeticionMaterial. Null or blank _where and _sort
   * are left out, so search(conn, null, null) returns the whole table. Example: _where "ID_OT=5"
   * with _sort "NUM_PETICION" yields SELECT * FROM CENMAN_EM_OT_PETICION_MATERIAL WHERE ID_OT=5
   * ORDER BY NUM_PETICION.
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_EM_OT_PETICION_MATERIAL ";
    // trim() only decides whether the clause is added; the untrimmed text is what goes into the
    // query.
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
      query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenmanEmOtPeticionMateriales = new Vector();
    // Each row gets its own new object, because loadResultSet overwrites every field of the object
    // it is given.
    while (ls_rs.next())
    {
      CenmanEmOtPeticionMaterial myCenmanEmOtPeticionMaterial = new CenmanEmOtPeticionMaterial();
      myCenmanEmOtPeticionMaterial.loadResultSet(ls_rs);
      myCenmanEmOtPeticionMateriales.addElement(myCenmanEmOtPeticionMaterial);
    }
    // Statements and ResultSets must be closed.
    ls_rs.close();
    myStatement.close();
    return myCenmanEmOtPeticionMateriales;
  }

  /**
   * Builds the same query as search(), but rows become objects one at a time as the caller walks
   * the returned iterator. The Statement and ResultSet stay open until the iterator's close()
   * runs, so callers need to call it once done.
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENMAN_EM_OT_PETICION_MATERIAL ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";
    if (_sort != null && _sort.trim().length() > 0)
      query += " ORDER BY " + _sort + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The SQLIterator constructor already moves to the first row, so an empty result shows up as
    // hasNext() returning false straight away.
    ISQLIterator itCenmanEmOtPeticionMateriales = new SQLIterator(ls_rs);
    return itCenmanEmOtPeticionMateriales;
  }

  /**
   * Returns the number of rows matching _where, or of the whole table when _where is null or
   * blank. COUNT(*) always yields exactly one row, which is why next() is called without checking
   * its result.
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_PETICION_MATERIAL ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
    // ResultSet must be closed.
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /**
   * Sums one column over the rows matching _where; the column name goes into the SQL text as
   * given, and its callers, the public sum methods, each pass a fixed name. SUM over no rows
   * yields SQL NULL, which getDouble returns as 0.0, so an empty match and a true zero total look
   * the same.
   */
  private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_OT_PETICION_MATERIAL ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory = ls_rs.getDouble("SUMATORY");
    // ResultSet must be closed.
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /**
   * Runs an aggregate function given by name, MAX or MIN from its public callers, over one column
   * and returns the single value as an Object. BigDecimal results become Double and Timestamp
   * results become java.sql.Date; other types come back as the driver returns them, and SQL NULL
   * or no row gives null.
   */
  private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
  {
    String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_OT_PETICION_MATERIAL ";
    if (_where != null && _where.trim().length() > 0)
      query += "WHERE " + _where + " ";

    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Object obj_result = null;
    if(ls_rs.next())
    {	  
      obj_result = ls_rs.getObject("CALCULATION");
      // Example: MAX(CANTIDAD_PETICION) returned as BigDecimal 12.5 becomes Double 12.5;
      // MAX(CREATE_DATE) returned as a Timestamp becomes a java.sql.Date with the same
      // milliseconds.
      if(obj_result instanceof BigDecimal)
        obj_result = new Double(((BigDecimal)obj_result).doubleValue());
      else if(obj_result instanceof Timestamp)
        obj_result = new Date(((Timestamp)obj_result).getTime());
    }
    // ResultSet must be closed.
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /**
   * Unlike the sum methods, the caller chooses the column, and its name goes into the SQL text
   * unchanged, so it must be a valid column expression for this table.
   */
  public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MAX");
  }

  /**
   * Works like maxByCriteria with MIN; when no row matches, the result is null.
   */
  public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
  {
    return functionByCriteria(_connection, _where, _columnName, "MIN");
  }

  /**
   * Takes the next value of sequence CENMAN_SEQ_EM_OT_PETICION_MATE from the default generator,
   * passing this class name along, and stores it through setIdPeticionMaterial, which marks the id
   * modified so the next insert() includes it.
   */
  public void newId(Connection _connection) throws SQLException
  {
    setIdPeticionMaterial(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_PETICION_MATE", this.getClass().getName(), _connection));
  }

  /**
   * Works like newId(Connection) but borrows a connection from Pool instead of using one of the
   * caller's, and gives it back in finally even when getting the sequence fails.
   */
  public void newId() throws SQLException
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
      if (conn != null)
        refPool.freeConnection(conn);
    }
  }

  /**
   * Lazy ISQLIterator over an open ResultSet with one row of look-ahead: ne holds whether the
   * cursor currently sits on a row not yet returned.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException
    {
      this.rs = _rs;
      // Moving to the first row here lets hasNext() answer without touching the cursor.
      this.ne = rs.next();
    }

    public boolean hasNext() throws SQLException
    {
      return this.ne;
    }

    /**
     * Loads the current row into a new object and then advances, so ne always describes the row
     * the next call will return; past the last row it throws NoSuchElementException rather than
     * returning null.
     */
    public Object next() throws SQLException
    {
      if (this.hasNext())
      {
        CenmanEmOtPeticionMaterial myCenmanEmOtPeticionMaterial = new CenmanEmOtPeticionMaterial();
        myCenmanEmOtPeticionMaterial.loadResultSet(rs);
        this.ne = this.rs.next();
        return myCenmanEmOtPeticionMaterial;
      }
      else
      {
        throw new NoSuchElementException();
      }
    }

    /**
     * Closes the Statement taken from the ResultSet first, then the ResultSet; closing the
     * statement already closes its result set under JDBC, and closing a closed result set is a
     * no-op.
     */
    public void close() throws SQLException
    {
      // Statements and ResultSets must be closed.
      this.rs.getStatement().close();
      this.rs.close();
    }
  };
}
