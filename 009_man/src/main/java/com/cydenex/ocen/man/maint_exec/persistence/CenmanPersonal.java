/*
 * Maps one row of the CENMAN_PERSONAL table to an object holding 23 column fields, and supplies
 * the JDBC code to insert, update, delete, read and query those rows. Each column field is paired
 * with a Null flag and a Modified flag. The Null flag records SQL NULL apart from the Java value.
 * Setters raise the Modified flag, and successful writes or loads clear it; insert and update
 * build their SQL only from columns whose Modified flag is set. OPTIMIST_LOCK is written on every
 * insert and update and matched in the WHERE clause of update and delete, so a write against a row
 * whose version has moved fails with GcgcCorruptedRegisterException. Static helpers run searches,
 * counts, sums and MAX/MIN over WHERE and ORDER BY text supplied by the caller, and the embedded
 * iterator turns an open result set into objects one row at a time.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * A new instance starts empty, with every Null flag true and every Modified flag false. It gets
 * data either through setters, which mark columns for the next write, or through loadResultSet,
 * which leaves no column marked; callers pass in and keep ownership of the Connection, except for
 * the no-argument newId.
 */
public class CenmanPersonal
{
   //*** Constants for table fields access ***
   
   /** SQL Insert database statement with persistence layer for class CenmanPersonal **/
   private static final String SQL_INSERT_ALL = 
      "INSERT INTO CENMAN_PERSONAL(ID_PERSONAL,CREATE_DATE,UPDATE_DATE,"+
      "UPDATE_USER,UPDATE_PROGRAM,COD_PERSONAL,NOMBRE,DNI,COD_ESTADO,COD_CATEGORIA,"+
      "COD_AMB_PERS,COD_CONTRATISTA,COD_SERVICIO,COD_EQUIP_TBJO,OBSERVACIONES,ID_TIPO_TBJO,"+
      "ZONA,FLG_SOLDADOR,FLG_ADMINISTRADOR,FLG_PDA,FLG_GEST_DOC_25K,FLG_MOD_OT,OPTIMIST_LOCK"+
      ") VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   
   /** SQL Delete database statement with persistence layer for class CenmanPersonal **/
   private static final String SQL_DELETE = 
      "DELETE FROM CENMAN_PERSONAL WHERE ID_PERSONAL=? AND OPTIMIST_LOCK=?";
   
   /** SQL Read database statement with persistence layer for class CenmanPersonal **/
   private static final String SQL_READ = 
      "SELECT * FROM CENMAN_PERSONAL WHERE ID_PERSONAL=?";
   
   //*** Fields definition ***
   //Long Int
   private long idPersonal;
   /**
    * Each column field is followed by a Null flag and a Modified flag. The Null flag starts true
    * and means SQL NULL; the Modified flag decides whether insert and update send the column. For
    * the long and boolean columns the Null flag is the only way to tell NULL from a stored 0 or
    * false.
    */
   private boolean idPersonalNull = true;
   private boolean idPersonalModified = false;
   //Timestamp
   private Date createDate;
   /**
    * Dates are held as java.sql.Date but sent to the database as a Timestamp built from their
    * millisecond value, so the time of day is written whenever the stored Date carries one.
    */
   private boolean createDateNull = true;
   private boolean createDateModified = false;
   //Timestamp
   private Date updateDate;
   private boolean updateDateNull = true;
   private boolean updateDateModified = false;
   //Variable Charset
   private String updateUser;
   private boolean updateUserNull = true;
   private boolean updateUserModified = false;
   //Variable Charset
   private String updateProgram;
   private boolean updateProgramNull = true;
   private boolean updateProgramModified = false;
   //Long Int
   private long optimistLock;
   /**
    * The lock value is the row version. Insert stores 1, update steps it from 1 up to 99 and then
    * wraps to 1, and update and delete both match on it. Its Modified flag is never tested by
    * insert or update, which write the column every time.
    */
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;
   //Variable Charset
   private String codPersonal;
   private boolean codPersonalNull = true;
   private boolean codPersonalModified = false;
   //Variable Charset
   private String nombre;
   private boolean nombreNull = true;
   private boolean nombreModified = false;
   //Variable Charset
   private String dni;
   private boolean dniNull = true;
   private boolean dniModified = false;
   //Variable Charset
   private String codEstado;
   private boolean codEstadoNull = true;
   private boolean codEstadoModified = false;
   //Variable Charset
   private String codCategoria;
   private boolean codCategoriaNull = true;
   private boolean codCategoriaModified = false;
   //Variable Charset
   private String codAmbPers;
   private boolean codAmbPersNull = true;
   private boolean codAmbPersModified = false;
   //Long Int
   private long codContratista;
   private boolean codContratistaNull = true;
   private boolean codContratistaModified = false;
   //Variable Charset
   private String codServicio;
   private boolean codServicioNull = true;
   private boolean codServicioModified = false;
   //Variable Charset
   private String codEquipTbjo;
   private boolean codEquipTbjoNull = true;
   private boolean codEquipTbjoModified = false;
   //Variable Charset
   private String observaciones;
   private boolean observacionesNull = true;
   private boolean observacionesModified = false;
   //Long Int
   private long idTipoTbjo;
   private boolean idTipoTbjoNull = true;
   private boolean idTipoTbjoModified = false;
   //Variable Charset
   private String zona;
   private boolean zonaNull = true;
   private boolean zonaModified = false;
   //Integer
   private boolean flgSoldador;
   /**
    * The five flag columns are Java booleans in the object but are written as the integers 1 and
    * 0, and read back through getBoolean, which maps a stored 0 to false and 1 to true.
    */
   private boolean flgSoldadorNull = true;
   private boolean flgSoldadorModified = false;
   //Integer
   private boolean flgAdministrador;
   private boolean flgAdministradorNull = true;
   private boolean flgAdministradorModified = false;
   //Integer
   private boolean flgPda;
   private boolean flgPdaNull = true;
   private boolean flgPdaModified = false;
   //Integer
   private boolean flgGestDoc25k;
   private boolean flgGestDoc25kNull = true;
   private boolean flgGestDoc25kModified = false;
   //Integer
   private boolean flgModOt;
   private boolean flgModOtNull = true;
   private boolean flgModOtModified = false;

   //*** Getting and Setting for idPersonal field ***
      public long getIdPersonal()
      {
         // Returns 0 while the column is NULL, so use isNullIdPersonal to tell an unset id from an
         // id of 0.
         return idPersonal;
      }
      
      /**
       * Storing any value, including 0, clears the Null flag and marks the column, so the next
       * insert or update sends it; newId also stores its generated id through here.
       */
      public void setIdPersonal(long _idPersonal)
      {
         idPersonal = _idPersonal;
         idPersonalModified = true;
         idPersonalNull = false;
      }
      
      /**
       * Resets the value to 0 and sets the Null flag, but still marks the column, so the next
       * insert or update writes an explicit SQL NULL rather than leaving the column out.
       */
      public void setNullIdPersonal()
      {
         idPersonal = 0L;
         idPersonalModified = true;
         idPersonalNull = true;
      }
      
      /**
       * Delegates to sumByCriteria with the column name fixed, so only the WHERE text comes from
       * the caller; every sumX method below follows the same pattern.
       */
      public static double sumIdPersonal(Connection _connection, String _where) throws SQLException
      {
         return sumByCriteria(_connection, _where, "ID_PERSONAL");
      }
      
      public boolean isNullIdPersonal()
      {
         return idPersonalNull;
      }
      

   //*** Getting and Setting for createDate field ***
      public Date getCreateDate()
      {
         return createDate;
      }
      
      /**
       * Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument
       * itself, and derives the Null flag from that stored result, so a null argument leaves the
       * column marked and NULL.
       */
      public void setCreateDate(Date _createDate)
      {
         createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
         createDateModified = true;
         createDateNull = createDate == null;
      }
      
      /**
       * Stores the argument exactly as given, skipping the SQLLanguageHelper step used by
       * setCreateDate; the Null flag still follows whether the argument is null.
       */
      public void setCreateDateExtended(Date _createDate)
      {
         createDate = _createDate;
         createDateModified = true;
         createDateNull = createDate == null;
      }
      
      public void setNullCreateDate()
      {
         createDate = null;
         createDateModified = true;
         createDateNull = true;
      }
      
      public boolean isNullCreateDate()
      {
         return createDateNull;
      }
      

   //*** Getting and Setting for updateDate field ***
      public Date getUpdateDate()
      {
         return updateDate;
      }
      
      /**
       * Uses the same SQLLanguageHelper conversion as setCreateDate; call setUpdateDateExtended to
       * keep the Date exactly as passed.
       */
      public void setUpdateDate(Date _updateDate)
      {
         updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
         updateDateModified = true;
         updateDateNull = updateDate == null;
      }
      
      public void setUpdateDateExtended(Date _updateDate)
      {
         updateDate = _updateDate;
         updateDateModified = true;
         updateDateNull = updateDate == null;
      }
      
      public void setNullUpdateDate()
      {
         updateDate = null;
         updateDateModified = true;
         updateDateNull = true;
      }
      
      public boolean isNullUpdateDate()
      {
         return updateDateNull;
      }
      

   //*** Getting and Setting for updateUser field ***
      public String getUpdateUser()
      {
         // Maps both a null field and the literal text "null" to the empty string, so this getter
         // never returns null. A stored "null" string leaves the Null flag false, so
         // isNullUpdateUser is the only reliable NULL test; every string getter below works the
         // same way.
         if (updateUser == null) return "";
         if (updateUser.equals("null")) return "";
         return updateUser;
      }
      
      /**
       * A null argument sets the Null flag and an empty string does not; either way the column is
       * marked for the next write.
       */
      public void setUpdateUser(String _updateUser)
      {
         updateUser = _updateUser;
         updateUserModified = true;
         updateUserNull = updateUser == null;
      }
      
      public void setNullUpdateUser()
      {
         updateUser = null;
         updateUserModified = true;
         updateUserNull = true;
      }
      
      public boolean isNullUpdateUser()
      {
         return updateUserNull;
      }
      

   //*** Getting and Setting for updateProgram field ***
      public String getUpdateProgram()
      {
         if (updateProgram == null) return "";
         if (updateProgram.equals("null")) return "";
         return updateProgram;
      }
      
      public void setUpdateProgram(String _updateProgram)
      {
         updateProgram = _updateProgram;
         updateProgramModified = true;
         updateProgramNull = updateProgram == null;
      }
      
      public void setNullUpdateProgram()
      {
         updateProgram = null;
         updateProgramModified = true;
         updateProgramNull = true;
      }
      
      public boolean isNullUpdateProgram()
      {
         return updateProgramNull;
      }
      

   //*** Getting and Setting for optimistLock field ***
      public long getOptimistLock()
      {
         return optimistLock;
      }
      
      /**
       * Insert, insertAll and update call this with the version they just wrote. Setting it by
       * hand changes the version that the next update or delete must find in the row.
       */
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
      
      public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
      {
         return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
      }
      
      public boolean isNullOptimistLock()
      {
         return optimistLockNull;
      }
      

   //*** Getting and Setting for codPersonal field ***
      public String getCodPersonal()
      {
         // An empty result here can mean NULL, an empty string or the text "null"; only
         // isNullCodPersonal separates NULL from the other two.
         if (codPersonal == null) return "";
         if (codPersonal.equals("null")) return "";
         return codPersonal;
      }
      
      public void setCodPersonal(String _codPersonal)
      {
         codPersonal = _codPersonal;
         codPersonalModified = true;
         codPersonalNull = codPersonal == null;
      }
      
      public void setNullCodPersonal()
      {
         codPersonal = null;
         codPersonalModified = true;
         codPersonalNull = true;
      }
      
      public boolean isNullCodPersonal()
      {
         return codPersonalNull;
      }
      

   //*** Getting and Setting for nombre field ***
      public String getNombre()
      {
         if (nombre == null) return "";
         if (nombre.equals("null")) return "";
         return nombre;
      }
      
      public void setNombre(String _nombre)
      {
         nombre = _nombre;
         nombreModified = true;
         nombreNull = nombre == null;
      }
      
      public void setNullNombre()
      {
         nombre = null;
         nombreModified = true;
         nombreNull = true;
      }
      
      public boolean isNullNombre()
      {
         return nombreNull;
      }
      

   //*** Getting and Setting for dni field ***
      public String getDni()
      {
         if (dni == null) return "";
         if (dni.equals("null")) return "";
         return dni;
      }
      
      public void setDni(String _dni)
      {
         dni = _dni;
         dniModified = true;
         dniNull = dni == null;
      }
      
      public void setNullDni()
      {
         dni = null;
         dniModified = true;
         dniNull = true;
      }
      
      public boolean isNullDni()
      {
         return dniNull;
      }
      

   //*** Getting and Setting for codEstado field ***
      public String getCodEstado()
      {
         if (codEstado == null) return "";
         if (codEstado.equals("null")) return "";
         return codEstado;
      }
      
      public void setCodEstado(String _codEstado)
      {
         codEstado = _codEstado;
         codEstadoModified = true;
         codEstadoNull = codEstado == null;
      }
      
      public void setNullCodEstado()
      {
         codEstado = null;
         codEstadoModified = true;
         codEstadoNull = true;
      }
      
      public boolean isNullCodEstado()
      {
         return codEstadoNull;
      }
      

   //*** Getting and Setting for codCategoria field ***
      public String getCodCategoria()
      {
         if (codCategoria == null) return "";
         if (codCategoria.equals("null")) return "";
         return codCategoria;
      }
      
      public void setCodCategoria(String _codCategoria)
      {
         codCategoria = _codCategoria;
         codCategoriaModified = true;
         codCategoriaNull = codCategoria == null;
      }
      
      public void setNullCodCategoria()
      {
         codCategoria = null;
         codCategoriaModified = true;
         codCategoriaNull = true;
      }
      
      public boolean isNullCodCategoria()
      {
         return codCategoriaNull;
      }
      

   //*** Getting and Setting for codAmbPers field ***
      public String getCodAmbPers()
      {
         if (codAmbPers == null) return "";
         if (codAmbPers.equals("null")) return "";
         return codAmbPers;
      }
      
      public void setCodAmbPers(String _codAmbPers)
      {
         codAmbPers = _codAmbPers;
         codAmbPersModified = true;
         codAmbPersNull = codAmbPers == null;
      }
      
      public void setNullCodAmbPers()
      {
         codAmbPers = null;
         codAmbPersModified = true;
         codAmbPersNull = true;
      }
      
      public boolean isNullCodAmbPers()
      {
         return codAmbPersNull;
      }
      

   //*** Getting and Setting for codContratista field ***
      public long getCodContratista()
      {
         // Like the other long getters, returns 0 when the column is NULL.
         return codContratista;
      }
      
      public void setCodContratista(long _codContratista)
      {
         codContratista = _codContratista;
         codContratistaModified = true;
         codContratistaNull = false;
      }
      
      public void setNullCodContratista()
      {
         codContratista = 0L;
         codContratistaModified = true;
         codContratistaNull = true;
      }
      
      public static double sumCodContratista(Connection _connection, String _where) throws SQLException
      {
         return sumByCriteria(_connection, _where, "COD_CONTRATISTA");
      }
      
      public boolean isNullCodContratista()
      {
         return codContratistaNull;
      }
      

   //*** Getting and Setting for codServicio field ***
      public String getCodServicio()
      {
         if (codServicio == null) return "";
         if (codServicio.equals("null")) return "";
         return codServicio;
      }
      
      public void setCodServicio(String _codServicio)
      {
         codServicio = _codServicio;
         codServicioModified = true;
         codServicioNull = codServicio == null;
      }
      
      public void setNullCodServicio()
      {
         codServicio = null;
         codServicioModified = true;
         codServicioNull = true;
      }
      
      public boolean isNullCodServicio()
      {
         return codServicioNull;
      }
      

   //*** Getting and Setting for codEquipTbjo field ***
      public String getCodEquipTbjo()
      {
         if (codEquipTbjo == null) return "";
         if (codEquipTbjo.equals("null")) return "";
         return codEquipTbjo;
      }
      
      public void setCodEquipTbjo(String _codEquipTbjo)
      {
         codEquipTbjo = _codEquipTbjo;
         codEquipTbjoModified = true;
         codEquipTbjoNull = codEquipTbjo == null;
      }
      
      public void setNullCodEquipTbjo()
      {
         codEquipTbjo = null;
         codEquipTbjoModified = true;
         codEquipTbjoNull = true;
      }
      
      public boolean isNullCodEquipTbjo()
      {
         return codEquipTbjoNull;
      }
      

   //*** Getting and Setting for observaciones field ***
      public String getObservaciones()
      {
         if (observaciones == null) return "";
         if (observaciones.equals("null")) return "";
         return observaciones;
      }
      
      public void setObservaciones(String _observaciones)
      {
         observaciones = _observaciones;
         observacionesModified = true;
         observacionesNull = observaciones == null;
      }
      
      public void setNullObservaciones()
      {
         observaciones = null;
         observacionesModified = true;
         observacionesNull = true;
      }
      
      public boolean isNullObservaciones()
      {
         return observacionesNull;
      }
      

   //*** Getting and Setting for idTipoTbjo field ***
      public long getIdTipoTbjo()
      {
         return idTipoTbjo;
      }
      
      public void setIdTipoTbjo(long _idTipoTbjo)
      {
         idTipoTbjo = _idTipoTbjo;
         idTipoTbjoModified = true;
         idTipoTbjoNull = false;
      }
      
      public void setNullIdTipoTbjo()
      {
         idTipoTbjo = 0L;
         idTipoTbjoModified = true;
         idTipoTbjoNull = true;
      }
      
      public static double sumIdTipoTbjo(Connection _connection, String _where) throws SQLException
      {
         return sumByCriteria(_connection, _where, "ID_TIPO_TBJO");
      }
      
      public boolean isNullIdTipoTbjo()
      {
         return idTipoTbjoNull;
      }
      

   //*** Getting and Setting for zona field ***
      public String getZona()
      {
         if (zona == null) return "";
         if (zona.equals("null")) return "";
         return zona;
      }
      
      public void setZona(String _zona)
      {
         zona = _zona;
         zonaModified = true;
         zonaNull = zona == null;
      }
      
      public void setNullZona()
      {
         zona = null;
         zonaModified = true;
         zonaNull = true;
      }
      
      public boolean isNullZona()
      {
         return zonaNull;
      }
      

   //*** Getting and Setting for flgSoldador field ***
      public boolean getFlgSoldador()
      {
         return flgSoldador;
      }
      
      public void setFlgSoldador(boolean _flgSoldador)
      {
         flgSoldador = _flgSoldador;
         flgSoldadorModified = true;
         flgSoldadorNull = false;
      }
      
      /**
       * Stores false as the Java value, so getFlgSoldador alone cannot tell NULL from false;
       * isNullFlgSoldador can.
       */
      public void setNullFlgSoldador()
      {
         flgSoldador = false;
         flgSoldadorModified = true;
         flgSoldadorNull = true;
      }
      
      /**
       * Because this class writes flags as 1 or 0, the sum counts the matching rows whose
       * FLG_SOLDADOR is 1. For example, rows holding 1, 0, 1 and NULL give 2.0, since SUM skips
       * NULL.
       */
      public static double sumFlgSoldador(Connection _connection, String _where) throws SQLException
      {
         return sumByCriteria(_connection, _where, "FLG_SOLDADOR");
      }
      
      public boolean isNullFlgSoldador()
      {
         return flgSoldadorNull;
      }
      

   //*** Getting and Setting for flgAdministrador field ***
      public boolean getFlgAdministrador()
      {
         return flgAdministrador;
      }
      
      public void setFlgAdministrador(boolean _flgAdministrador)
      {
         flgAdministrador = _flgAdministrador;
         flgAdministradorModified = true;
         flgAdministradorNull = false;
      }
      
      public void setNullFlgAdministrador()
      {
         flgAdministrador = false;
         flgAdministradorModified = true;
         flgAdministradorNull = true;
      }
      
      public static double sumFlgAdministrador(Connection _connection, String _where) throws SQLException
      {
         return sumByCriteria(_connection, _where, "FLG_ADMINISTRADOR");
      }
      
      public boolean isNullFlgAdministrador()
      {
         return flgAdministradorNull;
      }
      

   //*** Getting and Setting for flgPda field ***
      public boolean getFlgPda()
      {
         return flgPda;
      }
      
      public void setFlgPda(boolean _flgPda)
      {
         flgPda = _flgPda;
         flgPdaModified = true;
         flgPdaNull = false;
      }
      
      public void setNullFlgPda()
      {
         flgPda = false;
         flgPdaModified = true;
         flgPdaNull = true;
      }
      
      public static double sumFlgPda(Connection _connection, String _where) throws SQLException
      {
         return sumByCriteria(_connection, _where, "FLG_PDA");
      }
      
      public boolean isNullFlgPda()
      {
         return flgPdaNull;
      }
      

   //*** Getting and Setting for flgGestDoc25k field ***
      public boolean getFlgGestDoc25k()
      {
         return flgGestDoc25k;
      }
      
      public void setFlgGestDoc25k(boolean _flgGestDoc25k)
      {
         flgGestDoc25k = _flgGestDoc25k;
         flgGestDoc25kModified = true;
         flgGestDoc25kNull = false;
      }
      
      public void setNullFlgGestDoc25k()
      {
         flgGestDoc25k = false;
         flgGestDoc25kModified = true;
         flgGestDoc25kNull = true;
      }
      
      public static double sumFlgGestDoc25k(Connection _connection, String _where) throws SQLException
      {
         return sumByCriteria(_connection, _where, "FLG_GEST_DOC_25K");
      }
      
      public boolean isNullFlgGestDoc25k()
      {
         return flgGestDoc25kNull;
      }
      

   //*** Getting and Setting for flgModOt field ***
      public boolean getFlgModOt()
      {
         return flgModOt;
      }
      
      public void setFlgModOt(boolean _flgModOt)
      {
         flgModOt = _flgModOt;
         flgModOtModified = true;
         flgModOtNull = false;
      }
      
      public void setNullFlgModOt()
      {
         flgModOt = false;
         flgModOtModified = true;
         flgModOtNull = true;
      }
      
      public static double sumFlgModOt(Connection _connection, String _where) throws SQLException
      {
         return sumByCriteria(_connection, _where, "FLG_MOD_OT");
      }
      
      public boolean isNullFlgModOt()
      {
         return flgModOtNull;
      }
      

   //*** Copy ***
   public CenmanPersonal copy() {
      // Builds the copy through the public setters, so every column of the new object is marked
      // modified, whatever flags the source had. An insert of the copy therefore writes every
      // column. String values pass through their getters, so a stored literal "null" reaches the
      // copy as an empty string. Dates go through setCreateDate and setUpdateDate rather than the
      // Extended setters.
      CenmanPersonal newObj = new CenmanPersonal();
      if (idPersonalNull) newObj.setNullIdPersonal(); else newObj.setIdPersonal(getIdPersonal());
      if (createDateNull) newObj.setNullCreateDate(); else newObj.setCreateDate(getCreateDate());
      if (updateDateNull) newObj.setNullUpdateDate(); else newObj.setUpdateDate(getUpdateDate());
      if (updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
      if (updateProgramNull) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(getUpdateProgram());
      // The lock version is copied as well, so an update or delete issued on the copy checks the
      // same version as the source object would.
      if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
      if (codPersonalNull) newObj.setNullCodPersonal(); else newObj.setCodPersonal(getCodPersonal());
      if (nombreNull) newObj.setNullNombre(); else newObj.setNombre(getNombre());
      if (dniNull) newObj.setNullDni(); else newObj.setDni(getDni());
      if (codEstadoNull) newObj.setNullCodEstado(); else newObj.setCodEstado(getCodEstado());
      if (codCategoriaNull) newObj.setNullCodCategoria(); else newObj.setCodCategoria(getCodCategoria());
      if (codAmbPersNull) newObj.setNullCodAmbPers(); else newObj.setCodAmbPers(getCodAmbPers());
      if (codContratistaNull) newObj.setNullCodContratista(); else newObj.setCodContratista(getCodContratista());
      if (codServicioNull) newObj.setNullCodServicio(); else newObj.setCodServicio(getCodServicio());
      if (codEquipTbjoNull) newObj.setNullCodEquipTbjo(); else newObj.setCodEquipTbjo(getCodEquipTbjo());
      if (observacionesNull) newObj.setNullObservaciones(); else newObj.setObservaciones(getObservaciones());
      if (idTipoTbjoNull) newObj.setNullIdTipoTbjo(); else newObj.setIdTipoTbjo(getIdTipoTbjo());
      if (zonaNull) newObj.setNullZona(); else newObj.setZona(getZona());
      if (flgSoldadorNull) newObj.setNullFlgSoldador(); else newObj.setFlgSoldador(getFlgSoldador());
      if (flgAdministradorNull) newObj.setNullFlgAdministrador(); else newObj.setFlgAdministrador(getFlgAdministrador());
      if (flgPdaNull) newObj.setNullFlgPda(); else newObj.setFlgPda(getFlgPda());
      if (flgGestDoc25kNull) newObj.setNullFlgGestDoc25k(); else newObj.setFlgGestDoc25k(getFlgGestDoc25k());
      if (flgModOtNull) newObj.setNullFlgModOt(); else newObj.setFlgModOt(getFlgModOt());
      return newObj;
   }

   /* Sets the isModified flag to false in all fields */
   protected void resetModifiedFlags() {
      // Called after a successful insert, insertAll or update and at the end of loadResultSet.
      // After it, the object counts as matching the stored row, and a later update sends only
      // columns changed since then; values and Null flags are left untouched.
      idPersonalModified = false;
      createDateModified = false;
      updateDateModified = false;
      updateUserModified = false;
      updateProgramModified = false;
      optimistLockModified = false;
      codPersonalModified = false;
      nombreModified = false;
      dniModified = false;
      codEstadoModified = false;
      codCategoriaModified = false;
      codAmbPersModified = false;
      codContratistaModified = false;
      codServicioModified = false;
      codEquipTbjoModified = false;
      observacionesModified = false;
      idTipoTbjoModified = false;
      zonaModified = false;
      flgSoldadorModified = false;
      flgAdministradorModified = false;
      flgPdaModified = false;
      flgGestDoc25kModified = false;
      flgModOtModified = false;
   }

   /* Sets the isModified flag to true in all fields */
   protected void setModifiedFlags() {
      // Within this class only delete calls this. Once the row is gone every column is marked, so
      // a following insert writes the whole object back instead of only the columns changed
      // afterwards.
      idPersonalModified = true;
      createDateModified = true;
      updateDateModified = true;
      updateUserModified = true;
      updateProgramModified = true;
      optimistLockModified = true;
      codPersonalModified = true;
      nombreModified = true;
      dniModified = true;
      codEstadoModified = true;
      codCategoriaModified = true;
      codAmbPersModified = true;
      codContratistaModified = true;
      codServicioModified = true;
      codEquipTbjoModified = true;
      observacionesModified = true;
      idTipoTbjoModified = true;
      zonaModified = true;
      flgSoldadorModified = true;
      flgAdministradorModified = true;
      flgPdaModified = true;
      flgGestDoc25kModified = true;
      flgModOtModified = true;
   }


   //*** Modify methods ***

   public boolean insert(Connection _connection) throws SQLException {

      // Builds a column list and a matching placeholder list from the Modified flags, then binds
      // values in a second pass in the same field order. Both passes must test the same flags in
      // the same order, or values land in the wrong columns.
      StringBuffer strColumns = new StringBuffer(328);
      StringBuffer strValues = new StringBuffer(69);
      // Separator written before each entry: a space before the first entry and a comma
      // afterwards. With only nombre modified, the lists become ' "NOMBRE","OPTIMIST_LOCK"' and '
      // ?,?'.
      char cFirstTime = ' '; // Space in the first interaction
      int iIndex = 1;

      // Inserting only with the modified fields
      if (idPersonalModified) {
         // Insert writes column names as double-quoted identifiers, which standard SQL compares
         // case-sensitively, so they must match the table's upper-case names exactly.
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("ID_PERSONAL");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (createDateModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("CREATE_DATE");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (updateDateModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("UPDATE_DATE");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (updateUserModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("UPDATE_USER");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (updateProgramModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("UPDATE_PROGRAM");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (codPersonalModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("COD_PERSONAL");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (nombreModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("NOMBRE");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (dniModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("DNI");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (codEstadoModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("COD_ESTADO");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (codCategoriaModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("COD_CATEGORIA");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (codAmbPersModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("COD_AMB_PERS");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (codContratistaModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("COD_CONTRATISTA");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (codServicioModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("COD_SERVICIO");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (codEquipTbjoModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("COD_EQUIP_TBJO");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (observacionesModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("OBSERVACIONES");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (idTipoTbjoModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("ID_TIPO_TBJO");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (zonaModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("ZONA");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (flgSoldadorModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("FLG_SOLDADOR");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (flgAdministradorModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("FLG_ADMINISTRADOR");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (flgPdaModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("FLG_PDA");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (flgGestDoc25kModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("FLG_GEST_DOC_25K");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      if (flgModOtModified) {
         strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("FLG_MOD_OT");strColumns.append('\"');
         strValues.append(cFirstTime);strValues.append('?');
         cFirstTime = ',';
      }
      // OPTIMIST_LOCK is appended unconditionally and last. An object with no modified column
      // still produces a valid one-column insert, and the lock is always the final placeholder.
      strColumns.append(cFirstTime); strColumns.append('\"');strColumns.append("OPTIMIST_LOCK");strColumns.append('\"');
      strValues.append(cFirstTime);strValues.append('?');
      cFirstTime = ',';

      // 39 is the exact length of the fixed text wrapped around the two lists: 28 for the INSERT
      // prefix, 10 for ") VALUES (" and 1 for the closing parenthesis.
      StringBuffer strSentence = new StringBuffer(39 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENMAN_PERSONAL(");strSentence.append(strColumns);strSentence.append(") VALUES (");strSentence.append(strValues);strSentence.append(")");
      PreparedStatement ps = null;

      try {
         ps = _connection.prepareStatement(strSentence.toString());
      
         // Binding restarts at 1 and advances once for each column included above, so parameter
         // positions line up with the column list.
         iIndex = 1;
         if (idPersonalModified) {
            if (idPersonalNull) {ps.setNull(iIndex, java.sql.Types.NUMERIC);} else ps.setLong(iIndex, idPersonal);
            iIndex++;
         }
         if (createDateModified) {
            // A non-null Date is bound as a Timestamp built from its millisecond value, while NULL
            // is bound with type DATE.
            if (createDateNull) {ps.setNull(iIndex, java.sql.Types.DATE);} else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
            iIndex++;
         }
         if (updateDateModified) {
            if (updateDateNull) {ps.setNull(iIndex, java.sql.Types.DATE);} else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
            iIndex++;
         }
         if (updateUserModified) {
            if (updateUserNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, updateUser);
            iIndex++;
         }
         if (updateProgramModified) {
            if (updateProgramNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, updateProgram);
            iIndex++;
         }
         if (codPersonalModified) {
            if (codPersonalNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, codPersonal);
            iIndex++;
         }
         if (nombreModified) {
            if (nombreNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, nombre);
            iIndex++;
         }
         if (dniModified) {
            if (dniNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, dni);
            iIndex++;
         }
         if (codEstadoModified) {
            if (codEstadoNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, codEstado);
            iIndex++;
         }
         if (codCategoriaModified) {
            if (codCategoriaNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, codCategoria);
            iIndex++;
         }
         if (codAmbPersModified) {
            if (codAmbPersNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, codAmbPers);
            iIndex++;
         }
         if (codContratistaModified) {
            if (codContratistaNull) {ps.setNull(iIndex, java.sql.Types.NUMERIC);} else ps.setLong(iIndex, codContratista);
            iIndex++;
         }
         if (codServicioModified) {
            if (codServicioNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, codServicio);
            iIndex++;
         }
         if (codEquipTbjoModified) {
            if (codEquipTbjoNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, codEquipTbjo);
            iIndex++;
         }
         if (observacionesModified) {
            if (observacionesNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, observaciones);
            iIndex++;
         }
         if (idTipoTbjoModified) {
            if (idTipoTbjoNull) {ps.setNull(iIndex, java.sql.Types.NUMERIC);} else ps.setLong(iIndex, idTipoTbjo);
            iIndex++;
         }
         if (zonaModified) {
            if (zonaNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, zona);
            iIndex++;
         }
         if (flgSoldadorModified) {
            // Flags are bound as the integer 1 or 0, and NULL is declared as NUMERIC, matching the
            // numeric column types used for the id fields.
            if (flgSoldadorNull) {ps.setNull(iIndex, java.sql.Types.NUMERIC);} else if(flgSoldador) {ps.setInt(iIndex, 1);} else {ps.setInt(iIndex, 0);}
            iIndex++;
         }
         if (flgAdministradorModified) {
            if (flgAdministradorNull) {ps.setNull(iIndex, java.sql.Types.NUMERIC);} else if(flgAdministrador) {ps.setInt(iIndex, 1);} else {ps.setInt(iIndex, 0);}
            iIndex++;
         }
         if (flgPdaModified) {
            if (flgPdaNull) {ps.setNull(iIndex, java.sql.Types.NUMERIC);} else if(flgPda) {ps.setInt(iIndex, 1);} else {ps.setInt(iIndex, 0);}
            iIndex++;
         }
         if (flgGestDoc25kModified) {
            if (flgGestDoc25kNull) {ps.setNull(iIndex, java.sql.Types.NUMERIC);} else if(flgGestDoc25k) {ps.setInt(iIndex, 1);} else {ps.setInt(iIndex, 0);}
            iIndex++;
         }
         if (flgModOtModified) {
            if (flgModOtNull) {ps.setNull(iIndex, java.sql.Types.NUMERIC);} else if(flgModOt) {ps.setInt(iIndex, 1);} else {ps.setInt(iIndex, 0);}
            iIndex++;
         }
         // The last placeholder always gets 1, and the object's own lock is set to 1 before
         // executeUpdate runs, so the field already reads 1 even if the insert then throws.
         ps.setLong(iIndex, 1L);this.setOptimistLock(1L);
         ps.executeUpdate();
      } finally {
         // The statement is closed whether the insert succeeds or not. An exception skips
         // resetModifiedFlags, so the marked columns stay marked for another attempt.
         if (ps != null) ps.close();
      }
      resetModifiedFlags();
      // Always returns true; failures surface only as SQLException.
      return true;
   }

   /**
    * Writes all 23 columns with the fixed SQL_INSERT_ALL text, ignoring Modified flags. Columns
    * that were never set go in as NULL because their Null flags start true.
    */
   public boolean insertAll(Connection _connection) throws SQLException {
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
      
         // Binding order follows the column order of SQL_INSERT_ALL, which puts OPTIMIST_LOCK last
         // even though its field is declared sixth; reordering either one without the other shifts
         // every value.
         iIndex = 1;
         // All the fields will be inserted regardless if they have been modified or not
         if (idPersonalNull) {ps.setNull(iIndex, java.sql.Types.NUMERIC);} else ps.setLong(iIndex, idPersonal);
         iIndex++;
         // Dates follow the same Timestamp-or-DATE-NULL rule as insert.
         if (createDateNull) {ps.setNull(iIndex, java.sql.Types.DATE);} else ps.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
         iIndex++;
         if (updateDateNull) {ps.setNull(iIndex, java.sql.Types.DATE);} else ps.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
         iIndex++;
         if (updateUserNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, updateUser);
         iIndex++;
         if (updateProgramNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, updateProgram);
         iIndex++;
         if (codPersonalNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, codPersonal);
         iIndex++;
         if (nombreNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, nombre);
         iIndex++;
         if (dniNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, dni);
         iIndex++;
         if (codEstadoNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, codEstado);
         iIndex++;
         if (codCategoriaNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, codCategoria);
         iIndex++;
         if (codAmbPersNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, codAmbPers);
         iIndex++;
         if (codContratistaNull) {ps.setNull(iIndex, java.sql.Types.NUMERIC);} else ps.setLong(iIndex, codContratista);
         iIndex++;
         if (codServicioNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, codServicio);
         iIndex++;
         if (codEquipTbjoNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, codEquipTbjo);
         iIndex++;
         if (observacionesNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, observaciones);
         iIndex++;
         if (idTipoTbjoNull) {ps.setNull(iIndex, java.sql.Types.NUMERIC);} else ps.setLong(iIndex, idTipoTbjo);
         iIndex++;
         if (zonaNull) {ps.setNull(iIndex, java.sql.Types.VARCHAR);} else ps.setString(iIndex, zona);
         iIndex++;
         // Flags use a conditional expression here for the same mapping insert applies: true
         // becomes 1 and false becomes 0.
         if (flgSoldadorNull) {ps.setNull(iIndex, java.sql.Types.NUMERIC);} else ps.setInt(iIndex, flgSoldador ? 1 : 0);
         iIndex++;
         if (flgAdministradorNull) {ps.setNull(iIndex, java.sql.Types.NUMERIC);} else ps.setInt(iIndex, flgAdministrador ? 1 : 0);
         iIndex++;
         if (flgPdaNull) {ps.setNull(iIndex, java.sql.Types.NUMERIC);} else ps.setInt(iIndex, flgPda ? 1 : 0);
         iIndex++;
         if (flgGestDoc25kNull) {ps.setNull(iIndex, java.sql.Types.NUMERIC);} else ps.setInt(iIndex, flgGestDoc25k ? 1 : 0);
         iIndex++;
         if (flgModOtNull) {ps.setNull(iIndex, java.sql.Types.NUMERIC);} else ps.setInt(iIndex, flgModOt ? 1 : 0);
         iIndex++;
         ps.setLong(iIndex, 1L);this.setOptimistLock(1L);
         ps.executeUpdate();
      } finally {
         if (ps != null) ps.close();
      }
      resetModifiedFlags();
      return true;
   }

   /**
    * Sends a SET entry for each modified column plus the next lock version, limited by the WHERE
    * clause to the row whose ID_PERSONAL and OPTIMIST_LOCK equal the object's current idPersonal
    * and optimistLock fields.
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

      int iIndex = 1;
      StringBuffer strSet = new StringBuffer(374);
      char cFirstTime = ' '; // Space in the first interaction
      boolean hasColumnToUpdate = false;
      // Starts at 1 but is recomputed before binding; the object's lock field takes this value
      // only after the statement reports a changed row.
      long lNextOptimistLock=1L;

      // Updating only with the modified fields
      if (idPersonalModified) {
         // Each modified column adds "NAME=?" to the SET text and records that there is something
         // to write; the lock entry added afterwards does not count toward that.
         strSet.append(cFirstTime);strSet.append("ID_PERSONAL");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (createDateModified) {
         strSet.append(cFirstTime);strSet.append("CREATE_DATE");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateDateModified) {
         strSet.append(cFirstTime);strSet.append("UPDATE_DATE");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateUserModified) {
         strSet.append(cFirstTime);strSet.append("UPDATE_USER");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (updateProgramModified) {
         strSet.append(cFirstTime);strSet.append("UPDATE_PROGRAM");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (codPersonalModified) {
         strSet.append(cFirstTime);strSet.append("COD_PERSONAL");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (nombreModified) {
         strSet.append(cFirstTime);strSet.append("NOMBRE");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (dniModified) {
         strSet.append(cFirstTime);strSet.append("DNI");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (codEstadoModified) {
         strSet.append(cFirstTime);strSet.append("COD_ESTADO");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (codCategoriaModified) {
         strSet.append(cFirstTime);strSet.append("COD_CATEGORIA");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (codAmbPersModified) {
         strSet.append(cFirstTime);strSet.append("COD_AMB_PERS");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (codContratistaModified) {
         strSet.append(cFirstTime);strSet.append("COD_CONTRATISTA");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (codServicioModified) {
         strSet.append(cFirstTime);strSet.append("COD_SERVICIO");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (codEquipTbjoModified) {
         strSet.append(cFirstTime);strSet.append("COD_EQUIP_TBJO");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (observacionesModified) {
         strSet.append(cFirstTime);strSet.append("OBSERVACIONES");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idTipoTbjoModified) {
         strSet.append(cFirstTime);strSet.append("ID_TIPO_TBJO");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (zonaModified) {
         strSet.append(cFirstTime);strSet.append("ZONA");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (flgSoldadorModified) {
         strSet.append(cFirstTime);strSet.append("FLG_SOLDADOR");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (flgAdministradorModified) {
         strSet.append(cFirstTime);strSet.append("FLG_ADMINISTRADOR");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (flgPdaModified) {
         strSet.append(cFirstTime);strSet.append("FLG_PDA");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (flgGestDoc25kModified) {
         strSet.append(cFirstTime);strSet.append("FLG_GEST_DOC_25K");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (flgModOtModified) {
         strSet.append(cFirstTime);strSet.append("FLG_MOD_OT");strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      // The lock column is always appended after any modified columns. Unlike insert, update
      // leaves these column names unquoted.
      strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");

      // When no column is modified, no SQL is sent and true is returned with the lock and flags
      // unchanged, so a save with nothing to change does not advance the version.
      if (hasColumnToUpdate) {
         // We generate the string
         StringBuffer strSentence = new StringBuffer(67 + strSet.length()); 
         // The capacity of 67 on the line above is the exact length of the two fixed pieces added
         // here: 27 for the UPDATE ... SET prefix and 40 for the WHERE clause.
         strSentence.append("UPDATE CENMAN_PERSONAL SET ");strSentence.append(strSet);strSentence.append(" WHERE ID_PERSONAL=? AND OPTIMIST_LOCK=?");
         PreparedStatement psUpdate = null;
         try {
            // We execute the update sentence
            psUpdate = _connection.prepareStatement(strSentence.toString());

            // Parameters run as the modified columns in field order, then the next lock, the id
            // and the current lock. With nombre and zona modified and the lock at 5, positions 1
            // and 2 take nombre and zona, 3 takes 6, 4 takes the id and 5 takes 5.
            iIndex = 1;
            if (idPersonalModified) {
               if (idPersonalNull) {psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);} else psUpdate.setLong(iIndex, idPersonal);
               iIndex++;
            }
            if (createDateModified) {
               if (createDateNull) {psUpdate.setNull(iIndex, java.sql.Types.DATE);} else psUpdate.setTimestamp(iIndex, new Timestamp(createDate.getTime()));
               iIndex++;
            }
            if (updateDateModified) {
               if (updateDateNull) {psUpdate.setNull(iIndex, java.sql.Types.DATE);} else psUpdate.setTimestamp(iIndex, new Timestamp(updateDate.getTime()));
               iIndex++;
            }
            if (updateUserModified) {
               if (updateUserNull) {psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);} else psUpdate.setString(iIndex, updateUser);
               iIndex++;
            }
            if (updateProgramModified) {
               if (updateProgramNull) {psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);} else psUpdate.setString(iIndex, updateProgram);
               iIndex++;
            }
            if (codPersonalModified) {
               if (codPersonalNull) {psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);} else psUpdate.setString(iIndex, codPersonal);
               iIndex++;
            }
            if (nombreModified) {
               if (nombreNull) {psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);} else psUpdate.setString(iIndex, nombre);
               iIndex++;
            }
            if (dniModified) {
               if (dniNull) {psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);} else psUpdate.setString(iIndex, dni);
               iIndex++;
            }
            if (codEstadoModified) {
               if (codEstadoNull) {psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);} else psUpdate.setString(iIndex, codEstado);
               iIndex++;
            }
            if (codCategoriaModified) {
               if (codCategoriaNull) {psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);} else psUpdate.setString(iIndex, codCategoria);
               iIndex++;
            }
            if (codAmbPersModified) {
               if (codAmbPersNull) {psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);} else psUpdate.setString(iIndex, codAmbPers);
               iIndex++;
            }
            if (codContratistaModified) {
               if (codContratistaNull) {psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);} else psUpdate.setLong(iIndex, codContratista);
               iIndex++;
            }
            if (codServicioModified) {
               if (codServicioNull) {psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);} else psUpdate.setString(iIndex, codServicio);
               iIndex++;
            }
            if (codEquipTbjoModified) {
               if (codEquipTbjoNull) {psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);} else psUpdate.setString(iIndex, codEquipTbjo);
               iIndex++;
            }
            if (observacionesModified) {
               if (observacionesNull) {psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);} else psUpdate.setString(iIndex, observaciones);
               iIndex++;
            }
            if (idTipoTbjoModified) {
               if (idTipoTbjoNull) {psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);} else psUpdate.setLong(iIndex, idTipoTbjo);
               iIndex++;
            }
            if (zonaModified) {
               if (zonaNull) {psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);} else psUpdate.setString(iIndex, zona);
               iIndex++;
            }
            if (flgSoldadorModified) {
               if (flgSoldadorNull) {psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);} else if(flgSoldador) {psUpdate.setInt(iIndex, 1);} else {psUpdate.setInt(iIndex, 0);}
               iIndex++;
            }
            if (flgAdministradorModified) {
               if (flgAdministradorNull) {psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);} else if(flgAdministrador) {psUpdate.setInt(iIndex, 1);} else {psUpdate.setInt(iIndex, 0);}
               iIndex++;
            }
            if (flgPdaModified) {
               if (flgPdaNull) {psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);} else if(flgPda) {psUpdate.setInt(iIndex, 1);} else {psUpdate.setInt(iIndex, 0);}
               iIndex++;
            }
            if (flgGestDoc25kModified) {
               if (flgGestDoc25kNull) {psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);} else if(flgGestDoc25k) {psUpdate.setInt(iIndex, 1);} else {psUpdate.setInt(iIndex, 0);}
               iIndex++;
            }
            if (flgModOtModified) {
               if (flgModOtNull) {psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);} else if(flgModOt) {psUpdate.setInt(iIndex, 1);} else {psUpdate.setInt(iIndex, 0);}
               iIndex++;
            }
            // We insert the optimist lock semantics
            if (optimistLock < 99) lNextOptimistLock = optimistLock + 1L; else lNextOptimistLock = 1L;psUpdate.setLong(iIndex, lNextOptimistLock);iIndex++;
            // The id and the current lock fill the two WHERE placeholders. The lock bound just
            // before them is the next version, which cycles from 1 to 99: 98 becomes 99, 99 wraps
            // to 1, and a stored 0 becomes 1.
            psUpdate.setLong(iIndex, this.idPersonal);iIndex++;
            // We insert the optimist lock semantics
            psUpdate.setLong(iIndex, this.optimistLock);
            // If no rows are updated, then a corrupted register error will be thrown
            if (psUpdate.executeUpdate() == 0) {throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PERSONAL");}
         } finally {
            // The statement is closed even when the zero-row check throws; in that case the lock
            // field and the Modified flags keep their earlier values.
            if (psUpdate != null) psUpdate.close();
         }
         // The object takes the new version only after a successful write, so the next update or
         // delete matches the row as just stored.
         setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      }
      return true;
   }

   /**
    * Removes the row matching both the id and the held lock version. A zero row count means the
    * row is gone or its version has moved, and raises GcgcCorruptedRegisterException with the same
    * message update uses.
    */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(SQL_DELETE);
      
         iIndex = 1;
         // Binds the id field first and the lock field second, matching the order of the two
         // placeholders in SQL_DELETE.
         ps.setLong(iIndex, idPersonal);iIndex++;
         // We insert the optimist lock semantics
         ps.setLong(iIndex, this.optimistLock);
         // If no rows are deleted, then a corrupted register error will be thrown
         if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_PERSONAL");
      } finally {
         if (ps != null) ps.close();
      }
      // Values, Null flags and the lock stay as they were, so the object still describes the
      // removed row and can be inserted again.
      setModifiedFlags();
      return true;
   }

   //*** Reading methods ***
   
    public static CenmanPersonal read(Connection _connection, long _idPersonal) throws SQLException {
      // Looks up one row by primary key and returns null when nothing matches, so callers must
      // check the result before using it.
      CenmanPersonal refCenmanPersonal = new CenmanPersonal();
      PreparedStatement ps = null;
      ResultSet rs;
      int iIndex = 1;

      // Unlike search, the key is bound as a parameter rather than pasted into the SQL text.
      ps = _connection.prepareStatement(SQL_READ);
      
      ps.setLong(iIndex, _idPersonal);iIndex++;
      rs = ps.executeQuery();
      // Only the first returned row is loaded; further rows would be ignored.
      if (rs.next()) refCenmanPersonal.loadResultSet(rs); else refCenmanPersonal = null;
      // Closing the statement also closes its result set under JDBC rules, so the result set needs
      // no separate close here.
      ps.close();
      return refCenmanPersonal;
   }

   /**
    * Reads every column by name from the row the cursor is already on, without moving the cursor.
    * Each Null flag is set from wasNull straight after that column's read. All Modified flags are
    * cleared at the end, so the object counts as unchanged.
    */
   public void loadResultSet(ResultSet _rs) throws SQLException {
      idPersonal = _rs.getLong("ID_PERSONAL");
      idPersonalNull = _rs.wasNull();
      // getDate is called a second time to copy the value into a new Date; wasNull below then
      // reports on that second read of the same column, which gives the same answer.
      if (_rs.getDate("CREATE_DATE")!=null) {
         createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      } else {
         createDate = null;
      }
      createDateNull = _rs.wasNull();
      if (_rs.getDate("UPDATE_DATE")!=null) {
         updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
      } else {
         updateDate = null;
      }
      updateDateNull = _rs.wasNull();
      updateUser = _rs.getString("UPDATE_USER");
      updateUserNull = _rs.wasNull();
      updateProgram = _rs.getString("UPDATE_PROGRAM");
      updateProgramNull = _rs.wasNull();
      // The lock is loaded like any other column, so update and delete on a read object check the
      // version that was in the row at read time.
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      codPersonal = _rs.getString("COD_PERSONAL");
      codPersonalNull = _rs.wasNull();
      nombre = _rs.getString("NOMBRE");
      nombreNull = _rs.wasNull();
      dni = _rs.getString("DNI");
      dniNull = _rs.wasNull();
      codEstado = _rs.getString("COD_ESTADO");
      codEstadoNull = _rs.wasNull();
      codCategoria = _rs.getString("COD_CATEGORIA");
      codCategoriaNull = _rs.wasNull();
      codAmbPers = _rs.getString("COD_AMB_PERS");
      codAmbPersNull = _rs.wasNull();
      codContratista = _rs.getLong("COD_CONTRATISTA");
      codContratistaNull = _rs.wasNull();
      codServicio = _rs.getString("COD_SERVICIO");
      codServicioNull = _rs.wasNull();
      codEquipTbjo = _rs.getString("COD_EQUIP_TBJO");
      codEquipTbjoNull = _rs.wasNull();
      observaciones = _rs.getString("OBSERVACIONES");
      observacionesNull = _rs.wasNull();
      idTipoTbjo = _rs.getLong("ID_TIPO_TBJO");
      idTipoTbjoNull = _rs.wasNull();
      zona = _rs.getString("ZONA");
      zonaNull = _rs.wasNull();
      // getBoolean maps the stored 0 or 1 back to false or true; NULL yields false with the Null
      // flag set.
      flgSoldador = _rs.getBoolean("FLG_SOLDADOR");
      flgSoldadorNull = _rs.wasNull();
      flgAdministrador = _rs.getBoolean("FLG_ADMINISTRADOR");
      flgAdministradorNull = _rs.wasNull();
      flgPda = _rs.getBoolean("FLG_PDA");
      flgPdaNull = _rs.wasNull();
      flgGestDoc25k = _rs.getBoolean("FLG_GEST_DOC_25K");
      flgGestDoc25kNull = _rs.wasNull();
      flgModOt = _rs.getBoolean("FLG_MOD_OT");
      flgModOtNull = _rs.wasNull();
      resetModifiedFlags();
   }

   /**
    * Runs SELECT * on the table and loads every row into a new object, returning them in a Vector
    * that is empty when no row matches.
    */
   public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
      String query = "SELECT * FROM CENMAN_PERSONAL ";
      // _where and _sort are pasted into the SQL text verbatim after WHERE and ORDER BY, so they
      // must be valid SQL for this table; null or blank text leaves that clause out.
      if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
      CenmanPersonal myCenmanPersonal;
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // The Vector is untyped, and each element is a CenmanPersonal loaded by loadResultSet, so
      // every element starts with no Modified flag set.
      Vector myCenmanPersonales = new Vector();

      while (ls_rs.next()) {
         myCenmanPersonal = new CenmanPersonal();
         myCenmanPersonal.loadResultSet(ls_rs);
         myCenmanPersonales.addElement(myCenmanPersonal);
      }
      // The whole result is held in memory before the statement is closed; searchIterator avoids
      // that by reading row by row.
      ls_rs.close();myStatement.close();
      return myCenmanPersonales;
   }

   //searchIterator METHOD
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
      // Builds the same query text as search but returns an iterator over the open result set
      // instead of loading every row. The statement stays open until the caller calls close on the
      // iterator.
      String query = "SELECT * FROM CENMAN_PERSONAL ";
      if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
      if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // The iterator's constructor already moves to the first row, so hasNext is meaningful
      // straight away.
      ISQLIterator itCenmanPersonales = new SQLIterator(ls_rs);
      return itCenmanPersonales;
   }

   //countByCriteria METHOD
   public static long countByCriteria(Connection _connection, String _where) throws SQLException 
   {
      // Counts the rows matching the optional WHERE text; _where is pasted in verbatim, as in
      // search.
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PERSONAL ";
      if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // COUNT(*) without GROUP BY always yields exactly one row, so next() is called without
      // checking its result.
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }

   //sumByCriteria METHOD
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
   {
      // _columnName is pasted into the SQL unquoted; the public sumX wrappers pass fixed names.
      // SUM over no rows, or over only NULLs, is SQL NULL, which getDouble returns as 0.0, so an
      // empty match and a true total of zero look the same.
      String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_PERSONAL ";
      if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }

   //functionByCriteria METHOD
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException 
   {
      // _function and _columnName are pasted into the select list, so maxByCriteria and
      // minByCriteria pass their caller's column name straight into the SQL.
      String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_PERSONAL ";
      if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result  = null;
      // An aggregate without GROUP BY returns one row, whose value is NULL when no row matches;
      // getObject then gives null and so does this method.
      if (ls_rs.next()) {
         // getObject returns the driver's own type. BigDecimal is turned into Double and Timestamp
         // into java.sql.Date, so a MAX over a decimal column holding 3.50 comes back as the
         // Double 3.5; other types, such as String, pass through unchanged.
         obj_result = ls_rs.getObject("CALCULATION");
         // Numeric results are returned as Double and timestamps as Date
         if(obj_result instanceof BigDecimal) 
            obj_result = new Double(((BigDecimal)obj_result).doubleValue());
         else if (obj_result instanceof Timestamp) 
            obj_result = new Date(((Timestamp)obj_result).getTime());
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }

   //maxByCriteria METHOD
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
   {
      // The result is an Object whose class depends on the column and the conversion in
      // functionByCriteria, so callers cast it to suit the column they name.
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   //minByCriteria METHOD
   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException 
   {
      // Returns null rather than throwing when no row matches.
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }
  
   //*** Methods to get a new sequence from generator ***
   public void newId(Connection _connection) throws SQLException {
      // Asks the default generator from SequenceGeneratorManager for the next value of the
      // sequence CENMAN_SEQ_PERSONAL, passing this class's name. The value is stored through
      // setIdPersonal so it is marked for the next insert; no row is written here.
      this.setIdPersonal(
         SequenceGeneratorManager.getInstance().getDefaultGenerator()
            .getSequence("CENMAN_SEQ_PERSONAL", this.getClass().getName(), _connection)
      );
   }

   public void newId() throws SQLException {
      // Borrows a pool connection for the single sequence call and returns it to the pool in
      // finally, even when the generator throws.
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try {
         conn = refPool.getConnection();
         newId(conn);
      } finally {
         if (conn != null) refPool.freeConnection(conn);
      }
   }

   //*** Embedded Class ***
   protected static class SQLIterator implements ISQLIterator {
      /**
       * The open result set produced by searchIterator; its statement is reached through it when
       * the iterator is closed.
       */
      ResultSet rs;
      /**
       * Look-ahead flag: true while rs is on a row that next has not returned yet, which lets
       * hasNext answer without moving the cursor.
       */
      boolean ne;

      /**
       * Advances to the first row at once, so an empty result leaves ne false and the first
       * hasNext returns false.
       */
      public SQLIterator(ResultSet _rs) throws SQLException {
         rs = _rs;
         ne = rs.next();
      }

      /**
       * Only reports the look-ahead flag; calling it repeatedly never moves the cursor.
       */
      public boolean hasNext() throws SQLException {
         return ne;
      }

      /**
       * Loads the current row, then moves forward. With two rows, the constructor lands on row 1;
       * the first next returns row 1 and moves to row 2; the second next returns row 2 and sets ne
       * to false; a third call throws NoSuchElementException.
       */
      public Object next() throws SQLException {
         if (hasNext()) {
            CenmanPersonal myCenmanPersonal = new CenmanPersonal();
            myCenmanPersonal.loadResultSet(rs);
            ne = rs.next();
            return myCenmanPersonal;
         }
         else throw new NoSuchElementException();
      }

      public void close() throws SQLException {
         // Closes the statement taken from the result set, which ends the statement created by
         // searchIterator, then closes rs; under JDBC rules that second close is a no-op if
         // closing the statement already closed it.
         rs.getStatement().close();
         rs.close();
      }
   }

}
