/*
 * Maps one row of the CENMAN_GRUPO_ALMACEN table onto an object with nine columns, each held as a
 * value plus a null flag and a modified flag. Setters mark columns as modified. insert and update
 * build their SQL from only the modified columns, bind the parameters in the same column order,
 * and then clear the flags. loadResultSet fills the object from a query row and also clears them.
 * Concurrent writes are detected through OPTIMIST_LOCK: inserts write 1, while update and delete
 * match the row by id and current lock value, and update advances the lock. Static helpers run
 * free-text queries for lists, iterators, counts, sums and min or max, and newId draws the key
 * from a named sequence.
 */
package com.cydenex.ocen.man.maint_exec.persistence;

import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

/**
 * Mutable row holder that is not tied to a connection, so every database method takes one; none of
 * them commits or rolls back, which leaves transaction control to the caller.
 */
public class CenmanGrupoAlmacen {

	    /**
	     * Fixed column order for insertAll; its nine placeholders are bound by position in exactly
	     * this order, so any change to the column list here must be mirrored in insertAll's
	     * binding sequence.
	     */
	    private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_GRUPO_ALMACEN(ID_GRUPO_ALMACEN,ID_NODO,COD_GRUPO,DES_GRUPO_ALMACEN,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
		/**
		 * Used by delete: the row is removed only if both the id and the lock value held by this
		 * object still match the table.
		 */
		private static final String SQL_DELETE = "DELETE FROM CENMAN_GRUPO_ALMACEN WHERE ID_GRUPO_ALMACEN=? AND OPTIMIST_LOCK=?";
	    /**
	     * Used by read; since it selects every column, loadResultSet looks columns up by name and
	     * the table's column order does not matter.
	     */
	    private static final String SQL_READ = "SELECT * FROM CENMAN_GRUPO_ALMACEN WHERE ID_GRUPO_ALMACEN=?";

		/**
		 * Every column follows the same triplet: the value; a Null flag that starts true, so a
		 * fresh object represents an all-NULL row; and a Modified flag that decides whether insert
		 * and update include the column.
		 */
		private long idGrupoAlmacen;
		private boolean idGrupoAlmacenNull = true;
		private boolean idGrupoAlmacenModified = false;
		private long idNodo;
		private boolean idNodoNull = true;
		private boolean idNodoModified = false;
		private String codGrupo;
		private boolean codGrupoNull = true;
		private boolean codGrupoModified = false;
		private String desGrupoAlmacen;
		private boolean desGrupoAlmacenNull = true;
		private boolean desGrupoAlmacenModified = false;
		private java.sql.Date createDate;
		private boolean createDateNull = true;
		private boolean createDateModified = false;
		private java.sql.Date updateDate;
		private boolean updateDateNull = true;
		private boolean updateDateModified = false;
		private String updateUser;
		private boolean updateUserNull = true;
		private boolean updateUserModified = false;
		private String updateProgram;
		private boolean updateProgramNull = true;
		private boolean updateProgramModified = false;
		/**
		 * Version counter for optimistic locking; insert sets it to 1 and update cycles it through
		 * the values 1 to 99.
		 */
		private long optimistLock;
		private boolean optimistLockNull = true;
		private boolean optimistLockModified = false;

		/**
		 * When the column is NULL this returns 0, because setNullIdGrupoAlmacen stores 0; use
		 * isNullIdGrupoAlmacen to tell NULL from a real zero.
		 */
		public long getIdGrupoAlmacen(){
			return this.idGrupoAlmacen;
		}

		public void setIdGrupoAlmacen(long _idGrupoAlmacen){
			this.idGrupoAlmacen = _idGrupoAlmacen;
			this.idGrupoAlmacenModified = true;
			this.idGrupoAlmacenNull = false;
		}

		/**
		 * Still marks the column as modified, so the next insert or update writes an explicit NULL
		 * for it instead of leaving it out.
		 */
		public void setNullIdGrupoAlmacen(){
			this.idGrupoAlmacen = 0;
			this.idGrupoAlmacenModified = true;
			this.idGrupoAlmacenNull = true;
		}

		/**
		 * Sums the column over the rows matching _where; see sumByCriteria for what comes back
		 * when nothing matches.
		 */
		public static double sumIdGrupoAlmacen(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection,_where,"ID_GRUPO_ALMACEN");
		}

		public boolean isNullIdGrupoAlmacen() {
			return this.idGrupoAlmacenNull;
		}

		public long getIdNodo(){
			return this.idNodo;
		}

		public void setIdNodo(long _idNodo){
			this.idNodo = _idNodo;
			this.idNodoModified = true;
			this.idNodoNull = false;
		}

		public void setNullIdNodo(){
			this.idNodo = 0;
			this.idNodoModified = true;
			this.idNodoNull = true;
		}

		public static double sumIdNodo(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection,_where,"ID_NODO");
		}

		public boolean isNullIdNodo() {
			return this.idNodoNull;
		}

		/**
		 * Returns an empty string both for a Java null and for the literal text null, so this
		 * getter never returns null; isNullCodGrupo reports the stored flag instead.
		 */
		public String getCodGrupo(){
			if(this.codGrupo==null){
				return "";
			}else if(this.codGrupo.equals("null")){
				return "";
			}else
				return this.codGrupo;
		}

		/**
		 * Passing null has the same effect as setNullCodGrupo: the Null flag follows the argument,
		 * and the column is marked modified either way.
		 */
		public void setCodGrupo(String _codGrupo){
			this.codGrupo = _codGrupo;
			this.codGrupoModified = true;
			this.codGrupoNull = (this.codGrupo == null);
		}

		public void setNullCodGrupo(){
			this.codGrupo = null;
			this.codGrupoModified = true;
			this.codGrupoNull = true;
		}

		public boolean isNullCodGrupo() {
			return this.codGrupoNull;
		}

		public String getDesGrupoAlmacen(){
			if(this.desGrupoAlmacen==null){
				return "";
			}else if(this.desGrupoAlmacen.equals("null")){
				return "";
			}else
				return this.desGrupoAlmacen;
		}

		public void setDesGrupoAlmacen(String _desGrupoAlmacen){
			this.desGrupoAlmacen = _desGrupoAlmacen;
			this.desGrupoAlmacenModified = true;
			this.desGrupoAlmacenNull = (this.desGrupoAlmacen == null);
		}

		public void setNullDesGrupoAlmacen(){
			this.desGrupoAlmacen = null;
			this.desGrupoAlmacenModified = true;
			this.desGrupoAlmacenNull = true;
		}

		public boolean isNullDesGrupoAlmacen() {
			return this.desGrupoAlmacenNull;
		}

		public java.sql.Date getCreateDate(){
			return this.createDate;
		}

		/**
		 * The value is passed through SQLLanguageHelper.simpleDateWithoutTime before being stored,
		 * and the Null flag is taken from that stored result rather than from the argument.
		 */
		public void setCreateDate(java.sql.Date _createDate){
			this.createDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_createDate);
			this.createDateModified = true;
			this.createDateNull = (this.createDate == null);
		}

		/**
		 * Stores the date exactly as passed, without the simpleDateWithoutTime step that
		 * setCreateDate applies.
		 */
		public void setCreateDateExtended(java.sql.Date _createDate){
			this.createDate = _createDate;
			this.createDateModified = true;
			this.createDateNull = (this.createDate == null);
		}

		public void setNullCreateDate(){
			this.createDate = null;
			this.createDateModified = true;
			this.createDateNull = true;
		}

		public boolean isNullCreateDate() {
			return this.createDateNull;
		}

		public java.sql.Date getUpdateDate(){
			return this.updateDate;
		}

		/**
		 * Same handling as setCreateDate: the value goes through simpleDateWithoutTime, whereas
		 * setUpdateDateExtended keeps the argument untouched.
		 */
		public void setUpdateDate(java.sql.Date _updateDate){
			this.updateDate = isf.persistence.SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
			this.updateDateModified = true;
			this.updateDateNull = (this.updateDate == null);
		}

		public void setUpdateDateExtended(java.sql.Date _updateDate){
			this.updateDate = _updateDate;
			this.updateDateModified = true;
			this.updateDateNull = (this.updateDate == null);
		}

		public void setNullUpdateDate(){
			this.updateDate = null;
			this.updateDateModified = true;
			this.updateDateNull = true;
		}

		public boolean isNullUpdateDate() {
			return this.updateDateNull;
		}

		public String getUpdateUser(){
			if(this.updateUser==null){
				return "";
			}else if(this.updateUser.equals("null")){
				return "";
			}else
				return this.updateUser;
		}

		public void setUpdateUser(String _updateUser){
			this.updateUser = _updateUser;
			this.updateUserModified = true;
			this.updateUserNull = (this.updateUser == null);
		}

		public void setNullUpdateUser(){
			this.updateUser = null;
			this.updateUserModified = true;
			this.updateUserNull = true;
		}

		public boolean isNullUpdateUser() {
			return this.updateUserNull;
		}

		public String getUpdateProgram(){
			if(this.updateProgram==null){
				return "";
			}else if(this.updateProgram.equals("null")){
				return "";
			}else
				return this.updateProgram;
		}

		public void setUpdateProgram(String _updateProgram){
			this.updateProgram = _updateProgram;
			this.updateProgramModified = true;
			this.updateProgramNull = (this.updateProgram == null);
		}

		public void setNullUpdateProgram(){
			this.updateProgram = null;
			this.updateProgramModified = true;
			this.updateProgramNull = true;
		}

		public boolean isNullUpdateProgram() {
			return this.updateProgramNull;
		}

		public long getOptimistLock(){
			return this.optimistLock;
		}

		/**
		 * Normally set by insert, update and loadResultSet; changing it by hand changes which row
		 * version update and delete will match in their WHERE clauses.
		 */
		public void setOptimistLock(long _optimistLock){
			this.optimistLock = _optimistLock;
			this.optimistLockModified = true;
			this.optimistLockNull = false;
		}

		public void setNullOptimistLock(){
			this.optimistLock = 0;
			this.optimistLockModified = true;
			this.optimistLockNull = true;
		}

		public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
			return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
		}

		public boolean isNullOptimistLock() {
			return this.optimistLockNull;
		}

		/**
		* Returns a new CenmanGrupoAlmacen with the attributes copied from the
		* current object fields
		*/
		public CenmanGrupoAlmacen copy() {
			// Each column goes through the public setters, so every column of the copy is marked
			// modified and a following insert writes all nine columns. String columns are read
			// through their getters, and dates are passed to setCreateDate and setUpdateDate
			// rather than the Extended setters.
			CenmanGrupoAlmacen newObj = new CenmanGrupoAlmacen ();

			if (this.idGrupoAlmacenNull)
				newObj.setNullIdGrupoAlmacen();
			else
				newObj.setIdGrupoAlmacen(this.getIdGrupoAlmacen());

			if (this.idNodoNull)
				newObj.setNullIdNodo();
			else
				newObj.setIdNodo(this.getIdNodo());

			if (this.codGrupoNull)
				newObj.setNullCodGrupo();
			else
				newObj.setCodGrupo(this.getCodGrupo());

			if (this.desGrupoAlmacenNull)
				newObj.setNullDesGrupoAlmacen();
			else
				newObj.setDesGrupoAlmacen(this.getDesGrupoAlmacen());

			if (this.createDateNull)
				newObj.setNullCreateDate();
			else
				newObj.setCreateDate(this.getCreateDate());

			if (this.updateDateNull)
				newObj.setNullUpdateDate();
			else
				newObj.setUpdateDate(this.getUpdateDate());

			if (this.updateUserNull)
				newObj.setNullUpdateUser();
			else
				newObj.setUpdateUser(this.getUpdateUser());

			if (this.updateProgramNull)
				newObj.setNullUpdateProgram();
			else
				newObj.setUpdateProgram(this.getUpdateProgram());

			if (this.optimistLockNull)
				newObj.setNullOptimistLock();
			else
				newObj.setOptimistLock(this.getOptimistLock());

			return newObj;

		}

		/**
		 * Called after a successful insert, insertAll or update and at the end of loadResultSet,
		 * so the next update writes only columns changed afterwards.
		 */
		protected void resetModifiedFlags(){
			this.idGrupoAlmacenModified = false;
			this.idNodoModified = false;
			this.codGrupoModified = false;
			this.desGrupoAlmacenModified = false;
			this.createDateModified = false;
			this.updateDateModified = false;
			this.updateUserModified = false;
			this.updateProgramModified = false;
			this.optimistLockModified = false;
		}

		/**
		 * Called after delete so that the same object, if inserted again, writes every column.
		 */
		protected void setModifiedFlags(){
			this.idGrupoAlmacenModified = true;
			this.idNodoModified = true;
			this.codGrupoModified = true;
			this.desGrupoAlmacenModified = true;
			this.createDateModified = true;
			this.updateDateModified = true;
			this.updateUserModified = true;
			this.updateProgramModified = true;
			this.optimistLockModified = true;
		}


		/**
		 * Inserts only the columns whose Modified flag is set, plus OPTIMIST_LOCK, which is always
		 * written as 1; unmodified columns are left out of the statement, so the database decides
		 * their values.
		 */
		public boolean insert(Connection _connection) throws java.sql.SQLException{

			// Build the SQL Sentence
			StringBuffer strColumns = new StringBuffer(17*8);
			StringBuffer strValues = new StringBuffer(3*9);
			// cFirstTime starts as a space and becomes a comma after the first column, so neither
			// list gets a leading comma. For example, with only codGrupo and desGrupoAlmacen
			// modified, the columns read "COD_GRUPO","DES_GRUPO_ALMACEN","OPTIMIST_LOCK" and the
			// values read ?,?,?.
			char cFirstTime=' ';
			if(this.idGrupoAlmacenModified){
				strColumns.append(cFirstTime + "\"" + "ID_GRUPO_ALMACEN" + "\"");
				strValues.append(cFirstTime); 
				strValues.append('?');
				cFirstTime=',';
			}
			if(this.idNodoModified){
				strColumns.append(cFirstTime + "\"" + "ID_NODO" + "\"");
				strValues.append(cFirstTime); 
				strValues.append('?');
				cFirstTime=',';
			}
			if(this.codGrupoModified){
				strColumns.append(cFirstTime + "\"" + "COD_GRUPO" + "\"");
				strValues.append(cFirstTime); 
				strValues.append('?');
				cFirstTime=',';
			}
			if(this.desGrupoAlmacenModified){
				strColumns.append(cFirstTime + "\"" + "DES_GRUPO_ALMACEN" + "\"");
				strValues.append(cFirstTime); 
				strValues.append('?');
				cFirstTime=',';
			}
			if(this.createDateModified){
				strColumns.append(cFirstTime + "\"" + "CREATE_DATE" + "\"");
				strValues.append(cFirstTime); 
				strValues.append('?');
				cFirstTime=',';
			}
			if(this.updateDateModified){
				strColumns.append(cFirstTime + "\"" + "UPDATE_DATE" + "\"");
				strValues.append(cFirstTime); 
				strValues.append('?');
				cFirstTime=',';
			}
			if(this.updateUserModified){
				strColumns.append(cFirstTime + "\"" + "UPDATE_USER" + "\"");
				strValues.append(cFirstTime); 
				strValues.append('?');
				cFirstTime=',';
			}
			if(this.updateProgramModified){
				strColumns.append(cFirstTime + "\"" + "UPDATE_PROGRAM" + "\"");
				strValues.append(cFirstTime); 
				strValues.append('?');
				cFirstTime=',';
			}
			// OPTIMIST_LOCK is appended unconditionally, so the statement always has at least one
			// column even when no setter was called.
			strColumns.append(cFirstTime + "\"" + "OPTIMIST_LOCK" + "\"");
			strValues.append(cFirstTime); 
			strValues.append('?');
			cFirstTime=',';
			// The size passed here is only an initial buffer capacity; the buffer grows if the
			// sentence turns out longer.
			StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
			strSentence.append("INSERT INTO CENMAN_GRUPO_ALMACEN(");
			strSentence.append(strColumns);
			strSentence.append(") VALUES (");
			strSentence.append(strValues);
			strSentence.append(")");

			// Create the PreparedStatement object associate to the strSentence String
			int iIndex = 1; // Index to statement's parameters
			// iIndex must advance in exactly the same flag order used to build the column list;
			// otherwise values land in the wrong placeholders.
			PreparedStatement ps = null;
			try{
				ps = _connection.prepareStatement(strSentence.toString());

				// Sets the values for the statement
				if(this.idGrupoAlmacenModified){
					if (this.idGrupoAlmacenNull)
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex,this.idGrupoAlmacen);
					iIndex++;
				}

				if(this.idNodoModified){
					if (this.idNodoNull)
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					else
						ps.setLong(iIndex,this.idNodo);
					iIndex++;
				}

				if(this.codGrupoModified){
					if (this.codGrupoNull)
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex,this.codGrupo);
					iIndex++;
				}

				if(this.desGrupoAlmacenModified){
					if (this.desGrupoAlmacenNull)
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex,this.desGrupoAlmacen);
					iIndex++;
				}

				// Dates are bound as Timestamps built from the stored millisecond value, so any
				// time part carried by the Date object is sent along.
				if(this.createDateModified){
					if (this.createDateNull)
						ps.setNull(iIndex,java.sql.Types.DATE);
					else
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
					iIndex++;
				}

				if(this.updateDateModified){
					if (this.updateDateNull)
						ps.setNull(iIndex,java.sql.Types.DATE);
					else
						ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
					iIndex++;
				}

				if(this.updateUserModified){
					if (this.updateUserNull)
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex,this.updateUser);
					iIndex++;
				}

				if(this.updateProgramModified){
					if (this.updateProgramNull)
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					else
						ps.setString(iIndex,this.updateProgram);
					iIndex++;
				}

				// The last placeholder is always OPTIMIST_LOCK; the new row starts at version 1,
				// and the object is set to match before the statement runs.
				ps.setLong(iIndex,1);
				setOptimistLock(1);
				ps.executeUpdate();
			}
			finally {
				// The statement is closed even when executeUpdate throws; in that case the
				// exception propagates before resetModifiedFlags, so the flags stay set and the
				// same object can be retried.
				if (ps != null) ps.close();
			}

			// Reset all modified flags
			this.resetModifiedFlags();
			return true;
		}

		/**
		 * Writes all nine columns in SQL_INSERT_ALL order regardless of the Modified flags,
		 * binding NULL for any column whose Null flag is set; OPTIMIST_LOCK is again forced to 1.
		 */
		public boolean insertAll(Connection _connection) throws java.sql.SQLException{

			// Create the PreparedStatement object for the full insert sentence
			int iIndex = 1; // Index to statement's parameters
			PreparedStatement ps = null;
			try{
				ps = _connection.prepareStatement(SQL_INSERT_ALL);

				// Sets the values for the statement
				if (this.idGrupoAlmacenNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.idGrupoAlmacen);
				iIndex++;

				if (this.idNodoNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,this.idNodo);
				iIndex++;

				if (this.codGrupoNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.codGrupo);
				iIndex++;

				if (this.desGrupoAlmacenNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.desGrupoAlmacen);
				iIndex++;

				if (this.createDateNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
				iIndex++;

				if (this.updateDateNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
				iIndex++;

				if (this.updateUserNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.updateUser);
				iIndex++;

				if (this.updateProgramNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,this.updateProgram);
				iIndex++;

				ps.setLong(iIndex,1);
				setOptimistLock(1);
				ps.executeUpdate();
			}
			finally {
				if (ps != null) ps.close();
			}

			// Reset all modified flags
			this.resetModifiedFlags();
			return true;
		}

		/**
		 * Returns true without touching the database when no column is modified, because
		 * OPTIMIST_LOCK alone does not count as a change.
		 */
		public boolean update(Connection _connection) throws java.sql.SQLException,isf.persistence.GcgcCorruptedRegisterException {
			// Build the SQL Sentence
			StringBuffer strSet = new StringBuffer(22*7);
			char cFirstTime=' ';
			boolean hasColumnToUpdate = false;
			// Placeholder value; the real next version is computed from the current lock just
			// before binding.
			long lNextOptimistLock = 1;
			// Each modified column adds COLUMN=? to the SET list, using the same space-then-comma
			// separator as insert.
			if(this.idGrupoAlmacenModified){
				strSet.append(cFirstTime + "ID_GRUPO_ALMACEN" + "=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if(this.idNodoModified){
				strSet.append(cFirstTime + "ID_NODO" + "=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if(this.codGrupoModified){
				strSet.append(cFirstTime + "COD_GRUPO" + "=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if(this.desGrupoAlmacenModified){
				strSet.append(cFirstTime + "DES_GRUPO_ALMACEN" + "=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if(this.createDateModified){
				strSet.append(cFirstTime + "CREATE_DATE" + "=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if(this.updateDateModified){
				strSet.append(cFirstTime + "UPDATE_DATE" + "=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if(this.updateUserModified){
				strSet.append(cFirstTime + "UPDATE_USER" + "=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			if(this.updateProgramModified){
				strSet.append(cFirstTime + "UPDATE_PROGRAM" + "=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
			}
			// OPTIMIST_LOCK is always in the SET list, so every update that runs bumps the row
			// version.
			strSet.append(cFirstTime + "OPTIMIST_LOCK" + "=?");
			if (hasColumnToUpdate) {
				StringBuffer strSentence = new StringBuffer(77 + strSet.length());
				strSentence.append("UPDATE CENMAN_GRUPO_ALMACEN SET ");
				strSentence.append(strSet);
				// The row is located by the current idGrupoAlmacen field and the lock value this
				// object last read or wrote; if the table holds another version, the WHERE clause
				// matches nothing.
				strSentence.append(" WHERE ID_GRUPO_ALMACEN=? AND OPTIMIST_LOCK=?");
				// Create the PreparedStatement object associate to the strSentence String
				int iIndex = 1; // Index to statement's parameters
				PreparedStatement psUpdate = null;
				try {
					psUpdate = _connection.prepareStatement(strSentence.toString());

					// Sets the values for the statement
					if(this.idGrupoAlmacenModified){
						if(this.idGrupoAlmacenNull)
							psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
						else
							psUpdate.setLong(iIndex,this.idGrupoAlmacen);
						iIndex++;
					}

					if(this.idNodoModified){
						if(this.idNodoNull)
							psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
						else
							psUpdate.setLong(iIndex,this.idNodo);
						iIndex++;
					}

					if(this.codGrupoModified){
						if(this.codGrupoNull)
							psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						else
							psUpdate.setString(iIndex,this.codGrupo);
						iIndex++;
					}

					if(this.desGrupoAlmacenModified){
						if(this.desGrupoAlmacenNull)
							psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						else
							psUpdate.setString(iIndex,this.desGrupoAlmacen);
						iIndex++;
					}

					if(this.createDateModified){
						if(this.createDateNull)
							psUpdate.setNull(iIndex,java.sql.Types.DATE);
						else
							psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.createDate.getTime()));
						iIndex++;
					}

					if(this.updateDateModified){
						if(this.updateDateNull)
							psUpdate.setNull(iIndex,java.sql.Types.DATE);
						else
							psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.updateDate.getTime()));
						iIndex++;
					}

					if(this.updateUserModified){
						if(this.updateUserNull)
							psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						else
							psUpdate.setString(iIndex,this.updateUser);
						iIndex++;
					}

					if(this.updateProgramModified){
						if(this.updateProgramNull)
							psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						else
							psUpdate.setString(iIndex,this.updateProgram);
						iIndex++;
					}

					// The optimistic lock counter wraps back to 1 after 99
					if(this.optimistLock<99){
						lNextOptimistLock = this.optimistLock +1;
					}
					else {
						lNextOptimistLock = 1;
					}
					// After the SET values come the new lock, then the id, then the old lock,
					// matching the final SET placeholder and the two placeholders in the WHERE
					// clause.
					psUpdate.setLong(iIndex,lNextOptimistLock);
					iIndex++;
					psUpdate.setLong(iIndex,this.idGrupoAlmacen);
					iIndex++;
					psUpdate.setLong(iIndex,this.optimistLock);
					// Zero affected rows means the id is absent or the lock in the table no longer
					// equals this object's; throwing here leaves the object's lock and flags
					// unchanged.
					if(psUpdate.executeUpdate() == 0){
						throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_GRUPO_ALMACEN");
					}
				}
				finally {
					if (psUpdate != null) psUpdate.close();
				}
				// The object takes the new version only after the statement succeeded, so a
				// following update or delete matches the row just written.
				setOptimistLock(lNextOptimistLock);

				// Reset all modified flags
				this.resetModifiedFlags();
			}
			return true;
		}

		/**
		 * Removes the row only if id and lock still match, otherwise throwing
		 * GcgcCorruptedRegisterException; the field values stay in the object afterwards.
		 */
		public boolean delete(Connection _connection) throws java.sql.SQLException,isf.persistence.GcgcCorruptedRegisterException {
			// Create the PreparedStatement object for the delete sentence
			int iIndex = 1; // Index to statement's parameters
			PreparedStatement ps = null;
			try{
				ps = _connection.prepareStatement(SQL_DELETE);

				// Sets the values for the statement
				ps.setLong(iIndex,this.idGrupoAlmacen);
				iIndex++;
				ps.setLong(iIndex,this.optimistLock);
				if(ps.executeUpdate() == 0){
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_GRUPO_ALMACEN");
				}
			}
			finally {
				if (ps != null) ps.close();
			}

			// Set all modified flags
			this.setModifiedFlags();
			return true;
		}

	
		/**
		 * Returns null when no row has the given id; otherwise returns a fresh object whose
		 * Modified flags were cleared by loadResultSet.
		 */
		public static CenmanGrupoAlmacen read(Connection _connection, long _idGrupoAlmacen) throws java.sql.SQLException{
			CenmanGrupoAlmacen refCenmanGrupoAlmacen = new CenmanGrupoAlmacen();
			int iIndex = 1; // Index to statement's parameters
			PreparedStatement ps = null;
			ps = _connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex,_idGrupoAlmacen);iIndex++;
			ResultSet rs = ps.executeQuery();
			if(rs.next()){
				refCenmanGrupoAlmacen.loadResultSet(rs);
			}
			else{
				refCenmanGrupoAlmacen  = null;
			}
			ps.close();
			return refCenmanGrupoAlmacen;
		}

		/**
		* Loads a ResultSet row in the current object attributes
		* @param _rs the ResultSet row
		*/
		public void loadResultSet(ResultSet _rs) throws java.sql.SQLException{
			// wasNull must be called right after the getter for its column, so each value and its
			// Null flag are read as a pair.
			this.idGrupoAlmacen = _rs.getLong("ID_GRUPO_ALMACEN");
			this.idGrupoAlmacenNull = _rs.wasNull();
			this.idNodo = _rs.getLong("ID_NODO");
			this.idNodoNull = _rs.wasNull();
			this.codGrupo = _rs.getString("COD_GRUPO");
			this.codGrupoNull = _rs.wasNull();
			this.desGrupoAlmacen = _rs.getString("DES_GRUPO_ALMACEN");
			this.desGrupoAlmacenNull = _rs.wasNull();
			// getDate is called again inside the branch, and wasNull afterwards still refers to
			// CREATE_DATE, so the Null flag comes out right on both paths.
			if(_rs.getDate("CREATE_DATE")!=null){
				this.createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
			}
			else{
				this.createDate = null;
			}
			this.createDateNull = _rs.wasNull();
			if(_rs.getDate("UPDATE_DATE")!=null){
				this.updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
			}
			else{
				this.updateDate = null;
			}
			this.updateDateNull = _rs.wasNull();
			this.updateUser = _rs.getString("UPDATE_USER");
			this.updateUserNull = _rs.wasNull();
			this.updateProgram = _rs.getString("UPDATE_PROGRAM");
			this.updateProgramNull = _rs.wasNull();
			this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
			this.optimistLockNull = _rs.wasNull();
			// Clearing the flags means a freshly loaded object writes nothing on update until a
			// setter is called.
			this.resetModifiedFlags();
		}

		/**
		 * _where and _sort are raw SQL fragments appended as given, and a null or blank value
		 * leaves out its clause. For example, ID_NODO=3 and COD_GRUPO produce SELECT * FROM
		 * CENMAN_GRUPO_ALMACEN WHERE ID_NODO=3 ORDER BY COD_GRUPO. All rows are loaded into the
		 * Vector before the result set and statement are closed.
		 */
		public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException{
			// Build the SQL sentence
			String query = "SELECT * FROM CENMAN_GRUPO_ALMACEN ";
			if((_where != null && _where.trim().length()>0)){
				query += ("WHERE " + _where + " ");
			}

			if((_sort != null  && _sort.trim().length()>0)){
				query += (" ORDER BY " + _sort + " ");
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			Vector myCenmanGrupoAlmacenes = new Vector();
			while(ls_rs.next()){
				CenmanGrupoAlmacen myCenmanGrupoAlmacen = new CenmanGrupoAlmacen();
				myCenmanGrupoAlmacen.loadResultSet(ls_rs);
				myCenmanGrupoAlmacenes.addElement(myCenmanGrupoAlmacen);
			}
			ls_rs.close();
			myStatement.close();
			return myCenmanGrupoAlmacenes;
		}

		/**
		 * Builds the same query as search but returns an iterator over the open result set; the
		 * statement stays open until the caller calls close on the iterator.
		 */
		public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException{
			// Build the SQL sentence
			String query = "SELECT * FROM CENMAN_GRUPO_ALMACEN ";
			if((_where != null && _where.trim().length()>0)){
				query += ("WHERE " + _where + " ");
			}

			if((_sort != null  && _sort.trim().length()>0)){
				query += (" ORDER BY " + _sort + " ");
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			ISQLIterator itCenmanGrupoAlmacenes = new SQLIterator(ls_rs);
			return itCenmanGrupoAlmacenes;
		}

		public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException{
			// Build the SQL sentence
			String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_GRUPO_ALMACEN ";
			if((_where != null && _where.trim().length()>0)){
				query += ("WHERE " + _where + " ");
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			// COUNT(*) always yields exactly one row, so the result of the first next() is not
			// checked.
			ls_rs.next();
			long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
			ls_rs.close();
			myStatement.close();
			return ll_recordCount;
		}

		/**
		 * When no rows match, SUM returns SQL NULL and getDouble reports that as 0, so an empty
		 * match comes back as 0.0.
		 */
		private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
			// Build the SQL sentence
			String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_GRUPO_ALMACEN ";
			if((_where != null && _where.trim().length()>0)){
				query += ("WHERE " + _where + " ");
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
		 * _function and _columnName are placed into the SQL text as given. Decimal results come
		 * back as Double and timestamps as java.sql.Date; other types are returned as the driver
		 * gives them, and the result is null when the aggregate is SQL NULL or no row is returned.
		 */
		private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException{
			// Build the SQL sentence
			String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_GRUPO_ALMACEN ";
			if((_where != null && _where.trim().length()>0)){
				query += ("WHERE " + _where + " ");
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			Object obj_result = null;
			if(ls_rs.next()){
				obj_result = ls_rs.getObject("CALCULATION");
				if(obj_result instanceof java.math.BigDecimal )
					obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
				else if(obj_result instanceof java.sql.Timestamp)
					obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
			ls_rs.close();
			myStatement.close();
			return obj_result;
		}

		/**
		 * Returns the largest value of the named column among matching rows, in the types
		 * described for functionByCriteria.
		 */
		public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
		    return functionByCriteria(_connection,_where,_columnName,"MAX");
		}

		public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
			return functionByCriteria(_connection,_where,_columnName,"MIN");
		}

		/**
		 * Takes the next value of the CENMAN_SEQ_GRUPO_ALMACEN sequence from the default
		 * generator, passing this class name along. It stores the value through setIdGrupoAlmacen,
		 * so the id is marked modified for the next insert.
		 */
		public void newId(Connection _connection) throws java.sql.SQLException{
			this.setIdGrupoAlmacen(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_GRUPO_ALMACEN",this.getClass().getName(),_connection));
		}

		/**
		 * Borrows a pooled connection only for the sequence call and returns it in finally, even
		 * when that call fails.
		 */
		public void newId() throws java.sql.SQLException{
		isf.db.Pool refPool = isf.db.Pool.getInstance();
			Connection conn = null;
			try{
				conn = refPool.getConnection();
				newId(conn);
			}finally{
				if(conn != null){
					refPool.freeConnection(conn);
				}
			}
		}

	
		/**
		 * Reads one row ahead: ne records whether the result set is positioned on a row that has
		 * not yet been returned.
		 */
		protected static class SQLIterator implements ISQLIterator{

			ResultSet rs;
			boolean ne;

			public SQLIterator(ResultSet _rs) throws java.sql.SQLException{
				this.rs = _rs;
				this.ne = rs.next();
			}

			public boolean hasNext() throws java.sql.SQLException{
				return this.ne;
			}

			/**
			 * Loads the current row into a new object and then advances, so hasNext reflects the
			 * following row; throws NoSuchElementException once the rows run out.
			 */
			public Object next() throws java.sql.SQLException{
				if(hasNext()){
					CenmanGrupoAlmacen myCenmanGrupoAlmacen = new CenmanGrupoAlmacen();
					myCenmanGrupoAlmacen.loadResultSet(rs);
					ne= rs.next();
					return myCenmanGrupoAlmacen;
				}
				else throw new java.util.NoSuchElementException();
			}

			/**
			 * Closes the statement that produced the result set and then the result set itself;
			 * callers of searchIterator need this call to release the statement.
			 */
			public void close() throws java.sql.SQLException{
				this.rs.getStatement().close();
				this.rs.close();
			}
		}
	}
