/*
 * Maps one row of CENMAN_PARAMETRIZACION_GENERAL to an object with nine column fields and two bit
 * masks. One mask records which columns are SQL NULL; the other records which columns were set
 * since the last load or write. Setters and setNull methods update both masks, and insert, update
 * and delete read them to build statements that touch only the changed columns before resetting or
 * raising the modified bits. Optimistic locking uses OPTIMIST_LOCK: it is written as 1 on insert,
 * cycled within 1..99 on update, and matched in the WHERE of update and delete. Static methods
 * read, search, count and aggregate rows with caller-supplied SQL fragments, and a nested iterator
 * streams rows from an open result set.
 */
package com.cydenex.ocen.man.common.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

/**
 * This class maps the DB table CENMAN_PARAMETRIZACION_GENERAL.
 */
public class CenmanParametrizacionGeneral {

	/**
	 * Column order here fixes the bind order in insertAll. OPTIMIST_LOCK comes last even though
	 * its flag bit sits between UPDATE_PROGRAM and COD_PARAMETRO.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_PARAMETRIZACION_GENERAL(ID_PARAMETRO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,COD_PARAMETRO,DESCRIPCION,VALOR,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches both the key and the lock value, so a row whose lock changed since it was loaded is
	 * not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_PARAMETRIZACION_GENERAL WHERE ID_PARAMETRO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_PARAMETRIZACION_GENERAL WHERE ID_PARAMETRO=?";

	// Bit constant for Nullability
	private static final long BCN_ID_PARAMETRO = 0x1;
	/**
	 * Each column owns one bit, at the same position in the null mask and in the modified mask.
	 * All bits must stay within the low 16 because both masks are stored in short fields.
	 */
	private static final long BCN_CREATE_DATE = 0x2;
	private static final long BCN_UPDATE_DATE = 0x4;
	private static final long BCN_UPDATE_USER = 0x8;
	private static final long BCN_UPDATE_PROGRAM = 0x10;
	private static final long BCN_OPTIMIST_LOCK = 0x20;
	private static final long BCN_COD_PARAMETRO = 0x40;
	private static final long BCN_DESCRIPCION = 0x80;
	private static final long BCN_VALOR = 0x100;

	// Bit constant for Modifieability
	private static final long BCM_ID_PARAMETRO = 0x1;
	/**
	 * Same bit layout as the nullability constants, so each column's BCN and BCM values are equal.
	 */
	private static final long BCM_CREATE_DATE = 0x2;
	private static final long BCM_UPDATE_DATE = 0x4;
	private static final long BCM_UPDATE_USER = 0x8;
	private static final long BCM_UPDATE_PROGRAM = 0x10;
	private static final long BCM_OPTIMIST_LOCK = 0x20;
	private static final long BCM_COD_PARAMETRO = 0x40;
	private static final long BCM_DESCRIPCION = 0x80;
	private static final long BCM_VALOR = 0x100;

	// Table columns
	private long idParametro;
	public long getIdParametro() {
		return idParametro;
	}
	/**
	 * Clears the null bit and marks the key modified, so insert and update bind this value.
	 */
	public void setIdParametro(long _idParametro) {
		idParametro = _idParametro;
		__flagsMod |= BCM_ID_PARAMETRO;
		__flagsNul &= ~BCN_ID_PARAMETRO;
	}
	/**
	 * Keeps 0 in the field but raises the null bit, so insert and update bind SQL NULL instead of
	 * the 0.
	 */
	public void setNullIdParametro() {
		idParametro = 0;
		__flagsMod |= BCM_ID_PARAMETRO;
		__flagsNul |= BCN_ID_PARAMETRO;
	}
	/**
	  *	Auxiliary method to sum all values in DB in column idparametro
	  * @param _connection SQL Database connection
	  * @param _where SQL Where clause 
	  * @return Total
	  * @exception java.sql.SQLException
	  */
	public static double sumIdParametro(Connection _connection, String _where) throws SQLException {
		// Delegates to sumByCriteria with the column name. The total comes back as a double even
		// though the field is a long.
		return sumByCriteria(_connection, _where, "ID_PARAMETRO");
	}
	public boolean isNullIdParametro()
	{ return (__flagsNul & BCN_ID_PARAMETRO) != 0; }

	private Date createDate;
	public Date getCreateDate() {
		return createDate;
	}
	public void setCreateDate(Date _createDate) {
		// Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns and bases the null bit
		// on that stored value rather than on the argument. The int result of the bit expression
		// is narrowed back to short.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= BCM_CREATE_DATE;
		__flagsNul = (short) ((createDate==null) ? __flagsNul | BCN_CREATE_DATE
										: __flagsNul & ~BCN_CREATE_DATE);
	}
	/**
	 * Same as setCreateDate, but stores the argument unchanged without passing it through
	 * SQLLanguageHelper.
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		__flagsMod |= BCM_CREATE_DATE;
		__flagsNul = (short) ((createDate==null) ? __flagsNul | BCN_CREATE_DATE
									   : __flagsNul & ~BCN_CREATE_DATE);
	}
	public void setNullCreateDate() {
		createDate = null;
		__flagsMod |= BCM_CREATE_DATE;
		__flagsNul |= BCN_CREATE_DATE;
	}
	public boolean isNullCreateDate()
	{ return (__flagsNul & BCN_CREATE_DATE) != 0; }

	private Date updateDate;
	public Date getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(Date _updateDate) {
		// Mirrors setCreateDate for UPDATE_DATE: the helper's result is stored and decides the
		// null bit.
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= BCM_UPDATE_DATE;
		__flagsNul = (short) ((updateDate==null) ? __flagsNul | BCN_UPDATE_DATE
										: __flagsNul & ~BCN_UPDATE_DATE);
	}
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		__flagsMod |= BCM_UPDATE_DATE;
		__flagsNul = (short) ((updateDate==null) ? __flagsNul | BCN_UPDATE_DATE
									   : __flagsNul & ~BCN_UPDATE_DATE);
	}
	public void setNullUpdateDate() {
		updateDate = null;
		__flagsMod |= BCM_UPDATE_DATE;
		__flagsNul |= BCN_UPDATE_DATE;
	}
	public boolean isNullUpdateDate()
	{ return (__flagsNul & BCN_UPDATE_DATE) != 0; }

	private String updateUser;
	public String getUpdateUser() {
		// Returns an empty string both for a Java null and for the literal text "null", so these
		// cannot be told apart from a stored empty string here; isNullUpdateUser tests the null
		// bit instead.
		if (updateUser==null) return "";
		else if (updateUser.equals("null")) return "";
		return updateUser;
	}
	public void setUpdateUser(String _updateUser) {
		// Any non-null string, including an empty one, clears the null bit. Passing null has the
		// same effect as setNullUpdateUser.
		updateUser = _updateUser;
		__flagsMod |= BCM_UPDATE_USER;
		__flagsNul = (short) ((updateUser==null) ? __flagsNul | BCN_UPDATE_USER
										: __flagsNul & ~BCN_UPDATE_USER);
	}
	public void setNullUpdateUser() {
		updateUser = null;
		__flagsMod |= BCM_UPDATE_USER;
		__flagsNul |= BCN_UPDATE_USER;
	}
	public boolean isNullUpdateUser()
	{ return (__flagsNul & BCN_UPDATE_USER) != 0; }

	private String updateProgram;
	public String getUpdateProgram() {
		if (updateProgram==null) return "";
		else if (updateProgram.equals("null")) return "";
		return updateProgram;
	}
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		__flagsMod |= BCM_UPDATE_PROGRAM;
		__flagsNul = (short) ((updateProgram==null) ? __flagsNul | BCN_UPDATE_PROGRAM
										   : __flagsNul & ~BCN_UPDATE_PROGRAM);
	}
	public void setNullUpdateProgram() {
		updateProgram = null;
		__flagsMod |= BCM_UPDATE_PROGRAM;
		__flagsNul |= BCN_UPDATE_PROGRAM;
	}
	public boolean isNullUpdateProgram()
	{ return (__flagsNul & BCN_UPDATE_PROGRAM) != 0; }

	private long optimistLock;
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * The lock is normally maintained by insert, insertAll and update. Setting it by hand changes
	 * which row version update and delete will match.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		__flagsMod |= BCM_OPTIMIST_LOCK;
		__flagsNul &= ~BCN_OPTIMIST_LOCK;
	}
	/**
	 * With the lock nulled the field is 0, so a later update binds 1 as the next lock (0 is below
	 * 99) and matches on 0 in the WHERE.
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		__flagsMod |= BCM_OPTIMIST_LOCK;
		__flagsNul |= BCN_OPTIMIST_LOCK;
	}
	/**
	  *	Auxiliary method to sum all values in DB in column optimistLock
	  * @param _connection SQL Database connection
	  * @param _where SQL Where clause 
	  * @return Total
	  * @exception java.sql.SQLException
	  */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock()
	{ return (__flagsNul & BCN_OPTIMIST_LOCK) != 0; }

	private String codParametro;
	public String getCodParametro() {
		// Same empty-string rule as getUpdateUser: null and the text "null" both come back as "".
		if (codParametro==null) return "";
		else if (codParametro.equals("null")) return "";
		return codParametro;
	}
	public void setCodParametro(String _codParametro) {
		codParametro = _codParametro;
		__flagsMod |= BCM_COD_PARAMETRO;
		__flagsNul = (short) ((codParametro==null) ? __flagsNul | BCN_COD_PARAMETRO
										  : __flagsNul & ~BCN_COD_PARAMETRO);
	}
	public void setNullCodParametro() {
		codParametro = null;
		__flagsMod |= BCM_COD_PARAMETRO;
		__flagsNul |= BCN_COD_PARAMETRO;
	}
	public boolean isNullCodParametro()
	{ return (__flagsNul & BCN_COD_PARAMETRO) != 0; }

	private String descripcion;
	public String getDescripcion() {
		if (descripcion==null) return "";
		else if (descripcion.equals("null")) return "";
		return descripcion;
	}
	public void setDescripcion(String _descripcion) {
		descripcion = _descripcion;
		__flagsMod |= BCM_DESCRIPCION;
		__flagsNul = (short) ((descripcion==null) ? __flagsNul | BCN_DESCRIPCION
										 : __flagsNul & ~BCN_DESCRIPCION);
	}
	public void setNullDescripcion() {
		descripcion = null;
		__flagsMod |= BCM_DESCRIPCION;
		__flagsNul |= BCN_DESCRIPCION;
	}
	public boolean isNullDescripcion()
	{ return (__flagsNul & BCN_DESCRIPCION) != 0; }

	private String valor;
	public String getValor() {
		// A Java null and the text "null" both return ""; isNullValor is the way to detect a real
		// NULL.
		if (valor==null) return "";
		else if (valor.equals("null")) return "";
		return valor;
	}
	public void setValor(String _valor) {
		valor = _valor;
		__flagsMod |= BCM_VALOR;
		__flagsNul = (short) ((valor==null) ? __flagsNul | BCN_VALOR
									: __flagsNul & ~BCN_VALOR);
	}
	public void setNullValor() {
		valor = null;
		__flagsMod |= BCM_VALOR;
		__flagsNul |= BCN_VALOR;
	}
	public boolean isNullValor()
	{ return (__flagsNul & BCN_VALOR) != 0; }


	/**
	 * Starts with all bits set ((short) 0xFFFF is -1), so a new object reports every column as
	 * null until a setter or loadResultSet clears its bit.
	 */
	private short __flagsNul= (short) 0xFFFF;
	/**
	 * Starts empty, so nothing counts as modified and insert on a fresh object writes only
	 * OPTIMIST_LOCK.
	 */
	private short __flagsMod=0;

	/**
	  *	Returns a new CenmanParametrizacionGeneral with the same state as this one
	  */
	public CenmanParametrizacionGeneral copy() {
		// Each column goes through its setter or setNull method, so the copy has every modified
		// bit set whatever the source's bits. Dates go through setCreateDate and setUpdateDate
		// rather than the Extended variants. Strings go through the getters, which turn a stored
		// "null" text into an empty string.
		CenmanParametrizacionGeneral newObj=new CenmanParametrizacionGeneral();
		if((__flagsNul & BCN_ID_PARAMETRO)!=0)
			newObj.setNullIdParametro();
		else
			newObj.setIdParametro(getIdParametro()); 
		if((__flagsNul & BCN_CREATE_DATE)!=0)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate()); 
		if((__flagsNul & BCN_UPDATE_DATE)!=0)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate()); 
		if((__flagsNul & BCN_UPDATE_USER)!=0)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser()); 
		if((__flagsNul & BCN_UPDATE_PROGRAM)!=0)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram()); 
		if((__flagsNul & BCN_OPTIMIST_LOCK)!=0)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock()); 
		if((__flagsNul & BCN_COD_PARAMETRO)!=0)
			newObj.setNullCodParametro();
		else
			newObj.setCodParametro(getCodParametro()); 
		if((__flagsNul & BCN_DESCRIPCION)!=0)
			newObj.setNullDescripcion();
		else
			newObj.setDescripcion(getDescripcion()); 
		if((__flagsNul & BCN_VALOR)!=0)
			newObj.setNullValor();
		else
			newObj.setValor(getValor()); 
		return newObj;
	}

	/**
	  *	Resets all _modified flags.
	  *	This method must be invoked always after to commit the object with the database (after insert/update/delete methods)
	  */
	protected void resetModifiedFlags() {
		// Clears only the nine column bits. The insert methods and update call this after their
		// statement succeeds, and loadResultSet calls it so a freshly read object starts
		// unchanged.
		__flagsMod &= ~BCM_ID_PARAMETRO;
		__flagsMod &= ~BCM_CREATE_DATE;
		__flagsMod &= ~BCM_UPDATE_DATE;
		__flagsMod &= ~BCM_UPDATE_USER;
		__flagsMod &= ~BCM_UPDATE_PROGRAM;
		__flagsMod &= ~BCM_OPTIMIST_LOCK;
		__flagsMod &= ~BCM_COD_PARAMETRO;
		__flagsMod &= ~BCM_DESCRIPCION;
		__flagsMod &= ~BCM_VALOR;
	}
	/**
	  *	Activates all _modified flags.
	  */
	protected void setModifiedFlags() {
		// Called by delete so every column counts as modified afterwards, which lets a later
		// insert write the whole row back.
		__flagsMod |= BCM_ID_PARAMETRO;
		__flagsMod |= BCM_CREATE_DATE;
		__flagsMod |= BCM_UPDATE_DATE;
		__flagsMod |= BCM_UPDATE_USER;
		__flagsMod |= BCM_UPDATE_PROGRAM;
		__flagsMod |= BCM_OPTIMIST_LOCK;
		__flagsMod |= BCM_COD_PARAMETRO;
		__flagsMod |= BCM_DESCRIPCION;
		__flagsMod |= BCM_VALOR;
	}

	/**
	  * insert a record in the DB
	  * The table is READ/WRITE
	  * @param _connection SQL Database connection
	  * @return a boolean to say if the action was performed or not
	  * @exception java.sql.SQLException
	  */
	public boolean insert(Connection _connection) throws java.sql.SQLException {
		// Columns and placeholders are built in the same fixed order as the bind calls below, and
		// a column is included only when its modified bit is set. cFirstTime starts as a space and
		// becomes a comma, so neither list gets a leading comma. Example: with only ID_PARAMETRO
		// and VALOR modified, the sentence is INSERT INTO CENMAN_PARAMETRIZACION_GENERAL(
		// "ID_PARAMETRO","VALOR","OPTIMIST_LOCK") VALUES ( ?,?,?).
		StringBuffer strColumns = new StringBuffer(128);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime = ' ';
		if ((__flagsMod & BCM_ID_PARAMETRO)!=0) {
			strColumns.append(cFirstTime).append('"').append("ID_PARAMETRO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & BCM_CREATE_DATE)!=0) {
			strColumns.append(cFirstTime).append('"').append("CREATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & BCM_UPDATE_DATE)!=0) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_DATE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & BCM_UPDATE_USER)!=0) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_USER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & BCM_UPDATE_PROGRAM)!=0) {
			strColumns.append(cFirstTime).append('"').append("UPDATE_PROGRAM").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & BCM_COD_PARAMETRO)!=0) {
			strColumns.append(cFirstTime).append('"').append("COD_PARAMETRO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & BCM_DESCRIPCION)!=0) {
			strColumns.append(cFirstTime).append('"').append("DESCRIPCION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & BCM_VALOR)!=0) {
			strColumns.append(cFirstTime).append('"').append("VALOR").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always appended last, whatever its modified bit, so the final
		// placeholder is always the lock value.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(54+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENMAN_PARAMETRIZACION_GENERAL(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		java.sql.PreparedStatement ps=null;
		int iIndex=1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			// Binding must follow exactly the order of the column list above, and iIndex advances
			// only for included columns. A modified column whose null bit is set is bound as SQL
			// NULL.
			if ((__flagsMod & BCM_ID_PARAMETRO)!=0) {
				if ((__flagsNul & BCN_ID_PARAMETRO)!=0)
					ps.setNull(iIndex,Types.NUMERIC);
				else
					ps.setLong(iIndex,idParametro);
				iIndex++;
			}
			if ((__flagsMod & BCM_CREATE_DATE)!=0) {
				// createDate is dereferenced only when its null bit is clear; the setters keep
				// that bit in step with the field.
				if ((__flagsNul & BCN_CREATE_DATE)!=0)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & BCM_UPDATE_DATE)!=0) {
				if ((__flagsNul & BCN_UPDATE_DATE)!=0)
					ps.setNull(iIndex,Types.DATE);
				else
					ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if ((__flagsMod & BCM_UPDATE_USER)!=0) {
				if ((__flagsNul & BCN_UPDATE_USER)!=0)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateUser);
				iIndex++;
			}
			if ((__flagsMod & BCM_UPDATE_PROGRAM)!=0) {
				if ((__flagsNul & BCN_UPDATE_PROGRAM)!=0)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,updateProgram);
				iIndex++;
			}
			if ((__flagsMod & BCM_COD_PARAMETRO)!=0) {
				if ((__flagsNul & BCN_COD_PARAMETRO)!=0)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,codParametro);
				iIndex++;
			}
			if ((__flagsMod & BCM_DESCRIPCION)!=0) {
				if ((__flagsNul & BCN_DESCRIPCION)!=0)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,descripcion);
				iIndex++;
			}
			if ((__flagsMod & BCM_VALOR)!=0) {
				if ((__flagsNul & BCN_VALOR)!=0)
					ps.setNull(iIndex,Types.VARCHAR);
				else
					ps.setString(iIndex,valor);
				iIndex++;
			}
			// A new row always starts with lock value 1, and the field is set to match before
			// execution. If executeUpdate throws, the field already holds 1 and the modified bits
			// are not reset.
			ps.setLong(iIndex,1L);
			setOptimistLock(1);
			ps.executeUpdate();
		}finally{
			if(ps!=null) ps.close();
			ps=null;
		}
		// Runs only after a successful execution. It also clears the OPTIMIST_LOCK bit raised by
		// setOptimistLock above.
		resetModifiedFlags();
		return true;
	}
	/**
	  * insert all columns as a record in the DB
	  * The table is READ/WRITE
	  * @param _connection SQL Database connection
	  * @return a boolean to say if the action was performed or not
	  * @exception java.sql.SQLException
	  */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException {
		// Binds all nine columns in SQL_INSERT_ALL order and ignores the modified bits. Columns
		// never set are written as SQL NULL because their null bits are still set from
		// construction.
		java.sql.PreparedStatement ps=null;
		int iIndex=1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ((__flagsNul & BCN_ID_PARAMETRO)!=0)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idParametro);
			iIndex++;
			if ((__flagsNul & BCN_CREATE_DATE)!=0)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
			if ((__flagsNul & BCN_UPDATE_DATE)!=0)
				ps.setNull(iIndex,Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
			if ((__flagsNul & BCN_UPDATE_USER)!=0)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,updateUser);
			iIndex++;
			if ((__flagsNul & BCN_UPDATE_PROGRAM)!=0)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,updateProgram);
			iIndex++;
			if ((__flagsNul & BCN_COD_PARAMETRO)!=0)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codParametro);
			iIndex++;
			if ((__flagsNul & BCN_DESCRIPCION)!=0)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,descripcion);
			iIndex++;
			if ((__flagsNul & BCN_VALOR)!=0)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,valor);
			iIndex++;
			// The lock starts at 1, the same as in insert.
			ps.setLong(iIndex,1L);
			setOptimistLock(1);
			ps.executeUpdate();
		}finally{
			if(ps!=null) ps.close();
			ps=null;
		}
		resetModifiedFlags();
		return true;
	}

	/**
	  * update the record in the DB
	  * The table is READ/WRITE
	  * @param _connection SQL Database connection
	  * @return a boolean to say if the action was performed or not
	  * @exception GcgcCorruptedRegisterException when OPTIMIST_LOCK field was changed from the last loading
	  * @exception java.sql.SQLException
	  */
	public boolean update(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		// Builds the SET list from the modified columns in the same order as insert. OPTIMIST_LOCK
		// is always added last but does not count toward hasColumnToUpdate.
		StringBuffer strSet = new StringBuffer(146);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock=1;
		if ((__flagsMod & BCM_ID_PARAMETRO)!=0) {
			strSet.append(cFirstTime).append("ID_PARAMETRO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & BCM_CREATE_DATE)!=0) {
			strSet.append(cFirstTime).append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & BCM_UPDATE_DATE)!=0) {
			strSet.append(cFirstTime).append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & BCM_UPDATE_USER)!=0) {
			strSet.append(cFirstTime).append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & BCM_UPDATE_PROGRAM)!=0) {
			strSet.append(cFirstTime).append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & BCM_COD_PARAMETRO)!=0) {
			strSet.append(cFirstTime).append("COD_PARAMETRO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & BCM_DESCRIPCION)!=0) {
			strSet.append(cFirstTime).append("DESCRIPCION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & BCM_VALOR)!=0) {
			strSet.append(cFirstTime).append("VALOR").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		// When no column other than OPTIMIST_LOCK is modified, nothing is sent to the database and
		// the method returns true with the lock and flags unchanged.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(83+strSet.length());
			strSentence.append("UPDATE CENMAN_PARAMETRIZACION_GENERAL SET ").append(strSet).append(" WHERE ID_PARAMETRO=? AND OPTIMIST_LOCK=?");
			java.sql.PreparedStatement psUpdate=null;
			int iIndex=1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if ((__flagsMod & BCM_ID_PARAMETRO)!=0) {
					if ((__flagsNul & BCN_ID_PARAMETRO)!=0)
						psUpdate.setNull(iIndex,Types.NUMERIC);
					else
						psUpdate.setLong(iIndex,idParametro);
					iIndex++;
				}
				if ((__flagsMod & BCM_CREATE_DATE)!=0) {
					if ((__flagsNul & BCN_CREATE_DATE)!=0)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & BCM_UPDATE_DATE)!=0) {
					if ((__flagsNul & BCN_UPDATE_DATE)!=0)
						psUpdate.setNull(iIndex,Types.DATE);
					else
						psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & BCM_UPDATE_USER)!=0) {
					if ((__flagsNul & BCN_UPDATE_USER)!=0)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateUser);
					iIndex++;
				}
				if ((__flagsMod & BCM_UPDATE_PROGRAM)!=0) {
					if ((__flagsNul & BCN_UPDATE_PROGRAM)!=0)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,updateProgram);
					iIndex++;
				}
				if ((__flagsMod & BCM_COD_PARAMETRO)!=0) {
					if ((__flagsNul & BCN_COD_PARAMETRO)!=0)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,codParametro);
					iIndex++;
				}
				if ((__flagsMod & BCM_DESCRIPCION)!=0) {
					if ((__flagsNul & BCN_DESCRIPCION)!=0)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,descripcion);
					iIndex++;
				}
				if ((__flagsMod & BCM_VALOR)!=0) {
					if ((__flagsNul & BCN_VALOR)!=0)
						psUpdate.setNull(iIndex,Types.VARCHAR);
					else
						psUpdate.setString(iIndex,valor);
					iIndex++;
				}
				// The lock cycles within 1..99: 5 becomes 6, 98 becomes 99, and 99 or any larger
				// value becomes 1.
				if (optimistLock<99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The WHERE binds the in-memory key and the lock value held before this update. If
				// another writer has advanced the lock, no row matches.
				psUpdate.setLong(iIndex,idParametro);
				iIndex++;
				psUpdate.setLong(iIndex,optimistLock);
				// Zero rows updated means the key was not found or the lock no longer matches. The
				// exception is thrown before the field or the flags change.
				if (psUpdate.executeUpdate() == 0) {
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_PARAMETRIZACION_GENERAL");
				}
			}finally{
				if(psUpdate!=null) psUpdate.close();
				psUpdate=null;
			}
			// Order matters: setOptimistLock raises the OPTIMIST_LOCK modified bit, which
			// resetModifiedFlags then clears.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		} //(hasColumnToUpdate)
		return true;
	}

	/**
	  * delete the record in the DB
	  * The table is READ/WRITE
	  * @param _connection SQL Database connection
	  * @return a boolean to say if the action was performed or not
	  * @exception GcgcCorruptedRegisterException when OPTIMIST_LOCK field was changed from the last loading
	  * @exception java.sql.SQLException
	  */
	public boolean delete(Connection _connection) throws java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException {
		java.sql.PreparedStatement ps=null;
		int iIndex=1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			// Matches on the in-memory key and lock. Zero affected rows throws
			// GcgcCorruptedRegisterException and leaves the flags untouched.
			ps.setLong(iIndex,idParametro);
			iIndex++;
			ps.setLong(iIndex,optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENMAN_PARAMETRIZACION_GENERAL");
			}
		}finally{
			if(ps!=null) ps.close();
			ps=null;
		}
		// Column values stay in the object, so calling insert afterwards recreates the row with
		// lock 1.
		setModifiedFlags();
		return true;
	}
	/**
	  * read a record from the DB
	  * The table is READ/WRITE
	  * @param _connection SQL Database connection
	  * @param _idParametro table key
	  * @return the CenmanParametrizacionGeneral readed
	  * @exception java.sql.SQLException
	  */
	public static CenmanParametrizacionGeneral read(Connection _connection,long _idParametro) throws java.sql.SQLException {
		// Returns null when no row has the key. Only the first row of the result is loaded.
		CenmanParametrizacionGeneral refCenmanParametrizacionGeneral= new CenmanParametrizacionGeneral();
		java.sql.PreparedStatement ps=null;
		int iIndex=1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idParametro);
		iIndex++;
		java.sql.ResultSet rs = ps.executeQuery();
		if (rs.next()) refCenmanParametrizacionGeneral.loadResultSet(rs);
		else refCenmanParametrizacionGeneral=null;
		// Under JDBC, closing the statement also closes the result set it produced.
		ps.close();
		return refCenmanParametrizacionGeneral;
	}

	/**
	  * Load the class from a ResultSet
	  * @param _rs ResultSet to get the column values
	  * @exception java.sql.SQLException
	  */
	public void loadResultSet(java.sql.ResultSet _rs) throws java.sql.SQLException {
		// Each column is read and wasNull is checked straight away, so the null bit follows the
		// value just fetched. A NULL number is stored as 0.
		idParametro= _rs.getLong("ID_PARAMETRO");
		__flagsNul=(short) ((_rs.wasNull()) ? (__flagsNul | BCN_ID_PARAMETRO) 
								   : (__flagsNul & ~BCN_ID_PARAMETRO));
		// getDate is called twice, and the wasNull check below reflects the second call. The value
		// is copied into a new java.sql.Date from its millisecond time.
		if (_rs.getDate("CREATE_DATE")!=null)
			createDate = new Date(_rs.getDate("CREATE_DATE").getTime());
		else
			createDate = null;
		__flagsNul=(short) ((_rs.wasNull()) ? (__flagsNul | BCN_CREATE_DATE) 
								   : (__flagsNul & ~BCN_CREATE_DATE));
		if (_rs.getDate("UPDATE_DATE")!=null)
			updateDate = new Date(_rs.getDate("UPDATE_DATE").getTime());
		else
			updateDate = null;
		__flagsNul=(short) ((_rs.wasNull()) ? (__flagsNul | BCN_UPDATE_DATE) 
								   : (__flagsNul & ~BCN_UPDATE_DATE));
		updateUser= _rs.getString("UPDATE_USER");
		__flagsNul=(short) ((_rs.wasNull()) ? (__flagsNul | BCN_UPDATE_USER) 
								   : (__flagsNul & ~BCN_UPDATE_USER));
		updateProgram= _rs.getString("UPDATE_PROGRAM");
		__flagsNul=(short) ((_rs.wasNull()) ? (__flagsNul | BCN_UPDATE_PROGRAM) 
								   : (__flagsNul & ~BCN_UPDATE_PROGRAM));
		optimistLock= _rs.getLong("OPTIMIST_LOCK");
		__flagsNul=(short) ((_rs.wasNull()) ? (__flagsNul | BCN_OPTIMIST_LOCK) 
								   : (__flagsNul & ~BCN_OPTIMIST_LOCK));
		codParametro= _rs.getString("COD_PARAMETRO");
		__flagsNul=(short) ((_rs.wasNull()) ? (__flagsNul | BCN_COD_PARAMETRO) 
								   : (__flagsNul & ~BCN_COD_PARAMETRO));
		descripcion= _rs.getString("DESCRIPCION");
		__flagsNul=(short) ((_rs.wasNull()) ? (__flagsNul | BCN_DESCRIPCION) 
								   : (__flagsNul & ~BCN_DESCRIPCION));
		valor= _rs.getString("VALOR");
		__flagsNul=(short) ((_rs.wasNull()) ? (__flagsNul | BCN_VALOR) 
								   : (__flagsNul & ~BCN_VALOR));
		// A freshly loaded object has no modified columns, so a following update writes only what
		// the caller changes.
		resetModifiedFlags();
	}

	/**
	  *	Load a set of objects given a filter condition and a sort expression
	  * @param _connection SQL Database connection
	  * @param _where where statement that will be used 
	  * @param _sort SQL order for sort the resulting collection
	  * @return the result as a java.util.Vector
	  * @exception java.sql.SQLException
	  */
	public static java.util.Vector search(Connection _connection,String _where,String _sort) throws java.sql.SQLException {
		// _where and _sort are appended as they are when non-null and not blank, so they must be
		// valid SQL for this table. Example: where VALOR='A' and sort COD_PARAMETRO give SELECT *
		// FROM CENMAN_PARAMETRIZACION_GENERAL WHERE VALOR='A'  ORDER BY COD_PARAMETRO.
		String query="SELECT * FROM CENMAN_PARAMETRIZACION_GENERAL ";
		if (_where != null && _where.trim().length()>0) query+="WHERE "+_where+" ";
		if (_sort != null && _sort.trim().length()>0) query = query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		// Every row is loaded into its own object before returning, so the result set and
		// statement can be closed here. No matching rows gives an empty Vector.
		java.util.Vector myCenmanParametrizacionGenerales = new java.util.Vector();
		while (ls_rs.next())
		{
			CenmanParametrizacionGeneral myCenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();
			myCenmanParametrizacionGeneral.loadResultSet(ls_rs);
			myCenmanParametrizacionGenerales.addElement(myCenmanParametrizacionGeneral);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanParametrizacionGenerales;
	}
	/**
	  *	Load a set of objects given a filter condition and a sort expression
	  * @param _connection SQL Database connection
	  * @param _where where statement that will be used 
	  * @param _sort SQL order for sort the resulting collection
	  * @return the result as a isf.persistence.ISQLIterator
	  * @exception java.sql.SQLException
	  */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws java.sql.SQLException {
		// Same query as search, but the statement and result set stay open and are handed to
		// SQLIterator. The caller must call close on the iterator to release them.
		String query="SELECT * FROM CENMAN_PARAMETRIZACION_GENERAL ";
		if (_where != null && _where.trim().length()>0) query+="WHERE "+_where+" ";
		if (_sort != null && _sort.trim().length()>0) query = query + " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanParametrizacionGenerales = new SQLIterator(ls_rs);
		return itCenmanParametrizacionGenerales;
	}
	/**
	  *	Get the number of records that contains a DB table
	  * @param _connection SQL Database connection
	  * @param _where where statement that will be used 
	  * @return the number of records
	  * @exception java.sql.SQLException
	  */
	public static long countByCriteria(Connection _connection,String _where) throws java.sql.SQLException {
		// COUNT(*) always yields one row, so next() is called once without checking. No matching
		// rows gives 0.
		String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_PARAMETRIZACION_GENERAL ";
		if (_where != null && _where.trim().length()>0) query+="WHERE "+_where+" ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * _columnName is placed inside SUM(...) unchanged. SUM over no rows is SQL NULL, which
	 * getDouble returns as 0.0, so an empty match and a real zero both give 0.0.
	 */
	private static double sumByCriteria(Connection _connection,String _where, String _columnName) throws java.sql.SQLException {
		String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENMAN_PARAMETRIZACION_GENERAL ";
		if (_where != null && _where.trim().length()>0) query+="WHERE "+_where+" ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * For _function MAX and column VALOR this runs SELECT MAX(VALOR) AS CALCULATION FROM the
	 * table. It returns null when no row comes back or the aggregate is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws java.sql.SQLException {
		String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENMAN_PARAMETRIZACION_GENERAL ";
		if (_where != null && _where.trim().length()>0) query+="WHERE "+_where+" ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result=null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric and timestamp results are converted to Double and Date
			if (obj_result instanceof java.math.BigDecimal) {
				// BigDecimal becomes Double, and Timestamp becomes a java.sql.Date built from the
				// same millisecond time. Any other type is returned as the driver gives it.
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	/**
	 * Any column name can be passed; it is placed in the SQL unchanged.
	 */
	public static Object maxByCriteria(Connection _connection,String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	public static Object minByCriteria(Connection _connection,String _where, String _columnName) throws java.sql.SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	  * Generate a new identifier that will be set as the key of the class
	  * using the default Sequence generator.
	  * @param _connection a database connection
	  */
	public void newId(Connection _connection) throws SQLException {
		// Takes the next value of the CENMAN_SEQ_PARAMETRIZACION_GEN sequence from the default
		// generator, passing this class's name. The value is stored through setIdParametro, so the
		// key is marked modified and not null.
		setIdParametro(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_PARAMETRIZACION_GEN",
			this.getClass().getName(),_connection));
	}

	/**
	  * Get a new connection from the global pool and generate the new identifier.
	  */
	public void newId() throws SQLException {
		// Borrows a connection from the global Pool only for the sequence call. The finally block
		// returns it even when generation fails.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}


	/**
	  *	This class implements the Iterator design pattern for read data in the DB.
	  *	Note that you must close this object after of use it
	  */
	static protected class SQLIterator implements ISQLIterator {

		/**
		 * The iterator takes over this result set, and it is read and advanced only through next.
		 */
		ResultSet rs;
		/**
		 * ne records whether rs sits on an unread row. The constructor advances to the first row,
		 * so hasNext needs no database call.
		 */
		boolean ne;

		public SQLIterator(ResultSet _rs) throws java.sql.SQLException {
			rs=_rs;
			ne=rs.next();
		}
		/**
		  *	Returns if there are more elements in the Iterator
		  * @return a boolean indicating if there are more elements
		  */
		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}
		/**
		  *	Gets the next element
		  * @return the next element
		  */
		public Object next() throws java.sql.SQLException {
			// Loads the current row, then advances. Past the last row it throws
			// NoSuchElementException.
			if (hasNext()) {
				CenmanParametrizacionGeneral myCenmanParametrizacionGeneral = new CenmanParametrizacionGeneral();
				myCenmanParametrizacionGeneral.loadResultSet(rs);
				ne=rs.next();
				return myCenmanParametrizacionGeneral;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}
		/**
		  *	Close the SQL elements
		  */
		public void close() throws java.sql.SQLException {
			// The statement is taken from the result set and closed first, which releases the
			// statement that searchIterator left open.
			rs.getStatement().close();
			rs.close();
		}
	}

}
