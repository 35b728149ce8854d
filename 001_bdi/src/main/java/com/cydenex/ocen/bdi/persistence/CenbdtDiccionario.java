package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

public class CenbdtDiccionario {
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENBDT_DICCIONARIO(ID_DICCIONARIO,TEXTO_BASE,TEXTO_TRAD,LOCALE,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) " +
		"VALUES(?,?,?,?,?,?,?)";
	private static final String SQL_DELETE =
		"DELETE FROM CENBDT_DICCIONARIO " +
		"WHERE ID_DICCIONARIO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ =
		"SELECT * FROM CENBDT_DICCIONARIO " +
		"WHERE ID_DICCIONARIO=?";

	private long idDiccionario;
	private boolean idDiccionarioNull = true;
	private boolean idDiccionarioModified = false;
	private String textoBase;
	private boolean textoBaseNull = true;
	private boolean textoBaseModified = false;
	private String textoTrad;
	private boolean textoTradNull = true;
	private boolean textoTradModified = false;
	private String locale;
	private boolean localeNull = true;
	private boolean localeModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	public CenbdtDiccionario() {
	}

	// --- ACCESSOR METHODS
	// *** idDiccionario bean accessor methods

	/**
	* Returns the column IdDiccionario
	*/

	public long getIdDiccionario() {
		return idDiccionario;
	}

	/**
	* Sets the column IdDiccionario
	*/

	public void setIdDiccionario(long _idDiccionario) {
		this.idDiccionario = _idDiccionario;
		this.idDiccionarioModified = true;
		this.idDiccionarioNull = false;
	}

	/**
	* Sets the column IdDiccionario as NULL value
	*/
	public void setNullIdDiccionario() {
		this.idDiccionario = 0;		// If a value has been set previously, reset value.
		this.idDiccionarioModified = true;
		this.idDiccionarioNull = true;
	}

	/**
	 * Returns the SUM of column IdDiccionario
	 * @param _where Filtering expression
	 */
	public static double sumIdDiccionario(Connection _connection, String _where) throws SQLException {
		return CenbdtDiccionario.sumByCriteria(_connection, _where, "ID_DICCIONARIO");
	}

	/**
	 * Is the column IdDiccionario set to NULL
	 */

	public boolean isNullIdDiccionario() {
		return this.idDiccionarioNull;
	}

	// *** textoBase bean accessor methods

	/**
	* Returns the column TextoBase
	*/

	public String getTextoBase() {
		if (this.textoBase == null)
			return "";
		if (textoBase.equals("null"))
			return "";
		return this.textoBase;
	}

	/**
	* Sets the column TextoBase
	*/

	public void setTextoBase(String _textoBase) {
		this.textoBase = _textoBase;
		this.textoBaseModified = true;
		this.textoBaseNull = (textoBase == null);
	}

	/**
	* Sets the column TextoBase as NULL value
	*/
	public void setNullTextoBase() {
		this.textoBase = null;		// If a value has been set previously, reset value.
		this.textoBaseModified = true;
		this.textoBaseNull = true;
	}

	/**
	 * Is the column TextoBase set to NULL
	 */

	public boolean isNullTextoBase() {
		return this.textoBaseNull;
	}

	// *** textoTrad bean accessor methods

	/**
	* Returns the column TextoTrad
	*/

	public String getTextoTrad() {
		if (this.textoTrad == null)
			return "";
		if (textoTrad.equals("null"))
			return "";
		return this.textoTrad;
	}

	/**
	* Sets the column TextoTrad
	*/

	public void setTextoTrad(String _textoTrad) {
		this.textoTrad = _textoTrad;
		this.textoTradModified = true;
		this.textoTradNull = (textoTrad == null);
	}

	/**
	* Sets the column TextoTrad as NULL value
	*/
	public void setNullTextoTrad() {
		this.textoTrad = null;		// If a value has been set previously, reset value.
		this.textoTradModified = true;
		this.textoTradNull = true;
	}

	/**
	 * Is the column TextoTrad set to NULL
	 */

	public boolean isNullTextoTrad() {
		return this.textoTradNull;
	}

	// *** locale bean accessor methods

	/**
	* Returns the column Locale
	*/

	public String getLocale() {
		if (this.locale == null)
			return "";
		if (locale.equals("null"))
			return "";
		return this.locale;
	}

	/**
	* Sets the column Locale
	*/

	public void setLocale(String _locale) {
		this.locale = _locale;
		this.localeModified = true;
		this.localeNull = (locale == null);
	}

	/**
	* Sets the column Locale as NULL value
	*/
	public void setNullLocale() {
		this.locale = null;		// If a value has been set previously, reset value.
		this.localeModified = true;
		this.localeNull = true;
	}

	/**
	 * Is the column Locale set to NULL
	 */

	public boolean isNullLocale() {
		return this.localeNull;
	}

	// *** fecHorAct bean accessor methods

	/**
	* Returns the column FecHorAct
	*/

	public Date getFecHorAct() {
		return this.fecHorAct;
	}

	/**
	* Sets the column FecHorAct
	*/

	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}

	/**
	* Sets the column FecHorAct (same behaviour as setFecHorAct)
	*/

	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (fecHorAct == null);
	}

	/**
	* Sets the column FecHorAct as NULL value
	*/
	public void setNullFecHorAct() {
		this.fecHorAct = null;		// If a value has been set previously, reset value.
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	/**
	 * Is the column FecHorAct set to NULL
	 */

	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	// *** codUsuarioAct bean accessor methods

	/**
	* Returns the column CodUsuarioAct
	*/

	public String getCodUsuarioAct() {
		if (this.codUsuarioAct == null)
			return "";
		if (codUsuarioAct.equals("null"))
			return "";
		return this.codUsuarioAct;
	}

	/**
	* Sets the column CodUsuarioAct
	*/

	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (codUsuarioAct == null);
	}

	/**
	* Sets the column CodUsuarioAct as NULL value
	*/
	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;		// If a value has been set previously, reset value.
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	/**
	 * Is the column CodUsuarioAct set to NULL
	 */

	public boolean isNullCodUsuarioAct() {
		return this.codUsuarioActNull;
	}

	// *** optimistLock bean accessor methods

	/**
	* Returns the column OptimistLock
	*/

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	* Sets the column OptimistLock
	*/

	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/**
	 * Sets the column OptimistLock as NULL value
	 */
	public void setNullOptimistLock() {
		this.optimistLock = 0;		// If a value has been set previously, reset value.
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	/**
	 * Returns the SUM of column OptimistLock
	 * @param _where Filtering expression
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return CenbdtDiccionario.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Is the column OptimistLock set to NULL
	 */

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	// --- END ACCESSOR METHODS

	/**
	 * Return an instance of CenbdtDiccionario that is a copy of this current instance.
	 * All fields data are copied.
	 */
	public CenbdtDiccionario copy() {
		CenbdtDiccionario newObj = new CenbdtDiccionario();
		if (this.idDiccionarioNull)
			newObj.setNullIdDiccionario();
		else
			newObj.setIdDiccionario( getIdDiccionario() );
		if (this.textoBaseNull)
			newObj.setNullTextoBase();
		else
			newObj.setTextoBase( getTextoBase() );
		if (this.textoTradNull)
			newObj.setNullTextoTrad();
		else
			newObj.setTextoTrad( getTextoTrad() );
		if (this.localeNull)
			newObj.setNullLocale();
		else
			newObj.setLocale( getLocale() );
		if (this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct( getFecHorAct() );
		if (this.codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else
			newObj.setCodUsuarioAct( getCodUsuarioAct() );
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock( getOptimistLock() );
		return newObj;
	}

	protected void resetModifiedFlags() {
		this.idDiccionarioModified = false;
		this.textoBaseModified = false;
		this.textoTradModified = false;
		this.localeModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
	}

	protected void setModifiedFlags() {
		this.idDiccionarioModified = true;
		this.textoBaseModified = true;
		this.textoTradModified = true;
		this.localeModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
	}

	// PERSISTENCE METHODS
	public boolean insert(Connection _connection)  throws SQLException {
		StringBuffer strColumns = new StringBuffer(100);
		StringBuffer strValues = new StringBuffer(21);
		char cFirstTime = ' ';  //Not necessary have any column

		if ( ! this.fecHorActModified )
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		if ( this.idDiccionarioModified ) {
			strColumns.append(cFirstTime).append('\"');
			strColumns.append( "ID_DICCIONARIO" ).append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( this.textoBaseModified ) {
			strColumns.append(cFirstTime).append('\"');
			strColumns.append( "TEXTO_BASE" ).append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( this.textoTradModified ) {
			strColumns.append(cFirstTime).append('\"');
			strColumns.append( "TEXTO_TRAD" ).append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( this.localeModified ) {
			strColumns.append(cFirstTime).append('\"');
			strColumns.append( "LOCALE" ).append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( this.fecHorActModified ) {
			strColumns.append(cFirstTime).append('\"');
			strColumns.append( "FEC_HOR_ACT" ).append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if ( this.codUsuarioActModified ) {
			strColumns.append(cFirstTime).append('\"');
			strColumns.append( "COD_USUARIO_ACT" ).append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OptimistLock column is always inserted
		strColumns.append(cFirstTime).append('\"');
		strColumns.append( "OPTIMIST_LOCK" ).append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(42+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_DICCIONARIO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		try {
			ps = _connection.prepareStatement( strSentence.toString() );
			int iIndex = 1;

			if ( this.idDiccionarioModified ) {
				if (this.idDiccionarioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idDiccionario);
				}
				iIndex++;
			}
			if ( this.textoBaseModified ) {
				if (this.textoBaseNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.textoBase);
				}
				iIndex++;
			}
			if ( this.textoTradModified ) {
				if (this.textoTradNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.textoTrad);
				}
				iIndex++;
			}
			if ( this.localeModified ) {
				if (this.localeNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.locale);
				}
				iIndex++;
			}
			if ( this.fecHorActModified ) {
				if (this.fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if ( this.codUsuarioActModified ) {
				if (this.codUsuarioActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codUsuarioAct);
				}
				iIndex++;
			}
			// OptimistLock always starts at 1
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally {
			if (ps!=null) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Insert a record in table CENBDT_DICCIONARIO using a preparedstatement with all fields
	 * @param _connection The connection
	 * @return true if success
	 * @exception SQLException if a database error occurs
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		try {
			ps = _connection.prepareStatement( SQL_INSERT_ALL );
			int iIndex = 1;
			if (this.idDiccionarioNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idDiccionario);
			}
			iIndex++;
			if (this.textoBaseNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.textoBase);
			}
			iIndex++;
			if (this.textoTradNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.textoTrad);
			}
			iIndex++;
			if (this.localeNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.locale);
			}
			iIndex++;
			if (this.fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if (this.codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codUsuarioAct);
			}
			iIndex++;
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps!=null) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Updates the current rows by executing the SQL statement.
	 * The method uses Optimist Concurrency Control to avoid lost updates.
	 */

	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(114);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if ( ! this.fecHorActModified )
			this.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		if ( this.idDiccionarioModified ) {
			strSet.append(cFirstTime).append(( "ID_DICCIONARIO" )).append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.textoBaseModified ) {
			strSet.append(cFirstTime).append(( "TEXTO_BASE" )).append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.textoTradModified ) {
			strSet.append(cFirstTime).append(( "TEXTO_TRAD" )).append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.localeModified ) {
			strSet.append(cFirstTime).append(( "LOCALE" )).append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.fecHorActModified ) {
			strSet.append(cFirstTime).append(( "FEC_HOR_ACT" )).append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ( this.codUsuarioActModified ) {
			strSet.append(cFirstTime).append(( "COD_USUARIO_ACT" )).append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OptimistLock column is always updated
		strSet.append(cFirstTime).append(( "OPTIMIST_LOCK" )).append("=?");

		if ( hasColumnToUpdate )	{
			StringBuffer strSentence = new StringBuffer(73 + strSet.length());
			strSentence.append("UPDATE CENBDT_DICCIONARIO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_DICCIONARIO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			try {
				psUpdate = _connection.prepareStatement( strSentence.toString() );
				int iIndex = 1;
				// SET STATEMENT

				if ( this.idDiccionarioModified ) {
					if (this.idDiccionarioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong( iIndex, this.idDiccionario );
					}
					iIndex++;
				}
				if ( this.textoBaseModified ) {
					if (this.textoBaseNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString( iIndex, this.textoBase );
					}
					iIndex++;
				}
				if ( this.textoTradModified ) {
					if (this.textoTradNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString( iIndex, this.textoTrad );
					}
					iIndex++;
				}
				if ( this.localeModified ) {
					if (this.localeNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString( iIndex, this.locale );
					}
					iIndex++;
				}
				if ( this.fecHorActModified ) {
					if (this.fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp( iIndex, new Timestamp(this.fecHorAct.getTime()) );
					}
					iIndex++;
				}
				if ( this.codUsuarioActModified ) {
					if (this.codUsuarioActNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString( iIndex, this.codUsuarioAct );
					}
					iIndex++;
				}
				// OptimistLock field is always checked
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong( iIndex, lNextOptimistLock );
				iIndex++;
				// WHERE (PRIMARY key) STATEMENT
				psUpdate.setLong( iIndex, this.idDiccionario );
				iIndex++;
				// End of PK statement
				// OptimistLock field is always checked
				psUpdate.setLong( iIndex, optimistLock );

				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DICCIONARIO");
			}
			finally {
				if (psUpdate!=null) psUpdate.close();
			}
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}

	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idDiccionario);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_DICCIONARIO");
		}
		finally {
			if (ps!=null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	public static CenbdtDiccionario read(Connection _connection, long _idDiccionario) throws SQLException {
		CenbdtDiccionario refCenbdtDiccionario = new CenbdtDiccionario();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idDiccionario);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenbdtDiccionario.loadResultSet(rs);
		else
			refCenbdtDiccionario = null;
		ps.close();
		return refCenbdtDiccionario;
	}

	/**
	 * Loads the input resultset into the bean.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idDiccionario = _rs.getLong("ID_DICCIONARIO");
		this.idDiccionarioNull = _rs.wasNull();
		this.textoBase = _rs.getString("TEXTO_BASE");
		this.textoBaseNull = _rs.wasNull();
		this.textoTrad = _rs.getString("TEXTO_TRAD");
		this.textoTradNull = _rs.wasNull();
		this.locale = _rs.getString("LOCALE");
		this.localeNull = _rs.wasNull();
		if ( _rs.getDate("FEC_HOR_ACT") != null )
			this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * Runs sql query filtering in the table CENBDT_DICCIONARIO
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_DICCIONARIO ";
		if (_where !=null && _where.trim().length() >0) query += "WHERE "+_where+" ";
		if (_sort !=null && _sort.trim().length()>0) query += " ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		Vector myCenbdtDiccionarioes = new Vector();
		while (ls_rs.next()) {
			CenbdtDiccionario myCenbdtDiccionario = new CenbdtDiccionario();
			myCenbdtDiccionario.loadResultSet(ls_rs);
			myCenbdtDiccionarioes.addElement(myCenbdtDiccionario);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtDiccionarioes;
	}

	/**
	 * Runs sql query filtering in the table CENBDT_DICCIONARIO
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_DICCIONARIO ";
		if (_where !=null && _where.trim().length() >0) query += "WHERE "+_where+" ";
		if (_sort !=null && _sort.trim().length()>0) query += " ORDER BY "+_sort+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ISQLIterator itCenbdtDiccionarioes = new SQLIterator(ls_rs);
		return itCenbdtDiccionarioes;
	}

	/**
	 * Count records according to the filter criteria
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_DICCIONARIO ";
		if (_where !=null && _where.trim().length() >0) query += "WHERE "+_where+" ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery( query );
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Calculate sumatory of specified column according to the filter criteria
	 * @param _connection The connection
	 * @param _where SQL where sentence to filter
	 * @param _columnName The COLUMN_NAME to be sumatory
	 * @return The sumatory as a double
	 * @exception SQLException If a database access error occurs
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_DICCIONARIO ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection, String _where,
		String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_DICCIONARIO ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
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
	 * Maximum value of column according to the filter criteria
	 * This method encapsulate a call to functionByCriteria method
	 * @param _connection The connection
	 * @param _where SQL where sentence to filter
	 * @param _columnName The COLUMN_NAME to evaluate
	 * @return The maximum value as an Object
	 * @exception SQLException If a database access error occurs
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Minimum value of column according to the filter criteria
	 * This method encapsulate a call to functionByCriteria method
	 * @param _connection The connection
	 * @param _where SQL where sentence to filter
	 * @param _columnName The COLUMN_NAME to evaluate
	 * @return The minimum value as an Object
	 * @exception SQLException If a database access error occurs
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Inner class to allow iterating through the Sql selection keeping one row in memory
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}
		public boolean hasNext() throws SQLException {
			return ne;
		}
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtDiccionario myCenbdtDiccionario = new CenbdtDiccionario();
				myCenbdtDiccionario.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtDiccionario;
			}
			throw new NoSuchElementException();
		}
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
	/**
	* Generates a serial sequence number and sets it as IdDiccionario
	*/

	public void newId(Connection _connection) throws SQLException {
		this.setIdDiccionario(SequenceGeneratorManager.getInstance().getDefaultGenerator()
			.getSequence("CENBDT_SEQ_DICCIONARIO", this.getClass().getName(), _connection));
	}

	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		}finally {
			if (conn!=null) refPool.freeConnection(conn);
		}
	}

} //end of class
