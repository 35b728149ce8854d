package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtTablaMto
{

   private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_TABLA_MTO(IDTAB,MODULO,TIPO_OPERACION_MTO,ID_TABLA_CAMPO,FEC_HOR_ACT,COD_USUARIO_ACT,F_INFORME,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
   private static final String SQL_DELETE = "DELETE FROM CENBDT_TABLA_MTO WHERE IDTAB=? AND MODULO=? AND TIPO_OPERACION_MTO=? AND ID_TABLA_CAMPO=? AND OPTIMIST_LOCK=?";
   private static final String SQL_READ = "SELECT * FROM CENBDT_TABLA_MTO WHERE IDTAB=? AND MODULO=? AND TIPO_OPERACION_MTO=? AND ID_TABLA_CAMPO=?";

   // CENBDT_TABLA_MTO.IDTAB
   private String idtab;
   private boolean idtabNull = true;
   private boolean idtabModified = false;
   // CENBDT_TABLA_MTO.MODULO
   private String modulo;
   private boolean moduloNull = true;
   private boolean moduloModified = false;
   // CENBDT_TABLA_MTO.TIPO_OPERACION_MTO
   private String tipoOperacionMto;
   private boolean tipoOperacionMtoNull = true;
   private boolean tipoOperacionMtoModified = false;
   // CENBDT_TABLA_MTO.ID_TABLA_CAMPO
   private long idTablaCampo;
   private boolean idTablaCampoNull = true;
   private boolean idTablaCampoModified = false;
   // CENBDT_TABLA_MTO.FEC_HOR_ACT
   private Date fecHorAct;
   private boolean fecHorActNull = true;
   private boolean fecHorActModified = false;
   // CENBDT_TABLA_MTO.COD_USUARIO_ACT
   private String codUsuarioAct;
   private boolean codUsuarioActNull = true;
   private boolean codUsuarioActModified = false;
   // CENBDT_TABLA_MTO.OPTIMIST_LOCK
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;
   // CENBDT_TABLA_MTO.F_INFORME
   private String fInforme;
   private boolean fInformeNull = true;
   private boolean fInformeModified = false;

   /**
    * Gets the value of the object for IDTAB
    * @return The actual value for the object
    */
   public String getIdtab()
   {
      if (idtab == null)
      {
         return "";
      }
      else if (idtab.equals("null"))
      {
         return "";
      }
      else
      {
         return idtab;
      }
   }

   /**
    * Sets the value of the object for IDTAB
    * @param _idtab New value for the column
    */
   public void setIdtab(String _idtab)
   {
      idtab = _idtab;
      idtabModified = true;
      idtabNull = (idtab == null);
   }

   /**
    * Sets a null value for the object IDTAB
    */
   public void setNullIdtab()
   {
      idtab = null;
      idtabModified = true;
      idtabNull = true;
   }

   /**
    * Checks if the column IDTAB is null
    * @return true when the column IDTAB is null
    */
   public boolean isNullIdtab()
   {
      return idtabNull;
   }

   /**
    * Gets the value of the object for MODULO
    * @return The actual value for the object
    */
   public String getModulo()
   {
      if (modulo == null)
      {
         return "";
      }
      else if (modulo.equals("null"))
      {
         return "";
      }
      else
      {
         return modulo;
      }
   }

   /**
    * Sets the value of the object for MODULO
    * @param _modulo New value for the column
    */
   public void setModulo(String _modulo)
   {
      modulo = _modulo;
      moduloModified = true;
      moduloNull = (modulo == null);
   }

   /**
    * Sets a null value for the object MODULO
    */
   public void setNullModulo()
   {
      modulo = null;
      moduloModified = true;
      moduloNull = true;
   }

   /**
    * Checks if the column MODULO is null
    * @return true when the column MODULO is null
    */
   public boolean isNullModulo()
   {
      return moduloNull;
   }

   /**
    * Gets the value of the object for TIPO_OPERACION_MTO
    * @return The actual value for the object
    */
   public String getTipoOperacionMto()
   {
      if (tipoOperacionMto == null)
      {
         return "";
      }
      else if (tipoOperacionMto.equals("null"))
      {
         return "";
      }
      else
      {
         return tipoOperacionMto;
      }
   }

   /**
    * Sets the value of the object for TIPO_OPERACION_MTO
    * @param _tipoOperacionMto New value for the column
    */
   public void setTipoOperacionMto(String _tipoOperacionMto)
   {
      tipoOperacionMto = _tipoOperacionMto;
      tipoOperacionMtoModified = true;
      tipoOperacionMtoNull = (tipoOperacionMto == null);
   }

   /**
    * Sets a null value for the object TIPO_OPERACION_MTO
    */
   public void setNullTipoOperacionMto()
   {
      tipoOperacionMto = null;
      tipoOperacionMtoModified = true;
      tipoOperacionMtoNull = true;
   }

   /**
    * Checks if the column TIPO_OPERACION_MTO is null
    * @return true when the column TIPO_OPERACION_MTO is null
    */
   public boolean isNullTipoOperacionMto()
   {
      return tipoOperacionMtoNull;
   }

   /**
    * Gets the value of the object for ID_TABLA_CAMPO
    * @return The actual value for the object
    */
   public long getIdTablaCampo()
   {
      return idTablaCampo;
   }

   /**
    * Sets the value of the object for ID_TABLA_CAMPO
    * @param _idTablaCampo New value for the column
    */
   public void setIdTablaCampo(long _idTablaCampo)
   {
      idTablaCampo = _idTablaCampo;
      idTablaCampoModified = true;
      idTablaCampoNull = false;
   }

   /**
    * Sets a null value for the object ID_TABLA_CAMPO
    */
   public void setNullIdTablaCampo()
   {
      idTablaCampo = 0L;
      idTablaCampoModified = true;
      idTablaCampoNull = true;
   }

   /**
    * Sums all the values in the database. This sum considers all the values for ID_TABLA_CAMPO and
    * not only the selected subset.
    * @param _connection The JDBC Connection object
    * @param _where The where clause for the query. Do not include the 'where' word
    * @return The 'sum' of all the values with the criteria specified
    */
   public static double sumIdTablaCampo(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_TABLA_CAMPO");
   }

   /**
    * Checks if the column ID_TABLA_CAMPO is null
    * @return true when the column ID_TABLA_CAMPO is null
    */
   public boolean isNullIdTablaCampo()
   {
      return idTablaCampoNull;
   }

   /**
    * Gets the value of the object for FEC_HOR_ACT
    * @return The actual value for the object
    */
   public Date getFecHorAct()
   {
      return fecHorAct;
   }

   /**
    * Sets the value of the object for FEC_HOR_ACT
    * @param _fecHorAct New value for the column
    */
   public void setFecHorAct(Date _fecHorAct)
   {
      fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
      fecHorActModified = true;
      fecHorActNull = (fecHorAct == null);
   }

   /**
    * Sets the value of the object for FEC_HOR_ACT including hour, minutes and seconds
    * @param _fecHorAct New value for the column
    */
   public void setFecHorActExtended(Date _fecHorAct)
   {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = (fecHorAct == null);
   }

   /**
    * Sets a null value for the object FEC_HOR_ACT
    */
   public void setNullFecHorAct()
   {
      fecHorAct = null;
      fecHorActModified = true;
      fecHorActNull = true;
   }

   /**
    * Checks if the column FEC_HOR_ACT is null
    * @return true when the column FEC_HOR_ACT is null
    */
   public boolean isNullFecHorAct()
   {
      return fecHorActNull;
   }

   /**
    * Gets the value of the object for COD_USUARIO_ACT
    * @return The actual value for the object
    */
   public String getCodUsuarioAct()
   {
      if (codUsuarioAct == null)
      {
         return "";
      }
      else if (codUsuarioAct.equals("null"))
      {
         return "";
      }
      else
      {
         return codUsuarioAct;
      }
   }

   /**
    * Sets the value of the object for COD_USUARIO_ACT
    * @param _codUsuarioAct New value for the column
    */
   public void setCodUsuarioAct(String _codUsuarioAct)
   {
      codUsuarioAct = _codUsuarioAct;
      codUsuarioActModified = true;
      codUsuarioActNull = (codUsuarioAct == null);
   }

   /**
    * Sets a null value for the object COD_USUARIO_ACT
    */
   public void setNullCodUsuarioAct()
   {
      codUsuarioAct = null;
      codUsuarioActModified = true;
      codUsuarioActNull = true;
   }

   /**
    * Checks if the column COD_USUARIO_ACT is null
    * @return true when the column COD_USUARIO_ACT is null
    */
   public boolean isNullCodUsuarioAct()
   {
      return codUsuarioActNull;
   }

   /**
    * Gets the value of the object for OPTIMIST_LOCK
    * @return The actual value for the object
    */
   public long getOptimistLock()
   {
      return optimistLock;
   }

   /**
    * Sets the value of the object for OPTIMIST_LOCK
    * @param _optimistLock New value for the column
    */
   public void setOptimistLock(long _optimistLock)
   {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
   }

   /**
    * Sets a null value for the object OPTIMIST_LOCK
    */
   public void setNullOptimistLock()
   {
      optimistLock = 0L;
      optimistLockModified = true;
      optimistLockNull = true;
   }

   /**
    * Sums all the values in the database. This sum considers all the values for OPTIMIST_LOCK and
    * not only the selected subset.
    * @param _connection The JDBC Connection object
    * @param _where The where clause for the query. Do not include the 'where' word
    * @return The 'sum' of all the values with the criteria specified
    */
   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }

   /**
    * Checks if the column OPTIMIST_LOCK is null
    * @return true when the column OPTIMIST_LOCK is null
    */
   public boolean isNullOptimistLock()
   {
      return optimistLockNull;
   }

   /**
    * Gets the value of the object for F_INFORME
    * @return The actual value for the object
    */
   public String getFInforme()
   {
      if (fInforme == null)
      {
         return "";
      }
      else if (fInforme.equals("null"))
      {
         return "";
      }
      else
      {
         return fInforme;
      }
   }

   /**
    * Sets the value of the object for F_INFORME
    * @param _fInforme New value for the column
    */
   public void setFInforme(String _fInforme)
   {
      fInforme = _fInforme;
      fInformeModified = true;
      fInformeNull = (fInforme == null);
   }

   /**
    * Sets a null value for the object F_INFORME
    */
   public void setNullFInforme()
   {
      fInforme = null;
      fInformeModified = true;
      fInformeNull = true;
   }

   /**
    * Checks if the column F_INFORME is null
    * @return true when the column F_INFORME is null
    */
   public boolean isNullFInforme()
   {
      return fInformeNull;
   }

   /**
    * Returns a clone of this class asociated to any database connection. This object will be a new
    * one in memory.
    * @return The copy of the object with the same values for its properties
    */
   public CenbdtTablaMto copy()
   {
      CenbdtTablaMto newObj = new CenbdtTablaMto();
      // IDTAB
      if (idtabNull)
      {
         newObj.setNullIdtab();
      }
      else
      {
         newObj.setIdtab(getIdtab());
      }
      // MODULO
      if (moduloNull)
      {
         newObj.setNullModulo();
      }
      else
      {
         newObj.setModulo(getModulo());
      }
      // TIPO_OPERACION_MTO
      if (tipoOperacionMtoNull)
      {
         newObj.setNullTipoOperacionMto();
      }
      else
      {
         newObj.setTipoOperacionMto(getTipoOperacionMto());
      }
      // ID_TABLA_CAMPO
      if (idTablaCampoNull)
      {
         newObj.setNullIdTablaCampo();
      }
      else
      {
         newObj.setIdTablaCampo(getIdTablaCampo());
      }
      // FEC_HOR_ACT
      if (fecHorActNull)
      {
         newObj.setNullFecHorAct();
      }
      else
      {
         newObj.setFecHorActExtended(getFecHorAct());
      }
      // COD_USUARIO_ACT
      if (codUsuarioActNull)
      {
         newObj.setNullCodUsuarioAct();
      }
      else
      {
         newObj.setCodUsuarioAct(getCodUsuarioAct());
      }
      // OPTIMIST_LOCK
      if (optimistLockNull)
      {
         newObj.setNullOptimistLock();
      }
      else
      {
         newObj.setOptimistLock(getOptimistLock());
      }
      // F_INFORME
      if (fInformeNull)
      {
         newObj.setNullFInforme();
      }
      else
      {
         newObj.setFInforme(getFInforme());
      }
      // Return the new object created
      return newObj;
   }

   /**
    * Insert this object as a new row in the database.
    * @param _connection The JDBC Connection object
    * @return true once the object was inserted in the database
    * @throws SQLException Any error accessing the database
    */
   public boolean insert(Connection _connection) throws SQLException
   {
      StringBuffer strColumns = new StringBuffer(115);
      StringBuffer strValues = new StringBuffer(24);
      char cFirstTime = ' ';
      // IDTAB
      if (idtabModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("IDTAB");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      // MODULO
      if (moduloModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("MODULO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      // TIPO_OPERACION_MTO
      if (tipoOperacionMtoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("TIPO_OPERACION_MTO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      // ID_TABLA_CAMPO
      if (idTablaCampoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_TABLA_CAMPO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      // FEC_HOR_ACT
      if (fecHorActModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_HOR_ACT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      // COD_USUARIO_ACT
      if (codUsuarioActModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_USUARIO_ACT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      // F_INFORME
      if (fInformeModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("F_INFORME");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      // OPTIMIST_LOCK
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
      // Creamos la senteca intermedia de SQL
      StringBuffer strSentence = new StringBuffer(40 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENBDT_TABLA_MTO(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");
      PreparedStatement ps = null;
      int iIndex = 1;
      // Realizamos la insercion en la base de datos
      try
      {
         ps = _connection.prepareStatement(strSentence.toString());
         // IDTAB
         if (idtabModified)
         {
            if (idtabNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, idtab);
            }
            iIndex++;
         }
         // MODULO
         if (moduloModified)
         {
            if (moduloNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, modulo);
            }
            iIndex++;
         }
         // TIPO_OPERACION_MTO
         if (tipoOperacionMtoModified)
         {
            if (tipoOperacionMtoNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, tipoOperacionMto);
            }
            iIndex++;
         }
         // ID_TABLA_CAMPO
         if (idTablaCampoModified)
         {
            if (idTablaCampoNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex, idTablaCampo);
            }
            iIndex++;
         }
         // FEC_HOR_ACT
         if (fecHorActModified)
         {
            if (fecHorActNull)
            {
               ps.setNull(iIndex, Types.DATE);
            }
            else
            {
               ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
         }
         // COD_USUARIO_ACT
         if (codUsuarioActModified)
         {
            if (codUsuarioActNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
         }
         // F_INFORME
         if (fInformeModified)
         {
            if (fInformeNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, fInforme);
            }
            iIndex++;
         }
         // OPTIMIST_LOCK
         ps.setLong(iIndex, 1L);
         setOptimistLock(1L);
         // Realizamos la insercion
         ps.executeUpdate();
      }
      finally
      {
         if (ps != null)
         {
            ps.close();
         }
      }
      return true;
   }

   /**
    * Insert this object as a new row in the database.  Set all the values even if they are 'not modified'
    * @param _connection The JDBC Connection object
    * @return true once the object was inserted in the database
    * @throws SQLException Any error accessing the database
    */
   public boolean insertAll(Connection _connection) throws SQLException
   {
      PreparedStatement ps = null;
      int iIndex = 1;
      // Realizamos la insercion en la base de datos
      try
      {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
         // IDTAB
         if (idtabNull)
         {
            ps.setNull(iIndex, Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, idtab);
         }
         iIndex++;
         // MODULO
         if (moduloNull)
         {
            ps.setNull(iIndex, Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, modulo);
         }
         iIndex++;
         // TIPO_OPERACION_MTO
         if (tipoOperacionMtoNull)
         {
            ps.setNull(iIndex, Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, tipoOperacionMto);
         }
         iIndex++;
         // ID_TABLA_CAMPO
         if (idTablaCampoNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex, idTablaCampo);
         }
         iIndex++;
         // FEC_HOR_ACT
         if (fecHorActNull)
         {
            ps.setNull(iIndex, Types.DATE);
         }
         else
         {
            ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
         }
         iIndex++;
         // COD_USUARIO_ACT
         if (codUsuarioActNull)
         {
            ps.setNull(iIndex, Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, codUsuarioAct);
         }
         iIndex++;
         // F_INFORME
         if (fInformeNull)
         {
            ps.setNull(iIndex, Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, fInforme);
         }
         iIndex++;
         // OPTIMIST_LOCK
         ps.setLong(iIndex, 1L);
         setOptimistLock(1L);
         // Realizamos la insercion
         ps.executeUpdate();
      }
      finally
      {
         if (ps != null)
         {
            ps.close();
         }
      }
      return true;
   }

   /**
    * Update this object in the database. The changes over the current object will be executed over the database
    * @param _connection The JDBC Connection object
    * @return true when the object was successfully updated
    * @throws SQLException Any error accessing the database
    * @throws GcgcCorruptedRegisterException The object was already modified by another thread. Reload this object
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
   {
      StringBuffer strSet = new StringBuffer(131);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1L;
      // IDTAB
      if (idtabModified)
      {
         strSet.append(cFirstTime);
         strSet.append("IDTAB");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      // MODULO
      if (moduloModified)
      {
         strSet.append(cFirstTime);
         strSet.append("MODULO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      // TIPO_OPERACION_MTO
      if (tipoOperacionMtoModified)
      {
         strSet.append(cFirstTime);
         strSet.append("TIPO_OPERACION_MTO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      // ID_TABLA_CAMPO
      if (idTablaCampoModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_TABLA_CAMPO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      // FEC_HOR_ACT
      if (fecHorActModified)
      {
         strSet.append(cFirstTime);
         strSet.append("FEC_HOR_ACT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      // COD_USUARIO_ACT
      if (codUsuarioActModified)
      {
         strSet.append(cFirstTime);
         strSet.append("COD_USUARIO_ACT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      // F_INFORME
      if (fInformeModified)
      {
         strSet.append(cFirstTime);
         strSet.append("F_INFORME");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      // OPTIMIST_LOCK
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
      // Nothing is written when no column has been modified
      if (!hasColumnToUpdate)
      {
         return true;
      }
      // Creamos la senteca intermedia de SQL
      StringBuffer strSentence = new StringBuffer(121 + strSet.length());
      strSentence.append("UPDATE CENBDT_TABLA_MTO SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE IDTAB=? AND MODULO=? AND TIPO_OPERACION_MTO=? AND ID_TABLA_CAMPO=? AND OPTIMIST_LOCK=?");
      PreparedStatement ps = null;
      int iIndex = 1;
      // Realizamos la actualizacion en la base de datos
      try
      {
         ps = _connection.prepareStatement(strSentence.toString());
         // IDTAB
         if (idtabModified)
         {
            if (idtabNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, idtab);
            }
            iIndex++;
         }
         // MODULO
         if (moduloModified)
         {
            if (moduloNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, modulo);
            }
            iIndex++;
         }
         // TIPO_OPERACION_MTO
         if (tipoOperacionMtoModified)
         {
            if (tipoOperacionMtoNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, tipoOperacionMto);
            }
            iIndex++;
         }
         // ID_TABLA_CAMPO
         if (idTablaCampoModified)
         {
            if (idTablaCampoNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex, idTablaCampo);
            }
            iIndex++;
         }
         // FEC_HOR_ACT
         if (fecHorActModified)
         {
            if (fecHorActNull)
            {
               ps.setNull(iIndex, Types.DATE);
            }
            else
            {
               ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
         }
         // COD_USUARIO_ACT
         if (codUsuarioActModified)
         {
            if (codUsuarioActNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
         }
         // F_INFORME
         if (fInformeModified)
         {
            if (fInformeNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, fInforme);
            }
            iIndex++;
         }
         // OPTIMIST_LOCK
         if (optimistLock < 99L)
         {
            lNextOptimistLock = optimistLock + 1L;
         }
         else
         {
            lNextOptimistLock = 1L;
         }
         ps.setLong(iIndex, lNextOptimistLock);
         iIndex++;
         // IDTAB
         ps.setString(iIndex, idtab);
         iIndex++;
         // MODULO
         ps.setString(iIndex, modulo);
         iIndex++;
         // TIPO_OPERACION_MTO
         ps.setString(iIndex, tipoOperacionMto);
         iIndex++;
         // ID_TABLA_CAMPO
         ps.setLong(iIndex, idTablaCampo);
         iIndex++;
         // OPTIMIST_LOCK
         ps.setLong(iIndex, optimistLock);
         // Realizamos la actualizacion
         if (ps.executeUpdate() == 0)
         {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TABLA_MTO");
         }
      }
      finally
      {
         if (ps != null)
         {
            ps.close();
         }
      }
      // Save the new OPTIMIST_LOCK for this object
      setOptimistLock(lNextOptimistLock);
      return true;
   }

   /**
    * Delete this object from the database. The physical row will be deleted
    * @param _connection The JDBC Connection object
    * @return true when the object was successfully deleted
    * @throws SQLException Any error accessing the database
    * @throws GcgcCorruptedRegisterException The object was already modified by another thread. Reload this object
    */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
   {
      PreparedStatement ps = null;
      int iIndex = 1;
      // Realizamos el borrado
      try
      {
         ps = _connection.prepareStatement(SQL_DELETE);
         // IDTAB
         ps.setString(iIndex, idtab);
         iIndex++;
         // MODULO
         ps.setString(iIndex, modulo);
         iIndex++;
         // TIPO_OPERACION_MTO
         ps.setString(iIndex, tipoOperacionMto);
         iIndex++;
         // ID_TABLA_CAMPO
         ps.setLong(iIndex, idTablaCampo);
         iIndex++;
         // OPTIMIST_LOCK
         ps.setLong(iIndex, optimistLock);
         // Realizamos el borrado
         if (ps.executeUpdate() == 0)
         {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_TABLA_MTO");
         }
      }
      finally
      {
         if (ps != null)
         {
            ps.close();
         }
      }
      return true;
   }

   /**
    * Reads from the database an object by its primary key
    * @param _connection The JDBC Connection object
    * @param _idtab CENBDT_TABLA_MTO.IDTAB
    * @param _modulo CENBDT_TABLA_MTO.MODULO
    * @param _tipoOperacionMto CENBDT_TABLA_MTO.TIPO_OPERACION_MTO
    * @param _idTablaCampo CENBDT_TABLA_MTO.ID_TABLA_CAMPO
    * @return The CenbdtTablaMto object read or null when it was not found
    * @throws SQLException Any error accesing the database
    */
   public static CenbdtTablaMto read(Connection _connection, String _idtab, String _modulo, String _tipoOperacionMto, long _idTablaCampo) throws SQLException
   {
      CenbdtTablaMto refCenbdtTablaMto = new CenbdtTablaMto();
      // Creamos el PreparedStatement
      PreparedStatement ps = null;
      int iIndex = 1;
      // Lanzamos la select para rellenar el objeto
      ps = _connection.prepareStatement(SQL_READ);
      // IDTAB
      ps.setString(iIndex, _idtab);
      iIndex++;
      // MODULO
      ps.setString(iIndex, _modulo);
      iIndex++;
      // TIPO_OPERACION_MTO
      ps.setString(iIndex, _tipoOperacionMto);
      iIndex++;
      // ID_TABLA_CAMPO
      ps.setLong(iIndex, _idTablaCampo);
      iIndex++;
      ResultSet rs = ps.executeQuery();
      // Si hay resultado cargamos los datos en el objeto, si no, devolvemos null
      if (rs.next())
      {
         refCenbdtTablaMto.loadResultSet(rs);
      }
      else
      {
         // In case the resultset is empty, return null
         refCenbdtTablaMto = null;
      }
      ps.close();
      return refCenbdtTablaMto;
   }

   /**
    * Loads the common attributes of this class from the ResultSet pointer being at the right position
    * @param _rs The ResultSet with the database information for the attributes of this object
    * @throws SQLException Any error accesing the database
    */
   public void loadResultSet(ResultSet _rs) throws SQLException
   {
      // idtab
      idtab = _rs.getString("IDTAB");
      idtabNull = _rs.wasNull();
      // modulo
      modulo = _rs.getString("MODULO");
      moduloNull = _rs.wasNull();
      // tipoOperacionMto
      tipoOperacionMto = _rs.getString("TIPO_OPERACION_MTO");
      tipoOperacionMtoNull = _rs.wasNull();
      // idTablaCampo
      idTablaCampo = _rs.getLong("ID_TABLA_CAMPO");
      idTablaCampoNull = _rs.wasNull();
      // fecHorAct
      if (_rs.getTimestamp("FEC_HOR_ACT") != null)
      {
         fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
      }
      else
      {
         fecHorAct = null;
      }
      fecHorActNull = _rs.wasNull();
      // codUsuarioAct
      codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
      codUsuarioActNull = _rs.wasNull();
      // optimistLock
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      // fInforme
      fInforme = _rs.getString("F_INFORME");
      fInformeNull = _rs.wasNull();
   }

   /**
    * Searches CenbdtTablaMto in the database with no restriction for the number of items to be returned
    * @param _connection The JDBC Connection object
    * @param _where The where clause for the query. Do not include the 'where' word
    * @param _sort The order for sorting the information in the query. Do not include the 'order' word
    * @return The vector with all the CenbdtTablaMto found with the criteria. The Vector could be empty when there is no match
    * @throws SQLException Any error accesing the database
    */
   public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
   {
      String query = "SELECT * FROM CENBDT_TABLA_MTO ";
      if (_where != null && _where.trim().length() > 0)
      {
         query = query + "WHERE " + _where + " ";
      }
      if (_sort != null && _sort.trim().length() > 0)
      {
         query = query + " ORDER BY " + _sort + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCenbdtTablaMtoes = new Vector();
      while (ls_rs.next())
      {
         CenbdtTablaMto myCenbdtTablaMto = new CenbdtTablaMto();
         myCenbdtTablaMto.loadResultSet(ls_rs);
         // Add this element to the vector
         myCenbdtTablaMtoes.addElement(myCenbdtTablaMto);
      }
      ls_rs.close();
      myStatement.close();
      return myCenbdtTablaMtoes;
   }

   /**
    * Counts CenbdtTablaMto in the database.
    * @param _connection The JDBC Connection object
    * @param _where The where clause for the query. Do not include the 'where' word
    * @return The amount of CenbdtTablaMto found. 
    * @throws SQLException Any error accesing the database
    */
   public static long countByCriteria(Connection _connection, String _where) throws SQLException
   {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TABLA_MTO ";
      if (_where != null && _where.trim().length() > 0)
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
    * Sums the items in the database given a filter
    * @param _connection The JDBC Connection object
    * @param _where The where clause for the query. Do not include the 'where' word
    * @param _columnName The column on which the function will be done
    * @return The 'sum' of all the values with the criteria specified in the column specified as field 
    * @throws SQLException Any error accesing the database
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_TABLA_MTO ";
      if (_where != null && _where.trim().length() > 0)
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
    * Excecutes a function over the items in the database given a filter
    * @param _connection The JDBC Connection object
    * @param _where The where clause for the query. Do not include the 'where' word
    * @param _columnName The column on which the function will be done
    * @return The result of the funciton with the criteria specified in the column specified as field 
    * @throws SQLException Any error accesing the database
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
   {
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_TABLA_MTO ";
      if (_where != null && _where.trim().length() > 0)
      {
         query = query + "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;

      if (ls_rs.next())
      {
         obj_result = ls_rs.getObject("CALCULATION");
         if (obj_result instanceof java.math.BigDecimal)
         {
            obj_result = new Double(((BigDecimal) obj_result).doubleValue());
         }
         else if (obj_result instanceof Timestamp)
         {
            obj_result = new Date(((Timestamp) obj_result).getTime());
         }
      }

      ls_rs.close();
      myStatement.close();
      return obj_result;
   }

   /**
    * Executes a function over the items in the database given a filter
    * @param _connection The JDBC Connection object
    * @param _where The where clause for the query. Do not include the 'where' word
    * @param _columnName The column on which the function will be done
    * @return The maximum of all the values with the criteria specified in the column specified as field 
    * @throws SQLException Any error accesing the database
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   /**
    * Executes a function over the items in the database given a filter
    * @param _connection The JDBC Connection object
    * @param _where The where clause for the query. Do not include the 'where' word
    * @param _columnName The column on which the function will be done
    * @return The minimum of all the values with the criteria specified in the column specified as field 
    * @throws SQLException Any error accesing the database
    */
   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   public void newId(Connection _connection) throws SQLException
   {
      Connection conn = null;
      ResultSet rs = null;
      Statement st = null;

      try
      {
         st = _connection.createStatement();
         rs = st.executeQuery("SELECT CENBDT_SEQ_TABLA_MTO.NEXTVAL FROM DUAL");
         if (rs.next())
         {
            setIdTablaCampo(rs.getLong(1));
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
         {
            refPool.freeConnection(conn);
         }
      }

   }
}
