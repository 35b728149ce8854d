package com.cydenex.ocen.combustibles.persistence.cont_comb;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

public class CencmbTiposContratos {

   
   private static final String SQL_INSERT_ALL = 
      "INSERT INTO CENCMB_TIPOS_CONTRATOS(" + 
         "N_TIPO_CONTRATO,N_USUARIO,FEC_HOR_ACT,CONTRATO,COD_PRETIPO,DES_PRETIPO,COD_TIPO," + 
         "OPTIMIST_LOCK" + 
      ") " + "VALUES(?,?,?,?,?,?,?,?)";

   private static final String SQL_DELETE = 
      "DELETE FROM CENCMB_TIPOS_CONTRATOS WHERE N_TIPO_CONTRATO=? AND OPTIMIST_LOCK=?";

   private static final String SQL_READ =
      "SELECT * FROM CENCMB_TIPOS_CONTRATOS WHERE N_TIPO_CONTRATO=?";


   
   private long nTipoContrato;
   private boolean nTipoContratoNull = true;
   private boolean nTipoContratoModified = false;
   private long nUsuario;
   private boolean nUsuarioNull = true;
   private boolean nUsuarioModified = false;
   private Date fecHorAct;
   private boolean fecHorActNull = true;
   private boolean fecHorActModified = false;
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;
   private String contrato;
   private boolean contratoNull = true;
   private boolean contratoModified = false;
   private String codPretipo;
   private boolean codPretipoNull = true;
   private boolean codPretipoModified = false;
   private String desPretipo;
   private boolean desPretipoNull = true;
   private boolean desPretipoModified = false;
   private String codTipo;
   private boolean codTipoNull = true;
   private boolean codTipoModified = false;



   /**
    * Get the N_TIPO_CONTRATO column value.
    * Id. Tipo Contrato
    * @return The N_TIPO_CONTRATO column value.
    */
   public long getNTipoContrato() {
      return nTipoContrato;
   }

   /**
    * Set the N_TIPO_CONTRATO column value.
    * Id. Tipo Contrato
    * @param _nTipoContrato The N_TIPO_CONTRATO column value.
    */
   public void setNTipoContrato(long _nTipoContrato) {
      this.nTipoContrato = _nTipoContrato;
      
      this.nTipoContratoModified = true;
      this.nTipoContratoNull = false;
   }

   /**
    * Set the N_TIPO_CONTRATO column value to null.
    */
   public void setNullNTipoContrato() {
      this.nTipoContrato = 0;
      
      this.nTipoContratoModified = true;
      this.nTipoContratoNull = true;
   }

   /**
    * Get the sumatory of the N_TIPO_CONTRATO column.
    * @param _connection Connection to the database.
    * @param _where SQL 'Where' statement.
    * @return The sumatory of the N_TIPO_CONTRATO column.
    * @throws SQLException If there is a database access error.
    */
   public static double sumNTipoContrato(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "N_TIPO_CONTRATO");
   }

   /**
    * Indicates if the N_TIPO_CONTRATO column value is null.
    * Id. Tipo Contrato
    * @return If the N_TIPO_CONTRATO column value is null.
    */
   public boolean isNullNTipoContrato() {
      return nTipoContratoNull;
   }

   /**
    * Get the N_USUARIO column value.
    * Id. Usuario
    * @return The N_USUARIO column value.
    */
   public long getNUsuario() {
      return nUsuario;
   }

   /**
    * Set the N_USUARIO column value.
    * Id. Usuario
    * @param _nUsuario The N_USUARIO column value.
    */
   public void setNUsuario(long _nUsuario) {
      this.nUsuario = _nUsuario;
      
      this.nUsuarioModified = true;
      this.nUsuarioNull = false;
   }

   /**
    * Set the N_USUARIO column value to null.
    */
   public void setNullNUsuario() {
      this.nUsuario = 0;
      
      this.nUsuarioModified = true;
      this.nUsuarioNull = true;
   }

   /**
    * Get the sumatory of the N_USUARIO column.
    * @param _connection Connection to the database.
    * @param _where SQL 'Where' statement.
    * @return The sumatory of the N_USUARIO column.
    * @throws SQLException If there is a database access error.
    */
   public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "N_USUARIO");
   }

   /**
    * Indicates if the N_USUARIO column value is null.
    * Id. Usuario
    * @return If the N_USUARIO column value is null.
    */
   public boolean isNullNUsuario() {
      return nUsuarioNull;
   }

   /**
    * Get the FEC_HOR_ACT column value.
    * Fecha y hora de ajuste
    * @return The FEC_HOR_ACT column value.
    */
   public Date getFecHorAct() {
      return fecHorAct;
   }

   /**
    * Set the FEC_HOR_ACT column value.
    * Fecha y hora de ajuste
    * @param _fecHorAct The FEC_HOR_ACT column value.
    */
   public void setFecHorAct(Date _fecHorAct) {
      this.fecHorAct = _fecHorAct;
      
      this.fecHorActModified = true;
      this.fecHorActNull = (this.fecHorAct == null);
   }

   /**
    * Set the FEC_HOR_ACT column value from a extended date. 
    * Behaves the same as setFecHorAct.
    * @param _fecHorAct The FEC_HOR_ACT column value.
    */
   public void setFecHorActExtended(Date _fecHorAct) {
      this.fecHorAct = _fecHorAct;
      
      this.fecHorActModified = true;
      this.fecHorActNull = (this.fecHorAct == null);
   }

   /**
    * Set the FEC_HOR_ACT column value to null.
    */
   public void setNullFecHorAct() {
      this.fecHorAct = null;
      
      this.fecHorActModified = true;
      this.fecHorActNull = true;
   }

   /**
    * Indicates if the FEC_HOR_ACT column value is null.
    * Fecha y hora de ajuste
    * @return If the FEC_HOR_ACT column value is null.
    */
   public boolean isNullFecHorAct() {
      return fecHorActNull;
   }

   /**
    * Get the OPTIMIST_LOCK column value.
    * Control de concurrencia
    * @return The OPTIMIST_LOCK column value.
    */
   public long getOptimistLock() {
      return optimistLock;
   }

   /**
    * Set the OPTIMIST_LOCK column value.
    * Control de concurrencia
    * @param _optimistLock The OPTIMIST_LOCK column value.
    */
   public void setOptimistLock(long _optimistLock) {
      this.optimistLock = _optimistLock;
      
      this.optimistLockModified = true;
      this.optimistLockNull = false;
   }

   /**
    * Set the OPTIMIST_LOCK column value to null.
    */
   public void setNullOptimistLock() {
      this.optimistLock = 0;
      
      this.optimistLockModified = true;
      this.optimistLockNull = true;
   }

   /**
    * Get the sumatory of the OPTIMIST_LOCK column.
    * @param _connection Connection to the database.
    * @param _where SQL 'Where' statement.
    * @return The sumatory of the OPTIMIST_LOCK column.
    * @throws SQLException If there is a database access error.
    */
   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }

   /**
    * Indicates if the OPTIMIST_LOCK column value is null.
    * Control de concurrencia
    * @return If the OPTIMIST_LOCK column value is null.
    */
   public boolean isNullOptimistLock() {
      return optimistLockNull;
   }

   /**
    * Get the CONTRATO column value.
    * Contrato/Acuerdo Marco
    * @return The CONTRATO column value.
    */
   public String getContrato() {
      if (this.contrato == null)
          return "";

      if (this.contrato.equals("null")) 
         return "";
      else
         return this.contrato;
   }

   /**
    * Set the CONTRATO column value.
    * Contrato/Acuerdo Marco
    * @param _contrato The CONTRATO column value.
    */
   public void setContrato(String _contrato) {
      this.contrato = _contrato;
      
      this.contratoModified = true;
      this.contratoNull = (this.contrato == null);
   }

   /**
    * Set the CONTRATO column value to null.
    */
   public void setNullContrato() {
      this.contrato = null;
      
      this.contratoModified = true;
      this.contratoNull = true;
   }

   /**
    * Indicates if the CONTRATO column value is null.
    * Contrato/Acuerdo Marco
    * @return If the CONTRATO column value is null.
    */
   public boolean isNullContrato() {
      return contratoNull;
   }

   /**
    * Get the COD_PRETIPO column value.
    * Código Pretipo Contrato
    * @return The COD_PRETIPO column value.
    */
   public String getCodPretipo() {
      if (this.codPretipo == null)
          return "";

      if (this.codPretipo.equals("null")) 
         return "";
      else
         return this.codPretipo;
   }

   /**
    * Set the COD_PRETIPO column value.
    * Código Pretipo Contrato
    * @param _codPretipo The COD_PRETIPO column value.
    */
   public void setCodPretipo(String _codPretipo) {
      this.codPretipo = _codPretipo;
      
      this.codPretipoModified = true;
      this.codPretipoNull = (this.codPretipo == null);
   }

   /**
    * Set the COD_PRETIPO column value to null.
    */
   public void setNullCodPretipo() {
      this.codPretipo = null;
      
      this.codPretipoModified = true;
      this.codPretipoNull = true;
   }

   /**
    * Indicates if the COD_PRETIPO column value is null.
    * Código Pretipo Contrato
    * @return If the COD_PRETIPO column value is null.
    */
   public boolean isNullCodPretipo() {
      return codPretipoNull;
   }

   /**
    * Get the DES_PRETIPO column value.
    * Descripción Tipo Contrato
    * @return The DES_PRETIPO column value.
    */
   public String getDesPretipo() {
      if (this.desPretipo == null)
          return "";

      if (this.desPretipo.equals("null")) 
         return "";
      else
         return this.desPretipo;
   }

   /**
    * Set the DES_PRETIPO column value.
    * Descripción Tipo Contrato
    * @param _desPretipo The DES_PRETIPO column value.
    */
   public void setDesPretipo(String _desPretipo) {
      this.desPretipo = _desPretipo;
      
      this.desPretipoModified = true;
      this.desPretipoNull = (this.desPretipo == null);
   }

   /**
    * Set the DES_PRETIPO column value to null.
    */
   public void setNullDesPretipo() {
      this.desPretipo = null;
      
      this.desPretipoModified = true;
      this.desPretipoNull = true;
   }

   /**
    * Indicates if the DES_PRETIPO column value is null.
    * Descripción Tipo Contrato
    * @return If the DES_PRETIPO column value is null.
    */
   public boolean isNullDesPretipo() {
      return desPretipoNull;
   }

   /**
    * Get the COD_TIPO column value.
    * Código Tipo Contrato
    * @return The COD_TIPO column value.
    */
   public String getCodTipo() {
      if (this.codTipo == null)
          return "";

      if (this.codTipo.equals("null")) 
         return "";
      else
         return this.codTipo;
   }

   /**
    * Set the COD_TIPO column value.
    * Código Tipo Contrato
    * @param _codTipo The COD_TIPO column value.
    */
   public void setCodTipo(String _codTipo) {
      this.codTipo = _codTipo;
      
      this.codTipoModified = true;
      this.codTipoNull = (this.codTipo == null);
   }

   /**
    * Set the COD_TIPO column value to null.
    */
   public void setNullCodTipo() {
      this.codTipo = null;
      
      this.codTipoModified = true;
      this.codTipoNull = true;
   }

   /**
    * Indicates if the COD_TIPO column value is null.
    * Código Tipo Contrato
    * @return If the COD_TIPO column value is null.
    */
   public boolean isNullCodTipo() {
      return codTipoNull;
   }





   /**
    * Do a physical copy of this object
    * @return A copy of this class object.
    */
   public CencmbTiposContratos copy() {
      CencmbTiposContratos newObj = new CencmbTiposContratos();
      
      if (this.nTipoContratoNull)
         newObj.setNullNTipoContrato();
      else
         newObj.setNTipoContrato(this.getNTipoContrato());

      if (this.nUsuarioNull)
         newObj.setNullNUsuario();
      else
         newObj.setNUsuario(this.getNUsuario());

      if (this.fecHorActNull)
         newObj.setNullFecHorAct();
      else
         newObj.setFecHorAct(this.getFecHorAct());

      if (this.optimistLockNull)
         newObj.setNullOptimistLock();
      else
         newObj.setOptimistLock(this.getOptimistLock());

      if (this.contratoNull)
         newObj.setNullContrato();
      else
         newObj.setContrato(this.getContrato());

      if (this.codPretipoNull)
         newObj.setNullCodPretipo();
      else
         newObj.setCodPretipo(this.getCodPretipo());

      if (this.desPretipoNull)
         newObj.setNullDesPretipo();
      else
         newObj.setDesPretipo(this.getDesPretipo());

      if (this.codTipoNull)
         newObj.setNullCodTipo();
      else
         newObj.setCodTipo(this.getCodTipo());


      return newObj;
   }



   /**
    * Reset all the modified flags to false.
    */
   protected void resetModifiedFlags() {
      this.nTipoContratoModified = false;
      this.nUsuarioModified = false;
      this.fecHorActModified = false;
      this.optimistLockModified = false;
      this.contratoModified = false;
      this.codPretipoModified = false;
      this.desPretipoModified = false;
      this.codTipoModified = false;
    
   }

   /**
    * Set all the modified flags to true.
    */
   protected void setModifiedFlags() {
      this.nTipoContratoModified = true;
      this.nUsuarioModified = true;
      this.fecHorActModified = true;
      this.optimistLockModified = true;
      this.contratoModified = true;
      this.codPretipoModified = true;
      this.desPretipoModified = true;
      this.codTipoModified = true;
    
   }






   /**
    * Inserts the object in the current connection.
    * @param _connection Connection to the database.
    * @return Always true; errors are thrown.
    * @throws SQLException If there is a database access error.
    */
   public boolean insert(Connection _connection) throws SQLException {
      StringBuffer strColumns = new StringBuffer(110);
      StringBuffer strValues = new StringBuffer(24);
      char cFirstTime = ' ';

    
      if (!this.fecHorActModified)
         this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

      if (nTipoContratoModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');   
         strColumns.append("N_TIPO_CONTRATO");
         strColumns.append('"'); 
         strValues.append(cFirstTime);
         strValues.append('?');   
         cFirstTime = ',';
      }
      
      if (nUsuarioModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');   
         strColumns.append("N_USUARIO");
         strColumns.append('"'); 
         strValues.append(cFirstTime);
         strValues.append('?');   
         cFirstTime = ',';
      }
      
      if (fecHorActModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');   
         strColumns.append("FEC_HOR_ACT");
         strColumns.append('"'); 
         strValues.append(cFirstTime);
         strValues.append('?');   
         cFirstTime = ',';
      }
      
      if (contratoModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');   
         strColumns.append("CONTRATO");
         strColumns.append('"'); 
         strValues.append(cFirstTime);
         strValues.append('?');   
         cFirstTime = ',';
      }
      
      if (codPretipoModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');   
         strColumns.append("COD_PRETIPO");
         strColumns.append('"'); 
         strValues.append(cFirstTime);
         strValues.append('?');   
         cFirstTime = ',';
      }
      
      if (desPretipoModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');   
         strColumns.append("DES_PRETIPO");
         strColumns.append('"'); 
         strValues.append(cFirstTime);
         strValues.append('?');   
         cFirstTime = ',';
      }
      
      if (codTipoModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');   
         strColumns.append("COD_TIPO");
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
    
      StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENCMB_TIPOS_CONTRATOS("); 
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");
      
      PreparedStatement ps = null;
      int iIndex = 1;
      
      try {
         ps = _connection.prepareStatement(strSentence.toString());
         
         if (nTipoContratoModified) {
            if (nTipoContratoNull)
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
               ps.setLong(iIndex, nTipoContrato);
            iIndex++;
         }

         if (nUsuarioModified) {
            if (nUsuarioNull)
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
               ps.setLong(iIndex, nUsuario);
            iIndex++;
         }

         if (fecHorActModified) {
            if (fecHorActNull)
               ps.setNull(iIndex, java.sql.Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
            iIndex++;
         }

         if (contratoModified) {
            if (contratoNull)
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               ps.setString(iIndex, contrato);
            iIndex++;
         }

         if (codPretipoModified) {
            if (codPretipoNull)
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               ps.setString(iIndex, codPretipo);
            iIndex++;
         }

         if (desPretipoModified) {
            if (desPretipoNull)
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               ps.setString(iIndex, desPretipo);
            iIndex++;
         }

         if (codTipoModified) {
            if (codTipoNull)
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               ps.setString(iIndex, codTipo);
            iIndex++;
         }
         

         
         ps.setLong(iIndex, 1);
         setOptimistLock(1);
         
         ps.executeUpdate();
      } finally {
         if (ps != null)
            ps.close();
      }

      resetModifiedFlags();
      return true;
   }





   /**
    * Inserts the object in the current connection (insert all the columns).
    * @param _connection Connection to the database.
    * @return Always true; errors are thrown.
    * @throws SQLException If there is a database access error.
    */
   public boolean insertAll(Connection _connection) throws SQLException {
      PreparedStatement ps = null;
      int iIndex = 1;
      
      try {
         ps =_connection.prepareStatement(SQL_INSERT_ALL);
         

         if (nTipoContratoNull)
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex, nTipoContrato);
         iIndex++;

         if (nUsuarioNull)
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex, nUsuario);
         iIndex++;

         if (fecHorActNull)
            ps.setNull(iIndex, java.sql.Types.DATE);
         else
            ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
         iIndex++;

         if (contratoNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, contrato);
         iIndex++;

         if (codPretipoNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, codPretipo);
         iIndex++;

         if (desPretipoNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, desPretipo);
         iIndex++;

         if (codTipoNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, codTipo);
         iIndex++;
         

         
         ps.setLong(iIndex, 1);
         setOptimistLock(1);
         
         ps.executeUpdate();
      } finally {
         if (ps != null)
            ps.close();
      }

      resetModifiedFlags();
      return true;
   }





   /**
    * Updates the object in the database.
    * @param _connection Connection to the database.
    * @return Always true; errors are thrown.
    * @throws SQLException If there is a database access error.
    * @throws GcgcCorruptedRegisterException If the register being updated or deleted has been modified.
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      StringBuffer strSet = new StringBuffer(126);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1;
      

    
      if (!fecHorActModified)
         setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
      
      if (nTipoContratoModified) {
         strSet.append(cFirstTime);
         strSet.append("N_TIPO_CONTRATO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      
      if (nUsuarioModified) {
         strSet.append(cFirstTime);
         strSet.append("N_USUARIO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      
      if (fecHorActModified) {
         strSet.append(cFirstTime);
         strSet.append("FEC_HOR_ACT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      
      if (contratoModified) {
         strSet.append(cFirstTime);
         strSet.append("CONTRATO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      
      if (codPretipoModified) {
         strSet.append(cFirstTime);
         strSet.append("COD_PRETIPO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      
      if (desPretipoModified) {
         strSet.append(cFirstTime);
         strSet.append("DES_PRETIPO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      
      if (codTipoModified) {
         strSet.append(cFirstTime);
         strSet.append("COD_TIPO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      

    
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
      
      if (hasColumnToUpdate) {
         StringBuffer strSentence = new StringBuffer(78 + strSet.length());
         strSentence.append("UPDATE CENCMB_TIPOS_CONTRATOS SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE N_TIPO_CONTRATO=?");
         strSentence.append(" AND OPTIMIST_LOCK=?");
         
         PreparedStatement psUpdate = null;
         int iIndex = 1;
         
         try {  
            psUpdate = _connection.prepareStatement(strSentence.toString()); 
            
            if (nTipoContratoModified) {
               if (nTipoContratoNull)
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, nTipoContrato);
               iIndex++;
            }
   
            if (nUsuarioModified) {
               if (nUsuarioNull)
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, nUsuario);
               iIndex++;
            }
   
            if (fecHorActModified) {
               if (fecHorActNull)
                  psUpdate.setNull(iIndex, java.sql.Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
               iIndex++;
            }
   
            if (contratoModified) {
               if (contratoNull)
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, contrato);
               iIndex++;
            }
   
            if (codPretipoModified) {
               if (codPretipoNull)
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, codPretipo);
               iIndex++;
            }
   
            if (desPretipoModified) {
               if (desPretipoNull)
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, desPretipo);
               iIndex++;
            }
   
            if (codTipoModified) {
               if (codTipoNull)
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, codTipo);
               iIndex++;
            }
            

            
            if (optimistLock < 99)
               lNextOptimistLock = optimistLock + 1;
            else
               lNextOptimistLock = 1;
            
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
   
                              
            psUpdate.setLong(iIndex, nTipoContrato);
            iIndex++;

            
            psUpdate.setLong(iIndex, optimistLock);

            if (psUpdate.executeUpdate() == 0)
               throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_TIPOS_CONTRATOS");
         } finally {
            if (psUpdate != null)
               psUpdate.close();
         }
         

         this.setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      }
      
      return true;
   }

   /**
    * Deletes the object from the database.
    * @param _connection Connection to the database.
    * @return Always true; errors are thrown.
    * @throws SQLException If there is a database access error.
    * @throws GcgcCorruptedRegisterException If the register being deleted has been modified.
    */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      PreparedStatement ps = null;
      int iIndex = 1;
      
      try {
         ps = _connection.prepareStatement(SQL_DELETE);

         
         ps.setLong(iIndex, nTipoContrato);
         iIndex++;

         
         ps.setLong(iIndex, optimistLock);
         
         if (ps.executeUpdate() == 0)
            throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_TIPOS_CONTRATOS");
      } finally {
         if (ps != null)
            ps.close();
      }

      setModifiedFlags();
      return true;
   }

   /**
    * Retrieve the information from the database
    * @param _connection Connection to the database.
    * @param _nTipoContrato Id. Tipo Contrato
    * @return The CencmbTiposContratos read from the database 
    * or null if the register was not found. 
    * @throws SQLException If there is a database access error.
    */
   public static CencmbTiposContratos read(Connection _connection, long _nTipoContrato) throws SQLException {
      CencmbTiposContratos refCencmbTiposContratos = new CencmbTiposContratos();
      PreparedStatement ps = null;   
      int iIndex = 1;

      ps = _connection.prepareStatement(SQL_READ);

      
      ps.setLong(iIndex, _nTipoContrato);
      iIndex++;
      
      ResultSet rs = ps.executeQuery();
      
      if (rs.next())
         refCencmbTiposContratos.loadResultSet(rs);
      else
         refCencmbTiposContratos = null;
      
      ps.close();
      
      return refCencmbTiposContratos;
   }

   /**
    * Loads the object attributes from the database results.
    * @param _rs Database results.
    * @throws SQLException If there is a database access error.
    */
   public void loadResultSet(ResultSet _rs) throws SQLException {
    
      this.nTipoContrato = _rs.getLong("N_TIPO_CONTRATO");
      this.nTipoContratoNull = _rs.wasNull();
   
      this.nUsuario = _rs.getLong("N_USUARIO");
      this.nUsuarioNull = _rs.wasNull();
   
      if (_rs.getDate("FEC_HOR_ACT") != null)
         this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
      else
         this.fecHorAct = null;
      this.fecHorActNull = _rs.wasNull();
   
      this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
      this.optimistLockNull = _rs.wasNull();
   
      this.contrato = _rs.getString("CONTRATO");
      this.contratoNull = _rs.wasNull();
   
      this.codPretipo = _rs.getString("COD_PRETIPO");
      this.codPretipoNull = _rs.wasNull();
   
      this.desPretipo = _rs.getString("DES_PRETIPO");
      this.desPretipoNull = _rs.wasNull();
   
      this.codTipo = _rs.getString("COD_TIPO");
      this.codTipoNull = _rs.wasNull();
   
      
      resetModifiedFlags();
   }

   /**
    * Retrieve the information from the database
    * @param _connection Connection to the database.
    * @param _where SQL 'Where' statement.
    * @param _sort SQL 'Order by' statement.
    * @return The vector of CencmbTiposContratos read from the database.
    * @throws SQLException If there is a database access error.
    */
   public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
      String query = "SELECT * FROM CENCMB_TIPOS_CONTRATOS ";
      
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
         
      if (_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";
         
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      
      Vector myCencmbTiposContratoses = new Vector();
      
      while (ls_rs.next()) {
         CencmbTiposContratos myCencmbTiposContratos = new CencmbTiposContratos();
         myCencmbTiposContratos.loadResultSet(ls_rs);
         myCencmbTiposContratoses.addElement(myCencmbTiposContratos);
      }
      
      ls_rs.close();
      myStatement.close();
      
      return myCencmbTiposContratoses;
   }

   /**
    * Retrieve the information from the database
    * @param _connection Connection to the database.
    * @param _where SQL 'Where' statement.
    * @param _sort SQL 'Order by' statement.
    * @return The ISQLIterator to manipulate the results. 
    * @throws SQLException If there is a database access error.
    */
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
      String query = "SELECT * FROM CENCMB_TIPOS_CONTRATOS ";
      
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
          
      if (_sort != null && _sort.trim().length() > 0)
         query += " ORDER BY " + _sort + " ";
         
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ISQLIterator itCencmbTiposContratoses = new SQLIterator(ls_rs);
      
      return itCencmbTiposContratoses;
   }

   /**
    * Get the register count depending of the criteria given.
    * @param _connection Connection to the database.
    * @param _where SQL 'Where' statement.
    * @return The register count depending of the criteria given.
    * @throws SQLException If there is a database access error.
    */
   public static long countByCriteria(Connection _connection, String _where) throws SQLException {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_TIPOS_CONTRATOS ";
      
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
      
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      
      ls_rs.close();
      myStatement.close();
      
      return ll_recordCount;
   }

   /**
    * Get the sum of a numeric column, depending of the criteria given.
    * @param _connection Connection to the database.
    * @param _where SQL 'Where' statement.
    * @param _columnName The column name.
    * @return The sumatory of a column, depending of the criteria given.
    * @throws SQLException If there is a database access error.
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_TIPOS_CONTRATOS ";
   
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
         
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      
      ls_rs.close();
      myStatement.close();
      
      return ld_sumatory;
   }

   /**
    * Get the result of a function over a column, depending of the criteria given.
    * @param _connection Connection to the database.
    * @param _where SQL 'Where' statement.
    * @param _columnName The column name.
    * @param _function The function name.
    * @return The result of a function over a column, depending of the criteria given.
    * @throws SQLException If there is a database access error.
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
      String query = "SELECT "+ _function +"(" + _columnName + ") AS CALCULATION FROM CENCMB_TIPOS_CONTRATOS ";
   
      if (_where != null && _where.trim().length() > 0)
         query += "WHERE " + _where + " ";
         
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      
      Object obj_result = null;
      if(ls_rs.next()) {
         obj_result = ls_rs.getObject("CALCULATION");
         
         if (obj_result instanceof BigDecimal) {
            obj_result = new Double(((BigDecimal)obj_result).doubleValue());
         } else if (obj_result instanceof Timestamp) {
            obj_result = new Date(((Timestamp)obj_result).getTime());
         }
      }
      
      ls_rs.close();
      myStatement.close();
      
      return obj_result;
   }

   /**
    * Get the maximum of a column depending of the criteria given.
    * @param _connection Connection to the database.
    * @param _where SQL 'Where' statement.
    * @param _columnName The column name.
    * @return An Object with the result of maximum of the column depending of the criteria given.
    * @throws SQLException If there is a database access error.
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   /**
    * Get the minimum of a column depending of the criteria given.
    * @param _connection Connection to the database.
    * @param _where SQL 'Where' statement.
    * @param _columnName The column name.
    * @return An Object with the result of minimum of the column depending of the criteria given.
    * @throws SQLException If there is a database access error.
    */
   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }





   /**
    * Update the value of the primary keys with a new value.
    * @param _connection Connection to the database.
    * @throws SQLException If there is a database access error.
    */
   public void newId(Connection _connection) throws SQLException {
      this.setNTipoContrato(SequenceGeneratorManager.getInstance().getDefaultGenerator()
       .getSequence("CENCMB_SEQ_TIPOS_CONTRATOS", this.getClass().getName(), _connection));
   
   }

   /**
    * Update the value of the primary keys with a new value.
    * @throws SQLException If there is a database access error.
    */
   public void newId() throws SQLException {
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      
      try {
         conn = refPool.getConnection();
         newId(conn);
      } finally {
         if (conn != null)
            refPool.freeConnection(conn);
      }
   }





   /**
    * Access and iterator to the search results. The method search returns
    * a Vector with the results, but if this Vector is big it can be heavy
    * for the memory, so it worth to traverse the result using an iterator. 
    */
   protected static class SQLIterator implements ISQLIterator {
   
      ResultSet rs;
      boolean ne;
      
      /**
       * Constructor. Prepare a class to access SQL Iterator.
       * @param _rs ResultSet with the select results.
       * @throws SQLException If there is a database access error.
       */
      public SQLIterator(ResultSet _rs) throws SQLException {
         rs = _rs;
         ne = rs.next();
      }
   
      /**
       * Returns True if there are next records on the query.
       * @return True if there are next records on the query otherwise return false.
       * @throws SQLException If there is a database access error.
       */
      public boolean hasNext() throws SQLException {
         return ne;
      }
   
      /**
       * Retorna el proximo objeto. 
       * Si no hay objeto siguiente, lanza NoSuchElementException
       * @return The next CencmbTiposContratos in the register list.
       * @throws SQLException If there is a database access error.
       */
      public Object next() throws SQLException  {
         if (hasNext()) {
            CencmbTiposContratos myCencmbTiposContratos = new CencmbTiposContratos();
            myCencmbTiposContratos.loadResultSet(rs);
            ne = rs.next();
            return myCencmbTiposContratos;
         } else {
            throw new NoSuchElementException();
         }
      }
   
      /**
       * Closes the ResultSet et al.
       * @throws SQLException If there is a database access error.
       */
      public void close() throws SQLException {
         // The statement must be fetched before the ResultSet is closed
         Statement statement = rs.getStatement();
         rs.close();
         statement.close();
      }
   }

}
