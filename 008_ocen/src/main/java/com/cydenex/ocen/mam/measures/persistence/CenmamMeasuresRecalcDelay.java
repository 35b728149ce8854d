/*
 * Maps one row of CENMAM_MEASURES_RECALC_DELAY to a Java object and runs the SQL that reads and
 * writes it. Each column is held as a value, a null flag and a modified flag. Setters raise the
 * modified flag, and insert and update build their column lists only from raised flags. The read
 * paths (read, search, searchIterator) all go through loadResultSet, which fills values and null
 * flags and clears the modified flags. Writes use the OPTIMIST_LOCK column as a version check:
 * inserts store 1, while update and delete must match the in-memory value and fail with
 * GcgcCorruptedRegisterException when no row matches. Static helpers run COUNT, SUM, MAX and MIN
 * over caller-supplied WHERE text, and newId fills the key from a database sequence before an
 * insert.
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
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * One instance is one row; the same class also holds the static finders and aggregates for the
 * table.
 */
public class CenmamMeasuresRecalcDelay {

    /**
     * insertAll binds its twelve parameters in exactly this column order, with OPTIMIST_LOCK last,
     * so reordering columns here means reordering the binds in insertAll too.
     */
    private static final String SQL_INSERT_ALL="INSERT INTO CENMAM_MEASURES_RECALC_DELAY(ID_RECALC_DELAY,ID_MEASURE,LAST_DATE_MEA_CORR_TS,LAST_DATE_MEA_CORR_END_TS,CALC_ORDER,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,BOO_DATE_CALC,RECALC_CV,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)"; 	
    /**
     * Matches only when both the key and the lock value held in memory equal the stored row, so a
     * row changed by another writer since it was loaded is not deleted.
     */
    private static final String SQL_DELETE="DELETE FROM CENMAM_MEASURES_RECALC_DELAY WHERE ID_RECALC_DELAY=? AND OPTIMIST_LOCK=?";
    private static final String SQL_READ="SELECT * FROM CENMAM_MEASURES_RECALC_DELAY WHERE ID_RECALC_DELAY=?";

	//****** Primary key ********//
		//********  ID_RECALC_DELAY ********//
		private long idRecalcDelay;
		/**
		 * Starts true, so a new object reports the key as null, with value 0, until it is set or
		 * loaded.
		 */
		private boolean idRecalcDelayNull=true;
		/**
		 * Decides whether insert and update put this column into their statements; a column never
		 * set is left out entirely.
		 */
		private boolean idRecalcDelayModified=false;
	//****************************//

	//****** Columns ********//
		//********  ID_MEASURE ********//
		private long idMeasure;
		private boolean idMeasureNull=true;
		private boolean idMeasureModified=false;
		//********  LAST_DATE_MEA_CORR_TS ********//
		private Timestamp lastDateMeaCorrTs;
		private boolean lastDateMeaCorrTsNull=true;
		private boolean lastDateMeaCorrTsModified=false;
		//********  LAST_DATE_MEA_CORR_END_TS ********//
		private Timestamp lastDateMeaCorrEndTs;
		private boolean lastDateMeaCorrEndTsNull=true;
		private boolean lastDateMeaCorrEndTsModified=false;
		//********  CALC_ORDER ********//
		private long calcOrder;
		private boolean calcOrderNull=true;
		private boolean calcOrderModified=false;
		//********  CREATE_DATE ********//
		private Date createDate;
		private boolean createDateNull=true;
		private boolean createDateModified=false;
		//********  UPDATE_DATE ********//
		private Date updateDate;
		private boolean updateDateNull=true;
		private boolean updateDateModified=false;
		//********  UPDATE_PROGRAM ********//
		private String updateProgram;
		private boolean updateProgramNull=true;
		private boolean updateProgramModified=false;
		//********  UPDATE_USER ********//
		private String updateUser;
		private boolean updateUserNull=true;
		private boolean updateUserModified=false;
		//********  OPTIMIST_LOCK ********//
		private long optimistLock;
		/**
		 * insert, insertAll and update bind the lock from optimistLock and fixed values without
		 * reading this flag or optimistLockModified.
		 */
		private boolean optimistLockNull=true;
		private boolean optimistLockModified=false;
		//********  BOO_DATE_CALC ********//
		private boolean booDateCalc;
		/**
		 * Boolean columns are written to the database as 1 or 0 and read back with getBoolean.
		 */
		private boolean booDateCalcNull=true;
		private boolean booDateCalcModified=false;
		//********  RECALC_CV ********//
		private boolean recalcCv;
		private boolean recalcCvNull=true;
		private boolean recalcCvModified=false;
	//*************************//

	public long getIdRecalcDelay(){
		return idRecalcDelay;
	}
	/**
	 * Marks the key as modified and not null; this same value is what update and delete use in
	 * their WHERE clause.
	 */
	public void setIdRecalcDelay(long _idRecalcDelay){
		idRecalcDelay=_idRecalcDelay;
		idRecalcDelayModified=true;
		idRecalcDelayNull=false;
	}
	/**
	 * Stores 0 as a placeholder; only isNullIdRecalcDelay tells a real 0 apart from SQL NULL.
	 */
	public void setNullIdRecalcDelay(){
		idRecalcDelay=0;
		idRecalcDelayModified=true;
		idRecalcDelayNull=true;
	}


	/**
	 * _where is raw SQL text placed after WHERE; null or blank sums the whole table.
	 */
	public static double sumIdRecalcDelay(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_RECALC_DELAY");
	}

	public boolean isNullIdRecalcDelay(){
		return idRecalcDelayNull;
	}

	public long getIdMeasure(){
		return idMeasure;
	}
	public void setIdMeasure(long _idMeasure){
		idMeasure=_idMeasure;
		idMeasureModified=true;
		idMeasureNull=false;
	}
	public void setNullIdMeasure(){
		idMeasure=0;
		idMeasureModified=true;
		idMeasureNull=true;
	}


	public static double sumIdMeasure(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_MEASURE");
	}

	public boolean isNullIdMeasure(){
		return idMeasureNull;
	}

	public Timestamp getLastDateMeaCorrTs(){
		return lastDateMeaCorrTs;
	}
	public void setLastDateMeaCorrTs(Timestamp _lastDateMeaCorrTs){
		lastDateMeaCorrTs=_lastDateMeaCorrTs;
		lastDateMeaCorrTsModified=true;
		// Unlike the long setters, passing null here also raises the null flag, so a null
		// Timestamp is written as SQL NULL.
		lastDateMeaCorrTsNull=(lastDateMeaCorrTs==null);
	}
	public void setNullLastDateMeaCorrTs(){
		lastDateMeaCorrTs=null;
		lastDateMeaCorrTsModified=true;
		lastDateMeaCorrTsNull=true;
	}

	public boolean isNullLastDateMeaCorrTs(){
		return lastDateMeaCorrTsNull;
	}

	public Timestamp getLastDateMeaCorrEndTs(){
		return lastDateMeaCorrEndTs;
	}
	public void setLastDateMeaCorrEndTs(Timestamp _lastDateMeaCorrEndTs){
		lastDateMeaCorrEndTs=_lastDateMeaCorrEndTs;
		lastDateMeaCorrEndTsModified=true;
		lastDateMeaCorrEndTsNull=(lastDateMeaCorrEndTs==null);
	}
	public void setNullLastDateMeaCorrEndTs(){
		lastDateMeaCorrEndTs=null;
		lastDateMeaCorrEndTsModified=true;
		lastDateMeaCorrEndTsNull=true;
	}

	public boolean isNullLastDateMeaCorrEndTs(){
		return lastDateMeaCorrEndTsNull;
	}

	public long getCalcOrder(){
		return calcOrder;
	}
	public void setCalcOrder(long _calcOrder){
		calcOrder=_calcOrder;
		calcOrderModified=true;
		calcOrderNull=false;
	}
	public void setNullCalcOrder(){
		calcOrder=0;
		calcOrderModified=true;
		calcOrderNull=true;
	}


	public static double sumCalcOrder(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"CALC_ORDER");
	}

	public boolean isNullCalcOrder(){
		return calcOrderNull;
	}

	public Date getCreateDate(){
		return createDate;
	}
	public void setCreateDate(Date _createDate){
		// Stores the result of SQLLanguageHelper.simpleDateWithoutTime rather than the argument,
		// and the null flag follows that stored result.
		createDate=SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified=true;
		createDateNull=(createDate==null);
	}

	/**
	 * Stores the argument as given, skipping the helper that setCreateDate applies.
	 */
	public void setCreateDateExtended(Date _createDate){
		createDate=_createDate;
		createDateModified=true;
		createDateNull=(createDate==null);
	}
	public void setNullCreateDate(){
		createDate=null;
		createDateModified=true;
		createDateNull=true;
	}

	public boolean isNullCreateDate(){
		return createDateNull;
	}

	public Date getUpdateDate(){
		return updateDate;
	}
	public void setUpdateDate(Date _updateDate){
		updateDate=SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}

	public void setUpdateDateExtended(Date _updateDate){
		updateDate=_updateDate;
		updateDateModified=true;
		updateDateNull=(updateDate==null);
	}
	public void setNullUpdateDate(){
		updateDate=null;
		updateDateModified=true;
		updateDateNull=true;
	}

	public boolean isNullUpdateDate(){
		return updateDateNull;
	}

	public String getUpdateProgram(){
		// Both a Java null and the literal text "null" come back as an empty string, while
		// isNullUpdateProgram still reports the stored flag.
		if (updateProgram==null){return "";}
		if (updateProgram.equals("null")){return "";}
		return updateProgram;
	}
	public void setUpdateProgram(String _updateProgram){
		updateProgram=_updateProgram;
		updateProgramModified=true;
		updateProgramNull=(updateProgram==null);
	}
	public void setNullUpdateProgram(){
		updateProgram=null;
		updateProgramModified=true;
		updateProgramNull=true;
	}

	public boolean isNullUpdateProgram(){
		return updateProgramNull;
	}

	public String getUpdateUser(){
		if (updateUser==null){return "";}
		if (updateUser.equals("null")){return "";}
		return updateUser;
	}
	public void setUpdateUser(String _updateUser){
		updateUser=_updateUser;
		updateUserModified=true;
		updateUserNull=(updateUser==null);
	}
	public void setNullUpdateUser(){
		updateUser=null;
		updateUserModified=true;
		updateUserNull=true;
	}

	public boolean isNullUpdateUser(){
		return updateUserNull;
	}

	public long getOptimistLock(){
		return optimistLock;
	}
	public void setOptimistLock(long _optimistLock){
		optimistLock=_optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}
	public void setNullOptimistLock(){
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}


	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock(){
		return optimistLockNull;
	}

	public boolean getBooDateCalc(){
		return booDateCalc;
	}
	public void setBooDateCalc(boolean _booDateCalc){
		booDateCalc=_booDateCalc;
		booDateCalcModified=true;
		booDateCalcNull=false;
	}
	public void setNullBooDateCalc(){
		booDateCalc=false;
		booDateCalcModified=true;
		booDateCalcNull=true;
	}


	/**
	 * Sums the stored 1/0 values, so three rows holding true and two holding false give 3.0.
	 */
	public static double sumBooDateCalc(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"BOO_DATE_CALC");
	}

	public boolean isNullBooDateCalc(){
		return booDateCalcNull;
	}

	public boolean getRecalcCv(){
		return recalcCv;
	}
	public void setRecalcCv(boolean _recalcCv){
		recalcCv=_recalcCv;
		recalcCvModified=true;
		recalcCvNull=false;
	}
	public void setNullRecalcCv(){
		recalcCv=false;
		recalcCvModified=true;
		recalcCvNull=true;
	}


	public static double sumRecalcCv(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"RECALC_CV");
	}

	public boolean isNullRecalcCv(){
		return recalcCvNull;
	}


	/**
	 * Copies through the public setters, so every column of the copy is marked modified whatever
	 * the source flags were; a following insert on the copy writes all columns. Dates go through
	 * setCreateDate and setUpdateDate (with the helper, not the Extended setters), and strings
	 * through the getters, so a stored "null" text becomes an empty, non-null string.
	 */
	public CenmamMeasuresRecalcDelay copy(){
		CenmamMeasuresRecalcDelay newObj=new CenmamMeasuresRecalcDelay();
		if (idRecalcDelayNull){newObj.setNullIdRecalcDelay();}else{newObj.setIdRecalcDelay(getIdRecalcDelay());}
		if (idMeasureNull){newObj.setNullIdMeasure();}else{newObj.setIdMeasure(getIdMeasure());}
		if (lastDateMeaCorrTsNull){newObj.setNullLastDateMeaCorrTs();}else{newObj.setLastDateMeaCorrTs(getLastDateMeaCorrTs());}
		if (lastDateMeaCorrEndTsNull){newObj.setNullLastDateMeaCorrEndTs();}else{newObj.setLastDateMeaCorrEndTs(getLastDateMeaCorrEndTs());}
		if (calcOrderNull){newObj.setNullCalcOrder();}else{newObj.setCalcOrder(getCalcOrder());}
		if (createDateNull){newObj.setNullCreateDate();}else{newObj.setCreateDate(getCreateDate());}
		if (updateDateNull){newObj.setNullUpdateDate();}else{newObj.setUpdateDate(getUpdateDate());}
		if (updateProgramNull){newObj.setNullUpdateProgram();}else{newObj.setUpdateProgram(getUpdateProgram());}
		if (updateUserNull){newObj.setNullUpdateUser();}else{newObj.setUpdateUser(getUpdateUser());}
		if (optimistLockNull){newObj.setNullOptimistLock();}else{newObj.setOptimistLock(getOptimistLock());}
		if (booDateCalcNull){newObj.setNullBooDateCalc();}else{newObj.setBooDateCalc(getBooDateCalc());}
		if (recalcCvNull){newObj.setNullRecalcCv();}else{newObj.setRecalcCv(getRecalcCv());}
		return newObj;
	}

	/**
	 * Called after a successful write or a load, so the object then counts as in step with its
	 * row.
	 */
	protected void resetModifiedFlags(){
		idRecalcDelayModified=false;
		idMeasureModified=false;
		lastDateMeaCorrTsModified=false;
		lastDateMeaCorrEndTsModified=false;
		calcOrderModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateProgramModified=false;
		updateUserModified=false;
		optimistLockModified=false;
		booDateCalcModified=false;
		recalcCvModified=false;

	}
	/**
	 * Used after delete so that every column, not only the ones changed, is written if the object
	 * is inserted again.
	 */
	protected void setModifiedFlags(){
		idRecalcDelayModified=true;
		idMeasureModified=true;
		lastDateMeaCorrTsModified=true;
		lastDateMeaCorrEndTsModified=true;
		calcOrderModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateProgramModified=true;
		updateUserModified=true;
		optimistLockModified=true;
		booDateCalcModified=true;
		recalcCvModified=true;

	}

	//SQL sentences
	public boolean insert(Connection _connection) throws SQLException{
		StringBuffer strColumns=new StringBuffer(199);
		StringBuffer strValues=new StringBuffer(36);
		// Separator trick: the first column gets a leading space and every later one a comma. With
		// only idMeasure and calcOrder modified, the columns become '
		// "ID_MEASURE","CALC_ORDER","OPTIMIST_LOCK"' and the values ' ?,?,?'.
		char cFirstTime=' ';
		if (idRecalcDelayModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_RECALC_DELAY");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';//a comma between values
		}
		if (idMeasureModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_MEASURE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';//a comma between values
		}
		if (lastDateMeaCorrTsModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LAST_DATE_MEA_CORR_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';//a comma between values
		}
		if (lastDateMeaCorrEndTsModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("LAST_DATE_MEA_CORR_END_TS");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';//a comma between values
		}
		if (calcOrderModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CALC_ORDER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';//a comma between values
		}
		if (createDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';//a comma between values
		}
		if (updateDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';//a comma between values
		}
		if (updateProgramModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';//a comma between values
		}
		if (updateUserModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';//a comma between values
		}
		if (booDateCalcModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("BOO_DATE_CALC");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';//a comma between values
		}
		if (recalcCvModified){
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("RECALC_CV");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';//a comma between values
		}
		//OL column
		strColumns.append(cFirstTime);
		// OPTIMIST_LOCK is always appended last, whatever its flags, so the statement has at least
		// one column even when nothing else was modified.
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';//a comma between values
		//*********************//

		StringBuffer strSentence=new StringBuffer(52+strColumns.length()+strValues.length());
		// Column names here are wrapped in double quotes, which makes them quoted identifiers in
		// the SQL.
		strSentence.append("INSERT INTO CENMAM_MEASURES_RECALC_DELAY(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps=null;
		// iIndex must walk the placeholders in the same order the columns were appended above; the
		// checks below repeat that order, and changing one list without the other binds values to
		// the wrong columns.
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(strSentence.toString());
			if (idRecalcDelayModified){
				if (idRecalcDelayNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,idRecalcDelay);
				}
				iIndex++;
			}
			if (idMeasureModified){
				if (idMeasureNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,idMeasure);
				}
				iIndex++;
			}
			if (lastDateMeaCorrTsModified){
				if (lastDateMeaCorrTsNull){
					ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
				}else{
					ps.setTimestamp(iIndex,lastDateMeaCorrTs);
				}
				iIndex++;
			}
			if (lastDateMeaCorrEndTsModified){
				if (lastDateMeaCorrEndTsNull){
					ps.setNull(iIndex,java.sql.Types.TIMESTAMP);
				}else{
					ps.setTimestamp(iIndex,lastDateMeaCorrEndTs);
				}
				iIndex++;
			}
			if (calcOrderModified){
				if (calcOrderNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex,calcOrder);
				}
				iIndex++;
			}
			if (createDateModified){
				if (createDateNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}else{
					// Date columns are bound as Timestamps built from the Date's milliseconds,
					// while their null case uses the DATE type.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if (updateDateModified){
				if (updateDateNull){
					ps.setNull(iIndex,java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if (updateProgramModified){
				if (updateProgramNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			if (updateUserModified){
				if (updateUserNull){
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				}else{
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			if (booDateCalcModified){
				if (booDateCalcNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					if (booDateCalc){
						ps.setInt(iIndex,1);
					}else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			if (recalcCvModified){
				if (recalcCvNull){
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				}else{
					if (recalcCv){
						ps.setInt(iIndex,1);
					}else{
						ps.setInt(iIndex,0);
					}
				}
				iIndex++;
			}
			//OL column
			ps.setLong(iIndex,1);
			// The in-memory lock is set to 1 before the statement runs, so it still reads 1 if
			// executeUpdate throws.
			setOptimistLock(1L);
			ps.executeUpdate();
		}finally{
			if (ps!=null){ps.close();}
		}

		// Flags are cleared only after executeUpdate returns; on an exception they stay raised, so
		// a retry sends the same columns.
		resetModifiedFlags();
		// The result is always true; failures surface only as SQLException.
		return true;
	}

	/**
	 * Writes all twelve columns through the fixed SQL_INSERT_ALL, using only the null flags and
	 * ignoring the modified flags.
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		PreparedStatement ps=null;
		int iIndex=1;
		try {
 			ps=_connection.prepareStatement(SQL_INSERT_ALL);
			if (idRecalcDelayNull){
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,idRecalcDelay);
			}
			iIndex++;
			if (idMeasureNull){
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,idMeasure);
			}
			iIndex++;
			if (lastDateMeaCorrTsNull){
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
			}else{
				// Binds a new Timestamp built from the stored one's milliseconds.
				ps.setTimestamp(iIndex, new java.sql.Timestamp(lastDateMeaCorrTs.getTime()));
			}
			iIndex++;
			if (lastDateMeaCorrEndTsNull){
				ps.setNull(iIndex, java.sql.Types.TIMESTAMP);
			}else{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(lastDateMeaCorrEndTs.getTime()));
			}
			iIndex++;
			if (calcOrderNull){
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex,calcOrder);
			}
			iIndex++;
			if (createDateNull){
				ps.setNull(iIndex, java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			}
			iIndex++;
			if (updateDateNull){
				ps.setNull(iIndex, java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			}
			iIndex++;
			if (updateProgramNull){
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex, updateProgram);
			}
			iIndex++;
			if (updateUserNull){
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex, updateUser);
			}
			iIndex++;
			if (booDateCalcNull){
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}else{
				ps.setInt(iIndex, booDateCalc?1:0);
			}
			iIndex++;
			if (recalcCvNull){
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}else{
				ps.setInt(iIndex, recalcCv?1:0);
			}
			iIndex++;
			// The new row always starts with lock value 1, matching what insert writes.
			ps.setLong(iIndex,1);
			setOptimistLock(1L);
			ps.executeUpdate();
		}finally{
			if (ps!=null){ps.close();}
		}

		resetModifiedFlags();
		return true;
	}
	/**
	 * Builds a SET list from the modified columns plus OPTIMIST_LOCK, and matches the row by key
	 * and by the lock value held in memory.
	 */
	public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		StringBuffer strSet=new StringBuffer(223);
		char cFirstTime=' ';
		// Only data columns raise this; when none is modified, no statement runs, the lock stays
		// unchanged and true is returned.
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1;
		if (idRecalcDelayModified){
			strSet.append(cFirstTime);
			strSet.append("ID_RECALC_DELAY");
			strSet.append("=?");
			cFirstTime=',';//a comma between values
			hasColumnToUpdate=true;
		}
		if (idMeasureModified){
			strSet.append(cFirstTime);
			strSet.append("ID_MEASURE");
			strSet.append("=?");
			cFirstTime=',';//a comma between values
			hasColumnToUpdate=true;
		}
		if (lastDateMeaCorrTsModified){
			strSet.append(cFirstTime);
			strSet.append("LAST_DATE_MEA_CORR_TS");
			strSet.append("=?");
			cFirstTime=',';//a comma between values
			hasColumnToUpdate=true;
		}
		if (lastDateMeaCorrEndTsModified){
			strSet.append(cFirstTime);
			strSet.append("LAST_DATE_MEA_CORR_END_TS");
			strSet.append("=?");
			cFirstTime=',';//a comma between values
			hasColumnToUpdate=true;
		}
		if (calcOrderModified){
			strSet.append(cFirstTime);
			strSet.append("CALC_ORDER");
			strSet.append("=?");
			cFirstTime=',';//a comma between values
			hasColumnToUpdate=true;
		}
		if (createDateModified){
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime=',';//a comma between values
			hasColumnToUpdate=true;
		}
		if (updateDateModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime=',';//a comma between values
			hasColumnToUpdate=true;
		}
		if (updateProgramModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime=',';//a comma between values
			hasColumnToUpdate=true;
		}
		if (updateUserModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime=',';//a comma between values
			hasColumnToUpdate=true;
		}
		if (booDateCalcModified){
			strSet.append(cFirstTime);
			strSet.append("BOO_DATE_CALC");
			strSet.append("=?");
			cFirstTime=',';//a comma between values
			hasColumnToUpdate=true;
		}
		if (recalcCvModified){
			strSet.append(cFirstTime);
			strSet.append("RECALC_CV");
			strSet.append("=?");
			cFirstTime=',';//a comma between values
			hasColumnToUpdate=true;
		}
		//OL column
		strSet.append(cFirstTime);
		// The lock is always in the SET list, so each successful update moves the stored version
		// on.
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		//*********************//
		if (hasColumnToUpdate){
			StringBuffer strSentence=new StringBuffer(84+strSet.length());
			strSentence.append("UPDATE CENMAM_MEASURES_RECALC_DELAY SET ");
			strSentence.append(strSet);
			// The WHERE key is the current in-memory idRecalcDelay, which is the same value bound
			// in SET when the key itself is modified.
			strSentence.append(" WHERE ID_RECALC_DELAY=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate=null;
			int iIndex=1;
			try { 
				psUpdate=_connection.prepareStatement(strSentence.toString());
				if (idRecalcDelayModified){
					if (idRecalcDelayNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,idRecalcDelay);
					}
					iIndex++;
				}
				if (idMeasureModified){
					if (idMeasureNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,idMeasure);
					}
					iIndex++;
				}
				if (lastDateMeaCorrTsModified){
					if (lastDateMeaCorrTsNull){
						psUpdate.setNull(iIndex,java.sql.Types.TIMESTAMP);
					}else{
						psUpdate.setTimestamp(iIndex,lastDateMeaCorrTs);
					}
					iIndex++;
				}
				if (lastDateMeaCorrEndTsModified){
					if (lastDateMeaCorrEndTsNull){
						psUpdate.setNull(iIndex,java.sql.Types.TIMESTAMP);
					}else{
						psUpdate.setTimestamp(iIndex,lastDateMeaCorrEndTs);
					}
					iIndex++;
				}
				if (calcOrderModified){
					if (calcOrderNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex,calcOrder);
					}
					iIndex++;
				}
				if (createDateModified){
					if (createDateNull){
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if (updateDateModified){
					if (updateDateNull){
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if (updateProgramModified){
					if (updateProgramNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}
				if (updateUserModified){
					if (updateUserNull){
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					}else{
						psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}
				if (booDateCalcModified){
					if (booDateCalcNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						if (booDateCalc){
							psUpdate.setInt(iIndex,1);
						}else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				if (recalcCvModified){
					if (recalcCvNull){
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					}else{
						if (recalcCv){
							psUpdate.setInt(iIndex,1);
						}else{
							psUpdate.setInt(iIndex,0);
						}
					}
					iIndex++;
				}
				//calculate the new optimist lock
				if (optimistLock<99){
					lNextOptimistLock=optimistLock+1L;
				}else{
					lNextOptimistLock=1L;
				}
				// The last three binds fill the new lock in SET, then the key and the old lock in
				// WHERE, in that placeholder order.
				psUpdate.setLong(iIndex,lNextOptimistLock);iIndex++;
				psUpdate.setLong(iIndex,idRecalcDelay);iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means the key is absent or the stored lock no longer equals the one
				// held here; the exception leaves the local lock and modified flags untouched.
				if (psUpdate.executeUpdate()==0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_MEASURES_RECALC_DELAY");
				}
			}finally{
				if (psUpdate!=null){psUpdate.close();}
			}
 			// The local lock takes the new value only after a successful write, so the next update
 			// on this object matches the stored row.
 			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 * Deletes by key and current lock; a mismatch on either leaves the row and throws
	 * GcgcCorruptedRegisterException.
	 */
	public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException{
		PreparedStatement ps=null;
		int iIndex=1;
		try {
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idRecalcDelay);iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate()==0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAM_MEASURES_RECALC_DELAY");
			}
		}finally{
			if (ps!=null){ps.close();}
		}

		// The lock keeps its old value here; a later insert replaces it with 1.
		setModifiedFlags();
		return true;
	}

	//*******read*****//
	public static CenmamMeasuresRecalcDelay read(Connection _connection,long _idRecalcDelay) throws SQLException{
		CenmamMeasuresRecalcDelay refCenmamMeasuresRecalcDelay=new CenmamMeasuresRecalcDelay();
		PreparedStatement ps=null;
		int iIndex=1;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idRecalcDelay);
		iIndex++;
		ResultSet rs=ps.executeQuery();
		// Only the first returned row is loaded.
		if (rs.next()){
			refCenmamMeasuresRecalcDelay.loadResultSet(rs);
		}else{
			refCenmamMeasuresRecalcDelay=null;
		}
		// Under JDBC, closing the statement also closes the result set it produced.
		ps.close();

		return refCenmamMeasuresRecalcDelay;
	}
	//***************************//

	//* resultset load *//
	public void loadResultSet(ResultSet _rs) throws SQLException{
		// wasNull reports on the column read most recently, so each getter must be followed
		// directly by its wasNull call, in this pairing.
		idRecalcDelay=_rs.getLong("ID_RECALC_DELAY");
		idRecalcDelayNull=_rs.wasNull();
		idMeasure=_rs.getLong("ID_MEASURE");
		idMeasureNull=_rs.wasNull();
		// The timestamp is fetched twice; the null flag comes from the second fetch, which is the
		// last read before wasNull.
		if(_rs.getTimestamp("LAST_DATE_MEA_CORR_TS")!=null){
			lastDateMeaCorrTs=(java.sql.Timestamp)_rs.getTimestamp("LAST_DATE_MEA_CORR_TS");
		}else{
			lastDateMeaCorrTs=null;
		}
		lastDateMeaCorrTsNull=_rs.wasNull();
		if(_rs.getTimestamp("LAST_DATE_MEA_CORR_END_TS")!=null){
			lastDateMeaCorrEndTs=(java.sql.Timestamp)_rs.getTimestamp("LAST_DATE_MEA_CORR_END_TS");
		}else{
			lastDateMeaCorrEndTs=null;
		}
		lastDateMeaCorrEndTsNull=_rs.wasNull();
		calcOrder=_rs.getLong("CALC_ORDER");
		calcOrderNull=_rs.wasNull();
		// Rebuilds the date as a new java.sql.Date from the driver value's milliseconds.
		if(_rs.getDate("CREATE_DATE")!=null){
			createDate=new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		}else{
			createDate=null;
		}
		createDateNull=_rs.wasNull();
		if(_rs.getDate("UPDATE_DATE")!=null){
			updateDate=new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		}else{
			updateDate=null;
		}
		updateDateNull=_rs.wasNull();
		updateProgram=_rs.getString("UPDATE_PROGRAM");
		updateProgramNull=_rs.wasNull();
		updateUser=_rs.getString("UPDATE_USER");
		updateUserNull=_rs.wasNull();
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull=_rs.wasNull();
		// Reads the 1/0 stored by insert and update back as true or false; SQL NULL gives false
		// with the null flag raised.
		booDateCalc=_rs.getBoolean("BOO_DATE_CALC");
		booDateCalcNull=_rs.wasNull();
		recalcCv=_rs.getBoolean("RECALC_CV");
		recalcCvNull=_rs.wasNull();
		// A freshly loaded object has no modified columns, so an update called before any setter
		// runs no SQL.
		resetModifiedFlags();
	}
	//* end resultset load *//
	
	public static Vector search (Connection _connection,String _where,String _sort) throws SQLException{
		// _where and _sort are raw SQL text appended as given; a null or blank value leaves out
		// that clause.
		String query="SELECT * FROM CENMAM_MEASURES_RECALC_DELAY ";
		if (_where!=null && _where.trim().length()>0){query+="WHERE "+_where+" ";}
		if (_sort!=null && _sort.trim().length()>0){query+=" ORDER BY "+_sort+" ";}
	
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
	
		// The whole result is loaded into memory, one object per row, in the order the database
		// returns them.
		Vector myCenmamMeasuresRecalcDelayes=new Vector();
		while (ls_rs.next()){
			CenmamMeasuresRecalcDelay myCenmamMeasuresRecalcDelay=new CenmamMeasuresRecalcDelay();
			myCenmamMeasuresRecalcDelay.loadResultSet(ls_rs);
			myCenmamMeasuresRecalcDelayes.addElement(myCenmamMeasuresRecalcDelay);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmamMeasuresRecalcDelayes;
	}
	
	/**
	 * Unlike search, the statement and result set stay open; the caller has to call close on the
	 * returned iterator to release them.
	 */
	public static ISQLIterator searchIterator (Connection _connection,String _where,String _sort) throws SQLException{
		String query="SELECT * FROM CENMAM_MEASURES_RECALC_DELAY ";
		if (_where!=null && _where.trim().length()>0){query+="WHERE "+_where+" ";}
		if (_sort!=null && _sort.trim().length()>0){query+=" ORDER BY "+_sort+" ";}
	
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
	
		ISQLIterator itCenmamMeasuresRecalcDelayes=new SQLIterator(ls_rs);
		return itCenmamMeasuresRecalcDelayes;
	}
	
	/**
	 * COUNT(*) always yields one row, so next is called without checking its result.
	 */
	public static long countByCriteria (Connection _connection,String _where) throws SQLException{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAM_MEASURES_RECALC_DELAY ";
		if (_where!=null && _where.trim().length()>0){query+="WHERE "+_where+" ";}
	
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/**
	 * Used by the sumX helpers with a fixed column name. SUM over no matching rows gives SQL NULL,
	 * which getDouble returns as 0.0.
	 */
	private static double sumByCriteria (Connection _connection,String _where,String _columnName) throws SQLException{
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAM_MEASURES_RECALC_DELAY ";
		if (_where!=null && _where.trim().length()>0){query+="WHERE "+_where+" ";}
	
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory=ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	/**
	 * Both _function and _columnName are concatenated into the SQL; the result is null when the
	 * query returns no row.
	 */
	private static Object functionByCriteria (Connection _connection,String _where,String _columnName,String _function) throws SQLException{
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAM_MEASURES_RECALC_DELAY ";
		if (_where!=null && _where.trim().length()>0){query+="WHERE "+_where+" ";}
	
		Statement myStatement=_connection.createStatement();
		ResultSet ls_rs=myStatement.executeQuery(query);
		Object obj_result=null;
		if (ls_rs.next()){
			obj_result=ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal){
				// Numeric results come back as Double; Timestamps are turned into java.sql.Date
				// built from the same milliseconds, and any other type is returned as the driver
				// gives it.
				obj_result=new Double(((BigDecimal) obj_result).doubleValue());
			}else if(obj_result instanceof java.sql.Timestamp){
				obj_result=new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	/**
	 * _columnName can be any column or expression text; the result type follows the conversions in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria (Connection _connection,String _where,String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}
	
	public static Object minByCriteria (Connection _connection,String _where,String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}
	
	//For Oracle database
	public void newId(Connection _connection) throws SQLException{
		ResultSet rs=null;
		Statement st=null;
		try {
			st=_connection.createStatement();
			rs=st.executeQuery(new StringBuffer().append("SELECT ").append("CENMAM_SEQ_MEA_RECALC_DELAY").append(".NEXTVAL FROM DUAL").toString());
			if (rs.next()){setIdRecalcDelay(rs.getLong(1));}
			rs.close();
		}finally{
			if (st!=null){st.close();}
		}
	}
	
	/**
	 * Borrows a connection from the shared Pool and always returns it in the finally block, even
	 * when the sequence query fails.
	 */
	public void newId() throws SQLException{
		Pool refPool=Pool.getInstance();
		Connection conn=null;
		try {
			conn=refPool.getConnection();
			newId(conn);
		}finally{
			if (conn!=null){refPool.freeConnection(conn);}
		}
	}

	/**
	 * Reads one row ahead: ne records whether the cursor is currently on a row not yet handed out.
	 */
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException{
			rs=_rs;
			// Moving to the first row at construction lets hasNext answer without touching the
			// cursor.
			ne=rs.next();
		}

		public boolean hasNext() throws SQLException{
			return ne;
		}
	
		/**
		 * Loads the current row before advancing; swapping the two steps would skip the first row
		 * and read past the last.
		 */
		public Object next() throws SQLException{
			if (hasNext()){
				CenmamMeasuresRecalcDelay myCenmamMeasuresRecalcDelay=new CenmamMeasuresRecalcDelay();
				myCenmamMeasuresRecalcDelay.loadResultSet(rs);
				ne=rs.next();
				return myCenmamMeasuresRecalcDelay;
			}else{
				// Calling next after the last row throws NoSuchElementException rather than
				// returning null.
				throw new NoSuchElementException();
			}
		}
	
		/**
		 * Closes the statement that produced the result set, then the result set, releasing what
		 * searchIterator left open.
		 */
		public void close() throws SQLException{
			rs.getStatement().close();
			rs.close();
		}
	}
}
