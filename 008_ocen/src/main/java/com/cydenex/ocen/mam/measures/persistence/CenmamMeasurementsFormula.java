/*
 * Maps one row of the CENMAM_MEASUREMENTS_FORMULA table to an object holding fourteen column
 * values, each paired with a null flag and a modified flag. Setters set both flags. insert and
 * update build their SQL only from columns whose modified flag is set, then bind parameters in the
 * same column order. A successful write, or loading from a result set, clears the flags. The
 * OPTIMIST_LOCK column is a version counter: it is written as 1 on insert and advanced on each
 * update, and update and delete match on both the key and the lock, so a row changed by another
 * writer is not touched. Static helpers run searches, counts, sums and max/min with
 * caller-supplied WHERE and ORDER BY text, and newId takes the key from a sequence.
 */
package com.cydenex.ocen.mam.measures.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenmamMeasurementsFormula 
{ 
	/**
	 * insertAll binds exactly fourteen parameters in this column order, with OPTIMIST_LOCK last,
	 * so the order of its binding steps must match this list.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_MEASUREMENTS_FORMULA" + 
						  "(ID_MEASUREMENT_FORM,ID_M_FORMULA,VALUE,CONSOLIDATED,DES_COMMENT," + 
						  "CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,CORRECTED_VALUE," + 
						  "SAMPLES,MEASUREMENT_DATE_TS,ID_CODE,OPTIMIST_LOCK) " + 
						  "VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?)"; 
 
	/**
	 * Matching on both key and lock means the delete finds no row if another writer has advanced
	 * OPTIMIST_LOCK since this object was loaded; delete then throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_MEASUREMENTS_FORMULA" + 
						  " WHERE ID_MEASUREMENT_FORM=?" + 
						  " AND OPTIMIST_LOCK=?"; 
						   
	/**
	 * Used only by read, which binds the single key parameter.
	 */
	private static final String SQL_READ   = "SELECT * FROM CENMAM_MEASUREMENTS_FORMULA" + 
						  " WHERE ID_MEASUREMENT_FORM=?"; 
						   
	/**
	 * Each column uses three fields: the value, a Null flag that starts true, and a Modified flag
	 * that starts false. A new object therefore reports every column as null and nothing to write.
	 */
	private long idMeasurementForm;
	private boolean idMeasurementFormNull = true;
	private boolean idMeasurementFormModified = false;
	private long idMFormula;
	private boolean idMFormulaNull = true;
	private boolean idMFormulaModified = false;
	private double value;
	private boolean valueNull = true;
	private boolean valueModified = false;
	private boolean consolidated;
	private boolean consolidatedNull = true;
	private boolean consolidatedModified = false;
	private String desComment;
	private boolean desCommentNull = true;
	private boolean desCommentModified = false;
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
	/**
	 * Version counter that update and delete compare against the row. It is set to 1 by insert and
	 * insertAll and advanced by update.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private double correctedValue;
	private boolean correctedValueNull = true;
	private boolean correctedValueModified = false;
	private long samples;
	private boolean samplesNull = true;
	private boolean samplesModified = false;
	private Timestamp measurementDateTs;
	private boolean measurementDateTsNull = true;
	private boolean measurementDateTsModified = false;
	private long idCode;
	private boolean idCodeNull = true;
	private boolean idCodeModified = false;
	
	/**
    * Get the IDMEASUREMENTFORM property
    *
    */
	public long getIdMeasurementForm() {
		return idMeasurementForm;
	}
	
	/**
    * Set the IDMEASUREMENTFORM property
    *
    */
	public void setIdMeasurementForm(long _idMeasurementForm)
	{
		idMeasurementForm=_idMeasurementForm;
		idMeasurementFormModified = true;
		idMeasurementFormNull = false;
	}
	
	/**
    * Set the IDMEASUREMENTFORM property to null
    */
	public void setNullIdMeasurementForm()
	{
		// The value is reset to 0 so the getter does not return a stale number.
		// isNullIdMeasurementForm is the only way to tell a stored 0 from a null.
		idMeasurementForm=0;
		idMeasurementFormModified = true;
		idMeasurementFormNull = true;
	}
	
	/**
    * Calculate sum of the column IDMEASUREMENTFORM
    *
    */
	public static double sumIdMeasurementForm(Connection _connection, String _where)throws SQLException
	{
		// The _where text is placed into the query unchanged by sumByCriteria. Null or blank text
		// sums over the whole table.
		return sumByCriteria(_connection, _where, "ID_MEASUREMENT_FORM");
	}
	
	public boolean isNullIdMeasurementForm()
	{
		return idMeasurementFormNull;
	}
	
	/**
    * Get the IDMFORMULA property
    *
    */
	public long getIdMFormula() {
		return idMFormula;
	}
	
	/**
    * Set the IDMFORMULA property
    *
    */
	public void setIdMFormula(long _idMFormula)
	{
		idMFormula=_idMFormula;
		idMFormulaModified = true;
		idMFormulaNull = false;
	}
	
	/**
    * Set the IDMFORMULA property to null
    */
	public void setNullIdMFormula()
	{
		idMFormula=0;
		idMFormulaModified = true;
		idMFormulaNull = true;
	}
	
	/**
    * Calculate sum of the column IDMFORMULA
    *
    */
	public static double sumIdMFormula(Connection _connection, String _where)throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_M_FORMULA");
	}
	
	public boolean isNullIdMFormula()
	{
		return idMFormulaNull;
	}
	
	/**
    * Get the VALUE property
    *
    */
	public double getValue() {
		return value;
	}
	
	/**
    * Set the VALUE property
    *
    */
	public void setValue(double _value)
	{
		value=_value;
		valueModified = true;
		valueNull = false;
	}
	
	/**
    * Set the VALUE property to null
    */
	public void setNullValue()
	{
		value=0.0;
		valueModified = true;
		valueNull = true;
	}
	
	/**
    * Calculate sum of the column VALUE
    *
    */
	public static double sumValue(Connection _connection, String _where)throws SQLException
	{
		return sumByCriteria(_connection, _where, "VALUE");
	}
	
	public boolean isNullValue()
	{
		return valueNull;
	}
	
	/**
    * Get the CONSOLIDATED property
    *
    */
	public boolean getConsolidated() {
		return consolidated;
	}
	
	/**
    * Set the CONSOLIDATED property
    *
    */
	public void setConsolidated(boolean _consolidated)
	{
		consolidated=_consolidated;
		consolidatedModified = true;
		consolidatedNull = false;
	}
	
	/**
    * Set the CONSOLIDATED property to null
    */
	public void setNullConsolidated()
	{
		consolidated=false;
		consolidatedModified = true;
		consolidatedNull = true;
	}
	
	/**
    * Calculate sum of the column CONSOLIDATED
    *
    */
	public static double sumConsolidated(Connection _connection, String _where)throws SQLException
	{
		return sumByCriteria(_connection, _where, "CONSOLIDATED");
	}
	
	public boolean isNullConsolidated()
	{
		return consolidatedNull;
	}
	
	/**
    * Get the DESCOMMENT property
    *
    */
	public String getDesComment() {
		// Both a Java null and the literal text "null" come back as "". Callers who need to tell
		// them apart must use isNullDesComment.
		if(desComment==null) return "";
		if(desComment.equals("null")) return "";
		return desComment;
	}
	
	/**
    * Set the DESCOMMENT property
    *
    */
	public void setDesComment(String _desComment)
	{
		desComment=_desComment;
		desCommentModified = true;
		// The null flag comes from the argument, so passing null here has the same effect as
		// setNullDesComment.
		desCommentNull = (desComment==null);
	}
	
	/**
    * Set the DESCOMMENT property to null
    */
	public void setNullDesComment()
	{
		desComment=null;
		desCommentModified = true;
		desCommentNull = true;
	}
	public boolean isNullDesComment()
	{
		return desCommentNull;
	}
	
	/**
    * Get the CREATEDATE property
    *
    */
	public Date getCreateDate() {
		return createDate;
	}
	
	/**
    * Set the CREATEDATE property
    *
    */
	public void setCreateDate(Date _createDate)
	{
		// The time of day is removed by SQLLanguageHelper.simpleDateWithoutTime. The null flag is
		// taken from the helper's result, not from the argument.
		createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	/**
    * Set the CREATEDATE property with a Date as well as time value
    *
    */
	public void setCreateDateExtended(Date _createDate)
	{
		// Keeps the time part. insert and update bind dates as Timestamps built from getTime, so
		// that time reaches the database.
		createDate=_createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	/**
    * Set the CREATEDATE property to null
    */
	public void setNullCreateDate()
	{
		createDate=null;
		createDateModified = true;
		createDateNull = true;
	}
	
	public boolean isNullCreateDate()
	{
		return createDateNull;
	}
	
	/**
    * Get the UPDATEDATE property
    *
    */
	public Date getUpdateDate() {
		return updateDate;
	}
	
	/**
    * Set the UPDATEDATE property
    *
    */
	public void setUpdateDate(Date _updateDate)
	{
		updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	/**
    * Set the UPDATEDATE property with a Date as well as time value
    *
    */
	public void setUpdateDateExtended(Date _updateDate)
	{
		updateDate=_updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	/**
    * Set the UPDATEDATE property to null
    */
	public void setNullUpdateDate()
	{
		updateDate=null;
		updateDateModified = true;
		updateDateNull = true;
	}
	
	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}
	
	/**
    * Get the UPDATEPROGRAM property
    *
    */
	public String getUpdateProgram() {
		if(updateProgram==null) return "";
		if(updateProgram.equals("null")) return "";
		return updateProgram;
	}
	
	/**
    * Set the UPDATEPROGRAM property
    *
    */
	public void setUpdateProgram(String _updateProgram)
	{
		updateProgram=_updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram==null);
	}
	
	/**
    * Set the UPDATEPROGRAM property to null
    */
	public void setNullUpdateProgram()
	{
		updateProgram=null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}
	
	/**
    * Get the UPDATEUSER property
    *
    */
	public String getUpdateUser() {
		if(updateUser==null) return "";
		if(updateUser.equals("null")) return "";
		return updateUser;
	}
	
	/**
    * Set the UPDATEUSER property
    *
    */
	public void setUpdateUser(String _updateUser)
	{
		updateUser=_updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser==null);
	}
	
	/**
    * Set the UPDATEUSER property to null
    */
	public void setNullUpdateUser()
	{
		updateUser=null;
		updateUserModified = true;
		updateUserNull = true;
	}
	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}
	
	/**
    * Get the OPTIMISTLOCK property
    *
    */
	public long getOptimistLock() {
		return optimistLock;
	}
	
	/**
    * Set the OPTIMISTLOCK property
    *
    */
	public void setOptimistLock(long _optimistLock)
	{
		optimistLock=_optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	/**
    * Set the OPTIMISTLOCK property to null
    */
	public void setNullOptimistLock()
	{
		optimistLock=0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
	/**
    * Calculate sum of the column OPTIMISTLOCK
    *
    */
	public static double sumOptimistLock(Connection _connection, String _where)throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
	
	/**
    * Get the CORRECTEDVALUE property
    *
    */
	public double getCorrectedValue() {
		return correctedValue;
	}
	
	/**
    * Set the CORRECTEDVALUE property
    *
    */
	public void setCorrectedValue(double _correctedValue)
	{
		correctedValue=_correctedValue;
		correctedValueModified = true;
		correctedValueNull = false;
	}
	
	/**
    * Set the CORRECTEDVALUE property to null
    */
	public void setNullCorrectedValue()
	{
		correctedValue=0.0;
		correctedValueModified = true;
		correctedValueNull = true;
	}
	
	/**
    * Calculate sum of the column CORRECTEDVALUE
    *
    */
	public static double sumCorrectedValue(Connection _connection, String _where)throws SQLException
	{
		return sumByCriteria(_connection, _where, "CORRECTED_VALUE");
	}
	
	public boolean isNullCorrectedValue()
	{
		return correctedValueNull;
	}
	
	/**
    * Get the SAMPLES property
    *
    */
	public long getSamples() {
		return samples;
	}
	
	/**
    * Set the SAMPLES property
    *
    */
	public void setSamples(long _samples)
	{
		samples=_samples;
		samplesModified = true;
		samplesNull = false;
	}
	
	/**
    * Set the SAMPLES property to null
    */
	public void setNullSamples()
	{
		samples=0;
		samplesModified = true;
		samplesNull = true;
	}
	
	/**
    * Calculate sum of the column SAMPLES
    *
    */
	public static double sumSamples(Connection _connection, String _where)throws SQLException
	{
		return sumByCriteria(_connection, _where, "SAMPLES");
	}
	
	public boolean isNullSamples()
	{
		return samplesNull;
	}
	
	/**
    * Get the MEASUREMENTDATETS property
    *
    */
	public Timestamp getMeasurementDateTs() {
		return measurementDateTs;
	}
	
	/**
    * Set the MEASUREMENTDATETS property
    *
    */
	public void setMeasurementDateTs(Timestamp _measurementDateTs)
	{
		measurementDateTs=_measurementDateTs;
		measurementDateTsModified = true;
		measurementDateTsNull = (measurementDateTs == null);
	}
	
	/**
    * Set the MEASUREMENTDATETS property to null
    */
	public void setNullMeasurementDateTs()
	{
		measurementDateTs=null;
		measurementDateTsModified = true;
		measurementDateTsNull = true;
	}
	
	public boolean isNullMeasurementDateTs()
	{
		return measurementDateTsNull;
	}
	
	/**
    * Get the IDCODE property
    *
    */
	public long getIdCode() {
		return idCode;
	}
	
	/**
    * Set the IDCODE property
    *
    */
	public void setIdCode(long _idCode)
	{
		idCode=_idCode;
		idCodeModified = true;
		idCodeNull = false;
	}
	
	/**
    * Set the IDCODE property to null
    */
	public void setNullIdCode()
	{
		idCode=0;
		idCodeModified = true;
		idCodeNull = true;
	}
	
	/**
    * Calculate sum of the column IDCODE
    *
    */
	public static double sumIdCode(Connection _connection, String _where)throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_CODE");
	}
	
	public boolean isNullIdCode()
	{
		return idCodeNull;
	}
	
	/**
    *  Creates in memory an exact copy of the BO
    */
	public CenmamMeasurementsFormula copy()
	{
		// Each field is copied through its public setter, so every field of the copy is marked
		// modified. Calling insert on the copy then writes all fourteen columns, including the
		// copied key and lock.
		CenmamMeasurementsFormula newObj = new CenmamMeasurementsFormula();
		
		if(idMeasurementFormNull)
			newObj.setNullIdMeasurementForm();
		else
			newObj.setIdMeasurementForm(getIdMeasurementForm());
		if(idMFormulaNull)
			newObj.setNullIdMFormula();
		else
			newObj.setIdMFormula(getIdMFormula());
		if(valueNull)
			newObj.setNullValue();
		else
			newObj.setValue(getValue());
		if(consolidatedNull)
			newObj.setNullConsolidated();
		else
			newObj.setConsolidated(getConsolidated());
		// The copy's string comes from getDesComment, so a stored literal "null" becomes "" in the
		// copy.
		if(desCommentNull)
			newObj.setNullDesComment();
		else
			newObj.setDesComment(getDesComment());
		// The date is copied with setCreateDate, which passes it through simpleDateWithoutTime. A
		// createDate set with the Extended setter can therefore differ in the copy.
		if(createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if(updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if(updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if(updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if(optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if(correctedValueNull)
			newObj.setNullCorrectedValue();
		else
			newObj.setCorrectedValue(getCorrectedValue());
		if(samplesNull)
			newObj.setNullSamples();
		else
			newObj.setSamples(getSamples());
		if(measurementDateTsNull)
			newObj.setNullMeasurementDateTs();
		else
			newObj.setMeasurementDateTs(getMeasurementDateTs());
		if(idCodeNull)
			newObj.setNullIdCode();
		else
			newObj.setIdCode(getIdCode());
		return newObj;
	}
	
	
	/**
	 * Called after a successful insert, insertAll or update, and after loadResultSet. A later
	 * update then sends only columns changed since that point.
	 */
	protected void resetModifiedFlags()
	{
		idMeasurementFormModified = false;
		idMFormulaModified = false;
		valueModified = false;
		consolidatedModified = false;
		desCommentModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		correctedValueModified = false;
		samplesModified = false;
		measurementDateTsModified = false;
		idCodeModified = false;
	}
	
	/**
	 * Called after delete, so the object's full state would be written by a later insert.
	 */
	protected void setModifiedFlags()
	{
		idMeasurementFormModified = true;
		idMFormulaModified = true;
		valueModified = true;
		consolidatedModified = true;
		desCommentModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		correctedValueModified = true;
		samplesModified = true;
		measurementDateTsModified = true;
		idCodeModified = true;
	}
	
	/**
	 * Inserts only the modified columns, plus OPTIMIST_LOCK, which is always added. cFirstTime is
	 * a space before the first column and a comma after it. Example: with only the key and VALUE
	 * set, the columns become ` "ID_MEASUREMENT_FORM","VALUE","OPTIMIST_LOCK"` and the values `
	 * ?,?,?`. Columns left unmodified are left to the database's defaults.
	 */
	public boolean insert(Connection _connection)throws SQLException
	{		
		// These sizes are only starting capacities; StringBuffer grows as needed.
		StringBuffer strColumns = new StringBuffer(209);
		StringBuffer strValues = new StringBuffer(42);
		char cFirstTime=' ';

		if(idMeasurementFormModified)
		{
			// Column names are wrapped in double quotes, which makes them delimited identifiers in
			// standard SQL.
			strColumns.append(cFirstTime).append('"').append("ID_MEASUREMENT_FORM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}		
		if(idMFormulaModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_M_FORMULA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}		
		if(valueModified)
		{
			strColumns.append(cFirstTime).append('"').append("VALUE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}		
		if(consolidatedModified)
		{
			strColumns.append(cFirstTime).append('"').append("CONSOLIDATED").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}		
		if(desCommentModified)
		{
			strColumns.append(cFirstTime).append('"').append("DES_COMMENT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}		
		if(createDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}		
		if(updateDateModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}		
		if(updateProgramModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}		
		if(updateUserModified)
		{
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}		
		if(correctedValueModified)
		{
			strColumns.append(cFirstTime).append('"').append("CORRECTED_VALUE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}		
		if(samplesModified)
		{
			strColumns.append(cFirstTime).append('"').append("SAMPLES").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}		
		if(measurementDateTsModified)
		{
			strColumns.append(cFirstTime).append('"').append("MEASUREMENT_DATE_TS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}		
		if(idCodeModified)
		{
			strColumns.append(cFirstTime).append('"').append("ID_CODE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime=',';
		}		
		// OPTIMIST_LOCK is appended whatever optimistLockModified says, so the statement always
		// has at least one column, even when no setter was called.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime=',';
	
		StringBuffer strSentence = new StringBuffer(51 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_MEASUREMENTS_FORMULA").append("(").append(strColumns).append(") VALUES (").append(strValues).append(")");

		PreparedStatement ps=null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(strSentence.toString());
			
			// The binding steps must test the same flags in the same order as the column loop
			// above. iIndex advances only for included columns, so any difference would shift
			// every later parameter into the wrong column.
			if(idMeasurementFormModified)
			{
				if(idMeasurementFormNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idMeasurementForm);
				iIndex++;
			}
			if(idMFormulaModified)
			{
				if(idMFormulaNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idMFormula);
				iIndex++;
			}
			if(valueModified)
			{
				if(valueNull)
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,value);
				iIndex++;
			}
			if(consolidatedModified)
			{
				// Booleans are stored as the numbers 1 and 0, and a null is sent as NUMERIC.
				if(consolidatedNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else if(consolidated)
					ps.setInt(iIndex,1);
				else
					ps.setInt(iIndex,0);
				iIndex++;
			}
			if(desCommentModified)
			{
				if(desCommentNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,desComment);
				iIndex++;
			}
			if(createDateModified)
			{
				// The java.sql.Date is widened to a Timestamp from its millisecond value, so any
				// time of day is kept. A null is still typed as DATE.
				if(createDateNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if(updateDateModified)
			{
				if(updateDateNull)
					ps.setNull(iIndex,java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if(updateProgramModified)
			{
				if(updateProgramNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram);
				iIndex++;
			}
			if(updateUserModified)
			{
				if(updateUserNull)
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex,updateUser);
				iIndex++;
			}
			if(correctedValueModified)
			{
				if(correctedValueNull)
					ps.setNull(iIndex,java.sql.Types.DOUBLE);
				else
					ps.setDouble(iIndex,correctedValue);
				iIndex++;
			}
			if(samplesModified)
			{
				if(samplesNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,samples);
				iIndex++;
			}
			if(measurementDateTsModified)
			{
				if(measurementDateTsNull)
					ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
				else
					ps.setTimestamp(iIndex,measurementDateTs);
				iIndex++;
			}
			if(idCodeModified)
			{
				if(idCodeNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex,idCode);
				iIndex++;
			}
			// The last placeholder is always OPTIMIST_LOCK, bound to 1. The in-memory lock is set
			// to 1 to match the new row, because update and delete use it in their WHERE clause.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null)
				ps.close();
		}
		
		// Reached only if executeUpdate did not throw. Any SQLException propagates with the flags
		// left unchanged, and otherwise the method always returns true.
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Writes all fourteen columns whatever the modified flags say, using the null flags to choose
	 * setNull. Parameters 1 to 13 follow SQL_INSERT_ALL, and parameter 14 is the lock, fixed at 1.
	 */
	public boolean insertAll(Connection _connection)throws SQLException
	{
		PreparedStatement ps= null;
		int iIndex=1;
	
		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			if(idMeasurementFormNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idMeasurementForm);
			iIndex++;
			if(idMFormulaNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idMFormula);
			iIndex++;
			if(valueNull)
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,value);
			iIndex++;
			if(consolidatedNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setInt(iIndex,consolidated ? 1 : 0);
			iIndex++;
			if(desCommentNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,desComment);
			iIndex++;
			if(createDateNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if(updateDateNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if(updateProgramNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,updateProgram);
			iIndex++;
			if(updateUserNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex,updateUser);
			iIndex++;
			if(correctedValueNull)
				ps.setNull(iIndex,java.sql.Types.DOUBLE);
			else
				ps.setDouble(iIndex,correctedValue);
			iIndex++;
			if(samplesNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,samples);
			iIndex++;
			// Unlike insert, which binds the Timestamp object itself, this rebuilds it from
			// getTime, which carries millisecond precision only.
			if(measurementDateTsNull)
				ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(measurementDateTs.getTime()));
			iIndex++;
			if(idCodeNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex,idCode);
			iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		}
		finally
		{
			if (ps!=null)
				ps.close();
		}
		
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Builds a SET list from the modified columns, always adds OPTIMIST_LOCK, and matches the row
	 * on the key and the lock the object currently holds. If no column is modified, no statement
	 * runs, nothing changes, and true is still returned.
	 */
	public boolean update(Connection _connection)throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet=new StringBuffer(237);
		char cFirstTime=' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock=1;
		
		if(idMeasurementFormModified)
		{
			strSet.append(cFirstTime).append("ID_MEASUREMENT_FORM").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(idMFormulaModified)
		{
			strSet.append(cFirstTime).append("ID_M_FORMULA").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(valueModified)
		{
			strSet.append(cFirstTime).append("VALUE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(consolidatedModified)
		{
			strSet.append(cFirstTime).append("CONSOLIDATED").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(desCommentModified)
		{
			strSet.append(cFirstTime).append("DES_COMMENT").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(createDateModified)
		{
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(updateDateModified)
		{
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(updateProgramModified)
		{
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(updateUserModified)
		{
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(correctedValueModified)
		{
			strSet.append(cFirstTime).append("CORRECTED_VALUE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(samplesModified)
		{
			strSet.append(cFirstTime).append("SAMPLES").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(measurementDateTsModified)
		{
			strSet.append(cFirstTime).append("MEASUREMENT_DATE_TS").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		if(idCodeModified)
		{
			strSet.append(cFirstTime).append("ID_CODE").append("=?");
			cFirstTime=',';
			hasColumnToUpdate=true;
		}
	
		// Appended even when nothing else was, but the text is only used inside the
		// hasColumnToUpdate branch.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate)
		{
    		// The numbers are only a starting capacity; the buffer grows if the text is longer.
    		StringBuffer strSentence=new StringBuffer(60 + 27 + strSet.length());
    		strSentence.append("UPDATE CENMAM_MEASUREMENTS_FORMULA SET ").append(strSet).append(" WHERE ID_MEASUREMENT_FORM=? AND OPTIMIST_LOCK=?");
		            
    		PreparedStatement psUpdate=null;
            int iIndex=1;
            try
            {
    			psUpdate=_connection.prepareStatement(strSentence.toString());
    			
    			if(idMeasurementFormModified)
    			{
    				if(idMeasurementFormNull)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else
    					psUpdate.setLong(iIndex,idMeasurementForm);
    				iIndex++;
    			}
    		
    			if(idMFormulaModified)
    			{
    				if(idMFormulaNull)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else
    					psUpdate.setLong(iIndex,idMFormula);
    				iIndex++;
    			}
    		
    			if(valueModified)
    			{
    				if(valueNull)
    					psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
    				else
    					psUpdate.setDouble(iIndex,value);
    				iIndex++;
    			}
    		
    			if(consolidatedModified)
    			{
    				if(consolidatedNull)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else if(consolidated)
    					psUpdate.setInt(iIndex,1);
    				else
    					psUpdate.setInt(iIndex,0);
    				iIndex++;
    			}
    		
    			if(desCommentModified)
    			{
    				if(desCommentNull)
    					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
    				else
    					psUpdate.setString(iIndex,desComment);
    				iIndex++;
    			}
    		
    			if(createDateModified)
    			{
    				if(createDateNull)
    					psUpdate.setNull(iIndex,java.sql.Types.DATE);
    				else
    					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
    				iIndex++;
    			}
    		
    			if(updateDateModified)
    			{
    				if(updateDateNull)
    					psUpdate.setNull(iIndex,java.sql.Types.DATE);
    				else
    					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
    				iIndex++;
    			}
    		
    			if(updateProgramModified)
    			{
    				if(updateProgramNull)
    					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
    				else
    					psUpdate.setString(iIndex,updateProgram);
    				iIndex++;
    			}
    		
    			if(updateUserModified)
    			{
    				if(updateUserNull)
    					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
    				else
    					psUpdate.setString(iIndex,updateUser);
    				iIndex++;
    			}
    		
    			if(correctedValueModified)
    			{
    				if(correctedValueNull)
    					psUpdate.setNull(iIndex,java.sql.Types.DOUBLE);
    				else
    					psUpdate.setDouble(iIndex,correctedValue);
    				iIndex++;
    			}
    		
    			if(samplesModified)
    			{
    				if(samplesNull)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else
    					psUpdate.setLong(iIndex,samples);
    				iIndex++;
    			}
    		
    			if(measurementDateTsModified)
    			{
    				if(measurementDateTsNull)
    					psUpdate.setNull(iIndex,java.sql.Types.TIMESTAMP);
    				else
    					psUpdate.setTimestamp(iIndex,measurementDateTs);
    				iIndex++;
    			}
    		
    			if(idCodeModified)
    			{
    				if(idCodeNull)
    					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
    				else
    					psUpdate.setLong(iIndex,idCode);
    				iIndex++;
    			}
    		
                // The lock cycles through 1 to 99. For example, 5 becomes 6, 98 becomes 99, and 99
                // wraps to 1. Any stored value of 99 or more becomes 1.
                if(optimistLock<99)
                    lNextOptimistLock = optimistLock+1;
                else
                    lNextOptimistLock = 1;
                psUpdate.setLong(iIndex, lNextOptimistLock);
                iIndex++;
                // The WHERE key is the in-memory idMeasurementForm, that is, its value after any
                // setIdMeasurementForm call, and the WHERE lock is the value before it is
                // advanced.
                psUpdate.setLong(iIndex, idMeasurementForm);
                iIndex++;
                psUpdate.setLong(iIndex, optimistLock);
                // Zero rows means no row has this key with this lock, for example because another
                // writer advanced the lock first. The exception leaves the in-memory lock and
                // flags unchanged.
                if(psUpdate.executeUpdate()==0)
                    throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_MEASUREMENTS_FORMULA");
            }
            finally
            {
                if (psUpdate!=null)
    			    psUpdate.close();
            }
            // The new lock is stored only after the row was written, keeping the object in step
            // with the database for the next update or delete.
            setOptimistLock(lNextOptimistLock);      
			resetModifiedFlags();
    	}
		return true;
	}



	/**
	 * Binds the key and the current lock, and throws if no row matched. After a successful delete
	 * the field values stay in memory and every modified flag is set, so insert would recreate the
	 * row with all columns.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex=1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idMeasurementForm);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_MEASUREMENTS_FORMULA");
		}
		finally
		{
			if (ps!=null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key. If the query yields more than one row, only the first
	 * is loaded. The statement is closed after the row has been copied into the object.
	 */
	public static CenmamMeasurementsFormula read(Connection _connection, long _idMeasurementForm) throws SQLException
	{
		CenmamMeasurementsFormula refCenmamMeasurementsFormula = new CenmamMeasurementsFormula();
		PreparedStatement ps = null;
		int iIndex=1;
		
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idMeasurementForm);
		iIndex++;
		
		ResultSet rs=ps.executeQuery();
		if(rs.next())
			refCenmamMeasurementsFormula.loadResultSet(rs);
		else
			refCenmamMeasurementsFormula=null;
		
		ps.close();
		
		
		return refCenmamMeasurementsFormula;
	}
	
	/**
	 * Reads the current row by column name, calling wasNull directly after each getter because
	 * wasNull reports only the most recent read. Clearing the flags at the end makes a loaded
	 * object count as unchanged, so a following update sends only later edits.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException
	{
		idMeasurementForm = _rs.getLong("ID_MEASUREMENT_FORM");
		idMeasurementFormNull = _rs.wasNull();
		idMFormula = _rs.getLong("ID_M_FORMULA");
		idMFormulaNull = _rs.wasNull();
		value = _rs.getDouble("VALUE");
		valueNull = _rs.wasNull();
		// CONSOLIDATED is written as 1 or 0, and getBoolean reads it back as true or false.
		consolidated = _rs.getBoolean("CONSOLIDATED");
		consolidatedNull = _rs.wasNull();
		desComment = _rs.getString("DES_COMMENT");
		desCommentNull = _rs.wasNull();
		// getDate tests for null, then getTimestamp supplies the value so the time of day is kept.
		// The wasNull that follows reports on whichever getter ran last.
		if(_rs.getDate("CREATE_DATE")!=null)
			createDate = new Date(_rs.getTimestamp("CREATE_DATE").getTime());
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if(_rs.getDate("UPDATE_DATE")!=null)
			updateDate = new Date(_rs.getTimestamp("UPDATE_DATE").getTime());
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		correctedValue = _rs.getDouble("CORRECTED_VALUE");
		correctedValueNull = _rs.wasNull();
		samples = _rs.getLong("SAMPLES");
		samplesNull = _rs.wasNull();
		// Read as a Timestamp in both the test and the value, so sub-second precision from the
		// driver is kept.
		if(_rs.getTimestamp("MEASUREMENT_DATE_TS")!=null)
			measurementDateTs = _rs.getTimestamp("MEASUREMENT_DATE_TS");
		else
			measurementDateTs = null;
		measurementDateTsNull = _rs.wasNull();
		idCode = _rs.getLong("ID_CODE");
		idCodeNull = _rs.wasNull();
		
		resetModifiedFlags();
	}
	
	/**
	 * _where and _sort are spliced into the query unchanged and must be valid SQL fragments; null
	 * or blank values are left out. Example: "ID_M_FORMULA=7" and "VALUE DESC" give `SELECT * FROM
	 * CENMAM_MEASUREMENTS_FORMULA WHERE ID_M_FORMULA=7  ORDER BY VALUE DESC `. Every row is loaded
	 * eagerly, and no match gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAM_MEASUREMENTS_FORMULA ";
		
		if(_where!= null && _where.trim().length()>0)
			query += "WHERE "+_where+" ";
		
		if(_sort != null && _sort.trim().length()>0)
			query += " ORDER BY " + _sort + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenmamMeasurementsFormulaes = new Vector();
		CenmamMeasurementsFormula myCenmamMeasurementsFormula;		
		while (ls_rs.next())
		{
			myCenmamMeasurementsFormula = new CenmamMeasurementsFormula();
			myCenmamMeasurementsFormula.loadResultSet(ls_rs);
			myCenmamMeasurementsFormulaes.addElement(myCenmamMeasurementsFormula);
		}

		ls_rs.close();
		myStatement.close();
		return myCenmamMeasurementsFormulaes;
	}
	
	/**
	 * Builds the same query as search, but loads rows lazily. The statement and result set stay
	 * open until the caller calls close on the returned iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
	{
		String query = "SELECT * FROM CENMAM_MEASUREMENTS_FORMULA ";
		
		if(_where!= null && _where.trim().length()>0)
			query += "WHERE "+_where+" ";
		
		if(_sort != null && _sort.trim().length()>0)
			query += " ORDER BY " + _sort + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmamMeasurementsFormulaes = new SQLIterator(ls_rs);
		return itCenmamMeasurementsFormulaes;
	}
	
	/**
	 * COUNT(*) always yields one row, so reading after a single next is enough, and no match gives
	 * 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_MEASUREMENTS_FORMULA ";
		
		if(_where!= null && _where.trim().length()>0)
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
	 * SUM over no rows is SQL NULL, which getDouble returns as 0.0, so an empty match sums to 0.0.
	 * On CONSOLIDATED it counts the true rows: values 1, 0 and 1 sum to 2.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_MEASUREMENTS_FORMULA ";
		
		if(_where!= null && _where.trim().length()>0)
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
	 * _function and _columnName go into the query unchanged. A BigDecimal result becomes a Double,
	 * and a Timestamp becomes a java.sql.Date with the same millisecond value. Other types come
	 * back as the driver returns them, and null comes back when there is no row or the aggregate
	 * is SQL NULL, as MAX or MIN over no rows is.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
	{
		String query = "SELECT " + _function + "("  + _columnName + ") AS CALCULATION FROM CENMAM_MEASUREMENTS_FORMULA ";
		
		if(_where!= null && _where.trim().length()>0)
			query += "WHERE "+_where+" ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		Object obj_result = null;
		if(ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date (((java.sql.Timestamp) obj_result).getTime());
		}

		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Unlike the sum helpers, the caller chooses the column, so any column name, including dates
	 * and strings, can be passed.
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
	 * The key comes from the default sequence generator for CENMAM_SEQ_MEASUREMENTS_FORMUL, with
	 * this class's name passed along. It is stored through the setter, so insert includes it.
	 */
	public void newId(Connection _connection)  throws SQLException
	{
		setIdMeasurementForm(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence ("CENMAM_SEQ_MEASUREMENTS_FORMUL", getClass().getName(), _connection));
	}

	/**
	 * Borrows a pooled connection for the sequence call and returns it in the finally block, even
	 * if getting the sequence throws.
	 */
	public void newId()  throws SQLException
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
			if (conn!=null)
				refPool.freeConnection (conn);
		}
	}
	
	/**
	 * Uses one-row lookahead: ne says whether rs is positioned on a row not yet handed out.
	 * Example with two rows: the constructor sets ne true on row 1, the first next returns row 1
	 * and moves ne to row 2, the second next returns row 2 and sets ne false, and a third call
	 * throws NoSuchElementException.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException
		{
			rs = _rs;
			ne = rs.next();
		}
		
		public boolean hasNext()throws SQLException
		{
			return ne;
		}
		
		public Object next()throws SQLException
		{
			if(hasNext())
			{
				CenmamMeasurementsFormula myCenmamMeasurementsFormula = new CenmamMeasurementsFormula();
				myCenmamMeasurementsFormula.loadResultSet(rs);
				ne = rs.next();
				return myCenmamMeasurementsFormula;
			}
			else
				throw new NoSuchElementException();
		}

		public void close() throws SQLException
		{
			// Closes the Statement that searchIterator created. JDBC closes a statement's current
			// result set along with it, and closing an already closed ResultSet has no effect.
			rs.getStatement().close();
			rs.close();
		}
	}
}
