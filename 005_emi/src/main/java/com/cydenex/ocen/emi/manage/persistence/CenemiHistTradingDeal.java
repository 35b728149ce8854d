/*
 * Maps one row of table CENEMI_HIST_TRADING_DEAL to an object that keeps, for each column, a
 * value, a null flag and a modified flag. Setters raise the modified flag. insert and update then
 * build their SQL from only the flagged columns, while read, search and the iterator fill objects
 * from rows and clear the flags. OPTIMIST_LOCK works as a version counter: inserts set it to 1,
 * update advances it from 1 to 99 and back to 1, and both update and delete match on it. Static
 * helpers run COUNT, SUM, MAX and MIN with caller-supplied condition text, and newId draws the key
 * from a database sequence.
 */
package com.cydenex.ocen.emi.manage.persistence;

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
 * This object is the representation of the elements described in the table CENEMI_HIST_TRADING_DEAL.
 */
public class CenemiHistTradingDeal {
	/**
	 * Fixed eight-column order; insertAll binds its parameters in exactly this order, so both must
	 * change together.
	 */
	private final static String SQL_INSERT_ALL= "INSERT INTO CENEMI_HIST_TRADING_DEAL(ID_HIST_TRADING_DEAL,ID_DEAL,STR_DEAL,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OPTIMIST_LOCK) "
			+ "VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Matching on both key and lock value means a row whose lock has moved on since this object
	 * was loaded is not deleted, and delete then throws.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENEMI_HIST_TRADING_DEAL WHERE ID_HIST_TRADING_DEAL=? AND OPTIMIST_LOCK=?";
	private final static String SQL_READ = "SELECT * FROM CENEMI_HIST_TRADING_DEAL WHERE ID_HIST_TRADING_DEAL=?";

	/**
	 * Each column has three fields: the value, a null flag that starts true so a fresh object
	 * reads as all-null, and a modified flag that starts false and decides whether insert and
	 * update include the column.
	 */
	private long idHistTradingDeal;
	private boolean idHistTradingDealNull=true;
	private boolean idHistTradingDealModified=false;
	private long idDeal;
	private boolean idDealNull=true;
	private boolean idDealModified=false;
	private String strDeal;
	private boolean strDealNull=true;
	private boolean strDealModified=false;
	private Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;
	private Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;
	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;
	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;
	/**
	 * Version counter written to OPTIMIST_LOCK; insert and insertAll force it to 1 and update
	 * advances it.
	 */
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	
	public long getIdHistTradingDeal() {
		return idHistTradingDeal;
	}

	public void setIdHistTradingDeal(long _idHistTradingDeal) {
		this.idHistTradingDeal = _idHistTradingDeal;
		this.idHistTradingDealModified = true;
		this.idHistTradingDealNull=false;
	}

	/**
	 * The value becomes 0 while the null flag is raised, so getIdHistTradingDeal cannot tell a
	 * NULL from a real zero; callers must ask isNullIdHistTradingDeal.
	 */
	public void setNullIdHistTradingDeal(){
		this.idHistTradingDeal = 0;
		this.idHistTradingDealModified = true;
		this.idHistTradingDealNull=true;
	}

	/**
	 * Returns the column's SUM as a double over rows matching _where, which is appended verbatim
	 * after WHERE; a blank or null _where sums the whole table.
	 */
	public static double sumIdHistTradingDeal(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_HIST_TRADING_DEAL");
	}

	public boolean isNullIdHistTradingDeal(){
		return this.idHistTradingDealNull;
	}

	public long getIdDeal() {
		return idDeal;
	}

	public void setIdDeal(long _idDeal) {
		this.idDeal = _idDeal;
		this.idDealModified = true;
		this.idDealNull=false;
	}

	public void setNullIdDeal(){
		this.idDeal = 0;
		this.idDealModified = true;
		this.idDealNull=true;
	}

	public static double sumIdDeal(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"ID_DEAL");
	}

	public boolean isNullIdDeal(){
		return this.idDealNull;
	}

	/**
	 * Both a Java null and the literal text "null" come back as an empty string, so isNullStrDeal
	 * is the only way to tell a real NULL.
	 */
	public String getStrDeal() {
		if(strDeal==null) return "";
		if(strDeal.equals("null")) return "";
		return strDeal;
	}

	/**
	 * The null flag follows the argument, so passing null has the same effect as setNullStrDeal.
	 */
	public void setStrDeal(String _strDeal) {
		this.strDeal = _strDeal;
		this.strDealModified = true;
		this.strDealNull=(strDeal==null) ? true:false;
	}

	public void setNullStrDeal(){
		this.strDeal = null;
		this.strDealModified = true;
		this.strDealNull=true;
	}

	public boolean isNullStrDeal(){
		return this.strDealNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull=(createDate==null) ? true:false;
	}

	/**
	 * Same body as setCreateDate; both assign the given reference, mark the column modified and
	 * derive the null flag from it.
	 */
	public void setCreateDateExtended(Date _createDate) {
		this.createDate = _createDate;
		this.createDateModified = true;
		this.createDateNull=(createDate==null) ? true:false;
	}

	public void setNullCreateDate(){
		this.createDate = null;
		this.createDateModified = true;
		this.createDateNull=true;
	}

	public boolean isNullCreateDate(){
		return this.createDateNull;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull=(updateDate==null) ? true:false;
	}

	public void setUpdateDateExtended(Date _updateDate) {
		this.updateDate = _updateDate;
		this.updateDateModified = true;
		this.updateDateNull=(updateDate==null) ? true:false;
	}

	public void setNullUpdateDate(){
		this.updateDate = null;
		this.updateDateModified = true;
		this.updateDateNull=true;
	}

	public boolean isNullUpdateDate(){
		return this.updateDateNull;
	}

	public String getUpdateProgram() {
		if(updateProgram==null) return "";
		if(updateProgram.equals("null")) return "";
		return updateProgram;
	}

	public void setUpdateProgram(String _updateProgram) {
		this.updateProgram = _updateProgram;
		this.updateProgramModified = true;
		this.updateProgramNull=(updateProgram==null) ? true:false;
	}

	public void setNullUpdateProgram(){
		this.updateProgram = null;
		this.updateProgramModified = true;
		this.updateProgramNull=true;
	}

	public boolean isNullUpdateProgram(){
		return this.updateProgramNull;
	}

	public String getUpdateUser() {
		if(updateUser==null) return "";
		if(updateUser.equals("null")) return "";
		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		this.updateUser = _updateUser;
		this.updateUserModified = true;
		this.updateUserNull=(updateUser==null) ? true:false;
	}

	public void setNullUpdateUser(){
		this.updateUser = null;
		this.updateUserModified = true;
		this.updateUserNull=true;
	}

	public boolean isNullUpdateUser(){
		return this.updateUserNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull=false;
	}

	public void setNullOptimistLock(){
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull=true;
	}

	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException{
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock(){
		return this.optimistLockNull;
	}

	/**
	 * Each branch calls a setter, so every column of the copy is marked modified and inserting the
	 * copy writes all eight columns. Dates are passed by reference, so both objects share the same
	 * Date instances. Strings go through the getters, so stored text "null" becomes an empty
	 * string in the copy.
	 */
	public CenemiHistTradingDeal copy(){
		CenemiHistTradingDeal newObj= new CenemiHistTradingDeal();
		if(this.idHistTradingDealNull)
			newObj.setNullIdHistTradingDeal();
		else
			newObj.setIdHistTradingDeal(this.getIdHistTradingDeal());
		if(this.idDealNull)
			newObj.setNullIdDeal();
		else
			newObj.setIdDeal(this.getIdDeal());
		if(this.strDealNull)
			newObj.setNullStrDeal();
		else
			newObj.setStrDeal(this.getStrDeal());
		if(this.createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(this.getCreateDate());
		if(this.updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(this.getUpdateDate());
		if(this.updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(this.getUpdateProgram());
		if(this.updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(this.getUpdateUser());
		if(this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		return newObj;
	}

	/**
	 * Called after a successful insert, update or load, so a later update writes only columns
	 * changed afterwards.
	 */
	protected void resetModifiedFlags(){
		idHistTradingDealModified=false;
		idDealModified=false;
		strDealModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateProgramModified=false;
		updateUserModified=false;
		optimistLockModified=false;
	}

	/**
	 * Called after delete, so inserting the same object again writes every column.
	 */
	protected void setModifiedFlags(){
		idHistTradingDealModified=true;
		idDealModified=true;
		strDealModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateProgramModified=true;
		updateUserModified=true;
		optimistLockModified=true;
	}

	/**
	 * The INSERT column list is built from modified flags. For example, with only the id and deal
	 * id set, the columns are ID_HIST_TRADING_DEAL, ID_DEAL, CREATE_DATE, UPDATE_DATE and
	 * OPTIMIST_LOCK, with five placeholders.
	 */
	public boolean insert(Connection _connection) throws SQLException{
		StringBuffer strColumns= new StringBuffer(119);
		StringBuffer strValues= new StringBuffer(24);
		char cFirstTime=' ';

		// Unset dates default to the current time, and the setter marks them modified so they join
		// the column list. A date explicitly set to null counts as modified, so NULL is written
		// instead.
		if (!createDateModified)
			setCreateDate(new Date(System.currentTimeMillis()));
		if (!updateDateModified)
			setUpdateDate(new Date(System.currentTimeMillis()));
		// cFirstTime starts as a space and becomes a comma after the first column, so neither list
		// gets a leading comma; column names are double-quoted.
		if(idHistTradingDealModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_HIST_TRADING_DEAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(idDealModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_DEAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(strDealModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("STR_DEAL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(createDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(updateDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(updateProgramModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
		if(updateUserModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime=',';
		}
	
		// OPTIMIST_LOCK is appended whatever its flag, and its value is always bound as 1 below.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime=',';

		// The lengths only size the buffer; the statement grows as needed.
		StringBuffer strSentence= new StringBuffer(48+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENEMI_HIST_TRADING_DEAL(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps=null;
		// Parameters must be bound in the same order and under the same flags as the columns were
		// appended above, or values land in the wrong columns.
		int iIndex=1;
		try{
			ps=_connection.prepareStatement(strSentence.toString());
			if(idHistTradingDealModified){
				if(idHistTradingDealNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idHistTradingDeal);
				iIndex++;
			}
			if(idDealModified){
				if(idDealNull)
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, idDeal);
				iIndex++;
			}
			if(strDealModified){
				if(strDealNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, strDeal);
				iIndex++;
			}
			// Dates are bound as Timestamp built from the Date's milliseconds, so any time of day
			// carried by the Date is sent; a NULL is typed as DATE.
			if(createDateModified){
				if(createDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if(updateDateModified){
				if(updateDateNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if(updateProgramModified){
				if(updateProgramNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if(updateUserModified){
				if(updateUserNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			// The last placeholder is always OPTIMIST_LOCK, so the fresh row's version starts at
			// 1, mirrored in the object before executing.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally{
			if(ps!=null) ps.close();
		}
		// Reached only when executeUpdate did not throw; on failure the modified flags stay set,
		// so a retry writes the same columns.
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all eight columns regardless of modified flags, sending NULL wherever a null flag is
	 * set. Unlike insert, it does not default the dates, and OPTIMIST_LOCK is still forced to 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			//ID_HIST_TRADING_DEAL
			if (idHistTradingDealNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idHistTradingDeal);
			iIndex++;
			//ID_DEAL
			if (idDealNull)
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, idDeal);
			iIndex++;
			//STR_DEAL
			if (strDealNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, strDeal);
			iIndex++;
			//CREATE_DATE
			if (createDateNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			//UPDATE_DATE
			if (updateDateNull)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			//UPDATE_PROGRAM
			if (updateProgramNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			//UPDATE_USER
			if (updateUserNull)
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			//OPTIMIST_LOCK
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}finally{
			if (ps!=null){
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Builds a SET list from the modified columns plus OPTIMIST_LOCK, and matches the row on key
	 * and current lock. If no column other than the lock is modified, nothing is executed, it
	 * returns true and the object is left as it was.
	 */
	public boolean update(Connection _connection)throws SQLException, GcgcCorruptedRegisterException{
		StringBuffer strSet = new StringBuffer(135);
		char cFirstTime=' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		// The SET value and the WHERE key both come from idHistTradingDeal, so the row matched is
		// the one whose key equals the field's current value.
		if(idHistTradingDealModified){
			strSet.append(cFirstTime);
			strSet.append("ID_HIST_TRADING_DEAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(idDealModified){
			strSet.append(cFirstTime);
			strSet.append("ID_DEAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(strDealModified){
			strSet.append(cFirstTime);
			strSet.append("STR_DEAL");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(createDateModified){
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(updateDateModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(updateProgramModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
		if(updateUserModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime=',';
			hasColumnToUpdate = true;
		}
	
		// OPTIMIST_LOCK is always in the SET list, so every executed update bumps the version.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate){
			StringBuffer strSentence = new StringBuffer(85+strSet.length());
			strSentence.append("UPDATE CENEMI_HIST_TRADING_DEAL SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_HIST_TRADING_DEAL=? AND OPTIMIST_LOCK=?");
		
			PreparedStatement psUpdate=null;
			int iIndex = 1;
			try{
				psUpdate=_connection.prepareStatement(strSentence.toString());
				if(idHistTradingDealModified){
					if(idHistTradingDealNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idHistTradingDeal);
					iIndex++;
				}
				if(idDealModified){
					if(idDealNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idDeal);
					iIndex++;
				}
				if(strDealModified){
					if(strDealNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, strDeal);
					iIndex++;
				}
				if(createDateModified){
					if(createDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if(updateDateModified){
					if(updateDateNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if(updateProgramModified){
					if(updateProgramNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if(updateUserModified){
					if(updateUserNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				
				// The lock cycles 1..99. For example, 5 becomes 6, 98 becomes 99, and 99 or
				// anything larger wraps to 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock +1;
				else
					lNextOptimistLock = 1;

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE parameters follow all SET parameters: first the key, then the lock
				// value the object currently holds.
				psUpdate.setLong(iIndex, idHistTradingDeal);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means the key is absent or another writer changed the lock since this
				// object was read. The exception leaves the object's lock and flags untouched, so
				// the caller can reload and retry.
				if(psUpdate.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_HIST_TRADING_DEAL");
			}finally{
				if (psUpdate!=null)
					psUpdate.close();
			}
			// The object takes the new lock only after the row accepted it, keeping both in step
			// for the next update or delete.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Uses only the key and lock fields, whatever their null flags; zero rows deleted raises
	 * GcgcCorruptedRegisterException, and afterwards all columns are flagged modified.
	 */
	public boolean delete(Connection _connection)throws SQLException,GcgcCorruptedRegisterException{
		PreparedStatement ps=null;
		int iIndex = 1;
		try{
			ps=_connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idHistTradingDeal);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if(ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENEMI_HIST_TRADING_DEAL");
		}finally{
			if (ps!=null) ps.close();
		}
		this.setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key, otherwise a loaded object with clear modified flags;
	 * closing the statement also closes its ResultSet.
	 */
	public static CenemiHistTradingDeal read(Connection _connection,long _idHistTradingDeal) throws SQLException{
		CenemiHistTradingDeal refCenemiHistTradingDeal=new CenemiHistTradingDeal();
		PreparedStatement ps=null;
		int iIndex = 1;
		ps=_connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idHistTradingDeal);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenemiHistTradingDeal.loadResultSet(rs);
		else
			refCenemiHistTradingDeal=null;
		ps.close();
		return refCenemiHistTradingDeal;
	}

	/**
	 * Reads columns by name and calls wasNull right after each getter, since wasNull refers only
	 * to the most recent read.
	 */
	public void loadResultSet(ResultSet _rs)throws SQLException{
		idHistTradingDeal = _rs.getLong("ID_HIST_TRADING_DEAL");
		idHistTradingDealNull = _rs.wasNull();
		idDeal = _rs.getLong("ID_DEAL");
		idDealNull = _rs.wasNull();
		strDeal = _rs.getString("STR_DEAL");
		strDealNull = _rs.wasNull();
		
		// getDate is called twice, and createDateNull then reflects whichever call ran last, which
		// is NULL-consistent either way.
		if(_rs.getDate("CREATE_DATE")!=null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		
		createDateNull = _rs.wasNull();
		
		if(_rs.getDate("UPDATE_DATE")!= null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		// A freshly loaded object counts as unchanged, so an immediate update executes nothing.
		this.resetModifiedFlags();
	}

	/**
	 * _where and _sort are appended verbatim after WHERE and ORDER BY; null or blank values leave
	 * that clause out. Every matching row is loaded into the Vector before the statement is
	 * closed.
	 */
	public static Vector <CenemiHistTradingDeal>search(Connection _connection,String _where,String _sort) throws SQLException{
		String query="SELECT * FROM CENEMI_HIST_TRADING_DEAL ";
		// Condition
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		// Order by
		if (_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		// launch the query
		Statement myStatement= _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector <CenemiHistTradingDeal>myCenemiHistTradingDeales=new Vector<CenemiHistTradingDeal>();
		while (ls_rs.next()){
			CenemiHistTradingDeal myCenemiHistTradingDeal=new CenemiHistTradingDeal();
			myCenemiHistTradingDeal.loadResultSet(ls_rs);
			myCenemiHistTradingDeales.addElement(myCenemiHistTradingDeal);
		}
		ls_rs.close();
		myStatement.close();
		return myCenemiHistTradingDeales;
	}

	/**
	 * Unlike search, the statement stays open and the returned iterator owns it; the caller must
	 * call close on the iterator to release the statement and ResultSet.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException{
		String query="SELECT * FROM CENEMI_HIST_TRADING_DEAL ";
		// Condition
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		// Order by
		if (_sort!=null && _sort.trim().length()>0)
			query+=" ORDER BY "+_sort+" ";
		// launch the query
		Statement myStatement= _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenemiHistTradingDeales = new SQLIterator(ls_rs);
		return itCenemiHistTradingDeales;
	}

	/**
	 * COUNT(*) always yields one row, so reading the first row without checking next is sound; a
	 * blank _where counts the whole table.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException{
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENEMI_HIST_TRADING_DEAL ";
		// Condition
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		// launch the query
		Statement myStatement= _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no matching rows gives SQL NULL, which getDouble turns into 0.0, so an empty match
	 * returns 0.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENEMI_HIST_TRADING_DEAL ";
		// Condition
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		// launch the query
		Statement myStatement= _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * _function and _columnName are pasted into the SELECT as given. A BigDecimal result becomes a
	 * Double and a Timestamp becomes a java.sql.Date with the same milliseconds; other types pass
	 * through, and the result is null for a SQL NULL or no row.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException{
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENEMI_HIST_TRADING_DEAL ";
		// Condition
		if (_where!=null && _where.trim().length()>0)
			query+="WHERE "+_where+" ";
		// launch the query
		Statement myStatement= _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result=null;
		if (ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result=new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result=new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the column's maximum over matching rows, with the same type conversions as
	 * functionByCriteria, or null when nothing matches.
	 */
	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException{
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	// Takes the next value of the table's sequence as the new id
	public void newId(Connection _connection) throws SQLException{
		// If the sequence query returns no row, the id is left unchanged; if it returns one,
		// setIdHistTradingDeal marks the key modified so insert includes it.
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs=st.executeQuery("SELECT CENEMI_SEQ_HIST_TRADING_DEAL.NEXTVAL FROM DUAL");
			if (rs.next())
				this.setIdHistTradingDeal(rs.getLong(1));
			rs.close();
		} finally {
			if (st!= null)
				st.close();
		}
	}

	/**
	 * Borrows a connection from the shared Pool for the sequence query and hands it back in
	 * finally, even when the query throws.
	 */
	public void newId()throws SQLException{
		Pool refPool = Pool.getInstance();
		Connection conn = null;		
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		}finally {
			if (conn!= null)
				refPool.freeConnection(conn);
		}
	}

	/**
	 * ne records whether the cursor sits on an unread row. The constructor advances once, so
	 * hasNext answers without moving the cursor and next loads the current row before advancing.
	 */
	static protected class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException{
			rs = _rs;
			ne=rs.next();
		}

		/* (non-Javadoc)
		 * @see isf.persistence.ISQLIterator#hasNext()
		 */
		public boolean hasNext() throws SQLException{
			return ne;
		}

		/* (non-Javadoc)
		 * @see isf.persistence.ISQLIterator#next()
		 */
		public Object next() throws SQLException{
			if (hasNext()){
				CenemiHistTradingDeal myCenemiHistTradingDeal=new CenemiHistTradingDeal();
				myCenemiHistTradingDeal.loadResultSet(rs);
				// Advancing after loading keeps ne true only while another row remains.
				ne=rs.next();
				return myCenemiHistTradingDeal;
			}else{
				// Calling next after the last row throws instead of returning null.
				throw new NoSuchElementException();
			}
		}

		/* (non-Javadoc)
		 * @see isf.persistence.ISQLIterator#close()
		 */
		public void close() throws SQLException{
			// Closes the statement that produced the ResultSet, then the ResultSet, releasing what
			// searchIterator left open.
			rs.getStatement().close();
			rs.close();
		}
	}
	
}
