/*
 * Maps one row of the CENMAM_MEASURES_FORMULA table to a mutable object and back, with static
 * helpers for searching and aggregating that table. Each column has a value field, a Null flag and
 * a Modified flag. Setters keep those flags current, and insert and update read the Modified flags
 * to build SQL that names only the changed columns. OPTIMIST_LOCK acts as a row version: every
 * write sets or advances it, and update and delete match on it so that a stale copy changes
 * nothing. loadResultSet fills an object from a query row and clears the Modified flags; search,
 * read and the iterator build objects through it.
 */
package com.cydenex.ocen.mam.measures.persistence;

import isf.db.Pool;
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

public class CenmamMeasuresFormula {			
	// Declaracion SQL
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAM_MEASURES_FORMULA(ID_M_FORMULA,ID_MEASURE,ID_FORMULA,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,FLG_AVERAGE,FLG_DEP_FC,FLG_UPPER_PER_DEP,FLG_DEP_FV,FLG_DISABLE_DESPL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";	
	/**
	 * Deletes only when both the id and the row version still match; delete binds idMFormula first
	 * and optimistLock second, in this order.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAM_MEASURES_FORMULA WHERE ID_M_FORMULA=? AND OPTIMIST_LOCK=?";				
	/**
	 * Selects every column for one id; read binds the single placeholder and hands the row to
	 * loadResultSet.
	 */
	private static final String SQL_READ = "SELECT * FROM CENMAM_MEASURES_FORMULA WHERE ID_M_FORMULA=?";

	// Declaracion de Atributos
	private long idMFormula;
	/**
	 * Each column follows the same pattern: the Null flag starts true because a new object holds
	 * no values, and the Modified flag starts false until a setter runs. Primitive fields cannot
	 * hold SQL NULL, so the Null flag, not the value, decides whether NULL is written.
	 */
	private boolean idMFormulaNull = true;
	private boolean idMFormulaModified = false;
	private long idMeasure;
	private boolean idMeasureNull = true;
	private boolean idMeasureModified = false;
	private long idFormula;
	private boolean idFormulaNull = true;
	private boolean idFormulaModified = false;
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
	 * Row version used for optimistic locking: insert sets it to 1, update advances it within
	 * 1..99, and update and delete require the stored value to match it.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private boolean flgAverage;
	private boolean flgAverageNull = true;
	private boolean flgAverageModified = false;
	private boolean flgDepFc;
	private boolean flgDepFcNull = true;
	private boolean flgDepFcModified = false;
	private boolean flgUpperPerDep;
	private boolean flgUpperPerDepNull = true;
	private boolean flgUpperPerDepModified = false;
	private boolean flgDepFv;
	private boolean flgDepFvNull = true;
	private boolean flgDepFvModified = false;
	private boolean flgDisableDespl;
	private boolean flgDisableDesplNull = true;
	private boolean flgDisableDesplModified = false;

	// Declaracion de Metodos
	public long getIdMFormula(){
		return idMFormula;
	}
	
	/**
	 * Marks the column as changed and not null, so the next insert or update includes it in the
	 * column list and binds this value.
	 */
	public void setIdMFormula(long _idMFormula){
		idMFormula = _idMFormula;
		idMFormulaModified = true;
		idMFormulaNull = false;
	}
	
	/**
	 * Zeroes the value only to keep the field defined; the Null flag set here is what makes insert
	 * or update bind SQL NULL.
	 */
	public void setNullIdMFormula(){
		idMFormula = 0;
		idMFormulaModified = true;
		idMFormulaNull = true;
	}
	
	/**
	 * Delegates to sumByCriteria with the column fixed, so the caller supplies only the WHERE
	 * text; an empty match yields 0.
	 */
	public static double sumIdMFormula(Connection _connection,String _where)
		throws SQLException{
		return sumByCriteria(_connection,_where,"ID_M_FORMULA");
	}
	
	public boolean isNullIdMFormula(){
		return idMFormulaNull;
	}		
	
	public long getIdMeasure(){
		return idMeasure;
	}
	
	public void setIdMeasure(long _idMeasure){
		idMeasure = _idMeasure;
		idMeasureModified = true;
		idMeasureNull = false;
	}
	
	public void setNullIdMeasure(){
		idMeasure = 0;
		idMeasureModified = true;
		idMeasureNull = true;
	}
	
	public static double sumIdMeasure(Connection _connection,String _where)
		throws SQLException{
		return sumByCriteria(_connection,_where,"ID_MEASURE");
	}
	
	public boolean isNullIdMeasure(){
		return idMeasureNull;
	}		
	
	public long getIdFormula(){
		return idFormula;
	}
	
	public void setIdFormula(long _idFormula){
		idFormula = _idFormula;
		idFormulaModified = true;
		idFormulaNull = false;
	}
	
	public void setNullIdFormula(){
		idFormula = 0;
		idFormulaModified = true;
		idFormulaNull = true;
	}
	
	public static double sumIdFormula(Connection _connection,String _where)
		throws SQLException{
		return sumByCriteria(_connection,_where,"ID_FORMULA");
	}
	
	public boolean isNullIdFormula(){
		return idFormulaNull;
	}		
	
	public Date getCreateDate(){
		return createDate;
	}
	
	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime, not the argument itself, and
	 * derives the Null flag from that result, so the flag is set exactly when the stored field
	 * ends up null.
	 */
	public void setCreateDate(Date _createDate){
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	/**
	 * Stores the argument unchanged, unlike setCreateDate, which routes it through
	 * SQLLanguageHelper.simpleDateWithoutTime first.
	 */
	public void setCreateDateExtended(Date _createDate){
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}
	
	public void setNullCreateDate(){
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}
	
	public boolean isNullCreateDate(){
		return createDateNull;
	}		
	
	public Date getUpdateDate(){
		return updateDate;
	}
	
	public void setUpdateDate(Date _updateDate){
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	public void setUpdateDateExtended(Date _updateDate){
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}
	
	public void setNullUpdateDate(){
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}
	
	public boolean isNullUpdateDate(){
		return updateDateNull;
	}		
	
	/**
	 * Returns an empty string both for a missing value and for the literal text "null", so callers
	 * never receive null; isNullUpdateProgram still reports the real Null flag.
	 */
	public String getUpdateProgram(){
		if (updateProgram==null) return "";
		if (updateProgram.equals("null")) return "";
		return updateProgram;
	}
	
	/**
	 * A null argument sets the Null flag, so passing null has the same effect as
	 * setNullUpdateProgram.
	 */
	public void setUpdateProgram(String _updateProgram){		
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}
	
	public void setNullUpdateProgram(){
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}
	
	public boolean isNullUpdateProgram(){
		return updateProgramNull;
	}		
	
	public String getUpdateUser(){
		if (updateUser==null) return "";
		if (updateUser.equals("null")) return "";
		return updateUser;
	}
	
	public void setUpdateUser(String _updateUser){		
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}
	
	public void setNullUpdateUser(){
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}
	
	public boolean isNullUpdateUser(){
		return updateUserNull;
	}		
	
	public long getOptimistLock(){
		return optimistLock;
	}
	
	public void setOptimistLock(long _optimistLock){
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	public void setNullOptimistLock(){
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
	public static double sumOptimistLock(Connection _connection,String _where)
		throws SQLException{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}
	
	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}		
	
	public boolean getFlgAverage(){
		return flgAverage;
	}
	
	/**
	 * The boolean is written to the database as 1 or 0 by insert and update; the Null flag takes
	 * precedence over this value.
	 */
	public void setFlgAverage(boolean _flgAverage){
		flgAverage = _flgAverage;
		flgAverageModified = true;
		flgAverageNull = false;
	}
	
	public void setNullFlgAverage(){
		flgAverage = false;
		flgAverageModified = true;
		flgAverageNull = true;
	}
	
	public static double sumFlgAverage(Connection _connection,String _where)
		throws SQLException{
		return sumByCriteria(_connection,_where,"FLG_AVERAGE");
	}
	
	public boolean isNullFlgAverage(){
		return flgAverageNull;
	}		
	
	public boolean getFlgDepFc(){
		return flgDepFc;
	}
	
	public void setFlgDepFc(boolean _flgDepFc){
		flgDepFc = _flgDepFc;
		flgDepFcModified = true;
		flgDepFcNull = false;
	}
	
	public void setNullFlgDepFc(){
		flgDepFc = false;
		flgDepFcModified = true;
		flgDepFcNull = true;
	}
	
	public static double sumFlgDepFc(Connection _connection,String _where)
		throws SQLException{
		return sumByCriteria(_connection,_where,"FLG_DEP_FC");
	}
	
	public boolean isNullFlgDepFc(){
		return flgDepFcNull;
	}		
	
	public boolean getFlgUpperPerDep(){
		return flgUpperPerDep;
	}
	
	public void setFlgUpperPerDep(boolean _flgUpperPerDep){
		flgUpperPerDep = _flgUpperPerDep;
		flgUpperPerDepModified = true;
		flgUpperPerDepNull = false;
	}
	
	public void setNullFlgUpperPerDep(){
		flgUpperPerDep = false;
		flgUpperPerDepModified = true;
		flgUpperPerDepNull = true;
	}
	
	public static double sumFlgUpperPerDep(Connection _connection,String _where)
		throws SQLException{
		return sumByCriteria(_connection,_where,"FLG_UPPER_PER_DEP");
	}
	
	public boolean isNullFlgUpperPerDep(){
		return flgUpperPerDepNull;
	}		
	
	public boolean getFlgDepFv(){
		return flgDepFv;
	}
	
	public void setFlgDepFv(boolean _flgDepFv){
		flgDepFv = _flgDepFv;
		flgDepFvModified = true;
		flgDepFvNull = false;
	}
	
	public void setNullFlgDepFv(){
		flgDepFv = false;
		flgDepFvModified = true;
		flgDepFvNull = true;
	}
	
	public static double sumFlgDepFv(Connection _connection,String _where)
		throws SQLException{
		return sumByCriteria(_connection,_where,"FLG_DEP_FV");
	}
	
	public boolean isNullFlgDepFv(){
		return flgDepFvNull;
	}		
	
	public boolean getFlgDisableDespl(){
		return flgDisableDespl;
	}
	
	public void setFlgDisableDespl(boolean _flgDisableDespl){
		flgDisableDespl = _flgDisableDespl;
		flgDisableDesplModified = true;
		flgDisableDesplNull = false;
	}
	
	public void setNullFlgDisableDespl(){
		flgDisableDespl = false;
		flgDisableDesplModified = true;
		flgDisableDesplNull = true;
	}
	
	public static double sumFlgDisableDespl(Connection _connection,String _where)
		throws SQLException{
		return sumByCriteria(_connection,_where,"FLG_DISABLE_DESPL");
	}
	
	public boolean isNullFlgDisableDespl(){
		return flgDisableDesplNull;
	}		
	
	// Metodos por Contrato
	public CenmamMeasuresFormula copy(){
		// Builds a new object field by field through the public setters, so every column in the
		// copy is marked modified and a later insert writes all of them. Null columns stay null
		// through the setNull methods.
		CenmamMeasuresFormula newObj = new CenmamMeasuresFormula();		
		if (idMFormulaNull)  {
			newObj.setNullIdMFormula();
		} else { 
			newObj.setIdMFormula(getIdMFormula());
		}
		if (idMeasureNull)  {
			newObj.setNullIdMeasure();
		} else { 
			newObj.setIdMeasure(getIdMeasure());
		}
		if (idFormulaNull)  {
			newObj.setNullIdFormula();
		} else { 
			newObj.setIdFormula(getIdFormula());
		}
		if (createDateNull)  {
			newObj.setNullCreateDate();
		} else { 
			// Goes through setCreateDate, so the copied date passes through
			// SQLLanguageHelper.simpleDateWithoutTime rather than being assigned as it stands; the
			// same holds for updateDate below.
			newObj.setCreateDate(getCreateDate());
		}
		if (updateDateNull)  {
			newObj.setNullUpdateDate();
		} else { 
			newObj.setUpdateDate(getUpdateDate());
		}
		if (updateProgramNull)  {
			newObj.setNullUpdateProgram();
		} else { 
			// Goes through the getter, so a stored literal "null" reaches the copy as an empty
			// string, not as the original text.
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if (updateUserNull)  {
			newObj.setNullUpdateUser();
		} else { 
			newObj.setUpdateUser(getUpdateUser());
		}
		if (optimistLockNull)  {
			newObj.setNullOptimistLock();
		} else { 
			newObj.setOptimistLock(getOptimistLock());
		}
		if (flgAverageNull)  {
			newObj.setNullFlgAverage();
		} else { 
			newObj.setFlgAverage(getFlgAverage());
		}
		if (flgDepFcNull)  {
			newObj.setNullFlgDepFc();
		} else { 
			newObj.setFlgDepFc(getFlgDepFc());
		}
		if (flgUpperPerDepNull)  {
			newObj.setNullFlgUpperPerDep();
		} else { 
			newObj.setFlgUpperPerDep(getFlgUpperPerDep());
		}
		if (flgDepFvNull)  {
			newObj.setNullFlgDepFv();
		} else { 
			newObj.setFlgDepFv(getFlgDepFv());
		}
		if (flgDisableDesplNull)  {
			newObj.setNullFlgDisableDespl();
		} else { 
			newObj.setFlgDisableDespl(getFlgDisableDespl());
		}
		return newObj;
	}

	/**
	 * Called after a successful insert, update or load, so that only later setter calls count as
	 * pending changes.
	 */
	protected void resetModifiedFlags(){
		idMFormulaModified = false;
		idMeasureModified = false;
		idFormulaModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		flgAverageModified = false;
		flgDepFcModified = false;
		flgUpperPerDepModified = false;
		flgDepFvModified = false;
		flgDisableDesplModified = false;
	}

	/**
	 * Used after delete, so that inserting the same object again writes every column rather than
	 * only those touched since the last load.
	 */
	protected void setModifiedFlags(){
		idMFormulaModified = true;
		idMeasureModified = true;
		idFormulaModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		flgAverageModified = true;
		flgDepFcModified = true;
		flgUpperPerDepModified = true;
		flgDepFvModified = true;
		flgDisableDesplModified = true;
	}

	/**
	 * Inserts only the columns whose Modified flag is set, so unchanged columns get their database
	 * defaults. The column list and the parameter binding walk the fields in the same order, and
	 * OPTIMIST_LOCK is always added last with value 1. The Modified flags are cleared only after
	 * executeUpdate returns, so a failed insert leaves them for a retry.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(196);
		StringBuffer strValues = new StringBuffer(39);
		// Separator trick: the first column is preceded by a space and every later one by a comma.
		// For example, with only idMFormula and idMeasure modified, the columns read `
		// "ID_M_FORMULA","ID_MEASURE","OPTIMIST_LOCK"` and the values read ` ?,?,?`.
		char cFirstTime = ' ';
		if (idMFormulaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_M_FORMULA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idMeasureModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_MEASURE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (idFormulaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_FORMULA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (createDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateProgramModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (updateUserModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgAverageModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_AVERAGE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgDepFcModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_DEP_FC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgUpperPerDepModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_UPPER_PER_DEP");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgDepFvModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_DEP_FV");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (flgDisableDesplModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FLG_DISABLE_DESPL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// The version column is appended whatever the flags say, so even an object with no
		// modified fields yields a valid one-column insert.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// Pre-sizes the buffer to the fixed SQL text plus the two built lists; the size only
		// avoids regrowth and does not limit the length.
		StringBuffer strSentence = new StringBuffer (47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAM_MEASURES_FORMULA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		// Placeholders are numbered in the order the columns were appended above; each binding
		// block must test the same flag as its column block, or the values shift into the wrong
		// columns.
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			if (idMFormulaModified){
				if (idMFormulaNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(iIndex,idMFormula);
				}
				iIndex++;
			}
			if (idMeasureModified){
				if (idMeasureNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(iIndex,idMeasure);
				}
				iIndex++;
			}
			if (idFormulaModified){
				if (idFormulaNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					ps.setLong(iIndex,idFormula);
				}
				iIndex++;
			}
			if (createDateModified){
				if (createDateNull) {
					ps.setNull(iIndex,Types.DATE);
				}else{
					// The date is bound as a Timestamp built from its milliseconds, so any
					// time-of-day part held by the field reaches the database.
					ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified){
				if (updateDateNull) {
					ps.setNull(iIndex,Types.DATE);
				}else{
					ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateProgramModified){
				if (updateProgramNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			if (updateUserModified){
				if (updateUserNull) {
					ps.setNull(iIndex,Types.VARCHAR);
				}else{
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			if (flgAverageModified){
				if (flgAverageNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					// Boolean columns are stored as numeric 1 for true and 0 for false.
					if (flgAverage) {
						ps.setInt(iIndex,1);
					}else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if (flgDepFcModified){
				if (flgDepFcNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					if (flgDepFc) {
						ps.setInt(iIndex,1);
					}else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if (flgUpperPerDepModified){
				if (flgUpperPerDepNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					if (flgUpperPerDep) {
						ps.setInt(iIndex,1);
					}else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if (flgDepFvModified){
				if (flgDepFvNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					if (flgDepFv) {
						ps.setInt(iIndex,1);
					}else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if (flgDisableDesplModified){
				if (flgDisableDesplNull) {
					ps.setNull(iIndex,Types.NUMERIC);
				}else{
					if (flgDisableDespl) {
						ps.setInt(iIndex,1);
					}else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			// Binds the last placeholder, OPTIMIST_LOCK, and mirrors the value in the object so
			// that a following update or delete matches the new row.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null){
				ps.close();
			}
		}
		// Reached only when no exception escaped, so the flags are reset only after a successful
		// write.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes every column through the fixed SQL_INSERT_ALL text whatever the Modified flags say,
	 * binding NULL wherever a Null flag is set. The binding order must match that statement's
	 * column list exactly: three ids, two dates, two strings, five flags, then the version.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idMFormulaNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			}else{
				ps.setLong(iIndex,idMFormula);
			}
			iIndex++;
			if (idMeasureNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			}else{
				ps.setLong(iIndex,idMeasure);
			}
			iIndex++;
			if (idFormulaNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			}else{
				ps.setLong(iIndex,idFormula);
			}
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex,Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex,Types.DATE);
			}else{
				ps.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(iIndex,updateProgram);
			}
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex,Types.VARCHAR);
			}else{
				ps.setString(iIndex,updateUser);
			}
			iIndex++;
			if (flgAverageNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			}else{
				ps.setInt(iIndex,flgAverage?1:0);
			}
			iIndex++;
			if (flgDepFcNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			}else{
				ps.setInt(iIndex,flgDepFc?1:0);
			}
			iIndex++;
			if (flgUpperPerDepNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			}else{
				ps.setInt(iIndex,flgUpperPerDep?1:0);
			}
			iIndex++;
			if (flgDepFvNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			}else{
				ps.setInt(iIndex,flgDepFv?1:0);
			}
			iIndex++;
			if (flgDisableDesplNull) {
				ps.setNull(iIndex,Types.NUMERIC);
			}else{
				ps.setInt(iIndex,flgDisableDespl?1:0);
			}
			iIndex++;
			// The thirteenth placeholder is OPTIMIST_LOCK, always 1 for a new row.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null){
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds an UPDATE that sets only the modified columns plus the advanced version, keyed on the
	 * current id and version. If no column is modified, no SQL runs and true is returned. A row
	 * count of 0 means the row is gone or another writer changed its version, and an exception is
	 * thrown. On success the object takes the new version and clears its Modified flags.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(222);
		char cFirstTime = ' ';
		// Only data columns count here; the version column alone never triggers an update.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idMFormulaModified){
			strSet.append(cFirstTime);
			strSet.append("ID_M_FORMULA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idMeasureModified){
			strSet.append(cFirstTime);
			strSet.append("ID_MEASURE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idFormulaModified){
			strSet.append(cFirstTime);
			strSet.append("ID_FORMULA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (createDateModified){
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateDateModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateProgramModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (updateUserModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgAverageModified){
			strSet.append(cFirstTime);
			strSet.append("FLG_AVERAGE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgDepFcModified){
			strSet.append(cFirstTime);
			strSet.append("FLG_DEP_FC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgUpperPerDepModified){
			strSet.append(cFirstTime);
			strSet.append("FLG_UPPER_PER_DEP");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgDepFvModified){
			strSet.append(cFirstTime);
			strSet.append("FLG_DEP_FV");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (flgDisableDesplModified){
			strSet.append(cFirstTime);
			strSet.append("FLG_DISABLE_DESPL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The version is always set, so every real update changes OPTIMIST_LOCK and any other copy
		// still holding the old value will fail its next update or delete.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// With nothing modified the method skips the database round trip entirely and leaves
		// optimistLock unchanged.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer (76 + strSet.length());
			strSentence.append("UPDATE CENMAM_MEASURES_FORMULA SET ");
			strSentence.append(strSet);
			// The WHERE clause uses idMFormula as it now stands in the object, so if ID_M_FORMULA
			// was itself modified, the new id is used both in SET and in the match.
			strSentence.append(" WHERE ID_M_FORMULA=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idMFormulaModified){
					if (idMFormulaNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,idMFormula);
					}
					iIndex++;
				}
				if (idMeasureModified){
					if (idMeasureNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,idMeasure);
					}
					iIndex++;
				}
				if (idFormulaModified){
					if (idFormulaNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,idFormula);
					}
					iIndex++;
				}
				if (createDateModified){
					if (createDateNull) {
						psUpdate.setNull(iIndex,Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex,new Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified){
					if (updateDateNull) {
						psUpdate.setNull(iIndex,Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex,new Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateProgramModified){
					if (updateProgramNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified){
					if (updateUserNull) {
						psUpdate.setNull(iIndex,Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}
				if (flgAverageModified){
					if (flgAverageNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						if (flgAverage) {
							psUpdate.setInt(iIndex,1);
						}else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if (flgDepFcModified){
					if (flgDepFcNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						if (flgDepFc) {
							psUpdate.setInt(iIndex,1);
						}else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if (flgUpperPerDepModified){
					if (flgUpperPerDepNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						if (flgUpperPerDep) {
							psUpdate.setInt(iIndex,1);
						}else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if (flgDepFvModified){
					if (flgDepFvNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						if (flgDepFv) {
							psUpdate.setInt(iIndex,1);
						}else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if (flgDisableDesplModified){
					if (flgDisableDesplNull) {
						psUpdate.setNull(iIndex,Types.NUMERIC);
					}else{
						if (flgDisableDespl) {
							psUpdate.setInt(iIndex,1);
						}else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				// The version cycles within 1..99: 5 becomes 6, 98 becomes 99, and 99 wraps to 1.
				if (optimistLock<99){
					lNextOptimistLock=optimistLock+1;
				}	else	{
					lNextOptimistLock=1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex,idMFormula);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero affected rows means the id is absent or its stored version differs from
				// optimistLock; the exception leaves the object's version and flags unchanged.
				if (psUpdate.executeUpdate() == 0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_MEASURES_FORMULA");
				}
			} finally {
				if (psUpdate != null){
					psUpdate.close();
				}
			}
			// Applied only after the statement succeeded, so the object's version matches the row
			// again for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row only if its version still equals optimistLock; zero affected rows raises
	 * GcgcCorruptedRegisterException. The object keeps its values afterwards.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idMFormula);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate() == 0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_MEASURES_FORMULA");
			}
		} finally {
			if (ps != null){
				ps.close();
			}
		}
		// Marks every field modified, so a later insert of this same object recreates the row with
		// all columns.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a fully loaded object for the given id, or null when no row has that id.
	 */
	public static CenmamMeasuresFormula read(Connection _connection, long _idMFormula) throws SQLException {
		CenmamMeasuresFormula refCenmamMeasuresFormula = new CenmamMeasuresFormula();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
			ps.setLong(iIndex,_idMFormula);
			iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()){
			refCenmamMeasuresFormula.loadResultSet(rs);
		}	else	{
			// Absence is reported as null rather than as an exception, so callers must check the
			// result.
			refCenmamMeasuresFormula = null;
		}
		ps.close();
		return refCenmamMeasuresFormula;
	}

	/**
	 * Copies the current row of the result set into this object by column name, without moving the
	 * cursor. Each Null flag comes from wasNull right after the matching getter, so the getter and
	 * wasNull pairs must stay adjacent. The Modified flags are then cleared, because the object
	 * now matches the database.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException{
		idMFormula = _rs.getLong("ID_M_FORMULA");
		idMFormulaNull = _rs.wasNull();
		idMeasure = _rs.getLong("ID_MEASURE");
		idMeasureNull = _rs.wasNull();
		idFormula = _rs.getLong("ID_FORMULA");
		idFormulaNull = _rs.wasNull();
		// wasNull reflects the most recent getDate call, which here is the second call when the
		// value is present and the first when it is absent. The value is rewrapped as a new
		// java.sql.Date from its milliseconds.
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		createDateNull = _rs.wasNull();
		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// The flag columns are read with getBoolean, so under JDBC rules numeric 0 gives false and
		// 1 gives true, and SQL NULL gives false with the Null flag set.
		flgAverage = _rs.getBoolean("FLG_AVERAGE");
		flgAverageNull = _rs.wasNull();
		flgDepFc = _rs.getBoolean("FLG_DEP_FC");
		flgDepFcNull = _rs.wasNull();
		flgUpperPerDep = _rs.getBoolean("FLG_UPPER_PER_DEP");
		flgUpperPerDepNull = _rs.wasNull();
		flgDepFv = _rs.getBoolean("FLG_DEP_FV");
		flgDepFvNull = _rs.wasNull();
		flgDisableDespl = _rs.getBoolean("FLG_DISABLE_DESPL");
		flgDisableDesplNull = _rs.wasNull();
		// Clears the flags last, so that the assignments above are not recorded as pending
		// changes.
		resetModifiedFlags();
	}

	/**
	 * Runs SELECT * with the caller's WHERE and ORDER BY text inserted as written, and loads every
	 * row into a new object before returning. Blank or null criteria omit the matching clause, so
	 * search(conn, null, null) returns the whole table.
	 */
	public static Vector search(Connection _connection,String _where, String _sort)
		throws SQLException{
		String query = "SELECT * FROM CENMAM_MEASURES_FORMULA ";
		// The condition text is added without quoting or parameters, so the caller must pass valid
		// SQL for this table.
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			// A null or blank sort leaves the row order up to the database.
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmamMeasuresFormulaes = new Vector();
		while (ls_rs.next()){
			CenmamMeasuresFormula myCenmamMeasuresFormula = new CenmamMeasuresFormula();
			myCenmamMeasuresFormula.loadResultSet(ls_rs);
			myCenmamMeasuresFormulaes.addElement(myCenmamMeasuresFormula);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamMeasuresFormulaes;
	}

	/**
	 * Builds the same query as search but returns the rows lazily through SQLIterator. The
	 * Statement stays open, so the caller must call close on the iterator to release it.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where, String _sort)
		throws SQLException{
		String query = "SELECT * FROM CENMAM_MEASURES_FORMULA ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The iterator fetches the first row as soon as it is constructed, so an empty result is
		// known at once through hasNext.
		ISQLIterator itCenmamMeasuresFormulaes = new SQLIterator(ls_rs);
		return itCenmamMeasuresFormulaes;
	}

	/**
	 * Returns the number of rows matching the optional WHERE text; COUNT(*) always returns exactly
	 * one row, so no empty-result check is needed.
	 */
	public static long countByCriteria(Connection _connection,String _where)
		throws SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_MEASURES_FORMULA ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Safe to read without a check because an aggregate query without GROUP BY yields one row
		// even when no rows match.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Shared by every sum method: builds SELECT SUM(column) with the optional WHERE text and
	 * returns the single result as a double.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName)
		throws SQLException{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAM_MEASURES_FORMULA ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no matching rows is SQL NULL, and getDouble turns that into 0, so an empty
		// match and a real total of 0 cannot be told apart here.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Applies an aggregate function named by the caller to one column and returns the value as an
	 * Object. Numeric results come back as Double and timestamp results as java.sql.Date; any
	 * other type is returned as the driver produced it, and null when no row comes back.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,
		String _columnName, String _function)
		throws SQLException{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAM_MEASURES_FORMULA ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal results become Double and Timestamp results become java.sql.Date, so for
			// example MAX over a date column returns a Date rather than a Timestamp.
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}			
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the largest value of the named column among matching rows, typed as described in
	 * functionByCriteria; min below works the same way with MIN.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName)
		throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection,String _where,String _columnName)
		throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Fetches the next value of the CENMAM_SEQ_MEASURES_FORMULA sequence on the given connection
	 * and stores it with setIdMFormula, which also marks the id as modified for the next insert.
	 */
	public void newId(Connection _connection)
		throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAM_SEQ_MEASURES_FORMULA.NEXTVAL FROM DUAL");
			// If the query returns no row, the id is left as it was.
			if (rs.next()){
				this.setIdMFormula(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null){
				st.close();
			}
		}
	}

	/**
	 * Same as newId(Connection), but borrows a connection from the shared Pool and returns it in
	 * the finally block, even when the sequence query fails.
	 */
	public void newId()
		throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try	{
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null) {
				refPool.freeConnection(conn);
			}
		}
	}

	/* SQLIterator inner class */
	protected static class SQLIterator implements ISQLIterator {

		/**
		 * Result set shared with the statement that produced it; close releases both.
		 */
		ResultSet rs;
		/**
		 * True when rs is positioned on a row that next has not yet returned; this one-row
		 * lookahead lets hasNext answer without touching the cursor.
		 */
		boolean ne;

		/**
		 * Advances to the first row right away, so ne holds the answer for the first hasNext call.
		 */
		public SQLIterator(ResultSet _rs)
			throws SQLException {
			this.rs = _rs;
			this.ne = this.rs.next();
		}

		public boolean hasNext()
			throws SQLException{
			return ne;
		}

		/**
		 * Loads the row under the cursor, then advances and records whether another row exists. It
		 * throws NoSuchElementException once the rows run out.
		 */
		public Object next()
			throws SQLException{
			if (this.hasNext()){
				CenmamMeasuresFormula myCenmamMeasuresFormula = new CenmamMeasuresFormula();
				myCenmamMeasuresFormula.loadResultSet(rs);
				this.ne = this.rs.next();
				return myCenmamMeasuresFormula;
			}
			throw new NoSuchElementException();
		}

		/**
		 * Closes the owning Statement first, then the result set; this is the only place the
		 * Statement opened by searchIterator gets closed.
		 */
		public void close() throws SQLException {
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
}
