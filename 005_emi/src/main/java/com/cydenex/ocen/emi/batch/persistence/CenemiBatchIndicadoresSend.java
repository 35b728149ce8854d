/*
 * Maps rows of the CENEMI_BATCH_INDICADORES_SEND table, keyed by ID_BATCH_SEND, to objects and
 * back over JDBC. Each of the nineteen columns is held as a value plus a null flag and a modified
 * flag. Setters raise both flags, and loadResultSet fills the values from a row and clears the
 * modified flags. insert and update write only the columns whose modified flag is set, then clear
 * the flags; insertAll writes every column, and delete removes the row by key and then sets every
 * modified flag. Static helpers paste caller-supplied WHERE, ORDER BY, column and function text
 * into SQL and return a Vector, a lazy iterator, a count, a sum or a MIN/MAX value.
 */
package com.cydenex.ocen.emi.batch.persistence;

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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * An instance stands for one row. A fresh instance has every null flag true and every modified
 * flag false, so update sends nothing to the database until at least one setter or setNull method
 * has been called.
 */
public class CenemiBatchIndicadoresSend {

	/**
	 * Returns 0 both for a stored zero and for NULL, because the primitive has no null state;
	 * isNullIdBatchSend is the only way to tell the two apart.
	 */
	public long getIdBatchSend() { return idBatchSend; }
	/**
	 * Any long, including 0 or a negative number, counts as a non-null value; the modified flag
	 * makes insert and update include ID_BATCH_SEND.
	 */
	public void setIdBatchSend(long _idBatchSend) { 
		idBatchSend = _idBatchSend;
		idBatchSendModified = true;
		idBatchSendNull = false;	
	} 
	/**
	 * Zeroes the value so raw reads give 0, while the null flag makes insert and update bind SQL
	 * NULL instead of the number.
	 */
	public void setNullIdBatchSend() { 
		idBatchSend = 0;
		idBatchSendModified = true;
		idBatchSendNull = true;		
	} 
	/** Returns summatory values matching entered criteria
	 * @param _connection Working Connection
	 * @param _where WHERE CLAUSE (Without WHERE)
	 * @throws SQLException If any sql error occurs
	 * @return Sumatory
	 */
	static public double sumIdBatchSend(Connection _connection, String _where) throws SQLException {
		// Delegates to sumByCriteria with the column name fixed; only the WHERE text comes from
		// the caller and is pasted into the SQL unchanged.
		return sumByCriteria(_connection, _where, "ID_BATCH_SEND");
	}
	public boolean isNullIdBatchSend() { return idBatchSendNull; }

	/**
	 * Both a Java null and the literal four-letter text "null" come back as an empty string, so a
	 * caller cannot tell them apart from the return value alone; isNullCode reports only a real
	 * NULL, and stored text "null" still reads as "".
	 */
	public String getCode() { 
		if (code == null) 
			return ""; 
	    if (code.equals("null")) 
			return ""; 
		return code; 
	}
	/**
	 * Passing null behaves like setNullCode because the null flag is computed from the argument;
	 * an empty string is a non-null value and is bound as such.
	 */
	public void setCode(String _code) { 
		code = _code;
		codeModified = true;
		codeNull = (code == null);	
	} 
	/**
	 * Clears the value and marks it modified, so the next insert or update writes SQL NULL into
	 * CODE.
	 */
	public void setNullCode() { 
		code = null;
		codeModified = true;
		codeNull = true;		
	} 
	
	public boolean isNullCode() { return codeNull; }

	public String getDescription() { 
		if (description == null) 
			return ""; 
	    if (description.equals("null")) 
			return ""; 
		return description; 
	}
	/**
	 * Same flag rules as setCode: null maps to the null flag, and any string, empty included, is
	 * stored and marked for writing.
	 */
	public void setDescription(String _description) { 
		description = _description;
		descriptionModified = true;
		descriptionNull = (description == null);	
	} 
	public void setNullDescription() { 
		description = null;
		descriptionModified = true;
		descriptionNull = true;		
	} 
	
	public boolean isNullDescription() { return descriptionNull; }

	/**
	 * Same empty-string mapping as getCode; the raw field is still bound unchanged by insert,
	 * insertAll and update.
	 */
	public String getGroupSep() { 
		if (groupSep == null) 
			return ""; 
	    if (groupSep.equals("null")) 
			return ""; 
		return groupSep; 
	}
	public void setGroupSep(String _groupSep) { 
		groupSep = _groupSep;
		groupSepModified = true;
		groupSepNull = (groupSep == null);	
	} 
	public void setNullGroupSep() { 
		groupSep = null;
		groupSepModified = true;
		groupSepNull = true;		
	} 
	
	public boolean isNullGroupSep() { return groupSepNull; }

	public String getDecimalSep() { 
		if (decimalSep == null) 
			return ""; 
	    if (decimalSep.equals("null")) 
			return ""; 
		return decimalSep; 
	}
	public void setDecimalSep(String _decimalSep) { 
		decimalSep = _decimalSep;
		decimalSepModified = true;
		decimalSepNull = (decimalSep == null);	
	} 
	public void setNullDecimalSep() { 
		decimalSep = null;
		decimalSepModified = true;
		decimalSepNull = true;		
	} 
	
	public boolean isNullDecimalSep() { return decimalSepNull; }

	/**
	 * Hands back the stored Timestamp reference itself, so changing that object in place (for
	 * example with setTime) alters this row's value without raising the modified flag.
	 */
	public Timestamp getLastDateSendTs() { return lastDateSendTs; }
	/**
	 * Keeps the caller's Timestamp reference; a null argument sets the null flag, exactly as
	 * setNullLastDateSendTs would.
	 */
	public void setLastDateSendTs(Timestamp _lastDateSendTs) { 
		lastDateSendTs = _lastDateSendTs;
		lastDateSendTsModified = true;
		lastDateSendTsNull = (lastDateSendTs == null);	
	} 
	public void setNullLastDateSendTs() { 
		lastDateSendTs = null;
		lastDateSendTsModified = true;
		lastDateSendTsNull = true;		
	} 
	
	public boolean isNullLastDateSendTs() { return lastDateSendTsNull; }

	/**
	 * Returns null when the column is NULL, since object fields keep the reference and the null
	 * flag in step.
	 */
	public Timestamp getNextDateSendTs() { return nextDateSendTs; }
	public void setNextDateSendTs(Timestamp _nextDateSendTs) { 
		nextDateSendTs = _nextDateSendTs;
		nextDateSendTsModified = true;
		nextDateSendTsNull = (nextDateSendTs == null);	
	} 
	public void setNullNextDateSendTs() { 
		nextDateSendTs = null;
		nextDateSendTsModified = true;
		nextDateSendTsNull = true;		
	} 
	
	public boolean isNullNextDateSendTs() { return nextDateSendTsNull; }

	/**
	 * Same empty-string mapping as the other string getters; an unset or NULL ACTIVE reads as "".
	 */
	public String getActive() { 
		if (active == null) 
			return ""; 
	    if (active.equals("null")) 
			return ""; 
		return active; 
	}
	public void setActive(String _active) { 
		active = _active;
		activeModified = true;
		activeNull = (active == null);	
	} 
	public void setNullActive() { 
		active = null;
		activeModified = true;
		activeNull = true;		
	} 
	
	public boolean isNullActive() { return activeNull; }

	public String getNameFile() { 
		if (nameFile == null) 
			return ""; 
	    if (nameFile.equals("null")) 
			return ""; 
		return nameFile; 
	}
	public void setNameFile(String _nameFile) { 
		nameFile = _nameFile;
		nameFileModified = true;
		nameFileNull = (nameFile == null);	
	} 
	public void setNullNameFile() { 
		nameFile = null;
		nameFileModified = true;
		nameFileNull = true;		
	} 
	
	public boolean isNullNameFile() { return nameFileNull; }

	public String getCodInterfase() { 
		if (codInterfase == null) 
			return ""; 
	    if (codInterfase.equals("null")) 
			return ""; 
		return codInterfase; 
	}
	public void setCodInterfase(String _codInterfase) { 
		codInterfase = _codInterfase;
		codInterfaseModified = true;
		codInterfaseNull = (codInterfase == null);	
	} 
	public void setNullCodInterfase() { 
		codInterfase = null;
		codInterfaseModified = true;
		codInterfaseNull = true;		
	} 
	
	public boolean isNullCodInterfase() { return codInterfaseNull; }

	public String getSepFile() { 
		if (sepFile == null) 
			return ""; 
	    if (sepFile.equals("null")) 
			return ""; 
		return sepFile; 
	}
	public void setSepFile(String _sepFile) { 
		sepFile = _sepFile;
		sepFileModified = true;
		sepFileNull = (sepFile == null);	
	} 
	public void setNullSepFile() { 
		sepFile = null;
		sepFileModified = true;
		sepFileNull = true;		
	} 
	
	public boolean isNullSepFile() { return sepFileNull; }

	/**
	 * Returns 0 for NULL; check isNullPeriodicity before treating 0 as a real period.
	 */
	public long getPeriodicity() { return periodicity; }
	public void setPeriodicity(long _periodicity) { 
		periodicity = _periodicity;
		periodicityModified = true;
		periodicityNull = false;	
	} 
	public void setNullPeriodicity() { 
		periodicity = 0;
		periodicityModified = true;
		periodicityNull = true;		
	} 
	/** Returns summatory values matching entered criteria
	 * @param _connection Working Connection
	 * @param _where WHERE CLAUSE (Without WHERE)
	 * @throws SQLException If any sql error occurs
	 * @return Sumatory
	 */
	static public double sumPeriodicity(Connection _connection, String _where) throws SQLException {
		// Sums PERIODICITY over the matched rows; rows whose PERIODICITY is NULL are skipped by
		// SQL SUM.
		return sumByCriteria(_connection, _where, "PERIODICITY");
	}
	public boolean isNullPeriodicity() { return periodicityNull; }

	public long getPeriodicityUnits() { return periodicityUnits; }
	public void setPeriodicityUnits(long _periodicityUnits) { 
		periodicityUnits = _periodicityUnits;
		periodicityUnitsModified = true;
		periodicityUnitsNull = false;	
	} 
	public void setNullPeriodicityUnits() { 
		periodicityUnits = 0;
		periodicityUnitsModified = true;
		periodicityUnitsNull = true;		
	} 
	/** Returns summatory values matching entered criteria
	 * @param _connection Working Connection
	 * @param _where WHERE CLAUSE (Without WHERE)
	 * @throws SQLException If any sql error occurs
	 * @return Sumatory
	 */
	static public double sumPeriodicityUnits(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "PERIODICITY_UNITS");
	}
	public boolean isNullPeriodicityUnits() { return periodicityUnitsNull; }

	/**
	 * Returns false for NULL as well as for a stored 0, so isNullFilterByGroup is needed to tell
	 * them apart.
	 */
	public boolean getFilterByGroup() { return filterByGroup; }
	/**
	 * The boolean is written as the number 1 or 0 by insert, insertAll and update, not as text.
	 */
	public void setFilterByGroup(boolean _filterByGroup) { 
		filterByGroup = _filterByGroup;
		filterByGroupModified = true;
		filterByGroupNull = false;	
	} 
	public void setNullFilterByGroup() { 
		filterByGroup = false;
		filterByGroupModified = true;
		filterByGroupNull = true;		
	} 
	/** Returns summatory values matching entered criteria
	 * @param _connection Working Connection
	 * @param _where WHERE CLAUSE (Without WHERE)
	 * @throws SQLException If any sql error occurs
	 * @return Sumatory
	 */
	static public double sumFilterByGroup(Connection _connection, String _where) throws SQLException {
		// Because the flag is stored as 1 or 0, the sum counts matching rows with the flag on;
		// rows holding 1, 0 and 1 give 2.0.
		return sumByCriteria(_connection, _where, "FILTER_BY_GROUP");
	}
	public boolean isNullFilterByGroup() { return filterByGroupNull; }

	public boolean getDateByGroup() { return dateByGroup; }
	public void setDateByGroup(boolean _dateByGroup) { 
		dateByGroup = _dateByGroup;
		dateByGroupModified = true;
		dateByGroupNull = false;	
	} 
	public void setNullDateByGroup() { 
		dateByGroup = false;
		dateByGroupModified = true;
		dateByGroupNull = true;		
	} 
	/** Returns summatory values matching entered criteria
	 * @param _connection Working Connection
	 * @param _where WHERE CLAUSE (Without WHERE)
	 * @throws SQLException If any sql error occurs
	 * @return Sumatory
	 */
	static public double sumDateByGroup(Connection _connection, String _where) throws SQLException {
		// Counts matching rows whose DATE_BY_GROUP is stored as 1, in the same way as
		// sumFilterByGroup.
		return sumByCriteria(_connection, _where, "DATE_BY_GROUP");
	}
	public boolean isNullDateByGroup() { return dateByGroupNull; }

	public String getViewName() { 
		if (viewName == null) 
			return ""; 
	    if (viewName.equals("null")) 
			return ""; 
		return viewName; 
	}
	public void setViewName(String _viewName) { 
		viewName = _viewName;
		viewNameModified = true;
		viewNameNull = (viewName == null);	
	} 
	public void setNullViewName() { 
		viewName = null;
		viewNameModified = true;
		viewNameNull = true;		
	} 
	
	public boolean isNullViewName() { return viewNameNull; }

	public String getMethodName() { 
		if (methodName == null) 
			return ""; 
	    if (methodName.equals("null")) 
			return ""; 
		return methodName; 
	}
	public void setMethodName(String _methodName) { 
		methodName = _methodName;
		methodNameModified = true;
		methodNameNull = (methodName == null);	
	} 
	public void setNullMethodName() { 
		methodName = null;
		methodNameModified = true;
		methodNameNull = true;		
	} 
	
	public boolean isNullMethodName() { return methodNameNull; }

	/**
	 * Returns 0 when COD_FOR_DATE_INI is NULL; use isNullCodForDateIni to distinguish.
	 */
	public long getCodForDateIni() { return codForDateIni; }
	public void setCodForDateIni(long _codForDateIni) { 
		codForDateIni = _codForDateIni;
		codForDateIniModified = true;
		codForDateIniNull = false;	
	} 
	public void setNullCodForDateIni() { 
		codForDateIni = 0;
		codForDateIniModified = true;
		codForDateIniNull = true;		
	} 
	/** Returns summatory values matching entered criteria
	 * @param _connection Working Connection
	 * @param _where WHERE CLAUSE (Without WHERE)
	 * @throws SQLException If any sql error occurs
	 * @return Sumatory
	 */
	static public double sumCodForDateIni(Connection _connection, String _where) throws SQLException {
		// Sums COD_FOR_DATE_INI over the matched rows as a double, so very large long totals lose
		// exactness beyond 2^53.
		return sumByCriteria(_connection, _where, "COD_FOR_DATE_INI");
	}
	public boolean isNullCodForDateIni() { return codForDateIniNull; }

	public long getCodForDateEnd() { return codForDateEnd; }
	public void setCodForDateEnd(long _codForDateEnd) { 
		codForDateEnd = _codForDateEnd;
		codForDateEndModified = true;
		codForDateEndNull = false;	
	} 
	public void setNullCodForDateEnd() { 
		codForDateEnd = 0;
		codForDateEndModified = true;
		codForDateEndNull = true;		
	} 
	/** Returns summatory values matching entered criteria
	 * @param _connection Working Connection
	 * @param _where WHERE CLAUSE (Without WHERE)
	 * @throws SQLException If any sql error occurs
	 * @return Sumatory
	 */
	static public double sumCodForDateEnd(Connection _connection, String _where) throws SQLException {
		// Sums COD_FOR_DATE_END the same way; a match with no rows gives 0.0, as explained in
		// sumByCriteria.
		return sumByCriteria(_connection, _where, "COD_FOR_DATE_END");
	}
	public boolean isNullCodForDateEnd() { return codForDateEndNull; }


	/**
	* Returns a copy of this CenemiBatchIndicadoresSend object
	* @return Copy with every modified bit on
	*/
	public CenemiBatchIndicadoresSend copy() {
		// Builds the copy through the public setters, so the copy's null flags mirror this
		// object's and every modified flag on the copy ends up true.
		CenemiBatchIndicadoresSend newObj = new CenemiBatchIndicadoresSend();
		if (idBatchSendNull) newObj.setNullIdBatchSend();
		else
		newObj.setIdBatchSend(getIdBatchSend());
		// The copy goes through getCode, so a non-null CODE holding the text "null" becomes an
		// empty string in the copy; the same holds for every string field below.
		if (codeNull) newObj.setNullCode();
		else
		newObj.setCode(getCode());
		if (descriptionNull) newObj.setNullDescription();
		else
		newObj.setDescription(getDescription());
		if (groupSepNull) newObj.setNullGroupSep();
		else
		newObj.setGroupSep(getGroupSep());
		if (decimalSepNull) newObj.setNullDecimalSep();
		else
		newObj.setDecimalSep(getDecimalSep());
		// Timestamps are passed by reference, so the copy and this object share the same Timestamp
		// objects.
		if (lastDateSendTsNull) newObj.setNullLastDateSendTs();
		else
		newObj.setLastDateSendTs(getLastDateSendTs());
		if (nextDateSendTsNull) newObj.setNullNextDateSendTs();
		else
		newObj.setNextDateSendTs(getNextDateSendTs());
		if (activeNull) newObj.setNullActive();
		else
		newObj.setActive(getActive());
		if (nameFileNull) newObj.setNullNameFile();
		else
		newObj.setNameFile(getNameFile());
		if (codInterfaseNull) newObj.setNullCodInterfase();
		else
		newObj.setCodInterfase(getCodInterfase());
		if (sepFileNull) newObj.setNullSepFile();
		else
		newObj.setSepFile(getSepFile());
		// For numeric and boolean fields the null flag decides, so a NULL stays NULL in the copy
		// rather than turning into a stored 0 or false.
		if (periodicityNull) newObj.setNullPeriodicity();
		else
		newObj.setPeriodicity(getPeriodicity());
		if (periodicityUnitsNull) newObj.setNullPeriodicityUnits();
		else
		newObj.setPeriodicityUnits(getPeriodicityUnits());
		if (filterByGroupNull) newObj.setNullFilterByGroup();
		else
		newObj.setFilterByGroup(getFilterByGroup());
		if (dateByGroupNull) newObj.setNullDateByGroup();
		else
		newObj.setDateByGroup(getDateByGroup());
		if (viewNameNull) newObj.setNullViewName();
		else
		newObj.setViewName(getViewName());
		if (methodNameNull) newObj.setNullMethodName();
		else
		newObj.setMethodName(getMethodName());
		if (codForDateIniNull) newObj.setNullCodForDateIni();
		else
		newObj.setCodForDateIni(getCodForDateIni());
		if (codForDateEndNull) newObj.setNullCodForDateEnd();
		else
		newObj.setCodForDateEnd(getCodForDateEnd());
		// With every modified flag set, insert on the copy writes all nineteen columns, NULLs
		// included, and update on it would SET every column.
		return newObj;
	    	}

	/**
	 * Method to reset all modified bits off
	 */
	protected void resetModifiedFlags() {
		// Called after a successful insert, insertAll or update and at the end of loadResultSet;
		// null flags and values are left untouched.
		idBatchSendModified = false;
		codeModified = false;
		descriptionModified = false;
		groupSepModified = false;
		decimalSepModified = false;
		lastDateSendTsModified = false;
		nextDateSendTsModified = false;
		activeModified = false;
		nameFileModified = false;
		codInterfaseModified = false;
		sepFileModified = false;
		periodicityModified = false;
		periodicityUnitsModified = false;
		filterByGroupModified = false;
		dateByGroupModified = false;
		viewNameModified = false;
		methodNameModified = false;
		codForDateIniModified = false;
		codForDateEndModified = false;
	}

	/**
	 * Method to set all modified bits on
	 */
	protected void setModifiedFlags() {
		// Among the methods here, only delete calls this, so a deleted object can be written back
		// in full.
		idBatchSendModified = true;
		codeModified = true;
		descriptionModified = true;
		groupSepModified = true;
		decimalSepModified = true;
		lastDateSendTsModified = true;
		nextDateSendTsModified = true;
		activeModified = true;
		nameFileModified = true;
		codInterfaseModified = true;
		sepFileModified = true;
		periodicityModified = true;
		periodicityUnitsModified = true;
		filterByGroupModified = true;
		dateByGroupModified = true;
		viewNameModified = true;
		methodNameModified = true;
		codForDateIniModified = true;
		codForDateEndModified = true;
	}

	/**
	 * Method that takes modified fields and perform
	 * an INSERT in database using the object values
	 * @param _connection Working Connection
	 * @return true always
	 * @throws SQLException If any sql error occurs
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// Initial capacities are only size hints; 283 is exactly the length of all nineteen quoted
		// column names plus their separators, and the buffers grow if needed.
		StringBuffer strColumns = new StringBuffer(283);
		StringBuffer strValues = new StringBuffer(57);
		StringBuffer strSentence ;
		// The separator starts as a space and becomes a comma after the first column, so no
		// trailing comma is ever left; with only CODE and ACTIVE modified, the columns become '
		// "CODE","ACTIVE"' and the values become ' ?,?'.
		char cFirstTime = ' ';
		if (idBatchSendModified) {
			strColumns.append(cFirstTime);
			// Column names are wrapped in double quotes here, making them quoted identifiers,
			// whereas update writes them unquoted.
			strColumns.append('\"');
			strColumns.append("ID_BATCH_SEND");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CODE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (descriptionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DESCRIPTION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (groupSepModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("GROUP_SEP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (decimalSepModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DECIMAL_SEP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (lastDateSendTsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("LAST_DATE_SEND_TS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nextDateSendTsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NEXT_DATE_SEND_TS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (activeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ACTIVE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (nameFileModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NAME_FILE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codInterfaseModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_INTERFASE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (sepFileModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("SEP_FILE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (periodicityModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PERIODICITY");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (periodicityUnitsModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PERIODICITY_UNITS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (filterByGroupModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FILTER_BY_GROUP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (dateByGroupModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DATE_BY_GROUP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (viewNameModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("VIEW_NAME");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (methodNameModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("METHOD_NAME");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codForDateIniModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_FOR_DATE_INI");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codForDateEndModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_FOR_DATE_END");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// 53 is the exact length of the fixed text appended around the two lists: the table
		// prefix, ") VALUES (" and the closing parenthesis.
		strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENEMI_BATCH_INDICADORES_SEND(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// JDBC parameters are numbered from 1, and each bound modified field advances the index by
		// one.
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// The binding checks run in the same field order as the column appends above, which
			// keeps placeholder n paired with column n; reordering only one of the two sequences
			// binds values into the wrong columns.
			if (idBatchSendModified) {
				// Each null is bound with a SQL type code matching the column kind: NUMERIC for
				// numbers and flags, VARCHAR for text, TIMESTAMP for dates.
				if (idBatchSendNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); 
				else ps.setLong(iIndex, idBatchSend);
				iIndex++;
			}
			if (codeModified) {
				if (codeNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); 
				else ps.setString(iIndex, code);
				iIndex++;
			}
			if (descriptionModified) {
				if (descriptionNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); 
				else ps.setString(iIndex, description);
				iIndex++;
			}
			if (groupSepModified) {
				if (groupSepNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); 
				else ps.setString(iIndex, groupSep);
				iIndex++;
			}
			if (decimalSepModified) {
				if (decimalSepNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); 
				else ps.setString(iIndex, decimalSep);
				iIndex++;
			}
			if (lastDateSendTsModified) {
				// The stored Timestamp is bound as is, keeping any sub-millisecond nanoseconds,
				// unlike insertAll, which rebuilds it from milliseconds.
				if (lastDateSendTsNull) ps.setNull(iIndex,java.sql.Types.TIMESTAMP); 
				else ps.setTimestamp(iIndex, lastDateSendTs);
				iIndex++;
			}
			if (nextDateSendTsModified) {
				if (nextDateSendTsNull) ps.setNull(iIndex,java.sql.Types.TIMESTAMP); 
				else ps.setTimestamp(iIndex, nextDateSendTs);
				iIndex++;
			}
			if (activeModified) {
				if (activeNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); 
				else ps.setString(iIndex, active);
				iIndex++;
			}
			if (nameFileModified) {
				if (nameFileNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); 
				else ps.setString(iIndex, nameFile);
				iIndex++;
			}
			if (codInterfaseModified) {
				if (codInterfaseNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); 
				else ps.setString(iIndex, codInterfase);
				iIndex++;
			}
			if (sepFileModified) {
				if (sepFileNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); 
				else ps.setString(iIndex, sepFile);
				iIndex++;
			}
			if (periodicityModified) {
				if (periodicityNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); 
				else ps.setLong(iIndex, periodicity);
				iIndex++;
			}
			if (periodicityUnitsModified) {
				if (periodicityUnitsNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); 
				else ps.setLong(iIndex, periodicityUnits);
				iIndex++;
			}
			if (filterByGroupModified) {
				// A non-null boolean is bound as the integer 1 or 0, matching the NUMERIC type
				// used for its null.
				if (filterByGroupNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); 
				else if (filterByGroup) ps.setInt(iIndex,1);
				else ps.setInt(iIndex,0);
				iIndex++;
			}
			if (dateByGroupModified) {
				if (dateByGroupNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); 
				else if (dateByGroup) ps.setInt(iIndex,1);
				else ps.setInt(iIndex,0);
				iIndex++;
			}
			if (viewNameModified) {
				if (viewNameNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); 
				else ps.setString(iIndex, viewName);
				iIndex++;
			}
			if (methodNameModified) {
				if (methodNameNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); 
				else ps.setString(iIndex, methodName);
				iIndex++;
			}
			if (codForDateIniModified) {
				if (codForDateIniNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); 
				else ps.setLong(iIndex, codForDateIni);
				iIndex++;
			}
			if (codForDateEndModified) {
				if (codForDateEndNull) ps.setNull(iIndex,java.sql.Types.NUMERIC); 
				else ps.setLong(iIndex, codForDateEnd);
				iIndex++;
			}
			// If executeUpdate throws, control skips resetModifiedFlags, so the same columns stay
			// marked for a retry.
			ps.executeUpdate();
		} finally {
			// The statement is closed in finally whether or not the insert succeeded.
			if (ps != null) ps.close();
		}
		// Flags are cleared only after the row was written, so a following update sends nothing
		// unless a setter is called first.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Method to perform an INSERT in database without taking into account modified bits
	 * @param _connection Working Connection
	 * @return true in any case
	 * @throws SQLException If any sql error occurs
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			// All nineteen placeholders are bound in the fixed column order of this text, whatever
			// the modified flags say; unset fields go in as NULL because a fresh instance starts
			// with every null flag true.
			ps = _connection.prepareStatement("INSERT INTO CENEMI_BATCH_INDICADORES_SEND(ID_BATCH_SEND,CODE,DESCRIPTION,GROUP_SEP,DECIMAL_SEP,LAST_DATE_SEND_TS,NEXT_DATE_SEND_TS,ACTIVE,NAME_FILE,COD_INTERFASE,SEP_FILE,PERIODICITY,PERIODICITY_UNITS,FILTER_BY_GROUP,DATE_BY_GROUP,VIEW_NAME,METHOD_NAME,COD_FOR_DATE_INI,COD_FOR_DATE_END) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
			if (idBatchSendNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else ps.setLong(iIndex,idBatchSend);
			iIndex++;
			if (codeNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,code);
			iIndex++;
			if (descriptionNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,description);
			iIndex++;
			if (groupSepNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,groupSep);
			iIndex++;
			if (decimalSepNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,decimalSep);
			iIndex++;
			if (lastDateSendTsNull) ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
			else ps.setTimestamp(iIndex,new Timestamp(lastDateSendTs.getTime()));
			iIndex++;
			if (nextDateSendTsNull) ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
			else ps.setTimestamp(iIndex,new Timestamp(nextDateSendTs.getTime()));
			iIndex++;
			if (activeNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,active);
			iIndex++;
			if (nameFileNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,nameFile);
			iIndex++;
			if (codInterfaseNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,codInterfase);
			iIndex++;
			if (sepFileNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,sepFile);
			iIndex++;
			if (periodicityNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else ps.setLong(iIndex,periodicity);
			iIndex++;
			if (periodicityUnitsNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else ps.setLong(iIndex,periodicityUnits);
			iIndex++;
			// Booleans are written as 1 or 0, the same encoding insert and update use.
			if (filterByGroupNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else ps.setInt(iIndex,filterByGroup ? 1 : 0 );
			iIndex++;
			if (dateByGroupNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else ps.setInt(iIndex,dateByGroup ? 1 : 0 );
			iIndex++;
			if (viewNameNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,viewName);
			iIndex++;
			if (methodNameNull) ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else ps.setString(iIndex,methodName);
			iIndex++;
			if (codForDateIniNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else ps.setLong(iIndex,codForDateIni);
			iIndex++;
			if (codForDateEndNull) ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else ps.setLong(iIndex,codForDateEnd);
			iIndex++;
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		// Clears the modified flags only on success; an exception above leaves them as they were.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Method to perform an UPDATE in database taking into account only modified fields and filling the key fields as where clause
	 * @param _connection Working connection
	 * @return true always
	 * @throws SQLException If any sql error occurs
	 * @throws GcgcCorruptedRegisterException If update didn't affect any row
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		// Capacity hint only; the SET list grows as needed.
		StringBuffer strSet = new StringBuffer(321);
		StringBuffer strSentence ;
		char cFirstTime = ' ';
		// Stays false when no field is modified, which makes the whole method a no-op that returns
		// true without touching the database.
		boolean hasColumnToUpdate = false;
		if (idBatchSendModified) {
			strSet.append(cFirstTime);
			// Each modified field adds NAME=? to the SET list, in field order; with only
			// NEXT_DATE_SEND_TS and PERIODICITY modified the list is '
			// NEXT_DATE_SEND_TS=?,PERIODICITY=?'.
			strSet.append("ID_BATCH_SEND");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codeModified) {
			strSet.append(cFirstTime);
			strSet.append("CODE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descriptionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPTION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (groupSepModified) {
			strSet.append(cFirstTime);
			strSet.append("GROUP_SEP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (decimalSepModified) {
			strSet.append(cFirstTime);
			strSet.append("DECIMAL_SEP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (lastDateSendTsModified) {
			strSet.append(cFirstTime);
			strSet.append("LAST_DATE_SEND_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nextDateSendTsModified) {
			strSet.append(cFirstTime);
			strSet.append("NEXT_DATE_SEND_TS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (activeModified) {
			strSet.append(cFirstTime);
			strSet.append("ACTIVE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nameFileModified) {
			strSet.append(cFirstTime);
			strSet.append("NAME_FILE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codInterfaseModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_INTERFASE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (sepFileModified) {
			strSet.append(cFirstTime);
			strSet.append("SEP_FILE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (periodicityModified) {
			strSet.append(cFirstTime);
			strSet.append("PERIODICITY");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (periodicityUnitsModified) {
			strSet.append(cFirstTime);
			strSet.append("PERIODICITY_UNITS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (filterByGroupModified) {
			strSet.append(cFirstTime);
			strSet.append("FILTER_BY_GROUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (dateByGroupModified) {
			strSet.append(cFirstTime);
			strSet.append("DATE_BY_GROUP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (viewNameModified) {
			strSet.append(cFirstTime);
			strSet.append("VIEW_NAME");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (methodNameModified) {
			strSet.append(cFirstTime);
			strSet.append("METHOD_NAME");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codForDateIniModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FOR_DATE_INI");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codForDateEndModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_FOR_DATE_END");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (hasColumnToUpdate) {
			// 63 is the exact length of the fixed UPDATE prefix plus the WHERE clause appended
			// around the SET list.
			strSentence = new StringBuffer(63 + strSet.length());
			strSentence.append("UPDATE CENEMI_BATCH_INDICADORES_SEND SET ");
			strSentence.append(strSet);
			// The row is found by key, so idBatchSend must hold the key of an existing row before
			// calling update.
			strSentence.append(" WHERE ID_BATCH_SEND=?");
			PreparedStatement psUpdate = null;
			int iIndex=1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// The binding order here must match the SET list built above, field for field, for
				// the same reason as in insert.
				if (idBatchSendModified) {
					if (idBatchSendNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); 
					else psUpdate.setLong(iIndex, idBatchSend);
					iIndex++;
				}
				if (codeModified) {
					if (codeNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); 
					else psUpdate.setString(iIndex, code);
					iIndex++;
				}
				if (descriptionModified) {
					if (descriptionNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); 
					else psUpdate.setString(iIndex, description);
					iIndex++;
				}
				if (groupSepModified) {
					if (groupSepNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); 
					else psUpdate.setString(iIndex, groupSep);
					iIndex++;
				}
				if (decimalSepModified) {
					if (decimalSepNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); 
					else psUpdate.setString(iIndex, decimalSep);
					iIndex++;
				}
				if (lastDateSendTsModified) {
					if (lastDateSendTsNull) psUpdate.setNull(iIndex,java.sql.Types.TIMESTAMP); 
					else psUpdate.setTimestamp(iIndex, lastDateSendTs);
					iIndex++;
				}
				if (nextDateSendTsModified) {
					if (nextDateSendTsNull) psUpdate.setNull(iIndex,java.sql.Types.TIMESTAMP); 
					else psUpdate.setTimestamp(iIndex, nextDateSendTs);
					iIndex++;
				}
				if (activeModified) {
					if (activeNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); 
					else psUpdate.setString(iIndex, active);
					iIndex++;
				}
				if (nameFileModified) {
					if (nameFileNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); 
					else psUpdate.setString(iIndex, nameFile);
					iIndex++;
				}
				if (codInterfaseModified) {
					if (codInterfaseNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); 
					else psUpdate.setString(iIndex, codInterfase);
					iIndex++;
				}
				if (sepFileModified) {
					if (sepFileNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); 
					else psUpdate.setString(iIndex, sepFile);
					iIndex++;
				}
				if (periodicityModified) {
					if (periodicityNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); 
					else psUpdate.setLong(iIndex, periodicity);
					iIndex++;
				}
				if (periodicityUnitsModified) {
					if (periodicityUnitsNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); 
					else psUpdate.setLong(iIndex, periodicityUnits);
					iIndex++;
				}
				if (filterByGroupModified) {
					if (filterByGroupNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); 
					else if (filterByGroup) psUpdate.setInt(iIndex,1);
					else psUpdate.setInt(iIndex,0);
					iIndex++;
				}
				if (dateByGroupModified) {
					if (dateByGroupNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); 
					else if (dateByGroup) psUpdate.setInt(iIndex,1);
					else psUpdate.setInt(iIndex,0);
					iIndex++;
				}
				if (viewNameModified) {
					if (viewNameNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); 
					else psUpdate.setString(iIndex, viewName);
					iIndex++;
				}
				if (methodNameModified) {
					if (methodNameNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); 
					else psUpdate.setString(iIndex, methodName);
					iIndex++;
				}
				if (codForDateIniModified) {
					if (codForDateIniNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); 
					else psUpdate.setLong(iIndex, codForDateIni);
					iIndex++;
				}
				if (codForDateEndModified) {
					if (codForDateEndNull) psUpdate.setNull(iIndex,java.sql.Types.NUMERIC); 
					else psUpdate.setLong(iIndex, codForDateEnd);
					iIndex++;
				}
				// The key placeholder is always the last one; in the two-column example above it
				// is parameter 3, bound with the in-memory idBatchSend.
				psUpdate.setLong(iIndex, idBatchSend);
				iIndex++;
				int iResult = psUpdate.executeUpdate();
				// A zero row count raises the exception inside try, so resetModifiedFlags is
				// skipped and the pending changes stay marked.
				if (iResult == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_BATCH_INDICADORES_SEND");
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			// Runs only when a statement was executed and changed at least one row.
			resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Method to perform an DELETE in database using the object values
	 * @param _connection Working Connection
	 * @return true always
	 * @throws GcgcCorruptedRegisterException If delete didn't affect any row
	 * @throws SQLException If any sql error occurs
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			// Deletes by the in-memory key only; no other field is consulted.
			ps = _connection.prepareStatement("DELETE FROM CENEMI_BATCH_INDICADORES_SEND WHERE ID_BATCH_SEND=?");
			ps.setLong(iIndex, idBatchSend);
			iIndex++;
			int iResult = ps.executeUpdate();
			// The message text is the same one update uses, even though this path deletes.
			if (iResult == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_BATCH_INDICADORES_SEND");
		} finally {
			if (ps != null) ps.close();
		}
		// After deletion every modified flag is on, so calling insert next writes all nineteen
		// in-memory values back as a new row.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given key, so callers must check the result before using
	 * it.
	 */
	public static CenemiBatchIndicadoresSend read(Connection _connection, 
		long _idBatchSend) throws SQLException { 
		CenemiBatchIndicadoresSend refCenemiBatchIndicadoresSend = new CenemiBatchIndicadoresSend(); 
		PreparedStatement ps = null; 
		int iIndex = 1; 
		// Selects all columns; loadResultSet reads them by name, so column order in the table does
		// not matter.
		ps = _connection.prepareStatement("SELECT * FROM CENEMI_BATCH_INDICADORES_SEND WHERE ID_BATCH_SEND=?"); 
		ps.setLong(iIndex, _idBatchSend); 
		iIndex++; 
		ResultSet rs = ps.executeQuery(); 
		// Only the first row is loaded; since the lookup is by ID_BATCH_SEND it is expected to be
		// the only one.
		if (rs.next() ) { 
			refCenemiBatchIndicadoresSend.loadResultSet(rs); 
		} else { 
			refCenemiBatchIndicadoresSend = null; 
		} 
		// Closing the statement also closes its ResultSet under JDBC rules.
		ps.close(); 
		return refCenemiBatchIndicadoresSend; 
	} 
	/**
	 * Reads the row the cursor is already on; the caller must have called next and got true, as
	 * read, search and SQLIterator do.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idBatchSend = _rs.getLong("ID_BATCH_SEND"); 
		// wasNull reports on the most recent getter call, so each one must follow its own read
		// directly; moving a read between them would record the wrong column's null state.
		idBatchSendNull = _rs.wasNull(); 
		code = _rs.getString("CODE"); 
		codeNull = _rs.wasNull();
		description = _rs.getString("DESCRIPTION"); 
		descriptionNull = _rs.wasNull();
		groupSep = _rs.getString("GROUP_SEP"); 
		groupSepNull = _rs.wasNull();
		decimalSep = _rs.getString("DECIMAL_SEP"); 
		decimalSepNull = _rs.wasNull();
		// getTimestamp is called twice for a non-null value; wasNull below then refers to the
		// second call, which reads the same column, so the null flag stays correct.
		if (_rs.getTimestamp("LAST_DATE_SEND_TS")!= null) { 
			lastDateSendTs = _rs.getTimestamp("LAST_DATE_SEND_TS");
		} else { 
			lastDateSendTs = null;
		} 
		lastDateSendTsNull = _rs.wasNull();
		if (_rs.getTimestamp("NEXT_DATE_SEND_TS")!= null) { 
			nextDateSendTs = _rs.getTimestamp("NEXT_DATE_SEND_TS");
		} else { 
			nextDateSendTs = null;
		} 
		nextDateSendTsNull = _rs.wasNull();
		active = _rs.getString("ACTIVE"); 
		activeNull = _rs.wasNull();
		nameFile = _rs.getString("NAME_FILE"); 
		nameFileNull = _rs.wasNull();
		codInterfase = _rs.getString("COD_INTERFASE"); 
		codInterfaseNull = _rs.wasNull();
		sepFile = _rs.getString("SEP_FILE"); 
		sepFileNull = _rs.wasNull();
		// getLong yields 0 for a NULL, and the flag recorded next keeps that 0 from being taken as
		// a real value.
		periodicity = _rs.getLong("PERIODICITY"); 
		periodicityNull = _rs.wasNull();
		periodicityUnits = _rs.getLong("PERIODICITY_UNITS"); 
		periodicityUnitsNull = _rs.wasNull();
		// getBoolean on the numeric column maps 0 to false and a non-zero value to true; a NULL
		// also reads as false, with the null flag recording it.
		filterByGroup = _rs.getBoolean("FILTER_BY_GROUP"); 
		filterByGroupNull = _rs.wasNull();
		dateByGroup = _rs.getBoolean("DATE_BY_GROUP"); 
		dateByGroupNull = _rs.wasNull();
		viewName = _rs.getString("VIEW_NAME"); 
		viewNameNull = _rs.wasNull();
		methodName = _rs.getString("METHOD_NAME"); 
		methodNameNull = _rs.wasNull();
		codForDateIni = _rs.getLong("COD_FOR_DATE_INI"); 
		codForDateIniNull = _rs.wasNull();
		codForDateEnd = _rs.getLong("COD_FOR_DATE_END"); 
		codForDateEndNull = _rs.wasNull();
		// Clearing the flags last means a freshly loaded object reports no pending changes, so
		// update on it sends nothing until a setter runs.
		resetModifiedFlags();
	}
	/**
	 * Returns a raw Vector of loaded objects, empty when nothing matches; the where and sort texts
	 * become part of the SQL verbatim, so they must be valid SQL fragments.
	 */
	static public Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENEMI_BATCH_INDICADORES_SEND ";
		// A null, empty or whitespace-only WHERE text is dropped, so the query then returns every
		// row.
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			// With where "PERIODICITY > 1" and sort "CODE", the query becomes "SELECT * FROM
			// CENEMI_BATCH_INDICADORES_SEND WHERE PERIODICITY > 1  ORDER BY CODE "; the doubled
			// space is harmless.
			query = query + " ORDER BY " + _sort + " ";
		}
		// A plain Statement is used because the SQL text is assembled before execution, with no
		// placeholders.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenemiBatchIndicadoresSendes = new Vector();
		// Every row is loaded into memory before returning, unlike searchIterator, which loads one
		// row per next call.
		while(ls_rs.next()) {
				CenemiBatchIndicadoresSend myCenemiBatchIndicadoresSend = new CenemiBatchIndicadoresSend();
				myCenemiBatchIndicadoresSend.loadResultSet(ls_rs);
				myCenemiBatchIndicadoresSendes.addElement(myCenemiBatchIndicadoresSend);
		}
		ls_rs.close();
		myStatement.close();
		return myCenemiBatchIndicadoresSendes;
	}
	/**
	 * Wraps an open ResultSet and turns one row into one object per next call; it prefetches, so
	 * the cursor always sits on the next unread row.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * True while the cursor is on a row that next has not yet returned.
		 */
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Advancing once in the constructor lets hasNext answer without touching the
			// ResultSet.
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		/**
		 * Loads the current row first and advances afterwards, so the object is built before the
		 * cursor moves.
		 */
		public Object next() throws SQLException  {
			if (hasNext()) {
			CenemiBatchIndicadoresSend myCenemiBatchIndicadoresSend = new CenemiBatchIndicadoresSend();
			myCenemiBatchIndicadoresSend.loadResultSet(rs);
			ne = rs.next();
			return myCenemiBatchIndicadoresSend;
			} else {
			   // Calling next after the rows run out throws NoSuchElementException rather than
			   // returning null.
			   throw new NoSuchElementException();	
			}
		}
		/**
		 * Closes the Statement that produced the ResultSet as well as the ResultSet, since
		 * searchIterator leaves that Statement open; callers must call close when done.
		 */
		public void close() throws SQLException  {
			rs.getStatement().close();
			rs.close();
		}
	}
	/**
	 * Builds the same query text as search but streams the rows instead of loading them all.
	 */
	static public ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENEMI_BATCH_INDICADORES_SEND ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The Statement stays open and is reached later only through the iterator's close, via the
		// ResultSet.
		ISQLIterator itCenemiBatchIndicadoresSendes = new SQLIterator(ls_rs);
		return itCenemiBatchIndicadoresSendes;
	}
	/** Returns the number of rows matching search criteria
	 * @param _connection Working Connection
	 * @param _where WHERE clause Not containing "WHERE"
	 * @throws SQLException If any sql error occurs
	 * @return Record Count
	 */
	static public long countByCriteria(Connection _connection, String _where) throws SQLException {
		// The WHERE text is pasted in verbatim; a blank one counts the whole table.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_BATCH_INDICADORES_SEND ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so the result of next is not checked.
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/** Returns the summatory of a column over the rows matching search criteria
	* @param _connection Working Connection
	* @param _where WHERE clause Not containing "WHERE"
	* @param _columnName Column to Calculate summatory
	* @throws SQLException If any sql error occurs
	* @return Sumatory
	*/
	static private double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// The column name is pasted into the SQL unchanged, so it must be a valid column or
		// expression.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENEMI_BATCH_INDICADORES_SEND ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// An aggregate without GROUP BY always returns one row, even when nothing matches.
		ls_rs.next();
		// When no rows match, SUM returns SQL NULL and getDouble turns that into 0.0, so an empty
		// match and a true zero sum look the same.
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	static private Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// Both the function name and the column are pasted into the SQL; MAX and MIN are the
		// callers shown here.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENEMI_BATCH_INDICADORES_SEND ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result=null;
		if (ls_rs.next()) {
		// Stays null when the aggregate is SQL NULL, for example when no rows match.
		obj_result=ls_rs.getObject("CALCULATION");
		// If object is instanceof BigDecimal, convert to Double
		if(obj_result instanceof BigDecimal)
			obj_result=new Double(((BigDecimal)obj_result).doubleValue());
		// If object is instanceof Timestamp, convert to Date
		else if(obj_result instanceof Timestamp)
			obj_result=new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/** Returns the MAX value of a column matching search criteria
	* @param _connection Working Connection
	* @param _where WHERE clause Not containing "WHERE"
	* @param _columnName Column to Get Max value
	* @throws SQLException If any sql error occurs
	* @return Maximum value
	*/
		static public Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// For example maxByCriteria(conn, "PERIODICITY_UNITS = 2", "NEXT_DATE_SEND_TS") gives a
		// java.sql.Date when the driver hands back a Timestamp, or null when no row matches.
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** Returns the MIN value of a column matching search criteria
	* @param _connection Working Connection
	* @param _where WHERE clause Not containing "WHERE"
	* @param _columnName Column to Get Min value
	* @throws SQLException If any sql error occurs
	* @return Minimum value
	*/
	static public Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Same conversions and null behaviour as maxByCriteria, using MIN.
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Hook for assigning a new ID; this table does not generate one.
	 */
	public void newId(Connection _connection) throws SQLException {
	}

	/**
	 * Another version of newId() with no specified connection.
	 * 
	 */
	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool singleton instead of taking one from the
		// caller.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			// Delegates to the connection-taking overload, whose body is empty here, so no field
			// of this object changes.
			newId(conn);
		} finally {
			// The connection goes back to the pool in finally, even if newId(conn) throws.
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	private static final String SQL_INSERT_ALL = 
	"INSERT INTO CENEMI_BATCH_INDICADORES_SEND(ID_BATCH_SEND,CODE,DESCRIPTION,GROUP_SEP,DECIMAL_SEP,LAST_DATE_SEND_TS,NEXT_DATE_SEND_TS,ACTIVE,NAME_FILE,COD_INTERFASE,SEP_FILE,PERIODICITY,PERIODICITY_UNITS,FILTER_BY_GROUP,DATE_BY_GROUP,VIEW_NAME,METHOD_NAME,COD_FOR_DATE_INI,COD_FOR_DATE_END) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = 
	"DELETE FROM CENEMI_BATCH_INDICADORES_SEND WHERE ID_BATCH_SEND=?";
	private static final String SQL_READ = 
	"SELECT * FROM CENEMI_BATCH_INDICADORES_SEND WHERE ID_BATCH_SEND=?";
	/**
	 * Each column is kept as three fields: the value, a null flag and a modified flag. For long
	 * and boolean columns the null flag is the only record of NULL, since the value itself then
	 * holds 0 or false.
	 */
	private long idBatchSend;
	/**
	 * Starts true, so an unset field is written as SQL NULL by insertAll and reads as 0 through
	 * its getter.
	 */
	private boolean idBatchSendNull = true;
	/**
	 * Starts false; only setters, setNull methods, setModifiedFlags and copy turn modified flags
	 * on.
	 */
	private boolean idBatchSendModified = false;
	private String code;
	private boolean codeNull = true;
	private boolean codeModified = false;
	private String description;
	private boolean descriptionNull = true;
	private boolean descriptionModified = false;
	private String groupSep;
	private boolean groupSepNull = true;
	private boolean groupSepModified = false;
	private String decimalSep;
	private boolean decimalSepNull = true;
	private boolean decimalSepModified = false;
	/**
	 * For object fields, the setters and loadResultSet keep the null flag true exactly when the
	 * reference is null.
	 */
	private Timestamp lastDateSendTs;
	private boolean lastDateSendTsNull = true;
	private boolean lastDateSendTsModified = false;
	private Timestamp nextDateSendTs;
	private boolean nextDateSendTsNull = true;
	private boolean nextDateSendTsModified = false;
	private String active;
	private boolean activeNull = true;
	private boolean activeModified = false;
	private String nameFile;
	private boolean nameFileNull = true;
	private boolean nameFileModified = false;
	private String codInterfase;
	private boolean codInterfaseNull = true;
	private boolean codInterfaseModified = false;
	private String sepFile;
	private boolean sepFileNull = true;
	private boolean sepFileModified = false;
	private long periodicity;
	private boolean periodicityNull = true;
	private boolean periodicityModified = false;
	private long periodicityUnits;
	private boolean periodicityUnitsNull = true;
	private boolean periodicityUnitsModified = false;
	/**
	 * The default false is indistinguishable from a stored 0 without the null flag that follows.
	 */
	private boolean filterByGroup;
	private boolean filterByGroupNull = true;
	private boolean filterByGroupModified = false;
	private boolean dateByGroup;
	private boolean dateByGroupNull = true;
	private boolean dateByGroupModified = false;
	private String viewName;
	private boolean viewNameNull = true;
	private boolean viewNameModified = false;
	private String methodName;
	private boolean methodNameNull = true;
	private boolean methodNameModified = false;
	private long codForDateIni;
	private boolean codForDateIniNull = true;
	private boolean codForDateIniModified = false;
	private long codForDateEnd;
	private boolean codForDateEndNull = true;
	private boolean codForDateEndModified = false;
}
