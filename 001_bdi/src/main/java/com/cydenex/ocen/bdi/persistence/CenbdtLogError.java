/*
 * Maps one row of table CENBDT_LOG_ERROR to a mutable object, and reads, writes and aggregates
 * such rows over a JDBC connection the caller supplies. Each column is held as a value plus a null
 * flag and a modified flag. Setters raise the modified flag, and insert and update build their SQL
 * from only the flagged columns, binding parameters in one fixed column order. Successful writes
 * and loadResultSet clear the flags, while delete raises them all. OPTIMIST_LOCK is a version
 * counter: insert writes 1, update and delete match the row on id plus the held lock, and update
 * advances it.
 */
package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtLogError
{
   /* Columns */
   private long idLogError;
   /**
    * Each column has three fields: the value, a Null flag that tells a stored SQL NULL apart from
    * the primitive 0 or a missing object, and a Modified flag that decides whether insert and
    * update write the column. A new object starts with every column null and unmodified.
    */
   private boolean idLogErrorNull = true;
   private boolean idLogErrorModified = false;
   private Date fecHorAct;
   private boolean fecHorActNull = true;
   private boolean fecHorActModified = false;
   private long optimistLock;
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false;
   private long idLogExe;
   private boolean idLogExeNull = true;
   private boolean idLogExeModified = false;
   private Timestamp dateTs;
   private boolean dateTsNull = true;
   private boolean dateTsModified = false;
   private String type;
   private boolean typeNull = true;
   private boolean typeModified = false;
   private String error;
   private boolean errorNull = true;
   private boolean errorModified = false;
   private String location;
   private boolean locationNull = true;
   private boolean locationModified = false;

   /*** Statements ***/
   private static final String SQL_INSERT_ALL =
   "INSERT INTO CENBDT_LOG_ERROR" +
   "(ID_LOG_ERROR,FEC_HOR_ACT,ID_LOG_EXE,DATE_TS,TYPE,ERROR,LOCATION,OPTIMIST_LOCK) " +
   "VALUES(?,?,?,?,?,?,?,?)";

   /**
    * Matches on both key and lock value, so a row whose lock has advanced since it was read is not
    * deleted, and delete then throws.
    */
   private static final String SQL_DELETE =
   "DELETE FROM CENBDT_LOG_ERROR WHERE ID_LOG_ERROR=? AND OPTIMIST_LOCK=?";

   /**
    * Key lookup; read loads only the first row returned.
    */
   private static final String SQL_READ =
   "SELECT * FROM CENBDT_LOG_ERROR WHERE ID_LOG_ERROR=?";

   /*** Accessors ***/
   public long getIdLogError()
   {
      return idLogError;
   }

   public void setIdLogError(long _idLogError)
   {
	  idLogError = _idLogError;
      idLogErrorModified = true;
      idLogErrorNull = false;
   }

   public void setNullIdLogError()
   {
      // A null key is kept as 0 with the null flag set; insert and update test the flag, not the
      // value, and bind SQL NULL.
      idLogError = 0;
      idLogErrorModified = true;
      idLogErrorNull = true;
   }

   public static double sumIdLogError(Connection _connection, String _where) throws SQLException
   {
      // Delegates to sumByCriteria, so a sum over no matching rows comes back as 0 rather than
      // null.
      return sumByCriteria(_connection, _where, "ID_LOG_ERROR");
   }

   public boolean isNullIdLogError()
   {
      return idLogErrorNull;
   }

   public Date getFecHorAct()
   {
      return fecHorAct;
   }

   public void setFecHorAct(Date _fecHorAct)
   {
	  fecHorAct = _fecHorAct;
      fecHorActModified = true;
      fecHorActNull = (fecHorAct == null);
   }

   /**
    * Same effect as setFecHorAct, including deriving the null flag from whether the argument is
    * null.
    */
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

   public long getOptimistLock()
   {
      return optimistLock;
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

   public long getIdLogExe()
   {
      return idLogExe;
   }

   public void setIdLogExe(long _idLogExe)
   {
	  idLogExe = _idLogExe;
      idLogExeModified = true;
      idLogExeNull = false;
   }

   public void setNullIdLogExe()
   {
      idLogExe = 0;
      idLogExeModified = true;
      idLogExeNull = true;
   }

   public static double sumIdLogExe(Connection _connection, String _where) throws SQLException
   {
      return sumByCriteria(_connection, _where, "ID_LOG_EXE");
   }

   public boolean isNullIdLogExe()
   {
      return idLogExeNull;
   }

   public Timestamp getDateTs()
   {
      return dateTs;
   }

   public void setDateTs(Timestamp _dateTs)
   {
	  dateTs = _dateTs;
      dateTsModified = true;
      dateTsNull = (dateTs == null);
   }

   public void setNullDateTs()
   {
      dateTs = null;
      dateTsModified = true;
      dateTsNull = true;
   }

   public boolean isNullDateTs()
   {
      return dateTsNull;
   }

   public String getType()
   {
	   
		// Both SQL NULL and the literal text "null" read back as the empty string; isNullType
		// still reports only the null flag, which is false for the text "null".
		if( type == null ) return "";
		
		if(type.equals("null")) return "";

		return type;
      
   }

   public void setType(String _type)
   {
	  type = _type;
      typeModified = true;
      typeNull = (type == null);
   }

   public void setNullType()
   {
      type = null;
      typeModified = true;
      typeNull = true;
   }

   public boolean isNullType()
   {
      return typeNull;
   }

   public String getError()
   {
	   
		// Same mapping as getType: null or the text "null" gives "".
		if(error == null) return "";
		
		if(error.equals("null")) return "";
		
		return error;
      
   }

   public void setError(String _error)
   {
	  error = _error;
      errorModified = true;
      errorNull = (error == null);
   }

   public void setNullError()
   {
      error = null;
      errorModified = true;
      errorNull = true;
   }

   public boolean isNullError()
   {
      return errorNull;
   }

   public String getLocation()
   {
	   
		// Same mapping as getType: null or the text "null" gives "".
		if(location == null) return "";
		
		if(location.equals("null")) return "";
		
		return location;
      
   }

   public void setLocation(String _location)
   {
	  location = _location;
      locationModified = true;
      locationNull = (location == null);
   }

   public void setNullLocation()
   {
      location = null;
      locationModified = true;
      locationNull = true;
   }

   public boolean isNullLocation()
   {
      return locationNull;
   }

   /*** Copy ***/
   public CenbdtLogError copy()
   {
      // Every column of the copy is set through a setter, so all its modified flags are raised and
      // inserting the copy writes every column. Strings pass through their getters, so a held text
      // "null" becomes "" in the copy with its null flag clear. Date and Timestamp references are
      // shared with the source, not duplicated.
      CenbdtLogError newObj = new CenbdtLogError();
      if (idLogErrorNull) { newObj.setNullIdLogError(); } else { newObj.setIdLogError(getIdLogError()); }
      if (fecHorActNull) { newObj.setNullFecHorAct(); } else { newObj.setFecHorAct(getFecHorAct()); }
      if (optimistLockNull) { newObj.setNullOptimistLock(); } else { newObj.setOptimistLock(getOptimistLock()); }
      if (idLogExeNull) { newObj.setNullIdLogExe(); } else { newObj.setIdLogExe(getIdLogExe()); }
      if (dateTsNull) { newObj.setNullDateTs(); } else { newObj.setDateTs(getDateTs()); }
      if (typeNull) { newObj.setNullType(); } else { newObj.setType(getType()); }
      if (errorNull) { newObj.setNullError(); } else { newObj.setError(getError()); }
      if (locationNull) { newObj.setNullLocation(); } else { newObj.setLocation(getLocation()); }
      return newObj;
   }

   /*** Reset modified flags ***/
   protected void resetModifiedFlags()
   {
      // Called after a successful load or write, so a later update sends only the columns changed
      // since that point.
      idLogErrorModified = false;
      fecHorActModified = false;
      optimistLockModified = false;
      idLogExeModified = false;
      dateTsModified = false;
      typeModified = false;
      errorModified = false;
      locationModified = false;
   }

   /*** Set modified flags ***/
   protected void setModifiedFlags()
   {
      // Used after delete, so inserting the same object again writes every column, with null
      // columns bound as explicit NULLs.
      idLogErrorModified = true;
      fecHorActModified = true;
      optimistLockModified = true;
      idLogExeModified = true;
      dateTsModified = true;
      typeModified = true;
      errorModified = true;
      locationModified = true;
   }

   /*** Insert Object - Optimist Lock initialized to one ***/
   public boolean insert(Connection _connection) throws SQLException
   {
	   
	  // cFirstTime is the separator written before each column: a space before the first one and a
	  // comma before each one after it.
	  char cFirstTime;
      StringBuffer strColumns = new StringBuffer(94);
      StringBuffer strValues = new StringBuffer(24);
      cFirstTime = ' ';

	  //Force current date when not set:
	  if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
	  
      // After the date step above, FEC_HOR_ACT is always flagged and so always listed. The other
      // columns appear only if they were set since construction, the last load or the last
      // successful write.
      if (idLogErrorModified)
      {
         strColumns.append(cFirstTime).append('"').append("ID_LOG_ERROR").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (fecHorActModified)
      {
         strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (idLogExeModified)
      {
         strColumns.append(cFirstTime).append('"').append("ID_LOG_EXE").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (dateTsModified)
      {
         strColumns.append(cFirstTime).append('"').append("DATE_TS").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (typeModified)
      {
         strColumns.append(cFirstTime).append('"').append("TYPE").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (errorModified)
      {
         strColumns.append(cFirstTime).append('"').append("ERROR").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      if (locationModified)
      {
         strColumns.append(cFirstTime).append('"').append("LOCATION").append('"');
         strValues.append(cFirstTime).append('?');
         cFirstTime = ',';
      }
      // OPTIMIST_LOCK is appended last whatever its flag, and is bound to 1 below. Example: with
      // only the id and error set, the text becomes INSERT INTO CENBDT_LOG_ERROR(
      // "ID_LOG_ERROR","FEC_HOR_ACT","ERROR","OPTIMIST_LOCK") VALUES ( ?,?,?,?).
      strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
      strValues.append(cFirstTime).append('?');
      cFirstTime = ',';
      StringBuffer strSentence =
         new StringBuffer(40 +
                          strColumns.length() + strValues.length());
      strSentence.
         append("INSERT INTO CENBDT_LOG_ERROR").append('(').
         append(strColumns).append(")").append(' ').
         append("VALUES (").append(strValues).append(")");
      PreparedStatement ps = null;
      int iIndex = 1;
      try
      {
         ps = _connection.prepareStatement(strSentence.toString());
         // Parameters must be bound in exactly the order the columns were appended above. iIndex
         // advances only for flagged columns, so the positions line up with the placeholders.
         if (idLogErrorModified)
         {
            if (idLogErrorNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, idLogError); }
            iIndex++;
         }
         if (fecHorActModified)
         {
            // The date is bound as a Timestamp built from its milliseconds, so any time of day the
            // Date holds reaches the column.
            if (fecHorActNull) { ps.setNull(iIndex, java.sql.Types.DATE); } else { ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); }
            iIndex++;
         }
         if (idLogExeModified)
         {
            if (idLogExeNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, idLogExe); }
            iIndex++;
         }
         if (dateTsModified)
         {
            if (dateTsNull) { ps.setNull(iIndex, java.sql.Types.TIMESTAMP); } else { ps.setTimestamp(iIndex, dateTs); }
            iIndex++;
         }
         if (typeModified)
         {
            if (typeNull) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else { ps.setString(iIndex, type); }
            iIndex++;
         }
         if (errorModified)
         {
            if (errorNull) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else { ps.setString(iIndex, error); }
            iIndex++;
         }
         if (locationModified)
         {
            if (locationNull) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else { ps.setString(iIndex, location); }
            iIndex++;
         }
         // The held lock is set to 1 before executeUpdate runs, so it already reads 1 even if the
         // insert then fails.
         ps.setLong(iIndex, 1); setOptimistLock(1);
         ps.executeUpdate();
      }
      finally
      {
         if (ps != null) ps.close();
      }
      // Reached only when the insert succeeded. A thrown SQLException skips it, leaving the flags
      // set so a retry writes the same columns. Failures surface as exceptions, never as a false
      // result.
      resetModifiedFlags();
      return true;
   }

   /*** Insert Object - All fields ***/
   public boolean insertAll(Connection _connection) throws SQLException
   {
      PreparedStatement ps = null;
      int iIndex = 1;
      try
      {
         // Writes all eight columns of SQL_INSERT_ALL whatever their modified flags, binding SQL
         // NULL for null ones. Unlike insert, it does not default FEC_HOR_ACT to now, so an unset
         // date is stored as NULL.
         ps = _connection.prepareStatement(SQL_INSERT_ALL);
         if (idLogErrorNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, idLogError); }
         iIndex++;
         if (fecHorActNull) { ps.setNull(iIndex, java.sql.Types.DATE); } else { ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); }
         iIndex++;
         if (idLogExeNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, idLogExe); }
         iIndex++;
         // DATE_TS is rebuilt from its milliseconds, so precision below a millisecond is dropped;
         // insert and update bind the held Timestamp itself.
         if (dateTsNull) { ps.setNull(iIndex, java.sql.Types.TIMESTAMP); } else { ps.setTimestamp(iIndex, new Timestamp(dateTs.getTime())); }
         iIndex++;
         if (typeNull) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else { ps.setString(iIndex, type); }
         iIndex++;
         if (errorNull) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else { ps.setString(iIndex, error); }
         iIndex++;
         if (locationNull) { ps.setNull(iIndex, java.sql.Types.VARCHAR); } else { ps.setString(iIndex, location); }
         iIndex++;
         ps.setLong(iIndex, 1); setOptimistLock(1);
         ps.executeUpdate();
      }
      finally
      {
         if (ps != null) ps.close();
      }
      resetModifiedFlags();
      return true;
   }

   /*** Update Object. - Optimist Lock incremented by one ***/
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
   {
	  char cFirstTime;
      StringBuffer strSet = new StringBuffer(110);
      cFirstTime = ' ';
      boolean hasColumnToUpdate = false;
      // Placeholder value only; it is recomputed from the held lock once the statement is
      // prepared.
      long lNextOptimistLock = 1L;

	  //Force current date when not set:
	  if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));

      // Because the date step above always leaves FEC_HOR_ACT flagged, at least one SET column
      // exists, and hasColumnToUpdate is always true by the time it is tested.
      if (idLogErrorModified)
      {
         strSet.append(cFirstTime).append("ID_LOG_ERROR").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (fecHorActModified)
      {
         strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (idLogExeModified)
      {
         strSet.append(cFirstTime).append("ID_LOG_EXE").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (dateTsModified)
      {
         strSet.append(cFirstTime).append("DATE_TS").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (typeModified)
      {
         strSet.append(cFirstTime).append("TYPE").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (errorModified)
      {
         strSet.append(cFirstTime).append("ERROR").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      if (locationModified)
      {
         strSet.append(cFirstTime).append("LOCATION").append("=?");
         cFirstTime = ',';
         hasColumnToUpdate = true;
      }
      // OPTIMIST_LOCK always receives the next lock value. Example: with only the error changed,
      // the text becomes UPDATE CENBDT_LOG_ERROR SET  FEC_HOR_ACT=?,ERROR=?,OPTIMIST_LOCK=? WHERE
      // ID_LOG_ERROR=? AND OPTIMIST_LOCK=?.
      strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
      if (hasColumnToUpdate)
      {
         StringBuffer strSentence =
            new StringBuffer(47 + 22 + strSet.length());
         strSentence.
            append("UPDATE CENBDT_LOG_ERROR SET ").append(strSet).
            append(" WHERE ID_LOG_ERROR=? AND OPTIMIST_LOCK=?");
         PreparedStatement psUpdate = null;
         int iIndex = 1;
         try
         {
            psUpdate = _connection.prepareStatement(strSentence.toString());
            if (idLogErrorModified)
            {
               if (idLogErrorNull) { psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); } else { psUpdate.setLong(iIndex, idLogError); }
               iIndex++;
            }
            if (fecHorActModified)
            {
               if (fecHorActNull) { psUpdate.setNull(iIndex, java.sql.Types.DATE); } else { psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); }
               iIndex++;
            }
            if (idLogExeModified)
            {
               if (idLogExeNull) { psUpdate.setNull(iIndex, java.sql.Types.NUMERIC); } else { psUpdate.setLong(iIndex, idLogExe); }
               iIndex++;
            }
            if (dateTsModified)
            {
               if (dateTsNull) { psUpdate.setNull(iIndex, java.sql.Types.TIMESTAMP); } else { psUpdate.setTimestamp(iIndex, dateTs); }
               iIndex++;
            }
            if (typeModified)
            {
               if (typeNull) { psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); } else { psUpdate.setString(iIndex, type); }
               iIndex++;
            }
            if (errorModified)
            {
               if (errorNull) { psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); } else { psUpdate.setString(iIndex, error); }
               iIndex++;
            }
            if (locationModified)
            {
               if (locationNull) { psUpdate.setNull(iIndex, java.sql.Types.VARCHAR); } else { psUpdate.setString(iIndex, location); }
               iIndex++;
            }
            // The lock cycles up to 99: 5 becomes 6, a null lock held as 0 becomes 1, and 99 or
            // any larger value wraps to 1.
            if (optimistLock < 99L) { lNextOptimistLock = optimistLock + 1; } else { lNextOptimistLock = 1; }
            psUpdate.setLong(iIndex, lNextOptimistLock);
            iIndex++;
            // The WHERE binds the held id and the lock as last read or written, so the row matches
            // only if no other write has advanced its lock since then.
            psUpdate.setLong(iIndex, idLogError);
            iIndex++;
            psUpdate.setLong(iIndex, optimistLock);
            // Zero rows means the id is absent or the lock no longer matches. The exception leaves
            // the held lock and the flags unchanged.
            if (psUpdate.executeUpdate() == 0)
            {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_LOG_ERROR");
            }
         }
         finally
         {
            if (psUpdate != null) psUpdate.close();
         }
         // Only after success does the object take the new lock value, which keeps it in step with
         // the row for the next update or delete.
         setOptimistLock(lNextOptimistLock);
         resetModifiedFlags();
      }
      return true;
   }

   /*** Delete Object ***/
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
   {
      PreparedStatement ps = null;
      int iIndex = 1;
      try
      {
         ps = _connection.prepareStatement(SQL_DELETE);
         ps.setLong(iIndex, idLogError);
         iIndex++;
         ps.setLong(iIndex, optimistLock);
         // Zero rows means the row is gone or its lock has advanced; the exception then skips
         // setModifiedFlags.
         if (ps.executeUpdate() == 0)
         {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_LOG_ERROR");
         }
      }
      finally
      {
         if (ps != null) ps.close();
      }
      setModifiedFlags();
      return true;
   }

   /*** Read Object ***/
   public static CenbdtLogError read(Connection _connection, long _idLogError) throws SQLException
   {
      CenbdtLogError refCenbdtLogError = new CenbdtLogError();
      PreparedStatement ps = null;
      ResultSet rs = null;
      int iIndex = 1;

      ps = _connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex, _idLogError);
      iIndex++;

      rs = ps.executeQuery();
      // Returns null when no row has the key; otherwise it returns a fresh object with no column
      // flagged modified.
      if (rs.next())
      {
         refCenbdtLogError.loadResultSet(rs);
      }
      else
      {
         refCenbdtLogError = null;
      }
      ps.close();
      return refCenbdtLogError;
   }

   /*** Load Result Set ***/
   public void loadResultSet(ResultSet _rs) throws SQLException
   {
      idLogError = _rs.getLong("ID_LOG_ERROR");
      // wasNull refers to the most recent getter, so each null flag must be read straight after
      // its own column.
      idLogErrorNull = _rs.wasNull();
	  // When the date is present, the column is read twice and the second read drives wasNull;
	  // when it is absent, the first read does. Either way the flag reflects this column.
	  if( _rs.getDate("FEC_HOR_ACT") != null)
      fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
	  else
	  fecHorAct = null;
      fecHorActNull = _rs.wasNull();
      optimistLock = _rs.getLong("OPTIMIST_LOCK");
      optimistLockNull = _rs.wasNull();
      idLogExe = _rs.getLong("ID_LOG_EXE");
      idLogExeNull = _rs.wasNull();
	  // Same double-read pattern as FEC_HOR_ACT, so dateTsNull still follows this column.
	  if( _rs.getTimestamp("DATE_TS") != null)
      dateTs = _rs.getTimestamp("DATE_TS");
	  else
	  dateTs = null;
      dateTsNull = _rs.wasNull();
      type = _rs.getString("TYPE");
      typeNull = _rs.wasNull();
      error = _rs.getString("ERROR");
      errorNull = _rs.wasNull();
      location = _rs.getString("LOCATION");
      locationNull = _rs.wasNull();
      // Freshly loaded values count as unmodified, so a following update writes only the columns
      // set afterwards, plus FEC_HOR_ACT and the lock.
      resetModifiedFlags();
   }

   /*** Search ***/
   public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
   {
      String query = "SELECT * FROM CENBDT_LOG_ERROR ";
      // _where and _sort are pasted into the SQL verbatim after WHERE and ORDER BY. A null or
      // blank value drops its clause, so with neither the query returns every row in no stated
      // order.
      if ((_where != null) && (_where.trim().length() > 0))
      {
         query += "WHERE " + _where + " ";
      }
      if ((_sort != null) && (_sort.trim().length() > 0))
      {
         query += " ORDER BY " + _sort + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // Each row is loaded into a new object; no match yields an empty Vector, not null.
      Vector myCenbdtLogErrores = new Vector();
      while (ls_rs.next())
      {
         CenbdtLogError myCenbdtLogError = new CenbdtLogError();
         myCenbdtLogError.loadResultSet(ls_rs);
         myCenbdtLogErrores.addElement(myCenbdtLogError);
      }
      ls_rs.close();
      myStatement.close();
      return myCenbdtLogErrores;
   }

   /*** Search - Iterator ***/
   public static ISQLIterator searchIterator(Connection _connection,
                                             String _where, String _sort)
      throws SQLException
   {
      String query = "SELECT * FROM CENBDT_LOG_ERROR ";
      if ((_where != null) && (_where.trim().length() > 0))
      {
         query += "WHERE " + _where + " ";
      }
      if ((_sort != null) && (_sort.trim().length() > 0))
      {
         query += " ORDER BY " + _sort + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // Same query text as search, but rows are loaded one by one as the iterator is advanced. The
      // statement stays open and belongs to the returned iterator, which must be closed to release
      // it.
      ISQLIterator itCenbdtLogErrores = new SQLIterator(ls_rs);
      return itCenbdtLogErrores;
   }

   /*** Count by parameters ***/
   public static long countByCriteria(Connection _connection, String _where) throws SQLException
   {
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_LOG_ERROR ";
      if ((_where != null) && (_where.trim().length() > 0))
      {
         query += "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      // COUNT(*) always yields exactly one row, so this single next() lands on it even when
      // nothing matches, giving 0.
      ls_rs.next();
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }

   /*** Calculate sumatory by parameters ***/
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      // _columnName is spliced into the SQL as text. Over no matching rows SUM is SQL NULL, which
      // getDouble returns as 0.
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_LOG_ERROR ";
      if ((_where != null) && (_where.trim().length() > 0))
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

   /*** Calculate aggregate function by parameters ***/
   private static Object functionByCriteria(Connection _connection,
                                            String _where,
                                            String _columnName, String _function) throws SQLException
   {
      // _function and _columnName are spliced in as text; maxByCriteria and minByCriteria pass MAX
      // and MIN.
      String query =
         "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_LOG_ERROR ";
      if ((_where != null) && (_where.trim().length() > 0))
      {
         query += "WHERE " + _where + " ";
      }
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query);
      Object obj_result = null;
      if (ls_rs.next())
      {
         obj_result = ls_rs.getObject("CALCULATION");
         // BigDecimal results become Double, and Timestamps become java.sql.Date with the same
         // milliseconds. Any other type is returned as is, and SQL NULL (for example MAX over no
         // rows) comes back as null.
         if (obj_result instanceof BigDecimal)
         {
            obj_result =
                  new Double(((BigDecimal) obj_result)
                             .doubleValue());
         }
         else if (obj_result instanceof Timestamp)
         {
            obj_result =
                  new Date(((Timestamp) obj_result)
                                     .getTime());
         }
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }

   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   /*** Iterator ***/
   protected static class SQLIterator implements ISQLIterator
   {
      /**
       * The result set belongs to the iterator, and close also shuts the statement that produced
       * it.
       */
      ResultSet rs = null;
      boolean ne = false;
      public SQLIterator(ResultSet _rs) throws SQLException
      {
         rs = _rs;
         // ne is true while the cursor sits on a row not yet returned. The constructor advances
         // once, so hasNext is correct before the first next call.
         ne = rs.next();
      }
      public boolean hasNext() throws SQLException
      {
         return ne;
      }
      public Object next() throws SQLException
      {
         if (hasNext())
         {
            CenbdtLogError myCenbdtLogError = new CenbdtLogError();
            // Loads the current row before advancing, so each row is returned exactly once. On an
            // empty result the first call throws NoSuchElementException.
            myCenbdtLogError.loadResultSet(rs);
            ne = rs.next();
            return myCenbdtLogError;
         }
         else
         {
            throw new NoSuchElementException();
         }
      }
      public void close() throws SQLException
      {
         // Closes the Statement created by searchIterator, which the caller has no other handle
         // to.
         rs.getStatement().close();
         rs.close();
      }
   }

   public void newId(Connection _connection) throws SQLException
   {
      // Takes the next value of sequence CENBDT_SEQ_LOG_ERROR from the default generator, passing
      // this class's name. It stores the value through setIdLogError, so the id is flagged
      // modified and not null and a following insert writes it.
      setIdLogError(SequenceGeneratorManager.getInstance().
                    getDefaultGenerator().
                    getSequence("CENBDT_SEQ_LOG_ERROR",
                                this.getClass().getName(), _connection));
   }

   public void newId() throws java.sql.SQLException
   {
      Pool refPool = Pool.getInstance();
      Connection conn = null;
      try
      {
         // Borrows a pooled connection for the sequence call and hands it back in finally, even
         // when the call fails.
         conn = refPool.getConnection();
         newId(conn);
      }
      finally
      {
         if (conn != null) refPool.freeConnection(conn);
      }
   }
}
