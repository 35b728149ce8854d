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
 * This Class is a Value Object used to represent a record of the table CENBDT_RELACIONES in database
*/

public class CenbdtRelaciones {

   // insert sentence with all columns
   private static final String SQL_INSERT_ALL =
      "INSERT INTO CENBDT_RELACIONES(ID_RELACIONES,COD_TIPO_PADRE,COD_TIPO_HIJO,FEC_HOR_ACT,COD_USUARIO_ACT,"+
      "NOM_TIPO_PADRE,NOM_TIPO_HIJO,FEC_HOR_CREACION,PROGRAMA_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
   
   // delete sentence
   private static final String SQL_DELETE =
      "DELETE FROM CENBDT_RELACIONES WHERE ID_RELACIONES=? AND OPTIMIST_LOCK=?";

   // select by primary keys sentence
   private static final String SQL_READ =
      "SELECT * FROM CENBDT_RELACIONES WHERE ID_RELACIONES=?";


   // Attributes of class
   private long idRelaciones;
   private boolean idRelacionesNull         = true;
   private boolean idRelacionesModified     = false;
   private String codTipoPadre;
   private boolean codTipoPadreNull         = true;
   private boolean codTipoPadreModified     = false;
   private String codTipoHijo;
   private boolean codTipoHijoNull          = true;
   private boolean codTipoHijoModified      = false;
   private Date fecHorAct;
   private boolean fecHorActNull            = true;
   private boolean fecHorActModified        = false;
   private String codUsuarioAct;
   private boolean codUsuarioActNull        = true;
   private boolean codUsuarioActModified    = false;
   private long optimistLock;
   private boolean optimistLockNull         = true;
   private boolean optimistLockModified     = false;
   private String nomTipoPadre;
   private boolean nomTipoPadreNull         = true;
   private boolean nomTipoPadreModified     = false;
   private String nomTipoHijo;
   private boolean nomTipoHijoNull          = true;
   private boolean nomTipoHijoModified      = false;
   private Date fecHorCreacion;
   private boolean fecHorCreacionNull       = true;
   private boolean fecHorCreacionModified   = false;
   private String programaAct;
   private boolean programaActNull          = true;
   private boolean programaActModified      = false;


   public long getIdRelaciones()
   {
      return this.idRelaciones;
   }

   public void setIdRelaciones(long _idRelaciones)
   {
      idRelaciones = _idRelaciones;
      idRelacionesModified = true;
      idRelacionesNull = false;
   }

   public void setNullIdRelaciones()
   {
      idRelaciones = 0;
      idRelacionesModified = true;
      idRelacionesNull = true;
   }

   public static double sumIdRelaciones(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_RELACIONES");
   }


   public boolean isNullIdRelaciones()
   {
      return idRelacionesNull;
   }

   public String getCodTipoPadre()
   {
      if (codTipoPadre == null)
      {
         return "";
      }
      else if (codTipoPadre.equals("null"))
      {
         return "";
      }
      else
      {
        return codTipoPadre;   
      }
   }

   public void setCodTipoPadre(String _codTipoPadre)
   {
      codTipoPadre = _codTipoPadre;
      codTipoPadreModified = true;
      codTipoPadreNull = (codTipoPadre == null);
   }

   public void setNullCodTipoPadre()
   {
      codTipoPadre = null;
      codTipoPadreModified = true;
      codTipoPadreNull = true;
   }


   public boolean isNullCodTipoPadre()
   {
      return codTipoPadreNull;
   }

   public String getCodTipoHijo()
   {
      if (codTipoHijo == null)
      {
         return "";
      }
      else if (codTipoHijo.equals("null"))
      {
         return "";
      }
      else
      {
        return codTipoHijo;   
      }
   }

   public void setCodTipoHijo(String _codTipoHijo)
   {
      codTipoHijo = _codTipoHijo;
      codTipoHijoModified = true;
      codTipoHijoNull = (codTipoHijo == null);
   }

   public void setNullCodTipoHijo()
   {
      codTipoHijo = null;
      codTipoHijoModified = true;
      codTipoHijoNull = true;
   }


   public boolean isNullCodTipoHijo()
   {
      return codTipoHijoNull;
   }

   public Date getFecHorAct()
   {
      return this.fecHorAct;
   }

   public void setFecHorAct(Date _fecHorAct)
   {
      fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
      fecHorActModified = true;
      fecHorActNull = (fecHorAct == null);
   }

   public void setFecHorActExtended(Date _fecHorAct)
   {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = (fecHorAct == null);
   }


   public void setNullFecHorAct()
   {
      fecHorAct = null;
      fecHorActModified = true;
      fecHorActNull = true;
   }

   public boolean isNullFecHorAct()
   {
      return fecHorActNull;
   }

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

   public void setCodUsuarioAct(String _codUsuarioAct)
   {
      codUsuarioAct = _codUsuarioAct;
      codUsuarioActModified = true;
      codUsuarioActNull = (codUsuarioAct == null);
   }

   public void setNullCodUsuarioAct()
   {
      codUsuarioAct = null;
      codUsuarioActModified = true;
      codUsuarioActNull = true;
   }


   public boolean isNullCodUsuarioAct()
   {
      return codUsuarioActNull;
   }

   public long getOptimistLock()
   {
      return this.optimistLock;
   }

   public void setOptimistLock(long _optimistLock)
   {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false;
   }

   public void setNullOptimistLock()
   {
      optimistLock = 0;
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

   public String getNomTipoPadre()
   {
      if (nomTipoPadre == null)
      {
         return "";
      }
      else if (nomTipoPadre.equals("null"))
      {
         return "";
      }
      else
      {
        return nomTipoPadre;   
      }
   }

   public void setNomTipoPadre(String _nomTipoPadre)
   {
      nomTipoPadre = _nomTipoPadre;
      nomTipoPadreModified = true;
      nomTipoPadreNull = (nomTipoPadre == null);
   }

   public void setNullNomTipoPadre()
   {
      nomTipoPadre = null;
      nomTipoPadreModified = true;
      nomTipoPadreNull = true;
   }


   public boolean isNullNomTipoPadre()
   {
      return nomTipoPadreNull;
   }

   public String getNomTipoHijo()
   {
      if (nomTipoHijo == null)
      {
         return "";
      }
      else if (nomTipoHijo.equals("null"))
      {
         return "";
      }
      else
      {
        return nomTipoHijo;   
      }
   }

   public void setNomTipoHijo(String _nomTipoHijo)
   {
      nomTipoHijo = _nomTipoHijo;
      nomTipoHijoModified = true;
      nomTipoHijoNull = (nomTipoHijo == null);
   }

   public void setNullNomTipoHijo()
   {
      nomTipoHijo = null;
      nomTipoHijoModified = true;
      nomTipoHijoNull = true;
   }


   public boolean isNullNomTipoHijo()
   {
      return nomTipoHijoNull;
   }

   public Date getFecHorCreacion()
   {
      return this.fecHorCreacion;
   }

   public void setFecHorCreacion(Date _fecHorCreacion)
   {
      fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
      fecHorCreacionModified = true;
      fecHorCreacionNull = (fecHorCreacion == null);
   }

   public void setFecHorCreacionExtended(Date _fecHorCreacion)
   {
      fecHorCreacion = _fecHorCreacion;
      fecHorCreacionModified = true;
      fecHorCreacionNull = (fecHorCreacion == null);
   }


   public void setNullFecHorCreacion()
   {
      fecHorCreacion = null;
      fecHorCreacionModified = true;
      fecHorCreacionNull = true;
   }

   public boolean isNullFecHorCreacion()
   {
      return fecHorCreacionNull;
   }

   public String getProgramaAct()
   {
      if (programaAct == null)
      {
         return "";
      }
      else if (programaAct.equals("null"))
      {
         return "";
      }
      else
      {
        return programaAct;   
      }
   }

   public void setProgramaAct(String _programaAct)
   {
      programaAct = _programaAct;
      programaActModified = true;
      programaActNull = (programaAct == null);
   }

   public void setNullProgramaAct()
   {
      programaAct = null;
      programaActModified = true;
      programaActNull = true;
   }


   public boolean isNullProgramaAct()
   {
      return programaActNull;
   }



   /** 
    * Returns an instance of CenbdtRelaciones with the same values
    * @return CenbdtRelaciones - A copy of the object instance
    */
   public CenbdtRelaciones copy()
   {
      CenbdtRelaciones newObj = new CenbdtRelaciones();
      if (idRelacionesNull)
      {
         newObj.setNullIdRelaciones();
      }
      else
      {
         newObj.setIdRelaciones(getIdRelaciones());
      }
      if (codTipoPadreNull)
      {
         newObj.setNullCodTipoPadre();
      }
      else
      {
         newObj.setCodTipoPadre(getCodTipoPadre());
      }
      if (codTipoHijoNull)
      {
         newObj.setNullCodTipoHijo();
      }
      else
      {
         newObj.setCodTipoHijo(getCodTipoHijo());
      }
      if (fecHorActNull)
      {
         newObj.setNullFecHorAct();
      }
      else
      {
         newObj.setFecHorActExtended(getFecHorAct());
      }
      if (codUsuarioActNull)
      {
         newObj.setNullCodUsuarioAct();
      }
      else
      {
         newObj.setCodUsuarioAct(getCodUsuarioAct());
      }
      if (optimistLockNull)
      {
         newObj.setNullOptimistLock();
      }
      else
      {
         newObj.setOptimistLock(getOptimistLock());
      }
      if (nomTipoPadreNull)
      {
         newObj.setNullNomTipoPadre();
      }
      else
      {
         newObj.setNomTipoPadre(getNomTipoPadre());
      }
      if (nomTipoHijoNull)
      {
         newObj.setNullNomTipoHijo();
      }
      else
      {
         newObj.setNomTipoHijo(getNomTipoHijo());
      }
      if (fecHorCreacionNull)
      {
         newObj.setNullFecHorCreacion();
      }
      else
      {
         newObj.setFecHorCreacionExtended(getFecHorCreacion());
      }
      if (programaActNull)
      {
         newObj.setNullProgramaAct();
      }
      else
      {
         newObj.setProgramaAct(getProgramaAct());
      }
      return newObj;
   }

   /** 
    * Resets the modified flags of the object
    */
   protected void resetModifiedFlags()
   {
      idRelacionesModified = false;
      codTipoPadreModified = false;
      codTipoHijoModified = false;
      fecHorActModified = false;
      codUsuarioActModified = false;
      optimistLockModified = false;
      nomTipoPadreModified = false;
      nomTipoHijoModified = false;
      fecHorCreacionModified = false;
      programaActModified = false;
   }

   /** 
    * Sets all the modified flags to true
    */
   protected void setModifiedFlags()
   {
      idRelacionesModified = true;
      codTipoPadreModified = true;
      codTipoHijoModified = true;
      fecHorActModified = true;
      codUsuarioActModified = true;
      optimistLockModified = true;
      nomTipoPadreModified = true;
      nomTipoHijoModified = true;
      fecHorCreacionModified = true;
      programaActModified = true;
   }

   /**
    * Inserts the modified fields of the object in the database 
    * @param _connection Connection - Connection object to be used
    * @return boolean - true if the object has been inserted
    * @exception SQLException
   */
   public boolean insert(Connection _connection) throws SQLException
   {
      // Declare variable to build insert sentence
      StringBuffer strColumns = new StringBuffer(164);
      StringBuffer strValues = new StringBuffer(30);
      char cFirstTime = ' ';

      // Generate list of columns
      if (idRelacionesModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_RELACIONES");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (codTipoPadreModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_TIPO_PADRE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (codTipoHijoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_TIPO_HIJO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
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
      if (nomTipoPadreModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("NOM_TIPO_PADRE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (nomTipoHijoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("NOM_TIPO_HIJO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (fecHorCreacionModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_HOR_CREACION");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (programaActModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PROGRAMA_ACT");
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

      StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO "+
                         "CENBDT_RELACIONES"
                         +"(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");

      PreparedStatement ps = null;
      int iIndex = 1;

      // Execute insert sentence
      try
      {
         ps = _connection.prepareStatement(strSentence.toString());
         if (idRelacionesModified)
         {
            if (idRelacionesNull)
            {
               ps.setNull(iIndex, Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex, idRelaciones);
            }
            iIndex++;
         }
         if (codTipoPadreModified)
         {
            if (codTipoPadreNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, codTipoPadre);
            }
            iIndex++;
         }
         if (codTipoHijoModified)
         {
            if (codTipoHijoNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, codTipoHijo);
            }
            iIndex++;
         }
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
         if (nomTipoPadreModified)
         {
            if (nomTipoPadreNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, nomTipoPadre);
            }
            iIndex++;
         }
         if (nomTipoHijoModified)
         {
            if (nomTipoHijoNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, nomTipoHijo);
            }
            iIndex++;
         }
         if (fecHorCreacionModified)
         {
            if (fecHorCreacionNull)
            {
               ps.setNull(iIndex, Types.DATE);
            }
            else
            {
               ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
            }
            iIndex++;
         }
         if (programaActModified)
         {
            if (programaActNull)
            {
               ps.setNull(iIndex, Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, programaAct);
            }
            iIndex++;
         }
         ps.setLong(iIndex, 1l);
         setOptimistLock(1l);
         ps.executeUpdate();
      }
      // Release the statement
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
    * Inserts all the fields of the object in the database 
    * @param _connection Connection - Connection object to be used
    * @return boolean - true if the object has been inserted
    * @exception SQLException
    */
   public boolean insertAll(Connection _connection) throws SQLException
   {
      // Declare variable to execute insert sentence
      PreparedStatement ps = null;
      int iIndex = 1;

      // Execute insert sentence
      try
      {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
         if (idRelacionesNull)
         {
            ps.setNull(iIndex, Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex, idRelaciones);
         }
         iIndex++;
         if (codTipoPadreNull)
         {
            ps.setNull(iIndex, Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, codTipoPadre);
         }
         iIndex++;
         if (codTipoHijoNull)
         {
            ps.setNull(iIndex, Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, codTipoHijo);
         }
         iIndex++;
         if (fecHorActNull)
         {
            ps.setNull(iIndex, Types.DATE);
         }
         else
         {
            ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
         }
         iIndex++;
         if (codUsuarioActNull)
         {
            ps.setNull(iIndex, Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, codUsuarioAct);
         }
         iIndex++;
         if (nomTipoPadreNull)
         {
            ps.setNull(iIndex, Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, nomTipoPadre);
         }
         iIndex++;
         if (nomTipoHijoNull)
         {
            ps.setNull(iIndex, Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, nomTipoHijo);
         }
         iIndex++;
         if (fecHorCreacionNull)
         {
            ps.setNull(iIndex, Types.DATE);
         }
         else
         {
            ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
         }
         iIndex++;
         if (programaActNull)
         {
            ps.setNull(iIndex, Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, programaAct);
         }
         iIndex++;
         ps.setLong(iIndex, 1l);
         setOptimistLock(1l);
         ps.executeUpdate();
      }
      // Release the statement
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
    * Updates the modified fields of the object in the database 
    * @param _connection Connection - Connection object to be used
    * @return boolean - true if the object has been updated
    * @exception SQLException
    * @exception GcgcCorruptedRegisterException
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
   {
      // Declare variable to build update sentence
      StringBuffer strSet = new StringBuffer(184);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1l;

      // Generate columns to update and fill them
      if (idRelacionesModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_RELACIONES");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (codTipoPadreModified)
      {
         strSet.append(cFirstTime);
         strSet.append("COD_TIPO_PADRE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (codTipoHijoModified)
      {
         strSet.append(cFirstTime);
         strSet.append("COD_TIPO_HIJO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (fecHorActModified)
      {
         strSet.append(cFirstTime);
         strSet.append("FEC_HOR_ACT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (codUsuarioActModified)
      {
         strSet.append(cFirstTime);
         strSet.append("COD_USUARIO_ACT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (nomTipoPadreModified)
      {
         strSet.append(cFirstTime);
         strSet.append("NOM_TIPO_PADRE");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (nomTipoHijoModified)
      {
         strSet.append(cFirstTime);
         strSet.append("NOM_TIPO_HIJO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (fecHorCreacionModified)
      {
         strSet.append(cFirstTime);
         strSet.append("FEC_HOR_CREACION");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (programaActModified)
      {
         strSet.append(cFirstTime);
         strSet.append("PROGRAMA_ACT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
      if (hasColumnToUpdate)
      {
         StringBuffer strSentence = new StringBuffer(71 + strSet.length());
         strSentence.append("UPDATE "+
                            "CENBDT_RELACIONES"+
                             " SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE ID_RELACIONES=? AND OPTIMIST_LOCK=?");

         PreparedStatement psUpdate = null;
         int iIndex = 1;

         // Execute update sentence
         try
         {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if (idRelacionesModified)
            {
               if (idRelacionesNull)
               {
                  psUpdate.setNull(iIndex, Types.NUMERIC);
               }
               else
               {
                  psUpdate.setLong(iIndex, idRelaciones);
               }
               iIndex++;
            }
            if (codTipoPadreModified)
            {
               if (codTipoPadreNull)
               {
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex, codTipoPadre);
               }
               iIndex++;
            }
            if (codTipoHijoModified)
            {
               if (codTipoHijoNull)
               {
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex, codTipoHijo);
               }
               iIndex++;
            }
            if (fecHorActModified)
            {
               if (fecHorActNull)
               {
                  psUpdate.setNull(iIndex, Types.DATE);
               }
               else
               {
                  psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
               }
               iIndex++;
            }
            if (codUsuarioActModified)
            {
               if (codUsuarioActNull)
               {
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex, codUsuarioAct);
               }
               iIndex++;
            }
            if (nomTipoPadreModified)
            {
               if (nomTipoPadreNull)
               {
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex, nomTipoPadre);
               }
               iIndex++;
            }
            if (nomTipoHijoModified)
            {
               if (nomTipoHijoNull)
               {
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex, nomTipoHijo);
               }
               iIndex++;
            }
            if (fecHorCreacionModified)
            {
               if (fecHorCreacionNull)
               {
                  psUpdate.setNull(iIndex, Types.DATE);
               }
               else
               {
                  psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
               }
               iIndex++;
            }
            if (programaActModified)
            {
               if (programaActNull)
               {
                  psUpdate.setNull(iIndex, Types.VARCHAR);
               }
               else
               {
                  psUpdate.setString(iIndex, programaAct);
               }
               iIndex++;
            }

            // Get next optimist lock
            if (optimistLock < 99l)
            {
               lNextOptimistLock = optimistLock + 1l;
            }
            else
            {
               lNextOptimistLock = 1l;
            }
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            psUpdate.setLong(iIndex, idRelaciones);
            iIndex++;
            psUpdate.setLong(iIndex, optimistLock);

            // Check if the update has been executed successfuly
            if (psUpdate.executeUpdate() == 0)
            {
               throw new GcgcCorruptedRegisterException("No rows updated in table " +
                                                        "CENBDT_RELACIONES");
            }
         }
         // Release the statement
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
    * Deletes the object in the database 
    * @param _connection Connection - Connection object to be used
    * @return boolean - true if the object has been deleted
    * @exception SQLException
    * @exception GcgcCorruptedRegisterException
    */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
   {
      // Declare variable to execute delete sentence
      PreparedStatement ps = null;
      int iIndex = 1;

      // Execute the delete statement
      try
      {
         ps = _connection.prepareStatement(SQL_DELETE);
         ps.setLong(iIndex, idRelaciones);
         iIndex++;
         ps.setLong(iIndex, optimistLock);

         // Check if the delete has been executed successfuly
         if (ps.executeUpdate() == 0)
         {
            throw new GcgcCorruptedRegisterException("No rows updated in table " +
                                                     "CENBDT_RELACIONES");
         }
      }
      // Release the statement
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
    * Reads from the database the record corresponding with the specified primary keys
    * @param _connection Connection - Connection object to be used
    * @param _idRelaciones long - value of the parameter
    * @return CenbdtRelaciones - Returns an instance of CenbdtRelaciones with the record info, or null if not found
    * @exception SQLException
    */
   public static CenbdtRelaciones read(Connection _connection, long _idRelaciones) throws SQLException
   {
      CenbdtRelaciones refCenbdtRelaciones = new CenbdtRelaciones();
      PreparedStatement ps = null;
      int iIndex = 1;

      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _idRelaciones);
      iIndex++;
      ResultSet rs = ps.executeQuery();
      if (rs.next())
      {
         refCenbdtRelaciones.loadResultSet(rs);
      }
      else
      {
         refCenbdtRelaciones = null;
      }
      ps.close();

      return refCenbdtRelaciones;
   }

   /**
    * Loads the result of a query into a Value Object
    * @param _rs ResultSet - result of the query
    * @exception SQLException
    */
   public void loadResultSet(ResultSet _rs) throws SQLException
   {
      idRelaciones         = _rs.getLong("ID_RELACIONES");
      idRelacionesNull     = _rs.wasNull();
      codTipoPadre         = _rs.getString("COD_TIPO_PADRE");
      codTipoPadreNull     = _rs.wasNull();
      codTipoHijo          = _rs.getString("COD_TIPO_HIJO");
      codTipoHijoNull      = _rs.wasNull();
      if (_rs.getTimestamp("FEC_HOR_ACT") != null)
      {
         fecHorAct         = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
      }
      else
      {
         fecHorAct         = null;
      }
      fecHorActNull        = _rs.wasNull();
      codUsuarioAct        = _rs.getString("COD_USUARIO_ACT");
      codUsuarioActNull    = _rs.wasNull();
      optimistLock         = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull     = _rs.wasNull();
      nomTipoPadre         = _rs.getString("NOM_TIPO_PADRE");
      nomTipoPadreNull     = _rs.wasNull();
      nomTipoHijo          = _rs.getString("NOM_TIPO_HIJO");
      nomTipoHijoNull      = _rs.wasNull();
      if (_rs.getTimestamp("FEC_HOR_CREACION") != null)
      {
         fecHorCreacion    = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
      }
      else
      {
         fecHorCreacion    = null;
      }
      fecHorCreacionNull   = _rs.wasNull();
      programaAct          = _rs.getString("PROGRAMA_ACT");
      programaActNull      = _rs.wasNull();
      resetModifiedFlags();
   }

   /**
    * Searchs in the database using the filter passed as parameter and returns a Vector with the results
    * @param _connection Connection - Connection object to be used
    * @param _where String - Expresion incluided in the Where clause
    * @param _sort String - Expression included in the Order clause
    * @return Vector - Vector with all the records
    * @exception SQLException
    */
   public static Vector search(Connection _connection,
                               String _where, String _sort) throws SQLException
   {
      String query = "SELECT * FROM CENBDT_RELACIONES ";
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

      Vector myCenbdtRelacioneses = new Vector();
      CenbdtRelaciones myCenbdtRelaciones = null;
      while ( ls_rs.next() )
      {
         myCenbdtRelaciones = new CenbdtRelaciones();
         myCenbdtRelaciones.loadResultSet(ls_rs);
         myCenbdtRelacioneses.addElement(myCenbdtRelaciones);
      }
      ls_rs.close();
      myStatement.close();

      return myCenbdtRelacioneses;
   }

   /**
    * Searchs in the database using the filter passed as parameter and returns a ISQLIterator with the result
    * @param _connection Connection - Connection object to be used
    * @param _where String - Expresion incluided in the Where clause
    * @param _sort String - Expression included in the Order clause
    * @return ISQLIterator - Iterator with all the records
    * @exception SQLException
    */
   public static ISQLIterator searchIterator(Connection _connection,
                                             String _where, String _sort) throws SQLException
   {
      String query = "SELECT * FROM CENBDT_RELACIONES ";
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

      ISQLIterator itCenbdtRelacioneses = new SQLIterator(ls_rs);
      return itCenbdtRelacioneses;
   }

   /**
    * Returns the number of rows of the table
    * @param _connection Connection - Connection object to be used
    * @param _where String - Expression included in the where clause of the SQL sentence
    * @return The number of rows that the table has.
    * @exception SQLException
    */
   public static long countByCriteria(Connection _connection, String _where) throws SQLException
   {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_RELACIONES ";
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
    * INTERNAL USE ONLY!
    * Returns the sum all values of the table for a column, filtered by the where expression
    * @param _connection Connection - Connection object to be used
    * @param _where String - Expression included in the where clause of the SQL sentence
    * @param _columnName String - Name of the column to calculate the sum for
    * @return The sum of the values of a column.
    * @exception SQLException
    */
   private static double sumByCriteria(Connection _connection, String _where,
                                       String _columnName) throws SQLException
   {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_RELACIONES ";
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
    * INTERNAL USE ONLY!
    * Returns the function specified by _function param for a column of the rows that satisfy the filter passed as parameter
    * @param _connection Connection - Connection object to be used
    * @param _where String - Expression included in the where clause of the SQL sentence
    * @param _columnName String - Name of the column
    * @param _function String - Name of the function to execute
    * @return An Object with the function result
    * @exception SQLException
    */
   private static Object functionByCriteria(Connection _connection, String _where,
                                            String _columnName, String _function) throws SQLException
   {
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_RELACIONES ";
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
    * maxByCriteria - Returns the MAX of a column for every row that satisfy the specified filter
    * @param _connection Connection - Connection object to be used
    * @param _where String - Expression included in the where clause of the SQL sentence
    * @param _columnName String - Name of the column
    * @return Object - Result of the function
    * @exception SQLException
    */
   public static Object maxByCriteria(Connection _connection, String _where,
                                      String _columnName) throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   /** 
    * minByCriteria - Returns the MIN of a column for every row that satisfy the specified filter
    * @param _connection Connection - Connection object to be used
    * @param _where String - Expression included in the where clause of the SQL sentence
    * @param _columnName String - Name of the column
    * @return Object - Result of the function
    * @exception SQLException
    */
   public static Object minByCriteria(Connection _connection, String _where,
                                      String _columnName) throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /**
    * newId - Assigns the field the next valid value
    * @param _connection Connection - Connection object to be used
    * @exception SQLException
    */
   public void newId(Connection _connection) throws SQLException
   {
      setIdRelaciones(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_RELACIONES",getClass().getName(),_connection));
   }

   /** 
    * Assigns the field the next valid value and gets a connection from the pool
    * @throws SQLException when a database error happens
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
         if (conn != null) refPool.freeConnection(conn);
      }
   }

   /**
    * Connector to iterate over the result of a query
    * @seealso ISQLIterator
    */
   protected static class SQLIterator implements ISQLIterator
   {
      ResultSet rs;
      boolean ne;


      // Constructor
      public SQLIterator(ResultSet _rs) throws SQLException
      {
         rs = _rs;
         ne = rs.next();
      }

      // Methods to iterate through the cursor
      public boolean hasNext() throws SQLException
      {
          return ne;
      }

      public Object next() throws SQLException
      {
         if (hasNext())
         {
             CenbdtRelaciones myCenbdtRelaciones = new CenbdtRelaciones();
             myCenbdtRelaciones.loadResultSet(rs);
             ne = rs.next();
             return myCenbdtRelaciones;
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
