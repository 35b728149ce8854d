/*
 * Maps one row of table CENMAN_ACCION_MEJORA to an object and runs its JDBC insert, update,
 * delete, read, search and aggregate queries. Each column is held as a value, a null flag and a
 * modified flag. Setters raise the modified flag. insert and update write only modified columns
 * plus OPTIMIST_LOCK, and loadResultSet and successful writes clear the flags. OPTIMIST_LOCK acts
 * as a version counter: inserts set it to 1, while update and delete match the row on id plus the
 * last-known counter and throw GcgcCorruptedRegisterException when nothing matches. The static
 * search methods splice caller-supplied WHERE and ORDER BY text into SQL and turn rows into
 * objects through loadResultSet, either all at once into a Vector or lazily through the nested
 * SQLIterator.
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
 * A new instance reports every column as null and unmodified until a setter, loadResultSet or
 * newId changes that.
 */
public class CenmanAccionMejora 
{ 
   /**
    * Fixed ten-placeholder statement used by insertAll; the column order here is the order
    * insertAll binds parameters in, so the two must change together.
    */
   private static final String SQL_INSERT_ALL = 
      "INSERT INTO CENMAN_ACCION_MEJORA(ID_AC_MEJORA,CODIGO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,DESCRIPCION,SIT_ACTUAL,PARQUE,"
    + "OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
   /**
    * Matching on both key and version means a row that another writer has changed since it was
    * read is not deleted, and delete then sees zero affected rows.
    */
   private static final String SQL_DELETE = 
      "DELETE FROM CENMAN_ACCION_MEJORA WHERE ID_AC_MEJORA=? AND OPTIMIST_LOCK=?";
   /**
    * Uses SELECT * so that loadResultSet can pick every column by name from the result.
    */
   private static final String SQL_READ = 
      "SELECT * FROM CENMAN_ACCION_MEJORA WHERE ID_AC_MEJORA=?";
 
   /**
    * Each column uses the same triple: the value, a Null flag telling whether it holds SQL NULL,
    * and a Modified flag telling insert and update to include the column.
    */
   private long idAcMejora; 
   /**
    * Null flags start true, so for the long columns a fresh or null value reads as 0 through the
    * getter, and only isNull tells the cases apart.
    */
   private boolean idAcMejoraNull = true;
   /**
    * Modified flags start false; setters set them, and resetModifiedFlags clears them after a load
    * or a successful write.
    */
   private boolean idAcMejoraModified = false; 
   private String codigo; 
   private boolean codigoNull = true;
   private boolean codigoModified = false; 
   /**
    * Version counter: after insert it is 1, each update moves it up by one and wraps from 99 back
    * to 1, and update and delete put it in their WHERE clause.
    */
   private long optimistLock; 
   private boolean optimistLockNull = true;
   private boolean optimistLockModified = false; 
   private Date createDate; 
   private boolean createDateNull = true;
   private boolean createDateModified = false; 
   private Date updateDate; 
   private boolean updateDateNull = true;
   private boolean updateDateModified = false; 
   private String updateProgram; 
   private boolean updateProgramNull = true;
   private boolean updateProgramModified = false; 
   private String updateUser; 
   private boolean updateUserNull = true;
   private boolean updateUserModified = false; 
   private String descripcion; 
   private boolean descripcionNull = true;
   private boolean descripcionModified = false; 
   private String sitActual; 
   private boolean sitActualNull = true;
   private boolean sitActualModified = false; 
   private long parque; 
   private boolean parqueNull = true;
   private boolean parqueModified = false; 
   
   
   /**
    * Returns 0 when the column is null; check isNullIdAcMejora to tell that apart from a real 0.
    */
   public long 	getIdAcMejora() { 
      return idAcMejora; 
   }

   /**
    * Besides the SET list, the next update also uses this value in its WHERE clause, so changing
    * it makes update look for the row under the new id.
    */
   public void 	setIdAcMejora(long _idAcMejora) { 
      this.idAcMejora = _idAcMejora; 
      this.idAcMejoraModified = true; 
      this.idAcMejoraNull = false; 
   }
   
   public void setNullIdAcMejora() { 
      this.idAcMejora = 0; 
      this.idAcMejoraModified = true; 
      this.idAcMejoraNull = true; 
   }
   
   /**
    * Sums the column over the rows matching _where, which is spliced in verbatim; the result is 0
    * when no row matches.
    */
   public static double sumIdAcMejora(Connection _connection, String _where) 
      throws SQLException 
   {
      return CenmanAccionMejora.sumByCriteria(_connection, _where, "ID_AC_MEJORA");
   }


   public boolean isNullIdAcMejora () { 
      return this.idAcMejoraNull; 
   }

   /**
    * Both a null value and the literal text "null" come back as an empty string, so use
    * isNullCodigo to detect SQL NULL.
    */
   public String 	getCodigo() { 
      if (codigo == null) 
         return ""; 
		else if (codigo.equals("null")) 
         return ""; 
		else 
         return codigo; 
   }

   /**
    * Passing null has the same effect as setNullCodigo, since the null flag is derived from the
    * argument.
    */
   public void 	setCodigo(String _codigo) { 
      this.codigo = _codigo; 
      this.codigoModified = true; 
      this.codigoNull = (this.codigo == null); 
   }
   
   public void setNullCodigo() { 
      this.codigo = null; 
      this.codigoModified = true; 
      this.codigoNull = true; 
   }
   
      

   public boolean isNullCodigo () { 
      return this.codigoNull; 
   }

   public long 	getOptimistLock() { 
      return optimistLock; 
   }

   /**
    * Normally set by insert, insertAll and update; setting it by hand changes which version the
    * next update or delete expects to find in the row.
    */
   public void 	setOptimistLock(long _optimistLock) { 
      this.optimistLock = _optimistLock; 
      this.optimistLockModified = true; 
      this.optimistLockNull = false; 
   }
   
   public void setNullOptimistLock() { 
      this.optimistLock = 0; 
      this.optimistLockModified = true; 
      this.optimistLockNull = true; 
   }
   
   public static double sumOptimistLock(Connection _connection, String _where) 
      throws SQLException 
   {
      return CenmanAccionMejora.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
   }


   public boolean isNullOptimistLock () { 
      return this.optimistLockNull; 
   }

   public Date	 getCreateDate() { 
      return createDate; 
   }

   /**
    * The argument is passed through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
    * and the null flag follows the helper's result rather than the argument.
    */
   public void 	setCreateDate(Date _createDate) { 
      this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate); 
      this.createDateModified = true; 
      this.createDateNull = (this.createDate == null); 
   }
   
	/**
	 * Stores the Date exactly as given, skipping the SQLLanguageHelper step that setCreateDate
	 * applies.
	 */
	public void 	setCreateDateExtended (Date _createDate) { 
      this.createDate = _createDate; 
      this.createDateModified = true; 
      this.createDateNull = (this.createDate == null); 
   }
   
   public void setNullCreateDate() { 
      this.createDate = null; 
      this.createDateModified = true; 
      this.createDateNull = true; 
   }
   
      

   public boolean isNullCreateDate () { 
      return this.createDateNull; 
   }

   public Date	 getUpdateDate() { 
      return updateDate; 
   }

   /**
    * Like setCreateDate, this stores the SQLLanguageHelper.simpleDateWithoutTime result and takes
    * the null flag from it.
    */
   public void 	setUpdateDate(Date _updateDate) { 
      this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate); 
      this.updateDateModified = true; 
      this.updateDateNull = (this.updateDate == null); 
   }
   
	/**
	 * Stores the Date unchanged, unlike setUpdateDate.
	 */
	public void 	setUpdateDateExtended (Date _updateDate) { 
      this.updateDate = _updateDate; 
      this.updateDateModified = true; 
      this.updateDateNull = (this.updateDate == null); 
   }
   
   public void setNullUpdateDate() { 
      this.updateDate = null; 
      this.updateDateModified = true; 
      this.updateDateNull = true; 
   }
   
      

   public boolean isNullUpdateDate () { 
      return this.updateDateNull; 
   }

   /**
    * An empty string is returned both for null and for the literal text "null";
    * isNullUpdateProgram is the reliable null test.
    */
   public String 	getUpdateProgram() { 
      if (updateProgram == null) 
         return ""; 
		else if (updateProgram.equals("null")) 
         return ""; 
		else 
         return updateProgram; 
   }

   public void 	setUpdateProgram(String _updateProgram) { 
      this.updateProgram = _updateProgram; 
      this.updateProgramModified = true; 
      this.updateProgramNull = (this.updateProgram == null); 
   }
   
   public void setNullUpdateProgram() { 
      this.updateProgram = null; 
      this.updateProgramModified = true; 
      this.updateProgramNull = true; 
   }
   
      

   public boolean isNullUpdateProgram () { 
      return this.updateProgramNull; 
   }

   /**
    * Same empty-string mapping as the other String getters.
    */
   public String 	getUpdateUser() { 
      if (updateUser == null) 
         return ""; 
		else if (updateUser.equals("null")) 
         return ""; 
		else 
         return updateUser; 
   }

   public void 	setUpdateUser(String _updateUser) { 
      this.updateUser = _updateUser; 
      this.updateUserModified = true; 
      this.updateUserNull = (this.updateUser == null); 
   }
   
   public void setNullUpdateUser() { 
      this.updateUser = null; 
      this.updateUserModified = true; 
      this.updateUserNull = true; 
   }
   
      

   public boolean isNullUpdateUser () { 
      return this.updateUserNull; 
   }

   public String 	getDescripcion() { 
      if (descripcion == null) 
         return ""; 
		else if (descripcion.equals("null")) 
         return ""; 
		else 
         return descripcion; 
   }

   public void 	setDescripcion(String _descripcion) { 
      this.descripcion = _descripcion; 
      this.descripcionModified = true; 
      this.descripcionNull = (this.descripcion == null); 
   }
   
   public void setNullDescripcion() { 
      this.descripcion = null; 
      this.descripcionModified = true; 
      this.descripcionNull = true; 
   }
   
      

   public boolean isNullDescripcion () { 
      return this.descripcionNull; 
   }

   public String 	getSitActual() { 
      if (sitActual == null) 
         return ""; 
		else if (sitActual.equals("null")) 
         return ""; 
		else 
         return sitActual; 
   }

   public void 	setSitActual(String _sitActual) { 
      this.sitActual = _sitActual; 
      this.sitActualModified = true; 
      this.sitActualNull = (this.sitActual == null); 
   }
   
   public void setNullSitActual() { 
      this.sitActual = null; 
      this.sitActualModified = true; 
      this.sitActualNull = true; 
   }
   
      

   public boolean isNullSitActual () { 
      return this.sitActualNull; 
   }

   /**
    * Returns 0 when the column is null; isNullParque distinguishes the two.
    */
   public long 	getParque() { 
      return parque; 
   }

   public void 	setParque(long _parque) { 
      this.parque = _parque; 
      this.parqueModified = true; 
      this.parqueNull = false; 
   }
   
   public void setNullParque() { 
      this.parque = 0; 
      this.parqueModified = true; 
      this.parqueNull = true; 
   }
   
   public static double sumParque(Connection _connection, String _where) 
      throws SQLException 
   {
      return CenmanAccionMejora.sumByCriteria(_connection, _where, "PARQUE");
   }


   public boolean isNullParque () { 
      return this.parqueNull; 
   }


   /**
    * Builds the copy through the public setters, so every column in the copy is marked modified
    * and an insert of the copy writes all of them. Strings pass through the getters, so a stored
    * text "null" becomes "" in the copy. Dates pass through setCreateDate and setUpdateDate, so
    * the SQLLanguageHelper step is applied even to values set with the Extended setters.
    */
   public CenmanAccionMejora copy() {
   
      CenmanAccionMejora newObj = new CenmanAccionMejora(); 
      if (this.idAcMejoraNull)
         newObj.setNullIdAcMejora();
      else
         newObj.setIdAcMejora( getIdAcMejora() );
      if (this.codigoNull)
         newObj.setNullCodigo();
      else
         newObj.setCodigo( getCodigo() );
      if (this.optimistLockNull)
         newObj.setNullOptimistLock();
      else
         newObj.setOptimistLock( getOptimistLock() );
      if (this.createDateNull)
         newObj.setNullCreateDate();
      else
         newObj.setCreateDate( getCreateDate() );
      if (this.updateDateNull)
         newObj.setNullUpdateDate();
      else
         newObj.setUpdateDate( getUpdateDate() );
      if (this.updateProgramNull)
         newObj.setNullUpdateProgram();
      else
         newObj.setUpdateProgram( getUpdateProgram() );
      if (this.updateUserNull)
         newObj.setNullUpdateUser();
      else
         newObj.setUpdateUser( getUpdateUser() );
      if (this.descripcionNull)
         newObj.setNullDescripcion();
      else
         newObj.setDescripcion( getDescripcion() );
      if (this.sitActualNull)
         newObj.setNullSitActual();
      else
         newObj.setSitActual( getSitActual() );
      if (this.parqueNull)
         newObj.setNullParque();
      else
         newObj.setParque( getParque() );
      return newObj;
   }
   
   /**
    * Leaves values and null flags as they are; afterwards update finds nothing to write until a
    * setter is called again.
    */
   protected void resetModifiedFlags() {
      this.idAcMejoraModified = false; 
      this.codigoModified = false; 
      this.optimistLockModified = false; 
      this.createDateModified = false; 
      this.updateDateModified = false; 
      this.updateProgramModified = false; 
      this.updateUserModified = false; 
      this.descripcionModified = false; 
      this.sitActualModified = false; 
      this.parqueModified = false; 
   }
   
   /**
    * Used after delete so that a later insert writes every column of the object again.
    */
   protected void setModifiedFlags() {
      this.idAcMejoraModified = true; 
      this.codigoModified = true; 
      this.optimistLockModified = true; 
      this.createDateModified = true; 
      this.updateDateModified = true; 
      this.updateProgramModified = true; 
      this.updateUserModified = true; 
      this.descripcionModified = true; 
      this.sitActualModified = true; 
      this.parqueModified = true; 
   }

   /**
    * Builds an INSERT listing only the modified columns, always followed by OPTIMIST_LOCK. For
    * example, with only codigo and parque modified the SQL is INSERT INTO CENMAN_ACCION_MEJORA(
    * "CODIGO","PARQUE","OPTIMIST_LOCK") VALUES ( ?,?,?). The method returns true or throws
    * SQLException.
    */
   public boolean insert(Connection _connection) 
      throws SQLException 
   {
      // The capacities are only sizing hints; the buffers grow as needed.
      StringBuffer strColumns = new StringBuffer(9 * 15); 
      StringBuffer strValues = new StringBuffer(30); 
      // Separator written before each entry: a space before the first one and a comma after that,
      // so the lists never start with a comma.
      char cFirstTime = ' '; 
      if (this.idAcMejoraModified) { 
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_AC_MEJORA"); 
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ','; 
      }
      if (this.codigoModified) { 
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CODIGO"); 
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ','; 
      }
      if (this.createDateModified) { 
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("CREATE_DATE"); 
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ','; 
      }
      if (this.updateDateModified) { 
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_DATE"); 
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ','; 
      }
      if (this.updateProgramModified) { 
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_PROGRAM"); 
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ','; 
      }
      if (this.updateUserModified) { 
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("UPDATE_USER"); 
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ','; 
      }
      if (this.descripcionModified) { 
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("DESCRIPCION"); 
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ','; 
      }
      if (this.sitActualModified) { 
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("SIT_ACTUAL"); 
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ','; 
      }
      if (this.parqueModified) { 
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("PARQUE"); 
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime = ','; 
      }
      // OPTIMIST_LOCK is added without checking its modified flag, because the insert always
      // stores version 1.
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK"); 
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime = ','; 
      
      // 44 is only a capacity hint for the fixed SQL text around the two lists.
      StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length()); 
      strSentence.append("INSERT INTO CENMAN_ACCION_MEJORA(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");

      PreparedStatement ps = null; 
      int iIndex = 1;
      try
      { 
         // The parameters must be bound in the same order the columns were appended above, and
         // iIndex advances only for modified columns, keeping each value aligned with its
         // placeholder.
         ps = _connection.prepareStatement(strSentence.toString()); 
         if (this.idAcMejoraModified) { 
         if (idAcMejoraNull)
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex, this.idAcMejora );
         iIndex ++; 
         }
         if (this.codigoModified) { 
         if (codigoNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, this.codigo );
         iIndex ++; 
         }
         // Dates are bound as a Timestamp built from the Date's millisecond value, so any time
         // part kept by the Extended setters reaches the database.
         if (this.createDateModified) { 
         if (createDateNull)
            ps.setNull(iIndex, java.sql.Types.DATE);
         else
				ps.setTimestamp(iIndex, new Timestamp(((Date)this.createDate).getTime())); 
         iIndex ++; 
         }
         if (this.updateDateModified) { 
         if (updateDateNull)
            ps.setNull(iIndex, java.sql.Types.DATE);
         else
				ps.setTimestamp(iIndex, new Timestamp(((Date)this.updateDate).getTime())); 
         iIndex ++; 
         }
         if (this.updateProgramModified) { 
         if (updateProgramNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, this.updateProgram );
         iIndex ++; 
         }
         if (this.updateUserModified) { 
         if (updateUserNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, this.updateUser );
         iIndex ++; 
         }
         if (this.descripcionModified) { 
         if (descripcionNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, this.descripcion );
         iIndex ++; 
         }
         if (this.sitActualModified) { 
         if (sitActualNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, this.sitActual );
         iIndex ++; 
         }
         if (this.parqueModified) { 
         if (parqueNull)
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex, this.parque );
         iIndex ++; 
         }
         // The version goes into the last placeholder. setOptimistLock(1) runs before
         // executeUpdate, so if the statement throws, the object already holds 1 and its modified
         // flags are not reset.
         ps.setLong(iIndex, (long) 1);
         this.setOptimistLock(1);
         ps.executeUpdate(); 
         
      } 
      finally
      { 
         if (ps != null)
            ps.close(); 
      } 
      // Runs only after executeUpdate succeeds, so a following update writes only later changes.
      this.resetModifiedFlags();
      
      return true; 
   }

   /**
    * Writes every column whatever the modified flags say, binding values in SQL_INSERT_ALL order;
    * columns whose null flag is set are sent as SQL NULL.
    */
   public boolean insertAll(Connection _connection) 
      throws SQLException 
   {
      PreparedStatement ps = null; 

      int iIndex = 1; 
      try 
      {
         ps = _connection.prepareStatement(CenmanAccionMejora.SQL_INSERT_ALL); 
         if (idAcMejoraNull)
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex, this.idAcMejora );
         iIndex ++; 
         if (codigoNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, this.codigo );
         iIndex ++; 
			if (createDateNull)
            ps.setNull(iIndex, java.sql.Types.DATE);
         else
				ps.setTimestamp(iIndex, new Timestamp(((Date)this.createDate).getTime())); 
         iIndex ++; 
			if (updateDateNull)
            ps.setNull(iIndex, java.sql.Types.DATE);
         else
				ps.setTimestamp(iIndex, new Timestamp(((Date)this.updateDate).getTime())); 
         iIndex ++; 
         if (updateProgramNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, this.updateProgram );
         iIndex ++; 
         if (updateUserNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, this.updateUser );
         iIndex ++; 
         if (descripcionNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, this.descripcion );
         iIndex ++; 
         if (sitActualNull)
            ps.setNull(iIndex, java.sql.Types.VARCHAR);
         else
            ps.setString(iIndex, this.sitActual );
         iIndex ++; 
         if (parqueNull)
            ps.setNull(iIndex, java.sql.Types.NUMERIC);
         else
            ps.setLong(iIndex, this.parque );
         iIndex ++; 
         // The tenth placeholder is OPTIMIST_LOCK, always set to 1 for a new row.
         ps.setLong(iIndex, (long) 1);
         this.setOptimistLock(1);
         ps.executeUpdate(); 
      }
      finally 
      {
         if (ps != null) 
            ps.close(); 
      }
      this.resetModifiedFlags();
      
      return true; 
   }

   /**
    * Builds an UPDATE whose SET list holds the modified columns plus the next version, and whose
    * WHERE clause requires the id and the version currently held. On success the object takes the
    * new version and its flags are cleared.
    */
   public boolean update(Connection _connection) 
      throws SQLException, GcgcCorruptedRegisterException
   {
      StringBuffer strSet = new StringBuffer(155); 
      char cFirstTime = ' '; 
      // Stays false when no column is modified; then no statement runs, the version and flags stay
      // unchanged, and the method still returns true.
      boolean hasColumnToUpdate = false; 
      long lNextOptimistLock = 1L; 
      
      if (this.idAcMejoraModified) { 
         strSet.append(cFirstTime); 
         strSet.append("ID_AC_MEJORA");
         strSet.append("=?");
         cFirstTime = ','; 
         hasColumnToUpdate = true; 
      }
      if (this.codigoModified) { 
         strSet.append(cFirstTime); 
         strSet.append("CODIGO");
         strSet.append("=?");
         cFirstTime = ','; 
         hasColumnToUpdate = true; 
      }
      if (this.createDateModified) { 
         strSet.append(cFirstTime); 
         strSet.append("CREATE_DATE");
         strSet.append("=?");
         cFirstTime = ','; 
         hasColumnToUpdate = true; 
      }
      if (this.updateDateModified) { 
         strSet.append(cFirstTime); 
         strSet.append("UPDATE_DATE");
         strSet.append("=?");
         cFirstTime = ','; 
         hasColumnToUpdate = true; 
      }
      if (this.updateProgramModified) { 
         strSet.append(cFirstTime); 
         strSet.append("UPDATE_PROGRAM");
         strSet.append("=?");
         cFirstTime = ','; 
         hasColumnToUpdate = true; 
      }
      if (this.updateUserModified) { 
         strSet.append(cFirstTime); 
         strSet.append("UPDATE_USER");
         strSet.append("=?");
         cFirstTime = ','; 
         hasColumnToUpdate = true; 
      }
      if (this.descripcionModified) { 
         strSet.append(cFirstTime); 
         strSet.append("DESCRIPCION");
         strSet.append("=?");
         cFirstTime = ','; 
         hasColumnToUpdate = true; 
      }
      if (this.sitActualModified) { 
         strSet.append(cFirstTime); 
         strSet.append("SIT_ACTUAL");
         strSet.append("=?");
         cFirstTime = ','; 
         hasColumnToUpdate = true; 
      }
      if (this.parqueModified) { 
         strSet.append(cFirstTime); 
         strSet.append("PARQUE");
         strSet.append("=?");
         cFirstTime = ','; 
         hasColumnToUpdate = true; 
      }
      // The version is always added to SET, but it does not count toward hasColumnToUpdate, so an
      // update that would only bump the version is skipped.
      strSet.append(cFirstTime); 
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");

      if (hasColumnToUpdate)
      { 
      
      // 73 is only a capacity hint for the fixed UPDATE and WHERE text.
      StringBuffer strSentence = new StringBuffer(73 + strSet.length()); 
      strSentence.append("UPDATE CENMAN_ACCION_MEJORA SET ");
      strSentence.append(strSet);
      // The WHERE clause uses the in-memory id and version, which are bound last in that order
      // after the SET values.
      strSentence.append(" WHERE ID_AC_MEJORA=? AND OPTIMIST_LOCK=?");

      PreparedStatement psUpdate = null; 
      
      int iIndex = 1;
      try {
         psUpdate = _connection.prepareStatement(strSentence.toString()); 
         
         if (this.idAcMejoraModified) { 
            if (idAcMejoraNull)
               psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
            else
               psUpdate.setLong(iIndex, this.idAcMejora ); 
            iIndex ++; 
         }
         if (this.codigoModified) { 
            if (codigoNull)
               psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               psUpdate.setString(iIndex, this.codigo ); 
            iIndex ++; 
         }
         if (this.createDateModified) { 
            if (createDateNull)
               psUpdate.setNull(iIndex, java.sql.Types.DATE);
            else
					psUpdate.setTimestamp(iIndex, new Timestamp(((Date)this.createDate).getTime())); 
            iIndex ++; 
         }
         if (this.updateDateModified) { 
            if (updateDateNull)
               psUpdate.setNull(iIndex, java.sql.Types.DATE);
            else
					psUpdate.setTimestamp(iIndex, new Timestamp(((Date)this.updateDate).getTime())); 
            iIndex ++; 
         }
         if (this.updateProgramModified) { 
            if (updateProgramNull)
               psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               psUpdate.setString(iIndex, this.updateProgram ); 
            iIndex ++; 
         }
         if (this.updateUserModified) { 
            if (updateUserNull)
               psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               psUpdate.setString(iIndex, this.updateUser ); 
            iIndex ++; 
         }
         if (this.descripcionModified) { 
            if (descripcionNull)
               psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               psUpdate.setString(iIndex, this.descripcion ); 
            iIndex ++; 
         }
         if (this.sitActualModified) { 
            if (sitActualNull)
               psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
            else
               psUpdate.setString(iIndex, this.sitActual ); 
            iIndex ++; 
         }
         if (this.parqueModified) { 
            if (parqueNull)
               psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
            else
               psUpdate.setLong(iIndex, this.parque ); 
            iIndex ++; 
         }

         // The version wraps inside 1 to 99: 5 becomes 6, 98 becomes 99 and 99 becomes 1; a null
         // version reads as 0 and becomes 1.
         if (this.optimistLock < 99L)
         { 
            lNextOptimistLock = this.optimistLock + 1L; 
         }
         else 
         {
            lNextOptimistLock = 1L; 
         }
         // The new version fills the OPTIMIST_LOCK=? in SET, then the id and the old version fill
         // the two WHERE placeholders.
         psUpdate.setLong(iIndex, lNextOptimistLock);
         iIndex ++; 
         psUpdate.setLong(iIndex, this.idAcMejora);
         iIndex ++; 
         psUpdate.setLong(iIndex, this.optimistLock);

         int iUpdatedRows;
         iUpdatedRows = psUpdate.executeUpdate(); 

         // Zero rows means that no row has this id or that another writer changed the version
         // since this object read it. The exception is thrown before the in-memory version or
         // flags change, so the object can be reloaded and the changes applied again.
         if (iUpdatedRows == 0)
         { 
            throw new GcgcCorruptedRegisterException("No rows updated in table " +  "CENMAN_ACCION_MEJORA"); 
         } 
      } 
      finally 
      { 
         if (psUpdate != null)
            psUpdate.close(); 
      }
      // The new version is adopted only after the row was actually written, keeping the object in
      // step with the database for the next update or delete.
      this.setOptimistLock(lNextOptimistLock); 
		
      this.resetModifiedFlags(); 
      } 
      

      return true; 
   }

   /**
    * Deletes by in-memory id and version, ignoring the modified flags. It throws
    * GcgcCorruptedRegisterException when no row matches, for the same reasons as update.
    */
   public boolean delete(Connection _connection) 
      throws SQLException, GcgcCorruptedRegisterException 
   {
      PreparedStatement ps = null; 
      int iIndex = 1;
      try
      { 
         ps = _connection.prepareStatement(CenmanAccionMejora.SQL_DELETE); 
         ps.setLong(iIndex, this.idAcMejora); 
         iIndex ++; 
         ps.setLong(iIndex, this.optimistLock); 
         
         int iDeletedRows; 
         iDeletedRows = ps.executeUpdate(); 
         
         if (iDeletedRows == 0)
         { 
            throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ACCION_MEJORA"); 
         } 
      } 
      finally 
      { 
         if (ps != null)
            ps.close(); 
      }
      // After a successful delete every column is marked modified, so calling insert on the same
      // object writes the whole row again.
      this.setModifiedFlags(); 
      
      return true; 
   }

   /**
    * Returns null when no row has the given id; otherwise it returns an object loaded from the
    * first row, with clean modified flags.
    */
   public static CenmanAccionMejora read(Connection _connection, 
      long _idAcMejora) 
      throws SQLException 
   {
      CenmanAccionMejora refCenmanAccionMejora = new CenmanAccionMejora(); 
      ResultSet rs;
      PreparedStatement ps = null; 
      int iIndex = 1; 
      ps = _connection.prepareStatement(CenmanAccionMejora.SQL_READ); 
      ps.setLong(iIndex, _idAcMejora); 
      iIndex ++; 
      
      rs = ps.executeQuery(); 
      if (rs.next())
      { 
         refCenmanAccionMejora.loadResultSet(rs); 
      }
      else
      { 
         refCenmanAccionMejora = null; 
      }
      // Closing the statement also closes its ResultSet under JDBC rules, so rs needs no separate
      // close.
      ps.close(); 
      
      return refCenmanAccionMejora; 
   }

   /**
    * Reads the row the cursor is currently on, by column name, so the caller must have positioned
    * the cursor with next() first. Any query that returns all these columns can feed it.
    */
   public void loadResultSet(ResultSet _rs) 
      throws SQLException 
   {
      this.idAcMejora = _rs.getLong("ID_AC_MEJORA");
      // wasNull reports on the most recent getter call, so each flag must be read right after its
      // own getter.
      this.idAcMejoraNull = _rs.wasNull(); 
      this.codigo = _rs.getString("CODIGO");
      this.codigoNull = _rs.wasNull(); 
      this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
      this.optimistLockNull = _rs.wasNull(); 
      // CREATE_DATE is read twice, once for the null test and once for the copy. The wasNull below
      // refers to whichever read came last, which is the same column either way, and the new Date
      // gives the object its own instance.
      if (_rs.getDate("CREATE_DATE") != null)
         this.createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
	   else
         this.createDate = null; 
      this.createDateNull = _rs.wasNull(); 
      if (_rs.getDate("UPDATE_DATE") != null)
         this.updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
	   else
         this.updateDate = null; 
      this.updateDateNull = _rs.wasNull(); 
      this.updateProgram = _rs.getString("UPDATE_PROGRAM");
      this.updateProgramNull = _rs.wasNull(); 
      this.updateUser = _rs.getString("UPDATE_USER");
      this.updateUserNull = _rs.wasNull(); 
      this.descripcion = _rs.getString("DESCRIPCION");
      this.descripcionNull = _rs.wasNull(); 
      this.sitActual = _rs.getString("SIT_ACTUAL");
      this.sitActualNull = _rs.wasNull(); 
      this.parque = _rs.getLong("PARQUE");
      this.parqueNull = _rs.wasNull(); 
      
      // A freshly loaded object counts as unmodified, so an immediate update writes nothing.
      resetModifiedFlags(); 
   }


   /**
    * _where and _sort are spliced in verbatim after WHERE and ORDER BY, and null or blank ones are
    * left out. For example, search(c, "PARQUE=3", "CODIGO") runs SELECT * FROM
    * CENMAN_ACCION_MEJORA WHERE PARQUE=3  ORDER BY CODIGO.
    */
   public static Vector search(Connection _connection, 
	   String _where, String _sort) 
      throws SQLException 
	{
      
      String query = "SELECT * FROM " + "CENMAN_ACCION_MEJORA" + " "; 
      if ((_where != null) && (_where.trim().length() > 0))
      {
         query += ("WHERE " + _where + " "); 
      }
      if ((_sort != null) && (_sort.trim().length() > 0))
      {
         query += (" ORDER BY " + _sort + " "); 
      }
      
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query); 
      // The Vector is empty rather than null when nothing matches.
      Vector myCenmanAccionMejoraes = new Vector(); 
      CenmanAccionMejora myCenmanAccionMejora; 
      while (ls_rs.next())
      {
         myCenmanAccionMejora = new CenmanAccionMejora(); 
         myCenmanAccionMejora.loadResultSet(ls_rs); 
         myCenmanAccionMejoraes.addElement(myCenmanAccionMejora); 
      } 
      ls_rs.close();
      // All rows are loaded before the statement is closed, so the returned objects do not depend
      // on the connection.
      myStatement.close();
      
      return myCenmanAccionMejoraes; 
   }

   /**
    * Builds the same SQL as search but leaves the Statement open; the caller must call close() on
    * the returned iterator to release it.
    */
   public static ISQLIterator searchIterator(Connection _connection, 
      String _where, String _sort) 
      throws SQLException 
	{
      
      String query = "SELECT * FROM " + "CENMAN_ACCION_MEJORA" + " "; 
      if ((_where != null) && (_where.trim().length() > 0))
      {
         query += ("WHERE " + _where + " "); 
      }
      if ((_sort != null) && (_sort.trim().length() > 0))
      {
         query += (" ORDER BY " + _sort + " "); 
      }
      
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query); 
		
      // The iterator's constructor already moves to the first row, so hasNext is valid right away.
      ISQLIterator itCenmanAccionMejoraes = new CenmanAccionMejora.SQLIterator(ls_rs);
      
      return itCenmanAccionMejoraes; 
   }

	/**
	 * COUNT(*) always returns exactly one row, which is why next() is called without checking its
	 * result.
	 */
	public static long countByCriteria(Connection _connection, 
      String _where)
      throws SQLException
	{
      String query = "SELECT COUNT(*) AS RECORD_COUNT FROM " + 
		   "CENMAN_ACCION_MEJORA" + " "; 
      if ((_where != null) && (_where.trim().length() > 0))
         query += ("WHERE " + _where + " "); 
      
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query); 
      ls_rs.next(); 
      
      long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
      
      ls_rs.close();
      myStatement.close();
      
      return ll_recordCount; 
	}

	/**
	 * _columnName and _where are spliced into the SQL verbatim. SUM over no rows yields SQL NULL,
	 * which getDouble returns as 0.
	 */
	private static double sumByCriteria(Connection _connection, 
      String _where, String _columnName)
      throws SQLException
	{
      String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM " + 
		   "CENMAN_ACCION_MEJORA" + " "; 
      if ((_where != null) && (_where.trim().length() > 0))
         query += ("WHERE " + _where + " "); 
      
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query); 
      ls_rs.next(); 
      
      double ld_sumatory = ls_rs.getDouble("SUMATORY");
      
      ls_rs.close();
      myStatement.close();
      
      return ld_sumatory; 
	}


	/**
	 * Runs _function on _columnName, both spliced in verbatim. It returns null when there is no
	 * row or the result is SQL NULL, and other result types come back as the driver produced them.
	 */
	private static Object functionByCriteria(Connection _connection, 
      String _where, String _columnName, String _function)
      throws SQLException
	{
      String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM " + 
		   "CENMAN_ACCION_MEJORA" + " "; 
      if ((_where != null) && (_where.trim().length() > 0))
         query += ("WHERE " + _where + " "); 
      
      Statement myStatement = _connection.createStatement();
      ResultSet ls_rs = myStatement.executeQuery(query); 
      Object obj_result = null; 
      
      if (ls_rs.next())
      {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal )
      {
         // Numeric results are turned into Double, so callers see one type for decimal columns.
         obj_result = new Double(((BigDecimal) obj_result).doubleValue()); 
      } 
      else if (obj_result instanceof Timestamp)
      {
         // Timestamp results become java.sql.Date with the same millisecond value, time part
         // included.
         obj_result = new Date( ((Timestamp) obj_result).getTime()); 
      } 
      }
      ls_rs.close();
      myStatement.close();
      
      return obj_result; 
	}

   /**
    * The returned type depends on the column: a Double for columns the driver reports as
    * BigDecimal, a Date for Timestamp results, and otherwise the driver's own object.
    */
   public static Object maxByCriteria(Connection _connection,
	   String _where, String _columnName)
      throws SQLException
   {
      return functionByCriteria(_connection, _where, _columnName, "MAX"); 
   }

   public static Object minByCriteria(Connection _connection,
	   String _where, String _columnName)
      throws SQLException
	{
      return functionByCriteria(_connection, _where, _columnName, "MIN"); 
   }

	/**
	 * Takes the next value of the sequence CENMAN_SEQ_ACCION_MEJORA from the default generator,
	 * passing this class's name, and stores it through setIdAcMejora, which marks the id modified
	 * so a following insert includes it.
	 */
	public void newId (Connection _connection) 
		throws SQLException 
	{
		setIdAcMejora ( SequenceGeneratorManager.getInstance().getDefaultGenerator().
			getSequence(
			"CENMAN_SEQ_ACCION_MEJORA", this.getClass().getName ()	, _connection)); 
	}
	
	/**
	 * Borrows a connection from the Pool only for fetching the sequence value and returns it in
	 * finally, even when the generator throws.
	 */
	public void newId() 
		throws SQLException 
	{
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId( conn );
		}
		finally
		{
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * Realiza la función de iterar sobre un objeto resultset.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		/**
		 * Cursor shared by hasNext and next; the iterator owns it and its statement until close().
		 */
		ResultSet rs;
		/**
		 * True when rs is positioned on a row that next() has not yet returned.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Fetching the first row here lets hasNext answer without moving the cursor.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException
		{
			return ne;
		}
		/**
		 * Loads the current row, then advances so that ne reflects whether another row exists.
		 * After the last row it throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
			if (hasNext())
			{
				CenmanAccionMejora myCenmanAccionMejora= new CenmanAccionMejora();
				myCenmanAccionMejora.loadResultSet(rs); 
				ne = rs.next();
				return myCenmanAccionMejora;
			}
			else 
			{
				throw new NoSuchElementException();
			}
		}
		public void close() throws SQLException
		{
			// Closes the Statement that searchIterator left open, then the ResultSet itself.
			rs.getStatement().close();
			rs.close();
		}
	}
}
