/*
 * Maps one row of table CENMAN_EM_OT_DESCARGOS to a bean and runs JDBC statements for it: insert,
 * full insert, update, delete, read by ID_DESCARGO, search, count and aggregate queries. Each of
 * the nine columns has a field plus one bit in each of two shared short masks: __flagsNul records
 * which columns are SQL NULL, and __flagsMod records which columns were set since the last load or
 * write. Setters set both bits, insert and update build SQL only from the modified bits and then
 * clear them, and loadResultSet clears them so a freshly read bean counts as unchanged.
 * OPTIMIST_LOCK is a version column that update bumps and checks, so a stale bean fails to write.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Bit k (value 1<<k) in both masks stands for the column numbered k in the __flagsNul list below,
 * from ID_DESCARGO at bit 0 (1) to OPTIMIST_LOCK at bit 8 (256).
 */
public class CenmanEmOtDescargos {
   /**
    * Lists all nine columns in the same order in which insertAll binds its parameters.
    */
   private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_OT_DESCARGOS(ID_DESCARGO,ID_OT,COD_DESCARGO,DES_DESCARGO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";

   /**
    * Matches the key and the version together, so a row whose OPTIMIST_LOCK moved on since this
    * bean was loaded is not deleted.
    */
   private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_OT_DESCARGOS WHERE ID_DESCARGO=? AND OPTIMIST_LOCK=?";

   private static final String SQL_READ = "SELECT * FROM CENMAN_EM_OT_DESCARGOS WHERE ID_DESCARGO=?";

   private long idDescargo;

   private long idOt;

   private String codDescargo;

   private String desDescargo;

   private Date createDate;

   private Date updateDate;

   private String updateUser;

   private String updateProgram;

   /**
    * Version counter: insert and insertAll write 1, and update writes the next value, which runs 1
    * to 99 and then wraps back to 1.
    */
   private long optimistLock;

   /** 0 - idDescargo
    *  1 - idOt
    *  2 - codDescargo
    *  3 - desDescargo
    *  4 - createDate
    *  5 - updateDate
    *  6 - updateUser
    *  7 - updateProgram
    *  8 - optimistLock
    */
   private short __flagsNul = -1;
   /**
    * Starts at 0, so a new bean has no modified columns; __flagsNul starts at -1 (all bits set),
    * so every column of a new bean reads as null until a setter or loadResultSet clears its bit.
    */
   private short __flagsMod = 0;

   /**
    * @return idDescargo
    */
   public long getIdDescargo() {
      return idDescargo;
   }

   /**
    * @param _idDescargo (not null)
    */
   public void setIdDescargo(long _idDescargo) {
      idDescargo = _idDescargo;
      // The OR marks the column for the next insert or update; the AND mask 0xfffe clears bit 0,
      // and the compound assignment narrows the int result back to short.
      __flagsMod |= 1;
      __flagsNul &= 0xfffe;
   }

   /**
    * Sets idDescargo to null.
    */
   public void setNullIdDescargo() {
      // A primitive cannot hold null, so 0 is stored as a placeholder; insert and update read the
      // null bit, not this value, and bind SQL NULL.
      idDescargo = 0;
      __flagsMod |= 1;
      __flagsNul |= 1;
   }

   /**
    * Returns the SQL SUM of ID_DESCARGO over rows matching _where, through sumByCriteria.
    */
   public static double sumIdDescargo(Connection _connection, String _where) throws SQLException {
	  return sumByCriteria(_connection, _where, "ID_DESCARGO");
	}

   /**
    * @return true if idDescargo is null, false otherwise
    */
   public boolean isNullIdDescargo() {
	   // Reads the null bit, which is the only way to tell a null column from a stored 0.
	   return (__flagsNul & 1) != 0;
   }

   /**
    * @return idOt
    */
   public long getIdOt() {
      return idOt;
   }

   /**
    * @param _idOt (not null)
    */
   public void setIdOt(long _idOt) {
      // Same pattern as setIdDescargo on bit 1 (value 2); mask 0xfffd clears only that bit.
      idOt = _idOt;
      __flagsMod |= 2;
      __flagsNul &= 0xfffd;
   }

   /**
    * Sets idOt to null.
    */
   public void setNullIdOt() {
      idOt = 0;
      __flagsMod |= 2;
      __flagsNul |= 2;
   }

   public static double sumIdOt(Connection _connection, String _where) throws SQLException {
	  return sumByCriteria(_connection, _where, "ID_OT");
	}

   /**
    * @return true if idOt is null, false otherwise
    */
   public boolean isNullIdOt() {
	   return (__flagsNul & 2) != 0;
   }

   /**
    * @return codDescargo
    */
   public String getCodDescargo() {
      // Both a Java null and the literal text "null" come back as an empty string, so callers
      // cannot tell null from empty here; isNullCodDescargo gives the null state from the flag.
      if (codDescargo==null)
		      return "";
      else
         if (codDescargo.equals("null"))
		         return "";
         else
	            return codDescargo;
   }

   /**
    * @param _codDescargo
    */
   public void setCodDescargo(String _codDescargo) {
      codDescargo = _codDescargo;
      __flagsMod |= 4;
      // A null argument sets the null bit, any other value clears it; for example, with __flagsNul
      // at 0x0004, setCodDescargo("A") gives 0x0004 & 0xfffb = 0.
      __flagsNul = (short)(codDescargo==null ? __flagsNul | 4 : __flagsNul & 0xfffb);
   }

   /**
    * Sets codDescargo to null.
    */
   public void setNullCodDescargo() {
      codDescargo = null;
      __flagsMod |= 4;
      __flagsNul |= 4;
   }

   /**
    * @return true if codDescargo is null, false otherwise
    */
   public boolean isNullCodDescargo() {
	   // Reflects the flag, which setCodDescargo and setNullCodDescargo keep in step with the
	   // field.
	   return (__flagsNul & 4) != 0;
   }

   /**
    * @return desDescargo
    */
   public String getDesDescargo() {
      if (desDescargo==null)
		      return "";
      else
         if (desDescargo.equals("null"))
		         return "";
         else
	            return desDescargo;
   }

   /**
    * @param _desDescargo
    */
   public void setDesDescargo(String _desDescargo) {
      desDescargo = _desDescargo;
      __flagsMod |= 8;
      // Bit 3 (value 8) tracks DES_DESCARGO; mask 0xfff7 clears only that bit.
      __flagsNul = (short)(desDescargo==null ? __flagsNul | 8 : __flagsNul & 0xfff7);
   }

   /**
    * Sets desDescargo to null.
    */
   public void setNullDesDescargo() {
      desDescargo = null;
      __flagsMod |= 8;
      __flagsNul |= 8;
   }

   /**
    * @return true if desDescargo is null, false otherwise
    */
   public boolean isNullDesDescargo() {
	   return (__flagsNul & 8) != 0;
   }

   /**
    * @return createDate
    */
   public java.sql.Date getCreateDate() {
      return createDate;
   }

   /**
    * @param _createDate
    */
   public void setCreateDate(java.sql.Date _createDate) {
      // Passes the value through SQLLanguageHelper.simpleDateWithoutTime before storing it, and
      // the null bit follows the stored result.
      createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
      __flagsMod |= 16;
      __flagsNul = (short)(createDate==null ? __flagsNul | 16 : __flagsNul & 0xffef);
   }

   /**
    * Unlike setCreateDate, stores the value exactly as given, with no call to SQLLanguageHelper.
    */
   public void setCreateDateExtended(java.sql.Date _createDate) {
      createDate = _createDate;
      __flagsMod |= 16;
      __flagsNul = (short)(createDate==null ? __flagsNul | 16 : __flagsNul & 0xffef);
   }

   /**
    * Sets createDate to null.
    */
   public void setNullCreateDate() {
      createDate = null;
      __flagsMod |= 16;
      __flagsNul |= 16;
   }

   /**
    * @return true if createDate is null, false otherwise
    */
   public boolean isNullCreateDate() {
	   return (__flagsNul & 16) != 0;
   }

   /**
    * @return updateDate
    */
   public java.sql.Date getUpdateDate() {
      return updateDate;
   }

   /**
    * @param _updateDate
    */
   public void setUpdateDate(java.sql.Date _updateDate) {
      // Same as setCreateDate, on bit 5 (value 32) for UPDATE_DATE.
      updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
      __flagsMod |= 32;
      __flagsNul = (short)(updateDate==null ? __flagsNul | 32 : __flagsNul & 0xffdf);
   }

   /**
    * Stores the value as given, with no call to SQLLanguageHelper.
    */
   public void setUpdateDateExtended(java.sql.Date _updateDate) {
      updateDate = _updateDate;
      __flagsMod |= 32;
      __flagsNul = (short)(updateDate==null ? __flagsNul | 32 : __flagsNul & 0xffdf);
   }

   /**
    * Sets updateDate to null.
    */
   public void setNullUpdateDate() {
      updateDate = null;
      __flagsMod |= 32;
      __flagsNul |= 32;
   }

   /**
    * @return true if updateDate is null, false otherwise
    */
   public boolean isNullUpdateDate() {
	   return (__flagsNul & 32) != 0;
   }

   /**
    * @return updateUser
    */
   public String getUpdateUser() {
      if (updateUser==null)
		      return "";
      else
         if (updateUser.equals("null"))
		         return "";
         else
	            return updateUser;
   }

   /**
    * @param _updateUser
    */
   public void setUpdateUser(String _updateUser) {
      updateUser = _updateUser;
      __flagsMod |= 64;
      // Bit 6 (value 64) tracks UPDATE_USER; mask 0xffbf clears only that bit.
      __flagsNul = (short)(updateUser==null ? __flagsNul | 64 : __flagsNul & 0xffbf);
   }

   /**
    * Sets updateUser to null.
    */
   public void setNullUpdateUser() {
      updateUser = null;
      __flagsMod |= 64;
      __flagsNul |= 64;
   }

   /**
    * @return true if updateUser is null, false otherwise
    */
   public boolean isNullUpdateUser() {
	   return (__flagsNul & 64) != 0;
   }

   /**
    * @return updateProgram
    */
   public String getUpdateProgram() {
      if (updateProgram==null)
		      return "";
      else
         if (updateProgram.equals("null"))
		         return "";
         else
	            return updateProgram;
   }

   /**
    * @param _updateProgram
    */
   public void setUpdateProgram(String _updateProgram) {
      updateProgram = _updateProgram;
      __flagsMod |= 128;
      // Bit 7 (value 128) tracks UPDATE_PROGRAM; mask 0xff7f clears only that bit.
      __flagsNul = (short)(updateProgram==null ? __flagsNul | 128 : __flagsNul & 0xff7f);
   }

   /**
    * Sets updateProgram to null.
    */
   public void setNullUpdateProgram() {
      updateProgram = null;
      __flagsMod |= 128;
      __flagsNul |= 128;
   }

   /**
    * @return true if updateProgram is null, false otherwise
    */
   public boolean isNullUpdateProgram() {
	   return (__flagsNul & 128) != 0;
   }

   /**
    * @return optimistLock
    */
   public long getOptimistLock() {
      return optimistLock;
   }

   /**
    * @param _optimistLock (not null)
    */
   public void setOptimistLock(long _optimistLock) {
      // Bit 8 (value 256) tracks OPTIMIST_LOCK; mask 0xfeff clears only that bit.
      optimistLock = _optimistLock;
      __flagsMod |= 256;
      __flagsNul &= 0xfeff;
   }

   /**
    * Sets optimistLock to null.
    */
   public void setNullOptimistLock() {
      optimistLock = 0;
      __flagsMod |= 256;
      __flagsNul |= 256;
   }

   /**
    * SQL SUM of OPTIMIST_LOCK over rows matching _where, through sumByCriteria.
    */
   public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
	  return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

   /**
    * @return true if optimistLock is null, false otherwise
    */
   public boolean isNullOptimistLock() {
	   return (__flagsNul & 256) != 0;
   }

   /**
    * Clona el bean, marcando todos sus campos como modificados, para que se
    * actualicen todos los campos del bean y no sólo los modificados.
    */
   public CenmanEmOtDescargos copy() {
	   // Fresh bean: both masks start at their defaults, and each branch below goes through a
	   // setter, so every column of the copy ends up marked modified.
	   CenmanEmOtDescargos newObj = new CenmanEmOtDescargos();

	   if( (this.__flagsNul & 1) != 0 ) newObj.setNullIdDescargo(); else newObj.setIdDescargo(this.getIdDescargo());

	   if( (this.__flagsNul & 2) != 0 ) newObj.setNullIdOt(); else newObj.setIdOt(this.getIdOt());

	   // The getter maps a stored "null" string to "", so the copy holds "" in that case, with its
	   // null bit clear.
	   if( (this.__flagsNul & 4) != 0 ) newObj.setNullCodDescargo(); else newObj.setCodDescargo(this.getCodDescargo());

	   if( (this.__flagsNul & 8) != 0 ) newObj.setNullDesDescargo(); else newObj.setDesDescargo(this.getDesDescargo());

	   // setCreateDate runs SQLLanguageHelper.simpleDateWithoutTime again, so a time part set
	   // through setCreateDateExtended does not reach the copy unchanged.
	   if( (this.__flagsNul & 16) != 0 ) newObj.setNullCreateDate(); else newObj.setCreateDate(this.getCreateDate());

	   if( (this.__flagsNul & 32) != 0 ) newObj.setNullUpdateDate(); else newObj.setUpdateDate(this.getUpdateDate());

	   if( (this.__flagsNul & 64) != 0 ) newObj.setNullUpdateUser(); else newObj.setUpdateUser(this.getUpdateUser());

	   if( (this.__flagsNul & 128) != 0 ) newObj.setNullUpdateProgram(); else newObj.setUpdateProgram(this.getUpdateProgram());

	   if( (this.__flagsNul & 256) != 0 ) newObj.setNullOptimistLock(); else newObj.setOptimistLock(this.getOptimistLock());

	   return newObj;
   }

   /**
    * Each mask clears one of bits 0 to 8; together they leave no column marked modified.
    */
   protected void resetModifiedFlags(){
	   this.__flagsMod &= 0xfffe;
	   this.__flagsMod &= 0xfffd;
	   this.__flagsMod &= 0xfffb;
	   this.__flagsMod &= 0xfff7;
	   this.__flagsMod &= 0xffef;
	   this.__flagsMod &= 0xffdf;
	   this.__flagsMod &= 0xffbf;
	   this.__flagsMod &= 0xff7f;
	   this.__flagsMod &= 0xfeff;
   }

   /**
    * Marks all nine columns modified, so the next insert or update writes every column.
    */
   protected void setModifiedFlags(){
	   this.__flagsMod |= 1;
	   this.__flagsMod |= 2;
	   this.__flagsMod |= 4;
	   this.__flagsMod |= 8;
	   this.__flagsMod |= 16;
	   this.__flagsMod |= 32;
	   this.__flagsMod |= 64;
	   this.__flagsMod |= 128;
	   this.__flagsMod |= 256;
   }

   /**
    * Builds an INSERT naming only modified columns, plus OPTIMIST_LOCK. cFirstTime is a space
    * before the first column and a comma after, so with only bits 1 and 4 set the column list is '
    * "ID_DESCARGO","COD_DESCARGO","OPTIMIST_LOCK"' and the values are ' ?,?,?'. Columns not named
    * are left to the database.
    */
   public boolean insert(Connection _connection) throws SQLException {
	   StringBuffer strColumns = new StringBuffer(127) ;
	   StringBuffer strValues = new StringBuffer(27) ;
	   // A space rather than a comma before the first item, so the list never starts with a comma.
	   char cFirstTime = ' ';

	   if ((this.__flagsMod & 1) != 0){
		   strColumns.append(cFirstTime);
		   strColumns.append('"');
		   strColumns.append("ID_DESCARGO");
		   strColumns.append('"');
		   strValues.append(cFirstTime);
		   strValues.append('?');
		   cFirstTime = ',';
	   }

	   if ((this.__flagsMod & 2) != 0){
		   strColumns.append(cFirstTime);
		   strColumns.append('"');
		   strColumns.append("ID_OT");
		   strColumns.append('"');
		   strValues.append(cFirstTime);
		   strValues.append('?');
		   cFirstTime = ',';
	   }

	   if ((this.__flagsMod & 4) != 0){
		   strColumns.append(cFirstTime);
		   strColumns.append('"');
		   strColumns.append("COD_DESCARGO");
		   strColumns.append('"');
		   strValues.append(cFirstTime);
		   strValues.append('?');
		   cFirstTime = ',';
	   }

	   if ((this.__flagsMod & 8) != 0){
		   strColumns.append(cFirstTime);
		   strColumns.append('"');
		   strColumns.append("DES_DESCARGO");
		   strColumns.append('"');
		   strValues.append(cFirstTime);
		   strValues.append('?');
		   cFirstTime = ',';
	   }

	   if ((this.__flagsMod & 16) != 0){
		   strColumns.append(cFirstTime);
		   strColumns.append('"');
		   strColumns.append("CREATE_DATE");
		   strColumns.append('"');
		   strValues.append(cFirstTime);
		   strValues.append('?');
		   cFirstTime = ',';
	   }

	   if ((this.__flagsMod & 32) != 0){
		   strColumns.append(cFirstTime);
		   strColumns.append('"');
		   strColumns.append("UPDATE_DATE");
		   strColumns.append('"');
		   strValues.append(cFirstTime);
		   strValues.append('?');
		   cFirstTime = ',';
	   }

	   if ((this.__flagsMod & 64) != 0){
		   strColumns.append(cFirstTime);
		   strColumns.append('"');
		   strColumns.append("UPDATE_USER");
		   strColumns.append('"');
		   strValues.append(cFirstTime);
		   strValues.append('?');
		   cFirstTime = ',';
	   }

	   if ((this.__flagsMod & 128) != 0){
		   strColumns.append(cFirstTime);
		   strColumns.append('"');
		   strColumns.append("UPDATE_PROGRAM");
		   strColumns.append('"');
		   strValues.append(cFirstTime);
		   strValues.append('?');
		   cFirstTime = ',';
	   }

	   // OPTIMIST_LOCK is added whatever its modified bit, because the version is written as 1 on
	   // every insert.
	   strColumns.append(cFirstTime);
	   strColumns.append('"');
	   strColumns.append("OPTIMIST_LOCK");
	   strColumns.append('"');
	   strValues.append(cFirstTime);
	   strValues.append('?');
	   cFirstTime = ',';

	   // 46 is the size of the fixed SQL text around the two lists; the buffer still grows if the
	   // estimate is short.
	   StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
	   strSentence.append("INSERT INTO CENMAN_EM_OT_DESCARGOS(");
	   strSentence.append(strColumns);
	   strSentence.append(") VALUES (");
	   strSentence.append(strValues);
	   strSentence.append(")");

	   PreparedStatement ps = null;
	   // Parameter indexes must follow the same modified-bit order used to build the column list
	   // above, or values land in the wrong columns.
	   int iIndex = 1;
	   try{
		   ps = _connection.prepareStatement(strSentence.toString());

		   if ((this.__flagsMod & 1) != 0){
			   if ((this.__flagsNul & 1) != 0)
					   ps.setNull(iIndex,Types.NUMERIC);
			   else   ps.setLong(iIndex,idDescargo);
			   iIndex++;
		   }

		   if ((this.__flagsMod & 2) != 0){
			   if ((this.__flagsNul & 2) != 0)
					   ps.setNull(iIndex,Types.NUMERIC);
			   else   ps.setLong(iIndex,idOt);
			   iIndex++;
		   }

		   if ((this.__flagsMod & 4) != 0){
			   if ((this.__flagsNul & 4) != 0)
					   ps.setNull(iIndex,Types.VARCHAR);
			   else   ps.setString(iIndex,codDescargo);
			   iIndex++;
		   }

		   if ((this.__flagsMod & 8) != 0){
			   if ((this.__flagsNul & 8) != 0)
					   ps.setNull(iIndex,Types.VARCHAR);
			   else   ps.setString(iIndex,desDescargo);
			   iIndex++;
		   }

		   if ((this.__flagsMod & 16) != 0){
			   if ((this.__flagsNul & 16) != 0)
					   ps.setNull(iIndex,Types.DATE);
			   else   ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			   iIndex++;
		   }

		   if ((this.__flagsMod & 32) != 0){
			   if ((this.__flagsNul & 32) != 0)
					   ps.setNull(iIndex,Types.DATE);
			   else   ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			   iIndex++;
		   }

		   if ((this.__flagsMod & 64) != 0){
			   if ((this.__flagsNul & 64) != 0)
					   ps.setNull(iIndex,Types.VARCHAR);
			   else   ps.setString(iIndex,updateUser);
			   iIndex++;
		   }

		   if ((this.__flagsMod & 128) != 0){
			   if ((this.__flagsNul & 128) != 0)
					   ps.setNull(iIndex,Types.VARCHAR);
			   else   ps.setString(iIndex,updateProgram);
			   iIndex++;
		   }

		   // The last placeholder is OPTIMIST_LOCK; the bean is given the same 1 so a later update
		   // checks against the stored version.
		   ps.setLong(iIndex,1L);
		   this.setOptimistLock(1L);
		   ps.executeUpdate();
	   }finally{
		   if (ps!=null)
			   ps.close();
	   }
	   // Reached only if executeUpdate succeeded; on an exception the modified bits stay set, so a
	   // retry sends the same columns.
	   resetModifiedFlags();
	   return true;
   }

   /**
    * Writes all nine columns whatever the modified bits say, taking NULL for any column whose null
    * bit is set, and sets the version to 1.
    */
   public boolean insertAll(Connection _connection) throws SQLException {
	   PreparedStatement ps = null;
	   int iIndex = 1;
	   try{
		   ps = _connection.prepareStatement("INSERT INTO CENMAN_EM_OT_DESCARGOS(ID_DESCARGO,ID_OT,COD_DESCARGO,DES_DESCARGO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)");

		   if ((this.__flagsNul & 1) != 0)
				   ps.setNull(iIndex,Types.NUMERIC);
		   else   ps.setLong(iIndex,idDescargo);
		   iIndex++;

		   if ((this.__flagsNul & 2) != 0)
				   ps.setNull(iIndex,Types.NUMERIC);
		   else   ps.setLong(iIndex,idOt);
		   iIndex++;

		   if ((this.__flagsNul & 4) != 0)
				   ps.setNull(iIndex,Types.VARCHAR);
		   else   ps.setString(iIndex,codDescargo);
		   iIndex++;

		   if ((this.__flagsNul & 8) != 0)
				   ps.setNull(iIndex,Types.VARCHAR);
		   else   ps.setString(iIndex,desDescargo);
		   iIndex++;

		   if ((this.__flagsNul & 16) != 0)
				   ps.setNull(iIndex,Types.DATE);
		   else   ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
		   iIndex++;

		   if ((this.__flagsNul & 32) != 0)
				   ps.setNull(iIndex,Types.DATE);
		   else   ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
		   iIndex++;

		   if ((this.__flagsNul & 64) != 0)
				   ps.setNull(iIndex,Types.VARCHAR);
		   else   ps.setString(iIndex,updateUser);
		   iIndex++;

		   if ((this.__flagsNul & 128) != 0)
				   ps.setNull(iIndex,Types.VARCHAR);
		   else   ps.setString(iIndex,updateProgram);
		   iIndex++;

		   ps.setLong(iIndex,1L);
		   this.setOptimistLock(1L);
		   ps.executeUpdate();
	   }finally{
		   if (ps!=null)
			   ps.close();
	   }
	   resetModifiedFlags();
	   return true;
   }

   /**
    * Builds UPDATE ... SET from modified columns, always adds the next OPTIMIST_LOCK, and matches
    * on ID_DESCARGO plus the version held now. If no data column is modified, no SQL runs and the
    * bean is unchanged; true is returned either way.
    */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	   StringBuffer strSet = new StringBuffer(145);
	   char cFirstTime = ' ';
	   boolean hasColumnToUpdate = false;
	   // Replaced below with the next version before it is bound.
	   long lNextOptimistLock = 1L;

	   if ((this.__flagsMod & 1) != 0){
		   strSet.append(cFirstTime);
		   strSet.append("ID_DESCARGO");
		   strSet.append("=?");
		   cFirstTime = ',';
		   hasColumnToUpdate = true;
	   }

	   if ((this.__flagsMod & 2) != 0){
		   strSet.append(cFirstTime);
		   strSet.append("ID_OT");
		   strSet.append("=?");
		   cFirstTime = ',';
		   hasColumnToUpdate = true;
	   }

	   if ((this.__flagsMod & 4) != 0){
		   strSet.append(cFirstTime);
		   strSet.append("COD_DESCARGO");
		   strSet.append("=?");
		   cFirstTime = ',';
		   hasColumnToUpdate = true;
	   }

	   if ((this.__flagsMod & 8) != 0){
		   strSet.append(cFirstTime);
		   strSet.append("DES_DESCARGO");
		   strSet.append("=?");
		   cFirstTime = ',';
		   hasColumnToUpdate = true;
	   }

	   if ((this.__flagsMod & 16) != 0){
		   strSet.append(cFirstTime);
		   strSet.append("CREATE_DATE");
		   strSet.append("=?");
		   cFirstTime = ',';
		   hasColumnToUpdate = true;
	   }

	   if ((this.__flagsMod & 32) != 0){
		   strSet.append(cFirstTime);
		   strSet.append("UPDATE_DATE");
		   strSet.append("=?");
		   cFirstTime = ',';
		   hasColumnToUpdate = true;
	   }

	   if ((this.__flagsMod & 64) != 0){
		   strSet.append(cFirstTime);
		   strSet.append("UPDATE_USER");
		   strSet.append("=?");
		   cFirstTime = ',';
		   hasColumnToUpdate = true;
	   }

	   if ((this.__flagsMod & 128) != 0){
		   strSet.append(cFirstTime);
		   strSet.append("UPDATE_PROGRAM");
		   strSet.append("=?");
		   cFirstTime = ',';
		   hasColumnToUpdate = true;
	   }

	   // Appended even when nothing else is, but the statement below is only run when
	   // hasColumnToUpdate is true.
	   strSet.append(cFirstTime);
	   strSet.append("OPTIMIST_LOCK");
	   strSet.append("=?");

	   if (hasColumnToUpdate) {
		   // 74 sizes the fixed UPDATE prefix and WHERE suffix; the buffer grows if needed.
		   StringBuffer strSentence = new StringBuffer(74+strSet.length());
		   strSentence.append("UPDATE CENMAN_EM_OT_DESCARGOS SET ");
		   strSentence.append(strSet);
		   strSentence.append(" WHERE ID_DESCARGO=? AND OPTIMIST_LOCK=?");
		   PreparedStatement psUpdate = null;
		   int iIndex = 1;
		   try{
			   psUpdate = _connection.prepareStatement(strSentence.toString());

			   if ((this.__flagsMod & 1) != 0){
				   if ((this.__flagsNul & 1) != 0)
						   psUpdate.setNull(iIndex,Types.NUMERIC);
				   else   psUpdate.setLong(iIndex,idDescargo);
				   iIndex++;
			   }

			   if ((this.__flagsMod & 2) != 0){
				   if ((this.__flagsNul & 2) != 0)
						   psUpdate.setNull(iIndex,Types.NUMERIC);
				   else   psUpdate.setLong(iIndex,idOt);
				   iIndex++;
			   }

			   if ((this.__flagsMod & 4) != 0){
				   if ((this.__flagsNul & 4) != 0)
						   psUpdate.setNull(iIndex,Types.VARCHAR);
				   else   psUpdate.setString(iIndex,codDescargo);
				   iIndex++;
			   }

			   if ((this.__flagsMod & 8) != 0){
				   if ((this.__flagsNul & 8) != 0)
						   psUpdate.setNull(iIndex,Types.VARCHAR);
				   else   psUpdate.setString(iIndex,desDescargo);
				   iIndex++;
			   }

			   if ((this.__flagsMod & 16) != 0){
				   if ((this.__flagsNul & 16) != 0)
						   psUpdate.setNull(iIndex,Types.DATE);
				   else   psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				   iIndex++;
			   }

			   if ((this.__flagsMod & 32) != 0){
				   if ((this.__flagsNul & 32) != 0)
						   psUpdate.setNull(iIndex,Types.DATE);
				   else   psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				   iIndex++;
			   }

			   if ((this.__flagsMod & 64) != 0){
				   if ((this.__flagsNul & 64) != 0)
						   psUpdate.setNull(iIndex,Types.VARCHAR);
				   else   psUpdate.setString(iIndex,updateUser);
				   iIndex++;
			   }

			   if ((this.__flagsMod & 128) != 0){
				   if ((this.__flagsNul & 128) != 0)
						   psUpdate.setNull(iIndex,Types.VARCHAR);
				   else   psUpdate.setString(iIndex,updateProgram);
				   iIndex++;
			   }

			   // Next version: 5 becomes 6, and 99 becomes 1, so values stay in the range 1 to 99.
			   if (optimistLock < 99L)
				   lNextOptimistLock = optimistLock+1;
			   else lNextOptimistLock = 1L;
			   psUpdate.setLong(iIndex,lNextOptimistLock);
			   iIndex++;
			   // The WHERE parameters take the current idDescargo field and the version from
			   // before this call, so only a row still at that version matches.
			   psUpdate.setLong(iIndex, idDescargo);
			   iIndex++;
			   psUpdate.setLong(iIndex, optimistLock);
			   // Zero rows means the key was not found or another write changed the version first;
			   // the exception leaves the bean's version and modified bits untouched.
			   if (psUpdate.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_DESCARGOS");
		   }finally{
			   if (psUpdate!=null)
				   psUpdate.close();
		   }
		   // The bean takes the new version only after the row was written, so its version matches
		   // the stored one.
		   this.setOptimistLock(lNextOptimistLock);
		   resetModifiedFlags();
	   }
	   return true;
   }

   /**
    * Deletes the row with this key and version; zero rows affected raises
    * GcgcCorruptedRegisterException.
    */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	   PreparedStatement ps = null;
	   int iIndex = 1;
	   try{
		   ps = _connection.prepareStatement("DELETE FROM CENMAN_EM_OT_DESCARGOS WHERE ID_DESCARGO=? AND OPTIMIST_LOCK=?");
		   ps.setLong(iIndex, idDescargo);
		   iIndex++;
		   ps.setLong(iIndex, optimistLock);
		   if (ps.executeUpdate()==0) throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_OT_DESCARGOS");
	   }finally{
		   if (ps!=null)
			   ps.close();
	   }
	   // After a delete every column is marked modified, so a later insert on this bean writes all
	   // its values back.
	   this.setModifiedFlags();
	   return true;
   }

   /**
    * Returns a loaded bean for the first matching row, or null when no row has this ID_DESCARGO.
    */
   public static CenmanEmOtDescargos read(Connection _connection, long _idDescargo) throws SQLException {
	   CenmanEmOtDescargos refCenmanEmOtDescargos = new CenmanEmOtDescargos();
	   PreparedStatement ps = null;
	   int iIndex = 1;

	   ps = _connection.prepareStatement(SQL_READ);
	   ps.setLong(iIndex,_idDescargo);
	   iIndex++;
	   // The bean from new CenmanEmOtDescargos() is loaded only if a row exists; otherwise the
	   // reference is replaced with null.
	   ResultSet rs = ps.executeQuery();
	   if (rs.next()){
		   refCenmanEmOtDescargos.loadResultSet(rs);
	   }else{
		   refCenmanEmOtDescargos = null;
	   }
	   ps.close();
	   return refCenmanEmOtDescargos;
   }

   /**
    * Reads the current row by column name into the fields. After each getter, wasNull sets or
    * clears that column's null bit, so a NULL number is told apart from 0. Modified bits are
    * cleared at the end so the loaded bean counts as unchanged.
    */
   public void loadResultSet(ResultSet _rs) throws SQLException {
	   idDescargo = _rs.getLong("ID_DESCARGO");
	   this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 1 : this.__flagsNul & 0xfffe );
	   idOt = _rs.getLong("ID_OT");
	   this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 2 : this.__flagsNul & 0xfffd );
	   codDescargo = _rs.getString("COD_DESCARGO");
	   this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 4 : this.__flagsNul & 0xfffb );
	   desDescargo = _rs.getString("DES_DESCARGO");
	   this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 8 : this.__flagsNul & 0xfff7 );
	   // getDate is called a second time to copy the value into a new java.sql.Date; the wasNull
	   // check below refers to the last read of this column.
	   if (_rs.getDate("CREATE_DATE")!=null)
		   createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
	   else
		   createDate = null;
	   this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 16 : this.__flagsNul & 0xffef );
	   if (_rs.getDate("UPDATE_DATE")!=null)
		   updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
	   else
		   updateDate = null;
	   this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 32 : this.__flagsNul & 0xffdf );
	   updateUser = _rs.getString("UPDATE_USER");
	   this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 64 : this.__flagsNul & 0xffbf );
	   updateProgram = _rs.getString("UPDATE_PROGRAM");
	   this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 128 : this.__flagsNul & 0xff7f );
	   optimistLock = _rs.getLong("OPTIMIST_LOCK");
	   this.__flagsNul = (short)(_rs.wasNull() ? this.__flagsNul | 256 : this.__flagsNul & 0xfeff );
	   // A loaded bean sends nothing on update until a setter marks a column.
	   resetModifiedFlags();
   }

   /**
    * Appends _where after WHERE and _sort after ORDER BY exactly as given, skipping each when null
    * or blank, and returns one loaded bean per row, in result order. Both the result set and the
    * statement are closed before returning.
    */
   public static Vector search (Connection _connection, String _where, String _sort) throws SQLException {
	   String query = "SELECT * FROM CENMAN_EM_OT_DESCARGOS ";

	   if (_where != null && _where.trim().length() > 0){
	       query += "WHERE " + _where + " ";
	   }

	   if (_sort != null && _sort.trim().length() > 0){
	       query += " ORDER BY " + _sort + " ";
	   }

	   Statement myStatement = _connection.createStatement();
	   ResultSet ls_rs = myStatement.executeQuery(query);
	   Vector myCenmanEmOtDescargoses = new Vector();

	   while(ls_rs.next()){
		   CenmanEmOtDescargos myCenmanEmOtDescargos = new CenmanEmOtDescargos();
		   myCenmanEmOtDescargos.loadResultSet(ls_rs);
		   myCenmanEmOtDescargoses.addElement(myCenmanEmOtDescargos);
	   }

	   ls_rs.close();
	   myStatement.close();
	   return myCenmanEmOtDescargoses;
   }

   /**
    * Same query as search, but rows are loaded lazily; the statement stays open until the caller
    * closes the returned iterator, which closes the statement and result set.
    */
   public static ISQLIterator searchIterator (Connection _connection, String _where, String _sort) throws SQLException {
	   String query = "SELECT * FROM CENMAN_EM_OT_DESCARGOS ";

	   if (_where != null && _where.trim().length()>0)
	      query += "WHERE " + _where + " ";

	   if (_sort != null && _sort.trim().length() > 0){
	       query += " ORDER BY " + _sort + " ";
	   }

	   Statement myStatement = _connection.createStatement();
	   ResultSet ls_rs = myStatement.executeQuery(query);
	   ISQLIterator itCenmanEmOtDescargoses = new SQLIterator(ls_rs);
	   return itCenmanEmOtDescargoses;
   }

   /**
    * COUNT(*) returns exactly one row, so next() is called once without a check, and RECORD_COUNT
    * is read from it.
    */
   public static long countByCriteria(Connection _connection, String _where) throws SQLException {
	   String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_OT_DESCARGOS ";

	   if (_where != null && _where.trim().length() > 0){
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
    * _columnName is placed in the SQL text as given. When SUM is NULL, for example when no rows
    * match, getDouble returns 0.
    */
   private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	   String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_EM_OT_DESCARGOS ";

	   if (_where != null && _where.trim().length() > 0){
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
    * Runs _function over _columnName with the same WHERE handling. BigDecimal results become
    * Double and Timestamp results become java.sql.Date; other types are returned as the driver
    * gave them, and null comes back when there is no row or a NULL value.
    */
   private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
	   String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_EM_OT_DESCARGOS ";

	   if (_where != null && _where.trim().length() > 0){
	       query += "WHERE " + _where + " ";
	   }

	   Statement myStatement = _connection.createStatement();
	   ResultSet ls_rs = myStatement.executeQuery(query);
	   Object obj_result = null;

       if (ls_rs.next()) {
           obj_result = ls_rs.getObject("CALCULATION");

          	if (obj_result instanceof java.math.BigDecimal)
    		   obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
	       else if (obj_result instanceof java.sql.Timestamp)
	               obj_result = new java.sql.Date(((Timestamp)obj_result).getTime());
       }

	   ls_rs.close();
	   myStatement.close();
	   return obj_result;
   }

   public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	  // MAX over the given column; the result type follows the conversions in functionByCriteria.
	  return functionByCriteria(_connection, _where, _columnName, "MAX");
   }

   public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
	  // MIN over the given column, converted the same way as maxByCriteria.
	  return functionByCriteria(_connection, _where, _columnName, "MIN");
   }

   public void newId(Connection _connection) throws SQLException {
		// Asks the default generator for the next value of the named sequence, passing this class
		// name and the caller's connection; setIdDescargo marks the key modified so the next
		// insert includes it.
		setIdDescargo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_EM_OT_DESCARGOS",this.getClass().getName(),_connection));
	}

   public void newId() throws SQLException {
		// Borrows a connection from the shared Pool for the generator and returns it in the
		// finally block, even when getSequence throws.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
   }

   /**
    * Reads one row ahead: the constructor moves to the first row, and ne holds whether a loaded
    * row is waiting, so hasNext only reads the field.
    */
   protected static class SQLIterator implements ISQLIterator{
	   ResultSet rs;
	   boolean ne;

	   public SQLIterator(ResultSet _rs) throws SQLException{
		   rs = _rs;
		   ne = rs.next();
	   }

	   public boolean hasNext() throws SQLException{
		   return ne;
	   }

	   /**
	    * Loads the current row into a new bean, then moves ahead so that hasNext reflects the
	    * following row; NoSuchElementException is thrown once the rows are used up.
	    */
	   public Object next() throws SQLException{
		   if (hasNext()){
			   CenmanEmOtDescargos myCenmanEmOtDescargos = new CenmanEmOtDescargos();
			   myCenmanEmOtDescargos.loadResultSet(rs);
			   ne = rs.next();
			   return myCenmanEmOtDescargos;
		   } else {
			  throw new NoSuchElementException();
		   }
	   }

	   public void close() throws SQLException{
		   // Closes the statement that produced the result set, then the result set itself.
		   rs.getStatement().close();
		   rs.close();
	   }
   }
}
