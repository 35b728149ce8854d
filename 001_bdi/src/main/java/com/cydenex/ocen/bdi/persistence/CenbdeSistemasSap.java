/*
 * Maps rows of table CENBDE_SISTEMAS_SAP to objects with one field per column, and keeps two flags
 * beside each field: one for SQL NULL and one for "changed since the last load or save". Setters
 * raise the changed flag, and insert and update build their SQL only from changed columns. After a
 * successful save or a load, resetModifiedFlags clears all the flags, so the next update writes
 * only later changes. OPTIMIST_LOCK is a row version. Insert sets it to 1, and update and delete
 * find the row only while the stored value still equals the object's value. The static search,
 * count, sum, min and max helpers paste caller-supplied WHERE and ORDER BY text into the query;
 * searchIterator leaves its statement open until the iterator is closed.
 */
package com.cydenex.ocen.bdi.persistence;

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

public class CenbdeSistemasSap {
	// SQL statements
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDE_SISTEMAS_SAP(ID_SAP,SAP_SYSTEM,SAP_CLIENT,DESCRIPCION,PREFIJO_FUNCIONAL,COD_INTEGRACION,FEC_HOR_ACT,UPDATE_USER,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * The key and the version must both match, so deleting with an out-of-date OPTIMIST_LOCK
	 * removes no row.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDE_SISTEMAS_SAP WHERE ID_SAP=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDE_SISTEMAS_SAP WHERE ID_SAP=?";

/**
 * Each column has a value field, a null flag that starts true and a modified flag that starts
 * false. A new object therefore reports every column as null until it is set or loaded.
 */
private long idSap;
private boolean idSapNull = true;
private boolean idSapModified = false;public long getIdSap(){
		return this.idSap;
	}
	public void setIdSap(long _idSap){
		this.idSap=_idSap;
		this.idSapModified=true;
		this.idSapNull=false;
	}
	/**
	 * Stores 0 but marks the column null, so insert and update bind SQL NULL instead of 0;
	 * getIdSap alone cannot tell the two apart.
	 */
	public void setNullIdSap(){
		this.idSap=0L;
		this.idSapModified=true;
		this.idSapNull=true;
	}
	/**
	 * The WHERE text goes unchanged into sumByCriteria; a blank or null value sums over the whole
	 * table.
	 */
	public static double sumIdSap(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where,"ID_SAP");
	}
	public boolean isNullIdSap(){
		return this.idSapNull;
	}

private String sapSystem;
private boolean sapSystemNull = true;
/**
 * Returns "" both for a Java null and for the literal text "null". For example, a column holding
 * "null" reads back as "", so use isNullSapSystem to detect SQL NULL.
 */
private boolean sapSystemModified = false;public String getSapSystem(){
		if(this.sapSystem == null)
			return "";
		if(this.sapSystem.equals("null"))
			return "";
		return this.sapSystem;
	}
	public void setSapSystem(String _sapSystem){
		this.sapSystem=_sapSystem;
		this.sapSystemModified=true;
		// Passing null here has the same effect as setNullSapSystem, because the null flag is
		// derived from the argument.
		this.sapSystemNull=(this.sapSystem==null);
	}
	public void setNullSapSystem(){
		this.sapSystem=null;
		this.sapSystemModified=true;
		this.sapSystemNull=true;
	}
	public boolean isNullSapSystem(){
		return this.sapSystemNull;
	}

private String sapClient;
private boolean sapClientNull = true;
private boolean sapClientModified = false;public String getSapClient(){
		if(this.sapClient == null)
			return "";
		if(this.sapClient.equals("null"))
			return "";
		return this.sapClient;
	}
	public void setSapClient(String _sapClient){
		this.sapClient=_sapClient;
		this.sapClientModified=true;
		this.sapClientNull=(this.sapClient==null);
	}
	public void setNullSapClient(){
		this.sapClient=null;
		this.sapClientModified=true;
		this.sapClientNull=true;
	}
	public boolean isNullSapClient(){
		return this.sapClientNull;
	}

private String descripcion;
private boolean descripcionNull = true;
private boolean descripcionModified = false;public String getDescripcion(){
		if(this.descripcion == null)
			return "";
		if(this.descripcion.equals("null"))
			return "";
		return this.descripcion;
	}
	public void setDescripcion(String _descripcion){
		this.descripcion=_descripcion;
		this.descripcionModified=true;
		this.descripcionNull=(this.descripcion==null);
	}
	public void setNullDescripcion(){
		this.descripcion=null;
		this.descripcionModified=true;
		this.descripcionNull=true;
	}
	public boolean isNullDescripcion(){
		return this.descripcionNull;
	}

private String prefijoFuncional;
private boolean prefijoFuncionalNull = true;
private boolean prefijoFuncionalModified = false;public String getPrefijoFuncional(){
		if(this.prefijoFuncional == null)
			return "";
		if(this.prefijoFuncional.equals("null"))
			return "";
		return this.prefijoFuncional;
	}
	public void setPrefijoFuncional(String _prefijoFuncional){
		this.prefijoFuncional=_prefijoFuncional;
		this.prefijoFuncionalModified=true;
		this.prefijoFuncionalNull=(this.prefijoFuncional==null);
	}
	public void setNullPrefijoFuncional(){
		this.prefijoFuncional=null;
		this.prefijoFuncionalModified=true;
		this.prefijoFuncionalNull=true;
	}
	public boolean isNullPrefijoFuncional(){
		return this.prefijoFuncionalNull;
	}

private String codIntegracion;
private boolean codIntegracionNull = true;
private boolean codIntegracionModified = false;public String getCodIntegracion(){
		if(this.codIntegracion == null)
			return "";
		if(this.codIntegracion.equals("null"))
			return "";
		return this.codIntegracion;
	}
	public void setCodIntegracion(String _codIntegracion){
		this.codIntegracion=_codIntegracion;
		this.codIntegracionModified=true;
		this.codIntegracionNull=(this.codIntegracion==null);
	}
	public void setNullCodIntegracion(){
		this.codIntegracion=null;
		this.codIntegracionModified=true;
		this.codIntegracionNull=true;
	}
	public boolean isNullCodIntegracion(){
		return this.codIntegracionNull;
	}

private Date fecHorAct;
private boolean fecHorActNull = true;
/**
 * Unlike the String getters, this returns null when the column is null, and it returns the stored
 * Date instance itself.
 */
private boolean fecHorActModified = false;public Date getFecHorAct(){
		return this.fecHorAct;
	}
	public void setFecHorAct(Date _fecHorAct){
		this.fecHorAct=_fecHorAct;
		this.fecHorActModified=true;
		this.fecHorActNull=(this.fecHorAct==null);
	}
	/**
	 * Has the same effect as setFecHorAct: it stores the value, marks the column modified and
	 * derives the null flag.
	 */
	public void setFecHorActExtended(Date _fecHorAct){
		this.fecHorAct=_fecHorAct;
		this.fecHorActModified=true;
		this.fecHorActNull=(this.fecHorAct==null);
	}
	public void setNullFecHorAct(){
		this.fecHorAct=null;
		this.fecHorActModified=true;
		this.fecHorActNull=true;
	}
	public boolean isNullFecHorAct(){
		return this.fecHorActNull;
	}

private String updateUser;
private boolean updateUserNull = true;
private boolean updateUserModified = false;public String getUpdateUser(){
		if(this.updateUser == null)
			return "";
		if(this.updateUser.equals("null"))
			return "";
		return this.updateUser;
	}
	public void setUpdateUser(String _updateUser){
		this.updateUser=_updateUser;
		this.updateUserModified=true;
		this.updateUserNull=(this.updateUser==null);
	}
	public void setNullUpdateUser(){
		this.updateUser=null;
		this.updateUserModified=true;
		this.updateUserNull=true;
	}
	public boolean isNullUpdateUser(){
		return this.updateUserNull;
	}

/**
 * Row version used by update and delete. Insert sets it to 1, and each successful update advances
 * it through 1..99 and wraps back to 1.
 */
private long optimistLock;
private boolean optimistLockNull = true;
private boolean optimistLockModified = false;public long getOptimistLock(){
		return this.optimistLock;
	}
	public void setOptimistLock(long _optimistLock){
		this.optimistLock=_optimistLock;
		this.optimistLockModified=true;
		this.optimistLockNull=false;
	}
	public void setNullOptimistLock(){
		this.optimistLock=0L;
		this.optimistLockModified=true;
		this.optimistLockNull=true;
	}
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException{
		return sumByCriteria(_connection, _where,"OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock(){
		return this.optimistLockNull;
	}

/**
 * Every column is copied through its setter, so every column of the copy is marked modified and an
 * insert of the copy writes all of them. Strings go through the getters, so a stored literal
 * "null" becomes "" in the copy, and the copy shares the same Date instance.
 */
public CenbdeSistemasSap copy(){
	CenbdeSistemasSap newObj;
	newObj = new CenbdeSistemasSap();
	if(this.idSapNull)
		newObj.setNullIdSap();
	else
		newObj.setIdSap(this.getIdSap());
	if(this.sapSystemNull)
		newObj.setNullSapSystem();
	else
		newObj.setSapSystem(this.getSapSystem());
	if(this.sapClientNull)
		newObj.setNullSapClient();
	else
		newObj.setSapClient(this.getSapClient());
	if(this.descripcionNull)
		newObj.setNullDescripcion();
	else
		newObj.setDescripcion(this.getDescripcion());
	if(this.prefijoFuncionalNull)
		newObj.setNullPrefijoFuncional();
	else
		newObj.setPrefijoFuncional(this.getPrefijoFuncional());
	if(this.codIntegracionNull)
		newObj.setNullCodIntegracion();
	else
		newObj.setCodIntegracion(this.getCodIntegracion());
	if(this.fecHorActNull)
		newObj.setNullFecHorAct();
	else
		newObj.setFecHorAct(this.getFecHorAct());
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
 * Runs after a successful insert, insertAll or update and at the end of loadResultSet; from that
 * point, update writes only columns set afterwards.
 */
protected void resetModifiedFlags(){
	this.idSapModified = false;
	this.sapSystemModified = false;
	this.sapClientModified = false;
	this.descripcionModified = false;
	this.prefijoFuncionalModified = false;
	this.codIntegracionModified = false;
	this.fecHorActModified = false;
	this.updateUserModified = false;
	this.optimistLockModified = false;
}

/**
 * Runs after delete, so inserting the same object again writes every column it holds.
 */
protected void setModifiedFlags(){
	this.idSapModified = true;
	this.sapSystemModified = true;
	this.sapClientModified = true;
	this.descripcionModified = true;
	this.prefijoFuncionalModified = true;
	this.codIntegracionModified = true;
	this.fecHorActModified = true;
	this.updateUserModified = true;
	this.optimistLockModified = true;
}

/**
 * Builds an INSERT that lists only modified columns, with FEC_HOR_ACT and OPTIMIST_LOCK always
 * added, then binds the values in the same order.
 */
public boolean insert(java.sql.Connection _connection) throws java.sql.SQLException{
	PreparedStatement ps = null;
	String strSqlTableName = "CENBDE_SISTEMAS_SAP";
	StringBuffer strColumns = new StringBuffer(131);
	StringBuffer strValues = new StringBuffer(27);
	// The separator starts as a space and becomes a comma after the first column, so no leading
	// comma is written. For example, with only SAP_SYSTEM modified, the columns read `
	// "SAP_SYSTEM","FEC_HOR_ACT","OPTIMIST_LOCK"` and the values read ` ?,?,?`.
	char cFirstTime = ' ';
	int iIndex = 1;
	// Stamps the current time only when the caller did not set FEC_HOR_ACT. setFecHorAct marks the
	// column modified, so the block below always includes it.
	if (!fecHorActModified) {
			this.setFecHorAct(new Date(System.currentTimeMillis()));
	}
	if (this.idSapModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_SAP");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime =',';
	}
	if (this.sapSystemModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("SAP_SYSTEM");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime =',';
	}
	if (this.sapClientModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("SAP_CLIENT");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime =',';
	}
	if (this.descripcionModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("DESCRIPCION");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime =',';
	}
	if (this.prefijoFuncionalModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("PREFIJO_FUNCIONAL");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime =',';
	}
	if (this.codIntegracionModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("COD_INTEGRACION");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime =',';
	}
	if (this.fecHorActModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("FEC_HOR_ACT");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime =',';
	}
	if (this.updateUserModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("UPDATE_USER");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime =',';
	}
	// OPTIMIST_LOCK is appended whatever its flag says, because every new row starts at version 1.
	strColumns.append(cFirstTime);
	strColumns.append('"');
	strColumns.append("OPTIMIST_LOCK");
	strColumns.append('"');
	strValues.append(cFirstTime);
	strValues.append('?');
	cFirstTime =',';
	// The capacity is only a sizing hint; the buffer grows as needed.
	StringBuffer strSentence = new StringBuffer(43 + strColumns.length()+strValues.length());
	strSentence.append("INSERT INTO ");
	strSentence.append(strSqlTableName);
	strSentence.append("(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");
	try{
	  ps = _connection.prepareStatement(strSentence.toString());
		// Parameters must be bound in exactly the order the columns were appended above. A column
		// added in one sequence must sit in the same position in the other, or values shift into
		// the wrong columns.
		iIndex=1;
		if (this.idSapModified) {
			if (this.idSapNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex, this.idSap);
			}
			iIndex++;
		}
		if (this.sapSystemModified) {
			if (this.sapSystemNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.sapSystem);
			}
			iIndex++;
		}
		if (this.sapClientModified) {
			if (this.sapClientNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.sapClient);
			}
			iIndex++;
		}
		if (this.descripcionModified) {
			if (this.descripcionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.descripcion);
			}
			iIndex++;
		}
		if (this.prefijoFuncionalModified) {
			if (this.prefijoFuncionalNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.prefijoFuncional);
			}
			iIndex++;
		}
		if (this.codIntegracionModified) {
			if (this.codIntegracionNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.codIntegracion);
			}
			iIndex++;
		}
		if (this.fecHorActModified) {
			if (this.fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			}else{
				// The Date's milliseconds are bound as a Timestamp, so the time of day is sent as
				// well as the day.
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
		}
		if (this.updateUserModified) {
			if (this.updateUserNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			}else{
				ps.setString(iIndex, this.updateUser);
			}
			iIndex++;
		}
		// The new row's version is always 1. The object takes the same value so that a later
		// update or delete matches the row.
		ps.setLong(iIndex, 1);
		this.setOptimistLock(1L);
		ps.executeUpdate();
	}finally{
	  if(ps!=null)
	    ps.close();
	}
	this.resetModifiedFlags();
	return true;
}

/**
 * Writes all nine columns from the current field values whatever the modified flags say. It does
 * not stamp FEC_HOR_ACT, so a null date is inserted as NULL.
 */
public boolean insertAll(Connection _connection) throws SQLException{
	PreparedStatement ps = null;
	int iIndex = 1;
	try{
		ps = _connection.prepareStatement(SQL_INSERT_ALL);
		if (this.idSapNull) {
			ps.setNull(iIndex, java.sql.Types.NUMERIC);
		}else{
			ps.setLong(iIndex, this.idSap);
		}
		iIndex++;
		if (this.sapSystemNull) {
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		}else{
			ps.setString(iIndex, this.sapSystem);
		}
		iIndex++;
		if (this.sapClientNull) {
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		}else{
			ps.setString(iIndex, this.sapClient);
		}
		iIndex++;
		if (this.descripcionNull) {
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		}else{
			ps.setString(iIndex, this.descripcion);
		}
		iIndex++;
		if (this.prefijoFuncionalNull) {
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		}else{
			ps.setString(iIndex, this.prefijoFuncional);
		}
		iIndex++;
		if (this.codIntegracionNull) {
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		}else{
			ps.setString(iIndex, this.codIntegracion);
		}
		iIndex++;
		if (this.fecHorActNull) {
			ps.setNull(iIndex, java.sql.Types.DATE);
		}else{
			ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
		}
		iIndex++;
		if (this.updateUserNull) {
			ps.setNull(iIndex, java.sql.Types.VARCHAR);
		}else{
			ps.setString(iIndex, this.updateUser);
		}
		iIndex++;
		ps.setLong(iIndex, 1);
		this.setOptimistLock(1L);
		ps.executeUpdate();
	}finally{
	  if(ps!=null)
			ps.close();
	}
	this.resetModifiedFlags();
	return true;
}

/**
 * Builds an UPDATE whose SET list holds the modified columns plus the next OPTIMIST_LOCK. The
 * WHERE clause matches the key and the version the object currently holds.
 */
public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
	PreparedStatement psUpdate = null;
	String strSqlTableName = "CENBDE_SISTEMAS_SAP";
	StringBuffer strSet = new StringBuffer(149);
	char cFirstTime = ' ';
	int iIndex = 1;
	boolean hasColumnToUpdate = false;
	long lNextOptimistLock = 1;
	// Same timestamping rule as insert: a date the caller did not set is replaced by the current
	// time and then written.
	if (!fecHorActModified) {
		this.setFecHorAct(new Date(System.currentTimeMillis()));
	}
	if (this.idSapModified) {
		strSet.append(cFirstTime);
		strSet.append("ID_SAP");
		strSet.append("=?");
		cFirstTime =',';
		hasColumnToUpdate=true;
	}
	if (this.sapSystemModified) {
		strSet.append(cFirstTime);
		strSet.append("SAP_SYSTEM");
		strSet.append("=?");
		cFirstTime =',';
		hasColumnToUpdate=true;
	}
	if (this.sapClientModified) {
		strSet.append(cFirstTime);
		strSet.append("SAP_CLIENT");
		strSet.append("=?");
		cFirstTime =',';
		hasColumnToUpdate=true;
	}
	if (this.descripcionModified) {
		strSet.append(cFirstTime);
		strSet.append("DESCRIPCION");
		strSet.append("=?");
		cFirstTime =',';
		hasColumnToUpdate=true;
	}
	if (this.prefijoFuncionalModified) {
		strSet.append(cFirstTime);
		strSet.append("PREFIJO_FUNCIONAL");
		strSet.append("=?");
		cFirstTime =',';
		hasColumnToUpdate=true;
	}
	if (this.codIntegracionModified) {
		strSet.append(cFirstTime);
		strSet.append("COD_INTEGRACION");
		strSet.append("=?");
		cFirstTime =',';
		hasColumnToUpdate=true;
	}
	if (this.fecHorActModified) {
		strSet.append(cFirstTime);
		strSet.append("FEC_HOR_ACT");
		strSet.append("=?");
		cFirstTime =',';
		hasColumnToUpdate=true;
	}
	if (this.updateUserModified) {
		strSet.append(cFirstTime);
		strSet.append("UPDATE_USER");
		strSet.append("=?");
		cFirstTime =',';
		hasColumnToUpdate=true;
	}
	// The new version is always part of the SET list, after the last modified column.
	strSet.append(cFirstTime);
	strSet.append("OPTIMIST_LOCK");
	strSet.append("=?");
	if(hasColumnToUpdate) {
  		StringBuffer strSentence = new StringBuffer(66 + strSet.length());
  		strSentence.append("UPDATE ");
  		strSentence.append(strSqlTableName);
  		strSentence.append(" SET ");
  		strSentence.append(strSet);
  		// The WHERE parameters are bound last, after all SET values: first the idSap field, then
  		// the version the object holds now.
  		strSentence.append(" WHERE ID_SAP=? AND OPTIMIST_LOCK=?");
  		try{
  			psUpdate = _connection.prepareStatement(strSentence.toString());
  			iIndex = 1;
  			if (this.idSapModified) {
  				if (this.idSapNull) {
  					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
  				}else{
  					psUpdate.setLong(iIndex, this.idSap);
  				}
  				iIndex++;
  			}
  			if (this.sapSystemModified) {
  				if (this.sapSystemNull) {
  					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
  				}else{
  					psUpdate.setString(iIndex, this.sapSystem);
  				}
  				iIndex++;
  			}
  			if (this.sapClientModified) {
  				if (this.sapClientNull) {
  					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
  				}else{
  					psUpdate.setString(iIndex, this.sapClient);
  				}
  				iIndex++;
  			}
  			if (this.descripcionModified) {
  				if (this.descripcionNull) {
  					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
  				}else{
  					psUpdate.setString(iIndex, this.descripcion);
  				}
  				iIndex++;
  			}
  			if (this.prefijoFuncionalModified) {
  				if (this.prefijoFuncionalNull) {
  					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
  				}else{
  					psUpdate.setString(iIndex, this.prefijoFuncional);
  				}
  				iIndex++;
  			}
  			if (this.codIntegracionModified) {
  				if (this.codIntegracionNull) {
  					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
  				}else{
  					psUpdate.setString(iIndex, this.codIntegracion);
  				}
  				iIndex++;
  			}
  			if (this.fecHorActModified) {
  				if (this.fecHorActNull) {
  					psUpdate.setNull(iIndex, java.sql.Types.DATE);
  				}else{
  					psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
  				}
  				iIndex++;
  			}
  			if (this.updateUserModified) {
  				if (this.updateUserNull) {
  					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
  				}else{
  					psUpdate.setString(iIndex, this.updateUser);
  				}
  				iIndex++;
  			}
  			// The version advances by one and wraps after 99. For example, 5 becomes 6, 98 becomes
  			// 99, and 99 becomes 1.
  			if(this.optimistLock < 99){
  			  lNextOptimistLock=this.optimistLock+1;
  			}
  			else {
  			  lNextOptimistLock = 1;
  			}
  			psUpdate.setLong(iIndex, lNextOptimistLock);
  			iIndex++;
  			psUpdate.setLong(iIndex, this.idSap);
  			iIndex++;
  			psUpdate.setLong(iIndex, this.optimistLock);
  			// Zero rows means no row has this key with this version, for example because another
  			// save already advanced it. The exception leaves the object's lock and flags as they
  			// were.
  			if (psUpdate.executeUpdate() == 0)
  			  throw new GcgcCorruptedRegisterException("No rows updated in table "+strSqlTableName);
  		}finally{
  		  if(psUpdate!=null)
  		    psUpdate.close();
  		}
  
  		// The object adopts the new version and clears its flags only after the row was actually
  		// changed.
  		this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
	return true;
}

/**
 * Deletes by key and current version. If no row matches, it throws and the flags stay unchanged.
 */
public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
	PreparedStatement ps = null;
	int iIndex = 1;
	try{
		ps = _connection.prepareStatement(SQL_DELETE);
    ps.setLong(iIndex, this.idSap);
		iIndex++;
		ps.setLong(iIndex, this.optimistLock);
		if (ps.executeUpdate() == 0)
	    throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_SISTEMAS_SAP");
	}finally{
  	if(ps!=null)
    	ps.close();
	}

  // Marking every column modified means a following insert recreates the whole row from the
  // object.
  this.setModifiedFlags();
	return true;
}

/**
 * Returns null when no row has this key; otherwise it returns an object loaded with no modified
 * columns.
 */
public static CenbdeSistemasSap read(Connection _connection, long _idSap) throws SQLException{
	CenbdeSistemasSap refCenbdeSistemasSap = new CenbdeSistemasSap();
	PreparedStatement ps = null;
	int iIndex = 1;
	ps = _connection.prepareStatement(SQL_READ);
	ps.setLong(iIndex, _idSap);
	iIndex++;
	ResultSet rs = ps.executeQuery();
	if(rs.next()) {
		refCenbdeSistemasSap.loadResultSet(rs);
	}
	else{
		refCenbdeSistemasSap = null;
	}
	// Under JDBC, closing the statement also closes its ResultSet.
	ps.close();
	return refCenbdeSistemasSap;
}

/**
 * Each wasNull call reports on the getter just before it, so every get must be followed
 * immediately by its own wasNull check. getLong returns 0 for SQL NULL, which is why the separate
 * flag is needed.
 */
public void loadResultSet(ResultSet _rs) throws SQLException{
	this.idSap = _rs.getLong("ID_SAP");
	this.idSapNull = _rs.wasNull();
	this.sapSystem = _rs.getString("SAP_SYSTEM");
	this.sapSystemNull = _rs.wasNull();
	this.sapClient = _rs.getString("SAP_CLIENT");
	this.sapClientNull = _rs.wasNull();
	this.descripcion = _rs.getString("DESCRIPCION");
	this.descripcionNull = _rs.wasNull();
	this.prefijoFuncional = _rs.getString("PREFIJO_FUNCIONAL");
	this.prefijoFuncionalNull = _rs.wasNull();
	this.codIntegracion = _rs.getString("COD_INTEGRACION");
	this.codIntegracionNull = _rs.wasNull();
	// FEC_HOR_ACT is fetched as a java.sql.Date and copied into a new Date; a NULL column leaves
	// the field null.
	if (_rs.getDate("FEC_HOR_ACT") != null)
		this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
	else
		this.fecHorAct = null;
	// wasNull here refers to the last getDate call above.
	this.fecHorActNull = _rs.wasNull();
	this.updateUser = _rs.getString("UPDATE_USER");
	this.updateUserNull = _rs.wasNull();
	this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
	this.optimistLockNull = _rs.wasNull();
	// A freshly loaded object has nothing modified, so an immediate update writes only the date
	// stamp and the next version.
	this.resetModifiedFlags();
}
/**
 * A null or blank _where or _sort is skipped; otherwise the text is appended verbatim after WHERE
 * or ORDER BY. Returns a Vector of loaded objects, which is empty when no row matches.
 */
public static java.util.Vector search(Connection _connection, String _where, String _sort) throws SQLException{
	String query = "SELECT * FROM CENBDE_SISTEMAS_SAP ";
	if(_where != null && _where.trim().length()>0)
	  query = query + "WHERE "+_where+" ";
	if(_sort != null && _sort.trim().length()>0)
	  query = query + " ORDER BY "+_sort+" ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	java.util.Vector myCenbdeSistemasSapes = new java.util.Vector();
	while (ls_rs.next()){
	  CenbdeSistemasSap myCenbdeSistemasSap = new CenbdeSistemasSap();
	  myCenbdeSistemasSap.loadResultSet(ls_rs);
	  myCenbdeSistemasSapes.addElement(myCenbdeSistemasSap);
	}
	ls_rs.close();
	myStatement.close();
	return myCenbdeSistemasSapes;
}
/**
 * The statement and ResultSet stay open after this returns; only the iterator's close method
 * releases them.
 */
public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException{
	String query = "SELECT * FROM CENBDE_SISTEMAS_SAP ";
	if(_where != null && _where.trim().length()>0)
	  query = query + "WHERE "+_where+" ";
	if(_sort != null && _sort.trim().length()>0)
	  query = query + " ORDER BY "+_sort+" ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
  ISQLIterator itCenbdeSistemasSapes = new SQLIterator(ls_rs);
	return itCenbdeSistemasSapes;
}
/**
 * COUNT(*) always yields exactly one row, so next() is called without a check.
 */
public static long countByCriteria(Connection _connection, String _where) throws SQLException{
	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_SISTEMAS_SAP ";
	if(_where != null && _where.trim().length()>0)
	  query = query + "WHERE "+_where+" ";
	Statement myStatement = _connection.createStatement();
	ResultSet ls_rs = myStatement.executeQuery(query);
	ls_rs.next();
	long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	ls_rs.close();
	myStatement.close();
	return ll_recordCount;
}
/**
 * The column name and WHERE text are pasted into the query. When no row matches, SUM is NULL and
 * getDouble returns 0.
 */
private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
  String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDE_SISTEMAS_SAP ";
  if(_where != null && _where.trim().length()>0)
    query = query + "WHERE "+_where+" ";
  Statement myStatement = _connection.createStatement();
  ResultSet ls_rs = myStatement.executeQuery(query);
  ls_rs.next();
  double ld_sumatory = ls_rs.getDouble("SUMATORY");
  ls_rs.close();
  myStatement.close();
  return ld_sumatory;
}
/**
 * Runs the named aggregate over the column. A BigDecimal result becomes a Double and a Timestamp
 * becomes a java.sql.Date; other types are returned as the driver gives them, and SQL NULL comes
 * back as null.
 */
private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException{
  String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDE_SISTEMAS_SAP ";
  if(_where != null && _where.trim().length()>0)
    query = query + "WHERE "+_where+" ";
  Statement myStatement = _connection.createStatement();
  ResultSet ls_rs = myStatement.executeQuery(query);
  Object obj_result = null;
  if(ls_rs.next()){
    obj_result = ls_rs.getObject("CALCULATION");
    if(obj_result instanceof BigDecimal)
      obj_result = new Double(((BigDecimal)obj_result).doubleValue());
    else if(obj_result instanceof Timestamp)
      obj_result = new Date(((Timestamp)obj_result).getTime());
  }
  ls_rs.close();
  myStatement.close();
  return obj_result;
}
/**
 * MAX of any column through functionByCriteria; the result type follows the conversions made
 * there.
 */
public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
  return functionByCriteria(_connection,_where,_columnName,"MAX");
}
/**
 * MIN counterpart of maxByCriteria, with the same result types.
 */
public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException{
  return functionByCriteria(_connection,_where,_columnName,"MIN");
}
/**
 * Takes the next value from the sequence CENBDE_SEQ_SISTEMAS_SAP through the default generator,
 * passing this class's name and the connection. setIdSap marks the key modified, so a following
 * insert includes ID_SAP.
 */
public void newId(Connection _connection) throws SQLException{
  this.setIdSap(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDE_SEQ_SISTEMAS_SAP", this.getClass().getName(), _connection));
}
/**
 * Borrows a connection from the pool and returns it in finally, even when fetching the sequence
 * fails.
 */
public void newId() throws SQLException{
  Pool refPool = Pool.getInstance();
  Connection conn=null;
  try{
    conn = refPool.getConnection();
    newId(conn);
  }finally{
    if(conn!=null)
      refPool.freeConnection(conn);
  }
}
/**
 * Reads one row ahead: ne records whether the ResultSet is positioned on a row not yet handed out.
 */
protected static class SQLIterator implements ISQLIterator{
  ResultSet rs;
  boolean ne;
  public SQLIterator(ResultSet _rs) throws SQLException{
	this.rs = _rs;
	// Moves to the first row at once, so hasNext is correct before the first call to next.
	this.ne = rs.next();
  }
  public boolean hasNext() throws SQLException{
	return this.ne;
  }
  /**
   * Loads the current row into a new object and then advances. Calling it after the last row
   * throws NoSuchElementException.
   */
  public Object next() throws SQLException{
	if(this.hasNext()){
  	  CenbdeSistemasSap myCenbdeSistemasSap = new CenbdeSistemasSap();
  	  myCenbdeSistemasSap.loadResultSet(this.rs);
  	  this.ne = rs.next();
  	  return myCenbdeSistemasSap;
	} else
	  throw new java.util.NoSuchElementException();
  }
  /**
   * Closes the owning Statement and then the ResultSet; this is the only place searchIterator's
   * resources are released.
   */
  public void close() throws SQLException{
  	this.rs.getStatement().close();
	this.rs.close();
  }
}
}
