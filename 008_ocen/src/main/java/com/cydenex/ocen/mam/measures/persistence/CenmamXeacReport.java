/*
 * Maps one row of table CENMAM_XEAC_REPORT to an object whose nine columns are each held as a
 * value, a null flag and a modified flag. Setters mark a field modified and non-null. Insert and
 * update build their SQL from the modified fields only, then bind parameters in the same order. A
 * successful write or a load clears the modified flags. The OPTIMIST_LOCK column is set to 1 on
 * insert, advanced on update, and matched in the WHERE of update and delete; if no row matches,
 * GcgcCorruptedRegisterException is thrown. Static finders splice caller-supplied WHERE and ORDER
 * BY text into SELECT statements, and newId takes a key from a database sequence.
 */
package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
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

	public class CenmamXeacReport {
	
		/**
		 * The nine placeholders follow the column order listed here, and insertAll binds its
		 * values in exactly that order, so the two must change together.
		 */
		private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_XEAC_REPORT(ID_XEAC_REPORT,DESCRIPCION,ID_SECUENCIAL_ELEMENTOS,DECIMAL_SEPARATOR,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
		/**
		 * Deletes only when both the key and the lock value the object holds still match the row.
		 */
		private static final String SQL_DELETE = "DELETE FROM CENMAM_XEAC_REPORT WHERE ID_XEAC_REPORT=? AND OPTIMIST_LOCK=?";
		private static final String SQL_READ = "SELECT * FROM CENMAM_XEAC_REPORT WHERE ID_XEAC_REPORT=?";

		/**
		 * The _COLUMN_DB names are used to build insert and update text, and the _ORIGINAL_DB
		 * names are used to read columns in loadResultSet; each pair currently holds the same
		 * string.
		 */
		private static final String ID_XEAC_REPORT_COLUMN_DB = "ID_XEAC_REPORT";
		private static final String ID_XEAC_REPORT_ORIGINAL_DB = "ID_XEAC_REPORT";
		private static final String DESCRIPCION_COLUMN_DB = "DESCRIPCION";
		private static final String DESCRIPCION_ORIGINAL_DB = "DESCRIPCION";
		private static final String ID_SECUENCIAL_ELEMENTOS_COLUMN_DB = "ID_SECUENCIAL_ELEMENTOS";
		private static final String ID_SECUENCIAL_ELEMENTOS_ORIGINAL_DB = "ID_SECUENCIAL_ELEMENTOS";
		private static final String DECIMAL_SEPARATOR_COLUMN_DB = "DECIMAL_SEPARATOR";
		private static final String DECIMAL_SEPARATOR_ORIGINAL_DB = "DECIMAL_SEPARATOR";
		private static final String CREATE_DATE_COLUMN_DB = "CREATE_DATE";
		private static final String CREATE_DATE_ORIGINAL_DB = "CREATE_DATE";
		private static final String UPDATE_DATE_COLUMN_DB = "UPDATE_DATE";
		private static final String UPDATE_DATE_ORIGINAL_DB = "UPDATE_DATE";
		private static final String UPDATE_PROGRAM_COLUMN_DB = "UPDATE_PROGRAM";
		private static final String UPDATE_PROGRAM_ORIGINAL_DB = "UPDATE_PROGRAM";
		private static final String UPDATE_USER_COLUMN_DB = "UPDATE_USER";
		private static final String UPDATE_USER_ORIGINAL_DB = "UPDATE_USER";
		private static final String OPTIMIST_LOCK_COLUMN_DB = "OPTIMIST_LOCK";
		private static final String OPTIMIST_LOCK_ORIGINAL_DB = "OPTIMIST_LOCK";

		/**
		 * Every field starts with its null flag true and its modified flag false, so a new object
		 * reports all columns as null and an insert of it writes only OPTIMIST_LOCK.
		 */
		private long idXeacReport;
			private boolean idXeacReportNull = true;
			private boolean idXeacReportModified = false;
		
		private String descripcion;
			private boolean descripcionNull = true;
			private boolean descripcionModified = false;
		
		private String idSecuencialElementos;
			private boolean idSecuencialElementosNull = true;
			private boolean idSecuencialElementosModified = false;
		
		private String decimalSeparator;
			private boolean decimalSeparatorNull = true;
			private boolean decimalSeparatorModified = false;
		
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
		
		private long optimistLock;
			private boolean optimistLockNull = true;
			private boolean optimistLockModified = false;
		
		public long getIdXeacReport() {
			return this.idXeacReport;
		}
			public void setIdXeacReport(long _idXeacReport) {
				this.idXeacReport = _idXeacReport;
				this.idXeacReportModified=true;
				this.idXeacReportNull=false;
			}
			/**
			 * The stored value is zeroed, but statements bind SQL NULL from the flag and never
			 * look at this zero.
			 */
			public void setNullIdXeacReport() {
				this.idXeacReport =0;
				this.idXeacReportModified=true;
				this.idXeacReportNull = true;
			}
			/**
			 * Delegates to sumByCriteria, so _where is raw SQL text appended after WHERE.
			 */
			public static double sumIdXeacReport(Connection _connection, String _where) throws SQLException {
				return CenmamXeacReport.sumByCriteria(_connection, _where, "ID_XEAC_REPORT");
			}
			public boolean isNullIdXeacReport() { return this.idXeacReportNull; }
	/**
	 * Returns an empty string both when the value is null and when it is the literal text "null",
	 * so callers must use isNullDescripcion to tell a null apart. copy() reads through this
	 * getter, so a stored "null" text arrives in the copy as an empty string.
	 */
	public String getDescripcion() {
				if (this.descripcion == null) {
					return "";
					}
				if (descripcion.equals("null")) {
					return "";
				}	
			return this.descripcion;
		}
			/**
			 * Passing null sets the null flag, which gives the same result as setNullDescripcion.
			 */
			public void setDescripcion(String _descripcion) {
				this.descripcion = _descripcion;
				this.descripcionModified=true;
				this.descripcionNull = (this.descripcion == null);
			}
			public void setNullDescripcion() {
				this.descripcion=null;
				this.descripcionModified=true;
				this.descripcionNull=true;
			}
			public boolean isNullDescripcion() { return this.descripcionNull; }
	public String getIdSecuencialElementos() {
				if (this.idSecuencialElementos == null) {
					return "";
					}
				if (idSecuencialElementos.equals("null")) {
					return "";
				}	
			return this.idSecuencialElementos;
		}
			public void setIdSecuencialElementos(String _idSecuencialElementos) {
				this.idSecuencialElementos = _idSecuencialElementos;
				this.idSecuencialElementosModified=true;
				this.idSecuencialElementosNull = (this.idSecuencialElementos == null);
			}
			public void setNullIdSecuencialElementos() {
				this.idSecuencialElementos=null;
				this.idSecuencialElementosModified=true;
				this.idSecuencialElementosNull=true;
			}
			public boolean isNullIdSecuencialElementos() { return this.idSecuencialElementosNull; }
	public String getDecimalSeparator() {
				if (this.decimalSeparator == null) {
					return "";
					}
				if (decimalSeparator.equals("null")) {
					return "";
				}	
			return this.decimalSeparator;
		}
			public void setDecimalSeparator(String _decimalSeparator) {
				this.decimalSeparator = _decimalSeparator;
				this.decimalSeparatorModified=true;
				this.decimalSeparatorNull = (this.decimalSeparator == null);
			}
			public void setNullDecimalSeparator() {
				this.decimalSeparator=null;
				this.decimalSeparatorModified=true;
				this.decimalSeparatorNull=true;
			}
			public boolean isNullDecimalSeparator() { return this.decimalSeparatorNull; }
	public Date getCreateDate() {
				return this.createDate;
			}
			/**
			 * Stores the date after passing it through SQLLanguageHelper.simpleDateWithoutTime,
			 * whereas setCreateDateExtended keeps the argument exactly as given.
			 */
			public void setCreateDate(Date _createDate) {
				this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
				this.createDateModified=true;
				this.createDateNull = (this.createDate == null);
			}
			public void setCreateDateExtended(Date _createDate) {
				this.createDate = _createDate;
				this.createDateModified=true;
				this.createDateNull = (this.createDate == null);
			}
			public void setNullCreateDate() {
				this.createDate=null;
				this.createDateModified=true;
				this.createDateNull=true;
			}
			public boolean isNullCreateDate() { return this.createDateNull; }
	public Date getUpdateDate() {
				return this.updateDate;
			}
			/**
			 * Same split as createDate: this setter goes through
			 * SQLLanguageHelper.simpleDateWithoutTime, while the Extended variant stores the raw
			 * value.
			 */
			public void setUpdateDate(Date _updateDate) {
				this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
				this.updateDateModified=true;
				this.updateDateNull = (this.updateDate == null);
			}
			public void setUpdateDateExtended(Date _updateDate) {
				this.updateDate = _updateDate;
				this.updateDateModified=true;
				this.updateDateNull = (this.updateDate == null);
			}
			public void setNullUpdateDate() {
				this.updateDate=null;
				this.updateDateModified=true;
				this.updateDateNull=true;
			}
			public boolean isNullUpdateDate() { return this.updateDateNull; }
	public String getUpdateProgram() {
				if (this.updateProgram == null) {
					return "";
					}
				if (updateProgram.equals("null")) {
					return "";
				}	
			return this.updateProgram;
		}
			public void setUpdateProgram(String _updateProgram) {
				this.updateProgram = _updateProgram;
				this.updateProgramModified=true;
				this.updateProgramNull = (this.updateProgram == null);
			}
			public void setNullUpdateProgram() {
				this.updateProgram=null;
				this.updateProgramModified=true;
				this.updateProgramNull=true;
			}
			public boolean isNullUpdateProgram() { return this.updateProgramNull; }
	public String getUpdateUser() {
				if (this.updateUser == null) {
					return "";
					}
				if (updateUser.equals("null")) {
					return "";
				}	
			return this.updateUser;
		}
			public void setUpdateUser(String _updateUser) {
				this.updateUser = _updateUser;
				this.updateUserModified=true;
				this.updateUserNull = (this.updateUser == null);
			}
			public void setNullUpdateUser() {
				this.updateUser=null;
				this.updateUserModified=true;
				this.updateUserNull=true;
			}
			public boolean isNullUpdateUser() { return this.updateUserNull; }
	public long getOptimistLock() {
			return this.optimistLock;
		}
			/**
			 * Marks the lock modified, but insert and update always write the lock column and
			 * decide what to run from the other flags, so this flag has no effect on them.
			 */
			public void setOptimistLock(long _optimistLock) {
				this.optimistLock = _optimistLock;
				this.optimistLockModified=true;
				this.optimistLockNull=false;
			}
			public void setNullOptimistLock() {
				this.optimistLock =0;
				this.optimistLockModified=true;
				this.optimistLockNull = true;
			}
			public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
				return CenmamXeacReport.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
			}
			public boolean isNullOptimistLock() { return this.optimistLockNull; }
	
		/**
		 * Each field is copied through its setter, so every modified flag in the copy ends up true
		 * whatever the source's flags were, and an insert of the copy names all nine columns.
		 * Dates go through setCreateDate and setUpdateDate, so they also pass through
		 * SQLLanguageHelper.simpleDateWithoutTime.
		 */
		public CenmamXeacReport copy() {
			CenmamXeacReport newObj=new CenmamXeacReport();
			
	
			if (this.idXeacReportNull)
			{newObj.setNullIdXeacReport();} else
			{newObj.setIdXeacReport(this.getIdXeacReport());}
		
			if (this.descripcionNull)
			{newObj.setNullDescripcion();} else
			{newObj.setDescripcion(this.getDescripcion());}
		
			if (this.idSecuencialElementosNull)
			{newObj.setNullIdSecuencialElementos();} else
			{newObj.setIdSecuencialElementos(this.getIdSecuencialElementos());}
		
			if (this.decimalSeparatorNull)
			{newObj.setNullDecimalSeparator();} else
			{newObj.setDecimalSeparator(this.getDecimalSeparator());}
		
			if (this.createDateNull)
			{newObj.setNullCreateDate();} else
			{newObj.setCreateDate(this.getCreateDate());}
		
			if (this.updateDateNull)
			{newObj.setNullUpdateDate();} else
			{newObj.setUpdateDate(this.getUpdateDate());}
		
			if (this.updateProgramNull)
			{newObj.setNullUpdateProgram();} else
			{newObj.setUpdateProgram(this.getUpdateProgram());}
		
			if (this.updateUserNull)
			{newObj.setNullUpdateUser();} else
			{newObj.setUpdateUser(this.getUpdateUser());}
		
			if (this.optimistLockNull)
			{newObj.setNullOptimistLock();} else
			{newObj.setOptimistLock(this.getOptimistLock());}
		
			return newObj;
		}	
		/**
		 * Called after a successful insert, update or load, so that the next update sends only the
		 * changes made after that point.
		 */
		protected void resetModifiedFlags() {
			
	
			this.idXeacReportModified = false;
		
			this.descripcionModified = false;
		
			this.idSecuencialElementosModified = false;
		
			this.decimalSeparatorModified = false;
		
			this.createDateModified = false;
		
			this.updateDateModified = false;
		
			this.updateProgramModified = false;
		
			this.updateUserModified = false;
		
			this.optimistLockModified = false;
		
		}
		/**
		 * Used after a delete, so that inserting the same object again would write every column.
		 */
		protected void setModifiedFlags() {
			
	
			this.idXeacReportModified = true;
		
			this.descripcionModified = true;
		
			this.idSecuencialElementosModified = true;
		
			this.decimalSeparatorModified = true;
		
			this.createDateModified = true;
		
			this.updateDateModified = true;
		
			this.updateProgramModified = true;
		
			this.updateUserModified = true;
		
			this.optimistLockModified = true;
		
		}
		/**
		 * Builds a column list and a placeholder list from the modified fields. cFirstTime is a
		 * space before the first entry and a comma before each later one. For example, if only
		 * descripcion and updateUser are modified, the lists are '
		 * "DESCRIPCION","UPDATE_USER","OPTIMIST_LOCK"' and ' ?,?,?'. Column names are
		 * double-quoted here but not in update.
		 */
		public boolean insert(Connection _connection) throws SQLException {
			char cFirstTime=' ';
			StringBuffer strColumns=new StringBuffer(152);
			StringBuffer strValues=new StringBuffer(27);

	
			if (this.idXeacReportModified)
			{
				strColumns.append(cFirstTime);
		      strColumns.append('\"');
		      strColumns.append(CenmamXeacReport.ID_XEAC_REPORT_COLUMN_DB);
		      strColumns.append('\"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime=',';
			}
	
			if (this.descripcionModified)
			{
				strColumns.append(cFirstTime);
		      strColumns.append('\"');
		      strColumns.append(CenmamXeacReport.DESCRIPCION_COLUMN_DB);
		      strColumns.append('\"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime=',';
			}
	
			if (this.idSecuencialElementosModified)
			{
				strColumns.append(cFirstTime);
		      strColumns.append('\"');
		      strColumns.append(CenmamXeacReport.ID_SECUENCIAL_ELEMENTOS_COLUMN_DB);
		      strColumns.append('\"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime=',';
			}
	
			if (this.decimalSeparatorModified)
			{
				strColumns.append(cFirstTime);
		      strColumns.append('\"');
		      strColumns.append(CenmamXeacReport.DECIMAL_SEPARATOR_COLUMN_DB);
		      strColumns.append('\"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime=',';
			}
	
			if (this.createDateModified)
			{
				strColumns.append(cFirstTime);
		      strColumns.append('\"');
		      strColumns.append(CenmamXeacReport.CREATE_DATE_COLUMN_DB);
		      strColumns.append('\"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime=',';
			}
	
			if (this.updateDateModified)
			{
				strColumns.append(cFirstTime);
		      strColumns.append('\"');
		      strColumns.append(CenmamXeacReport.UPDATE_DATE_COLUMN_DB);
		      strColumns.append('\"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime=',';
			}
	
			if (this.updateProgramModified)
			{
				strColumns.append(cFirstTime);
		      strColumns.append('\"');
		      strColumns.append(CenmamXeacReport.UPDATE_PROGRAM_COLUMN_DB);
		      strColumns.append('\"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime=',';
			}
	
			if (this.updateUserModified)
			{
				strColumns.append(cFirstTime);
		      strColumns.append('\"');
		      strColumns.append(CenmamXeacReport.UPDATE_USER_COLUMN_DB);
		      strColumns.append('\"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime=',';
			}
	
				// The lock column and its placeholder are appended unconditionally, so the column
				// list is never empty even when nothing is modified.
				strColumns.append(cFirstTime);
		      strColumns.append('\"');
		      strColumns.append(CenmamXeacReport.OPTIMIST_LOCK_COLUMN_DB);
		      strColumns.append('\"');
				strValues.append(cFirstTime);
				strValues.append('?');
				cFirstTime=',';
	
			// 42 only sizes the buffer's starting capacity; the buffer grows as needed.
			StringBuffer strSentence=new StringBuffer(42 + strColumns.length() + strValues.length());
			strSentence.append("INSERT INTO CENMAM_XEAC_REPORT(");
			strSentence.append(strColumns);
			strSentence.append(") VALUES (");
			strSentence.append(strValues);
			strSentence.append(")");
			PreparedStatement ps = null;
			// iIndex advances only for modified fields, in the same order as the column loop
			// above. Reordering either block without the other would bind values to the wrong
			// columns.
			int iIndex = 1; 
			try {
				ps = _connection.prepareStatement(strSentence.toString());
	
				if (this.idXeacReportModified)
				{
					if (this.idXeacReportNull)
					{ ps.setNull(iIndex,Types.NUMERIC);} else {
					ps.setLong(iIndex, this.idXeacReport);}
					iIndex++;
				}
	
				if (this.descripcionModified)
				{
					if (this.descripcionNull)
					{ ps.setNull(iIndex,Types.VARCHAR);} else {
					ps.setString(iIndex, this.descripcion);}
					iIndex++;
				}
	
				if (this.idSecuencialElementosModified)
				{
					if (this.idSecuencialElementosNull)
					{ ps.setNull(iIndex,Types.VARCHAR);} else {
					ps.setString(iIndex, this.idSecuencialElementos);}
					iIndex++;
				}
	
				if (this.decimalSeparatorModified)
				{
					if (this.decimalSeparatorNull)
					{ ps.setNull(iIndex,Types.VARCHAR);} else {
					ps.setString(iIndex, this.decimalSeparator);}
					iIndex++;
				}
	
				if (this.createDateModified)
				{
					if (this.createDateNull)
					{ ps.setNull(iIndex,Types.DATE);} else {
					// The date is bound as a Timestamp built from its milliseconds, so any time
					// part the object holds reaches the database.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));}
					iIndex++;
				}
	
				if (this.updateDateModified)
				{
					if (this.updateDateNull)
					{ ps.setNull(iIndex,Types.DATE);} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));}
					iIndex++;
				}
	
				if (this.updateProgramModified)
				{
					if (this.updateProgramNull)
					{ ps.setNull(iIndex,Types.VARCHAR);} else {
					ps.setString(iIndex, this.updateProgram);}
					iIndex++;
				}
	
				if (this.updateUserModified)
				{
					if (this.updateUserNull)
					{ ps.setNull(iIndex,Types.VARCHAR);} else {
					ps.setString(iIndex, this.updateUser);}
					iIndex++;
				}
	
				// The lock is always written as 1, whatever value the object holds. The object is
				// set to 1 before executeUpdate, so if the statement fails the object already
				// carries 1 while its modified flags stay set.
				ps.setLong(iIndex, 1L);
				this.setOptimistLock(1L);
				ps.executeUpdate();
			} finally {
				if (ps!=null) { ps.close();}
			}
			// This step is reached only after executeUpdate returns; an exception leaves the flags
			// untouched so the insert can be retried.
			this.resetModifiedFlags();
			return true;
		}
		
		
		/**
		 * Binds all nine columns regardless of modified flags, writing SQL NULL wherever a null
		 * flag is true. Like insert, it writes the lock as 1.
		 */
		public boolean insertAll(Connection _connection) throws SQLException {
			
	
			PreparedStatement ps = null;
			int iIndex = 1; 
			try {
				ps = _connection.prepareStatement(SQL_INSERT_ALL);
	
				if (this.idXeacReportNull)
					{ ps.setNull(iIndex,Types.NUMERIC);} else {
					ps.setLong(iIndex, this.idXeacReport);}
					iIndex++;
	
				if (this.descripcionNull)
					{ ps.setNull(iIndex,Types.VARCHAR);} else {
					ps.setString(iIndex, this.descripcion);}
					iIndex++;
	
				if (this.idSecuencialElementosNull)
					{ ps.setNull(iIndex,Types.VARCHAR);} else {
					ps.setString(iIndex, this.idSecuencialElementos);}
					iIndex++;
	
				if (this.decimalSeparatorNull)
					{ ps.setNull(iIndex,Types.VARCHAR);} else {
					ps.setString(iIndex, this.decimalSeparator);}
					iIndex++;
	
				if (this.createDateNull)
					{ ps.setNull(iIndex,Types.DATE);} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));}
					iIndex++;
	
				if (this.updateDateNull)
					{ ps.setNull(iIndex,Types.DATE);} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));}
					iIndex++;
	
				if (this.updateProgramNull)
					{ ps.setNull(iIndex,Types.VARCHAR);} else {
					ps.setString(iIndex, this.updateProgram);}
					iIndex++;
	
				if (this.updateUserNull)
					{ ps.setNull(iIndex,Types.VARCHAR);} else {
					ps.setString(iIndex, this.updateUser);}
					iIndex++;
	
				ps.setLong(iIndex, 1L);
				this.setOptimistLock(1L);
				ps.executeUpdate();
			} finally {
				if (ps!=null) { ps.close();}
			}
			this.resetModifiedFlags();
			return true;
		}
		
		/**
		 * Builds "COL=?" pairs for the modified fields and always adds OPTIMIST_LOCK=?. The
		 * statement is then restricted by key and by the lock value the object currently holds.
		 */
		public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
			boolean hasColumnToUpdate=false;
			long lNextOptimistLock = 1;
			StringBuffer strSet=new StringBuffer(170);
			char cFirstTime=' ';

	
			if (this.idXeacReportModified)
			{
				strSet.append(cFirstTime);
		      strSet.append(CenmamXeacReport.ID_XEAC_REPORT_COLUMN_DB);
				strSet.append('=');
				strSet.append('?');
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
	
			if (this.descripcionModified)
			{
				strSet.append(cFirstTime);
		      strSet.append(CenmamXeacReport.DESCRIPCION_COLUMN_DB);
				strSet.append('=');
				strSet.append('?');
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
	
			if (this.idSecuencialElementosModified)
			{
				strSet.append(cFirstTime);
		      strSet.append(CenmamXeacReport.ID_SECUENCIAL_ELEMENTOS_COLUMN_DB);
				strSet.append('=');
				strSet.append('?');
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
	
			if (this.decimalSeparatorModified)
			{
				strSet.append(cFirstTime);
		      strSet.append(CenmamXeacReport.DECIMAL_SEPARATOR_COLUMN_DB);
				strSet.append('=');
				strSet.append('?');
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
	
			if (this.createDateModified)
			{
				strSet.append(cFirstTime);
		      strSet.append(CenmamXeacReport.CREATE_DATE_COLUMN_DB);
				strSet.append('=');
				strSet.append('?');
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
	
			if (this.updateDateModified)
			{
				strSet.append(cFirstTime);
		      strSet.append(CenmamXeacReport.UPDATE_DATE_COLUMN_DB);
				strSet.append('=');
				strSet.append('?');
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
	
			if (this.updateProgramModified)
			{
				strSet.append(cFirstTime);
		      strSet.append(CenmamXeacReport.UPDATE_PROGRAM_COLUMN_DB);
				strSet.append('=');
				strSet.append('?');
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
	
			if (this.updateUserModified)
			{
				strSet.append(cFirstTime);
		      strSet.append(CenmamXeacReport.UPDATE_USER_COLUMN_DB);
				strSet.append('=');
				strSet.append('?');
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
	
				// The lock pair is always added, but it does not set hasColumnToUpdate, so an
				// object whose only change is the lock returns true below without running any SQL.
				strSet.append(cFirstTime);
		      strSet.append(CenmamXeacReport.OPTIMIST_LOCK_COLUMN_DB);
				strSet.append('=');
				strSet.append('?');
				cFirstTime=',';
	
			
			// With no modified data column, nothing is sent and the object's lock stays as it was.
			if (!hasColumnToUpdate)
				return true;
	
			StringBuffer strSentence=new StringBuffer(73 + strSet.length());
			strSentence.append("UPDATE CENMAM_XEAC_REPORT SET ");
			strSentence.append(strSet);
			// The two WHERE placeholders come after all SET placeholders, which fixes the binding
			// order at the end of the try block.
			strSentence.append(" WHERE ID_XEAC_REPORT=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1; 
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (this.idXeacReportModified)
				{
					if (this.idXeacReportNull)
					{ psUpdate.setNull(iIndex,Types.NUMERIC);} else {
					psUpdate.setLong(iIndex, this.idXeacReport);}
					iIndex++;
				}

				if (this.descripcionModified)
				{
					if (this.descripcionNull)
					{ psUpdate.setNull(iIndex,Types.VARCHAR);} else {
					psUpdate.setString(iIndex, this.descripcion);}
					iIndex++;
				}

				if (this.idSecuencialElementosModified)
				{
					if (this.idSecuencialElementosNull)
					{ psUpdate.setNull(iIndex,Types.VARCHAR);} else {
					psUpdate.setString(iIndex, this.idSecuencialElementos);}
					iIndex++;
				}

				if (this.decimalSeparatorModified)
				{
					if (this.decimalSeparatorNull)
					{ psUpdate.setNull(iIndex,Types.VARCHAR);} else {
					psUpdate.setString(iIndex, this.decimalSeparator);}
					iIndex++;
				}

				if (this.createDateModified)
				{
					if (this.createDateNull)
					{ psUpdate.setNull(iIndex,Types.DATE);} else {
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.createDate.getTime()));}
					iIndex++;
				}

				if (this.updateDateModified)
				{
					if (this.updateDateNull)
					{ psUpdate.setNull(iIndex,Types.DATE);} else {
					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.updateDate.getTime()));}
					iIndex++;
				}

				if (this.updateProgramModified)
				{
					if (this.updateProgramNull)
					{ psUpdate.setNull(iIndex,Types.VARCHAR);} else {
					psUpdate.setString(iIndex, this.updateProgram);}
					iIndex++;
				}

				if (this.updateUserModified)
				{
					if (this.updateUserNull)
					{ psUpdate.setNull(iIndex,Types.VARCHAR);} else {
					psUpdate.setString(iIndex, this.updateUser);}
					iIndex++;
				}

				// the optimistic lock counter cycles through 1..99
				if (this.optimistLock < 99)
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1;
					
				// Worked values: a held lock of 5 writes 6 and requires 5 in the row; a held lock
				// of 99 writes 1; a held lock of 0, as read from a NULL column, writes 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE uses the in-memory id. If the id itself was modified, this is the same
				// new value the SET clause writes, not the id the row was loaded with.
				psUpdate.setLong(iIndex, this.idXeacReport);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows means no row has this id with the lock value held, for example because
				// another writer advanced the lock after this object was loaded. The object's lock
				// and flags are then left unchanged.
				if (psUpdate.executeUpdate()==0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XEAC_REPORT");
				}
			} finally {
				if (psUpdate!=null) psUpdate.close();
			}
			// The new lock is stored only after the row was written, so the object matches the row
			// for its next update or delete.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
			return true;
		}
		
		
		/**
		 * Uses the current id and lock as the match. If no row matches, it throws the same
		 * exception and message as update. Field values stay as they were.
		 */
		public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

			PreparedStatement ps = null;
			int iIndex = 1; 
			try {
				ps = _connection.prepareStatement(SQL_DELETE);
				ps.setLong(iIndex, this.idXeacReport);
				iIndex++;
				ps.setLong(iIndex, this.optimistLock);
				if (ps.executeUpdate()==0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_XEAC_REPORT");
				}
			} finally {
				if (ps!=null) ps.close();
			}
			// After a delete, every field counts as modified, so insert would write the full row
			// back.
			this.setModifiedFlags();
			return true;
		}

		
		/**
		 * Returns null when no row has the key. Otherwise it returns the row's values with all
		 * modified flags cleared, ready for update or delete.
		 */
		public static CenmamXeacReport read(Connection _connection, long _idXeacReport) throws SQLException {
			CenmamXeacReport refCenmamXeacReport = new CenmamXeacReport();
			PreparedStatement ps = null;
			int iIndex = 1;
			ps = _connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex, _idXeacReport);
			iIndex++;
			ResultSet rs=ps.executeQuery();
			if (rs.next())
				refCenmamXeacReport.loadResultSet(rs);
			else
				refCenmamXeacReport = null;
			ps.close();
			return refCenmamXeacReport;
		}
		
		
		/**
		 * getLong and getString return a value even for SQL NULL (0 for numbers), so wasNull after
		 * each read is what sets the null flag. Each read must be followed directly by its wasNull
		 * call.
		 */
		public void loadResultSet(ResultSet _rs) throws SQLException {
			
	
			this.idXeacReport = _rs.getLong(CenmamXeacReport.ID_XEAC_REPORT_ORIGINAL_DB);
			idXeacReportNull = _rs.wasNull();
	
			this.descripcion = _rs.getString(CenmamXeacReport.DESCRIPCION_ORIGINAL_DB);
			descripcionNull = _rs.wasNull();
	
			this.idSecuencialElementos = _rs.getString(CenmamXeacReport.ID_SECUENCIAL_ELEMENTOS_ORIGINAL_DB);
			idSecuencialElementosNull = _rs.wasNull();
	
			this.decimalSeparator = _rs.getString(CenmamXeacReport.DECIMAL_SEPARATOR_ORIGINAL_DB);
			decimalSeparatorNull = _rs.wasNull();
	
			// When the column holds a value, getDate is called twice, and wasNull below reflects
			// the second call; when it is NULL, only the first call is made and wasNull reflects
			// that one.
			if (_rs.getDate(CenmamXeacReport.CREATE_DATE_ORIGINAL_DB) != null)
				this.createDate = new Date(_rs.getDate(CenmamXeacReport.CREATE_DATE_ORIGINAL_DB).getTime());
			else
				this.createDate = null;
			createDateNull = _rs.wasNull();
	
			if (_rs.getDate(CenmamXeacReport.UPDATE_DATE_ORIGINAL_DB) != null)
				this.updateDate = new Date(_rs.getDate(CenmamXeacReport.UPDATE_DATE_ORIGINAL_DB).getTime());
			else
				this.updateDate = null;
			updateDateNull = _rs.wasNull();
	
			this.updateProgram = _rs.getString(CenmamXeacReport.UPDATE_PROGRAM_ORIGINAL_DB);
			updateProgramNull = _rs.wasNull();
	
			this.updateUser = _rs.getString(CenmamXeacReport.UPDATE_USER_ORIGINAL_DB);
			updateUserNull = _rs.wasNull();
	
			// A NULL lock loads as 0 with its null flag true, and update then writes 1 while
			// matching 0.
			this.optimistLock = _rs.getLong(CenmamXeacReport.OPTIMIST_LOCK_ORIGINAL_DB);
			optimistLockNull = _rs.wasNull();
	
			this.resetModifiedFlags();
		}	
		
		
		/**
		 * _where and _sort are spliced verbatim into the statement, and blank or null values omit
		 * their clause. For example, "DESCRIPCION LIKE 'A%'" and "CREATE_DATE DESC" give SELECT *
		 * FROM CENMAM_XEAC_REPORT WHERE DESCRIPCION LIKE 'A%'  ORDER BY CREATE_DATE DESC. All rows
		 * are loaded into the Vector before the statement is closed.
		 */
		public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
			String query = "SELECT * FROM CENMAM_XEAC_REPORT ";
				if (_where!=null && _where.trim().length() >0) {
		         query += "WHERE "+_where+" ";
		      }
				if (_sort!=null && _sort.trim().length() >0) {
		         query += " ORDER BY "+_sort+" ";
		      }
			Statement myStatement=_connection.createStatement();
			ResultSet ls_rs=myStatement.executeQuery(query);
			Vector myCenmamXeacReportes=new Vector();
			while(ls_rs.next())
			{
				CenmamXeacReport myCenmamXeacReport=new CenmamXeacReport();
				myCenmamXeacReport.loadResultSet(ls_rs);
				myCenmamXeacReportes.addElement(myCenmamXeacReport);
			}
			ls_rs.close();
			myStatement.close();
			return myCenmamXeacReportes;
		}
		
		
		
		/**
		 * Builds the same text as search, but leaves the statement and result set open. The caller
		 * must call close() on the returned iterator to release both.
		 */
		public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException	{
			String query = "SELECT * FROM CENMAM_XEAC_REPORT ";
				if (_where!=null && _where.trim().length() >0) {
			   query += "WHERE "+_where+" ";
			}
				if (_sort!=null && _sort.trim().length() >0) {
			   query += " ORDER BY "+_sort+" ";
			}
			Statement myStatement=_connection.createStatement();
			ResultSet ls_rs=myStatement.executeQuery(query);
			ISQLIterator itCenmamXeacReportes=new SQLIterator(ls_rs);
			return itCenmamXeacReportes;
		}
		
		
		
	
		/**
		 * COUNT(*) always yields exactly one row, so next() is called without a check. Blank or
		 * null _where counts every row.
		 */
		public static long countByCriteria(Connection _connection, String _where) throws SQLException {
			String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_XEAC_REPORT ";
			if (_where!=null && _where.trim().length() >0) {
				query+="WHERE "+_where+" ";
			}
			Statement myStatement=_connection.createStatement();
			ResultSet ls_rs=myStatement.executeQuery(query);
			ls_rs.next();
			long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
			ls_rs.close();
			myStatement.close();
			return ll_recordCount;
		}
		
		/**
		 * The column name and _where are spliced into the SQL text. SUM over no matching rows is
		 * SQL NULL, which getDouble turns into 0.0, so an empty match and a true zero total look
		 * alike.
		 */
		private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException  {
			String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_XEAC_REPORT ";
			if (_where!=null && _where.trim().length() >0) {
				query+="WHERE "+_where+" ";
			}
			Statement myStatement=_connection.createStatement();
			ResultSet ls_rs=myStatement.executeQuery(query);
			ls_rs.next();
			double ld_sumatory=ls_rs.getDouble("SUMATORY");
			ls_rs.close();
			myStatement.close();
			return ld_sumatory;
		}
		
		/**
		 * _function and _columnName are inserted into the text as given. It returns null when no
		 * row comes back or the value is NULL. A BigDecimal becomes a Double, and a Timestamp
		 * becomes a java.sql.Date with the same milliseconds; other types are returned as the
		 * driver gives them.
		 */
		private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException  {
			String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_XEAC_REPORT ";
			if (_where!=null && _where.trim().length() >0) {
				query+="WHERE "+_where+" ";
			}
			Statement myStatement=_connection.createStatement();
			ResultSet ls_rs=myStatement.executeQuery(query);
			Object obj_result=null;
			if (ls_rs.next())
			{
				obj_result=ls_rs.getObject("CALCULATION");
				if (obj_result instanceof BigDecimal)
					obj_result=new Double(((BigDecimal)obj_result).doubleValue());
				else if (obj_result instanceof java.sql.Timestamp)
					obj_result=new Date(((java.sql.Timestamp)obj_result).getTime());
			}
			ls_rs.close();
			myStatement.close();
			return obj_result;
		}
		
		/**
		 * For example, MAX over CREATE_DATE arrives as a java.sql.Date when the driver reports a
		 * Timestamp, and as a Double for a numeric column.
		 */
		public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException  {
			return CenmamXeacReport.functionByCriteria(_connection, _where, _columnName, "MAX");
		}
		
		
		public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException  {
			return CenmamXeacReport.functionByCriteria(_connection, _where, _columnName, "MIN");
		}
		
		
		/**
		 * Reads the next value of sequence CENMAM_SEQ_XEAC_REPORT through Oracle's DUAL syntax.
		 * setIdXeacReport marks the id modified, so a following insert includes it. If no row
		 * comes back, the id is left unchanged.
		 */
		public void newId(Connection _connection) throws SQLException  {
			ResultSet rs = null;
			Statement st = null;
			try {
				st = _connection.createStatement();
				rs = st.executeQuery("SELECT CENMAM_SEQ_XEAC_REPORT.NEXTVAL FROM DUAL");
				if (rs.next())
					{this.setIdXeacReport( rs.getLong(1) );}
				rs.close();
			}
			finally {
				if (st!=null) st.close();
			}
		}
		/**
		 * Borrows a connection from the Pool singleton only to draw the sequence value, and
		 * returns it in finally even if the query fails.
		 */
		public void newId() throws SQLException {
			Pool refPool=Pool.getInstance();
			Connection conn=null;
			try {
				conn=refPool.getConnection();
				newId(conn);
			} finally {
				if (conn!=null) refPool.freeConnection(conn);
			}
		}
		
		
		/**
		 * Wraps an open result set and creates one object per row on demand, so rows are not held
		 * in memory the way search holds them.
		 */
		protected static class SQLIterator implements ISQLIterator	{
			ResultSet rs;
			/**
			 * ne is true while the cursor sits on a row not yet returned; the constructor advances
			 * once so hasNext can answer without moving the cursor.
			 */
			boolean ne;
	
			public SQLIterator(ResultSet _rs) throws SQLException {
				this.rs=_rs;
				this.ne=rs.next();
			}
	
			public boolean hasNext() throws SQLException {
				return this.ne;
			}
	
			/**
			 * Loads the current row and then advances, so ne always describes the next call.
			 * Calling it when ne is false throws NoSuchElementException.
			 */
			public Object next() throws SQLException {
				if ( this.hasNext() )
				{
					CenmamXeacReport myCenmamXeacReport=new CenmamXeacReport();
					myCenmamXeacReport.loadResultSet(this.rs);
					this.ne=this.rs.next();
					return myCenmamXeacReport;
				}
				throw new NoSuchElementException();
			}
	
			/**
			 * Closes the owning statement, found through the result set, before the result set, so
			 * both objects created in searchIterator are released.
			 */
			public void close() throws SQLException {
				this.rs.getStatement().close();
				this.rs.close();
			}
		}
}
