/*
 * Maps one row of table CENBDT_CONFIG_PANEL_INFORMES to an object. Each column is held as three
 * fields: a value, a null flag and a modified flag. Setters change the value and both flags.
 * insert and update build their SQL from the modified columns only, and loadResultSet fills the
 * fields from a row and clears the modified flags. OPTIMIST_LOCK acts as a row version: insert
 * writes 1, update matches the old value and writes the next one, and delete needs the value to
 * match. Static methods run queries from caller-supplied WHERE and ORDER BY text, and newId takes
 * the next key from a database sequence.
 */
package com.cydenex.ocen.bdi.report.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtConfigPanelInformes {

	/**
	 * The column order here must match the order in which insertAll binds its parameters. OFICIAL
	 * comes before OPTIMIST_LOCK, so the tenth parameter is the lock.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_CONFIG_PANEL_INFORMES(ID_CONFIG_INFORME,ID_CONFIGURACION,COD_INFORME_PLANTILLA,VISIBLE,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,OFICIAL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on both the key and the lock value means a row whose lock has changed since it was
	 * read is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_CONFIG_PANEL_INFORMES WHERE ID_CONFIG_INFORME=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_CONFIG_PANEL_INFORMES WHERE ID_CONFIG_INFORME=?";

	/**
	 * Every column uses the same pattern. The Null flag starts true and stays true until a setter
	 * or loadResultSet clears it. The Modified flag decides whether insert and update include the
	 * column.
	 */
	private long idConfigInforme;
	private boolean idConfigInformeNull = true;
	private boolean idConfigInformeModified = false;

	private long idConfiguracion;
	private boolean idConfiguracionNull = true;
	private boolean idConfiguracionModified = false;

	private long codInformePlantilla;
	private boolean codInformePlantillaNull = true;
	private boolean codInformePlantillaModified = false;

	private boolean visible;
	private boolean visibleNull = true;
	private boolean visibleModified = false;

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
	 * insert and update always write the OPTIMIST_LOCK column whatever this object's modified flag
	 * holds. The modified flag is never read when those statements are built.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private boolean oficial;
	private boolean oficialNull = true;
	private boolean oficialModified = false;

	public long getIdConfigInforme() {
		return idConfigInforme;
	}

	public void setIdConfigInforme(long _idConfigInforme) {
		idConfigInforme = _idConfigInforme;
		idConfigInformeModified = true;
		idConfigInformeNull = false;
	}

	/**
	 * The value is set to 0 and the column is marked modified, so the next insert or update writes
	 * SQL NULL for it.
	 */
	public void setNullIdConfigInforme() {
		idConfigInforme = 0;
		idConfigInformeModified = true;
		idConfigInformeNull = true;
	}

	/**
	 * Sums the column over the rows matched by the raw WHERE text. If no row matches, SUM gives
	 * NULL and the result reads as 0.
	 */
	public static double sumIdConfigInforme(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CONFIG_INFORME");
	}
	public boolean isNullIdConfigInforme() {
		return idConfigInformeNull;
	}
	public long getIdConfiguracion() {
		return idConfiguracion;
	}

	public void setIdConfiguracion(long _idConfiguracion) {
		idConfiguracion = _idConfiguracion;
		idConfiguracionModified = true;
		idConfiguracionNull = false;
	}

	public void setNullIdConfiguracion() {
		idConfiguracion = 0;
		idConfiguracionModified = true;
		idConfiguracionNull = true;
	}

	public static double sumIdConfiguracion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CONFIGURACION");
	}
	public boolean isNullIdConfiguracion() {
		return idConfiguracionNull;
	}
	public long getCodInformePlantilla() {
		return codInformePlantilla;
	}

	public void setCodInformePlantilla(long _codInformePlantilla) {
		codInformePlantilla = _codInformePlantilla;
		codInformePlantillaModified = true;
		codInformePlantillaNull = false;
	}

	public void setNullCodInformePlantilla() {
		codInformePlantilla = 0;
		codInformePlantillaModified = true;
		codInformePlantillaNull = true;
	}

	public static double sumCodInformePlantilla(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_INFORME_PLANTILLA");
	}
	public boolean isNullCodInformePlantilla() {
		return codInformePlantillaNull;
	}
	public boolean getVisible() {
		return visible;
	}

	/**
	 * Booleans are written to the database as the numbers 1 and 0 by insert, insertAll and update.
	 */
	public void setVisible(boolean _visible) {
		visible = _visible;
		visibleModified = true;
		visibleNull = false;
	}

	public void setNullVisible() {
		visible = false;
		visibleModified = true;
		visibleNull = true;
	}

	/**
	 * Rows written by this class hold 1 or 0 here, so over those rows the sum equals the count of
	 * rows where VISIBLE is true.
	 */
	public static double sumVisible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VISIBLE");
	}
	public boolean isNullVisible() {
		return visibleNull;
	}
	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date _createDate) {
		// This stores what SQLLanguageHelper.simpleDateWithoutTime returns, not the argument. The
		// null flag follows that stored result.
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	/**
	 * Stores the argument as given. Its milliseconds reach the database intact because insert and
	 * update bind dates as Timestamps.
	 */
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = (createDate == null);
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;
	}


	public boolean isNullCreateDate() {
		return createDateNull;
	}
	public Date getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = (updateDate == null);
	}

	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;
	}


	public boolean isNullUpdateDate() {
		return updateDateNull;
	}
	/**
	 * Returns "" both for a Java null and for the text "null". Use isNullUpdateProgram to tell a
	 * real NULL column apart.
	 */
	public String getUpdateProgram() {
		if ( updateProgram == null )
			return "";
		else
			if (updateProgram.equals( "null" ))
				return "";
			else
				return updateProgram;
	}

	/**
	 * Passing null marks the column null, which has the same effect as setNullUpdateProgram.
	 */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}
	/**
	 * As with getUpdateProgram, both null and the text "null" come back as "".
	 */
	public String getUpdateUser() {
		if ( updateUser == null )
			return "";
		else
			if (updateUser.equals( "null" ))
				return "";
			else
				return updateUser;
	}

	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		updateUserModified = true;
		updateUserNull = (updateUser == null);
	}

	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;
	}

	public boolean isNullUpdateUser() {
		return updateUserNull;
	}
	public long getOptimistLock() {
		return optimistLock;
	}

	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	public boolean getOficial() {
		return oficial;
	}

	public void setOficial(boolean _oficial) {
		oficial = _oficial;
		oficialModified = true;
		oficialNull = false;
	}

	public void setNullOficial() {
		oficial = false;
		oficialModified = true;
		oficialNull = true;
	}

	public static double sumOficial(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OFICIAL");
	}
	public boolean isNullOficial() {
		return oficialNull;
	}
	/**
	 * The copy is built through the public setters, so every column in it is marked modified and a
	 * later insert writes all of them. Dates go through setCreateDate and setUpdateDate, so they
	 * pass through SQLLanguageHelper.simpleDateWithoutTime. Strings go through the getters, so the
	 * text "null" becomes "".
	 */
	public CenbdtConfigPanelInformes copy() {
		CenbdtConfigPanelInformes newObj = new CenbdtConfigPanelInformes();
		if (idConfigInformeNull)
			newObj.setNullIdConfigInforme();
		else
			newObj.setIdConfigInforme( getIdConfigInforme() );
		if (idConfiguracionNull)
			newObj.setNullIdConfiguracion();
		else
			newObj.setIdConfiguracion( getIdConfiguracion() );
		if (codInformePlantillaNull)
			newObj.setNullCodInformePlantilla();
		else
			newObj.setCodInformePlantilla( getCodInformePlantilla() );
		if (visibleNull)
			newObj.setNullVisible();
		else
			newObj.setVisible( getVisible() );
		if (createDateNull)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate( getCreateDate() );
		if (updateDateNull)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate( getUpdateDate() );
		if (updateProgramNull)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram( getUpdateProgram() );
		if (updateUserNull)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser( getUpdateUser() );
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( getOptimistLock() );
		if (oficialNull)
			newObj.setNullOficial();
		else
			newObj.setOficial( getOficial() );
		return newObj;
	}
	/**
	 * Called after a successful insert, insertAll, update or loadResultSet. A later update then
	 * writes only the columns changed since that point.
	 */
	protected void resetModifiedFlags() {
		idConfigInformeModified = false;
		idConfiguracionModified = false;
		codInformePlantillaModified = false;
		visibleModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		oficialModified = false;
	}
	/**
	 * Used after delete so that inserting the same object again writes every column.
	 */
	protected void setModifiedFlags() {
		idConfigInformeModified = true;
		idConfiguracionModified = true;
		codInformePlantillaModified = true;
		visibleModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		oficialModified = true;
	}
	/**
	 * cFirstTime is a space before the first entry and a comma after it. For example, if only
	 * idConfigInforme and visible are modified, the statement becomes INSERT INTO
	 * CENBDT_CONFIG_PANEL_INFORMES( "ID_CONFIG_INFORME","VISIBLE","OPTIMIST_LOCK") VALUES (
	 * ?,?,?). Column names are written in double quotes.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(158);
		StringBuffer strValues = new StringBuffer(30);
		char cFirstTime = ' ';
PreparedStatement ps = null;

if (idConfigInformeModified) {
	strColumns.append( cFirstTime );
	strColumns.append( '"' );
	strColumns.append ( "ID_CONFIG_INFORME" );
	strColumns.append( '"');
	strValues.append ( cFirstTime );
	strValues.append ( '?' );
	cFirstTime = ',';
}

if (idConfiguracionModified) {
	strColumns.append( cFirstTime );
	strColumns.append( '"' );
	strColumns.append ( "ID_CONFIGURACION" );
	strColumns.append( '"');
	strValues.append ( cFirstTime );
	strValues.append ( '?' );
	cFirstTime = ',';
}

if (codInformePlantillaModified) {
	strColumns.append( cFirstTime );
	strColumns.append( '"' );
	strColumns.append ( "COD_INFORME_PLANTILLA" );
	strColumns.append( '"');
	strValues.append ( cFirstTime );
	strValues.append ( '?' );
	cFirstTime = ',';
}

if (visibleModified) {
	strColumns.append( cFirstTime );
	strColumns.append( '"' );
	strColumns.append ( "VISIBLE" );
	strColumns.append( '"');
	strValues.append ( cFirstTime );
	strValues.append ( '?' );
	cFirstTime = ',';
}

if (createDateModified) {
	strColumns.append( cFirstTime );
	strColumns.append( '"' );
	strColumns.append ( "CREATE_DATE" );
	strColumns.append( '"');
	strValues.append ( cFirstTime );
	strValues.append ( '?' );
	cFirstTime = ',';
}

if (updateDateModified) {
	strColumns.append( cFirstTime );
	strColumns.append( '"' );
	strColumns.append ( "UPDATE_DATE" );
	strColumns.append( '"');
	strValues.append ( cFirstTime );
	strValues.append ( '?' );
	cFirstTime = ',';
}

if (updateProgramModified) {
	strColumns.append( cFirstTime );
	strColumns.append( '"' );
	strColumns.append ( "UPDATE_PROGRAM" );
	strColumns.append( '"');
	strValues.append ( cFirstTime );
	strValues.append ( '?' );
	cFirstTime = ',';
}

if (updateUserModified) {
	strColumns.append( cFirstTime );
	strColumns.append( '"' );
	strColumns.append ( "UPDATE_USER" );
	strColumns.append( '"');
	strValues.append ( cFirstTime );
	strValues.append ( '?' );
	cFirstTime = ',';
}

if (oficialModified) {
	strColumns.append( cFirstTime );
	strColumns.append( '"' );
	strColumns.append ( "OFICIAL" );
	strColumns.append( '"');
	strValues.append ( cFirstTime );
	strValues.append ( '?' );
	cFirstTime = ',';
}

// OPTIMIST_LOCK is always the last column, whatever else is modified, so its placeholder is always
// the last parameter.
strColumns.append( cFirstTime );
strColumns.append( '"' );
strColumns.append ( "OPTIMIST_LOCK" );
strColumns.append( '"');
strValues.append ( cFirstTime );
strValues.append ( '?' );
cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer ( 52 + strColumns.length() + strValues.length());
		strSentence.append ( "INSERT INTO CENBDT_CONFIG_PANEL_INFORMES(" );
		strSentence.append ( strColumns );
		strSentence.append ( ") VALUES (" );
		strSentence.append ( strValues );
		strSentence.append ( ")" );
		// The bindings below must test the flags in the same order as the column list above. Each
		// block moves iIndex forward only when its column was added. Adding a column means editing
		// both blocks at the same position.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
if (idConfigInformeModified) {
	if (idConfigInformeNull)
		ps.setNull ( iIndex, Types.NUMERIC);
	else 
		ps.setLong ( iIndex, idConfigInforme );
	iIndex++;
}
if (idConfiguracionModified) {
	if (idConfiguracionNull)
		ps.setNull ( iIndex, Types.NUMERIC);
	else 
		ps.setLong ( iIndex, idConfiguracion );
	iIndex++;
}
if (codInformePlantillaModified) {
	if (codInformePlantillaNull)
		ps.setNull ( iIndex, Types.NUMERIC);
	else 
		ps.setLong ( iIndex, codInformePlantilla );
	iIndex++;
}
if (visibleModified) {
	if (visibleNull)
		ps.setNull ( iIndex, Types.NUMERIC);
	else if (visible) 
		ps.setInt ( iIndex, 1 );
	else 
		ps.setInt ( iIndex, 0 );
	iIndex++;
}
// Dates are bound as Timestamps built from getTime, so any time of day held in the Date is written
// too.
if (createDateModified) {
	if (createDateNull)
		ps.setNull (iIndex, Types.DATE);
	else
		ps.setTimestamp ( iIndex, new Timestamp (createDate.getTime()));
	iIndex++;
}
if (updateDateModified) {
	if (updateDateNull)
		ps.setNull (iIndex, Types.DATE);
	else
		ps.setTimestamp ( iIndex, new Timestamp (updateDate.getTime()));
	iIndex++;
}
if (updateProgramModified) {
	if (updateProgramNull)
		ps.setNull ( iIndex, Types.VARCHAR);
	else
		ps.setString ( iIndex, updateProgram );
	iIndex++;
}
if (updateUserModified) {
	if (updateUserNull)
		ps.setNull ( iIndex, Types.VARCHAR);
	else
		ps.setString ( iIndex, updateUser );
	iIndex++;
}
if (oficialModified) {
	if (oficialNull)
		ps.setNull ( iIndex, Types.NUMERIC);
	else if (oficial) 
		ps.setInt ( iIndex, 1 );
	else 
		ps.setInt ( iIndex, 0 );
	iIndex++;
}
// A new row always starts at lock value 1. The field is set to match, so a following update on
// this object finds the row.
ps.setLong ( iIndex, 1 );
setOptimistLock ( 1 );
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		// The flags are cleared only after executeUpdate returns. If it throws, the flags stay set
		// and a retry writes the same columns.
		resetModifiedFlags();
		return true;
	}
	/**
	 * Writes all ten columns whatever the modified flags hold. A column never set is written as
	 * NULL, because its null flag starts true.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
if (idConfigInformeNull)
	ps.setNull ( iIndex, Types.NUMERIC);
else 
	ps.setLong ( iIndex, idConfigInforme );
iIndex++;
if (idConfiguracionNull)
	ps.setNull ( iIndex, Types.NUMERIC);
else 
	ps.setLong ( iIndex, idConfiguracion );
iIndex++;
if (codInformePlantillaNull)
	ps.setNull ( iIndex, Types.NUMERIC);
else 
	ps.setLong ( iIndex, codInformePlantilla );
iIndex++;
if (visibleNull)
	ps.setNull ( iIndex, Types.NUMERIC);
else 
	ps.setInt ( iIndex, visible?1:0 );
iIndex++;
if (createDateNull)
	ps.setNull (iIndex, Types.DATE);
else
	ps.setTimestamp ( iIndex, new Timestamp (createDate.getTime()));
iIndex++;
if (updateDateNull)
	ps.setNull (iIndex, Types.DATE);
else
	ps.setTimestamp ( iIndex, new Timestamp (updateDate.getTime()));
iIndex++;
if (updateProgramNull)
	ps.setNull ( iIndex, Types.VARCHAR);
else
	ps.setString ( iIndex, updateProgram );
iIndex++;
if (updateUserNull)
	ps.setNull ( iIndex, Types.VARCHAR);
else
	ps.setString ( iIndex, updateUser );
iIndex++;
if (oficialNull)
	ps.setNull ( iIndex, Types.NUMERIC);
else 
	ps.setInt ( iIndex, oficial?1:0 );
iIndex++;
// The tenth placeholder in SQL_INSERT_ALL is OPTIMIST_LOCK, and it is set to 1 as in insert.
ps.setLong ( iIndex, 1 );
setOptimistLock ( 1 );
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	/**
	 * Builds a SET list from the modified columns. If none is modified, hasColumnToUpdate stays
	 * false: no SQL runs, the lock is left unchanged and the method still returns true.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(178);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

if (idConfigInformeModified) {
	strSet.append ( cFirstTime );
	strSet.append ( "ID_CONFIG_INFORME" );
	strSet.append( "=?");
	cFirstTime = ',';
	hasColumnToUpdate = true;
}
if (idConfiguracionModified) {
	strSet.append ( cFirstTime );
	strSet.append ( "ID_CONFIGURACION" );
	strSet.append( "=?");
	cFirstTime = ',';
	hasColumnToUpdate = true;
}
if (codInformePlantillaModified) {
	strSet.append ( cFirstTime );
	strSet.append ( "COD_INFORME_PLANTILLA" );
	strSet.append( "=?");
	cFirstTime = ',';
	hasColumnToUpdate = true;
}
if (visibleModified) {
	strSet.append ( cFirstTime );
	strSet.append ( "VISIBLE" );
	strSet.append( "=?");
	cFirstTime = ',';
	hasColumnToUpdate = true;
}
if (createDateModified) {
	strSet.append ( cFirstTime );
	strSet.append ( "CREATE_DATE" );
	strSet.append( "=?");
	cFirstTime = ',';
	hasColumnToUpdate = true;
}
if (updateDateModified) {
	strSet.append ( cFirstTime );
	strSet.append ( "UPDATE_DATE" );
	strSet.append( "=?");
	cFirstTime = ',';
	hasColumnToUpdate = true;
}
if (updateProgramModified) {
	strSet.append ( cFirstTime );
	strSet.append ( "UPDATE_PROGRAM" );
	strSet.append( "=?");
	cFirstTime = ',';
	hasColumnToUpdate = true;
}
if (updateUserModified) {
	strSet.append ( cFirstTime );
	strSet.append ( "UPDATE_USER" );
	strSet.append( "=?");
	cFirstTime = ',';
	hasColumnToUpdate = true;
}
if (oficialModified) {
	strSet.append ( cFirstTime );
	strSet.append ( "OFICIAL" );
	strSet.append( "=?");
	cFirstTime = ',';
	hasColumnToUpdate = true;
}

// OPTIMIST_LOCK is appended last. cFirstTime is already a comma at this point whenever any other
// column was added.
strSet.append ( cFirstTime );
strSet.append ( "OPTIMIST_LOCK" );
strSet.append( "=?");
		if ( hasColumnToUpdate ) {
		StringBuffer strSentence = new StringBuffer (86 + strSet.length());
strSentence.append ("UPDATE CENBDT_CONFIG_PANEL_INFORMES SET ");
strSentence.append ( strSet );
strSentence.append (" WHERE ID_CONFIG_INFORME=? AND OPTIMIST_LOCK=?");
PreparedStatement psUpdate = null;
		int iIndex = 1;	
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());
if (idConfigInformeModified) {
	if (idConfigInformeNull)
		psUpdate.setNull ( iIndex, Types.NUMERIC);
	else 
		psUpdate.setLong ( iIndex, idConfigInforme );
	iIndex++;
}
if (idConfiguracionModified) {
	if (idConfiguracionNull)
		psUpdate.setNull ( iIndex, Types.NUMERIC);
	else 
		psUpdate.setLong ( iIndex, idConfiguracion );
	iIndex++;
}
if (codInformePlantillaModified) {
	if (codInformePlantillaNull)
		psUpdate.setNull ( iIndex, Types.NUMERIC);
	else 
		psUpdate.setLong ( iIndex, codInformePlantilla );
	iIndex++;
}
if (visibleModified) {
	if (visibleNull)
		psUpdate.setNull ( iIndex, Types.NUMERIC);
	else if (visible) 
		psUpdate.setInt ( iIndex, 1 );
	else 
		psUpdate.setInt ( iIndex, 0 );
	iIndex++;
}
if (createDateModified) {
	if (createDateNull)
		psUpdate.setNull (iIndex, Types.DATE);
	else
		psUpdate.setTimestamp ( iIndex, new Timestamp (createDate.getTime()));
	iIndex++;
}
if (updateDateModified) {
	if (updateDateNull)
		psUpdate.setNull (iIndex, Types.DATE);
	else
		psUpdate.setTimestamp ( iIndex, new Timestamp (updateDate.getTime()));
	iIndex++;
}
if (updateProgramModified) {
	if (updateProgramNull)
		psUpdate.setNull ( iIndex, Types.VARCHAR);
	else
		psUpdate.setString ( iIndex, updateProgram );
	iIndex++;
}
if (updateUserModified) {
	if (updateUserNull)
		psUpdate.setNull ( iIndex, Types.VARCHAR);
	else
		psUpdate.setString ( iIndex, updateUser );
	iIndex++;
}
if (oficialModified) {
	if (oficialNull)
		psUpdate.setNull ( iIndex, Types.NUMERIC);
	else if (oficial) 
		psUpdate.setInt ( iIndex, 1 );
	else 
		psUpdate.setInt ( iIndex, 0 );
	iIndex++;
}
// The next lock value counts up and wraps around. For example, 5 becomes 6, 98 becomes 99, and 99
// becomes 1.
if ( optimistLock < 99 )
	lNextOptimistLock = optimistLock + 1;
else
	lNextOptimistLock = 1;
psUpdate.setLong ( iIndex, lNextOptimistLock );
iIndex++;
			// The WHERE parameters are the key and the lock value held before this update. If
			// another write has changed the row's lock, no row matches and
			// GcgcCorruptedRegisterException is thrown, leaving the field unchanged.
			psUpdate.setLong ( iIndex, idConfigInforme);
iIndex++;
			psUpdate.setLong ( iIndex, optimistLock);
			if ( ( psUpdate.executeUpdate() ) == 0 )
				throw (new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIG_PANEL_INFORMES"));
		} finally {
			if (psUpdate != null)
				psUpdate.close();
		}
			// The new lock value is stored only after the row was updated, so this object matches
			// the row for its next update.
			setOptimistLock( lNextOptimistLock );
resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Deletes by key and current lock value, and throws GcgcCorruptedRegisterException when no row
	 * matches. On success, every column is marked modified so an insert can put the whole row
	 * back.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong ( iIndex, idConfigInforme );
			iIndex++;
			ps.setLong ( iIndex, optimistLock );
			if ( ( ps.executeUpdate() ) == 0 )
				throw (new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIG_PANEL_INFORMES"));
		} finally {
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}
	/**
	 * Returns null when no row has that key. Otherwise the object is filled from the first row
	 * returned.
	 */
	public static CenbdtConfigPanelInformes read(Connection _connection, long _idConfigInforme) throws SQLException {
		CenbdtConfigPanelInformes refCenbdtConfigPanelInformes = new CenbdtConfigPanelInformes();
		PreparedStatement ps = null;
		ResultSet rs;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong ( iIndex, _idConfigInforme);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtConfigPanelInformes.loadResultSet(rs);
		}
		else {
			refCenbdtConfigPanelInformes = null;
		}
		ps.close();
		return refCenbdtConfigPanelInformes;
	}
	/**
	 * The caller must have the cursor on a row. Each column is read by name, and wasNull right
	 * after each getter sets its null flag. VISIBLE and OFICIAL are read with getBoolean. All
	 * modified flags are cleared at the end.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idConfigInforme = _rs.getLong( "ID_CONFIG_INFORME" );
		idConfigInformeNull = _rs.wasNull();
		idConfiguracion = _rs.getLong( "ID_CONFIGURACION" );
		idConfiguracionNull = _rs.wasNull();
		codInformePlantilla = _rs.getLong( "COD_INFORME_PLANTILLA" );
		codInformePlantillaNull = _rs.wasNull();
		visible = _rs.getBoolean( "VISIBLE" );
		visibleNull = _rs.wasNull();
		// getDate is called twice here, and wasNull on the next line reports the second call.
		if( _rs.getDate("CREATE_DATE") != null)
			createDate = new Date( _rs.getDate("CREATE_DATE").getTime() );
		else
			createDate = null;
		createDateNull = _rs.wasNull();
		if( _rs.getDate("UPDATE_DATE") != null)
			updateDate = new Date( _rs.getDate("UPDATE_DATE").getTime() );
		else
			updateDate = null;
		updateDateNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		updateUser = _rs.getString("UPDATE_USER");
		updateUserNull = _rs.wasNull();
		optimistLock = _rs.getLong( "OPTIMIST_LOCK" );
		optimistLockNull = _rs.wasNull();
		oficial = _rs.getBoolean( "OFICIAL" );
		oficialNull = _rs.wasNull();
		resetModifiedFlags();
	}
	/**
	 * _where and _sort are appended to the SQL as they are given, and a null or blank value is
	 * left out. Each row becomes one loaded object in the Vector, in the order the rows are
	 * returned.
	 */
	public static Vector search (Connection _connection, String _where, String _sort) throws SQLException{

		String query = "SELECT * FROM CENBDT_CONFIG_PANEL_INFORMES ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		// Create a Statement object to execute a query.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtConfigPanelInformeses = new Vector();
		for (;ls_rs.next();) {
			CenbdtConfigPanelInformes myCenbdtConfigPanelInformes = new CenbdtConfigPanelInformes();
			myCenbdtConfigPanelInformes.loadResultSet(ls_rs);
			myCenbdtConfigPanelInformeses.addElement(myCenbdtConfigPanelInformes);
		}
				ls_rs.close();
				myStatement.close();
		return myCenbdtConfigPanelInformeses;
	}

	/**
	 * The Statement stays open after this returns. The caller must call close on the iterator,
	 * which closes both the statement and the result set.
	 */
	public static ISQLIterator searchIterator (Connection _connection, String _where, String _sort) throws SQLException{

		String query = "SELECT * FROM CENBDT_CONFIG_PANEL_INFORMES ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		// Create a Statement object to execute a query.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtConfigPanelInformeses = new SQLIterator( ls_rs );
		return itCenbdtConfigPanelInformeses;
	}
	/**
	 * COUNT(*) always returns one row, so the result of next() is not checked.
	 */
	public static long countByCriteria (Connection _connection, String _where) throws SQLException {

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONFIG_PANEL_INFORMES ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong( "RECORD_COUNT" );
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * The column name is inserted into the SQL text. When no row matches, SUM is NULL and
	 * getDouble returns 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CONFIG_PANEL_INFORMES ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble( "SUMATORY" );
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	/**
	 * A BigDecimal result is converted to a Double, and a Timestamp to a java.sql.Date. Any other
	 * type is returned as the driver gives it. The result is null when the query returns no row or
	 * the value is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CONFIG_PANEL_INFORMES ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject( "CALCULATION" );
			if (obj_result instanceof BigDecimal) obj_result = new Double( ( (BigDecimal) obj_result ).doubleValue());
			else if (obj_result instanceof Timestamp) obj_result = new Date( ( (Timestamp) obj_result ).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result; 
	}
	
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
	 * Reads the next value of the sequence CENBDT_SEQ_CONFIG_INFORME and stores it through
	 * setIdConfigInforme, which marks the key modified. Call this before insert so the key is
	 * included. If the query returns no row, the key stays unchanged.
	 */
	public void newId (Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery ("SELECT CENBDT_SEQ_CONFIG_INFORME.NEXTVAL FROM DUAL");
			if (rs.next())
				setIdConfigInforme (rs.getLong(1));
			rs.close();
		} finally {
			if (st != null)
				st.close();
		}
	}
	
	/**
	 * Borrows a connection from the Pool instance and hands it back in finally, even when the
	 * query fails.
	 */
	public void newId () throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId (conn);
		} finally {
			if (conn != null)
				refPool.freeConnection (conn);
		}
	}
	/**
	 * Reads one row ahead. The constructor moves to the first row, and ne records whether a
	 * current row exists. next loads that row and then moves on, so hasNext never touches the
	 * cursor.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator (ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		public Object next() throws SQLException {
			if ( hasNext() )	{
				CenbdtConfigPanelInformes myCenbdtConfigPanelInformes = new CenbdtConfigPanelInformes();
				myCenbdtConfigPanelInformes.loadResultSet (rs);
				ne = rs.next();
				return myCenbdtConfigPanelInformes;
			} else
				throw new NoSuchElementException();
		}
		/**
		 * Closes the statement reached through the result set first, then the result set itself.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
