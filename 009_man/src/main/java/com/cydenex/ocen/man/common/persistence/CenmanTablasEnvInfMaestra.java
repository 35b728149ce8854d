package com.cydenex.ocen.man.common.persistence;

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
 * Entidad persistente CenmanTablasEnvInfMaestra
 * 
 */

public class CenmanTablasEnvInfMaestra
{
   /**
    * Sentencia de inserción
    */
   private static final String SQL_INSERT_ALL =
       "INSERT INTO CENMAN_TABLAS_ENV_INF_MAESTRA"
         + "(ID_TABLAS_ENVIO,NOMBRE_TABLA,DESC_TABLA,ORDEN,FECHA_ULTIMO_ENVIO," 
         + "CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,FLG_ENVIAR_TODOS_REGS,CAMPO_ALTA,CAMPO_MOD," 
         + "OPTIMIST_LOCK) VALUES"
         + "(?,?,?,?,?,?,?,?,?,?,?,?,?)";
   /**
    * Sentencia de borrado
    * Parametros
    * * idTablasEnvio y optimistLock en PreparedStatement 
    */
   private static final String SQL_DELETE =
       "DELETE FROM CENMAN_TABLAS_ENV_INF_MAESTRA"
         + " WHERE ID_TABLAS_ENVIO=?"
         + " AND OPTIMIST_LOCK=?";
   /**
    * Sentencia SQL SELECT de acceso por clave principal
    * Parametros
    * idTablasEnvio en PreparedStatement
    */
   private static final String SQL_READ =
       "SELECT * FROM CENMAN_TABLAS_ENV_INF_MAESTRA"
   + " WHERE ID_TABLAS_ENVIO=?";

   /**
    * Campo cenmanTablasEnvInfMaestra.idTablasEnvio
    */
   private long idTablasEnvio;
   private boolean idTablasEnvioNull = true;
   private boolean idTablasEnvioModified = false;

   /**
    * Campo cenmanTablasEnvInfMaestra.nombreTabla
    */
   private String nombreTabla;
   private boolean nombreTablaNull = true;
   private boolean nombreTablaModified = false;

   /**
    * Campo cenmanTablasEnvInfMaestra.descTabla
    */
   private String descTabla;
   private boolean descTablaNull = true;
   private boolean descTablaModified = false;

   /**
    * Campo cenmanTablasEnvInfMaestra.orden
    */
   private long orden;
   private boolean ordenNull = true;
   private boolean ordenModified = false;

   /**
    * Campo cenmanTablasEnvInfMaestra.fechaUltimoEnvio
    */
   private Date fechaUltimoEnvio;
   private boolean fechaUltimoEnvioNull = true;
   private boolean fechaUltimoEnvioModified = false;

   /**
    * Campo cenmanTablasEnvInfMaestra.createDate
    */
   private Date createDate;
   private boolean createDateNull = true;
   private boolean createDateModified = false;

   /**
    * Campo cenmanTablasEnvInfMaestra.updateDate
    */
   private Date updateDate;
   private boolean updateDateNull = true;
   private boolean updateDateModified = false;

   /**
    * Campo cenmanTablasEnvInfMaestra.updateProgram
    */
   private String updateProgram;
   private boolean updateProgramNull = true;
   private boolean updateProgramModified = false;

   /**
    * Campo cenmanTablasEnvInfMaestra.updateUser
    */
   private String updateUser;
   private boolean updateUserNull = true;
   private boolean updateUserModified = false;

   /**
    * Campo cenmanTablasEnvInfMaestra.optimistLock
    */
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;

   /**
    * Campo cenmanTablasEnvInfMaestra.flgEnviarTodosRegs
    */
   private boolean flgEnviarTodosRegs;
   private boolean flgEnviarTodosRegsNull = true;
   private boolean flgEnviarTodosRegsModified = false;

   /**
    * Campo cenmanTablasEnvInfMaestra.campoAlta
    */
   private String campoAlta;
   private boolean campoAltaNull = true;
   private boolean campoAltaModified = false;

   /**
    * Campo cenmanTablasEnvInfMaestra.campoMod
    */
   private String campoMod;
   private boolean campoModNull = true;
   private boolean campoModModified = false;

   /**
    * Devuelve campo IdTablasEnvio.
    * @return campo IdTablasEnvio.
    */
   public long getIdTablasEnvio()
   {
      return idTablasEnvio;
   }

   /**
    * Fija el valor del campo IdTablasEnvio.
    * @param _idTablasEnvio Valor nuevo del campo.
    */
   public void setIdTablasEnvio(long _idTablasEnvio)
   {
      idTablasEnvio = _idTablasEnvio;
      this.idTablasEnvioModified = true;
      idTablasEnvioNull = false;
   }

   /**
    * Fija el valor nulo del campo IdTablasEnvio.
    */
   public void setNullIdTablasEnvio()
   {
      idTablasEnvio = 0;
      this.idTablasEnvioModified = true;
      idTablasEnvioNull = true;
   }

    /**
    * Suma objetos cuya condicion sea where
    * @param _connection Conexion
    * @param _where Condicion
    * @return Total de la suma
    * @throws SQLException
    */
   public static double sumIdTablasEnvio(Connection _connection,
                                   String _where)
                                   throws SQLException
   {

      return sumByCriteria(_connection, _where, "ID_TABLAS_ENVIO");

   }


   /**
    * Indica si el campo IdTablasEnvio es nulo
    * @return Indicador de campo nulo
    */
   public boolean isNullIdTablasEnvio()
   {
      return idTablasEnvioNull;
   }

   /**
    * Devuelve campo NombreTabla.
    * @return campo NombreTabla.
    */
   public String getNombreTabla()
   {
      if (nombreTabla == null)
      {
         return "";
      }
      else
      {
         if (nombreTabla.equals("null"))
            return "";
         return nombreTabla;
      }
   }

   /**
    * Fija el valor del campo NombreTabla.
    * @param _nombreTabla Valor nuevo del campo.
    */
   public void setNombreTabla(String _nombreTabla)
   {
      nombreTabla = _nombreTabla;
      this.nombreTablaModified = true;
      nombreTablaNull = (nombreTabla == null);
   }

   /**
    * Fija el valor nulo del campo NombreTabla.
    */
   public void setNullNombreTabla()
   {
      nombreTabla = null;
      this.nombreTablaModified = true;
      nombreTablaNull = true;
   }


   /**
    * Indica si el campo NombreTabla es nulo
    * @return Indicador de campo nulo
    */
   public boolean isNullNombreTabla()
   {
      return nombreTablaNull;
   }

   /**
    * Devuelve campo DescTabla.
    * @return campo DescTabla.
    */
   public String getDescTabla()
   {
      if (descTabla == null)
      {
         return "";
      }
      else
      {
         if (descTabla.equals("null"))
            return "";
         return descTabla;
      }
   }

   /**
    * Fija el valor del campo DescTabla.
    * @param _descTabla Valor nuevo del campo.
    */
   public void setDescTabla(String _descTabla)
   {
      descTabla = _descTabla;
      this.descTablaModified = true;
      descTablaNull = (descTabla == null);
   }

   /**
    * Fija el valor nulo del campo DescTabla.
    */
   public void setNullDescTabla()
   {
      descTabla = null;
      this.descTablaModified = true;
      descTablaNull = true;
   }


   /**
    * Indica si el campo DescTabla es nulo
    * @return Indicador de campo nulo
    */
   public boolean isNullDescTabla()
   {
      return descTablaNull;
   }

   /**
    * Devuelve campo Orden.
    * @return campo Orden.
    */
   public long getOrden()
   {
      return orden;
   }

   /**
    * Fija el valor del campo Orden.
    * @param _orden Valor nuevo del campo.
    */
   public void setOrden(long _orden)
   {
      orden = _orden;
      this.ordenModified = true;
      ordenNull = false;
   }

   /**
    * Fija el valor nulo del campo Orden.
    */
   public void setNullOrden()
   {
      orden = 0;
      this.ordenModified = true;
      ordenNull = true;
   }

    /**
    * Suma objetos cuya condicion sea where
    * @param _connection Conexion
    * @param _where Condicion
    * @return Total de la suma
    * @throws SQLException
    */
   public static double sumOrden(Connection _connection,
                                   String _where)
                                   throws SQLException
   {

      return sumByCriteria(_connection, _where, "ORDEN");

   }


   /**
    * Indica si el campo Orden es nulo
    * @return Indicador de campo nulo
    */
   public boolean isNullOrden()
   {
      return ordenNull;
   }

   /**
    * Devuelve campo FechaUltimoEnvio.
    * @return campo FechaUltimoEnvio.
    */
   public Date getFechaUltimoEnvio()
   {
      return fechaUltimoEnvio;
   }

   /**
    * Fija el valor del campo FechaUltimoEnvio.
    * La hora es a 0.
    * @param _fechaUltimoEnvio Valor nuevo del campo.
    */
   public void setFechaUltimoEnvio(Date _fechaUltimoEnvio)
   {
      fechaUltimoEnvio = SQLLanguageHelper.simpleDateWithoutTime(_fechaUltimoEnvio);
      this.fechaUltimoEnvioModified = true;
      fechaUltimoEnvioNull = (fechaUltimoEnvio == null);
   }

   /**
    * Fija el valor del campo FechaUltimoEnvio.
    * La hora no es a 0.
    * @param _fechaUltimoEnvio Valor nuevo del campo.
    */
   public void setFechaUltimoEnvioExtended(Date _fechaUltimoEnvio)
   {
      fechaUltimoEnvio = _fechaUltimoEnvio;
      this.fechaUltimoEnvioModified = true;
      fechaUltimoEnvioNull = (fechaUltimoEnvio == null);
   }

   /**
    * Fija el valor nulo del campo FechaUltimoEnvio.
    */
   public void setNullFechaUltimoEnvio()
   {
      fechaUltimoEnvio = null;
      this.fechaUltimoEnvioModified = true;
      fechaUltimoEnvioNull = true;
   }


   /**
    * Indica si el campo FechaUltimoEnvio es nulo
    * @return Indicador de campo nulo
    */
   public boolean isNullFechaUltimoEnvio()
   {
      return fechaUltimoEnvioNull;
   }

   /**
    * Devuelve campo CreateDate.
    * @return campo CreateDate.
    */
   public Date getCreateDate()
   {
      return createDate;
   }

   /**
    * Fija el valor del campo CreateDate.
    * La hora es a 0.
    * @param _createDate Valor nuevo del campo.
    */
   public void setCreateDate(Date _createDate)
   {
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      this.createDateModified = true;
      createDateNull = (createDate == null);
   }

   /**
    * Fija el valor del campo CreateDate.
    * La hora no es a 0.
    * @param _createDate Valor nuevo del campo.
    */
   public void setCreateDateExtended(Date _createDate)
   {
      createDate = _createDate;
      this.createDateModified = true;
      createDateNull = (createDate == null);
   }

   /**
    * Fija el valor nulo del campo CreateDate.
    */
   public void setNullCreateDate()
   {
      createDate = null;
      this.createDateModified = true;
      createDateNull = true;
   }


   /**
    * Indica si el campo CreateDate es nulo
    * @return Indicador de campo nulo
    */
   public boolean isNullCreateDate()
   {
      return createDateNull;
   }

   /**
    * Devuelve campo UpdateDate.
    * @return campo UpdateDate.
    */
   public Date getUpdateDate()
   {
      return updateDate;
   }

   /**
    * Fija el valor del campo UpdateDate.
    * La hora es a 0.
    * @param _updateDate Valor nuevo del campo.
    */
   public void setUpdateDate(Date _updateDate)
   {
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      this.updateDateModified = true;
      updateDateNull = (updateDate == null);
   }

   /**
    * Fija el valor del campo UpdateDate.
    * La hora no es a 0.
    * @param _updateDate Valor nuevo del campo.
    */
   public void setUpdateDateExtended(Date _updateDate)
   {
      updateDate = _updateDate;
      this.updateDateModified = true;
      updateDateNull = (updateDate == null);
   }

   /**
    * Fija el valor nulo del campo UpdateDate.
    */
   public void setNullUpdateDate()
   {
      updateDate = null;
      this.updateDateModified = true;
      updateDateNull = true;
   }


   /**
    * Indica si el campo UpdateDate es nulo
    * @return Indicador de campo nulo
    */
   public boolean isNullUpdateDate()
   {
      return updateDateNull;
   }

   /**
    * Devuelve campo UpdateProgram.
    * @return campo UpdateProgram.
    */
   public String getUpdateProgram()
   {
      if (updateProgram == null)
      {
         return "";
      }
      else
      {
         if (updateProgram.equals("null"))
            return "";
         return updateProgram;
      }
   }

   /**
    * Fija el valor del campo UpdateProgram.
    * @param _updateProgram Valor nuevo del campo.
    */
   public void setUpdateProgram(String _updateProgram)
   {
      updateProgram = _updateProgram;
      this.updateProgramModified = true;
      updateProgramNull = (updateProgram == null);
   }

   /**
    * Fija el valor nulo del campo UpdateProgram.
    */
   public void setNullUpdateProgram()
   {
      updateProgram = null;
      this.updateProgramModified = true;
      updateProgramNull = true;
   }


   /**
    * Indica si el campo UpdateProgram es nulo
    * @return Indicador de campo nulo
    */
   public boolean isNullUpdateProgram()
   {
      return updateProgramNull;
   }

   /**
    * Devuelve campo UpdateUser.
    * @return campo UpdateUser.
    */
   public String getUpdateUser()
   {
      if (updateUser == null)
      {
         return "";
      }
      else
      {
         if (updateUser.equals("null"))
            return "";
         return updateUser;
      }
   }

   /**
    * Fija el valor del campo UpdateUser.
    * @param _updateUser Valor nuevo del campo.
    */
   public void setUpdateUser(String _updateUser)
   {
      updateUser = _updateUser;
      this.updateUserModified = true;
      updateUserNull = (updateUser == null);
   }

   /**
    * Fija el valor nulo del campo UpdateUser.
    */
   public void setNullUpdateUser()
   {
      updateUser = null;
      this.updateUserModified = true;
      updateUserNull = true;
   }


   /**
    * Indica si el campo UpdateUser es nulo
    * @return Indicador de campo nulo
    */
   public boolean isNullUpdateUser()
   {
      return updateUserNull;
   }

   /**
    * Devuelve campo OptimistLock.
    * @return campo OptimistLock.
    */
   public long getOptimistLock()
   {
      return optimistLock;
   }

   /**
    * Fija el valor del campo OptimistLock.
    * @param _optimistLock Valor nuevo del campo.
    */
   public void setOptimistLock(long _optimistLock)
   {
      optimistLock = _optimistLock;
      this.optimistLockModified = true;
      optimistLockNull = false;
   }

   /**
    * Fija el valor nulo del campo OptimistLock.
    */
   public void setNullOptimistLock()
   {
      optimistLock = 0;
      this.optimistLockModified = true;
      optimistLockNull = true;
   }

    /**
    * Suma objetos cuya condicion sea where
    * @param _connection Conexion
    * @param _where Condicion
    * @return Total de la suma
    * @throws SQLException
    */
   public static double sumOptimistLock(Connection _connection,
                                   String _where)
                                   throws SQLException
   {

      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");

   }


   /**
    * Indica si el campo OptimistLock es nulo
    * @return Indicador de campo nulo
    */
   public boolean isNullOptimistLock()
   {
      return optimistLockNull;
   }

   /**
    * Devuelve campo FlgEnviarTodosRegs.
    * @return campo FlgEnviarTodosRegs.
    */
   public boolean getFlgEnviarTodosRegs()
   {
      return flgEnviarTodosRegs;
   }

   /**
    * Fija el valor del campo FlgEnviarTodosRegs.
    * @param _flgEnviarTodosRegs Valor nuevo del campo.
    */
   public void setFlgEnviarTodosRegs(boolean _flgEnviarTodosRegs)
   {
      flgEnviarTodosRegs = _flgEnviarTodosRegs;
      this.flgEnviarTodosRegsModified = true;
      flgEnviarTodosRegsNull = false;
   }

   /**
    * Fija el valor nulo del campo FlgEnviarTodosRegs.
    */
   public void setNullFlgEnviarTodosRegs()
   {
      flgEnviarTodosRegs = false;
      this.flgEnviarTodosRegsModified = true;
      flgEnviarTodosRegsNull = true;
   }

    /**
    * Suma objetos cuya condicion sea where
    * @param _connection Conexion
    * @param _where Condicion
    * @return Total de la suma
    * @throws SQLException
    */
   public static double sumFlgEnviarTodosRegs(Connection _connection,
                                   String _where)
                                   throws SQLException
   {

      return sumByCriteria(_connection, _where, "FLG_ENVIAR_TODOS_REGS");

   }


   /**
    * Indica si el campo FlgEnviarTodosRegs es nulo
    * @return Indicador de campo nulo
    */
   public boolean isNullFlgEnviarTodosRegs()
   {
      return flgEnviarTodosRegsNull;
   }

   /**
    * Devuelve campo CampoAlta.
    * @return campo CampoAlta.
    */
   public String getCampoAlta()
   {
      if (campoAlta == null)
      {
         return "";
      }
      else
      {
         if (campoAlta.equals("null"))
            return "";
         return campoAlta;
      }
   }

   /**
    * Fija el valor del campo CampoAlta.
    * @param _campoAlta Valor nuevo del campo.
    */
   public void setCampoAlta(String _campoAlta)
   {
      campoAlta = _campoAlta;
      this.campoAltaModified = true;
      campoAltaNull = (campoAlta == null);
   }

   /**
    * Fija el valor nulo del campo CampoAlta.
    */
   public void setNullCampoAlta()
   {
      campoAlta = null;
      this.campoAltaModified = true;
      campoAltaNull = true;
   }


   /**
    * Indica si el campo CampoAlta es nulo
    * @return Indicador de campo nulo
    */
   public boolean isNullCampoAlta()
   {
      return campoAltaNull;
   }

   /**
    * Devuelve campo CampoMod.
    * @return campo CampoMod.
    */
   public String getCampoMod()
   {
      if (campoMod == null)
      {
         return "";
      }
      else
      {
         if (campoMod.equals("null"))
            return "";
         return campoMod;
      }
   }

   /**
    * Fija el valor del campo CampoMod.
    * @param _campoMod Valor nuevo del campo.
    */
   public void setCampoMod(String _campoMod)
   {
      campoMod = _campoMod;
      this.campoModModified = true;
      campoModNull = (campoMod == null);
   }

   /**
    * Fija el valor nulo del campo CampoMod.
    */
   public void setNullCampoMod()
   {
      campoMod = null;
      this.campoModModified = true;
      campoModNull = true;
   }


   /**
    * Indica si el campo CampoMod es nulo
    * @return Indicador de campo nulo
    */
   public boolean isNullCampoMod()
   {
      return campoModNull;
   }


   /**
    * Crea una copia de este objeto
    * @return Copia de la entidad
    */
   public CenmanTablasEnvInfMaestra copy()
   {
      CenmanTablasEnvInfMaestra newObj = new CenmanTablasEnvInfMaestra();

      if (idTablasEnvioNull)
      {
         newObj.setNullIdTablasEnvio();
      }
      else
      {
         newObj.setIdTablasEnvio(this.getIdTablasEnvio());
      }

      if (nombreTablaNull)
      {
         newObj.setNullNombreTabla();
      }
      else
      {
         newObj.setNombreTabla(this.getNombreTabla());
      }

      if (descTablaNull)
      {
         newObj.setNullDescTabla();
      }
      else
      {
         newObj.setDescTabla(this.getDescTabla());
      }

      if (ordenNull)
      {
         newObj.setNullOrden();
      }
      else
      {
         newObj.setOrden(this.getOrden());
      }

      if (fechaUltimoEnvioNull)
      {
         newObj.setNullFechaUltimoEnvio();
      }
      else
      {
         newObj.setFechaUltimoEnvio(this.getFechaUltimoEnvio());
      }

      if (createDateNull)
      {
         newObj.setNullCreateDate();
      }
      else
      {
         newObj.setCreateDate(this.getCreateDate());
      }

      if (updateDateNull)
      {
         newObj.setNullUpdateDate();
      }
      else
      {
         newObj.setUpdateDate(this.getUpdateDate());
      }

      if (updateProgramNull)
      {
         newObj.setNullUpdateProgram();
      }
      else
      {
         newObj.setUpdateProgram(this.getUpdateProgram());
      }

      if (updateUserNull)
      {
         newObj.setNullUpdateUser();
      }
      else
      {
         newObj.setUpdateUser(this.getUpdateUser());
      }

      if (optimistLockNull)
      {
         newObj.setNullOptimistLock();
      }
      else
      {
         newObj.setOptimistLock(this.getOptimistLock());
      }

      if (flgEnviarTodosRegsNull)
      {
         newObj.setNullFlgEnviarTodosRegs();
      }
      else
      {
         newObj.setFlgEnviarTodosRegs(this.getFlgEnviarTodosRegs());
      }

      if (campoAltaNull)
      {
         newObj.setNullCampoAlta();
      }
      else
      {
         newObj.setCampoAlta(this.getCampoAlta());
      }

      if (campoModNull)
      {
         newObj.setNullCampoMod();
      }
      else
      {
         newObj.setCampoMod(this.getCampoMod());
      }

      return newObj;
   }

   /**
    * Resetea las propiedades modificadas de la clase
    */
   protected void resetModifiedFlags()
   {
      this.idTablasEnvioModified = false;

      this.nombreTablaModified = false;

      this.descTablaModified = false;

      this.ordenModified = false;

      this.fechaUltimoEnvioModified = false;

      this.createDateModified = false;

      this.updateDateModified = false;

      this.updateProgramModified = false;

      this.updateUserModified = false;

      this.optimistLockModified = false;

      this.flgEnviarTodosRegsModified = false;

      this.campoAltaModified = false;

      this.campoModModified = false;

   }

   /**
    * Establece las propiedades modificadas de la clase (todas a verdadero)
    */
   protected void setModifiedFlags()
   {
      this.idTablasEnvioModified = true;

      this.nombreTablaModified = true;

      this.descTablaModified = true;

      this.ordenModified = true;

      this.fechaUltimoEnvioModified = true;

      this.createDateModified = true;

      this.updateDateModified = true;

      this.updateProgramModified = true;

      this.updateUserModified = true;

      this.optimistLockModified = true;

      this.flgEnviarTodosRegsModified = true;

      this.campoAltaModified = true;

      this.campoModModified = true;

   }



   /**
    * Inserta esta entidad en la base de datos
    * @param _connection Conexion
    * @return booleano de ejecución correcta
    * @throws SQLException
    */
   public boolean insert(Connection _connection)
                  throws SQLException
   {

      StringBuffer strColumns = new StringBuffer(199);
      StringBuffer strValues = new StringBuffer(39);
      char cFirstTime = ' ';

      if (this.idTablasEnvioModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_TABLAS_ENVIO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (this.nombreTablaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("NOMBRE_TABLA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (this.descTablaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("DESC_TABLA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (this.ordenModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ORDEN");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (this.fechaUltimoEnvioModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FECHA_ULTIMO_ENVIO");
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

      if (this.flgEnviarTodosRegsModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FLG_ENVIAR_TODOS_REGS");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (this.campoAltaModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CAMPO_ALTA");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }

      if (this.campoModModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CAMPO_MOD");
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

      StringBuffer strSentence =
         new StringBuffer(
               53
               + strColumns.length()
               + strValues.length());
      strSentence.append("INSERT INTO CENMAN_TABLAS_ENV_INF_MAESTRA(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");

      PreparedStatement ps = null;
      int iIndex = 1;

      try
      {

         ps = _connection.prepareStatement(strSentence.toString());

         if (idTablasEnvioModified)
         {
            if (idTablasEnvioNull)
            {
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex, idTablasEnvio);
            }

            iIndex++;
         }

         if (nombreTablaModified)
         {
            if (nombreTablaNull)
            {
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, nombreTabla);
            }

            iIndex++;
         }

         if (descTablaModified)
         {
            if (descTablaNull)
            {
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, descTabla);
            }

            iIndex++;
         }

         if (ordenModified)
         {
            if (ordenNull)
            {
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex, orden);
            }

            iIndex++;
         }

         if (fechaUltimoEnvioModified)
         {
            if (fechaUltimoEnvioNull)
            {
               ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
               ps.setTimestamp(iIndex,
                  new Timestamp(fechaUltimoEnvio.getTime()));
            }

            iIndex++;
         }

         if (createDateModified)
         {
            if (createDateNull)
            {
               ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
               ps.setTimestamp(iIndex,
                  new Timestamp(createDate.getTime()));
            }

            iIndex++;
         }

         if (updateDateModified)
         {
            if (updateDateNull)
            {
               ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
               ps.setTimestamp(iIndex,
                  new Timestamp(updateDate.getTime()));
            }

            iIndex++;
         }

         if (updateProgramModified)
         {
            if (updateProgramNull)
            {
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, updateProgram);
            }

            iIndex++;
         }

         if (updateUserModified)
         {
            if (updateUserNull)
            {
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, updateUser);
            }

            iIndex++;
         }

         if (flgEnviarTodosRegsModified)
         {
            if (flgEnviarTodosRegsNull)
            {
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
               if (flgEnviarTodosRegs)
               {
                  ps.setInt(iIndex, 1);
               }
               else
               {
                  ps.setInt(iIndex, 0);
               }
            }

            iIndex++;
         }

         if (campoAltaModified)
         {
            if (campoAltaNull)
            {
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, campoAlta);
            }

            iIndex++;
         }

         if (campoModModified)
         {
            if (campoModNull)
            {
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, campoMod);
            }

            iIndex++;
         }

         ps.setLong(iIndex, 1);
         this.setOptimistLock(1);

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
    * Inserta esta entidad en base de datos con TODOS los campos
    * @param _connection Conexion
    * @return booleano de ejecución correcta
    * @throws SQLException
    */
   public boolean insertAll(Connection _connection)
                  throws SQLException
   {

      PreparedStatement ps = null;
      int iIndex = 1;

      try
      {

         ps = _connection.prepareStatement
         (
                SQL_INSERT_ALL
         );



       if (idTablasEnvioNull)
       {
          ps.setNull(iIndex, java.sql.Types.NUMERIC);
       }
       else
       {
          ps.setLong(iIndex, idTablasEnvio);
       }

       iIndex++;

       if (nombreTablaNull)
       {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
       }
       else
       {
          ps.setString(iIndex, nombreTabla);
       }

       iIndex++;

       if (descTablaNull)
       {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
       }
       else
       {
          ps.setString(iIndex, descTabla);
       }

       iIndex++;

       if (ordenNull)
       {
         ps.setNull(iIndex, java.sql.Types.NUMERIC);
       }
       else
       {
         ps.setLong(iIndex, orden);
       }

       iIndex++;

       if (fechaUltimoEnvioNull)
       {
          ps.setNull(iIndex, java.sql.Types.DATE);
       }
       else
       {
          ps.setTimestamp(iIndex,
            new Timestamp(fechaUltimoEnvio.getTime()));
       }

       iIndex++;

       if (createDateNull)
       {
          ps.setNull(iIndex, java.sql.Types.DATE);
       }
       else
       {
          ps.setTimestamp(iIndex,
            new Timestamp(createDate.getTime()));
       }

       iIndex++;

       if (updateDateNull)
       {
          ps.setNull(iIndex, java.sql.Types.DATE);
       }
       else
       {
          ps.setTimestamp(iIndex,
            new Timestamp(updateDate.getTime()));
       }

       iIndex++;

       if (updateProgramNull)
       {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
       }
       else
       {
          ps.setString(iIndex, updateProgram);
       }

       iIndex++;

       if (updateUserNull)
       {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
       }
       else
       {
          ps.setString(iIndex, updateUser);
       }

       iIndex++;

       if (flgEnviarTodosRegsNull)
       {
         ps.setNull(iIndex, java.sql.Types.NUMERIC);
       }
       else
       {
         ps.setInt(iIndex, (flgEnviarTodosRegs ? 1 : 0));
       }

       iIndex++;

       if (campoAltaNull)
       {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
       }
       else
       {
          ps.setString(iIndex, campoAlta);
       }

       iIndex++;

       if (campoModNull)
       {
          ps.setNull(iIndex, java.sql.Types.VARCHAR);
       }
       else
       {
          ps.setString(iIndex, campoMod);
       }

       iIndex++;

       ps.setLong(iIndex, 1);
       this.setOptimistLock(1);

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
    * Actualiza esta entidad en base de datos
    * @param _connection Conexion
    * @return booleano de ejecución correcta
    * @throws SQLException
    * @throws GcgcCorruptedRegisterException
    */
   public boolean update(Connection _connection)
                  throws SQLException,
                         GcgcCorruptedRegisterException
   {

      StringBuffer strSet = new StringBuffer(225);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1;

      if (idTablasEnvioModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_TABLAS_ENVIO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (nombreTablaModified)
      {
         strSet.append(cFirstTime);
         strSet.append("NOMBRE_TABLA");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (descTablaModified)
      {
         strSet.append(cFirstTime);
         strSet.append("DESC_TABLA");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (ordenModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ORDEN");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (fechaUltimoEnvioModified)
      {
         strSet.append(cFirstTime);
         strSet.append("FECHA_ULTIMO_ENVIO");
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

      if (updateDateModified)
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_DATE");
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

      if (updateUserModified)
      {
         strSet.append(cFirstTime);
         strSet.append("UPDATE_USER");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (flgEnviarTodosRegsModified)
      {
         strSet.append(cFirstTime);
         strSet.append("FLG_ENVIAR_TODOS_REGS");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (campoAltaModified)
      {
         strSet.append(cFirstTime);
         strSet.append("CAMPO_ALTA");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      if (campoModModified)
      {
         strSet.append(cFirstTime);
         strSet.append("CAMPO_MOD");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");

      if (hasColumnToUpdate)
      {

      StringBuffer strSentence =
         new StringBuffer(
               85
               + strSet.length());
      strSentence.append("UPDATE CENMAN_TABLAS_ENV_INF_MAESTRA SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_TABLAS_ENVIO=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null;
      int iIndex = 1;

      try
      {

         psUpdate = _connection.prepareStatement(strSentence.toString());

         if (idTablasEnvioModified)
         {
            if (idTablasEnvioNull)
            {
               psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
               psUpdate.setLong(iIndex, idTablasEnvio);
            }

            iIndex++;
         }

         if (nombreTablaModified)
         {
            if (nombreTablaNull)
            {
               psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
               psUpdate.setString(iIndex, nombreTabla);
            }

            iIndex++;
         }

         if (descTablaModified)
         {
            if (descTablaNull)
            {
               psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
               psUpdate.setString(iIndex, descTabla);
            }

            iIndex++;
         }

         if (ordenModified)
         {
            if (ordenNull)
            {
               psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
               psUpdate.setLong(iIndex, orden);
            }

            iIndex++;
         }

         if (fechaUltimoEnvioModified)
         {
            if (fechaUltimoEnvioNull)
            {
               psUpdate.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
               psUpdate.setTimestamp(iIndex,
                  new Timestamp(fechaUltimoEnvio.getTime()));
            }

            iIndex++;
         }

         if (createDateModified)
         {
            if (createDateNull)
            {
               psUpdate.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
               psUpdate.setTimestamp(iIndex,
                  new Timestamp(createDate.getTime()));
            }

            iIndex++;
         }

         if (updateDateModified)
         {
            if (updateDateNull)
            {
               psUpdate.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
               psUpdate.setTimestamp(iIndex,
                  new Timestamp(updateDate.getTime()));
            }

            iIndex++;
         }

         if (updateProgramModified)
         {
            if (updateProgramNull)
            {
               psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
               psUpdate.setString(iIndex, updateProgram);
            }

            iIndex++;
         }

         if (updateUserModified)
         {
            if (updateUserNull)
            {
               psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
               psUpdate.setString(iIndex, updateUser);
            }

            iIndex++;
         }

         if (flgEnviarTodosRegsModified)
         {
            if (flgEnviarTodosRegsNull)
            {
               psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
               if (flgEnviarTodosRegs)
               {
                  psUpdate.setInt(iIndex, 1);
               }
               else
               {
                  psUpdate.setInt(iIndex, 0);
               }
            }

            iIndex++;
         }

         if (campoAltaModified)
         {
            if (campoAltaNull)
            {
               psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
               psUpdate.setString(iIndex, campoAlta);
            }

            iIndex++;
         }

         if (campoModModified)
         {
            if (campoModNull)
            {
               psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
               psUpdate.setString(iIndex, campoMod);
            }

            iIndex++;
         }

         if (optimistLock < 99) lNextOptimistLock = optimistLock + 1L;
         else lNextOptimistLock = 1L;

         psUpdate.setLong(iIndex, lNextOptimistLock);
         iIndex++;

         psUpdate.setLong(iIndex, idTablasEnvio);
         iIndex++;
         psUpdate.setLong(iIndex, optimistLock);

         if (psUpdate.executeUpdate() == 0)
         {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_TABLAS_ENV_INF_MAESTRA");
         }
      }
      finally
      {

         if (psUpdate != null)
         {
            psUpdate.close();
         }
      }

      this.setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();

      }

      return true;
   }

   /**
    * Borra esta entidad en base de datos
    * @param _connection Conexion
    * @return booleano de ejecución correcta
    * @throws SQLException
    * @throws GcgcCorruptedRegisterException
    * Hace borrada física
    */
   public boolean delete(Connection _connection)
                  throws SQLException, GcgcCorruptedRegisterException
   {
      PreparedStatement ps = null;
      int iIndex = 1;

      try
      {

         ps = _connection.prepareStatement(SQL_DELETE);

         ps.setLong(iIndex, idTablasEnvio);
         iIndex++;
         ps.setLong(iIndex, optimistLock);

         if (ps.executeUpdate() == 0)
         {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_TABLAS_ENV_INF_MAESTRA");
         }
      }
      finally
      {

         if (ps != null)
         {
            ps.close();
         }
      }

      setModifiedFlags();

      return true;
   }

   /**
    * Carga una instancia desde base de datos
    * @param _connection Conexion
    * @param _idTablasEnvio Clave primaria
    * @return CenmanTablasEnvInfMaestra cargado
    * @throws SQLException
    */
   public static CenmanTablasEnvInfMaestra read(Connection _connection ,
                                     long _idTablasEnvio)
                                throws SQLException
   {

      CenmanTablasEnvInfMaestra refCenmanTablasEnvInfMaestra;
      refCenmanTablasEnvInfMaestra = new CenmanTablasEnvInfMaestra();
      ResultSet rs;
      PreparedStatement ps = null;
      int iIndex = 1;

      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _idTablasEnvio);
      iIndex++;
      rs = ps.executeQuery();

      if (rs.next())
      {
            refCenmanTablasEnvInfMaestra.loadResultSet(rs);
      }
      else
      {
         refCenmanTablasEnvInfMaestra = null;
      }

      ps.close();
      return refCenmanTablasEnvInfMaestra;
   }

   /**
    * Carga valores desde ResultSet pasado como parámetro.
    * El ResultSet está posicionado en el CURSOR
    * @param _rs ResultSet desde el que se cargarán los datos.
    * @throws SQLException
    */
   public void loadResultSet(ResultSet _rs)
         throws SQLException
   {

      idTablasEnvio = _rs.getLong("ID_TABLAS_ENVIO");
      idTablasEnvioNull = _rs.wasNull();

      nombreTabla = _rs.getString("NOMBRE_TABLA");
      nombreTablaNull = _rs.wasNull();

      descTabla = _rs.getString("DESC_TABLA");
      descTablaNull = _rs.wasNull();

      orden = _rs.getLong("ORDEN");
      ordenNull = _rs.wasNull();

      if (_rs.getDate("FECHA_ULTIMO_ENVIO") != null)
      {
         fechaUltimoEnvio = new Date(_rs.getDate("FECHA_ULTIMO_ENVIO").getTime());
      }
      else
      {
         fechaUltimoEnvio = null; // Se asegura de que sea nulo
      }
      fechaUltimoEnvioNull = _rs.wasNull();

      if (_rs.getDate("CREATE_DATE") != null)
      {
         createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
      }
      else
      {
         createDate = null; // Se asegura de que sea nulo
      }
      createDateNull = _rs.wasNull();

      if (_rs.getDate("UPDATE_DATE") != null)
      {
         updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
      }
      else
      {
         updateDate = null; // Se asegura de que sea nulo
      }
      updateDateNull = _rs.wasNull();

      updateProgram = _rs.getString("UPDATE_PROGRAM");
      updateProgramNull = _rs.wasNull();

      updateUser = _rs.getString("UPDATE_USER");
      updateUserNull = _rs.wasNull();

      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();

      flgEnviarTodosRegs = _rs.getBoolean("FLG_ENVIAR_TODOS_REGS");
      flgEnviarTodosRegsNull = _rs.wasNull();

      campoAlta = _rs.getString("CAMPO_ALTA");
      campoAltaNull = _rs.wasNull();

      campoMod = _rs.getString("CAMPO_MOD");
      campoModNull = _rs.wasNull();


      resetModifiedFlags();
   }

   /**
    * Realiza la búsqueda en base de datos
    * @param _connection Conexion
    * @param _where Condición en formato SQL
    * @param _sort Indica el criterio de ordenación
    * @return Vector conteniendo CenmanTablasEnvInfMaestra
    * @throws SQLException
    */
   public static Vector search(Connection _connection, String _where, String _sort)
                      throws SQLException
   {

      String query = "SELECT * FROM CENMAN_TABLAS_ENV_INF_MAESTRA ";

      if (_where != null && _where.trim().length() > 0)
      {
         query += "WHERE " + _where + " ";
      }

      if (_sort != null && _sort.trim().length() > 0)
      {
         query += " ORDER BY " + _sort + " ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCenmanTablasEnvInfMaestraes = new Vector();

      while (ls_rs.next())
      {
         CenmanTablasEnvInfMaestra myCenmanTablasEnvInfMaestra = new CenmanTablasEnvInfMaestra();
         myCenmanTablasEnvInfMaestra.loadResultSet(ls_rs);
         myCenmanTablasEnvInfMaestraes.addElement(myCenmanTablasEnvInfMaestra);
      }

      ls_rs.close();
      myStatement.close();

      return myCenmanTablasEnvInfMaestraes;
   }

   /**
    * @param _connection Conexion
    * @param _where Condición en formato SQL
    * @param _sort Indica el criterio de ordenación
    * @return ISQLIterator conteniendo CenmanTablasEnvInfMaestra
    * @throws SQLException
    */
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
                              throws SQLException
   {

      String query = "SELECT * FROM CENMAN_TABLAS_ENV_INF_MAESTRA ";

      if (_where != null && _where.trim().length() > 0)
      {
         query += "WHERE " + _where + " ";
      }

      if (_sort != null && _sort.trim().length() > 0)
      {
         query += " ORDER BY " + _sort + " ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCenmanTablasEnvInfMaestraes = new SQLIterator(ls_rs);

      return itCenmanTablasEnvInfMaestraes;
   }

   /**
    * Obtiene el número de registros almacenados en base de datos
    * @param _connection Conexion
    * @param _where Condición en formato SQL
    * @return Número de registros
    * @throws SQLException
    */
   public static long countByCriteria(Connection _connection, String _where)
                            throws SQLException
   {

      String query =
        "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_TABLAS_ENV_INF_MAESTRA ";

      if (_where != null && _where.trim().length() > 0)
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

  /**
    * Obtiene la suma de los registros almacenados en base de datos
    * @param _connection Conexion
    * @param _where Condición en formato SQL
    * @param _columnName Nombre de la columna
    * @return Total de la suma
    * @throws SQLException
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName)
                            throws SQLException
   {

      String query =
        "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_TABLAS_ENV_INF_MAESTRA ";

      if (_where != null && _where.trim().length() > 0)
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

   /**
    * Devuelve el resultado de aplicar la funcion a la columna
    * @param _connection Conexion
    * @param _where Condición en formato SQL
    * @param _columnName Nombre de la columna
    * @param _function MIN o MAX
    * @return Valor calculado
    * @throws SQLException
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
                            throws SQLException
   {

      String query =
        "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_TABLAS_ENV_INF_MAESTRA ";

      if (_where != null && _where.trim().length() > 0)
      {
         query += "WHERE " + _where + " ";
      }

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;

      if (ls_rs.next())
      {
        obj_result = ls_rs.getObject("CALCULATION");

        if (obj_result instanceof BigDecimal)
        {
          obj_result = new Double(((BigDecimal)obj_result).doubleValue());
        }
        else if (obj_result instanceof Timestamp)
        {
          obj_result = new Date(((Timestamp)obj_result).getTime());
        }
      }

      ls_rs.close();
      myStatement.close();

      return obj_result;
   }

    /**
    * Devuelve el valor maximo
    * @param _connection Conexion
    * @param _where Condición en formato SQL
    * @param _columnName Nombre de la columna
    * @return Valor maximo
    * @throws SQLException
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName)
                            throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

    /**
    * Devuelve el valor minimo
    * @param _connection Conexion
    * @param _where Condición en formato SQL
    * @param _columnName Nombre de la columna
    * @return Valor minimo
    * @throws SQLException
    */
   public static Object minByCriteria(Connection _connection, String _where, String _columnName)
                            throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /**
    * Crea un nuevo ID en la secuencia
    * @param _connection Conexion
    * @throws SQLException
    */
   public void newId(Connection _connection)
              throws SQLException
   {

      setIdTablasEnvio(SequenceGeneratorManager.getInstance().
                           getDefaultGenerator()
                           .getSequence("CENMAN_TABLAS_ENV_INF_MAESTRA",
                              this.getClass().getName(), _connection));

   }

   /**
    * Crea un nuevo ID en la secuencia
    * @throws SQLException
    */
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
         if (conn != null)
         {
            refPool.freeConnection(conn);
         }
      }

   }

   /**
    * ISQLIterator que atacan contra los registros
    * que han devuelto por la sentencia.
    */
   protected static class SQLIterator
      implements ISQLIterator
   {
       /* Representa el resultset en si */
      ResultSet rs;
      /* Indica si hay un siguiente elemento */
      boolean ne;

      /**
       * Constructor de la clase
       * @param _rs ResultSet con el que se construye el iterador
       * @throws SQLException
       */
      public SQLIterator(ResultSet _rs)
         throws SQLException
      {
         rs = _rs;
         ne = rs.next();
      }

      /**
       * Indica si hay un siguiente elemento
       * @return Booleano indicador de siguiente elemento
       * @throws SQLException
       */
      public boolean hasNext()
         throws SQLException
      {
         return ne;
      }

      /**
       * Devuelve el siguiente elemento
       * @return Devuelve siguiente elemento
       * @throws SQLException
       */
      public Object next()
         throws SQLException
      {
         if (hasNext())
         {
            CenmanTablasEnvInfMaestra myCenmanTablasEnvInfMaestra = new CenmanTablasEnvInfMaestra();
            myCenmanTablasEnvInfMaestra.loadResultSet(rs);
            ne = rs.next();
            return myCenmanTablasEnvInfMaestra;
         }
         else
         {
            throw new NoSuchElementException();
         }
      }

      /**
       * Cierra el resultset
       * @throws SQLException
       */
      public void close()
         throws SQLException
      {
         rs.getStatement().close();
         rs.close();
      }
   }

}
