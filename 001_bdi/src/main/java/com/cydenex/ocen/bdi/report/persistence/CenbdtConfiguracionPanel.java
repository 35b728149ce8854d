/*
 * Maps one row of table CENBDT_CONFIGURACION_PANEL to an object and runs the SQL that creates,
 * changes, deletes, reads and queries such rows over a JDBC Connection passed in by the caller.
 * Each column is held as a value plus two flags: a Null flag saying the column is SQL NULL, and a
 * Modified flag marking which columns insert and update will write. Setters raise both kinds of
 * flag, while loadResultSet and a successful insert, insertAll or update clear the Modified flags,
 * and delete raises them all again. OPTIMIST_LOCK is managed here: inserts store 1, and update
 * advances it while matching only the row whose lock still equals the held value. Static search,
 * count, sum, min and max helpers append caller-written WHERE text to a fixed SELECT.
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

public class CenbdtConfiguracionPanel 
{

	/**
	 * Placeholder order here fixes the bind order in insertAll: BLOQUEO is the 11th column and
	 * OPTIMIST_LOCK the 12th, which differs from the order the fields are declared in.
	 */
	private static final String SQL_INSERT_ALL =		
		"INSERT INTO "+
		"CENBDT_CONFIGURACION_PANEL(ID_CONFIGURACION,DESCRIPCION,DES_PANEL,MODULO,ID_ARBOL_VIRTUAL,ACTIVO,CREATE_DATE,UPDATE_DATE,UPDATE_PROGRAM,UPDATE_USER,BLOQUEO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Requires both the key and the lock to match, so a row whose lock has moved since it was read
	 * is not deleted and delete throws instead.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENBDT_CONFIGURACION_PANEL WHERE ID_CONFIGURACION=? AND OPTIMIST_LOCK=?";
	/**
	 * Used by read with the key as its single parameter.
	 */
	private static final String SQL_READ =
		"SELECT * FROM CENBDT_CONFIGURACION_PANEL WHERE ID_CONFIGURACION=?";

		
	/**
	 * Every column follows one pattern: a value, a Null flag that starts true so an untouched
	 * column counts as NULL, and a Modified flag that starts false so insert and update leave the
	 * column out.
	 */
	private		long		idConfiguracion;
	private 	boolean		idConfiguracionNull = true;
	private 	boolean		idConfiguracionModified = false;
	private		String		descripcion;
	private 	boolean		descripcionNull = true;
	private 	boolean		descripcionModified = false;
	private		String		desPanel;
	private 	boolean		desPanelNull = true;
	private 	boolean		desPanelModified = false;
	private		String		modulo;
	private 	boolean		moduloNull = true;
	private 	boolean		moduloModified = false;
	private		long		idArbolVirtual;
	private 	boolean		idArbolVirtualNull = true;
	private 	boolean		idArbolVirtualModified = false;
	private		boolean		activo;
	private 	boolean		activoNull = true;
	private 	boolean		activoModified = false;
	private		java.sql.Date		createDate;
	private 	boolean		createDateNull = true;
	private 	boolean		createDateModified = false;
	private		java.sql.Date		updateDate;
	private 	boolean		updateDateNull = true;
	private 	boolean		updateDateModified = false;
	private		String		updateProgram;
	private 	boolean		updateProgramNull = true;
	private 	boolean		updateProgramModified = false;
	private		String		updateUser;
	private 	boolean		updateUserNull = true;
	private 	boolean		updateUserModified = false;
	/**
	 * Row version held by this object; insert, insertAll, update and loadResultSet set it, and
	 * update and delete bind it in their WHERE clause.
	 */
	private		long		optimistLock;
	private 	boolean		optimistLockNull = true;
	private 	boolean		optimistLockModified = false;
	private		boolean		bloqueo;
	private 	boolean		bloqueoNull = true;
	private 	boolean		bloqueoModified = false;


	public long getIdConfiguracion() {
		return ( idConfiguracion );
	}

	/**
	 * Marks the key as set and non-null, so both insert and update will put it in their column
	 * lists.
	 */
	public void setIdConfiguracion(long _idConfiguracion) {
		idConfiguracion = _idConfiguracion; 
		idConfiguracionModified = true;
		idConfiguracionNull = false;
	}

	/**
	 * The 0 is only a placeholder; insert and update test the Null flag first and bind SQL NULL.
	 */
	public void setNullIdConfiguracion() {
		idConfiguracion = 0;
		idConfiguracionModified = true;
		idConfiguracionNull = true;			
	}

	/**
	 * Adds up ID_CONFIGURACION over the rows matched by _where through sumByCriteria; null or
	 * blank _where sums the whole table.
	 */
	public static double sumIdConfiguracion(Connection _connection, String _where) throws SQLException {
		return (sumByCriteria(_connection, _where, "ID_CONFIGURACION"));
	}

	public boolean isNullIdConfiguracion()
	{
		return idConfiguracionNull;
	}

	/**
	 * Returns "" both for a Java null and for the literal text "null", so callers cannot tell
	 * these from an empty string; isNullDescripcion reports the real NULL state.
	 */
	public String getDescripcion() {
		String _temp;
		if ( descripcion == null ) 
			return ( "" );
		_temp = descripcion;
		if ( _temp.equals("null") ) 
			return ( "" );
		return ( descripcion );
	}

	/**
	 * Passing null has the same effect as setNullDescripcion, because the Null flag follows the
	 * argument.
	 */
	public void setDescripcion(String _descripcion) {
		descripcion = _descripcion; 
		descripcionModified = true;
		descripcionNull = descripcion == null;
	}

	public void setNullDescripcion() {
		descripcion = null;
		descripcionModified = true;
		descripcionNull = true;			
	}

	public boolean isNullDescripcion()
	{
		return descripcionNull;
	}

	/**
	 * Same blank-for-null rule as getDescripcion.
	 */
	public String getDesPanel() {
		String _temp;
		if ( desPanel == null ) 
			return ( "" );
		_temp = desPanel;
		if ( _temp.equals("null") ) 
			return ( "" );
		return ( desPanel );
	}

	/**
	 * A null argument leaves the column marked NULL.
	 */
	public void setDesPanel(String _desPanel) {
		desPanel = _desPanel; 
		desPanelModified = true;
		desPanelNull = desPanel == null;
	}

	public void setNullDesPanel() {
		desPanel = null;
		desPanelModified = true;
		desPanelNull = true;			
	}

	public boolean isNullDesPanel()
	{
		return desPanelNull;
	}

	/**
	 * Same blank-for-null rule as getDescripcion.
	 */
	public String getModulo() {
		String _temp;
		if ( modulo == null ) 
			return ( "" );
		_temp = modulo;
		if ( _temp.equals("null") ) 
			return ( "" );
		return ( modulo );
	}

	public void setModulo(String _modulo) {
		modulo = _modulo; 
		moduloModified = true;
		moduloNull = modulo == null;
	}

	public void setNullModulo() {
		modulo = null;
		moduloModified = true;
		moduloNull = true;			
	}

	public boolean isNullModulo()
	{
		return moduloNull;
	}

	/**
	 * Returns 0 when the column is NULL; isNullIdArbolVirtual tells the two apart.
	 */
	public long getIdArbolVirtual() {
		return ( idArbolVirtual );
	}

	public void setIdArbolVirtual(long _idArbolVirtual) {
		idArbolVirtual = _idArbolVirtual; 
		idArbolVirtualModified = true;
		idArbolVirtualNull = false;
	}

	public void setNullIdArbolVirtual() {
		idArbolVirtual = 0;
		idArbolVirtualModified = true;
		idArbolVirtualNull = true;			
	}

	public static double sumIdArbolVirtual(Connection _connection, String _where) throws SQLException {
		return (sumByCriteria(_connection, _where, "ID_ARBOL_VIRTUAL"));
	}

	public boolean isNullIdArbolVirtual()
	{
		return idArbolVirtualNull;
	}

	/**
	 * Returns false when the column is NULL; isNullActivo tells the two apart.
	 */
	public boolean getActivo() {
		return ( activo );
	}

	public void setActivo(boolean _activo) {
		activo = _activo; 
		activoModified = true;
		activoNull = false;
	}

	public void setNullActivo() {
		activo = false;
		activoModified = true;
		activoNull = true;			
	}

	/**
	 * When rows hold the 1 or 0 values this class writes for ACTIVO, the sum is the count of
	 * matching rows where it is true; NULL rows add nothing.
	 */
	public static double sumActivo(Connection _connection, String _where) throws SQLException {
		return (sumByCriteria(_connection, _where, "ACTIVO"));
	}

	public boolean isNullActivo()
	{
		return activoNull;
	}

	public java.sql.Date getCreateDate() {
		return ( createDate );
	}

	/**
	 * The stored value is what SQLLanguageHelper.simpleDateWithoutTime returns, cast back to
	 * java.sql.Date, and the Null flag is taken from that result, not from the argument.
	 */
	public void setCreateDate(java.sql.Date _createDate) {
		createDate = ( java.sql.Date ) SQLLanguageHelper.simpleDateWithoutTime( (java.util.Date) _createDate );
		createDateModified = true;
		createDateNull = createDate == null;
	}

	/**
	 * Stores the date exactly as given, skipping simpleDateWithoutTime, so any time of day it
	 * carries reaches the Timestamp that insert and update bind.
	 */
	public void setCreateDateExtended(java.sql.Date _createDate) {
		createDate = _createDate;
		createDateModified = true;
		createDateNull = createDate == null;
	}

	public void setNullCreateDate() {
		createDate = null;
		createDateModified = true;
		createDateNull = true;			
	}

	public boolean isNullCreateDate()
	{
		return createDateNull;
	}

	public java.sql.Date getUpdateDate() {
		return ( updateDate );
	}

	/**
	 * Same trimming through simpleDateWithoutTime as setCreateDate.
	 */
	public void setUpdateDate(java.sql.Date _updateDate) {
		updateDate = ( java.sql.Date ) SQLLanguageHelper.simpleDateWithoutTime( (java.util.Date) _updateDate );
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}

	/**
	 * Same as setCreateDateExtended, for UPDATE_DATE.
	 */
	public void setUpdateDateExtended(java.sql.Date _updateDate) {
		updateDate = _updateDate;
		updateDateModified = true;
		updateDateNull = updateDate == null;
	}

	public void setNullUpdateDate() {
		updateDate = null;
		updateDateModified = true;
		updateDateNull = true;			
	}

	public boolean isNullUpdateDate()
	{
		return updateDateNull;
	}

	/**
	 * Same blank-for-null rule as getDescripcion.
	 */
	public String getUpdateProgram() {
		String _temp;
		if ( updateProgram == null ) 
			return ( "" );
		_temp = updateProgram;
		if ( _temp.equals("null") ) 
			return ( "" );
		return ( updateProgram );
	}

	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram; 
		updateProgramModified = true;
		updateProgramNull = updateProgram == null;
	}

	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;			
	}

	public boolean isNullUpdateProgram()
	{
		return updateProgramNull;
	}

	/**
	 * Same blank-for-null rule as getDescripcion.
	 */
	public String getUpdateUser() {
		String _temp;
		if ( updateUser == null ) 
			return ( "" );
		_temp = updateUser;
		if ( _temp.equals("null") ) 
			return ( "" );
		return ( updateUser );
	}

	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser; 
		updateUserModified = true;
		updateUserNull = updateUser == null;
	}

	public void setNullUpdateUser() {
		updateUser = null;
		updateUserModified = true;
		updateUserNull = true;			
	}

	public boolean isNullUpdateUser()
	{
		return updateUserNull;
	}

	/**
	 * Returns 0 when NULL; otherwise the version last read, inserted or updated.
	 */
	public long getOptimistLock() {
		return ( optimistLock );
	}

	/**
	 * Changing this by hand changes which stored version update and delete will match.
	 */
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

	/**
	 * Sums the version numbers of the matched rows; NULL locks add nothing.
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return (sumByCriteria(_connection, _where, "OPTIMIST_LOCK"));
	}

	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}

	/**
	 * Returns false when the column is NULL; isNullBloqueo tells the two apart.
	 */
	public boolean getBloqueo() {
		return ( bloqueo );
	}

	public void setBloqueo(boolean _bloqueo) {
		bloqueo = _bloqueo; 
		bloqueoModified = true;
		bloqueoNull = false;
	}

	public void setNullBloqueo() {
		bloqueo = false;
		bloqueoModified = true;
		bloqueoNull = true;			
	}

	/**
	 * With the 1 or 0 values this class writes, the sum counts matching rows where BLOQUEO is
	 * true.
	 */
	public static double sumBloqueo(Connection _connection, String _where) throws SQLException {
		return (sumByCriteria(_connection, _where, "BLOQUEO"));
	}

	public boolean isNullBloqueo()
	{
		return bloqueoNull;
	}


	public CenbdtConfiguracionPanel()
	{
	}

	/**
	 * Builds the copy through the public setters, so every column of the copy ends up marked
	 * Modified whatever the source's flags were. String columns pass through the getters, so a
	 * stored text "null" becomes "" in the copy, and dates pass through setCreateDate and
	 * setUpdateDate and hence through simpleDateWithoutTime.
	 */
	public CenbdtConfiguracionPanel copy()
	{
		CenbdtConfiguracionPanel newObj = new CenbdtConfiguracionPanel();
		if ( idConfiguracionNull ) 
			newObj.setNullIdConfiguracion();
		else 
			newObj.setIdConfiguracion( getIdConfiguracion() ); 
		if ( descripcionNull ) 
			newObj.setNullDescripcion();
		else 
			newObj.setDescripcion( getDescripcion() ); 
		if ( desPanelNull ) 
			newObj.setNullDesPanel();
		else 
			newObj.setDesPanel( getDesPanel() ); 
		if ( moduloNull ) 
			newObj.setNullModulo();
		else 
			newObj.setModulo( getModulo() ); 
		if ( idArbolVirtualNull ) 
			newObj.setNullIdArbolVirtual();
		else 
			newObj.setIdArbolVirtual( getIdArbolVirtual() ); 
		if ( activoNull ) 
			newObj.setNullActivo();
		else 
			newObj.setActivo( getActivo() ); 
		if ( createDateNull ) 
			newObj.setNullCreateDate();
		else 
			newObj.setCreateDate( getCreateDate() ); 
		if ( updateDateNull ) 
			newObj.setNullUpdateDate();
		else 
			newObj.setUpdateDate( getUpdateDate() ); 
		if ( updateProgramNull ) 
			newObj.setNullUpdateProgram();
		else 
			newObj.setUpdateProgram( getUpdateProgram() ); 
		if ( updateUserNull ) 
			newObj.setNullUpdateUser();
		else 
			newObj.setUpdateUser( getUpdateUser() ); 
		if ( optimistLockNull ) 
			newObj.setNullOptimistLock();
		else 
			newObj.setOptimistLock( getOptimistLock() ); 
		if ( bloqueoNull ) 
			newObj.setNullBloqueo();
		else 
			newObj.setBloqueo( getBloqueo() ); 
		return newObj;
	}

    /**
     * Run after a row is written or loaded, so later insert or update calls send only columns
     * changed since then.
     */
    protected void resetModifiedFlags()
    {
		idConfiguracionModified = false;
		descripcionModified = false;
		desPanelModified = false;
		moduloModified = false;
		idArbolVirtualModified = false;
		activoModified = false;
		createDateModified = false;
		updateDateModified = false;
		updateProgramModified = false;
		updateUserModified = false;
		optimistLockModified = false;
		bloqueoModified = false;
    }

    /**
     * Run after delete, so a following insert writes every column again.
     */
    protected void setModifiedFlags()
    {
		idConfiguracionModified = true;
		descripcionModified = true;
		desPanelModified = true;
		moduloModified = true;
		idArbolVirtualModified = true;
		activoModified = true;
		createDateModified = true;
		updateDateModified = true;
		updateProgramModified = true;
		updateUserModified = true;
		optimistLockModified = true;
		bloqueoModified = true;
    }


	/**
	 * Builds the column and placeholder lists from the Modified flags only, so unmarked columns
	 * take the table's defaults. Example: with only the key and DESCRIPCION set, the text becomes
	 * INSERT INTO CENBDT_CONFIGURACION_PANEL( "ID_CONFIGURACION","DESCRIPCION","OPTIMIST_LOCK")
	 * VALUES ( ?,?,?). Always returns true; failures arrive as SQLException.
	 */
	public boolean insert(Connection _connection) throws SQLException
	{
		StringBuffer strColumns = new StringBuffer(167);
		StringBuffer strValues = new StringBuffer(36);
		// Holds a space before the first column and a comma after it, which yields separators
		// without a leading comma.
		char cFirstTime = ' ';

		if ( idConfiguracionModified )
		{
			// Column names are wrapped in double quotes, so the database matches them by exact
			// case.
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CONFIGURACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( descripcionModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( desPanelModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DES_PANEL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( moduloModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MODULO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( idArbolVirtualModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ARBOL_VIRTUAL");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( activoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ACTIVO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( createDateModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("CREATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( updateDateModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_DATE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( updateProgramModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( updateUserModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_USER");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ( bloqueoModified )
		{
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("BLOQUEO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		// OPTIMIST_LOCK is appended last even when no other column is marked, so a fresh object
		// still produces a valid one-column insert.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		
		// Sized for the fixed text plus both lists; the buffer grows by itself if this is short.
		StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO ");
		strSentence.append("CENBDT_CONFIGURACION_PANEL");
		strSentence.append("(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex= 1;

		try
		{
			// The binds below must walk the flags in exactly the same order as the lists built
			// above, with iIndex counting placeholders from 1.
			ps = _connection.prepareStatement(strSentence.toString());
			
			if ( idConfiguracionModified ) 
			{
				if ( idConfiguracionNull ) 
					ps.setNull( iIndex, Types.NUMERIC);
				else
					ps.setLong( iIndex, idConfiguracion);
				iIndex++;
			}
			if ( descripcionModified ) 
			{
				if ( descripcionNull ) 
					ps.setNull( iIndex, Types.VARCHAR);
				else
					ps.setString( iIndex, descripcion);
				iIndex++;
			}
			if ( desPanelModified ) 
			{
				if ( desPanelNull ) 
					ps.setNull( iIndex, Types.VARCHAR);
				else
					ps.setString( iIndex, desPanel);
				iIndex++;
			}
			if ( moduloModified ) 
			{
				if ( moduloNull ) 
					ps.setNull( iIndex, Types.VARCHAR);
				else
					ps.setString( iIndex, modulo);
				iIndex++;
			}
			if ( idArbolVirtualModified ) 
			{
				if ( idArbolVirtualNull ) 
					ps.setNull( iIndex, Types.NUMERIC);
				else
					ps.setLong( iIndex, idArbolVirtual);
				iIndex++;
			}
			if ( activoModified ) 
			{
				// Booleans are stored as the numbers 1 and 0, and a NULL flag is bound as numeric
				// NULL.
				if ( activoNull ) 
					ps.setNull( iIndex, Types.NUMERIC);
				else
				if ( activo )
					ps.setInt( iIndex, 1 );
				else
					ps.setInt( iIndex, 0 );
				iIndex++;
			}
			if ( createDateModified ) 
			{
				// The date is bound as a Timestamp built from its milliseconds, so any time part
				// it holds is sent too.
				if ( createDateNull ) 
					ps.setNull( iIndex, Types.DATE);
				else
					ps.setTimestamp( iIndex, new Timestamp(createDate.getTime()));
				iIndex++;
			}
			if ( updateDateModified ) 
			{
				if ( updateDateNull ) 
					ps.setNull( iIndex, Types.DATE);
				else
					ps.setTimestamp( iIndex, new Timestamp(updateDate.getTime()));
				iIndex++;
			}
			if ( updateProgramModified ) 
			{
				if ( updateProgramNull ) 
					ps.setNull( iIndex, Types.VARCHAR);
				else
					ps.setString( iIndex, updateProgram);
				iIndex++;
			}
			if ( updateUserModified ) 
			{
				if ( updateUserNull ) 
					ps.setNull( iIndex, Types.VARCHAR);
				else
					ps.setString( iIndex, updateUser);
				iIndex++;
			}
			if ( bloqueoModified ) 
			{
				if ( bloqueoNull ) 
					ps.setNull( iIndex, Types.NUMERIC);
				else
				if ( bloqueo )
					ps.setInt( iIndex, 1 );
				else
					ps.setInt( iIndex, 0 );
				iIndex++;
			}
			// The last placeholder is OPTIMIST_LOCK, so each new row starts at version 1, and the
			// field is set to match.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null ) ps.close();
		}
		// Reached only when executeUpdate did not throw; clearing the flags here means an update
		// right after insert sends nothing but changes made later.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all twelve columns in SQL_INSERT_ALL order whatever the Modified flags say, binding
	 * NULL wherever a Null flag is set. Always returns true; failures arrive as SQLException.
	 */
	public boolean insertAll(Connection _connection) throws SQLException
	{
		PreparedStatement ps = null;
		int iIndex= 1;

		try
		{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if ( idConfiguracionNull ) 
				ps.setNull( iIndex, Types.NUMERIC);
			else
				ps.setLong( iIndex, idConfiguracion);
			iIndex++;
			if ( descripcionNull ) 
				ps.setNull( iIndex, Types.VARCHAR);
			else
				ps.setString( iIndex, descripcion);
			iIndex++;
			if ( desPanelNull ) 
				ps.setNull( iIndex, Types.VARCHAR);
			else
				ps.setString( iIndex, desPanel);
			iIndex++;
			if ( moduloNull ) 
				ps.setNull( iIndex, Types.VARCHAR);
			else
				ps.setString( iIndex, modulo);
			iIndex++;
			if ( idArbolVirtualNull ) 
				ps.setNull( iIndex, Types.NUMERIC);
			else
				ps.setLong( iIndex, idArbolVirtual);
			iIndex++;
			// ACTIVO goes in as 1 or 0, the same encoding insert and update use.
			if ( activoNull ) 
				ps.setNull( iIndex, Types.NUMERIC);
			else
				ps.setInt( iIndex, activo?1:0 );
			iIndex++;
			if ( createDateNull ) 
				ps.setNull( iIndex, Types.DATE);
			else
				ps.setTimestamp( iIndex, new Timestamp(createDate.getTime()));
			iIndex++;
			if ( updateDateNull ) 
				ps.setNull( iIndex, Types.DATE);
			else
				ps.setTimestamp( iIndex, new Timestamp(updateDate.getTime()));
			iIndex++;
			if ( updateProgramNull ) 
				ps.setNull( iIndex, Types.VARCHAR);
			else
				ps.setString( iIndex, updateProgram);
			iIndex++;
			if ( updateUserNull ) 
				ps.setNull( iIndex, Types.VARCHAR);
			else
				ps.setString( iIndex, updateUser);
			iIndex++;
			if ( bloqueoNull ) 
				ps.setNull( iIndex, Types.NUMERIC);
			else
				ps.setInt( iIndex, bloqueo?1:0 );
			iIndex++;
			// The 12th placeholder, OPTIMIST_LOCK, starts the row at version 1.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally
		{
			if ( ps != null ) ps.close();
		}
		resetModifiedFlags();
		return true;
	}


	/**
	 * The SET list holds the Modified columns plus OPTIMIST_LOCK, and the WHERE clause matches the
	 * key and the lock this object holds now. When no column is marked, no SQL runs and the method
	 * still returns true.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(191);
		char cFirstTime = ' ';
		// Tracks real columns only; OPTIMIST_LOCK alone never causes a statement to run.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;

		if ( idConfiguracionModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_CONFIGURACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( descripcionModified )
		{
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( desPanelModified )
		{
			strSet.append(cFirstTime);
			strSet.append("DES_PANEL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( moduloModified )
		{
			strSet.append(cFirstTime);
			strSet.append("MODULO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( idArbolVirtualModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ID_ARBOL_VIRTUAL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( activoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("ACTIVO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( createDateModified )
		{
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateDateModified )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateProgramModified )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( updateUserModified )
		{
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( bloqueoModified )
		{
			strSet.append(cFirstTime);
			strSet.append("BLOQUEO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// cFirstTime is still a space here only when nothing was marked, and that case skips the
		// statement below.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if ( hasColumnToUpdate )
		{
			// The finished text is UPDATE CENBDT_CONFIGURACION_PANEL SET <marked
			// columns>,OPTIMIST_LOCK=? WHERE ID_CONFIGURACION=? AND OPTIMIST_LOCK=?.
			StringBuffer strSentence = new StringBuffer(83 + strSet.length());
			strSentence.append("UPDATE ");
			strSentence.append("CENBDT_CONFIGURACION_PANEL");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ");
			strSentence.append("ID_CONFIGURACION").append("=?");
			strSentence.append(" AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try
			{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				// Binds follow the same flag order as the SET list so each value lands on its own
				// placeholder.
				if ( idConfiguracionModified ) 
				{
					if ( idConfiguracionNull ) 
						psUpdate.setNull( iIndex, Types.NUMERIC);
					else
						psUpdate.setLong( iIndex, idConfiguracion);
					iIndex++;
				}
				if ( descripcionModified ) 
				{
					if ( descripcionNull ) 
						psUpdate.setNull( iIndex, Types.VARCHAR);
					else
						psUpdate.setString( iIndex, descripcion);
					iIndex++;
				}
				if ( desPanelModified ) 
				{
					if ( desPanelNull ) 
						psUpdate.setNull( iIndex, Types.VARCHAR);
					else
						psUpdate.setString( iIndex, desPanel);
					iIndex++;
				}
				if ( moduloModified ) 
				{
					if ( moduloNull ) 
						psUpdate.setNull( iIndex, Types.VARCHAR);
					else
						psUpdate.setString( iIndex, modulo);
					iIndex++;
				}
				if ( idArbolVirtualModified ) 
				{
					if ( idArbolVirtualNull ) 
						psUpdate.setNull( iIndex, Types.NUMERIC);
					else
						psUpdate.setLong( iIndex, idArbolVirtual);
					iIndex++;
				}
				if ( activoModified ) 
				{
					if ( activoNull ) 
						psUpdate.setNull( iIndex, Types.NUMERIC);
					else
					if ( activo )
						psUpdate.setInt( iIndex, 1 );
					else
						psUpdate.setInt( iIndex, 0 );
					iIndex++;
				}
				if ( createDateModified ) 
				{
					if ( createDateNull ) 
						psUpdate.setNull( iIndex, Types.DATE);
					else
						psUpdate.setTimestamp( iIndex, new Timestamp(createDate.getTime()));
					iIndex++;
				}
				if ( updateDateModified ) 
				{
					if ( updateDateNull ) 
						psUpdate.setNull( iIndex, Types.DATE);
					else
						psUpdate.setTimestamp( iIndex, new Timestamp(updateDate.getTime()));
					iIndex++;
				}
				if ( updateProgramModified ) 
				{
					if ( updateProgramNull ) 
						psUpdate.setNull( iIndex, Types.VARCHAR);
					else
						psUpdate.setString( iIndex, updateProgram);
					iIndex++;
				}
				if ( updateUserModified ) 
				{
					if ( updateUserNull ) 
						psUpdate.setNull( iIndex, Types.VARCHAR);
					else
						psUpdate.setString( iIndex, updateUser);
					iIndex++;
				}
				if ( bloqueoModified ) 
				{
					if ( bloqueoNull ) 
						psUpdate.setNull( iIndex, Types.NUMERIC);
					else
					if ( bloqueo )
						psUpdate.setInt( iIndex, 1 );
					else
						psUpdate.setInt( iIndex, 0 );
					iIndex++;
				}
				// Versions cycle within 1 to 99: a held 5 becomes 6, a held 99 becomes 1, 0
				// becomes 1, and any value above 99 also becomes 1.
				if ( optimistLock < (long) 99 )
				{
					lNextOptimistLock = optimistLock + 1;
				}
				else
				{
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE binds the current idConfiguracion field and the pre-update lock.
				// Example: key 42 holding lock 7 sends OPTIMIST_LOCK=8 in SET and
				// ID_CONFIGURACION=42 AND OPTIMIST_LOCK=7 in WHERE.
				psUpdate.setLong(iIndex, idConfiguracion);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means either no row has this key or its stored lock differs from the
				// held one; the fields and flags are left unchanged, so the caller can re-read and
				// retry.
				if (psUpdate.executeUpdate() == 0)
				{
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIGURACION_PANEL");
				}
			}
			finally
			{
				if ( psUpdate != null ) psUpdate.close();
			}
			// The lock field moves forward only after success, so the object matches the stored
			// version for the next update or delete.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}


	/**
	 * Matches on the key and the held lock, just as update does, and throws when no row matched.
	 * Always returns true on success.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex= 1;

		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idConfiguracion);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
			{
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIGURACION_PANEL");
			}
		}
		finally
		{
			if ( ps != null ) ps.close();
		}

		// Every column is marked Modified again, so insert can write this object's values back as
		// a new row.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns the loaded object, or null when no row has the key; only the first row read is used.
	 */
	public static CenbdtConfiguracionPanel read(Connection _connection, long _idConfiguracion)
		throws SQLException
	{
		CenbdtConfiguracionPanel refCenbdtConfiguracionPanel = new CenbdtConfiguracionPanel();
		PreparedStatement ps = null;
		int iIndex = 1;
		ResultSet rs;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idConfiguracion);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next())
			refCenbdtConfiguracionPanel.loadResultSet(rs);
		else
			refCenbdtConfiguracionPanel = null;
		
    	// Closing the statement also closes its ResultSet under JDBC rules.
    	ps.close();
		
		return refCenbdtConfiguracionPanel;
	}

    /**
     * Reads the current row by column name. Each wasNull call must come straight after its getter,
     * because it reports only the last column read. Ends with resetModifiedFlags, so a loaded
     * object has no pending changes.
     */
    public void loadResultSet(ResultSet _rs) throws SQLException
    {
    	idConfiguracion = _rs.getLong("ID_CONFIGURACION");
    	idConfiguracionNull = _rs.wasNull();
    	descripcion = _rs.getString("DESCRIPCION");
    	descripcionNull = _rs.wasNull();
    	desPanel = _rs.getString("DES_PANEL");
    	desPanelNull = _rs.wasNull();
    	modulo = _rs.getString("MODULO");
    	moduloNull = _rs.wasNull();
    	idArbolVirtual = _rs.getLong("ID_ARBOL_VIRTUAL");
    	idArbolVirtualNull = _rs.wasNull();
    	// A NULL ACTIVO reads as false, with the Null flag set to true.
    	activo = _rs.getBoolean("ACTIVO");
    	activoNull = _rs.wasNull();
    	// getDate runs twice on the same column, so the wasNull below still refers to CREATE_DATE.
    	// The value is copied into a new java.sql.Date through getTime.
    	if (_rs.getDate("CREATE_DATE") != null)
    		createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
    	else
    		createDate = null;
    	createDateNull = _rs.wasNull();
    	// Same two-read pattern for UPDATE_DATE.
    	if (_rs.getDate("UPDATE_DATE") != null)
    		updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
    	else
    		updateDate = null;
    	updateDateNull = _rs.wasNull();
    	updateProgram = _rs.getString("UPDATE_PROGRAM");
    	updateProgramNull = _rs.wasNull();
    	updateUser = _rs.getString("UPDATE_USER");
    	updateUserNull = _rs.wasNull();
    	optimistLock = _rs.getLong("OPTIMIST_LOCK");
    	optimistLockNull = _rs.wasNull();
    	bloqueo = _rs.getBoolean("BLOQUEO");
    	bloqueoNull = _rs.wasNull();
        resetModifiedFlags();
    }

    /**
     * Builds SELECT * with optional WHERE and ORDER BY clauses taken as SQL text; null or blank
     * arguments drop the clause. Example: "ACTIVO=1" and "MODULO" give SELECT * FROM
     * CENBDT_CONFIGURACION_PANEL WHERE ACTIVO=1  ORDER BY MODULO. Every row is loaded into the
     * returned Vector, which is empty when nothing matches.
     */
    public static Vector search(Connection _connection, String _where, String _sort)
    	throws SQLException
    {
    	String query;

    	query = "SELECT * FROM CENBDT_CONFIGURACION_PANEL ";
      	if ( _where != null && _where.trim().length() > 0)
      		query = query + "WHERE "+_where + " ";
    	if ( _sort != null && _sort.trim().length() > 0 )
       	    query = query + " ORDER BY "+_sort+ " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtConfiguracionPaneles = new Vector();
		CenbdtConfiguracionPanel myCenbdtConfiguracionPanel;

		while (ls_rs.next())
		{
        	myCenbdtConfiguracionPanel = new CenbdtConfiguracionPanel();
        	myCenbdtConfiguracionPanel.loadResultSet(ls_rs);
        	myCenbdtConfiguracionPaneles.addElement(myCenbdtConfiguracionPanel);
      	}

      	ls_rs.close();
      	myStatement.close();

      	return myCenbdtConfiguracionPaneles;
    }


    /**
     * Runs the same query as search but loads rows one at a time through SQLIterator. The
     * statement stays open until the caller calls close on the iterator.
     */
    public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort)
    	throws SQLException
    {
    	String query;

    	query = "SELECT * FROM CENBDT_CONFIGURACION_PANEL ";
      	if ( _where != null && _where.trim().length() > 0)
      		query = query + "WHERE "+_where + " ";
    	if ( _sort != null && _sort.trim().length() > 0 )
       	    query = query + " ORDER BY "+_sort+ " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtConfiguracionPaneles = new SQLIterator(ls_rs);

      	return itCenbdtConfiguracionPaneles;
    }



    /**
     * COUNT(*) always yields one row, so the result of next is not checked; null or blank _where
     * counts the whole table.
     */
    public static long countByCriteria(Connection _connection, String _where)
    	throws SQLException
    {
    	String query;

    	query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONFIGURACION_PANEL ";
      	if ( _where != null && _where.trim().length() > 0)
      		query = query + "WHERE "+_where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");


      	ls_rs.close();
      	myStatement.close();

      	return ll_recordCount;
    }


    /**
     * _columnName is placed into the query text as given. SUM over no rows or only NULLs yields
     * NULL, which getDouble reads as 0.
     */
    private static double sumByCriteria(Connection _connection, String _where, String _columnName)
    	throws SQLException
    {
    	String query;

    	query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_CONFIGURACION_PANEL ";
      	if ( _where != null && _where.trim().length() > 0)
      		query = query + "WHERE "+_where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");


      	ls_rs.close();
      	myStatement.close();

      	return ld_sumatory;
    }


    /**
     * _function and _columnName go into the query text as given. Returns null when there is no row
     * or the aggregate is NULL, for example MAX over no matching rows. A BigDecimal comes back as
     * a Double and a Timestamp as a java.sql.Date; any other type is returned as the driver gives
     * it.
     */
    private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
    	throws SQLException
    {
    	String query;

    	query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_CONFIGURACION_PANEL ";
      	if ( _where != null && _where.trim().length() > 0)
      		query = query + "WHERE "+_where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if ( obj_result instanceof BigDecimal )
			{
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			else if ( obj_result instanceof Timestamp )
			{
				obj_result = new java.sql.Date(((Timestamp) obj_result).getTime());
			}
		}


      	ls_rs.close();
      	myStatement.close();

      	return obj_result;
    }

	
    /**
     * Largest value of _columnName among the matched rows, converted as functionByCriteria
     * describes.
     */
    public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
    	return functionByCriteria(_connection, _where, _columnName, "MAX");
    }
		
    /**
     * Smallest value of _columnName among the matched rows, converted as functionByCriteria
     * describes.
     */
    public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
    {
    	return functionByCriteria(_connection, _where, _columnName, "MIN");
    }
		

	/**
	 * Takes the next value of database sequence CENBDT_SEQ_CONFIGURACION_PANEL and stores it
	 * through setIdConfiguracion, which marks the key Modified for the following insert. When the
	 * query returns no row, the key is left as it was.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;
		try
		{
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_CONFIGURACION_PANEL.NEXTVAL FROM DUAL");

			if (rs.next())
				setIdConfiguracion(rs.getLong(1));

			rs.close();

		}
		finally
		{
			if (st != null) st.close();
		}
	}

	/**
	 * Borrows a connection from the Pool singleton for the sequence call and always hands it back
	 * in finally, even if the query throws.
	 */
	public void newId() throws SQLException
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
			if (conn != null)
			{
				refPool.freeConnection(conn);
			}
		}
	}
	


	/**
	 * Reads one row ahead: the constructor and each next call advance rs, and ne records whether a
	 * row is waiting to be turned into an object.
	 */
	protected static class SQLIterator implements ISQLIterator
	{
        ResultSet rs;
        /**
         * True while rs is positioned on a row that next has not yet returned.
         */
        boolean ne;

        public SQLIterator(ResultSet _rs) throws SQLException
        {
            rs = _rs;
	        ne = rs.next();
        }

		/**
		 * Does no database work; it only reports the result of the last advance.
		 */
		public boolean hasNext() throws SQLException
		{
		    return ne;
		}

		/**
		 * Builds an object from the current row, then advances to the following row; once the rows
		 * run out it throws NoSuchElementException.
		 */
		public Object next() throws SQLException
		{
	        if (hasNext())
	        {
	            CenbdtConfiguracionPanel myCenbdtConfiguracionPanel;

	            myCenbdtConfiguracionPanel = new CenbdtConfiguracionPanel();
		        myCenbdtConfiguracionPanel.loadResultSet(rs);
		        ne = rs.next();
		        return myCenbdtConfiguracionPanel;
	        }
	        else
	        {
	            throw new NoSuchElementException();
	        }
		}

		/**
		 * Closes the statement that produced rs and then rs itself, releasing what searchIterator
		 * left open.
		 */
		public void close() throws SQLException
		{
		    rs.getStatement().close();
		    rs.close();
		}
    }

}
