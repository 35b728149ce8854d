/*
 * Maps one row of table CENMAN_ML_REGLAMENTO to a Java object over JDBC. Each column has a field
 * and one bit in two 13-bit masks: __flagsNul marks columns holding SQL NULL, and __flagsMod marks
 * columns set since the last load or successful write. Setters update both masks, and insert() and
 * update() build their SQL from __flagsMod so they write only touched columns; insertAll() writes
 * every column. Static methods read, search, count and aggregate rows using caller-supplied
 * connections and WHERE text, and loadResultSet fills an instance and clears the modified mask.
 * OPTIMIST_LOCK is written as 1 on insert, and update() and delete() match and advance it to
 * detect rows changed elsewhere.
 */
package com.cydenex.ocen.man.maint_legal.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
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

/**
 * Column bits follow field declaration order: idReglamento is 1, idNodoConexion 2, codReglamento
 * 4, and so on up to flgFormulaHorasEqu at 4096. The same bit picks the column in every setter,
 * isNull test, copy, insert, update and loadResultSet, so adding a column means extending every
 * one of those blocks with a new bit.
 */
public class CenmanMlReglamento 
{
	/**
	 * Lists all 13 columns with OPTIMIST_LOCK last, so insertAll must bind its 13 placeholders in
	 * exactly this order.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_ML_REGLAMENTO(ID_REGLAMENTO,ID_NODO_CONEXION,COD_REGLAMENTO,DES_REGLAMENTO,NUM_VERSION,OBSERVACIONES,UPDATE_DATE,UPDATE_USER,UPDATE_PROGRAM,CREATE_DATE,COD_ESTADO,FLG_FORMULA_HORAS_EQU,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the lock value held in memory still match the stored row.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_ML_REGLAMENTO WHERE ID_REGLAMENTO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_ML_REGLAMENTO WHERE ID_REGLAMENTO=?";

	private long idReglamento;
	private long idNodoConexion;
	private String codReglamento;
	private String desReglamento;
	private long numVersion;
	private String observaciones;
	private java.sql.Date updateDate;
	private String updateUser;
	private String updateProgram;
	private java.sql.Date createDate;
	private long optimistLock;
	private String codEstado;
	private boolean flgFormulaHorasEqu;

	/**
	 * -1 has every bit set, so a new object reports every column as null until a setter or
	 * loadResultSet clears that column's bit.
	 */
	private short __flagsNul = (short)-1;
	/**
	 * Zero means no column is pending; insert() on a fresh object with nothing set writes only
	 * OPTIMIST_LOCK.
	 */
	private short __flagsMod = (short)0;

public long getIdReglamento()
{
	return this.idReglamento;
}

/**
 * Numeric setters mark bit 1 as modified and clear the null bit with mask 0Xfffe, which has every
 * bit set except bit 1.
 */
public void setIdReglamento(long _idReglamento){
	this.idReglamento = _idReglamento;
	__flagsMod |= 1L;
	__flagsNul &= (short)0Xfffe;
}

/**
 * The 0 is only a placeholder. The set null bit makes insert and update bind SQL NULL instead of
 * the field value.
 */
public void setNullIdReglamento(){
	this.idReglamento = 0;
	__flagsMod |= 1L;
	__flagsNul |= 1L;
}

/**
 * Sums the column over rows matching _where by delegating to sumByCriteria; it does not use any
 * instance field.
 */
public static double sumIdReglamento(java.sql.Connection _connection, String _where)
 throws java.sql.SQLException{
	return sumByCriteria(_connection,_where,"ID_REGLAMENTO");
}

	/**
	 * Only the bit is tested, because the primitive field holds 0 whether the column is null or
	 * really 0.
	 */
	public boolean isNullIdReglamento()
	{
	  return (__flagsNul & 1L) != 0L;
	}


public long getIdNodoConexion()
{
	return this.idNodoConexion;
}

public void setIdNodoConexion(long _idNodoConexion){
	this.idNodoConexion = _idNodoConexion;
	__flagsMod |= 2L;
	__flagsNul &= (short)0Xfffd;
}

public void setNullIdNodoConexion(){
	this.idNodoConexion = 0;
	__flagsMod |= 2L;
	__flagsNul |= 2L;
}

public static double sumIdNodoConexion(java.sql.Connection _connection, String _where)
 throws java.sql.SQLException{
	return sumByCriteria(_connection,_where,"ID_NODO_CONEXION");
}

	public boolean isNullIdNodoConexion()
	{
	  return (__flagsNul & 2L) != 0L;
	}


/**
 * Returns "" both for a null field and for the literal text "null", so callers must use
 * isNullCodReglamento to tell NULL apart from an empty value.
 */
public String getCodReglamento()
{
	if (this.codReglamento == null)
	{
		return "";
	}
	else if (this.codReglamento.equals("null"))
	{
		return "";
	}
	else
	{
		return this.codReglamento;
	}
}

/**
 * A null argument sets the null bit, so setCodReglamento(null) has the same effect as
 * setNullCodReglamento().
 */
public void setCodReglamento(String _codReglamento){
	this.codReglamento = _codReglamento;
	__flagsMod |= 4L;
	__flagsNul = (codReglamento==null) ? (short)(__flagsNul | 4L) : (short)(__flagsNul & (short)0Xfffb);
}

public void setNullCodReglamento(){
	this.codReglamento=null;
	__flagsMod |= 4L;
	__flagsNul |= 4L;
}

	public boolean isNullCodReglamento()
	{
	  return (__flagsNul & 4L) != 0L;
	}


public String getDesReglamento()
{
	if (this.desReglamento == null)
	{
		return "";
	}
	else if (this.desReglamento.equals("null"))
	{
		return "";
	}
	else
	{
		return this.desReglamento;
	}
}

public void setDesReglamento(String _desReglamento){
	this.desReglamento = _desReglamento;
	__flagsMod |= 8L;
	__flagsNul = (desReglamento==null) ? (short)(__flagsNul | 8L) : (short)(__flagsNul & (short)0Xfff7);
}

public void setNullDesReglamento(){
	this.desReglamento=null;
	__flagsMod |= 8L;
	__flagsNul |= 8L;
}

	public boolean isNullDesReglamento()
	{
	  return (__flagsNul & 8L) != 0L;
	}


public long getNumVersion()
{
	return this.numVersion;
}

public void setNumVersion(long _numVersion){
	this.numVersion = _numVersion;
	__flagsMod |= 16L;
	__flagsNul &= (short)0Xffef;
}

public void setNullNumVersion(){
	this.numVersion = 0;
	__flagsMod |= 16L;
	__flagsNul |= 16L;
}

public static double sumNumVersion(java.sql.Connection _connection, String _where)
 throws java.sql.SQLException{
	return sumByCriteria(_connection,_where,"NUM_VERSION");
}

	public boolean isNullNumVersion()
	{
	  return (__flagsNul & 16L) != 0L;
	}


public String getObservaciones()
{
	if (this.observaciones == null)
	{
		return "";
	}
	else if (this.observaciones.equals("null"))
	{
		return "";
	}
	else
	{
		return this.observaciones;
	}
}

public void setObservaciones(String _observaciones){
	this.observaciones = _observaciones;
	__flagsMod |= 32L;
	__flagsNul = (observaciones==null) ? (short)(__flagsNul | 32L) : (short)(__flagsNul & (short)0Xffdf);
}

public void setNullObservaciones(){
	this.observaciones=null;
	__flagsMod |= 32L;
	__flagsNul |= 32L;
}

	public boolean isNullObservaciones()
	{
	  return (__flagsNul & 32L) != 0L;
	}


public java.sql.Date getUpdateDate()
{
	return this.updateDate;
}

/**
 * Stores the result of SQLLanguageHelper.simpleDateWithoutTime, and the null bit follows that
 * stored result rather than the argument.
 */
public void setUpdateDate(java.sql.Date _updateDate){
	this.updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
	__flagsMod |= 64L;
	__flagsNul = (updateDate==null) ? (short)(__flagsNul | 64L) : (short)(__flagsNul & (short)0Xffbf);
}

/**
 * Stores the date as given, without passing it through SQLLanguageHelper.
 */
public void setUpdateDateExtended(java.sql.Date _updateDate){
	this.updateDate = _updateDate;
	__flagsMod |= 64L;
	__flagsNul = (updateDate==null) ? (short)(__flagsNul | 64L) : (short)(__flagsNul & (short)0Xffbf);
}

public void setNullUpdateDate(){
	this.updateDate=null;
	__flagsMod |= 64L;
	__flagsNul |= 64L;
}

	public boolean isNullUpdateDate()
	{
	  return (__flagsNul & 64L) != 0L;
	}


public String getUpdateUser()
{
	if (this.updateUser == null)
	{
		return "";
	}
	else if (this.updateUser.equals("null"))
	{
		return "";
	}
	else
	{
		return this.updateUser;
	}
}

public void setUpdateUser(String _updateUser){
	this.updateUser = _updateUser;
	__flagsMod |= 128L;
	__flagsNul = (updateUser==null) ? (short)(__flagsNul | 128L) : (short)(__flagsNul & (short)0Xff7f);
}

public void setNullUpdateUser(){
	this.updateUser=null;
	__flagsMod |= 128L;
	__flagsNul |= 128L;
}

	public boolean isNullUpdateUser()
	{
	  return (__flagsNul & 128L) != 0L;
	}


public String getUpdateProgram()
{
	if (this.updateProgram == null)
	{
		return "";
	}
	else if (this.updateProgram.equals("null"))
	{
		return "";
	}
	else
	{
		return this.updateProgram;
	}
}

public void setUpdateProgram(String _updateProgram){
	this.updateProgram = _updateProgram;
	__flagsMod |= 256L;
	__flagsNul = (updateProgram==null) ? (short)(__flagsNul | 256L) : (short)(__flagsNul & (short)0Xfeff);
}

public void setNullUpdateProgram(){
	this.updateProgram=null;
	__flagsMod |= 256L;
	__flagsNul |= 256L;
}

	public boolean isNullUpdateProgram()
	{
	  return (__flagsNul & 256L) != 0L;
	}


public java.sql.Date getCreateDate()
{
	return this.createDate;
}

public void setCreateDate(java.sql.Date _createDate){
	this.createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
	__flagsMod |= 512L;
	__flagsNul = (createDate==null) ? (short)(__flagsNul | 512L) : (short)(__flagsNul & (short)0Xfdff);
}

public void setCreateDateExtended(java.sql.Date _createDate){
	this.createDate = _createDate;
	__flagsMod |= 512L;
	__flagsNul = (createDate==null) ? (short)(__flagsNul | 512L) : (short)(__flagsNul & (short)0Xfdff);
}

public void setNullCreateDate(){
	this.createDate=null;
	__flagsMod |= 512L;
	__flagsNul |= 512L;
}

	public boolean isNullCreateDate()
	{
	  return (__flagsNul & 512L) != 0L;
	}


public long getOptimistLock()
{
	return this.optimistLock;
}

/**
 * Bit 1024 is set here, but insert() and update() never consult it; they always write
 * OPTIMIST_LOCK themselves.
 */
public void setOptimistLock(long _optimistLock){
	this.optimistLock = _optimistLock;
	__flagsMod |= 1024L;
	__flagsNul &= (short)0Xfbff;
}

public void setNullOptimistLock(){
	this.optimistLock = 0;
	__flagsMod |= 1024L;
	__flagsNul |= 1024L;
}

public static double sumOptimistLock(java.sql.Connection _connection, String _where)
 throws java.sql.SQLException{
	return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
}

	public boolean isNullOptimistLock()
	{
	  return (__flagsNul & 1024L) != 0L;
	}


public String getCodEstado()
{
	if (this.codEstado == null)
	{
		return "";
	}
	else if (this.codEstado.equals("null"))
	{
		return "";
	}
	else
	{
		return this.codEstado;
	}
}

public void setCodEstado(String _codEstado){
	this.codEstado = _codEstado;
	__flagsMod |= 2048L;
	__flagsNul = (codEstado==null) ? (short)(__flagsNul | 2048L) : (short)(__flagsNul & (short)0Xf7ff);
}

public void setNullCodEstado(){
	this.codEstado=null;
	__flagsMod |= 2048L;
	__flagsNul |= 2048L;
}

	public boolean isNullCodEstado()
	{
	  return (__flagsNul & 2048L) != 0L;
	}


public boolean getFlgFormulaHorasEqu()
{
	return this.flgFormulaHorasEqu;
}

/**
 * Kept as a boolean in memory but written as integer 1 or 0 into a NUMERIC parameter.
 */
public void setFlgFormulaHorasEqu(boolean _flgFormulaHorasEqu){
	this.flgFormulaHorasEqu = _flgFormulaHorasEqu;
	__flagsMod |= 4096L;
	__flagsNul &= (short)0Xefff;
}

public void setNullFlgFormulaHorasEqu(){
	this.flgFormulaHorasEqu = false;
	__flagsMod |= 4096L;
	__flagsNul |= 4096L;
}

public static double sumFlgFormulaHorasEqu(java.sql.Connection _connection, String _where)
 throws java.sql.SQLException{
	return sumByCriteria(_connection,_where,"FLG_FORMULA_HORAS_EQU");
}

	public boolean isNullFlgFormulaHorasEqu()
	{
	  return (__flagsNul & 4096L) != 0L;
	}


	/**
	 * Rebuilds the object through its own setters, so every column of the copy ends up marked
	 * modified. A later insert() on the copy therefore writes all columns except the lock, which
	 * is added anyway.
	 */
	public CenmanMlReglamento copy(){
	CenmanMlReglamento newObj = new CenmanMlReglamento();

	if ((__flagsNul & 1L)!=0L)
		newObj.setNullIdReglamento();
	else
		newObj.setIdReglamento(getIdReglamento());

	if ((__flagsNul & 2L)!=0L)
		newObj.setNullIdNodoConexion();
	else
		newObj.setIdNodoConexion(getIdNodoConexion());

	// The value passes through getCodReglamento, so a source field holding the text "null" becomes
	// "" in the copy.
	if ((__flagsNul & 4L)!=0L)
		newObj.setNullCodReglamento();
	else
		newObj.setCodReglamento(getCodReglamento());

	if ((__flagsNul & 8L)!=0L)
		newObj.setNullDesReglamento();
	else
		newObj.setDesReglamento(getDesReglamento());

	if ((__flagsNul & 16L)!=0L)
		newObj.setNullNumVersion();
	else
		newObj.setNumVersion(getNumVersion());

	if ((__flagsNul & 32L)!=0L)
		newObj.setNullObservaciones();
	else
		newObj.setObservaciones(getObservaciones());

	// Uses setUpdateDate rather than the Extended variant, so the copied date goes through
	// SQLLanguageHelper.simpleDateWithoutTime again.
	if ((__flagsNul & 64L)!=0L)
		newObj.setNullUpdateDate();
	else
		newObj.setUpdateDate(getUpdateDate());

	if ((__flagsNul & 128L)!=0L)
		newObj.setNullUpdateUser();
	else
		newObj.setUpdateUser(getUpdateUser());

	if ((__flagsNul & 256L)!=0L)
		newObj.setNullUpdateProgram();
	else
		newObj.setUpdateProgram(getUpdateProgram());

	if ((__flagsNul & 512L)!=0L)
		newObj.setNullCreateDate();
	else
		newObj.setCreateDate(getCreateDate());

	if ((__flagsNul & 1024L)!=0L)
		newObj.setNullOptimistLock();
	else
		newObj.setOptimistLock(getOptimistLock());

	if ((__flagsNul & 2048L)!=0L)
		newObj.setNullCodEstado();
	else
		newObj.setCodEstado(getCodEstado());

	if ((__flagsNul & 4096L)!=0L)
		newObj.setNullFlgFormulaHorasEqu();
	else
		newObj.setFlgFormulaHorasEqu(getFlgFormulaHorasEqu());

		return newObj;
	}

/**
 * Clears bits 1 through 4096 one mask at a time, leaving no column pending. Called after a
 * successful insert, insertAll or update and at the end of loadResultSet.
 */
protected void resetModifiedFlags(){
	__flagsMod &= (short)0Xfffe;
	__flagsMod &= (short)0Xfffd;
	__flagsMod &= (short)0Xfffb;
	__flagsMod &= (short)0Xfff7;
	__flagsMod &= (short)0Xffef;
	__flagsMod &= (short)0Xffdf;
	__flagsMod &= (short)0Xffbf;
	__flagsMod &= (short)0Xff7f;
	__flagsMod &= (short)0Xfeff;
	__flagsMod &= (short)0Xfdff;
	__flagsMod &= (short)0Xfbff;
	__flagsMod &= (short)0Xf7ff;
	__flagsMod &= (short)0Xefff;
}

/**
 * Marks all 13 columns pending. delete() calls this so that a later insert() of the same object
 * writes every column back.
 */
protected void setModifiedFlags(){
	__flagsMod |= 1L;
	__flagsMod |= 2L;
	__flagsMod |= 4L;
	__flagsMod |= 8L;
	__flagsMod |= 16L;
	__flagsMod |= 32L;
	__flagsMod |= 64L;
	__flagsMod |= 128L;
	__flagsMod |= 256L;
	__flagsMod |= 512L;
	__flagsMod |= 1024L;
	__flagsMod |= 2048L;
	__flagsMod |= 4096L;
}

/**
 * Builds an INSERT holding only the columns whose modified bit is set, plus OPTIMIST_LOCK, then
 * binds values in the same order. Columns never set are left out of the statement, so the table's
 * own defaults apply to them.
 */
public boolean insert(java.sql.Connection _connection)
 throws java.sql.SQLException{
	StringBuffer strColumns = new StringBuffer(211);
	StringBuffer strValues = new StringBuffer(39);
	// The separator starts as a space and becomes a comma after the first column, which avoids a
	// leading comma in both lists.
	char cFirstTime = ' ';

	// Example: on a fresh object after setCodReglamento and setDesReglamento, the lists become
	// "COD_REGLAMENTO","DES_REGLAMENTO","OPTIMIST_LOCK" and ?,?,?, with cod bound at 1, des at 2
	// and the lock at 3.
	if ((__flagsMod & 1L)!=0L){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_REGLAMENTO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}

	if ((__flagsMod & 2L)!=0L){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_NODO_CONEXION");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}

	if ((__flagsMod & 4L)!=0L){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("COD_REGLAMENTO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}

	if ((__flagsMod & 8L)!=0L){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("DES_REGLAMENTO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}

	if ((__flagsMod & 16L)!=0L){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("NUM_VERSION");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}

	if ((__flagsMod & 32L)!=0L){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OBSERVACIONES");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}

	if ((__flagsMod & 64L)!=0L){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("UPDATE_DATE");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}

	if ((__flagsMod & 128L)!=0L){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("UPDATE_USER");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}

	if ((__flagsMod & 256L)!=0L){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("UPDATE_PROGRAM");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}

	if ((__flagsMod & 512L)!=0L){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("CREATE_DATE");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}

	if ((__flagsMod & 2048L)!=0L){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("COD_ESTADO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}

	if ((__flagsMod & 4096L)!=0L){
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("FLG_FORMULA_HORAS_EQU");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}

	// OPTIMIST_LOCK is appended unconditionally and bit 1024 is skipped above, so the lock column
	// appears exactly once.
	strColumns.append(cFirstTime);
	strColumns.append('"');
	strColumns.append("OPTIMIST_LOCK");
	strColumns.append('"');
	strValues.append(cFirstTime);
	strValues.append('?');
	cFirstTime = ',';

	// 44 is the fixed text length: 33 for "INSERT INTO CENMAN_ML_REGLAMENTO(", 10 for ") VALUES ("
	// and 1 for ")".
	StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
	strSentence.append("INSERT INTO CENMAN_ML_REGLAMENTO(");
	strSentence.append(strColumns);
	strSentence.append(") VALUES (");
	strSentence.append(strValues);
	strSentence.append(")");

	PreparedStatement ps = null;
	int iIndex = 1;

	try{
		ps = _connection.prepareStatement(strSentence.toString());

		// Binding checks the modified bits in the same order as the column list, and iIndex
		// advances only for included columns, so placeholders and values stay aligned.
		if ((__flagsMod & 1L)!=0L){
			if ((__flagsNul & 1L)!=0L)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idReglamento);
			iIndex++;
		}

		if ((__flagsMod & 2L)!=0L){
			if ((__flagsNul & 2L)!=0L)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,idNodoConexion);
			iIndex++;
		}

		if ((__flagsMod & 4L)!=0L){
			if ((__flagsNul & 4L)!=0L)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codReglamento);
			iIndex++;
		}

		if ((__flagsMod & 8L)!=0L){
			if ((__flagsNul & 8L)!=0L)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,desReglamento);
			iIndex++;
		}

		if ((__flagsMod & 16L)!=0L){
			if ((__flagsNul & 16L)!=0L)
				ps.setNull(iIndex,Types.NUMERIC);
			else
				ps.setLong(iIndex,numVersion);
			iIndex++;
		}

		if ((__flagsMod & 32L)!=0L){
			if ((__flagsNul & 32L)!=0L)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,observaciones);
			iIndex++;
		}

		// Dates are bound as Timestamps built from getTime(), so whatever time part the stored
		// Date carries is sent too.
		if ((__flagsMod & 64L)!=0L){
			if ((__flagsNul & 64L)!=0L)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
			iIndex++;
		}

		if ((__flagsMod & 128L)!=0L){
			if ((__flagsNul & 128L)!=0L)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,updateUser);
			iIndex++;
		}

		if ((__flagsMod & 256L)!=0L){
			if ((__flagsNul & 256L)!=0L)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,updateProgram);
			iIndex++;
		}

		if ((__flagsMod & 512L)!=0L){
			if ((__flagsNul & 512L)!=0L)
				ps.setNull(iIndex,java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
			iIndex++;
		}

		if ((__flagsMod & 2048L)!=0L){
			if ((__flagsNul & 2048L)!=0L)
				ps.setNull(iIndex,Types.VARCHAR);
			else
				ps.setString(iIndex,codEstado);
			iIndex++;
		}

		if ((__flagsMod & 4096L)!=0L){
			if ((__flagsNul & 4096L)!=0L)
				ps.setNull(iIndex,Types.NUMERIC);
			else{
				if (flgFormulaHorasEqu)
					ps.setInt(iIndex,1);
				else
					ps.setInt(iIndex,0);
			}
			iIndex++;
		}

		// The lock occupies the last placeholder and starts at 1. setOptimistLock runs before
		// executeUpdate, so the field is already 1 if the statement then throws.
		ps.setLong(iIndex,1);
		setOptimistLock(1);

		ps.executeUpdate();
	}finally{
		if (ps!=null) ps.close();
	}

	// Reached only when executeUpdate returns normally. On an exception the modified bits stay
	// set, so a retry writes the same columns.
	resetModifiedFlags();
	return true;
}

/**
 * Writes all 13 columns with the fixed statement, ignoring __flagsMod. Null bits decide SQL NULL,
 * so a fresh object with nothing set inserts NULL everywhere except OPTIMIST_LOCK = 1.
 */
public boolean insertAll(java.sql.Connection _connection)
 throws java.sql.SQLException{
	PreparedStatement ps = null;
	int iIndex = 1;

	try{
		ps = _connection.prepareStatement(SQL_INSERT_ALL);

		// Bind order must follow SQL_INSERT_ALL: create date, then COD_ESTADO, then the flag, then
		// the lock.
		if ((__flagsNul & 1L)!=0L)
			ps.setNull(iIndex,Types.NUMERIC);
		else
			ps.setLong(iIndex,idReglamento);
		iIndex++;

		if ((__flagsNul & 2L)!=0L)
			ps.setNull(iIndex,Types.NUMERIC);
		else
			ps.setLong(iIndex,idNodoConexion);
		iIndex++;

		if ((__flagsNul & 4L)!=0L)
			ps.setNull(iIndex,Types.VARCHAR);
		else
			ps.setString(iIndex,codReglamento);
		iIndex++;

		if ((__flagsNul & 8L)!=0L)
			ps.setNull(iIndex,Types.VARCHAR);
		else
			ps.setString(iIndex,desReglamento);
		iIndex++;

		if ((__flagsNul & 16L)!=0L)
			ps.setNull(iIndex,Types.NUMERIC);
		else
			ps.setLong(iIndex,numVersion);
		iIndex++;

		if ((__flagsNul & 32L)!=0L)
			ps.setNull(iIndex,Types.VARCHAR);
		else
			ps.setString(iIndex,observaciones);
		iIndex++;

		if ((__flagsNul & 64L)!=0L)
			ps.setNull(iIndex,java.sql.Types.DATE);
		else
			ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
		iIndex++;

		if ((__flagsNul & 128L)!=0L)
			ps.setNull(iIndex,Types.VARCHAR);
		else
			ps.setString(iIndex,updateUser);
		iIndex++;

		if ((__flagsNul & 256L)!=0L)
			ps.setNull(iIndex,Types.VARCHAR);
		else
			ps.setString(iIndex,updateProgram);
		iIndex++;

		if ((__flagsNul & 512L)!=0L)
			ps.setNull(iIndex,java.sql.Types.DATE);
		else
			ps.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
		iIndex++;

		if ((__flagsNul & 2048L)!=0L)
			ps.setNull(iIndex,Types.VARCHAR);
		else
			ps.setString(iIndex,codEstado);
		iIndex++;

		if ((__flagsNul & 4096L)!=0L)
			ps.setNull(iIndex,Types.NUMERIC);
		else
			ps.setInt(iIndex,flgFormulaHorasEqu?1:0);
		iIndex++;

		// The 13th placeholder is OPTIMIST_LOCK, always written as 1.
		ps.setLong(iIndex,1);
		setOptimistLock(1);

		ps.executeUpdate();
	}finally{
		if (ps!=null) ps.close();
	}

	resetModifiedFlags();
	return true;
}

/**
 * Builds an UPDATE whose SET list holds the modified columns plus the next lock value, guarded by
 * the current key and lock. It returns true both when a row was updated and when there was nothing
 * to write.
 */
public boolean update(java.sql.Connection _connection)
 throws java.sql.SQLException,GcgcCorruptedRegisterException{
	StringBuffer strSet = new StringBuffer(237);
	char cFirstTime = ' ';
	boolean hasColumnToUpdate = false;
	// Used only when at least one column is pending; otherwise the in-memory lock is left
	// untouched.
	long lNextOptimistLock = 1;

	if ((__flagsMod & 1L)!=0L){
		strSet.append(cFirstTime);
		strSet.append("ID_REGLAMENTO");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	if ((__flagsMod & 2L)!=0L){
		strSet.append(cFirstTime);
		strSet.append("ID_NODO_CONEXION");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	if ((__flagsMod & 4L)!=0L){
		strSet.append(cFirstTime);
		strSet.append("COD_REGLAMENTO");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	if ((__flagsMod & 8L)!=0L){
		strSet.append(cFirstTime);
		strSet.append("DES_REGLAMENTO");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	if ((__flagsMod & 16L)!=0L){
		strSet.append(cFirstTime);
		strSet.append("NUM_VERSION");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	if ((__flagsMod & 32L)!=0L){
		strSet.append(cFirstTime);
		strSet.append("OBSERVACIONES");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	if ((__flagsMod & 64L)!=0L){
		strSet.append(cFirstTime);
		strSet.append("UPDATE_DATE");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	if ((__flagsMod & 128L)!=0L){
		strSet.append(cFirstTime);
		strSet.append("UPDATE_USER");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	if ((__flagsMod & 256L)!=0L){
		strSet.append(cFirstTime);
		strSet.append("UPDATE_PROGRAM");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	if ((__flagsMod & 512L)!=0L){
		strSet.append(cFirstTime);
		strSet.append("CREATE_DATE");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	if ((__flagsMod & 2048L)!=0L){
		strSet.append(cFirstTime);
		strSet.append("COD_ESTADO");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	if ((__flagsMod & 4096L)!=0L){
		strSet.append(cFirstTime);
		strSet.append("FLG_FORMULA_HORAS_EQU");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}

	// Added after every pending column. With no pending column the leading space is harmless
	// because no statement is built.
	strSet.append(cFirstTime);
	strSet.append("OPTIMIST_LOCK");
	strSet.append("=?");

	// When no modified bit is set, no SQL runs, nothing is compared against the database and true
	// is still returned. This is the case right after loadResultSet.
	if (hasColumnToUpdate){
		// 74 is the fixed text length: 32 for "UPDATE CENMAN_ML_REGLAMENTO SET " plus 42 for the
		// WHERE clause.
		StringBuffer strSentence = new StringBuffer(74 + strSet.length());
		strSentence.append("UPDATE CENMAN_ML_REGLAMENTO SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_REGLAMENTO=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate = null;
		int iIndex = 1;

		try{
			psUpdate = _connection.prepareStatement(strSentence.toString());

			if ((__flagsMod & 1L)!=0L){
				if ((__flagsNul & 1L)!=0L)
					psUpdate.setNull(iIndex,Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,idReglamento);
				iIndex++;
			}

			if ((__flagsMod & 2L)!=0L){
				if ((__flagsNul & 2L)!=0L)
					psUpdate.setNull(iIndex,Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,idNodoConexion);
				iIndex++;
			}

			if ((__flagsMod & 4L)!=0L){
				if ((__flagsNul & 4L)!=0L)
					psUpdate.setNull(iIndex,Types.VARCHAR);
				else
					psUpdate.setString(iIndex,codReglamento);
				iIndex++;
			}

			if ((__flagsMod & 8L)!=0L){
				if ((__flagsNul & 8L)!=0L)
					psUpdate.setNull(iIndex,Types.VARCHAR);
				else
					psUpdate.setString(iIndex,desReglamento);
				iIndex++;
			}

			if ((__flagsMod & 16L)!=0L){
				if ((__flagsNul & 16L)!=0L)
					psUpdate.setNull(iIndex,Types.NUMERIC);
				else
					psUpdate.setLong(iIndex,numVersion);
				iIndex++;
			}

			if ((__flagsMod & 32L)!=0L){
				if ((__flagsNul & 32L)!=0L)
					psUpdate.setNull(iIndex,Types.VARCHAR);
				else
					psUpdate.setString(iIndex,observaciones);
				iIndex++;
			}

			if ((__flagsMod & 64L)!=0L){
				if ((__flagsNul & 64L)!=0L)
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(updateDate.getTime()));
				iIndex++;
			}

			if ((__flagsMod & 128L)!=0L){
				if ((__flagsNul & 128L)!=0L)
					psUpdate.setNull(iIndex,Types.VARCHAR);
				else
					psUpdate.setString(iIndex,updateUser);
				iIndex++;
			}

			if ((__flagsMod & 256L)!=0L){
				if ((__flagsNul & 256L)!=0L)
					psUpdate.setNull(iIndex,Types.VARCHAR);
				else
					psUpdate.setString(iIndex,updateProgram);
				iIndex++;
			}

			if ((__flagsMod & 512L)!=0L){
				if ((__flagsNul & 512L)!=0L)
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				else
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(createDate.getTime()));
				iIndex++;
			}

			if ((__flagsMod & 2048L)!=0L){
				if ((__flagsNul & 2048L)!=0L)
					psUpdate.setNull(iIndex,Types.VARCHAR);
				else
					psUpdate.setString(iIndex,codEstado);
				iIndex++;
			}

			if ((__flagsMod & 4096L)!=0L){
				if ((__flagsNul & 4096L)!=0L)
					psUpdate.setNull(iIndex,Types.NUMERIC);
				else{
					if (flgFormulaHorasEqu)
						psUpdate.setInt(iIndex,1);
					else
						psUpdate.setInt(iIndex,0);
				}
				iIndex++;
			}

			// the optimistic lock counter cycles through 1..99
			if (optimistLock < 99){
				// Example: a stored lock of 5 is written as 6, and a stored lock of 99 goes to the
				// else branch and is written as 1.
				lNextOptimistLock = optimistLock + 1;
			}else{
				lNextOptimistLock = 1;
			}
			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;

			// The WHERE binds the current idReglamento field. If setIdReglamento changed it, the
			// row matched is the one with the new key, not the key originally loaded.
			psUpdate.setLong(iIndex,idReglamento);
			iIndex++;
			psUpdate.setLong(iIndex,optimistLock);

			// Zero rows means the key is missing or the stored lock differs from optimistLock. The
			// exception is thrown before the field and flags change, so the object keeps its
			// pending state.
			if (psUpdate.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_REGLAMENTO");
		}finally{
			if (psUpdate!=null) psUpdate.close();
		}

		// The new lock is stored only after success, so the next update() or delete() matches what
		// was just written.
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
	}
	return true;
}

/**
 * Removes the row only if key and lock both still match; otherwise GcgcCorruptedRegisterException
 * is thrown. It uses the idReglamento and optimistLock fields directly and does not consult their
 * null bits.
 */
public boolean delete(java.sql.Connection _connection)
 throws java.sql.SQLException,GcgcCorruptedRegisterException{
	PreparedStatement ps = null;
	int iIndex = 1;

	try{
		ps = _connection.prepareStatement(SQL_DELETE);
		ps.setLong(iIndex,idReglamento);
		iIndex++;
		ps.setLong(iIndex,optimistLock);

		if (ps.executeUpdate()==0)
			throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_ML_REGLAMENTO");
	}finally{
		if (ps!=null) ps.close();
	}

	// Marking all columns modified lets the object be inserted again with its full contents.
	setModifiedFlags();
	return true;
}

/**
 * Returns null when no row has the key; otherwise it returns a new instance with no columns
 * pending.
 */
public static CenmanMlReglamento read(java.sql.Connection _connection, long _idReglamento)
 throws java.sql.SQLException{
	CenmanMlReglamento refCenmanMlReglamento = new CenmanMlReglamento();
	PreparedStatement ps = null;
	int iIndex = 1;
	ps = _connection.prepareStatement(SQL_READ);
	ps.setLong(iIndex,_idReglamento);
	iIndex++;
	ResultSet rs = ps.executeQuery();
	// Only the first row is loaded; SQL_READ filters on ID_REGLAMENTO alone.
	if (rs.next())
		refCenmanMlReglamento.loadResultSet(rs);
	else
		refCenmanMlReglamento = null;
	ps.close();

	return refCenmanMlReglamento;
}

/**
 * Reads every column by name, so it works on any result set containing these column names, such as
 * SELECT * rows from search and SQLIterator.
 */
public void loadResultSet(java.sql.ResultSet _rs)
 throws java.sql.SQLException{
	idReglamento = _rs.getLong("ID_REGLAMENTO");
	// wasNull must be called right after the getter it refers to, so each read is paired
	// immediately with its null-bit update.
	__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 1L) : (short)(__flagsNul & (short)0Xfffe);

	idNodoConexion = _rs.getLong("ID_NODO_CONEXION");
	__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 2L) : (short)(__flagsNul & (short)0Xfffd);

	codReglamento = _rs.getString("COD_REGLAMENTO");
	__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 4L) : (short)(__flagsNul & (short)0Xfffb);

	desReglamento = _rs.getString("DES_REGLAMENTO");
	__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 8L) : (short)(__flagsNul & (short)0Xfff7);

	numVersion = _rs.getLong("NUM_VERSION");
	__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 16L) : (short)(__flagsNul & (short)0Xffef);

	observaciones = _rs.getString("OBSERVACIONES");
	__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 32L) : (short)(__flagsNul & (short)0Xffdf);

	// getDate is called twice for non-null values, and the wasNull on the following line reflects
	// the last of those calls.
	if ( _rs.getDate("UPDATE_DATE") != null )
		updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
	else
		updateDate = null;
	__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 64L) : (short)(__flagsNul & (short)0Xffbf);

	updateUser = _rs.getString("UPDATE_USER");
	__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 128L) : (short)(__flagsNul & (short)0Xff7f);

	updateProgram = _rs.getString("UPDATE_PROGRAM");
	__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 256L) : (short)(__flagsNul & (short)0Xfeff);

	if ( _rs.getDate("CREATE_DATE") != null )
		createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
	else
		createDate = null;
	__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 512L) : (short)(__flagsNul & (short)0Xfdff);

	optimistLock = _rs.getLong("OPTIMIST_LOCK");
	__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 1024L) : (short)(__flagsNul & (short)0Xfbff);

	codEstado = _rs.getString("COD_ESTADO");
	__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 2048L) : (short)(__flagsNul & (short)0Xf7ff);

	// getBoolean maps the stored number to the flag, and wasNull then records a NULL column
	// separately.
	flgFormulaHorasEqu = _rs.getBoolean("FLG_FORMULA_HORAS_EQU");
	__flagsNul = _rs.wasNull() ? (short)(__flagsNul | 4096L) : (short)(__flagsNul & (short)0Xefff);

	// A freshly loaded object has nothing pending, so an immediate update() executes no SQL.
	resetModifiedFlags();
}

/**
 * _where and _sort are inserted as-is after WHERE and ORDER BY, so callers pass SQL text; null or
 * blank values omit the clause. All matching rows are loaded into the Vector before the statement
 * is closed.
 */
public static java.util.Vector search(java.sql.Connection _connection, String _where, String _sort)
 throws java.sql.SQLException{
	String query = "SELECT * FROM CENMAN_ML_REGLAMENTO ";
	if (_where != null && _where.trim().length() > 0)
		query += "WHERE " + _where + " ";
	if (_sort != null && _sort.trim().length() > 0)
		query += " ORDER BY " + _sort + " ";
	java.sql.Statement myStatement = _connection.createStatement();
	java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
	java.util.Vector myCenmanMlReglamentoes = new java.util.Vector();
	while(ls_rs.next()){
		CenmanMlReglamento myCenmanMlReglamento = new CenmanMlReglamento();
		myCenmanMlReglamento.loadResultSet(ls_rs);
		myCenmanMlReglamentoes.addElement(myCenmanMlReglamento);
	}
	ls_rs.close();
	myStatement.close();

	return myCenmanMlReglamentoes;
}

/**
 * Unlike search, the statement and result set stay open and rows load one at a time. The caller
 * must call close() on the returned iterator to release them.
 */
public static ISQLIterator searchIterator(java.sql.Connection _connection, String _where, String _sort)
 throws java.sql.SQLException{
	String query = "SELECT * FROM CENMAN_ML_REGLAMENTO ";
	if (_where != null && _where.trim().length() > 0)
		query += "WHERE " + _where + " ";
	if (_sort != null && _sort.trim().length() > 0)
		query += " ORDER BY " + _sort + " ";
	java.sql.Statement myStatement = _connection.createStatement();
	java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
	SQLIterator itCenmanMlReglamentoes = new SQLIterator(ls_rs);

	return itCenmanMlReglamentoes;
}

/**
 * COUNT(*) always yields one row, so the single next() call positions on the result. An empty
 * table or no match gives 0.
 */
public static long countByCriteria(java.sql.Connection _connection, String _where)
 throws java.sql.SQLException{
	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_ML_REGLAMENTO ";
	if (_where != null && _where.trim().length() > 0)
		query += "WHERE " + _where + " ";
	java.sql.Statement myStatement = _connection.createStatement();
	java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

	ls_rs.next();
	long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
	ls_rs.close();
	myStatement.close();

	return ll_recordCount;
}

/**
 * Private helper for the sumXxx methods. JDBC getDouble returns 0 for SQL NULL, so a sum over no
 * matching rows comes back as 0.0.
 */
private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName)
 throws java.sql.SQLException{
	String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_ML_REGLAMENTO ";
	if (_where != null && _where.trim().length() > 0)
		query += "WHERE " + _where + " ";
	java.sql.Statement myStatement = _connection.createStatement();
	java.sql.ResultSet ls_rs = myStatement.executeQuery(query);

	ls_rs.next();
	double ld_sumatory = ls_rs.getDouble("SUMATORY");
	ls_rs.close();
	myStatement.close();

	return ld_sumatory;
}

/**
 * Runs an aggregate such as MAX or MIN over _columnName and normalizes the driver's value. It
 * returns null when the aggregate is NULL or no row comes back.
 */
private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function)
 throws java.sql.SQLException{
	String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_ML_REGLAMENTO ";
	if (_where != null && _where.trim().length() > 0)
		query += "WHERE " + _where + " ";
	java.sql.Statement myStatement = _connection.createStatement();
	java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
	Object obj_result = null;
	if (ls_rs.next()){
		obj_result = ls_rs.getObject("CALCULATION");
		// BigDecimal results become Double and Timestamp results become java.sql.Date. Any other
		// type is returned exactly as the driver produced it.
		if (obj_result instanceof java.math.BigDecimal)
			obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
		else if (obj_result instanceof java.sql.Timestamp)
			obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
	}
	ls_rs.close();
	myStatement.close();

	return obj_result;
}

/**
 * Example: maxByCriteria(conn, "COD_ESTADO='A'", "NUM_VERSION") runs SELECT MAX(NUM_VERSION) with
 * that condition and returns a Double if the driver yields BigDecimal.
 */
public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName)
 throws java.sql.SQLException{
	return functionByCriteria(_connection,_where,_columnName,"MAX");
}

public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName)
 throws java.sql.SQLException{
	return functionByCriteria(_connection,_where,_columnName,"MIN");
}

/**
 * Fetches the next value of sequence "CENMAN_SEQ_ML_REGLAMENTO" through the default generator,
 * passing this class name. It stores the value with setIdReglamento, which marks the key modified
 * and not null.
 */
public void newId(java.sql.Connection _connection)
 throws java.sql.SQLException{
	setIdReglamento(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENMAN_SEQ_ML_REGLAMENTO",this.getClass().getName(),_connection));
}

/**
 * Borrows a connection from the Pool just for the sequence call and frees it in finally, so it is
 * returned even when newId(conn) throws.
 */
public void newId()
 throws java.sql.SQLException{
	Pool refPool = Pool.getInstance();
	java.sql.Connection conn = null;
	try{
		conn = refPool.getConnection();
		newId(conn);
	}finally{
		if (conn != null) refPool.freeConnection(conn);
	}
}

/**
 * Wraps an open result set and reads one row ahead, so hasNext() needs no database call. The field
 * ne records whether the cursor currently sits on an unread row.
 */
protected static class SQLIterator implements ISQLIterator{
	java.sql.ResultSet rs;
	boolean ne;

	public SQLIterator(java.sql.ResultSet _rs)
	 throws java.sql.SQLException{
		rs = _rs;
		// Advancing here means an empty result reports hasNext() false immediately.
		ne = rs.next();
	}

	public boolean hasNext()
	 throws java.sql.SQLException{
		return ne;
	}

	/**
	 * Loads the row under the cursor, then advances so that ne describes the following row.
	 * Calling it past the end throws NoSuchElementException.
	 */
	public Object next()
	 throws java.sql.SQLException{
		if (hasNext()){
			CenmanMlReglamento myCenmanMlReglamento = new CenmanMlReglamento();
			myCenmanMlReglamento.loadResultSet(rs);
			ne = rs.next();
			return myCenmanMlReglamento;
		}else{
			throw new java.util.NoSuchElementException();
		}
	}

	public void close()
	 throws java.sql.SQLException{
		// The statement is fetched from the result set before the set itself is closed, so both
		// are released.
		rs.getStatement().close();
		rs.close();
	}
}
}
