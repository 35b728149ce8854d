package com.cydenex.ocen.combustibles.persistence.adm;

import isf.db.Pool;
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
* Codigos de destinatario de correo segun tipo de concepto.
*/
public class CencmbDestCorreoTConcepto {
   //=============== SQL statement definitions using java.sql.PreparedStatement ======================
   private final static String SQL_INSERT_ALL = "INSERT INTO CENCMB_DEST_CORREO_T_CONCEPTO(N_DEST_CORREO_TIPO_CONCEPTO,N_USUARIO,FEC_HORA_ACTUAL,COD_TIPO_CONCEPTO,DIR_CORREO,NOMBRE_USUARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
   private final static String SQL_DELETE = "DELETE FROM CENCMB_DEST_CORREO_T_CONCEPTO WHERE N_DEST_CORREO_TIPO_CONCEPTO=? AND OPTIMIST_LOCK=?";
   private final static String SQL_READ = "SELECT * FROM CENCMB_DEST_CORREO_T_CONCEPTO WHERE N_DEST_CORREO_TIPO_CONCEPTO=?";

   // Declaration of the business attributes.
   private long nDestCorreoTipoConcepto;
   private boolean nDestCorreoTipoConceptoNull = true;
   private boolean nDestCorreoTipoConceptoModified = false;
   private long nUsuario;
   private boolean nUsuarioNull = true;
   private boolean nUsuarioModified = false;
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;
   private Date fecHoraActual;
   private boolean fecHoraActualNull = true;
   private boolean fecHoraActualModified = false;
   private String codTipoConcepto;
   private boolean codTipoConceptoNull = true;
   private boolean codTipoConceptoModified = false;
   private String dirCorreo;
   private boolean dirCorreoNull = true;
   private boolean dirCorreoModified = false;
   private String nombreUsuario;
   private boolean nombreUsuarioNull = true;
   private boolean nombreUsuarioModified = false;
   
   /**
   * Get method for ndestcorreotipoconcepto.
   *
   * @return the value of ndestcorreotipoconcepto
   */
   public long getNDestCorreoTipoConcepto() {
      return nDestCorreoTipoConcepto;
   }

   /**
   * Set method for ndestcorreotipoconcepto.
   *
   * @param _nDestCorreoTipoConcepto new value for ndestcorreotipoconcepto
   */
   public void setNDestCorreoTipoConcepto(long _nDestCorreoTipoConcepto) {
      this.nDestCorreoTipoConcepto = _nDestCorreoTipoConcepto;
      this.nDestCorreoTipoConceptoModified = true;
      this.nDestCorreoTipoConceptoNull = false;
   }

   /**
   * Reset method for ndestcorreotipoconcepto.
   *
   */
   public void setNullNDestCorreoTipoConcepto() {
      this.nDestCorreoTipoConcepto = 0L;
      this.nDestCorreoTipoConceptoModified = true;
      this.nDestCorreoTipoConceptoNull = true;
   }

   /**
   * Get method for the sum() of the ndestcorreotipoconcepto column.
   *
   * @param _connection Connection with the database.
   * @param _where String with the Query Restrictions
   */
   public static double sumNDestCorreoTipoConcepto(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "N_DEST_CORREO_TIPO_CONCEPTO");
   }

   /**
   * isNull method for ndestcorreotipoconcepto.
   *
   * @return true if the column ndestcorreotipoconcepto is null.
   */
   public boolean isNullNDestCorreoTipoConcepto() {
      return nDestCorreoTipoConceptoNull;
   }

   /**
   * Get method for nusuario.
   *
   * @return the value of nusuario
   */
   public long getNUsuario() {
      return nUsuario;
   }

   /**
   * Set method for nusuario.
   *
   * @param _nUsuario new value for nusuario
   */
   public void setNUsuario(long _nUsuario) {
      this.nUsuario = _nUsuario;
      this.nUsuarioModified = true;
      this.nUsuarioNull = false;
   }

   /**
   * Reset method for nusuario.
   *
   */
   public void setNullNUsuario() {
      this.nUsuario = 0L;
      this.nUsuarioModified = true;
      this.nUsuarioNull = true;
   }

   /**
   * Get method for the sum() of the nusuario column.
   *
   * @param _connection Connection with the database.
   * @param _where String with the Query Restrictions
   */
   public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "N_USUARIO");
   }

   /**
   * isNull method for nusuario.
   *
   * @return true if the column nusuario is null.
   */
   public boolean isNullNUsuario() {
      return nUsuarioNull;
   }

   /**
   * Get method for optimistlock.
   *
   * @return the value of optimistlock
   */
   public long getOptimistLock() {
      return optimistLock;
   }

   /**
   * Set method for optimistlock.
   *
   * @param _optimistLock new value for optimistlock
   */
   public void setOptimistLock(long _optimistLock) {
      this.optimistLock = _optimistLock;
      this.optimistLockModified = true;
      this.optimistLockNull = false;
   }

   /**
   * Reset method for optimistlock.
   *
   */
   public void setNullOptimistLock() {
      this.optimistLock = 0L;
      this.optimistLockModified = true;
      this.optimistLockNull = true;
   }

   /**
   * Get method for the sum() of the optimistlock column.
   *
   * @param _connection Connection with the database.
   * @param _where String with the Query Restrictions
   */
   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
      return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }

   /**
   * isNull method for optimistlock.
   *
   * @return true if the column optimistlock is null.
   */
   public boolean isNullOptimistLock() {
      return optimistLockNull;
   }

   /**
   * Get method for fechoraactual.
   *
   * @return the value of fechoraactual
   */
   public Date getFecHoraActual() {
      return fecHoraActual;
   }

   /**
   * Set method for fechoraactual.
   *
   * @param _fecHoraActual new value for fechoraactual
   */
   public void setFecHoraActual(Date _fecHoraActual) {
      this.fecHoraActual = _fecHoraActual;
      this.fecHoraActualModified = true;
      this.fecHoraActualNull = (fecHoraActual == null);
   }

   /**
   * Set method for fechoraactual.
   *
   * @param _fecHoraActual new value for fechoraactual
   */
   public void setFecHoraActualExtended(Date _fecHoraActual) {
      this.fecHoraActual = _fecHoraActual;
      this.fecHoraActualModified = true;
      this.fecHoraActualNull = (fecHoraActual == null);
   }

   /**
   * Reset method for fechoraactual.
   *
   */
   public void setNullFecHoraActual() {
      this.fecHoraActual = null;
      this.fecHoraActualModified = true;
      this.fecHoraActualNull = true;
   }

   /**
   * isNull method for fechoraactual.
   *
   * @return true if the column fechoraactual is null.
   */
   public boolean isNullFecHoraActual() {
      return fecHoraActualNull;
   }

   /**
   * Get method for codtipoconcepto.
   *
   * @return the value of codtipoconcepto
   */
   public String getCodTipoConcepto() {
      if (codTipoConcepto == null)
         return ("");
      if (codTipoConcepto.equals("null"))
         return ("");

      return codTipoConcepto;
   }

   /**
   * Set method for codtipoconcepto.
   *
   * @param _codTipoConcepto new value for codtipoconcepto
   */
   public void setCodTipoConcepto(String _codTipoConcepto) {
      this.codTipoConcepto = _codTipoConcepto;
      this.codTipoConceptoModified = true;
      this.codTipoConceptoNull = (codTipoConcepto == null);
   }

   /**
   * Reset method for codtipoconcepto.
   *
   */
   public void setNullCodTipoConcepto() {
      this.codTipoConcepto = null;
      this.codTipoConceptoModified = true;
      this.codTipoConceptoNull = true;
   }

   /**
   * isNull method for codtipoconcepto.
   *
   * @return true if the column codtipoconcepto is null.
   */
   public boolean isNullCodTipoConcepto() {
      return codTipoConceptoNull;
   }

   /**
   * Get method for dircorreo.
   *
   * @return the value of dircorreo
   */
   public String getDirCorreo() {
      if (dirCorreo == null)
         return ("");
      if (dirCorreo.equals("null"))
         return ("");

      return dirCorreo;
   }

   /**
   * Set method for dircorreo.
   *
   * @param _dirCorreo new value for dircorreo
   */
   public void setDirCorreo(String _dirCorreo) {
      this.dirCorreo = _dirCorreo;
      this.dirCorreoModified = true;
      this.dirCorreoNull = (dirCorreo == null);
   }

   /**
   * Reset method for dircorreo.
   *
   */
   public void setNullDirCorreo() {
      this.dirCorreo = null;
      this.dirCorreoModified = true;
      this.dirCorreoNull = true;
   }

   /**
   * isNull method for dircorreo.
   *
   * @return true if the column dircorreo is null.
   */
   public boolean isNullDirCorreo() {
      return dirCorreoNull;
   }

   /**
   * Get method for nombreusuario.
   *
   * @return the value of nombreusuario
   */
   public String getNombreUsuario() {
      if (nombreUsuario == null)
         return ("");
      if (nombreUsuario.equals("null"))
         return ("");

      return nombreUsuario;
   }

   /**
   * Set method for nombreusuario.
   *
   * @param _nombreUsuario new value for nombreusuario
   */
   public void setNombreUsuario(String _nombreUsuario) {
      this.nombreUsuario = _nombreUsuario;
      this.nombreUsuarioModified = true;
      this.nombreUsuarioNull = (nombreUsuario == null);
   }

   /**
   * Reset method for nombreusuario.
   *
   */
   public void setNullNombreUsuario() {
      this.nombreUsuario = null;
      this.nombreUsuarioModified = true;
      this.nombreUsuarioNull = true;
   }

   /**
   * isNull method for nombreusuario.
   *
   * @return true if the column nombreusuario is null.
   */
   public boolean isNullNombreUsuario() {
      return nombreUsuarioNull;
   }

   /**
   * Method to do a clone of the instance object.
   *
   * @return New instance with the same values that in this instance.
   */
   public CencmbDestCorreoTConcepto copy() {
      CencmbDestCorreoTConcepto newObj = new CencmbDestCorreoTConcepto();

      if (this.nDestCorreoTipoConceptoNull == true)
         newObj.setNullNDestCorreoTipoConcepto();
      else
         newObj.setNDestCorreoTipoConcepto(getNDestCorreoTipoConcepto());

      if (this.nUsuarioNull == true)
         newObj.setNullNUsuario();
      else
         newObj.setNUsuario(getNUsuario());

      if (this.optimistLockNull == true)
         newObj.setNullOptimistLock();
      else
         newObj.setOptimistLock(getOptimistLock());

      if (this.fecHoraActualNull == true)
         newObj.setNullFecHoraActual();
      else
         newObj.setFecHoraActual(getFecHoraActual());

      if (this.codTipoConceptoNull == true)
         newObj.setNullCodTipoConcepto();
      else
         newObj.setCodTipoConcepto(getCodTipoConcepto());

      if (this.dirCorreoNull == true)
         newObj.setNullDirCorreo();
      else
         newObj.setDirCorreo(getDirCorreo());

      if (this.nombreUsuarioNull == true)
         newObj.setNullNombreUsuario();
      else
         newObj.setNombreUsuario(getNombreUsuario());
         
      return newObj;
   }

   /**
   * Reset all attributes modified flags.
   *
   */
   protected void resetModifiedFlags() {
      nDestCorreoTipoConceptoModified = false;
      nUsuarioModified = false;
      optimistLockModified = false;
      fecHoraActualModified = false;
      codTipoConceptoModified = false;
      dirCorreoModified = false;
      nombreUsuarioModified = false;
   }

   /**
   * Set all attributes modified flags.
   *
   */
   protected void setModifiedFlags() {
      nDestCorreoTipoConceptoModified = true;
      nUsuarioModified = true;
      optimistLockModified = true;
      fecHoraActualModified = true;
      codTipoConceptoModified = true;
      dirCorreoModified = true;
      nombreUsuarioModified = true;
   }

   /**
   * Method to do an insert in the table.
   *
   * @param _connection Connection to the database.
   */
   public boolean insert(Connection _connection) throws SQLException {
      StringBuffer strSentence, strColumns, strValues;
      PreparedStatement ps = null;
      int iIndex;
      char cFirstTime;

      cFirstTime = ' ';
      strColumns = new StringBuffer(126);
      strValues = new StringBuffer(21);


      // If fec_hora_actual isn't modified, initialize the value with the
      // the system date.
      if (!fecHoraActualModified) {
         setFecHoraActual(new Date(System.currentTimeMillis()));
      }

      if (nDestCorreoTipoConceptoModified == true) { 
         strColumns.append(cFirstTime).append('"').append("N_DEST_CORREO_TIPO_CONCEPTO");  
         strColumns.append('"');  
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      } 
      if (nUsuarioModified == true) { 
         strColumns.append(cFirstTime).append('"').append("N_USUARIO");  
         strColumns.append('"');  
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      } 
      if (fecHoraActualModified == true) { 
         strColumns.append(cFirstTime).append('"').append("FEC_HORA_ACTUAL");  
         strColumns.append('"');  
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      } 
      if (codTipoConceptoModified == true) { 
         strColumns.append(cFirstTime).append('"').append("COD_TIPO_CONCEPTO");  
         strColumns.append('"');  
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      } 
      if (dirCorreoModified == true) { 
         strColumns.append(cFirstTime).append('"').append("DIR_CORREO");  
         strColumns.append('"');  
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      } 
      if (nombreUsuarioModified == true) { 
         strColumns.append(cFirstTime).append('"').append("NOMBRE_USUARIO");  
         strColumns.append('"');  
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      } 
      strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK");  
      strColumns.append('"');  
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';

      strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENCMB_DEST_CORREO_T_CONCEPTO(").append(strColumns);
      strSentence.append(") VALUES (").append(strValues).append(")");

      try {
         ps = _connection.prepareStatement(strSentence.toString());

         iIndex = 1;  
         if (nDestCorreoTipoConceptoModified == true)  {
            if (this.nDestCorreoTipoConceptoNull == true) 
               ps.setNull(iIndex++, Types.NUMERIC);
            else
               ps.setLong(iIndex++, nDestCorreoTipoConcepto);
         } 
         if (nUsuarioModified == true)  {
            if (this.nUsuarioNull == true) 
               ps.setNull(iIndex++, Types.NUMERIC);
            else
               ps.setLong(iIndex++, nUsuario);
         } 
         if (fecHoraActualModified == true)  {
            if (this.fecHoraActualNull == true) 
               ps.setNull(iIndex++, Types.DATE);
            else
               ps.setTimestamp(iIndex++, new Timestamp(fecHoraActual.getTime()));
         } 
         if (codTipoConceptoModified == true)  {
            if (this.codTipoConceptoNull == true) 
               ps.setNull(iIndex++, Types.VARCHAR);
            else
               ps.setString(iIndex++, codTipoConcepto);
         } 
         if (dirCorreoModified == true)  {
            if (this.dirCorreoNull == true) 
               ps.setNull(iIndex++, Types.VARCHAR);
            else
               ps.setString(iIndex++, dirCorreo);
         } 
         if (nombreUsuarioModified == true)  {
            if (this.nombreUsuarioNull == true) 
               ps.setNull(iIndex++, Types.VARCHAR);
            else
               ps.setString(iIndex++, nombreUsuario);
         } 
         ps.setLong(iIndex++, 1);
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
   * Method to do the insertion of every attributes (not modified included) into the table.
   *
   * @param _connection Connection to the database.
   */
   public boolean insertAll(Connection _connection) throws SQLException {
      PreparedStatement ps = null;
      int iIndex;

      try {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);

         iIndex = 1;  
         if (nDestCorreoTipoConceptoNull == true) 
            ps.setNull(iIndex++, Types.NUMERIC);
         else
            ps.setLong(iIndex++, nDestCorreoTipoConcepto);
         if (nUsuarioNull == true) 
            ps.setNull(iIndex++, Types.NUMERIC);
         else
            ps.setLong(iIndex++, nUsuario);
         if (fecHoraActualNull == true) 
            ps.setNull(iIndex++, Types.DATE);
         else
            ps.setTimestamp(iIndex++, new Timestamp(fecHoraActual.getTime()));
         if (codTipoConceptoNull == true) 
            ps.setNull(iIndex++, Types.VARCHAR);
         else
            ps.setString(iIndex++, codTipoConcepto);
         if (dirCorreoNull == true) 
            ps.setNull(iIndex++, Types.VARCHAR);
         else
            ps.setString(iIndex++, dirCorreo);
         if (nombreUsuarioNull == true) 
            ps.setNull(iIndex++, Types.VARCHAR);
         else
            ps.setString(iIndex++, nombreUsuario);
         ps.setLong(iIndex++, 1);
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
   * Method to do an update of an entity.
   *
   * @param _connection Connection to the database.
   */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      StringBuffer strSentence, strSet;
      PreparedStatement psUpdate = null;
      boolean hasColumnToUpdate = false;
      int iIndex;
      char cFirstTime;
      long lNextOptimistLock = 1;

      // If fec_hora_actual isn't modified, initialize the value with the
      // the system date.
      if (!fecHoraActualModified) {
         setFecHoraActual(new Date(System.currentTimeMillis()));
      }

      // Construction of the SQL SET part.
      strSet = new StringBuffer(140);
      cFirstTime = ' ';
      if (nDestCorreoTipoConceptoModified == true) { 
         strSet.append(cFirstTime).append("N_DEST_CORREO_TIPO_CONCEPTO");  
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      } 
      if (nUsuarioModified == true) { 
         strSet.append(cFirstTime).append("N_USUARIO");  
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      } 
      if (fecHoraActualModified == true) { 
         strSet.append(cFirstTime).append("FEC_HORA_ACTUAL");  
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      } 
      if (codTipoConceptoModified == true) { 
         strSet.append(cFirstTime).append("COD_TIPO_CONCEPTO");  
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      } 
      if (dirCorreoModified == true) { 
         strSet.append(cFirstTime).append("DIR_CORREO");  
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      } 
      if (nombreUsuarioModified == true) { 
         strSet.append(cFirstTime).append("NOMBRE_USUARIO");  
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      } 
      strSet.append(cFirstTime).append("OPTIMIST_LOCK");  
      strSet.append("=?");
      cFirstTime = ',';

      if (hasColumnToUpdate) {
         strSentence = new StringBuffer(97 + strSet.length());
         strSentence.append("UPDATE CENCMB_DEST_CORREO_T_CONCEPTO SET ").append(strSet);
         strSentence.append(" WHERE N_DEST_CORREO_TIPO_CONCEPTO=? AND OPTIMIST_LOCK=?");

         try {
            psUpdate = _connection.prepareStatement(strSentence.toString());

            iIndex = 1;  

            if (nDestCorreoTipoConceptoModified == true)  {
               if (this.nDestCorreoTipoConceptoNull == true)
                  psUpdate.setNull(iIndex++, Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex++, nDestCorreoTipoConcepto);
            } 
            if (nUsuarioModified == true)  {
               if (this.nUsuarioNull == true)
                  psUpdate.setNull(iIndex++, Types.NUMERIC);
               else
                  psUpdate.setLong(iIndex++, nUsuario);
            } 
            if (fecHoraActualModified == true)  {
               if (this.fecHoraActualNull == true)
                  psUpdate.setNull(iIndex++, Types.DATE);
               else
                  psUpdate.setTimestamp(iIndex++, new Timestamp(fecHoraActual.getTime()));
            } 
            if (codTipoConceptoModified == true)  {
               if (this.codTipoConceptoNull == true)
                  psUpdate.setNull(iIndex++, Types.VARCHAR);
               else
                  psUpdate.setString(iIndex++, codTipoConcepto);
            } 
            if (dirCorreoModified == true)  {
               if (this.dirCorreoNull == true)
                  psUpdate.setNull(iIndex++, Types.VARCHAR);
               else
                  psUpdate.setString(iIndex++, dirCorreo);
            } 
            if (nombreUsuarioModified == true)  {
               if (this.nombreUsuarioNull == true)
                  psUpdate.setNull(iIndex++, Types.VARCHAR);
               else
                  psUpdate.setString(iIndex++, nombreUsuario);
            } 

            if (this.optimistLock < 99)
               lNextOptimistLock = this.optimistLock + 1;
            else
               lNextOptimistLock = 1;
            psUpdate.setLong(iIndex++, lNextOptimistLock);

            psUpdate.setLong(iIndex++, nDestCorreoTipoConcepto);
            psUpdate.setLong(iIndex++, this.optimistLock);

            if (psUpdate.executeUpdate() == 0)
               throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_DEST_CORREO_T_CONCEPTO");
         } finally {
            if (psUpdate != null)
               psUpdate.close();
         }
         setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      }
      return true;
   }

   /**
   * Method to do a delete of an entity.
   *
   * @param _connection Connection to the database.
   */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      int iIndex;
      PreparedStatement ps = null;

      try {
         ps = _connection.prepareStatement(SQL_DELETE);

         iIndex = 1;
         ps.setLong(iIndex++, nDestCorreoTipoConcepto);
         ps.setLong(iIndex++, optimistLock);

         if (ps.executeUpdate() == 0)
            throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_DEST_CORREO_T_CONCEPTO");
      } finally {
         if (ps != null)
            ps.close();
      }
      setModifiedFlags();
      return true;
   }

   /**
   * Method to read all the attributes of the entity.
   *
   * @param _connection Connection with the database.
   * @param _nDestCorreoTipoConcepto entity Key attribute.
   * @return Instance filled with the database's information.
   */
   public static CencmbDestCorreoTConcepto read(Connection _connection,long _nDestCorreoTipoConcepto)
          throws SQLException {

      CencmbDestCorreoTConcepto refCencmbDestCorreoTConcepto = new CencmbDestCorreoTConcepto();
      PreparedStatement ps = null;
      int iIndex;
      ResultSet rs;

      iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex++, _nDestCorreoTipoConcepto);
      rs = ps.executeQuery();

      if (rs.next()) {
         refCencmbDestCorreoTConcepto.loadResultSet(rs);
      } else
         refCencmbDestCorreoTConcepto = null;
      ps.close();
         
      return refCencmbDestCorreoTConcepto;
   }

   /**
   * Method to load a record on the instance.
   *
   * @param _rs ResultSet positioned in the register wich information is read.
   */
   public void loadResultSet(ResultSet _rs)
      throws SQLException
   {
      nDestCorreoTipoConcepto = _rs.getLong("N_DEST_CORREO_TIPO_CONCEPTO");
      nDestCorreoTipoConceptoNull = _rs.wasNull();
      nUsuario = _rs.getLong("N_USUARIO");
      nUsuarioNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();

      if (_rs.getDate("FEC_HORA_ACTUAL") != null) {
         fecHoraActual = new Date(_rs.getDate("FEC_HORA_ACTUAL").getTime());
      } else {
         fecHoraActual = null;
      }

      fecHoraActualNull = _rs.wasNull();
      codTipoConcepto = _rs.getString("COD_TIPO_CONCEPTO");
      codTipoConceptoNull = _rs.wasNull();
      dirCorreo = _rs.getString("DIR_CORREO");
      dirCorreoNull = _rs.wasNull();
      nombreUsuario = _rs.getString("NOMBRE_USUARIO");
      nombreUsuarioNull = _rs.wasNull();

      resetModifiedFlags();
   }

   /**
   * Method to search records in the database.
   *
   * @param _connection Connection to the database.
   * @param _where WHERE sentence to restrict the search.
   * @param _sort Fields to state the search order. The fields to be ordered by must be in the 'SELECT' order.
   *
   * @return Contained elements in CencmbDestCorreoTConcepto format.
   */
   public static Vector search(Connection _connection, String _where, String _sort)
          throws SQLException {
      String query = "SELECT * FROM CENCMB_DEST_CORREO_T_CONCEPTO ";

      if ((_where != null) && (_where.trim().length() > 0)) 
         query += "WHERE " + _where + " ";

      if ((_sort != null) && (_sort.trim().length() > 0)) 
         query += " ORDER BY " + _sort + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Vector myCencmbDestCorreoTConceptoes = new Vector();

      while (ls_rs.next()) {
         CencmbDestCorreoTConcepto myCencmbDestCorreoTConcepto = new CencmbDestCorreoTConcepto();
         myCencmbDestCorreoTConcepto.loadResultSet(ls_rs);

         myCencmbDestCorreoTConceptoes.addElement(myCencmbDestCorreoTConcepto);
      }

      ls_rs.close();
      myStatement.close();

      return myCencmbDestCorreoTConceptoes;
   }

   /**
   * Method to search records in the database.
   *
   * @param _connection Connection to the database.
   * @param _where WHERE sentence to restrict the search.
   * @param _sort Fields to state the search order. The fields to be ordered by must be in the 'SELECT' order.
   *
   * @return Iterator for the CencmbDestCorreoTConcepto entity.
   */
   public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
          throws SQLException {
      String query = "SELECT * FROM CENCMB_DEST_CORREO_T_CONCEPTO ";

      if ((_where != null) && (_where.trim().length() > 0)) 
         query += "WHERE " + _where + " ";

      if ((_sort != null) && (_sort.trim().length() > 0)) 
         query += " ORDER BY " + _sort + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      ISQLIterator itCencmbDestCorreoTConceptoes = new SQLIterator(ls_rs);
      return itCencmbDestCorreoTConceptoes;
   }

   /**
   * Method to count the number of records by criteria.
   *
   * @param _connection Connection with the database.
   * @param _where WHERE criteria
   */
   public static long countByCriteria(Connection _connection, String _where) 
          throws SQLException {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_DEST_CORREO_T_CONCEPTO ";

      if ((_where != null) && (_where.trim().length() > 0)) 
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
   * Method to execute a sum by criteria.
   *
   * @param _connection Connection with the database.
   * @param _where WHERE criteria
   * @param _columnName Column name to sum.
   */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) 
          throws SQLException {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_DEST_CORREO_T_CONCEPTO ";

      if ((_where != null) && (_where.trim().length() > 0)) 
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
   * Method to execute a function by criteria.
   *
   * @param _connection Connection with the database.
   * @param _where WHERE criteria.
   * @param _columnName Column name the function is applied to.
   * @param _function Operation to execute upon the records (MAX, MIN ...).
   */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) 
          throws SQLException {
      Object obj_result;
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_DEST_CORREO_T_CONCEPTO ";

      if ((_where != null) && (_where.trim().length() > 0)) 
         query += "WHERE " + _where + " ";

      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);

      obj_result = null;
      if (ls_rs.next()) {
         obj_result = ls_rs.getObject("CALCULATION");

         if (obj_result instanceof java.math.BigDecimal) {
            obj_result = new Double(((BigDecimal)(obj_result)).doubleValue());
         } else if (obj_result instanceof java.sql.Timestamp) {
            obj_result = new Date(((Timestamp)(obj_result)).getTime());
         }
      }

      ls_rs.close();
      myStatement.close();

      return obj_result;
   }

   /**
   * Method to return the MAXIMUM of a certain column using criteria.
   *
   * @param _connection Connection with the database.
   * @param _where WHERE criteria.
   * @param _columnName Column name.
   */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) 
          throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   /**
   * Method to return the MINUMUM of a certain column using criteria.
   *
   * @param _connection Connection with the database.
   * @param _where WHERE criteria.
   * @param _columnName Column name.
   */
   public static Object minByCriteria(Connection _connection, String _where, String _columnName) 
          throws SQLException {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /**
   * The primary key is filled with a new unique number.
   *
   * @param _connection Connection with the database.
   */
   public void newId(Connection _connection)
      throws SQLException
   {
      ResultSet rs = null;
      Statement st = null;

      try {
         st = _connection.createStatement();
         rs = st.executeQuery("SELECT CENCMB_SEQ_DEST_CORREO_T_CON.NEXTVAL FROM DUAL");
         if (rs.next())
            setNDestCorreoTipoConcepto(rs.getLong(1));
         rs.close();
      } finally {
         if (st != null)
            st.close();
      }
   }

   /**
   * The primary key is filled with a new unique number.
   * Automatically take a Connection object from de conn pool.
   */
   public void newId()
      throws java.sql.SQLException
   {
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
   * SQL_Iterator: class for the iteration over the ResultSet.
   */
   protected static class SQLIterator
      implements ISQLIterator
   {
      ResultSet rs;

      boolean ne;

      public SQLIterator(ResultSet _rs)
         throws SQLException
      {
         rs = _rs;
         ne = rs.next();
      }

      public boolean hasNext()
         throws SQLException
      {
         return ne;
      }

      public Object next()
         throws SQLException
      {
         if (hasNext()) {
         CencmbDestCorreoTConcepto myCencmbDestCorreoTConcepto = new CencmbDestCorreoTConcepto();
            myCencmbDestCorreoTConcepto.loadResultSet(rs);
            ne = rs.next();
            return myCencmbDestCorreoTConcepto;
         } else
            throw new NoSuchElementException();

      }

      public void close()
         throws SQLException
      {
         rs.getStatement().close();
         rs.close();
      }

   } // End of SQLIterator
	
}
