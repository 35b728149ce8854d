/*
 * Maps one row of table CENMAN_EM_HERRAMIENTAS to an object and runs its insert, update, delete
 * and query statements over JDBC. Each column field has three members: the value, a null flag and
 * a modified flag. Setters mark a field modified, and insert and update put only modified columns
 * into their SQL. loadResultSet and successful writes clear the modified flags. OPTIMIST_LOCK is a
 * version number handled by the write methods: insert stores 1, update stores the next value in a
 * cycle, and update and delete both require the stored value to match. Static helpers build
 * SELECT, COUNT, SUM, MAX and MIN queries from caller-supplied WHERE and ORDER BY text, and newId
 * takes the key from a database sequence.
 */
package com.cydenex.ocen.man.common.persistence;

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
 * A new instance has every null flag true and every modified flag false. Calling insert on it
 * without setting anything writes only OPTIMIST_LOCK.
 */
public class CenmanEmHerramientas {
	/**
	 * The column order here is the binding order in insertAll, with OPTIMIST_LOCK bound last.
	 * Changing one without the other would put values in the wrong columns.
	 */
	private static final String SQL_INSERT_ALL=
		"INSERT INTO CENMAN_EM_HERRAMIENTAS(ID_HERRAMIENTA,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,DES_HERRAMIENTA,ID_SECUENCIAL_ELEMENTOS,UNIDADES,COD_HERRAMIENTA,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * A row is deleted only when both the key and the lock value the object holds still match the
	 * stored row.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENMAN_EM_HERRAMIENTAS WHERE ID_HERRAMIENTA=? AND OPTIMIST_LOCK=?";
	/**
	 * read loads only the first row this query returns.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENMAN_EM_HERRAMIENTAS WHERE ID_HERRAMIENTA=?";

	/**
	 * For long columns the value stays 0 while the null flag is true, so check isNullX rather than
	 * testing for 0.
	 */
	private long idHerramienta;
	private boolean idHerramientaNull=true;
	private boolean idHerramientaModified=false;
	private Date createDate;
	private boolean createDateNull=true;
	private boolean createDateModified=false;
	private Date updateDate;
	private boolean updateDateNull=true;
	private boolean updateDateModified=false;
	private String updateProgram;
	private boolean updateProgramNull=true;
	private boolean updateProgramModified=false;
	private long optimistLock;
	private boolean optimistLockNull=true;
	private boolean optimistLockModified=false;
	private String desHerramienta;
	private boolean desHerramientaNull=true;
	private boolean desHerramientaModified=false;
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull=true;
	private boolean idSecuencialElementosModified=false;
	private long unidades;
	private boolean unidadesNull=true;
	private boolean unidadesModified=false;
	private String codHerramienta;
	private boolean codHerramientaNull=true;
	private boolean codHerramientaModified=false;
	private String updateUser;
	private boolean updateUserNull=true;
	private boolean updateUserModified=false;

	public long getIdHerramienta() {
		return idHerramienta;
	}

	/**
	 * The value 0 given here is a real value (null flag false), unlike setNullIdHerramienta, which
	 * makes insert and update bind SQL NULL.
	 */
	public void setIdHerramienta(long _idHerramienta) {
		idHerramienta = _idHerramienta;
		idHerramientaModified=true;
		idHerramientaNull=false;
	}

	public void setNullIdHerramienta() {
		idHerramienta=0;
		idHerramientaModified=true;
		idHerramientaNull=true;
	}

	/**
	 * Delegates to sumByCriteria with the column name. _where is placed after WHERE exactly as
	 * given.
	 */
	public static double sumIdHerramienta(
				Connection _connection,
				String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"ID_HERRAMIENTA");
	}


	public boolean isNullIdHerramienta() {
		return idHerramientaNull;
	}

	public Date getCreateDate() {
		return createDate;
	}

	/**
	 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime, not the argument itself. The
	 * null flag follows the stored result, so a null argument makes the field null.
	 */
	public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified=true;
		createDateNull = createDate==null;
	}
	/**
	 * Stores the argument unchanged, without passing it through the helper used by setCreateDate.
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified=true;
		createDateNull = createDate==null;
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified=true;
		createDateNull = true;
	}

	public boolean isNullCreateDate() {
		return createDateNull;
	}

	public Date getUpdateDate() {
		return updateDate;
	}

	/**
	 * Same rule as setCreateDate. setUpdateDateExtended is the variant that keeps the argument as
	 * given.
	 */
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified=true;
		updateDateNull = updateDate==null;
	}
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified=true;
		updateDateNull = updateDate==null;
	}

	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified=true;
		updateDateNull = true;
	}

	public boolean isNullUpdateDate() {
		return updateDateNull;
	}

	/**
	 * Returns "" both for a real null and for the literal text "null", so this getter cannot tell
	 * them apart. isNullUpdateProgram reports the actual null state.
	 */
	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		}
		if (updateProgram.equals("null")) {
			return "";
		}
		return updateProgram;
	}

	/**
	 * Passing null here has the same effect as setNullUpdateProgram: the null flag follows the
	 * argument.
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified=true;
		updateProgramNull = updateProgram==null;
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified=true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
	 * update and delete put this value in their WHERE clause, so it must be the lock last read
	 * from or written to the row.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * insert, insertAll and update call this themselves. Setting it by hand changes which row
	 * version the next update or delete will match.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified=true;
		optimistLockNull=false;
	}

	public void setNullOptimistLock() {
		optimistLock=0;
		optimistLockModified=true;
		optimistLockNull=true;
	}

	public static double sumOptimistLock(
				Connection _connection,
				String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}


	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
	 * Like getUpdateProgram, both null and the stored text "null" come back as "".
	 */
	public String getDesHerramienta() {
		if (desHerramienta == null) {
			return "";
		}
		if (desHerramienta.equals("null")) {
			return "";
		}
		return desHerramienta;
	}

	public void setDesHerramienta(String _desHerramienta) {
		desHerramienta = _desHerramienta;
		desHerramientaModified=true;
		desHerramientaNull = desHerramienta==null;
	}

	public void setNullDesHerramienta() {
		desHerramienta = null;
		desHerramientaModified=true;
		desHerramientaNull = true;
	}

	public boolean isNullDesHerramienta() {
		return desHerramientaNull;
	}

	public long getIdSecuencialElementos() {
		return idSecuencialElementos;
	}

	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified=true;
		idSecuencialElementosNull=false;
	}

	public void setNullIdSecuencialElementos() {
		idSecuencialElementos=0;
		idSecuencialElementosModified=true;
		idSecuencialElementosNull=true;
	}

	public static double sumIdSecuencialElementos(
				Connection _connection,
				String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
	}


	public boolean isNullIdSecuencialElementos() {
		return idSecuencialElementosNull;
	}

	public long getUnidades() {
		return unidades;
	}

	public void setUnidades(long _unidades) {
		unidades = _unidades;
		unidadesModified=true;
		unidadesNull=false;
	}

	public void setNullUnidades() {
		unidades=0;
		unidadesModified=true;
		unidadesNull=true;
	}

	public static double sumUnidades(
				Connection _connection,
				String _where) throws java.sql.SQLException {
		return sumByCriteria(_connection,_where,"UNIDADES");
	}


	public boolean isNullUnidades() {
		return unidadesNull;
	}

	/**
	 * Returns "" for null and for "null". isNullCodHerramienta gives the true state.
	 */
	public String getCodHerramienta() {
		if (codHerramienta == null) {
			return "";
		}
		if (codHerramienta.equals("null")) {
			return "";
		}
		return codHerramienta;
	}

	public void setCodHerramienta(String _codHerramienta) {
		codHerramienta = _codHerramienta;
		codHerramientaModified=true;
		codHerramientaNull = codHerramienta==null;
	}

	public void setNullCodHerramienta() {
		codHerramienta = null;
		codHerramientaModified=true;
		codHerramientaNull = true;
	}

	public boolean isNullCodHerramienta() {
		return codHerramientaNull;
	}

	/**
	 * Same "" rule as the other string getters.
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		}
		if (updateUser.equals("null")) {
			return "";
		}
		return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified=true;
		updateUserNull = updateUser==null;
	}

	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified=true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}

	/**
	 * Copies field by field through the setters, so every field of the copy ends up modified,
	 * whether null or not. Calling insert on the copy therefore lists every column. String values
	 * pass through the getters, so a stored literal "null" becomes "" in the copy. Dates go
	 * through setCreateDate and setUpdateDate, so they pass through the helper even if they were
	 * set with the Extended variants.
	 */
	public CenmanEmHerramientas copy() {
		CenmanEmHerramientas newObj = new CenmanEmHerramientas();
		if(idHerramientaNull) {
			newObj.setNullIdHerramienta();
		} else {
			newObj.setIdHerramienta(getIdHerramienta());
		}
		if(createDateNull) {
			newObj.setNullCreateDate();
		} else {
			newObj.setCreateDate(getCreateDate());
		}
		if(updateDateNull) {
			newObj.setNullUpdateDate();
		} else {
			newObj.setUpdateDate(getUpdateDate());
		}
		if(updateProgramNull) {
			newObj.setNullUpdateProgram();
		} else {
			newObj.setUpdateProgram(getUpdateProgram());
		}
		if(optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if(desHerramientaNull) {
			newObj.setNullDesHerramienta();
		} else {
			newObj.setDesHerramienta(getDesHerramienta());
		}
		if(idSecuencialElementosNull) {
			newObj.setNullIdSecuencialElementos();
		} else {
			newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		}
		if(unidadesNull) {
			newObj.setNullUnidades();
		} else {
			newObj.setUnidades(getUnidades());
		}
		if(codHerramientaNull) {
			newObj.setNullCodHerramienta();
		} else {
			newObj.setCodHerramienta(getCodHerramienta());
		}
		if(updateUserNull) {
			newObj.setNullUpdateUser();
		} else {
			newObj.setUpdateUser(getUpdateUser());
		}
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update, and at the end of loadResultSet. From
	 * then on the object matches the row, and the next update sends only later changes.
	 */
	protected void resetModifiedFlags() {
		idHerramientaModified=false;
		createDateModified=false;
		updateDateModified=false;
		updateProgramModified=false;
		optimistLockModified=false;
		desHerramientaModified=false;
		idSecuencialElementosModified=false;
		unidadesModified=false;
		codHerramientaModified=false;
		updateUserModified=false;
	}

	/**
	 * Called after a successful delete. With every field marked modified, a following insert
	 * writes every column again.
	 */
	protected void setModifiedFlags() {
		idHerramientaModified=true;
		createDateModified=true;
		updateDateModified=true;
		updateProgramModified=true;
		optimistLockModified=true;
		desHerramientaModified=true;
		idSecuencialElementosModified=true;
		unidadesModified=true;
		codHerramientaModified=true;
		updateUserModified=true;
	}

	/**
	 * Builds the column list and placeholder list from the modified fields only. cFirstTime starts
	 * as a space and becomes a comma after the first entry, so commas appear only between items.
	 * Example: if only the key and UNIDADES are modified, the columns are '
	 * "ID_HERRAMIENTA","UNIDADES","OPTIMIST_LOCK"' and the values are ' ?,?,?'. Column names are
	 * double-quoted here, unlike in update.
	 */
	public boolean insert(Connection _connection)
			throws java.sql.SQLException {
		StringBuffer strColumns = new StringBuffer(165);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';
		if(idHerramientaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_HERRAMIENTA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(createDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CREATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateDateModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateProgramModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(desHerramientaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DES_HERRAMIENTA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(idSecuencialElementosModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(unidadesModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UNIDADES");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(codHerramientaModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_HERRAMIENTA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if(updateUserModified){
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("UPDATE_USER");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always added last. When no other field is modified, its separator is
		// still the leading space.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 46 is the length of the fixed text: 35 for the opening through "(", 10 for ") VALUES ("
		// and 1 for the closing ")".
		StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_HERRAMIENTAS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// The bind steps repeat the column checks in the same order, and iIndex advances only
			// for included columns. Changing the order in one block without the other shifts every
			// later parameter.
			if(idHerramientaModified){
				if(idHerramientaNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,idHerramienta);
				}
				iIndex++;
			}
			if(createDateModified){
				if(createDateNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					// Dates are bound as Timestamps built from getTime(), so any time of day the
					// Date holds is sent. Null dates are bound with Types.DATE.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				}
				iIndex++;
			}
			if(updateDateModified){
				if(updateDateNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				}
				iIndex++;
			}
			if(updateProgramModified){
				if(updateProgramNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,updateProgram);
				}
				iIndex++;
			}
			if(desHerramientaModified){
				if(desHerramientaNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,desHerramienta);
				}
				iIndex++;
			}
			if(idSecuencialElementosModified){
				if(idSecuencialElementosNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,idSecuencialElementos);
				}
				iIndex++;
			}
			if(unidadesModified){
				if(unidadesNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,unidades);
				}
				iIndex++;
			}
			if(codHerramientaModified){
				if(codHerramientaNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,codHerramienta);
				}
				iIndex++;
			}
			if(updateUserModified){
				if(updateUserNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,updateUser);
				}
				iIndex++;
			}
			// A new row always starts at lock 1, and the object is set to match whatever
			// optimistLock it held before.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// Flags are reset only when the statement succeeds. If it throws, they stay set and a
		// retry includes the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all ten columns whatever the modified flags say. The null flags alone decide which
	 * parameters are SQL NULL. The binding order follows SQL_INSERT_ALL.
	 */
	public boolean insertAll(Connection _connection)
			throws java.sql.SQLException {
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idHerramientaNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idHerramienta); }
			iIndex++;
			if (createDateNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime())); }
			iIndex++;
			if (updateDateNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime())); }
			iIndex++;
			if (updateProgramNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateProgram); }
			iIndex++;
			if (desHerramientaNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,desHerramienta); }
			iIndex++;
			if (idSecuencialElementosNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,idSecuencialElementos); }
			iIndex++;
			if (unidadesNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,unidades); }
			iIndex++;
			if (codHerramientaNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,codHerramienta); }
			iIndex++;
			if (updateUserNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,updateUser); }
			iIndex++;
			// As in insert, the stored lock and the object's lock both start at 1.
			ps.setLong(iIndex,1L); setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds the SET list from modified fields and always adds OPTIMIST_LOCK. The statement runs
	 * only if some other column was modified (hasColumnToUpdate). Otherwise the method returns
	 * true without touching the database and leaves the lock and flags as they were.
	 */
	public boolean update(Connection _connection)
			throws java.sql.SQLException,
			GcgcCorruptedRegisterException{
		StringBuffer strSet = new StringBuffer(185);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate=false;
		long lNextOptimistLock=1;
		if(idHerramientaModified){
			strSet.append(cFirstTime);
			strSet.append("ID_HERRAMIENTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if(createDateModified){
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if(updateDateModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if(updateProgramModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if(desHerramientaModified){
			strSet.append(cFirstTime);
			strSet.append("DES_HERRAMIENTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if(idSecuencialElementosModified){
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if(unidadesModified){
			strSet.append(cFirstTime);
			strSet.append("UNIDADES");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if(codHerramientaModified){
			strSet.append(cFirstTime);
			strSet.append("COD_HERRAMIENTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		if(updateUserModified){
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate=true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if(hasColumnToUpdate){
			// 77 is the fixed text length: 34 for "UPDATE CENMAN_EM_HERRAMIENTAS SET " plus 43 for
			// the WHERE clause.
			StringBuffer strSentence = new StringBuffer(77+strSet.length());
			strSentence.append("UPDATE CENMAN_EM_HERRAMIENTAS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_HERRAMIENTA=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate=null;
			int iIndex=1;
			try {
				psUpdate=_connection.prepareStatement(strSentence.toString());
				// The bind steps must follow the SET-building order above. The three parameters
				// after them are the new lock, then the key and the old lock for WHERE.
				if(idHerramientaModified){
					if(idHerramientaNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idHerramienta);
					}
					iIndex++;
				}
				if(createDateModified){
					if(createDateNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
					}
					iIndex++;
				}
				if(updateDateModified){
					if(updateDateNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
					}
					iIndex++;
				}
				if(updateProgramModified){
					if (updateProgramNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,updateProgram);
					}
					iIndex++;
				}
				if(desHerramientaModified){
					if (desHerramientaNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,desHerramienta);
					}
					iIndex++;
				}
				if(idSecuencialElementosModified){
					if(idSecuencialElementosNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,idSecuencialElementos);
					}
					iIndex++;
				}
				if(unidadesModified){
					if(unidadesNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,unidades);
					}
					iIndex++;
				}
				if(codHerramientaModified){
					if (codHerramientaNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,codHerramienta);
					}
					iIndex++;
				}
				if(updateUserModified){
					if (updateUserNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,updateUser);
					}
					iIndex++;
				}
				// The lock cycles from 1 to 99 and wraps. For example 5 becomes 6, 98 becomes 99,
				// and 99 becomes 1. A lock of 0, as on a never-loaded object, becomes 1.
				if(optimistLock<99){
					lNextOptimistLock=optimistLock+1;
				} else {
					lNextOptimistLock=1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// Both WHERE values are taken from the fields as they stand. The row matched is
				// the one with this object's key and the lock it last read or wrote.
				psUpdate.setLong(iIndex,idHerramienta);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows means the key is not present or another writer changed the lock since
				// this object read it. The exception leaves the object with its old lock and its
				// modified flags, because the code after the try is skipped.
				if (psUpdate.executeUpdate()==0) {
					throw new GcgcCorruptedRegisterException ("No rows updated in table CENMAN_EM_HERRAMIENTAS");
				}
			} finally {
				if (psUpdate != null) 
					psUpdate.close();
			}
			// The new lock is stored only after the row was written, so the object and the row
			// carry the same version.
			setOptimistLock( lNextOptimistLock );
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes the row only when both key and lock match. Zero rows throws
	 * GcgcCorruptedRegisterException. After success every field is marked modified so the object
	 * can be inserted again in full. The lock value itself is left unchanged.
	 */
	public boolean delete(Connection _connection)
			throws java.sql.SQLException,
			GcgcCorruptedRegisterException{
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,idHerramienta);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate()==0) {
				throw new GcgcCorruptedRegisterException ("No rows updated in table CENMAN_EM_HERRAMIENTAS");
			}
		} finally {
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key. Otherwise it returns a new object loaded from the
	 * first row, with all modified flags clear.
	 */
	public static CenmanEmHerramientas read(
			Connection _connection,
			long _idHerramienta)
			throws java.sql.SQLException {
		CenmanEmHerramientas refCenmanEmHerramientas = new CenmanEmHerramientas();
		PreparedStatement ps = null;
		int iIndex=1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idHerramienta);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenmanEmHerramientas.loadResultSet(rs);
		} else {
			refCenmanEmHerramientas = null;
		}
		// Closing the statement also closes its ResultSet, as JDBC specifies.
		ps.close();
		return refCenmanEmHerramientas;
	}

	/**
	 * Reads the row the cursor is already on, so the caller must have called next(). wasNull
	 * reports on the most recent getter, so each null flag is read right after its column. Each
	 * date is copied into a new java.sql.Date through getTime().
	 */
	public void loadResultSet (ResultSet _rs)
			throws java.sql.SQLException {
		idHerramienta = _rs.getLong("ID_HERRAMIENTA");
		idHerramientaNull = _rs.wasNull();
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
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		desHerramienta = _rs.getString("DES_HERRAMIENTA");
		desHerramientaNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();
		unidades = _rs.getLong("UNIDADES");
		unidadesNull = _rs.wasNull();
		codHerramienta = _rs.getString("COD_HERRAMIENTA");
		codHerramientaNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		// Clearing the flags makes a freshly loaded object send nothing but OPTIMIST_LOCK on
		// update, and update skips the statement in that case.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are inserted as given after WHERE and ORDER BY, and a null or blank value
	 * drops its clause. Example: "UNIDADES>0" and "COD_HERRAMIENTA" give "SELECT * FROM
	 * CENMAN_EM_HERRAMIENTAS WHERE UNIDADES>0  ORDER BY COD_HERRAMIENTA ". The result is an empty
	 * Vector when no row matches.
	 */
	public static Vector search(Connection _connection,
			String _where,
			String _sort)
			throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_HERRAMIENTAS ";
		if (_where!=null && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort!=null && _sort.trim().length()>0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmHerramientases = new Vector();
		while (ls_rs.next()) {
			CenmanEmHerramientas myCenmanEmHerramientas = new CenmanEmHerramientas();
			myCenmanEmHerramientas.loadResultSet(ls_rs);
			myCenmanEmHerramientases.addElement(myCenmanEmHerramientas);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmHerramientases;
	}

	/**
	 * Builds the same query as search but returns rows one at a time. The Statement stays open,
	 * and the caller must call close() on the iterator, which closes the Statement and the
	 * ResultSet.
	 */
	public static ISQLIterator searchIterator(Connection _connection,
		String _where,
		String _sort)
		throws java.sql.SQLException {
		String query = "SELECT * FROM CENMAN_EM_HERRAMIENTAS ";
		if (_where!=null && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort!=null && _sort.trim().length()>0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmHerramientases = new SQLIterator(ls_rs);
		return itCenmanEmHerramientases;
	}

	/**
	 * COUNT(*) always returns exactly one row, so the result of next() is not checked.
	 */
	public static long countByCriteria(
				Connection _connection,
				String _where) throws java.sql.SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_HERRAMIENTAS ";
		if (_where!=null && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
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
	 * getDouble returns 0 when SUM is SQL NULL, as happens when no row matches. So "no rows" and a
	 * true total of 0 give the same result.
	 */
	private static double sumByCriteria(
				Connection _connection,
				String _where,
				String _columnName) throws java.sql.SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_HERRAMIENTAS ";
		if (_where!=null && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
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
	 * The function name and column are inserted as given. A BigDecimal result is returned as a
	 * Double and a Timestamp as a java.sql.Date. Other types are returned as the driver gives
	 * them, and null is returned when the aggregate is NULL.
	 */
	private static Object functionByCriteria(
				Connection _connection,
				String _where,
				String _columnName,
				String _function) throws java.sql.SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_HERRAMIENTAS ";
		if (_where!=null && _where.trim().length()>0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result=null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * _columnName is any column expression. The result type follows the conversions in
	 * functionByCriteria, for example a Double for a numeric column.
	 */
	public static Object maxByCriteria(
				Connection _connection,
				String _where,
				String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	 * Same as maxByCriteria but with MIN. It returns null when no row matches.
	 */
	public static Object minByCriteria(
				Connection _connection,
				String _where,
				String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	 * Takes NEXTVAL from the CENMAN_SEQ_EM_HERRAMIENTAS sequence (the FROM DUAL form is Oracle
	 * syntax) and stores it through setIdHerramienta, which marks the key modified so a following
	 * insert includes it. If the query returns no row, the key is left unchanged.
	 */
	public void newId(Connection _connection)
			throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENMAN_SEQ_EM_HERRAMIENTAS.NEXTVAL FROM DUAL");
			if(rs.next()) {
				setIdHerramienta(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st!=null) st.close();
		}
	}

	/**
	 * Borrows a connection from Pool, and the finally block hands it back even when the sequence
	 * query throws.
	 */
	public void newId()
			throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn    = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}


	/**
	 * Reads one row ahead: the constructor moves to the first row, and ne records whether a
	 * current row exists. Example with two rows: after the constructor ne is true; the first
	 * next() returns row 1 and ne stays true; the second next() returns row 2 and ne becomes
	 * false; a third next() throws NoSuchElementException.
	 */
	protected static class SQLIterator implements ISQLIterator {
    ResultSet rs;
    boolean ne;
    public SQLIterator(ResultSet _rs) throws SQLException {
      rs=_rs;
      ne=rs.next();
    }
    public boolean hasNext() throws SQLException{
      return ne;     
    }
    /**
     * The row is loaded before the cursor moves. Reversing these two steps would skip the first
     * row and read past the last one.
     */
    public Object next() throws SQLException {
      if (hasNext()) {
        CenmanEmHerramientas myCenmanEmHerramientas = new CenmanEmHerramientas();
        myCenmanEmHerramientas.loadResultSet(rs);
        ne=rs.next();
        return myCenmanEmHerramientas;
      }
      else throw new NoSuchElementException();
    }
    /**
     * Closes the Statement that owns the ResultSet, which searchIterator left open, and then the
     * ResultSet.
     */
    public void close() throws SQLException {
    	rs.getStatement().close();
    	rs.close();
  	}
  }
}
