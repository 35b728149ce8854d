/*
 * Maps one row of table CENBDT_BATCH_PLANTILLA onto an object and moves it to and from the
 * database over JDBC. Each column has a value field, a Null flag and a Modified flag. Setters mark
 * a column as modified, and insert and update build SQL that lists only the modified columns, bind
 * the parameters in the same order, and then clear the flags. OPTIMIST_LOCK holds a row version:
 * inserts write 1, updates match the old value and write the next one in the range 1 to 99, and
 * deletes match it too. Static search, count, sum and min/max helpers splice caller-supplied WHERE
 * and ORDER BY text into the query, while newId draws the key from a database sequence.
 */
package com.cydenex.ocen.bdi.report.persistence;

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

/**
 * A new row is normally built by calling the setters and newId(), then insert(), because
 * N_BATCH_PLANTILLA is only written when it has been set. An existing row is obtained with read()
 * or search(), changed through the setters, and then passed to update() or delete(), both of which
 * depend on the OPTIMIST_LOCK value that was loaded with it.
 */
public class CenbdtBatchPlantilla {
	
	/**
	 * Has fifteen placeholders in this exact column order, and insertAll binds them positionally
	 * in the same order, so adding or moving a column here means changing the binding sequence in
	 * insertAll as well.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_BATCH_PLANTILLA(N_BATCH_PLANTILLA,UPDATE_PROGRAM,UPDATE_USER,CREATE_DATE,UPDATE_DATE,COD_REPORT_TEMPLATE,"+
			"DATE_GENERATION,DATE_GENERATION_NEXT,MAIL_TO,ID_INSTALACION,HOUR_EXE_BATCH_TEMPLATE,TITLE_MAIL_BATCH_TEMPLATE,NAME_FILE_BATCH_TEMPLATE,"+
			"BODY_MAIL_BATCH_TEMPLATE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		/**
		 * The row is removed only when both the key and the version still match what this object
		 * loaded, so a row changed by someone else in the meantime is left in place.
		 */
		private static final String SQL_DELETE = "DELETE FROM CENBDT_BATCH_PLANTILLA WHERE N_BATCH_PLANTILLA=? AND OPTIMIST_LOCK=?";

		private static final String SQL_READ = "SELECT * FROM CENBDT_BATCH_PLANTILLA WHERE N_BATCH_PLANTILLA=?";

	
		/**
		 * Every column follows the same three-field pattern: the value, a Null flag that starts
		 * true so a fresh object reports every column as null, and a Modified flag that starts
		 * false so nothing is written until a setter runs.
		 */
		private long				nBatchPlantilla;
		private boolean				nBatchPlantillaNull=true;
		private boolean				nBatchPlantillaModified=false;		

		public long getNBatchPlantilla(){ return nBatchPlantilla;}
		/**
		 * Marking the column as non-null and modified is what makes insert() and update() include
		 * N_BATCH_PLANTILLA in their SQL.
		 */
		public void setNBatchPlantilla(long _nBatchPlantilla){
			nBatchPlantilla=_nBatchPlantilla;
			nBatchPlantillaModified=true;
			nBatchPlantillaNull = false;
		}
		/**
		 * The primitive cannot hold null, so 0 is stored and the Null flag alone decides that SQL
		 * NULL is bound.
		 */
		public void setNullNBatchPlantilla(){
			nBatchPlantilla = 0;
			nBatchPlantillaModified = true;
			nBatchPlantillaNull = true;
		}
		/**
		 * Delegates to sumByCriteria with this column name, so the same rules about the WHERE text
		 * and about a NULL sum apply.
		 */
		public static double sumNBatchPlantilla(Connection _connection,String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "N_BATCH_PLANTILLA");
		}

		public boolean isNullNBatchPlantilla(){return nBatchPlantillaNull;}
		private String				updateProgram;
		private boolean				updateProgramNull=true;
		private boolean				updateProgramModified=false;		

		/**
		 * Returns an empty string both for a null field and for the literal text "null". insert,
		 * insertAll and update bind the raw field instead of calling this getter, so the mapping
		 * affects only readers and copy().
		 */
		public String getUpdateProgram(){ 
			if (updateProgram == null) {
				return "";
			} else {
				if (updateProgram.equals("null")) {
					return "";
				} else {
					return updateProgram;
				}
			}
		}
		/**
		 * The Null flag is derived from the argument, so passing null here has the same effect as
		 * setNullUpdateProgram().
		 */
		public void setUpdateProgram(String _updateProgram){
			updateProgram=_updateProgram;
			updateProgramModified=true;
			updateProgramNull= (updateProgram == null);
		}
		public void setNullUpdateProgram(){
			updateProgram = null;
			updateProgramModified = true;
			updateProgramNull = true;
		}

		public boolean isNullUpdateProgram(){return updateProgramNull;}
		private String				updateUser;
		private boolean				updateUserNull=true;
		private boolean				updateUserModified=false;		

		public String getUpdateUser(){ 
			if (updateUser == null) {
				return "";
			} else {
				if (updateUser.equals("null")) {
					return "";
				} else {
					return updateUser;
				}
			}
		}
		public void setUpdateUser(String _updateUser){
			updateUser=_updateUser;
			updateUserModified=true;
			updateUserNull= (updateUser == null);
		}
		public void setNullUpdateUser(){
			updateUser = null;
			updateUserModified = true;
			updateUserNull = true;
		}

		public boolean isNullUpdateUser(){return updateUserNull;}
		/**
		 * Date here is java.sql.Date from the imports. Writes send its millisecond value as a
		 * Timestamp, so any time of day it carries is passed to the driver.
		 */
		private Date				createDate;
		private boolean				createDateNull=true;
		private boolean				createDateModified=false;		

		public Date getCreateDate(){ return createDate;}
		public void setCreateDate(Date _createDate){
			createDate=_createDate;
			createDateModified=true;
			createDateNull= (createDate == null);
		}
		/**
		 * Takes the same java.sql.Date type as setCreateDate and sets the same three fields, so
		 * the two setters can be used interchangeably.
		 */
		public void setCreateDateExtended(java.sql.Date _createDate){
			createDate=_createDate;
			createDateModified=true;
			createDateNull= (createDate == null);
		}
		public void setNullCreateDate(){
			createDate = null;
			createDateModified = true;
			createDateNull = true;
		}

		public boolean isNullCreateDate(){return createDateNull;}
		private Date				updateDate;
		private boolean				updateDateNull=true;
		private boolean				updateDateModified=false;		

		public Date getUpdateDate(){ return updateDate;}
		public void setUpdateDate(Date _updateDate){
			updateDate=_updateDate;
			updateDateModified=true;
			updateDateNull= (updateDate == null);
		}
		public void setUpdateDateExtended(java.sql.Date _updateDate){
			updateDate=_updateDate;
			updateDateModified=true;
			updateDateNull= (updateDate == null);
		}
		public void setNullUpdateDate(){
			updateDate = null;
			updateDateModified = true;
			updateDateNull = true;
		}

		public boolean isNullUpdateDate(){return updateDateNull;}
		/**
		 * The row version. insert and insertAll set it to 1, update binds it as the expected old
		 * value and stores the next value after success, and delete binds it as the expected
		 * value.
		 */
		private long				optimistLock;
		private boolean				optimistLockNull=true;
		private boolean				optimistLockModified=false;		

		public long getOptimistLock(){ return optimistLock;}
		/**
		 * update() and delete() put this value in their WHERE clause, so setting a value that
		 * differs from the one stored in the row makes them match nothing and throw
		 * GcgcCorruptedRegisterException.
		 */
		public void setOptimistLock(long _optimistLock){
			optimistLock=_optimistLock;
			optimistLockModified=true;
			optimistLockNull = false;
		}
		public void setNullOptimistLock(){
			optimistLock = 0;
			optimistLockModified = true;
			optimistLockNull = true;
		}
		/**
		 * Sums the version column through sumByCriteria, and the result is 0 when no row matches.
		 */
		public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
		}

		public boolean isNullOptimistLock(){return optimistLockNull;}
		private long				codReportTemplate;
		private boolean				codReportTemplateNull=true;
		private boolean				codReportTemplateModified=false;		

		public long getCodReportTemplate(){ return codReportTemplate;}
		public void setCodReportTemplate(long _codReportTemplate){
			codReportTemplate=_codReportTemplate;
			codReportTemplateModified=true;
			codReportTemplateNull = false;
		}
		public void setNullCodReportTemplate(){
			codReportTemplate = 0;
			codReportTemplateModified = true;
			codReportTemplateNull = true;
		}
		public static double sumCodReportTemplate(Connection _connection,String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "COD_REPORT_TEMPLATE");
		}

		public boolean isNullCodReportTemplate(){return codReportTemplateNull;}
		private Date				dateGeneration;
		private boolean				dateGenerationNull=true;
		private boolean				dateGenerationModified=false;		

		public Date getDateGeneration(){ return dateGeneration;}
		public void setDateGeneration(Date _dateGeneration){
			dateGeneration=_dateGeneration;
			dateGenerationModified=true;
			dateGenerationNull= (dateGeneration == null);
		}
		public void setDateGenerationExtended(java.sql.Date _dateGeneration){
			dateGeneration=_dateGeneration;
			dateGenerationModified=true;
			dateGenerationNull= (dateGeneration == null);
		}
		public void setNullDateGeneration(){
			dateGeneration = null;
			dateGenerationModified = true;
			dateGenerationNull = true;
		}

		public boolean isNullDateGeneration(){return dateGenerationNull;}
		private Date				dateGenerationNext;
		private boolean				dateGenerationNextNull=true;
		private boolean				dateGenerationNextModified=false;		

		public Date getDateGenerationNext(){ return dateGenerationNext;}
		public void setDateGenerationNext(Date _dateGenerationNext){
			dateGenerationNext=_dateGenerationNext;
			dateGenerationNextModified=true;
			dateGenerationNextNull= (dateGenerationNext == null);
		}
		public void setDateGenerationNextExtended(java.sql.Date _dateGenerationNext){
			dateGenerationNext=_dateGenerationNext;
			dateGenerationNextModified=true;
			dateGenerationNextNull= (dateGenerationNext == null);
		}
		public void setNullDateGenerationNext(){
			dateGenerationNext = null;
			dateGenerationNextModified = true;
			dateGenerationNextNull = true;
		}

		public boolean isNullDateGenerationNext(){return dateGenerationNextNull;}
		/**
		 * Holds text for the MAIL_TO column exactly as it was set or read; only the getter maps
		 * null and "null" to an empty string.
		 */
		private String				mailTo;
		private boolean				mailToNull=true;
		private boolean				mailToModified=false;		

		public String getMailTo(){ 
			if (mailTo == null) {
				return "";
			} else {
				if (mailTo.equals("null")) {
					return "";
				} else {
					return mailTo;
				}
			}
		}
		public void setMailTo(String _mailTo){
			mailTo=_mailTo;
			mailToModified=true;
			mailToNull= (mailTo == null);
		}
		public void setNullMailTo(){
			mailTo = null;
			mailToModified = true;
			mailToNull = true;
		}

		public boolean isNullMailTo(){return mailToNull;}
		/**
		 * Numeric column stored as a primitive long. As with the other long columns, its Null
		 * flag, not a value of 0, is what marks SQL NULL.
		 */
		private long				idInstalacion;
		private boolean				idInstalacionNull=true;
		private boolean				idInstalacionModified=false;		

		public long getIdInstalacion(){ return idInstalacion;}
		public void setIdInstalacion(long _idInstalacion){
			idInstalacion=_idInstalacion;
			idInstalacionModified=true;
			idInstalacionNull = false;
		}
		public void setNullIdInstalacion(){
			idInstalacion = 0;
			idInstalacionModified = true;
			idInstalacionNull = true;
		}
		public static double sumIdInstalacion(Connection _connection,String _where) throws SQLException {
			return sumByCriteria(_connection, _where, "ID_INSTALACION");
		}

		public boolean isNullIdInstalacion(){return idInstalacionNull;}
		/**
		 * Kept as free text; nothing in this class parses or checks its format before it is
		 * written.
		 */
		private String				hourExeBatchTemplate;
		private boolean				hourExeBatchTemplateNull=true;
		private boolean				hourExeBatchTemplateModified=false;		

		public String getHourExeBatchTemplate(){ 
			if (hourExeBatchTemplate == null) {
				return "";
			} else {
				if (hourExeBatchTemplate.equals("null")) {
					return "";
				} else {
					return hourExeBatchTemplate;
				}
			}
		}
		public void setHourExeBatchTemplate(String _hourExeBatchTemplate){
			hourExeBatchTemplate=_hourExeBatchTemplate;
			hourExeBatchTemplateModified=true;
			hourExeBatchTemplateNull= (hourExeBatchTemplate == null);
		}
		public void setNullHourExeBatchTemplate(){
			hourExeBatchTemplate = null;
			hourExeBatchTemplateModified = true;
			hourExeBatchTemplateNull = true;
		}

		public boolean isNullHourExeBatchTemplate(){return hourExeBatchTemplateNull;}
		private String				titleMailBatchTemplate;
		private boolean				titleMailBatchTemplateNull=true;
		private boolean				titleMailBatchTemplateModified=false;		

		public String getTitleMailBatchTemplate(){ 
			if (titleMailBatchTemplate == null) {
				return "";
			} else {
				if (titleMailBatchTemplate.equals("null")) {
					return "";
				} else {
					return titleMailBatchTemplate;
				}
			}
		}
		public void setTitleMailBatchTemplate(String _titleMailBatchTemplate){
			titleMailBatchTemplate=_titleMailBatchTemplate;
			titleMailBatchTemplateModified=true;
			titleMailBatchTemplateNull= (titleMailBatchTemplate == null);
		}
		public void setNullTitleMailBatchTemplate(){
			titleMailBatchTemplate = null;
			titleMailBatchTemplateModified = true;
			titleMailBatchTemplateNull = true;
		}

		public boolean isNullTitleMailBatchTemplate(){return titleMailBatchTemplateNull;}
		private String				nameFileBatchTemplate;
		private boolean				nameFileBatchTemplateNull=true;
		private boolean				nameFileBatchTemplateModified=false;		

		public String getNameFileBatchTemplate(){ 
			if (nameFileBatchTemplate == null) {
				return "";
			} else {
				if (nameFileBatchTemplate.equals("null")) {
					return "";
				} else {
					return nameFileBatchTemplate;
				}
			}
		}
		public void setNameFileBatchTemplate(String _nameFileBatchTemplate){
			nameFileBatchTemplate=_nameFileBatchTemplate;
			nameFileBatchTemplateModified=true;
			nameFileBatchTemplateNull= (nameFileBatchTemplate == null);
		}
		public void setNullNameFileBatchTemplate(){
			nameFileBatchTemplate = null;
			nameFileBatchTemplateModified = true;
			nameFileBatchTemplateNull = true;
		}

		public boolean isNullNameFileBatchTemplate(){return nameFileBatchTemplateNull;}
		private String				bodyMailBatchTemplate;
		private boolean				bodyMailBatchTemplateNull=true;
		private boolean				bodyMailBatchTemplateModified=false;		

		public String getBodyMailBatchTemplate(){ 
			if (bodyMailBatchTemplate == null) {
				return "";
			} else {
				if (bodyMailBatchTemplate.equals("null")) {
					return "";
				} else {
					return bodyMailBatchTemplate;
				}
			}
		}
		public void setBodyMailBatchTemplate(String _bodyMailBatchTemplate){
			bodyMailBatchTemplate=_bodyMailBatchTemplate;
			bodyMailBatchTemplateModified=true;
			bodyMailBatchTemplateNull= (bodyMailBatchTemplate == null);
		}
		public void setNullBodyMailBatchTemplate(){
			bodyMailBatchTemplate = null;
			bodyMailBatchTemplateModified = true;
			bodyMailBatchTemplateNull = true;
		}

		public boolean isNullBodyMailBatchTemplate(){return bodyMailBatchTemplateNull;}

		
		/**
		 * Builds a new object through the public setters, so every column of the copy ends up with
		 * its Modified flag set and a later insert() of the copy writes all columns. String values
		 * pass through the getters, so a stored "null" text arrives as an empty string, and the
		 * Date fields end up referring to the same Date objects as the original.
		 */
		public CenbdtBatchPlantilla copy() {
			CenbdtBatchPlantilla newObj=new CenbdtBatchPlantilla();
			if (nBatchPlantillaNull) {
				newObj.setNullNBatchPlantilla();
			} else {
				newObj.setNBatchPlantilla(getNBatchPlantilla());			
			}
			if (updateProgramNull) {
				newObj.setNullUpdateProgram();
			} else {
				newObj.setUpdateProgram(getUpdateProgram());			
			}
			if (updateUserNull) {
				newObj.setNullUpdateUser();
			} else {
				newObj.setUpdateUser(getUpdateUser());			
			}
			if (createDateNull) {
				newObj.setNullCreateDate();
			} else {
				newObj.setCreateDate(getCreateDate());			
			}
			if (updateDateNull) {
				newObj.setNullUpdateDate();
			} else {
				newObj.setUpdateDate(getUpdateDate());			
			}
			if (optimistLockNull) {
				newObj.setNullOptimistLock();
			} else {
				newObj.setOptimistLock(getOptimistLock());			
			}
			if (codReportTemplateNull) {
				newObj.setNullCodReportTemplate();
			} else {
				newObj.setCodReportTemplate(getCodReportTemplate());			
			}
			if (dateGenerationNull) {
				newObj.setNullDateGeneration();
			} else {
				newObj.setDateGeneration(getDateGeneration());			
			}
			if (dateGenerationNextNull) {
				newObj.setNullDateGenerationNext();
			} else {
				newObj.setDateGenerationNext(getDateGenerationNext());			
			}
			if (mailToNull) {
				newObj.setNullMailTo();
			} else {
				newObj.setMailTo(getMailTo());			
			}
			if (idInstalacionNull) {
				newObj.setNullIdInstalacion();
			} else {
				newObj.setIdInstalacion(getIdInstalacion());			
			}
			if (hourExeBatchTemplateNull) {
				newObj.setNullHourExeBatchTemplate();
			} else {
				newObj.setHourExeBatchTemplate(getHourExeBatchTemplate());			
			}
			if (titleMailBatchTemplateNull) {
				newObj.setNullTitleMailBatchTemplate();
			} else {
				newObj.setTitleMailBatchTemplate(getTitleMailBatchTemplate());			
			}
			if (nameFileBatchTemplateNull) {
				newObj.setNullNameFileBatchTemplate();
			} else {
				newObj.setNameFileBatchTemplate(getNameFileBatchTemplate());			
			}
			if (bodyMailBatchTemplateNull) {
				newObj.setNullBodyMailBatchTemplate();
			} else {
				newObj.setBodyMailBatchTemplate(getBodyMailBatchTemplate());			
			}
			return newObj;
		}

		/**
		 * Runs after a successful insert, insertAll or update and at the end of loadResultSet, so
		 * the object then counts as matching the row in the database.
		 */
		protected void resetModifiedFlags() {
			nBatchPlantillaModified=false;
			updateProgramModified=false;
			updateUserModified=false;
			createDateModified=false;
			updateDateModified=false;
			optimistLockModified=false;
			codReportTemplateModified=false;
			dateGenerationModified=false;
			dateGenerationNextModified=false;
			mailToModified=false;
			idInstalacionModified=false;
			hourExeBatchTemplateModified=false;
			titleMailBatchTemplateModified=false;
			nameFileBatchTemplateModified=false;
			bodyMailBatchTemplateModified=false;
		}
		/**
		 * Used by delete() so that, once the row is gone, every column counts as pending and a
		 * following insert() would list all of them.
		 */
		protected void setModifiedFlags() {
			nBatchPlantillaModified=true;
			updateProgramModified=true;
			updateUserModified=true;
			createDateModified=true;
			updateDateModified=true;
			optimistLockModified=true;
			codReportTemplateModified=true;
			dateGenerationModified=true;
			dateGenerationNextModified=true;
			mailToModified=true;
			idInstalacionModified=true;
			hourExeBatchTemplateModified=true;
			titleMailBatchTemplateModified=true;
			nameFileBatchTemplateModified=true;
			bodyMailBatchTemplateModified=true;
		}

	
		/**
		 * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK, binds their
		 * values in the same order, writes version 1, and returns true after success. Any
		 * SQLException propagates and leaves the Modified flags as they were.
		 */
		public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException {
			// The numbers are only initial capacities; StringBuffer grows as needed, so they set
			// no limit on length.
			StringBuffer strColumns = new StringBuffer(293);
			StringBuffer strValues = new StringBuffer(45);
			char cFirstTime = ' ';
			// CREATE_DATE and UPDATE_DATE default to the current time when the caller has not set
			// them. Because the setters also mark these columns as modified, both always appear in
			// the statement.
			if (!createDateModified) {
				setCreateDate(new Date(System.currentTimeMillis()));
			} 
			if (!updateDateModified) {
				setUpdateDate(new Date(System.currentTimeMillis()));
			} 
			
			// cFirstTime starts as a space and becomes a comma after the first column. For
			// example, if only the key and the two dates are modified, the columns become `
			// "N_BATCH_PLANTILLA","CREATE_DATE","UPDATE_DATE","OPTIMIST_LOCK"` and the values
			// become ` ?,?,?,?`.
			if(nBatchPlantillaModified){
					strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("N_BATCH_PLANTILLA");
					strColumns.append('"');
					strValues.append(cFirstTime);
					strValues.append('?');
					cFirstTime=',';
			}
			if(updateProgramModified){
					strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("UPDATE_PROGRAM");
					strColumns.append('"');
					strValues.append(cFirstTime);
					strValues.append('?');
					cFirstTime=',';
			}
			if(updateUserModified){
					strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("UPDATE_USER");
					strColumns.append('"');
					strValues.append(cFirstTime);
					strValues.append('?');
					cFirstTime=',';
			}
			if(createDateModified){
					strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("CREATE_DATE");
					strColumns.append('"');
					strValues.append(cFirstTime);
					strValues.append('?');
					cFirstTime=',';
			}
			if(updateDateModified){
					strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("UPDATE_DATE");
					strColumns.append('"');
					strValues.append(cFirstTime);
					strValues.append('?');
					cFirstTime=',';
			}
			if(codReportTemplateModified){
					strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("COD_REPORT_TEMPLATE");
					strColumns.append('"');
					strValues.append(cFirstTime);
					strValues.append('?');
					cFirstTime=',';
			}
			if(dateGenerationModified){
					strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("DATE_GENERATION");
					strColumns.append('"');
					strValues.append(cFirstTime);
					strValues.append('?');
					cFirstTime=',';
			}
			if(dateGenerationNextModified){
					strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("DATE_GENERATION_NEXT");
					strColumns.append('"');
					strValues.append(cFirstTime);
					strValues.append('?');
					cFirstTime=',';
			}
			if(mailToModified){
					strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("MAIL_TO");
					strColumns.append('"');
					strValues.append(cFirstTime);
					strValues.append('?');
					cFirstTime=',';
			}
			if(idInstalacionModified){
					strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("ID_INSTALACION");
					strColumns.append('"');
					strValues.append(cFirstTime);
					strValues.append('?');
					cFirstTime=',';
			}
			if(hourExeBatchTemplateModified){
					strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("HOUR_EXE_BATCH_TEMPLATE");
					strColumns.append('"');
					strValues.append(cFirstTime);
					strValues.append('?');
					cFirstTime=',';
			}
			if(titleMailBatchTemplateModified){
					strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("TITLE_MAIL_BATCH_TEMPLATE");
					strColumns.append('"');
					strValues.append(cFirstTime);
					strValues.append('?');
					cFirstTime=',';
			}
			if(nameFileBatchTemplateModified){
					strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("NAME_FILE_BATCH_TEMPLATE");
					strColumns.append('"');
					strValues.append(cFirstTime);
					strValues.append('?');
					cFirstTime=',';
			}
			if(bodyMailBatchTemplateModified){
					strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("BODY_MAIL_BATCH_TEMPLATE");
					strColumns.append('"');
					strValues.append(cFirstTime);
					strValues.append('?');
					cFirstTime=',';
			}
			// OPTIMIST_LOCK is always appended last, whatever the flags say, which is why its
			// parameter is bound after all the others further down.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("OPTIMIST_LOCK");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
			// The 46 leaves room for the fixed INSERT text around the column and value lists.
			StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
			strSentence.append("INSERT INTO CENBDT_BATCH_PLANTILLA(");
			strSentence.append(strColumns);
			strSentence.append(") VALUES (");
			strSentence.append(strValues);
			strSentence.append(")");

			java.sql.PreparedStatement ps=null;
			int iIndex=1;

			try {
				ps = _connection.prepareStatement(strSentence.toString());

				// iIndex advances only for modified columns, and these checks must follow the same
				// column order as the list built above, otherwise values land in the wrong
				// placeholders.
				if(nBatchPlantillaModified) {
					if(nBatchPlantillaNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, getNBatchPlantilla());
					}
					iIndex++;
				}
				if(updateProgramModified) {
					if(updateProgramNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, updateProgram);
					}
					iIndex++;
				}
				if(updateUserModified) {
					if(updateUserNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, updateUser);
					}
					iIndex++;
				}
				if(createDateModified) {
					if(createDateNull){
						ps.setNull(iIndex,java.sql.Types.DATE);
					} else {
						// Converting through getTime() keeps the full millisecond value, so any
						// time-of-day part of the Date is sent along with it.
						ps.setTimestamp(iIndex, new java.sql.Timestamp(getCreateDate().getTime()));
					}
					iIndex++;
				}
				if(updateDateModified) {
					if(updateDateNull){
						ps.setNull(iIndex,java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new java.sql.Timestamp(getUpdateDate().getTime()));
					}
					iIndex++;
				}
				if(codReportTemplateModified) {
					if(codReportTemplateNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, getCodReportTemplate());
					}
					iIndex++;
				}
				if(dateGenerationModified) {
					if(dateGenerationNull){
						ps.setNull(iIndex,java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new java.sql.Timestamp(getDateGeneration().getTime()));
					}
					iIndex++;
				}
				if(dateGenerationNextModified) {
					if(dateGenerationNextNull){
						ps.setNull(iIndex,java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new java.sql.Timestamp(getDateGenerationNext().getTime()));
					}
					iIndex++;
				}
				if(mailToModified) {
					if(mailToNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, mailTo);
					}
					iIndex++;
				}
				if(idInstalacionModified) {
					if(idInstalacionNull){
						ps.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, getIdInstalacion());
					}
					iIndex++;
				}
				if(hourExeBatchTemplateModified) {
					if(hourExeBatchTemplateNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, hourExeBatchTemplate);
					}
					iIndex++;
				}
				if(titleMailBatchTemplateModified) {
					if(titleMailBatchTemplateNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, titleMailBatchTemplate);
					}
					iIndex++;
				}
				if(nameFileBatchTemplateModified) {
					if(nameFileBatchTemplateNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, nameFileBatchTemplate);
					}
					iIndex++;
				}
				if(bodyMailBatchTemplateModified) {
					if(bodyMailBatchTemplateNull){
						ps.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, bodyMailBatchTemplate);
					}
					iIndex++;
				}
				// The version is bound as 1 and the field is set to 1 before the statement runs,
				// so the object holds 1 even if executeUpdate then throws.
				ps.setLong(iIndex, 1);
				setOptimistLock(1);

				ps.executeUpdate();
			} finally {
				if (ps != null) {
					ps.close();
				}
			}
			// Flags are cleared only when no exception was thrown, so a failed insert can be
			// retried with the same pending columns.
			resetModifiedFlags();
			return true;
		}

		/**
		 * Writes every column through SQL_INSERT_ALL whatever the Modified flags say, binding NULL
		 * wherever a Null flag is set. Unlike insert(), it does not fill in default CREATE_DATE or
		 * UPDATE_DATE values, so unset dates are stored as NULL.
		 */
		public boolean insertAll(java.sql.Connection _connection) throws java.sql.SQLException {
			java.sql.PreparedStatement ps=null;
			int iIndex=1;

			try {
				ps = _connection.prepareStatement(SQL_INSERT_ALL);

				if(nBatchPlantillaNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, getNBatchPlantilla());
				}
				iIndex++;
				if(updateProgramNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateProgram);
				}
				iIndex++;
				if(updateUserNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, updateUser);
				}
				iIndex++;
				if(createDateNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(getCreateDate().getTime()));
				}
				iIndex++;
				if(updateDateNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(getUpdateDate().getTime()));
				}
				iIndex++;
				if(codReportTemplateNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, getCodReportTemplate());
				}
				iIndex++;
				if(dateGenerationNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(getDateGeneration().getTime()));
				}
				iIndex++;
				if(dateGenerationNextNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(getDateGenerationNext().getTime()));
				}
				iIndex++;
				if(mailToNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, mailTo);
				}
				iIndex++;
				if(idInstalacionNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, getIdInstalacion());
				}
				iIndex++;
				if(hourExeBatchTemplateNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, hourExeBatchTemplate);
				}
				iIndex++;
				if(titleMailBatchTemplateNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, titleMailBatchTemplate);
				}
				iIndex++;
				if(nameFileBatchTemplateNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, nameFileBatchTemplate);
				}
				iIndex++;
				if(bodyMailBatchTemplateNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, bodyMailBatchTemplate);
				}
				iIndex++;
				// The fifteenth placeholder is OPTIMIST_LOCK, and a newly inserted row always
				// starts at version 1.
				ps.setLong(iIndex, 1);
				setOptimistLock(1);
				ps.executeUpdate();
			} finally {
				if (ps != null) {
					ps.close();
				}
			}
			resetModifiedFlags();
			return true;
		}

		/**
		 * Builds an UPDATE whose SET lists the modified columns plus the new version, matched by
		 * key and old version. When exactly one row changes, the object takes the new version and
		 * its flags are cleared, and it returns true.
		 */
		public boolean update(java.sql.Connection _connection) throws java.sql.SQLException,GcgcCorruptedRegisterException {
			StringBuffer strSet = new StringBuffer(323);
			char cFirstTime = ' ';
			boolean hasColumnToUpdate = false;
			// Replaced below by the version that follows the current one; the initial 1 is not
			// itself used in the statement.
			long lNextOptimistLock = 1;
			// UPDATE_DATE defaults to now on every update unless the caller has set it explicitly.
			if (!updateDateModified) {
				setUpdateDate(new Date(System.currentTimeMillis()));
			} 
			
			// Same separator scheme as insert() but without quoted names. For example, if only
			// MAIL_TO and UPDATE_DATE are modified, the clause becomes `
			// UPDATE_DATE=?,MAIL_TO=?,OPTIMIST_LOCK=?`.
			if(nBatchPlantillaModified) {
				strSet.append(cFirstTime);
				strSet.append("N_BATCH_PLANTILLA");
				strSet.append("=?");
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if(updateProgramModified) {
				strSet.append(cFirstTime);
				strSet.append("UPDATE_PROGRAM");
				strSet.append("=?");
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if(updateUserModified) {
				strSet.append(cFirstTime);
				strSet.append("UPDATE_USER");
				strSet.append("=?");
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if(createDateModified) {
				strSet.append(cFirstTime);
				strSet.append("CREATE_DATE");
				strSet.append("=?");
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if(updateDateModified) {
				strSet.append(cFirstTime);
				strSet.append("UPDATE_DATE");
				strSet.append("=?");
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if(codReportTemplateModified) {
				strSet.append(cFirstTime);
				strSet.append("COD_REPORT_TEMPLATE");
				strSet.append("=?");
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if(dateGenerationModified) {
				strSet.append(cFirstTime);
				strSet.append("DATE_GENERATION");
				strSet.append("=?");
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if(dateGenerationNextModified) {
				strSet.append(cFirstTime);
				strSet.append("DATE_GENERATION_NEXT");
				strSet.append("=?");
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if(mailToModified) {
				strSet.append(cFirstTime);
				strSet.append("MAIL_TO");
				strSet.append("=?");
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if(idInstalacionModified) {
				strSet.append(cFirstTime);
				strSet.append("ID_INSTALACION");
				strSet.append("=?");
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if(hourExeBatchTemplateModified) {
				strSet.append(cFirstTime);
				strSet.append("HOUR_EXE_BATCH_TEMPLATE");
				strSet.append("=?");
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if(titleMailBatchTemplateModified) {
				strSet.append(cFirstTime);
				strSet.append("TITLE_MAIL_BATCH_TEMPLATE");
				strSet.append("=?");
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if(nameFileBatchTemplateModified) {
				strSet.append(cFirstTime);
				strSet.append("NAME_FILE_BATCH_TEMPLATE");
				strSet.append("=?");
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			if(bodyMailBatchTemplateModified) {
				strSet.append(cFirstTime);
				strSet.append("BODY_MAIL_BATCH_TEMPLATE");
				strSet.append("=?");
				cFirstTime=',';
				hasColumnToUpdate = true;
			}
			// The version column is always in the SET list, so every successful update advances
			// it.
			strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");
			if (hasColumnToUpdate) {
				StringBuffer strSentence = new StringBuffer(80 + strSet.length());
				strSentence.append("UPDATE CENBDT_BATCH_PLANTILLA SET ");
				strSentence.append(strSet);
				// These two placeholders are bound after all the SET values, first the key and
				// then the old version.
				strSentence.append(" WHERE N_BATCH_PLANTILLA=? AND OPTIMIST_LOCK=?");

				java.sql.PreparedStatement psUpdate=null;
				int iIndex=1;

				try {
					psUpdate = _connection.prepareStatement(strSentence.toString());

					// The bind order must repeat the column order of the SET list exactly, because
					// the parameters are positional.
					if(nBatchPlantillaModified) {
						if(nBatchPlantillaNull) {
							psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, getNBatchPlantilla());
						}
						iIndex++;
					}
					if(updateProgramModified) {
						if(updateProgramNull) {
							psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, updateProgram);
						}
						iIndex++;
					}
					if(updateUserModified) {
						if(updateUserNull) {
							psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, updateUser);
						}
						iIndex++;
					}
					if(createDateModified) {
						if(createDateNull) {
							psUpdate.setNull(iIndex,java.sql.Types.DATE);
						} else {
							psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(getCreateDate().getTime()));
						}
						iIndex++;
					}
					if(updateDateModified) {
						if(updateDateNull) {
							psUpdate.setNull(iIndex,java.sql.Types.DATE);
						} else {
							psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(getUpdateDate().getTime()));
						}
						iIndex++;
					}
					if(codReportTemplateModified) {
						if(codReportTemplateNull) {
							psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, getCodReportTemplate());
						}
						iIndex++;
					}
					if(dateGenerationModified) {
						if(dateGenerationNull) {
							psUpdate.setNull(iIndex,java.sql.Types.DATE);
						} else {
							psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(getDateGeneration().getTime()));
						}
						iIndex++;
					}
					if(dateGenerationNextModified) {
						if(dateGenerationNextNull) {
							psUpdate.setNull(iIndex,java.sql.Types.DATE);
						} else {
							psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(getDateGenerationNext().getTime()));
						}
						iIndex++;
					}
					if(mailToModified) {
						if(mailToNull) {
							psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, mailTo);
						}
						iIndex++;
					}
					if(idInstalacionModified) {
						if(idInstalacionNull) {
							psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
						} else {
							psUpdate.setLong(iIndex, getIdInstalacion());
						}
						iIndex++;
					}
					if(hourExeBatchTemplateModified) {
						if(hourExeBatchTemplateNull) {
							psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, hourExeBatchTemplate);
						}
						iIndex++;
					}
					if(titleMailBatchTemplateModified) {
						if(titleMailBatchTemplateNull) {
							psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, titleMailBatchTemplate);
						}
						iIndex++;
					}
					if(nameFileBatchTemplateModified) {
						if(nameFileBatchTemplateNull) {
							psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, nameFileBatchTemplate);
						}
						iIndex++;
					}
					if(bodyMailBatchTemplateModified) {
						if(bodyMailBatchTemplateNull) {
							psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
						} else {
							psUpdate.setString(iIndex, bodyMailBatchTemplate);
						}
						iIndex++;
					}
					// The version cycles through 1 to 99: a stored 5 becomes 6, 98 becomes 99, and
					// 99 wraps back to 1.
					if (optimistLock < 99) {
						lNextOptimistLock = optimistLock + 1;
					} else {
						lNextOptimistLock = 1;
					}
					psUpdate.setLong(iIndex, lNextOptimistLock);
					iIndex++;		
					// Binds the current field value. If the key itself was modified, this is the
					// new key, which is the same value bound in SET.
					psUpdate.setLong(iIndex, nBatchPlantilla);
					iIndex++;
					psUpdate.setLong(iIndex, getOptimistLock());

					// Zero affected rows means no row has this key with this version, either
					// because it is missing or because its version has moved on. The exception
					// leaves the local version and the Modified flags untouched.
					if (psUpdate.executeUpdate() == 0) {
						throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_BATCH_PLANTILLA");
					}
				} finally {
					if (psUpdate != null) {
						psUpdate.close();
					}
				}
				// The in-memory version advances only after the database accepted the update, so
				// the object stays in step with the row it now matches.
				setOptimistLock(lNextOptimistLock);
				resetModifiedFlags();

			}
			return true;
		}

		/**
		 * Deletes the row matched by key and current version, and returns true only when at least
		 * one row was removed.
		 */
		public boolean delete(java.sql.Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException {
			java.sql.PreparedStatement ps=null;
			int iIndex=1;

			try {
				ps = _connection.prepareStatement(SQL_DELETE);

				ps.setLong(iIndex, nBatchPlantilla);
				iIndex++;
				ps.setLong(iIndex, optimistLock);

				// Matching no rows is reported as GcgcCorruptedRegisterException rather than
				// treated as a silent success.
				if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_BATCH_PLANTILLA");
				}
			} finally {
				if (ps != null) {
					ps.close();
				}
			}
			// The field values stay in the object after the row is removed, and every column is
			// now marked as modified.
			setModifiedFlags();
			return true;
		}

		/**
		 * Returns a fully loaded object with its flags cleared when the key exists, or null when
		 * no row matches.
		 */
		public static CenbdtBatchPlantilla read(Connection _connection,long _nBatchPlantilla) throws SQLException {
			CenbdtBatchPlantilla refCenbdtBatchPlantilla = new CenbdtBatchPlantilla();
			java.sql.PreparedStatement ps=null;
			int iIndex=1;
			ps = _connection.prepareStatement(SQL_READ);

			ps.setLong(iIndex, _nBatchPlantilla);
			iIndex++;		

			java.sql.ResultSet rs = ps.executeQuery();

			// Only the first row is read; since the query filters on N_BATCH_PLANTILLA, at most
			// one row is expected.
			if (rs.next()) {
				refCenbdtBatchPlantilla.loadResultSet(rs);
			} else {
				refCenbdtBatchPlantilla = null;
			}
			// Only the statement is closed here; the result set is not closed explicitly.
			ps.close();
			return refCenbdtBatchPlantilla;
		}


		/**
		 * Copies the row the cursor is on into the fields by column name. The caller must already
		 * have moved the cursor to a row, as read, search and SQLIterator do.
		 */
		public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
			nBatchPlantilla = _rs.getLong("N_BATCH_PLANTILLA");
			// getLong returns 0 for SQL NULL, so wasNull() right after it is what tells a real 0
			// apart from NULL.
			nBatchPlantillaNull = _rs.wasNull();
			updateProgram = (String)_rs.getString("UPDATE_PROGRAM");
			updateProgramNull = _rs.wasNull();
			updateUser = (String)_rs.getString("UPDATE_USER");
			updateUserNull = _rs.wasNull();
			// getDate is called a second time when the value is present. wasNull() below reports
			// on the most recent get of this same column, so the Null flag still matches it.
			if(_rs.getDate("CREATE_DATE")!=null){
				createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
			} else {
				createDate = null;
			}		
			createDateNull = _rs.wasNull();
			if(_rs.getDate("UPDATE_DATE")!=null){
				updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
			} else {
				updateDate = null;
			}		
			updateDateNull = _rs.wasNull();
			optimistLock = _rs.getLong("OPTIMIST_LOCK");
			optimistLockNull = _rs.wasNull();
			codReportTemplate = _rs.getLong("COD_REPORT_TEMPLATE");
			codReportTemplateNull = _rs.wasNull();
			if(_rs.getDate("DATE_GENERATION")!=null){
				dateGeneration = new Date(_rs.getDate("DATE_GENERATION").getTime());
			} else {
				dateGeneration = null;
			}		
			dateGenerationNull = _rs.wasNull();
			if(_rs.getDate("DATE_GENERATION_NEXT")!=null){
				dateGenerationNext = new Date(_rs.getDate("DATE_GENERATION_NEXT").getTime());
			} else {
				dateGenerationNext = null;
			}		
			dateGenerationNextNull = _rs.wasNull();
			mailTo = (String)_rs.getString("MAIL_TO");
			mailToNull = _rs.wasNull();
			idInstalacion = _rs.getLong("ID_INSTALACION");
			idInstalacionNull = _rs.wasNull();
			hourExeBatchTemplate = (String)_rs.getString("HOUR_EXE_BATCH_TEMPLATE");
			hourExeBatchTemplateNull = _rs.wasNull();
			titleMailBatchTemplate = (String)_rs.getString("TITLE_MAIL_BATCH_TEMPLATE");
			titleMailBatchTemplateNull = _rs.wasNull();
			nameFileBatchTemplate = (String)_rs.getString("NAME_FILE_BATCH_TEMPLATE");
			nameFileBatchTemplateNull = _rs.wasNull();
			bodyMailBatchTemplate = (String)_rs.getString("BODY_MAIL_BATCH_TEMPLATE");
			bodyMailBatchTemplateNull = _rs.wasNull();
			// Clearing the flags at this point means freshly loaded data is not written again
			// unless a setter changes it.
			resetModifiedFlags();
		}

		/**
		 * Runs SELECT * with the optional WHERE and ORDER BY text pasted in verbatim, and returns
		 * a Vector of loaded CenbdtBatchPlantilla objects. The caller must supply valid SQL
		 * fragments written with the table's column names.
		 */
		public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
			String query="SELECT * FROM CENBDT_BATCH_PLANTILLA ";
			// A null or whitespace-only condition is skipped, which selects every row.
			if (_where!=null && _where.trim().length()>0) {
				query += "WHERE "+_where+" "; 
			}
			if (_sort!=null && _sort.trim().length()>0) {
				query += " ORDER BY "+_sort+" ";
			}
			// A plain Statement is used because the WHERE and ORDER BY text arrives already built,
			// with no parameters to bind.
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			Vector myCenbdtBatchPlantillaes = new Vector();

			while (ls_rs.next()) {
				CenbdtBatchPlantilla myCenbdtBatchPlantilla= new CenbdtBatchPlantilla();
				myCenbdtBatchPlantilla.loadResultSet(ls_rs);
				myCenbdtBatchPlantillaes.addElement(myCenbdtBatchPlantilla);
			}
			ls_rs.close();
			myStatement.close();

			return myCenbdtBatchPlantillaes;
		}
		/**
		 * Same query as search(), but it returns an iterator over the live result set, so rows are
		 * loaded one at a time. The statement stays open until the caller calls close() on the
		 * iterator.
		 */
		public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
			String query="SELECT * FROM CENBDT_BATCH_PLANTILLA ";
			if (_where!=null && _where.trim().length()>0) {
				query += "WHERE "+_where+" "; 
			}
			if (_sort!=null && _sort.trim().length()>0) {
				query += " ORDER BY "+_sort+" ";
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);
			ISQLIterator itCenbdtBatchPlantillaes = new SQLIterator(ls_rs);
			return itCenbdtBatchPlantillaes;
		}
		/**
		 * Returns the number of rows that match the optional WHERE text.
		 */
		public static long countByCriteria(Connection _connection,String _where) throws SQLException {
			String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_BATCH_PLANTILLA ";
			if (_where!=null && _where.trim().length()>0) {
				query += "WHERE "+_where+" "; 
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);

			// COUNT(*) always returns exactly one row, so next() is called without checking its
			// result.
			ls_rs.next();
			long ll_recordCount = ls_rs.getLong("RECORD_COUNT");

			ls_rs.close();
			myStatement.close();
			return ll_recordCount;
		}
		/**
		 * Computes SUM of the given column over the rows that match the WHERE text. The column
		 * name is spliced into the SQL as given.
		 */
		private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
			String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_BATCH_PLANTILLA ";
			if (_where!=null && _where.trim().length()>0) {
				query += "WHERE "+_where+" "; 
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);

			ls_rs.next();
			// SUM over no rows, or over only NULL values, yields SQL NULL, and getDouble returns 0
			// in that case, so 0 is ambiguous between an empty match and a true sum of 0.
			double ld_sumatory = ls_rs.getDouble("SUMATORY");

			ls_rs.close();
			myStatement.close();
			return ld_sumatory;
		}
		/**
		 * Applies an aggregate function such as MAX or MIN to a column and returns the single
		 * result as an Object. It returns null if no row comes back or the aggregate is NULL.
		 */
		private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
			String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_BATCH_PLANTILLA ";
			if (_where!=null && _where.trim().length()>0) {
				query += "WHERE "+_where+" "; 
			}
			Statement myStatement = _connection.createStatement();
			ResultSet ls_rs = myStatement.executeQuery(query);

			Object obj_result=null;

			if (ls_rs.next()) {
				obj_result = ls_rs.getObject("CALCULATION");
				// Numeric results are turned into Double and timestamps into java.sql.Date, so
				// callers see the same types the getters use for number and date columns. Any
				// other type is returned unchanged.
				if (obj_result instanceof BigDecimal) {
					obj_result = new Double(((BigDecimal)obj_result).doubleValue());
				} else if (obj_result instanceof java.sql.Timestamp) {
					obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
				}
			}
			ls_rs.close();
			myStatement.close();
			return obj_result;
		}
		/**
		 * For example, maxByCriteria(conn, null, "OPTIMIST_LOCK") returns the highest version in
		 * the table as a Double when the driver reports a BigDecimal.
		 */
		public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
			return functionByCriteria(_connection, _where, _columnName, "MAX");
		}
		public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
			return functionByCriteria(_connection, _where, _columnName, "MIN");
		}
		/**
		 * Assigns the next value of sequence CENBDT_PK_BATCH_PLANTILLA through setNBatchPlantilla,
		 * which marks the key as modified so that insert() writes it.
		 */
		public void newId (Connection _connection) throws SQLException {
			setNBatchPlantilla(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_PK_BATCH_PLANTILLA",this.getClass().getName(),_connection));
		}
		/**
		 * Borrows a connection from Pool for the sequence call and always hands it back in
		 * finally, even when newId(conn) throws.
		 */
		public void newId () throws SQLException {
			Pool refPool = Pool.getInstance();
			Connection conn = null;
			try {
				conn = refPool.getConnection();
				newId(conn);
			} finally {			
				if(conn!=null) {
					refPool.freeConnection(conn);
				}
			}
		}
		/**
		 * Wraps an open ResultSet with a one-row look-ahead, building a new CenbdtBatchPlantilla
		 * for each row, and owns both the result set and its statement until close().
		 */
		protected static class SQLIterator implements ISQLIterator {
			ResultSet rs;
			/**
			 * True while rs is positioned on a row that next() has not yet returned.
			 */
			boolean ne;
			public SQLIterator(ResultSet _rs) throws SQLException{
				rs=_rs;
				// Moves to the first row straight away, so hasNext() is correct before any call to
				// next(), including false for an empty result.
				ne=rs.next();
			}
			public boolean hasNext() throws SQLException{
				return ne;
			}
			/**
			 * Loads the current row and then advances the cursor. When no rows remain, it throws
			 * NoSuchElementException.
			 */
			public Object next() throws SQLException{
				if (hasNext()) {
					CenbdtBatchPlantilla myCenbdtBatchPlantilla= new CenbdtBatchPlantilla();
					myCenbdtBatchPlantilla.loadResultSet(rs);
					ne=rs.next();
					return myCenbdtBatchPlantilla;
				} else {
					throw new java.util.NoSuchElementException();
				}
			}
			/**
			 * Closes the Statement obtained from the result set, which searchIterator never closes
			 * itself. Callers must call this to release it.
			 */
			public void close() throws SQLException{
				rs.getStatement().close();
				rs.close();
			}
		}
	}
