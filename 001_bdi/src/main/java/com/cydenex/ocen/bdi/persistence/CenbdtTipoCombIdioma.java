/*
 * Maps one row of table CENBDT_TIPO_COMB_IDIOMA to an object with eight columns and provides JDBC
 * create, read, update, delete, search and aggregate operations over that table. Each column is
 * held as a value plus a null flag and a modified flag. Setters raise the modified flag, and
 * insert and update build their SQL from only the columns whose modified flag is set, then clear
 * all flags once the statement has run. OPTIMIST_LOCK acts as a row version: insert writes 1,
 * while update and delete match the in-memory value in their WHERE clause and throw
 * GcgcCorruptedRegisterException when no row matches. Reads, searches and the iterator fill
 * objects through loadResultSet, which clears the modified flags, so a freshly read object updates
 * only its audit time and lock unless setters are called.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Holds a single row; a new instance has every column flagged null and unmodified.
 */
public class CenbdtTipoCombIdioma {

	/**
	 * Primary key column ID_TIPO_COMB_IDIOMA, also bound in the WHERE clauses of read, update and
	 * delete.
	 */
	private long	idTipoCombIdioma;
	/**
	 * Every column follows this triple: the value, a Null flag that starts true so an unset column
	 * is written as SQL NULL, and a Modified flag that insert and update use to decide which
	 * columns enter the statement.
	 */
	private boolean	idTipoCombIdiomaNull	= true;
	private boolean	idTipoCombIdiomaModified	= false;
	/**
	 * Audit time; insert and update stamp it with the current time when no setter changed it since
	 * the last flag reset.
	 */
	private Date	fecHorAct;
	private boolean	fecHorActNull	= true;
	private boolean	fecHorActModified	= false;
	private String	codUsuarioAct;
	private boolean	codUsuarioActNull	= true;
	private boolean	codUsuarioActModified	= false;
	/**
	 * Row version matched by update and delete; insert sets it to 1 and each successful update
	 * advances it within 1..99.
	 */
	private long	optimistLock;
	private boolean	optimistLockNull	= true;
	private boolean	optimistLockModified	= false;
	private long	nTipoCombustible;
	private boolean	nTipoCombustibleNull	= true;
	private boolean	nTipoCombustibleModified	= false;
	private String	codIdioma;
	private boolean	codIdiomaNull	= true;
	private boolean	codIdiomaModified	= false;
	private String	descCorta;
	private boolean	descCortaNull	= true;
	private boolean	descCortaModified	= false;
	private String	descripcion;
	private boolean	descripcionNull	= true;
	private boolean	descripcionModified	= false;

	/**
	 *  Property getter for IdTipoCombIdioma 
	 */
	public long getIdTipoCombIdioma() {
		return idTipoCombIdioma;
		}

	/**
	 *  Property setter for IdTipoCombIdioma 
	 */
	public void setIdTipoCombIdioma(long _idTipoCombIdioma) {
		// Numeric setters always clear the null flag; storing NULL needs setNullIdTipoCombIdioma.
		idTipoCombIdioma = _idTipoCombIdioma;
		idTipoCombIdiomaModified = true;
		idTipoCombIdiomaNull = false;
		}
	/**
	 *  Property null setter for IdTipoCombIdioma 
	 */
	public void setNullIdTipoCombIdioma() {
		// The value is zeroed so the getter returns 0 for a null key, and the Modified flag is
		// still raised so insert or update writes the NULL.
		idTipoCombIdioma = 0;
		idTipoCombIdiomaModified = true;
		idTipoCombIdiomaNull = true;
		}

	public static double sumIdTipoCombIdioma(Connection _connection,String _where) throws SQLException
		{

		// Returns the SQL SUM of this column over rows matching _where, or 0 when nothing matches,
		// because sumByCriteria reads a NULL sum as 0.
		return sumByCriteria(_connection,_where,"ID_TIPO_COMB_IDIOMA");
		}

	/**
	 *  Property is Null getter for IdTipoCombIdioma 
	 */
	public boolean isNullIdTipoCombIdioma() {
		return idTipoCombIdiomaNull;
		}

	/**
	 *  Property getter for FecHorAct 
	 */
	public Date getFecHorAct() {
		return fecHorAct;
		}

	/**
	 *  Property setter for FecHorAct 
	 */
	public void setFecHorAct(Date _fecHorAct) {
		// Null is accepted here and marks the column null, unlike the numeric setters.
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
		}
	/**
	 *  Property setter for FecHorAct 
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		// Has the same effect as setFecHorAct.
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
		}
	/**
	 *  Property null setter for FecHorAct 
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
		}

	/**
	 *  Property is Null getter for FecHorAct 
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
		}

	/**
	 *  Property getter for CodUsuarioAct 
	 */
	public String getCodUsuarioAct() {
		// Both a Java null and the literal text "null" come back as an empty string;
		// isNullCodUsuarioAct is the way to test for SQL NULL.
		if (codUsuarioAct == null)
			return "";
		if (codUsuarioAct.equals("null") )
			return "";
		return codUsuarioAct;
		}

	/**
	 *  Property setter for CodUsuarioAct 
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		// The null flag follows the argument, so setCodUsuarioAct(null) has the same effect as
		// setNullCodUsuarioAct.
		codUsuarioActNull = (codUsuarioAct == null);
		}
	/**
	 *  Property null setter for CodUsuarioAct 
	 */
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
		}

	/**
	 *  Property is Null getter for CodUsuarioAct 
	 */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
		}

	/**
	 *  Property getter for OptimistLock 
	 */
	public long getOptimistLock() {
		return optimistLock;
		}

	/**
	 *  Property setter for OptimistLock 
	 */
	public void setOptimistLock(long _optimistLock) {
		// insert, insertAll and a successful update overwrite this value; setting it by hand
		// changes which version update and delete will match.
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
		}
	/**
	 *  Property null setter for OptimistLock 
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
		}

	/**
	 * SUM of the version column over matching rows, computed like sumIdTipoCombIdioma.
	 */
	public static double sumOptimistLock(Connection _connection,String _where) throws SQLException
		{

		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
		}

	/**
	 *  Property is Null getter for OptimistLock 
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
		}

	/**
	 *  Property getter for NTipoCombustible 
	 */
	public long getNTipoCombustible() {
		return nTipoCombustible;
		}

	/**
	 *  Property setter for NTipoCombustible 
	 */
	public void setNTipoCombustible(long _nTipoCombustible) {
		nTipoCombustible = _nTipoCombustible;
		nTipoCombustibleModified = true;
		nTipoCombustibleNull = false;
		}
	/**
	 *  Property null setter for NTipoCombustible 
	 */
	public void setNullNTipoCombustible() {
		nTipoCombustible = 0;
		nTipoCombustibleModified = true;
		nTipoCombustibleNull = true;
		}

	public static double sumNTipoCombustible(Connection _connection,String _where) throws SQLException
		{

		// SUM of N_TIPO_COMBUSTIBLE over rows matching _where, 0 when none match.
		return sumByCriteria(_connection,_where,"N_TIPO_COMBUSTIBLE");
		}

	/**
	 *  Property is Null getter for NTipoCombustible 
	 */
	public boolean isNullNTipoCombustible() {
		return nTipoCombustibleNull;
		}

	/**
	 *  Property getter for CodIdioma 
	 */
	public String getCodIdioma() {
		// Same mapping as getCodUsuarioAct: null or "null" reads as "".
		if (codIdioma == null)
			return "";
		if (codIdioma.equals("null") )
			return "";
		return codIdioma;
		}

	/**
	 *  Property setter for CodIdioma 
	 */
	public void setCodIdioma(String _codIdioma) {
		codIdioma = _codIdioma;
		codIdiomaModified = true;
		codIdiomaNull = (codIdioma == null);
		}
	/**
	 *  Property null setter for CodIdioma 
	 */
	public void setNullCodIdioma() {
		codIdioma = null;
		codIdiomaModified = true;
		codIdiomaNull = true;
		}

	/**
	 *  Property is Null getter for CodIdioma 
	 */
	public boolean isNullCodIdioma() {
		return codIdiomaNull;
		}

	/**
	 *  Property getter for DescCorta 
	 */
	public String getDescCorta() {
		if (descCorta == null)
			return "";
		if (descCorta.equals("null") )
			return "";
		return descCorta;
		}

	/**
	 *  Property setter for DescCorta 
	 */
	public void setDescCorta(String _descCorta) {
		descCorta = _descCorta;
		descCortaModified = true;
		descCortaNull = (descCorta == null);
		}
	/**
	 *  Property null setter for DescCorta 
	 */
	public void setNullDescCorta() {
		descCorta = null;
		descCortaModified = true;
		descCortaNull = true;
		}

	/**
	 *  Property is Null getter for DescCorta 
	 */
	public boolean isNullDescCorta() {
		return descCortaNull;
		}

	/**
	 *  Property getter for Descripcion 
	 */
	public String getDescripcion() {
		// Same mapping as the other string getters; the null flag, not this result, tells whether
		// the column is SQL NULL.
		if (descripcion == null)
			return "";
		if (descripcion.equals("null") )
			return "";
		return descripcion;
		}

	/**
	 *  Property setter for Descripcion 
	 */
	public void setDescripcion(String _descripcion) {
		descripcion = _descripcion;
		descripcionModified = true;
		descripcionNull = (descripcion == null);
		}
	/**
	 *  Property null setter for Descripcion 
	 */
	public void setNullDescripcion() {
		descripcion = null;
		descripcionModified = true;
		descripcionNull = true;
		}

	/**
	 *  Property is Null getter for Descripcion 
	 */
	public boolean isNullDescripcion() {
		return descripcionNull;
		}

	/**
	 * Builds an unsaved copy through the public setters, so every column of the copy is flagged
	 * modified and a later insert on it writes all eight columns. String columns pass through
	 * their getters, so a stored literal "null" arrives in the copy as "" with its null flag
	 * false. The copy holds the same Date instance as this object.
	 */
	public CenbdtTipoCombIdioma copy()
		{

		CenbdtTipoCombIdioma newObj = new CenbdtTipoCombIdioma();

		if (idTipoCombIdiomaNull)
			newObj.setNullIdTipoCombIdioma();
		else newObj.setIdTipoCombIdioma(getIdTipoCombIdioma());

		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else newObj.setFecHorAct(getFecHorAct());

		if (codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else newObj.setCodUsuarioAct(getCodUsuarioAct());

		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());

		if (nTipoCombustibleNull)
			newObj.setNullNTipoCombustible();
		else newObj.setNTipoCombustible(getNTipoCombustible());

		if (codIdiomaNull)
			newObj.setNullCodIdioma();
		else newObj.setCodIdioma(getCodIdioma());

		if (descCortaNull)
			newObj.setNullDescCorta();
		else newObj.setDescCorta(getDescCorta());

		if (descripcionNull)
			newObj.setNullDescripcion();
		else newObj.setDescripcion(getDescripcion());

		return newObj;
		}

	/**
	 * Column order here must match the binding order in insertAll: ID_TIPO_COMB_IDIOMA through
	 * DESCRIPCION as listed, then OPTIMIST_LOCK as the eighth parameter.
	 */
	private static final String SQL_INSERT_ALL=
							"INSERT INTO CENBDT_TIPO_COMB_IDIOMA" +
							"(ID_TIPO_COMB_IDIOMA,FEC_HOR_ACT,COD_USUARIO_ACT,N_TIPO_COMBUSTIBLE,COD_IDIOMA,DESC_CORTA,DESCRIPCION,OPTIMIST_LOCK)" +
							" VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Removes the row only when both the key and the version still equal the object's values.
	 */
	private static final String SQL_DELETE=
								"DELETE FROM CENBDT_TIPO_COMB_IDIOMA WHERE ID_TIPO_COMB_IDIOMA=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ=
								"SELECT * FROM CENBDT_TIPO_COMB_IDIOMA WHERE ID_TIPO_COMB_IDIOMA=?";

	/**
	 * Called after each successful insert, insertAll and update, and by loadResultSet, so the next
	 * update sends only columns changed after that point.
	 */
	protected void resetModifiedFlags() {
		idTipoCombIdiomaModified	=	false;
		fecHorActModified	=	false;
		codUsuarioActModified	=	false;
		optimistLockModified	=	false;
		nTipoCombustibleModified	=	false;
		codIdiomaModified	=	false;
		descCortaModified	=	false;
		descripcionModified	=	false;
		}

	/**
	 * Used after delete so the object, no longer in the table, would write every column if
	 * inserted again through insert.
	 */
	protected void setModifiedFlags() {
		idTipoCombIdiomaModified	=	true;
		fecHorActModified	=	true;
		codUsuarioActModified	=	true;
		optimistLockModified	=	true;
		nTipoCombustibleModified	=	true;
		codIdiomaModified	=	true;
		descCortaModified	=	true;
		descripcionModified	=	true;
		}

	/**
	 * Inserts the row using only the modified columns plus the lock; columns never set are left
	 * out of the statement entirely.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		java.lang.StringBuffer strColumns = new StringBuffer(131);
		java.lang.StringBuffer strValues = new StringBuffer(24);
		// Separator written before the next entry: a space for the first column, a comma
		// afterwards. Example: with only the key and COD_IDIOMA set, the lists become
		// "ID_TIPO_COMB_IDIOMA","FEC_HOR_ACT","COD_IDIOMA","OPTIMIST_LOCK" and ?,?,?,?.
		char cFirstTime = ' ';
		// checks if there is a audit column to set the current time
		if (!fecHorActModified) {
			// Runs before the column list is built, so FEC_HOR_ACT is always among the inserted
			// columns; a value the caller set explicitly, even null, is kept.
			setFecHorAct(new Date(System.currentTimeMillis()));
			}
		//add column list and values for dynamic sql
		if (idTipoCombIdiomaModified)
			{strColumns.append(cFirstTime);
					// Column names are written in double quotes, which standard SQL treats as
					// case-sensitive identifiers.
					strColumns.append('"');
					strColumns.append("ID_TIPO_COMB_IDIOMA");
					strColumns.append('"');
			// Each column adds one ? to the values list in the same step, keeping both lists the
			// same length.
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if (fecHorActModified)
			{strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("FEC_HOR_ACT");
					strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if (codUsuarioActModified)
			{strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("COD_USUARIO_ACT");
					strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if (nTipoCombustibleModified)
			{strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("N_TIPO_COMBUSTIBLE");
					strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if (codIdiomaModified)
			{strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("COD_IDIOMA");
					strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if (descCortaModified)
			{strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("DESC_CORTA");
					strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		if (descripcionModified)
			{strColumns.append(cFirstTime);
					strColumns.append('"');
					strColumns.append("DESCRIPCION");
					strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
			}
		// OPTIMIST_LOCK is appended unconditionally, so the column and value lists are never
		// empty.
		strColumns.append(cFirstTime);
				strColumns.append('"');
				strColumns.append("OPTIMIST_LOCK");
				strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// generate the query
		java.lang.StringBuffer strSentence = new StringBuffer(23 + 24 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_TIPO_COMB_IDIOMA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		// create prepared statement
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Parameters are bound below in exactly the order their columns were appended above,
			// and iIndex advances only for included columns, so both blocks must change together.
			ps = _connection.prepareStatement(strSentence.toString());
			// Binding parameters for dynamic sql
			if (idTipoCombIdiomaModified)
				{if (idTipoCombIdiomaNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, idTipoCombIdioma);
				iIndex++;
				}
			// FEC_HOR_ACT is bound as a Timestamp built from the Date's milliseconds, so the time
			// of day is sent as well; the null case is typed DATE.
			if (fecHorActModified)
				{if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
				}
			if (codUsuarioActModified)
				{if (codUsuarioActNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codUsuarioAct);
				iIndex++;
				}
			if (nTipoCombustibleModified)
				{if (nTipoCombustibleNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nTipoCombustible);
				iIndex++;
				}
			if (codIdiomaModified)
				{if (codIdiomaNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codIdioma);
				iIndex++;
				}
			if (descCortaModified)
				{if (descCortaNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, descCorta);
				iIndex++;
				}
			if (descripcionModified)
				{if (descripcionNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, descripcion);
				iIndex++;
				}
			// A new row always starts at version 1, whatever optimistLock held; the in-memory
			// value is set before execution, so it is 1 even if executeUpdate throws.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			iIndex++;

			// Executing the statement
			ps.executeUpdate();
			} finally {
				// The statement is closed even when binding or execution throws; the exception
				// still propagates and the flag reset below is skipped, so the modified flags stay
				// set, now including the audit time and the lock.
				if (ps != null) {
					ps.close();
					}
				}
		// Resetting the modified flags
		resetModifiedFlags();
		// returning ok at the end of the insert
		return true;
		}

	/**
	 * Inserts every column with the fixed SQL_INSERT_ALL statement, ignoring the modified flags;
	 * unlike insert it does not stamp FEC_HOR_ACT, so an unset audit time is written as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// Bindings follow the column order of SQL_INSERT_ALL; a null flag sends a typed NULL
			// instead of the field value.
			if (idTipoCombIdiomaNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, idTipoCombIdioma);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codUsuarioActNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codUsuarioAct);
			iIndex++;
			if (nTipoCombustibleNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, nTipoCombustible);
			iIndex++;
			if (codIdiomaNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codIdioma);
			iIndex++;
			if (descCortaNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, descCorta);
			iIndex++;
			if (descripcionNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, descripcion);
			iIndex++;
			// As in insert, the new row starts at version 1.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			iIndex++;

			// Executing the statement
			ps.executeUpdate();
			} finally {
				if (ps != null)
					{ps.close();}
				}
		// Resetting the modified flags
		resetModifiedFlags();
		// returning ok at the end of the insert
		return true;
		}

	/**
	 * Updates the row whose key and version match this object, setting only modified columns plus
	 * the advanced lock. Throws GcgcCorruptedRegisterException when no row matches, which happens
	 * when the row is gone or its version changed since this object was read.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		java.lang.StringBuffer strSet = new StringBuffer(138 + 9);
		PreparedStatement psUpdate = null;
		boolean hasColumnToUpdate = false;
		// Separator as in insert. Example: with only DESC_CORTA changed, the SET text is
		// FEC_HOR_ACT=?,DESC_CORTA=?,OPTIMIST_LOCK=?, since the audit time is stamped first.
		char cFirstTime = ' ';
		int iIndex = 1;
		// Replaced by the computed next version before it is bound.
		long lNextOptimistLock = 1;

		// checks if there is a audit column to set the current time
		if (!fecHorActModified)
			{setFecHorAct(new Date(System.currentTimeMillis()));
			}
		// Formatting the SET part of the query
		if (idTipoCombIdiomaModified)
			{strSet.append(cFirstTime);
					strSet.append("ID_TIPO_COMB_IDIOMA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if (fecHorActModified)
			{strSet.append(cFirstTime);
					strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if (codUsuarioActModified)
			{strSet.append(cFirstTime);
					strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if (nTipoCombustibleModified)
			{strSet.append(cFirstTime);
					strSet.append("N_TIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if (codIdiomaModified)
			{strSet.append(cFirstTime);
					strSet.append("COD_IDIOMA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if (descCortaModified)
			{strSet.append(cFirstTime);
					strSet.append("DESC_CORTA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		if (descripcionModified)
			{strSet.append(cFirstTime);
					strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
			}
		strSet.append(cFirstTime);
				strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		cFirstTime = ',';
		// Guards statement creation; when false nothing is sent, the flags stay as they are and
		// true is still returned.
		if (hasColumnToUpdate)
			{// checks if there is at least 1 column to avoid unnecessary executions of the sql
			// generate the query
			java.lang.StringBuffer strSentence = new StringBuffer(83 + strSet.length());
			strSentence.append("UPDATE CENBDT_TIPO_COMB_IDIOMA SET ");
			strSentence.append(strSet);
			// The WHERE clause takes the key field and the version held before this update; both
			// are bound after all SET parameters.
			strSentence.append(" WHERE ID_TIPO_COMB_IDIOMA=? AND OPTIMIST_LOCK=?" );
			try {
				// SET parameters are bound in the same order their columns were appended to
				// strSet.
				psUpdate = _connection.prepareStatement(strSentence.toString());
				// Binding parameters for dynamic sql
				if (idTipoCombIdiomaModified)
					{if (idTipoCombIdiomaNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, idTipoCombIdioma);
					iIndex++;
					}
				if (fecHorActModified)
					{if (fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
					}
				if (codUsuarioActModified)
					{if (codUsuarioActNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codUsuarioAct);
					iIndex++;
					}
				if (nTipoCombustibleModified)
					{if (nTipoCombustibleNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, nTipoCombustible);
					iIndex++;
					}
				if (codIdiomaModified)
					{if (codIdiomaNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, codIdioma);
					iIndex++;
					}
				if (descCortaModified)
					{if (descCortaNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, descCorta);
					iIndex++;
					}
				if (descripcionModified)
					{if (descripcionNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, descripcion);
					iIndex++;
					}
				// the lock value cycles from 1 to 99
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				// Example: an object read with lock 98 writes 99, one with 99 wraps to 1, and one
				// whose lock was never set (0) writes 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// Binding key parameters
				psUpdate.setLong(iIndex,
							idTipoCombIdioma
						);
				iIndex++;
				// The old version is bound last, so if another writer already advanced the lock,
				// this statement matches zero rows.
				psUpdate.setLong(iIndex,
							optimistLock);
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENBDT_TIPO_COMB_IDIOMA");
					}
				}
			finally {
				if (psUpdate != null)
					{psUpdate.close();}
				}
			// The in-memory lock advances only after the row was written, so a failed update
			// leaves the object on its old version.
			setOptimistLock(lNextOptimistLock);
			// Resetting the modified flags
			resetModifiedFlags();
			}
		// returning ok at the end of the update
		return true;
		}

	/**
	 * Deletes the row matching this object's key and version, and throws
	 * GcgcCorruptedRegisterException when none matches.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,
							idTipoCombIdioma
						);
			iIndex++;
			ps.setLong(iIndex,
					optimistLock
					);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException(
					"No rows updated in table CENBDT_TIPO_COMB_IDIOMA");
				}
			}
		finally {
			if (ps != null) {
				ps.close();
				}
			}
		// Setting the modified flags
		setModifiedFlags();
		return true;
		}

	/**
	 * Returns the row with the given key, or null when none exists; only the first row of the
	 * result is loaded.
	 */
	public static CenbdtTipoCombIdioma read(Connection _connection,long _idTipoCombIdioma) throws SQLException
		{
		CenbdtTipoCombIdioma refCenbdtTipoCombIdioma = new CenbdtTipoCombIdioma();

		// create prepared statement
		PreparedStatement ps = null;
		int iIndex = 1;

		// create a prepared statement
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_idTipoCombIdioma);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		// advance through the result set.
		if (rs.next()) {
			refCenbdtTipoCombIdioma.loadResultSet(rs);
			} else {
				refCenbdtTipoCombIdioma = null;
				}

		ps.close();

		return refCenbdtTipoCombIdioma;
		}

	/**
	 * Fills every field from the current row of _rs by column name and clears the modified flags,
	 * so the object then counts as unchanged. The caller must already have positioned _rs on a
	 * row; this method does not advance it.
	 */
	public void loadResultSet(java.sql.ResultSet _rs) throws SQLException
		{
		idTipoCombIdioma = _rs.getLong("ID_TIPO_COMB_IDIOMA");
		// wasNull reports only the last column fetched, so each get is followed at once by its own
		// null check.
		idTipoCombIdiomaNull = _rs.wasNull();
		// When FEC_HOR_ACT is not null it is fetched twice, the second result is copied into a new
		// Date, and wasNull afterwards is false; when it is NULL only one fetch runs and wasNull
		// is true.
		if (_rs.getDate("FEC_HOR_ACT")!=null)
		{fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct =null;
			}

		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nTipoCombustible = _rs.getLong("N_TIPO_COMBUSTIBLE");
		nTipoCombustibleNull = _rs.wasNull();
		codIdioma = _rs.getString("COD_IDIOMA");
		codIdiomaNull = _rs.wasNull();
		descCorta = _rs.getString("DESC_CORTA");
		descCortaNull = _rs.wasNull();
		descripcion = _rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();
		// Resetting the modified flags
		resetModifiedFlags();
		}

	/**
	 * Loads all matching rows into a Vector at once. _where and _sort are pasted into the SQL as
	 * raw text after WHERE and ORDER BY and are left out when null or blank; no match yields an
	 * empty Vector, not null.
	 */
	public static Vector search(Connection _connection,String _where,String _sort) throws SQLException
		{
		String query = "SELECT * FROM CENBDT_TIPO_COMB_IDIOMA ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		java.sql.Statement myStatement = _connection.createStatement();

		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtTipoCombIdiomaes = new Vector();

		while ( ls_rs.next() ) {
			CenbdtTipoCombIdioma myCenbdtTipoCombIdioma = new CenbdtTipoCombIdioma();
			myCenbdtTipoCombIdioma.loadResultSet(ls_rs);
			myCenbdtTipoCombIdiomaes.addElement(myCenbdtTipoCombIdioma);
			}
		ls_rs.close();
		myStatement.close();

		return myCenbdtTipoCombIdiomaes;
		}

	/**
	 * Runs the same query as search, but turns rows into objects one at a time; the statement and
	 * result set stay open until close is called on the returned iterator.
	 */
	public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException
		{
		String query = "SELECT * FROM CENBDT_TIPO_COMB_IDIOMA ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		java.sql.Statement myStatement = _connection.createStatement();

		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtTipoCombIdiomaes = new SQLIterator(ls_rs);

		return itCenbdtTipoCombIdiomaes;
		}

	/**
	 * Reads one row ahead: ne records whether the result set is positioned on a row not yet
	 * returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs = _rs;
			// The constructor moves to the first row, so an empty result gives hasNext false at
			// once.
			ne =rs.next();
			}

		public boolean hasNext() throws SQLException {
			return ne;
			}

		/**
		 * Loads the current row first, then advances, so hasNext describes the following row; past
		 * the end it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtTipoCombIdioma myCenbdtTipoCombIdioma = new CenbdtTipoCombIdioma();
				myCenbdtTipoCombIdioma.loadResultSet(rs);
				ne =rs.next();
			return myCenbdtTipoCombIdioma;
				}
			else {
				throw new java.util.NoSuchElementException();
				}
			}

		public void close() throws java.sql.SQLException {
			// The statement is obtained from the result set and closed first; closing a JDBC
			// statement also closes its open result set.
			rs.getStatement().close();
			rs.close();
			}
		}

	/**
	 * Returns how many rows match _where, or the total when it is null or blank; COUNT(*) always
	 * yields one row, so a single next call is enough.
	 */
	public static long countByCriteria(Connection _connection,String _where) throws SQLException
		{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_TIPO_COMB_IDIOMA ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		// create the statement
		java.sql.Statement myStatement = _connection.createStatement();

		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();

		// close the statement
		myStatement.close();

		return ll_recordCount;
		}

	/**
	 * Private helper behind the sum methods; _columnName is inserted unquoted. SUM over no rows is
	 * SQL NULL, which getDouble returns as 0.0, so an empty match and a zero total look the same.
	 */
	private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
		{

		String query = "SELECT SUM("+ _columnName + ") AS SUMATORY FROM CENBDT_TIPO_COMB_IDIOMA ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		// create the statement
		java.sql.Statement myStatement = _connection.createStatement();

		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		double ld_sumatory = (double) ls_rs.getDouble("SUMATORY");

		ls_rs.close();

		// close the statement
		myStatement.close();

		return ld_sumatory;
		}

	/**
	 * Applies the aggregate named by _function to _columnName over matching rows and returns it as
	 * an Object: null when there is no row or the aggregate is NULL; types other than the two
	 * converted below pass through as the driver returns them.
	 */
	private static Object functionByCriteria(Connection _connection,
												String _where,
												String _columnName,
												String _function) throws SQLException
		{

		String query = "SELECT "+_function+"(" + _columnName + ") AS CALCULATION FROM CENBDT_TIPO_COMB_IDIOMA ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		// create the statement
		java.sql.Statement myStatement = _connection.createStatement();

		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		// numeric results become Double, timestamps become java.sql.Date
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Example: a MAX returned as BigDecimal 12.5 comes back as Double 12.5; a Timestamp
			// keeps its milliseconds in the new Date.
			if (obj_result instanceof java.math.BigDecimal)
				{obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());}
			else if (obj_result instanceof java.sql.Timestamp)
				{obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());}
			}

		ls_rs.close();

		// close the statement
		myStatement.close();

		return obj_result;
		}

	public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
		{

		// Largest value of the named column over matching rows, typed as described in
		// functionByCriteria.
		return functionByCriteria(_connection,_where,_columnName,"MAX");
		}

	public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException
		{

		// Smallest value of the named column, with the same typing and null rules as
		// maxByCriteria.
		return functionByCriteria(_connection,_where,_columnName,"MIN");
		}

	public void newId(Connection _connection) throws SQLException {

		// Takes the next value of sequence CENBDT_SEQ_TIPO_COMB_IDIOMA from the default generator,
		// passing this class name along, and stores it as the key; the key is flagged modified, so
		// a following insert writes it.
		setIdTipoCombIdioma(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_TIPO_COMB_IDIOMA",this.getClass().getName(),_connection));
		}

	/**
	 * Borrows a connection from the shared pool for the sequence call and hands it back in
	 * finally, even when the call throws.
	 */
	public void newId() throws SQLException {

		// get a connection
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
		    if(conn != null) {
			        refPool.freeConnection(conn);
			}
		}
	}

}
