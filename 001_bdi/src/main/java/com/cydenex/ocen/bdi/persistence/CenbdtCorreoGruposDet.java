/*
 * Maps one row of CENBDT_CORREO_GRUPOS_DET, keyed by ID_CORREO_GRUPO and ID_CORREO_ELECTRONICO, to
 * an object and runs its SQL through a caller-supplied JDBC connection. Each column has a value, a
 * null flag and a modified flag; setters set both flags, loadResultSet sets only the null flags,
 * and insert and update build their column lists from the modified flags. The OPTIMIST_LOCK column
 * acts as a row version: insert writes 1, update and delete match the version last held by the
 * object, and update moves it forward. Static methods search, count, sum and take MAX or MIN over
 * the table from a free-form WHERE text.
 */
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
import java.util.Vector;

public class CenbdtCorreoGruposDet
{

   /**
    * Used by insertAll, which always writes all five columns in this order; its parameter order
    * must match the binding order in insertAll.
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CORREO_GRUPOS_DET(ID_CORREO_GRUPO,ID_CORREO_ELECTRONICO,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?)";
   /**
    * Deleting also requires the stored OPTIMIST_LOCK to equal the object's value, so a row changed
    * by someone else since it was read is not removed.
    */
   private static final String SQL_DELETE = "DELETE FROM CENBDT_CORREO_GRUPOS_DET WHERE ID_CORREO_GRUPO=? AND ID_CORREO_ELECTRONICO=? AND OPTIMIST_LOCK=?";
   private static final String SQL_READ = "SELECT * FROM CENBDT_CORREO_GRUPOS_DET WHERE ID_CORREO_GRUPO=? AND ID_CORREO_ELECTRONICO=?";

   /**
    * Each column is held as a value plus two flags: the Null flag says whether the value stands
    * for SQL NULL, and the Modified flag says whether insert and update include the column.
    */
   private long idCorreoGrupo;
   private boolean idCorreoGrupoNull;
   private boolean idCorreoGrupoModified;
   private long idCorreoElectronico;
   private boolean idCorreoElectronicoNull;
   private boolean idCorreoElectronicoModified;
   private Date fecHorAct;
   private boolean fecHorActNull;
   private boolean fecHorActModified;
   private String codUsuarioAct;
   private boolean codUsuarioActNull;
   private boolean codUsuarioActModified;
   private long optimistLock;
   private boolean optimistLockNull;
   private boolean optimistLockModified;

   /**
    * Starts with every column marked null and none marked modified, so an insert right after
    * construction sends only OPTIMIST_LOCK.
    */
   public CenbdtCorreoGruposDet()
   {
      idCorreoGrupoNull = true;
      idCorreoGrupoModified = false;
      idCorreoElectronicoNull = true;
      idCorreoElectronicoModified = false;
      fecHorActNull = true;
      fecHorActModified = false;
      codUsuarioActNull = true;
      codUsuarioActModified = false;
      optimistLockNull = true;
      optimistLockModified = false;
   }

   public long getIdCorreoGrupo()
   {
      return idCorreoGrupo;
   }

   public void setIdCorreoGrupo(long _idCorreoGrupo)
   {
      idCorreoGrupo = _idCorreoGrupo;
      idCorreoGrupoModified = true;
      idCorreoGrupoNull = false;
   }

   /**
    * Zeroes the primitive value as well, but the null flag is what decides whether SQL NULL is
    * bound.
    */
   public void setNullIdCorreoGrupo()
   {
      idCorreoGrupo = 0;
      idCorreoGrupoModified = true;
      idCorreoGrupoNull = true;
   }

   /**
    * Delegates to sumByCriteria on ID_CORREO_GRUPO; the WHERE text is appended unchanged, for
    * example "ID_CORREO_ELECTRONICO = 5".
    */
   public static double sumIdCorreoGrupo(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_CORREO_GRUPO");
   }

   public boolean isNullIdCorreoGrupo()
   {
      return idCorreoGrupoNull;
   }

   public long getIdCorreoElectronico()
   {
      return idCorreoElectronico;
   }

   public void setIdCorreoElectronico(long _idCorreoElectronico)
   {
      idCorreoElectronico = _idCorreoElectronico;
      idCorreoElectronicoModified = true;
      idCorreoElectronicoNull = false;
   }

   public void setNullIdCorreoElectronico()
   {
      idCorreoElectronico = 0;
      idCorreoElectronicoModified = true;
      idCorreoElectronicoNull = true;
   }

   public static double sumIdCorreoElectronico(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_CORREO_ELECTRONICO");
   }

   public boolean isNullIdCorreoElectronico()
   {
      return idCorreoElectronicoNull;
   }

   public Date getFecHorAct()
   {
      return fecHorAct;
   }

   /**
    * Stores what SQLLanguageHelper.simpleDateWithoutTime returns, not the argument itself, and
    * takes the null flag from that result; setFecHorActExtended below stores the argument
    * unchanged.
    */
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

   /**
    * Returns an empty string both for a null value and for the literal text "null", so callers
    * that must tell these apart from a real empty code have to use isNullCodUsuarioAct.
    */
   public String getCodUsuarioAct()
   {
      if (codUsuarioAct == null)
      {
         return "";
      }
      if (codUsuarioAct.equals("null"))
      {
         return "";
      }
      return codUsuarioAct;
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
      return optimistLock;
   }

   /**
    * Called by insert, insertAll and update after their statements, so the object keeps the
    * version now stored in the row.
    */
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

   /**
    * Copies through the setters, so every column of the new object is marked modified. FEC_HOR_ACT
    * goes through setFecHorAct and COD_USUARIO_ACT through its getter, so a stored literal "null"
    * becomes an empty string in the copy.
    */
   public CenbdtCorreoGruposDet copy()
   {
      CenbdtCorreoGruposDet newObj = new CenbdtCorreoGruposDet();
      if (idCorreoGrupoNull)
      {
         newObj.setNullIdCorreoGrupo();
      }
      else
      {
         newObj.setIdCorreoGrupo(getIdCorreoGrupo());
      }
      if (idCorreoElectronicoNull)
      {
         newObj.setNullIdCorreoElectronico();
      }
      else
      {
         newObj.setIdCorreoElectronico(getIdCorreoElectronico());
      }
      if (fecHorActNull)
      {
         newObj.setNullFecHorAct();
      }
      else
      {
         newObj.setFecHorAct(getFecHorAct());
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
      return newObj;
   }

   /**
    * Inserts only the modified columns plus OPTIMIST_LOCK, which is always written as 1 whatever
    * the object held. Example: with just both ids set, the statement is INSERT INTO
    * CENBDT_CORREO_GRUPOS_DET( "ID_CORREO_GRUPO","ID_CORREO_ELECTRONICO","OPTIMIST_LOCK") VALUES (
    * ?,?,?).
    */
   public boolean insert(Connection _connection) throws SQLException
   {
      StringBuffer strColumns = new StringBuffer(90);
      StringBuffer strValues = new StringBuffer(15);
      // Holds a space before the first column and a comma after it, so the lists need no trailing
      // separator removed; the buffer sizes above are only starting capacities.
      char cFirstTime = ' ';
      if (idCorreoGrupoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_CORREO_GRUPO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ',';
      }
      if (idCorreoElectronicoModified)
      {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_CORREO_ELECTRONICO");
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
      // OPTIMIST_LOCK is added without a modified check, so the statement always has at least one
      // column.
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ',';
      StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
      strSentence.append("INSERT INTO CENBDT_CORREO_GRUPOS_DET(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");
      PreparedStatement ps = null;
      // Parameters must be bound in the same order and under the same modified checks as the
      // columns were appended above, or values land in the wrong columns.
      int iIndex = 1;
      try
      {
         ps = _connection.prepareStatement(strSentence.toString());
         if (idCorreoGrupoModified)
         {
            if (idCorreoGrupoNull)
            {
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex, idCorreoGrupo);
            }
            iIndex++;
         }
         if (idCorreoElectronicoModified)
         {
            if (idCorreoElectronicoNull)
            {
               ps.setNull(iIndex, java.sql.Types.NUMERIC);
            }
            else
            {
               ps.setLong(iIndex, idCorreoElectronico);
            }
            iIndex++;
         }
         if (fecHorActModified)
         {
            if (fecHorActNull)
            {
               ps.setNull(iIndex, java.sql.Types.DATE);
            }
            else
            {
               // The date is sent as a Timestamp built from its milliseconds, so any time part the
               // Date still carries is written too.
               ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
         }
         if (codUsuarioActModified)
         {
            if (codUsuarioActNull)
            {
               ps.setNull(iIndex, java.sql.Types.VARCHAR);
            }
            else
            {
               ps.setString(iIndex, codUsuarioAct);
            }
            iIndex++;
         }
         ps.setLong(iIndex, 1);
         // Set only after the parameter is bound and before executeUpdate, so the object holds
         // version 1 even if the statement then throws.
         setOptimistLock(1);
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
    * Writes all five columns whatever their modified flags, binding SQL NULL from each null flag,
    * and resets the version to 1 like insert.
    */
   public boolean insertAll(Connection _connection) throws SQLException
   {
      PreparedStatement ps = null;
      int iIndex = 1;
      try
      {
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
         if (idCorreoGrupoNull)
         {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex, idCorreoGrupo);
         }
         iIndex++;
         if (idCorreoElectronicoNull)
         {
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         }
         else
         {
            ps.setLong(iIndex, idCorreoElectronico);
         }
         iIndex++;
         if (fecHorActNull)
         {
            ps.setNull(iIndex, java.sql.Types.DATE);
         }
         else
         {
            ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
         }
         iIndex++;
         if (codUsuarioActNull)
         {
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         }
         else
         {
            ps.setString(iIndex, codUsuarioAct);
         }
         iIndex++;
         ps.setLong(iIndex, 1);
         setOptimistLock(1);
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
    * Updates only the modified columns plus a new OPTIMIST_LOCK, and only where both keys and the
    * current lock match. If no column is modified, nothing is sent to the database and the method
    * still returns true. The modified flags are not cleared, so a later call resends the same
    * columns.
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
   {
      StringBuffer strSet = new StringBuffer(100);
      char cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      long lNextOptimistLock = 1L;
      if (idCorreoGrupoModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_CORREO_GRUPO");
         strSet.append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idCorreoElectronicoModified)
      {
         strSet.append(cFirstTime);
         strSet.append("ID_CORREO_ELECTRONICO");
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
      // The lock assignment is always last in the SET list, so it takes the parameter right after
      // the modified columns.
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
      if (hasColumnToUpdate)
      {
         // Example: with only COD_USUARIO_ACT modified the statement reads SET
         // COD_USUARIO_ACT=?,OPTIMIST_LOCK=? WHERE ID_CORREO_GRUPO=? AND ID_CORREO_ELECTRONICO=?
         // AND OPTIMIST_LOCK=?, bound as code, new lock, the two keys and the old lock.
         StringBuffer strSentence = new StringBuffer(108 + strSet.length());
         strSentence.append("UPDATE CENBDT_CORREO_GRUPOS_DET SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE ID_CORREO_GRUPO=? AND ID_CORREO_ELECTRONICO=? AND OPTIMIST_LOCK=?");
         PreparedStatement ps = null;
         int iIndex = 1;
         try
         {
            ps = _connection.prepareStatement(strSentence.toString());
            if (idCorreoGrupoModified)
            {
               if (idCorreoGrupoNull)
               {
                  ps.setNull(iIndex, java.sql.Types.NUMERIC);
               }
               else
               {
                  ps.setLong(iIndex, idCorreoGrupo);
               }
               iIndex++;
            }
            if (idCorreoElectronicoModified)
            {
               if (idCorreoElectronicoNull)
               {
                  ps.setNull(iIndex, java.sql.Types.NUMERIC);
               }
               else
               {
                  ps.setLong(iIndex, idCorreoElectronico);
               }
               iIndex++;
            }
            if (fecHorActModified)
            {
               if (fecHorActNull)
               {
                  ps.setNull(iIndex, java.sql.Types.DATE);
               }
               else
               {
                  ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
               }
               iIndex++;
            }
            if (codUsuarioActModified)
            {
               if (codUsuarioActNull)
               {
                  ps.setNull(iIndex, java.sql.Types.VARCHAR);
               }
               else
               {
                  ps.setString(iIndex, codUsuarioAct);
               }
               iIndex++;
            }
            // The version counts from 1 up to 99 and then wraps: a lock of 5 becomes 6, and a lock
            // of 99 becomes 1.
            if (optimistLock < 99)
            {
               lNextOptimistLock = optimistLock + 1;
            }
            else
            {
               lNextOptimistLock = 1;
            }
            ps.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            // The WHERE keys come from the current field values, so if a key setter was called,
            // the statement looks for the row with the new key value.
            ps.setLong(iIndex, idCorreoGrupo);
            iIndex++;
            ps.setLong(iIndex, idCorreoElectronico);
            iIndex++;
            ps.setLong(iIndex, optimistLock);
            // Zero affected rows means the keys were not found or another update already changed
            // the lock, which is reported as GcgcCorruptedRegisterException.
            if (ps.executeUpdate() == 0)
            {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CORREO_GRUPOS_DET");
            }
         }
         finally
         {
            if (ps != null)
            {
               ps.close();
            }
         }
         // Runs only after a successful update, so a failed or rejected statement leaves the
         // object's version unchanged.
         setOptimistLock(lNextOptimistLock);
      }
      return true;
   }

   /**
    * Uses the two keys and the current lock regardless of null or modified flags; a mismatch
    * affects no rows and raises GcgcCorruptedRegisterException with the same message text as
    * update.
    */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
   {
      PreparedStatement ps = null;
      int iIndex = 1;
      try
      {
         ps = _connection.prepareStatement(SQL_DELETE);
         ps.setLong(iIndex, idCorreoGrupo);
         iIndex++;
         ps.setLong(iIndex, idCorreoElectronico);
         iIndex++;
         ps.setLong(iIndex, optimistLock);
         if (ps.executeUpdate() == 0)
         {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CORREO_GRUPOS_DET");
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
    * Returns a loaded object for the first matching row, or null when no row has that key pair.
    */
   public static CenbdtCorreoGruposDet read(Connection _connection, long _idCorreoGrupo, long _idCorreoElectronico) throws SQLException
   {
      CenbdtCorreoGruposDet refCenbdtCorreoGruposDet = new CenbdtCorreoGruposDet();
      PreparedStatement ps = null;
      int iIndex = 1;
      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _idCorreoGrupo);
      iIndex++;
      ps.setLong(iIndex, _idCorreoElectronico);
      iIndex++;
      java.sql.ResultSet rs = ps.executeQuery();
      {
         if (rs.next())
         {
            refCenbdtCorreoGruposDet.loadResultSet(rs);
         }
         else
         {
            refCenbdtCorreoGruposDet = null;
         }
      }
      ps.close();
      return refCenbdtCorreoGruposDet;
   }

   /**
    * Reads columns by name and sets each null flag with wasNull right after reading that column.
    * The modified flags are left untouched, so a freshly loaded object sends only OPTIMIST_LOCK on
    * insert and skips update until a setter is called.
    */
   public void loadResultSet(ResultSet _rs) throws SQLException
   {
      idCorreoGrupo = _rs.getLong("ID_CORREO_GRUPO");
      idCorreoGrupoNull = _rs.wasNull();
      idCorreoElectronico = _rs.getLong("ID_CORREO_ELECTRONICO");
      idCorreoElectronicoNull = _rs.wasNull();
      // The timestamp is turned into a java.sql.Date with the same milliseconds, so its time part
      // is kept in memory.
      if (_rs.getTimestamp("FEC_HOR_ACT") != null)
      {
         fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
      }
      else
      {
         fecHorAct = null;
      }
      fecHorActNull = _rs.wasNull();
      codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
      codUsuarioActNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
   }

   /**
    * Returns every matching row as a loaded object in a Vector, empty when nothing matches. The
    * WHERE and ORDER BY texts are appended as given, and blank or null texts are left out.
    */
   public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
   {
      String query = "SELECT * FROM CENBDT_CORREO_GRUPOS_DET ";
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
      Vector myCenbdtCorreoGruposDetes = new Vector();
      while (ls_rs.next())
      {
         CenbdtCorreoGruposDet myCenbdtCorreoGruposDet = new CenbdtCorreoGruposDet();
         myCenbdtCorreoGruposDet.loadResultSet(ls_rs);
         myCenbdtCorreoGruposDetes.addElement(myCenbdtCorreoGruposDet);
      }
      ls_rs.close();
      myStatement.close();
      return myCenbdtCorreoGruposDetes;
   }

   /**
    * COUNT(*) always yields one row, so calling next without checking its result still positions
    * on a value.
    */
   public static long countByCriteria(Connection _connection, String _where) throws SQLException
   {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CORREO_GRUPOS_DET ";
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
    * Shared by the sum methods. When no row matches, SUM yields SQL NULL and getDouble returns 0,
    * so the caller cannot tell an empty match from a real total of zero.
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CORREO_GRUPOS_DET ";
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
    * Applies the given SQL function to one column. A BigDecimal result becomes a Double and a
    * Timestamp becomes a java.sql.Date; any other type is returned as the driver gives it, and
    * null is returned when there is no row or the value is NULL.
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
         throws SQLException
   {
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CORREO_GRUPOS_DET ";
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
         if (obj_result instanceof java.math.BigDecimal)
         {
            obj_result = new Double(((BigDecimal) obj_result).doubleValue());
         }
         else if (obj_result instanceof java.sql.Timestamp)
         {
            obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
         }
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }

   /**
    * The column name is inserted into the SQL unchanged, for example "FEC_HOR_ACT" to get the
    * latest update date.
    */
   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /**
    * Takes the next value of the CENBDT_SEQ_CORREO_GRUPOS_DET sequence through the caller's
    * connection and stores it with setIdCorreoElectronico, which marks that column modified; if
    * the query returns no row, the object is left unchanged.
    */
   public void newId(Connection _connection) throws SQLException
   {
      Connection conn = null;
      ResultSet rs = null;
      Statement st = null;
      try
      {
         st = _connection.createStatement();
         rs = st.executeQuery("SELECT CENBDT_SEQ_CORREO_GRUPOS_DET.NEXTVAL FROM DUAL");
         if (rs.next())
         {
            setIdCorreoElectronico(rs.getLong(1));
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

   /**
    * Borrows a connection from the shared Pool for the sequence query and hands it back in the
    * finally block, even when the query throws.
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
         {
            refPool.freeConnection(conn);
         }
      }
   }

}
