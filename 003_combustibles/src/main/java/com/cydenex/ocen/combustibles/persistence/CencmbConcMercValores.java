package com.cydenex.ocen.combustibles.persistence;

import isf.db.Pool;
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
import java.util.Vector;

/**
* Class to represent the information in the table CENCMB_CONC_MERC_VALORES.
*/
public class CencmbConcMercValores
{

   /**
    * N_CONC_MERC_VALORES
    */
   private long nConcMercValores;

   /**
    * true if the value is null, false if it has any value
    */
   private boolean nConcMercValoresNull = true;

   /**
    * true if the field has been setted
    */
   private boolean nConcMercValoresModified = false;

   /**
    * N_USUARIO
    */
   private long nUsuario;

   /**
    * true if the value is null, false if it has any value
    */
   private boolean nUsuarioNull = true;

   /**
    * true if the field has been setted
    */
   private boolean nUsuarioModified = false;

   /**
    * FEC_HOR_ACT
    */
   private Date fecHorAct;

   /**
    * true if the value is null, false if it has any value
    */
   private boolean fecHorActNull = true;

   /**
    * true if the field has been setted
    */
   private boolean fecHorActModified = false;

   /**
    * OPTIMIST_LOCK
    */
   private long optimistLock;

   /**
    * true if the value is null, false if it has any value
    */
   private boolean optimistLockNull = true;

   /**
    * true if the field has been setted
    */
   private boolean optimistLockModified = false;

   /**
    * N_CONCEPTO
    */
   private long nConcepto;

   /**
    * true if the value is null, false if it has any value
    */
   private boolean nConceptoNull = true;

   /**
    * true if the field has been setted
    */
   private boolean nConceptoModified = false;

   /**
    * FEC_CONCEPTO
    */
   private Date fecConcepto;

   /**
    * true if the value is null, false if it has any value
    */
   private boolean fecConceptoNull = true;

   /**
    * true if the field has been setted
    */
   private boolean fecConceptoModified = false;

   /**
    * COD_CARACTER_INFO
    */
   private String codCaracterInfo;

   /**
    * true if the value is null, false if it has any value
    */
   private boolean codCaracterInfoNull = true;

   /**
    * true if the field has been setted
    */
   private boolean codCaracterInfoModified = false;

   /**
    * VALOR
    */
   private double valor;

   /**
    * true if the value is null, false if it has any value
    */
   private boolean valorNull = true;

   /**
    * true if the field has been setted
    */
   private boolean valorModified = false;

   /**
    * COMENTARIO
    */
   private String comentario;

   /**
    * true if the value is null, false if it has any value
    */
   private boolean comentarioNull = true;

   /**
    * true if the field has been setted
    */
   private boolean comentarioModified = false;

   /**
    * Gets the value of the field nConcMercValores
    *
    * @return the value of the field nConcMercValores
    */
   public long getNConcMercValores() {
      return nConcMercValores;
   }

   /**
    * Sets the value to the field nConcMercValores
    *
    * @param _nConcMercValores  the value of the field
    */
   public void setNConcMercValores(long _nConcMercValores) {
      nConcMercValores = _nConcMercValores;
      nConcMercValoresModified = true;
      nConcMercValoresNull = false; 
   }

   /**
    * Set the field nConcMercValores to null
    */
   public void setNullNConcMercValores() {
      nConcMercValores = 0; 
      nConcMercValoresModified = true;
      nConcMercValoresNull = true;
   }

   /**
    * Sums all the values of the field nConcMercValores of the rows that fulfill the given criteria
    * @return the sum of all the values of the field nConcMercValores of the rows that fulfill the given criteria
    * @param _connection Connection of the database
    * @param _where Filter to select the rows of the table
    * @throws SQLException If there is any error while accessing the database
    */
   public static double sumNConcMercValores(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "N_CONC_MERC_VALORES");
   }

   /**
    * Says if the field nConcMercValores is null
    * @return true if the value is null, false if it has any value
    */
   public boolean isNullNConcMercValores() {
      return nConcMercValoresNull;
   }

   /**
    * Gets the value of the field nUsuario
    *
    * @return the value of the field nUsuario
    */
   public long getNUsuario() {
      return nUsuario;
   }

   /**
    * Sets the value to the field nUsuario
    *
    * @param _nUsuario  the value of the field
    */
   public void setNUsuario(long _nUsuario) {
      nUsuario = _nUsuario;
      nUsuarioModified = true;
      nUsuarioNull = false; 
   }

   /**
    * Set the field nUsuario to null
    */
   public void setNullNUsuario() {
      nUsuario = 0; 
      nUsuarioModified = true;
      nUsuarioNull = true;
   }

   /**
    * Sums all the values of the field nUsuario of the rows that fulfill the given criteria
    * @return the sum of all the values of the field nUsuario of the rows that fulfill the given criteria
    * @param _connection Connection of the database
    * @param _where Filter to select the rows of the table
    * @throws SQLException If there is any error while accessing the database
    */
   public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "N_USUARIO");
   }

   /**
    * Says if the field nUsuario is null
    * @return true if the value is null, false if it has any value
    */
   public boolean isNullNUsuario() {
      return nUsuarioNull;
   }

   /**
    * Gets the value of the field fecHorAct
    *
    * @return the value of the field fecHorAct
    */
   public Date getFecHorAct() {
      return fecHorAct;
   }

   /**
    * Sets the value to the field fecHorAct
    *
    * @param _fecHorAct  the value of the field
    */
   public void setFecHorAct(Date _fecHorAct) {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = fecHorAct == null; 
   }

   /**
    * Sets the value to the field fecHorAct with time included
    *
    * @param _fecHorAct  the value of the field
    */
   public void setFecHorActExtended(Date _fecHorAct) {
      fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = fecHorAct == null; 
   }

   /**
    * Set the field fecHorAct to null
    */
   public void setNullFecHorAct() {
      fecHorAct = null; 
      fecHorActModified = true;
      fecHorActNull = true;
   }

   /**
    * Says if the field fecHorAct is null
    * @return true if the value is null, false if it has any value
    */
   public boolean isNullFecHorAct() {
      return fecHorActNull;
   }

   /**
    * Gets the value of the field optimistLock
    *
    * @return the value of the field optimistLock
    */
   public long getOptimistLock() {
      return optimistLock;
   }

   /**
    * Sets the value to the field optimistLock
    *
    * @param _optimistLock  the value of the field
    */
   public void setOptimistLock(long _optimistLock) {
      optimistLock = _optimistLock;
      optimistLockModified = true;
      optimistLockNull = false; 
   }

   /**
    * Set the field optimistLock to null
    */
   public void setNullOptimistLock() {
      optimistLock = 0; 
      optimistLockModified = true;
      optimistLockNull = true;
   }

   /**
    * Sums all the values of the field optimistLock of the rows that fulfill the given criteria
    * @return the sum of all the values of the field optimistLock of the rows that fulfill the given criteria
    * @param _connection Connection of the database
    * @param _where Filter to select the rows of the table
    * @throws SQLException If there is any error while accessing the database
    */
   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }

   /**
    * Says if the field optimistLock is null
    * @return true if the value is null, false if it has any value
    */
   public boolean isNullOptimistLock() {
      return optimistLockNull;
   }

   /**
    * Gets the value of the field nConcepto
    *
    * @return the value of the field nConcepto
    */
   public long getNConcepto() {
      return nConcepto;
   }

   /**
    * Sets the value to the field nConcepto
    *
    * @param _nConcepto  the value of the field
    */
   public void setNConcepto(long _nConcepto) {
      nConcepto = _nConcepto;
      nConceptoModified = true;
      nConceptoNull = false; 
   }

   /**
    * Set the field nConcepto to null
    */
   public void setNullNConcepto() {
      nConcepto = 0; 
      nConceptoModified = true;
      nConceptoNull = true;
   }

   /**
    * Sums all the values of the field nConcepto of the rows that fulfill the given criteria
    * @return the sum of all the values of the field nConcepto of the rows that fulfill the given criteria
    * @param _connection Connection of the database
    * @param _where Filter to select the rows of the table
    * @throws SQLException If there is any error while accessing the database
    */
   public static double sumNConcepto(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "N_CONCEPTO");
   }

   /**
    * Says if the field nConcepto is null
    * @return true if the value is null, false if it has any value
    */
   public boolean isNullNConcepto() {
      return nConceptoNull;
   }

   /**
    * Gets the value of the field fecConcepto
    *
    * @return the value of the field fecConcepto
    */
   public Date getFecConcepto() {
      return fecConcepto;
   }

   /**
    * Sets the value to the field fecConcepto
    *
    * @param _fecConcepto  the value of the field
    */
   public void setFecConcepto(Date _fecConcepto) {
      fecConcepto = SQLLanguageHelper.simpleDateWithoutTime(_fecConcepto);
      fecConceptoModified = true;
      fecConceptoNull = fecConcepto == null; 
   }

   /**
    * Sets the value to the field fecConcepto with time included
    *
    * @param _fecConcepto  the value of the field
    */
   public void setFecConceptoExtended(Date _fecConcepto) {
      fecConcepto = _fecConcepto;
      fecConceptoModified = true;
      fecConceptoNull = fecConcepto == null; 
   }

   /**
    * Set the field fecConcepto to null
    */
   public void setNullFecConcepto() {
      fecConcepto = null; 
      fecConceptoModified = true;
      fecConceptoNull = true;
   }

   /**
    * Says if the field fecConcepto is null
    * @return true if the value is null, false if it has any value
    */
   public boolean isNullFecConcepto() {
      return fecConceptoNull;
   }

   /**
    * Gets the value of the field codCaracterInfo
    *
    * @return the value of the field codCaracterInfo
    */
   public String getCodCaracterInfo() {
      if(codCaracterInfo==null) 
         return "";
      if(codCaracterInfo.equals("null")) 
         return "";
      return codCaracterInfo;
   }

   /**
    * Sets the value to the field codCaracterInfo
    *
    * @param _codCaracterInfo  the value of the field
    */
   public void setCodCaracterInfo(String _codCaracterInfo) {
      codCaracterInfo = _codCaracterInfo;
      codCaracterInfoModified = true;
      codCaracterInfoNull = codCaracterInfo == null; 
   }

   /**
    * Set the field codCaracterInfo to null
    */
   public void setNullCodCaracterInfo() {
      codCaracterInfo = null; 
      codCaracterInfoModified = true;
      codCaracterInfoNull = true;
   }

   /**
    * Says if the field codCaracterInfo is null
    * @return true if the value is null, false if it has any value
    */
   public boolean isNullCodCaracterInfo() {
      return codCaracterInfoNull;
   }

   /**
    * Gets the value of the field valor
    *
    * @return the value of the field valor
    */
   public double getValor() {
      return valor;
   }

   /**
    * Sets the value to the field valor
    *
    * @param _valor  the value of the field
    */
   public void setValor(double _valor) {
      valor = _valor;
      valorModified = true;
      valorNull = false; 
   }

   /**
    * Set the field valor to null
    */
   public void setNullValor() {
      valor = 0; 
      valorModified = true;
      valorNull = true;
   }

   /**
    * Sums all the values of the field valor of the rows that fulfill the given criteria
    * @return the sum of all the values of the field valor of the rows that fulfill the given criteria
    * @param _connection Connection of the database
    * @param _where Filter to select the rows of the table
    * @throws SQLException If there is any error while accessing the database
    */
   public static double sumValor(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "VALOR");
   }

   /**
    * Says if the field valor is null
    * @return true if the value is null, false if it has any value
    */
   public boolean isNullValor() {
      return valorNull;
   }

   /**
    * Gets the value of the field comentario
    *
    * @return the value of the field comentario
    */
   public String getComentario() {
      if(comentario==null) 
         return "";
      if(comentario.equals("null")) 
         return "";
      return comentario;
   }

   /**
    * Sets the value to the field comentario
    *
    * @param _comentario  the value of the field
    */
   public void setComentario(String _comentario) {
      comentario = _comentario;
      comentarioModified = true;
      comentarioNull = comentario == null; 
   }

   /**
    * Set the field comentario to null
    */
   public void setNullComentario() {
      comentario = null; 
      comentarioModified = true;
      comentarioNull = true;
   }

   /**
    * Says if the field comentario is null
    * @return true if the value is null, false if it has any value
    */
   public boolean isNullComentario() {
      return comentarioNull;
   }

   /**
    * Creates a copy of the current object
    *
    * @return object copyed
    */
   public CencmbConcMercValores copy() {
      CencmbConcMercValores newObj = new CencmbConcMercValores();

      if(this.nConcMercValoresNull)
         newObj.setNullNConcMercValores();
      else
         newObj.setNConcMercValores(this.getNConcMercValores());

      if(this.nUsuarioNull)
         newObj.setNullNUsuario();
      else
         newObj.setNUsuario(this.getNUsuario());

      if(this.fecHorActNull)
         newObj.setNullFecHorAct();
      else
         newObj.setFecHorAct(this.getFecHorAct());

      if(this.optimistLockNull)
         newObj.setNullOptimistLock();
      else
         newObj.setOptimistLock(this.getOptimistLock());

      if(this.nConceptoNull)
         newObj.setNullNConcepto();
      else
         newObj.setNConcepto(this.getNConcepto());

      if(this.fecConceptoNull)
         newObj.setNullFecConcepto();
      else
         newObj.setFecConcepto(this.getFecConcepto());

      if(this.codCaracterInfoNull)
         newObj.setNullCodCaracterInfo();
      else
         newObj.setCodCaracterInfo(this.getCodCaracterInfo());

      if(this.valorNull)
         newObj.setNullValor();
      else
         newObj.setValor(this.getValor());

      if(this.comentarioNull)
         newObj.setNullComentario();
      else
         newObj.setComentario(this.getComentario());

      return newObj;
   }

   /**
    * Set all modified flags to false value.
    */
   protected void resetModifiedFlags() {
      nConcMercValoresModified = false;
      nUsuarioModified = false;
      fecHorActModified = false;
      optimistLockModified = false;
      nConceptoModified = false;
      fecConceptoModified = false;
      codCaracterInfoModified = false;
      valorModified = false;
      comentarioModified = false;
   }

   /**
    * Set all modified flags to true value.
    */
   protected void setModifiedFlags() {
      nConcMercValoresModified = true;
      nUsuarioModified = true;
      fecHorActModified = true;
      optimistLockModified = true;
      nConceptoModified = true;
      fecConceptoModified = true;
      codCaracterInfoModified = true;
      valorModified = true;
      comentarioModified = true;
   }

   /**
    * Saves the current values in the table
    * @return  true for successfully operation, false otherwise
    * @param _connection Connection of the database
    * @throws  SQLException If there is any error while accessing the database
    */
   public boolean insert(Connection _connection) throws SQLException {
      StringBuffer strColumns = new StringBuffer(133);
      StringBuffer strValues = new StringBuffer(27);
      char cFirstTime = ' ';

      if(nConcMercValoresModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_CONC_MERC_VALORES");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nUsuarioModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_USUARIO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fecHorActModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_HOR_ACT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(nConceptoModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("N_CONCEPTO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(fecConceptoModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_CONCEPTO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(codCaracterInfoModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_CARACTER_INFO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(valorModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("VALOR");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if(comentarioModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COMENTARIO");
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

      StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENCMB_CONC_MERC_VALORES(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");
   
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement(strSentence.toString());

         if(nConcMercValoresModified) {
            if(nConcMercValoresNull)
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
               ps.setLong(iIndex, this.nConcMercValores);
            iIndex++;
         }
         if(nUsuarioModified) {
            if(nUsuarioNull)
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
               ps.setLong(iIndex, this.nUsuario);
            iIndex++;
         }
         if(fecHorActModified) {
            if(fecHorActNull)
               ps.setNull(iIndex, java.sql.Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
            iIndex++;
         }
         if(nConceptoModified) {
            if(nConceptoNull)
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            else
               ps.setLong(iIndex, this.nConcepto);
            iIndex++;
         }
         if(fecConceptoModified) {
            if(fecConceptoNull)
               ps.setNull(iIndex, java.sql.Types.DATE);
            else
               ps.setTimestamp(iIndex, new Timestamp(this.fecConcepto.getTime()));
            iIndex++;
         }
         if(codCaracterInfoModified) {
            if(codCaracterInfoNull)
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               ps.setString(iIndex, this.codCaracterInfo);
            iIndex++;
         }
         if(valorModified) {
            if(valorNull)
               ps.setNull(iIndex, java.sql.Types.DOUBLE);
            else
               ps.setDouble(iIndex, this.valor);
            iIndex++;
         }
         if(comentarioModified) {
            if(comentarioNull)
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               ps.setString(iIndex, this.comentario);
            iIndex++;
         }

         ps.setLong(iIndex, 1);
         this.setOptimistLock(1);

         ps.executeUpdate();
      }
      finally {
         if(ps!=null)
            ps.close();
      }
      this.resetModifiedFlags();
      return true;
   }

   /**
    * Saves all the column value in the table
    * @return  true for successfully operation, false otherwise
    * @param _connection Connection of the database
    * @throws  SQLException If there is any error while accessing the database
    */
   public boolean insertAll(Connection _connection) throws SQLException {
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement("INSERT INTO CENCMB_CONC_MERC_VALORES(N_CONC_MERC_VALORES,N_USUARIO,FEC_HOR_ACT,N_CONCEPTO,FEC_CONCEPTO,COD_CARACTER_INFO,VALOR,COMENTARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)");
         if(nConcMercValoresNull)
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex, this.nConcMercValores);
         iIndex++;

         if(nUsuarioNull)
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex, this.nUsuario);
         iIndex++;

         if(fecHorActNull)
            ps.setNull(iIndex, java.sql.Types.DATE);
         else
            ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
         iIndex++;

         if(nConceptoNull)
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex, this.nConcepto);
         iIndex++;

         if(fecConceptoNull)
            ps.setNull(iIndex, java.sql.Types.DATE);
         else
            ps.setTimestamp(iIndex, new Timestamp(this.fecConcepto.getTime()));
         iIndex++;

         if(codCaracterInfoNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, this.codCaracterInfo);
         iIndex++;

         if(valorNull)
            ps.setNull(iIndex, java.sql.Types.DOUBLE);
         else
            ps.setDouble(iIndex, this.valor);
         iIndex++;

         if(comentarioNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, this.comentario);
         iIndex++;

         ps.setLong(iIndex, 1);
         this.setOptimistLock(1);

         ps.executeUpdate();
      }
      finally {
         if(ps!=null)
            ps.close();
      }
      this.resetModifiedFlags();
      return true;
   }

   /**
    * Updated the table with the new values
    * @return  true for successfully operation, false otherwise
    * @param _connection Connection of the database
    * @throws  SQLException If there is any error while accessing the database
    * @throws  GcgcCorruptedRegisterException if no rows updated in table
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
   
      StringBuffer strSet = new StringBuffer(151);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1;

      if(nConcMercValoresModified) {
         strSet.append(cFirstTime);
         strSet.append("N_CONC_MERC_VALORES");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if(nUsuarioModified) {
         strSet.append(cFirstTime);
         strSet.append("N_USUARIO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if(fecHorActModified) {
         strSet.append(cFirstTime);
         strSet.append("FEC_HOR_ACT");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if(nConceptoModified) {
         strSet.append(cFirstTime);
         strSet.append("N_CONCEPTO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if(fecConceptoModified) {
         strSet.append(cFirstTime);
         strSet.append("FEC_CONCEPTO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if(codCaracterInfoModified) {
         strSet.append(cFirstTime);
         strSet.append("COD_CARACTER_INFO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if(valorModified) {
         strSet.append(cFirstTime);
         strSet.append("VALOR");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if(comentarioModified) {
         strSet.append(cFirstTime);
         strSet.append("COMENTARIO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }

      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");

      if(hasColumnToUpdate) {

         StringBuffer strSentence = new StringBuffer(84 + strSet.length());
         strSentence.append("UPDATE CENCMB_CONC_MERC_VALORES SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE N_CONC_MERC_VALORES=? AND OPTIMIST_LOCK=?");

         PreparedStatement psUpdate = null;
         int iIndex = 1;

         try {
            psUpdate = _connection.prepareStatement(strSentence.toString());

            if(nConcMercValoresModified) {
               if(nConcMercValoresNull)
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, this.nConcMercValores);
               iIndex++;
            }
            if(nUsuarioModified) {
               if(nUsuarioNull)
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, this.nUsuario);
               iIndex++;
            }
            if(fecHorActModified) {
               if(fecHorActNull)
                  psUpdate.setNull(iIndex, java.sql.Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
               iIndex++;
            }
            if(nConceptoModified) {
               if(nConceptoNull)
                  psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex, this.nConcepto);
               iIndex++;
            }
            if(fecConceptoModified) {
               if(fecConceptoNull)
                  psUpdate.setNull(iIndex, java.sql.Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex, new Timestamp(this.fecConcepto.getTime()));
               iIndex++;
            }
            if(codCaracterInfoModified) {
               if(codCaracterInfoNull)
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, this.codCaracterInfo);
               iIndex++;
            }
            if(valorModified) {
               if(valorNull)
                  psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
               else
                  psUpdate.setDouble(iIndex, this.valor);
               iIndex++;
            }
            if(comentarioModified) {
               if(comentarioNull)
                  psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
               else
                  psUpdate.setString(iIndex, this.comentario);
               iIndex++;
            }

            if(this.optimistLock<99)
               lNextOptimistLock = this.optimistLock + 1;
            else
               lNextOptimistLock = 1;

            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            psUpdate.setLong(iIndex, this.nConcMercValores);
            iIndex++;
            psUpdate.setLong(iIndex, this.optimistLock);

            if(psUpdate.executeUpdate()==0)
               throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONC_MERC_VALORES");

         }
         finally {
            if(psUpdate!=null)
               psUpdate.close();
         }
         this.setOptimistLock(lNextOptimistLock);
         this.resetModifiedFlags();
      }
      return true;
   }

   /**
    * Delete the values in the table that have the values of this object in the values of the index
    * @return  true for successfully operation, false otherwise
    * @param _connection Connection of the database
    * @throws  SQLException If there is any error while accessing the database
    * @throws  GcgcCorruptedRegisterException if no rows deleted in table
    */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      PreparedStatement ps = null;
      int iIndex = 1;
      try {
         ps = _connection.prepareStatement("DELETE FROM CENCMB_CONC_MERC_VALORES WHERE N_CONC_MERC_VALORES=? AND OPTIMIST_LOCK=?");
         ps.setLong(iIndex, this.nConcMercValores);
         iIndex++;
         ps.setLong(iIndex, this.optimistLock);

         if(ps.executeUpdate()==0)
            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONC_MERC_VALORES");

      }
      finally {
         if(ps!=null)
            ps.close();
      }
      this.setModifiedFlags();
      return true;
   }

   /**
    * Read the values in the table that have the values specified of the index
    * @param _connection Connection of the database
    * @throws  SQLException If there is any error while accessing the database
    * @param _nConcMercValores value of N_CONC_MERC_VALORES
    */
   public static CencmbConcMercValores read(Connection _connection, long _nConcMercValores) throws SQLException {

      CencmbConcMercValores refCencmbConcMercValores = new CencmbConcMercValores();
      PreparedStatement ps = null;
      int iIndex = 1;

      ps = _connection.prepareStatement("SELECT * FROM CENCMB_CONC_MERC_VALORES WHERE N_CONC_MERC_VALORES=?");
      ps.setLong(iIndex, _nConcMercValores);
      iIndex++;

      ResultSet rs = ps.executeQuery();
      if(rs.next()) {
         refCencmbConcMercValores.loadResultSet(rs);
      }
      else
         refCencmbConcMercValores = null;

      ps.close();

      return refCencmbConcMercValores;
   }

   /**
    * Populates this object with the current result of the ResultSet
    * @param _rs The ResultSet object
    * @throws SQLException If there is any error while accessing the ResultSet
    */
   public void loadResultSet(ResultSet _rs) throws SQLException {
      this.nConcMercValores = _rs.getLong("N_CONC_MERC_VALORES");
      this.nConcMercValoresNull = _rs.wasNull();

      this.nUsuario = _rs.getLong("N_USUARIO");
      this.nUsuarioNull = _rs.wasNull();

      if(_rs.getDate("FEC_HOR_ACT")!=null)
         this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
      else
         this.fecHorAct = null;
      this.fecHorActNull = _rs.wasNull();

      this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
      this.optimistLockNull = _rs.wasNull();

      this.nConcepto = _rs.getLong("N_CONCEPTO");
      this.nConceptoNull = _rs.wasNull();

      if(_rs.getDate("FEC_CONCEPTO")!=null)
         this.fecConcepto = new Date(_rs.getDate("FEC_CONCEPTO").getTime());
      else
         this.fecConcepto = null;
      this.fecConceptoNull = _rs.wasNull();

      this.codCaracterInfo = _rs.getString("COD_CARACTER_INFO");
      this.codCaracterInfoNull = _rs.wasNull();

      this.valor = _rs.getDouble("VALOR");
      this.valorNull = _rs.wasNull();

      this.comentario = _rs.getString("COMENTARIO");
      this.comentarioNull = _rs.wasNull();

      this.resetModifiedFlags();
   }

   /**
    * Read the values in the table that fulfil the filter and sort criteria
    * @param _connection Connection of the database
    * @throws  SQLException If there is any error while accessing the database
    * @param _where Criteria for filter the rows in the table (set to null or zero-length string for no filter)
    * @param _sort Criteria for sorting the rows in the table (set to null or zero-length string for no sort)
    * @return  a Vector where every element is an instance of CencmbConcMercValores
    */
   public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
      String query = "SELECT * FROM CENCMB_CONC_MERC_VALORES ";
   
      if(_where!=null && _where.trim().length()>0)
         query += "WHERE "+_where+" ";
         
      if(_sort!=null && _sort.trim().length()>0)
         query += " ORDER BY "+_sort+" ";

      Statement myStatement = _connection.createStatement();

      ResultSet ls_rs = myStatement.executeQuery(query);

      Vector myCencmbConcMercValoreses = new Vector();
      while(ls_rs.next()) {
         CencmbConcMercValores myCencmbConcMercValores = new CencmbConcMercValores();
         myCencmbConcMercValores.loadResultSet(ls_rs);
         myCencmbConcMercValoreses.addElement(myCencmbConcMercValores);
      }

      ls_rs.close();
      myStatement.close();

      return myCencmbConcMercValoreses;
   }

   /**
    * Read the values in the table that fulfil the filter and sort criteria
    * @param _connection Connection of the database
    * @throws  SQLException If there is any error while accessing the database
    * @param _where Criteria for filter the rows in the table (set to null or zero-length string for no filter)
    * @param _sort Criteria for sorting the rows in the table (set to null or zero-length string for no sort)
    * @see ISQLIterator#next
    * @see ISQLIterator#close
    * @return  a ISQLIterator where the "next" elements are instances of CencmbConcMercValores
    */
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
      String query = "SELECT * FROM CENCMB_CONC_MERC_VALORES ";
   
      if(_where!=null && _where.trim().length()>0)
         query += "WHERE "+_where+" ";
         
      if(_sort!=null && _sort.trim().length()>0)
         query += " ORDER BY "+_sort+" ";

      Statement myStatement = _connection.createStatement();

      ResultSet ls_rs = myStatement.executeQuery(query);

      ISQLIterator itCencmbConcMercValoreses = new CencmbConcMercValores.SQLIterator(ls_rs);
      return itCencmbConcMercValoreses;
   }

   /**
    * Count the rows in the table that fulfill the criteria
    * @param _connection Connection of the database
    * @throws  SQLException If there is any error while accessing the database
    * @param _where Criteria for filter the rows in the table (set to null or zero-length string for no filter)
    * @return  the number of rows in the table that fulfill the criteria
    */
   public static long countByCriteria(Connection _connection, String _where) throws SQLException {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONC_MERC_VALORES ";
   
      if(_where!=null && _where.trim().length()>0)
         query += "WHERE "+_where+" ";

      Statement myStatement = _connection.createStatement();

      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

      ls_rs.close();
      myStatement.close();

      return ll_recordCount;
   }

   /**
    * Executes <code>SUM(<i>ColumnName</i>)</code> in the table that fulfill the criteria
    * @param _connection Connection of the database
    * @throws  SQLException If there is any error while accessing the database
    * @param _where Criteria for filter the rows in the table (set to null or zero-length string for no filter)
    * @param _columnName The column name to do the sum.
    * @return  the sum of the type double
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENCMB_CONC_MERC_VALORES ";
   
      if(_where!=null && _where.trim().length()>0)
         query += "WHERE "+_where+" ";

      Statement myStatement = _connection.createStatement();

      ResultSet ls_rs = myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory = ls_rs.getDouble("SUMATORY");

      ls_rs.close();
      myStatement.close();

      return ld_sumatory;
   }

   /**
    * Executes the <code>function(<i>column</i>)</code> to the values in the table that fulfill the criteria
    * @param _connection Connection of the database
    * @throws  SQLException If there is any error while accessing the database
    * @param _where Criteria for filter the rows in the table (set to null or zero-length string for no filter)
    * @param _columnName The column name to do the calculation.
    * @param _function Function to apply to the table. i.e. SUM, MAX, MIN, COUNT, AVG, etc.
    * @return  the object result of the function
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
      String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENCMB_CONC_MERC_VALORES ";
   
      if(_where!=null && _where.trim().length()>0)
         query += "WHERE "+_where+" ";

      Statement myStatement = _connection.createStatement();

      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if(ls_rs.next()) {
         obj_result = ls_rs.getObject("CALCULATION");

         if(obj_result instanceof java.math.BigDecimal)
            obj_result= new Double(((java.math.BigDecimal)obj_result).doubleValue());
         else if(obj_result instanceof java.sql.Timestamp)
            obj_result= new Date(((java.sql.Timestamp)obj_result).getTime());
      }
      
      ls_rs.close();
      myStatement.close();

      return obj_result;
   }

   /**
    * Executes the <code>MAX(<i>column</i>)</code> to the values in the table that fulfill the criteria
    * @param _connection Connection of the database
    * @param _where Criteria for filter the rows in the table (set to null or zero-length string for no filter)
    * @param _columnName The column name to do the calculation.
    * @throws  SQLException If there is any error while accessing the database
    * @return the object result of the calculation
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   /**
    * Executes the <code>MIN(<i>column</i>)</code> to the values in the table that fulfill the criteria
    *
    * @param _connection Connection of the database
    * @param _where Criteria for filter the rows in the table (set to null or zero-length string for no filter)
    * @param _columnName The column name to do the calculation.
    * @throws  SQLException If there is any error while accessing the database
    * @return the object result of the calculation
    */
   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /**
    * Assign the next free value of the sequence to the NConcMercValores field in this object
    * @param _connection Connection of the database
    * @throws  SQLException If there is any error while accessing the database
    */
   public void newId(Connection _connection) throws SQLException {
      ResultSet rs = null;
      Statement st = null;
      try {
         st = _connection.createStatement();
         rs = st.executeQuery("SELECT CENCMB_SEQ_CONC_MERC_VALORES.NEXTVAL FROM DUAL");
         if(rs.next()) 
            this.setNConcMercValores(rs.getLong(1));
         rs.close();
      }
      finally {
         if(st!=null)
            st.close();
      }
   }

   /**
    * Assign the next free value of the sequence to the NConcMercValores field in this object
    * @throws  SQLException If there is any error while accessing the database
    */
   public void newId() throws SQLException {
      Pool refPool = Pool.getInstance();
      Connection conn = null;

      try {
         conn = refPool.getConnection();
         this.newId(conn);
      }
      finally {
         if(conn!=null)
         refPool.freeConnection(conn);
      }
   }

   /**
    * Iterator for the search function
    */
   protected static class SQLIterator implements ISQLIterator {

      ResultSet rs;
      boolean ne;
   
      public SQLIterator(ResultSet _rs) throws SQLException {
         rs = _rs;
         ne = rs.next();
      }

      public boolean hasNext() throws SQLException {
         return ne;
      }

      public Object next() throws SQLException {
         if(hasNext()) {
            CencmbConcMercValores myCencmbConcMercValores = new CencmbConcMercValores();
            myCencmbConcMercValores.loadResultSet(rs);
            ne = rs.next();
            return myCencmbConcMercValores;
         }
         throw new NoSuchElementException();
      }

      public void close() throws SQLException {
          rs.getStatement().close();
          rs.close();
      }
   }

   private static final String SQL_INSERT_ALL =
      "INSERT INTO CENCMB_CONC_MERC_VALORES(N_CONC_MERC_VALORES,N_USUARIO,FEC_HOR_ACT,"+
      "N_CONCEPTO,FEC_CONCEPTO,COD_CARACTER_INFO,VALOR,COMENTARIO,OPTIMIST_LOCK) "+
      "VALUES(?,?,?,?,?,?,?,?,?)";

   private static final String SQL_DELETE =
      "DELETE FROM CENCMB_CONC_MERC_VALORES WHERE N_CONC_MERC_VALORES=? AND OPTIMIST_LOCK=?";

   private static final String SQL_READ =
      "SELECT * FROM CENCMB_CONC_MERC_VALORES WHERE N_CONC_MERC_VALORES=?";

}
